/*
 * Waits 200 ms, then starts the progress animation through the activity's handler, so the view is
 * touched on that handler's thread.
 */
package com.milerix;

/**
 * Starts the home menu's progress animation after a short wait, once the screen is up.
 */
class DelayedTaskThread extends Thread {
	final Gx_HomeActivity activity;
	DelayedTaskThread(Gx_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			// If interrupted during the wait, the animation never starts.
			return;
		}
		activity.handler.post(new Runnable() {
			public void run() {
				activity.progressAnim.start();
			}
		});
	}
}
