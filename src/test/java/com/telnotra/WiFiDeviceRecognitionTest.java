/*
 * Checks how WiFiDeviceRecognition maps a gateway address string and an SSID to a device type and
 * to a handler from the stubbed SDK. The helper gives WifiManager an empty DhcpInfo, asks for a
 * handler, and then reads the type the class stored as current. That type is static state, and
 * disconnect sets it back to -1.
 */
package com.telnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.gx_Util.CxWiFiHandler;
import com.gx_Util.GatewayWiFiHandler;
import com.gx_Util.PortWiFiHandler;
import com.gx_Util.WiFiHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WiFiDeviceRecognitionTest {

	private static WiFiHandler handler(String gateway, String ssid, int expectedType) {
		Context context = RuntimeEnvironment.getApplication();
		// Each lookup starts from a fresh, empty DhcpInfo, so no earlier test's values stay in
		// WifiManager.
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
		WiFiHandler handler = WiFiDeviceRecognition.getWiFiHandler(context, gateway, ssid);
		assertEquals(expectedType, WiFiDeviceRecognition.getCurrentDevType());
		return handler;
	}

	@Test
	public void picksHandlerByGatewayThenSsidFragments() {
		assertTrue(handler("172.16.10.1", "\"CX-37_01\"", 3) instanceof CxWiFiHandler);
		assertTrue(handler("172.16.10.1", "\"Falls\"", 3) instanceof CxWiFiHandler);
		assertTrue(handler("172.16.10.1", "\"Drone\"", 0) instanceof CxWiFiHandler);
		assertTrue(handler("192.168.10.123", "\"Drone\"", 2) instanceof PortWiFiHandler);
		assertTrue(handler("192.168.0.1", "\"Drone\"", 5) instanceof GatewayWiFiHandler);
		// the first listed address wins
		assertTrue(handler("192.168.10.123 172.16.10.1", "\"cx\"", 2) instanceof PortWiFiHandler);
		// without "mjx" the 192.168.1.1 rule gives way to the later ones
		assertNull(handler("192.168.1.1", "\"Drone\"", -1));
	}

	@Test
	public void typesOffInThisBuildAreDetectedButWithheld() {
		assertNull(handler("192.168.10.99", "\"Drone\"", 1));
		assertNull(handler("192.168.1.1", "\"MJX-X\"", 4));
		assertNull(handler("192.168.4.1", "\"Drone\"", 6));
		for (int type = -1; type <= 7; type++)
			assertEquals("type " + type, type == 0 || type == 2 || type == 3 || type == 5,
					WiFiDeviceRecognition.isDevAvailable(type));
	}

	@Test
	public void emptySsidAndDisconnectGiveNoType() {
		// An empty or null SSID gives type -1 and no handler, even at a known address.
		assertNull(handler("172.16.10.1", "", -1));
		assertNull(handler("172.16.10.1", null, -1));
		// A valid lookup runs first, so disconnect is seen clearing a real type, not just leaving
		// -1.
		handler("192.168.0.1", "\"Drone\"", 5);
		WiFiDeviceRecognition.disconnect();
		assertEquals(-1, WiFiDeviceRecognition.getCurrentDevType());
		assertFalse(WiFiDeviceRecognition.isDevAvailable(WiFiDeviceRecognition.getCurrentDevType()));
	}
}
