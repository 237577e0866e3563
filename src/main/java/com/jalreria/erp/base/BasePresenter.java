package com.jalreria.erp.base;

import android.view.View;

/**
 * Presenter 基类：持有界面交给它的根视图，界面销毁时放开
 */
public abstract class BasePresenter implements IBasePresenter {

    /**
     * This is null before bindView and after unbindView, so subclasses must check it before use.
     */
    protected View view;

    @Override
    public void bindView(View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }
}
