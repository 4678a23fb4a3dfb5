/*
 * Inherits HelpClickListener's click unchanged.
 */
package com.milerix;

/**
 * Not ready yet: shows the "Coming soon !" dialog, as Help does.
 */
class ReviewClickListener extends HelpClickListener {
	ReviewClickListener(Gx_HomeActivity activity) {
		super(activity);
	}
}
