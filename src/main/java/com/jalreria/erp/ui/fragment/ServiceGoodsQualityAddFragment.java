/*
 * Edits one service quality record passed under the "obj" argument, or starts with empty fields
 * when none is given. onCreateView decides edit mode from that argument before initViews runs,
 * because initViews fills the inputs and the price toggle only in edit mode. The activity's top
 * button becomes a save button in onResume and is hidden again in onPause. Saving checks that
 * code, name and fee are filled, copies them and the toggle state into the record when one was
 * passed, and closes the fragment; httpSave reads a JSON save reply.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ServiceGoodsQualityVO;

import java.util.HashMap;

/**
 * 编辑服务品质
 *
 */
public class ServiceGoodsQualityAddFragment extends BaseHasWindowFragment {

    private static final int HTTP_SAVE = 1;

    private int mHttpType;

    private TextView mBtnTopOther;

    private MyEditText mEtServiceNumber;
    private MyEditText mEtServiceName;
    private MyEditText mEtServiceFee;
    private ToggleButton mBtnModifyPrice;

    private ServiceGoodsQualityVO mainVO;
    /**
     * True only when a non-null record arrived under "obj"; initViews reads it to decide whether
     * to prefill the inputs.
     */
    private boolean mIsEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            mainVO = (ServiceGoodsQualityVO) data.getSerializable("obj");
            if (mainVO != null) {
                mIsEdit = true;
            }
        }
        // Views are inflated and bound once and then reused while mView survives, so a later
        // onCreateView re-reads the arguments but does not refill the inputs.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_service_goods_add_que, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected String getName() {
        return "编辑服务品质";
    }

    @Override
    protected int getAction() {
        return 826;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mEtServiceNumber = (MyEditText) mView.findViewById(R.id.etServiceNumber);
        mEtServiceName = (MyEditText) mView.findViewById(R.id.etServiceName);
        mEtServiceFee = (MyEditText) mView.findViewById(R.id.etServiceFee);
        mBtnModifyPrice = (ToggleButton) mView.findViewById(R.id.tbFunction);

        mEtServiceNumber.setHasFocues(false);

        if (mIsEdit) {
            mEtServiceNumber.setInputValue(mainVO.getService_ext_code());
            mEtServiceName.setInputValue(mainVO.getService_ext_name());
            // The stored price is shown through OtherUtil.formatDoubleKeep0, but the save path
            // writes the raw input text back, not a number.
            mEtServiceFee.setInputValue(OtherUtil.formatDoubleKeep0(mainVO.getService_ext_price()));
            // Only the exact string "1" turns the toggle on; "0", any other value or null turns it
            // off. On save it is written back as "1" or "0". In add mode the toggle keeps its
            // layout state.
            if ("1".equals(mainVO.getService_ext_price_flag())) {
                mBtnModifyPrice.setChecked(true);
            }else{
                mBtnModifyPrice.setChecked(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached again on each resume because onPause resets the activity's
        // button. When mCacheStaticUtil.hasAuthorize(147) is false, the button is not touched
        // here.
        if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(147)) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in the order code, name, fee; the first empty one shows its
                    // prompt and stops the save before anything is written.
                    if(TextUtils.isEmpty(mEtServiceNumber.getInputValue())){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入品质编号");
                        return;
                    }
                    if(TextUtils.isEmpty(mEtServiceName.getInputValue())){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入品质名称");
                        return;
                    }
                    if(TextUtils.isEmpty(mEtServiceFee.getInputValue())){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入标准费用");
                        return;
                    }
                    // Every field is checked for emptiness first, so only non-empty strings are
                    // written. mainVO is null in add mode, so these writes happen only in edit mode.
                    if (mainVO != null) {
                        mainVO.setService_ext_code(mEtServiceNumber.getInputValue());
                        mainVO.setService_ext_name(mEtServiceName.getInputValue());
                        mainVO.setService_ext_price(mEtServiceFee.getInputValue());
                        mainVO.setService_ext_price_flag(mBtnModifyPrice.isChecked()?"1":"0");
                    }

                    // No request is sent here; the fragment closes right after updating mainVO.
                    closeFragment();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The button comes from the activity and the other fragments use it too, so its text and
        // visibility are reset when this one leaves the screen.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(result);
                break;
        }
    }

    /**
     * 保存结果
     */
    private void httpSave(String result) {
        // Expects a JSON object with a boolean "state" and, on failure, an optional "msg". On
        // success a dialog is shown and the fragment closes only once the dialog is dismissed. On
        // failure a missing or empty msg falls back to the default save-failed text.
        HashMap<String, Object> hashMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
        boolean state = (boolean) hashMap.get("state");
        if (state) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            String msg = (String) hashMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }
}
