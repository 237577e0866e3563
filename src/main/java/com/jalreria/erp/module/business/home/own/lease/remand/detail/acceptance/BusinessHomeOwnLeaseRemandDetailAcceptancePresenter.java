/*
 * Connects the view to the model. Each call forwards to the model with callbacks built by create:
 * the first handles the emitted value and the second shows a message as a toast. Every method that
 * reaches the model first checks mModel and does nothing when it is null. getDescription chains
 * into parseData with the view's original item list, so fetched damage results end up merged into
 * those items and come back through onParseSuccess.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.DamageResult;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.TestJewelrySummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.ImageProvider;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

/**
 * @Description: 待验收——验收Presenter
 */

public class BusinessHomeOwnLeaseRemandDetailAcceptancePresenter extends BasePresenter<BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IView,
        BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IModel> implements BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IPresenter {

    private static final String TAG = "AcceptancePresenter";

    public BusinessHomeOwnLeaseRemandDetailAcceptancePresenter(BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IView view, BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IModel model) {
        super(view, model);
    }

    @Override
    public void initData(TestOrderDetailItemProviderImpl data) {
    }

    @Override
    public void getDescription(String id) {
        if (mModel != null) {
            mModel.getDescription(id,
                    create(result -> {
                        Log.d(TAG, "getDescription: " + result);
                        // A null response is ignored. When data is present the view is updated and
                        // the same results are merged into its original items; otherwise a server
                        // message opens a dialog, and with neither the view gets onError.
                        if (result != null) {
                            if (result.getData() != null) {
                                mView.update(result.getData());
                                parseData(result.getData(), mView.getOriginData());
                            } else if (!TextUtils.isEmpty(result.getMsg())) {
                                mView.showMsgDialog(result.getMsg());
                            } else {
                                mView.onError();
                            }
                        }
                    }, msg -> mView.showToast(msg)));
        }
    }

    @Override
    public void parseData(List<DamageResult> results, List<TestJewelrySummeryItemProviderImpl> originData) {
        if (mModel != null)
            mModel.parseData(results, originData,
                    create(data -> mView.onParseSuccess(data), msg -> mView.showToast(msg)));
    }

    @Override
    public void submit(String orderId, List<TestJewelrySummeryItemProviderImpl> list) {
        if (mModel != null)
            mModel.submit(orderId, list,
                    create(result -> {
                        if (result != null) {
                            // A failed state with a message shows it and fails. Otherwise any data
                            // or a true state counts as success, so a false state with no message
                            // but non-null data still reports success.
                            if (!result.getState() && !TextUtils.isEmpty(result.getMsg())) {
                                {
                                    mView.showMsgDialog(result.getMsg());
                                    mView.onSubmitFailure();
                                }
                            } else if (result.getData() != null || result.getState()) {
                                mView.onSubmitSuccess();
                            } else {
                                mView.onSubmitFailure();
                            }
                        }
                    }, msg -> mView.showToast(msg)));
    }

    @Override
    public void deletePicture(ImageProvider provider) {
        if (mModel != null) {
            mModel.deletePicture(provider,
                    create(result -> {
                        // False here means the file existed and File.delete did not remove it.
                        if (result) {
                            mView.onDeletePictureSuccess(provider);
                        } else {
                            mView.onDeletePictureFailure(provider);
                        }
                    }, msg -> mView.showToast(msg)));
        }
    }

    @Override
    public void checkData(List<TestJewelrySummeryItemProviderImpl> list) {
        if (mModel != null) {
            mModel.checkData(list,
                    create(result -> {
                        // -1 from the model means nothing is missing; any other value is the index
                        // of the first incomplete item, passed on to the view.
                        if (result == -1) {
                            mView.onValidate(true, -1);
                        } else {
                            mView.onValidate(false, result);
                        }
                    }, msg -> mView.showToast(msg)));
        }
    }

    @Override
    public void checkStatus(List<TestJewelrySummeryItemProviderImpl> list) {
        if (mModel != null) {
            mModel.checkStatus(list,
                    create(result -> mView.onCheckStatus(result), msg -> mView.showToast(msg)));
        }
    }

    @Override
    public void clear(List<TestJewelrySummeryItemProviderImpl> list) {
        if (mModel != null) {
            // Only a value callback is given, and onClear runs whatever the boolean result is,
            // even when some item did not clear.
            mModel.clear(list, create(result -> mView.onClear()));
        }
    }
}
