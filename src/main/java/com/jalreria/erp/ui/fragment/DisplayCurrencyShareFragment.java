/*
 * Lists style goods for sharing in one of three modes chosen by the fragment arguments: general
 * share, special share, or withdraw. Searches go through the inherited onSearch with a parameter
 * map kept in cacheCondition. Keyword search, filter search, pull-to-refresh, load-more and resume
 * all either reuse that map or replace it. Each request first sets mHttpType, and onUploadFinish
 * uses that value to route the response to a handler that rebuilds mListData and turns the pull-up
 * gesture on or off. Swipe actions from the adapter switch an item's share kind or shelve or
 * withdraw it, and on success the list reloads from page one.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DisplayCurrencyShareAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ExhSelectGoodsVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通用分享
 */

public class DisplayCurrencyShareFragment extends ExhibitionSelectGoodsBaseFragment {

	/**
	 * True for general share and false for special share. It is read from the arguments and picks
	 * the share value sent with searches and the title from getName.
	 */
	private boolean isCurrency;
	
	/**
	 * Request-type codes stored in mHttpType before each request. onUploadFinish switches on them,
	 * so each code must stay distinct.
	 */
	private static final int HTTP_QUERY_BILL = 1;
	private static final int HTTP_SHELVE = 6;
	private static final int HTTP_WITHDRAW = 5; //下架
	private static final int HTTP_QUERY = 9;
	private static final int HTTP_QUERY_MORE = 10;
	private static final int HTTP_QUERY_SHARE = 4;
	
	/**
	 * Withdraw mode takes priority over isCurrency. Searches send status 3 instead of a share
	 * value, and the swipe area is narrower.
	 */
	private boolean isWithDraw;
	private static final int HTTP_QUERY_BILL_LIST_TODAY = 34;
	private static final int HTTP_QUERY_BILL_LIST_WEEK = 35;
	private static final int HTTP_QUERY_BILL_LIST_MONTH = 36;
	
	private EditText metBarcode;
	private LinearLayout layoutClasses;
	private MyTypefaceTextView btnLabel;
	private LinearLayout layoutCondition;
	private LinearLayout layoutMain;
	private MySwipeListView mListView;
	private PullToRefreshLayout ptrl;
	private DisplayCurrencyShareAdapter mAdapter;
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
	private MyTypefaceTextView btnSearch;

	/**
	 * mPage is the page number sent as "page". mPerPage starts at 50 and is replaced by the
	 * server's per_page whenever a list response reports a positive value.
	 */
	private int mPage = 1;
	private int mPerPage = 50;
	
	/**
	 * Holds the last query parameters. Refresh, load-more and onResume change only its "page"
	 * entry, while keyword and filter searches clear it and refill it.
	 */
	HashMap<String, Object> cacheCondition = new HashMap<String, Object>();
	
	/**
	 * Stays true until httpList handles its first response, so onResume does not reload before the
	 * first list result has arrived.
	 */
	private boolean isFirst = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments are read on every call, but the views and adapter are built only while
		// mView is null. A reused view keeps the flags its adapter was given when it was first
		// built.
		Bundle bundle = getArguments();
		if(bundle != null){
			isCurrency = bundle.getBoolean("isCurrency", false);
			isWithDraw = bundle.getBoolean("isWithDraw", false);
		}
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_currency_share, container, false);
			initViews();
			initWindowClasses();
			initWindowFilter();
			initWindowLabel();
			// The inherited countMVS takes no arguments in withdraw mode. Otherwise its last
			// argument is 0 for general share and 1 for special share, matching the share values
			// used in searches.
			if(isWithDraw){
				countMVS();
			}else{
				if (isCurrency) {
					countMVS(null, "",0);
				}else
				{
					countMVS(null, "",1);
				}
			}
			
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {

		metBarcode = (EditText) mView.findViewById(R.id.metBarcode);
		metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Starts a search either from the keyboard's search action or from an Enter key
				// release. It always returns true, so the editor never handles the action itself.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
								.getAction() == KeyEvent.ACTION_UP)) {
					onSearchByKeyword();
				}
				return true;
			}
		});

		btnSearch = (MyTypefaceTextView) mView.findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
				onSearchByKeyword();
			}
		});

		btnLabel = (MyTypefaceTextView) mView.findViewById(R.id.btnCancel);
		btnLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openOrCloseWindowLabel();
			}
		});
		layoutClasses = (LinearLayout) mView.findViewById(R.id.layoutClasses);
		layoutClasses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openOrCloseWindowClasses();
			}
		});
		layoutMain = (LinearLayout) mView.findViewById(R.id.layoutMain);
		layoutMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeFragment();
			}
		});
		layoutCondition = (LinearLayout) mView.findViewById(R.id.layoutCondition);
		layoutCondition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openOrCloseWindowFilter();
			}
		});

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The swipe area must be set before the adapter is built, because its width is passed to
		// the adapter through getRightViewWidth. Withdraw mode uses 50 dp and the other modes use
		// 100 dp.
		if(isWithDraw){
			mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
		}else{
			mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 100.0F));
		}
		mAdapter = new DisplayCurrencyShareAdapter(mBaseFragmentActivity, this.mListData, new DisplayCurrencyShareAdapter.DisplayCurrencyShareListener() {

			@Override
			public void onRightClick(View v, int position) {
			}

			@Override
			public void onSpecial2Normal(final ExhGoodsInfoVO vo) {
				
				mPromptUtil.showDialog(mBaseFragmentActivity, "是否确定转为通用分享？", "是", "否", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						
						// mHttpType is set only after the user confirms, so cancelling leaves the
						// previous routing in place.
						mHttpType = HTTP_QUERY_SHARE;
						
						// Builds the path suffix as the separator followed by the id. On Android
						// the separator is "/", so id 12 gives "/12".
						StringBuffer buffer = new StringBuffer();
						buffer.append(File.separator);
						buffer.append(vo.getId());
						mBaseFragmentActivity.request("", "将特殊分享转通用分享", UrlType.STY_SHARE_TO_COMM, buffer);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
				
			}

			@Override
			public void onNormal2Special(ExhGoodsInfoVO vo) {
				// Unlike the special-to-general switch, this switch asks for no confirmation.
				mHttpType = HTTP_QUERY_SHARE;
				
				StringBuffer buffer = new StringBuffer();
				buffer.append(File.separator);
				buffer.append(vo.getId());
				mBaseFragmentActivity.request("", "将通用分享转特殊分享", UrlType.STY_SHARE_TO_SPEC, buffer);
			}

			@Override
			public void onWithdraw(final ExhGoodsInfoVO vo) {
				mPromptUtil.showDialog(mBaseFragmentActivity, "确认下架该款？", "是", "否", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						mHttpType = HTTP_WITHDRAW;
						StringBuffer buffer = new StringBuffer();
						buffer.append(File.separator);
						buffer.append(vo.getId());
						mBaseFragmentActivity.request("", "款式商品下架", UrlType.STY_WITHDRAW, buffer);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
			}

			@Override
			public void onShelve(ExhGoodsInfoVO vo) {
				mHttpType = HTTP_SHELVE;
				StringBuffer buffer = new StringBuffer();
				buffer.append(File.separator);
				buffer.append(vo.getId());
				mBaseFragmentActivity.request("", "款式商品上架", UrlType.STY_ENTERED, buffer);
			}
		},mListView.getRightViewWidth());
		mAdapter.setShareType(isCurrency);
		mAdapter.setListView(mListView);
		mAdapter.setWithDraw(isWithDraw);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The goods id is turned into a string by joining it to "". Target 1336 is opened
				// in edit mode.
				ExhGoodsInfoVO vo = (ExhGoodsInfoVO) parent.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putString("goods_id", "" + vo.getId());
				bundle.putBoolean("isEdit", true);
				startNewFragment(1336, bundle);
			}
			
		});

		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！

						mHttpType = HTTP_QUERY;
						mPage = 1;
						cacheCondition.put("page", mPage);
						onSearch(cacheCondition);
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
						// 千万别忘了告诉控件加载完毕了哦！
						mHttpType = HTTP_QUERY_MORE;
						// The next page is worked out only when the list size is a whole number of
						// pages. For example, 100 items at 50 per page gives page 3. With 120
						// items mPage keeps its old value, so the same page is asked for again.
						int count = mListData.size();
						if (count % mPerPage == 0) {
							mPage = (count / mPerPage) + 1;
						}
						cacheCondition.put("page", mPage);
						onSearch(cacheCondition);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}

		});
		
	}

	@Override
	protected int getAction() {
		return 1329;
	}

	@Override
	protected String getName() {
		// Returns the title: "通用分享" (general share) when isCurrency is true, otherwise "特约分享"
		// (special share).
		return isCurrency ? "通用分享" : "特约分享";
	}

	@Override
	public void onResume() {
		super.onResume();
		mBaseFragmentActivity.showViewTop(false);
		// Reloads page one with the cached conditions each time the fragment returns to the
		// foreground after the first list response. This picks up changes made in screens opened
		// from here, such as the edit screen.
		if(!isFirst){
			mHttpType = HTTP_QUERY;
			mPage = 1;
			cacheCondition.put("page", 1);
			onSearch(cacheCondition);

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mBaseFragmentActivity.showViewTop(true);
	}

	private void onSearchByKeyword() {
		String barcode = this.metBarcode.getText().toString();
		// An empty keyword plays a warning sound, shows a prompt and sends no request.
		if (TextUtils.isEmpty(barcode)) {
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
			return;
		}

		// Routes the result to httpQueryBillFinish rather than httpList. The share value here is
		// the string "0" or "1", while onSearchCondition puts the integer 0 or 1.
		mHttpType = HTTP_QUERY_BILL;
		mPage = 1;
		HashMap<String, Object> hashMap = getSearchParams(false, false, false);
		hashMap.put("page", mPage);
		hashMap.put("wd", barcode);
		if(isWithDraw){
			hashMap.put("status", "3");
		}else if(isCurrency){
			hashMap.put("share", "0");
		}else{
			hashMap.put("share", "1");
		}
		// Replaces the cached conditions, so later refreshes and page loads repeat this keyword
		// search.
		cacheCondition.clear();
		cacheCondition.putAll(hashMap);
		onSearch(cacheCondition);

	}

	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		// Only the last mHttpType set is held, so the response is handled by whichever type was
		// assigned most recently before it arrived.
		switch(mHttpType){
		case HTTP_QUERY_SHARE:
			httpAdd(result);
			break;
		case HTTP_QUERY_BILL:
			httpQueryBillFinish(result);
			break;
		case HTTP_QUERY:
			httpList(result, false);
			break;
		case HTTP_QUERY_MORE:
			httpList(result, true);
			break;
		case HTTP_WITHDRAW:
			httpWidthDraw(result);
			break;
		case HTTP_SHELVE:
			httpShelve(result);
			break;
		case HTTP_QUERY_BILL_LIST_TODAY: // 今日列表
			httpListToday(result);
			break;
		case HTTP_QUERY_BILL_LIST_WEEK: // 本周列表
			httpListWeek(result);
			break;
		case HTTP_QUERY_BILL_LIST_MONTH: // 本月列表
			httpListMonth(result);
			break;
		}
	}
	
	private void httpShelve(String result){
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(result,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());

        // The response must contain a boolean "state", because it is unboxed directly. On success,
        // onSearchCondition rebuilds the parameters from the filters without the keyword and
        // reloads page one.
        boolean isSuccess = (Boolean) hashMap.get("state");
        if (isSuccess) {
        	// 成功
        	onSearchCondition(false, false, false);
        } else {
        	// 失败
            String msg = (String) hashMap.get("msg");
            // An empty server message falls back to a fixed failure text for the shelve action.
            if (TextUtils.isEmpty(msg)) {
                msg = "上架失败";
            }

            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
	}
	
	private void httpWidthDraw(String result){
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(result,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());

        // Same flow as httpShelve, but for withdrawing an item.
        boolean isSuccess = (Boolean) hashMap.get("state");
        if (isSuccess) {
        	// 成功
        	onSearchCondition(false, false, false);
        } else {
        	// 失败
            String msg = (String) hashMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "下架失败";
            }

            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
	}
	
	private void httpAdd(String result){
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(result,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());

        // Handles the result of both share-kind switches, since both set HTTP_QUERY_SHARE.
        boolean isSuccess = (Boolean) hashMap.get("state");
        if (isSuccess) {
        	// 成功
        	onSearchCondition(false, false, false);
        } else {
        	// 失败
            String msg = (String) hashMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "转变失败";
            }

            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
	}
	
	private void httpDelete(String result) {
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());

		// On success it requests the shop goods list without parameters as HTTP_QUERY, so httpList
		// rebuilds the list from that response.
		boolean isSuccess = (Boolean) hashMap.get("state");
		if (isSuccess) {
			// 成功
			mHttpType = HTTP_QUERY;
			mBaseFragmentActivity.request("", UrlType.GET_WSHOP_GOODS_LISTS, "查询中...");
		} else {
			// 失败
			String msg = (String) hashMap.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}

			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	private void httpList(String result, boolean isMore) {
		// A refresh replaces the list, while load-more adds to it.
		if (!isMore) {
			this.mListData.clear();
		}

		if (!TextUtils.isEmpty(result)) {
			ExhSelectGoodsVO baseVO = JsonUtils.fromJson(result, ExhSelectGoodsVO.class);
			if (baseVO != null && baseVO.isState()) {
				ExhSelectGoodsVO.ExhSelectGoodsDataVO contentVO = baseVO.getData();
				if (contentVO != null) {
					if (contentVO.getPer_page() > 0) {
						mPerPage = contentVO.getPer_page();
					}

					ArrayList<ExhGoodsInfoVO> goodsList = contentVO.getData();

					// Pull-up stays on only when the page came back full. For example, 50 items at
					// per_page 50 allow another load, and 30 items do not.
					if (goodsList != null
							&& goodsList.size() == contentVO.getPer_page()) {
						ptrl.setPullUp(true);
					} else {
						ptrl.setPullUp(false);
					}

					if (goodsList != null) {
						mListData.addAll(goodsList);
					}

					// Turns pull-up off once the list holds the total. For example, with total
					// 100, two full pages of 50 reach 100 and stop further loading.
					if (mListData.size() == contentVO.getTotal()) {
						ptrl.setPullUp(false);
					}
				}

			}

		}

		// The adapter is notified even when parsing fails, so a failed refresh shows an empty
		// list.
		mAdapter.notifyDataSetChanged();

		if (mListData.size() == 0) {
			mBaseFragmentActivity.showToast("无款式商品");
		}
		
		isFirst = false;
	}
	
	// 今日
	private void httpListToday(String result) {
		// Replaces the list with this response's goods without checking state. Pull-up is on only
		// when exactly one full page arrived.
		ExhSelectGoodsVO baseVO = JsonUtils.fromJson(result,
				ExhSelectGoodsVO.class);
		mListData.clear();
		if (baseVO != null) {
			if (baseVO.getData() != null
					&& baseVO.getData().getData().size() > 0) {
				mListData.addAll(baseVO.getData().getData());

				mAdapter.notifyDataSetChanged();

				if (mListData.size() == baseVO.getData().getPer_page()) {
					ptrl.setPullUp(true);
				} else {
					ptrl.setPullUp(false);
				}
			}
		}

	}

	// 本周
	private void httpListWeek(String result) {
		// Same handling as httpListToday, for the week list.
		ExhSelectGoodsVO baseVO = JsonUtils.fromJson(result,
				ExhSelectGoodsVO.class);
		this.mListData.clear();
		if (baseVO != null) {
			if (baseVO.getData() != null
					&& baseVO.getData().getData().size() > 0) {
				mListData.addAll(baseVO.getData().getData());

				mAdapter.notifyDataSetChanged();

				if (mListData.size() == baseVO.getData().getPer_page()) {
					ptrl.setPullUp(true);
				} else {
					ptrl.setPullUp(false);
				}
			}
		}
	}

	// 本月
	private void httpListMonth(String result) {
		// Same handling as httpListToday, for the month list.
		ExhSelectGoodsVO baseVO = JsonUtils.fromJson(result,
				ExhSelectGoodsVO.class);
		this.mListData.clear();
		if (baseVO != null) {
			if (baseVO.getData() != null
					&& baseVO.getData().getData().size() > 0) {
				mListData.addAll(baseVO.getData().getData());

				mAdapter.notifyDataSetChanged();

				if (mListData.size() == baseVO.getData().getPer_page()) {
					ptrl.setPullUp(true);
				} else {
					ptrl.setPullUp(false);
				}
			}
		}
	}

	private void httpQueryBillFinish(String result) {
		// Clears the keyword box and hides the keyboard before handling the result. The cached
		// conditions still hold the keyword for later page loads.
		this.metBarcode.setText("");
		mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
		this.mListData.clear();
		ExhSelectGoodsVO baseVO = JsonUtils.fromJson(result,
				ExhSelectGoodsVO.class);
		// With no goods, the now-empty list is still shown, and a warning sound and prompt follow.
		if (baseVO != null && baseVO.getData() != null
				&& baseVO.getData().getData().size() > 0) {
			mListData.addAll(baseVO.getData().getData());

			mAdapter.notifyDataSetChanged();

			if (mListData.size() == baseVO.getData().getPer_page()) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
		} else {
			mAdapter.notifyDataSetChanged();
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "无款式商品");
		}
	}

	@Override
	protected void onSearchCondition(boolean isSuppliers, boolean isUpdate,
			boolean isMore) {
		// Load-more keeps every cached condition and changes only "page", using the same
		// whole-page rule as onLoadMore.
		if (isMore) {
			mHttpType = HTTP_QUERY_MORE;
			int count = mListData.size();
			if (count % mPerPage == 0) {
				mPage = (count / mPerPage) + 1;
			}
			cacheCondition.put("page", mPage);
		} else {
			// A new search takes the current filter parameters and adds page 1 plus status 3 in
			// withdraw mode, or share 0 or 1 otherwise.
			HashMap<String, Object> hashMap = getSearchParams(isSuppliers,
					isUpdate, isMore);

			mHttpType = HTTP_QUERY;
			mPage = 1;
			hashMap.put("page", mPage);
			if(isWithDraw){
				hashMap.put("status", "3");
			}else{
				if(isCurrency){
					hashMap.put("share", 0);
				}else{
					hashMap.put("share", 1);
				}
			}
			cacheCondition.clear();
			cacheCondition.putAll(hashMap);
		}
		onSearch(cacheCondition);
	}

	/**
	 * Gson-shaped holder for a response made of a state flag and a DisplayMainVO payload.
	 */
	private class BaseMainVO {

		private boolean state;

		private DisplayMyWantMakeFragment.DisplayMainVO data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public DisplayMyWantMakeFragment.DisplayMainVO getData() {
			return data;
		}

		public void setData(DisplayMyWantMakeFragment.DisplayMainVO data) {
			this.data = data;
		}
	}
}
