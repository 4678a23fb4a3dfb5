/*
 * Click handler that saves the Wi-Fi name and then the password from SetFHWiFiActivity through
 * gxSelectUFOActivity, showing a localized toast after each step.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

class SaveAllListener implements View.OnClickListener{
		final SetFHWiFiActivity activity;
		SaveAllListener(SetFHWiFiActivity activity){
			this.activity=activity;
		}
		
		@Override
		public void onClick(View v) {
			String ssid = activity.ssidInput.getText().toString();
			
			// An empty name stops here, so neither the name nor the password is saved.
			if(ssid == null || ssid.equals("") ){
				Toast.makeText(activity, StringsFollowLanguage.getString(R.string.wifi_name_no_empty), Toast.LENGTH_SHORT).show();
			}else{
				// The name's result is toasted before the password is checked, so a rejected short
				// password still leaves the saved name in place.
				if(gxSelectUFOActivity.setWifiSSID(gxSelectUFOActivity.userID, ssid)){
					Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_name_success), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_name_failed), Toast.LENGTH_SHORT).show();
				}
				
				String pwd = activity.passwordInput.getText().toString();
				// Passwords of 1 to 7 characters are rejected; "abc" stops here, while an empty
				// password or one of 8 or more characters goes on to setWifiPSK.
				if(pwd.length() < 8 && pwd.length() > 0){
					Toast.makeText(activity, StringsFollowLanguage.getString(R.string.password_too_less_char), Toast.LENGTH_SHORT).show();
					return ;
				}
				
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
	}
