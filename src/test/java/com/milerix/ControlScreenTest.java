/*
 * Tests the control screen's start, its wrong-Wi-Fi notice and its talk button under Robolectric.
 * ShadowGxSelectUFOActivity keeps what the native methods were given (sessionOpen, fileName,
 * talkBytes), and ShadowAudioRecord sources decide what each read returns. Talk runs on worker
 * threads, so tests poll with waitFor. reset joins every thread still inside AudioRecorder before
 * clearing the shared statics.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ControlScreenTest {

	/**
	 * Up to 500 rounds of 10 ms, about 5 s. The looper is never idled, so this suits only state
	 * set off the main thread.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Waits for the talk workers to end. A stopped worker still finishes the read it is in, and that
	 * read must reach neither the next talk's source nor the next test's shadows.
	 */
	public static void awaitTalkWorkers() throws InterruptedException {
		// Any thread with a frame of the AudioRecorder class counts, and each one gets up to 5 s
		// to end.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement frame : thread.getValue())
				if (frame.getClassName().equals(AudioRecorder.class.getName()))
					thread.getKey().join(5000);
	}

	@After
	public void reset() throws InterruptedException {
		awaitTalkWorkers();
		// These statics outlive the screen, so they are reset to give the next test playback off
		// and sample choice 0.
		gxSelectUFOActivity.isPlayBack = 0;
		gxSelectUFOActivity.talkSample = 0;
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void opensWithDeviceLibraryStartedAndOffline() throws InterruptedException {
		// Set before setup, so the init thread reads them when it starts.
		gxSelectUFOActivity.isPlayBack = 1;
		gxSelectUFOActivity.playRecFile = "flight.avi";
		gxSelectUFOActivity.isUDP = 1;
		ShadowGxSelectUFOActivity.sessionOpen = false;
		gxSelectUFOActivity screen = Robolectric.setupActivity(gxSelectUFOActivity.class);

		// The test takes isUDP going back to 0 as the sign that the init thread has run.
		waitFor(() -> gxSelectUFOActivity.isUDP == 0);
		assertTrue(ShadowGxSelectUFOActivity.sessionOpen);
		// With isPlayBack at 1, playRecFile is expected to reach the library.
		assertEquals("flight.avi", ShadowGxSelectUFOActivity.fileName);
		assertSame(screen, gxSelectUFOActivity.cd);
		assertFalse(screen.isCommunicating);
		assertFalse(screen.findViewById(R.id.online_mark).isActivated());
	}

	@Test
	public void pendingWrongWifiIsToldOnceWhenScreenComesBack() {
		StringsFollowLanguage.initLanguage(RuntimeEnvironment.getApplication());
		ActivityController<gxSelectUFOActivity> controller = Robolectric.buildActivity(gxSelectUFOActivity.class).setup();
		assertEquals(0, ShadowToast.shownToastCount());
		controller.get().wrongWifiPending = true;
		// pause then resume runs onResume, which shows the pending notice.
		controller.pause().resume();
		assertEquals(StringsFollowLanguage.getString(R.string.connect_wrong_wifi), ShadowToast.getTextOfLatestToast());
		assertFalse(controller.get().wrongWifiPending);
		controller.pause().resume();
		// The flag was already cleared, so the second resume adds no toast and the count stays at
		// 1.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	private static int talk(int talkSample) throws InterruptedException {
		List<Integer> rates = new CopyOnWriteArrayList<>();
		// The provider runs once for each AudioRecord made, so rates keeps each recording's sample
		// rate.
		ShadowAudioRecord.setSourceProvider((AudioRecord record) -> {
			rates.add(record.getSampleRate());
			return new ShadowAudioRecord.AudioRecordSource() {
				@Override
				public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
					try {
						// Each read takes 5 ms and fills the whole request; an interrupt ends the
						// read with 0 bytes.
						Thread.sleep(5);
					} catch (InterruptedException e) {
						return 0;
					}
					return size;
				}
			};
		});
		gxSelectUFOActivity.talkSample = talkSample;
		ShadowGxSelectUFOActivity.talkBytes = 0;
		gxSelectUFOActivity screen = Robolectric.setupActivity(gxSelectUFOActivity.class);
		screen.findViewById(R.id.talk_button).performClick();
		waitFor(() -> screen.isRecording() && !rates.isEmpty() && ShadowGxSelectUFOActivity.talkBytes >= 2048);
		// Talk goes out only in whole 2048-byte chunks: 6144 bytes would pass, 5000 would fail.
		assertEquals(0, ShadowGxSelectUFOActivity.talkBytes % 2048);
		screen.findViewById(R.id.talk_button).performClick();
		// The second click stops recording at once, before any worker has ended.
		assertFalse(screen.isRecording());
		// Joined here, so the last read cannot reach the next call's source.
		awaitTalkWorkers();
		return rates.get(0);
	}

	@Test
	public void talkButtonRecordsAndSendsUntilPressedAgain() throws InterruptedException {
		// talkSample 0 records at 8000 Hz and 1 at 16000 Hz.
		assertEquals(8000, talk(0));
		assertEquals(16000, talk(1));
	}

	@Test
	public void talkStoppedRightAfterItStartsStops() throws InterruptedException {
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {});
		AudioRecorder recorder = new AudioRecorder();
		recorder.start();
		recorder.stop();
		// 200 ms gives a worker that started late time to see the stop.
		Thread.sleep(200);
		assertFalse(recorder.isRecording());
	}

	/** A phone whose minimum record buffer, 1280 bytes, is below the 2048 bytes each read asks for. */
	@Implements(AudioRecord.class)
	public static class ShadowSmallBufferAudioRecord {
		@Implementation
		protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
			// Returned whatever the rate, channel count or format.
			return 1280;
		}

		@Implementation
		protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
			return size;
		}
	}

	@Test
	@Config(shadows = ShadowSmallBufferAudioRecord.class)
	public void talkIsSentWhenTheMinimumBufferIsSmall() throws InterruptedException {
		ShadowGxSelectUFOActivity.talkBytes = 0;
		gxSelectUFOActivity screen = Robolectric.setupActivity(gxSelectUFOActivity.class);
		screen.findViewById(R.id.talk_button).performClick();
		waitFor(() -> ShadowGxSelectUFOActivity.talkBytes >= 2048);
		screen.findViewById(R.id.talk_button).performClick();
		// The total is still a multiple of 2048, so 2048-byte reads go through even though the
		// minimum buffer is 1280.
		assertEquals(0, ShadowGxSelectUFOActivity.talkBytes % 2048);
	}
}
