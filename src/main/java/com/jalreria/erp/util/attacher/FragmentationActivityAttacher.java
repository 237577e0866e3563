/*
 * Gives a NaviComponent the Fragmentation library's activity behaviour without subclassing: it
 * builds a SupportActivityDelegate for the component and forwards the ISupportActivity methods and
 * fragment-stack operations to it. Create, post-create, destroy and back-pressed events arrive as
 * Navi listeners registered in init and go to the matching delegate calls. The delegate exists
 * only when the component itself implements ISupportActivity, and every forwarding method relies
 * on it. getTopFragment and findFragment skip the delegate and read an AppCompatActivity's support
 * FragmentManager directly.
 */
package com.jalreria.erp.util.attacher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class FragmentationActivityAttacher extends NaviComponentAttacher implements ISupportActivity {
    private static final String TAG = "ActivityAttacher";
    /**
     * Created once in init and bound to the component, not to this attacher; it stays null when
     * the component is not an ISupportActivity.
     */
    private SupportActivityDelegate mDelegate;
    /**
     * Kept to register lifecycle listeners and to reach the support FragmentManager in
     * getTopFragment and findFragment.
     */
    private NaviComponent component;

    /**
     * Private, so code outside this class obtains instances through attach.
     */
    private FragmentationActivityAttacher(NaviComponent naviComponent) {
        super(naviComponent);
        this.component = naviComponent;
        // Listeners are registered during construction, so only events after this point reach the
        // delegate.
        init();
    }

    public static FragmentationActivityAttacher attach(NaviComponent naviComponent) {
        return attach(FragmentationActivityAttacher.class, naviComponent);
    }

    private void init() {
        if (this.component == null) {
            return;
        }
        if (component instanceof ISupportActivity) {
            this.mDelegate = new SupportActivityDelegate((ISupportActivity) component);
        } else {
            // No delegate to drive, so no lifecycle listeners are registered.
            return;
        }
        // Method references pass on the Bundle carried by CREATE and POST_CREATE; the values of
        // the other two events are not used.
        this.component.addListener(Event.CREATE, this::onCreate);
        // POST_CREATE follows CREATE, so the delegate sees onCreate before onPostCreate.
        this.component.addListener(Event.POST_CREATE, this::onPostCreate);
        this.component.addListener(Event.DESTROY, o -> {
            onDestroy();
        });
        // Back presses reach the delegate through this listener;
        // FragmentationActivityAttacherProvider does not forward onBackPressed itself.
        this.component.addListener(Event.BACK_PRESSED, o -> {
            onBackPressed();
        });
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        // Null for a component that is not an ISupportActivity;
        // FragmentationActivityAttacherProvider returns this value as its own delegate.
        return mDelegate;
    }

    /**
     * 获取额外的Fragment事务配置
     *
     * @return ExtraTransaction
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Receives the saved-state Bundle from the CREATE event, which is null on a fresh start.
        mDelegate.onCreate(savedInstanceState);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        mDelegate.onPostCreate(savedInstanceState);
    }

    protected void onDestroy() {
        mDelegate.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mDelegate.dispatchTouchEvent(ev);
    }

    /**
     * 不可复写该方法,请使用 {@link #onBackPressedSupport} 代替
     */
    @Override
    final public void onBackPressed() {
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    /**
     * 获取Fragment内的全局动画
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    /**
     * 设置Fragment内的全局动画
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * 构建Fragment转场动画
     *
     * @return FragmentAnimator对象
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    /****************************************  以下为可选方法(Optional methods) ******************************************************/

    /**
     * 加载根Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // Like every stack operation below, needs the delegate created in init, that is, a
        // component implementing ISupportActivity.
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack,
                                 boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    /**
     * 加载多个同级根Fragment
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide其他同栈所有Fragment
     *
     * 建议使用更明确的{@link #showHideFragment(ISupportFragment, ISupportFragment)}
     *
     * @param showFragment 需要show的Fragment
     */
    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    /**
     * show一个Fragment,hide一个Fragment
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    /**
     * @param launchMode Similar to Activity's LaunchMode.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        // launchMode goes to the delegate unchanged; its values are defined by the Fragmentation
        // library.
        mDelegate.start(toFragment, launchMode);
    }

    /**
     * 启动目标Fragment,并在目标Fragment堆栈中回调 {@link ISupportFragment#onFragmentResult(int, int, Bundle)} 方法
     *
     * @param requestCode 请求码,用于在SupportFragment的 onFragmentResult(int requestCode, int resultCode, Bundle data) 内判断结果来源
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * 启动目标Fragment, 并关闭自身
     */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    /**
     * 启动目标Fragment, 同时关闭自身到targetFragmentClass之间的所有Fragment
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    /**
     * 替换Fragment
     */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        mDelegate.replaceFragment(toFragment, addToBackStack);
    }

    /**
     * 出栈
     */
    public void pop() {
        mDelegate.pop();
    }

    /**
     * 出栈到目标Fragment
     *
     * @param targetFragmentClass     目标Fragment
     * @param includeTargetFragment   是否包含该Fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     *出栈到目标Fragment
     * @param targetFragmentClass            目标Fragment
     * @param includeTargetFragment          是否包含该Fragment
     * @param afterPopTransactionRunnable    出栈后执行
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     *同上
     * @param popAnim                        出栈动画
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * 设置默认的Fragment背景
     */
    public void setDefaultFragmentBackground(int backgroundRes) {
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    /**************************************************************************************************/

    /**
     * 获取栈顶Fragment
     */
    public ISupportFragment getTopFragment() {
        // Only an AppCompatActivity has the support FragmentManager that SupportHelper searches;
        // any other component yields null.
        if (component instanceof AppCompatActivity) {
            return SupportHelper.getTopFragment(((AppCompatActivity)component).getSupportFragmentManager());
        }
        return null;
    }

    /**
     * 获取栈内的fragment对象
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Null for a component that is not an AppCompatActivity; otherwise whatever
        // SupportHelper.findFragment returns for fragmentClass.
        if (component instanceof AppCompatActivity) {
            return SupportHelper.findFragment(((AppCompatActivity)component).getSupportFragmentManager(), fragmentClass);
        }
        return null;
    }
}
