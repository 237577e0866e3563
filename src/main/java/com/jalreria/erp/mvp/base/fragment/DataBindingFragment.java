/*
 * Base fragment that inflates a data-binding layout, sets up an optional toolbar with id toolbar,
 * and forwards progress and dialog requests to the host activity when it implements IView.
 * Construction calls the attacher getters, check() and initPresenter(). onCreate registers with
 * EventBus and runs initData; onCreateView inflates, binds, configures the toolbar and calls
 * initView; onActivityCreated installs that toolbar as the support action bar. setUserVisibleHint,
 * onHiddenChanged and onCreateAnimation forward to their ByDelegate methods, and
 * onFragmentVisibilityChanged turns active notifications into a one-time initViewByLazy plus
 * refreshData calls. Subclasses customise behaviour through the provide* and should* hooks.
 */
package com.jalreria.erp.mvp.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.mvp.base.IView;
import com.jalreria.erp.mvp.base.util.MPermissionUtils;
import com.jalreria.erp.mvp.base.util.ToastUtil;
import com.jalreria.erp.util.attacher.FragmentLifecycleProvider;
import com.jalreria.erp.util.attacher.FragmentVisibilityChangeProvider;
import com.jalreria.erp.util.attacher.FragmentationFragmentAttacherProvider;
import com.trello.navi2.component.support.NaviFragment;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class DataBindingFragment<B extends ViewDataBinding> extends NaviFragment
        implements IBaseView, FragmentVisibilityChangeProvider, FragmentLifecycleProvider, FragmentationFragmentAttacherProvider {

    /**
     * Holds the runtime subclass name, so log lines identify the concrete fragment.
     */
    private final String TAG = getClass().getSimpleName();

    public B mViewBinding;

    /**
     * Null when the layout has no view with id toolbar; onActivityCreated then skips all action
     * bar set-up.
     */
    protected Toolbar toolbar;

    static {
        // Runs once when the class loads and lets AppCompat load vector drawables from resources
        // for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Runs inside the subclass constructor before subclass field initializers, so createPresenter
     * must not rely on subclass instance fields, arguments or context.
     */
    public DataBindingFragment() {
        getFragmentVisibilityChangeAttacher();
        getFragmentationFragmentAttacher();
        check();
        initPresenter();
    }

    /**
     * True only when this fragment is visible and, if the host is an IView, the host is active
     * too. Example: visible fragment in an inactive IView host → false; a host that is not an
     * IView → visibility alone decides.
     */
    @Override
    public boolean isActive() {
        boolean result = isFragmentVisible();
        IView activity = getActivityBaseView();
        if (activity != null && result) {
            result = result && activity.isActive();
        }

        return result;
    }

    /**
     * Null both when the fragment is detached (getActivity is null) and when the host does not
     * implement IView.
     */
    protected IView getActivityBaseView() {
        IView baseView = null;

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof IView) {
            baseView = (IView) fragmentActivity;
        }

        return baseView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setUserVisibleHintByDelegate(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenChangedByDelegate(hidden);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return onCreateAnimationByDelegate(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The container supplies layout params only; attachToRoot is false because the fragment
        // manager attaches the returned root itself.
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The layout's own bindings (an included toolbar's empty title) run now, before the toolbar set-up writes the title.
        mViewBinding.executePendingBindings();
        toolbar = (Toolbar) mViewBinding.getRoot().findViewById(R.id.toolbar);
        // Called even when toolbar is null; with the default -1 providers no Toolbar method runs,
        // but a positive background colour or a non-negative icon requires a toolbar in the
        // layout.
        initToolBar(toolbar);

        initView();
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (toolbar == null) {
            return;
        }

        // Enables options-menu callbacks for this fragment; the host must be an AppCompatActivity
        // or the cast below throws.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // Clears the action bar's own title; the visible title is written into tvTitle by
        // setToolbarTitle.
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(shouldSetDisplayHomeAsUpEnabled());
        // With auto-refresh off, data is loaded once here; this sits after the early returns, so a
        // fragment without a toolbar or action bar skips this refresh.
        if (!shouldAutoRefresh()) {
            refreshData();
        }
    }

    private void initToolBar(Toolbar toolbar) {
        // A resource id must be positive; the default -1 leaves the layout's background unchanged.
        int toolbarBackgroundColor = provideToolbarBackgroundColorId();
        if (toolbarBackgroundColor > 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), toolbarBackgroundColor));
        }

        // Positive sets that icon, 0 removes the icon, and any negative value (default -1) keeps
        // the one from the layout.
        int closeIcon = provideToolbarNavigationIcon();
        if (closeIcon > 0) {
            toolbar.setNavigationIcon(closeIcon);
        } else if (closeIcon == 0) {
            toolbar.setNavigationIcon(null);
        }

        setToolbarTitle(toolbar);
    }

    /**
     * Only a TextView with id tvTitle inside the toolbar is touched; a null or empty title keeps
     * the layout's text, and a non-positive colour id keeps its colour.
     */
    private void setToolbarTitle(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }

        View view = toolbar.findViewById(R.id.tvTitle);
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            CharSequence title = provideToolbarTitle();
            if (!TextUtils.isEmpty(title)) {
                ((TextView) view).setText(title);
            }

            int titleColor = provideToolbarTitleColorResId();
            if (titleColor > 0) {
                ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), titleColor));
            }
        }
    }

    /**
     * Must be a data-binding layout, so that DataBindingUtil.inflate can produce a binding of type
     * B.
     */
    public abstract int getLayoutId();

    protected void initPresenter() {
    }


    /**
     * Runs at the end of onCreateView, when mViewBinding and toolbar are already set.
     */
    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // useEventBus must return the same value here and in onDestroy so that every register has
        // a matching unregister.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        // Runs before onCreateView, so no views or binding exist yet.
        initData();
    }

    protected void initData() {

    }

    /**
     * Called from onActivityCreated when shouldAutoRefresh is false, otherwise from
     * onFragmentVisibilityChanged.
     */
    protected void refreshData() {
        Log.d(TAG, "refreshData: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        System.gc();
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.show(message);
    }

    @Override
    public void showNetError() {
        showToast("网络请求失败，请检查网络状况！");
    }

    @Override
    public void showMsgDialog(String message) {
        // Requires a host activity that implements IView, since getActivityBaseView returns null
        // otherwise.
        getActivityBaseView().showMsgDialog(message);
    }

    @Override
    public void hideSoftInput() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for this window and leaves it hidden when it is not showing.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public synchronized void showProgress(String msg) {

        // Show calls are ignored while the fragment or its activity is inactive; dismiss still
        // reaches the activity after becoming inactive.
        if (!isActive()) {
            return;
        }

        // Lets a subclass silence progress indicators while keeping all other behaviour.
        if (!shouldShowProgress()) {
            return;
        }

        IView view = getActivityBaseView();
        if (getActivityBaseView() != null) {
            view.showProgress(msg);
        }
    }

    @Override
    public synchronized void dismissProgress() {
        // Unlike the show methods, there is no isActive check, so a dismiss still reaches an
        // inactive host.
        if (getActivityBaseView() == null) {
            return;
        }

        IView view = getActivityBaseView();
        if (getActivityBaseView() != null) {
            Log.d(TAG, "dismissProgress: ");
            view.dismissProgress();
        }
    }

    @Override
    public synchronized void showProgress() {
        if (!isActive()) {
            return;
        }

        if (!shouldShowProgress()) {
            return;
        }

        IView view = getActivityBaseView();
        if (getActivityBaseView() != null) {
            Log.d(TAG, "showProgress: ");
            view.showProgress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissionUtils receives the results before the superclass handles them.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void startActivity(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        // A null options bundle starts the activity without custom transition options.
        ActivityCompat.startActivity(context, intent, null);
    }

    public static void startActivity(Context context, Class<? extends Activity> activity, Serializable value) {
        // Each single-value overload stores its extra under "KEY_SINGLE_BUNDLE", so the started
        // activity reads it with that key.
        Intent intent = new Intent(context, activity).putExtra("KEY_SINGLE_BUNDLE", value);
        ActivityCompat.startActivity(context, intent, null);
    }

    public static void startActivity(Context context, Class<? extends Activity> activity, Parcelable value) {
        Intent intent = new Intent(context, activity).putExtra("KEY_SINGLE_BUNDLE", value);
        ActivityCompat.startActivity(context, intent, null);
    }

    public static void startActivity(Context context, Class<? extends Activity> activity, ArrayList<? extends Parcelable> value) {
        Intent intent = new Intent(context, activity).putParcelableArrayListExtra("KEY_SINGLE_BUNDLE", value);
        ActivityCompat.startActivity(context, intent, null);
    }

    protected boolean shouldShowProgress() {
        return true;
    }

    /**
     * True refreshes on every visibility gain; false refreshes once in onActivityCreated instead.
     */
    protected boolean shouldAutoRefresh() {
        return true;
    }

    protected boolean shouldSetDisplayHomeAsUpEnabled() {
        return true;
    }

    protected boolean useEventBus() {
        return false;
    }

    /**
     * -1 keeps the layout's icon, 0 removes it, and a positive resource id replaces it.
     */
    protected int provideToolbarNavigationIcon() {
        return -1;
    }

    protected int provideToolbarBackgroundColorId() {
        return -1;
    }

    protected int provideToolbarTitleColorResId() {
        return -1;
    }

    protected CharSequence provideToolbarTitle() {
        return null;
    }

    protected void initViewByLazy() {
        Log.d(TAG, "initViewByLazy: ");
    }

    /**
     * Set once and never reset, so initViewByLazy runs at most once per instance, even if the view
     * is recreated.
     */
    private boolean hasLazyInit = false;

    @Override
    public void onFragmentVisibilityChanged(boolean isActive) {
        Log.d(TAG, "onFragmentVisibilityChanged: isActive=" + isActive);
        // Needs both the notified state and isActive(), which also checks the host; a visible
        // fragment in an inactive host waits for a later notification.
        if (!hasLazyInit && isActive && isActive()) {
            initViewByLazy();
            hasLazyInit = true;
        }

        // Unlike the lazy init, this runs on every notification that finds the fragment active, so
        // each return to view reloads data.
        if (isActive && shouldAutoRefresh() && isActive()) {
            refreshData();
        }
    }
}
