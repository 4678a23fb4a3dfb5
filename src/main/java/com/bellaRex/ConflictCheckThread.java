package com.bellaRex;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Broadcasts this device's local address over UDP on port 8888 and listens on the same port. The
 * broadcast address is the system property conflict.broadcast, 192.168.4.255 by default.
 * Another address arriving before the timeout marks a conflict. The socket is the manager's
 * conflictSocket, which the next check or the screen's release closes.
 */
class ConflictCheckThread extends Thread {

    final bellaRex_Manager wifiManager;

    ConflictCheckThread(bellaRex_Manager manager) {
        this.wifiManager = manager;
    }

    @Override
    public void run() {
        DatagramSocket dSocket = null;
        DatagramPacket dPacket;
        //使用UDP协议，向同一局域网内的设备发送自己的IP地址
        try {
            dSocket = new DatagramSocket(8888);
        } catch (SocketException e) {
            e.printStackTrace();
            return;
        }
        this.wifiManager.conflictSocket = dSocket;
        InetAddress dAddress = null;
        try {
            dAddress = InetAddress.getByName(System.getProperty("conflict.broadcast", "192.168.4.255"));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        //待发送的包
        Log.e("conflict", "本机地址" + this.wifiManager.getLocalAddress());
        // The payload is the address text in the default charset, and replies are decoded the same
        // way so the string comparison below matches.
        byte[] sendbuf = this.wifiManager.getLocalAddress().getBytes();
        //建立一个udp包准备发送
        dPacket = new DatagramPacket(sendbuf, sendbuf.length, dAddress, 8888);
        //发送
        try {
            dSocket.setBroadcast(true);
            dSocket.send(dPacket);
        } catch (IOException e1) {
            e1.printStackTrace();

        }
        //UDP接收线程
        // 256 bytes holds any textual IP address; a longer datagram is cut to the buffer.
        byte[] recbuf = new byte[256];
        DatagramPacket recPacket = new DatagramPacket(recbuf, recbuf.length);
        String tempIp;
        while (!dSocket.isClosed()) {
            try {
                // The socket also receives its own broadcast, which is filtered out by comparing
                // against the local address.
                dSocket.receive(recPacket);
                tempIp = new String(recbuf, 0, recPacket.getLength());
                if (tempIp != null && !tempIp.isEmpty()) {
                    if (tempIp.compareTo(wifiManager.getLocalAddress()) == 0) {
                        Log.e("conflict", "收到--本机地址");
                    } else {
                        Log.e("conflict", "收到--其他地址");
                        // Before the timeout, the first foreign address ends the loop with
                        // noConflict false. After it, each foreign address is answered with a
                        // fresh broadcast. Exceptions are logged and listening continues until the
                        // socket is closed.
                        if (!this.wifiManager.conflictTimedOut) {
                            Log.e("conflict", "时间未溢出时收到!");
                            this.wifiManager.noConflict = false;
                            break;
                        } else {
                            try {
                                Log.e("conflict", "收到" + tempIp);
                                dSocket.setBroadcast(true);
                                dSocket.send(dPacket);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dSocket.close();
    }
}
