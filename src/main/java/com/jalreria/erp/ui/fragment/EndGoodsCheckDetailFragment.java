/*
 * Shows the check entries for one class and shop and reloads them from the server on every resume
 * and on pull-down refresh. Rows can be deleted by swiping only when the end-goods check flag is
 * not 1. Both list and delete requests go through the host activity, and every reply arrives in
 * onUploadFinish, which picks a parser from mHttpType. flushList and the delete confirmation set
 * that field before sending. A successful delete sends a new list request.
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
import com.jalreria.erp.custom.adapter.EndGoodsCheckDetailAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.EndGoodsCheckDetailVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 清点----> 预览
 */

public class EndGoodsCheckDetailFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener{
    private static final int HTTP_LIST = 1;
    private static final int HTTP_DELETE = 2;
    /**
     * Kind of the last request sent, overwritten on each send and read by onUploadFinish; it is 0
     * until the first request.
     */
    private int mHttpType;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<EndGoodsCheckDetailVO> mListData = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    private EndGoodsCheckDetailAdapter mAdapter;
    private MySwipeListView mListView;
    private TextView mBtnTopOther;
    private String mClsId = "";
    private String mShopId = "";

    @Override
    protected int getAction() {
        return 528;
    }

    @Override
    protected String getName() {
        return "清点预览";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every onCreateView, even when the cached view is reused; a missing
        // key leaves the id null.
        Bundle bundle = getArguments();
        if(bundle != null) {
            mClsId = bundle.getString("clsId");
            mShopId = bundle.getString("shopId");
        }
        // The view is inflated once per fragment instance, so initViews, the adapter and the
        // listeners are set up only the first time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_end_goods_check_detail, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void flushList(){
        // Set before sending so that the reply is routed to httpList.
        mHttpType = HTTP_LIST;
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("classe_id", mClsId);
        paramsMap.put("shop_id", mShopId);
        mBaseFragmentActivity.request(paramsMap, UrlType.ENDGOODSCHECK_DETAILCHOOSE_LIST,"...");
    }

    private void initViews(){
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms, sends the list request, then ends the refresh animation at once,
                // before the reply arrives.
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        flushList();
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Load-more sends no request and only closes the footer, because the list is not
                // paged.
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        int rightViewWidth = 0;
        // When the flag is 1 the swipe area keeps width 0 and so stays hidden; otherwise it is 50
        // passed through dip2px.
        if(SpCacheUtils.getEndGoodsCheckFlag() != 1) {
            rightViewWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        }
        mListView.setRightViewWidth(rightViewWidth);
        // The adapter gets this fragment as its right-click listener, so a swipe button press ends
        // in onRightClick.
        mAdapter = new EndGoodsCheckDetailAdapter(mBaseFragmentActivity, mListData, this, rightViewWidth);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                EndGoodsCheckDetailVO endGoodsCheckDetailVO = (EndGoodsCheckDetailVO) adapterView.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", endGoodsCheckDetailVO);
                // With the flag not 1, the opened screen also gets clsId alongside the row object;
                // with flag 1 only the object is passed.
                if(SpCacheUtils.getEndGoodsCheckFlag() != 1) {
                    bundle.putString("clsId",mClsId);
                    startNewFragment(530,bundle);
                } else {
                    startNewFragment(586,bundle);
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The add button is set up only when it exists, permission 381 is granted and the flag is
        // not 1; otherwise its state is left unchanged.
        if(mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(381) && SpCacheUtils.getEndGoodsCheckFlag() != 1) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("新增点货");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("clsId",mClsId);
                    bundle.putString("shopId",mShopId);
                    startNewFragment(529,bundle);
                }
            });
        }
        // Reloading on each resume shows changes made on the add or detail screens after the user
        // returns.
        flushList();
    }
    /**
     * Responses are routed by mHttpType, the kind of the last request sent, so a list response
     * arriving after a delete was started reaches httpDelete, which passes it on to httpList.
     */
    @Override
    public void onUploadFinish(final String tag) {
        // Any other value, such as 0 before the first request, is ignored.
        switch (mHttpType){
            case HTTP_LIST:
                httpList(tag);
                break;
            case HTTP_DELETE:
                httpDelete(tag);
                break;
            default:

                break;
        }
    }
    /**
     * 服务器：获取数据
     * @param tag
     */
    private void httpList(String tag){
        // The reply is parsed as a JSON array; a null result empties the list instead of keeping
        // stale rows.
        List<EndGoodsCheckDetailVO> list = JsonUtils.fromJson(tag,new TypeToken<List<EndGoodsCheckDetailVO>>(){}.getType());
        mListData.clear();
        if(list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除返回
     * @param tag
     */
    private void httpDelete(String tag){
        // A reply starting with an array bracket is a list reply, even though mHttpType says
        // delete.
        if(tag.startsWith("[")){
            // Not a delete result: a list response that was still pending.
            httpList(tag);
            return;
        }
        HashMap<String, Object> map = JsonUtils.fromJson(tag, new TypeToken<HashMap<String, Object>>(){}.getType());
        // Expects a boolean "state" entry; on true the list is reloaded, and flushList sets
        // mHttpType back to HTTP_LIST.
        if((boolean)map.get("state")){
            flushList();
        } else  {
            String msg = (String) map.get("msg");
            // An empty or absent server message falls back to the default failure text.
            if(TextUtils.isEmpty(msg)){ msg = "删除失败"; }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onRightClick(View v, int position) {
        // The row is captured when the swipe button is pressed, so confirming deletes that row's
        // bill id.
        final EndGoodsCheckDetailVO vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条数据?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before sending so that the reply is routed to httpDelete; the dialog is
                // closed before the request goes out.
                mHttpType = HTTP_DELETE;
                mPromptUtil.closeDialog();
                HashMap<String,Object> paramsMap = new HashMap<>();
                paramsMap.put("bill_id",vo.getBill_id());
                mBaseFragmentActivity.request(paramsMap, UrlType.ENDGOODSCHECK_DETAILCHOOSE_DELETE,"...");
                // 消除这条数据的本地缓存
                SpCacheUtils.clearEndGoodsCheckName(vo.getBill_id());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog; nothing is sent and the cache is kept.
                mPromptUtil.closeDialog();
            }
        });
    }
}
