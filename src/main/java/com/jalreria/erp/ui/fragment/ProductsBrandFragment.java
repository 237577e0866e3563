/*
 * Lists the server's product brands in a swipe list, deletes one after a swipe and a confirm
 * dialog, and adds one picked from a floating window of all brand names. Each request goes through
 * the host activity's request method, and mHttpType records which request was sent so
 * onUploadFinish can hand the reply to the matching handler. The add flow runs like this: the top
 * button fetches every brand name, httpGetNameLists drops names already listed and sorts the rest
 * by pinyin initial, filterEmployeeData groups them under letter headers, and the window opens. A
 * tap on a name closes the window and sends a save, and a successful save reloads the list. The
 * window's two adapters and its touch index share mLetters, mLetterAndIndexMap and
 * mWMListDataSmsTemplate.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ProductsBrandAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerProductsBranchAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerProductsBranchAdapter.IWMProductBranchAdapterListener;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ProductsBrandRealVO;
import com.jalreria.erp.vo.ProductsBrandVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 *  商品品牌
 */
public class ProductsBrandFragment extends BaseFragment implements
		MySwipeAdapter.IOnItemRightClickListener, WindowManagerProductsBranchAdapter.IWMProductBranchAdapterListener{
	/**
	 * These codes are stored in mHttpType just before each request. A new request overwrites the
	 * code, so a reply is always parsed by the handler of the latest request.
	 */
	private static final int HTTP_GET_LISTS = 1;// 查询列表
	private static final int HTTP_DELETE = 2;// 删除
	private static final int HTTP_GET_NAME_LISTS = 3;// 查询所有的商品品牌名称
	private static final int HTTP_SAVE = 4;// 保存
	
	private MySwipeListView mListView;
	private TextView mBtnTopOther;// 新增
	/**
	 * Wraps mListData directly, so each handler changes mListData and then notifies this adapter.
	 */
	private ProductsBrandAdapter mAdapter;
	
	private int mHttpType;
	/**
	 * The row chosen in onRightClick. The confirm listener reads its id, and httpDelete removes
	 * this same object from mListData.
	 */
	private ProductsBrandVO vo;
	
	private View topLine;
	private View bottonLine;
	
	/**
	 * Set in initViews from permission 40.
	 */
	private boolean mCanCheck = false;
	
	/**
	 * Position the letter index last jumped to. It starts at -1, and repeated touches on the same
	 * letter skip setSelection.
	 */
	private int mChooseIndex = -1;//选中的下标
	/**
	 * Values point at the first brand row after each header, not at the header itself (see
	 * filterEmployeeData).
	 */
	private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<>();//字母和该字母开头的第一个品牌所在的下标
	
	
	/**
	 * Brands from the name list that are not yet in mListData, sorted by sort key; input to
	 * filterEmployeeData.
	 */
	private List<ProductsBrandRealVO> mBrandDataList = new ArrayList<>();
	private ArrayList<ProductsBrandVO> mListData = new ArrayList<>();
	/**
	 * Letters of the right-side index in group order. This list backs mLetterListAdapter, so each
	 * change to it needs a notify on that adapter.
	 */
	private List<String> mLetters = new ArrayList<>();
	
	private WindowManager.LayoutParams mWMParamsSmsTemplate;
	private View mWMViewSmsTemplate;//所需要添加的view
	/**
	 * Mixed rows: a header row has only a sort key and a null brand name, a brand row has the
	 * brand. EmployeeListAdapter tells them apart by that null name.
	 */
	private ArrayList<ProductsBrandRealVO> mWMListDataSmsTemplate = new ArrayList<>();//所要显示的数据
	private WindowManager mWindowManagerSmsTemplate;//创建窗口添加的管理器
	private boolean mIsWMShowSmsTemplate = false;//标示此时创建的窗体是否已经显示
	private TextView mWMBtnConfrimSmsTemplate;
	private Button mWMBtnBackSmsTemplate;
	private TextView mWMTvTitleSmsTemplate;
	private ListView mWMListViewSmsTemplate;
	private EmployeeListAdapter mWindowAdapterBrand;
	private LetterListAdapter mLetterListAdapter;
	private ListView mListLetter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view, the list setup and the floating window are built only on the first call. Later
		// calls reuse mView and the existing adapters.
		if (mView == null) {
			mView = inflater
					.inflate(R.layout.fragment_vip_grade, container, false);
			initViews();
			initWindowSmsTemplate();// 创建添加商品品牌的窗体
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The button belongs to the host activity, which is why onResume sets its text and
		// listener and onPause blanks and hides it.
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		topLine = mView.findViewById(R.id.topLine);
		bottonLine = mView.findViewById(R.id.bottonLine);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The same 50dp width is passed to the adapter below. Both are converted to pixels for
		// this screen's density.
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapter = new ProductsBrandAdapter(mBaseFragmentActivity, mListData,
				this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListView.setAdapter(mAdapter);

		// 判断是否有相应权限
		if (CacheStaticUtil.getInstall().hasAuthorize(40)) {
			mCanCheck = true;
		} else {
			mCanCheck = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The button shows only with permission 50. A click starts the add flow by fetching all
		// brand names.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("新增");

			if (CacheStaticUtil.getInstall().hasAuthorize(50)) {
				mBtnTopOther.setVisibility(View.VISIBLE);
			} else {
				mBtnTopOther.setVisibility(View.GONE);
			}
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Set before the request so the reply goes to httpGetNameLists.
					mHttpType = HTTP_GET_NAME_LISTS;
					mBaseFragmentActivity.request("", UrlType.SET_PRODUCTS_BRAND_REAL_LIST, "数据获取中...");
				}
			});
		}
		// Runs on every resume, so the list is refreshed each time the fragment comes back.
		mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.SET_PRODUCTS_BRAND_LIST,
				"数据获取中...");

	}

	@Override
	public void onPause() {
		super.onPause();

		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		// 界面销毁时关闭仍在显示的窗体
		if (mIsWMShowSmsTemplate) {
			// Toggling flips mIsWMShowSmsTemplate back to false, so the next open adds the window
			// again.
			openOrCloseWindowSmsTemplate();
		}
		super.onDestroyView();
	}

	@Override
	public void onUploadFinish(String response) {
		// Switches on the code stored when the request was sent.
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(response);// 获取列表
			break;
		case HTTP_DELETE:
			httpDelete(response);// 删除
			break;
		case HTTP_GET_NAME_LISTS://获取弹出窗口显示的商品品牌列表
			httpGetNameLists(response);
			break;
		case HTTP_SAVE:
			httpSave(response);//保存
			break;
		default:
			break;
		}
	}

	/**
	 * The reply is a map with a boolean state and an optional msg.
	 */
	private void httpSave(String response) {
		HashMap<String, Object> map = JsonUtils
				.fromJson(
						response,
						new TypeToken<HashMap<String, Object>>() {
						}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// After a save succeeds, the main list is reloaded from the server.
			mHttpType = HTTP_GET_LISTS;
			mBaseFragmentActivity.request("", UrlType.SET_PRODUCTS_BRAND_LIST,
			"数据获取中...");
		}else{
			// On failure the server's msg is shown, or a fixed text when msg is empty.
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * Parses the reply into ProductsVO, a header plus a data array.
	 */
	private void httpGetNameLists(String response) {
		ProductsVO vo = JsonUtils.fromJson(response, ProductsVO.class);
		List<ProductsBrandRealVO> list = new ArrayList<>();
		// All four shared lists and the map are cleared first, so reopening the window rebuilds
		// the groups from scratch.
		mWMListDataSmsTemplate.clear();
		mLetters.clear();
		mLetterAndIndexMap.clear();
		
		mBrandDataList.clear();
		if (vo != null && vo.getData() != null && vo.getData().size() > 0) {
			list.addAll(vo.getData());
			for (ProductsBrandRealVO productsBrandRealVO : list) {
				boolean isAdd = true;
				for (ProductsBrandVO productsBrand : mListData) {
					// A name is dropped when its name equals a listed brand's name, or its id
					// equals a listed brand's code. For example, if the server returns A, B, C and
					// B is listed, only A and C go on.
					if (productsBrand.getBrand_name().equals(productsBrandRealVO.getBrand_name()) || productsBrand.getBrand_code().equals(productsBrandRealVO.getBrand_id())) {
						isAdd = false;
						break;
					}
				}
				if (isAdd == true) {
					mBrandDataList.add(productsBrandRealVO);
				}
				
			}
			//根据品牌拼音首字母排序
			for (ProductsBrandRealVO pb : mBrandDataList) {
				// The sort key is the upper-cased first character of the pinyin. An empty or
				// missing pinyin gives an empty key.
				pb.setSortKey(TextUtils.isEmpty(pb.getBrand_pinyin()) ? "" : pb.getBrand_pinyin().substring(0, 1).toUpperCase(Locale.getDefault()) );
			}
			// Any exception from sorting is logged, and grouping continues with the list as it
			// then stands, so the window can still open.
			try {
				Collections.sort(mBrandDataList, new Comparator<ProductsBrandRealVO>() {

					@Override
					public int compare(ProductsBrandRealVO lhs,
							ProductsBrandRealVO rhs) {
						// Two non-empty keys compare as strings, so "B" comes before "C". If
						// either key is empty, the result is -1.
						if (!TextUtils.isEmpty(lhs.getSortKey()) && !TextUtils.isEmpty(rhs.getSortKey())) {
							return lhs.getSortKey().compareTo(rhs.getSortKey());
						}
						return -1;
					}
				});
			} catch (Exception e) {
				LogUtil.printGlobalLog(e.getMessage());
			}
			
			// Grouping runs only when the reply had data. With an empty reply the window list
			// stays cleared.
			filterEmployeeData();
		}else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "未找到商品品牌名称");
		}
		// Clears marks so no row appears checked from an earlier pick.
		for (ProductsBrandRealVO productsBrandRealVO : mWMListDataSmsTemplate) {
			productsBrandRealVO.setCheck(false);
		}
		// The window opens only if at least one brand is left after filtering. If every name is
		// already listed, nothing opens.
		if (mBrandDataList.size()>0) {
			openOrCloseWindowSmsTemplate();//获取所有的商品品牌名称完毕直接弹出窗口
		}
	}

	/**
	 * The reply is a JSON array. When parsing yields null, the list stays empty and both divider
	 * lines are hidden; an empty array still shows them.
	 */
	private void httpGetLists(String response) {
		List<ProductsBrandVO> list = JsonUtils.fromJson(response,
				new TypeToken<List<ProductsBrandVO>>() {
				}.getType());
		mListData.clear();
		if (list != null) {
			mListData.addAll(list);
			
			topLine.setVisibility(View.VISIBLE);
			bottonLine.setVisibility(View.VISIBLE);
			
		}else {
			topLine.setVisibility(View.GONE);
			bottonLine.setVisibility(View.GONE);
		}
		
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 按首字母分组整理品牌数据，并在每组前插入字母标题
	 */
	private void filterEmployeeData(){
		// Builds the grouped list from sorted mBrandDataList. A header row goes before the first
		// brand and again whenever a brand's key differs from the last row's key; header and brand
		// rows of a group share the key, so comparing with the last row works. For keys A, A, B
		// the rows become [hdr A, A1, A2, hdr B, B1], mLetters is [A, B], and the map holds A→1
		// and B→4.
		for (int i = 0; i <mBrandDataList.size(); i++) {
			ProductsBrandRealVO e = mBrandDataList.get(i);
			if (mWMListDataSmsTemplate.size() ==0) {
				ProductsBrandRealVO b = new ProductsBrandRealVO();
				b.setSortKey(e.getSortKey());
				mWMListDataSmsTemplate.add(0, b);
				mWMListDataSmsTemplate.add(e);
				// The header sits at 0 and the brand at 1, so size - 1 points at the brand.
				mLetterAndIndexMap.put(b.getSortKey(), mWMListDataSmsTemplate.size() - 1);
				mLetters.add(b.getSortKey());
			}else {
				//首字母变化时先添加一个字母
				
				if (!mWMListDataSmsTemplate.get(mWMListDataSmsTemplate.size()-1).getSortKey().equals(e.getSortKey())) {
					// The header is appended here, so the brand added next lands at the current
					// size, which is the value stored in the map.
					ProductsBrandRealVO b = new ProductsBrandRealVO();
					b.setSortKey(e.getSortKey());
					mWMListDataSmsTemplate.add(b);
					mLetters.add(b.getSortKey());
					mLetterAndIndexMap.put(b.getSortKey(), mWMListDataSmsTemplate.size());
				}
				mWMListDataSmsTemplate.add(e);
			}
		}
		// Both adapters read the shared lists directly, so they are notified only after the lists
		// are complete.
		mLetterListAdapter.notifyDataSetChanged();
		mWindowAdapterBrand.notifyDataSetChanged();
	}

	/**
	 * Same reply shape as httpSave.
	 */
	private void httpDelete(String response) {
		HashMap<String, Object> map = JsonUtils
				.fromJson(
						response,
						new TypeToken<HashMap<String, Object>>() {
						}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// On success the row is removed locally without reloading from the server.
			mListData.remove(vo);
			mAdapter.notifyDataSetChanged();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	protected int getAction() {
		// 40 is also the permission checked in initViews.
		return 40;
	}

	@Override
	protected String getName() {
		return "商品品牌";
	}

	@Override
	public void onRightClick(View view, int item) {
		// Stored before the dialog because the confirm listener and httpDelete both use it later.
		vo = mListData.get(item);
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品品牌",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						mHttpType = HTTP_DELETE;
						StringBuffer sb = new StringBuffer();
						// The brand id becomes a path segment; on Android the separator is "/", so
						// id 12 gives "/12".
						sb.append(File.separator).append(vo.getBrand_id());

						mBaseFragmentActivity
								.request("", UrlType.SET_PRODUCTS_BRAND_DELETE,
										"删除中...", sb);
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancel only closes the dialog and sends nothing.
						mPromptUtil.closeDialog();
					}
				});
	}

	protected void initWindowSmsTemplate() {
		// Builds the floating window once. The view, layout params and adapters live in fields and
		// are reused on every open.
		mWindowManagerSmsTemplate = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsSmsTemplate = new WindowManager.LayoutParams();
		
		// The window takes the fullscreen flag only when the host activity is fullscreen.
		if(mBaseFragmentActivity.isFullScreen()){
			mWMParamsSmsTemplate.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsSmsTemplate.format = PixelFormat.RGBA_8888;
		// 获取布局文件
		mWMViewSmsTemplate = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_product_brand, null);
		mWMBtnBackSmsTemplate = (Button) mWMViewSmsTemplate.findViewById(R.id.btnTopBack);
		mWMBtnBackSmsTemplate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindowSmsTemplate();// 关闭窗体
			}
		});
		
		mWMViewSmsTemplate.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {// 点击返回区域关闭窗体
			
			@Override
			public void onClick(View v) {
				openOrCloseWindowSmsTemplate();
			}
		});
		mWMBtnConfrimSmsTemplate = (TextView) mWMViewSmsTemplate.findViewById(R.id.btnTopOther);
		mWMBtnConfrimSmsTemplate.setText("确认");
		mWMTvTitleSmsTemplate = (TextView) mWMViewSmsTemplate.findViewById(R.id.tvTitle);
		mWMTvTitleSmsTemplate.setText("新增商品品牌");
		
		
		//初始化listview
		mWMListViewSmsTemplate = (ListView) mWMViewSmsTemplate.findViewById(R.id.windowManagerListView);
		
		mListLetter = (ListView) mWMViewSmsTemplate.findViewById(R.id.letter_list);
		// Backed by mLetters itself (see LetterListAdapter).
		mLetterListAdapter = new LetterListAdapter(getActivity());//右边字母列表
		mListLetter.setAdapter(mLetterListAdapter);
		
		// The fragment is passed as listener, so a tap on a brand row calls
		// onWindowProductBranchClick.
		mWindowAdapterBrand = new EmployeeListAdapter(mBaseFragmentActivity, mWMListDataSmsTemplate, this);
		mWMListViewSmsTemplate.setAdapter(mWindowAdapterBrand);
		
		
		// onScroll keeps the latest first visible row. When scrolling stops, that row's key is
		// highlighted in the letter index. Header and brand rows both carry the key, so either
		// gives the group's letter.
		mWMListViewSmsTemplate.setOnScrollListener(new OnScrollListener() {
			private int firstVisibleItem;
			private int mScrollState;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mScrollState = scrollState;
				if (scrollState == SCROLL_STATE_IDLE) {
					String firstPinyin = mWindowAdapterBrand.getFirstPinyin(firstVisibleItem);
					mLetterListAdapter.setSelect(firstPinyin);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;

			}
		});
		
		
		mListLetter.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 根据触摸位置所占高度的比例计算字母下标
				int size = mLetters.size();
				// Maps the touch height to a letter. With 5 letters, a 500 px list and a touch at
				// y = 230, the index is 5 * 230 / 500 = 2, the third letter.
				int l = (int) (size * event.getY() / mListLetter.getHeight());
				// A touch dragged below or above the list gives an index out of range, which is
				// clamped to the last or first letter.
				if (l >= size) {
					l = size - 1;
				}
				if (l < 0) {
					l = 0;
				}
				String key = mLetters.get(l); 
				int pos = -1; //用来记录字母在ListView中的位置
				if (mLetterAndIndexMap.containsKey(key)) {
					pos = mLetterAndIndexMap.get(key);
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mLetterListAdapter.setSelect(key);
					// Jumps only when the letter has a position that differs from the last jump.
					// Positions from filterEmployeeData are at least 1, so the pos - 1 test passes
					// for them.
					if (pos != -1 && pos != mChooseIndex) {
						if (pos-1 > -1) {
							mWMListViewSmsTemplate.setSelection(pos);
						}
						mChooseIndex = pos;
					}
					break;

				case MotionEvent.ACTION_MOVE:
					mLetterListAdapter.setSelect(key);
					if (pos != -1 && pos != mChooseIndex) {
						if (pos-1 > -1) {
							mWMListViewSmsTemplate.setSelection(pos);
						}
						mChooseIndex = pos;
					}

					break;

				default:
					break;
				}
				// Returning false leaves the event to the letter list's own touch handling.
				return false;
			}
		});
	}

	protected void openOrCloseWindowSmsTemplate() {
		// Does nothing when there is no window manager.
		if (mWindowManagerSmsTemplate != null) {
			if (mIsWMShowSmsTemplate) {// 如果已经显示，则将窗口关闭
				try {
					// A failed removal is logged, and the flag below still flips to closed.
					mWindowManagerSmsTemplate.removeView(mWMViewSmsTemplate);

				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {// 添加窗口
				// Unlike removal, this call is not wrapped, so if it throws the flag is not
				// flipped.
				mWindowManagerSmsTemplate.addView(mWMViewSmsTemplate,
						mWMParamsSmsTemplate);
			}
			mIsWMShowSmsTemplate = !mIsWMShowSmsTemplate;// 显示变隐藏,隐藏变显示
		}

	}
	@Override
	public void onWindowProductBranchClick(ProductsBrandRealVO vo,
			int position) {
		// The window closes on any row tap before the name check. A row without a brand name sends
		// nothing.
		openOrCloseWindowSmsTemplate();
		if (TextUtils.isEmpty(vo.getBrand_name())) {
			return;
		}
		mHttpType = HTTP_SAVE;
		HashMap<String, Object> map = new HashMap<>();
		map.put("brand_name", vo.getBrand_name());
		// The brand id is sent as brand_code, the field that httpGetNameLists compares with
		// brand_id when filtering.
		map.put("brand_code", vo.getBrand_id());
		mBaseFragmentActivity.request(map, UrlType.SET_PRODUCTS_BRAND_ADD, "数据保存中...");
	}
	
	 /**
	  * Renders the grouped list with two view types, header and brand. Its stored list is the same
	  * mWMListDataSmsTemplate that getItem reads, so the count and the items always agree.
	  */
	 private class EmployeeListAdapter extends ArrayAdapter<ProductsBrandRealVO>{
			private Context mContext;
			private IWMProductBranchAdapterListener mListener;
			
			private LayoutInflater inflater;
			public EmployeeListAdapter(Context context,
					List<ProductsBrandRealVO> objects,IWMProductBranchAdapterListener listener) {
				super(context, 0, objects);
				mContext = context;
				mListener = listener;
				inflater = LayoutInflater.from(mContext);
			}
			/**
			 * 获取当前item的拼音首字母
			 */
			public String getFirstPinyin(int position){
				// Out-of-range positions give "", which setSelect ignores, so the highlight keeps
				// its last letter.
				if (position>-1 && position<getCount()) {
					return getItem(position).getSortKey();
				}
				return "";
			}
			@Override
			public ProductsBrandRealVO getItem(int position) {
				return mWMListDataSmsTemplate.get(position);
			}
			
			@Override
			public int getItemViewType(int position) {
				// A null brand name marks a header row (type 0); any other row is a brand (type
				// 1).
				return mWMListDataSmsTemplate.get(position).getBrand_name() == null?0:1;
			}
			
			@Override
			public int getViewTypeCount() {
				return 2;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final ProductsBrandRealVO data = getItem(position);
				int type = getItemViewType(position);
				switch (type) {
				case 0:
					 ViewHolder2 holder2 = null;
			        // A recycled view always matches the row's type, because getViewTypeCount
			        // reports two types and ListView recycles per type.
			        if (convertView == null) {
			        	convertView = inflater.inflate(R.layout.fragment_employee_management_parent_item, parent, false);
			        	holder2 = new ViewHolder2();
			        	holder2.parenrttext = (TextView) convertView.findViewById(R.id.text);
			        	convertView.setTag(holder2);
			        } else {
			        	holder2 = (ViewHolder2) convertView.getTag();
			        }
			        holder2.parenrttext.setText(data.getSortKey());
					break;
				case 1:
					ViewHolder holder = null;
			        if (convertView == null) {
			        	convertView = inflater.inflate(R.layout.fragment_window_manager_base_item, parent, false);
			        	holder = new ViewHolder();
			        	holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			        	holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);
			        	convertView.setTag(holder);
			        } else {
			        	holder = (ViewHolder) convertView.getTag();
			        }
			        holder.tvName.setInputValue(data.getBrand_name());
			        if (data.isCheck()) {
						holder.windowSelected.setVisibility(View.VISIBLE);
					}else {
						holder.windowSelected.setVisibility(View.GONE);
					}
			        // The listener is set again on each bind so it captures the current row's
			        // data.
			        convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Clears every check so only the tapped row is marked; the listener
							// then closes the window and saves.
							for (int i = 0; i < mWMListDataSmsTemplate.size(); i++) {
								mWMListDataSmsTemplate.get(i).setCheck(false);
							}
							data.setCheck(true);
							notifyDataSetChanged();
							mListener.onWindowProductBranchClick(data, 0);
						}
					});
			        
					break;

				default:
					break;
				}
		        
				return convertView;
			}
			
			class ViewHolder{
				MyTitleTextView tvName;
				ImageView windowSelected;
			}
			class ViewHolder2{
				TextView parenrttext;
			}
	}
	/**
	 * Draws the right-side letter index from mLetters. The letter in mSelected is drawn red, all
	 * others black.
	 */
	private class LetterListAdapter extends ArrayAdapter<String>{
		private String mSelected;
		private LayoutInflater inflater;
		public LetterListAdapter(Context context) {
			super(context, 0, mLetters);
			inflater = LayoutInflater.from(context);
		}
		public String getSelect(){
			return mSelected;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_employee_management_letter, null);
			}
			final TextView tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
			
			// Splits the list height evenly among the letters, so 520 px and 26 letters gives 20
			// px rows.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.widget.RadioGroup.LayoutParams.MATCH_PARENT,
					mListLetter.getMeasuredHeight() / mLetters.size());
			tvLetter.setLayoutParams(params);
			
			
			tvLetter.setTextSize(14);
			tvLetter.setText(getItem(position));
			// Compared case-insensitively against the selected key.
			if (getItem(position).equalsIgnoreCase(mSelected)) {
				tvLetter.setTextColor(Color.RED);
			}else {
				tvLetter.setTextColor(Color.BLACK);
			}
			return convertView;
		}
		public void setSelect(String key){
			// Empty keys and an empty index are ignored, so the previous highlight stays.
			if (getCount()>0 && !TextUtils.isEmpty(key)) {
				mSelected = key;
				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Gson target for the brand-name reply: a header string and the array of brands read by
	 * httpGetNameLists.
	 */
	private class ProductsVO {
		private String header;
		private ArrayList<ProductsBrandRealVO> data;

		public ProductsVO() {
			super();
		}

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<ProductsBrandRealVO> getData() {
			return data;
		}

		public void setData(ArrayList<ProductsBrandRealVO> data) {
			this.data = data;
		}

	}
}
