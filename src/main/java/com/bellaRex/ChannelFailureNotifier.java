/*
 * Toast-showing Runnable reporting that the channel (band) change failed; it must run on a thread
 * with a Looper, as Toast requires.
 */
package com.bellaRex;

import android.widget.Toast;

class ChannelFailureNotifier implements Runnable {
    final bellaRex_Manager wifiManager;
    ChannelFailureNotifier(bellaRex_Manager manager) {
        this.wifiManager = manager;
    }

    @Override
    public void run() {
        Toast.makeText(
                wifiManager.activity.getApplicationContext(),
                "修改通道(频段)失败，请退出重新操作",
                Toast.LENGTH_SHORT
        ).show();
    }
}
