/*
 * Shows a paged grid of paper entries for the supClass given in the arguments, filtered by two
 * spinner columns. On first creation it runs a chain of requests: paper types fill spinner column
 * 0, then paper bodies fill column 1, then the first page is queried. mHttpType holds the step
 * whose reply is expected, and onUploadFinish routes by it. Spinner selections send their own
 * query only once mHttpType has reached HTTP_PAPER_QUERY, so they do not break into the chain.
 * Pulling the footer loads the next page, whose number is worked out from how many entries are
 * already held.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PrintTemplatePaperAdapter;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.PullToRefreshView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintTemplatePaperTypeBodyVO;
import com.jalreria.erp.vo.PrintTemplatePaperVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrintTemplatePapaerFragment extends BaseFragment implements
		PrintTemplatePaperAdapter.IPrintTemplatePaperAdapterListener {

	private ArrayList<PrintTemplatePaperTypeBodyVO> mWindowListDataPaperType = new ArrayList<PrintTemplatePaperTypeBodyVO>();
	private ArrayList<PrintTemplatePaperTypeBodyVO> mWindowListDataPaperBody = new ArrayList<PrintTemplatePaperTypeBodyVO>();

	private static final int HTTP_PAPER_TYPE = 1;
	private static final int HTTP_PAPER_BODY = 2;
	private static final int HTTP_PAPER_QUERY = 3;
	
	/**
	 * Read from the arguments and 0 when they are missing; sent as supClass and used for
	 * isBarcode.
	 */
	private int mSupClass;
	/**
	 * Both stay null until a spinner selection sets them, and query sends them as they are.
	 */
	private String classId,labelId;
	private int mHttpType;
	
	private MySpinnerView mSpFilter;

	private ArrayList<PrintTemplatePaperVO> mListData = new ArrayList<PrintTemplatePaperVO>();

	private PullToRefreshView mRefreshView;
	private PrintTemplatePaperAdapter mAdapter;

	private GridView mGridView;

	private static final int PAGE_SIZE = 10; // 分页数

	private boolean mIsLoadMore = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			Bundle bundle = getArguments();
			if(bundle!=null){
				// getInt gives 0 when the supClass key is absent.
				mSupClass = bundle.getInt("supClass");
			}
			mView = inflater.inflate(
					R.layout.fragment_print_template_paper, container, false);
			initViews();
			
			// Starts the chain; each reply handler sends the next step's request.
			mHttpType = HTTP_PAPER_TYPE;
			mBaseFragmentActivity.request("", UrlType.PRINT_TEMPLATE_PAPER_TYPE, "");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mSpFilter = (MySpinnerView) mView.findViewById(R.id.myspFilter);
		mSpFilter.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
			
			@Override
			public void onSelect(int index, Object obj) {
				BaseSpinnerVO bsv = (BaseSpinnerVO) obj;
				// Cleared on every selection so the page number that query computes starts again
				// at 1.
				mListData.clear();
				if (bsv != null) {
					switch (index) {
					case 0:
						// 纸张
						classId = bsv.getKey()+"";
						// While the startup chain is pending, its last step queries with this filter.
						if (mHttpType == HTTP_PAPER_QUERY) {
							query(classId,labelId);
						}
						break;
					case 1:
						// 纸张内容
						labelId =  bsv.getKey()+"";
						// Same guard as for column 0: during the chain the final query picks up
						// this label.
						if (mHttpType == HTTP_PAPER_QUERY) {
							query(classId,labelId);
						}
						break;
					default:
						break;
					}
				}
			}
		});
		mGridView = (GridView) mView.findViewById(R.id.gridView);
		int screenWidth = mBaseFragmentActivity.getWindowManager()
				.getDefaultDisplay().getWidth();
		mAdapter = new PrintTemplatePaperAdapter(mBaseFragmentActivity,
				mListData, this, screenWidth);
		mGridView.setAdapter(mAdapter);
		mRefreshView = (PullToRefreshView) mView
				.findViewById(R.id.pullToRefreshView);
		// The footer stays hidden until a full page arrives.
		mRefreshView.showFooter(false);
		mRefreshView.mLock = false;
		mRefreshView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// The next page is requested after a one-second delay.
						mRefreshView.postDelayed(new Runnable() {
							@Override
							public void run() {
								mIsLoadMore = true;
								query(classId,labelId);
							}
						}, 1000);
					}
				});
		mRefreshView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// A header pull only ends the header refresh after a second; it does not
						// reload any data.
						mRefreshView.postDelayed(new Runnable() {
							@Override
							public void run() {
								mRefreshView.onHeaderRefreshComplete();
							}
						}, 1000);
					}
				});
	}

	private void query(String classId,String labelId) {
		// Set first so the reply goes to httpPaperQuery and later spinner selections query at
		// once.
		mHttpType = HTTP_PAPER_QUERY;
		HashMap<String, Object> map = new HashMap<String, Object>();
		// For example, 20 entries held with PAGE_SIZE 10 give page 3, and an empty list gives page
		// 1.
		int page = mListData.size() / PAGE_SIZE + 1;
		map.put("page", page + "");
		map.put("supClass", mSupClass + "");
		map.put("subClass",classId);
		map.put("label_id", labelId);
		mBaseFragmentActivity.request(map, UrlType.PRINT_TEMPLATE_PAPER_QUERY, "...");
	}

	@Override
	public void onClick(PrintTemplatePaperVO obj) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("obj", obj);
		// isBarcode is true only when supClass is 1.
		bundle.putBoolean("isBarcode", mSupClass==1);
		startNewFragment(805, bundle);
	}

	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
		case HTTP_PAPER_TYPE:
			httpPaperType(result);
			break;
		case HTTP_PAPER_BODY:
			httpPaperBody(result);
			break;
		case HTTP_PAPER_QUERY:
			httpPaperQuery(result);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUploadFinishError() {
		// A failed step ends the startup chain, so a filter picked afterwards queries by itself.
		mHttpType = HTTP_PAPER_QUERY;
	}

	// 刷新
	private void httpPaperQuery(String result) {
		List<PrintTemplatePaperVO> serverList = JsonUtils.fromJson(result,
				new TypeToken<List<PrintTemplatePaperVO>>() {
				}.getType());
		// Results are appended, because a selection or the chain clears mListData before the first
		// page. A page of 10 or more shows the footer for loading more, and for example 7 rows
		// hide it; a null parse leaves the footer as it was.
		if (serverList != null) {
			mListData.addAll(serverList);
			if (serverList.size() >= PAGE_SIZE) {
				mRefreshView.showFooter(true);
			} else {
				mRefreshView.showFooter(false);
			}
		}
		// Ends the footer refresh in every case, including a null parse.
		mRefreshView.onFooterRefreshComplete();
		mAdapter.notifyDataSetChanged();
	}

	// 纸张类型
	private void httpPaperType(String result) {
		Type type = new TypeToken<List<PrintTemplatePaperTypeBodyVO>>() {
		}.getType();
		ArrayList<Object> list = new ArrayList<Object>();
		List<PrintTemplatePaperTypeBodyVO> serverList = JsonUtils.fromJson(
				result, type);
		mWindowListDataPaperType.clear();
		if (serverList != null) {
			for (PrintTemplatePaperTypeBodyVO d : serverList) {
				// Only type entries are flagged with setType(true); body entries are left
				// unflagged.
				d.setType(true);
			}
			mWindowListDataPaperType.addAll(serverList);
			// A leading entry with an empty key comes before one entry per type; a null reply
			// leaves column 0 unchanged.
			BaseSpinnerVO bsv = new BaseSpinnerVO();
			bsv.setKey("");
			bsv.setName("全部纸张");
			list.add(bsv);
			for (PrintTemplatePaperTypeBodyVO d : serverList) {
				bsv = new BaseSpinnerVO();
				bsv.setKey(d.getId()+"");
				bsv.setName(d.getName());
				list.add(bsv);
			}
			mSpFilter.setViewContent(0, list);
		}
		// 纸张内容
		mHttpType = HTTP_PAPER_BODY;
		// The body request is sent even when the type reply did not parse, so the chain always
		// goes on.
		mBaseFragmentActivity.request("", UrlType.PRINT_TEMPLATE_PAPER_BODY, "");
	}

	// 纸张内容
	private void httpPaperBody(String result) {
		Type type = new TypeToken<List<PrintTemplatePaperTypeBodyVO>>() {
		}.getType();
		ArrayList<Object> list = new ArrayList<Object>();
		List<PrintTemplatePaperTypeBodyVO> serverList = JsonUtils.fromJson(
				result, type);
		mWindowListDataPaperBody.clear();
		if (serverList != null) {
			mWindowListDataPaperBody.addAll(serverList);
			BaseSpinnerVO bsv = new BaseSpinnerVO();
			bsv.setKey("");
			bsv.setName("全部内容");
			list.add(bsv);
			for (PrintTemplatePaperTypeBodyVO d : serverList) {
				bsv = new BaseSpinnerVO();
				bsv.setKey(d.getId()+"");
				bsv.setName(d.getName());
				list.add(bsv);
			}
			mSpFilter.setViewContent(1, list);
		}
		// Cleared before querying so the first page number computes to 1.
		mListData.clear();
		// 主数据
		query(classId,labelId);
	}

	@Override
	protected int getAction() {
		return 804;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mSpFilter.onPressBack();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdapter.exit();
	}
	@Override
	protected String getName() {
		return "请选择纸张";
	}
}
