package com.telnotra;

import android.content.Context;

import com.gx_Util.CxWiFiHandler;
import com.gx_Util.GatewayWiFiHandler;
import com.gx_Util.MjxWiFiHandler;
import com.gx_Util.PortWiFiHandler;
import com.gx_Util.SocketWiFiHandler;
import com.gx_Util.WiFiHandler;

/**
 * Picks the WiFi handler for a network from its gateway address and SSID. It keeps the detected
 * type for getCurrentDevType until disconnect resets it to -1.
 */
public class WiFiDeviceRecognition {

	final private static boolean[] availability = DeviceConfig.devAvailable;

	private static int currentDevType = -1;

	public static WiFiHandler getWiFiHandler(Context context, String gateway, String ssid) {
		WiFiHandler wiFiHandler = null;

		// Stored even when the handler is later withheld, so getCurrentDevType reports what was
		// detected, not whether a handler was returned.
		currentDevType = detectDevType(gateway, ssid);

		switch (currentDevType) {
		case DeviceNames.TYPE_0:// 172.16.10.1

			if (DeviceConfig.deviceType == DeviceNames.GX_UFO || 
					DeviceConfig.deviceType == DeviceNames.GX_WIFIUFO || 
					DeviceConfig.deviceType == DeviceNames.PNJ_DRONE || 
					DeviceConfig.deviceType == DeviceNames.LRP_UFO || 
					DeviceConfig.deviceType == DeviceNames.EXPLORATION_UFO || 
					DeviceConfig.deviceType == DeviceNames.ANYKA_WIFI_CAM|| 
					DeviceConfig.deviceType == DeviceNames.HD_UFO || 
					DeviceConfig.deviceType == DeviceNames.JAMARA_F1_X|| 
					DeviceConfig.deviceType == DeviceNames.HQ_FPV || 
					DeviceConfig.deviceType == DeviceNames.HISKY_FPV|| 
					DeviceConfig.deviceType == DeviceNames.SJ_RC) {
				wiFiHandler = new CxWiFiHandler(context, 2);
			} else {
				wiFiHandler = new CxWiFiHandler(context, 0);
			}

			break;
		case DeviceNames.TYPE_1:// 192.168.10.99
			wiFiHandler = new PortWiFiHandler(context, "192.168.10.99", "7060", "60034",DeviceNames.ALT_TYPE_1);
			break;
		case DeviceNames.TYPE_2:// 192.168.10.123
			wiFiHandler = new PortWiFiHandler(context, "192.168.10.123", "7060", "60034",DeviceNames.ALT_TYPE_1);
			break;
		case DeviceNames.TYPE_3:// 172.16.10.1 (cx/x spy/spyforce/smartfly/LS)
			if (DeviceConfig.deviceType == DeviceNames.GX_WIFIUFO) {
				wiFiHandler = new CxWiFiHandler(context, 2);
			} else {
				wiFiHandler = new CxWiFiHandler(context, 0);
			}
			break;
		case DeviceNames.TYPE_4:// 192.168.1.1 MJX

			wiFiHandler = new MjxWiFiHandler(context, gateway, "80", "0", 0);
			break;
		case DeviceNames.TYPE_5:// 192.168.0.1
			wiFiHandler = new GatewayWiFiHandler(context, 2);
			break;
		case DeviceNames.TYPE_6:// 192.168.4.1
			wiFiHandler=new SocketWiFiHandler(context,"192.168.4.1","8033",0);
			break;
		// -1 leaves the handler null, and the null test below short-circuits before availability
		// is indexed, so -1 never reaches the array.
		case -1:
			break;
		}

		// handlers of device types not enabled in this build are withheld
		if (wiFiHandler == null || availability[currentDevType])
			return wiFiHandler;

		return null;

	}

	/**
	 * Substring tests run in a fixed order and the first match wins. A null or empty SSID yields
	 * -1 before the gateway is looked at. SSID tests ignore case.
	 */
	private static int detectDevType(String gateway, String ssid) {
		int currentDevType = -1;

		if (ssid == null || ssid.equals(""))
			return currentDevType;

		if (gateway.indexOf("192.168.10.123") != -1){
			currentDevType = DeviceNames.TYPE_2;
		}else if (gateway.indexOf("192.168.10.99") != -1)
			currentDevType =  DeviceNames.TYPE_1;
		else if (gateway.indexOf("172.16.10.1") != -1) {
			// Any SSID containing one of these fragments, even "ls" inside a longer word, selects
			// TYPE_3. Every other SSID at this address gives TYPE_0.
			if (ssid.toLowerCase().indexOf("cx") != -1
					|| ssid.toLowerCase().indexOf("x-spy") != -1
					|| ssid.toLowerCase().indexOf("spyforce") != -1
					|| ssid.toLowerCase().indexOf("ls") != -1
					|| ssid.toLowerCase().indexOf("smartfly") != -1)
				currentDevType = DeviceNames.TYPE_3;
			else
				currentDevType = DeviceNames.TYPE_0;
		}else if (gateway.indexOf("192.168.1.1") != -1
				&& ssid.toLowerCase().indexOf("mjx") != -1) {
			// Needs both the address and "mjx" in the SSID. Without "mjx", the later address
			// checks still run.
			currentDevType = DeviceNames.TYPE_4;
		} else if (gateway.indexOf("192.168.0.1") != -1)
			currentDevType = DeviceNames.TYPE_5;
		else if (gateway.indexOf("192.168.4.1") != -1)
			currentDevType = DeviceNames.TYPE_6;


		return currentDevType;
	}

	public static int getCurrentDevType() {
		return currentDevType;
	}

	public static void disconnect() {
		currentDevType = -1;
	}

	/**
	 * Guards the array index: types outside TYPE_0..TYPE_6, including -1, give false.
	 */
	public static boolean isDevAvailable(int type) {

		switch (type) {
		case DeviceNames.TYPE_0:// 172.16.10.1
		case DeviceNames.TYPE_1:// 192.168.10.99
		case DeviceNames.TYPE_2:// 192.168.10.123
		case DeviceNames.TYPE_3:// 172.16.10.1 (cx/x spy/spyforce/LS)
		case DeviceNames.TYPE_4:// 192.168.1.1 MJX
		case DeviceNames.TYPE_5:// 192.168.0.1
		case DeviceNames.TYPE_6:// 192.168.4.1
			return availability[type];
		default:
			return false;
		}

	}
}
