/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout and binds ButterKnife to
 * it. It then creates and binds the presenter and calls beforeInit, initView, initData and
 * initListener, in that order. onDestroyView unbinds the views and clears the stored view. Clicks
 * share BaseActivity's 500 ms repeat filter.
 */
package com.jalreria.erp.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalreria.erp.util.MyToastUtils;
import com.jalreria.erp.utils.PromptUtil;
import com.trello.rxlifecycle2.components.RxFragment;

/**
 * App Fragment 基类 ，所有Fragment都应继承此类
 */

public abstract class BaseFragment<P extends IBasePresenter> extends RxFragment implements View.OnClickListener, IBaseView {
    /**
     * Set to the host activity each time the view is created.
     */
    public Activity mContext;
    protected P presenter;
    private View view;
    private Unbinder unbinder;

    public BaseFragment() {
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = this.getActivity();
        // Inflating with a null parent ignores the root element's layout_ attributes.
        this.view = inflater.inflate(this.getLayoutId(), null);
        this.unbinder = ButterKnife.bind(this, view);

        // The presenter is not cleared in onDestroyView. When the view is recreated, the same
        // presenter is kept and bound to the new view.
        if (this.presenter == null)
            this.presenter = initPresenter();
        if (this.presenter != null)
            this.presenter.bindView(this.view);

        beforeInit();
        this.initView();
        this.initData();
        this.initListener();
        return this.view;
    }

    protected abstract int getLayoutId();

    protected abstract void beforeInit();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 处理点击事件
     */
    protected abstract void onClickView(View v);

    /**
     * 初始化Presenter
     *
     * @return 当前页面的presenter
     */
    protected abstract P initPresenter();

    /**
     * 初始化数据，一些逻辑处理可在此实现
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    public void onClick(View v) {
        if (!BaseActivity.isFirstDoubleClick(v)) {
            onClickView(v);
        }
    }

    @Override
    public View getView() {
        // Returns the stored inflated view, which is cleared in onDestroyView, so isActive is false
        // after onDestroyView.
        return this.view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires onCreateView to have run, since the unbinder is only assigned there.
        this.unbinder.unbind();
        this.view = null;
    }

    @Override
    public void showToast(String msg) {
        MyToastUtils.showToast(msg);
    }


    @Override
    public boolean isActive() {
        return this.getView() != null;
    }

    @Override
    public void showMsgDialog(String msg) {
        PromptUtil.getInstance().showPrompts(this.getActivity(), msg);
    }

}
