/*
 * Declares the contract for the login screen as nested interfaces for presenter, view and model.
 * IPresenter joins ILoginPresenter with screen-only actions such as input history, super-admin
 * login, code checks and offline mode. IView does the same for the view by extending ILogin.
 * IModel returns its server results through the Rx2RequestListener that each request method is
 * given, and its setters store session data such as SSO tokens, company codes and auth info.
 */
package com.jalreria.erp.module.user.login;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalreria.erp.base.IBasePresenter;
import com.jalreria.erp.base.IBaseView;
import com.jalreria.erp.module.user.login.entity.LoginAuthInfoData;
import com.jalreria.erp.module.user.login.entity.LoginData;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.response.ResponseLoginInVO;

import java.util.List;

/**
 * 登录界面
 * */
public interface LoginContract {

    /**
     * Extends both IBasePresenter and ILoginPresenter, so an implementation must also supply the
     * location, company-selection, token-refresh and login methods declared in ILoginPresenter.
     */
    public interface IPresenter extends IBasePresenter,ILoginPresenter {
        /**
         * Returns the stored account strings; the view receives such a list through
         * saveInputHistory.
         */
        List<String> initInputHistory() ;

        /**
         * Takes one account string to add to the stored input history.
         */
        void saveHistory(String account) ;

        //超级管理员登录
        void loginBySuperAdmin(String account, String pwd, int type);

        //验证码校验
        void onVerifyCode(String account, String pwd, String type, String companyCode);

        //设置离线模式
        void setOffLine(boolean offLine);
    }

    //对外暴露的的接口
    public interface ILoginPresenter {
        //设置位置改变监听 seting为true 设置监听 ，填入false则解绑定
        void setLocationListener(boolean seting);

        //获得位置改变监听
        AMapLocationListener getLocationListener(boolean seated);

        //用户选择了哪一个公司
        void selectCompany(boolean checkAddress4Shop, BaseSpinnerVO selectData);

        //更新token
        void updateAuth();

        //用户输入了帐号和密码
        void login(String username, String pwd);

        //登陆
        void loginUser(String username, String pwd);
    }

    /**
     * Extends ILogin as well as IBaseView, so an IView implementation must also provide the
     * location, login-result and company-dialog callbacks declared in ILogin.
     */
    interface IView extends IBaseView, ILogin {
        boolean getInDetails();

        boolean getInHome();

        //添加输入历史
        void saveInputHistory(List<String> previousInput);

        //获得登陆信息vo
        ResponseLoginInVO getLoginInVo();

        //设置登陆帐号
        void setAccount(String account);

        //设置登陆密码
        void setPassword(String pwd);

        //获得验证码
        String getVerifyCode();


        //开始倒计时
        void startTimer(String time);

        //停止倒计时
        void stopTimer();

        //选中超级管理员登陆
        void selectIsSuperAdmin();

        String getNom();

        /**
         * Stores a boolean that getCheckAddress4Shop reads back; selectCompany in ILoginPresenter
         * takes a parameter of the same name.
         */
        void setCheckAddress4Shop(boolean isCheck);

        boolean getCheckAddress4Shop();

        //是否勾选自动登陆
        boolean getAutoLoginChecked();

        //添加通知
        void addNotification(String envMsg);

        //取消动画
        void cancelAnimation();
    }

    /**
     * Extends IBaseView directly rather than through IView, so a class can implement ILogin alone
     * without the input-history, timer and account methods of IView.
     */
    public interface ILogin extends IBaseView{
        //设置地点信息
        void setLocationData(AMapLocation data);

        //获取地点信息
        AMapLocation getLocationData();

        //登录成功
        void loginSuccess(AuthInfoVO login);

        //是否在正常登陆时用户是否选择了公司
        boolean getNormalLoginStatus();

        //选择公司
        void showCompanyDialog(List<LoginData.DataBean.CompaniesBean> companies);

        //登录信息错误提示
        void loginError(String msg);

        //显示是否进入错误网络连接模式
        void inErrorWifi();

        //显示是否进入错误地址模式
        void inErrorArea();

        //当没有权限和没有公司
        void noCompanyOrOpenHome();
    }

    //对外接口实现接口获取，需要的接口请加入 IModel
    public interface IModel {
        //设置sso信息
        void setSsoInfo(LoginSsoVo loginSsoVo);

        //设置公司CODE
        void setCompanyCode(String alias);

        //设置临时的公司CODE
        void setTempCompanyCode(String alias);

        //设置auth信息
        void setAuthInfo(AuthInfoVO authInfoVO);

        //登陆
        void loginBySso(String loginName, String password, boolean isTemp, String authCode, String operateMode, Rx2RequestListener<LoginSsoVo> listener);

        //获取权限信息
        void getAuthInfo(AMapLocation data, Rx2RequestListener<LoginAuthInfoData> listener);

        //登陆权限
        void loginUser(boolean isTemp, String authCode, String operateMode, Rx2RequestListener<LoginData> loginDataRx2RequestListener);

        //获取验证码
        void getVerifyCode(String authCode, Rx2RequestListener<String> loginDataRx2RequestListener);

        //刷新sso
        void updateAuth(Rx2RequestListener<LoginSsoVo> listener);

        //设置离线模式
        void setOffLine(boolean offLine);

        //设置是否是演示模式
        void setAppDemoMode(boolean b);
    }

}
