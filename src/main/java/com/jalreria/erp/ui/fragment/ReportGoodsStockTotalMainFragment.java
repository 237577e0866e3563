/*
 * Shows stock totals on three pager pages, and each page is requested with its own sMode: page 0
 * sends "1", page 1 sends "0" and page 2 sends "2". A floating query window, attached through
 * WindowManager, holds a depot picker and also a shop picker when the cached shop id is "1".
 * Confirming the window stores the chosen shop and depot ids and requests the current page again.
 * Replies come back through onUploadFinish and fill the list of the page that asked for them. The
 * shopId, depotId and mode fields are shared by every request and by showDetail, which passes them
 * on to the detail screen opened when a row is tapped.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseReportFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseReportVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报表-进销存统计-汇总
 */
public class ReportGoodsStockTotalMainFragment extends BaseReportFragment {

	private static final int HTTP_GET_DATA = 1;

	/**
	 * Set before each request so that onUploadFinish handles only the stock reply this fragment
	 * asked for.
	 */
	private int mHttpType;

	private boolean isWeightLoad = true;
	private boolean isNumberLoad = true;
	private boolean isOtherLoad = true;

	/**
	 * Holds the sMode of the last request, and showDetail forwards it to the detail screen.
	 */
	private String mode = "1";

	private MyInputButton mShop;
	private MyInputButton mDepot;
	private TextView mBtnTopOther;

	// 门店选中项
	private BaseSpinnerVO sShopSpinnerVo;
	// 仓库选中项
	private BaseSpinnerVO depotShopSpinnerVo = new BaseSpinnerVO();

	/**
	 * 查询界面
	 */
	private WindowManager mWindowManagerReportDepotShop;
	private TextView mWMBtnBackReportDepotShop;
	private WindowManager.LayoutParams mWMParamsReportDepotShop;
	private View mWMViewReportDepotShop;
	private TextView mWMBtnConfrimReportDepotShop;
	/**
	 * Records whether the query window is attached, so openOrCloseWindowReportDepotShop knows
	 * whether to add it or remove it.
	 */
	private boolean mIsWMShowReportDepotShop = false;

	/**
	 * Filters used by every request and by showDetail. shopId starts as the cached shop id when
	 * the query window is built. depotId stays unset until the window is first confirmed.
	 */
	private String shopId;
	private String depotId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	@Override
	protected void initEnd() {
		// The views and the query window are built first because building them sets shopId, which
		// the first request below sends.
		initViews();

		// Maps the pager index to the server's sMode; for example, pagerNumber 1 gives "0".
		if (pagerNumber == 0) {
			mode = "1";
		} else if (pagerNumber == 1) {
			mode = "0";
		} else if (pagerNumber == 2) {
			mode = "2";
		}
		getData(mode, shopId, depotId);
		isWeightLoad = false;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		setWeightTitleValue("库存重量");
		setNumberTitleValue("新品库存");
		setMoneyTitleValue("库存标价");

		// 初始化仓库弹框
		initWindowGrid();

		// The shop picker is shown only when the cached shop id is "1". In every other case it is
		// hidden and shopId keeps the cached shop.
		if ("1".equals(SpCacheUtils.getShopId())) {
			initWindowReportDepotShop(true);
		} else {
			initWindowReportDepotShop(false);
		}
		isHideTime(true);
		
		// Tells the number page's adapter not to show weight; this step is skipped when that
		// adapter is null.
		if(mAdapterNumber!= null){
			mAdapterNumber.setShowWeight(false);
		}
	}

	protected void initWindowReportDepotShop(boolean isShowShop) {
		mWindowManagerReportDepotShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsReportDepotShop = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsReportDepotShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsReportDepotShop.format = PixelFormat.RGBA_8888;

		LayoutInflater layoutInflater = LayoutInflater.from(mBaseFragmentActivity);

		// Inflated without a parent because openOrCloseWindowReportDepotShop attaches it straight
		// to the WindowManager, not to this fragment's layout.
		mWMViewReportDepotShop = layoutInflater.inflate(R.layout.fragment_window_manager_report_depot_shop, null);

		mWMBtnBackReportDepotShop = (TextView) mWMViewReportDepotShop.findViewById(R.id.btnTopBack);
		// The back button, the back area and the left area only close the window. Picks already
		// made stay in the fields, but no request is sent.
		mWMBtnBackReportDepotShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowReportDepotShop();
			}
		});
		mWMViewReportDepotShop.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openOrCloseWindowReportDepotShop();
			}
		});
		mWMBtnConfrimReportDepotShop = (TextView) mWMViewReportDepotShop.findViewById(R.id.btnTopOther);
		mWMBtnConfrimReportDepotShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm closes the window first, then applies the held depot and shop picks and
				// requests the current page.
				openOrCloseWindowReportDepotShop();
				onWindowReportDepot(depotShopSpinnerVo, sShopSpinnerVo);

			}
		});
		mWMViewReportDepotShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowReportDepotShop();
			}
		});
		mDepot = (MyInputButton) mWMViewReportDepotShop.findViewById(R.id.mDepot);
		mDepot.setInputValue("全部仓库");

		shopId = SpCacheUtils.getShopId();
		mDepot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The list starts with an all-depots entry that has an empty key. After it come
				// the depots of shopId, which is the shop picked most recently, even if that pick
				// has not been confirmed yet.
				ArrayList<BaseSpinnerVO> depotList = new ArrayList<BaseSpinnerVO>();
				ArrayList<DepotVO> dataGrid = mBaseFragmentActivity.mCacheStaticUtil.getDepotByShopId(shopId);

				BaseSpinnerVO depotSpinnerVo = new BaseSpinnerVO();
				depotSpinnerVo.setKey("");
				depotSpinnerVo.setName("全部仓库");
				depotList.add(depotSpinnerVo);
				for (DepotVO vo : dataGrid) {
					depotSpinnerVo = new BaseSpinnerVO();
					depotSpinnerVo.setKey(vo.getDepot_id());
					depotSpinnerVo.setName(vo.getDepot_name());

					depotList.add(depotSpinnerVo);
				}

				setWindowGridData(depotList);
				// Marks the held depot selection in the grid before opening it.
				setGridSelectedData(depotShopSpinnerVo);
				openOrCloseWindowGrid("查询仓库", 33);
			}
		});

		mShop = (MyInputButton) mWMViewReportDepotShop.findViewById(R.id.mShop);

		// The default selection is the cached shop, set only when the cache holds at least one
		// shop. Otherwise sShopSpinnerVo stays null until a shop is picked.
		final ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
		if ((shopList != null) && (shopList.size() != 0)) {
			sShopSpinnerVo = new BaseSpinnerVO(0, SpCacheUtils.getShopName(), SpCacheUtils.getShopId(), "");
			mShop.setInputValue(sShopSpinnerVo.getName());
		}
		mShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ArrayList<BaseSpinnerVO> shopListSpinner = new ArrayList<BaseSpinnerVO>();
				BaseSpinnerVO shopSpinnerVo;
				// Each time it is clicked, builds one grid item per cached shop, using the shop id
				// as key and the shop name as label.
				for (ShopVO vo : shopList) {
					shopSpinnerVo = new BaseSpinnerVO();
					shopSpinnerVo.setKey(vo.getShop_id());
					shopSpinnerVo.setName(vo.getShop_name());

					shopListSpinner.add(shopSpinnerVo);
				}
				setWindowGridData(shopListSpinner);
				setGridSelectedData(sShopSpinnerVo);
				openOrCloseWindowGrid("分销门店", 3);
			}
		});
		// 只有总店可以选择门店
		if (isShowShop) {
			mShop.setVisibility(View.VISIBLE);
		} else {
			mShop.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the window when it is hidden and removes it when it is shown. The flag flips even if
	 * removeView throws. Nothing happens before the WindowManager has been fetched.
	 */
	protected void openOrCloseWindowReportDepotShop() {

		WindowManager wm = mWindowManagerReportDepotShop;
		if (wm != null) {
			if (mIsWMShowReportDepotShop) {
				try {
					wm.removeView(mWMViewReportDepotShop);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				wm.addView(mWMViewReportDepotShop, mWMParamsReportDepotShop);
			}
			mIsWMShowReportDepotShop = !mIsWMShowReportDepotShop;
		}
	}

	/**
	 * Each caller asks for the page shown, and the reply comes back tagged with that page plus one
	 * (a tag of 0 is none), so it fills that page even when the user has moved to another meanwhile.
	 */
	private void getData(String sMode, String shop, String depot) {
		mHttpType = HTTP_GET_DATA;
		HashMap<String, String> map = new HashMap<>();
		map.put("sMode", sMode);
		map.put("shop", shop);
		map.put("depot", depot);

		mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_STOCK, "", pagerNumber + 1);
	}

	@Override
	public void onUploadFinish(String result, int page) {

		if (mHttpType == HTTP_GET_DATA) {
			// Subtracts the one added when the request was sent, so a reply tagged 2 fills page 1.
			httpLists(result, page - 1);
		}
	}

	private void httpLists(String result, int page) {
		LogUtil.printGlobalLog(result);
		List<BaseReportVO> list = null;
		list = JsonUtils.fromJson(result, new TypeToken<List<BaseReportVO>>() {
		}.getType());

		// The result goes only to the list of the page it was asked for. The cost total is set only
		// while that page is shown.
		if (page == 0) {
			setWeightDataValue(list);
		} else if (page == 1) {
			setNumberDataValue(list);
		} else if (page == 2) {
			setOtherDataValue(list);
		}
		if (page == pagerNumber) {
			setTotalCostValue(list);
		}

	}

	@Override
	public boolean hasCostAuthority() {
		return mCacheStaticUtil.hasAuthorize(405);
	}

	@Override
	public void onResume() {
		super.onResume();

		// onPause blanks and hides the activity's top button, so each resume labels it again and
		// points it back at the query window.
		mBaseFragmentActivity.setTopOtherButtonValue("查询");

		mBtnTopOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowReportDepotShop();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// The button comes from the activity, not from this fragment's layout, so it is cleared
		// when the fragment leaves the screen.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getAction() {
		return 147;
	}

	@Override
	protected String getName() {
		return "新品库存";
	}

	@Override
	protected void changeStyleWeight() {
		if (pagerNumber == 0) {
			mode = "1";
		} else if (pagerNumber == 1) {
			mode = "0";
		} else if (pagerNumber == 2) {
			mode = "2";
		}
		LogUtil.printGlobalLog(mode);
		getData(mode, shopId, depotId);
		isWeightLoad = false;
	}

	@Override
	protected void changeStyleNumber() {

		if (pagerNumber == 0) {
			mode = "1";
		} else if (pagerNumber == 1) {
			mode = "0";
		} else if (pagerNumber == 2) {
			mode = "2";
		}

		getData(mode, shopId, depotId);
		isNumberLoad = false;
	}

	@Override
	protected void changeStyleOther() {

		if (pagerNumber == 0) {
			mode = "1";
		} else if (pagerNumber == 1) {
			mode = "0";
		} else if (pagerNumber == 2) {
			mode = "2";
		}
		LogUtil.printGlobalLog(mode);
		getData(mode, shopId, depotId);

		isOtherLoad = false;
	}

	/**
	 * 查询分销的仓库
	 */
	private void onWindowReportDepot(BaseSpinnerVO depotSpinnerVo, BaseSpinnerVO sShopSpinnerVo) {

		// Null picks are replaced with blank objects so the getKey calls below can run. The shop
		// pick is null when the cache held no shops.
		if (depotSpinnerVo == null) {
			depotSpinnerVo = new BaseSpinnerVO();
		}
		if (sShopSpinnerVo == null) {
			sShopSpinnerVo = new BaseSpinnerVO();
		}

		isWeightLoad = true;
		isNumberLoad = true;
		isOtherLoad = true;

		// depotId changes only here, on confirm, while shopId also changes as soon as a shop is
		// picked.
		depotId = depotSpinnerVo.getKey();
		shopId = sShopSpinnerVo.getKey();

		if (pagerNumber == 0) {
			mode = "1";
		} else if (pagerNumber == 1) {
			mode = "0";
		} else if (pagerNumber == 2) {
			mode = "2";
		}

		getData(mode, shopId, depotId);

	}

	@Override
	protected void onAfterChooseShop(BaseSpinnerVO shopSpinnerVo) {
		// Updating shopId right away makes the depot picker list this shop's depots. The depot
		// pick is reset to all depots because the old pick came from the previous shop's list.
		sShopSpinnerVo = shopSpinnerVo;
		shopId = sShopSpinnerVo.getKey();
		mShop.setInputValue(shopSpinnerVo.getName());

		depotShopSpinnerVo = new BaseSpinnerVO();
		mDepot.setInputValue("全部仓库");

	}

	@Override
	protected void onAfterChooseDepot(BaseSpinnerVO depotSpinnerVo) {
		// The depot pick is only held here; it takes effect when the query window is confirmed.
		depotShopSpinnerVo = depotSpinnerVo;
		mDepot.setInputValue(depotSpinnerVo.getName());

	}

	@Override
	protected void onAfterStyleWeight(BaseReportVO obj) {
		// All three pages open the same detail screen.
		showDetail(obj);
	}

	@Override
	protected void onAfterStyleNumber(BaseReportVO obj) {
		showDetail(obj);
	}

	@Override
	protected void onAfterStyleOther(BaseReportVO obj) {
		showDetail(obj);
	}

	private void showDetail(BaseReportVO obj) {

		// The detail screen gets the tapped row, the current filters and this screen's action
		// code. The depot goes under the key "depotId", unlike the key "depot" in the request map.
		Bundle bundle = new Bundle();
		bundle.putSerializable("obj", obj);
		bundle.putString("sMode", mode);
		bundle.putString("shop", shopId);
		bundle.putString("depotId", depotId);
		bundle.putInt("action", getAction());

		startNewFragment(536, bundle);
	}

}
