/*
 * Shows one past shift hand-over record and lets the user print it or open its detail screens.
 * onCreateView reads the record id from the arguments and, on first creation only, inflates the
 * layout, binds widgets in initViews and requests the record. onUploadFinish routes each response
 * by mHttpType: httpDetail parses the record into mHandOverVO, may chain a print-template request
 * whose answer httpTpl stores in mTplId, and fills the widgets through setViewsValue. mHandOverVO
 * is the shared state; the print, top-button and detail-link handlers check it for null before
 * using it. Printing copies mHandId and mTplId into inherited fields right before printNewMethod
 * runs.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.RetailHandOverVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 交接班历史详情
 *
 */
public class HandOverHistoryDetailFragment extends BasePrintFragment {
    /**
     * 交接班记录详情
     */
    private static final int HTTP_DETAIL = 0x01;
    /**
     * 获取到打印模版详情
     */
    private static final int HTTP_TPL = 0x04;

    /**
     * Each of these display widgets is looked up once in initViews and written only by
     * setViewsValue, after the detail response has been parsed.
     */
    private MyTitleTextView tvBank;//刷卡
    private MyTitleTextView tvCard;//购物卡
    private MyTitleTextView tvAipay;//支付宝
    private MyTitleTextView tvWX;//微信
    private MyTitleTextView tvAccounts;//大账
    private MyTitleTextView tvWipingZero;//抹零
    private MyTitleTextView tvPaid;//现金
    private MyTitleTextView tvReady;//超市预定
    private MyTitleTextView tvSumOther;//其它
    private MyTitleTextView tvBillCliets;//开单人数
    private MyTitleTextView mTvSaleBill;//销售单数
    private MyTitleTextView tvBillCount;//合计单数
    private MyTitleTextView tvCredit;//赊欠

    private MyTitleTextView tvDeposit;//门店储值
    private MyTitleTextView tvVipRecharge;//会员充值
    private MyTitleTextView tvVouchers;//抵价券
    private MyTitleTextView tvIntegration;//抵扣积分
    private MyTitleTextView tvIntegrationMon;//抵扣积分金额
    private MyTitleTextView tvNewCliets;//新增会员数
    private MyTitleTextView tvBackBills;//退货单数
    private MyTitleTextView tvDestoryBills;//作废单数
    private MyTitleTextView tvPickCardMoney;//销售提卡
    private MyTitleTextView tvTransferAccounts;//会员间转账
    private MyTitleTextView tvsumOldMonByNum;//旧料件价
    private MyTitleTextView tvsumOldMonByWgt;//旧料克价
    private MyTitleTextView tvSumWeightByWgt;//库存克价
    private MyTitleTextView tvSumMoneyByWgt;//库存克工费
    private MyTitleTextView tvSumMoneyByNum;//库存件工费
    private MyTitleTextView tvAgioMoney;//交接班折扣优惠
    private MyTitleTextView tvSumAllotNum;//调拨出库件数
    private MyTitleTextView tvSumAllotRecNum;//调拨入库件数

    private MyTitleTextView mTvOtherDeposit;//其它扣款被服务上款
    private MyTitleTextView mTvSrvNum;//今日服务上款件数
    private MyTitleTextView mTvSrvMon;//今日服务上款金额
    private MyTitleTextView mTvOtherNum;//今日其他上款件数
    private MyTitleTextView mTvOtherMon;//今日其他上款金额

    private Button mBtnPrint;
    private TextView mBtnTopOther;

    /**
     * Stays null until httpDetail parses a response, so the click handlers below test it before
     * reading any field.
     */
    private RetailHandOverVO mHandOverVO;

    RelativeLayout btnMore;
    LinearLayout layoutMore;
    View vMore;
    /**
     * Tracks whether the extra section is expanded; starting at false means the first tap on
     * btnMore opens it.
     */
    boolean openOrClose = false;

    /**
     * Starts as "" but is overwritten by the "handId" argument whenever arguments exist, which may
     * be null if that key is absent.
     */
    private String mHandId = "";
    /**
     * Empty until httpTpl stores a template id; it stays "" when printByLittle is on, because then
     * no template request is sent.
     */
    private String mTplId = "";
    /**
     * Defaults to true, so the returned-old-material link is shown unless the cached setting is
     * exactly "0".
     */
    private boolean mHandWithOld = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, even when the existing view is reused below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Also written to the inherited mLittleHandId so the base print code sees the same id
            // from the start.
            mHandId = mLittleHandId = bundle.getString("handId");
        }
        // The view is built and the record requested only the first time; later calls return the
        // cached view without fetching again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_hand_over_history_detail, container, false);
            initViews();
            // Set before the request so that onUploadFinish hands the answer to httpDetail.
            mHttpType = HTTP_DETAIL;
            StringBuffer muBuffer = new StringBuffer();

            // The extra path argument is the separator followed by the id, e.g. id "H01" gives
            // "/H01" on Android.
            muBuffer.append(File.separator);

            muBuffer.append(mHandId);
            mBaseFragmentActivity.request("", UrlType.RETAIL_HAND_OVER_RECORD,
                    "...", muBuffer);
        }
        // The base class runs after the view exists, so it can work with mView.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the activity and is shared, so its text and listener are set
        // again in onResume rather than here.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mBtnPrint = (Button) mView.findViewById(R.id.btnHandOver);
        mBtnPrint.setText("打印");
        // The print button is hidden when the cached authorisation check for 414 fails; the rest
        // of the screen stays usable.
        if (!mCacheStaticUtil.hasAuthorize(414)) {
            mBtnPrint.setVisibility(View.GONE);
        }

        mBtnPrint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否确认打印", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Pressing confirm before the record has loaded shows a prompt instead of
                        // printing.
                        if (mHandOverVO == null) {
                            mPromptUtil.closeDialog();
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "获取交班历史数据失败");
                            return;
                        }
                        // Copied into the inherited print fields right before printNewMethod, so
                        // they hold this record's id and whatever template id has arrived by now
                        // ("" if none).
                        mLittleHandId = mHandId;
                        mPrintTplId = mTplId;

                        printNewMethod();

                        // The confirm dialog is closed only after printNewMethod has been called.
                        mPromptUtil.closeDialog();
                    }

                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        });

        //服务明细
        mView.findViewById(R.id.tvServiceDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // These detail screens receive the record's hand id under the key "goodsId", not
                // "hand".
                bundle.putString("goodsId", mHandOverVO.getHand_id());
                startNewFragment(837, bundle);
            }
        });

        //其它明细
        mView.findViewById(R.id.tvOtherDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mHandOverVO.getHand_id());
                startNewFragment(838, bundle);
            }
        });

        //调拨明细
        mView.findViewById(R.id.tvSumAllotDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mHandOverVO.getHand_id());
                startNewFragment(839, bundle);
            }
        });

        tvAccounts = (MyTitleTextView) mView.findViewById(R.id.tvAccount);
        tvWipingZero = (MyTitleTextView) mView.findViewById(R.id.tvWipingZero);
        tvPaid = (MyTitleTextView) mView.findViewById(R.id.tvPaid);
        tvReady = (MyTitleTextView) mView.findViewById(R.id.tvReady);
        tvBank = (MyTitleTextView) mView.findViewById(R.id.tvBank);
        tvCard = (MyTitleTextView) mView.findViewById(R.id.tvCard);
        tvAipay = (MyTitleTextView) mView.findViewById(R.id.tvAipay);
        tvWX = (MyTitleTextView) mView.findViewById(R.id.tvWX);
        tvIntegration = (MyTitleTextView) mView.findViewById(R.id.tvIntegration);
        tvIntegrationMon = (MyTitleTextView) mView.findViewById(R.id.tvIntegrationMon);
        tvVouchers = (MyTitleTextView) mView.findViewById(R.id.tvVouchers);
        tvDeposit = (MyTitleTextView) mView.findViewById(R.id.tvDeposit);
        tvCredit = (MyTitleTextView) mView.findViewById(R.id.tvCredit);

        tvNewCliets = (MyTitleTextView) mView.findViewById(R.id.tvNewCliets);
        tvBillCliets = (MyTitleTextView) mView.findViewById(R.id.tvBillCliets);

        tvBackBills = (MyTitleTextView) mView.findViewById(R.id.tvBackBills);
        tvDestoryBills = (MyTitleTextView) mView.findViewById(R.id.tvDestoryBills);
        tvVipRecharge = (MyTitleTextView) mView.findViewById(R.id.tvVipRecharge);
        tvPickCardMoney = (MyTitleTextView) mView.findViewById(R.id.tvPickCardMoney);
        tvTransferAccounts = (MyTitleTextView) mView.findViewById(R.id.tvTransferAccounts);
        tvsumOldMonByNum = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByNum);
        tvsumOldMonByWgt = (MyTitleTextView) mView.findViewById(R.id.tvsumOldMonByWgt);

        tvBillCount = (MyTitleTextView) mView.findViewById(R.id.tvBillCount);
        mTvSaleBill = (MyTitleTextView) mView.findViewById(R.id.tvSaleBill);
        tvSumOther = (MyTitleTextView) mView.findViewById(R.id.tvSumOther);
        tvSumWeightByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumWeightByWgt);
        tvSumMoneyByWgt = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByWgt);
        tvSumMoneyByNum = (MyTitleTextView) mView.findViewById(R.id.tvSumMoneyByNum);
        tvAgioMoney = (MyTitleTextView) mView.findViewById(R.id.tvAgioMoney);
        tvSumAllotNum = (MyTitleTextView) mView.findViewById(R.id.tvSumAllotNum);
        tvSumAllotRecNum = (MyTitleTextView) mView.findViewById(R.id.tvSumAllotRecNum);

        // Only the exact value "0" turns the old-material link off; null, empty or any other value
        // keeps it shown.
        String hand_with_old = SpCacheUtils.getHandWithOld();
        if (!TextUtils.isEmpty(hand_with_old) && hand_with_old.equals("0")) {
            mHandWithOld = false;
        }
        // Visibility is decided once, when the view is created; a later change to the cached
        // setting needs a new view.
        mView.findViewById(R.id.tvBackGoodsDetail).setVisibility(mHandWithOld ? View.VISIBLE : View.GONE);

        //上缴旧料明细
        mView.findViewById(R.id.tvBackGoodsDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandOverVO == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // This screen gets getHand_old(), not the hand id, under the key "mHandId".
                bundle.putString("mHandId", mHandOverVO.getHand_old());
                startNewFragment(564, bundle);
            }
        });

        mTvOtherDeposit = (MyTitleTextView) mView.findViewById(R.id.tvOtherDeposit);

        mTvSrvNum = (MyTitleTextView) mView.findViewById(R.id.tvSrvNum);
        mTvSrvMon = (MyTitleTextView) mView.findViewById(R.id.tvSrvMon);
        mTvOtherNum = (MyTitleTextView) mView.findViewById(R.id.tvOtherNum);
        mTvOtherMon = (MyTitleTextView) mView.findViewById(R.id.tvOtherMon);

        layoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);
        btnMore = (RelativeLayout) mView.findViewById(R.id.btnMore);
        vMore = mView.findViewById(R.id.vMore);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and swaps both the arrow background and the section
                // visibility to match.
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

    @Override
    protected void generalQualityPram(HashMap<String, Object> map, HashMap<String, Object> map1) {
        // Fills the two maps supplied by the base class with the record's hand id under "hand" and
        // the fixed method "hand"; it reads mHandOverVO directly.
        map.put("hand", mHandOverVO.getHand_id());
        map1.put("method", "hand");
    }

    /**
     * 给界面上的TextView赋值
     */
    private void setViewsValue() {
        // Nothing is shown until a record has been parsed.
        if (mHandOverVO == null) {
            return;
        }
        // Money fields go through getText, which prefixes "￥" and turns empty values into "￥0".
        tvAccounts.setInputValue(getText(mHandOverVO.getAccounts()));
        tvWipingZero.setInputValue(getText(mHandOverVO.getWipingZero()));
        tvPaid.setInputValue(getText(mHandOverVO.getPaid()));
        tvReady.setInputValue(getText(mHandOverVO.getReady()));
        tvBank.setInputValue(getText(mHandOverVO.getBank()));
        tvCard.setInputValue(getText(mHandOverVO.getCard()));
        tvAipay.setInputValue(getText(mHandOverVO.getAlipay()));
        tvWX.setInputValue(getText(mHandOverVO.getWx()));
        tvIntegration.setInputValue(getText(mHandOverVO.getIntegration()));
        tvIntegrationMon.setInputValue(getText(mHandOverVO.getIntegrationMon()));
        tvVouchers.setInputValue(getText(mHandOverVO.getVouchers()));
        tvDeposit.setInputValue(getText(mHandOverVO.getDepositMoney()));
        tvCredit.setInputValue(getText(mHandOverVO.getCredit()));

        // Count fields go through generateColor, giving a blue number followed by a grey unit
        // character.
        tvBillCliets.setInputValue(generateColor(mHandOverVO.getBillCliets()));
        // The total bill count is derived from three fields by getTotal rather than read from the
        // record.
        tvBillCount.setInputValue(generateColor(getTotal()));
        mTvSaleBill.setInputValue(generateColor(OtherUtil.formatDoubleKeep0(mHandOverVO.getSellBills())));
        tvNewCliets.setInputValue(generateColor(mHandOverVO.getNewCliets(), true));
        tvBackBills.setInputValue(generateColor(mHandOverVO.getBackBills()));
        tvDestoryBills.setInputValue(generateColor(mHandOverVO.getDestoryBills()));

        tvVipRecharge.setInputValue(getText(mHandOverVO.getRecharge()));
        tvPickCardMoney.setInputValue(getText(mHandOverVO.getPickCard()));
        tvTransferAccounts.setInputValue(getText(mHandOverVO.getTransfer()));
        tvsumOldMonByNum.setInputValue(getText(mHandOverVO.getSumOldMonByNum()));
        tvsumOldMonByWgt.setInputValue(getText(mHandOverVO.getSumOldMonByWgt()));

        // Builds "count件/money元", using 0 for either empty part; e.g. an empty count and an empty
        // money give "0件/0元".
        String sumOther = TextUtils.isEmpty(mHandOverVO.getSumOther1Num()) ? "0件/" : OtherUtil.formatDoubleKeep0(mHandOverVO
                .getSumOther1Num()) + "件/";
        sumOther = TextUtils.isEmpty(mHandOverVO.getSumOther1Mon()) ? sumOther + "0元" : sumOther + mHandOverVO.getSumOther1Mon() + "元";
        tvSumOther.setInputValue(sumOther);

        // The weight is shown as received with "g" appended, or "0g" when empty; e.g. "12.5" gives
        // "12.5g".
        String sumWgt = TextUtils.isEmpty(mHandOverVO.getSumWeightByWgt()) ? "0g" : mHandOverVO.getSumWeightByWgt() + "g";
        tvSumWeightByWgt.setInputValue(sumWgt);
        tvSumMoneyByWgt.setInputValue(getText(mHandOverVO.getSumMoneyByWgt()));
        tvSumMoneyByNum.setInputValue(getText(mHandOverVO.getSumMoneyByNum()));
        tvAgioMoney.setInputValue(getText(mHandOverVO.getAgioMoney()));
        // The transfer counts are joined to "件" as received, without an empty-value default.
        tvSumAllotNum.setInputValue(mHandOverVO.getSumAllotNum() + "件");
        tvSumAllotRecNum.setInputValue(mHandOverVO.getSumAllotRecNum() + "件");

        mTvOtherDeposit.setInputValue(getText(mHandOverVO.getOther_deduction()));
        mTvSrvNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumSrvNum()) + "件");
        mTvSrvMon.setInputValue(getText(mHandOverVO.getSumSrvMon()));
        mTvOtherNum.setInputValue(OtherUtil.formatDoubleKeep0(mHandOverVO.getSumOther0Num()) + "件");
        mTvOtherMon.setInputValue(getText(mHandOverVO.getSumOther0Mon()));
    }

    /**
     * Returns "￥0" for null or "", otherwise "￥" plus the value unchanged, e.g. "25.00" gives
     * "￥25.00"; no rounding is applied.
     */
    private String getText(String money) {
        if (TextUtils.isEmpty(money)) {
            return "￥0";
        }

        return "￥" + money;
    }

    /**
     * Each count is formatted to two decimals, parsed back and summed, then cast to int, which
     * drops the fraction: 10 + 2 + 1 gives 13.0 and "13"; a sum of 12.9 would show "12".
     */
    private String getTotal() {
        double total = OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getSellBills()))
                + OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getBackBills()))
                + OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mHandOverVO.getDestoryBills()));
        return (int) total + "";
    }

    private SpannableStringBuilder generateColor(String text) {
        // Uses "单" as the unit.
        return generateColor(text, false);
    }

    /**
     * Builds " value" plus a unit ("位" when add is true, otherwise "单"), with an empty value shown
     * as "0"; e.g. "5" gives " 5单" with length 3.
     */
    private SpannableStringBuilder generateColor(String text, boolean add) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(text)) {
            sb.append(" 0");
        } else {
            sb.append(" " + text);
        }

        if (add) {
            sb.append("位");
        } else {
            sb.append("单");
        }

        // The built text is always at least three characters (space, digit, unit), so size - 1 is
        // never below 2 and both spans have valid ranges.
        int size = sb.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(sb);
        ForegroundColorSpan preSpan = new ForegroundColorSpan(Color.parseColor("#00adef"));
        ForegroundColorSpan endSpan = new ForegroundColorSpan(Color.LTGRAY);

        // Everything but the last character is blue, e.g. indexes 0 to 2 of " 5单"; the last
        // character, the unit, is light grey.
        builder.setSpan(preSpan, 0, size - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(endSpan, size - 1, size, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the shared top button is shown as "点数" and its listener is replaced so it
        // opens this record's point-count screen.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("点数");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHandOverVO == null) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "获取交班历史数据失败");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The target screen gets the hand id under "hand" and showTopButton true.
                    bundle.putString("hand", mHandOverVO.getHand_id());
                    bundle.putBoolean("showTopButton", true);
                    startNewFragment(591, bundle);
                }
            });
        }
    }

    @Override
    public void onUploadFinish(String responseStr) {
        super.onUploadFinish(responseStr);
        // mHttpType records which request is in flight, so each response is routed by the type set
        // just before the request; a second request started before the first answers would send
        // that first response to the wrong handler. HTTP_GET_PRINT and HTTP_REQUEST_PRINT are set
        // outside this class, and other values are ignored.
        switch (mHttpType) {
            case HTTP_DETAIL:
                httpDetail(responseStr);
                break;
            case HTTP_TPL:
                httpTpl(responseStr);
                break;
            case HTTP_GET_PRINT:
                httpPrint(responseStr);
                break;
            case HTTP_REQUEST_PRINT:
                httpRequestPrint(responseStr);
                break;
            default:
                break;
        }
    }

    /**
     * 处理打印模版
     */
    private void httpTpl(String data) {
        // A TypeToken is needed because a plain class literal cannot carry the List<TplVO> element
        // type.
        Type type = new TypeToken<List<TplVO>>() {
        }.getType();
        List<TplVO> tplVOs = (List<TplVO>) JsonUtils.fromJson(data, type);
        // Only the first template is used; a null or empty list leaves mTplId at its previous
        // value.
        if (tplVOs != null && tplVOs.size() > 0) {
            TplVO tplVO = tplVOs.get(0);
            mTplId = tplVO.getTemplate_id();
        }
    }

    @Override
    protected int getAction() {
        return 1025;
    }

    @Override
    protected String getName() {
        return "交班明细";
    }

    /**
     * The field names are the JSON keys that httpTpl reads the template id and name from.
     */
    private class TplVO {
        private String template_id;
        private String template_name;

        public TplVO() {
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }
    }

    /**
     * 获取详情
     */
    private void httpDetail(String data) {
        // The response replaces any earlier record.
        mHandOverVO = JsonUtils.fromJson(data, RetailHandOverVO.class);
        // The template request is only sent when printByLittle is off; mHttpType is switched first
        // so the next answer goes to httpTpl.
        if (!SpCacheUtils.printByLittle()) {
            mHttpType = HTTP_TPL;
            HashMap<String, Object> para = new HashMap<String, Object>();
            para.put("type", "10");
            mBaseFragmentActivity.request(para, UrlType.BRACODE_PRINT_TPL,
                    "...");
        }
        // The widgets are filled right after the template request is sent, without waiting for it;
        // the template answer only changes mTplId.
        setViewsValue();
    }

    @Override
    public void onDestroy() {
        // Only the base class cleanup runs; the cached view and record are kept in fields.
        super.onDestroy();
    }
}
