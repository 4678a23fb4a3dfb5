/*
 * Schedules the splash's end. When run, it sends SplashHandler an empty message 1300 ms later.
 */
package com.milerix;

/**
 * Posted when the splash starts: asks the splash's handler to move on once the fade is over.
 */
class SplashRunnable implements Runnable {
	/**
	 * The fade's 500 ms offset plus its 800 ms duration.
	 */
	static final int FADE_MILLIS = 1300;

	final Gx_Cloud_Rover_Activity activity;
	SplashRunnable(Gx_Cloud_Rover_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		// The delay counts from when this runs, not from when the screen was created.
		activity.handler.sendEmptyMessageDelayed(0, FADE_MILLIS);
	}
}
