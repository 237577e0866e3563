/*
 * Draws a horizontal row of toggle buttons, each with its own list of options, and drops a shared
 * popup list below the row when a button is tapped. The row is built from titles (from the XML
 * title attribute or setViewTitle), with button index i keying both its option list in listData
 * and its last chosen row in positionCache. Option lists must be supplied with setViewContent
 * after setViewTitle, because rebuilding the titles clears every cached list. Picking a row closes
 * the popup and writes the item's text onto the button. The popup then records the row and reports
 * the button index and item to the OnItemSelectListener.
 */
package com.jalreria.erp.custom.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 
 * 1.tile,设置按钮的值，格式：aaa, bbb 或
 * aaa，bbb 2. tile_size, 设置按钮标题字体大小
 * 
 * 
 * 方法说明： 1.setViewTitle按钮个数, 调用该函数后必须调用setViewContent， 否则不能联动, 如果不调用setViewTitle,
 * 按钮个数由xml xmlns:app="http://schemas.android.com/apk/res-auto"
 * app:tilte添加个数, 但调用setViewContent,联动只有数据，按钮没有
 */

public class MySpinnerView extends LinearLayout implements
		PopupWindow.OnDismissListener {

	/**
	 * Called with the button index when a tap opens the popup or moves it to another button, not
	 * when a repeat tap closes it.
	 */
	public interface OnButtonClickListener {
		// 按钮的回掉函数
		public void onClick(int p);
	}

	public void setOnButtonClickListener(OnButtonClickListener onClickListener) {
		this.mOnButtonClickListener = onClickListener;
	}

	private Context mContext;

	/**
	 * Index of the button that was selected before the latest tap; compared with selectPosition to
	 * tell a repeat tap from a switch.
	 */
	private int preSelectPosition;
	/**
	 * Index of the currently selected button; also read by the adapter to pick which cached row to
	 * highlight.
	 */
	private int selectPosition;
	private int displayWidth;
	private int displayHeight;

	private PopupWindow popupWindow;
	private View viewContainer;
	private ViewContent viewContent;

	private OnButtonClickListener mOnButtonClickListener;

	private ArrayList<String> mTextArray = new ArrayList<String>();
	private ArrayList<MySpinnerButton> mToggleButton = new ArrayList<MySpinnerButton>();

	// 用于缓存数据
	private HashMap<Integer, ArrayList<Object>> listData = new HashMap<Integer, ArrayList<Object>>();
	// 缓存选择的位置
	private HashMap<Integer, Integer> positionCache = new HashMap<Integer, Integer>();
	/**
	 * The one button currently shown as checked, or null before the first tap.
	 */
	private MySpinnerButton selectedButton;

	int viewBgColor;

	public MySpinnerView(Context context) {
		super(context);
		init(context, null);
	}

	public MySpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public void setTitle(String title, int index) {
		// Indices at or past the button count are ignored, so titles set before setViewTitle are
		// dropped.
		if (index < mToggleButton.size()) {
			mToggleButton.get(index).setText(title);
		}
	}

	public String getTitle(int index) {
		if (index < mToggleButton.size() && mToggleButton.get(index).getText() != null) {
			return mToggleButton.get(index).getText().toString();
		}
		return "";
	}

	public void setViewTitle(String title) {
		// Splits on the ASCII comma when present, otherwise on the full-width comma, so "a,b" and
		// "a，b" both give two buttons. A string with neither becomes one button.
		if (TextUtils.isEmpty(title)) {
			return;
		}

		String devider = ",";
		if (!title.contains(",")) {
			devider = "，";
		}
		ArrayList<String> tmp = new ArrayList<String>();
		String textArray[] = title.split(devider);
		if (textArray != null && textArray.length > 0) {
			for (String p : textArray) {
				tmp.add(p);
			}
			setViewTitle(tmp);
		}
	}

	public void setViewTitle(ArrayList<String> textArray) {
		
		// mContext is set by init before init calls this, so the guard only matters if a call
		// reaches it earlier.
		if (mContext == null) {
			return;
		}

		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTextArray.clear();
		// The buttons and cached lists are built again, replacing those of an earlier call.
		mTextArray.addAll(textArray);
		// tmp is the same list as mToggleButton, so clearing it drops the old buttons, while
		// positionCache keeps earlier selections by index.
		final ArrayList<MySpinnerButton> tmp = mToggleButton;

		removeAllViews();
		tmp.clear();
		listData.clear();
		int bcakgroundWidth = OtherUtil.dip2px(mContext, 2.0f);
		Drawable background = mContext.getResources().getDrawable(R.drawable.login_line);
		for (int i = 0; i < mTextArray.size(); i++) {
			listData.put(i, new ArrayList<Object>());
			MySpinnerButton mb = (MySpinnerButton) mInflater.inflate(R.layout.custom_myspinner_button_view, this, false);
			addView(mb);
			View view = new View(mContext);
			mb.setBackgroundColor(mContext.getResources().getColor(R.color.light_grey));
			view.setBackground(background);
			// A 2 dp divider goes only between buttons, so n buttons give 2n-1 children; the tag,
			// not the child index, holds the button index.
			if (i < mTextArray.size() - 1) {
				
				addView(view, new LayoutParams(bcakgroundWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			tmp.add(mb);
			mb.setTag(i);
			mb.setText(mTextArray.get(i));
			mb.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.e("MySpinnerView", "OnClick");
					if (!isEnabled()) {
						return;
					}
					MySpinnerButton tb = (MySpinnerButton) v;
					if (selectedButton != null) {
						// The previous button's index is saved before the new one is checked, so
						// startAnimation can tell a second tap on the same button.
						preSelectPosition = (Integer) selectedButton.getTag();
						if (selectedButton != tb) {
							selectedButton.setChecked(false);
						}

					}
					selectedButton = tb;
					selectedButton.setChecked(true);
					selectPosition = (Integer) selectedButton.getTag();
					startAnimation();
					// startAnimation unchecks the button when a repeat tap closes the popup, so
					// the listener fires only when the popup opens or switches.
					if (mOnButtonClickListener != null && tb.isChecked()) {
						mOnButtonClickListener.onClick(selectPosition);
					}
				}
			});
		}
		
		setBackgroundColor(Color.parseColor("#F1F1F1"));
	}

	// 全都加图标
	public void setViewTitleLeftImg(int id) {
		int count = mToggleButton.size();
		for (int i = 0; i < count; i++) {
			mToggleButton.get(i).setAvaImg(id);
		}
	}

	public void setViewTitleLeftImg(int id, int position) {
		if (position < mToggleButton.size() && position > -1) {
			mToggleButton.get(position).setAvaImg(id);
		}
	}

	public void setViewTitleSize(int size) {
		int count = mToggleButton.size();
		for (int i = 0; i < count; i++) {
			mToggleButton.get(i).setTitleSize(size);
		}
	}

	public void setViewTitleColor(int color) {
		int count = mToggleButton.size();
		for (int i = 0; i < count; i++) {
			mToggleButton.get(i).setTitleColor(color);
		}
	}

	public void setViewBgColor(int color) {
		int count = mToggleButton.size();
		for (int i = 0; i < count; i++) {
			mToggleButton.get(i).setBackgroundColor(color);
		}
	}

	// ==================pop 弹框数据====================至少需要设置
	public void setViewContent(int pos, ArrayList<Object> datatmep) {
		if (listData.containsKey(pos)) {
			ArrayList<Object> tmp = listData.get(pos);
			if (tmp == null) {
				listData.put(pos, datatmep);
			} else if (tmp != datatmep) {
				tmp.clear();
				tmp.addAll(datatmep);
			}
		} else {
			listData.put(pos, datatmep);
		}
	}

	public ArrayList<Object> getDate(int pos) {
		if (listData != null) {
			return listData.get(pos);
		} else {
			return null;
		}
	}

	/**
	 * Creates the popup on first use, sized to the whole display and non-focusable, and lets
	 * outside touches dismiss it. A second tap on the open button unchecks it and closes the
	 * popup, a tap on another button refills the open popup, and a tap while closed shows it.
	 */
	private void startAnimation() {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(viewContainer, displayWidth,
					displayHeight);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}

		if (selectedButton.isChecked()) {

			if (popupWindow.isShowing()) {
				if (preSelectPosition == selectPosition) {
					selectedButton.setChecked(false);
					// onDismiss clears this listener again, so it applies to this one dismissal
					// only.
					popupWindow.setOnDismissListener(this);
					popupWindow.dismiss();
				} else {
					showPopup(selectPosition);
				}
			} else {
				showPopup(selectPosition);
			}
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	private void showPopup(int selectPosition) {
		ArrayList<Object> datatmep = listData.get(selectPosition);

		if (listData.containsKey(selectPosition)) {
			// ViewContent shares its item list with the adapter, so clearing and refilling it
			// replaces the rows shown; setdata then notifies the adapter.
			viewContent.clearData();
			viewContent.setdata(datatmep);
			Integer pos = positionCache.get(selectPosition);
			if (pos != null) {
				// Highlights the row last chosen for this button, or row 0 if none was chosen.
				viewContent.setSelectedPosition(pos);
			} else {
				viewContent.setSelectedPosition(0);
			}
		}
		// 锚定view下部显示
		popupWindow.showAsDropDown(this, 0, 0);
	}

	public void setSelection(int tmpPosition, int Position) {
		// The position is cached even when it is out of range, but the button title changes only
		// when the list holds that row: with 3 items, position 2 sets the title and position 3
		// does not.
		this.positionCache.put(tmpPosition, Position);
		ArrayList<Object> dataTmp = listData.get(tmpPosition);
		if (dataTmp != null && dataTmp.size() > 0
				&& Position < dataTmp.size()) {
			setTitle(dataTmp.get(Position).toString(), tmpPosition);
		}
	}

	/**
	 * Returns null when no row was chosen for this index or the cached row is past the end of its
	 * list.
	 */
	public Object getSelected(int tmpPosition) {
		Integer ret = positionCache.get(tmpPosition);
		if (ret != null) {
			ArrayList<Object> dataTmp = listData.get(tmpPosition);
			if (dataTmp != null && ret < dataTmp.size()) {
				return dataTmp.get(ret);
			}
		}
		return null;
	}

	/**
	 * Returns true when it closed an open popup, letting a host consume the back key; otherwise
	 * the key is left to the caller.
	 */
	public boolean onPressBack() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			if (selectedButton != null) {
				selectedButton.setChecked(false);
			}
			return true;
		} else {
			return false;
		}
	}

	// ===============初始化控件========================

	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		// The context must be an Activity, since the display size is read through its window
		// manager.
		displayWidth = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth();
		displayHeight = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getHeight();
		setOrientation(LinearLayout.HORIZONTAL);
		viewContent = new ViewContent(mContext);
		RelativeLayout parentView = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (displayHeight * 0.7));
		parentView.addView(viewContent, params);
		parentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onPressBack();
			}
		});

		parentView.setBackgroundColor(Color.argb(50, 0x00, 0x00, 0x00));
		viewContainer = parentView;

		viewContent.setOnSelectListener(new OnSelectListener() {
			@Override
			public void onSelect(int position, Object text) {
				// Closing first unchecks the button; selectPosition is still the tapped button's
				// index, so the title and cache update the right one.
				onPressBack();
				setTitle(text.toString(), selectPosition);
				positionCache.put(selectPosition, position);
				if (mOnItemSelectListener != null) {
					mOnItemSelectListener.onSelect(selectPosition, text);
				}
			}
		});

		TypedArray typedArray;
		if (attrs == null) {
			typedArray = mContext.obtainStyledAttributes(R.styleable.MySpinnerView);
		} else {
			typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.MySpinnerView);
		}
		// 按钮标题
		String title = typedArray.getString(2);
		if (!TextUtils.isEmpty(title)) {
			setViewTitle(title);
		}

		int viewTitleSize = typedArray.getInt(1, -1);
		if (viewTitleSize != -1) {
			setViewTitleSize(viewTitleSize);
		}
	}

	private OnItemSelectListener mOnItemSelectListener;

	public interface OnItemSelectListener {
		public void onSelect(int tag, Object text);
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.mOnItemSelectListener = listener;
	}

	// pop
	class ViewContent extends RelativeLayout {

		private ListView mListView;

		private MySpinnerAdapter adapter;

		private OnSelectListener mOnSelectListener;

		/**
		 * The same list object is passed to the adapter below, so changes here show up in the list
		 * once the adapter is notified.
		 */
		private List<Object> items = new ArrayList<Object>();

		private Context mContext;

		public ViewContent(Context context) {
			super(context);
			init(context);
		}

		public ViewContent(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public ViewContent(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context);
		}

		private void init(Context context) {
			mContext = context;

			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mInflater.inflate(R.layout.custom_myspinner_popup, this, true);

			mListView = (ListView) findViewById(R.id.listView);
			// 适配器
			adapter = new MySpinnerAdapter(context, items,
					R.drawable.myspinner_item_selected,
					R.drawable.myspinner_item_selector);
			adapter.setTextSize(16.0f);
			mListView.setAdapter(adapter);
			adapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(View v, int pos) {
					if (mOnSelectListener != null) {
						// Reports the tapped row and its item from the shared list up to
						// MySpinnerView's select handler.
						mOnSelectListener.onSelect(pos, items.get(pos));
					}
				}
			});
		}

		public void setSelectedPosition(int pos) {
			adapter.setSelectedPosition(pos);
		}

		public void setdata(List<Object> textArray) {
			items.addAll(textArray);
			adapter.notifyDataSetChanged();
		}

		/**
		 * A null array adds nothing but still refreshes the list.
		 */
		public void setdata(String[] textArray) {
			if (textArray != null) {
				for (String p : textArray) {
					items.add(p);
				}
			}
			adapter.notifyDataSetChanged();
		}

		/**
		 * Does not notify the adapter; callers follow with setdata, which does.
		 */
		public void clearData() {
			items.clear();
		}

		public void setOnSelectListener(OnSelectListener onSelectListener) {
			this.mOnSelectListener = onSelectListener;
		}
	}

	class MySpinnerAdapter extends ArrayAdapter<Object> {

		private float textSize;

		private OnItemClickListener mOnItemClickListener;
		private int normalDrawbleId;
		private Drawable selectedDrawble;

		private List<Object> mListData = new ArrayList<Object>();

		private int selectedPos = -1;

		private String selectedText = "";

		private Context mContext;

		public MySpinnerAdapter(Context context, String[] objects,
				int selectedId, int nomalId) {
			super(context, R.string.no_data, objects);
			mContext = context;
			selectedDrawble = context.getResources().getDrawable(selectedId);
			normalDrawbleId = nomalId;
			init();
			for (String p : objects) {
				this.mListData.add(p);
			}
		}

		public MySpinnerAdapter(Context context, List<Object> l,
				int selectedId, int nomalId) {
			// Keeps a reference to the caller's list rather than a copy, which is how
			// ViewContent's items stay in step with the rows drawn.
			super(context, R.string.no_data, l);
			mContext = context;
			this.mListData = l;
			selectedDrawble = context.getResources().getDrawable(selectedId);
			normalDrawbleId = nomalId;
			init();
		}

		private void init() {
			onClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each row view carries its position as a tag, set in getView, which
					// identifies the tapped row here.
					selectedPos = (Integer) v.getTag();
					setSelectedPosition(selectedPos);
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v, selectedPos);
					}
				}
			};
		}

		/**
		 * Ignores positions at or past the list size; a valid one records the item text and
		 * redraws the list.
		 */
		public void setSelectedPosition(int p) {
			if (mListData != null && p < mListData.size()) {
				selectedPos = p;
				selectedText = mListData.get(selectedPos).toString();
				notifyDataSetChanged();
			}
		}

		/**
		 * Stores the position even when out of range, only skipping the text lookup, and does not
		 * redraw.
		 */
		public void setSelectedPositionNoNotify(int pos) {
			selectedPos = pos;
			if (mListData != null && selectedPos < mListData.size()) {
				selectedText = mListData.get(selectedPos).toString();
			}
		}

		public int getSelectedPosition() {
			// A stored position past the current list size reads back as -1.
			if (mListData != null && selectedPos < mListData.size()) {
				return selectedPos;
			} else {
				return -1;
			}
		}

		public void setTextSize(float size) {
			this.textSize = size;
		}

		private OnClickListener onClickListener;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextView tv;

			// Row views are recycled, so the tag, text, size and background are set again on every
			// call.
			if (convertView == null) {
				tv = (TextView) LayoutInflater.from(mContext).inflate(
						R.layout.custom_myspinner_item, parent, false);
			} else {
				tv = (TextView) convertView;
			}

			tv.setTag(position);
			tv.setText(mListData != null && position < mListData.size() ? mListData
					.get(position).toString() : "");
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

			// The highlighted row comes from the outer view's cache for the current button,
			// defaulting to row 0, not from selectedPos.
			Integer tmp = positionCache.get(selectPosition);
			if (tmp == null) {
				tmp = 0;
			}
			if (tmp == position) {
				tv.setBackgroundDrawable(selectedDrawble);
			} else {
				tv.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
			}

			tv.setPadding(20, 0, 0, 0);
			tv.setOnClickListener(onClickListener);
			return tv;
		}

		public void setOnItemClickListener(OnItemClickListener itemClickListener) {
			mOnItemClickListener = itemClickListener;
		}
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	public interface OnSelectListener {
		public void onSelect(int position, Object text);
	}

	@Override
	public void onDismiss() {
		// Detaches itself so later dismissals, such as from onPressBack, do not call back here.
		popupWindow.setOnDismissListener(null);
	}

	/**
	 * One toggle button: a title with an optional left image and a right arrow that points up
	 * while checked and down otherwise.
	 */
	public static class MySpinnerButton extends RelativeLayout {

		private TextView mTvBody;
		private View mSpAllBg;
		private ImageView mRightIcon;
		private ImageView mLeftIcon;
		private Context mContext;

		private boolean isChecked;

		public MySpinnerButton(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context, attrs);
		}

		public MySpinnerButton(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context, attrs);
		}

		public MySpinnerButton(Context context) {
			super(context);
			init(context, null);
		}

		private void init(Context context, AttributeSet attrs) {
			mContext = context;
			View view = LayoutInflater.from(mContext).inflate(R.layout.custom_myspinner_button, this);
			mTvBody = (TextView) view.findViewById(R.id.spTitle);
			mRightIcon = (ImageView) view.findViewById(R.id.spTitleImg);
			mLeftIcon = (ImageView) view.findViewById(R.id.spAvaImg);
			mSpAllBg = view.findViewById(R.id.spAllBg);
			mRightIcon.setBackgroundResource(R.drawable.myspinner_down);
		}

		public void setText(String title) {
			mTvBody.setText(title);
		}

		public String getText() {
			return mTvBody.getText().toString();
		}

		public void setTitleSize(int size) {
			mTvBody.setTextSize(size);
		}

		public void setTitleColor(int color) {
			mTvBody.setTextColor(color);
		}

		public void setAvaImg(int id) {
			mLeftIcon.setBackgroundResource(id);
			mLeftIcon.setVisibility(View.VISIBLE);
		}

		/**
		 * Only changes appearance and the stored flag; it fires no listener, so the spinner's own
		 * click handler drives selection.
		 */
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
			if (isChecked) {
				mTvBody.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
				mRightIcon.setBackgroundResource(R.drawable.myspinner_up);
			} else {
				mTvBody.setTextColor(mContext.getResources().getColor(R.color.caldroid_333));
				mRightIcon.setBackgroundResource(R.drawable.myspinner_down);
			}
		}

		public boolean isChecked() {
			return isChecked;
		}

	}

}
