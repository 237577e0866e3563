/*
 * Creates a new department or edits an existing one, depending on the fragment arguments.
 * onCreateView reads "obj", the department to edit, which turns on edit mode, and "spinnerObj", a
 * preselected entry that supplies the name and the branch_id. onResume turns the host's shared top
 * button into the save action, which checks the name and sends an add or an update request.
 * httpSave then closes the screen on success or shows the server's message. The note is edited in
 * a window whose result comes back through onAfterChooseNote.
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
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BranchMainVO;

import java.io.File;
import java.util.HashMap;

/**
 * 部门的新增和编辑fragment界面
 */
public class BranchAddFragment extends BaseHasWindowFragment {
    private static final int HTTP_SAVE = 1;
    private int mHttpType;
    private boolean mIsEdit = false;
    private BranchMainVO branchMainVO;
    private BaseSpinnerVO spinnerVo;
    private TextView mBtnTopOther;
    private MyInputButton mTvBranchNote;
    private MyEditText mTvBranchName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every onCreateView, but the fields are filled from them only the
        // first time, while mView is still null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            branchMainVO = (BranchMainVO) bundle.getSerializable("obj");
            spinnerVo = (BaseSpinnerVO) bundle.getSerializable("spinnerObj");
            if (branchMainVO != null) {
                mIsEdit = true;
            }
        }
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_branch_add, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvBranchName = (MyEditText) mView.findViewById(R.id.tvBranchName);
        mTvBranchNote = (MyInputButton) mView.findViewById(R.id.tvBranchNote);
        mTvBranchNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request type 4 tags this note window; onAfterChooseNote copies only results that
                // carry the same type.
                initWindowNote("部门备注", mTvBranchNote.getInputValue(), 4);
            }
        });
        if (mIsEdit) {
            mTvBranchName.setInputValue(branchMainVO.getBranch_name());
            mTvBranchNote.setInputValue(branchMainVO.getBranch_memo());
        }
        mTvBranchName.setHasFocues(false);
        // This runs after the edit prefill, so when both arguments are present the spinner entry's
        // name replaces the edited department's name.
        if(spinnerVo!=null){
            mTvBranchName.setInputValue(spinnerVo.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button appears for every add, but for an edit only when authorization 137 is
        // granted. Its listener is rebuilt on each resume, replacing whatever another screen set
        // on the shared button.
        if (mBtnTopOther != null && (!mIsEdit || (mIsEdit && mCacheStaticUtil.hasAuthorize(137)))) {
                mBtnTopOther.setText("保存");
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = mTvBranchName.getInputValue();
                        // An empty name stops the save before any request is sent; the note may be
                        // empty.
                        if (TextUtils.isEmpty(name)) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入部门名称");
                            return;
                        }
                        mHttpType = HTTP_SAVE;
                        HashMap<String,String> map=new HashMap<String,String>();
                        // branch_id comes from the spinner VO when one was passed and otherwise
                        // from branchMainVO. With neither, as in a plain add, no branch_id is
                        // sent.
                        if(spinnerVo==null){
                            if(branchMainVO!=null) map.put("branch_id",branchMainVO.getBranch_id());
                        }else{
                            map.put("branch_id",spinnerVo.getId()+"");
                        }
                        map.put("branch_name",name);
                        map.put("branch_memo",mTvBranchNote.getInputValue());
                        if (!mIsEdit) {
                            mBaseFragmentActivity.request(map,UrlType.ENDGOODSCHECK_BRANCH_ADD,"部门数据保存中...");
                        } else {
                            // The update puts the edited department's id into the URL path as a
                            // separator followed by the id, while the map's branch_id can still
                            // come from the spinner entry.
                            String branch_id = branchMainVO.getBranch_id();
                            StringBuffer paths=new StringBuffer();
                            paths.append(File.separator).append(branch_id);
                            mBaseFragmentActivity.request(map,UrlType.ENDGOODSCHECK_BRANCH_UPDATE,"部门数据保存中...",paths);
                        }
                    }
                });
        }
    }

    @Override
    protected int getAction() {
        return 516;
    }

    @Override
    protected String getName() {
        return mIsEdit ? "编辑部门" : "新增部门";
    }

    @Override
    public void onUploadFinish(String result){
        if (mHttpType == HTTP_SAVE) {
            httpSave(result);
        }
    }

    private void httpSave(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The reply must carry a boolean "state". When it is false, the server's "msg" is shown,
        // or a default text if that message is empty.
        boolean status = (Boolean) map.get("state");
        if (status) {
            closeFragment();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) msg = "保存失败";
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected void onAfterChooseNote(String result, int requestType) {
        if (requestType == 4) {
            mTvBranchNote.setInputValue(result);
        }
    }
}
