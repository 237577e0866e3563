/*
 * Runs the retail counter screen: a barcode typed, scanned or spoken is sent as a goods query, and
 * the reply either opens a follow-up screen in a new FragmentActivity or, when several items
 * match, fills an overlay list drawn through WindowManager. The current bill is loaded from the
 * server into mListData and shown in a swipe list. updateFragmentTitle then derives the total, the
 * bill flags and the confirm button's label and choices from those rows, and the button's click
 * uses the same flags to pick a checkout, buy-back or trade flow. Deleting, gifting, swiping a
 * member card or a cart-add broadcast all end in a bill reload, with each reply routed back
 * through onUploadFinish by its request code. Menu entries come from the user's authorizations,
 * and data handed in by other screens arrives through a static slot that onResume reads once.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeRetailMenuAdapter;
import com.jalreria.erp.custom.adapter.MyRetailOrReturnGoodsBaseAdapter;
import com.jalreria.erp.custom.adapter.RetailGoodsAdapter;
import com.jalreria.erp.custom.adapter.RetailMenuAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter2;
import com.jalreria.erp.custom.view.MyPopupButtonView;
import com.jalreria.erp.custom.view.MyPopupButtonView.MyButtonListener;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasAutorizeFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.CacheResUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailOtherGoodsVO;
import com.jalreria.erp.vo.RetailServiceGoodsVO;
import com.jalreria.erp.vo.SGReserverVO;
import com.jalreria.erp.vo.ServiceGoodsQualityModifyVO;
import com.jalreria.erp.vo.ServiceGoodsVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponseRetailQueryVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements both adapter listener interfaces so that rows of the bill list and of the overlay
 * list report delete, click, gift, picture and pick actions back to this fragment.
 */
public class HomeRetailGoodsFragment extends BaseHasAutorizeFragment implements
		MyRetailOrReturnGoodsBaseAdapter.MyRetailOrReturnGoodsAdapterListener,
		RetailWindowAdapter2.IRetailWindowAdapterListener2 {
	/**
	 * Describes openImageLookActivity as a method-execution join point; built once by
	 * initJoinPoints in the static initializer and reused by every call to that method.
	 */
	private static JoinPoint.StaticPart openImageLookActivityJoinPoint;
	/**
	 * Cached NeedPermission annotation of openImageLookActivity; null until the first call looks
	 * it up by reflection, then reused.
	 */
	private static Annotation openImageLookActivityAnnotation;

	/**
	 * Request codes are passed to request and come back as the method argument of
	 * onUploadFinish(String, int), which routes each one to its handler; they must differ from
	 * each other so the switch can tell the replies apart.
	 */
	private final static int HTTP_QUERY = 1025; // 条码查询
	private final static int HTTP_LIST = 1026; // 单据刷新
	private final static int HTTP_DELETE = 1027; // 删除条目
	private final static int HTTP_LIST_AFTER_PAYCARD = 1028; // 刷卡后刷单
	private final static int HTTP_GIFT = 1029; // 赠送
	private final static int HTTP_CANCEL_BOOKS = 1031; // 取消所有预订
	private final static int HTTP_QUERY_GOODS = 1032; // 查询商品

	private MySwipeListView mListView; // 主列表
	private RetailGoodsAdapter mAdapter; // 主列表适配器
	private GridView gridView1; // 主菜单
	private RetailMenuAdapter mainMenuadapter1;
	private MyTypefaceEditText metBarcode;
	private Button mBtnZxing;
	private Button btnSpeech;
	private MyTitleTextView mTotalMoney; // 总金额
	private View btnTopOther; // 更多菜单按钮
	private MyTypefaceTextView mTvVipcardid; // 刷卡
	private MyTypefaceTextView mTvModifyPrice; // 改价
	/**
	 * Label, click mode and spinner options are rewritten by updateFragmentTitle after each bill
	 * load; onSelected reads the bill flags and the chosen spinner entry to pick a flow.
	 */
	private MyPopupButtonView mBtnConfrim; // 结算,回购
	/**
	 * Left null when the user has none of the popup menu authorizations, so the top-right button's
	 * click checks for null before showing it.
	 */
	PopupWindow popupMenuWindow;

	/**
	 * Authorization codes checked with hasAuthorize; when one is missing, its value goes into
	 * authorizeCode before initAuthorize, and afterAuthorize later switches on it to open the
	 * screen that was asked for.
	 */
	private final int AUTHORIZE_CODE_OLD = 331; // 录旧单
	private final int AUTHORIZE_CODE_BACK = 274; // 退货
	private final int AUTHORIZE_CODE_DESTROY_BILL = 275; // 毁单(删除整个单据)
	private int authorizeCode;
	/**
	 * Rows of the current bill, shared with mAdapter; httpListsFinish clears and refills it on
	 * each reload, and updateFragmentTitle, the reservation checks and queryVip all read it.
	 */
	private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();;

	/**
	 * hasOld and hasNew are reset and recomputed from mListData by updateFragmentTitle; the two
	 * trade flags and oldAndTrade come from the last bill reply and keep their old values when
	 * that reply parses to null.
	 */
	private boolean hasOld; // 旧料,回购
	private boolean hasNew; // 新品
	private boolean onlyHasGift; // 纯赠品
	private boolean hasTradeByWgt; // 批发克换克
	private boolean hasTradeByCls; // 批发钱换钱
	private boolean oldAndTrade; // 新换旧(true为换旧)

	// 弹出窗口
	private WindowManager mWindowManager;
	/**
	 * Overlay listing several matches for one barcode; it is added to and removed from the window
	 * manager by openOrCloseWindow and is not part of this fragment's layout.
	 */
	private View mWindowManagerView;
	private WindowManager.LayoutParams mWindowManagerParams;
	private Button mWindowManagerBtnBack;
	private Button mWindowManagerBtnConfrim;
	private TextView mWindowManagerTvTitle;
	private ListView mWindowManagerListView;
	private RetailWindowAdapter2 mWindowAdapter;
	/**
	 * Backing list of mWindowAdapter, refilled from query results before the overlay is opened.
	 */
	private ArrayList<BaseVO> mWindowListData = new ArrayList<BaseVO>();
	/**
	 * Also set to empty for handed-in HashMap queries, so its length, 0 there, picks the service
	 * branch in httpQueryFinish; it also supplies the barcode for the new-goods screen.
	 */
	private String mBarcode = ""; // 查询条码
	/**
	 * True while mWindowManagerView is added; openOrCloseWindow flips it after each add or remove
	 * so the two calls stay paired.
	 */
	private boolean mIsWindowMangerShow = false;
	/**
	 * Items of the main grid, rebuilt by initMenuVaule and padded with placeholder items.
	 */
	private ArrayList<BaseVO> mListAuthorizeVO1 = new ArrayList<BaseVO>();
	private ArrayList<BaseVO> mListAuthorizeVO2 = new ArrayList<BaseVO>();
	/**
	 * Optional host set through setCurrentActivity; when present it can block bill reloads and is
	 * asked to requestCount after each bill load.
	 */
	HomeMainActivity parentActivity;

	/**
	 * Static hand-off slot behind setFragmentObj and getFragmentObj: other screens can leave a
	 * Boolean, a HashMap of query parameters or a barcode String here, and because it is static
	 * the value waits until onResume reads and clears it, whichever instance does so.
	 */
	static Object myobj;
	/**
	 * Created and registered in onCreate, unregistered in onDestroy.
	 */
	private BroadcastReceiver addToCartSuccessReceiver;

	static {
		// Runs once when the class loads, so the join point exists before any call to
		// openImageLookActivity.
		initJoinPoints();
	}

	/**
	 * Builds the static part of the join point from a method signature: name
	 * openImageLookActivity, declaring class this fragment, one Bundle parameter called bundle,
	 * returning void.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("HomeRetailGoodsFragment.java",
				HomeRetailGoodsFragment.class);
		openImageLookActivityJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "openImageLookActivity",
						"com.jalreria.erp.ui.fragment.HomeRetailGoodsFragment",
						"android.os.Bundle", "bundle", "", "void"), 1656);
	}

	public HomeRetailGoodsFragment() {
	}

	public static Object getTransferObj() {
		return myobj;
	}

	public static void setTransferObj(Object obj) {
		myobj = obj;
	}

	/**
	 * Builds the view only on the first call; later calls return the same mView with its
	 * listeners, adapters and menus intact. The init order matters: initViews finds metBarcode and
	 * btnTopOther, which initPopupMenu may hide and initMoveKeyBoard attaches to. The bill type is
	 * set to S on every call, whether the view is new or reused.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(
					R.layout.fragment_home_retail_goods,
					container, false);
			initViews();
			initGridView();
			initWindow();
			initPopupMenu();
			initSpeech();
			initMoveKeyBoard();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		mCacheStaticUtil.setBillType("S");
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Stays false only when nothing was handed in; a handed-in object either starts its own
		// query or, as a Boolean, means no reload is wanted.
		boolean hasFresh = false;
		Object obj = getFragmentObj();
		if (obj != null) {
			// 根据传入对象的类型决定是否还需要刷单
			if (obj instanceof Boolean) {
				hasFresh = true;
			} else if (obj instanceof HashMap) {
				HashMap map = (HashMap) obj;
				// No barcode was searched: "code" of this query is the price or weight.
				mBarcode = "";
				mBaseFragmentActivity.request(map, UrlType.RETAIL_QUERY,
						"商品查询中...", HTTP_QUERY_GOODS);
				hasFresh = true;
			} else if (obj instanceof String) {
				String barcode = (String) obj;
				onSearch(barcode);
				hasFresh = true;
			}
			// Cleared so the same object is not acted on again at the next resume.
			setFragmentObj(null);
		}
		// Nothing was handed in, so reload the current bill from the server.
		if (hasFresh == false) {
			onUpdateAfterHandBill();
		}
		// 获取页面vip
		VipVO vo = SpCacheUtils.getPayCardVip();
		// hasVip also treats a member id of 0 as no card; in that case the default label is
		// restored here.
		if (vo != null && !"0".equals(vo.getMemberId())) {
			setVIP(vo);
		} else {
			mTvVipcardid.setText("会员卡");
		}
		// Each resume starts with the custom keyboard hidden.
		if (keyboardUtil != null) {
			keyboardUtil.hideKeyboardLayout();
		}
	}

	/**
	 * Shows the member's name, or 匿名 when the name only repeats a mobile longer than three
	 * characters: name and mobile both 5551234 give 匿名, while name ABC with any mobile gives ABC.
	 * With no name, a mobile of four or more characters other than 0 gives 匿名, and any other case
	 * leaves the text unchanged. A member id of 0 overrides all of these with 会员卡.
	 */
	private void setVIP(VipVO vo) {
		String vipName = vo.getMemberName();
		String vipMobile = vo.getMemberMobile();
		if (!TextUtils.isEmpty(vipName)) {
			if (vipName.equals(vipMobile) && vipMobile.length() > 3) {
				mTvVipcardid.setText("匿名");
			} else {
				mTvVipcardid.setText(vipName);
			}
		} else {
			if (!TextUtils.isEmpty(vipMobile) && !vipMobile.equals("0") && vipMobile.length() > 3) {
				mTvVipcardid.setText("匿名");
			}
		}
		if ("0".equals(vo.getMemberId())) {
			mTvVipcardid.setText("会员卡");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterBroadcast();
	}

	/**
	 * LocalBroadcastManager.getInstance returns one shared instance, so the receiver registered in
	 * onCreate is the one removed here.
	 */
	private void unregisterBroadcast() {
		LocalBroadcastManager.getInstance(getActivity())
				.unregisterReceiver(addToCartSuccessReceiver);
	}

	/**
	 * Authorization check replies are recognised by mHttpType, which setHttpType sets to
	 * HTTP_CHECK_AUTHORIZE; they go to httpAuthorize before the base class sees the data.
	 */
	@Override
	public void onUploadFinish(String data) {
		// 权限验证返回
		if (mHttpType == HTTP_CHECK_AUTHORIZE) {
			httpAuthorize(data);
		}
		super.onUploadFinish(data);
	}

	@Override
	public void onUploadFinishError() {
		// Only a failed barcode query (HTTP_QUERY) gets a message here; other failed requests show
		// nothing from this method.
		if (mHttpType == HTTP_QUERY) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
		}
	}

	@Override
	public void scanResult(String result) {
		onScan(result);
	}

	@Override
	public void onSpeech() {
		super.onSpeech();
	}

	@Override
	protected void onSpeechResult(String result) {
		Log.i("Result", result);
		if (TextUtils.isEmpty(result)) {
			return;
		}
		// specBarcode turns the recognised text into a barcode; an empty result means it could
		// not, so the user is sent back to the barcode box with the custom keyboard open.
		String barcode = OtherUtil.specBarcode(result);
		if (TextUtils.isEmpty(barcode)) {
			// 如果识别出来的内容不合法,则要给予提示
			mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
			metBarcode.requestFocus();
			keyboardUtil.showKeyBoardLayout(metBarcode);
		} else {
			onScan(barcode);
		}
	}

	/**
	 * Must run before initPopupMenu and initMoveKeyBoard, which use the btnTopOther and metBarcode
	 * found here, and it ends by sizing the bottom bar.
	 */
	private void initViews() {
		mView.findViewById(R.id.layoutTopBack).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						HomeRetailGoodsFragment.this.closeFragment();
					}
				});
		metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
		metBarcode.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Both Enter key events reach this listener; the key-down is consumed with no
				// action, so the search runs once, on key-up or on the IME search action.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					return true;
				}
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
								.getAction() == KeyEvent.ACTION_UP)) {
					String barcode = metBarcode.getText().toString();
					// An empty box only warns; a non-empty one hides the soft keyboard and
					// searches. Returning true marks the event handled, while the warning path
					// falls through to false.
					if (TextUtils.isEmpty(barcode) || barcode.length() < 1) {
						mSoundUtils.warn();
						mPromptUtil.showPrompts(mBaseFragmentActivity,
								"条码长度不能少于1位");
					} else {
						// 隐藏键盘
						mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
						onSearch(barcode);
						return true;
					}
				}
				return false;
			}
		});
		mBtnZxing = (Button) mView.findViewById(R.id.btnScan);
		mBtnZxing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startNewFragment(1387);
			}
		});
		btnSpeech = (Button) mView.findViewById(R.id.btnSpeech);
		btnSpeech.setVisibility(View.GONE);
		btnSpeech.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onSpeech();
			}
		});
		btnTopOther = mView.findViewById(R.id.btnTopOther);
		btnTopOther.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Null when initPopupMenu found no popup entries, in which case the button is
				// hidden as well. The menu drops 20dp below the button.
				if (popupMenuWindow != null) {
					popupMenuWindow.showAsDropDown(btnTopOther, 0,
							OtherUtil.dip2px(mBaseFragmentActivity, 20));
				}
			}
		});
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		// 设置滑动删除的最长距离
		int deleteMaxWidth = OtherUtil.dip2px(mBaseFragmentActivity, 100);
		mListView.setRightViewWidth(deleteMaxWidth);
		mAdapter = new RetailGoodsAdapter(mBaseFragmentActivity, mListData,
				this, mListView.getRightViewWidth());
		mAdapter.setListView(mListView);
		mListView.setAdapter(mAdapter);
		mTotalMoney = (MyTitleTextView) mView.findViewById(R.id.money);
		mTvVipcardid = (MyTypefaceTextView) mView.findViewById(R.id.vipcardid);
		mTvVipcardid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 弹出会员刷卡界面
				showVipInfo(true);
			}
		});
		mTvModifyPrice = (MyTypefaceTextView) mView
				.findViewById(R.id.modifyPrice);
		mTvModifyPrice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// After opening action 809 the button hides itself; updateFragmentTitle shows it
				// again on the next bill load if any goods row is still marked wholesale.
				startNewFragment(809);
				mTvModifyPrice.setVisibility(View.GONE);
			}
		});
		mBtnConfrim = (MyPopupButtonView) mView.findViewById(R.id.btnSave);
		mBtnConfrim.setDefaultClick(true);
		mBtnConfrim.setMyButtonListener(new MyButtonListener() {

			@Override
			public void onSelected() {
				// An empty bill has nothing to settle, so no flow is opened.
				if (mListData.size() < 1) {
					mBaseFragmentActivity.showToast("没有发生业务,不能下单");
					return;
				}
				boolean hasSalePrice = onlyHasGift;
				// The flow follows the bill contents computed in updateFragmentTitle. A bill without
				// old goods goes to checkout (3), as its 结算 label says; old only to buy-back (0).
				// Mixed bills use the trade flags and, for several options, the spinner choice.
				if (!hasOld) {
					// 新品
					// 走结算流程
					openFragment(3);
				} else if (!hasNew && hasOld) {
					// 旧料
					// 走回购流程
					openFragment(0);
				} else {
					// 其它情况
					if (oldAndTrade) {
						// 是换旧(判断一下是否是批发款)
						if (hasTradeByCls || hasTradeByWgt) {
							// Spinner entry ids are the openFragment types set in
							// updateFragmentTitle: for example, old-and-trade with only
							// hasTradeByCls offers 0 (回购) and 1 (钱换钱), and choosing 钱换钱 opens type
							// 1. With nothing selected, nothing opens.
							BaseSpinnerVO vo = mBtnConfrim.getSelectedValue();
							if (vo != null) {
								openFragment(vo.getId());
							}
						} else {
							openFragment(0);
						}
					} else {
						// 不是换旧(判断一下是否是批发款)
						if (hasTradeByCls || hasTradeByWgt) {
							// When it is not old-and-trade and only one trade kind applies, the
							// button was labelled 钱换钱 or 克换克 without a spinner, so the type
							// follows that flag directly (1 or 2). With both kinds, the spinner
							// offers only 1 and 2.
							if (hasTradeByCls && !hasTradeByWgt) {
								openFragment(1);
							} else if (!hasTradeByCls && hasTradeByWgt) {
								openFragment(2);
							} else {
								// 选择回购还是换购
								BaseSpinnerVO vo = mBtnConfrim
										.getSelectedValue();
								if (vo != null) {
									openFragment(vo.getId());
								}
							}
						} else {
							openFragment(0);
						}
					}
				}
			}
		});
		// Sized after all bottom views are found, since setBottomWidth sets their layout widths.
		setBottomWidth();
	}

	/**
	 * Puts the scanned code into the barcode box so the user sees it, then searches with the same
	 * empty-code check as typed input.
	 */
	@Override
	public void onScan(String barcode) {
		metBarcode.setText(barcode);
		if (TextUtils.isEmpty(barcode) || barcode.length() < 1) {
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位");
		} else {
			onSearch(barcode);
		}
	}

	/**
	 * Splits the screen width in pixels: a quarter each for the confirm, modify-price and card
	 * buttons and half for the total. For example, a 1080-pixel screen gives 270 pixels per button
	 * and 540 for the total.
	 */
	private void setBottomWidth() {
		Display display = mBaseFragmentActivity.getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int buttonWidth = screenWidth / 4;
		ViewGroup.LayoutParams params = mBtnConfrim.getLayoutParams();
		params.width = buttonWidth;
		mBtnConfrim.setLayoutParams(params);
		params = mTvModifyPrice.getLayoutParams();
		params.width = buttonWidth;
		mTvModifyPrice.setLayoutParams(params);
		params = mTvVipcardid.getLayoutParams();
		params.width = buttonWidth;
		mTvVipcardid.setLayoutParams(params);
		params = mTotalMoney.getLayoutParams();
		params.width = screenWidth / 2;
		mTotalMoney.setLayoutParams(params);
	}

	/**
	 * @param type
	 *            0为回购,1为钱换钱,2为克换克,3为结算
	 */
	private void openFragment(int type) {
		// Cases 0 and 3 both open action 588 and differ only in the buy-back flags of the bundle;
		// type 2 also needs authorization 273, and any other value opens nothing.
		switch (type) {
		case 0:
			// 回购
			Bundle bundle = new Bundle();
			bundle.putBoolean("isRetail", false);
			bundle.putBoolean("isBuyBack", true);
			bundle.putBoolean("isChangeMoney", true);
			bundle.putBoolean("fromHomeRetail", true);
			startNewFragment(588, bundle);
			break;
		case 1:
			// 批发钱换钱
			startNewFragment(660);
			break;
		case 2:
			// 批发克换克,需要判断是否有权限
			if (mCacheStaticUtil.hasAuthorize(273)) {
				startNewFragment(589);
			} else {
				mBaseFragmentActivity.showToast("没有换购权限.");
			}
			break;
		case 3:
			//结算
			Bundle bun = new Bundle();
			bun.putBoolean("fromHomeRetail", true);
			startNewFragment(588,bun);
			break;
		}
	}

	/**
	 * 条码查询
	 */
	private void onSearch(String barcode) {
		// Stored before the request because httpQueryFinish, which runs later, needs its length
		// and passes it to the new-goods screen.
		mBarcode = barcode;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", barcode);
		mBaseFragmentActivity.request(params, UrlType.RETAIL_QUERY, "商品查询中...",
				HTTP_QUERY);
	}

	/**
	 * 初始化gridview
	 */
	private void initGridView() {
		// Transparent selector, so pressing a cell shows no default highlight.
		gridView1 = (GridView) mView.findViewById(R.id.gridview);
		gridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mainMenuadapter1 = new RetailMenuAdapter(mBaseFragmentActivity,
				mListAuthorizeVO1);
		gridView1.setAdapter(mainMenuadapter1);
		gridView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Real items carry numeric ids set by initMenuVaule, while placeholders from
				// fillBlankMenu1 carry -1 and ignore clicks.
				Object item = mainMenuadapter1.getItem(position);
				if (item instanceof AuthorizeTitleVO) {
					AuthorizeTitleVO vo = (AuthorizeTitleVO) item;
					int id_ = Integer.parseInt(vo.getId());
					if (id_ == -1) {
						return;
					}
					// 录旧单需要判断
					if (id_ == 548) {
						mBaseFragmentActivity.writeLogFile("9910");
						// Without authorization the code is remembered and initAuthorize asks for
						// it; afterAuthorize then opens the same screen with the same bundle, so
						// both paths must stay in step.
						if (!mCacheStaticUtil
								.hasAuthorize(AUTHORIZE_CODE_OLD)) {
							authorizeCode = AUTHORIZE_CODE_OLD;
							initAuthorize();
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putBoolean("isCreateOldGoods", true);
						bundle.putBoolean("fromHomeRetail", true);
						startNewFragment(533,
								bundle);
						return;
					} 
					// 退货需要判断权限
					if (id_ == 550) {
						mBaseFragmentActivity.writeLogFile("9908");
						// A user with the return authorization falls through to the generic
						// startNewFragment(550) at the end; without it, afterAuthorize opens 550
						// after approval.
						if (!mCacheStaticUtil
								.hasAuthorize(AUTHORIZE_CODE_BACK)) {
							authorizeCode = AUTHORIZE_CODE_BACK;
							initAuthorize();
							return;
						}
					} // 消单
					else if (id_ == 555) {
						// The grid shows 555 only when hasPms275 allows it, so no authorization
						// prompt is needed here.
						mBaseFragmentActivity.writeLogFile("9909");
						Bundle bundle = new Bundle();
						bundle.putBoolean("fromHomeRetail", true);
						startNewFragment(555,bundle);
						return;
					}
					if (id_ == 554) {
						if (!hasVip()) {
							// 没有刷卡,不能存料
							mBaseFragmentActivity.showToast("没有刷卡,不能存料");
							return;
						}
					}
					if (id_ == 553
							|| id_ == 554) {
						// 取料、存料不从这里跳转
						return;
					} else if (id_ == 557) {
						// 预订
						mBaseFragmentActivity.writeLogFile("9913");
						// Reservation rules, the same as in the popup menu: a swiped member card,
						// at least one row, no service rows, and only P or M goods that are not
						// gifts (gift mode 1). Rows of other types, such as gift or reservation
						// rows, are not checked.
						if (!hasVip()) {
							// 没有刷卡,不能预订
							mBaseFragmentActivity.showToast("没有刷卡,不能预订");
							return;
						}
						if (mListData.size()==0) {
							mBaseFragmentActivity.showToast("没有商品数据,不能预订");
							return;
						}
						for (BaseVO baseVO : mListData) {
							if (baseVO instanceof RetailServiceGoodsVO) {
								mBaseFragmentActivity.showToast("你的商品有服务,不能预订");
								return;
							} else if (baseVO instanceof RetailGoodsInfoVO) {
								RetailGoodsInfoVO vo2 = (RetailGoodsInfoVO) baseVO;
								if (!("P"
										.equalsIgnoreCase(vo2.getGoods_type()) || "M"
											.equalsIgnoreCase(vo2.getGoods_type()))) {
									mBaseFragmentActivity.showToast("你的商品有旧品,不能预订");
									return;
								}
								if ("1".equalsIgnoreCase(vo2
										.getGoods_gift_mode())) {
									mBaseFragmentActivity.showToast("你的商品有赠品,不能预订");
									return;
								}
							}
						}
					}
					if (id_ == 549) {
						// 概况
						mBaseFragmentActivity.writeLogFile("9907");
					} 
					// Every other id, including 549 and an authorized 550, opens the screen whose
					// action code equals the menu id.
					startNewFragment(id_);
				}
			}
		});
		// Filled after the adapter is attached; initMenuVaule ends with notifyDataSetChanged.
		initMenuVaule();
	}

	/**
	 * 初始化主页面菜单
	 */
	private void initMenuVaule() {
		// Background colors keyed by the menu id string, handed to CacheResUtil for each item
		// added.
		HashMap<String, Integer> colors = new HashMap<String, Integer>();
		colors.put("548", Color.parseColor("#f18c48"));
		colors.put("549", Color.parseColor("#00adef"));
		colors.put("550", Color.parseColor("#58bd32"));
		colors.put("551", Color.parseColor("#f8a900"));
		colors.put("552", Color.parseColor("#f05d4b"));
		colors.put("553", Color.parseColor("#f8a657"));
		colors.put("554", Color.parseColor("#01cf97"));
		colors.put("555", Color.parseColor("#f8a657"));
		colors.put("556", Color.parseColor("#01cf97"));
		colors.put("557", Color.parseColor("#629ce2"));
		String[] titles = new String[] { 
				"旧料",
				"概况",
				"退货", 
				"牌价",
				"查货", 
				"取料", 
				"存料", 
				"消单",
				"选货", 
				"预订" };
		mListAuthorizeVO1.clear(); // 避免返回回来后,继续添加
		String packageName = mBaseFragmentActivity.getPackageName();
		Resources res = getResources();
		AuthorizeTitleVO vo;
		// Ids 548 to 557 map to titles[i - 548], so 550 gives index 2, 退货. Of these, only 548,
		// 549, 550 and 555 can be added, each gated by an authorization (273, 520, 274, and
		// hasPms275 for 555), so the grid holds at most four real items.
		for (int i = 548; i < 558; i++) {
			if (i != 553
					&& i != 554) {
				// 旧料权限
				if (mCacheStaticUtil
						.hasAuthorize(273)
						|| i != 548) {
				} else {
					// Reached only when i is 548 and authorization 273 is missing; the two blocks
					// below skip 549 and 550 the same way.
					continue;
				}
				// 概况权限
				if (mCacheStaticUtil
						.hasAuthorize(520)
						|| i != 549) {
				} else {
					continue;
				}
				// 退货权限
				if (mCacheStaticUtil
						.hasAuthorize(274)
						|| i != 550) {
				} else {
					continue;
				}

				// 牌价、查货、选货、预订不在主菜单显示
				if (i == 551 || i == 552 || i == 556 || i == 557) {
					continue;
				}

				if (i == 555) {
					if (!SpCacheUtils.hasPms275()) {
						continue;
					}
				} // 消单(权限)

				vo = new AuthorizeTitleVO();
				vo.setId(i + "");
				vo.setTitle(titles[i - 548]);
				// Icon resolved by name, such as retail_menu_item_548; getIdentifier returns 0
				// when no such drawable exists, and that id is cached as is.
				int drawId = res.getIdentifier("retail_menu_item_"
						+ vo.getId(), "drawable", packageName);
				CacheResUtil.getInstance()
						.addMainMenuDrawableId(vo.getId(), drawId);
				CacheResUtil.getInstance().addMenuBackgroundId(vo.getId(),
						colors.get(vo.getId()));
				mListAuthorizeVO1.add(vo);
			}
		}
		// With no authorized items the grid is hidden and no placeholders are added.
		if (mListAuthorizeVO1.size() == 0) {
			// 没有权限,不显示gridview
			gridView1.setVisibility(View.GONE);
		}
		// One to three items are padded to four; for example, two real items get two placeholders.
		if (mListAuthorizeVO1.size() > 0 && mListAuthorizeVO1.size() < 4) {
			// 没有写满,在这里补齐
			fillBlankMenu1();
		}
		mainMenuadapter1.notifyDataSetChanged();
	}

	private void fillBlankMenu1() {
		// 满四个
		int blankCount = 4 - mListAuthorizeVO1.size();
		// Placeholders carry id -1 and no title, and the grid click ignores them.
		for (int i = 0; i < blankCount; i++) {
			AuthorizeTitleVO vo = new AuthorizeTitleVO();
			vo.setId("-1");
			mListAuthorizeVO1.add(vo);
		}
	}

	/**
	 * 更新底部信息
	 */
	private void updateFragmentTitle() {
		// Recomputes everything derived from mListData and must run after each change to it. count
		// includes every row, reservations too. zPrice sums goods_money_o of goods rows. hPrice
		// collects what is charged: goods_money_c of P or M goods, service money, gifts with sale
		// mode 1 and reservation deposits. gPrice subtracts old_money of other goods rows. For
		// example, a new item at 1000 and an old one taken back at 300 give a total of 700.
		double count = mListData.size();
		double zPrice = 0.0;
		double hPrice = 0.0;
		double gPrice = 0.0;
		hasOld = false; // 置为false，有值时判断置true
		hasNew = false; // 置为false，有值时判断置true
		int primary = 0;
		int lowDeposit = 0;
		int gift = 0;
		for (BaseVO baseVO : mListData) {
			if (baseVO instanceof RetailGoodsInfoVO) {
				// An exception on one row skips the rest of that row's sums and flags instead of
				// stopping the loop.
				try {
					RetailGoodsInfoVO vo = (RetailGoodsInfoVO) baseVO;
					zPrice += OtherUtil.parseDouble(vo.getGoods_money_o());
					if ("P".equalsIgnoreCase(vo
							.getGoods_type())
							|| "M".equalsIgnoreCase(vo
									.getGoods_type())) {
						hPrice += OtherUtil.parseDouble(vo.getGoods_money_c());
						hasNew = true;
					} else {
						gPrice -= OtherUtil.parseDouble(vo.getOld_money());
						hasOld = true;
					}
					// Any wholesale row (goods_wholesale 1) shows the modify-price button below
					// and rules out onlyHasGift.
					if ("1".equals(vo.getGoods_wholesale())) {
						primary = 1;
					}
				} catch (Exception e) {
				}
			} else if (baseVO instanceof RetailServiceGoodsVO) {
				// A service row is recorded here for the onlyHasGift test.
				lowDeposit = 1;
				try {
					RetailServiceGoodsVO vo = (RetailServiceGoodsVO) baseVO;
					hPrice += OtherUtil.parseDouble(vo.getMoney());
				} catch (Exception e) {
				}
			} else if (baseVO instanceof RetailGiftGoodsVO) {
				gift = 1;
				try {
					RetailGiftGoodsVO vo = (RetailGiftGoodsVO) baseVO;
					if (!TextUtils.isEmpty(vo.getSale_mode())
							&& vo.getSale_mode().equals("1")) {
						hPrice += OtherUtil.parseDouble(vo.getMoney());
					}
				} catch (Exception e) {
				}
			} else if (baseVO instanceof SGReserverVO) {
				SGReserverVO vo = (SGReserverVO) baseVO;
				hPrice += OtherUtil.parseDouble(vo.getDeposit());
			}
		}
		// Cached in mCacheStaticUtil; the displayed total uses the same hPrice + gPrice.
		mCacheStaticUtil.setRetailOrReturnPiece((int) count);
		mCacheStaticUtil.setRetailOrReturnSaleMoney(zPrice);
		mCacheStaticUtil.setRetailOrReturnRellayMoney(hPrice + gPrice);
		double m = hPrice + gPrice;
		mTotalMoney.setInputValue(OtherUtil.formatDoubleKeep2(m + ""));
		// Button states: new only gives 结算, old only gives 回购, and an empty or reservation-only
		// bill also gives 结算. Mixed bills depend on oldAndTrade and the trade flags, and only the
		// cases with more than one possible flow get a spinner with setDefaultClick(false).
		if (hasNew && !hasOld) {
			// 全部是新品
			mBtnConfrim.setDefaultClick(true);
			mBtnConfrim.setText("结算");
		} else if (!hasNew && hasOld) {
			// 全是旧料
			mBtnConfrim.setDefaultClick(true);
			mBtnConfrim.setText("回购");
		} else if (hasNew && hasOld) {
			// 新旧都有
			if (oldAndTrade) {
				if (!hasTradeByCls && !hasTradeByWgt) {
					mBtnConfrim.setDefaultClick(true);
					mBtnConfrim.setText("回购");
				} else if (hasTradeByCls && !hasTradeByWgt) {
					// Spinner ids are the openFragment types read back in onSelected: 0 回购, 1 钱换钱,
					// 2 克换克.
					ArrayList<BaseSpinnerVO> datas = new ArrayList<BaseSpinnerVO>();
					BaseSpinnerVO vo = new BaseSpinnerVO(0, "回购", "rdx0", "");
					datas.add(vo);
					vo = new BaseSpinnerVO(1, "钱换钱", "rdx1", "");
					datas.add(vo);
					mBtnConfrim.setData(datas);
					mBtnConfrim.setDefaultClick(false);
					mBtnConfrim.setText("换购");
				} else if (!hasTradeByCls && hasTradeByWgt) {
					ArrayList<BaseSpinnerVO> datas = new ArrayList<BaseSpinnerVO>();
					BaseSpinnerVO vo = new BaseSpinnerVO(0, "回购", "rdx0", "");
					datas.add(vo);
					vo = new BaseSpinnerVO(2, "克换克", "rdx2", "");
					datas.add(vo);
					mBtnConfrim.setData(datas);
					mBtnConfrim.setDefaultClick(false);
					mBtnConfrim.setText("换购");
				} else {
					ArrayList<BaseSpinnerVO> datas = new ArrayList<BaseSpinnerVO>();
					BaseSpinnerVO vo = new BaseSpinnerVO(0, "回购", "rdx0", "");
					datas.add(vo);
					vo = new BaseSpinnerVO(1, "钱换钱", "rdx1", "");
					datas.add(vo);
					vo = new BaseSpinnerVO(2, "克换克", "rdx2", "");
					datas.add(vo);
					mBtnConfrim.setData(datas);
					mBtnConfrim.setDefaultClick(false);
					mBtnConfrim.setText("换购");
				}
			} else {
				if (!hasTradeByCls && !hasTradeByWgt) {
					mBtnConfrim.setDefaultClick(true);
					mBtnConfrim.setText("回购");
				} else if (hasTradeByCls && !hasTradeByWgt) {
					mBtnConfrim.setDefaultClick(true);
					mBtnConfrim.setText("钱换钱");
				} else if (!hasTradeByCls && hasTradeByWgt) {
					mBtnConfrim.setDefaultClick(true);
					mBtnConfrim.setText("克换克");
				} else {
					ArrayList<BaseSpinnerVO> datas = new ArrayList<BaseSpinnerVO>();
					BaseSpinnerVO vo = new BaseSpinnerVO(1, "钱换钱", "rdx1", "");
					datas.add(vo);
					vo = new BaseSpinnerVO(2, "克换克", "rdx2", "");
					datas.add(vo);
					mBtnConfrim.setData(datas);
					mBtnConfrim.setDefaultClick(false);
					mBtnConfrim.setText("换购");
				}
			}
		} else {
			mBtnConfrim.setDefaultClick(true);
			mBtnConfrim.setText("结算");
		}
		if (primary != 0) {
			mTvModifyPrice.setVisibility(View.VISIBLE);
		} else {
			mTvModifyPrice.setVisibility(View.GONE);
		}
		// True only for a bill with at least one gift row and no service, wholesale, new or old
		// goods rows; reservation rows do not affect it.
		onlyHasGift = (gift != 0
				&& lowDeposit == 0
				&& primary == 0 && hasNew == false) && hasOld == false;
	}

	/**
	 * A swiped card means a cached VIP whose member id is neither empty nor 0.
	 */
	private boolean hasVip() {
		VipVO vipVO = SpCacheUtils.getPayCardVip();
		if (vipVO != null) {
			String memberId = vipVO.getMemberId();
			if (!TextUtils.isEmpty(memberId) && !memberId.equals("0")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 初始化右侧弹出菜单
	 */
	private void initPopupMenu() {
		// Popup entries follow authorizations 521, 522, 524 and 525, giving menu ids 551, 552, 557
		// and 558 in that order.
		mListAuthorizeVO2.clear(); // 避免返回回来后,继续添加
		if (mCacheStaticUtil.hasAuthorize(521)) {
			// 牌价
			AuthorizeTitleVO vo = new AuthorizeTitleVO();
			vo.setId(551 + "");
			vo.setTitle("牌价");
			mListAuthorizeVO2.add(vo);
		}
		if (mCacheStaticUtil.hasAuthorize(522)) {
			// 查货
			AuthorizeTitleVO vo = new AuthorizeTitleVO();
			vo.setId(552 + "");
			vo.setTitle("查货");
			mListAuthorizeVO2.add(vo);
		}
		if (mCacheStaticUtil.hasAuthorize(524)) {
			// 预订
			AuthorizeTitleVO vo = new AuthorizeTitleVO();
			vo.setId(557 + "");
			vo.setTitle("预订");
			mListAuthorizeVO2.add(vo);
		}
		if (mCacheStaticUtil.hasAuthorize(525)) {
			// 服务
			AuthorizeTitleVO vo = new AuthorizeTitleVO();
			vo.setId(558 + "");
			vo.setTitle("服务");
			mListAuthorizeVO2.add(vo);
		}
		// With no entries the button is hidden and popupMenuWindow stays null.
		if (mListAuthorizeVO2.size() == 0) {
			btnTopOther.setVisibility(View.GONE);
			return;
		} // 隐藏弹出菜单按钮
		View mMoreView = mBaseFragmentActivity.getLayoutInflater().inflate(
				R.layout.fragment_home_retail_goods_menu, null);
		final ListView lsvMore = (ListView) mMoreView
				.findViewById(R.id.lsvMore);
		HomeRetailMenuAdapter adapter = new HomeRetailMenuAdapter(
				mBaseFragmentActivity, mListAuthorizeVO2);
		lsvMore.setAdapter(adapter);
		lsvMore.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Dismissed first, so the menu is gone whether or not the chosen entry passes its
				// checks.
				popupMenuWindow.dismiss();
				AuthorizeTitleVO vo = (AuthorizeTitleVO) mListAuthorizeVO2.get(pos);
				int id_ = Integer.parseInt(vo.getId());
				if (id_ == 551) {
					// 牌价
					mBaseFragmentActivity.writeLogFile("9911");
				} else if (id_ == 552) {
					// 查货
					mBaseFragmentActivity.writeLogFile("9912");
				} else if (id_ == 557) {
					// 预订
					mBaseFragmentActivity.writeLogFile("9913");
					// Same reservation rules as the grid menu; keep the two in step when changing
					// either.
					if (!hasVip()) {
						// 没有刷卡,不能预订
						mBaseFragmentActivity.showToast("没有刷卡,不能预订");
						return;
					}
					if (mListData.size()==0) {
						mBaseFragmentActivity.showToast("没有商品数据,不能预订");
						return;
					}
					for (BaseVO baseVO : mListData) {
						if (baseVO instanceof RetailServiceGoodsVO) {
							mBaseFragmentActivity.showToast("你的商品有服务,不能预订");
							return;
						} else if (baseVO instanceof RetailGoodsInfoVO) {
							RetailGoodsInfoVO vo2 = (RetailGoodsInfoVO) baseVO;
							if (!("P"
									.equalsIgnoreCase(vo2.getGoods_type()) || "M"
										.equalsIgnoreCase(vo2.getGoods_type()))) {
								mBaseFragmentActivity.showToast("你的商品有旧品,不能预订");
								return;
							}
							if ("1".equalsIgnoreCase(vo2.getGoods_gift_mode())) {
								mBaseFragmentActivity.showToast("你的商品有赠品,不能预订");
								return;
							}
						}
					}
				} 
				// Ids that pass their checks open the action equal to the menu id.
				startNewFragment(id_);
			}
		});
		// 85dp wide; it is focusable and outside-touchable with a background drawable, so a touch
		// outside closes it.
		popupMenuWindow = new PopupWindow(mMoreView,
				OtherUtil.dip2px(mBaseFragmentActivity, 85),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenuWindow
				.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#F8F8F8")));
		popupMenuWindow.setFocusable(true);
		popupMenuWindow.setOutsideTouchable(true);
		popupMenuWindow.update(); // 刷新状态
	}

	/**
	 * Both barcode queries share one handler; the HashMap query from onResume differs only in
	 * having cleared mBarcode.
	 */
	@Override
	public void onUploadFinish(final String data, int method) {
		switch (method) {
		case HTTP_QUERY:
			// 条码查询
			httpQueryFinish(data);
			break;
		case HTTP_QUERY_GOODS:
			// 条码查询
			httpQueryFinish(data);
			break;
		case HTTP_LIST:
			// 刷新单据
			httpListsFinish(data);
			break;
		case HTTP_DELETE:
			// 删除条目
			httpDeleteFinish(data);
			break;
		case HTTP_LIST_AFTER_PAYCARD:
			// 刷卡后刷单
			httpListAfterPayCard(data);
			break;
		case HTTP_GIFT:
			// 赠送
			httpGift(data);
			break;
		case HTTP_CANCEL_BOOKS:
			// 取消预订
			httpCancelBooks(data);
			break;
		}
	}

	/**
	 * Prepares the overlay once: its parameters copy the activity's full-screen state, the back
	 * button toggles it off, the confirm button is hidden, and picks reach onRetailWindowClick
	 * through the adapter listener.
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;

		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity)
				.inflate(R.layout.fragment_window, null);

		mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindow();
					}
				});
		mWindowManagerBtnConfrim = (Button) mWindowManagerView
				.findViewById(R.id.btnConfrim);
		mWindowManagerTvTitle = (TextView) mWindowManagerView
				.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("请选择商品");
		mWindowManagerBtnConfrim.setVisibility(View.GONE);

		mWindowManagerListView = (ListView) mWindowManagerView
				.findViewById(R.id.list);
		mWindowAdapter = new RetailWindowAdapter2(mBaseFragmentActivity,
				mWindowListData, this);
		mWindowManagerListView.setAdapter(mWindowAdapter);
	}

	/**
	 * 取消预订
	 */
	private void httpCancelBooks(String data) {
		// The books are now cleared, so this calls the base queryVip directly and skips this
		// class's override, which would still find the books in mListData and ask again.
		super.queryVip("0000", false);
	}

	/**
	 * 打开或关闭window
	 * 
	 */
	private void openOrCloseWindow() {
		// Does nothing if the window service was not obtained; otherwise it adds the view when
		// hidden and removes it when shown, so two calls restore the starting state.
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager
						.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow; // 状态变更
		}
	}

	/**
	 * Must be set through setKeyboardUtil before onCreateView, since initMoveKeyBoard only
	 * attaches the touch listener when it is already present.
	 */
	private KeyboardUtil keyboardUtil;

	public void setKeyboardUtil(KeyboardUtil keyboardUtil) {
		this.keyboardUtil = keyboardUtil;
	}
	
	KeyboardTouchListener keyboardTouchListener;
	
    /**
     * Attaches the toggling touch listener to the barcode box; it runs once, at the first view
     * creation.
     */
    private void initMoveKeyBoard() {
        if (keyboardUtil != null) {
            keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
    		if (metBarcode != null) {
    			metBarcode.setOnTouchListener(keyboardTouchListener);
    		}
        }
    }
	
	/**
	 * Toggles the custom keyboard on each finger lift: it opens for the touched field when the
	 * keyboard is bound to another field or to none, and closes when it is already bound to this
	 * one.
	 */
	class KeyboardTouchListener implements OnTouchListener {
		private KeyboardUtil keyboardUtil;

		public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
			this.keyboardUtil = keyboardUtil;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (keyboardUtil != null && keyboardUtil.getEd() != null
						&& v.getId() != keyboardUtil.getEd().getId()) {
					// The cast assumes the listener is only set on EditText views, as
					// initMoveKeyBoard does.
					keyboardUtil.showKeyBoardLayout((EditText) v,
							8,
							-1);
				} else if (keyboardUtil != null
						&& keyboardUtil.getEd() == null) {
					keyboardUtil.showKeyBoardLayout((EditText) v,
							8,
							-1);
				} else {
					// 隐藏键盘
					if (keyboardUtil != null) {
						keyboardUtil.hideKeyboardLayout();
					}
				}
			}
			// Returns false so the field still gets its normal touch handling, such as focus and
			// cursor placement.
			return false;
		}
	}

	/**
	 * 赠送
	 * 
	 */
	private void httpGift(String data) {
		// The reply carries a boolean state and an optional msg; success reloads the bill, and
		// failure shows msg or a default.
		HashMap<String, Object> map = JsonUtils.fromJson(data,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// 刷单
			onUpdateAfterHandBill();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "赠送该商品失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	public void setCurrentActivity(HomeMainActivity activity) {
		this.parentActivity = activity;
	}
	

	/**
	 * 刷卡后刷单
	 * 
	 */
	private void httpListAfterPayCard(String data) {
		// On failure the bill is not reloaded; confirming the dialog clears only the local list
		// and recomputes the totals, without calling the server.
		HashMap<String, Object> map = JsonUtils.fromJson(data,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// 刷单
			onUpdateAfterHandBill();
		} else {
			// 刷卡不对，清空商品
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "无法计算刷卡后金额，请重新录入";
			}
			mPromptUtil.showDialog(mBaseFragmentActivity, msg,
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							mListData.clear();
							mAdapter.notifyDataSetChanged();
							updateFragmentTitle();
							mPromptUtil.closeDialog();
						}
					});
		}
	}

	/**
	 * 条码查询完成
	 */
	private void httpQueryFinish(String data) {
		// Handles both barcode queries. A failed reply with extend 0 means not found, and any
		// other extend offers to create goods data for mBarcode under action 841. A successful
		// reply is turned back into JSON and parsed by extend: 1 is a goods list, 2 a single
		// service, 3 an other-goods list, and anything else warns.
		ResponseRetailQueryVO vo = JsonUtils.fromJson(data,
				ResponseRetailQueryVO.class);
		// 记录条码长度后清空条码
		final int barcodeLength = mBarcode.length();
		metBarcode.setText("");
		if (!vo.isState()) {
			mSoundUtils.warn();
			String msg = vo.getMsg();
			if (vo.getExtend() == 0) {
				// 商品不存在
				if (TextUtils.isEmpty(msg)) {
					msg = "商品不存在";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			} else {
				// 商品不存在,是否新建
				if (TextUtils.isEmpty(msg)) {
					msg = "商品不存在,是否新建商品资料";
				}
				mPromptUtil.showDialog(mBaseFragmentActivity, msg, "新建",
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
								// 进入新建商品资料页面
								Bundle bundle_ = new Bundle();
								bundle_.putString(
										"barcode",
										mBarcode);
								startNewFragment(841,
										bundle_);
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
							}
						});
				mPromptUtil.setHideTitle(true);
			}
			return;
		}
		if (vo.getData() == null) {
			mSoundUtils.warn();
			return;
		}
		int extend = vo.getExtend();
		// Re-serialising lets the same data be parsed into whichever type the extend value calls
		// for.
		String data_ = JsonUtils.toJson(vo.getData());
		if (TextUtils.isEmpty(data_)) {
			mSoundUtils.warn();
			return;
		}
		if (extend == 1) {
			// 成品业务
			mSoundUtils.success();
			ArrayList<RetailGoodsInfoVO> list = JsonUtils.fromJson(data_,
					new TypeToken<List<RetailGoodsInfoVO>>() {
					}.getType());
			if (list != null && list.size() > 0) {
				// One match opens its screen directly; two or more fill the overlay list and open
				// it for a pick; an empty list does nothing.
				if (list.size() == 1) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("obj", list.get(0));
					bundle.putBoolean("fromHomeRetail", true);
					startNewFragment(
							537, bundle);
				} else {
					mWindowListData.clear();
					mWindowListData.addAll(list);
					mWindowAdapter.notifyDataSetChanged();
					openOrCloseWindow();
				}
			}
		} else if (extend == 2) {
			// 服务业务
			mSoundUtils.success();
			// A three-character code such as A01 is read as a service item and sent as obj. Any
			// other length, including 0 after a HashMap query, is read as a quality-modify record
			// sent as objQuality. Both go to action 832.
			if (barcodeLength == 3) {
				ServiceGoodsVO serviceVo = JsonUtils.fromJson(data_,
						ServiceGoodsVO.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj", serviceVo);
				startNewFragment(832, bundle);
			} else {
				ServiceGoodsQualityModifyVO modifyVo = JsonUtils.fromJson(data_,
						ServiceGoodsQualityModifyVO.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("objQuality", modifyVo);
				startNewFragment(832, bundle);
			}
		} else if (extend == 3) {
			// 其它业务
			mSoundUtils.success();
			ArrayList<RetailOtherGoodsVO> list = JsonUtils.fromJson(
					data_, new TypeToken<List<RetailOtherGoodsVO>>() {
					}.getType());
			if (list != null && list.size() > 0) {
				if (list.size() == 1) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("otherObj", list.get(0));
					bundle.putBoolean("fromHomeRetail", true);
					startNewFragment(
							833, bundle);
				} else {
					mWindowListData.clear();
					mWindowListData.addAll(list);
					mWindowAdapter.notifyDataSetChanged();
					openOrCloseWindow();
				}
			}
		} else {
			// warn
			mSoundUtils.warn();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered once per fragment instance and removed in onDestroy.
		registerBroadcast();
	}

	/**
	 * 刷新单据列表
	 */
	private void httpListsFinish(String data) {
		// Rebuilds mListData from the cart reply. A non-empty pList is used alone; otherwise
		// nList, oList, srvList and othList are appended in that order, skipping null lists. Books
		// are always appended last.
		RetailGoodsVO vo = JsonUtils.fromJson(data, 
				new TypeToken<RetailGoodsVO>() {
				}.getType());
		mListData.clear();
		if (vo != null) {
			if (vo.getpList() != null && vo.getpList().size() > 0) {
				mListData.addAll(vo.getpList());
			} else { // 没有pList数据，显示其他数据
				if (vo.getnList() != null) {
					mListData.addAll(vo.getnList());
				}
				if (vo.getoList() != null) {
					mListData.addAll(vo.getoList());
				}
				if (vo.getSrvList() != null) {
					mListData.addAll(vo.getSrvList());
				}
				if (vo.getOthList() != null) {
					mListData.addAll(vo.getOthList());
				}
			}
			// add book
			if (vo.getBooks() != null) {
				mListData.addAll(vo.getBooks());
			}
			// Trade flags are taken only from a non-null reply; a null one keeps the previous
			// values but still empties the list.
			hasTradeByCls = vo.isHasTradeByCls();
			hasTradeByWgt = vo.isHasTradeByWgt();
			oldAndTrade = vo.isOldAndTrade();
		}
		// Totals and button state are recomputed after the adapter sees the new rows, and the host
		// is then asked to requestCount.
		mAdapter.notifyDataSetChanged();
		// get sum data
		updateFragmentTitle();
		if(parentActivity!=null) {
			parentActivity.requestCount();
		}
	}
	

	private void registerBroadcast() {
		// Any ADD_TO_CART_SUCCESS local broadcast reloads the bill, subject to the checks in
		// onUpdateAfterHandBill.
		addToCartSuccessReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 加入购物车成功后刷单
				onUpdateAfterHandBill();
			}
		};
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				addToCartSuccessReceiver,
				new IntentFilter("ADD_TO_CART_SUCCESS"));
	}

	/**
	 * 在新的FragmentActivity中打开页面
	 */
	@Override
	protected void startNewFragment(int i) {
		// Each page opens in its own FragmentActivity; the action extra is the page code, such as
		// a menu id, and this one-argument form adds no other extras.
		Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
		intent.putExtra("action", i);
		startActivity(intent);
	}

	/**
	 * 在新的FragmentActivity中打开页面,并传入参数
	 */
	@Override
	protected void startNewFragment(int i, Bundle bundle) {
		Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
		intent.putExtra("action", i);
		// Extras from the bundle are added next to action; a bundle key named action would replace
		// it.
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 删除条目操作完成
	 */
	private void httpDeleteFinish(String data) {
		// Used for every kind of deletion; success reloads the bill instead of removing the row
		// locally.
		HashMap<String, Object> map = JsonUtils.fromJson(data,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		boolean state = (boolean) map.get("state");
		if (state) {
			// 刷单
			onUpdateAfterHandBill();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void onDelete(BaseVO baseVO) {
		// Each row type has its own delete URL and key, appended as a path segment after
		// File.separator, and all replies come back as HTTP_DELETE. Old material rows are cast to
		// OldGoodsVO and deleted by old_id through BUY_BACK_DELETE; other goods rows are deleted
		// by goods_line through RETAIL_DELETE.
		if (baseVO instanceof RetailGoodsInfoVO) {
			final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) baseVO;
			mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条"
					+ (vo.isOldMaterial() ? "旧料?" : "商品?"), new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					if (vo != null) {
						StringBuffer sb = new StringBuffer();
						sb.append(File.separator);
						if (vo.isOldMaterial()) {
							OldGoodsVO vo2 = (OldGoodsVO) vo;
							sb.append(vo2.getOld_id());
							mBaseFragmentActivity.request("",
									UrlType.BUY_BACK_DELETE,
									"旧品删除中...", sb, HTTP_DELETE);
						} else {
							sb.append(vo.getGoods_line());
							mBaseFragmentActivity.request("",
									UrlType.RETAIL_DELETE, "商品删除中...",
									sb, HTTP_DELETE);
						}
					}
				}
			}, new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
				}
			});
		} else if (baseVO instanceof RetailServiceGoodsVO) {
			final RetailServiceGoodsVO vo = (RetailServiceGoodsVO) baseVO;
			mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条服务",
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
							if (vo != null) {
								StringBuffer sb = new StringBuffer();
								sb.append(File.separator).append(vo.getLine());
								mBaseFragmentActivity.request("",
										UrlType.MODIFY_SERVICE_DELETE, "...",
										sb, HTTP_DELETE);
							}
						}
					}, new OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
		} else if (baseVO instanceof RetailGiftGoodsVO) {
			final RetailGiftGoodsVO vo = (RetailGiftGoodsVO) baseVO;
			// Sale mode 0 is labelled 赠品 in the prompt; any other value, or none, is labelled 消费品.
			boolean isGift = true; // 是否是赠品
			if (!TextUtils.isEmpty(vo.getSale_mode())
					&& vo.getSale_mode().equals("0")) {
				isGift = true;
			} else {
				isGift = false;
			}
			mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条"
					+ (isGift ? "赠品" : "消费品"), new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					if (vo != null) {
						StringBuffer sb = new StringBuffer();
						sb.append(File.separator).append(vo.getId());
						mBaseFragmentActivity.request("",
								UrlType.MODIFY_OTHER_DELETE, "...", sb,
								HTTP_DELETE);
					}
				}
			}, new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
				}
			});
		} else if (baseVO instanceof SGReserverVO) {
			final SGReserverVO vo = (SGReserverVO) baseVO;
			mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条预订",
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
							if (vo != null) {
								StringBuffer sb = new StringBuffer();
								sb.append(File.separator).append(vo.getSty_id());
								mBaseFragmentActivity.request("",
										UrlType.SELLER_STY_BOOK_DELETE, "...",
										sb, HTTP_DELETE);
							}
						}
					}, new OnClickListener() {
						@Override
						public void onClick(View v) {
							mPromptUtil.closeDialog();
						}
					});
		}
	}

	@Override
	public void onClick(BaseVO baseVO) {
		// OldGoodsVO is tested before RetailGoodsInfoVO, so old-goods rows go to action 533 by
		// old_id rather than to the new-goods branch.
		if (baseVO instanceof OldGoodsVO) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsLine", ((OldGoodsVO) baseVO).getOld_id());
			bundle.putBoolean("fromHomeRetail", true);
			startNewFragment(533, bundle);
		} else if (baseVO instanceof RetailServiceGoodsVO) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("editObj", (RetailServiceGoodsVO) baseVO);
			startNewFragment(832, bundle);
		} else if (baseVO instanceof RetailGoodsInfoVO) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsLine", ((RetailGoodsInfoVO) baseVO).getGoods_line());
			bundle.putBoolean("fromHomeRetail", true);
			startNewFragment(537, bundle);
		} else if (baseVO instanceof RetailGiftGoodsVO) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("setObj", (RetailGiftGoodsVO) baseVO);
			bundle.putBoolean("fromHomeRetail", true);
			startNewFragment(833, bundle);
		} else if (baseVO instanceof SGReserverVO) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("ReserverVO", (SGReserverVO) baseVO);
			startNewFragment(1346, bundle);
		}
	}

	/**
	 * Marks the goods line as a gift with a path of the form /goods_line/gift; the reply reloads
	 * the bill through httpGift.
	 */
	@Override
	public void onGift(RetailGoodsInfoVO vo) {
		StringBuffer sb = new StringBuffer();
		sb.append(File.separator).append(vo.getGoods_line())
				.append(File.separator).append("gift");
		mBaseFragmentActivity.request("", UrlType.RETAIL_GIFT,
				"商品赠送中...", sb, HTTP_GIFT);
	}

	@Override
	public void onLookPicture(BaseVO vo) {
		if (vo instanceof RetailGoodsInfoVO) {
			RetailGoodsInfoVO vo_ = (RetailGoodsInfoVO) vo;
			Bundle bundle = new Bundle();
			// P and M goods look up pictures by goods_id as new goods; any other goods row is
			// taken as an OldGoodsVO and uses its old_id. Gift rows pass group, file id and image
			// source instead.
			if ("P".equals(vo_.getGoods_type())
					|| "M".equals(vo_.getGoods_type())) {
				bundle.putString("goods_id", vo_.getGoods_id());
				bundle.putBoolean("goodsNew", true);
			} else {
				bundle.putString("goods_id", ((OldGoodsVO) vo_).getOld_id());
				bundle.putBoolean("goodsNew", false);
			}
			openImageLookActivity(bundle);
		} else if (vo instanceof RetailGiftGoodsVO) {
			RetailGiftGoodsVO vo_ = (RetailGiftGoodsVO) vo;
			Bundle bundle = new Bundle();
			bundle.putString("group", vo_.getGroup_name());
			bundle.putString("fileId", vo_.getFile_id());
			bundle.putString("type", vo_.getImg_src());
			bundle.putBoolean("otherGoods", true);
			openImageLookActivity(bundle);
		}
	}

	/**
	 * Skips the recalculation when no new card is given or the member id has not changed.
	 * Otherwise it caches the new VIP, then asks the server to recalculate the bill. An old VIP
	 * with an empty member id always counts as changed.
	 */
	@Override
	public void onUpdateAfterPayCard(VipVO oldVo, VipVO newVo) {
		if (newVo == null) {
			return;
		}
		if (oldVo != null && !TextUtils.isEmpty(oldVo.getMemberId())) {
			if (oldVo.getMemberId().equals(newVo.getMemberId())) {
				// 如果没有变动vip,不刷单
				return;
			}
		}
		SpCacheUtils.setPayCardVip(newVo);
		// 刷卡后刷单
		mBaseFragmentActivity.request("", UrlType.RETAIL_LISTS_AFTER_PAYCARD,
				"正在重新计算刷卡后数据...", HTTP_LIST_AFTER_PAYCARD);
	}

	/**
	 * Static and given the fragment explicitly, so the closure can call it with the values it
	 * stored; it opens ImageLookActivity with the bundle as extras.
	 */
	static final void openImageLookActivityBody(HomeRetailGoodsFragment fragment,
			Bundle bundle, JoinPoint joinPoint) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity,
				ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	/**
	 * 经权限切面检查存储权限后打开图片查看页面
	 */
	@NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(Bundle bundle) {
		// Runs the NeedPermission advice around the body. A join point and a closure holding this,
		// bundle and joinPoint, in the order the closure's run unpacks them, go to
		// PermissionAspect, and the body runs only if the advice proceeds.
		try {
			JoinPoint joinPoint = Factory.makeJP(openImageLookActivityJoinPoint,
					this, this, bundle);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Object[] state = { this, bundle, joinPoint };
			ProceedingJoinPoint proceedingJoinPoint = new HomeRetailGoodsFragmentOpenImageClosure(
					state).linkClosureAndJoinPoint(69648);
			Annotation annotation = openImageLookActivityAnnotation;
			if (annotation == null) {
				annotation = HomeRetailGoodsFragment.class
						.getDeclaredMethod("openImageLookActivity", Bundle.class)
						.getAnnotation(NeedPermission.class);
				openImageLookActivityAnnotation = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint,
					(NeedPermission) annotation);
		} catch (Throwable throwable) {
			// rethrow passes any Throwable on unwrapped, checked ones included, so callers see
			// exactly what the advice or body threw.
			throw rethrow(throwable);
		}
	}

	@Override
	protected void queryVip(String code, boolean flag) {
		// Code 0000 with flag false, when the bill holds any reservation row, first asks to cancel
		// all reservations. Yes sends the clear request, whose reply in httpCancelBooks makes the
		// base call. Every other case goes straight to the base.
		if ("0000".equals(code) && !flag) {
			boolean hasBooks = false;
			for (BaseVO baseVO : mListData) {
				if (baseVO instanceof SGReserverVO) {
					hasBooks = true;
					break;
				}
			}
			if (hasBooks) {
				// 有预订时需要先确认取消所有预订
				mPromptUtil.showDialog(mBaseFragmentActivity,
						"单据所有预订将全部取消,是否继续？", "是", "否",
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
								mBaseFragmentActivity.request("",
										UrlType.SELLER_V2_BOOK_ORDER_CLEAR,
										"...", HTTP_CANCEL_BOOKS);
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
							}
						});
				return;
			}
		}
		super.queryVip(code, flag);
	}

	/**
	 * Sets the request type that onUploadFinish(String) checks before routing replies to
	 * httpAuthorize.
	 */
	@Override
	protected void setHttpType() {
		// 权限验证请求类型
		mHttpType = HTTP_CHECK_AUTHORIZE;
	}

	/**
	 * Both accessors go through the static slot, so the stored object is shared by every instance
	 * of this fragment.
	 */
	@Override
	protected void setFragmentObj(Object obj) {
		HomeRetailGoodsFragment.setTransferObj(obj);
	}

	@Override
	public Object getFragmentObj() {
		return HomeRetailGoodsFragment.getTransferObj();
	}

	@Override
	protected int getAction() {
		return 87;
	}

	@Override
	protected String getName() {
		return "零售台";
	}

	@Override
	protected void initWindowZxing() {
	}

	/**
	 * Always resets the label first, then, if a VIP is cached, shows it and recalculates the bill;
	 * unlike onUpdateAfterPayCard there is no same-member check.
	 */
	@Override
	protected void onGetVipPayCard() {
		VipVO vo = SpCacheUtils.getPayCardVip();
		mTvVipcardid.setText("会员卡");
		if (vo != null) {
			setVIP(vo);
			// 刷卡后刷单
			mBaseFragmentActivity.request("", UrlType.RETAIL_LISTS_AFTER_PAYCARD,
					"正在重新计算刷卡后数据...", HTTP_LIST_AFTER_PAYCARD);
		}
	}

	/**
	 * Reloads the cart only when auth info is cached and, if a host is set, the host reports the
	 * retail page as shown; the reply goes to httpListsFinish.
	 */
	@Override
	public void onUpdateAfterHandBill() {
		if(SpCacheUtils.getAuthInfo()==null) {
			return;
		}
		if(parentActivity!=null&&!parentActivity.showHomeRetailPage()) {
			return;
		}
		// 刷单
		mBaseFragmentActivity.request("", UrlType.SELLER_V2_SCART, "正在刷新数据...",
				HTTP_LIST);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Opens the picked item's screen, then toggles the overlay, which closes it because picks come
	 * from the open overlay.
	 */
	@Override
	public void onRetailWindowClick(BaseVO baseVO) {
		if (baseVO instanceof RetailGoodsInfoVO) {
			// 添加新品
			Bundle bundle = new Bundle();
			bundle.putSerializable("obj", (RetailGoodsInfoVO) baseVO);
			bundle.putBoolean("fromHomeRetail", true);
			startNewFragment(537,
					bundle);
		} else if (baseVO instanceof RetailOtherGoodsVO) {
			// 添加其它商品
			Bundle bundle = new Bundle();
			bundle.putSerializable("otherObj", (RetailOtherGoodsVO) baseVO);
			bundle.putBoolean("fromHomeRetail", true);
			startNewFragment(833,
					bundle);
		}
		openOrCloseWindow();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding clears the cached bill deposit; showing sets the bill type back to S, as
		// onCreateView does.
		if (hidden) {
			// 隐藏时清除存值
			SpCacheUtils.setBillDeposit("");
		} else {
			mCacheStaticUtil.setBillType("S");
		}
	}

	@Override
	protected void afterAuthorize() {
		// Runs once authorization is granted and opens the screen for the code that initAuthorize
		// was started with; each case uses the same extras as the direct path.
		switch (getAuthorizeCode()) {
		case AUTHORIZE_CODE_OLD:
			// 录旧单
			Bundle bundle = new Bundle();
			bundle.putBoolean("isCreateOldGoods", true);
			bundle.putBoolean("fromHomeRetail", true);
			startNewFragment(
					533, bundle);
			break;
		case AUTHORIZE_CODE_BACK:
			// 退货
			startNewFragment(550);
			break;
		case AUTHORIZE_CODE_DESTROY_BILL:
			// 毁单(清除整个单据)
			Bundle b = new Bundle();
			b.putBoolean("fromHomeRetail", true);
			startNewFragment(555,b);
			break;
		}
	}

	@Override
	protected int getAuthorizeCode() {
		return authorizeCode;
	}

	@Override
	protected void onAuthorizeCancel() {
		
	}

	/**
	 * Casting to the type parameter T, inferred as RuntimeException at the call site, lets any
	 * Throwable be thrown without a checked-exception declaration; the return type lets callers
	 * write throw rethrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Shape of the cart reply: the field names must match the JSON keys for the parser to fill
	 * them, and httpListsFinish decides which of the lists are used.
	 */
	class RetailGoodsVO {
		ArrayList<SGReserverVO> books;
		boolean hasTradeByCls;
		boolean hasTradeByWgt;
		ArrayList<RetailGoodsInfoVO> nList;
		ArrayList<OldGoodsVO> oList;
		boolean oldAndTrade;
		ArrayList<RetailGiftGoodsVO> othList;
		ArrayList<RetailGoodsInfoVO> pList;
		ArrayList<RetailServiceGoodsVO> srvList;

		public ArrayList<RetailGoodsInfoVO> getnList() {
			return nList;
		}

		public void setnList(ArrayList<RetailGoodsInfoVO> nList) {
			this.nList = nList;
		}

		public ArrayList<OldGoodsVO> getoList() {
			return oList;
		}

		public void setoList(ArrayList<OldGoodsVO> oList) {
			this.oList = oList;
		}

		public ArrayList<RetailGoodsInfoVO> getpList() {
			return pList;
		}

		public void setpList(ArrayList<RetailGoodsInfoVO> pList) {
			this.pList = pList;
		}

		public boolean isHasTradeByCls() {
			return hasTradeByCls;
		}

		public void setHasTradeByCls(boolean hasTradeByCls) {
			this.hasTradeByCls = hasTradeByCls;
		}

		public boolean isHasTradeByWgt() {
			return hasTradeByWgt;
		}

		public void setHasTradeByWgt(boolean hasTradeByWgt) {
			this.hasTradeByWgt = hasTradeByWgt;
		}

		public boolean isOldAndTrade() {
			return oldAndTrade;
		}

		public void setOldAndTrade(boolean oldAndTrade) {
			this.oldAndTrade = oldAndTrade;
		}

		public ArrayList<RetailServiceGoodsVO> getSrvList() {
			return srvList;
		}

		public void setSrvList(ArrayList<RetailServiceGoodsVO> srvList) {
			this.srvList = srvList;
		}

		public ArrayList<RetailGiftGoodsVO> getOthList() {
			return othList;
		}

		public void setOthList(ArrayList<RetailGiftGoodsVO> othList) {
			this.othList = othList;
		}

		public ArrayList<SGReserverVO> getBooks() {
			return books;
		}

		public void setBooks(ArrayList<SGReserverVO> books) {
			this.books = books;
		}
	}
	
}
