/*
 * Inherits HelpClickListener's click unchanged.
 */
package com.milerix;

/**
 * Not ready yet: shows the "Coming soon !" dialog, as Help does.
 */
class UpdateClickListener extends HelpClickListener {
	UpdateClickListener(Gx_HomeActivity activity) {
		super(activity);
	}
}
