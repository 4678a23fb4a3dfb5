/*
 * Runnable that calls sendFileName with playRecFile when isPlayBack is 1, then runs nativeInit
 * with a new activity object and sets isUDP to 0.
 */
package com.milerix;

class NativeInitTask implements Runnable {
  gxSelectUFOActivity activity = new gxSelectUFOActivity();

  NativeInitTask() {
  }

  public void run() {
    if (1 == gxSelectUFOActivity.isPlayBack)
      gxSelectUFOActivity.sendFileName(gxSelectUFOActivity.playRecFile);

    gxSelectUFOActivity.nativeInit(this.activity);

    gxSelectUFOActivity.isUDP = 0;
  }
}
