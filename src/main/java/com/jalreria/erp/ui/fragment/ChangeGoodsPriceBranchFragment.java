/*
 * Screen for changing goods prices in bulk. It collects filter conditions: shop and depot, brand,
 * class, material, condition and style, plus an optional allot or purchase bill number. It also
 * takes a valuation method and a value for each price kind, then posts them as one save request.
 * On first view creation it downloads the price kinds, adds one input row per kind, and then
 * downloads suppliers. All pickers share the base class's grid window and come back through
 * onWindowGrid2MoreClick. Bill lookup uses two more windows added through WindowManager: a bill
 * list, and a filter form that re-queries it. Every network reply is routed by mHttpType.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GoodsQualityStyleAdapter;
import com.jalreria.erp.custom.adapter.QueryBillAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityStyleAdapterVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.QueryBillVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.response.ResponseSupplierVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 批量调价
 */
public class ChangeGoodsPriceBranchFragment extends BaseHasWindowFragment implements QueryBillAdapter.IQueryBillAdapterListener {
	
	private TextView mBtnTopOther;
	private TextView mBtnTopOther2;
	/**
	 * Holds the HTTP_ code of the latest request sent. onUploadFinish reads it to pick a handler,
	 * so each request sets it just before calling request(), and a reply is always read as
	 * belonging to the most recently started request.
	 */
	private int mHttpType;
	private int mChooseType;
	
	/**
	 * These stay null until the user picks a value. Null means the condition is left out of the
	 * save request. Picking the same entry again sets the field back to null.
	 */
	private BaseSpinnerVO deptSpinnerVo;			//选中的仓库
	private BaseSpinnerVO styleSpinnerVo;			//选中的样式
	private BaseSpinnerVO classSpinnerVo;			//选中的分类
	private BaseSpinnerVO colorSpinnerVo;			//选中的成色
	private BaseSpinnerVO qualitySpinnerVo;			//选中的材质
	private BaseSpinnerVO brandSpinnerVo;			//选中的品牌
	
	private LinearLayout mLayoutMore;
	
	private MyInputButton mBtnQuality;				//商品材质
	private MyInputButton mBtnClasses;				//商品分类
	private MyInputButton mBtnColor;				//商品成色
	private MyInputButton mBtnStyle;				//商品样式
	
	private MyInputButton mObjectSpinnerDepot;		//仓库
	private MyInputButton mObjectSpinnerShop;		//店铺
	private MyInputButton mObjectSpinnerBrand;		//销售品牌
	
	/**
	 * The main shop filter, the in and out shops of the allot filter form, and their depots. The
	 * employee and supplier fields below are also used only by the bill filter form.
	 */
	private BaseSpinnerVO shopSpinnerVo;
	private BaseSpinnerVO shopInSpinnerVo;
	private BaseSpinnerVO shopOutSpinnerVo;
	private BaseSpinnerVO deptInSpinnerVo;
	private BaseSpinnerVO deptOutSpinnerVo;
	/**
	 * One employee selection feeds both the allot and the purchase filter as the "user" field.
	 */
	private BaseSpinnerVO employeeSpinnerVo;
	private BaseSpinnerVO supplierSpinnerVo;
	
	private MyListButton mlbValuationMethod;		//计价方式
	private MyEditText mTvSeiko;					//精工价格
	private MyEditText mTvBillNo;					//单号
	private MyInputButton mBtnBillChoose;
	private MyListButton mBillType;					//单据类型
	
	
	
	/**
	 * One adapter for each bill type. Each wraps one of the list fields below, so the handlers
	 * refill those lists in place and then call notifyDataSetChanged.
	 */
	private QueryBillAdapter mWMBillAdapterAllot;
	private QueryBillAdapter mWMBillAdapterPurchase;
	
	private MyInputButton mWMBillSpinnerOutShop;
	private MyInputButton mWMBillSpinnerInShop;
	private MyInputButton mWMBillSpinnerSupplier;
	private MyInputButton mWMBillSpinnerUser;
	private MyEditText mWMBillTvBill;
	
	private LinearLayout mWMBillLayoutShop;
	private LinearLayout mWMBillLayoutAllot;
	
	private MyDateView mWMBillDateStart;
	private MyDateView mWMBillDateEnd;
	
	private MyInputButton mWMBillSpinnerOutDepot;
	private MyInputButton mWMBillSpinnerInDepot;
	
	
	private WindowManager mWindowManager;
	/**
	 * Each window below has its own shown flag. The open/close methods flip the flag on every
	 * call, so a flag that is wrong would make the next call add a view twice or remove one that
	 * is not attached.
	 */
	private boolean mIsWindowMangerShow = false;
	private WindowManager.LayoutParams mWindowManagerParams;
	
	private View mWindowManagerView;
	private Button mWindowManagerBtnBack;
	private TextView mWindowManagerTvTitle;
	private Button mWindowManagerBtnConfrim;
	private ListView mWindowManagerListView;
	private GoodsQualityStyleAdapter mWindowAdapter;
	private ArrayList<GoodsQualityStyleAdapterVO> mWindowListData = new ArrayList<GoodsQualityStyleAdapterVO>();
	
	private String parentId = "0";
	private EditText mWindowManagerEtBody;
	
	
	private WindowManager mWindowManagerBill;
	private boolean mIsWindowMangerShowBill = false;
	private WindowManager.LayoutParams mWindowManagerParamsBill;
	
	private View mWindowManagerViewBill;
	private Button mWindowManagerBtnBackBill;
	private TextView mWindowManagerTvTitleBill;
	private TextView mWindowManagerBtnConfrimBill;
	private ListView mWindowManagerListViewBill;
	/**
	 * Results of the latest allot and purchase bill queries. Each reply replaces the list
	 * contents.
	 */
	private ArrayList<QueryBillVO> mWMBillListDataAllot = new ArrayList<QueryBillVO>();
	private ArrayList<QueryBillVO> mWMBillListDataPurchase = new ArrayList<QueryBillVO>();
	
	private WindowManager mWindowManagerBillSelect;
	private boolean mIsWindowMangerShowBillSelect = false;
	private WindowManager.LayoutParams mWindowManagerParamsBillSelect;
	
	private View mWindowManagerViewBillSelect;
	private Button mWindowManagerBtnBackBillSelect;
	private TextView mWindowManagerTvTitleBillSelect;
	private TextView mWindowManagerBtnConfrimBillSelect;
	
	/**
	 * Price kinds from the base_price download. Each entry is bound to one input row in
	 * mLayoutMore, whose edits write back into the entry, and onSave reads the values from here.
	 */
	private ArrayList<PriceVO> mListPrice = new ArrayList<ChangeGoodsPriceBranchFragment.PriceVO>();
	
	/**
	 * Picker codes passed to openOrCloseWindowGrid and handed back to onWindowGrid2MoreClick to
	 * tell which selection the returned item belongs to.
	 */
	private static final int TYPE_SHOP = 0x1200;//店铺
	private static final int TYPE_SHOP_IN = 0x1201;//转入店铺
	private static final int TYPE_SHOP_OUT = 0x1202;//转出店铺
	private static final int TYPE_DEPOT = 0x1203;//仓库
	private static final int TYPE_DEPOT_IN = 0x1204;//转入仓库
	private static final int TYPE_DEPOT_OUT = 0x1205;//转出仓库
	private static final int TYPE_EMPLOYEE = 0x1207;//员工
	private static final int TYPE_SUPPLIER = 0x1206;//采购单供应商
	
	/**
	 * These match the keys "1" and "2" that initViews gives the bill type list. Other code
	 * compares those keys as literals.
	 */
	private static final String DIAOBODAN = "1";//调拨单
	private static final String CAIGOUDAN = "2";//采购单
	
	/**
	 * Keys of the valuation method list. NUMBER is the default choice.
	 */
	private static final String WEIGHT = "11";//按重
	private static final String NUMBER = "12";//按件
	private static final String SEIKO = "13";//金工石
	
	/**
	 * listDepotAll is rebuilt on each main shop choice. listShopAll is filled once in initViews
	 * and is also reused by the in and out shop pickers of the bill filter form.
	 */
	ArrayList<BaseSpinnerVO> listDepotAll = new ArrayList<BaseSpinnerVO>();
	ArrayList<BaseSpinnerVO> listShopAll = new ArrayList<BaseSpinnerVO>();
	
	
	/**
	 * Employees load only when an out shop is chosen, and suppliers load after the price download.
	 * The in and out depot lists are rebuilt when the matching shop is chosen.
	 */
	ArrayList<BaseSpinnerVO> listSpinnerEmployee = new ArrayList<BaseSpinnerVO>();
	ArrayList<BaseSpinnerVO> listSpinnerSupplier = new ArrayList<BaseSpinnerVO>();
	ArrayList<BaseSpinnerVO> listDepotIn = new ArrayList<BaseSpinnerVO>();
	ArrayList<BaseSpinnerVO> listDepotOut = new ArrayList<BaseSpinnerVO>();
	
	/**
	 * Tags for the pending request. The startup chain is HTTP_DOWN_PRICES followed by
	 * HTTP_DOWN_SUPPLIER.
	 */
	private final static int HTTP_DOWN_PRICES = 1;
	private final static int HTTP_SAVE = 2;
	private final static int HTTP_BILL_PURCHASE = 3;
	private final static int HTTP_BILL_ALLOT = 4;
	private final static int HTTP_DOWN_SUPPLIER = 5;
	private final static int HTTP_SHOP_EMPLOYEE = 6;
	
	private final static int CHOOSE_TYPE_QUALITY = 1;
	private final static int CHOOSE_TYPE_COLOR = 2;
	private final static int CHOOSE_TYPE_STYLE = 3;
	private final static int CHOOSE_TYPE_CLASSES = 4;
	
	/**
	 * mView is kept across calls, so view setup, window setup and the price download run only for
	 * the first creation. The base onCreateView still runs every time.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_change_goods_price_branch, container, false);
			initViews();
			
			// initWindowBillSelect must run before the bill window is first opened, because
			// openOrCloseWindowBill toggles layouts that belong to the filter form's view.
			initWindowBill();
			initWindowBillSelect();
			
			
			// Asks only for the id and name columns. These match the priceId and priceName fields
			// of PriceVO when httpDownPrices parses the reply.
			mHttpType = HTTP_DOWN_PRICES;
			QueryBaseVO queryVo = new QueryBaseVO();
			queryVo.setTable("base_price");
			queryVo.setFields("priceId,priceName");
			mBaseFragmentActivity.request(queryVo, UrlType.DOWN_BASEINFO, "...");
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	
	
	/**
	 * Binds the main form, wires each filter button to the shared grid picker, fills the shop
	 * list, and sets the default bill type and valuation method. Each picker click loads its list
	 * into the grid, marks the current selection, and opens the grid with a title and a code that
	 * comes back in onWindowGrid2MoreClick.
	 */
	private void initViews() {
		initWindowGrid();
		
		// These top buttons belong to the activity and are shared, so onResume sets their text and
		// click handling each time this screen becomes visible.
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
		
		mBtnBillChoose = (MyInputButton) mView.findViewById(R.id.btnChooseBill);
		mBtnBillChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowBill();
			}
		});
		
		mLayoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);
		
		mObjectSpinnerDepot = (MyInputButton) mView.findViewById(R.id.spinnerDepot);
		mObjectSpinnerDepot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	//根据相关数据获取仓库

				// listDepotAll is empty until a shop is chosen, so the depot picker shows nothing
				// before then.
				setWindowGridData(listDepotAll);
				setGridSelectedData(deptSpinnerVo);
				openOrCloseWindowGrid("分销仓库", TYPE_DEPOT);
			}
		});
		
		mObjectSpinnerBrand = (MyInputButton) mView.findViewById(R.id.spinnerBrand);
		mObjectSpinnerBrand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
				setGridSelectedData(brandSpinnerVo);
				// The literal codes used for brand, class, material, condition and style are not
				// among this class's TYPE_ constants, so their picks go to the superclass in
				// onWindowGrid2MoreClick.
				openOrCloseWindowGrid("商品品牌", 7);
			}
		});
		
		mObjectSpinnerShop = (MyInputButton) mView.findViewById(R.id.spinnerShop);
		mObjectSpinnerShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //根据相关数据获取店铺
				setWindowGridData(listShopAll);
				setGridSelectedData(shopSpinnerVo);
				openOrCloseWindowGrid("调价门店", TYPE_SHOP);
			}
		});
		
		// A user who passes this authorization check may choose any cached shop. Anyone else gets
		// only the shop whose id is stored in SpCacheUtils, or an empty list if that shop is not
		// in the cache.
		if(mCacheStaticUtil.hasAuthorize(353)){
			ArrayList<ShopVO> listShopVos = mCacheStaticUtil.getShop();
			if(listShopVos!=null){
				for (ShopVO shopVO : listShopVos) {
					BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
					baseSpinnerVO.setKey(shopVO.getShop_id());
					baseSpinnerVO.setName(shopVO.getShop_name());
					listShopAll.add(baseSpinnerVO);
				}
			}
		}else{
			ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
			if(shopVO!=null){
				BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
				baseSpinnerVO.setKey(shopVO.getShop_id());
				baseSpinnerVO.setName(shopVO.getShop_name());
				listShopAll.add(baseSpinnerVO);
			}
		}
		
		mBtnClasses = (MyInputButton) mView.findViewById(R.id.btnClasses);
		mBtnClasses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
				setGridSelectedData(classSpinnerVo);
				openOrCloseWindowGrid("商品分类", 5);
			}
		});
		
		mBtnQuality = (MyInputButton) mView.findViewById(R.id.btnQuality);
		mBtnQuality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsQualityUsed());
				setGridSelectedData(qualitySpinnerVo);
				openOrCloseWindowGrid("商品材质", 8);
			}
		});
		
		mBtnColor = (MyInputButton) mView.findViewById(R.id.btnColor);
		mBtnColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsColorSpinnerData());
				setGridSelectedData(colorSpinnerVo);
				openOrCloseWindowGrid("商品成色", 9);
			}
		});
		
		mBtnStyle = (MyInputButton) mView.findViewById(R.id.btnStyle);
		mBtnStyle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsStyleUsed());
				setGridSelectedData(styleSpinnerVo);
				openOrCloseWindowGrid("商品样式", 16);
			}
		});
		
		mBillType = (MyListButton) mView.findViewById(R.id.billType);
		ArrayList<BaseSpinnerVO> billTypeSpinnerList = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
		baseSpinnerVO.setKey("1");
		baseSpinnerVO.setName("调拨单");
		billTypeSpinnerList.add(baseSpinnerVO);
		
		baseSpinnerVO = new BaseSpinnerVO();
		baseSpinnerVO.setKey("2");
		baseSpinnerVO.setName("采购单");
		billTypeSpinnerList.add(baseSpinnerVO);
		
		mBillType.setData(billTypeSpinnerList);
		// Allot is preselected, so until the user changes it, both the bill lookup and the save
		// request treat a bill number as an allot bill.
		baseSpinnerVO = billTypeSpinnerList.get(0);
		mBillType.setInputValue(baseSpinnerVO);
		
		mTvBillNo = (MyEditText) mView.findViewById(R.id.tvBillNo);
		
		mlbValuationMethod = (MyListButton) mView.findViewById(R.id.mlbValuationMethod);
		ArrayList<BaseSpinnerVO> listItemSpinner = new ArrayList<BaseSpinnerVO>();
		
		BaseSpinnerVO baseSpinnerVo = new BaseSpinnerVO();
		baseSpinnerVo.setKey(NUMBER);
		baseSpinnerVo.setName("按件");
		listItemSpinner.add(baseSpinnerVo);
		
		baseSpinnerVo = new BaseSpinnerVO();
		baseSpinnerVo.setKey(WEIGHT);
		baseSpinnerVo.setName("按重");
		listItemSpinner.add(baseSpinnerVo);
		
		baseSpinnerVo = new BaseSpinnerVO();
		baseSpinnerVo.setKey(SEIKO);
		baseSpinnerVo.setName("金工石");
		listItemSpinner.add(baseSpinnerVo);
		
		mlbValuationMethod.setData(listItemSpinner);
		// Per piece is preselected. That matches the startup state of a hidden seiko field, which
		// the listener below would otherwise set.
		baseSpinnerVo = listItemSpinner.get(0);
		mlbValuationMethod.setInputValue(baseSpinnerVo);
		
		mTvSeiko = (MyEditText) mView.findViewById(R.id.tvSeiko);
		mTvSeiko.setVisibility(View.GONE);
		// Negative input is allowed here. onSave decides later which values count as a real
		// change.
		mTvSeiko.setNegative(true);
		
		//按重和金工石时显示精工价格
		mlbValuationMethod.setMyListButtonListener(new MyListButton.MyListButtonListener() {
			@Override
			public void onSelected() {
				// Per piece shows only the price rows and clears the seiko value, so a hidden old
				// value is never sent. By weight shows only the seiko field. The third method
				// shows both the seiko field and the price rows.
				if(NUMBER.equals(mlbValuationMethod.getInputValue().getKey())){
					mTvSeiko.setInputValue("");
					mTvSeiko.setVisibility(View.GONE);
					
					mLayoutMore.setVisibility(View.VISIBLE);
					
				}else if(WEIGHT.equals(mlbValuationMethod.getInputValue().getKey())){
					mTvSeiko.setVisibility(View.VISIBLE);
					mLayoutMore.setVisibility(View.GONE);
					
				}else if(SEIKO.equals(mlbValuationMethod.getInputValue().getKey())){
					mTvSeiko.setVisibility(View.VISIBLE);
					mLayoutMore.setVisibility(View.VISIBLE);
				}
			}
		});
		
	}

	
	/**
	 * 初始化单据选择
	 */
	private void initWindowBill() {
		// Builds the bill list window. It is a separately inflated view added to the activity's
		// WindowManager, so it is shown and hidden only through openOrCloseWindowBill. It copies
		// the full-screen flag so it matches the activity.
		mWindowManagerBill = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsBill = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) { //需要设置全屏的参数
			mWindowManagerParamsBill.flags = LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsBill.format = PixelFormat.RGBA_8888;
		
		mWindowManagerViewBill = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_choose_bill, null);
		mWindowManagerListViewBill = (ListView) mWindowManagerViewBill.findViewById(R.id.windowManagerListView);
		mWindowManagerTvTitleBill = (TextView) mWindowManagerViewBill.findViewById(R.id.tvTitle);
		mWindowManagerBtnBackBill = (Button) mWindowManagerViewBill.findViewById(R.id.btnTopBack);
		mWindowManagerBtnBackBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowBill();
			}
		});
		
		mWindowManagerViewBill.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindowBill();
			}
		});
		
		mWindowManagerBtnConfrimBill = (TextView) mWindowManagerViewBill.findViewById(R.id.btnTopOther);
		
		mWindowManagerEtBody = (EditText) mWindowManagerViewBill.findViewById(R.id.etBody);
		// Typing a bill code and pressing search, or releasing Enter, runs a code-only query of
		// the bill type in use. It does not apply the filter form's other conditions, which are
		// sent only by that form's confirm button.
		mWindowManagerEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() { 
				@Override 
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
					 if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER 
			                 && event.getAction() == KeyEvent.ACTION_UP)) {
						if("1".equals(mBillType.getInputValue().getKey())){
							mHttpType = HTTP_BILL_ALLOT;
							HashMap<String, Object> tmphashMap = new HashMap<String, Object>();
							tmphashMap.put("code", mWindowManagerEtBody.getText().toString());
							tmphashMap.put("audit", "D");
							tmphashMap.put("enCount", "Y");
							mBaseFragmentActivity.request(tmphashMap, UrlType.BILL_ALLOT_QUERY, "...");
						}else {
							mHttpType = HTTP_BILL_PURCHASE;
							HashMap<String, Object> hashMap = new HashMap<String, Object>();
							hashMap.put("code", mWindowManagerEtBody.getText().toString());
							hashMap.put("type", "P");
							hashMap.put("audit", "Y");
							hashMap.put("enCount", "Y");
							mBaseFragmentActivity.request(hashMap, UrlType.BILL_PURCHASE_QUERY, "...");
						}
					}
				// Returns true for every editor action, so the input method's default handling
				// never runs for this field.
				return true;
			}
		});
		
		
		mWindowManagerBtnConfrimBill.setText("查询");
		mWindowManagerBtnConfrimBill.setVisibility(View.VISIBLE);
		// In this window the top button opens the filter form, which holds the conditions and the
		// query. It does not confirm a selection.
		mWindowManagerBtnConfrimBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowBillSelect();
			}
		});
		
		// initWindowBillSelect creates both adapters again over the same lists, and those later
		// objects are the ones in use.
		mWMBillAdapterAllot = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataAllot, 1, this);
		
		mWMBillAdapterPurchase = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataPurchase, 2, this);
	}
	
	/**
	 * 开关单据选择
	 */
	private void openOrCloseWindowBill() {
		// Toggles the bill list window. On opening it reads the bill type in use and picks the
		// matching layout, title and adapter. A bill type change while the window is open takes
		// effect at the next opening.
		if (mWindowManagerBill != null) {
			if (mIsWindowMangerShowBill) {
				mWindowManagerBill.removeView(mWindowManagerViewBill);
			} else {
				if("1".equals(mBillType.getInputValue().getKey())){
					mWMBillLayoutAllot.setVisibility(View.VISIBLE);
					mWMBillLayoutShop.setVisibility(View.GONE);
					
					mWindowManagerTvTitleBill.setText("请选择调拨单");
					mWindowManagerListViewBill.setAdapter(mWMBillAdapterAllot);
				}else {
					mWMBillLayoutAllot.setVisibility(View.GONE);
					mWMBillLayoutShop.setVisibility(View.VISIBLE);
					
					mWindowManagerTvTitleBill.setText("请选择采购单");
					mWindowManagerListViewBill.setAdapter(mWMBillAdapterPurchase);
				}
				mWindowManagerBill.addView(mWindowManagerViewBill, mWindowManagerParamsBill);
			}
			// Flipped only inside the null check, so the flag stays false while the WindowManager
			// is missing.
			mIsWindowMangerShowBill = !mIsWindowMangerShowBill;
		}
	}
	
	/**
	 * 初始化查询单据
	 */
	private void initWindowBillSelect() {
		// Builds the filter form window for bill queries. Its confirm button sends a query of the
		// bill type in use and then closes the form. The results arrive in httpBillAllot or
		// httpBillPurchase and refresh the list window underneath.
		mWindowManagerBillSelect = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsBillSelect = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) { //需要设置全屏的参数
			mWindowManagerParamsBillSelect.flags = LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsBillSelect.format = PixelFormat.RGBA_8888;
		
		mWindowManagerViewBillSelect = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.custom_window_choose_bill, null);
		
		mWindowManagerBtnBackBillSelect = (Button) mWindowManagerViewBillSelect.findViewById(R.id.btnTopBack);
		mWindowManagerBtnBackBillSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowBillSelect();
			}
		});
		
		View layoutTopBack = mWindowManagerViewBillSelect.findViewById(R.id.layoutTopBack);
		View layoutLeft = mWindowManagerViewBillSelect.findViewById(R.id.layoutLeft);
		
		layoutTopBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindowBillSelect();
			}
		});
		
		layoutLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindowBillSelect();
			}
		});
		
		mWindowManagerTvTitleBillSelect = (TextView) mWindowManagerViewBillSelect.findViewById(R.id.tvTitle);
		mWindowManagerTvTitleBillSelect.setText("查询");
		
		mWindowManagerBtnConfrimBillSelect = (TextView) mWindowManagerViewBillSelect.findViewById(R.id.btnTopOther);
		mWindowManagerBtnConfrimBillSelect.setText("确定");
		mWindowManagerBtnConfrimBillSelect.setVisibility(View.VISIBLE);
		mWindowManagerBtnConfrimBillSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The allot query sends shop and depot keys only for sides that were picked. The
				// dates are always sent. A supplier "-1" (all suppliers) in the purchase branch is
				// sent as it stands.
				if("1".equals(mBillType.getInputValue().getKey())){
					mHttpType = HTTP_BILL_ALLOT;
					HashMap<String, Object> tmphashMap = new HashMap<String, Object>();
					/* start：账期起始，end：账期结束，inShop：收货单位，outShop：发货单位，
					 * inDepot：收货仓库，outDepot：发货仓库，
					 */
					if(shopInSpinnerVo!=null){
						tmphashMap.put("inShop", shopInSpinnerVo.getKey());
					}
					if(shopOutSpinnerVo!=null){
						tmphashMap.put("outShop", shopOutSpinnerVo.getKey());
					}
					if(deptOutSpinnerVo!=null){
						tmphashMap.put("outDepot", deptOutSpinnerVo.getKey());
					}
					if(deptInSpinnerVo!=null){
						tmphashMap.put("inDepot", deptInSpinnerVo.getKey());
					}
					tmphashMap.put("start", mWMBillDateStart.getInputValue());
					tmphashMap.put("end", mWMBillDateEnd.getInputValue());
					if(employeeSpinnerVo!=null){
						tmphashMap.put("user", employeeSpinnerVo.getKey());
					}
					tmphashMap.put("code", mWindowManagerEtBody.getText().toString());
					tmphashMap.put("audit", "D");
					tmphashMap.put("enCount", "Y");
					mBaseFragmentActivity.request(tmphashMap, UrlType.BILL_ALLOT_QUERY, "...");
				}else {
					mHttpType = HTTP_BILL_PURCHASE;
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					/* start：采购起始，end：采购结束，client：供应商，user：制单员工，
					 */
					if(supplierSpinnerVo!=null){
						hashMap.put("client", supplierSpinnerVo.getKey());
					}
					hashMap.put("start", mWMBillDateStart.getInputValue());
					hashMap.put("end", mWMBillDateEnd.getInputValue());
					if(employeeSpinnerVo!=null){
						hashMap.put("user", employeeSpinnerVo.getKey());
					}
					hashMap.put("code", mWindowManagerEtBody.getText().toString());
					hashMap.put("type", "P");
					hashMap.put("audit", "Y");
					hashMap.put("enCount", "Y");
					mBaseFragmentActivity.request(hashMap, UrlType.BILL_PURCHASE_QUERY, "...");
				}
				// The form closes as soon as the request is sent, before any reply arrives.
				openOrCloseWindowBillSelect();
			}
		});
		
		mWMBillLayoutShop = (LinearLayout) mWindowManagerViewBillSelect.findViewById(R.id.layoutShop);
		mWMBillLayoutAllot = (LinearLayout) mWindowManagerViewBillSelect.findViewById(R.id.layoutAllot);
		
		mWMBillSpinnerSupplier = (MyInputButton) mWindowManagerViewBillSelect.findViewById(R.id.spinnerSupplier);
		mWMBillSpinnerSupplier.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(listSpinnerSupplier);
				setGridSelectedData(supplierSpinnerVo);
				openOrCloseWindowGrid("供应商", TYPE_SUPPLIER);
			}
		});
		
		mWMBillSpinnerUser = (MyInputButton) mWindowManagerViewBillSelect.findViewById(R.id.spinnerUser);
		mWMBillSpinnerUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(listSpinnerEmployee);
				setGridSelectedData(employeeSpinnerVo);
				openOrCloseWindowGrid("制单员工", TYPE_EMPLOYEE);
			}
		});
		mWMBillSpinnerOutShop = (MyInputButton) mWindowManagerViewBillSelect.findViewById(R.id.spinnerOutBranch);
		mWMBillSpinnerOutShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listShopAll is shared with the main shop picker, so the select flags are cleared
				// before showing it for the out or in side. setGridSelectedData then marks only
				// that side's current choice.
				for (BaseSpinnerVO baseSpinnerVo : listShopAll) {
					baseSpinnerVo.setSelect(false);
				}
				setWindowGridData(listShopAll);
				setGridSelectedData(shopOutSpinnerVo);
				openOrCloseWindowGrid("发货单位", TYPE_SHOP_OUT);
			}
		});
		mWMBillSpinnerInShop = (MyInputButton) mWindowManagerViewBillSelect.findViewById(R.id.spinnerInBranch);
		mWMBillSpinnerInShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (BaseSpinnerVO baseSpinnerVo : listShopAll) {
					baseSpinnerVo.setSelect(false);
				}
				setWindowGridData(listShopAll);
				setGridSelectedData(shopInSpinnerVo);
				openOrCloseWindowGrid("收货单位", TYPE_SHOP_IN);
			}
		});
		
		mWMBillSpinnerOutDepot = (MyInputButton) mWindowManagerViewBillSelect.findViewById(R.id.spinnerOutDepot);
		mWMBillSpinnerOutDepot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This list is empty until an out shop has been chosen in onAfterChooseShopOut,
				// and the in depot list works the same way with the in shop.
				setWindowGridData(listDepotOut);
				setGridSelectedData(deptOutSpinnerVo);
				openOrCloseWindowGrid("发货仓库", TYPE_DEPOT_OUT);
			}
		});
		
		mWMBillSpinnerInDepot = (MyInputButton) mWindowManagerViewBillSelect.findViewById(R.id.spinnerInDepot);
		mWMBillSpinnerInDepot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(listDepotIn);
				setGridSelectedData(deptInSpinnerVo);
				openOrCloseWindowGrid("收货仓库", TYPE_DEPOT_IN);
			}
		});
		
		mWMBillDateStart = (MyDateView) mWindowManagerViewBillSelect.findViewById(R.id.myDateStartTime);
		mWMBillDateEnd = (MyDateView) mWindowManagerViewBillSelect.findViewById(R.id.myDateEndTime);
		
		
		mWMBillAdapterAllot = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataAllot, 1, this);
		
		mWMBillAdapterPurchase = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataPurchase, 2, this);
	}
	
	
	
	/**
	 * 开关查询单据
	 */
	private void openOrCloseWindowBillSelect() {
		// Toggles the filter form. A failure while removing the view is only logged, and the shown
		// flag is flipped either way, so the next call tries to add the view again.
		if (mWindowManagerBillSelect != null) {
			if (mIsWindowMangerShowBillSelect) {
				try {
					mWindowManagerBillSelect.removeView(mWindowManagerViewBillSelect);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
				
			} else {
				mWindowManagerBillSelect.addView(mWindowManagerViewBillSelect, mWindowManagerParamsBillSelect);
			}
			mIsWindowMangerShowBillSelect = !mIsWindowMangerShowBillSelect;
		}
	}
	
	/**
	 * Sets a new click handler on the shared top button each time the screen resumes. This handler
	 * replaces any that another screen set, so Save runs this screen's onSave.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther2 != null) {
			mBtnTopOther2.setVisibility(View.GONE);
		}
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("保存");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onSave();
				}
			});
		}
	}

	//保存方法
	private void onSave() {
		// Missing depot and brand selections become empty objects, so their keys can be read
		// without null checks. An empty key then leaves that condition out of the request.
		if(deptSpinnerVo==null){
			deptSpinnerVo = new BaseSpinnerVO();
		}
		if(brandSpinnerVo==null){
			brandSpinnerVo = new BaseSpinnerVO();
		}
		
		String depotKey = deptSpinnerVo.getKey();
		String brandKey = brandSpinnerVo.getKey();
		String billCode = mTvBillNo.getInputValue();
		
		// Blocks saving only when the brand key is exactly "-1", no bill number is entered, and
		// none of class, material, condition or style is chosen. For example, brand "-1", an empty
		// bill number and a chosen class passes this check.
		if ((!TextUtils.isEmpty(brandKey) && brandKey.equals("-1") && TextUtils.isEmpty(billCode))
				&&(qualitySpinnerVo==null&&colorSpinnerVo==null&&styleSpinnerVo==null&&classSpinnerVo==null)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请至少选择经销商以外的一个条件");
			return;
		}
		String seikoStr = mTvSeiko.getInputValue();
		
		// Checks whether at least one price row parses above zero. Zero or negative rows do not
		// count.
		boolean hasPrice = false;
		for (PriceVO priceVO : mListPrice) {
			if(OtherUtil.parseDouble(priceVO.getPriceValue())>0){
				hasPrice = true;
				break;
			}
		}
		
		//判断是否输入了值
		if("按件".equals(mlbValuationMethod.getInputValue().getName())){
			// The per-piece check is by the display name. It needs at least one positive price
			// row, and the seiko value plays no part.
			if(!hasPrice){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "没有修改价格，不能批量调价");
				return;
			}
		}else if(!"按重".equals(mlbValuationMethod.getInputValue().getName())){
			// Reached for the third method. It needs a non-zero seiko value and no negative price
			// row. For example, seiko "5" with rows "1.2" and "-0.5" is rejected because of the
			// -0.5.
			if(TextUtils.isEmpty(seikoStr)||OtherUtil.parseDouble(seikoStr)==0){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "你没有修改价格,不能批量调价");
				return;
			}
			
			boolean hasPriceFator = false;//判断是否有负数
			for (PriceVO priceVO : mListPrice) {
				if(OtherUtil.parseDouble(priceVO.getPriceValue())<0){
					hasPriceFator = true;
					break;
				}
			}
			if(hasPriceFator){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "你没有修改价格,不能批量调价");
				return;
			}
		}else {
			// By weight needs only a non-zero seiko value. The price rows are not checked, but
			// positive ones are still sent.
			if(TextUtils.isEmpty(seikoStr)||OtherUtil.parseDouble(seikoStr)==0){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "你没有修改精工价格,不能批量调价");
				return;
			}
		}
		
		// Only picked conditions go into the request. Brand and depot "-1" (all) are also left
		// out, so the server applies no limit for those fields.
		mHttpType = HTTP_SAVE;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		if (classSpinnerVo != null) {
			String classId = classSpinnerVo.getKey();
			hashMap.put("class", classId);
		}
		if (!TextUtils.isEmpty(brandKey) && !brandKey.equals("-1")) {
			hashMap.put("brand", brandKey);
		}
		if(qualitySpinnerVo!=null) {
			String qualityId = qualitySpinnerVo.getKey();
			hashMap.put("material", qualityId);
		}
		if(colorSpinnerVo!=null) {
			String conditionId = colorSpinnerVo.getKey();
			hashMap.put("condition", conditionId);
		}
		if(styleSpinnerVo!=null) {
			String varietyId = styleSpinnerVo.getKey();
			hashMap.put("variety", varietyId);
		}
		if (!TextUtils.isEmpty(depotKey) && !depotKey.equals("-1")) {
			hashMap.put("depot", depotKey);
		}
		// The shop key is sent whenever one was picked. A shop with an empty key is skipped, the
		// same as no choice.
		if(shopSpinnerVo==null){
			shopSpinnerVo = new BaseSpinnerVO();
		}
		String shopKey = shopSpinnerVo.getKey();
		if (!TextUtils.isEmpty(shopKey)) {
			hashMap.put("shop", shopKey);
		}
		// billType is sent only together with a bill code. It is taken from the bill type list at
		// save time, not from the type used when the bill was looked up.
		if (!TextUtils.isEmpty(billCode)) {
			hashMap.put("billCode", billCode);
			if("2".equals(mBillType.getInputValue().getKey())){
				hashMap.put("billType", "purchase");
			}else {
				hashMap.put("billType", "allot");
			}
		}
		// The seiko value is sent whenever it is not empty. Per piece clears it, so it is left out
		// for that method.
		if(!TextUtils.isEmpty(seikoStr)){
			hashMap.put("seiko", seikoStr);
		}
		
		// Each price row parsing above zero is sent as an id/val pair. For example, rows with
		// values 1.5, 0 and -0.2 give one entry, for the 1.5 row.
		List<HashMap<String, String>> listMap = new ArrayList<HashMap<String,String>>();
		for (PriceVO priceVO : mListPrice) {
			if(OtherUtil.parseDouble(priceVO.getPriceValue())>0){
				HashMap<String, String> hashMap2 =  new HashMap<String, String>();
				hashMap2.put("id", priceVO.getPriceId());
				hashMap2.put("val", priceVO.getPriceValue());
				listMap.add(hashMap2);
			}
		}
		hashMap.put("prices", listMap);
		mBaseFragmentActivity.request(hashMap, UrlType.CHANGE_GOODS_PRICE_BRANCH_SAVE, "...");
	}
	
	/**
	 * Routes each reply by the code of the last request started. A code with no case here drops
	 * the reply without action.
	 */
	@Override
	public void onUploadFinish(String dataJson) {
		switch (mHttpType) {
		case HTTP_DOWN_PRICES:
			httpDownPrices(dataJson);
			break;
		case HTTP_DOWN_SUPPLIER:
			httpDownSupplier(dataJson);
			break;
		case HTTP_SAVE:
			httpSave(dataJson);
			break;
		case HTTP_BILL_PURCHASE:
			httpBillPurchase(dataJson);
			break;
		case HTTP_BILL_ALLOT:
			httpBillAllot(dataJson);
			break;
		case HTTP_SHOP_EMPLOYEE:
			httpShopEmployee(dataJson);
			break;
		}
	}
	
	/**
	 * Replaces the employee picker list with the shop's employees, using user id as the key and
	 * user name as the label. Unlike the other handlers, it does not check the parsed list for
	 * null.
	 */
	private void httpShopEmployee(String dataJson) {
		listSpinnerEmployee.clear();
		List<EmployeeVO> listEmployeeVOs = JsonUtils.fromJson(dataJson,new TypeToken<List< EmployeeVO>>() {}.getType());
		for (EmployeeVO employeeVO : listEmployeeVOs) {
			BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
			baseSpinnerVO.setKey(employeeVO.getUser_id());
			baseSpinnerVO.setName(employeeVO.getUser_name());
			listSpinnerEmployee.add(baseSpinnerVO);
		}
	}

	/**
	 * 处理调拨单数据
	 * @param dataJson
	 */
	private void httpBillAllot(String dataJson) {
		// Replaces the allot results, and an unparsable reply leaves the list empty. The adapter
		// is notified so an open bill window refreshes.
		List<QueryBillVO> listQueryBillVO = JsonUtils.fromJson(dataJson,
				new TypeToken<List<QueryBillVO>>() {
				}.getType());
		mWMBillListDataAllot.clear();
		if (listQueryBillVO != null) {
			mWMBillListDataAllot.addAll(listQueryBillVO);
		}
		mWMBillAdapterAllot.notifyDataSetChanged();
	}

	/**
	 * 处理采购单数据
	 * @param dataJson
	 */
	private void httpBillPurchase(String dataJson) {
		// Handles purchase bill results the same way as httpBillAllot, using the purchase list and
		// adapter.
		List<QueryBillVO> listQueryBillVO = JsonUtils.fromJson(dataJson,
				new TypeToken<List<QueryBillVO>>() {
				}.getType());
		mWMBillListDataPurchase.clear();
		if (listQueryBillVO != null) {
			mWMBillListDataPurchase.addAll(listQueryBillVO);
		}
		mWMBillAdapterPurchase.notifyDataSetChanged();
	}
	
	/**
	 * 处理保存
	 * @param dataJson
	 */
	private void httpSave(String dataJson) {
		// Reads the boolean "state" from the reply. On success the screen closes. On failure it
		// shows the server's "msg", or a fixed text when that is empty.
		HashMap<String, Object> retGetProductVo = JsonUtils.fromJson(dataJson, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean success = (boolean) retGetProductVo.get("state");
		if (success) {
			closeFragment();
		}else {
			String msget = (String) retGetProductVo.get("msg");
			if(TextUtils.isEmpty(msget)){
				msget = "批量调价保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msget);
		}
	}
	
	/**
	 * 处理价格列表
	 * @param dataJson
	 */
	private void httpDownPrices(String dataJson) {
		// Adds one input row per price kind. The rows are appended to mLayoutMore, so they appear
		// under whatever that layout already holds.
		List<PriceVO> listPricesVo = JsonUtils.fromJson(dataJson, new TypeToken<List<PriceVO>>() {}.getType());
		mListPrice.clear();
		if (listPricesVo != null) {
			mListPrice.addAll(listPricesVo);
		}
		
		for (PriceVO priceVO : mListPrice) {
			View generalView = generalView(priceVO);
			mLayoutMore.addView(generalView);
		}
		
		// Starts the supplier download only after the prices are handled. Both use mHttpType, so
		// the two requests never overlap.
		mHttpType = HTTP_DOWN_SUPPLIER;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("dType", "supplier");
		mBaseFragmentActivity.request(hashMap, UrlType.GET_BASE_INFO, "供应商获取中...");
	}
	
	/**
	 * Inflates one numeric input row titled with the price kind's name. Every edit stores the raw
	 * text into that PriceVO, so mListPrice always holds the latest input without a separate read
	 * pass.
	 */
	private View generalView(final PriceVO priceVO) {
		View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_change_goods_price_branch_more, null);
		final MyEditText tvPrice = (MyEditText) view.findViewById(R.id.tvPrice);
		tvPrice.setTitle(priceVO.getPriceName());
		tvPrice.setHint("当前价格XX倍");
		
		tvPrice.setNegative(true);
		tvPrice.setIsNumber();
		
		tvPrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				priceVO.setPriceValue(tvPrice.getInputValue());
			}
		});
		return view;
	}
	
	/**
	 * Builds the supplier picker list with an "all suppliers" entry keyed "-1" first, then one
	 * entry per supplier keyed by id. With no data in the reply, the list stays empty.
	 */
	protected void httpDownSupplier(String dataJson) {
		listSpinnerSupplier.clear();
		ResponseSupplierVO responseSupplierVo = JsonUtils.fromJson(dataJson, ResponseSupplierVO.class);
		if (responseSupplierVo != null) {
			if (responseSupplierVo.getData() != null) {
				ArrayList<SupplierVO> data = responseSupplierVo.getData();
				ArrayList<BaseSpinnerVO> listSpinnerList = new ArrayList<BaseSpinnerVO>();
				
				BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
				baseSpinnerVO.setKey("-1");
				baseSpinnerVO.setName("全部供应商");
				listSpinnerList.add(baseSpinnerVO);
				
				for (SupplierVO supplierVO : data) {
					baseSpinnerVO = new BaseSpinnerVO();
					baseSpinnerVO.setKey(supplierVO.getId());
					baseSpinnerVO.setName(supplierVO.getTitle());
					listSpinnerList.add(baseSpinnerVO);
				}
				listSpinnerSupplier.addAll(listSpinnerList);
			}
		}
	}
	
	@Override
	protected int getAction() {
		return 614;
	}

	@Override
	protected String getName() {
		return "批量调价";
	}

	/**
	 * Called when a bill row is tapped. It closes the bill window, which must be open at that
	 * point because the close is a toggle. Then it puts the bill code into the bill number field
	 * that onSave sends.
	 */
	@Override
	public void onQueryBillClick(QueryBillVO queryBillVO) {
		openOrCloseWindowBill();
		mTvBillNo.setInputValue(queryBillVO.getBill_code());
	}

	/**
	 * Rebuilds the depot list for the chosen shop and clears the depot selection, so a depot from
	 * the previous shop is never sent. An "all depots" entry keyed "-1" goes first only when the
	 * shop has depots. For example, two depots give three entries, and no depots give an empty
	 * list.
	 */
	@Override
	protected void onAfterChooseShop(BaseSpinnerVO baseSpinnerVO) {
		String shopId = baseSpinnerVO.getKey();
		ArrayList<DepotVO> listDepotVOs = mCacheStaticUtil.getDepotByShopId(shopId);
		ArrayList<BaseSpinnerVO> listSpinnerList = new ArrayList<BaseSpinnerVO>();
		if (listDepotVOs != null) {
			for (DepotVO depotVO : listDepotVOs) {
				BaseSpinnerVO baseSpinnerVO2 = new BaseSpinnerVO();
				baseSpinnerVO2.setKey(depotVO.getDepot_id());
				baseSpinnerVO2.setName(depotVO.getDepot_name());
				listSpinnerList.add(baseSpinnerVO2);
			}
		}
		if (listSpinnerList.size() > 0) {
			BaseSpinnerVO baseSpinnerVO3 = new BaseSpinnerVO();
			baseSpinnerVO3.setKey("-1");
			baseSpinnerVO3.setName("全部仓库");
			listSpinnerList.add(0, baseSpinnerVO3);
		}
		
		deptSpinnerVo = null;
		mObjectSpinnerDepot.setInputValue("");
		listDepotAll.clear();
		listDepotAll.addAll(listSpinnerList);
		
		this.shopSpinnerVo = baseSpinnerVO;
		mObjectSpinnerShop.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Rebuilds the in-depot list for the chosen receiving shop the same way and clears any earlier
	 * in-depot choice.
	 */
	@Override
	protected void onAfterChooseShopIn(BaseSpinnerVO baseSpinnerVO) {
		String shopId = baseSpinnerVO.getKey();
		ArrayList<DepotVO> listDepotVOs = mCacheStaticUtil.getDepotByShopId(shopId);
		ArrayList<BaseSpinnerVO> listSpinnerList = new ArrayList<BaseSpinnerVO>();
		if (listDepotVOs != null) {
			for (DepotVO depotVO : listDepotVOs) {
				BaseSpinnerVO baseSpinnerVO2 = new BaseSpinnerVO();
				baseSpinnerVO2.setKey(depotVO.getDepot_id());
				baseSpinnerVO2.setName(depotVO.getDepot_name());
				listSpinnerList.add(baseSpinnerVO2);
			}
		}
		if (listSpinnerList.size() > 0) {
			BaseSpinnerVO baseSpinnerVO3 = new BaseSpinnerVO();
			baseSpinnerVO3.setKey("-1");
			baseSpinnerVO3.setName("全部仓库");
			listSpinnerList.add(0, baseSpinnerVO3);
		}
		
		listDepotIn.clear();
		listDepotIn.addAll(listSpinnerList);
		
		deptInSpinnerVo = null;
		mWMBillSpinnerInDepot.setInputValue("");
		
		this.shopInSpinnerVo = baseSpinnerVO;
		
		mWMBillSpinnerInShop.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Rebuilds the out-depot list and clears the out-depot choice. It also requests that shop's
	 * employees, so the employee picker fills only after an out shop is chosen.
	 */
	@Override
	protected void onAfterChooseShopOut(BaseSpinnerVO baseSpinnerVO) {
		String shopId = baseSpinnerVO.getKey();
		ArrayList<DepotVO> listDepotVOs = mCacheStaticUtil.getDepotByShopId(shopId);
		ArrayList<BaseSpinnerVO> listSpinnerList = new ArrayList<BaseSpinnerVO>();
		if (listDepotVOs != null) {
			for (DepotVO depotVO : listDepotVOs) {
				BaseSpinnerVO baseSpinnerVO2 = new BaseSpinnerVO();
				baseSpinnerVO2.setKey(depotVO.getDepot_id());
				baseSpinnerVO2.setName(depotVO.getDepot_name());
				listSpinnerList.add(baseSpinnerVO2);
			}
		}
		if (listSpinnerList.size() > 0) {
			BaseSpinnerVO baseSpinnerVO3 = new BaseSpinnerVO();
			baseSpinnerVO3.setKey("-1");
			baseSpinnerVO3.setName("全部仓库");
			listSpinnerList.add(0, baseSpinnerVO3);
		}
		
		listDepotOut.clear();
		listDepotOut.addAll(listSpinnerList);
		
		deptOutSpinnerVo = null;
		mWMBillSpinnerOutDepot.setInputValue("");
		
		// Adds a __token value made with OtherUtil.md5 and the shop id to the employee request.
		mHttpType = HTTP_SHOP_EMPLOYEE;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("__token", OtherUtil.md5("TOKEN_SECRET_PLACEHOLDER"));
		hashMap.put("shop", shopId);
		mBaseFragmentActivity.request(hashMap, UrlType.HTTP_SHOP_EMPLOYEE, "...");
		
		this.shopOutSpinnerVo = baseSpinnerVO;
		mWMBillSpinnerOutShop.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Depot picks are stored as they come. Unlike the attribute pickers, picking the same one
	 * again does not clear it.
	 */
	protected void onAfterChooseDept(BaseSpinnerVO baseSpinnerVO) {
		this.deptSpinnerVo = baseSpinnerVO;
		mObjectSpinnerDepot.setInputValue(baseSpinnerVO.getName());
	}
	
	@Override
	protected void onAfterChooseDeptIn(BaseSpinnerVO baseSpinnerVO) {
		this.deptInSpinnerVo = baseSpinnerVO;
		mWMBillSpinnerInDepot.setInputValue(baseSpinnerVO.getName());
	}
	
	@Override
	protected void onAfterChooseDeptOut(BaseSpinnerVO baseSpinnerVO) {
		this.deptOutSpinnerVo = baseSpinnerVO;
		mWMBillSpinnerOutDepot.setInputValue(baseSpinnerVO.getName());
	}
	
	@Override
	protected void onAfterChooseSupplier(BaseSpinnerVO baseSpinnerVO) {
		this.supplierSpinnerVo = baseSpinnerVO;
		mWMBillSpinnerSupplier.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Picking the current entry again clears the selection, and keys are compared as strings. Two
	 * empty keys also count as a match. For example, with "A1" chosen, picking "A1" clears it and
	 * picking "B2" replaces it.
	 */
	@Override
	protected void onAfterChooseEmployee(BaseSpinnerVO baseSpinnerVO) {
		if (employeeSpinnerVo!=null&&baseSpinnerVO!=null) {
			if((TextUtils.isEmpty(employeeSpinnerVo.getKey())&&TextUtils.isEmpty(baseSpinnerVO.getKey()))||(!TextUtils.isEmpty(employeeSpinnerVo.getKey())&&!TextUtils.isEmpty(baseSpinnerVO.getKey())&&employeeSpinnerVo.getKey().equals(baseSpinnerVO.getKey())))  {
				this.employeeSpinnerVo = null;
				mWMBillSpinnerUser.setInputValue("");
				baseSpinnerVO.setSelect(false);
				return;
			}
		}
		this.employeeSpinnerVo = baseSpinnerVO;
		mWMBillSpinnerUser.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Uses the same pick-again-to-clear rule as onAfterChooseEmployee. A cleared brand becomes an
	 * empty object in onSave, so no brand is sent.
	 */
	@Override
	protected void onAfterChooseBrand(BaseSpinnerVO baseSpinnerVO) {
		if (brandSpinnerVo!=null&&baseSpinnerVO!=null) {
			if((TextUtils.isEmpty(brandSpinnerVo.getKey())&&TextUtils.isEmpty(baseSpinnerVO.getKey()))||(!TextUtils.isEmpty(brandSpinnerVo.getKey())&&!TextUtils.isEmpty(baseSpinnerVO.getKey())&&brandSpinnerVo.getKey().equals(baseSpinnerVO.getKey())))  {
				this.brandSpinnerVo = null;
				mObjectSpinnerBrand.setInputValue("");
				baseSpinnerVO.setSelect(false);
				return;
			}
		}
		this.brandSpinnerVo = baseSpinnerVO;
		mObjectSpinnerBrand.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Pick-again-to-clear, as for employee. A null class leaves "class" out of the save request.
	 */
	@Override
	protected void onAfterChooseClass(BaseSpinnerVO baseSpinnerVO) {
		if (classSpinnerVo!=null&&baseSpinnerVO!=null) {
			if((TextUtils.isEmpty(classSpinnerVo.getKey())&&TextUtils.isEmpty(baseSpinnerVO.getKey()))||(!TextUtils.isEmpty(classSpinnerVo.getKey())&&!TextUtils.isEmpty(baseSpinnerVO.getKey())&&classSpinnerVo.getKey().equals(baseSpinnerVO.getKey())))  {
				this.classSpinnerVo = null;
				mBtnClasses.setInputValue("");
				baseSpinnerVO.setSelect(false);
				return;
			}
		}
		this.classSpinnerVo = baseSpinnerVO;
		mBtnClasses.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Pick-again-to-clear, as for employee. The material selection is sent as "material".
	 */
	@Override
	protected void onAfterChooseQuality(BaseSpinnerVO baseSpinnerVO) {
		if (qualitySpinnerVo!=null&&baseSpinnerVO!=null) {
			if((TextUtils.isEmpty(qualitySpinnerVo.getKey())&&TextUtils.isEmpty(baseSpinnerVO.getKey()))||(!TextUtils.isEmpty(qualitySpinnerVo.getKey())&&!TextUtils.isEmpty(baseSpinnerVO.getKey())&&qualitySpinnerVo.getKey().equals(baseSpinnerVO.getKey())))  {
				this.qualitySpinnerVo = null;
				mBtnQuality.setInputValue("");
				baseSpinnerVO.setSelect(false);
				return;
			}
		}
		this.qualitySpinnerVo = baseSpinnerVO;
		mBtnQuality.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Pick-again-to-clear, as for employee. The condition selection is sent as "condition".
	 */
	@Override
	protected void onAfterChooseColor(BaseSpinnerVO baseSpinnerVO) {
		if (colorSpinnerVo!=null&&baseSpinnerVO!=null) {
			if((TextUtils.isEmpty(colorSpinnerVo.getKey())&&TextUtils.isEmpty(baseSpinnerVO.getKey()))||(!TextUtils.isEmpty(colorSpinnerVo.getKey())&&!TextUtils.isEmpty(baseSpinnerVO.getKey())&&colorSpinnerVo.getKey().equals(baseSpinnerVO.getKey())))  {
				this.colorSpinnerVo = null;
				mBtnColor.setInputValue("");
				baseSpinnerVO.setSelect(false);
				return;
			}
		}
		this.colorSpinnerVo = baseSpinnerVO;
		mBtnColor.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Pick-again-to-clear, as for employee. The style selection is sent as "variety".
	 */
	@Override
	protected void onAfterChooseStyle(BaseSpinnerVO baseSpinnerVO) {
		if (styleSpinnerVo!=null&&baseSpinnerVO!=null) {
			if((TextUtils.isEmpty(styleSpinnerVo.getKey())&&TextUtils.isEmpty(baseSpinnerVO.getKey()))||(!TextUtils.isEmpty(styleSpinnerVo.getKey())&&!TextUtils.isEmpty(baseSpinnerVO.getKey())&&styleSpinnerVo.getKey().equals(baseSpinnerVO.getKey())))  {
				this.styleSpinnerVo = null;
				mBtnStyle.setInputValue("");
				baseSpinnerVO.setSelect(false);
				return;
			}
		}
		this.styleSpinnerVo = baseSpinnerVO;
		mBtnStyle.setInputValue(baseSpinnerVO.getName());
	}
	
	/**
	 * Each TYPE_ code defined here closes the grid first, then applies the picked item to its own
	 * field.
	 */
	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO baseSpinnerVO, int sup) {
		if (sup == TYPE_DEPOT) { // 仓库
			openOrCloseWindowGrid(null, 0);
			onAfterChooseDept(baseSpinnerVO);
		}else if (sup == TYPE_SHOP) {
			openOrCloseWindowGrid(null, 0);//店铺
			onAfterChooseShop(baseSpinnerVO);
		}else if(sup==TYPE_DEPOT_IN){
			openOrCloseWindowGrid(null, 0);
			onAfterChooseDeptIn(baseSpinnerVO);
		}else if(sup==TYPE_DEPOT_OUT){
			openOrCloseWindowGrid(null, 0);
			onAfterChooseDeptOut(baseSpinnerVO);
		}else if(sup==TYPE_SHOP_IN){
			openOrCloseWindowGrid(null, 0);
			onAfterChooseShopIn(baseSpinnerVO);
		}else if(sup==TYPE_SHOP_OUT){
			openOrCloseWindowGrid(null, 0);
			onAfterChooseShopOut(baseSpinnerVO);
		}else if(sup == TYPE_EMPLOYEE){
			openOrCloseWindowGrid(null, 0);
			onAfterChooseEmployee(baseSpinnerVO);
		}else if(sup == TYPE_SUPPLIER){
			openOrCloseWindowGrid(null, 0);
			onAfterChooseSupplier(baseSpinnerVO);
		}else {
			super.onWindowGrid2MoreClick(baseSpinnerVO, sup);
		}
	}
	
	/**
	 * One price kind from the base_price download. priceId and priceName come from the reply, and
	 * priceValue holds the user's raw input for the row.
	 */
	private class PriceVO{
		
		private String priceId;
		private String priceName;
		private String priceValue;
		
		public PriceVO() {
		}
		
		public String getPriceId() {
			return priceId;
		}
		public void setPriceId(String priceId) {
			this.priceId = priceId;
		}
		public String getPriceName() {
			return priceName;
		}
		public void setPriceName(String priceName) {
			this.priceName = priceName;
		}
		/**
		 * Returns the stored input after OtherUtil.formatDoubleKeep2, not the raw text. Both
		 * onSave checks and the "val" sent to the server use this formatted value.
		 */
		public String getPriceValue() {
			return OtherUtil.formatDoubleKeep2(priceValue);
		}
		public void setPriceValue(String priceValue) {
			this.priceValue = priceValue;
		}
		
		
		
	}
}
