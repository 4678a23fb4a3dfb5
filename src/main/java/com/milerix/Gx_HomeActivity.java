/*
 * Runs the home menu for the device type set in DeviceConfig. onCreate picks a layout per type,
 * then initViews binds the start, help and setting buttons (plus review, update and game on two
 * types) to listener objects that each hold this activity, and initScreenSizes scales the screen
 * size into button coordinates. A saved setting decides whether accelerometer readings may flip
 * the screen between the two landscape orientations. WiFi is switched on at start. CX_10WIFI
 * builds also register a WiFi state receiver, which launchAndFinish, onKeyDown and onDestroy
 * release.
 */
package com.milerix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotra.DeviceConfig;
import com.telnotra.DeviceNames;
import com.gx_cx_37.R;

import java.util.ArrayList;
import java.util.List;

public class Gx_HomeActivity extends Activity implements SensorEventListener {

	private ImageView startView = null;
	private ImageView helpView = null;
	private ImageView reviewView = null;
	private ImageView updateView = null;
	private ImageView gameView = null;
	private ImageView settingView = null;
	private SensorManager sensorManager = null;
	private ImageView spareViewA = null, spareViewB = null;

	int screenWidth, screenHeight;
	private LayoutHelper layoutHelper = null;

	/**
	 * Filled only on KY_UFO, in the order start, help, review, update, game, setting, which is the
	 * index order passed to placeGridItem.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();
	private ViewGroup spareGroup = null;

	private int pendingState = 1;

	private WifiManager wifiManager = null;

	/**
	 * Placeholder array: onCreate replaces it with whatever prefs.loadSettings returns. lockState
	 * reads index 1 of that array, so it needs at least two entries.
	 */
	private int[] savedValues = new int[10];

	private gx_PreferenServer prefs = null;

	/**
	 * An odd value lets onSensorChanged rotate the screen. Zero, even or negative values leave the
	 * orientation alone, since a negative odd number modulo 2 gives -1.
	 */
	private int lockState = 0;

	/**
	 * Pixel coordinates filled by initScreenSizes from the 854x480 reference; helpRight and
	 * settingRight equal their left values.
	 */
	int startLeft, helpLeft, helpRight, helpTop, settingLeft, settingRight, fullWidth;
	int settingTop;

	private boolean isReady = false;

	AnimationDrawable progressAnim = new AnimationDrawable();
	ImageView progressBar;

	Handler handler = new Handler();

	private ViewGroup homeView = null;

	/**
	 * Field initializers run before onCreate, so each listener is built with this activity before
	 * any view exists.
	 */
	private View.OnTouchListener touchListener = new HomeTouchListener(this);

	private View.OnClickListener startClick = new StartClickListener(this);

	private View.OnClickListener helpClick = new HelpClickListener(this);

	private View.OnClickListener settingClick = new SettingClickListener(this);

	private View.OnClickListener updateClick = new UpdateClickListener(this);

	private View.OnClickListener gameClick = new GameClickListener(this);

	private View.OnClickListener reviewClick = new ReviewClickListener(this);

	private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout is chosen by device type and the first match wins. Several types share a
		// layout, and any unlisted type gets R.layout.main. Each chosen layout must hold the ids
		// that initViews looks up.
		if(DeviceConfig.deviceType==DeviceNames.LS_UFO) setContentView(R.layout.main_new_button);
		else if(DeviceConfig.deviceType==DeviceNames.JJRC_UFO) setContentView(R.layout.main_new_button);
		else if(DeviceConfig.deviceType==DeviceNames.GX_WIFIUFO) setContentView(R.layout.main_gm);
		else if(DeviceConfig.deviceType==DeviceNames.ANYKA_WIFI_CAM) setContentView(R.layout.main_gm);
		else if(DeviceConfig.deviceType==DeviceNames.HISKY_FPV) setContentView(R.layout.main_hisky);
		else if(DeviceConfig.deviceType==DeviceNames.KY_UFO) setContentView(R.layout.main_window);
		else if(DeviceConfig.deviceType==DeviceNames.VIVITAR_UFO) setContentView(R.layout.main_vivitar);
		else if(DeviceConfig.deviceType==DeviceNames.FLT_UFO) setContentView(R.layout.main_flt);
		else if(DeviceConfig.deviceType==DeviceNames.SM_UFO) setContentView(R.layout.main_sm);
		else if(DeviceConfig.deviceType==DeviceNames.PNJ_DRONE) setContentView(R.layout.main_pnj);
		else if(DeviceConfig.deviceType==DeviceNames.PNJ_FLY) setContentView(R.layout.main_pnj);
		else if(DeviceConfig.deviceType==DeviceNames.HX_UFO) setContentView(R.layout.main_new_button_hx);
		else if(DeviceConfig.deviceType==DeviceNames.SJ_RC) setContentView(R.layout.main_sj);
		else if(DeviceConfig.deviceType==DeviceNames.GD_WIFIUFO) setContentView(R.layout.main_gd);
		else if(DeviceConfig.deviceType==DeviceNames.E_DRONE) setContentView(R.layout.main_gd);
		else if(DeviceConfig.deviceType==DeviceNames.QUAD_COPTER) setContentView(R.layout.main_quad_copter);
		else if(DeviceConfig.deviceType==DeviceNames.LRP_UFO) setContentView(R.layout.main_lrp);
		else if(DeviceConfig.deviceType==DeviceNames.TOYLIBRC) setContentView(R.layout.main_toylabrc);
		else if(DeviceConfig.deviceType==DeviceNames.TW_UFO) setContentView(R.layout.main_tw_hughome);
		else if(DeviceConfig.deviceType==DeviceNames.EXPLORATION_UFO) setContentView(R.layout.main_jxd);
		else if(DeviceConfig.deviceType==DeviceNames.ABE_720P_UFO) setContentView(R.layout.main_abe_720p);
		else if(DeviceConfig.deviceType==DeviceNames.JAMARA_F1_X) setContentView(R.layout.main_lg_jamara);
		else if(DeviceConfig.deviceType==DeviceNames.IND_FLY) setContentView(R.layout.main_flt_ind_fly);
		else if(DeviceConfig.deviceType==DeviceNames.TRND_LABS) setContentView(R.layout.main_trnd_labs);
		else setContentView(R.layout.main);
		
		// The size fields must be set before initViews, because the KY_UFO branch hands them to
		// LayoutHelper.
		DisplayMetrics outMetrics = getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;

		initViews();

		initScreenSizes();

		prefs = new gx_PreferenServer(this);

		savedValues = prefs.loadSettings();

		lockState = savedValues[1];

		registerSensors();

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		if (!wifiManager.isWifiEnabled())
			wifiManager.setWifiEnabled(true);

		// initViews has already done this lookup and listener assignment; here it is repeated on
		// the same view.
		homeView = (ViewGroup) findViewById(R.id.home);

		homeView.setOnTouchListener(touchListener);
		
		// Registered only for CX_10WIFI. launchAndFinish, onKeyDown and onDestroy unregister under
		// the same test, and unregistering a receiver that is not registered throws
		// IllegalArgumentException, so the four conditions must stay in step. onDestroy catches it
		// for a receiver that one of the other two has already let go.
		if(DeviceConfig.deviceType==DeviceNames.CX_10WIFI){
			IntentFilter filter = new IntentFilter();  
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);  
			filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);  
			filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);  
			// "connected" is a plain action string, not a WifiManager constant, so the receiver
			// gets it only if something broadcasts exactly that action.
			filter.addAction("connected");  
			filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);  
			filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);  
			filter.addAction(WifiManager.RSSI_CHANGED_ACTION);  
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); 
			this.registerReceiver(wifiReceiver, filter);  
		}
	}

	/**
	 * Reads the display metrics into locals that shadow the screenWidth and screenHeight fields,
	 * so the fields keep their onCreate values. Multiplying before dividing keeps integer
	 * precision. On a 1920x1080 screen, helpTop = 390*1080/480 = 877, settingTop = 1012, startLeft
	 * = 400*1920/854 = 899, helpLeft = 1259 and settingLeft = 1573.
	 */
	private void initScreenSizes() {

		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels, screenHeight = dm.heightPixels;

		// positions scaled from an 854x480 reference layout
		helpTop = 390 * screenHeight / 480;
		settingTop = 450 * screenHeight / 480;

		startLeft = 400 * screenWidth / 854;
		helpLeft = 560 * screenWidth / 854;
		helpRight = helpLeft;
		settingLeft = 700 * screenWidth / 854;
		settingRight = settingLeft;
		fullWidth = screenWidth;
	}

	private void startWifiMonitor() {
		new WifiMonitorThread(this).start();
	}

	private void startDelayedTask() {
		new DelayedTaskThread(this).start();
	}

	/**
	 * Registers this activity for the default accelerometer at game rate, and for the default
	 * orientation sensor at normal rate when there is one. Each loop registers the same default
	 * sensor once per listed sensor, rather than each listed one. onSensorChanged acts only on
	 * accelerometer events, and unregisterListener(this) in onDestroy drops every registration.
	 */
	private void registerSensors() {

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);

		if (sensors != null && sensors.size() != 0) {
			for (Sensor sensor : sensors) {

				sensorManager.registerListener(this,
						sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_GAME);

			}

			// orientation sensor is only registered when an accelerometer exists
			sensors = sensorManager
					.getSensorList(Sensor.TYPE_ORIENTATION);

			if (sensors != null && sensors.size() != 0)
				for (Sensor sensor : sensors) {
					sensorManager.registerListener(this,
							sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
							SensorManager.SENSOR_DELAY_NORMAL);

				}
		}

	}

	/**
	 * Looks up the three common buttons and wires their listeners, and adds review, update and
	 * game buttons for VIVITAR_UFO and KY_UFO. It then prepares the progress animation and shows
	 * or hides views by device type. An id missing from the chosen layout gives a null view and a
	 * NullPointerException at the next call on it.
	 */
	@SuppressLint("NewApi")
	private void initViews() {

		homeView = (ViewGroup) findViewById(R.id.home);
		homeView.setOnTouchListener(touchListener);
		
		startView = (ImageView) findViewById(R.id.start_view);

		helpView = (ImageView) findViewById(R.id.help_view);

		settingView = (ImageView) findViewById(R.id.setting_view);

		helpView.setOnClickListener(helpClick);

		startView.setOnClickListener(startClick);

		settingView.setOnClickListener(settingClick);

		if(DeviceConfig.deviceType==DeviceNames.VIVITAR_UFO){
			reviewView = (ImageView) findViewById(R.id.review_ufo_id);

			updateView = (ImageView) findViewById(R.id.updata_ufo_id);

			gameView = (ImageView) findViewById(R.id.game_ufo_id);

			reviewView.setOnClickListener(reviewClick);

			updateView.setOnClickListener(updateClick);

			gameView.setOnClickListener(gameClick);
		}else if(DeviceConfig.deviceType==DeviceNames.KY_UFO){
			reviewView = (ImageView) findViewById(R.id.review_ufo_id);

			updateView = (ImageView) findViewById(R.id.updata_ufo_id);

			gameView = (ImageView) findViewById(R.id.game_ufo_id);

			reviewView.setOnClickListener(reviewClick);

			updateView.setOnClickListener(updateClick);

			gameView.setOnClickListener(gameClick);
			
			imageViews.add(startView);
			imageViews.add(helpView);
			imageViews.add(reviewView);
			imageViews.add(updateView);
			imageViews.add(gameView);
			imageViews.add(settingView);
			
			// For KY_UFO, homeView must be a RelativeLayout in main_window or the cast throws
			// ClassCastException. The loop bound 6 matches the six views added above.
			layoutHelper = new LayoutHelper((RelativeLayout) homeView, imageViews, screenWidth, screenHeight);
			
			for(int i=0;i<6;i++)
			layoutHelper.placeGridItem(i);
		}

		progressBar = (ImageView) findViewById(R.id.ProgressBar01);

		// The cast below needs R.anim.gx_gif to be an animation-list drawable; the animation is
		// obtained here but not started.
		progressBar.setBackgroundResource(R.anim.gx_gif);
		progressAnim = (AnimationDrawable) progressBar.getBackground();

		// Types in this list hide the progress bar, and types in the next list show it and start
		// the WiFi monitor thread. ABE_UFO and ABE_720P_UFO are in both lists, so this first
		// branch wins for them. Types in neither list keep the layout's own visibility.
		if (DeviceConfig.deviceType == DeviceNames.GX_UFO
				|| DeviceConfig.deviceType == DeviceNames.SKYLINE
				|| DeviceConfig.deviceType == DeviceNames.FLT_UFO
				|| DeviceConfig.deviceType == DeviceNames.LS_UFO
				|| DeviceConfig.deviceType == DeviceNames.RASTAR_WIFIUFO 
				|| DeviceConfig.deviceType == DeviceNames.GX_WIFIUFO
				|| DeviceConfig.deviceType == DeviceNames.KY_UFO
				|| DeviceConfig.deviceType == DeviceNames.SM_UFO
				|| DeviceConfig.deviceType == DeviceNames.GD_WIFIUFO
				|| DeviceConfig.deviceType == DeviceNames.E_DRONE
				|| DeviceConfig.deviceType == DeviceNames.RC_LEADING
				|| DeviceConfig.deviceType == DeviceNames.PNJ_DRONE
				|| DeviceConfig.deviceType == DeviceNames.PNJ_FLY
				|| DeviceConfig.deviceType == DeviceNames.HX_UFO
				|| DeviceConfig.deviceType == DeviceNames.SWIFT_STREAM
				|| DeviceConfig.deviceType == DeviceNames.QUAD_COPTER
				|| DeviceConfig.deviceType == DeviceNames.GX_SD_UFO
				|| DeviceConfig.deviceType == DeviceNames.POLAROID_DRONE
				|| DeviceConfig.deviceType == DeviceNames.AEROWING
				|| DeviceConfig.deviceType == DeviceNames.LRP_UFO
				|| DeviceConfig.deviceType == DeviceNames.TW_UFO
				|| DeviceConfig.deviceType == DeviceNames.TOYLIBRC
				|| DeviceConfig.deviceType == DeviceNames.EXPLORATION_UFO
				|| DeviceConfig.deviceType == DeviceNames.ANYKA_WIFI_CAM
				|| DeviceConfig.deviceType == DeviceNames.ABE_UFO
				|| DeviceConfig.deviceType == DeviceNames.HD_UFO
				|| DeviceConfig.deviceType == DeviceNames.ABE_720P_UFO
				|| DeviceConfig.deviceType == DeviceNames.CX_10WIFI
				|| DeviceConfig.deviceType == DeviceNames.JAMARA_F1_X
				|| DeviceConfig.deviceType == DeviceNames.IND_FLY
				|| DeviceConfig.deviceType == DeviceNames.JJRC_UFO
				|| DeviceConfig.deviceType == DeviceNames.VIVITAR_UFO
				|| DeviceConfig.deviceType == DeviceNames.CX_36
				|| DeviceConfig.deviceType == DeviceNames.HQ_FPV
				|| DeviceConfig.deviceType == DeviceNames.TRND_LABS
				|| DeviceConfig.deviceType == DeviceNames.CX_37
				|| DeviceConfig.deviceType == DeviceNames.HISKY_FPV
				|| DeviceConfig.deviceType == DeviceNames.CX_10D
				|| DeviceConfig.deviceType==DeviceNames.SJ_RC)
			progressBar.setVisibility(View.GONE);
		else if (DeviceConfig.deviceType == DeviceNames.CX_WIFIUFO
				|| DeviceConfig.deviceType == DeviceNames.SPYFORCE1
				|| DeviceConfig.deviceType == DeviceNames.SMARTFLY
				|| DeviceConfig.deviceType == DeviceNames.ABE_UFO
				|| DeviceConfig.deviceType == DeviceNames.ABE_720P_UFO
				|| DeviceConfig.deviceType == DeviceNames.REVELL_X_SPY) {
			progressBar.setVisibility(View.VISIBLE);
			startWifiMonitor();
		}

		// These four types hide all three common buttons.
		if (DeviceConfig.deviceType == DeviceNames.SKYLINE
				|| DeviceConfig.deviceType == DeviceNames.RASTAR_WIFIUFO
				|| DeviceConfig.deviceType == DeviceNames.POLAROID_DRONE
				|| DeviceConfig.deviceType == DeviceNames.SWIFT_STREAM) {
			helpView.setVisibility(View.GONE);
			startView.setVisibility(View.GONE);
			settingView.setVisibility(View.GONE);
		}
		
		if(DeviceConfig.deviceType==DeviceNames.SM_UFO){
			
			ImageView shopImageView=(ImageView)findViewById(R.id.shop_link);
			
			// Only SM_UFO reaches this, so main_sm must contain shop_link.
			shopImageView.setOnClickListener(new ShopLinkClickListener(this));
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);

	}

	// ---Intent
	final void launchAndFinish(Context from, Class<?> to) {

		if(DeviceConfig.deviceType==DeviceNames.CX_10WIFI){
			unregisterReceiver(wifiReceiver);
		}
		Intent intent = new Intent(from, to);
		startActivity(intent);
		finish();

	}

	/**
	 * Writes the value under key "index" in the private "save" preferences using commit, which
	 * writes synchronously. loadSavedIndex reads it back and gives 0 when nothing has been stored.
	 */
	final void saveIndex(int index) {

		SharedPreferences preferences = getSharedPreferences("save",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();

		editor.putInt("index", index);

		editor.commit();

	}

	private int loadSavedIndex() {

		SharedPreferences preferences = getSharedPreferences("save",
				Context.MODE_PRIVATE);

		return preferences.getInt("index", 0);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Home and Back: the receiver is released before the process is killed.
		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
			if(DeviceConfig.deviceType==DeviceNames.CX_10WIFI){
				unregisterReceiver(wifiReceiver);
			}
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:

			// values[0] is acceleration along the device x axis in m/s². Above 5 requests
			// landscape and below -5 reverse landscape. Between -5 and 5 the orientation stays as
			// it is.
			if (lockState % 2 == 1) {
				// Example: with lockState 1, a reading of 7.2 requests landscape, -6.0 requests
				// reverse landscape and 3.0 requests nothing.
				if (event.values[0] > 5) {

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				} else if (event.values[0] < -5) {

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

				}
			}
			break;
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onDestroy() {
		// sensorManager is non-null here because registerSensors runs in onCreate.
		sensorManager.unregisterListener(this);
		if(DeviceConfig.deviceType==DeviceNames.CX_10WIFI){
			try {
				unregisterReceiver(wifiReceiver);
			} catch (IllegalArgumentException e) {
				// already unregistered by launchAndFinish or onKeyDown
			}
		}
		// System.gc is only a hint to the runtime.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Shows a dialog holding one centred "Coming soon !" label at 20 sp, the default unit of
	 * setTextSize. Its OK button is handled by ComingSoonDialogListener.
	 */
	final void showComingSoon() {
		LinearLayout linearLayout = new LinearLayout(this);
		TextView textView = new TextView(this);
		textView.setText("Coming soon !");

		textView.setTextSize(20);
		linearLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setGravity(Gravity.CENTER);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(linearLayout).setNeutralButton("OK", new ComingSoonDialogListener(this));
		builder.show();
	}
	
	
	/**
	 * Returns the SSID from the current connection info. Android usually wraps it in double quotes
	 * and can report an unknown-SSID placeholder when not connected.
	 */
	public String getConnectedSsid() {
		WifiManager wifi_service = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wifiinfo = wifi_service.getConnectionInfo();
		return wifiinfo.getSSID();
	}

}
