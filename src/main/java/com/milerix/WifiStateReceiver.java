/*
 * Listens for network broadcasts. When the phone reaches CONNECTED, it saves whether the network's
 * name contains "CX-10WD"; other actions and states are ignored.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * CX_10WIFI's home menu: once connected, saves whether the network is a CX-10WD.
 */
class WifiStateReceiver extends BroadcastReceiver {
	final Gx_HomeActivity activity;
	WifiStateReceiver(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// A broadcast without network info is skipped.
			if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				// The check is case-sensitive: a name holding "cx-10wd" saves false.
				new gx_PreferenServer(activity).saveCx10wd(activity.getConnectedSsid().contains("CX-10WD"));
			}
		}
	}
}
