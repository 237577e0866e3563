/*
 * Shows one hand-over check as one summed row per class, scoped to the hand, brand and depot taken
 * from the fragment arguments. init sends those three ids as a request, and onUploadFinish parses
 * the reply into detail rows plus a class list, keeps the rows in mListTotal and adds one summed
 * row per class to mListData through setTotal. Tapping a summed row passes the matching detail
 * rows to the fragment opened with code 562. The popup menu behind the top button closes this view
 * and opens another one.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHandOverCheckFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RetailHandOverCheckVO;

import java.util.ArrayList;
import java.util.HashMap;

public class RetailHandOverCheckClassFragment extends BaseHandOverCheckFragment {
	private String mHandId;
	private String mBrandId;
	private String mBrandName;
	private String mDepotId;
	private String mDepotName;
	private boolean showTopButton;

	/**
	 * Every detail row received from the server; onUploadFinish appends to it and
	 * onListViewItemClick filters it by class, while mListData holds only the per-class sums.
	 */
	private ArrayList<RetailHandOverCheckVO> mListTotal = new ArrayList<RetailHandOverCheckVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			mHandId = b.getString("hand");
			mBrandId = b.getString("brandId");
			mDepotId = b.getString("depotId");
			mDepotName = b.getString("depotName");
			mBrandName = b.getString("brandName");
			showTopButton = b.getBoolean("showTopButton", false);
		}
		// Missing ids fall back to "0" and missing names to "", so the request map never carries
		// null for brand or depot and getName never prints "null".
		if (TextUtils.isEmpty(mBrandId)) {
			mBrandId = "0";
		}
		if (TextUtils.isEmpty(mDepotId)) {
			mDepotId = "0";
		}
		if (TextUtils.isEmpty(mBrandName)) {
			mBrandName = "";
		}
		if (TextUtils.isEmpty(mDepotName)) {
			mDepotName = "";
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Visibility is set again on every resume from the showTopButton argument, which is false
		// when the argument is absent.
		if (!showTopButton) {
			mBtnTopOther.setVisibility(View.GONE);
		} else {
			mBtnTopOther.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickButtonTopOther() {
		openOrCloseWindow();
	}

	@Override
	public void onGridViewWindowAdapterClick(BaseSpinnerVO vo) {
		// The popup is toggled first so it closes whatever key was picked; keys other than "1",
		// "2" and "3" do nothing more.
		openOrCloseWindow();
		String key = vo.getKey();
		// Keys "1" and "2" open 591 and differ only in mIsBrandAndDepot, and "3" opens 8961; each
		// carries only the hand id, so the brand and depot scoping is dropped.
		if (key.equals("1")) {
			closeFragment();
			Bundle b = new Bundle();
			b.putString("hand", mHandId);
			b.putBoolean("mIsBrandAndDepot", false);
			b.putBoolean("showTopButton", true);
			startNewFragment(591, b);
		} else if (key.equals("2")) {
			closeFragment();
			Bundle b = new Bundle();
			b.putString("hand", mHandId);
			b.putBoolean("mIsBrandAndDepot", true);
			b.putBoolean("showTopButton", true);
			startNewFragment(591, b);
		} else if (key.equals("3")) {
			closeFragment();
			Bundle b = new Bundle();
			b.putString("hand", mHandId);
			b.putBoolean("showTopButton", true);
			startNewFragment(8961, b);
		}
		
	}

	@Override
	protected String getName() {
		// For brand "A" and depot "B" the title reads "AB(分类)"; with both defaults it is only the
		// suffix.
		return mBrandName + mDepotName + "(分类)";
	}

	@Override
	public void onListViewItemClick(RetailHandOverCheckVO vo) {
		Bundle b = new Bundle();
		b.putString("brandName", mBrandName);
		b.putString("depotName", vo.getDepot_name());
		b.putString("className", vo.getClasse_name());
		// Collects the rows of mListTotal whose class id equals the tapped row's; if that id is
		// null, equals throws on each row and the catch skips it, so the list stays empty.
		String classe_id = vo.getClasse_id();
		ArrayList<RetailHandOverCheckVO> list = new ArrayList<RetailHandOverCheckVO>();
		for (RetailHandOverCheckVO temp : mListTotal) {
			try {
				if (classe_id.equals(temp.getClasse_id())) {
					list.add(temp);
				}
			} catch (Exception e) {
				
			}
		}
		b.putSerializable("list", list);
		startNewFragment(562, b);
	}

	@Override
	public void init() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("hand", mHandId);
		requestMap.put("brand", mBrandId);
		requestMap.put("depot", mDepotId);
		mBaseFragmentActivity.request(requestMap, UrlType.HAND_OVER_CHECK_CLASS, "分类数据获取中...");
	}

	/**
	 * One class from the reply: id is matched against the rows' classe_id, and title becomes the
	 * summed row's class name.
	 */
	class ClassesVO {
		private String id;
		private String title;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	class ResponseVO {
		private ArrayList<RetailHandOverCheckVO> data;
		private ArrayList<ClassesVO> classes;

		public ArrayList<RetailHandOverCheckVO> getData() {
			return data;
		}

		public void setData(ArrayList<RetailHandOverCheckVO> data) {
			this.data = data;
		}

		public ArrayList<ClassesVO> getClasses() {
			return classes;
		}

		public void setClasses(ArrayList<ClassesVO> classes) {
			this.classes = classes;
		}

	}

	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		// The reply must be an object with a data array and a classes array; if it parses to null
		// nothing changes and the adapter is not refreshed.
		ResponseVO vo = JsonUtils.fromJson(result, ResponseVO.class);
		if (vo != null) {
			ArrayList<RetailHandOverCheckVO> dataVo = vo.getData();
			mListData.clear();
			if (dataVo != null) {
				// mListTotal is only appended to, while mListData is cleared above, so the sums
				// are rebuilt from everything mListTotal holds.
				mListTotal.addAll(dataVo);
			}
			ArrayList<ClassesVO> listClasses = vo.getClasses();
			if (listClasses != null) {
				// One scratch list is cleared and refilled per class and read by setTotal before
				// the next pass. For classes 10 and 20 and rows with class ids 10, 10 and 20, two
				// summed rows result, the first summing two rows; a class with no rows yields
				// zeros.
				ArrayList<RetailHandOverCheckVO> tempList = new ArrayList<RetailHandOverCheckVO>();
				for (ClassesVO classesVO : listClasses) {
					tempList.clear();
					for (RetailHandOverCheckVO temp : mListTotal) {
						if (classesVO.getId().equals(temp.getClasse_id())) {
							tempList.add(temp);
						}
					}
					RetailHandOverCheckVO total = new RetailHandOverCheckVO();
					total.setClasse_id(classesVO.getId());
					total.setClasse_name(classesVO.getTitle());
					setTotal(total, tempList);
					mListData.add(total);
				}
			}
			mAdapter.notifyDataSetChanged();
			setTotal();
		}
	}

	/**
	 * Sums seven numeric fields of list into total, each parsed with OtherUtil.parseDouble and
	 * stored back as a string; an empty list gives "0.0" in every field.
	 */
	protected void setTotal(RetailHandOverCheckVO total, ArrayList<RetailHandOverCheckVO> list) {
		double sumCurrent = 0.0;
		double sumWeights = 0.0;
		double sumMoney = 0.0;
		double sumSell = 0.0;
		double sumSWeight = 0.0;
		double sumSMoney = 0.0;
		double sumSOMoney = 0.0;
		for (RetailHandOverCheckVO vo : list) {
			sumCurrent = sumCurrent + OtherUtil.parseDouble(vo.getCurrent());
			sumWeights = sumWeights + OtherUtil.parseDouble(vo.getWeights());
			sumMoney = sumMoney + OtherUtil.parseDouble(vo.getMoney());
			sumSell = sumSell + OtherUtil.parseDouble(vo.getSell());
			sumSWeight = sumSWeight + OtherUtil.parseDouble(vo.getsWeight());
			sumSMoney = sumSMoney + OtherUtil.parseDouble(vo.getsMoney());
			sumSOMoney = sumSOMoney + OtherUtil.parseDouble(vo.getsOMoney());
		}
		// Concatenating a double always keeps a decimal part, so sums of 2 and 3 give "5.0" and a
		// sum of 1.25 gives "1.25".
		total.setCurrent("" + sumCurrent);
		total.setWeights("" + sumWeights);
		total.setMoney("" + sumMoney);
		total.setSell("" + sumSell);
		total.setsWeight("" + sumSWeight);
		total.setsMoney("" + sumSMoney);
		total.setsOMoney("" + sumSOMoney);
	}

	@Override
	protected int getAction() {
		// 561 is also the code the depot view passes to startNewFragment when a depot row is
		// tapped.
		return 561;
	}
	
	@Override
	public int getCheckType() {
		return 3;
	}
}
