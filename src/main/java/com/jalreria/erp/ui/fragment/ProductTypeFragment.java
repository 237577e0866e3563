/*
 * Shows the product categories fetched from the server and lets the user open, delete or add one.
 * A category is deleted from a swipe-revealed button, and added by picking from a pop-up window of
 * goods types not yet in the list. Every request goes through mBaseFragmentActivity.request, and
 * its reply comes back to onUploadFinish, which routes it by mHttpType, the one field recording
 * which kind of request was sent last. After each category load the goods types are fetched again
 * until a non-empty goods-type list has arrived. The pop-up is a view added to and removed from
 * the WindowManager, holding a list grouped under first-letter headers plus a letter strip for
 * jumping between groups.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ProductTypeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.Chinese2SpellUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.GoodsTypeVO;
import com.jalreria.erp.vo.ProductTypeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Receives the swipe list's right-button clicks through onRightClick, because this fragment is
 * passed to ProductTypeAdapter as its listener.
 */
public class ProductTypeFragment extends BaseFragment implements
		MySwipeAdapter.IOnItemRightClickListener {
	/**
	 * Request kinds stored in mHttpType so onUploadFinish knows how to parse the next reply; the
	 * values only need to be distinct.
	 */
	private static final int HTTP_GET_LISTS = 1;
	private static final int HTTP_CLASSES_ADD = 3;
	private static final int HTTP_GET_GOODS_TYPE = 2; // 自定义分类的列表
	private static final int HTTP_DELETE = 4;
	private TextView mBtnTopOther;

	/**
	 * Only one request kind is tracked, so a new request overwrites it and the next reply is
	 * parsed as whatever kind was set last.
	 */
	private int mHttpType;
	private MySwipeListView mListView;
	private ProductTypeAdapter mAdapter;
	/**
	 * Categories already on the server, shown in the main list; their names are also excluded from
	 * the add window.
	 */
	private ArrayList<ProductTypeVO> mListData = new ArrayList<ProductTypeVO>();
	/**
	 * All goods types from the server, the source the add window is filtered from.
	 */
	private ArrayList<GoodsTypeVO> mWMListData = new ArrayList<GoodsTypeVO>();
	/**
	 * True once a non-empty goods-type list has arrived; while false, each category load requests
	 * the goods types again.
	 */
	private boolean initType = false;
	private WindowManager mWindowManagerSmsTemplate;
	private WindowManager.LayoutParams mWMParamsSmsTemplate;
	private Button mWMBtnBackSmsTemplate;
	private TextView mWMBtnConfrimSmsTemplate, mWMTvTitleSmsTemplate;
	private ListView mWMListViewSmsTemplate;
	private View mWMViewSmsTemplate;
	private EmployeeListAdapter mWindowAdapterBrand;

	/**
	 * Rows shown in the window: header entries carrying only a sort key, each placed before the
	 * goods types it groups.
	 */
	private ArrayList<GoodsTypeVO> mWMListDataSmsTemplate = new ArrayList<GoodsTypeVO>();
	private boolean mIsWMShowSmsTemplate = false;

	private List<String> mLetters = new ArrayList<String>();// 字母表（适配器用）
	private ListView mListLetter;
	private LetterListAdapter mLetterListAdapter;
	/**
	 * Last list position jumped to from the letter strip, -1 until the first jump, so dragging
	 * over the same letter does not select again.
	 */
	private int mChooseIndex = -1;
	/**
	 * Maps each header letter to a list position to jump to; filled in filterEmployeeData.
	 */
	private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<String, Integer>();
	/**
	 * Goods types not yet used as categories, given sort keys and sorted; rebuilt on each tap of
	 * the add button.
	 */
	private List<GoodsTypeVO> mTypeDataList = new ArrayList<>();
	private View topLine, bottonLine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView is kept across calls, so the views and the window are built only on first creation
		// and reused afterwards.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_vip_grade, container,
					false);
			initViews();
			initWindowSmsTemplate();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		topLine = mView.findViewById(R.id.topLine);
		bottonLine = mView.findViewById(R.id.bottonLine);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The same 50dp right-swipe width goes to both the list and the adapter so the two agree.
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapter = new ProductTypeAdapter(mBaseFragmentActivity,
				mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a row opens screen 578 with the chosen category serialized under
				// "ProductType".
				ProductTypeVO vo = (ProductTypeVO) parent
						.getItemAtPosition(position);
				Bundle b = new Bundle();
				b.putSerializable("ProductType", vo);
				startNewFragment(578, b);
			}

		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// The add button is set up only when permission 8 is granted; the category list is
		// reloaded on every resume regardless.
		if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(8)) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Keeps only goods types whose name equals no existing classe_name; several
					// matching categories just set isOne again.
					mTypeDataList.clear();
					for (GoodsTypeVO vo : mWMListData) {
						boolean isOne = false;
						for (ProductTypeVO pro : mListData) {
							if (vo.getName().equals(pro.getClasse_name())) {
								isOne = true;
							}
						}
						if (isOne == false) {
							mTypeDataList.add(vo);
						}
					}

					// Sort key rule: a Latin first letter is upper-cased ("apple" gives "A"), a
					// digit is kept ("3M" gives "3"), otherwise the first char of chineneToSpell
					// on the space-free name is used; an empty name or empty result gives "".
					for (int i = 0; i < mTypeDataList.size(); i++) {
						String name = mTypeDataList.get(i).getName();

						if (!TextUtils.isEmpty(name) && name.length() > 0) {
							if (name.substring(0, 1).matches("[a-zA-Z]")) {
								mTypeDataList
										.get(i)
										.setSortKey(
												name.substring(0, 1)
														.toUpperCase(
																Locale.getDefault()));
							} else if (name.substring(0, 1).matches("[0-9]")) {
								mTypeDataList.get(i).setSortKey(
										name.substring(0, 1));
							} else {
								String pinyin = Chinese2SpellUtils
										.chineneToSpell(
												mBaseFragmentActivity,
												name.replace(" ", ""));
								if (!TextUtils.isEmpty(pinyin)
										&& pinyin.length() > 0) {
									mTypeDataList
											.get(i)
											.setSortKey(
													pinyin.substring(0, 1));
								} else {
									mTypeDataList.get(i).setSortKey("");
								}
							}
						} else {
							mTypeDataList.get(i).setSortKey("");
						}
					}
					try {
						// Non-empty keys compare as strings, and any pair with an empty key
						// returns -1; an exception from sorting is only logged.
						Collections.sort(mTypeDataList,
								new Comparator<GoodsTypeVO>() {
									public int compare(GoodsTypeVO o1,
											GoodsTypeVO o2) {
										if (!TextUtils
												.isEmpty(o1.getSortKey())
												&& !TextUtils
														.isEmpty(o2.getSortKey())) {
											return o1.getSortKey().compareTo(
													o2.getSortKey());
										} else {
											return -1;
										}
									}
								});
					} catch (Exception e) {
						LogUtil.printGlobalLog(e.getMessage());
					}

					// Grouping relies on sorted keys, so filterEmployeeData runs after the sort;
					// checks are then cleared so no earlier pick shows selected when the window
					// opens.
					filterEmployeeData();
					for (GoodsTypeVO vo : mTypeDataList) {
						vo.setCheck(false);
					}
					openOrCloseWindowSmsTemplate();
				}
			});
		}
		requestList();
	}

	private void requestList() {
		// Set before the request so the reply is routed to httpGetLists.
		mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.SYSTEM_CLASSES_LIST,
				"产品分类获取中...");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onUploadFinish(String json) {
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(json);
			break;
		case HTTP_GET_GOODS_TYPE:
			httpGoodsType(json);
			break;
		case HTTP_CLASSES_ADD:
			httpClassesAdd(json);
			break;
		case HTTP_DELETE:
			httpDelete(json);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void httpDelete(String json) {
		// The reply is read as a map with a Boolean "state" and an optional "msg".
		HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (Boolean) data.get("state");
		// On success the category saved by onRightClick is removed locally rather than reloading
		// the list; otherwise the server msg, or a default text, is shown.
		if (state) {
			mListData.remove(vo);
			mAdapter.notifyDataSetChanged();
		} else {
			String msg = (String) data.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}

	}

	@SuppressWarnings("unchecked")
	private void httpClassesAdd(String json) {
		HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (Boolean) data.get("state");
		// On success the whole list is requested again so the new category appears.
		if (state) {
			requestList();
		} else {
			String msg = (String) data.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "添加失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}

	}

	@SuppressWarnings("unchecked")
	private void httpGoodsType(String json) {
		List<GoodsTypeVO> typedata = (List<GoodsTypeVO>) JsonUtils.fromJson(json,
				new TypeToken<List<GoodsTypeVO>>() {
				}.getType());
		// Replaces mWMListData; a null parse leaves it empty and initType false.
		mWMListData.clear();
		if (typedata != null) {
			mWMListData.addAll(typedata);
			initType = true;
		}
		if (mWMListData.size() == 0) {
			initType = false;
		}

	}

	@SuppressWarnings("unchecked")
	private void httpGetLists(String json) {
		List<ProductTypeVO> data = (List<ProductTypeVO>) JsonUtils.fromJson(json,
				new TypeToken<List<ProductTypeVO>>() {
				}.getType());
		// A null parse empties the list and hides both divider lines; an empty but non-null list
		// keeps them visible.
		mListData.clear();
		if (data != null) {
			mListData.addAll(data);
			topLine.setVisibility(View.VISIBLE);
			bottonLine.setVisibility(View.VISIBLE);
		} else {
			topLine.setVisibility(View.GONE);
			bottonLine.setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged();
		// The goods-type request is chained after the list reply, since both share mHttpType.
		if (!initType) {
			mHttpType = HTTP_GET_GOODS_TYPE;
			mBaseFragmentActivity.request("", UrlType.SYSTEM_GOODS_TYPE, "");
		}

	}

	/**
	 * Category picked for deletion by onRightClick; httpDelete removes this object when the server
	 * confirms.
	 */
	private ProductTypeVO vo;

	@Override
	public void onRightClick(View v, int position) {
		vo = mListData.get(position);
		// Confirm sends the delete with a path suffix of separator plus classe_id, e.g. "/17"
		// where the separator is "/"; cancel only closes the dialog.
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品分类",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mHttpType = HTTP_DELETE;
						StringBuffer sb = new StringBuffer()
								.append(File.separator).append(
										vo.getClasse_id());
						mBaseFragmentActivity.request("",
								UrlType.SET_PRODUCTS_DELETE, "分类删除中...", sb);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

	/**
	 * 初始化分类选择窗口
	 */
	@SuppressWarnings("deprecation")
	protected void initWindowSmsTemplate() {
		// The window view is inflated once here and reused each time openOrCloseWindowSmsTemplate
		// adds it.
		mWindowManagerSmsTemplate = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsSmsTemplate = new WindowManager.LayoutParams();
		// Copies the activity's full-screen state into the window flags.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsSmsTemplate.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsSmsTemplate.format = PixelFormat.RGBA_8888;
		mWMViewSmsTemplate = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_window_manager_product_brand, null);
		mWMBtnBackSmsTemplate = (Button) mWMViewSmsTemplate
				.findViewById(R.id.btnTopBack);
		// The back button and its surrounding layout both toggle the window, which closes it since
		// it is showing when they can be tapped.
		mWMBtnBackSmsTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowSmsTemplate();
			}
		});
		mWMViewSmsTemplate.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowSmsTemplate();
					}
				});
		mWMBtnConfrimSmsTemplate = (TextView) mWMViewSmsTemplate
				.findViewById(R.id.btnTopOther);
		mWMBtnConfrimSmsTemplate.setText("确认");
		mWMTvTitleSmsTemplate = (TextView) mWMViewSmsTemplate
				.findViewById(R.id.tvTitle);
		mWMTvTitleSmsTemplate.setText("新增商品分类");
		mWMListViewSmsTemplate = (ListView) mWMViewSmsTemplate
				.findViewById(R.id.windowManagerListView);
		mListLetter = (ListView) mWMViewSmsTemplate
				.findViewById(R.id.letter_list);
		mLetterListAdapter = new LetterListAdapter(getActivity());
		mListLetter.setAdapter(mLetterListAdapter);
		mWindowAdapterBrand = new EmployeeListAdapter(mBaseFragmentActivity,
				mWMListDataSmsTemplate);
		mWMListViewSmsTemplate.setAdapter(mWindowAdapterBrand);
		// Remembers the first visible row while scrolling; when scrolling stops, that row's sort
		// key, header or item alike, is highlighted in the letter strip.
		mWMListViewSmsTemplate.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int firstVisibleItem;
			private int scrollState;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				this.scrollState = scrollState;
				if (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					String firstPinyin = mWindowAdapterBrand
							.getFirstPinyin(firstVisibleItem);
					mLetterListAdapter.setSelect(firstPinyin);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;
			}
		});
		mListLetter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {// 跟随手指选中相应字母
				if (mLetters.isEmpty()) {
					return false;
				}
				// 判断触摸位置
				int seleted = (int) (mLetters.size() * event.getY() / mListLetter
						.getHeight());
				// 限制边界值
				if (seleted >= mLetters.size()) {
					seleted = mLetters.size() - 1;
				}
				if (seleted < 0) {
					seleted = 0;
				}
				String letter = mLetters.get(seleted);
				// 根据字母找到 对应数据源在listview中的位置
				int key = mLetterAndIndexMap.containsKey(letter) ? mLetterAndIndexMap
						.get(letter) : -1;
				// Compared with the last jump so a drag within one letter does not call
				// setSelection repeatedly.
				int chooseIndex = mChooseIndex;

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 将按下字母显示背景
					mLetterListAdapter.setSelect(letter);
					// Only positions 1 and up are selected (key - 1 > -1); a letter missing from
					// the map is still highlighted but does not move the list.
					if (key != -1) {
						if (key != chooseIndex) {
							if (key - 1 > -1) {
								mWMListViewSmsTemplate.setSelection(key );// 得到该字母的数据源位置设置
							}

							mChooseIndex = key;
						}
					}

					break;
				case MotionEvent.ACTION_MOVE:
					// 将按下字母显示背景

					mLetterListAdapter.setSelect(letter);

					if (key != -1) {
						if (key != chooseIndex) {
							if (key - 1 > -1) {
								mWMListViewSmsTemplate.setSelection(key );// 得到该字母的数据源位置设置
							}

							mChooseIndex = key;
						}
					}
					break;

				default:

					break;
				}
				// Returning false lets the ListView handle the event as well.
				return false;
			}

		});
	}

	/**
	 * Toggles based on mIsWMShowSmsTemplate; the flag flips even when removeView throws, since
	 * that exception is only logged. Nothing happens if no window manager was obtained.
	 */
	protected void openOrCloseWindowSmsTemplate() {
		if (mWindowManagerSmsTemplate != null) {
			if (mIsWMShowSmsTemplate) {
				try {
					mWindowManagerSmsTemplate.removeView(mWMViewSmsTemplate);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerSmsTemplate.addView(mWMViewSmsTemplate,
						mWMParamsSmsTemplate);
			}
			mIsWMShowSmsTemplate = !mIsWMShowSmsTemplate;
		}
	}

	/**
	 * Backed by mLetters itself, so filling or clearing that list and notifying the adapter
	 * refreshes the strip.
	 */
	private class LetterListAdapter extends ArrayAdapter<String> {
		private LayoutInflater lif;
		private String selected;

		public LetterListAdapter(Context ctx) {
			super(ctx, 0, mLetters);
			this.lif = LayoutInflater.from(ctx);
		}

		public String getSelect() {
			return this.selected;
		}

		@Override
		public View getView(int pos, View v, ViewGroup p) {

			if (v == null) {
				v = lif.inflate(R.layout.fragment_employee_management_letter,
						null);
			}
			TextView tv = (TextView) v.findViewById(R.id.tvLetter);
			// Each letter row gets the strip height divided by the letter count, e.g. 600px and 12
			// letters give 50px rows; getView runs only for existing letters, so the count is not
			// zero here.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, mListLetter.getMeasuredHeight()
							/ mLetters.size());
			tv.setLayoutParams(params);
			tv.setTextSize(14);
			tv.setText(getItem(pos));

			// The selected letter is matched case-insensitively and drawn red, the rest black.
			if (getItem(pos).equalsIgnoreCase(selected)) {
				tv.setTextColor(Color.RED);
			} else {
				tv.setTextColor(Color.BLACK);
			}

			return v;
		}

		public void setSelect(String letter) {

			// An empty letter or an empty strip leaves the selection unchanged.
			if (this.getCount() > 0 && !TextUtils.isEmpty(letter)) {
				this.selected = letter;
				this.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Walks the sorted list and inserts a header entry whenever the sort key changes. Example with
	 * keys A, A, B: rows become [hA, A1, A2, hB, B1]; A maps to 2 (the size after its header and
	 * first item), B maps to 4, the position of B1, and mLetters becomes [A, B].
	 */
	private void filterEmployeeData() {
		mWMListDataSmsTemplate.clear();
		mLetters.clear();
		for (int i = 0; i < mTypeDataList.size(); i++) {
			GoodsTypeVO vo = mTypeDataList.get(i);
			if (mWMListDataSmsTemplate.size() == 0) {// 添加字母
				GoodsTypeVO gvo = new GoodsTypeVO();
				gvo.setSortKey(vo.getSortKey());

				mWMListDataSmsTemplate.add(0, gvo);
				mWMListDataSmsTemplate.add(vo);
				mLetterAndIndexMap.put(gvo.getSortKey(),
						mWMListDataSmsTemplate.size());
				mLetters.add(gvo.getSortKey());
			} else {
				// Compares against the last row's key, so a run of equal keys gets one header;
				// this is why the list must be sorted first.
				if (!mWMListDataSmsTemplate.get(
						mWMListDataSmsTemplate.size() - 1).getSortKey()
						.equals(vo.getSortKey())) {// 添加字母
					GoodsTypeVO gvo = new GoodsTypeVO();
					gvo.setSortKey(vo.getSortKey());
					mWMListDataSmsTemplate.add(gvo);
					mLetters.add(gvo.getSortKey());
					mLetterAndIndexMap.put(gvo.getSortKey(),
							mWMListDataSmsTemplate.size());
				}
				mWMListDataSmsTemplate.add(vo);
			}
		}

		mLetterListAdapter.notifyDataSetChanged();
		mWindowAdapterBrand.notifyDataSetChanged();
	}

	/**
	 * Window list adapter; getItem reads mWMListDataSmsTemplate directly, the same list handed to
	 * super.
	 */
	private class EmployeeListAdapter extends ArrayAdapter<GoodsTypeVO> {
		private LayoutInflater lif;
		@SuppressWarnings("unused")
		private Context mContext;

		public EmployeeListAdapter(Context ctx, List<GoodsTypeVO> list) {
			super(ctx, 0, list);
			this.mContext = ctx;
			this.lif = LayoutInflater.from(ctx);
		}

		/**
		 * Out-of-range positions give "", which setSelect ignores.
		 */
		public String getFirstPinyin(int position) {
			if (position > -1 && position < getCount()) {
				return getItem(position).getSortKey();
			}
			return "";
		}

		@Override
		public GoodsTypeVO getItem(int position) {
			return mWMListDataSmsTemplate.get(position);
		}

		class ViewHolder {
			MyTitleTextView tvName;
			ImageView windowSelected;
		}

		class ViewHolder2 {
			private TextView parenrttext;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {

			// Rows with a null name render as headers (type 0), others as items (type 1); headers
			// from filterEmployeeData set only a sort key. Two view types make the ListView
			// recycle a view of matching layout, so the holder cast in getView fits.
			if (mWMListDataSmsTemplate.get(position).getName() == null) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public View getView(int pos, View v, ViewGroup p) {
			final GoodsTypeVO data = getItem(pos);
			int type = getItemViewType(pos);
			switch (type) {
			case 0:
				final ViewHolder2 holder2;
				if (v == null) {
					v = lif.inflate(
							R.layout.fragment_employee_management_parent_item,
							p, false);
					holder2 = new ViewHolder2();
					holder2.parenrttext = (TextView) v.findViewById(R.id.text);
					v.setTag(holder2);
				} else {
					holder2 = (ViewHolder2) v.getTag();
				}
				holder2.parenrttext.setText(data.getSortKey());
				break;

			case 1:
				final ViewHolder holder;
				if (v == null) {
					v = lif.inflate(R.layout.fragment_window_manager_base_item,
							p, false);
					holder = new ViewHolder();
					holder.tvName = (MyTitleTextView) v.findViewById(R.id.tvName);
					holder.windowSelected = (ImageView) v
							.findViewById(R.id.windowSelected);
					v.setTag(holder);
				} else {
					holder = (ViewHolder) v.getTag();
				}
				holder.tvName.setInputValue(data.getName());
				if (data.isCheck()) {
					holder.windowSelected.setVisibility(View.VISIBLE);
				} else {
					holder.windowSelected.setVisibility(View.GONE);
				}
				// A tap makes this the only checked row, closes the window and sends the add
				// request; classe_id and tpl_id both take getTid.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (int i = 0; i < mWMListDataSmsTemplate.size(); i++) {
							GoodsTypeVO vo = mWMListDataSmsTemplate.get(i);
							vo.setCheck(false);
						}
						data.setCheck(true);
						notifyDataSetChanged();
						openOrCloseWindowSmsTemplate();
						// Set before the request so the reply reaches httpClassesAdd, which
						// reloads the list on success.
						mHttpType = HTTP_CLASSES_ADD;
						HashMap<String, Object> map = new HashMap<String, Object>();

						map.put("classe_name", data.getName());
						map.put("classe_id", data.getTid());
						map.put("tpl_id", data.getTid());

						mBaseFragmentActivity.request(map,
								UrlType.SYSTEM_CLASSES_ADD, "产品分类获取中...");
					}
				});
				break;

			default:
				break;
			}
			return v;
		}

	}

	@Override
	protected int getAction() {
		return 12;
	}

	@Override
	protected String getName() {
		return "商品分类";
	}

}
