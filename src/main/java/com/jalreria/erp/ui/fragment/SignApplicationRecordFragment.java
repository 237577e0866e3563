/*
 * Lists the current employee's sign-off application records in pages, with the offset sent as
 * "start". The first page is requested once when the view is built, and a pull-down reloads from
 * offset 0 and replaces the list. A pull-up requests from the current list size and appends the
 * result. Pull-up stays enabled only while the last page returned held at least 100 records.
 * mHttpType tells onUploadFinish whether to replace or append.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SignApplicationRecordAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.SignApplicationRecordVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignApplicationRecordFragment extends BaseFragment {
	private final static int HTTP_GET_LISTS = 1;// 获取列表数据
	private final static int HTTP_DELETE = 2;// 删除
	private final static int HTTP_GET_LISTS_MORE = 3;// 获取列表数据更多

	private SignApplicationRecordAdapter mAdapter;
	private ListView mListView;
	private PullToRefreshLayout ptrl;
	/**
	 * Set before each request and read in onUploadFinish to choose between replacing, appending or
	 * handling a delete reply.
	 */
	private int mHttpType;
	private ArrayList<SignApplicationRecordVO> mListData = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_gift_goods_list, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new SignApplicationRecordAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
		
		ptrl = mView.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						mHttpType = HTTP_GET_LISTS;
						// Offset "0" reloads from the top, and httpGetLists then replaces the
						// whole list.
						getData("0");
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						mHttpType = HTTP_GET_LISTS_MORE;
						// The offset is the number of rows already shown; with 100 rows loaded,
						// "100" asks for the next page, which httpGetListsMore appends.
						getData(mListData.size() + "");
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
		// Runs only on first inflation, when the list is still empty, so the first request uses
		// start "0"; onResume does not reload.
		mHttpType = HTTP_GET_LISTS;
		getData(mListData.size() + "");
	}

	/**
	 * Sends the employee id and the string offset; the reply is handled in onUploadFinish
	 * according to the type set by the caller.
	 */
	private void getData(String start) {
		HashMap param = new HashMap<>();
		param.put("user_id", SpCacheUtils.getEmployeeId());
		param.put("start", start);
		mBaseFragmentActivity.request(param, UrlType.SELLER_SIGN_APPLY_FETCH, "数据获取中...");
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected String getName() {
		return "签单申请记录";
	}

	@Override
	public void onUploadFinish(String responseData) {
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(responseData);
			break;
		case HTTP_DELETE:
			httpDelete(responseData);
			break;
			case HTTP_GET_LISTS_MORE:
				httpGetListsMore(responseData);
				break;
		}
	}

	private void httpDelete(String responseData) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> map = JsonUtils.fromJson(responseData, type);
		if ((Boolean) map.get("state")) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功");
		} else {
			String message = (String) map.get("msg");
			if (TextUtils.isEmpty(message)) {
				message = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}
	}

	private void httpGetLists(String responseData) {
		Type type = new TypeToken<List<SignApplicationRecordVO>>() {
		}.getType();
		List<SignApplicationRecordVO> obj = JsonUtils.fromJson(responseData, type);
		mListData.clear();
		if (null != obj) {
			mListData.addAll(obj);
			// A full page of 100 or more keeps pull-up available, e.g. 100 enables it and 37
			// disables it; a null reply leaves the pull-up state unchanged and the list empty.
			if(obj.size()>=100){
				ptrl.setPullUp(true);
			}else{
				ptrl.setPullUp(false);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	private void httpGetListsMore(String responseData) {
		Type type = new TypeToken<List<SignApplicationRecordVO>>() {
		}.getType();
		List<SignApplicationRecordVO> obj = JsonUtils.fromJson(responseData, type);
		// A null reply leaves both the shown rows and the pull-up state as they were.
		if (null != obj) {
			mListData.addAll(obj);
			if(obj.size()>=100){
				ptrl.setPullUp(true);
			}else{
				ptrl.setPullUp(false);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getAction() {
		return 1289;
	}
}
