/*
 * Shows one goods item in a two-page pager: page 0 holds an image carousel, tags, price and an
 * attribute grid built from a template, and page 1 a WebView with the goods web page, loaded on
 * its first visit. On creation it chains requests in a fixed order: view-count bump, detail, tags,
 * photos, attribute template, cart count. Each reply handler sends the next request, so the order
 * is set by the handlers and not by the caller. mHttpType records which untagged request is
 * pending and routes onUploadFinish and onUploadFinishError. Cart, share and cart-entry actions
 * first pass checkHasLogin, and adding to cart also needs the goods' shop id to equal the cached
 * shop id.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.view.MyNoScrollViewPager;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.custom.view.tagwidget.TagListView;
import com.jalreria.erp.custom.view.tagwidget.TagView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.ShareUtil;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.TypeVO;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectGoodsDetailFragment extends BaseFragment {

	@Override
	protected int getAction() {
		return 1312;
	}

	@Override
	protected String getName() {
		return "";
	}
	
	/**
	 * HTTP_SAVE_GOODS, HTTP_QUERY_DETAIL, HTTP_QUERY_DETAIL_TAGS and HTTP_GET_IMG_LISTS are stored
	 * in mHttpType and matched in onUploadFinish(String). HTTP_QUERY_COUNT, HTTP_ADD_SHARE_COUNT
	 * and HTTP_GET_GOODS_TPL are passed as the last request argument and matched in
	 * onUploadFinish(String, int). HTTP_ADD_VIEW_COUNT is used both ways.
	 */
	private static final int HTTP_SAVE_GOODS = 275;
	private static final int HTTP_QUERY_COUNT = 276;
	private static final int HTTP_ADD_VIEW_COUNT = 277;
	private static final int HTTP_QUERY_DETAIL = 2;
	private static final int HTTP_QUERY_DETAIL_TAGS = 3;
	private static final int HTTP_ADD_SHARE_COUNT = 278;
	private static final int HTTP_GET_GOODS_TPL = 279;
	
	/**
	 * Values that setViewValues stores in mType.
	 */
	private static final int GOODS_TYPE_FINISH = 0;
	private static final int GOODS_TYPE_GOLDANDSTONE = 1;
	private static final int GOODS_TYPE_MATERIAL = 2;
	
	/**
	 * HTTP_GET_IMG_LISTS goes into mHttpType, and REQUEST_CODE_LOGIN identifies the login screen's
	 * result in onActivityResult.
	 */
	private static final int HTTP_GET_IMG_LISTS = 17;
	private static final int REQUEST_CODE_LOGIN = 18;

	/**数量View*/
	private View viewNumber;
	/**重量View*/
	private View viewWeight;
	/**石价View*/
	private View viewSeiko;
	/**Button*/
	private TextView mAddShopCart;
	
	private WebView mWebView;
	
	private TagListView mTagView;
	/**
	 * Rebuilt from the tags reply on each setUpData call. It is cleared first, so a second detail
	 * query replaces the tags instead of appending duplicates.
	 */
	private final List<Tag> mTags = new ArrayList<Tag>();
	
	/**
	 * Price unit suffix chosen in setViewValues from goods_seiko_mode and appended to the seiko
	 * price in setWeightData.
	 */
	private String sekioUnit;
	
	/**选择的商品ID*/
	private String goodsId;
	
	/**
	 * Identifies the untagged request in flight. It is set just before each such request and read
	 * by onUploadFinish(String) and onUploadFinishError, so only one untagged request may be
	 * pending at a time, or the later one would steal the earlier reply's routing.
	 */
	private int mHttpType;
	
	/**
	 * One of the GOODS_TYPE_* values, set by setViewValues.
	 */
	private int mType;
	
	private RetailGoodsInfoVO mRetailGoodsInfoVO;
	
	private MyTitleTextView mTvNumberBrand, mTvNumberCer, mTvNumberWeight, mTvNumberSize, mTvNumberGoldWeight,
			mTvNumberMainStoneWeight, mTvNumberFuStoneWeight, mTvNumberFuStoneNumber, mTvNumberColor, mTvNumberClear,
			mTvNumberCut, mTvNumberShape, mTvNumberSym, mTvNumberVfd, mTvNumberMetal;
	private MyTitleTextView mTvWeightBrand, mTvWeightGoldWeight, mTvWeightGoldPrice, mTvWeightSeikoPrice,
			mTvWeightMaterial, mTvWeightStyle;
	private MyTitleTextView mTvSeikoBrand, mTvSeikoCer, mTvSeikoStonePrice, mTvSeikoGoldWeight, mTvSeikoGoldPrice, mTvSeikoMaterial;
	private TextView mTvName, mTvMoney;
	private TextView tvType; 
	MyTitleTextView tvHotNumber, tvShareNumber, tvBarcode;
	private View viewDiamonds;
	
	/**购物车数量*/
	private TextView mTvShopCart;
	
	private FrameLayout frameView;
	/**
	 * Screen width in pixels, used for both sides of the square image frame and for the size of
	 * resized default pictures.
	 */
	private int viewWidth;
	
	private ImageView[] imageViews;
	private ImageView imageView;
	//分享按钮
	private View viewImgShopShare;
	//购物车
	private View viewImgShopCart;
	
	private PullToRefreshLayout ptrl;
	
	/**
	 * Stays false until the detail reply arrives or a detail-chain request fails. Until then the
	 * back button does nothing.
	 */
	private boolean hasInit;
	
	LinearLayout layoutSubject2;
	private MyTypefaceTextView t1, t2;
	private View line1, line2;
	
	private MyNormalPagerAdapter mPageAdapter, mPageAdapterImage;
	
	/**
	 * Index of the outer page last selected, written by MyOnPageChangeListener.
	 */
	private int pager;
	/**
	 * Set on the first visit to page 1, so goodsUrl is loaded only once.
	 */
	private boolean hasLoadWeb;
	private String goodsUrl;
	
	LinearLayout layoutAddShopCart;
	LinearLayout layoutDiamonds;
	/**选择轮播图的view*/
	private LinearLayout linear02;
	/**查看大图*/
	private ViewPager viewPagerImage;
	private MyNoScrollViewPager mViewPager;
	//图片列表
	private ArrayList<ImageVO> imageList = new ArrayList<ImageVO>();
	
	/**
	 * True when goods_material equals "40". It is set by setNumberData.
	 */
	private boolean iSDiamonds = false;
	/**是否点击了分享，true时分享成功后发送增加分享次数请求*/
	boolean clickShare;

	private View mViewGoods,mViewGoodsWeb;

	/**
	 * Share callbacks. Only onResult acts, and only when share() has set clickShare, so one
	 * successful share sends one share-count request.
	 */
	UMShareListener shareListener =new UMShareListener() {
		/**
		 * @descrption 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			
			// Cleared before the request so that a repeated onResult for the same share is not
			// counted twice.
			if (clickShare) {
				clickShare = false;
				addShareCount();
			}
		}

		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};
	/**
	 * Both flags are read from the arguments. When either is true, the cart button closes the
	 * whole activity and sets HomeMainActivity.change2Retail instead of going back one fragment.
	 */
	private boolean fromHomeMain;
	private boolean fromHomeSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		
		// The tree is inflated once and kept in mView. When the fragment's view is recreated, the
		// same tree is returned, and neither the arguments nor the view-count request are
		// processed again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_shop_select_goods_detail, container, false);
			
			Bundle bundle = getArguments();
			if (bundle != null) {
				goodsId = bundle.getString("goods_id");
				fromHomeMain = bundle.getBoolean("fromHomeMain",false);
				fromHomeSearch = bundle.getBoolean("fromHomeSearch",false);
			}
			
			// initViews must run before addViewCount, because the reply chain writes into the
			// views it looks up.
			initViews();
			//初始化告诉服务器增加点击量
			addViewCount();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}
	
	/**
	 * Builds the outer two-page pager and wires the top tabs. initGoodsViews and initGoodsWebViews
	 * search their own inflated pages, while initTextView searches the fragment root.
	 */
	private void initViews() {
		
		mView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back is ignored until hasInit is set by the detail reply or by a detail-chain
				// error.
				if (!hasInit) {
					return;
				}
				// If this is the activity's first fragment there is nothing to return to, so the
				// activity closes. Otherwise only this fragment closes.
				if (mBaseFragmentActivity.isFirstFragment()) {
					mBaseFragmentActivity.closeActivity();
				}else {
					closeFragment();
				}
			}
		});

		mViewPager = (MyNoScrollViewPager)mView.findViewById(R.id.viewPager);
		mViewGoods = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_select_goods_detail, null);
		mViewGoodsWeb = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_web, null);
		// titleList stays empty. The page order matters: index 0 is the goods view and index 1 is
		// the web view, which MyOnClickListener and MyOnPageChangeListener both rely on.
		ArrayList<View> pageview =new ArrayList<View>();
		ArrayList<String> titleList =new ArrayList<String>();
		pageview.add(mViewGoods);
		pageview.add(mViewGoodsWeb);
		mPageAdapter = new MyNormalPagerAdapter(pageview,titleList);
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		initGoodsViews(mViewGoods);
		initGoodsWebViews(mViewGoodsWeb);
		initTextView();
	}
	
	private void initGoodsViews(View mView) {
		
		frameView = (FrameLayout)mView.findViewById(R.id.frameView);
		
		// The screen width is used for the height as well, so the image frame is square, for
		// example 1080 by 1080 pixels on a screen 1080 pixels wide.
		int widthScreen = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout.LayoutParams paramsFrameView = (LinearLayout.LayoutParams)frameView.getLayoutParams();
		paramsFrameView.height = widthScreen;//高等于宽
		paramsFrameView.width = widthScreen;
		frameView.setLayoutParams(paramsFrameView);
		
		viewWidth = widthScreen;
	
		viewNumber = mView.findViewById(R.id.viewNumber);
		viewWeight = mView.findViewById(R.id.viewWeight);
		viewSeiko = mView.findViewById(R.id.viewSeiko);
		viewDiamonds = mView.findViewById(R.id.viewDiamonds);
		//购物车数量textview
		mTvShopCart = (TextView)mView.findViewById(R.id.tvShopCart);
		//进入购物车
		viewImgShopCart = mView.findViewById(R.id.viewImgShopCart);
		viewImgShopCart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without login data this opens the login screen and stops, so the tap has to be
				// repeated after logging in.
				if (!checkHasLogin()) {
					return;
				}
				// Opened from the home main or search screen, it closes both fragment and activity
				// and sets the retail flag on HomeMainActivity. Otherwise it closes this fragment
				// and sets OtherUtil's close-window flag.
				if (fromHomeMain || fromHomeSearch) {
					closeFragment();
					mBaseFragmentActivity.closeActivity();
					HomeMainActivity.change2Retail = true;
				}else {
					closeFragment();
					OtherUtil.setCloseWindow(true);
				}
				
			}
		});
		//分享
		viewImgShopShare = mView.findViewById(R.id.viewImgShopShare);
		viewImgShopShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!checkHasLogin()) {
					return;
				}
				share();
			}
		});
		layoutAddShopCart = (LinearLayout)mView.findViewById(R.id.layoutAddShopCart);
		// Hidden until setViewValues finds that the goods belongs to the cached shop. INVISIBLE
		// keeps the bar's space in the layout.
		layoutAddShopCart.setVisibility(View.INVISIBLE);
		mAddShopCart = (TextView)mView.findViewById(R.id.addShopCart);
		mAddShopCart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!checkHasLogin()) {
					return;
				}
				// The shop is checked again on the tap itself. The goods must be loaded and its
				// shop_id must equal the cached shop id; otherwise a prompt says the item is not
				// sold by this shop.
				if (mRetailGoodsInfoVO != null && !TextUtils.isEmpty(mRetailGoodsInfoVO.getShop_id()) 
						&& mRetailGoodsInfoVO.getShop_id().equals(SpCacheUtils.getShopId())) {
					addToCart(goodsId);
				}else {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "该商品不属于本门店，无法销售！");
				}
			}
		});
		//商品标签tagView
		mTagView = (TagListView) mView.findViewById(R.id.tagView);
		// The checked and unchecked looks are the same, and setUpData later overrides each tag's
		// background anyway.
		mTagView.setTagViewBackgroundResIdunChecked(R.drawable.custom_corners_blue_bg);
		mTagView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_blue_bg);
		mTagView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.white));
		mTagView.setTagViewTextColorResIdunChecked(getResources().getColor(R.color.white));
		mTagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
			
			@Override
			public void onTagClick(TagView tagView, Tag tag) {
			}
		});
		
		mTvName = (TextView)mView.findViewById(R.id.tvName);
		mTvMoney = (TextView)mView.findViewById(R.id.tvMoney);
		tvType = (TextView)mView.findViewById(R.id.tvType);
		tvBarcode = (MyTitleTextView)mView.findViewById(R.id.tvBarcode);
		tvHotNumber = (MyTitleTextView)mView.findViewById(R.id.tvHotNumber);
		tvShareNumber = (MyTitleTextView)mView.findViewById(R.id.tvShareNumber);
		layoutDiamonds = (LinearLayout)mView.findViewById(R.id.layoutDiamonds);
		vLine = mView.findViewById(R.id.vLine);

		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		
		// Both pull gestures only end their animation after 10 ms with SUCCEED. Nothing is
		// reloaded.
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
				}.sendEmptyMessageDelayed(0, 10);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 10);
			}

		});
		
		initViewPager(mView);
	}
	
	/**
	 * Configures the WebView on page 1 but does not load it. loadUrl runs when page 1 is first
	 * selected.
	 */
	private void initGoodsWebViews(View mViewWeb) {
		
		mWebView = (WebView)mViewWeb.findViewById(R.id.web);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// From KitKat on, the WebView draws in software.
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	LogUtil.printGlobalLog("asdf:" + url);
                // 返回true，页面内的链接点击不再加载
                return true;
            }

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A progress dialog covers each page load and is closed in onPageFinished.
				PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				PromptUtil.getInstance().closeProgressDialog();
			}
        });
        
        initUrl();
		
	}
	
	/**
	 * Switches the outer pager to the stored page. t1 passes 0 and t2 passes 1.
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
	
	/**分享商品详情*/
	private void share() {
		
		try {
			clickShare = true;
			// clickShare is set before the call so shareListener can count a success. If the
			// details have not loaded yet, mRetailGoodsInfoVO is null and the exception lands in
			// the catch below.
			ShareUtil.getInstance().shareGoodsDetail(mBaseFragmentActivity, goodsId, mRetailGoodsInfoVO.getGoods_money_o(),shareListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void initUrl() {
		// goodsUrl is fixed from goodsId during setup; loadUrl reads it later.
		goodsUrl = UrlManager.getGoodsWebUrl(goodsId);
	}
	private void loadUrl() {
		LogUtil.printGlobalLog("request url:" + goodsUrl);
		mWebView.loadUrl(goodsUrl);
	}
	
	private void initTextView() {
		t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);// 导航栏
		t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);// 导航栏
		line1 =  mView.findViewById(R.id.lineSubject1);// 导航栏
		line2 =  mView.findViewById(R.id.lineSubject2);// 导航栏
		layoutSubject2 = (LinearLayout)mView.findViewById(R.id.layoutSubject2);
		
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		setTabFocus(t1, line1);// 初始选中第一个tab
	}

	/**
	 * 选中的tab字体变色并显示下划线
	 * 
	 * @param t
	 */
	private void setTabFocus(TextView t, View lineView) {
		t.setTextColor(getResources().getColor(R.color.date_button_bg));
		lineView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * tab 变色单击改变所有为原始状态
	 */
	private void changeTab2Default() {
		t1.setTextColor(getResources().getColor(R.color.black));
		t2.setTextColor(getResources().getColor(R.color.black));
		line1.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
	}
	
	/**
	 * 设置商品标签
	 */
	private void setUpData(List<ImageGoodsTagsVO> list) {
		// Every tag is created already checked. Tag ids and titles come straight from the reply
		// entries.
		mTags.clear();
		for(int i = 0; i < list.size(); i++) {
			ImageGoodsTagsVO tVO = list.get(i);
			Tag tag = new Tag();
            tag.setId(tVO.getTagId());
            tag.setChecked(true);
            tag.setTitle(tVO.getTagName());
            mTags.add(tag);
		}
		
        mTagView.setTags(mTags);
        
        int idColor[] = {R.color.orange_red, R.color.orange_yellow, R.color.medium_aquamarine, R.color.blue_dark};
        
        // Backgrounds cycle through four colors by index; for example, the sixth tag (i = 5) gets
        // 5 % 4 = 1, orange_yellow. Each tag is disabled, so taps do not toggle it.
        for (int i = 0; i < mTagView.getChildCount(); i++) {
			TagView tagView = (TagView)mTagView.getChildAt(i);
        	int tagColor = (i%4);
            tagView.setTextSize(12);
            tagView.setBackgroundResource(idColor[tagColor]);
            tagView.setEnabled(false);
        }
    }
	
	private void requestCount()
	{
		// Tagged with HTTP_QUERY_COUNT, so the reply reaches httpQueryCountFinish through
		// onUploadFinish(String, int) and mHttpType is left untouched.
		mBaseFragmentActivity.request("", UrlType.SELLER_CARTCOUNT, "", HTTP_QUERY_COUNT);
	}
	
	/**
	 * 加入购物车
	 */
	private void addToCart(String goodsId) {
		
		// mHttpType routes the reply to httpAddToCartFinish. The path is the separator followed by
		// the id, for example "/123" on Android.
		mHttpType = HTTP_SAVE_GOODS;
		
		StringBuffer url = new StringBuffer(File.separator);
		url.append(goodsId);
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("idMode", "1");//1:商品ID
		params.put("justJewel", "1");//是否首饰
		mBaseFragmentActivity.request(params, UrlType.SELLER_QUERY_ADD, "加入购物车商品信息...", url);
	}
	
	/**
	 * initNumber, initWeight and initSeiko bind fields for three spec layouts. setNumberData,
	 * setWeightData and setSeikoData fill them, and those setters dereference mRetailGoodsInfoVO,
	 * so the detail must be loaded first.
	 */
	private void initNumber() {
		mTvNumberBrand = (MyTitleTextView)mView.findViewById(R.id.tvNumberBrand);
		mTvNumberCer = (MyTitleTextView)mView.findViewById(R.id.tvNumberCer);
		
		mTvNumberWeight = (MyTitleTextView)mView.findViewById(R.id.tvNumberWeight);
		mTvNumberSize = (MyTitleTextView)mView.findViewById(R.id.tvNumberSize);
		mTvNumberGoldWeight = (MyTitleTextView)mView.findViewById(R.id.tvNumberGoldWeight);
		mTvNumberMainStoneWeight = (MyTitleTextView)mView.findViewById(R.id.tvNumberMainStoneWeight);
		
		mTvNumberFuStoneWeight = (MyTitleTextView)mView.findViewById(R.id.tvNumberFuStoneWeight);
		mTvNumberFuStoneNumber = (MyTitleTextView)mView.findViewById(R.id.tvNumberFuStoneNumber);
		mTvNumberColor = (MyTitleTextView)mView.findViewById(R.id.tvNumberColor);
		mTvNumberClear = (MyTitleTextView)mView.findViewById(R.id.tvNumberClear);
		
		mTvNumberCut = (MyTitleTextView)mView.findViewById(R.id.tvNumberCut);
		mTvNumberShape = (MyTitleTextView)mView.findViewById(R.id.tvNumberShape);
		mTvNumberSym = (MyTitleTextView)mView.findViewById(R.id.tvNumberSym);
		mTvNumberVfd = (MyTitleTextView)mView.findViewById(R.id.tvNumberVfd);
		
		mTvNumberMetal = (MyTitleTextView)mView.findViewById(R.id.tvNumberMetal);
	}
	
	private void setNumberData() {
		StringBuffer sb = new StringBuffer();
		// An empty name is replaced by a placeholder text. The barcode is overwritten only when
		// the goods has one.
		if (TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_name())){
			sb.append("无商品名称");
		}else {
			sb.append(mRetailGoodsInfoVO.getGoods_name());
		}
		if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_bar())) {
			tvBarcode.setInputValue(mRetailGoodsInfoVO.getGoods_bar());
		}
		
		mTvName.setText(sb.toString());
		mTvMoney.setText("￥" + mRetailGoodsInfoVO.getGoods_money_c());
		mTvNumberBrand.setInputValue(mRetailGoodsInfoVO.getGoods_brand_name());
		mTvNumberCer.setInputValue(mRetailGoodsInfoVO.getQuality_certificateID());
		// Value and unit are joined with no space between them, so 3.2 and "g" show as "3.2g".
		mTvNumberWeight.setInputValue(mRetailGoodsInfoVO.getGoods_weights() + mRetailGoodsInfoVO.getGoods_weight_unit());
		mTvNumberSize.setInputValue(mRetailGoodsInfoVO.getGoods_specification());
		mTvNumberGoldWeight.setInputValue(mRetailGoodsInfoVO.getGoods_gold_weight() + mRetailGoodsInfoVO.getGoods_gold_weight_unit());
		mTvNumberMainStoneWeight.setInputValue(mRetailGoodsInfoVO.getGoods_stone_weight() + mRetailGoodsInfoVO.getGoods_stone_weight_unit());
		
		mTvNumberFuStoneWeight.setInputValue(mRetailGoodsInfoVO.getGoods_vstone_weight() + mRetailGoodsInfoVO.getGoods_vstone_weight_unit());
		mTvNumberFuStoneNumber.setInputValue(mRetailGoodsInfoVO.getGoods_vstone_number());
		mTvNumberColor.setInputValue(mRetailGoodsInfoVO.getStone_physical_color());
		mTvNumberClear.setInputValue(mRetailGoodsInfoVO.getStone_physical_clarity());
		
		mTvNumberCut.setInputValue(mRetailGoodsInfoVO.getStone_physical_cut());
		mTvNumberShape.setInputValue(mRetailGoodsInfoVO.getStone_physical_shape());
		mTvNumberSym.setInputValue(mRetailGoodsInfoVO.getStone_physical_symmetry());
		mTvNumberVfd.setInputValue(mRetailGoodsInfoVO.getStone_physical_fluorescenceDegree());
		
		mTvNumberMetal.setInputValue(mRetailGoodsInfoVO.getGoods_condition_name());
		
		// Only the exact text "40" shows the diamond block and sets iSDiamonds; any other value,
		// null included, hides it.
		if ("40".equals(mRetailGoodsInfoVO.getGoods_material())){
			//钻石
			iSDiamonds = true;
			viewDiamonds.setVisibility(View.VISIBLE);
			
		}else {
			iSDiamonds = false;
			viewDiamonds.setVisibility(View.GONE);
		}
	}
	
	private void initWeight() {
		mTvWeightBrand = (MyTitleTextView)mView.findViewById(R.id.tvWeightBrand);

		mTvWeightGoldWeight = (MyTitleTextView)mView.findViewById(R.id.tvWeightGoldWeight);
		mTvWeightGoldPrice = (MyTitleTextView)mView.findViewById(R.id.tvWeightGoldPrice);
		mTvWeightSeikoPrice = (MyTitleTextView)mView.findViewById(R.id.tvWeightSeikoPrice);

		mTvWeightMaterial = (MyTitleTextView)mView.findViewById(R.id.tvWeightMaterial);
		
		mTvWeightStyle = (MyTitleTextView)mView.findViewById(R.id.tvWeightStyle);
		
	}
	
	private void setWeightData() {
		StringBuffer sb = new StringBuffer();
		if (TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_name())){
			sb.append("无商品名称");
		}else {
			sb.append(mRetailGoodsInfoVO.getGoods_name());
		}
		if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_bar())) {
			tvBarcode.setInputValue(mRetailGoodsInfoVO.getGoods_bar());
		}
		
		mTvName.setText(sb.toString());
		mTvMoney.setText("￥" + mRetailGoodsInfoVO.getGoods_money_c());
		mTvWeightBrand.setInputValue(mRetailGoodsInfoVO.getGoods_brand_name());
		mTvWeightGoldWeight.setInputValue(mRetailGoodsInfoVO.getGoods_gold_weight() + mRetailGoodsInfoVO.getGoods_gold_weight_unit());
		mTvWeightGoldPrice.setInputValue("￥" + mRetailGoodsInfoVO.getGoods_gold_p());
		mTvWeightSeikoPrice.setInputValue(mRetailGoodsInfoVO.getGoods_seiko_price_o() + sekioUnit);

		mTvWeightMaterial.setInputValue(mRetailGoodsInfoVO.getGoods_material_name());
		
		mTvWeightStyle.setInputValue(mRetailGoodsInfoVO.getGoods_crafts_style());
		
	}
	
	private void initSeiko() {
		mTvSeikoBrand = (MyTitleTextView)mView.findViewById(R.id.tvSeikoBrand);
		mTvSeikoCer = (MyTitleTextView)mView.findViewById(R.id.tvSeikoCer);
		
		mTvSeikoStonePrice = (MyTitleTextView)mView.findViewById(R.id.tvSeikoStonePrice);
		mTvSeikoGoldWeight = (MyTitleTextView)mView.findViewById(R.id.tvSeikoGoldWeight);
		mTvSeikoGoldPrice = (MyTitleTextView)mView.findViewById(R.id.tvSeikoGoldPrice);
		
		mTvSeikoMaterial = (MyTitleTextView)mView.findViewById(R.id.tvSeikoMaterial);
	}
	
	private void setSeikoData() {
		StringBuilder sb = new StringBuilder();
		if (TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_name())){
			sb.append("无商品名称");
		}else {
			sb.append(mRetailGoodsInfoVO.getGoods_name());
		}
		if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_bar())) {
			tvBarcode.setInputValue(mRetailGoodsInfoVO.getGoods_bar());
		}
		
		mTvName.setText(sb.toString());
		mTvMoney.setText("￥" + mRetailGoodsInfoVO.getGoods_money_c());
		
		mTvSeikoBrand.setInputValue(mRetailGoodsInfoVO.getGoods_brand_name());
		mTvSeikoCer.setInputValue(mRetailGoodsInfoVO.getQuality_certificateID());
		mTvSeikoStonePrice.setInputValue("￥" + mRetailGoodsInfoVO.getGoods_price_p());
		mTvSeikoGoldWeight.setInputValue(mRetailGoodsInfoVO.getGoods_gold_weight() + mRetailGoodsInfoVO.getGoods_gold_weight_unit());
		mTvSeikoGoldPrice.setInputValue("￥" + mRetailGoodsInfoVO.getGoods_gold_c());
		mTvSeikoMaterial.setInputValue(mRetailGoodsInfoVO.getGoods_condition_name());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The activity's top bar stays hidden while this fragment is resumed. closeFragment shows
		// it again before closing.
		mBaseFragmentActivity.showViewTop(false);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void closeFragment() {
		mBaseFragmentActivity.showViewTop(true);
		super.closeFragment();
	}
	
	@Override
	public void onUploadFinish(String requestResult) {
		
		// Routes by mHttpType, which queryDetail, httpQueryFinish, httpQueryTagsFinish and
		// addToCart set before sending their untagged requests.
		switch (mHttpType) {
		case HTTP_QUERY_DETAIL:
			httpQueryFinish(requestResult);
			break;
			
		case HTTP_QUERY_DETAIL_TAGS:
			httpQueryTagsFinish(requestResult);
			break;
			
		case HTTP_GET_IMG_LISTS:
			httpGetImgLists(requestResult);
			break;
			
		case HTTP_SAVE_GOODS:
			httpAddToCartFinish(requestResult);
			break;
				
		default:
			break;
		}
	}
	@Override
	public void onUploadFinish(String requestResult, int useId) {
		// Routes by the id given as the last request argument. An answered view-count bump starts
		// the detail query, so the detail chain always runs after the bump.
		switch (useId) {
		case HTTP_QUERY_COUNT:
			httpQueryCountFinish(requestResult);
			break;
			
		case HTTP_ADD_VIEW_COUNT:
			queryDetail(goodsId);
			break;
		case HTTP_ADD_SHARE_COUNT:
			httpShareCount(requestResult);
			break;
		case HTTP_GET_GOODS_TPL:
			httpGoodsTpl(requestResult);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUploadFinishError() {
		// A failure in the detail, tags or photo step ends the spinner and unblocks the back
		// button. A failed view-count bump still goes on to the detail query, so a counting
		// failure does not stop the page from loading.
		switch (mHttpType) {
		case HTTP_QUERY_DETAIL:
		case HTTP_QUERY_DETAIL_TAGS:
		case HTTP_GET_IMG_LISTS:
			hideProgress();
			hasInit = true;
			break;
		case HTTP_QUERY_COUNT:
			hasInit = true;
			break;
		case HTTP_ADD_VIEW_COUNT:
			queryDetail(goodsId);
			return;
			
		default:
			break;
		}
	}

	
	/**
	 * 获取该商品类型的模板属性
	 * @param requestResult
	 */
	private void httpGoodsTpl(String requestResult){
		// The template is a list of key and title entries. The goods object is serialized and
		// parsed back as a generic map, so each template key can be looked up by its JSON field
		// name.
		List<TypeVO> lbl = JsonUtils.fromJson(requestResult, new TypeToken<List<TypeVO>>(){}.getType());
		layoutDiamonds.removeAllViews();
		
		Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
		HashMap<String, Object> json = JsonUtils.fromJson(JsonUtils.toJsonIgnoreNull(mRetailGoodsInfoVO), type);
		
		List<TypeVO> list = new ArrayList<TypeVO>();
		if (lbl != null) {
			for (TypeVO typeVO : lbl) {
				String k = typeVO.getK();
				try {
					// These keys never reach the grid; they are skipped before any value is set.
					if ("goods_bar".equals(k) || "goods_brand".equals(k) ||
							"goods_name".equals(k) || "shop_id".equals(k) ||
							"goods_classe".equals(k) || "goods_variety".equals(k) ||
							"goods_material".equals(k) || "goods_stone_material".equals(k) ||
							"goods_cost".equals(k) || "goods_gold_price".equals(k) ||
							"goods_gold_labor".equals(k) || "goods_stone_price".equals(k) ||
							"goods_stone_money".equals(k) || "goods_stone_labor".equals(k) ||
							"goods_labor".equals(k) || "goods_vstone_labor".equals(k) ||
							"goods_weight_unit".equals(k) || "goods_stone_weight_unit".equals(k) ||
							"goods_vstone_weight_unit".equals(k)) {
						continue;
					}
					if (json != null) {
						// Coded fields show their name counterpart instead, for example
						// goods_condition shows goods_condition_name. If the name field is
						// missing, toString throws, and the catch below logs the key while the
						// entry keeps its previous value.
						if ("goods_condition".equals(k)) {
							typeVO.setValue(json.get("goods_condition_name").toString());
						}else if ("priceTag".equals(k)) {
							typeVO.setValue(json.get("priceTagName").toString());
						}else if ("goods_depot".equals(k)) {
							typeVO.setValue(json.get("goods_depot_name").toString());
						}else if (json.containsKey(k)) {
							Object v2 = json.get(k);
							// Weights are formatted by formatDoubleKeep3 and suffixed with their
							// own unit field, or with "g" when that field is absent.
							if ("goods_vstone_weight".equals(k)) {
								//辅石重量
								Object unit = json.get("goods_vstone_weight_unit");
								if (unit == null) {
									unit = "g";
								}
								typeVO.setValue(OtherUtil.formatDoubleKeep3(v2.toString()) + unit);
							}else if ("goods_vstone_number".equals(k)) {
								typeVO.setValue(OtherUtil.formatDoubleKeep0(v2.toString()));
							}else if ("goods_stone_number".equals(k)) {
								typeVO.setValue(OtherUtil.formatDoubleKeep0(v2.toString()));
							}else if ("goods_weight".equals(k)) {
								//商品重量
								Object unit = json.get("goods_weight_unit");
								if (unit == null) {
									unit = "g";
								}
								typeVO.setValue(OtherUtil.formatDoubleKeep3(v2.toString()) + unit);
							}else if ("goods_stone_weight".equals(k)) {
								//主石重量
								Object unit = json.get("goods_stone_weight_unit");
								if (unit == null) {
									unit = "g";
								}
								typeVO.setValue(OtherUtil.formatDoubleKeep3(v2.toString()) + unit);
							}
							else if ("goods_gold_money".equals(k)) {
								typeVO.setValue(OtherUtil.formatDoubleKeep2(v2.toString()));
							}
							else if ("goods_seiko_money".equals(k)) {
								typeVO.setValue(OtherUtil.formatDoubleKeep2(v2.toString()));
							}
							else if ("goods_seiko_price".equals(k)) {
								typeVO.setValue(OtherUtil.formatDoubleKeep2(v2.toString()));
							}
							else if ("goods_sale".equals(k)) {
								
							}
							else {
								// Any other key found in the map shows its raw text. Keys absent
								// from the map keep whatever value the template entry already had.
								typeVO.setValue(v2.toString());
							}
						}
					}
				} catch (Exception e) {
					LogUtil.printGlobalLog("解析出错:" + e + " " + k);
				}
				
				// Entries whose final text is empty or exactly "0", "0g", "0ct" or "0mi" are
				// dropped.
				if (!TextUtils.isEmpty(typeVO.getValue())
						&& !"0".equals(typeVO.getValue()) && !"0g".equals(typeVO.getValue())
						&& !"0ct".equals(typeVO.getValue()) && !"0mi".equals(typeVO.getValue())) {
					list.add(typeVO);
				}
			}
			// vLine and the grid appear only when at least one entry survives. layoutDiamonds was
			// emptied above in either case.
			if (list.size() > 0) {
				vLine.setVisibility(View.VISIBLE);
				generalDetailView(list);
			}
		}
		// The spinner shown by addViewCount ends here, and the cart count is then fetched as the
		// last step of the chain.
		hideProgress();
		requestCount();
	}
	
	private void httpShareCount(String requestResult){
		Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
		HashMap<String, Object> lbl = JsonUtils.fromJson(requestResult, type);
		// The cast expects state to parse as a Boolean. On true, the shown share count goes up by
		// one locally instead of being queried again, so "7" becomes "8".
		boolean isState = (Boolean)lbl.get("state");
		if (isState) {
			//图标加一
			long curNum = OtherUtil.parseLong(tvShareNumber.getInputValue());
			tvShareNumber.setInputValue("" + (curNum + 1));
		}
	}
	
	
	/**
	 * Gson target for one entry of the tags reply.
	 */
	private class ImageGoodsTagsVO {

		private int tagId;
		private String tagName;
		
		public int getTagId() {
			return tagId;
		}
		public void setTagId(int tagId) {
			this.tagId = tagId;
		}
		public String getTagName() {
			return tagName;
		}
		public void setTagName(String tagName) {
			this.tagName = tagName;
		}
		
	}
	
	
	private void httpGetImgLists(String requestResult) {
		List<ImageVO> lists = JsonUtils.fromJson(requestResult, new TypeToken<List<ImageVO>>(){}.getType());
		// listView holds the carousel's page views and is rebuilt from scratch on each photo
		// reply.
		listView.clear();
		if (lists != null) {
			
			// An empty photo list still gets one page, which shows the no-picture drawable.
			if (lists.size() == 0) {
				View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_image_look_item, null);
				ImageView picture = (ImageView)view.findViewById(R.id.imageView);
				picture.setBackgroundResource(R.drawable.diamond_no_picture);
				listView.add(view);
				ArrayList<String> titleList =new ArrayList<String>();
				mPageAdapterImage = new MyNormalPagerAdapter(listView, titleList);
				viewPagerImage.setAdapter(mPageAdapterImage);
			}else {
				preDownPic(lists);
			}
		}
		// Whatever the outcome, the carousel returns to page 0 and the template request follows,
		// so a null list does not break the chain.
		viewPagerImage.setCurrentItem(0);
		
		//加载该商品属性模板
		getGoodsTpl();
	}
	
	private void httpAddToCartFinish(String requestResult) {

		BaseResponseTrackGoodsQueryVO lbl = JsonUtils.fromJson(requestResult, BaseResponseTrackGoodsQueryVO.class);
		if (lbl != null) {
			if (lbl.isState()){
				
				closeFragment();
				// closeFragment runs first, and the activity closes as well if this was its first
				// fragment. The broadcast goes out afterwards in both cases.
				if (mBaseFragmentActivity.isFirstFragment()) {
					mBaseFragmentActivity.closeActivity();
				}
				//发送广播
				sendAddToCartSuccessBroadcast();
			}else{
				String msg = lbl.getMsg();
				if (TextUtils.isEmpty(msg)){
					msg = "加入购物车失败";
				}
				
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}
	}
	
	private void sendAddToCartSuccessBroadcast() {
		
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

		// A local broadcast, seen only by receivers registered with LocalBroadcastManager in this
		// process for action "ADD_TO_CART_SUCCESS".
		Intent successIntent = new Intent("ADD_TO_CART_SUCCESS");
		localBroadcastManager.sendBroadcast(successIntent);
	}
	
	/**
	 * 获取购物车数量
	 * @param requestResult
	 */
	private void httpQueryCountFinish(String requestResult){
		
		
		Type mType = new TypeToken<HashMap<String, String>>(){}.getType();
		HashMap<String, String> lbl = JsonUtils.fromJson(requestResult, mType);
		// A reply without "count" changes nothing. A count that formats to "0" hides the badge,
		// and any other value is shown on it.
		if (lbl != null && lbl.containsKey("count")) {
			String count = lbl.get("count");
			count = OtherUtil.formatDoubleKeep0(count);
			if ("0".equals(count)) {
				mTvShopCart.setVisibility(View.GONE);
			}else {
				mTvShopCart.setText(count);
				mTvShopCart.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Gson target for the detail reply. state arrives as text and is compared with "true".
	 */
	private class ResponseGetGoodsVO{
		
		private String state;
		private String msg;
		private RetailGoodsInfoVO data;
		
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		public String getMsg() {
			return msg;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public RetailGoodsInfoVO getData() {
			return data;
		}
		public void setData(RetailGoodsInfoVO data) {
			this.data = data;
		}
	}

	/**
	 * @param requestResult
	 */
	private void httpQueryFinish(String requestResult) {
		// Set first so the back button works even when the reply is unusable.
		hasInit = true;
		ResponseGetGoodsVO lbl = JsonUtils.fromJson(requestResult, ResponseGetGoodsVO.class);
		if (lbl != null){
			// Only a "true" state that carries data continues the chain. Any other state hides the
			// spinner and shows the server's message, or a default "query failed" text.
			if (lbl.getState().equals("true")){
				RetailGoodsInfoVO obj = lbl.getData();
				if (obj != null) {
					mRetailGoodsInfoVO = obj;
					
					// The views are filled before the tags request, so the basic fields show while
					// the rest loads.
					setViewValues();
					
					//查询标签
					mHttpType = HTTP_QUERY_DETAIL_TAGS;
					
					StringBuffer url = new StringBuffer(File.separator);
					url.append(goodsId);
					
					mBaseFragmentActivity.request("", UrlType.IMAGE_GOODS_TAGS, "", url);
				}
			}else{
				hideProgress();
				
				String msg = lbl.getMsg();
				if (TextUtils.isEmpty(msg)){
					msg = "查询失败";
				}
				
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}
	}
	
	private void httpQueryTagsFinish(String requestResult) {
		// A null or empty tag list hides the tag view. Either way, the photo request follows.
		List<ImageGoodsTagsVO> lists = JsonUtils.fromJson(requestResult, new TypeToken<List<ImageGoodsTagsVO>>(){}.getType());
		if (lists != null) {
			if (lists.size() == 0) {
				mTagView.setVisibility(View.GONE);
			}else {
				setUpData(lists);
			}
		}else {
			mTagView.setVisibility(View.GONE);
		}
		
		//查询商品图片
		mHttpType = HTTP_GET_IMG_LISTS;
		
		StringBuffer url = new StringBuffer(File.separator);
		// The photos path is "/<id>/photos", for example "/123/photos".
		url.append(goodsId).append(File.separator).append("photos");
		
		mBaseFragmentActivity.request("", UrlType.SEARCH_GOODS, "", url);
	}

	/**
	 * Starts the detail chain. It is called after the view-count reply or error and after a
	 * successful login, and it sets mHttpType first so the reply reaches httpQueryFinish.
	 */
	private void queryDetail(String goodsId) {
		
		mHttpType = HTTP_QUERY_DETAIL;
		
		StringBuffer url = new StringBuffer(File.separator);
		url.append(goodsId);
		
		mBaseFragmentActivity.request("", UrlType.GOODS_DETAIL, "", url);
	}
	
	/**
	 * 更新查看次数
	 */
	private void addViewCount() {
		// The spinner shown here lasts through the whole chain until httpGoodsTpl or an error
		// hides it. mHttpType is set alongside the id because onUploadFinishError receives no id
		// and must still recognise a failed bump.
		showProgress();
		mHttpType = HTTP_ADD_VIEW_COUNT;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("goods_id", goodsId);
		mBaseFragmentActivity.request(map, UrlType.GOODS_ADD_VIEW_TIME, "", HTTP_ADD_VIEW_COUNT);
	}
	/**
	 * 更新分享次数
	 */
	private void addShareCount() {
		// Sent only from shareListener after a successful share. Its reply goes to httpShareCount.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("goods_id", goodsId);
		mBaseFragmentActivity.request(map, UrlType.GOODS_ADD_SHARE_TIME, "", HTTP_ADD_SHARE_COUNT);
	}
	
	private void getGoodsTpl() {
		StringBuffer url = new StringBuffer(File.separator);
		url.append(goodsId);
		// Tagged with HTTP_GET_GOODS_TPL, so it is routed to httpGoodsTpl through
		// onUploadFinish(String, int).
		mBaseFragmentActivity.request("", UrlType.GOODS_TPL, "", url, HTTP_GET_GOODS_TPL);
	}
	
	private void generalDetailView(List<TypeVO> list) {
		
		List<TypeVO> tmpList = new ArrayList<TypeVO>();
		for(TypeVO bean:list){
			if (!TextUtils.isEmpty(bean.getValue())){
				tmpList.add(bean);
			}
		}
		// The number of rows is total divided by two, rounded up. For example, 5 entries give 2
		// full rows plus 1, so 3 rows, the last holding a single item.
		int total = tmpList.size();
		int modValue = total % 2;
		int line = total / 2;//一行显示两项内容
		if (modValue > 0) {
			line++;
		}
		List<View> mListView1 = new ArrayList<View>();
		for(int i = 0; i < total; i++) {
			TypeVO bean = tmpList.get(i);
			
			MyTitleTextView titleTextView = new MyTitleTextView(mBaseFragmentActivity);
			titleTextView.setInputTitle(bean.getTitle() + "  ");
			titleTextView.setInputValue(bean.getValue());
			titleTextView.setSingleLine(true);
			titleTextView.setTitleColor(getResources().getColor(R.color.mytitletextview_gray_color));
			titleTextView.setTitleSize(14);
			titleTextView.setBodyColor(getResources().getColor(R.color.mytitletextview_black_color));
			titleTextView.setBodySize(14);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// A width of 0 with weight 1 makes the two items in a row share its width equally.
			params.width = 0;//一行显示两个
			params.weight = 1;
			params.gravity = Gravity.CENTER_VERTICAL;
			titleTextView.setLayoutParams(params);
			mListView1.add(titleTextView);
		}
		
		int viewHeight = OtherUtil.dip2px(mBaseFragmentActivity, 40);
		for(int i = 0; i < line; i++) {
		
			LinearLayout layout = new LinearLayout(mBaseFragmentActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.height = viewHeight;
			layout.setLayoutParams(params);
			
			if (i * 2 < total) {
				layout.addView(mListView1.get(i * 2));
			}
			
			if (i * 2 + 1 < total) {
				layout.addView(mListView1.get(i * 2 + 1));
			}
			
			layoutDiamonds.addView(layout);
			
			// A dashed line follows row i only when index i*2+3 exists, that is, when the next row
			// holds two items. With 6 entries, rows 0 and 1 get a line and row 2 does not.
			if (i * 2 + 3 < total) {
				View dashLine = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.dash_line_view, null);
				layoutDiamonds.addView(dashLine);
			}
		}
	}
	View vLine;
	
	private void setViewValues() {
		
		// A wholesale flag of "1" overrides goods_type. Otherwise "P" splits on isGoldAndStone and
		// "M" means material.
		if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_wholesale()) 
				&& mRetailGoodsInfoVO.getGoods_wholesale().equals("1")) {
			mType = GOODS_TYPE_GOLDANDSTONE;
		}else {
			String isFinish = mRetailGoodsInfoVO.getGoods_type();
			if (TextUtils.isEmpty(isFinish)) {
				// A missing goods_type returns here, as an unknown one does below, before the
				// unit, cart bar, tabs, counts, sale mode, barcode and name are set.
				return;
			}
			
			switch (isFinish) {
			case "P":
				String isGoldAndStone = mRetailGoodsInfoVO.getIsGoldAndStone();
				if (TextUtils.isEmpty(isGoldAndStone) || !isGoldAndStone.equals("1")) {
					mType = GOODS_TYPE_FINISH;
				}else {
					mType = GOODS_TYPE_GOLDANDSTONE;
				}
				break;
			case "M":
				mType = GOODS_TYPE_MATERIAL;
				break;
			default:
				return;
			}
		}
		
		
		// Seiko mode "0" prices per piece and "1" per gram. Any other value leaves the unit empty.
		if ("0".equals(mRetailGoodsInfoVO.getGoods_seiko_mode())) {
			sekioUnit = "元/件";
		}else if ("1".equals(mRetailGoodsInfoVO.getGoods_seiko_mode())) {
			sekioUnit = "元/g";
		}else {
			sekioUnit = "";
		}
		
		// With no cached shop id, the cart bar keeps its current visibility, which is INVISIBLE
		// from setup.
		if (!TextUtils.isEmpty(SpCacheUtils.getShopId())) {
			if(SpCacheUtils.getShopId().equals(mRetailGoodsInfoVO.getShop_id())) {
				layoutAddShopCart.setVisibility(View.VISIBLE);
			}else {
				layoutAddShopCart.setVisibility(View.INVISIBLE);
			}
		}
		
		// Without a detail page, the second tab is hidden and the first tab loses its highlight
		// and underline.
		if (!mRetailGoodsInfoVO.isHas_detail()) {
			t1.setTextColor(getResources().getColor(R.color.black));
			layoutSubject2.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
		}else {
			t1.setTextColor(getResources().getColor(R.color.date_button_bg));
			layoutSubject2.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
		}
		
		tvHotNumber.setInputValue("" + mRetailGoodsInfoVO.getViews());
		tvShareNumber.setInputValue("" + mRetailGoodsInfoVO.getShares());
		
		// Sale mode "0", "1" and "2" each set a label. Any other value leaves tvType as it was.
		if ("0".equals(mRetailGoodsInfoVO.getGoods_sale_mode())) {
			tvType.setText("按件销售");
		}else if("1".equals(mRetailGoodsInfoVO.getGoods_sale_mode())) {
			tvType.setText("按重销售");
		}else if("2".equals(mRetailGoodsInfoVO.getGoods_sale_mode())) {
			tvType.setText("精工石销售");
		}
		
		tvBarcode.setInputValue(mRetailGoodsInfoVO.getGoods_bar());

		mTvName.setText(mRetailGoodsInfoVO.getGoods_name());
		mTvMoney.setText("￥" + mRetailGoodsInfoVO.getGoods_money_c());
	}

	/**
	 * 检查是否登录
	 * @return
	 */
	private boolean checkHasLogin() {
		// Missing auth info opens the login screen with "alreadyInDetail" set. Its result returns
		// through onActivityResult under REQUEST_CODE_LOGIN.
		if (SpCacheUtils.getAuthInfo() == null) {
			Intent intent = new Intent(mBaseFragmentActivity, LoginBusinessActivity.class);
			intent.putExtra("alreadyInDetail", true);
			startActivityForResult(intent, REQUEST_CODE_LOGIN);
			return false;
		}
		
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful login re-queries. The chain then refreshes the detail, tags, photos,
		// template and cart count, but the view count is not bumped again.
		if (resultCode ==  Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_LOGIN:
				
				showProgress();
				//重新查询商品详情
				queryDetail(goodsId);
				
				break;
				
			default:
				break;
			}
		}
	}
	
	private void initViewPager(View mViewGoodsView) {
		
		linear02 = (LinearLayout) mViewGoodsView.findViewById(R.id.viewGroup);
		viewPagerImage = (ViewPager) mViewGoodsView.findViewById(R.id.viewPager);// 商品图片轮播
		viewPagerImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// imageViews comes from initCirclePoint. The selected page's dot gets
				// point_unfocused and all others point_focused, the same marking initCirclePoint
				// gives page 0.
				if (imageViews.length == 0) {
					return;
				}
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[i].setBackgroundResource(R.drawable.point_focused);
				}
				imageViews[arg0].setBackgroundResource(R.drawable.point_unfocused);
			}

			@Override
			public void onPageScrolled(final int arg0, float arg1, int arg2) {
				// 处理图片点击事件
				if (listView.size() > 0 && arg0 < listView.size()) {
					// The listener goes on the page being scrolled and captures its index, which
					// ImageLookActivity receives as currentIdx. When preDownPic built the pages,
					// page i shows imageList entry i.
					listView.get(arg0).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putSerializable("imglist", imageList);
									bundle.putBoolean("goodsNew", true);
									bundle.putBoolean("autoPlayVideo", true);
									bundle.putInt("currentIdx", arg0);
									openImageLookActivity(bundle);
								}
							});
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	private ArrayList<View> listView = new ArrayList<View>();

	/**
	 * Filled on the first openImageLookActivity call, so the reflective annotation lookup runs
	 * only once.
	 */
	private static Annotation needPermissionAnnotation;
	/**
	 * Join point description for openImageLookActivity, built once when the class loads.
	 */
	private static final JoinPoint.StaticPart openImageLookStaticPart = makeOpenImageLookStaticPart();

	private static JoinPoint.StaticPart makeOpenImageLookStaticPart() {
		Factory factory = new Factory("SelectGoodsDetailFragment.java", SelectGoodsDetailFragment.class);
		return factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity",
				"com.jalreria.erp.ui.fragment.SelectGoodsDetailFragment", "android.os.Bundle", "bundle", "", "void"), 802);
	}

	/**
	 * The actual body, which starts ImageLookActivity with the bundle. It is reached only through
	 * the closure, when the aspect proceeds.
	 */
	static final void openImageLookActivityBody(SelectGoodsDetailFragment fragment, Bundle bundle, JoinPoint point) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity,
				ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	// 经PermissionAspect检查存储权限后再打开大图页
	@NeedPermission(permissions=Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void openImageLookActivity(Bundle bundle) {
		// Instead of opening the screen directly, the call is wrapped in a closure and handed to
		// PermissionAspect together with the NeedPermission annotation. The aspect's advice
		// decides whether the closure runs.
		try {
			JoinPoint point = Factory.makeJP(openImageLookStaticPart, this, this, bundle);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Object[] state = {this, bundle, point};
			ProceedingJoinPoint proceedingPoint = new SelectGoodsDetailFragmentOpenImageLookClosure(state).linkClosureAndJoinPoint(69648);
			Annotation annotation = needPermissionAnnotation;
			if (annotation == null) {
				annotation = SelectGoodsDetailFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class)
						.getAnnotation(NeedPermission.class);
				needPermissionAnnotation = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			// Any throwable, checked ones included, propagates unchanged through rethrow.
			throw rethrow(throwable);
		}
	}

	/**
	 * The cast to T is erased at runtime, so the original throwable is thrown as it is. The
	 * RuntimeException return type only lets callers write "throw rethrow(...)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	/**
	 * Builds one dot per page in listView, each with 10-pixel side margins. Dot 0 starts as
	 * point_unfocused, the selected look used by onPageSelected.
	 */
	private void initCirclePoint() {
		linear02.removeAllViews();
		// 创建图片标记
		imageViews = new ImageView[listView.size()];
		for (int i = 0; i < listView.size(); i++) {
			imageView = new ImageView(mBaseFragmentActivity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			lp.setMargins(10, 0, 10, 0);
			imageView.setLayoutParams(lp);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.point_unfocused);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.point_focused);
			}
			linear02.addView(imageViews[i]);
		}
	}
	
	private void preDownPic(List<ImageVO> lists) {
		imageList.clear();
		// 下载图片并预处理
		listView.clear();
		
		for (ImageVO vo : lists) {
			// Each video entry is inserted at the front, so several videos end up in reverse
			// order: [A, V1, V2] becomes [V2, V1, A].
			if ("2".equals(vo.getType())) {
				//把视频文件放到第0个
				imageList.add(0, vo);
			}else {
				imageList.add(vo);
			}
		}
		
		if (imageList == null || imageList.size() <= 0) {
			initCirclePoint();
			return;
		}
		for (ImageVO vo : imageList) {
			View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_image_look_item, null);
			ImageView picture = (ImageView)view.findViewById(R.id.imageView);
			
			String url = UrlManager.getDownloadImgUrl(vo.getType(), vo.getGroup(), vo.getFile_id(), 
					"480");
			
			// Without a file id, the default picture is drawn, resized to a viewWidth square and
			// center-cropped.
			if (TextUtils.isEmpty(vo.getFile_id())) {
				Picasso.with(mBaseFragmentActivity).load(R.drawable.diamond_default_picture)
				.resize(viewWidth, viewWidth).centerCrop().tag(mBaseFragmentActivity).into(picture);
			}else {
				if ("2".equals(vo.getType())) {
					view.findViewById(R.id.imgViewPlay).setVisibility(View.VISIBLE);
					// A video file_id holds parts separated by "||". With exactly three parts, the
					// middle one replaces the download URL as the picture source, and the play
					// icon is shown.
					String[] paths = vo.getFile_id().split("\\|\\|");
					
					if (paths != null && paths.length == 3) {
						url = paths[1];
					}
				}
				
				// Picasso shows the default picture while loading and on error. The activity tag
				// groups these loads under it.
				Picasso.with(mBaseFragmentActivity).load(url)
					.placeholder(R.drawable.diamond_default_picture)
					.error(R.drawable.diamond_default_picture)
					.tag(mBaseFragmentActivity).into(picture);
			}
			listView.add(view);
		}
		
		ArrayList<String> titleList =new ArrayList<String>();
		mPageAdapterImage = new MyNormalPagerAdapter(listView, titleList);
		// A new adapter replaces the old one so the pager shows the rebuilt listView, and the dots
		// are rebuilt to match.
		viewPagerImage.setAdapter(mPageAdapterImage);
		initCirclePoint();
	}
	
	/**
	 * Listens on the outer pager and keeps the tab highlight in step with the selected page.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int page) {
			pager = page;
			if (page == 0) {
				changeTab2Default();
				setTabFocus(t1, line1);
			}else if (page == 1) {
				changeTab2Default();
				setTabFocus(t2, line2);
				
				// The web page loads on the first visit only; later visits show what is already
				// loaded.
				if (!hasLoadWeb) {
					hasLoadWeb = true;
					loadUrl();
				}
			}
		}
	}
}
