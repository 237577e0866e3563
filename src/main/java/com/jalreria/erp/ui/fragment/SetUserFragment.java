/*
 * Runs the personal-center screen: it fills the employee, company and shop labels from cached
 * preferences, keeps a toggle in sync with the show-company-code setting, and sends each row tap
 * to another screen. It also runs logout. When a temporary company code is cached, logout first
 * fetches an upload token, then uploads the operation log files one per request and deletes each
 * file the server accepts, and only then sends the logout request. Otherwise the logout request
 * goes out at once. Because the request callbacks carry no request kind, mHttpType records which
 * request is in flight so that onUploadFinish and onUploadFinishError can route each response.
 * When logout finishes, whether it succeeded or failed, the session data is cleared and the app
 * restarts on HomeMainActivity.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.SetBluetoothActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设置,个人中心页
 */

public class SetUserFragment extends BaseHasWindowFragment implements View.OnClickListener {

    /**
     * Request kinds stored in mHttpType. HTTP_SAVE_FILE is also passed to requestPost as the state
     * value, and it returns through the two-argument onUploadFinish.
     */
    private static final int HTTP_EXIT_APP = 2;
    private static final int HTTP_SAVE_FILE_TOKEN = 3;
    private static final int HTTP_SAVE_FILE = 4;
    private MyInputButton mMibUserModifyNumber;
    private MyInputButton mMibModiftPassword;
    private MyTypefaceButton mBtnExistLogin;
    private MyTypefaceTextView mTvEmployeeName;
    private MyTypefaceTextView mTvCompanyName;
    private MyTypefaceTextView mTvShopName;
    /**
     * Holds the kind of the request now in flight. It must be assigned before each request is
     * sent, because the stateless callbacks read it to decide how to handle the response.
     */
    private int mHttpType;
    private ToggleButton tbLockConmpany;
    private MyInputButton mMibSuggest;
    /**
     * Token from the token request; every log upload sends it as the "token" parameter.
     */
    private String tokenFile;
    /**
     * Holds at most one entry, under the "files" key: the file in the current upload. httpSaveFile
     * deletes the files held here once the server accepts them.
     */
    private HashMap<String, FileBody> mMapFiles = new HashMap<>();
    /**
     * Every log file already picked for upload while this fragment lives. add() returns false for
     * these files, so each file is sent at most once, even if it later fails to delete.
     */
    private HashSet<File> mSentLogFiles = new HashSet<>();
    private MyInputButton mMibReport;
    private MyInputButton mMibAbout;
    private MyInputButton mMibAnswerPlatform;
    private MyInputButton mibProcess;
    private MyInputButton mMibSetPrint; //打印机设置
    private MyInputButton mMibSetBluetooth; //蓝牙
    private MyInputButton mibBussinessParter; //业务员


    private ImageView imgView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once and then reused. On later calls initViews is
        // not run again, so labels and listeners are not rebuilt.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_set_user, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 769;
    }

    @Override
    protected String getName() {
        return "个人中心";
    }

    private void initViews() {
        mTvEmployeeName = (MyTypefaceTextView) mView.findViewById(R.id.tvEmployeeName);
        mTvCompanyName = (MyTypefaceTextView) mView.findViewById(R.id.tvCompanyName);
        // The company label is the name followed by the code in parentheses. For example, name
        // "ABC" and code "01" give "ABC(01)". The span runs from index 3 to 7, so only "(01)" is
        // shown in blue1. When the name is null, no span is applied.
        String temp = SpCacheUtils.getCompanyName() + "(" + SpCacheUtils.getCompanyCode() + ")";
        SpannableStringBuilder sp = new SpannableStringBuilder(temp);
        if (SpCacheUtils.getCompanyName() != null) {
            sp.setSpan(new ForegroundColorSpan(mBaseFragmentActivity.getResources().getColor(R.color.blue1)),
                    SpCacheUtils.getCompanyName().length(), temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvCompanyName.setText(sp);
        mTvShopName = (MyTypefaceTextView) mView.findViewById(R.id.tvShopName);

        String name = SpCacheUtils.getEmployeeName();
        String shopName = null;

            // Falls back to the login user name when no employee name is cached.
            if (TextUtils.isEmpty(name)) {
                name = SpCacheUtils.getUserName();
            }
            mTvEmployeeName.setText(name);
            // 查询关联的门店信息
            ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (shopVO != null) {
                shopName = shopVO.getShop_name();
                mTvShopName.setText(shopName);
            } else if (!TextUtils.isEmpty(SpCacheUtils.getShopId())) {
                ArrayList<ShopVO> shopItems = mCacheStaticUtil.getShop();
                if (shopItems.size() > 0) {
                    for (ShopVO shopItem : shopItems) {
                        if (shopItem.getShop_id().equals(SpCacheUtils.getShopId())) {
                            shopName = shopItem.getShop_name();
                            mTvShopName.setText(shopName);
                            break;
                        }
                    }
                }
            }

        mMibUserModifyNumber = (MyInputButton) mView.findViewById(R.id.mibUserModifyNumber);
        mMibModiftPassword = (MyInputButton) mView.findViewById(R.id.mibModifyPassword);
        mMibSetPrint = (MyInputButton) mView.findViewById(R.id.mibSetPrint);//打印机设置
        mMibSetBluetooth = (MyInputButton) mView.findViewById(R.id.mibSetBluetooth);//蓝牙连接设置
        mMibAnswerPlatform = (MyInputButton) mView.findViewById(R.id.mibAnswerPlatform);
        mibProcess = (MyInputButton) mView.findViewById(R.id.mibProcess);
        mibBussinessParter = (MyInputButton) mView.findViewById(R.id.mibBussinessParter);//我的推广人员

        mMibAbout = (MyInputButton) mView.findViewById(R.id.mibAbout);
        mMibSuggest = (MyInputButton) mView.findViewById(R.id.mibFeedback);
        mBtnExistLogin = (MyTypefaceButton) mView.findViewById(R.id.btnExist);
        mMibReport = (MyInputButton) mView.findViewById(R.id.mibReport);
        imgView = (ImageView) mView.findViewById(R.id.imgView);
        tbLockConmpany = (ToggleButton) mView.findViewById(R.id.tbLockCompangy);
        // The toggle is the inverse of the stored setting: checked means the company code is
        // hidden.
        tbLockConmpany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpCacheUtils.setShowCompanyCode(false);

                } else {
                    SpCacheUtils.setShowCompanyCode(true);
                }
            }
        });
        // Runs after the listener is attached, so a change from the layout's default state writes
        // the same value back to the setting and keeps the two in agreement.
        tbLockConmpany.setChecked(!SpCacheUtils.isShowCompanyCode());
        // 用户修改
        mMibUserModifyNumber.setOnClickListener(this);
        // 修改密码
        mMibModiftPassword.setOnClickListener(this);
        // 打印机设置
        mMibSetPrint.setOnClickListener(this);
        //蓝牙连接设置
        mMibSetBluetooth.setOnClickListener(this);
        mMibAnswerPlatform.setOnClickListener(this);
        //业务流程
        mibProcess.setOnClickListener(this);
        //邀请伙伴
        mibBussinessParter.setOnClickListener(this);
        // 关于
        mMibAbout.setOnClickListener(this);
        // 意见反馈
        mMibSuggest.setOnClickListener(this);
        // 退出登录
        mBtnExistLogin.setOnClickListener(this);
        // 故障上报
        mMibReport.setOnClickListener(this);
        imgView.setOnClickListener(this);

    }

    @Override
    public void onUploadFinish(String response) {

        // Routes by mHttpType. A logout response ends the session, and a token response starts the
        // log upload chain.
        if (mHttpType == HTTP_EXIT_APP) {
            // 回退到HomeMainActivity
            httpExitAppFinish(response);
        } else if (mHttpType == HTTP_SAVE_FILE_TOKEN) {
            // The token goes with the log upload, which ends in the logout request.
            httpToken(response);
        }

    }

    // 带状态的回调方法
    @Override
    public void onUploadFinish(String response, int state) {
        // Only the log upload passes a state, namely the HTTP_SAVE_FILE it was sent with.
        if (state == HTTP_SAVE_FILE) {
            httpSaveFile(response);
        }
    }

    @Override
    public void onUploadFinishError() {
        // Logout finishes locally even if the request fails, so the user is never stuck logged in;
        // a failed token request or log upload goes on to the logout request.
        if (mHttpType == HTTP_EXIT_APP) {
            // 回退到HomeMainActivity
            httpExitAppFinish("");
        } else if (mHttpType == HTTP_SAVE_FILE_TOKEN || mHttpType == HTTP_SAVE_FILE) {
            // A failed token request or upload skips any remaining files and goes straight to the
            // logout request.
            exit();
        }
    }

    @Override
    public void onClick(View v) {
        // The number passed to startNewFragment selects the target screen. For some rows a code is
        // written to the log file before navigating.
        switch (v.getId()) {
            case R.id.mibUserModifyNumber: // 用户设置
                startNewFragment(818);
                break;
            case R.id.mibModifyPassword: // 修改密码
                mBaseFragmentActivity.writeLogFile("9902");
                startNewFragment(770);
                break;
            case R.id.mibSetPrint: // 打印机设置
                mBaseFragmentActivity.writeLogFile("9903");
                startNewFragment(597);
                break;
            case R.id.mibAnswerPlatform: // 问答平台
                Bundle bd = new Bundle();
                bd.putString("url", "http://faq.example");
                startNewFragment(292, bd);
                break;
            case R.id.mibProcess: //业务流程
                startNewFragment(1380);
                break;

            case R.id.mibBussinessParter://业务人员
                startNewFragment(1393);
                break;
            case R.id.mibAbout: // 关于
                startNewFragment(771);
                break;
            case R.id.mibFeedback: // 意见反馈
                startNewFragment(1292);
                break;
            case R.id.mibReport: // 故障上报
                mBaseFragmentActivity.writeLogFile("9914");
                startNewFragment(807);
                break;
            case R.id.mibSetBluetooth: // 蓝牙连接设置
                mBaseFragmentActivity.writeLogFile("9904");
                startActivity(new Intent(mBaseFragmentActivity, SetBluetoothActivity.class));
                break;
            case R.id.btnExist: //退出
                exitApp();
                break;
            default:
                break;
        }
    }

    /**
     * 使用退出按钮退出。
     */
    private void exitApp() {

        // With no temporary company code, logout is sent at once. Otherwise the chain runs: token
        // request, then httpToken, then upLoadLogFile and httpSaveFile repeated once per file,
        // then exit, and finally httpExitAppFinish.
        if (TextUtils.isEmpty(SpCacheUtils.getTempCompanyCode())) {
            LogUtil.printGlobalLog("直接退出");
            exit();
        } else {
            mHttpType = HTTP_SAVE_FILE_TOKEN;
            mBaseFragmentActivity.request("", UrlType.GET_USER_UPLOAD_FILE_TOKEN, "");
        }
    }

    private void exit() {
        // Set before the request so the response is handled as logout.
        mHttpType = HTTP_EXIT_APP;
        mBaseFragmentActivity.request("", UrlType.LOGIN_OUT, "退出应用中...");
    }

    /**
     * 执行退出的步骤
     */
    private void httpExitAppFinish(String response) {
        // These static flags make the new HomeMainActivity reload its retail and display data. The
        // cached authorization titles and class data are also dropped.
        HomeMainActivity.flushRetail = true;
        HomeMainActivity.needUpdateLook = true;
        CacheStaticUtil.getInstall().getListAuthorizeTitle().clear();
        CacheStaticUtil.getInstall().setClassEle(null);

        // 清楚内存信息
        SpCacheUtils.setSsoInfo(null);
        // Clears the login state and the cached authorization, SSO, company and card data, so the
        // next launch starts logged out.
        LoginStateContainer.pushState(false);
        SpCacheUtils.setAuthInfo(null);
        SpCacheUtils.setTempCompanyCode(null);
        SpCacheUtils.setCompanyCode("");
        SpCacheUtils.setPayCardVip(null);

        // 重置数据标识
        mCacheStaticUtil.setFlushHomeWithChangeData(true);

        // Closes this fragment and its activity, then removes any HomeMainActivity from the
        // activity stack. The new HomeMainActivity is started with NEW_TASK and CLEAR_TASK, so
        // Back cannot return to a logged-in screen.
        closeFragment();

        mBaseFragmentActivity.closeActivity();
        getActivity().finish();

        ActivityStackManager.getInstance().finishActivity(HomeMainActivity.class);

        Intent intent = new Intent(mBaseFragmentActivity, HomeMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("alreadyInHome", true);
        startActivity(intent);
    }

    /**
     * 清除后台缓存
     */
    private void httpClearSystem(String response) {
        // Builds the message to show: the server's "msg" when it is present, otherwise a default
        // success or failure text chosen by "state".
        HashMap<String, Object> temp = (HashMap<String, Object>) JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) temp.get("state");
        String msg = (String) temp.get("msg");
        if (state) {
            if (TextUtils.isEmpty(msg)) {
                msg = "清除后台缓存成功";
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "清除后台缓存失败";
            }
        }
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
    }

    private void httpToken(String response) {

        HashMap<String, Object> temp = (HashMap<String, Object>) JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Keeps the token for every upload in the chain, then starts with the first file.
        this.tokenFile = (String) temp.get("token");
        upLoadLogFile();
    }


    private void upLoadLogFile() {
        // The log directory comes from PickingUtil. When it does not exist, nothing is uploaded
        // and logout proceeds at once.
        String path = PickingUtil.getInstall().getManageLogPath();
        File rootDir = new File(path);
        // 不存在文件
        if (!rootDir.exists()) {
            LogUtil.printGlobalLog("未找到操作文件");
            exit();
            return;
        }
        File[] files = rootDir.listFiles();
        // Cleared so that httpSaveFile later deletes only the file picked in this pass, not one
        // from an earlier upload.
        mMapFiles.clear();
        for (File fileItem : files) {
            // Each request carries one file under the "files" key: the first one not sent yet.
            // httpSaveFile sends the next one once the server has taken it.
            if (!mSentLogFiles.add(fileItem)) {
                continue;
            }
            LogUtil.printGlobalLog("找到了文件名：" + fileItem.getName());
            FileBody uploadFileBody = new FileBody(fileItem);
            mMapFiles.put("files", uploadFileBody);
            break;
        }
        // Every file has already been picked, so the chain ends with the logout request.
        if (mMapFiles.isEmpty()) {
            exit();
            return;
        }
        mHttpType = HTTP_SAVE_FILE;
        ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
        // The upload sends the token as a form field and the single file under "files".
        // HTTP_SAVE_FILE comes back as the callback state.
        param.add(new BasicNameValuePair("token", tokenFile));
        mBaseFragmentActivity.requestPost(UrlType.POST_UPLOAD_LOG_FILE, param, true, "故障文件上传", mMapFiles,
                HTTP_SAVE_FILE);
    }

    private void httpSaveFile(String json) {
        LogUtil.printGlobalLog("操作文件数据:" + json);
        HashMap<String, Object> temp = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String msg = (String) temp.get("msg");
        // Success is judged by whether the text form of "data" contains "true". For example, a
        // Boolean true gives "true", and false or an error object fails.
        String data = temp.get("data").toString();
        if (data.contains("true")) {
            if (TextUtils.isEmpty(msg)) {
                msg = "上传成功";
            }
            // Deletes each uploaded file the server accepted, so it is not left in the log
            // directory for a later upload. Entries without a file are skipped.
            Iterator iter = mMapFiles.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, FileBody> item = (Map.Entry<String, FileBody>) iter.next();
                File file = ((FileBody) item.getValue()).getFile();
                if (file == null) {
                    continue;
                }

                if (file.exists()) {
                    file.delete();
                }
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "上传失败";
            }
        }
        LogUtil.printGlobalLog("操作文件上传:" + msg);
        // After a file the server took, the next one goes up; logout runs once none is left or
        // an upload failed.
        if (data.contains("true")) {
            upLoadLogFile();
        } else {
            exit();
        }
    }

}
