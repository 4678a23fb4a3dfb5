/*
 * Every button wired to this class, or to one of its subclasses, opens the same coming-soon
 * dialog.
 */
package com.milerix;

import android.view.View;

/**
 * Help has no page yet: it shows the "Coming soon !" dialog, as the other unfinished buttons do.
 */
class HelpClickListener implements View.OnClickListener {
	final Gx_HomeActivity activity;
	HelpClickListener(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showComingSoon();
	}
}
