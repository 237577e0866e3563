package com.jalreria.erp.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫描结果的提示音：成功短响一声，出错时警告音
 */
public class SoundUtils {

    /**
     * Tone length in milliseconds passed to startTone on every play.
     */
    private static final int TONE_DURATION_MS = 200;
    private static SoundUtils sInstance;
    private ToneGenerator mToneGenerator;

    /**
     * Creates the one shared instance on first call; synchronized so two threads cannot each
     * create one.
     */
    public static synchronized SoundUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SoundUtils();
        }
        return sInstance;
    }

    private SoundUtils() {
    }

    public void success() {
        play(ToneGenerator.TONE_PROP_BEEP);
    }

    public void warn() {
        play(ToneGenerator.TONE_PROP_NACK);
    }

    /**
     * 按键操作的提示音
     */
    public void query() {
        play(ToneGenerator.TONE_PROP_ACK);
    }

    /**
     * Synchronized so all callers share one generator. It is built on first use and built again
     * after a failure resets it to null.
     */
    private synchronized void play(int tone) {
        try {
            if (mToneGenerator == null) {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            }
            mToneGenerator.startTone(tone, TONE_DURATION_MS);
        } catch (RuntimeException e) {
            // no audio device: stay silent
            mToneGenerator = null;
        }
    }
}
