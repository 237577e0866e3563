/*
 * A payment-record list screen with a query window. The rows come from the PAY_PAY_LISTS request,
 * and a tapped row that has a bill opens a sale-document detail screen. A floating window added
 * through WindowManager holds the filters: shop, receiving employee, channel, date range and time
 * range. getData reads these filters, and the response is routed by the shared mHttpType field.
 * That field is set just before each request, so onUploadFinish handles a reply according to
 * whichever request was issued last. Choosing exactly one shop reloads that shop's employee list
 * for the employee picker.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ApplePaymentAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ApplePaymentVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodMemberVO;
import com.jalreria.erp.vo.SaleDocumentsVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplePaymentFragment extends BaseHasWindowMoreFragment {

	/**
	 * Request kinds stored in mHttpType so that onUploadFinish can tell a fresh query, a load-more
	 * page and a shop-employee fetch apart.
	 */
	private static final int HTTP_GET_LISTS = 1;
	private static final int HTTP_GET_LISTS_MORE = 17;
	private static final int HTTP_SHOP_EMPLOYEE = 4;

	private ListView mListView;
	private ApplePaymentAdapter mAdapter;
	private TextView mBtnTopOther;
	private PullToRefreshLayout ptrl;
	private ArrayList<ApplePaymentVO> mListData = new ArrayList<>();

	/**
	 * Choices for the employee picker. initWindowObject fills it from the cache, and
	 * httpShopEmployee rebuilds it after a single shop is chosen.
	 */
	private ArrayList<BaseSpinnerVO> spinnerEmpList = new ArrayList<>();

	/**
	 * True until the first onResume, so the list loads on the first resume only and not on every
	 * return to this screen.
	 */
	private boolean isRefresh = true;
	private GoodMemberVO lableVo;

	/**
	 * Currently chosen employee. A new empty instance means no employee filter, and its key is
	 * sent as the "user" parameter.
	 */
	private BaseSpinnerVO mEmployeeSpinnerVo = new BaseSpinnerVO();
	/**
	 * Shops picked in the query window, starting with the cached current shop. The employee picker
	 * opens only while this holds exactly one entry.
	 */
	private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>();
	private ArrayList<BaseSpinnerVO> mListShop = new ArrayList<>();

	private MyInputButton mTvShop;
	private MyInputButton mTvEmployee;
	private MyListButton mTvType;
	private MyDateView mTvdStart;
	private MyDateView mTvdEnd;
	private MyTimeView mTvtStart;
	private MyTimeView mTvtEnd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views are built only once, and later calls reuse the inflated mView, so the list,
		// listeners and filter state survive re-entry.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_apple_payment, container, false);
			initViews();
			super.initWindowMore();
			super.initWindowGrid();
			super.initWindowMoreGrid();
			initWindowObject();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new ApplePaymentAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				ApplePaymentVO applePaymentVO = (ApplePaymentVO) parent.getItemAtPosition(position);

				// A bill id that parses to zero or less means the payment has no document. The
				// user gets a prompt instead of a detail screen.
				if (OtherUtil.parseLong(applePaymentVO.getBill_id()) <= 0) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "当前支付流水未绑定单据,无法查看详情");
				} else {
					// Copies the payment's bill fields into a SaleDocumentsVO, which is passed as
					// a serializable argument to the screen with action 663.
					SaleDocumentsVO sale = new SaleDocumentsVO();
					sale.setBill_id(applePaymentVO.getBill_id());
					sale.setType(applePaymentVO.getType());
					sale.setBill_code(applePaymentVO.getBill_code());
					sale.setMemberMobile(applePaymentVO.getMemberMobile());
					sale.setBill_date(applePaymentVO.getBill_date());
					sale.setMember_name(applePaymentVO.getMemberName());
					sale.setSeller_main_name(applePaymentVO.getSeller_main_name());
					sale.setSeller_assist_names(applePaymentVO.getSeller_assist_names());
					sale.setBill_money(applePaymentVO.getBill_money());
					sale.setDiscount_money(applePaymentVO.getDiscount_money());
					sale.setBill_memo(applePaymentVO.getBill_memo());
					Bundle bundle = new Bundle();
					bundle.putSerializable("SaleDocumentsVO", sale);
					startNewFragment(663, bundle);
				}
			}
		});

		ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// After a 1 s delay, runs a fresh query. refreshFinish is called right after the
				// request is sent, not when its response arrives.
				android.os.Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						getData(false);
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				};
				handler.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				android.os.Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						getData(true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				};
				// Load-more runs with no delay. getData(true) keeps the current rows, so "start"
				// equals the number already loaded.
				handler.sendEmptyMessageDelayed(0, 0);
			}
		});

	}

	/**
	 * The query window is a separate view added to and removed from this WindowManager, so it is
	 * not part of the fragment's layout.
	 */
	private WindowManager mWindowManagerObject;

	// general处理 对象
	private View mWindowManagerObjectView;
	// general处理 返回按钮
	private Button mWindowManagerObjectBtnCancel;
	// general处理 标题
	private TextView mWindowManagerObjectTvTitle;
	// general处理 确定按钮
	private TextView mWindowManagerObjectBtnConfrim;
	// general处理 设置对象属性
	private WindowManager.LayoutParams mWindowManagerParamsObject;

	@SuppressWarnings("deprecation")
	private void initWindowObject() {
		mWindowManagerObject = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsObject = new WindowManager.LayoutParams();

		// Copies the activity's fullscreen flag so the floating window matches the screen it
		// covers.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsObject.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

		mWindowManagerParamsObject.format = PixelFormat.RGBA_8888;

		mWindowManagerObjectView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_apple_payment, null);

		mWindowManagerObjectBtnCancel = (Button) mWindowManagerObjectView.findViewById(R.id.btnTopBack);
		mWindowManagerObjectBtnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowObject();
			}
		});

		// The back button, the back area and the left area all close the window without running a
		// query.
		mWindowManagerObjectView.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowObject();
			}
		});

		mWindowManagerObjectView.findViewById(R.id.layoutLeft).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowObject();
			}
		});

		mWindowManagerObjectTvTitle = (TextView) mWindowManagerObjectView.findViewById(R.id.tvTitle);
		mWindowManagerObjectTvTitle.setText("查询");

		mWindowManagerObjectBtnConfrim = (TextView) mWindowManagerObjectView.findViewById(R.id.btnTopOther);
		mWindowManagerObjectBtnConfrim.setText("确定");
		mWindowManagerObjectBtnConfrim.setVisibility(View.VISIBLE);
		mWindowManagerObjectBtnConfrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm closes the window and starts a fresh query with the current filter
				// values.
				openOrCloseWindowObject();
				getData(false);
			}
		});

		// 选择门店
		mTvShop = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvShop);
		mTvShop.setInputValue(SpCacheUtils.getShopName());
		// The shop filter starts as the cached current shop. onAfterChooseMore overwrites it with
		// a comma-joined list of keys.
		shopId = SpCacheUtils.getShopId();
		BaseSpinnerVO chooseShopVo = new BaseSpinnerVO(0, SpCacheUtils.getShopName(), SpCacheUtils.getShopId(), "");
		mChooseShop.add(chooseShopVo);
		mTvShop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setMoreGridTitle("查询门店");
				setMoreGridData(mListShop, 3);
				setMoreSelectedGridData(mChooseShop);
				openOrCloseWindowMoreGrid();
			}
		});

		// The shop picker is shown only when the cached shop id is "1". Otherwise the query stays
		// on the cached shop.
		if ("1".equals(SpCacheUtils.getShopId())) {
			mTvShop.setVisibility(View.VISIBLE);
		} else {
			mTvShop.setVisibility(View.GONE);
		}
		// 门店
		BaseSpinnerVO shopVo = new BaseSpinnerVO(0, "全部门店", "", "");
		// The "all shops" entry has an empty key. Picking only that entry sends an empty "shop"
		// value.
		mListShop.add(shopVo);
		ArrayList<ShopVO> shopDbList = mCacheStaticUtil.getShop();
		for (ShopVO shopdbVo : shopDbList) {
			BaseSpinnerVO basevo = new BaseSpinnerVO(0, shopdbVo.getShop_name(), shopdbVo.getShop_id(), "");
			mListShop.add(basevo);
		}

		// 缓存员工信息
		ArrayList<EmployeeVO> data = mCacheStaticUtil.getEmployee();
		// 获取门店内所有员工
		BaseSpinnerVO allValue = new BaseSpinnerVO();
		allValue.setKey("");
		allValue.setName("全部");
		spinnerEmpList.add(allValue);
		for (EmployeeVO item : data) {
			BaseSpinnerVO value = new BaseSpinnerVO();
			value.setKey(item.getUser_id());
			value.setName(item.getUser_name());
			spinnerEmpList.add(value);
		}

		// 选择收款员工
		mTvEmployee = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvEmployee);
		mTvEmployee.setInputValue("全部");
		mTvEmployee.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The employee picker opens only while exactly one shop is chosen, because the
				// employee list belongs to a single shop.
				if (mChooseShop.size() == 1) {
					setWindowGridData(spinnerEmpList);
					setGridSelectedData(mEmployeeSpinnerVo);
					openOrCloseWindowGrid("收款员工", 53);
				}
			}
		});

		// 支付类型
		ArrayList<BaseSpinnerVO> typeDbList = new ArrayList<>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("");
		vo.setName("全部");
		typeDbList.add(vo);
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("1");
		vo1.setName("支付宝");
		typeDbList.add(vo1);
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("2");
		vo2.setName("微信");
		typeDbList.add(vo2);
		mTvType = (MyListButton) mWindowManagerObjectView.findViewById(R.id.tvType);
		mTvType.setData(typeDbList);

		// 开始日期
		mTvdStart = (MyDateView) mWindowManagerObjectView.findViewById(R.id.tvdStart);
		// Both dates default to today, and the times default to 00:00 and 23:59, so the first
		// query covers the whole current day.
		mTvdStart.setInputValue(DateUtils.getCurrentSimpleDate());
		// 结束日期
		mTvdEnd = (MyDateView) mWindowManagerObjectView.findViewById(R.id.tvdEnd);
		mTvdEnd.setInputValue(DateUtils.getCurrentSimpleDate());
		// 开始时间
		mTvtStart = (MyTimeView) mWindowManagerObjectView.findViewById(R.id.tvtStart);
		mTvtStart.setInputValue("00:00");
		// 结束时间
		mTvtEnd = (MyTimeView) mWindowManagerObjectView.findViewById(R.id.tvtEnd);
		mTvtEnd.setInputValue("23:59");

	}

	private boolean mIsWindowMangerObjectShow = false;

	/**
	 * Toggles the query window. The flag records whether the view is currently added, so
	 * removeView is called only on an attached view and addView only on a detached one. The soft
	 * keyboard is hidden first so it does not stay over the screen.
	 */
	private void openOrCloseWindowObject() {
		mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerObjectView);
		if (mWindowManagerObject != null) {
			if (mIsWindowMangerObjectShow) {
				mWindowManagerObject.removeView(mWindowManagerObjectView);
			} else {
				mWindowManagerObject.addView(mWindowManagerObjectView, mWindowManagerParamsObject);
			}
			mIsWindowMangerObjectShow = !mIsWindowMangerObjectShow;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The top button belongs to the activity, so its label and click action are set again on
		// every resume. onPause hides it.
		if (mBtnTopOther != null) {
			mBaseFragmentActivity.setTopOtherButtonValue("查询");
			mBtnTopOther.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openOrCloseWindowObject();
				}
			});
		}

		if (isRefresh) {
			getData(false);
			isRefresh = false;
		}

	}

	/**
	 * Shop filter sent to the server. It holds either the cached shop id or a comma-joined list
	 * such as "2,5" for two chosen shops.
	 */
	private String shopId;

	private void getData(boolean isMore) {

		// A fresh query clears the rows before "start" is computed, so it asks from offset 0. A
		// load-more asks from the current row count, for example 100 after one full page.
		if (isMore) {
			mHttpType = HTTP_GET_LISTS_MORE;
		} else {
			mHttpType = HTTP_GET_LISTS;
			mListData.clear();
		}
		HashMap<String, String> params = new HashMap<>();
		// shop, user, channel, tStart, tEnd, dStart,dEnd, start
		params.put("shop", shopId);
		params.put("user", mEmployeeSpinnerVo.getKey());
		params.put("channel", mTvType.getInputValue().getKey());
		// Seconds are appended to the minute-precision pickers, so the defaults become 00:00:00
		// and 23:59:59 and the whole end minute is included.
		params.put("tStart", mTvtStart.getInputValue() + ":00");
		params.put("tEnd", mTvtEnd.getInputValue() + ":59");
		params.put("dStart", mTvdStart.getInputValue());
		params.put("dEnd", mTvdEnd.getInputValue());
		params.put("start", mListData.size() + "");
		mBaseFragmentActivity.request(params, UrlType.PAY_PAY_LISTS, "数据获取中...");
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
	public void onUploadFinish(String jsonData) {
		// HTTP_GET_LISTS_MORE shares the list handler, which appends load-more rows.
		switch (mHttpType) {
		case HTTP_GET_LISTS:
		case HTTP_GET_LISTS_MORE:
			httpGetLists(jsonData);
			break;
		case HTTP_SHOP_EMPLOYEE:// http 获取店铺对应员工
			httpShopEmployee(jsonData);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void httpShopEmployee(String jsonData) {
		Type type = new TypeToken<List<EmployeeVO>>() {
		}.getType();
		List<EmployeeVO> data = (List<EmployeeVO>) JsonUtils.fromJson(jsonData, type);

		// The list is rebuilt from scratch with a leading "all employees" entry that has an empty
		// key. If the JSON fails to parse, only that entry remains.
		spinnerEmpList.clear();

		BaseSpinnerVO allValue = new BaseSpinnerVO();
		allValue.setKey("");
		allValue.setName("全部员工");
		spinnerEmpList.add(allValue);
		if (data != null) {
			for (EmployeeVO item : data) {
				BaseSpinnerVO value = new BaseSpinnerVO();
				value.setKey(item.getUser_id());
				value.setName(item.getUser_name());
				spinnerEmpList.add(value);
			}
		}

	}

	@SuppressWarnings("unchecked")
	private void httpGetLists(String jsonData) {
		Type type = new TypeToken<List<ApplePaymentVO>>() {
		}.getType();
		List<ApplePaymentVO> list = (List<ApplePaymentVO>) JsonUtils.fromJson(jsonData, type);
		// A fresh query replaces the whole list; a load-more response is appended.
		if (mHttpType != HTTP_GET_LISTS_MORE) {
			mListData.clear();
		}
		if (list != null) {
			// 满一页时允许上拉加载更多
			if (list.size() == 100) {
				ptrl.setPullUp(true);
			} else {
				ptrl.setPullUp(false);
			}
			mListData.addAll(list);
		}
		// The adapter is notified even when parsing fails, so after a failed fresh query it shows
		// the cleared, empty list.
		mAdapter.notifyDataSetChanged();
	}

	private int mHttpType;

	@Override
	protected int getAction() {
		return 186;
	}

	@Override
	protected String getName() {
		return "移动支付";
	}

	@Override
	protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
		// Stores the pick so that its key is sent as "user" by the next getData.
		mEmployeeSpinnerVo = vo;
		mTvEmployee.setInputValue(vo.getName());
	}

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> data, int type) {
		onAfterChooseMore(data, type);
	}

	@Override
	protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> data, int type) {
		// Type 3 is the shop picker opened by mTvShop. Names and keys are joined with commas and
		// the trailing comma is cut, for example keys "2" and "5" give "2,5".
		if (type == 3) {
			mChooseShop.clear();
			mChooseShop.addAll(data);
			String name = "";
			shopId = "";
			for (BaseSpinnerVO vo : mChooseShop) {
				name += vo.getName() + ",";
				shopId += vo.getKey() + ",";
			}
			if (!TextUtils.isEmpty(name)) {
				name = name.substring(0, name.length() - 1);
				shopId = shopId.substring(0, shopId.length() - 1);
			}
			mTvShop.setInputValue(name);

			// Changing shops resets the employee filter, since the earlier choice may not belong
			// to the new shops.
			mEmployeeSpinnerVo = new BaseSpinnerVO();
			mTvEmployee.setInputValue("全部");

			// For a single shop, fetches that shop's employees. mHttpType is switched, so the
			// reply is routed to httpShopEmployee.
			if (data.size() == 1) {
				mHttpType = HTTP_SHOP_EMPLOYEE;
				HashMap<String, String> params = new HashMap<>();
				params.put("__token", OtherUtil.md5("TOKEN_SALT_PLACEHOLDER"));
				params.put("shop", shopId);
				mBaseFragmentActivity.request(params, UrlType.HTTP_SHOP_EMPLOYEE, "...");
			}
		}
	}

}
