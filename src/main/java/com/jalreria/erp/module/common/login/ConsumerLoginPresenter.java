/*
 * Logs a consumer in with a token. login shows progress and calls the model's loginByToken with
 * callbacks wrapped by the shared LoginPresenter. On success it stores the user's phone, id and
 * name in User, switches User to consumer state and clears company data, then moves the view to
 * the consumer screen.
 */
package com.jalreria.erp.module.common.login;

import android.util.Log;

import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.LoginUserVo;

public class ConsumerLoginPresenter implements LoginProvider{

    private static final String TAG = "ConsumerLoginPresenter";
    private LoginContract.IModel model;
    private LoginContract.IView view;
    private LoginPresenter presenter;
    private OnNextPresenter nextPresenter;

    public ConsumerLoginPresenter(OnNextPresenter next,LoginPresenter presenter, LoginContract.IView view, LoginContract.IModel model) {
        this.nextPresenter = next;
        this.presenter = presenter;
        this.view = view;
        this.model = model;
        Log.d(TAG, "ConsumerLoginPresenter: ");
    }

    @Override
    public void login(String token) {
        Log.d(TAG, "login: ");
        // With no model nothing happens, and no progress is shown.
        if (model!=null){
            view.showProgress();
            model.loginByToken(token,
                    presenter.create(vo -> {
                        view.dismissProgress();
                        // Success needs both code 200 and non-null data. Any other reply, like an
                        // error callback, dismisses progress and shows the same failure toast.
                        if (vo.getCode() == 200) {
                            LoginUserVo.LoginUserDataVo dataVo = vo.getData();
                            if (dataVo!=null){
                                User.create();
                                User.pushPhoneNumber(dataVo.getMobile());
                                // The numeric id is stored as text, so 42 becomes "42".
                                User.pushId(String.valueOf(dataVo.getId()));
                                User.pushName(dataVo.getName());
                                // Company state, company code and auth info are reset so values
                                // from a previous company session do not remain in the consumer
                                // session.
                                User.clearCompanyState();
                                User.pushConsumerState();
                                SpCacheUtils.setCompanyCode("");
                                SpCacheUtils.setAuthInfo(null);
                                view.enterConsumer();
                                view.afterLoginSuccess();
                            }else {
                                view.showToast("登录失败，请检查网络状况！");
                            }
                        } else {
                            view.showToast("登录失败，请检查网络状况！");
                        }
                    }, error -> {
                        view.dismissProgress();
                        view.showToast("登录失败，请检查网络状况！");
                    }, null, null, false));
        }
    }
}
