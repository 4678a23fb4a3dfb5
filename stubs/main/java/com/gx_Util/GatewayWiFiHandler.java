/*
 * Stand-in for the device maker's Wi-Fi SDK (see WiFiHandler): a device at the gateway the phone
 * has when it is made.
 */
package com.gx_Util;

import android.content.Context;

public class GatewayWiFiHandler extends WiFiHandler {

	public GatewayWiFiHandler(Context context, int type) {
		super(context, gatewayOf(context));
	}
}
