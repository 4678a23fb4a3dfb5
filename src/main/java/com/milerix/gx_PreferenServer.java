/*
 * Reads and writes a private SharedPreferences file called "settings". Each save commits
 * synchronously and ignores the returned boolean.
 */
package com.milerix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the language, the CX-10WD flag and the ten setting values.
 */
public class gx_PreferenServer {

	private final SharedPreferences preferences;

	public gx_PreferenServer(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public void saveLanguage(int language) {
		preferences.edit().putInt("language", language).commit();
	}

	/**
	 * 1 (English) until the splash has saved one.
	 */
	public int loadLanguage() {
		// Any value other than 0 gives English in StringsFollowLanguage.
		return preferences.getInt("language", 1);
	}

	public void saveCx10wd(boolean cx10wd) {
		preferences.edit().putBoolean("cx10wd", cx10wd).commit();
	}

	/**
	 * Values saved under setting0 to setting9, 0 where unset.
	 */
	public int[] loadSettings() {
		int[] settings = new int[10];
		// Reads keys setting0 to setting9 in order, so index i holds "setting" + i.
		for (int i = 0; i < settings.length; i++)
			settings[i] = preferences.getInt("setting" + i, 0);
		return settings;
	}
}
