/*
 * Runs a multi-step captcha check on Android through one shared instance that callers reach with
 * getInstance. getGeetest resets per-run state and starts a chain of AsyncTasks, Check2Task,
 * TypeServerTask, PhpServerTask and AjaxServerTask, each calling the per-run GT3Geetest object on
 * a worker thread. Back on the main thread, each task copies what it needs into fields and starts
 * the next task. The chain ends in a validate JSON handed to the listener, a CaptchaDialog, or an
 * error code plus a statistics JSON from getGeetestStatisticsJson. The noError flag gates every
 * handler, so cancelAllTask or one failed step stops the rest. A Timer runs TimeoutTask unless a
 * finishing or failing step cancels it first.
 */
package com.geetest.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.geetest.sdk.hooklistener.ActivityLifecycleHook;
import com.geetest.sdk.hooklistener.CallbackCanceller;
import com.geetest.sdk.hooklistener.GeetestStatistics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the one shared instance through getInstance. Each getGeetest call resets the
 * instance fields, and the task chain fills them in again.
 */
public class GT3GeetestUtils {
    /**
     * Used only as the log tag for the raw step results printed by the task handlers.
     */
    private static final String TAG = "Timessss";
    /**
     * Kept in a field so that cancelAllTask can reach the first task of the chain, like the other
     * task fields.
     */
    private Check2Task mGtAppDlgTask;
    /**
     * cancelAllTask cancels this task while it is running.
     */
    JsonValidateTask mGtAppValidateTask;
    private AjaxServerTask gtDlgTask;
    private TypeServerTask gttypeDlgTask;
    private PhpServerTask gtphpDlgTask;
    private ValidateResultTask gtOneValidateTask; // 动态验证
    // 超时计时器
    Timer timer;
    /**
     * Given in milliseconds, with a default of 10,000. It is read only when getGeetest schedules
     * the timer, so a change affects the next run and not one already in progress.
     */
    int timeout = 10 * 1000;
    /**
     * Applied to an existing dialog by setDialogTouch, with a default of true.
     */
    boolean isCancele = true;
    // 对话框
    CaptchaDialog dialog;
    // static 实例
    private static GT3GeetestUtils gt3SingleLenton = null;
    // 错误处理
    boolean isError = false;
    /**
     * Stays true while the current run may go on. Every step handler checks it before using its
     * result. cancelAllTask and any failed step clear it, and getGeetest sets it again. Errors
     * reach the listener only while isError is also false.
     */
    boolean noError = true;
    // 是否使用自定义的Api1 json
    private boolean isOnto = false;
    // Api1的json数据
    JSONObject onejson;
    /**
     * Static, so it is shared beyond this instance. getGeetest sets it and cancelUtils nulls it,
     * which is why every callback site checks it for null first.
     */
    static GT3GeetestListener gtListener;
    /**
     * Recreated by each getGeetest call. After each step, its getters supply gt, challenge,
     * servers, result, slide and validate to the fields below.
     */
    private GT3Geetest captcha;
    /**
     * Holds per-step status strings, "1" for passed and "0" for failed, which
     * getGeetestStatisticsJson turns into the report. A new one is made for every run.
     */
    GeetestStatistics geetestStatisticsbean;

    // 参数
    private String result;
    /**
     * gt and challenge are copied from captcha once the first request succeeds. They are passed to
     * CaptchaDialog and used in every validate payload.
     */
    private String gt;
    private String challenge;
    /**
     * Filled from DeviceInfoCache at the start of a run and sent with the ajax request.
     */
    private String senMsg;
    /**
     * Set only on the ajax "success" path. ValidateResultTask reads it when it builds its POST.
     */
    private String validate;
    /**
     * api_server and static_servers come from the php step and are passed only to CaptchaDialog.
     */
    private String api_server;
    /**
     * Filled from the ajax step. The result string opens the dialog when slide contains it as a
     * substring.
     */
    private String slide;
    private String static_servers;
    /**
     * Read from ActivityLifecycleHook at the start of a run and sent with the ajax request.
     */
    private String getLight;
    /**
     * Maps each key of data.aspect_radio from the type step to its integer. The value stored under
     * the ajax result becomes the dialog's layout key. For example, if aspect_radio held {"x":3}
     * and the result were "x", openGtTest would receive 3.
     */
    private Map<String, Integer> maps = new HashMap<String, Integer>();
    /**
     * Holds the context given to getGeetest, used to build the dialog. cancelUtils nulls it, and
     * then openGtTest does nothing.
     */
    Context dialogContext = null;
    /**
     * Holds the application context rather than the caller's, so the long-lived instance never
     * keeps an Activity alive.
     */
    private Context gtContext;

    /**
     * Only the first call constructs the instance, so later contexts are used just for the
     * preferences lookup. Every call makes sure a random UUID is stored under "uuid" in the
     * "mydata" preferences.
     */
    public static GT3GeetestUtils getInstance(Context context) {
        synchronized (GT3GeetestUtils.class) {
            if (null == gt3SingleLenton) {
                synchronized (GT3GeetestUtils.class) {
                    if (null == gt3SingleLenton) {
                        gt3SingleLenton = new GT3GeetestUtils(context);
                    }
                }
            }
            // "unknown" is the marker for no stored id. Once a UUID is written it is never
            // replaced here, and commit writes it synchronously before the method returns.
            SharedPreferences preferences = context
                    .getSharedPreferences("mydata", Context.MODE_PRIVATE);
            String uuid = preferences.getString("uuid", "unknown");
            if ("unknown".equals(uuid)) {
                preferences.edit()
                        .putString("uuid", UUID.randomUUID().toString())
                        .commit();
            }
            return gt3SingleLenton;
        }
    }

    /**
     * Casting the application context to Application is what lets the lifecycle hook be
     * registered.
     */
    public GT3GeetestUtils(Context context) {
        gtContext = context.getApplicationContext();
        // Activity生命周期监听
        Application application = (Application) context.getApplicationContext();
        // The hook and DeviceInfoCache start collecting from construction onward. getGeetest reads
        // their values and then calls removeCallback, which unregisters and stops them. Within
        // this class only the constructor registers them, and getInstance runs it once.
        application
                .registerActivityLifecycleCallbacks(ActivityLifecycleHook.getInstance());
        DeviceInfoCache.getInstance(context.getApplicationContext()).start();
    }

    /**
     * 取消所有任务
     */
    public void cancelAllTask() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // Clearing this also stops the chain for a step whose background work has already
        // finished, because each step handler checks noError first.
        noError = false;
        // 关闭dialog
        dismissDialog();

        // Only tasks in the RUNNING state are cancelled. A task that has already finished is left
        // alone, since its handler has either run or will be stopped by noError.
        if (mGtAppDlgTask != null && !mGtAppDlgTask.isCancelled()
                && mGtAppDlgTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGtAppDlgTask.cancel(true);
        }
        if (gttypeDlgTask != null && !gttypeDlgTask.isCancelled()
                && gttypeDlgTask.getStatus() == AsyncTask.Status.RUNNING) {
            gttypeDlgTask.cancel(true);
        }
        if (gtphpDlgTask != null && !gtphpDlgTask.isCancelled()
                && gtphpDlgTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtphpDlgTask.cancel(true);
        }
        if (gtDlgTask != null && !gtDlgTask.isCancelled()
                && gtDlgTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtDlgTask.cancel(true);
        }
        if (mGtAppValidateTask != null && !mGtAppValidateTask.isCancelled()
                && mGtAppValidateTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGtAppValidateTask.cancel(true);
        }
        if (gtOneValidateTask != null && !gtOneValidateTask.isCancelled()
                && gtOneValidateTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtOneValidateTask.cancel(true);
        }
        if (gtDownTimeValidateTask != null
                && !gtDownTimeValidateTask.isCancelled()
                && gtDownTimeValidateTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtDownTimeValidateTask.cancel(true);
        }
    }

    /**
     * 设置Api1json数据
     * @param params 业务数据
     */
    public void gtSetApi1Json(JSONObject params) {
        // isOnto is set before the JSON is stored. Nothing in this class clears it, so every later
        // Check2Task on this instance sends onejson instead of the listener's headers.
        getISonto();
        setISonto(params);
    }

    /**
     * 设置超时时间
     * @param timeout 超时时间（毫秒）
     */
    public void setTimeout(int timeout) {
        // Takes effect at the next getGeetest call, because an existing timer keeps the delay it
        // was scheduled with.
        this.timeout = timeout;
    }

    /**
     * 点击其他区域是否隐藏dialog
     * @param dialogTouch 是否可触碰
     */
    public void setDialogTouch(boolean dialogTouch) {
        // A dialog that already exists is updated at once.
        this.isCancele = dialogTouch;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancele);
        }
    }

    /**
     * Starts a new run. Everything from a previous run is cancelled first, so only one chain is
     * active at a time.
     */
    public void getGeetest(final Context context, String captchaUrl,
                           String validateUrl, final GT3GeetestListener listener) {
        gtListener = listener;
        isError = false;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // This must come before noError is set to true, because cancelAllTask clears noError. In
        // the reverse order, the new run would start out stopped.
        cancelAllTask();
        noError = true;
        dialogContext = context;
        // 点击验证按钮，调用api1的url
        captcha = new GT3Geetest(context, captchaUrl, validateUrl);
        geetestStatisticsbean = new GeetestStatistics();
        // Both values are read before removeCallback, which resets the hook and stops the device
        // cache.
        getLight = ActivityLifecycleHook.getInstance().getLight();
        senMsg = DeviceInfoCache.getInstance(context).getInfo();
        removeCallback();
        // 超时计时
        timer = new Timer();
        TimeoutTask timeoutTask = new TimeoutTask(this);
        // The first run of TimeoutTask comes after timeout milliseconds, and it then repeats every
        // millisecond until the timer is cancelled. Every finishing or failing handler cancels the
        // timer.
        timer.schedule(timeoutTask, timeout, 1);
        // Sets GT3Geetest's own timeout to a fixed 10,000 ms, separate from this.timeout.
        captcha.setTimeout(10000);
        captcha.setGeetestListener(new GeetestListenerAdapter(this));
        // The run continues only through the onPostExecute chain that this task starts.
        mGtAppDlgTask = new Check2Task();
        mGtAppDlgTask.execute();
    }

    /**
     * 标记使用自定义的Api1 json
     */
    public void getISonto() {
        // Only sets the flag. setISonto supplies the JSON that Check2Task will then send.
        isOnto = true;
    }

    /**
     * 接受用户修改的json
     * @param params 业务数据
     */
    public void setISonto(JSONObject params) {
        onejson = params;
    }

    /**
     * 取消回调
     */
    public void cancelCallBack() {
        // Delegates to CallbackCanceller for the application context, and touches none of this
        // class's state.
        CallbackCanceller.getInstance(gtContext).cancel();
    }

    /**
     * 打开验证dialog
     * @param key 宽高比
     */
    private void openGtTest(int key) {
        // A dialog is built only while the run is healthy and a context is present. An already
        // opened dialog is kept, so repeated calls don't stack dialogs.
        if (noError && !isError && dialogContext != null) {
            if (dialog != null && dialog.opened) {
                return;
            }
            dialog = new CaptchaDialog(dialogContext, gt, challenge,
                    api_server, static_servers, result, slide, key);
            // 点击返回键的处理
            dialog.setOnCancelListener(new CancelListener(this));
            // 监听Dialog上的返回Key
            dialog.setOnKeyListener(new KeyListener(this));
            // dialog的状态回调
            dialog.setGtListener(new DialogListener(this));
        }
    }

    /**
     * dismiss dialog
     */
    public void dismissDialog() {
        // Dismisses only a dialog that is showing. cancelAllTask and JsonValidateTask both rely on
        // this to be harmless when no dialog exists.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 得到MD5
    public static String md5(String string) {
        // Null or empty input gives "" instead of a digest. The fallback paths call this with the
        // challenge.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending. For example, byte -1
                // becomes 255, giving "ff" instead of "ffffffff".
                String temp = Integer.toHexString(b & 0xff);
                // Single-digit values are zero-padded, so byte 10 gives "0a". The result always
                // has two hex digits per byte, 32 characters in all.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 将sdk启动的时候的初始数据发送给客户
    public JSONObject getGeetestStatisticsJson(String msg) {

        JSONObject stjson = new JSONObject();
        try {
            // Ajax runs only after the type and php steps have passed, so an ajax status of "1"
            // shows that both passed. Their flags are raised in case they were left at "0".
            if ("1".equals(geetestStatisticsbean.getAjaxStatus())
                    && "0".equals(geetestStatisticsbean.getTypeStatus())
                    && "0".equals(geetestStatisticsbean.getGetStatus())) {
                // 两个接口都成功
                geetestStatisticsbean.setGetStatus("1");
                geetestStatisticsbean.setTypeStatus("1");
            }
            // A result of "success" marks the result status as well.
            if ("success".equals(geetestStatisticsbean.getResult())) {
                geetestStatisticsbean.setResultStatus("1");
            }

            // a1
            if (!"0".equals(geetestStatisticsbean.getApi1Status())) {
                // gt, challenge and success are reported only when the first request did not fail.
                stjson.put("gt", geetestStatisticsbean.getGt());
                stjson.put("challenge", geetestStatisticsbean.getChallenge());
                stjson.put("success", geetestStatisticsbean.getSuccess());
            }
            // The first request's status is always written.
            stjson.put("a1", geetestStatisticsbean.getApi1Status());

            // type
            if (!"0".equals(geetestStatisticsbean.getApi1Status())) {
                // Each nested key is written only if the step before it is not "0", so the first
                // failed step is the last key present. For example, a1=1 with t=0 leaves out g, a,
                // r and re.
                stjson.put("t", geetestStatisticsbean.getTypeStatus());
                if (!"0".equals(geetestStatisticsbean.getTypeStatus())) {
                    // aspect_radio  g
                    stjson.put("g", geetestStatisticsbean.getGetStatus());
                    if (!"0".equals(geetestStatisticsbean.getGetStatus())) {
                        // first  a
                        stjson.put("a", geetestStatisticsbean.getAjaxStatus());
                        if (!"0".equals(geetestStatisticsbean.getAjaxStatus())) {
                            // two  r
                            stjson.put("r", geetestStatisticsbean.getResultStatus());
                            if (!"0".equals(geetestStatisticsbean.getResultStatus())) {
                                //  res  re
                                stjson.put("re",
                                        geetestStatisticsbean.getResult());
                            }
                        }
                    }
                }
            }

            // os,mo,ver
            stjson.put("os", "android");
            if (android.os.Build.BRAND != null && android.os.Build.BRAND + android.os.Build.MODEL != null) {
                stjson.put("mo",android.os.Build.MODEL);
            }else {
                stjson.put("mo", "null");
            }

            if (Build.VERSION.RELEASE != null) {
                stjson.put("ver",android.os.Build.VERSION.RELEASE);
            }else {
                stjson.put("ver", "null");
            }

            // 网络类型
            String stype = new NetworkInfoHelper().getNetworkType(gtContext);
            // Reports the network type found by NetworkInfoHelper for the application context.
            stjson.put("net", stype);

            // 错误或者downtime

            if(!("".equals(msg))&&!("DownTime".equals(msg))){
                // "" comes from the ajax success path and "DownTime" from the fallback path.
                // Neither is an error, so only real codes such as "205" are written.
                stjson.put("error", msg);
            }

            // release  vendor time vendor
            PackageManager pm = gtContext.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // Reads this app's own package info with no flags.
                packageInfo = pm.getPackageInfo(gtContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A versionCode of 0 is written as the number 0, and any other value as a string. For
            // example, 12 gives build "12" and release "12.0".
            stjson.put("build", packageInfo.versionCode == 0 ? 0 : packageInfo.versionCode + "");
            stjson.put("release", packageInfo.versionCode == 0 ? 0 : packageInfo.versionCode + ".0");
            // The app's package name is sent as vendor.
            stjson.put("vendor", packageInfo.packageName);
            // Wall-clock time in milliseconds, sent as a string.
            stjson.put("time", System.currentTimeMillis() + "");

            // From API 23 on, READ_PHONE_STATE is a runtime permission, so it is checked before
            // getDeviceId is called. Without it, "unknown" is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                /*
                 * 判断是否动态获取了READ_PHONE_STATE权限
                 */
                if (ContextCompat.checkSelfPermission(gtContext,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    stjson.put("imei", "unknown");
                } else {
                    TelephonyManager tm = (TelephonyManager) gtContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        stjson.put("imei", tm.getDeviceId() != null ? tm
                                .getDeviceId() : "unknown");
                    } else {
                        stjson.put("imei", "unknown");
                    }
                }
            } else {
                // Below API 23 the permission is granted at install time if it is declared, so no
                // runtime check is made.
                TelephonyManager tm = (TelephonyManager) gtContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    stjson.put("imei", tm.getDeviceId() != null ? tm
                            .getDeviceId() : "unknown");
                } else {
                    stjson.put("imei", "unknown");
                }
            }
            // Reports the version constant kept in GT3GainIp.
            stjson.put("gt3", GT3GainIp.gt3_version);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws JSONException, whatever was added before it is still returned.
        return stjson;
    }

    /**
     * Activity生命周期回调取消
     */
    public void removeCallback() {
        // Undoes what the constructor registered. getGeetest calls this after reading the
        // collected values.
        Application application = (Application) gtContext
                .getApplicationContext();
        application
                .unregisterActivityLifecycleCallbacks(ActivityLifecycleHook.getInstance());
        ActivityLifecycleHook.getInstance().reset();
        DeviceInfoCache.getInstance(gtContext.getApplicationContext())
                .stop();
    }

    /**
     * 更新dialog布局
     */
    public void changeDialogLayout() {
        // Forwards to the current dialog and does nothing when there is none.
        if (dialog != null) {
            dialog.changeLayout();
        }
    }

    /**
     * 取消工具类，销毁上下文context
     */
    public void cancelUtils() {
        // With the static listener and the context cleared, later callbacks become no-ops and
        // openGtTest builds nothing. The dialog is dismissed before release, and the field is
        // nulled so that the next dialog is a new one.
        gtListener = null;
        dialogContext = null;
        dismissDialog();
        if (dialog != null) {
            dialog.release();
        }
        dialog = null;
    }

    // 二次异步，验证是否成功
    private class ValidateResultTask extends
            AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // This runs on the worker thread, so gt3DialogReady below is called off the main
            // thread.
            return doValidate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onResult(result);
        }

        protected String doValidate(String... params) {
            if (isCancelled()) {
                return null;
            }
            if (gtListener != null) {
                gtListener.gt3DialogReady();
            }
            String result = "";
            try {
                Map<String, String> validateParams = new HashMap<>();
                // Uses the challenge field and the validate field set by the ajax step. The
                // seccode is validate followed by the fixed suffix "|jordan".
                validateParams.put("geetest_challenge", challenge);
                validateParams.put("geetest_validate", validate);
                validateParams.put("geetest_seccode", validate + "|jordan");

                Map<String, String> customParams = null;
                if (gtListener != null) {
                    customParams = gtListener.gt3SecondResult();
                }
                // Custom entries are added after the defaults, so a custom key with the same name
                // replaces the default value.
                if (customParams != null) {
                    Set<String> keySet = customParams.keySet();
                    for (String key : keySet) {
                        validateParams.put(key, customParams.get(key));
                    }
                }
                // Any exception, including a failed POST, turns into the string "invalid result",
                // which is still passed to gt3DialogSuccessResult.
                result = captcha.submitPostData(validateParams, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                result = "invalid result";
            }
            return result;
        }

        protected void onResult(String result) {
            // Runs on the main thread once the POST returns, and ends the timeout before the raw
            // response goes to the listener.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            // 返回此时的结果
            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(result);
            }
        }
    }

    class JsonValidateTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return doValidate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onResult(result);
        }

        protected String doValidate(String... params) {
            if (isCancelled()) {
                return null;
            }
            String result = "";
            try {
                // params[0] must be a JSON string holding all three geetest keys. A missing key
                // throws JSONException, which leads to "invalid result".
                JSONObject json = new JSONObject(params[0]);
                Map<String, String> validateParams = new HashMap<>();
                validateParams.put("geetest_challenge",
                        json.getString("geetest_challenge"));
                validateParams.put("geetest_validate",
                        json.getString("geetest_validate"));
                validateParams.put("geetest_seccode",
                        json.getString("geetest_seccode"));

                Map<String, String> customParams = null;
                if (gtListener != null) {
                    customParams = gtListener.gt3SecondResult();
                }
                if (customParams != null) {
                    Set<String> keySet = customParams.keySet();
                    for (String key : keySet) {
                        validateParams.put(key, customParams.get(key));
                    }
                }
                result = captcha.submitPostData(validateParams, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                result = "invalid result";
            }
            return result;
        }

        protected void onResult(String result) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            // This task closes the dialog itself before reporting, unlike the other two validate
            // tasks.
            dismissDialog();

            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(result);
            }
        }
    }

    /**
     * Holds the fallback-mode submit task, so that cancelAllTask can cancel it.
     */
    private ChallengeValidateTask gtDownTimeValidateTask; // 宕机模式,一次验证

    private class ChallengeValidateTask extends
            AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return doValidate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onResult(result);
        }

        protected String doValidate(String... params) {
            if (isCancelled()) {
                return null;
            }
            if (gtListener != null) {
                gtListener.gt3DialogReady();
            }
            String result = "";
            try {
                Map<String, String> validateParams = new HashMap<String, String>();
                // This local validate hides the field. It is recomputed as the MD5 of the
                // challenge, the same value handleCheck2Result gave the listener, so the POST
                // matches that JSON.
                String validate = md5(challenge);

                validateParams.put("geetest_challenge", challenge);
                validateParams.put("geetest_validate", validate);
                validateParams.put("geetest_seccode", validate + "|jordan");

                Map<String, String> customParams = null;
                if (gtListener != null) {
                    customParams = gtListener.gt3SecondResult();
                }
                if (customParams != null) {
                    Set<String> keySet = customParams.keySet();
                    for (String key : keySet) {
                        validateParams.put(key, customParams.get(key));
                    }
                }
                result = captcha.submitPostData(validateParams, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                result = "invalid result";
            }
            return result;
        }

        protected void onResult(String result) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            // 返回此时的结果
            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(result);
            }
        }
    }

    // 初始化捕获任务：获取验证参数任务
    private class Check2Task extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            return fetchCheck2(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleCheck2Result(result);
        }

        /**
         * The listener's headers are always fetched, but with isOnto set the custom JSON is sent
         * instead and the headers are not used. Each case calls a different check2Server overload.
         */
        protected JSONObject fetchCheck2(Void... params) {
            if (isCancelled()) {
                return null;
            }
            // 请求api1
            Map<String, String> cusMap = null;
            if (gtListener != null) {
                cusMap = gtListener.gt3captchaHeaders();
            }
            if (isOnto) {
                return captcha.check2Server(onejson);
            }
            return captcha.check2Server(cusMap);
        }

        protected void handleCheck2Result(JSONObject result) {
            // gt3FirstResult below gets the raw result even when it is null. All further handling
            // happens only when a listener is present.
            Log.i(TAG, "api1数据:" + result);
            if (gtListener != null) {
                gtListener.gt3FirstResult(result);
                if (result != null && noError) {
                    geetestStatisticsbean.setApi1Status("1");

                    geetestStatisticsbean.setGt(captcha.getGt());
                    geetestStatisticsbean
                            .setChallenge(captcha.getChallenge());
                    geetestStatisticsbean.setSuccess(captcha.getSuccess()
                            + "");

                    gt = captcha.getGt();
                    challenge = captcha.getChallenge();

                    // A success flag moves on to the type step. Any other value takes the local
                    // fallback, which needs no further requests before the result is reported.
                    if (captcha.getSuccess()) {
                        // 成功模式
                        gttypeDlgTask = new TypeServerTask();
                        gttypeDlgTask.execute();
                    } else {
                        // 宕机模式
                        if (timer != null) {
                            // The run ends here, so the timeout is cancelled.
                            timer.cancel();
                            timer.purge();
                        }
                        // 调用本地验证方式
                        JSONObject jsonObject = new JSONObject();
                        // With a null or empty challenge, md5 returns "" and the seccode becomes
                        // just "|jordan".
                        String validate = md5(challenge);

                        try {
                            jsonObject.put("geetest_challenge", challenge);
                            jsonObject.put("geetest_validate", validate);
                            jsonObject.put("geetest_seccode", validate
                                    + "|jordan");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 返回此时的结果
                        if (gtListener != null) {
                            // In custom mode the listener receives the JSON with true and does its
                            // own submission. Otherwise this class posts it through
                            // ChallengeValidateTask.
                            if (gtListener.gt3SetIsCustom()) {
                                gtListener.gt3GetDialogResult(true, jsonObject
                                        + "");
                            } else {
                                gtListener.gt3GetDialogResult(jsonObject + "");
                                gtDownTimeValidateTask = new ChallengeValidateTask();
                                gtDownTimeValidateTask.execute();
                            }
                            // "DownTime" keeps the error key out of the statistics JSON.
                            gtListener
                                    .gt3GeetestStatisticsJson(getGeetestStatisticsJson("DownTime"));
                        }
                    }
                } else {
                    // A null result or a stopped run ends the chain here, and the timeout is
                    // cancelled.
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    noError = false;

                    if (gtListener != null && !isError) {
                        // Code "205" and a "0" status for the first request are reported only when
                        // isError is false.
                        geetestStatisticsbean.setApi1Status("0");
                        gtListener.gt3DialogOnError("205");
                        gtListener
                                .gt3GeetestStatisticsJson(getGeetestStatisticsJson("205"));
                    }
                }
            }
        }
    }

    // api1完成之后type_one过程
    private class TypeServerTask extends
            AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            return fetchTypeServer(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleTypeResult(result);
        }

        protected JSONObject fetchTypeServer(Void... params) {
            if (isCancelled()) {
                return null;
            }
            // The request uses the state captcha kept from the first step.
            return captcha.gettypeServer();
        }

        protected void handleTypeResult(JSONObject result) {
            Log.i(TAG, "gettype数据:" + result);
            // A failed step or a stopped run means nothing from this result is used.
            if (result != null && noError) {
                geetestStatisticsbean.setTypeStatus("1");

                try {
                    // A missing data or aspect_radio object throws JSONException. The exception is
                    // logged, and the chain still goes on with maps unchanged.
                    JSONObject jj = result.getJSONObject("data");
                    JSONObject jm = jj.getJSONObject("aspect_radio");
                    if (jm != null) {
                        Iterator<String> keysItr = jm.keys();
                        while (keysItr.hasNext()) {
                            String enter = keysItr.next();
                            // Each value is cast to int, so the aspect_radio entries are expected
                            // to be integers.
                            int value = (int) jm.get(enter);
                            maps.put(enter, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 获取php的ajax结果
                gtphpDlgTask = new PhpServerTask();
                // The php step starts whether or not aspect_radio was parsed.
                gtphpDlgTask.execute();

            } else {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                // Stops the chain and reports code "206".
                noError = false;
                geetestStatisticsbean.setTypeStatus("0");

                if (gtListener != null && !isError) {
                    gtListener.gt3DialogOnError("206");
                    gtListener.gt3GeetestStatisticsJson(getGeetestStatisticsJson("206"));
                }

            }
        }
    }

    // 二次异步
    private class PhpServerTask extends
            AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            return fetchPhpServer(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handlePhpResult(result);
        }

        protected JSONObject fetchPhpServer(Void... params) {
            if (isCancelled()) {
                return null;
            }
            // Uses the state captcha kept from the earlier steps.
            return captcha.getphpServer();
        }

        protected void handlePhpResult(JSONObject result) {
            Log.i(TAG, "get数据:" + result);
            if (result != null && noError) {
                geetestStatisticsbean.setGetStatus("1");
                // The server fields are stored only for the dialog that the ajax step may open.
                api_server = captcha.getApi_server();
                static_servers = captcha.getStatic_servers();

                // 获取第2个ajax结果
                gtDlgTask = new AjaxServerTask();
                gtDlgTask.execute();
            } else {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                // Stops the chain and reports code "207".
                noError = false;
                geetestStatisticsbean.setGetStatus("0");

                if (gtListener != null && !isError) {
                    gtListener.gt3DialogOnError("207");
                    gtListener.gt3GeetestStatisticsJson(getGeetestStatisticsJson("207"));
                }
            }
        }
    }

    private class AjaxServerTask extends
            AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            return fetchAjaxServer(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleAjaxResult(result);
        }

        protected JSONObject fetchAjaxServer(Void... params) {
            if (isCancelled()) {
                return null;
            }
            // Device info from GT3GainIp is sent along with senMsg and getLight, which were
            // collected when getGeetest started.
            String phoneinfo = GT3GainIp.getPhoneInfo(gtContext);
            return captcha.getajaxServer(phoneinfo,senMsg,getLight);
        }

        protected void handleAjaxResult(JSONObject data) {
            Log.i(TAG, "ajax数据:" + data);
            // Of the three handled outcomes, "success" ends the run, a result contained in slide
            // opens the dialog, and "forbidden" is an error. Any other value matches no branch and
            // leaves the timer running.
            if (data != null && noError) {
                result = captcha.getResult();
                slide = captcha.getSlide();
                geetestStatisticsbean.setAjaxStatus("1");
                geetestStatisticsbean.setResult(result);
                // On success the server has already given validate, so no dialog is needed and the
                // timeout is cancelled.
                if (result.equals("success")) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    // 成功提供了validate,调用validate-two方法
                    validate = captcha.getValidate();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("geetest_challenge", challenge);
                        jsonObject.put("geetest_validate", validate);
                        jsonObject.put("geetest_seccode", validate
                                + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 返回此时的结果
                    if (gtListener != null) {
                        // Works as in the fallback path: custom mode leaves submission to the
                        // listener, and otherwise ValidateResultTask posts it.
                        if (gtListener.gt3SetIsCustom()) {
                            gtListener.gt3GetDialogResult(true, jsonObject
                                    + "");
                        } else {
                            gtListener.gt3GetDialogResult(jsonObject + "");
                            gtOneValidateTask = new ValidateResultTask();
                            gtOneValidateTask.execute();
                        }
                        // "" means no error key goes into the statistics JSON.
                        gtListener
                                .gt3GeetestStatisticsJson(getGeetestStatisticsJson(""));
                    }
                } else if (slide.contains(result)) {
                    // 打开验证dialog
                    if (maps != null && maps.size() > 0) {

                        try {
                            // If result has no entry in maps, get returns null and unboxing
                            // throws. The catch then calls cancelUtils. The timer is not cancelled
                            // on this path, so it keeps counting while the dialog is open.
                            openGtTest(maps.get(result));
                            // Clearing the map here means the next run uses only values that its
                            // own type step parsed.
                            maps.clear();
                        } catch (Exception e) {
                            cancelUtils();
                        }
                    } else {
                        try {
                            // Key 0 is used when aspect_radio supplied no entries.
                            openGtTest(0);
                        } catch (Exception e) {
                            cancelUtils();
                        }
                    }
                } else if (result.equals("forbidden")) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    // Stops the chain and reports code "_108".
                    noError = false;
                    geetestStatisticsbean.setAjaxStatus("0");
                    if (gtListener != null && !isError) {
                        gtListener.gt3DialogOnError("_108");
                        gtListener.gt3GeetestStatisticsJson(getGeetestStatisticsJson("_108"));
                    }
                }
            } else {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                // A null result or a stopped run ends the chain, and code "208" is reported.
                noError = false;
                geetestStatisticsbean.setAjaxStatus("0");

                if (gtListener != null && !isError) {
                    gtListener.gt3DialogOnError("208");
                    gtListener.gt3GeetestStatisticsJson(getGeetestStatisticsJson("208"));
                }
            }
        }
    }
}
