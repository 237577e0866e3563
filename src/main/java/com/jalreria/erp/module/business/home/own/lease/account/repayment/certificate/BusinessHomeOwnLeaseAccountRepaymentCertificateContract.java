/*
 * Declares the IService, IView, IPresenter and IModel interfaces of the certificate upload
 * screen's MVP setup; IPresenter ties IView to IModel, and the activity implements IView.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

/**
 * Business Home Lease Repayment 租赁 还款 上传凭证
 */
public interface BusinessHomeOwnLeaseAccountRepaymentCertificateContract {

    interface IService {

    }

    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }

    interface IModel extends IBaseModel {

    }
}
