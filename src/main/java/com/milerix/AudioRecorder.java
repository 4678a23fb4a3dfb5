/*
 * Captures mono 16-bit PCM from the microphone on a worker thread and passes each chunk it reads
 * to gxSelectUFOActivity.sendTalkData. start() chooses 8000 or 16000 Hz from
 * gxSelectUFOActivity.talkSample, creates the AudioRecord once and launches run() on a new thread.
 * run() opens the talk session and then reads while the volatile recording flag holds. stop()
 * clears the flag, which ends the loop and stops capture.
 */
package com.milerix;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

class AudioRecorder implements Runnable {
	/**
	 * Static, so every instance shares the rate that the most recent start() chose.
	 */
	private static int sampleRate = 0;
	private static final int audioSource = MediaRecorder.AudioSource.MIC;
	private static final int channelConfig = AudioFormat.CHANNEL_IN_MONO; // 单声道
	private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 量化位数
	/**
	 * 2048 bytes is 1024 16-bit samples, which is 128 ms of audio at 8000 Hz and 64 ms at 16000
	 * Hz.
	 */
	private static final int bufferSize = 2048; // 2048: 1024 short
	private static int talkFormat = 0;
	private AudioRecord recorder;
	private byte[] buffer;
	String tag = "Recorder ";
	private volatile boolean recording = false;
	private int minBufferSize = 0;
	private int readCount = 0;
	private int readSize = 0;

	public void start() {
		this.readSize = bufferSize;

		// Any talkSample other than 0 selects 16000 Hz.
		if(0 == gxSelectUFOActivity.talkSample){
			sampleRate = 8000;			
		} else{
			sampleRate = 16000;
		}
		this.minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

		// On ERROR_BAD_VALUE neither a recorder nor a thread is started.
		if (this.minBufferSize == AudioRecord.ERROR_BAD_VALUE)
			Log.e(this.tag, "audioBufSize error");
		else {
			// The recorder is built only on the first start(); later starts reuse it.
			if (this.recorder == null) {
				this.recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, this.minBufferSize);
			}

			// Raised before the worker starts, so a stop() that comes first is not overwritten.
			this.recording = true;
			new Thread(this).start();
		}
	}

	public void stop() {
		this.recording = false;
	}

	public boolean isRecording() {
		return this.recording;
	}

	public void run() {
		Log.e(this.tag, "audioRecord startRecording()");
		// Each read asks for readSize bytes, which may be more than the minimum buffer size.
		buffer = new byte[this.readSize];

		recorder.startRecording();
		
		// Called on the worker thread after capture has begun and before the first read.
		gxSelectUFOActivity.startTalk(gxSelectUFOActivity.userID);
		talkFormat = gxSelectUFOActivity.talkFormat;
		while (this.recording) {
			this.readCount = recorder.read(this.buffer, 0, this.readSize);
			// Negative results are AudioRecord error codes; they and zero send nothing and the
			// loop keeps reading.
			if (this.readCount > 0) {
				// The chunk sent is a new array holding exactly readCount bytes, not the buffer
				// that the next read overwrites.
				byte[] tempData = new byte[this.readCount];
				System.arraycopy(this.buffer, 0, tempData, 0, this.readCount);
				gxSelectUFOActivity.sendTalkData(tempData, this.readCount, sampleRate, talkFormat);
			}
		}

		System.out.println(this.tag + "stop");
		// Reached only once stop() clears the flag; the AudioRecord object is kept for reuse.
		recorder.stop();
	}
}
