/*
 * Shows the business account's transaction records and lets the user filter them as all, income or
 * expense. The presenter created in onCreateView fetches each page and calls back into this
 * fragment: clearListData, setListData and updateData, while setPullUp decides whether pulling up
 * may load more. Those callbacks edit mListData, the same list the adapter was built with, so the
 * list changes in place. The spinner choice is kept in mTime and sent with every request. Tapping
 * a row passes it to the next screen.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BusinessAccountDetailListAdapter;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.billdetail.BillDetailContract;
import com.jalreria.erp.module.billdetail.BillDetailPresenter;
import com.jalreria.erp.module.billdetail.BusinessAccountBillDetailBean;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 企业账户交易记录
 */
public class BusinessAccountDetailListFragment extends BaseFragment implements BillDetailContract.IView {
    /**
     * Page-request kinds that loadData stores in mHttpType: a first page or a following page.
     */
    private final static int HTTP_DATA_LIST = 1;
    private final static int HTTP_DATA_LIST_MORE = 2;

    private MySwipeListView mListView;
    private BusinessAccountDetailListAdapter mAdapter;
    /**
     * The list passed to the adapter at construction. The filter and the presenter callbacks clear
     * or append to this same instance and never replace it.
     */
    private ArrayList<BusinessAccountBillDetailBean.ResponseBean.DataBean> mListData = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    private Button mBtnTopRight;
    private Button mBtnTopBack;
    private View mLayoutTopBack;
    private MySpinnerView metBarcode;
    /**
     * Filter key sent as the last argument to presenter.getData and as "type" in loadData. By the
     * spinner labels, "-1" means all records, "0" income and "1" expense.
     */
    private String mTime;
    private int mHttpType;

    private BillDetailContract.IPresenter presenter;//交易记录接口

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. Setup and the first load therefore run only the
        // first time, not each time the view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_account_detail_list, container, false);
            initViews();
            // Starts on "-1", which matches the first spinner item handed to setViewContent in
            // initViews.
            mTime = "-1";

            // The presenter must exist before getData runs, because getData calls it directly.
            presenter = new BillDetailPresenter(this);
            getData(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 0));
        mAdapter = new BusinessAccountDetailListAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                    // 下拉刷新操作
                    ptrl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 千万别忘了告诉控件刷新完毕了哦！
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // After a one-second delay, asks for the next page from the current row count. It
                // then reports load-more success straight away rather than waiting for the
                // response.
                ptrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多
                        getData(true);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1000);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter and is cast to the bean type. A null item opens
                // nothing.
                BusinessAccountBillDetailBean.ResponseBean.DataBean item = (BusinessAccountBillDetailBean.ResponseBean.DataBean) mAdapter.getItem(position);
                if (item != null) {
                    Bundle b = new Bundle();
                    // The row is stored as a Serializable under the key "TransactionsVO". The
                    // screen opened with code 1423 must read that same key.
                    b.putSerializable("TransactionsVO", item);
                    startNewFragment(1423, b);
                }
            }
        });

        mBtnTopRight = (Button) mView.findViewById(R.id.btnTopRight);
        mBtnTopBack = (Button) mView.findViewById(R.id.btnTopBack);
        mBtnTopBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        mLayoutTopBack = mView.findViewById(R.id.layoutTopBack);
        mLayoutTopBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        metBarcode = (MySpinnerView) mView.findViewById(R.id.metBarcode);
        metBarcode.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {

            @Override
            public void onSelect(int position, Object data) {
                BaseSpinnerVO wareHouseVO = (BaseSpinnerVO) data;
                if (wareHouseVO != null) {
                    // Only position 0 is acted on. Its key becomes mTime, the visible rows are
                    // cleared and redrawn at once, and a first page is requested with the new
                    // filter.
                    switch (position) {
                        case 0:
                            mTime = wareHouseVO.getKey();
                            mListData.clear();
                            mAdapter.notifyDataSetChanged();
                            getData(false);
                            break;
                    }
                }
            }
        });
        // Builds the three filter choices, keyed "-1", "0" and "1", in display order.
        ArrayList<Object> list = new ArrayList<Object>();
        BaseSpinnerVO vo0 = new BaseSpinnerVO();
        vo0.setKey("-1");
        vo0.setName("收支明细");
        list.add(vo0);
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("0");
        vo.setName("收入明细");
        list.add(vo);
        BaseSpinnerVO vo1 = new BaseSpinnerVO();
        vo1.setKey("1");
        vo1.setName("支出明细");
        list.add(vo1);
        metBarcode.setViewContent(0, list);
        metBarcode.setViewBgColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
    }

    @Override
    protected int getAction() {
        return 1418;
    }

    @Override
    protected String getName() {
        return "明细";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's shared top bar while this screen shows its own back buttons.
        // onPause shows it again.
        mBaseFragmentActivity.showViewTop(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
        metBarcode.onPressBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        metBarcode.onPressBack();
    }

    /**
     * For a first load the offset is 0. For load-more it is the number of rows already held: with
     * 20 rows, the next request asks from offset 20. The three null arguments leave the
     * presenter's other filters unset.
     */
    private void getData(boolean loadMore) {
        int offset = 0;
        if (loadMore) {
            offset = mListData.size();
        }
        String time = mTime;
        presenter.getData(loadMore, offset, null, null, null, time);
    }

    @Override
    public void setPullUp(boolean pullUp) {
        // Called by the presenter to turn pull-up loading on or off.
        ptrl.setPullUp(pullUp);
    }

    @Override
    public void clearListData() {
        // setListData appends and does not replace, so a fresh first page relies on this being
        // called first.
        mListData.clear();
    }

    @Override
    public void setListData(List<BusinessAccountBillDetailBean.ResponseBean.DataBean> list) {
        mListData.addAll(list);
    }

    @Override
    public void updateData() {
        mAdapter.notifyDataSetChanged();
    }

    private void loadData(boolean loadMore) {
        // Builds the request map by hand. Offset is sent as a string ("0" or the row count) and
        // type as mTime, to the transactions report address.
        HashMap<String, Object> request = new HashMap<String, Object>();
        if (loadMore) {
            mHttpType = HTTP_DATA_LIST_MORE;
            request.put("offset", "" + mListData.size());
        } else {
            mHttpType = HTTP_DATA_LIST;
            request.put("offset", "" + 0);
        }
        request.put("type", mTime);
        mBaseFragmentActivity.request(request, UrlType.CHARGE_REPORT_TRANSACTIONS, "查询数据");
    }

    @Override
    public void showToast(String content) {
    }

    @Override
    public void showMsgDialog(String content) {
    }

    @Override
    public boolean isActive() {
        return false;
    }

}
