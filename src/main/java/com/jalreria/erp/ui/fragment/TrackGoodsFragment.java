/*
 * Shows the history and details of one goods item, found by typed, spoken or scanned text. Each
 * search goes through query() or queryById(), which set mHttpType and send a GOODS_TRACK request
 * through the host activity. The reply comes back in onUploadFinish and is parsed by
 * httpQueryBillFinish. A single match fills the detail card and log list. Several matches fill a
 * pop-up list attached straight to the WindowManager, and picking a row closes it and re-queries
 * by id. Opening the image viewer is handed to PermissionAspect, which runs the real body through
 * TrackGoodsFragment$AjcClosure1.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.TrackGoodsAdapter;
import com.jalreria.erp.custom.adapter.TrackGoodsWindowAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.TrackGoodsLogVO;
import com.jalreria.erp.vo.TrackGoodsVO;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;
import com.jalreria.erp.vo.response.ResponseTrackGoodsMultVO;
import com.jalreria.erp.vo.response.ResponseTrackGoodsQuery2VO;
import com.jalreria.erp.vo.response.ResponseTrackGoodsQueryVO;
import com.jalreria.erp.vo.response.ResponseTrackGoodsVO;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 商品跟踪页面
 */
public class TrackGoodsFragment extends BaseZxingFragment implements TrackGoodsWindowAdapter.ITrackGoodsWindowAdapterListener {
	/**
	 * Tag set in mHttpType by both query() and queryById(), so onUploadFinish sends every reply of
	 * theirs to httpQueryBillFinish.
	 */
	private final static int HTTP_QUERY_BILL = 1;
	private LinearLayout rootView;
	private RelativeLayout mLayoutSearch;// 搜索主面板
	private LinearLayout mLayoutContent; // 非搜索主面版
	private MyTypefaceEditText metBarcode;
	private String mId; // 商品ID
	private Button mBtnScan;
	private EditText mEtBody;
	private MyTitleTextView mTvName; // 名称
	private TextView mTvNumber; // 数量
	private MyTitleTextView mTvMoney; // 成交金额
	private MyTitleTextView mTvBarcode; // 店内码
	private MyTitleTextView mTvSupper; // 供应商
	private MyTitleTextView mTvCost; // 成本价
	private MyTitleTextView mTvGoldWeight; // 金重
	private MyTitleTextView mTvCertificate;// 证书号
	private MyTitleTextView tvClasses;// 类别
	private MyTitleTextView mTvStoneWeight; // 石重
	private TextView mBtnConfrim;
	private ListView mListView;
	private TrackGoodsAdapter mAdapter;
	/**
	 * Backing list of mAdapter; it is cleared and refilled in place, never reassigned, so the
	 * adapter built around it sees the changes after notifyDataSetChanged.
	 */
	private ArrayList<TrackGoodsLogVO> mListData = new ArrayList<>();

	/**
	 * The goods choice pop-up is a bare view added to the WindowManager; these fields are built
	 * once in initWindow.
	 */
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	private Button mWindowManagerBtnBack;
	private TextView mWindowManagerTvTitle;
	private Button mWindowManagerBtnConfrim;
	private ListView mWindowManagerListView;

	private TrackGoodsWindowAdapter mWindowAdapter;
	private ArrayList<TrackGoodsVO> mWindowListData = new ArrayList<TrackGoodsVO>();

	/**
	 * True while mWindowManagerView is attached; openOrCloseWindow flips it, and onDestroy uses it
	 * to remove a view that is still showing.
	 */
	private boolean mIsWindowMangerShow = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// An "id" argument makes the page open directly on one goods item.
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("id")) {
			mId = bundle.getString("id");
		}
		// Views, speech input and the pop-up are built only the first time; later calls reuse the
		// cached mView.
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_track_goods, container, false);
			initViews();
			initSpeech();
			initWindow();
		}
		// Runs on every onCreateView call, so coming back to a page opened with an id hides the
		// search panel again and repeats the id lookup.
		if (!TextUtils.isEmpty(mId)) {
			mLayoutSearch.setVisibility(View.GONE);
			queryById(mId);

		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The confirm button belongs to the host activity's top bar, not to this layout; onPause
		// clears its text.
		mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
		rootView = (LinearLayout) mView.findViewById(R.id.root_view);
		mLayoutSearch = (RelativeLayout) mView.findViewById(R.id.layoutSearch);
		mLayoutContent = (LinearLayout) mView.findViewById(R.id.layoutContent);
		// The detail area stays hidden until setViewsValues receives a goods record.
		mLayoutContent.setVisibility(View.GONE);
		mBtnScan = (Button) mView.findViewById(R.id.btnScan);
		mBtnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowZxing();
			}
		});
		mEtBody = (EditText) mView.findViewById(R.id.etBody);
		mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts to the IME search action or to a hardware Enter on key-up only, so one
				// Enter press queries once; returning true consumes every editor action, including
				// those that do not query.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
					query();

				}
				return true;
			}
		});

		mTvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
		mTvName.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvNumber = (TextView) mView.findViewById(R.id.tvNumber);
		mTvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);

		mTvMoney.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));

		mTvMoney.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvBarcode = (MyTitleTextView) mView.findViewById(R.id.tvBarcode);
		mTvBarcode.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvBarcode.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvSupper = (MyTitleTextView) mView.findViewById(R.id.tvSupper);
		mTvSupper.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvSupper.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvCost = (MyTitleTextView) mView.findViewById(R.id.tvCost);
		mTvCost.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvCost.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvGoldWeight = (MyTitleTextView) mView.findViewById(R.id.tvGoldWeight);
		mTvGoldWeight.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvGoldWeight.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvCertificate = (MyTitleTextView) mView.findViewById(R.id.tvCertificate);
		mTvCertificate.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvCertificate.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		tvClasses = (MyTitleTextView) mView.findViewById(R.id.tvClasses);
		tvClasses.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		tvClasses.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvStoneWeight = (MyTitleTextView) mView.findViewById(R.id.tvStoneWeight);
		mTvStoneWeight.setTitleColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
		mTvStoneWeight.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.white));

		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new TrackGoodsAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TrackGoodsLogVO vo = (TrackGoodsLogVO) parent.getItemAtPosition(position);

				// Operate codes 9, 10 and 21 open a page by bill code, and 22 opens one by bill
				// id; rows with any other code do nothing when tapped.
				if ("9".equals(vo.getOperate()) || "10".equals(vo.getOperate()) || "21".equals(vo.getOperate())) {
					// 经营单据
					Bundle b = new Bundle();
					b.putString("billCode", vo.getBill_code());
					startNewFragment(663, b);
				} else if ("22".equals(vo.getOperate())) {
					// 订货单

					Bundle b = new Bundle();
					b.putString("billId", vo.getBills_id());
					startNewFragment(616, b);

				}

			}
		});

		// Cost and supplier rows are shown only when the cached user rights include the matching
		// numeric authorization.
		if (CacheStaticUtil.getInstall().hasAuthorize(432)) {
			mTvCost.setVisibility(View.VISIBLE);
		} else {
			mTvCost.setVisibility(View.GONE);
		}

		if (CacheStaticUtil.getInstall().hasAuthorize(433)) {
			mTvSupper.setVisibility(View.VISIBLE);
		} else {
			mTvSupper.setVisibility(View.GONE);
		}

		initMoveKeyBoard();
		
	}

	KeyboardTouchListener keyboardTouchListener;
	private KeyboardUtil keyboardUtil; // 自定义键盘工具类

	private void initMoveKeyBoard() {
		// Custom on-screen keyboard bound to rootView; finishing input calls query() through
		// InputOverListener, and its audio key starts speech input.
		keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
		keyboardUtil.setInputOverListener(new InputOverListener());
		keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
			@Override
			public void KeyBoardAduio(int sel, EditText ed) {
				onSpeech();
			}
		});
		keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
		mEtBody.setOnTouchListener(keyboardTouchListener);
	}

	class KeyboardTouchListener implements View.OnTouchListener {
		private KeyboardUtil keyboardUtil;

		public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
			super();
			this.keyboardUtil = keyboardUtil;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// On finger lift the custom keyboard toggles: it is shown for a different EditText
				// or when none is bound yet, and hidden when touching the field it already serves.
				if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
					keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
				} else {
					if (keyboardUtil != null && keyboardUtil.getEd() == null) {
						keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
					} else {
						if (keyboardUtil != null) keyboardUtil.hideKeyboardLayout();
					}
				}
			}
			// Returning false leaves the touch unconsumed, so the EditText still handles focus and
			// the cursor itself.
			return false;
		}
	}

	class InputOverListener implements KeyboardUtil.InputFinishListener {

		@Override
		public void inputHasOver(int onclickType, EditText edittext) {
			// Queries whenever input finishes on a field; the keyboard is hidden only when mEtBody
			// has text, since an empty query just warns and the user still has to type.
			if (edittext != null) {
				query();
				if (!TextUtils.isEmpty(mEtBody.getText().toString())) {
					keyboardUtil.hideKeyboardLayout();
				}
			}
		}
	}

	@Override
	protected void onSpeechResult(String result) {
		LogUtil.i("Result", result);
		if (TextUtils.isEmpty(result)) {
			return;
		}
		// Spoken separators become "/": if 杠 occurs, only it is replaced; otherwise 斜 is replaced.
		if (result.contains("杠")) {
			result = result.replace("杠", "/");
		} else {
			result = result.replace("斜", "/");
		}
		result = OtherUtil.specBarcode(result);
		// An empty result from specBarcode means the input was rejected, so the keyboard reopens
		// on mEtBody for manual entry instead of querying.
		if (TextUtils.isEmpty(result)) {
			mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
			mEtBody.requestFocus();
			keyboardUtil.showKeyBoardLayout(mEtBody);
		} else {
			mEtBody.setText(result);
			query();
		}

	}

	private void setViewsValues(ResponseTrackGoodsVO vo) {

		// A null gInfo leaves the detail card as it was, and a null logs leaves the old history
		// list; each part updates independently.
		final TrackGoodsVO goods = vo.getgInfo();
		if (goods != null) {
			mLayoutContent.setVisibility(View.VISIBLE);
			mTvName.setInputValue(goods.getGoods_name());
			mTvName.setPromotionImageView(R.drawable.set_user_report_2, "图");
			// The listener is set again on every result so it captures the latest goods id.
			mTvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("goods_id", goods.getGoods_id());
					bundle.putBoolean("goodsNew", true);
					openImageLookActivity(bundle);
				}
			});
			// Example: a goods_number of 3 shows as "x3".
			mTvNumber.setText("x" + goods.getGoods_number());
			mTvBarcode.setInputValue(goods.getGoods_bar());
			mTvSupper.setInputValue(goods.getSupplier_name());
			// Only the cost gets the ￥ prefix; the deal amount is shown with the same two-decimal
			// formatting but no symbol.
			mTvCost.setInputValue("￥" + OtherUtil.formatDoubleKeep2(goods.getGoods_cost()));
			mTvMoney.setInputValue(OtherUtil.formatDoubleKeep2(goods.getGoods_priceValueOffer()));
			// Weight, certificate, class and stone fields are set only when present. A goods item
			// without them has those fields cleared.
			if (!TextUtils.isEmpty(goods.getGoods_gold_weight())) {
				// The unit string is appended right after the formatted weight, with no space.
				mTvGoldWeight.setInputValue(OtherUtil.formatDoubleKeep3(goods.getGoods_gold_weight()) + goods.getGoods_gold_weight_unit());
			} else {
				mTvGoldWeight.setInputValue("");
			}
			if (!TextUtils.isEmpty(goods.getCer())) {
				mTvCertificate.setInputValue(goods.getCer());
			} else {
				mTvCertificate.setInputValue("");
			}
			if (!TextUtils.isEmpty(goods.getGoods_classe_name())) {
				tvClasses.setInputValue(goods.getGoods_classe_name());
			} else {
				tvClasses.setInputValue("");
			}
			if (!TextUtils.isEmpty(goods.getGoods_stone_weight())) {
				mTvStoneWeight.setInputValue(OtherUtil.formatDoubleKeep3(goods.getGoods_stone_weight()) + goods.getGoods_stone_weight_unit());
			} else {
				mTvStoneWeight.setInputValue("");
			}

		}
		
		List<TrackGoodsLogVO> logVOs = vo.getLogs();
		if (logVOs != null) {
			// Cleared only when logs is present, so a reply without logs keeps the previous item's
			// history on screen.
			mListData.clear();
			mListData.addAll(logVOs);
			mAdapter.notifyDataSetChanged();
		}
		
	}

	private static JoinPoint.StaticPart openImageLookJoinPoint;
	private static Annotation needPermissionAnnotation;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("TrackGoodsFragment.java", TrackGoodsFragment.class);
		// Describes openImageLookActivity as a method-execution join point through AspectJ's
		// reflective Factory.
		openImageLookJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.TrackGoodsFragment",
				"android.os.Bundle", "bundle", "", "void"), 351);
	}

	/**
	 * Real work of openImageLookActivity: starts ImageLookActivity with the bundle as extras;
	 * called from TrackGoodsFragment$AjcClosure1.run when PermissionAspect proceeds with the join
	 * point.
	 */
	static final void openImageLookActivityAroundBody(final TrackGoodsFragment fragment, Bundle bundle, final JoinPoint joinPoint) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	@NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void openImageLookActivity(Bundle bundle) {
		try {
			// Does not start the activity itself: packs this, the bundle and a join point into a
			// closure and hands it to PermissionAspect, which decides whether the body runs.
			JoinPoint joinPoint = Factory.makeJP(openImageLookJoinPoint, this, this, bundle);

			PermissionAspect aspectOf = PermissionAspect.aspectOf();
			ProceedingJoinPoint linkClosureAndJoinPoint = new TrackGoodsFragment$AjcClosure1(new Object[] {this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
			Annotation annotation = needPermissionAnnotation;
			// The annotation is read by reflection on first use and kept in the static field, so
			// later calls skip the lookup.
			if (annotation == null) {
				annotation = TrackGoodsFragment.class.getDeclaredMethod("openImageLookActivity", new Class[] {Bundle.class}).getAnnotation(NeedPermission.class);
				needPermissionAnnotation = annotation;
			}
			aspectOf.adviceOnNeedPermissionMethod(linkClosureAndJoinPoint, (NeedPermission) annotation);
		} catch (Throwable thrown) {
			// rethrow lets any Throwable from the advice, checked or not, leave this method
			// unchanged without being declared.
			throw rethrow(thrown);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the custom keyboard each time the page returns to the foreground.
		if (null != keyboardUtil) {
			keyboardUtil.hideKeyboardLayout();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The top-bar button belongs to the host activity, so its text is cleared when this page
		// pauses.
		if (mBtnConfrim != null) {
			mBtnConfrim.setText("");
		}
	}

	@Override
	public void onDestroy() {
		// A view added to the WindowManager is not part of the fragment's layout, so it is removed
		// here if still showing; otherwise it would stay on screen after the page is gone.
		if (mIsWindowMangerShow) {
			openOrCloseWindow();
		}
		super.onDestroy();
	}

	@Override
	public void scanResult(String content) {
		// Camera scan and hardware scanner results both go through the text field and query(),
		// just like typed input.
		mEtBody.setText(content);
		query();
	}

	@Override
	public void onScan(String pda) {
		mEtBody.setText(pda);
		query();
	}

	// 商品选择弹出窗
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		// Copies the activity's full-screen mode onto the pop-up window; RGBA_8888 gives the
		// window an alpha channel.
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;

		// Inflated without a parent because WindowManager.addView supplies the window.
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
		mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
		mWindowManagerTvTitle.setText("商品");
		// The pop-up only lists goods; tapping a row reaches onTrackWindowClick through the
		// adapter listener, so the confirm button is hidden.
		mWindowManagerBtnConfrim.setVisibility(View.GONE);

		mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
		mWindowAdapter = new TrackGoodsWindowAdapter(mBaseFragmentActivity, mWindowListData, this);
		mWindowManagerListView.setAdapter(mWindowAdapter);
	}

	/**
	 * 打开或者关闭商品选择框
	 */
	private void openOrCloseWindow() {
		// Removes the view when shown and adds it otherwise; the flag must match the real state,
		// since WindowManager throws when adding an attached view or removing a detached one.
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	private void query() {
		String query = mEtBody.getText().toString();
		// Empty text only plays a warning and prompts; nothing is sent.
		if (TextUtils.isEmpty(query)) {
			mSoundUtils.warn();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
			return;
		}
		// Set before the request so onUploadFinish knows how to parse the reply.
		mHttpType = HTTP_QUERY_BILL;
		Map<String, String> bodys = new HashMap<String, String>();
		bodys.put("query", query);
		mBaseFragmentActivity.request(bodys, UrlType.GOODS_TRACK, "查询中...");
	}

	@Override
	public void onUploadFinish(String response) {
		// The reply is handled here before the base class sees it.
		if (mHttpType == HTTP_QUERY_BILL) {
			httpQueryBillFinish(response);
		}
		super.onUploadFinish(response);
	}

	/**
	 * 查询单据
	 * 
	 * @param response
	 */
	private void httpQueryBillFinish(String response) {
		// The input is cleared and the soft keyboard hidden before parsing, whatever the outcome.
		mEtBody.setText("");
		mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
		// The text is parsed once to read state; if it is true, the text is parsed again as the
		// single-result type, and otherwise as the multi-result type.
		BaseResponseTrackGoodsQueryVO base = JsonUtils.fromJson(response, BaseResponseTrackGoodsQueryVO.class);
		String msg;
		if (base.isState()) {
			final ResponseTrackGoodsQueryVO vo = JsonUtils.fromJson(response, ResponseTrackGoodsQueryVO.class);
			if (vo.isState()) {
				// No success sound plays when the page was opened with an id argument.
				if (TextUtils.isEmpty(mId)) {
					mSoundUtils.success();
				}
				if (vo.getData() != null) {
					setViewsValues(vo.getData());
				}

			}
		} else {
			// 查询到多个商品时，弹出选择框
			final ResponseTrackGoodsQuery2VO vo = JsonUtils.fromJson(response, ResponseTrackGoodsQuery2VO.class);
			ResponseTrackGoodsMultVO dataMult = vo.getData();
			if (dataMult != null) {
				// Several matches refill the pop-up list and toggle the window; a data block whose
				// isMuiltiple is false shows nothing at all.
				if (dataMult.isMuiltiple()) {
					mWindowListData.clear();
					ArrayList<TrackGoodsVO> goodsVOs = dataMult.getGoods();
					if (goodsVOs != null) {
						mWindowListData.addAll(goodsVOs);
					}
					openOrCloseWindow();
					mWindowAdapter.notifyDataSetChanged();

				}
			} else {
				// A failed reply without data plays the warning and shows the server message, or a
				// default text when msg is empty.
				mSoundUtils.warn();
				msg = vo.getMsg();
				if (TextUtils.isEmpty(msg)) {
					msg = "未能查询到相关单据信息";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}

		}

	}

	@Override
	public void onTrackWindowClick(TrackGoodsVO vo) {
		// Closes the pop-up, then looks up the chosen goods by its id.
		openOrCloseWindow();
		queryById(vo.getGoods_id());
	}

	private void queryById(String query) {
		// Same endpoint and reply handling as query(), plus idMode "1"; callers pass a goods id
		// rather than typed text.
		mHttpType = HTTP_QUERY_BILL;
		Map<String, String> bodys = new HashMap<String, String>();
		bodys.put("query", query);
		bodys.put("idMode", "1");
		mBaseFragmentActivity.request(bodys, UrlType.GOODS_TRACK, "查询中...");
	}

	@Override
	protected int getAction() {
		return 50;
	}

	@Override
	protected String getName() {
		return "商品跟踪";
	}

	// 不经声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
	
}
