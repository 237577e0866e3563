/*
 * Shows one shop's VIP member statistics for a period picked from four tabs, and links to three
 * related screens. onCreateView inflates the layout once per fragment instance, wires the views in
 * initViews and requests period "0". Each tab tap switches its indicator and calls getData with
 * its own period code. The reply arrives in onUploadFinish, which parses a list, fills the views
 * from its first entry through setViewValue and scrolls back to the top. That entry is kept in
 * mDetailVO so the detail link can pass its shop_id to the next screen.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BigDataVIPShopsAnalysisKPIAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BigDataVipShopsAnalysisVO;

import java.util.HashMap;
import java.util.List;

public class BigDataVIPShopAnalysisFragment extends BaseFragment implements BigDataVIPShopsAnalysisKPIAdapter.IBigDataVIPShopsAnalysisKPIListener {

    TextView mTopBtn;
    /**
     * Stored in mHttpType so that onUploadFinish acts only on a reply to a request this fragment
     * made; getData is the only place that sets it.
     */
    private static final int HTTP_GET_DATA = 274;
    private int mHttpType;
    /**
     * Entry last shown by setViewValue. It stays null until the first non-empty reply, which is
     * why the detail click checks it first.
     */
    BigDataVipShopsAnalysisVO mDetailVO;
    MyTypefaceTextView tvWeek;
    MyTypefaceTextView tvMonth;
    MyTypefaceTextView tvSeason;
    MyTypefaceTextView tvYear;
    ScrollView scrollView;
    LinearLayout layoutWeek;
    LinearLayout layoutMonth;
    LinearLayout layoutSeason;
    LinearLayout layoutYear;

    TextView tvShopName;
    MyTitleTextView tvSaleMoney;
    MyTitleTextView tvVipAmount;
    MyTitleTextView tvVipConsume;
    MyTitleTextView tvVipConsumePercent;
    MyTitleTextView tvConsumeMore;
    MyTitleTextView tvConsumeMorePercent;
    MyTitleTextView tvMoMGrowth;
    MyTitleTextView tvVIPNumber;
    MyTitleTextView tvRateCard;
    MyTitleTextView tvRepurchasingRate;
    MyTitleTextView tvTotalPoints;
    MyTitleTextView tvAddPoints;
    MyTitleTextView tvUsePoints;
    MyTitleTextView tvRechargeAmount;
    MyTitleTextView tvRecharge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives view recreation, so inflating, wiring listeners and the first request
        // happen once per fragment instance. Returning from another screen keeps the loaded
        // figures without a new request.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_big_data_vip_shop_analysis, container, false);
            initViews();
            getData("0");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the host activity and is shared between screens. onResume and
        // onPause show and hide it for this screen, but its click listener is set only here.
        mTopBtn = mBaseFragmentActivity.getTopOtherButton();
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewFragment(1415);
            }
        });
        mView.findViewById(R.id.tvKPI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewFragment(1414);
            }
        });
        mView.findViewById(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before any data has arrived do nothing, because there is no shop_id to
                // pass yet.
                if (null != mDetailVO) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", mDetailVO.getShop_id());
                    startNewFragment(1413, bundle);
                }
            }
        });

        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);

        layoutWeek = (LinearLayout) mView.findViewById(R.id.layoutWeek);
        layoutMonth = (LinearLayout) mView.findViewById(R.id.layoutMonth);
        layoutSeason = (LinearLayout) mView.findViewById(R.id.layoutSeason);
        layoutYear = (LinearLayout) mView.findViewById(R.id.layoutYear);

        tvWeek = (MyTypefaceTextView) mView.findViewById(R.id.tvWeek);
        tvMonth = (MyTypefaceTextView) mView.findViewById(R.id.tvMonth);
        tvSeason = (MyTypefaceTextView) mView.findViewById(R.id.tvSeason);
        tvYear = (MyTypefaceTextView) mView.findViewById(R.id.tvYear);
        // The four tab listeners differ only in which indicator stays visible and which period
        // code is sent: layoutWeek "0", layoutMonth "1", layoutSeason "2", layoutYear "3". Each
        // tap sends a new request, even when that tab is already selected.
        layoutWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.VISIBLE);
                tvMonth.setVisibility(View.GONE);
                tvSeason.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);

                getData("0");
            }
        });
        layoutMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.GONE);
                tvMonth.setVisibility(View.VISIBLE);
                tvSeason.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);

                getData("1");
            }
        });
        layoutSeason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.GONE);
                tvMonth.setVisibility(View.GONE);
                tvSeason.setVisibility(View.VISIBLE);
                tvYear.setVisibility(View.GONE);

                getData("2");
            }
        });
        layoutYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.GONE);
                tvMonth.setVisibility(View.GONE);
                tvSeason.setVisibility(View.GONE);
                tvYear.setVisibility(View.VISIBLE);

                getData("3");
            }
        });

        tvShopName = (TextView) mView.findViewById(R.id.tvShopName);
        tvSaleMoney = (MyTitleTextView) mView.findViewById(R.id.tvSaleMoney);
        tvVipAmount = (MyTitleTextView) mView.findViewById(R.id.tvVipAmount);
        tvVipConsume = (MyTitleTextView) mView.findViewById(R.id.tvVipConsume);
        tvVipConsumePercent = (MyTitleTextView) mView.findViewById(R.id.tvVipConsumePercent);
        tvConsumeMore = (MyTitleTextView) mView.findViewById(R.id.tvConsumeMore);
        tvConsumeMorePercent = (MyTitleTextView) mView.findViewById(R.id.tvConsumeMorePercent);
        tvMoMGrowth = (MyTitleTextView) mView.findViewById(R.id.tvMoMGrowth);
        tvVIPNumber = (MyTitleTextView) mView.findViewById(R.id.tvVIPNumber);
        tvRateCard = (MyTitleTextView) mView.findViewById(R.id.tvRateCard);
        tvRepurchasingRate = (MyTitleTextView) mView.findViewById(R.id.tvRepurchasingRate);
        tvTotalPoints = (MyTitleTextView) mView.findViewById(R.id.tvTotalPoints);
        tvAddPoints = (MyTitleTextView) mView.findViewById(R.id.tvAddPoints);
        tvUsePoints = (MyTitleTextView) mView.findViewById(R.id.tvUsePoints);
        tvRechargeAmount = (MyTitleTextView) mView.findViewById(R.id.tvRechargeAmount);
        tvRecharge = (MyTitleTextView) mView.findViewById(R.id.tvRecharge);

        tvShopName.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTopBtn.setText("会员分布");
        mTopBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing and hiding the button on pause keeps this screen's label off the shared button
        // while another fragment is in front.
        mTopBtn.setText("");
        mTopBtn.setVisibility(View.GONE);
    }

    @Override
    protected int getAction() {
        return 1412;
    }

    @Override
    protected String getName() {
        return "会员大数据分析";
    }

    private void getData(String type) {
        // Set before the request is sent so the matching reply passes the check in onUploadFinish.
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        // The period code is the only parameter. The third argument is the progress text shown
        // while the request runs.
        mBaseFragmentActivity.request(map, UrlType.CHARTS_VIP_ADD_PEOPLE, "数据获取中...");
    }

    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_GET_DATA) {
            // Only the first element is displayed. A null or empty list leaves every view and
            // mDetailVO as they were.
            List<BigDataVipShopsAnalysisVO> voList = JsonUtils.fromJson(result, new TypeToken<List<BigDataVipShopsAnalysisVO>>() {
            }.getType());
            if (null != voList && voList.size() > 0) {
                setViewValue(voList.get(0));
            }
            // The scroll reset runs even when nothing new was shown. The 200 ms delay lets the new
            // values lay out before the view scrolls to the top.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 200);

        }
    }

    /**
     * Fields that arrive empty are skipped, so their views keep the previous period's value
     * instead of being cleared. Money goes through getString, rates get two decimals and a percent
     * sign, and added and used points get no decimals.
     */
    private void setViewValue(BigDataVipShopsAnalysisVO vo) {
        mDetailVO = vo;
        tvShopName.setText(vo.getShop_name());
        tvSaleMoney.setInputValue(getString(vo.getNew_money()));
        // tvVipAmount and tvVIPNumber further down both show count_members.
        tvVipAmount.setInputValue(vo.getCount_members());
        tvVipConsume.setInputValue(getString(vo.getMoney()));
        if (!TextUtils.isEmpty(vo.getVipToNew()))
            tvVipConsumePercent.setInputValue(OtherUtil.formatDoubleKeep2(vo.getVipToNew()) + '%');
        tvConsumeMore.setInputValue(getString(vo.getTwo_money()));
        if (!TextUtils.isEmpty(vo.getTwoToNew()))
            tvConsumeMorePercent.setInputValue(OtherUtil.formatDoubleKeep2(vo.getTwoToNew()) + '%');
        if (!TextUtils.isEmpty(vo.getRose())) {
            // A literal "-" from the server is shown unchanged rather than being formatted and
            // given a percent sign; rate_card below gets the same treatment.
            if ("-".equals(vo.getRose())) {
                tvMoMGrowth.setInputValue("-");
            } else
                tvMoMGrowth.setInputValue(OtherUtil.formatDoubleKeep2(vo.getRose()) + "%");
        }
        tvVIPNumber.setInputValue(vo.getCount_members());
        if (!TextUtils.isEmpty(vo.getRate_card())) {
            if ("-".equals(vo.getRate_card())) {
                tvRateCard.setInputValue("-");
            } else
                tvRateCard.setInputValue(OtherUtil.formatDoubleKeep2(vo.getRate_card()) + "%");
        }
        if (!TextUtils.isEmpty(vo.getRe_purchase()))
            tvRepurchasingRate.setInputValue(OtherUtil.formatDoubleKeep2(vo.getRe_purchase()) + "%");
        // Total points are shown exactly as received, while added and used points go through
        // formatDoubleKeep0.
        tvTotalPoints.setInputValue(vo.getCount_integral());
        tvAddPoints.setInputValue(OtherUtil.formatDoubleKeep0(vo.getAdd_integral()));
        tvUsePoints.setInputValue(OtherUtil.formatDoubleKeep0(vo.getMinus_integral()));
        tvRechargeAmount.setInputValue(getString(vo.getCount_money()));
        tvRecharge.setInputValue(getString(vo.getCount_balance()));
    }

    @Override
    public void onDetail(BigDataVipShopsAnalysisVO vo) {
        // Callback from the KPI adapter; here it only shows the shop name as a toast.
        mBaseFragmentActivity.showToast(vo.getShop_name());
    }

    /**
     * Returns null for a null or empty amount. Otherwise the amount is formatted to two decimals
     * and given a leading ￥, and only that first character is set to 10dp. For "1500", the span
     * covers index 0 to 1, the ￥ alone, and the digits keep the view's own size.
     */
    private SpannableString getString(String str) {
        if (TextUtils.isEmpty(str))
            return null;
        str = '￥' + OtherUtil.formatDoubleKeep2(str);
        SpannableString spannableString = new SpannableString(str);
        // 货币符号（第一个字符）字号设为10dp
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onUploadFinishError() {
    }

}
