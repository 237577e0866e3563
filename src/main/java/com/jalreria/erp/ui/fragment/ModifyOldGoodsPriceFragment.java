/*
 * Lets staff review and edit the buy-back record of one old item, save it to the server and, in
 * some cases, print a label for it. A record comes from the arguments, from a detail request by
 * goods line, or from a keyword search, barcode scan or code lookup, and setViewValues then copies
 * it into the form. The form works in one of two modes held in saleByWeight: priced per piece by
 * classification, or priced by metal weight. Each edit reruns the matching total on a background
 * thread. Every request first sets mHttpType, and onUploadFinish and onUploadFinishError use that
 * one field to route the reply, so the last request started decides which handler runs.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SearchKeywordsAdapter;
import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyGridViewDialog;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyPopupGridView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.UpOldGoodsPictureService;
import com.jalreria.erp.ui.ImageTakeActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.db.GoodsClassVO;
import com.jalreria.erp.vo.request.RequestVO;
import com.jalreria.erp.vo.response.ResponseOldGoodsQueryRelTree;
import com.jalreria.erp.vo.response.ResponseOldGoodsQueryWords;
import com.jalreria.erp.vo.response.ResponseOldRetailQueryVO;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;
import com.jalreria.erp.util.permission.PermissionAspect;
import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyOldGoodsPriceFragment extends BasePrintFragment {
	/**
	 * Request kinds stored in mHttpType. Each must be assigned just before its request is sent,
	 * because onUploadFinish and onUploadFinishError pick the handler only from this field.
	 */
	private static final int HTTP_GET_PICTURE = 4;
	private static final int HTTP_GET_PRICE = 3;
	private static final int HTTP_QUERY = 2;
	private static final int HTTP_QUERY_OLD = 5;
	private static final int HTTP_SAVE = 1;
	/**
	 * Which picker the shared MyGridViewDialog is showing. Each showDialog method sets it before
	 * show(), and onSelect switches on it to know which list the chosen index belongs to.
	 */
	private int dialogType;
	private MyGridViewDialog dialog;
	private Bitmap mBitmapDefault;
	private ImageView mImageDefault;
	private boolean mIsScreenOn;
	/**
	 * Fee unit for weight mode, read by calSaleWeightTotal. Key "g" charges the fee per gram of
	 * net weight and "num" charges it once. It starts as per gram in initSaleWeight and changes
	 * with the fee radio group or with the labor unit of a loaded record.
	 */
	BaseSpinnerVO mWeightFeeUnit;
	private LinearLayout mLayoutSalePiece;
	private LinearLayout mLayoutSaleWeight;
	private LinearLayout mLayoutSalePieceFeeUnit;
	private TextView mTvTitle;
	private MyTypefaceTextView mTvVipcardid;
	private String mFilePath;
	private MyPopupGridView mSpinnerType;
	private TextView mTvType;
	MyInputButton spinnerBrand;
	
	/**
	 * Option lists filled once in initViews from the static cache and shared with the pickers. The
	 * selectPosition fields index into these lists, and the keyword search may append entries it
	 * cannot find. A key of "-1" means no choice and is skipped when the name is built or the
	 * record is saved.
	 */
	private ArrayList<Object> mListBrand = new ArrayList<Object>();
	private ArrayList<Object> mListGold = new ArrayList<Object>();
	private ArrayList<Object> mListStone = new ArrayList<Object>();
	private ArrayList<Object> mListStyle = new ArrayList<Object>();
	private ArrayList<Object> mListColor = new ArrayList<Object>();
	/**
	 * When not empty, the record is fetched from the server by appending a path separator and this
	 * value to the detail request, and the search bar is hidden.
	 */
	private	String mStrGoodsLine = "";
	private OldGoodsVO mOldGoodsVO;
	/**
	 * Chooses which price field feeds the piece totals and saveData. It is true for a form started
	 * without a goods line or filled by httpQuery, and false after a scan or code lookup.
	 */
	private boolean mIsAdd = false;
	// 是否回购旧料
	private boolean mIsOldMaterial = false;
	// 自动生成的旧品回购标记
	private boolean mIsCreateOldGoods = false;
	// 保存旧料标记
	private boolean mIsSaveMaterial = false;
	private AutoCompleteTextView metBarcode;
	private LinearLayout layoutBarcode;
	//右侧按钮
	private MyTypefaceButton btnTopOther;
	//销售信息
	private MyTitleTextView mTvSalePieceName;
	private MyTitleTextView mTvSalePrice;
	private MyTitleTextView mTvSaleCertificate;
	private MyTitleTextView mTvSalePieceRealPrice;
	
	//销售按件
	private MyEditText mTvSalePieceCertificate,mTvSalePiecePrice,mTvOriginalPrice,mTvOriginalSalePrice,mTvSaleGoldWeight,mTvSaleStoneWeight;
	private MyEditText mTvSalePieceWeight;
	private MyEditText mTvSalePieceFeePercent,mTvSalePieceColor,mTvSalePieceClarity;
	
	//销售按重
	private MyEditText mTvSaleWeightPrice,mTvSaleWeightWeight,mTvSaleWeighLossPercent,mTvSaleWeightFee;
	private MyEditText tvSaleWeightDiscount;
	LinearLayout layoutLoss;
	MyTypefaceTextView tvLoss;
	//费用收取方式
	private RadioGroup rgWeightFee;
	private RadioButton rbPiece,rbKilo;

	//合计
	private MyTitleTextView mTotalMoney;
	
	private MyListButton mTvSalePieceFeeUnit;
	private MyInputButton mBtnStone,mBtnStyle,mBtnColor;
	
	private RadioButton mRbInner,mRbOutter;
	private RadioGroup mRgOwner;
	private TextView mTvTypeOwner;
	
	private View mBtnCancel;
	private Button mBtnConfrim;
	
	/**
	 * True while QueryKeywordsTask runs; the search action does not start another query during
	 * that time.
	 */
	private boolean mIsQueryKeywords;
	/**
	 * Search results keyed by the typed text, so repeating a search shows the cached suggestions
	 * without a request. The suggestion click handler reads refs against the relation tree cache,
	 * and onDestroy clears both caches.
	 */
	private HashMap<String, List<ResponseOldGoodsQueryWords>> cacheQueryWords = new HashMap<String, List<ResponseOldGoodsQueryWords>>();
	private HashMap<String, List<ResponseOldGoodsQueryRelTree>> cacheQueryRelTree = new HashMap<String, List<ResponseOldGoodsQueryRelTree>>();
	private List<BaseVO> keywordsList = new ArrayList<BaseVO>();
	private SearchKeywordsAdapter keywordsAdapter;
	private String keywords;
	private MyEditText mOldName, mPieceWeight;
	/**
	 * When false, disableViews locks the inputs and saveData keeps the record's own name instead
	 * of taking it from the name field.
	 */
	private boolean mCanModify = true;
	private OldGoodsVO mTempOldGoodsVO;
	private boolean mIsInit = true;
	/**
	 * needVip asks for the record's member to be loaded, and the loadVip flag makes loadVip() do
	 * that at most once. mIsBack marks that onCreateView reused an existing view.
	 */
	private boolean needVip = false;
	private boolean loadVip = false;
	private boolean mIsBack = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// mView survives when the fragment returns from the back stack. Arguments, option lists
		// and requests are therefore set up only the first time, and a returning fragment just
		// sets mIsBack.
		mIsInit = true;
		if (mView == null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				mOldGoodsVO = (OldGoodsVO) bundle.getSerializable("obj");
				mStrGoodsLine = bundle.getString("goodsLine", "");
				mIsOldMaterial = bundle.getBoolean("isOldMaterial", false);
				mIsSaveMaterial = bundle.getBoolean("isSaveMaterial", false);
				needVip = bundle.getBoolean("needVip", false);
				mIsCreateOldGoods = bundle.getBoolean("isCreateOldGoods", false);
				// In create mode with no record passed, a blank record with zero weight in grams
				// is made, so the pickers and saveData have an object to write into.
				if (mIsCreateOldGoods) {
					if (mOldGoodsVO == null) {
						mOldGoodsVO = new OldGoodsVO();
						mOldGoodsVO.setOld_weights( "0");
						mOldGoodsVO.setOld_weights_unit( "g");
					}
				}
				mCanModify = bundle.getBoolean("canModify", true);
				fromHomeRetail = bundle.getBoolean("fromHomeRetail", false);
			}
			// With neither a record nor a goods line there is nothing to edit, so the dialog
			// closes the fragment. The view is still inflated below so that onCreateView returns a
			// view.
			if (mOldGoodsVO == null && TextUtils.isEmpty(mStrGoodsLine)) {
				mPromptUtil.showDialog(mBaseFragmentActivity, "未能获取旧品信息", new OnClickListener() {
					@Override
					public void onClick(View v) {
						closeFragment();
						mPromptUtil.closeDialog();
					}
				});
			}
			mView = inflater.inflate(R.layout.fragment_modify_old_goods_price,
					container, false);
			// deleteAllPic sets mFilePath and removes the four photo files left by an earlier
			// record. setPictureValue and the later upload then only see photos taken for this
			// one.
			initViews();
			initGridViewDialog();
			deleteAllPic();
			if (!TextUtils.isEmpty(mStrGoodsLine)) {
				mHttpType = HTTP_QUERY;
				StringBuffer sbDiff = new StringBuffer();
				sbDiff.append(File.separator);
				sbDiff.append(mStrGoodsLine);
				// For old material the detail request adds logOnly=1, the same flag saveData sends
				// when it saves that kind of record.
				if (mIsOldMaterial) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("logOnly", "1");
					mBaseFragmentActivity.request(params,
							UrlType.BUY_BACK_DETAIL, 
							"旧品查询中。。。", sbDiff);
				} else {
					mBaseFragmentActivity.request("",
							UrlType.BUY_BACK_DETAIL,
							"旧品查询中。。。", sbDiff);
				}
				// A record loaded by goods line is edited as it is, so the search box and scan
				// button are hidden and the title is shown instead.
				layoutBarcode.setVisibility(View.GONE);
				btnTopOther.setVisibility(View.GONE);
				mTvTitle.setVisibility(View.VISIBLE);
			} else {
				mIsAdd = true;
			}
		} else {
			mIsBack = true;
		}
		// Runs on every return of the view, so the locked state is applied again after the
		// fragment comes back.
		disableViews();
		return mView;
	}
	
	/**
	 * Acts only when mCanModify is false. It disables the type picker, the owner radios, the photo
	 * tap and the stone, style and color buttons, and calls setHasFocues(false) on the listed text
	 * inputs.
	 */
	private void disableViews() {
		if (!mCanModify) {
			mSpinnerType.setEnabled(false);
			mRbInner.setEnabled(false);
			mRbOutter.setEnabled(false);
			mImageDefault.setEnabled(false);
			mTvSalePieceCertificate.setHasFocues(false);
			mTvOriginalPrice.setHasFocues(false);
			mTvOriginalSalePrice.setHasFocues(false);
			mTvSaleWeightPrice.setHasFocues(false);
			mTvSaleWeightWeight.setHasFocues(false);
			mTvSaleGoldWeight.setHasFocues(false);
			mTvSaleStoneWeight.setHasFocues(false);
			tvSaleWeightDiscount.setHasFocues(false);
			mTvSalePieceFeePercent.setHasFocues(false);
			mOldName.setHasFocues(false);
			mPieceWeight.setHasFocues(false);
			mBtnStone.setEnable(false);
			mBtnStyle.setEnable(false);
			mBtnColor.setEnable(false);
			mTvSalePieceColor.setHasFocues(false);
			mTvSalePieceClarity.setHasFocues(false);
			
		}
	}
	
	/**
	 * Binds every view and builds the option lists before the sub-initializers run. The order at
	 * the end matters: saveTempData checks the inner radio, and that radio's listener touches
	 * spinnerBrand and the piece fields. saveTempData must therefore follow the lookup of
	 * spinnerBrand and initSalePiece, and setViewSize needs the buttons found in initMore.
	 */
	private void initViews() {
		mTvTitle = (TextView) mView.findViewById(R.id.myTitle);
		metBarcode = (AutoCompleteTextView) mView.findViewById(R.id.metBarcode);
		layoutBarcode = (LinearLayout) mView.findViewById(R.id.layoutBarcode);
		btnTopOther = (MyTypefaceButton) mView.findViewById(R.id.btnTopOther);
		mTotalMoney = (MyTitleTextView) mView.findViewById(R.id.money);
		mTvVipcardid = (MyTypefaceTextView) mView.findViewById(R.id.vipcardid);
		mTvType = (TextView) mView.findViewById(R.id.tvType);
		mTvTypeOwner = (TextView) mView.findViewById(R.id.tvTypeOwner);
		mSpinnerType = (MyPopupGridView) mView.findViewById(R.id.spinnerSalePiece);
		
		keywordsAdapter = new SearchKeywordsAdapter<>(mBaseFragmentActivity, android.R.layout.simple_dropdown_item_1line, keywordsList, 40);
		metBarcode.setAdapter(keywordsAdapter);
		
		// A search starts on the keyboard search action or on Enter key-up. Text shorter than
		// three characters returns false, so the key event is not consumed and nothing is sent.
		// Otherwise the keyboard is hidden, and either the cached suggestions for the same text
		// appear at once or QueryKeywordsTask fetches them.
		metBarcode.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						&& event.getAction() == KeyEvent.ACTION_UP) {
					String biaoqian = metBarcode.getText().toString();
					if (TextUtils.isEmpty(biaoqian) || biaoqian.length() < 3) return false;
					mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
					if (TextUtils.isEmpty(biaoqian)) {
						keywords = null;
					} else if (biaoqian.length() > 2 && !mIsQueryKeywords) {
						// keywords keeps the text of the running search. httpQueryKeyword caches
						// under it and the click handler reads the relation tree by it, so it must
						// stay set until a suggestion is picked.
						keywords = biaoqian;
						if (cacheQueryWords.containsKey(biaoqian)) {
							keywordsList.clear();
							keywordsList.addAll(cacheQueryWords.get(biaoqian));
							keywordsAdapter.setDataSource(keywordsList);
							metBarcode.showDropDown();
						} else {
							new QueryKeywordsTask().execute(biaoqian);
						}
					}
					return true;
				}
				return false;
			}
		});
	
		// The dropdown holds either keyword suggestions or, after a code lookup with several hits,
		// full OldGoodsVO records. A record is shown directly. A suggestion puts its title in the
		// name and then applies each of its refs, found in the cached relation tree, to the
		// matching picker.
		metBarcode.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = keywordsList.get(position);
				ResponseOldGoodsQueryWords responseOldGoodsQueryWords = null;
				if (object instanceof ResponseOldGoodsQueryWords) {
					responseOldGoodsQueryWords = (ResponseOldGoodsQueryWords) object;
				} else if (object instanceof OldGoodsVO){ // 查询到旧品信息直接赋值
					mOldGoodsVO = (OldGoodsVO) object;
					setViewValues(mOldGoodsVO);
					responseOldGoodsQueryWords = null;
				}
				if (responseOldGoodsQueryWords != null ) {
					mTvSalePieceName.setInputValue(responseOldGoodsQueryWords.getTitle());
					List<String> refs = responseOldGoodsQueryWords.getRefs();
					if (refs != null && refs.size() > 0) {
						List<ResponseOldGoodsQueryRelTree> relData = cacheQueryRelTree.get(keywords);
						if (relData == null) return;
						for (String ref : refs) {
							if (TextUtils.isEmpty(ref)) continue;
							// Each ref has the form "id:type", so "12:3" gives id "12" and
							// relation type "3". The id and type are then matched against the id
							// and rel_type of the cached tree entries.
							String[] values = ref.split(":");
							if (values == null || values.length<=0)continue;
							String current_id = values[0];
							String current_type = values[1];
							for (ResponseOldGoodsQueryRelTree relTree : relData) {
								if (current_id.equals(relTree.getId()) && current_type.equals(relTree.getRel_type())) {
									// Type "1" is a stone when the tree entry's own type is not
									// "1". Type "2", or any entry whose own type is "1", is a
									// metal for the weight column. Type "3" is a style and "4" a
									// brand. Each branch selects the existing entry or appends one
									// named from the tree, stores the key in the record and stops
									// at the first matching entry.
									if ("1".equals(current_type) && !"1".equals(relTree.getType())) {
										// 获取key对应的position
										if (!initStoneSelection(current_id, mListStone)) {
											BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
											spinnerVO.setKey(current_id);
											spinnerVO.setName(relTree.getName());
											mListStone.add(spinnerVO);
											selectPositionStone = mListStone.size()-1;
										}
										mOldGoodsVO.setOld_material(current_id);
										generalName();
										if (mIsCreateOldGoods) {
											// In create mode a stone choice also sets the mode: an
											// empty key means weight mode and a non-empty one
											// piece mode, and the stone button is shown or hidden
											// to match.
											saleByWeight = TextUtils.isEmpty(current_id);
											showOrHideStone();
										}
										mBtnStone.setInputValue(mListStone.get(selectPositionStone).toString());
										break;
									} else if (("2".equals(current_type) || "1".equals(relTree.getType()))) {
										// initSpinnerViewSelection selects the metal in column 1
										// when its key is known. An unknown metal is appended and
										// the column reloaded, so its new last position can be
										// selected.
										if (initSpinnerViewSelection(1, current_id, mListGold)) {
										} else {
											// 添加名称
											BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
											spinnerVO.setKey(current_id);
											spinnerVO.setName(relTree.getName());
											mListGold.add(spinnerVO);
											mSpinnerType.setViewContent(1, mListGold);
											mSpinnerType.setSelection(1, mListGold.size()-1);
										}
										Object goldSelected = mSpinnerType.getSelected(1);
										if (goldSelected != null) {
											mBtnColor.setInputValue(goldSelected.toString());
										}
										// Choosing a metal clears the record's goods class and
										// resets the title of column 0, so no piece classification
										// is kept alongside the metal.
										mOldGoodsVO.setGoods_classe("");
										mSpinnerType.restoreDefaultTitle(0);
										break;
									} else if ("3".equals(current_type)) {
										if (initStyleSelection(current_id, mListStyle)) {
										} else{
											BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
											spinnerVO.setKey(current_id);
											spinnerVO.setName(relTree.getName());
											mListStyle.add(spinnerVO);
											selectPositionStyle = mListStyle.size() - 1;
										}
										mOldGoodsVO.setOld_variety(current_id);
										generalName();
										mBtnStyle.setInputValue(mListStyle.get(selectPositionStyle).toString());
										break;
									} else if ("4".equals(current_type)) {
										if (initBrandSelection(current_id, mListBrand)) {
										} else {
											BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
											spinnerVO.setKey(current_id);
											spinnerVO.setName(relTree.getName());
											mListBrand.add(spinnerVO);
											selectPositionBrand = mListBrand.size() - 1;
										}
										mOldGoodsVO.setOld_brand(current_id);
										generalName();
										// A brand can change the buy-back price, so a price
										// request follows. requestGetPrice only sends it when a
										// material is set.
										requestGetPrice();
										break;
									} else {
										break;
									}
								}
							}
						}
						// After the refs are applied, the item is treated as inner and the
						// suggestions are emptied, so the dropdown does not reopen with them.
						mRbInner.setChecked(true);
						keywordsList.clear();
						keywordsAdapter.setDataSource(keywordsList);
					}
				}
				metBarcode.setText("");
			}
		});
		
		btnTopOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowZxing();
			}
		});
		mTvVipcardid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showVipInfo(true);
			}
		});
		// The metal list starts with a "-1" entry that stands for no metal. Cached materials whose
		// material_old is "0" are skipped; those of type 1 become metals and all others stones.
		// Each is named by its alias when it has one.
		ArrayList<GoodsQualityVO> listQuality = mCacheStaticUtil.getAllGoodsQuality();
		BaseSpinnerVO qualityVO = new BaseSpinnerVO();
		qualityVO.setKey("-1");
		qualityVO.setName("素金按克");
		mListGold.add(qualityVO);
		if (listQuality != null) {
			for (GoodsQualityVO qualityVO2 : listQuality) {
				if (!TextUtils.isEmpty(qualityVO2.getMaterial_old())
						&&  qualityVO2.getMaterial_old().equals("0")) {
					continue;
				}
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey(qualityVO2.getMaterial_id());
				if (TextUtils.isEmpty(qualityVO2.getMaterial_aliases())) {
					vo.setName(qualityVO2.getMaterial_name());
				} else {
					vo.setName(qualityVO2.getMaterial_aliases());
				}
				if (qualityVO2.getMaterial_type() == 1) {
					mListGold.add(vo);
				} else {
					mListStone.add(vo);
				}
			}
		}
		mSpinnerType.setViewContent(1, mListGold);
		
		// Styles and colors skip entries whose old flag is "0" and take their names from the alias
		// field only; all brands are taken.
		ArrayList<GoodsStyleVO>  listStyle2 = mCacheStaticUtil.getAllGoodsStyle();
		for (GoodsStyleVO goodsStyleVO : listStyle2) {
			if (!TextUtils.isEmpty(goodsStyleVO.getVariety_old())
	    			&&  goodsStyleVO.getVariety_old().equals("0")) {
	    		continue;
			}
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setKey(goodsStyleVO.getVariety_id());
			vo.setName(goodsStyleVO.getVariety_aliases());
			mListStyle.add(vo);
		}
		ArrayList<Object> lisChengSe = new ArrayList<>();
		ArrayList<GoodsQualityVO> listColor = mCacheStaticUtil.getAllGoodsColor();
		for (GoodsQualityVO c : listColor) {
			if ("0".equals(c.getMaterial_old())) continue;
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setKey(c.getMaterial_id());
			vo.setName(c.getMaterial_aliases());
			lisChengSe.add(vo);
		}
		mListColor.addAll(lisChengSe);
		//品牌前台显示全部
		ArrayList<GoodsBrandVO> listBrand2 = mCacheStaticUtil.getGoodsBrand();
		
		if (listBrand2 != null) {
			for (GoodsBrandVO goodsBrandVO : listBrand2) {
				BaseSpinnerVO vo = new BaseSpinnerVO();
				vo.setKey(goodsBrandVO.getBrand_id());
				vo.setName(goodsBrandVO.getBrand_name());
				mListBrand.add(vo);
			}
		}
		// Column 0 lists piece classifications: a "-1" entry for none, followed by the classes
		// whose classe_old is "1".
		final ArrayList<GoodsClassVO> listGoodsClass = mCacheStaticUtil.getGoodsClass();
    	ArrayList<Object> listTypes = new ArrayList<Object>();
    	
    	BaseSpinnerVO vo = new BaseSpinnerVO();
    	vo.setKey("-1");
		vo.setName("非素按件");
		listTypes.add(vo);
		for (GoodsClassVO goodsClassVO : listGoodsClass) {
			if ("1".equals(goodsClassVO.getClasse_old())) {
				BaseSpinnerVO vo2 = new BaseSpinnerVO();
				vo2.setKey(goodsClassVO.getClasse_id());
    			vo2.setName(goodsClassVO.getClasse_name());
    			listTypes.add(vo2);
			}
		}
		mSpinnerType.setViewContent(0, listTypes);
		
		// Column 0 picks a piece classification and column 1 a metal priced by weight. Picking in
		// one column resets the other column's title and clears stone, style, color, name and
		// piece weight before the mode switches. A metal pick also forces the outer owner and the
		// per-gram fee, and its "-1" key is stored as an empty condition.
		mSpinnerType.setOnItemSelectListener((index, object) -> {
			BaseSpinnerVO selectedVO = (BaseSpinnerVO) object;
			if (selectedVO == null) return;
			if (index == 0) { // 选择的分类按件
				if (mOldGoodsVO == null) return;
				String classify = selectedVO.getKey();
				if (TextUtils.isEmpty(classify)) {
					classify = "";
				}
				if (!TextUtils.isEmpty(classify)) {
					classify.equals("-1");
				}
				classify = selectedVO.getKey();
				mOldGoodsVO.setOld_classe(classify);
				saleByWeight = false;
				mOldGoodsVO.setOld_sale_mode("0");
				mOldGoodsVO.setOld_condition("");
				mSpinnerType.restoreDefaultTitle(1);
				selectPositionStone = -1;
				selectPositionStyle = -1;
				mBtnStone.setInputValue("");
				mBtnStyle.setInputValue("");
				mBtnColor.setInputValue("");
				mOldName.setInputValue("");
				mPieceWeight.setInputValue("");
				generalName();
				// Totals and visibility are refreshed for piece mode; showOrHideStone, after the
				// branch, then shows the stone button again.
				calSalePieceTotalMoney();
				showPiece();
			} else if (index == 1) { // 选择的金属按重
				if (mOldGoodsVO == null) return;
				mKeyGold = selectedVO.getKey();
				String condition = selectedVO.getKey();
				if (TextUtils.isEmpty(condition)) {
					condition = "";
				}
				if (!TextUtils.isEmpty(condition) && condition.equals("-1")) {
					condition = "";
				}
				mOldGoodsVO.setOld_condition(condition);
				mRbOutter.setChecked(true);
				// showWeight also requests the buy-back price, which needs the condition stored
				// just above.
				saleByWeight = true;
				mOldGoodsVO.setOld_sale_mode("1");
				mOldGoodsVO.setGoods_classe("");
				mSpinnerType.restoreDefaultTitle(0);
				selectPositionStone = -1;
				selectPositionStyle = -1;
				mBtnStone.setInputValue("");
				mBtnStyle.setInputValue("");
				mBtnColor.setInputValue("");
				mOldName.setInputValue("");
				mPieceWeight.setInputValue("");
				rbKilo.setChecked(true);
				generalName();
				calSaleWeightTotalMoney();
				showWeight();
			}
			showOrHideStone();
		});
		mImageDefault = (ImageView) mView.findViewById(R.id.imgViewTakePicture);
		// Goes through openImageTakActivity so the permission aspect can ask for camera and
		// storage access first.
		mImageDefault.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openImageTakActivity();
			}
		});
		mBtnCancel = mView.findViewById(R.id.layoutTopBack);
		mBtnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeFragment();
			}
		});
		mBtnConfrim = (Button) mView.findViewById(R.id.btnSave);
		mBtnConfrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveData();
			}
		});
		mRgOwner = (RadioGroup) mView.findViewById(R.id.rgTypeOwner);
		mRbInner = (RadioButton) mView.findViewById(R.id.rbInner);
		mRbOutter = (RadioButton) mView.findViewById(R.id.rbOutter);
		// Inner items show the increment field (in piece mode) and the brand picker. Outer items
		// hide both and clear the increment, so calSalePieceTotal no longer adds it. In piece mode
		// the total is recalculated either way.
		mRgOwner.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbInner) {
					mRbInner.setTextColor(Color.WHITE);
					mRbOutter.setTextColor(Color.parseColor("#00adef"));
					if (!saleByWeight) {
						mTvSalePieceWeight.setVisibility(View.VISIBLE);
					} else{
						mTvSalePieceWeight.setVisibility(View.GONE);
					}
					if (!saleByWeight) {
						mLayoutSalePieceFeeUnit.setVisibility(View.VISIBLE);
						calSalePieceTotalMoney();
					}
					spinnerBrand.setVisibility(View.VISIBLE);
				} else if (checkedId == R.id.rbOutter) {
					mRbInner.setTextColor(Color.parseColor("#00adef"));
					mRbOutter.setTextColor(Color.WHITE);
					mTvSalePieceWeight.setVisibility(View.GONE);
					mTvSalePieceWeight.setInputValue("");
					if (!saleByWeight) {
						mLayoutSalePieceFeeUnit.setVisibility(View.GONE);
						calSalePieceTotalMoney();
					}
					spinnerBrand.setVisibility(View.GONE);
				}
			}
		});
		spinnerBrand = (MyInputButton) mView.findViewById(R.id.spinnerBrand);
		spinnerBrand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogBrand();
			}
		});
		initSaleInfo();
		initSaleWeight();
		initSalePiece();
		customImageWidth();
		saveTempData();
		initMore();
		setViewSize();
	}
	
	
	
	/**
	 * fromHomeRetail makes closeFragment close the whole activity, and showMore tracks whether the
	 * extra fields are expanded.
	 */
	private boolean fromHomeRetail = false;
	private boolean showMore = false;
	private static Annotation ajc$anno$0;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	// Builds the join point description used by the permission aspect
	private static void ajc$preClinit() {
		Factory factory = new Factory("ModifyOldGoodsPriceFragment.java", ModifyOldGoodsPriceFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageTakActivity", "com.jalreria.erp.ui.fragment.ModifyOldGoodsPriceFragment", "", "", "", "void"), 693);
	}

	/**
	 * Body of openImageTakActivity, run by PermissionAspect through ModifyOldGoodsPriceFragment$AjcClosure1.
	 */
	static final void openImageTakActivity_aroundBody0(ModifyOldGoodsPriceFragment fragment, JoinPoint joinPoint) {
		Intent intent = new Intent();
		intent.setClass(fragment.mBaseFragmentActivity, ImageTakeActivity.class);
		fragment.startActivity(intent);
	}

	/**
	 * The camera and storage permissions are listed on the annotation. The method body only builds
	 * the join point and its closure and hands them, with that annotation, to PermissionAspect.
	 */
	@NeedPermission(permissions={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void openImageTakActivity() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			ProceedingJoinPoint proceedingJoinPoint = new ModifyOldGoodsPriceFragment$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
			// The annotation is looked up by reflection once and then cached.
			Annotation annotation = ajc$anno$0;
			if (annotation == null) {
				annotation = ModifyOldGoodsPriceFragment.class.getDeclaredMethod("openImageTakActivity").getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			throw ajc$rethrow(throwable);
		}
	}

	// Lets a checked Throwable from the advice escape unchanged.
	private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	/**
	 * Piece-mode layout: the increment field shows only for inner items, and outer items also hide
	 * the fee unit row.
	 */
	private void showPiece() {
		mLayoutSalePiece.setVisibility(View.VISIBLE);
		mLayoutSaleWeight.setVisibility(View.GONE);
		if (mRbInner.isChecked()) {
			mTvSalePieceWeight.setVisibility(View.VISIBLE);
		} else {
			mTvSalePieceWeight.setVisibility(View.GONE);
			mLayoutSalePieceFeeUnit.setVisibility(View.GONE);
		}
		mBtnColor.setVisibility(View.VISIBLE);
		mPieceWeight.setVisibility(View.VISIBLE);
		mTvSalePieceColor.setVisibility(View.VISIBLE);
		mTvSalePieceClarity.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Weight mode needs a price per gram from the server, so switching to it also calls
	 * requestGetPrice.
	 */
	private void showWeight() {
		mTvSalePieceWeight.setVisibility(View.GONE);
		mLayoutSalePiece.setVisibility(View.GONE);
		mLayoutSaleWeight.setVisibility(View.VISIBLE);
		mBtnColor.setVisibility(View.GONE);
		mPieceWeight.setVisibility(View.GONE);
		mTvSalePieceColor.setVisibility(View.GONE);
		mTvSalePieceClarity.setVisibility(View.GONE);
		
		requestGetPrice();
	}
	
	private LinearLayout layoutMore;
	/**
	 * Binds the expandable block of extra fields and the stone, style and color buttons. Each tap
	 * on the "more" label flips showMore.
	 */
	private void initMore() {
		TextView tvMore = (TextView) mView.findViewById(R.id.tvMore);
		layoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);
		tvMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMore = !showMore;
				layoutMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
				showOrHideStone();
			}
		});
		mOldName = (MyEditText) mView.findViewById(R.id.etOldName);
		mPieceWeight = (MyEditText) mView.findViewById(R.id.etSalePicecWeight);
		mOldName.setTextToHint(true);
		mPieceWeight.setTextToHint(true);
		mBtnStone = (MyInputButton) mView.findViewById(R.id.spinnerStone);
		mBtnStyle = (MyInputButton) mView.findViewById(R.id.spinnerStyle);
		mBtnStone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogStone();
			}
		});
		mBtnStyle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogStyle();
			}
		});
		mBtnColor = (MyInputButton) mView.findViewById(R.id.spinnerColor);
		mBtnColor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogColor();
			}
		});
	}
	
	private boolean saleByWeight = false;
	/**
	 * The stone button is hidden only in weight mode; both other branches show it, so showMore
	 * does not change its state.
	 */
	private void showOrHideStone() {
		if (saleByWeight) {
			mBtnStone.setVisibility(View.GONE);
		} else if (showMore) {
			mBtnStone.setVisibility(View.VISIBLE);
		} else {
			mBtnStone.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * @category 设置每个View的大小
	 */
	private void setViewSize() {
		mBtnColor.setBodySize(21);
		mBtnColor.setBodyFontAsBold(true);
		mBtnStyle.setBodySize(21);
		mBtnStyle.setBodyFontAsBold(true);
		mBtnStone.setBodySize(21);
		mBtnStone.setBodyFontAsBold(true);
		mBtnStone.setHintColor(mBaseFragmentActivity.getResources().getColor(R.color.myedittext_hint_color));
		mBtnStyle.setHintColor(mBaseFragmentActivity.getResources().getColor(R.color.myedittext_hint_color));
		mBtnColor.setHintColor(mBaseFragmentActivity.getResources().getColor(R.color.myedittext_hint_color));
		setEditViewSize(mOldName);
		setEditViewSize(mPieceWeight);
		setEditViewSize(mTvSalePiecePrice);
		setEditViewSize(mTvOriginalPrice);
		setEditViewSize(mTvOriginalSalePrice);
		setEditViewSize(mTvSalePieceWeight);
		setEditViewSize(mTvSalePieceCertificate);
		setEditViewSize(mTvSalePieceFeePercent);
		setEditViewSize(mTvSaleWeightPrice);
		setEditViewSize(mTvSaleWeightWeight);
		setEditViewSize(mTvSaleGoldWeight);
		setEditViewSize(mTvSaleStoneWeight);
		setEditViewSize(mTvSalePieceColor);
		setEditViewSize(mTvSalePieceClarity);
		setEditViewSize(tvSaleWeightDiscount);
	}
	
	private void setEditViewSize(MyEditText myEditText) {
		myEditText.setBodyFontAsBold(true);
		myEditText.setHintColor(mBaseFragmentActivity.getResources().getColor(R.color.myedittext_hint_color));
	}
	
	/**
	 * The photo view is a 60dp square, and its container takes the full width and is 6dp taller
	 * than the photo.
	 */
	private void customImageWidth() {
		int height = OtherUtil.dip2px(mBaseFragmentActivity, 60.0f);
		custom(mImageDefault, height);
		LinearLayout layoutImage = (LinearLayout) mView.findViewById(R.id.layoutImage);
		LayoutParams layoutparams = layoutImage.getLayoutParams();
		layoutparams.width = LayoutParams.MATCH_PARENT;
		layoutparams.height = height + OtherUtil.dip2px(mBaseFragmentActivity, 6.0f);
		layoutImage.setLayoutParams(layoutparams);
	}
	
	private void custom(ImageView view, int height) {
		LayoutParams layoutparams = view.getLayoutParams();
		layoutparams.width = height;
		layoutparams.height = height;
		view.setLayoutParams(layoutparams);
	}
	
	private String mKeyBrand  = "-1";
	private String mKeyGold = "-1";
	private String mKeyStone = "-1";
	private String mKeyStyle = "-1";
	private String mKeyColor = "-1";
	
	/**
	 * One dialog serves all four pickers. onSelect stores the chosen index before checking
	 * mOldGoodsVO, then writes the key into the record, storing an empty or "-1" key as "", and
	 * refreshes the generated name. A brand choice also asks for a new price.
	 */
	private void initGridViewDialog() {
		dialog = new MyGridViewDialog(mBaseFragmentActivity);
		dialog.setOnSelectListener(new MyGridViewDialog.OnSelectListener() {
			@Override
			public void onSelect(int index, Object data) {
				switch (dialogType) {
				case DIALOG_TYPE_BRAND:
					selectPositionBrand = index;
					if (mOldGoodsVO == null) return;
					if (data instanceof BaseSpinnerVO ) {
						BaseSpinnerVO brandVO = (BaseSpinnerVO)data;
						String brand = brandVO.getKey();
						if (TextUtils.isEmpty(brand)) {
							brand = "";
						}
						if (TextUtils.isEmpty(brand) || brand.equals("-1")) {
							brand = "";
						}
						spinnerBrand.setInputValue(brandVO.getName());
						mOldGoodsVO.setOld_brand(brand);
						generalName();
						requestGetPrice();
					}
					break;
				case DIALOG_TYPE_STONE:
					selectPositionStone = index;
					if (mOldGoodsVO == null) return;
					if (data instanceof BaseSpinnerVO ) {
						BaseSpinnerVO brandVO = (BaseSpinnerVO)data;
						mKeyStone = brandVO.getKey();
						String material = brandVO.getKey();
						if (TextUtils.isEmpty(material)) {
							material = "";
						}
						if (TextUtils.isEmpty(material) || material.equals("-1")) {
							material = "";
						}
						mOldGoodsVO.setOld_material(material);
						generalName();
						if (mIsCreateOldGoods) {
							saleByWeight = TextUtils.isEmpty(material);
							showOrHideStone();
						}
						mBtnStone.setInputValue(brandVO.getName());
					}
					break;
				case DIALOG_TYPE_STYLE:
					selectPositionStyle = index;
					if (mOldGoodsVO == null) return;
					if (data instanceof BaseSpinnerVO ) {
						BaseSpinnerVO brandVO = (BaseSpinnerVO)data;
						mKeyStyle = brandVO.getKey();
						String variety = brandVO.getKey();
						if (TextUtils.isEmpty(variety)) {
							variety = "";
						}
						if (TextUtils.isEmpty(variety) || variety.equals("-1")) {
							variety = "";
						}
						mOldGoodsVO.setOld_variety(variety);
						generalName();
						mBtnStyle.setInputValue(brandVO.getName());
					}
					break;
				case DIALOG_TYPE_COLOR:
					selectPositionColor = index;
					if (mOldGoodsVO == null) return;
					if (data instanceof BaseSpinnerVO ) {
						BaseSpinnerVO brandVO = (BaseSpinnerVO)data;
						mKeyColor = brandVO.getKey();
						String condition = brandVO.getKey();
						if (TextUtils.isEmpty(condition)) {
							condition = "";
						}
						if (TextUtils.isEmpty(condition) || condition.equals("-1")) {
							condition = "";
						}
						// The color choice is written to old_condition here. saveData also sets
						// the color key into old_condition.
						mOldGoodsVO.setOld_condition(condition);
						mBtnColor.setInputValue(brandVO.getName());
					}
					break;
				default:
					break;
				}
			}
		});
	}
	
	private final int DIALOG_TYPE_BRAND = 1;
	private final int DIALOG_TYPE_STONE = 2;
	private final int DIALOG_TYPE_STYLE = 3;
	private final int DIALOG_TYPE_COLOR = 4;
	/**
	 * Each picker passes a shallow copy of its list and the last chosen index, with -1 meaning
	 * none, so the dialog opens on the current choice.
	 */
	private void showDialogBrand() {
		dialogType = DIALOG_TYPE_BRAND;
		dialog.setTitle("请选择品牌");
		dialog.setdata((List)mListBrand.clone());
		dialog.setSelectedPosition(selectPositionBrand);
		dialog.show();
	}
	
	private void showDialogStone() {
		dialogType = DIALOG_TYPE_STONE;
		dialog.setTitle("请选择宝石");
		dialog.setdata((List)mListStone.clone());
		dialog.setSelectedPosition(selectPositionStone);
		dialog.show();
	}
	
	private void showDialogStyle() {
		dialogType = DIALOG_TYPE_STYLE;
		dialog.setTitle("请选择样式");
		dialog.setdata((List)mListStyle.clone());
		dialog.setSelectedPosition(selectPositionStyle);
		dialog.show();
	}
	
	private void showDialogColor() {
		dialogType = DIALOG_TYPE_COLOR;
		dialog.setTitle("请选择成色");
		dialog.setdata((List)mListColor.clone());
		dialog.setSelectedPosition(selectPositionColor);
		dialog.show();
	}
	private static final String KEY_TYPE = "type";
	/**
	 * Removes the stored photo for the slot about to be retaken (1 front, 2 back, 3 custom, 4
	 * goods), then starts the new fragment with that slot in the bundle.
	 */
	private void startFragment(int type) {
		switch (type) {
		case 1:
			deletePic("idfrontpic.jpg");
			break;
		case 2:
			deletePic("idbackpic.jpg");
			break;
		case 3:
			deletePic("custompic.jpg");
			break;
		case 4:
			deletePic("goodspic.jpg");
		default:
			break;
		}
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TYPE, type);
		startNewFragment(535, bundle);
	}
	
	/**
	 * Runs the deletions through an io-scheduled Observable. mFilePath is assigned here, and
	 * deletePic, setPictureValue and the download and upload tasks all build their paths on it.
	 */
	private void deleteAllPic() {
		Observable.just(1).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
			@Override
			public void accept(Disposable disposable) throws Exception {
				mFilePath = PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator;
				deletePic("idbackpic.jpg");
				deletePic("idfrontpic.jpg");
				deletePic("custompic.jpg");
				deletePic("goodspic.jpg");
			}
		}).subscribe();
	}
	
	private void deletePic(String name) {
		PickingUtil.getInstall().deleteFile(mFilePath + name);
	}
	
	private int selectPositionBrand = -1;
	private int selectPositionStone = -1;
	private int selectPositionStyle = -1;
	private int selectPositionColor = -1;

	/**
	 * Looks up the key in the list and selects it in the given picker column. It returns false
	 * with no change when the list or key is null or the key is absent. The style, brand and stone
	 * versions below only store the index in their selectPosition field and never touch the
	 * picker.
	 */
	private boolean initSpinnerViewSelection(int spinnerindex, String key, ArrayList<Object> list) {
		if (list == null || key == null) return false; 
		int position = -1;
		for (int i = 0; i < list.size(); i++) {
			BaseSpinnerVO v = (BaseSpinnerVO) list.get(i);
			if (key.equals(v.getKey())) {
				position = i;
				break;
			}
		}
		if (position > -1) {
			mSpinnerType.setSelection(spinnerindex, position);
			return true;
		} else{
			return false;
		}
	}
	
	private boolean initStyleSelection(String key, ArrayList<Object> list) {
		int position = -1;
		for (int i = 0; i < list.size(); i++) {
			BaseSpinnerVO v = (BaseSpinnerVO) list.get(i);
			if (key.equals(v.getKey())) {
				position = i;
				break;
			}
		}
		if (position > -1) {
			selectPositionStyle = position;
			return true;
		} else{
			return false;
		}
	}
	
	private boolean initBrandSelection(String key, ArrayList<Object> list) {
		int position = -1;
		for (int i = 0; i < list.size(); i++) {
			BaseSpinnerVO v = (BaseSpinnerVO) list.get(i);
			if (key.equals(v.getKey())) {
				position = i;
				break;
			}
		}
		if (position > -1) {
			selectPositionBrand = position;
			return true;
		} else{
			return false;
		}
	}
	private boolean initStoneSelection(String key, ArrayList<Object> list) {
		int position = -1;
		for (int i = 0; i < list.size(); i++) {
			BaseSpinnerVO v = (BaseSpinnerVO) list.get(i);
			if (key.equals(v.getKey())) {
				position = i;
				break;
			}
		}
		if (position > -1) {
			selectPositionStone = position;
			return true;
		} else{
			return false;
		}
	}
	/**
	 * Shows the pay-card member. The label stays the default when there is no member or the member
	 * id is "0". It shows the anonymous label when the name equals a mobile longer than three
	 * digits, or when there is no name but such a mobile is known, and shows the name otherwise. A
	 * name "5551234" with the same mobile shows as anonymous.
	 */
	@Override
	protected void onGetVipPayCard() {
		VipVO vip = SpCacheUtils.getPayCardVip();
		mTvVipcardid.setText("会员卡");
		if (vip != null) {
			String name = vip.getMemberName();
			String mobile = vip.getMemberMobile();
			if (!TextUtils.isEmpty(name)) {
				if (name.equals(mobile) && mobile.length() > 3) {
					mTvVipcardid.setText("匿名");
				} else{
					mTvVipcardid.setText(name);
				}
			} else if (!TextUtils.isEmpty(mobile) && !mobile.equals("0") && mobile.length() > 3) {
				mTvVipcardid.setText("匿名");
			}
			String memberId = vip.getMemberId();
			if ("0".equals(memberId)) {
				mTvVipcardid.setText("会员卡");
			}
		}
	}
	/**
	 * Needs mOldGoodsVO and a condition that is not empty, "-1" or "0"; the brand is added when
	 * set. Without such a condition no request is sent, though mHttpType has already been set.
	 */
	private void requestGetPrice() {
		mHttpType = HTTP_GET_PRICE;
		HashMap<String, String> params = new HashMap<>();
		boolean isCanQueryPrice = false;
		if (!TextUtils.isEmpty(mOldGoodsVO.getOld_condition()) && !mOldGoodsVO.getOld_condition().equals("-1") 
				&& !mOldGoodsVO.getOld_condition().equals("0")) {
			params.put("material", mOldGoodsVO.getOld_condition());
			isCanQueryPrice = true;
		}
		if (!TextUtils.isEmpty(mOldGoodsVO.getOld_brand()) && !mOldGoodsVO.getOld_brand().equals("-1")) {
			params.put("brand", mOldGoodsVO.getOld_brand());
		}
		if (!isCanQueryPrice) {
			return;
		}
		mBaseFragmentActivity.request(params, UrlType.BUY_BACK_GET_PRICE, "");
	}
	
	/**
	 * Works only in create mode. The name is the brand, classification, metal and style names
	 * joined without separators, skipping "-1" entries; stone and color only refresh their button
	 * labels. Brand "B", no class, metal "Gold" and style "Ring" give "BGoldRing", which is
	 * written to both name views.
	 */
	private void generalName() {
		if (!mIsCreateOldGoods) return;
		String oldName = "";
		if (selectPositionBrand > -1) {
			BaseSpinnerVO brandvo = (BaseSpinnerVO) mListBrand.get(selectPositionBrand);
			if (brandvo != null && !"-1".equals(brandvo.getKey())) {
				oldName += brandvo.getName();
			}
		}
		BaseSpinnerVO vo = (BaseSpinnerVO) mSpinnerType.getSelected(0);
		if (vo != null && !"-1".equals(vo.getKey())) {
			oldName += vo.getName();
		}
		BaseSpinnerVO vo1 = (BaseSpinnerVO) mSpinnerType.getSelected(1);
		if (vo1 != null && !"-1".equals(vo1.getKey())) {
			oldName += vo1.getName();
		}
		if (selectPositionStone > -1) {
			BaseSpinnerVO stonevo = (BaseSpinnerVO) mListStone.get(selectPositionStone);
			if (stonevo != null && !"-1".equals(stonevo.getKey())) {
				mBtnStone.setInputValue(stonevo.getName());
			}
		}
		if (selectPositionStyle > -1) {
			BaseSpinnerVO stylevo = (BaseSpinnerVO) mListStyle.get(selectPositionStyle);
			if (stylevo != null && !"-1".equals(stylevo.getKey())) {
				oldName += stylevo.getName();
				mBtnStyle.setInputValue(stylevo.getName());
			}
		}
		// The catch swallows any failure of the color lookup.
		try {
			if (selectPositionColor > -1) {
				BaseSpinnerVO colorvo = (BaseSpinnerVO) mListColor.get(selectPositionColor);
				if (colorvo != null && !"-1".equals(colorvo.getKey())) {
					mBtnColor.setInputValue(colorvo.getName());
				}
			}
		} catch (Exception e) {
		}
		
		mTvSalePieceName.setInputValue(oldName);
		mOldName.setInputValue(oldName);
	}

	/**
	 * These title views show figures from the loaded record. For records not created here,
	 * calSalePieceTotal and saveData read the sale price and real price from them.
	 */
	private void initSaleInfo() {
		mTvSalePieceName = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceName);
		mTvSalePrice = (MyTitleTextView) mView.findViewById(R.id.tvSalePrice);
		mTvSaleCertificate = (MyTitleTextView) mView.findViewById(R.id.tvSaleCertificate);
		mTvSalePieceRealPrice = (MyTitleTextView) mView.findViewById(R.id.tvSalePieceRealPrice);
	}

	/**
	 * Fee units: "rdx0" takes the fee as a percent of the original label price, "rdx1" as a
	 * percent of the actual price, and "num" as a fixed amount per piece. The default follows the
	 * shop trade-sale setting: "0" selects rdx1 and anything else rdx0.
	 */
	private void initSalePiece() {
		mLayoutSalePiece = (LinearLayout) mView.findViewById(R.id.layoutSalePiece);
		mLayoutSalePieceFeeUnit = (LinearLayout) mView.findViewById(R.id.layoutSalePieceFeeUnit);
		mTvSalePieceCertificate = (MyEditText) mView.findViewById(R.id.tvSalePieceCertificate);
		mTvSalePiecePrice = (MyEditText) mView.findViewById(R.id.tvSalePiecePrice);
		mTvOriginalPrice = (MyEditText) mView.findViewById(R.id.tvOriginalPrice);
		mTvOriginalSalePrice = (MyEditText) mView.findViewById(R.id.tvOriginalSalePrice);
		mTvSaleGoldWeight = (MyEditText) mView.findViewById(R.id.etSalePieceGoldWeight);
		mTvSaleStoneWeight = (MyEditText) mView.findViewById(R.id.etSalePieceStoneWeight);
		mTvSalePieceWeight = (MyEditText) mView.findViewById(R.id.tvSalePieceWeight);
		mTvSalePieceFeePercent = (MyEditText) mView.findViewById(R.id.tvSalePieceFee);
		mTvSalePieceFeePercent.hideTitleView();
		mTvSalePieceFeeUnit = (MyListButton) mView.findViewById(R.id.tvSalePieceFeeUnit);
		mTvSalePieceColor = (MyEditText) mView.findViewById(R.id.etOldColor);
		mTvSalePieceClarity = (MyEditText) mView.findViewById(R.id.etOldClarity);
		mTvSalePieceCertificate.setTextToHint(true);
		mTvSalePiecePrice.setTextToHint(true);
		mTvOriginalPrice.setTextToHint(true);
		mTvOriginalSalePrice.setTextToHint(true);
		mTvSalePieceWeight.setTextToHint(true);
		mTvSalePieceFeePercent.setTextToHint(true);
		mTvSaleGoldWeight.setTextToHint(true);
		mTvSaleStoneWeight.setTextToHint(true);
		mTvSalePieceColor.setTextToHint(true);
		mTvSalePieceClarity.setTextToHint(true);
		ArrayList<BaseSpinnerVO> feeUnits = new ArrayList<>();
		feeUnits.add(new BaseSpinnerVO(0, "原标售价", "rdx0", ""));
		feeUnits.add(new BaseSpinnerVO(1, "实际售价", "rdx1", ""));
		feeUnits.add(new BaseSpinnerVO(2, "每件收费", "num", ""));
		mTvSalePieceFeeUnit.setData(feeUnits);
		mTvSalePieceFeeUnit.setMyListButtonListener(new MyListButton.MyListButtonListener() {
			@Override
			public void onSelected() {
				BaseSpinnerVO unit = mTvSalePieceFeeUnit.getInputValue();
				if (unit != null) {
					int unitId = unit.getId();
					if (unitId == 0 || unitId == 1) {
						mTvSalePieceFeePercent.setHint("请输入比率");
						mTvSalePieceFeePercent.setUnit("%");
					} else if (unitId == 2) {
						mTvSalePieceFeePercent.setHint("请输入工费");
						mTvSalePieceFeePercent.setUnit("");
					}
				}
				calSalePieceTotalMoney();
			}
		});
		if ("0".equals(SpCacheUtils.getShopTradeSale())) {
			mTvSalePieceFeeUnit.setInputId("rdx1");
		} else {
			mTvSalePieceFeeUnit.setInputId("rdx0");
		}
		// The certificate field is mirrored into the title view, which saveTempData prefers.
		mTvSalePieceCertificate.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				mTvSaleCertificate.setInputValue(value);
			}
		});
		mTvSalePiecePrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSalePieceTotalMoney();
			}
		});
		mTvOriginalPrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSalePieceTotalMoney();
			}
		});
		mTvOriginalSalePrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSalePieceTotalMoney();
			}
		});
		mTvSalePieceWeight.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSalePieceTotalMoney();
			}
		});
		mTvSalePieceFeePercent.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSalePieceTotalMoney();
			}
		});
	}

	/**
	 * Sets up the weight-mode fields. The loss label shows the weight after loss: 10 g with a 5
	 * percent loss is 10 × 95 / 100 = 9.5 g. A loss of 100 or more is cleared without a change
	 * event and refused with a toast. On focus change a loss that parses is rewritten with two
	 * decimals, and anything else is left alone.
	 */
	private void initSaleWeight() {
		mLayoutSaleWeight = (LinearLayout) mView.findViewById(R.id.layoutSaleWeight);
		mTvSaleWeightPrice = (MyEditText) mView.findViewById(R.id.tvSaleWeightPrice);
		mTvSaleWeightWeight = (MyEditText) mView.findViewById(R.id.tvSaleWeightWeight);
		mTvSaleWeighLossPercent = (MyEditText) mView.findViewById(R.id.tvSaleWeighLossPercent);
		mTvSaleWeighLossPercent.hideTitleView();
		mTvSaleWeightFee = (MyEditText) mView.findViewById(R.id.tvSaleWeightFee);
		mTvSaleWeightFee.hideTitleView();
		tvSaleWeightDiscount = (MyEditText) mView.findViewById(R.id.tvSaleWeightDiscount);
		layoutLoss = (LinearLayout) mView.findViewById(R.id.layoutLoss);
		tvLoss = (MyTypefaceTextView) mView.findViewById(R.id.tvLoss);
		layoutLoss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvSaleWeighLossPercent.requestFocues();
			}
		});
		mTvSaleWeightPrice.setTextToHint(true);
		mTvSaleWeightWeight.setTextToHint(true);
		mTvSaleWeighLossPercent.setTextToHint(true);
		mTvSaleWeightFee.setTextToHint(true);
		tvSaleWeightDiscount.setTextToHint(true);
		tvSaleWeightDiscount.setNegative(true);
		rgWeightFee = (RadioGroup) mView.findViewById(R.id.rgWeightFee);
		rbPiece = (RadioButton) mView.findViewById(R.id.rbPiece);
		rbKilo = (RadioButton) mView.findViewById(R.id.rbKilo);
		// Switching the fee radio replaces mWeightFeeUnit, per gram "g" or per piece "num", and
		// recalculates the weight total.
		rgWeightFee.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbKilo) {
					rbPiece.setTextColor(Color.parseColor("#00adef"));
					rbKilo.setTextColor(Color.WHITE);
					mWeightFeeUnit = new BaseSpinnerVO(1, "每克收费", "g", "");
					calSaleWeightTotalMoney();
				} else if (checkedId == R.id.rbPiece) {
					rbPiece.setTextColor(Color.WHITE);
					rbKilo.setTextColor(Color.parseColor("#00adef"));
					mWeightFeeUnit = new BaseSpinnerVO(0, "每件收费", "num", "");
					calSaleWeightTotalMoney();
				}
			}
		});
		// Per gram is the starting fee unit until the radio group or a loaded record changes it.
		mWeightFeeUnit = new BaseSpinnerVO(1, "每克收费", "g", "");
		mTvSaleWeightPrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSaleWeightTotalMoney();
			}
		});
		mTvSaleWeightWeight.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				double lossWeight = OtherUtil.parseDouble(mTvSaleWeightWeight.getInputValue())
						* (100 - OtherUtil.parseDouble(mTvSaleWeighLossPercent.getInputValue())) / 100;
				if (lossWeight >= 0) {
					tvLoss.setText(OtherUtil.formatDoubleKeep3("" + lossWeight) + "g(损后)");
				}
				calSaleWeightTotalMoney();
			}
		});
		mTvSaleWeighLossPercent.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				double weight = OtherUtil.parseDouble(mTvSaleWeightWeight.getInputValue());
				double loss = OtherUtil.parseDouble(mTvSaleWeighLossPercent.getInputValue());
				if (loss >= 100) {
					mTvSaleWeighLossPercent.setInputValueNoTextChange("");
					mBaseFragmentActivity.showToast("旧料损耗率不能大于等于100");
					return;
				}
				double lossWeight = weight * (100 - loss) / 100;
				if (lossWeight >= 0) {
					tvLoss.setText(OtherUtil.formatDoubleKeep3("" + lossWeight) + "g(损后)");
				}
				calSaleWeightTotalMoney();
			}
		});
		mTvSaleWeighLossPercent.setFocusChangeListener(new MyEditText.IMyEditTextFocusChangeListener() {
			@Override
			public void myEditTextFocusChange(boolean hasFocus) {
				try {
					double loss = Double.parseDouble(mTvSaleWeighLossPercent.getInputValue().toString());
					mTvSaleWeighLossPercent.setInputValueNoTextChange(OtherUtil.getValueKeep2("" + loss));
				} catch (Exception e) {
				}
			}
		});
		mTvSaleWeightFee.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSaleWeightTotalMoney();
			}
		});
		tvSaleWeightDiscount.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				calSaleWeightTotalMoney();
			}
		});
	}

	/**
	 * When true, saveData asks for confirmation when the original label price is missing.
	 * Answering yes sets it false, so the repeated call, and later saves, skip the question.
	 */
	private boolean checkShopTradeSale = true;

	/**
	 * Guarded by mIsScreenOn, so a second tap does nothing while a save is pending; a failed
	 * reply, a request error or the confirmation dialog clears it again. A classification or a
	 * metal must be chosen, and empty material, condition and variety become "0". Weight mode
	 * needs a weight above 0 and piece mode a price above 0.
	 */
	private void saveData() {
		if (mIsScreenOn) return;
		//获取输入数据
		if (mOldGoodsVO == null) return;
		boolean hasClassify = false; // 是否选择了非素按件
		boolean hasCondition = false; // 是否选择了素金按克
		BaseSpinnerVO classify = (BaseSpinnerVO) mSpinnerType.getSelected(0);
		if (classify != null && !"-1".equals(classify.getKey())) {
			mOldGoodsVO.setOld_classe(classify.getKey());
			hasClassify = true;
		}
		BaseSpinnerVO condition = (BaseSpinnerVO) mSpinnerType.getSelected(1);
		if (condition != null && !"-1".equals(condition.getKey())) {
			mOldGoodsVO.setOld_condition(condition.getKey());
			hasCondition = true;
		}
		if (!hasClassify && !hasCondition) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择非素按件或素金按克");
			return;
		}
		if (TextUtils.isEmpty(mOldGoodsVO.getOld_material())) {
			mOldGoodsVO.setOld_material("0");
		}
		
		if (TextUtils.isEmpty(mOldGoodsVO.getOld_condition())) {
			mOldGoodsVO.setOld_condition("0");
		}
		if (TextUtils.isEmpty(mOldGoodsVO.getOld_variety())) {
			mOldGoodsVO.setOld_variety("0");
		}
		if (saleByWeight) {
			if (OtherUtil.parseDouble(mTvSaleWeightWeight.getInputValue()) <= 0) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入回购重量");
				return;
			}
		}else{
			if (OtherUtil.parseDouble(mTvSalePiecePrice.getInputValue()) <= 0) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入旧料价格");
				return;
			}
		}
		// old_store "1" adds storeMode=Y to the request further down.
		String strSpecial = mOldGoodsVO.getOld_store();
		if (!TextUtils.isEmpty(strSpecial)) {
			boolean isSpecial = strSpecial.equals("1");
		} else {
		}
		mIsScreenOn = true;	
		if (mRbInner.isChecked()) {
			mOldGoodsVO.setOld_inner("Y");
		} else {
			mOldGoodsVO.setOld_inner("N");
		}
		// Weight mode stores price per gram, fee, gross weight, loss, total and discount. Piece
		// mode stores the descriptive fields, piece weight, price, fee and fee unit, and stores
		// the increment only for inner items.
		if (saleByWeight) {
			mOldGoodsVO.setOld_sale_mode("1");
			mOldGoodsVO.setOld_price(OtherUtil.formatNullToZero(mTvSaleWeightPrice.getInputValue()));
			mOldGoodsVO.setOld_labor_price(OtherUtil.formatNullToZero(mTvSaleWeightFee.getInputValue()));
			mOldGoodsVO.setOld_weights(OtherUtil.formatNullToZero(mTvSaleWeightWeight.getInputValue()));
			mOldGoodsVO.setOld_loss(OtherUtil.formatNullToZero(mTvSaleWeighLossPercent.getInputValue()));
			mOldGoodsVO.setOld_money(OtherUtil.formatNullToZero(mTotalMoney.getInputValue()));
			mOldGoodsVO.setOld_discount_money(OtherUtil.formatNullToZero(tvSaleWeightDiscount.getInputValue()));
		} else {
			mOldGoodsVO.setOld_color(mTvSalePieceColor.getInputValue());
			mOldGoodsVO.setOld_clarity(mTvSalePieceClarity.getInputValue());
			mOldGoodsVO.setOld_gold_weight(mTvSaleGoldWeight.getInputValue());
			mOldGoodsVO.setOld_stone_weight(mTvSaleStoneWeight.getInputValue());
			mOldGoodsVO.setOld_sale_mode("0");
			mOldGoodsVO.setOld_weights(OtherUtil.formatNullToZero(mPieceWeight.getInputValue()));
			mOldGoodsVO.setOld_price(OtherUtil.formatNullToZero(mTvSalePiecePrice.getInputValue()));
			if (mRbInner.isChecked()) {
				mOldGoodsVO.setOld_increment(OtherUtil.formatNullToZero(mTvSalePieceWeight.getInputValue()));
			}
			mOldGoodsVO.setOld_labor_price(OtherUtil.formatNullToZero(mTvSalePieceFeePercent.getInputValue()));
			mOldGoodsVO.setOld_money(OtherUtil.formatNullToZero(mTotalMoney.getInputValue()));
			if (mIsAdd) {
				mOldGoodsVO.setOld_original_smoney(OtherUtil.formatNullToZero(mTvSalePiecePrice.getInputValue()));
			}
			mOldGoodsVO.setOld_certificate(mTvSalePieceCertificate.getInputValue());
			BaseSpinnerVO unit = mTvSalePieceFeeUnit.getInputValue();
			if (unit != null) {
				mOldGoodsVO.setOld_labor_unit(unit.getKey());
			}
		}
		// In piece mode the original money is the entered price for a new record, or the real
		// price from the title view for a loaded one; the original label price comes from its own
		// field.
		if (mRbOutter.isChecked() && !saleByWeight) {
			if (mIsAdd) {
				mOldGoodsVO.setOld_original_money(""+ OtherUtil.parseDouble(mTvSalePiecePrice.getInputValue()));
			} else {
				mOldGoodsVO.setOld_original_money(""+ OtherUtil.parseDouble(mTvSalePieceRealPrice.getInputValue()));
			}
			mOldGoodsVO.setOld_original_smoney(""+ OtherUtil.parseDouble(mTvOriginalPrice.getInputValue()));
		}
		if (mRbInner.isChecked() && !saleByWeight) {
			if (mIsAdd) {
				mOldGoodsVO.setOld_original_money(""+ OtherUtil.parseDouble(mTvSalePiecePrice.getInputValue()));
			} else {
				mOldGoodsVO.setOld_original_money(""+ OtherUtil.parseDouble(mTvSalePieceRealPrice.getInputValue()));
			}
			mOldGoodsVO.setOld_original_smoney(""+ OtherUtil.parseDouble(mTvOriginalPrice.getInputValue()));
			// When the shop trade-sale setting is "1", an inner piece without an original label
			// price asks first. "Yes" repeats saveData with the question off; "no" leaves the form
			// open and lets the user save again.
			if ("1".equals(SpCacheUtils.getShopTradeSale()) && checkShopTradeSale) {
				if (TextUtils.isEmpty(mOldGoodsVO.getOld_original_smoney()) || "0".equals(mOldGoodsVO.getOld_original_smoney())) {
					final MyAlertDialog alertDialog = new MyAlertDialog(mBaseFragmentActivity, true);
					alertDialog.setTitle("提示");
					alertDialog.setMessage("还未填写\'原标售价\'，继续点击'是'，填写请点'否'");
					alertDialog.setConfrimButtonText("是");
					alertDialog.setCancelButtonText("否");
					alertDialog.setConfrimButtonListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							checkShopTradeSale = false;
							mIsScreenOn = false;
							alertDialog.dismiss();
							saveData();
						}
					});
					alertDialog.setCancelButtonListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mIsScreenOn = false;
							checkShopTradeSale = true;
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
					return;
				}
			}
		}
		//品牌
		if (selectPositionBrand > -1) {
			BaseSpinnerVO vo = (BaseSpinnerVO) mListBrand.get(selectPositionBrand);
			if (vo != null && !vo.getKey().equals("-1")) {
				mOldGoodsVO.setOld_brand(vo.getKey());
			}
		}
		//成色
		if (selectPositionColor > -1) {
			BaseSpinnerVO vo = (BaseSpinnerVO) mListColor.get(selectPositionColor);
			if (vo != null && !vo.getKey().equals("-1")) {
				mOldGoodsVO.setOld_condition(vo.getKey());
			}
		}
		//宝石
		if (selectPositionStone > -1) {
			BaseSpinnerVO vo = (BaseSpinnerVO) mListStone.get(selectPositionStone);
			if (vo != null && !vo.getKey().equals("-1")) {
				mOldGoodsVO.setOld_material(vo.getKey());
			}
		}
		//样式
		if (selectPositionStyle > -1) {
			BaseSpinnerVO vo = (BaseSpinnerVO) mListStyle.get(selectPositionStyle);
			if (vo != null && !vo.getKey().equals("-1")) {
				mOldGoodsVO.setOld_variety(vo.getKey());
			}
		}
		// While the form is locked the name field is ignored. An empty record name then falls back
		// to the name field, and after that to the title view.
		if (mCanModify) {
			mOldGoodsVO.setOld_name(mOldName.getInputValue());
		}
		if (TextUtils.isEmpty(mOldGoodsVO.getOld_name())) {
			if (!TextUtils.isEmpty(mOldName.getInputValue())) {
				mOldGoodsVO.setOld_name(mOldName.getInputValue());
			} else if (!TextUtils.isEmpty(mTvSalePieceName.getInputValue())) {
				mOldGoodsVO.setOld_name(mTvSalePieceName.getInputValue());
			}
		}
		// totalSekio holds the fee from the last total calculation and is sent only when positive.
		// old_money_p is the rounding difference left by calPrecision.
		if (totalSekio > 0.0) {
			mOldGoodsVO.setOld_labor_money(totalSekio + "");
		}
		mOldGoodsVO.setOld_money_p(old_money_p);
		mHttpType = HTTP_SAVE;
		// The photo field is blanked; after a successful save the photos go separately through the
		// upload service.
		mOldGoodsVO.setOld_man_photo("");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("old", mOldGoodsVO);
		if (mIsOldMaterial) {
			params.put("logOnly", "1");
		}
		if (!TextUtils.isEmpty(strSpecial) && strSpecial.equals("1")) {
			params.put("storeMode", "Y");
		}
		// Saved-material records go to the store push request and others to the buy-back save;
		// both replies reach httpSaveFinish.
		if (mIsSaveMaterial) {
			mBaseFragmentActivity.request(params, UrlType.STORE_GOODS_PUSH,"存料保存中..."); 
		} else {
			mBaseFragmentActivity.request(params, UrlType.BUY_BACK_SAVE_OLD,"旧品保存中..."); 
		}
	}
	
	private String old_money_p;
	/**
	 * Rounds money with the user's old-money precision and precision type through
	 * OtherUtil.calPrecision, and keeps rounded minus raw in old_money_p. Without auth info or a
	 * user it returns "" and leaves old_money_p unchanged. If 123.46 rounds to "123.5",
	 * old_money_p is about 0.04.
	 */
	private String calPrecision(double money) {
		LogUtil.e("ThreadName", Thread.currentThread().getName());
		AuthInfoVO auth = SpCacheUtils.getAuthInfo();
		if (auth != null ) {
			AuthInfoUserVO userInfo = auth.getUser();
			if (userInfo == null) return "";
			int precision = OtherUtil.parseInt(userInfo.getOldMoneyPrecision());
			int precisionType = OtherUtil.parseInt(userInfo.getOldMoneyPrecisionType());
			String totalMoneyCal = OtherUtil.calPrecision("" + money, precision, precisionType);
			double mo2 = OtherUtil.parseDouble(totalMoneyCal);
			old_money_p = "" + (mo2 - money);
			return totalMoneyCal;
		}
		return "";
	}
	/**
	 * Computes on the computation scheduler and writes the total on the main thread.
	 * calSalePieceTotal therefore reads the fields, and sets totalSekio and old_money_p, off the
	 * main thread.
	 */
	private void calSalePieceTotalMoney() {
		Single.just(1).subscribeOn(Schedulers.computation()).map(new Function<Integer, String>() {
			@Override
			public String apply(Integer integer) throws Exception {
				return calPrecision(calSalePieceTotal());
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {
				mTotalMoney.setInputValue(s);
			}
		});
	}
	
	/**
	 * The total is price minus fee plus increment. The fee base is the original label price for
	 * rdx0, the entered price for rdx1 and 0 otherwise. The increment is a percent of the entered
	 * or original price for a new record, or of the real or sale price for a loaded one, chosen by
	 * the trade-sale setting. Inner items with the num unit pay the fee as entered, and outer
	 * items pay none.
	 */
	private double calSalePieceTotal() {
		double goldMoney = OtherUtil.parseDouble(mTvSalePiecePrice.getInputValue());
		double goldWeight = OtherUtil.parseDouble(mTvSalePieceWeight.getInputValue());
		double feePercent = OtherUtil.parseDouble(mTvSalePieceFeePercent.getInputValue());

		BaseSpinnerVO fee = mTvSalePieceFeeUnit.getInputValue();
		double sekio = 0.0;
		if (fee != null) {
			if ("rdx0".equals(fee.getKey())) {//如果是原标售价，就是合计原单据
				sekio = mRbOutter.isChecked() && !saleByWeight ? OtherUtil.parseDouble(mTvOriginalPrice.getInputValue()) : OtherUtil.parseDouble(mTvOriginalPrice.getInputValue());
			}else if("rdx1".equals(fee.getKey())){//实际售价，就是合计原销售
				sekio = mRbOutter.isChecked() && !saleByWeight ?  goldMoney : goldMoney;
			}else{
				sekio = 0.0;
			}
		}else{
			sekio = 0.0;
		}

		double blobMoney = 0.0;//回购料金
		String s = SpCacheUtils.getShopTradeSale();
		if (mIsAdd) {
			blobMoney = "0".equals(s) ? OtherUtil.parseDouble(mTvSalePiecePrice.getInputValue()) : OtherUtil.parseDouble(mTvOriginalPrice.getInputValue());
		} else {
			blobMoney = "0".equals(s) ? OtherUtil.parseDouble(mTvSalePieceRealPrice.getInputValue()) : OtherUtil.parseDouble(mTvSalePrice.getInputValue());
		}
		if (blobMoney > 0) {
			blobMoney = goldWeight * blobMoney/100.00;//回购金额
		} else {
			blobMoney = 0.0;
		}
		double sekio2 = 0.0;
		if (mRbOutter.isChecked() && !saleByWeight) {
			sekio2 = 0.0;//外修单据无工费
		} else {
			sekio2 = feePercent;
		}
		if (mRbInner.isChecked() && !saleByWeight && fee!= null && "num".equals(fee.getKey())) {
		 	totalSekio = sekio2;
		} else {
			totalSekio = sekio2 * sekio/100.00;
		}
		// Take an inner item, rdx0, price 1000, original 2000, fee 10, increment 5, trade-sale "1"
		// and a new record. The fee is 10 × 2000 / 100 = 200 and the increment 5 × 2000 / 100 =
		// 100, so the total is 1000 − 200 + 100 = 900.
		return goldMoney - totalSekio + blobMoney;
	}
	
	/**
	 * Same threading as the piece total, with the result formatted to two decimals.
	 */
	private void calSaleWeightTotalMoney() {
		Observable.just(1).subscribeOn(Schedulers.computation()).map(new Function<Integer, String>() {
			@Override
			public String apply(Integer integer) throws Exception {
				return calPrecision(calSaleWeightTotal());
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {
				mTotalMoney.setInputValue(OtherUtil.formatDoubleKeep2(s));
			}
		});
	}
	
	/**
	 * Net weight is weight × (100 − loss) / 100. Per piece the total is price × net − fee, per
	 * gram it is price × net − fee × net, and then the discount is taken off. Price 400, weight
	 * 10, loss 5, a fee of 2 per gram and a discount of 1 give 9.5 g and 3800 − 19 − 1 = 3780,
	 * with totalSekio 19. With no fee unit the result is only minus the discount.
	 */
	private double calSaleWeightTotal() {
		double goldMoney = OtherUtil.parseDouble(mTvSaleWeightPrice.getInputValue()); //元/克
		double goldWeight = OtherUtil.parseDouble(mTvSaleWeightWeight.getInputValue())  
				* (100 - OtherUtil.parseDouble(mTvSaleWeighLossPercent.getInputValue())) / 100;//实际重量
		double blobMoney = OtherUtil.parseDouble(mTvSaleWeightFee.getInputValue());
		double discountMoney = OtherUtil.parseDouble(tvSaleWeightDiscount.getInputValue()); // 优惠金额
		double sekio = 0;
		if (mWeightFeeUnit != null) {
			if ("num".equals(mWeightFeeUnit.getKey())) {//按件收费
				sekio = goldMoney * goldWeight - blobMoney;//商品金额
				totalSekio = blobMoney;
			}else if("g".equals(mWeightFeeUnit.getKey())){//按克收费
				sekio = goldMoney * goldWeight - blobMoney*goldWeight;//商品金额
				totalSekio = blobMoney*goldWeight;
			}
		}
		sekio = sekio - discountMoney;
		return sekio;
	}
	private double totalSekio;
     /**
      * Frees the previous bitmap and shows the blank placeholder, then shows the first photo file
      * that decodes, in the order front, back, custom, goods.
      */
     private void setPictureValue() {
		if (mBitmapDefault != null && !mBitmapDefault.isRecycled()) {
			mBitmapDefault.recycle();
			mBitmapDefault = null;
		}
		mImageDefault.setBackgroundResource(R.drawable.img_add_blank);
		String[] fileNames = new String[]{"idfrontpic.jpg", "idbackpic.jpg", "custompic.jpg", "goodspic.jpg"};
		for (int i = 0; i < 4; i++) {
			String fileName = fileNames[i];
			BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = OtherUtil.dip2px(mBaseFragmentActivity, 60.0f);
			options.outHeight = OtherUtil.dip2px(mBaseFragmentActivity, 60.0f);
			mBitmapDefault = BitmapFactory.decodeFile(mFilePath + fileName,options);
			if (mBitmapDefault != null) {
				mImageDefault.setBackground(new BitmapDrawable(mBitmapDefault));
				break;
			}
		}
	}
	
	/**
	 * Runs each time the fragment comes back from another screen, such as photo capture, so the
	 * photo and member label are refreshed then.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mBaseFragmentActivity.showViewTop(false);
		setPictureValue();
		VipVO vip = SpCacheUtils.getPayCardVip();
		if (vip != null && !"0".equals(vip.getMemberId())) {
			onGetVipPayCard();
		} else {
			mTvVipcardid.setText("会员卡");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		saveTempData();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mBaseFragmentActivity.showViewTop(true);
	}
	
	/**
	 * Copies the current form into mTempOldGoodsVO. The first call, from initViews, also creates
	 * it, checks the inner radio and sets piece mode, which is the starting state of a new form.
	 */
	private void saveTempData() {
		if (mTempOldGoodsVO == null) {
			mTempOldGoodsVO = new OldGoodsVO();
			mRbInner.setChecked(true);
			saleByWeight = false;
		}
		if (mRbOutter.isChecked()) {
			mTempOldGoodsVO.setOld_inner("N");
		} else if (mRbInner.isChecked()) {
			mTempOldGoodsVO.setOld_inner("Y");
		}
		if (!saleByWeight) {
			mTempOldGoodsVO.setOld_sale_mode("0");
		} else {
			mTempOldGoodsVO.setOld_sale_mode("1");
		}
		if (mOldGoodsVO != null) {
			mTempOldGoodsVO.setOld_brand(mOldGoodsVO.getOld_brand());
			mTempOldGoodsVO.setOld_condition(mOldGoodsVO.getOld_condition());
			mTempOldGoodsVO.setOld_material(mOldGoodsVO.getOld_material());
			mTempOldGoodsVO.setOld_variety(mOldGoodsVO.getOld_variety());
			mTempOldGoodsVO.setOld_classe(mOldGoodsVO.getOld_classe());
		}
		mTempOldGoodsVO.setOld_name(mTvSalePieceName.getInputValue());
		mTempOldGoodsVO.setOld_color(mTvSalePieceColor.getInputValue());
		mTempOldGoodsVO.setOld_clarity(mTvSalePieceClarity.getInputValue());
		if (!saleByWeight) {
			if (!TextUtils.isEmpty(mTvOriginalPrice.getInputValue())) {
				mTempOldGoodsVO.setOld_original_smoney(mTvOriginalPrice.getInputValue());
			} else {
				mTempOldGoodsVO.setOld_original_smoney("");
			}
			if (!TextUtils.isEmpty(mTvOriginalSalePrice.getInputValue())) {
				mTempOldGoodsVO.setOld_original_money(mTvOriginalSalePrice.getInputValue());
			} else {
				mTempOldGoodsVO.setOld_original_money("");
			}
		} else {
			if (!TextUtils.isEmpty(mTvSalePrice.getInputValue())) {
				mTempOldGoodsVO.setOld_original_smoney(mTvSalePrice.getInputValue());
			} else {
				mTempOldGoodsVO.setOld_original_smoney("");
			}
			if (!TextUtils.isEmpty( mTvSalePieceRealPrice.getInputValue())) {
				mTempOldGoodsVO.setOld_original_money( mTvSalePieceRealPrice.getInputValue());
			} else {
				mTempOldGoodsVO.setOld_original_money("");
			}
		}
		if (!TextUtils.isEmpty(mTvSaleCertificate.getInputValue())) {
			mTempOldGoodsVO.setOld_certificate(mTvSaleCertificate.getInputValue());
		} else if (!TextUtils.isEmpty(mTvSalePieceCertificate.getInputValue())) {
			mTempOldGoodsVO.setOld_certificate(mTvSalePieceCertificate.getInputValue());
		}
		// The entered piece price wins as original money. Only when it is empty is the weight
		// price kept, and with neither, both are cleared.
		if (!TextUtils.isEmpty(mTvSalePiecePrice.getInputValue())) {
			mTempOldGoodsVO.setOld_original_money(mTvSalePiecePrice.getInputValue());
		} else if (!TextUtils.isEmpty(mTvSaleWeightPrice.getInputValue())) {
			mTempOldGoodsVO.setOld_price(mTvSaleWeightPrice.getInputValue());
		} else {
			mTempOldGoodsVO.setOld_original_money("");
			mTempOldGoodsVO.setOld_price("");
		}
		mTempOldGoodsVO.setOld_weights(mTvSaleWeightWeight.getInputValue());
		mTempOldGoodsVO.setOld_gold_weight(mTvSaleGoldWeight.getInputValue());
		mTempOldGoodsVO.setOld_stone_weight(mTvSaleStoneWeight.getInputValue());
		mTempOldGoodsVO.setOld_weights_unit("");
		mTempOldGoodsVO.setOld_loss(mTvSaleWeighLossPercent.getInputValue());
		if (!saleByWeight) {
			mTempOldGoodsVO.setOld_labor_price(mTvSalePieceFeePercent.getInputValue());
		} else {
			mTempOldGoodsVO.setOld_labor_price(mTvSaleWeightFee.getInputValue());
		}
		BaseSpinnerVO unit = null;
		if (!saleByWeight) {
			unit = mWeightFeeUnit;
		} else {
			unit = mTvSalePieceFeeUnit.getInputValue();
		}
		if (unit != null) {
			mTempOldGoodsVO.setOld_labor_unit(unit.getKey());
		}
		mTempOldGoodsVO.setOld_increment(mTvSalePieceWeight.getInputValue());
		mTempOldGoodsVO.setOld_money(mTotalMoney.getInputValue());
	}
	
	/**
	 * Sends the typed text, URL-encoded, as a search query. An empty or "[]" reply, or an encoding
	 * failure, falls back to a code lookup with the same text; any other reply is parsed by
	 * httpQueryKeyword.
	 */
	private class QueryKeywordsTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mIsQueryKeywords = true;
			mPromptUtil.showProgressDialog(mBaseFragmentActivity, "关键字查询中...");
		}
		
		@Override
		protected String doInBackground(String... params) {
			try {
				return HttpUtil.getRequest("http://lookup.example:8080/search?query=" + URLEncoder.encode(params[0], "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			mPromptUtil.closeProgressDialog();
			mIsQueryKeywords = false;
			if (TextUtils.isEmpty(result) || "[]".equals(result)) {
				queryOldGoods(keywords);
			} else {
				httpQueryKeyword(result);
			}
		}
	}
	private void clearViews() {
		mTvSalePieceName.setInputValue("");
		mTvOriginalPrice.setInputValue("");
		mTvOriginalSalePrice.setInputValue("");
		mTvSalePrice.setInputValue("");
		mTvSalePieceRealPrice.setInputValue("");
		mTvSaleCertificate.setInputValue("");
		mTvSalePieceCertificate.setInputValue("");
		mTvSalePiecePrice.setInputValue("");
		mTvSaleWeightPrice.setInputValue("");
		mTvSaleWeightWeight.setInputValue("");
		mTvSaleGoldWeight.setInputValue("");
		mTvSaleStoneWeight.setInputValue("");
		mTvSaleWeighLossPercent.setInputValue("");
		mTvSalePieceFeePercent.setInputValue("");
		mTvSaleWeightFee.setInputValue("");
		mTvSalePieceWeight.setInputValue("");
	}
	
	/**
	 * Drops the search caches and the bitmap and, when this form loaded the member, clears the
	 * stored pay-card member.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		cacheQueryRelTree.clear();
		cacheQueryWords.clear();
		mSpinnerType.onPressBack();
		recyleBitmap();
		if (needVip) {
			SpCacheUtils.setPayCardVip(null);
		}
	}
	// 当前页面下的二维码扫描
	@Override
	public void scanResult(String result) {
		queryOldGoods(result);
	}
	
	@Override
	public void onScan(String number) {
		queryOldGoods(number);
	};
	
	/**
	 * Code lookup; the reply goes to queryOldGoodsFinish.
	 */
	private void queryOldGoods(String number) {
		mHttpType = HTTP_QUERY_OLD;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", number);
		mBaseFragmentActivity.request(params, UrlType.BUY_BACK_QUERY_OLD, "旧品查询中...");
	}
	private void recyleBitmap() {
		if (mBitmapDefault != null && !mBitmapDefault.isRecycled()) {
			mImageDefault.setBackground(null);
			mBitmapDefault.recycle();
			mBitmapDefault = null;
		}
	}
	
	/**
	 * Query, price and picture replies return after their handler, while save and code lookup
	 * replies also run the base class handler.
	 */
	@Override
	public void onUploadFinish(String result) {
		if (mHttpType == HTTP_SAVE) {
			httpSaveFinish(result);
		} else if (mHttpType == HTTP_QUERY) {
			httpQuery(result);
			return;
		} else if (mHttpType == HTTP_GET_PRICE) {
			httpGetPrice(result);
			return;
		} else if (mHttpType == HTTP_GET_PICTURE) {
			httpGetPicture(result);
			return;
		} else if (mHttpType == HTTP_QUERY_OLD) {
			queryOldGoodsFinish(result);
		}
		super.onUploadFinish(result);
	}
	
	@Override
	public void onUploadFinishError() {
		super.onUploadFinishError();
		if (mHttpType == HTTP_GET_PRICE) {
			loadVip();
		} else if (mHttpType == HTTP_GET_PICTURE) {
			isClass(mOldGoodsVO.getOld_classe(), mOldGoodsVO.getOld_condition());
		} else if (mHttpType == HTTP_SAVE) {
			mIsScreenOn = false;
		}
	}

	/**
	 * Parse errors are ignored, and any photos listed are downloaded in the background. isClass
	 * returns true only in weight mode when the metal is found; showWeight has then already sent a
	 * price request whose reply calls loadVip. Otherwise loadVip is called here.
	 */
	private void httpGetPicture(String result) {
		TypeToken<List<GetBitmapVO>> typeToken = new TypeToken<List<GetBitmapVO>>(){}; 
		try {
			List<GetBitmapVO> listBitmap = (List<GetBitmapVO>) JsonUtils.fromJson(result, typeToken.getType());
			if (listBitmap != null && listBitmap.size() >0) {
				new DownPictureTask(listBitmap).execute();
			}
		} catch (Exception e) {
		}
		if (!isClass(mOldGoodsVO.getOld_classe(), mOldGoodsVO.getOld_condition())) {
			loadVip();
		}
	}
	
	@SuppressWarnings("unchecked")
	private void httpQueryKeyword(String result) {
		LogUtil.i(ModifyOldGoodsPriceFragment.class.getSimpleName(), "" + result);
		mIsQueryKeywords = false;
		if (TextUtils.isEmpty(result)) return;
		try {
			JSONObject jsonObject = new JSONObject(result);
			Iterator<String> iterator = jsonObject.keys();
			String wordsJson = "";
			String relTreeJson = "";
			List<ResponseOldGoodsQueryWords> responseData = new ArrayList<>();
			List<ResponseOldGoodsQueryRelTree> responseDataTree = new ArrayList<>();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				String value = jsonObject.getString(key);
				if ("words".equals(key)) {
					wordsJson = value;
					Type wordsType = new TypeToken<List<ResponseOldGoodsQueryWords>>() {}.getType();
					responseData = new Gson().fromJson(wordsJson, wordsType);
				} else if ("relTree".equals(key)) {
					relTreeJson = value;
				}
			}
			// A reply without relTree leaves relTreeJson empty, so this parse throws and the whole
			// result is dropped by the catch.
			JSONObject treeJsonObject = new JSONObject(relTreeJson);
			List<String> containResult = new ArrayList<>();
			for (ResponseOldGoodsQueryWords queryWords : responseData) {
				List<String> refs = queryWords.getRefs();
				for (String ref : refs) {
					if (containResult.contains(ref)) continue; // 防止数据重复
					containResult.add(ref);
					String[] ids = ref.split(":");
					if (ids == null || ids.length<=0)continue;
					String rel_type = ids[1];
					String current_id = ids[0];
					String treeJson = treeJsonObject.getString(rel_type);
					String itemJsonObject = new JSONObject(treeJson).getString(current_id);
					ResponseOldGoodsQueryRelTree queryRelTree = new Gson().fromJson(itemJsonObject, ResponseOldGoodsQueryRelTree.class);
					responseDataTree.add(queryRelTree);
				}
			}
			containResult.clear();
			
			if (!cacheQueryWords.containsKey(keywords)) {
				cacheQueryWords.put(keywords, responseData);
			}
			if (!cacheQueryRelTree.containsKey(keywords)) {
				cacheQueryRelTree.put(keywords, responseDataTree);
			}
			keywordsList.clear();
			keywordsList.addAll(responseData);
			keywordsAdapter.setDataSource(keywordsList);
			metBarcode.showDropDown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * A price_value_back above 0 fills the weight price with two decimals; zero, a missing value
	 * or a parse failure clears it. The member load follows in every case.
	 */
	private void httpGetPrice(String result) {
		try {
			TypeToken<HashMap<String, Object>> typeToken = new TypeToken<HashMap<String, Object>>(){}; 
			HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(result, typeToken.getType());
			String priceBack = (String) data.get("price_value_back");
			if (OtherUtil.parseDouble(priceBack) > 0) {
				mTvSaleWeightPrice.setInputValue(OtherUtil.formatDoubleKeep2(priceBack));
			} else {
				mTvSaleWeightPrice.setInputValue("");
			}
		} catch (Exception e) {
			mTvSaleWeightPrice.setInputValue("");
		}
		loadVip();
	}
	
	/**
	 * A record loaded by goods line counts as new (mIsAdd) for pricing. A reply that does not
	 * parse into a record closes the fragment through the dialog.
	 */
	private void httpQuery(String result) {
		OldGoodsVO vo = JsonUtils.fromJson(result, OldGoodsVO.class);
		mOldGoodsVO = vo;
		mIsAdd = true;
		if (mOldGoodsVO == null) {
			mPromptUtil.showDialog(mBaseFragmentActivity, "获取旧品信息失败", new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
		} else {
			setViewValues(mOldGoodsVO);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void queryOldGoodsFinish(String result) {
		ResponseOldRetailQueryVO retailQueryVO = JsonUtils.fromJson(result, ResponseOldRetailQueryVO.class);
		if (retailQueryVO.isState()) {
			mIsAdd = false;
			mSoundUtils.success();
			ArrayList<OldGoodsVO> oldGoodsVOList = retailQueryVO.getData();
			if (oldGoodsVOList == null || oldGoodsVOList.size() <= 0) return;
			if (oldGoodsVOList.size() == 1) {
				metBarcode.setText("");
				mOldGoodsVO = oldGoodsVOList.get(0);
				setViewValues(mOldGoodsVO);
			} else {
				keywordsList.clear();
				keywordsList.addAll(oldGoodsVOList);
				keywordsAdapter.setDataSource(keywordsList);
				metBarcode.showDropDown();
			}
		} else {
			mSoundUtils.warn();
			String msg = retailQueryVO.getMsg();
			if (TextUtils.isEmpty(msg)) {
				msg = "未查询到相关信息";
			}
			mBaseFragmentActivity.showToast(msg);
		}
	}
	
	/**
	 * Copies a record into the form. The owner is set first, which fires its listener with the
	 * current saleByWeight. Sale mode "0" means piece mode and anything else weight mode. Then
	 * come the picker labels and positions, the fields of that mode, the loss label, fee units and
	 * totals, and last the picture, category lock and member load.
	 */
	private void setViewValues(OldGoodsVO vo) {
		if (vo == null) return;
		if (mTvTitle.getVisibility() == View.VISIBLE) {
			mTvTitle.setText("旧品议价");
		}
		String isInner = vo.getOld_inner();
		if (!TextUtils.isEmpty(isInner) && isInner.equals("N")) {
			mRbOutter.setChecked(true);
		} else {
			mRbInner.setChecked(true);
		}
		String saleMode = vo.getOld_sale_mode();
		boolean salePiece = false;
		if (!TextUtils.isEmpty(saleMode) && saleMode.equals("0")) {
			salePiece = true;
		}
		if (salePiece) {
			saleByWeight = false;
			mLayoutSalePiece.setVisibility(View.VISIBLE);
			mLayoutSaleWeight.setVisibility(View.GONE);
			if (OtherUtil.parseDouble(vo.getOld_original_money()) > 0) {
				mTvSalePiecePrice.setInputValue(OtherUtil.getValueKeep2(vo.getOld_original_money()));
			} else {
				mTvSalePiecePrice.setInputValue("");
			}
			boolean finish = true;// 为false表示不为空且未找到对应分类
			if (!TextUtils.isEmpty(vo.getOld_classe())) {
				finish = initSpinnerViewSelection(0, vo.getOld_classe(), mSpinnerType.getDate(0));
			}
			if (!finish) {
				mBaseFragmentActivity.showToast("请重新选择分类按件");
			}
		} else {
			mTvSalePiecePrice.setInputValue("");
			saleByWeight = true;
			mLayoutSaleWeight.setVisibility(View.VISIBLE);
			mLayoutSalePiece.setVisibility(View.GONE);
			boolean finish = true;
			if (!TextUtils.isEmpty(vo.getOld_condition())) {
				finish = initSpinnerViewSelection(1, vo.getOld_condition(), mSpinnerType.getDate(1));
			}
			if (!finish) {
				mBaseFragmentActivity.showToast("请重新选择金属按重");
			}
		}
		if (mRbOutter.isChecked()) {
			mTvSalePieceWeight.setVisibility(View.GONE);
			if (!saleByWeight)
				mLayoutSalePieceFeeUnit.setVisibility(View.GONE);
		} else {
			if (!saleByWeight) {
				mLayoutSalePieceFeeUnit.setVisibility(View.VISIBLE);
				mTvSalePieceWeight.setVisibility(View.VISIBLE);
			} else {
				mTvSalePieceWeight.setVisibility(View.GONE);
			}
		}
		String oldName = vo.getOld_name();
		if (!TextUtils.isEmpty(oldName)) {
			mOldName.setInputValue(oldName);
		}
		// 品牌
		String oldBrand = vo.getOld_brand();
		// Each picker label is found by a linear search of its list. An empty key becomes "-1",
		// which only the metal and classification lists contain, and no match leaves the earlier
		// choice in place.
		if (TextUtils.isEmpty(oldBrand))
			oldBrand = "-1";
		int positionBrand = -1;
		String name = "";
		for (int i = 0; i < mListBrand.size(); i++) {
			BaseSpinnerVO brandVO = (BaseSpinnerVO) mListBrand.get(i);
			if (oldBrand.equals(brandVO.getKey())) {
				positionBrand = i;
				name = brandVO.getName();
				break;
			}
		}
		if (positionBrand > -1) {
			selectPositionBrand = positionBrand;
			spinnerBrand.setInputValue(name);
		}
		// 分类按件
		String oldClasse = vo.getOld_classe();
		if (TextUtils.isEmpty(oldClasse))
			oldClasse = "-1";
		int positionClasse = -1;
		if (mSpinnerType.getDate(0) != null) {
			for (int i = 0; i < mSpinnerType.getDate(0).size(); i++) {
				BaseSpinnerVO classeVO = (BaseSpinnerVO) mSpinnerType.getDate(0).get(i);
				if (oldClasse.equals(classeVO.getKey())) {
					positionClasse = i;
					break;
				}
			}
		}
		if (positionClasse > -1) {
			mSpinnerType.setSelection(0, positionClasse);
		}
		// 金属按重
		String oldCondition = vo.getOld_condition();
		if (TextUtils.isEmpty(oldCondition))
			oldCondition = "-1";
		int positionCondition = -1;
		for (int i = 0; i < mListGold.size(); i++) {
			BaseSpinnerVO conditionVO = (BaseSpinnerVO) mListGold.get(i);
			if (oldCondition.equals(conditionVO.getKey())) {
				positionCondition = i;
				break;
			}
		}
		if (positionCondition > -1) {
			mSpinnerType.setSelection(1, positionCondition);
		}

		/******************* 脚部选项 **********************/
		// 成色
		String oldColor = vo.getOld_condition();
		if (TextUtils.isEmpty(oldColor))
			oldColor = "-1";
		int positionColor = -1;
		name = "";
		for (int i = 0; i < mListColor.size(); i++) {
			BaseSpinnerVO brandVO = (BaseSpinnerVO) mListColor.get(i);
			if (oldColor.equals(brandVO.getKey())) {
				positionColor = i;
				name = brandVO.getName();
				break;
			}
		}

		if (positionColor > -1) {
			selectPositionColor = positionColor;
			mBtnColor.setInputValue(name);
		}
		// 宝石
		String oldStone = vo.getOld_material();
		if (TextUtils.isEmpty(oldStone))
			oldStone = "-1";
		int positionStone = -1;
		name = "";
		for (int i = 0; i < mListStone.size(); i++) {
			BaseSpinnerVO stone = (BaseSpinnerVO) mListStone.get(i);
			if (oldStone.equals(stone.getKey())) {
				positionStone = i;
				name = stone.getName();
				break;
			}
		}
		if (positionStone > -1) {
			selectPositionStone = positionStone;
			mBtnStone.setInputValue(name);
		}
		// 样式
		String oldVariety = vo.getOld_variety();
		if (TextUtils.isEmpty(oldVariety))
			oldVariety = "-1";
		int positionStyle = -1;
		name = "";
		for (int i = 0; i < mListStyle.size(); i++) {
			BaseSpinnerVO stone = (BaseSpinnerVO) mListStyle.get(i);
			if (oldVariety.equals(stone.getKey())) {
				positionStyle = i;
				name = stone.getName();
				break;
			}
		}
		if (positionStyle > -1) {
			selectPositionStyle = positionStyle;
			mBtnStyle.setInputValue(name);
		}
		// Only the column of the current mode keeps its selection title; the other goes back to
		// its default.
		if (salePiece) {
			mSpinnerType.restoreDefaultTitle(1);
		} else {
			mSpinnerType.restoreDefaultTitle(0);
		}
		if (salePiece) {
			mTvSalePieceName.setInputValue(vo.getOld_name());
			mTvSalePrice.setInputValue(vo.getOld_original_smoney());
			mTvOriginalPrice.setInputValue(OtherUtil.getValueKeep2(vo.getOld_original_smoney()));
			mTvSalePieceRealPrice.setInputValue(vo.getOld_original_money());
			mTvSaleCertificate.setInputValue(vo.getOld_certificate());
			if (OtherUtil.parseDouble(vo.getOld_price()) > 0) {
				mTvSalePiecePrice.setInputValue(vo.getOld_price());
			}
			mTvSalePieceCertificate.setInputValue(vo.getOld_certificate());
			mPieceWeight.setInputValue(OtherUtil.getValueKeep3(vo.getOld_weights()));
			mPieceWeight.setUnit(vo.getOld_weights_unit());
			mTvSalePieceColor.setInputValue(vo.getOld_color());
			mTvSalePieceClarity.setInputValue(vo.getOld_clarity());
			mTvSaleGoldWeight.setInputValue(OtherUtil.getValueKeep3(vo.getOld_gold_weight()));
			mTvSaleGoldWeight.setUnit(vo.getOld_weights_unit());
			mTvSaleStoneWeight.setInputValue(OtherUtil.getValueKeep3(vo.getOld_stone_weight()));
			mTvSaleStoneWeight.setUnit(vo.getOld_weights_unit());
		} else {
			mTvSalePrice.setInputValue("");
			mTvSalePieceRealPrice.setInputValue("");
			mTvSaleCertificate.setInputValue("");
			mTvSalePieceCertificate.setInputValue("");
			if (OtherUtil.parseDouble(vo.getOld_price()) > 0) {
				mTvSaleWeightPrice.setInputValue(vo.getOld_price());
			}
			tvSaleWeightDiscount.setInputValue(vo.getOld_discount_money());
		}
		// Weight, its unit and the weight fee are filled in both modes. The weight field is
		// shared, so saveTempData and the weight total see it even in piece mode.
		mTvSaleWeightWeight.setInputValue(OtherUtil.getValueKeep3(vo.getOld_weights()));
		mTvSaleWeightWeight.setUnit(vo.getOld_weights_unit());
		mTvSaleWeightFee.setInputValue(OtherUtil.getValueKeep2(vo.getOld_labor_price()));
		if (!saleByWeight) {
			mTvOriginalPrice.setInputValue(OtherUtil.getValueKeep2(vo.getOld_original_smoney()));
			mTvOriginalSalePrice.setInputValue(vo.getOld_original_money());
		}
		String shopTradeSale = SpCacheUtils.getShopTradeSale();
		double saleMoney = 0;
		if ("0".equals(shopTradeSale)) {
			saleMoney = OtherUtil.parseDouble(mTvSalePieceRealPrice.getInputValue());
		}else{
			saleMoney = OtherUtil.parseDouble(mTvSalePrice.getInputValue());
		}
		// For inner piece items the increment field appears only for a new record, or when the
		// source sale price is above 0. The trade-sale setting picks whether that is the real
		// price or the label price.
		boolean isDealMoney = saleMoney > 0;
		if (mRbInner.isChecked() && !saleByWeight) {
			if (!(mIsAdd || isDealMoney)) {
				mTvSalePieceWeight.setVisibility(View.GONE);
			} else {
				mTvSalePieceWeight.setVisibility(View.VISIBLE);
			}
		} else {
			mTvSalePieceWeight.setVisibility(View.GONE);
		}
		double loss = OtherUtil.parseDouble(vo.getOld_loss());
		// 旧料损耗按百分比显示
		if (loss > 0) {
			mTvSaleWeighLossPercent.setInputValue(OtherUtil.formatDoubleKeep2("" + loss));
		}
		// Loss label: a weight of 12 with a loss of 25 gives 12 × 75 / 100 = 9 in the record's
		// unit, or in grams when the record gives no unit.
		double lossWeight = OtherUtil.parseDouble(vo.getOld_weights()) * (100 - loss) / 100;
		if (lossWeight >= 0) {
			String unit = vo.getOld_weights_unit();
			if (TextUtils.isEmpty(unit)) {
				unit = "g";
			}
			tvLoss.setText(OtherUtil.formatDoubleKeep3("" + lossWeight) + unit + "(损后)");
		}

		mTvSalePieceFeePercent.setInputValue(OtherUtil.getValueKeep2(vo.getOld_labor_price()));
		if (!salePiece) {
			calSaleWeightTotalMoney();
		}
		// Labor units "g" and "num" set the weight fee radios, and "num" also sets the piece fee
		// unit with no percent sign; "rdx0" and "rdx1" set only the piece fee unit. Sale mode "1"
		// then forces per gram, so weight-mode records always open with a per-gram fee.
		String unit = vo.getOld_labor_unit();
		if ("g".equals(unit)) {
			mWeightFeeUnit = new BaseSpinnerVO(1, "每克收费", "g", "");

			rbKilo.setChecked(true);
		} else if ("num".equals(unit)) {
			mWeightFeeUnit = new BaseSpinnerVO(0, "每件收费", "num", "");
			rbPiece.setChecked(true);
			mTvSalePieceFeeUnit.setInputId("num");
			mTvSalePieceFeePercent.setUnit("");
		} else if ("rdx0".equals(unit)) {
			mTvSalePieceFeeUnit.setInputId("rdx0");
		} else if ("rdx1".equals(unit)) {
			mTvSalePieceFeeUnit.setInputId("rdx1");
		}
		String salefee = vo.getOld_sale_mode();
		if ("1".equals(salefee)) {
			mWeightFeeUnit = new BaseSpinnerVO(1, "每克收费", "g", "");
			rbKilo.setChecked(true);
		}

		mTvSalePieceWeight.setInputValue(OtherUtil.getValueKeep2(vo.getOld_increment()));
		mTvSalePieceWeight.setUnit("%");
		if (salePiece) {
			calSalePieceTotalMoney();
		} else {
			calSaleWeightTotalMoney();
		}
		// A record without a name gets a generated one, which generalName writes only in create
		// mode.
		if (TextUtils.isEmpty(vo.getOld_name())) generalName();
		showOrHideStone();
		// loadVip runs here only when no picture request went out and isClass did not start a
		// price request; otherwise the reply handler of that request calls it.
		if (!getPicture(vo.getOld_id()) && !isClass(vo.getOld_classe(), vo.getOld_condition())) {
			loadVip();
		};
	}
	
	
	/**
	 * An id that is empty or "0" has no stored photos to fetch, so false is returned without a
	 * request.
	 */
	private boolean getPicture(String oldId) {
		if (TextUtils.isEmpty(oldId) || "0".equals(oldId)) return false;
		mHttpType = HTTP_GET_PICTURE;
		HashMap<String, String> param = new HashMap<>();
		param.put("old", oldId);
		mBaseFragmentActivity.request(param, UrlType.BUY_BACK_GET_PICTURE, "...");
		return true;
	}
	/**
	 * 
	 * @function 判断是否存在分类按件或金属按重
	 * @param oldClasse
	 * @param oldCondition
	 * @return 是否为商品分类菜单
	 */
	private boolean isClass(String oldClasse, String oldCondition) {
		// A found key disables the picker, so the category of a loaded record cannot be changed.
		// Weight mode then shows the weight fields and returns true; piece mode shows the piece
		// fields but still returns false. An unknown key enables the picker again.
		if (saleByWeight) {
			boolean isClass= initSpinnerViewSelection(1, oldCondition, mSpinnerType.getDate(1));
			if (isClass) {
				mSpinnerType.setEnabled(false);
				showWeight();
				return true;
			}
			mSpinnerType.setEnabled(true);
		} else {
			boolean isClass = initSpinnerViewSelection(0, oldClasse, mSpinnerType.getDate(0));
			if (isClass) {
				mSpinnerType.setEnabled(false);
				showPiece();
			} else {
				mSpinnerType.setEnabled(true);
			}
		}
		return false;
	}

	/**
	 * Loads the record's member at most once, and only when the form was opened with needVip and
	 * the record has a member id other than "0".
	 */
	private void loadVip() {
		if (mOldGoodsVO == null) return;
		if (needVip && !loadVip) {
			loadVip = true;
			if (!TextUtils.isEmpty(mOldGoodsVO.getMemberId()) && !"0".equals(mOldGoodsVO.getMemberId())) {
				queryVip(mOldGoodsVO.getMemberId(), false);
			}
		}
	}
	/**
	 * On success, data holds the saved id, which is passed to UpOldGoodsPictureService to upload
	 * the photo files. Create mode then prints a label through printByOldId; otherwise the form
	 * closes. On failure the user can save again, and the server's message or a default one is
	 * shown.
	 */
	private void httpSaveFinish(String result) {
		TypeToken<HashMap<String, Object>> typeToken = new TypeToken<HashMap<String, Object>>() {
		};
		HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(result, typeToken.getType());
		boolean isFinish = (Boolean) data.get("state");
		if (isFinish) {
			String id = (String) data.get("data");
			Intent intent = new Intent(mBaseFragmentActivity, UpOldGoodsPictureService.class);
			intent.putExtra("id", id);
			mBaseFragmentActivity.startService(intent);
			if (mIsCreateOldGoods) {
				printByOldId(id);
			} else {
				closeFragment();
			}
		} else {
			mIsScreenOn = false;
			String msg = (String) data.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "操作失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	/**
	 * Downloads the record's photos at size "240" into the four slot files, so they can be shown
	 * and uploaded again. img_index 0 to 3 maps to slots 1 to 4. Any other index leaves the path
	 * as the folder alone, so opening it fails inside the try and that image is skipped.
	 */
	private class DownPictureTask extends AsyncTask<Void, Void, Void> {
		private List<GetBitmapVO> mList;
		public DownPictureTask(List<GetBitmapVO> list) {
			mList = list;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "正在下载原来的图片...");
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			for (GetBitmapVO bitmap : mList) {
				if (TextUtils.isEmpty(bitmap.getFile_id())) continue;
				String url = UrlManager.getDownloadImgUrl(bitmap.getType(), bitmap.getGroup(), bitmap.getFile_id(), "240");
				LogUtil.printGlobalLog("size = " + url);
				Bitmap image = HttpUtil.getNetWorkBitmap(url);
				int index = OtherUtil.parseInt(bitmap.getImg_index());
				switch (index) {
					case 0:
						index = 1;
						break;
					case 1:
						index = 2;
						break;
					case 2:
						index = 3;
						break;
					case 3:
						index = 4;
						break;
					default:
						index = -1;
						break;
				}
				// mBitmapDefault is replaced on each pass, so after the loop it holds the last
				// image, which may be null; onPostExecute shows it when present.
				mBitmapDefault = image;
				if (image != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					image.compress(Bitmap.CompressFormat.PNG, 90, baos);
					saveToSDCard(baos.toByteArray(), index);
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			PromptUtil.getInstance().closeProgressDialog();
			if (mBitmapDefault != null && !mBitmapDefault.isRecycled()) {
				mImageDefault.setBackground(new BitmapDrawable(mBitmapDefault));
			}
		}
		public	void saveToSDCard(byte[] data,int index) {  
			try {
				String path = mFilePath;
				switch (index) {
					case 1:
						path = path + "idfrontpic.jpg";
						break;
					case 2:
						path = path + "idbackpic.jpg";
						break;
					case 3:
						path = path + "custompic.jpg";
						break;
					case 4:
						path = path + "goodspic.jpg";
						break;
					default:
						break;
				}
				File file = new File(path);
				FileOutputStream outStream;
				outStream = new FileOutputStream(file);
				outStream.write(data);
				outStream.close();
			} catch (Exception e) {
			}  
		}  
	}
	/**
	 * One entry of the upload request: the record id, a slot index "0" to "3", and the name of the
	 * multipart part that holds the file.
	 */
	private class UpBitmapVO{
		private String old_id;
		private String index;
		private String pictureName;
		public UpBitmapVO() {
		}
		public String getOld_id() {
			return old_id;
		}
		public void setOld_id(String old_id) {
			this.old_id = old_id;
		}
		public String getIndex() {
			return index;
		}
		public void setIndex(String index) {
			this.index = index;
		}
		public String getPictureName() {
			return pictureName;
		}
		public void setPictureName(String pictureName) {
			this.pictureName = pictureName;
		}
	}
	/**
	 * One stored photo in the picture reply, filled from JSON by field name. type, group and
	 * file_id build the download URL, and img_index gives the slot.
	 */
	private class GetBitmapVO{
		private String file_id;
		private String type;
		private String group;
		private String img_index;
		public GetBitmapVO() {
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getGroup() {
			return group;
		}
		public void setGroup(String group) {
			this.group = group;
		}
		public String getFile_id() {
			return file_id;
		}
		public void setFile_id(String file_id) {
			this.file_id = file_id;
		}
		public String getImg_index() {
			return img_index;
		}
		public void setImg_index(String img_index) {
			this.img_index = img_index;
		}
	}
	/**
	 * Pairs each existing photo file with a JSON entry naming its part (idFront, idBack, custom,
	 * goods) and posts them all in one multipart request. The JSON is encrypted when
	 * SpCacheUtils.isDataDec() is true. Nothing is sent when no file exists, and the result is
	 * only logged.
	 */
	private class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
		private String id;
		public SaveBitmapTask(String id) {
			this.id = id;
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			List<UpBitmapVO> bitmapList = new ArrayList<>();
			HashMap<String, FileBody> upFiles = new HashMap<>();
			UpBitmapVO bitmapVO;
			ContentType contentType;
			String path = mFilePath + "idfrontpic.jpg";
			File file = new File(path);
			if (file.exists()) {
				bitmapVO = new UpBitmapVO();
				bitmapVO.setIndex("0");
				bitmapVO.setOld_id(id);
				bitmapVO.setPictureName("idFront");
				bitmapList.add(bitmapVO);
				contentType = ContentType.create("image/jpeg");
				upFiles.put(bitmapVO.getPictureName(), new FileBody(file, contentType, bitmapVO.getPictureName()));
			}
			path = mFilePath + "idbackpic.jpg";
			file = new File(path);
			if (file.exists()) {
				bitmapVO = new UpBitmapVO();
				bitmapVO.setIndex("1");
				bitmapVO.setOld_id(id);
				bitmapVO.setPictureName("idBack");
				bitmapList.add(bitmapVO);
				contentType = ContentType.create("image/jpeg");
				upFiles.put(bitmapVO.getPictureName(), new FileBody(file, contentType, bitmapVO.getPictureName()));
			}
			path = mFilePath + "custompic.jpg";
			file = new File(path);
			if (file.exists()) {
				bitmapVO = new UpBitmapVO();
				bitmapVO.setIndex("2");
				bitmapVO.setOld_id(id);
				bitmapVO.setPictureName("custom");
				bitmapList.add(bitmapVO);
				contentType = ContentType.create("image/jpeg");
				upFiles.put(bitmapVO.getPictureName(), new FileBody(file, contentType, bitmapVO.getPictureName()));
			}
			path = mFilePath + "goodspic.jpg";
			file = new File(path);
			if (file.exists()) {
				bitmapVO = new UpBitmapVO();
				bitmapVO.setIndex("3");
				bitmapVO.setOld_id(id);
				bitmapVO.setPictureName("goods");
				bitmapList.add(bitmapVO);
				contentType = ContentType.create("image/jpeg");
				upFiles.put(bitmapVO.getPictureName(), new FileBody(file, contentType, bitmapVO.getPictureName()));
			}
			if (bitmapList.size() != 0 && upFiles.size() != 0) {
				RequestVO requestVO = new RequestVO(bitmapList);
				String jsonParams = JsonUtils.toJsonIgnoreNull(requestVO);
				jsonParams = SpCacheUtils.isDataDec()? DeEncryptUtil.encrypt(jsonParams) : jsonParams;
				String url = UrlManager.getUrl(UrlType.BUY_BACK_UP_PICTURE);
				Message message = HttpUtil.upFile(url, jsonParams, upFiles);
				String result = (String) message.obj;
				LogUtil.printGlobalLog("RESULT " + result);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
		/**
		 * Writes a bitmap as JPEG at quality 100. A null or recycled bitmap is skipped, and write
		 * errors are swallowed.
		 */
		private void save(Bitmap bitmap, String fileStr) {
			try {
				if (bitmap != null && !bitmap.isRecycled()) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					byte[] data = baos.toByteArray();
					File file = new File(fileStr); 
					FileOutputStream outStream = new FileOutputStream(file);
					outStream.write(data);
					outStream.flush();
					outStream.close();
					baos.close();
				}
			} catch (Exception e) {
			} finally {
			}
		}
	}

	/**
	 * Print parameters: the id of the record just saved, which printByOldId sets before printing,
	 * and method "old" in the header.
	 */
	@Override
	protected void generalQualityPram(HashMap<String, Object> params, HashMap<String, Object> httpResquestHeader) {
		params.put("id", currentOldId);
		httpResquestHeader.put("method", "old");
	}

	private String currentOldId = "0";
	
	/**
	 * Prints only when the user's old_by_print is "1", the form is in create mode and the id is
	 * not "0"; it then stores the id and uses the shop's old-goods template. When that condition
	 * fails the form closes. When printByLittle() is true, nothing happens here and the form stays
	 * open.
	 */
	public void printByOldId(String oldId) {
		if (SpCacheUtils.getAuthInfo().getUser().getOld_by_print().equals("1") && mIsCreateOldGoods && !oldId.equals("0")) {
			currentOldId = oldId;
			if (!SpCacheUtils.printByLittle()) {
				mPrintTplId = SpCacheUtils.getAuthInfo().getUser().getShop_tpl_old();
				printNewQuality();
			}
		} else {
			closeFragment();
		}
	}

	
	/**
	 * Closes the form once printing finishes.
	 */
	@Override
	public void printEnd() {
		closeFragment();
	}
	
	/**
	 * Also closes the whole activity when the form was opened from the home retail screen.
	 */
	@Override
	public void closeFragment() {
		super.closeFragment();
		if (fromHomeRetail) {
			mBaseFragmentActivity.closeActivity();
		}
	}
	@Override
	protected int getAction() {
		return 533;
	}
	
	@Override
	protected String getName() {
		return "旧品议价";
	}
}
