/*
 * Lets the user choose how the app is restricted by place or network: no restriction, a location
 * radius, the connected wireless network, or both. On creation it restores the cached setting into
 * the form and sets up a one-shot AMap location client. Tapping the locate view fills in the
 * coordinates and address. The shared top button, bound in onResume, checks the form and posts a
 * gps string and radius to the server. onUploadFinish stores the setting in the database and cache
 * only after the server reports success. The popup choice ids (2, 3, 4 and 1) map to the saved
 * modes 3, 1, 2 and 0, not to the same numbers.
 */
package com.jalreria.erp.ui.fragment;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.db.RangSetVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 电子围栏
 *
 */
public class SetRangeSet extends BaseHasWindowFragment implements AMapLocationListener {

	private ToggleButton mTogBtn;
	private LinearLayout mLayoutSet;
	private TextView mTvTitle;
	private MyInputButton tvSet,mTvNetwork, mTvAddress;
	private MyEditText mTvRange;
	/**
	 * Built fresh on each save tap and kept until the server replies, so onUploadFinish persists
	 * exactly what was sent.
	 */
	private RangSetVO mRangeSetVO;
	private TextView mBtnSave;
	/**
	 * Fence centre, filled either from the cached setting on creation or from a successful
	 * location fix; still null when neither has happened.
	 */
	private Double geoLat,geoLng;
	private TextView tvLocate;
	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;
	/**
	 * Current choice from the popup, or from the cache on restore. Its id (not the saved mode)
	 * drives the locate options and the save branch.
	 */
	private BaseSpinnerVO rangeVo=new BaseSpinnerVO();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once, so a recreated view keeps its widgets,
		// listeners and entered values.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_set_range_set, container,
					false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	private void initViews() {
		// Runs first so that locationClient and locationOption already exist when the locate
		// listener reads them.
		initLocation();
		
		mBtnSave = mBaseFragmentActivity.getTopOtherButton();
		tvSet=(MyInputButton) mView.findViewById(R.id.tvSet);
		mTvNetwork=(MyInputButton) mView.findViewById(R.id.tvNetwork);
		mTvAddress=(MyInputButton) mView.findViewById(R.id.tvAddress);
		mTvRange=(MyEditText)mView.findViewById(R.id.tvRang);
		mLayoutSet=(LinearLayout)mView.findViewById(R.id.layoutSet);
		tvLocate=(TextView)mView.findViewById(R.id.tvLocate);
		tvLocate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Location-only (id 3) uses device sensors with GPS first, network plus location
				// (id 4) uses high accuracy, and anything else uses battery saving. The progress
				// dialog shown after starting is closed in onLocationChanged.
				if (rangeVo.getId() == 3) {
					locationOption.setGpsFirst(true);
					locationOption
							.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
				} else if (rangeVo.getId() == 4) {
					locationOption.setGpsFirst(false);
					locationOption
							.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				} else {
					locationOption.setGpsFirst(false);
					locationOption
							.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
				}
				startLocation();
				mPromptUtil.showProgressDialog(mBaseFragmentActivity, "定位中...");
			}
		});
		mTvTitle=(TextView)mView.findViewById(R.id.tvTitleName);
		mTogBtn = (ToggleButton) mView.findViewById(R.id.mTogBtn);
		mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking hides every detail field until a type is picked in the popup, and
				// unchecking hides the whole settings block.
				if (isChecked) {
					mLayoutSet.setVisibility(View.VISIBLE);
					tvLocate.setVisibility(View.GONE);
					mTvRange.setVisibility(View.GONE);
					mTvAddress.setVisibility(View.GONE);
					mTvNetwork.setVisibility(View.GONE);
					mTvTitle.setVisibility(View.GONE);
				} else {
					mLayoutSet.setVisibility(View.GONE);
				}
			}
		});

		// Only ids 2, 3 and 4 are offered here. Id 1 is still handled in the save and choice
		// branches.
		ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo4 = new BaseSpinnerVO();
		vo4.setId(2);
		vo4.setName("网络");
		list.add(vo4);
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(3);
		vo2.setName("定位");
		list.add(vo2);
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
        vo3.setId(4);
        vo3.setName("网络+定位");
        list.add(vo3);
		tvSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 84 ties this popup to the list registered at the end of initViews
				// and to the branch in onAfterChoosePublic.
				initWindowPublic("电子围栏",84);
			}
		});
		// Only shows the connected SSID for reference. The saved network value comes from
		// NetUtils.getRouterIp at save time.
		WifiInfo netInfo = NetUtils.getWifiInfo(mBaseFragmentActivity);
		if(netInfo!=null){
		    mTvNetwork.setInputValue(netInfo.getSSID());
    	}
		// Maps the saved mode back to the form: 0 none, 1 location, 2 network plus location, 3
		// network. rangeVo gets the matching popup id, for example mode 1 becomes id 3.
		RangSetVO vo5 = SpCacheUtils.getRangSet();
		switch (vo5.getMode()) {
		case 0:
			mLayoutSet.setVisibility(View.GONE);
			mTogBtn.setChecked(false);
			break;
		case 2:
		    mTvTitle
            .setText("注:如不使用指定网络或不在指定区域,都无法使用.定位耗电量大,请慎重使用");
		    vo3.setSelect(true);
		    // setChecked(true) fires the toggle listener, which hides the detail fields, so the
		    // VISIBLE calls in each case must come after it.
		    mTogBtn.setChecked(true);
		    tvSet.setInputValue("网络+定位");
			mTvTitle.setVisibility(View.VISIBLE);
			mTvNetwork.setVisibility(View.VISIBLE);
			tvLocate.setVisibility(View.VISIBLE);
			mTvRange.setVisibility(View.VISIBLE);
			mTvAddress.setVisibility(View.VISIBLE);
			mTvAddress.setInputValue(vo5.getAddress());
			mTvRange.setInputValue(vo5.getRange());
			geoLat=OtherUtil.parseDouble(vo5.getCenterLat());
			geoLng=OtherUtil.parseDouble(vo5.getCenterLng());
			rangeVo.setId(4);
			break;
		case 1:
			mTvTitle
					.setText("注:如不在指定区域,将无法使用.定位耗电量大,请慎重使用");
			tvSet.setInputValue("定位");
			rangeVo.setId(3);
			vo2.setSelect(true);
			mTogBtn.setChecked(true);
			geoLat=OtherUtil.parseDouble(vo5.getCenterLat());
			geoLng=OtherUtil.parseDouble(vo5.getCenterLng());
            mTvTitle.setVisibility(View.VISIBLE);
            mTvRange.setVisibility(View.VISIBLE);
            tvLocate.setVisibility(View.VISIBLE);
            mTvNetwork.setVisibility(View.GONE);
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setInputValue(vo5.getAddress());
            mTvRange.setInputValue(vo5.getRange());
			break;
		case 3:
            mTvTitle
                    .setText("注:如不使用指定网络,将无法使用");
			rangeVo.setId(2);
            vo4.setSelect(true);
            tvSet.setInputValue("网络");
            mTogBtn.setChecked(true);
			mTvTitle.setVisibility(View.VISIBLE);
			tvLocate.setVisibility(View.GONE);
			mTvRange.setVisibility(View.GONE);
			mTvAddress.setVisibility(View.GONE);
			mTvNetwork.setVisibility(View.VISIBLE);
            break;
		}
		
		setPublicSpinnerData(list,84);
	}
	@Override
	public void onResume() {
		super.onResume();
		// mBtnSave is the activity's shared top button, so its text, visibility and listener are
		// set again on every resume and cleared in onPause.
		if (mBtnSave != null) {
			mBtnSave.setText("保存");
			mBtnSave.setVisibility(View.VISIBLE);
			mBtnSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRangeSetVO = new RangSetVO();
					// Checked before the toggle is read, so even turning the fence off needs a
					// type shown in tvSet.
					if (TextUtils.isEmpty(tvSet.getInputValue())) {
						mPromptUtil
								.showPrompts(mBaseFragmentActivity, "电子围栏设置不能为空");
						return;
					}
					HashMap<String, String> data = new HashMap<String, String>();
					if (mTogBtn.isChecked()) {
						// Popup id to server gpsMode: 1 gives 0, 3 gives 1, 4 gives 2, and 2 gives
						// 3. The same number is stored as the RangSetVO mode.
						if (rangeVo.getId() == 1) {// 任何地点
							data.put("gpsMode", "0");
							mRangeSetVO.setMode(0);
						} else if (rangeVo.getId() == 3) {// 定位
							data.put("gpsMode", "1");
							String address = mTvAddress.getInputValue();
							String range = mTvRange.getInputValue();
							if (TextUtils.isEmpty(address)) {
								mPromptUtil.showPrompts(mBaseFragmentActivity,
										"请获取正确的位置");
								return;
							}
							double r = OtherUtil.parseDouble(range);
							// Location-only needs a radius of at least 50 metres, so "30" is
							// rejected here but would pass the above-zero check in the combined
							// mode.
							if (r < 50.0) {
								mPromptUtil.showPrompts(mBaseFragmentActivity,
									    "范围必须大于或等于50米");
								return;
							}
							
							mRangeSetVO.setMode(1);
							mRangeSetVO.setCenterLat(""	+ String.valueOf(geoLat));
							mRangeSetVO.setCenterLng(""	+ String.valueOf(geoLng));
							mRangeSetVO.setAddress(address);
							mRangeSetVO.setRange(range);
							
							// The gps field is always "network,lat,lng", with -1 in the unused
							// parts. For example, location-only at 30.1, 120.2 sends
							// "-1,30.1,120.2", and network-only sends "name,-1,-1".
							data.put("gps", "-1," + String.valueOf(geoLat) +","+ String.valueOf(geoLng));
							data.put("gpsLimit", range);
						} else if (rangeVo.getId() == 4) {// 指定wifi+定位
							data.put("gpsMode", "2");
							String range = mTvRange.getInputValue();
							String address = mTvAddress.getInputValue();
							if (TextUtils.isEmpty(mTvAddress.getInputValue())) {
								mPromptUtil.showPrompts(mBaseFragmentActivity,
										"请获取正确的位置");
								return;
							}
							double r = OtherUtil.parseDouble(range);
							if (r <= 0) {
								mPromptUtil.showPrompts(mBaseFragmentActivity,
										"请合理设置围栏范围(半径)");
								return;
							}
							// The network identifier is read when saving, not from the SSID shown
							// at creation. An empty result stops the save with a prompt.
							String netname = NetUtils.getRouterIp(mBaseFragmentActivity);
							if (TextUtils.isEmpty(netname)) {
								mPromptUtil.showPrompts(mBaseFragmentActivity,
										"未能获取到无线网络地址,请确认你否已正确连接店内无线网络");
								return;
							}
							mRangeSetVO.setMode(2);
							mRangeSetVO.setCenterLat("" + String.valueOf(geoLat));
							mRangeSetVO.setCenterLng("" + String.valueOf(geoLng));
							mRangeSetVO.setRange(range);
							mRangeSetVO.setSsid(netname);
							mRangeSetVO.setAddress(address);
							data.put("gps", netname + "," + String.valueOf(geoLat) +","+ String.valueOf(geoLng));
                            data.put("gpsLimit", range);
						} else if (rangeVo.getId() == 2) {// 指定wifi
							data.put("gpsMode", "3");
							String netname = NetUtils.getRouterIp(mBaseFragmentActivity);
							if (TextUtils.isEmpty(netname)) {
								mPromptUtil.showPrompts(mBaseFragmentActivity,
										"未能获取到无线网络地址,请确认你否已正确连接店内无线网络");
								return;
							}
							
							mRangeSetVO.setMode(3);
							mRangeSetVO.setSsid(netname);
							data.put("gps", netname + ",-1,-1");
						}
					} else {// 不设置电子围栏
						data.put("gpsMode", "0");
						mRangeSetVO.setMode(0);
					}
					// The result arrives in onUploadFinish. Nothing is persisted locally here.
					mBaseFragmentActivity.request(data,
							UrlType.SET_RANGE_SAVE,
							"...");
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any pending fix when the page leaves the foreground and hides the shared button so
		// other pages don't show it.
		stopLocation();
		if (mBtnSave != null) {
			mBtnSave.setText("");
			mBtnSave.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//销毁定位和释放资源，在退出定位页面的时候需要调用。
		destroyLocation();
	}

	public void initLocation() {
		// 初始化定位
		locationClient = new AMapLocationClient(mBaseFragmentActivity);
		// The activity's default option object is shared with the client, and the locate listener
		// changes its mode before each start.
		locationOption = mBaseFragmentActivity.getDefaultOption();
		// 设置是否只定位一次
		locationOption.setOnceLocation(true);
		locationClient.setLocationOption(locationOption);
		// 设置定位监听
		locationClient.setLocationListener(this);
	}

	public void startLocation() {
		// 启动定位
		if (locationClient != null) {
			locationClient.startLocation();
		}
	}

	// 销毁定位客户端
	private void destroyLocation() {
		if (locationClient != null) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			locationClient.onDestroy();
			// Clearing both references makes startLocation a no-op afterwards.
			locationClient = null;
			locationOption = null;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Closed first so the dialog from the locate tap goes away on success and failure alike.
		mPromptUtil.closeProgressDialog();
		if (location != null) {
			// 定位成功回调信息，设置相关消息
			if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
				// Only a successful fix overwrites the centre and address. A failed one keeps the
				// previous values.
				geoLat = location.getLatitude();// 获取纬度
				geoLng = location.getLongitude();// 获取经度
				String address = location.getAddress();
				String detail = location.getProvince() + location.getCity()
						+ location.getStreet() + location.getDistrict() + "地址："
						+ address;
				LogUtil.printGlobalLog(detail);
				mTvAddress.setInputValue(address);
			} else {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "定位失败,请重新定位");
			}
		} else {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "定位失败,请重新定位");
		}
	}
	
	/**
     * 停止定位
     */
    private void stopLocation() {
        // Assumes locationClient is still set. It is only cleared in onDestroy, which comes after
        // onPause.
        locationClient.stopLocation();
    }
	
	@Override
	public void onUploadFinish(String result) {
		Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, type);
		// The reply must be JSON with a boolean "state". "msg" is used only for the failure
		// prompt, with a default text when it is empty.
		boolean success=(Boolean) (map.get("state"));
		
		if (success) {
			if (mRangeSetVO != null) {
				// Deleting all rows before the insert leaves a single stored setting, and the
				// cache update lets the next restore in initViews read it.
				mDBManager.deleteAll(RangSetVO.class, "id");
				mDBManager.insert(RangSetVO.class, mRangeSetVO);
				SpCacheUtils.setRangSet(mRangeSetVO);
			}
			// Closes both the fragment and its host activity, so the user leaves the page only
			// after a successful save.
			closeFragment();
			mBaseFragmentActivity.closeActivity();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "电子围栏设置失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	@Override
	protected void onAfterChoosePublic(BaseSpinnerVO vo, int requestCode) {
		// The choice is stored before the requestCode check, so save and locate use the newest
		// pick.
		rangeVo = vo;
		tvSet.setInputValue(vo.getName());
		// Case 1 leaves tvLocate visibility unchanged, while the other cases show or hide it for
		// their type.
		switch (requestCode) {
		case 84:
			int type = vo.getId();
			switch (type) {
			case 1/*任何地点*/:{
				mTvTitle.setText("注:不设置电子围栏");
				mTvNetwork.setVisibility(View.GONE);
				mTvAddress.setVisibility(View.GONE);
				mTvRange.setVisibility(View.GONE);
			}break;
			case 3/*定位*/:{
				mTvTitle.setText("注:如不在指定区域,将无法使用,定位耗电量大.");
				mTvNetwork.setVisibility(View.GONE);
				mTvTitle.setVisibility(View.VISIBLE);
				tvLocate.setVisibility(View.VISIBLE);
				mTvRange.setVisibility(View.VISIBLE);
				mTvAddress.setVisibility(View.VISIBLE);
			}break;
			case 4/*wifi+定位*/:{
				mTvTitle.setText("注:如不使用指定网络或不在指定区域,程序都无法使用.");
				mTvTitle.setVisibility(View.VISIBLE);
				mTvNetwork.setVisibility(View.VISIBLE);
				tvLocate.setVisibility(View.VISIBLE);
				mTvRange.setVisibility(View.VISIBLE);
				mTvAddress.setVisibility(View.VISIBLE);
			}break;
			case 2/*wifi*/:{
				mTvTitle.setText("注:如不使用指定网络,将无法使用");
				mTvNetwork.setVisibility(View.VISIBLE);
				mTvTitle.setVisibility(View.VISIBLE);
				tvLocate.setVisibility(View.GONE);
				mTvAddress.setVisibility(View.GONE);
				mTvRange.setVisibility(View.GONE);
			}break;
			}
			break;
		}
	}

	@Override
	protected int getAction() {
		return 180;
	}

	@Override
	protected String getName() {
		return "电子围栏";
	}
}
