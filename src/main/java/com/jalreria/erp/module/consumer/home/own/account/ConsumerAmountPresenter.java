/*
 * Requests one page of bill transactions and reports it to the view. A page becomes an offset of
 * 20 rows per page, so page 3 gives offset 40. A page counts as having more only when exactly 20
 * rows came back. Errors call onFailure with the same page, and cancellation calls onCanceled.
 */
package com.jalreria.erp.module.consumer.home.own.account;

import android.text.TextUtils;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.account.impl.Parent;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

public class ConsumerAmountPresenter extends BasePresenter<ConsumerAmountContract.IView, ConsumerAmountContract.IModel> implements ConsumerAmountContract.IPresenter {
    public ConsumerAmountPresenter(ConsumerAmountContract.IView view, ConsumerAmountContract.IModel model) {
        super(view, model);
    }

    @Override
    public void queryData(int page, int type, int bType, String start, String end) {
        if (mModel != null) {
            mView.showProgress();
            // 页码换算为位移，每页 20 条
            mModel.queryData((page - 1) * 20, type, bType, start, end, create(data -> {
                if (data != null) {
                    // A message with no data is shown in a dialog. updateView still runs
                    // afterwards with a null list.
                    if (!TextUtils.isEmpty(data.getMsg()) && data.getData() == null) {
                        mView.showMsgDialog(data.getMsg());
                    }
                    List<Parent> list = data.getData();
                    // For example, 20 rows gives hasMore true, while 13 rows or a null list gives
                    // false and ends paging.
                    mView.updateView(page, list, list != null && list.size() == 20);
                }
            }, e -> mView.onFailure(page), () -> {

            }, () -> mView.onCanceled(), false));
        }
    }
}
