/*
 * bindView attaches a screen's view to the presenter and unbindView detaches it; the base activity
 * and fragment call them on create and destroy.
 */
package com.jalreria.erp.base;

import android.view.View;

/**
 * MVP 接口基类
 */

public interface IBasePresenter {
    void bindView(View view);

    void unbindView();

}
