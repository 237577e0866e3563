/*
 * Shows a hub screen of five tiles arranged around a central logo, with a scrolling notice line
 * that carries a live sales summary. The view is inflated once and kept in mView; on first
 * creation initViews finds the widgets and computes their positions from the screen size, and one
 * request is sent whose reply comes back through onUploadFinish. mHttpType records which request
 * is outstanding so the reply can be routed to its parser. Tapping a tile checks a permission code
 * and either opens another screen or shows a "no permission" toast, and the top bar is hidden
 * while this screen is visible.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

public class BigDataMainFragment extends BaseFragment implements View.OnClickListener {
    MyTypefaceTextView tvLogo;

    MyTypefaceTextView tvEmployee;
    MyTypefaceTextView tvVIPMemeber;
    MyTypefaceTextView tvSale;
    MyTypefaceTextView tvArea;
    MyTypefaceTextView tvGoods;

    ImageView ivNoticeMsg;
    MyTypefaceTextView tvGoldMessage;

    /**
     * Tag stored in mHttpType before the sales request so that onUploadFinish knows to parse the
     * reply as a sales summary.
     */
    private static final int HTTP_GOLD_PRICE_AVG = 3;

    /**
     * Holds the tag of the last request sent; while it is still 0 the switch in onUploadFinish
     * matches no case and a reply is ignored.
     */
    private int mHttpType;

    /**
     * True only when the cached shop id is exactly "1"; a null id gives false because the literal
     * is compared against it.
     */
    private boolean isMainShop = false;

    String mConditionShop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseFragmentActivity.showViewTop(false);
        // Views, listeners and the request are set up only on the first creation; later calls
        // reuse the cached view, so no second request is sent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_big_data_main, container, false);
            initViews();
            setWatchBackAction(true);
            getGoldPriceAvg();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // Hidden again after the base call so that the top bar ends up hidden when the view is
        // returned.
        mBaseFragmentActivity.showViewTop(false);
        return mView;
    }

    private void getGoldPriceAvg() {
        // The tag must be set before the request goes out, because the reply is dispatched by
        // whatever mHttpType holds when it arrives.
        mHttpType = HTTP_GOLD_PRICE_AVG;
        mBaseFragmentActivity.request("", UrlType.CHARTS_SELL_TIMES, "...");
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        mConditionShop = SpCacheUtils.getShopId();
        // The result is read when the member tile is tapped to choose between two target screens.
        isMainShop = "1".equals(mConditionShop);
        // 返回按钮
        mView.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mBaseFragmentActivity.closeActivity();
                    }
                });

        mView.findViewById(R.id.layoutNotice).setVisibility(View.VISIBLE);
        ivNoticeMsg = (ImageView) mView.findViewById(R.id.ivNoticeMsg);
        tvGoldMessage = (MyTypefaceTextView) mView.findViewById(R.id.tvGoldMessage);
        mView.findViewById(R.id.layoutNotice).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startNewFragment(172);
                    }
                });

        tvLogo = (MyTypefaceTextView) mView.findViewById(R.id.tvLogo);

        tvEmployee = (MyTypefaceTextView) mView.findViewById(R.id.tvEmployee);
        tvVIPMemeber = (MyTypefaceTextView) mView.findViewById(R.id.tvVIPMemeber);
        tvSale = (MyTypefaceTextView) mView.findViewById(R.id.tvSale);
        tvArea = (MyTypefaceTextView) mView.findViewById(R.id.tvArea);
        tvGoods = (MyTypefaceTextView) mView.findViewById(R.id.tvGoods);

        tvEmployee.setOnClickListener(this);
        tvVIPMemeber.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvGoods.setOnClickListener(this);

        // Must run after the tile fields are assigned, since it reads and rewrites their layout
        // params.
        initWidthAndHeight();
    }

    @SuppressWarnings("deprecation")
    private void initWidthAndHeight() {
        int screenHeight = mBaseFragmentActivity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = mBaseFragmentActivity.getResources().getDisplayMetrics().widthPixels;

        int width;
        ViewGroup.LayoutParams llParams1;
        FrameLayout.LayoutParams llParams;

        width = screenWidth / 2;
        llParams1 = tvLogo.getLayoutParams();
        llParams1.height = width;
        llParams1.width = width;
        tvLogo.setLayoutParams(llParams1);

        int itemHeight = OtherUtil.dip2px(mBaseFragmentActivity, 80);
        int allHeight = screenHeight - itemHeight;
        int centerYLine = allHeight / 2;
        int centerYLineUp = centerYLine - screenWidth / 4;
        int centerYLineDown = centerYLine + screenWidth / 4;

        llParams = (FrameLayout.LayoutParams) tvEmployee.getLayoutParams();
        llParams.leftMargin = width - OtherUtil.dip2px(mBaseFragmentActivity, 80);
        // Using the same numbers, the employee tile gets top margin 570 - 120 - 240 = 210 and left
        // margin 540 - 240 = 300.
        llParams.topMargin = centerYLineUp - OtherUtil.dip2px(mBaseFragmentActivity, 40) - itemHeight;
        tvEmployee.setLayoutParams(llParams);

        llParams = (FrameLayout.LayoutParams) tvVIPMemeber.getLayoutParams();
        llParams.leftMargin = screenWidth - OtherUtil.dip2px(mBaseFragmentActivity, 110);
        llParams.rightMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10);
        llParams.topMargin = centerYLineUp - OtherUtil.dip2px(mBaseFragmentActivity, 20) - itemHeight;
        tvVIPMemeber.setLayoutParams(llParams);

        llParams = (FrameLayout.LayoutParams) tvSale.getLayoutParams();
        llParams.leftMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10);
        llParams.topMargin = centerYLineDown - OtherUtil.dip2px(mBaseFragmentActivity, 20);
        // Worked through with the same numbers, this is 840 + 270 + 240 + 240 = 1590.
        llParams.bottomMargin = centerYLine + screenWidth / 4 + OtherUtil.dip2px(mBaseFragmentActivity, 80) + OtherUtil.dip2px(mBaseFragmentActivity, 80);
        tvSale.setLayoutParams(llParams);

        llParams = (FrameLayout.LayoutParams) tvArea.getLayoutParams();
        llParams.leftMargin = width - OtherUtil.dip2px(mBaseFragmentActivity, 20);
        llParams.topMargin = OtherUtil.dip2px(mBaseFragmentActivity, 20) + centerYLineDown;
        tvArea.setLayoutParams(llParams);

        llParams = (FrameLayout.LayoutParams) tvGoods.getLayoutParams();
        llParams.rightMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10);
        llParams.leftMargin = screenWidth - OtherUtil.dip2px(mBaseFragmentActivity, 90);
        llParams.topMargin = centerYLineDown - OtherUtil.dip2px(mBaseFragmentActivity, 40);
        tvGoods.setLayoutParams(llParams);
    }

    /**
     * Called from onResume, so the notice text view takes focus each time the screen returns to
     * the foreground.
     */
    private void initAnam() {
        tvGoldMessage.requestFocus();
    }

    @Override
    protected int getAction() {
        return 222;
    }

    @Override
    protected String getName() {
        return "大数据";
    }

    @Override
    public void onBackPressed() {
        mBaseFragmentActivity.showViewTop(false);
        mBaseFragmentActivity.closeActivity();
    }

    @Override
    public void onResume() {
        mBaseFragmentActivity.showViewTop(false);
        super.onResume();
        initAnam();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Restores the top bar that onCreateView and onResume hide, so the next screen gets it
        // back.
        mBaseFragmentActivity.showViewTop(true);
        super.onPause();
    }

    @Override
    public void onUploadFinish(String str) {
        // Only the sales-summary tag has a case; replies for any other value of mHttpType are
        // dropped.
        switch (mHttpType) {
            case HTTP_GOLD_PRICE_AVG:
                httpGoldPriceAvg(str);
                break;
        }
    }

    private void httpGoldPriceAvg(String json) {
        // If parsing gives null the notice text stays as it was; otherwise the six amounts are
        // joined after the labels receivable, received, cash, Alipay, WeChat and bank card.
        ResponseDataVO vo = JsonUtils.fromJson(json, ResponseDataVO.class);
        if (vo != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("销售实时信息").append(" 应收:").append(vo.getBill_money())
                    .append(" 实收:").append(vo.getBill_hand())
                    .append(" 现金:").append(vo.getBill_cash())
                    .append(" 支付宝:").append(vo.getBill_alipay())
                    .append(" 微信:").append(vo.getBill_wx())
                    .append(" 银行卡:").append(vo.getBill_bank());
            tvGoldMessage.setText(sb.toString());
        }
    }

    /**
     * Parse target for the sales reply; each getter passes the raw string through
     * OtherUtil.formatDoubleKeep2 before it is shown.
     */
    class ResponseDataVO {
        String bill_money;
        String bill_hand;
        String bill_cash;
        String bill_alipay;
        String bill_wx;
        String bill_bank;

        public String getBill_money() {
            return OtherUtil.formatDoubleKeep2(bill_money);
        }

        public void setBill_money(String bill_money) {
            this.bill_money = bill_money;
        }

        public String getBill_hand() {
            return OtherUtil.formatDoubleKeep2(bill_hand);
        }

        public void setBill_hand(String bill_hand) {
            this.bill_hand = bill_hand;
        }

        public String getBill_cash() {
            return OtherUtil.formatDoubleKeep2(bill_cash);
        }

        public void setBill_cash(String bill_cash) {
            this.bill_cash = bill_cash;
        }

        public String getBill_alipay() {
            return OtherUtil.formatDoubleKeep2(bill_alipay);
        }

        public void setBill_alipay(String bill_alipay) {
            this.bill_alipay = bill_alipay;
        }

        public String getBill_wx() {
            return OtherUtil.formatDoubleKeep2(bill_wx);
        }

        public void setBill_wx(String bill_wx) {
            this.bill_wx = bill_wx;
        }

        public String getBill_bank() {
            return OtherUtil.formatDoubleKeep2(bill_bank);
        }

        public void setBill_bank(String bill_bank) {
            this.bill_bank = bill_bank;
        }

    }

    @Override
    public void onClick(View v) {
        // Each tile tests its own permission code with mCacheStaticUtil.hasAuthorize; when that
        // fails, a toast names the area that was refused.
        switch (v.getId()) {
            case R.id.tvEmployee: { // 员工
                if (mCacheStaticUtil.hasAuthorize(540)) {
                } else {
                    showNotice("员工");
                }
            }
            break;
            case R.id.tvVIPMemeber: { // 会员
                if (mCacheStaticUtil.hasAuthorize(541)) {
                    // Main shop and branch shops open different screens for the same tile.
                    if (isMainShop) {
                        startNewFragment(1411);
                    } else {
                        startNewFragment(1412);
                    }
                } else {
                    showNotice("会员");
                }
            }
            break;
            case R.id.tvSale: { // 销售
                if (mCacheStaticUtil.hasAuthorize(542)) {
                } else {
                    showNotice("销售");
                }
            }
            break;
            case R.id.tvArea: { // 区域
                if (mCacheStaticUtil.hasAuthorize(544)) {
                } else {
                    showNotice("区域");
                }
            }
            break;
            case R.id.tvGoods: { // 商品
                if (mCacheStaticUtil.hasAuthorize(543)) {
                } else {
                    showNotice("商品");
                }
            }
            break;
        }
    }

    /**
     * Builds the refusal toast "you have no permission to view" with the area name placed between
     * the brackets.
     */
    private void showNotice(String rType) {
        mBaseFragmentActivity.showToast("你没有权限查看【" + rType + "】");
    }
}
