/*
 * Lists overflow bills from the DEPOT_ALTERATION endpoint, found either by a code typed or scanned
 * into the body field or by a filter panel shown as a floating window (dates, times, shop, depot,
 * status and two employees). Every request goes through mBaseFragmentActivity.request, and replies
 * arrive in onUploadFinish, which picks a parser from mHttpType, one shared field set just before
 * each request. Results build up in mListData, which the adapter displays. Paging sends the
 * current list size as the start offset, and pull-up loading is enabled only when a page brings
 * 100 or more rows. Swiping a row offers deletion, and tapping it opens the bill in another
 * screen.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ReportOverFlowAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportOverFlowBillVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报溢单
 */
public class ReportOverFlowFragment extends BaseZxingFragment implements ReportOverFlowAdapter.IReportOverFlowListener {
	/**
	 * Request kinds stored in mHttpType before each request, so onUploadFinish knows which handler
	 * should parse the reply; the values only need to be distinct.
	 */
	private static final int HTTP_QUERY_BILL = 1;
	private static final int HTTP_GET_RECEIVER = 2;
	private static final int HTTP_DELETE = 21;
	private PullToRefreshLayout ptrl;

	private Button mBtnScan;
	private EditText mEtBody;
	private MySwipeListView mListView;

	private TextView mBtnConfrim;
	private TextView mBtnSearch;
	private ReportOverFlowAdapter mAdapter;

	private ArrayList<ReportOverFlowBillVO> mListData = new ArrayList<ReportOverFlowBillVO>();
	/**
	 * Used as a URL path segment, not as the status filter: query builds "/Y/bills" and delete
	 * builds "/Y/bill/remove" (File.separator is "/" on Android).
	 */
	private String billType = "Y";
	/**
	 * Remembers whether the latest query searched by code, so httpQueryBillFinish plays sounds and
	 * shows the not-found prompt only for code searches.
	 */
	private boolean queryByBarcode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view and both windows are built only once and reused by later onCreateView calls.
		// initWindow must run before query, because the filter query reads the date and time views
		// it creates.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_overflow, container, false);
			initViews();

			initWindowGrid();
			initWindow();
		}

		// Runs on every onCreateView, so returning to this screen clears the list and reloads it
		// with the current filter values.
		query(false, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// These top buttons belong to the host activity; their labels and listeners are set in
		// onResume.
		mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
		mBtnSearch = mBaseFragmentActivity.getTopOtherButton2();

		mBtnScan = (Button) mView.findViewById(R.id.btnScan);
		mBtnScan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowZxing();
			}
		});

		mEtBody = (EditText) mView.findViewById(R.id.etBody);
		mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Either the keyboard's search action or an Enter key release starts a code
				// search; returning true consumes every editor action, matching or not.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
					query(true, false);
				}
				return true;
			}
		});

		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			// Pull-down only reports success after a 1 ms delay and sends no request, so the list
			// is not reloaded by this gesture.
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1);

			}

			// Appends the next page through query(false, true), which keeps the current rows and
			// uses their count as the offset. loadmoreFinish is called right away, before the
			// reply arrives.
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						query(false, true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// The 50 dp right-side width is read back and passed to the adapter, so the rows and the
		// list agree on the size of the swipe area.
		mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
		mAdapter = new ReportOverFlowAdapter(mBaseFragmentActivity, mListData, mListView.getRightViewWidth(),
				new MySwipeAdapter.IOnItemRightClickListener() {
					@Override
					public void onRightClick(final View v, final int position) {
						mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该单据？", new View.OnClickListener() {// 弹框点击事件
							public void onClick(View v) {
								mPromptUtil.closeDialog();

								// The row is kept in mDelVO so httpDelete can remove that same
								// object once the server confirms; the request posts its bill_id
								// to "/Y/bill/remove".
								mDelVO = mListData.get(position);
								mHttpType = HTTP_DELETE;
								StringBuffer url = new StringBuffer();
								url.append(File.separator).append(billType).append(File.separator).append("bill/remove");
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("bill_id", mDelVO.getBill_id());
								mBaseFragmentActivity.request(map, UrlType.DEPOT_ALTERATION, "...", url);
							}
						}, new View.OnClickListener() {
							public void onClick(View v) {
								mPromptUtil.closeDialog();
							}
						});
					}
				}, this);
		mAdapter.setListView(mListView);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With authorization 134 the first top button starts fragment 1322 with no bill id and the
		// second opens the filter window. Without it, the first button opens the filter window and
		// the second gets no label or listener here.
		if (mCacheStaticUtil.hasAuthorize(134)) {
			mBaseFragmentActivity.setTopOtherButtonValue("新增");
			mBtnConfrim.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startNewFragment(1322);
				}
			});
			mBaseFragmentActivity.setTopOtherButton2Value("查询");
			mBtnSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openOrCloseWindow();
				}
			});
		} else {
			mBaseFragmentActivity.setTopOtherButtonValue("查询");
			mBtnConfrim.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openOrCloseWindow();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A camera scan and the onScan callback both put the code into the body field and run a code
	 * search, so every entry path uses the same validation in query.
	 */
	@Override
	public void scanResult(String result) {
		mEtBody.setText(result);
		query(true, false);
	}

	@Override
	public void onScan(String code) {
		mEtBody.setText(code);
		query(true, false);
	}

	/**
	 * Code mode sends only billCode and ignores the filter panel. Filter mode sends the dates,
	 * times, shop, depot, status and paging offset, and adds the employee keys only when those are
	 * set.
	 */
	private void query(boolean queryByBarcode, boolean more) {
		this.queryByBarcode = queryByBarcode;
		String code = mEtBody.getText().toString();
		// An empty code in code mode warns and returns before the list is cleared or mHttpType
		// changes, so the shown rows stay as they were.
		if (TextUtils.isEmpty(code) && queryByBarcode) {
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
			return;
		}
		if (!more) {
			mListData.clear();
		}
		mHttpType = HTTP_QUERY_BILL;
		HashMap<String, String> map = new HashMap<String, String>();
		if (queryByBarcode) {
			map.put("billCode", code);
		} else {
			// Seconds are appended so whole minutes are covered: the defaults "00:00" and "23:59"
			// become "00:00:00" and "23:59:59".
			dEnd = dvEndDateSaleShop.getInputValue();
			String t = tvEndTimeSaleShop.getInputValue();
			tEnd = t + ":59";
			dStart = dvStartDateSaleShop.getInputValue();
			t = tvStartTimeSaleShop.getInputValue();
			tStart = t + ":00";

			map.put("tStart", tStart);
			map.put("tEnd", tEnd);
			map.put("dStart", dStart);
			map.put("dEnd", dEnd);
			map.put("shop", mShopId);
			map.put("depot", mDepotId);
			map.put("status", mBillType.getInputValue().getKey());
			// The offset is the number of rows already held: "0" after clearing, "100" when
			// loading more after one page of 100 rows.
			map.put("start", "" + mListData.size());

			// After a shop change both employees are null, so user1 and user2 are left out.
			// Choosing "全部员工" sends an empty-string key instead.
			if(applyEmployee!=null){
				map.put("user1", applyEmployee.getKey());
			}
			if(auditEmployee!=null){
				map.put("user2", auditEmployee.getKey());
			}
		}
		StringBuffer url = new StringBuffer();
		url.append(File.separator).append(billType).append(File.separator).append("bills");
		mBaseFragmentActivity.request(map, UrlType.DEPOT_ALTERATION, "查询中...", url);
	}

	@Override
	public void onUploadFinish(String result) {
		// Only the type set by the latest request decides how this reply is parsed.
		switch (mHttpType) {
		case HTTP_QUERY_BILL:
			httpQueryBillFinish(result);
			break;
		case HTTP_GET_RECEIVER:
			httpGetReceiver(result);
			break;
		case HTTP_DELETE:
			httpDelete(result);
			break;
		}
		super.onUploadFinish(result);
	}

	private ReportOverFlowBillVO mDelVO;

	/**
	 * Expects a JSON object with a boolean "state" and an optional "msg". A null parse shows
	 * nothing. On success it removes mDelVO by identity; otherwise it shows msg, or "删除失败" when
	 * msg is empty.
	 */
	private void httpDelete(String result) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if (map != null) {
			Boolean b = (Boolean) map.get("state");
			if (b) {
				mListData.remove(mDelVO);
				mAdapter.notifyDataSetChanged();
			} else {
				String msg = (String) map.get("msg");
				if (TextUtils.isEmpty(msg)) {
					msg = "删除失败";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}
	}

	/**
	 * Clears the body field and hides the keyboard on every reply, including an empty one. New
	 * rows are appended, because query has already cleared the list when this is not a load-more.
	 */
	private void httpQueryBillFinish(String result) {
		mEtBody.setText("");
		mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
		@SuppressWarnings("unchecked")
		List<ReportOverFlowBillVO> list = (List<ReportOverFlowBillVO>) JsonUtils.fromJson(result, new TypeToken<List<ReportOverFlowBillVO>>() {
		}.getType());
		if (list != null && list.size() > 0) {
			// A page of 100 or more rows is taken as a sign that more may exist: 100 rows enable
			// pull-up, 99 disable it. An empty reply leaves the setting unchanged.
			if (list.size() >= 100) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			if (queryByBarcode) {
				mSoundUtils.success();
			}
			mListData.addAll(list);
		} else {
			if (queryByBarcode) {
				mSoundUtils.warn();
				mPromptUtil.showPrompts(mBaseFragmentActivity, "没有查询到该单据");
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDetail(ReportOverFlowBillVO data) {
		if (data != null) {
			Bundle bundle = new Bundle();
			bundle.putString("billId", data.getBill_id());
			startNewFragment(1322, bundle);
		}
	}

	/* ------------------------------------------------------------------------------ */

	private View mWMViewReport;
	private WindowManager mWindowManagerReportShop;
	private WindowManager.LayoutParams mWMParamsReportShop; // WindowManager参数
	/**
	 * Tracks whether mWMViewReport is currently added to the window manager; openOrCloseWindow
	 * flips it.
	 */
	private boolean mIsWMShowReportShop = false; // ViewPop显示和隐藏
	private TextView mWMBtnBackReportShop; // 返回
	private TextView mWMBtnConfrimReportShop;
	private MyInputButton ibShop, ibDepot, ibAuditEmployee, ibApplyEmployee;

	/**
	 * Filter state read by query; mShopId and mDepotId change through the grid choice callbacks
	 * below.
	 */
	private String mShopId;
	private String mDepotId;
	private String dStart, tStart;
	private String dEnd, tEnd;

	private MyDateView dvStartDateSaleShop;
	private MyDateView dvEndDateSaleShop;
	private MyTimeView tvStartTimeSaleShop, tvEndTimeSaleShop;
	private MyListButton mBillType;

	/**
	 * The maker and auditor filters. Null means the key is left out of the query, and clickApply
	 * records which of the two the next grid choice updates.
	 */
	private BaseSpinnerVO applyEmployee, auditEmployee;
	private boolean clickApply;

	/**
	 * Builds the filter overlay without showing it. Defaults: the cached shop, that shop's depots,
	 * the cached employee list, status "全部" (key "-1"), today's date, 00:00 to 23:59, and the
	 * current employee as both maker and auditor.
	 */
	protected void initWindow() {
		mWindowManagerReportShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsReportShop = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsReportShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsReportShop.format = PixelFormat.RGBA_8888;
		LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
		mWMViewReport = inflater.inflate(R.layout.fragment_window_report_overflow, null);

		mWMBtnBackReportShop = (TextView) mWMViewReport.findViewById(R.id.btnTopBack);
		mWMBtnBackReportShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		mWMViewReport.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		mWMBtnConfrimReportShop = (TextView) mWMViewReport.findViewById(R.id.btnTopOther);
		mWMBtnConfrimReportShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming runs a fresh filter query (not load-more) and then hides the panel.
				query(false, false);
				openOrCloseWindow();
			}
		});
		mWMViewReport.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});

		ibShop = (MyInputButton) mWMViewReport.findViewById(R.id.selectShop);
		ibDepot = (MyInputButton) mWMViewReport.findViewById(R.id.ibDepot);
		ibApplyEmployee = (MyInputButton) mWMViewReport.findViewById(R.id.ibApplyEmployee);
		ibAuditEmployee = (MyInputButton) mWMViewReport.findViewById(R.id.ibAuditEmployee);
		mShopId = SpCacheUtils.getShopId();
		ibShop.setInputValue(SpCacheUtils.getShopName());
		// The shop selector is shown only when the cached shop id is "1"; other shops stay fixed
		// to their own shop.
		if ("1".equals(SpCacheUtils.getShopId())) {
			ibShop.setVisibility(View.VISIBLE);
		} else {
			ibShop.setVisibility(View.GONE);
		}

		initDataDepet(mShopId);
		initEmployee();

		ibShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
				ArrayList<ShopVO> shop = mCacheStaticUtil.getShop();
				if (shop != null) {
					for (ShopVO vo : shop) {
						BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
						spinnerVO.setKey(vo.getShop_id());
						spinnerVO.setName(vo.getShop_name());
						list.add(spinnerVO);
					}
				}
				setWindowGridData(list);
				// A placeholder holding the current shop key is passed as the selected item, so
				// the grid can mark the current shop.
				setGridSelectedData(new BaseSpinnerVO(0, "", mShopId, ""));
				openOrCloseWindowGrid("报溢单位", 3);
			}
		});
		ibDepot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mListDepot);
				setGridSelectedData(new BaseSpinnerVO(0, "", mDepotId, ""));
				openOrCloseWindowGrid("报溢仓库", 33);
			}
		});

		mBillType = (MyListButton) mWMViewReport.findViewById(R.id.billType);
		ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
		spinnerVO.setKey("-1");
		spinnerVO.setName("全部");
		list.add(spinnerVO);
		spinnerVO = new BaseSpinnerVO();
		spinnerVO.setKey("N");
		spinnerVO.setName("待审");
		list.add(spinnerVO);
		spinnerVO = new BaseSpinnerVO();
		spinnerVO.setKey("Y");
		spinnerVO.setName("已审");
		list.add(spinnerVO);
		mBillType.setData(list);
		mBillType.setInputValue(list.get(0));

		ibApplyEmployee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickApply = true;
				// Both employee selectors share mListEmployee, so the select flags are cleared
				// before opening. Otherwise the highlight from the other selector would still
				// show.
				for (BaseSpinnerVO vo : mListEmployee) {
					vo.setSelect(false);
				}
				setWindowGridData(mListEmployee);
				setGridSelectedData(applyEmployee);
				openOrCloseWindowGrid("制单员工", 0);
			}
		});

		ibAuditEmployee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickApply = false;
				for (BaseSpinnerVO vo : mListEmployee) {
					vo.setSelect(false);
				}
				setWindowGridData(mListEmployee);
				setGridSelectedData(auditEmployee);
				openOrCloseWindowGrid("审核员工", 1);
			}
		});

		String date = DateUtils.getCurrentSimpleDate();

		dvStartDateSaleShop = (MyDateView) mWMViewReport.findViewById(R.id.dvStartTime);
		dvStartDateSaleShop.setInputValue(date);
		dvEndDateSaleShop = (MyDateView) mWMViewReport.findViewById(R.id.dvEndTime);
		dvEndDateSaleShop.setInputValue(date);
		tvStartTimeSaleShop = (MyTimeView) mWMViewReport.findViewById(R.id.tvStartTime);
		tvStartTimeSaleShop.setInputValue("00:00");
		tvEndTimeSaleShop = (MyTimeView) mWMViewReport.findViewById(R.id.tvEndTime);
		tvEndTimeSaleShop.setInputValue("23:59");

		// Both filters start as the logged-in employee, so the first query in onCreateView returns
		// only bills where that employee is both maker and auditor.
		applyEmployee = new BaseSpinnerVO();
		applyEmployee.setKey(SpCacheUtils.getEmployeeId());
		applyEmployee.setName(SpCacheUtils.getEmployeeName());
		auditEmployee = new BaseSpinnerVO();
		auditEmployee.setKey(SpCacheUtils.getEmployeeId());
		auditEmployee.setName(SpCacheUtils.getEmployeeName());

		ibApplyEmployee.setInputValue(applyEmployee.getName());
		ibAuditEmployee.setInputValue(auditEmployee.getName());
	}

	/**
	 * Toggles the overlay. If removeView throws, the error is logged and the flag still flips, so
	 * the window is then treated as hidden.
	 */
	protected void openOrCloseWindow() {
		if (mWindowManagerReportShop != null) {
			if (mIsWMShowReportShop) {
				// 需要隐藏
				try {
					mWindowManagerReportShop.removeView(mWMViewReport);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerReportShop.addView(mWMViewReport, mWMParamsReportShop);
			}
			mIsWMShowReportShop = !mIsWMShowReportShop;
		}
	}

	private ArrayList<BaseSpinnerVO> mListDepot = new ArrayList<BaseSpinnerVO>();
	/**
	 * Rebuilds mListDepot in place, because the depot grid keeps this same list instance. A null
	 * cache result leaves it empty.
	 */
	protected void initDataDepet(String shopId) {
		ArrayList<DepotVO> list = mCacheStaticUtil.getDepotByShopId(shopId);
		ArrayList<BaseSpinnerVO> temp = new ArrayList<BaseSpinnerVO>();
		if (list != null) {
			for (DepotVO vo : list) {
				BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
				spinnerVO.setKey(vo.getDepot_id());
				spinnerVO.setName(vo.getDepot_name());
				temp.add(spinnerVO);
			}
		}
		mListDepot.clear();
		mListDepot.addAll(temp);
	}

	private ArrayList<BaseSpinnerVO> mListEmployee = new ArrayList<BaseSpinnerVO>();

	/**
	 * Puts a "全部员工" entry with key "" at the front, then one entry per cached employee.
	 */
	private void initEmployee() {
		List<EmployeeVO> list = mCacheStaticUtil.getEmployee();
		ArrayList<BaseSpinnerVO> temp = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("");
		vo.setName("全部员工");
		temp.add(vo);
		for (EmployeeVO u : list) {
			BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
			spinnerVO.setKey(u.getUser_id());
			spinnerVO.setName(u.getUser_name());
			temp.add(spinnerVO);
		}
		mListEmployee.clear();
		mListEmployee.addAll(temp);
	}

	@Override
	protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
		if (clickApply) {
			applyEmployee = vo;
			ibApplyEmployee.setInputValue(vo.getName());
		} else {
			auditEmployee = vo;
			ibAuditEmployee.setInputValue(vo.getName());
		}
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO spinnerVO, int select) {
		switch (select) {
		case 0:
			openOrCloseWindowGrid(null, 0);
			applyEmployee = spinnerVO;
			ibApplyEmployee.setInputValue(spinnerVO.getName());
			break;
		case 1:
			openOrCloseWindowGrid(null, 0);
			auditEmployee = spinnerVO;
			ibAuditEmployee.setInputValue(spinnerVO.getName());
			break;
		default:
			super.onWindowGrid2MoreClick(spinnerVO, select);
			break;
		}
	}

	@Override
	protected void onAfterChooseDepot(BaseSpinnerVO vo) {
		mDepotId = vo.getKey();
		ibDepot.setInputValue(vo.getName());
	}

	@Override
	protected void onAfterChooseShop(BaseSpinnerVO vo) {
		if (mShopId == null || !mShopId.equals(vo.getKey())) {
			mDepotId = null;
			applyEmployee = null;
			auditEmployee = null;
			ibDepot.setInputValue("");
			ibApplyEmployee.setInputValue("");
			ibAuditEmployee.setInputValue("");
		}
		mShopId = vo.getKey();
		ibShop.setInputValue(vo.getName());
		initDataDepet(mShopId);
		httpReceiver(vo);
	}

	/**
	 * Sets mHttpType so the employee reply is routed to httpGetReceiver.
	 */
	private void httpReceiver(BaseSpinnerVO vo) {
		mHttpType = HTTP_GET_RECEIVER;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("shop", vo.getKey());
		mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
	}

	/**
	 * Replaces mListEmployee in place with "全部员工" followed by the returned employees. A null reply
	 * empties the list and also leaves out the "全部员工" entry.
	 */
	private void httpGetReceiver(String result) {
		@SuppressWarnings("unchecked")
		List<EmployeeVO> list = (List<EmployeeVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
		}.getType());
		ArrayList<BaseSpinnerVO> temp = new ArrayList<BaseSpinnerVO>();
		if (list != null) {
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setKey("");
			vo.setName("全部员工");
			temp.add(vo);
			for (EmployeeVO u : list) {
				BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
				spinnerVO.setKey(u.getUser_id());
				spinnerVO.setName(u.getUser_name());
				temp.add(spinnerVO);
			}
		}
		mListEmployee.clear();
		mListEmployee.addAll(temp);
	}

	@Override
	protected int getAction() {
		return 0x34;
	}

	@Override
	protected String getName() {
		return "报溢单";
	}
}
