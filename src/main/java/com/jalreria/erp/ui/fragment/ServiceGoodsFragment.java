/*
 * Shows the user's own service goods in a swipe list, and lets the user delete one or add one
 * picked from a floating catalog window. Each request sets mHttpType just before calling
 * mBaseFragmentActivity.request, and onUploadFinish routes the response by that value. onResume
 * loads the own list, and the first own-list response starts a single catalog fetch. The catalog
 * is filtered by service code against the own list, so the window offers only services not yet
 * owned. Tapping an own item or a window entry calls startNewFragment(826) with a service_id and
 * an ADD flag.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ServiceGoodsAdapter;
import com.jalreria.erp.custom.adapter.ServiceGoodsWindowAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ServiceGoodsAddVO;
import com.jalreria.erp.vo.ServiceGoodsVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务商品界面
 * 
 */
public class ServiceGoodsFragment extends BaseHasWindowFragment implements
		MySwipeAdapter.IOnItemRightClickListener,
		ServiceGoodsWindowAdapter.IServiceGoodsWindowAdapterListener {

	/**
	 * Request kinds stored in mHttpType; the response body carries no kind, so onUploadFinish
	 * relies on this value.
	 */
	private static final int HTTP_GET_OWN_LISTS = 1;
	private static final int HTTP_DELETE = 2;
	private static final int HTTP_GET_LISTS = 3;

	/**
	 * Own list shared by reference with mAdapter; it is cleared and refilled in place so the
	 * adapter keeps seeing the same list.
	 */
	private ArrayList<ServiceGoodsVO> mListData = new ArrayList<ServiceGoodsVO>();
	/**
	 * Catalog entries whose service code is not in mListData, shared by reference with
	 * mWindowAdapter.
	 */
	private ArrayList<ServiceGoodsAddVO> mWindowListData = new ArrayList<ServiceGoodsAddVO>();

	private TextView mBtnTopOther;
	private MySwipeListView mListView;
	private ServiceGoodsAdapter mAdapter;

	/**
	 * Kind of the latest request; loadList becomes true once the catalog has been requested, and
	 * mListsData keeps the raw catalog JSON so it can be filtered again.
	 */
	private int mHttpType;
	private boolean loadList;
	private String mListsData;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only on the first call; later calls return the cached
		// mView without rerunning initViews or initWindow.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_service_goods,
					container, false);
			initViews();
			initWindow();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The swipe-out area is 50dp only with authorization 270; otherwise its width stays 0.
		int rightWidth = 0;
		if (mCacheStaticUtil.hasAuthorize(270)) {
			rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		}
		mListView.setRightViewWidth(rightWidth);
		mAdapter = new ServiceGoodsAdapter(mBaseFragmentActivity, mListData,
				this, mListView.getRightViewWidth());
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without authorization 269 the tap does nothing; ADD false marks an existing own
				// entry, keyed by its service_id.
				if (mCacheStaticUtil.hasAuthorize(269)) {
					ServiceGoodsVO mData = mListData.get(position);
					Bundle bundle = new Bundle();
					bundle.putString("service_id", mData.getService_id());
					bundle.putBoolean("ADD", false);
					startNewFragment(826, bundle);
				}
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();

		// The top button comes from the activity, so its label and listener are set again on each
		// resume; only authorization 268 shows it, and it toggles the catalog window.
		if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(268)) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openOrCloseWindow();
				}
			});
		}

		// Every resume fetches the own list again, which in turn refilters the stored catalog once
		// loadList is set.
		mHttpType = HTTP_GET_OWN_LISTS;
		mBaseFragmentActivity.request("", UrlType.GOODS_GSERVICE_OWN_LIST,
				"服务商品获取中...");
	}

	@Override
	public void onUploadFinish(String data) {
		switch (mHttpType) {
		case HTTP_DELETE:
			httpDelete(data);
			break;
		case HTTP_GET_OWN_LISTS:
			httpGetOwnLists(data);
			break;
		case HTTP_GET_LISTS:
			httpGetLists(data);
			break;
		default:
			break;
		}
	}

	/**
	 * Traced with catalog codes A, B, C and own codes A: the window gets B and C. An entry with an
	 * empty service code never matches, so it is always kept.
	 */
	private void httpGetLists(String data) {
		mListsData = data;
		List<ServiceGoodsAddVO> listData = (List<ServiceGoodsAddVO>) JsonUtils
				.fromJson(data, new TypeToken<List<ServiceGoodsAddVO>>() {
				}.getType());
		mWindowListData.clear();
		if (listData != null) {
			for (ServiceGoodsAddVO serviceGoodsAddVO : listData) {
				boolean has = false;
				for (ServiceGoodsVO vo : mListData) {
					if (!TextUtils.isEmpty(serviceGoodsAddVO.getService_code())
							&& serviceGoodsAddVO.getService_code().equals(
									vo.getService_code())) {
						has = true;
						break;
					}
				}
				if (!has) {
					mWindowListData.add(serviceGoodsAddVO);
				}
			}
		}
		// The window list is refreshed even while the window is detached, so it is current when it
		// opens.
		mWindowAdapter.notifyDataSetChanged();
	}

	private void httpGetOwnLists(String data) {
		List<ServiceGoodsVO> listData = (List<ServiceGoodsVO>) JsonUtils
				.fromJson(data, new TypeToken<List<ServiceGoodsVO>>() {
				}.getType());
		mListData.clear();
		if (listData != null) {
			mListData.addAll(listData);
		}
		mAdapter.notifyDataSetChanged();

		// The full catalog is fetched only once, after the first own-list load. The filter above
		// depends on mListData, so it is rerun on the stored catalog when the own list later
		// changes, for example after a delete.
		if (!loadList) {
			loadList = true;
			mHttpType = HTTP_GET_LISTS;
			mBaseFragmentActivity.request("", UrlType.GOODS_GSERVICE_LIST,
					"服务商品获取中...");
		} else if (mListsData != null) {
			httpGetLists(mListsData);
		}
	}

	/**
	 * On success the own list is fetched again, and that response refilters the catalog, so the
	 * deleted service shows up in the window again.
	 */
	private void httpDelete(String data) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils
				.fromJson(data, new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean isSuccess = (Boolean) hashMap.get("state");
		if (isSuccess) {
			mHttpType = HTTP_GET_OWN_LISTS;
			mBaseFragmentActivity.request("", UrlType.GOODS_GSERVICE_OWN_LIST,
					"数据获取中...");
		} else {
			String resultMsg = (String) hashMap.get("msg");
			// Falls back to a fixed failure text when the server sends no msg.
			if (TextUtils.isEmpty(resultMsg)) {
				resultMsg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, resultMsg);
		}
	}

	@Override
	protected int getAction() {
		return 85;
	}

	@Override
	protected String getName() {
		return "服务商品";
	}

	@Override
	public void onRightClick(View view, int position) {
		// The item is captured before the dialog opens, and the confirm handler deletes that item.
		final ServiceGoodsVO vo = mListData.get(position);

		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该服务商品",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						mHttpType = HTTP_DELETE;
						StringBuffer argument = new StringBuffer();
						// The request argument is File.separator followed by the service_id.
						argument.append(File.separator).append(
								vo.getService_id());
						mBaseFragmentActivity.request("",
								UrlType.GOODS_GSERVICE_DELETE, "删除中...",
								argument);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

	// 弹出windowmanager开始
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	private ListView mWindowManagerListView;
	private TextView mWindowManagerTvTitle;
	private Button mWindowManagerBtnConfrim;
	private ServiceGoodsWindowAdapter mWindowAdapter;
	// 当前浮动窗口的显示状态
	private boolean mIsWindowMangerShow = false;

	/**
	 * Builds the floating view once without attaching it; the fullscreen flag follows the
	 * activity, and the confirm button is hidden because tapping a row picks directly.
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_window, null);
		mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openOrCloseWindow();
					}
				});
		mWindowManagerBtnConfrim = (Button) mWindowManagerView
				.findViewById(R.id.btnConfrim);
		mWindowManagerTvTitle = (TextView) mWindowManagerView
				.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("选择服务商品");
		mWindowManagerBtnConfrim.setVisibility(View.GONE);

		mWindowManagerListView = (ListView) mWindowManagerView
				.findViewById(R.id.list);
		mWindowAdapter = new ServiceGoodsWindowAdapter(mBaseFragmentActivity,
				mWindowListData, this);
		mWindowManagerListView.setAdapter(mWindowAdapter);
	}

	/**
	 * mIsWindowMangerShow must match whether the view is attached: WindowManager throws if the
	 * same view is added twice or a detached view is removed.
	 */
	private void openOrCloseWindow() {
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager.addView(mWindowManagerView,
						mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	@Override
	public void onDestroyView() {
		// Detaches the floating window before the fragment view goes away, so it does not remain
		// on screen.
		if (mIsWindowMangerShow) {
			openOrCloseWindow();
		}
		super.onDestroyView();
	}

	@Override
	public void onSGWindowClick(ServiceGoodsAddVO vo) {
		// Closes the window before navigating; ADD true passes the catalog entry's id, not a
		// service_id from the own list.
		openOrCloseWindow();
		Bundle bundle = new Bundle();
		bundle.putString("service_id", vo.getId());
		bundle.putBoolean("ADD", true);
		startNewFragment(826, bundle);
	}
}
