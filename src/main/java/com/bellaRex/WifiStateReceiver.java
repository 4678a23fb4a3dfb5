/*
 * Drives the manager's connection state from Wi-Fi broadcasts, with the work done in the
 * NETWORK_STATE_CHANGED_ACTION branch. A CONNECTED network is matched to a device handler by
 * gateway address and SSID. With no handler, the network is treated as wrong. With a handler, the
 * manager is marked connected, CX-10WD settings are applied and the handshake is handed to
 * ConnectThread. Any other network state tears down the link: the handler is told to disconnect,
 * the socket is closed, recording is stopped and phone remote control is halted.
 */
package com.bellaRex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telnotra.DeviceConfig;
import com.telnotra.DeviceNames;
import com.telnotra.WiFiDeviceRecognition;
import com.milerix.gxSelectUFOActivity;
import com.milerix.gx_PreferenServer;
import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

class WifiStateReceiver extends BroadcastReceiver {
    final bellaRex_Manager wifiManager;

    WifiStateReceiver(bellaRex_Manager manager) {
        this.wifiManager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            switch(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
            }
        }

        if ("connected".equals(intent.getAction())) {
            intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A null networkInfo leaves all state untouched.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if(networkInfo != null) {
                // Only CONNECTED counts as connected; every other state, CONNECTING included,
                // falls to the teardown in the else branch.
                if(networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    bellaRex_Manager.currentSsid = this.wifiManager.getSsid();
                    // The handler is chosen from the gateway address and the SSID; a null result
                    // is treated as a wrong network below.
                    this.wifiManager.wifiHandler = WiFiDeviceRecognition.getWiFiHandler(context,
                            this.wifiManager.getGatewayAddress(), this.wifiManager.getSsid());
                    // 设备类型 6
                    if(DeviceNames.TYPE_6 == WiFiDeviceRecognition.getCurrentDevType()){
                        // This runs before the null check, so a TYPE_6 result starts the conflict
                        // check even when no handler was found.
                        this.wifiManager.startConflictCheck();
                    }
                    //检测到连上的wifi错误时，
                    if(this.wifiManager.wifiHandler == null) {
                        this.wifiManager.isConnected = false;

                        // Recording is stopped on a wrong network as well as on a disconnect.
                        if(this.wifiManager.activity.isRecording()) {
                            this.wifiManager.activity.stopRecording();
                        }

                        // While the screen is communicating, the wrong network is reported at
                        // once; otherwise only wrongWifiPending is set.
                        if(this.wifiManager.activity.isCommunicating) {
                            //正在和小车控制socket通讯
                            String toastText = StringsFollowLanguage.getString(R.string.connect_wrong_wifi);
                            Toast.makeText(this.wifiManager.activity, toastText, Toast.LENGTH_LONG).show();
                        } else {
                            //没有和小车通讯
                            this.wifiManager.activity.wrongWifiPending = true;
                        }
                    } else {
                        this.wifiManager.isConnected = true;
                        //更新全局变量值devType
                        gxSelectUFOActivity.devType = WiFiDeviceRecognition.getCurrentDevType();

                        if(DeviceConfig.deviceType == DeviceNames.CX_10WIFI){
                            // Example: an SSID such as CX-10WD-1234 turns CX-10WD mode on, saves
                            // it and updates the view; any SSID without that text turns it off, so
                            // the saved value follows the last network joined.
                            if(bellaRex_Manager.currentSsid.contains("CX-10WD")){
                                this.wifiManager.activity.setCx10wd(true);
                                this.wifiManager.activity.updateCx10wdView(true);
                                new gx_PreferenServer(this.wifiManager.activity).saveCx10wd(true);
                            }else{
                                this.wifiManager.activity.setCx10wd(false);
                                this.wifiManager.activity.updateCx10wdView(false);
                                new gx_PreferenServer(this.wifiManager.activity).saveCx10wd(false);
                            }
                        }
                        //启动连接子线程
                        new ConnectThread(this).start();

                        // The Looper of the thread delivering this broadcast is stored, and a
                        // LooperHandler bound to it replaces any earlier one on each CONNECTED
                        // broadcast that finds a handler.
                        this.wifiManager.looper = Looper.myLooper();
                        this.wifiManager.looperHandler = this.wifiManager.new LooperHandler(this.wifiManager.looper);
                    }
                } else {
                    // currentSsid is static, so the cleared value is seen through the class, not
                    // only through this manager.
                    bellaRex_Manager.currentSsid = "";
                    this.wifiManager.isConnected = false;
                    if(this.wifiManager.wifiHandler != null) {
                        // The old handler stays in wifiHandler and is only told to disconnect; the
                        // next CONNECTED broadcast replaces it.
                        this.wifiManager.wifiHandler.disconnect((Object)null);
                    }

                    // isStopped is set before the socket closes; ConnectThread clears it again
                    // after the next successful handshake.
                    this.wifiManager.isStopped = true;
                    if (this.wifiManager.socket!= null && !this.wifiManager.socket.isClosed()) {
                        this.wifiManager.socket.close();
                    }

                    if(this.wifiManager.activity.isRecording()) {
                        this.wifiManager.activity.stopRecording();
                    }
                    //wifi已经断开连接，通知停止手机遥控
                    if(DeviceConfig.deviceType == DeviceNames.SJ_RC) {
                        // arg1 0 mirrors the 1 that ConnectThread sends, stopping phone remote
                        // control.
                        Message msgToGxSelect = Message.obtain();
                        msgToGxSelect.arg1 = 0;//停止手机遥控
                        this.wifiManager.selectHandler.sendMessage(msgToGxSelect);
                    }
                }
            }
        }

    }
}
