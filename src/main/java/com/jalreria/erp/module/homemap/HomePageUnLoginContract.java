/*
 * MVP contract for the logged-out home screen; only the presenter adds a method,
 * showAdvertisingDialog, which the activity calls from onPostCreate.
 */
package com.jalreria.erp.module.homemap;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface HomePageUnLoginContract {
    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * 显示广告弹窗
         */
        void showAdvertisingDialog();
    }

    interface IView extends IBaseView {

    }

    interface IModel extends IBaseModel {

    }

    interface IService {

    }
}
