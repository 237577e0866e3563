/*
 * Shows waste-material handover and outbound records in a list, filtered through a query panel
 * that is added to and removed from the window manager as a floating view. The panel collects a
 * shop, one of three local query types, a multi-select of receiving employees and a date/time
 * range, and confirming it calls query(). query() picks the endpoint by type and records the
 * pending request in mHttpType, which onUploadFinish uses to route the response to the matching
 * parser. Outbound records are converted to PayMaterialRecordVO so one list and adapter serve
 * every type.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportOldReceiveRecordAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OutMaterialRecordWindowVO;
import com.jalreria.erp.vo.PayMaterialRecordVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 废料接收查询
 *
 */
public class ReportOldReceiveRecordFragment extends BaseHasWindowMoreFragment {

	/** 废料交接列表 */
	private static final int HTTP_LIST_MATERIAL = 2;
	/**
	 * Request tags stored in mHttpType. The two list tags choose which parser converts the
	 * response; the receiver tag marks a fetch of another shop's employees.
	 */
	private static final int HTTP_LIST_MATERIAL_OUT = 3;
	private static final int HTTP_GET_RECEIVER = 21;
	/**
	 * Tag of the most recently sent request, read by onUploadFinish, so a response is routed by
	 * whichever request was issued last.
	 */
	private int mHttpType;
	/** 列表数据适配器 */
	private ReportOldReceiveRecordAdapter mAdapter;
	/** 列表数据 */
	private ArrayList<PayMaterialRecordVO> mListData = new ArrayList<>();
	/** 主界面查询按钮 */
	private TextView btnQuery;

	/** 主界面上 选择查询事件类型 */
	private BaseSpinnerVO mShopTypeVo;
	/** 所选门店 */
	private BaseSpinnerVO saleShopSpinnerVo;
	/** 当前查询类型 */
	private String deportType;
	/** 分销门店 起始日期 */
	private MyDateView dvStartDateSaleShop;
	/** 分销门店 结束日期 */
	private MyDateView dvEndDateSaleShop;
	/** 分销门店 起始时间 */
	private MyTimeView tvStartTimeSaleShop;
	/** 分销门店 结束时间 */
	private MyTimeView tvEndTimeSaleShop;
	/** 查询条件窗口是否显示*/
	private boolean mIsWMShowNote = false;
	/** 查询条件的窗口管理器 */
	private WindowManager mWindowManagerNote;
	/** 查询条件的窗口参数 */
	private WindowManager.LayoutParams mWMParamsNote;
	/** 查询条件的窗口所加载的View */
	private View mWMViewNote;
	/** 查询条件的确定按钮 */
	private TextView mWMBtnConfrimNote;
	/** 门店选择*/
	private MyInputButton mSelectSaleShop;
	/** 查询类型*/
	private MyInputButton mSelectType;
	/** 接收员工*/
	private MyInputButton mSelectEmployee;
	/** 当前门店id */
	private String mShopID;
	/** 已选员工*/
	ArrayList<BaseSpinnerVO> mSelEmployeeList = new ArrayList<>();
	/**
	 * The three fixed query types built by initLocalType; a copy of this list is handed to the
	 * type picker.
	 */
	private ArrayList<BaseSpinnerVO> listType = new ArrayList<>();
	/**
	 * Candidates for the receiving-employee picker, always headed by an all entry with an empty
	 * key. It is refilled from the cache for the current shop, or from the network for another
	 * shop.
	 */
	protected ArrayList<BaseSpinnerVO> listReceive = new ArrayList<BaseSpinnerVO>();
	protected ArrayList<BaseSpinnerVO> listShop = new ArrayList<BaseSpinnerVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views and the popup panel are built only the first time; a recreated fragment view
		// reuses mView together with the selections already made.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_old_receive_record, container, false);

			initViews();
			initWindow();
			initWindowGrid();
			initWindowMoreGrid();
			initWindowType();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The query button belongs to the host activity's top bar, so this fragment only toggles
		// its visibility in onPause/onResume.
		btnQuery = mBaseFragmentActivity.getTopOtherButton();

		btnQuery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openOrCloseWindow();
			}
		});

		ListView listViewData = (ListView) mView.findViewById(R.id.list);
		mAdapter = new ReportOldReceiveRecordAdapter(mBaseFragmentActivity, mListData);
		listViewData.setAdapter(mAdapter);
		listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map directly onto mListData because the adapter is built over this
				// same list.
				PayMaterialRecordVO item = mListData.get(position);
				onDetail(item);
			}
		});
	}

	/** 初始化查询条件窗口 */
	protected void initWindow() {
		// The panel is attached to the window manager rather than to the fragment layout, which is
		// why its visibility is tracked by hand in mIsWMShowNote.
		mWindowManagerNote = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsNote = new WindowManager.LayoutParams();

		// Follows the host's full-screen mode so the status bar stays hidden while the panel is
		// shown.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsNote.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsNote.format = PixelFormat.RGBA_8888;

		mWMViewNote = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_old_receive_record, null);

		/* 添加返回按钮监听 */
		mWMViewNote.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		mWMViewNote.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		/* 初始化确认按钮 */
		mWMBtnConfrimNote = (TextView) mWMViewNote.findViewById(R.id.btnTopOther);
		mWMBtnConfrimNote.setText("确定");
		mWMBtnConfrimNote.setVisibility(View.VISIBLE);
		mWMBtnConfrimNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The panel closes before query() runs, so a validation toast from query() appears
				// with the panel already gone.
				openOrCloseWindow();
				query();
			}
		});
		
		/*当前门店*/
		mShopID = SpCacheUtils.getShopId();
		mSelectSaleShop = mWMViewNote.findViewById(R.id.selectShop);
		LinearLayout layoutShop = mWMViewNote.findViewById(R.id.layoutShop);
		// Only the shop whose cached id is "1" may choose other shops; every other shop hides the
		// selector and queries with its own id, which is set just below as the default.
		if ("1".equals(mShopID)) {
			mSelectSaleShop.setVisibility(View.VISIBLE);
			layoutShop.setVisibility(View.VISIBLE);
		} else {
			mSelectSaleShop.setVisibility(View.GONE);
			layoutShop.setVisibility(View.GONE);
		}
		mSelectSaleShop.setInputValue(SpCacheUtils.getShopName());
		// The default selection is the user's own shop, so the null check in query() passes
		// without the picker ever being opened.
		saleShopSpinnerVo = new BaseSpinnerVO();
		saleShopSpinnerVo.setKey(SpCacheUtils.getShopId());
		saleShopSpinnerVo.setName(SpCacheUtils.getShopName());

		mSelectSaleShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker is rebuilt from the cached shops on each click, so it reflects the
				// cache at the moment of the click.
				ArrayList<ShopVO> listVo = mCacheStaticUtil.getShop();
				ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
				for(ShopVO vo : listVo) {
				    BaseSpinnerVO item = new BaseSpinnerVO();
				    item.setKey(vo.getShop_id());
				    item.setName(vo.getShop_name());
				    listData.add(item);
				}				
				setWindowGridData(listData);
				setGridSelectedData(saleShopSpinnerVo);
				openOrCloseWindowGrid("分销门店", 3);
			}
		});

		mSelectType = mWMViewNote.findViewById(R.id.selectType);
		mSelectType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Preselects the current type in the picker before opening it.
				if (mShopTypeVo != null) {
					setCurrentValueByKey(mShopTypeVo.getKey(), 85);
				}
				openOrCloseWindowType("查询类型");
			}
		});
		// Must run after mSelectType is found, because it writes the default type's name into it;
		// for the same reason initLocalEmployee runs after mSelectEmployee is found.
		initLocalType();
		
		mSelectEmployee = mWMViewNote.findViewById(R.id.selectEmployee);
		mSelectEmployee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setMoreGridData(listReceive, 0);
				setMoreSelectedGridData(mSelEmployeeList);
				openOrCloseWindowMoreGrid("接收员工");
			}
		});
		initLocalEmployee();

		// Both dates default to today and the times span the whole day. The request later sends
		// tStart "00:00:00" and tEnd "23:59:00".
		String startTime = DateUtils.getCurrentSimpleDate();
		dvStartDateSaleShop = mWMViewNote.findViewById(R.id.dvStartTime);
		dvStartDateSaleShop.setInputValue(startTime);
		dvEndDateSaleShop = mWMViewNote.findViewById(R.id.dvEndTime);
		dvEndDateSaleShop.setInputValue(startTime);
		tvStartTimeSaleShop = mWMViewNote.findViewById(R.id.tvStartTime);
		tvStartTimeSaleShop.setInputValue("00:00");
		tvEndTimeSaleShop = mWMViewNote.findViewById(R.id.tvEndTime);
		tvEndTimeSaleShop.setInputValue("23:59");
	}

	private void openOrCloseWindow() {
		// Null until initWindow runs. The flag flips even when removeView throws (the error is
		// only logged), so the next call adds the view again.
		if (mWindowManagerNote != null) {
			if (mIsWMShowNote) {
				try {
					mWindowManagerNote.removeView(mWMViewNote);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerNote.addView(mWMViewNote, mWMParamsNote);
			}
			mIsWMShowNote = !mIsWMShowNote;
		}
	}
	
	private void initLocalType() {
		ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
		BaseSpinnerVO vo = null;

		// Keys "0", "1" and "2" are the values query() branches on; "0" becomes the default
		// selection.
		vo = new BaseSpinnerVO();
		vo.setKey("0");
		vo.setName("旧料交班");
		listData.add(vo);
		
		vo = new BaseSpinnerVO();
		vo.setKey("1");
		vo.setName("门店交料");
		listData.add(vo);
		
	    vo = new BaseSpinnerVO();
	    vo.setKey("2");
	    vo.setName("旧料出库");
	    listData.add(vo);

		listType.clear();
		listType.addAll(listData);
		setTypeSpinnerData((ArrayList<BaseSpinnerVO>) listType.clone());
		mShopTypeVo = listData.get(0);
		mSelectType.setInputValue(mShopTypeVo.getName());

	}
	
	private void initLocalEmployee() {
		// Employees of the current shop from the cache; a null result leaves only the all entry.
		ArrayList<EmployeeVO> data = mBaseFragmentActivity.mCacheStaticUtil.getEmployeeByShopId(mShopID);
		ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
		// The all entry has an empty key and also becomes the current selection, so a fresh query
		// sends receiver as an empty string (see query()).
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("");
		vo.setName("全部");
		listData.add(vo);
		mSelEmployeeList.clear();
		mSelEmployeeList.add(vo);
		mSelectEmployee.setInputValue(vo.getName());
		if (null != data) {
			for (EmployeeVO item : data) {
				vo = new BaseSpinnerVO();
				vo.setKey(item.getUser_id());
				vo.setName(item.getUser_name());
				listData.add(vo);
			}
		}
		
		listReceive.clear();
		listReceive.addAll(listData);
	}
	
	private void httpReceiver(BaseSpinnerVO svo) {
		// Marks the pending response as a receiver list; onUploadFinish hands it to
		// httpGetReceiver.
		mHttpType = HTTP_GET_RECEIVER;
		HashMap<String, String> params = new HashMap<>();
		params.put("shop", svo.getKey());
		mBaseFragmentActivity.request(params, UrlType.DOWN_EMPLOYEE, "...");
	}
	
	@Override
	protected void onAfterChooseShop(BaseSpinnerVO item) {
		// Choosing a shop resets the employee selection to a single all entry before the
		// candidates are reloaded. For the user's own shop the reload is local and immediate; for
		// any other shop it goes over the network.
		if (item != null) {
			mSelectSaleShop.setInputValue(item.getName());
			saleShopSpinnerVo = item;
			mSelEmployeeList.clear();
			mSelEmployeeList.add(new BaseSpinnerVO(0, "全选", "", ""));
			mSelectEmployee.setInputValue("全选");
			if (!TextUtils.isEmpty(mShopID) && mShopID.equals(item.getKey())) {
				initLocalEmployee();
			} else {
				httpReceiver(item);
			}
		}
	}

	@Override
	protected void onAfterChooseSmsType(BaseSpinnerVO item) {
		mShopTypeVo = item;
		mSelectType.setInputValue(item.getName());
	}
	
	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> selectedList, int action) {
		// The label joins the selected names with commas and drops the trailing one, so A and B
		// give "A,B"; an empty selection clears the label.
		super.onAfterChooseMoreGrid(selectedList, action);
		
		StringBuilder sb = new StringBuilder();
		for (BaseSpinnerVO item : selectedList) {
			sb.append(item.getName()).append(",");
		}
		if (sb.length() > 0) {
			mSelectEmployee.setInputValue(sb.substring(0, sb.length() - 1));
		} else {
			mSelectEmployee.setInputValue("");
		}
		
		mSelEmployeeList.clear();
		mSelEmployeeList.addAll(selectedList);
	}
	
	/** 查询 */
	private void query() {
		if (saleShopSpinnerVo == null) {
			mBaseFragmentActivity.showToast("请选择门店");
			return;
		}
		if (mShopTypeVo == null) {
			mBaseFragmentActivity.showToast("请选择类型");
			return;
		}
		

		// deportType is fixed at query time and used by the adapter and onDetail, so changing the
		// type picker afterwards does not affect rows already shown.
		deportType = mShopTypeVo.getKey();
		mAdapter.setDeportType(deportType);
		// 组合请求参数
		HashMap<String, String> params = new HashMap<>();
		params.put("dStart", dvStartDateSaleShop.getInputValue());
		// The time pickers hold hh:mm and the server gets seconds appended, so "23:59" is sent as
		// "23:59:00".
		params.put("tStart", tvStartTimeSaleShop.getInputValue() + ":00");
		params.put("dEnd", dvEndDateSaleShop.getInputValue());
		params.put("tEnd", tvEndTimeSaleShop.getInputValue() + ":00");
		params.put("search-by-dt", "Y");
		
		// The receiver value is the comma-joined keys of the selected employees, so keys 5 and 7
		// give "5,7". The lone all entry yields ",", which becomes "". The parameter is left out
		// only when nothing is selected.
		StringBuilder sb = new StringBuilder();
		for (BaseSpinnerVO vo : mSelEmployeeList) {
			sb.append(vo.getKey()).append(",");
		}
		if (sb.length() > 0) {
			params.put("receiver", sb.substring(0, sb.length() - 1));
		}
		// Shift handover sends the selected shop with type "1", and shop delivery sends type "0"
		// with no shop. Outbound uses a separate endpoint and parser. Any other key sends no
		// request.
		if ("0".equals(mShopTypeVo.getKey())) {
			mHttpType = HTTP_LIST_MATERIAL;
			params.put("shop", saleShopSpinnerVo.getKey());
			params.put("type", "1");
			mBaseFragmentActivity.request(params, UrlType.PAY_MATERIAL_HISTORY_LISTS, "查询中...");
		} else if ("1".equals(mShopTypeVo.getKey())) {
			mHttpType = HTTP_LIST_MATERIAL;
			params.put("type", "0");
			mBaseFragmentActivity.request(params, UrlType.PAY_MATERIAL_HISTORY_LISTS, "查询中...");
		} else if ("2".equals(mShopTypeVo.getKey())) { 
			mHttpType = HTTP_LIST_MATERIAL_OUT;
			mBaseFragmentActivity.request(params, UrlType.OUT_MATERIAL_HISTORY_LISTS, "查询中...");
		}
	}

	/**
	 * 完成上传后的处理
	 * 
	 * @param result 请求响应的字符串
	 */
	@Override
	public void onUploadFinish(String result) {
		// Unknown tags are ignored and leave the list unchanged.
		switch (mHttpType) {
		case HTTP_LIST_MATERIAL:
			httpList(result);
			break;
		case HTTP_LIST_MATERIAL_OUT:
			httpListOut(result);
			break;
		case HTTP_GET_RECEIVER:
			httpGetReceiver(result);
			break;

		default:
			break;
		}
	}

	/**
	 * 废料交接列表
	 * 
	 * @param result
	 */
	private void httpList(String result) {
		List<PayMaterialRecordVO> list = (List<PayMaterialRecordVO>) JsonUtils.fromJson(result, new TypeToken<List<PayMaterialRecordVO>>() {
		}.getType());

		// The list is cleared even when parsing yields null, so an empty or unparsable response
		// empties it.
		mListData.clear();
		if (null != list) {
			mListData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 废料出库列表
	 * 
	 * @param result
	 */
	private void httpListOut(String result) {
		List<OutMaterialRecordWindowVO> list = (List<OutMaterialRecordWindowVO>) JsonUtils.fromJson(result, new TypeToken<List<OutMaterialRecordWindowVO>>() {
		}.getType());
		mListData.clear();

		if (null != list) {
			// Maps each outbound record onto the handover row type so the same list and adapter
			// can show it. The bill id carries over, so onDetail also works for these rows.
			for (OutMaterialRecordWindowVO svo : list) {
				PayMaterialRecordVO vo = new PayMaterialRecordVO();
				vo.setBill_id(svo.getBill_id());
				vo.setBill_hand_user_name(svo.getHand_user_name());
				vo.setBill_receive_user_name(svo.getReceiver_name());
				vo.setBill_time(svo.getTime());
				vo.setNumber(svo.getNumber());
				vo.setWeights(svo.getWeights());
				
				mListData.add(vo);
			}
		}
		
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		// Hides the shared top button while this fragment is paused.
		btnQuery.setVisibility(View.GONE);
		super.onPause();
	}

	@Override
	public void onResume() {
		// Restores the shared button's visibility and label, which another fragment may have
		// changed.
		btnQuery.setVisibility(View.VISIBLE);
		mBaseFragmentActivity.setTopOtherButtonValue("查询");
		super.onResume();
	}
	
	private void httpGetReceiver(String result) {
		// Unlike initLocalEmployee, this leaves mSelEmployeeList alone and only rebuilds the
		// candidates, headed by a preselected all entry. onAfterChooseShop has already reset the
		// selection before sending the request.
		List<EmployeeVO> data = (List<EmployeeVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {}.getType());
		ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("");
		vo.setName("全选");
		vo.setSelect(true);
		listData.add(vo);
		mSelectEmployee.setInputValue(vo.getName());
		if (null != data) {
			for (EmployeeVO item : data) {
				vo = new BaseSpinnerVO();
				vo.setKey(item.getUser_id());
				vo.setName(item.getUser_name());
				listData.add(vo);
			}
		}
		
		listReceive.clear();
		listReceive.addAll(listData);
	}
	
	/**
	 * 详情
	 * @param item
	 */
	private void onDetail(PayMaterialRecordVO item) {
		Bundle params = new Bundle();
		// deportType comes from the last query, telling the detail screen which kind of record the
		// bill id belongs to.
		params.putString("deportType", deportType);
		params.putString("billId", item.getBill_id());
		startNewFragment(1286, params);
	}

	@Override
	protected int getAction() {
		return 175;
	}

	@Override
	protected String getName() {
		return "旧料接收";
	}
}
