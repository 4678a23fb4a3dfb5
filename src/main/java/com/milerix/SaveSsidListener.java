/*
 * Click handler that saves the Wi-Fi name from SetFHWiFiActivity through setWifiSSID, with a
 * localized toast for an empty field or for the save result.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

class SaveSsidListener implements View.OnClickListener{
	final SetFHWiFiActivity activity;
	SaveSsidListener(SetFHWiFiActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		String ssid = activity.ssidInput.getText().toString();
		// Only an exactly empty string is blocked; a name made only of spaces is sent as it is.
		if(ssid == null || ssid.equals("") ){
			Toast.makeText(activity, StringsFollowLanguage.getString(R.string.wifi_name_no_empty), Toast.LENGTH_SHORT).show();

		}else{
			if(gxSelectUFOActivity.setWifiSSID(gxSelectUFOActivity.userID, ssid)){
				Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_name_success), Toast.LENGTH_SHORT).show();

			}else{
				Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_name_failed), Toast.LENGTH_SHORT).show();

			}
		}
	}
}
