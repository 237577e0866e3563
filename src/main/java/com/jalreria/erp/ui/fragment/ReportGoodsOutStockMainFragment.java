/*
 * Shows a returned-goods report on three pages (weight, piece count, style) and lets the user
 * filter it by shop, depot, supplier and date range through an overlay window. On start the
 * supplier list is fetched first. Its reply builds the supplier picker, sets both dates to today
 * and asks for the weight data. Every later fetch goes through getData, and its reply is routed by
 * the shared mHttpType and the page tag into httpLists. The chosen filters live in fields
 * (shop_id, depotId, supplierId, firstDay, endDay) that page switches and the detail screen reuse.
 */
package com.jalreria.erp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseReportFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseReportVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.db.DepotVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 报表中心-退库统计
 *
 */
@SuppressLint("InflateParams")
public class ReportGoodsOutStockMainFragment extends BaseReportFragment {
	
	/**
	 * Request kinds stored in mHttpType, so the untagged and tagged reply callbacks know which
	 * handler to run.
	 */
	private static final int HTTP_GET_DATA = 1;
	private static final int HTTP_GET_LISTS = 2;
	private static final int HTTP_GET_SUPPLIER = 3;
	/** 按重量 **/
	private static final int WEIGHT = 1;
	/** 按件数 **/
	private static final int NUMBER = 0;
	/** 按款式 **/
	private static final int SEIKO = 2;
	/**
	 * Picks made in the filter window; they take effect only when its confirm button calls
	 * onAfterChoose.
	 */
	private BaseSpinnerVO shopVO;
	private BaseSpinnerVO depotSpinnerVo;
	private BaseSpinnerVO suppliersSpinnerVo;
	private TextView mBtnTopOther;
	/**
	 * One field serves all requests, and each new request overwrites it, so a reply is handled as
	 * the kind of the most recent request.
	 */
	private int mHttpType;
	/** 是否重量统计重新走的查询 **/
	private boolean isWeightLoad = true;
	/** 是否件数统计重新走的查询 **/
	private boolean isNumberLoad = true;
	/** 是否其他按照重新走的查询 **/
	private boolean isOtherLoad = true;
	/**
	 * Overlay window holding the filter form; it is attached and detached by
	 * openOrCloseWindowReportDepot.
	 */
	private WindowManager mWindowManagerReportDepot;
	private WindowManager.LayoutParams mWMParamsReportDepot;
	private View mWMViewReportDepot;
	private TextView mWMBtnBackReportDepot;
	private TextView mWMTvTitleReportDepot;
	private TextView mWMBtnConfrimReportDepot;
	private MyDateView dvStartTime;
	private MyDateView dvEndTime;
	private MyInputButton bDepot;
	private MyInputButton ibShop;
	private MyInputButton bSuppliers;
	/**
	 * Filters of the last applied query, reused by page switches and showDetail. depotId and
	 * supplierId start null, so the first fetch sends null for both.
	 */
	private String depotId;
	private String supplierId;
	private String firstDay;
	private String endDay;
	private String shop_id;
	/**
	 * 供应商
	 */
	private ArrayList<BaseSpinnerVO> supplierSpinner = new ArrayList<BaseSpinnerVO>();
	/**
	 * True while the filter view is attached to the window manager.
	 */
	private boolean mIsWMShowReportDepot = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle bundle) {
		super.onCreateView(inflater, group, bundle);
		return mView;
	}
	
	/**
	 * Builds the picker grid and the filter window and caches the shop id that getData sends;
	 * initEnd runs it before the first request.
	 */
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		setWeightTitleValue("退库重量");
		setNumberTitleValue("退库件数");
		setMoneyTitleValue("退库标价");
		initWindowGrid();
		initWindowReportDepot();
		shop_id = SpCacheUtils.getShopId();
	}
	
	@Override
	protected void initEnd() {
		initViews();
		// Set before the request so the untagged reply reaches httpGetLists, which then starts the
		// first data fetch.
		mHttpType = HTTP_GET_LISTS;
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("dType", "supplier");
		mBaseFragmentActivity.request(map, UrlType.GET_BASE_INFO, "供应商获取中...");
	}
	
	protected void initWindowReportDepot() {
		shopVO = null;
		depotSpinnerVo = null;
		suppliersSpinnerVo = null;
		mWindowManagerReportDepot = (WindowManager)mBaseFragmentActivity.getSystemService((Context.WINDOW_SERVICE));
		mWMParamsReportDepot = new WindowManager.LayoutParams();
		// Copies the activity's full-screen state so the overlay does not bring back the status
		// bar.
		if(mBaseFragmentActivity.isFullScreen()) {
			mWMParamsReportDepot.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN; 
		}
		mWMParamsReportDepot.format = PixelFormat.RGBA_8888;
		mWMViewReportDepot = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_report_depot, null);
		mWMBtnBackReportDepot = (TextView) mWMViewReportDepot.findViewById(R.id.btnTopBack);
		mWMBtnBackReportDepot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				openOrCloseWindowReportDepot();
			}
		});
		View mWMBtnBackLayout = mWMViewReportDepot.findViewById(R.id.layoutTopBack);
		mWMBtnBackLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowReportDepot();
			}
		});
		mWMBtnConfrimReportDepot = (TextView) mWMViewReportDepot.findViewById(R.id.btnTopOther);
		mWMBtnConfrimReportDepot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowReportDepot();
				// Picks held in the fields are applied only here; the back and side areas close
				// the window without changing the query.
				onAfterChoose(shopVO, depotSpinnerVo, suppliersSpinnerVo, dvStartTime.getInputValue(), dvEndTime.getInputValue());
			}
		});
		View layoutLeft = mWMViewReportDepot.findViewById(R.id.layoutLeft);
		layoutLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindowReportDepot();
			}
		});
		ibShop = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bShop);
		ibShop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Cached shops are converted to key/name pairs for the shared picker grid.
				ArrayList<ShopVO> shops = mCacheStaticUtil.getShop();
				ArrayList<BaseSpinnerVO> spinners = new ArrayList<BaseSpinnerVO>();
				for (ShopVO vo : shops) {
					BaseSpinnerVO spinner = new BaseSpinnerVO();
					spinner.setKey(vo.getShop_id());
					spinner.setName(vo.getShop_name());
					spinners.add(spinner);
				}
				setWindowGridData(spinners);
				setGridSelectedData(shopVO);
				openOrCloseWindowGrid("分销门店", 3);
			}
		});
		// The cached shop is the default, so onAfterChoose has a shop key even if the picker is
		// never used.
		shopVO = new BaseSpinnerVO();
		shopVO.setKey(SpCacheUtils.getShopId());
		shopVO.setName(SpCacheUtils.getShopName());
		// The shop picker stays visible only when the cached shop id is "1"; otherwise the cached
		// shop cannot be changed here.
		if(!"1".equals(SpCacheUtils.getShopId())) {
			ibShop.setVisibility(View.GONE);
		}
		ibShop.setInputValue(SpCacheUtils.getShopName());
		
		bDepot = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bDepot);
		bDepot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Depots follow the shop picked in this window, falling back to the cached shop
				// when none is set.
				String shopId = shopVO == null ? SpCacheUtils.getShopId() : shopVO.getKey();
				ArrayList<DepotVO> depots = mCacheStaticUtil.getDepotByShopId(shopId);
				ArrayList<BaseSpinnerVO> spinners = new ArrayList<BaseSpinnerVO>();
				// First entry with an empty key stands for all depots; choosing it makes depotId
				// "".
				BaseSpinnerVO spinnerNull = new BaseSpinnerVO();
				spinnerNull.setKey("");
				spinnerNull.setName("全部仓库");
				spinners.add(spinnerNull);
				for (DepotVO vo : depots) {
					BaseSpinnerVO spinner = new BaseSpinnerVO();
					spinner.setKey(vo.getDepot_id());
					spinner.setName(vo.getDepot_name());
					spinners.add(spinner);
				}
				setWindowGridData(spinners);
				setGridSelectedData(depotSpinnerVo);
				openOrCloseWindowGrid("查询仓库", 33);
			}
		});
		// Default depot is the same empty-key entry, so an untouched filter queries all depots.
		depotSpinnerVo = new BaseSpinnerVO();
		depotSpinnerVo.setKey("");
		depotSpinnerVo.setName("全部仓库");
		bDepot.setInputValue("全部仓库");
		bSuppliers = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bSuppliers);
		bSuppliers.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// supplierSpinner is filled by httpGetLists; before that reply arrives the grid is
				// empty.
				setWindowGridData(supplierSpinner);
				setGridSelectedData(suppliersSpinnerVo);
				openOrCloseWindowGrid("供应商", 34);
			}
		});
		bSuppliers.setInputValue("全部供应商");
		
		dvStartTime = (MyDateView) mWMViewReportDepot.findViewById(R.id.dvStartTime);
		dvEndTime = (MyDateView) mWMViewReportDepot.findViewById(R.id.dvEndTime);
		
		// Both dates default to today, formatted with the inherited format, so the default range
		// is a single day.
		Calendar calendar = Calendar.getInstance();
		String dateStart = format.format(calendar.getTime());
		String dateEnd = format.format(calendar.getTime());
		dvStartTime.setInputValue(dateStart);
		dvEndTime.setInputValue(dateEnd);
	}
	
	protected void openOrCloseWindowReportDepot() {
		// Before initWindowReportDepot has run there is nothing to show.
		if (mWindowManagerReportDepot == null) {
			return;
		}
		if(mIsWMShowReportDepot) {
			try {
				mWindowManagerReportDepot.removeView(mWMViewReportDepot);
			} catch (Exception e) {
				LogUtil.printGlobalLog(e.getMessage());
			}
		} else {
			mWindowManagerReportDepot.addView(mWMViewReportDepot, mWMParamsReportDepot);
		}
		// The flag flips even if removeView threw, so the next call tries addView again.
		mIsWMShowReportDepot = !mIsWMShowReportDepot;
	}
	
	/**
	 * sMode is sent as its decimal text: WEIGHT "1", NUMBER "0", SEIKO "2". The depot and supplier
	 * values may be null or empty. Each caller asks for the page shown, and the reply comes back
	 * tagged with that page plus one (a tag of 0 is none), so it fills that page even when the user
	 * has moved to another meanwhile.
	 */
	private void getData(int sMode, String dStart, String dEnd, String depot, String supplier) {
		mHttpType = HTTP_GET_DATA;
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("shopId", shop_id);
		map.put("sMode", sMode + "");
		map.put("dStart", dStart);
		map.put("dEnd", dEnd);
		map.put("depot", depot);
		map.put("supplier", supplier);
		mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_OUT, "", pagerNumber + 1);
	}
	
	@Override
	public void onUploadFinish(String response) {
		// Untagged replies come only from the supplier request in this class.
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(response);
			break;
		case HTTP_GET_SUPPLIER:
			httpGetListSuppliers(response);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onUploadFinish(String response, int page) {
		// Subtracting one undoes the tag set in getData, for example tag 2 gives page 1; tagged
		// replies that arrive while another request kind is current are dropped.
		if (mHttpType == HTTP_GET_DATA) {
			httpLists(response, page - 1);
		}
	}
	
	private void httpGetListSuppliers(String response) {
		DownSupplierVO supplier = JsonUtils.fromJson(response, DownSupplierVO.class);
		if(supplier != null && supplier.getData() != null) {
			ArrayList<SupplierVO> datas = supplier.getData();
			ArrayList<BaseSpinnerVO> spinners = new ArrayList<BaseSpinnerVO>();
			BaseSpinnerVO spinnerNull = new BaseSpinnerVO();
			spinnerNull.setKey("");
			spinnerNull.setName("全部供应商");
			spinners.add(spinnerNull);
			for (SupplierVO supplierVO : datas) {
				BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
				spinnerVO.setKey(supplierVO.getId());
				spinnerVO.setName(supplierVO.getTitle());
				spinners.add(spinnerVO);
			}
			setPublicSpinnerData(spinners, 34);
		} else {
			mBaseFragmentActivity.showToast("未找到对应的供应商");
		}
	}
	
	private void httpGetLists(String response) {
		// Cleared first so a repeated supplier reply does not duplicate entries.
		supplierSpinner.clear();
		DownSupplierVO supplier = JsonUtils.fromJson(response, DownSupplierVO.class);
		if(supplier != null && supplier.getData() != null) {
			ArrayList<SupplierVO> datas = supplier.getData();
			BaseSpinnerVO spinnerNull = new BaseSpinnerVO();
			spinnerNull.setKey("");
			spinnerNull.setName("全部供应商");
			// The all-suppliers entry starts selected, matching the "全部供应商" label set in
			// initWindowReportDepot.
			spinnerNull.setSelect(true);
			supplierSpinner.add(spinnerNull);
			for (SupplierVO supplierVO : datas) {
				BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
				spinnerVO.setKey(supplierVO.getId());
				spinnerVO.setName(supplierVO.getTitle());
				supplierSpinner.add(spinnerVO);
			}
			Calendar calendar = Calendar.getInstance();
			firstDay = format.format(calendar.getTime());
			endDay = format.format(calendar.getTime());
			// The first fetch always asks WEIGHT mode with the initial null depot and supplier.
			getData(WEIGHT, firstDay, endDay, depotId, supplierId);
			isWeightLoad = false;
			setStartTimeValue(firstDay);
			setEndTimeValue(endDay);
		} else {
			mBaseFragmentActivity.showToast("未找到对应的供应商");
		}
	}
	
	private void httpLists(String response, int page) {
		LogUtil.printGlobalLog(response);
		// A TypeToken is needed because the reply is a generic list, whose element type a plain
		// Class cannot carry.
		List<BaseReportVO> lists = JsonUtils.fromJson(response, new TypeToken<List<BaseReportVO>>(){}.getType());
		// The page asked for, NUMBER (0), receives the weight data and WEIGHT (1) receives the count
		// data, the same pairing onAfterChoose uses to pick sMode. The total cost is refreshed only
		// while that page is shown.
		if (page == NUMBER) {
			setWeightDataValue(lists);
		} else if (page == WEIGHT) {
			setNumberDataValue(lists);
		} else if (page == SEIKO) {
			setOtherDataValue(lists);
		}
		if (page == pagerNumber) {
			setTotalCostValue(lists);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The top button belongs to the hosting activity, so it is relabelled and rebound to open
		// the filter window on each resume.
		mBaseFragmentActivity.setTopOtherButtonValue("查询");
		mBtnTopOther.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindowReportDepot();
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Null check covers a pause before initViews has fetched the button; clearing it keeps
		// this label off other screens.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void changeStyleWeight() {
		// Re-fetches with the stored filters; for example weight mode sends sMode "1" with the
		// last dates.
		getData(WEIGHT, firstDay, endDay, depotId, supplierId);
		isWeightLoad = false;
	}
	
	@Override
	protected void changeStyleNumber() {
		getData(NUMBER, firstDay, endDay, depotId, supplierId);
		isNumberLoad = false;
	}
	
	@Override
	protected void changeStyleOther() {
		getData(SEIKO, firstDay, endDay, depotId, supplierId);
		isOtherLoad = false;
	}
	
	private void onAfterChoose(BaseSpinnerVO shopVO, BaseSpinnerVO depotSpinnerVo,
			BaseSpinnerVO suppliersSpinnerVo, String sTime, String eTime) {
		// Null picks become empty keys, so depotId and supplierId become "" instead of null.
		if (depotSpinnerVo == null) {
			depotSpinnerVo = new BaseSpinnerVO();
			depotSpinnerVo.setKey("");
		}
		if (suppliersSpinnerVo == null) {
			suppliersSpinnerVo = new BaseSpinnerVO();
			suppliersSpinnerVo.setKey("");
		}
		// All three load flags are raised, since a new filter makes every page's data stale.
		isWeightLoad = true;
		isNumberLoad = true;
		isOtherLoad = true;
		int sMode = WEIGHT;
		firstDay = sTime;
		endDay = eTime;
		depotId = depotSpinnerVo.getKey();
		supplierId = suppliersSpinnerVo.getKey();
		setStartTimeValue(firstDay);
		setEndTimeValue(endDay);
		// For example, on page 0 the request asks WEIGHT, on page 1 NUMBER, and on page 2 SEIKO;
		// the reply is tagged with that page.
		if (pagerNumber == NUMBER) {
			sMode = WEIGHT;
		} else if (pagerNumber == WEIGHT) {
			sMode = NUMBER;
		} else if (pagerNumber == SEIKO) {
			sMode = SEIKO;
		}
		// shop_id is updated here, so later page switches and showDetail use the newly picked
		// shop.
		shop_id = shopVO.getKey();
		getData(sMode, firstDay, endDay, depotId, supplierId);
	}

	@Override
	protected void onAfterChooseShop(BaseSpinnerVO shopTemp) {
		shopVO = shopTemp;
		ibShop.setInputValue(shopTemp.getName());
		// The depot choice is reset because the depot list belongs to the previous shop.
		depotSpinnerVo = new BaseSpinnerVO();
		bDepot.setInputValue("全部仓库");
	}
	
	@Override
	protected void onAfterChooseDepot(BaseSpinnerVO depotTemp) {
		depotSpinnerVo = depotTemp;
		bDepot.setInputValue(depotTemp.getName());
	}
	
	@Override
	protected void onAfterChooseSupplier(BaseSpinnerVO supplierTemp) {
		suppliersSpinnerVo = supplierTemp;
		bSuppliers.setInputValue(supplierTemp.getName());
	}
	
	@Override
	protected void onAfterStyleWeight(BaseReportVO baseReportVO) {
		// Each page passes its own mode as decimal text, for example weight gives "1".
		showDetail(baseReportVO, WEIGHT + "");
	}
	
	@Override
	protected void onAfterStyleNumber(BaseReportVO baseReportVO) {
		showDetail(baseReportVO, NUMBER + "");
	}
	
	@Override
	protected void onAfterStyleOther(BaseReportVO baseReportVO) {
		showDetail(baseReportVO, SEIKO + "");
	}
	
	private void showDetail(BaseReportVO baseReportVO, String type) {
		// Bundles the tapped row with the filters of the last applied query, so the detail screen
		// repeats the same shop, depot, supplier and dates.
		Bundle args = new Bundle();
		args.putSerializable("obj", baseReportVO);
		args.putString("sMode", type);
		args.putString("shopId", shop_id);
		args.putString("supplier", supplierId);
		args.putString("depot", depotId);
		args.putString("dStart", firstDay);
		args.putString("dEnd", endDay);
		args.putInt("action", getAction());
		startNewFragment(536, args);
	}

	@Override
	public boolean hasCostAuthority() {
		// Cost display depends on a permission looked up in the cached authorization data.
		return mCacheStaticUtil.hasAuthorize(453);
	}

	@SuppressWarnings("unused")
	private class DownSupplierVO {
		
		public DownSupplierVO() {}

		private String header;
		
		private  ArrayList<SupplierVO> data;
		
		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<SupplierVO> getData() {
			return data;
		}

		public void setData(ArrayList<SupplierVO> data) {
			this.data = data;
		}
		
	}
	
	@Override
	protected int getAction() {
		// Action code of this report, also passed to the detail screen by showDetail.
		return 140;
	}

	@Override
	protected String getName() {
		return "退库统计";
	}

}
