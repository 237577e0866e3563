/*
 * Runs a password change screen: a click on the host activity's shared top button checks the input
 * fields, then posts the change, and a successful change leads into logout and app exit. The typed
 * upload callback handles the save reply, while the untyped callback and the error callback handle
 * the logout reply. mHttpType is the shared state that tells these callbacks which request was
 * last started, so it must be set before each request goes out.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;

import java.util.HashMap;

/**
 * 修改密码
 */
public class UserModifyPasswordFragment extends BaseFragment {
    private static final int HTTP_EXIT_APP = 2;//退出登录的处理

    private static final int HTTP_SAVE = 4;//保存

    /**
     * Holds HTTP_SAVE or HTTP_EXIT_APP for the request most recently started; it stays zero until
     * the first request.
     */
    private int mHttpType;

    private TextView mBtnTopOther;
    private MyEditText mTvOldPsw, mTvNewPsw, mTvConfrimPsw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is kept across view recreation, so inflating and binding the fields happen only
        // the first time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_user_modify_password, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * The top button belongs to the host activity and may be null, which is why onResume checks it
     * before use.
     */
    private void initViews() {
        //提交按钮
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvOldPsw = (MyEditText) mView.findViewById(R.id.tvOldPassword);
        mTvNewPsw = (MyEditText) mView.findViewById(R.id.tvNewPassword);
        mTvConfrimPsw = (MyEditText) mView.findViewById(R.id.tvConfrimPassword);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label and listener are set again on every resume because onPause blanks the label on
        // this shared button.
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("\u63d0\u4ea4");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //原密码
                    String oldPsw = mTvOldPsw.getInputValue();
                    //新密码
                    String newPsw = mTvNewPsw.getInputValue();
                    // Only the new and confirmation fields are checked for emptiness; the old
                    // value is passed to the server as entered.
                    if (TextUtils.isEmpty(newPsw)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    //确认新密码
                    String confirmPsw = mTvConfrimPsw.getInputValue();
                    if (TextUtils.isEmpty(confirmPsw)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "\u786e\u8ba4\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    // The comparison is exact and case-sensitive, so "abc1" against "Abc1" is
                    // rejected with a prompt.
                    if (!newPsw.equals(confirmPsw)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "\u65b0\u5bc6\u7801\u4e0e\u786e\u8ba4\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4");
                        return;
                    }
                    //修改密码
                    saveUpdatePsw(oldPsw, newPsw);
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Blanking the label stops the shared button from showing this screen's text after the
        // fragment is paused.
        mBaseFragmentActivity.setTopOtherButtonValue("");
    }

    @Override
    public void onUploadFinish(String result) {
        // The untyped callback only acts after the logout request; a save reply comes through the
        // typed overload.
        if (mHttpType == HTTP_EXIT_APP) {
            httpExitAppFinish(result);
        }
    }

    @Override
    public void onUploadFinish(String result, int type) {
        if (type == HTTP_SAVE) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Success is read from the boolean "state" field; on true, the dialog's button closes
            // the dialog and starts logout.
            if ((Boolean) hashMap.get("state")) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "\u4e2a\u4eba\u5bc6\u7801\u4fee\u6539\u6210\u529f", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        exit();
                    }
                });
            } else {
                // On failure the server's "msg" is shown, or a fixed failure text when that field
                // is missing or empty.
                String mes = (String) hashMap.get("msg");
                if (TextUtils.isEmpty(mes)) {
                    mes = "\u4e2a\u4eba\u5bc6\u7801\u4fee\u6539\u5931\u8d25";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, mes);
            }
        }
    }

    @Override
    public void onUploadFinishError() {
        // Runs the exit cleanup only when the failed request was the logout request.
        if (mHttpType == HTTP_EXIT_APP) {
            // A failed logout still runs the same cleanup and exit, so the user leaves the app
            // either way.
            httpExitAppFinish("");
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "\u4e2a\u4eba\u5bc6\u7801\u4fee\u6539\u5931\u8d25");
        }
    }

    /**
     * 退出App
     */
    private void exit() {
        // This is set before the request so that the untyped completion or error callback routes
        // to httpExitAppFinish.
        mHttpType = HTTP_EXIT_APP;
        mBaseFragmentActivity.request("", UrlType.LOGIN_OUT, "\u9000\u51fa\u5e94\u7528\u4e2d...");
    }

    /**
     * 退出应用结果处理
     */
    private void httpExitAppFinish(String result) {
        // The result argument is not read, so success and error lead to the same cleanup.
        mBaseFragmentActivity.writeLogFile("9901");
        //清空权限缓存
        CacheStaticUtil.getInstall().getListAuthorizeTitle().clear();
        //关闭应用
        mBaseFragmentActivity.exitApp();
    }

    @Override
    protected int getAction() {
        return 770;
    }

    @Override
    protected String getName() {
        return "\u4fee\u6539\u5bc6\u7801";
    }

    private void saveUpdatePsw(String old, String newPsw) {
        // HTTP_SAVE is both stored here and passed as the request type, which makes the typed
        // onUploadFinish handle the reply.
        mHttpType = HTTP_SAVE;
        HashMap<String, String> map = new HashMap<>();
        map.put("origin", old);
        map.put("password", newPsw);
        // The user field is the employee id taken from the SpCacheUtils cache, not from anything
        // entered on this screen.
        map.put("user", SpCacheUtils.getEmployeeId());
        mBaseFragmentActivity.request(map, "\u8d26\u53f7\u9a8c\u8bc1\u4e2d...", UrlType.API_PASSWORD_UPDATE, HTTP_SAVE);
    }

}
