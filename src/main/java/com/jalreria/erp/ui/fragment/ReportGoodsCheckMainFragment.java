/*
 * Shows an inventory-check result report on two swipeable pages, profit (bMode "Y") and loss
 * (bMode "S"), each a ListView of collapsible brand, class and item rows. initViews builds both
 * pages, sets today as the date range and requests page 0. Each page is requested lazily the first
 * time it is selected, and the filter callback resets both pages and re-requests the visible one.
 * requestData records which page asked, and the single reply handler hands the parsed list to that
 * page's set...DataValue method, which groups the rows and sums totals. Taps on rows expand a
 * brand, show a class's items under its brand, or open a detail screen for an item with the
 * current query.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.ReportGoodsCheckAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportGoodsCheckVO;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the adapter listener so that row taps from either page's ReportGoodsCheckAdapter
 * arrive in onItemGoodsCheckClick.
 */
public class ReportGoodsCheckMainFragment extends BaseHasWindowFragment  implements ReportGoodsCheckAdapter.IReportGoodsCheckAdapterListener {
	/**------------Fragment生命周期------------**/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and initViews runs only on the first call; later calls return the
		// same mView, so the pages, adapters and loaded data are kept and no second initial
		// request is sent.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_goods_check, container, false);
			initViews();
			initWindowGrid();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	/**初始化所有view**/
	private RadioGroup rgGroup;
	private RadioButton mRbInventoryProfit;
	private RadioButton mRbInventoryLoss;
	private ViewPager mViewPager;
	private View mViewInventoryProfit;
	private View mViewInventoryLoss;
	private MyNormalPagerAdapter mPageAdapter;
	private void initViews(){
		rgGroup =(RadioGroup) mView.findViewById(R.id.rgGroup);
		mRbInventoryProfit =(RadioButton) mView.findViewById(R.id.rbInventoryProfit);
		mRbInventoryLoss =(RadioButton) mView.findViewById(R.id.rbInventoryLoss);
		// This listener and the page listener below keep the radio buttons and the pager in step:
		// checking a button moves the pager, and selecting a page checks its button. It reads
		// mViewPager, which is only assigned further down, so it must not be triggered before that
		// assignment.
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbInventoryProfit) {
					mViewPager.setCurrentItem(0);
				} else if (checkedId == R.id.rbInventoryLoss) {
					mViewPager.setCurrentItem(1);
				} 
			}
		});
		mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		// Both pages inflate the same layout; each page's ListView is later found inside its own
		// view by R.id.base_list, so the shared id does not clash.
		mViewInventoryProfit = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main, null);
		mViewInventoryLoss = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main, null);
		ArrayList<View> listViews = new ArrayList<View>();
		ArrayList<String> listViewTitles = new ArrayList<String>();
		listViews.add(mViewInventoryProfit);
		listViews.add(mViewInventoryLoss);
		// The titles list stays empty. The order of listViews fixes page 0 as profit and page 1 as
		// loss, and every index check in this class relies on that order.
		mPageAdapter = new MyNormalPagerAdapter(listViews, listViewTitles);
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					@Override
					public void onPageSelected(int arg0) {
						// Selecting a page records it in pagerNumber and requests its data only if
						// its loaded flag is false, so swiping back and forth does not query
						// again. The flag is cleared by the filter callback, or by requestData
						// when another page takes over a pending reply.
						if (arg0 == 0){
							mRbInventoryProfit.setChecked(true);
							pagerNumber = 0;
							if(!mRequestInventoryProfit){
								mRequestInventoryProfit = true;
								changeStyleInventoryProfit();
							}
						}else if (arg0 == 1){
							mRbInventoryLoss.setChecked(true);
							pagerNumber = 1;
							if(!mRequestInventoryLoss) {
								mRequestInventoryLoss = true;
								changeStyleInventoryLoss();
							}
						}
					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}
					
					@Override
					public void onPageScrollStateChanged(int arg0) {
						
					}
				});
		// Both ListViews and adapters must exist before the first request below, because
		// httpGetData calls setCondition on the adapter of the page that asked.
		initInventoryProfitView();
		initInventoryLossView();
		// Start and end are both today's date, so the first query covers a single day.
		Calendar c=Calendar.getInstance();
		java.util.Date date=c.getTime();
		dStart = format.format(date);
		dEnd = format.format(date);
		// type is sent as sMode and is also parsed as an int in httpGetData, so it must stay a
		// numeric string.
		type = "1";
		//是否显示 总店（代表默认查询本店）初始化
		shop = SpCacheUtils.getShopId();
		// The cached shop id is compared with "1" only to choose the first argument of
		// initWindowReportShop; in both cases that same id is sent in the query.
		if("1".equals(shop)){
			initWindowReportShop(true, false); 
		}else{
			initWindowReportShop(false, false);
		}
		// Setting the profit flag before the request means a later onPageSelected(0) will not
		// request page 0 a second time.
		mViewPager.setCurrentItem(0);
		mRequestInventoryProfit = true;
		changeStyleInventoryProfit();
	}

	private void initInventoryLossView() {
		// The adapter is built over mInventoryLossListData; afterwards the code only changes that
		// list's contents in place and calls notifyDataSetChanged, never replacing the list
		// object.
		mListViewInventoryLoss = (ListView) mViewInventoryLoss.findViewById(R.id.base_list);
		mAdapterInventoryLoss = new ReportGoodsCheckAdapter(mBaseFragmentActivity, mInventoryLossListData, this);
		mListViewInventoryLoss.setAdapter(mAdapterInventoryLoss);
		mAdapterInventoryLoss.notifyDataSetChanged();
	}

	private void initInventoryProfitView() {
		// Same binding for the profit page over mInventoryProfitListData.
		mListViewInventoryProfit = (ListView) mViewInventoryProfit.findViewById(R.id.base_list);
		mAdapterInventoryProfit = new ReportGoodsCheckAdapter(mBaseFragmentActivity, mInventoryProfitListData, this);
		mListViewInventoryProfit.setAdapter(mAdapterInventoryProfit);
		mAdapterInventoryProfit.notifyDataSetChanged();
	}

	/**
	 * Page currently shown (0 profit, 1 loss), set only in onPageSelected; it picks which page a
	 * row tap and a filter refresh apply to.
	 */
	protected int pagerNumber = 0;
	@Override
	public void onResume() {
		super.onResume();
		// While the fragment is resumed, the top bar's extra button gets this label and its click
		// opens or closes the report filter window.
		mBaseFragmentActivity.setTopOtherButtonValue("\u67e5\u8be2");
		mBaseFragmentActivity.getTopOtherButton().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openOrCloseWindowReportSaleShop();
			}
		});
	}
	@Override
	public void onPause() {
		super.onPause();
		// The label is blanked on pause; the null check covers an activity that has no such
		// button.
		if(mBaseFragmentActivity.getTopOtherButton()!=null) {
			mBaseFragmentActivity.getTopOtherButton().setText("");
		}
	}
	@Override
	protected String getName() {
		return "\u76d8\u70b9\u7ed3\u679c";
	}
	@Override
	protected int getAction() {
		return 158;
	}
	/**------------选择查询条件------------**/
	/** 开始、结束时间**/      
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private String shop;
	private String type;
	private String dStart;
	private String dEnd;
	/**
	 * dept is sent as the depot parameter. Only the filter callback sets it, so requests made
	 * before any filter choice send it unset (null).
	 */
	private String dept;
	/**
	 * True once that page has been requested for the current query; onPageSelected requests only
	 * pages whose flag is false.
	 */
	private boolean mRequestInventoryProfit;
	private boolean mRequestInventoryLoss;
	/**
	 * 弹出筛选框内容后的回调方法
	 */
	@Override
	public void onAfterChooseSaleShop(BaseSpinnerVO salePersonVO, BaseSpinnerVO saleSupplierVO, String dStart, String dEnd, String brandId,
			String classId, String type) {
		// Both flags are cleared so each page reloads with the new filter when it is next shown;
		// only the visible page, chosen by pagerNumber, is requested now.
		mRequestInventoryProfit = false;
		mRequestInventoryLoss = false;
		// A null choice becomes an empty string rather than keeping the previous shop or dept.
		if(salePersonVO!=null) {
			shop = salePersonVO.getKey();
		}else {
			shop = "";
		}
		if (saleSupplierVO != null){
			dept = saleSupplierVO.getKey();
		} else {
			dept = "";
		}
		this.dStart = dStart;
		this.dEnd = dEnd;
		this.type = type;
		if (pagerNumber == 0){
			changeStyleInventoryProfit();
		} else {
			changeStyleInventoryLoss();
		}
	}
	
	/**--------------请求数据接口---------------**/
	private final static int HTTP_GET_DATA = 1;
	/**
	 * Replies are handled only when mHttpType is HTTP_GET_DATA, which requestData sets before
	 * every request.
	 */
	@Override
	public void onUploadFinish(String result) {
		if(mHttpType==HTTP_GET_DATA) {
			httpGetData(result);
		}
	}
	/**
	 * mRequestPagerNumber is the page (0 or 1) that sent the latest request and so receives the
	 * next reply; mRequestPending is true from requestData until httpGetData parses a reply.
	 */
	private int mHttpType;
	private int mRequestPagerNumber;
	private boolean mRequestPending;
	private void requestData(String dStart, String dEnd, String shop, String depot, String type, String bMode) {
		mHttpType = HTTP_GET_DATA;
		// bMode "Y" maps to page 0 (profit); any other value, including "S", maps to page 1.
		int page = "Y".equals(bMode) ? 0 : 1;
		// A page whose reply is still pending when the other page asks is loaded again when it is
		// next selected.
		if (mRequestPending && mRequestPagerNumber != page) {
			// Example: page 0 asks and, before its reply, the user swipes to page 1. Page 1 now
			// owns the next reply, so page 0's flag is set false and swiping back to it sends a
			// fresh request.
			if (mRequestPagerNumber == 0) {
				mRequestInventoryProfit = false;
			} else {
				mRequestInventoryLoss = false;
			}
		}
		mRequestPagerNumber = page;
		mRequestPending = true;
		HashMap<String, Object> params = new HashMap<String, Object>();
		// dept and type go out under the names depot and sMode.
		params.put("shop", shop);
		params.put("depot", depot);
		params.put("bMode", bMode);
		params.put("dStart", dStart);
		params.put("dEnd", dEnd);
		params.put("sMode", type);
		mBaseFragmentActivity.request(params, UrlType.REPORT_GOODS_CHECK, "");
	}
	private void httpGetData(String result) {
		// The TypeToken subclass keeps the List element type for the JSON parser; fromJson's
		// result is then cast to that list type.
		Type listType = new TypeToken<List<ReportGoodsCheckVO>>(){}.getType();
		List<ReportGoodsCheckVO> list = (List<ReportGoodsCheckVO>) JsonUtils.fromJson(result, listType);
		// The response goes to the page that sent the latest request.
		mRequestPending = false;
		if (mRequestPagerNumber ==0){
			// Integer.parseInt requires type to be a numeric string; a non-numeric value would
			// throw NumberFormatException here before the list is shown.
			mAdapterInventoryProfit.setCondition(Integer.parseInt(type));
			setInventoryProfitDataValue(list);
		} else if ( mRequestPagerNumber ==1) {
			mAdapterInventoryLoss.setCondition(Integer.parseInt(type));
			setInventoryLossDataValue(list);
		}
	}
	
	/**
	 盘点利润 begin
	*/
	private ListView mListViewInventoryProfit;
	/**
	 * Holds the raw rows of the last reply, each of which is later marked type 3.
	 */
	private ReportGoodsCheckAdapter mAdapterInventoryProfit;
	
	private ArrayList<ReportGoodsCheckVO> mListDataTotalInventoryProfit			= new ArrayList<ReportGoodsCheckVO>();
	/**
	 * Rows the profit adapter displays: the brand rows, plus whatever class or item rows a tap has
	 * inserted.
	 */
	private ArrayList<ReportGoodsCheckVO> mInventoryProfitListData              = new ArrayList<ReportGoodsCheckVO>();
	/**
	 * One type 1 row per distinct brand, in first-seen order. These objects are created here
	 * rather than taken from the reply, and they carry the brand totals and the expand state.
	 */
	private ArrayList<ReportGoodsCheckVO> mInventoryProfitListBrand			  	= new ArrayList<ReportGoodsCheckVO>();
	/**
	 * Maps brandId to that brand's type 2 class rows; the style map below maps a style key to the
	 * reply rows (type 3) sharing it, and class totals are summed from those lists.
	 */
	private HashMap<String, ArrayList<ReportGoodsCheckVO>> mapInventoryProfitClass			= new HashMap<String, ArrayList<ReportGoodsCheckVO>>();
	private HashMap<String, ArrayList<ReportGoodsCheckVO>> mapInventoryProfitStyle			= new HashMap<String, ArrayList<ReportGoodsCheckVO>>();
	/**
	 * Used only to skip brands and style keys already seen while grouping.
	 */
	private Set<String> setInventoryProfitBrand			   = new HashSet<String>();
	private Set<String> setInventoryProfitClass				   =  new HashSet<String>();
	
	/**
	 盘点损失 begin
	*/
	private ListView mListViewInventoryLoss;
	private ReportGoodsCheckAdapter mAdapterInventoryLoss;
	
	/**
	 * The loss page keeps the same structures with the same meaning.
	 */
	private ArrayList<ReportGoodsCheckVO> mListDataTotalInventoryLoss			= new ArrayList<ReportGoodsCheckVO>();
	private ArrayList<ReportGoodsCheckVO> mInventoryLossListData             	= new ArrayList<ReportGoodsCheckVO>();
	private ArrayList<ReportGoodsCheckVO> mInventoryLossListBrand			  	= new ArrayList<ReportGoodsCheckVO>();
	private HashMap<String, ArrayList<ReportGoodsCheckVO>> mapInventoryLossClass			=new HashMap<String, ArrayList<ReportGoodsCheckVO>>();
	private HashMap<String, ArrayList<ReportGoodsCheckVO>> mapInventoryLossStyle			=new HashMap<String, ArrayList<ReportGoodsCheckVO>>();
	private Set<String> setInventoryLossBrand			   = new HashSet<String>();
	private Set<String> setInventoryLossClass				   = new HashSet<String>();
	/**
	 * 查询回调后 盘点利润显示
	 */
	public void setInventoryProfitDataValue(List<ReportGoodsCheckVO> list) {
		// Every structure is cleared first, so a null list leaves the page empty once the adapter
		// is notified.
		this.mListDataTotalInventoryProfit.clear();
		this.mInventoryProfitListData.clear();
		this.mInventoryProfitListBrand.clear();
		this.mapInventoryProfitClass.clear();
		this.mapInventoryProfitStyle.clear();

		this.setInventoryProfitClass.clear();
		this.setInventoryProfitBrand.clear();
		
		if (list != null) {
			this.mListDataTotalInventoryProfit.addAll(list);
			
			// brand begin
			for (ReportGoodsCheckVO goodsCheck : mListDataTotalInventoryProfit) {
				
				// 品牌不重复
				if (!setInventoryProfitBrand.contains(goodsCheck.getBrandId())){
					
					// Brand rows are new objects holding only brand id and name; their numeric
					// fields are filled by the totals loop below.
					setInventoryProfitBrand.add(goodsCheck.getBrandId());
					ReportGoodsCheckVO vo = new ReportGoodsCheckVO();
					vo.setBrandId(goodsCheck.getBrandId());
					vo.setBrandName(goodsCheck.getBrandName());
					vo.setType(1);
					this.mInventoryProfitListBrand.add(vo);
				}
				
				// 品牌里面的款式不重复
				if (this.mapInventoryProfitClass.containsKey(goodsCheck.getBrandId())){
					
					// The class set is keyed by getStyleKey (brandId and classId), so each
					// class under a brand gets only one type 2 row.
					if (!setInventoryProfitClass.contains(goodsCheck.getStyleKey())){
						setInventoryProfitClass.add(goodsCheck.getStyleKey());
						ReportGoodsCheckVO lvo = new ReportGoodsCheckVO();
						lvo.setBrandId(goodsCheck.getBrandId());
						lvo.setBrandName(goodsCheck.getBrandName());
						lvo.setClassId(goodsCheck.getClassId());
						lvo.setClassName(goodsCheck.getClassName());
						lvo.setType(2);
						this.mapInventoryProfitClass.get(goodsCheck.getBrandId()).add(lvo);
					}
				} else {
					// The first row of a brand creates that brand's class list, with this row's
					// class as its first entry.
					ArrayList<ReportGoodsCheckVO> styleArray = new ArrayList<ReportGoodsCheckVO>();
					if (!setInventoryProfitClass.contains(goodsCheck.getStyleKey())) {
						setInventoryProfitClass.add(goodsCheck.getStyleKey());
						ReportGoodsCheckVO lvo = new ReportGoodsCheckVO();
						lvo.setBrandId(goodsCheck.getBrandId());
						lvo.setBrandName(goodsCheck.getBrandName());
						lvo.setClassId(goodsCheck.getClassId());
						lvo.setClassName(goodsCheck.getClassName());
						lvo.setType(2);
						styleArray.add(lvo);
					}
					this.mapInventoryProfitClass.put(goodsCheck.getBrandId(), styleArray);
				}

				// brand yClassID
				if (this.mapInventoryProfitStyle.containsKey(goodsCheck.getStyleKey())) {
					
					// Each reply row is marked type 3 in place and appended to the group of its
					// style key, keeping reply order.
					goodsCheck.setType(3);
					this.mapInventoryProfitStyle.get(goodsCheck.getStyleKey()).add(goodsCheck);
				} else {
					goodsCheck.setType(3);
					ArrayList<ReportGoodsCheckVO> styleArray = new ArrayList<ReportGoodsCheckVO>();
					styleArray.add(goodsCheck);
					this.mapInventoryProfitStyle.put(goodsCheck.getStyleKey(), styleArray);
				}
			}

			// Totals flow bottom-up: each class row gets the sums of its style group, and each
			// brand row gets the sums of its class rows. Example: a class whose items have price
			// "10" and "2.5" gets price "12.5"; a brand with that class and one of price "7.5"
			// gets "20.0".
			for (ReportGoodsCheckVO goodsCheck : mInventoryProfitListBrand) {

				double brandWeigth = 0;  				// 品牌的总重量
				double brandGoldWeight = 0;  		    // 品牌的总金重
				// brandNumber is an int, fed by the int classNumber below.
				int brandNumber = 0;					// 品牌的总数量
				double brandPrice = 0;					// 品牌的总售价
				double brandStonePrice = 0;				// 品牌的石价

                ArrayList<ReportGoodsCheckVO> mClassList = this.mapInventoryProfitClass.get(goodsCheck.getBrandId());

                if (mClassList != null) {

                    for (ReportGoodsCheckVO vo : mClassList) {

                        double classWeigth = 0;
                        // classNumber is an int, so += narrows each parsed count to int and the
                        // stored number has no decimal point, e.g. "3"; the loss page sums doubles
                        // and stores "3.0".
                        int classNumber = 0;
                        double classPrice = 0;			// 款式的售价
                        double classStonePrice = 0;			// 款式的石价
                        double classGoldWeigth = 0;

                        // A missing group leaves that class's totals at zero, stored as "0.0" or
                        // "0".
                        ArrayList<ReportGoodsCheckVO> mStyleList = this.mapInventoryProfitStyle.get(vo.getStyleKey());
                        if (mStyleList != null) {
                            for (ReportGoodsCheckVO lvo : mStyleList) {

                                // Weight and number pass through OtherUtil formatting before
                                // parsing; price, stone price and gold weight are parsed as
                                // received. Any value stringToDouble cannot parse counts as 0.
                                classWeigth += stringToDouble(OtherUtil.formatDoubleKeep3(lvo.getWeight()));
                                classNumber += stringToDouble(OtherUtil.formatDoubleKeep0(lvo.getNumber()));
                                classPrice += stringToDouble(lvo.getPrice());
								classStonePrice += stringToDouble(lvo.getStonePrice());
								classGoldWeigth += stringToDouble(lvo.getGoodsGlodWeight());



                            }
                        }
                        // Totals are written back as strings using Java's default double
                        // formatting; these class rows are the ones inserted under an expanded
                        // brand.
                        vo.setWeight(""+classWeigth);
                        vo.setNumber(""+classNumber);
                        vo.setPrice(""+classPrice);
                        vo.setStonePrice(""+classStonePrice);
                        vo.setGoodsGlodWeight(""+classGoldWeigth);

                        brandWeigth += classWeigth;
						brandGoldWeight += classGoldWeigth;
                        brandNumber += classNumber;
                        brandPrice += classPrice;
						brandStonePrice += classStonePrice;
                    }
                }
				goodsCheck.setWeight(""+brandWeigth);
				goodsCheck.setNumber(""+brandNumber);
				goodsCheck.setPrice(""+brandPrice);
				goodsCheck.setStonePrice(""+brandStonePrice);
				goodsCheck.setGoodsGlodWeight(""+brandGoldWeight);
			}
			// The page starts collapsed: only brand rows are shown until a brand is tapped.
			this.mInventoryProfitListData.addAll(mInventoryProfitListBrand);
		}
		// The null check matters only if this runs before initViews has created the adapter.
		if (mAdapterInventoryProfit != null) {
			mAdapterInventoryProfit.notifyDataSetChanged();
		}
	}

	/**
	 * Same grouping and totals as setInventoryProfitDataValue, for the loss page. Here counts are
	 * summed as doubles and price also goes through formatDoubleKeep0 before parsing.
	 */
	public void setInventoryLossDataValue(List<ReportGoodsCheckVO> list) {
		this.mInventoryLossListBrand.clear();
		this.mInventoryLossListData.clear();
		this.mListDataTotalInventoryLoss.clear();
		this.mapInventoryLossClass.clear();
		this.mapInventoryLossStyle.clear();

		this.setInventoryLossClass.clear();
		this.setInventoryLossBrand.clear();
		
		if (list != null) {
			this.mListDataTotalInventoryLoss.addAll(list);
			
			// brand begin
			for (ReportGoodsCheckVO goodsCheck : mListDataTotalInventoryLoss) {
				
				// 品牌不重复
				if (!setInventoryLossBrand.contains(goodsCheck.getBrandId())){

					setInventoryLossBrand.add(goodsCheck.getBrandId());
					ReportGoodsCheckVO vo = new ReportGoodsCheckVO();
					vo.setBrandId(goodsCheck.getBrandId());
					vo.setBrandName(goodsCheck.getBrandName());
					vo.setType(1);
					this.mInventoryLossListBrand.add(vo);
				}
				
				// 品牌里面的款式不重复
				if (this.mapInventoryLossClass.containsKey(goodsCheck.getBrandId())){

					if (!setInventoryLossClass.contains(goodsCheck.getStyleKey())){
						setInventoryLossClass.add(goodsCheck.getStyleKey());
						ReportGoodsCheckVO lvo = new ReportGoodsCheckVO();
						lvo.setBrandId(goodsCheck.getBrandId());
						lvo.setBrandName(goodsCheck.getBrandName());
						lvo.setClassId(goodsCheck.getClassId());
						lvo.setClassName(goodsCheck.getClassName());
						lvo.setType(2);
						this.mapInventoryLossClass.get(goodsCheck.getBrandId()).add(lvo);
					}
				} else {
					ArrayList<ReportGoodsCheckVO> styleArray = new ArrayList<ReportGoodsCheckVO>();
					if (!setInventoryLossClass.contains(goodsCheck.getStyleKey())) {
						setInventoryLossClass.add(goodsCheck.getStyleKey());
						ReportGoodsCheckVO lvo = new ReportGoodsCheckVO();
						lvo.setBrandId(goodsCheck.getBrandId());
						lvo.setBrandName(goodsCheck.getBrandName());
						lvo.setClassId(goodsCheck.getClassId());
						lvo.setClassName(goodsCheck.getClassName());
						lvo.setType(2);
						styleArray.add(lvo);
					}
					this.mapInventoryLossClass.put(goodsCheck.getBrandId(), styleArray);
				}
				
				// brand yClassID
				if (this.mapInventoryLossStyle.containsKey(goodsCheck.getStyleKey())){
					
					goodsCheck.setType(3);
					this.mapInventoryLossStyle.get(goodsCheck.getStyleKey()).add(goodsCheck);
				} else {
					goodsCheck.setType(3);
					ArrayList<ReportGoodsCheckVO> styleArray = new ArrayList<ReportGoodsCheckVO>();
					styleArray.add(goodsCheck);
					this.mapInventoryLossStyle.put(goodsCheck.getStyleKey(), styleArray);
				}
			}
			
			for (ReportGoodsCheckVO goodsCheck : this.mInventoryLossListBrand){

				double brandNumber = 0;					// 品牌的总数量
				double brandWeigth = 0;  				// 品牌的总重量
				double brandPrice = 0;					// 品牌的总售价
				double brandGoldWeight = 0;  		    // 品牌的总金重
				double brandStonePrice = 0;				// 品牌的石价

				ArrayList<ReportGoodsCheckVO> mClassList = this.mapInventoryLossClass.get(goodsCheck.getBrandId());
				
				if (mClassList != null){
					
					for (ReportGoodsCheckVO vo : mClassList) {
						
						double classNumber = 0;
						double classWeigth = 0;
						double classPrice = 0;			// 款式的售价
						double classGoldWeigth = 0;
						double classStonePrice = 0;			// 款式的石价
						
						ArrayList<ReportGoodsCheckVO> mStyleList = this.mapInventoryLossStyle.get(vo.getStyleKey());
						if (mStyleList != null){
							
							for (ReportGoodsCheckVO lvo : mStyleList) {
								
								classNumber += stringToDouble(OtherUtil.formatDoubleKeep0(lvo.getNumber()));
								classWeigth += stringToDouble(OtherUtil.formatDoubleKeep3(lvo.getWeight()));

								classPrice += stringToDouble(OtherUtil.formatDoubleKeep0(lvo.getPrice()));
								classGoldWeigth += stringToDouble(lvo.getGoodsGlodWeight());
								classStonePrice += stringToDouble(lvo.getStonePrice());


							}
						}
						vo.setWeight(""+classWeigth);
						vo.setNumber(""+classNumber);
						vo.setPrice(""+classPrice);
						vo.setStonePrice(""+classStonePrice);
						vo.setGoodsGlodWeight(""+classGoldWeigth);

						brandWeigth += classWeigth;
						brandNumber += classNumber;
						brandPrice += classPrice;
						brandStonePrice += classStonePrice;
						brandGoldWeight += classGoldWeigth;

					}
				}
					goodsCheck.setWeight(""+brandWeigth);
					goodsCheck.setNumber(""+brandNumber);
					goodsCheck.setPrice(""+brandPrice);
					goodsCheck.setStonePrice(""+brandStonePrice);
					goodsCheck.setGoodsGlodWeight(""+brandGoldWeight);
			}

			this.mInventoryLossListData.addAll(mInventoryLossListBrand);
		}
		if (mAdapterInventoryLoss != null) {
			mAdapterInventoryLoss.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemGoodsCheckClick(ReportGoodsCheckVO vo) {	
		// Routing uses pagerNumber, the page currently shown, so the tapped row is looked up in
		// that page's lists.
		if (pagerNumber == 0){
			onClickInventoryProfit(vo);
		} else if (pagerNumber == 1){
			onClickInventoryLoss(vo);
		}
	}
	/**
	 * Every brand or class tap rebuilds the displayed list from the brand rows, so at most one
	 * brand's class rows or one class's item rows are shown at a time.
	 */
	private void onClickInventoryProfit (ReportGoodsCheckVO vo) {
		int position = 0;
		switch (vo.getType()) {
		// Example: with brands [A, B, C], tapping collapsed B (position 1) that has two classes
		// gives [A, B, B1, B2, C]; tapping B again leaves [A, B, C] and marks B collapsed.
		case 1:    //品牌
			this.mInventoryProfitListData.clear();
			this.mInventoryProfitListData.addAll(mInventoryProfitListBrand);
			// The brand is found by id in mInventoryProfitListBrand; since the displayed list was
			// just reset to those rows, that index is also its position in the displayed list.
			position = getWeightBrandPos(vo);
			if (!vo.isExpand()) {
				// 清理条
				repeatSaleOutBrandData();

				// The expand flag is set on the stored brand row found by id, whichever object the
				// adapter passed in.
				ReportGoodsCheckVO clickVO = (ReportGoodsCheckVO) mInventoryProfitListData.get(position);
				clickVO.setExpand(true);
				ArrayList<ReportGoodsCheckVO> classArray = this.mapInventoryProfitClass.get(clickVO.getBrandId());

				// 添加条子
				if (classArray != null) {
					this.mInventoryProfitListData.addAll(position + 1,classArray);
				}
			} else {
				this.mInventoryProfitListData.get(position).setExpand(false);
			}
			mAdapterInventoryProfit.notifyDataSetChanged();
			break;
		case 2:    //款式
			// A class tap clears all brand flags, marks its brand with the class's name, price,
			// number and weight, and lists that class's item rows below the brand; the class rows
			// are dropped. Example: tapping class B2 with three items gives [A, B, i1, i2, i3, C].
			this.mInventoryProfitListData.clear();
			// 清理条
			repeatSaleOutBrandData();
			this.mInventoryProfitListData.addAll(mInventoryProfitListBrand);
			// vo is a class row but carries its brand id, so the brand position is found the same
			// way.
			position = getWeightBrandPos(vo);
			ReportGoodsCheckVO brandVO = mInventoryProfitListData.get(position);
			brandVO.setBrandHasSub(true);
			brandVO.setBrandSubName(vo.getClassName());
			brandVO.setBrandSubPrice(vo.getPrice());
			brandVO.setBrandSubNumber(vo.getNumber());
			brandVO.setBrandSubWeight(vo.getWeight());
			ArrayList<ReportGoodsCheckVO> styleArray = this.mapInventoryProfitStyle.get(vo.getStyleKey());
			if (styleArray != null) {
				this.mInventoryProfitListData.addAll(position + 1,styleArray);
			}
			mAdapterInventoryProfit.notifyDataSetChanged();
			break;
		// An item tap opens the detail screen for that row with the current query.
		case 3:
			onAfterStyleInventoryProfit(vo);
			 break;
		}
	}
	/**
	 * Mirrors onClickInventoryProfit, using the loss page's lists, maps and helpers.
	 */
	private void onClickInventoryLoss (ReportGoodsCheckVO vo) {
		int position = 0;
		switch (vo.getType()) {
		case 1:    //品牌
			this.mInventoryLossListData.clear();
			this.mInventoryLossListData.addAll(mInventoryLossListBrand);
			position = getReturnGoodsBrandPos(vo);
			if (!vo.isExpand()) {
				// 清理条
				repeatReturnGoodsBrandData();
				
				ReportGoodsCheckVO clickVO = (ReportGoodsCheckVO) mInventoryLossListData.get(position);
				clickVO.setExpand(true);
				ArrayList<ReportGoodsCheckVO> classArray = this.mapInventoryLossClass.get(clickVO.getBrandId());
				
				// 添加条子
				if (classArray != null) {
					this.mInventoryLossListData.addAll(position + 1, classArray);
				}
			} else {
				this.mInventoryLossListData.get(position).setExpand(false);
			}	
			mAdapterInventoryLoss.notifyDataSetChanged();
			break;
		case 2:    //款式
			this.mInventoryLossListData.clear();
			// 清理条
			repeatReturnGoodsBrandData();
			this.mInventoryLossListData.addAll(mInventoryLossListBrand);
			position = getReturnGoodsBrandPos(vo);
			ReportGoodsCheckVO brandVO = mInventoryLossListData.get(position);
			brandVO.setBrandHasSub(true);
			brandVO.setBrandSubName(vo.getClassName());
			brandVO.setBrandSubNumber(vo.getNumber());
			brandVO.setBrandSubPrice(vo.getPrice());
			brandVO.setBrandSubWeight(vo.getWeight());
			ArrayList<ReportGoodsCheckVO> styleArray = this.mapInventoryLossStyle.get(vo.getStyleKey());
			if (styleArray != null) {
				this.mInventoryLossListData.addAll(position + 1,styleArray);
			}			
			mAdapterInventoryLoss.notifyDataSetChanged();
			break;
		case 3:  
			onAfterStyleInventoryLoss(vo);
			 break;
		}
	}
	
	// 获取品牌在List中的位置position
	private int getWeightBrandPos (ReportGoodsCheckVO vo) {
		// Linear search by brand id that returns -1 when no brand row matches. Callers use the
		// result directly as a list index, so the tapped row's brand must be among the current
		// brand rows.
		int position= -1;
		int size = this.mInventoryProfitListBrand.size();
		for (int i = 0 ; i < size ;i++){
			if (this.mInventoryProfitListBrand.get(i).getBrandId().equals(vo.getBrandId())){
				position = i;
				break;
			}
		}
		return position;
	}
	
	// 清理条
	private void repeatSaleOutBrandData() {
		// Clears the expansion and class-summary state on every profit brand row before a new
		// brand is expanded or a class is shown.
		for (ReportGoodsCheckVO vo : this.mInventoryProfitListBrand){
			vo.setExpand(false);
			vo.setBrandHasSub(false);
		}
	}
	// 获取品牌在List中的位置position
	private int getReturnGoodsBrandPos (ReportGoodsCheckVO vo) {
		// Same search over the loss page's brand rows.
		int position= -1;
		int size = this.mInventoryLossListBrand.size();
		for (int i = 0 ; i < size ;i++){
			if (this.mInventoryLossListBrand.get(i).getBrandId().equals(vo.getBrandId())){
				position = i;
				break;
			}
		}
		return position;
	}
		
	// 清理条
	private void repeatReturnGoodsBrandData() {
		// Same reset for the loss page's brand rows.
		for (ReportGoodsCheckVO vo : this.mInventoryLossListBrand){
			vo.setExpand(false);
			vo.setBrandHasSub(false);
		}
	}	

	/**
	 * Parses a number and returns 0 for null or unparsable text such as "abc"; the catch takes
	 * both the NumberFormatException and the NullPointerException that Double.parseDouble throws.
	 */
	public double stringToDouble(String value) {
		double d = 0;
		try {
			d = Double.parseDouble(value);
		} catch (Exception e) {
			// 无法解析时按0计算
		}
		return d;
	}

	/**
	 * Passes the tapped item row, the current date range, shop and sMode, and bMode "Y" to the
	 * screen opened by startNewFragment; dept is not included.
	 */
	protected void onAfterStyleInventoryProfit(ReportGoodsCheckVO vo) {
		Bundle b = new Bundle();
		b.putSerializable("obj", vo);
		b.putString("dStart", dStart);
		b.putString("dEnd", dEnd);
		b.putString("shop", shop);
		b.putString("sMode", type);
		b.putString("bMode", "Y");
		startNewFragment(545,
				 b);
	}
	
	/**
	 * Same as the profit version but with bMode "S", matching the loss page's query.
	 */
	protected void onAfterStyleInventoryLoss(ReportGoodsCheckVO vo) {
		Bundle b = new Bundle();
		b.putSerializable("obj", vo);
		b.putString("dStart", dStart);
		b.putString("dEnd", dEnd);
		b.putString("shop", shop);
		b.putString("sMode", type);
		b.putString("bMode", "S");
		startNewFragment(545,
				 b);
	}

	/** 盘点盈利改变时间后显示 **/
	protected void changeStyleInventoryProfit() {
		// Requests the profit page with the current filter; bMode "Y" makes requestData route the
		// reply to page 0.
		requestData(dStart, dEnd, shop, dept, type, "Y");
	}
	
	/** 盘点亏损改变时间后显示 **/
	protected void changeStyleInventoryLoss() {
		// Requests the loss page with the current filter; bMode "S" makes requestData route the
		// reply to page 1.
		requestData(dStart, dEnd, shop, dept, type, "S");
	}
}
