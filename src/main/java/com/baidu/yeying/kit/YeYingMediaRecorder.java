/*
 * Records microphone audio into an AMR file in the app's cache directory and hands the result to a
 * web page through the JS bridge. startRecord checks the audio and storage permissions, then posts
 * a task to the bridge's WebView. That task rebuilds the recorder, starts it, and begins a loop
 * that sends a sound level to the page every SPACE milliseconds while a recorder exists.
 * stopRecord stops and releases the recorder, reads the file, returns it Base64-encoded in a map
 * with its format details, and deletes the file. mRecorder and mFileName are the state shared
 * between start and stop, and context and jsBridge must be set through the setters before either
 * call.
 */
package com.baidu.yeying.kit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class YeYingMediaRecorder
{
    private static final String LOG_TAG = "AUDIO_RECORD";
    private YeYingJsBridge jsBridge;
    private MediaRecorder mRecorder = null;
    private Context context = null;
    private String mFileName = "";

    /**
     * 获取相应动态权限
     */
    public boolean hasRecordPermission()
    {
        // All three permissions must be granted for true; checkCallingOrSelfPermission only checks
        // and never asks the user.
        if (this.context.checkCallingOrSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        else
        {
            if (this.context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
            if (this.context.checkCallingOrSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
            return true;
        }
    }


    /**
     * 开始录音
     */
    @JavascriptInterface
    public void startRecord()
    {
        // Without the permissions, the page gets a null result instead of a recording.
        if (!hasRecordPermission())
        {
            this.jsBridge.naCallRecognizeAudio(null);
            return;
        }
        // The Thread object only serves as a Runnable here: View.post runs it on the WebView's UI
        // thread and it is never started.
        Thread thread = new Thread(new startRecordThread());
        this.jsBridge.getWebView().post(thread);
    }

    /**
     * 停止录音
     * @return Map
     */
    public Map<String, String> stopRecord()
    {
        Map<String, String> audioItem = new HashMap<>();
        // Both early returns give an empty map, so a caller can spot failure by the missing keys.
        if (!hasRecordPermission())
        {
            return audioItem;
        }
        if (mRecorder == null)
        {
            return audioItem;
        }
        try
        {
            // Blocks the calling thread for 200 ms before the recorder is stopped.
            Thread.sleep(200);
            // The recorder must be stopped before the file is read, and clearing mRecorder also
            // ends the level loop at its next tick.
            clearRecorder();
            File file = new File(mFileName);
            byte[] b = loadFile(file);
            String temp = Base64.encodeToString(b, Base64.DEFAULT);

            Log.i("RECORD_STOP", "amr length:" + file.length());
            Log.i("RECORD_STOP", "amr data:" + temp);
            //语音数据
            audioItem.put("format", "amr");
            // These values match the recorder setup in startRecordThread: 8000 Hz and one channel.
            audioItem.put("rate", "8000");
            audioItem.put("channel", "1");
            // len is the file size in bytes, not the text length: a 1600-byte file gives len
            // "1600" and 2136 Base64 characters plus line breaks.
            audioItem.put("len", String.valueOf(file.length()));
            audioItem.put("speech", temp);
            //清空缓存
            file.delete();

        }
        catch (Exception e)
        {
            // Any failure returns whatever entries were already put, which is usually none.
            Log.i("RECORD_STOP",e.getMessage());
        }
        return audioItem;
    }

    /**
     * The name is fixed, so each recording overwrites the same cache file.
     */
    private void initFileName()
    {
        try
        {
             mFileName = new File(this.context.getCacheDir(), "audiorecord.amr").getAbsolutePath();
        }
        catch (Exception e)
        {
            Log.e(LOG_TAG, "init filename failed" + e);
        }

    }

    /**
     * Reads the whole file into an array sized by file.length(). The loop repeats because read may
     * return fewer bytes than asked, and an early end of stream (-1) raises IOException.
     */
    private byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int)length];

        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
                && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }

        if (offset < bytes.length) {
            is.close();
            throw new IOException("Could not completely read file "+file.getName());
        }

        is.close();
        return bytes;
    }

    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间
    /**
     * Handler() binds to the Looper of the thread that builds this object, so the level loop
     * reruns on that thread.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * stop() throws if the recorder never captured data; the recorder is then still released and
     * set to null.
     */
    private void clearRecorder()
    {
        if (mRecorder != null)
        {
            try
            {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
            catch (Exception e)
            {
                Log.e(LOG_TAG, "clear recorder failed");
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    /**
     * Polls the peak amplitude since the last call and reschedules itself every SPACE ms until
     * mRecorder is null. The cast applies to the log before the multiply: an amplitude of 10000
     * gives log10 4.0, then 4, then 4*8/5 = 6. A ratio of 1 or less sends nothing but still
     * reschedules.
     */
    private void updateMicStatus() {
        if (mRecorder != null) {
            double ratio = (double) mRecorder.getMaxAmplitude() / BASE;
            if (ratio > 1) {
                int tmp = (int) Math.log10(ratio) * 8 / 5;
                tmp = tmp > 9 ? 9 : tmp;
                Log.d(LOG_TAG, "powerLevel：" + tmp);
                jsBridge.naCallReceiveRecordMeter(tmp);
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * Throws when the output file reads as zero bytes (its Base64 is then empty) or cannot be
     * opened. This sends startRecordThread into its failure path.
     */
    private void checkFile() throws IOException //用于mediarecord准备不好失败。
    {
       File file = new File(mFileName);
       byte[] b = loadFile(file);
       String temp = Base64.encodeToString(b, Base64.DEFAULT);
       if (temp ==null || temp.trim().length()==0)
       {
           throw new IOException();
       }
    }

    class startRecordThread implements Runnable
    {
        @Override
        public void run()
        {
            try
            {
                // Releases any earlier recorder before a new one takes the field.
                clearRecorder();
                initFileName();
                mRecorder = new MediaRecorder();
                // MediaRecorder needs this order: source, then output format, then encoder and
                // output file, then prepare before start.
                mRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioEncodingBitRate(16);
                mRecorder.setAudioSamplingRate(8000);
                mRecorder.setAudioChannels(1);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // Recording stops on its own after 60000 ms; nothing here listens for that.
                mRecorder.setMaxDuration(60000);
                mRecorder.setOutputFile(mFileName);
                mRecorder.prepare();
                mRecorder.start();
                Log.i("RECORD_START", "record startTime" + new Date());
                // Starts the level-polling loop now that mRecorder is set.
                updateMicStatus();
                checkFile(); //有时候mediaRecorder无法正常启动，抛出异常
            } catch(Exception e)
            {
                Log.e(LOG_TAG, "start mediaRecorder failed" + e);
                // The failed recorder is released and dropped, and the page is notified with
                // null.
                if (mRecorder != null)
                {
                    mRecorder.release();
                }
                mRecorder = null;
                jsBridge.naCallRecognizeAudio(null); //录音启动失败，返回null
            }
        }
    }

    public YeYingJsBridge getJsBridge()
    {
        return this.jsBridge;
    }

    public void setJsBridge(YeYingJsBridge jsBridge)
    {
        this.jsBridge = jsBridge;
    }

    public Context getContext()
    {
        return this.context;
    }

    /**
     * Must be set before startRecord or hasRecordPermission, because both read this context.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }
}
