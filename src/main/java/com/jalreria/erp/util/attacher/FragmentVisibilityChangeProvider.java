/*
 * Lets a fragment learn its own visibility without fields of its own. Each method declared here
 * resolves the visibility attacher that matches the fragment type, framework or support, registers
 * the fragment as its listener and forwards the call to it. A component of neither kind gets no
 * attacher: the delegated callbacks then do nothing or return null, and isFragmentVisible answers
 * true.
 */
package com.jalreria.erp.util.attacher;

import android.app.Fragment;
import android.view.animation.Animation;

import com.trello.navi2.NaviComponent;

public interface FragmentVisibilityChangeProvider extends FragmentMethodAttacherProvider, NaviComponent,
        OnFragmentVisibilityChangedListener {
    default FragmentMethodAttacher getFragmentVisibilityChangeAttacher() {
        FragmentMethodAttacher attacher = null;
        if (this instanceof Fragment) {
            // Runs on every lookup; registering this again leaves the attacher's listener set
            // unchanged, because the set holds each listener once.
            attacher = NaviComponentAttacher.attach(FragmentVisibilityChangeAttacher.class, this);
            ((FragmentVisibilityChangeAttacher) attacher).addOnVisibilityChangedListener(this);
        } else if (this instanceof android.support.v4.app.Fragment) {
            attacher = NaviComponentAttacher.attach(SupportFragmentVisibilityChangeAttacher.class, this);
            ((SupportFragmentVisibilityChangeAttacher) attacher).addOnVisibilityChangedListener(this);
        }
        return attacher;
    }

    default boolean isFragmentVisible() {
        FragmentMethodAttacher attacher = getFragmentVisibilityChangeAttacher();
        if (null == attacher) {
            // No attacher means the component is not a fragment, and it is treated as always
            // visible.
            return true;
        }
        if (attacher instanceof SupportFragmentVisibilityChangeAttacher) {
            return ((SupportFragmentVisibilityChangeAttacher) attacher).isFragmentVisible();
        } else if (attacher instanceof FragmentVisibilityChangeAttacher) {
            return ((FragmentVisibilityChangeAttacher) attacher).isFragmentVisible();
        }
        return false;
    }

    default void setFragmentVisibleMethodListener(FragmentMethodInterface visibleChangeListener) {
        FragmentMethodAttacher attacher = getFragmentVisibilityChangeAttacher();
        if (null == attacher) {
            return;
        }
        // For the framework attacher, this listener also receives onHiddenChanged and
        // setUserVisibleHint before the visibility check runs.
        attacher.setListener(visibleChangeListener);
    }

    /**
     * onHiddenChange事件
     */
    @Override
    default void onHiddenChangedByDelegate(boolean hidden) {
        // Routes to the visibility attacher, not to the FragmentMethodAttacher the parent
        // interface resolves, so hidden changes reach the visibility check.
        FragmentMethodAttacher attacher = getFragmentVisibilityChangeAttacher();
        if (null == attacher) {
            return;
        }
        attacher.onHiddenChanged(hidden);
    }

    @Override
    default Animation onCreateAnimationByDelegate(int transit, boolean enter, int nextAnim) {
        FragmentMethodAttacher attacher = getFragmentVisibilityChangeAttacher();
        if (null == attacher) {
            // Null tells the fragment machinery that no custom animation was created.
            return null;
        }
        return attacher.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * 设置UserVisibleHint
     *
     * @param isVisibleToUser 当前用户是否可见
     */
    @Override
    default void setUserVisibleHintByDelegate(boolean isVisibleToUser) {
        FragmentMethodAttacher attacher = getFragmentVisibilityChangeAttacher();
        if (null == attacher) {
            return;
        }
        attacher.setUserVisibleHint(isVisibleToUser);
    }

}
