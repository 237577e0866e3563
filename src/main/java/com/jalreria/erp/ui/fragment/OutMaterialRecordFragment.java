/*
 * Shows a list of outbound material records fetched from the server. When a record is tapped, it
 * fetches that record's line items and shows them in an overlay window added through
 * WindowManager. Both requests share the single onUploadFinish callback, so mHttpType is set just
 * before each request and decides whether the reply fills the main list or the overlay list. The
 * overlay is built once in initWindow and is attached or detached only through openOrCloseWindow,
 * which keeps mIsWindowMangerShow in step with it.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.OutMaterialRecordAdapter;
import com.jalreria.erp.custom.adapter.OutMaterialRecordWindowAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.OutMaterialRecordVO;
import com.jalreria.erp.vo.OutMaterialRecordWindowVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OutMaterialRecordFragment extends BaseFragment implements OutMaterialRecordAdapter.IOutMaterialRecordAdapterListener {
	
	/**
	 * Tags for the request in flight; onUploadFinish reads mHttpType to pick the parser, and any
	 * other value is ignored.
	 */
	private static final int HTTP_GET_LISTS = 1;
	private static final int HTTP_QUERY = 2;
	
	private ListView mListView;
	private OutMaterialRecordAdapter mAdapter;
	private ArrayList<OutMaterialRecordVO> mListData = new ArrayList<OutMaterialRecordVO>();
	
	private View mWindowManagerView;
	private ListView mWindowManagerListView;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private TextView mWindowManagerTvTitle;
	private Button mWindowManagerBtnBack;
	private Button mWindowManagerBtnConfrim;
	private OutMaterialRecordWindowAdapter mWindowAdapter;
	private ArrayList<OutMaterialRecordWindowVO> mWindowListData = new ArrayList<OutMaterialRecordWindowVO>();
	/**
	 * True while mWindowManagerView is attached to the window manager; openOrCloseWindow relies on
	 * it to choose between adding and removing.
	 */
	private boolean mIsWindowMangerShow = false;
	
	private int mHttpType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated only once and kept in mView, so later calls reuse it and the record
		// list is requested only on the first call.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_pay_material_record, container, false);
			initViews();
			initWindow();
			
			// Set before the request so that the reply is routed to httpGetLists.
			mHttpType = HTTP_GET_LISTS;
			mBaseFragmentActivity.request("", UrlType.OUT_MATERIAL_HISTORY_LISTS, "");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews(){
		mListView = (ListView)mView.findViewById(R.id.list);
		mAdapter = new OutMaterialRecordAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
	}
	
	private void initWindow(){
		mWindowManager = (WindowManager)mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		// The overlay copies the activity's full-screen state so the status bar does not come back
		// while it is shown.
		if(mBaseFragmentActivity.isFullScreen()){
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
		mWindowManagerListView = (ListView)mWindowManagerView.findViewById(R.id.list);
		mWindowManagerBtnBack = (Button)mWindowManagerView.findViewById(R.id.btnTopBack);
		mWindowManagerBtnConfrim = (Button)mWindowManagerView.findViewById(R.id.btnConfrim);
		mWindowManagerBtnBack.setVisibility(View.VISIBLE);
		// The overlay only shows data, so only the back button is visible, and it closes the
		// overlay.
		mWindowManagerBtnConfrim.setVisibility(View.GONE);
		mWindowManagerBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		
		mWindowManagerTvTitle = (TextView)mWindowManagerView.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("出库记录详情");
		
		mWindowAdapter = new OutMaterialRecordWindowAdapter(mBaseFragmentActivity, mWindowListData);
		mWindowManagerListView.setAdapter(mWindowAdapter);
	}
	
	private void openOrCloseWindow(){
		if(mWindowManager != null){
			// The flag must match the real attach state, since WindowManager throws when a view is
			// added twice or removed while detached.
			if(mIsWindowMangerShow){
				mWindowManager.removeView(mWindowManagerView);
			}else{
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}
	
	@Override
	public void onUploadFinish(String response) {
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(response);
			break;
		case HTTP_QUERY:
			httpQuery(response);
			break;
		}
	}
	
	private void httpGetLists(String response){
		List<OutMaterialRecordVO> arrays = (List<OutMaterialRecordVO>) JsonUtils.fromJson(response, new TypeToken<List<OutMaterialRecordVO>>() {}.getType());
		// The list is cleared before adding, so a reply that parses to null leaves the list empty
		// instead of showing old rows.
		mListData.clear();
		if(arrays != null){
			mListData.addAll(arrays);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	private void httpQuery(String response){
		List<OutMaterialRecordWindowVO> arrays = (List<OutMaterialRecordWindowVO>) JsonUtils.fromJson(response, new TypeToken<List<OutMaterialRecordWindowVO>>() {}.getType());
		// Same pattern as httpGetLists: a null parse empties the detail list before the adapter
		// redraws.
		mWindowListData.clear();
		if(arrays != null){
			mWindowListData.addAll(arrays);
		}
		mWindowAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAdapterClick(OutMaterialRecordVO baseVO) {
		if(baseVO != null){
			mHttpType = HTTP_QUERY;
			// The query reuses the list URL type with a path suffix of the separator and the bill
			// id; for bill id 42 the suffix is "/42".
			StringBuffer sb = new StringBuffer();
			sb.append(File.separator).append(baseVO.getBill_id());
			mBaseFragmentActivity.request("", UrlType.OUT_MATERIAL_HISTORY_LISTS, "查询中...", sb);
			// The overlay opens at once; its rows are replaced when the reply reaches httpQuery.
			openOrCloseWindow();
		}
	}
	
	@Override
	protected int getAction() {
		return 611;
	}

	@Override
	protected String getName() {
		return "出库记录";
	}

}
