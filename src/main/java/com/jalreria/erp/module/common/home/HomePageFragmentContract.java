/*
 * Declares the MVP roles for the home page host. Only the presenter adds a member, showView, which
 * the fragment calls after labelling its tabs.
 */
package com.jalreria.erp.module.common.home;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;

public interface HomePageFragmentContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void showView();
    }

    interface IModel extends IBaseModel {

    }

    interface IService {

    }
}
