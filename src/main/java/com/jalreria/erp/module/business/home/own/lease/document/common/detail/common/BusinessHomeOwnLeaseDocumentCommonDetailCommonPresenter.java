/*
 * Turns a variant code and an order id into a model call and routes the answer to the view.
 * getDetail picks the model method by type and gives it a listener built from two lambdas: success
 * goes to updateView and failure to the view's onError. updateView then chooses between an error,
 * a toast or showing the data.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.common;

import android.text.TextUtils;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailProvider;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;

public class BusinessHomeOwnLeaseDocumentCommonDetailCommonPresenter extends BasePresenter<BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IView,BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IModel> implements BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IPresenter{
    private static final String TAG="DetailCommonPresenter";
    public BusinessHomeOwnLeaseDocumentCommonDetailCommonPresenter(BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IView                   mView, BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void getDetail(@BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.Type int type, String id) {
        // Without a model, nothing is requested and the view is not told.
        if (mModel==null)return;
        // A type outside the four constants matches no case, so nothing is sent.
        switch(type){
            case BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_IN_SHARE:
                mModel.getShareDetail(id,create(bean->this.updateView(bean),message->mView.onError()));
                break;
            case BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_ABNORMAL:
                mModel.getAbnormalDetail(id,create(bean->this.updateView(bean),message->mView.onError()));
                break;
            case BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_COMPLETION:
                mModel.getCompleteDetail(id,create(bean->this.updateView(bean),message->mView.onError()));
                break;
            case BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_REMAND:
                mModel.getRemandDetail(id,create(bean->this.updateView(bean),message->mView.onError()));
                break;

        }
    }

    /**
     * Example: null data with the message "Order missing" shows that toast and leaves the list as
     * it was; null data with an empty message passes null on, and the fragment clears its list;
     * non-null data is shown whatever the message.
     */
    private void updateView(MessageStateResultBean<? extends OrderDetailProvider> bean) {
        if (bean==null)mView.onError();
        else {
            if (bean.getData()==null&&!TextUtils.isEmpty(bean.getMsg()))mView.showToast(bean.getMsg());
            else mView.updateView(bean.getData());
        }
    }
}
