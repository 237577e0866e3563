/*
 * Tracks whether a support fragment is actually visible to the user and tells registered listeners
 * when that changes. It follows Navi attach, detach, start, stop, view-created and destroy events,
 * the view's window attach state, onHiddenChanged and setUserVisibleHint, and each of these leads
 * into checkVisibility. When the parent fragment is a NaviComponent, this attacher registers as a
 * listener on the parent's attacher, so changes cascade from parent to child. Children read the
 * computed state, kept in mVisible, through isFragmentVisible.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;

import java.util.HashSet;

public class SupportFragmentVisibilityChangeAttacher extends FragmentMethodAttacher
        implements View.OnAttachStateChangeListener, OnFragmentVisibilityChangedListener {
    private static final String TAG = "VisibilityChange";
    private Fragment fragment;
    private NaviComponent component;
    /**
     * Set on attach only when the parent fragment is a NaviComponent. While it is null, the
     * activity's start/stop state supplies the parent part of visibility.
     */
    private SupportFragmentVisibilityChangeAttacher mParentFragmentAttacher;
    /**
     * Updated by START and STOP, but read only when there is no parent fragment attacher.
     */
    private boolean mParentActivityVisible = false;
    private boolean mVisible = false;
    private HashSet<OnFragmentVisibilityChangedListener> mListeners = new HashSet<>();
    private FragmentMethodInterface listener;


    protected SupportFragmentVisibilityChangeAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        if (component instanceof Fragment) {
            fragment = ((Fragment) component);
        }
        init();
    }

    @Override
    public void setListener(FragmentMethodInterface listener) {
        super.setListener(listener);
        this.listener = listener;
    }

    /**
     * A component that is not a support Fragment gets no lifecycle listeners, so mVisible stays
     * false.
     */
    private void init() {
        if (fragment == null) return;
        addAttachListener();
        addDetachListener();
        addStartListener();
        addStopListener();
        addViewCreatedListener();
        addDestroyListener();
    }

    private void addDestroyListener() {
        if (component != null)
            component.addListener(Event.DESTROY, destroy -> {
                mListeners.clear();
                if (mParentFragmentAttacher != null)
                    mParentFragmentAttacher.removeVisibilityChangedListener(this);
            });
    }

    public void addOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        if (mListeners.contains(listener)) return;
        mListeners.add(listener);
    }

    public void removeVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        mListeners.remove(listener);
    }

    private void addAttachListener() {
        if (component != null)
            component.addListener(Event.ATTACH, this::onAttach);
    }

    private void onAttach(Context context) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment instanceof NaviComponent) {
            // Subscribing here makes every visibility change of the parent re-run this fragment's
            // checkVisibility.
            mParentFragmentAttacher = SupportFragmentVisibilityChangeAttacher.attach(((NaviComponent) parentFragment));
            mParentFragmentAttacher.addOnVisibilityChangedListener(this);
        }
        checkVisibility(true);
    }

    private void addDetachListener() {
        if (component != null)
            component.addListener(Event.DETACH, detach -> onDetach());
    }

    private void onDetach() {
        checkVisibility(false);
    }

    private void addStartListener() {
        if (component != null)
            component.addListener(Event.START, start -> onStart());
    }

    private void onStart() {
        onActivityVisibilityChanged(true);
    }

    private void addStopListener() {
        if (component != null)
            component.addListener(Event.STOP, stop -> onStop());
    }

    private void onStop() {
        onActivityVisibilityChanged(false);
    }

    private void onActivityVisibilityChanged(boolean visible) {
        mParentActivityVisible = visible;
        checkVisibility(visible);
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        checkVisibility(visible);
    }

    private void addViewCreatedListener() {
        if (component != null)
            component.addListener(Event.VIEW_CREATED, viewCreated -> onViewCreated(viewCreated.view(), viewCreated.bundle()));
    }

    /**
     * The view listener reports window attach and detach. It is removed on detach and added again
     * for the next created view.
     */
    private void onViewCreated(View view, Bundle bundle) {
        view.addOnAttachStateChangeListener(this);
    }

    /**
     * Forwards to the listener given to setListener first, then rechecks with the shown state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (listener != null) listener.onHiddenChanged(hidden);
        checkVisibility(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (listener != null) listener.setUserVisibleHint(isVisibleToUser);
        checkVisibility(isVisibleToUser);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        checkVisibility(true);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        checkVisibility(false);
    }

    /**
     * The argument only decides whether to recompute, which is skipped when it equals the current
     * state. The new state comes from the parent, isVisible and the user visible hint, not from
     * the argument. For example, with mVisible false, START passes true; if the parent attacher
     * reports false, the result stays false and no listener is called.
     */
    private void checkVisibility(boolean fragmentVisibility) {
        if (fragmentVisibility == mVisible) return;
        // visible only when the parent (fragment or activity) is visible, the fragment is shown and has the user visible hint
        boolean parentVisible = (mParentFragmentAttacher == null ? mParentActivityVisible :
                mParentFragmentAttacher.isFragmentVisible()) &&
                (fragment != null && fragment.isVisible()) &&
                (fragment != null && fragment.getUserVisibleHint());
        if (parentVisible != mVisible) {
            mVisible = parentVisible;
            onVisibilityChanged(mVisible);
        }
    }

    /**
     * Listeners include child attachers, so this call can run on down the fragment tree.
     */
    private void onVisibilityChanged(boolean visible) {
        for (OnFragmentVisibilityChangedListener listener : mListeners) {
            if (listener != null) {
                listener.onFragmentVisibilityChanged(visible);
            }
        }
    }

    public boolean isFragmentVisible() {
        return mVisible;
    }

    public static SupportFragmentVisibilityChangeAttacher attach(NaviComponent component) {
        return attach(SupportFragmentVisibilityChangeAttacher.class, component);
    }
}
