/*
 * Runs the main home screen: a bottom tab bar switches between fragments that share the
 * R.id.content container, and a scan action opens a separate scanner screen. Each fragment is
 * created on its first selection and later only shown or hidden inside one transaction. Network
 * replies arrive in onUploadFinish with a flag; cart count, message state, auth info and
 * log-upload token are handled here, and any other flag is forwarded to the fragment of the
 * current tab. onCreate and onClickScanGoods do not run their logic directly: each packs its
 * arguments into a closure and hands it to PermissionAspect, which calls back into the static body
 * methods. Tabs 1 to 3 need stored auth info; without it the login screen opens instead, and a
 * later login broadcast starts a log file upload.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.globle.ClientStateContainer;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.home.HomePageFragment;
import com.jalreria.erp.module.consumer.home.share.MallFragment;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.UpContactService;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.ui.fragment.HomeMenuFragment;
import com.jalreria.erp.ui.fragment.HomeRetailGoodsFragment;
import com.jalreria.erp.util.helper.BroadcastHelper;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.yx.YxHomeFragment;
import com.tandong.switchlayout.SwichLayoutInterFace;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/ui/main")
public class HomeMainActivity extends BaseFragmentActivity implements View.OnClickListener, SwichLayoutInterFace {
    private static final String TAG = HomeMainActivity.class.getSimpleName();
    private final static int HTTP_PUSH_HAS_MSG = 2321; //消息
    private final static int HTTP_AUTH_INFO = 2322; //授权信息
    /**
     * Cache for the NeedPermission annotation of onClickScanGoods; it is looked up by reflection
     * on the first scan click and reused on later ones.
     */
    private static Annotation scanPermissionAnnotation;
    /**
     * Static join point parts for onCreate and onClickScanGoods, built once in initJoinPoints and
     * reused for every call.
     */
    private static JoinPoint.StaticPart createJoinPoint;
    private static JoinPoint.StaticPart scanGoodsJoinPoint;

    static {
        // Runs at class load, so both static parts exist before the first onCreate can build a
        // join point from them.
        initJoinPoints();
    }

    // UI Object
    private TextView tvCar, tvZxing, tvVip, tvHome;
    private ImageView imgCar, imgZxing, imgVip, imgHome;
    private View linearLayoutZxing, linearLayoutCar, linearLayoutVip, linearLayoutHome;
    private FragmentManager fragmentManager;
    private TextView mTvShopCart;
    private YxHomeFragment bizEngine; // 首页
    /**
     * Stays true until the delayed cart-count request scheduled in onCreateBody has run. While it
     * is true, onResume skips its own count request, so the first launch sends only one.
     */
    public boolean isFrist = true;
    public boolean hasMessage = false;
    private HomeMenuFragment menuFragment; // 2号菜单
    private HomePageFragment homeMainAsFragment; //专店
    HomeRetailGoodsFragment retailGoodsFragment; // 3号零售
    private KeyboardUtil keyboardUtil;
    /**
     * Static, so getListener can reach it without an instance; initListener assigns it during
     * onCreateBody.
     */
    private static MessageListener mListener;
    /**
     * Set to the request type just before each log upload request is sent.
     */
    public static int mHttpType;
    /**
     * Checked and cleared by onResume, which then switches to tab 3.
     */
    public static boolean change2Retail = false;
    /**
     * Set when the cart count changes and cleared when an existing retail fragment is shown again
     * and told to update.
     */
    public static boolean flushRetail = false;
    /**
     * Last non-zero cart count, compared with each new count to decide whether flushRetail must be
     * set.
     */
    private int oldNumber = 0;
    /**
     * Index of the visible tab. This class sets it only to 0, 1 or 3, because tab 2 opens another
     * screen and leaves the current tab in place.
     */
    public int pager = 0;
    boolean fromWelcome = false;
    public final static int HTTP_QUERY_COUNT = 2307; //购物车数量查询
    public final static int REQUEST_CODE_LOGIN = 2323;
    public final static int REQUEST_CODE_REGISTER = 2324;
    /**
     * Set after returning from the login screen.
     */
    public static boolean needUpdateLook = false; // 强制刷新逛逛列表
    private MallFragment lookFragment; // 逛逛 商城
    private static final int HTTP_SAVE_FILE = 5; //文件上传
    private static final int HTTP_SAVE_FILE_TOKEN = 6; //文件token

    /**
     * 切面织入所需的连接点
     */
    private static void initJoinPoints() {
        // The method signatures describe onCreate and onClickScanGoods as method executions, so
        // that the aspect sees each join point as a call to that method.
        Factory factory = new Factory("HomeMainActivity.java", HomeMainActivity.class);
        createJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.jalreria.erp.ui.HomeMainActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 191);
        scanGoodsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onClickScanGoods", "com.jalreria.erp.ui.HomeMainActivity", "", "", "", "void"),
                601);
    }

    /**
     * Runs the real creation steps once the aspect lets the closure proceed. The order matters:
     * the superclass onCreate comes first, the layout must be set before initViews looks up views,
     * and the keyboard and fragmentManager must exist before setTabSelection uses them.
     */
    static final void onCreateBody(final HomeMainActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        User.pushCompanyState();
        activity.setContentView(R.layout.activity_home_main);
        activity.initViews();
        activity.initMoveKeyBoard();
        activity.fragmentManager = activity.getSupportFragmentManager();
        Intent intent = activity.getIntent();
        if (intent != null) {
            activity.fromWelcome = intent.getBooleanExtra("fromWelcome", false);
        }
        // pager still holds its initial 0 here, so the home tab is shown first.
        activity.setTabSelection(activity.pager);
        activity.checkHasMsg();
        activity.initListener();
        // After 1200 ms the cart count is fetched and isFrist is cleared, so later resumes can
        // refresh the count themselves.
        activity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //请求购物车数量
                activity.requestCount();
                activity.isFrist = false;
            }
        }, 1200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经由权限切面执行onCreate
        try {
            // The activity, the bundle and the join point travel in one state array.
            // OnCreateClosure later unpacks it to call onCreateBody.
            JoinPoint point = Factory.makeJP(createJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.adviceOnActivityCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes checked throwables through unchanged, even though onCreate does not declare
            // them.
            throw rethrow(thrown);
        }
    }

    /**
     * 上传日志文件
     */
    private void uploadLogFile() {
        //获取日志文件路径
        String path = PickingUtil.getInstall().getManageLogPath();
        // Only checks that the log directory exists, then asks for an upload token. The reply
        // comes back with flag HTTP_SAVE_FILE_TOKEN and continues in uploadLogFileTokenResponse.
        File file = new File(path);
        if (!file.exists()) {
            LogUtil.printGlobalLog("\u672a\u627e\u5230\u64cd\u4f5c\u6587\u4ef6");
            return;
        }
        mHttpType = HTTP_SAVE_FILE_TOKEN;
        request("", UrlType.GET_USER_UPLOAD_FILE_TOKEN, "", HTTP_SAVE_FILE_TOKEN);
    }

    /**
     * Takes the "token" string from the reply and sends every log file except today's, one POST
     * per file.
     */
    private void uploadLogFileTokenResponse(String data) {
        HashMap<String, Object> tokenMap = JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String token = (String) tokenMap.get("token");

        //获取日志目录文件路径
        String path = PickingUtil.getInstall().getManageLogPath();
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            LogUtil.printGlobalLog("\u672a\u627e\u5230\u64cd\u4f5c\u6587\u4ef6");
            return;
        }
        File[] files = pathFile.listFiles();
        HashMap<String, FileBody> fileMap = new HashMap<>();
        // Trace for files a, b and c, none of them today's: a is queued; at b, a is sent and b is
        // queued; at c, b is sent and c is queued; the check after the loop then sends c, for
        // three requests.
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            //不上传当天日志 保存在本地查看
            if (f.getName().equals(DateUtils.getCurrentSimpleDate() + ".txt")) {
                continue;
            } else {
                LogUtil.printGlobalLog("\u627e\u5230\u4e86\u6587\u4ef6\u540d\uff1a" + f.getName());
                FileBody fileBody = new FileBody(f);
                // Each request carries one "files" entry, so the previous file is sent first.
                if (!fileMap.isEmpty()) {
                    mHttpType = HTTP_SAVE_FILE;
                    ArrayList<NameValuePair> prevParams = new ArrayList<NameValuePair>();
                    prevParams.add(new BasicNameValuePair("token", token));
                    requestPost(UrlType.POST_UPLOAD_LOG_FILE, prevParams, false, "\u6545\u969c\u6587\u4ef6\u4e0a\u4f20", fileMap, HTTP_SAVE_FILE);
                    fileMap = new HashMap<>();
                }
                //上传可用的文件
                fileMap.put("files", fileBody);
            }
        }
        // Sends the last queued file. If the directory holds nothing but today's file, no request
        // is sent at all.
        if (!fileMap.isEmpty()) {
            mHttpType = HTTP_SAVE_FILE;
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("token", token));
            requestPost(UrlType.POST_UPLOAD_LOG_FILE, params, false, "\u6545\u969c\u6587\u4ef6\u4e0a\u4f20", fileMap, HTTP_SAVE_FILE);
        }
    }

    /**
     * ui
     */
    private void initViews() {
        linearLayoutZxing = findViewById(R.id.linearLayoutZxing);
        linearLayoutCar = findViewById(R.id.linearLayoutCar);
        linearLayoutVip = findViewById(R.id.linearLayoutVip);
        linearLayoutHome = findViewById(R.id.linearLayoutHome);

        imgCar = (ImageView) findViewById(R.id.imgCar);
        imgZxing = (ImageView) findViewById(R.id.imgZxing);
        imgVip = (ImageView) findViewById(R.id.imgVip);
        imgHome = (ImageView) findViewById(R.id.imgHome);

        tvCar = (TextView) findViewById(R.id.tvCar);
        tvZxing = (TextView) findViewById(R.id.tvZxing);
        tvVip = (TextView) findViewById(R.id.tvVip);
        tvHome = (TextView) findViewById(R.id.tvHome);
        mTvShopCart = (TextView) findViewById(R.id.tvShopCart);
        linearLayoutHome.setOnClickListener(this);
        linearLayoutZxing.setOnClickListener(this);
        linearLayoutCar.setOnClickListener(this);
        linearLayoutVip.setOnClickListener(this);
        // The login receiver is registered only when the user starts logged out, so a later login
        // triggers the log upload.
        if(!checkHasLogin()){
            BroadcastHelper.registerLoginReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab indices do not follow layout order: home is 0, the Vip item is 1, the scan item is 2
        // and the cart item is 3.
        switch (v.getId()) {
            case R.id.linearLayoutZxing:
                setTabSelection(2);
                break;
            case R.id.linearLayoutHome:
                setTabSelection(0);
                break;
            case R.id.linearLayoutCar:
                setTabSelection(3);
                break;
            case R.id.linearLayoutVip:
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * 切换tabbar
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0: // 助手
                this.pager = index;
                // Every other existing fragment is hidden in the same transaction, so only the
                // chosen one stays visible.
                hideFragments(transaction, 0);
                // 对应切换图标，线条等view的改变
                clearSelection();
                imgHome.setBackgroundResource(R.drawable.select_goods_home_on);
                tvHome.setTextColor(Color.parseColor("#b58c20"));
                // 根据上面的逻辑创建或显示Fragment
                if (bizEngine == null) {
                    bizEngine = new YxHomeFragment();
                    transaction.add(R.id.content, bizEngine);
                } else {
                    transaction.show(bizEngine);
                    // An existing home fragment is refreshed each time its tab is selected again.
                    bizEngine.refresh();
                }
                transaction.commit();
                break;
            case 1: // 商品
                if(!checkHasLogin()){
                    return;
                }
                this.pager = index;
                hideFragments(transaction, 1);
                clearSelection();
                imgVip.setBackgroundResource(R.drawable.select_goods_vip_on);
                tvVip.setTextColor(Color.parseColor("#b58c20"));
                if (menuFragment == null) {
                    menuFragment = new HomeMenuFragment();
                    transaction.add(R.id.content, menuFragment);
                } else {
                    transaction.show(menuFragment);
                }
                // Commits with state loss allowed. After that the fragment gets the current
                // hasMessage flag and rebuilds its menu, and UpContactService is started.
                transaction.commitAllowingStateLoss();
                menuFragment.onReceiveMessage(hasMessage);
                menuFragment.updateMenuView();
                startService(new Intent(this, UpContactService.class));
                break;
            case 2: // 扫一扫
                if(!checkHasLogin()){
                    return;
                }
                // Changes neither pager nor the tab highlight; the scanner opens through the
                // permission aspect.
                onClickScanGoods();
                break;
            case 3: // 购物车
                if(!checkHasLogin()){
                    return;
                }
                this.pager = index;
                hideFragments(transaction, 3);
                clearSelection();
                imgCar.setBackgroundResource(R.drawable.select_goods_car_on);
                tvCar.setTextColor(Color.parseColor("#b58c20"));
                if (retailGoodsFragment == null) {
                    retailGoodsFragment = new HomeRetailGoodsFragment();
                    // The retail fragment gets this activity and the shared keyboard, so keyboard
                    // input and speech can reach it.
                    retailGoodsFragment.setCurrentActivity(HomeMainActivity.this);
                    retailGoodsFragment.setKeyboardUtil(keyboardUtil);
                    transaction.add(R.id.content, retailGoodsFragment);
                } else {
                    transaction.show(retailGoodsFragment);
                    // The pending update runs only when the fragment already existed; a newly
                    // added fragment skips it and leaves the flag set.
                    if (flushRetail) {
                        flushRetail = false;
                        retailGoodsFragment.onUpdateAfterHandBill();
                    }
                }
                transaction.commit();
                break;
            default:
                break;
        }
    }

    /**
     * 未登录则跳去登录页
     * @return
     */
    private boolean checkHasLogin() {
        // No stored auth info counts as logged out. The login screen is then opened with
        // alreadyInHome and REQUEST_CODE_LOGIN, and false tells the caller to stop.
        if(SpCacheUtils.getAuthInfo()==null){
            Intent intent = new Intent(this,LoginBusinessActivity.class);
            intent.putExtra("alreadyInHome",true);
            startActivityForResult(intent,REQUEST_CODE_LOGIN);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code from the login screen: it rechecks messages, sets the refresh
        // flags and points pager at the home tab for the coming onResume.
        if(requestCode == REQUEST_CODE_LOGIN){
            checkHasMsg();
            mCacheStaticUtil.setFlushHomeWithChangeData(true);
            pager = 0;
            HomeMainActivity.needUpdateLook = true;
        }
    }

    public void requestCount() {
        // Skipped when logged out. The reply arrives with flag HTTP_QUERY_COUNT and goes to
        // httpQueryCountFinish.
        if(SpCacheUtils.getAuthInfo()==null){
            return;
        }
        request("", UrlType.SELLER_CARTCOUNT, "", HTTP_QUERY_COUNT);
    }

    /**
     * 检查消息卡推送
     */
    private void checkHasMsg() {
        // Skipped when logged out. The reply arrives with flag HTTP_PUSH_HAS_MSG.
        if(SpCacheUtils.getAuthInfo()==null){
            return;
        }
        request("", UrlType.PUSH_HAS_MSG, "", HTTP_PUSH_HAS_MSG);
    }

    /**
     * 上传完成回调
     *
     * @param result
     */
    @Override
    public void onUploadFinish(String result) {
        // Results without a flag go to the fragment of the current tab; on tab 0 they are dropped.
        switch (pager) {
            case 1:
                if (menuFragment != null) {
                    menuFragment.onUploadFinish(result);
                }
                break;
            case 3:
                if (retailGoodsFragment != null) {
                    retailGoodsFragment.onUploadFinish(result);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadFinish(String result, int flag) {
        switch (flag) {
            case HTTP_QUERY_COUNT:
                httpQueryCountFinish(result);
                break;
            case HTTP_PUSH_HAS_MSG: //是否有消息
                HashMap<String, Boolean> messageMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
                // Only a present and true "state" reaches the listener; false or a missing key
                // does nothing.
                if (messageMap.containsKey("state")) {
                    if (messageMap.get("state")) {
                        getListener().onReceiveMessage(true);
                    }
                }
                break;
            case HTTP_AUTH_INFO: //更新了授权信息
                // An empty or unparsable reply leaves the stored auth info unchanged, but messages
                // are checked again either way.
                if (!TextUtils.isEmpty(result)) {
                    AuthInfoVO authInfoVO = JsonUtils.fromJson(result, AuthInfoVO.class);
                    if (authInfoVO != null) {
                        // 存储授权信息
                        SpCacheUtils.setAuthInfo(authInfoVO);
                    }
                }
                checkHasMsg();
                break;
            case HTTP_SAVE_FILE_TOKEN:
                uploadLogFileTokenResponse(result);
                break;
            default:
                // Unhandled flags on tab 1 go to both the menu and the retail fragment, on tab 3
                // only to the retail fragment, and on tab 0 nowhere.
                switch (pager) {
                    case 1:
                        if (menuFragment != null) {
                            menuFragment.onUploadFinish(result, flag);
                        }
                        if (retailGoodsFragment != null) {
                            retailGoodsFragment.onUploadFinish(result, flag);
                        }
                        break;
                    case 3:
                        if (retailGoodsFragment != null) {
                            retailGoodsFragment.onUploadFinish(result, flag);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Callback for the server's has-message state, reached through getListener.
     */
    public interface MessageListener {
        public void onReceiveMessage(boolean has);
    }

    /**
     * 上传失败回调
     */
    @Override
    public void onUploadFinishError() {
        // Errors go to the fragment of the current tab, as in onUploadFinish, and are dropped on
        // tab 0.
        switch (pager) {
            case 1:
                if (menuFragment != null) {
                    menuFragment.onUploadFinishError();
                }
                break;
            case 3:
                if (retailGoodsFragment != null) {
                    retailGoodsFragment.onUploadFinishError();
                }
                break;
            default:
                break;
        }
    }

    // 处理购物车数量查询结果
    private void httpQueryCountFinish(String result) {
        // Shows the cart badge for a non-empty count other than "0" and hides it otherwise.
        // Example: oldNumber 2 and a new count parsing to 5 set flushRetail and store 5. A zero
        // count hides the badge but leaves oldNumber unchanged.
        HashMap<String, String> countMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {
        }.getType());
        if (countMap != null && countMap.containsKey("count")) {
            String count = countMap.get("count");
            count = OtherUtil.formatDoubleKeep0(count);
            if (!TextUtils.isEmpty(count) && !"0".equals(count)) {
                mTvShopCart.setVisibility(View.VISIBLE);
                mTvShopCart.setText(count);
                if (oldNumber != OtherUtil.parseInt(count)) {
                    flushRetail = true;
                }
                oldNumber = OtherUtil.parseInt(count);
            } else {
                mTvShopCart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Resets all four tab icons to their plain drawables and the labels to #333333. The chosen
        // tab then sets its own highlight in #b58c20.
        imgCar.setBackgroundResource(R.drawable.select_goods_car);
        tvCar.setTextColor(Color.parseColor("#333333"));

        imgZxing.setBackgroundResource(R.drawable.select_goods_zxing);
        tvZxing.setTextColor(Color.parseColor("#333333"));

        imgVip.setBackgroundResource(R.drawable.select_goods_vip);
        tvVip.setTextColor(Color.parseColor("#333333"));

        imgHome.setBackgroundResource(R.drawable.select_goods_home);
        tvHome.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 隐藏除当前选中外的所有fragment
     */
    private void hideFragments(FragmentTransaction transaction, int index) {
        // Hides every created fragment whose tab index is not the given one; fragments not yet
        // created are skipped.
        if (bizEngine != null && index != 0) { // 助手
            transaction.hide(bizEngine);
        }
        if (menuFragment != null && index != 1) { // 2号菜单
            transaction.hide(menuFragment);
        }
        if (retailGoodsFragment != null && index != 3) { // 购物车
            transaction.hide(retailGoodsFragment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ClientStateContainer.pushBusiness();
        // The first resume is skipped because onCreateBody already schedules a count request.
        // Later resumes refresh the badge after 500 ms unless the retail tab is showing.
        if (!isFrist) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pager != 3) {
                        requestCount();
                    }
                }
            }, 500);

        }
        if (change2Retail) {
            change2Retail = false;
            setTabSelection(3);
        }
        // When logged out, the home tab is selected again if it is current, and the cart badge is
        // hidden.
        if (SpCacheUtils.getAuthInfo() == null) {
            if (pager == 0) {
                setTabSelection(0);
            }
            mTvShopCart.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setEnterSwichLayout() {
    }

    @Override
    public void onScan(String result) {
        // Scan results are used only while the retail tab is showing.
        switch (pager) {
            case 3:
                if (retailGoodsFragment != null) {
                    retailGoodsFragment.onScan(result);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getActivityCode() {
        return 849;
    }

    @Override
    protected int getOrientation() {
        //锁定竖屏
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 点击二维码
     */
    @NeedPermission(permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    protected void onClickScanGoods() {
        // 经由权限切面检查权限后执行
        try {
            // Same pattern as onCreate: the state array carries the activity and the join point
            // for OnClickScanGoodsClosure.
            JoinPoint point = Factory.makeJP(scanGoodsJoinPoint, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint closurePoint = new OnClickScanGoodsClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = scanPermissionAnnotation;
            // The annotation is read once by reflection and then kept in the static cache.
            if (annotation == null) {
                annotation = HomeMainActivity.class.getDeclaredMethod("onClickScanGoods")
                        .getAnnotation(NeedPermission.class);
                scanPermissionAnnotation = annotation;
            }
            // The advice receives the closure together with the annotation, which lists CAMERA and
            // WRITE_EXTERNAL_STORAGE; the scanner starts only when the advice proceeds.
            aspect.adviceOnNeedPermissionMethod(closurePoint, (NeedPermission) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens FragmentActivity with a fixed action extra, which starts the scanner screen.
     */
    static final void onClickScanGoodsBody(HomeMainActivity activity, JoinPoint point) {
        Intent iScan = new Intent(activity, FragmentActivity.class);
        iScan.putExtra("action", 1388);
        activity.startActivity(iScan);
    }

    private void initMoveKeyBoard() {
        layoutKeyboard = (LinearLayout) findViewById(R.id.layoutKeyboard);
        // The custom keyboard lives in layoutKeyboard. Finished input goes to InputOverListener,
        // and the audio key makes the retail fragment start speech input.
        keyboardUtil = new KeyboardUtil(this, layoutKeyboard, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int flag, EditText edit) {
                if (retailGoodsFragment != null) {
                    retailGoodsFragment.onSpeech();
                }
            }
        });
    }

    private void cancelNotifyMessage() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted under this fixed id.
        manager.cancel(1001);
    }

    LinearLayout layoutKeyboard;

    class InputOverListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int flag, EditText editText) {
            if (editText != null) {
                String result = editText.getText().toString();
                // The keyboard is hidden only for non-empty text, but the text goes to the retail
                // fragment as a scan either way.
                if (!TextUtils.isEmpty(result)) {
                    keyboardUtil.hideKeyboardLayout();
                }
                if (retailGoodsFragment != null) {
                    retailGoodsFragment.onScan(result);
                }
            }
        }
    }

    public static MessageListener getListener() {
        return mListener;
    }

    private void initListener() {
        // This listener ignores the flag, so a true message state from the server has no visible
        // effect in this class.
        mListener = new MessageListener() {
            @Override
            public void onReceiveMessage(boolean has) {
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Moves the task to the background instead of finishing, so the activity and its fragments
        // stay alive.
        backPress = true;
        moveTaskToBack(true);
    }

    public boolean showHomeRetailPage() {
        if (pager == 3) {
            return true;
        }
        return false;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "LOGIN" action starts the log upload; other actions are ignored.
            if("LOGIN".equals(intent.getAction())){
                Log.d(TAG, "onReceive: \u767b\u5f55\u6210\u529f\uff01");
                uploadLogFile();//上传日志文件
            }
        }
    };

    @Override
    public void setExitSwichLayout() {
        // Finishes the activity when the switch layout exits.
        finish();
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, leave a method that does not
     * declare it. The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to run the superclass onCreate, which a static method
     * cannot reach through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
