/*
 * Lists return-visit tasks in a swipe list with pull-to-refresh and paging, and sends status
 * updates for single tasks. getData sends a paged request whose offset is the current list size.
 * The single mHttpType field tells onUploadFinish which handler parses each response: list
 * responses append to mListData, and status responses reload from the start on success or show the
 * server's message. Adapter callbacks drive the row actions: onPrint opens a note window whose
 * text arrives in onAfterChooseNote, onDelete confirms first, and onEdit opens another screen for
 * the member. onResume sets up the permission-gated top buttons and reloads the list every time.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReturnTaskListAdapter;
import com.jalreria.erp.custom.adapter.ReturnTaskListMainAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReturnTaskMainVO;
import com.jalreria.erp.vo.VipVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReturnTaskListFragment extends BaseHasWindowFragment implements
        ReturnTaskListMainAdapter.IReturnTaskAdapterListener {

    private TextView topButton;
    private TextView topButtonParams;

    private MySwipeListView mListView;
    private PullToRefreshLayout ptrl;
    private ReturnTaskListAdapter mAdapter;

    /**
     * Passed to the adapter's constructor, then only cleared and appended in place, never
     * reassigned.
     */
    private ArrayList<ReturnTaskMainVO> mListData = new ArrayList<ReturnTaskMainVO>();

    /**
     * Task chosen by the latest onPrint or onDelete; onAfterChooseNote reads it to build its
     * request.
     */
    private ReturnTaskMainVO returnVo;

    private static final int HTTP_VISIT = 1;
    private static final int HTTP_DOWN_LIST = 2;

    private static final int HTTP_DELETE = 3;

    private static final int HTTP_DOWN_LIST_MORE = 18;

    /**
     * One value for whichever request went out last. Each sender must set it before calling
     * request, or the response goes to the wrong handler.
     */
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_return_task_list, container, false);

            initViews();

        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    private void initViews() {
        topButton = mBaseFragmentActivity.getTopOtherButton();
        topButtonParams = mBaseFragmentActivity.getTopOtherButton2();
        mListView = mView.findViewById(R.id.list);
        // The swipe-revealed right area is 100dp converted to pixels, and the adapter reads the
        // same width back from the list.
        int width = OtherUtil.dip2px(mBaseFragmentActivity, 100);

        mListView.setRightViewWidth(width);

        mAdapter = new ReturnTaskListAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
        mAdapter.setListView(mListView);

        mListView.setAdapter(mAdapter);

        ptrl = mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

    }

    /**
     * On refresh the list is cleared before start is computed, so the offset is 0. On load-more it
     * is the current size; after a first page of 100 rows, start is "100".
     */
    private void getData(boolean moreData) {
        if (moreData) {
            mHttpType = HTTP_DOWN_LIST_MORE;
        } else {
            mHttpType = HTTP_DOWN_LIST;
            mListData.clear();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", SpCacheUtils.getEmployeeId());
        params.put("start", mListData.size() + "");

        mBaseFragmentActivity.request(params, UrlType.MEMBER_FEEDBACK_LISTS, "...");
    }

    @Override
    public void onUploadFinish(String response) {
        if (mHttpType == HTTP_VISIT) {
            httpVisit(response);
            return;
        }

        if (mHttpType == HTTP_DOWN_LIST) {
            httpList(response);
            return;
        }

        if (mHttpType == HTTP_DOWN_LIST_MORE) {
            httpList(response);
            return;
        }
        if (mHttpType == HTTP_DELETE) {
            httpDelete(response);
            return;
        }
    }

    /**
     * Returns true only when the SIM state is READY. A missing service or any exception gives
     * false.
     */
    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void httpList(String response) {
        List<ReturnTaskMainVO> list = (List<ReturnTaskMainVO>) JsonUtils.fromJson(response, new TypeToken<List<ReturnTaskMainVO>>() {
        }.getType());
        if (list != null) {
            // A page of 100 or more rows enables pull-up for the next page, and a shorter one
            // disables it. For example, 37 rows turns pull-up off.
            if (list.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(list);
        }
        // Notified even when parsing fails, so a list cleared by a refresh then shows empty.
        mAdapter.notifyDataSetChanged();
    }

    private void httpDelete(String response) {
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // "state" is expected as a JSON boolean. On success the list reloads from offset 0, so the
        // changed task is re-read from the server.
        boolean result = (boolean) map.get("state");
        if (result) {
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                // Used when the server sends no message.
                msg = "忽略失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpVisit(String response) {
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean result = (boolean) map.get("state");
        if (result) {
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "操作失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both top buttons are set up only when the cache grants permission 439. They open
        // fragments 1283 and 1282.
        if (null != topButton && mCacheStaticUtil.hasAuthorize(439)) {
            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            topButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startNewFragment(1283);
                }
            });
        }
        if (null != topButtonParams && mCacheStaticUtil.hasAuthorize(439)) {
            topButtonParams.setText("记录");
            topButtonParams.setVisibility(View.VISIBLE);
            topButtonParams.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startNewFragment(1282);
                }
            });
        }

        // Runs on every resume, so the list reloads from the start each time the fragment comes
        // back.
        getData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getAction() {
        return 173;
    }

    @Override
    protected String getName() {
        return "回访任务";
    }


    @Override
    public void onEdit(ReturnTaskMainVO vo) {
        // Only the member id is copied into a new VipVO, which goes under "obj" to fragment 625.
        Bundle bundle = new Bundle();
        VipVO vipVO = new VipVO();
        vipVO.setMemberId(vo.getMember_id());
        bundle.putSerializable("obj", vipVO);
        startNewFragment(625, bundle);
    }

    @Override
    public void onPrint(ReturnTaskMainVO vo) {
        // The note window is prefilled with the task's remark. Its id 4 is the value
        // onAfterChooseNote checks, which reads returnVo set here.
        initWindowNote("备注", vo.getRemark(), 4);
        returnVo = vo;
    }

    @Override
    public void onDelete(final ReturnTaskMainVO vo) {
        returnVo = vo;
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否要忽略本任务?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
                mHttpType = HTTP_DELETE;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("visitId", vo.getId());
                params.put("memberId", vo.getMember_id());
                params.put("state", "2");
                params.put("remark", vo.getRemark());
                mBaseFragmentActivity.request(params, UrlType.MEMBER_FEEDBACK_STATUS, "回访数据操作");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
            }
        });


    }

    @Override
    protected void onAfterChooseNote(final String note, int id) {
        if (id == 4) {
            mHttpType = HTTP_VISIT;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("visitId", returnVo.getId());
            params.put("memberId", returnVo.getMember_id());
            params.put("state", "1");
            params.put("remark", note);
            mBaseFragmentActivity.request(params, UrlType.MEMBER_FEEDBACK_STATUS, "回访数据操作");

        }
    }
}
