/*
 * Stand-in for the native game engine, which this project does not hold. It keeps the back buffer
 * that g hands it and records, in order, the events that s is sent and how often c is called, where
 * a reader can see them.
 */
package com.google;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class m {

	public static Bitmap buffer;

	/** Each event as "event,a,b". */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static volatile int callbacks;

	public static void g(int sdk, int width, int height, Bitmap buffer, m engine) {
		m.buffer = buffer;
	}

	public static void s(int event, int a, int b) {
		events.add(event + "," + a + "," + b);
	}

	public static synchronized void c() {
		callbacks++;
	}
}
