/*
 * Keeps one lazily created instance that caches reference rows and carries state from one screen
 * to another. Most reference lists start empty and take rows through their add methods. When a
 * read finds a list empty, it loads the rows from mDBManager, so clearing a list makes the next
 * read reload it. The spinner methods build new BaseSpinnerVO lists from cached rows or fixed
 * values, while the plain getters hand back the live cached lists, so a caller that changes a
 * returned list changes the cache. The remaining members are setter and getter pairs for sale,
 * cashier, trade-off and photo state that one step writes and a later step reads; only the two
 * static animation-flag methods are synchronized.
 */
package com.jalreria.erp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.db.SqLiteUtil;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BranchVO;
import com.jalreria.erp.vo.BuyBackGoodsChooseMainVO;
import com.jalreria.erp.vo.CashierMainVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.GoodsTplVO;
import com.jalreria.erp.vo.JobVO;
import com.jalreria.erp.vo.PaintColorVO;
import com.jalreria.erp.vo.PickingTakePictureGalleryVO;
import com.jalreria.erp.vo.PickingTakePictureVO;
import com.jalreria.erp.vo.PrintTplVO;
import com.jalreria.erp.vo.PromotionPolicySubVO;
import com.jalreria.erp.vo.RechargePolicySubVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SmsManagerTemplateBodyVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.TradeOffMainGoldVO;
import com.jalreria.erp.vo.db.AreaVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.db.GoodsClassVO;
import com.jalreria.erp.vo.db.GoodsClearVO;
import com.jalreria.erp.vo.db.GoodsColorVO;
import com.jalreria.erp.vo.db.GoodsCutVO;
import com.jalreria.erp.vo.db.GoodsShapeVO;
import com.jalreria.erp.vo.db.SearchConditionMainVO;
import com.jalreria.erp.vo.db.SearchConditionValueVO;
import com.jalreria.erp.vo.response.ResponseMVVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 缓存静态数据
 */
public class CacheStaticUtil {
	/***************************零售/退货单据类型***************************/
	public static final String BILL_TYPE_RETAIL = "S";
	/**
	 * Codes for the two bill kinds. mBillType holds whatever string the caller passes to
	 * setBillType, and this class never compares it with these values.
	 */
	public static final String BILL_TYPE_RETURAN = "T";
	/***************************回购商品拍照***************************/
	public static final int BUY_BACK_GOODS_PICTURE_ERROR = 0;
	/**
	 * The buy-back, no-stock, VIP and add-goods picture codes share one int space (0, 1 to 4, 16,
	 * 5 to 8, 9, 21 to 25), and no two of them are equal. Code 0 is the starting value of
	 * mBuyBackGoodsPictureType.
	 */
	public static final int BUY_BACK_GOODS_PICTURE_ID_FRONT = 1;	// 身份证主页
	public static final int BUY_BACK_GOODS_PICTURE_ID_BACK = 2;		// 身份证副页
	public static final int BUY_BACK_GOODS_PICTURE_CUSTOM = 3;		// 客户本人
	public static final int BUY_BACK_GOODS_PICTURE_GOODS = 4;		// 换购商品图片
	public static final int BUY_BACK_GOODS_PICTURE_OTHER_GOODS = 16;// 其他
	/**
	 * JOIN_NAME has no matching int code among these constants. The other buy-back file names line
	 * up with the codes above by name.
	 */
	public static final String BUY_BACK_GOODS_PICTURE_JOIN_NAME = "joinpic.jpg";
	public static final String BUY_BACK_GOODS_PICTURE_ID_FRONT_NAME = "idfrontpic.jpg";
	public static final String BUY_BACK_GOODS_PICTURE_ID_BACK_NAME = "idbackpic.jpg";
	public static final String BUY_BACK_GOODS_PICTURE_CUSTOM_NAME = "custompic.jpg";
	public static final String BUY_BACK_GOODS_PICTURE_GOODS_NAME = "goodspic.jpg";
	public static final String BUY_BACK_GOODS_PICTURE_OTHER_GOODS_NAME = "othergoods.jpg";
	public static final String BUY_BACK_GOODS_PICTURE_SHOP_COST_NAME = "shopcost.png";
	/***************************零售开单（无库存）拍照***************************/
	public static final int RETAIL_GOODS_NO_STOCK_PIECTURE1 = 5; 
	/**
	 * Codes 5 to 8 pair in order with goodsnostockpic1.jpg to goodsnostockpic4.jpg, so code 5 + n
	 * uses file number n + 1.
	 */
	public static final int RETAIL_GOODS_NO_STOCK_PIECTURE2 = 6;
	public static final int RETAIL_GOODS_NO_STOCK_PIECTURE3 = 7;
	public static final int RETAIL_GOODS_NO_STOCK_PIECTURE4 = 8;
	public static final String RETAIL_GOODS_NO_STOCK_PIECTURE1_NAME = "goodsnostockpic1.jpg";
	public static final String RETAIL_GOODS_NO_STOCK_PIECTURE2_NAME = "goodsnostockpic2.jpg";
	public static final String RETAIL_GOODS_NO_STOCK_PIECTURE3_NAME = "goodsnostockpic3.jpg";
	public static final String RETAIL_GOODS_NO_STOCK_PIECTURE4_NAME = "goodsnostockpic4.jpg";
	/***************************会员拍照***************************/
	public static final int VIP_PHOTO = 9; 
	public static final String VIP_PHOTO_NAME = "vipphoto.jpg";
	/***************************零售新增商品图片***************************/
	public static final int RETAIL_GOODS_ADD_SHOPCOST_PIECTURE = 25;
	/**
	 * Codes 21 to 24 pair in order with img_0.png to img_3.png, so code 21 + n uses img_n.png for
	 * n from 0 to 3. Code 25 has no file name constant in this group.
	 */
	public static final int RETAIL_GOODS_ADD_GIRARD_PIECTURE1 = 21;
	public static final int RETAIL_GOODS_ADD_GIRARD_PIECTURE2 = 22;
	public static final int RETAIL_GOODS_ADD_GIRARD_PIECTURE3 = 23;
	public static final int RETAIL_GOODS_ADD_GIRARD_PIECTURE4 = 24;
	public static final String RETAIL_GOODS_ADD_GIRARD_PIECTURE1_NAME = "img_0.png";
	public static final String RETAIL_GOODS_ADD_GIRARD_PIECTURE2_NAME = "img_1.png";
	public static final String RETAIL_GOODS_ADD_GIRARD_PIECTURE3_NAME = "img_2.png";
	public static final String RETAIL_GOODS_ADD_GIRARD_PIECTURE4_NAME = "img_3.png";
	
	/***************************搜索项***************************/
	private ArrayList<SearchConditionMainVO> mListSearchConditionMainVO;
	/**
	 * Value lists keyed by the int id given to addSearchCondtionValueVO. getSearchConditionValue
	 * reads this map, and clearChooseStateSearchConditionValue walks it.
	 */
	private HashMap<Integer, ArrayList<SearchConditionValueVO>> mHashMapSearchConditionValue;
	/***************************面料||花型||颜色***************************/
	private ArrayList<GoodsQualityVO> mListGoodsQuality;
	private ArrayList<GoodsStyleVO> mListGoodsStyle;
	/**
	 * Holds GoodsQualityVO rows like mListGoodsQuality does. The difference is that
	 * getAllGoodsColor fills it only with rows whose material_type is "1".
	 */
	private ArrayList<GoodsQualityVO> mListGoodsColor;
	/***************************品牌***************************/
	private ArrayList<GoodsBrandVO> mListGoodsBrand;
	/***************************仓库|分类|店铺|分店|职位|颜色|净度|形状|小票模板|切工|商品模板***************************/
	private ArrayList<DepotVO> mListDepot;
	private ArrayList<GoodsClassVO> mListGoodsClasses;
	private ArrayList<ShopVO> mListShop;
	private ArrayList<BranchVO> mListBranch;
	private ArrayList<JobVO> mListJob;
	private ArrayList<GoodsColorVO> mListColor;
	private ArrayList<GoodsClearVO> mListClear;
	private ArrayList<GoodsShapeVO> mListShape;
	private ArrayList<PrintTplVO> mListPrintTpl;
	private ArrayList<GoodsCutVO> mListCut;
	private ArrayList<GoodsTplVO> mListTpl;
	/***************************单位***************************/
	private ArrayList<String> mListWeightUnit;
	/**
	 * Both fee-type lists are filled once, on their first read. Together they hold the six keys
	 * that getLaborModeSpinnerData labels.
	 */
	private ArrayList<String> mListGoldFeeType;
	private ArrayList<String> mListNotGoldFeeType;
	/***************************权限***************************/
	private HashMap<Integer,AuthorizeVO> mMapAuthorize;
	private ArrayList<AuthorizeTitleVO> mListAuthorizeTitle; 
	/***************************零售/退货 共享变量***************************/
	private int mRetailOrReturnPiece = 0;
	private double mRetailOrReturnSaleMoney = 0;
	private double mRetailOrReturnRellayMoney = 0;
	private String mBillType;
	/***************************收银***************************/
	private int mCashierBillSize;
	private ArrayList<CashierMainVO> mListCashierMainVO;
	/***************************销毁收银***************************/
	private String mCashierDestoryBillId = "";
	/***************************换购***************************/
	private BuyBackGoodsChooseMainVO mBuyBackGoodsChooseMainVO;
	/***************************换购拍照***************************/
	private int mBuyBackGoodsPictureType = BUY_BACK_GOODS_PICTURE_ERROR;
	private Bitmap mBuyBackGoodsPictureBitmap;
	private Bitmap mBuyBackGoodsJoinPicture;
	/***************************员工***************************/
	private ArrayList<EmployeeVO> mListEmployee;
	String clsEle;
	/***************************扫描流程***************************/
	private boolean mCanScan;
	/***************************地区***************************/
	private HashMap<Integer, ArrayList<AreaVO>> mMapArea;
	/***************************拍照***************************/
	private ArrayList<PickingTakePictureGalleryVO> mListPickingTakePictureVO;
	private PickingTakePictureGalleryVO mEditPickingTakePictureVO;
	private PickingTakePictureVO mPickingTakePictureVO;
	/**
	 * These four picking-photo fields are written together only by savePickingTakePictureVO.
	 */
	private boolean mPickingTakePictureWindowIsShow;
	/***************************数据库***************************/
	private DBManager mDBManager;
	/***************************折抵***************************/
	private double mTradeEraseMoney;
	private double mTradeMoney;
	private boolean mTradeOffFlag;
	/**
	 * Trade-off gold rows. setTradeOffData replaces the contents of this same list object rather
	 * than swapping the field.
	 */
	private ArrayList<TradeOffMainGoldVO> trade;
	private boolean mIsInTradeOffFlag;
	/***************************小票打印***************************/
	private boolean mIsPrintSet;
	/***************************已使用的面料/品类***************************/
	private ResponseMVVO mMvVo;
	/***************************优惠政策***************************/
	private PromotionPolicySubVO mPolicyVo;
	/***************************储值政策***************************/
	private RechargePolicySubVO mRechargePolicyVo;
	/***************************短信模板***************************/
	private SmsManagerTemplateBodyVO mSmsManagerTemplateBodyVO;
	/***************************动画***************************/
	private static boolean mIsAnimationPlaying = false;
	/***************************WIFI***************************/
	private boolean mIsWifiChangeExit = false;
	/***************************首页刷新***************************/
	private boolean mIsFlushHomeWithChangeData = false;
	
	/**
	 * Being private, the constructor leaves getInstall as the only way for other classes to get an
	 * instance. Every list and map is created here, so the reference-data methods call size(),
	 * clear() and addAll() without null checks. Fields not set here, such as mBillType, the policy
	 * VOs, the bitmaps and mMvVo, stay null until their setters run.
	 */
	private CacheStaticUtil() {
		super();
		mListSearchConditionMainVO = new ArrayList<SearchConditionMainVO>();
		mHashMapSearchConditionValue = new HashMap<Integer, ArrayList<SearchConditionValueVO>>();
		mListGoodsQuality = new ArrayList<GoodsQualityVO>();
		mListGoodsStyle = new ArrayList<GoodsStyleVO>();
		mListGoodsColor = new ArrayList<GoodsQualityVO>();
		mListGoodsBrand = new ArrayList<GoodsBrandVO>();
		mListDepot = new ArrayList<DepotVO>();
		mListGoodsClasses = new ArrayList<GoodsClassVO>();
		mListShop = new ArrayList<ShopVO>();
		mListBranch = new ArrayList<BranchVO>();
		mListJob = new ArrayList<JobVO>();
		mListColor = new ArrayList<GoodsColorVO>();
		mListClear = new ArrayList<GoodsClearVO>();
		mListShape = new ArrayList<GoodsShapeVO>();
		mListPrintTpl = new ArrayList<PrintTplVO>();
		mListCut = new ArrayList<GoodsCutVO>();
		mListTpl = new ArrayList<GoodsTplVO>();
		mListWeightUnit = new ArrayList<String>();
		mListGoldFeeType = new ArrayList<String>();
		mListNotGoldFeeType = new ArrayList<String>();
		mMapAuthorize = new HashMap<Integer,AuthorizeVO>();
		mListAuthorizeTitle = new ArrayList<AuthorizeTitleVO>();
		mRetailOrReturnPiece = 0;
		mRetailOrReturnSaleMoney = 0;
		mRetailOrReturnRellayMoney = 0;
		mCashierBillSize = 0;
		mListCashierMainVO = new ArrayList<CashierMainVO>();
		mListEmployee = new ArrayList<EmployeeVO>();
		mCanScan = true;
		mMapArea = new HashMap<Integer, ArrayList<AreaVO>>();
		mListPickingTakePictureVO = new ArrayList<PickingTakePictureGalleryVO>();
		mPickingTakePictureWindowIsShow = false;
		mCashierDestoryBillId = "";
		mTradeOffFlag = false;
		mIsInTradeOffFlag = false;
		mTradeMoney = 0.0;
		mTradeEraseMoney = 0.0;
		trade = new ArrayList<TradeOffMainGoldVO>();
		mIsPrintSet = false;
		mIsWifiChangeExit = false;
		mIsFlushHomeWithChangeData = false;
		
		// Fetched once and kept for the life of the instance. Every lazy load and direct query
		// below goes through it; area loading is the one exception and uses SqLiteUtil.
		mDBManager = DBManager.getInstall();
	}
	/** 建议使用这个方法获取实例 */
	public static CacheStaticUtil getInstall() {
		// Builds the instance on the first call and returns that same object on later calls. The
		// static field below is initialized to null when the class is initialized, so declaring it
		// after this method makes no difference.
		if (mCacheStaticUtil == null) {

			mCacheStaticUtil = new CacheStaticUtil();
		}
		return mCacheStaticUtil;
	}
	private static CacheStaticUtil mCacheStaticUtil = null;
	/**
	 * 判断动画是否在播放
	 * @return true 播放中  false未播放
	 */
	public static synchronized boolean isAnimationPlaying(){
		// Reading under the class lock means a value written by setAnimationPlaying on another
		// thread is visible here.
		return mIsAnimationPlaying;
	}
	/**
	 * 设置动画是否播放
	 * @param isAnimationPlaying true 播放中  false未播放
	 */
	public static synchronized void setAnimationPlaying(boolean isAnimationPlaying){
		mIsAnimationPlaying = isAnimationPlaying;
	}
	/***************************权限***************************/
	public void clearAuthorize(){
		// After clearing, hasAuthorize returns false for every id until addAuthorize runs again.
		if(mMapAuthorize != null){
			mMapAuthorize.clear();
		}
	}
	public void addAuthorize(AuthorizeVO vo){
		if(vo != null){
			// Rows are keyed by the parsed pmsId, so a second row with the same id replaces the
			// first. Where an unparsable pmsId lands depends on OtherUtil.parseInt.
			int pmsId = OtherUtil.parseInt(vo.getPmsId());
			mMapAuthorize.put(pmsId, vo);
		}
	}
	public boolean hasAuthorize(int pmsId){
		// The int is boxed to an Integer key. addAuthorize never stores null, so a null here means
		// the id was never added or was cleared.
		AuthorizeVO vo = mMapAuthorize.get(pmsId);
		return (vo != null);
	}
	/***************************搜索项***************************/
	public void clearSearchCondtion(){
		// Clears the main list and the value map together. The next getSearchConditionVOs call
		// then reloads the main rows from the database.
		mListSearchConditionMainVO.clear();
		mHashMapSearchConditionValue.clear();
	}
	public void addSearchConditionMainVO(SearchConditionMainVO vo){
		// Appends with no duplicate check. Once anything is added, getSearchConditionVOs stops
		// reading the database until the list is cleared.
		mListSearchConditionMainVO.add(vo);
	}
	public ArrayList<SearchConditionMainVO> getSearchConditionVOs(){
		// Reads the database only while the list is empty, so rows added through
		// addSearchConditionMainVO take the place of database rows. A null or empty query result
		// leaves the list empty, and the next call queries again.
		if(mListSearchConditionMainVO.size() == 0){
			List<SearchConditionMainVO> list = (List<SearchConditionMainVO>) mDBManager.queryAll(SearchConditionMainVO.class);
			if(list != null && list.size() > 0){
				mListSearchConditionMainVO.addAll(list);
			}
		}
		return mListSearchConditionMainVO;
	}
	
	public void addSearchCondtionValueVO(int id, ArrayList<SearchConditionValueVO> vos){
		mHashMapSearchConditionValue.put(id, vos);
	}
	public ArrayList<SearchConditionValueVO> getSearchConditionValue(int id){
		ArrayList<SearchConditionValueVO> vos = mHashMapSearchConditionValue.get(id);
		// An empty cached list is treated like a missing one and falls through to a database read.
		if(vos != null && vos.size() > 0){
			return vos;
		}else{
			// The id is passed as text to match the "id" column, so 7 becomes "7". The fetched
			// list is returned but not stored in the map. Later calls therefore query again, and
			// clearChooseStateSearchConditionValue does not reach that list unless a caller stores
			// it with addSearchCondtionValueVO.
			vos =(ArrayList<SearchConditionValueVO>)mDBManager.query(SearchConditionValueVO.class, "id", id + "");
			// A null query result becomes a new empty list. Both return paths therefore give a
			// non-null list.
			if(vos == null){
				vos = new ArrayList<SearchConditionValueVO>();
			}
			return vos;
		}
	}
	public void clearChooseStateSearchConditionValue(){
		// Resets the choose flag only on lists held in the map. Null entries are skipped.
		Set<Integer>  sets = mHashMapSearchConditionValue.keySet();
		for(Integer index: sets){
			ArrayList<SearchConditionValueVO> vos = mHashMapSearchConditionValue.get(index);
			if(vos != null){
				for(SearchConditionValueVO sVo : vos){
					sVo.setChoose(false);
				}
			}
		}
	}
	/***************************面料***************************/
	public void addGoodsQuality(List<GoodsQualityVO> lists){
		// Appends to the cache. A null or empty argument changes nothing, and passing the same
		// rows twice keeps both copies.
		if(lists != null && lists.size() > 0){
			mListGoodsQuality.addAll(lists);
		}
	}
	public void clearGoodsQuality(){
		mListGoodsQuality.clear();
	}
	public ArrayList<GoodsQualityVO> getAllGoodsQuality(){
		// Loads every GoodsQualityVO row with no material_type filter. Rows that getAllGoodsColor
		// selects with "1" therefore appear here as well.
		if(mListGoodsQuality.size() == 0){
			List<GoodsQualityVO> list = (List<GoodsQualityVO>) mDBManager.queryAll(GoodsQualityVO.class);
			if(list != null){
				mListGoodsQuality.addAll(list);
			}
		}
		return mListGoodsQuality;
	}
	public GoodsQualityVO getGoodsQualityById(String qualityId){
		// A null or empty id returns null before any load. After that the id is the receiver of
		// equals, so a row with a null material id simply does not match.
		if(TextUtils.isEmpty(qualityId)){
			return null;
		}
		ArrayList<GoodsQualityVO> list = getAllGoodsQuality();
		for(GoodsQualityVO vo : list){
			if(qualityId.equals(vo.getMaterial_id())){
				return vo;
			}
		}
		return null;
	}
	public ArrayList<BaseSpinnerVO> getAllGoodsQualitySpinnerData(){
		// Uses the same lazy load as getAllGoodsQuality, written out here so the spinner list can
		// be built from the filled cache.
		if(mListGoodsQuality.size() == 0){
			List<GoodsQualityVO> list = (List<GoodsQualityVO>) mDBManager.queryAll(GoodsQualityVO.class);
			if(list != null){
				mListGoodsQuality.addAll(list);
			}
		}
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		for(GoodsQualityVO vo : mListGoodsQuality){
			BaseSpinnerVO spVo = new BaseSpinnerVO();
			spVo.setKey(vo.getMaterial_id());
			// The alias is preferred as the label. The material name is used only when the alias
			// is null or empty: alias "" with name "X" gives label "X".
			if(TextUtils.isEmpty(vo.getMaterial_aliases())){
				spVo.setName(vo.getMaterial_name());
			}else{
				spVo.setName(vo.getMaterial_aliases());
			}
			spinnerData.add(spVo);
		}
		return spinnerData;
	}
	public void removeGoodsQualityChooseFlag(){
		if(mListGoodsQuality != null){
			for(GoodsQualityVO vo : mListGoodsQuality){
				// The choose flag lives on each row's adapter VO, and that VO is dereferenced with
				// no null check.
				vo.getGoodsQualityStyleAdapterVO().setChoose(false);
			}
		}
	}
	public GoodsQualityVO queryGoodsQualityById(String id){
		if(mListGoodsQuality.size() == 0){
			List<GoodsQualityVO> list = (List<GoodsQualityVO>) mDBManager.queryAll(GoodsQualityVO.class);
			if(list != null){
				mListGoodsQuality.addAll(list);
			}
		}
		for(GoodsQualityVO vo : mListGoodsQuality){
			// The try sits inside the loop. A row with a null material id throws, is skipped, and
			// the search moves on to the next row; a null id argument matches nothing.
			try{
				if(vo.getMaterial_id().equals(id)){
					return vo;
				}
			}catch (Exception e) {
			}
		}
		return null;
	}
	/***************************花型***************************/
	public void addGoodsColor(List<GoodsQualityVO> lists){
		// Appends to the color cache with the same rules as addGoodsQuality. No material_type
		// check is made on the rows passed in.
		if(lists != null && lists.size() > 0){
			mListGoodsColor.addAll(lists);
		}
	}
	public void clearGoodsColor(){
		mListGoodsColor.clear();
	}
	public void removeGoodsColorChooseFlag(){
		if(mListGoodsColor != null){
			for(GoodsQualityVO vo : mListGoodsColor){
				vo.getGoodsQualityStyleAdapterVO().setChoose(false);
			}
		}
	}
	public ArrayList<GoodsQualityVO> getAllGoodsColor(){
		if(mListGoodsColor.size() == 0){
			// Only rows with material_type "1" are loaded here, through a filtered query instead
			// of queryAll.
			List<GoodsQualityVO> list = (List<GoodsQualityVO>) mDBManager.query(GoodsQualityVO.class, "material_type", "1");
			if(list != null){
				mListGoodsColor.addAll(list);
			}
		}
		return mListGoodsColor;
	}
	public ArrayList<BaseSpinnerVO> getAllGoodsColorSpinnerData(){
		if(mListGoodsColor.size() == 0){
			List<GoodsQualityVO> list = (List<GoodsQualityVO>) mDBManager.query(GoodsQualityVO.class, "material_type", "1");
			if(list != null){
				mListGoodsColor.addAll(list);
			}
		}
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		for(GoodsQualityVO vo : mListGoodsColor){
			BaseSpinnerVO spVo = new BaseSpinnerVO();
			spVo.setKey(vo.getMaterial_id());
			// The label is always the alias, with no fallback to the material name as in
			// getAllGoodsQualitySpinnerData.
			spVo.setName(vo.getMaterial_aliases());
			spinnerData.add(spVo);
		}
		return spinnerData;
	}
	public GoodsQualityVO queryGoodsColorById(String id){
		if(mListGoodsColor.size() == 0){
			List<GoodsQualityVO> list = (List<GoodsQualityVO>) mDBManager.query(GoodsQualityVO.class, "material_type", "1");
			if(list != null){
				mListGoodsColor.addAll(list);
			}
		}
		// A per-row try, as in queryGoodsQualityById: a row with a null id is skipped and the
		// search continues.
		for(GoodsQualityVO vo : mListGoodsColor){
			try {
				if(vo.getMaterial_id().equals(id)){
					return vo;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}
	/***************************品牌***************************/
	public void addGoodsBrand(List<GoodsBrandVO> lists){
		// Appends brand rows. A null or empty list is ignored.
		if(lists != null && lists.size() > 0){
			mListGoodsBrand.addAll(lists);
		}
	}
	public void clearGoodsBrand(){
		mListGoodsBrand.clear();
	}
	public ArrayList<GoodsBrandVO> getGoodsBrand(){
		// Lazy load. A database with no brands leaves the list empty, so every later call queries
		// again.
		if(mListGoodsBrand.size() == 0){
			List<GoodsBrandVO> list =(List<GoodsBrandVO>) mDBManager.queryAll(GoodsBrandVO.class);
			if(list != null){
				mListGoodsBrand.addAll(list);
			}
		}
		return mListGoodsBrand;
	}
	public ArrayList<BaseSpinnerVO> getAllGoodsBrandSpinnerData(){
		if(mListGoodsBrand.size() == 0){
			List<GoodsBrandVO> list =(List<GoodsBrandVO>) mDBManager.queryAll(GoodsBrandVO.class);
			if(list != null){
				mListGoodsBrand.addAll(list);
			}
		}
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		for(GoodsBrandVO vo : mListGoodsBrand){
			BaseSpinnerVO spVo = new BaseSpinnerVO();
			// Brand id becomes the spinner key and brand name the label.
			spVo.setKey(vo.getBrand_id());
			spVo.setName(vo.getBrand_name());
			spinnerData.add(spVo);
		}
		return spinnerData;
	}
	/***************************仓库***************************/
	public void addDepot(List<DepotVO> lists){
		if(lists != null && lists.size() > 0){
			mListDepot.addAll(lists);
		}
	}
	public void clearDepot(){
		mListDepot.clear();
	}
	public ArrayList<DepotVO> getDepot(){
		// Lazy load of every depot row when the cache is empty.
		if(mListDepot.size() == 0){
			List<DepotVO> list = mDBManager.queryAll(DepotVO.class);
			if(list != null){
				mListDepot.addAll(list);
			}
		}
		return mListDepot;
	}
	public ArrayList<DepotVO> getDepotByShopId(String shopId){
		try{
			// Goes straight to the database by depot_shop and bypasses mListDepot. Any exception
			// from the query or from the cast to ArrayList returns null, so callers must handle
			// null here, unlike with getDepot.
			return (ArrayList<DepotVO>) mDBManager.query(DepotVO.class, "depot_shop", shopId);
		}catch (Exception e) {
			return null;
		}
	}
	public DepotVO queryDepotById(String id){
		try{
			// Returns the first row whose depot_id matches, or null when the lookup throws.
			return (DepotVO) mDBManager.queryForFirst(DepotVO.class, "depot_id", id);
		}catch (Exception e) {
		}
		return null;
	}
	/***************************面料***************************/
	public GoodsQualityVO queryQualityById(String id){
		try {
			// queryQualityById and queryColorById run the same material_id query and ignore both
			// cached lists, so a row that is not cached can still be found.
			return (GoodsQualityVO) mDBManager.queryForFirst(GoodsQualityVO.class, "material_id",id);
		} catch (Exception e) {
		}
		return null;
	}
	/***************************花型***************************/
	public GoodsQualityVO queryColorById(String id){
		try {
			return (GoodsQualityVO) mDBManager.queryForFirst(GoodsQualityVO.class, "material_id", id);
		} catch (Exception e) {
		}
		return null;
	}
	/***************************品类***************************/
	public GoodsStyleVO queryStyleById(String id){
		try {
			// Looks up by variety_id straight from the database, skipping mListGoodsStyle.
			return (GoodsStyleVO) mDBManager.queryForFirst(GoodsStyleVO.class, "variety_id", id);
		} catch (Exception e) {
		}
		return null;
	}
	/***************************品牌***************************/
	public GoodsBrandVO queryBrandById(String id){
		try {
			return (GoodsBrandVO) mDBManager.queryForFirst(GoodsBrandVO.class, "brand_id", id);
		} catch (Exception e) {
		}
		return null;
	}
	/***************************分类***************************/
	public GoodsClassVO queryClassesById(String id){
		try {
			// Looks up by classe_id straight from the database, skipping mListGoodsClasses.
			return (GoodsClassVO) mDBManager.queryForFirst(GoodsClassVO.class, "classe_id", id);
		} catch (Exception e) {
		}
		return null;
	}
	/***************************店铺***************************/
	public void addShop(List<ShopVO> lists){
		// Appends shop rows. A null or empty list is ignored.
		if(lists != null && lists.size() > 0){
			mListShop.addAll(lists);
		}
	}
	public void clearShop(){
		mListShop.clear();
	}
	public ArrayList<ShopVO> getShop(){
		// Lazy load of every shop row when the cache is empty.
		if(mListShop.size() == 0){
			List<ShopVO> list = mDBManager.queryAll(ShopVO.class);
			if(list != null){
				mListShop.addAll(list);
			}
		}
		return mListShop;
	}
	public ShopVO queryShopVOById(String id){
		try {
			// The try wraps both the load and the whole loop. A row with a null shop_id throws and
			// ends the search with null even if a later row would match; getEmployeeById behaves
			// the same way.
			if(mListShop.size() == 0){
				List<ShopVO> list = mDBManager.queryAll(ShopVO.class);
				if(list != null){
					mListShop.addAll(list);
				}
			}
			for(ShopVO vo : mListShop){
				if(vo.getShop_id().equals(id)){
					return vo;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
	/***************************分类***************************/
	public void addGoodsClass(List<GoodsClassVO> lists){
		// Appends class rows. A null or empty list is ignored.
		if(lists != null && lists.size() > 0){
			mListGoodsClasses.addAll(lists);
		}
	}
	public void clearGoodsClass(){
		mListGoodsClasses.clear();
	}
	public void removeGoodsClassChooseFlag(){
		if(mListGoodsClasses != null){
			for(GoodsClassVO vo : mListGoodsClasses){
				// As with quality rows, the flag sits on the adapter VO, which must be non-null
				// for every cached class.
				vo.getGoodsQualityStyleAdapterVO().setChoose(false);
			}
		}
	}
	public ArrayList<GoodsClassVO> getGoodsClass(){
		// Lazy load of every class row when the cache is empty.
		if(mListGoodsClasses.size() == 0){
			List<GoodsClassVO> list =(List<GoodsClassVO>) mDBManager.queryAll(GoodsClassVO.class);
			if(list != null){
				mListGoodsClasses.addAll(list);
			}
		}
		return mListGoodsClasses;
	}
	public ArrayList<BaseSpinnerVO> getAllGoodsClassSpinnerData(){
		if(mListGoodsClasses.size() == 0){
			List<GoodsClassVO> list =(List<GoodsClassVO>) mDBManager.queryAll(GoodsClassVO.class);
			if(list != null){
				mListGoodsClasses.addAll(list);
			}
		}
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		for(GoodsClassVO vo : mListGoodsClasses){
			BaseSpinnerVO spVo = new BaseSpinnerVO();
			// Class id becomes the spinner key and class name the label.
			spVo.setKey(vo.getClasse_id());
			spVo.setName(vo.getClasse_name());
			spinnerData.add(spVo);
		}
		return spinnerData;
	}
	public GoodsClassVO queryGoodsClassById(String id){
		if(mListGoodsClasses.size() == 0){
			List<GoodsClassVO> list =(List<GoodsClassVO>) mDBManager.queryAll(GoodsClassVO.class);
			if(list != null){
				mListGoodsClasses.addAll(list);
			}
		}
		for(GoodsClassVO vo : mListGoodsClasses){
			// A per-row try, so a class with a null id is skipped and later rows are still
			// checked.
			try{
				if(vo.getClasse_id().equals(id)){
					return vo;
				}
			}catch (Exception e) {
			}
		}
		return null;
	}
	/***************************小票模板***************************/
	public void addPrintTplVO(List<PrintTplVO> lists){
		// Appends print template rows. A null or empty list is ignored.
		if(lists != null && lists.size() > 0){
			mListPrintTpl.addAll(lists);
		}
	}
	public void clearPrintTplVO(){
		mListPrintTpl.clear();
	}
	public ArrayList<PrintTplVO> getAllPrintTplVO(){
		// Lazy load of template rows when the cache is empty. getAllPrintTplBaseSpinnerVO repeats
		// the same load.
		if(mListPrintTpl.size() == 0){
			List<PrintTplVO> list = mDBManager.queryAll(PrintTplVO.class);
			if(list != null){
				mListPrintTpl.addAll(list);
			}
		}
		return mListPrintTpl;
	}
	public ArrayList<BaseSpinnerVO> getAllPrintTplBaseSpinnerVO(){
		if(mListPrintTpl.size() == 0){
			List<PrintTplVO> list = mDBManager.queryAll(PrintTplVO.class);
			if(list != null){
				mListPrintTpl.addAll(list);
			}
		}
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		for(PrintTplVO vo : mListPrintTpl){
			BaseSpinnerVO spVo = new BaseSpinnerVO();
			// Template id becomes the key and template name the label.
			spVo.setKey(vo.getTemplate_id());
			spVo.setName(vo.getTemplate_name());
			spinnerData.add(spVo);
		}
		return spinnerData;
	}
	/***************************品类***************************/
	public void addGoodsStyle(List<GoodsStyleVO> lists){
		// Appends style rows. A null or empty list is ignored.
		if(lists != null && lists.size() > 0){
			mListGoodsStyle.addAll(lists);
		}
	}
	public void clearGoodsStyle(){
		mListGoodsStyle.clear();
	}
	public void removeGoodsStyleChooseFlag(){
		if(mListGoodsStyle != null){
			for(GoodsStyleVO vo : mListGoodsStyle){
				// The flag sits on each style's adapter VO, which is dereferenced with no null
				// check.
				vo.getGoodsQualityStyleAdapterVO().setChoose(false);
			}
		}
	}
	public ArrayList<GoodsStyleVO> getAllGoodsStyle(){
		// Lazy load of every style row when the cache is empty.
		if(mListGoodsStyle.size() == 0){
			List<GoodsStyleVO> list = (List<GoodsStyleVO>) mDBManager.queryAll(GoodsStyleVO.class);
			if(list != null){
				mListGoodsStyle.addAll(list);
			}
		}
		return mListGoodsStyle;
	}
	public ArrayList<BaseSpinnerVO> getAllGoodsStyleSpinnerData(){
		if(mListGoodsStyle.size() == 0){
			List<GoodsStyleVO> list = (List<GoodsStyleVO>) mDBManager.queryAll(GoodsStyleVO.class);
			if(list != null){
				mListGoodsStyle.addAll(list);
			}
		}
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		for(GoodsStyleVO vo : mListGoodsStyle){
			BaseSpinnerVO spVo = new BaseSpinnerVO();
			// The key is the variety id and the label is always the variety alias, with no
			// fallback.
			spVo.setKey(vo.getVariety_id());
			spVo.setName(vo.getVariety_aliases());
			spinnerData.add(spVo);
		}
		return spinnerData;
	}
	public GoodsStyleVO queryGoodsStyleById(String id){
		if(mListGoodsStyle.size() == 0){
			List<GoodsStyleVO> list = (List<GoodsStyleVO>) mDBManager.queryAll(GoodsStyleVO.class);
			if(list != null){
				mListGoodsStyle.addAll(list);
			}
		}
		for(GoodsStyleVO vo : mListGoodsStyle){
			// A per-row try, so a style with a null variety id is skipped.
			try{
				if(vo.getVariety_id().equals(id)){
					return vo;
				}
			}catch (Exception e) {
			}
		}
		return null;
	}
	/*
	 * 单位
	 */
	public ArrayList<String> getWeightUnits(){
		// Fills the three unit codes only while the list is empty, so repeated calls return the
		// same list without duplicates. If a caller empties the returned list, the next call
		// refills it.
		if(mListWeightUnit.size() == 0){
			mListWeightUnit.add("g");
			mListWeightUnit.add("ct");
			mListWeightUnit.add("mi");
		}
		return mListWeightUnit;
	}
	public ArrayList<BaseSpinnerVO> getWeightUnitsSpinnerData(){
		// Builds a new list on each call. The keys match getWeightUnits in the same order: g, ct,
		// mi.
		ArrayList<BaseSpinnerVO> spinnerdata = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("g");
		vo.setName("克");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("ct");
		vo1.setName("克拉");
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("mi");
		vo2.setName("分");
		
		spinnerdata.add(vo);
		spinnerdata.add(vo1);
		spinnerdata.add(vo2);
		return spinnerdata;
	}	
	public ArrayList<String> getGoldFeeType(){
		// The gold fee types are the three weight units plus "num". "num" also appears in
		// getNotGoldFeeType.
		if(mListGoldFeeType.size() == 0){
			mListGoldFeeType.add("g");
			mListGoldFeeType.add("ct");
			mListGoldFeeType.add("mi");
			mListGoldFeeType.add("num");
		}
		return mListGoldFeeType;
	}
	public ArrayList<String> getNotGoldFeeType(){
		// Filled once with "num", "rdx0" and "rdx1". Repeated calls return this same list.
		if(mListNotGoldFeeType.size() == 0){
			mListNotGoldFeeType.add("num");
			mListNotGoldFeeType.add("rdx0");
			mListNotGoldFeeType.add("rdx1");
		}
		return mListNotGoldFeeType;
	}
	/***************************零售/退货共享变量***************************/
	public int getRetailOrReturnPiece() {
		return mRetailOrReturnPiece;
	}
	public void setRetailOrReturnPiece(int retailOrReturnPiece) {
		mRetailOrReturnPiece = retailOrReturnPiece;
	}
	public String getRetailOrReturnSaleMoney() {
		// The double becomes text by string concatenation before formatting. So 12.5 is passed as
		// "12.5", while very large or very small values arrive in exponent form, such as "1.0E7".
		return OtherUtil.formatDoubleKeep2(mRetailOrReturnSaleMoney + "");
	}
	public void setRetailOrReturnSaleMoney(double retailOrReturnSaleMoney) {
		mRetailOrReturnSaleMoney = retailOrReturnSaleMoney;
	}
	public String getRetailOrReturnRellayMoney() {
		// Same conversion as getRetailOrReturnSaleMoney, applied to the paid amount.
		return OtherUtil.formatDoubleKeep2(mRetailOrReturnRellayMoney + "");
	}
	public void setRetailOrReturnRellayMoney(double retailOrReturnRellayMoney) {
		mRetailOrReturnRellayMoney = retailOrReturnRellayMoney;
	}
	public void setBillType(String billType){
		mBillType = billType;
	}
	public String getBillType(){
		return mBillType;
	}
	/***************************收银***************************/
	public int getCashierBillSize() {
		// Returns whatever setCashierBillSize last stored, starting at 0.
		return mCashierBillSize;
	}
	public void setCashierBillSize(int cashierBillSize) {
		mCashierBillSize = cashierBillSize;
	}
	public ArrayList<CashierMainVO> getCashierBill() {
		return mListCashierMainVO;
	}
	public void setCashierBill(ArrayList<CashierMainVO> datas) {
		// Replaces the contents of the same list object, so references obtained earlier from
		// getCashierBill see the new rows. A null argument leaves it empty, and passing that very
		// list empties it before the copy.
		mListCashierMainVO.clear();
		if(datas != null){
			mListCashierMainVO.addAll(datas);
		}
	}

	public void clearEmployee(){
		// After clearing, the next getEmployee or getEmployeeById call reloads employees from the
		// database.
		mListEmployee.clear();
	}
	public void addEmployee(List<EmployeeVO> lists){
		// The argument must be non-null, because addAll throws NullPointerException on null;
		// unlike the other add methods, there is no guard here.
		mListEmployee.addAll(lists);
	}
	public ArrayList<BaseSpinnerVO> getEmployeeState(){
		// The keys run "0" to "3", but the list order is 1, 3, 0, 2. A spinner position is
		// therefore not the key: position 0 holds key "1" and position 2 holds key "0".
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setKey("0");
		vo0.setName("离职");
		
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("1");
		vo1.setName("在职");
		
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("2");
		vo2.setName("禁用");
		
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setKey("3");
		vo3.setName("待审");
		
		spinnerData.add(vo1);
		spinnerData.add(vo3);
		spinnerData.add(vo0);
		spinnerData.add(vo2);
		return spinnerData;
	}
	public ArrayList<EmployeeVO> getEmployee(){
		// Lazy load of every employee row when the cache is empty.
		if(mListEmployee.size() == 0){
			List<EmployeeVO> list = mDBManager.queryAll(EmployeeVO.class);
			if(list != null){
				mListEmployee.addAll(list);
			}
		}
		// Each call clears the check flag on every cached employee, including objects a caller
		// still holds from an earlier call.
		for(EmployeeVO vo : mListEmployee){
			vo.setCheck(false);
		}
		return mListEmployee;
	}
	/**
	 * This reads the rows with user_state "1" into a new list on each call and leaves
	 * mListEmployee, shared by getEmployee and getEmployeeById, untouched.
	 */
	public ArrayList<EmployeeVO> getEmployeeWork(){
		ArrayList<EmployeeVO> workList = new ArrayList<EmployeeVO>();
		ArrayList<EmployeeVO> list = (ArrayList<EmployeeVO>) mDBManager.query(EmployeeVO.class, "user_state", "1");
		if(list != null){
			workList.addAll(list);
		}
		for(EmployeeVO vo : workList){
			vo.setCheck(false);
		}
		return workList;
	}
	public EmployeeVO getEmployeeById(String id){
		try {
			// Loads the cache like getEmployee does but leaves the check flags as they are.
			if(mListEmployee.size() == 0){
				List<EmployeeVO> list = mDBManager.queryAll(EmployeeVO.class);
				if(list != null){
					mListEmployee.addAll(list);
				}
			}
			for(EmployeeVO vo : mListEmployee){
				if(vo.getUser_id().equals(id)){
					return vo;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
	public ArrayList<EmployeeVO> getEmployeeByShopId(String shopId){
		try {
			// Queries by user_shop directly and bypasses mListEmployee. Any exception gives null.
			return (ArrayList<EmployeeVO>) mDBManager.query(EmployeeVO.class, "user_shop", shopId);
		} catch (Exception e) {
		}
		return null;
	}
	public boolean canScan() {
		// Starts true in the constructor and changes only through setCanScan.
		return mCanScan;
	}
	public void setCanScan(boolean canScan) {
		mCanScan = canScan;
	}
	public ArrayList<AreaVO> getAreaByParentId(Context context, int parentId){
		// Recreates the map if it is null. The size check loads the area table only once, and a
		// parentId with no entry returns null rather than an empty list.
		if(mMapArea == null){
			mMapArea = new HashMap<Integer, ArrayList<AreaVO>>();
		}
		if(mMapArea.size() == 0){
			SqLiteUtil.getInstall(context).loadArea(mMapArea);
		}
		return mMapArea.get(parentId);
	}
	public ArrayList<BaseSpinnerVO> getVipGradeDetailValiteUnit(){
		// Each id equals its list position, 0 to 5, so position and id can be used interchangeably
		// here.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setId(0);
		vo0.setName("永久");
		
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setId(1);
		vo1.setName("年");
		
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(2);
		vo2.setName("季度");
		
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setId(3);
		vo3.setName("月");
		
		BaseSpinnerVO vo4 = new BaseSpinnerVO();
		vo4.setId(4);
		vo4.setName("周");
		
		BaseSpinnerVO vo5 = new BaseSpinnerVO();
		vo5.setId(5);
		vo5.setName("天");
		
		spinnerData.add(vo0);
		spinnerData.add(vo1);
		spinnerData.add(vo2);
		spinnerData.add(vo3);
		spinnerData.add(vo4);
		spinnerData.add(vo5);
		
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getVipGradeDetailFunction(){
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		// Id 1 is placed first, so position 0 holds id 1 and position 1 holds id 0.
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setId(1);
		vo0.setName("启动");
		
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setId(0);
		vo1.setName("关闭");
		
		spinnerData.add(vo0);
		spinnerData.add(vo1);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getSex(){
		// The order is -1, 0, 1, so the -1 entry sits at position 0 and each position is its id
		// plus one.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setId(0);
		vo0.setName("女");
		
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setId(1);
		vo1.setName("男");
		
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(-1);
		vo2.setName("保密未知");
		
		spinnerData.add(vo2);
		spinnerData.add(vo0);
		spinnerData.add(vo1);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getVipState(){
		// Ids 0 to 2 match their list positions.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setId(0);
		vo0.setName("正常");
		
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setId(1);
		vo1.setName("挂失");
		
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(2);
		vo2.setName("锁定");
		
		spinnerData.add(vo0);
		spinnerData.add(vo1);
		spinnerData.add(vo2);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getVipGradeManagerRuleMode(){
		// Ids 0 to 2 match their list positions.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setId(0);
		vo0.setName("扣除储值");
		
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setId(1);
		vo1.setName("扣除积分");
		
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(2);
		vo2.setName("储值清零/积分清零");
		
		spinnerData.add(vo0);
		spinnerData.add(vo1);
		spinnerData.add(vo2);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getGoodsDiscountTypes(){
		// Ids 0 to 2 match their list positions, the same ids that getGoodsDiscountTypeById
		// resolves.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setId(0);
		vo.setName("按数量");
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(1);
		vo2.setName("按重量");
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setId(2);
		vo3.setName("按比率");
		spinnerData.add(vo);
		spinnerData.add(vo2);
		spinnerData.add(vo3);
		return spinnerData;
	} 
	public ArrayList<BaseSpinnerVO> getGoodsDiscountTypesNoWeight(){
		// Id 1 is left out, so position 1 holds id 2.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setId(0);
		vo.setName("按数量");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setId(2);
		vo1.setName("按比率");
		spinnerData.add(vo);
		spinnerData.add(vo1);
		return spinnerData;
	}
	public BaseSpinnerVO getGoodsDiscountTypeById(String discountTypeStr){
		if(TextUtils.isEmpty(discountTypeStr)){
			return null;
		}
		// The text is parsed as a double and cast to int, which truncates toward zero, so "1.0"
		// selects id 1 and "2.9" selects id 2. Any other result returns null, and each hit builds
		// a new VO.
		int discountType = (int) OtherUtil.parseDouble(discountTypeStr);
		if(discountType == 0){
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setId(0);
			vo.setName("按数量");
			return vo;
		}
		if(discountType == 1){
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setId(1);
			vo.setName("按重量");
			return vo;
		}
		if(discountType == 2){
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setId(2);
			vo.setName("按比率");
			return vo;
		}
		return null;
	}
	public ArrayList<BaseSpinnerVO> getSeikoDiscountTypes(){
		// Adds id 3 to the three general discount ids. Ids still match their positions, 0 to 3.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setId(0);
		vo.setName("按数量");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setId(1);
		vo1.setName("按重量");
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(2);
		vo2.setName("按比率");
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setId(3);
		vo3.setName("全免");
		spinnerData.add(vo);
		spinnerData.add(vo1);
		spinnerData.add(vo2);
		spinnerData.add(vo3);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getSeikoMode(){
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		// Keys "0" and "1" in list order. getSeikoPriceMode uses the same keys with different
		// labels.
		vo.setKey("0");
		vo.setName("每件收费");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("1");
		vo1.setName("每克收费");
		spinnerData.add(vo);
		spinnerData.add(vo1);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getSeikoPriceMode(){
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("0");
		vo.setName("按件收费");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("1");
		vo1.setName("按重收费");
		spinnerData.add(vo);
		spinnerData.add(vo1);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getSeikoDiscountTypesNoWeight(){
		// Id 1 is left out, so positions 0, 1 and 2 hold ids 0, 2 and 3.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setId(0);
		vo.setName("按数量");
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setId(2);
		vo2.setName("按比率");
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setId(3);
		vo3.setName("全免");
		spinnerData.add(vo);
		spinnerData.add(vo2);
		spinnerData.add(vo3);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getLaborModeSpinnerData(){
		// The keys are the union of getGoldFeeType and getNotGoldFeeType in the same order: g, ct,
		// mi, num, rdx0, rdx1.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setKey("g");
		vo0.setName("按克");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("ct");
		vo1.setName("按克拉");
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("mi");
		vo2.setName("按分");
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setKey("num");
		vo3.setName("按件");
		BaseSpinnerVO vo4 = new BaseSpinnerVO();
		vo4.setKey("rdx0");
		vo4.setName("比率·原");
		BaseSpinnerVO vo5 = new BaseSpinnerVO();
		vo5.setKey("rdx1");
		vo5.setName("比率·现");
		spinnerData.add(vo0);
		spinnerData.add(vo1);
		spinnerData.add(vo2);
		spinnerData.add(vo3);
		spinnerData.add(vo4);
		spinnerData.add(vo5);
		return spinnerData;
	}
	public BaseSpinnerVO getSeikoDiscountTypeById(String discountTypeStr){
		if(TextUtils.isEmpty(discountTypeStr)){
			return null;
		}
		// Same truncating parse as getGoodsDiscountTypeById, with id 3 also accepted.
		int discountType = (int) OtherUtil.parseDouble(discountTypeStr);
		if(discountType == 0){
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setId(0);
			vo.setName("按数量");
			return vo;
		}
		if(discountType == 1){
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setId(1);
			vo.setName("按重量");
			return vo;
		}
		if(discountType == 2){
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setId(2);
			vo.setName("按比率");
			return vo;
		}
		if(discountType == 3){
			BaseSpinnerVO vo = new BaseSpinnerVO();
			vo.setId(3);
			vo.setName("全免");
			return vo;
		}
		return null;
	}
	public void savePickingTakePictureVO(ArrayList<PickingTakePictureGalleryVO> lists, PickingTakePictureGalleryVO vo, PickingTakePictureVO data, boolean isShow){
		// Replaces the gallery contents and overwrites the other three fields in one call. The
		// list must be non-null, since addAll throws on null, and passing the list from
		// getPickingTakePictureGalleryVO empties it first.
		mListPickingTakePictureVO.clear();
		mListPickingTakePictureVO.addAll(lists);
		mEditPickingTakePictureVO = vo;
		mPickingTakePictureVO = data;
		mPickingTakePictureWindowIsShow = isShow;
	}
	public ArrayList<PickingTakePictureGalleryVO> getPickingTakePictureGalleryVO(){
		// Returns the live gallery list, so a caller's changes show up in the saved state.
		return mListPickingTakePictureVO;
	}
	public PickingTakePictureGalleryVO getPickingTakePictureEditVO(){
		return mEditPickingTakePictureVO;
	}
	public PickingTakePictureVO getPickingTakePictureVO(){
		return mPickingTakePictureVO;
	}
	public boolean getPickingTakePictureIsWindowShow(){
		return mPickingTakePictureWindowIsShow;
	}
	public void cleanPickingTakePictureVO(){
		// Clears only the gallery list. The edit VO, picking VO and window flag keep their last
		// values until the next save.
		mListPickingTakePictureVO.clear();
	}
	public ArrayList<PaintColorVO> getPaintColorData(){
		// The first five colors are literal ARGB ints with full alpha. The last three come from
		// "#RRGGBB" strings, which Color.parseColor also returns with full alpha, so all eight are
		// opaque. Ids 1 to 8 follow list order.
		ArrayList<PaintColorVO> datas = new ArrayList<PaintColorVO>();
		
		PaintColorVO vo1 = new PaintColorVO();
		vo1.setId(1);
		vo1.setName("黑色");
		vo1.setColorValue(0xFF000000);
		
		PaintColorVO vo2 = new PaintColorVO();
		vo2.setId(2);
		vo2.setName("红色");
		vo2.setColorValue(0xFFFF0000);
		
		PaintColorVO vo3 = new PaintColorVO();
		vo3.setId(3);
		vo3.setName("黄色");
		vo3.setColorValue(0xFFFFFF00);
		
		PaintColorVO vo4 = new PaintColorVO();
		vo4.setId(4);
		vo4.setName("绿色");
		vo4.setColorValue(0xFF00FF00);
		
		PaintColorVO vo5 = new PaintColorVO();
		vo5.setId(5);
		vo5.setName("蓝色");
		vo5.setColorValue(0xFF0000FF);
		
		PaintColorVO vo6 = new PaintColorVO();
		vo6.setId(6);
		vo6.setName("橙色");
		vo6.setColorValue(Color.parseColor("#FF7F00"));
		
		PaintColorVO vo7 = new PaintColorVO();
		vo7.setId(7);
		vo7.setName("紫色");
		vo7.setColorValue(Color.parseColor("#8B00FF"));
		
		PaintColorVO vo8 = new PaintColorVO();
		vo8.setId(8);
		vo8.setName("青色");
		vo8.setColorValue(Color.parseColor("#00FFFF"));
		
		datas.add(vo1);
		datas.add(vo2);
		datas.add(vo3);
		datas.add(vo4);
		datas.add(vo5);
		datas.add(vo6);
		datas.add(vo7);
		datas.add(vo8);
		return datas;
	}
	public ArrayList<BaseSpinnerVO> getAge(){
		// Keys "1" to "6" follow list order, so position n holds key n + 1.
		ArrayList<BaseSpinnerVO> spinnerData = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo0 = new BaseSpinnerVO();
		vo0.setKey("1");
		vo0.setName("20以下");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("2");
		vo1.setName("20~29");
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("3");
		vo2.setName("30~39");
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setKey("4");
		vo3.setName("40~49");
		BaseSpinnerVO vo4 = new BaseSpinnerVO();
		vo4.setKey("5");
		vo4.setName("50~59");
		BaseSpinnerVO vo5 = new BaseSpinnerVO();
		vo5.setKey("6");
		vo5.setName("60以上");
		spinnerData.add(vo0);
		spinnerData.add(vo1);
		spinnerData.add(vo2);
		spinnerData.add(vo3);
		spinnerData.add(vo4);
		spinnerData.add(vo5);
		return spinnerData;
	}
	public ArrayList<BaseSpinnerVO> getShopCostType1(){
		// The third constructor argument runs from "101" to "125" in list order, 25 entries.
		// getShopCostType2 uses "501" to "523", 23 entries, so the two ranges never overlap.
		ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
		data.add(new BaseSpinnerVO(0, "发快递费", "101", ""));
		data.add(new BaseSpinnerVO(0, "收快递费", "102", ""));
		data.add(new BaseSpinnerVO(0, "维修费", "103", ""));
		data.add(new BaseSpinnerVO(0, "维修材料费", "104", ""));
		data.add(new BaseSpinnerVO(0, "水费", "105", ""));
		data.add(new BaseSpinnerVO(0, "电费", "106", ""));
		data.add(new BaseSpinnerVO(0, "通讯费", "107", ""));
		data.add(new BaseSpinnerVO(0, "租金", "108", ""));
		data.add(new BaseSpinnerVO(0, "退款", "109", ""));
		data.add(new BaseSpinnerVO(0, "旧料回收", "110", ""));
		data.add(new BaseSpinnerVO(0, "网费", "111", ""));
		data.add(new BaseSpinnerVO(0, "差旅费", "112", ""));
		data.add(new BaseSpinnerVO(0, "餐饮费", "113", ""));
		data.add(new BaseSpinnerVO(0, "税款", "114", ""));
		data.add(new BaseSpinnerVO(0, "糕点费", "115", ""));
		data.add(new BaseSpinnerVO(0, "打车费", "116", ""));
		data.add(new BaseSpinnerVO(0, "工资", "117", ""));
		data.add(new BaseSpinnerVO(0, "员工福利", "118", ""));
		data.add(new BaseSpinnerVO(0, "门店其他开支", "119", ""));
		data.add(new BaseSpinnerVO(0, "活动费", "120", ""));
		data.add(new BaseSpinnerVO(0, "活动装饰费", "121", ""));
		data.add(new BaseSpinnerVO(0, "赠品费", "122", ""));
		data.add(new BaseSpinnerVO(0, "罚款", "123", ""));
		data.add(new BaseSpinnerVO(0, "红包", "124", ""));
 		data.add(new BaseSpinnerVO(0, "押金", "125", ""));
		return data;
	}
	public ArrayList<BaseSpinnerVO> getShopCostType2(){
		ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
		data.add(new BaseSpinnerVO(0, "货款", "501", ""));
		data.add(new BaseSpinnerVO(0, "物料费", "502", ""));
		data.add(new BaseSpinnerVO(0, "预付款", "503", ""));
		data.add(new BaseSpinnerVO(0, "生活费", "504", ""));
		data.add(new BaseSpinnerVO(0, "油费", "505", ""));
		data.add(new BaseSpinnerVO(0, "车辆耗费", "506", ""));
		data.add(new BaseSpinnerVO(0, "办公费", "507", ""));
		data.add(new BaseSpinnerVO(0, "待摊费用", "508", ""));
		data.add(new BaseSpinnerVO(0, "广告费", "509", ""));
		data.add(new BaseSpinnerVO(0, "礼品费", "510", ""));
		data.add(new BaseSpinnerVO(0, "业务招待费", "511", ""));
		data.add(new BaseSpinnerVO(0, "公司其他开支", "512", ""));
		data.add(new BaseSpinnerVO(0, "滞纳金", "513", ""));
		data.add(new BaseSpinnerVO(0, "装修费", "514", ""));
		data.add(new BaseSpinnerVO(0, "培训费", "515", ""));
		data.add(new BaseSpinnerVO(0, "贷款相关费用", "516", ""));
		data.add(new BaseSpinnerVO(0, "利息", "517", ""));
		data.add(new BaseSpinnerVO(0, "其他应收款", "518", ""));
		data.add(new BaseSpinnerVO(0, "服装费", "519", ""));
		data.add(new BaseSpinnerVO(0, "桶装水费", "520", ""));
		data.add(new BaseSpinnerVO(0, "茶叶费", "521", ""));
		data.add(new BaseSpinnerVO(0, "物业费", "522", ""));
		data.add(new BaseSpinnerVO(0, "其他应付款", "523", ""));
		
		return data;
	}
	public ArrayList<BaseSpinnerVO> getUnitOfWeight(){
		// Same keys and labels as getWeightUnitsSpinnerData, built fresh on each call.
		ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("g");
		vo1.setName("克");
		
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("ct");
		vo2.setName("克拉");
		
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setKey("mi");
		vo3.setName("分");
		
		data.add(vo1);
		data.add(vo2);
		data.add(vo3);
		return data;
	}
	//设置当前使用的图片ID
	public void setBuyBackGoodsPictureType(int type){
		// Stores any int. Nothing here checks it against the picture code constants.
		mBuyBackGoodsPictureType = type;
	}
	public int getBuyBackGoodsPictureType(){
		return mBuyBackGoodsPictureType;
	}
	//设置图片信息
	public void setBuyBackGoodsBitmap(Bitmap bitmap){
		// Only the reference is kept, so the bitmap stays reachable from this instance until it is
		// replaced with another bitmap or null.
		mBuyBackGoodsPictureBitmap = bitmap;
	}
	public Bitmap getBuyBackGoodsBitmap(){
		return mBuyBackGoodsPictureBitmap;
	}
	//设置商品信息
	public void setBuyBackGoodsChooseMainVO(BuyBackGoodsChooseMainVO vo){
		// Stores the chosen buy-back goods. It stays null until the first call.
		mBuyBackGoodsChooseMainVO = vo;
	}
	public BuyBackGoodsChooseMainVO getBuyBackGoodsChooseMainVO(){
		return mBuyBackGoodsChooseMainVO;
	}
	//设置合照信息
	public void setBuyBackGoodsJoinPicture(Bitmap bitmap){
		// Held separately from mBuyBackGoodsPictureBitmap, so setting one leaves the other as it
		// was.
		mBuyBackGoodsJoinPicture = bitmap;
	}
	public Bitmap getBuyBackGoodsJoinPicture(){
		return mBuyBackGoodsJoinPicture;
	}
	/*
	 * 账期模式
	 */
	public ArrayList<BaseSpinnerVO> getCreidtMode(){
		// Keys "0" and "1" in list order.
		ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("0");
		vo.setName("固定月结日期");
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("1");
		vo1.setName("临时协约账期");
		
		data.add(vo);
		data.add(vo1);
		return data;
	}
	public void addColor(List<GoodsColorVO> lists){
		// Appends color rows. A null or empty list is ignored.
		if(lists != null && lists.size() > 0){
			mListColor.addAll(lists);
		}
	}
	public void clearColor(){
		mListColor.clear();
	}
	public void removeColorChooseFlag(){
		if(mListColor != null){
			for(GoodsColorVO vo : mListColor){
				// GoodsColorVO carries the choose flag itself, whereas the quality, style and
				// class rows keep theirs on an adapter VO.
				vo.setChoose(false);
			}
		}
	}
	public ArrayList<GoodsColorVO> getAllColor(){
		// Lazy load of every color row when the cache is empty.
		if(mListColor.size() == 0){
			List<GoodsColorVO> list = (List<GoodsColorVO>) mDBManager.queryAll(GoodsColorVO.class);
			if(list != null){
				mListColor.addAll(list);
			}
		}
		return mListColor;
	}
	public void addClear(List<GoodsClearVO> lists){
		if(lists != null && lists.size() > 0){
			// Appends clarity rows. A null or empty list is ignored.
			mListClear.addAll(lists);
		}
	}
	public void clearClear(){
		mListClear.clear();
	}
	public void removeClearChooseFlag(){
		if(mListClear != null){
			for(GoodsClearVO vo : mListClear){
				// The flag is cleared on each cached row directly.
				vo.setChoose(false);
			}
		}
	}
	public ArrayList<GoodsClearVO> getAllClear(){
		// Lazy load of every clarity row when the cache is empty.
		if(mListClear.size() == 0){
			List<GoodsClearVO> list = (List<GoodsClearVO>) mDBManager.queryAll(GoodsClearVO.class);
			if(list != null){
				mListClear.addAll(list);
			}
		}
		return mListClear;
	}
	public void addShape(List<GoodsShapeVO> lists){
		if(lists != null && lists.size() > 0){
			// Appends shape rows. A null or empty list is ignored.
			mListShape.addAll(lists);
		}
	}
	public void clearShape(){
		mListShape.clear();
	}
	public void removeShapeChooseFlag(){
		if(mListShape != null){
			for(GoodsShapeVO vo : mListShape){
				vo.setChoose(false);
			}
		}
	}
	public ArrayList<GoodsShapeVO> getAllShape(){
		// Lazy load of every shape row when the cache is empty.
		if(mListShape.size() == 0){
			List<GoodsShapeVO> list = (List<GoodsShapeVO>) mDBManager.queryAll(GoodsShapeVO.class);
			if(list != null){
				mListShape.addAll(list);
			}
		}
		return mListShape;
	}
	public void addCut(List<GoodsCutVO> lists){
		if(lists != null && lists.size() > 0){
			// Appends cut rows. A null or empty list is ignored.
			mListCut.addAll(lists);
		}
	}
	public void clearCut(){
		mListCut.clear();
	}
	public void removeCutChooseFlag(){
		if(mListCut != null){
			for(GoodsCutVO vo : mListCut){
				vo.setChoose(false);
			}
		}
	}
	public ArrayList<GoodsCutVO> getAllCut(){
		// Lazy load of every cut row when the cache is empty.
		if(mListCut.size() == 0){
			List<GoodsCutVO> list = (List<GoodsCutVO>) mDBManager.queryAll(GoodsCutVO.class);
			if(list != null){
				mListCut.addAll(list);
			}
		}
		return mListCut;
	}
	public void addGoodsTpl(ArrayList<GoodsTplVO> lists){
		// Unlike the other add methods, this one replaces the list. A null or empty argument
		// leaves it empty.
		mListTpl.clear();
		if(lists != null && lists.size() > 0){
			mListTpl.addAll(lists);
		}
	}
	public ArrayList<GoodsTplVO> getAllTpl(){
		// There is no database fallback, so the list stays empty until addGoodsTpl supplies rows.
		return mListTpl;
	}
	public void setCashierDestoryBillId(String id){
		// Starts as "" in the constructor. This string is all that carries the bill id between
		// steps.
		mCashierDestoryBillId = id;
	}
	public String getCashierDestoryBillId(){
		return mCashierDestoryBillId;
	}
	public void setTradeOffFlag(boolean flag){
		// mTradeOffFlag and mIsInTradeOffFlag are separate booleans, both false at start, and
		// nothing here sets one from the other.
		mTradeOffFlag = flag;
	}
	public boolean getTradeOffFlag(){
		return mTradeOffFlag;
	}
	public void setIsInTradeOffFlag(boolean flag){
		mIsInTradeOffFlag = flag;
	}
	public boolean getIsInTradeOffFlag(){
		return mIsInTradeOffFlag;
	}
	public void setTradeOffMoney(double money){
		// Stored raw with no formatting, unlike the retail and return money getters.
		mTradeMoney = money;
	}
	public double getTradeOffMoney(){
		return mTradeMoney;
	}
	public void setTradeOffEraseMoney(double money){
		// Starts at 0.0 and is independent of mTradeMoney.
		mTradeEraseMoney = money;
	}
	public double getTradeOffEraseMoney(){
		return mTradeEraseMoney;
	}
	public void setTradeOffData(ArrayList<TradeOffMainGoldVO> datas){
		// Replaces the contents under the same rules as setCashierBill: null leaves it empty, and
		// passing the returned list empties it.
		trade.clear();
		if(datas != null){
			trade.addAll(datas);
		}
	}
	public ArrayList<TradeOffMainGoldVO> getTradeOffData(){
		return trade;
	}
	public void setPrintSet(boolean isPrintSet){
		// False at start. It changes only through this setter.
		mIsPrintSet = isPrintSet;
	}
	public boolean getPrintSet(){
		return mIsPrintSet;
	}
	public void clearListAuthorizeTitle(){
		mListAuthorizeTitle.clear();
	}
	public void setListAuthorizeTitle(ArrayList<AuthorizeTitleVO> datas){
		// Appends without clearing, so replacing the titles takes a call to
		// clearListAuthorizeTitle first. A null argument throws.
		mListAuthorizeTitle.addAll(datas);
	}
	public ArrayList<AuthorizeTitleVO> getListAuthorizeTitle(){
		return mListAuthorizeTitle;
	}
	public void setListBranch(List<BranchVO> datas){
		// Replaces the branch list. A null or empty argument leaves it empty, and there is no
		// database fallback.
		mListBranch.clear();
		if(datas != null && datas.size() > 0){
			mListBranch.addAll(datas);
		}
	}
	public ArrayList<BranchVO> getListBranch(){
		return mListBranch;
	}
	public void setListJob(List<JobVO> datas){
		// Replaces the job list under the same rules as setListBranch.
		mListJob.clear();
		if(datas != null && datas.size() > 0){
			mListJob.addAll(datas);
		}
	}
	public ArrayList<JobVO> getListJob(){
		return mListJob;
	}
	public void setPromotionPolicySubVO(PromotionPolicySubVO vo){
		// Holds the reference as given. getPromotionPolicySubVO returns null until this runs.
		mPolicyVo = vo;
	}
	public PromotionPolicySubVO getPromotionPolicySubVO(){
		return mPolicyVo;
	}
	public void setRechargePolicySubVO(RechargePolicySubVO vo){
		mRechargePolicyVo = vo;
	}
	public RechargePolicySubVO getRechargePolicySubVO(){
		return mRechargePolicyVo;
	}
	public void setMVVO(ResponseMVVO vo){
		// The stored response feeds both getAllGoodsQualityUsed and getAllGoodsStyleUsed.
		mMvVo = vo;
	}
	public ResponseMVVO getMVVO(){
		return mMvVo;
	}
	public ArrayList<BaseSpinnerVO> getAllGoodsQualityUsed(){
		// Reads m_list from the stored response. A missing response or list gives an empty list,
		// and each SupplierVO's id and title become key and name.
		ArrayList<BaseSpinnerVO> datas = new ArrayList<BaseSpinnerVO>();
		ResponseMVVO vo = getMVVO();
		if(vo != null){
			ArrayList<SupplierVO> lists = vo.getM_list();
			if(lists != null){
				for(SupplierVO svo : lists){
					BaseSpinnerVO bvo = new BaseSpinnerVO();
					bvo.setKey(svo.getId());
					bvo.setName(svo.getTitle());
					datas.add(bvo);
				}
			}
		}
		return datas;
	}
	public ArrayList<BaseSpinnerVO> getAllGoodsStyleUsed(){
		// Same as getAllGoodsQualityUsed but reads v_list.
		ArrayList<BaseSpinnerVO> datas = new ArrayList<BaseSpinnerVO>();
		ResponseMVVO vo = getMVVO();
		if(vo != null){
			ArrayList<SupplierVO> lists = vo.getV_list();
			if(lists != null){
				for(SupplierVO svo : lists){
					BaseSpinnerVO bvo = new BaseSpinnerVO();
					bvo.setKey(svo.getId());
					bvo.setName(svo.getTitle());
					datas.add(bvo);
				}
			}
		}
		return datas;
	}
	public void setSmsManagerTemplateBodyVO(SmsManagerTemplateBodyVO vo){
		// Holds the SMS template body as given, null until set.
		mSmsManagerTemplateBodyVO = vo;
	}
	public SmsManagerTemplateBodyVO getSmsManagerTemplateBodyVO(){
		return mSmsManagerTemplateBodyVO;
	}
	public void setWifiChangeExit(boolean isExit){
		// False at start. It changes only through this setter.
		mIsWifiChangeExit = isExit;
	}
	public boolean getWifiChangeExit(){
		return mIsWifiChangeExit;
	}
	public String fragmentIdByName(String name){
		// A null or empty name returns "" before any check.
		if(TextUtils.isEmpty(name)){
			return "";
		}
		String fragmentName = "";
		// Every check runs even after a match, so the last matching code wins: a name containing
		// both "9900" and "9914" gets the 9914 label. A name containing none of the codes, such as
		// one with "9905", returns "".
		if(name.contains("9900")){
			fragmentName =  "登录";
		}
		if(name.contains("9901")){
			fragmentName =  "退出";
		}
		if(name.contains("9902")){
			fragmentName =  "修改密码";
		}
		if(name.contains("9903")){
			fragmentName =  "打印设置";
		}
		if(name.contains("9904")){
			fragmentName =  "扫描连接";
		}
		if(name.contains("9906")){
			fragmentName =  "通知消息";
		}
		if(name.contains("9907")){
			fragmentName =  "概况";
		}
		if(name.contains("9908")){
			fragmentName =  "退货";
		}
		if(name.contains("9909")){
			fragmentName =  "消单";
		}
		if(name.contains("9910")){
			fragmentName =  "旧料";
		}
		if(name.contains("9911")){
			fragmentName =  "牌价";
		}
		if(name.contains("9912")){
			fragmentName =  "查货";
		}
		if(name.contains("9913")){
			fragmentName =  "预定";
		}
		if(name.contains("9914")){
			fragmentName =  "故障上报";
		}
		return fragmentName;
	}
	public void setFlushHomeWithChangeData(boolean hasFlush){
		// False at start. Callers set it and read it back through getFlushHomeWithChangeData.
		mIsFlushHomeWithChangeData = hasFlush;
	}
	public boolean getFlushHomeWithChangeData(){
		return mIsFlushHomeWithChangeData;
	}
	public void setClassEle(String clsEle){
		// Stores the string as given in the package-private field clsEle, which getClassEle
		// returns.
		this.clsEle = clsEle;
	}
	public String getClassEle(){
		return clsEle;
	}
}
