/*
 * Shows a paged list of members due for a return visit and lets the user call, text, mark visited,
 * ignore or open each one. The fragment arguments fix the task id and either a user filter or a
 * status filter. getData sends the page request, and onUploadFinish routes the raw JSON reply
 * using the single mHttpType field, which is set just before each request. Adapter callbacks drive
 * the phone, SMS, note and detail actions; onVisit and onIgnore store the row in returnVo before
 * the note window opens, and onAfterChooseNote reads it. The call action passes through
 * PermissionAspect by way of a closure before dialing.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReturnNameListAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.FeedbackTaskDetailListVO;
import com.jalreria.erp.vo.ReturnNameListVO;
import com.jalreria.erp.vo.VipVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 回访名单
 */

public class FeedbackNameListFragment extends BaseHasWindowFragment implements ReturnNameListAdapter.IReturnNameListAdapterListener {

    /**
     * Distinct tags stored in mHttpType so that onUploadFinish knows how to parse the next reply;
     * the values only need to differ from each other.
     */
    private static final int HTTP_VISIT = 0x111;
    private static final int HTTP_DOWN_LIST = 0x112;
    private static final int HTTP_DOWN_LIST_MORE = 0x113;
    private static final int HTTP_DELETE = 0x114;
    /**
     * Cached NeedPermission annotation of onTel, looked up by reflection on the first call and
     * reused on every later call.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of onTel's execution, built once in ajc$preClinit and used to create the
     * join point for each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private MySwipeListView mListView;

    private ReturnNameListAdapter mAdapter;
    /**
     * Shared with the adapter, so it is changed in place with clear and addAll, followed by
     * notifyDataSetChanged, rather than replaced.
     */
    private ArrayList<ReturnNameListVO> mListData = new ArrayList<>();

    private PullToRefreshLayout ptrl;
    /**
     * Holds only the type of the most recent request, so a reply is parsed according to whichever
     * request was sent last.
     */
    private int mHttpType;
    private String feed_id;
    /**
     * When non-null, the list is filtered by its user id; otherwise it is filtered by status.
     */
    private FeedbackTaskDetailListVO detailListVO;
    private String status;

    static {
        ajc$preClinit();
    }

    // Static join point describing onTel, used by the permission aspect
    private static void ajc$preClinit() {
        // Records onTel's declaring class, parameter type and name, and void return, so the aspect
        // can describe the intercepted method.
        Factory factory = new Factory("FeedbackNameListFragment.java", FeedbackNameListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onTel", "com.jalreria.erp.ui.fragment.FeedbackNameListFragment",
                        "com.jalreria.erp.vo.ReturnNameListVO", "vo", "", "void"), 338);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read again on every view creation, so the filters follow the current
        // bundle even when the view is reused.
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailListVO = (FeedbackTaskDetailListVO) bundle.getSerializable("obj");
            feed_id = bundle.getString("feed_id");
            status=bundle.getString("status");
        }

        // The view is inflated once and kept, so initViews and the first page load run only on the
        // first creation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_branch_main, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 1378;
    }

    @Override
    protected String getName() {
        return "回访名单";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button of the host activity is hidden each time this screen comes back to the
        // front.
        mBaseFragmentActivity.getTopOtherButton().setVisibility(View.INVISIBLE);

    }

    private void initViews() {
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Swiping reveals a right-hand action area 50 dp wide, converted to pixels for the current
        // screen density.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new ReturnNameListAdapter(mBaseFragmentActivity, mListData, this);
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down waits one second and then reloads from offset zero; refreshFinish is
                // called right after the request is sent, not when its reply arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // A zero delay still posts to the next pass of the message loop, so load-more runs
                // after the current touch handling finishes.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
        // Loads the first page once the adapter is attached.
        getData(false);
    }

    private void getData(boolean append) {

        // Append keeps the rows and uses their count as the offset, while a fresh load clears them
        // first so start becomes 0; for example, with 100 rows shown, load-more sends start "100".
        if (append) {
            mHttpType = HTTP_DOWN_LIST_MORE;
        } else {
            mHttpType = HTTP_DOWN_LIST;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // With task detail present the request filters by its user id, otherwise by the status
        // argument; both add feed_id as an extra path segment after the separator.
        if (detailListVO != null) {
            HashMap<String,Object> pramas=new HashMap<>();
            pramas.put("user",detailListVO.getUid());
            pramas.put("start",mListData.size() + "");
            StringBuffer buffer=new StringBuffer();
            buffer.append(File.separator).append(feed_id);
            mBaseFragmentActivity.request(pramas,UrlType.MEMBER_FEEDBACK_TASK_MEMBERS,"...",buffer);

        }else {
            HashMap<String,Object> pramas=new HashMap<>();
            pramas.put("status",status);
            pramas.put("start",mListData.size() + "");
            StringBuffer buffer=new StringBuffer();
            buffer.append(File.separator).append(feed_id);
            mBaseFragmentActivity.request(pramas,UrlType.MEMBER_FEEDBACK_TASK_MEMBERS,"...",buffer);
        }
    }

    @Override
    public void onUploadFinish(String str) {
        // Both list types share httpList, because clearing for a fresh load already happened in
        // getData.
        switch (mHttpType) {
            case HTTP_VISIT:
                httpVisit(str);
                break;
            case HTTP_DOWN_LIST:
                httpList(str);
                break;
            case HTTP_DOWN_LIST_MORE:
                httpList(str);
                break;
            case HTTP_DELETE:
                httpDelete(str);
                break;
        }
    }

    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Only the READY state counts; every other SIM state returns false, and so does any
            // exception.
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void httpList(String str) {
        Type type = new TypeToken<List<ReturnNameListVO>>() {
        }.getType();
        // A null parse result adds nothing and turns pull-up off.
        List<ReturnNameListVO> list = (List<ReturnNameListVO>) JsonUtils.fromJson(str, type);
        if (list != null) {
            // Rows are appended; for a fresh load the list was already emptied in getData. For
            // example, if 37 rows come back, pull-up is turned off and no further page is
            // requested.
            mListData.addAll(list);

            // a full page of 100 means more entries may follow
            if (list.size() == 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        } else {
            ptrl.setPullUp(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpDelete(String str) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(str, type);
        // The reply must carry a boolean state; the cast unboxes it, so a missing key throws.
        boolean status = (boolean) map.get("state");
        if (status) {
            // Success reloads from offset zero; failure shows the server message, or a default
            // text when that message is empty.
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "忽略失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpVisit(String str) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(str, type);
        // On success the whole list reloads from offset zero; otherwise the server message is
        // shown, or a default when it is empty.
        boolean status = (boolean) map.get("state");
        if (status) {
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "操作失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private ReturnNameListVO returnVo;

    @Override
    protected void onAfterChooseNote(String note, int action) {
        // returnVo must have been set by onVisit or onIgnore before the note window returns; its
        // id becomes the path segment.
        StringBuffer buffer=new StringBuffer();
        buffer.append(File.separator);
        buffer.append(returnVo.getId());
        // Both actions post to the same status endpoint and differ only in the ignore flag, "0"
        // for 4 and "1" for 71. Both set HTTP_VISIT so that success reloads the list, and any
        // other action code sends nothing.
        switch (action) {
            case 4:// 回访
                mHttpType = HTTP_VISIT;
                HashMap<String,Object> pramas=new HashMap<>();
                pramas.put("ignore","0");
                pramas.put("remark",note);
                mBaseFragmentActivity.request(pramas,UrlType.MEMBER_FEEDBACK_STATUS,"回访数据操作",buffer);
                break;
            case 71: // 忽略
                mHttpType = HTTP_VISIT;
                HashMap<String,Object> pramas2=new HashMap<>();
                pramas2.put("ignore","1");
                pramas2.put("remark",note);
                mBaseFragmentActivity.request(pramas2,UrlType.MEMBER_FEEDBACK_STATUS,"回访数据操作",buffer);
                break;
        }
    }

    @Override
    public void onPhone(ReturnNameListVO vo) {
        // Without a mobile number no dialog opens; only a prompt is shown.
        if (TextUtils.isEmpty(vo.getMemberMobile())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "该客户无手机号");
            return;
        }
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户打电话", "是", "否",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPromptUtil.closeDialog();
                        // Calls the intercepted onTel so that the permission check runs before
                        // dialing.
                        onTel(vo);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    @NeedPermission(permissions = {Manifest.permission.CALL_PHONE})
    private void onTel(ReturnNameListVO vo) {
        try {
            // Each call builds a fresh join point from the static part, with this as both caller
            // and target and vo as the argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, vo);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order this, vo, joinPoint must match the casts in the closure's run.
            Object[] state = {this, vo, joinPoint};
            // Links the closure to the join point so that proceeding on it invokes the closure's
            // run and therefore onTel_aroundBody0.
            ProceedingJoinPoint proceedingJoinPoint = new FeedbackNameListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = FeedbackNameListFragment.class.getDeclaredMethod("onTel", ReturnNameListVO.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            // the aspect checks the permission before running onTel_aroundBody0
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    static final void onTel_aroundBody0(FeedbackNameListFragment fragment, ReturnNameListVO vo, JoinPoint joinPoint) {
        // A SIM that is not ready stops the call and shows a prompt instead.
        if (!fragment.isCanUseSim()) {
            PromptUtil.getInstance().showPrompts(fragment.mBaseFragmentActivity, "请确认sim卡是否插入");
            return;
        }
        // ACTION_CALL dials directly rather than opening the dialer, which is why CALL_PHONE is
        // requested.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vo.getMemberMobile()));
        fragment.startActivity(intent);

        fragment.mPromptUtil.closeDialog();
    }

    @Override
    public void onSMS(final ReturnNameListVO vo) {
        if (TextUtils.isEmpty(vo.getMemberMobile())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "该客户无手机号");
            return;
        }
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户发短信", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the call path, the SIM check runs inside the confirm click, so the dialog
                // stays open when the SIM is not ready.
                if (!isCanUseSim()) {
                    PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
                    return;
                }
                OtherUtil.doSendSMSTo(mBaseFragmentActivity, vo.getMemberMobile());
                mPromptUtil.closeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
            }
        });

    }

    @Override
    public void onVisit(ReturnNameListVO vo) {
        // onAfterChooseNote reads the stored row later; the note window starts with the row's
        // existing remark.
        returnVo = vo;
        // 回访传4
        initWindowNote("备注", returnVo.getRemark(), 4);
    }

    @Override
    public void onIgnore(ReturnNameListVO vo) {
        // Same flow as onVisit, but the action code 71 makes onAfterChooseNote send ignore "1".
        returnVo = vo;
        // 忽略传71
        initWindowNote("备注", returnVo.getRemark(), 71);
    }

    @Override
    public void onMemberDetail(ReturnNameListVO vo) {
        // Only the member id is copied into a new VipVO, which is passed under "obj" to the
        // fragment opened by code 625.
        Bundle b = new Bundle();
        VipVO vipVO = new VipVO();
        vipVO.setMemberId(vo.getMember_id());
        b.putSerializable("obj", vipVO);
        startNewFragment(625, b);
    }

    /**
     * The unchecked generic cast lets any Throwable be thrown without declaring it; the
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
