/*
 * Lets the user pick a nearby Wi-Fi network and password, asks the server to start a printer
 * setup, then turns the phone into an open hotspot so the box can fetch the settings, and polls
 * the server until it reports success. The save button calls onSave, which builds mToken and sends
 * it with the network details. onUploadFinish routes each reply by mHttpType: httpStartCfg starts
 * OpenWifiHotTask, and its success leads to onCheck. onCheck and httpCheckCfg then poll each other
 * in turn until success, timeout or cancel. ExitTask undoes the network changes and closes the
 * fragment. mToken is the hotspot SSID, and its md5 identifies the session in both requests.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyProgressDialog4;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrintSetFragment2 extends BaseHasWindowFragment {

    /**
     * Values of mHttpType. A single callback, onUploadFinish, serves both requests, so the
     * matching value must be set before each request is sent.
     */
    private static final int HTTP_START_CFG = 1;
    private static final int HTTP_CHECK_CFG = 2;

    private WifiManager mWifiManager;
    private MyInputButton mSpinnerSSID;
    private MyEditText mEtPsw;
    private BaseSpinnerVO wifiVo;

    private TextView mBtnSave;

    private String mToken = "";

    private MyProgressDialog4 mCheckDialog;
    /**
     * Stays true until the user presses the wait dialog's button. After that, the next poll reply
     * stops polling and runs ExitTask.
     */
    private boolean mIsCancelWait = true;

    /**
     * mCheckState holds the server's progress step: 0, 1 or 2, or -1 on timeout. mLastCheckState
     * lets onCheck change the dialog text only when the step changes.
     */
    private int mLastCheckState = 0;
    private int mCheckState = 0;

    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is cached in mView, so inflating, scanning and the network check run only on
        // the first creation.
        if (mView == null) {

            mView = inflater.inflate(R.layout.fragment_print_set2, container,
                    false);

            mWifiManager = (WifiManager) mBaseFragmentActivity
                    .getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);


            //初始化控件
            initViews();

            initWindowWifi();

            // Both mobile data and Wi-Fi must be on; otherwise the prompt's button closes the
            // fragment. getMobileDataState returns false on any reflection failure, which also
            // triggers this prompt.
            if (!getMobileDataState(mBaseFragmentActivity, null)
                    || !NetUtils.hasActiveWifi(mBaseFragmentActivity)) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "必须同时开启WIFI网络和移动网络才可以配置",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                closeFragment();
                            }
                        });
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;

    }

    private void initViews() {
        // The save button lives in the host activity's top bar and is shared with other screens,
        // which is why onResume sets it and onPause clears it.
        mBtnSave = mBaseFragmentActivity.getTopOtherButton();

        mSpinnerSSID = (MyInputButton) mView
                .findViewById(R.id.spinnerSSID);
        mSpinnerSSID.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openOrCloseWindowWifi();

            }
        });

        mEtPsw = (MyEditText) mView
                .findViewById(R.id.tvPsw);

        // startScan is asynchronous, so getScanResults returns whatever results the system already
        // holds, which may be stale or empty.
        mWifiManager.startScan();

        List<ScanResult> mWifiList = mWifiManager.getScanResults();
        List<BaseSpinnerVO> wifiVoList = new ArrayList<BaseSpinnerVO>();

        LogUtil.printGlobalLog("mWifiList: " + (mWifiList == null ? 0 : mWifiList.size()));

        if (mWifiList != null && mWifiList.size() > 0) {
            // Each result becomes a spinner entry with the SSID as both key and name. SSIDs seen
            // from several access points are not merged.
            for (ScanResult item : mWifiList) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(item.SSID);
                vo.setName(item.SSID);

                wifiVoList.add(vo);
            }
        }

        setWifiSpinnerData(wifiVoList);

    }

    private void onSave() {
        // wifiVo is set only by onAfterChooseWifi, so a network must be chosen from the list
        // before saving.
        if (wifiVo == null) {

            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入网络名称");

        } else {

            String mPsw = mEtPsw.getInputValue();

            if (TextUtils.isEmpty(mPsw)) {
                mPsw = "";
            }

            // The random part is in 1000..9999 because Math.random() is in [0,1). For example, 0.5
            // gives (0.5*9+1)*1000 = 5500, so user name u yields "HPF-u-5500-1". Every retry makes
            // a new token.
            mToken = "HPF-" + SpCacheUtils.getUserName() + "-"
                    + (int) ((Math.random() * 9 + 1) * 1000);

            mToken += "-1";

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("ssid", wifiVo.getKey());
            params.put("password", mPsw);
            params.put("token", OtherUtil.md5(mToken));

            // Routes the reply to httpStartCfg.
            mHttpType = HTTP_START_CFG;
            mBaseFragmentActivity.request(params, UrlType.PRINT_SET2, "...");

        }
    }

    private void onCheck() {

        // The dialog is created once and reused across polls. If show throws, the field is reset
        // and this call returns without sending a request, so polling stops.
        if (mCheckDialog == null) {

            Activity act = mBaseFragmentActivity;
            // The dialog is attached to the outermost activity, found by following getParent until
            // it returns null.
            while (act.getParent() != null) {
                act = act.getParent();
            }

            mCheckDialog = new MyProgressDialog4(act);
            mCheckDialog.setMessage("【1/3】正在等待加密盒获取配置信息...");
            mCheckDialog.setCancelable(false);
            mCheckDialog.setButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Does not stop the request in flight. It only clears mIsCancelWait, so
                    // httpCheckCfg exits on the next reply, and it lets the dialog be cancelled.
                    mIsCancelWait = false;
                    mCheckDialog.setCancelable(true);
                    mCheckDialog.changeButtonVistable(false);

                }
            });

            try {
                mCheckDialog.show();
            } catch (Exception e) {

                mCheckDialog = null;
                return;
            }

        }

        // Only steps 0–2 have messages. -1 is handled in httpCheckCfg before onCheck is reached,
        // and any other value leaves the text unchanged.
        if (mCheckState != mLastCheckState) {
            switch (mCheckState) {
                case 0:
                    mCheckDialog.setMessage("【1/3】正在等待加密盒获取配置信息...");
                    break;
                case 1:
                    mCheckDialog.setMessage("【2/3】加密盒已成功获取配置信息,正在进行设置...");
                    break;
                case 2:
                    mCheckDialog.setMessage("【3/3】加密盒已经设置成功,正在上报...");
                    break;

            }
        }

        mLastCheckState = mCheckState;

        // Routes the reply to httpCheckCfg.
        mHttpType = HTTP_CHECK_CFG;

        // The poll address combines the company code, the listener path and the md5 of the same
        // token used in onSave. This lets the server tie the poll to that save request.
        String url = "http://" + SpCacheUtils.getCompanyCode()
                + ".js-app.net:8080/api/"
                + UrlManager.getUrlLast(UrlType.PRINT_SET2_LISTENER);

        url += "/" + OtherUtil.md5(mToken);

        mBaseFragmentActivity.request("", "", url);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBtnSave != null) {
            mBtnSave.setText("保存");
            mBtnSave.setVisibility(View.VISIBLE);

            mBtnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSave();

                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the shared top-bar button so the next screen does not show this fragment's save
        // label.
        if (mBtnSave != null) {
            mBtnSave.setText("");
            mBtnSave.setVisibility(View.GONE);
        }
    }

    /**
     * Configured networks store the SSID wrapped in double quotes, so the plain name is quoted
     * before comparing. Returns null when the list is null or empty, or when nothing matches.
     */
    private WifiConfiguration IsExsits(String SSID) {

        List<WifiConfiguration> existingConfigs = mWifiManager
                .getConfiguredNetworks();

        if (existingConfigs != null && existingConfigs.size() != 0) {

            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                    return existingConfig;
                }
            }
        }

        return null;
    }


    /**
     * 开启wifi热点
     */
    private boolean stratWifiAp(String name, String pwd) {

        // Client Wi-Fi is switched off before the hotspot starts, and it is switched back on only
        // in ExitTask.
        boolean result = false;
        // 先关闭wifi
        mWifiManager.setWifiEnabled(false);

        Method method;
        try {
            // setWifiApEnabled is reached by reflection because WifiManager does not expose it
            // publicly. Any listed failure is printed and leaves result false, which
            // OpenWifiHotTask reports to the user.
            method = mWifiManager.getClass().getMethod("setWifiApEnabled",
                    WifiConfiguration.class, boolean.class);

            WifiConfiguration config = createHotWifiConfig(name, pwd);

            result = (boolean) method.invoke(mWifiManager, config, true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return result;
    }

    // 创建一个热点config对象
    private WifiConfiguration createHotWifiConfig(String name, String pwd) {
        // Builds an open hotspot: every allowed set is cleared and only KeyMgmt.NONE is set, so
        // pwd is never used and name becomes the SSID as given.
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();

        config.SSID = "" + name;
        config.wepKeys[0] = "";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        config.wepTxKeyIndex = 0;
        config.priority = 0;

        return config;
    }

    private boolean closeWifiAp(WifiManager wifiManager) {

        boolean result = false;
        try {
            // Reads the current hotspot configuration and passes it back with false so that same
            // hotspot is switched off. Any reflection failure leaves result false.
            Method method2 = wifiManager.getClass().getMethod("getWifiApConfiguration");
            method2.setAccessible(true);
            WifiConfiguration config = (WifiConfiguration) method2.invoke(wifiManager);
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            result = (boolean) method.invoke(wifiManager, config, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置GPRS开关
     */
    public static void setMobileData(Context context, boolean pBoolean) {

        // setMobileDataEnabled is likewise called by reflection. Any exception is only printed and
        // logged, so callers cannot tell whether the switch happened.
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            conMgr.getClass().getMethod("setMobileDataEnabled", boolean.class).invoke(conMgr, pBoolean);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.printGlobalLog("移动网络链接失败 " + e.toString());
        }

    }


    /**
     * 获取手机流量数据连接状态
     */
    public static boolean getMobileDataState(Context context, Object[] args) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With null args, getMethod looks up the no-argument method. Any exception, including
            // unboxing a null result, makes this return false.
            Method method = cm.getClass().getMethod("getMobileDataEnabled", args != null ? new Class[]{args.getClass()} : null);
            return (Boolean) method.invoke(cm, args);

        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public void onUploadFinish(String sourceStr) {
        super.onUploadFinish(sourceStr);

        switch (mHttpType) {
            case HTTP_START_CFG:
                httpStartCfg(sourceStr);
                break;
            case HTTP_CHECK_CFG:
                httpCheckCfg(sourceStr);
                break;

            default:
                break;
        }

    }

    private void httpStartCfg(String sourceStr) {
        // Success is only the exact text "true". Anything else offers a retry through onSave,
        // which sends a new token, or closes the fragment.
        if (!TextUtils.isEmpty(sourceStr) && sourceStr.equals("true")) {

            new OpenWifiHotTask().execute();

        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "申请打印配置失败,是否要继续申请?",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            onSave();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    });
        }
    }

    private void httpCheckCfg(String sourceStr) {
        // The poll reply is read as a JSON object. "state" must hold a boolean, and "data" a
        // string holding the step number.
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils
                .fromJson(
                        sourceStr,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());

        boolean isFinish = (boolean) map.get("state");

        if (isFinish) {

            mCheckDialog.dismiss();
            mPromptUtil.showDialog(mBaseFragmentActivity, "打印机配置成功",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            new ExitTask().execute();

                        }
                    });

        } else if (mIsCancelWait) {

            // The step from "data" sets the dialog text in onCheck, and -1 marks a timeout on the
            // box side.
            mCheckState = OtherUtil.parseInt((String) map.get("data"));

            if (mCheckState == -1) {
                mCheckDialog.dismiss();
                mPromptUtil.showDialog(mBaseFragmentActivity, "加密盒配置超时,请退出重新配置",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                new ExitTask().execute();

                            }
                        });
            } else {
                // Polling continues by sending the next request directly from this reply handler,
                // with no delay added in this class.
                onCheck();
            }

        } else {
            // Reached only after the user pressed the wait dialog's button while a poll was
            // pending.
            mCheckDialog.dismiss();
            new ExitTask().execute();
        }
    }

    @Override
    protected int getAction() {
        return 904;
    }

    @Override
    protected String getName() {
        return "移动网络打印机设置";
    }

    @Override
    protected void onAfterChooseWifi(BaseSpinnerVO vo) {
        this.wifiVo = vo;

        mSpinnerSSID.setInputValue(vo.getName());

    }

    private class OpenWifiHotTask extends AsyncTask<Void, Void, Void> {

        /**
         * The hotspot dialog's button is hidden, so the wait cannot be cut short from the dialog.
         */
        private MyProgressDialog4 dialog = new MyProgressDialog4(mBaseFragmentActivity);
        private boolean mOpenResult = false;

        public OpenWifiHotTask() {

            dialog.changeButtonVistable(false);
            dialog.setMessage("正在开启WIFI热点...");

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            dialog.cancel();

            // mOpenResult is written in doInBackground and read here on the UI thread. Polling
            // starts only if the hotspot call reported success.
            if (mOpenResult) {
                onCheck();

            } else {

                mPromptUtil.showPrompts(mBaseFragmentActivity,
                        "开启WIFI热点失败,请确认你的手机是否支持开启热点");
            }


        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // The hotspot SSID is the raw token, not its md5. The empty password does not
                // matter because createHotWifiConfig builds an open network.
                mOpenResult = stratWifiAp(mToken, "");

                boolean isWait = true;
                int waitCount = 0;

                // Waits up to 40 rounds of 1.5 s, about 60 s, for getMobileDataNetworkState to
                // return 2, and is skipped when opening failed. The sleep still runs in the round
                // that sees 2, so success costs one extra 1.5 s. Exceptions are swallowed and
                // leave mOpenResult as it was.
                while (isWait && mOpenResult && waitCount++ < 40) {

                    if (NetUtils.getMobileDataNetworkState(mBaseFragmentActivity) == 2) {
                        isWait = false;
                    }
                    Thread.sleep(1500);
                }

            } catch (Exception e) {
            }

            return null;
        }

    }

    private class ExitTask extends AsyncTask<Void, Void, Void> {

        /**
         * Seconds counted down after the network changes before the fragment closes.
         */
        private int mCount = 15;

        private MyProgressDialog4 mDialog = new MyProgressDialog4(mBaseFragmentActivity);


        public ExitTask() {

            mDialog.setCancelable(false);
            mDialog.changeButtonVistable(false);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            mDialog.cancel();
            closeFragment();

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

            mDialog.setMessage("切回WIFI网络倒计时第【" + mCount + "】秒");


        }

        @Override
        protected Void doInBackground(Void... params) {

            // Order: hotspot off, mobile data off, then client Wi-Fi back on. The countdown then
            // runs before onPostExecute closes the fragment.
            closeWifiAp(mWifiManager);

            setMobileData(mBaseFragmentActivity, false);

            mWifiManager.setWifiEnabled(true);

            // publishProgress runs before each decrement, so the dialog shows 15 down to 1. An
            // interrupted sleep skips the decrement and shows the same number again.
            while (mCount > 0) {
                publishProgress();

                try {
                    Thread.sleep(1000);
                    mCount--;
                } catch (Exception e) {
                }

            }

            return null;
        }

    }
}
