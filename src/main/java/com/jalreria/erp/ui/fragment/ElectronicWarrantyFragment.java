package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ElectronicWarrantyAdapter;
import com.jalreria.erp.custom.view.PullToRefreshView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.ElectronicWarrantyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of templates. Tapping one opens the detail screen (action 1321) with the item under "obj".
 */
public class ElectronicWarrantyFragment extends BaseFragment implements ElectronicWarrantyAdapter.IElectronicWarrantyAdapterListener{
	private static final int HTTP_PAPER_QUERY = 3;//电子证书

	private ElectronicWarrantyAdapter mAdapter;
	private ArrayList<ElectronicWarrantyVO> mListData = new ArrayList<ElectronicWarrantyVO>();

	private int mHttpType;
	private PullToRefreshView mRefreshView;
	private GridView mGridView;
	private boolean mIsLoadMore = false;

	private static final int PAGE_SIZE = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(mView == null) {
			mView = inflater.inflate(R.layout.fragment_electronic_warranty_paper, container, false);

			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews(){
		mGridView = (GridView) mView.findViewById(R.id.gridView);
		// Screen width is handed to the adapter so it can size the grid cells.
		int screenWidth = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getWidth();
		mAdapter = new ElectronicWarrantyAdapter(mBaseFragmentActivity, mListData, this, screenWidth);
		mGridView.setAdapter(mAdapter);
		mRefreshView = (PullToRefreshView) mView.findViewById(R.id.pullToRefreshView);
		mRefreshView.showFooter(false);
		mRefreshView.showHeader(false);
		mRefreshView.mLock = false;
		mRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// A footer pull waits one second, then flags load-more and queries the next page.
				mRefreshView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mIsLoadMore = true;
						query();
					}
				}, 1000);
			}
		});

		mRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// A header pull only ends the spinner after a second. It never reloads data.
				mRefreshView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mRefreshView.onHeaderRefreshComplete();
					}
				}, 1000);
			}
		});

	}

	/**
	 * 信息查询
	 */
	private void query(){
		mHttpType = HTTP_PAPER_QUERY;
		HashMap<String, String> params = new HashMap<String, String>();
		// A load-more takes its page number from the loaded count: 10 items gives 2, and 15 also
		// gives 2, since a partial page is not counted. Any other query asks for page 1.
		int page = mIsLoadMore ? mListData.size() / PAGE_SIZE + 1 : 1;
		params.put("page", page+"");
		mBaseFragmentActivity.request(params, UrlType.ELECTRONIC_WARRANTY_TEMPLATES, "...");
	}

	@Override
	public void onClick(ElectronicWarrantyVO vo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("obj", vo);
		startNewFragment(1321,bundle);
	}

	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
		case HTTP_PAPER_QUERY:
			httpPaperQuery(result);
			break;
		default:
			break;
		}
	}

	/**
	 * 电子证书 列表查询
	 * @param result
	 */
	private void httpPaperQuery(String result) {
		LogUtil.printGlobalLog(result);
		List<ElectronicWarrantyVO> resultList = JsonUtils.fromJson(result, new TypeToken<List<ElectronicWarrantyVO>>(){}.getType());
		
		// A load-more adds its page to the rows shown; any other reply replaces them.
		if(!mIsLoadMore){
			mListData.clear();
		}
		if(resultList!=null){
			mListData.addAll(resultList);
			// A full page (10 or more) means more may exist, so footer loading is offered. A
			// shorter page hides it. A null result leaves the footer as it was.
			if(resultList.size()>=PAGE_SIZE){
				mRefreshView.showFooter(true);
			}else{
				mRefreshView.showFooter(false);
			}
		}
		mRefreshView.onFooterRefreshComplete();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is queried from its first page on every resume, so it reflects changes made in
		// the detail screen, such as a template now in use.
		mIsLoadMore = false;
		query();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdapter.exit();
	}

	@Override
	protected int getAction() {
		return 192;
	}

	@Override
	protected String getName() {
		return "电子凭证";
	}
}
