/*
 * Gives an activity the whole ISupportActivity surface, plus the Fragmentation stack operations,
 * as default methods that forward to its FragmentationActivityAttacher. Each method fetches the
 * attacher again through getAttacher instead of storing it, so the implementing activity needs no
 * fields. Because the interface extends ISupportActivity, any implementer passes the instanceof
 * check in FragmentationActivityAttacher.init, so the delegate exists whenever the attacher is
 * built for this component. Back presses are not forwarded here; the attacher receives them
 * through its BACK_PRESSED listener.
 */
package com.jalreria.erp.util.attacher;

import android.view.MotionEvent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface FragmentationActivityAttacherProvider extends NaviComponentAttacherProvider, ISupportActivity {

    /**
     * Every default method below calls this, so each forwarded operation does one attacher lookup.
     */
    default FragmentationActivityAttacher getFragmentationActivityAttacher() {
        return NaviComponentAttacherProvider.getAttacher(FragmentationActivityAttacher.class, this);
    }

    @Override
    default SupportActivityDelegate getSupportDelegate() {
        // Hands Fragmentation the same SupportActivityDelegate that handles the create, destroy
        // and back events in the attacher.
        return getFragmentationActivityAttacher().getSupportDelegate();
    }

    @Override
    default ExtraTransaction extraTransaction() {
        return getFragmentationActivityAttacher().extraTransaction();
    }

    @Override
    default FragmentAnimator getFragmentAnimator() {
        return getFragmentationActivityAttacher().getFragmentAnimator();
    }

    @Override
    default void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        getFragmentationActivityAttacher().setFragmentAnimator(fragmentAnimator);
    }

    @Override
    default FragmentAnimator onCreateFragmentAnimator() {
        return getFragmentationActivityAttacher().onCreateFragmentAnimator();
    }

    @Override
    default void post(Runnable runnable) {
        getFragmentationActivityAttacher().post(runnable);
    }

    @Override
    default void onBackPressedSupport() {
        // Goes to the delegate's onBackPressedSupport, the method meant to be customised, since
        // the attacher's onBackPressed is final.
        getFragmentationActivityAttacher().onBackPressedSupport();
    }

    @Override
    default boolean dispatchTouchEvent(MotionEvent ev) {
        // For an Activity implementer, Activity's own dispatchTouchEvent takes precedence over
        // this default under Java's rule that class methods beat interface defaults, so the
        // activity has to call this method explicitly for the delegate to see touches.
        return getFragmentationActivityAttacher().dispatchTouchEvent(ev);
    }

    default void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getFragmentationActivityAttacher().loadRootFragment(containerId, toFragment);
    }

    default void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack,
                                  boolean allowAnimation) {
        getFragmentationActivityAttacher().loadRootFragment(containerId, toFragment,
                addToBackStack, allowAnimation);
    }

    /**
     * 加载多个同级根Fragment
     */
    default void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        getFragmentationActivityAttacher().loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide其他同栈所有Fragment
     *
     * 建议使用更明确的{@link #showHideFragment(ISupportFragment, ISupportFragment)}
     *
     * @param showFragment 需要show的Fragment
     */
    default void showHideFragment(ISupportFragment showFragment) {
        getFragmentationActivityAttacher().showHideFragment(showFragment);
    }

    /**
     * show一个Fragment,hide一个Fragment
     */
    default void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        getFragmentationActivityAttacher().showHideFragment(showFragment, hideFragment);
    }

    default void start(ISupportFragment toFragment) {
        getFragmentationActivityAttacher().start(toFragment);
    }

    /**
     * @param launchMode Similar to Activity's LaunchMode.
     */
    default void start(ISupportFragment toFragment, int launchMode) {
        getFragmentationActivityAttacher().start(toFragment, launchMode);
    }

    /**
     * 启动目标Fragment,并在目标Fragment堆栈中回调 onFragmentResult 方法
     *
     * @param requestCode 请求码,用于在SupportFragment的 onFragmentResult(int requestCode, int resultCode, Bundle data) 内判断结果来源
     */
    default void startForResult(ISupportFragment toFragment, int requestCode) {
        getFragmentationActivityAttacher().startForResult(toFragment, requestCode);
    }

    /**
     * 启动目标Fragment, 并关闭自身
     */
    default void startWithPop(ISupportFragment toFragment) {
        getFragmentationActivityAttacher().startWithPop(toFragment);
    }

    /**
     * 启动目标Fragment, 同时关闭自身到targetFragmentClass之间的所有Fragment
     */
    default void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getFragmentationActivityAttacher().startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    /**
     * 替换Fragment
     */
    default void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        getFragmentationActivityAttacher().replaceFragment(toFragment, addToBackStack);
    }

    /**
     * 出栈
     */
    default void pop() {
        getFragmentationActivityAttacher().pop();
    }

    /**
     * 出栈到目标Fragment
     *
     * @param targetFragmentClass     目标Fragment
     * @param includeTargetFragment   是否包含该Fragment
     */
    default void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getFragmentationActivityAttacher().popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     *出栈到目标Fragment
     * @param targetFragmentClass            目标Fragment
     * @param includeTargetFragment          是否包含该Fragment
     * @param afterPopTransactionRunnable    出栈后执行
     */
    default void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        getFragmentationActivityAttacher().popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     *同上
     * @param popAnim                        出栈动画
     */
    default void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        getFragmentationActivityAttacher().popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * 设置默认的Fragment背景
     */
    default void setDefaultFragmentBackground(int backgroundRes) {
        getFragmentationActivityAttacher().setDefaultFragmentBackground(backgroundRes);
    }

    /**************************************************************************************************/

    /**
     * 获取栈顶Fragment
     */
    default ISupportFragment getTopFragment() {
        // Null unless the implementing component is an AppCompatActivity, per the attacher's
        // check.
        return getFragmentationActivityAttacher().getTopFragment();
    }

    /**
     * 获取栈内的fragment对象
     */
    default <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // The same AppCompatActivity condition as getTopFragment applies here.
        return getFragmentationActivityAttacher().findFragment(fragmentClass);
    }
}
