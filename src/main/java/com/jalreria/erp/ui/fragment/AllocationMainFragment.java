/*
 * Lists unfinished allocation bills and sends each one to the send screen or the receive screen.
 * onCreateView inflates the layout once but requests the list on every call. The list and delete
 * requests share onUploadFinish, which dispatches on mHttpType, so each request sets that field
 * just before it is sent. A tap opens the bill as receiver (567) when the cached employee id
 * matches the bill's receiver, and as sender (566) otherwise. A swipe's right button leads to
 * onDelete, which refuses audited bills and, after confirmation, deletes the bill and drops it
 * from the list on success.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.AllocationMainAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationBillVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllocationMainFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {

    /**
     * Values of mHttpType that tell onUploadFinish which parser the next result belongs to.
     */
    private final static int HTTP_LIST = 1;
    private final static int HTTP_DELETE = 2;
    
    private MySwipeListView mListView;
    private PullToRefreshLayout ptrl;
    private TextView mBtnNewBill;
    private TextView mBtnRecord;
    private ArrayList<AllocationBillVO> mListData = new ArrayList<AllocationBillVO>();
    private AllocationMainAdapter mAdapter;
    
    private int mHttpType;
    /**
     * The bill awaiting deletion; httpDelete removes this object from mListData when the server
     * reports success.
     */
    private AllocationBillVO mDeleteVO;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // mView is kept when the view is recreated, so views and listeners are set up only once,
         // while loadBillData below still runs each time.
         if(mView == null) {
             mView = inflater.inflate(R.layout.fragment_allocation_main, container, false);
             initViews();
         }
         
        loadBillData();
        
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
    
    private void initViews() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Neither callback reloads data: refresh only ends its animation after 1000 ms, and
        // load-more ends at once.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }

                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }

                }.sendEmptyMessageDelayed(0, 0);
            }
        });
        
        mBtnNewBill = mBaseFragmentActivity.getTopOtherButton();
        mBtnRecord = mBaseFragmentActivity.getTopOtherButton2();
        
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The swipe-out action area is 50dp, converted to pixels for this device; the adapter
        // receives the same width to size its right views.
        int toDp = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mListView.setRightViewWidth(toDp);
        mAdapter = new AllocationMainAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's bill decides in onDetail whether the send or the receive screen
                // opens.
                onDetail(mListData.get(position));
            }
        });
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        if (mBtnNewBill != null) {
            mBtnNewBill.setVisibility(View.VISIBLE);
            mBtnNewBill.setText("新增");
            mBtnNewBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The top buttons open new screens by code: 565 here for a new bill and 568
                    // below for records.
                    startNewFragment(565);
                }
            });
        }
        
        if(mBtnRecord != null) {
            mBtnRecord.setVisibility(View.VISIBLE);
            mBtnRecord.setText("记录");
            mBtnRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(568);
                }
            });
        }
        
    }
    
    private void loadBillData() {
        mHttpType = HTTP_LIST;
        // mHttpType is set before the request so the response is parsed as a bill list.
        mBaseFragmentActivity.request("", UrlType.ALLOCATION_BILL_LIST, "获取未完成调拨单数据...");
    }
    
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
        case HTTP_LIST:
            httpList(result);
            break;
        case HTTP_DELETE:
            httpDelete(result);
            break;
        }
    }

    private void httpDelete(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // The response is expected to be a JSON object with a boolean "state" and an optional
        // "msg"; a failure with an empty or missing msg shows a default text.
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, type);
        Boolean state = (Boolean) map.get("state");
        if (state) {
            mListData.remove(mDeleteVO);
            mAdapter.notifyDataSetChanged();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "单据删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }
    
    private void httpList(String json) {
        Type type = new TypeToken<List<AllocationBillVO>>() {}.getType();
        List<AllocationBillVO> list = (List<AllocationBillVO>) JsonUtils.fromJson(json, type);
        // A response that does not parse leaves the current list untouched; a parsed one, even an
        // empty one, replaces it.
        if(list != null) {
            mListData.clear();
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }
    
    public void onDelete(final AllocationBillVO vo) {
        // Audited bills cannot be deleted from this list; the user is only told so.
        if (vo.hasAudit()) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "不可执行删除操作");
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该单据", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mDeleteVO and mHttpType are set before the request, so the reply is handled
                    // by httpDelete and removes this bill.
                    mDeleteVO = vo;
                    mHttpType = HTTP_DELETE;
                    StringBuffer sb = new StringBuffer();
                    // Builds the path suffix separator + bill id + separator + "delete"; on
                    // Android, where File.separator is "/", bill id 12 gives "/12/delete".
                    sb.append(File.separator).append(vo.getBill_id()).append(File.separator).append("delete");
                    mBaseFragmentActivity.request("", UrlType.ALLOCATION_BILL_DELETE, "单据删除中...", sb);
                    mPromptUtil.closeDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });
        }

    }
    
    public void onDetail(AllocationBillVO vo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        String receiver = vo.getBill_receiver();
        // An empty receiver always leads to the send screen; only an exact match with the cached
        // employee id opens the receive screen.
        if(!TextUtils.isEmpty(receiver) && receiver.equals(SpCacheUtils.getEmployeeId())) {//收货人
            startNewFragment(567, bundle);
        } else {//其他—发货人
            startNewFragment(566, bundle);
        }
    }
    
    @Override
    public void onRightClick(View view, int position) {
        // The swipe's right button deletes the bill in that row, subject to onDelete's audit check
        // and confirmation.
        onDelete(mListData.get(position));
    }
    
    @Override
    protected int getAction() {
        return 48;
    }
    @Override
    protected String getName() {
        return "调货列表";
    }
}
