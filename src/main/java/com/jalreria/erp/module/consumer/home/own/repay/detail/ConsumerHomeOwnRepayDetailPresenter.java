/*
 * Turns a page number into a row offset, queries the model and passes each page or failure back to
 * the view.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

import android.text.TextUtils;

import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

public class ConsumerHomeOwnRepayDetailPresenter
        extends BasePresenter<ConsumerHomeOwnRepayDetailContract.IView, ConsumerHomeOwnRepayDetailContract.IModel>
        implements ConsumerHomeOwnRepayDetailContract.IPresenter {

    public ConsumerHomeOwnRepayDetailPresenter(ConsumerHomeOwnRepayDetailContract.IView view, ConsumerHomeOwnRepayDetailContract.IModel model) {
        super(view, model);
    }

    @Override
    public void queryData(int offset, int type, int bType, String start, String end) {
        if (mModel != null) {
            // Pages hold 20 rows: page 1 asks for offset 0, page 3 for offset 40.
            mModel.queryData(
                    /* offset */ (offset - 1) * 20,
                    type,
                    bType,
                    start,
                    end,
                    create(bean -> {
                        if (bean != null) {
                            // A message is shown only when the reply has text but no data. The
                            // page is still passed on afterwards, with null data.
                            if (!TextUtils.isEmpty(bean.getMsg()) && bean.getData() == null) {
                                mView.showMsgDialog(bean.getMsg());
                            }
                            List<Parent> data = bean.getData();
                            // A next page is assumed only when exactly 20 rows arrive. A final
                            // page of exactly 20 therefore leads to one more request that returns
                            // fewer.
                            mView.updateView(offset, data, data != null && data.size() == 20);
                        }
                    }, error -> {
                        // The failure carries the page number, not the row offset sent to the
                        // server.
                        mView.onFailure(offset);
                    }, () -> {
                    }, () -> mView.onCanceled(), false));
        }
    }
}
