/*
 * Shows the delivery statistics report on top of BaseReportFragment. On setup it fills both date
 * fields with today and asks for the weight series with no shop filter. After that, each tab
 * switch or confirmed filter sends a new request for the page on screen. Replies arrive through
 * onUploadFinish, which strips the page tag and hands the parsed list to that page's setter. The
 * last dates and shop keys are kept in fields, so tab switches and the detail screen reuse the
 * last filter.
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
 * 报表类：发货统计
 */
public class ReportGoodsDeliverMainFragment extends BaseReportFragment {

	/**
	 * onUploadFinish parses a reply only when mHttpType holds this value, and getData is the one
	 * place that sets it.
	 */
	private static final int HTTP_GET_DATA = 1;

    /**
     * Dates travel to the server and to the detail screen as yyyy-MM-dd strings, the same text
     * shown in the date fields.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String firstDay, endDay;
    /**
     * Shop keys of the last confirmed filter, taken from iShopVo and oShopVo. Both are null until
     * a filter is confirmed, and an empty string when that side is left unchosen.
     */
    private String isShopId, oShopId;

    private boolean isWeightLoad = true, isNumberLoad = true, isOtherLoad = true;

    private int mHttpType;

	// 顶部右边的其他按钮
	private TextView mBtnTopOther;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

    @Override
    protected void initEnd() {
        initViews();
        // Start and end are both today, so the first report covers a single day.
        Calendar calendar = Calendar.getInstance();
        firstDay = format.format(calendar.getTime());
        endDay = format.format(calendar.getTime());
        setStartTimeValue(firstDay);
        setEndTimeValue(endDay);

        // Empty shop keys mean no shop filter. The mode is fixed at "1", so this first load asks
        // for the weight series whatever page is current.
        getData("1", firstDay, endDay, "", "");
        isWeightLoad = false;
    }

	private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        setWeightTitleValue("发货重量");
        setNumberTitleValue("发货件数");
        setMoneyTitleValue("发货标价");
		// The third argument to initWindowReportShop is true only when the cached shop id is the
		// string "1".
		if ("1".equals(SpCacheUtils.getShopId())) {
			initWindowReportShop("发货门店", "收货门店", true);
		} else {
			initWindowReportShop("发货门店", "收货门店", false);
		}
	}

    /**
     * sMode picks the report series: "1" is weight, "0" is number and "2" is the other/price tab.
     * Tab 0 uses "1" and tab 1 uses "0", so the codes do not follow the pager index. Each caller
     * asks for the page shown, and the reply comes back tagged with that page plus one (a tag of 0
     * is none), so it fills that page even when the user has moved to another meanwhile.
     */
    private void getData(String sMode, String dStart, String dEnd, String iShop, String oShop) {
        mHttpType = HTTP_GET_DATA;
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("sMode", sMode);
        map.put("dStart", dStart);
        map.put("dEnd", dEnd);
        map.put("iShop", iShop);
        map.put("oShop", oShop);
		mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_SEND, "", pagerNumber + 1);
    }

    @Override
    public void onUploadFinish(String sResult, int page) {
        if (mHttpType == HTTP_GET_DATA) {
            // Undoes the +1 tag. For example, a reply tagged 2 was sent from page 1 and goes to
            // setNumberDataValue.
            httpLists(sResult, page - 1);
        }
    }

    /**
     * The list goes to the page its request was sent for. The cost footer shows it only while that
     * page is shown; another page shows its own when it is selected.
     */
    private void httpLists(String sResult, int page) {
        LogUtil.printGlobalLog(sResult);
        // JsonUtils parses the reply as a JSON array of BaseReportVO.
        List<BaseReportVO> mList = JsonUtils.fromJson(sResult, new TypeToken<List<BaseReportVO>>(){}.getType());
        if (page == 0) {
            setWeightDataValue(mList);
        } else if (page == 1) {
            setNumberDataValue(mList);
        } else if (page == 2) {
            setOtherDataValue(mList);
        }
        if (page == pagerNumber) {
            setTotalCostValue(mList);
        }
    }

    @Override
	public void onResume() {
		super.onResume();
        // The top-right button comes from the host activity, so on every resume it is relabelled
        // and its click rebound to open this fragment's shop window.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnTopOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });
	}

	@Override
	public void onPause() {
		super.onPause();
		// mBtnTopOther is first assigned in initViews, so the null check covers a pause before
		// initEnd has run. Clearing and hiding it stops the button keeping this fragment's label;
		// onResume restores it.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

    @Override
    protected void changeStyleWeight() {
        // Tab switches reuse the last confirmed dates and shop keys, so every tab reflects the
        // same filter.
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
    protected void onAfterChooseReportDepot(BaseSpinnerVO oShopVo, BaseSpinnerVO iShopVo, String startDay, String endDay, int type) {
        // A side left unchosen becomes an empty key, the same no-filter value the first load
        // sends.
        if (oShopVo == null) {
            oShopVo = new BaseSpinnerVO();
            oShopVo.setKey("");
        }
        if (iShopVo == null) {
            iShopVo = new BaseSpinnerVO();
            iShopVo.setKey("");
        }

        // Marks every tab as needing a load again because the filter has changed.
        isWeightLoad = true;
        isNumberLoad = true;
        isOtherLoad = true;
        firstDay = startDay;
        this.endDay = endDay;
        isShopId = iShopVo.getKey();
        oShopId = oShopVo.getKey();
        setStartTimeValue(firstDay);
        setEndTimeValue(endDay);

        // Only the visible page is reloaded. An index outside 0 to 2 falls back to the weight
        // series, as in the first load.
        if (pagerNumber == 0) {
            getData("1", firstDay, endDay, isShopId, oShopId);
        } else if (pagerNumber == 1) {
            getData("0", firstDay, endDay, isShopId, oShopId);
        } else if (pagerNumber == 2) {
            getData("2", firstDay, endDay, isShopId, oShopId);
        } else {
            getData("1", firstDay, endDay, isShopId, oShopId);
        }
    }

    @Override
    protected void onAfterStyleWeight(BaseReportVO itemData) {
        // Each tab opens the detail with the same sMode code its list was requested with.
        showDetail(itemData, "1");
    }

    @Override
    protected void onAfterStyleNumber(BaseReportVO itemData) {
        showDetail(itemData, "0");
    }

    @Override
    protected void onAfterStyleOther(BaseReportVO itemData) {
        showDetail(itemData, "2");
    }

    /**
     * Passes the clicked row, the full current filter and this report's action code, so the detail
     * screen can query the same range and shops.
     */
    private void showDetail(BaseReportVO itemData, String sMode) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("obj", itemData);
        mBundle.putString("sMode", sMode);
        mBundle.putString("iShop", isShopId);
        mBundle.putString("oShop", oShopId);
        mBundle.putString("dStart", firstDay);
        mBundle.putString("dEnd", endDay);
        mBundle.putInt("action", getAction());
        this.startNewFragment(536, mBundle);
    }

    @Override
    public boolean hasCostAuthority() {
        // Cost figures depend on the cached authorization with code 455.
        return mCacheStaticUtil.hasAuthorize(455);
    }

	@Override
	protected int getAction() {
		return 143;
	}

	@Override
	protected String getName() {
		return "发货统计";
	}
}
