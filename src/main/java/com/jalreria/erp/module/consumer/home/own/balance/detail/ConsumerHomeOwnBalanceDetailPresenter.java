/*
 * Turns page numbers into record offsets of 20 and asks the model for that page. It maps the reply
 * onto the view as a page result, a failure or a cancellation.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import android.text.TextUtils;

import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

public class ConsumerHomeOwnBalanceDetailPresenter
        extends BasePresenter<ConsumerHomeOwnBalanceDetailContract.IView, ConsumerHomeOwnBalanceDetailContract.IModel>
        implements ConsumerHomeOwnBalanceDetailContract.IPresenter {
    public ConsumerHomeOwnBalanceDetailPresenter(ConsumerHomeOwnBalanceDetailContract.IView mView, ConsumerHomeOwnBalanceDetailContract.IModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void queryData(int offset,int type,int bType,String start,String end) {
        if (mModel != null) {
            mModel.queryData(
                    (offset - 1) * 20,type,bType,start,end,
                    create(
                            bean->{
                                if(bean!= null){
                                    // A server message is shown only when it is non-empty and no
                                    // data came with it. The page result is still reported
                                    // afterwards, possibly with null data.
                                    if(!TextUtils.isEmpty(bean.getMsg()) && bean.getData() == null){
                                        mView.showMsgDialog(bean.getMsg());
                                    }
                                    List<Parent> data = bean.getData();
                                    // More pages are assumed only when exactly 20 rows arrive: 20
                                    // keeps paging, 13 or null ends it. A null bean produces no
                                    // view call at all.
                                    mView.updateView(offset,data,data != null && data.size() == 20);
                                }
                            },
                            throwable -> {
                                // Errors report the requested page number, not the offset.
                                mView.onFailure(offset);
                            },
                            () -> {},
                            () -> {
                                // Cancellation reaches the activity, which cancels its load-more
                                // helper.
                                mView.onCanceled();
                            },
                            false
                    )
            );
        }
    }
}
