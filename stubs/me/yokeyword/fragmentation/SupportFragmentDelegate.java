// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's calls:
// the work of an ISupportFragment: visibility callbacks (lazy init, visible, invisible), results
// for startForResult, back handling, soft input and the fragment transactions.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedState;
    private Bundle newBundle;
    private boolean visible;
    private boolean lazyInitDone;
    private boolean resumed;
    private int resultCode;
    private Bundle resultData;
    private boolean hasResult;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(fragment.getFragmentManager(), support);
    }

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    /**
     * No custom animation: the transaction's own (none) is used.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Fragmentation returns the enter and exit animations of the fragment's FragmentAnimator
        // here.
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        View view = fragment.getView();
        if (view != null && view.getBackground() == null && activity instanceof ISupportActivity) {
            SupportActivityDelegate delegate = ((ISupportActivity) activity).getSupportDelegate();
            if (delegate != null && delegate.getDefaultFragmentBackground() != 0) {
                view.setBackgroundResource(delegate.getDefaultFragmentBackground());
            }
        }
        if (view != null) {
            // Called at once, since nothing animates in this stub; Fragmentation calls it when the
            // enter animation ends.
            support.onEnterAnimationEnd(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        resumed = true;
        if (newBundle != null) {
            Bundle b = newBundle;
            newBundle = null;
            support.onNewBundle(b);
        }
        updateVisible();
    }

    public void onPause() {
        resumed = false;
        updateVisible();
    }

    public void onDestroyView() {
        lazyInitDone = false;
        visible = false;
    }

    /**
     * A fragment started for a result hands it to the fragment that started it.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        Bundle args = fragment.getArguments();
        if (args == null || !args.containsKey(Transactions.ARG_REQUEST_CODE)) return;
        FragmentManager fm = fragment.getFragmentManager();
        Fragment from = fm == null ? null : fm.findFragmentByTag(args.getString(Transactions.ARG_FROM_TAG));
        if (from instanceof ISupportFragment) {
            ((ISupportFragment) from).onFragmentResult(args.getInt(Transactions.ARG_REQUEST_CODE),
                    hasResult ? resultCode : Activity.RESULT_CANCELED, resultData);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible();
    }

    private void updateVisible() {
        boolean now = resumed && fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint()
                && (fragment.getParentFragment() == null || !fragment.getParentFragment().isHidden());
        if (now == visible) return;
        visible = now;
        if (now) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
    }

    @Deprecated
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    /**
     * Hides the keyboard when the fragment leaves the screen.
     */
    public void onSupportInvisible() {
        hideSoftInput();
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        if (activity instanceof ISupportActivity) {
            FragmentAnimator animator = ((ISupportActivity) activity).getFragmentAnimator();
            if (animator != null) return animator;
        }
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.hasResult = true;
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    /**
     * Delivered to onNewBundle when the fragment next resumes.
     */
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void hideSoftInput() {
        View view = fragment.getView();
        Context context = view != null ? view.getContext() : activity;
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(final View view) {
        if (view == null) return;
        view.requestFocus();
        handler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    private FragmentManager fm() {
        return fragment.getFragmentManager();
    }

    private FragmentManager childFm() {
        return fragment.getChildFragmentManager();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * allowAnimation is ignored in this stub, unlike Fragmentation, where it allows the root's
     * enter animation.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        Transactions.loadRoot(childFm(), containerId, toFragment, addToBackStack);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(childFm(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(childFm(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        Transactions.start(fm(), support, toFragment, -1, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Transactions.start(fm(), support, toFragment, requestCode, ISupportFragment.STANDARD);
    }

    public void startWithPop(ISupportFragment toFragment) {
        int container = Transactions.containerOf(support);
        FragmentManager fm = fm();
        Transactions.pop(fm);
        Transactions.loadRoot(fm, container, toFragment, true);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = fm();
        Transactions.popTo(fm, targetFragmentClass, includeTargetFragment, null);
        Transactions.start(fm, null, toFragment, -1, ISupportFragment.STANDARD);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Transactions.replace(fm(), support, toFragment, addToBackStack);
    }

    public void pop() {
        Transactions.pop(fm());
    }

    public void popChild() {
        Transactions.pop(childFm());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        Transactions.popTo(fm(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is ignored in this stub; Fragmentation plays it as the pop animation.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        Transactions.popTo(childFm(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is ignored in this stub; Fragmentation plays it as the pop animation.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
