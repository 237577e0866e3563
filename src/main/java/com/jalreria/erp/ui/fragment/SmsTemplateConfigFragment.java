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
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ManageRuleVO;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信规则设置: one kind of member SMS of the management rules (the "type" argument, 1 注册,
 * 2 消费, 3 退货, 4 充值, 5 旧料登记, 6 存料, 7 电子会员), its switch and delay, saved as the
 * rules' "client...MsgSwitch" and "client...MsgDelay" settings, and its template.
 */
public class SmsTemplateConfigFragment extends BaseFragment {

    private static final int HTTP_SAVE = 1;

    /**
     * This is 0 when "type" is missing. 0 and any number other than 1 to 6 fall to the electronic
     * member case in every switch.
     */
    private int mType;
    private ManageRuleVO mRuleVO;
    /** Setting prefix of this type, e.g. "clientCreateMsg". */
    private String mKey;

    private TextView mBtnTopOther;
    private ToggleButton mTbSwitch; // 开关
    private MyEditText mTvDelay; // 延迟时间
    private MyInputButton mBtnTemplate; // 短信模板

    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mType = bundle.getInt("type");
                mRuleVO = (ManageRuleVO) bundle.getSerializable("obj");
            }
            // A missing rule object is replaced by an empty one so the getters can be called. The
            // switch then shows off unless its value is "Y".
            if (mRuleVO == null) {
                mRuleVO = new ManageRuleVO();
            }
            mKey = getKey(mType);
            mView = inflater.inflate(R.layout.fragment_sms_template_config, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The button is fetched once, set up for saving in onResume, and blanked and hidden in
        // onPause.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mTbSwitch = (ToggleButton) mView.findViewById(R.id.tbSmsSwitch);
        mTbSwitch.setTextOn("启用");
        mTbSwitch.setTextOff("禁用");
        // Only "Y", in any case, counts as on. Any other value, including null, shows off.
        mTbSwitch.setChecked("Y".equalsIgnoreCase(getSwitch()));

        mTvDelay = (MyEditText) mView.findViewById(R.id.etSmsDelay);
        mTvDelay.setTitle("延迟时间");
        mTvDelay.setInputValue(getDelay());

        mBtnTemplate = (MyInputButton) mView.findViewById(R.id.mibSmsTemplate);
        mBtnTemplate.setTitle("短信模板");
        // getName is this screen's own title, chosen by type.
        mBtnTemplate.setInputValue(getName());
        mBtnTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The template screen takes the template key and name, as from the SMS type list.
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(mKey);
                vo.setName(getName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", vo);
                startNewFragment(641, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<String, String>();
                    // The keys are mKey plus "Switch" or "Delay". For example, type 2 gives
                    // "clientSellMsgSwitch" and "clientSellMsgDelay". The delay is sent as typed,
                    // unchecked.
                    params.put(mKey + "Switch", mTbSwitch.isChecked() ? "Y" : "N");
                    params.put(mKey + "Delay", mTvDelay.getInputValue());
                    mHttpType = HTTP_SAVE;
                    mBaseFragmentActivity.request(params, UrlType.CONFIG_SET, "...");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Only save replies are handled. mHttpType is 0 until save is pressed.
        if (mHttpType != HTTP_SAVE) {
            return;
        }
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            // The rules screen loads the rules again when it comes back.
            closeFragment();
        } else {
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "修改失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * The type numbers here must stay the same as in getSwitch, getDelay and getName, or the key
     * and the shown values would belong to different messages.
     */
    private static String getKey(int type) {
        switch (type) {
            case 1:
                return "clientCreateMsg";
            case 2:
                return "clientSellMsg";
            case 3:
                return "clientReturnMsg";
            case 4:
                return "clientRechargeMsg";
            case 5:
                return "clientOldMsg";
            case 6:
                return "clientStoreMsg";
            default:
                return "clientElectronicMsg";
        }
    }

    private String getSwitch() {
        switch (mType) {
            case 1:
                return mRuleVO.getClientCreateMsgSwitch();
            case 2:
                return mRuleVO.getClientSellMsgSwitch();
            case 3:
                return mRuleVO.getClientReturnMsgSwitch();
            case 4:
                return mRuleVO.getClientRechargeMsgSwitch();
            case 5:
                return mRuleVO.getClientOldMsgSwitch();
            case 6:
                return mRuleVO.getClientStoreMsgSwitch();
            default:
                return mRuleVO.getClientElectronicMsgSwitch();
        }
    }

    private String getDelay() {
        switch (mType) {
            case 1:
                return mRuleVO.getClientCreateMsgDelay();
            case 2:
                return mRuleVO.getClientSellMsgDelay();
            case 3:
                return mRuleVO.getClientReturnMsgDelay();
            case 4:
                return mRuleVO.getClientRechargeMsgDelay();
            case 5:
                return mRuleVO.getClientOldMsgDelay();
            case 6:
                return mRuleVO.getClientStoreMsgDelay();
            default:
                return mRuleVO.getClientElectronicMsgDelay();
        }
    }

    @Override
    protected int getAction() {
        return 1290;
    }

    /**
     * Besides the title, this text labels the template button and is passed as the template name.
     */
    @Override
    protected String getName() {
        switch (mType) {
            case 1:
                return "客户注册短信";
            case 2:
                return "客户消费短信";
            case 3:
                return "客户退货短信";
            case 4:
                return "客户充值模板短信";
            case 5:
                return "客户旧料登记短信";
            case 6:
                return "客户存料短信";
            default:
                return "电子会员短信";
        }
    }
}
