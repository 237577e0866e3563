/*
 * Shows a sales summary report for one or more shops under one of four modes picked with a radio
 * group. Each change of mode or shop selection calls queryCondition, which records HTTP_DETAIL in
 * mHttpType and sends shop_id and mode through the host activity. The response comes back in
 * onUploadFinish, is parsed into mHandOverVO, and setViewsValue writes it into the labels.
 * listShop holds the chosen shops. In modes 1 and 2 they come from a multi-select grid, and in
 * modes 3 and 4 from a single-select grid. The detail links reuse the same shop_id and mode.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RetailHandOverVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 销售时报
 */
public class ReportSaleTimesFragment extends BaseHasWindowMoreFragment {

    /**
     * Tag stored in mHttpType before each request so onUploadFinish can route the reply to
     * httpDetail; it is the only request type this fragment sends.
     */
    private static final int HTTP_DETAIL = 1;

    /**
     * Shop picker; initViews makes it visible only when the cached shop id is "1", otherwise it
     * keeps whatever visibility the layout gives it.
     */
    private MyInputButton mSelectSaleShop;

    private MyTitleTextView mTvAccounts, mTvWipingZero, mTvPaid, mTvReady, mTvBank, mTvCard, tvAipay, tvWX, mTvIntegration, mTvIntegrationMon, mTvVouchers, mTvDeposit, mTvCredit, mTvNewCliets, mTvBillCliets, mTvBackBills, mTvDestoryBills,
            mTvVipRecharge, tvPickCardMoney, tvTransferAccounts, tvsumOldMonByNum, tvsumOldMonByWgt, mTvBillCount, tvSumWeightByWgt, mTvSaleBill, tvSumOther,
            tvSumMoneyByWgt, tvSumMoneyByNum, tvAgioMoney, tvSumAllotNum, tvSumAllotRecNum,
            mTvOtherDeposit, mTvSrvNum, mTvSrvMon, mTvOtherNum, mTvOtherMon;

    /**
     * Collapsible extra section toggled by btnMore; vMore's background shows the state and
     * openOrClose tracks it, starting collapsed (false).
     */
    LinearLayout layoutMore;
    RelativeLayout btnMore;
    View vMore;
    boolean openOrClose = false;

    /**
     * Current shop selection sent as shop_id; when empty, getShopId falls back to shopId. After
     * switching to mode 3 or 4 it never holds more than one entry.
     */
    private ArrayList<BaseSpinnerVO> listShop = new ArrayList<BaseSpinnerVO>();
    /**
     * Options for the single-select grid (modes 3 and 4), filled once from the cached shop list.
     */
    private ArrayList<BaseSpinnerVO> spinnerList = new ArrayList<BaseSpinnerVO>();
    /**
     * Options for the multi-select grid (modes 1 and 2), filled from the same cached shop list but
     * kept as a separate list.
     */
    private ArrayList<BaseSpinnerVO> spinnerMoreList = new ArrayList<BaseSpinnerVO>();

    private int mHttpType;

    /**
     * Cached shop id read in initViews; used as the fallback query value and as the preselection
     * in the single grid.
     */
    private String shopId = "";
    /**
     * Sent as the mode parameter; "1" to "4" match rbSaleOut, rbReturnGoods, rbBuyBack and
     * rbSwapIn in that order.
     */
    private String mode = "";

    /**
     * Stays true unless the cached setting is exactly "0"; an empty or null setting keeps
     * tvBackGoodsDetail visible.
     */
    private boolean mHandWithOld = true;

    private RadioGroup rgGroup;

    /**
     * Last parsed summary; null until the first reply, and the detail links ignore taps while it
     * is null.
     */
    private RetailHandOverVO mHandOverVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and queried only once; later calls reuse mView, so listeners,
        // selections and shown values survive and no new request is sent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_sale_times, container, false);
            // initViews must run first: it fills spinnerList and spinnerMoreList and binds every
            // label that setViewsValue writes to.
            initViews();

            // 初始化门店列表
            initWindowGrid();
            initWindowMoreGrid();

            // Set after initViews because the radio listener only fires on a change, so the first
            // query needs its mode set here.
            mode = "1";

            queryCondition();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Every query goes through here, so mHttpType is always HTTP_DETAIL by the time a reply
     * arrives.
     */
    private void queryCondition() {
        mHttpType = HTTP_DETAIL;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shop_id", getShopId());
        params.put("mode", mode);

        mBaseFragmentActivity.request(params, UrlType.REPORT_SALESREPORTBYTIME_SUMMARY, "...");
    }

    /**
     * Joins the selected keys with commas and drops the trailing one, e.g. keys "2" and "5" give
     * "2,5"; an empty selection yields the cached shopId instead.
     */
    private String getShopId() {
        StringBuilder sb = new StringBuilder();
        for (BaseSpinnerVO vo : listShop) {
            sb.append(vo.getKey());
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append(shopId);
        }

        return sb.toString();
    }

    private void initViews() {
        rgGroup = mView.findViewById(R.id.rgGroup);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio choice sets mode and re-queries at once, keeping the current shop
                // selection unless the branch below trims it.
                if (checkedId == R.id.rbSaleOut) {//销售
                    mode = "1";
                    queryCondition();
                } else if (checkedId == R.id.rbReturnGoods) {// 退货
                    mode = "2";
                    queryCondition();
                } else if (checkedId == R.id.rbBuyBack) {// 回收
                    mode = "3";
                    // Modes 3 and 4 take one shop, so a multi-shop selection is replaced by the
                    // cached shop and the label reset. A single entry is kept, and an empty list
                    // stays empty so getShopId falls back to shopId.
                    if (listShop.size() > 1) {
                        listShop.clear();
                        mSelectSaleShop.setInputValue(SpCacheUtils.getShopName());
                        BaseSpinnerVO vo = new BaseSpinnerVO();
                        vo.setKey(SpCacheUtils.getShopId());
                        vo.setName(SpCacheUtils.getShopName());
                        vo.setSelect(true);
                        listShop.add(vo);
                    }

                    queryCondition();
                } else if (checkedId == R.id.rbSwapIn) {// 调库接收
                    mode = "4";
                    if (listShop.size() > 1) {
                        listShop.clear();
                        mSelectSaleShop.setInputValue(SpCacheUtils.getShopName());
                        BaseSpinnerVO vo = new BaseSpinnerVO();
                        vo.setKey(SpCacheUtils.getShopId());
                        vo.setName(SpCacheUtils.getShopName());
                        vo.setSelect(true);
                        listShop.add(vo);
                    }

                    queryCondition();
                }
            }
        });

        mSelectSaleShop = (MyInputButton) mView.findViewById(R.id.selectShop);
        shopId = SpCacheUtils.getShopId();
        // Only the cached shop id "1" reveals the picker.
        if ("1".equals(shopId)) {
            mSelectSaleShop.setVisibility(View.VISIBLE);
        }
        mSelectSaleShop.setInputValue(SpCacheUtils.getShopName());
        mSelectSaleShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 1 and 2 open the multi-select grid. An empty selection is first seeded
                // with the cached shop so it shows as preselected. This sends the same shop_id as
                // the empty-list fallback, so no re-query is needed.
                if ("1".equals(mode) || "2".equals(mode)) {
                    if (listShop.size() == 0) {
                        BaseSpinnerVO vo = new BaseSpinnerVO();
                        vo.setKey(SpCacheUtils.getShopId());
                        vo.setName(SpCacheUtils.getShopName());
                        vo.setSelect(true);
                        listShop.add(vo);
                    }

                    // Type 3 is the value onAfterChooseMoreGrid checks before accepting the
                    // result.
                    setMoreGridData(spinnerMoreList, 3);
                    setMoreSelectedGridData(listShop);
                    openOrCloseWindowMoreGrid("\u5206\u9500\u95e8\u5e97");
                } else if ("3".equals(mode) || "4".equals(mode)) {
                    // With no shop or several shops chosen, the grid preselects an entry built
                    // from shopId; with exactly one, that entry is preselected. The choice arrives
                    // in onAfterChooseShop.
                    if (listShop.size() == 0 || listShop.size() > 1) {
                        BaseSpinnerVO vo = new BaseSpinnerVO(0, "", shopId, "");

                        setWindowGridData(spinnerList);
                        setGridSelectedData(vo);
                        openOrCloseWindowGrid("\u5206\u9500\u95e8\u5e97", 3);
                    } else {
                        setWindowGridData(spinnerList);
                        setGridSelectedData(listShop.get(0));
                        openOrCloseWindowGrid("\u5206\u9500\u95e8\u5e97", 3);
                    }
                }
            }
        });
        // 门店单选列表
        initShopSingle();
        // 门店多选列表
        initShopMore();

        // The detail links pass the same shop_id and mode as the summary query, so the detail
        // matches the figures on screen.
        mView.findViewById(R.id.tvServiceDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("shop_id", getShopId());
                bundle.putString("mode", mode);
                startNewFragment(837, bundle);
            }
        });
        mView.findViewById(R.id.tvOtherDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("shop_id", getShopId());
                bundle.putString("mode", mode);
                startNewFragment(838, bundle);
            }
        });
        mView.findViewById(R.id.tvSumAllotDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("shop_id", getShopId());
                bundle.putString("mode", mode);
                startNewFragment(839, bundle);
            }
        });

        // Binds the summary labels that setViewsValue fills; the reply has a field for each one.
        mTvAccounts = (MyTitleTextView) mView.findViewById(R.id.tvAccount);
        mTvWipingZero = (MyTitleTextView) mView.findViewById(R.id.tvWipingZero);// 抹零额
        mTvPaid = (MyTitleTextView) mView.findViewById(R.id.tvPaid);// 现金
        mTvReady = (MyTitleTextView) mView.findViewById(R.id.tvReady);// 在手备用金
        mTvBank = (MyTitleTextView) mView.findViewById(R.id.tvBank);// 银行卡
        mTvCard = (MyTitleTextView) mView.findViewById(R.id.tvCard);// 购物卡
        tvAipay = (MyTitleTextView) mView.findViewById(R.id.tvAipay);// 支付宝
        tvWX = (MyTitleTextView) mView.findViewById(R.id.tvWX);// 微信
        mTvIntegration = (MyTitleTextView) mView.findViewById(R.id.tvIntegration);// 消耗积分
        mTvIntegrationMon = (MyTitleTextView) mView.findViewById(R.id.tvIntegrationMon);// 积分抵扣
        mTvVouchers = (MyTitleTextView) mView.findViewById(R.id.tvVouchers);// 代金券额度
        mTvDeposit = (MyTitleTextView) mView.findViewById(R.id.tvDeposit);// 定金
        mTvCredit = (MyTitleTextView) mView.findViewById(R.id.tvCredit);// 信用卡
        mTvNewCliets = (MyTitleTextView) mView.findViewById(R.id.tvNewCliets);// 新客户
        mTvBillCliets = (MyTitleTextView) mView.findViewById(R.id.tvBillCliets);// 开单客户
        mTvBackBills = (MyTitleTextView) mView.findViewById(R.id.tvBackBills);// 退货单数
        mTvDestoryBills = (MyTitleTextView) mView.findViewById(R.id.tvDestoryBills);// 作废单数
        mTvVipRecharge = (MyTitleTextView) mView.findViewById(R.id.tvVipRecharge);// 会员充值
        tvPickCardMoney = (MyTitleTextView) mView.findViewById(R.id.tvPickCardMoney);// 提卡
        tvTransferAccounts = (MyTitleTextView) mView.findViewById(R.id.tvTransferAccounts);// 转账
        tvsumOldMonByNum = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByNum); // 二手回收总额
        tvsumOldMonByWgt = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByWgt);// 二手回收公斤总额
        mTvBillCount = (MyTitleTextView) mView.findViewById(R.id.tvBillCount);// 总单数
        mTvSaleBill = (MyTitleTextView) mView.findViewById(R.id.tvSaleBill);
        tvSumOther = (MyTitleTextView) mView.findViewById(R.id.tvSumOther);// 其他销售
        tvSumWeightByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumWeightByWgt);// 公斤销售
        tvSumMoneyByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByWgt);// 公斤销售额
        tvSumMoneyByNum = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByNum);// 件数销售额
        tvAgioMoney = (MyTitleTextView) mView.findViewById(R.id.tvAgioMoney);// 优惠金额
        tvSumAllotNum = (MyTitleTextView) mView.findViewById(R.id.tvSumAllotNum);// 调库件数
        tvSumAllotRecNum = (MyTitleTextView) mView.findViewById(R.id.tvSumAllotRecNum);// 调库接收

        // Only an exact "0" hides the return-goods detail link; any other non-empty value or an
        // empty one leaves it shown.
        String handWithOld = SpCacheUtils.getHandWithOld();
        if (!TextUtils.isEmpty(handWithOld) && handWithOld.equals("0")) {
            mHandWithOld = false;
        }
        mView.findViewById(R.id.tvBackGoodsDetail).setVisibility(mHandWithOld ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.tvBackGoodsDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("shop_id", getShopId());
                bundle.putString("mode", mode);
                startNewFragment(564, bundle);
            }
        });

        // These rely on the generic findViewById to infer MyTitleTextView from the field type, so
        // no cast is written.
        mTvOtherDeposit = mView.findViewById(R.id.tvOtherDeposit);// 其他扣款
        mTvSrvNum = mView.findViewById(R.id.tvSrvNum);// 服务
        mTvSrvMon = mView.findViewById(R.id.tvSrvMon);
        mTvOtherNum = mView.findViewById(R.id.tvOtherNum);// 其他收费
        mTvOtherMon = mView.findViewById(R.id.tvOtherMon);

        layoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);
        btnMore = (RelativeLayout) mView.findViewById(R.id.btnMore);
        vMore = mView.findViewById(R.id.vMore);
        // Flips openOrClose on each tap; true shows layoutMore with the leave_top background,
        // false hides it with leave_button.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Money fields go through getText (a "￥" prefix), counts through generateColor (coloured with
     * a unit suffix), and quantities get a "件" or "g" suffix. It does nothing when no summary has
     * been parsed.
     */
    private void setViewsValue() {
        if (mHandOverVO == null) return;

        mTvAccounts.setInputValue(getText(mHandOverVO.getAccounts()));
        mTvWipingZero.setInputValue(getText(mHandOverVO.getWipingZero()));
        mTvPaid.setInputValue(getText(mHandOverVO.getPaid()));
        mTvReady.setInputValue(getText(mHandOverVO.getReady()));
        mTvBank.setInputValue(getText(mHandOverVO.getBank()));
        mTvCard.setInputValue(getText(mHandOverVO.getCard()));
        tvAipay.setInputValue(getText(mHandOverVO.getAlipay()));
        tvWX.setInputValue(getText(mHandOverVO.getWx()));
        mTvIntegration.setInputValue(getText(mHandOverVO.getIntegration()));
        mTvIntegrationMon.setInputValue(getText(mHandOverVO.getIntegrationMon()));
        mTvVouchers.setInputValue(getText(mHandOverVO.getVouchers()));
        mTvDeposit.setInputValue(getText(mHandOverVO.getDepositMoney()));
        mTvCredit.setInputValue(getText(mHandOverVO.getCredit()));

        mTvBillCliets.setInputValue(generateColor(mHandOverVO.getBillCliets()));
        // The total count is the sum of sold, returned and voided bills from getTotal.
        mTvBillCount.setInputValue(generateColor(getTotal()));
        mTvSaleBill.setInputValue(generateColor(OtherUtil.formatDoubleKeep0(mHandOverVO.getSellBills())));

        mTvNewCliets.setInputValue(generateColor(mHandOverVO.getNewCliets(), true));

        mTvBackBills.setInputValue(generateColor(mHandOverVO.getBackBills()));
        mTvDestoryBills.setInputValue(generateColor(mHandOverVO.getDestoryBills()));
        mTvVipRecharge.setInputValue(getText(mHandOverVO.getRecharge()));

        tvPickCardMoney.setInputValue(getText(mHandOverVO.getPickCard()));
        tvTransferAccounts.setInputValue(getText(mHandOverVO.getTransfer()));

        tvsumOldMonByNum.setInputValue(getText(mHandOverVO.getSumOldMonByNum()));
        tvsumOldMonByWgt.setInputValue(getText(mHandOverVO.getSumOldMonByWgt()));

        // Builds "count件/amount元", with 0 for either missing part; e.g. count "3" and amount "120"
        // show as "3件/120元" if formatDoubleKeep0 leaves 3 unchanged. The amount is appended as
        // received.
        String sumOther = "";
        if (TextUtils.isEmpty(mHandOverVO.getSumOther1Num())) {
            sumOther = "0件/";
        } else {
            String num = OtherUtil.formatDoubleKeep0(mHandOverVO.getSumOther1Num()) + "件/";
            sumOther = num;
        }

        if (TextUtils.isEmpty(mHandOverVO.getSumOther1Mon())) {
            sumOther += "0元";
        } else {
            sumOther += mHandOverVO.getSumOther1Mon() + "元";
        }
        tvSumOther.setInputValue(sumOther);

        // Starts as "0" so an empty weight shows "0g"; otherwise the raw weight string gets "g"
        // appended.
        String sumWeight = "0";
        if (TextUtils.isEmpty(mHandOverVO.getSumWeightByWgt())) {
            sumWeight += "g";
        } else {
            sumWeight = mHandOverVO.getSumWeightByWgt() + "g";
        }
        tvSumWeightByWgt.setInputValue(sumWeight);

        tvSumMoneyByWgt.setInputValue(getText(mHandOverVO.getSumMoneyByWgt()));
        tvSumMoneyByNum.setInputValue(getText(mHandOverVO.getSumMoneyByNum()));
        tvAgioMoney.setInputValue(getText(mHandOverVO.getAgioMoney()));

        // Allot counts are concatenated as received, with no number formatting.
        tvSumAllotNum.setInputValue(mHandOverVO.getSumAllotNum() + "件");
        tvSumAllotRecNum.setInputValue(mHandOverVO.getSumAllotRecNum() + "件");

        mTvOtherDeposit.setInputValue(getText(mHandOverVO.getOther_deduction()));// 其他扣款
        mTvSrvNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumSrvNum()) + "件");// 服务
        mTvSrvMon.setInputValue(getText(mHandOverVO.getSumSrvMon()));
        mTvOtherNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumOther0Num()) + "件");// 其他收费
        mTvOtherMon.setInputValue(getText(mHandOverVO.getSumOther0Mon()));
    }

    /**
     * Null or empty gives "￥0", otherwise the value is prefixed unchanged, e.g. "12.5" gives
     * "￥12.5".
     */
    private String getText(String string) {
        if (TextUtils.isEmpty(string)) return "￥0";
        return "￥" + string;
    }

    /**
     * Each count is formatted to two decimals and parsed back before summing, and the int cast
     * truncates toward zero. For example, 10, 2 and 1 give "13", and a sum of 12.9 gives "12".
     */
    private String getTotal() {
        double total = OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getSellBills())) + OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getBackBills())) + OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getDestoryBills()));
        return (int) total + "";
    }

    private SpannableStringBuilder generateColor(String number) {
        return generateColor(number, false);
    }

    /**
     * Builds " number" plus "位" when showWei is set, or "单" otherwise, with "0" when the number is
     * empty. The first span covers all but the last character and the second covers the unit; e.g.
     * "5" gives " 5单" (length 3), spans 0–2 and 2–3. Both spans use #00adef.
     */
    private SpannableStringBuilder generateColor(String number, boolean showWei) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(number)) {
            sb.append(" 0");
        } else {
            sb.append(" ");
            sb.append(number);
        }

        if (showWei) {
            sb.append("位");
        } else {
            sb.append("单");
        }

        int length = sb.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
        ForegroundColorSpan colorSpan_1 = new ForegroundColorSpan(Color.parseColor("#00adef"));
        ForegroundColorSpan colorSpan_2 = new ForegroundColorSpan(Color.parseColor("#00adef"));

        ssb.setSpan(colorSpan_1, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan_2, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 门店单选列表
    private void initShopSingle() {
        // Runs once from initViews on first creation, so the list is not duplicated.
        for (ShopVO vo : mCacheStaticUtil.getShop()) {
            BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
            spinnerVo.setKey(vo.getShop_id());
            spinnerVo.setName(vo.getShop_name());
            spinnerList.add(spinnerVo);
        }
    }

    private void initShopMore() {
        for (ShopVO vo : mCacheStaticUtil.getShop()) {
            BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
            spinnerVo.setKey(vo.getShop_id());
            spinnerVo.setName(vo.getShop_name());
            spinnerMoreList.add(spinnerVo);
        }
    }

    /**
     * Single-grid result; the chosen shop replaces the whole selection, updates the label and
     * re-queries.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        mSelectSaleShop.setInputValue(vo.getName());
        listShop.clear();
        listShop.add(vo);
        queryCondition();
    }

    // 门店多选列表回调
    @Override
    public void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> arraySelectList, int type) {
        // Only type 3 results are handled. The label shows the chosen names joined by commas. An
        // empty choice leaves a blank label and an empty listShop, so the next query falls back to
        // shopId.
        if (type == 3) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : arraySelectList) {
                sb.append(vo.getName());
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            mSelectSaleShop.setInputValue(sb.toString());

            listShop.clear();
            listShop.addAll(arraySelectList);
            queryCondition();
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Replies are ignored unless the last request set HTTP_DETAIL.
        if (mHttpType == HTTP_DETAIL) {
            httpDetail(result);
        }
    }

    private void httpDetail(String json) {
        // Each reply replaces the previous summary; setViewsValue then redraws every label from it
        // and does nothing if parsing gave null.
        mHandOverVO = JsonUtils.fromJson(json, RetailHandOverVO.class);
        setViewsValue();
    }

    @Override
    protected int getAction() {
        return 0xac;
    }

    @Override
    protected String getName() {
        return "销售时报";
    }
}
