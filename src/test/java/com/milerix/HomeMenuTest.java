/*
 * Drives the home menu under Robolectric. The tests tap its three buttons, replay touch releases
 * at the edges of regions the activity exposes as fields, switch Wi-Fi off before start-up, and
 * feed accelerometer readings to check the requested orientation. Most tests set up a fresh
 * activity, because starting the control screen finishes the home menu and nextScreen consumes the
 * started intent. The helper tilt stores setting1 and adds an accelerometer before setting up the
 * activity, and then sends its readings.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx_cx_37.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	/**
	 * Takes the intent the activity last started off Robolectric's queue, so a second call sees
	 * the next one. It throws a NullPointerException if nothing was started.
	 */
	private static String nextScreen(Gx_HomeActivity home) {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Sends a down and then an up at the same point, both timed now, to the root view with id
	 * home. It returns what the root's dispatch of the up reports: true when the release was
	 * consumed. The down goes first because a view normally ignores an up from a gesture it never
	 * saw.
	 */
	private static boolean release(Gx_HomeActivity home, float x, float y) {
		View root = home.findViewById(R.id.home);
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		return root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void buttonsOpenControlScreenSettingsAndComingSoon() {
		Gx_HomeActivity home = Robolectric.setupActivity(Gx_HomeActivity.class);
		home.findViewById(R.id.start_view).performClick();
		assertEquals(gxSelectUFOActivity.class.getName(), nextScreen(home));
		// Starting the control screen also finishes the home menu; the help button does not, as
		// the end of this test checks.
		assertTrue(home.isFinishing());

		// A new activity each time, since the first is already finishing.
		home = Robolectric.setupActivity(Gx_HomeActivity.class);
		home.findViewById(R.id.setting_view).performClick();
		assertEquals(SetFHWiFiActivity.class.getName(), nextScreen(home));

		home = Robolectric.setupActivity(Gx_HomeActivity.class);
		home.findViewById(R.id.help_view).performClick();
		// The help button shows a dialog instead of starting a screen.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView text = (TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		assertEquals("Coming soon !", text.getText().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The button's dismiss is posted to the main looper, so the looper must be idled before
		// the dialog reads as hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void releaseInBottomBandActsByRegion() {
		Gx_HomeActivity home = Robolectric.setupActivity(Gx_HomeActivity.class);
		// Every release in the bottom band uses the help button's top as its y. The region fields
		// come from the activity, so the test follows whatever screen size it laid out.
		int band = home.helpTop;
		// One pixel above the band, or one pixel left of startLeft, hits no region. Nothing
		// consumes the release and nothing starts.
		assertFalse(release(home, home.startLeft, band - 1));
		assertFalse(release(home, home.startLeft - 1, band));
		assertNull(shadowOf(home).getNextStartedActivity());

		// At helpLeft the help dialog shows and no screen starts.
		assertTrue(release(home, home.helpLeft, band));
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		// Settings has its own top. One pixel above it misses, while at settingTop the region
		// reaches fullWidth - 1, the last pixel across.
		assertFalse(release(home, home.settingLeft, home.settingTop - 1));
		assertTrue(release(home, home.fullWidth - 1, home.settingTop));
		assertEquals(SetFHWiFiActivity.class.getName(), nextScreen(home));

		home = Robolectric.setupActivity(Gx_HomeActivity.class);
		// helpLeft - 1 still starts the control screen, so the start region runs right up to the
		// help region's left edge.
		assertTrue(release(home, home.helpLeft - 1, band));
		assertEquals(gxSelectUFOActivity.class.getName(), nextScreen(home));
	}

	@Test
	public void wifiIsSwitchedOn() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is off before the activity exists, so the assertion shows that setting up the
		// activity turns it on.
		wifi.setWifiEnabled(false);
		Robolectric.setupActivity(Gx_HomeActivity.class);
		assertTrue(wifi.isWifiEnabled());
	}

	/**
	 * Stores setting1 in the settings preferences and registers a fake accelerometer before
	 * setting up the activity. Each reading is then sent as x, with y 0 and z 9.8, and the
	 * requested orientation is returned. commit writes synchronously, so the value is stored
	 * before setup.
	 */
	private static int tilt(int setting1, float... readings) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("setting1", setting1).commit();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Gx_HomeActivity home = Robolectric.setupActivity(Gx_HomeActivity.class);
		for (float x : readings) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
		}
		return home.getRequestedOrientation();
	}

	@Test
	public void tiltTurnsScreenOnlyWithOddSetting() {
		// With odd setting1 (1 or 3), x = -5.5 asks for 8 (reverse landscape) and a following 5.5
		// asks for 0 (landscape). Readings of ±5 after -5.5 keep 8, so a size of 5 does not
		// switch. With setting1 = 2 nothing is requested, and the value stays -1 (unspecified).
		assertEquals(8, tilt(1, -5.5f));
		assertEquals(0, tilt(3, -5.5f, 5.5f));
		assertEquals(8, tilt(1, -5.5f, 5f, -5f));
		assertEquals(-1, tilt(2, -5.5f, 5.5f));
	}

	@Test
	public void closedHomeStopsListeningToTilt() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The activity itself is the sensor listener. destroy must unregister it, or the sensor
		// manager would keep calling a destroyed activity.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<Gx_HomeActivity> controller = Robolectric.buildActivity(Gx_HomeActivity.class).setup();
		assertTrue(shadowOf(sensors).hasListener(controller.get()));
		controller.destroy();
		assertFalse(shadowOf(sensors).hasListener(controller.get()));
	}
}
