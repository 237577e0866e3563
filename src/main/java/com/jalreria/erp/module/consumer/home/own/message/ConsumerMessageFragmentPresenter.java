/*
 * Passes the fragment's message requests to the model and routes the results back to the view. It
 * also marks a notification as read on the server when its row is tapped.
 */
package com.jalreria.erp.module.consumer.home.own.message;

import com.jalreria.erp.module.consumer.home.own.message.advertising.AdvertisingWebModel;
import com.jalreria.erp.module.consumer.home.own.message.bean.NotificationBean;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;
import com.jalreria.erp.utils.OtherUtil;

/**
 * 负责全部消息
 */
public class ConsumerMessageFragmentPresenter extends BasePresenter<ConsumerMessageFragmentContract.IView,
        ConsumerMessageFragmentContract.IModel> implements ConsumerMessageFragmentContract.IPresenter{
    public ConsumerMessageFragmentPresenter(ConsumerMessageFragmentContract.IView iView, ConsumerMessageFragmentContract.IModel iModel) {
        super(iView, iModel);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void getMessage(int type, int page) {
        if (mModel != null) {
            // The model gets an item offset of 20 per page, e.g. page 3 gives (3-1)*20 = 40; the
            // third updateData argument is true only when exactly 20 items arrive, so a reply of
            // 19 items gives false.
            mModel.getMessage(type, (page-1)*20, mView.getAdapter(),
                    create(baseItems -> mView.updateData(page, baseItems, baseItems != null && baseItems.size() == 20),
                            throwable -> mView.updateFailure(page))
            , create(notificationBean -> pushStatus(notificationBean)));
        }
    }

    private void pushStatus(NotificationBean notificationBean) {
        if (notificationBean == null){
            return;
        }
        // A fresh web model sends type 0 with the parsed id, and the result callback does nothing.
        new AdvertisingWebModel().pushReadState(0,
                OtherUtil.parseLong(notificationBean.getId()),
                create(aBoolean -> {

                }));
    }
}
