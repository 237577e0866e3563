/*
 * Shows a showroom summary page with on-counter totals, share counts for regular and special
 * items, hot-item review counts and withdrawal counts. Each onResume labels the host activity's
 * top button and sends the summary request through mBaseFragmentActivity. onUploadFinish handles a
 * response only while mHttpType equals HTTP_INFO, which onResume sets just before sending.
 * httpInfo parses the reply into the nested VO classes, and setData fills every view, writing
 * zeros where a part of the data is missing. Clicking a section opens another fragment through
 * startNewFragment, and the bundle flags tell that fragment which kind of item to show.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * 展厅管理-- 我要上柜--展厅货品页面
 */
public class DisplayMyWantMakeFragment extends BaseFragment {
    /**
     * Tag stored in mHttpType before the summary request, so that onUploadFinish can tell that
     * response apart from any other.
     */
    private static final int HTTP_INFO = 17;

    private MyTitleTextView mTotalOnShelves;// 总在柜数量
    private MyTitleTextView mTotalOnGoldWeight;// 总在柜金重
    private MyTitleTextView mTotalOnStoneWeight;// 总在柜石重
    private MyTitleTextView mTotalOnMoney;// 总在柜金额

    private MyTitleTextView tvHotSaleTotal;// 爆款_总件数
    private MyTitleTextView tvHotSaleRecommend;// 爆款_已推荐
    private MyTitleTextView tvHotSaleChecking;// 爆款_待审核
    private MyTitleTextView tvHotSaleNotPass;// 爆款_未通过

    private MyTitleTextView mTotalCurrencyShare;// 常销款_总分享数
    private MyTitleTextView mCurrencyShareYear;// 常销款_一月分享数
    private MyTitleTextView mCurrencyShareWeek;// 常销款_一周分享数
    private MyTitleTextView mCurrencyShareDay;// 常销款_今日分享数

    private MyTitleTextView mTotalSpecialShare;// 特殊款_总分享数
    private MyTitleTextView mSpecialShareYear;// 特殊款_一月分享数
    private MyTitleTextView mSpecialShareWeek;// 特殊款_一周分享数
    private MyTitleTextView mSpecialShareDay;// 特殊款_今日分享数

    private MyTitleTextView tvRemoveTotal;// 撤柜总数
    private MyTitleTextView tvRemoveHotSale;// 撤柜总数_爆款
    private MyTitleTextView tvRemoveSpecial;// 撤柜总数_特殊款
    private MyTitleTextView tvRemoveNormal;// 撤柜总数_常规款

    private LinearLayout tvSmsTemp1;
    private LinearLayout tvSmsTemp2;// 常销款
    private LinearLayout tvSmsTemp3;// 特殊款
    private LinearLayout layoutRemove, layoutHotSale;// 已退柜、爆款

    private ArrayList<BaseSpinnerVO> mListData = new ArrayList<BaseSpinnerVO>();// 数据源
    private TextView mBtnTopOther;

    /**
     * Holds which request the next onUploadFinish call belongs to; only onResume sets it and only
     * onUploadFinish reads it.
     */
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept by the base class across view re-creation, so inflation and initViews run
        // once, and listeners are not registered again on a new layout. Passing false lets the
        // container attach the returned view itself.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_want_make, container, false);
            initViews();
        }
        // The base method still runs, but its return value is ignored; the cached mView is always
        // what this fragment returns.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // The top button belongs to the host activity and may be null, which is why onResume and
        // onPause check it before use.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mTotalOnShelves = (MyTitleTextView) mView.findViewById(R.id.totalOnShelves);
        mTotalOnGoldWeight = (MyTitleTextView) mView.findViewById(R.id.totalOnGoldWeight);
        mTotalOnStoneWeight = (MyTitleTextView) mView.findViewById(R.id.totalOnStoneWeight);
        mTotalOnMoney = (MyTitleTextView) mView.findViewById(R.id.totalOnMoney);

        tvHotSaleTotal = (MyTitleTextView) mView.findViewById(R.id.tvHotSaleTotal);
        tvHotSaleRecommend = (MyTitleTextView) mView.findViewById(R.id.tvHotSaleRecommend);
        tvHotSaleChecking = (MyTitleTextView) mView.findViewById(R.id.tvHotSaleChecking);
        tvHotSaleNotPass = (MyTitleTextView) mView.findViewById(R.id.tvHotSaleNotPass);

        mTotalCurrencyShare = (MyTitleTextView) mView.findViewById(R.id.totalCurrencyShare);
        mCurrencyShareYear = (MyTitleTextView) mView.findViewById(R.id.currencyShareYear);
        mCurrencyShareWeek = (MyTitleTextView) mView.findViewById(R.id.currencyShareWeek);
        mCurrencyShareDay = (MyTitleTextView) mView.findViewById(R.id.currencyShareDay);

        mTotalSpecialShare = (MyTitleTextView) mView.findViewById(R.id.totalSpecialShare);
        mSpecialShareYear = (MyTitleTextView) mView.findViewById(R.id.specialShareYear);
        mSpecialShareWeek = (MyTitleTextView) mView.findViewById(R.id.specialShareWeek);
        mSpecialShareDay = (MyTitleTextView) mView.findViewById(R.id.specialShareDay);

        tvRemoveTotal = (MyTitleTextView) mView.findViewById(R.id.tvRemoveTotal);
        tvRemoveHotSale = (MyTitleTextView) mView.findViewById(R.id.tvRemoveHotSale);
        tvRemoveSpecial = (MyTitleTextView) mView.findViewById(R.id.tvRemoveSpecial);
        tvRemoveNormal = (MyTitleTextView) mView.findViewById(R.id.tvRemoveNormal);

        tvSmsTemp1 = (LinearLayout) mView.findViewById(R.id.tvSmsTemp1);

        layoutHotSale = (LinearLayout) mView.findViewById(R.id.layoutHotSale); // 爆款
        // The hot-item section opens its target with an empty bundle, unlike the sections below
        // that pass flags.
        layoutHotSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                startNewFragment(1391, bundle);
            }
        });

        tvSmsTemp2 = (LinearLayout) mView.findViewById(R.id.tvSmsTemp2); // 常销款
        // The regular and special sections share target 1329 and differ only in the "isCurrency"
        // flag: true here for regular items, false for special items.
        tvSmsTemp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCurrency", true); // 常销款
                startNewFragment(1329, bundle);
            }
        });

        tvSmsTemp3 = (LinearLayout) mView.findViewById(R.id.tvSmsTemp3); // 特殊款
        tvSmsTemp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCurrency", false); // 特殊款
                startNewFragment(1329, bundle);
            }
        });

        // 已退柜
        layoutRemove = (LinearLayout) mView.findViewById(R.id.layoutRemove);
        // The withdrawn section opens the same target 1329, but passes "isWithDraw" true instead
        // of an "isCurrency" flag.
        layoutRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWithDraw", true);
                startNewFragment(1329, bundle);
            }
        });

        layoutRemove = (LinearLayout) mView.findViewById(R.id.layoutRemove);
        layoutRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWithDraw", true);
                startNewFragment(1329, bundle);
            }
        });
    }

    /**
     * Expects a non-null data; httpInfo always passes an empty DisplayMainVO rather than null. A
     * missing total, normal or special block is shown with fixed zero strings. A missing hot or
     * outshelf block is replaced inside data by a new object whose long fields default to 0, so
     * the same display code runs either way.
     */
    private void setData(DisplayMainVO data) {
        if (data.getTotal() != null) {
            // Each value first goes through the TotalMain getter, which reformats the raw string,
            // and then through OtherUtil.formatNullToZero before it reaches the view.
            mTotalOnShelves.setInputValue(OtherUtil.formatNullToZero(data.getTotal().getCount())); // 总件数
            // Weight and money are shown as a span built from a start value (s_) and an end value
            // (e_) by OtherUtil.generateText, with "g" as the unit for weights and "元" for money.
            mTotalOnGoldWeight.setInputValue(OtherUtil.generateText(OtherUtil.formatNullToZero(data.getTotal().getS_g()), OtherUtil.formatNullToZero(data.getTotal().getE_g()), "g")); // 总金重
            mTotalOnStoneWeight.setInputValue(OtherUtil.generateText(OtherUtil.formatNullToZero(data.getTotal().getS_s()), OtherUtil.formatNullToZero(data.getTotal().getE_s()), "g")); // 总石重
            mTotalOnMoney.setInputValue(OtherUtil.generateText(OtherUtil.formatNullToZero(data.getTotal().getS_m()), OtherUtil.formatNullToZero(data.getTotal().getE_m()), "元")); // 总金额
        } else {
            // Fallback text written directly when the server sent no total block, without going
            // through OtherUtil.
            mTotalOnShelves.setInputValue("0");
            mTotalOnGoldWeight.setInputValue("0~0g");
            mTotalOnStoneWeight.setInputValue("0~0g");
            mTotalOnMoney.setInputValue("0元");
        }

        if (data.getNormal() != null) {
            // The normal block feeds the regular-item share views; getMonth, getWeek and getToday
            // map in that order to the year, week and day fields.
            mTotalCurrencyShare.setInputValue(OtherUtil.formatNullToZero(data.getNormal().getTotal())); // 常销款_总分享数
            mCurrencyShareYear.setInputValue(OtherUtil.formatNullToZero(data.getNormal().getMonth())); // 常销款_一月分享数
            mCurrencyShareWeek.setInputValue(OtherUtil.formatNullToZero(data.getNormal().getWeek())); // 常销款_一周分享数
            mCurrencyShareDay.setInputValue(OtherUtil.formatNullToZero(data.getNormal().getToday())); // 常销款_今日分享数
        } else {
            mTotalCurrencyShare.setInputValue("0");
            mCurrencyShareYear.setInputValue("0");
            mCurrencyShareWeek.setInputValue("0");
            mCurrencyShareDay.setInputValue("0");
        }

        if (data.getSpecial() != null) {
            mTotalSpecialShare.setInputValue(OtherUtil.formatNullToZero(data.getSpecial().getTotal())); // 特殊款_总分享数
            mSpecialShareYear.setInputValue(OtherUtil.formatNullToZero(data.getSpecial().getMonth())); // 特殊款_一月分享数
            mSpecialShareWeek.setInputValue(OtherUtil.formatNullToZero(data.getSpecial().getWeek())); // 特殊款_一周分享数
            mSpecialShareDay.setInputValue(OtherUtil.formatNullToZero(data.getSpecial().getToday())); // 特殊款_今日分享数
        } else {
            mTotalSpecialShare.setInputValue("0");
            mSpecialShareYear.setInputValue("0");
            mSpecialShareWeek.setInputValue("0");
            mSpecialShareDay.setInputValue("0");
        }

        // setData changes the caller's object here, so data.getHot() is never null after this
        // point.
        if (data.getHot() == null) {
            data.setHot(new HotVO());
        }
        // A long joined with "" becomes its plain decimal text, for example 12 becomes "12"; these
        // counts skip the OtherUtil formatting used above.
        tvHotSaleTotal.setInputValue(data.getHot().getTotal() + ""); // 爆款_总件数
        tvHotSaleChecking.setInputValue(data.getHot().getWait() + ""); // 爆款_待审核
        tvHotSaleRecommend.setInputValue(data.getHot().getUse() + ""); // 爆款_已推荐
        tvHotSaleNotPass.setInputValue(data.getHot().getUnuse() + ""); // 爆款_未通过

        // Same substitution as for hot: a fresh OutshelfVO makes all four withdrawal views show
        // "0".
        if (data.getOutshelf() == null) {
            data.setOutshelf(new OutshelfVO());
        }
        // The total is shown as the server sent it; it is not computed from the hot, special and
        // normal counts.
        tvRemoveTotal.setInputValue(data.getOutshelf().getTotal() + ""); // 撤柜总数
        tvRemoveHotSale.setInputValue(data.getOutshelf().getHot() + ""); // 撤柜总数_爆款
        tvRemoveSpecial.setInputValue(data.getOutshelf().getSpecial() + ""); // 撤柜总数_特殊款
        tvRemoveNormal.setInputValue(data.getOutshelf().getNormal() + ""); // 撤柜总数_常规款
    }

    @Override
    public void onUploadFinish(String response) {
        // Any response arriving while mHttpType holds another value is ignored here.
        if (mHttpType == HTTP_INFO) {
            httpInfo(response);
        }
    }

    /**
     * 解析展厅汇总数据并显示，无数据时显示为0
     */
    private void httpInfo(String response) {
        // A null result from JsonUtils.fromJson and a null data field are handled the same way, so
        // the page always ends up filled, with zeros at worst.
        BaseMainVO baseVO = JsonUtils.fromJson(response, BaseMainVO.class);
        if (baseVO != null) {
            DisplayMainVO data = baseVO.getData();
            // The state flag of the envelope is not checked; only the data field decides what is
            // shown.
            setData(data != null ? data : new DisplayMainVO());
        } else {
            setData(new DisplayMainVO());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The top button is shared with the host activity, so it is labelled and given a listener
        // on each resume. A new setOnClickListener call replaces the listener set on the previous
        // resume.
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("上款");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(1360);
                }
            });
        }

        // The tag is set before the request goes out, so the tag already matches if the reply
        // comes back at once. Because the request runs on every resume, the figures reload each
        // time the page comes back to the front.
        mHttpType = HTTP_INFO;
        mBaseFragmentActivity.request("", "我的展厅数据", UrlType.EXH_STY_STOCK_SUMMARY);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the label set in onResume, so the shared button does not keep this page's text
        // while another page is shown.
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("");
        }
    }

    /** 进入 标识 */
    @Override
    protected int getAction() {
        // Fixed code handed to BaseFragment for this page.
        return 197;
    }

    /** 界面名称 */
    @Override
    protected String getName() {
        return "我要上款";
    }

    /**
     * Mirrors the data object of the summary response. Any of the five blocks may be null after
     * parsing, and setData handles each case. The hot and outshelf fields are package-private,
     * while the other three are private.
     */
    public class DisplayMainVO {

        private TotalMain total;// 总计
        private SpecialMain special;// 特殊款
        private NormalMain normal;// 常规款
        HotVO hot;// 我的款式_爆款
        OutshelfVO outshelf; // 撤柜总数

        public TotalMain getTotal() {

            return total;
        }

        public void setTotal(TotalMain total) {
            this.total = total;
        }

        public SpecialMain getSpecial() {
            return special;
        }

        public void setSpecial(SpecialMain special) {
            this.special = special;
        }

        public NormalMain getNormal() {
            return normal;
        }

        public void setNormal(NormalMain normal) {
            this.normal = normal;
        }

        public HotVO getHot() {
            return hot;
        }

        public void setHot(HotVO hot) {
            this.hot = hot;
        }

        public OutshelfVO getOutshelf() {
            return outshelf;
        }

        public void setOutshelf(OutshelfVO outshelf) {
            this.outshelf = outshelf;
        }
    }

    /**
     * Stores the raw strings from the response. Each getter returns a reformatted copy through
     * OtherUtil on every call: count goes through formatDoubleKeep0, and the weight and money
     * bounds go through formatDoubleKeep3. Setters store the input unchanged.
     */
    private class TotalMain {
        private String count;
        private String s_g;// s代表起始值，e代表结束值；g代表金重
        private String e_g;
        private String s_s;// s_s/e_s 代表石重
        private String e_s;
        private String s_m;// s_m/e_m 代表金额
        private String e_m;

        public String getCount() {
            return OtherUtil.formatDoubleKeep0(count);
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getS_g() {
            return OtherUtil.formatDoubleKeep3(s_g);
        }

        public void setS_g(String s_g) {
            this.s_g = s_g;
        }

        public String getE_g() {
            return OtherUtil.formatDoubleKeep3(e_g);
        }

        public void setE_g(String e_g) {
            this.e_g = e_g;
        }

        public String getS_s() {
            return OtherUtil.formatDoubleKeep3(s_s);
        }

        public void setS_s(String s_s) {
            this.s_s = s_s;
        }

        public String getE_s() {
            return OtherUtil.formatDoubleKeep3(e_s);
        }

        public void setE_s(String e_s) {
            this.e_s = e_s;
        }

        public String getS_m() {
            return OtherUtil.formatDoubleKeep3(s_m);
        }

        public void setS_m(String s_m) {
            this.s_m = s_m;
        }

        public String getE_m() {
            return OtherUtil.formatDoubleKeep3(e_m);
        }

        public void setE_m(String e_m) {
            this.e_m = e_m;
        }
    }

    /**
     * Same shape as NormalMain; setData reads total, month, week and today from it but never reads
     * count. Every getter formats its raw string through OtherUtil.formatDoubleKeep0.
     */
    private class SpecialMain {
        private String count;
        private String total;
        private String month;
        private String week;
        private String today;

        public String getCount() {
            return OtherUtil.formatDoubleKeep0(count);
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal() {
            return OtherUtil.formatDoubleKeep0(total);
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getMonth() {
            return OtherUtil.formatDoubleKeep0(month);
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getWeek() {
            return OtherUtil.formatDoubleKeep0(week);
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getToday() {
            return OtherUtil.formatDoubleKeep0(today);
        }

        public void setToday(String today) {
            this.today = today;
        }
    }

    /**
     * Holds the regular-item share counts as raw strings. Every getter passes its value through
     * OtherUtil.formatDoubleKeep0 on each read.
     */
    private class NormalMain {
        private String count;
        private String total;
        private String month;
        private String week;
        private String today;

        public String getCount() {
            return OtherUtil.formatDoubleKeep0(count);
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal() {
            return OtherUtil.formatDoubleKeep0(total);
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getMonth() {
            return OtherUtil.formatDoubleKeep0(month);
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getWeek() {
            return OtherUtil.formatDoubleKeep0(week);
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getToday() {
            return OtherUtil.formatDoubleKeep0(today);
        }

        public void setToday(String today) {
            this.today = today;
        }
    }

    /**
     * Envelope around the parsed response; httpInfo reads only data from it.
     */
    private class BaseMainVO {
        private boolean state;
        private DisplayMainVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public DisplayMainVO getData() {
            return data;
        }

        public void setData(DisplayMainVO data) {
            this.data = data;
        }
    }

    /**
     * Hot-item counts kept as long, so a freshly built HotVO reads as all zeros. That is what
     * setData relies on when the response has no hot block.
     */
    private class HotVO {
        long total;
        long unuse;
        long use;
        long wait;

        public long getWait() {
            return wait;
        }

        public void setWait(long wait) {
            this.wait = wait;
        }

        public long getUse() {
            return use;
        }

        public void setUse(long use) {
            this.use = use;
        }

        public long getUnuse() {
            return unuse;
        }

        public void setUnuse(long unuse) {
            this.unuse = unuse;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }

    /**
     * Withdrawal counts per item kind plus a total, all long and defaulting to 0 in a new
     * instance.
     */
    private class OutshelfVO {
        long hot;
        long normal;
        long special;
        long total;

        public long getNormal() {
            return normal;
        }

        public void setNormal(long normal) {
            this.normal = normal;
        }

        public long getSpecial() {
            return special;
        }

        public void setSpecial(long special) {
            this.special = special;
        }

        public long getHot() {
            return hot;
        }

        public void setHot(long hot) {
            this.hot = hot;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }

}
