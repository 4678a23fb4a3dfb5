/*
 * Polls the connected network name every 500 ms off the main thread. Once a real name appears, it
 * stops and hides the progress animation through the activity's handler.
 */
package com.milerix;

import android.net.wifi.WifiManager;
import android.view.View;

/**
 * Waits until the phone is on a Wi-Fi network, then stops and hides the home menu's progress
 * animation.
 */
class WifiMonitorThread extends Thread {
	final Gx_HomeActivity activity;
	WifiMonitorThread(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String ssid = activity.getConnectedSsid();
		// null, an empty string and WifiManager.UNKNOWN_SSID all count as not yet connected.
		while (ssid == null || ssid.isEmpty() || ssid.equals(WifiManager.UNKNOWN_SSID)) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// If interrupted, the thread ends and the animation keeps running.
				return;
			}
			ssid = activity.getConnectedSsid();
		}
		// The views are changed on the handler's thread rather than on this one.
		activity.handler.post(new Runnable() {
			public void run() {
				activity.progressAnim.stop();
				activity.progressBar.setVisibility(View.GONE);
			}
		});
	}
}
