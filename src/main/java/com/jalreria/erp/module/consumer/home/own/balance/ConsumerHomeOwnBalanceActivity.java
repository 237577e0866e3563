/*
 * Runs a balance-withdrawal screen. It turns the injected account's balance into a non-negative
 * whole number, then builds an amount field, a "withdraw all" line, a submit button and a
 * WeChat/Alipay choice. The fields `value`, `balance` and `channel` are shared by the callbacks:
 * `afterTextChanged` keeps `value` between 0 and `balance`, and the channel items set `channel`.
 * Submit passes `value` and `channel` to the presenter, which calls back `onSuccess` (the activity
 * shows a dialog and finishes when it is dismissed) or `onFailure` (the activity only logs).
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.layout.bundle.IconTextRadioItemBundle;
import com.jalreria.erp.layout.provider.DefaultIconTextSingleRadioProvider;
import com.jalreria.erp.layout.provider.LinearLayoutProvider;
import com.jalreria.erp.layout.provider.SingleButtonProvider;
import com.jalreria.erp.layout.provider.SingleEditTextProvider;
import com.jalreria.erp.module.consumer.home.own.bean.ConsumerOwnData;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.GlideImageLoader;
import com.jalreria.erp.util.dialog.advertising.Option;
import com.jalreria.erp.utils.OtherUtil;

public class ConsumerHomeOwnBalanceActivity extends BaseDynamicActivity<ConsumerHomeOwnBalanceContract.IPresenter> implements ConsumerHomeOwnBalanceContract.IView, TextWatcher {
	/**
	 * Injected by ARouter under this key, since `isARouterInjected` returns true. It may be null,
	 * and then `balance` stays 0.
	 */
	@Autowired(name = "KEY_SINGLE_BUNDLE")
	ConsumerOwnData.AccountBean data;

	private IconTextRadioItemBundle wechatBundle;
	private IconTextRadioItemBundle alipayBundle;
	private EditText etValue;
	/**
	 * Amount that submit sends. It is not the raw text: `afterTextChanged` sets it and keeps it
	 * between 0 and `balance`.
	 */
	private int value;
	/**
	 * Whole-unit balance, never negative once `initDataBeforeCreateView` has run. It is the upper
	 * bound for `value` and shown in the "账户余额" line.
	 */
	private int balance;
	/**
	 * Name of the chosen Channel, sent as-is to the server. It defaults to wx to match the WeChat
	 * item, which `initWechatItem` marks checked.
	 */
	private String channel = Channel.wx.name();
	private RadioButton rbWechat;
	private RadioButton rbAlipay;

	@Override
	protected ConsumerHomeOwnBalanceContract.IPresenter createPresenter() {
		return new ConsumerHomeOwnBalancePresenter(this, new ConsumerHomeOwnBalanceModel());
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	protected void initDataBeforeCreateView() {
		super.initDataBeforeCreateView();
		// With no account data, `balance` keeps its default 0. The "全部提现" line then gets no click
		// handler, and any typed amount is clamped to 0.
		if (data != null) {
			balance = getBalance(data.getBalance());
			// A negative parsed balance would make the upper clamp in `afterTextChanged` go below
			// zero, so it is floored at 0 here.
			if (balance < 0) {
				balance = 0;
			}
		}
	}

	/**
	 * Parses only a plain decimal integer. Null or empty text gives 0, and text such as "12.50"
	 * throws `NumberFormatException`, which is caught and also gives 0.
	 */
	private int getBalance(String balanceStr) {
		if (TextUtils.isEmpty(balanceStr)) return 0;
		try {
			return Integer.parseInt(balanceStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void updateView() {
		SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent), getContext());
		helper.initDefault();
		helper.addDefaultRegion();
		helper.addSpace(20);
		helper.addSingleTitle("提现金额", 16);
		helper.addItem(new SingleEditTextProvider()).onBind(et -> {
			et.addTextChangedListener(this);
			// Leaving the field runs the clamp again on its current text, so `value` matches what
			// the field shows.
			et.setOnFocusChangeListener((v, hasFocus) -> afterTextChanged(et.getText()));
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			etValue = et;
			// Each bind starts `value` at 0, so a fresh empty field never submits an amount left
			// over from earlier input.
			value = 0;
		});
		// A click handler is attached only when there is something to withdraw. Setting the text
		// fires `afterTextChanged`, so `value` becomes `balance`. For example, with a balance of
		// 300 the field reads "300" and `value` is 300.
		helper.addSingleTitle(createSpannable(balance), 14).onClick(balance > 0 ? v -> {
			if (etValue != null) {
				etValue.setText(String.valueOf(balance));
				etValue.setSelection(etValue.getText().length());
			}
		} : null);
		helper.addSpace(20);
		// The button takes focus first, so the amount field loses focus and its focus listener
		// re-clamps `value` before it is read and sent.
		helper.addItem(new SingleButtonProvider()).onClick(view -> {
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			if (mPresenter != null)
				mPresenter.withdraw(String.valueOf(value), channel);
		}).onBind(tv -> {
			ViewCompat.setBackgroundTintList(tv, ContextCompat.getColorStateList(getContext(), R.color.selector_color_pink_pressed_and_design_light_pink));
			// After the button loses focus it stops being focusable in touch mode. Otherwise a
			// focusable-in-touch-mode button would spend the next tap gaining focus instead of
			// firing the click.
			tv.setOnFocusChangeListener((v, hasFocus) -> {
				if (!hasFocus) {
					v.setFocusableInTouchMode(false);
				}
			});
		});
		helper.addSpace(20);
		helper.build();
		createItemLayout();
		notEmpty();
	}

	/**
	 * Clearing the container first keeps repeated `updateView` calls from stacking duplicate
	 * withdrawal-method sections.
	 */
	private void createItemLayout() {
		LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
		attacher.clear();
		attacher.attachNext(new LinearLayoutProvider()).onBind(layout -> {
			LinearLayoutCreator creator = LinearLayoutCreator.get(layout);
			SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
			helper.initDefault();
			helper.addDefaultRegion();
			helper.addDefaultSingleTitle("提现方式").onBind(tv -> tv.setTextSize(16));
			initWechatItem(creator);
			initAlipayItem(creator);
			helper.build();
		});
	}

	/**
	 * WeChat starts checked to agree with the default `channel`. A click updates both the bound
	 * RadioButtons and their bundles, so the views and the bundle state agree on a single choice.
	 */
	private void initWechatItem(LinearLayoutCreator bundle) {
		wechatBundle = new IconTextRadioItemBundle("微信", ActivityCompat.getDrawable(getContext(), R.drawable.weixin_img));
		initItemBundle(wechatBundle);
		wechatBundle.setCheck(true);
		DefaultIconTextSingleRadioProvider provider = new DefaultIconTextSingleRadioProvider(wechatBundle);
		bundle.addItem(provider, provider::bind, wechatBundle).onBind(v -> {
			rbWechat = v.findViewById(R.id.radio);
			rbWechat.setButtonDrawable(R.drawable.selector_checkbox_circle_designed_light_pink);
			ViewCompat.setBackground(rbWechat, null);
		}).onClick(v -> {
			// The RadioButton fields are assigned only inside each item's `onBind`, so they may
			// still be null when the click arrives.
			if (rbAlipay != null) {
				rbAlipay.setChecked(false);
			}
			if (alipayBundle != null) {
				alipayBundle.setCheck(false);
			}
			if (rbWechat != null) {
				rbWechat.setChecked(true);
			}
			if (wechatBundle != null) {
				wechatBundle.setCheck(true);
			}
			channel = Channel.wx.name();
		});
	}

	/**
	 * Mirror of the WeChat item, but it starts unchecked. A click checks Alipay, unchecks WeChat
	 * and sets `channel` to alipay.
	 */
	private void initAlipayItem(LinearLayoutCreator bundle) {
		alipayBundle = new IconTextRadioItemBundle("支付宝", ActivityCompat.getDrawable(getContext(), R.drawable.alipay));
		initItemBundle(alipayBundle);
		DefaultIconTextSingleRadioProvider provider = new DefaultIconTextSingleRadioProvider(alipayBundle);
		bundle.addItem(provider, provider::bind, alipayBundle).onBind(v -> {
			rbAlipay = v.findViewById(R.id.radio);
			ViewCompat.setBackground(rbAlipay, null);
			rbAlipay.setButtonDrawable(R.drawable.selector_checkbox_circle_designed_light_pink);
		}).onClick(v -> {
			if (rbAlipay != null) {
				rbAlipay.setChecked(true);
			}
			if (alipayBundle != null) {
				alipayBundle.setCheck(true);
			}
			if (rbWechat != null) {
				rbWechat.setChecked(false);
			}
			if (wechatBundle != null) {
				wechatBundle.setCheck(false);
			}
			channel = Channel.alipay.name();
		});
	}

	/**
	 * Shared look for both channel items: no horizontal padding and a 25 by 25 icon.
	 */
	private void initItemBundle(IconTextRadioItemBundle bundle) {
		bundle.setLeftPadding(0);
		bundle.setRightPadding(0);
		bundle.setImageHeight(25);
		bundle.setImageWidth(25);
	}

	/**
	 * Builds the balance line: "账户余额￥" plus the balance and a space in dark text, then "全部提现" in
	 * blue. For example, a balance of 300 gives "账户余额￥300 全部提现".
	 */
	private CharSequence createSpannable(int balance) {
		SpannableStringBuilder spannable = new SpannableStringBuilder();
		{
			SpannableString sp = new SpannableString("账户余额￥".concat(String.valueOf(balance).concat(" ")));
			sp.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.text_color_light_black)), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.append(sp);
		}
		{
			SpannableString sp = new SpannableString("全部提现");
			sp.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.light_blue)), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.append(sp);
		}
		return spannable;
	}

	@Override
	protected CharSequence provideTitle() {
		return "余额提现";
	}

	@Override
	protected CharSequence provideToolbarTitle() {
		return null;
	}

	@Override
	protected boolean isARouterInjected() {
		return true;
	}

	@Override
	protected int provideToolbarNavigationIcon() {
		return R.drawable.ic_back_chevron;
	}

	@Override
	protected boolean isImmediatelyUpdateView() {
		return true;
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

	@Override
	protected CharSequence provideSingleMenu() {
		SpannableStringBuilder spannable = new SpannableStringBuilder("明细");
		spannable.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.white)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	@Override
	protected void setSingleMenuItem(MenuItem item) {
		// Reapplies the same white "明细" title that `provideSingleMenu` builds, so the menu item
		// keeps the white colour.
		SpannableStringBuilder spannable = new SpannableStringBuilder("明细");
		spannable.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(getContext(), R.color.white)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		item.setTitle(spannable);
	}

	@Override
	protected void onSingleMenuItemClick(MenuItem item) {
		if (isEmpty()) return;
		ARouter.getInstance().build("/module/consumer/home/own/balance/detail")
				.navigation();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Keeps the amount in range. A negative parse becomes 0, and anything above `balance` is
	 * replaced by `balance`. For example, with a balance of 300, typing 450 rewrites the text to
	 * "300" and sets `value` to 300. The `setText` call runs this method again, but the rewritten
	 * text is in range, so the second pass does not set the text and the recursion stops.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		try {
			int newValue = OtherUtil.parseInt(s.toString());
			if (newValue < 0) {
				value = 0;
				etValue.setText(String.valueOf(0));
			} else {
				if (newValue > balance) {
					value = balance;
					etValue.setText(String.valueOf(balance));
				} else {
					value = newValue;
				}
			}
			// Moves the cursor to the end after a rewrite. If parsing throws, the exception is
			// caught and `value` keeps its previous amount.
			etValue.setSelection(etValue.getText().length());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		// The activity closes only when the dialog is dismissed, not when the request succeeds.
		AdvertisingUtils.show(getActivity(), R.drawable.dialog_bg_08, new GlideImageLoader(), null, null, null, Option.create().setCancelVisible(true))
				.setOnDismissListener(dialog -> getActivity().finish());
	}

	@Override
	public void onFailure(String msg) {
		// Only logs. The presenter has already shown a toast or network error before calling this.
		Log.d(TAG, "onFailure: ");
	}
}
