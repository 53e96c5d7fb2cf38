/*
 * Launches GameActivity through create, start and resume with setup, then moves the main looper's
 * clock 3000 ms so delayed startup work runs. It prints the result: the application class, the
 * requested orientation, the back buffer's size and config, each view in the activity's frame with
 * its size, and the events m recorded. It asserts nothing, so it fails only if launching or
 * printing throws.
 */
package com.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start example: Robolectric plays Android and launches the app as Android does
 * (GameApplication, then GameActivity through resume), lets the 3 s StartupTask run and prints what
 * the screen holds. Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void launch() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("Activity: " + activity.getClass().getName() + ", requested orientation "
				+ activity.getRequestedOrientation() + " (0 is landscape)");
		System.out.println("Back buffer: " + m.buffer.getWidth() + "x" + m.buffer.getHeight() + " "
				+ m.buffer.getConfig());
		System.out.println("Views in the frame:");
		for (int i = 0; i < activity.frame.getChildCount(); i++) {
			View view = activity.frame.getChildAt(i);
			// Sizes come from the last layout pass; a view not yet laid out prints 0x0.
			System.out.println("  " + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
					+ view.getHeight());
		}
		System.out.println("Engine events: " + m.events);
	}
}
