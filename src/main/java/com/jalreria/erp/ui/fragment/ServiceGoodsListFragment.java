/*
 * Lists gifts (index 0) or service goods (index 1) in one ListView and swaps its adapter when each
 * tab's response arrives. Requests set mHttpType first, and onUploadFinish routes the response by
 * that value. On the gift tab, the top button fetches gift classes and opens the class window, and
 * the chosen class reloads gifts filtered by class_id. Tapping a row calls startNewFragment(833)
 * for a gift, or 832 or 834 for a service, depending on its quality number.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GiftGoodsSaleAdapter;
import com.jalreria.erp.custom.adapter.ServiceGoodsSaleAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GiftListVO;
import com.jalreria.erp.vo.OtherBrandClassListVO;
import com.jalreria.erp.vo.ServiceGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 赠品/服务商品列表
 * 
 */
public class ServiceGoodsListFragment extends BaseHasWindowFragment {

	/**
	 * Per-tab data, each shared by reference with its adapter and refilled in place.
	 */
	private ArrayList<ServiceGoodsVO> mListData = new ArrayList<ServiceGoodsVO>();
	private ArrayList<GiftListVO> mListDataGift = new ArrayList<GiftListVO>();

	private TextView topButton;

	private ListView mListView;
	private ServiceGoodsSaleAdapter mAdapter;
	private GiftGoodsSaleAdapter mAdapterGift;
	private MyTypefaceTextView tabGift;
	private MyTypefaceTextView tabService;

	// 0: 赠品 1: 服务商品
	private int index = 0;
	/**
	 * Kind of the latest request, compared with the codes below in onUploadFinish.
	 */
	private int mHttpType;
	private static final int HTTP_GET_LISTS = 3;
	private static final int HTTP_GET_LISTS_GIFT = 33;
	private static final int HTTP_GET_LISTS_SERVER = 17;
	private static final int HTTP_GET_CLASS_LISTS = 4;
	private ArrayList<OtherBrandClassListVO> mListClassData = new ArrayList<OtherBrandClassListVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The first creation loads all gifts (empty class_id, start 0) and prepares the class
		// window; a view reused later does not reload.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_service_gift_goods_list,
					container, false);
			initViews();
			initWindowClass("赠品分类");
			mHttpType = HTTP_GET_LISTS_GIFT;
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("class_id", "");
			requestParams.put("start", "0");
			mBaseFragmentActivity.request(requestParams,
					UrlType.GOODS_GOTHERS_GOODS_STOCK_LIST, "查询数据");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		topButton = mBaseFragmentActivity.getTopOtherButton();

		mListView = (ListView) mView.findViewById(R.id.list);
		// Neither adapter is attached here; the list stays empty until the first response sets
		// one.
		mAdapter = new ServiceGoodsSaleAdapter(mBaseFragmentActivity, mListData);
		mAdapterGift = new GiftGoodsSaleAdapter(mBaseFragmentActivity,
				mListDataGift);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// index changes as soon as a tab is tapped, but the adapter changes only when the
				// response arrives. The bounds checks ignore taps in that gap that fall outside
				// the current tab's list.
				if (index == 0) {// 赠品
					if (position >= mListDataGift.size()) {
						return;
					}
					GiftListVO vo = mListDataGift.get(position);
					bundle.putSerializable("obj", vo);
					startNewFragment(833, bundle);
				} else {// 服务商品
					if (position >= mListData.size()) {
						return;
					}
					ServiceGoodsVO vo = mListData.get(position);
					bundle.putSerializable("obj", vo);
					// quality_num 0 calls startNewFragment(832); any other value calls
					// startNewFragment(834).
					if (vo.getQuality_num() == 0) {
						startNewFragment(832, bundle);
					} else {
						startNewFragment(834, bundle);
					}
				}
			}
		});
		initTextView();
	}

	private void initTextView() {
		tabGift = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
		tabService = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
		tabGift.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switching to gifts resets the filter to all classes and starts again from 0.
				index = 0;
				tabGift.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				tabService.setTextColor(getResources().getColor(R.color.black));
				tabGift.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				tabService.setBackgroundDrawable(null);
				mBaseFragmentActivity.setTopOtherButtonValue("分类");
				mHttpType = HTTP_GET_LISTS_GIFT;
				HashMap<String, String> requestParams = new HashMap<String, String>();
				requestParams.put("class_id", "");
				requestParams.put("start", "0");
				mBaseFragmentActivity.request(requestParams,
						UrlType.GOODS_GOTHERS_GOODS_STOCK_LIST, "查询数据");
			}
		});
		tabService.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = 1;
				tabService.setTextColor(getResources().getColor(
						R.color.date_button_bg));
				tabGift.setTextColor(getResources().getColor(R.color.black));
				tabService
						.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				tabGift.setBackgroundDrawable(null);
				// An empty label hides the class filter text on the service tab, and the click
				// listener from onResume ignores taps while this tab is shown.
				mBaseFragmentActivity.setTopOtherButtonValue("");
				mHttpType = HTTP_GET_LISTS_SERVER;
				mBaseFragmentActivity.request("",
						UrlType.GOODS_GSERVICE_OWN_LIST, "服务商品获取中...");
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The label follows the current tab; the listener is attached again on each resume because
		// the button comes from the activity.
		if (topButton != null) {
			if (index == 0) {
				mBaseFragmentActivity.setTopOtherButtonValue("分类");
			} else {
				mBaseFragmentActivity.setTopOtherButtonValue("");
			}
			topButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (index != 0) {
						return;
					}
					// The class list is requested and the window opened at once; the window's
					// choices are filled when httpDataList receives the response.
					mHttpType = HTTP_GET_CLASS_LISTS;
					HashMap<String, String> requestParams = new HashMap<String, String>();
					mBaseFragmentActivity.request(requestParams,
							UrlType.GOODS_GOTHERS_GOODS_CLASS_LIST, "查询数据");
					openOrCloseWindowClass();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the label so the shared top button does not keep "分类" after this screen is left.
		mBaseFragmentActivity.setTopOtherButtonValue("");
	}

	@Override
	public void onUploadFinish(String data) {
		// Any other request kind is ignored.
		switch (mHttpType) {
		case HTTP_GET_CLASS_LISTS:
			httpDataList(data);
			break;
		case HTTP_GET_LISTS_SERVER:
			httpGetOwnLists(data);
			break;
		case HTTP_GET_LISTS_GIFT:
			httpGetListsGift(data);
			break;
		}
	}

	/**
	 * Prepends "全部分类" with key "" to the classes. With one class of id 7, the choices are "" then
	 * 7, and "" matches the empty class_id that loads all gifts. If parsing gives null, the stored
	 * classes are cleared and the window choices stay unchanged.
	 */
	private void httpDataList(String ret) {
		ArrayList<OtherBrandClassListVO> list = (ArrayList<OtherBrandClassListVO>) JsonUtils
				.fromJson(ret,
						new TypeToken<List<OtherBrandClassListVO>>() {
						}.getType());
		mListClassData.clear();
		if (list != null) {
			mListClassData.addAll(list);
			ArrayList<BaseSpinnerVO> arrayList = new ArrayList<BaseSpinnerVO>();
			BaseSpinnerVO baseSpinnerVO0 = new BaseSpinnerVO();
			baseSpinnerVO0.setKey("");
			baseSpinnerVO0.setName("全部分类");
			arrayList.add(baseSpinnerVO0);
			for (OtherBrandClassListVO otherBrandClassListVO : list) {
				BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
				baseSpinnerVO.setKey(otherBrandClassListVO.getId());
				baseSpinnerVO.setName(otherBrandClassListVO.getName());
				arrayList.add(baseSpinnerVO);
			}
			setClassSpinnerData(arrayList);
		}
	}

	private void httpGetOwnLists(String data) {
		List<ServiceGoodsVO> listData = (List<ServiceGoodsVO>) JsonUtils
				.fromJson(data, new TypeToken<List<ServiceGoodsVO>>() {
				}.getType());
		mListData.clear();
		if (listData != null) {
			mListData.addAll(listData);
		}
		// Attaching this tab's adapter here is what moves the shared ListView over to service
		// goods.
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	private void httpGetListsGift(String data) {
		List<GiftListVO> listData = (List<GiftListVO>) JsonUtils.fromJson(data,
				new TypeToken<List<GiftListVO>>() {
				}.getType());
		mListDataGift.clear();
		if (listData != null) {
			mListDataGift.addAll(listData);
		}
		// Same swap for the gift tab, so the list shows gifts only after their data arrives.
		mListView.setAdapter(mAdapterGift);
		mAdapterGift.notifyDataSetChanged();
	}

	@Override
	protected void onAfterChooseClass(BaseSpinnerVO vo) {
		mListData.clear();
		mHttpType = HTTP_GET_LISTS_GIFT;
		HashMap<String, String> requestParams = new HashMap<String, String>();
		// The chosen class key filters the gift request, and paging starts again from 0.
		requestParams.put("class_id", vo.getKey());
		requestParams.put("start", "0");
		mBaseFragmentActivity.request(requestParams,
				UrlType.GOODS_GOTHERS_GOODS_STOCK_LIST, "查询数据");
	}

	@Override
	protected int getAction() {
		return 558;
	}

	@Override
	protected String getName() {
		return "赠品/服务";
	}
}
