/*
 * Ties the control screen to the phone's Wi-Fi and to the device's datagrams. The constructor
 * registers a receiver for Wi-Fi broadcasts, and the Wi-Fi events it gets lead to
 * startReceiveThread and startConflictCheck, each running its own thread. Those threads never
 * touch the screen themselves: they post to looperHandler or offlineHandler, whose handleMessage
 * calls setOnline on their loopers. release must run when the screen goes, because it unregisters
 * the receiver and frees both UDP ports.
 */
package com.bellaRex;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;

import com.gx_Util.WiFiHandler;
import com.milerix.gxSelectUFOActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Keeps the control screen's link to the device: follows the phone's Wi-Fi through its
 * WifiStateReceiver, and receives the device's datagrams once connected.
 */
public class bellaRex_Manager {

	/**
	 * The local UDP port the device's data arrives on.
	 */
	public static final int RECEIVE_PORT = 8080;

	/**
	 * The quoted name Android reports for the network, such as "\"CX-37_5a1f\"" in DeviceLinkTest,
	 * and "" once the network is gone. It is static, so every manager shares it.
	 */
	static String currentSsid = "";

	final gxSelectUFOActivity activity;
	WiFiHandler wifiHandler = null;
	/**
	 * Set by a screen that drives the device from the phone (SJ_RC); none in this build.
	 */
	Handler selectHandler = null;
	/**
	 * The receive thread checks this once per loop. Setting it alone does not wake a receive that
	 * is blocked, so release also closes the socket.
	 */
	volatile boolean isStopped;
	boolean isConnected;
	/**
	 * Reset by startConflictCheck and read from other threads, which is why it is volatile.
	 */
	volatile boolean noConflict;
	volatile boolean conflictTimedOut;
	Looper looper = null;
	LooperHandler looperHandler = null;
	DatagramSocket socket = null;
	/**
	 * endConflictCheck closes whichever socket is held here, which ends the check's blocking
	 * receive.
	 */
	volatile DatagramSocket conflictSocket = null;
	private ConflictCheckThread conflictCheck = null;

	/**
	 * Built while the manager is constructed, so it uses that thread's looper: the main one when
	 * the screen creates the manager in onCreate.
	 */
	private final OfflineHandler offlineHandler = new OfflineHandler(this);

	private final WifiStateReceiver receiver = new WifiStateReceiver(this);

	public bellaRex_Manager(gxSelectUFOActivity activity) {
		this.activity = activity;
		// Besides the two Android Wi-Fi actions, the receiver also hears broadcasts sent with the
		// plain action "connected".
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction("connected");
		// This registration is paired with unregisterReceiver in release; a screen destroyed
		// without release leaks the receiver.
		activity.registerReceiver(receiver, filter);
	}

	private WifiManager getWifi() {
		return (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	String getSsid() {
		return getWifi().getConnectionInfo().getSSID();
	}

	String getGatewayAddress() {
		return Formatter.formatIpAddress(getWifi().getDhcpInfo().gateway);
	}

	String getLocalAddress() {
		return Formatter.formatIpAddress(getWifi().getConnectionInfo().getIpAddress());
	}

	/**
	 * Looks for another phone on the network with this one's address; see ConflictCheckThread.
	 * The previous check is ended first, so this one can bind its port.
	 */
	void startConflictCheck() {
		// The previous check must leave port 8888 before a new one can bind it.
		endConflictCheck();
		// Both flags are reset before the threads start, so a result left over from the last check
		// is never read as this one's.
		noConflict = true;
		conflictTimedOut = false;
		conflictCheck = new ConflictCheckThread(this);
		conflictCheck.start();
		new TimeoutThread(this).start();
	}

	/**
	 * Each datagram from the device marks the screen online; when the socket closes, it goes
	 * offline.
	 */
	void startReceiveThread() {
		try {
			// If the port is still held, for instance by a screen that was not released, this
			// throws. The method then returns without a thread, and the screen never comes online.
			socket = new DatagramSocket(RECEIVE_PORT);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// The thread keeps this copy, so it closes its own socket even if the field is later
		// replaced.
		final DatagramSocket receiveSocket = socket;
		new Thread() {
			@Override
			public void run() {
				byte[] buffer = new byte[2048];
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				while (!isStopped) {
					try {
						receiveSocket.receive(packet);
					} catch (IOException e) {
						// Closing the socket makes receive throw, and that is how release ends
						// this loop.
						break;
					}
					// Each datagram posts one message, whatever it holds; the packet's bytes are
					// not read.
					looperHandler.sendEmptyMessage(0);
				}
				// Runs however the loop ended: the socket is closed and the screen is told it is
				// offline.
				receiveSocket.close();
				offlineHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Lets go of what the screen started: the receiver is unregistered and the receive thread
	 * ends as when the network goes, and so does the conflict check.
	 */
	public void release() {
		activity.unregisterReceiver(receiver);
		isStopped = true;
		if (socket != null) {
			socket.close();
		}
		endConflictCheck();
	}

	/**
	 * Closes the conflict check's socket and waits up to a second for its thread to end. The
	 * port is only free once the thread blocked in receive has left it.
	 */
	private void endConflictCheck() {
		if (conflictSocket != null) {
			conflictSocket.close();
		}
		if (conflictCheck != null) {
			try {
				// Waits until the thread exits or one second passes. After a timeout the port may
				// still be held.
				conflictCheck.join(1000);
			} catch (InterruptedException e) {
				// Puts the interrupt flag back, so the caller still sees the interrupt.
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Runs setOnline(true) on the looper it is given, so datagrams reach the screen on that
	 * looper's thread.
	 */
	class LooperHandler extends Handler {
		LooperHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			activity.setOnline(true);
		}
	}
}
