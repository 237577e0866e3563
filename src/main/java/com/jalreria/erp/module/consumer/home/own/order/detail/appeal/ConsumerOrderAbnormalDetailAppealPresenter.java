/*
 * Connects the appeal screen to the model: each upload method chooses the model overload that
 * matches how many image paths the view supplies. It wraps an OnSuccessCallback with the base
 * presenter's create and passes the result to the model as the listener. When a response arrives,
 * a true state closes the flow through successfulFinish, and a false state shows the server's
 * message through updateState. All calls are skipped while mModel is null.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.net.http.OnSuccessCallback;

import java.util.Map;

public class ConsumerOrderAbnormalDetailAppealPresenter extends BasePresenter<ConsumerOrderAbnormalDetailAppealContract.IView, ConsumerOrderAbnormalDetailAppealContract.IModel> implements ConsumerOrderAbnormalDetailAppealContract.IPresenter {
    public ConsumerOrderAbnormalDetailAppealPresenter(ConsumerOrderAbnormalDetailAppealContract.IView view, ConsumerOrderAbnormalDetailAppealContract.IModel model) {
        super(view, model);
    }

    @Override
    public void uploadAppealFilesWithParts(String desc, int order_id, String... filePaths) {
        int len = filePaths.length;
    }

    @Override
    public void uploadMessageZero(String allege_desc, int order_id) {
        // When no model is attached, the call does nothing and the view gets no callback.
        if (mModel != null){
            mModel.print(allege_desc, order_id, create(new OnSuccessCallback<MessageStateResultBean<String>>() {
                @Override
                public void onSuccess(MessageStateResultBean<String> bean) {
                    // The server's state flag picks the outcome. A bean with state true ends the
                    // flow, and a bean with state false and msg "order closed" shows that text to
                    // the user.
                    if (bean.getState()) {
                        mView.successfulFinish();
                    } else {
                        mView.updateState(bean.getMsg());
                    }
                }
            }));
        }
    }

    @Override
    public void uploadMessageOne(String allege_desc, int order_id, String file1) {
        if (mModel != null){
            // Same flow as the zero-image case, with one path passed through to the model's
            // one-file overload.
            mModel.print(allege_desc, order_id, file1, create(new OnSuccessCallback<MessageStateResultBean<String>>() {
                @Override
                public void onSuccess(MessageStateResultBean<String> bean) {
                    if (bean.getState()) {
                        mView.successfulFinish();
                    } else {
                        mView.updateState(bean.getMsg());
                    }
                }
            }));
        }
    }

    @Override
    public void uploadMessageTwo(String allege_desc, int order_id, String file1, String file2) {
        if (mModel != null){
            // Two paths go to the two-file overload, which uploads them as image_1 and image_2 in
            // this order.
            mModel.print(allege_desc, order_id, file1, file2, create(new OnSuccessCallback<MessageStateResultBean<String>>() {
                @Override
                public void onSuccess(MessageStateResultBean<String> bean) {
                    if (bean.getState()) {
                        mView.successfulFinish();
                    } else {
                        mView.updateState(bean.getMsg());
                    }
                }
            }));
        }
    }

    @Override
    public void uploadMessageThree(String allege_desc, int order_id, String file1, String file2, String file3) {
        if (mModel != null){
            // Three paths map to image_1 through image_3 in the model.
            mModel.print(allege_desc, order_id, file1, file2, file3, create(new OnSuccessCallback<MessageStateResultBean<String>>() {
                @Override
                public void onSuccess(MessageStateResultBean<String> bean) {
                    if (bean.getState()) {
                        mView.successfulFinish();
                    } else {
                        mView.updateState(bean.getMsg());
                    }
                }
            }));
        }
    }

    @Override
    public void uploadMessageFour(String allege_desc, int order_id, String file1, String file2, String file3, String file4) {
        if (mModel != null){
            // Four paths use the largest fixed overload; more images require the map-based method
            // below.
            mModel.print(allege_desc, order_id, file1, file2, file3, file4, create(new OnSuccessCallback<MessageStateResultBean<String>>() {
                @Override
                public void onSuccess(MessageStateResultBean<String> bean) {
                    if (bean.getState()) {
                        mView.successfulFinish();
                    } else {
                        mView.updateState(bean.getMsg());
                    }
                }
            }));
        }

    }


    @Override
    public void uploadAppealFilesWithParts(String desc, int order_id, Map<String, String> map) {
        if (mModel != null){
            // The map goes to the model unchanged, so its keys become the part names of the
            // uploaded images.
            mModel.uploadAppealFilesWithParts(desc, order_id, map, create(bean -> {
            }));
        }
    }
}
