package com.jalreria.erp.mvp.base;

/**
 * 界面对 Presenter 提供的通用能力：提示、进度框、软键盘和是否处于活动状态
 */
public interface IView {

    void showToast(String message);

    void showNetError();

    void showMsgDialog(String message);

    void hideSoftInput();

    void showProgress(String msg);

    void showProgress();

    void dismissProgress();

    /**
     * 界面可见且可交互
     */
    boolean isActive();

    /**
     * 请求在应答前被取消（界面关闭等）
     */
    default void onCanceled() {
    }
}
