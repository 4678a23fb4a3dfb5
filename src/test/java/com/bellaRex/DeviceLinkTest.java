/*
 * Tests the control screen's device link with Robolectric. join fakes the phone's Wi-Fi and sends
 * Android's network broadcast, send puts a datagram on loopback, and waitFor polls while idling
 * the main looper, so messages posted by background threads get to run. Each test opens a fresh
 * screen in open, and close destroys it and waits for the talk workers. Ports 8080 and 8888 are
 * real sockets, so a screen that kept one would break the next test's bind.
 */
package com.bellaRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.gx_Util.CxWiFiHandler;
import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;
import com.milerix.ControlScreenTest;
import com.milerix.gxSelectUFOActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

	private ActivityController<gxSelectUFOActivity> controller;
	private gxSelectUFOActivity screen;
	private bellaRex_Manager manager;

	@Before
	public void open() {
		// Runs before the screen exists, so StringsFollowLanguage.getString has resources when the
		// wrong-Wi-Fi text is needed.
		StringsFollowLanguage.initLanguage(RuntimeEnvironment.getApplication());
		// setup runs create, start and resume, so the manager and its receiver exist before any
		// join.
		controller = Robolectric.buildActivity(gxSelectUFOActivity.class).setup();
		screen = controller.get();
		manager = screen.wifiManager;
	}

	@After
	public void close() throws InterruptedException {
		controller.destroy();
		// Waits for talk threads, so a recording from this test cannot reach the next one.
		ControlScreenTest.awaitTalkWorkers();
	}

	/** Waits while the screen's looper runs, as the phone's would. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 300 rounds of 10 ms, about 3 s. Each round idles the main looper; messages from
		// the receive thread (online, offline) run only when the looper is idled.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static int address(String text) throws Exception {
		byte[] b = InetAddress.getByName(text).getAddress();
		return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}

	/** The phone joins a network with this name, gateway and address; Android says so. */
	private void join(String ssid, String gateway, String local, NetworkInfo.State state) throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setInetAddress(InetAddress.getByName(local));
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = address(gateway);
		shadowOf(wifi).setDhcpInfo(dhcp);
		NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, state);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo));
		// The looper is idled, so the receivers have run before join returns and callers can
		// assert right after it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void send(String text, int port) throws Exception {
		try (DatagramSocket sender = new DatagramSocket()) {
			byte[] data = text.getBytes();
			// The screen binds its port on all addresses, so a datagram sent to loopback reaches
			// it.
			sender.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
		}
	}

	@Test
	public void deviceDataMarksOnlineAndLeavingTheNetworkEndsTheLink() throws Exception {
		join("CX-37_5a1f", "172.16.10.1", "172.16.10.2", NetworkInfo.State.CONNECTED);
		assertTrue(manager.isConnected);
		assertTrue(manager.wifiHandler instanceof CxWiFiHandler);
		assertEquals("\"CX-37_5a1f\"", bellaRex_Manager.currentSsid);
		// The receive socket is opened on another thread, so the test has to wait for it.
		waitFor(() -> manager.socket != null);
		assertFalse(screen.isCommunicating);

		// The content does not matter; any datagram marks the screen online.
		send("frame", bellaRex_Manager.RECEIVE_PORT);
		waitFor(() -> screen.isCommunicating);
		assertTrue(screen.findViewById(R.id.online_mark).isActivated());

		// A source with the library's default reads lets AudioRecord start, so the talk button can
		// record.
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {});
		screen.findViewById(R.id.talk_button).performClick();
		waitFor(screen::isRecording);

		// Leaving the network stops the receive thread, closes its socket, clears the name and
		// stops recording.
		join("CX-37_5a1f", "172.16.10.1", "172.16.10.2", NetworkInfo.State.DISCONNECTED);
		assertFalse(manager.isConnected);
		assertTrue(manager.isStopped);
		assertTrue(manager.socket.isClosed());
		assertEquals("", bellaRex_Manager.currentSsid);
		assertFalse(screen.isRecording());
		// Offline arrives through offlineHandler only after the receive thread has exited, hence
		// the wait.
		waitFor(() -> !screen.isCommunicating);
		assertFalse(screen.findViewById(R.id.online_mark).isActivated());
	}

	@Test
	public void closedScreenLetsGoOfItsLinkSoTheNextOneComesOnline() throws Exception {
		join("CX-37-A9F2", "172.16.10.1", "172.16.10.2", NetworkInfo.State.CONNECTED);
		waitFor(() -> manager.socket != null);
		send("frame", bellaRex_Manager.RECEIVE_PORT);
		waitFor(() -> screen.isCommunicating);
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {});
		screen.findViewById(R.id.talk_button).performClick();
		waitFor(screen::isRecording);

		// destroy runs onDestroy, which calls release.
		controller.destroy();
		assertTrue(manager.isStopped);
		assertTrue(manager.socket.isClosed());
		assertFalse(screen.isRecording());

		// The new screen binds 8080 again. Had the old socket stayed open, the DatagramSocket
		// constructor would throw, socket would stay null and this wait would fail.
		controller = Robolectric.buildActivity(gxSelectUFOActivity.class).setup();
		screen = controller.get();
		manager = screen.wifiManager;
		join("CX-37-A9F2", "172.16.10.1", "172.16.10.2", NetworkInfo.State.CONNECTED);
		waitFor(() -> manager.socket != null);
		send("frame", bellaRex_Manager.RECEIVE_PORT);
		waitFor(() -> screen.isCommunicating);
		assertTrue(screen.findViewById(R.id.online_mark).isActivated());
	}

	@Test
	public void unknownNetworkWarnsWhileCommunicatingElseLeavesNotice() throws Exception {
		// A name that is not a device's gets no handler. Since the screen is not communicating,
		// the notice is only flagged and no toast is shown yet.
		join("HomeNet", "10.0.0.1", "10.0.0.7", NetworkInfo.State.CONNECTED);
		assertNull(manager.wifiHandler);
		assertFalse(manager.isConnected);
		assertTrue(screen.wrongWifiPending);
		assertEquals(0, ShadowToast.shownToastCount());

		screen.wrongWifiPending = false;
		// setOnline(true) gives a live link, so the second join toasts at once and leaves nothing
		// pending.
		screen.setOnline(true);
		join("HomeNet", "10.0.0.1", "10.0.0.7", NetworkInfo.State.CONNECTED);
		assertFalse(screen.wrongWifiPending);
		assertEquals(StringsFollowLanguage.getString(R.string.connect_wrong_wifi), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedConnectLeavesNoticeAndNoLink() throws Exception {
		join("CX-37_5a1f", "172.16.10.10", "172.16.10.2", NetworkInfo.State.CONNECTED);
		assertNotNull(manager.wifiHandler);
		waitFor(() -> screen.wrongWifiPending);
		assertNull(manager.socket);
	}

	@Test
	public void conflictCheckFindsAnotherPhoneWithinTimeoutElseTimesOut() throws Exception {
		System.setProperty("conflict.broadcast", "127.0.0.1");
		try {
			join("CX-37_5a1f", "192.168.4.1", "192.168.4.2", NetworkInfo.State.CONNECTED);
			assertTrue(manager.noConflict);
			// Sent up to ten times, 50 ms apart. A datagram that arrives before the check has
			// bound 8888 is dropped.
			for (int i = 0; i < 10 && manager.noConflict; i++) {
				send("192.168.4.3", 8888);
				Thread.sleep(50);
			}
			assertFalse(manager.noConflict);
			waitFor(() -> manager.conflictTimedOut);

			long start = System.nanoTime();
			// Joining again restarts the check, so conflictTimedOut is false right away. With no
			// datagrams, the check takes at least 1.1 s to time out and leaves noConflict true.
			join("CX-37_5a1f", "192.168.4.1", "192.168.4.2", NetworkInfo.State.CONNECTED);
			assertFalse(manager.conflictTimedOut);
			waitFor(() -> manager.conflictTimedOut);
			assertTrue(System.nanoTime() - start >= 1_100_000_000L);
			assertTrue(manager.noConflict);
		} finally {
			System.clearProperty("conflict.broadcast");
		}
	}

	@Test
	public void conflictCheckLetsGoOfItsPortForTheNextCheckAndWhenTheScreenCloses() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Collects uncaught exceptions from every thread. A check thread that died on a closed or
		// taken port would show up in this list.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		System.setProperty("conflict.broadcast", "127.0.0.1");
		try {
			join("CX-37_5a1f", "192.168.4.1", "192.168.4.2", NetworkInfo.State.CONNECTED);
			waitFor(() -> manager.conflictTimedOut);
			DatagramSocket first = manager.conflictSocket;
			join("CX-37_5a1f", "192.168.4.1", "192.168.4.2", NetworkInfo.State.CONNECTED);
			// The new check has a socket of its own, and endConflictCheck closed the first one.
			waitFor(() -> manager.conflictSocket != first && manager.conflictTimedOut);
			assertTrue(first.isClosed());

			controller.destroy();
			// Binding 8888 right after destroy proves release freed the port.
			new DatagramSocket(8888).close();

			// With 8888 held here, the next check cannot bind it, yet it must still time out
			// without a crash.
			try (DatagramSocket taken = new DatagramSocket(8888)) {
				controller = Robolectric.buildActivity(gxSelectUFOActivity.class).setup();
				manager = controller.get().wifiManager;
				join("CX-37_5a1f", "192.168.4.1", "192.168.4.2", NetworkInfo.State.CONNECTED);
				waitFor(() -> manager.conflictTimedOut);
			}
			assertTrue(crashes.isEmpty());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
			System.clearProperty("conflict.broadcast");
		}
	}
}
