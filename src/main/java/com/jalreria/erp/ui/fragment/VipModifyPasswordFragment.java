/*
 * Changes a member's password. The shared top-bar Save button validates the three fields and sends
 * them to a path built from the member id. Whether the old password is sent depends on an
 * authorization check made once, when the view is first built; when authorized, a force flag is
 * sent in its place. The reply returns through onUploadFinish, and on success a dialog closes the
 * fragment.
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
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;

import java.io.File;
import java.util.HashMap;

public class VipModifyPasswordFragment extends BaseFragment {
    
    private static final int HTTP_OTHER = 1;
    private TextView mBtnConfrim;
    private String memberId;
    private int mHttpType;
    private boolean mForcePsw = false;//是否有权限进入重置密码页面
    private MyEditText mTvOldPsw,mTvNewPsw,mTvConfrimPsw;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_modify_password, container, false);
            // Arguments must carry memberId; both it and the authorization are read only on first
            // inflation, not on later onCreateView calls.
            mForcePsw = mCacheStaticUtil.hasAuthorize(315);
            memberId = getArguments().getString("memberId");
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
    
    private void initViews() {
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        mTvOldPsw = (MyEditText) mView.findViewById(R.id.tvOldPassword);
        mTvNewPsw = (MyEditText) mView.findViewById(R.id.tvNewPassword);
        mTvConfrimPsw = (MyEditText) mView.findViewById(R.id.tvConfrimPassword);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mBtnConfrim != null) {
            mBtnConfrim.setText("保存");
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPressReset();
                }
            });
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Clears and hides the shared top button so the next page does not inherit this label or
        // handler; onResume restores both.
        if(mBtnConfrim != null) {
            mBtnConfrim.setText("");
            mBtnConfrim.setVisibility(View.GONE);
        }
    }
    
    public void onPressReset() {
        // The old password is read without an emptiness check, since it is only sent when
        // mForcePsw is false.
        String oldPsw = mTvOldPsw.getInputValue();
        String newPsw = mTvNewPsw.getInputValue();
        // Checks run in order (new empty, confirm empty, mismatch); the first failure shows its
        // prompt and returns before any request.
        if(TextUtils.isEmpty(newPsw)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "新密码不能为空");
            return;
        }
        String confrimPsw = mTvConfrimPsw.getInputValue();
        if(TextUtils.isEmpty(confrimPsw)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "确认新密码不能为空");
            return;
        }
        if(!newPsw.equals(confrimPsw)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "新密码与确认新密码不一致");
            return;
        }
        mHttpType = HTTP_OTHER;
        HashMap<String, Object> params = new HashMap<String, Object>();
        //没有权限时需要传旧密码，有权限则传新密码即可
        if (mForcePsw) {
            params.put("force", "1");
        } else {
            params.put("pwdOld", oldPsw);
        }
        params.put("pwdNew", newPsw);
        // For member id 42 the suffix is /42/password, passed with the params map to the member
        // endpoint.
        StringBuffer url = new StringBuffer();
        url.append(File.separator);
        url.append(memberId);
        url.append(File.separator);
        url.append("password");
        mBaseFragmentActivity.request(params, UrlType.VIP_NORMAL_URL, "会员密码修改中...", url);
    }
    
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
        case HTTP_OTHER:
            httpOtherFinish(result);
            break;
        default:
            break;
        }
    }
    
    protected void httpOtherFinish(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
        // state is taken from the parsed map; msg is read now but shown only on failure, replaced
        // by a default when empty.
        boolean state = (Boolean) map.get("state");
        String msg = (String) map.get("msg");
        if(state) {
            // The page stays open until the user taps the dialog, which then closes both the
            // dialog and this fragment.
            mPromptUtil.showDialog(mBaseFragmentActivity, "密码修改成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }else {
            if (TextUtils.isEmpty(msg)) {
                msg = "密码修改失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected int getAction() {
        return 628;
    }

    @Override
    protected String getName() {
        return "密码重置";
    }
}
