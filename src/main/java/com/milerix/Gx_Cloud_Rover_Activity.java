/*
 * Opens as a full-screen splash that keeps the screen on and records the UI language from the
 * default locale. For device types outside a fixed exclusion list it fades the background image
 * and posts a SplashRunnable to the activity's SplashHandler, both built with this activity. Types
 * in the list go straight to Gx_HomeActivity, and this screen finishes. Home and Back end the
 * whole process.
 */
package com.milerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnotra.DeviceConfig;
import com.telnotra.DeviceNames;
import com.gx_cx_37.R;
import com.language_util.StringsFollowLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Gx_Cloud_Rover_Activity extends Activity {
	private ImageView bgView = null;
	private int screenWidth, screenHeight;
	private RelativeLayout rootLayout = null;

	List<ImageView> bgViews = new ArrayList<ImageView>();

	Handler handler = new SplashHandler(this);

	static AlphaAnimation splashAnim = null;

	Runnable runnable = new SplashRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.home);

		DisplayMetrics outMetrics = getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;

		// Only TRND_LABS builds make this logo view visible; other types keep the visibility the
		// home layout sets.
		if (DeviceConfig.deviceType == DeviceNames.TRND_LABS)
			findViewById(R.id.trndlabs_logo).setVisibility(View.VISIBLE);

		gx_PreferenServer preferenServer = new gx_PreferenServer(this);
		Locale locale = Locale.getDefault();

		// The language code is tested by suffix, so "zh" stores 0 and any other language, such as
		// "en", stores 1. The value is saved before initLanguage is called.
		if (locale.getLanguage().endsWith("zh")) {
			preferenServer.saveLanguage(0);
		} else {
			preferenServer.saveLanguage(1);
		}
		StringsFollowLanguage.initLanguage(this);// language
		
		// With the initial DeviceConfig.deviceType, CX_37, which this list does not contain, the
		// splash branch runs.
		if (DeviceConfig.deviceType != DeviceNames.SM_UFO &&
				DeviceConfig.deviceType != DeviceNames.HX_UFO &&
				DeviceConfig.deviceType != DeviceNames.TOYLIBRC &&
				DeviceConfig.deviceType != DeviceNames.TW_UFO &&
				DeviceConfig.deviceType != DeviceNames.EXPLORATION_UFO && 
				DeviceConfig.deviceType != DeviceNames.ANYKA_WIFI_CAM && 
				DeviceConfig.deviceType != DeviceNames.CX_10WIFI && 
				DeviceConfig.deviceType != DeviceNames.CX_36&& 
				DeviceConfig.deviceType != DeviceNames.HISKY_FPV&& 
				DeviceConfig.deviceType != DeviceNames.CX_10D&& 
				DeviceConfig.deviceType != DeviceNames.GX_UFO&& 
				DeviceConfig.deviceType != DeviceNames.SWIFT_STREAM) {
			// initBgView must run before startFadeAnimation, which attaches the animation to
			// bgView and would throw on a null view.
			initBgView();
			startFadeAnimation();
			handler.post(runnable);
		} else
			launchAndFinish(this, Gx_HomeActivity.class);
	}

	private void startFadeAnimation() {
		// Opacity goes from 1.0 to 0.7 over 800 ms after a 500 ms delay, so the fade ends about
		// 1300 ms after start. fillAfter is not set, so the image returns to full opacity
		// afterwards.
		splashAnim = new AlphaAnimation(1.0f, 0.7f);
		splashAnim.setDuration(800);
		splashAnim.setStartOffset(500);
		splashAnim.setRepeatCount(0);
		bgView.setAnimation(splashAnim);
		splashAnim.start();
	}

	private void initBgView() {
		bgView = (ImageView) findViewById(R.id.first_home_bg123);
		bgView.setOnClickListener(new BgClickListener());
	}

	public class BgClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

		}
	}

	// ---Intent
	final void launchAndFinish(Context from, Class<?> to) {

		// finish runs right after startActivity, so Back from the target screen does not return
		// here.
		Intent intent = new Intent(from, to);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home and Back both end the whole process, not just this activity.
		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}

}
