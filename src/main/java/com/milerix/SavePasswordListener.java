/*
 * Click handler that saves only the password field of SetFHWiFiActivity through setWifiPSK and
 * shows a localized toast for the outcome.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

class SavePasswordListener implements View.OnClickListener {
	final SetFHWiFiActivity activity;
	SavePasswordListener(SetFHWiFiActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		String pwd = activity.passwordInput.getText().toString();
		// Lengths 1 to 7 are rejected before any call; length 0 passes, as does any length of 8 or
		// more.
		if(pwd.length() < 8 && pwd.length() > 0){
			Toast.makeText(activity, StringsFollowLanguage.getString(R.string.password_too_less_char), Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// Uses the shared static userID, which LogoutListener resets to 0.
		if(gxSelectUFOActivity.setWifiPSK(gxSelectUFOActivity.userID, pwd)){
			if(pwd.length() == 0){
				Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_success), Toast.LENGTH_SHORT).show();				
			}else{
				Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_success), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_failed), Toast.LENGTH_SHORT).show();
		}

	}
}
