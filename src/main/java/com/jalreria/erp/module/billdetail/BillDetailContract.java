/*
 * Declares the three roles of the bill-detail screen. The presenter asks for a page of
 * transactions, and the model fetches it through an Rx2RequestListener. The view then receives the
 * list rows, a pull-up flag and a final refresh call.
 */
package com.jalreria.erp.module.billdetail;

import com.jalreria.erp.base.IBasePresenter;
import com.jalreria.erp.base.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import java.util.List;

public interface BillDetailContract {
    interface IPresenter extends IBasePresenter {
        void getData(boolean isMore, int offset, String shopId, String startTime, String endTime, String type);
    }

    interface IView extends IBaseView {
        void setPullUp(boolean isPullUp);

        void clearListData();

        void setListData(List<BusinessAccountBillDetailBean.ResponseBean.DataBean> data);

        void updateData();
    }

    interface IModel {
        void getDetailsData(Rx2RequestListener<BusinessAccountBillDetailBean> listener, int offset, String shopId,
                            String startTime, String endTime, String type);
    }
}
