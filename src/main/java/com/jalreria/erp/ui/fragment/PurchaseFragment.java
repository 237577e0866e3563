/*
 * Shows a filterable, paged list of purchase bills with bill type "1", and lets the user delete a
 * bill by swiping the row. Each list or delete request goes through mBaseFragmentActivity.request.
 * The reply comes back in onUploadFinish, which picks a parser from mHttpType, so the kind of the
 * most recent request decides how any reply is read. Choosing a spinner entry, pulling to refresh,
 * resuming, or completing a delete each reload from offset 0 and replace the list. Pulling up
 * appends the next page, using the current list size as the offset. Tapping a row opens screen 827
 * with that PurchaseVO.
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
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PurchaseAdapter;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PurchaseVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采购单
 *
 */
public class PurchaseFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener{
    
    /**
     * Request-kind codes. Each one is stored in mHttpType just before a request is sent, so that
     * onUploadFinish knows whether the reply is a delete result, a fresh page or an appended page.
     */
    private static final int HTTP_DELETE = 2;
    private static final int HTTP_LIST = 3;
    private static final int HTTP_LIST_LOAD_MORE = 4;

    private MySwipeListView mListView;
    private ArrayList<PurchaseVO> mListData = new ArrayList<PurchaseVO>();
    private PurchaseAdapter mAdapter;
    private PullToRefreshLayout ptrl;
    private MySpinnerView mSpinnnerView;
    /**
     * Holds one value shared by all requests, so a reply is parsed according to whichever request
     * was issued last.
     */
    private int mHttpType;
    /**
     * An empty string means no filter: the "全部" spinner entries carry the key "", and it is sent
     * unchanged as the mode parameter.
     */
    private String mode = "";// 类型：0礼品 1消费品 2固定资产
    private String audit = "";// N 待审核 Y 已审核
    private TextView mBtnTopOther;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getArguments();
        // mView is kept across calls, so the views, listeners and spinner data are set up only on
        // the first inflation. The getArguments() result above is discarded.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_purchase, container,
                    false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms before reloading. The refresh is then marked as succeeded as soon
                // as the request is issued, not when its reply arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadData(false);
                        pullToRefreshLayout
                                .refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // A zero delay still defers the load-more request to a later pass of the main
                // message loop.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadData(true);
                        pullToRefreshLayout
                                .loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
        mSpinnnerView = (MySpinnerView) mView.findViewById(R.id.myspFilter);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The 50 dp swipe-revealed delete area is converted to pixels, and the same width is
        // passed to the adapter so the row layout matches the list's swipe distance.
        int right_view_width = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mListView.setRightViewWidth(right_view_width);
        mAdapter = new PurchaseAdapter(mBaseFragmentActivity, mListData, this,
                mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes mListData directly, the same list the adapter displays.
                PurchaseVO vo = mListData.get(position);
                Bundle b = new Bundle();
                b.putSerializable("PurchaseVO", vo);
                startNewFragment(827,
                        b);
            }
        });
        mSpinnnerView
                .setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
                    @Override
                    public void onSelect(int viewIndex, Object object) {
                        BaseSpinnerVO vo = (BaseSpinnerVO) object;
                        // A null selection is ignored and triggers no reload.
                        if(vo == null) {
                            return;
                        }
                        // View index 0 is the type spinner and 1 is the audit spinner, matching
                        // the setViewContent calls in initSpinnerData. Its key becomes the request
                        // filter.
                        switch (viewIndex) {
                        case 0:
                            mode = vo.getKey();
                            break;
                        case 1:
                            audit = vo.getKey();
                            break;
                        default:
                            break;
                        }
                        // Any change of filter restarts from offset 0 and replaces the list,
                        // rather than appending to it.
                        loadData(false);
                    }
                });
        initSpinnerData();
    }

    private void initSpinnerData() {
        ArrayList<Object> data1 = new ArrayList<>();
        // The third constructor argument is the key copied into mode. It is "" for every item, and
        // "0", "1" or "2" for the specific types.
        BaseSpinnerVO item1_1 = new BaseSpinnerVO(-1, "全部", "", "");
        BaseSpinnerVO item1_2 = new BaseSpinnerVO(0, "礼品", "0", "");
        BaseSpinnerVO item1_3 = new BaseSpinnerVO(1, "消费品", "1", "");
        BaseSpinnerVO item1_4 = new BaseSpinnerVO(2, "固定资产", "2", "");
        data1.add(item1_1);
        data1.add(item1_2);
        data1.add(item1_3);
        data1.add(item1_4);
        mSpinnnerView.setViewContent(0, data1);
        
        ArrayList<Object> data2 = new ArrayList<>();
        BaseSpinnerVO item2_1 = new BaseSpinnerVO(-1, "全部", "", "");
        // These keys, "N" and "Y", are copied into audit.
        BaseSpinnerVO item2_2 = new BaseSpinnerVO(0, "待审", "N", "");
        BaseSpinnerVO item2_3 = new BaseSpinnerVO(1, "已审", "Y", "");
        data2.add(item2_1);
        data2.add(item2_2);
        data2.add(item2_3);
        mSpinnnerView.setViewContent(1, data2);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The add button is shown only with authorization 427. Tapping it first runs the spinner's
        // back-press handling, then opens screen 827 with no arguments.
        if(mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(427)) {
            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mSpinnnerView.onPressBack();
                    startNewFragment(827);
                }
            });
        }
        // Reloads on every resume, so returning from the detail or add screen shows current data.
        loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSpinnnerView.onPressBack();
    }
    
    @Override
    public void onUploadFinish(String info) {
        // Picks the parser according to the request kind recorded last. Any other value leaves the
        // reply unhandled.
        switch (mHttpType) {
        case HTTP_DELETE:
            httpDelete(info);
            break;
        case HTTP_LIST_LOAD_MORE:
            httpList(info, true);
            break;
        case HTTP_LIST:
            httpList(info, false);
            break;
        default:
            break;
        }
    }
    
    private void httpList(String info, boolean isLoadMore) {
        Type type = new TypeToken<List<PurchaseVO>>() {}.getType();
        List<PurchaseVO> list = (List<PurchaseVO>) JsonUtils.fromJson(info, type);
        // A refresh empties the list before adding the new page, while load-more keeps what is
        // already shown.
        if(!isLoadMore) {
            mListData.clear();
        }
        if(list != null) {
            mListData.addAll(list);
            // A reply with 50 or more items is treated as a full page, which enables pull-up. For
            // example, 50 items leave pull-up on; the next load-more with start "50" returns 12,
            // so the list grows to 62 and pull-up turns off. When the reply parses to null,
            // pull-up is left as it was.
            if(list.size() >= 50) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    
    private void httpDelete(String info) {
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(info, type);
        // The reply map is expected to contain a Boolean "state". On success the list is reloaded
        // from offset 0.
        boolean state = (Boolean) map.get("state");
        if (state) {
            mBaseFragmentActivity.showToast("删除成功");
            loadData(false);
        } else {
            String msg = (String) map.get("msg");
            // Uses a generic failure text when the server sends no message.
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mBaseFragmentActivity.showToast(msg);
        }
    }
    
    @Override
    public void onRightClick(View v, int position) {
        final PurchaseVO vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该采购单？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // Must be set before the request is issued, so that its reply is routed to
                        // httpDelete.
                        mHttpType = HTTP_DELETE;
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("bill_id", vo.getBill_id());
                        // Uses the same bill type "1" as the list requests.
                        map.put("bill_type", "1");
                        mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_DELETE,
                                "删除中...");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }
    
    /**
     * 加载列表
     * @param isLoadMore 是否加载更多
     */
    private void loadData(boolean isLoadMore) {
        mHttpType = isLoadMore ? HTTP_LIST_LOAD_MORE : HTTP_LIST;
        HashMap<String, String> map = new HashMap<String, String>();
        if(isLoadMore) {
            // The offset equals the number of items already shown. With 50 rows loaded, "start" is
            // "50".
            map.put("start", mListData.size() + "");
        } else {
            map.put("start", "0");
        }
        map.put("mode", mode);
        map.put("audit", audit);
        map.put("bill_type", "1");
        mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_LISTS, "...");
    }

    
    @Override
    protected int getAction() {
        return 168;
    }

    @Override
    protected String getName() {
        return "其它入库单";
    }

}
