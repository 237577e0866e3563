/*
 * Shows a full-screen scan overlay through WindowManager, with a camera preview, scan frame,
 * optional manual-search box and optional look-goods button, and routes each scanned or typed code
 * to the scanResult hook that subclasses override. Scanner text from onScanResult or handleDecode
 * goes through handResult, which beeps or vibrates, closes the overlay and then either requests a
 * remote lookup or hands the text straight on. The lookup's reply comes back through
 * onUploadFinish or onUploadFinishError, where the shared mHttpType decides how it is parsed.
 * mIsWMShowZxing records whether the overlay is attached, and openOrCloseWindowZxing flips it.
 * Speech input is separate: initSpeech must run before onSpeech, and recognized text reaches the
 * onSpeechResult hook.
 */
package com.jalreria.erp.ui.common;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySpeechDialog;
import com.jalreria.erp.module.zxing.decoding.InactivityTimer;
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
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 扫描条码
 **/
public abstract class BaseZxingFragment extends BaseHasWindowMoreFragment implements SurfaceHolder.Callback
        , ZBarComponentProvider {
    private static final String TAG = "BaseZxingFragment";
    /**
     * Tags stored in the inherited mHttpType by handResult, so the shared upload callbacks know
     * which request a reply belongs to.
     */
    private static final int HTTP_2_BARCODE_RESULT = 0x9101;
    private static final int HTTP_2_BARCODE_RESULT_ANALYTIC = 0x9102;
    /**
     * True only while mWMViewZxing is attached to the window manager; the open/close toggle and
     * closeZxingWindow both read it to decide which way to go.
     */
    protected boolean mIsWMShowZxing = false;
    protected WindowManager mWindowManagerZxing;
    protected WindowManager.LayoutParams mWMParamsZxing;
    protected View mWMViewZxing;
    protected Button mWMBtnBackZxing;
    protected TextView mWMTvTitleZxing, mWMBtnConfrimZxing;

    protected CameraPreview cameraPreview;
    protected ScanView scanView;

    SoundPool soundPool;
    private static final long VIBRATE_DURATION = 200L;
    /*** Sound效果的大小 ***/
    private static final float BEEP_VOLUME = 0.10f;
    protected InactivityTimer inactivityTimer;
    protected boolean playBeep;
    protected boolean vibrate;
    protected String characterSet;
    protected Vector<BarcodeFormat> decodeFormats;

    private View viewSearch;
    private TextView mBtnSearch;
    private EditText mEtBody;
    /**
     * Last non-empty scanned text, kept so it can be delivered unchanged when the remote analysis
     * fails or returns no usable url.
     */
    private String scanResultString;
    private TextView btnLookGoods;

    public BaseZxingFragment() {
        getZBarComponentAttacher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The overlay is built before the base view, so mBaseFragmentActivity must already be set
        // when onCreateView runs, since initWindowZxing dereferences it at once.
        initWindowZxing();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    protected void initWindowZxing() {
        Log.d(TAG, "initWindowZxing: ");
        // 获取WindowManager对象
        mWindowManagerZxing = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);

        mWMParamsZxing = new WindowManager.LayoutParams();
        // The flags field is assigned rather than OR-ed, so in full-screen mode FLAG_FULLSCREEN is
        // the only flag; the default LayoutParams fill the whole window.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsZxing.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsZxing.format = PixelFormat.RGBA_8888;
        // 新建悬浮窗控件
        mWMViewZxing = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_zxing, null);
        mWMBtnBackZxing = (Button) mWMViewZxing.findViewById(R.id.btnTopBack);
        mWMBtnBackZxing.setOnClickListener((View v) -> {
            openOrCloseWindowZxing();
        });
        mWMViewZxing.findViewById(R.id.layoutTopBack).setOnClickListener((View v) -> {
            openOrCloseWindowZxing();
        });
        mWMBtnConfrimZxing = (TextView) mWMViewZxing.findViewById(R.id.btnTopOther);
        mWMBtnConfrimZxing.setVisibility(View.GONE);
        mWMTvTitleZxing = (TextView) mWMViewZxing.findViewById(R.id.tvTitle);
        mWMTvTitleZxing.setText("扫一扫");
        cameraPreview = (CameraPreview) mWMViewZxing.findViewById(R.id.cameraPreview);
        scanView = (ScanView) mWMViewZxing.findViewById(R.id.scanView);
        // Runs once while the overlay is built, and again on every open, so the scan frame is set
        // up and camera permission is requested each time.
        initScan();

        playBeep = true;
        AudioManager audioService = (AudioManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off, but
        // vibrate stays on. With playBeep false, initBeepSound creates no SoundPool.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

        viewSearch = mWMViewZxing.findViewById(R.id.viewSearch);
        mBtnSearch = mWMViewZxing.findViewById(R.id.btnSearch);
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mEtBody is assigned further down, but this listener only reads it when clicked,
                // by which time it is set. Empty input shows a prompt and leaves the overlay open.
                if (TextUtils.isEmpty(mEtBody.getText().toString())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
                    return;
                }
                // The overlay is open whenever this button can be tapped, so the toggle closes it.
                // Typed text then goes straight to scanResult and skips the network analysis in
                // handResult.
                openOrCloseWindowZxing();
                scanResult(mEtBody.getText().toString());
            }
        });

        btnLookGoods = (TextView) mWMViewZxing.findViewById(R.id.btnLookGoods);

        btnLookGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
                //查看原件
                onClickLookGoods();
            }
        });

        mEtBody = mWMViewZxing.findViewById(R.id.etBody);
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on Enter key-up. Empty input returns
                // false so the editor handles the event as usual; every other case returns true
                // and consumes it, even when no search ran.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    if (TextUtils.isEmpty(mEtBody.getText().toString())) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
                        return false;
                    }
                    openOrCloseWindowZxing();
                    scanResult(mEtBody.getText().toString());
                }
                return true;
            }
        });
    }

    protected void initScan(CameraPreview cameraPreview, ScanView scanView) {
        Log.d(TAG, "initScan: ");
        // Without both views nothing is configured and no permission is requested.
        if (cameraPreview == null || scanView == null) return;
        // Caps the scan frame at 300dp, converted to pixels for this screen.
        scanView.setMaxSize(ScreenUtils.dip2px(300));
        scanView.setCornerColor(Color.WHITE);
        scanView.setLineColor(Color.WHITE);
        // The scanner is attached to the views first; initCamera then asks for camera permission
        // and starts scanning only if it is granted.
        setZBar(cameraPreview, scanView);
        initCamera();
        Log.d(TAG, "initScan: enter this line  1");
    }

    private void initScan() {
        // Looks the views up again if either field is null, so the public initScan overload always
        // gets the overlay's own views when they exist.
        if (cameraPreview == null) {
            cameraPreview = (CameraPreview) mWMViewZxing.findViewById(R.id.cameraPreview);
            Log.d(TAG, "initScan: enter this line 2");
        }
        if (scanView == null) {
            scanView = (ScanView) mWMViewZxing.findViewById(R.id.scanView);
        }
        Log.d(TAG, "initScan: enter this line");
        initScan(cameraPreview, scanView);
    }

    protected void openOrCloseWindowZxing() {
        openOrCloseWindowZxing(false);
    }

    protected void openOrCloseWindowZxing(boolean showSearch) {
        openOrCloseWindowZxing(showSearch, false);
    }

    /**
     * Toggles the overlay. When it is showing, it is closed and the two flags are ignored.
     * Otherwise the search panel and look-goods button are shown or hidden per call, the view is
     * added and scanning restarts. A failure in addView is only logged, and the flag is flipped
     * either way.
     */
    protected void openOrCloseWindowZxing(boolean showSearch, boolean showLookGoods) {
        // If the window manager was never obtained, the call does nothing.
        if (mWindowManagerZxing != null) {
            if (mIsWMShowZxing) {
                Log.d(TAG, "openOrCloseWindowZxing: enter this line 1");
                closeZxingWindow();
            } else {
                Log.d(TAG, "openOrCloseWindowZxing: enter this line 2");
                if (showSearch) {
                    viewSearch.setVisibility(View.VISIBLE);
                } else {
                    viewSearch.setVisibility(View.GONE);
                }
                if (showLookGoods) {
                    btnLookGoods.setVisibility(View.VISIBLE);
                } else {
                    btnLookGoods.setVisibility(View.GONE);
                }

                try {
                    mWindowManagerZxing.addView(mWMViewZxing, mWMParamsZxing);
                    initScan();
                    Log.d(TAG, "openOrCloseWindowZxing: enter this line 3");
                } catch (Exception e) {
                    Log.i("扫描条码", e.getMessage());
                }
                mIsWMShowZxing = !mIsWMShowZxing;
            }
        }
    }

    /**
     * Returns true whenever the overlay was marked as showing, even if removing it threw, and
     * false when there was nothing to close. stopScan runs before the view is detached.
     */
    public boolean closeZxingWindow() {
        if (mIsWMShowZxing) {
            try {
                stopScan();
                mWindowManagerZxing.removeView(mWMViewZxing);
                // The flag is cleared only after removeView returns, so a failed removal leaves it
                // true.
                mIsWMShowZxing = !mIsWMShowZxing;
            } catch (Exception e) {
                LogUtil.printGlobalLog(e.getMessage());
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*** 当activity结束时执行 ***/
    @Override
    public void onDestroy() {
        // Errors during cleanup are swallowed, so super.onDestroy always runs.
        try{
            if (inactivityTimer != null) {
                inactivityTimer.shutdown();
            }

            if (soundPool != null) {
                soundPool.release();
                // Nulled after release, so a later initBeepSound call would build a new pool
                // instead of reusing a released one.
                soundPool = null;
            }
        }catch (Exception e){}

        super.onDestroy();
    }

    /**
     * Empty hook; this class never draws a viewfinder itself.
     */
    public void drawViewfinder() {

    }

    public Handler getHandler() {
        return null;
    }

    /**
     * Only the decoded text is used; the barcode bitmap is ignored.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        String result = obj.getText();
        handResult(result);
    }

    /**
     * A null result would throw at equals. An empty string only beeps and vibrates, and the
     * overlay stays open.
     */
    private void handResult(String result) {
        playBeepSoundAndVibrate();
        if (result.equals("")) {

        } else {
            scanResultString = result;
            // The overlay is open while a scan is running, so the toggle closes it before any
            // request goes out.
            openOrCloseWindowZxing();
            //如果是溯源结果，先判断溯源地址
            if (NetUtils.check2BarcodeUrl(result)) {
                mHttpType = HTTP_2_BARCODE_RESULT;
                // Trace URLs are fetched with a query appended, for example "X" becomes
                // "X?origin=1"; the reply is handled under HTTP_2_BARCODE_RESULT.
                mBaseFragmentActivity.requestGet(result + "?origin=1", true);
                //如果是溯源登录，先判断溯源登录地址
            } else if (NetUtils.check2BarcodeLoginUrl(result)) {
                // Trace-login URLs skip the network and go straight to the subclass.
                scanResult(scanResultString);
            } else {
                mHttpType = HTTP_2_BARCODE_RESULT_ANALYTIC;
                HashMap<String, Object> mapBody = new HashMap<>();
                mapBody.put("code", result);
                // Any other code is posted as {"code": result} for analysis; both the reply and
                // the error path fall back to scanResultString.
                mBaseFragmentActivity.request(mapBody, UrlType.GOODS_2CODE_ANALYTIC, "分析二维码");
            }
        }
    }

    @Override
    public void onUploadFinish(String result) {
        super.onUploadFinish(result);
        switch (mHttpType) {
            case HTTP_2_BARCODE_RESULT:
                // The reply is read as a flat string map. If it can't be parsed or has no "url"
                // key, nothing reaches scanResult.
                HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (map != null && map.containsKey("url")) {
                    String url = map.get("url");
                    // The final text comes from NetUtils.getBarcodeResult applied to the returned
                    // url, not from the url itself.
                    String barcodeResult = NetUtils.getBarcodeResult(url);
                    scanResult(barcodeResult);
                }
                break;
            case HTTP_2_BARCODE_RESULT_ANALYTIC:
                http2BarcodeResultAnalytic(result);
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        super.onUploadFinishError();
        // Only a failed analysis falls back to the raw scan; a failed trace lookup delivers
        // nothing to scanResult.
        switch (mHttpType) {
            case HTTP_2_BARCODE_RESULT_ANALYTIC:
                scanResult(scanResultString);
                break;
        }
    }

    private void http2BarcodeResultAnalytic(String result) {
        HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {
        }.getType());
        if (map != null) {
            if (map.containsKey("url")) {
                Object urlCode = map.get("url");
                // A non-empty url wins. A missing key, a null or an empty value, for example
                // {"url":""}, falls through to the raw scanned text below.
                if (urlCode != null && !"".equals(urlCode)) {
                    scanResult(urlCode.toString());
                    return;
                }
            }
        }
        scanResult(scanResultString);
    }

    /**
     * Empty hook that subclasses override; it receives the final text from scanning, the search
     * box or a lookup reply.
     */
    public void scanResult(String result) {
    }

    protected void onClickLookGoods() {

    }

    @Override
    public void onScanResult(String s) {
        // Scanner callback; sends the text through the same beep, close and lookup path as
        // handleDecode.
        handResult(s);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private Disposable disposable;

    protected void initCamera() {
        try {
            // Repeated initScan calls would otherwise leave older permission subscriptions active,
            // each able to start the scan.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = (new RxPermissions(getActivity()))
                    .requestEach(Manifest.permission.CAMERA) // ask single or multiple permission once
                    .subscribe(permission -> {
                        // requestEach emits once per requested permission; only CAMERA is
                        // requested here, so this runs once per call.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            startScan();
                            Log.d(TAG, "initCamera: enter this line 1");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, "initCamera: enter this line 3");
                            MyToastUtils.showToast("请打开相机权限");
                        }
                    }, e -> {
                        Log.d(TAG, "initCamera: enter this line 4");
                        e.printStackTrace();
                        // An error in the permission stream closes the whole fragment, not only
                        // the overlay.
                        closeFragment();
                    });
        } catch (RuntimeException e) {
            // Runtime exceptions thrown while setting up the request are logged and not rethrown.
            LogUtil.printGlobalLog("相机2 = " + e.toString());
        }
    }

    protected void initBeepSound() {
        if (playBeep && soundPool == null) {
            // At most 10 streams on the music stream. The pool is made once and only when playBeep
            // was true at the time of the call.
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep) {
            if (soundPool != null) {
                // The beep resource is loaded again on every scan, and play is called straight
                // after load with the returned id.
                int soundId = soundPool.load(mBaseFragmentActivity, R.raw.beep, 0);
                soundPool.play(soundId, 2.0f, 2.0f, 0, 0, 1);
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) mBaseFragmentActivity
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms, on every handled result, including an empty
            // one.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    // 语音对象
    private SpeechRecognizer mIat;

    protected void initSpeech() {
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(mBaseFragmentActivity, mInitListener);
        // 设置参数
        setParam();

        // 初始化听写Dialog
        mIatDialog = new MySpeechDialog(mBaseFragmentActivity);
    }

    protected void onSpeech() {
        // Both null checks make onSpeech do nothing when initSpeech has not run.
        if (mIat != null) {
            // 开始听写
            mIat.startListening(mRecoListener);
        }
        if (mIatDialog != null) {
            // 显示听写Dialog
            mIatDialog.show();
        }
    }


    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                mBaseFragmentActivity.showToast("初始化失败，错误码：" + code);
            }
        }
    };


    /**
     * 听写Dialog监听器。
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            mBaseFragmentActivity.showToast(error.getPlainDescription(true));
        }

    };

    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        // mandarin
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // vad_bos
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // vad_eos
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        // asr_ptt
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
    }

    private void printResult(RecognizerResult results) {
        String text = parseIatResult(results.getResultString());
        onSpeechResult(text);
    }

    MySpeechDialog mIatDialog;
    /**
     * 听写监听器
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {
        //听写结果回调接口(返回Json格式结果)
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d("Result:", results.getResultString());
            //获得听写结果
            String text = parseIatResult(results.getResultString()).replaceAll(" ", "");
            onSpeechResult(text);
        }

        //会话发生错误回调接口
        public void onError(SpeechError error) {
            // No speech heard gets a friendlier message.
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                mBaseFragmentActivity.showToast("您好像没说话哦");
            } else {
                mBaseFragmentActivity.showToast(error.getPlainDescription(true));
            }
        }

        //开始录音
        public void onBeginOfSpeech() {
            Log.d("onBeginOfSpeech:", "onBeginOfSpeech");
        }

        //结束录音
        public void onEndOfSpeech() {
            Log.d("onEndOfSpeech:", "onEndOfSpeech");
            // The dialog shown by onSpeech is closed when recording ends, not when results arrive.
            if (mIatDialog != null) {
                mIatDialog.dismiss();
            }
        }

        //扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.d("onEvent:", "eventType:" + eventType);
        }

        public void onVolumeChanged(int v, byte[] data) {
            if (mIatDialog != null) {
                // Forwards each volume level to the dialog's display.
                mIatDialog.setVolumeBackground(v);
            }
        }
    };

    /**
     * Joins the first candidate word of each "ws" entry; for example
     * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"cd"}]}]} gives "abcd".
     */
    String parseIatResult(String json) {
        LogUtil.d(getName(), json);
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");

            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret.toString();
    }


    /**
     * Empty hook for subclasses; receives the text parsed from speech recognition.
     */
    protected void onSpeechResult(String result) {

    }
}
