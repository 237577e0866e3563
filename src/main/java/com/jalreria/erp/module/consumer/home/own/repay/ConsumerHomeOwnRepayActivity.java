/*
 * Repayment screen where the user enters an amount up to the outstanding total and pays it through
 * a "wx" or "alipay" channel. Part of the amount is taken from the account balance first. The
 * account comes in through ARouter injection, and initDataBeforeCreateView turns it into total and
 * balance before any view exists. updateView then builds the input section and createItemLayout
 * builds the payment section. Every edit goes through afterTextChanged, which clamps value and
 * refreshes the balance row. The pay button hands channel, charged amount and balance amount to
 * the presenter. The presenter answers through toPingpp and onRepaySuccess.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.layout.bundle.DefaultIconWithTwoTextBundle;
import com.jalreria.erp.layout.bundle.IconTextRadioItemBundle;
import com.jalreria.erp.layout.bundle.SingleButtonBundle;
import com.jalreria.erp.layout.provider.DefaultIconTextSingleRadioProvider;
import com.jalreria.erp.layout.provider.DefaultIconWithTwoTextProvider;
import com.jalreria.erp.layout.provider.LinearLayoutProvider;
import com.jalreria.erp.layout.provider.SingleButtonProvider;
import com.jalreria.erp.layout.provider.SingleEditTextProvider;
import com.jalreria.erp.module.consumer.home.own.bean.ConsumerOwnData;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;
import com.jalreria.erp.utils.OtherUtil;

public class ConsumerHomeOwnRepayActivity extends
        BaseDynamicActivity<ConsumerHomeOwnRepayContract.IPresenter> implements ConsumerHomeOwnRepayContract.IView, TextWatcher {

    /**
     * Outstanding amount parsed from the account; it is the upper bound for value.
     */
    private int total;
    /**
     * Amount currently entered; afterTextChanged keeps it within 0..total.
     */
    private int value = 0;
    /**
     * Account balance that can be used as a deduction against the entered amount.
     */
    private int balance;

    /**
     * Captured in the balance row's onBind so afterTextChanged can rebind its text and toggle its
     * visibility.
     */
    private LinearLayout balanceLayout;
    private EditText etValue;

    private RadioButton rbWechat, rbAlipay;

    private IconTextRadioItemBundle wechatBundle;
    private IconTextRadioItemBundle alipayBundle;

    private DefaultIconWithTwoTextBundle balanceBundle;
    private DefaultIconWithTwoTextProvider balanceProvider;

    /**
     * Injected from the KEY_SINGLE_BUNDLE intent extra by the ARouter syringe and read in
     * initDataBeforeCreateView; it may be null.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    ConsumerOwnData.AccountBean data;
    /**
     * Channel sent with the repay request; "wx" makes the first row start checked, and the row
     * click handlers switch it.
     */
    private String channel = "wx";

    @Override
    protected boolean shouldRefreshData() {
        return true;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected void pullData() {
        super.pullData();
        // checkStatus(false) passes ignoreRequestListener = false to the presenter.
        if(mPresenter != null){
            mPresenter.checkStatus(false);
        }
    }

    @Override
    protected ConsumerHomeOwnRepayContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnRepayPresenter(this, new ConsumerHomeOwnRepayModel());
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // With no data, total and balance stay 0, so the fill-all line gets no click handler and
        // any input clamps to 0.
        if(data != null){
            total = OtherUtil.parseInt(data.getRenting_amount());
            balance = OtherUtil.parseInt(data.getBalance());
        }
    }

    /**
     * Part of value paid from the balance, e.g. value 100 with balance 30 gives 30, and with
     * balance 150 gives 100.
     */
    private int getBalanceChargeAmount(){
        return value == 0 ? 0 : Math.min(balance, value);
    }

    /**
     * Remainder charged through the channel: value 100 and balance 30 gives 70, while balance 150
     * gives 0.
     */
    private int getChargeAmount(){
        return value - getBalanceChargeAmount();
    }

    @Override
    public void updateView() {
        // Clearing first keeps repeated updateView calls from stacking duplicate rows.
        LinearLayoutCreator.clear(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent), getContext());
        helper.initDefault();
        helper.addDefaultRegion();
        helper.addSpace(20);
        helper.addSingleTitle("归还货值", 16);
        // Each bind produces a fresh, empty input, so value is reset to 0 to match it.
        helper.addItem(new SingleEditTextProvider()).onBind(etValue -> {
            etValue.addTextChangedListener(this);
            // Losing or gaining focus re-runs the clamp and the balance refresh on the current
            // text.
            etValue.setOnFocusChangeListener((v, hasFocus) -> {
                afterTextChanged(etValue.getText());
            });
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.etValue = etValue;
            value = 0;
        });
        // Clickable only when total is positive; setting the text fires afterTextChanged, which
        // sets value to total and updates the balance row.
        helper.addSingleTitle(createSpannable(total), 14).onClick(total > 0 ? v -> {
            if(etValue != null){
                etValue.setText(String.valueOf(total));
                etValue.setSelection(etValue.getText().length());
            }
        } : null);
        helper.addSpace(20);
        helper.build();

        // The payment section lives in a separate container, so it is rebuilt independently of
        // llParent.
        createItemLayout();

        notEmpty();
    }

    /**
     * Builds the payment section: balance row, two mutually exclusive channel rows, and the pay
     * button, all inside one nested linear layout.
     */
    private void createItemLayout() {
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachNext(new LinearLayoutProvider()).onBind(parent -> {
                        LinearLayoutCreator creator = LinearLayoutCreator.get(parent);
                        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
                        helper.initDefault();
                        helper.addDefaultRegion();
                        initBalance(creator);
                        initWechatItem(creator);
                        initAlipayItem(creator);
                        SingleButtonProvider singleButtonProvider = new SingleButtonProvider();
                        SingleButtonBundle bundle = new SingleButtonBundle();
                        bundle.setWidth(-1);
                        bundle.setHeight(50);
                        bundle.setText("支付");
                        bundle.setBackgroundDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.selector_solid_corners_0_divider_design_with_design_light_pink_selected));
                        singleButtonProvider.setBundle(bundle);
                        creator.addMatchRegion();
                        // Amounts are computed at click time from the current value, e.g. value
                        // 100 with balance 30 sends charge "70" and balance "30".
                        helper.addItem(singleButtonProvider).onClick(v -> {
                            if(mPresenter != null){
                                mPresenter.repay(channel, String.valueOf(getChargeAmount()), String.valueOf(getBalanceChargeAmount()));
                            }
                        });
                        helper.build();
                    });
    }

    /**
     * Balance row starts with right text "0"; afterTextChanged replaces it with the current
     * deduction.
     */
    private void initBalance(LinearLayoutCreator creator) {
        balanceBundle = new DefaultIconWithTwoTextBundle("余额抵扣", ActivityCompat.getDrawable(getContext(), R.drawable.icon_balance_deduction));
        balanceBundle.setLeftPadding(0);
        balanceBundle.setRightPadding(0);
        balanceBundle.setImageHeight(25);
        balanceBundle.setImageWidth(25);
        balanceBundle.setRightText("0");
        balanceProvider = new DefaultIconWithTwoTextProvider(balanceBundle);
        // Keeping the bound layout lets afterTextChanged rebind the same provider with updated
        // text later.
        creator.addItem(balanceProvider, balanceProvider::bind, balanceBundle)
                .onBind((balanceLayout, itemProvider) -> this.balanceLayout = balanceLayout);
    }

    private void initWechatItem(LinearLayoutCreator creator) {
        wechatBundle = new IconTextRadioItemBundle("微信", ActivityCompat.getDrawable(getContext(), R.drawable.weixin_img));
        initItemBundle(wechatBundle);
        // Deriving the check state from channel keeps the user's choice when the section is
        // rebuilt.
        wechatBundle.setCheck("wx".equals(channel));
        DefaultIconTextSingleRadioProvider provider = new DefaultIconTextSingleRadioProvider(wechatBundle);
        creator.addItem(provider, provider::bind, wechatBundle)
                .onBind(root -> {
                    rbWechat = root.findViewById(R.id.radio);
                    rbWechat.setButtonDrawable(R.drawable.selector_checkbox_circle_designed_light_pink);
                    ViewCompat.setBackground(rbWechat, null);
                })
                .onClick(v -> {
                    // The radio references are set only once each row is bound, hence the null
                    // checks; view and bundle state are both updated so a rebind shows the same
                    // selection.
                    if(rbAlipay != null)rbAlipay.setChecked(false);
                    if(alipayBundle != null)alipayBundle.setCheck(false);
                    if(rbWechat != null)rbWechat.setChecked(true);
                    if(wechatBundle != null)wechatBundle.setCheck(true);
                    channel = "wx";
                });
    }

    private void initAlipayItem(LinearLayoutCreator creator) {
        alipayBundle = new IconTextRadioItemBundle("支付宝", ActivityCompat.getDrawable(getContext(), R.drawable.alipay));
        initItemBundle(alipayBundle);
        // Mirrors the first row; only one row matches channel, so exactly one starts checked.
        alipayBundle.setCheck("alipay".equals(channel));
        DefaultIconTextSingleRadioProvider provider = new DefaultIconTextSingleRadioProvider(alipayBundle);
        creator.addItem(provider, provider::bind, alipayBundle)
                .onBind(root -> {
                    rbAlipay = root.findViewById(R.id.radio);
                    rbAlipay.setButtonDrawable(R.drawable.selector_checkbox_circle_designed_light_pink);
                    ViewCompat.setBackground(rbAlipay, null);
                })
                .onClick(v -> {
                    if(rbAlipay != null)rbAlipay.setChecked(true);
                    if(alipayBundle != null)alipayBundle.setCheck(true);
                    if(rbWechat != null)rbWechat.setChecked(false);
                    if(wechatBundle != null)wechatBundle.setCheck(false);
                    channel = "alipay";
                });
    }

    /**
     * Shared zero side padding and 25×25 icon size for the radio rows.
     */
    private void initItemBundle(IconTextRadioItemBundle bundle) {
        bundle.setLeftPadding(0);
        bundle.setRightPadding(0);
        bundle.setImageHeight(25);
        bundle.setImageWidth(25);
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    /**
     * Two colored parts, the total and then the fill-all action text, e.g. total 500 gives
     * "总待还货值￥500 全部归还".
     */
    private CharSequence createSpannable(int observeTotal){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ssbLeft = new SpannableString("总待还货值￥".concat(String.valueOf(observeTotal).concat(" ")));
        ssbLeft.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.text_color_light_black)), 0, ssbLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString ssbRight = new SpannableString("全部归还");
        ssbRight.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.light_blue)), 0, ssbRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb.append(ssbLeft).append(ssbRight);
    }

    @Override
    protected CharSequence provideTitle() {
        return "归还货值";
    }

    @Override
    protected CharSequence provideSingleMenu() {
        SpannableStringBuilder builder = new SpannableStringBuilder("明细");
        builder.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.white)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected void setSingleMenuItem(MenuItem item) {
        super.setSingleMenuItem(item);
        // Re-applies the white span so the menu title matches provideSingleMenu after the base
        // class sets the item.
        SpannableString spannableString = new SpannableString("明细");
        spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.white)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(spannableString);
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        if(isEmpty())return;

        // Opens the repayment detail route; no extras are passed.
        ARouter.getInstance().build("/module/consumer/home/own/repay/detail").navigation();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is parsed on every change, not just the inserted characters.
        int realValue = OtherUtil.parseInt(s.toString());

        // Clamp into 0..total: with total 500, typing 800 sets value to 500 and rewrites the text
        // to "500".
        if(realValue < 0){
            value = 0;
            // setText re-enters afterTextChanged synchronously; on that second pass the text is in
            // range, so the else branch ends the recursion.
            etValue.setText(String.valueOf(0));
        }else if(realValue > total){
            value = total;
            etValue.setText(String.valueOf(total));
        }else {
            value = realValue;
        }
        // Skipped until the balance row has been bound, since both references come from
        // createItemLayout.
        if(balanceBundle != null && balanceLayout != null){
            balanceBundle.setRightText(String.valueOf(getBalanceChargeAmount()));
            balanceProvider.bind(balanceLayout, balanceBundle);
            // The row is hidden whenever nothing would be deducted, such as at value 0 or with a
            // non-positive balance.
            if(getBalanceChargeAmount() <= 0){
                balanceLayout.setVisibility(View.GONE);
            }else {
                balanceLayout.setVisibility(View.VISIBLE);
            }
        }
        // Keeps the cursor at the end after a programmatic setText moved it.
        etValue.setSelection(etValue.getText().length());
    }

    @Override
    public void onRePayFailure() {

    }

    @Override
    public void onRepaySuccess(){
        // Closes the screen once the presenter reports the repayment succeeded.
        finish();
    }

    @Override
    public void updateRepayId(String repayId){

    }

    @Override
    public void toPingpp(String charge){
        // Passes the charge string to the presenter, with this activity as the NaviComponent.
        if(mPresenter != null){
            mPresenter.Pingpp(this, charge);
        }
    }
}
