/*
 * Creates a new other-allocation bill, or shows and edits the bill passed in the "obj" argument
 * and loads its goods lines. Every server call sets mHttpType and then calls
 * mBaseFragmentActivity.request. onUploadFinish routes each response by the type set last.
 * checkButtonState decides the top button's label and action, and which inputs are enabled, from
 * the edit flag, the audit flag and the user's authorizations. Employee lists for each shop are
 * kept in mCacheEmployee: the current shop's list comes from the cached working employees, and
 * other shops' lists are downloaded when a shop is picked or a bill is opened. Grid windows carry
 * type tags, so the shared callbacks know which field to fill.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.OtherAllocationBillAddAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.ToastUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherAllocationBillVO;
import com.jalreria.erp.vo.OtherGoodsClassVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增、修改收、发货单 都用这个
 */
public class OtherAllocationBillAddFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {
	// HTTP联网类型
	private static final int HTTP_SAVE = 1;// 保存新单据
	private static final int HTTP_UPDATE = 2;// 修改单据
	private static final int HTTP_DELETE = 3;// 删除商品
	private static final int HTTP_DETAIL = 4;// 查询商品
	private static final int HTTP_AUTH = 5;// 审核单据
	private static final int HTTP_DETAIL_SAVE = 9;// 编辑数据后点击确定
	private static final int HTTP_COMPLETE = 16;// 收货完成
	private static final int HTTP_REVERSE = 261;// 反审核
	/**
	 * The two download types share one handler, which uses the type to choose the shop the list is
	 * cached under.
	 */
	private static final int HTTP_DOWNLOAD_SHOP_OUT_EMPLOYEE = 264;// 出库
	private static final int HTTP_DOWNLOAD_SHOP_IN_EMPLOYEE = 265;// 入库

	/**
	 * Tags passed with the grid window, so onWindowGrid2MoreClick knows which field the choice
	 * fills.
	 */
	private static final int TYPE_SHOP_IN = 26;// 收货单位
	private static final int TYPE_SHOP_OUT = 27;// 发货单位
	private static final int TYPE_EMPLOYEE_IN = 28;// 收货员工
	private static final int TYPE_EMPLOYEE_OUT = 29;// 发货员工
	private MyInputButton mIbSendEmployee;// 发货员工
	private MyInputButton mIbReceiveShop;// 收货门店
	private MyInputButton mIbReceiveEmployee;// 收货员工
	private MyInputButton mIbPurchaseNote;// 单据备注
	private MyInputButton mIbSendShop;// 发货门店
	private MySwipeListView mListView;
	private MyInputButton mIbPurchaseType;// 单据类型
	private Button mBtnAddGoods;// 添加商品
	/**
	 * The bill being edited. It is null for a new bill until saveData creates it just before the
	 * first save request.
	 */
	private OtherAllocationBillVO mPurchaseVO;
	private TextView mBtnTopOther;// 右上角
	private TextView mBtnTopOther2;// 右上角
	private boolean mIsAuth = false;// 单据审核状态
	private OtherAllocationBillAddAdapter mAdapter;
	private ArrayList<OtherGoodsClassVO> mListData = new ArrayList<>();
	private MyAlertEditTextDialog myDialog;
	private OtherGoodsClassVO mSelectVO;// 当前选中的商品
	private BaseSpinnerVO mReceiveShopVO;// 收货单位
	private BaseSpinnerVO mSendEmployeeVO;// 发货员工
	private BaseSpinnerVO mReceiveEmployeeVO;// 收货员工
	private BaseSpinnerVO mSendShopVo;// 发货门店
	/**
	 * Shop choices for the send and receive windows, built once in initViews.
	 */
	ArrayList<BaseSpinnerVO> shopOutList = new ArrayList<>();
	ArrayList<BaseSpinnerVO> shopInList = new ArrayList<>();
	private String mBillType;// 单据类型
	/**
	 * Type of the latest request. It must be set before every request, because onUploadFinish and
	 * onUploadFinishError read it to handle the response.
	 */
	private int mHttpType;
	/**
	 * True once the bill exists on the server, either from the argument or after the first save
	 * returns an id.
	 */
	private boolean mIsEdit = false;
	/**
	 * Row index of the pending delete, kept until the delete response arrives.
	 */
	private int mDelPosition;
	private boolean mClickSendEmployee = false;// 当前选中的员工是否为发货员工
	private HashMap<String, ArrayList<BaseSpinnerVO>> mCacheEmployee = new HashMap<>();// 缓存门店员工
	private ScrollView mScrollView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle b = getArguments();
		// mPurchaseVO is read from the arguments only while it is still null. A bill created by
		// saving in this fragment, which httpSave keeps in mPurchaseVO, therefore survives a later
		// onCreateView.
		if (b != null && mPurchaseVO == null) {
			mPurchaseVO = (OtherAllocationBillVO) b.getSerializable("obj");
		}
		if (mPurchaseVO != null) {
			mIsEdit = true;
			// Any audit value other than "N", in any letter case, counts as audited: "n" gives
			// false and "Y" gives true. A null value also gives true, because
			// equalsIgnoreCase(null) returns false.
			mIsAuth = !"N".equalsIgnoreCase(mPurchaseVO.getBill_audit());
		} else {
			mIsEdit = false;
		}
		// The view is inflated and wired only once and is reused afterwards. initViews and the
		// first loadData run only on that first creation, while the edit and audit flags above are
		// recomputed on every call.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_other_allocation_bill_add, container, false);
			initWindowGrid();
			initViews();
			initDialog();
			// For an existing bill the fields are filled from the bill before the goods are
			// requested. The send shop and the bill type are locked here, and changeViewState
			// keeps them locked for edited bills.
			if (mIsEdit) {
				initTempData();
				mIbSendShop.setEnable(false);
				mIbPurchaseType.setEnable(false);
				loadData();
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mScrollView=(ScrollView) mView.findViewById(R.id.scrollView);
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

		mIbSendShop = (MyInputButton) mView.findViewById(R.id.ibSendShop);
		mSendShopVo = new BaseSpinnerVO();
		mSendShopVo.setKey(SpCacheUtils.getShopId());
		mSendShopVo.setName(SpCacheUtils.getShopName());
		mIbSendShop.setInputValue(SpCacheUtils.getShopName());
		mIbSendShop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shop list opens only when the current shop id is "1". shopOutList is filled
				// only for new bills, and for other shops this button is hidden further down.
				if ("1".equals(SpCacheUtils.getShopId())) {
					setWindowGridData(shopOutList);
					setGridSelectedData(mSendShopVo);
					openOrCloseWindowGrid("发货单位", TYPE_SHOP_OUT);
				}
			}
		});

		mIbSendEmployee = (MyInputButton) mView.findViewById(R.id.ibSendEmployee);
		mSendEmployeeVO = new BaseSpinnerVO();
		mSendEmployeeVO.setKey(SpCacheUtils.getEmployeeId());
		mSendEmployeeVO.setName(SpCacheUtils.getEmployeeName());
		mIbSendEmployee.setInputValue(SpCacheUtils.getEmployeeName());
		mIbSendEmployee.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks the send side, so that onAfterChooseEmployee, which both employee windows
				// share, stores the pick in the send fields.
				mClickSendEmployee = true;
				if (mSendShopVo != null) {
					ArrayList<BaseSpinnerVO> list = mCacheEmployee.get(mSendShopVo.getKey());
					if (list != null) {
						// When both sides use the same shop, the employee already chosen as
						// receiver is left out, so one person can't be both. For example, with
						// cached keys A, B and C and receiver B, the window shows A and C. The
						// grid is refilled only when the shop's list is cached.
						if (mReceiveShopVO != null && mSendShopVo.getKey().equals(mReceiveShopVO.getKey())
								&& mReceiveEmployeeVO != null) {
							ArrayList<BaseSpinnerVO> newList = new ArrayList<>();
							for (BaseSpinnerVO vo : list) {
								if (!vo.getKey().equals(mReceiveEmployeeVO.getKey())) {
									newList.add(vo);
								}
							}
							setWindowGridData(newList);
						} else {
							setWindowGridData(list);
						}
					}

				}
				setGridSelectedData(mSendEmployeeVO);
				openOrCloseWindowGrid("发货员工", TYPE_EMPLOYEE_OUT);
			}
		});
		mIbReceiveShop = (MyInputButton) mView.findViewById(R.id.ibReceiveShop);
		mIbReceiveShop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setWindowGridData(shopInList);
				setGridSelectedData(mReceiveShopVO);
				openOrCloseWindowGrid("发货单位", TYPE_SHOP_IN);
			}
		});

		mIbReceiveEmployee = (MyInputButton) mView.findViewById(R.id.ibReceiveEmployee);
		mIbReceiveEmployee.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Receive employees are looked up by the receiving shop's key, so a receiving shop
				// must be picked first.
				if (mReceiveShopVO == null) {
					mPromptUtil.showDialog(mBaseFragmentActivity, "请选择收货单位", new OnClickListener() {

						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
				} else {
					mClickSendEmployee = false;
					if (mReceiveShopVO != null) {
						ArrayList<BaseSpinnerVO> list = mCacheEmployee.get(mReceiveShopVO.getKey());
						// list is null when the receiving shop's employee download has not
						// finished yet, or if it has failed; the window then shows no employees.
						if (list != null && mSendShopVo != null && mSendShopVo.getKey().equals(mReceiveShopVO.getKey())
								&& mSendEmployeeVO != null) {
							// Mirrors the send side: when both shops match, the chosen send
							// employee is dropped from this list.
							ArrayList<BaseSpinnerVO> newList = new ArrayList<>();

							for (BaseSpinnerVO vo : list) {
								if (!vo.getKey().equals(mSendEmployeeVO.getKey())) {
									newList.add(vo);
								}
							}
							setWindowGridData(newList);
						} else {

							setWindowGridData(list);
						}
					}
					setGridSelectedData(mReceiveEmployeeVO);
					openOrCloseWindowGrid("收货员工", TYPE_EMPLOYEE_IN);
				}
			}
		});


		// shopInList holds every cached shop, including the current one.
		List<ShopVO> shops = mCacheStaticUtil.getShop();
		for (ShopVO vo : shops) {
			BaseSpinnerVO temp = new BaseSpinnerVO(0, vo.getShop_name(), vo.getShop_id(), "");
			shopInList.add(temp);
		}
		// The out list is built only for new bills at shop "1". Its entries are new objects,
		// separate from shopInList's, so marking the current shop as selected affects only this
		// list.
		if ("1".equals(SpCacheUtils.getShopId()) && (!mIsEdit)) {
			List<ShopVO> shops2 = mCacheStaticUtil.getShop();
			for (ShopVO vo : shops2) {
				BaseSpinnerVO temp = new BaseSpinnerVO(0, vo.getShop_name(), vo.getShop_id(), "");
				if (SpCacheUtils.getShopId().equals(vo.getShop_id())) {
					temp.setSelect(true);
				}
				shopOutList.add(temp);
			}
		}
		if (!mIsEdit) {
			// Any other shop can only send from itself: mSendShopVo is rebuilt from the cached
			// shop values and the picker is hidden.
			if (!"1".equals(SpCacheUtils.getShopId())) {
				List<BaseSpinnerVO> outList = new ArrayList<>();
				BaseSpinnerVO temp = new BaseSpinnerVO(0, SpCacheUtils.getShopName(), SpCacheUtils.getShopId(), "");
				mSendShopVo = temp;
				outList.add(mSendShopVo);
				mIbSendShop.setInputValue(mSendShopVo.getName());
				mIbSendShop.setVisibility(View.GONE);
			}
			// The keys "0", "1" and "2" are sent as mode, and initTempData maps them back to the
			// same names. Tag 86 links this list to initWindowPublic and onAfterChoosePublic.
			BaseSpinnerVO liHe = new BaseSpinnerVO(0, "礼品", "0", "");
			BaseSpinnerVO xiaoFeiPin = new BaseSpinnerVO(1, "消费品", "1", "");
			BaseSpinnerVO goodsZiChan = new BaseSpinnerVO(2, "固定资产", "2", "");
			ArrayList<BaseSpinnerVO> types = new ArrayList<>();
			types.add(liHe);
			types.add(xiaoFeiPin);
			types.add(goodsZiChan);
			setPublicSpinnerData(types, 86);
		}

		List<EmployeeVO> empoyees=mCacheStaticUtil.getEmployeeWork();
		ArrayList<BaseSpinnerVO> employeeList=new ArrayList<>();
		// If the cached working employees are null, nothing is cached for the current shop, so
		// downBillEmployees will download that shop's list like any other.
		if(empoyees!=null){
			for(EmployeeVO vo:empoyees){
				BaseSpinnerVO temp=new BaseSpinnerVO();
				temp.setKey(vo.getUser_id());
				temp.setName(vo.getUser_name());
				employeeList.add(temp);
			}
			// Only the current shop's working employees are cached up front; other shops are
			// downloaded when they are first chosen, or when a bill of theirs is opened.
			mCacheEmployee.put(SpCacheUtils.getShopId(), employeeList);
		}
		mIbPurchaseType = (MyInputButton) mView.findViewById(R.id.ibPurchaseType);
		mIbPurchaseType.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initWindowPublic("单据类型", 86);
			}
		});

		mIbPurchaseNote = (MyInputButton) mView.findViewById(R.id.ibPurchaseNote);
		mIbPurchaseNote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initWindowNote("单据备注", mIbPurchaseNote.getInputValue(), 4);
			}
		});

		mBtnAddGoods = (Button) mView.findViewById(R.id.btnAddGoods);
		mBtnAddGoods.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				if (mSendShopVo == null) {
					mBaseFragmentActivity.showToast("请选择发货门店");
					return;
				}
				if (TextUtils.isEmpty(mBillType)) {
					mBaseFragmentActivity.showToast("请选择单据类型");
					return;
				}
				b.putString("shopId", mSendShopVo.getKey());
				b.putString("mode", mBillType);
				// mPurchaseVO is read without a null check. changeViewState hides this button
				// while the bill is new, so by the time it can be tapped a saved bill with a
				// bill_id exists.
				b.putString("bill_id", mPurchaseVO.getBill_id());
				startNewFragment(836, b);
			}
		});
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// This first width follows authorization 429. changeViewState, run from onResume, replaces
		// it with a width based on 427 and the edit state.
		int rightWidth = 0;
		if (mCacheStaticUtil.hasAuthorize(429)) {
			rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		}
		mListView.setRightViewWidth(rightWidth);
		mAdapter = new OtherAllocationBillAddAdapter(mBaseFragmentActivity, mListData, this,
				mListView.getRightViewWidth());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSelectVO = mListData.get(position);
				// A row can be edited only while goods can be added, which is only in the editable
				// state.
				if (mBtnAddGoods.getVisibility() == View.VISIBLE) {
					showDialog();
				}
			}
		});
	}

	private void initDialog() {
		if (myDialog == null) {
			myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
		}
		myDialog.setHint("请输入数量");
		// Input is limited to digits, but confirm still checks the text: empty text is rejected,
		// and "0" parses to 0, which fails the greater-than-zero check.
		myDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
		myDialog.setConfrimButtonListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(myDialog.getEditTextMessage())) {
					mBaseFragmentActivity.showToast("请输入数量");
				} else if (OtherUtil.parseDouble(myDialog.getEditTextMessage()) <= 0) {
					mBaseFragmentActivity.showToast("数量不能小于零");
				} else {
					// The dialog is dismissed before the request, but httpDetailSave reads its
					// text again to update the row, so the text must stay unchanged until the
					// response arrives.
					myDialog.dismiss();
					mHttpType = HTTP_DETAIL_SAVE;
					HashMap<String, String> map = new HashMap<>();
					map.put("bill_id", mPurchaseVO.getBill_id());
					map.put("other_id", mSelectVO.getOther_id());
					map.put("other_number", myDialog.getEditTextMessage());
					mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_SAVECHILD, "数据保存中...");
				}

			}
		});
	}

	private void showDialog() {
		// The input is seeded with the row's current deliver number.
		myDialog.setMessage("编辑" + mSelectVO.getName());
		myDialog.setEditTextMessage(mSelectVO.getDeliver_number());
		myDialog.show();
	}

	@Override
	protected String getName() {
		if (!mIsEdit) {
			return "新增其它调拨单";
		}
		return "其它调拨单详情";
	}

	private void loadData() {
		mHttpType = HTTP_DETAIL;
		HashMap<String, String> map = new HashMap<>();
		map.put("bill_id", mPurchaseVO.getBill_id());
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_CHILDREN, "商品获取中...");
	}

	@Override
	public void onResume() {
		super.onResume();
		checkButtonState();
		// The shared flag is cleared before reloading, so each time the flag is set the goods are
		// fetched only once.
		if (OtherUtil.isUpdatePurchaseDetail()) {
			OtherUtil.setUpdatePurchaseDetail(false);
			loadData();
		}
	}

	private void checkButtonState() {
		// The second top button is never used here and is always hidden.
		if (mBtnTopOther2 != null) {
			mBtnTopOther2.setVisibility(View.GONE);
		}
		if (mBtnTopOther != null) {
			// The cases are: audited edited bill with 430 and audit "Y" shows reverse for the
			// bill's deliverer and receive for anyone else; any other audited state hides the
			// button; unaudited with 429 shows save; unaudited edited with only 430 shows audit;
			// otherwise the button is invisible. Only the save case enables the inputs.
			if (mIsAuth && mIsEdit) {// 已经审核
				if (mCacheStaticUtil.hasAuthorize(430)) {
					// 已审核，则进行反审和收货
					if (mPurchaseVO != null && "Y".equalsIgnoreCase(mPurchaseVO.getBill_audit())) {
						// getEmployeeId is the receiver of equals here, so it must not be null. A
						// null deliver on the bill simply gives false, which leads to the receive
						// button.
						if (SpCacheUtils.getEmployeeId().equals(mPurchaseVO.getBill_deliver())) {// 当前就是发货人可以对单据进行反审
							mBtnTopOther.setText("反审");
							mBtnTopOther.setVisibility(View.VISIBLE);
							mBtnTopOther.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									onReverse();
								}
							});
						} else {
							mBtnTopOther.setText("收货");
							mBtnTopOther.setVisibility(View.VISIBLE);
							mBtnTopOther.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									onReceiveGoods();
								}
							});
						}

					} else {
						// 如果已反审则不显示任何按钮
						mBtnTopOther.setVisibility(View.GONE);
					}
				} else {
					mBtnTopOther.setVisibility(View.GONE);
				}
				changeViewState(false);
			} else {
				// 单据没有审核过
				if (mCacheStaticUtil.hasAuthorize(429)) {// 拥有保存权限
					mBtnTopOther.setText("保存");
					mBtnTopOther.setVisibility(View.VISIBLE);
					mBtnTopOther.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							saveData();
						}
					});
					changeViewState(true);
				} else if (mIsEdit && mCacheStaticUtil.hasAuthorize(430)) {// 只有审核的权限
					mBtnTopOther.setText("审核");
					mBtnTopOther.setVisibility(View.VISIBLE);
					mBtnTopOther.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							onAuth();
						}
					});
					changeViewState(false);
				} else {
					mBtnTopOther.setVisibility(View.INVISIBLE);
					changeViewState(false);
				}
			}
		}
	}

	private void changeViewState(boolean enable) {
		// The send shop and the type are locked at the start in every state and unlocked again
		// below only for a new bill, so an existing bill's shop and mode cannot change.
		mIbSendShop.setEnable(false);
		mIbPurchaseType.setEnable(false);
		mIbSendEmployee.setEnable(enable);
		mIbReceiveShop.setEnable(enable);
		mIbReceiveEmployee.setEnable(enable);
		mIbPurchaseNote.setEnable(enable);
		mBtnAddGoods.setVisibility(enable ? View.VISIBLE : View.GONE);
		int rightWidth = 0;
		// Swipe-to-delete needs both authorization 427 and the editable state. Otherwise the right
		// view gets a width of 0.
		if (mCacheStaticUtil.hasAuthorize(427) && enable) {
			rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
		}
		mListView.setRightViewWidth(rightWidth);
		mAdapter.setRightViewWidth(rightWidth);
		mAdapter.notifyDataSetChanged();
		// A new bill has no bill_id yet, so goods can't be added until the first save returns one.
		// The type and send shop stay open for choosing.
		if (!mIsEdit) {
			mIbPurchaseType.setEnable(true);
			mIbSendShop.setEnable(true);
			mBtnAddGoods.setVisibility(View.GONE);
		}
	}

	/**
	 * 保存单据 1.新增单据要保存成功后，后台返回单据的bill_id 2.修改单据只需要保存成功就行了
	 */
	private void saveData() {
		HashMap<String, String> map = new HashMap<>();
		// Checks run in this order and stop at the first missing value.
		if (mReceiveShopVO == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择收货单位");
			return;
		} else if (mReceiveEmployeeVO == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择收货员工");
			return;
		} else if (mSendEmployeeVO == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择发货员工");
			return;
		} else if (mSendShopVo == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择发货员工");
			return;
		} else if (TextUtils.isEmpty(mBillType)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择单据类型");
			return;
		}
		// Only an existing bill sends bill_id. A new bill calls the same endpoint without it.
		if (mIsEdit) {
			map.put("bill_id", mPurchaseVO.getBill_id());
		}
		map.put("mode", mBillType);
		map.put("bill_memo", mIbPurchaseNote.getInputValue());
		map.put("bill_deliver", mSendEmployeeVO.getKey());
		map.put("bill_receiver", mReceiveEmployeeVO.getKey());
		map.put("bill_shop_in", mReceiveShopVO.getKey());
		map.put("bill_shop_out", mSendShopVo.getKey());
		// mPurchaseVO is created before the request so that httpSave can store the returned
		// bill_id in it. Its audit is set to "N" so later checks treat it as unaudited.
		if (!mIsEdit) {// 新增保存
			mPurchaseVO = new OtherAllocationBillVO();
			mPurchaseVO.setBill_audit("N");
			mHttpType = HTTP_SAVE;
			mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_SAVE, "数据保存中...");
		} else {// 修改保存
			// An existing bill needs at least one goods line before it can be saved, while a new
			// bill is saved with no lines.
			if (mListData.size() == 0) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请添加商品");
				return;
			}
			mHttpType = HTTP_UPDATE;
			mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_SAVE, "数据保存中...");
		}
	}

	/**
	 * 单据审核
	 */
	private void onAuth() {
		mHttpType = HTTP_AUTH;
		HashMap<String, String> map = new HashMap<>();
		map.put("bill_id", mPurchaseVO.getBill_id());
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_AUDIT, "审核中...");
	}

	/**
	 * 反审单据
	 */
	private void onReverse() {
		mHttpType = HTTP_REVERSE;
		HashMap<String, String> map = new HashMap<>();
		map.put("bill_id", mPurchaseVO.getBill_id());
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_UNAUDIT, "反审核中...");
	}

	/**
	 * 收货完成
	 */
	private void onReceiveGoods() {
		mHttpType = HTTP_COMPLETE;
		HashMap<String, String> map = new HashMap<>();
		map.put("bill_id", mPurchaseVO.getBill_id());
		mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_COMPLETE, "收货中...");
	}

	@Override
	public void onUploadFinish(String response) {
		// Each response is handled as whatever request type was set last. Any type not listed is
		// ignored.
		switch (mHttpType) {
		case HTTP_SAVE:
			httpSave(response);
			break;
		case HTTP_UPDATE:
			httpEdit(response);
			break;
		case HTTP_DELETE:
			httpDelete(response);
			break;
		case HTTP_DETAIL:
			httpDetail(response);
			break;
		case HTTP_AUTH:
			httpAuth(response);
			break;
		case HTTP_DETAIL_SAVE:
			httpDetailSave(response);
			break;
		case HTTP_COMPLETE:
			httpComplete(response);
			break;
		case HTTP_REVERSE:
			httpReverse(response);
			break;
		case HTTP_DOWNLOAD_SHOP_OUT_EMPLOYEE:
		case HTTP_DOWNLOAD_SHOP_IN_EMPLOYEE:
			httpEmployee(response);
			break;
		}
	}

	private void httpComplete(String response) {
		HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			closeFragment();
			ToastUtil.getInstall().showToast("收货成功");
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.INVISIBLE);
		} else {
			String msg = (String) map.get("msg");
			if (msg == null) {
				msg = "收货失败";
			}
			mBaseFragmentActivity.showToast(msg);
		}
	}

	private void httpEmployee(String response) {
		List<EmployeeVO> list = JsonUtils.fromJson(response, new TypeToken<List<EmployeeVO>>() {
		}.getType());
		// When parsing gives null, an empty list results. It is still cached, so that shop is not
		// downloaded again.
		ArrayList<BaseSpinnerVO> employeeList = new ArrayList<>();
		if (list != null) {
			for (EmployeeVO vo : list) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getUser_id());
				temp.setName(vo.getUser_name());
				employeeList.add(temp);
			}
		}
		// The list is stored under whichever shop is selected when the response arrives, and an
		// existing entry is never replaced.
		switch (mHttpType) {
		case HTTP_DOWNLOAD_SHOP_OUT_EMPLOYEE:
			if (!mCacheEmployee.containsKey(mSendShopVo.getKey())) {
				mCacheEmployee.put(mSendShopVo.getKey(), employeeList);
			}
			break;
		case HTTP_DOWNLOAD_SHOP_IN_EMPLOYEE:
			if (!mCacheEmployee.containsKey(mReceiveShopVO.getKey())) {
				mCacheEmployee.put(mReceiveShopVO.getKey(), employeeList);
			}
			break;
		}
		// Calling back into downBillEmployees chains the downloads: once the send shop is cached
		// it requests the receive shop, and once both are cached it sends nothing.
		downBillEmployees();
	}

	private void httpReverse(String response) {
		HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// After a reverse the bill is unaudited again, so checkButtonState can offer save and
			// unlock the inputs.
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

	private void httpDetailSave(String response) {
		HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			if (mSelectVO != null) {
				// The new quantity is copied from the dialog into the row only after the server
				// has accepted it.
				mSelectVO.setDeliver_number(myDialog.getEditTextMessage());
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

	/**
	 * 删除商品
	 * 
	 * @param response
	 */
	private void httpDelete(String response) {

		HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			try {
				// mDelPosition was stored when the delete was confirmed. If it no longer indexes
				// the list, the exception is caught and the list is left unchanged.
				mListData.remove(mDelPosition);
				mAdapter.notifyDataSetChanged();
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

	private void httpSendAuth(String response) {
		closeFragment();
	}

	private void httpAuth(String response) {
		HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			closeFragment();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "审核失败";
			}
			// On failure the message is shown, and the screen still closes once the dialog is
			// dismissed.
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});

		}
	}

	@Override
	public void onUploadFinishError() {
		// 商品获取失败,直接关闭界面
		if (mHttpType == HTTP_DETAIL) {
			showCloseDialog();
		}
	}

	private void httpDetail(String response) {
		// An empty body is treated like a failed load and leads to the closing dialog.
		if (TextUtils.isEmpty(response)) {
			showCloseDialog();
		} else {
			ArrayList<OtherGoodsClassVO> list = JsonUtils.fromJson(response,
					new TypeToken<List<OtherGoodsClassVO>>() {
					}.getType());
			// The list is replaced rather than appended to, so a reload from onResume does not
			// duplicate rows.
			mListData.clear();
			if (list != null) {
				mListData.addAll(list);
			}
			mAdapter.notifyDataSetChanged();
			OtherUtil.setListViewHeight(mListView);
			mScrollView.fullScroll(ScrollView.FOCUS_UP);//回到顶部
			downBillEmployees();
		}
	}

	/**
	 * A bill opened for editing takes its shops from the bill, not from the shop pickers, so their
	 * employee lists are downloaded once its goods are in, one shop after the other.
	 */
	private void downBillEmployees() {
		// The send shop is checked first, and the receive shop only once the send shop is cached.
		// Each call therefore sends at most one request.
		if (!mCacheEmployee.containsKey(mSendShopVo.getKey())) {
			mHttpType = HTTP_DOWNLOAD_SHOP_OUT_EMPLOYEE;
			HashMap<String, String> map = new HashMap<>();
			map.put("shop", mSendShopVo.getKey());
			mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
		} else if (mReceiveShopVO != null && !mCacheEmployee.containsKey(mReceiveShopVO.getKey())) {
			mHttpType = HTTP_DOWNLOAD_SHOP_IN_EMPLOYEE;
			HashMap<String, String> map = new HashMap<>();
			map.put("shop", mReceiveShopVO.getKey());
			mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
		}
	}

	private void initTempData() {
		String billType = "";
		// Mode keys map back to the names in the type list. Any other value leaves the type field
		// blank, while mBillType still takes the raw mode.
		if ("0".equals(mPurchaseVO.getMode())) {
			billType = "礼品";
		} else if ("1".equals(mPurchaseVO.getMode())) {
			billType = "消费品";
		} else if ("2".equals(mPurchaseVO.getMode())) {
			billType = "固定资产";
		}

		mIbPurchaseType.setInputValue(billType);
		mIbSendShop.setInputValue(mPurchaseVO.getShop_out_name());
		mIbSendEmployee.setInputValue(mPurchaseVO.getDeliver_name());
		mIbReceiveShop.setInputValue(mPurchaseVO.getShop_in_name());
		mIbReceiveEmployee.setInputValue(mPurchaseVO.getReceiver_name());
		mIbPurchaseNote.setInputValue(mPurchaseVO.getBill_memo());
		// The spinner objects are rebuilt from the bill's ids and names, so the pickers, saveData
		// and the employee filters work as they do for a new bill.
		mSendEmployeeVO = new BaseSpinnerVO(0, mPurchaseVO.getDeliver_name(), mPurchaseVO.getBill_deliver(), "");
		mReceiveShopVO = new BaseSpinnerVO(0, mPurchaseVO.getShop_in_name(), mPurchaseVO.getBill_shop_in(), "");
		mReceiveEmployeeVO = new BaseSpinnerVO(0, mPurchaseVO.getReceiver_name(), mPurchaseVO.getBill_receiver(), "");
		mSendShopVo = new BaseSpinnerVO(0, mPurchaseVO.getShop_out_name(), mPurchaseVO.getBill_shop_out(), "");
		mBillType = mPurchaseVO.getMode();
	}

	private void showCloseDialog() {
		mPromptUtil.showDialog(mBaseFragmentActivity, "获取商品详情失败", new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				closeFragment();
			}
		});
	}

	private void httpEdit(String response) {
		HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// 有审核权限时询问是否进行审核
			if (mCacheStaticUtil.hasAuthorize(430)) {
				// With authorization 430 the user can audit right away. Choosing yes calls onAuth,
				// whose response closes the screen on success; choosing no just closes the screen.
				mPromptUtil.showDialog(mBaseFragmentActivity, "是否要审核？", new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mPromptUtil.closeDialog();
						onAuth();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mPromptUtil.closeDialog();
						closeFragment();
					}
				});

			} else {
				closeFragment();
			}

		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpSave(String response) {
		HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// A new bill's id comes back in data, and only when it is present does the fragment
			// switch to edit mode. Saving was offered only with 429, so checkButtonState takes the
			// save case and shows the add-goods button.
			String bill_id = (String) map.get("data");
			if (!TextUtils.isEmpty(bill_id)) {
				mPurchaseVO.setBill_id(bill_id);
				mIsEdit = true;
				checkButtonState();
				mBtnTopOther.setText("保存");
			} else {
				String msg = (String) map.get("msg");
				if (TextUtils.isEmpty(msg)) {
					msg = "保存失败";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "保存失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	protected void onAfterChooseNote(String note, int noteType) {
		// Note type 4 matches the type passed to initWindowNote for the bill note.
		if (noteType == 4) {// 单据备注
			mIbPurchaseNote.setInputValue(note);
		}
	}

	@Override
	protected void onAfterChooseEmployee(BaseSpinnerVO employee) {
		// Both employee windows share this callback. mClickSendEmployee, set by whichever button
		// opened the window, decides which field is filled.
		if (mClickSendEmployee) {
			mSendEmployeeVO = employee;
			mIbSendEmployee.setInputValue(employee.getName());
		} else {
			mReceiveEmployeeVO = employee;
			mIbReceiveEmployee.setInputValue(employee.getName());
		}
	}

	@Override
	protected void onAfterChooseShopIn(BaseSpinnerVO shop) {
		// Picking the same shop again keeps the chosen employee. A different shop clears the
		// receive employee and downloads that shop's employees unless they are already cached.
		if (mReceiveShopVO == null || !mReceiveShopVO.getKey().equals(shop.getKey())) {
			mReceiveEmployeeVO = null;
			mIbReceiveEmployee.setInputValue("");
			mReceiveShopVO = shop;
			mIbReceiveShop.setInputValue(mReceiveShopVO.getName());
			if (!mCacheEmployee.containsKey(mReceiveShopVO.getKey())) {
				mHttpType = HTTP_DOWNLOAD_SHOP_IN_EMPLOYEE;
				HashMap<String, String> map = new HashMap<>();
				map.put("shop", shop.getKey());
				mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
			}
		}

	}

	@Override
	protected void onAfterChooseShopOut(BaseSpinnerVO shop) {
		// Same rule as onAfterChooseShopIn, applied to the send shop and send employee.
		if (mSendShopVo == null || !mSendShopVo.getKey().equals(shop.getKey())) {
			mSendEmployeeVO = null;
			mIbSendEmployee.setInputValue("");
			mSendShopVo = shop;
			mIbSendShop.setInputValue(mSendShopVo.getName());
			if (!mCacheEmployee.containsKey(mSendShopVo.getKey())) {
				mHttpType = HTTP_DOWNLOAD_SHOP_OUT_EMPLOYEE;
				HashMap<String, String> map = new HashMap<>();
				map.put("shop", shop.getKey());
				mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
			}
		}

	}

	@Override
	protected void onAfterChoosePublic(BaseSpinnerVO vo, int type) {
		if (type == 86) {
			mBillType = vo.getKey();
			mIbPurchaseType.setInputValue(vo.getName());
		}
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
		// Each tag closes the grid first and then passes the choice on. Both employee tags go to
		// one callback, which relies on mClickSendEmployee.
		if (type == TYPE_SHOP_IN) {
			openOrCloseWindowGrid(null, 0);

			onAfterChooseShopIn(vo);
		} else if (type == TYPE_SHOP_OUT) {
			openOrCloseWindowGrid(null, 0);
			onAfterChooseShopOut(vo);
		} else if (type == TYPE_EMPLOYEE_IN) {
			openOrCloseWindowGrid(null, 0);
			onAfterChooseEmployee(vo);
		} else if (type == TYPE_EMPLOYEE_OUT) {// 出库员工
			openOrCloseWindowGrid(null, 0);
			onAfterChooseEmployee(vo);
		}
	}

	@Override
	public void onRightClick(View v, final int position) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品", new OnClickListener() {

			@Override
			public void onClick(View view) {
				mPromptUtil.closeDialog();
				// The position and request type are stored only after the user confirms, so
				// httpDelete removes the same row the server deleted.
				mDelPosition = position;
				mHttpType = HTTP_DELETE;
				HashMap<String, String> map = new HashMap<>();
				map.put("bill_id", mPurchaseVO.getBill_id());
				map.put("other_id", mListData.get(position).getOther_id());
				mBaseFragmentActivity.request(map, UrlType.GOODS_GOTHERS_ALLOT_BILL_DELETECHILD, "删除中...");
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View view) {
				mPromptUtil.closeDialog();
			}
		});
	}

	@Override
	protected int getAction() {
		return 835;
	}

}
