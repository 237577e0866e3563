/*
 * Base activity for the MVP screens. onCreate runs through PermissionAspect advice, which resumes
 * the real setup in onCreateBody through OnCreateClosure. onCreateBody sets the layout, binds
 * ButterKnife and creates the presenter. It then calls beforeInit, the status bar setup, initView,
 * initData and initListener, in that order. onDestroy unbinds the views and presenter and clears
 * the stored references. Clicks pass through a 500 ms repeat filter before reaching onClickView.
 * Location updates that put the device outside the stored store range send the user to the
 * business login screen.
 */
package com.jalreria.erp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.util.MyToastUtils;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.db.RangSetVO;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * App Activity 基类 ，所有Activity都应继承此类
 */
public abstract class BaseActivity<P extends IBasePresenter> extends RxAppCompatActivity implements View.OnClickListener, IBaseView, AMapLocationListener {
    private static final String TAG = "BaseActivity";
    protected P presenter;
    private View view;
    private Context context;
    private Activity activity;

    private Unbinder mUnbinder;
    /**
     * View tag key under which isFirstDoubleClick keeps each view's last click time.
     */
    private static final int TAG_TIME = R.id.tag_time;

    /**
     * Built once per class; describes the onCreate execution and goes into each join point the
     * advice receives.
     */
    private static final JoinPoint.StaticPart ON_CREATE_JOIN_POINT;

    static {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        ON_CREATE_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.base.BaseActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 53);
    }

    /**
     * onCreate 经由 PermissionAspect 的 advice 执行，实际逻辑在 onCreateBody 中
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CREATE_JOIN_POINT, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order activity, bundle, join point must match the indexes OnCreateClosure.run
            // reads.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.adviceOnActivityCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    void onCreateBody(Bundle savedInstanceState, JoinPoint joinPoint) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());

        if (useButterKnife()) {
            // Binding happens after setContentView, so the annotated views exist in the displayed
            // layout.
            mUnbinder = ButterKnife.bind(this);
        }

        // A layout id of 0 leaves view, context and activity null, so getView, getContext and
        // getActivity return null and isActive is false. Otherwise the layout is inflated a second
        // time, and that copy, not the displayed content, is what getView returns and the
        // presenter is bound to.
        if (getLayoutId() != 0) {
            this.view = LayoutInflater.from(this).inflate(getLayoutId(), null);
            this.context = this;
            this.activity = this;
        }

        // A presenter set before onCreate is kept; initPresenter may return null, and binding is
        // then skipped.
        if (this.presenter == null)
            this.presenter = initPresenter();
        if (this.presenter != null)
            this.presenter.bindView(this.view);

        AppContext.setLocationChangedListener(this);
        beforeInit();
        initSystemBarTint();
        initView();
        initData();
        initListener();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected abstract void beforeInit();

    @Override
    protected void onDestroy() {
        // Unbinder.EMPTY is skipped because it stands for a binding with no views.
        if (useButterKnife() && mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        if (this.presenter != null)
            this.presenter.unbindView();

        Log.d(TAG, "BaseActivity.onDestroy()");
        this.view = null;
        this.activity = null;
        this.context = null;
        // The presenter is unbound before the reference is cleared, so it can release the view
        // first.
        this.presenter = null;
        super.onDestroy();
    }

    /**
     * 初始化数据，一些逻辑处理可在此实现
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 获取布局ID
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();


    /**
     * 初始化Presenter
     *
     * @return 当前页面的presenter
     */
    protected abstract P initPresenter();

    /**
     * 处理点击事件
     */
    protected abstract void onClickView(View v);

    @Override
    public void onClick(View v) {
        // A second click on the same view within 500 ms of the previous one is dropped.
        if (!isFirstDoubleClick(v)) {
            onClickView(v);
        }
    }

    public View getView() {
        if (getLayoutId() != 0) {
            return this.view;
        } else {
            return null;
        }
    }

    @Override
    public Context getContext() {
        if (getLayoutId() != 0) {
            return this.context;
        } else {
            return null;
        }
    }

    @Override
    public Activity getActivity() {
        if (getLayoutId() != 0) {
            return this.activity;
        } else {
            return null;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (useDefaultAnim()) {
            // The transition override is applied after the start or finish call, which Android
            // needs for it to take effect.
            overridePendingTransition(R.anim.anim_alpha_out, R.anim.anim_alpha_in);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (useDefaultAnim()) {
            overridePendingTransition(R.anim.anim_alpha_out, R.anim.anim_alpha_in);
        }
    }

    /**
     * 默认使用ButterKnife
     *
     * @return 默认true
     */
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * 是否使用默认动画
     *
     * @return 默认true
     */
    protected boolean useDefaultAnim() {
        return true;
    }

    /**
     * false by default, so initSystemBarTint changes nothing unless a subclass returns true.
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    @Override
    public void showToast(String msg) {
        MyToastUtils.showToast(msg);
    }

    @Override
    public void showMsgDialog(String msg) {
        PromptUtil.getInstance().showPrompts(this, msg);
    }

    @Override
    public boolean isActive() {
        return getView() != null;
    }

    protected void hideSoftInput(View v) {
        // Uses the application context and only hides when the input method is active; the
        // no-argument version uses the window's decor view token instead.
        InputMethodManager imm = (InputMethodManager) AppContext.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void initSystemBarTint() {
        if (translucentStatusBar()) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Lays the content out beneath the status bar. The status bar is then made
                // opaque-capable and given a transparent colour, so the layout shows through it.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(option);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Returns true when the view was clicked less than 500 ms ago. The time is recorded even for a
     * dropped click, so taps at 0, 400 and 800 ms drop the second and third. A tap at 1300 ms
     * passes.
     */
    public static boolean isFirstDoubleClick(View v) {
        long currentTime = System.currentTimeMillis();
        Object tag = v.getTag(TAG_TIME);
        long lastClickTime;
        if (tag != null) {
            // The tag holds a boxed Long written by this method; the first click finds no tag and
            // passes.
            lastClickTime = (long) tag;
            if (currentTime - lastClickTime < 500) {
                v.setTag(TAG_TIME, currentTime);
                return true;
            }
        }
        v.setTag(TAG_TIME, currentTime);
        return false;
    }

    @Override
    public void onLocationChanged(AMapLocation location){
        if (location != null){
            Double geoLat = location.getLatitude();
            Double geoLng = location.getLongitude();
            // A latitude or longitude of exactly 0 is treated as no fix and ignored.
            if (geoLat == 0 || geoLng ==0)
                return;
            RangSetVO vo = SpCacheUtils.getRangSet();
            // Longitude comes before latitude for both the device and the centre; centre and range
            // are stored as strings and parsed here.
            double Distance = OtherUtil.Distance(geoLng, geoLat, OtherUtil.parseDouble(vo.getCenterLng()), OtherUtil.parseDouble(vo.getCenterLat()));
            // If the device is farther from the configured store centre than the stored range, the
            // screen closes and the user is sent to the business login screen.
            if ((Distance) > OtherUtil.parseDouble(vo.getRange())){
                showToast("你已经超出门店设置的使用范围,应用自动退出");
                startActivity(new Intent(this, LoginBusinessActivity.class));
                finish();
            }
        }
    }

}
