/*
 * Runs a screen for creating, editing, auditing and un-auditing one stock overflow bill: choosing
 * shop, depot, employee and memo, scanning or typing goods to add, and swipe-deleting listed
 * goods. Every server call sets mHttpType before calling mBaseFragmentActivity.request, and
 * onUploadFinish switches on that same field to pick the handler, so each response is matched to
 * the last request type set. Opening an existing bill chains requests: loadBill, then
 * httpLoadBill, then queryGoods, then httpGoodsList, then httpReceiver, then httpGetReceiver. Two
 * WindowManager overlays are used: one shows a single goods item before it is saved, and one lets
 * the user pick among several goods that matched one query. The flags isCreate and isAudit decide
 * the title, which top button is shown and whether the selectors can be edited.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ReportLossRepeatAdapter;
import com.jalreria.erp.custom.adapter.ReportOverFlowAddAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReportOverFlowBillVO;
import com.jalreria.erp.vo.ReportOverFlowGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportOverFlowAddFragment extends BaseZxingFragment implements ReportOverFlowAddAdapter.ReportOverFlowAddAdapterListener,
		ReportLossRepeatAdapter.IReportLossWindowAdapterListener {
	/**
	 * Request codes stored in mHttpType and matched in onUploadFinish; each value must stay
	 * distinct so a response reaches exactly one handler.
	 */
	private static final int HTTP_QUERY_GOODS = 2;
	private static final int HTTP_DELETE = 3;
	private static final int HTTP_QUERY_GOODS_LIST = 4;
	private static final int HTTP_GET_RECEIVER = 5;
	private static final int HTTP_LOAD_BILL = 6;

	private static final int HTTP_BILL_AUDIT = 7;
	private static final int HTTP_BILL_UNAUDIT = 8;
	private static final int HTTP_GOODS_SAVE = 9;
	private static final int HTTP_BILL_SAVE = 10;

	/**
	 * Fields of the goods detail overlay, filled by setValueGoodsDetail; they stay null until
	 * initWindowGoodsDetail runs in onCreateView.
	 */
	MyTitleTextView tvName, tvBarcode, tvPrice, tvWeight, tvStoneWeight, tvGoldWeight;
	private MyTypefaceTextView tvTotalNumber, tvTotalWeight, tvTotalMoney;
	private EditText mTvEditText1, mTvEditText2, mEtBody;
	private MyTypefaceTextView mTvTitle1, mTvTitle2;
	private LinearLayout mLayoutEdt1, mLayoutEdt2;
	private TextView mBtnTopOther, mBtnTopOther2;

	/**
	 * Depot choices for the current shop; rebuilt in place by initDataDepet so the list object
	 * handed to the grid stays the same one.
	 */
	private ArrayList<BaseSpinnerVO> mListDepot = new ArrayList<BaseSpinnerVO>();
	/**
	 * Employee choices; initEmployee fills it from cache with a leading empty-key entry, and
	 * httpGetReceiver later replaces it with the server list without that entry.
	 */
	private ArrayList<BaseSpinnerVO> mListEmployee = new ArrayList<BaseSpinnerVO>();
	/**
	 * Goods rows of the bill, shared with mAdapter; it is cleared and refilled on every goods list
	 * response.
	 */
	private ArrayList<ReportOverFlowGoodsVO> mListData = new ArrayList<ReportOverFlowGoodsVO>();
	/**
	 * billType is the first path segment of every bill URL, so with "Y" and billId "42" the load
	 * path becomes "/Y/load/42".
	 */
	private String billId, billType = "Y";
	/**
	 * isCreate is false as soon as any arguments bundle is passed; isAudit comes from the loaded
	 * bill or from audit and un-audit responses.
	 */
	private boolean isCreate = true, isAudit = false;
	private MyInputButton selectShop, selectDepot, selectEmployee, selectMemo;

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	/**
	 * Tracks whether mWindowManagerView is attached, so add and remove calls stay paired.
	 */
	private boolean mIsWindowMangerShow = false;

	private WindowManager mWindowManagerRepeat;
	private WindowManager.LayoutParams mWindowManagerParamsRepeat;
	private View mWindowManagerViewRepeat;
	private Button mWindowManagerBtnBackRepeat, mWindowManagerBtnConfrimRepeat, mBtnConfrim, mBtnCancel;
	private TextView mWindowManagerTvTitleRepeat, mTvInfo;
	private ListView mWindowManagerListViewRepeat;
	/**
	 * Candidate goods shown when one query matches several items; shared with
	 * mWindowAdapterRepeat.
	 */
	private ArrayList<BaseVO> mWindowListDataRepeat = new ArrayList<BaseVO>();
	private ReportLossRepeatAdapter mWindowAdapterRepeat;
	private boolean mIsWindowMangerShowRepeat = false;
	private RelativeLayout layoutScan;

	/**
	 * Current selections; spinnerShop and spinnerDepot must be set before query or saveBill will
	 * send anything.
	 */
	private BaseSpinnerVO spinnerShop, spinnerDepot, spinnerEmployee;
	private String memo;
	/**
	 * Row whose delete request is in flight; httpDelete removes this exact object from mListData
	 * on success.
	 */
	private ReportOverFlowGoodsVO mDelVO;
	private ReportOverFlowAddAdapter mAdapter;
	private ReportOverFlowBillVO billVO;
	/**
	 * Goods last shown in the detail overlay; its id is what saveGoods sends on confirm.
	 */
	private RetailGoodsInfoVO goodsDetailVO;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Any arguments bundle means an existing bill is being opened; with no bundle billId is
		// "0", and with a bundle lacking "billId" it is null so loadBill sends nothing.
		Bundle bundle = getArguments();
		if (bundle != null) {
			isCreate = false;
			billId = bundle.getString("billId");
		} else {
			billId = "0";
		}
		// mView is kept across view re-creation, so the views, overlays and first bill load are
		// set up only once per fragment instance.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_overflow_add, container, false);
			// initViews must run before loadBill because httpLoadBill writes into the selectors
			// and list created there.
			initViews();
			initWindowGrid();
			loadBill();
			initWindowGoodsDetail();
			initWindowRepeat();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void loadBill() {
		// Skips the request only when billId is null or empty; the "0" set for a new bill still
		// triggers a load.
		if (!TextUtils.isEmpty(billId)) {
			mHttpType = HTTP_LOAD_BILL;
			StringBuffer buffer = new StringBuffer();
			buffer.append(File.separator).append(billType);
			buffer.append(File.separator).append("load");
			buffer.append(File.separator).append(billId);
			mBaseFragmentActivity.request("", UrlType.DEPOT_ALTERATION, "...", buffer);
		}
	}

	/**
	 * Asks for the goods list of the bill; called after a bill loads and after each goods save so
	 * the list and totals reflect the server.
	 */
	private void queryGoods() {
		mHttpType = HTTP_QUERY_GOODS_LIST;
		StringBuffer buffer = new StringBuffer();
		buffer.append(File.separator).append(billType);
		buffer.append(File.separator).append("goods/lists");
		mBaseFragmentActivity.request("", UrlType.DEPOT_ALTERATION, "...", buffer);
	}

	private void auditBill() {
		// An audit with no goods is refused locally, and acknowledging the prompt closes the whole
		// screen.
		if (mListData.size() == 0) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "没有商品，无法审核", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closePrompt();
					closeFragment();
				}
			});
			return;
		}
		mHttpType = HTTP_BILL_AUDIT;
		StringBuffer buffer = new StringBuffer();
		buffer.append(File.separator).append(billType);
		buffer.append(File.separator).append("bill/audit");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("bill_id", billId);
		mBaseFragmentActivity.request(params, UrlType.DEPOT_ALTERATION, "...", buffer);
	}

	private void unAuditBill() {
		mHttpType = HTTP_BILL_UNAUDIT;
		StringBuffer buffer = new StringBuffer();
		buffer.append(File.separator).append(billType);
		buffer.append(File.separator).append("bill/unaudit");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("bill_id", billId);
		mBaseFragmentActivity.request(params, UrlType.DEPOT_ALTERATION, "...", buffer);
	}

	/**
	 * Adds one goods item to the bill; quantity and weight are sent only when their inputs are
	 * visible, which setValueGoodsDetail allows only for goods type "M".
	 */
	private void saveGoods(String goodsId) {
		mHttpType = HTTP_GOODS_SAVE;
		StringBuffer buffer = new StringBuffer();
		buffer.append(File.separator).append(billType);
		buffer.append(File.separator).append("goods/save");
		HashMap<String, Object> params = new HashMap<String, Object>();
		HashMap<String, Object> goods = new HashMap<String, Object>();
		goods.put("goods_id", goodsId);
		if (mLayoutEdt1.getVisibility() == View.VISIBLE) {
			goods.put("operate_number", mTvEditText1.getText().toString());
		}
		if (mLayoutEdt2.getVisibility() == View.VISIBLE) {
			goods.put("operate_weights", mTvEditText2.getText().toString());
		}
		params.put("goods", goods);
		// Shop and depot are attached only when chosen; unlike query, this method does not stop
		// when they are missing.
		if (spinnerShop != null) {
			params.put("shop", spinnerShop.getKey());
		}
		if (spinnerDepot != null) {
			params.put("depot", spinnerDepot.getKey());
		}
		mBaseFragmentActivity.request(params, UrlType.DEPOT_ALTERATION, "...", buffer);
	}

	/**
	 * Builds the bill header and posts it; shop and depot are required, each missing one shows a
	 * prompt and stops before any request.
	 */
	private void saveBill() {
		mHttpType = HTTP_BILL_SAVE;
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (spinnerShop != null) {
			params.put("shop_name", spinnerShop.getName());
			params.put("bill_shop", spinnerShop.getKey());
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报溢单位");
			return;
		}
		if (spinnerDepot != null) {
			params.put("depot_name", spinnerDepot.getName());
			params.put("bill_depot", spinnerDepot.getKey());
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报溢仓库");
			return;
		}
		// When no employee is chosen the bill still carries bill_emplee as an empty string, while
		// emplee_name is left out.
		String emplee = "";
		if (spinnerEmployee != null) {
			emplee = spinnerEmployee.getKey();
			params.put("emplee_name", spinnerEmployee.getName());
		}
		params.put("bill_emplee", emplee);
		// bill_id and bill_code are sent only for a bill loaded from the server, so a new bill is
		// saved without them.
		if (billVO != null) {
			params.put("bill_id", billVO.getBill_id());
			params.put("bill_code", billVO.getBill_code());
		}
		// Saving always marks the bill unaudited; auditing is a separate request made afterwards.
		params.put("bill_audit", "N");
		params.put("bill_memo", memo);
		params.put("bill_type", billType);
		StringBuffer buffer = new StringBuffer();
		buffer.append(File.separator).append(billType);
		buffer.append(File.separator).append("bill/save");
		mBaseFragmentActivity.request(params, UrlType.DEPOT_ALTERATION, "...", buffer);
	}

	private void initViews() {
		// The top buttons belong to the host activity, so they are fetched here and reconfigured
		// in initTopButton on each resume.
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

		layoutScan = (RelativeLayout) mView.findViewById(R.id.layoutScan);
		MyTypefaceButton btnScan = (MyTypefaceButton) mView.findViewById(R.id.btnScan);
		btnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowZxing();
			}
		});

		mEtBody = (EditText) mView.findViewById(R.id.etBody);
		mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Runs the search for the IME search action, or for an Enter key release, which
				// covers hardware scanners that end input with Enter; the event is always
				// consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
						.getAction() == KeyEvent.ACTION_UP)) {
					query(true);
				}
				return true;
			}
		});
		tvTotalNumber = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalNumber);
		tvTotalWeight = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalWeight);
		tvTotalMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalMoney);

		MySwipeListView mList = (MySwipeListView) mView.findViewById(R.id.list);
		// 设置右侧触发的距离
		int rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		mList.setRightViewWidth(rightWidth);

		mAdapter = new ReportOverFlowAddAdapter(mBaseFragmentActivity, mListData, rightWidth, new MySwipeAdapter.IOnItemRightClickListener() {
			@Override
			public void onRightClick(View v, final int position) {
				// Deletion asks for confirmation first; on yes the row is remembered in mDelVO and
				// a delete request is sent with the goods id as the last path segment.
				mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品？", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mPromptUtil.closeDialog();
						mDelVO = mListData.get(position);
						mHttpType = HTTP_DELETE;
						StringBuffer buffer = new StringBuffer();
						buffer.append(File.separator).append(billType);
						buffer.append(File.separator).append("goods/delete");
						buffer.append(File.separator).append(mDelVO.getGoods_id());
						mBaseFragmentActivity.request("", UrlType.DEPOT_ALTERATION, "...", buffer);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mPromptUtil.closeDialog();
					}
				});
			}
		}, this);
		mList.setAdapter(mAdapter);
		mAdapter.setListView(mList);
		initViewSpinner();
	}

	private void initViewSpinner() {
		selectShop = (MyInputButton) mView.findViewById(R.id.selectShop);
		// Only when the cached shop id is exactly "1" can the user pick a shop; otherwise the shop
		// is fixed to the cached one and its depots and employees are loaded at once.
		if ("1".equals(SpCacheUtils.getShopId())) {
			selectShop.setVisibility(View.VISIBLE);
		} else {
			spinnerShop = new BaseSpinnerVO();
			spinnerShop.setKey(SpCacheUtils.getShopId());
			spinnerShop.setName(SpCacheUtils.getShopName());
			selectShop.setVisibility(View.GONE);
			initDataDepet(spinnerShop);
			initEmployee();
		}
		selectShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Converts cached shops into grid entries each time the selector opens, so it
				// reflects the current cache.
				ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
				ArrayList<ShopVO> listShop = mCacheStaticUtil.getShop();
				if (listShop != null) {
					for (ShopVO vo : listShop) {
						BaseSpinnerVO spinner = new BaseSpinnerVO();
						spinner.setKey(vo.getShop_id());
						spinner.setName(vo.getShop_name());
						data.add(spinner);
					}
				}
				setWindowGridData(data);
				setGridSelectedData(spinnerShop);
				openOrCloseWindowGrid("报溢单位", 3);
			}
		});

		selectDepot = (MyInputButton) mView.findViewById(R.id.selectDepot);
		selectDepot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mListDepot);
				setGridSelectedData(spinnerDepot);
				// The second argument of openOrCloseWindowGrid is a type code; type 0 used for
				// employees is handled in onWindowGrid2MoreClick here, the others in the base
				// class.
				openOrCloseWindowGrid("报溢仓库", 33);
			}
		});
		selectEmployee = (MyInputButton) mView.findViewById(R.id.selectEmployee);
		selectEmployee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mListEmployee);
				setGridSelectedData(spinnerEmployee);
				openOrCloseWindowGrid("经办员工", 0);
			}
		});
		selectMemo = (MyInputButton) mView.findViewById(R.id.selectMemo);
		selectMemo.setSingleLine();
		selectMemo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initWindowNote("报溢备注", memo, 1);
			}
		});
	}

	/**
	 * Rebuilds mListDepot from cached depots of the given shop; a null cache result leaves the
	 * list empty.
	 */
	protected void initDataDepet(BaseSpinnerVO spinned) {
		String shopId = spinned.getKey();
		ArrayList<DepotVO> listDepot = mCacheStaticUtil.getDepotByShopId(shopId);
		ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
		if (listDepot != null) {
			for (DepotVO vo : listDepot) {
				BaseSpinnerVO spinner = new BaseSpinnerVO();
				spinner.setKey(vo.getDepot_id());
				spinner.setName(vo.getDepot_name());
				data.add(spinner);
			}
		}
		mListDepot.clear();
		mListDepot.addAll(data);
	}

	private void initEmployee() {
		ArrayList<EmployeeVO> listEmployee = mCacheStaticUtil.getEmployee();
		ArrayList<BaseSpinnerVO> employes = new ArrayList<BaseSpinnerVO>();
		// Puts an entry with an empty key first so that choosing it means no specific employee.
		BaseSpinnerVO empty = new BaseSpinnerVO();
		empty.setKey("");
		empty.setName("全部员工");
		employes.add(empty);
		for (EmployeeVO vo : listEmployee) {
			BaseSpinnerVO spinner = new BaseSpinnerVO();
			spinner.setKey(vo.getUser_id());
			spinner.setName(vo.getUser_name());
			employes.add(spinner);
		}
		mListEmployee.clear();
		mListEmployee.addAll(employes);
	}

	@Override
	public void onResume() {
		super.onResume();
		initTopButton();
	}

	/**
	 * Picks the single top action from permissions and bill state, checked in order: new bill with
	 * 131 shows save; unaudited bill with 132 shows save when 131 is also held, else audit;
	 * audited bill with 133 shows un-audit; otherwise the button and scan area are hidden.
	 */
	private void initTopButton() {
		if (mBtnTopOther2 != null) {
			mBtnTopOther2.setVisibility(View.GONE);
		}
		if (mBtnTopOther != null) {
			// The scan area is shown only in branches where saving is offered, since goods can
			// only be added to a bill that can still change.
			if (mCacheStaticUtil.hasAuthorize(131) && isCreate) {
				layoutScan.setVisibility(View.VISIBLE);
				mBtnTopOther.setVisibility(View.VISIBLE);
				mBtnTopOther.setText("保存");
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						saveBill();
					}
				});
			} else if (mCacheStaticUtil.hasAuthorize(132) && !isAudit) {
				mBtnTopOther.setVisibility(View.VISIBLE);
				if (mCacheStaticUtil.hasAuthorize(131)) {
					layoutScan.setVisibility(View.VISIBLE);
					mBtnTopOther.setText("保存");
					mBtnTopOther.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							saveBill();
						}
					});
				} else {
					layoutScan.setVisibility(View.GONE);
					mBtnTopOther.setText("审核");
					mBtnTopOther.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							auditBill();
						}
					});
				}
			} else if (mCacheStaticUtil.hasAuthorize(133) && isAudit) {
				mBtnTopOther.setVisibility(View.VISIBLE);
				layoutScan.setVisibility(View.GONE);
				mBtnTopOther.setText("反审");
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						unAuditBill();
					}
				});
			} else {
				mBtnTopOther.setVisibility(View.GONE);
				layoutScan.setVisibility(View.GONE);
			}
		}
		// Re-sends the title each time, because getName depends on isCreate and isAudit, which
		// change after save, load, audit and un-audit.
		mBaseFragmentActivity.setInfoValue(getName());
	}

	@Override // 经办员工选择
	protected void onAfterChooseEmployee(BaseSpinnerVO spinner) {
		spinnerEmployee = spinner;
		selectEmployee.setInputValue(spinner.getName());
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
		// Employee picks come through this grid callback with type 0; the grid is closed and the
		// choice stored, and other types go to the base class.
		if (type == 0) {
			openOrCloseWindowGrid(null, 0);
			spinnerEmployee = vo;
			selectEmployee.setInputValue(spinnerEmployee.getName());
		} else {
			super.onWindowGrid2MoreClick(vo, type);
		}
	}

	@Override
	protected void onAfterChooseDepot(BaseSpinnerVO spinner) {
		spinnerDepot = spinner;
		selectDepot.setInputValue(spinner.getName());
	}

	@Override
	protected void onAfterChooseShop(BaseSpinnerVO spinner) {
		// A different shop, or the first one chosen, clears depot and employee, since they belong
		// to the previous shop; re-picking the same shop keeps them.
		if (spinnerShop == null || !spinnerShop.getKey().equals(spinner.getKey())) {
			spinnerDepot = null;
			spinnerEmployee = null;
			selectDepot.setInputValue("");
			selectEmployee.setInputValue("");
		}
		spinnerShop = spinner;
		selectShop.setInputValue(spinner.getName());
		initDataDepet(spinnerShop);
		// Requests the chosen shop's employees; the reply replaces mListEmployee in
		// httpGetReceiver.
		httpReceiver(spinner);
	}

	private void httpReceiver(BaseSpinnerVO spinner) {
		mHttpType = HTTP_GET_RECEIVER;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shop", spinner.getKey());
		mBaseFragmentActivity.request(params, UrlType.DOWN_EMPLOYEE, "...");
	}

	@Override
	public void onAfterChooseNote(String hint, int type) {
		memo = hint;
		selectMemo.setInputValue(hint);
	}

	/**
	 * Scanner results are written into the input and searched just as if they had been typed.
	 */
	@Override
	public void scanResult(String result) {
		mEtBody.setText(result);
		query(true);
	}

	@Override
	public void onScan(String result) {
		mEtBody.setText(result);
		query(true);
	}

	/**
	 * value true rejects an empty query with a warning sound; shop and depot must also be chosen,
	 * and employee is optional.
	 */
	private void query(boolean value) {
		String body = mEtBody.getText().toString();
		if (TextUtils.isEmpty(body) && value) {
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
			return;
		}
		mHttpType = HTTP_QUERY_GOODS;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("query", body);
		if (spinnerShop != null) {
			params.put("shop", spinnerShop.getKey());
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报溢单位");
			return;
		}
		if (spinnerDepot != null) {
			params.put("depot", spinnerDepot.getKey());
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报溢仓库");
			return;
		}
		if (spinnerEmployee != null) {
			params.put("employee", spinnerEmployee.getKey());
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(File.separator).append(billType);
		buffer.append(File.separator).append("goods/search");
		mBaseFragmentActivity.request(params, UrlType.DEPOT_ALTERATION, "查询中...", buffer);
	}

	@Override
	protected String getName() {
		if (isCreate) {
			return "新增报溢单";
		} else if (isAudit) {
			return "查看报溢单";
		} else {
			return "编辑报溢单";
		}
	}

	/**
	 * Dispatches on mHttpType, which holds the type of the most recent request; the base class
	 * handler runs after the screen's own handler.
	 */
	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
			case HTTP_LOAD_BILL:
				httpLoadBill(result);
				break;
			case HTTP_QUERY_GOODS:
				httpQueryGoods(result);
				break;
			case HTTP_GOODS_SAVE:
				httpSaveGoods(result);
				break;
			case HTTP_QUERY_GOODS_LIST:
				httpGoodsList(result);
				break;
			case HTTP_GET_RECEIVER:
				httpGetReceiver(result);
				break;
			case HTTP_DELETE:
				httpDelete(result);
				break;
			case HTTP_BILL_SAVE:
				httpSaveBill(result);
				break;
			case HTTP_BILL_AUDIT:
				httpAudit(result);
				break;
			case HTTP_BILL_UNAUDIT:
				httpUnAudit(result);
				break;
		}
		super.onUploadFinish(result);
	}

	/**
	 * Each bill-level handler reads the response as a generic map with a boolean "state", a "data"
	 * value and an optional "msg" that replaces the default failure text.
	 */
	private void httpSaveBill(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		if (map != null) {
			boolean state = (Boolean) map.get("state");
			if (state) {
				// The saved bill id comes back in "data" and replaces billId, so a following audit
				// uses the server id.
				billId = (String) map.get("data");
				if (mCacheStaticUtil.hasAuthorize(132)) {
					mPromptUtil.showDialog(mBaseFragmentActivity, "是否马上审核？", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mPromptUtil.closeDialog();
							// Marks the bill as no longer new before refreshing buttons, so
							// initTopButton leaves the create branch before the audit request.
							isCreate = false;
							initTopButton();
							auditBill();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mPromptUtil.closeDialog();
							closeFragment();
						}
					});
				} else {
					closeFragment();
				}
			} else {
				String msg = (String) map.get("msg");
				String detailMsg = "保存单据失败";
				if (!TextUtils.isEmpty(msg)) {
					detailMsg = msg;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, detailMsg);
			}
		}
	}

	private void httpSaveGoods(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		if (map != null) {
			boolean state = (Boolean) map.get("state");
			if (state) {
				queryGoods();
			} else {
				String msg = (String) map.get("msg");
				String detailMsg = "保存商品失败";
				if (!TextUtils.isEmpty(msg)) {
					detailMsg = msg;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, detailMsg);
			}
		}
	}

	/**
	 * The input is cleared first, so after any search reply the field is ready for the next scan.
	 */
	private void httpQueryGoods(String result) {
		mEtBody.setText("");
		String msg = "查询不到此商品";
		if (!TextUtils.isEmpty(result)) {
			ResponseGoodsDetailVO responseVO = JsonUtils.fromJson(result, ResponseGoodsDetailVO.class);
			if (responseVO != null) {
				if (responseVO.isState()) {
					RetailGoodsInfoVO vo = responseVO.getData();
					if (vo != null) {
						setValueGoodsDetail(vo);
						openOrCloseWindowGoodsDetail();
						return;
					}
				} else {
					// On failure the same JSON is read again with data as a multiple-match object;
					// when it lists rows, the pick list opens instead of an error message.
					ResponseErrorGoodsDetailVO errorGoodsDetailVO = JsonUtils.fromJson(result, ResponseErrorGoodsDetailVO.class);
					if (errorGoodsDetailVO != null) {
						ErrorGoodsVO errorGoodsVO = errorGoodsDetailVO.getData();
						if (errorGoodsVO != null && errorGoodsVO.isMultiple() && errorGoodsVO.getRows() != null && errorGoodsVO.getRows().size() > 0) {
							mWindowListDataRepeat.clear();
							mWindowListDataRepeat.addAll(errorGoodsVO.getRows());
							mWindowAdapterRepeat.notifyDataSetChanged();
							openOrCloseWindowRepeat();
							return;
						}
					}
					if (!TextUtils.isEmpty(responseVO.getMsg())) {
						msg = responseVO.getMsg();
					}
				}
			}
		}
		// Reached on empty result, unparsable response, success without data, or failure without
		// multiple matches; the default text is replaced by the server msg when one exists.
		mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
	}

	private void httpUnAudit(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		if (map != null) {
			boolean state = (Boolean) map.get("state");
			if (state) {
				// After un-audit the selectors and swipe delete are enabled again and the top
				// button is recomputed.
				isAudit = false;
				editView(true);
				initTopButton();
			} else {
				String msg = (String) map.get("msg");
				String detailMsg = "反审失败";
				if (!TextUtils.isEmpty(msg)) {
					detailMsg = msg;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, detailMsg);
			}
		}
	}

	private void httpAudit(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		if (map != null) {
			boolean state = (Boolean) map.get("state");
			if (state) {
				isAudit = true;
				editView(false);
				initTopButton();
			} else {
				String msg = (String) map.get("msg");
				String detailMsg = "审核失败";
				if (!TextUtils.isEmpty(msg)) {
					detailMsg = msg;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, detailMsg);
			}
		}
	}

	private void httpLoadBill(String result) {
		// An empty reply means the bill could not be shown, so acknowledging the prompt closes the
		// screen.
		if (TextUtils.isEmpty(result)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "获取详情失败", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPromptUtil.closePrompt();
					closeFragment();
				}
			});
		} else {
			billVO = JsonUtils.fromJson(result, ReportOverFlowBillVO.class);
			if (billVO != null) {
				// Each selection is restored only when the bill carries it; restoring the shop
				// also rebuilds its depot list so the depot grid matches.
				if (!TextUtils.isEmpty(billVO.getBill_shop())) {
					spinnerShop = new BaseSpinnerVO();
					spinnerShop.setKey(billVO.getBill_shop());
					spinnerShop.setName(billVO.getShop_name());
					selectShop.setInputValue(billVO.getShop_name());
					initDataDepet(spinnerShop);
				}
				if (!TextUtils.isEmpty(billVO.getBill_depot())) {
					spinnerDepot = new BaseSpinnerVO();
					spinnerDepot.setKey(billVO.getBill_depot());
					spinnerDepot.setName(billVO.getDepot_name());
					selectDepot.setInputValue(billVO.getDepot_name());
				}
				if (!TextUtils.isEmpty(billVO.getBill_emplee())) {
					spinnerEmployee = new BaseSpinnerVO();
					spinnerEmployee.setKey(billVO.getBill_emplee());
					spinnerEmployee.setName(billVO.getBill_emplee_name());
					selectEmployee.setInputValue(billVO.getBill_emplee_name());
				}
				if (!TextUtils.isEmpty(billVO.getBill_memo())) {
					memo = billVO.getBill_memo();
					selectMemo.setInputValue(billVO.getBill_memo());
				}
				// Audit state is compared case-insensitively, so "y" also locks the bill.
				if ("Y".equalsIgnoreCase(billVO.getBill_audit())) {
					isAudit = true;
					editView(false);
				} else {
					isAudit = false;
				}
			}
			// Runs even when parsing fails, so the top button and the goods list request still
			// happen.
			initTopButton();
			queryGoods();
		}
	}

	/**
	 * Enables or disables every selector and the adapter's swipe delete together, so an audited
	 * bill cannot be changed from this screen.
	 */
	private void editView(boolean state) {
		selectShop.setEnable(state);
		selectDepot.setEnable(state);
		selectEmployee.setEnable(state);
		selectMemo.setEnable(state);
		mAdapter.setDelRight(state);
	}

	/**
	 * Replaces the employee choices with the server list; a null parse leaves the list empty.
	 */
	private void httpGetReceiver(String result) {
		List<EmployeeVO> listEmployee = (List<EmployeeVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
		}.getType());
		ArrayList<BaseSpinnerVO> employes = new ArrayList<BaseSpinnerVO>();
		if (listEmployee != null) {
			for (EmployeeVO vo : listEmployee) {
				BaseSpinnerVO spinner = new BaseSpinnerVO();
				spinner.setKey(vo.getUser_id());
				spinner.setName(vo.getUser_name());
				employes.add(spinner);
			}
		}
		mListEmployee.clear();
		mListEmployee.addAll(employes);
	}

	private void httpDelete(String result) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		if (map != null) {
			boolean state = (Boolean) map.get("state");
			if (state) {
				// Removes the exact row object stored when the delete started, not a row at a
				// fixed position, so list refreshes since then do not shift the target.
				mListData.remove(mDelVO);
				mAdapter.notifyDataSetChanged();
			} else {
				String msg = (String) map.get("msg");
				String detailMsg = "删除失败";
				if (!TextUtils.isEmpty(msg)) {
					detailMsg = msg;
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, detailMsg);
			}
		}
	}

	private void httpGoodsList(String result) {
		List<ReportOverFlowGoodsVO> listData = (List<ReportOverFlowGoodsVO>) JsonUtils.fromJson(result,
				new TypeToken<List<ReportOverFlowGoodsVO>>() {
				}.getType());
		mListData.clear();
		if (listData != null) {
			mListData.addAll(listData);
		}
		mAdapter.notifyDataSetChanged();
		// Totals are summed from the rows; for example numbers "1" and "2" with weights "1.5" and
		// "2.25" give 3 items and 3.75 g before formatting.
		double goodsNumber = 0, goodsWeight = 0, cost = 0;
		for (ReportOverFlowGoodsVO vo : mListData) {
			goodsNumber += OtherUtil.parseDouble(vo.getGoods_number());
			goodsWeight += OtherUtil.parseDouble(vo.getGoods_weights());
			cost += OtherUtil.parseDouble(vo.getPriceValueOffer());
		}
		tvTotalNumber.setText(OtherUtil.formatDoubleKeep0("" + goodsNumber) + "件");
		tvTotalWeight.setText(OtherUtil.formatDoubleKeep3("" + goodsWeight) + "g");
		tvTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2("" + cost));
		// Refreshing the employee list here is the last step of the bill load chain.
		if (spinnerShop != null) {
			httpReceiver(spinnerShop);
		}
	}

	// 全屏弹窗
	private void initWindowGoodsDetail() {
		// The goods detail overlay is added straight to the WindowManager, so it floats above the
		// fragment and has to be removed by hand.
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;

		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_overflow_goods_detail, null);

		View viewInclude = mWindowManagerView.findViewById(R.id.viewInclude);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewInclude.getLayoutParams();
		// Side margins are a tenth of the screen width each, for example 108 px on a 1080 px wide
		// display.
		int margin = mWindowManager.getDefaultDisplay().getWidth() / 10;
		layoutParams.leftMargin = margin;
		layoutParams.rightMargin = margin;
		viewInclude.setLayoutParams(layoutParams);

		mTvInfo = (TextView) mWindowManagerView.findViewById(R.id.tvInfo);
		tvName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvName);
		tvName.setPromotionImageView(R.drawable.set_user_report);
		tvBarcode = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBarcode);
		tvWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvWeight);
		tvGoldWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvGoldWeight);
		tvStoneWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStoneWeight);
		tvPrice = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvPrice);
		mTvTitle1 = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvTitle1);
		mTvTitle2 = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvTitle2);
		mTvEditText1 = (EditText) mWindowManagerView.findViewById(R.id.tvEditText1);
		mTvEditText2 = (EditText) mWindowManagerView.findViewById(R.id.tvEditText2);
		mLayoutEdt1 = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutEdt1);
		mLayoutEdt2 = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutEdt2);

		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the name opens the image viewer for the goods currently shown.
				if (goodsDetailVO != null) {
					Bundle bundle = new Bundle();
					bundle.putString("goods_id", goodsDetailVO.getGoods_id());
					bundle.putBoolean("goodsNew", true);
					openImageLookActivity(bundle);
				}
			}
		});
		mBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mBtnCancel = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowGoodsDetail();
			}
		});
		mBtnConfrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Number and weight are required only while their inputs are visible, that is for
				// goods type "M".
				if(mLayoutEdt1.getVisibility()==View.VISIBLE){
					if(TextUtils.isEmpty(mTvEditText1.getText().toString())){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入数量");
						return;
					}
				}
				if(mLayoutEdt2.getVisibility()==View.VISIBLE){
					if(TextUtils.isEmpty(mTvEditText2.getText().toString())){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入重量");
						return;
					}
				}
				// The overlay is removed before saving; the visibility of the input rows is a
				// property of the views and is kept, so saveGoods still sees which fields to send.
				openOrCloseWindowGoodsDetail();
				if(goodsDetailVO!=null){
					saveGoods(goodsDetailVO.getGoods_id());
				}
			}
		});
	}

	/**
	 * Annotated as needing external storage write permission before the image viewer is started.
	 */
	@NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void openImageLookActivity(final Bundle bundle) {
		Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Toggles the goods detail overlay; every open must be matched by a close, since the flag
	 * alone decides between addView and removeView.
	 */
	private void openOrCloseWindowGoodsDetail() {
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	/**
	 * Stores the goods for a later save and fills the overlay; weights are value plus unit, so
	 * "3.5" and "g" show as "3.5g".
	 */
	private void setValueGoodsDetail(RetailGoodsInfoVO infoVO) {
		goodsDetailVO = infoVO;
		tvName.setInputValue(infoVO.getGoods_name());
		tvBarcode.setInputValue(infoVO.getGoods_bar());
		tvWeight.setInputValue(infoVO.getGoods_weight() + infoVO.getGoods_weight_unit());
		tvGoldWeight.setInputValue(infoVO.getGoods_gold_weight() + infoVO.getGoods_gold_weight_unit());
		tvStoneWeight.setInputValue(infoVO.getGoods_stone_weight() + infoVO.getGoods_stone_weight_unit());
		// The price is written only when present.
		if (!TextUtils.isEmpty(infoVO.getPriceValueOffer())) {
			tvPrice.setInputValue("￥" + infoVO.getPriceValueOffer());
		}
		// Only goods type "M" lets the user enter quantity and weight; other types are added
		// without them.
		if ("M".equalsIgnoreCase(infoVO.getGoods_type())) {
			mLayoutEdt1.setVisibility(View.VISIBLE);
			mLayoutEdt2.setVisibility(View.VISIBLE);
		}else{
			mLayoutEdt1.setVisibility(View.GONE);
			mLayoutEdt2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLookPicture(ReportOverFlowGoodsVO vo) {
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", vo.getGoods_id());
		bundle.putBoolean("goodsNew", true);
		openImageLookActivity(bundle);
	}

	// 重复商品
	private void initWindowRepeat() {
		// Second overlay, used when one query matches several goods; its confirm button is hidden
		// because tapping a row makes the choice.
		mWindowManagerRepeat = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsRepeat = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsRepeat.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsRepeat.format = PixelFormat.RGBA_8888;

		mWindowManagerViewRepeat = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
		View layout = mWindowManagerViewRepeat.findViewById(R.id.layoutTopBack);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowRepeat();
			}
		});
		mWindowManagerBtnConfrimRepeat = (Button) mWindowManagerViewRepeat.findViewById(R.id.btnConfrim);
		mWindowManagerTvTitleRepeat = (TextView) mWindowManagerViewRepeat.findViewById(R.id.tvTitle);
		mWindowManagerTvTitleRepeat.setText("请选择商品");
		mWindowManagerBtnConfrimRepeat.setVisibility(View.GONE);

		mWindowManagerListViewRepeat = (ListView) mWindowManagerViewRepeat.findViewById(R.id.list);
		mWindowAdapterRepeat = new ReportLossRepeatAdapter(mBaseFragmentActivity, mWindowListDataRepeat, this);
		mWindowManagerListViewRepeat.setAdapter(mWindowAdapterRepeat);
	}

	/**
	 * Toggle for the pick-list overlay, paired the same way as the goods detail overlay.
	 */
	private void openOrCloseWindowRepeat() {
		if (mWindowManagerRepeat != null) {
			if (mIsWindowMangerShowRepeat) {
				mWindowManagerRepeat.removeView(mWindowManagerViewRepeat);
			} else {
				mWindowManagerRepeat.addView(mWindowManagerViewRepeat, mWindowManagerParamsRepeat);
			}
			mIsWindowMangerShowRepeat = !mIsWindowMangerShowRepeat;
		}
	}

	/**
	 * Picking a row closes the pick list and opens the goods detail overlay for that item; rows
	 * are filled from RetailGoodsInfoVO lists, which is why the cast holds.
	 */
	@Override
	public void onReportWindowClick(BaseVO vo) {
		openOrCloseWindowRepeat();
		RetailGoodsInfoVO goodsInfoVO = (RetailGoodsInfoVO) vo;
		setValueGoodsDetail(goodsInfoVO);
		openOrCloseWindowGoodsDetail();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected int getAction() {
		return 1322;
	}

	/**
	 * Shape of a goods search reply when data is a single goods item.
	 */
	private class ResponseGoodsDetailVO {
		private boolean state;
		private String msg;
		private RetailGoodsInfoVO data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public RetailGoodsInfoVO getData() {
			return data;
		}

		public void setData(RetailGoodsInfoVO data) {
			this.data = data;
		}
	}

	/**
	 * Same search reply read again with data as a multiple-match object; used only when the first
	 * read reports failure.
	 */
	private class ResponseErrorGoodsDetailVO {
		ErrorGoodsVO data;

		public ErrorGoodsVO getData() {
			return data;
		}

		public void setData(ErrorGoodsVO data) {
			this.data = data;
		}
	}

	/**
	 * Multiple-match payload: a flag and the candidate goods rows shown in the pick list.
	 */
	private class ErrorGoodsVO {
		boolean multiple;
		ArrayList<RetailGoodsInfoVO> rows;

		public boolean isMultiple() {
			return multiple;
		}

		public void setMultiple(boolean multiple) {
			this.multiple = multiple;
		}

		public ArrayList<RetailGoodsInfoVO> getRows() {
			return rows;
		}

		public void setRows(ArrayList<RetailGoodsInfoVO> rows) {
			this.rows = rows;
		}
	}
}
