/*
 * Shows the member list of one task record, split by three status tabs, with pull-down refresh and
 * pull-up paging. onCreateView reads the record from the arguments, and initViews then wires the
 * list, the refresh layout and the tabs and starts the first load. getData records the request
 * kind in mHttpType and sends status, offset and record id through the host activity.
 * onUploadFinish uses that kind to either replace or extend mListData, which is the same list the
 * adapter renders. The index field ties the selected tab to the status code sent on every refresh
 * or page load.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReturnTaskRecordDetailAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ReturnNameListVO;
import com.jalreria.erp.vo.ReturnTaskRecordVO;
import com.jalreria.erp.vo.VipVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnTaskRecordDetailFragment extends BaseFragment
        implements ReturnTaskRecordDetailAdapter.IReturnTaskRecordDetailAdapterListener {

    /**
     * The adapter holds this exact list, so it is only cleared or extended in place and each
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<ReturnNameListVO> mListData = new ArrayList<ReturnNameListVO>();
    private ReturnTaskRecordDetailAdapter mAdapter;
    private ListView mListView;
    private ReturnTaskRecordVO recordVO;

    /**
     * http type
     */
    private int mHttpType;// 数据请求类型
    /**
     * mHttpType takes one of these values, and onUploadFinish reads it to pick the response
     * handler.
     */
    private final static int HTTP_GET_LISTS = 1;// 刷新
    private final static int HTTP_DELETE = 2;
    private static final int HTTP_GET_LISTS_MORE = 17;

    private PullToRefreshLayout ptrl;

    private String feed_id;

    private MyTypefaceTextView t1, t2, t3;
    /**
     * Selected tab, 0 to 2. Tabs 0, 1 and 2 send status "1", "2" and "0", so the tab position and
     * the status code differ.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once, and the record is read only then. A retained view keeps
        // its list, tab and paging state when the fragment is shown again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_feedback_record_detail, container, false);
            // 取出传入的对象
            Bundle b = getArguments();
            if (null != b) {
                recordVO = (ReturnTaskRecordVO) b.getSerializable("obj");
                if (null != recordVO) {
                    // Kept as a string because getData appends it as the last path segment of the
                    // request.
                    feed_id = recordVO.getId() + "";
                }
            }
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new ReturnTaskRecordDetailAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 上拉加载更多
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (index == 0) {
                            getData(true, "1");
                        } else if (index == 1) {
                            getData(true, "2");
                        } else {
                            getData(true, "0");
                        }
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            // Same tab-to-status mapping as onLoadMore, but with isMore false, so the list is
            // emptied and loading starts again at offset 0.
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (index == 0) {
                            getData(false, "1");
                        } else if (index == 1) {
                            getData(false, "2");
                        } else {
                            getData(false, "0");
                        }
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });

        initTextView();

        // The first load uses status "1" because index starts at 0, the first tab.
        getData(false, "1");
    }

    private void initTextView() {
        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        t3 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject3);
        // Each tab handler sets index, highlights only its own tab and reloads from scratch with
        // its status code.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 0;
                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
                t1.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                t2.setBackgroundDrawable(null);
                t3.setBackgroundDrawable(null);
                getData(false, "1");
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
                t2.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                t1.setBackgroundDrawable(null);
                t3.setBackgroundDrawable(null);
                getData(false, "2");
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 2;
                t3.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setTextColor(getResources().getColor(R.color.black));
                t2.setTextColor(getResources().getColor(R.color.black));
                t3.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                t1.setBackgroundDrawable(null);
                t2.setBackgroundDrawable(null);
                getData(false, "0");
            }
        });
    }

    /**
     * The offset is the current list size, so a fresh load sends start "0". A page load after 100
     * rows sends start "100", which continues where the last page ended.
     */
    private void getData(boolean isMore, String type) {
        if (isMore) {
            mHttpType = HTTP_GET_LISTS_MORE;
        } else {
            mHttpType = HTTP_GET_LISTS;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("status", type);
        params.put("start", mListData.size() + "");
        // The path suffix is the platform separator followed by the record id.
        StringBuffer sb = new StringBuffer().append(File.separator).append(feed_id);
        mBaseFragmentActivity.request(params, UrlType.MEMBER_FEEDBACK_TASK_MEMBERS, "...", sb);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getAction() {
        return 1284;
    }

    @Override
    protected String getName() {
        return "回访详情";
    }

    /**
     * The handler is chosen by the kind of the most recent getData call. Other kinds produce no
     * list change.
     */
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
        case HTTP_GET_LISTS:
            httpGetLists(result);
            break;
        case HTTP_GET_LISTS_MORE:
            httpGetListsMore(result);
            break;
        }
    }

    /**
     * Replaces the rows with the parsed result. Pull-up paging is enabled only when exactly 100
     * rows come back, since a full page suggests more may follow; a result of 37 rows turns it
     * off. A null parse leaves the list empty and the pull-up setting as it was.
     */
    private void httpGetLists(String returnValue) {
        List<ReturnNameListVO> list = JsonUtils.fromJson(returnValue, new TypeToken<List<ReturnNameListVO>>() {
        }.getType());
        mListData.clear();
        if (null != list) {
            mListData.addAll(list);
            if (list.size() == 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the parsed page after the rows already shown, then applies the same 100-row rule to
     * decide whether another page can be pulled.
     */
    private void httpGetListsMore(String returnValue) {
        List<ReturnNameListVO> list = JsonUtils.fromJson(returnValue, new TypeToken<List<ReturnNameListVO>>() {
        }.getType());
        if (null != list) {
            mListData.addAll(list);
            if (list.size() == 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the member screen with a VipVO that carries only the member id, passed under the same
     * "obj" key this fragment reads its own argument from.
     */
    @Override
    public void onMemberDetail(ReturnNameListVO vo) {
        Bundle args = new Bundle();
        VipVO mVipVO = new VipVO();
        mVipVO.setMemberId(vo.getMember_id());
        args.putSerializable("obj", mVipVO);
        startNewFragment(625, args);
    }
}
