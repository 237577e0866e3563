/*
 * Holds a presenter beside the data-bound view; initPresenter stores whatever createPresenter
 * returns in the public mPresenter field.
 */
package com.jalreria.erp.mvp.base.activity;

import android.databinding.ViewDataBinding;

public abstract class BaseActivity<P extends IBasePresenter, B extends ViewDataBinding> extends
        DataBindingActivity<B> {
    public P mPresenter;

    protected final void initPresenter() {
        mPresenter = createPresenter();
    }

    protected abstract P createPresenter();
}
