package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DeliverFinishAdapter;
import com.jalreria.erp.custom.adapter.DeliverObjectionAdapter;
import com.jalreria.erp.custom.adapter.DeliverPendingAdapter;
import com.jalreria.erp.custom.adapter.DeliverStorageAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.DeliverGoodsFinishVO;
import com.jalreria.erp.vo.DeliverGoodsPendingVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 送货单: the delivery bills sent to this shop, in four tabs: waiting for audit (send bill status
 * "1"), waiting for stock-in ("2"), in dissent ("4") and finished (the purchase bills made from
 * them). Each row opens the delivery detail (1353) in the mode of its tab; the swipe panels audit,
 * dissent, withdraw a dissent, stock in, or reverse the audit of a finished bill.
 */
public class DeliverGoodsFragment extends BaseFragment {

    /**
     * mHttpType holds the last request sent; onUploadFinish reads each reply by it.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_FINISH_LIST = 2;
    private static final int HTTP_ACTION = 3;

    private static final int TAB_PENDING = 0;
    private static final int TAB_STORAGE = 1;
    private static final int TAB_OBJECTION = 2;
    private static final int TAB_FINISH = 3;
    /**
     * Send bill status by tab index for the first three tabs only; queryList sends the finished
     * tab elsewhere, and index 3 would be past the end.
     */
    private static final String[] STATUS = {"1", "2", "4"};

    private int mHttpType;
    private int mIndex = TAB_PENDING;
    /**
     * False until the first resume, which skips reloading because selectTab already queried when
     * the view was built.
     */
    private boolean mLoaded = false;
    private TextView[] mTabs = new TextView[4];

    private MySwipeListView mListView;
    /**
     * The three non-finished adapters share mListData; only the adapter set on the list view shows
     * it.
     */
    private ArrayList<DeliverGoodsPendingVO> mListData = new ArrayList<DeliverGoodsPendingVO>();
    private ArrayList<DeliverGoodsFinishVO> mFinishListData = new ArrayList<DeliverGoodsFinishVO>();
    private DeliverPendingAdapter mPendingAdapter;
    private DeliverStorageAdapter mStorageAdapter;
    private DeliverObjectionAdapter mObjectionAdapter;
    private DeliverFinishAdapter mFinishAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_deliver_goods, container, false);
            mListView = (MySwipeListView) mView.findViewById(R.id.list);
            initAdapters();
            int[] ids = {R.id.tvSubject1, R.id.tvSubject2, R.id.tvSubject3, R.id.tvSubject4};
            for (int i = 0; i < ids.length; i++) {
                final int index = i;
                mTabs[i] = (TextView) mView.findViewById(ids[i]);
                mTabs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(index);
                    }
                });
            }
            // Runs only when the view is first built, so a cached view keeps its tab on return.
            selectTab(TAB_PENDING);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initAdapters() {
        mPendingAdapter = new DeliverPendingAdapter(mBaseFragmentActivity, mListData, new DeliverPendingAdapter.IPendingAdapterListener() {
            @Override
            public void onItemReview(DeliverGoodsPendingVO vo) {
                sendBillAction(vo, UrlType.SEND_BILL_AUDIT, true);
            }

            @Override
            public void onItemObjection(DeliverGoodsPendingVO vo) {
                sendBillAction(vo, UrlType.SEND_BILL_DISSENT, false);
            }

            @Override
            public void onItemDetail(DeliverGoodsPendingVO vo) {
                openDetail(vo.getId(), "isFromVerify");
            }
        });
        mStorageAdapter = new DeliverStorageAdapter(mBaseFragmentActivity, mListData, new DeliverStorageAdapter.IStorageAdapterListener() {
            @Override
            public void onItemStorage(DeliverGoodsPendingVO vo) {
                Bundle bundle = new Bundle();
                bundle.putString("billId", vo.getId());
                // Stock-in opens 1354 with the id under "billId", unlike the detail screen's
                // "bill_id".
                startNewFragment(1354, bundle);
            }

            @Override
            public void onItemDetail(DeliverGoodsPendingVO vo) {
                openDetail(vo.getId(), "isFromReady");
            }
        });
        mObjectionAdapter = new DeliverObjectionAdapter(mBaseFragmentActivity, mListData, new DeliverObjectionAdapter.IObjectionAdapterListener() {
            @Override
            public void onItemDetail(DeliverGoodsPendingVO vo) {
                openDetail(vo.getId(), "isFromDemurrer");
            }

            @Override
            public void onItemReview(DeliverGoodsPendingVO vo) {
                sendBillAction(vo, UrlType.SEND_BILL_UN_DISSENT, false);
            }
        });
        mFinishAdapter = new DeliverFinishAdapter(mBaseFragmentActivity, mFinishListData, new DeliverFinishAdapter.IFinishAdapterListener() {
            @Override
            public void onItemDetail(DeliverGoodsFinishVO vo) {
                openDetail(vo.getBill_id(), "isFromComplete");
            }

            @Override
            public void onItemReview(DeliverGoodsFinishVO vo) {
                mHttpType = HTTP_ACTION;
                // The bill id is appended as a path segment; File.separator is "/" on Android, so
                // bill "88" gives "/88".
                StringBuffer sb = new StringBuffer().append(File.separator).append(vo.getBill_id());
                mBaseFragmentActivity.request("", UrlType.PURCHASE_PBUY_UN_AUDIT, "...", sb);
            }

            @Override
            public void onItemDelete(DeliverGoodsFinishVO vo) {
                // An unaudited purchase bill is handled on its detail screen.
                openDetail(vo.getBill_id(), "isFromComplete");
            }
        });
    }

    private void selectTab(int index) {
        // Both lists are cleared before the adapter swap, so rows of the old tab never show under
        // the new adapter while the query runs.
        mIndex = index;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.date_button_bg : R.color.black));
        }
        mListData.clear();
        mFinishListData.clear();
        switch (index) {
            case TAB_PENDING:
                mPendingAdapter.setListView(mListView);
                mListView.setAdapter(mPendingAdapter);
                break;
            case TAB_STORAGE:
                mStorageAdapter.setListView(mListView);
                mListView.setAdapter(mStorageAdapter);
                break;
            case TAB_OBJECTION:
                mObjectionAdapter.setListView(mListView);
                mListView.setAdapter(mObjectionAdapter);
                break;
            default:
                mFinishAdapter.setListView(mListView);
                mListView.setAdapter(mFinishAdapter);
                break;
        }
        queryList();
    }

    private void queryList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (mIndex == TAB_FINISH) {
            // The finished tab asks from start 0; the other tabs ask for page 1 by status. Only
            // that first page is shown.
            mHttpType = HTTP_FINISH_LIST;
            params.put("start", "0");
            mBaseFragmentActivity.request(params, UrlType.PURCHASE_P_BUY_BILL_LISTS, "...");
        } else {
            mHttpType = HTTP_LIST;
            params.put("status", STATUS[mIndex]);
            params.put("page", 1);
            mBaseFragmentActivity.request(params, "...", UrlType.SEND_BILL_LISTS);
        }
    }

    /**
     * Audit, dissent and withdrawn dissent all name the bill and the acting employee, as the
     * delivery detail screen sends them.
     */
    private void sendBillAction(DeliverGoodsPendingVO vo, UrlType type, boolean withMemo) {
        mHttpType = HTTP_ACTION;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", vo.getId());
        params.put("uid", SpCacheUtils.getEmployeeId());
        params.put("uName", SpCacheUtils.getEmployeeName());
        // Only the audit carries a memo, and it is sent empty.
        if (withMemo) {
            params.put("memo", "");
        }
        mBaseFragmentActivity.request(params, "...", type);
    }

    /**
     * mode names the boolean extra set to true: isFromVerify, isFromReady, isFromDemurrer or
     * isFromComplete, one per tab.
     */
    private void openDetail(String billId, String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("bill_id", billId);
        bundle.putBoolean(mode, true);
        startNewFragment(1353, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A bill audited or stocked in on the detail screens moves to another tab.
        if (mLoaded) {
            queryList();
        }
        mLoaded = true;
    }

    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_LIST: {
                // send/bill/lists answers raw and paged, {"state", "data": {"data": [...]}}, as the
                // delivery detail list (ExhSendGoodsDetailListFragment) reads it.
                MessageStateResultBean<Page> answer = JsonUtils.fromJson(response,
                        new TypeToken<MessageStateResultBean<Page>>() {
                        }.getType());
                mListData.clear();
                // A false state or missing data leaves the tab empty; the list view's current
                // adapter is the one selectTab set for this tab.
                if (answer != null && answer.getState() && answer.getData() != null && answer.getData().data != null) {
                    mListData.addAll(answer.getData().data);
                }
                ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
                break;
            }
            case HTTP_FINISH_LIST: {
                List<DeliverGoodsFinishVO> list = JsonUtils.fromJson(response, new TypeToken<List<DeliverGoodsFinishVO>>() {
                }.getType());
                mFinishListData.clear();
                if (list != null) {
                    mFinishListData.addAll(list);
                }
                mFinishAdapter.notifyDataSetChanged();
                break;
            }
            case HTTP_ACTION: {
                HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Only a Boolean true state counts as success and reloads the current tab;
                // anything else shows the server's msg, or 操作失败 when there is none.
                if (map != null && Boolean.TRUE.equals(map.get("state"))) {
                    queryList();
                } else {
                    String msg = map == null ? null : (String) map.get("msg");
                    mPromptUtil.showPrompts(mBaseFragmentActivity, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shape of the inner "data" object of send/bill/lists; Gson fills the field by name, so it
     * must stay "data".
     */
    private static class Page {
        List<DeliverGoodsPendingVO> data;
    }

    @Override
    protected int getAction() {
        return 211;
    }

    @Override
    protected String getName() {
        return "送货单";
    }
}
