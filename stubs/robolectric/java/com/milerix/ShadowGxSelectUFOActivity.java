/*
 * Stand-in for the drone's native device library, which is not to be had: a Robolectric shadow of
 * gxSelectUFOActivity's native methods, registered in src/test/resources/robolectric.properties.
 * It keeps what the device would: its Wi-Fi name and password, the session, the talk data, the
 * video orientation.
 */
package com.milerix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

@Implements(gxSelectUFOActivity.class)
public class ShadowGxSelectUFOActivity extends ShadowActivity {

	static String wifiSsid = "";
	static String wifiPassword = "";
	static String fileName = null;
	static boolean sessionOpen = false;
	static boolean talking = false;
	static int talkBytes = 0;
	static int videoOrientation = 0;

	@Implementation
	protected static void nativeInit(Object activity) {
		sessionOpen = true;
	}

	@Implementation
	protected static void sendFileName(String name) {
		fileName = name;
	}

	@Implementation
	protected static void startTalk(int userID) {
		talking = true;
	}

	@Implementation
	protected static void sendTalkData(byte[] data, int length, int sampleRate, int format) {
		if (talking)
			talkBytes += length;
	}

	@Implementation
	protected static void logout(int userID) {
		sessionOpen = false;
		talking = false;
	}

	/**
	 * A Wi-Fi name is 1 to 32 bytes.
	 */
	@Implementation
	protected static boolean setWifiSSID(int userID, String ssid) {
		int length = ssid.getBytes(StandardCharsets.UTF_8).length;
		if (length < 1 || length > 32)
			return false;
		wifiSsid = ssid;
		return true;
	}

	/**
	 * A WPA password is 8 to 63 characters; an empty one leaves the network open.
	 */
	@Implementation
	protected static boolean setWifiPSK(int userID, String password) {
		if (!password.isEmpty() && (password.length() < 8 || password.length() > 63))
			return false;
		wifiPassword = password;
		return true;
	}

	@Implementation
	protected static int getVideoOrientation(int userID) {
		return videoOrientation;
	}

	@Implementation
	protected static void reversalVideoCasually(int userID) {
		videoOrientation = 0;
	}
}
