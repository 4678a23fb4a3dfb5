/*
 * Runs the device handshake on its own thread once WifiStateReceiver has matched the network to a
 * device handler. It asks the manager's wifiHandler to connect. If the handler refuses and the
 * screen is communicating, a wrong-network toast is shown; otherwise only the activity's
 * wrongWifiPending flag is set. On success it applies device-specific setup, then, for any device
 * type but TYPE_4, starts the transfer and the manager's receive thread.
 */
package com.bellaRex;

import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telnotra.DeviceConfig;
import com.telnotra.DeviceNames;
import com.telnotra.WiFiDeviceRecognition;
import com.milerix.gxSelectUFOActivity;
import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

/**
 *连接线程
 **/
class ConnectThread extends Thread {

    final WifiStateReceiver receiver;

    ConnectThread(WifiStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {

        // A Looper is prepared here but never runs, so the toast below is shown on the screen's
        // thread.
        Looper.prepare();
        // The call is made on this thread rather than in onReceive, so the broadcast callback
        // returns without waiting on the handler.
        boolean connected = receiver.wifiManager.wifiHandler.connect((Object) null);
        if (!connected) {
            if (receiver.wifiManager.activity.isCommunicating) {
                final String toastText = StringsFollowLanguage.getString(R.string.connect_wrong_wifi);
                // toastText is read into a final local first because the anonymous Runnable
                // captures it.
                receiver.wifiManager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(receiver.wifiManager.activity, toastText, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                receiver.wifiManager.activity.wrongWifiPending = true;
            }
        } else {

            //视频方向为3时将视频复位
            if (DeviceConfig.deviceType == DeviceNames.CX_10WIFI) {
                // Only orientation 3 for the current user is reset before streaming; other
                // orientations are left as they are.
                if(3 == gxSelectUFOActivity.getVideoOrientation(gxSelectUFOActivity.userID)){
                    gxSelectUFOActivity.reversalVideoCasually(gxSelectUFOActivity.userID);
                }
            }

            //wifi连接成功，启动手机遥控的线程
            if(DeviceConfig.deviceType == DeviceNames.SJ_RC) {
                Message msgToGxSelect = Message.obtain();
                // arg1 1 tells the selection screen's handler to start phone remote control;
                // WifiStateReceiver's disconnect branch sends 0 to stop it.
                msgToGxSelect.arg1 = 1;
                receiver.wifiManager.selectHandler.sendMessage(msgToGxSelect);
            }

            if(WiFiDeviceRecognition.getCurrentDevType() !=DeviceNames.TYPE_4) {
                receiver.wifiManager.wifiHandler.startTransfer((Object) null);
                // isStopped is cleared before startReceiveThread, undoing the true that
                // WifiStateReceiver's disconnect branch sets.
                receiver.wifiManager.isStopped = false;
                receiver.wifiManager.startReceiveThread();
            }
        }

    }

}
