/*
 * Runs the account and phone quick-login flows and the welcome-screen auto-login, chaining model
 * requests through Rx2RequestListener callbacks so that each stage starts the next from its
 * onSuccess. The chain is: SSO token request, then a user login that returns the companies, then
 * the chosen company's auth info and configuration. The configuration's permission tree is
 * flattened into AuthorizeVO rows kept in both the database and CacheStaticUtil, and the user's
 * GPS or Wi-Fi fence is saved as a RangSetVO. Depending on the fence mode, login ends directly in
 * reallyLoginIn or waits for a location callback, whose verdict is carried in loginInRightArea.
 * Only the IView constructor sets iView, and several paths call iView without a null check, so
 * those paths need that constructor.
 */
package com.jalreria.erp.module.user.login;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.base.BasePresenter;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.message.MessageAccountBinder;
import com.jalreria.erp.module.user.login.entity.LoginAuthInfoData;
import com.jalreria.erp.module.user.login.entity.LoginData;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.util.RxUtils;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.AuthInfoCompanyVO;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeMenuVO;
import com.jalreria.erp.vo.AuthorizePmsVO;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.db.RangSetVO;
import com.jalreria.erp.vo.response.ResponseLoginInVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BasePresenter implements LoginContract.IPresenter {
    private static final String TAG = "LoginPresenter";

    /**
     * Sends the network requests and persists SSO info, auth info and company codes; each
     * constructor creates its own instance.
     */
    private LoginContract.IModel iModel;
    /**
     * Stays null when the ILogin-only constructor is used; only some callbacks check for that.
     */
    private LoginContract.IView iView;

    /**
     * Receives every login outcome; its getNormalLoginStatus flag selects between account/password
     * login and phone quick login throughout the class.
     */
    private LoginContract.ILogin iLogin;

    /**
     * The tick callback in startTimer reads this field to dispose its own subscription once the
     * countdown ends.
     */
    private Disposable getCodeDisposable;

    //登录后是否在正确区域内，默认正确
    private boolean loginInRightArea = true;

    /**
     * Leaves iView null, so only the paths that rely on iLogin alone, or that null-check iView,
     * are usable with this instance.
     */
    public LoginPresenter(LoginContract.ILogin iLogin) {
        this.iLogin = iLogin;
        iModel = new LoginModel();
    }

    /**
     * The same view object serves as both IView and ILogin.
     */
    public LoginPresenter(LoginContract.IView iView) {
        this.iView = iView;
        this.iLogin = iView;
        iModel = new LoginModel();
    }

    /**
     * Gives AppContext a new listener whose isFromWelcome flag decides whether a fix inside the
     * fence completes the login itself.
     */
    @Override

    /**
     * 开启监听
     * */
    public void setLocationListener(boolean isFromWelcome) {
        AppContext.setLocationChangedListener(getLocationListener(isFromWelcome));
    }

    /**
     * 设置环境
     */
    @Override
    public void setOffLine(boolean offLine) {
        if (offLine) {
            iView.showToast("已选择开发模式");
        } else {
            iView.showToast("已选择开发模式");
        }

        // The model keeps the flag; the toast shown is the same for either value.
        iModel.setOffLine(offLine);
    }

    /**
     * Checks run in order: account, then password, then the phone-mode checks in checkOperate, and
     * each failure stops with a dialog.
     */
    @Override
    public void login(String nom, String psd) {
        if (TextUtils.isEmpty(nom)) {
            iView.showMsgDialog("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            iView.showMsgDialog("请输入密码");
            return;
        }

        if (!checkOperate(nom)) {//登陆前的检查工作
            return;
        }

        // Only account/password mode sends a request from here; in phone mode this method
        // validates the input and returns, and the request comes through loginBySuperAdmin.
        if (iLogin.getNormalLoginStatus()) {
            loginBySso(nom, psd, 0);//user名密码登陆
        }
    }

    /**
     * sso登陆成功后，应该自动进行用户登陆,
     * 在loginBySso中，手机快速登陆的status上面是已经判断过的
     * 用户登陆有两种，一种是自动用户登陆，一种是需要选择后的用户登陆
     */

    @Override
    public void loginBySuperAdmin(String nom, String psd, int isSuperAdmin) {
        //跳转到子帐号，即登陆sso
        loginBySso(nom, psd, isSuperAdmin);
    }


    //sso 登录
    private void loginBySso(String nom, String psd, int isSuperAdmin) {
        Log.d(TAG, "loginBySso: 进行登录");
        // On success with both tokens present, the tokens are stored, login state is pushed,
        // messaging is bound, the name is saved to history, and loginUser follows. tenType is "1"
        // only when isSuperAdmin is exactly 1; for example, 2 yields "0".
        Rx2RequestListener listener = new Rx2RequestListener<LoginSsoVo>(iLogin) {
            @Override
            public void onSuccess(LoginSsoVo loginSsoVo) {
                if (loginSsoVo != null && !TextUtils.isEmpty(loginSsoVo.getAccess_token()) && !TextUtils.isEmpty(loginSsoVo.getRefresh_token())) {
                    // Stored in whole seconds: 12345 ms becomes 12 by integer division.
                    loginSsoVo.setUpdate_at(System.currentTimeMillis() / 1000);
                    iModel.setSsoInfo(loginSsoVo);
                    LoginStateContainer.pushState(true);
                    LoginStateContainer.pushState(true);

                    //绑定消息账号
                    MessageAccountBinder.getInstance().pushSSO(loginSsoVo.getAccess_token());

                    //保存用户名
                    saveHistory(nom);
                    Log.d(TAG, "onSuccess: token received");
                    //登录用户
                    loginUser(psd, isSuperAdmin == 1 ? "1" : "0");
                } else {
                    iView.showToast("获取授权失败");
                }
            }

            @Override
            public void onError(String p) {
                // Every failure is reported as bad credentials, and the company code is cleared so
                // that loginUser's auto-login shortcut, which needs a non-empty code, is not taken
                // with it.
                iLogin.loginError("用户名或密码有误");
                iModel.setCompanyCode("");
            }
        };

        if (iLogin.getNormalLoginStatus()) {
            iModel.loginBySso(nom, psd, true, null, null, listener);
        } else {
            // Phone mode sends the view's employee number, the password and the verification code
            // joined by hyphens; for example, 1234, "pw" and "5678" give "1234-pw-5678".
            String userNom = iView.getNom() + "-" + psd + "-" + iView.getVerifyCode();
            // Zero means no choice has been made yet, so the view is asked to pick and no request
            // is sent until a nonzero value comes back.
            if (isSuperAdmin != 0) {
                iModel.loginBySso(nom, userNom, false, psd, isSuperAdmin == 1 ? "1" : "0", listener);
            } else {
                iView.selectIsSuperAdmin();
            }
        }
    }


    /**
     * 登陆用户（此处包含子帐号，与超级用户）
     *
     * @param psd     是否是手机快速登陆，的判断之一
     * @param tenType 是否是超级用户
     */
    @Override
    public void loginUser(String psd, String tenType) {
        //自动登录
        if (TextUtils.isEmpty(psd) && !TextUtils.isEmpty(SpCacheUtils.getCompanyCode()) && SpCacheUtils.getAuthInfo() != null && SpCacheUtils.getAutoLogin()) {
            // Shortcut taken when psd is empty, as in the updateAuth refresh path, and a company
            // code, cached auth info and the auto-login flag are all present: the user request is
            // skipped and auth info is fetched as the welcome flow.
            getLoginAuthInfo(true);
            return;
        }
        Rx2RequestListener listener = new Rx2RequestListener<LoginData>(iLogin) {

            @Override
            public void onSuccess(LoginData loginData) {
                // Only code 200 continues; a 200 response with null data or null companies ends
                // the flow without any message.
                if (loginData.getCode() == 200) {
                    LoginData.DataBean data = loginData.getData();
                    if (data != null) {
                        List<LoginData.DataBean.CompaniesBean> companies = data.getCompanies();
                        if (companies != null) {
                            int companiesSize = companies.size();//获取该用户所挂载的企业数量

                            // The company count picks the next step: none clears SSO and auth
                            // info, one stores the domain and fetches auth info, and more than one
                            // shows a picker whose choice returns through selectCompany.
                            switch (companiesSize) {
                                case 0: //没有企业
                                    iModel.setSsoInfo(null);
                                    iModel.setAuthInfo(null);
                                    iLogin.noCompanyOrOpenHome();
                                    if (TextUtils.isEmpty(psd)) {
                                        iModel.setCompanyCode("");
                                    }
                                    break;
                                case 1: //一个企业
                                    // Phone quick login stores the domain as a temporary code, and
                                    // account login stores it as the permanent company code;
                                    // selectCompany follows the same rule.
                                    if (!iLogin.getNormalLoginStatus()) {
                                        iModel.setTempCompanyCode(companies.get(0).getDomain()); //企业域名
                                    } else {
                                        iModel.setCompanyCode(companies.get(0).getDomain()); //企业域名
                                    }
                                    // An empty psd marks the refresh path, so auth info is fetched
                                    // as the welcome flow.
                                    if (TextUtils.isEmpty(psd)) {
                                        getLoginAuthInfo(true);
                                    } else {
                                        getLoginAuthInfo(false);
                                    }
                                    break;
                                default: //一个以上企业
                                    iLogin.showCompanyDialog(companies);
                            }
                        }
                    }
                } else {
                    // Null check needed because the ILogin-only constructor leaves iView unset.
                    if (iView != null) {
                        iView.cancelAnimation();
                    }
                    iLogin.showToast("登录失败");
                }
            }

            public void onError(String p) {
                iLogin.loginError(p);
            }
        };
        // With a password, this builds the same hyphen-joined string as phone-mode SSO; on the
        // refresh path psd is null and so is userNom.
        String userNom = null;
        if (!TextUtils.isEmpty(psd)) {
            userNom = iView.getNom() + "-" + psd + "-" + iView.getVerifyCode();
        }
        iModel.loginUser(iLogin.getNormalLoginStatus(), userNom, tenType, listener);
    }


    /**
     * 更新授权
     */
    @Override
    public void updateAuth() {
        // Refreshes the tokens and then reruns loginUser with null arguments, which either takes
        // the auto-login shortcut or sends the request without a user string. Every failure falls
        // back to noCompanyOrOpenHome.
        Rx2RequestListener listener = new Rx2RequestListener<LoginSsoVo>(iView) {
            @Override
            public void onSuccess(LoginSsoVo loginSsoVo) {
                if (loginSsoVo != null && !TextUtils.isEmpty(loginSsoVo.getAccess_token()) && !TextUtils.isEmpty(loginSsoVo.getRefresh_token())) {
                    loginSsoVo.setUpdate_at(System.currentTimeMillis() / 1000);
                    iModel.setSsoInfo(loginSsoVo);
                    LoginStateContainer.pushState(true);
                    loginUser(null, null);
                } else {
                    iLogin.noCompanyOrOpenHome();
                }
            }

            @Override
            public void onError(String p) {
                if (iView != null) {
                    iView.cancelAnimation();
                }
                if (iLogin != null) {
                    iLogin.noCompanyOrOpenHome();
                }
            }
        };
        iModel.updateAuth(listener);
    }


    /**
     * 初始化输入历史记录
     */
    @Override
    public List<String> initInputHistory() {
        // Reads the keys history0 to history2 from "UserInfo" and skips empty ones, so the result
        // is compacted; for example, stored "a", "", "c" gives [a, c].
        List<String> listHis = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String userName = (String) SharedPreferencesUtils.load("UserInfo", "history" + i, "");
            if (!TextUtils.isEmpty(userName)) {
                listHis.add(userName);
            }
        }

        return listHis;
    }

    /**
     * 保存用户输入的历史记录
     */
    @Override
    public void saveHistory(String userName) {
        // Moves the name to the front and writes the list back to positions 0 upward. Example: [a,
        // b, c] saving b gives [b, a, c]; saving d gives four entries, history0 to history3, but
        // initInputHistory reads only the first three.
        List<String> listHis = initInputHistory();
        for (int i = 0; i < listHis.size(); i++) {
            if (listHis.get(i).equals(userName)) {
                listHis.remove(i);
            }
        }
        if (listHis.size() > 3) {
            listHis.remove(listHis.size() - 1);
        }
        listHis.add(0, userName);
        for (int i = 0; i < listHis.size(); i++) {
            SharedPreferencesUtils.save("UserInfo", "history" + i, listHis.get(i));
        }
        iView.saveInputHistory(listHis);
    }


    /**
     * 选择企业--》获取配置信息并供用户选择权限
     */
    @Override
    public void selectCompany(boolean isFromWelcome, BaseSpinnerVO spinnerVo) {
        // The picker key is the company domain, stored as either the temporary or the permanent
        // code depending on the login mode.
        if (!iLogin.getNormalLoginStatus()) {
            iModel.setTempCompanyCode(spinnerVo.getKey());
        } else {
            iModel.setCompanyCode(spinnerVo.getKey());
        }
        getLoginAuthInfo(isFromWelcome);
    }


    /**
     * 获取授权码
     *
     * @param nom     工号
     * @param phone   手机号码
     * @param autCode 授权码
     */
    @Override
    public void onVerifyCode(String nom, final String phone, final String pwd, String autCode) {
        // The employee number must parse as an int from 100 to 9999; "0099" parses to 99 and is
        // rejected, and "abc" throws and gets the same message.
        try {
            int nomInt = Integer.parseInt(nom);
            if (nomInt < 100 || nomInt > 9999) {
                iView.showMsgDialog("请输入有效的工号");
                return;
            }
        } catch (Exception e) {
            iView.showMsgDialog("请输入有效的工号");
            return;
        }

        Rx2RequestListener listener = new Rx2RequestListener<String>(iView) {
            @Override
            public void onSuccess(String s) {
                String defaultErrorMsg = "获取授权码失败";
                // The reply is a JSON object whose boolean "state" chooses between success and
                // showing "msg" as an error.
                HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(s, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                if (hashMap != null) {
                    if ((boolean) hashMap.get("state")) {
                        //成功的话，要启动倒计时
                        String msg = OtherUtil.formatDoubleKeep0(hashMap.get("msg") + "");
                        // The code is shown as a notification only in account mode or in debug
                        // builds.
                        if (!TextUtils.isEmpty(msg) && (iLogin.getNormalLoginStatus() || GlobalUtil.DEBUG)) {
                            iView.addNotification(msg);
                        }
                        startTimer();
                        // Demo mode is cleared only when password, phone, company code and
                        // authorization code are all non-empty.
                        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(SpCacheUtils.getCompanyCode()) && !TextUtils.isEmpty(autCode)) {
                            iModel.setAppDemoMode(false);
                        }
                    } else {
                        String msg = (String) hashMap.get("msg");
                        if (TextUtils.isEmpty(msg)) {
                            msg = defaultErrorMsg;
                        }
                        iView.showMsgDialog(msg);
                    }
                } else {
                    iView.showMsgDialog(defaultErrorMsg);
                }
            }

            @Override
            public void onError(String p) {

            }
        };
        // Only the authorization code is sent to the model; a failed request leaves the countdown
        // unstarted.
        iModel.getVerifyCode(autCode, listener);
    }


    /**
     * 获取登录授权信息
     */
    private void getLoginAuthInfo(final boolean isFromWelcome) {
        // Success needs a true state, non-null data and non-null configs. Auth info is stored as
        // soon as it is non-null, so missing configs still reach the failure branch, which clears
        // it again.
        Rx2RequestListener listener = new Rx2RequestListener<LoginAuthInfoData>(iLogin) {
            @Override
            public void onSuccess(LoginAuthInfoData loginAuthInfoData) {
                LoginAuthInfoData.ResponseBean.DataBeanX dataBeanX = loginAuthInfoData.getResponse().getData();
                boolean isOK;
                if (dataBeanX != null && dataBeanX.isState()) {
                    AuthInfoVO authInfoVO = dataBeanX.getData();

                    if (authInfoVO != null) {
                        iModel.setAuthInfo(authInfoVO);
                        if (authInfoVO.getConfigs() != null) {
                            // loginSuccess is called before httpAuthInfo, so the view hears of
                            // success even if the fence checks later stop the login.
                            iLogin.loginSuccess(authInfoVO);
                            httpAuthInfo(isFromWelcome, authInfoVO);
                            isOK = true;
                        } else {
                            isOK = false;
                        }
                    } else {
                        isOK = false;
                    }
                } else {
                    isOK = false;
                }

                if (!isOK) {
                    iLogin.showToast("登录失败");
                    iModel.setAuthInfo(null);
                }
            }

            @Override
            public void onError(String p) {

                Log.d(TAG, "onError: 获取信息失败" + p);
                // In the welcome flow, a failure falls back to the screen chosen by
                // noCompanyOrOpenHome.
                if (isFromWelcome) {
                    iLogin.noCompanyOrOpenHome();
                }
                iLogin.showToast("登录失败");
                if (iView != null) {
                    iView.cancelAnimation();
                }
            }
        };
        // The location sent is the last one stored on iLogin by the location listener.
        iModel.getAuthInfo(iLogin.getLocationData(), listener);
    }


    /**
     * 登陆前的检查工作，检查手机号码，工号，验证码
     */
    private boolean checkOperate(String nom) {
        // Account mode always passes. Phone mode needs a valid mobile number, a view employee
        // number from 100 to 9999, and a non-empty verification code.
        if (!iLogin.getNormalLoginStatus()) { //手机快速登陆
            if (!OtherUtil.isMobileNumber(nom)) {
                iView.showMsgDialog("请输入合法有效的手机号");
                return false;
            }
            try {
                int nomInt = Integer.parseInt(iView.getNom());
                if (nomInt < 100 || nomInt > 9999) {
                    iView.showMsgDialog("请输入有效的工号");
                    return false;
                }
            } catch (Exception e) {
                iView.showMsgDialog("请输入有效的工号");
                return false;
            }
            if (TextUtils.isEmpty(iView.getVerifyCode())) {
                iView.showMsgDialog("请输入验证码");
                return false;
            }
        }
        return true;
    }


    /**
     * interval emits 0, 1, 2 and so on, starting at once and then every second, bound to the
     * view's lifecycle. Ticks 0 to 30 show "30s" down to "0s", and tick 31 stops the view timer
     * and disposes the subscription.
     */
    private void startTimer() {
        // 进行计时
        getCodeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)//间隔时间1秒
                .compose(RxUtils.<Long>bindToLifecycle(iView))
                .observeOn(AndroidSchedulers.mainThread())//主线程操作
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        long time = 30;//倒计时总秒数
                        // The non-short-circuit & evaluates both operands; the isDisposed check
                        // keeps stopTimer from running again after disposal.
                        if ((aLong > time) & !getCodeDisposable.isDisposed()) {
                            iView.stopTimer();
                            getCodeDisposable.dispose();
                        } else {
                            iView.startTimer((time - aLong) + "s");
                        }
                    }
                });

    }

    /**
     * 获取配置，
     */
    private void httpAuthInfo(final boolean isFromWelcome, AuthInfoVO authInfoVO) {
        // Rebuilds permissions from the configuration by clearing the cached and stored rows and
        // then walking title, menu and permission. A title is kept only if it has at least one
        // menu; for example, a title whose two menus hold 3 and 0 permissions is kept and adds 3
        // rows.
        CacheStaticUtil cacheStaticUtil = CacheStaticUtil.getInstall();
        DBManager dbManager = DBManager.getInstall();
        dbManager.deleteAll(AuthorizeVO.class, "pmsId");


        //处理权限数据
        ResponseLoginInVO loginInVO = authInfoVO.getConfigs();
        cacheStaticUtil.clearAuthorize();
        ArrayList<AuthorizeVO> listAuthorizeVO = new ArrayList<>();
        ArrayList<AuthorizeTitleVO> listAuthorizeTitle = loginInVO.getPms();
        ArrayList<AuthorizeMenuVO> listAuthorizeMenu;
        ArrayList<AuthorizePmsVO> listAuthorizePms;
        if (listAuthorizeTitle != null) {
            cacheStaticUtil.clearListAuthorizeTitle();
            ArrayList<AuthorizeTitleVO> tmpTitle = new ArrayList<>();
            for (AuthorizeTitleVO titleVO : listAuthorizeTitle) {
                listAuthorizeMenu = titleVO.getMenus();
                if (listAuthorizeMenu != null && listAuthorizeMenu.size() > 0) {
                    tmpTitle.add(titleVO);
                    for (AuthorizeMenuVO menuVO : listAuthorizeMenu) {
                        listAuthorizePms = menuVO.getPermissions();
                        if (listAuthorizePms != null) {
                            for (AuthorizePmsVO pmsVO : listAuthorizePms) {
                                AuthorizeVO vo = new AuthorizeVO();
                                vo.setMenuId(menuVO.getMenuId());
                                vo.setMenuName(menuVO.getMenuName());
                                vo.setPmsId(pmsVO.getPmsId());
                                vo.setPmsName(pmsVO.getPmsName());
                                listAuthorizeVO.add(vo);
                            }
                        }
                    }

                }
            }

            cacheStaticUtil.setListAuthorizeTitle(tmpTitle);
        }

        //保存权限数据
        dbManager.deleteAll(AuthorizeVO.class, "pmsId");
        dbManager.insert(AuthorizeVO.class, listAuthorizeVO);
        for (AuthorizeVO vo : listAuthorizeVO) {
            cacheStaticUtil.addAuthorize(vo);
        }
        //处理地址信息
        RangSetVO rangSetVO = new RangSetVO();
        // The fence is always stored as one record with this fixed id, replacing the previous one
        // by id before insert.
        rangSetVO.setId(111);
        AuthInfoUserVO user = authInfoVO.getUser();
        if (user != null) {
            rangSetVO.setMode(OtherUtil.parseInt(user.getGpsMode()));
            rangSetVO.setRange(user.getGpsLimit());
            String gps = user.getGps();
            if (!TextUtils.isEmpty(gps)) {
                // The gps value must split into exactly three parts: SSID, centre latitude and
                // centre longitude. Empty or "-1" parts are left unset; for example, "w1,30.5,-1"
                // sets the SSID and latitude only.
                String[] tmpArray = gps.split(",");
                if (tmpArray.length == 3) {
                    if (!TextUtils.isEmpty(tmpArray[0]) && !tmpArray[0].equals("-1")) {
                        rangSetVO.setSsid(tmpArray[0]);
                    }
                    if (!TextUtils.isEmpty(tmpArray[1]) && !tmpArray[1].equals("-1")) {
                        rangSetVO.setCenterLat(tmpArray[1]);
                    }
                    if (!TextUtils.isEmpty(tmpArray[2]) && !tmpArray[2].equals("-1")) {
                        rangSetVO.setCenterLng(tmpArray[2]);
                    }
                }
            }
        }
        // Phone quick login stores the returned domain as the temporary company code and turns on
        // auto-login.
        if (!iLogin.getNormalLoginStatus()) { //手机快速登陆
            AuthInfoCompanyVO companyInfo = authInfoVO.getCompany();
            if (companyInfo != null) {
                SpCacheUtils.setTempCompanyCode(companyInfo.getDomain()); //企业域名
            }
            SpCacheUtils.setAutoLogin(true);
        }
        dbManager.deleteAll(RangSetVO.class, "id");
        dbManager.insert(RangSetVO.class, rangSetVO);
        SpCacheUtils.setRangSet(rangSetVO);

        // Fence checks apply only when cached permission 375 is present, login is in account mode,
        // and the cached employee id is not "1"; otherwise login completes at once.
        if (cacheStaticUtil.hasAuthorize(375) && iLogin.getNormalLoginStatus() && !"1".equals(SpCacheUtils.getEmployeeId())) {
            switch (rangSetVO.getMode()) {
                // GPS on the login screen aborts only if an earlier fix was outside the fence and
                // otherwise completes. In the welcome flow, location is started with a welcome
                // listener and login still completes below.
                case 1://GPS
                    AppContext.setLocationOptionMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                    if (!isFromWelcome) {
                        if (!loginInRightArea) {
                            iLogin.noCompanyOrOpenHome();
                            return;
                        }
                    } else {
                        iView.setCheckAddress4Shop(true);
                        AppContext.setLocationChangedListener(getLocationListener(true));
                        AppContext.startLocation();
                    }
                    break;
                // Wi-Fi aborts whenever the router does not match the fence SSID. On a match, the
                // login screen also starts location, and the welcome flow aborts if an earlier fix
                // was outside the area.
                case 2://Wifi
                    if (!NetUtils.equalRouterIp(iLogin.getContext(), rangSetVO.getSsid())) {
                        iLogin.inErrorWifi();
                        return;
                    }
                    if (!isFromWelcome) {
                        iView.setCheckAddress4Shop(true);
                        AppContext.startLocation();
                    } else {
                        if (!loginInRightArea) {
                            iLogin.inErrorWifi();
                            return;
                        }
                    }
                    break;
                case 3://Line
                    // checkNetwork returns true on a mismatch, which stops the login here.
                    boolean isOk = checkNetwork(isFromWelcome, rangSetVO);
                    if (isOk) {
                        return;
                    }
                    break;
            }

        }
        //其余的判断什么也不干
        reallyLoginIn(isFromWelcome, loginInVO);
    }


    /**
     * 检查网络
     */
    private boolean checkNetwork(final boolean isFromWelcome, RangSetVO rangSetVO) {
        // Returns true when the current router does not match the fence SSID. The login screen
        // then offers Wi-Fi settings and clears SSO and auth info; the welcome flow falls back to
        // noCompanyOrOpenHome.
        final PromptUtil promptUtil = PromptUtil.getInstance();
        if (!NetUtils.equalRouterIp(iLogin.getContext(), rangSetVO.getSsid())) {
            if (!isFromWelcome) {
                promptUtil.showDialog(iLogin.getContext(), "由于您当前wifi和电子围栏设置的wifi不同,无法登录,请前往设置", "设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        promptUtil.closeDialog();
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        iLogin.getActivity().startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        promptUtil.closeDialog();
                    }
                });
                iModel.setSsoInfo(null);
                iModel.setAuthInfo(null);
            } else {
                iLogin.noCompanyOrOpenHome();
            }
            return true;
        }


        return false;
    }


    /**
     * 监听
     */

    @Override
    public AMapLocationListener getLocationListener(final boolean isFromWelcome) {
        // A successful fix is measured from the fence centre, passing longitude before latitude,
        // against the range. Outside, the area error is reported and loginInRightArea becomes
        // false, which nothing in this class resets. Inside, the login screen completes with the
        // view's stored configuration.
        return new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    Double lat = amapLocation.getLatitude();
                    Double lng = amapLocation.getLongitude();
                    // Relies on the fence that httpAuthInfo saved.
                    RangSetVO rangSetVO = SpCacheUtils.getRangSet();
                    if (OtherUtil.Distance(lng, lat, OtherUtil.parseDouble(rangSetVO.getCenterLng()), OtherUtil.parseDouble(rangSetVO.getCenterLat())) > OtherUtil.parseDouble(rangSetVO.getRange())) {
                        iLogin.inErrorArea();
                        loginInRightArea = false;
                    } else {
                        if (!isFromWelcome) {//不是从欢迎界面跳转过来 走登录
                            reallyLoginIn(false, iView.getLoginInVo());
                        }
                    }
                    // Stored after every successful fix so that getLoginAuthInfo can send it.
                    iLogin.setLocationData(amapLocation);
                } else {
                    // A failed fix on the login screen with a pending shop check clears the flag
                    // and completes the login anyway, so a failed fix does not block login.
                    if (!isFromWelcome && iView.getCheckAddress4Shop()) {
                        iView.setCheckAddress4Shop(false);
                        reallyLoginIn(false, iView.getLoginInVo());
                    }
                }

            }
        };
    }


    /**
     * 真实的登陆
     */
    private void reallyLoginIn(boolean isFromWelcome, ResponseLoginInVO loginInVO) {
        // Caches the configuration flags and the point-to-money ratio, then clears both print
        // settings for the new session.
        SpCacheUtils.setOprEmployee(loginInVO.getOprEmployee() + "");
        SpCacheUtils.setPms275(loginInVO.isPms275());
        SpCacheUtils.setPms530(loginInVO.isPms530());
        // 积分换算比率
        SpCacheUtils.setIntegerToMoneyRadio(loginInVO.getClientIntegralToMoneyRadix());
        SpCacheUtils.setPrint(null);
        SpCacheUtils.setPrintServer(null);

        // Credential fields are cleared and auto-login is turned on only when a view exists.
        if (iView != null) {
            iView.setAccount("");
            iView.setPassword("");
            SpCacheUtils.setAutoLogin(true);
        }
        Log.d(TAG, "reallyLoginIn: isFromWelcome=" + isFromWelcome);
        // The welcome flow opens the home screen and starts the base-data download service.
        if (isFromWelcome) {
            iLogin.getActivity().startActivity(new Intent(iLogin.getActivity(), HomeMainActivity.class));
            iLogin.getActivity().startService(new Intent(iLogin.getActivity(), DownBaseInfoService.class));
        } else {
            // From the login screen, the download service starts first. A login opened from home
            // or a details page returns RESULT_OK and finishes, and any other login opens the home
            // screen.
            iView.getActivity().startService(new Intent(iView.getActivity(), DownBaseInfoService.class));
            if (iView.getInHome()) {//从首页跳登录页
                Log.d(TAG, "reallyLoginIn: inHome");
                iView.getActivity().setResult(Activity.RESULT_OK);
                iView.getActivity().finish();
            } else {
                if (iView.getInDetails()) {//从详情页跳登录页
                    Log.d(TAG, "reallyLoginIn: inDetails");
                    iView.getActivity().setResult(Activity.RESULT_OK);
                    iView.getActivity().finish();
                } else {
                    Log.d(TAG, "reallyLoginIn: else");
                    iView.getActivity().startActivity(new Intent(iView.getActivity(), HomeMainActivity.class));
                }
            }
        }
    }


}
