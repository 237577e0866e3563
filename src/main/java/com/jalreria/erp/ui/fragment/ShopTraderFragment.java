/*
 * Shows the distribution shop list fetched from the server, opens an edit screen for a tapped
 * entry, and copies every non-empty result into the shared shop cache. Each request goes out
 * through the host activity's request method, and the reply comes back as a plain string to
 * onUploadFinish. That method picks a parser by mHttpType, so the field must be set before every
 * request. onResume reloads the list and sets up the host's top button; a pull-down reload runs
 * after a one-second delay.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ShopTraderAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.ShopTraderVO;
import com.jalreria.erp.vo.ShopVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopTraderFragment extends BaseFragment {
	private final static int HTTP_GET_LISTS = 1;// 获取列表数据
	private final static int HTTP_DELETE = 2;// 删除

	private ShopTraderAdapter mAdapter;
	private ListView mListView;
	private PullToRefreshLayout ptrl;
	/**
	 * Records which request is in flight, because onUploadFinish receives only the response text
	 * and relies on this value to choose a parser.
	 */
	private int mHttpType;
	/**
	 * The adapter holds this same list instance, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private ArrayList<ShopTraderVO> mListData = new ArrayList<ShopTraderVO>();
	private TextView mBtnTopOther;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only on the first call; later calls return the cached
		// mView, so listeners are not attached twice.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_shop_management, container, false);
			initViews();
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mListView = mView.findViewById(R.id.list);
		mAdapter = new ShopTraderAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShopTraderVO obj = (ShopTraderVO) parent.getItemAtPosition(position);
				Bundle param = new Bundle();
				param.putSerializable("obj", obj);
				param.putBoolean("edit", true);
				// Passes the tapped record, serialized under "obj", with "edit" set to true, to
				// screen 518.
				startNewFragment(518, param);
			}
		});
		ptrl = mView.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						mHttpType = HTTP_GET_LISTS;
						mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_SHOP_LIST, "数据获取中...");
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					// Load-more fetches nothing here; it only ends the spinner, since the list is
					// always loaded in one request.
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button is set up only when authorization 197 is held, and it is shown only when
		// 136 is also held.
		if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(197)) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			if (CacheStaticUtil.getInstall().hasAuthorize(136)){
				mBtnTopOther.setVisibility(View.VISIBLE);
			} else {
				mBtnTopOther.setVisibility(View.GONE);
			}
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the routed page with key_is_shop set to true, using the host activity
					// as the navigation context.
					ARouter.getInstance().build("/module/consumer/home/own/authentication")
							.withBoolean("key_is_shop", true).
							navigation(ShopTraderFragment.this.mBaseFragmentActivity);
				}
			});
		}
		// The list is re-requested on every resume, so returning from the edit screen shows
		// current data.
		mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_SHOP_LIST, "数据获取中...");
	}

	@Override
	protected String getName() {
		return "分销门店";
	}

	@Override
	public void onUploadFinish(String responseData) {
		// There is no default branch; a reply for any other type value is ignored.
		switch (mHttpType) {
			case HTTP_GET_LISTS:
				httpGetLists(responseData);
				break;
			case HTTP_DELETE:
				httpDelete(responseData);
				break;
		}
	}

	private void httpGetLists(String responseData) {
		Type type = new TypeToken<List<ShopTraderVO>>() {
		}.getType();
		// A reply that fails to parse gives null, which leaves the list empty after the clear
		// below.
		List<ShopTraderVO> obj = JsonUtils.fromJson(responseData, type);
		LogUtil.printGlobalLog(responseData);
		mListData.clear();
		if (null != obj) {
			mListData.addAll(obj);

			// Rebuilds the shared shop cache from this list on every non-empty reply. An empty
			// reply keeps the old cache while the list is emptied.
			if (obj.size() > 0) {
				mCacheStaticUtil.clearShop();
				ArrayList<ShopVO> addshop = new ArrayList<ShopVO>();
				for (ShopTraderVO onetrader : obj) {
					// Only id, code and name are copied into each cached ShopVO.
					ShopVO temp = new ShopVO();
					temp.setShop_id(onetrader.getShop_id());
					temp.setShop_code(onetrader.getShop_code());
					temp.setShop_name(onetrader.getShop_name());
					addshop.add(temp);
				}
				mCacheStaticUtil.addShop(addshop);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * On success the list is reloaded; on failure the server's msg is shown, or "删除失败" when msg is
	 * empty.
	 */
	private void httpDelete(String responseData) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> map = JsonUtils.fromJson(responseData, type);
		if ((Boolean) map.get("state")) {
			mHttpType = HTTP_GET_LISTS;
			mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_SHOP_LIST, "数据获取中...");
		} else {
			String message = (String) map.get("msg");
			if (TextUtils.isEmpty(message)) {
				message = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}
	}

	@Override
	protected int getAction() {
		return 83;
	}

}
