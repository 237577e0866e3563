/*
 * Edits the ratio between points and money and saves it as a config setting. Both inputs start
 * from the "jifen" and "yuan" arguments. The shared top button becomes a save action while the
 * fragment is resumed. Save checks that both values are non-empty and non-zero, then sends them to
 * CONFIG_SET. The reply comes back through onUploadFinish, which routes it by mHttpType to
 * httpSave. httpSave closes the fragment on success or shows the server's message.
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
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

public class IntegralExchangeFragment extends BaseHasWindowFragment {

    /**
     * Tag stored in mHttpType just before a request, so onUploadFinish knows which handler should
     * parse the reply.
     */
    private static final int HTTP_SAVE = 1;
    private TextView mBtnTopOther;
    private MyEditText mTvIntegral;
    private MyEditText mTvMoney;
    private int mHttpType;
    /**
     * Argument values copied into the inputs by initViews; they stay null when the fragment has no
     * arguments.
     */
    private String tempYuan;
    private String tempFen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across recreations, so inflating and reading arguments happen only the
        // first time and edited values survive returning to this screen.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_integral_exchange, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                tempFen = bundle.getString("jifen");
                tempYuan = bundle.getString("yuan");
            }
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the hosting activity and is shared with other fragments, which
        // is why onResume configures it and onPause hides it again.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvIntegral = (MyEditText) mView.findViewById(R.id.tvIntegral);
        mTvIntegral.setInputValue(tempFen);
        mTvMoney = (MyEditText) mView.findViewById(R.id.tvMoney);
        mTvMoney.setInputValue(tempYuan);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            // The listener is installed again on every resume because another fragment may have
            // replaced it in the meantime.
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order and stop at the first failure, so only one prompt is
                    // shown; the emptiness checks come before any parsing.
                    if (TextUtils.isEmpty(mTvIntegral.getInputValue())) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入兑换积分");
                        return;
                    }
                    if (TextUtils.isEmpty(mTvMoney.getInputValue())) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入兑换金额");
                        return;
                    }
                    // Input whose parsed integer is 0, for example "0", is rejected.
                    if (OtherUtil.parseInt(mTvIntegral.getInputValue()) == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "积分必须大于零");
                        return;
                    }
                    if (OtherUtil.parseInt(mTvMoney.getInputValue()) == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "金额必须大于零");
                        return;
                    }
                    // The tag is set before the request so the reply is routed to httpSave.
                    mHttpType = HTTP_SAVE;
                    HashMap<String, String> map = new HashMap<>();
                    // The raw input text is sent, not the parsed numbers.
                    map.put("clientIntegralToMoneyRadix_itg", mTvIntegral.getInputValue());
                    map.put("clientIntegralToMoneyRadix_mon", mTvMoney.getInputValue());
                    mBaseFragmentActivity.request(map, UrlType.CONFIG_SET, "...");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            // Clearing and hiding the button keeps the save action from showing on the next
            // screen.
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Replies for any other tag are ignored.
        if (mHttpType == HTTP_SAVE) {// 保存
            httpSave(result);
        }
    }

    private void httpSave(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // The reply is expected to be a JSON object with a boolean "state" and an optional "msg".
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, type);
        boolean state = (boolean) map.get("state");
        if (state) {
            closeFragment();
        } else {
            String msg = (String) map.get("msg");
            // Falls back to the default failure text when "msg" is absent or empty.
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected int getAction() {
        return 1298;
    }

    @Override
    protected String getName() {
        return "积分兑换比";
    }
}
