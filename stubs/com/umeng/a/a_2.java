/*
 * Stand-in for the analytics and online configuration SDK. It reports nothing (there is no
 * analytics server here). The online parameters are empty unless a test's own call puts one.
 */
package com.umeng.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

	public static final Map<String, String> parameters = new HashMap<String, String>();

	public static void a() {
	}

	public static void c(Context context) {
	}

	public static void b(Context context) {
	}

	public static void a(Context context) {
	}

	/** The online parameter key, "" when there is none. */
	public static String a(Context context, String key) {
		String value = parameters.get(key);
		return value == null ? "" : value;
	}

	/** Delivers the parameters: they are already here, so the listener hears at once. */
	public static void a(com.umeng.a.b.a listener) {
		listener.a();
	}
}
