/*
 * Inherits HelpClickListener's click unchanged.
 */
package com.milerix;

/**
 * Not ready yet: shows the "Coming soon !" dialog, as Help does.
 */
class ShopLinkClickListener extends HelpClickListener {
	ShopLinkClickListener(Gx_HomeActivity activity) {
		super(activity);
	}
}
