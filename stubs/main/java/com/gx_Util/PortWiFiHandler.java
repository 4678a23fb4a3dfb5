/*
 * Stand-in for the device maker's Wi-Fi SDK (see WiFiHandler): a device at the address given.
 */
package com.gx_Util;

import android.content.Context;

public class PortWiFiHandler extends WiFiHandler {

	public PortWiFiHandler(Context context, String address, String port, String localPort, int type) {
		super(context, address);
	}
}
