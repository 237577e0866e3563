/*
 * Runs a phone-number verification flow that ends either in an operator-issued access code checked
 * by a caller-supplied verify URL, or in an SMS code. getOnePass validates input, builds a signed
 * JSON request encrypted with a per-call random key, and posts it to a pre-gateway. That reply's
 * step value chooses between sending the SMS at once and first getting an access code: a token
 * through AuthnHelper for CM, or an HTTP gateway for CU and CT, which is reached over a requested
 * cellular network when the device is on Wi-Fi. A failed or rejected access-code attempt goes
 * through checkStep, which either sends the SMS itself or hands the SMS page to the listener. All
 * progress is kept in fields of one shared instance, so a new getOnePass call overwrites the keys,
 * ids and network handles of the previous one.
 */
package com.geetest.onepass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GOPGeetestUtils {
    //一键登录版本
    public static final String GOP_VERSION = "1.3.4";
    //移动认证成功的状态码
    private static final String GOP_CM_SUCCESS = "103000";
    //移动 SDK 返回结果中状态码的字段名
    private static final String GOP_RESULT_CODE = "resultCode";
    //手机号加密方式
    private static final String GOP_SHA256 = "SHA256";
    //运营商 SDK，移动标志
    private static final String GOP_CM = "CM";
    //运营商 SDK, 联通标志
    private static final String GOP_CU = "CU";
    //联通参数 key
    private static final String GOP_CU_KEY = "cukey";
    //联通参数 id
    private static final String GOP_CU_ID = "cuid";
    //电信参数 key
    private static final String GOP_CT_KEY = "ctkey";
    //电信参数 id
    private static final String GOP_CT_ID = "ctid";
    //移动参数 key
    private static final String GOP_CM_KEY = "cmkey";
    //移动参数 id
    private static final String GOP_CM_ID = "cmid";
    //等待 HIPRI 网络连接的最大轮询次数
    private static final int GOP_COUNTER_LENGTH = 30;
    /**
     * Success value for both the send-message result code and the value returned by the listener's
     * gopOnAnalysisVerifyUrl.
     */
    public static final int GOP_RESULT_SUCCESS = 0;
    public static final int GOP_RESULT_ARREARS = 2;
    private final String TAG;
    /**
     * Holds the application context, so the process-wide instance keeps no reference to whichever
     * Activity first called getInstance.
     */
    private final Context gopContext;
    private final AuthnHelper authnHelper;
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * half-built instance.
     */
    private static volatile GOPGeetestUtils gopGeetestUtils = null;
    /**
     * Gateway URL for the current operator, taken from the pre-gateway's operator_url object by
     * the gopOperator key.
     */
    private String getUrl;
    /**
     * 16-character key made fresh in each getOnePass call. It encrypts the pre-gateway request and
     * decrypts its reply, so it must stay unchanged until that reply is handled.
     */
    private String gopRanNum;
    /**
     * Phone as sent to the pre-gateway and to the CU/CT verify request: upper-case SHA256 hex when
     * SHA256 is chosen, otherwise the raw input.
     */
    private String gopEncPhone;
    /**
     * Phone used only in the CM verify request and CM error reports. It is set only after CM keys
     * are known.
     */
    private String gopCMPhone;
    private String gopCustomID;
    private String gopProcessID;
    /**
     * Routing operator that selects the access-code branch in getPreData and the phone field in
     * getMap. It may differ from gopRealOperator.
     */
    private String gopOperator;
    private String gopRealOperator;
    /**
     * Raw phone exactly as passed in. The SMS send and check maps carry this value, never the
     * hashed one.
     */
    private String gopPhone;
    /**
     * Formatted once per getOnePass. It is reused in the CM phone hash and in error reports, while
     * getMap stamps its own current time.
     */
    private String gopTimestamp;
    private String gopEncryption;
    /**
     * Start time of the current gateway or token request. gopNextGateWayTime then holds the
     * elapsed milliseconds, which are sent to StatsReporter on a verified result.
     */
    private Long gopGateWayTime;
    private Long gopNextGateWayTime;
    /**
     * Operator credentials from the pre-gateway reply. A pair is replaced only when the reply
     * holds both its key and its id.
     */
    private String cukey;
    private String cuid;
    private String ctkey;
    private String ctid;
    private String cmkey;
    private String cmid;
    /**
     * Receives every outcome. It is set to null by cancelUtils, and each callback site checks for
     * null first.
     */
    private BaseGOPListener baseGopListener;
    private PreGateWayTask gtmGateWayTask;
    /**
     * Set when the pre-gateway step is 1. checkStep then passes the SMS page to the listener
     * instead of sending the SMS itself.
     */
    private boolean isCheckSendMsg = false;
    private SendMsgTask gtmSendTask;
    private CtGateWayTask gtmTask;
    private CuGateWayTask gopcuTask;

    public String getGopEncPhone() {
        return gopEncPhone;
    }

    /**
     * Creates the instance on the first call only. Contexts passed on later calls are ignored.
     */
    public static GOPGeetestUtils getInstance(Context context) {
        if (gopGeetestUtils == null) {
            synchronized (GOPGeetestUtils.class) {
                if (gopGeetestUtils == null) {
                    gopGeetestUtils = new GOPGeetestUtils(context);
                }
            }
        }
        return gopGeetestUtils;
    }

    private GOPGeetestUtils(Context context) {
        this.TAG = "GOPGeetestUtils";
        this.gopContext = context.getApplicationContext();
        this.authnHelper = AuthnHelper.getInstance(context.getApplicationContext());
    }

    /**
     * @param gopEncPhone     待校验的手机号
     * @param gopProcessID    唯一业务 id，如果传入的 id 为空，SDK 会生成
     * @param gopCustomID     自定义短信模板 ID
     * @param baseGopListener listener 回调，获取各种参数和状态码
     * @description 用户点击获取验证码
     */
    public void getOnePass(String gopEncPhone, String gopProcessID, String gopCustomID, BaseGOPListener baseGopListener) {
        // Cleared at the start of each run, so the operator state reports no verify attempt until
        // a VerifyUrlTask result has been handled.
        isVerifyMsg = false;
        this.baseGopListener = baseGopListener;
        // Each failed check reports a string code to the listener and ends the call before any
        // network work starts.
        if (TextUtils.isEmpty(gopEncPhone) && baseGopListener != null) {
            //手机号为空
            baseGopListener.gopOnError("245");
            return;
        }
        // The match is exact. For example, "SHA256" stores the upper-case hash with algorithm
        // SHA256, while "sha256" or "MD5" fall to default and send the raw phone with algorithm
        // NONE.
        if (baseGopListener != null) {
            if (TextUtils.isEmpty(baseGopListener.gopOnEncryption())) {
                //传入的手机号加密方式为空，不加密，algorithm = NONE
                this.gopEncPhone = gopEncPhone;
                this.gopEncryption = "NONE";
            } else {
                switch (baseGopListener.gopOnEncryption()) {
                    case GOP_SHA256:
                        //SHA256 加密，algorithm = SHA256
                        this.gopEncPhone = PhoneUtils.sha256(gopEncPhone).toUpperCase();
                        this.gopEncryption = GOP_SHA256;
                        break;
                    default:
                        //传入的手机号加密方式暂不支持，不加密，algorithm = NONE
                        this.gopEncPhone = gopEncPhone;
                        this.gopEncryption = "NONE";
                        break;
                }
            }
        }

        if (TextUtils.isEmpty(gopCustomID) && baseGopListener != null) {
            //custom 参数为空
            baseGopListener.gopOnError("243");
            return;
        }
        if (!PhoneUtils.isRealDevice(gopContext) && baseGopListener != null) {
            //设备校验未通过
            baseGopListener.gopOnError("231");
            return;
        }
        this.gopCustomID = gopCustomID;
        this.gopPhone = gopEncPhone;
        // A missing id is built from a hash of the custom id plus the current milliseconds, so
        // calls made in different milliseconds get different ids.
        if (TextUtils.isEmpty(gopProcessID)) {
            this.gopProcessID = PhoneUtils.hashString(this.gopCustomID + System.currentTimeMillis());
        } else {
            this.gopProcessID = gopProcessID;
        }
        this.gopOperator = PhoneUtils.getOperator(gopContext, this.gopPhone);
        // A CU phone with SHA256 is routed through the CT branch, so the CU gateway is only used
        // when the phone is sent unencrypted.
        if (GOP_CU.equals(this.gopOperator) && GOP_SHA256.equals(this.gopEncryption)) {
            this.gopOperator = "CT";
        }
        // Taken from the raw phone alone. It feeds the operator state and error reports, never
        // routing.
        this.gopRealOperator = PhoneUtils.getRealOperator(this.gopPhone);
        this.gopTimestamp = PhoneUtils.formatTimestamp(System.currentTimeMillis());
        // Request fields; the object is signed and then encrypted as a whole under gopRanNum.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("custom", gopCustomID);
            jsonObject.put("operator", gopOperator);
            jsonObject.put("phone", this.gopEncPhone);
            jsonObject.put("process_id", this.gopProcessID);
            jsonObject.put("clienttype", "1");
            jsonObject.put("sdkver", GOP_VERSION);
            jsonObject.put("algorithm", gopEncryption);
            jsonObject.put("timestamp", gopTimestamp);
            jsonObject.put("real_op", gopRealOperator);
            RequestSigner.sign(gopContext, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // gopRanNum must be set before encryption and before the task starts, because
        // handlePreGateWayResult decrypts the reply with this same field.
        this.gopRanNum = RandomUtils.randomString(16);
        gtmGateWayTask = new PreGateWayTask();
        gtmGateWayTask.execute("https://gateway.example/pre_gateway", ParamCipher.encrypt(jsonObject.toString(), gopRanNum));
    }

    /**
     * Only tasks in the RUNNING state are cancelled. A cancelled AsyncTask runs onCancelled
     * instead of onPostExecute, so its handler never reaches the listener. This touches neither
     * the listener nor a cellular network request still pending.
     */
    public void cancelTask() {
        if (gtmGateWayTask != null && !gtmGateWayTask.isCancelled() && gtmGateWayTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtmGateWayTask.cancel(true);
        }
        if (gtmSendTask != null && !gtmSendTask.isCancelled() && gtmSendTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtmSendTask.cancel(true);
        }
        if (gtmTask != null && !gtmTask.isCancelled() && gtmTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtmTask.cancel(true);
        }
        if (gopcuTask != null && !gopcuTask.isCancelled() && gopcuTask.getStatus() == AsyncTask.Status.RUNNING) {
            gopcuTask.cancel(true);
        }
        if (gtmNewTask != null && !gtmNewTask.isCancelled() && gtmNewTask.getStatus() == AsyncTask.Status.RUNNING) {
            gtmNewTask.cancel(true);
        }
    }

    /**
     * Posts the encrypted request off the main thread, then handles the reply in onPostExecute.
     */
    private class PreGateWayTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... param) {
            return requestPreGateWay(param);
        }

        @Override
        protected void onPostExecute(String s) {
            handlePreGateWayResult(s);
        }

        protected String requestPreGateWay(String... param) {
            // A task cancelled before it started returns null without any network call.
            if (isCancelled()) return null;
            JSONObject jsonObject = new JSONObject();
            try {
                // The already encrypted request travels as the single opsalt field.
                jsonObject.put("opsalt", param[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return HttpUtils.postJson(param[0], jsonObject, "utf-8");
        }

        /**
         * If gopOnDobble returns true, the reply is ignored and the SMS is sent. Otherwise an
         * empty reply gives 239 and a parse failure gives 240. Result 0 stores keys and acts on
         * step; any other result is passed on as its code.
         */
        protected void handlePreGateWayResult(String result) {
            if (baseGopListener != null) {
                if (baseGopListener.gopOnDobble()) {
                    sendMsg();
                } else if (TextUtils.isEmpty(result)) {
                    //请检查网络，再进行获取数据
                    if (baseGopListener != null) {
                        baseGopListener.gopOnError("239");
                    }
                } else {
                    try {
                        // Parentheses are stripped before decryption, so a reply "(abc)" is
                        // decrypted as "abc".
                        String decResult = ParamCipher.decrypt(result.replace("(", "").replace(")", ""), gopRanNum);
                        JSONObject object = new JSONObject(decResult);
                        int resultCode = object.getInt("result");
                        if (resultCode == 0) {
                            JSONObject operatorUrl = object.getJSONObject("operator_url");
                            // If only one of a pair is present, the pair keeps whatever values the
                            // fields already hold.
                            if (object.has("cmkey") && object.has("cmid")) {
                                cmkey = object.getString("cmkey");
                                cmid = object.getString("cmid");
                            }
                            if (object.has("ctkey") && object.has("ctid")) {
                                ctkey = object.getString("ctkey");
                                ctid = object.getString("ctid");
                            }
                            if (object.has("cukey") && object.has("cuid")) {
                                cuid = object.getString("cuid");
                                cukey = object.getString("cukey");
                            }
                            int step = object.getInt("step");
                            // When operator_url has no entry for gopOperator, or step is not 1, 2
                            // or 3, no branch runs and no listener callback is made.
                            if (operatorUrl.has(gopOperator)) {
                                getUrl = operatorUrl.getString(gopOperator);
                                // Step 3 tries the access code and then falls back to sending the
                                // SMS. Step 1 tries the access code and then hands the SMS to the
                                // listener. Step 2 skips the access code.
                                switch (step) {
                                    case 3:
                                        //需要执行接口获取 AccessCode
                                        isCheckSendMsg = false;
                                        getPreData();
                                        break;
                                    case 2:
                                        //step 为 2 直接发送短信
                                        sendMsg();
                                        break;
                                    case 1:
                                        //需要执行接口获取 AccessCode
                                        isCheckSendMsg = true;
                                        getPreData();
                                        break;
                                }
                            }
                        } else {
                            if (baseGopListener != null) {
                                // A non-zero result code is passed on as text, so result 5 becomes
                                // "5".
                                baseGopListener.gopOnError("" + resultCode);
                            }
                        }
                    } catch (JSONException e) {
                        //预网关结果解析失败
                        if (baseGopListener != null) {
                            baseGopListener.gopOnError("240");
                        }
                    }
                }
            }
        }
    }

    /**
     * Fallback after a failed access-code attempt, called from reportError, from a verify failure
     * and when CM keys are missing. If gopOnDefaultSwitch is true or the step was 1, the listener
     * gets gopOnSendMsg(false, null, state). Otherwise the SMS is sent here.
     */
    private void checkStep() {
        if (baseGopListener != null) {
            if (baseGopListener.gopOnDefaultSwitch()) {
                //去发送验证码页进行验证码获取
                baseGopListener.gopOnSendMsg(false, null,
                        PhoneUtils.buildOperatorState(gopRealOperator, isVerifyMsg));
            } else if (isCheckSendMsg) {
                //去发送验证码页进行验证码获取
                baseGopListener.gopOnSendMsg(false, null,
                        PhoneUtils.buildOperatorState(gopRealOperator, isVerifyMsg));
            } else {
                sendMsg();
            }
        }
    }
    private VerifyUrlTask gtmNewTask;
    /**
     * Set true once a verify response has been handled, whatever its outcome. It goes into the
     * operator state given to gopOnSendMsg.
     */
    private boolean isVerifyMsg = false;

    /**
     * Takes the verify URL and the access code or token. It posts them with the getMap fields as a
     * form.
     */
    private class VerifyUrlTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return requestVerify(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleVerifyResult(result);
        }

        protected String requestVerify(String... param) {
            if (isCancelled()) return null;
            // Listener entries are put after the base map, so they replace keys with the same
            // name. For example, returning {"custom":"x"} sends custom=x.
            Map<String, String> gopParams = getMap(param[1]);
            if (baseGopListener != null) {
                Map<String, String> newMap = baseGopListener.gopOnVerifyUrlBody();
                if (newMap != null) {
                    for (String key : newMap.keySet()) {
                        gopParams.put(key, newMap.get(key));
                    }
                }
            }
            return HttpUtils.postForm(param[0], gopParams, "utf-8");
        }

        /**
         * Runs on the main thread. Only a listener analysis equal to GOP_RESULT_SUCCESS reaches
         * gopOnResult with the raw response. An empty body, another value, or any exception,
         * including one thrown by the listener, goes to checkStep.
         */
        protected void handleVerifyResult(String result) {
            isVerifyMsg = true;
            if (TextUtils.isEmpty(result)) {
                //未获取到校验结果，进入下一步
                checkStep();
            } else {
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    if (baseGopListener != null) {
                        if (baseGopListener.gopOnAnalysisVerifyUrl(jsonResult) == GOP_RESULT_SUCCESS) {
                            StatsReporter.report(gopProcessID, gopCustomID, gopOperator, gopNextGateWayTime + "");
                            baseGopListener.gopOnResult(result);
                        } else {
                            //校验结果无效，进入下一步
                            checkStep();
                        }
                    }
                } catch (Exception e) {
                    Log.i("GOPGeetestUtils", e.toString());
                    //未获取到校验结果，进入下一步
                    checkStep();
                }
            }
        }
    }

    /**
     * Chooses by gopOperator. CM gets a token through AuthnHelper and sends the outcome to the
     * handler. CU and CT call their HTTP gateways, first acquiring a cellular network when on
     * Wi-Fi. Any operator other than CM or CU takes the CT branch.
     */
    private void getPreData() {
        if (GOP_CM.equals(gopOperator)) {
            if (!TextUtils.isEmpty(cmid) && !TextUtils.isEmpty(cmkey)) {
                if (GOP_SHA256.equals(gopEncryption)) {
                    // With SHA256 the CM phone is the upper-case hash of phone, cmkey and
                    // gopTimestamp joined in that order, not just the phone.
                    gopCMPhone = PhoneUtils.sha256(gopPhone + cmkey + gopTimestamp).toUpperCase();
                } else {
                    gopCMPhone = gopPhone;
                }
                // The timer starts just before the token request, and the callback stores the
                // elapsed milliseconds.
                gopGateWayTime = System.currentTimeMillis();
                authnHelper.getToken(cmid, cmkey, new TokenListener() {
                    @Override
                    public void onGetTokenComplete(JSONObject object) {
                        gopNextGateWayTime = System.currentTimeMillis() - gopGateWayTime;
                        try {
                            if (GOP_CM_SUCCESS.equals(object.getString(GOP_RESULT_CODE))) {
                                // The callback sends message 6 with the token on success, 4 with
                                // the whole reply on another result code, and 5 when the reply
                                // cannot be read. Handler decides what each one means.
                                Message msg = new Message();
                                msg.what = 6;
                                msg.obj = object.getString("token");
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = object.toString();
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = "CM error" + e.toString();
                            handler.sendMessage(msg);
                        }
                    }
                });
            } else {
                // Reported directly with gopEncPhone because gopCMPhone is only set once both keys
                // are present. reportError would use gopCMPhone here.
                ErrorReporter.report(gopContext, gopProcessID, "CM error cmid or cmkey is empty",
                        gopEncPhone, gopCustomID, gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
                checkStep();
            }
        } else if (GOP_CU.equals(gopOperator)) {
            if (!TextUtils.isEmpty(cuid) && !TextUtils.isEmpty(cukey)) {
                try {
                    String str = PhoneUtils.getNetworkType(gopContext);
                    // A null network type makes the string switch throw NullPointerException,
                    // which is caught below as "Phone error".
                    switch (str) {
                        case "WIFI":
                            // On Wi-Fi the URL here is only used for its host in the pre-21 route
                            // request. gopCUData builds its own URL once a cellular route exists.
                            // The UUID without dashes has 32 characters, and substring(6) keeps
                            // the last 26.
                            gopNetWorkType(getUrl + "?unikey=010005" + UUID.randomUUID().toString().replaceAll("-", "").substring(6));
                            break;
                        default:
                            // Clearing these makes the gateway call use no bound network, and
                            // makes its result handler release nothing left from an earlier Wi-Fi
                            // run.
                            connectivityManager = null;
                            networkCallback = null;
                            networkNew = null;
                            gopCUData();
                            break;
                    }
                } catch (Exception e) {
                    reportError("Phone error");
                }
            } else {
                reportError("CU error cuid or cukey is empty");
            }
        } else {
            if (!TextUtils.isEmpty(ctid) && !TextUtils.isEmpty(ctkey)) {
                try {
                    String str = PhoneUtils.getNetworkType(gopContext);
                    switch (str) {
                        case "WIFI":
                            gopNetWorkType(getUrl + "?" + ParamCipher.buildCtParams(ctid, ctkey));
                            break;
                        // A 2G connection ends CT at once through reportError, which moves on to
                        // checkStep.
                        case "2G":
                            reportError("CT network is not supported");
                            break;
                        default:
                            connectivityManager = null;
                            networkCallback = null;
                            networkNew = null;
                            gtmTask = new CtGateWayTask();
                            gtmTask.execute(getUrl + "?" + ParamCipher.buildCtParams(ctid, ctkey));
                    }
                } catch (Exception e) {
                    reportError("Phone error");
                }
            } else {
                reportError("CT error ctid or ctkey is empty");
            }
        }
    }

    /**
     * A SIM and enabled mobile data are both required before a cellular network is requested.
     * Otherwise the error goes to reportError and then to checkStep.
     */
    private void gopNetWorkType(String url) {
        if (PhoneUtils.hasSimCard(gopContext)) {
            if (PhoneUtils.isMobileDataEnabled(gopContext)) {
                wifiToIntent(gopContext, url);
            } else {
                reportError("network is not open");
            }
        } else {
            reportError("there is no sim");
        }
    }

    /**
     * Set once a cellular route is obtained. The CU and CT result handlers read them to release
     * that route after their request.
     */
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private Network networkNew;
    /**
     * One-shot flag armed by wifiToIntent. Through takeRepeat, exactly one of network-available
     * and timeout can act on it.
     */
    private boolean isRepeat;
    /**
     * Runs the cellular-request timeout on the main thread. onAvailable clears it when a network
     * arrives first.
     */
    private final Handler networkTimeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized test-and-clear. If a network arrives at 5 s it takes the flag and the 30 s
     * timeout later finds it false. If the timeout fires first, a late onAvailable does nothing.
     */
    private synchronized boolean takeRepeat() {
        if (!isRepeat) return false;
        isRepeat = false;
        return true;
    }

    /**
     * Each call starts a new task and replaces gtmSendTask, so cancelTask only reaches the latest
     * one.
     */
    public void sendMsg() {
        gtmSendTask = new SendMsgTask();
        gtmSendTask.execute("https://gateway.example/send_message");
    }

    private class SendMsgTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return requestSendMsg(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleSendMsgResult(result);
        }

        protected String requestSendMsg(String... params) {
            if (isCancelled()) return null;
            // getSendMap runs on the background thread and reads the fields as they are at that
            // moment.
            return HttpUtils.postForm(params[0], getSendMap(), "utf-8");
        }

        /**
         * Result 0 gives gopOnSendMsg(true, ...) with a check map built from message_id. Other
         * codes are passed on as text; an empty reply gives 235 and a reply that cannot be parsed
         * gives 237.
         */
        protected void handleSendMsgResult(String result) {
            if (TextUtils.isEmpty(result)) {
                //请检查网络，才可发送短信
                if (baseGopListener != null) {
                    baseGopListener.gopOnError("235");
                }
            } else {
                try {
                    JSONObject sendObject = new JSONObject(result);
                    int sendResultCode = sendObject.getInt("result");
                    if (sendResultCode == GOP_RESULT_SUCCESS) {
                        String messageId = sendObject.getString("message_id");
                        if (baseGopListener != null) {
                            baseGopListener.gopOnSendMsg(true, getCheckMap(messageId),
                                    PhoneUtils.buildOperatorState(gopRealOperator, isVerifyMsg));
                        }
                    } else {
                        if (baseGopListener != null) {
                            baseGopListener.gopOnError("" + sendResultCode);
                        }
                    }
                } catch (JSONException e) {
                    //短信发送结果解析失败
                    if (baseGopListener != null) {
                        baseGopListener.gopOnError("237");
                    }
                }
            }
        }
    }

    /**
     * CM sends gopCMPhone and other operators send gopEncPhone. The timestamp is taken at call
     * time, not from gopTimestamp.
     */
    private Map<String, String> getMap(String accessCode) {
        Map<String, String> params = new HashMap<>();
        params.put("custom", gopCustomID);
        params.put("process_id", gopProcessID);
        if (GOP_CM.equals(gopOperator)) {
            params.put("phone", gopCMPhone);
        } else {
            params.put("phone", gopEncPhone);
        }
        params.put("accesscode", accessCode);
        params.put("clienttype", "1");
        params.put("sdkver", GOP_VERSION);
        params.put("algorithm", gopEncryption);
        params.put("timestamp", PhoneUtils.formatTimestamp(System.currentTimeMillis()));
        return params;
    }

    /**
     * Sends the raw gopPhone, not the hashed phone.
     */
    private Map<String, String> getSendMap() {
        Map<String, String> postParams = new HashMap<>(8);
        postParams.put("custom", gopCustomID);
        postParams.put("phone", gopPhone);
        postParams.put("process_id", gopProcessID);
        return postParams;
    }

    private Map<String, String> getCheckMap(String msg_id) {
        Map<String, String> postParams = new HashMap<>(8);
        postParams.put("message_id", msg_id);
        postParams.put("custom", gopCustomID);
        postParams.put("phone", gopPhone);
        postParams.put("process_id", gopProcessID);
        return postParams;
    }

    /**
     * Gets a cellular route while Wi-Fi is active. On API 21 and above it uses requestNetwork with
     * a 30 s timeout. Below that it enables HIPRI, polls for up to 30 one-second steps, and then
     * routes the URL's host over it. Both paths then call the CU or CT gateway.
     */
    private void wifiToIntent(final Context context, final String url) {
        isRepeat = true;
        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 21) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                NetworkRequest request = builder.build();
                ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // Only the first callback after arming proceeds. It cancels the timeout
                        // and stores the manager, callback and network, so the request is bound to
                        // that network and released afterwards.
                        if (takeRepeat()) {
                            networkTimeoutHandler.removeCallbacksAndMessages(null);
                            connectivityManager = cm;
                            GOPGeetestUtils.this.networkCallback = this;
                            networkNew = network;
                            if (GOP_CU.equals(gopOperator)) {
                                gopCUData();
                            } else {
                                gtmTask = new CtGateWayTask();
                                gtmTask.execute(url);
                            }
                        }
                    }
                };
                if (cm != null) {
                    // Captured so the timeout unregisters this exact callback, even though the
                    // fields are only set when a network arrives.
                    final ConnectivityManager.NetworkCallback requestedCallback = networkCallback;
                    cm.requestNetwork(request, networkCallback);
                    // GOP_COUNTER_LENGTH * 1000L gives a 30000 ms wait before giving up on a
                    // cellular network.
                    networkTimeoutHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (takeRepeat()) {
                                cm.unregisterNetworkCallback(requestedCallback);
                                reportError("cellular network is not available");
                            }
                        }
                    }, GOP_COUNTER_LENGTH * 1000L);
                } else {
                    reportError("ConnectivityManager is not exist");
                }
            } else {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (cm != null) {
                            // Runs on a TaskExecutor thread because the polling below sleeps
                            // between checks.
                            cm.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");

                            int counter = 0;
                            try {
                                // The counter goes from 0 to 29, so the state is checked at most
                                // 30 times with about one second between checks. The loop stops
                                // early on CONNECTED.
                                while (counter < GOP_COUNTER_LENGTH) {
                                    NetworkInfo.State state = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState();
                                    if (state.compareTo(NetworkInfo.State.CONNECTED) == 0) break;
                                    counter += 1;
                                    Thread.sleep(1000L);
                                }
                            } catch (InterruptedException ign) {
                                Log.i("GOPGeetestUtils", "check hipri failed");
                                // Messages 1, 2 and 3 reach handler, where any value other than 6
                                // is sent to reportError with this text.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = "check hipri failed";
                                handler.sendMessage(msg);
                            }
                            // The URL's host is turned into the integer address that
                            // requestRouteToHost expects.
                            int hostAddress = PhoneUtils.hostToAddress(PhoneUtils.getHost(url));
                            if (cm.requestRouteToHost(ConnectivityManager.TYPE_MOBILE_HIPRI, hostAddress)) {
                                connectivityManager = cm;
                                // Leaving networkCallback null makes the result handlers release
                                // the route with stopUsingNetworkFeature instead of
                                // unregisterNetworkCallback.
                                networkCallback = null;
                                networkNew = null;
                                if (GOP_CU.equals(gopOperator)) {
                                    gopCUData();
                                } else {
                                    gtmTask = new CtGateWayTask();
                                    gtmTask.execute(url);
                                }
                            } else {
                                Log.i("GOPGeetestUtils", "Switch network failure or no data network");
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = "Switch network failure or no data network";
                                handler.sendMessage(msg);
                            }
                        } else {
                            Log.i("GOPGeetestUtils", "ConnectivityManager is not exist");
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = "ConnectivityManager is not exist";
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while setting up the request goes through reportError and on to
            // checkStep.
            reportError(e.toString());
        }
    }

    /**
     * Builds the CU request from three parts: a URL with a fresh suffix, a timeStamp JSON
     * encrypted with cukey, and cuid. If encryption throws, no task runs and no callback follows.
     */
    private void gopCUData() {
        JSONObject uniObject = new JSONObject();
        try {
            uniObject.put("timeStamp", System.currentTimeMillis());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        gopcuTask = new CuGateWayTask();
        try {
            gopcuTask.execute(getUrl + "?unikey=010005" +
                    UUID.randomUUID().toString().replaceAll("-", "").substring(6),
                    AesCipher.encrypt(uniObject.toString(), cukey), cuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CtGateWayTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return requestCtGateWay(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleCtGateWayResult(result);
        }

        protected String requestCtGateWay(String... param) {
            if (isCancelled()) return null;
            // The timer is set in the background just before the request, so the elapsed time
            // covers only the gateway call.
            gopGateWayTime = System.currentTimeMillis();
            return HttpUtils.postEmpty(param[0], networkNew);
        }

        protected void handleCtGateWayResult(String result) {
            // The cellular route is released before the reply is checked, so it is freed on empty
            // and failed replies too.
            gopNextGateWayTime = System.currentTimeMillis() - gopGateWayTime;
            if (connectivityManager != null && networkCallback != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } else if (connectivityManager != null) {
                connectivityManager.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            }
            if (TextUtils.isEmpty(result)) {
                reportError("CT timeout");
            } else {
                try {
                    // The reply's data field is decrypted into JSON holding accessCode, which is
                    // then sent to the verify URL.
                    JSONObject object = new JSONObject(result);        //解析电信返回
                    String EncryptResult = object.getString("data");//解析电信返回的字段值
                    String str = AesDecoder.decrypt(EncryptResult, "YOUR_CT_DECRYPT_KEY");//开始解密拿到code
                    JSONObject object1 = new JSONObject(str);//code转JSON重新获取
                    String gopAccessCode = object1.getString("accessCode");//获取accessCode
                    if (baseGopListener != null) {
                        // An empty verify URL ends the flow with 261 and no fallback to SMS.
                        if (TextUtils.isEmpty(baseGopListener.gopOnVerifyUrl())) {
                            //未提供校验地址
                            baseGopListener.gopOnError("261");
                        } else {
                            gtmNewTask = new VerifyUrlTask();
                            gtmNewTask.execute(baseGopListener.gopOnVerifyUrl(), gopAccessCode);
                        }
                    }
                } catch (JSONException e) {
                    //电信返回结果解析失败
                    reportError(result);
                }
            }
        }
    }

    private class CuGateWayTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return requestCuGateWay(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleCuGateWayResult(result);
        }

        /**
         * Sends the encrypted body and cuid with the URL, bound to networkNew when a cellular
         * network was acquired.
         */
        protected String requestCuGateWay(String... param) {
            if (isCancelled()) return null;
            gopGateWayTime = System.currentTimeMillis();
            return HttpUtils.getWithHeaders(param[0], param[1], param[2], networkNew);
        }

        protected void handleCuGateWayResult(String result) {
            gopNextGateWayTime = System.currentTimeMillis() - gopGateWayTime;
            if (connectivityManager != null && networkCallback != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } else if (connectivityManager != null) {
                connectivityManager.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            }
            if (TextUtils.isEmpty(result)) {
                reportError("CU timeout");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.getString("code");
                    // Only code "0" has a data field to use. It is decrypted with cukey and then
                    // URL-decoded as UTF-8 before accessCode is read.
                    if ("0".equals(res)) {
                        String str = URLDecoder.decode(AesCipher.decrypt(jsonObject.getString("data"), cukey), "utf-8");
                        JSONObject strObject = new JSONObject(str);
                        String gopAccessCode = strObject.getString("accessCode");
                        if (baseGopListener != null) {
                            if (TextUtils.isEmpty(baseGopListener.gopOnVerifyUrl())) {
                                //未提供校验地址
                                baseGopListener.gopOnError("261");
                            } else {
                                gtmNewTask = new VerifyUrlTask();
                                gtmNewTask.execute(baseGopListener.gopOnVerifyUrl(), gopAccessCode);
                            }
                        }
                    } else {
                        reportError(result);
                    }
                } catch (Exception e) {
                    reportError(result);
                }
            }
        }
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the instance.
     * Messages from the token callback and the pre-21 polling thread are handled there. Message 6
     * carries a token used as the access code; every other value is an error text.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 6) {
                reportError(msg.obj.toString());
            } else {
                String token = msg.obj.toString();
                if (baseGopListener != null) {
                    if (TextUtils.isEmpty(baseGopListener.gopOnVerifyUrl())) {
                        //未提供校验地址
                        baseGopListener.gopOnError("261");
                    } else {
                        gtmNewTask = new VerifyUrlTask();
                        gtmNewTask.execute(baseGopListener.gopOnVerifyUrl(), token);
                    }
                }
            }
        }
    };

    /**
     * Reports the error with the phone matching the operator, then always calls checkStep, so
     * every access-code failure ends in an SMS send or an SMS handoff.
     */
    private void reportError(String errorMsg) {
        if (GOP_CM.equals(gopOperator)) {
            ErrorReporter.report(gopContext, gopProcessID, errorMsg, gopCMPhone, gopCustomID,
                    gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
        } else {
            ErrorReporter.report(gopContext, gopProcessID, errorMsg, gopEncPhone, gopCustomID,
                    gopOperator, gopEncryption, gopRealOperator, gopTimestamp);
        }
        checkStep();
    }

    /**
     * Detaches the listener and drops queued handler messages. Running tasks still finish, but
     * their results reach no listener; call cancelTask as well to stop them.
     */
    public void cancelUtils() {
        this.baseGopListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param url        发送验证码页面参数所在 url
     * @param bodyParams 向 url 传递的 body 信息
     * @param gopCode    用户输入的验证码
     * @description 验证验证码
     */
    public static String gopCheckMsg(String url, Map<String, String> bodyParams, String gopCode) {
        // Static and uses no instance state; it only forwards its three arguments to
        // HttpUtils.postForm and returns what that call returns.
        return HttpUtils.postForm(url, bodyParams, gopCode);
    }
}
