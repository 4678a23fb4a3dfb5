/*
 * Ends the splash. Any message sent to this handler opens the home screen and closes the splash.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

/**
 * Opens the home menu and closes the splash.
 */
class SplashHandler extends Handler {
	final Gx_Cloud_Rover_Activity activity;
	SplashHandler(Gx_Cloud_Rover_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message's content is never read.
		activity.launchAndFinish(activity, Gx_HomeActivity.class);
	}
}
