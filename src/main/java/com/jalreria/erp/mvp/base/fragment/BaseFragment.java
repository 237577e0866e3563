/*
 * Ties a presenter to the data-binding fragment: initPresenter, called from the base constructor,
 * stores createPresenter's result in mPresenter.
 */
package com.jalreria.erp.mvp.base.fragment;

import android.databinding.ViewDataBinding;

public abstract class BaseFragment<P extends IBasePresenter, B extends ViewDataBinding> extends DataBindingFragment<B> {
    public P mPresenter;

    @Override
    protected final void initPresenter() {
        mPresenter = createPresenter();
    }

    protected abstract P createPresenter();
}
