/*
 * Lists buy applications in one of three audit states chosen by tabs. In the handling mode, the
 * user can pass or refuse an application still under review. The mode comes from the "lookHandle"
 * argument and is sent as is_handle, and the active tab is sent as status. Every tab change,
 * pull-down or successful audit reloads the whole list in one request, since no page is sent.
 * mHttpType tells onUploadFinish whether a reply is a list or an audit result, and the adapter
 * calls back here for detail, record and audit actions.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeLookHandleAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 样单: the buy applications of the sample goods, by audit state (under review, passed, refused).
 * With "lookHandle" the supplier handles the applications sent to it (审核中样单) and can pass or
 * refuse one under review by swiping; without it the user sees its own applications (我的样单).
 */
public class HomeLookHandleFragment extends BaseFragment implements HomeLookHandleAdapter.HomeLookHandleListener {

    private static final int HTTP_LIST = 1;
    private static final int HTTP_AUDIT = 2;

    /**
     * Read from the "lookHandle" argument. It decides the request flag, the title and whether
     * swiping is offered.
     */
    private boolean lookHandle;
    private int mHttpType;
    /**
     * The active tab, mapped to the status value by getStatus.
     */
    private int mType = HomeLookHandleAdapter.TYPE_CHECKING;

    private MyTypefaceTextView tvChecking, tvPassed, tvNotPass;
    private PullToRefreshLayout ptrl;
    private MySwipeListView mListView;
    private HomeLookHandleAdapter mAdapter;
    private ArrayList<BaseVO> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read on each onCreateView before the one-time setup, so selectType below sees the
            // current mode.
            lookHandle = bundle.getBoolean("lookHandle", false);
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_look_handle, container, false);
            initViews();
            // Starts on the under-review tab, which also sets the swipe width and sends the first
            // request.
            selectType(HomeLookHandleAdapter.TYPE_CHECKING);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        tvChecking = (MyTypefaceTextView) mView.findViewById(R.id.tvChecking);
        tvPassed = (MyTypefaceTextView) mView.findViewById(R.id.tvPassed);
        tvNotPass = (MyTypefaceTextView) mView.findViewById(R.id.tvNotPass);
        tvChecking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(HomeLookHandleAdapter.TYPE_CHECKING);
            }
        });
        tvPassed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(HomeLookHandleAdapter.TYPE_PASSED);
            }
        });
        tvNotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(HomeLookHandleAdapter.TYPE_NOT_PASS);
            }
        });

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // 120 dp converted to pixels. The adapter receives this width when it is built, while
        // selectType later sets the list's width to 0 for tabs that cannot be handled.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 120));
        mAdapter = new HomeLookHandleAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The refresh is marked done immediately and the current tab reloaded, with no
                // delay here.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                queryList();
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up stays disabled, since the list is requested whole.
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        });
    }

    /**
     * Shows the applications of one audit state; only the supplier's list under review can be
     * swiped to pass or refuse.
     */
    private void selectType(int type) {
        mType = type;
        mAdapter.setHotSaleType(type);
        // Example: with lookHandle true, the under-review tab gets 120 dp of swipe actions. The
        // passed and refused tabs, and every tab without lookHandle, get 0.
        boolean canHandle = lookHandle && type == HomeLookHandleAdapter.TYPE_CHECKING;
        mListView.setRightViewWidth(canHandle ? OtherUtil.dip2px(mBaseFragmentActivity, 120) : 0);
        int selected = getResources().getColor(R.color.blue1);
        int normal = getResources().getColor(R.color.black);
        tvChecking.setTextColor(type == HomeLookHandleAdapter.TYPE_CHECKING ? selected : normal);
        tvPassed.setTextColor(type == HomeLookHandleAdapter.TYPE_PASSED ? selected : normal);
        tvNotPass.setTextColor(type == HomeLookHandleAdapter.TYPE_NOT_PASS ? selected : normal);
        // Called after the state and colors change, so the request carries the new status.
        queryList();
    }

    // 审核状态: 0-审核中, 1-已通过, 2-未通过
    private String getStatus() {
        switch (mType) {
            case HomeLookHandleAdapter.TYPE_PASSED:
                return "1";
            case HomeLookHandleAdapter.TYPE_NOT_PASS:
                return "2";
            default:
                return "0";
        }
    }

    private void queryList() {
        mHttpType = HTTP_LIST;
        HashMap<String, Object> map = new HashMap<>();
        // is_handle is "1" in the handling mode and "0" for the user's own applications.
        map.put("is_handle", lookHandle ? "1" : "0");
        map.put("status", getStatus());
        mBaseFragmentActivity.request(map, "单据获取中...", UrlType.STY_BUY_APPLY_LIST);
    }

    private void audit(ReserveQueryGoodsVO vo, String status) {
        mHttpType = HTTP_AUDIT;
        HashMap<String, Object> map = new HashMap<>();
        // The application is named by its g_id and b_id together. status is "1" to pass and "2" to
        // refuse, the same values getStatus sends for those tabs.
        map.put("g_id", vo.getG_id());
        map.put("b_id", vo.getB_id());
        map.put("status", status);
        mBaseFragmentActivity.request(map, "审核中...", UrlType.STY_BUY_APPLY_AUDIT);
    }

    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(response);
                break;
            case HTTP_AUDIT:
                httpAudit(response);
                break;
        }
    }

    private void httpList(String response) {
        // Cleared first, so a failed or empty reply shows an empty list.
        mListData.clear();
        if (!TextUtils.isEmpty(response)) {
            BaseGoodsVO vo = JsonUtils.fromJson(response, BaseGoodsVO.class);
            if (vo != null && vo.isState() && vo.getData() != null) {
                mListData.addAll(vo.getData());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpAudit(String response) {
        HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The reply is read as a map. Success needs state to equal Boolean.TRUE, so a string
        // "true" or a number counts as failure.
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            // On success, the current tab is reloaded with the same is_handle and status.
            queryList();
        } else {
            // The reply's msg is shown when present, otherwise a default failure text.
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "审核失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onRecord(ReserveQueryGoodsVO goodsVO) {
        // Record screen 1401 gets both ids, the same pair the audit sends.
        Bundle bundle = new Bundle();
        bundle.putString("g_id", goodsVO.getG_id());
        bundle.putString("b_id", goodsVO.getB_id());
        startNewFragment(1401, bundle);
    }

    @Override
    public void onDetail(ReserveQueryGoodsVO goodsVO) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsVO.getG_id());
        startNewFragment(1336, bundle);
    }

    @Override
    public void onPassed(final ReserveQueryGoodsVO goodsVO) {
        // Asks for confirmation first. Only 是 sends the audit with status "1", and both buttons
        // close the dialog.
        mPromptUtil.showDialog(mBaseFragmentActivity, "确定通过该申购？", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                audit(goodsVO, "1");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onRefuse(final ReserveQueryGoodsVO goodsVO) {
        // Same confirmation flow, where 是 sends status "2".
        mPromptUtil.showDialog(mBaseFragmentActivity, "确定拒绝该申购？", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                audit(goodsVO, "2");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onRightClick(View v, int position) {
    }

    @Override
    protected int getAction() {
        return 1399;
    }

    @Override
    protected String getName() {
        // The title follows the mode read from the arguments.
        return lookHandle ? "审核中样单" : "我的样单";
    }

    /**
     * Gson target of the list reply: "state" and the applications in "data".
     */
    private class BaseGoodsVO {
        private boolean state;
        /**
         * Holds the whole list at once; this reply has no paging part.
         */
        private ArrayList<ReserveQueryGoodsVO> data;

        public boolean isState() {
            return state;
        }

        public ArrayList<ReserveQueryGoodsVO> getData() {
            return data;
        }
    }
}
