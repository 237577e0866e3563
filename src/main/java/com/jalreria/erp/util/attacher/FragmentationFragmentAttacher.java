/*
 * Connects a Navi lifecycle component to the Fragmentation library's SupportFragmentDelegate, so a
 * fragment gets that library's navigation, animation, visibility and result handling without
 * extending its base class. The constructor registers this attacher as the component's
 * fragment-method and visibility listener when the component supports them. It then builds the
 * delegate around the component itself when the component is an ISupportFragment, and subscribes
 * to Navi lifecycle events, each of which is forwarded to the delegate. Nearly every other method
 * forwards to mDelegate unchanged. The stack queries near the end instead go through SupportHelper
 * with the component's own fragment managers.
 */
package com.jalreria.erp.util.attacher;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Every call that reaches mDelegate needs the component to be an ISupportFragment, because init
 * creates the delegate only in that case.
 */
public class FragmentationFragmentAttacher extends NaviComponentAttacher implements ISupportFragment, FragmentMethodInterface {
    private final static String TAG = "FragmentAttacher";
    private NaviComponent component;
    /**
     * Package-private so FragmentationFragmentAttacherProvider can read it directly; it stays null
     * when the component is not an ISupportFragment.
     */
    SupportFragmentDelegate mDelegate;

    private FragmentationFragmentAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        // The component is handed this attacher as its FragmentMethodInterface listener. Fragment
        // callbacks that have no Navi event can then reach the methods below.
        if (component instanceof FragmentMethodAttacherProvider)
            ((FragmentMethodAttacherProvider) component).setFragmentMethodListener(this);
        init();
    }

    private void init() {
        if (component instanceof FragmentVisibilityChangeProvider)
            ((FragmentVisibilityChangeProvider) component).setFragmentVisibleMethodListener(this);
        // The delegate wraps the component, not this attacher, so its transactions, animations and
        // visibility tracking act on the real fragment.
        if (component instanceof ISupportFragment)
            mDelegate = new SupportFragmentDelegate((ISupportFragment) component);
        // The ATTACH payload is cast to Activity because the delegate's onAttach takes an
        // Activity; any other Context type would fail the cast.
        component.addListener(Event.ATTACH, context -> onAttach((Activity) context));
        // These subscriptions are how the delegate learns the lifecycle. Each Navi event maps to
        // the matching delegate call, and the RESUME, PAUSE, DESTROY_VIEW and DESTROY payloads are
        // ignored.
        component.addListener(Event.CREATE, bundle -> onCreate(bundle));
        component.addListener(Event.ACTIVITY_CREATED, bundle -> onActivityCreated(bundle));
        component.addListener(Event.SAVE_INSTANCE_STATE, bundle -> onSaveInstanceState(bundle));
        component.addListener(Event.RESUME, bundle -> onResume());
        component.addListener(Event.PAUSE, bundle -> onPause());
        component.addListener(Event.DESTROY_VIEW, bundle -> onDestroyView());
        component.addListener(Event.DESTROY, bundle -> onDestroy());
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    public void onAttach(Activity activity) {
        mDelegate.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        mDelegate.onCreate(savedInstanceState);
    }

    /**
     * No Navi event is wired to this in init. It runs only when the component calls it, for
     * example through the listener registered in the constructor.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mDelegate.onActivityCreated(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        mDelegate.onSaveInstanceState(outState);
    }

    public void onResume() {
        mDelegate.onResume();
    }

    public void onPause() {
        mDelegate.onPause();
    }

    public void onDestroyView() {
        mDelegate.onDestroyView();
    }

    public void onDestroy() {
        mDelegate.onDestroy();
    }

    /**
     * Like onCreateAnimation and setUserVisibleHint, this is not subscribed in init. The component
     * must forward the platform callback here for the delegate's visibility state to follow hide
     * and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Deprecated
    @Override
    public void enqueueAction(Runnable runnable) {
        mDelegate.enqueueAction(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        mDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        mDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    /**
     * Final, so a subclass cannot report a visibility different from the delegate's own tracking.
     */
    @Override
    public final boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle args) {
        mDelegate.onNewBundle(args);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        mDelegate.putNewBundle(newBundle);
    }


    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        mDelegate.hideSoftInput();
    }

    /**
     * 显示软键盘
     */
    protected void showSoftInput(final View view) {
        mDelegate.showSoftInput(view);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    /**
     * showPosition indexes into toFragments and picks which of the loaded roots is shown first.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide一个Fragment
     */
    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment Fragment
     */
    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    /**
     * 以指定的启动模式启动目标Fragment
     *
     * @param toFragment Fragment
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    /**
     * 以forResult的方式启动Fragment
     *
     * @param toFragment  Fragment
     * @param requestCode 请求码
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * 启动目标Fragment,并关闭当前Fragment
     *
     * @param toFragment Fragment
     */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    /**
     * 启动目标Fragment,并出栈到指定的Fragment
     *
     * @param toFragment        Fragment
     * @param targetFragmentTag 要出栈到的目标Fragment
     * @param includeTargetFragment 是否包含该Fragment
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentTag, boolean includeTargetFragment) {
        mDelegate.startWithPopTo(toFragment, targetFragmentTag, includeTargetFragment);
    }

    /**
     * replace当前fragment
     *
     * @param toFragment Fragment
     * @param addToBack  是否添加到回退栈
     */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        mDelegate.replaceFragment(toFragment, addToBack);
    }

    /**
     * 出栈
     */
    public void pop() {
        mDelegate.pop();
    }

    /**
     * 子栈出栈
     */
    public void popChild() {
        mDelegate.popChild();
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentTag tag
     * @param includeTargetFragment    是否包含该Fragment
     */
    public void popTo(Class<?> targetFragmentTag, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentTag, includeTargetFragment);
    }

    /**
     * @param targetFragmentTag     tag
     * @param includeTargetFragment    是否包含该Fragment
     * @param afterPopTransactionRunnable 在出栈后, 处理该事务
     */
    public void popTo(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is passed through to the delegate as the animation for the pop.
     */
    public void popTo(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void popToChild(Class<?> targetFragmentTag, boolean includeTargetFragment) {
        mDelegate.popToChild(targetFragmentTag, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popToChild(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * Same as popTo, but the delegate works on the component's child stack.
     */
    public void popToChild(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popToChild(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * 获取至于栈顶的Fragment
     *
     * @return ISupportFragment
     */
    public ISupportFragment getTopFragment() {
        // Uses the manager that holds the component, so the result is the top of the stack this
        // fragment sits in. It is null when the component is not a support Fragment.
        if (component instanceof Fragment) {
            return SupportHelper.getTopFragment(((Fragment) component).getFragmentManager());
        }
        return null;
    }

    public ISupportFragment getTopChildFragment() {
        if (component instanceof Fragment) {
            // The child manager holds fragments nested inside the component, so this returns the
            // top of its own child stack.
            return SupportHelper.getTopFragment(((Fragment) component).getChildFragmentManager());
        }
        return null;
    }

    public ISupportFragment getPreFragment() {
        if (component instanceof Fragment) {
            // Returns the entry below the component in its stack, or null when the component is
            // not a Fragment.
            return SupportHelper.getPreFragment((Fragment) component);
        }
        return null;
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        if (component instanceof Fragment) {
            // Searches the same manager as getTopFragment for an instance of fragmentClass. It
            // returns null when the component is not a Fragment.
            return SupportHelper.findFragment(((Fragment) component).getFragmentManager(), fragmentClass);
        }
        return null;
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        if (component instanceof Fragment) {
            return SupportHelper.findFragment(((Fragment) component).getChildFragmentManager(), fragmentClass);
        }
        return null;
    }
}
