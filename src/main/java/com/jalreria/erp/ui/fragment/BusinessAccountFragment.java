/*
 * Shows the business account's available balance and links to withdrawal and the monthly bill.
 * Every onCreateView sends the withdraw-account request. The reply arrives in onUploadFinish, is
 * parsed into mResponseVO and fills the balance text. The withdraw tap forwards the parsed fee
 * settings, card and balance. The activity's shared top button is relabelled on resume to open the
 * transaction list, then blanked and hidden on pause.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CardVO;
import com.jalreria.erp.vo.FeeCfgVO;

public class BusinessAccountFragment extends BaseHasWindowFragment implements View.OnClickListener {
    /**
     * Stored in mHttpType so the shared upload callbacks handle only the balance reply.
     */
    private final static int HTTP_CHARGE_WITHDRAW_ACCOUNT = 4;

    private TextView mBtnTopOther;
    private MyTypefaceTextView tvAccountMoney;
    private MyInputButton mibPickMoney;
    private MyInputButton mibMonthlyBill;
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_account, container, false);
            initViews();
        }
        // Runs on every onCreateView, outside the null check, so the balance is fetched again each
        // time the view comes back.
        getWithdraw();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The button belongs to the activity and is shared with other screens, hence the setup in
        // onResume and reset in onPause.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        tvAccountMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvAccountMoney);
        mibPickMoney = (MyInputButton) mView.findViewById(R.id.mibPickMoney);
        mibMonthlyBill = (MyInputButton) mView.findViewById(R.id.mibMonthlyBill);
        mibPickMoney.setOnClickListener(this);
        mibMonthlyBill.setOnClickListener(this);
    }

    @Override
    public void onUploadFinish(String result) {
        // Only a balance reply is parsed. The two-argument onUploadFinish below does nothing.
        if (mHttpType == HTTP_CHARGE_WITHDRAW_ACCOUNT) {
            httpWithdraw(result);
        }
    }

    @Override
    public void onUploadFinishError() {
        if (mHttpType == HTTP_CHARGE_WITHDRAW_ACCOUNT) {
            mBaseFragmentActivity.showToast("获取余额失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("明细");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 1418 is the code BusinessAccountDetailListFragment returns from getAction.
                    startNewFragment(1418);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            // Clears the shared button so the next screen does not inherit this label and
            // listener.
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mibPickMoney:
                // Until a balance reply has been parsed, tapping withdraw does nothing.
                if (mResponseVO == null) {
                    return;
                }
                // Only non-null parts are added, so the withdraw screen may get none of the keys
                // "feecfg", "card" or "available".
                Bundle b = new Bundle();
                if (mResponseVO.getFeeCfg() != null) {
                    b.putSerializable("feecfg", mResponseVO.getFeeCfg());
                }
                if (mResponseVO.getCard() != null) {
                    b.putSerializable("card", mResponseVO.getCard());
                }
                if (mResponseVO.getAccount() != null) {
                    // getAvailable returns the value already passed through formatDoubleKeep2, not
                    // the raw string.
                    b.putString("available", mResponseVO.getAccount().getAvailable());//余额
                }
                startNewFragment(1419, b);
                break;
            case R.id.mibMonthlyBill:
                startNewFragment(1420);
                break;
        }
    }

    @Override
    protected int getAction() {
        return 223;
    }

    @Override
    protected String getName() {
        return "企业账户";
    }


    private void getWithdraw() {
        mHttpType = HTTP_CHARGE_WITHDRAW_ACCOUNT;
        // The request sends an empty string as its parameters.
        mBaseFragmentActivity.request("", UrlType.CHARGE_WITHDRAW_ACCOUNT, "...");
    }

    private void httpWithdraw(String results) {
        // Replaces the previous reply on each response. The balance text changes only when both
        // the reply and its account are present.
        mResponseVO = JsonUtils.fromJson(results, ResponseVO.class);
        if (mResponseVO != null) {
            AccountVO account = mResponseVO.getAccount();
            if (account != null) {
                tvAccountMoney.setText(account.getAvailable());

            }

        }
    }

    /**
     * Last parsed withdraw-account reply. The withdraw button reads it.
     */
    ResponseVO mResponseVO;

    /**
     * The parts of the withdraw-account reply this screen reads: account, card and fee settings.
     */
    class ResponseVO {
        AccountVO account;

        CardVO card;

        FeeCfgVO feeCfg;

        public FeeCfgVO getFeeCfg() {
            return feeCfg;
        }

        public void setFeeCfg(FeeCfgVO feeCfg) {
            this.feeCfg = feeCfg;
        }

        public AccountVO getAccount() {
            return account;
        }

        public void setAccount(AccountVO account) {
            this.account = account;
        }

        public CardVO getCard() {
            return card;
        }

        public void setCard(CardVO card) {
            this.card = card;
        }

    }

    class AccountVO {
        String available;

        public String getAvailable() {
            // The raw value stays as received, and formatting is applied on every read.
            return OtherUtil.formatDoubleKeep2(available);
        }

        public void setAvailable(String available) {
            this.available = available;
        }

    }

    @Override
    public void onUploadFinish(String result, int requestedTag) {

    }
}
