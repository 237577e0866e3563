/*
 * Converts a page request into a row offset, calls the model and maps the reply back onto the
 * view. Pages hold 20 rows, and more pages are reported only when a page comes back full.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.text.TextUtils;

import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

public class ConsumerDepositPresenter extends BasePresenter<ConsumerDepositContract.IView, ConsumerDepositContract.IModel> implements ConsumerDepositContract.IPresenter {

    public ConsumerDepositPresenter(ConsumerDepositContract.IView view, ConsumerDepositContract.IModel model) {
        super(view, model);
    }

    @Override
    public void queryData(int page, int type, int bType, String start, String end) {
        if (mModel == null) return;
        // Page 1 gives offset 0, page 3 gives offset 40; a page below 1 would give a negative
        // offset.
        mModel.queryData((page - 1) * 20, type, bType, start, end, create(bean -> {
                    if (bean != null) {
                        // 查询成功，判断内容
                        if (!TextUtils.isEmpty(bean.getMsg()) && bean.getData() == null) {
                            mView.showMsgDialog(bean.getMsg());
                        }
                        List<Parent> data = bean.getData();
                        // Exactly 20 rows means more may follow; 19 rows or a null list ends
                        // paging.
                        mView.updateView(page, data, data != null && data.size() == 20);
                    }
                },
                error -> {
                    // Errors only report the failed page; the view ends that load.
                    mView.onFailure(page);
                },
                () -> {
                },
                () -> mView.onCanceled(), false));
    }
}
