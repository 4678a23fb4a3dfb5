/*
 * Runnable that closes the TempActivity it was built with when it runs.
 */
package com.milerix;

class FinishRunnable implements Runnable {
	final TempActivity activity;
	FinishRunnable(TempActivity activity){
		this.activity=activity;
	}
	public void run()
	{
		activity.finish();
	}
}
