package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
	final gxSelectUFOActivity activity;
  ToastHandler(gxSelectUFOActivity activity) {
	  this.activity=activity;
  }

  public void handleMessage(Message msg) {
    // msg.obj must be a String, or the cast throws.
    Toast.makeText(gxSelectUFOActivity.cd, (String)msg.obj, Toast.LENGTH_SHORT).show();
  }
}
