/*
 * Loads product categories from the server and shows them in a three-column grid; tapping a
 * category opens one of two follow-up screens. initViews runs once per inflated view: it wires the
 * adapter and the click handling, then sends the category request. onUploadFinish routes the reply
 * by mHttpType to httpQueryFinish. That method replaces the shared mListCondition, pads it with
 * blank cells and refreshes the adapter.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SearchConditionAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ProductTypeVO;

import java.util.ArrayList;
import java.util.List;

public class  SearchConditionFragment extends BaseFragment {
	/**
	 * Holds the kind of request last sent; requestList sets it to HTTP_QUERY so onUploadFinish
	 * knows to parse categories.
	 */
	private int mHttpType = 291;

	private static final int HTTP_QUERY = 1;

	private GridView gridView;
	private SearchConditionAdapter searchAdapter;
	/**
	 * Backs the adapter directly, so it is changed in place and each change is followed by
	 * notifyDataSetChanged rather than a new list.
	 */
	private ArrayList<ProductTypeVO> mListCondition = new ArrayList<ProductTypeVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is kept across calls, so views are looked up and the category request is sent
		// only on the first inflation.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_search_condition, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initViews() {
		gridView = (GridView) mView.findViewById(R.id.gridview);
		//去除GridView默认背景选中效果
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		searchAdapter = new SearchConditionAdapter(mBaseFragmentActivity,mListCondition);
		gridView.setAdapter(searchAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = searchAdapter.getItem(position);
				if(obj instanceof ProductTypeVO){
					ProductTypeVO vo = (ProductTypeVO)obj;
					// 空白占位项不响应点击
					if("-1".equals(vo.getClasse_id())){
						return;
					}
					// Categories whose sType is "3" call startNewFragment with 665 and all others
					// with 664; either way the tapped VO goes into the bundle under the key
					// ProductTypeVO.
					if("3".equals(vo.getsType())){
						Bundle data = new Bundle();
						data.putSerializable("ProductTypeVO", vo);
						startNewFragment(665,data);
					}else{
						Bundle data = new Bundle();
						data.putSerializable("ProductTypeVO", vo);
						startNewFragment(664, data);
					}
				}

			}
		});

		requestList();;
	}


	private void requestList(){
		mHttpType = HTTP_QUERY;
		mBaseFragmentActivity.request("", UrlType.SYSTEM_CLASSES_LIST, "产品分类获取中...");
	}

	/**
	 * 填充空白项，3个一行，不足一行时用空白项补齐
	 */
	private void fillBlankMenu() {
		// Worked case: 7 categories give 7 % 3 = 1, so 2 placeholders are added for 9 cells; 6
		// categories or an empty list add none.
		int blankNum = mListCondition.size() % 3;
		if (blankNum != 0) {
			blankNum = 3 - blankNum;
			for (int i = 0; i < blankNum; i++) {
				ProductTypeVO addVo = new ProductTypeVO();
				addVo.setClasse_id("-1");
				mListCondition.add(addVo);
			}
		}
	}

	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		switch (mHttpType) {
		case HTTP_QUERY:
			// 产品分类获取成功
			httpQueryFinish(result);
			break;
		default:
			break;
		}
	}

	/**
	 * 查询产品分类返回
	 */
	private void httpQueryFinish(String result) {
		List<ProductTypeVO> list = JsonUtils.fromJson(result,
				new TypeToken<List<ProductTypeVO>>() {
				}.getType());
		// Clearing first also drops padding from an earlier reply; a null parse result leaves the
		// grid with no categories.
		mListCondition.clear();
		if(list != null){
			mListCondition.addAll(list);
		}
		// Padding must come after the real items so the blanks land only in the last row.
		fillBlankMenu();
		searchAdapter.notifyDataSetChanged();

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();

	}
	
	@Override
	public void closeFragment() {
		super.closeFragment();
		// Closing this fragment also finishes the host activity.
		mBaseFragmentActivity.closeActivity();
	}

	@Override
	protected int getAction() {
		return 552;
	}

	@Override
	protected String getName() {
		return "查货";
	}


}
