/*
 * Shows a pull-to-refresh list of stock-holding goods that can be searched by keyword or filtered
 * by class, and adds a chosen item with a typed quantity to a bill. On first view creation it
 * builds the list, a class overlay window and a quantity dialog, then requests the class list;
 * that response fills the overlay's data and starts the first list load. Every request sets the
 * shared mHttpType first, and onUploadFinish reads it to choose a parser, so each response is
 * handled as whichever request was sent last. Tapping a row opens the dialog, and a valid quantity
 * is posted as a save that closes the screen on success.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PurchaseSelectAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerSpinnerAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherBrandClassListVO;
import com.jalreria.erp.vo.OtherBrandListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherAllocationBillSelectFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener, WindowManagerSpinnerAdapter.IWMSpinnerAdapterListener{

	/**
	 * Request codes stored in mHttpType just before each request so that onUploadFinish can route
	 * the single response callback to the right parser.
	 */
	private static final int HTTP_SAVE = 1;
	private static final int HTTP_QUERY = 2;
	private static final int HTTP_LIST = 3;
	private static final int HTTP_LIST_LOAD_MORE = 4;//初始刷新和加载更多

	private static final int HTTP_OTHER_CLASS = 8;

	private PullToRefreshLayout ptrl ;// 刷新
	private MySwipeListView mListView;
	private PurchaseSelectAdapter mAdapter;
	private ArrayList<OtherBrandListVO> mListData = new ArrayList<OtherBrandListVO>();

	private MyTypefaceEditText metBarcode;
	private OtherBrandListVO mSelectVO;
	private MyAlertEditTextDialog myDialog;

	private int mHttpType;
	/**
	 * classId starts as an empty string, so the first list request sends an empty class filter;
	 * keyword stays null until a search is made.
	 */
	private String mMode,mShopId,classId="",keyword,billId;
	/**
	 * Master copy of the class list from the server; it is copied into the overlay's own list each
	 * time the overlay opens.
	 */
	private ArrayList<BaseSpinnerVO> mListOtherClass = new ArrayList<BaseSpinnerVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read on every call, but the views below are built only while mView is
		// null, so a recreated view keeps its earlier list, dialog and window.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if(bundle.containsKey("mode"))
				mMode = bundle.getString("mode");
			if(bundle.containsKey("bill_id"))
				billId = bundle.getString("bill_id");
			if(bundle.containsKey("shopId"))
				mShopId = bundle.getString("shopId");
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_other_allocation_bill_select, container, false);

			initViews();
			initWindowPurchaseType();
			initDialog();

			// Only the class list is requested here; its handler calls loadData(false), so the
			// goods list always follows the class response.
			loadOtherClass();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The activity's shared top button; onResume sets it up as the filter toggle and onPause
		// clears and hides it.
		mBtnTopOther = (TextView) mBaseFragmentActivity.getTopOtherButton();

		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						loadData(false);
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载更多操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						loadData(true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// A width of 0 keeps the swipe buttons hidden, which matches the empty onRightClick.
		mListView.setRightViewWidth(0);//设置右边按钮的大小
		mAdapter = new PurchaseSelectAdapter(mBaseFragmentActivity, mListData, this,mListView.getRightViewWidth());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Remembers the tapped row so the dialog's confirm handler knows which item to
				// save.
				mSelectVO = mListData.get(position);
				showDialog();
			}
		});

		metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
		metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The Enter key-down is consumed, else the key-up never reaches this listener.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					return true;
				}
				// A search action or an Enter key-up runs a search; for example "a" is rejected
				// with a warning sound and prompt, while "ab" is accepted.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
					String barcode = metBarcode.getText().toString();
					if (TextUtils.isEmpty(barcode) || (barcode.length() < 2)) {
						mSoundUtils.warn();
						mPromptUtil.showPrompts(mBaseFragmentActivity, "编号或名称不能少于2位");
						return false;
					}
					mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
					metBarcode.setText("");//清空
					// The keyword persists for later refreshes and load-more requests until a
					// class is picked from the overlay.
					keyword = barcode;
					loadData(false);
					return true;
				}
				return false;
			}
		});
	}

	private void initDialog() {
		// Created once; later calls only reapply hint, input type and listeners.
		if(myDialog == null)
			myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);

		myDialog.setHint("请输入数量");
		myDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
		myDialog.setConfrimButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(myDialog.getEditTextMessage())){
					mBaseFragmentActivity.showToast("请输入数量");
					return;
				}
				// Checks run in order: empty text, a value at or below zero, then a quantity above
				// stock; for example "5" against a stock of "3" is refused.
				if(OtherUtil.parseDouble(myDialog.getEditTextMessage()) <= 0){
					mBaseFragmentActivity.showToast("数量不能小于零");
					return;
				}
				if(OtherUtil.parseInt(myDialog.getEditTextMessage()) > OtherUtil.parseInt(mSelectVO.getGoods_stock())){
					mBaseFragmentActivity.showToast("数量不能大于库存");
					return;
				}

				myDialog.dismiss();
				// The raw dialog text is sent as the quantity, together with the bill id from the
				// arguments and the selected item's id.
				mHttpType = HTTP_SAVE;
				HashMap<String, String> map = new HashMap<>();
				map.put("bill_id", billId);
				map.put("other_id", mSelectVO.getId());
				map.put("other_number", myDialog.getEditTextMessage());
				mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_SAVECHILD, "数据保存中...");
			}
		});
		myDialog.setCancelButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}

	private void showDialog(){
		// The title is only refreshed when an item is selected; the input is always cleared before
		// showing.
		if(mSelectVO != null)
			myDialog.setMessage("添加"+mSelectVO.getName());
		myDialog.setEditTextMessage("");
		myDialog.show();
	}

	private void loadOtherClass() {//加载其他品牌分类
		mHttpType = HTTP_OTHER_CLASS;
		HashMap<String, String> map = new HashMap<>();
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_CLASS_LIST, "查询数据");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The filter button appears only when the user holds authorization 427; tapping it opens
		// or closes the class overlay.
		if((mBtnTopOther != null) && mCacheStaticUtil.hasAuthorize(427)){
			mBaseFragmentActivity.setTopOtherButtonValue("筛选");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openOrCloseWindowPurchaseType();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mBtnTopOther != null){
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	public void onUploadFinish(String mJson) {
		// Routes by the last request type set; HTTP_QUERY has no case here and falls to the
		// default.
		switch (mHttpType) {
		case HTTP_LIST:
			httpList(mJson, false);
			break;
		case HTTP_LIST_LOAD_MORE:
			httpList(mJson, true);
			break;
		case HTTP_SAVE:
			httpSave(mJson);
			break;
		case HTTP_OTHER_CLASS:
			httpOtherClass(mJson);
			break;

		default:
			break;
		}
	}

	private void httpOtherClass(String json) {
		ArrayList<OtherBrandClassListVO> mList = (ArrayList<OtherBrandClassListVO>) JsonUtils.fromJson(json, new TypeToken<List<OtherBrandClassListVO>>(){}.getType());
		// A null parse adds no classes, but the goods list is still loaded afterwards.
		if (mList != null) {
			ArrayList<BaseSpinnerVO> tempList = new ArrayList<>();
			for(OtherBrandClassListVO vo : mList){
				BaseSpinnerVO bsvo = new BaseSpinnerVO();
				bsvo.setKey(vo.getId());
				bsvo.setName(vo.getName());
				tempList.add(bsvo);
			}

			mListOtherClass.addAll(tempList);
		}
		loadData(false);
	}

	private void httpSave(String mJson) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(mJson, new TypeToken<HashMap<String, Object>>(){}.getType());
		boolean state = (Boolean) map.get("state");
		// On success a flag is set through OtherUtil and the fragment closes; otherwise the
		// server's msg is shown, or a default text when it is empty.
		if(state){
			OtherUtil.setUpdatePurchaseDetail(true);
			closeFragment();
		}else{
			String msg = (String) map.get("msg");
			if(TextUtils.isEmpty(msg))
				msg = "保存失败";
			mBaseFragmentActivity.showToast(msg);
		}
	}

	private void httpList(String json, boolean isLoadMore) {
		ArrayList<OtherBrandListVO> mList = (ArrayList<OtherBrandListVO>) JsonUtils.fromJson(json, new TypeToken<List<OtherBrandListVO>>(){}.getType());
		// A fresh load replaces the rows while load more appends them.
		if (!isLoadMore) 
			mListData.clear();

		if (mList != null){ 
			mListData.addAll(mList);
			// Pull-up loading stays enabled only when a page returns 40 or more rows, so a shorter
			// page is treated as the last one; a null page leaves the setting unchanged.
			if (mList.size() >= 40)
				ptrl.setPullUp(true);
			else
				ptrl.setPullUp(false);
		}

		mAdapter.notifyDataSetChanged();	
	}

	private void loadData(boolean isLoadMore) {
		mHttpType = isLoadMore ? HTTP_LIST_LOAD_MORE : HTTP_LIST;
		HashMap<String, String> map = new HashMap<>();
		// page_start is an offset equal to the rows already held; after one full page of 40 rows,
		// load more sends "40".
		if (isLoadMore)
			map.put("page_start", mListData.size() + "");
		else
			map.put("page_start", "0");
		map.put("shopId", mShopId);
		map.put("mode", mMode);
		map.put("classId", classId);
		if(!TextUtils.isEmpty(keyword))
			map.put("goods_info", keyword);
		// Every list request asks for stock "Y", together with the current shop, mode, class and
		// any keyword.
		map.put("stock", "Y");

		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_GOODS_LIST, "...");
	}

	@Override
	protected int getAction() {
		return 836;
	}

	/** 筛选功能 */
	private ListView mWMListViewType;
	private WindowManager.LayoutParams mWMParamsType;
	private WindowManager mWindowManagerType;
	private WindowManagerSpinnerAdapter mWindowAdapterType;
	private View mWMViewType;
	private TextView mWMTvTitleType,mBtnTopOther;
	private boolean mIsWMShowType;
	private ArrayList<BaseSpinnerVO> mWMListDataType = new ArrayList<BaseSpinnerVO>();

	/**
	 * The overlay view and its layout params are built once here and then attached or detached by
	 * openOrCloseWindowPurchaseType.
	 */
	protected void initWindowPurchaseType() {
		// 获取WindowManager实例
		mWindowManagerType = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsType = new WindowManager.LayoutParams();// 获取WindowManager.LayoutParams对象对其赋值

		if (mBaseFragmentActivity.isFullScreen()) {
			// Full-screen flag copied from the activity's state.
			mWMParamsType.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;// 设置现实全屏
		}

		mWMParamsType.format = PixelFormat.RGBA_8888;

		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWMViewType = inflater.inflate(R.layout.fragment_window_purchase_type, null);
		// 层叠窗口
		View mIvTopBack = mWMViewType.findViewById(R.id.layoutTopBack);
		mIvTopBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowPurchaseType();
			}
		});

		mWMViewType.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowPurchaseType();
			}
		});

		mWMTvTitleType = (TextView) mWMViewType.findViewById(R.id.tvTitle);
		mWMTvTitleType.setText("商品分类");
		mWMListViewType = (ListView) mWMViewType.findViewById(R.id.windowManagerListView);
		mWindowAdapterType = new WindowManagerSpinnerAdapter(mBaseFragmentActivity, mWMListDataType, 3, this);
		mWMListViewType.setAdapter(mWindowAdapterType);
	}

	@Override
	public void onWindowSpinnerClick(BaseSpinnerVO mSpinner, int position) {
		// Picking a class closes the overlay, stores its key as the filter, drops any search
		// keyword and reloads from offset 0.
		openOrCloseWindowPurchaseType();
		String key = mSpinner.getKey();
		classId = key;
		keyword = null;
		loadData(false);
	}

	protected void openOrCloseWindowPurchaseType() {
		if (mWindowManagerType != null) {
			// mIsWMShowType tracks whether the view is attached; a failed removal is only logged,
			// and the flag still flips.
			if (mIsWMShowType) {
				try {
					mWindowManagerType.removeView(mWMViewType);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				// The overlay list is refilled from the master class list before each open, so it
				// shows every class loaded so far.
				mWMListDataType.clear();
				mWMListDataType.addAll(mListOtherClass);
				mWindowAdapterType.notifyDataSetChanged();
				mWindowManagerType.addView(mWMViewType, mWMParamsType);
			}
			mIsWMShowType = !mIsWMShowType;
		}
	}

	@Override
	public void onRightClick(View v, int position) {
	}

	@Override
	protected String getName() {
		return "选择调拨商品";
	}

}
