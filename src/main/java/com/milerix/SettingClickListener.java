/*
 * Opens SetFHWiFiActivity and closes the home screen, as a release in HomeTouchListener's Setting
 * band does.
 */
package com.milerix;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
	final Gx_HomeActivity activity;
	SettingClickListener(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchAndFinish(activity, SetFHWiFiActivity.class);
	}
}
