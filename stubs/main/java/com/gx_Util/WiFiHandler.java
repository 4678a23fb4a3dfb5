/*
 * Stand-in for the device maker's Wi-Fi SDK, which is not to be had: it tells whether the phone's
 * Wi-Fi is the device's network. The device protocols themselves are not rebuilt.
 */
package com.gx_Util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

public abstract class WiFiHandler {

	final Context context;
	final String address;

	WiFiHandler(Context context, String address) {
		this.context = context;
		this.address = address;
	}

	static String gatewayOf(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return Formatter.formatIpAddress(wifi.getDhcpInfo().gateway);
	}

	/**
	 * True when the phone's Wi-Fi gateway is the device's address.
	 */
	public boolean connect(Object arg) {
		return address.equals(gatewayOf(context));
	}

	/**
	 * The device protocol's start of video and control; not rebuilt.
	 */
	public void startTransfer(Object arg) {
	}

	/**
	 * The device protocol's goodbye; not rebuilt.
	 */
	public void disconnect(Object arg) {
	}
}
