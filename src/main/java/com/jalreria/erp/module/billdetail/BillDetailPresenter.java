/*
 * Turns a page request from the view into a model call and writes the reply back to the view
 * through an anonymous Rx2RequestListener.
 */
package com.jalreria.erp.module.billdetail;

import com.jalreria.erp.base.BasePresenter;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class BillDetailPresenter extends BasePresenter implements BillDetailContract.IPresenter {
    private static final String TAG = "BillDetailPresenter";

    private BillDetailContract.IView iView;
    private BillDetailContract.IModel iModel;


    public BillDetailPresenter(BillDetailContract.IView iView) {
        this.iView = iView;
        this.iModel = new BillDetailModel();
    }

    @Override
    public void getData(final boolean isMore, int offset, String shopId, String startTime, String endTime, String type) {
        Rx2RequestListener<BusinessAccountBillDetailBean> rx2RequestListener = new Rx2RequestListener<BusinessAccountBillDetailBean>(iView) {
            @Override
            public void onSuccess(BusinessAccountBillDetailBean data) {
                // A first load (isMore false) empties the list before rows are added, so paging
                // calls keep the earlier rows.
                if (!isMore) {
                    iView.clearListData();
                }
                if (data.getResponse().getData() != null) {
                    // Twenty rows counts as a full page: 20 or more enables pull-up for the next
                    // page, and 19 or fewer disables it.
                    if (data.getResponse().getData().size() >= 20) {
                        iView.setPullUp(true);
                    } else {
                        iView.setPullUp(false);
                    }
                    iView.setListData(data.getResponse().getData());
                }
                // Runs even when the reply carries no data list, so the view still refreshes after
                // a clear.
                iView.updateData();
            }

            @Override
            public void onError(String message) {
            }
        };
        iModel.getDetailsData(rx2RequestListener, offset, shopId, startTime, endTime, type);
    }
}
