/*
 * Lets the user pick a home Wi‑Fi network and password, finds a nearby box hotspot whose SSID
 * starts with ZA_PRINTER, joins it, and sends the network settings to the box over HTTP at the
 * hotspot's DHCP gateway. The Save button in onResume starts SearchHotWifiTask, which hands over
 * to connectToHotpot, which connects directly or through the chooser window and then calls
 * setWlan. setWlan runs SetWlanTask; on success TimeTask rejoins the chosen network, and
 * listenerState then polls with the token until onUploadFinish sees state 1. Fields such as
 * wifiVo, mIp, mToken and mNeedChangeWifi carry data between these steps, and closeFragment reads
 * mNeedChangeWifi to decide whether Wi‑Fi must be switched back before leaving.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyProgressDialog3;
import com.jalreria.erp.custom.view.MyProgressDialog4;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintWifiVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 加密盒设置
 */
public class PrintSetFragment extends BaseHasWindowFragment implements PrintWifiAdapter.IPrintWifiAdapterListener {
    /**
     * Shows the name of the chosen network; tapping it opens the network list through
     * openOrCloseWindowWifi.
     */
    private MyInputButton mSpinnerSSID;//所选wifi名称
    private LinearLayout mLayoutSSID;
    private WifiManager mWifiManager;
    /**
     * Most recent scan results; both searchWifi and SearchHotWifiTask overwrite it.
     */
    private List<ScanResult> mWifiList;
    private MyEditText mTvPsw;
    private TextView mBtnTopOther;
    private RadioButton mRbNormal;
    private RadioButton mRbSet;
    private MyEditText mTvIp;
    private LinearLayout mLayoutStaticIp;
    private LinearLayout mLayoutIp;
    private RadioGroup mRgIp;
    private MyProgressDialog3 mProgressDialog;//设置wlan进度条

    //加密盒选择window
    private ListView mWindowManagerListView;
    private View mWindowManagerView;//dialog界面
    private WindowManager mWindowManager;
    private Button mWindowManagerBtnBack;
    private Button mWindowManagerBtnConfrim;
    private TextView mWindowManagerTvTitle;
    private WindowManager.LayoutParams mWindowManagerParams;
    private PrintWifiAdapter mWindowAdapter;
    /**
     * Backing list of mWindowAdapter, one entry per hotspot found, rebuilt by connectToHotpot;
     * onPrintWifiClick keeps at most one entry chosen.
     */
    private ArrayList<PrintWifiVO> mWindowListData = new ArrayList<>();

    /**
     * Tracks whether mWindowManagerView is attached, so openOrCloseWindow knows whether to add or
     * remove it; WindowManager fails on a second addView or on removing a view that is not
     * attached, so this must stay in step with the real state.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * SSIDs of box hotspots found by SearchHotWifiTask; its constructor clears the list before
     * each search.
     */
    private List<String> mPassableHotsPot = new ArrayList<>();
    private boolean mIsConnected = false;//加密盒热点是否连接成功
    /**
     * Gateway address of the hotspot, set by setWlan only after it passes the gateway check, and
     * used as the host of the box requests.
     */
    private String mIp = "";
    private boolean mNeedChangeWifi = false;//是否需要修改wifi,用户取消则不需要修改wifi
    private String mNewWifiSSID;//新选择的wifi
    private String mNewWifiPsw;//新wifi密码
    /**
     * Network id returned by addNetwork for the hotspot; -1 until a connection is tried, and also
     * the value addNetwork returns when it fails.
     */
    private int mPrintNetId = -1;
    /**
     * Built in setWlan and sent to the box in the SetWlan request; listenerState reuses it as the
     * path of the poll, so both refer to the same setup attempt.
     */
    private String mToken = "";
    /**
     * Set by onAfterChooseWifi; its key is the SSID sent to the box and rejoined by TimeTask, and
     * the Save button refuses to run while it is null or has an empty name.
     */
    private BaseSpinnerVO wifiVo;//所选择的wifi
    private static final int HTTP_CHECK_STATE = 1;//轮询请求校验加密盒
    /**
     * Tells onUploadFinish how to read a response: HTTP_CHECK_STATE means a poll result, any other
     * value means a JSON reply with state and msg.
     */
    private int mHttpType;//请求类型
    /**
     * True keeps polling going; the cancel button of mCheckDialog sets it to false so the next
     * poll response closes the screen, and TimeTask sets it back to true before polling starts.
     */
    private boolean mIsCancelWait = true;//用户是否取消等待加密盒
    /**
     * Created on the first call to listenerState and reused by every later poll, so it is shown
     * only once.
     */
    private MyProgressDialog4 mCheckDialog;//等待验证的进度框

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Flag in the shared cache that onPause sets back to false.
        mCacheStaticUtil.setPrintSet(true);
        // The view is built once; when the fragment is shown again the saved mView is reused, so
        // views, window and Wi‑Fi scan are not set up twice.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_print_set, container, false);
            initViews();
            initWindow();
            searchWifi();//搜索wifi;
            initWindowWifi();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        setWatchBackAction(true);
        // Button that belongs to the host activity, so onResume sets it up for this screen and
        // onPause hides it again.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mLayoutSSID = (LinearLayout) mView.findViewById(R.id.layoutSSID);
        mLayoutStaticIp = (LinearLayout) mView.findViewById(R.id.layoutStaticIp);
        mLayoutIp = (LinearLayout) mView.findViewById(R.id.layoutIp);

        mSpinnerSSID = (MyInputButton) mView.findViewById(R.id.spinnerSSID);
        mSpinnerSSID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开wifi选择列表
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
                // The IP input row is visible only while the manual option is checked.
                mLayoutIp.setVisibility(checkedId == R.id.rbSet ? View.VISIBLE : View.GONE);
            }
        });
        // Not cancelable, so the user cannot dismiss it while the box restarts.
        mProgressDialog = new MyProgressDialog3(mBaseFragmentActivity);
        mProgressDialog.setMessage("加密盒重启,大约耗时1分钟...");
        mProgressDialog.setCancelable(false);

    }

    /**
     * Builds the hotspot chooser as a view added straight to the WindowManager rather than as a
     * dialog; it stays detached until openOrCloseWindow adds it.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // 设置视图窗口的外观属性
        if (mBaseFragmentActivity.isFullScreen()) {
            // Matches the overlay to the activity so it does not bring back the status bar on a
            // full‑screen activity.
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        View layoutTopBack = mWindowManagerView.findViewById(R.id.layoutTopBack);
        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area only toggles the overlay, which here means closing it.
                openOrCloseWindow();
            }
        });
        mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //连接选中的加密盒热点，然后设置wlan
                PrintWifiVO vo = null;
                // Takes the first chosen entry; onPrintWifiClick ensures there is at most one.
                for (PrintWifiVO item : mWindowListData) {
                    if (item.isChoose()) {
                        vo = item;
                        break;
                    }
                }
                if (vo == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择加密盒");
                } else {
                    // Closes the overlay before switching networks so it is not left attached.
                    openOrCloseWindow();
                    // Tells closeFragment that the device has left the user's network and must be
                    // switched back.
                    mNeedChangeWifi = true;
                    // Every hotspot is joined with the same fixed key; setWifiParams marks the
                    // SSID hidden so joining works even when it is not broadcast.
                    WifiConfiguration config = setWifiParams(vo.getSsid(), "123456789");
                    mPrintNetId = mWifiManager.addNetwork(config);
                    // enableNetwork with true asks the system to connect to this network and
                    // disable the others, so the device moves onto the hotspot.
                    boolean res = mWifiManager.enableNetwork(mPrintNetId, true);
                    LogUtil.printGlobalLog("热点链接结果 = " + res);
                    mIsConnected = res;
                    // Runs straight after enableNetwork without waiting; setWlan's gateway check
                    // is what stops the request when no usable gateway is present yet.
                    setWlan();
                }
            }
        });
        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("请选择加密盒");
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
        mWindowAdapter = new PrintWifiAdapter(mBaseFragmentActivity, mWindowListData, this);
        mWindowManagerListView.setAdapter(mWindowAdapter);
    }

    /**
     * Adds the overlay if it is detached and removes it if it is attached; does nothing before
     * initWindow has set mWindowManager.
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

    /**
     * WifiInfo.getSSID returns a UTF‑8 name wrapped in double quotes, so the quotes are stripped;
     * an empty string comes back when there is no connection info.
     */
    private String getConnectWifiSsid() {
        final String SYSTEM_SERVICE_WIFI = "wifi";
        WifiManager wifiManager = (WifiManager) mBaseFragmentActivity.getApplicationContext().getSystemService(SYSTEM_SERVICE_WIFI);
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = "";
        if (info == null) {
            return ssid;
        }
        ssid = info.getSSID();

        ssid = ssid.replace("\"", "");
        LogUtil.printGlobalLog(ssid);
        return ssid;
    }

    /**
     * 搜索wifi
     */
    private void searchWifi() {
        // Also stores the manager in mWifiManager, which connectToHotpot, TimeTask and
        // closeFragment later use.
        mWifiManager = (WifiManager) mBaseFragmentActivity
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 开始扫描网络
        mWifiManager.startScan();
        // startScan only requests a scan, so getScanResults returns whatever results the system
        // holds right now, which may be from an earlier scan.
        mWifiList = mWifiManager.getScanResults();
        ArrayList<BaseSpinnerVO> vos = new ArrayList<>();

        vos.clear();
        LogUtil.printGlobalLog("mWifiList: " + mWifiList.size());
        if (mWifiList != null && mWifiList.size() > 0) {
            for (ScanResult item : mWifiList) {
                //排除加密盒热点
                if (item.SSID.startsWith("ZA_PRINTER")) {
                    continue;
                }
                LogUtil.printGlobalLog("SSID: " + item.SSID);
                // One entry per scan result, so an SSID broadcast by several access points appears
                // more than once, and a hidden network gives an entry with an empty name that the
                // Save button then refuses.
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(item.SSID);
                vo.setName(item.SSID);
                vos.add(vo);
            }
        }
        setWifiSpinnerData(vos);
    }


    /**
     * 连接加密盒热点
     */
    public void connectToHotpot() {
        int size = mPassableHotsPot.size();
        mWindowListData.clear();
        //如果只有一个加密盒可以选择，直接使用
        for (int i = 0; i < size; i++) {
            PrintWifiVO vo = new PrintWifiVO();
            vo.setName("加密盒" + (i + 1));
            vo.setSsid(mPassableHotsPot.get(i));
            mWindowListData.add(vo);
        }
        // Refresh the list before the overlay can be shown so it never shows stale entries.
        mWindowAdapter.notifyDataSetChanged();
        // More than one hotspot lets the user choose in the overlay; exactly one is joined
        // directly, in the same way as the confirm button; an empty list does nothing.
        if (mWindowListData.size() > 1) {
            //弹出选择框
            openOrCloseWindow();
        } else if (mWindowListData.size() == 1) {
            PrintWifiVO vo = mWindowListData.get(0);
            mNeedChangeWifi = true;
            WifiConfiguration config = setWifiParams(vo.getSsid(), "123456789");
            mPrintNetId = mWifiManager.addNetwork(config);
            boolean res = mWifiManager.enableNetwork(mPrintNetId, true);
            LogUtil.printGlobalLog("热点链接结果 = " + res);
            mIsConnected = res;
            setWlan();
        }

    }

    /**
     * WifiConfiguration expects an ASCII SSID and pre‑shared key wrapped in double quotes; the
     * rest limits the network to WPA‑PSK with RSN, allowing TKIP or CCMP. Used for both the box
     * hotspot and the user's own network.
     */
    public WifiConfiguration setWifiParams(String ssid, String pwd) {
        WifiConfiguration apConfig = new WifiConfiguration();
        apConfig.SSID = "\"" + ssid + "\"";
        apConfig.preSharedKey = "\"" + pwd + "\"";
        apConfig.hiddenSSID = true;
        apConfig.status = WifiConfiguration.Status.ENABLED;
        apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        // WPA
        apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        apConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        return apConfig;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is set up again on every resume because onPause clears its text and hides it.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only works while the network row is shown; a new SearchHotWifiTask is made
                    // on each click because an AsyncTask instance can run only once.
                    if (mLayoutSSID.getVisibility() == View.VISIBLE) {
                        if (wifiVo == null) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择网络名称");
                            return;
                        }
                        if (TextUtils.isEmpty(wifiVo.getName())) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择网络名称");
                            return;
                        }
                        //搜索加密盒热点
                        new SearchHotWifiTask().execute();
                    }

                }
            });
        }

    }

    /**
     * 设置本地网络
     */
    private void setWlan() {
        final String SYSTEM_SERVICE_WIFI = "wifi";
        WifiManager wifiManager = (WifiManager) mBaseFragmentActivity.getApplicationContext().getSystemService(SYSTEM_SERVICE_WIFI);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // DhcpInfo holds the gateway as an int with the first octet in the low byte; long2ip turns
        // it into dotted form.
        String gateway = long2ip(dhcpInfo.gateway);
        if (TextUtils.isEmpty(gateway) || gateway.equals("0.0.0.0") || gateway.equals("192.168.2.1")) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "加密盒重启中,请稍候再次保存");
            return;
        }
        mIp = gateway;
        // Sent to the box as the host value it is given.
        String host = UrlManager.getHost();
        ShopVO shopvo = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
        EmployeeVO em = mCacheStaticUtil.getEmployeeById(SpCacheUtils.getEmployeeId());
        String shopName = "";
        String shopId = "";
        String userId = "";
        String userName = "";
        String mobile = "";
        // A missing shop or employee record leaves those fields as empty strings instead of
        // stopping the request.
        if (shopvo != null) {
            shopId = shopvo.getShop_id();
            shopName = shopvo.getShop_name();
        }
        if (em != null) {
            userId = em.getUser_id();
            userName = em.getUser_name();
            mobile = em.getUser_tel();
        }

        String imei = ((TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // Falls back to a fixed text when no device id is available, so the token still has a
        // prefix.
        if (TextUtils.isEmpty(imei)) {
            imei = "FROMAI";
        }
        String mtypeName = wifiVo.getKey();//网络id
        // Plain concatenation, e.g. id "A", user "7", shop "3", company "C" and millis 1000 give
        // "A73C1000"; the clock part makes each save attempt produce a new token.
        mToken = imei + userId + shopId + SpCacheUtils.getCompanyCode() + System.currentTimeMillis();
        // SSID, password, shop name and user name go through Uri.encode; auth, encryp and kType
        // are sent empty, the port is fixed at 80, and wlan_init is N.
        String url = UrlConfig.route("http://" + mIp + ":" + SpCacheUtils.getPrintPort()) + "/API.asmx/SetWlan?ssid="
                + Uri.encode(mtypeName) + "&pwd=" + Uri.encode(mTvPsw.getInputValue()) + "&auth="
                + "&encryp=" + "&kType="
                + "&host=" + host + "&port=80&shop=" + shopId + "&shopName="
                + Uri.encode(shopName) + "&user=" + userId + "&userName="
                + Uri.encode(userName) + "&mobile=" + mobile + "&token=" + mToken + "&wlan_init=N";
        new SetWlanTask(url).execute();
    }

    /**
     * Pull‑parses the box reply; a Result start tag creates a new object, and state and message
     * are read only after one has been seen, so a reply without Result gives null. nextText reads
     * the element text and moves to its end tag; Boolean(String) gives true only for "true" in any
     * case, so any other text gives false.
     */
    private SetWlanResponseVO parseXML(InputStream inStream) throws Exception {
        SetWlanResponseVO responseVO = null;
        XmlPullParser parser = Xml.newPullParser();//由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(inStream, "UTF-8");//设置输入流 并指明编码方式

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if ("Result".equals(name)) {
                        responseVO = new SetWlanResponseVO();
                    }
                    if (responseVO != null) {
                        if ("state".equals(name)) {
                            responseVO.setState(new Boolean(parser.nextText()).booleanValue());
                        }
                        if ("message".equals(name)) {
                            responseVO.setMessage(new String(parser.nextText()));
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("Result".equals(parser.getName())) {
                    }
                    break;

                default:
                    break;
            }
            eventType = parser.next();           //读取下一个节点
        }

        return responseVO;

    }

    /**
     * Holds the state and message read by parseXML; state stays false when the reply has no state
     * element.
     */
    private class SetWlanResponseVO {
        private boolean state;
        private String message;

        public SetWlanResponseVO() {
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    private class SetWlanTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts true and is rewritten by each attempt in conntect, so after the loop it reflects
         * the last attempt.
         */
        private boolean isSet = true;
        private String error = "";
        private int count = 0;
        private String path;
        private SetWlanResponseVO vo;

        public SetWlanTask(String path) {
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
        }

        /**
         * A network or parse failure, a reply without Result, and a false state each show their
         * own prompt; only a true state moves on to TimeTask.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mPromptUtil.closeProgressDialog();
            if (!isSet) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "加密盒启动中,稍后重新保存");

            } else {
                if (vo != null) {
                    if (!vo.isState()) {
                        String msg = vo.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "加密盒设置失败,请重新保存";
                        }
                        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
                    } else {
                        new TimeTask().execute();
                    }
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "获取服务器返回数据失败");

                }

            }
        }

        /**
         * Spaces are replaced by %20 before new URL, because URL does not encode them; any
         * exception, including a parse error, marks the attempt as failed and records the error
         * text.
         */
        private void conntect() {
            try {
                path = path.replaceAll(" ", "%20");
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only the read timeout is set here, at 30 seconds.
                conn.setReadTimeout(30000);// 读取超时
                conn.setRequestMethod("GET");
                InputStream inputStream = conn.getInputStream();
                vo = parseXML(inputStream);
                isSet = true;
            } catch (Exception e) {
                isSet = false;
                error = e.toString() + "[" + path;
                LogUtil.printGlobalLog("设置wlan错误 = " + e.toString());
            }
        }

        /**
         * At most two attempts: it stops after a success, or once count passes 1, e.g. fail (count
         * 1), fail (count 2), stop.
         */
        @Override
        protected Void doInBackground(Void... params) {
            boolean state = true;
            while (state) {
                conntect();
                count++;
                if (isSet || count > 1) {
                    state = false;
                }
            }
            return null;
        }
    }

    /**
     * Reports the new network to the box with up to five attempts, each one waiting 20 seconds
     * before the request; the loop stops at the first reply that parses, even if its state is
     * false.
     */
    private class SaveTask extends AsyncTask<Void, Void, Void> {
        private SetWlanResponseVO vo;
        private String errorMsg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mPromptUtil.closeProgressDialog();

            // Only a parsed reply with a true state closes the screen; otherwise the box message,
            // or the last exception text when nothing parsed, is shown.
            if (vo != null && vo.isState()) {
                closeFragment();
            } else {
                if (vo != null) {
                    LogUtil.printGlobalLog("上报resunt = " + vo.isState() + " " + vo.getMessage());
                    String error = "上报错误: " + vo.getMessage();
                    mPromptUtil.showPrompts(mBaseFragmentActivity, error);
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败" + errorMsg);
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            boolean state = false;
            int count = 0;
            while (!state && count < 5) {
                count++;
                try {
                    Thread.sleep(20 * 1000);
                    String host = UrlManager.getHost();
                    String url = UrlConfig.route("http://" + mIp + ":" + SpCacheUtils.getPrintPort()) + "/API.asmx/Report?host=" + host
                            + "&port=80&shop=" + SpCacheUtils.getShopId() + "&ssid=" + mNewWifiSSID + "&pwd=" + mNewWifiPsw;
                    URL mUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
                    conn.setReadTimeout(30000);// 读取超时
                    conn.setRequestMethod("GET");
                    InputStream inputStream = conn.getInputStream();
                    vo = parseXML(inputStream);
                    state = true;
                } catch (Exception e) {

                    LogUtil.printGlobalLog("保存错误 = " + e.toString());
                    errorMsg = e.toString();
                    state = false;
                }

            }

            return null;
        }
    }

    String long2ip(long ip) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (ip & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
        return sb.toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag set in onCreateView and hides the shared activity button so other
        // screens do not show it.
        mCacheStaticUtil.setPrintSet(false);
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through closeFragment so that leaving with the back key also switches Wi‑Fi back.
        closeFragment();
    }

    @Override
    public void closeFragment() {
        // Without a network switch the screen closes at once; otherwise Wi‑Fi is switched back
        // first and the close is delayed by 10 seconds on a worker thread while a progress dialog
        // shows.
        if (mNeedChangeWifi) {
            // With no new network stored, turning Wi‑Fi off and on drops the hotspot connection;
            // otherwise the stored network is added and joined with the same WPA settings as the
            // box.
            if (TextUtils.isEmpty(mNewWifiSSID)) {
                mWifiManager.setWifiEnabled(false);
                mWifiManager.setWifiEnabled(true);
                mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10 * 1000);
                            PrintSetFragment.super.closeFragment();
                            mPromptUtil.closeProgressDialog();
                        } catch (Exception e) {
                        }
                    }
                }).start();
            } else {
                WifiConfiguration config = setWifiParams(mNewWifiSSID, mNewWifiPsw);
                int res = mWifiManager.addNetwork(config);
                mWifiManager.enableNetwork(res, true);
                mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10 * 1000);
                            PrintSetFragment.super.closeFragment();
                            mPromptUtil.closeProgressDialog();
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        } else {
            super.closeFragment();
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // For a poll, 1 means the box is verified: the dialog goes away and confirming the message
        // closes the screen; any other value starts another poll at once.
        if (mHttpType == HTTP_CHECK_STATE) {
            //如果用户还在等待加密盒轮询，则不进行关闭
            if (mIsCancelWait) {
                double state = OtherUtil.parseDouble(result);
                if (state == 1) {
                    mCheckDialog.cancel();
                    //验证成功，直接返回
                    mPromptUtil.showDialog(mBaseFragmentActivity, "加密盒验证成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    });
                } else {
                    listenerState();
                }
            } else {
                // The user cancelled waiting, so the first response after that ends the polling
                // and closes the screen.
                mCheckDialog.cancel();
                closeFragment();
            }

        } else {
            // The non‑poll reply is read as JSON with a Boolean "state" and an optional "msg"; a
            // true state closes the screen, otherwise msg or a default text is shown.
            HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            boolean state = (Boolean) map.get("state");
            if (state) {
                closeFragment();
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "保存打印信息失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * Counts down from 30 to 0, 31 passes of about one second each, showing the seconds left and
     * trying to rejoin the user's network until one enableNetwork call returns true.
     */
    private class TimeTask extends AsyncTask<Void, Void, Void> {
        private int count = 30;
        private MyProgressDialog4 dialog;
        private boolean result = false;

        public TimeTask() {
            dialog = new MyProgressDialog4(mBaseFragmentActivity);
            dialog.changeButtonVistable(false);
            dialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // publishProgress runs before count is lowered, so the first message shows 30 and the
            // last shows 0.
            while (count >= 0) {
                publishProgress();
                try {
                    Thread.sleep(1 * 1000);
                    // After a successful enableNetwork the retries stop, but the countdown still
                    // runs to the end so the network has time to come up.
                    if (!result) {
                        WifiConfiguration config = setWifiParams(wifiVo.getKey(), mTvPsw.getInputValue());
                        int res = mWifiManager.addNetwork(config);
                        result = mWifiManager.enableNetwork(res, true);
                    }
                } catch (Exception e) {

                }
                count--;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.cancel();
            // Reset before polling so a cancel from an earlier wait does not end the new one.
            mIsCancelWait = true;
            // Polling needs both a successful enableNetwork and an active connection; otherwise
            // the user is asked to check the name and password and the screen closes.
            if (result && NetUtils.hasActiveNetwork(mBaseFragmentActivity)) {
                listenerState();
            } else {
                mPromptUtil.showDialog(mBaseFragmentActivity, "网络连接失败,请确认网络名及密码", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            dialog.setMessage("加密盒设置成功,等待验证【" + count + "】秒");
        }
    }

    /**
     * Scans every 100 ms for box hotspots until at least one is found or the user taps cancel;
     * there is no other limit on the number of passes.
     */
    private class SearchHotWifiTask extends AsyncTask<Void, Void, Void> {
        private boolean mIsSearchRun = true;//是否执行搜索
        private boolean mIsUserCancelSearch = false;
        private MyProgressDialog4 dialog;
        int count = 1;

        /**
         * Runs on the thread that creates the task, so the list of hotspots is empty before
         * doInBackground starts filling it.
         */
        public SearchHotWifiTask() {
            dialog = new MyProgressDialog4(mBaseFragmentActivity);
            dialog.setCancelable(false);
            dialog.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only asks the loop to stop; the current pass still finishes, and
                    // onPostExecute then skips connecting.
                    mIsUserCancelSearch = true;
                    mIsSearchRun = false;
                }
            });
            mWifiManager = (WifiManager) mBaseFragmentActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mPassableHotsPot.clear();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each pass adds every matching scan result, so an SSID seen by several access points
            // is added more than once.
            while (mIsSearchRun) {
                publishProgress();
                count++;
                mWifiManager.startScan();
                mWifiList = mWifiManager.getScanResults();

                if (mWifiList != null && mWifiList.size() > 0) {
                    for (ScanResult item : mWifiList) {
                        //僅获取加密盒wifi
                        if (item.SSID.startsWith("ZA_PRINTER")) {
                            mPassableHotsPot.add(item.SSID);
                        }
                    }
                    if (mPassableHotsPot.size() > 0) {
                        //找到至少一个加密盒，结束搜索，进行连接
                        mIsSearchRun = false;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            dialog.setMessage("正在【第" + count + "次】搜索加密盒,请稍候...");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
            // Connects only when the search ended because a hotspot was found, not because the
            // user cancelled.
            if (!mIsUserCancelSearch) {
                synchronized (this) {
                    connectToHotpot();
                }
            }
        }
    }


    /**
     * 查询加密盒状态
     */
    private void listenerState() {
        if (null == mCheckDialog) {
            mCheckDialog = new MyProgressDialog4(mBaseFragmentActivity);
            mCheckDialog.setMessage("等待验证加密盒，该过程大约需要1分钟...");
            mCheckDialog.setCancelable(false);
            // Cancel does not stop the pending request; it hides the button and lets the next
            // response close the screen.
            mCheckDialog.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIsCancelWait = false;
                    mCheckDialog.changeButtonVistable(false);
                }
            });
            mCheckDialog.show();
        }
        // Must be set before the request so onUploadFinish reads the response as a poll result.
        mHttpType = HTTP_CHECK_STATE;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator)
                .append(mToken);
        mBaseFragmentActivity.request("", UrlType.PRINT_CHECK_LISTENER, sb);
    }


    @Override
    public void onPrintWifiClick(PrintWifiVO vo) {
        //如果是已经选择的，则标记为未选中，如果是没有选择的，则取消其他选中
        if (vo.isChoose()) {
            vo.setChoose(false);
        } else {
            for (PrintWifiVO item : mWindowListData) {
                item.setChoose(false);
            }
            vo.setChoose(true);
        }
        mWindowAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAfterChooseWifi(BaseSpinnerVO vo) {
        wifiVo = vo;
        mSpinnerSSID.setInputValue(vo.getName());
    }

    @Override
    protected int getAction() {
        return 598;
    }

    @Override
    protected String getName() {
        return "WIFI打印机设置";
    }
}
