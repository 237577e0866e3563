/*
 * Lets a component gain the full ISupportFragment surface just by implementing this interface.
 * Each default method looks up the component's FragmentationFragmentAttacher through
 * NaviComponentAttacherProvider.getAttacher and forwards the call to it. Because the interface
 * extends both ISupportFragment and FragmentMethodAttacherProvider, an attacher built around the
 * implementing object passes both instanceof checks in its constructor and init. It therefore
 * registers itself as the listener and creates the delegate. Lifecycle callbacks such as onAttach
 * or onResume are absent here, because the attacher receives those from Navi events.
 */
package com.jalreria.erp.util.attacher;

import android.os.Bundle;
import android.view.View;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface FragmentationFragmentAttacherProvider extends FragmentMethodAttacherProvider, NaviComponentAttacherProvider, ISupportFragment {
    default FragmentationFragmentAttacher getFragmentationFragmentAttacher() {
        // Every default method goes through this lookup, keyed by the attacher class and this
        // component.
        return NaviComponentAttacherProvider.getAttacher(FragmentationFragmentAttacher.class, this);
    }

    @Override
    default SupportFragmentDelegate getSupportDelegate() {
        // Reads the attacher's package-private field directly; it returns the same object as the
        // attacher's getSupportDelegate.
        return getFragmentationFragmentAttacher().mDelegate;
    }

    @Override
    default FragmentAnimator onCreateFragmentAnimator() {
        // Satisfies ISupportFragment for the implementer; the attacher returns whatever the
        // delegate creates.
        return getFragmentationFragmentAttacher().onCreateFragmentAnimator();
    }

    @Override
    default ExtraTransaction extraTransaction() {
        return getFragmentationFragmentAttacher().extraTransaction();
    }

    @Deprecated
    @Override
    default void enqueueAction(Runnable runnable) {
        // Kept only to satisfy ISupportFragment, which still declares it as deprecated.
        getFragmentationFragmentAttacher().enqueueAction(runnable);
    }

    @Override
    default void post(Runnable runnable) {
        getFragmentationFragmentAttacher().post(runnable);
    }

    @Override
    default void onEnterAnimationEnd(Bundle savedInstanceState) {
        getFragmentationFragmentAttacher().onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    default void onLazyInitView(Bundle savedInstanceState) {
        getFragmentationFragmentAttacher().onLazyInitView(savedInstanceState);
    }

    @Override
    default void onSupportVisible() {
        getFragmentationFragmentAttacher().onSupportVisible();
    }

    @Override
    default void onSupportInvisible() {
        getFragmentationFragmentAttacher().onSupportInvisible();
    }

    @Override
    default boolean isSupportVisible() {
        // Reports the visibility tracked by the delegate, which depends on the hide and visibility
        // callbacks reaching the attacher.
        return getFragmentationFragmentAttacher().isSupportVisible();
    }

    @Override
    default FragmentAnimator getFragmentAnimator() {
        return getFragmentationFragmentAttacher().getFragmentAnimator();
    }

    @Override
    default void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        getFragmentationFragmentAttacher().setFragmentAnimator(fragmentAnimator);
    }

    @Override
    default boolean onBackPressedSupport() {
        // The boolean comes from the delegate unchanged, so a caller handling back presses sees
        // exactly the delegate's decision.
        return getFragmentationFragmentAttacher().onBackPressedSupport();
    }

    @Override
    default void setFragmentResult(int resultCode, Bundle bundle) {
        getFragmentationFragmentAttacher().setFragmentResult(resultCode, bundle);
    }

    @Override
    default void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Receives results sent by fragments started through startForResult with the same
        // requestCode.
        getFragmentationFragmentAttacher().onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    default void onNewBundle(Bundle args) {
        getFragmentationFragmentAttacher().onNewBundle(args);
    }

    @Override
    default void putNewBundle(Bundle newBundle) {
        getFragmentationFragmentAttacher().putNewBundle(newBundle);
    }


    /**
     * 隐藏软键盘
     */
    default void hideSoftInput() {
        // Interface methods are public, so this exposes the attacher's protected hideSoftInput.
        // The call compiles because both types share a package.
        getFragmentationFragmentAttacher().hideSoftInput();
    }

    /**
     * 显示软键盘
     */
    default void showSoftInput(final View view) {
        // Also widens a protected attacher method to public, with the same package reasoning as
        // hideSoftInput.
        getFragmentationFragmentAttacher().showSoftInput(view);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     */
    default void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getFragmentationFragmentAttacher().loadRootFragment(containerId, toFragment);
    }

    default void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        getFragmentationFragmentAttacher().loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    default void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        // showPosition selects which element of toFragments is shown first, as in the attacher.
        getFragmentationFragmentAttacher().loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide一个Fragment
     */
    default void showHideFragment(ISupportFragment showFragment) {
        getFragmentationFragmentAttacher().showHideFragment(showFragment);
    }

    default void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        getFragmentationFragmentAttacher().showHideFragment(showFragment, hideFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment Fragment
     */
    default void start(ISupportFragment toFragment) {
        getFragmentationFragmentAttacher().start(toFragment);
    }

    /**
     * 以指定的启动模式启动目标Fragment
     *
     * @param toFragment Fragment
     */
    default void start(ISupportFragment toFragment, int launchMode) {
        // launchMode is passed unchanged to the delegate's start.
        getFragmentationFragmentAttacher().start(toFragment, launchMode);
    }

    /**
     * 以forResult的方式启动Fragment
     *
     * @param toFragment  Fragment
     * @param requestCode 请求码
     */
    default void startForResult(ISupportFragment toFragment, int requestCode) {
        // The later result comes back through onFragmentResult with this requestCode.
        getFragmentationFragmentAttacher().startForResult(toFragment, requestCode);
    }

    /**
     * 启动目标Fragment,并关闭当前Fragment
     *
     * @param toFragment Fragment
     */
    default void startWithPop(ISupportFragment toFragment) {
        getFragmentationFragmentAttacher().startWithPop(toFragment);
    }

    /**
     * 启动目标Fragment,并出栈到指定的Fragment
     *
     * @param toFragment        Fragment
     * @param targetFragmentTag 要出栈到的目标Fragment
     * @param includeTargetFragment 是否包含该Fragment
     */
    default void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentTag, boolean includeTargetFragment) {
        getFragmentationFragmentAttacher().startWithPopTo(toFragment, targetFragmentTag, includeTargetFragment);
    }

    /**
     * replace当前fragment
     *
     * @param toFragment Fragment
     * @param addToBack  是否添加到回退栈
     */
    default void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        getFragmentationFragmentAttacher().replaceFragment(toFragment, addToBack);
    }

    /**
     * 出栈
     */
    default void pop() {
        getFragmentationFragmentAttacher().pop();
    }

    /**
     * 子栈出栈
     */
    default void popChild() {
        getFragmentationFragmentAttacher().popChild();
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentTag tag
     * @param includeTargetFragment    是否包含该Fragment
     */
    default void popTo(Class<?> targetFragmentTag, boolean includeTargetFragment) {
        // includeTargetFragment chooses whether the fragment of the given class is popped as well.
        getFragmentationFragmentAttacher().popTo(targetFragmentTag, includeTargetFragment);
    }

    /**
     * @param targetFragmentTag     tag
     * @param includeTargetFragment    是否包含该Fragment
     * @param afterPopTransactionRunnable 在出栈后, 处理该事务
     */
    default void popTo(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        getFragmentationFragmentAttacher().popTo(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable);
    }

    default void popTo(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        getFragmentationFragmentAttacher().popTo(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    default void popToChild(Class<?> targetFragmentTag, boolean includeTargetFragment) {
        // Child variants act on the component's nested stack rather than the one that holds it.
        getFragmentationFragmentAttacher().popToChild(targetFragmentTag, includeTargetFragment);
    }

    default void popToChild(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        getFragmentationFragmentAttacher().popToChild(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable);
    }

    default void popToChild(Class<?> targetFragmentTag, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        getFragmentationFragmentAttacher().popToChild(targetFragmentTag, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * 获取至于栈顶的Fragment
     *
     * @return ISupportFragment
     */
    default ISupportFragment getTopFragment() {
        // Null when the attacher's component is not a support Fragment, and the same holds for the
        // queries below.
        return getFragmentationFragmentAttacher().getTopFragment();
    }

    default ISupportFragment getTopChildFragment() {
        return getFragmentationFragmentAttacher().getTopChildFragment();
    }

    default ISupportFragment getPreFragment() {
        return getFragmentationFragmentAttacher().getPreFragment();
    }

    default <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return getFragmentationFragmentAttacher().findFragment(fragmentClass);
    }

    default <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Searches the component's child fragment manager rather than the one that holds it.
        return getFragmentationFragmentAttacher().findChildFragment(fragmentClass);
    }
}
