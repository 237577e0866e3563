/*
 * Searches goods for one product type, shows the results as a paged, sortable list, and lets the
 * user open a detail popup and add an item to the cart. onCreateView builds the list and several
 * overlay panels attached through WindowManager: filter, range input, style/design picker and
 * detail. The filter panel writes shared fields: selected lists, range strings and units,
 * single-choice VOs and sort flags. query2 turns those fields into a request map, and every
 * response comes back through onUploadFinish, which routes it by the tag in mHttpType. Because
 * that tag is a single slot, dependent requests are chained from one handler to the next: styles
 * then cart count, and price then photo then detail popup.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SearchMainAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.Chinese2SpellUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsStylesRealVO;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.ProductTypeVO;
import com.jalreria.erp.vo.SearchDiamondResultVO;
import com.jalreria.erp.vo.SearchPriceVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.GoodsClearVO;
import com.jalreria.erp.vo.db.GoodsColorVO;
import com.jalreria.erp.vo.db.GoodsCutVO;
import com.jalreria.erp.vo.db.GoodsShapeVO;
import com.jalreria.erp.vo.request.RequestSearchGoodsVO;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;
import com.jalreria.erp.vo.response.ResponseSearchPriceVO;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.jalreria.erp.util.permission.PermissionAspect;
import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the result adapter's listener and as the click handler for every row of the filter
 * panel. Most work happens inside overlay views that are added to and removed from WindowManager,
 * each tracked by its own shown flag.
 */
public class SearchMainFragment extends BaseHasWindowMoreFragment implements SearchMainAdapter.ISearchMainAdapterListener, android.view.View.OnClickListener {
	private PullToRefreshLayout ptrl;
	/**
	 * Each sort column has a pair of flags. Choose marks the active column, and the header
	 * listeners keep at most one of the four true. Desc flips on every click of that header, so
	 * the first click on a column gives DESC and the second gives ASC.
	 */
	private boolean mIsPriceChoose = false;
	private boolean mIsPriceDesc = false;
	private boolean mIsWeightChoose = false;
	private boolean mIsWeightDesc = false;
	private boolean mIsDateChoose = false;
	private boolean mIsDateDesc = false;
	private boolean mIsStyleChoose = false;
	private boolean mIsStyleDesc = false;
	private TextView mBtnTopOther;
	private ListView mListView;
	private SearchMainAdapter mAdapter;
	/**
	 * Backing list shared with SearchMainAdapter; its size is the paging offset that query2 sends
	 * when loading more.
	 */
	private ArrayList<SearchDiamondResultVO> mListData = new ArrayList<SearchDiamondResultVO>();
	private Button mBtnSale;
	private Button mBtnWeight;
	private Button mBtnDate;
	private Button mBtnStyle;

	private LinearLayout mLayoutSale;
	private LinearLayout mLayoutWeight;
	private LinearLayout mLayoutDate;
	private LinearLayout mLayoutStyle;

	private MyTypefaceButton tvView;
	private MyTypefaceTextView tvSearch;
	private MyTypefaceTextView tvSummary;

	private MyTypefaceTextView mTvSale;
	private MyTypefaceTextView mTvWeight;
	private MyTypefaceTextView mTvDate;
	private MyTypefaceTextView mTvStyle;
	/**
	 * Read from the fragment arguments on every onCreateView. Its sType of "0", "1" or "2" picks
	 * the visible filter rows, the detail layout and the "mode" request field. query2 calls it
	 * without a null check, so the argument must be present before any search runs.
	 */
	private ProductTypeVO productTypeVO;
	private boolean init;

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerView;
	private View mWindowManagerViewDetail;
	private WindowManager mWindowManagerDetail;
	private WindowManager.LayoutParams mVipInfoWindowManagerParamsDetail;
	/**
	 * Each flag records whether its overlay view is currently attached. The toggle methods use it
	 * to choose between addView and removeView, so it must change only together with those calls.
	 */
	private boolean mIsWindowMangerShow = false;
	private boolean mIsWindowMangerShowDetail = false;

	private LinearLayout layoutDepot;

	private MyInputButton mShop;
	private MyInputButton mDepot;
	private MyInputButton mGoodsBrand;
	private MyInputButton mClass;
	private MyInputButton mQuality;
	private MyInputButton mColor;
	private MyInputButton mStyle;
	private MyInputButton mDesign;
	private MyInputButton mGoodsColor;
	private MyInputButton mGoodsClear;
	private MyInputButton mGoodsShape;
	private MyInputButton mGoodsCut;
	private MyInputButton mPieceWeight;
	private MyInputButton mGoodsGoldWeight;
	private MyInputButton mGoodsStoneWeight;
	private MyInputButton mGoodsPrice;

	// 价格详情弹出框
	private LinearLayout mWLayoutPiece;
	private LinearLayout mWLayoutStone;
	private LinearLayout mWLayoutWeight;

	private MyTitleTextView mTvPieceWeight;
	private MyTitleTextView mTvPieceCertificate;
	private MyTitleTextView mTvPieceGoldWeight;
	private MyTitleTextView mTvPieceStoneWeight;
	private MyTitleTextView mTvPieceSpec;
	private MyTitleTextView mTvPieceClear;
	private MyTitleTextView mTvPieceColor;
	private MyTitleTextView mTvPieceSecStoneWeight;
	private MyTitleTextView mTvPieceSecStoneNumber;
	private MyTitleTextView mTvPieceSerialNumber;

	private MyTitleTextView mTvStonePrice;
	private MyTitleTextView mTvStoneGoldWeight;
	private MyTitleTextView mTvStoneWeight;
	private MyTitleTextView mTvStoneCertificate;
	private MyTitleTextView mTvStoneStoneWeight;
	private MyTitleTextView mTvStoneSpec;
	private MyTitleTextView mTvStoneClear;
	private MyTitleTextView mTvStoneColor;
	private MyTitleTextView mTvStoneCut;
	private MyTitleTextView mTvStoneSecStoneWeight;
	private MyTitleTextView mTvStoneSecStoneNumber;
	private MyTitleTextView mTvStoneSerialNumber;

	private MyTitleTextView mTvWeightWeight;
	private MyTitleTextView mTvWeightSeiko;
	private MyTitleTextView mTvWeightGoldPrice;
	private MyTitleTextView mTvWeightCertificate;

	private MyTypefaceTextView mTvName;
	private MyTypefaceTextView mTvMoney;
	private MyTitleTextView mTvBarcode;
	private MyTitleTextView mTvBrand;
	private MyTitleTextView mTvShop;

	private LinearLayout mWLayoutPriceWeight;
	private LinearLayout mWLayoutPriceStone;
	private LinearLayout mWLayoutPricePiece;

	private MyTypefaceTextView mVipInfoBtnCancelDetail;// 取消按钮

	private MyTypefaceTextView mBtnRecordsDetail;// 加入购物车按钮

	/**
	 * Item whose detail popup is being built. It is set on a list click and read by the price,
	 * photo, popup and add-to-cart steps that follow.
	 */
	private SearchDiamondResultVO detailVO;

	/**
	 * Cart item count parsed from the count response. The view-cart button refuses to leave while
	 * it is below 1.
	 */
	private int amount;

	private ImageView mImagePhoto;

	private Bitmap mBitmap;

	/**
	 * Tags kept in mHttpType so that onUploadFinish knows how to parse the next response.
	 */
	private static final int HTTP_GET_STYLE_REAL = 273;
	private static final int HTTP_QUERY = 274;
	private static final int HTTP_SAVE_GOODS = 275;
	private static final int HTTP_QUERY_COUNT = 276;
	private static final int HTTP_QUERY_PHOTO = 277;
	private static final int HTTP_QUERY_PRICE = 278;

	/**
	 * Holds only the tag of the most recently started request. A response is handled according to
	 * whatever tag is current when it arrives.
	 */
	private int mHttpType;

	// 重量的编辑框弹出框
	private WindowManager mWindowManagerInput;
	private WindowManager.LayoutParams mWindowManagerParamsInput;
	private View mWindowManagerViewInput;
	private boolean mIsWindowMangerShowInput = false;
	private Button mWMBtnCancelInput;// 取消button
	private Button mWMBtnConfrimInput;// 确认
	private EditText mWMEtStartWeight;
	private EditText mWMEtEndWeight;
	private RadioGroup rgType;
	private RadioButton rbGram;
	private RadioButton rbFen;
	private RadioButton rbCarat;

	/**
	 * Raw text from the shared range panel. Null or empty means no bound on that side, and query2
	 * sends the pair as "start,end".
	 */
	private String weightStart;
	private String weightEnd;
	private String weightUnit;// 单位 可传可不传(ct-卡拉,g-克,mi-分)
	private String weightStoneUnit;// 单位 可传可不传(ct-卡拉,g-克,mi-分)
	private String weightStartStone;
	private String weightEndStone;

	private String weightGoldUnit;
	private String weightStartGold;
	private String weightEndGold;

	private String saleStart;
	private String saleEnd;

	/**
	 * Tell onAfterWindowInput which of the four range fields the shared input panel is editing.
	 * onClick sets exactly one of them before opening the panel.
	 */
	private boolean isChooseWeight;
	private boolean isChooseStoneWeight;
	private boolean isChooseGoldWeight;
	private boolean isChooseSale;

	// 条件选择窗口
	private Button mWMBtnCancel;
	private Button mWMBtnConfrim;
	/**
	 * Page size for query2. A response shorter than this turns off pull-up loading.
	 */
	private static final int MAX_REQUEST = 45;

	// 重量单位
	private final String WEIGHT_UINT_G = "g";
	private final String WEIGHT_UINT_CT = "ct";
	private final String WEIGHT_UINT_MI = "mi";

	// 门店
	private ArrayList<BaseSpinnerVO> mWMListTotalShop = new ArrayList<>();
	// 颜色
	private ArrayList<BaseSpinnerVO> mWMListTotalGoodsColor = new ArrayList<>();
	// 净度
	private ArrayList<BaseSpinnerVO> mWMListTotalGoodsClear = new ArrayList<>();
	// 形状
	private ArrayList<BaseSpinnerVO> mWMListTotalGoodsShape = new ArrayList<>();
	// 切工
	private ArrayList<BaseSpinnerVO> mWMListTotalGoodsCut = new ArrayList<>();
	// 品牌
	private ArrayList<BaseSpinnerVO> mWMListTotalGoodsBrand = new ArrayList<>();
	// 仓库
	private ArrayList<BaseSpinnerVO> mWMListTotalDepot = new ArrayList<>();
	// 颜色
	private ArrayList<BaseSpinnerVO> mChooseGoodsColor = new ArrayList<>();
	// 净度
	private ArrayList<BaseSpinnerVO> mChooseGoodsClear = new ArrayList<>();
	// 形状
	private ArrayList<BaseSpinnerVO> mChooseGoodsShape = new ArrayList<>();
	// 切工
	private ArrayList<BaseSpinnerVO> mChooseGoodsCut = new ArrayList<>();
	// 品牌
	private ArrayList<BaseSpinnerVO> mChooseGoodsBrand = new ArrayList<>();
	// 门店
	private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>();
	// 仓库
	private ArrayList<BaseSpinnerVO> mChooseDepot = new ArrayList<>();

	/**
	 * Single-choice filters. Choosing the entry whose key is already selected clears the choice
	 * again.
	 */
	private BaseSpinnerVO mQualityVO;
	private BaseSpinnerVO mColorVO;
	private BaseSpinnerVO mClassVO;

	/**
	 * True means the next query2 starts at offset 0 and httpQuery replaces the list. False means
	 * the page is appended after the rows already loaded.
	 */
	private boolean mIsNewQuery = false;
	private boolean mIsCanFLush = true;

	/**
	 * When true, query2 drops the shop filter, the detail popup hides its add-to-cart button and
	 * an empty result shows a toast. The filter panel's confirm button sets it back to false.
	 */
	private boolean queryAllShop = false;
	/**
	 * Chosen entries from the picker: type 0 fills mStyleVO and type 1 fills mCraftsStyleVO.
	 * query2 sends their ids as "variety" and "craftsStyle".
	 */
	private SortVO mStyleVO;
	private SortVO mCraftsStyleVO;
	/**
	 * Picker sources sorted by their sortKey initial. mDataListStyle is built from locally cached
	 * styles, mDataListStyleReal from the server styles response.
	 */
	private ArrayList<SortVO> mDataListStyle = new ArrayList<SortVO>();
	private ArrayList<SortVO> mDataListStyleReal = new ArrayList<SortVO>();
	private ArrayList<ImageVO> imageList = new ArrayList<>();

	/**
	 * Maps a goods id to its image URL; an empty string records that no photo was found. While a
	 * key is present, getPrice reuses the stored URL and skips the photo request.
	 */
	private HashMap<String,String> mCacheImgUrl = new HashMap<>();

	@Override
	protected int getAction() {
		return 664;
	}

	@Override
	protected String getName() {
		return "查货";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			productTypeVO = (ProductTypeVO) bundle.getSerializable("ProductTypeVO");
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_search_main, container, false);
			initViews();
			initWindow();
			initWindowInput();
			initWindowMore();
			initWindowMoreGrid();
			initWindowQuality();
			initWindowColor();
			initWindowDetail();
			initWindowStyleReal();
			queryStylesReal();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Builds the filter panel as a detached view with its own layout params, adding the fullscreen
	 * flag when the activity is fullscreen. Shown and hidden later through openOrCloseWindow.
	 */
	private void initWindow() {
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();

		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

		mWindowManagerParams.format = PixelFormat.RGBA_8888;

		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_search, null);

		mWMBtnCancel = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
		mWMBtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});

		// Tapping the area beside the panel closes it, just like the cancel button.
		mWindowManagerView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});

		mWMBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		// Confirm closes the panel and starts a fresh search from offset 0. It clears the all-shop
		// mode so the chosen shops apply again, and empties the list right away so old rows are
		// not shown while the request runs.
		mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindow();
				mIsNewQuery = true;
				queryAllShop = false;
				mListData.clear();
				mAdapter.notifyDataSetChanged();
				query2();
			}
		});

		mShop = (MyInputButton) mWindowManagerView.findViewById(R.id.mShop);
		mDepot = (MyInputButton) mWindowManagerView.findViewById(R.id.mDepot);
		mGoodsBrand = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsBrand);
		mClass = (MyInputButton) mWindowManagerView.findViewById(R.id.mClass);
		mQuality = (MyInputButton) mWindowManagerView.findViewById(R.id.mQuality);
		mColor = (MyInputButton) mWindowManagerView.findViewById(R.id.mColor);
		mStyle = (MyInputButton) mWindowManagerView.findViewById(R.id.mStyle);
		mDesign = (MyInputButton) mWindowManagerView.findViewById(R.id.mDesign);
		mGoodsColor = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsColor);
		mGoodsClear = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsClear);
		mGoodsShape = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsShape);
		mGoodsCut = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsCut);
		mPieceWeight = (MyInputButton) mWindowManagerView.findViewById(R.id.mPieceWeight);
		mGoodsGoldWeight = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsGodWeight);
		mGoodsStoneWeight = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsStoneWeight);
		mGoodsPrice = (MyInputButton) mWindowManagerView.findViewById(R.id.mGoodsPrice);
		layoutDepot = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutDepot);

		// Every filter row goes to this fragment's onClick, which switches on the view id.
		mShop.setOnClickListener(this);
		mDepot.setOnClickListener(this);
		mGoodsBrand.setOnClickListener(this);
		mClass.setOnClickListener(this);
		mQuality.setOnClickListener(this);
		mColor.setOnClickListener(this);
		mStyle.setOnClickListener(this);
		mDesign.setOnClickListener(this);
		mGoodsColor.setOnClickListener(this);
		mGoodsClear.setOnClickListener(this);
		mGoodsShape.setOnClickListener(this);
		mGoodsCut.setOnClickListener(this);
		mPieceWeight.setOnClickListener(this);
		mGoodsGoldWeight.setOnClickListener(this);
		mGoodsStoneWeight.setOnClickListener(this);
		mGoodsPrice.setOnClickListener(this);

		// Option lists are filled before initWindowSeachType. That method also seeds mClassVO from
		// the product type and hides rows the mode does not use.
		initWindowData();
		initWindowSeachType();
	}

	/**
	 * One input panel serves all four range fields: piece weight, gold weight, stone weight and
	 * price. Which field it edits depends on the isChoose flags set in onClick. The units start as
	 * grams for piece and gold weight and carats for stone weight.
	 */
	private void initWindowInput() {
		mWindowManagerInput = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
		mWindowManagerParamsInput = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsInput.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

		mWindowManagerParamsInput.format = PixelFormat.RGBA_8888;

		mWindowManagerViewInput = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_search_input, null);

		mWMBtnCancelInput = (Button) mWindowManagerViewInput.findViewById(R.id.btnBack);
		mWMBtnCancelInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowInput();

			}
		});

		mWMBtnConfrimInput = (Button) mWindowManagerViewInput.findViewById(R.id.btnConfrim);
		// onAfterWindowInput must read the edit texts before the panel is removed.
		mWMBtnConfrimInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onAfterWindowInput();
				openOrCloseWindowInput();

			}
		});

		mWMEtStartWeight = (EditText) mWindowManagerViewInput.findViewById(R.id.etPriceStart);
		mWMEtEndWeight = (EditText) mWindowManagerViewInput.findViewById(R.id.etPriceEnd);

		rgType = (RadioGroup) mWindowManagerViewInput.findViewById(R.id.rgType);
		rbGram = (RadioButton) mWindowManagerViewInput.findViewById(R.id.rbGram);
		rbFen = (RadioButton) mWindowManagerViewInput.findViewById(R.id.rbFen);
		rbCarat = (RadioButton) mWindowManagerViewInput.findViewById(R.id.rbCarat);

		// Recolours the unit buttons so that the checked one has white text and the other two
		// black.
		rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rbGram:
						rbGram.setTextColor(Color.WHITE);
						rbFen.setTextColor(Color.BLACK);
						rbCarat.setTextColor(Color.BLACK);
						break;
					case R.id.rbFen:
						rbGram.setTextColor(Color.BLACK);
						rbFen.setTextColor(Color.WHITE);
						rbCarat.setTextColor(Color.BLACK);
						break;
					case R.id.rbCarat:
						rbGram.setTextColor(Color.BLACK);
						rbFen.setTextColor(Color.BLACK);
						rbCarat.setTextColor(Color.WHITE);
						break;
				}
			}
		});

		weightUnit = WEIGHT_UINT_G;
		weightGoldUnit = WEIGHT_UINT_G;
		weightStoneUnit = WEIGHT_UINT_CT;
	}

	/**
	 * Copies the two edit texts into the range of the current mode, records the checked unit and
	 * writes a summary onto the filter row. For example, start "1", end "5" with the fen button
	 * checked gives "1~5分". Start empty with end "5" in grams gives "5克". Both empty gives an
	 * empty summary, and the stored empty strings count as no filter in query2.
	 */
	private void onAfterWindowInput() {
		if (isChooseWeight) {
			weightStart = mWMEtStartWeight.getText().toString();
			weightEnd = mWMEtEndWeight.getText().toString();
			if (rbGram.isChecked()) {
				weightUnit = WEIGHT_UINT_G;
			} else if (rbFen.isChecked()) {
				weightUnit = WEIGHT_UINT_MI;
			} else if (rbCarat.isChecked()) {
				weightUnit = WEIGHT_UINT_CT;
			}
			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(weightStart)) {
				sb.append(weightStart);
			}
			if (!TextUtils.isEmpty(weightEnd)) {
				// The "~" separator is added only when both bounds are present.
				if (sb.length() > 0) {
					sb.append("~");
				}
				sb.append(weightEnd);
			}

			// The unit suffix is added only when at least one bound was typed, so clearing both
			// fields also clears the suffix.
			if (!TextUtils.isEmpty(sb)) {
				if (WEIGHT_UINT_G.equals(weightUnit)) {
					sb.append("克");
				} else if (WEIGHT_UINT_MI.equals(weightUnit)) {
					sb.append("分");
				} else if (WEIGHT_UINT_CT.equals(weightUnit)) {
					sb.append("克拉");
				}
			}
			mPieceWeight.setInputValue(sb.toString());
		} else if (isChooseGoldWeight) {
			weightStartGold = mWMEtStartWeight.getText().toString();
			weightEndGold = mWMEtEndWeight.getText().toString();
			if (rbGram.isChecked()) {
				weightGoldUnit = WEIGHT_UINT_G;
			} else if (rbFen.isChecked()) {
				weightGoldUnit = WEIGHT_UINT_MI;
			} else if (rbCarat.isChecked()) {
				weightGoldUnit = WEIGHT_UINT_CT;
			}
			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(weightStartGold)) {
				sb.append(weightStartGold);
			}
			if (!TextUtils.isEmpty(weightEndGold)) {
				if (sb.length() > 0) {
					sb.append("~");
				}
				sb.append(weightEndGold);
			}

			if (!TextUtils.isEmpty(sb)) {
				if (WEIGHT_UINT_G.equals(weightGoldUnit)) {
					sb.append("克");
				} else if (WEIGHT_UINT_MI.equals(weightGoldUnit)) {
					sb.append("分");
				} else if (WEIGHT_UINT_CT.equals(weightGoldUnit)) {
					sb.append("克拉");
				}
			}
			mGoodsGoldWeight.setInputValue(sb.toString());
		} else if (isChooseStoneWeight) {
			weightStartStone = mWMEtStartWeight.getText().toString();
			weightEndStone = mWMEtEndWeight.getText().toString();
			if (rbGram.isChecked()) {
				weightStoneUnit = WEIGHT_UINT_G;
			} else if (rbFen.isChecked()) {
				weightStoneUnit = WEIGHT_UINT_MI;
			} else if (rbCarat.isChecked()) {
				weightStoneUnit = WEIGHT_UINT_CT;
			}

			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(weightStartStone)) {
				sb.append(weightStartStone);
			}
			if (!TextUtils.isEmpty(weightEndStone)) {
				if (sb.length() > 0) {
					sb.append("~");
				}
				sb.append(weightEndStone);
			}

			if (!TextUtils.isEmpty(sb)) {
				if (WEIGHT_UINT_G.equals(weightStoneUnit)) {
					sb.append("克");
				} else if (WEIGHT_UINT_MI.equals(weightStoneUnit)) {
					sb.append("分");
				} else if (WEIGHT_UINT_CT.equals(weightStoneUnit)) {
					sb.append("克拉");
				}
			}
			mGoodsStoneWeight.setInputValue(sb.toString());
		} else if (isChooseSale) {
			// Price ranges have no unit choice and always end in "元".
			StringBuffer sb = new StringBuffer();
			saleStart = mWMEtStartWeight.getText().toString();
			saleEnd = mWMEtEndWeight.getText().toString();

			if (!TextUtils.isEmpty(saleStart)) {
				sb.append(saleStart);
			}
			if (!TextUtils.isEmpty(saleEnd)) {
				if (sb.length() > 0) {
					sb.append("~");
				}
				sb.append(saleEnd);
			}

			if (!TextUtils.isEmpty(sb)) {
				sb.append("元");
			}

			mGoodsPrice.setInputValue(sb.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mShop:// 门店
				// Shop and brand use the grid picker; their codes 3 and 7 come back through
				// onAfterChooseMoreGrid.
				setMoreGridData(mWMListTotalShop, 3);
				setMoreSelectedGridData(mChooseShop);
				openOrCloseWindowMoreGrid("门店");
				break;

			case R.id.mDepot:// 仓库
				setMoreSpinnerTitle("仓库");
				setMoreSpinnerData(mWMListTotalDepot, 33);
				setMoreSelectedData(mChooseDepot);
				openOrCloseWindowMore();
				break;
			case R.id.mGoodsBrand:// 品牌
				setMoreGridData(mWMListTotalGoodsBrand, 7);
				setMoreSelectedGridData(mChooseGoodsBrand);
				openOrCloseWindowMoreGrid("品牌");
				break;
			case R.id.mGoodsClear:// 净度
				setMoreSpinnerTitle("净度");
				setMoreSpinnerData(mWMListTotalGoodsClear, 20);
				setMoreSelectedData(mChooseGoodsClear);
				openOrCloseWindowMore();
				break;
			case R.id.mGoodsColor:// 颜色
				setMoreSpinnerTitle("颜色");
				setMoreSpinnerData(mWMListTotalGoodsColor, 23);
				setMoreSelectedData(mChooseGoodsColor);
				openOrCloseWindowMore();
				break;
			case R.id.mGoodsShape:// 形状
				setMoreSpinnerTitle("形状");
				setMoreSpinnerData(mWMListTotalGoodsShape, 57);
				setMoreSelectedData(mChooseGoodsShape);
				openOrCloseWindowMore();
				break;
			case R.id.mGoodsCut:// 切工
				setMoreSpinnerTitle("切工");
				setMoreSpinnerData(mWMListTotalGoodsCut, 56);
				setMoreSelectedData(mChooseGoodsCut);
				openOrCloseWindowMore();
				break;

			case R.id.mQuality:
				openOrCloseWindowQuality();
				break;
			case R.id.mColor:
				openOrCloseWindowColor();
				break;
			case R.id.mStyle:
				onClickStyleWindow(true);
				break;
			case R.id.mDesign:
				onClickStyleWindow(false);
				break;
			case R.id.mPieceWeight:// 计件重量选择
				isChooseWeight = true;
				isChooseStoneWeight = false;
				isChooseGoldWeight = false;
				isChooseSale = false;

				// The panel is shared, so both fields are overwritten every time; otherwise the
				// previous mode's text would remain.
				if (TextUtils.isEmpty(weightStart)) {
					mWMEtStartWeight.setText("");
				} else {
					mWMEtStartWeight.setText(weightStart);
				}

				if (TextUtils.isEmpty(weightEnd)) {
					mWMEtEndWeight.setText("");
				} else {
					mWMEtEndWeight.setText(weightEnd);
				}

				// Price mode hides the fen and carat buttons and relabels the first button, so
				// every weight mode restores them.
				rbCarat.setVisibility(View.VISIBLE);
				rbFen.setVisibility(View.VISIBLE);

				rbGram.setText("克");
				if (WEIGHT_UINT_G.equals(weightUnit)) {
					rbGram.setChecked(true);
				} else if (WEIGHT_UINT_MI.equals(weightUnit)) {
					rbFen.setChecked(true);
				} else if (WEIGHT_UINT_CT.equals(weightUnit)) {
					rbCarat.setChecked(true);
				}

				mWMEtStartWeight.setHint("起始件重");
				mWMEtEndWeight.setHint("终止件重");

				openOrCloseWindowInput();
				break;
			case R.id.mGoodsStoneWeight:// 总石重量
				isChooseWeight = false;
				isChooseStoneWeight = true;
				isChooseGoldWeight = false;
				isChooseSale = false;

				if (TextUtils.isEmpty(weightStartStone)) {
					mWMEtStartWeight.setText("");
				} else {
					mWMEtStartWeight.setText(weightStartStone);
				}

				if (TextUtils.isEmpty(weightEndStone)) {
					mWMEtEndWeight.setText("");
				} else {
					mWMEtEndWeight.setText(weightEndStone);
				}

				rbCarat.setVisibility(View.VISIBLE);
				rbFen.setVisibility(View.VISIBLE);

				rbGram.setText("克");
				if (WEIGHT_UINT_G.equals(weightStoneUnit)) {
					rbGram.setChecked(true);
				} else if (WEIGHT_UINT_MI.equals(weightStoneUnit)) {
					rbFen.setChecked(true);
				} else if (WEIGHT_UINT_CT.equals(weightStoneUnit)) {
					rbCarat.setChecked(true);
				}

				mWMEtStartWeight.setHint("起始石重");
				mWMEtEndWeight.setHint("终止石重");

				openOrCloseWindowInput();
				break;
			case R.id.mGoodsGodWeight:// 总金重量
				isChooseWeight = false;
				isChooseStoneWeight = false;
				isChooseGoldWeight = true;
				isChooseSale = false;

				if (TextUtils.isEmpty(weightStartGold)) {
					mWMEtStartWeight.setText("");
				} else {
					mWMEtStartWeight.setText(weightStartGold);
				}

				if (TextUtils.isEmpty(weightEndGold)) {
					mWMEtEndWeight.setText("");
				} else {
					mWMEtEndWeight.setText(weightEndGold);
				}

				rbCarat.setVisibility(View.VISIBLE);
				rbFen.setVisibility(View.VISIBLE);

				rbGram.setText("克");
				if (WEIGHT_UINT_G.equals(weightGoldUnit)) {
					rbGram.setChecked(true);
				} else if (WEIGHT_UINT_MI.equals(weightGoldUnit)) {
					rbFen.setChecked(true);
				} else if (WEIGHT_UINT_CT.equals(weightGoldUnit)) {
					rbCarat.setChecked(true);
				}

				mWMEtStartWeight.setHint("起始金重");
				mWMEtEndWeight.setHint("终止金重");

				openOrCloseWindowInput();
				break;
			case R.id.mGoodsPrice:// 售价区间
				isChooseWeight = false;
				isChooseStoneWeight = false;
				isChooseGoldWeight = false;
				isChooseSale = true;

				if (TextUtils.isEmpty(saleStart)) {
					mWMEtStartWeight.setText("");
				} else {
					mWMEtStartWeight.setText(saleStart);
				}

				if (TextUtils.isEmpty(saleEnd)) {
					mWMEtEndWeight.setText("");
				} else {
					mWMEtEndWeight.setText(saleEnd);
				}

				// Price mode shows a single "元" option and checks it. onAfterWindowInput ignores
				// the unit for prices.
				rbCarat.setVisibility(View.GONE);
				rbFen.setVisibility(View.GONE);

				rbGram.setText("元");
				rbGram.setChecked(true);

				mWMEtStartWeight.setHint("起始价格");
				mWMEtEndWeight.setHint("终止价格");

				openOrCloseWindowInput();
				break;
		}
	}

	/**
	 * Fills the style list, shop, brand, clarity and colour option lists from the static cache.
	 * The shop list is filled on a background thread.
	 */
	private void initWindowData() {
		initStyle();
		initShop();
		initBrand();
		initGoodsClear();
		initGoodsColor();
	}

	/**
	 * Does nothing without a product type. mClassVO gets the product type's class id, so query2
	 * sends "class" even if the class picker is never opened. sType "0" shows style, design and
	 * price; "1" shows style, design and gold weight; "2" shows stone weight, colour and clarity.
	 * Any other value leaves the layout defaults.
	 */
	private void initWindowSeachType() {
		if (productTypeVO == null) {
			return;
		}

		String mType = productTypeVO.getsType();

		mClassVO = new BaseSpinnerVO();
		mClassVO.setKey(productTypeVO.getClasse_id());

		if ("0".equals(mType)) {
			mDesign.setVisibility(View.VISIBLE);
			mStyle.setVisibility(View.VISIBLE);
			mGoodsGoldWeight.setVisibility(View.GONE);
			mGoodsStoneWeight.setVisibility(View.GONE);
			mGoodsPrice.setVisibility(View.VISIBLE);
			mGoodsColor.setVisibility(View.GONE);
			mGoodsClear.setVisibility(View.GONE);
		} else if ("1".equals(mType)) {
			mDesign.setVisibility(View.VISIBLE);
			mStyle.setVisibility(View.VISIBLE);
			mGoodsGoldWeight.setVisibility(View.VISIBLE);
			mGoodsStoneWeight.setVisibility(View.GONE);
			mGoodsPrice.setVisibility(View.GONE);
			mGoodsColor.setVisibility(View.GONE);
			mGoodsClear.setVisibility(View.GONE);
		} else if ("2".equals(mType)) {
			mDesign.setVisibility(View.GONE);
			mStyle.setVisibility(View.GONE);
			mGoodsGoldWeight.setVisibility(View.GONE);
			mGoodsStoneWeight.setVisibility(View.VISIBLE);
			mGoodsPrice.setVisibility(View.GONE);
			mGoodsColor.setVisibility(View.VISIBLE);
			mGoodsClear.setVisibility(View.VISIBLE);
		}
	}

	private void initQuality() {
		setQualitySpinnerData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
	}

	private void initColor() {
		setColorSpinnerData(mCacheStaticUtil.getAllGoodsColorSpinnerData());
	}

	/**
	 * Wraps each cached style in a SortVO whose sortKey is the upper-cased first letter of its
	 * pinyin; names with empty pinyin get a null key. The comparator returns -1 whenever either
	 * key is empty, and a failure during sorting is only logged.
	 */
	private void initStyle() {
		ArrayList<BaseSpinnerVO> goodsStyleList = mCacheStaticUtil.getAllGoodsStyleUsed();
		if (goodsStyleList != null && goodsStyleList.size() > 0) {
			for (BaseSpinnerVO vo : goodsStyleList) {
				SortVO temp = new SortVO();
				temp.setId(vo.getKey());
				temp.setName(vo.getName());

				String pinyin = Chinese2SpellUtils.chineneToSpell(mBaseFragmentActivity, temp.getName());
				if (!TextUtils.isEmpty(pinyin)) {
					temp.setSortKey(pinyin.substring(0, 1).toUpperCase(Locale.getDefault()));
				}
				mDataListStyle.add(temp);
			}

			try {
				Collections.sort(mDataListStyle, new Comparator<SortVO>() {
					@Override
					public int compare(SortVO lhs, SortVO rhs) {
						if (!TextUtils.isEmpty(lhs.getSortKey()) && !TextUtils.isEmpty(rhs.getSortKey())) {
							return ((SortVO) lhs).getSortKey().compareTo((rhs).getSortKey());
						} else {
							return -1;
						}
					}
				});
			} catch (Exception e) {
				LogUtil.printGlobalLog(e.getMessage());
			}
		}
	}

	/**
	 * Same as initStyle, but the key is the first letter of the server's letter field. Entries are
	 * appended, so each call adds to any earlier entries.
	 */
	private void initStyleReal(List<GoodsStylesRealVO> data) {
		if (data != null && data.size() > 0) {
			for (GoodsStylesRealVO vo : data) {
				SortVO temp = new SortVO();
				temp.setId(vo.getId());
				temp.setName(vo.getName());

				if (!TextUtils.isEmpty(vo.getLetter())) {
					temp.setSortKey(vo.getLetter().substring(0, 1).toUpperCase(Locale.getDefault()));
				}
				mDataListStyleReal.add(temp);
			}

			try {
				Collections.sort(mDataListStyleReal, new Comparator<SortVO>() {
					@Override
					public int compare(SortVO lhs, SortVO rhs) {
						if (!TextUtils.isEmpty(lhs.getSortKey()) && !TextUtils.isEmpty(rhs.getSortKey())) {
							return ((SortVO) lhs).getSortKey().compareTo((rhs).getSortKey());
						} else {
							return -1;
						}
					}
				});
			} catch (Exception e) {
				LogUtil.printGlobalLog(e.getMessage());
			}
		}
	}

	private void initClass() {
		setClassSpinnerData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
	}

	private void initBrand() {
		ArrayList<BaseSpinnerVO> allShopSpinnerData = mCacheStaticUtil.getAllGoodsBrandSpinnerData();
		mWMListTotalGoodsBrand.addAll(allShopSpinnerData);
	}

	/**
	 * subscribeOn(Schedulers.io()) makes the subscription, and therefore the doOnSubscribe body,
	 * run on an IO thread rather than the caller's. Each cached shop becomes an option, and the
	 * current shop is flagged as selected.
	 */
	private void initShop() {
		Observable.just(1)
				.doOnSubscribe(disposable -> {
					LogUtil.e("ThreadName", Thread.currentThread().getName());
					ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
					if (shopList != null) {
						for (ShopVO vo : shopList) {
							BaseSpinnerVO temp = new BaseSpinnerVO();
							temp.setKey(vo.getShop_id());
							temp.setName(vo.getShop_name());

							// 默认选中当前门店
							if (SpCacheUtils.getShopId().equals(vo.getShop_id())) {
								temp.setSelect(true);
							}

							mWMListTotalShop.add(temp);
						}
					}

					// If nothing has been chosen yet, the current shop is preselected so the first
					// search is limited to it, and its name is shown on the shop row.
					if (mChooseShop.size() == 0) {
						// 得到默认设置的门店
						ShopVO vo = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
						if (vo != null) {
							BaseSpinnerVO temp = new BaseSpinnerVO();
							temp.setKey(vo.getShop_id());
							temp.setName(vo.getShop_name());
							mChooseShop.add(temp);
							mShop.setInputValue(vo.getShop_name());
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.subscribe();
	}

	/**
	 * Converts cached depots into key/name options. The same conversion is used for clarity,
	 * colour, cut and shape below, each keyed by id with the title as the name.
	 */
	private void initDepot() {
		ArrayList<DepotVO> list = mCacheStaticUtil.getDepot();
		if (list != null) {
			for (DepotVO vo : list) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getDepot_id());
				temp.setName(vo.getDepot_name());
				mWMListTotalDepot.add(temp);
			}
		}
	}

	private void initGoodsClear() {
		ArrayList<GoodsClearVO> list = mCacheStaticUtil.getAllClear();
		if (list != null) {
			for (GoodsClearVO vo : list) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getId());
				temp.setName(vo.getTitle());
				mWMListTotalGoodsClear.add(temp);
			}
		}
	}

	private void initGoodsColor() {
		ArrayList<GoodsColorVO> list = mCacheStaticUtil.getAllColor();
		if (list != null) {
			for (GoodsColorVO vo : list) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getId());
				temp.setName(vo.getTitle());
				mWMListTotalGoodsColor.add(temp);
			}
		}
	}

	private void initGoodsCut() {
		ArrayList<GoodsCutVO> list = mCacheStaticUtil.getAllCut();
		if (list != null) {
			for (GoodsCutVO vo : list) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getId());
				temp.setName(vo.getTitle());
				mWMListTotalGoodsCut.add(temp);
			}
		}
	}

	private void initGoodsShape() {
		ArrayList<GoodsShapeVO> list = mCacheStaticUtil.getAllShape();
		if (list != null) {
			for (GoodsShapeVO vo : list) {
				BaseSpinnerVO temp = new BaseSpinnerVO();
				temp.setKey(vo.getId());
				temp.setName(vo.getTitle());
				mWMListTotalGoodsShape.add(temp);
			}
		}
	}

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> data, int action) {
		switch (action) {
			case 3:
				onAfterChooseMore(data, action);
				break;
			case 7:
				onAfterChooseMore(data, action);
				break;
		}
	}

	@Override
	protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> data, int action) {
		switch (action) {
			case 3:
				onAfterChooseShop(data);
				break;
			case 33:
				onAfterChooseDepot(data);
				break;
			case 23:
				onAfterChooseGoodsColor(data);
				break;
			case 20:
				onAfterChooseGoodsClear(data);
				break;
			case 57:
				onAfterChooseGoodsShape(data);
				break;
			case 56:
				onAfterChooseGoodsCut(data);
				break;
			case 7:
				onAfterChooseGoodsBrand(data);
				break;
		}
	}

	/**
	 * Replaces the selection and shows the names joined by commas. For example, two shops "A" and
	 * "B" build "A,B," and the trailing comma is cut to give "A,B". An empty selection shows an
	 * empty row, and query2 then sends no shop filter.
	 */
	private void onAfterChooseShop(ArrayList<BaseSpinnerVO> data) {
		mChooseShop.clear();
		mChooseShop.addAll(data);

		String pr = "";
		for (BaseSpinnerVO vo : mChooseShop) {
			pr += vo.getName() + ",";
		}

		if (!TextUtils.isEmpty(pr)) {
			pr = pr.substring(0, pr.length() - 1);
		}
		mShop.setInputValue(pr);
	}

	/**
	 * Same replace-and-join pattern as for shops, here for depots; the following handlers repeat
	 * it for colour, clarity, shape, cut and brand.
	 */
	private void onAfterChooseDepot(ArrayList<BaseSpinnerVO> data) {
		mChooseDepot.clear();
		mChooseDepot.addAll(data);

		String pr = "";
		for (BaseSpinnerVO vo : mChooseDepot) {
			pr += vo.getName() + ",";
		}

		if (!TextUtils.isEmpty(pr)) {
			pr = pr.substring(0, pr.length() - 1);
		}
		mDepot.setInputValue(pr);
	}

	private void onAfterChooseGoodsColor(ArrayList<BaseSpinnerVO> data) {
		mChooseGoodsColor.clear();
		mChooseGoodsColor.addAll(data);

		String pr = "";
		for (BaseSpinnerVO vo : mChooseGoodsColor) {
			pr += vo.getName() + ",";
		}

		if (!TextUtils.isEmpty(pr)) {
			pr = pr.substring(0, pr.length() - 1);
		}
		mGoodsColor.setInputValue(pr);
	}

	private void onAfterChooseGoodsClear(ArrayList<BaseSpinnerVO> data) {
		mChooseGoodsClear.clear();
		mChooseGoodsClear.addAll(data);

		String pr = "";
		for (BaseSpinnerVO vo : mChooseGoodsClear) {
			pr += vo.getName() + ",";
		}

		if (!TextUtils.isEmpty(pr)) {
			pr = pr.substring(0, pr.length() - 1);
		}
		mGoodsClear.setInputValue(pr);
	}

	private void onAfterChooseGoodsShape(ArrayList<BaseSpinnerVO> data) {
		mChooseGoodsShape.clear();
		mChooseGoodsShape.addAll(data);

		String pr = "";
		for (BaseSpinnerVO vo : mChooseGoodsShape) {
			pr += vo.getName() + ",";
		}

		if (!TextUtils.isEmpty(pr)) {
			pr = pr.substring(0, pr.length() - 1);
		}
		mGoodsShape.setInputValue(pr);
	}

	private void onAfterChooseGoodsCut(ArrayList<BaseSpinnerVO> data) {
		mChooseGoodsCut.clear();
		mChooseGoodsCut.addAll(data);

		String pr = "";
		for (BaseSpinnerVO vo : mChooseGoodsCut) {
			pr += vo.getName() + ",";
		}

		if (!TextUtils.isEmpty(pr)) {
			pr = pr.substring(0, pr.length() - 1);
		}
		mGoodsCut.setInputValue(pr);
	}

	private void onAfterChooseGoodsBrand(ArrayList<BaseSpinnerVO> data) {
		mChooseGoodsBrand.clear();
		mChooseGoodsBrand.addAll(data);

		String pr = "";
		for (BaseSpinnerVO vo : mChooseGoodsBrand) {
			pr += vo.getName() + ",";
		}

		if (!TextUtils.isEmpty(pr)) {
			pr = pr.substring(0, pr.length() - 1);
		}
		mGoodsBrand.setInputValue(pr);
	}

	@Override
	protected void onAfterChooseQuality(BaseSpinnerVO vo) {
		if (vo != null && mQualityVO != null) {
			if (vo.getKey().equals(mQualityVO.getKey())) {
				mQualityVO = null;
				vo.setSelect(false);
				mQuality.setInputValue("");
				return;
			}
		}

		mQualityVO = vo;
		mQuality.setInputValue(vo.getName());
	}

	@Override
	protected void onAfterChooseColor(BaseSpinnerVO vo) {
		if (vo != null && mColorVO != null) {
			if (vo.getKey().equals(mColorVO.getKey())) {
				mColorVO = null;
				vo.setSelect(false);
				mColor.setInputValue("");
				return;
			}
		}

		mColorVO = vo;
		if (vo != null)
			mColor.setInputValue(vo.getName());
	}

	@Override
	protected void onAfterChooseClass(BaseSpinnerVO vo) {
		if (vo != null && mClassVO != null) {
			if (vo.getKey().equals(mClassVO.getKey())) {
				mClassVO = null;
				vo.setSelect(false);
				mClass.setInputValue("");
				return;
			}
		}

		mClassVO = vo;
		mClass.setInputValue(vo.getName());
	}

	@Override
	protected void onAfterChooseStyle(BaseSpinnerVO vo) {
	}

	/**
	 * WindowManager rejects removing a view that is not attached and adding one that already is.
	 * The shown flag must therefore flip only together with these calls.
	 */
	private void openOrCloseWindow() {
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else if (!mIsWindowMangerShow) {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}

	}

	private void openOrCloseWindowInput() {
		if (mWindowManagerInput != null) {
			if (mIsWindowMangerShowInput) {
				mWindowManagerInput.removeView(mWindowManagerViewInput);
			} else if (!mIsWindowMangerShowInput) {
				mWindowManagerInput.addView(mWindowManagerViewInput, mWindowManagerParamsInput);
			}
			mIsWindowMangerShowInput = !mIsWindowMangerShowInput;
		}

	}

	/**
	 * Binds the result list to mListData and wires the pull-to-refresh layout, the summary and
	 * cart bar, the all-shop search button and the four sort headers. Header widths are set last
	 * because they need the layouts found here.
	 */
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mListView = (ListView) mView.findViewById(R.id.list);

		mAdapter = new SearchMainAdapter(mBaseFragmentActivity, mListData, this);

		mListView.setAdapter(mAdapter);

		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));

		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 通知控件刷新完毕
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 查询下一页后通知控件加载完毕
						mIsNewQuery = false;
						query2();
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);

			}
		});

		tvSummary = (MyTypefaceTextView) mView.findViewById(R.id.tvSummary);
		tvView = (MyTypefaceButton) mView.findViewById(R.id.tvViewCart);

		tvView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (amount < 1) {
					mBaseFragmentActivity.showToast("请选购商品");
					return;
				}

				closeFragmentToFirstActivityFragment();
				mBaseFragmentActivity.closeActivity();
			}
		});

		tvSearch = (MyTypefaceTextView) mView.findViewById(R.id.tvSearch);

		tvSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Searches every shop; queryAllShop stays true until the next filter search.
				tvSearch.setVisibility(View.GONE);
				mIsNewQuery = true;
				queryAllShop = true;
				query2();
			}
		});

		mBtnSale = (Button) mView.findViewById(R.id.btnPrice);
		mLayoutSale = (LinearLayout) mView.findViewById(R.id.layoutPrice);
		// Selecting a header makes it the only active sort column and flips its direction.
		// changeSortState then restyles the headers and reruns the search.
		mLayoutSale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsPriceChoose = true;
				mIsPriceDesc = !mIsPriceDesc;

				mIsWeightChoose = false;

				mIsDateChoose = false;

				mIsStyleChoose = false;

				changeSortState();
			}
		});

		mBtnWeight = (Button) mView.findViewById(R.id.btnWeight);
		mLayoutWeight = (LinearLayout) mView.findViewById(R.id.layoutWeight);
		mLayoutWeight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsPriceChoose = false;

				mIsWeightChoose = true;
				mIsWeightDesc = !mIsWeightDesc;

				mIsDateChoose = false;

				mIsStyleChoose = false;

				changeSortState();
			}
		});

		mBtnDate = (Button) mView.findViewById(R.id.btnDate);
		mLayoutDate = (LinearLayout) mView.findViewById(R.id.layoutDate);
		mLayoutDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsPriceChoose = false;

				mIsWeightChoose = false;

				mIsDateChoose = true;
				mIsDateDesc = !mIsDateDesc;

				mIsStyleChoose = false;

				changeSortState();
			}
		});

		mBtnStyle = (Button) mView.findViewById(R.id.btnStyle);
		mLayoutStyle = (LinearLayout) mView.findViewById(R.id.layoutStyle);
		mLayoutStyle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsPriceChoose = false;

				mIsWeightChoose = false;

				mIsDateChoose = false;

				mIsStyleChoose = true;
				mIsStyleDesc = !mIsStyleDesc;

				changeSortState();
			}
		});

		mTvSale = (MyTypefaceTextView) mView.findViewById(R.id.ivPrice);
		mTvWeight = (MyTypefaceTextView) mView.findViewById(R.id.ivWeight);
		mTvDate = (MyTypefaceTextView) mView.findViewById(R.id.ivDate);
		mTvStyle = (MyTypefaceTextView) mView.findViewById(R.id.ivStyle);

		customHeaderWidth();
	}

	/**
	 * Splits the screen width so the headers share the space in the ratio 2:2:4:2, each with a
	 * quarter of the padding. For example, at 1080 px, if dip2px gives 480 for 160 dp, the average
	 * is (1080 - 480) / 10 = 60. That gives widths of 240, 240, 360 and 240, which sum to the full
	 * 1080.
	 */
	private void customHeaderWidth() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int totalPadding = OtherUtil.dip2px(mBaseFragmentActivity, 20 * 8);
		int averageWidth = (width - totalPadding) / 10;

		custom(mLayoutSale, averageWidth * 2 + totalPadding / 4);
		custom(mLayoutWeight, averageWidth * 2 + totalPadding / 4);
		custom(mLayoutDate, averageWidth * 4 + totalPadding / 4);
		custom(mLayoutStyle, averageWidth * 2 + totalPadding / 4);
	}

	/**
	 * Overrides the layout's existing params in place so that the width is fixed and the height
	 * fills the parent.
	 */
	private void custom(LinearLayout view, int width) {
		ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) view.getLayoutParams(); // 取控件当前的布局参数
		linearParams.width = width;// 控件的宽强制设成width

		linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT; // 控件的高撑满父布局
		view.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
	}

	/**
	 * Colours the active header and shows a down arrow for descending or an up arrow for
	 * ascending. Inactive headers go back to black with a down arrow. It then clears the list and
	 * runs a fresh query from offset 0 with the new order.
	 */
	private void changeSortState() {
		if (mIsPriceChoose) {
			mBtnSale.setTextColor(Color.parseColor("#b58c20"));
			mTvSale.setBackgroundResource(mIsPriceDesc ? R.drawable.search_sort_down : R.drawable.search_sort_up);
		} else {
			mBtnSale.setTextColor(Color.BLACK);
			mTvSale.setBackgroundResource(R.drawable.search_sort_down);
		}

		if (mIsWeightChoose) {
			mBtnWeight.setTextColor(Color.parseColor("#b58c20"));
			mTvWeight.setBackgroundResource(mIsWeightDesc ? R.drawable.search_sort_down : R.drawable.search_sort_up);
		} else {
			mBtnWeight.setTextColor(Color.BLACK);
			mTvWeight.setBackgroundResource(R.drawable.search_sort_down);
		}

		if (mIsDateChoose) {
			mBtnDate.setTextColor(Color.parseColor("#b58c20"));
			mTvDate.setBackgroundResource(mIsDateDesc ? R.drawable.search_sort_down : R.drawable.search_sort_up);
		} else {
			mBtnDate.setTextColor(Color.BLACK);
			mTvDate.setBackgroundResource(R.drawable.search_sort_down);
		}

		if (mIsStyleChoose) {
			mBtnStyle.setTextColor(Color.parseColor("#b58c20"));
			mTvStyle.setBackgroundResource(mIsStyleDesc ? R.drawable.search_sort_down : R.drawable.search_sort_up);
		} else {
			mBtnStyle.setTextColor(Color.BLACK);
			mTvStyle.setBackgroundResource(R.drawable.search_sort_down);
		}

		mIsNewQuery = true;
		mListData.clear();
		mAdapter.notifyDataSetChanged();

		query2();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("筛选");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openOrCloseWindow();
				}
			});
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.GONE);
			mBtnTopOther.setText("");
		}
	}

	/**
	 * Builds the same filter map as query2 but without style, design, mode or all-shop handling.
	 * It passes the list size and page size to RequestSearchGoodsVO and requests SEARCH_GOODS,
	 * leaving mHttpType unchanged.
	 */
	private void query() {
		HashMap<String, String> temp = new HashMap();

		// A missing bound is normalised to "" so the pair never contains "null". For example, only
		// a start of "2" is sent as "2,".
		if (!TextUtils.isEmpty(weightStart) || !TextUtils.isEmpty(weightEnd)) {
			if (TextUtils.isEmpty(weightStart)) {
				weightStart = "";
			}

			if (TextUtils.isEmpty(weightEnd)) {
				weightEnd = "";
			}
			temp.put("wgtZones", weightStart + "," + weightEnd);
			temp.put("wgtUnit", weightUnit);
		}

		if (!TextUtils.isEmpty(weightStartStone) || !TextUtils.isEmpty(weightEndStone)) {
			if (TextUtils.isEmpty(weightStartStone)) {
				weightStartStone = "";
			}

			if (TextUtils.isEmpty(weightEndStone)) {
				weightEndStone = "";
			}
			temp.put("stoneZones", weightStartStone + "," + weightEndStone);
			temp.put("stoneUnit", weightStoneUnit);
		}

		if (!TextUtils.isEmpty(weightStartGold) || !TextUtils.isEmpty(weightEndGold)) {
			if (TextUtils.isEmpty(weightStartGold)) {
				weightStartGold = "";
			}

			if (TextUtils.isEmpty(weightEndGold)) {
				weightEndGold = "";
			}
			temp.put("goldZones", weightStartGold + "," + weightEndGold);
			temp.put("goldUnit", weightGoldUnit);
		}

		if (!TextUtils.isEmpty(saleStart) || !TextUtils.isEmpty(saleEnd)) {
			if (TextUtils.isEmpty(saleStart)) {
				saleStart = "";
			}

			if (TextUtils.isEmpty(saleEnd)) {
				saleEnd = "";
			}
			temp.put("saleZones", saleStart + "," + saleEnd);
		}

		if (mChooseShop.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseShop) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("shop", pr);
		}

		if (mChooseGoodsColor.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsColor) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("color", pr);
		}

		if (mChooseGoodsClear.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsClear) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("clear", pr);
		}

		if (mChooseGoodsShape.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsShape) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("shape", pr);
		}

		if (mChooseGoodsCut.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsCut) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("cut", pr);
		}

		if (mChooseGoodsBrand.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsBrand) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("brand", pr);
		}

		// Joins depot keys with a StringBuilder and then deletes the final comma.
		if (mChooseDepot.size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (BaseSpinnerVO vo : mChooseDepot) {
				stringBuilder.append(vo.getKey());
				stringBuilder.append(",");
			}

			if (!TextUtils.isEmpty(stringBuilder.toString())) {
				stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
			}
			temp.put("depot", stringBuilder.toString());
		}

		if (mClassVO != null) {
			temp.put("class", mClassVO.getKey());
		}

		if (mQualityVO != null) {
			temp.put("material", mQualityVO.getKey());
		}

		if (mColorVO != null) {
			temp.put("condition", mColorVO.getKey());
		}

		// The header listeners keep at most one column active, so at most one branch applies; with
		// none active, both values stay empty.
		String sortType = "";
		String sortField = "";
		if (mIsPriceChoose) {
			sortType = mIsPriceDesc ? "DESC" : "ASC";
			sortField = "sale";
		}
		if (mIsWeightChoose) {
			sortType = mIsWeightDesc ? "DESC" : "ASC";
			sortField = "gold";
		}
		if (mIsDateChoose) {
			sortType = mIsDateDesc ? "DESC" : "ASC";
			sortField = "date";
		}
		if (mIsStyleChoose) {
			sortType = mIsStyleDesc ? "DESC" : "ASC";
			sortField = "stone";
		}

		RequestSearchGoodsVO requestSearchGoodsVO = new RequestSearchGoodsVO(temp, mListData.size(), MAX_REQUEST, sortField, sortType);

		mBaseFragmentActivity.request(requestSearchGoodsVO, UrlType.SEARCH_GOODS, "");
	}

	/**
	 * Sets the HTTP_QUERY tag first so that the response is routed to httpQuery. The body is
	 * {"data": filters, "pager": paging}. Each range goes in as "start,end" with its unit,
	 * multi-selects as comma-joined keys and single choices as one key; "mode" carries the product
	 * type.
	 */
	private void query2() {
		mHttpType = HTTP_QUERY;
		HashMap<String, String> temp = new HashMap();

		// An open end is sent empty; for example, only a lower piece weight of 1.5 in grams gives
		// wgtZones "1.5," and wgtUnit "g".
		if (!TextUtils.isEmpty(weightStart) || !TextUtils.isEmpty(weightEnd)) {
			if (TextUtils.isEmpty(weightStart)) {
				weightStart = "";
			}

			if (TextUtils.isEmpty(weightEnd)) {
				weightEnd = "";
			}
			temp.put("wgtZones", weightStart + "," + weightEnd);
			temp.put("wgtUnit", weightUnit);
		}

		if (!TextUtils.isEmpty(weightStartStone) || !TextUtils.isEmpty(weightEndStone)) {
			if (TextUtils.isEmpty(weightStartStone)) {
				weightStartStone = "";
			}

			if (TextUtils.isEmpty(weightEndStone)) {
				weightEndStone = "";
			}
			temp.put("stoneZones", weightStartStone + "," + weightEndStone);
			temp.put("stoneUnit", weightStoneUnit);
		}

		if (!TextUtils.isEmpty(weightStartGold) || !TextUtils.isEmpty(weightEndGold)) {
			if (TextUtils.isEmpty(weightStartGold)) {
				weightStartGold = "";
			}

			if (TextUtils.isEmpty(weightEndGold)) {
				weightEndGold = "";
			}
			temp.put("goldZones", weightStartGold + "," + weightEndGold);
			temp.put("goldUnit", weightGoldUnit);
		}

		if (!TextUtils.isEmpty(saleStart) || !TextUtils.isEmpty(saleEnd)) {
			if (TextUtils.isEmpty(saleStart)) {
				saleStart = "";
			}

			if (TextUtils.isEmpty(saleEnd)) {
				saleEnd = "";
			}
			temp.put("saleZones", saleStart + "," + saleEnd);
		}

		// In all-shop mode the shop filter is left out even when shops are selected. Otherwise the
		// joined keys are sent under both "shop" and "shopId".
		if (!queryAllShop && mChooseShop.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseShop) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("shop", pr);
			temp.put("shopId", pr);
		}

		if (mChooseGoodsColor.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsColor) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("color", pr);
		}

		if (mChooseGoodsClear.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsClear) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("clear", pr);
		}

		if (mChooseGoodsShape.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsShape) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("shape", pr);
		}

		if (mChooseGoodsCut.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsCut) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("cut", pr);
		}

		if (mChooseGoodsBrand.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseGoodsBrand) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("brand", pr);
		}

		if (mChooseDepot.size() > 0) {
			String pr = "";
			for (BaseSpinnerVO vo : mChooseDepot) {
				pr += vo.getKey() + ",";
			}

			if (!TextUtils.isEmpty(pr)) {
				pr = pr.substring(0, pr.length() - 1);
			}
			temp.put("depot", pr);
		}

		if (mClassVO != null) {
			temp.put("class", mClassVO.getKey());
		}

		if (mQualityVO != null) {
			temp.put("material", mQualityVO.getKey());
		}

		if (mColorVO != null) {
			temp.put("condition", mColorVO.getKey());
		}

		if (mStyleVO != null) {
			temp.put("variety", mStyleVO.getId());
		}

		if (mCraftsStyleVO != null) {
			temp.put("craftsStyle", mCraftsStyleVO.getId());
		}

		// The adapter is given the mode before the rows arrive; showWindowInfo later reads it back
		// as an int to choose the pricing rule.
		mAdapter.setType(productTypeVO.getsType());
		temp.put("mode", productTypeVO.getsType());

		String sortType = "";
		String sortField = "";
		if (mIsPriceChoose) {
			sortType = mIsPriceDesc ? "DESC" : "ASC";
			sortField = "sale";
		}
		if (mIsWeightChoose) {
			sortType = mIsWeightDesc ? "DESC" : "ASC";
			sortField = "gold";
		}
		if (mIsDateChoose) {
			sortType = mIsDateDesc ? "DESC" : "ASC";
			sortField = "date";
		}
		if (mIsStyleChoose) {
			sortType = mIsStyleDesc ? "DESC" : "ASC";
			sortField = "stone";
		}

		HashMap<String,String> pager = new HashMap<>();
		HashMap<String,Object> map = new HashMap<>();

		// With 90 rows loaded, load-more sends start "90". A new query always sends "0", because
		// the list may not be cleared yet when this runs.
		if(!mIsNewQuery){
			pager.put("start", mListData.size()+"");
		}else{
			pager.put("start", "0");
		}
		pager.put("size", MAX_REQUEST+"");
		pager.put("sortField", sortField);
		pager.put("sortType", sortType);
		map.put("data", temp);
		map.put("pager", pager);

		mBaseFragmentActivity.request(map, UrlType.SEARCH_DIAMOND, "产品分类获取中...");
	}

	/**
	 * Refreshes the cart count shown in the summary bar; the response goes to
	 * httpQueryCountFinish.
	 */
	private void requestCount() {
		mHttpType = HTTP_QUERY_COUNT;
		mBaseFragmentActivity.request("", UrlType.SELLER_CARTCOUNT, "产品分类获取中...");
	}

	@Override
	public void onUploadFinish(String param) {
		switch (mHttpType) {
			case HTTP_GET_STYLE_REAL:
				httpStyleReal(param);
				break;
			case HTTP_QUERY:
				httpQuery(param);
				break;
			case HTTP_SAVE_GOODS:
				httpAddToCartFinish(param);
				break;
			case HTTP_QUERY_COUNT:
				httpQueryCountFinish(param);
				break;
			case HTTP_QUERY_PHOTO:
				httpGetLists(param);
				break;
			case HTTP_QUERY_PRICE:
				httpGetPrice(param);
				break;
		}
	}

	/**
	 * Joins the member prices into "name-price" pairs separated by ";" and stores them on
	 * detailVO. For example, entries (A, 100) and (B, 200) give "A-100;B-200". Later opens of the
	 * same item reuse this string and skip the price request. The photo is requested even when
	 * parsing fails or the response reports failure.
	 */
	private void httpGetPrice(String param) {
		ResponseSearchPriceVO vo = JsonUtils.fromJson(param, ResponseSearchPriceVO.class);
		if (vo != null && vo.isState()) {
			ArrayList<SearchPriceVO> data = vo.getData();
			if (data != null) {
				StringBuilder sb = new StringBuilder();
				for (SearchPriceVO temp : data) {
					sb.append(temp.getName());
					sb.append("-");
					sb.append(temp.getPrice());
					sb.append(";");
				}
				if (sb.length() > 0) detailVO.setMms_price(sb.substring(0, sb.length() - 1));
			}
		}
		queryPhoto();
	}

	/**
	 * Requests the photo list under "/{goodsId}/photos" on the SEARCH_GOODS endpoint;
	 * File.separator is "/" on Android. The placeholder goes in first so the previous item's photo
	 * is not shown.
	 */
	private void queryPhoto() {
		mHttpType = HTTP_QUERY_PHOTO;
		StringBuffer tempUrl = new StringBuffer();
		tempUrl.append(File.separator).append(detailVO.getGoods_id()).append(File.separator).append("photos");
		mBaseFragmentActivity.request("", UrlType.SEARCH_GOODS, "数据获取中...", tempUrl);

		if (mImagePhoto != null)
			mImagePhoto.setImageResource(R.drawable.diamond_no_picture);
	}

	/**
	 * Uses only the first image, building its URL with the size argument "240". The goods id maps
	 * to that URL, or to "" when no image came back; an existing mapping is never overwritten. If
	 * the first image has an empty file id, the method returns before the popup is filled or
	 * opened.
	 */
	private void httpGetLists(String param) {
		List<ImageVO> data = (List<ImageVO>) JsonUtils.fromJson(param, new TypeToken<List<ImageVO>>() { }.getType());

		imageList.clear();

		if (data != null) {
			imageList.addAll(data);

			if (imageList != null && imageList.size() > 0) {
				ImageVO imageVO = imageList.get(0);

				if (TextUtils.isEmpty(imageVO.getFile_id())) {
					return;
				}

				String url = UrlManager.getDownloadImgUrl(imageVO.getType(), imageVO.getGroup(), imageVO.getFile_id(), "240");

				if(!mCacheImgUrl.containsKey(detailVO.getGoods_id())){
					mCacheImgUrl.put(detailVO.getGoods_id(),url);
				}

				setDetailImg(url);
			}else{
				if(!mCacheImgUrl.containsKey(detailVO.getGoods_id())){
					mCacheImgUrl.put(detailVO.getGoods_id(),"");
				}
				if (mImagePhoto != null)
					mImagePhoto.setImageResource(R.drawable.diamond_no_picture);
			}
		}else{
			if(!mCacheImgUrl.containsKey(detailVO.getGoods_id())){
				mCacheImgUrl.put(detailVO.getGoods_id(),"");
			}
			if (mImagePhoto != null)
				mImagePhoto.setImageResource(R.drawable.diamond_no_picture);
		}

		showWindowInfo();

		openOrCloseWindowDetail();
	}

	/**
	 * An empty URL shows the placeholder as a background. Otherwise Picasso loads the image with
	 * the placeholder during loading and on error, decodes it as RGB_565 and tags the request with
	 * the activity.
	 */
	private void setDetailImg(String url) {
		if (TextUtils.isEmpty(url)) {
			mImagePhoto.setBackgroundResource(R.drawable.diamond_no_picture);
		} else {
			Picasso.with(mBaseFragmentActivity).load(url).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity).into(mImagePhoto);
		}
	}

	/**
	 * amount and the summary are reset to zero first, so a failed or countless response shows zero
	 * items. For a count of "3", "已选购" ends at 3, "（3）" ends at 6 and "件商品" ends at 9. Characters
	 * 0–3 and 6–9 are black and 3–6, the number, is red.
	 */
	private void httpQueryCountFinish(String param) {
		amount = 0;
		HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(param, new TypeToken<HashMap<String, String>>() { }.getType());

		tvSummary.setText("已选购（0）件商品");
		if (map != null && map.containsKey("count")) {
			param = OtherUtil.formatDoubleKeep0(map.get("count"));
			amount = OtherUtil.parseInt(param);
			StringBuffer sb = new StringBuffer("已选购");

			int end1 = sb.length();
			sb.append("（").append(param).append("）");

			int end2 = sb.length();
			sb.append("件商品");
			int end3 = sb.length();

			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), end1, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), end2, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvSummary.setText(spannableStringBuilder);
		}
	}

	/**
	 * A successful add refreshes the cart count. A failure shows the server message, or a default
	 * message when that is empty; an unparsable response does nothing.
	 */
	private void httpAddToCartFinish(String param) {
		BaseResponseTrackGoodsQueryVO temp = JsonUtils.fromJson(param, BaseResponseTrackGoodsQueryVO.class);

		if (temp != null) {
			if (temp.isState()) {
				requestCount();
			} else {
				String msg = temp.getMsg();

				if (TextUtils.isEmpty(msg)) {
					msg = "加入购物车失败";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}
	}

	/**
	 * First response of the startup chain: it fills the design list and then requests the cart
	 * count. The two requests run one after the other because only one response type can be
	 * pending in mHttpType.
	 */
	private void httpStyleReal(String param) {
		ResponseStyleReal result = JsonUtils.fromJson(param, ResponseStyleReal.class);
		List<GoodsStylesRealVO> list = result != null ? result.getData() : null;

		if (list != null) {
			initStyleReal(list);
		}

		init = false;

		requestCount();
	}

	/**
	 * A new query replaces the list and a load-more appends. A page shorter than 45 disables
	 * pull-up; for example, 30 rows turn it off while exactly 45 leave it on. A null response
	 * keeps the current rows and pull-up state. The toast for an empty list appears only in
	 * all-shop mode.
	 */
	private void httpQuery(String param) {
		List<SearchDiamondResultVO> data = (List<SearchDiamondResultVO>) JsonUtils.fromJson(param, new TypeToken<List<SearchDiamondResultVO>>() { }.getType());

		if (mIsNewQuery) {
			mListData.clear();
		}

		if (data != null) {
			if (data.size() < MAX_REQUEST) {
				mIsCanFLush = false;
				ptrl.setPullUp(false);
			} else {
				mIsCanFLush = true;
				ptrl.setPullUp(true);
			}
			mListData.addAll(data);
		}

		mAdapter.notifyDataSetChanged();

		if (mListData.size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			tvSearch.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.GONE);
			tvSearch.setVisibility(View.GONE);

			if (queryAllShop) {
				mBaseFragmentActivity.showToast("没有查询到数据");
			}
		}

	}

	@Override
	public void onSearchMainAdapterClick(SearchDiamondResultVO vo) {
		detailVO = vo;
		getPrice();
	}

	/**
	 * Built only once, and only when a product type is present. The mode binds just one section's
	 * views: piece, weight or stone. The other sections' fields stay null, so showWindowInfo must
	 * take the same branch.
	 */
	private void initWindowDetail() {
		if (productTypeVO == null) {
			return;
		}

		if (mWindowManagerViewDetail == null) {
			mWindowManagerDetail = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
			mVipInfoWindowManagerParamsDetail = new WindowManager.LayoutParams();
			if (mBaseFragmentActivity.isFullScreen()) {
				mVipInfoWindowManagerParamsDetail.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			}

			mVipInfoWindowManagerParamsDetail.format = PixelFormat.RGBA_8888;

			mWindowManagerViewDetail = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_search_diamond_detail, null);
			mWindowManagerViewDetail.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a0000000")));

			String mType = productTypeVO.getsType();

			mImagePhoto = (ImageView) mWindowManagerViewDetail.findViewById(R.id.imagePhoto);
			mImagePhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Opening the image viewer also closes the popup.
			mImagePhoto.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					if (detailVO != null) {
						bundle.putString("goods_id", detailVO.getGoods_id());
					}
					bundle.putBoolean("goodsNew", true);
					openImageLookActivity(bundle);
					openOrCloseWindowDetail();
				}
			});

			// 点击空白处隐藏
			mWindowManagerViewDetail.findViewById(R.id.viewTop).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openOrCloseWindowDetail();
				}
			});

			// 右上角X
			mVipInfoBtnCancelDetail = (MyTypefaceTextView) mWindowManagerViewDetail.findViewById(R.id.tvSubject3);
			mVipInfoBtnCancelDetail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openOrCloseWindowDetail();
				}
			});

			// 加入购物车
			mBtnRecordsDetail = (MyTypefaceTextView) mWindowManagerViewDetail.findViewById(R.id.tvSubject4);
			mBtnRecordsDetail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String shop_id = SpCacheUtils.getShopId();

					if (shop_id.equals(detailVO.getShop_id())) {
						openOrCloseWindowDetail();
						addToCart();
					} else {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "该商品不属于本门店，无法销售！");
					}

				}
			});

			mTvName = (MyTypefaceTextView) mWindowManagerViewDetail.findViewById(R.id.tvName);
			mTvMoney = (MyTypefaceTextView) mWindowManagerViewDetail.findViewById(R.id.tvMoney);

			mTvBarcode = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvBarcode);
			mTvBrand = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvBrand);
			mTvShop = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvShop);

			if ("0".equals(mType)) {
				initWindowPiece();
			} else if ("1".equals(mType)) {
				initWindowWeight();
			} else if ("2".equals(mType)) {
				initWindowStone();
			}
		}
	}

	/**
	 * Join-point description and a cached NeedPermission annotation, used to route
	 * openImageLookActivity through PermissionAspect.
	 */
	private static Annotation ajc$anno$0;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// The join-point description is prepared once, when the class is loaded.
		ajc$preClinit();
	}

	// Builds the join point description used by the permission aspect
	private static void ajc$preClinit() {
		Factory factory = new Factory("SearchMainFragment.java", SearchMainFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.SearchMainFragment", "android.os.Bundle", "bundle", "", "void"), 2230);
	}

	/**
	 * Body of openImageLookActivity, run by PermissionAspect through SearchMainFragment$AjcClosure1.
	 */
	static final void openImageLookActivity_aroundBody0(SearchMainFragment fragment, Bundle bundle, JoinPoint joinPoint) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	/**
	 * Wraps the call and its bundle in a closure and hands it to PermissionAspect with the
	 * WRITE_EXTERNAL_STORAGE requirement. The advice decides whether
	 * openImageLookActivity_aroundBody0, which starts ImageLookActivity with the bundle, actually
	 * runs.
	 */
	@NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void openImageLookActivity(Bundle bundle) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
			ProceedingJoinPoint proceedingJoinPoint = new SearchMainFragment$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
			// The annotation is looked up by reflection once and then cached.
			Annotation annotation = ajc$anno$0;
			if (annotation == null) {
				annotation = SearchMainFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			// Any throwable from the advice is rethrown as is, with no wrapping.
			throw ajc$rethrow(throwable);
		}
	}

	// Lets a checked Throwable from the advice escape unchanged.
	private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Shows the weight section and binds its fields; initWindowPiece and initWindowStone do the
	 * same for their sections.
	 */
	private void initWindowWeight() {
		mWLayoutWeight = (LinearLayout) mWindowManagerViewDetail.findViewById(R.id.layoutWeight);
		mWLayoutPriceWeight = (LinearLayout) mWindowManagerViewDetail.findViewById(R.id.layoutPriceWeight);

		mWLayoutWeight.setVisibility(View.VISIBLE);

		mTvWeightWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvWeightWeight);
		mTvWeightSeiko = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvWeightSeiko);
		mTvWeightGoldPrice = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvWeightGoldPrice);
		mTvWeightCertificate = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvWeightCertificate);
	}

	private void initWindowPiece() {
		mWLayoutPiece = (LinearLayout) mWindowManagerViewDetail.findViewById(R.id.layoutPiece);
		mWLayoutPricePiece = (LinearLayout) mWindowManagerViewDetail.findViewById(R.id.layoutPricePiece);

		mWLayoutPiece.setVisibility(View.VISIBLE);

		mTvPieceWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceWeight);
		mTvPieceCertificate = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceCertificate);
		mTvPieceGoldWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceGoldWeight);
		mTvPieceStoneWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceStoneWeight);
		mTvPieceSpec = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceSpec);
		mTvPieceClear = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceClear);
		mTvPieceColor = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceColor);
		mTvPieceSecStoneWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceSecStoneWeight);
		mTvPieceSecStoneNumber = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceSecStoneNumber);
		mTvPieceSerialNumber = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvPieceSerialNumber);
	}

	private void initWindowStone() {
		mWLayoutStone = (LinearLayout) mWindowManagerViewDetail.findViewById(R.id.layoutStone);
		mWLayoutPriceStone = (LinearLayout) mWindowManagerViewDetail.findViewById(R.id.layoutPriceStone);

		mWLayoutStone.setVisibility(View.VISIBLE);

		mTvStonePrice = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStonePrice);
		mTvStoneGoldWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneGoldWeight);
		mTvStoneWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneWeight);
		mTvStoneCertificate = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneCertificate);
		mTvStoneStoneWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneStoneWeight);
		mTvStoneSpec = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneSpec);
		mTvStoneClear = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneClear);
		mTvStoneColor = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneColor);
		mTvStoneCut = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneCut);
		mTvStoneSecStoneWeight = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneSecStoneWeight);
		mTvStoneSecStoneNumber = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneSecStoneNumber);
		mTvStoneSerialNumber = (MyTitleTextView) mWindowManagerViewDetail.findViewById(R.id.tvStoneSerialNumber);
	}

	/**
	 * Toggles the popup in the same way as the other overlays, and does nothing if the popup was
	 * never built.
	 */
	protected void openOrCloseWindowDetail() {
		if(mWindowManagerDetail != null) {
			if (mIsWindowMangerShowDetail) {
				mWindowManagerDetail.removeView(mWindowManagerViewDetail);
			} else if (!mIsWindowMangerShowDetail) {
				mWindowManagerDetail.addView(mWindowManagerViewDetail, mVipInfoWindowManagerParamsDetail);
			}
			mIsWindowMangerShowDetail = !mIsWindowMangerShowDetail;
		}
	}

	/**
	 * There are three paths. Price and photo both known: show the popup at once. Price known but
	 * photo not: request the photo. Price unknown: request member prices under "/{goodsId}", and
	 * httpGetPrice continues the chain. Nothing happens without a selected item.
	 */
	private void getPrice() {
		if (detailVO == null) {
			return;
		}

		if (!TextUtils.isEmpty(detailVO.getMms_price())) {
			if(mCacheImgUrl.containsKey(detailVO.getGoods_id())){
				String url = mCacheImgUrl.get(detailVO.getGoods_id());
				setDetailImg(url);

				showWindowInfo();
				openOrCloseWindowDetail();
			}else{
				queryPhoto();
			}
		} else {
			mHttpType = HTTP_QUERY_PRICE;
			StringBuffer tempUrl = new StringBuffer();
			tempUrl.append(File.separator).append(detailVO.getGoods_id());
			mBaseFragmentActivity.request("", UrlType.BASE_V2_GOODS_MEMBERPRICE, "获取价格中...", tempUrl);
		}
	}

	/**
	 * Add-to-cart is hidden after an all-shop search. In mode 1 the price is computed, otherwise
	 * the item's price field is shown. The shop row falls back to the current shop's name when the
	 * item has none. Mode-specific fields come last.
	 */
	private void showWindowInfo() {
		if (detailVO == null) {
			return;
		}

		if (queryAllShop) {
			mBtnRecordsDetail.setVisibility(View.GONE);
		} else {
			mBtnRecordsDetail.setVisibility(View.VISIBLE);
		}

		mTvName.setText(detailVO.getGoods_name());

		int mode = mAdapter.getType();

		// Mode 1 multiplies weight by a unit factor (5 for "ct", 500 for "mi", 1 otherwise) and by
		// the gold price, then adds the fee. For example, weight 2 in "ct", gold price 400 and fee
		// 50 give 2 × 5 × 400 + 50 = 4050, shown as "￥4050". Half-up rounding turns 4050.5 into
		// 4051.
		if (mode == 1) {
			int temp = 0;
			if ("ct".equals(detailVO.getGoods_gold_weight_unit())) {
				temp = 5;
			} else if ("mi".equals(detailVO.getGoods_gold_weight_unit())) {
				temp = 500;
			} else {
				temp = 1;
			}

			double d =  OtherUtil.parseDouble(detailVO.getGoods_gold_weight()) * temp * OtherUtil.parseDouble(detailVO.getGold_price()) + OtherUtil.parseDouble(detailVO.getGoods_seiko_money());
			mTvMoney.setText("￥" + new BigDecimal("" + d).setScale(0, BigDecimal.ROUND_HALF_UP));
		} else {
			mTvMoney.setText("￥" + detailVO.getPrice());
		}

		mTvBarcode.setInputValue(detailVO.getGoods_bar());

		mTvBrand.setInputValue(detailVO.getBrand_name());

		if (TextUtils.isEmpty(detailVO.getShop_name())) {
			ArrayList<ShopVO> allShop = mCacheStaticUtil.getShop();
			if (allShop != null && allShop.size() > 0) {
				for (ShopVO vo : allShop) {
					if (SpCacheUtils.getShopId().equals(vo.getShop_id())) {
						mTvShop.setInputValue(vo.getShop_name());
						break;
					}
				}
			}

		} else {
			mTvShop.setInputValue(detailVO.getShop_name());
		}

		// Without a product type no section was bound in initWindowDetail, so the mode-specific
		// fields are skipped.
		if (productTypeVO == null) {
			return;
		}

		String mType = productTypeVO.getsType();
		if ("0".equals(mType)) {
			showWindowPiece();
		} else if ("1".equals(mType)) {
			showWindowWeight();
		} else if ("2".equals(mType)) {
			showWindowStone();
		}

	}

	/**
	 * Gold weight always gets a "g" suffix here, whatever unit the item reports.
	 */
	private void showWindowWeight() {
		// 金重
		mTvWeightWeight.setInputValue(detailVO.getGoods_gold_weight() + "g");
		// 工费
		mTvWeightSeiko.setInputValue(detailVO.getGoods_seiko_price());
		// 金价
		mTvWeightGoldPrice.setInputValue(detailVO.getGold_price());
		// 证书
		mTvWeightCertificate.setInputValue(detailVO.getGoods_certificate());

		// 价格总揽
		generatePrice(mWLayoutPriceWeight);
	}

	/**
	 * Stone weights are shown with the item's own unit appended.
	 */
	private void showWindowPiece() {
		// 件重
		mTvPieceWeight.setInputValue(detailVO.getGoods_weight() + "g");
		// 证书
		mTvPieceCertificate.setInputValue(detailVO.getGoods_certificate());
		// 总金重
		mTvPieceGoldWeight.setInputValue(detailVO.getGoods_gold_weight() + "g");
		// 石重
		mTvPieceStoneWeight.setInputValue(detailVO.getGoods_stone_weight() + detailVO.getGoods_stone_weight_unit());
		// 规格
		mTvPieceSpec.setInputValue(detailVO.getPhysical_specification());
		// 净度
		mTvPieceClear.setInputValue(detailVO.getPhysical_clarity());
		// 颜色
		mTvPieceColor.setInputValue(detailVO.getPhysical_color());
		// 副主石重
		mTvPieceSecStoneWeight.setInputValue(detailVO.getGoods_vstone_weight() + detailVO.getGoods_vstone_weight_unit());
		// 副主石数量
		mTvPieceSecStoneNumber.setInputValue(detailVO.getGoods_vstone_number());
		// 款号
		mTvPieceSerialNumber.setInputValue(detailVO.getGoods_crafts_styleNumber());

		// 价格总揽
		generatePrice(mWLayoutPricePiece);
	}

	private void showWindowStone() {
		// 售价
		mTvStonePrice.setInputValue(detailVO.getPrice());
		// 含金重
		mTvStoneGoldWeight.setInputValue(detailVO.getGoods_gold_weight() + "g");
		// 总件重
		mTvStoneWeight.setInputValue(detailVO.getGoods_weight() + "g");
		// 证书
		mTvStoneCertificate.setInputValue(detailVO.getGoods_certificate());
		// 主石重
		mTvStoneStoneWeight.setInputValue(detailVO.getGoods_stone_weight() + detailVO.getGoods_stone_weight_unit());
		// 规格
		mTvStoneSpec.setInputValue(detailVO.getPhysical_specification());
		// 净度
		mTvStoneClear.setInputValue(detailVO.getPhysical_clarity());
		// 颜色
		mTvStoneColor.setInputValue(detailVO.getPhysical_color());
		// 切割
		mTvStoneCut.setInputValue(detailVO.getPhysical_cut());
		// 副主石重
		mTvStoneSecStoneWeight.setInputValue(detailVO.getGoods_vstone_weight() + detailVO.getGoods_vstone_weight_unit());
		// 副主石数量
		mTvStoneSecStoneNumber.setInputValue(detailVO.getGoods_vstone_number());
		// 款号
		mTvStoneSerialNumber.setInputValue(detailVO.getGoods_crafts_styleNumber());

		// 价格总揽
		generatePrice(mWLayoutPriceStone);
	}

	/**
	 * Clears the container, since the popup is reused, then lays the price pairs out two per row.
	 * For example, "A-100;B-200;C-300" splits into 3 entries, giving 3 / 2 + 1 = 2 rows. Row 1
	 * takes indexes 0 and 1, and row 2 takes index 2 and a null that hides the right cell.
	 */
	private void generatePrice(LinearLayout mContainer) {
		String price = detailVO.getMms_price();
		mContainer.removeAllViews();
		if (!TextUtils.isEmpty(price)) {
			String[] split = TextUtils.split(price, ";");
			// 拆分后的数据，每行两项
			if (split != null && split.length > 0) {
				//奇数、偶数标志
				int add =0;

				int mLength = split.length;
				if(mLength%2>0){
					add += 1;
				}

				int mAvg = mLength/2;

				int newLength =mAvg+add;
				for(int i = 1;i<newLength +1;i++){
					String[] temp = new String[2];
					int mBegin = 2*i - 2;
					int mEnd = 2*i - 1;

					if(mBegin < mLength){
						temp[0] = split[mBegin];
					}

					if(mEnd < mLength){
						temp[1] = split[mEnd];
					}

					LinearLayout view = generatePriceLayout(mBegin, temp);
					mContainer.addView(view);
				}
			}
		}
	}

	/**
	 * One horizontal row of two cells that share the width equally.
	 */
	private LinearLayout generatePriceLayout(int mPosition, String[] temp) {
		LinearLayout layoutPrice = new LinearLayout(mBaseFragmentActivity);
		layoutPrice.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutPriceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutPriceParams.gravity = Gravity.CENTER_VERTICAL;
		layoutPrice.setLayoutParams(layoutPriceParams);

		MyTitleTextView mLeft = generateTextView(mPosition + 1, temp[0]);
		MyTitleTextView mRight = generateTextView(mPosition + 2, temp[1]);

		layoutPrice.addView(mLeft);
		layoutPrice.addView(mRight);

		return layoutPrice;
	}

	/**
	 * Width 0 with weight 1 gives each cell half the row, and height is 30 dp. "A-100" shows title
	 * "A:" and value "￥" plus the formatted 100, while "A" shows only the title. Content that
	 * splits into any other number of parts sets neither title nor value, and empty content hides
	 * the cell.
	 */
	private MyTitleTextView generateTextView(int mPosition, String content) {
		LinearLayout.LayoutParams layoutTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		MyTitleTextView tv = new MyTitleTextView(mBaseFragmentActivity);
		tv.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.red));
		layoutTextParams.weight = 1;
		layoutTextParams.height = OtherUtil.dip2px(mBaseFragmentActivity, 30);
		layoutTextParams.width = 0;
		layoutTextParams.gravity = Gravity.CENTER_VERTICAL;
		tv.setLayoutParams(layoutTextParams);
		tv.setTitleSize(14);
		tv.setBodySize(14);
		if (TextUtils.isEmpty(content)) {
			tv.setVisibility(View.GONE);
		} else {
			String[] split = content.split("-");

			if (split != null) {
				if (split.length == 2) {
					tv.setInputTitle(split[0] + ":");
					tv.setInputValue("￥" + OtherUtil.formatDoubleKeep0(split[1]));
				} else if (split.length == 1) {
					tv.setInputTitle(split[0] + ":");
				}
			}
		}
		return tv;
	}

	/**
	 * Sends the item id in the path and idMode "1" in the body; the response goes to
	 * httpAddToCartFinish.
	 */
	private void addToCart() {
		mHttpType = HTTP_SAVE_GOODS;
		StringBuffer mUrl = new StringBuffer();
		mUrl.append(File.separator).append(detailVO.getGoods_id());

		Map<String,String> map = new HashMap<>();
		map.put("idMode", "1");
		mBaseFragmentActivity.request(map, UrlType.SELLER_QUERY_ADD, "加入购物车商品信息...", mUrl);
	}

	/**
	 * Server style list used for the design picker; its response goes to httpStyleReal.
	 */
	private void queryStylesReal() {
		mHttpType = HTTP_GET_STYLE_REAL;
		mBaseFragmentActivity.request("", UrlType.STYLES_REAL, "获取商品款式信息...");
	}

	@Override
	public void onLookPicture(SearchDiamondResultVO vo) {
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", vo.getGoods_id());
		bundle.putBoolean("goodsNew", true);

		openImageLookActivity(bundle);
	}

	/**
	 * Rebuilds the picker's shared display list from either source. Style (type 0) uses the cached
	 * styles, design (type 1) the server styles. The adapter's type tells mListener which filter a
	 * pick belongs to.
	 */
	private void onClickStyleWindow(boolean isStyle){
		mWMListDataSmsTemplate.clear();
		mLetters.clear();
		mLetterAndIndexMap.clear();
		if (isStyle) {
			if (mWMTvTitleSmsTemplate != null) {
				mWMTvTitleSmsTemplate.setText("样式");
			}

			if (mWindowAdapterBrand != null) {
				mWindowAdapterBrand.setType(0);
			}

			filterEmployeeData(mDataListStyle);
		} else {
			if (mWMTvTitleSmsTemplate != null) {
				mWMTvTitleSmsTemplate.setText("款式");
			}

			if (mWindowAdapterBrand != null) {
				mWindowAdapterBrand.setType(1);
			}

			filterEmployeeData(mDataListStyleReal);
		}
	}

	/**
	 * Walks the sorted list and inserts a header row, a SortVO with only a sortKey, before each
	 * run of equal keys. For each later group, the map stores the header's index plus one, which
	 * is where the group's first item lands. Keys A, A, B give [hdrA, a1, a2, hdrB, b1], map B→4
	 * and letters [A, B]. It ends by refreshing both adapters and toggling the picker open.
	 */
	private void filterEmployeeData(ArrayList<SortVO> mDataListStyleReal){
		for (int i = 0; i < mDataListStyleReal.size(); i++) {
			SortVO vo = mDataListStyleReal.get(i);
			if (mWMListDataSmsTemplate.size() == 0) {
				SortVO temp = new SortVO();

				temp.setSortKey(vo.getSortKey());

				mWMListDataSmsTemplate.add(0, temp);
				mWMListDataSmsTemplate.add(vo);
				mLetterAndIndexMap.put(temp.getSortKey(), mWMListDataSmsTemplate.size());
				if (temp.getSortKey() != null) {
					mLetters.add(temp.getSortKey());
				}
			} else {
				// 组名
				try {
					if (vo != null) {
						// Compares against the last row added. This works only because the input
						// is sorted, so equal keys are adjacent. Null keys are compared safely;
						// a null key gets a header but no letter in the index strip.
						if (!TextUtils.equals(mWMListDataSmsTemplate.get(mWMListDataSmsTemplate.size() - 1).getSortKey(), vo.getSortKey())) {

							SortVO temp = new SortVO();

							temp.setSortKey(vo.getSortKey());
							mWMListDataSmsTemplate.add(temp);
							if (temp.getSortKey() != null) {
								mLetters.add(temp.getSortKey());
							}
							mLetterAndIndexMap.put(temp.getSortKey(), mWMListDataSmsTemplate.size());
						}
					}

					mWMListDataSmsTemplate.add(vo);

				} catch (Exception e) {

				}

			}
		}

		// 字母索引
		mLetterListAdapter.notifyDataSetChanged();
		// Both adapters read the shared lists directly, so a notify is enough to show the rebuilt
		// data.
		mWindowAdapterBrand.notifyDataSetChanged();

		openOrCloseWindowStypeReal();
	}

	// 样式、款式选择窗口
	private WindowManager mWindowManagerSmsTemplate;
	private WindowManager.LayoutParams mWMParamsSmsTemplate;
	private View mWMViewSmsTemplate = null;
	private Button mWMBtnBackSmsTemplate;
	private TextView mWMBtnConfrimSmsTemplate;
	private TextView mWMTvTitleSmsTemplate;
	private ListView mWMListViewSmsTemplate;
	/**
	 * Display rows for the picker, with header rows mixed in. EmployeeListAdapter.getItem reads
	 * this field directly.
	 */
	private ArrayList<SortVO> mWMListDataSmsTemplate = new ArrayList<SortVO>();
	private boolean mIsWMShowSmsTemplate = false;

	private List<String> mLetters = new ArrayList<>();
	/**
	 * Maps a letter to the list position that the letter strip jumps to.
	 */
	private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<>();
	private LetterListAdapter mLetterListAdapter;
	private ListView mListLetter;
	private EmployeeListAdapter mWindowAdapterBrand;
	/**
	 * Last position jumped to from the letter strip, so dragging over the same letter does not
	 * scroll again.
	 */
	private int mChooseIndex = -1;

	/**
	 * Builds the style/design picker overlay: a list of grouped rows and a letter strip on the
	 * side. The title set here is replaced each time onClickStyleWindow opens the picker.
	 */
	protected void initWindowStyleReal() {
		mWindowManagerSmsTemplate = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
		mWMParamsSmsTemplate = new WindowManager.LayoutParams();

		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsSmsTemplate.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

		mWMParamsSmsTemplate.format = PixelFormat.RGBA_8888;

		mWMViewSmsTemplate = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_product_brand, null);

		mWMBtnBackSmsTemplate = (Button) mWMViewSmsTemplate.findViewById(R.id.btnTopBack);
		mWMBtnBackSmsTemplate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowStypeReal();
			}
		});

		mWMViewSmsTemplate.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openOrCloseWindowStypeReal();
			}
		});

		mWMBtnConfrimSmsTemplate = (TextView) mWMViewSmsTemplate.findViewById(R.id.btnTopOther);
		mWMBtnConfrimSmsTemplate.setText("确认");

		mWMTvTitleSmsTemplate = (TextView) mWMViewSmsTemplate.findViewById(R.id.tvTitle);
		mWMTvTitleSmsTemplate.setText("请选择产品品牌");

		mWMListViewSmsTemplate = (ListView) mWMViewSmsTemplate.findViewById(R.id.windowManagerListView);
		mListLetter = (ListView) mWMViewSmsTemplate.findViewById(R.id.letter_list);
		mLetterListAdapter = new LetterListAdapter(getActivity());
		mListLetter.setAdapter(mLetterListAdapter);

		mWindowAdapterBrand = new EmployeeListAdapter(mBaseFragmentActivity, mWMListDataSmsTemplate, mListener);

		mWMListViewSmsTemplate.setAdapter(mWindowAdapterBrand);

		mWMListViewSmsTemplate.setOnScrollListener(new AbsListView.OnScrollListener() {
			// 记录firstVisibleItem
			private int firstVisibleItem;
			// 记录滚动状态
			private int mScrollState;

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;
			}

			// When scrolling stops, the letter of the first visible row is highlighted. Header
			// rows carry their group's key, so a header at the top also highlights its letter.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				this.mScrollState = scrollState;
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					String pinyin = mWindowAdapterBrand.getFirstPinyin(firstVisibleItem);
					mLetterListAdapter.setSelect(pinyin);
				}

			}
		});

		mListLetter.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String letter;
				int index;
				int neiglhor = mLetters.size();

				if( neiglhor == 0){
					return false;
				}

				//点击字母表，根据字母表跳转到指定位置。
				index = (int)(neiglhor * event.getY() / mListLetter.getHeight());
				//index有可能超过范围
				if(index>=neiglhor) {
					index = neiglhor-1;
				}
				//index有可能为负数
				if(index<0) {
					index = 0;
				}

				letter = mLetters.get(index);

				int mIndex=-1;

				if (mLetterAndIndexMap.containsKey(letter)) {
					mIndex = mLetterAndIndexMap.get(letter);
				}

				int c = mChooseIndex;

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						//更改列表字母文字颜色
						mLetterListAdapter.setSelect(letter);

						if (mIndex != -1 && mIndex != c) {
							// Only positions of 1 or more are scrolled to; position 0 is never
							// jumped to.
							if (mIndex - 1 > -1) {
								mWMListViewSmsTemplate.setSelection(mIndex);
							}
							mChooseIndex = mIndex;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						//更改列表字母文字颜色
						mLetterListAdapter.setSelect(letter);
						if (mIndex != -1 && mIndex != c) {
							if (mIndex - 1 > -1) {
								mWMListViewSmsTemplate.setSelection(mIndex);
							}
							mChooseIndex = mIndex;
						}

						break;

					case MotionEvent.ACTION_UP:
						break;
				}
				return false;
			}
		});
	}

	/**
	 * A failed removeView is only logged, and the shown flag flips anyway.
	 */
	protected void openOrCloseWindowStypeReal() {
		if (mWindowManagerSmsTemplate != null) {

			if (mIsWMShowSmsTemplate) {
				try {
					mWindowManagerSmsTemplate.removeView(mWMViewSmsTemplate);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else if (!mIsWMShowSmsTemplate) {
				mWindowManagerSmsTemplate.addView(mWMViewSmsTemplate, mWMParamsSmsTemplate);
			}
			mIsWMShowSmsTemplate = !mIsWMShowSmsTemplate;
		}
	}

	public static interface IWMStyleAdapterListener {
		public void onWindowStyleClick(SortVO vo,int type);
	}

	/**
	 * Closes the picker and then applies the pick as a toggle. Type 0 sets the style filter and
	 * type 1 the design filter. Picking the entry whose id is already chosen clears that filter,
	 * unchecks the entry and empties its row.
	 */
	IWMStyleAdapterListener mListener = new IWMStyleAdapterListener(){

		@Override
		public void onWindowStyleClick(SortVO vo,int type) {
			openOrCloseWindowStypeReal();
			if (type ==0) {
				if(vo != null && mStyleVO != null ) {
					if (vo.getId().equals(mStyleVO.getId())) {
						mStyleVO = null;
						vo.setCheck(false);
						mStyle.setInputValue("");
						return;
					}
				}

				mStyleVO = vo;
				mStyle.setInputValue(vo.getName());
			} else if(type ==1) {
				if(vo != null && mCraftsStyleVO != null ) {
					if (vo.getId().equals(mCraftsStyleVO.getId())) {
						mCraftsStyleVO = null;
						vo.setCheck(false);
						mDesign.setInputValue("");
						return;
					}
				}

				mCraftsStyleVO = vo;
				mDesign.setInputValue(vo.getName());
			}


		}
	};

	/**
	 * Backed by the mLetters field itself, so rebuilding that list and calling
	 * notifyDataSetChanged refreshes the strip.
	 */
	private class LetterListAdapter extends ArrayAdapter<String> {

		private LayoutInflater lif;
		private String mSelected;

		public LetterListAdapter(Context context) {
			super(context, 0, mLetters);
			lif = LayoutInflater.from(context);
		}

		public String getSelect(){
			return mSelected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = (View) lif.inflate(R.layout.fragment_employee_management_letter, null);
			}

			TextView tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
			// Each letter gets an equal share of the strip's measured height so all letters fit.
			// Before the strip is measured, that share is 0.
			ViewGroup.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mListLetter.getMeasuredHeight() / mLetters.size());

			tvLetter.setLayoutParams(layoutParams);

			tvLetter.setTextSize(14);
			tvLetter.setText(getItem(position));

			// 选中的字母标红
			if(getItem(position).equalsIgnoreCase(mSelected)){
				tvLetter.setTextColor(Color.RED);
			}else{
				tvLetter.setTextColor(Color.BLACK);
			}

			return convertView;
		}

		/**
		 * Empty letters, or calls made while the strip has no letters, leave the highlight
		 * unchanged.
		 */
		public void setSelect(String val){
			if(getCount() >0 && !TextUtils.isEmpty(val)){
				mSelected = val;
				notifyDataSetChanged();
			}

		}
	}

	/**
	 * getItem reads mWMListDataSmsTemplate, the same list given to the constructor. Rows with a
	 * null name are headers (type 0) and the rest are selectable items (type 1), each with its own
	 * holder.
	 */
	private class EmployeeListAdapter extends ArrayAdapter<SortVO> {
		private LayoutInflater lif;
		private Context mContext;
		private IWMStyleAdapterListener mListener;
		private int type;

		public EmployeeListAdapter(Context context, List<SortVO> objects, IWMStyleAdapterListener mListener) {
			super(context, 0, objects);
			this.mContext = context;
			this.mListener = mListener;
			lif = LayoutInflater.from(context);
		}

		/**
		 * Returns "" for a position outside the list, so the scroll listener never indexes past
		 * the end.
		 */
		public String getFirstPinyin(int index){
			if(index >-1 && index < getCount()){
				return getItem(index).getSortKey();
			}

			return "";
		}

		public void setType(int type){
			this.type = type;
		}

		@Override
		public SortVO getItem(int position) {
			return mWMListDataSmsTemplate.get(position);
		}

		@Override
		public int getViewTypeCount() {
			// Two different type of views, one for parentheader, the other for item
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (mWMListDataSmsTemplate.get(position).getName() == null) {
				// Parent Item type
				return 0;
			} else {
				// Child type
				return 1;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final SortVO data = getItem(position);
			int itemViewType = getItemViewType(position);
			ViewHolder holder = null;
			ViewHolder2 holder2 = null;

			switch (itemViewType) {
				case 0:

					if (convertView == null) {
						convertView = (View) lif.inflate(R.layout.fragment_employee_management_parent_item, parent, false);

						holder2 = new ViewHolder2();

						holder2.parenrttext = (TextView) convertView.findViewById(R.id.text);

						convertView.setTag(holder2);

					} else {
						holder2 = (ViewHolder2) convertView.getTag();
					}

					holder2.parenrttext.setText(data.getSortKey());
					break;
				case 1:

					if (convertView == null) {
						convertView = (View) lif.inflate(R.layout.fragment_window_manager_base_item, parent, false);

						holder = new ViewHolder();

						holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
						holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);

						convertView.setTag(holder);
					} else {
						holder = (ViewHolder) convertView.getTag();
					}

					holder.tvName.setInputValue(data.getName());

					if (data.isCheck()) {
						holder.windowSelected.setVisibility(View.VISIBLE);
					} else {
						holder.windowSelected.setVisibility(View.GONE);
					}

					// 选中当前item
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							for (int i = 0; i < mWMListDataSmsTemplate.size(); i++) {
								mWMListDataSmsTemplate.get(i).setCheck(false);
							}

							data.setCheck(true);
							notifyDataSetChanged();

							mListener.onWindowStyleClick(data, type);
						}
					});
					break;
				default:
					break;
			}

			return convertView;
		}

		class ViewHolder {
			MyTitleTextView tvName;
			ImageView windowSelected;
		}

		class ViewHolder2 {
			TextView parenrttext;
		}
	}

	/**
	 * Picker row. Items carry id, name and an initial-letter sortKey; header rows carry only the
	 * sortKey.
	 */
	class SortVO {
		String id;
		String name;
		String sortKey;
		boolean isCheck;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSortKey() {
			return sortKey;
		}

		public void setSortKey(String sortKey) {
			this.sortKey = sortKey;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}
	}

	/**
	 * Shape of the server styles response; httpStyleReal reads only data.
	 */
	private class ResponseStyleReal {
		String header;
		List<GoodsStylesRealVO> data;

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public List<GoodsStylesRealVO> getData() {
			return data;
		}

		public void setData(List<GoodsStylesRealVO> data) {
			this.data = data;
		}
	}

}
