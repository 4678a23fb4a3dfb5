/*
 * Opens the control screen and closes the home screen, as a release in HomeTouchListener's Start
 * band does.
 */
package com.milerix;

import android.view.View;

class StartClickListener implements View.OnClickListener {
	final Gx_HomeActivity activity;
	StartClickListener(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchAndFinish(activity, gxSelectUFOActivity.class);
	}
}
