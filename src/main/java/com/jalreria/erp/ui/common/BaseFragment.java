/*
 * A deprecated base for screens hosted by BaseFragmentActivity. On attach it captures the host
 * activity and the shared singletons. On view creation it registers itself in FragmentUtil as the
 * current fragment, so the activity can route upload results, scans, JSON responses and activity
 * results to it. Navigation, the shared temporary object and closing are forwarded to the host
 * activity or through FragmentLauncher, and calls are dropped when no activity is attached.
 * Progress dialogs are requested through a Handler, while visibility, animation and RxLifecycle
 * calls go to the attacher provider interfaces; the remaining callbacks are empty or constant
 * defaults for subclasses.
 */
package com.jalreria.erp.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.jalreria.erp.custom.adapter.PrintAdapter;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.util.FragmentLauncher;
import com.jalreria.erp.util.attacher.FragmentLifecycleAttacher;
import com.jalreria.erp.util.attacher.FragmentLifecycleProvider;
import com.jalreria.erp.util.attacher.FragmentVisibilityChangeProvider;
import com.jalreria.erp.util.attacher.FragmentationFragmentAttacherProvider;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.CacheXmlUtil;
import com.jalreria.erp.utils.FragmentUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.SoundUtils;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintVO;
import com.jalreria.erp.vo.VipVO;
import com.trello.navi2.component.support.NaviFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * Fragment 基类
 *
 */
@Deprecated
public abstract class BaseFragment extends NaviFragment implements PrintAdapter.IPrintAdapterListener, FragmentVisibilityChangeProvider, FragmentLifecycleProvider, FragmentationFragmentAttacherProvider {
    private static final String TAG = "BaseFragment";
    protected View mView;// Fragment的view
    public BaseFragmentActivity mBaseFragmentActivity;// Activity
    private FragmentUtil mFragmentUtil;
    public PromptUtil mPromptUtil;
    protected Handler mHandler;
    protected DBManager mDBManager;
    protected SoundUtils mSoundUtils;
    protected String mPrintData;
    protected CacheStaticUtil mCacheStaticUtil;
    protected CacheXmlUtil mCacheXmlUtil;
    /**
     * When true, the host activity's top back button calls this fragment's onBackPressed instead
     * of closing the fragment or the activity.
     */
    private boolean mWatchBackAction = false;

    /**
     * Message codes that mHandler acts on itself before handing the message to handleFMessage.
     */
    private static final int ACTION_SHOW_PROGRESS = 1;
    private static final int ACTION_HIDEN_PROGRESS = 2;

    public BaseFragment() {
        getFragmentVisibilityChangeAttacher();
        getFragmentationFragmentAttacher();
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment,
        // so showProgress and hideProgress can be posted from any thread and the dialog work runs
        // on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ACTION_SHOW_PROGRESS:
                        // Requires onAttach to have run, since mPromptUtil and
                        // mBaseFragmentActivity are only set there.
                        BaseFragment.this.mPromptUtil.showProgressDialog(
                                BaseFragment.this.mBaseFragmentActivity, "...");
                        break;
                    case ACTION_HIDEN_PROGRESS:
                        BaseFragment.this.mPromptUtil.closeProgressDialog();
                        break;
                }
                // Every message, including the two progress codes, is passed on to handleFMessage
                // after the built-in handling.
                handleFMessage(msg);
            }
        };
    }

    /**
     * The action id is stored in FragmentUtil as the current action, and
     * BaseFragmentActivity.startNewFragment ignores any request whose tag equals it.
     */
    protected abstract int getAction();

    /**
     * Shown as the title in the host's top bar and used as the log tag when onActivityCreated
     * fails.
     */
    protected abstract String getName();

    /**
     * 刷新数据
     */
    public void continueJsonResponse(String result) {

    }

    /**
     * 子类重写在ACTION_SHOW_PROGRESS和ACTION_HIDEN_PROGRESS之后处理，无需考虑线程问题
     * @param msg
     */
    protected void handleFMessage(Message msg){
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseFragmentActivity; any other activity makes it
        // throw ClassCastException.
        mBaseFragmentActivity = (BaseFragmentActivity) activity;

        mFragmentUtil = FragmentUtil.getInstall();// 实例

        mCacheStaticUtil = CacheStaticUtil.getInstall();// 实例
        mCacheXmlUtil = CacheXmlUtil.getInstall();// 实例

        mPromptUtil = PromptUtil.getInstance();
        mDBManager = DBManager.getInstall();
        mSoundUtils = SoundUtils.getInstance();

        Log.d(TAG, "onAttach: " + this.getClass().getName());
    }

    protected void hideProgress() {
        mHandler.obtainMessage(ACTION_HIDEN_PROGRESS).sendToTarget();
    }

    protected void showProgress() {
        mHandler.obtainMessage(ACTION_SHOW_PROGRESS).sendToTarget();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here makes this fragment the target of the activity's forwarded callbacks
        // (upload results, scans, JSON responses, activity results) from the moment its view is
        // created, replacing whichever fragment was registered before.
        mFragmentUtil.setCurrentFragmentAction(getAction());
        mFragmentUtil.setCurrentFragment(this);

        if (mBaseFragmentActivity != null) {
            mBaseFragmentActivity.setInfoValue(getName());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Exceptions from the superclass are logged under getName() and swallowed rather than
        // propagated to the host.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            LogUtil.logE(getName(), e);
        }
    }

    /**
     * 开始新的Fragment
     *
     * @param tag
     */
    protected void startNewFragment(int tag) {
        // Goes through FragmentLauncher rather than straight to the activity;
        // startNewFragmentReally is the direct path to the host's fragment transaction.
        FragmentLauncher.startNewFragment(this, tag);
    }

    public void startNewFragmentReally(int tag) {
        // Without an attached activity the request is silently dropped.
        if (mBaseFragmentActivity != null) {
            mBaseFragmentActivity.startNewFragment(tag);
        }
    }

    /**
     * 开始新的Fragment（含数据）
     *
     * @param tag
     * @param bundle
     */
    protected void startNewFragment(int tag, Bundle bundle) {
        FragmentLauncher.startNewFragment(this, tag, bundle);
    }

    public void startNewFragmentReally(int tag, Bundle bundle) {
        if (mBaseFragmentActivity != null) {
            mBaseFragmentActivity.startNewFragment(tag, bundle);
        }
    }

    /**
     * 设置临时对象
     *
     * @param fragmentObj
     */
    protected void setFragmentObj(Object fragmentObj) {
        // The activity holds a single slot, so the object is visible to whichever fragment reads
        // it next and is overwritten by the next set.
        if (mBaseFragmentActivity != null) {
            mBaseFragmentActivity.setFragmentObj(fragmentObj);
        }
    }

    /**
     * 获取临时对象
     *
     * @return
     */
    protected Object getFragmentObj() {
        if (mBaseFragmentActivity != null) {
            return mBaseFragmentActivity.getFragmentObj();
        }

        // Returns null when detached, the same result as when nothing was stored.
        return null;
    }

    /**
     * 关闭Fragment
     */
    public void closeFragment() {
        if (mBaseFragmentActivity != null) {
            // The keyboard is hidden first, using the view that currently has focus, and then the
            // host's back stack is popped.
            mBaseFragmentActivity.hideSoftInputWindow(mBaseFragmentActivity
                    .getCurrentFocus());
            mBaseFragmentActivity.closeCurrentFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded after the superclass call so the visibility provider's delegate sees each
        // change.
        setUserVisibleHintByDelegate(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenChangedByDelegate(hidden);
    }

    @Override
    public void onFragmentVisibilityChanged(boolean actived) {

    }

    @Override
    public android.view.animation.Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The superclass animation is not consulted; whatever the delegate returns is used.
        return onCreateAnimationByDelegate(transit, enter, nextAnim);
    }

    /**
     * These four lifecycle methods return the FragmentLifecycleProvider interface defaults, so Rx
     * subscriptions bound here follow that provider's lifecycle stream.
     */
    @Override
    public LifecycleTransformer bindToLifecycle() {
        return FragmentLifecycleProvider.super.bindToLifecycle();
    }

    @Override
    public LifecycleTransformer bindUntilEvent(FragmentEvent event) {
        return FragmentLifecycleProvider.super.bindUntilEvent(event);
    }

    @Override
    public FragmentLifecycleAttacher getFragmentLifecycleProvider() {
        return FragmentLifecycleProvider.super.getFragmentLifecycleProvider();
    }

    @Override
    public Observable lifecycle() {
        return FragmentLifecycleProvider.super.lifecycle();
    }

    public void onUploadFinishError(String tag,int actionId){

    }


    /**
     * 上传完成
     * @param tag
     */
    public void onUploadFinish(String tag) {
        Log.d(TAG, "onUploadFinish: enter this line+"+this.getClass().getName());
    }

    public void onUploadFinish(String tag, int actionId) {

    }

    public void onUploadFinishError(){

    }

    /**
     * 扫码
     * @param barcode
     */
    public void onScan(String barcode){
        // Gives audible confirmation for every scan; subclasses that override without calling
        // super lose the sound.
        SoundUtils.getInstance().success();
    }

    /**
     * 关闭到第一个
     */
    protected void closeFragmentToFirstActivityFragment(){
        // Delegates to the host, which queues one pop for each entry its back stack holds.
        if (mBaseFragmentActivity != null) {
            mBaseFragmentActivity.closeFragmentToFrstActivityFragment();
        }
    }

    /**
     * 是否关注返回事件
     *
     * @return
     */
    public boolean isWatchBackAction() {
        return mWatchBackAction;
    }

    /**
     * 设置是否关注返回事件
     * @param watchBackAction
     */
    public void setWatchBackAction(boolean watchBackAction) {
        this.mWatchBackAction = watchBackAction;
    }

    /**
     * 后退事件处理
     */
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Base defaults: isJsonError and prePayCard answer true, and the other hooks below do nothing
     * unless a subclass overrides them.
     */
    public boolean isJsonError(){
        return true;
    }

    public void activityOrderFragment(){
    }

    public boolean prePayCard() {
        return  true;
    };

    public void onUpdateAfterPayCard(VipVO vipVO,VipVO nightMsgCard) {
    }

    public void onUpdateAfterHandBill(){

    }

    /**
     * Print adapter callbacks are accepted and ignored by default.
     */
    @Override
    public void onPrintCheck(PrintVO printVO) {

    };

    @Override
    public void onPrintReboot(PrintServerVO printServerVO) {

    }

    @Override
    public void onPrintShutdown(PrintServerVO printServerVO) {

    }

    @Override
    public void onPrintDelete(PrintServerVO printServerVO) {

    }

    @Override
    public void onPrintBind(PrintServerVO printServerVO) {

    }
}
