/*
 * Builds a Resources object for the language the preferences hold, then serves strings from it.
 * initLanguage must run before getString, because resources stays null until then.
 */
package com.language_util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.milerix.gx_PreferenServer;

import java.util.Locale;

/**
 * Texts in the language saved by the splash: 0 is Chinese, any other value English.
 */
public class StringsFollowLanguage {

	private static Resources resources = null;

	public static void initLanguage(Context context) {
		// The configuration is copied, so the context's own configuration keeps its locale.
		Configuration config = new Configuration(context.getResources().getConfiguration());
		if (new gx_PreferenServer(context).loadLanguage() == 0) {
			config.setLocale(Locale.CHINESE);
		} else {
			config.setLocale(Locale.ENGLISH);
		}
		// Only this object follows the chosen locale; the rest of the app keeps its own.
		resources = context.createConfigurationContext(config).getResources();
	}

	public static String getString(int id) {
		return resources.getString(id);
	}
}
