/*
 * Shows brand partners in a grid and opens a brand's client list on tap. One request, tagged
 * HTTP_LIST, fetches all partners. Its reply comes back through the two-argument onUploadFinish
 * and is parsed into mListData, the list the grid adapter was built with. A tapped cell passes its
 * id and title to the screen with code 1394, which is what BusinessPartersDetailFragment returns
 * from getAction. The pull-to-refresh gestures only end their animation after 100 ms.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BusinessPartersAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.BusinessPartersVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌入驻
 *
 */
public class BusinessPartersFragment extends BaseFragment {

    /**
     * Request tag passed with the request and checked in onUploadFinish to route the reply.
     */
    private final static int HTTP_LIST = 9;

    private GridView mGridView;
    private BusinessPartersAdapter mAdapter;
    private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
    private PullToRefreshLayout ptrl;
    /**
     * Pull-up is enabled only when one reply holds at least this many items. With 37 partners it
     * stays off.
     */
    private int mPerPage = 10000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_parters, container,false);
            initViews();
            queryGoodsList(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Pull-up stays off until a reply shows a full page.
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            ptrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                ptrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 100);
            }
        });
        mGridView = (GridView) mView.findViewById(R.id.gridview);
        mGridView.setFocusable(false);
        mGridView.setFocusableInTouchMode(false);
        // A fully transparent selector, so pressed cells show no highlight.
        mGridView.setSelector(new ColorDrawable(0x00000000));
        mAdapter = new BusinessPartersAdapter(mBaseFragmentActivity, mListData);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // The cast holds because the parsed reply is typed as a BusinessPartersVO list.
                BusinessPartersVO vo = (BusinessPartersVO) mListData.get(position);
                // The id is turned into a String because the detail screen reads "bid" with
                // getString.
                b.putString("bid",""+vo.getId());
                b.putString("title",""+vo.getTitle());
                startNewFragment(1394, b);
            }
        });
    }

    private void queryGoodsList(boolean more) {
        // The empty string is the request parameters. HTTP_LIST comes back as requestedTag.
        mBaseFragmentActivity
                .request("", UrlType.SYSTEM_DICTIONARY_BRAND_PATTERS,
                        "...", HTTP_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void closeFragment() {
        // When this is the activity's first fragment, closing it closes the whole activity.
        if (mBaseFragmentActivity.isFirstFragment()) {
            mBaseFragmentActivity.closeActivity();
        } else {
            super.closeFragment();
        }
    }

    @Override
    public void onUploadFinish(String result, int requestedTag) {
        if (requestedTag == HTTP_LIST) {
            httpQueryStock(result, false);
        }
    }

    @Override
    public void onUploadFinish(String result) {
    }

    @Override
    public void onUploadFinishError() {
        int mHttpType = HomeMainActivity.mHttpType;
    }

    private void httpQueryStock(String result, boolean more) {
        java.lang.reflect.Type type = new TypeToken<List<BusinessPartersVO>>() {
        }.getType();
        ArrayList<BaseVO> list = JsonUtils.fromJson(result, type);
        // A first load clears the old rows before adding. A null or empty reply therefore leaves
        // the grid empty.
        if(!more) {
            mListData.clear();
        }
        if (list != null && list.size() > 0) {

            if (list.size() >= mPerPage) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(list);
        }
        // Called on every reply, including empty ones, so a cleared grid is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getAction() {
        return 1393;
    }

    @Override
    protected String getName() {
        return "合作伙伴";
    }


}
