/*
 * Drives the authentication screen. It loads existing auth info to fill the fee, the help link and
 * the company fields, and it copies view fields into one shared AuthenticationBean as the user
 * edits. A city picker's choice flows back into the view and then into the bean. Submission and
 * status checks are handed to an AuthenticatePresenter built in the constructor with this
 * presenter, view and model, which reads amounts and the bean back through the package-private
 * getters. The bean gets its user token once, from cached SSO info at construction.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.jalreria.erp.globle.LocationContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.consumer.home.Tag;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.util.helper.HzHelper;
import com.jalreria.erp.vo.LoginSsoVo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.IView,
        AuthenticationContract.IModel> implements AuthenticationContract.IPresenter {

    private static final String TAG = "AuthenticationPresenter";
    /**
     * Built lazily on first use, so the picker's default area is fixed by whatever area or
     * location existed at that first call; later area changes don't move it.
     */
    private CityConfig config;
    /**
     * Single request object shared by every setter and by the delegate presenter.
     */
    private AuthenticationBean authenticationBean = new AuthenticationBean();
    private OnCityItemClickListener listener = new MyOnCityItemClickListener();
    /**
     * True when the server returned a merchant; reset then keeps the company and legal-person
     * fields.
     */
    private boolean hasInfo = false;
    /**
     * Both amounts stay 0 until getAuthInfo succeeds.
     */
    private float authAmount = 0;
    private float authShopAmount;
    /**
     * Null until auth info loads; forHelp does nothing until then.
     */
    private String helpUrl;
    private AuthenticatePresenter presenter;

    public AuthenticationPresenter(AuthenticationContract.IView iView,
                                   AuthenticationContract.IModel iModel) {
        super(iView, iModel);
        presenter = new AuthenticatePresenter(this, iView, iModel);
        LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
        if (ssoInfo != null) {
            // Token type and access token are joined with a space, e.g. "Bearer" and "abc" give
            // "Bearer abc"; with no cached SSO info the token isn't set here.
            authenticationBean.setUser_token(ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());
        }
    }

    float getAuthAmount() {
        return authAmount;
    }

    float getAuthShopAmount() {
        return authShopAmount;
    }

    AuthenticationBean getAuthenticationBean() {
        // Recomputed on each call so it follows the current isShop value. For a shop, the merchant
        // id comes from the cached auth info's company, which must then be present; otherwise "0"
        // is sent.
        authenticationBean.setAuth_type(mView.isShop() ? "shop" : "merchant");
        authenticationBean.setAuth_shop_merchant(mView.isShop() ? String.valueOf(SpCacheUtils.getAuthInfo().getCompany().getId()) : "0");
        return authenticationBean;
    }

    @Override
    public void getAuthInfo() {
        if (mModel != null) {
            mModel.getAuthInfo(create(info -> {
                // A null result is ignored, so the content stays hidden.
                if (info == null) return;
                mView.setAuthAmount(info.getAuth_amount());
                authAmount = info.getAuth_amount();
                authShopAmount = info.getAuth_shop_amount();
                // Legal person is put into the bean from the top-level info before the merchant
                // branch runs.
                authenticationBean.setLegal_person(info.getLegal_person());
                helpUrl = info.getHelp_url();
                HashMap<String, String> map = new HashMap<>();
                // Reports whether the account already has authentication as "1" or "0".
                map.put("has_auth", info.isHas_auth() ? "1" : "0");
                anchor(map);
                // No merchant means the company fields stay editable; a known merchant fills them
                // from the server and locks them.
                if (info.getMerchant() == null) {
                    hasInfo = false;
                    mView.setCompanyNameEnable(true);
                    mView.setCorporationNameEnable(true);
                } else {
                    hasInfo = true;
                    mView.setCompanyNameEnable(false);
                    mView.setCorporationNameEnable(false);
                    mView.setCorporationName(info.getMerchant().getLegal_person());
                    mView.setCompanyName(info.getMerchant().getTitle());
                }
                mView.setContentVisible(true);
            }, s -> {
                mView.showToast(s);
            }));
        }
    }

    @Override
    public void reset() {
        // Only the view is cleared here; the bean keeps its old values until the matching
        // presenter setters run again.
        if (!hasInfo) {
            mView.setCompanyName(null);
            mView.setCorporationName(null);
        }
        mView.setStoreName(null);
        mView.setBrandName(null);
        mView.setArea(null);
        mView.setAddress(null);
        mView.setPhoneNumber(null);
    }

    @Override
    public void authenticate() {
        presenter.authenticate();
    }

    @Override
    public void setCompanyName() {
        authenticationBean.setMerchant_name(mView.getCompanyName());
    }

    @Override
    public void setCorporationName() {
        authenticationBean.setLegal_person(mView.getCorporationName());
    }

    @Override
    public void setStoreName() {
        authenticationBean.setShop_name(mView.getStoreName());
    }

    @Override
    public void setBrandName() {
        // Shops always send an empty brand, whatever the view holds.
        authenticationBean.setShop_brands(mView.isShop() ? "" : mView.getBrandName());
    }

    @Override
    public void setArea() {
        AreaBean area = mView.getArea();
        // A null area clears all three parts so a previous choice isn't submitted.
        if (area == null) {
            authenticationBean.setShop_province(null);
            authenticationBean.setShop_city(null);
            authenticationBean.setShop_district(null);
        } else {
            authenticationBean.setShop_province(area.getProvince());
            authenticationBean.setShop_city(area.getCity());
            authenticationBean.setShop_district(area.getDistrict());
        }
    }

    private void anchor(HashMap<String, String> map) {
        HzHelper.anchorIntoWeb(mView.getActivity(), "merchant_auth", null, map);
    }

    @Override
    public void setAddress() {
        authenticationBean.setShop_address(mView.getAddress());
    }

    @Override
    public void setPhoneNumber() {
        authenticationBean.setShop_phone(mView.getPhoneNumber());
    }

    @Override
    public void validate() {
        if (authenticationBean.isValidate(mView.isShop())) {
            // The rule in isValidate differs for shop and merchant; its result alone decides the
            // submit button.
            mView.setAuthenticationEnable(true);
        } else {
            mView.setAuthenticationEnable(false);
        }
    }

    @Override
    public void inputData() {
        // Company and legal-person names aren't re-read here; they enter the bean only through
        // their own setters.
        setStoreName();
        setBrandName();
        setArea();
        setAddress();
        setPhoneNumber();
    }

    @Override
    public void getArea() {
        CityPickerView cityPicker = mView.getCityPicker();
        // The config must be set before showing so the default area applies.
        cityPicker.setConfig(getPickerConfig());
        cityPicker.setOnCityItemClickListener(listener);
        cityPicker.showCityPicker();
    }

    @Override
    public void forHelp() {
        // Skipped until a non-empty help URL has arrived from getAuthInfo.
        if (TextUtils.isEmpty(helpUrl)) return;
        ARouter.getInstance().build("/module/common/web")
                .withString("KEY_SINGLE_BUNDLE", helpUrl)
                .withString("KEY_TITLE", "商户认证说明")
                .navigation(mView.getContext());
    }

    @Override
    public void pushViewStatus() {
        if (mModel != null) {
            mModel.pushViewStatus(create(bean -> {
                // A true state clears the red point on the own tab through an EventBus Tag.
                if (bean.getState()) {
                    Tag tag = new Tag();
                    tag.setShouldShowOwnRedPoint(false);
                    EventBus.getDefault().post(tag);
                }
            }));
        }
    }

    @Override
    public void checkStatus() {
        if (presenter != null) {
            presenter.checkStatus();
        }
    }

    private class MyOnCityItemClickListener extends OnCityItemClickListener {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            // The view is updated first because setArea reads the area back from the view into the
            // bean.
            AreaBean area = new AreaBean();
            area.setProvince(province.getName());
            area.setCity(city.getName());
            area.setDistrict(district.getName());
            mView.setArea(area);
            setArea();
        }
    }

    /**
     * Uses the chosen area if there is one, otherwise the current location.
     */
    private String getPickerDefaultProvinceName() {
        AreaBean area = mView.getArea();
        if (area == null) {
            return getCurrentProvinceName();
        }
        return area.getProvince();
    }

    private String getPickerDefaultCityName() {
        AreaBean area = mView.getArea();
        if (area == null) {
            return getCurrentCityName();
        }
        return area.getCity();
    }

    private String getPickerDefaultDistrictName() {
        AreaBean area = mView.getArea();
        if (area == null) {
            return getCurrentDistrictName();
        }
        return area.getDistrict();
    }

    private CityConfig getPickerConfig() {
        if (config == null) {
            config = new CityConfig.Builder()
                    .cancelTextColor("#9FA5B3")
                    .confirTextColor("#FD95BB")
                    .title("选择地区")
                    .city(getPickerDefaultCityName())
                    .province(getPickerDefaultProvinceName())
                    .district(getPickerDefaultDistrictName())
                    .build();
        }
        return config;
    }

    private String getCurrentProvinceName() {
        // Empty location names fall back to fixed defaults; for example, an empty province name
        // gives "四川".
        return TextUtils.isEmpty(LocationContainer.pullProvinceName()) ? "四川" : LocationContainer.pullProvinceName();
    }

    private String getCurrentCityName() {
        return TextUtils.isEmpty(LocationContainer.pullCityName()) ? "成都" : LocationContainer.pullCityName();
    }

    private String getCurrentDistrictName() {
        return TextUtils.isEmpty(LocationContainer.pullDistrictName()) ? "锦江区" : LocationContainer.pullDistrictName();
    }
}
