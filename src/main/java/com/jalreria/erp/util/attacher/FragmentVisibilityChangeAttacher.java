/*
 * Tracks whether a framework Fragment is really visible to the user and tells registered
 * OnFragmentVisibilityChangedListener instances when that state flips. Attach, detach, start,
 * stop, the view's window attach and detach, hidden changes and user-visible hints all feed
 * checkVisibility. That method combines the parent's visibility with fragment.isVisible() and the
 * user-visible hint, and stores the result in mVisible. The parent's visibility comes from the
 * parent fragment's attacher when one exists, otherwise from the START/STOP flag. A nested
 * fragment subscribes to its parent's attacher, so a parent's change travels down the chain.
 */
package com.jalreria.erp.util.attacher;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;

import java.util.HashSet;

/**
 * {@link Fragment}的可见性Attacher类，用于处理{@link Fragment#isVisible()}方法
 */
public class FragmentVisibilityChangeAttacher extends FragmentMethodAttacher
        implements View.OnAttachStateChangeListener, OnFragmentVisibilityChangedListener {

    /**
     * Null when the component is not a framework Fragment; init then registers nothing, so
     * mVisible stays false.
     */
    private Fragment fragment;
    private NaviComponent component;
    private FragmentMethodInterface listener;

    /**
     * 可见性变化监听器集合
     */
    private HashSet<OnFragmentVisibilityChangedListener> mListeners
            = new HashSet<OnFragmentVisibilityChangedListener>();

    /**
     * 父级Activity的可见性变化值
     */
    private boolean mParentActivityVisible = false;

    /**
     * Fragment可见性变化值
     */
    private boolean mVisible = false;

    /**
     * 父级FragmentAttacher实体类
     */
    private FragmentVisibilityChangeAttacher mParentFragmentAttacher;

    /**
     * 构造方法，初始化NaviComponent
     *
     * @param component 组件
     */
    protected FragmentVisibilityChangeAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        if (component instanceof Fragment) {
            fragment = (Fragment) component;
        }
        init();
    }

    @Override
    public void setListener(FragmentMethodInterface methodInterface) {
        super.setListener(methodInterface);
        // Keeps its own reference so the overrides below forward to the listener themselves, in
        // place of the superclass, before they check visibility.
        listener = methodInterface;
    }

    /**
     * 初始化监听NavComponent
     */
    private void init() {
        if (fragment == null) {
            return;
        }
        // Its own change notices re-enter checkVisibility with the value just stored in mVisible,
        // where the equality check returns at once.
        addOnVisibilityChangedListener(this);
        addAttachListener();

        addDetachListener();

        addStartListener();

        addStopListener();

        addViewCreatedListener();

        addDestroyListener();
    }

    private void addDestroyListener() {
        if (component != null) {
            component.addListener(Event.DESTROY, o -> {
                // Drops every listener, including this attacher itself and any child fragment
                // attachers that subscribed here.
                mListeners.clear();
            });
        }
    }

    /**
     * 注册可见性变化监听
     *
     * @param listener 监听器
     */
    public void addOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    /**
     * 添加Attach监听器
     */
    private void addAttachListener() {
        if (component == null) {
            return;
        }
        component.addListener(Event.ATTACH, context -> {
            onAttach(context);
        });
    }

    /**
     * 在Fragment被Attach到Activity时会调用此方法，此时更新Visibility
     */
    private void onAttach(Context context) {
        // 如果当前Fragment有父级Fragment，则将监听父级Fragment的可见性结果
        Fragment parentFragment = null;
        // getParentFragment exists only from API 17, so on older devices every fragment falls back
        // to the START/STOP flag.
        if (Build.VERSION.SDK_INT >= 17) {
            parentFragment = fragment.getParentFragment();
        }
        // Only a parent that is a NaviComponent can carry an attacher; its changes then arrive
        // through onFragmentVisibilityChanged, and its isFragmentVisible replaces
        // mParentActivityVisible in checkVisibility.
        if (parentFragment != null && parentFragment instanceof NaviComponent) {
            mParentFragmentAttacher = attach((NaviComponent) parentFragment);
            mParentFragmentAttacher.addOnVisibilityChangedListener(this);
        }
        // With mVisible false, as it is after construction, the true hint forces a full check.
        checkVisibility(true);
    }

    /**
     * 添加Detach监听器
     */
    private void addDetachListener() {
        if (component == null) {
            return;
        }
        component.addListener(Event.DETACH, o -> {
            onDetach();
        });
    }

    /**
     * 在Detach时会调用此方法，此时更新Visibility
     */
    private void onDetach() {
        checkVisibility(false);
    }

    /**
     * 添加Start监听
     */
    private void addStartListener() {
        if (component == null) {
            return;
        }
        component.addListener(Event.START, o -> {
            onStart();
        });
    }

    /**
     * onStart时调用此方法，此时更新Visibility
     */
    private void onStart() {
        onActivityVisibilityChanged(true);
    }

    /**
     * 添加Stop监听
     */
    private void addStopListener() {
        if (component == null) {
            return;
        }
        component.addListener(Event.STOP, o -> {
            onStop();
        });
    }

    /**
     * onStop时调用此方法，此时更新Visibility
     */
    private void onStop() {
        onActivityVisibilityChanged(false);
    }

    /**
     * Activity监听变化
     *
     * @param visible Acitiivty的可见性
     */
    private void onActivityVisibilityChanged(boolean visible) {
        // Recorded even when a parent fragment attacher exists, though checkVisibility then reads
        // that attacher instead.
        mParentActivityVisible = visible;
        checkVisibility(visible);
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        checkVisibility(visible);
    }

    /**
     * 添加ViewCreated监听器
     */
    private void addViewCreatedListener() {
        if (component == null) {
            return;
        }
        component.addListener(Event.VIEW_CREATED, viewCreated -> {
            onViewCreated(viewCreated.view(), viewCreated.bundle());
        });
    }

    /**
     * View初始化时调用此方法，此时注册View的Attach状态监听
     */
    private void onViewCreated(View view, Bundle savedInstanceState) {
        // Lets the view's window attach and detach drive visibility; onViewDetachedFromWindow
        // removes this listener again.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (listener != null) {
            listener.onHiddenChanged(hidden);
        }
        // Passes the inverted hidden flag as the hint; it only decides whether a full check runs,
        // the result comes from fragment.isVisible().
        checkVisibility(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (listener != null) {
            listener.setUserVisibleHint(isVisibleToUser);
        }
        // The hint only gates the recomputation; the value actually used comes from
        // fragment.getUserVisibleHint().
        checkVisibility(isVisibleToUser);
    }

    /**
     * View被Attach到Window时调用此方法，此时更新Visibility
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        checkVisibility(true);
    }

    /**
     * View被Detach到Window时调用此方法，此时更新Visibility
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unregisters before checking, so a later re-attach of the same view reports nothing until
        // onViewCreated registers again.
        v.removeOnAttachStateChangeListener(this);
        checkVisibility(false);
    }

    /**
     * 检查可见性
     */
    private void checkVisibility(boolean checkVisibility) {
        // The argument is a hint, not the result: when it equals the stored state nothing is
        // recomputed, even if isVisible() would now answer differently.
        if (checkVisibility == mVisible) {
            return;
        }
        // A nested fragment follows its parent attacher's last result; a top-level one follows the
        // START/STOP flag.
        boolean parentVisible = mParentFragmentAttacher == null
                ? mParentActivityVisible
                : mParentFragmentAttacher.isFragmentVisible();
        boolean visible;

        visible = fragment != null && fragment.isVisible();

        if (Build.VERSION.SDK_INT >= 15) {
            // assume true if lower SDK
            visible = visible && (fragment != null && fragment.getUserVisibleHint());
        }

        // Example: after START (parentVisible true), with the fragment shown (isVisible true) but
        // the hint false, currentVisible is false, so mVisible stays false and no listener is
        // called.
        boolean currentVisible = parentVisible && visible;
        if (currentVisible != mVisible) {
            mVisible = currentVisible;
            onVisibilityChanged(currentVisible);
        }
    }

    /**
     * 处理可见性变化
     *
     * @param visible 可见性
     */
    protected void onVisibilityChanged(boolean visible) {
        for (OnFragmentVisibilityChangedListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onFragmentVisibilityChanged(visible);
        }
    }

    /**
     * Returns the last value checkVisibility computed, not a fresh check; it is false until the
     * first positive check.
     */
    public boolean isFragmentVisible() {
        return mVisible;
    }

    /**
     * Obtains the attacher of this class for the component through the inherited attach(Class,
     * NaviComponent); onAttach uses it to reach a parent fragment's attacher.
     */
    public static FragmentVisibilityChangeAttacher attach(NaviComponent naviComponent) {
        return attach(FragmentVisibilityChangeAttacher.class, naviComponent);
    }
}
