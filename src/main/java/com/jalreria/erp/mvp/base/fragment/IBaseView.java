package com.jalreria.erp.mvp.base.fragment;

import android.app.Activity;

import com.jalreria.erp.mvp.base.ContextProvider;
import com.jalreria.erp.mvp.base.IView;
import com.jalreria.erp.mvp.base.NaviClassRegisterProvider;
import com.trello.navi2.NaviComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Fragment views combine rxlifecycle fragment events, Navi lifecycle hooks and the shared IView
 * behaviour in one type.
 */
public interface IBaseView extends LifecycleProvider<FragmentEvent>, NaviComponent, IView, ContextProvider, NaviClassRegisterProvider {

    /**
     * The activity the view lives in (null for a fragment not attached)
     */
    Activity getActivity();
}
