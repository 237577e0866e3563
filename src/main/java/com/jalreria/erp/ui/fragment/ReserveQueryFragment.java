package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReserveQueryFinishAdapter;
import com.jalreria.erp.custom.adapter.ReserveQueryMemberAdapter;
import com.jalreria.erp.custom.adapter.ReserveQueryScrapAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ReserveQueryMemberVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预订查询: the reservation bills of the shop in three tabs, open (status "0"), finished ("1") and
 * scrapped ("2"). A row opens its detail (1347, where single goods are scrapped or restored); the
 * swipe panel prints it, and on open bills loads it into the retail counter.
 */
public class ReserveQueryFragment extends BasePrintFragment implements
        ReserveQueryMemberAdapter.IReserveQueryMemberAdapterListener,
        ReserveQueryFinishAdapter.IReserveQueryFinishAdapterListener,
        ReserveQueryScrapAdapter.IReserveQueryScrapAdapterListener {

    private static final int HTTP_LIST = 0x201;
    private static final int HTTP_LOAD = 0x202;

    /**
     * Indexed by tab: tab 0 asks for status "0", tab 1 for "1", tab 2 for "2".
     */
    private static final String[] STATUS = {"0", "1", "2"};

    /**
     * One slot per tab, in the order of tvSubject1 to tvSubject3.
     */
    private TextView[] mTabs = new TextView[3];
    private int mIndex = 0;
    // Set after the first load, so resuming reloads only on a return from another screen.
    private boolean mLoaded = false;

    private MySwipeListView mListView;
    /**
     * All three adapters share this one list, so clearing or refilling it feeds whichever adapter
     * is on screen.
     */
    private ArrayList<ReserveQueryMemberVO> mListData = new ArrayList<ReserveQueryMemberVO>();
    private ReserveQueryMemberAdapter mMemberAdapter;
    private ReserveQueryFinishAdapter mFinishAdapter;
    private ReserveQueryScrapAdapter mScrapAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_reserve_query, container, false);
            mListView = (MySwipeListView) mView.findViewById(R.id.list);
            mMemberAdapter = new ReserveQueryMemberAdapter(mBaseFragmentActivity, mListData, this);
            mFinishAdapter = new ReserveQueryFinishAdapter(mBaseFragmentActivity, mListData, this);
            mScrapAdapter = new ReserveQueryScrapAdapter(mBaseFragmentActivity, mListData, this);
            int[] ids = {R.id.tvSubject1, R.id.tvSubject2, R.id.tvSubject3};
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
            // This runs the first query. onResume skips its first call through mLoaded, so the
            // list is not fetched twice.
            selectTab(0);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Each tab has its own row panel, so the adapter and the swipe width change with the tab; the
     * rows are cleared at once so no row of the old tab shows under the new panel.
     */
    private void selectTab(int index) {
        mIndex = index;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.date_button_bg : R.color.black));
        }
        mListData.clear();
        if (index == 0) {
            mMemberAdapter.setListView(mListView);
            mListView.setAdapter(mMemberAdapter);
        } else if (index == 1) {
            mFinishAdapter.setListView(mListView);
            mListView.setAdapter(mFinishAdapter);
        } else {
            mScrapAdapter.setListView(mListView);
            mListView.setAdapter(mScrapAdapter);
        }
        queryList();
    }

    private void queryList() {
        mHttpType = HTTP_LIST;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status", STATUS[mIndex]);
        mBaseFragmentActivity.request(params, "单据获取中...", UrlType.G3_ORDER_BOOK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goods scrapped or restored on the detail screen move bills between tabs.
        if (mLoaded) {
            queryList();
        }
        mLoaded = true;
    }

    @Override
    public void onUploadFinish(String response) {
        super.onUploadFinish(response);
        // mHttpType is set by the last request sent, and each answer is parsed by that type.
        if (mHttpType == HTTP_LIST) {
            httpList(response);
        } else if (mHttpType == HTTP_LOAD) {
            httpLoad(response);
        }
    }

    private void httpList(String response) {
        // The g3 answers come raw as {"state", "data"}, as the bill detail (1347) reads them.
        MessageStateResultBean<List<ReserveQueryMemberVO>> answer = JsonUtils.fromJson(response,
                new TypeToken<MessageStateResultBean<List<ReserveQueryMemberVO>>>() {
                }.getType());
        mListData.clear();
        if (answer != null && answer.getState() && answer.getData() != null) {
            mListData.addAll(answer.getData());
        }
        ((android.widget.BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
    }

    private void httpLoad(String response) {
        HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            // After a successful load, the fragments back to the first one are closed, and then
            // the activity itself.
            closeFragmentToFirstActivityFragment();
            mBaseFragmentActivity.closeActivity();
        } else {
            String msg = map == null ? null : (String) map.get("msg");
            mPromptUtil.showPrompts(mBaseFragmentActivity, TextUtils.isEmpty(msg) ? "载入失败" : msg);
        }
    }

    @Override
    public void onItemPrint(ReserveQueryMemberVO vo) {
        // printNewMethod prints the bill set in mPrintBillId, so it is set first.
        mPrintBillId = vo.getId();
        printNewMethod();
    }

    @Override
    public void onItemDetail(ReserveQueryMemberVO vo) {
        // Only the open tab passes RESERVE_TYPE_MEMBER to the detail screen; finished and scrapped
        // bills pass 0.
        openDetail(vo, mIndex == 0 ? ReserveQueryDetailFragment.RESERVE_TYPE_MEMBER : 0);
    }

    @Override
    public void onItemScrap(ReserveQueryMemberVO vo) {
        // Goods are scrapped one by one on the detail screen.
        openDetail(vo, ReserveQueryDetailFragment.RESERVE_TYPE_MEMBER);
    }

    @Override
    public void onItemRecovery(ReserveQueryMemberVO vo) {
        // Scrapped goods are restored one by one on the detail screen.
        openDetail(vo, ReserveQueryDetailFragment.RESERVE_TYPE_MEMBER);
    }

    private void openDetail(ReserveQueryMemberVO vo, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        bundle.putInt("type", type);
        startNewFragment(1347, bundle);
    }

    @Override
    public void onItemLoad(final ReserveQueryMemberVO vo) {
        // Loading replaces what the retail counter holds, so the user confirms first.
        if (mCacheStaticUtil.getRetailOrReturnPiece() > 0) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "当前零售有数据，是否清除零售数据并载入",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed before the load request starts.
                            mPromptUtil.closeDialog();
                            load(vo);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
        } else {
            load(vo);
        }
    }

    private void load(ReserveQueryMemberVO vo) {
        mHttpType = HTTP_LOAD;
        // The bill id goes into the path, e.g. "/" + id; the request body is empty.
        StringBuffer sb = new StringBuffer().append(File.separator).append(vo.getId());
        mBaseFragmentActivity.request("", UrlType.PRESALE_LOAD, "商品载入中...", sb);
    }

    @Override
    protected int getAction() {
        return 204;
    }

    @Override
    protected String getName() {
        return "预订查询";
    }
}
