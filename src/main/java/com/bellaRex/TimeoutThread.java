/*
 * Bounds the UDP conflict check to 12 polls of 100 ms, about 1.2 s, ending early once
 * ConflictCheckThread clears noConflict. conflictTimedOut is set either way, and from then on
 * ConflictCheckThread rebroadcasts instead of flagging conflicts.
 */
package com.bellaRex;

import android.util.Log;

class TimeoutThread extends Thread {

    final bellaRex_Manager wifiManager;

    TimeoutThread(bellaRex_Manager manager) {
        this.wifiManager = manager;
    }

    @Override
    public void run() {

        for (int i = 0; i < 12; ++i) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!this.wifiManager.noConflict)
                break;
        }
        Log.e("conflict", "TIME OUT!");
        this.wifiManager.conflictTimedOut = true;
    }

}
