/*
 * Shows a cashier-desk reconciliation for one hand-over. On first view creation it downloads the
 * shop's cashier list, loads it into the popup selector and queries the hand-over figures for the
 * first cashier; picking another cashier in the selector queries again. Both requests go through
 * the host activity and return in onUploadFinish, which reads mHttpType, set just before each
 * request, to send the JSON either to the cashier-list handler or to the figures handler. The
 * figures are stored in mHandOverVO and written into the title views as currency strings, counts
 * with a unit, or coloured spans. The cashier id and hand id held in fields are passed on to the
 * detail screens.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyPopupGridView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.CashierVO;
import com.jalreria.erp.vo.RetailHandOverVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交班 - 营业汇总 - 收银台对账
 */

public class RetailHandOverCashierFragment extends BasePrintFragment {
    /**
     * Request tags kept in mHttpType so that onUploadFinish knows which kind of response it is
     * handling.
     */
    private final static int HTTP_QUERY = 1;// 查询
    private final static int HTTP_DOWN_CASHIER = 2;// 下载收银台

    private MyPopupGridView mSpFilter;// 选择收银台
    private MyTitleTextView mTvAccounts;// 总计金额
    private MyTitleTextView mTvWipingZero;// 抹零
    private MyTitleTextView mTvPaid;// 现金
    private MyTitleTextView mTvReady;// 应收
    private MyTitleTextView mTvBank;// 银行卡
    private MyTitleTextView mTvCard;// 礼品卡
    private MyTitleTextView tvAipay;// 支付宝
    private MyTitleTextView tvWX;// 微信
    private MyTitleTextView mTvIntegration;// 积分(次)
    private MyTitleTextView mTvIntegrationMon;// 积分(金额)
    private MyTitleTextView mTvVouchers;// 代金券
    private MyTitleTextView mTvDeposit;// VIP售卡押金
    private MyTitleTextView mTvCredit;// 赊销金额
    private MyTitleTextView mTvBillCliets;// 大客户单据数
    private MyTitleTextView mTvBillCount;// 销售总单数
    private MyTitleTextView mTvSaleBill;// 销售单据数
    private MyTitleTextView mTvNewCliets;// 新客数
    private MyTitleTextView mTvBackBills;// 销售退货单据数
    private MyTitleTextView mTvDestoryBills;// 销售作废单据数
    private MyTitleTextView tvVipRecharge;    //会员充值
    private MyTitleTextView tvPickCardMoney;  //料金调整
    private MyTitleTextView tvTransferAccounts;  //转账金额

    private MyTitleTextView tvSumOther;  //其它合计
    private MyTitleTextView tvSumWeightByWgt;  //按克重销售数量
    private MyTitleTextView tvSumMoneyByWgt;  //总定价金额
    private MyTitleTextView tvSumMoneyByNum;  //按件定价金额
    private MyTitleTextView tvAgioMoney;  //优惠折扣金额
    private MyTitleTextView tvsumOldMonByNum;  //原料件数金额
    private MyTitleTextView tvsumOldMonByWgt;  //原料克重金额
    private MyInputButton mTvShowOldMaterial;//查看手工费抵减详情
    private MyTitleTextView mTvSrvNum;//查看手工费件数
    private MyTitleTextView mTvSrvMon;//查看手工费金额
    private MyTitleTextView mTvOtherDeposit;//上缴保证金
    private MyTitleTextView mTvOtherNum;//其它件数
    private MyTitleTextView mTvOtherMon;//其它金额

    /**
     * Result of the latest figures query. It is null until a query succeeds, and the service and
     * other detail buttons refuse to open while it is null.
     */
    private RetailHandOverVO mHandOverVO;
    /**
     * Set in queryHandOverCashier as soon as a query starts, so detail screens receive the last
     * selected cashier even if that query failed.
     */
    String cashier;//收银台ID
    /**
     * Read from the "handId" argument and sent as hand_id in each figures query; it stays null
     * when the fragment has no arguments.
     */
    String handId;//交班ID

    RelativeLayout btnMore;
    LinearLayout layoutMore;
    /**
     * Expanded state of the "more" section; it starts false, which matches a collapsed layoutMore.
     */
    boolean openOrClose = false;
    View vMore;

    /**
     * Holds BaseSpinnerVO items built from the downloaded cashiers; it is cleared and refilled on
     * each download and then handed to the selector.
     */
    ArrayList<Object> listCashier = new ArrayList<>();

    /**
     * Defaults to true. initViews sets it to false only when the cached setting is exactly "0",
     * and it decides whether the manual-fee deduction detail button is shown.
     */
    private boolean mHandWithOld = true;//交班是否包含回收件和原料换购商品

    @Override
    protected int getAction() {
        return 1379;
    }

    @Override
    protected String getName() {
        return "收银台对账";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read on every view creation, so handId is refreshed even when the cached
        // view is reused.
        Bundle bundle = getArguments();
        if (bundle != null) {
            handId = bundle.getString("handId");
        }
        // mView is kept when the view is re-created, so views are bound and the cashier list
        // downloaded only the first time; returning to this fragment does not refetch.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_retail_hand_over_cashier, container, false);
            initViews();
            downCashier();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // A missing or empty setting keeps the default true; for example "1" keeps the deduction
        // button visible and "0" hides it.
        String handWithOld = SpCacheUtils.getHandWithOld();
        if (!TextUtils.isEmpty(handWithOld)) {
            if (handWithOld.equals("0")) {
                mHandWithOld = false;
            }
        }

        //点击“返回”
        mView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        mSpFilter = (MyPopupGridView) mView.findViewById(R.id.myspFilter);
        // The key of each item is the cashier id set in httpDownCashier, so selecting an item
        // queries the figures for that cashier.
        mSpFilter.setOnItemSelectListener(new MyPopupGridView.OnItemSelectListener() {
            @Override
            public void onSelect(int position, Object data) {
                BaseSpinnerVO vo = (BaseSpinnerVO) data;
                if (vo != null) {
                    queryHandOverCashier(vo.getKey());
                }
            }
        });
        mSpFilter.setViewTitle("收银台");

        mTvAccounts = (MyTitleTextView) mView.findViewById(R.id.tvAccount);// 总计金额
        mTvWipingZero = (MyTitleTextView) mView.findViewById(R.id.tvWipingZero);// 抹零
        mTvPaid = (MyTitleTextView) mView.findViewById(R.id.tvPaid);// 现金
        mTvReady = (MyTitleTextView) mView.findViewById(R.id.tvReady);// 应收
        mTvBank = (MyTitleTextView) mView.findViewById(R.id.tvBank);// 银行卡
        mTvCard = (MyTitleTextView) mView.findViewById(R.id.tvCard);// 礼品卡
        tvAipay = (MyTitleTextView) mView.findViewById(R.id.tvAipay);  //支付宝
        tvWX = (MyTitleTextView) mView.findViewById(R.id.tvWX);  //微信
        mTvIntegration = (MyTitleTextView) mView.findViewById(R.id.tvIntegration);// 积分(次)
        mTvIntegrationMon = (MyTitleTextView) mView.findViewById(R.id.tvIntegrationMon);// 积分(金额)
        mTvVouchers = (MyTitleTextView) mView.findViewById(R.id.tvVouchers);// 代金券
        mTvDeposit = (MyTitleTextView) mView.findViewById(R.id.tvDeposit);// VIP售卡押金
        mTvCredit = (MyTitleTextView) mView.findViewById(R.id.tvCredit);// 赊销金额
        mTvBillCliets = (MyTitleTextView) mView.findViewById(R.id.tvBillCliets);// 大客户单据数
        mTvBillCount = (MyTitleTextView) mView.findViewById(R.id.tvBillCount);// 销售总单数
        mTvSaleBill = (MyTitleTextView) mView.findViewById(R.id.tvSaleBill);// 销售单据数
        mTvNewCliets = (MyTitleTextView) mView.findViewById(R.id.tvNewCliets);// 新客数
        mTvBackBills = (MyTitleTextView) mView.findViewById(R.id.tvBackBills);// 销售退货单据数
        mTvDestoryBills = (MyTitleTextView) mView.findViewById(R.id.tvDestoryBills);// 销售作废单据数
        tvSumOther = (MyTitleTextView) mView.findViewById(R.id.tvSumOther);  //其它合计
        tvSumWeightByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumWeightByWgt);  //按克重销售数量
        tvSumMoneyByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByWgt);  //总定价金额
        tvSumMoneyByNum = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByNum);  //按件定价金额
        tvAgioMoney = (MyTitleTextView) mView.findViewById(R.id.tvAgioMoney);  //优惠折扣金额
        tvVipRecharge = (MyTitleTextView) mView.findViewById(R.id.tvVipRecharge);  //会员充值
        tvPickCardMoney = (MyTitleTextView) mView.findViewById(R.id.tvPickCardMoney);  //料金调整
        tvTransferAccounts = (MyTitleTextView) mView.findViewById(R.id.tvTransferAccounts);  //转账金额
        tvsumOldMonByNum = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByNum);  //原料件数金额
        tvsumOldMonByWgt = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByWgt);  //原料克重金额
        mTvShowOldMaterial = (MyInputButton) mView.findViewById(R.id.tvBackGoodsDetail);
        mTvShowOldMaterial.setVisibility(mHandWithOld ? View.VISIBLE : View.GONE);
        // Opens the deduction detail with only the cashier. Unlike the two detail buttons below,
        // it does not check whether mHandOverVO has been loaded.
        mView.findViewById(R.id.tvBackGoodsDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("cashier", cashier);
                startNewFragment(564, b);
            }
        });

        mView.findViewById(R.id.tvServiceDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO != null) {
                    Bundle b = new Bundle();
                    b.putString("cashier", cashier);
                    // The hand-over id goes under the key "goodsId", not "handId".
                    b.putString("goodsId", handId);
                    startNewFragment(837, b);
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到交班数据,不能查看明细");
                }
            }
        });

        mView.findViewById(R.id.tvOtherDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO != null) {
                    Bundle b = new Bundle();
                    b.putString("cashier", cashier);
                    b.putString("goodsId", handId);
                    startNewFragment(838, b);
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到交班数据,不能查看明细");
                }
            }
        });

        mTvOtherDeposit = (MyTitleTextView) mView.findViewById(R.id.tvOtherDeposit);  //上缴保证金
        mTvSrvNum = (MyTitleTextView) mView.findViewById(R.id.tvSrvNum);  //手工费件数
        mTvSrvMon = (MyTitleTextView) mView.findViewById(R.id.tvSrvMon);  //手工费金额
        mTvOtherNum = (MyTitleTextView) mView.findViewById(R.id.tvOtherNum);  //其它件数
        mTvOtherMon = (MyTitleTextView) mView.findViewById(R.id.tvOtherMon);  //其它金额

        layoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);
        btnMore = (RelativeLayout) mView.findViewById(R.id.btnMore);
        vMore = (View) mView.findViewById(R.id.vMore);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the state. Starting from false, the first click expands
                // layoutMore and sets the leave_top background; the next click collapses it and
                // sets leave_button.
                openOrClose = !openOrClose;
                if (openOrClose) {
                    vMore.setBackgroundResource(R.drawable.leave_top);
                    layoutMore.setVisibility(View.VISIBLE);
                } else {
                    vMore.setBackgroundResource(R.drawable.leave_button);
                    layoutMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置显示参数
     */
    private void setViewsValue() {
        // A null result, for example when the figures JSON could not be parsed, leaves the
        // previous values on screen and only shows a prompt.
        if (mHandOverVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到交班数据");
            return;
        }
        // Money fields go through getText, so an empty value shows "￥0" instead of a blank.
        mTvAccounts.setInputValue(getText(mHandOverVO.getAccounts()));// 总计金额
        mTvWipingZero.setInputValue(getText(mHandOverVO.getWipingZero()));// 抹零
        mTvPaid.setInputValue(getText(mHandOverVO.getPaid()));// 现金
        mTvReady.setInputValue(getText(mHandOverVO.getReady()));// 应收
        mTvBank.setInputValue(getText(mHandOverVO.getBank()));// 银行卡
        mTvCard.setInputValue(getText(mHandOverVO.getCard()));// 礼品卡
        tvAipay.setInputValue(getText(mHandOverVO.getAlipay()));// 支付宝
        tvWX.setInputValue(getText(mHandOverVO.getWx()));// 微信
        mTvIntegration.setInputValue(getText(mHandOverVO.getIntegration()));// 积分(次)
        mTvIntegrationMon.setInputValue(getText(mHandOverVO.getIntegrationMon()));// 积分(金额)
        mTvVouchers.setInputValue(getText(mHandOverVO.getVouchers()));// 代金券
        mTvDeposit.setInputValue(getText(mHandOverVO.getDepositMoney()));// VIP售卡押金
        mTvCredit.setInputValue(getText(mHandOverVO.getCredit()));// 赊销金额

        // Bill counts are shown as blue spans ending in 单; only the new-customer count uses 位.
        mTvBillCliets.setInputValue(generateColor(mHandOverVO.getBillCliets()));// 大客户单据数
        // The total is not read from the response; getTotal sums the sales, return and void bill
        // counts.
        mTvBillCount.setInputValue(generateColor(getTotal()));// 销售总单据数
        mTvSaleBill.setInputValue(generateColor(mHandOverVO.getSellBills()));// 销售单据数
        mTvNewCliets.setInputValue(generateColor(mHandOverVO.getNewCliets(), true));// 新客数
        mTvBackBills.setInputValue(generateColor(mHandOverVO.getBackBills()));// 销售退货单据数
        mTvDestoryBills.setInputValue(generateColor(mHandOverVO.getDestoryBills()));// 销售作废单据数

        tvVipRecharge.setInputValue(getText(mHandOverVO.getRecharge()));
        tvPickCardMoney.setInputValue(getText(mHandOverVO.getPickCard()));
        tvTransferAccounts.setInputValue(getText(mHandOverVO.getTransfer()));
        tvsumOldMonByNum.setInputValue(getText(mHandOverVO.getSumOldMonByNum()));
        tvsumOldMonByWgt.setInputValue(getText(mHandOverVO.getSumOldMonByWgt()));

        // Builds "count件/amount元", and each half falls back to zero on its own. For example, an
        // empty count with amount "120" gives "0件/120元". The amount is appended as received,
        // without formatDoubleKeep2.
        String tvSumOth = TextUtils.isEmpty(mHandOverVO.getSumOther1Num()) ? "0件/" : (OtherUtil.formatDoubleKeep0(mHandOverVO.getSumOther1Num()) + "件/");
        tvSumOth += TextUtils.isEmpty(mHandOverVO.getSumOther1Mon()) ? "0元" : (mHandOverVO.getSumOther1Mon() + "元");
        tvSumOther.setInputValue(tvSumOth);

        // The weight is appended as received with a "g" suffix; an empty value gives "0g".
        String tvSumWeight = TextUtils.isEmpty(mHandOverVO.getSumWeightByWgt()) ? "0g" : (mHandOverVO.getSumWeightByWgt() + "g");
        tvSumWeightByWgt.setInputValue(tvSumWeight);

        tvSumMoneyByWgt.setInputValue(getText(mHandOverVO.getSumMoneyByWgt()));
        tvSumMoneyByNum.setInputValue(getText(mHandOverVO.getSumMoneyByNum()));
        tvAgioMoney.setInputValue(getText(mHandOverVO.getAgioMoney()));

        mTvOtherDeposit.setInputValue(getText(mHandOverVO.getOther_deduction()));
        // These counts have no empty check and go straight to formatDoubleKeep0 before the 件
        // suffix is added.
        mTvSrvNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumSrvNum()) + "件");
        mTvSrvMon.setInputValue(getText(mHandOverVO.getSumSrvMon()));

        mTvOtherNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumOther0Num()) + "件");
        mTvOtherMon.setInputValue(getText(mHandOverVO.getSumOther0Mon()));
    }

    /**
     * Each bill count is formatted to two decimals, parsed back and summed, and the sum is cast to
     * int, which drops any fraction toward zero. For example, counts 5, 1 and 2 give "8". It needs
     * a non-null mHandOverVO, which setViewsValue has already checked.
     */
    private String getTotal() {
        String total = "" + (int) (OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getSellBills()))
                + OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getBackBills()))
                + OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getDestoryBills())));
        return total;
    }

    /**
     * Prefixes the yuan sign to the value formatted to two decimals; null or empty gives "￥0".
     */
    private String getText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "￥0";
        } else {
            return "￥" + OtherUtil.formatDoubleKeep2(value);
        }
    }

    /**
     * string变SpannableStringBuilder，改变颜色
     *
     * @param value 改变颜色的字符串
     * @return 带颜色的SpannableStringBuilder
     */
    private SpannableStringBuilder generateColor(String value) {
        // Formats the count with formatDoubleKeep0 and uses the 单 unit.
        return generateColor(OtherUtil.formatDoubleKeep0(value), false);
    }

    /**
     * string变SpannableStringBuilder，改变颜色
     *
     * @param value      改变颜色的字符串
     * @param isPosition 是否以“位”为单位，否则以“单”为单位
     * @return 带颜色的SpannableStringBuilder
     */
    private SpannableStringBuilder generateColor(String value, boolean isPosition) {
        // Builds a leading space, then the value (or 0 when it is empty), then the unit. For
        // example, "3" with isPosition true gives " 3位", of length 3. The colour span then covers
        // the whole string from 0 to that length.
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(value)) {
            sb.append(" 0");
        } else {
            sb.append(" ");
            sb.append(value);
        }
        if (isPosition) {
            sb.append("位");
        } else {
            sb.append("单");
        }
        int len = sb.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(
                sb);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00adef")), 0, len,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes false to showViewTop while this fragment is resumed and true again in onPause, so
        // the two calls stay paired when leaving the screen.
        mBaseFragmentActivity.showViewTop(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mSpFilter is null if the view was never created, hence the check before onPressBack.
        if (mSpFilter != null) {
            mSpFilter.onPressBack();
        }
    }

    /**
     * 下载收银台列表
     */
    private void downCashier() {
        // The tag must be set before the request is sent, because onUploadFinish reads it when the
        // response arrives.
        mHttpType = HTTP_DOWN_CASHIER;
        // The shop id is appended as an extra path segment after File.separator, which is "/" on
        // Android.
        StringBuffer extraUrl = new StringBuffer().append(File.separator)
                .append(SpCacheUtils.getShopId());
        mBaseFragmentActivity.request("", UrlType.SYSTEM_DICTIONARY_SHOP_CASHIER, "", extraUrl);
    }

    /**
     * 查询
     */
    private void queryHandOverCashier(String cashier) {
        this.cashier = cashier;
        mHttpType = HTTP_QUERY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("cashier", cashier);
        params.put("hand_id", handId);
        mBaseFragmentActivity.request(params, UrlType.RETAIL_HAND_OVER_CASHIER_BULLETIN, "交班数据获取中...");
    }

    @Override
    public void onUploadFinish(String json) {
        super.onUploadFinish(json);
        // Dispatches on the tag of the most recent request; a response with any other tag is
        // ignored after the base class has handled it.
        switch (mHttpType) {
            case HTTP_QUERY:
                queryFinish(json);
                break;
            case HTTP_DOWN_CASHIER:
                httpDownCashier(json);
                break;
            default:
                break;
        }
    }

    /**
     * 查询网络请求完成处理
     */
    private void queryFinish(String json) {
        // Replaces any earlier result, then redraws every field from the new one.
        mHandOverVO = JsonUtils.fromJson(json, RetailHandOverVO.class);
        setViewsValue();
    }

    /**
     * 网络请求 - 收银台
     */
    private void httpDownCashier(String json) {
        // A null parse result is treated as an empty list: the selector gets no items and a prompt
        // says no cashier was found.
        List<CashierVO> listCashiers = JsonUtils.fromJson(json, new
                TypeToken<List<CashierVO>>() {
                }.getType());
        this.listCashier.clear();
        if (listCashiers != null) {
            for (CashierVO c : listCashiers) {
                // The cashier name becomes the label and the cashier id the key, which onSelect
                // later sends as the query's cashier.
                BaseSpinnerVO vo = new BaseSpinnerVO(0, c.getCashierName(),
                        c.getCashierId(), "");
                listCashier.add(vo);
            }
        }
        mSpFilter.setViewContent(0, listCashier);
        // After loading, the first item is selected and its figures are queried directly below, so
        // the screen fills without any user action.
        mSpFilter.setSelection(0, 0);
        if (listCashier.size() > 0) {
            // listCashier and listCashiers have the same size here, so index 0 is the same cashier
            // that is shown as selected.
            queryHandOverCashier(listCashiers.get(0).getCashierId());
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到收银台");
        }
    }

}
