/*
 * Shows replenishment sales detail for one goods name in a grid, lets the user filter it by price
 * or weight interval, pick dates on a calendar dialog, and save a replenishment amount per item.
 * onCreate builds its helpers and may start AMap location tracking, which sends the user back to
 * login when they leave the shop's range; it then builds the views and sends the detail request.
 * NetManager is given mHandler, which unwraps each reply envelope and passes the data string to
 * onUploadFinish. There, mHttpType, set just before each request, decides whether the data is
 * parsed as detail rows or as a save result. Loaded rows are kept in mCacheListData, and mListData
 * holds the filtered subset that the adapter shows.
 */
package com.jalreria.erp.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReplenishmentSellDetailAdapter;
import com.jalreria.erp.custom.view.MyAlertShopReplenishmentDialog;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.caldroid.CaldroidFragment;
import com.jalreria.erp.custom.view.caldroid.CaldroidListener;
import com.jalreria.erp.custom.view.caldroid.CalendarHelper;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.BaseNetClient;
import com.jalreria.erp.net.NetManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.ActivityManager;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.CacheXmlUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.ToastUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.LogFileVO;
import com.jalreria.erp.vo.ReplenishmentSellDetailVO;
import com.jalreria.erp.vo.db.RangSetVO;
import com.jalreria.erp.vo.response.BaseReponseGetOrPostVO;
import com.jalreria.erp.vo.response.BaseResponseErrorVO;
import com.jalreria.erp.vo.response.BaseResponseRightVO;
import com.jalreria.erp.vo.response.ResponseReplenishmentSellDetailVO;

import hirondelle.date4j.DateTime;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;

/**
 * Implements AMapLocationListener so that onLocationChanged receives the fixes requested by
 * startLocation.
 */
public class ReplenishmentActivity extends FragmentActivity implements AMapLocationListener {
	/**
	 * Created in initLocation, started only when range checking applies, and released and set to
	 * null in destroyLocation, so startLocation after destroy does nothing.
	 */
	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;
	
	/**
	 * Request kinds stored in mHttpType; the values only need to differ so that onUploadFinish can
	 * tell them apart.
	 */
	private static final int HTTP_RESTOCK_DETAIL = 0x1234;//补货--商品销售详情
	private static final int HTTP_RESTOCK_SAVERECORD = 0x1235;//保存补货记录
	public CacheXmlUtil mCacheXmlUtil;
	protected Button mBtnTopBack;
	protected View mLayoutTopBack;
	private TextView mBtnTopOther;
	private TextView mBtnTopOther2;
	protected TextView mTvTitle;
	protected ActivityManager mActivityManager;
	public PromptUtil mPrompUtil;
	public NetManager mNetManager;
	public CacheStaticUtil mCacheStaticUtil;
	protected View mViewTop;
	private MySpinnerView mSpinnnerView;
	private GridView mGridView;
	private ReplenishmentSellDetailAdapter mAdapter;
	private String mQueryTime;
	private String mQueryName;
	/**
	 * Holds only the kind of the most recently sent request; onUploadFinish reads it when any
	 * reply arrives, so the reply is parsed according to whichever request was sent last.
	 */
	private int mHttpType;
	
	/**
	 * Interval key chosen in either spinner; empty or null means queryData shows every cached row.
	 */
	private String mKeyword;

	/**
	 * Receives NetManager results: msg.what picks the envelope format, msg.arg1 the outcome, and
	 * msg.obj carries the raw reply text or the error text.
	 */
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String strMessage = (String) msg.obj;
			// An empty reply is treated as an error; because requestErrorContinue returns false
			// here, the user sees a prompt instead of afterRequestError running.
			if (TextUtils.isEmpty(strMessage)) {
				onSetScreenOnState();
				if (requestErrorContinue()) {
					afterRequestError();
				} else {
					mPrompUtil.showPrompts(ReplenishmentActivity.this,"未返回任何内容");
				}
				return;

			}
			try {
				switch (msg.what) {
				// Here, arg1 == NET_SUCCESS means a reply whose data is passed on unless the error
				// flag is set.
				case NetManager.MESSAGE_WHAT_GETORPOST:
					if (msg.arg1 == BaseNetClient.NET_SUCCESS) {
						BaseReponseGetOrPostVO fromJson = JsonUtils.fromJson(strMessage, BaseReponseGetOrPostVO.class);//获取共同对象
						Object danjuData = fromJson.getData();
						if (danjuData != null && !fromJson.isError()) {
							onUploadFinish(JsonUtils.toJsonIgnoreNull(danjuData));//解析单据
						} else {
							// Joins the server messages with commas and then drops the trailing
							// comma, so ["a","b"] becomes "a,b,", then "a,b"; a null or empty list
							// leaves the empty string and skips the substring.
							ArrayList<String> message = fromJson.getMessage();
							String messageMsg = "";
							if (message != null) {
								for (Iterator<String> iterator = message.iterator(); iterator.hasNext();) {
									String errorMsg = iterator.next();
									messageMsg += errorMsg + ",";
								}
							}
							if (!TextUtils.isEmpty(messageMsg)) {
								messageMsg = messageMsg.substring(0, messageMsg.length() - 1);
							}
							mPrompUtil.showPrompts(ReplenishmentActivity.this, messageMsg);//提示错误消息
						}
					} else {
						onUploadFinishError();
						if (requestErrorContinue()) {
							afterRequestError();
						} else {
							mPrompUtil.showPrompts(ReplenishmentActivity.this, strMessage);//提示错误消息
						}
					}
					break;
				case NetManager.MESSAGE_WHAT:
					// The plain envelope: on success, non-null data is passed on; each failure
					// code calls onUploadFinishError and then decides what, if anything, to show.
					switch (msg.arg1) {
					case BaseNetClient.NET_SUCCESS:
						Object rightData = JsonUtils.fromJson(strMessage, BaseResponseRightVO.class).getData();
						if (rightData != null) {
							onUploadFinish(JsonUtils.toJsonIgnoreNull(rightData));
						} else {
							onUploadFinishError();
						}
						break;
					case BaseNetClient.NET_FAILED_NO_ACTIVE_NETWORK:
					case BaseNetClient.NET_FAILED_TIMEOUT_EXCEPTION:
					case BaseNetClient.NET_FAILED_OTHER_EXCEPTION:
						onUploadFinishError();
						mPrompUtil.showPrompts(ReplenishmentActivity.this, strMessage);//提示错误消息
						break;
					case BaseNetClient.NET_FAILED_TOKEN_ERROR:
						onUploadFinishError();
						String message = JsonUtils.fromJson(strMessage, BaseResponseErrorVO.class).getMessage();
						// A server text of exactly "Unauthorized" is replaced with a localized
						// login-timeout message; any other text is shown as received.
						if (!TextUtils.isEmpty(message) && message.equals("Unauthorized")) {
							message = "登录超时,请重新登录";
						}
						mPrompUtil.showDialog(ReplenishmentActivity.this, message, new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// On confirm, closes the dialog, returns to the login screen,
								// clears the cached sign-on and auth info, and records the
								// logged-out state before starting LoginBusinessActivity.
								mPrompUtil.closeDialog();
								mActivityManager.backToLoginActivity();
								SpCacheUtils.setSsoInfo(null);
								LoginStateContainer.pushState(false);
								SpCacheUtils.setAuthInfo(null);
								Intent intent = new Intent(ReplenishmentActivity.this,LoginBusinessActivity.class);
								startActivity(intent);
							}
						});
						break;
					case BaseNetClient.NET_FAILED_CUSTOM_TOTAL_EXCEPTION:
						onUploadFinishError();
						BaseResponseErrorVO baseResponseErrorVO = JsonUtils.fromJson(strMessage, BaseResponseErrorVO.class);
						mPrompUtil.showPrompts(ReplenishmentActivity.this, baseResponseErrorVO.getMessage());
						break;
					// This failure code gets no prompt, only the error hook.
					case BaseNetClient.NET_FAILED_CUSTOM_EXCEPTION:
						onUploadFinishError();
						break;
					case BaseNetClient.NET_FAILED_CUSTOM_NO_AUTHORIZE:
						onUploadFinishError();
						BaseResponseErrorVO responseErrorVO = JsonUtils.fromJson(strMessage, BaseResponseErrorVO.class);
						mPrompUtil.showPrompts(ReplenishmentActivity.this,responseErrorVO.getMessage());
						break;
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.printGlobalLog("数据解析错误:" + e.toString());
			} finally {
				onSetScreenOnState();
			}
		}

	};
	private CaldroidFragment dialogCaldroidFragment;
	protected ArrayList<DateTime> selectedDates;
	final String dialogTag = "CALDROID_DIALOG_FRAGMENT";
	/**
	 * Filtered rows shown by the grid; the adapter holds this same list, so it is changed in place
	 * and never reassigned.
	 */
	private ArrayList<ReplenishmentSellDetailVO> mListData = new ArrayList<ReplenishmentSellDetailVO>();
	/**
	 * Every row loaded for the current date selection; it is cleared only when a new date range is
	 * confirmed.
	 */
	private ArrayList<ReplenishmentSellDetailVO> mCacheListData = new ArrayList<ReplenishmentSellDetailVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure to lock portrait orientation is ignored, and the screen continues with the
		// default orientation.
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
		}
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		mPrompUtil = PromptUtil.getInstance();
		mCacheXmlUtil = CacheXmlUtil.getInstall();
		mNetManager = new NetManager(mHandler, this);
		mCacheStaticUtil = CacheStaticUtil.getInstall();
		mActivityManager = ActivityManager.getInstall();
		// Registers under the code from getActivityCode so that closeActivity can remove the same
		// entry.
		mActivityManager.addActivity(getActivityCode(), this);
		
		// Range checking applies only when a range setting is cached and its mode is 1 or 2; a
		// missing setting turns it off.
		RangSetVO rangSetVO = SpCacheUtils.getRangSet();
		boolean isNeedLoction = false;
		if (rangSetVO != null) {
			if (rangSetVO.getMode() == 1 || rangSetVO.getMode() == 2) {
				isNeedLoction = true;
			}
		}
		// The client is always created so that destroyLocation has something to release, but it is
		// started only when all three conditions hold.
		initLocation();
		//判断是否需要检测GPS,通过权限判断是否需要检测gps
		if (isCheckGps() && mCacheStaticUtil.hasAuthorize(375) && isNeedLoction) {
			//开启gps
			startLocation();//GPS
		}
		// The layout must be set before initViews, because initViews looks up its views by ID.
		setContentView(R.layout.fragment_replenishment_sell_detail);
		initViews(savedInstanceState);
	}
	
	public void initLocation() {
		locationClient = new AMapLocationClient(this.getApplicationContext());
		locationOption = getDefaultOption();
		locationClient.setLocationOption(locationOption);
		locationClient.setLocationListener(this);
	}

	public void startLocation() {
		// 启动定位
		if (locationClient != null) {
			locationClient.startLocation();
		}
	}

	/**
	 * Configures continuous fixes every 2000 ms with a 30000 ms network timeout, network-first
	 * rather than GPS-first, with reverse-geocoded addresses and cached fixes allowed.
	 */
	public AMapLocationClientOption getDefaultOption() {
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);// 设置定位模式
		mOption.setGpsFirst(false);// 设置是否gps优先
		mOption.setHttpTimeOut(30000);// 设置网络请求超时时间
		mOption.setInterval(2000);// 设置定位间隔
		mOption.setNeedAddress(true);// 设置是否返回逆地理地址信息
		mOption.setOnceLocation(false);// 设置是否单次定位
		mOption.setOnceLocationLatest(false);// 设置是否等待wifi刷新
		// The protocol is set through a static method, so it is not stored in mOption and applies
		// at class level.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 设置网络请求的协议
		mOption.setSensorEnable(false);// 设置是否使用传感器
		mOption.setWifiScan(true); // 设置是否开启wifi扫描
		mOption.setLocationCacheEnable(true); // 设置是否使用缓存定位
		return mOption;
	}

	private void destroyLocation() {
		if (null != locationClient) {
			// 释放定位客户端
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		// A global close flag, set for example by the dialog in onRestoreInstanceState, makes this
		// screen finish as soon as it is resumed.
		boolean activityClose = mCacheXmlUtil.isActivityClose();
		if (activityClose) {
			closeActivity();
			return;
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyLocation();
	}
	/**
	 * Hooks with no-op or fixed defaults that the handler calls around errors; with
	 * requestErrorContinue returning false, errors are always shown as prompts.
	 */
	public void afterRequestError() {
	}
	protected boolean isCheckGps() {
		return true;
	}
	public void onSetScreenOnState() {
	}

	public void onUploadFinishError() {
	}

	public boolean requestErrorContinue() {
		return false;
	}

	/**
	 * Key under which ActivityManager tracks this screen; addActivity and deleteActivity both use
	 * it.
	 */
	protected int getActivityCode() {
		return 857;
	}
	
	/**
	 * The back key is swallowed, so the only way to leave is the top back area, which calls
	 * closeActivity.
	 */
	@Override
	public void onBackPressed() {
		// 屏蔽回退键
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
		// A latitude or longitude of exactly 0 is treated as no fix and skipped.
		if (arg0 != null) {
			Double geoLat = arg0.getLatitude();
			Double geoLng = arg0.getLongitude();
			if (geoLat != 0 && geoLng != 0) {
				RangSetVO rangSetVO = SpCacheUtils.getRangSet();
				// Arguments go in longitude-then-latitude order for both points; the result is
				// compared with the cached range parsed as a double, so with a range of 500, a
				// distance of 620 exits to login while 480 does nothing.
				double Distance = OtherUtil.Distance(geoLng, geoLat, OtherUtil.parseDouble(rangSetVO.getCenterLng()), OtherUtil.parseDouble(rangSetVO.getCenterLat()));
				if (Distance > OtherUtil.parseDouble(rangSetVO.getRange())) {
					mActivityManager.backToLoginActivity();
					showToast("你已经超出门店设置的使用范围,应用自动退出");
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mPrompUtil.showDialog(this, "硬件性能不足,请关闭部分应用,在重新登录", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPrompUtil.closeDialog();
				mCacheXmlUtil.setActivityClose(true);
				closeActivity();
			}
		});
	}
	
	
	/**
	 * 子类的请求
	 */
	public void request(Object requestObj, UrlType urlType) {
		// Each overload forwards to NetManager unchanged; this screen uses the title variant, and
		// the result returns through mHandler.
		mNetManager.upload(requestObj, urlType);
	}
	public void request(Object requestObj, UrlType urlType,StringBuffer msg) {
		mNetManager.upload(requestObj, urlType,msg);
	}
	public void request(Object requestObj, UrlType urlType,String title) {
		mNetManager.upload(requestObj, urlType,title);
	}
	public void request(Object requestObj, UrlType urlType,String title,StringBuffer msg) {
		mNetManager.upload(requestObj, urlType,title,msg);
	}
	public void request(Object requestObj, UrlType urlType,StringBuffer msg,HashMap<String, FileBody> binaryMap) {
		mNetManager.upload(requestObj, urlType,msg,binaryMap);
	}
	public void requestGet(UrlType url) {
		mNetManager.httpGetRequest(url);
	}
	public void requestGet(UrlType url, boolean isShowDialog, String msg) {
		mNetManager.httpGetRequest(url, isShowDialog, msg);
	}
	public void requestPost(UrlType url, ArrayList<NameValuePair> nameValuePair) {
		mNetManager.httpPostRequest(url, nameValuePair);
	}
	public void requestPost(UrlType url, ArrayList<NameValuePair> nameValuePair, boolean isShowDialog, String msg) {
		mNetManager.httpPostRequest(url, nameValuePair, isShowDialog, msg);
	}
	public void requestPost(UrlType url, ArrayList<NameValuePair> nameValuePair, boolean isShowDialog, String msg, HashMap<String, FileBody> binaryMap) {
		mNetManager.httpPostRequest(url, nameValuePair, isShowDialog, msg, binaryMap,0);
	}
	/**
	 * get请求
	 */
	public void requestGet(String url) {
		// requestGet and requestPost differ only in the first flag, true here and false in
		// requestPost, and both show a "..." progress text.
		mNetManager.httpGetOrPostRequest(true, url, true,"...");
	}
	public void requestPost(String url) {
		mNetManager.httpGetOrPostRequest(false, url, true,"...");
	}
	
	/**
	 * 关闭自身界面
	 */
	public void closeActivity() {
		// Unregisters from ActivityManager and dismisses any prompt or progress dialog before
		// finishing, so no dialog outlives the window.
		mActivityManager.deleteActivity(getActivityCode());
		mPrompUtil.closeDialog();
		mPrompUtil.closeProgressDialog();
		finish();
	}
	
	public void showToast(String content) {
		ToastUtil.getInstall().showToast(content);
	}
	

	/**
	 * Writes one JSON record of company, job, menu code, shop, time and user to a log file named
	 * for the current day.
	 */
	public void writeLogFile(String code) {
		StringBuffer stringBuffer = new StringBuffer();
		LogFileVO logFileVO = new LogFileVO();
		logFileVO.setCompanyId(SpCacheUtils.getCompanyCode()); 
		logFileVO.setJobId(SpCacheUtils.getJobId());
		logFileVO.setMenuId(code);
		logFileVO.setShopId(SpCacheUtils.getShopId());
		logFileVO.setTime(DateUtils.getCurrentDate());
		logFileVO.setUserId(SpCacheUtils.getEmployeeId());
		//获得要写入日志的内容
		String str = JsonUtils.toJson(logFileVO);
		
		File file = new File(PickingUtil.getInstall().getManageLogPath() + File.separator + DateUtils.getCurrentSimpleDate() + ".txt");
		// An existing file gets the record with a leading comma to separate it from the text
		// already there; a newly created file gets it bare, so the records form a comma-separated
		// sequence.
		if (file.exists() == true) {
			try {
				OtherUtil.writeTxtFile(file, stringBuffer.append(",").append(str).toString());
			} catch (IOException e) {
				LogUtil.printGlobalLog(e.getMessage());
			};
		} else {
			try {
				file.createNewFile();
				try {
					OtherUtil.writeTxtFile(file, stringBuffer.append(str).toString());
				} catch (IOException e) {
					LogUtil.printGlobalLog(e.toString());
				}
			} catch (IOException e) {
				LogUtil.printGlobalLog(e.toString());
			}
		}
	}
	/**
	 * The views and the calendar must exist before initData, and the intent extras replace the
	 * "month" default for the query time and supply the goods name used in the title and the
	 * request.
	 */
	private void initViews(Bundle savedInstanceState) {
		initTitle();
		initBody();
		initDateDialog(savedInstanceState);
		mQueryTime = "month";
		Intent intent = getIntent();
		if (intent != null) {
			mQueryTime  = intent.getStringExtra("time");
			mQueryName = intent.getStringExtra("goodsName");
		}
		mTvTitle.setText(mQueryName + "补货");
		initData();
	}
	
	private void initTitle() {
		mViewTop = findViewById(R.id.layoutTop);
		mLayoutTopBack = findViewById(R.id.layoutTopBack);
		mBtnTopBack = (Button) findViewById(R.id.btnTopBack);
		mLayoutTopBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		mBtnTopOther = (TextView) findViewById(R.id.btnTopOther);
		mBtnTopOther2 = (TextView) findViewById(R.id.btnTopOther2);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		
		mBtnTopOther.setVisibility(View.VISIBLE);
		mBtnTopOther.setText("日期");
		mBtnTopOther.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shows the calendar only if the fragment is not already added, visible or being
				// removed, because showing an added DialogFragment again throws.
				if (!dialogCaldroidFragment.isAdded() && !dialogCaldroidFragment.isVisible()
						&& !dialogCaldroidFragment.isRemoving()) {
					dialogCaldroidFragment.show(getSupportFragmentManager(), dialogTag);
				}
			}
		});
	}
	
	private void initBody() {
		mSpinnnerView = (MySpinnerView) findViewById(R.id.myspFilter);
		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter's item callback opens a quantity dialog that starts at "0"; confirming sets
		// mHttpType to the save kind before sending shop, goods, style number, interval, amount
		// and memo.
		mAdapter = new ReplenishmentSellDetailAdapter(this, mListData,new ReplenishmentSellDetailAdapter.IReplenishmentSellDetailAdapterListener() {
			
			@Override
			public void onClickItem(final ReplenishmentSellDetailVO vo) {
				final MyAlertShopReplenishmentDialog dialog = new MyAlertShopReplenishmentDialog(ReplenishmentActivity.this, true);
				dialog.setDialogTitle("补货");
				dialog.setNumberMessage("0");
				dialog.setCancelButtonListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setConfrimButtonListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						//请求保存补货记录httpRestockSaveRecord
						mHttpType = HTTP_RESTOCK_SAVERECORD;
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("shop_id",SpCacheUtils.getShopId());//门店id
						map.put("goods_id",vo.getGoods_id());//商品id
						map.put("goods_name",vo.getGoods_name());//商品名字
						map.put("style_number",vo.getStyle_number());//货号
						map.put("interval",vo.getInterval());//区间
						map.put("amount",dialog.getNumberMessage());//补货数量
						map.put("memo",dialog.getEditTextMessage());//备注
						request(map, UrlType.SELLER_V2_RESTOCK_SAVERECORD, "...");
					}
				});
				dialog.show();
			}
		});
		mGridView.setAdapter(mAdapter);
		// Item clicks on the grid do nothing here; taps are handled through the adapter's
		// onClickItem callback.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		mSpinnnerView.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
			
			@Override
			public void onSelect(int indexBody, Object object) {
				// Both spinners write the same mKeyword and each resets the other to its first
				// entry, so only one interval filter is active at a time; that first entry has an
				// empty key, so picking it shows all rows.
				BaseSpinnerVO baseSpinnerVO = (BaseSpinnerVO) object;
				if (baseSpinnerVO != null) {
					switch (indexBody) {
					case 0:
						//价格区间
						mKeyword = baseSpinnerVO.getKey();
						mSpinnnerView.setSelection(1, 0);
						break;
					case 1:
						//重量区间
						mKeyword = baseSpinnerVO.getKey();
						mSpinnnerView.setSelection(0, 0);
						break;
					}
					queryData();
				}
				
			}
		});
	}
	

	/**
	 * Rebuilds mListData from the cache by exact match of each row's interval with mKeyword, then
	 * tells the adapter to redraw.
	 */
	private void queryData() {
		mListData.clear();
		if (!TextUtils.isEmpty(mKeyword)) {
			for (ReplenishmentSellDetailVO vo : mCacheListData) {
				if (mKeyword.equals(vo.getInterval())) {
					mListData.add(vo);
				}
			}
		} else {
			mListData.addAll(mCacheListData);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void initDateDialog(Bundle savedInstanceState) {
		final CaldroidListener listener = new CaldroidListener() {

            @Override
            public void onSelectDate(Date date, View view) {
            	// Clicks on days outside the displayed month and year are ignored.
            	DateTime convertDateToDateTime = CalendarHelper.convertDateToDateTime(date);
            	int _year = convertDateToDateTime.getYear();
            	int _month = convertDateToDateTime.getMonth();
            	
            	int month = dialogCaldroidFragment.getMonth();
            	int year = dialogCaldroidFragment.getYear();
            	if (year == _year && month == _month) {
            		// 点中当前月份
            		selectedDates = (ArrayList<DateTime>) dialogCaldroidFragment.getCaldroidData().get("selectedDates");
            		// If the calendar has no selectedDates list yet, an empty one is created and
            		// stored in its data map so later clicks share it; otherwise the clicked date
            		// is toggled and its highlight added or cleared to match.
            		if (selectedDates == null) {
            			selectedDates = new ArrayList<DateTime>();
            			dialogCaldroidFragment.getCaldroidData().put("selectedDates", selectedDates);
            		} else {//--移除--增加
            			DateTime datetime = CalendarHelper.convertDateToDateTime(date);
            			if (selectedDates.contains(datetime)) {
							//跟据参数移除
            				dialogCaldroidFragment.clearSelectedDate(date);
							dialogCaldroidFragment.clearTextColorForDate(date);
							dialogCaldroidFragment.clearBackgroundResourceForDate(date);
						} else {
							dialogCaldroidFragment.setSelectedDate(date);
							dialogCaldroidFragment.setBackgroundResourceForDate(R.color.date_button_bg, date);
							dialogCaldroidFragment.setTextColorForDate(R.color.white, date);
						}
            		}
            		dialogCaldroidFragment.refreshView();
            	}
            }

            @Override
            public void onChangeMonth(int month, int year) {
                // After a month change, selected dates in the new month get the highlight again
                // and the others have their custom colors cleared.
                if (selectedDates != null) {
					for (Iterator<DateTime> iterator = selectedDates.iterator(); iterator.hasNext();) {
						DateTime dateTime = (DateTime) iterator.next();
						if (dateTime.getYear() == year && dateTime.getMonth() == month) {
							//当前月
							dialogCaldroidFragment.setBackgroundResourceForDateTime(R.color.date_button_bg, dateTime);
							dialogCaldroidFragment.setTextColorForDateTime(R.color.white, dateTime);
						}else {
							dialogCaldroidFragment.clearTextColorForDate(CalendarHelper.convertDateTimeToDate(dateTime));
							dialogCaldroidFragment.clearBackgroundResourceForDateTime(dateTime);
						}
					}
				}
            	dialogCaldroidFragment.refreshView();
            }

            @Override
            public void onLongClickDate(Date date, View view) {
            }

            @Override
            public void onCaldroidViewCreated() {
            }

        };
        if (dialogCaldroidFragment == null) {
			dialogCaldroidFragment = new CaldroidFragment();
		}
        dialogCaldroidFragment.setCaldroidListener(listener);
        dialogCaldroidFragment.setCancelable(true);
        // On recreation, the dialog state is read back under the same key that onSaveInstanceState
        // writes; an empty arguments bundle is set if none was restored.
        if (savedInstanceState != null) {
        	dialogCaldroidFragment.restoreDialogStatesFromKey(
        			getSupportFragmentManager(), savedInstanceState,
        			"DIALOG_CALDROID_SAVED_STATE", dialogTag);
        	// Setup arguments
        	if (dialogCaldroidFragment.getArguments() == null) {
        		Bundle bundle = new Bundle();
              dialogCaldroidFragment.setArguments(bundle);
        	}
        } else {
        	Bundle bundle = new Bundle();
        	dialogCaldroidFragment.setArguments(bundle);
        }
        dialogCaldroidFragment.setConfirmListener(new CaldroidFragment.CalendarConfirmListener() {
			
			@Override
			public void onConfirm() {
				// Does nothing when no date is selected; otherwise it joins the dates as
				// year-month-day with commas and no zero padding, so month 3, day 7 appears as "3"
				// and "7".
				if (selectedDates != null && selectedDates.size() > 0) {
					StringBuffer strBuffer = new StringBuffer();
					for (Iterator<DateTime> iterator = selectedDates	.iterator(); iterator.hasNext();) {
						DateTime dateTime = (DateTime) iterator.next();
						strBuffer.append(dateTime.getYear() + "-" + dateTime.getMonth() + "-" + dateTime.getDay());
						strBuffer.append(",");
					}
					mQueryTime = strBuffer.toString().substring(0, strBuffer.length() - 1);
					// Before reloading, the cache is emptied and both spinners are reset, so the
					// new rows are not appended to old ones and no old filter applies.
					mCacheListData.clear();
					mSpinnnerView.setSelection(0, 0);
					mSpinnnerView.setSelection(1, 0);
					initData();
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one passed to restoreDialogStatesFromKey in initDateDialog.
		if (dialogCaldroidFragment != null) {
			dialogCaldroidFragment.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}
	}
	
	private void initData() {
		// Sets the request kind before sending, so that onUploadFinish parses the reply as detail
		// rows.
		mHttpType = HTTP_RESTOCK_DETAIL;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("shopId", SpCacheUtils.getShopId());//门店ID
		map.put("goodsName", mQueryName);//商品名称
		map.put("time", mQueryTime);//查询时间
		request(map, UrlType.SELLER_V2_RESTOCK_DETAIL, "获取详细记录...");
	}
	
	/**
	 * 解析data字符串
	 * @param data 
	 */
	public void onUploadFinish(String data) {
		// Any other value of mHttpType is ignored, so the reply data is dropped.
		switch (mHttpType) {
		case HTTP_RESTOCK_DETAIL:
			httpRestockDetail(data);
			break;
		case HTTP_RESTOCK_SAVERECORD:
			httpRestockSaveRecord(data);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void httpRestockSaveRecord(String data) {
		// The data is read as a generic map; "state" must be a Boolean, and when it is false,
		// "msg" or a default failure text is shown.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean state = (Boolean) map.get("state");
		if (state) {
			showToast("保存成功");
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			showToast(msg);
		}
	}

	
	/**
	 * Rows are appended to the cache and replace the visible list without applying mKeyword; a
	 * missing vo or missing row list shows a no-data toast.
	 */
	private void httpRestockDetail(String data) {
		ResponseReplenishmentSellDetailVO vo = JsonUtils.fromJson(data, ResponseReplenishmentSellDetailVO.class);
		mListData.clear();
		if (vo != null) {
			if (vo.getData() != null) {
				mCacheListData.addAll(vo.getData());
				mListData.addAll(vo.getData());
			} else {
				showToast("沒有数据");
			}
			if (vo.getPri_interval() != null) {
				ArrayList<Object> listContent = new ArrayList<Object>();
				// Each spinner gets a header entry with an empty key followed by one entry per
				// interval, whose text and key are the interval string that queryData matches
				// against row intervals.
				listContent.add(new BaseSpinnerVO(0, "价格区间", "", ""));
				for (String suppler : vo.getPri_interval()) {
					listContent.add(new BaseSpinnerVO(0, suppler, suppler, ""));
				}
				mSpinnnerView.setViewContent(0, listContent);
			}
			if (vo.getWgt_interval() != null) {
				ArrayList<Object> listContent = new ArrayList<Object>();
				listContent.add(new BaseSpinnerVO(0, "重量区间", "", ""));
				for (String suppler : vo.getWgt_interval()) {
					listContent.add(new BaseSpinnerVO(0, suppler, suppler, ""));
				}
				mSpinnnerView.setViewContent(1, listContent);
			}
		} else {
			showToast("沒有数据");
		}
		mAdapter.notifyDataSetChanged();
	}
	
}
