/*
 * Fetches the mall URL through the model and drives the view. It resets the view's first-load flag
 * before the request. On success it loads the URL and then reports success; on error it reports
 * failure.
 */
package com.jalreria.erp.module.consumer.home.share;

import com.jalreria.erp.mvp.base.fragment.BasePresenter;

public class MallPresenter extends BasePresenter<MallContract.IView, MallContract.IModel> implements MallContract.IPresenter {
    public MallPresenter(MallContract.IView view, MallContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getUrl(boolean showLoading) {
        // With no model, nothing happens, not even setFirst.
        if (mModel != null) {
            mView.setFirst(true);
            mModel.getUrl(mView.getRedirectUrl(), create(
                    url -> {
                        mView.loadUrl(url);
                        mView.onUrlCallback(true);
                    },
                    error -> mView.onUrlCallback(false),() -> {},showLoading
            ));
        }
    }
}
