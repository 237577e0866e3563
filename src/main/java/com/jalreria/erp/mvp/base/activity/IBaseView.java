package com.jalreria.erp.mvp.base.activity;

import android.app.Activity;

import com.jalreria.erp.mvp.base.ContextProvider;
import com.jalreria.erp.mvp.base.IView;
import com.jalreria.erp.mvp.base.NaviClassRegisterProvider;
import com.trello.navi2.NaviComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Gathers lifecycle, navi, context and class-register roles so a presenter can bind requests to
 * the screen.
 */
public interface IBaseView extends LifecycleProvider<ActivityEvent>, NaviComponent, IView, ContextProvider, NaviClassRegisterProvider {

    /**
     * The activity the view lives in (null for a fragment not attached)
     */
    Activity getActivity();
}
