/*
 * Creates or edits one purchase bill, always sent with bill_type "1", covering supplier, bill
 * type, money, discount, note, an optional shop and a list of goods lines. onCreateView picks the
 * mode from the "PurchaseVO" argument: a new bill first downloads suppliers, an existing one shows
 * the passed values and then requests its detail. Every request first stores a tag in mHttpType,
 * and onUploadFinish routes the reply by that tag. checkButtonState sets the top button to save,
 * audit or reverse audit from the audit state and permissions 427 and 428, and changeViewState
 * locks or unlocks the fields to match. A successful create turns the screen into edit mode.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PurchaseAddAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog2;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherBrandListVO;
import com.jalreria.erp.vo.PurchaseVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.response.ResponseSupplierVO;

import java.util.ArrayList;
import java.util.HashMap;

public class PurchaseAddFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener
{
	private MySwipeListView mListView;
	private Button mBtnAddGoods;
	private PurchaseVO mPurchaseVO;
	private TextView mBtnTopOther;
	private MyEditText mEtPurchaseNumber, mEtPurchaseMoney, mEtPurchaseDiscount;
	private MyInputButton mIbPurchaseSupplier, mIbPurchaseType, mIbPurchaseNote,mIbPurchaseShop;
	private ScrollView mScrollView;
	/**
	 * Holds number, money and discount as they were in onPause, so onResume can put them back into
	 * the fields.
	 */
	private PurchaseVO mTempPurchaseVO;
	private View layoutQualityTitle;
	/**
	 * mIsEdit is true once a bill id exists, from the argument or after a create; mIsAuth is true
	 * when the bill counts as audited; mIsShop is true when the cached shop id is "1".
	 */
	private boolean mIsEdit = false, mIsAuth = false, mIsShop=false;
	/**
	 * Tag of the most recent request; replies are routed by it, so a second request started before
	 * the first reply arrives takes over the routing.
	 */
	private int mHttpType;
	/**
	 * Request tags for mHttpType; they only need to differ from each other.
	 */
	private final static int HTTP_SAVE = 1, HTTP_UPDATE = 2, HTTP_DELETE = 3, HTTP_DETAIL = 4, HTTP_AUTH = 5, HTTP_SEND_AUTH = 7,HTTP_DOWN_SUPPLIER = 8,HTTP_DETAIL_SAVE=9,HTTP_REVERSE=261;
	private ArrayList<OtherBrandListVO> mListData = new ArrayList<OtherBrandListVO>();
	private OtherBrandListVO mSelectVO;
	private PurchaseAddAdapter mAdapter;
	/**
	 * Row index captured when a delete is confirmed, read back by httpDelete to remove that same
	 * row.
	 */
	private int mDelPosition;
	/**
	 * Stays null until a supplier is chosen; saveData will not create a new bill while it is null.
	 */
	private BaseSpinnerVO supplierVo;
	private ArrayList<BaseSpinnerVO> mListSupplier = new ArrayList<BaseSpinnerVO>();
	/**
	 * Type codes passed to openOrCloseWindowGrid and matched again in onWindowGrid2MoreClick to
	 * tell the supplier grid from the shop grid.
	 */
	private static final int TYPE_SUPPLIER = 4610;
	private static final int TYPE_SHOP = 4611;
	/**
	 * Key of the chosen bill type ("0", "1" or "2"), set by the picker or by a loaded detail;
	 * adding goods, editing lines and creating a bill all need it.
	 */
	private String mMode;
	private MyAlertEditTextDialog2 myDialog;

	/**
	 * Starts as an empty object rather than null, so saveData can read its key even when no shop
	 * was picked.
	 */
	private BaseSpinnerVO shopSpinnerVo=new BaseSpinnerVO();

	private ArrayList<BaseSpinnerVO> spinnerShopList = new ArrayList<BaseSpinnerVO>();

	/**
	 * Builds the view only once; a cached mView returned to from the back stack keeps its fields
	 * and list.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle arguments = getArguments();
		// The argument is read only while mPurchaseVO is null, so a bill created on this screen is
		// not replaced by the original argument when the view is built again.
		if (arguments != null && mPurchaseVO == null)
		{
			mPurchaseVO = (PurchaseVO) arguments.getSerializable("PurchaseVO");
		}
		if (mPurchaseVO != null)
		{
			mIsEdit = true;
			// Any bill_audit other than "N" in any case, including null, counts as audited.
			mIsAuth = !"N".equalsIgnoreCase(mPurchaseVO.getBill_audit());
		}
		else
		{
			mIsEdit = false;
		}
		if (mView == null)
		{
			mView = inflater.inflate(R.layout.fragment_purchase_add, container, false);
			initViews();
			initDialog();
			initWindowGrid();
			// A new bill only needs the supplier list; an existing one shows the passed values at
			// once, locks supplier and type, and then loads the full detail.
			if (!mIsEdit) httpSupplier();
			else
			{
				initTempData();
				mIbPurchaseSupplier.setEnable(false);
				mIbPurchaseType.setEnable(false);
				loadData();
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews()
	{
		mScrollView = (ScrollView) mView.findViewById(R.id.scrollView);
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mEtPurchaseNumber = (MyEditText) mView.findViewById(R.id.etPurchaseNumber);
		mEtPurchaseMoney = (MyEditText) mView.findViewById(R.id.etPurchaseMoney);
		mEtPurchaseDiscount = (MyEditText) mView.findViewById(R.id.etPurchaseDiscount);

		// The shop picker is offered only when the cached shop id is "1".
		if("1".equals(SpCacheUtils.getShopId())){
			mIsShop =true;
		}

		// Shop choices come from the static cache, with shop_id as key and shop_name as label.
		for (ShopVO shopVO : mCacheStaticUtil.getShop()) {
			BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
			baseSpinnerVO.setKey(shopVO.getShop_id());
			baseSpinnerVO.setName(shopVO.getShop_name());
			spinnerShopList.add(baseSpinnerVO);
		}

		mIbPurchaseShop = (MyInputButton) mView.findViewById(R.id.ibPurchaseShop);

		mIbPurchaseShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(spinnerShopList);
				setGridSelectedData(shopSpinnerVo);
				openOrCloseWindowGrid("入库门店",TYPE_SHOP);
			}
		});

		if(mIsShop) mIbPurchaseShop.setVisibility(View.VISIBLE);
		else mIbPurchaseShop.setVisibility(View.GONE);

		// An existing bill keeps its shop.
		if(mIsEdit){
			mIbPurchaseShop.setFocusable(false);
			mIbPurchaseShop.setEnable(false);
		}

		mIbPurchaseSupplier = (MyInputButton) mView.findViewById(R.id.ibPurchaseSupplier);
		mIbPurchaseSupplier.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setWindowGridData(mListSupplier);
				setGridSelectedData(supplierVo);
				openOrCloseWindowGrid("供应商", TYPE_SUPPLIER);
			}
		});

		// The three bill types; the key ("0", "1", "2") becomes mMode when picked.
		BaseSpinnerVO ms1 = new BaseSpinnerVO(0, "礼品", "0", "");
		BaseSpinnerVO ms2 = new BaseSpinnerVO(1, "消费品", "1", "");
		BaseSpinnerVO ms3 = new BaseSpinnerVO(2, "固定资产", "2", "");

		ArrayList<BaseSpinnerVO> mSpinnerType = new ArrayList<BaseSpinnerVO>();
		mSpinnerType.add(ms1);
		mSpinnerType.add(ms2);
		mSpinnerType.add(ms3);
		// Registered under 86; initWindowPublic, setCurrentValueByKey and onAfterChoosePublic must
		// use the same number to reach this list.
		setPublicSpinnerData(mSpinnerType, 86);
		mIbPurchaseType = (MyInputButton) mView.findViewById(R.id.ibPurchaseType);
		mIbPurchaseType.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				initWindowPublic("单据类型", 86);
			}
		});
		mIbPurchaseNote = (MyInputButton) mView.findViewById(R.id.ibPurchaseNote);
		mIbPurchaseNote.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Type 4 is matched in onAfterChooseNote to route the chosen note back to this
				// button.
				initWindowNote("采购备注", mIbPurchaseNote.getInputValue(), 4);
			}
		});
		layoutQualityTitle = mView.findViewById(R.id.layoutQualityTitle);
		mBtnAddGoods = (Button) mView.findViewById(R.id.btnAddGoods);
		mBtnAddGoods.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Bundle bundle = new Bundle();
				// Passes the bill type and bill id on to screen 828, which adds goods to this
				// bill.
				if (TextUtils.isEmpty(mMode))
				{
					mBaseFragmentActivity.showToast("请选择单据类型");
					return;
				}
				bundle.putString("mode", mMode);
				bundle.putString("bill_id", mPurchaseVO.getBill_id());
				startNewFragment(828, bundle);
			}
		});

		mListView = (MySwipeListView) mView.findViewById(R.id.list);

		// Swipe-to-delete gets a 50dp right view only with permission 427; width 0 leaves no
		// delete area.
		int rightWidth = 0;
		if (mCacheStaticUtil.hasAuthorize(427)) rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		mListView.setRightViewWidth(rightWidth);
		mAdapter = new PurchaseAddAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				mSelectVO = mListData.get(position);
				// Lines can be edited only while the add-goods button is visible, that is, when
				// changeViewState has enabled editing.
				if (mBtnAddGoods.getVisibility() == View.VISIBLE) showDialog();
			}
		});
	}

	/**
	 * Sets up the quantity/price dialog once and reuses it for every line.
	 */
	private void initDialog()
	{
		if (myDialog == null)
		{
			myDialog = new MyAlertEditTextDialog2(mBaseFragmentActivity, true);
		}
		myDialog.setHint1("请输入采购数量");
		myDialog.setHint2("请输入采购价格");
		myDialog.setInputType1(InputType.TYPE_CLASS_NUMBER);
		// Quantity accepts whole numbers only, while price also allows a decimal point.
		myDialog.setInputType2(InputType.TYPE_NUMBER_VARIATION_NORMAL | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		myDialog.setConfrimButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Empty checks run before the value checks; for example quantity "0" passes the
				// first check and stops at the third with the not-below-zero message.
				if (TextUtils.isEmpty(myDialog.getEditText1Message()))
				{
					mBaseFragmentActivity.showToast("请输入采购数量");
					return;
				}
				else if (TextUtils.isEmpty(myDialog.getEditText2Message()))
				{
					mBaseFragmentActivity.showToast("请输入采购价格");
					return;
				}
				else if (OtherUtil.parseDouble(myDialog.getEditText1Message()) <= 0)
				{
					mBaseFragmentActivity.showToast("采购数量不能小于零");
					return;
				}
				else if (OtherUtil.parseDouble(myDialog.getEditText2Message()) <= 0)
				{
					mBaseFragmentActivity.showToast("采购价格不能小于零");
					return;
				}
				// The dialog is only dismissed, not cleared, because httpDetailSave reads the same
				// two texts again to update the row after the server confirms.
				myDialog.dismiss();
				mHttpType = HTTP_DETAIL_SAVE;
				HashMap<String, String> map = new HashMap<>();
				map.put("bill_id", mPurchaseVO.getBill_id());
				map.put("bill_goods", mSelectVO.getId());
				map.put("bill_num", myDialog.getEditText1Message());
				map.put("bill_money", myDialog.getEditText2Message());
				map.put("bill_mode", mMode);
				map.put("bill_type", "1");
				mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_DETAIL, "数据保存中...");
			}
		});
		myDialog.setCancelButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Prefills the dialog from the row picked in the list, so mSelectVO must be set first.
	 */
	private void showDialog()
	{
		myDialog.setMessage("编辑" + mSelectVO.getName());
		myDialog.setEditText1Message(mSelectVO.getBill_num());
		myDialog.setEditText2Message(mSelectVO.getBill_money());
		myDialog.show();
	}

	/**
	 * bill_id is added only when a bill exists.
	 */
	private void loadData()
	{
		mHttpType = HTTP_DETAIL;
		HashMap<String, String> map = new HashMap<>();
		if (mPurchaseVO != null) map.put("bill_id", mPurchaseVO.getBill_id());
		map.put("bill_type", "1");
		mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_GET_ONE, "采购商品获取中...");
	}

	private void httpSupplier()
	{
		mHttpType = HTTP_DOWN_SUPPLIER;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dType", "supplier");
		mBaseFragmentActivity.request(params, UrlType.GET_BASE_INFO, "供应商获取中...");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Button and field state is applied again on every resume.
		checkButtonState();
		// The shared flag is cleared before reloading, so one change triggers only one detail
		// request.
		if (OtherUtil.isUpdatePurchaseDetail())
		{
			OtherUtil.setUpdatePurchaseDetail(false);
			loadData();
		}
		// Puts the onPause snapshot back; a detail reply that arrives later overwrites these
		// fields.
		if (mTempPurchaseVO != null)
		{
			mEtPurchaseNumber.setInputValue(mTempPurchaseVO.getBill_code());
			mEtPurchaseMoney.setInputValue(mTempPurchaseVO.getBill_money());
			mEtPurchaseDiscount.setInputValue(mTempPurchaseVO.getBill_discount());
		}
	}

	/**
	 * Exactly one top action is offered: reverse for audited bills, otherwise save, or audit for
	 * saved bills when the user lacks 427 but has 428.
	 */
	private void checkButtonState()
	{
		if (mBtnTopOther != null)
		{
			// An audited bill offers only reverse audit, and only with permission 428. Without 428
			// the top button is hidden and the fields are locked.
			if (mIsAuth && mIsEdit)
			{            //编辑并且是审核状态
				if (mCacheStaticUtil.hasAuthorize(428))
				{    //有反审权限
					mBtnTopOther.setText("反审");
					mBtnTopOther.setVisibility(View.VISIBLE);
					mBtnTopOther.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							onReverse();
						}
					});
					changeViewState(false);
					layoutQualityTitle.setVisibility(View.VISIBLE);
				}
				else
				{
					mBtnTopOther.setVisibility(View.INVISIBLE);
					changeViewState(false);
				}
			}
			else
			{
				// Reached for new bills and for bills that are not audited.
				if (mCacheStaticUtil.hasAuthorize(427))
				{    //有保存权限
					mBtnTopOther.setText("保存");
					mBtnTopOther.setVisibility(View.VISIBLE);
					mBtnTopOther.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							saveData();
						}
					});
					changeViewState(true);
				}
				else if (mIsEdit && mCacheStaticUtil.hasAuthorize(428))
				{    //有审核权限
					mBtnTopOther.setText("审核");
					mBtnTopOther.setVisibility(View.VISIBLE);
					mBtnTopOther.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							onAuth();
						}
					});
					changeViewState(false);
				}
				else
				{
					mBtnTopOther.setVisibility(View.INVISIBLE);
					changeViewState(false);
				}
			}
		}
	}

	/**
	 * The bill number is never editable, and supplier and type start disabled; money, discount,
	 * note, add-goods and the delete width follow isEnable.
	 */
	private void changeViewState(boolean isEnable)
	{
		mEtPurchaseNumber.setHasFocues(false);
		mIbPurchaseSupplier.setEnable(false);
		mIbPurchaseType.setEnable(false);
		mEtPurchaseMoney.setHasFocues(isEnable);
		mEtPurchaseDiscount.setHasFocues(isEnable);
		mIbPurchaseNote.setEnable(isEnable);
		mBtnAddGoods.setVisibility(isEnable ? View.VISIBLE : View.GONE);
		layoutQualityTitle.setVisibility(isEnable ? View.VISIBLE : View.GONE);
		int rightWidth = 0;
		// Deleting by swipe needs both permission 427 and an editable bill.
		if (mCacheStaticUtil.hasAuthorize(427) && isEnable) rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		mListView.setRightViewWidth(rightWidth);
		mAdapter.setRightViewWidth(rightWidth);
		mAdapter.notifyDataSetChanged();
		// A new bill has no id yet, so goods cannot be added; supplier and type stay choosable
		// until the first save.
		if (!mIsEdit)
		{
			mIbPurchaseType.setEnable(true);
			mIbPurchaseSupplier.setEnable(true);
			mBtnAddGoods.setVisibility(View.GONE);
			layoutQualityTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * A new bill must have a supplier and a bill type and sends both; an existing bill is
	 * addressed only by bill_id.
	 */
	private void saveData()
	{
		HashMap<String, String> map = new HashMap<>();
		if (!mIsEdit)
		{
			if (supplierVo == null)
			{
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择供应商");
				return;
			}
			else if (TextUtils.isEmpty(mMode))
			{
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择单据类型");
				return;
			}
			map.put("bill_mode", mMode);
			map.put("bill_client", supplierVo.getKey());
		}
		else map.put("bill_id", mPurchaseVO.getBill_id());
		// An empty discount is sent as "0".
		if (TextUtils.isEmpty(mEtPurchaseDiscount.getInputValue())) map.put("bill_discount", "0");
		else map.put("bill_discount", mEtPurchaseDiscount.getInputValue());
		map.put("bill_remark", mIbPurchaseNote.getInputValue());
		map.put("bill_user1", SpCacheUtils.getEmployeeId());
		map.put("bill_money", mEtPurchaseMoney.getInputValue());
		map.put("bill_type", "1");
		if (!mIsEdit)
		{
			map.put("bill_shop",shopSpinnerVo.getKey());

			// A local copy is built before the request so httpSave only has to add the id and code
			// from the reply.
			mPurchaseVO = new PurchaseVO();
			mPurchaseVO.setBill_audit("N");
			mPurchaseVO.setBill_mode(mMode);
			mPurchaseVO.setBill_client(supplierVo.getKey());
			mPurchaseVO.setBill_discount(mEtPurchaseDiscount.getInputValue());
			mPurchaseVO.setBill_money(mEtPurchaseMoney.getInputValue());
			mPurchaseVO.setBill_remark(mIbPurchaseNote.getInputValue());
			mHttpType = HTTP_SAVE;
			mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_CREATE, "数据保存中...");
		}
		else
		{
			// The local copy is updated before the server answers, so it shows the entered values
			// even if the edit fails.
			mPurchaseVO.setBill_discount(mEtPurchaseDiscount.getInputValue());
			mPurchaseVO.setBill_money(mEtPurchaseMoney.getInputValue());
			mPurchaseVO.setBill_remark(mIbPurchaseNote.getInputValue());
			mHttpType = HTTP_UPDATE;
			mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_EDIT, "数据保存中...");
		}
	}

	/**
	 * Marks the bill as audited by the current employee.
	 */
	private void onAuth()
	{
		mHttpType = HTTP_AUTH;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("bill_id", mPurchaseVO.getBill_id());
		params.put("bill_user2", SpCacheUtils.getEmployeeId());
		params.put("bill_type", "1");
		mBaseFragmentActivity.request(params, UrlType.PURCHASE_GOTHERSBUY_AUDIT, "审核中...");
	}

	private void onReverse()
	{
		mHttpType = HTTP_REVERSE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("bill_id", mPurchaseVO.getBill_id());
		params.put("bill_type", "1");
		mBaseFragmentActivity.request(params, UrlType.PURCHASE_GOTHERSBUY_REVERSE, "审核中...");
	}

	/**
	 * Saves the three text fields so onResume can restore them when the screen returns.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		if (mTempPurchaseVO == null) mTempPurchaseVO = new PurchaseVO();
		mTempPurchaseVO.setBill_code(mEtPurchaseNumber.getInputValue());
		mTempPurchaseVO.setBill_money(mEtPurchaseMoney.getInputValue());
		mTempPurchaseVO.setBill_discount(mEtPurchaseDiscount.getInputValue());
	}

	@Override
	protected String getName()
	{
		if (!mIsEdit) return "新增其它入库单";
		else return "其它入库单详情";
	}

	/**
	 * Routes the reply by the tag set by the last request; HTTP_SEND_AUTH ignores the body and
	 * closes the screen.
	 */
	@Override
	public void onUploadFinish(String result)
	{
		switch (mHttpType)
		{
			case HTTP_SAVE:
				httpSave(result);
				break;
			case HTTP_UPDATE:
				httpEdit(result);
				break;
			case HTTP_DELETE:
				httpDelete(result);
				break;
			case HTTP_DETAIL:
				httpDetail(result);
				break;
			case HTTP_AUTH:
				httpAuth(result);
				break;
			case HTTP_SEND_AUTH:
				httpSendAuth();
				break;
			case HTTP_DOWN_SUPPLIER:
				httpDownSupplier(result);
				break;
			case HTTP_DETAIL_SAVE:
				httpDetailSave(result);
				break;
			case HTTP_REVERSE:
				httpReverse(result);
				break;
		}
	}

	/**
	 * On success the bill counts as not audited again, and checkButtonState then offers save or
	 * audit according to permissions.
	 */
	private void httpReverse(String result)
	{
		HashMap<String,Object> rootMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String,
				Object>>(){}.getType());
		boolean isSuccess = (boolean) rootMap.get("state");
		if(isSuccess){
			mIsEdit = true;
			mIsAuth = false;
			mPurchaseVO.setBill_audit("N");
			checkButtonState();
		}else{
			String message = (String) rootMap.get("msg");
			if(message == null){
				message = "反审失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity,message);
		}
	}

	/**
	 * On success the row takes the quantity and price still held in the dialog, without reloading
	 * the list.
	 */
	private void httpDetailSave(String result)
	{
		HashMap<String,Object> rootMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String,
				Object>>(){}.getType());
		boolean isSuccess = (boolean) rootMap.get("state");
		if(isSuccess){
			if(mSelectVO!= null){
				mSelectVO.setBill_num(myDialog.getEditText1Message());
				mSelectVO.setBill_money(myDialog.getEditText2Message());
				mAdapter.notifyDataSetChanged();
			}
		}else{
			String message = (String) rootMap.get("msg");
			if(message == null){
				message = "修改失败";
			}
			mBaseFragmentActivity.showToast(message);
		}
	}

	/**
	 * setListViewHeight measures the list again inside the scroll view after a row is removed.
	 */
	private void httpDelete(String result)
	{
		HashMap<String,Object> rootMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String,Object>>(){}.getType());
		boolean isSuccess = (boolean) rootMap.get("state");
		if(isSuccess){
			try{
				mListData.remove(mDelPosition);
				mAdapter.notifyDataSetChanged();
				OtherUtil.setListViewHeight(mListView);		}catch (Exception e){}
		}else{
			String message = (String) rootMap.get("msg");
			if(message == null){
				message = "删除失败";
			}
			mBaseFragmentActivity.showToast(message);
		}
	}

	private void httpSendAuth()
	{
		closeFragment();
	}

	/**
	 * Success closes the screen; a failure shows the message, or a default when it is empty, and
	 * closes once the dialog is clicked.
	 */
	private void httpAuth(String result)
	{
		HashMap<String,Object> rootMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String,
				Object>>(){}.getType());
		boolean isSuccess = (boolean) rootMap.get("state");
		if(isSuccess){
			closeFragment();
		}else{
			String message = (String) rootMap.get("msg");
			if(TextUtils.isEmpty(message)){
				message = "审核失败";
			}
			mPromptUtil.showDialog(mBaseFragmentActivity, message, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		}
	}

	/**
	 * The supplier list is replaced only when the reply carries data; otherwise the previous list
	 * stays.
	 */
	private void httpDownSupplier(String result)
	{
		ResponseSupplierVO responseSupplierVO = JsonUtils.fromJson(result, ResponseSupplierVO.class);
		if (responseSupplierVO != null){
			if(responseSupplierVO.getData()!=null){
				ArrayList<SupplierVO> listVO = responseSupplierVO.getData();
				ArrayList<BaseSpinnerVO> listSpinner = new ArrayList<>();
				for (SupplierVO vo : listVO)
				{
					BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
					spinnerVO.setKey(vo.getId());
					spinnerVO.setName(vo.getTitle());
					listSpinner.add(spinnerVO);
				}
				mListSupplier.clear();
				mListSupplier.addAll(listSpinner);
			}
		}
	}

	/**
	 * Only a failed detail load is shown to the user, with a dialog that closes the screen.
	 */
	@Override
	public void onUploadFinishError()
	{
		if (mHttpType == HTTP_DETAIL) showCloseDialog();
	}

	/**
	 * An empty reply is treated as a failed load.
	 */
	private void httpDetail(String result)
	{
		if(TextUtils.isEmpty(result))
		{
			showCloseDialog();
			return;
		}
		ResponsePurchaseDetailVO responsePurchaseDetailVO = JsonUtils.fromJson(result, ResponsePurchaseDetailVO.class);
		if (responsePurchaseDetailVO != null)
		{
			PurchaseVO mVO = responsePurchaseDetailVO.getInfo();
			if (mVO != null)
			{
				// The server copy replaces the local bill, so later saves, deletes and line edits
				// use its bill_id.
				mPurchaseVO = mVO;
				mEtPurchaseNumber.setInputValue(mVO.getBill_code());
				mEtPurchaseMoney.setInputValue(mVO.getBill_money());
				mEtPurchaseDiscount.setInputValue(mVO.getBill_discount());
				// Supplier matching by key runs only for new bills; an existing bill shows the
				// supplier name set in initTempData.
				if (!mIsEdit)
				{
					for (BaseSpinnerVO spinnerVO : mListSupplier)
					{
						if (spinnerVO.getKey().equals(mVO.getBill_client()))
						{
							supplierVo = spinnerVO;
							mIbPurchaseSupplier.setInputValue(spinnerVO.getName());
							break;
						}
					}
				}
				mMode = mVO.getBill_mode();
				mIbPurchaseNote.setInputValue(mVO.getBill_remark());
				// The bill type label is looked up from its key in picker 86.
				mIbPurchaseType.setInputValue(setCurrentValueByKey(mVO.getBill_mode(), 86));
			}
			ArrayList<OtherBrandListVO> listVOs = responsePurchaseDetailVO.getDetail();
			mListData.clear();
			if (listVOs != null) mListData.addAll(listVOs);
			mAdapter.notifyDataSetChanged();
			OtherUtil.setListViewHeight(mListView);
			mScrollView.fullScroll(ScrollView.FOCUS_UP);

			// Reads the shop name from mPurchaseVO, which is the server copy whenever the reply
			// had info.
			mIbPurchaseShop.setInputValue(mPurchaseVO.getShop_name());
		}
	}

	/**
	 * Shape of the detail reply for JsonUtils: the bill header under "info" and its goods lines
	 * under "detail".
	 */
	class ResponsePurchaseDetailVO
	{
		private PurchaseVO info;
		private ArrayList<OtherBrandListVO> detail;

		public PurchaseVO getInfo()
		{
			return info;
		}

		public void setInfo(PurchaseVO info)
		{
			this.info = info;
		}

		public ArrayList<OtherBrandListVO> getDetail()
		{
			return detail;
		}

		public void setDetail(ArrayList<OtherBrandListVO> detail)
		{
			this.detail = detail;
		}
	}

	/**
	 * Shows the values passed in the argument right away, before the detail reply arrives.
	 */
	private void initTempData()
	{
		mEtPurchaseNumber.setInputValue(mPurchaseVO.getBill_code());
		mEtPurchaseMoney.setInputValue(mPurchaseVO.getBill_money());
		mEtPurchaseDiscount.setInputValue(mPurchaseVO.getBill_discount());
		mIbPurchaseSupplier.setInputValue(mPurchaseVO.getClient_name());
		mIbPurchaseNote.setInputValue(mPurchaseVO.getBill_remark());
	}

	private void showCloseDialog()
	{
		mPromptUtil.showDialog(mBaseFragmentActivity, "获取采购商品详情失败", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mPromptUtil.closeDialog();
				closeFragment();
			}
		});
	}

	/**
	 * After a successful edit, a user with 428 is asked whether to audit now (yes audits, no
	 * closes); without 428 an audit notice is sent instead, and its reply closes the screen.
	 */
	private void httpEdit(String result)
	{
		HashMap<String,Object> rootMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String,
				Object>>(){}.getType());
		boolean isSuccess = (boolean) rootMap.get("state");
		if(isSuccess){
			if (mCacheStaticUtil.hasAuthorize(428))
			{
				mPromptUtil.showDialog(mBaseFragmentActivity, "是否审核该单据？", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mPromptUtil.closeDialog();
						onAuth();
					}
				}, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mPromptUtil.closeDialog();
						closeFragment();
					}
				});
			}
			else
			{
				mHttpType = HTTP_SEND_AUTH;
				HashMap<String, String> map = new HashMap<>();
				map.put("bill_id", mPurchaseVO.getBill_id());
				// The notice request carries bill_id and bill_type.
				map.put("bill_type", "1");
				mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_NOTICE, "发送审核通知中...");
			}
		}else{
			String message = (String) rootMap.get("msg");
			if (TextUtils.isEmpty(message)) message = "保存失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, message);
		}
	}

	/**
	 * The create counts as successful only when the reply has both a bill id and a bill code; the
	 * screen then switches to edit mode so goods can be added.
	 */
	private void httpSave(String result)
	{
		PurchaseVO tempVO = JsonUtils.fromJson(result, PurchaseVO.class);
		if (tempVO != null && !TextUtils.isEmpty(tempVO.getBill_id()) && !TextUtils.isEmpty(tempVO.getBill_code()))
		{
			mPurchaseVO.setBill_id(tempVO.getBill_id());
			mPurchaseVO.setBill_code(tempVO.getBill_code());
			mEtPurchaseNumber.setInputValue(mPurchaseVO.getBill_code());
			mIsEdit = true;
			checkButtonState();
			mBtnTopOther.setText("保存");
		}
		else mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
	}

	@Override
	protected int getAction()
	{
		return 827;
	}

	/**
	 * Only note type 4 belongs to this screen.
	 */
	@Override
	protected void onAfterChooseNote(String note, int type)
	{
		if (type == 4) mIbPurchaseNote.setInputValue(note);
	}

	/**
	 * Also called from onWindowGrid2MoreClick when a supplier is tapped in the grid.
	 */
	@Override
	protected void onAfterChooseSupplier(BaseSpinnerVO b)
	{
		supplierVo = b;
		mIbPurchaseSupplier.setInputValue(b.getName());
	}

	/**
	 * Only picker 86 sets the bill type and its label.
	 */
	@Override
	protected void onAfterChoosePublic(BaseSpinnerVO b, int type)
	{
		if (type == 86)
		{
			mMode = b.getKey();
			mIbPurchaseType.setInputValue(b.getName());
		}
	}

	/**
	 * The position is kept in mDelPosition only after confirmation, so httpDelete removes the row
	 * whose goods id was sent.
	 */
	@Override
	public void onRightClick(View view, final int position)
	{
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该采购商品", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mPromptUtil.closeDialog();
				mDelPosition = position;
				mHttpType = HTTP_DELETE;
				HashMap<String, String> map = new HashMap<>();
				map.put("bill_id", mPurchaseVO.getBill_id());
				map.put("bill_goods", mListData.get(position).getId());
				map.put("bill_mode", mMode);
				map.put("bill_type", "1");
				mBaseFragmentActivity.request(map, UrlType.PURCHASE_GOTHERSBUY_DETAIL_DELETE, "删除中...");
			}
		}, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mPromptUtil.closeDialog();
			}
		});
	}

	@Override
	protected void onAfterChooseShop(BaseSpinnerVO b) {
		shopSpinnerVo = b;
		mIbPurchaseShop.setInputValue(shopSpinnerVo.getName());
	}

	/**
	 * Closes the grid first, then applies the choice; types other than supplier and shop are
	 * ignored.
	 */
	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO b, int type)
	{
		if (type == TYPE_SUPPLIER)
		{
			openOrCloseWindowGrid(null, 0);
			onAfterChooseSupplier(b);
		}else if(type == TYPE_SHOP){
			openOrCloseWindowGrid(null, 0);
			onAfterChooseShop(b);
		}
	}
}
