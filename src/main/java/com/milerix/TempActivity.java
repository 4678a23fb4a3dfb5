/*
 * An activity that posts FinishRunnable as soon as it is created.
 */
package com.milerix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * A screen that closes itself as soon as it has started.
 */
public class TempActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because the runnable is posted rather than run here, it runs after onCreate has
		// returned.
		new Handler().post(new FinishRunnable(this));
	}
}
