/*
 * Runs the screen for adding details after a scan. Each method passes a request to the model and
 * turns the reply into calls on the view. getCategory, addCommodity, refineCommodity and addToCart
 * each hand create two lambdas: the first handles the reply bean and the second handles errors.
 * savePhoto works locally and makes no model call. The request methods return silently when mModel
 * is null. When a reply fails, a non-empty server message is toasted; otherwise showNetError or a
 * failure callback runs.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.Category;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.CommodityAddedResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.util.SharedPreferencesUtils;

/**
 * 扫描之后补录信息
 */

public class ConsumerScanAppendingPresenter extends BasePresenter<ConsumerScanAppendingContract.IView, ConsumerScanAppendingContract.IModel> implements ConsumerScanAppendingContract.IPresenter {

    private static final String TAG = "ScanAppendingPresenter";

    /**
     * Hands the view and model to BasePresenter, and the methods below read them back as mView and
     * mModel.
     */
    public ConsumerScanAppendingPresenter(ConsumerScanAppendingContract.IView view, ConsumerScanAppendingContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getCategory(StoreProvider provider) {
        // Skips the request when the model or the provider is missing, so the view gets no failure
        // callback in that case. The provider supplies the cid and sid arguments.
        if (mModel != null && provider != null)
            mModel.getCategory(provider.provideCid(), provider.provideSid(), create(bean -> {
                // A missing bean and missing data both count as failure. The message is toasted
                // only when a bean came back with non-empty text. For example, a bean with null
                // data and msg "" leads only to updateCategoryFailure.
                if (bean == null || bean.getData() == null) {
                    mView.updateCategoryFailure();
                    if (bean != null && !TextUtils.isEmpty(bean.getMsg()))
                        mView.showToast(bean.getMsg());
                } else {
                    mView.update(bean.getData());
                }
            }, error -> {
                // Transport errors toast the error first and then mark the category load as
                // failed.
                mView.showToast(error);
                mView.updateCategoryFailure();
            }));
    }

    @Override
    public void addCommodity(StoreProvider provider, CommodityDetail commodityDetail, Category category) {
        // A null bean calls showNetError. A true state with data calls addCommoditySuccess. A true
        // state without data, or a false state, toasts the server message, or calls showNetError
        // when that message is empty.
        if (mModel != null)
            mModel.addCommodity(provider, commodityDetail, category, create(bean -> {
                if (bean == null) {
                    mView.showNetError();
                } else {
                    if (bean.getState()) {
                        if (bean.getData() != null) {
                            CommodityAddedResultBean resultBean = bean.getData();
                            mView.addCommoditySuccess(resultBean);
                        } else {
                            if (TextUtils.isEmpty(bean.getMsg()))
                                mView.showNetError();
                            else
                                mView.showToast(bean.getMsg());
                        }
                    } else {
                        if (TextUtils.isEmpty(bean.getMsg()))
                            mView.showNetError();
                        else
                            mView.showToast(bean.getMsg());
                    }
                }
            }, error -> {
                // Errors only toast here; the view gets no separate failure callback.
                mView.showToast(error);
            }));
    }

    @Override
    public void refineCommodity(StoreProvider provider, CommodityDetail commodityDetail, Category category) {
        // Sends the same model request as addCommodity and handles the reply the same way, so a
        // success also lands in addCommoditySuccess.
        if (mModel != null)
            mModel.addCommodity(provider, commodityDetail, category, create(bean -> {
                if (bean == null) {
                    mView.showNetError();
                } else {
                    if (bean.getState()) {
                        if (bean.getData() != null) {
                            CommodityAddedResultBean resultBean = bean.getData();
                            mView.addCommoditySuccess(resultBean);
                        } else {
                            if (TextUtils.isEmpty(bean.getMsg()))
                                mView.showNetError();
                            else
                                mView.showToast(bean.getMsg());
                        }
                    } else {
                        if (TextUtils.isEmpty(bean.getMsg()))
                            mView.showNetError();
                        else
                            mView.showToast(bean.getMsg());
                    }
                }
            }, error -> {
                mView.showToast(error);
            }));
    }

    @Override
    public void addToCart(String cid, String sid, String commodityId) {
        if (mModel != null)
            mModel.addToCart(cid, sid, commodityId, create(bean -> {
                if (bean == null) {
                    mView.showNetError();
                } else {
                    boolean state = bean.getState();
                    String msg = bean.getMsg();
                    AddCartResultBean resultBean = bean.getData();
                    // Only a false state calls addCartFailure. A true state with null data shows a
                    // message but calls neither cart callback.
                    if (state) {
                        if (resultBean != null) {
                            mView.addCartSuccess(resultBean.getCart_id());
                            Log.d(TAG, "addToCart: bean=" + resultBean);
                        } else {
                            if (TextUtils.isEmpty(msg))
                                mView.showNetError();
                            else
                                mView.showToast(msg);
                        }
                    } else {
                        mView.addCartFailure();
                        if (TextUtils.isEmpty(msg))
                            mView.showNetError();
                        else
                            mView.showToast(msg);
                    }
                }
            }, error -> {
                // Errors also skip addCartFailure, so the view sees only the toast.
                mView.showToast(error);
            }));
    }

    @Override
    public void savePhoto(String cartId, MediaBean bean) {
        // Stores the bean under the "MediaBean" name with the cart id as key. It runs on the
        // calling thread, with no model call and no mModel check.
        SharedPreferencesUtils.saveObject("MediaBean", cartId, bean);
        Log.d(TAG, "savePhoto: cartId=" + cartId);
        Log.d(TAG, "savePhoto: bean=" + bean);
        MediaBean bean2 = SharedPreferencesUtils.loadObject("MediaBean", cartId, null);
        Log.d(TAG, "savePhoto: =======================================");
        Log.d(TAG, "savePhoto: bean=" + bean2);
        // Reports success unconditionally once the save call returns.
        mView.savePhotoSuccess();
    }

}
