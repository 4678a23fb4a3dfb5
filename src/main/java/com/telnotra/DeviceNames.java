/*
 * Constants naming device types. The strings are matched against DeviceConfig.deviceType with ==,
 * which compares references, so only these same constants match, not an equal string built
 * elsewhere. The TYPE ints index network kinds, and an ALT int is passed to handlers.
 */
package com.telnotra;

public class DeviceNames {
 
	public static final String GX_UFO = "GX_UFO";
	public static final String GX_WIFIUFO ="GX_WIFIUFO";
	public static final String TW_UFO = "TW_UFO";
	public static final String TOYLIBRC="TOYLIBRC";
	public static final String PNJ_FLY = "PNJ_FLY";
	public static final String SWIFT_STREAM = "SWIFT_STREAM";
	
	public static final String QUAD_COPTER = "QUAD_COPTER";
	
	public static final String GX_SD_UFO = "GX_SD_UFO";
	public static final String POLAROID_DRONE = "POLAROID_DRONE";
	public static final String CX_WIFIUFO = "CX_WiFiUFO";
	public static final String REVELL_X_SPY = "REVELL_X_SPY";
	public static final String FLT_UFO = "FLT_UFO";
	public static final String SPYFORCE1 = "SPYFORCE1";
	public static final String SKYLINE = "SKYLINE";
	
	public static final String RC_LEADING = "RC_LEADING";
	
	public static final String RASTAR_WIFIUFO = "RASTAR_WIFIUFO";
	public static final String SMARTFLY = "SMARTFLY";
	public static final String KY_UFO = "KY_UFO";
	public static final String GD_WIFIUFO = "GD_WIFIUFO";
	public static final String SM_UFO = "SM_UFO";
	public static final String SJ_RC = "SJ_RC";

	public static final String PNJ_DRONE = "PNJ_DRONE";

	public static final String HX_UFO = "HX_UFO";
	public static final String CX_10WIFI = "CX_10WIFI";
	public static final String LS_UFO = "LS_UFO";
	public static final String JJRC_UFO = "JJRC_UFO";
	public static final String VIVITAR_UFO = "VIVITAR_UFO";
	public static final String IND_FLY = "IND_FLY";
	
	public static final String E_DRONE = "E_DRONE";
	public static final String HQ_FPV = "HQ_FPV";
	
	public static final String MERLIN_UFO = "MERLIN_UFO";
	public static final String AEROWING = "AEROWING";
	/**
	 * TYPE_0 to TYPE_6 double as indexes into DeviceConfig.devAvailable and are listed in
	 * WiFiDeviceRecognition.isDevAvailable, so they must stay contiguous from 0. TYPE_0 and TYPE_3
	 * share one address and are told apart by the SSID.
	 */
	public static final int TYPE_0 = 0;// 172.16.10.1
	/**
	 * TYPE_1 and TYPE_2 both get a PortWiFiHandler with ports 7060 and 60034 and ALT_TYPE_1; they
	 * differ only in address.
	 */
	public static final int TYPE_1 = 1;// 192.168.10.99
	public static final int TYPE_2 = 2;// 192.168.10.123
	public static final int TYPE_3 = 3;// 172.16.10.1 (cx/x spy/spyforce)
	/**
	 * TYPE_4 is detected only when the SSID also contains "mjx" in any case. Without it, the later
	 * address tests run and find nothing for that exact gateway, which leaves -1.
	 */
	public static final int TYPE_4 = 4;// 192.168.1.1
	/**
	 * In WiFiDeviceRecognition, TYPE_5 gets a GatewayWiFiHandler and TYPE_6 a SocketWiFiHandler on
	 * port 8033.
	 */
	public static final int TYPE_5 = 5;// 192.168.0.1
	public static final int TYPE_6 = 6;// 192.168.4.1
	
	public static final String LRP_UFO = "LRP_UFO";
	
	public static final String HD_UFO="HD_UFO";
	public static final String EXPLORATION_UFO="EXPLORATION_UFO";
	public static final String CX_36="CX_36";
	public static final String CX_37="CX_37";
	public static final String CX_10D="CX_10D";
	public static final String ABE_UFO="ABE_UFO";
	public static final String ABE_720P_UFO="ABE_720P_UFO";
	public static final String TRND_LABS="TRND_LABS";
	public static final String HISKY_FPV="HISKY_FPV";
	public static final String ANYKA_WIFI_CAM="ANYKA_WIFI_CAM";
	public static final String JAMARA_F1_X="JAMARA_F1_X";

	/**
	 * These reuse the values 0 to 3 but are a separate set from the TYPE indexes.
	 * WiFiDeviceRecognition passes ALT_TYPE_1 to each PortWiFiHandler it builds.
	 */
	public static final int ALT_TYPE_0 = 0;
	public static final int ALT_TYPE_1 = 1;
	public static final int ALT_TYPE_2 = 2;
	public static final int ALT_TYPE_3 = 3;

}
