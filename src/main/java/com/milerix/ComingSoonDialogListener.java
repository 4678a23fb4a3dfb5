/*
 * Closes the dialog it is attached to, whichever button was pressed.
 */
package com.milerix;

import android.content.DialogInterface;

class ComingSoonDialogListener implements DialogInterface.OnClickListener {
	final Gx_HomeActivity activity;
	ComingSoonDialogListener(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
