/*
 * Shows the push-message list and lets the user pull to refresh, page further, swipe to delete,
 * and tap a message to open the screen it refers to. onCreate is routed through PermissionAspect's
 * advice, which receives a closure that runs onCreate_aroundBody0 to inflate the layout, wire the
 * list and load the first page. Each server call records its kind in mHttpType before calling
 * request. onUploadFinish switches on that field to decide how to read the reply, so only the most
 * recently set kind is remembered. Tapping an unread message first marks it read on the server,
 * then openFragment picks a destination from the message's params JSON and its push type.
 */
package com.jalreria.erp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.NotificationMessageAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationBillVO;
import com.jalreria.erp.vo.HomeAdvertisementVO;
import com.jalreria.erp.vo.OtherAllocationBillVO;
import com.jalreria.erp.vo.PushMessageChildVO;
import com.jalreria.erp.vo.PushMessageVO;
import com.jalreria.erp.vo.ShopCostMainVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 消息中心
 */
public class NotificationMessageActivity extends BaseFragmentActivity {
    /**
     * Request kinds stored in mHttpType and read by onUploadFinish to route each response, so
     * every request site must set the matching value before calling request.
     */
    private static final int HTTP_CHECK = 1;// 检查消息是否阅读的网络请求
    private static final int HTTP_LIST = 2;// 消息列表请求
    private static final int HTTP_DELETE = 3;// 删除
    private static final int HTTP_LIST_LOAD_MORE = 4;// 消息列表请求
    private static final int HTTP_SEND_BILLID = 5;// 调拨单跳转请求
    private static final int HTTP_CHECK_BILLID = 6;// 检查是否已挂号预约
    private static final int HTTP_OTHER_BILLID = 7;// 外部调拨单跳转请求
    /**
     * Static description of the onCreate execution join point, built once in ajc$preClinit and
     * passed to Factory.makeJP on every onCreate.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private MySwipeListView mListView;
    private PullToRefreshLayout ptrl;
    private int mHttpType;
    /**
     * mSelectedVO is the tapped message that openFragment reads; mDeleteVO is the message awaiting
     * a delete reply and is nulled once it has been removed.
     */
    private PushMessageVO mSelectedVO, mDeleteVO;
    private NotificationMessageAdapter mAdapter;
    /**
     * Backing list shared with the adapter; a refresh replaces its contents, load-more appends,
     * and its size is the next page's start offset.
     */
    private ArrayList<PushMessageVO> mListData = new ArrayList<>();
    /**
     * Data id of a push type 13 message, kept between the booking-check request and httpCheckBill,
     * which sends it on when no booking exists.
     */
    private long exhGoodsId;
    /**
     * Static so other code can reach the open list through getListener; set in initListener and
     * cleared on the back button and in onDestroy.
     */
    private static HomeMainActivity.MessageListener mListener;

    static {
        // Runs at class load so ajc$tjp_0 exists before any onCreate call.
        ajc$preClinit();
    }

    // 初始化 onCreate 的切点信息
    private static void ajc$preClinit() {
        // Describes onCreate with modifier value 4 (protected in java.lang.reflect.Modifier), one
        // Bundle parameter and a void return, so the join point given to the aspect carries this
        // method's signature.
        Factory factory = new Factory("NotificationMessageActivity.java", NotificationMessageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.NotificationMessageActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 65);
    }

    @Override
    protected int getActivityCode() {
        return 854;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Does nothing and skips super, so the system back key leaves the screen open; the menuBack
     * click handler is the way out.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // 屏蔽系统返回键
    }

    /**
     * The onCreate body, run by the closure's run method when the advice proceeds. setContentView
     * must come before initViews because initViews looks up views in that layout. initListener
     * runs last so the static listener is published only after the adapter it reloads exists.
     */
    static final void onCreate_aroundBody0(NotificationMessageActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_notification_message);

        activity.initViews();
        activity.initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Packs this, the bundle and the join point in the exact order
            // NotificationMessageActivity$AjcClosure1.run reads them back; the body runs only if
            // the around advice proceeds.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, point};
            // 经权限切面执行 onCreate 主体
            PermissionAspect.aspectOf().adviceOnActivityCreate(new NotificationMessageActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice or the body, checked ones included, is rethrown
            // unchanged rather than wrapped.
            throw rethrow$(throwable);
        }
    }

    private void initViews() {
        // 返回按钮
        findViewById(R.id.menuBack).setOnClickListener(v -> {
            // Tells the home screen's listener, if one is set, that no refresh is wanted, then
            // drops this screen's static listener before closing.
            if (HomeMainActivity.getListener() != null) {
                HomeMainActivity.getListener().onReceiveMessage(false);
            }
            mListener = null;
            closeActivity();
        });

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The no-argument Handler posts to the current thread's looper, so after one
                // second the first page is requested again; refreshFinish is reported as soon as
                // the request is sent, not when its reply arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadData(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Same pattern with a 200 ms delay; loadmoreFinish likewise fires right after the
                // request is issued.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // This passes true, so a load more requests from the current list size
                        // and appends the next page.
                        loadData(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 200);

            }
        });

        mListView = (MySwipeListView) findViewById(R.id.list);
        // The swipe-revealed delete area is 50 dp converted to pixels, and the adapter receives
        // the same width so the row layout matches the swipe distance.
        mListView.setRightViewWidth(OtherUtil.dip2px(this, 50));
        mAdapter = new NotificationMessageAdapter(this, mListData, mListView.getRightViewWidth(), new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, int position) {
                mPrompUtil.showDialog(NotificationMessageActivity.this, "确定删除该消息？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPrompUtil.closeDialog();
                        // Marks the pending request as a delete and keeps the row object, so
                        // onUploadFinish removes the object itself rather than relying on a
                        // position.
                        mHttpType = HTTP_DELETE;

                        mDeleteVO = mListData.get(position);
                        if (mDeleteVO != null) {
                            // 请求服务器
                            StringBuffer appendUrl = new StringBuffer();
                            // The message id becomes a path segment after the PUSH_DELETE url; for
                            // example id 42 appends "/42".
                            appendUrl.append(File.separator).append(mDeleteVO.getId());
                            request("", UrlType.PUSH_DELETE, "...", appendUrl);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPrompUtil.closeDialog();
                    }
                });
            }
        });
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Set before the status check, so a read message that opens directly still leaves
                // HTTP_CHECK as the current kind unless openFragment issues its own request.
                mHttpType = HTTP_CHECK;

                mSelectedVO = mListData.get(i);
                if (mSelectedVO != null) {
                    // Status "0" gets a PUSH_CHECKED call first and opens only after the reply;
                    // any other status opens at once with no server call.
                    if ("0".equals(mSelectedVO.getStatus())) {
                        // 请求服务器
                        StringBuffer appendUrl = new StringBuffer();
                        appendUrl.append(File.separator).append(mSelectedVO.getId());
                        request("", UrlType.PUSH_CHECKED, "...", appendUrl);
                    } else {
                        openFragment();
                    }
                }
            }
        });

        // First page load, sent with start 0.
        loadData(false);
    }

    private void initListener() {
        // Other code can call onReceiveMessage(true) to reload the first page; false is ignored.
        mListener = new HomeMainActivity.MessageListener() {
            @Override
            public void onReceiveMessage(boolean refresh) {
                if (refresh) {
                    loadData(false);
                }
            }
        };
    }

    public static HomeMainActivity.MessageListener getListener() {
        return mListener;
    }

    /**
     * Routes the tapped message in two independent passes: first by the event inside its params
     * JSON, then by its push type. Nothing returns between them, so a message matching a case in
     * both passes triggers both. Some cases start a screen directly; others set mHttpType and
     * request data whose reply onUploadFinish turns into a screen.
     */
    private void openFragment() {
        Intent intent;
        Bundle bundle;
        // 按推送参数跳转
        String param = mSelectedVO.getParams();
        if (!TextUtils.isEmpty(param)) {
            PushMessageChildVO vo = JsonUtils.fromJson(param, PushMessageChildVO.class);

            if (vo != null) {
                switch (vo.getEvent()) {
                    case 7: {// 调拨单据
                        // Events 7 and 8 open action 1288 with the bill id as a string and differ
                        // only in isSign, true for 7 and false for 8; ids of 0 or below are
                        // skipped.
                        if (vo.getParams() != null && vo.getParams().getId() > 0) {
                            bundle = new Bundle();
                            bundle.putString("bill_id", vo.getParams().getId() + "");
                            bundle.putBoolean("isSign", true);
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 1288);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 8: {// 调拨单据
                        if (vo.getParams() != null && vo.getParams().getId() > 0) {
                            bundle = new Bundle();
                            bundle.putString("bill_id", vo.getParams().getId() + "");
                            bundle.putBoolean("isSign", false);
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 1288);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    break;
                    // Events 10 and 9 send the same bill id string to different actions, 555 and
                    // 663, without isSign.
                    case 10: {// 调拨单据
                        if (vo.getParams() != null && vo.getParams().getId() > 0) {
                            bundle = new Bundle();
                            bundle.putString("bill_id", vo.getParams().getId() + "");
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 555);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 9: {// 调拨单据
                        if (vo.getParams() != null && vo.getParams().getId() > 0) {
                            bundle = new Bundle();
                            bundle.putString("bill_id", vo.getParams().getId() + "");
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 663);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 0: {// 会员
                        if (vo.getParams() != null && vo.getParams().getUser_id() != null) {
                            bundle = new Bundle();
                            bundle.putString("userId", vo.getParams().getUser_id());
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 768);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 2: {// 调拨单详情
                        // Only the bill id is known here, so the full AllocationBillVO is fetched
                        // first; the HTTP_SEND_BILLID reply opens the detail screen.
                        if (vo.getParams() != null && vo.getParams().getBill_id() != null) {
                            mHttpType = HTTP_SEND_BILLID;

                            // 请求服务器
                            StringBuffer appendUrl = new StringBuffer();
                            appendUrl.append(File.separator).append(vo.getParams().getBill_id());
                            request("", UrlType.ALLOCATION_BILL_INFO, "...", appendUrl);
                        }
                    }
                    break;
                    case 4: {// 外部调拨单
                        if (vo.getParams() != null && vo.getParams().getBill_id() != null) {
                            mHttpType = HTTP_OTHER_BILLID;
                            // Queries the external allocation list for this bill id from offset 0,
                            // with mode and audit both sent as -1; the reply's first entry is
                            // opened in onUploadFinish.
                            HashMap<String, String> map = new HashMap<>();

                            // 配置为-1
                            map.put("mode", "-1");
                            // 配置为-1
                            map.put("audit", "-1");
                            map.put("page_start", "0");
                            // 编号
                            map.put("bill_id", vo.getParams().getBill_id());
                            request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_LIST, "...");
                        }
                    }
                    break;
                    case 17: {
                        // Events 17, 18 and 19 take the id from the message's own data_id rather
                        // than from params, wrap it in a ShopCostMainVO, and set the
                        // notification-close flag in SpCacheUtils before starting; 18 and 19 open
                        // the same action 1369.
                        if (mSelectedVO != null && !TextUtils.isEmpty(mSelectedVO.getData_id())) {
                            bundle = new Bundle();
                            ShopCostMainVO shopCostMainVO = new ShopCostMainVO();
                            shopCostMainVO.setId(OtherUtil.parseInt(mSelectedVO.getData_id() + ""));
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 1368);
                            bundle.putSerializable("obj", shopCostMainVO);
                            intent.putExtras(bundle);
                            SpCacheUtils.setNotificationClose(true);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 18: {
                        if (mSelectedVO != null && !TextUtils.isEmpty(mSelectedVO.getData_id())) {
                            bundle = new Bundle();
                            ShopCostMainVO shopCostMainVO = new ShopCostMainVO();
                            shopCostMainVO.setId(OtherUtil.parseInt(mSelectedVO.getData_id() + ""));
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 1369);
                            bundle.putSerializable("obj", shopCostMainVO);
                            intent.putExtras(bundle);
                            SpCacheUtils.setNotificationClose(true);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 19: {
                        if (mSelectedVO != null && !TextUtils.isEmpty(mSelectedVO.getData_id())) {
                            bundle = new Bundle();
                            ShopCostMainVO shopCostMainVO = new ShopCostMainVO();
                            shopCostMainVO.setId(OtherUtil.parseInt(mSelectedVO.getData_id() + ""));
                            intent = new Intent(this, FragmentActivity.class);
                            intent.putExtra("action", 1369);
                            bundle.putSerializable("obj", shopCostMainVO);
                            intent.putExtras(bundle);
                            SpCacheUtils.setNotificationClose(true);
                            startActivity(intent);
                        }
                    }
                    break;
                    default: {
                    }
                }
            }
        }

        // 按推送类型跳转
        switch (OtherUtil.parseInt(mSelectedVO.getPush_type())) {
            case 13: {// 挂号预约
                if (mSelectedVO.getData_id() != null) {
                    // The id is kept in exhGoodsId because httpCheckBill needs it when the reply
                    // reports no booking; ids of 0 or below send no request.
                    exhGoodsId = OtherUtil.parseLong(mSelectedVO.getData_id());

                    if (exhGoodsId > 0) {
                        mHttpType = HTTP_CHECK_BILLID;

                        // 请求服务器
                        StringBuffer appendUrl = new StringBuffer();
                        appendUrl.append(File.separator).append(exhGoodsId);
                        request("", "...", UrlType.EXH_ORDER_IS_BOOK, appendUrl);
                    }
                }
            }
            break;
            case 16: {
                if (mSelectedVO.getData_id() != null) {
                    bundle = new Bundle();
                    // Type 16 passes data_id unparsed as the bill id string, with isFromNotice
                    // set.
                    bundle.putString("bill_id", mSelectedVO.getData_id());
                    bundle.putBoolean("isFromNotice", true);
                    intent = new Intent(this, FragmentActivity.class);
                    intent.putExtra("action", 1353);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            break;
            case 21: {// 公告
                if (!TextUtils.isEmpty(param)) {
                    // Type 21 reads the same params string again, this time as a
                    // HomeAdvertisementVO, and passes the whole object on.
                    HomeAdvertisementVO vo = JsonUtils.fromJson(param, HomeAdvertisementVO.class);

                    if (vo != null) {
                        bundle = new Bundle();
                        bundle.putSerializable("info", vo);
                        bundle.putBoolean("fromMessage", true);
                        intent = new Intent(this, FragmentActivity.class);
                        intent.putExtra("action", 1383);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
            break;
            default: {
            }
        }
    }

    @Override
    public void onUploadFinish(String responseString) {
        switch (mHttpType) {
            case HTTP_CHECK: {
                // Sets the status to "1" locally so the row redraws as read without a reload, then
                // opens the target; openFragment may start a new request and overwrite mHttpType.
                if (mSelectedVO != null) {
                    mSelectedVO.setStatus("1");
                    mAdapter.notifyDataSetChanged();
                    openFragment();
                }
            }
            break;
            case HTTP_LIST_LOAD_MORE:
            case HTTP_LIST: {
                // Both list kinds share one parser, and the flag decides whether existing rows are
                // kept.
                httpList(responseString, mHttpType == HTTP_LIST_LOAD_MORE);
            }
            break;
            case HTTP_DELETE: {
                if (mDeleteVO != null) {
                    // Removes by object, not by the tapped position; a delete reply arriving with
                    // no pending message changes nothing.
                    mListData.remove(mDeleteVO);
                    mAdapter.notifyDataSetChanged();
                    mDeleteVO = null;
                }
            }
            break;
            case HTTP_SEND_BILLID: {
                AllocationBillVO vo = JsonUtils.fromJson(responseString, AllocationBillVO.class);
                if (vo != null) {
                    // 调拨单详情
                    Bundle notificationBundle = new Bundle();
                    notificationBundle.putSerializable("obj", vo);
                    // The fetched bill is passed along with closeActivity set to true.
                    notificationBundle.putBoolean("closeActivity", true);
                    Intent allocationBillIntent = new Intent(this, FragmentActivity.class);
                    allocationBillIntent.putExtra("action", 567);
                    allocationBillIntent.putExtras(notificationBundle);
                    startActivity(allocationBillIntent);
                }
            }
            break;
            case HTTP_OTHER_BILLID: {
                List<OtherAllocationBillVO> list = JsonUtils.fromJson(responseString, new TypeToken<List<OtherAllocationBillVO>>() {
                }.getType());

                // An empty or unparsable reply opens nothing; otherwise only the first match is
                // used.
                if (list != null && list.size() > 0) {
                    OtherAllocationBillVO OtherAllocationBillVO = list.get(0);
                    if (OtherAllocationBillVO != null) {
                        // 外部调拨单详情
                        Bundle notificationBundle = new Bundle();
                        notificationBundle.putSerializable("obj", OtherAllocationBillVO);
                        Intent allocationBillIntent = new Intent(this, FragmentActivity.class);
                        allocationBillIntent.putExtra("action", 835);
                        allocationBillIntent.putExtras(notificationBundle);
                        startActivity(allocationBillIntent);
                    }
                }
            }
            break;
            case HTTP_CHECK_BILLID: {
                httpCheckBill(responseString);
            }
            break;
            default: {
            }
        }
    }

    /**
     * Reads the booking-check reply as a map whose "state" is a JSON boolean. If true, "data" is
     * parsed to a long and action 1351 (booking voucher) opens; if false, exhGoodsId is sent as a
     * string and action 1350 (registration) opens. For example {"state":true,"data":"42"} puts
     * long 42 under "id", so the receiver must read "id" with the type matching the action. A
     * reply without "state" opens nothing.
     */
    private void httpCheckBill(String responseString) {
        HashMap<String, Object> map = JsonUtils.fromJson(responseString, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        if (map != null && map.containsKey("state")) {
            boolean isRegist = (boolean) map.get("state");// true-已经挂号，false-未挂号

            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, FragmentActivity.class);

            if (isRegist) {// true-已经挂号
                bundle.putLong("id", OtherUtil.parseLong((String) map.get("data")));
                intent.putExtra("action", 1351);// 预约凭证
            } else {// false-未挂号
                bundle.putString("id", exhGoodsId + "");
                intent.putExtra("action", 1350);// 挂号
            }

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener so no other code can reach this destroyed instance through
        // getListener.
        mListener = null;
        super.onDestroy();
    }

    private void loadData(boolean isLoadMore) {
        // Load-more sends the current row count as start, so 20 rows shown gives start "20"; a
        // refresh always sends "0". status is always sent as -1.
        mHttpType = isLoadMore ? HTTP_LIST_LOAD_MORE : HTTP_LIST;

        HashMap<String, String> params = new HashMap<>();
        // 起始位置
        if (isLoadMore) {
            params.put("start", mListData.size() + "");
        } else {
            params.put("start", "0");
        }

        params.put("status", "-1");
        request(params, UrlType.PUSH_LIST, "...");
    }

    private void httpList(String responseString, boolean isLoadMore) {
        List<PushMessageVO> list = JsonUtils.fromJson(responseString, new TypeToken<List<PushMessageVO>>() {
        }.getType());

        // A refresh clears rows before adding, so a null or unparsable reply leaves the list
        // empty; a load-more keeps existing rows and appends nothing in that case.
        if (!isLoadMore) {
            mListData.clear();
        }
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    // 原样抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreate_aroundBody0 reach the base class's onCreate, which a
     * static method cannot call through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
