/*
 * Drives the form for creating, editing, auditing and reverse-auditing a stock-return bill; every
 * request it sends carries bill_type "-1". onCreateView picks new or edit mode from the PurchaseVO
 * argument: a new bill first downloads the supplier list, while an existing one shows the passed
 * values at once and then fetches the full bill and its goods. Each request stores its kind in the
 * inherited mHttpType just before calling request, and onUploadFinish uses that field to route the
 * reply, so it always reflects the request sent last. checkButtonState chooses the top button's
 * action and whether the form can be edited, from the audit state and permissions 442 and 443.
 * onPause stores the typed number, money and discount, and onResume puts them back.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

/**
 * Implements the swipe adapter's right-click callback, so a tap on a row's right-hand area reaches
 * onRightClick with that row's position.
 */
public class PurchaseBackAddFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {

	/**
	 * Request kinds kept in mHttpType; they only need to differ from each other, because
	 * onUploadFinish is the one place that reads them.
	 */
	private static final int HTTP_SAVE = 1;// 保存
	private static final int HTTP_UPDATE = 2;
	private static final int HTTP_DELETE = 3;
	private static final int HTTP_DETAIL = 4;// 采购商品详情
	private static final int HTTP_AUTH = 5;// 审核
	private static final int HTTP_SEND_AUTH = 7;// 发送审核通知
	private static final int HTTP_DOWN_SUPPLIER = 8;
	private static final int HTTP_DETAIL_SAVE = 9;
	private static final int HTTP_REVERSE = 261;// 反审
	/**
	 * Grid tags passed to openOrCloseWindowGrid and compared again in onWindowGrid2MoreClick, so a
	 * pick from the shared grid reaches the right handler.
	 */
	private static final int TYPE_SUPPLIER = 0x1202;// 供应商
	private static final int TYPE_SHOP = 0x1203;// 门店

	private MyInputButton mIbPurchaseType, mIbPurchaseSupplier, mIbPurchaseNote, mIbPurchaseShop;
	private MyEditText mEtPurchaseNumber, mEtPurchaseMoney, mEtPurchaseDiscount;
	/**
	 * Null while a new bill is unsaved; saveData creates it, and httpDetail replaces it with the
	 * server's copy.
	 */
	private PurchaseVO mPurchaseVO;// 采购单详情
	/**
	 * Snapshot written in onPause and read back in onResume, so typed values survive when the
	 * fragment is paused.
	 */
	private PurchaseVO mTempPurchaseVO;
	/**
	 * True once a bill exists, whether it came from the argument or httpSave has just created it.
	 */
	private boolean mIsEdit = false;
	/**
	 * True for any audit value except "N", compared without case; a null value also counts as
	 * audited, because equalsIgnoreCase(null) is false.
	 */
	private boolean mIsAuth = false;
	private MySwipeListView mListView;
	private PurchaseAddAdapter mAdapter;
	/**
	 * The adapter reads this same list, so it is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<OtherBrandListVO> mListData = new ArrayList<OtherBrandListVO>();
	private TextView mBtnTopOther;
	/**
	 * Stays null until a supplier is picked; saveData refuses to create a new bill while it is
	 * null.
	 */
	private BaseSpinnerVO supplierVo;
	/**
	 * Filled only by httpDownSupplier, which runs only in new-bill mode.
	 */
	private ArrayList<BaseSpinnerVO> mListSupplier = new ArrayList<BaseSpinnerVO>();
	/**
	 * Row index saved when a delete is confirmed, so httpDelete can remove that row after the
	 * server agrees.
	 */
	private int mDelPosition;
	private Button mBtnAddGoods;
	private ScrollView mScrollView;
	/**
	 * Key of the chosen bill type ("0", "1" or "2"). Adding goods and creating a bill both need
	 * it, and it is sent as bill_mode.
	 */
	private String mMode;
	
	private MyAlertEditTextDialog2 myDialog;
	/**选中商品*/
	private OtherBrandListVO mSelectVO ;
	private View layoutQualityTitle;
	private boolean mIsShop = false;
	/**
	 * Starts as an empty instance rather than null, so saveData can read its key even when no shop
	 * was picked.
	 */
	private BaseSpinnerVO shopSpinnerVo = new BaseSpinnerVO() ;
	private ArrayList<BaseSpinnerVO> spinnerShopList = new ArrayList<BaseSpinnerVO>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The argument is read only while the field is empty, so a copy already replaced by
			// httpDetail is kept when the view is rebuilt.
			if (mPurchaseVO == null) {
				mPurchaseVO = (PurchaseVO) bundle.getSerializable("PurchaseVO");
			}
		}
		if (mPurchaseVO != null) {
			mIsEdit = true;
			mIsAuth = !"N".equalsIgnoreCase(mPurchaseVO.getBill_audit());
		} else {
			mIsEdit = false;
		}

		// The view is kept and reused; it is inflated and set up only the first time.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_purchase_add, container, false);
			initViews();
			initDialog();

			initWindowGrid();
			// A new bill needs the supplier list for its picker. An existing bill locks supplier
			// and type, shows the passed values, then reloads from the server.
			if (!mIsEdit) {
				httpSupplier();
			} else {
				initTempData();
				mIbPurchaseSupplier.setEnable(false);
				mIbPurchaseType.setEnable(false);
				loadData();
			}
		}

		// The base class runs only after mView exists and is filled in.
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mScrollView = (ScrollView) mView.findViewById(R.id.scrollView);
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mEtPurchaseNumber = (MyEditText) mView.findViewById(R.id.etPurchaseNumber);
		mEtPurchaseNumber.setTitle("退库单号");
		mEtPurchaseNumber.setHint("退库单号");

		mEtPurchaseMoney = (MyEditText) mView.findViewById(R.id.etPurchaseMoney);
		mEtPurchaseMoney.setTitle("退库金额");
		mEtPurchaseMoney.setHint("请输入退库金额");

		mEtPurchaseDiscount = (MyEditText) mView.findViewById(R.id.etPurchaseDiscount);
		
		//退库门店
		if ("1".equals(SpCacheUtils.getShopId())) {
			// The shop picker is shown only when the cached shop id is "1"; otherwise it stays
			// hidden.
			mIsShop=true;
		}
		// Cached shops become grid entries keyed by shop_id; saveData later sends that key as
		// bill_shop.
		ArrayList<ShopVO> shopVOs = mCacheStaticUtil.getShop();
		for (ShopVO shopVO : shopVOs) {
			BaseSpinnerVO baseSpinnerVo = new BaseSpinnerVO();
			baseSpinnerVo.setKey(shopVO.getShop_id());
			baseSpinnerVo.setName(shopVO.getShop_name());
			spinnerShopList.add(baseSpinnerVo);
		}
		mIbPurchaseShop = (MyInputButton) mView.findViewById(R.id.ibPurchaseShop);
		mIbPurchaseShop.setTitle("退库门店");
		mIbPurchaseShop.setHint("请选择退库门店");
		mIbPurchaseShop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The supplier picker uses the same grid, so each opening reloads the entries,
				// marks the current pick and sets its own type tag.
				setWindowGridData(spinnerShopList);
				setGridSelectedData(shopSpinnerVo);
				openOrCloseWindowGrid("退库门店", TYPE_SHOP);
			}
		});
		if (mIsShop) {
			mIbPurchaseShop.setVisibility(View.VISIBLE);
		}else {
			mIbPurchaseShop.setVisibility(View.GONE);
		}

		// An existing bill's shop can't be changed.
		if (mIsEdit) {
			mIbPurchaseShop.setFocusable(false);
			mIbPurchaseShop.setEnable(false);
		}

		mIbPurchaseSupplier = (MyInputButton) mView.findViewById(R.id.ibPurchaseSupplier);
		mIbPurchaseSupplier.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setWindowGridData(mListSupplier);
				setGridSelectedData(supplierVo);
				openOrCloseWindowGrid("供应商", TYPE_SUPPLIER);
			}
		});
		// The three bill types, keyed "0", "1" and "2". They are registered under key 86, and
		// initWindowPublic, onAfterChoosePublic and setCurrentValueByKey use that same key.
		BaseSpinnerVO spinnerVo1 = new BaseSpinnerVO(0, "礼品", "0", "");
		BaseSpinnerVO spinnerVo2 = new BaseSpinnerVO(1, "消费品", "1", "");
		BaseSpinnerVO spinnerVo3 = new BaseSpinnerVO(2, "固定资产", "2", "");
		ArrayList<BaseSpinnerVO> mListPublic = new ArrayList<BaseSpinnerVO>();
		mListPublic.add(spinnerVo1);
		mListPublic.add(spinnerVo2);
		mListPublic.add(spinnerVo3);
		setPublicSpinnerData(mListPublic, 86);

		mIbPurchaseType = (MyInputButton) mView.findViewById(R.id.ibPurchaseType);
		mIbPurchaseType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initWindowPublic("单据类型", 86);
			}
		});

		mIbPurchaseNote = (MyInputButton) mView.findViewById(R.id.ibPurchaseNote);
		mIbPurchaseNote.setTitle("退库备注");
		mIbPurchaseNote.setHint("请输入退库备注");
		mIbPurchaseNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Note type 0x04 is the value onAfterChooseNote checks before it writes the text
				// back.
				initWindowNote("退库备注", mIbPurchaseNote.getInputValue(), 0x04);
			}
		});

		layoutQualityTitle = mView.findViewById(R.id.layoutQualityTitle);
		// 列表
		mBtnAddGoods = (Button) mView.findViewById(R.id.btnAddGoods);
		mBtnAddGoods.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// A bill type must be chosen first; the bill id, mode and isBack=true are then
				// passed to the page opened with 828.
				if (TextUtils.isEmpty(mMode)) {
					mBaseFragmentActivity.showToast("请选择单据类型");
					return;
				} else {
					bundle.putString("mode", mMode);
					bundle.putString("bill_id", mPurchaseVO.getBill_id());
					bundle.putBoolean("isBack", true);
					// 添加
					startNewFragment(828, bundle);
				}
				
			}
		});

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// With permission 442 each row gets a 50dp right-hand area for deletion; a width of 0
		// leaves no room for it.
		int mListViewWidth = 0;
		// 如果有权限
		if (mCacheStaticUtil.hasAuthorize(442)) {
			mListViewWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		}
		mListView.setRightViewWidth(mListViewWidth);
		mAdapter = new PurchaseAddAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSelectVO= mListData.get(position);
				// Rows open the edit dialog only while the add-goods button is visible, which
				// changeViewState allows only for an editable existing bill.
				if (mBtnAddGoods.getVisibility()==View.VISIBLE) {
					showDialog();
				}
			}
		});
	}

	private void initDialog() {
		// The dialog is built once, but its hints, input types and listeners are set on every
		// call.
		if (myDialog==null) {
			myDialog=new MyAlertEditTextDialog2(mBaseFragmentActivity, true);
		}
		myDialog.setHint1("请输入采购数量");
		myDialog.setHint2("请输入采购价格");
		// Quantity takes whole numbers only; price also accepts a decimal point.
		myDialog.setInputType1(InputType.TYPE_CLASS_NUMBER);
		myDialog.setInputType2(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER );
		myDialog.setConfrimButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(myDialog.getEditText1Message())) {
					mBaseFragmentActivity.showToast("请输入采购数量");
					return;
				}
				if (TextUtils.isEmpty(myDialog.getEditText2Message())) {
					mBaseFragmentActivity.showToast("请输入采购价格");
					return;
				}
				// A value of zero or less fails these checks; for example "0" is rejected and "2"
				// passes.
				if (OtherUtil.parseDouble(myDialog.getEditText1Message())<=0) {
					mBaseFragmentActivity.showToast("采购数量不能小于零");
					return;
				}
				if (OtherUtil.parseDouble(myDialog.getEditText2Message())<=0) {
					mBaseFragmentActivity.showToast("采购价格不能小于零");
					return;
				}
				myDialog.dismiss();
				// The row keeps its old values until httpDetailSave, which reads the dialog fields
				// again once the server confirms.
				mHttpType = HTTP_DETAIL_SAVE;
				HashMap<String, String> mHashMap=new HashMap<String, String>();
				mHashMap.put("bill_id", mPurchaseVO.getBill_id());
				mHashMap.put("bill_goods", mSelectVO.getId());
				mHashMap.put("bill_num", myDialog.getEditText1Message());
				mHashMap.put("bill_money", myDialog.getEditText2Message());
				mHashMap.put("bill_mode", mMode);
				mHashMap.put("bill_type", "-1");
				mBaseFragmentActivity.request(mHashMap, UrlType.PURCHASE_GOTHERSBUY_DETAIL, "数据保存中...");
			}
		});
		myDialog.setCancelButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Fills the dialog with the selected row's current quantity and price before showing it.
	 */
	private void showDialog() {
		myDialog.setMessage("编辑"+mSelectVO.getName());
		myDialog.setEditText1Message(mSelectVO.getBill_num());
		myDialog.setEditText2Message(mSelectVO.getBill_money());
		myDialog.show();
	}

	private void loadData() {
		// Sends the bill id only when a bill exists; the reply is handled by httpDetail, and a
		// failure by onUploadFinishError.
		mHttpType = HTTP_DETAIL;
		HashMap<String, String> params = new HashMap<String, String>();
		if (mPurchaseVO != null) {
			params.put("bill_id", mPurchaseVO.getBill_id());
		}
		params.put("bill_type", "-1");
		mBaseFragmentActivity.request(params, UrlType.PURCHASE_GOTHERSBUY_GET_ONE, "采购商品获取中...");
	}

	private void httpSupplier() {
		mHttpType = HTTP_DOWN_SUPPLIER;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dType", "supplier");
		mBaseFragmentActivity.request(params, UrlType.GET_BASE_INFO, "供应商获取中...");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every return to the screen, so button and lock state follow the current
		// permissions and audit flag.
		checkButtonState();
		// The flag in OtherUtil is cleared before the reload, so each time it is set causes one
		// detail fetch.
		if (OtherUtil.isUpdatePurchaseDetail()) {
			OtherUtil.setUpdatePurchaseDetail(false);
			loadData();
		}

		// Puts back the values saved in onPause, after the button state is set.
		if (mTempPurchaseVO != null) {
			mEtPurchaseNumber.setInputValue(mTempPurchaseVO.getBill_code());
			mEtPurchaseMoney.setInputValue(mTempPurchaseVO.getBill_money());
			mEtPurchaseDiscount.setInputValue(mTempPurchaseVO.getBill_discount());
		}
	}

	/**
	 * Example: a new bill with 442 gets "Save" and an editable form; an unaudited existing bill
	 * with only 443 gets "Audit" and a locked form.
	 */
	private void checkButtonState() {
		if (null != mBtnTopOther) {
			// An audited bill can only be reversed, and only with permission 443; without it the
			// button is hidden and the form is locked.
			if (mIsAuth && mIsEdit) {
				if (mCacheStaticUtil.hasAuthorize(443)) {
					mBtnTopOther.setText("反审");
					mBtnTopOther.setVisibility(View.VISIBLE);
					mBtnTopOther.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onReverse();
						}
					});

					// 不可编辑
					changeViewState(false);
					// Shown again here because changeViewState(false) has just hidden it.
					layoutQualityTitle.setVisibility(View.VISIBLE);
				} else {
					mBtnTopOther.setVisibility(View.INVISIBLE);
					// 不可编辑
					changeViewState(false);
				}
			} else if (mCacheStaticUtil.hasAuthorize(442)) {
				// Covers new bills and unaudited existing bills when the user has 442.
				mBtnTopOther.setText("保存");
				mBtnTopOther.setVisibility(View.VISIBLE);
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						saveData();
					}
				});

				// 可编辑
				changeViewState(true);
			} else if (mIsEdit && mCacheStaticUtil.hasAuthorize(443)) {
				// Reached only without 442, so auditing is offered but editing is not.
				mBtnTopOther.setText("审核");
				mBtnTopOther.setVisibility(View.VISIBLE);
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onAuth();
					}
				});

				// 不可编辑
				changeViewState(false);
			} else {
				mBtnTopOther.setVisibility(View.INVISIBLE);
				// 不可编辑
				changeViewState(false);
			}
		}
	}

	/**
	 * @param b
	 *            true可以编辑false不可以编辑
	 */
	private void changeViewState(boolean b) {
		// Number, supplier and type are always locked here; the new-bill block at the end turns
		// supplier and type back on.
		mEtPurchaseNumber.setHasFocues(false);
		mIbPurchaseSupplier.setEnable(false);
		mIbPurchaseType.setEnable(false);
		mEtPurchaseMoney.setHasFocues(b);
		mEtPurchaseDiscount.setHasFocues(b);
		mIbPurchaseNote.setEnable(b);
		mBtnAddGoods.setVisibility(b ? View.VISIBLE : View.GONE);
		layoutQualityTitle.setVisibility(b ? View.VISIBLE : View.GONE);
		// The swipe width follows the editable state as well as permission 442, and the adapter
		// gets the same value so both layouts agree.
		int mListViewWidth = 0;
		// 如果有权限
		if (mCacheStaticUtil.hasAuthorize(442)) {
			mListViewWidth = b ? OtherUtil.dip2px(mBaseFragmentActivity, 50) : 0;
		}
		mListView.setRightViewWidth(mListViewWidth);
		mAdapter.setRightViewWidth(mListViewWidth);
		mAdapter.notifyDataSetChanged();

		// 如果是新增
		if (!mIsEdit) {
			// A new bill has no bill id yet, so the goods list controls stay hidden until it is
			// saved.
			mIbPurchaseType.setEnable(true);
			mIbPurchaseSupplier.setEnable(true);
			mBtnAddGoods.setVisibility(View.GONE);
			layoutQualityTitle.setVisibility(View.GONE);
		}
	}

	private void saveData() {
		// Only a new bill sends mode, supplier and shop; an edit sends just the bill id next to
		// the shared fields.
		HashMap<String, String> mHashMap = new HashMap<String, String>();

		if (!mIsEdit) {
			if (supplierVo == null) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择供应商");
				return;
			}

			if (TextUtils.isEmpty(mMode)) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择单据类型");
				return;
			}
			mHashMap.put("bill_mode", mMode);
			mHashMap.put("bill_client", supplierVo.getKey());
		} else {
			mHashMap.put("bill_id", mPurchaseVO.getBill_id());
		}

		// An empty discount is sent as "0".
		if (TextUtils.isEmpty(mEtPurchaseDiscount.getInputValue())) {
			mHashMap.put("bill_discount", "0");
		} else {
			mHashMap.put("bill_discount", mEtPurchaseDiscount.getInputValue());
		}

		mHashMap.put("bill_remark", mIbPurchaseNote.getInputValue());
		mHashMap.put("bill_user1", SpCacheUtils.getEmployeeId());
		mHashMap.put("bill_money", mEtPurchaseMoney.getInputValue());
		mHashMap.put("bill_type", "-1");

		// A local copy is built before the request is sent; httpSave then adds the bill id and
		// code from the reply.
		if (!mIsEdit) {
			mHashMap.put("bill_shop", shopSpinnerVo.getKey());
			mPurchaseVO=new PurchaseVO();
			mPurchaseVO.setBill_audit("N");
			mPurchaseVO.setBill_mode(mMode);
			mPurchaseVO.setBill_client(supplierVo.getKey());
			mPurchaseVO.setBill_discount(mEtPurchaseDiscount.getInputValue());
			mPurchaseVO.setBill_money(mEtPurchaseMoney.getInputValue());
			mPurchaseVO.setBill_remark(mIbPurchaseNote.getInputValue());
			
			// 新增
			mHttpType = HTTP_SAVE;
			mBaseFragmentActivity.request(mHashMap, UrlType.PURCHASE_GOTHERSBUY_CREATE, "数据保存中...");
		} else {
			// Keeps the local copy matching what was sent; httpEdit does not reload it.
			mPurchaseVO.setBill_discount(mEtPurchaseDiscount.getInputValue());
			mPurchaseVO.setBill_money(mEtPurchaseMoney.getInputValue());
			mPurchaseVO.setBill_remark(mIbPurchaseNote.getInputValue());
			// 编辑
			mHttpType = HTTP_UPDATE;
			mBaseFragmentActivity.request(mHashMap, UrlType.PURCHASE_GOTHERSBUY_EDIT, "数据保存中...");
		}
	}

	private void onAuth() {
		// The user's employee id is sent as bill_user2; the reply goes to httpAuth.
		mHttpType = HTTP_AUTH;
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("bill_id", mPurchaseVO.getBill_id());
		mHashMap.put("bill_user2", SpCacheUtils.getEmployeeId());
		mHashMap.put("bill_type", "-1");
		mBaseFragmentActivity.request(mHashMap, UrlType.PURCHASE_GOTHERSBUY_AUDIT, "审核中...");
	}

	private void onReverse() {
		// The reply goes to httpReverse, which unlocks the form on success.
		mHttpType = HTTP_REVERSE;
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("bill_id", mPurchaseVO.getBill_id());
		mHashMap.put("bill_type", "-1");
		mBaseFragmentActivity.request(mHashMap, UrlType.PURCHASE_GOTHERSBUY_REVERSE, "审核中...");
	}

	@Override
	public void onPause() {
		super.onPause();

		// Created on the first pause; later pauses overwrite the same three values.
		if (mTempPurchaseVO == null) {
			mTempPurchaseVO = new PurchaseVO();
		}
		mTempPurchaseVO.setBill_code(mEtPurchaseNumber.getInputValue());
		mTempPurchaseVO.setBill_money(mEtPurchaseMoney.getInputValue());
		mTempPurchaseVO.setBill_discount(mEtPurchaseDiscount.getInputValue());
	}

	@Override
	protected String getName() {
		if (!mIsEdit) {
			return "新增其它退库单";
		} else {
			return "其它退库单详情";
		}
	}

	@Override
	public void onUploadFinish(String json) {
		// Routed by the kind stored last; kinds not listed here are ignored.
		switch (mHttpType) {
		case HTTP_SAVE:
			httpSave(json);
			break;
		case HTTP_UPDATE:
			httpEdit(json);
			break;
		case HTTP_SEND_AUTH:
			httpSendAuth(json);
			break;
		case HTTP_DETAIL:
			httpDetail(json);
			break;
		case HTTP_DELETE:
			httpDelete(json);
			break;
		case HTTP_AUTH:
			httpAuth(json);
			break;
		case HTTP_DOWN_SUPPLIER:
			httpDownSupplier(json);
			break;
		case HTTP_REVERSE:// 反审核
			httpReverse(json);
			break;
		case HTTP_DETAIL_SAVE:
			httpDetailSave(json);
			break;
		default:
			break;
		}
	}

	private void httpReverse(String json) {
		// The reply is read as a map; "state" must be a Boolean, and "msg" gives the error text.
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((Boolean) map.get("state")) {
			// After a successful reverse the bill is treated as unaudited, so checkButtonState can
			// offer saving again.
			mIsEdit = true;
			mIsAuth = false;
			mPurchaseVO.setBill_audit("N");
			checkButtonState();
		} else {
			String msg = (String) map.get("msg");
			if (msg == null) {
				msg = "反审失败";
			}
			mBaseFragmentActivity.showToast(msg);
		}
	}

	private void httpDetailSave(String json) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// The row is updated from the dialog only after the server confirms, then the list is
		// redrawn.
		if ((Boolean) map.get("state")) {
			if (mSelectVO!=null) {
				mSelectVO.setBill_num(myDialog.getEditText1Message());
				mSelectVO.setBill_money(myDialog.getEditText2Message());
				mAdapter.notifyDataSetChanged();
			}
		} else {
			String msg = (String) map.get("msg");
			if (msg == null) {
				msg = "修改失败";
			}
			mBaseFragmentActivity.showToast(msg);
		}
	}

	private void httpDelete(String json) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// The row saved in mDelPosition is removed and the list height recalculated; an exception
		// from either step is caught and the list stays as it was.
		if ((Boolean) map.get("state")) {
			try {
				mListData.remove(mDelPosition);
				mAdapter.notifyDataSetChanged();
				OtherUtil.setListViewHeight(mListView);
			} catch (Exception e) {
			}
		} else {
			String msg = (String) map.get("msg");
			if (msg == null) {
				msg = "删除失败";
			}
			mBaseFragmentActivity.showToast(msg);
		}
	}

	private void httpSendAuth(String json) {
		// Closes the screen once the notice request returns, whatever the reply says.
		closeFragment();
	}

	private void httpAuth(String json) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// The screen closes after a failure as well, but only once the user dismisses the message
		// dialog.
		if ((Boolean) map.get("state")) {
			closeFragment();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "审核失败";
			}

			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		}
	}

	private void httpDownSupplier(String json) {
		// The full list is built first and then swapped in; if the reply or its data is null, the
		// old list stays.
		ResponseSupplierVO nBaseInfoVO = JsonUtils.fromJson(json, ResponseSupplierVO.class);
		if (nBaseInfoVO != null && nBaseInfoVO.getData() != null) {
			ArrayList<SupplierVO> mList = nBaseInfoVO.getData();
			ArrayList<BaseSpinnerVO> tempData = new ArrayList<BaseSpinnerVO>();
			for (SupplierVO supplierVo : mList) {
				BaseSpinnerVO baseSpinnerVo = new BaseSpinnerVO();
				baseSpinnerVo.setKey(supplierVo.getId());
				baseSpinnerVo.setName(supplierVo.getTitle());
				tempData.add(baseSpinnerVo);
			}

			mListSupplier.clear();
			mListSupplier.addAll(tempData);
		}
	}

	@Override
	public void onUploadFinishError() {
		// Only a failed detail load closes the screen; other failed requests leave it open.
		if (mHttpType == HTTP_DETAIL) {
			showCloseDialog();
		}
	}

	private void httpDetail(String json) {
		// An empty reply counts as a failure and closes the screen.
		if (TextUtils.isEmpty(json)) {
			showCloseDialog();
			return;
		}
		ResponsePurchaseDetailVO purchaseDetailVO = JsonUtils.fromJson(json, ResponsePurchaseDetailVO.class);
		if (purchaseDetailVO != null) {
			PurchaseVO info = purchaseDetailVO.getInfo();
			if (info != null) {
				mPurchaseVO = info;
				mEtPurchaseNumber.setInputValue(mPurchaseVO.getBill_code());// 单号
				mEtPurchaseMoney.setInputValue(mPurchaseVO.getBill_money());
				mEtPurchaseDiscount.setInputValue(mPurchaseVO.getBill_discount());
				// The supplier is matched by key only for a new bill; an existing bill shows
				// client_name, set by initTempData.
				if (!mIsEdit) {
					for (BaseSpinnerVO baseSpinnerVo : mListSupplier) {
						if (baseSpinnerVo.getKey().equals(info.getBill_client())) {
							supplierVo = baseSpinnerVo;
							mIbPurchaseSupplier.setInputValue(supplierVo.getName());
							break;
						}
					}
				}

				mMode = info.getBill_mode();
				mIbPurchaseNote.setInputValue(info.getBill_remark());
				// The mode key is looked up in list 86 to get its label; for example "1" gives the
				// second entry.
				String modeName = setCurrentValueByKey(info.getBill_mode(), 86);
				mIbPurchaseType.setInputValue(modeName);
			}

			ArrayList<OtherBrandListVO> detail = purchaseDetailVO.getDetail();
			// Cleared before adding, so a reload replaces rows instead of adding duplicates.
			mListData.clear();
			if (detail != null) {
				mListData.addAll(detail);
			}
			mAdapter.notifyDataSetChanged();
			OtherUtil.setListViewHeight(mListView);
			mScrollView.fullScroll(View.FOCUS_UP);
			// 门店
			mIbPurchaseShop.setInputValue(mPurchaseVO.getShop_name());
		}
	}

	/**
	 * Shows the passed bill at once, before the detail request returns.
	 */
	private void initTempData() {
		mEtPurchaseNumber.setInputValue(mPurchaseVO.getBill_code());
		mEtPurchaseMoney.setInputValue(mPurchaseVO.getBill_money());
		mEtPurchaseDiscount.setInputValue(mPurchaseVO.getBill_discount());
		mIbPurchaseSupplier.setInputValue(mPurchaseVO.getClient_name());
		mIbPurchaseNote.setInputValue(mPurchaseVO.getBill_remark());
		// 门店
		mIbPurchaseShop.setInputValue(mPurchaseVO.getShop_name());
	}

	private void showCloseDialog() {
		mPromptUtil.showDialog(mBaseFragmentActivity, "获取采购商品详情失败", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				closeFragment();
			}
		});
	}

	/**
	 * With 443 the user is asked whether to audit now; otherwise an audit notice is sent, and its
	 * reply closes the screen.
	 */
	private void httpEdit(String json) {
		HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((Boolean) map.get("state")) {
			if (mCacheStaticUtil.hasAuthorize(443)) {
				mPromptUtil.showDialog(mBaseFragmentActivity, "是否审核该单据", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						onAuth();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						closeFragment();
					}
				});
			} else {
				mHttpType = HTTP_SEND_AUTH;
				HashMap<String, String> mHashMap = new HashMap<String, String>();
				mHashMap.put("bill_id", mPurchaseVO.getBill_id());
				mHashMap.put("bill_type", "-1");
				mBaseFragmentActivity.request(mHashMap, UrlType.PURCHASE_GOTHERSBUY_NOTICE, "发送审核通知中...");
			}
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpSave(String json) {
		// The reply must include both a bill id and a code; otherwise nothing changes and the form
		// stays in new-bill mode.
		PurchaseVO tempPurchaseVO = JsonUtils.fromJson(json, PurchaseVO.class);
		if (tempPurchaseVO == null || TextUtils.isEmpty(tempPurchaseVO.getBill_id()) || TextUtils.isEmpty(tempPurchaseVO.getBill_code())) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
			return;
		}
		mPurchaseVO.setBill_id(tempPurchaseVO.getBill_id());
		mPurchaseVO.setBill_code(tempPurchaseVO.getBill_code());
		mEtPurchaseNumber.setInputValue(mPurchaseVO.getBill_code());
		// Switching to edit mode makes checkButtonState and changeViewState enable the goods list
		// for this bill.
		mIsEdit = true;
		checkButtonState();
		mBtnTopOther.setText("保存");
	}

	@Override
	protected void onAfterChooseNote(String note, int notetype) {
		// Only note type 0x04, the type the note button opens with, fills the remark field.
		if (notetype == 0x04) {
			mIbPurchaseNote.setInputValue(note);
		}
	}

	@Override
	protected void onAfterChooseSupplier(BaseSpinnerVO baseSpinnerVo) {
		supplierVo = baseSpinnerVo;
		mIbPurchaseSupplier.setInputValue(supplierVo.getName());
	}

	@Override
	protected void onAfterChoosePublic(BaseSpinnerVO baseSpinnerVo, int type) {
		// Only list 86 sets the bill mode; picks from other lists are ignored.
		if (type == 86) {
			mMode = baseSpinnerVo.getKey();
			mIbPurchaseType.setInputValue(baseSpinnerVo.getName());
		}
	}

	@Override
	public void onRightClick(View v, final int position) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该采购商品", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				mDelPosition = position;
				mHttpType = HTTP_DELETE;
				HashMap<String, String> mHashMap = new HashMap<String, String>();
				mHashMap.put("bill_id", mPurchaseVO.getBill_id());
				mHashMap.put("bill_goods", mListData.get(position).getId());
				mHashMap.put("bill_mode", mMode);
				mHashMap.put("bill_type", "-1");
				mBaseFragmentActivity.request(mHashMap, UrlType.PURCHASE_GOTHERSBUY_DETAIL_DELETE, "删除中...");
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
			}
		});
	}
	
	@Override
	protected void onAfterChooseShop(BaseSpinnerVO baseSpinnerVo) {
		this.shopSpinnerVo=baseSpinnerVo;
		mIbPurchaseShop.setInputValue(shopSpinnerVo.getName());
	}
	
	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO baseSpinnerVo, int type) {
		// The grid is closed first, then the pick goes to the handler its type tag names.
		if (type==TYPE_SUPPLIER) {
			openOrCloseWindowGrid(null, 0);
			onAfterChooseSupplier(baseSpinnerVo);
		}else if (type==TYPE_SHOP) {
			openOrCloseWindowGrid(null, 0);
			onAfterChooseShop(baseSpinnerVo);
		}
	}

	@Override
	protected int getAction() {
		return 1285;
	}

	/**
	 * Holds the two parts of the detail reply: the bill header in info and the goods rows in
	 * detail.
	 */
	class ResponsePurchaseDetailVO {
		private PurchaseVO info;
		private ArrayList<OtherBrandListVO> detail;

		public PurchaseVO getInfo() {
			return info;
		}

		public void setInfo(PurchaseVO info) {
			this.info = info;
		}

		public ArrayList<OtherBrandListVO> getDetail() {
			return detail;
		}

		public void setDetail(ArrayList<OtherBrandListVO> detail) {
			this.detail = detail;
		}
	}
}
