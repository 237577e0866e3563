/*
 * Lists brand-joining entries in a pull-to-refresh list loaded from the server in pages, and opens
 * an entry's details on tap. The first page is requested once when the view is created. Pulling up
 * requests the next page from an offset that counts the items received so far. Responses are
 * routed by the request type passed through request, and each page decides whether pull-up stays
 * enabled.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BrandsAccessionAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.pullToRefresh.PullableListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.BrandsAccessionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandsAccessionFragment extends BaseFragment{
	private BrandsAccessionAdapter mAdapter;
	
	private final static int HTTP_LIST = 9;
	private final static int HTTP_LIST_MORE = 10;
	
	int mHttpType;
	/**
	 * A page with at least this many items (3) enables pull-up for another page; fewer disables
	 * it.
	 */
	private int mPerPage = 3;
	/**
	 * Offset sent as "start" on load-more. It is reset to 0 with each first-page response.
	 */
	private int LIST_SIZE_STOCK = 0;

	PullableListView mListView;
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
	private PullToRefreshLayout ptrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_brands_accession, container, false);
			initViews();
			queryGoodsList(false);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		// Pull-up stays off until a first page with enough items arrives.
		ptrl.setPullUp(false);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down only ends the refresh animation after 100 ms; it does not request data
                // again.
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
						// The indicator is finished right after sending, before the page arrives.
						queryGoodsList(true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}, 500);
			}
		});

		mListView = (PullableListView) mView.findViewById(R.id.list);

		mAdapter = new BrandsAccessionAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Passes the row under "obj" to number 1396, the value
				// BrandsAccessionDetailFragment returns from getAction; that fragment reads "obj".
				bundle.putSerializable("obj", (BrandsAccessionVO)mListData.get(position));
				startNewFragment(1396, bundle);
			}
		});
	}

    private void queryGoodsList(boolean isLoadMore) {
        if (isLoadMore) {
            mHttpType = HTTP_LIST_MORE;
        } else {
            mHttpType = HTTP_LIST;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A first load always starts at 0. After pages of 3 and 2 items, a load-more sends start
        // "5".
        params.put("start", isLoadMore ? ("" + LIST_SIZE_STOCK) : "0");
        params.put("is_all", "1");
        mBaseFragmentActivity.request(params, UrlType.GOODS_B2B_BRAND_JOIN, "...", mHttpType);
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
    protected int getAction() {
        return 1395;
    }

    @Override
    protected String getName() {
        return "品牌加盟";
    }

	@Override
	public void closeFragment() {
		super.closeFragment();
		// Closing this fragment also closes its activity.
		mBaseFragmentActivity.closeActivity();
	}

    @Override
    public void onUploadFinish(String response) {
    }

    @Override
    public void onUploadFinish(String response, int httpType) {
        switch (httpType) {
            case HTTP_LIST:
                httpQueryStock(response, false);
                break;
            case HTTP_LIST_MORE:
                httpQueryStock(response, true);
                break;
            default:
                break;
        }
    }

	@Override
	public void onUploadFinishError() {
		// Compares against 9, the value of HTTP_LIST, so only a failed first-page load is
		// reported. The check reads HomeMainActivity's static field, not this fragment's
		// mHttpType.
		if(HomeMainActivity.mHttpType == 9){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "获取品牌加盟失败");
		}
	}

    private void httpQueryStock(String response, boolean isLoadMore) {
        ArrayList<BrandsAccessionVO> listInfo = JsonUtils.fromJson(response, new TypeToken<List<BrandsAccessionVO>>() {
        }.getType());

        if (!isLoadMore) {
            mListData.clear();
            LIST_SIZE_STOCK = 0;
        }
        // An empty or unparsable page leaves pull-up and the offset unchanged, though a first-page
        // response has already cleared the list.
        if (listInfo != null && listInfo.size() > 0) {
            if (listInfo.size() >= mPerPage) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(listInfo);
            LIST_SIZE_STOCK += listInfo.size();
        }
        mAdapter.notifyDataSetChanged();
    }
}
