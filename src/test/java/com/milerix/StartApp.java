/*
 * Walks the launch path once with printed output instead of assertions. It sets up the splash
 * activity and advances the main looper by SplashRunnable.FADE_MILLIS so the splash's delayed
 * start fires. Then it builds the activity the splash started, from that intent.
 */
package com.milerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its launcher does, in Robolectric, and prints each screen that shows. Not one
 * of the tests: the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.setupActivity(Gx_Cloud_Rover_Activity.class);
		System.out.println("Showing: " + screen.getClass().getSimpleName());
		// If the splash starts nothing within this idle, next is null and the next-screen build
		// throws a NullPointerException.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashRunnable.FADE_MILLIS));
		Intent next = shadowOf(screen).getNextStartedActivity();
		System.out.println("Splash finished: " + screen.isFinishing());
		// The class is loaded by name from the intent, and the intent itself is passed on, so the
		// next screen receives the same extras.
		screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		System.out.println("Showing: " + screen.getClass().getSimpleName());
	}
}
