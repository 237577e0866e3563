/*
 * Operations a presenter may call on its screen: an active check, its context and activity, and
 * toast or dialog messages.
 */
package com.jalreria.erp.base;

import android.app.Activity;
import android.content.Context;

/**
 * MVP 接口基类
 */

public interface IBaseView {
    boolean isActive();

    Context getContext();

    Activity getActivity();

    void showToast(String msg);

    void showMsgDialog(String msg);

}
