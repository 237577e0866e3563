/*
 * Builds a form for creating a member follow-up task and submits it to the
 * MEMBER_FEEDBACK_ADD_TASK endpoint. Opening the view starts a chain of loads: member base data
 * fills the date-type choices, then VIP grades, then employees, which come from the server or from
 * the local cache. Every response arrives in onUploadFinish and is routed by mHttpType, so each
 * request must set mHttpType before it is sent. Employees are picked in a separate window added
 * through WindowManager, showing a list grouped by first letter with a letter bar for jumping. The
 * top confirm button checks the fields and the active criteria tab before it posts the task.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListAddressButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.date.MyDateMonthAndDayView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.Chinese2SpellUtils;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipGradeVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment holding the form, the employee picker window and the multi-select pickers from the base
 * class, whose results come back through onAfterChooseMore and onAfterChooseMoreGrid.
 */
public class ReturnTaskAddFragment extends BaseHasWindowMoreFragment {

	private RadioGroup rgGroup;
	/**
	 * Four criteria panels, of which rgGroup shows exactly one at a time; the checked button also
	 * decides the task type sent on save.
	 */
	private View view1, view2, view3, view4;
	private MyEditText mTvName;
	private MyDateView planDate;
	private MyInputButton mTvShop;
	private MyInputButton mTvEmployee;
	private MyInputButton markType;//纪念日
	private MyInputButton mTvGrade;
	private MyListButton mTvRoad; // 乡镇名称
	private MyListAddressButton mTvArea; // 地区名称

	private MyDateView initiationStartDate; // 入会开始日期
	private MyDateView initiationEndDate; // 入会结束日期
	private MyDateView consumptionStartDate; // 消费开始日期
	private MyDateView consumptionEndDate; // 消费结束日期
	private MyDateMonthAndDayView birthdayStartDate; // 生日开始日期
	private MyDateMonthAndDayView birthdayEndDate; // 生日结束日期
	private MyDateMonthAndDayView markStartDate;//纪念日开始日期
	private MyDateMonthAndDayView markEndDate;//纪念日结束日期

	private TextView mBtnTopOther;
	private TextView mBtnTopOther2;
	/**
	 * Employee chosen in the picker window; while null, the save request sends an empty employee
	 * value.
	 */
	private EmployeeVO empVO;
	/**
	 * The next three fields are comma-joined keys built in onAfterChooseMore, and each stays null
	 * until its picker returns.
	 */
	private String gradeId;
	private String shopId;
	private String typeId;
	
	/**
	 * Active employees only, sorted by sort key before filterEmployeeData flattens them into
	 * mWMListData.
	 */
	private ArrayList<EmployeeVO> empListAll = new ArrayList<>();
	private ArrayList<BaseSpinnerVO> mlistVipGrade = new ArrayList<>();
	private ArrayList<BaseSpinnerVO> shopSpinnerList = new ArrayList<>();
	private ArrayList<BaseSpinnerVO> mDataType  = new ArrayList<>();

	/**
	 * The three selection lists hold the current picks and are handed back to the pickers, so a
	 * picker reopens with the previous choice marked.
	 */
	private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>(); // 门店
	private ArrayList<BaseSpinnerVO> mChooseGrade = new ArrayList<>(); // 会员等级
	private ArrayList<BaseSpinnerVO> mChooseType = new ArrayList<>();//纪念日类型

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWMParams;
	private View mWMView;
	private Button mWMBtnBack;
	private TextView mWMBtnConfrim;
	private TextView mWMTvTitle;
	private ListView mWMListView;
	private EmployeeListAdapter mWindowAdapterEmployee;
	/**
	 * Flattened picker rows: a header entry with only a sort key and no user name, followed by the
	 * employees of that letter; getItemViewType tells them apart by the null name.
	 */
	private ArrayList<EmployeeVO> mWMListData = new ArrayList<>();

	/**
	 * True while mWMView is added to the window manager; openOrCloseWindow flips it to decide
	 * between adding and removing.
	 */
	private boolean mIsWMShow = false;
	/**
	 * Starts false in onCreateView and becomes true when the grade load finishes or any request
	 * fails; until then onBackPressed does nothing.
	 */
	private boolean isColse;

	/**
	 * Request codes stored in mHttpType; they only need to be distinct, since onUploadFinish
	 * switches on them.
	 */
	private static final int HTTP_DOWN_VIPGRADE = 8;
	private static final int HTTP_GET_BASE_DATA = 6;//获取会员系标签数据
	private static final int HTTP_TASK_SAVE = 5;
	private static final int HTTP_VARIFYCODE_EMP = 7;
	private static final int HTTP_SHOP_EMPLOYEE = 1;
	private static final int HTTP_AREA_COUNTRIES = 17;

	/**
	 * Code of the request in flight, read by onUploadFinish to pick the handler for the response.
	 */
	private int mHttpType;

	/**
	 * One letter per header in mWMListData, in list order; it backs the letter bar adapter
	 * directly.
	 */
	private List<String> mLetters = new ArrayList<String>();
	/**
	 * List index last jumped to from the letter bar, starting at -1, so that dragging within one
	 * letter does not call setSelection again.
	 */
	private int mChooseIndex = -1;
	private LetterListAdapter mLetterListAdapter;
	private ListView mListLetter;
	/**
	 * Maps each letter to the list index the letter bar jumps to, filled in filterEmployeeData.
	 */
	private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<String, Integer>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Setup runs only while mView is null, so a recreated view reuses the inflated layout, the
		// picker window and the data already loaded.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_return_task_add, container, false);
			initViews();
			initWindow();
			initWindowMore();
			initWindowMoreGrid();
			// Back stays blocked from here until the load chain completes or a request fails.
			isColse = false;
			setWatchBackAction(true);

			// The code is set before the request so the response is routed to httpBaseData, which
			// starts the next load.
			mHttpType = HTTP_GET_BASE_DATA;
			mBaseFragmentActivity.request("", UrlType.MEMBER_BASE_DATA, "数据加载中");

		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Looks up the form views, wires each picker to its data, and fills the date fields with
	 * today's date.
	 */
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

		view1 = mView.findViewById(R.id.view1);
		view2 = mView.findViewById(R.id.view2);
		view3 = mView.findViewById(R.id.view3);
		view4 = mView.findViewById(R.id.view4);
		rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
		// Shows only the panel of the checked button; the save handler reads the same checked id
		// to choose type 1 to 4.
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbView1) {
					view1.setVisibility(View.VISIBLE);
					view2.setVisibility(View.GONE);
					view3.setVisibility(View.GONE);
					view4.setVisibility(View.GONE);
				} else if (checkedId == R.id.rbView2) {
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.VISIBLE);
					view3.setVisibility(View.GONE);
					view4.setVisibility(View.GONE);
				} else if (checkedId == R.id.rbView3) {
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
					view3.setVisibility(View.VISIBLE);
					view4.setVisibility(View.GONE);
				} else if (checkedId == R.id.rbView4) {
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
					view3.setVisibility(View.GONE);
					view4.setVisibility(View.VISIBLE);
				}
			}
		});
		mTvName = (MyEditText) mView.findViewById(R.id.tvName);
		
		markType = (MyInputButton) mView.findViewById(R.id.markType);
		markType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMoreSpinnerTitle("纪念类型");
				// The tag 85 comes back as moreSpinnerType in onAfterChooseMore, which stores the
				// result as the date type.
				setMoreSpinnerData(mDataType, 85);
				setMoreSelectedData(mChooseType);
				openOrCloseWindowMore();
			}
		});

		mTvGrade = (MyInputButton) mView.findViewById(R.id.tvGrade);
		mTvGrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Grid pickers report through onAfterChooseMoreGrid, which forwards only the tags
				// 3 and 54 to onAfterChooseMore.
				setMoreGridData(mlistVipGrade, 54);
				setMoreSelectedGridData(mChooseGrade);
				openOrCloseWindowMoreGrid("会员级别");
			}
		});
		// 门店
		ArrayList<ShopVO> shopVOs = mCacheStaticUtil.getShop();
		// Shop choices are built once from the cache, with the shop id as key and the shop name as
		// display text.
		for (ShopVO shopVO : shopVOs) {
			BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
			baseSpinnerVO.setKey(shopVO.getShop_id());
			baseSpinnerVO.setName(shopVO.getShop_name());
			shopSpinnerList.add(baseSpinnerVO);
		}
		mTvShop = (MyInputButton) mView.findViewById(R.id.tvShop);
		mTvShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMoreGridData(shopSpinnerList, 3);
				setMoreSelectedGridData(mChooseShop);
				openOrCloseWindowMoreGrid("所属门店");
			}
		});
		
		mTvEmployee = (MyInputButton) mView.findViewById(R.id.tvEmployee);
		mTvEmployee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		
		mTvArea = (MyListAddressButton) mView.findViewById(R.id.tvArea);
		// Provinces come from the cached area table with parent id 0; later levels are handled
		// inside the address button.
		mTvArea.setProvinceData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, 0));//获取地址数据
		mTvArea.setMyListButtonListener(new MyListAddressButton.MyListButtonListener() {

			@Override
			public void onSelected() {
				// Once a district is chosen, its towns are requested by city and district name,
				// and httpAreaCountries fills mTvRoad with the result.
				mHttpType = HTTP_AREA_COUNTRIES;
				HashMap<String, Object> hashMap = new HashMap<>();
				hashMap.put("city",mTvArea.getCityValue().getName());
				hashMap.put("district",mTvArea.getDistrictValue().getName());
				mBaseFragmentActivity.request(hashMap, UrlType.BASE_RESOURCE_AREAS_COUNTRIES, "乡镇加载");
			}
		});

		mTvRoad = (MyListButton) mView.findViewById(R.id.tvRoad);
		planDate = (MyDateView) mView.findViewById(R.id.planDate);

		initiationStartDate = (MyDateView) mView.findViewById(R.id.initiationStartDate);
		initiationEndDate = (MyDateView) mView.findViewById(R.id.initiationEndDate);
		// All date fields start at today, so the empty-date checks on save only fail if a user
		// clears a field.
		initiationStartDate.setInputValue(DateUtils.getCurrentSimpleDate());
		initiationEndDate.setInputValue(DateUtils.getCurrentSimpleDate());

		consumptionStartDate = (MyDateView) mView.findViewById(R.id.consumptionStartDate);
		consumptionEndDate = (MyDateView) mView.findViewById(R.id.consumptionEndDate);
		consumptionStartDate.setInputValue(DateUtils.getCurrentSimpleDate());
		consumptionEndDate.setInputValue(DateUtils.getCurrentSimpleDate());

		birthdayStartDate = (MyDateMonthAndDayView) mView.findViewById(R.id.birthdayStartDate);
		birthdayEndDate = (MyDateMonthAndDayView) mView.findViewById(R.id.birthdayEndDate);
		birthdayStartDate.setInputValue(DateUtils.getCurrentSimpleDate());
		birthdayEndDate.setInputValue(DateUtils.getCurrentSimpleDate());
		
		markStartDate = (MyDateMonthAndDayView) mView.findViewById(R.id.markStartDate);
		markEndDate = (MyDateMonthAndDayView) mView.findViewById(R.id.markEndDate);
		markStartDate.setInputValue(DateUtils.getCurrentSimpleDate());
		markEndDate.setInputValue(DateUtils.getCurrentSimpleDate());
	}

	/**
	 * Needs empListAll already sorted by sort key. It inserts a header entry each time the key
	 * changes from the last row, then adds the employee. For example, keys A, A, B give rows
	 * header A, a1, a2, header B, b1, with mLetters A, B. It appends to mWMListData and mLetters
	 * without clearing them.
	 */
	private void filterEmployeeData() {
		for (int i = 0; i < empListAll.size(); i++) {
			EmployeeVO info = empListAll.get(i);
			if (mWMListData.size() == 0) {
				EmployeeVO info2 = new EmployeeVO();

				info2.setSortKey(info.getSortKey());
				mWMListData.add(0, info2);
				mWMListData.add(info);
				// The first group stores the size after both its header and first employee are
				// added, while later groups store it right after their header. For example, A maps
				// to 2 in a list of header A and a1, and B maps to 5 in a list of header A, a1, a2
				// and header B, which is the position of b1.
				mLetterAndIndexMap.put(info2.getSortKey(), mWMListData.size());
				mLetters.add(info2.getSortKey());
			} else {
				if (!mWMListData.get(mWMListData.size() - 1).getSortKey().equals(info.getSortKey()) ) {
					EmployeeVO info2 = new EmployeeVO();
					info2.setSortKey(info.getSortKey());
					mWMListData.add(info2);
					mLetters.add(info2.getSortKey());
					mLetterAndIndexMap.put(info2.getSortKey(), mWMListData.size());
				}
				mWMListData.add(info);
			}
		}
		// Both adapters read the shared lists, so each must be notified for the letter bar and the
		// grouped list to redraw.
		mLetterListAdapter.notifyDataSetChanged();
		mWindowAdapterEmployee.notifyDataSetChanged();
	}

	@Override
	public void onUploadFinishError() {
		super.onUploadFinishError();
		isColse = true;
	}

	@Override
	public void onUploadFinish(String jsonData) {

		// A response whose code has no case here is ignored.
		switch (mHttpType) {

		case HTTP_SHOP_EMPLOYEE:
			httpShopEmployee(jsonData);
			break;
		case HTTP_TASK_SAVE:
			httpSave(jsonData);
			break;
		case HTTP_DOWN_VIPGRADE:
			httpDownVipGradeFinish(jsonData);
			break;
		case HTTP_GET_BASE_DATA:
			httpBaseData(jsonData);
			break;
		case HTTP_AREA_COUNTRIES:
			httpAreaCountries(jsonData);
			break;
		}
	}

	/**
	 * Turns the town list into spinner entries; each town's name is passed twice and its id is not
	 * used. A null parse leaves mTvRoad unchanged.
	 */
	private void httpAreaCountries(String jsonData) {
		ArrayList<AreaCountries> listAreaDatas = JsonUtils.fromJson(jsonData,
				new TypeToken<List<AreaCountries>>() {}.getType());
		if (listAreaDatas != null) {
			ArrayList<BaseSpinnerVO>  mlistTemp = new ArrayList<>();
			for (AreaCountries acountries : listAreaDatas) {
				BaseSpinnerVO spinnerVO = new BaseSpinnerVO(0, acountries.getName(), acountries.getName(), "");
				mlistTemp.add(spinnerVO);
			}
			mTvRoad.setData(mlistTemp);
		}
	}

	/**
	 * Gson target for one town entry, with a numeric id and a name.
	 */
	private class AreaCountries {
		private long id;
		private String name;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Keeps employees whose user_state is "1", gives each a sort key, sorts them by it, and builds
	 * the grouped picker list.
	 */
	private void httpShopEmployee(String jsonData) {

		List<EmployeeVO> listData = JsonUtils.fromJson(jsonData,
				new TypeToken<List<EmployeeVO>>() {
				}.getType());
		if (listData != null) {

			for (EmployeeVO vo : listData) {
				if ("1".equals(vo.getUser_state())) {
					empListAll.add(vo);
				}
			}
			
			for (EmployeeVO vo : empListAll) {
				// The sort key is the upper-cased first character of the spelled name. If the
				// spelling comes back empty, the raw name is used instead. For example, a spelled
				// name "zhang" gives the key "Z". An empty name gives an empty key.
				vo.setUser_letter(Chinese2SpellUtils.chineneToSpell(mBaseFragmentActivity, vo.getUser_name().replace(" ", "")));
				if(TextUtils.isEmpty(vo.getUser_letter())){
					vo.setUser_letter(vo.getUser_name());
				}
				String key = TextUtils.isEmpty(vo.getUser_letter()) ? "" : vo.getUser_letter().substring(0, 1)
						.toUpperCase(Locale.getDefault());
				vo.setSortKey(key);
			}
			try {
				// Keys are compared as strings; when either key is empty the comparator returns
				// -1. Any exception thrown by the sort is logged, and the list is still grouped in
				// whatever order it is in.
				Collections.sort(empListAll, new Comparator<EmployeeVO>() {
					public int compare(EmployeeVO o1, EmployeeVO o2) {
						if (!TextUtils.isEmpty(o1.getSortKey())&& !TextUtils.isEmpty(o2.getSortKey())) {
							return o1.getSortKey().compareTo(o2.getSortKey());
						}
						return -1;
					}
				});
			} catch (Exception e) {
				LogUtil.printGlobalLog(e.getMessage());
			}
			filterEmployeeData();
		}
	}

	/**
	 * Gson target for the member base data response; only the dType list of id and title pairs is
	 * read.
	 */
	private class MemberBaseDataVO {
		private ArrayList<MemberDateType> dType;

		public ArrayList<MemberDateType> getdType() {
			return dType;
		}

		public void setdType(ArrayList<MemberDateType> dType) {
			this.dType = dType;
		}

	}
	private class MemberDateType{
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
	/**
	 * Rebuilds the grade list with a first entry that has an empty key and means all grades, then
	 * loads employees. The data source depends on SpCacheUtils.getShopId().
	 */
	private void httpDownVipGradeFinish(String jsonData) {
		List<VipGradeVO> listData = JsonUtils.fromJson(jsonData,
				new TypeToken<List<VipGradeVO>>() {
				}.getType());
		mlistVipGrade.clear();
		BaseSpinnerVO allVO = new BaseSpinnerVO();
		allVO.setKey("");
		allVO.setName("全部级别");
		mlistVipGrade.add(allVO);
		if (listData != null) {
			for (VipGradeVO vipGradeVO : listData) {
				BaseSpinnerVO bVO = new BaseSpinnerVO();
				bVO.setKey(vipGradeVO.getTypeId());
				bVO.setName(vipGradeVO.getTypeName());
				mlistVipGrade.add(bVO);
			}
		}
		
		// With shop id "1", employees of every shop are requested from the server and
		// httpShopEmployee handles the reply; otherwise the cached working employees are used at
		// once.
		if ("1".equals(SpCacheUtils.getShopId())) {
			mHttpType = HTTP_SHOP_EMPLOYEE;
			HashMap<String, Object> hashMap = new HashMap<>();
			hashMap.put("__token", OtherUtil.md5("YOUR_TOKEN_SECRET"));
			hashMap.put("shop", "");
			// The request code is switched before sending so the employee reply is not handled
			// again as a grade list.
			mBaseFragmentActivity.request(hashMap,UrlType.HTTP_SHOP_EMPLOYEE, "...");
		}else{
			// 获取本地数据库员工数据
			ArrayList<EmployeeVO> employeeVOs = mCacheStaticUtil.getEmployeeWork();
			if (employeeVOs != null) {
				for (EmployeeVO vo : employeeVOs) {
					if ("1".equals(vo.getUser_state())) {
						empListAll.add(vo);
					}
				}
				// As on the server path, the raw name is used when the spelled name is empty. An
				// empty name gives an empty sort key.
				for (EmployeeVO vo : empListAll) {
					vo.setUser_letter(Chinese2SpellUtils.chineneToSpell(mBaseFragmentActivity,vo.getUser_name().replace(" ", "")));
					if (TextUtils.isEmpty(vo.getUser_letter())) {
						vo.setUser_letter(vo.getUser_name());
					}
					String key = TextUtils.isEmpty(vo.getUser_letter()) ? "" : vo.getUser_letter().substring(0, 1).toUpperCase(Locale.getDefault());
					vo.setSortKey(key);
				}
				try {
					Collections.sort(empListAll, new Comparator<EmployeeVO>() {
						public int compare(EmployeeVO o1, EmployeeVO o2) {
							if (!TextUtils.isEmpty(o1.getSortKey())
									&& !TextUtils.isEmpty(o2.getSortKey())) {
								return o1.getSortKey().compareTo(o2.getSortKey());
							}
							return -1;
						}
					});
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
				filterEmployeeData();
			}
		}
		// This runs on both branches, so back is allowed even while the server employee request is
		// still pending.
		isColse = true;
		
	}

	/**
	 * Adds each date type from the response as a key and title pair, then always moves on to the
	 * grade request, even when parsing returned null.
	 */
	private void httpBaseData(String jsonData) {
		MemberBaseDataVO baseDataVO = JsonUtils.fromJson(jsonData, MemberBaseDataVO.class);
		if(null != baseDataVO){
			for (MemberDateType dateType: baseDataVO.getdType()) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey(dateType.getId());
				vo.setName(dateType.getTitle());
				mDataType.add(vo);
			}
		}
		mHttpType = HTTP_DOWN_VIPGRADE;
		// Leaves mHttpType set to the grade code so httpDownVipGradeFinish receives the reply.
		mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST);
	}

	/**
	 * Reads the state and msg fields of the save reply. Success closes the fragment; failure plays
	 * a warning sound and shows msg, or a default text when msg is empty.
	 */
	private void httpSave(String jsonData) {

		HashMap<String, Object> map = JsonUtils.fromJson(jsonData,
				new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (Boolean) map.get("state");
		String msg = (String) map.get("msg");
		if (state) {
			closeFragment();
		} else {
			mSoundUtils.warn();
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * The top buttons belong to the activity, so this fragment hides the second one and sets the
	 * text and click handler of the first on every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther2 != null) {
			mBtnTopOther2.setVisibility(View.GONE);
		}

		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("确定");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks run in order: the task name must be set, then the plan date must not
					// be in the past, and then the fields of the active tab are checked.
					if (TextUtils.isEmpty(mTvName.getInputValue())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入任务名称");
						return;
					}
					// A negative day distance between the plan date and today stops the save with
					// a prompt.
					if (DateUtils.getTwoDayDis(planDate.getInputValue(),
							DateUtils.getCurrentSimpleDate()) < 0) {
						mPromptUtil.showPrompts(mBaseFragmentActivity,
								"计划时间不能小于当前时间");
						return;
					}
					// The code is set before the tab checks, so a failed tab check returns with
					// mHttpType already set to the save code but no request sent.
					mHttpType = HTTP_TASK_SAVE;
					HashMap<String, Object> map = new HashMap<>();
					map.put("mType", gradeId); // 会员等級
					map.put("shop_id", shopId); // 店铺id
					if (empVO == null) { // 员工id
						map.put("employee", "");
					} else {
						map.put("employee", empVO.getUser_id());
					}
					map.put("title", mTvName.getInputValue()); // 任务名称
					map.put("task_time", planDate.getInputValue()); // 计划时间
					// Province, city and district ids are sent only when the area button shows
					// text; otherwise those keys are left out.
					if(!TextUtils.isEmpty(mTvArea.getInputValue())){  //地区
						map.put("province",""+ mTvArea.getProvinceValue().getId()); // 省ID
						map.put("city", ""+mTvArea.getCityValue().getId()); // 市区ID
						map.put("district", ""+mTvArea.getDistrictValue().getId()); // 地区ID
					}
					// The town is sent only once a town has been picked, using the key of the
					// chosen entry.
					if (mTvRoad.getInputValue() != null) { // 乡镇路
						map.put("country", mTvRoad.getInputValue().getKey());
					}

					if (rgGroup.getCheckedRadioButtonId() == R.id.rbView1) { //入会
						if (TextUtils.isEmpty(initiationStartDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择入会开始日期");
							return;
						} else if (TextUtils.isEmpty(initiationEndDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择入会结束日期");
							return;
						} else if (DateUtils.getTwoDayDis(initiationStartDate.getInputValue(), DateUtils.getCurrentSimpleDate()) > 0) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "入会日期不能大于当前时间");
							return;
						} else if (DateUtils.getTwoDayDis(initiationEndDate.getInputValue(), DateUtils.getCurrentSimpleDate()) > 0) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "入会日期不能大于当前时间");
							return;
						} else {
							map.put("type", "1");
							map.put("sTime", initiationStartDate.getInputValue());
							map.put("eTime", initiationEndDate.getInputValue());
						}
					} else if (rgGroup.getCheckedRadioButtonId() == R.id.rbView2) { //消费
						if (TextUtils.isEmpty(consumptionStartDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择消费开始日期");
							return;
						} else if (TextUtils.isEmpty(consumptionEndDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择消费结束日期");
							return;
						} else if (DateUtils.getTwoDayDis(consumptionStartDate.getInputValue(), DateUtils.getCurrentSimpleDate()) > 0) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "消费日期不能大于当前时间");
							return;
						} else if (DateUtils.getTwoDayDis(consumptionEndDate.getInputValue(), DateUtils.getCurrentSimpleDate()) > 0) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "消费日期不能大于当前时间");
							return;
						} else {
							map.put("type", "2");
							map.put("sTime", consumptionStartDate.getInputValue());
							map.put("eTime", consumptionEndDate.getInputValue());
						}
					} else if (rgGroup.getCheckedRadioButtonId() == R.id.rbView3) { //生日
						if (TextUtils.isEmpty(birthdayStartDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择生日日期");
							return;
						} else if (TextUtils.isEmpty(birthdayEndDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择生日日期");
							return;
						} else {
							map.put("type", "3");
							// The birthday fields hold only month and day, so the current year and
							// a dash are put in front to form the full start and end dates.
							map.put("sTime", Calendar.getInstance().get(Calendar.YEAR) + "-"+ birthdayStartDate.getInputValue());
							map.put("eTime", Calendar.getInstance().get(Calendar.YEAR) + "-"+ birthdayEndDate.getInputValue());
						}
					} else if (rgGroup.getCheckedRadioButtonId() == R.id.rbView4) { //纪念日
						// typeId is empty or null until a date type is picked, and may hold
						// several comma-joined ids.
						if (TextUtils.isEmpty(typeId)) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择纪念日类型");
							return;
						} else if (TextUtils.isEmpty(markStartDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择纪念日开始日期");
							return;
						} else if (TextUtils.isEmpty(markEndDate.getInputValue())) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择纪念日结束日期");
							return;
						} else {
							map.put("type", "4");
							map.put("dType", typeId);
							// Anniversary dates also carry only month and day and get the current
							// year in front, like birthdays.
							map.put("sTime", Calendar.getInstance().get(Calendar.YEAR) + "-" + markStartDate.getInputValue());
							map.put("eTime", Calendar.getInstance().get(Calendar.YEAR) + "-" + markEndDate.getInputValue());
						}
					}
					mBaseFragmentActivity.request(map, UrlType.MEMBER_FEEDBACK_ADD_TASK, "任务新建中");
				}
			});
		}
	}

	/**
	 * Adapter for the letter bar that wraps mLetters itself, so letters added by
	 * filterEmployeeData appear after notifyDataSetChanged.
	 */
	private class LetterListAdapter extends ArrayAdapter<String> {

		private String mSelected;
		private LayoutInflater lif;

		public LetterListAdapter(Context context) {
			super(context, 0, mLetters);
			lif = LayoutInflater.from(context);
		}

		public String getSelect() {
			return mSelected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = lif.inflate(R.layout.fragment_employee_management_letter, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.tvLetter);
			// Each row gets an equal share of the bar height. For example, a 600 px bar with 20
			// letters gives 30 px rows, so all letters fit without scrolling.
			tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListLetter.getMeasuredHeight() / mLetters.size()));
			tv.setTextSize(14);
			tv.setText(getItem(position));
			// The selected letter is drawn red and the others black, ignoring case.
			if (getItem(position).equalsIgnoreCase(mSelected)) {
				tv.setTextColor(Color.RED);
			} else {
				tv.setTextColor(Color.BLACK);
			}
			return convertView;
		}

		public void setSelect(String selected) {
			// An empty letter, or an empty letter list, leaves the current selection as it is.
			if (getCount() <= 0 || TextUtils.isEmpty(selected)) {
				return;
			}
			mSelected = selected;
			notifyDataSetChanged();
		}
	}

	/**
	 * Grouped employee list whose getItem reads mWMListData, the same list passed to the super
	 * constructor.
	 */
	private class EmployeeListAdapter extends ArrayAdapter<EmployeeVO> {

		private Context mContext;
		private LayoutInflater lif;

		/**
		 * Returns the sort key of the row at that position, which is set on headers and employees
		 * alike, or "" when the position is out of range.
		 */
		public String getFirstPinyin(int position) {
			if (position > -1 && position < getCount()) {
				return getItem(position).getSortKey();
			} else {
				return "";
			}
		}

		public EmployeeListAdapter(Context context, List<EmployeeVO> list) {
			super(context, 0, list);
			mContext = context;
			lif = LayoutInflater.from(context);
		}

		@Override
		public EmployeeVO getItem(int position) {
			return mWMListData.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final EmployeeVO data = getItem(position);
			int type = getItemViewType(position);
			// Type 0 rows are letter headers and type 1 rows are employees, each using its own
			// layout and holder.
			if (type == 0) {
				ViewHolder2 holder2 = null;
				if (convertView == null) {
					convertView = lif.inflate(R.layout.fragment_employee_management_parent_item, parent, false);
					holder2 = new ViewHolder2();
					holder2.parenrttext = (TextView) convertView.findViewById(R.id.text);
					convertView.setTag(holder2);
				} else {
					holder2 = (ViewHolder2) convertView.getTag();
				}
				holder2.parenrttext.setText(data.getSortKey());
			} else if (type == 1) {
				ViewHolder holder = null;
				if (convertView == null) {
					convertView = lif.inflate(R.layout.fragment_window_manager_base_item, parent, false);
					holder = new ViewHolder();
					holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
					holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.tvName.setInputValue(data.getUser_name());
				if (data.isCheck()) {
					holder.windowSelected.setVisibility(View.VISIBLE);
				} else {
					holder.windowSelected.setVisibility(View.GONE);
				}
				// Only one employee can be selected: every check flag is cleared, this one is set,
				// the choice is stored and shown in the form, and the window closes.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						for (int i = 0; i < mWMListData.size(); i++) {
							mWMListData.get(i).setCheck(false);
						}
						data.setCheck(true);
						notifyDataSetChanged();
						empVO = data;
						mTvEmployee.setInputValue(data.getUser_name());
						openOrCloseWindow();
					}
				});
			}
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			EmployeeVO data = mWMListData.get(position);
			// Headers built in filterEmployeeData have no user name, so a null name picks the
			// header layout.
			return data.getUser_name() == null ? 0 : 1;
		}

		class ViewHolder {
			MyTitleTextView tvName;
			ImageView windowSelected;
		}

		class ViewHolder2 {
			TextView parenrttext;
		}

	}

	@Override
	protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> data, int moreSpinnerType) {
		String nameText = "";
		switch (moreSpinnerType) {
		case 3: // 门店
			mChooseShop.clear();
			mChooseShop.addAll(data);
			shopId = "";
			for (BaseSpinnerVO baseSpinnerVO : mChooseShop) {
				nameText = nameText + baseSpinnerVO.getName() + ",";
				shopId = shopId + baseSpinnerVO.getKey() + ",";
			}
			if (!TextUtils.isEmpty(nameText)) {
				nameText = nameText.substring(0, nameText.length() - 1);
				shopId = shopId.substring(0, shopId.length() -1);
			}
			mTvShop.setInputValue(nameText);
			break;
		case 54: // 会员等级
			mChooseGrade.clear();
			mChooseGrade.addAll(data);
			gradeId = "";
			for (BaseSpinnerVO baseSpinnerVO : mChooseGrade) {
				nameText = nameText + baseSpinnerVO.getName() + ",";
				gradeId = gradeId + baseSpinnerVO.getKey() + ",";
			}
			if (!TextUtils.isEmpty(nameText)) {
				nameText = nameText.substring(0, nameText.length() - 1);
				gradeId = gradeId.substring(0, gradeId.length() -1);
			}
			mTvGrade.setInputValue(nameText);
			break;
		case 85: // 纪念日类型
			mChooseType.clear();
			mChooseType.addAll(data);
			typeId = "";
			for (BaseSpinnerVO baseSpinnerVO : mChooseType) {
				nameText = nameText + baseSpinnerVO.getName() + ",";
				typeId = typeId + baseSpinnerVO.getKey() + ",";
			}
			if (!TextUtils.isEmpty(nameText)) {
				nameText = nameText.substring(0, nameText.length() - 1);
				typeId = typeId.substring(0, typeId.length() -1);
			}
			markType.setInputValue(nameText);
			break;
		}
	}

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> data, int moreSpinnerType) {
		switch (moreSpinnerType) {
		case 3:
		case 54:
			onAfterChooseMore(data, moreSpinnerType);
			break;
		}
	}

	@Override
	protected String getName() {
		return "新增任务";
	}

	@Override
	protected int getAction() {
		return 1283;
	}

	/**
	 * Builds the employee picker window once and keeps it detached until openOrCloseWindow adds
	 * it. It uses default layout params, adding the fullscreen flag when the activity is
	 * fullscreen.
	 */
	protected void initWindow() {

		mWindowManager = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWMParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParams.format = PixelFormat.RGBA_8888;
		mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(
				R.layout.fragment_window_manager_product_brand, null);
		mWMBtnBack = (Button) mWMView.findViewById(R.id.btnTopBack);
		mWMBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});

		mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openOrCloseWindow();
					}
				});

		mWMBtnConfrim = (TextView) mWMView.findViewById(R.id.btnTopOther);
		mWMBtnConfrim.setText("确认");

		mWMTvTitle = (TextView) mWMView.findViewById(R.id.tvTitle);
		mWMTvTitle.setText("回访员工");

		mWMListView = (ListView) mWMView
				.findViewById(R.id.windowManagerListView);

		mListLetter = (ListView) mWMView.findViewById(R.id.letter_list);
		mLetterListAdapter = new LetterListAdapter(getActivity());
		mListLetter.setAdapter(mLetterListAdapter);

		mWindowAdapterEmployee = new EmployeeListAdapter(mBaseFragmentActivity,
				mWMListData);
		mWMListView.setAdapter(mWindowAdapterEmployee);
		// When scrolling stops, the letter of the top visible row is highlighted; headers and
		// employees both carry a sort key.
		mWMListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mScrollState;
			private int firstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mScrollState = scrollState;
				if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					String select = mWindowAdapterEmployee.getFirstPinyin(firstVisibleItem);
					mLetterListAdapter.setSelect(select);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;

			}
		});
		// Maps the touch height to a letter: index = size × y / height, clamped to the list. For
		// example, 10 letters on a 500 px bar touched at y 260 give index 5.
		mListLetter.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int size = mLetters.size();
				if (size == 0) {
					return false;
				}
				int h = mListLetter.getHeight();
				int first = (int) (size * event.getY() / h);
				if (first >= size) {
					// 防止越界
					first = size - 1;
				}
				if (first < 0) {
					first = 0;
				}
				String key = mLetters.get(first);
				int index = -1;
				if (mLetterAndIndexMap.containsKey(key)) {
					index = mLetterAndIndexMap.get(key);
				}
				// Compared with the last jump so a drag across one letter scrolls the list only
				// once.
				int scrolledItemIndex = mChooseIndex;
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					mLetterListAdapter.setSelect(key);
					if (index != -1 && index != scrolledItemIndex) {// 防止滑动在一个item上产生多余的滑动
						// This check passes only for index 1 or more, so an index of 0 never
						// triggers a scroll.
						if (index - 1 > -1) {
							mWMListView.setSelection(index);// 将点击或触摸位置的item滚到列表顶端
						}
						mChooseIndex = index;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					mLetterListAdapter.setSelect(key);
					if (index != -1 && index != scrolledItemIndex) {// 防止滑动在一个item上产生多余的滑动
						if (index - 1 > -1) {
							mWMListView.setSelection(index);// 将点击或触摸位置的item滚到列表顶端
						}
						mChooseIndex = index;
					}
					break;
				}
				// Returning false leaves the touch to the letter list as well.
				return false;
			}
		});

	}

	/**
	 * Adds or removes the picker window and flips mIsWMShow. An exception on removal is logged and
	 * the flag still flips. Nothing happens before initWindow has set the window manager.
	 */
	protected void openOrCloseWindow() {
		if (mWindowManager != null) {
			if (mIsWMShow) {
				try {
					mWindowManager.removeView(mWMView);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManager.addView(mWMView, mWMParams);
			}
			mIsWMShow = !mIsWMShow;
		}
	}

	@Override
	public void onBackPressed() {
		if (isColse) {
			closeFragment();
		}
	}
}
