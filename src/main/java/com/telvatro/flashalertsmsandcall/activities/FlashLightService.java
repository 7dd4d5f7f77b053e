package com.telvatro.flashalertsmsandcall.activities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.IBinder;

/**
 * Listens on the microphone on a thread of its own while it runs; each clap switches the camera's
 * flash light on if it is off and off if it is on. Stopping the service turns the light off.
 */
public class FlashLightService extends Service {

    /** A clap is a buffer whose loudest sample passes this level after a buffer that did not. */
    private static final int CLAP_LEVEL = 20000;
    private static final int SAMPLE_RATE = 44100;

    private volatile boolean listening;
    private Thread listener;
    private CameraManager cameraManager;
    private String flashCameraId;
    private boolean lightOn;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (listener == null) {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            flashCameraId = findFlashCamera();
            listening = true;
            listener = new Thread(new Runnable() {
                @Override
                public void run() {
                    listen();
                }
            });
            listener.start();
        }
        return START_STICKY;
    }

    private String findFlashCamera() {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            // No camera can be had: claps switch nothing.
        }
        return null;
    }

    private void listen() {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            // The microphone is denied or taken by another app.
            recorder.release();
            stopSelf();
            return;
        }
        short[] buffer = new short[size / 2];
        boolean wasLoud = false;
        recorder.startRecording();
        while (listening) {
            int read = recorder.read(buffer, 0, buffer.length);
            int peak = 0;
            for (int i = 0; i < read; i++) {
                peak = Math.max(peak, Math.abs(buffer[i]));
            }
            boolean loud = peak > CLAP_LEVEL;
            if (loud && !wasLoud) {
                switchLight(!lightOn);
            }
            wasLoud = loud;
        }
        recorder.stop();
        recorder.release();
    }

    private void switchLight(boolean on) {
        if (flashCameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(flashCameraId, on);
            lightOn = on;
        } catch (CameraAccessException e) {
            // The camera is in use by another app; the light stays as it is.
        }
    }

    @Override
    public void onDestroy() {
        listening = false;
        if (listener != null) {
            try {
                listener.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        switchLight(false);
        super.onDestroy();
    }
}
