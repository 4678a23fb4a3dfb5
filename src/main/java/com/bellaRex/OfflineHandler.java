/*
 * Marks the control screen offline when any message reaches this handler, whatever its content. It
 * is built on the constructing thread's looper, so setOnline(false) runs on that thread.
 */
package com.bellaRex;

import android.os.Handler;
import android.os.Message;

class OfflineHandler extends Handler{//表示与小车断开连接

    final bellaRex_Manager wifiManager;
    OfflineHandler(bellaRex_Manager manager){
        this.wifiManager = manager;
    }

    /**
     * Every message, whatever its content, marks the activity offline.
     */
    @Override
    public void handleMessage(Message msg) {

        wifiManager.activity.setOnline(false);
    }
}
