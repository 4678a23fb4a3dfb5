/*
 * Click handler that logs the current user out through gxSelectUFOActivity, resets the shared
 * userID to 0, closes SetFHWiFiActivity and opens Gx_HomeActivity.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

class LogoutListener  implements View.OnClickListener{
	final SetFHWiFiActivity activity;
	LogoutListener(SetFHWiFiActivity activity){
		this.activity=activity;
	}
		public void onClick(View v)
		{
			gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
			gxSelectUFOActivity.userID = 0;

			activity.finish();
			Intent intent = new Intent(activity, Gx_HomeActivity.class);
			activity.startActivity(intent);
		}
	}
