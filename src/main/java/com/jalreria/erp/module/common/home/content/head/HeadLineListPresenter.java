/*
 * Turns the view's 1-based page number into an offset with a fixed page size of 20. It forwards
 * the model's result to the view, or on failure marks the page failed and shows the error text.
 */
package com.jalreria.erp.module.common.home.content.head;

import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

public class HeadLineListPresenter extends BasePresenter<HeadLineListContract.IView, HeadLineListContract.IModel> implements HeadLineListContract.IPresenter {
    public HeadLineListPresenter(HeadLineListContract.IView view, HeadLineListContract.IModel iModel) {
        super(view, iModel);
    }

    @Override
    public void getHeadLines(int i) {
        if (mModel == null)
            return;
        // Offset is (page - 1) * 20, so page 3 requests items 40 to 59.
        mModel.getHeadLines((i - 1) * 20, 20, mView.getAdapter(), create((list) -> {
            // More pages are assumed only when exactly 20 items return; 19 items or a null list
            // ends paging.
            mView.updateList(i, list,list!=null&&list.size()==20);
        }, (s) -> {
            mView.updateListFailure(i);
            mView.showToast(s);
        }));
    }
}
