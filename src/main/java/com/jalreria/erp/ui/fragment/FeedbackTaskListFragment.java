/*
 * Lists feedback tasks from the tasks endpoint and handles the adapter's row actions: edit opens
 * action 1363, detail opens 1377, and end or delete ask for confirmation and then post to their
 * endpoint with the task id in the URL. As in the detail screen, replies come back through
 * onUploadFinish and are routed by mHttpType, which is set right before each request. A successful
 * end or delete reloads the whole list. With authorization 439, onResume wires the two top bar
 * buttons to open actions 1283 and 1282.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.FeedBackTaskListAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ReturnTaskMainVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 回访任务
 */
public class FeedbackTaskListFragment extends BaseHasWindowFragment implements  FeedBackTaskListAdapter.IFeedBackTaskAdapterListener  {
    /**
     * Request-type tags compared only in this class's onUploadFinish.
     */
    private final static int HTTP_DOWN_LIST = 274;
    private final static int HTTP_DOWN_LIST_MORE = 275;
    private final static int HTTP_DELETE = 276;
    private final static int HTTP_END = 277;

    /**
     * Both top bar buttons belong to the hosting activity; they are fetched once and get fresh
     * listeners on each onResume.
     */
    private TextView topButton,topButtonParams;
    private MySwipeListView mListView;
    private FeedBackTaskListAdapter mAdapter;
    private int mHttpType;
    private ReturnTaskMainVO returnVo;

    private ArrayList<ReturnTaskMainVO> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_feedback_task_list, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        topButton = mBaseFragmentActivity.getTopOtherButton();
        topButtonParams = mBaseFragmentActivity.getTopOtherButton2();

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mAdapter = new FeedBackTaskListAdapter(mBaseFragmentActivity, mListData, this);
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);
    }

    private void getData(boolean isMore) {
        if (isMore) {
            mHttpType = HTTP_DOWN_LIST_MORE;
        } else {
            mHttpType = HTTP_DOWN_LIST;
            // A fresh load clears and redraws at once, so old rows disappear while the request is
            // running; a more-load keeps them.
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        mBaseFragmentActivity.request("", UrlType.MEMBER_FEEDBACK_TASKS, "...");
    }

    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_DOWN_LIST:
                httpList(result);
                break;
            case HTTP_DOWN_LIST_MORE:
                httpList(result);
                break;
            case HTTP_DELETE:
                httpDelete(result);
                break;
            case HTTP_END:
                httpEnd(result);
                break;
        }
    }

    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A reply that does not parse leaves the list unchanged, but the adapter is still notified.
     */
    private void httpList(String result) {
        List<ReturnTaskMainVO> list = JsonUtils.fromJson(result, new TypeToken<List<ReturnTaskMainVO>>() {
        }.getType());
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpDelete(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // A true "state" reloads the list from scratch. Otherwise the server's "msg" is shown, or
        // "删除失败" when it is missing or empty.
        if ((Boolean) map.get("state")) {
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpEnd(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Same handling as httpDelete, with "结束失败" as the fallback message.
        if ((Boolean) map.get("state")) {
            getData(false);
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "结束失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each button is wired only when it exists and authorization 439 is held. The second
        // button is made visible here because the detail screen hides both buttons in its own
        // onResume.
        if (topButton != null && mCacheStaticUtil.hasAuthorize(439)) {
            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(1283);
                }
            });
        }
        if (topButtonParams != null && mCacheStaticUtil.hasAuthorize(439)) {
            topButtonParams.setText("记录");
            topButtonParams.setVisibility(View.VISIBLE);
            topButtonParams.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(1282);
                }
            });
        }
        // The list reloads on every resume, so changes made in the edit, add or detail screens
        // show up on return.
        getData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEdit(ReturnTaskMainVO vo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        startNewFragment(1363,bundle);
    }

    @Override
    public void onEnd(final ReturnTaskMainVO vo) {
        returnVo = vo;
        // The prompt is built from the task's counts: 3 ignored and 5 waiting give
        // "该任务已忽略3个客户，未访问5个客户，确认要结束任务?". The first listener confirms and the second cancels, and
        // both close the dialog.
        mPromptUtil.showDialog(mBaseFragmentActivity, "该任务已忽略" + vo.getIgnore() + "个客户，未访问" + vo.getWait() + "个客户，确认要结束任务?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                // mHttpType is set only after confirmation, so cancelling leaves the routing of
                // any pending reply unchanged.
                mHttpType = HTTP_END;
                StringBuffer url = new StringBuffer();
                url.append(File.separator).append(vo.getId());
                mBaseFragmentActivity.request("", UrlType.MEMBER_FEEDBACK_END_TASK, "回访数据操作", url);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onDelete(final ReturnTaskMainVO vo) {
        returnVo = vo;
        mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该任务", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                mHttpType = HTTP_DELETE;
                StringBuffer url = new StringBuffer();
                url.append(File.separator).append(vo.getId());
                mBaseFragmentActivity.request("", UrlType.MEMBER_FEEDBACK_DEL_TASK, "回访数据操作", url);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onDetail(ReturnTaskMainVO vo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        // The detail screen reads this task from "obj" and uses its id for its summary request.
        startNewFragment(1377, bundle);
    }

    @Override
    protected int getAction() {
        return 173;
    }

    @Override
    protected String getName() {
        return "回访任务";
    }
}
