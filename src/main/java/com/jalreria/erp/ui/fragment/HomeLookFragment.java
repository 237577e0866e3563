/*
 * Runs a material-search home screen: a category list on the left, and on the right either a paged
 * hot-sale list or a two-page picker for material and style. initData adds the default tag (id -1)
 * and requests the first hot-sale page. Responses come back through onUploadFinish, which uses the
 * static HomeMainActivity.mHttpType, or the `what` code, to decide how to handle them. After the
 * first hot-sale response, the category conditions are requested once. parseClsEle turns that
 * response into hashMapMcv, hashMapMate and the category tags, which drive the picker until
 * confirm opens the result screen.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeClassesAdapter;
import com.jalreria.erp.custom.adapter.HomeLookHotSaleAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerGrid2MoreAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseGoodsDataVO;
import com.jalreria.erp.vo.BaseGoodsVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主页-寻料
 */
public class HomeLookFragment extends BaseFragment implements WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener{

	/**
	 * Both top actions open the same screen and differ only in the "lookHandle" flag; this one is
	 * shown only when the shop-id and authorization check in initTop or updateLookHandle passes.
	 */
	MyTypefaceTextView tvLookHandle;
	MyTypefaceTextView tvMyLook;
	
	private ViewPager mViewPager;
	/**
	 * Picker pages in pager order: index 0 is the material grid and index 1 the style grid,
	 * matching the MyOnClickListener indices and the onPageSelected cases.
	 */
	private ArrayList<View> listView = new ArrayList<View>();
	private MyNormalPagerAdapter mPageAdapter;

	private MyTypefaceTextView t1, t2;
	private View line1, line2;

	private PullToRefreshLayout ptrl;
	ListView mListClass; // 左侧选择类型
	HomeClassesAdapter mClassAdapter;
	
	ListView listHotSaleRecommend; //右侧-热销好店推荐
	HomeLookHotSaleAdapter mClassesHotSaleAdapter;
	
	/**
	 * Next hot-sale page to request: reset to 1 for a fresh load and advanced only when a response
	 * brings back a full page of 10.
	 */
	private int page = 1;
	
	LinearLayout layoutSupplierType; // 右侧-供应商
	
	/**
	 * These codes are either stored in HomeMainActivity.mHttpType or passed as `what`, and the
	 * onUploadFinish overloads read them back to pick a parser.
	 */
	private static final int HTTP_LIST_CLS_ELE = 0x201; // 获取供应商的类目样式数据
	private static final int HTTP_LIST_HOT_SALE = 0x202; //获取热销好店
	private static final int HTTP_LIST_HOT_SALE_MORE = 0x203; //获取更多热销好店
	
	WindowManagerGrid2MoreAdapter mQualityAdapter; // 材质
	WindowManagerGrid2MoreAdapter mStyleAdapter; // 样式
	
	/**
	 * Given to the two grid adapters so that onWindowGrid2MoreClick can tell which grid was
	 * tapped.
	 */
	private final int TYPE_QUALITY = 1;
	private final int TYPE_STYLE = 2;
	ArrayList<BaseSpinnerVO> mQualityList = new ArrayList<BaseSpinnerVO>();
	ArrayList<BaseSpinnerVO> mStyleList = new ArrayList<BaseSpinnerVO>();

	TextView tvConfirm;
	LinearLayout layoutSubject1;
	LinearLayout layoutSubject2;
	
	
	ArrayList<BaseVO> mClassHotSaleList = new ArrayList<BaseVO>(); //热销好店列表
	ArrayList<BaseVO> mClassList = new ArrayList<BaseVO>(); // 商品品类（左侧标签tag)
	/**
	 * hashMapMcv maps a category id to its materials that have stock. hashMapMate maps a category
	 * id to a map from material id (a String) to that material's styles with a count above zero.
	 * parseClsEle fills both.
	 */
	HashMap<Long,Object> hashMapMcv = new HashMap<Long,Object>(); //材质（集合）
	HashMap<Long,Object> hashMapMate = new HashMap<Long,Object>(); //材质（map）
	/**
	 * The whole parsed condition response, passed on unchanged as "conditionData" when the user
	 * confirms.
	 */
	HashMap<String,Object> hashMapSource; //原始数据（上面两个是从这里解析出来的）

	Tag mSelectEType; //当前选择的品类
	BaseSpinnerVO mSelectMaterial; //当前选择的材质
	BaseSpinnerVO mSelectVariety; //当前选择的样式
	
	/**
	 * Set just before the condition request is sent. It is cleared after login and after a failed
	 * condition request, so the next hot-sale response asks again.
	 */
	boolean hasLoadCondition = false; //标记是否已经请求过查询条件了
	
	/**
	 * Gson targets for the "eType" array, nested as category, then materials (mcv), then styles
	 * (varieties).
	 */
	class ETypeVO{
		long id;
		String name; //品类名称
		ArrayList<MaterilVO> mcv; //材质和样式字段
		
		public long getId() {
			return id;
		}
		public void setId(long id){
			this.id = id;
		}

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }

		public ArrayList<MaterilVO> getMcv() {
			return mcv;
		}

		public void setMcv(ArrayList<MaterilVO> mcv) {
			this.mcv = mcv;
		}
		
	}
	
	class MaterilVO{
		String id;
		String title; //材质的标题
		ArrayList<VarietiesVO> varieties; //样式

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public ArrayList<VarietiesVO> getVarieties() {
			return varieties;
		}

		public void setVarieties(ArrayList<VarietiesVO> varieties) {
			this.varieties = varieties;
		}
	}
	
	class VarietiesVO{
		long id;
		long count; // 该品类下，有货的货号数量（如果大于0，表示需要显示）
		String title; //标题
		
		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Keeps the tab highlight in step with swipes by resetting both tabs and then highlighting the
	 * selected one.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				changeTab2Default();
				setTabFocus(t1, line1);
				break;
			case 1:
				changeTab2Default();
				setTabFocus(t2, line2);
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}

	/**
	 * 点击一个标签后，设置选中样式
	 * @param view
	 * @param view2
	 */
	private void setTabFocus(TextView view, View view2) {
		view.setTextColor(getResources().getColor(R.color.date_button_bg));
		view2.setVisibility(View.VISIBLE);
	}

	/**
	 * 所有标签重置为默认
	 */
	private void changeTab2Default() {
		t1.setTextColor(getResources().getColor(R.color.black));
		t2.setTextColor(getResources().getColor(R.color.black));

		line1.setVisibility(View.INVISIBLE);
		line2.setVisibility(View.INVISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so views and listeners are set up
		// only once per fragment instance.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_home_look, container,false);
			initView();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	

	/**
	 * 控件初始化
	 */
	private void initView() {
		// Order matters: the class adapter, the refresh layout and the grid adapters must exist
		// before initData notifies the adapter and starts the first request.
		initTop();
		initClasses();
		initHotSaleView();
		initSupplierType();
		initData();
	}
	
	/**
	 * 顶部操作事件
	 */
	private void initTop(){
		tvLookHandle = (MyTypefaceTextView)mView.findViewById(R.id.tvLookHandle);
		tvMyLook = (MyTypefaceTextView)mView.findViewById(R.id.tvMyLook);
		
		//审核中样单
		tvLookHandle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops here when not logged in; checkHasLogin has already started the login
				// screen.
				if(!checkHasLogin()){
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean("lookHandle", true);
				Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
				intent.putExtra("action", 1399);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
		
		//供应商只有第一个供应商：并且供应商权限是已启用，才显示“审核中”功能
		if("1".equals(SpCacheUtils.getShopId()) 
				&& mCacheStaticUtil.hasAuthorize(420)){
			tvLookHandle.setVisibility(View.VISIBLE);
		}
		else{
			tvLookHandle.setVisibility(View.GONE);
		}
		
		//我的样单
		tvMyLook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!checkHasLogin()){
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean("lookHandle", false);
				Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
				intent.putExtra("action", 1399);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
	}

	/**
	 * 登录成功后，刷新操作栏，这样才能显示"审核中"操作
	 */
	public void updateLookHandle(){
		if(tvLookHandle != null){
			//供应商只有第一个供应商：并且供应商权限是已启用，才显示“审核中”功能
			if("1".equals(SpCacheUtils.getShopId()) 
					&& mCacheStaticUtil.hasAuthorize(420)){
				tvLookHandle.setVisibility(View.VISIBLE);
			}
			else{
				tvLookHandle.setVisibility(View.GONE);
			}
		}
		
		//重新请求一下查询条件
		hasLoadCondition = false;
		
		//并且修改热销好店的列表某个的状态并刷新
		if(mClassesHotSaleAdapter != null){
			mClassesHotSaleAdapter.updateLoginState();
		}
	}

	/**
	 * 未登录时强制去登录
	 * @return
	 */
	private boolean checkHasLogin(){
		//判断是否登录,如果没登录先登录
		if(SpCacheUtils.getAuthInfo() == null){
			Intent intent = new Intent(mBaseFragmentActivity, LoginBusinessActivity.class);
			intent.putExtra("alreadyInHome", true);
			startActivityForResult(intent, 2323);
			return false;
		}
		return true;
	}
	
	/** 
	 * 品类类目初始化
	 */
	private void initClasses(){
		mListClass = (ListView) mView.findViewById(R.id.list);
		mClassAdapter = new HomeClassesAdapter(mBaseFragmentActivity, mClassList, new HomeClassesAdapter.HomeClassesListener() {
			@Override
			public void onAfterChooseClass(Tag selectTag) {
				// The selection is stored before branching so that confirm sends the category id
				// even for the default tag.
				mSelectEType = selectTag;
				// Id -1 is the default "new arrivals" tag: it shows the hot-sale list instead of
				// the picker.
				if(selectTag.getId() == -1){
					ptrl.setVisibility(View.VISIBLE);
					layoutSupplierType.setVisibility(View.GONE);
				}
				else{
					ptrl.setVisibility(View.GONE);
					layoutSupplierType.setVisibility(View.VISIBLE);
					
					// Only materials that had stock are stored here. The first one becomes the
					// selected material, and its styles fill the style grid.
					ArrayList<MaterilVO> materilVOList = (ArrayList<MaterilVO>) hashMapMcv.get(selectTag.getId());
					mQualityList.clear();
					if(materilVOList != null && materilVOList.size() > 0){
						for(int i = 0; i < materilVOList.size(); i++){
							MaterilVO materilVO = materilVOList.get(i);
							BaseSpinnerVO vo = new BaseSpinnerVO();
							vo.setKey(materilVO.getId());
							vo.setName(materilVO.getTitle());
							// For example, materials A (styles x with count 0, y with count 3) and
							// B give a material grid [A selected, B] and a style grid [y
							// selected].
							if(i == 0){
								vo.setSelect(true);
								mSelectMaterial = vo;
								mSelectVariety = null;

								mStyleList.clear();
								//上面默认选择第一条，品类类目数据会有子样式集合，先默认显示
								ArrayList<VarietiesVO> varietiesList = materilVO.getVarieties();
								if(varietiesList != null && varietiesList.size() > 0){
									for(int j = 0; j < varietiesList.size(); j++){
										VarietiesVO varietiesVO = varietiesList.get(j);
										// hashMapMcv keeps each material's original style list,
										// zero-count entries included, so they are skipped here.
										if(varietiesVO.getCount() <= 0){
											continue;
										}
										BaseSpinnerVO varietiesBaseSpinnerVO = new BaseSpinnerVO();
										varietiesBaseSpinnerVO.setKey(varietiesVO.getId() + "");
										varietiesBaseSpinnerVO.setName(varietiesVO.getTitle());
										if(mSelectVariety == null){
											varietiesBaseSpinnerVO.setSelect(true);
											mSelectVariety = varietiesBaseSpinnerVO;
										}
										mStyleList.add(varietiesBaseSpinnerVO);
									}
								}
								mStyleAdapter.notifyDataSetChanged();
							}
							mQualityList.add(vo);
						}
					}
					mQualityAdapter.notifyDataSetChanged();
					// Each category change goes back to the material page.
					mViewPager.setCurrentItem(0); //设置"材质"
				}
			}
		});
		mListClass.setAdapter(mClassAdapter);
	}


	/**
	 * 热销好店初始化
	 */
	private void initHotSaleView(){
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				 new Handler() {
					 @Override
					 public void handleMessage(Message msg) {
				         // 千万别忘了告诉控件刷新完毕了哦！
				         pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				     }
				  }.sendEmptyMessageDelayed(0, 100);
			}
			

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						getHotList(true);
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 200);
			}
		});
		
		listHotSaleRecommend = (ListView) mView.findViewById(R.id.listHotSaleRecommend);
		mClassesHotSaleAdapter = new HomeLookHotSaleAdapter(mBaseFragmentActivity, mClassHotSaleList);
		listHotSaleRecommend.setAdapter(mClassesHotSaleAdapter);
		
		listHotSaleRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				//防止短时间内重复点击，重复进入详情
				if(clickHotSaleDetail){
					return;
				}
				clickHotSaleDetail = true;
				
				// Items in this list are added as ReserveQueryGoodsVO by httpListHotSale, so the
				// cast matches what is stored.
				ReserveQueryGoodsVO reserveQueryGoodsVO = (ReserveQueryGoodsVO)mClassHotSaleList.get(i);
				Bundle bundle = new Bundle();
				bundle.putString("goods_id", reserveQueryGoodsVO.getId() + "");
				bundle.putBoolean("fromHomeLook", true);
				//进入商品详情
				Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
				intent.putExtra("action", 1336);
			 	intent.putExtras(bundle);
			 	startActivity(intent);
			 	
			 	mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						clickHotSaleDetail = false;
					}
				}, 1000);
			}
		});
	}

	/**
	 * 供应商类目样式初始化
	 */
	private void initSupplierType() {
		layoutSupplierType = (LinearLayout) mView.findViewById(R.id.layoutSupplierType);
		
		//材质样式标签
		initTextView();
		
		tvConfirm = (TextView) mView.findViewById(R.id.tvConfirm);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mSelectVariety stays null when the chosen material has no in-stock styles, so
				// confirm is refused with a prompt.
				if(mSelectVariety == null){
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择样式！");
					return;
				}
				
				Bundle bundle = new Bundle();
				bundle.putBoolean("fromHomeLook", true);
				
				// hashMapSource is null until a condition response has been parsed, and in that
				// case the key is left out.
				if(hashMapSource != null){
					bundle.putSerializable("conditionData", hashMapSource);					
				}
				bundle.putLong("eType", mSelectEType.getId());
				bundle.putSerializable("material", mSelectMaterial);
				bundle.putSerializable("variety", mSelectVariety);
				
				Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
				intent.putExtra("action", 1386);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// The same layout is inflated twice, one copy per pager page.
		View materialView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_home_classes_gridview, null);
		View styleView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_home_classes_gridview, null);

		// 材质
		GridView materialGridView = (GridView) materialView.findViewById(R.id.gridview);
		materialGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mQualityAdapter = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, mQualityList, this);
		mQualityAdapter.setGridType(TYPE_QUALITY);
		materialGridView.setAdapter(mQualityAdapter);

		// 样式
		GridView classesGridView = (GridView) styleView.findViewById(R.id.gridview);
		classesGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mStyleAdapter = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, mStyleList, this);
		mStyleAdapter.setGridType(TYPE_STYLE);
		classesGridView.setAdapter(mStyleAdapter);

		listView.add(materialView);
		listView.add(styleView);

		mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		// Passed an empty title list.
		mPageAdapter = new MyNormalPagerAdapter(listView, new ArrayList<String>());
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * 材质和样式选择标签的初始化
	 */
	private void initTextView(){
		t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
		t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);

		line1 = mView.findViewById(R.id.lineSubject1);
		line2 = mView.findViewById(R.id.lineSubject2);

		layoutSubject1 = (LinearLayout) mView.findViewById(R.id.layoutSubject1);
		layoutSubject2 = (LinearLayout) mView.findViewById(R.id.layoutSubject2);

		layoutSubject1.setOnClickListener(new MyOnClickListener(0));
		layoutSubject2.setOnClickListener(new MyOnClickListener(1));

		setTabFocus(t1, line1);
	}
	
	/**
	 * Switches the pager only; MyOnPageChangeListener then updates the tab highlight.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	}

	boolean clickHotSaleDetail = false;
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		//默认在供应商上
		Tag tag = new Tag(-1,"新款上市");
		tag.setChecked(true);
		mClassList.add(tag);
		mSelectEType = tag;
		mClassAdapter.notifyDataSetChanged();
		getHotList(false);
	}
	
	/**
	 * 获取热销好店
	 */
	@SuppressWarnings("unchecked")
	public void getHotList(boolean isLoadMore){
		if(!isLoadMore){
			page = 1;
		}
		
		// The request kind is kept in a static field shared with HomeMainActivity. onUploadFinish
		// reads it to choose between replacing the list and appending to it, so a later request
		// that writes it first changes how this response is handled.
		if(isLoadMore){
			HomeMainActivity.mHttpType = HTTP_LIST_HOT_SALE_MORE;
		}
		else{
			HomeMainActivity.mHttpType = HTTP_LIST_HOT_SALE;
		}
		
		HashMap<String, Object> data = new HashMap<String, Object>();
		//是否是分销信息, 必填
		data.put("is_dist", false);
		//状态
		data.put("status", "1");
		//类目编号
		data.put("c_id", "-1");
		//是否人气排行
		data.put("hot_on", "1");
		//分页
		HashMap<String, String> pager = new HashMap<String, String>();
		//分页大小
		pager.put("size", "10");
		//排序字段
		pager.put("sortField", "time");
		//排序方式
		pager.put("sortType", "DESC");
		//分页
		data.put("page", page + "");
		//分页
		data.put("pager", pager);
		// This overload has no `what` code; the result comes back through onUploadFinish(String).
		mBaseFragmentActivity.request(data, "单据获取中...", UrlType.EXH_STY_STOCK_LIST);
	}
	
	/**
	 * 获取样单的类目样式
	 */
	private void getCondition(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("is_platform", "1");
		// HTTP_LIST_CLS_ELE is passed as `what`, so the response arrives in onUploadFinish(String,
		// int).
		mBaseFragmentActivity.request(data, UrlType.GOODS_B2B_HOME_CLS_ELE, "...", HTTP_LIST_CLS_ELE);
	}
	
	@Override
	public void onUploadFinish(String content) {
		switch (HomeMainActivity.mHttpType) {
			case HTTP_LIST_HOT_SALE:
				httpListHotSale(content,false);
				break;
			case HTTP_LIST_HOT_SALE_MORE:
				httpListHotSale(content,true);
				break;
		}
	}

	@Override
	public void onUploadFinish(String content, int what) {
		if(what == HTTP_LIST_CLS_ELE){
			parseClsEle(content);
		}
	}
	
	private void httpListHotSale(String content, boolean isMore) {
		BaseGoodsVO data = JsonUtils.fromJson(content, BaseGoodsVO.class);
		// A fresh load clears the list before the state check, so a failed first page leaves the
		// list empty.
		if(!isMore){
			mClassHotSaleList.clear();
		}
		if (data.isState()) {
			BaseGoodsDataVO dataVO = data.getData();
			if(dataVO != null){
				ArrayList<ReserveQueryGoodsVO> tempList = dataVO.getData();
				if(tempList != null){
					// A full page may mean more rows, so pull-up is enabled and page is advanced.
					// For example, page 1 returns 10 rows, so page becomes 2; page 2 returns 4
					// rows, so pull-up is switched off and page stays 2.
					if(tempList.size() >= 10){
						ptrl.setPullUp(true);
						page++;
					}
					else{
						ptrl.setPullUp(false);
					}
					mClassHotSaleList.addAll(tempList);
				}
			}
		}

		mClassesHotSaleAdapter.notifyDataSetChanged();
		
		//获取条件接口
		if(!hasLoadCondition){
			hasLoadCondition = true;
			getCondition();
		}
	}

	
	/**
	 * 解析品类集合的数据
	 * @param content
	 */
	private void parseClsEle(String content){
		// The old maps and tags are dropped, and the selection is reset to the default tag before
		// the new data is parsed.
		hashMapMate.clear();
		hashMapMcv.clear();
		mClassList.clear();
		
		//默认在供应商上
		Tag tag = new Tag(-1,"新款上市");
		tag.setChecked(true);
		mClassList.add(tag);
		mSelectEType = tag;
		mClassAdapter.notifyDataSetChanged();
		
		HashMap<String,Object> hashMap = (HashMap<String,Object>) JsonUtils.fromJson(content, new TypeToken<HashMap<String,Object>>(){}.getType());
		hashMapSource = hashMap;
		if(hashMap != null && hashMap.containsKey("eType")){
			Object eTypeObj = hashMap.get("eType");
			if(eTypeObj != null){
				// The first parse gives generic maps, so "eType" is turned back into JSON and
				// parsed again into typed ETypeVO objects.
				String mcvJson = JsonUtils.toJson(eTypeObj);
				ArrayList<ETypeVO> eTypeVOList = (ArrayList<ETypeVO>) JsonUtils.fromJson(mcvJson, new TypeToken<ArrayList<ETypeVO>>(){}.getType());
				if(eTypeVOList != null && eTypeVOList.size() > 0){
					for(ETypeVO eTypeVO:eTypeVOList){
						ArrayList<MaterilVO> mcv = eTypeVO.getMcv();
						ArrayList<MaterilVO> materilVOList = new ArrayList<MaterilVO>();
						if(mcv != null){
							HashMap<String,Object> hashMapVari = new HashMap<String,Object>();
							for(MaterilVO materilVO:mcv){
								ArrayList<VarietiesVO> varieties = materilVO.getVarieties();
								if(varieties != null){
									ArrayList<VarietiesVO> varietiesVOList = new ArrayList<VarietiesVO>();
									// count adds up stock over all styles of a material. A
									// material is kept only if the sum is above zero, and only
									// styles with a positive count are stored. For example, counts
									// 0, 2 and 0 give a sum of 2, and the stored list holds only
									// the style with count 2.
									long count = 0;
									for(VarietiesVO varietiesVO:varieties){
										count = count + varietiesVO.getCount();
										if(varietiesVO.getCount() > 0){
											varietiesVOList.add(varietiesVO);
										}
									}
									if(count > 0){
										hashMapVari.put(materilVO.getId(), varietiesVOList);
										materilVOList.add(materilVO);
									}
								}
							}
							
							if(hashMapVari.size() > 0){
								hashMapMate.put(eTypeVO.getId(), hashMapVari);
							}
						}
						
						// A category gets a tag only if at least one of its materials has stock;
						// otherwise it does not appear at all.
						if(materilVOList.size() > 0){
							hashMapMcv.put(eTypeVO.getId(), materilVOList);
							Tag tagCls = new Tag(eTypeVO.getId(), eTypeVO.getName());
							mClassList.add(tagCls);
						}
					}
					
					mClassAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	public void onUploadFinishError() {
		// A failed condition request clears the flag so that it is retried. A failed first
		// hot-sale page still triggers the condition request.
		if(HomeMainActivity.mHttpType == HTTP_LIST_CLS_ELE){
			hasLoadCondition = false;
		}
		else if(HomeMainActivity.mHttpType == HTTP_LIST_HOT_SALE){ //这个热销好店相当于初始化
			//热销好店如果没访问通，就再访问一下获取条件接口
			if(!hasLoadCondition){
				hasLoadCondition = true;
				getCondition();
			}
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, page 1 is reloaded.
		if(!hidden){ //这个当用户从前置或者后置页面回到主页，强制刷新页面
			getHotList(false);
		}
	}
	
	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO baseSpinnerVO, int type) {
		switch (type) {
		case TYPE_QUALITY:
			mSelectMaterial = baseSpinnerVO;
			mSelectVariety = null;
			// The default tag has no materials, so the style grid is rebuilt only for a real
			// category.
			if(mSelectEType != null && mSelectEType.getId() != -1){
				//由于用户选择了某个材质，那样式需要变化显示了
				HashMap<String, Object> hashMapMate = (HashMap<String, Object>)this.hashMapMate.get(mSelectEType.getId());
				if(hashMapMate != null){
					// The grid key is the material id string, which is the same key that
					// parseClsEle used in hashMapVari.
					ArrayList<VarietiesVO> varietiesVOList = (ArrayList<VarietiesVO>) hashMapMate.get(baseSpinnerVO.getKey());
					mStyleList.clear();
					if(varietiesVOList != null && varietiesVOList.size() > 0){
						for(int i = 0; i < varietiesVOList.size(); i++){
							VarietiesVO varietiesVO = varietiesVOList.get(i);
							BaseSpinnerVO vo = new BaseSpinnerVO();
							vo.setKey(varietiesVO.getId() + "");
							vo.setName(varietiesVO.getTitle());
							// The first style is selected automatically. If the list is empty,
							// mSelectVariety stays null and confirm shows a prompt.
							if(i == 0){ //默认选择第一条
								vo.setSelect(true);
								mSelectVariety = vo;
							}
							mStyleList.add(vo);
						}
					}
					
					mStyleAdapter.notifyDataSetChanged();
				}
			}
			
			break;

		case TYPE_STYLE:
			mSelectVariety = baseSpinnerVO;
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful login, the home-refresh flag is set, the top actions and login state
		// are updated, and page 1 is reloaded.
		if(resultCode == Activity.RESULT_OK && requestCode == 2323){ //登录成功后
			mCacheStaticUtil.setFlushHomeWithChangeData(true);
			updateLookHandle();
			getHotList(false);
		}
	}
	
	@Override
	protected int getAction() {
		return 1400;
	}
	
	@Override
	protected String getName() {
		return "寻料";
	}
}
