/*
 * Guides the user through giving a print box the phone's Wi-Fi details. A background scan lists
 * nearby networks for the SSID picker, and the fragment checks that the phone is on a hotspot
 * whose SSID contains ZA_PRINTER. Save then posts the chosen SSID and password to that hotspot.
 * After a successful reply, it waits until the phone has left the hotspot and then closes.
 * mWifiManager is set by the scan task constructor and by checkConnectedWiff, and read by back
 * handling and CheckWifiTask; mHttpType tells onUploadFinish which request replied. The order is
 * onCreateView (scan), onResume (Save button, hotspot check), saveWiff, onUploadFinish,
 * CheckWifiTask, closeFragment.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PrintWifiAdapter;
import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyProgressDialog4;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintWifiVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrintSetFragment3 extends BaseHasWindowFragment implements PrintWifiAdapter.IPrintWifiAdapterListener {
    /**
     * Tag stored in mHttpType just before the save request, so onUploadFinish parses only replies
     * to that request.
     */
    private static final int HTTP_SAVE_HOT_WIFF = 1;
    private WifiManager mWifiManager;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private Button mWindowManagerBtnConfrim;
    private Button mWindowManagerBtnBack;
    private TextView mWindowManagerTvTitle;
    private ListView mWindowManagerListView;
    private PrintWifiAdapter mWindowAdapter;
    private int mHttpType;
    private List<ScanResult> mWifiList;

    private LinearLayout mLayoutSSID, mLayoutStaticIp, mLayoutIp;
    private MyInputButton mSpinnerSSID;
    private MyEditText mTvPsw, mTvIp;
    private RadioButton mRbNormal, mRbSet;
    private RadioGroup mRgIp;
    /**
     * Rows of the overlay picker; onPrintWifiClick keeps at most one of them marked as chosen.
     */
    private ArrayList<PrintWifiVO> mWindowListData = new ArrayList<PrintWifiVO>();
    private boolean mIsWindowMangerShow = false;
    /**
     * Filled by SearchHotWifiTask: cleared in its constructor, appended on the background thread,
     * then handed to the SSID spinner in onPostExecute.
     */
    ArrayList<BaseSpinnerVO> mListWiff = new ArrayList<BaseSpinnerVO>();
    private boolean mIsConnected = false;
    private String mNewWifiPsw, mNewWifiSSID;
    private String mIp = "";
    private boolean mNeedChangeWifi = false;
    /**
     * Network id returned by addNetwork when the overlay's confirm button runs; stays -1 until
     * then.
     */
    private int mPrintNetId = -1;
    private TextView mBtnTopOther;
    private String mToken = "";
    /**
     * Set by onAfterChooseWifi and null until the user picks a network; Save sends its key as the
     * SSID.
     */
    private BaseSpinnerVO wifiVo;// wifi切换
    private boolean mIsCancelWait = true;
    /**
     * When true, each onResume reruns the hotspot check. The back dialog sets it false before
     * opening settings, so returning after leaving the hotspot does not prompt to rejoin it.
     */
    private boolean change2HotWiff = true;

    /**
     * The print-set flag is set on every call and cleared in onPause. Inflation, view setup and
     * the scan run only while mView is null, so a recreated view reuses the first layout and does
     * not scan again.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mCacheStaticUtil.setPrintSet(true);
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_print_set, container,
                    false);
            initViews();
            initWindowWifi();
            // The scan runs off the UI thread; the spinner is filled later in the task's
            // onPostExecute.
            new SearchHotWifiTask().execute();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        setWatchBackAction(true);
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mLayoutSSID = (LinearLayout) mView.findViewById(R.id.layoutSSID);
        mLayoutStaticIp = (LinearLayout) mView.findViewById(R.id.layoutStaticIp);
        mLayoutIp = (LinearLayout) mView.findViewById(R.id.layoutIp);

        mSpinnerSSID = (MyInputButton) mView.findViewById(R.id.spinnerSSID);
        mSpinnerSSID.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowWifi();
            }
        });
        mTvPsw = (MyEditText) mView.findViewById(R.id.tvPsw);
        mRbNormal = (RadioButton) mView.findViewById(R.id.rbNomral);
        mRbSet = (RadioButton) mView.findViewById(R.id.rbSet);
        mTvIp = (MyEditText) mView.findViewById(R.id.tvIP);
        mRgIp = (RadioGroup) mView.findViewById(R.id.rgIp);
        mRgIp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The static IP input row is visible only while rbSet is the checked button; any
                // other choice hides it.
                mLayoutIp.setVisibility(R.id.rbSet == checkedId ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Builds the overlay picker that openOrCloseWindow attaches to and detaches from the window
     * manager; until this runs, mWindowManager is null and toggling does nothing.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // The overlay copies the activity's fullscreen mode so it does not bring back the status
        // bar.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window, null);
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay is detached before the fragment closes, so it is not left
                        // attached to the window manager afterwards.
                        openOrCloseWindow();
                        closeFragment();
                    }
                });

        mWindowManagerBtnConfrim = (Button) mWindowManagerView
                .findViewById(R.id.btnConfrim);
        mWindowManagerBtnConfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first chosen row; onPrintWifiClick guarantees there is at most one.
                PrintWifiVO selectWifi = null;
                for (PrintWifiVO wifi : mWindowListData) {
                    if (wifi.isChoose()) {
                        selectWifi = wifi;
                        break;
                    }
                }
                if (selectWifi == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择加密盒");
                    return;
                }
                // Hides the overlay before joining the selected box network.
                openOrCloseWindow();

                //wifi切换选择
                WifiConfiguration wifiConf = setWifiParams(selectWifi.getSsid(), "123456789");
                // addNetwork returns -1 if the configuration is rejected. With true, enableNetwork
                // also disables other saved networks. result only reports whether the request was
                // accepted, not that the link is up.
                mPrintNetId = mWifiManager.addNetwork(wifiConf);
                boolean result = mWifiManager.enableNetwork(mPrintNetId, true);
                LogUtil.printGlobalLog("热点链接结果 = " + result);
                mNeedChangeWifi = true;
                mIsConnected = result;
            }
        });
        mWindowManagerTvTitle = (TextView) mWindowManagerView
                .findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("请选择加密盒");

        mWindowManagerListView = (ListView) mWindowManagerView
                .findViewById(R.id.list);
        mWindowAdapter = new PrintWifiAdapter(mBaseFragmentActivity,
                mWindowListData, this);
        mWindowManagerListView.setAdapter(mWindowAdapter);
    }

    /**
     * Toggles the overlay. mIsWindowMangerShow mirrors whether the view is attached, so calls must
     * alternate add and remove through this method only.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    private boolean checkConnectedWiff() {
        boolean result;
        // Refetches the service each time, so later readers of mWifiManager have an instance even
        // if the scan task has not created one.
        mWifiManager = (WifiManager) mBaseFragmentActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifiManager.getConnectionInfo();

        String wifi = info.getSSID();
        // getSSID usually returns the name wrapped in double quotes, so a substring test is used
        // rather than equality; a quoted ZA_PRINTER name still matches.
        result = wifi.contains("ZA_PRINTER");
        Log.e("?????????", wifi + " " + result);
        // Not on the hotspot: a non-cancelable dialog offers Wi-Fi settings, which sets
        // change2HotWiff so the next onResume checks again, or Cancel, which closes the fragment.
        if (!result) {
            final MyAlertDialog dialog = new MyAlertDialog(mBaseFragmentActivity, true);
            dialog.setMessage("请点击设置跳转至手机设置Wi-Fi，加密盒热点名称ZA_PRINTER开头的，请选择其并连接，连接密码为：123456789");
            dialog.setConfrimButtonText("设置");
            dialog.setCancelButtonText("取消");
            dialog.setTitle("连接打印服务热点");
            dialog.setCancelable(false);
            dialog.setConfrimButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    change2HotWiff = true;
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }
            });
            dialog.setCancelButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    closeFragment();
                }
            });
            dialog.show();
        }

        // Returns false at once while the dialog is still showing, so callers must stop rather
        // than wait for the user.
        return result;
    }

    private void saveWiff(String ssid, String password) {

        // The save request is only useful while the phone is joined to the box's hotspot, so it
        // stops here otherwise.
        if (!checkConnectedWiff()){
            return;
        }

        mHttpType = HTTP_SAVE_HOT_WIFF;
        // Uri.encode percent-encodes reserved characters; an SSID such as A&B becomes A%26B, so it
        // cannot split the query string.
        String url = "http://hotspot.me/?ssid=" + Uri.encode(ssid) + "&password=" + Uri.encode(password);
        // The reply comes back asynchronously through onUploadFinish, which relies on mHttpType
        // set above.
        mBaseFragmentActivity.requestPost(url, true);
    }

    /**
     * Builds a WPA2-PSK (RSN) configuration that allows both TKIP and CCMP ciphers, for use with
     * addNetwork.
     */
    public WifiConfiguration setWifiParams(String ssid, String pwd) {
        WifiConfiguration apConfig = new WifiConfiguration();
        apConfig.SSID = "\"" + ssid + "\"";//SSID和密码需用双引号包裹
        apConfig.preSharedKey = "\"" + pwd + "\"";

        // Marked hidden so the system probes for the SSID even if the box does not broadcast it.
        apConfig.hiddenSSID = true;
        apConfig.status = WifiConfiguration.Status.ENABLED;

        apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        apConfig.allowedPairwiseCiphers
                .set(WifiConfiguration.PairwiseCipher.TKIP);
        apConfig.allowedPairwiseCiphers
                .set(WifiConfiguration.PairwiseCipher.CCMP);
        apConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

        return apConfig;
    }

    /**
     * The top button is shared with the host activity and cleared in onPause, so its text,
     * visibility and listener are set again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save acts only while the SSID section is visible; otherwise the click does
                    // nothing.
                    if (mLayoutSSID.getVisibility() == View.VISIBLE) {
                        // No selection and a selection with an empty name both get the same prompt
                        // to choose a network.
                        if (wifiVo == null) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择网络名称");
                            return;
                        }
                        if (TextUtils.isEmpty(wifiVo.getName())) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择网络名称");
                            return;
                        }

                        String psw = mTvPsw.getInputValue();
                        if (TextUtils.isEmpty(psw)) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入网络密码");
                            return;
                        }

                        // Sends the key, not the display name; the scan task sets both to the same
                        // SSID.
                        saveWiff(wifiVo.getKey(), psw);
                    }
                }
            });
        }
        // Checks the hotspot on every resume unless the back dialog cleared the flag before
        // sending the user to settings.
        if (change2HotWiff)
            checkConnectedWiff();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the print-set flag set in onCreateView, so it is true only while this fragment is
        // in front.
        mCacheStaticUtil.setPrintSet(false);
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    /**
     * Back closes the fragment only once the phone is off the hotspot; otherwise it warns and
     * offers settings, and Cancel leaves the fragment open.
     */
    @Override
    public void onBackPressed() {
        // Uses the mWifiManager already set by the scan task constructor or by checkConnectedWiff.
        String wifi = mWifiManager.getConnectionInfo().getSSID();
        String zaPrint = "ZA_PRINTER";
        boolean result = wifi.contains(zaPrint);
        if (result) {
            final MyAlertDialog dialog = new MyAlertDialog(mBaseFragmentActivity, true);
            dialog.setMessage("请断开打印服设备的热点，否则您将无法访问网络！");
            dialog.setConfrimButtonText("设置");
            dialog.setCancelButtonText("取消");
            dialog.setTitle("提示");
            dialog.setCancelable(false);
            dialog.setConfrimButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    change2HotWiff = false;
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);

                }
            });
            dialog.setCancelButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            super.closeFragment();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onUploadFinish(String result) {
        // Replies for any other tag are ignored.
        if (mHttpType == HTTP_SAVE_HOT_WIFF) {
            HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils
                    .fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
            // Gson turns a JSON boolean into a Boolean, which is unboxed here.
            boolean state = (Boolean) map.get("state");
            if (state) {
                // 成功
                new CheckWifiTask().execute();
            } else {
                String message = (String) map.get("message");
                // Falls back to a generic save-failed text when the server sends no message.
                if (TextUtils.isEmpty(message)) {
                    message = "保存失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, message);
            }
        }
    }

    @Override
    public void onPrintWifiClick(PrintWifiVO vo) {
        if (vo.isChoose()) {
            vo.setChoose(false);
        } else {
            for (PrintWifiVO wiff : mWindowListData) {
                wiff.setChoose(false);
            }
            vo.setChoose(true);
        }
        mWindowAdapter.notifyDataSetChanged();
    }

    /**
     * Scans until the system returns a non-empty result list, collects the SSIDs into mListWiff,
     * and passes them to the spinner on the UI thread.
     */
    private class SearchHotWifiTask extends AsyncTask<Void, Void, Void> {

        private boolean mIsSearchRun = true, mIsUserCancelSearch = false;
        int count = 1;

        /**
         * The constructor runs on the caller's thread, so the list is cleared and the manager
         * assigned before any background work starts.
         */
        public SearchHotWifiTask() {
            mWifiManager = (WifiManager) mBaseFragmentActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mListWiff.clear();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Calls startScan and getScanResults back to back with no delay until a batch has at
            // least one entry. The first non-empty batch ends the loop even if every entry is
            // filtered out, leaving the list empty.
            while (mIsSearchRun) {
                count++;
                mWifiManager.startScan();
                mWifiList = mWifiManager.getScanResults();

                if (mWifiList != null && mWifiList.size() > 0) {
                    for (ScanResult wifiInfo : mWifiList) {
                        // Keeps only networks that are not box hotspots; these are the candidates
                        // the box can be told to join.
                        if (!wifiInfo.SSID.contains("ZA_PRINTER")) {

                            LogUtil.printGlobalLog("SSID: " + wifiInfo.SSID);
                            BaseSpinnerVO wiffVO = new BaseSpinnerVO();
                            wiffVO.setKey(wifiInfo.SSID);
                            wiffVO.setName(wifiInfo.SSID);
                            mListWiff.add(wiffVO);
                        }
                    }
                    mIsSearchRun = false;
                }

            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after the loop ends, so the spinner is updated safely.
            setWifiSpinnerData(mListWiff);
        }
    }

    /**
     * Shows a progress dialog and polls until the phone is no longer on the box hotspot, then
     * closes the fragment.
     */
    private class CheckWifiTask extends AsyncTask<Void, Void, Void> {

        private MyProgressDialog4 dialog;
        /**
         * Volatile because the dialog's cancel listener writes it on the UI thread while
         * doInBackground reads it.
         */
        private volatile boolean mIsSearchRun = true;

        public CheckWifiTask() {
            dialog = new MyProgressDialog4(mBaseFragmentActivity);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    mIsSearchRun = false;
                }
            });
            // Keeps the dialog's own buttons out of sight; the system cancel gesture is the only
            // way to stop waiting.
            dialog.changeButtonVistable(false);
            dialog.setMessage("加密盒无线网络设置成功，正在连接网络并首次上报，预计时长1-2分钟，请稍后.");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Polls the current SSID every 100 ms. The loop ends when the SSID no longer contains
            // ZA_PRINTER or when the dialog is cancelled.
            while (mIsSearchRun) {
                String wifi = mWifiManager.getConnectionInfo().getSSID();
                String zaPrint = "ZA_PRINTER";
                if (wifi.contains(zaPrint)) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                } else {
                    mIsSearchRun = false;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            // Both ways out of the loop, leaving the hotspot or cancelling, end here and close the
            // fragment through the base class method.
            PrintSetFragment3.super.closeFragment();
        }
    }

    @Override
    protected void onAfterChooseWifi(BaseSpinnerVO data) {
        // Stores the picked network for Save and shows its name in the SSID input.
        wifiVo = data;
        mSpinnerSSID.setInputValue(wifiVo.getName());
    }

    @Override
    protected int getAction() {
        return 1416;
    }

    @Override
    protected String getName() {
        return "加密盒向导";
    }
}
