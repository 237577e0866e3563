/*
 * Shows the detail of one business-account money record, either a sales income ("pay") or a
 * balance withdrawal. onCreateView takes a serialized record from the arguments, builds the view
 * once, relabels the rows for that record's type and sends one request chosen by the same type
 * test. The reply arrives in onUploadFinish, which routes it by mHttpType to httpGetPay or
 * httpGetWithdraw to fill the shared value rows. The pay path also stores bill_code, which the
 * sale-bill link reads when clicked.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.billdetail.BusinessAccountBillDetailBean;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.util.HashMap;

public class BusinessAccountBillDetailDetailFragment extends BaseFragment {

    /**
     * Record taken from the arguments under key "TransactionsVO"; its type picks labels and
     * request, its id is sent to the server. setTitle and requestList dereference it without a
     * null check, so this argument must be supplied.
     */
    BusinessAccountBillDetailBean.ResponseBean.DataBean transactionsVO;
    RelativeLayout layoutOperator;
    MyTypefaceTextView tv6;
    MyTypefaceTextView tv7;
    MyTypefaceTextView tv8;
    MyTypefaceTextView tv9;
    MyTypefaceTextView tv10;
    MyTypefaceTextView tvType;
    MyTypefaceTextView tvSerialNumber;
    MyTypefaceTextView tvTime;
    MyTypefaceTextView tvStatus;
    MyTypefaceTextView tvIncome;
    MyTypefaceTextView tvMoney;
    MyTypefaceTextView tvFeeRate;
    MyTypefaceTextView tvFee;
    MyTypefaceTextView tvSaleBill;
    MyTypefaceTextView tvSaleShop;
    MyTypefaceTextView tvOperator;
    MyTypefaceTextView tvLookSaleBill;

    /**
     * Sale bill code, set only in httpGetPay; it stays null for withdrawals and until the pay
     * reply is parsed, so the link shows a toast instead of navigating.
     */
    String bill_code;

    private static final String TAG = "BusinessAccountBillDeta";
    @Override
    protected String getName() {
        return "收支详情";//BusinessAccountBillDetail
    }

    @Override
    protected int getAction() {
        return 1423;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read on every onCreateView, even when mView is reused, so transactionsVO
        // is always refreshed from them.
        Bundle bundle =getArguments();
        if(bundle !=null){
            transactionsVO= (BusinessAccountBillDetailBean.ResponseBean.DataBean) bundle.getSerializable("TransactionsVO");
        }
        // mView survives view recreation, so inflating, view lookup and the request run only on
        // the first call; returning to this fragment does not refetch.
        if (mView == null) {
            mView = inflater.inflate(
                    R.layout.fragment_business_account_bill_detail_detail, container,
                    false);
            initViews();
            requestList();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        layoutOperator = (RelativeLayout) mView.findViewById(R.id.layoutOperator);
        tv6 = (MyTypefaceTextView) mView.findViewById(R.id.tv6);
        tv7 = (MyTypefaceTextView) mView.findViewById(R.id.tv7);
        tv8 = (MyTypefaceTextView) mView.findViewById(R.id.tv8);
        tv9 = (MyTypefaceTextView) mView.findViewById(R.id.tv9);
        tv10 = (MyTypefaceTextView) mView.findViewById(R.id.tv10);
        tvType = (MyTypefaceTextView) mView.findViewById(R.id.tvType);
        tvSerialNumber = (MyTypefaceTextView) mView.findViewById(R.id.tvSerialNumber);
        tvTime = (MyTypefaceTextView) mView.findViewById(R.id.tvTime);
        tvStatus = (MyTypefaceTextView) mView.findViewById(R.id.tvStatus);
        tvIncome = (MyTypefaceTextView) mView.findViewById(R.id.tvIncome);
        tvMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvMoney);
        tvFeeRate = (MyTypefaceTextView) mView.findViewById(R.id.tvFeeRate);
        tvFee = (MyTypefaceTextView) mView.findViewById(R.id.tvFee);
        tvSaleBill = (MyTypefaceTextView) mView.findViewById(R.id.tvSaleBill);
        tvSaleShop = (MyTypefaceTextView) mView.findViewById(R.id.tvSaleShop);
        tvOperator = (MyTypefaceTextView) mView.findViewById(R.id.tvOperator);
        tvLookSaleBill = (MyTypefaceTextView) mView.findViewById(R.id.tvLookSaleBill);
            // bill_code is read at click time, not when the listener is set, so the link works
            // once httpGetPay has stored it; a null or empty code gives the toast.
            tvLookSaleBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(bill_code)){
                        Bundle bundle =new Bundle();
                        bundle.putString("billCode",bill_code);
                        // Opens the fragment for action 663 with the code under key "billCode".
                        startNewFragment(663,bundle);
                    }else {
                        mBaseFragmentActivity.showToast("销售单号为空");
                    }
                }
            });
        // Must follow the lookups above, since setTitle writes tv6 to tv10, layoutOperator and
        // tvLookSaleBill.
        setTitle();
    }

    /*
    根据不同类型显示对应标题
     */
    private void setTitle() {
        // Type "0" means a pay record; any other value, null included, takes the withdrawal
        // labels. Calling equals on the literal avoids a NullPointerException on a null type.
        if ("0".equals(transactionsVO.getType())) {
            tv6.setText("单据金额");
            tv7.setText("手续费率");
            tv8.setText("手续金额");
            tv9.setText("销售单号");
            tv10.setText("销售门店");
        } else {
            tv6.setText("手续费");
            tv7.setText("到帐金额");
            tv8.setText("提现银行");
            tv9.setText("银行账户");
            tv10.setText("持卡人");
            // Withdrawals show the operator row and hide the sale-bill link, as they have no bill
            // code to open.
            layoutOperator.setVisibility(View.VISIBLE);
            tvLookSaleBill.setVisibility(View.GONE);
        }
    }

    /*
    网络请求
     */
    private void requestList() {
        HashMap<String, String> ids = new HashMap<>();
        String s = String.valueOf(transactionsVO.getId());
        Log.d(TAG, "requestList: id=="+s);
        // The request sends only the record id, under key "id".
        ids.put("id", s);
        // Same test as setTitle, so the labels and the parser that fills the rows always agree on
        // the record type.
        if ("0".equals(transactionsVO.getType())) {
            // mHttpType is set before the request is issued, because onUploadFinish and
            // onUploadFinishError dispatch on it.
            mHttpType = HTTP_CHARGE_PAY_GET;
            mBaseFragmentActivity.request(ids, UrlType.CHARGE_PAY_GET, "获得企业支付订单详情...");
        } else {
            mHttpType = HTTP_CHARGE_WITHDRAW_GET;
            mBaseFragmentActivity.request(ids, UrlType.CHARGE_WITHDRAW_GET, "获得企业提现详情...");
        }
    }

    /**
     * mHttpType starts at 0, which matches neither constant, so a callback before any request does
     * nothing in either handler.
     */
    private static final int HTTP_CHARGE_WITHDRAW_GET = 1;
    private static final int HTTP_CHARGE_PAY_GET = 2;
    private int mHttpType;

    @Override
    public void onUploadFinish(String response) {
        // Each case parses the reply into its own class, because the pay and withdrawal replies
        // carry different fields.
        switch (mHttpType) {
            case HTTP_CHARGE_WITHDRAW_GET:
                httpGetWithdraw(response);
                break;
            case HTTP_CHARGE_PAY_GET:
                httpGetPay(response);
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // Both request types share one failure message.
        switch (mHttpType) {
            case HTTP_CHARGE_WITHDRAW_GET:
            case HTTP_CHARGE_PAY_GET:
               mBaseFragmentActivity.showToast("获取详情失败");
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
//提现详情
    private void httpGetWithdraw(String response) {
        // A null parse result falls to the else branch and shows the failure toast, leaving the
        // rows as the layout set them.
        TransVO transVO = JsonUtils.fromJson(response, TransVO.class);
        if (transVO != null) {
            tvType.setText("余额提现");
            tvSerialNumber.setText(transVO.getCode());
            tvTime.setText(DateUtils.getFormatTime(transVO.getTime()));
            // Only "paid", in any letter case, reads as arrived; every other status, null
            // included, reads as still processing.
            tvStatus.setText("paid".equalsIgnoreCase(transVO.getStatus()) ? "已到账" : "正在处理");
            // The value rows tvMoney, tvFeeRate, tvFee, tvSaleBill and tvSaleShop pair with labels
            // tv6 to tv10 in that order, so for a withdrawal they hold fee, arrived amount, bank
            // name, account and holder, whatever the field names say. The minus sign is prefixed
            // to the text, so an available value of "98.00" shows as "-98.00".
            tvIncome.setText("-"+transVO.getAvailable());//金额
            tvMoney.setText(transVO.getFee());//手续费
            tvFeeRate.setText(transVO.getAmount());//到帐金额
            TransVO.Bank bank = transVO.getBank();
            // The bank object may be absent in the reply; then the three bank rows keep their
            // layout text.
            if (bank != null) {
                tvFee.setText(bank.getBank_name());//提现银行
                tvSaleBill.setText(bank.getBank_no());//银行账户
                tvSaleShop.setText(bank.getBank_man());//持卡人
            }
            // Fills the operator row that setTitle made visible for withdrawals.
            tvOperator.setText(transVO.getEmployee());
        } else {
            mBaseFragmentActivity.showToast("获取详情失败");
        }
    }
//支付详情
    private void httpGetPay(String response) {
        PayVO transVO = JsonUtils.fromJson(response, PayVO.class);
        if (transVO != null) {
            // Stored first so the sale-bill link can navigate once this reply is in.
            bill_code=transVO.getBill_code();
            tvType.setText("销售收入");
            tvSerialNumber.setText(transVO.getCode());
            tvTime.setText(DateUtils.getFormatTime(transVO.getTime()));
            // Status is fixed text here; the reply's status field is not consulted for pay
            // records.
            tvStatus.setText("已入账");
            // A plus sign is prefixed, so "98.00" shows as "+98.00" income.
            tvIncome.setText("+"+ transVO.getAvailable());//金额

            tvMoney.setText(transVO.getAmount());//单据金额
            // The formatted rate gets "%" appended, so a returned "0.60" displays as "0.60%".
            tvFeeRate.setText(transVO.getFee_radix()+"%");//手续费率
            tvFee.setText(transVO.getFee());//手续费
            tvSaleBill.setText(transVO.getBill_code());//销售单号
            tvSaleShop.setText(transVO.getShop_name());//销售门店
        } else {
            mBaseFragmentActivity.showToast("获取详情失败");
        }
    }


    /**
     * JSON target for the withdrawal reply; field names must match the reply keys for JsonUtils to
     * fill them. Amount, fee and available keep the raw string and return it through
     * OtherUtil.formatDoubleKeep2 on each read.
     */
    class TransVO {
        String id;
        String code;
        String time;
        String amount;
        String available;
        String fee;
        String status;
        Bank bank;
        String employee;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Formatting happens on read, so the stored value stays exactly as received.
         */
        public String getAmount() {
            return OtherUtil.formatDoubleKeep2(amount);
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFee() {
            return OtherUtil.formatDoubleKeep2(fee);
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getAvailable() {
            return OtherUtil.formatDoubleKeep2(available);
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getEmployee() {
            return employee;
        }

        public void setEmployee(String employee) {
            this.employee = employee;
        }

        public  Bank getBank() {
            return bank;
        }

        public void setBank( Bank bank) {
            this.bank = bank;
        }


        /**
         * Nested object holding the destination bank's name, account number and holder, shown in
         * the last three withdrawal rows.
         */
        public class Bank {
            private String bank_no;
            private String bank_man;
            private String bank_name;

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getBank_man() {
                return bank_man;
            }

            public void setBank_man(String bank_man) {
                this.bank_man = bank_man;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }
        }
    }


    /**
     * JSON target for the pay reply, with the same naming rule as TransVO. Amount, fee, fee_radix
     * and available are formatted by OtherUtil.formatDoubleKeep2 on read; code, time, bill_code
     * and shop_name are returned as received.
     */
    class PayVO {
        String id;
        String code;
        String time;
        String amount;
        String fee_radix;
        String available;
        String fee;
        String status;
        long bill_id;
        String shop_name;
        String bill_code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAmount() {
            return OtherUtil.formatDoubleKeep2(amount);
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFee() {
            return OtherUtil.formatDoubleKeep2(fee);
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        /**
         * The rate gets the same formatting as the money fields; the percent sign is added only by
         * the caller.
         */
        public String getFee_radix() {
            return OtherUtil.formatDoubleKeep2(fee_radix);
        }

        public void setFee_radix(String fee_radix) {
            this.fee_radix = fee_radix;
        }

        public String getAvailable() {
            return OtherUtil.formatDoubleKeep2(available);
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public long getBill_id() {
            return bill_id;
        }

        public void setBill_id(long bill_id) {
            this.bill_id = bill_id;
        }

        /**
         * Returned unformatted, both for display and for the billCode argument passed when the
         * sale-bill link opens.
         */
        public String getBill_code() {
            return bill_code;
        }

        public void setBill_code(String bill_code) {
            this.bill_code = bill_code;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
