/*
 * Lets the user query security logs by shop, employee and a date-time range, and shows them in a
 * paged pull-to-refresh list. The filter form lives in a view added through WindowManager and is
 * toggled by the top-bar button. Confirming the form validates the fields, resets pageNo to 1 and
 * sends the first page, while pull-up loads the next page with the same filters. Every request
 * sets mHttpType first, and onUploadFinish uses that one field to route the reply to the list,
 * append or employee parser. Picking a shop fetches its employees and clears the employee choice,
 * which must be made again before querying.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SecurityLogAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.SecurityLogMainVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @ClassName: SecurityLogFragment 
 * @Description: 安全日志
 */
public class SecurityLogFragment extends BaseHasWindowFragment {
	/**
	 * Top-bar button owned by the host activity; this fragment only relabels it while resumed.
	 */
	private TextView mBtnTopOther;
	private ListView mListView;
	private SecurityLogAdapter mAdapter;
	private ArrayList<SecurityLogMainVO> mListData = new ArrayList<SecurityLogMainVO>();
	/**
	 * Set just before each request; only the most recent value decides how the next reply is
	 * parsed.
	 */
	private int mHttpType;
	private PullToRefreshLayout ptrl;
	/**
	 * Page sent with each log request: 1 for a new query, raised by one for each load-more.
	 */
	private int pageNo = 1;

	//windows菜单
	private WindowManager.LayoutParams mWMParams;
	private WindowManager mWindowManager;
	private View mWMView;
	private TextView mWMBtnBack;
	private TextView mWMBtnConfrim;
	private MyInputButton mSelectShop;
	/**
	 * Entries shown in the shop picker grid, built once in initWindow from the shop cache.
	 */
	private ArrayList<BaseSpinnerVO> spinnerListShop = new ArrayList<>();
	/**
	 * Current shop filter; it starts as the login shop and is replaced by picker choices.
	 */
	private BaseSpinnerVO shopSpinnerVo;
	private MyInputButton mSelectEmployee;
	/**
	 * Employees of the chosen shop, cleared and refilled whenever an employee reply arrives.
	 */
	private ArrayList<BaseSpinnerVO> spinnerListEmployee = new ArrayList<>();
	/**
	 * Current employee filter; it becomes null after a shop change until an employee is picked
	 * again.
	 */
	private BaseSpinnerVO employeeSpinnerVo;

	private MyDateView dvStartDate;
	private MyDateView dvEndDate;
	private MyTimeView dvStartTime;
	private MyTimeView dvEndTime;

	/**
	 * Tracks whether mWMView is attached, so each toggle knows whether to add or remove it.
	 */
	private boolean mIsWMShow = false;

	private static final int WINDOW_TYPE_SHOP = 1;//查询门店
	private static final int WINDOW_TYPE_EMPLOYEE = 2;//查询员工


	//消息模块变量
	private static final int HTTP_GET_LOG_LISTS = 1;//获取日志列表
	private static final int HTTP_LIST_MORE = 2;//更多
	private static final int HTTP_GET_RECEIVER = 21;//获取门店员工

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Setup runs only on the first inflation; initWindow also sends the first employee request
		// for the login shop.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_security_log_main, container, false);
			initViews();
			initWindow();
			initWindowGrid();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews(){
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new SecurityLogAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Pull-down sends no request: it only closes the refresh indicator after 1000 ms
				// and leaves the list as it is.
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				};
				handler.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// If a shop change has cleared the selection, no request is sent until a
						// new query is confirmed.
						if (shopSpinnerVo == null || employeeSpinnerVo == null) {
							pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
							return;
						}
						// pageNo is raised before getData because getData reads it into the page
						// parameter.
						pageNo++;
						mHttpType = HTTP_LIST_MORE;
						getData(shopSpinnerVo.getKey(), employeeSpinnerVo.getKey(), dvStartDate.getInputValue(), dvEndDate.getInputValue(), dvStartTime.getInputValue(), dvEndTime.getInputValue());
						// The indicator closes as soon as the request is sent, not when its reply
						// arrives.
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				};
				handler.sendEmptyMessageDelayed(0, 0);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The label and click handler are set again on every resume because onPause blanks and
		// hides the activity's button.
		if(mBtnTopOther != null){
			mBaseFragmentActivity.setTopOtherButtonValue("查询");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openOrCloseWindowReportShop();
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
	public void onUploadFinish(String result) {
		// Replies for any other type are ignored.
		switch (mHttpType) {
			case HTTP_GET_LOG_LISTS:
				httpGetLists(result);
				break;
			case HTTP_LIST_MORE:
				httpGetListsMore(result);
				break;
			case HTTP_GET_RECEIVER:
				httpGetReceiver(result);
				break;
		}
	}

	/**
	 * 返回日志列表
	 *
	 * @param result
	 */
	private void httpGetLists(String result) {
		List<SecurityLogMainVO> list = JsonUtils.fromJson(result,
				new TypeToken<List<SecurityLogMainVO>>() {
				}.getType());
		// A new query replaces the whole list, so a null or empty reply leaves it empty.
		mListData.clear();
		if (list != null) {
			for (SecurityLogMainVO vo : list) {
				//获取功能名称
				if (TextUtils.isEmpty(vo.getMenuName())) {
					// Rows without a menu name get one looked up from the cache by menu id.
					vo.setMenuName(mCacheStaticUtil.fragmentIdByName(vo.getMenuId()));
				}
			}
			// Pull-up is enabled only after a full page: 30 or more rows mean more may follow,
			// while 29 mean the last page was reached.
			if (list.size() >= 30) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(list);
		}else{
			// Shown only when parsing yields null; an empty list clears the rows with no message.
			mBaseFragmentActivity.showToast("没有查询到相关信息");
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 更多日志列表
	 * @param result
	 */
	private void httpGetListsMore(String result){
		List<SecurityLogMainVO> list = JsonUtils.fromJson(result,
				new TypeToken<List<SecurityLogMainVO>>() {
				}.getType());
		// Unlike httpGetLists, rows are appended and nothing is cleared; a null reply keeps the
		// current rows and pull-up setting, and pageNo stays raised.
		if (list != null) {
			for (SecurityLogMainVO vo : list) {
				//获取功能名称
				if (TextUtils.isEmpty(vo.getMenuName())) {
					vo.setMenuName(mCacheStaticUtil.fragmentIdByName(vo.getMenuId()));
				}
			}
			if (list.size() >= 30) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(list);
		}else{
			mBaseFragmentActivity.showToast("没有查询到相关信息");
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 返回门店员工列表
	 *
	 * @param message
	 */
	private void httpGetReceiver(String message) {
		List<EmployeeVO> employeeList = JsonUtils.fromJson(message, new TypeToken<List<EmployeeVO>>() {
		}.getType());
		// Each employee becomes a spinner entry keyed by user_id and labelled by user_name; a null
		// reply leaves the picker list empty.
		ArrayList<BaseSpinnerVO> spinner = new ArrayList<>();
		if (employeeList != null) {
			for (EmployeeVO vo : employeeList) {
				BaseSpinnerVO vo1 = new BaseSpinnerVO();
				vo1.setKey(vo.getUser_id());
				vo1.setName(vo.getUser_name());
				spinner.add(vo1);
			}
		}
		spinnerListEmployee.clear();
		spinnerListEmployee.addAll(spinner);
	}



	/**
	 * 获取日志列表数据
	 *
	 * @param shopId
	 * @param employeeId
	 * @param inputStartDate
	 * @param inputEndDate
	 * @param inputStartTime
	 * @param inputEndTime
	 */
	private void getData(String shopId, String employeeId, String inputStartDate, String inputEndDate, String inputStartTime, String inputEndTime) {
		// Date and time are joined with one space, so a date value D and the time 00:00 give "D
		// 00:00".
		String startTime = inputStartDate + " " + inputStartTime;
		String endTime = inputEndDate + " " + inputEndTime;
		HashMap<String, String> params = new HashMap<String, String>();
		// The company code comes from the cached login; the shop and user ids come from the chosen
		// spinner keys.
		params.put("companyId", SpCacheUtils.getCompanyCode());
		params.put("shopId", shopId);
		params.put("userId", employeeId);
		params.put("start_time", startTime);
		params.put("end_time", endTime);
		// pageNo must already hold the wanted page; both callers set or raise it before calling.
		params.put("page", "" + pageNo);
		mBaseFragmentActivity.request(params, UrlType.DOWN_UPLOAD_LOG_FILE, "请求数据");
	}



	/***
	 * 初始化view和点击关闭事件
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWMParams = new WindowManager.LayoutParams();
		// The floating view is full screen only when the activity itself is full screen.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		// RGBA_8888 lets the floating view draw with transparency.
		mWMParams.format = PixelFormat.RGBA_8888;
		mWMView = LayoutInflater.from(mBaseFragmentActivity).
				inflate(R.layout.fragment_window_manager_security_log, null);
		mWMBtnBack = (TextView) mWMView.findViewById(R.id.btnTopBack);
		//标题栏点击关闭
		mWMBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openOrCloseWindowReportShop();
			}
		});
		// The whole top-back area closes the form, not just its button.
		mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openOrCloseWindowReportShop();
			}
		});
		//确定条件查询并关闭
		mWMBtnConfrim = (TextView) mWMView.findViewById(R.id.btnTopOther);
		mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//查询
				if (shopSpinnerVo == null) {
					// Checks run in field order and stop at the first missing value, so each tap
					// shows at most one prompt.
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择门店");
					return;
				}
				if (employeeSpinnerVo == null) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择员工");
					return;
				}
				if (TextUtils.isEmpty(dvStartDate.getInputValue())) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择开始日期");
					return;
				}
				if (TextUtils.isEmpty(dvEndDate.getInputValue())) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择结束日期");
					return;
				}
				if (TextUtils.isEmpty(dvStartTime.getInputValue())) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择开始时间");
					return;
				}
				if (TextUtils.isEmpty(dvEndTime.getInputValue())) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择结束时间");
					return;
				}
				// A confirmed query always starts again from page 1, and the form closes after the
				// request is sent.
				pageNo = 1;
				mHttpType = HTTP_GET_LOG_LISTS;
				getData(shopSpinnerVo.getKey(), employeeSpinnerVo.getKey(), dvStartDate.getInputValue(), dvEndDate.getInputValue(), dvStartTime.getInputValue(), dvEndTime.getInputValue());
				openOrCloseWindowReportShop();
			}
		});

		//点击浮窗左侧空白区域关闭
		mWMView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowReportShop();
			}
		});
		//选择门店
		//缓存中所有门店信息
		ArrayList<ShopVO> mCacheShops = mCacheStaticUtil.getShop();
		if ("1".equals(SpCacheUtils.getShopId())) {
			//超级管理员,显示所有门店
			for (ShopVO vo : mCacheShops) {
				BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
				spinnerVo.setKey(vo.getShop_id());
				spinnerVo.setName(vo.getShop_name());
				if (SpCacheUtils.getShopId().equals(vo.getShop_id())) {
					//登录门店默认选中
					spinnerVo.setSelect(true);
				}
				spinnerListShop.add(spinnerVo);
			}
		} else {
			//非超级管理员只显示登录门店
			BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
			// A non-admin whose shop is missing from the cache gets an empty picker list, though
			// the default filter below still uses the login shop.
			ShopVO vo = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
			if (vo != null) {
				spinnerVo.setSelect(true);
				spinnerVo.setKey(vo.getShop_id());
				spinnerVo.setName(vo.getShop_name());
				spinnerListShop.add(spinnerVo);
			}
		}
		mSelectShop = (MyInputButton) mWMView.findViewById(R.id.selectShop);
		// The default filter is a new VO built from the cached login shop, not one of the picker
		// entries.
		BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
		shopSpinnerVo = spinnerVo;
		shopSpinnerVo.setKey(SpCacheUtils.getShopId());
		shopSpinnerVo.setName(SpCacheUtils.getShopName());
		shopSpinnerVo.setSelect(true);
		mSelectShop.setInputValue(SpCacheUtils.getShopName());
		mSelectShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All select flags are cleared, then setGridSelectedData marks the current filter,
				// so only one entry shows as chosen.
				for (BaseSpinnerVO vo : spinnerListShop) {
					vo.setSelect(false);
				}
				setWindowGridData(spinnerListShop);
				setGridSelectedData(shopSpinnerVo);
				openOrCloseWindowGrid("查询门店", WINDOW_TYPE_SHOP);
			}
		});
		// Only shop id "1" may change shop; every other login keeps its own shop and the picker is
		// hidden.
		if(!"1".equals(SpCacheUtils.getShopId())) {
			mSelectShop.setVisibility(View.GONE);
		}

		//选择员工
		mSelectEmployee = (MyInputButton) mWMView.findViewById(R.id.selectEmployee);
		// Loads the login shop's employees now so the picker has entries when first opened.
		httpReceiver(shopSpinnerVo);
		BaseSpinnerVO employeeSpinnerVoNew = new BaseSpinnerVO();
		employeeSpinnerVo = employeeSpinnerVoNew;
		// The logged-in employee is the default filter, so the form can be confirmed without
		// choosing one.
		employeeSpinnerVo.setKey(SpCacheUtils.getEmployeeId());
		employeeSpinnerVo.setName(SpCacheUtils.getEmployeeName());
		employeeSpinnerVo.setSelect(true);
		mSelectEmployee.setInputValue(SpCacheUtils.getEmployeeName());
		mSelectEmployee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (BaseSpinnerVO vo : spinnerListEmployee) {
					vo.setSelect(false);
				}
				setWindowGridData(spinnerListEmployee);
				setGridSelectedData(employeeSpinnerVo);
				openOrCloseWindowGrid("员工", WINDOW_TYPE_EMPLOYEE);
			}
		});

		//时间选择（昨日）
		dvStartDate = (MyDateView) mWMView.findViewById(R.id.dvStartDate);
		// Both dates default to yesterday and the times to 00:00 and 23:59, covering that whole
		// day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar c1 = Calendar.getInstance();
		// Adding -1 to DATE rolls the month and year back as needed on the first day of a month.
		c1.add(Calendar.DATE, -1);
		String date = sdf.format(c1.getTime());
		dvEndDate = (MyDateView) mWMView.findViewById(R.id.dvEndDate);
		dvStartDate.setInputValue(date);
		dvEndDate.setInputValue(date);
		dvStartTime = (MyTimeView) mWMView.findViewById(R.id.dvStartTime);
		dvStartTime.setInputValue("00:00");
		dvEndTime = (MyTimeView) mWMView.findViewById(R.id.dvEndTime);
		dvEndTime.setInputValue("23:59");
	}


	/**
	 * 打开或者关闭window菜单
	 */
	@Override
	protected void openOrCloseWindowReportShop() {
		//查询界面
		if (mWindowManager == null) {
			// Does nothing until initWindow has set up the window manager.
			return;
		}
		if (mIsWMShow) {
			try {
				// A failed removal is only logged; the flag below still flips, so the next toggle
				// tries to add the view.
				mWindowManager.removeView(mWMView);
			} catch (Exception e) {
				LogUtil.printGlobalLog(e.getMessage());
			}
		} else {
			mWindowManager.addView(mWMView, mWMParams);
		}
		mIsWMShow = !mIsWMShow;
	}

	/**
	 * windowGrid展示数据，日志类型（门店，员工）
	 *
	 * @param spinnerVo
	 * @param type      1：门店 2：员工
	 */
	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO spinnerVo, int type) {
		// The picker grid is closed before the choice is applied.
		openOrCloseWindowGrid(null, 0);
		switch (type) {
			case WINDOW_TYPE_SHOP:
				shopSpinnerVo = spinnerVo;
				mSelectShop.setInputValue(spinnerVo.getName());
				// A new shop invalidates the employee choice: its employees are requested and the
				// filter is cleared, so confirming prompts for an employee and load-more sends
				// nothing.
				httpReceiver(spinnerVo);
				employeeSpinnerVo = null;
				mSelectEmployee.setInputValue("");
				break;
			case WINDOW_TYPE_EMPLOYEE:
				employeeSpinnerVo = spinnerVo;
				mSelectEmployee.setInputValue(spinnerVo.getName());
				break;
		}
	}

	/**
	 * 选择门店Popwindow回调事件
	 *
	 * @param selectVo
	 */
	@Override
	protected void onAfterChooseShop(BaseSpinnerVO selectVo) {
		// Same effect as the shop case of onWindowGrid2MoreClick: employees are reloaded and the
		// employee filter is cleared.
		shopSpinnerVo = selectVo;
		mSelectShop.setInputValue(selectVo.getName());
		httpReceiver(selectVo);
		employeeSpinnerVo = null;
		mSelectEmployee.setInputValue("");
	}

	/**
	 * 选择员工Popwindow回调事件
	 *
	 * @param selectVo
	 */
	@Override
	protected void onAfterChooseEmployee(BaseSpinnerVO selectVo) {
		employeeSpinnerVo = selectVo;
		mSelectEmployee.setInputValue(selectVo.getName());
	}

	/**
	 * 根据门店获取门店员工信息
	 */
	private void httpReceiver(BaseSpinnerVO shopSpinnerVo) {
		// Overwrites mHttpType, so the next reply is parsed as an employee list.
		mHttpType = HTTP_GET_RECEIVER;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shop", shopSpinnerVo.getKey());
		mBaseFragmentActivity.request(params, UrlType.DOWN_EMPLOYEE, "...");
	}

	@Override
	protected int getAction() {
		return 163;
	}

	@Override
	protected String getName() {
		return "安全日志";
	}
}
