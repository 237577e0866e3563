/*
 * Shows a scan window over the host screen and turns a scan, a typed code or speech into text for
 * subclasses. onCreate inflates the window view once. openOrCloseWindowZxing attaches or detaches
 * that view through the WindowManager, and mIsWMShowZxing records whether it is attached. Opening
 * asks for the camera permission and starts the scanner. A decoded code beeps, vibrates and closes
 * the window, then goes to scanResult either directly or after a server lookup that onUploadFinish
 * or onUploadFinishError completes. Speech is separate: initSpeech must run before onSpeech, and
 * the joined words reach onSpeechResult.
 */
package com.jalreria.erp.ui.common;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySpeechDialog;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.util.MyToastUtils;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.ZBarComponentProvider;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 扫描条码 (Activity). The activity form of BaseZxingFragment: a scan window added to the
 * WindowManager, the trace/analyse lookup of a scanned code and speech input; the final code goes
 * to scanResult.
 **/
public abstract class BaseZxingActivity extends BaseActivity implements ZBarComponentProvider {
    private static final String TAG = "BaseZxingActivity";
    /**
     * These values are kept in mHttpType for the two lookups of a scanned code. A subclass that
     * sets mHttpType for its own requests must use other values, or onUploadFinish here would
     * treat its reply as a scan lookup.
     */
    private static final int HTTP_2_BARCODE_RESULT = 0x9101;
    private static final int HTTP_2_BARCODE_RESULT_ANALYTIC = 0x9102;
    /**
     * Vibration length in milliseconds, passed to Vibrator.vibrate.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Records which request is in flight; onUploadFinish and onUploadFinishError dispatch on it.
     */
    protected int mHttpType;

    /**
     * openOrCloseWindowZxing sets this after the add attempt, whatever its outcome.
     * closeZxingWindow clears it only when removeView does not throw.
     */
    protected boolean mIsWMShowZxing = false;
    protected WindowManager mWindowManagerZxing;
    protected WindowManager.LayoutParams mWMParamsZxing;
    protected View mWMViewZxing;
    protected CameraPreview cameraPreview;
    protected ScanView scanView;
    protected boolean playBeep;
    protected boolean vibrate;

    private SoundPool soundPool;
    private View viewSearch;
    private EditText mEtBody;
    /**
     * Raw text of the last non-empty scan, kept so the lookup reply or its failure can fall back
     * to it.
     */
    private String scanResultString;
    /**
     * Camera permission subscription; it is replaced on each initCamera and disposed in onDestroy.
     */
    private Disposable disposable;

    public BaseZxingActivity() {
        getZBarComponentAttacher();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window and its views are built once per activity here; opening and closing only
        // attach and detach the same view.
        initWindowZxing();
    }

    protected void initWindowZxing() {
        mWindowManagerZxing = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWMParamsZxing = new WindowManager.LayoutParams();
        if (isFullScreen()) {
            mWMParamsZxing.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsZxing.format = PixelFormat.RGBA_8888;
        // Inflated with no parent because the WindowManager, not the activity layout, hosts this
        // view.
        mWMViewZxing = LayoutInflater.from(this).inflate(R.layout.fragment_window_manager_zxing, null);
        // Both back controls call the toggle, and since they are only visible while the window is
        // open, the toggle closes it.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        };
        mWMViewZxing.findViewById(R.id.btnTopBack).setOnClickListener(close);
        mWMViewZxing.findViewById(R.id.layoutTopBack).setOnClickListener(close);
        mWMViewZxing.findViewById(R.id.btnTopOther).setVisibility(View.GONE);
        ((TextView) mWMViewZxing.findViewById(R.id.tvTitle)).setText("扫一扫");
        cameraPreview = (CameraPreview) mWMViewZxing.findViewById(R.id.cameraPreview);
        scanView = (ScanView) mWMViewZxing.findViewById(R.id.scanView);

        // The beep is off in silent or vibrate ringer mode; this is checked once, here.
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playBeep = audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        // The pool is created only when the beep is on; playBeepSoundAndVibrate checks both the
        // flag and the pool.
        if (playBeep && soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        }
        vibrate = true;

        viewSearch = mWMViewZxing.findViewById(R.id.viewSearch);
        mEtBody = (EditText) mWMViewZxing.findViewById(R.id.etBody);
        mWMViewZxing.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        mWMViewZxing.findViewById(R.id.btnLookGoods).setVisibility(View.GONE);
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action or an Enter key release starts a search. Other
                // actions return true, so they are consumed and do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    return searchTyped();
                }
                return true;
            }
        });
    }

    /**
     * Blank input only prompts and leaves the window open; otherwise the window closes and the
     * typed text goes straight to scanResult.
     */
    private boolean searchTyped() {
        if (TextUtils.isEmpty(mEtBody.getText().toString())) {
            mPrompUtil.showPrompts(this, "请输入查询内容");
            return false;
        }
        // The window is closed before scanResult runs, so a subclass's handler sees it already
        // gone.
        openOrCloseWindowZxing();
        scanResult(mEtBody.getText().toString());
        return true;
    }

    private void initScan() {
        // Does nothing when either view is missing from the layout.
        if (cameraPreview == null || scanView == null) return;
        scanView.setMaxSize(ScreenUtils.dip2px(300));
        scanView.setCornerColor(Color.WHITE);
        scanView.setLineColor(Color.WHITE);
        // The scanner is linked to the two views before initCamera asks for the permission that
        // starts it.
        setZBar(cameraPreview, scanView);
        initCamera();
    }

    protected void openOrCloseWindowZxing() {
        openOrCloseWindowZxing(false);
    }

    /**
     * An open window is closed whatever showSearch is. A closed one is opened with the
     * typed-search row shown only when showSearch is true. Returns at once if onCreate has not set
     * up the window manager.
     */
    protected void openOrCloseWindowZxing(boolean showSearch) {
        if (mWindowManagerZxing == null) {
            return;
        }
        if (mIsWMShowZxing) {
            closeZxingWindow();
        } else {
            viewSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
            try {
                mWindowManagerZxing.addView(mWMViewZxing, mWMParamsZxing);
                // Closing stops the scanner, so it is set up again on every open.
                initScan();
            } catch (Exception e) {
                Log.i("扫描条码", String.valueOf(e.getMessage()));
            }
            mIsWMShowZxing = true;
        }
    }

    /**
     * Returns true whenever the window was marked open, even if removal threw and it stays marked
     * open. Returns false when there was nothing to close. stopScan runs before the view is
     * detached.
     */
    public boolean closeZxingWindow() {
        if (mIsWMShowZxing) {
            try {
                stopScan();
                mWindowManagerZxing.removeView(mWMViewZxing);
                mIsWMShowZxing = false;
            } catch (Exception e) {
                LogUtil.printGlobalLog(e.getMessage());
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cleanup failures are swallowed so that super.onDestroy always runs.
        try {
            closeZxingWindow();
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private void initCamera() {
        // Any earlier permission request is disposed, so only one subscription can start the
        // scanner.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // A granted permission starts the scanner. A denial only shows a toast and leaves the
        // window open. An error in the stream closes the window.
        disposable = new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startScan();
                    } else {
                        MyToastUtils.showToast("请打开相机权限");
                    }
                }, e -> {
                    Log.d(TAG, "initCamera: " + e);
                    closeZxingWindow();
                });
    }

    @Override
    public void onScanResult(String result) {
        handResult(result);
    }

    /**
     * Beeps and vibrates on every call, including an empty result, and then stops if the result is
     * empty. Otherwise it closes the window and takes one of three routes: a trace URL is fetched,
     * a login URL goes straight to scanResult, and anything else is posted to GOODS_2CODE_ANALYTIC
     * as code=result.
     */
    private void handResult(String result) {
        playBeepSoundAndVibrate();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        scanResultString = result;
        openOrCloseWindowZxing();
        if (NetUtils.check2BarcodeUrl(result)) {
            // A trace URL is requested itself; the reply's "url" gives the code.
            mHttpType = HTTP_2_BARCODE_RESULT;
            requestGet(result + "?origin=1", true);
        } else if (NetUtils.check2BarcodeLoginUrl(result)) {
            scanResult(scanResultString);
        } else {
            mHttpType = HTTP_2_BARCODE_RESULT_ANALYTIC;
            HashMap<String, Object> mapBody = new HashMap<>();
            mapBody.put("code", result);
            request(mapBody, UrlType.GOODS_2CODE_ANALYTIC, "分析二维码");
        }
    }

    @Override
    public void onUploadFinish(String result) {
        super.onUploadFinish(result);
        // Both replies are read as a flat string map. For the trace request a missing url means
        // scanResult is never called. The analytic request falls back to the raw scan: for
        // example, scanning ABC and getting {"url":""} back delivers ABC.
        if (mHttpType == HTTP_2_BARCODE_RESULT || mHttpType == HTTP_2_BARCODE_RESULT_ANALYTIC) {
            HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {
            }.getType());
            String url = map == null ? null : map.get("url");
            if (mHttpType == HTTP_2_BARCODE_RESULT) {
                if (url != null) {
                    scanResult(NetUtils.getBarcodeResult(url));
                }
            } else {
                scanResult(TextUtils.isEmpty(url) ? scanResultString : url);
            }
        }
    }

    @Override
    public void onUploadFinishError() {
        super.onUploadFinishError();
        // Only the analytic request falls back to the raw scan text.
        if (mHttpType == HTTP_2_BARCODE_RESULT_ANALYTIC) {
            scanResult(scanResultString);
        }
    }

    /**
     * The scanned, typed or looked-up code.
     */
    public void scanResult(String result) {
    }

    /**
     * The beep plays only if the ringer was normal when the window was built and the pool exists.
     * The sound is loaded from R.raw.beep on every call. Vibration always runs, because
     * initWindowZxing sets vibrate to true.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && soundPool != null) {
            int soundId = soundPool.load(this, R.raw.beep, 0);
            soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    // 语音对象
    private SpeechRecognizer mIat;
    private MySpeechDialog mIatDialog;

    /**
     * onSpeech does nothing until this has created the recognizer. The settings are: the cloud
     * engine, JSON results that parseIatResult reads, Mandarin dictation, 4000 ms of leading
     * silence and 1000 ms of trailing silence as the session limits, and ASR_PTT 0, which leaves
     * out punctuation.
     */
    protected void initSpeech() {
        mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != ErrorCode.SUCCESS) {
                    showToast("初始化失败，错误码：" + code);
                }
            }
        });
        if (mIat != null) {
            // Passing null for PARAMS clears any earlier settings before the new ones are applied.
            mIat.setParameter(SpeechConstant.PARAMS, null);
            mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mIat.setParameter(SpeechConstant.DOMAIN, "iat");
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
            mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
            mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
            mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        }
        mIatDialog = new MySpeechDialog(this);
    }

    protected void onSpeech() {
        if (mIat != null) {
            mIat.startListening(mRecoListener);
        }
        if (mIatDialog != null) {
            mIatDialog.show();
        }
    }

    private RecognizerListener mRecoListener = new RecognizerListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every result is handled, not only the last one, because isLast is ignored. A
            // subclass may therefore get several onSpeechResult calls for one utterance, each with
            // all spaces removed.
            onSpeechResult(parseIatResult(results.getResultString()).replaceAll(" ", ""));
        }

        public void onError(SpeechError error) {
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                showToast("您好像没说话哦");
            } else {
                showToast(error.getPlainDescription(true));
            }
        }

        public void onBeginOfSpeech() {
        }

        // The dialog is dismissed when speech ends; onError only shows a toast.
        public void onEndOfSpeech() {
            if (mIatDialog != null) {
                mIatDialog.dismiss();
            }
        }

        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        public void onVolumeChanged(int v, byte[] data) {
            if (mIatDialog != null) {
                mIatDialog.setVolumeBackground(v);
            }
        }
    };

    /**
     * Reads the ws array of one result and joins the w of the first cw entry of each element. For
     * example, ws [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives 你好. A parse error is printed and the words
     * joined so far are returned, so the result may be partial or empty.
     */
    private String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONArray words = new JSONObject(new JSONTokener(json)).getJSONArray("ws");
            // Only the first candidate of each word is used.
            for (int i = 0; i < words.length(); i++) {
                ret.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Hook for subclasses; it can receive an empty string when parsing yields nothing.
     */
    protected void onSpeechResult(String result) {
    }
}
