/*
 * Shows the goods-receipt statistics report across three tabs, querying one tab at a time by date
 * range, receiving shop and sending shop. On start it queries the current day for the first tab.
 * Switching tabs, or confirming new shops and dates in the shop window, sends the request for the
 * tab shown using the stored criteria. Replies arrive in onUploadFinish, whose page tag picks the
 * tab list to fill. The fields firstDay, endDay, isShopId and oShopId hold the criteria shared by
 * every query and by the detail screen opened from a row.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseReportFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseReportVO;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 收货统计
 */
public class ReportGoodsReceiptMainFragment extends BaseReportFragment {

	/** 收货统计数据 */
	private static final int HTTP_GET_DATA = 1;

	/** 右上角按钮 */
	private TextView mBtnTopOther;

	//记录网络请求类型
	private int mHttpType;

	// 日期转换和获取
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	// 搜索条件
	private String firstDay, endDay, isShopId, oShopId;

	// 是否需要加载数据
	private boolean isWeightLoad = true, isNumberLoad = true, isOtherLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	@Override
	protected void initEnd() {
		// mBtnTopOther is fetched inside initViews, and onResume uses it without a null check, so
		// this must have run before the first resume.
		initViews();

		Calendar cal = Calendar.getInstance();
		// Start and end are formatted from the same Calendar instant, so the first query covers
		// only the current day.
		firstDay = format.format(cal.getTime());
		endDay = format.format(cal.getTime());

		setStartTimeValue(firstDay);
		setEndTimeValue(endDay);
		// 发送网络请求
		getData("1", firstDay, endDay, isShopId, oShopId);
		// Marks the first tab as requested; onAfterChooseReportDepot sets all three flags back to
		// true when the criteria change.
		isWeightLoad = false;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		setWeightTitleValue("收货重量");
		setNumberTitleValue("收货件数");
		setMoneyTitleValue("收货标价");
		// The boolean given to the shop window is true only when the cached shop id is exactly
		// "1"; any other value, null included, gives false.
		if ("1".equals(SpCacheUtils.getShopId())) {
			initWindowReportShop("收货门店", "发货门店", true);
		} else {
			initWindowReportShop("收货门店", "发货门店", false);
		}
	}

	/**
	 * 获取要展示的数据
	 * Each caller asks for the page shown, and the reply comes back tagged with that page plus one
	 * (a tag of 0 is none), so it fills that page even when the user has moved to another meanwhile.
	 *
	 * @param style    收货统计样式
	 * @param start    yyyy-MM-dd
	 * @param end      yyyy-MM-dd
	 * @param isShopId 收货门店id
	 * @param oShopId  发货门店id
	 */
	private void getData(String style, String start, String end, String isShopId, String oShopId) {
		// Set before sending so that onUploadFinish treats the reply as report data.
		mHttpType = HTTP_GET_DATA;
		HashMap<String, String> paramsMap = new HashMap<>();
		// 收货统计样式
		paramsMap.put("sMode", style);
		// 开始日期
		paramsMap.put("dStart", start);
		// 结束日期
		paramsMap.put("dEnd", end);
		// 收货门店
		paramsMap.put("iShop", isShopId);
		// 发货门店
		paramsMap.put("oShop", oShopId);
		// The shop ids go into the map as null until onAfterChooseReportDepot assigns them, since
		// nothing else sets them.
		mBaseFragmentActivity.request(paramsMap, UrlType.BASE_REPORT_RECEIVE, "", pagerNumber + 1);
	}

	@Override
	public void onUploadFinish(String response, int page) {
		// The page argument is lowered by one to match the +1 added in getData: a tag of 3 reaches
		// httpLists as page 2 and fills the third tab.
		if (mHttpType == HTTP_GET_DATA) {
			// 获取到收货统计的数据
			httpLists(response, page - 1);
		}
	}

	// 获取列表数据之后填充界面
	private void httpLists(String response, int page) {
		LogUtil.printGlobalLog(response);
		List<BaseReportVO> list = (List<BaseReportVO>) JsonUtils.fromJson(response, new TypeToken<List<BaseReportVO>>() {
		}.getType());

		// 不同的item就设置值到不同的列表
		if (page == 0) {
			// The response fills the page its request was sent for, even when the user has switched
			// pages meanwhile; the cost total shows only while that page is shown.
			setWeightDataValue(list);
		} else if (page == 1) {
			setNumberDataValue(list);
		} else if (page == 2) {
			setOtherDataValue(list);
		}
		// 设置总计
		if (page == pagerNumber) {
			setTotalCostValue(list);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mBaseFragmentActivity.setTopOtherButtonValue("查询");
		// The listener is attached again on each resume because onPause blanks and hides this
		// button, which comes from the hosting activity.
		mBtnTopOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开或关闭门店选择窗口
				openOrCloseWindowReportShop();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected void changeStyleWeight() {
		// Style codes do not follow tab order: the first tab sends "1", the second "0" and the
		// third "2". onAfterChooseReportDepot and the detail methods use the same mapping.
		getData("1", firstDay, endDay, isShopId, oShopId);
		isWeightLoad = false;
	}

	@Override
	protected void changeStyleNumber() {
		getData("0", firstDay, endDay, isShopId, oShopId);
		isNumberLoad = false;
	}

	@Override
	protected void changeStyleOther() {
		getData("2", firstDay, endDay, isShopId, oShopId);
		isOtherLoad = false;
	}

	@Override
	protected void onAfterChooseReportDepot(BaseSpinnerVO shopReceive, BaseSpinnerVO shopSend, String startTime, String endTime, int chooseReportType) {
		// A missing shop becomes an empty key, so the query and the detail bundle carry "" rather
		// than null for that side.
		if (shopReceive == null) {
			shopReceive = new BaseSpinnerVO();
			shopReceive.setKey("");
		}
		if (shopSend == null) {
			shopSend = new BaseSpinnerVO();
			shopSend.setKey("");
		}

		// All three tabs are marked for reload because the dates or shops have changed.
		isWeightLoad = true;
		isNumberLoad = true;
		isOtherLoad = true;
		firstDay = startTime;
		endDay = endTime;
		oShopId = shopSend.getKey();
		isShopId = shopReceive.getKey();

		setStartTimeValue(firstDay);
		setEndTimeValue(endDay);

		// Only the shown tab is refreshed, for example pagerNumber 1 gives style "0". A
		// pagerNumber outside 0 to 2 keeps the default "1".
		String style = "1";
		if (pagerNumber == 0) {
			style = "1";
		} else if (pagerNumber == 1) {
			style = "0";
		} else if (pagerNumber == 2) {
			style = "2";
		}
		getData(style, firstDay, endDay, isShopId, oShopId);
	}

	@Override
	protected void onAfterStyleWeight(BaseReportVO baseReportVO) {
		showDetail(baseReportVO, "1");
	}

	@Override
	protected void onAfterStyleNumber(BaseReportVO baseReportVO) {
		showDetail(baseReportVO, "0");
	}

	@Override
	protected void onAfterStyleOther(BaseReportVO baseReportVO) {
		showDetail(baseReportVO, "2");
	}

	/**
	 * 跳转详情界面
	 *
	 * @param baseReportVO 收货统计主界面数据
	 * @param sMode        收货统计主界面样式
	 */
	private void showDetail(BaseReportVO baseReportVO, String sMode) {
		// The bundle carries the tapped row together with the style, shops, dates and action code
		// that produced the list.
		Bundle bundle = new Bundle();
		bundle.putSerializable("obj", baseReportVO);
		bundle.putString("sMode", sMode);
		bundle.putString("iShop", isShopId);
		bundle.putString("oShop", oShopId);
		bundle.putString("dStart", firstDay);
		bundle.putString("dEnd", endDay);
		bundle.putInt("action", getAction());
		startNewFragment(536, bundle);
	}

	@Override
	public boolean hasCostAuthority() {
		// Cost visibility depends on a fixed authorization code checked against the cached
		// permissions.
		return mCacheStaticUtil.hasAuthorize(454);
	}

	/**
	 * This value is also put into the detail bundle in showDetail.
	 */
	@Override
	protected int getAction() {
		// 收货统计
		return 144;
	}

	@Override
	protected String getName() {
		return "收货统计";
	}
}
