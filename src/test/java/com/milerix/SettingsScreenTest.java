/*
 * Exercises the Wi-Fi settings screen against ShadowGxSelectUFOActivity, whose static fields hold
 * what reached the device. Each test types a name and a password into the screen's two inputs,
 * clicks a button and reads the latest toast, then checks the shadow. Before each test, language 1
 * is saved and StringsFollowLanguage is initialised again, so the toasts compare as English.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	private SetFHWiFiActivity settings;

	@Before
	public void open() {
		new gx_PreferenServer(RuntimeEnvironment.getApplication()).saveLanguage(1);
		StringsFollowLanguage.initLanguage(RuntimeEnvironment.getApplication());
		// The shadow's fields are static and nothing resets them between tests, so an earlier
		// test's saved values would otherwise remain.
		ShadowGxSelectUFOActivity.wifiSsid = "";
		ShadowGxSelectUFOActivity.wifiPassword = "";
		settings = Robolectric.setupActivity(SetFHWiFiActivity.class);
	}

	/**
	 * Both inputs are always set, even the one the button does not use, so no earlier text
	 * lingers. Only the latest toast is returned, so earlier toasts from the same click go
	 * unchecked here.
	 */
	private String press(int button, String ssid, String password) {
		settings.ssidInput.setText(ssid);
		settings.passwordInput.setText(password);
		settings.findViewById(button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void savesNameAndPasswordOnTheDevice() {
		assertEquals("Wi-Fi name saved", press(R.id.save_ssid, "Drone-1", ""));
		assertEquals("Wi-Fi password saved", press(R.id.save_password, "", "12345678"));
		assertEquals("Drone-1", ShadowGxSelectUFOActivity.wifiSsid);
		assertEquals("12345678", ShadowGxSelectUFOActivity.wifiPassword);
		// An empty password is accepted and overwrites the saved one.
		assertEquals("Wi-Fi password saved", press(R.id.save_password, "", ""));
		assertEquals("", ShadowGxSelectUFOActivity.wifiPassword);
	}

	@Test
	public void refusedInputsSendNothing() {
		assertEquals("The Wi-Fi name can't be empty", press(R.id.save_ssid, "", "12345678"));
		// A 7-character password is refused by the screen itself with its own message, before
		// anything is sent.
		assertEquals("The password is too short: at least 8 characters", press(R.id.save_password, "x", "1234567"));
		// With an empty name, save_all stops at the name check, so the valid password is not sent
		// either.
		assertEquals("The Wi-Fi name can't be empty", press(R.id.save_all, "", "12345678"));
		assertEquals("", ShadowGxSelectUFOActivity.wifiSsid);
		assertEquals("", ShadowGxSelectUFOActivity.wifiPassword);
		// 33 characters pass the screen's name check, but the shadow refuses more than 32 bytes,
		// so the screen shows its failure toast. Likewise 64 characters exceed the shadow's limit
		// of 63.
		assertEquals("Saving the Wi-Fi name failed", press(R.id.save_ssid, "012345678901234567890123456789012", ""));
		assertEquals("Saving the Wi-Fi password failed", press(R.id.save_password, "", "x".repeat(64)));
	}

	@Test
	public void saveAllSendsNameThenPassword() {
		// save_all shows two toasts, name then password, and the latest one is the password's.
		assertEquals("Wi-Fi password saved", press(R.id.save_all, "Drone-2", "abcdefgh"));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Drone-2", ShadowGxSelectUFOActivity.wifiSsid);
		assertEquals("abcdefgh", ShadowGxSelectUFOActivity.wifiPassword);

		// The name is sent before the password is checked, so a short password still leaves the
		// new name saved and the old password in place.
		assertEquals("The password is too short: at least 8 characters", press(R.id.save_all, "Drone-3", "abc"));
		assertEquals("Drone-3", ShadowGxSelectUFOActivity.wifiSsid);
		assertEquals("abcdefgh", ShadowGxSelectUFOActivity.wifiPassword);
	}

	@Test
	public void logoutEndsSessionAndReturnsHome() {
		// userID is a static field of gxSelectUFOActivity. Logout is expected to reset it to 0 and
		// close the shadow's session.
		ShadowGxSelectUFOActivity.sessionOpen = true;
		gxSelectUFOActivity.userID = 7;
		settings.findViewById(R.id.logout).performClick();
		assertFalse(ShadowGxSelectUFOActivity.sessionOpen);
		assertEquals(0, gxSelectUFOActivity.userID);
		assertTrue(settings.isFinishing());
		assertEquals(Gx_HomeActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
