/*
 * Shows a two-grid forecast of customer birthdays and anniversaries for a date range and an
 * optional shop filter, fetched from the server. The range comes either from a radio group of
 * preset spans, which fills mStart and mEnd, or from a query panel added straight to the
 * WindowManager, whose fields are read when its confirm button is pressed. isRgData records which
 * of the two sources the next request and item clicks use. getData sends the request, and
 * onUploadFinish routes the reply to httpGetLists, which refills both grids and their totals.
 * Tapping a grid item opens another screen with the same range and shop parameters plus the item's
 * id.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MemberPredictionAdapter;
import com.jalreria.erp.custom.view.MyGridView;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateViewNoYear;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.MemberPredictionVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MemberPredictionFragment extends BaseHasWindowMoreFragment {
	/**
	 * Tag stored in mHttpType before a request so onUploadFinish knows which parser handles the
	 * reply; it is the only request type here.
	 */
	private static final int HTTP_GET_LISTS = 1;

	private LinearLayout addMore1, addMore2;
	private MyGridView mGridView1, mGridView2;
	private MemberPredictionAdapter mAdapter1, mAdapter2;
	/**
	 * Backing lists shared with the two adapters; httpGetLists clears and refills them in place,
	 * so the adapters show the new rows after notifyDataSetChanged.
	 */
	private ArrayList<MemberPredictionVO> mListData1 = new ArrayList<>();
	private ArrayList<MemberPredictionVO> mListData2 = new ArrayList<>();
	private TextView mTvDate1, mTvDate2;
	private MyDateViewNoYear mTvdStart, mTvdEnd;
	private RadioButton rbToday, rbTomorrow, rbThreeDay, rbSevenDay;
	/**
	 * Range chosen by the radio group, in the format produced by DateUtils.getFormatTime4; it is
	 * only read while isRgData is true.
	 */
	private String mStart, mEnd;
	/**
	 * True when the last query came from a preset radio button and false after the query panel is
	 * confirmed. It decides whether requests and item clicks use mStart/mEnd or the panel's date
	 * fields.
	 */
	private boolean isRgData = false;
	private RadioGroup rgGroup;
	/**
	 * Set while the confirm handler clears the radio buttons, so the checked-change listener
	 * returns early instead of firing another request; cleared again once a reply arrives.
	 */
	private boolean isRefrech = false;

	private WindowManager mWindowManagerObject;
	private WindowManager.LayoutParams mWindowManagerParamsObject;
	private View mWindowManagerObjectView;
	private MyInputButton mTvShop;
	private TextView mWindowManagerObjectBtnCancel, mWindowManagerObjectTvTitle, mWindowManagerObjectBtnConfrim;
	/**
	 * Tracks whether mWindowManagerObjectView is currently attached, so openOrCloseWindowObject
	 * knows whether to call removeView or addView.
	 */
	private boolean mIsWindowMangerObjectShow = false;
	private TextView mBtnTopOther;
	/**
	 * Comma-joined keys of the shops picked in the grid. It is null until a choice is made and is
	 * only sent when the cached shop id is "1".
	 */
	private String shopId;
	/**
	 * mListShop holds every selectable shop, led by an entry with an empty key; mChooseShop holds
	 * the current selection and starts with that same entry.
	 */
	private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>(), mListShop = new ArrayList<>();

	private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across recreations, so setup runs only once, while the data
		// reload below runs each time the view is created.
		if (mView==null) {
			mView = inflater.inflate(R.layout.fragment_member_prediction, container, false);
			initViews();
			initWindowObject();
			initWindowMoreGrid();
		}
		getData(isRgData);
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther =mBaseFragmentActivity.getTopOtherButton();
		addMore1 = (LinearLayout) mView.findViewById(R.id.addMore1);
		addMore2 = (LinearLayout) mView.findViewById(R.id.addMore2);
		mGridView1 = (MyGridView) mView.findViewById(R.id.gridView1);
		mGridView2 = (MyGridView) mView.findViewById(R.id.gridView2);
		mAdapter1 = new MemberPredictionAdapter(mBaseFragmentActivity, mListData1);
		mAdapter2 = new MemberPredictionAdapter(mBaseFragmentActivity, mListData2);
		mGridView1.setAdapter(mAdapter1);
		mGridView2.setAdapter(mAdapter2);
		mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both grids build the same bundle except for the "birthday" flag. The parameters
				// mirror getData, so the next screen queries the same range and shop.
				MemberPredictionVO itemAtPosition = (MemberPredictionVO) parent.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj", itemAtPosition);
				bundle.putString("birthday", "0");
				if (isRgData) {
					bundle.putString("start", mStart);
					bundle.putString("end", mEnd);
					// When the cached shop id is "1", a preset range sends an empty shop value
					// while a panel query sends the picked shopId; any other cached id is sent as
					// is.
					if ("1".equals(SpCacheUtils.getShopId())) {
						bundle.putString("shop", "");
					} else {
						bundle.putString("shop", SpCacheUtils.getShopId());
					}
				} else {
					bundle.putString("start", mTvdStart.getInputValue());
					bundle.putString("end", mTvdEnd.getInputValue());
					if ("1".equals(SpCacheUtils.getShopId())) {
						bundle.putString("shop", shopId);
					} else {
						bundle.putString("shop", SpCacheUtils.getShopId());
					}
				}
				bundle.putString("type", itemAtPosition.getId());
				startNewFragment(1328, bundle);
			}
		});

		mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MemberPredictionVO itemAtPosition = (MemberPredictionVO) parent.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj", itemAtPosition);
				// Marks items from the second grid, which shows the dates list, with "1", against
				// "0" for the birthday grid.
				bundle.putString("birthday", "1");
				if (isRgData) {
					bundle.putString("start", mStart);
					bundle.putString("end", mEnd);
					if ("1".equals(SpCacheUtils.getShopId())) {
						bundle.putString("shop", "");
					} else {
						bundle.putString("shop", SpCacheUtils.getShopId());
					}
				} else {
					bundle.putString("start", mTvdStart.getInputValue());
					bundle.putString("end", mTvdEnd.getInputValue());
					if ("1".equals(SpCacheUtils.getShopId())) {
						bundle.putString("shop", shopId);
					} else {
						bundle.putString("shop", SpCacheUtils.getShopId());
					}
				}
				bundle.putString("type", itemAtPosition.getId());
				startNewFragment(1328, bundle);
			}
		});

		rbToday = (RadioButton) mView.findViewById(R.id.rbToday);
		rbTomorrow = (RadioButton) mView.findViewById(R.id.rbTomorrow);
		rbThreeDay = (RadioButton) mView.findViewById(R.id.rbThreeDay);
		rbSevenDay = (RadioButton) mView.findViewById(R.id.rbSevenDay);
		rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (isRefrech) {
					return;
				}
				// Each preset sets an inclusive range: today alone, tomorrow alone, today through
				// today plus 2 (three days), or today through today plus 6 (seven days). For
				// example, on the 10th the seven-day button gives the 10th to the 16th.
				if (checkedId == R.id.rbToday) {
					rbToday.setChecked(true);
					mStart = DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate());
					mEnd = DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate());
				} else if (checkedId == R.id.rbTomorrow) {
					rbTomorrow.setChecked(true);
					Date date = DateUtils.datePlus(new Date(), 1);
					mStart = DateUtils.getFormatTime4(DateUtils.formatDate(date));
					mEnd = DateUtils.getFormatTime4(DateUtils.formatDate(date));
				} else if (checkedId == R.id.rbThreeDay) {
					rbThreeDay.setChecked(true);
					Date date = DateUtils.datePlus(new Date(), 2);
					mStart = DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate());
					mEnd = DateUtils.getFormatTime4(DateUtils.formatDate(date));
				} else if (checkedId == R.id.rbSevenDay) {
					rbSevenDay.setChecked(true);
					Date date = DateUtils.datePlus(new Date(), 6);
					mStart = DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate());
					mEnd = DateUtils.getFormatTime4(DateUtils.formatDate(date));
				}
				// The panel fields hold the range only while the request is built. Since isRgData
				// is true, getData reads mStart and mEnd, and the fields are then reset to today
				// so the panel opens on today's date.
				mTvdStart.setInputValue(mStart);
				mTvdEnd.setInputValue(mEnd);
				isRgData = true;
				getData(true);
				mTvdStart.setInputValue(DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate()));
				mTvdEnd.setInputValue(DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate()));
			}
		});

		mTvDate1 = (TextView) mView.findViewById(R.id.tvDate1);
		mTvDate2 = (TextView) mView.findViewById(R.id.tvDate2);
	}

	private void initWindowObject() {
		mWindowManagerObject = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsObject = new WindowManager.LayoutParams();
		// The full-screen flag is copied from the activity so the overlay matches it, and the
		// pixel format is set explicitly for the inflated panel.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsObject.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsObject.format = PixelFormat.RGBA_8888;

		mWindowManagerObjectView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_member_prediction_select, null);
		mWindowManagerObjectBtnCancel = (TextView) mWindowManagerObjectView.findViewById(R.id.btnTopBack);
		// The back button, back area and left area all just toggle the panel closed without
		// querying.
		mWindowManagerObjectBtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openOrCloseWindowObject();
			}
		});
		mWindowManagerObjectView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openOrCloseWindowObject();
			}
		});
		mWindowManagerObjectView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openOrCloseWindowObject();
			}
		});

		mWindowManagerObjectTvTitle = (TextView) mWindowManagerObjectView.findViewById(R.id.tvTitle);
		mWindowManagerObjectTvTitle.setText("查询");
		mWindowManagerObjectBtnConfrim = (TextView) mWindowManagerObjectView.findViewById(R.id.btnTopOther);
		mWindowManagerObjectBtnConfrim.setText("确定");
		mWindowManagerObjectBtnConfrim.setVisibility(View.VISIBLE);
		mWindowManagerObjectBtnConfrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes the panel and switches to panel-driven dates and shop. It then clears the
				// presets under the isRefrech guard and requests with the panel values.
				openOrCloseWindowObject();
				isRgData = false;
				isRefrech = true;
				rbToday.setChecked(false);
				rbTomorrow.setChecked(false);
				rbThreeDay.setChecked(false);
				rbSevenDay.setChecked(false);
				getData(isRgData);
			}
		});
		mTvShop = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvShop);
		mTvShop.setInputValue("全部门店");
		mTvShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Fills the shared multi-choice grid with all shops, preselects the current choice
				// and opens it. The 3 matches the case handled in onAfterChooseMoreGrid.
				setMoreGridData(mListShop, 3);
				setMoreSelectedGridData(mChooseShop);
				openOrCloseWindowMoreGrid("分销门店");
			}
		});
		BaseSpinnerVO allShop = new BaseSpinnerVO(0, "全部门店", "", "");
		mListShop.add(allShop);
		mChooseShop.add(allShop);
		// Each shop entry uses the shop name as its label and the shop id as its key, and follows
		// the leading entry.
		List<ShopVO> shopVO = mCacheStaticUtil.getShop();
		for (ShopVO vo : shopVO) {
			BaseSpinnerVO shop = new BaseSpinnerVO(0, vo.getShop_name(), vo.getShop_id(), "");
			mListShop.add(shop);
		}

		// The shop picker is shown only when the cached shop id is "1"; for any other id, getData
		// always sends that cached id as the shop.
		if ("1".equals(SpCacheUtils.getShopId()))
			mTvShop.setVisibility(View.VISIBLE);
		else
			mTvShop.setVisibility(View.GONE);

		mTvdStart = (MyDateViewNoYear) mWindowManagerObjectView.findViewById(R.id.tvdStart);
		mTvdEnd = (MyDateViewNoYear) mWindowManagerObjectView.findViewById(R.id.tvdEnd);
		mTvdStart.setInputValue(DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate()));
		mTvdEnd.setInputValue(DateUtils.getFormatTime4(DateUtils.getCurrentSimpleDate()));
	}

	private void openOrCloseWindowObject() {
		// Hides the keyboard first in either direction. The flag must match the real attachment
		// state, since WindowManager throws when asked to remove a view that is not attached or to
		// add one twice.
		mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerObjectView);
		if (mWindowManagerObject != null) {
			if (mIsWindowMangerObjectShow)
				mWindowManagerObject.removeView(mWindowManagerObjectView);
			else
				mWindowManagerObject.addView(mWindowManagerObjectView, mWindowManagerParamsObject);

			mIsWindowMangerObjectShow = !mIsWindowMangerObjectShow;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared top button belongs to the activity, so it is relabelled and rebound on each
		// resume and hidden again in onPause, which lets other fragments reuse it.
		if (mBtnTopOther != null) {
			mBaseFragmentActivity.setTopOtherButtonValue("查询");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					openOrCloseWindowObject();
				}
			});
		}
	}

	private void getData(boolean isRgData) {
		// Set before sending so the reply is parsed by httpGetLists.
		mHttpType = HTTP_GET_LISTS;
		HashMap<String, String> values = new HashMap<>();
		if (isRgData) {
			values.put("dStart", mStart);
			values.put("dEnd", mEnd);
			if ("1".equals(SpCacheUtils.getShopId())) {
				values.put("shop", "");
			} else {
				values.put("shop", SpCacheUtils.getShopId());
			}
		} else {
			values.put("dStart", mTvdStart.getInputValue());
			values.put("dEnd", mTvdEnd.getInputValue());
			if ("1".equals(SpCacheUtils.getShopId())) {
				values.put("shop", shopId);
			} else {
				values.put("shop", SpCacheUtils.getShopId());
			}
		}
		mBaseFragmentActivity.request(values, UrlType.MEMBER_DATA_PREDICTION, "会员预报查询");
	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != mBtnTopOther){
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	public void onUploadFinish(String msg) {
		if (mHttpType == HTTP_GET_LISTS)
			httpGetLists(msg);
	}

	private void httpGetLists(String msg) {
		// A null parse leaves both grids as they were. Otherwise each section is refilled, its
		// counts summed, and it is hidden when empty. Example: birthday counts 2 and 3 give a
		// birthday total of 5.
		BrowseVO vo = JsonUtils.fromJson(msg, BrowseVO.class);
		if (vo != null) {
			mListData1.clear();
			mListData2.clear();
			int sum1 = 0, sum2 = 0;
			if (vo.getBirthday() != null && vo.getBirthday().size() != 0) {
				for (MemberPredictionVO mpv : vo.getBirthday()) {
					sum1 += mpv.getCount();
				}
				mListData1.addAll(vo.getBirthday());
				mAdapter1.notifyDataSetChanged();
				addMore1.setVisibility(View.VISIBLE);
			} else {
				addMore1.setVisibility(View.GONE);
			}
			if (vo.getDates() != null && vo.getDates().size() != 0) {
				for (MemberPredictionVO mpv : vo.getDates()) {
					sum2 += mpv.getCount();
				}
				mListData2.addAll(vo.getDates());
				mAdapter2.notifyDataSetChanged();
				addMore2.setVisibility(View.VISIBLE);
			} else {
				addMore2.setVisibility(View.GONE);
			}
			mTvDate1.setText("客户生日" + sum1 + "人");
			mTvDate2.setText("客户纪念日" + sum2 + "人");
		}
		// Cleared on every reply, whether it parsed or not, so the radio group responds again
		// after a panel query.
		isRefrech = false;
	}

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> mMoreGridData, int type) {
		switch (type) {
			case 3:
				mChooseShop.clear();
				mChooseShop.addAll(mMoreGridData);
				// Joins the chosen names and keys with commas and strips the trailing comma;
				// picking shops with keys "A" and "B" gives shopId "A,B". An empty choice leaves
				// both strings empty, so the substring calls are skipped.
				String name = "", id = "";
				for (BaseSpinnerVO vo : mChooseShop) {
					name += vo.getName() + ",";
					id += vo.getKey() + ",";
				}
				if (!TextUtils.isEmpty(name)) {
					name = name.substring(0, name.length() - 1);
					id = id.substring(0, id.length() - 1);
				}
				shopId = id;
				mTvShop.setInputValue(name);
				break;

		}
	}

	@Override
	protected int getAction() {
		return 194;
	}

	@Override
	protected String getName() {
		return "客户预报";
	}

	/**
	 * Target type for the reply JSON: a birthday array feeding the first grid and a dates array
	 * feeding the second; either may be null or empty.
	 */
	private class BrowseVO {
		private ArrayList<MemberPredictionVO> birthday, dates;

		public ArrayList<MemberPredictionVO> getBirthday() {
			return birthday;
		}

		public void setBirthday(ArrayList<MemberPredictionVO> birthday) {
			this.birthday = birthday;
		}

		public ArrayList<MemberPredictionVO> getDates() {
			return dates;
		}

		public void setDates(ArrayList<MemberPredictionVO> dates) {
			this.dates = dates;
		}

	}
}
