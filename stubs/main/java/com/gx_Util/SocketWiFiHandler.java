/*
 * Stand-in for the device maker's Wi-Fi SDK (see WiFiHandler): a device at the address given.
 */
package com.gx_Util;

import android.content.Context;

public class SocketWiFiHandler extends WiFiHandler {

	public SocketWiFiHandler(Context context, String address, String port, int type) {
		super(context, address);
	}
}
