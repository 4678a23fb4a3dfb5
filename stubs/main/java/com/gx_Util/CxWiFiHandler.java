/*
 * Stand-in for the device maker's Wi-Fi SDK (see WiFiHandler): a device at 172.16.10.1.
 */
package com.gx_Util;

import android.content.Context;

public class CxWiFiHandler extends WiFiHandler {

	public CxWiFiHandler(Context context, int type) {
		super(context, "172.16.10.1");
	}
}
