/*
 * A deprecated host activity that shows one fragment at a time in R.id.layoutFragment, under a
 * shared top bar with a title, a back button and two extra buttons. Fragments are pushed with
 * startNewFragment, which replaces the content and records a back-stack entry, and they are popped
 * by closeCurrentFragment or the top back button. Callbacks the activity receives (upload results,
 * scans, JSON responses, activity results) are forwarded to the fragment FragmentUtil records as
 * current, which BaseFragment sets in onCreateView. A Bluetooth service feeds received bytes into
 * onScan, so scanner input reaches the current fragment the same way.
 */
package com.jalreria.erp.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.mvp.base.util.Logger;
import com.jalreria.erp.service.BluetoothChatService;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.FragmentUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;

/**
 * Title:fragment 使用的 BaseActivity 基类
 */
@Deprecated
public abstract class BaseFragmentActivity extends BaseActivity {

    protected View mViewTop;// 顶部
    protected View mLayoutTopBack;// 顶部返回按钮
    protected View mBtnTopBack;// 顶部返回按钮
    protected TextView mBtnTopOther;// 顶部其他按钮
    protected TextView mBtnTopOther2;//第二个按钮
    protected TextView mTvTitle;

    protected FragmentManager mFragmentManager;// Fragment管理器
    /**
     * Replaced on every startNewFragment call, so it holds only the latest transaction.
     */
    protected FragmentTransaction mFragmentTransaction; // Fragment事务管理器
    protected FragmentUtil mFragmentUtil;
    /**
     * Built in initViews with mHandlerBlue, which is a field initializer and is therefore already
     * set by the time onCreate runs.
     */
    protected BluetoothChatService mChatService = null; // 蓝牙连接


    /**
     * The hardware back key is ignored unless a subclass sets this to true; the top back button
     * does not depend on it.
     */
    protected boolean backPress = false; // 是否执行物理返回事件
    private static final String TAG = "BaseFragmentActivity";
    /**
     * A single hand-off slot shared by all fragments of this activity through
     * BaseFragment.setFragmentObj and getFragmentObj.
     */
    private Object fragmentObj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout cannot be set or initViews throws, for example on a missing view, the
        // activity is closed instead of crashing.
        try {
            setContentView(R.layout.activity_base);
            initViews();
        } catch (Exception e) {
            closeActivity();
        }
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        mViewTop = findViewById(R.id.layoutTop);// 顶部布局
        mLayoutTopBack = findViewById(R.id.layoutTopBack);// 顶部返回布局
        mBtnTopBack = findViewById(R.id.btnTopBack);// 顶部返回按钮
        // Back button decision: a fragment that watches back actions always gets onBackPressed.
        // Otherwise the activity closes when the back stack is empty, and the top fragment is
        // popped when the stack has entries.
        mLayoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow(mBtnTopBack);
                Logger.showLog("onBackPressed", "enter this line1");
                Log.d(TAG, "onClick: getCurrentFragment="+mFragmentUtil.getCurrentFragment().getClass().getName());

                // A fragment that is detached, hidden or not visible triggers closeActivity, and
                // the checks below still run afterwards.
                if(checkCuurentFragmentInvilid(mFragmentUtil.getCurrentFragment())){
                    closeActivity();
                }

                if (BaseFragmentActivity.this.isFirstFragment()) {
                    if(mFragmentUtil.getCurrentFragment().isWatchBackAction()){
                        Logger.showLog("onBackPressed", "enter this line2");
                        mFragmentUtil.getCurrentFragment().onBackPressed();
                    }else{
                        Logger.showLog("onBackPressed", "enter this line3");
                        closeActivity();
                    }
                } else {
                    if(mFragmentUtil.getCurrentFragment().isWatchBackAction()){
                        Logger.showLog("onBackPressed", "enter this line4");
                        mFragmentUtil.getCurrentFragment().onBackPressed();
                    }else{
                        Logger.showLog("onBackPressed", "enter this line5");
                        closeCurrentFragment();
                    }
                }
            }
        });
        mBtnTopOther = (TextView) findViewById(R.id.btnTopOther);// 顶部其他按钮
        mBtnTopOther2 = (TextView) findViewById(R.id.btnTopOther2);// 顶部第二个按钮
        mTvTitle = (TextView) findViewById(R.id.tvTitle);//标题

        mFragmentManager = getSupportFragmentManager();
        mFragmentUtil = FragmentUtil.getInstall();
        // Every push or pop changes the back stack, so subclasses overriding onBackFragment hear
        // about both directions.
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                onBackFragment();
            }
        });

        mChatService = new BluetoothChatService(BaseFragmentActivity.this,
                mHandlerBlue);// 初始化蓝牙实例


    }

    private boolean checkCuurentFragmentInvilid(Fragment currentFragment) {
        return currentFragment.isDetached() || currentFragment.isHidden() || !currentFragment.isVisible();
    }

    /**
     * 隐藏输入法键盘
     *
     * @param viewID
     */
    public void hideSoftInputWindow(View viewID) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing input service makes this a no-op.
        if (viewID == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(viewID.getWindowToken(), 0); // 隐藏键盘
    }

    /**
     * 显示顶部布局
     *
     * @param isShowTop
     */
    public void showViewTop(boolean isShowTop) {
        // Uses GONE rather than INVISIBLE, so the hidden bar gives up its space in the layout.
        mViewTop.setVisibility(isShowTop ? View.VISIBLE : View.GONE);
    }

    /**
     * 开始新的Activity
     *
     * @param setClass
     */
    public void startActivity(Class setClass) {
        Intent intent = new Intent(BaseFragmentActivity.this, setClass);
        this.startActivity(intent);
    }

    /**
     * 关闭当前Fragment
     */
    public void closeCurrentFragment() {
        // While an animation is playing the pop is skipped, not queued, so the caller has to
        // request it again.
        if (CacheStaticUtil.isAnimationPlaying()) {
            return;
        }

        try {
            // popBackStack queues a pop of the latest entry instead of removing it immediately;
            // any exception is logged.
            mFragmentManager.popBackStack();
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 关闭当前Fragment到Activity所在的Fragment
     */
    public void closeFragmentToFrstActivityFragment(){
        try {
            // The count is read once before the loop. With 3 entries, closeCurrentFragment is
            // called three times, so three pops are requested and the content shown before any
            // push returns. Each call still passes closeCurrentFragment's animation check.
            int count = mFragmentManager.getBackStackEntryCount();
            for(int i=0;i<count;i++){
                closeCurrentFragment();
            }
        }catch(Exception e){

        }
    }

    /**
     * 开始新的Fragment
     *
     * @param tag
     */
    public void startNewFragment(int tag) {
        startNewFragment(tag, null);
    }

    /**
     * 设置Fragment动画
     */
    protected void setAnimation(){

    }

    /**
     * 开始新的Fragment（含数据）
     *
     * @param tag
     * @param bundle
     */
    public synchronized void startNewFragment(int tag, Bundle bundle) {
        try {
            // Asking for the screen that is already current does nothing, so repeated requests for
            // it add no duplicate back-stack entries.
            if (tag == mFragmentUtil.getCurrentFragmentAction()) {
                return;
            }// 重复动作

            if (CacheStaticUtil.isAnimationPlaying()) {
                return;
            }
            if (isFinishing()) {
                return;
            }

            mFragmentTransaction = mFragmentManager.beginTransaction();// 开启一个事务
            setAnimation();//设置动画

            // Tags are the decimal string of the action id; for example, tag 12 is stored as "12".
            // A fragment the manager still holds under that tag is reused before FragmentUtil
            // creates a new one.
            Fragment fragment = mFragmentManager.findFragmentByTag(String.valueOf(tag));// 根据Tag找Fragment
            if (fragment == null) {
                fragment = mFragmentUtil.getFragmentByTag(tag);// 创建Fragment
            }
            // A null bundle keeps whatever arguments the fragment already had.
            if (bundle != null) {
                fragment.setArguments(bundle);
            }// 创建参数

            // replace swaps out the fragment in layoutFragment, and addToBackStack(null) records
            // the change so a later pop restores the previous one. commitAllowingStateLoss lets
            // the commit go through even after state has been saved, though such a change is then
            // not part of the saved state.
            mFragmentTransaction.replace(R.id.layoutFragment, fragment, String.valueOf(tag));
            mFragmentTransaction.addToBackStack(null);// 加入返回栈
            mFragmentTransaction.commitAllowingStateLoss();// 提交处理结果
        } catch (Exception e) {
            // Any failure is logged, and the navigation is abandoned.
            LogUtil.printGlobalLog("error = " + e.toString());
        }
    }

    /**
     * 页面返回改变
     */
    protected void onBackFragment() {
    }

    /**
     * 是否第一个Fragment
     *
     * @return
     */
    public boolean isFirstFragment() {
        // Zero entries means nothing has been pushed with startNewFragment, so the activity's
        // initial content is showing.
        return mFragmentManager.getBackStackEntryCount() == 0;
    }


    /**
     * 设置信息栏值
     *
     * @param strName
     */
    public void setInfoValue(String strName) {
        mTvTitle.setText(strName);
    }

    public Object getFragmentObj() {
        return fragmentObj;
    }

    public void setFragmentObj(Object fragmentObj) {
        this.fragmentObj = fragmentObj;
    }

    public TextView getTopOtherButton() {
        return mBtnTopOther;
    }
    public TextView getTopOtherButton2(){return mBtnTopOther2;}

    public void setTopOtherButtonValue(String value) {
        if (mBtnTopOther != null) {
            // Setting text also reveals the button, so callers need not make it visible first.
            if (mBtnTopOther.getVisibility() != View.VISIBLE) {
                mBtnTopOther.setVisibility(View.VISIBLE);
            }
            mBtnTopOther.setText(value);
        }
    }

    public void setTopOtherButton2Value(String value) {
        if (mBtnTopOther2 != null) {
            if (mBtnTopOther2.getVisibility() != View.VISIBLE) {
                mBtnTopOther2.setVisibility(View.VISIBLE);
            }
            mBtnTopOther2.setText(value);
        }
    }

    public TextView getTopTitleTextView() {
        return mTvTitle;
    }

    /**
     * 上传结束服务器返回
     * @param json
     */
    @Override
    public void onUploadFinish(String json) {
        // These upload callbacks skip delivery when no current fragment is recorded.
        if (mFragmentUtil.getCurrentFragment() != null) {
            mFragmentUtil.getCurrentFragment().onUploadFinish(json);
        }
    }

    @Override
    public void onUploadFinish(String json, int actionId) {
        if (mFragmentUtil.getCurrentFragment() != null) {
            mFragmentUtil.getCurrentFragment().onUploadFinish(json, actionId);
        }
    }

    @Override
    public void onUploadFinishError() {
        if (mFragmentUtil.getCurrentFragment() != null) {
            mFragmentUtil.getCurrentFragment().onUploadFinishError();
        }
    }

    @Override
    public void onUploadFinishError(String json, int actionId) {
        if (mFragmentUtil.getCurrentFragment() != null) {
            mFragmentUtil.getCurrentFragment().onUploadFinishError(json,actionId);
        }
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        // When backPress is false the key press is consumed without closing anything.
        if (backPress) {
            super.onBackPressed();
        }
    }

    @Override
    public void onScan(String barcode) {
        if (mFragmentUtil.getCurrentFragment() != null) {
            mFragmentUtil.getCurrentFragment().onScan(barcode);
        }
    }

    /**
     * Defaults to true until a caller changes it with setIsHandleError.
     */
    boolean isHandleError = true;//是否在请求失败后交给Activity而不是Fragment处理

    /**
     * 设置是否在请求失败后交给Activity而不是Fragment处理
     *
     * @param isHandleError
     */
    public void setIsHandleError(boolean isHandleError) {
        this.isHandleError = isHandleError;
    }

    @Override
    public boolean isHandleError() {
        return this.isHandleError;
    }

    @Override
    public void continueJsonResponse(String json) {
        // Requires a current fragment to be recorded in FragmentUtil.
        mFragmentUtil.getCurrentFragment().continueJsonResponse(json);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the activity's own handling, so the current fragment also receives the
        // result.
        if (mFragmentUtil.getCurrentFragment() != null) {
            mFragmentUtil.getCurrentFragment().onActivityResult(requestCode,resultCode,data);
        }
    }

    // The Handler that gets information back from the BluetoothChatService
    private final Handler mHandlerBlue = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages come from mChatService; only reads and connection failures produce visible
            // effects.
            switch (msg.what) {
                case BluetoothChatService.MESSAGE_STATE_CHANGE:
                    break;
                case 3:
                    byte[] writeBuf = (byte[]) msg.obj;
                    String writeMessage = new String(writeBuf);
                    break;
                case BluetoothChatService.MESSAGE_READ:
                    byte[] readBuf = (byte[]) msg.obj;
                    // Only the first arg1 bytes are valid and are decoded with the platform
                    // default charset. OtherUtil.replaceBlank processes the text before onScan
                    // dispatches it to the current fragment.
                    String readMessage = new String(readBuf, 0, msg.arg1);
                    String barcode = OtherUtil.replaceBlank(readMessage);
                    onScan(barcode);
                    break;
                case BluetoothChatService.MESSAGE_CONNECTION_FAILED:
                    mPrompUtil.showPrompts(BaseFragmentActivity.this,"蓝牙连接失败");
                    break;
            }
        }
    };

}
