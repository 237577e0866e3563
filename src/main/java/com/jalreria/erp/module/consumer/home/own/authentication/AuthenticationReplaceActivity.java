/*
 * Merchant or store authentication form, opened through the ARouter route below, whose isShop
 * extra switches the hints, the brand field's input type, the toolbar title and whether that field
 * is read back as a phone number. The presenter drives the screen: initView wires listeners and
 * asks it to validate, load auth info and push view status, and each edit in the text fields calls
 * inputData then validate. The area is kept as one space-joined text converted to and from
 * AreaBean, and a successful authentication closes the activity.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerOwnAuthenticationReplaceBinding;
import com.jalreria.erp.module.consumer.home.scan.appending.TextFocusChangeListener;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.attacher.PingppAttacher;
import com.jalreria.erp.util.helper.ImageHelper;

@Route(path = "/module/consumer/home/own/authentication")
public class AuthenticationReplaceActivity
        extends BaseActivity<AuthenticationContract.IPresenter, ActivityConsumerOwnAuthenticationReplaceBinding>
        implements AuthenticationContract.IView, TextWatcher {
    public static final String KEY_IS_SHOP = "key_is_shop";
    /**
     * Fraction of the header image's displayed height that the content block is pulled up by in
     * layout().
     */
    private final float radioMargin = 0.195f;
    /**
     * Filled by ARouter injection, since isARouterInjected returns true; it stays false when the
     * extra is absent.
     */
    @Autowired(name = KEY_IS_SHOP)
    boolean isShop;
    /**
     * Initialised with the context before views are created, then handed to the presenter through
     * getCityPicker.
     */
    CityPickerView pickerView = new CityPickerView();
    PingppAttacher attacher = PingppAttacher.attach(this);

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_own_authentication_replace;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected AuthenticationContract.IPresenter createPresenter() {
        return new AuthenticationPresenter(this, new AuthenticationModel());
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        pickerView.init(getContext());
    }

    @Override
    protected boolean shouldRefreshData() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        setUpView();

        layout();

        // The scroll view starts hidden and only the presenter can show it again through
        // setContentVisible(true).
        setContentVisible(false);

        addTextWatcher();

        initListener();

        if (mPresenter != null) {
            mPresenter.validate();
            mPresenter.getAuthInfo();
            mPresenter.pushViewStatus();
        }
    }

    private void setUpView() {
        mViewBinding.etStoreName.setHint(isShop ? "门店名称" : "商户名称");
        mViewBinding.etBrand.setHint(isShop ? "门店电话" : "经营品牌");
        // In shop mode this field holds the store phone, which getPhoneNumber returns, so it gets
        // a phone keypad.
        mViewBinding.etBrand.setInputType(isShop ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
    }

    private void layout() {
        // The returned height drives the negative top margin; for example, a wrap height of 400
        // gives -(400 * 0.195) = -78 px after the int cast.
        float wrapHeight = ImageHelper.setImageWrapHeight(mViewBinding.imageHeader, R.drawable.bg_authentication_header,
                getScreenWidth());

        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) mViewBinding.llContent.getLayoutParams());

        // Without LinearLayout params there is nothing to adjust, so the header overlap is
        // skipped.
        if (layoutParams == null) {
            return;
        }

        // Pull the content up so it overlaps the lower part of the header image
        layoutParams.topMargin = (int) -(Math.abs(wrapHeight) * radioMargin);

        mViewBinding.llContent.requestLayout();
    }

    private void initListener() {
        mViewBinding.imageHeader.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.forHelp();
            }
        });

        mViewBinding.tvArea.setOnClickListener(view -> {
            // Focus moves to the area view, which also carries a TextFocusChangeListener, before
            // the presenter is asked for the area.
            view.requestFocus();
            if (mPresenter != null) {
                mPresenter.getArea();
            }
        });

        mViewBinding.btn.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.authenticate();
            }
        });
    }

    private void addTextWatcher() {
        // These three edit fields share this activity as their TextWatcher, while the area view
        // gets AreaTextWatcher instead.
        addTextWatcher(mViewBinding.etAddress, mViewBinding.etBrand, mViewBinding.etStoreName);
        addAreaTextWatcher();
        addTextFocusChangeListener();
    }

    private void addTextFocusChangeListener() {
        addTextFocusChangeListener(mViewBinding.etAddress, mViewBinding.etBrand, mViewBinding.etStoreName, mViewBinding.tvArea);
    }

    private void addTextFocusChangeListener(TextView... viewArray) {
        for (TextView textView : viewArray) {
            // Null entries in the varargs are skipped rather than failing.
            if (textView != null) {
                TextFocusChangeListener.watch(textView);
            }
        }
    }

    private void addAreaTextWatcher() {
        AreaTextWatcher.attach(mViewBinding.tvArea);
    }

    private void addTextWatcher(final TextView... viewArray) {
        for (TextView textView : viewArray) {
            if (textView != null) {
                textView.addTextChangedListener(this);
            }
        }
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return isShop ? "新增门店" : "商户认证";
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.white;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron_pink;
    }

    @Override
    protected void pullData() {
        super.pullData();

        if (mPresenter != null) {
            // Runs on every data pull from the base class, on top of the calls already made in
            // initView.
            mPresenter.checkStatus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public String getCompanyName() {
        // Returns null, and the matching company and corporation setters below do nothing.
        return null;
    }

    @Override
    public String getCorporationName() {
        return null;
    }

    @Override
    public String getStoreName() {
        return mViewBinding.etStoreName.getText().toString();
    }

    @Override
    public String getBrandName() {
        return mViewBinding.etBrand.getText().toString();
    }

    /**
     * Splits the area text on single spaces and maps tokens by position: "P C D" gives province P,
     * city C, district D. Fewer tokens leave the later fields unset, extra tokens are ignored, and
     * empty text returns null.
     */
    @Override
    public AreaBean getArea() {
        String str = mViewBinding.tvArea.getText().toString();

        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String[] strings = str.split(" ");

        AreaBean bean = new AreaBean();

        for (int i = 0; i < strings.length; i++) {
            String s = strings[i];

            if (i == 0) {
                bean.setProvince(s);
            }

            if (i == 1) {
                bean.setCity(s);
            }

            if (i == 2) {
                bean.setDistrict(s);
            }
        }

        return bean;
    }

    @Override
    public String getAddress() {
        return mViewBinding.etAddress.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        // Outside shop mode the brand field holds a brand name, so an empty string is returned
        // instead.
        return isShop ? mViewBinding.etBrand.getText().toString() : "";
    }

    @Override
    public void setCompanyName(String name) {

    }

    @Override
    public void setCorporationName(String name) {

    }

    @Override
    public void setStoreName(String storeName) {
        // Null or empty input clears the field rather than setting a null text.
        mViewBinding.etStoreName.setText(TextUtils.isEmpty(storeName) ? "" : storeName);
    }

    @Override
    public void setBrandName(String brandName) {
        mViewBinding.etBrand.setText(TextUtils.isEmpty(brandName) ? "" : brandName);
    }

    @Override
    public void setArea(AreaBean areaBean) {
        if (areaBean == null) {
            mViewBinding.tvArea.setText("");
        } else {
            StringBuilder builder = new StringBuilder();

            if (!TextUtils.isEmpty(areaBean.getProvince())) {
                builder.append(areaBean.getProvince()).append(" ");
            }

            if (!TextUtils.isEmpty(areaBean.getCity())) {
                builder.append(areaBean.getCity()).append(" ");
            }

            if (!TextUtils.isEmpty(areaBean.getDistrict())) {
                builder.append(areaBean.getDistrict());
            }

            mViewBinding.tvArea.setText(builder);
        }
    }

    @Override
    public void setAddress(String address) {
        mViewBinding.etAddress.setText(address);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {

    }

    @Override
    public void setCompanyNameEnable(boolean enable) {

    }

    @Override
    public void setCorporationNameEnable(boolean enable) {

    }

    @Override
    public void setResetEnable(boolean enable) {

    }

    @Override
    public void setAuthenticationEnable(boolean enable) {
        // This is the only enable flag this screen acts on; the other enable setters are empty.
        mViewBinding.btn.setEnabled(enable);
    }

    @Override
    public void setAuthAmount(float authCharge) {

    }

    @Override
    public CityPickerView getCityPicker() {
        return pickerView;
    }

    @Override
    public void setContentVisible(boolean visible) {
        if (visible) {
            mViewBinding.scrollView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAuthSuccess() {
        // Closes the form once the presenter reports success.
        finish();
    }

    @Override
    public boolean isShop() {
        return isShop;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (mPresenter != null) {
            mPresenter.inputData();
            mPresenter.validate();
        }
    }
}
