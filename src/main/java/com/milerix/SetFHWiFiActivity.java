/*
 * Screen for the device's Wi-Fi name and password. Each of the four buttons gets a listener that
 * is handed this activity.
 */
package com.milerix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.gx_cx_37.R;

/**
 * The device's Wi-Fi settings: its network name and password, and logout.
 */
public class SetFHWiFiActivity extends Activity {

	EditText ssidInput = null;
	EditText passwordInput = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_wifi);

		// The two inputs are looked up before any listener is attached, so the fields are already
		// set when a click arrives.
		ssidInput = (EditText) findViewById(R.id.ssid_input);
		passwordInput = (EditText) findViewById(R.id.password_input);

		findViewById(R.id.save_ssid).setOnClickListener(new SaveSsidListener(this));
		findViewById(R.id.save_password).setOnClickListener(new SavePasswordListener(this));
		findViewById(R.id.save_all).setOnClickListener(new SaveAllListener(this));
		findViewById(R.id.logout).setOnClickListener(new LogoutListener(this));
	}
}
