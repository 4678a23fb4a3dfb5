/*
 * Build-wide static settings. deviceType picks every per-type branch in the activities,
 * devAvailable gates WiFi handlers by type index, and devTypes lists type indexes.
 */
package com.telnotra;

import java.util.ArrayList;

public class DeviceConfig extends BaseConfig {

	public static final boolean FLAG_C = false;

	public static final boolean FLAG_D = false;
	public static final boolean FLAG_E = true;
	public static final boolean FLAG_F = false;
	public static final boolean FLAG_G = false;
	public static final int LEVEL_H = 1;
	public static final boolean FLAG_J = true;
	public static final boolean FLAG_K = false;
	public static final boolean FLAG_L = false;
	public static final boolean FLAG_M = false;
	public static final boolean FLAG_N = false;
	public static final boolean FLAG_O = false;
	public static final boolean FLAG_P = false;
	public static final boolean FLAG_Q = true;

	public static String deviceType = DeviceNames.CX_37;

	/**
	 * Seven entries, one for each of TYPE_0 to TYPE_6; as shown, types 1, 4 and 6 are disabled.
	 */
	protected static final boolean[] devAvailable = { true, false, true, true,
			false, true, false };

	public static final ArrayList<Integer> devTypes = new ArrayList<Integer>();

	static {
		devTypes.add(DeviceNames.TYPE_1);
		devTypes.add(DeviceNames.TYPE_0);
	}
}
