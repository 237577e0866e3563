package com.jalreria.erp.mvp.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.mvp.base.fragment.DataBindingFragment;
import com.jalreria.erp.mvp.base.util.MPermissionUtils;
import com.jalreria.erp.mvp.base.util.ToastUtil;
import com.jalreria.erp.util.attacher.ActivityLifecycleAttacher;
import com.jalreria.erp.util.attacher.FragmentationActivityAttacherProvider;
import com.jalreria.erp.util.attacher.HzProvider;
import com.trello.navi2.component.support.NaviAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * 用数据绑定布局的界面基类（与 DataBindingFragment 对应）：按 getLayoutId 建立 mViewBinding，
 * 设置布局中 R.id.toolbar 的工具栏和状态栏，依次调用 parseIntent、initDataBeforeCreateView、
 * initPresenter、initView、initDataAfterInitView，再加载数据（pullData：shouldRefreshData 为 true 时
 * 每次回到前台都加载，否则只在创建时加载一次）。生命周期经 ActivityLifecycleAttacher 提供给 RxLifecycle。
 */
public abstract class DataBindingActivity<B extends ViewDataBinding> extends NaviAppCompatActivity
        implements IBaseView, FragmentationActivityAttacherProvider, HzProvider {

    private static final int SINGLE_MENU_ID = 0x1001;

    protected final String TAG = getClass().getSimpleName();

    public B mViewBinding;

    protected Toolbar toolbar;

    private ProgressDialog progressDialog;
    private boolean resumed;

    public DataBindingActivity() {
        getFragmentationActivityAttacher();
        getActivityLifecycleAttacher();
        check();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isARouterInjected()) {
            ARouter.getInstance().inject(this);
        }
        parseIntent(getIntent());
        initHzProvider();
        initDataBeforeCreateView();
        initPresenter();

        if (isFullWindow()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // The layout's own bindings (an included toolbar's empty title) run now, before the toolbar set-up writes the title.
        mViewBinding.executePendingBindings();
        initStatusBar();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (shouldInitToolbar()) {
            initToolBar(toolbar);
        }

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initDataAfterInitView();
        if (!shouldRefreshData()) {
            pullData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (shouldRefreshData()) {
            pullData();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initStatusBar() {
        if (translucentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        if (useStatusBarColorDefault()) {
            return;
        }
        int color = provideStatusBarColor();
        int alpha = provideStatusBarAlpha();
        // alpha darkens the colour: 0 keeps it, 255 makes it black
        int dark = Color.argb(255, Color.red(color) * (255 - alpha) / 255,
                Color.green(color) * (255 - alpha) / 255, Color.blue(color) * (255 - alpha) / 255);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(dark);
    }

    /**
     * Sets the toolbar up again from the view now shown, for screens that swap their content in
     * (e.g. an inflated ViewStub) after onCreate.
     */
    protected void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void initToolBar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        int backgroundColor = provideToolbarBackgroundColorId();
        if (backgroundColor > 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(shouldSetDisplayHomeAsUpEnabled());
        }
        // Colour and icon ids: positive applies the resource, -1 keeps the layout's, 0 removes the icon.
        int closeIcon = provideToolbarNavigationIcon();
        if (closeIcon > 0) {
            toolbar.setNavigationIcon(closeIcon);
        } else if (closeIcon == 0) {
            toolbar.setNavigationIcon(null);
        }
        View view = toolbar.findViewById(R.id.tvTitle);
        if (view instanceof TextView) {
            CharSequence title = provideToolbarTitle();
            if (!TextUtils.isEmpty(title)) {
                ((TextView) view).setText(title);
            }
            int titleColor = provideToolbarTitleColorResId();
            if (titleColor > 0) {
                ((TextView) view).setTextColor(ContextCompat.getColor(this, titleColor));
            }
        }
    }

    protected abstract int getLayoutId();

    /**
     * Builds the views; subclasses that override it call super first.
     */
    protected void initView() {
    }

    protected void initPresenter() {
    }

    /**
     * Rebuilds the views from the data now held, for screens whose content depends on data that
     * arrives after initView; subclasses that override it call super first.
     */
    public void updateView() {
    }

    public static void startActivity(Context context, Class<? extends Activity> activity, Serializable value) {
        // One value under KEY_SINGLE_BUNDLE, as DataBindingFragment sends it.
        DataBindingFragment.startActivity(context, activity, value);
    }

    public static void startActivity(Context context, Class<? extends Activity> activity, Parcelable value) {
        DataBindingFragment.startActivity(context, activity, value);
    }

    protected void parseIntent(Intent intent) {
    }

    protected void initDataBeforeCreateView() {
    }

    protected void initDataAfterInitView() {
    }

    /**
     * 加载界面数据
     */
    protected void pullData() {
    }

    protected boolean shouldRefreshData() {
        return false;
    }

    protected boolean isARouterInjected() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean shouldShowProgress() {
        return true;
    }

    protected boolean translucentStatusBar() {
        return false;
    }

    protected boolean useStatusBarColorDefault() {
        return provideStatusBarColor() == -1;
    }

    /**
     * 状态栏颜色（颜色值）；-1 为主题默认
     */
    protected int provideStatusBarColor() {
        return -1;
    }

    protected int provideStatusBarAlpha() {
        return 0;
    }

    protected boolean shouldSetDisplayHomeAsUpEnabled() {
        return true;
    }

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

    // ---------------------------------------------------------------- 菜单

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createLocalMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void createLocalMenu(Menu menu) {
    }

    /**
     * 工具栏右侧的一个文字菜单，点击时调 onSingleMenuItemClick
     */
    protected void createSingleMenu(Menu menu, CharSequence title) {
        MenuItem item = menu.add(Menu.NONE, SINGLE_MENU_ID, Menu.NONE, title);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setSingleMenuItem(item);
    }

    /**
     * The same menu with an icon (a drawable id) beside or instead of the title
     */
    protected void createSingleMenu(Menu menu, CharSequence title, int iconRes) {
        MenuItem item = menu.add(Menu.NONE, SINGLE_MENU_ID, Menu.NONE, title).setIcon(iconRes);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setSingleMenuItem(item);
    }

    /**
     * The single menu item just added, for subclasses to style (e.g. a coloured title)
     */
    protected void setSingleMenuItem(MenuItem item) {
    }

    protected void onSingleMenuItemClick(MenuItem item) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == SINGLE_MENU_ID) {
            onSingleMenuItemClick(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * text in the given colour value, e.g. for a toolbar title
     */
    protected CharSequence createText(String text, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    protected int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * The window's content frame that holds the layout of this screen
     */
    protected FrameLayout findContentView() {
        View view = findViewById(android.R.id.content);
        return view instanceof FrameLayout ? (FrameLayout) view : null;
    }

    /**
     * Counts count periods of periodMillis on the main thread until the screen is destroyed:
     * onStart runs when counting starts, onTick after each period with the periods still left
     * (0 after the last).
     */
    protected Disposable runCountDownTask(int periodMillis, int count, Consumer<Disposable> onStart, Consumer<Long> onTick) {
        return Observable.interval(periodMillis, TimeUnit.MILLISECONDS)
                .take(count)
                .map(index -> count - 1 - index)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(onStart)
                .subscribe(onTick, Throwable::printStackTrace);
    }

    // ---------------------------------------------------------------- IView

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isActive() {
        return resumed && !isFinishing();
    }

    @Override
    public void showToast(String message) {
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
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void showProgress(String msg) {
        if (shouldShowProgress()) {
            forceShowProgress(msg);
        }
    }

    @Override
    public void showProgress() {
        if (shouldShowProgress()) {
            forceShowProgress();
        }
    }

    @Override
    public void dismissProgress() {
        forceDismissProgress();
    }

    /**
     * 不看 shouldShowProgress 地显示进度框
     */
    public void forceShowProgress() {
        forceShowProgress("加载中...");
    }

    public void forceShowProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void forceDismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // ---------------------------------------------------------------- RxLifecycle

    private ActivityLifecycleAttacher getActivityLifecycleAttacher() {
        return ActivityLifecycleAttacher.attach(this);
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return getActivityLifecycleAttacher().lifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return getActivityLifecycleAttacher().bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return getActivityLifecycleAttacher().bindToLifecycle();
    }

    // ---------------------------------------------------------------- 跳转

    /**
     * 打开 ARouter 路径对应的界面
     */
    public void startActivity(String path) {
        ARouter.getInstance().build(path).navigation(this);
    }

    /**
     * 从 context 打开 target 界面
     */
    public void startActivity(Context context, Class<? extends android.app.Activity> target) {
        DataBindingFragment.startActivity(context, target);
    }

    /**
     * 是否设置布局中的工具栏（为 false 时不作为 ActionBar）
     */
    protected boolean shouldInitToolbar() {
        return true;
    }

    /**
     * 是否全屏（隐藏状态栏）
     */
    protected boolean isFullWindow() {
        return false;
    }

    /**
     * 经 EventBus 收到的事件（useEventBus 为 true 时）
     */
    @Subscribe
    public void onReceiveData(Object data) {
    }
}
