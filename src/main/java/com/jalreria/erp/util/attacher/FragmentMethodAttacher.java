/*
 * Forwards three fragment callbacks to a listener set through setListener: the user-visible hint,
 * the hidden change and animation creation. With no listener set, the two void calls do nothing
 * and onCreateAnimation returns null.
 */
package com.jalreria.erp.util.attacher;

import android.view.animation.Animation;

import com.trello.navi2.NaviComponent;

/**
 * 方法委托
 */

public class FragmentMethodAttacher extends NaviComponentAttacher implements FragmentMethodInterface {
    private NaviComponent component;
    private FragmentMethodInterface listener;

    public void setListener(FragmentMethodInterface listener) {
        this.listener = listener;
    }

    /**
     * Protected rather than private, so subclasses can extend it. It keeps the single
     * NaviComponent parameter that reflective creation looks for.
     */
    protected FragmentMethodAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        init();
    }

    private void init() {
    }

    public static FragmentMethodAttacher attach(NaviComponent component) {
        return attach(FragmentMethodAttacher.class, component);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (listener!=null){
            listener.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (listener!=null){
            listener.onHiddenChanged(hidden);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (listener!=null){
            // The listener's Animation is returned as is, null included.
            return listener.onCreateAnimation(transit, enter, nextAnim);
        }
        return null;
    }
}
