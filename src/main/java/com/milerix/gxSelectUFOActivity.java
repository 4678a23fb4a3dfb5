/*
 * The control screen. It loads the gxdevice library, starts it on a separate thread, and creates
 * bellaRex_Manager, whose handlers call setOnline to show the link state. The talk button toggles
 * the AudioRecorder. A wrong Wi-Fi noticed while the screen was not communicating is flagged in
 * wrongWifiPending and shown in onResume. onDestroy releases the manager and stops recording.
 */
package com.milerix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bellaRex.bellaRex_Manager;
import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

/**
 * Control screen. The device library behind the native methods does the talking to the drone;
 * this screen starts it, keeps the Wi-Fi link through bellaRex_Manager and shows its state.
 */
public class gxSelectUFOActivity extends Activity {

	/**
	 * These fields are static, so they outlive each screen. ControlScreenTest resets isPlayBack
	 * and talkSample after every test for that reason.
	 */
	public static int userID = 0;
	public static int devType = 0;
	public static int talkSample = 0;
	public static int talkFormat = 0;
	public static int isPlayBack = 0;
	public static int isUDP = 0;
	public static String playRecFile = "";
	/**
	 * Set in onCreate to the screen created most recently.
	 */
	public static Context cd = null;

	static {
		// Runs once when the class loads, before any native method can be called.
		System.loadLibrary("gxdevice");
	}

	public static native void nativeInit(Object activity);

	public static native void sendFileName(String fileName);

	public static native void startTalk(int userID);

	public static native void sendTalkData(byte[] data, int length, int sampleRate, int format);

	public static native void logout(int userID);

	public static native boolean setWifiSSID(int userID, String ssid);

	public static native boolean setWifiPSK(int userID, String password);

	public static native int getVideoOrientation(int userID);

	public static native void reversalVideoCasually(int userID);

	/**
	 * True while the link to the device is up.
	 */
	public boolean isCommunicating = false;

	/**
	 * A wrong Wi-Fi found while the screen was not communicating; told when it comes to the front.
	 */
	public boolean wrongWifiPending = false;

	public bellaRex_Manager wifiManager = null;

	ToastHandler toastHandler = null;

	private final AudioRecorder audioRecorder = new AudioRecorder();

	private boolean cx10wd = false;

	private View onlineMark = null;

	private View cx10wdMark = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.select_ufo);

		onlineMark = findViewById(R.id.online_mark);
		cx10wdMark = findViewById(R.id.cx10wd_mark);

		// cd is set before the init thread starts.
		cd = this;
		toastHandler = new ToastHandler(this);

		// onCreate does not wait for this task to finish.
		new Thread(new NativeInitTask()).start();

		// Built after onlineMark is found, because its handlers call setOnline, which uses that
		// view.
		wifiManager = new bellaRex_Manager(this);

		findViewById(R.id.talk_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// One button both starts and stops: a press while recording stops it.
				if (isRecording())
					stopRecording();
				else
					audioRecorder.start();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (wrongWifiPending) {
			// The flag is cleared before the toast, so one notice is shown once. A second resume
			// shows nothing.
			wrongWifiPending = false;
			Toast.makeText(this, StringsFollowLanguage.getString(R.string.connect_wrong_wifi), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Releasing frees the receiver and both ports for the next screen, and stopRecording ends
		// the talk worker.
		wifiManager.release();
		stopRecording();
		super.onDestroy();
	}

	public void setOnline(boolean online) {
		isCommunicating = online;
		// The mark's activated state mirrors isCommunicating.
		onlineMark.setActivated(online);
	}

	public boolean isRecording() {
		return audioRecorder.isRecording();
	}

	public void stopRecording() {
		audioRecorder.stop();
	}

	public void setCx10wd(boolean cx10wd) {
		this.cx10wd = cx10wd;
	}

	public void updateCx10wdView(boolean cx10wd) {
		// GONE also gives up the mark's layout space.
		cx10wdMark.setVisibility(cx10wd ? View.VISIBLE : View.GONE);
	}
}
