/*
 * Covers the splash activity. It saves a language code chosen from the default locale and loads
 * matching strings. It starts the home menu only after its fade, and Back ends the process. The
 * JVM's default Locale is restored after each test, since a changed default would otherwise carry
 * into later tests.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	/**
	 * JUnit makes a new instance for each test, so this captures the locale before that test's
	 * body changes it.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void splashSavesLanguageAndOpensHomeMenuAfterFade() {
		Gx_Cloud_Rover_Activity splash = Robolectric.setupActivity(Gx_Cloud_Rover_Activity.class);
		assertEquals(1, new gx_PreferenServer(splash).loadLanguage());
		assertEquals("Wi-Fi name saved", StringsFollowLanguage.getString(R.string.save_wifi_name_success));

		// At 400 ms nothing has started. After 1300 ms in all, the home menu has started and the
		// splash is finishing, so the splash's delay falls between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertEquals(Gx_HomeActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void chineseLocaleSavesZeroAndChineseTexts() {
		// Set before setup, so the splash sees the Chinese locale when it is created and saves
		// language 0.
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		Gx_Cloud_Rover_Activity splash = Robolectric.setupActivity(Gx_Cloud_Rover_Activity.class);
		assertEquals(0, new gx_PreferenServer(splash).loadLanguage());
		assertEquals("Wi-Fi名称保存成功", StringsFollowLanguage.getString(R.string.save_wifi_name_success));
	}

	@Test
	public void backEndsTheApp() {
		Gx_Cloud_Rover_Activity splash = Robolectric.setupActivity(Gx_Cloud_Rover_Activity.class);
		// Back finishes the splash and also kills its own process, which ShadowProcess records
		// instead of ending the JVM.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
