/*
 * Toast-showing Runnable reporting a successful channel (band) change, with the channel number in
 * the text, and that the change applies after a power cycle; as with any Toast, it must run on a
 * thread with a Looper.
 */
package com.bellaRex;

import android.widget.Toast;

class ChannelSuccessNotifier implements Runnable {

    private final int channel;
    final bellaRex_Manager wifiManager;
    ChannelSuccessNotifier(bellaRex_Manager manager, int channel) {
        this.wifiManager = manager;
        this.channel = channel;
    }

    @Override
    public void run() {
        Toast.makeText(
                wifiManager.activity.getApplicationContext(),
                "修改通道(频段)为" + this.channel + "成功，断电重启生效",
                Toast.LENGTH_SHORT
        ).show();
    }

}
