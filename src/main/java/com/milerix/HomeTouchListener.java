/*
 * Maps where a finger is lifted in the home screen's bottom band to the same actions the Start,
 * Help and Setting buttons take. Only ACTION_UP picks an action, and the first band that matches
 * wins.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

/**
 * The bottom band of the home screen: a touch released under Start, Help or Setting does what
 * that button does. The bounds are the ones Gx_HomeActivity.initScreenSizes sets.
 */
class HomeTouchListener implements View.OnTouchListener {
	final Gx_HomeActivity activity;
	HomeTouchListener(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The press is taken so that its release is sent here too.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			return true;
		// Move and cancel events are not taken.
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		float x = event.getX(), y = event.getY();
		// Bands are half-open: x equal to helpLeft misses this band, and x between helpLeft and
		// helpRight matches no band at all.
		if (x >= activity.startLeft && x < activity.helpLeft && y >= activity.helpTop) {
			activity.launchAndFinish(activity, gxSelectUFOActivity.class);
		} else if (x >= activity.helpRight && x < activity.settingLeft && y >= activity.helpTop) {
			activity.showComingSoon();
		} else if (x >= activity.settingRight && x < activity.fullWidth && y >= activity.settingTop) {
			activity.launchAndFinish(activity, SetFHWiFiActivity.class);
		} else {
			// Touches outside every band return false and are left to the view.
			return false;
		}
		return true;
	}
}
