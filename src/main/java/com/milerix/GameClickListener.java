/*
 * Inherits HelpClickListener's click unchanged.
 */
package com.milerix;

/**
 * Not ready yet: shows the "Coming soon !" dialog, as Help does.
 */
class GameClickListener extends HelpClickListener {
	GameClickListener(Gx_HomeActivity activity) {
		super(activity);
	}
}
