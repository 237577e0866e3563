/*
 * Runs the retail counter screen: a code typed into the barcode field, scanned, keyed on the
 * custom keyboard or spoken goes through onSearch to a query request, and httpQueryFinish opens an
 * editor page or a picker window depending on the response's extend value. Every request first
 * stores its kind in mHttpType, and onUploadFinish uses that one shared field to send the reply to
 * the matching handler. The cart in mListData is only ever rebuilt from the server by
 * onUpdateAfterHandBill and httpListsFinish. After each rebuild, updateFragmentTitle recomputes
 * the totals and the new, old and trade flags, and those flags decide both the confirm button's
 * label and which page openFragment opens. The menu grid pages are built from permission checks,
 * and a menu item whose permission is missing runs the authorize flow, which ends in
 * afterAuthorize.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.MyRetailOrReturnGoodsBaseAdapter;
import com.jalreria.erp.custom.adapter.RetailGoodsAdapter;
import com.jalreria.erp.custom.adapter.RetailMenuAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter2;
import com.jalreria.erp.custom.view.MyPopupButtonView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasAutorizeFragment;
import com.jalreria.erp.util.permission.NeedPermission;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 零售台
 */
public class RetailGoodsFragment extends BaseHasAutorizeFragment implements MyRetailOrReturnGoodsBaseAdapter.MyRetailOrReturnGoodsAdapterListener, RetailWindowAdapter2.IRetailWindowAdapterListener2 {
    //查询操作看，也就是条码查询
    private static final int HTTP_QUERY = 1;
    /**
     * Swipe list showing the cart rows; each row reveals a 100 dp right-hand view, and the same
     * width is passed to the adapter.
     */
    private MySwipeListView mListView;
    /**
     * Mixed cart rows (goods, old goods, services, gifts, bookings) shared with mAdapter, so every
     * change must be followed by notifyDataSetChanged and updateFragmentTitle to keep the list and
     * totals in step.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
    private RetailGoodsAdapter mAdapter;
    private MyTypefaceEditText metBarcode;
    /**
     * Last code sent by onSearch; httpQueryFinish reads it for the code length and passes it on
     * when offering to create a new goods record.
     */
    private String mBarcode = "";
    private Button mBtnZxing;
    private Button btnSpeech;
    private MyTitleTextView mTotalMoney;
    private MyTypefaceTextView mTvVipcardid, mTvModifyPrice;
    /**
     * Bottom confirm button; updateFragmentTitle switches it between a single action and a list of
     * BaseSpinnerVO choices whose ids are passed to openFragment.
     */
    private MyPopupButtonView mBtnConfrim;

    //列表操作
    private static final int HTTP_LIST = 2;
    //删除操作
    private static final int HTTP_DELETE = 3;
    //刷卡后列表
    private static final int HTTP_LIST_AFTER_PAYCARD = 4;
    //赠送商品
    private static final int HTTP_GIFT = 5;
    // 删除预订
    private static final int HTTP_CANCEL_BOOKS = 7;
    //查货返回后的查询
    private static final int HTTP_QUERY_GOODS = 263;

    /**
     * Finds and wires the top bar, barcode field, list and bottom bar; must run before
     * initMoveKeyBoard, which attaches its touch listener to metBarcode.
     */
    private void initViews() {
        mView.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
        metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or an Enter key release; checking ACTION_UP
                // handles Enter once rather than on both the down and up events.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    String text = metBarcode.getText().toString();
                    // Empty input plays the warning sound, shows a prompt and returns false, so
                    // the key event is not consumed.
                    if (!TextUtils.isEmpty(text) && text.length() >= 1) {
                        // The soft keyboard is hidden before the query is sent.
                        mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
                        onSearch(text);
                        return true;
                    } else {
                        mSoundUtils.warn();
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位");
                        return false;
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

        btnSpeech=(Button) mView.findViewById(R.id.btnSpeech);
        // The speech button stays hidden; speech input is still reached through the custom
        // keyboard's audio key set up in initMoveKeyBoard.
        btnSpeech.setVisibility(View.GONE);
        btnSpeech.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpeech();
            }
        });
        btnTopOther=  mView.findViewById(R.id.btnTopOther);
        btnTopOther.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        //设置右侧View宽度
        int rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 100);
        // The list keeps this width and the adapter reads it back below, so both use the same
        // swipe distance.
        mListView.setRightViewWidth(rightWidth);


        // The fragment is passed as the listener, so row actions such as delete, click, gift and
        // picture come back to onDelete, onClick, onGift and onLookPicture.
        mAdapter = new RetailGoodsAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);


        mTotalMoney = (MyTitleTextView) mView.findViewById(R.id.money);

        //刷卡-会员
        mTvVipcardid = (MyTypefaceTextView) mView.findViewById(R.id.vipcardid);
        mTvVipcardid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipInfo(true);
            }
        });
        //调价
        mTvModifyPrice = (MyTypefaceTextView) mView.findViewById(R.id.modifyPrice);
        mTvModifyPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is hidden as soon as the page opens; updateFragmentTitle shows it
                // again if the reloaded cart still has a row with goods_wholesale "1".
                startNewFragment(809);
                mTvModifyPrice.setVisibility(View.GONE);
            }
        });
        //下单
        mBtnConfrim = (MyPopupButtonView) mView.findViewById(R.id.btnSave);
        // Starts in single-action mode; updateFragmentTitle may change this once the cart has
        // loaded.
        mBtnConfrim.setDefaultClick(true);
        mBtnConfrim.setMyButtonListener(new MyPopupButtonView.MyButtonListener() {
            @Override
            public void onSelected() {
                // An empty cart never reaches openFragment, whatever the button currently shows.
                if (mListData.size() < 1) {
                    mBaseFragmentActivity.showToast("没有发生业务,不能下单");
                    return;
                }

                boolean isGift = onlyHasGift;

                // A cart without old goods goes to checkout (3); only old goods goes to buyback (0).
                if (!hasOld) {
                    openFragment(3);
                } else if (!hasNew && hasOld) {
                    openFragment(0);
                } else {
                    // A mixed cart: with oldAndTrade set, buyback is forced when no trade mode
                    // exists; otherwise the popup choice decides, and the list built in
                    // updateFragmentTitle always includes id 0 as well. Example: hasTradeByCls
                    // true, hasTradeByWgt false, oldAndTrade false gives openFragment(1).
                    if (oldAndTrade) {
                        if (!hasTradeByCls && !hasTradeByWgt) {
                            openFragment(0);
                        } else {
                            BaseSpinnerVO vo = mBtnConfrim.getSelectedValue();
                            // With no choice selected the tap does nothing.
                            if (vo != null) {
                                openFragment(vo.getId());
                            }
                        }
                    } else {
                        if (!hasTradeByCls && !hasTradeByWgt) {
                            openFragment(0);
                        } else if (hasTradeByCls && !hasTradeByWgt) {
                            openFragment(1);
                        } else if (!hasTradeByCls && hasTradeByWgt) {
                            openFragment(2);
                        } else {
                            // Both trade modes without oldAndTrade: the popup offers only ids 1
                            // and 2.
                            BaseSpinnerVO vo = mBtnConfrim.getSelectedValue();
                            if (vo != null) {
                                openFragment(vo.getId());
                            }
                        }
                    }
                }
            }
        });
        // Sized after all bottom views have been found, since it reads their layout params.
        setBottomWidth();
    }

    /**
     * Gives the confirm, modify-price and member-card views a quarter of the screen width each and
     * the total a half. Example: on a 1080 px wide screen that is 270, 270, 270 and 540, so while
     * the modify-price view is gone the three visible views add up to exactly 1080.
     */
    private void setBottomWidth() {
        Display display = mBaseFragmentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = mBtnConfrim.getLayoutParams();
        params.width = screenWidth / 4;
        mBtnConfrim.setLayoutParams(params);

        params = mTvModifyPrice.getLayoutParams();
        params.width = screenWidth / 4;
        mTvModifyPrice.setLayoutParams(params);

        params = mTvVipcardid.getLayoutParams();
        params.width = screenWidth / 4;
        mTvVipcardid.setLayoutParams(params);

        params = mTotalMoney.getLayoutParams();
        params.width = screenWidth / 2;
        mTotalMoney.setLayoutParams(params);
    }

    /**
     * Maps the four order types (0 buyback, 1 money-for-money, 2 gram-for-gram, 3 checkout) to
     * pages; these are the same ids used by the BaseSpinnerVO entries in updateFragmentTitle. Any
     * other value does nothing.
     */
    private void openFragment(int type) {
        switch (type) {
            case 0://回购
                // Buyback opens the same page as checkout, with these extras.
                Bundle bundle = new Bundle();
                // Buyback reuses the checkout page, and these three flags switch that page into
                // buyback mode.
                bundle.putBoolean("isRetail", false);
                bundle.putBoolean("isBuyBack", true);
                bundle.putBoolean("isChangeMoney", true);
                startNewFragment(588, bundle);
                break;
            case 1://钱换钱
                startNewFragment(660);
                break;
            case 2://克换克
                // Gram-for-gram also needs permission 273, the same check initVaule1 uses for menu
                // item 548; without it only a toast is shown.
                if(mCacheStaticUtil.hasAuthorize(273)){
                    startNewFragment(589);
                }else{
                    mBaseFragmentActivity.showToast("没有换购权限.");
                }
                break;
            case 3://结算
                startNewFragment(588);
                break;
        }
    }

    /**
     * Opens the goods lookup with isFromRetail; when that page returns a HashMap, onResume uses it
     * as the query parameters under HTTP_QUERY_GOODS.
     */
    @Override
    protected void onClickLookGoods() {
        //去往查货
        Bundle bundle=new Bundle();
        bundle.putBoolean("isFromRetail",true);
        startNewFragment(1352,bundle);
    }

    /**
     * Clears the cached bill deposit before closing, then closes the hosting activity as well,
     * with no transition animation.
     */
    @Override
    public void closeFragment() {
        //置空定金
        SpCacheUtils.setBillDeposit("");
        super.closeFragment();
        mBaseFragmentActivity.closeActivity();
        mBaseFragmentActivity.overridePendingTransition(0, 0);
    }

    /**
     * Read once from the arguments in onCreateView and cleared again after the views are built.
     */
    private String goodsID;

    private LinearLayout linear02;
    private GridView gridView1, gridView2;
    private RetailMenuAdapter mainMenuadapter1, mainMenuadapter2;
    private MyNormalPagerAdapter mPageAdapter;
    private ViewPager mViewPager;
    /**
     * imageView holds the dot built last; imageViews holds one dot per grid page, in page order.
     */
    private ImageView imageView, imageViews[];  //小圆点图片的集合
    /**
     * Pages given to the ViewPager: always the first grid, plus the second grid when initVaule2
     * produced items.
     */
    private ArrayList<View> listView = new ArrayList<View>();
    private LinearLayout rootView;
    private View btnTopOther;
    /**
     * Touch listener on the barcode field that shows or hides the custom keyboard.
     */
    KeyboardTouchListener keyboardTouchListener;
private KeyboardUtil keyboardUtil;
    /**
     * Builds the menu pager from two inflated grid pages. Each adapter is created before
     * initVaule1 or initVaule2 runs, because those methods call notifyDataSetChanged on it.
     */
    private void initGridView() {
        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        linear02 = (LinearLayout) mView.findViewById(R.id.viewGroup);
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        View view1 = inflater.inflate(R.layout.fragment_retail_goods_gridview_item, null);
        View view2 = inflater.inflate(R.layout.fragment_retail_goods_gridview_item, null);
        gridView1 = (GridView) view1.findViewById(R.id.gridview);
        gridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mainMenuadapter1 = new RetailMenuAdapter(mBaseFragmentActivity, mListAuthorizeVO1);
        gridView1.setAdapter(mainMenuadapter1);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mainMenuadapter1.getItem(position);
                if (obj instanceof AuthorizeTitleVO) {
                    // Padding cells added by fillBlankMenu1 carry id -1 and ignore clicks.
                    int index = Integer.parseInt(((AuthorizeTitleVO) obj).getId());
                    if (index == -1)
                        return;
                    // Item 548 needs AUTHORIZE_CODE_OLD; without it the code is stored and the
                    // authorize flow starts, and afterAuthorize later opens the same old-goods
                    // page.
                    if (index == 548) {
                        mBaseFragmentActivity.writeLogFile("9910");
                        if (!mCacheStaticUtil.hasAuthorize(AUTHORIZE_CODE_OLD)) {
                            authorizeCode = AUTHORIZE_CODE_OLD;
                            initAuthorize();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCreateOldGoods", true);
                        startNewFragment(533, bundle);
                        return;
                    } else if (index == 550) {
                        //退货
                        mBaseFragmentActivity.writeLogFile("9908");
                        // Without return permission the flow stops here, and afterAuthorize opens
                        // page 550 once permission is granted; with permission, the click falls
                        // through to the startNewFragment call at the end.
                        if (!mCacheStaticUtil.hasAuthorize(AUTHORIZE_CODE_BACK)) {
                            authorizeCode = AUTHORIZE_CODE_BACK;
                            initAuthorize();
                            return;
                        }
                    } else if (index == 555) {
                        //消单
                        mBaseFragmentActivity.writeLogFile("9909");
                    }

                    // Storing material requires a swiped member card, as checked by hasVip.
                    if (index == 554 && !hasVip()) {
                        mBaseFragmentActivity.showToast("没有刷卡,不能存料");
                        return;
                    }

                    if (index == 553 || index == 554) {
                        //取料、存料不打开页面
                        return;
                    }

                    // Booking needs a member card and a non-empty cart. Then each row is checked:
                    // a service row, a goods row whose type is not P or M, or a goods row with
                    // gift mode "1" blocks the booking. Gift and booking rows pass this check.
                    if (index == 557) {
                        //预订
                        mBaseFragmentActivity.writeLogFile("9913");
                        if (!hasVip()) {
                            mBaseFragmentActivity.showToast("没有刷卡,不能预订");
                            return;
                        }
                        if (mListData.size() == 0) {
                            mBaseFragmentActivity.showToast("没有商品数据,不能预订");
                            return;
                        }
                        Iterator<BaseVO> it = mListData.iterator();
                        while (it.hasNext()) {
                            BaseVO vov = it.next();
                            if (vov instanceof RetailServiceGoodsVO) {
                                mBaseFragmentActivity.showToast("你的商品有服务,不能预订");
                                return;
                            } else if (vov instanceof RetailGoodsInfoVO) {
                                RetailGoodsInfoVO vo1 = (RetailGoodsInfoVO) vov;
                                if (!"P".equalsIgnoreCase(vo1.getGoods_type()) && !"M".equalsIgnoreCase(vo1.getGoods_type())) {
                                    mBaseFragmentActivity.showToast("你的商品有旧品,不能预订");
                                    return;
                                } else if("1".equalsIgnoreCase(vo1.getGoods_gift_mode())){
                                    mBaseFragmentActivity.showToast("你的商品有赠品,不能预订");
                                    return;
                                }
                            }
                        }

                    }

                    if (index == 549) {
                        mBaseFragmentActivity.writeLogFile("9907");
                    }
                    if (index == 551) {
                        mBaseFragmentActivity.writeLogFile("9911");
                    }
                    if (index == 552) {
                        mBaseFragmentActivity.writeLogFile("9912");
                    }

                    // Every id not stopped above opens the page with the same number. Example: 549
                    // writes its log code and then opens 549.
                    startNewFragment(index);

                }
            }
        });

        gridView2 = (GridView) view2.findViewById(R.id.gridview);
        gridView2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mainMenuadapter2 = new RetailMenuAdapter(mBaseFragmentActivity, mListAuthorizeVO2);
        gridView2.setAdapter(mainMenuadapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mainMenuadapter2.getItem(position);
                if (obj instanceof AuthorizeTitleVO) {
                    // Second page: only real items open a page, and 558 also writes a log code
                    // first.
                    int index = Integer.parseInt(((AuthorizeTitleVO) obj).getId());
                    if (index == -1)
                        return;
                    if (index == 558) {
                        mBaseFragmentActivity.writeLogFile("9915");
                    }

                    startNewFragment(index);
                }
            }
        });

        // Passed to the pager adapter with no entries.
        ArrayList<String> listTextValue = new ArrayList<String>();
        listView.add(view1);
        //进行按钮的过滤
        initVaule1();
        // The loop in initVaule1 can add at most eight items (ten ids minus 553 and 554), so a
        // size of 8 means every check passed. In that case isViewPager2 is still false and item
        // 558 goes to a second page. Example: eight permitted items plus permission 525 give two
        // pages, the second holding 558 and four blanks.
        if (mListAuthorizeVO1.size() == 8&&!isViewPager2) {   //以8个为界，将已有的权限分配到两个格子中来
            initVaule2();
            if (mListAuthorizeVO2.size() != 0) { //做判断，如果为0，就是没有更多赠品/服务的权限，就直接只用一个格子就可以了
                listView.add(view2);
            }
        }

        mPageAdapter = new MyNormalPagerAdapter(listView, listTextValue);
        mViewPager.setAdapter(mPageAdapter);
        // Only page selection matters here; the scroll callbacks are left empty.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {   //滑动监听，设置圆点
                // Page 0 gives the first dot point_unfocused and the second point_focused, and
                // page 1 swaps them; this matches the pairing initCirclePoint sets at start.
                if (i == 0) {
                    imageViews[0].setBackgroundResource(R.drawable.point_unfocused);
                    imageViews[1].setBackgroundResource(R.drawable.point_focused);
                } else if (i == 1) {
                    imageViews[0].setBackgroundResource(R.drawable.point_focused);
                    imageViews[1].setBackgroundResource(R.drawable.point_unfocused);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
        // Must run after listView is final, because the dot array is sized from it.
        initCirclePoint();
    }

    private void initCirclePoint() { //初始化圆点
        // One dot per page, so a single-page menu gets one dot.
        imageViews = new ImageView[listView.size()]; //应该和listView的数量一样
        for (int i = 0; i < listView.size(); i++) {
            imageView = new ImageView(mBaseFragmentActivity);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            //设置每个小圆点左右的间隔
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.point_focused);
            }

            linear02.addView(imageViews[i]);
        }
    }

    /**
     * Fills the first grid's list for ids 548 to 557, skipping those whose permission check fails,
     * and caches a drawable id and a background color for each kept id in CacheResUtil. Titles
     * come from arrValues at index i - 548; for example 552 gives index 4.
     */
    private void initVaule1() {
        Map<String, Integer> mapColor = new HashMap<>();
        mapColor.put("548", Color.parseColor("#f18c48"));
        mapColor.put("549", Color.parseColor("#00adef"));
        mapColor.put("550", Color.parseColor("#58bd32"));
        mapColor.put("551", Color.parseColor("#f8a900"));
        mapColor.put("552", Color.parseColor("#f05d4b"));
        mapColor.put("553", Color.parseColor("#f8a657"));
        mapColor.put("554", Color.parseColor("#01cf97"));
        mapColor.put("555", Color.parseColor("#f8a657"));
        mapColor.put("556", Color.parseColor("#01cf97"));
        mapColor.put("557", Color.parseColor("#629ce2"));

        String[] arrValues = new String[]{"旧料", "概况", "退货", "牌价", "查货", "取料", "存料", "消单", "选货", "预订"};
        mListAuthorizeVO1.clear();
        String packageName = mBaseFragmentActivity.getPackageName();
        Resources res = getResources();
        for (int i = 548; i < 558; i++) {

            // 553 and 554 are always excluded; every other id is kept unless its own permission
            // fails, and 555 is checked through SpCacheUtils.hasPms275 rather than
            // mCacheStaticUtil.
            if (i != 553
                    && i != 554
                    && (mCacheStaticUtil.hasAuthorize(273) || i != 548)
                    && (mCacheStaticUtil.hasAuthorize(520) || i != 549)
                    && (mCacheStaticUtil.hasAuthorize(274) || i != 550)
                    && (mCacheStaticUtil.hasAuthorize(521) || i != 551)
                    && (mCacheStaticUtil.hasAuthorize(522) || i != 552)
                    && (SpCacheUtils.hasPms275() || i != 555)
                    && (mCacheStaticUtil.hasAuthorize(523) || i != 556)
                    && (mCacheStaticUtil.hasAuthorize(524) || i != 557)
               ) {

                AuthorizeTitleVO vo = new AuthorizeTitleVO();
                vo.setId("" + i);
                vo.setTitle(arrValues[i - 548]);

                // Drawables are looked up by the name retail_menu_item_<id>; getIdentifier returns
                // 0 when no such drawable exists.
                int resId = res.getIdentifier("retail_menu_item_" + vo.getId(), "drawable", packageName);
                CacheResUtil.getInstance().addMainMenuDrawableId(vo.getId(), resId);
                CacheResUtil.getInstance().addMenuBackgroundId(vo.getId(), mapColor.get(vo.getId()));

                mListAuthorizeVO1.add(vo);
            }

        }
        // With fewer than eight items the first page has room, so isViewPager2 blocks the second
        // page and 558 is added here instead, using the color stored for 548.
        if (mListAuthorizeVO1.size() < 8) {
            isViewPager2 = true;
            if (mCacheStaticUtil.hasAuthorize(525)) {
                AuthorizeTitleVO vo = new AuthorizeTitleVO();
                vo.setId("558");
                vo.setTitle("赠品/服务");

                int resId = res.getIdentifier("retail_menu_item_" + vo.getId(), "drawable", packageName);
                CacheResUtil.getInstance().addMainMenuDrawableId(vo.getId(), resId);
                CacheResUtil.getInstance().addMenuBackgroundId(vo.getId(), mapColor.get("548"));

                mListAuthorizeVO1.add(vo);
            }
        }

        // With no permitted items at all, the whole menu frame is hidden.
        if (mListAuthorizeVO1.size() == 0) {  //判断没有任何权限的情况
            View frameView = mView.findViewById(R.id.frameView);
            frameView.setVisibility(View.GONE);
        }
        //防止单页的格子没有填满
        if (mListAuthorizeVO1.size() > 0 && mListAuthorizeVO1.size() < 5) {
            // Exactly four -1 cells are added whatever the count; for example, 3 items become 7
            // cells.
            fillBlankMenu1();
        }

        mainMenuadapter1.notifyDataSetChanged();

    }

    /**
     * Builds the second page list, which can only ever hold 558 and needs permission 525; a
     * non-empty list is then padded with four blanks, giving 5 cells.
     */
    private void initVaule2() {
        Map<String, Integer> mapColor = new HashMap<>();
        mapColor.put("558", Color.parseColor("#f18c48"));


        String[] arrValues = new String[]{"赠品/服务"};
        mListAuthorizeVO2.clear();
        String packageName = mBaseFragmentActivity.getPackageName();
        Resources res = getResources();

        for (int i = 558; i < 559; i++) {
            if (mCacheStaticUtil.hasAuthorize(525) || (i != 558)) {
                AuthorizeTitleVO vo = new AuthorizeTitleVO();
                vo.setId("" + i);
                vo.setTitle(arrValues[i - 558]);
                int resId = res.getIdentifier("retail_menu_item_" + vo.getId(), "drawable", packageName);
                CacheResUtil.getInstance().addMainMenuDrawableId(vo.getId(), resId);
                CacheResUtil.getInstance().addMenuBackgroundId(vo.getId(), mapColor.get(vo.getId() + ""));
                mListAuthorizeVO2.add(vo);
            }
        }
        if (mListAuthorizeVO2.size() != 0) {
            fillBlankMenu2();
        }
        mainMenuadapter2.notifyDataSetChanged();
    }

    //将集合用空值填满
    private void fillBlankMenu1() {
        // Always adds four padding cells, each with id -1, which the click listeners skip.
        for (int i = 0; i < 4; i++) {
            AuthorizeTitleVO vo = new AuthorizeTitleVO();
            vo.setId("" + -1);
            mListAuthorizeVO1.add(vo);
        }
    }

    private void fillBlankMenu2() {
        //补四个空白格子
        for (int i = 0; i < 4; i++) {
            AuthorizeTitleVO vo = new AuthorizeTitleVO();
            vo.setId("" + -1);
            mListAuthorizeVO2.add(vo);
        }

    }

    /**
     * Scanner results go down the same path as keyed input.
     */
    @Override
    public void scanResult(String text) {
        onScan(text);
    }

    @Override
    public void onScan(String result) {
        // The code is shown in the field first; httpQueryFinish clears the field when the reply
        // arrives.
        metBarcode.setText(result);

        if (!TextUtils.isEmpty(result) && result.length() >= 1) {
            onSearch(result);
        } else {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位");
        }
    }

    //条码查询
    private void onSearch(String barcode) {
        // mHttpType is set before the request so that onUploadFinish sends the reply to
        // httpQueryFinish; only the last request's type is kept.
        mBarcode = barcode;
        mHttpType = HTTP_QUERY;
        HashMap<String, Object> pMap = new HashMap<String, Object>();
        pMap.put("code", barcode);
        mBaseFragmentActivity.request(pMap, UrlType.RETAIL_QUERY, "商品查询中...");

    }


    //查询货的操作
    private WindowManager mWindowManager;
    /**
     * Picker window that lists several matches for one code; it is attached directly through
     * WindowManager rather than as part of mView.
     */
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private ListView mWindowManagerListView;
    private Button mWindowManagerBtnConfrim;                //确认按钮
    private TextView mWindowManagerTvTitle;
    private Button mWindowManagerBtnBack;                    //左上角返回按钮
    private RetailWindowAdapter2 mWindowAdapter;
    private ArrayList<BaseVO> mWindowListData = new ArrayList<BaseVO>();
    /**
     * Whether mWindowManagerView is currently attached; only openOrCloseWindow changes it.
     */
    private boolean mIsWindowMangerShow = false;

    /**
     * Backing lists of the two menu grid adapters; they are rebuilt by initVaule1 and initVaule2.
     */
    private ArrayList<BaseVO> mListAuthorizeVO1 = new ArrayList<BaseVO>();
    private ArrayList<BaseVO> mListAuthorizeVO2 = new ArrayList<BaseVO>();
    /**
     * The permission whose authorize flow is pending; getAuthorizeCode returns it and
     * afterAuthorize switches on it.
     */
    private int authorizeCode = 0;
    private final int AUTHORIZE_CODE_OLD = 331;              //输入旧料，输入丁金单时
    private final int AUTHORIZE_CODE_BACK = 274;              //退货
    private final int AUTHORIZE_CODE_DESTROY_BILL = 275;       //取消订单/前台销毁单据

    /**
     * Builds the picker view without showing it, copying the host's fullscreen flag and using
     * RGBA_8888. The confirm button is hidden because a pick happens by tapping a row, which calls
     * onRetailWindowClick.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = android.graphics.PixelFormat.RGBA_8888;

        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("请选择商品");
        mWindowManagerBtnConfrim.setVisibility(View.GONE);

        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
        mWindowAdapter = new RetailWindowAdapter2(mBaseFragmentActivity, mWindowListData, this);
        mWindowManagerListView.setAdapter(mWindowAdapter);
    }

    /**
     * Adds or removes the picker view and then flips the flag. The flag must match the real state,
     * because WindowManager throws when adding a view that is already attached or removing one
     * that is not. If mWindowManager is null, nothing changes.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * hasNew and hasOld are recomputed by updateFragmentTitle; the two trade flags and oldAndTrade
     * are copied from the list response; onlyHasGift is derived at the end of updateFragmentTitle.
     */
    private boolean hasNew, hasOld, hasTradeByCls, hasTradeByWgt, onlyHasGift, oldAndTrade;

    //设置标题信息
    private void updateFragmentTitle() {
        // Walks the cart to build the sale and payable totals and the flags, caches them, and
        // updates the money label, the confirm button and the modify-price label. Example: a P
        // item with goods_money_c 1000 and an old item with old_money 300 give a payable amount of
        // 1000 - 300 = 700.
        int total = mListData.size();
        double saleMoney = 0;
        double rellayMoney = 0;
        hasNew = false;
        hasOld = false;
        boolean hasWholesale = false; //判断调价按钮是否显示
        boolean hasService = false; //判断是否有服务
        boolean hasGift = false; //判断是否有赠品
        Iterator<BaseVO> it = mListData.iterator();
        while (it.hasNext()) {
            BaseVO vo = it.next();
            if (vo instanceof RetailServiceGoodsVO) {
                hasService = true;
                RetailServiceGoodsVO vo2 = (RetailServiceGoodsVO) vo;
                // A row whose amount fails to parse is skipped rather than stopping the total.
                try {
                rellayMoney += OtherUtil.parseDouble(vo2.getMoney());
                }catch (Exception e){

                }
            } else if (vo instanceof RetailGiftGoodsVO) {
                hasGift = true;
                //单条礼品做处理
                RetailGiftGoodsVO vo2 = (RetailGiftGoodsVO) vo;
                try {
                    // Only gift rows with sale_mode "1" add to the payable amount; other gift rows
                    // add nothing.
                    if (!TextUtils.isEmpty(vo2.getSale_mode()) &&vo2.getSale_mode().equals("1")){
                        rellayMoney += OtherUtil.parseDouble(vo2.getMoney());
                    }
                }catch (Exception ex){

                }
            } else if (vo instanceof RetailGoodsInfoVO) {
                //单条商品做处理
                RetailGoodsInfoVO vo2 = (RetailGoodsInfoVO) vo;
                try {
                    // In this branch the parse comes first, so if it throws, the flags below are
                    // not set for that row either.
                    saleMoney += OtherUtil.parseDouble(vo2.getGoods_money_o());
                    if ("P".equalsIgnoreCase(vo2.getGoods_type()) || "M".equalsIgnoreCase(vo2.getGoods_type())) {
                        rellayMoney += OtherUtil.parseDouble(vo2.getGoods_money_c());
                        hasNew = true;
                    } else {
                        // A goods row that is not of type P or M lowers the payable amount by its
                        // old_money.
                        rellayMoney -= OtherUtil.parseDouble(vo2.getOld_money());
                        hasOld = true;
                    }
                    if (("1").equals(vo2.getGoods_wholesale()))
                        hasWholesale = true;
                } catch (Exception e) {
                }
            } else if (vo instanceof SGReserverVO) {
                SGReserverVO reserverVO = (SGReserverVO) vo;
                rellayMoney += OtherUtil.parseDouble(reserverVO.getDeposit());
            }
        }
        //通过缓存判断进入主界面是否要显示总共有几件
        mCacheStaticUtil.setRetailOrReturnPiece(total);
        mCacheStaticUtil.setRetailOrReturnSaleMoney(saleMoney);
        mCacheStaticUtil.setRetailOrReturnRellayMoney(rellayMoney);

        // The payable amount is shown, not saleMoney.
        mTotalMoney.setInputValue(OtherUtil.formatDoubleKeep2("" + rellayMoney));
        // Button states: only new goods gives checkout; only old goods gives buyback; both gives a
        // trade choice or a single mode depending on the trade flags; neither (an empty cart, or
        // only services, gifts or bookings) falls to the last branch, checkout.
        if (hasNew && !hasOld) {
            mBtnConfrim.setDefaultClick(true);
            mBtnConfrim.setText("结算");
        } else if (!hasNew && hasOld) {
            mBtnConfrim.setDefaultClick(true);
            mBtnConfrim.setText("回购");
        } else if (hasNew && hasOld) {
            // Mixed cart with oldAndTrade: buyback (id 0) is always offered, together with
            // whichever trade modes are enabled.
            if (oldAndTrade) {
                if (hasTradeByCls || hasTradeByWgt) {
                    if (hasTradeByCls && !hasTradeByWgt) {
                        ArrayList<BaseSpinnerVO> listAuthorize = new ArrayList<BaseSpinnerVO>();
                        listAuthorize.add(new BaseSpinnerVO(0, "回购", "rdx0", ""));
                        listAuthorize.add(new BaseSpinnerVO(1, "钱换钱", "rdx1", ""));
                        mBtnConfrim.setData(listAuthorize);
                        mBtnConfrim.setDefaultClick(false);
                        mBtnConfrim.setText("换购");
                    } else if (!hasTradeByCls && hasTradeByWgt) {
                        ArrayList<BaseSpinnerVO> listAuthorize = new ArrayList<BaseSpinnerVO>();
                        listAuthorize.add(new BaseSpinnerVO(0, "回购", "rdx0", ""));
                        listAuthorize.add(new BaseSpinnerVO(2, "克换克", "rdx2", ""));
                        mBtnConfrim.setData(listAuthorize);
                        mBtnConfrim.setDefaultClick(false);
                        mBtnConfrim.setText("换购");
                    } else {
                        ArrayList<BaseSpinnerVO> listAuthorize = new ArrayList<BaseSpinnerVO>();
                        listAuthorize.add(new BaseSpinnerVO(0, "回购", "rdx0", ""));
                        listAuthorize.add(new BaseSpinnerVO(1, "钱换钱", "rdx1", ""));
                        listAuthorize.add(new BaseSpinnerVO(2, "克换克", "rdx2", ""));
                        mBtnConfrim.setData(listAuthorize);
                        mBtnConfrim.setDefaultClick(false);
                        mBtnConfrim.setText("换购");
                    }
                } else {
                    mBtnConfrim.setDefaultClick(true);
                    mBtnConfrim.setText("回购");
                }
            } else {
                // Mixed cart without oldAndTrade: a single enabled trade mode becomes a direct
                // action, and both modes give a two-item choice.
                if (hasTradeByCls || hasTradeByWgt) {
                    if (hasTradeByCls && !hasTradeByWgt) {
                        mBtnConfrim.setDefaultClick(true);
                        mBtnConfrim.setText("钱换钱");
                    } else if (!hasTradeByCls && hasTradeByWgt) {
                        mBtnConfrim.setDefaultClick(true);
                        mBtnConfrim.setText("克换克");
                    } else {
                        ArrayList<BaseSpinnerVO> listAuthorize = new ArrayList<BaseSpinnerVO>();
                        listAuthorize.add(new BaseSpinnerVO(1, "钱换钱", "rdx1", ""));
                        listAuthorize.add(new BaseSpinnerVO(2, "克换克", "rdx2", ""));
                        mBtnConfrim.setData(listAuthorize);
                        mBtnConfrim.setDefaultClick(false);
                        mBtnConfrim.setText("换购");
                    }
                } else {
                    mBtnConfrim.setDefaultClick(true);
                    mBtnConfrim.setText("回购");
                }

            }

        } else {
            mBtnConfrim.setDefaultClick(true);
            mBtnConfrim.setText("结算");
        }

        //调价
        if (hasWholesale)
            mTvModifyPrice.setVisibility(View.VISIBLE);
        else
            mTvModifyPrice.setVisibility(View.GONE);

        // True only when the cart has gifts and nothing that sets the other flags; booking rows do
        // not affect it.
        onlyHasGift = hasGift && !hasService && !hasWholesale && !hasNew && !hasOld;
    }

    @Override
    public void onUploadFinish(String result) {
        // Replies are routed by the type stored when the request was sent, and the base class
        // handler runs after every case.
        switch (mHttpType) {
            case HTTP_QUERY:
                httpQueryFinish(result);
                break;
            case HTTP_LIST:
                httpListsFinish(result);
                break;
            case HTTP_DELETE:
                httpDeleteFinish(result);
                break;
            case HTTP_LIST_AFTER_PAYCARD:
                httpListAfterPayCard(result);
                break;
            case HTTP_GIFT:
                httpGift(result);
                break;
            case HTTP_CANCEL_BOOKS:
                httpCancelBooks(result);
                break;
            case HTTP_CHECK_AUTHORIZE:
                //授权
                httpAuthorize(result);
                break;
            case HTTP_QUERY_GOODS:
                // A lookup started from the goods lookup page is handled exactly like a barcode
                // query.
                httpQueryFinish(result);
                break;
        }
        super.onUploadFinish(result);
    }

    /**
     * Calls the base queryVip directly, skipping the override in this class, which would otherwise
     * find the booking rows still in the cart and ask again.
     */
    private void httpCancelBooks(String result) {
        // 删除预定成功
        super.queryVip("0000", false);
    }


    @Override
    public void onUploadFinishError() {
        // Only a failed barcode query shows a message; other failed requests are silent here.
        if (mHttpType == HTTP_QUERY) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
        }
    }

    //赠送礼品
    private void httpGift(String result) {
        // On success the cart is reloaded from the server; on failure the server's message is
        // shown, or a default one.
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) map.get("state");
        if (state) {
            //请求成功，刷新列表
            onUpdateAfterHandBill();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg))
                msg = "赠送该商品失败";
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    //刷卡后数据
    private void httpListAfterPayCard(String result) {
        // Reply to the recalculation after a card swipe; on failure the dialog's button empties
        // the local list and totals, without sending any request.
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) map.get("state");
        if (state) {
            //请求成功，刷新列表
            onUpdateAfterHandBill();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg))
                msg = "无法计算刷卡后金额，请重新录入";
            mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {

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


    //查询成功
    private void httpQueryFinish(String result) {
        // The barcode length is captured before the field is cleared, because the service branch
        // below depends on it. A barcode query uses the code it was sent with.
        ResponseRetailQueryVO vo = JsonUtils.fromJson(result, ResponseRetailQueryVO.class);
        int length = mHttpType == HTTP_QUERY ? mBarcode.length() : metBarcode.getText().length();
        // Clearing the field here is why the length had to be read first.
        metBarcode.setText("");
        if (!vo.isState()) {
            mSoundUtils.warn();
            String msg = vo.getMsg();
            // extend 0 on a failed reply means a plain "not found"; any other value offers to
            // create a goods record for mBarcode.
            if (vo.getExtend() == 0) {
                if (TextUtils.isEmpty(msg))
                    msg = "商品不存在";
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
                return;
            }

            if (TextUtils.isEmpty(msg))
                msg = "商品不存在,是否新建商品资料";
            mPromptUtil.showDialog(mBaseFragmentActivity, msg, "新建", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("barcode", mBarcode);
                    startNewFragment(841, bundle);
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });
            mPromptUtil.setHideTitle(true);

            return;
        }

        // A successful reply with no data only plays the warning sound.
        if (vo.getData() == null) {
            mSoundUtils.warn();
            return;
        }

        // data is serialized back to JSON so it can be parsed into the class that matches extend:
        // 1 goods, 2 service, 3 other goods; any other value warns.
        int extend = vo.getExtend();
        String data = JsonUtils.toJson(vo.getData());
        Bundle bundle;
        if (TextUtils.isEmpty(data)) {
            mSoundUtils.warn();
        } else if (extend == 1) {
            mSoundUtils.success();
            ArrayList<RetailGoodsInfoVO> listRetails = (ArrayList<RetailGoodsInfoVO>) JsonUtils.fromJson(data, new TypeToken<List<RetailGoodsInfoVO>>() {
            }.getType());
            if (listRetails != null && listRetails.size() > 0) {
                // A single match opens the goods editor directly; several matches fill the picker
                // window.
                if (listRetails.size() == 1) { //打开编辑页面
                    bundle = new Bundle();
                    bundle.putSerializable("obj", listRetails.get(0));
                    startNewFragment(537, bundle);
                } else {
                    //一个商品,可能多个款式、打开对话框。
                    mWindowListData.clear();
                    mWindowListData.addAll(listRetails);
                    mWindowAdapter.notifyDataSetChanged();
                    openOrCloseWindow();
                }
            }
        } else if (extend == 2) {
            mSoundUtils.success();
            // The code length decides the service payload: length 3 is parsed as ServiceGoodsVO
            // under "obj", anything else as ServiceGoodsQualityModifyVO under "objQuality", and
            // both open the same page. Example: a code "A01" has length 3.
            if (length == 3) {
                //进入服务编辑/新建页面
                ServiceGoodsVO vo1 = JsonUtils.fromJson(data, ServiceGoodsVO.class);
                bundle = new Bundle();
                bundle.putSerializable("obj", vo1);
                startNewFragment(832, bundle);
            } else {
                ServiceGoodsQualityModifyVO vo1 = JsonUtils.fromJson(data, ServiceGoodsQualityModifyVO.class);
                bundle = new Bundle();
                bundle.putSerializable("objQuality", vo1);
                startNewFragment(832, bundle);
            }
        } else if (extend == 3) {
            mSoundUtils.success();
            ArrayList<RetailOtherGoodsVO> listRetails = (ArrayList<RetailOtherGoodsVO>) JsonUtils.fromJson(data, new TypeToken<List<RetailOtherGoodsVO>>() {
            }.getType());
            if (listRetails != null && listRetails.size() > 0) {
                if (listRetails.size() == 1) { //打开编辑页面
                    bundle = new Bundle();
                    bundle.putSerializable("otherObj", listRetails.get(0));
                    startNewFragment(833, bundle);
                } else {
                    //一个商品,可能多个款式、打开对话框。
                    mWindowListData.clear();
                    mWindowListData.addAll(listRetails);
                    mWindowAdapter.notifyDataSetChanged();
                    openOrCloseWindow();
                }
            }
        } else {
            mSoundUtils.warn();
        }
    }

    /**
     * A member counts as swiped only when the cached card has a member id that is neither empty
     * nor "0".
     */
    private boolean hasVip() {
        VipVO vo = SpCacheUtils.getPayCardVip();
        if (vo != null) {
            String memberId = vo.getMemberId();
            if (!TextUtils.isEmpty(memberId) && !memberId.equals("0")) {
                return true;
            }
        }
        return false;
    }

    //商品列表数据
    private void httpListsFinish(String result) {
        // Rebuilds the cart from the list reply. A non-empty pList replaces the new, old, service
        // and other lists; otherwise those four are added in that order. Bookings are always added
        // last. If the reply parses to null, the cart is left empty and the trade flags keep their
        // earlier values.
        RetailGoodsVO vo = (RetailGoodsVO) JsonUtils.fromJson(result, new TypeToken<RetailGoodsVO>() {
        }.getType());
        mListData.clear();
        if (vo != null) {
            if (vo.getpList() != null && vo.getpList().size() > 0) {
                mListData.addAll(vo.getpList());
            } else {
                if (vo.getnList() != null)
                    mListData.addAll(vo.getnList());
                if (vo.getoList() != null)
                    mListData.addAll(vo.getoList());
                if (vo.getSrvList() != null)
                    mListData.addAll(vo.getSrvList());
                if (vo.getOthList() != null)
                    mListData.addAll(vo.getOthList());
            }
            if (vo.getBooks() != null)
                mListData.addAll(vo.getBooks());

            hasTradeByCls = vo.isHasTradeByCls();
            hasTradeByWgt = vo.isHasTradeByWgt();
            oldAndTrade = vo.isOldAndTrade();
        }
        // The adapter and the title are refreshed even when nothing was added.
        mAdapter.notifyDataSetChanged();
        updateFragmentTitle();
    }

    //删除
    private void httpDeleteFinish(String result) {
        // On success the cart is reloaded; on failure the server's message or a default one is
        // shown.
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) map.get("state");
        if (state) {
            //请求成功，刷新列表
            onUpdateAfterHandBill();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg))
                msg = "删除失败";
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    //删除
    @Override
    public void onDelete(BaseVO target) {
        // Each row type first asks for confirmation, then sends a delete with the row's id
        // appended to a path segment after File.separator ("/" on Android), using the URL for that
        // type. All of them use HTTP_DELETE, so httpDeleteFinish reloads the cart on success.
        if (target instanceof RetailGoodsInfoVO) {
            final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) target;
            mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条" + (vo.isOldMaterial() ? "旧料?" : "商品?"), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    if (vo != null) {
                        mHttpType = HTTP_DELETE;
                        StringBuffer params = new StringBuffer();
                        params.append(File.separator);
                        // Old-material rows are deleted by old_id through the buyback URL; other
                        // goods rows are deleted by goods_line.
                        if (vo.isOldMaterial()) {
                            params.append(((OldGoodsVO) vo).getOld_id());
                            mBaseFragmentActivity.request("", UrlType.BUY_BACK_DELETE, "旧品删除中...", params);
                        } else {
                            params.append(vo.getGoods_line());
                            mBaseFragmentActivity.request("", UrlType.RETAIL_DELETE, "商品删除中...", params);
                        }
                    }
                }
            }, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });

        } else if (target instanceof RetailServiceGoodsVO) {
            final RetailServiceGoodsVO vo = (RetailServiceGoodsVO) target;
            mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条服务", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    if (vo != null) {
                        mHttpType = HTTP_DELETE;
                        StringBuffer params = new StringBuffer();
                        params.append(File.separator);
                        params.append(vo.getLine());
                        mBaseFragmentActivity.request("", UrlType.MODIFY_SERVICE_DELETE, "...", params);
                    }
                }
            }, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });
        } else if (target instanceof RetailGiftGoodsVO) {
            final RetailGiftGoodsVO vo = (RetailGiftGoodsVO) target;
            //sale_mode为0时为赠品
            boolean isConsumable=(!TextUtils.isEmpty(vo.getSale_mode())&&vo.getSale_mode().equals("0"));
            // The dialog text differs by sale_mode; the delete request is the same either way.
            mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条"+(isConsumable ? "赠品" : "消费品"), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    if (vo != null) {
                        mHttpType = HTTP_DELETE;
                        StringBuffer params = new StringBuffer();
                        params.append(File.separator);
                        params.append(vo.getId());
                        mBaseFragmentActivity.request("", UrlType.MODIFY_OTHER_DELETE, "...", params);
                    }
                }
            }, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });
        } else if (target instanceof SGReserverVO){
            final SGReserverVO vo = (SGReserverVO) target;
            mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条预订", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    if (vo != null) {
                        mHttpType = HTTP_DELETE;
                        StringBuffer params = new StringBuffer();
                        params.append(File.separator);
                        params.append(vo.getSty_id());
                        mBaseFragmentActivity.request("", UrlType.SELLER_STY_BOOK_DELETE, "...", params);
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


    /**
     * The label is reset first, so a null card leaves "会员卡"; a cached card sets the label and asks
     * the server to recalculate the cart.
     */
    @Override
    protected void onGetVipPayCard() {
         VipVO vo = SpCacheUtils.getPayCardVip();
        mTvVipcardid.setText("会员卡");
        if (vo != null) {
            setVIP(vo);
            mHttpType = HTTP_LIST_AFTER_PAYCARD;
            //请求数据
            mBaseFragmentActivity.request("", UrlType.RETAIL_LISTS_AFTER_PAYCARD, "正在重新计算刷卡后数据...");
        }
    }

    /**
     * Picks the label for the card. A name equal to the mobile number, or a missing name with a
     * mobile longer than three characters, shows "匿名"; otherwise the name is shown. Example: name
     * and mobile both "12345" gives "匿名". A member id of "0" overrides everything with "会员卡".
     */
    private void setVIP(VipVO vo) {
        //设置名称和类型
        String memberName = vo.getMemberName();
        String memberTel = vo.getMemberMobile();
        if (!TextUtils.isEmpty(memberName)) {
            if (memberName.equals(memberTel) && memberTel.length() > 3) {
                mTvVipcardid.setText("匿名");
            } else {
                mTvVipcardid.setText(memberName);
            }
        } else if (!TextUtils.isEmpty(memberTel) && !memberTel.equals("0") && memberTel.length() > 3) {
            mTvVipcardid.setText("匿名");
        }

        if ("0".equals(vo.getMemberId()))
            mTvVipcardid.setText("会员卡");
    }

    @Override
    protected void queryVip(String code, boolean isDialog) {
        // Code "0000" without a dialog, with bookings in the cart, first asks to cancel all
        // bookings. Yes sends the clear request, and httpCancelBooks then continues with the base
        // call; No does nothing. Without bookings the base method runs straight away.
        if ("0000".equals(code) && !isDialog) {
            //删除预订的操作
            boolean hasBooks = false;
            Iterator<BaseVO> it = mListData.iterator();
            while (it.hasNext()) {
                BaseVO vo = it.next();
                if (vo instanceof SGReserverVO) {
                    hasBooks = true;
                    break;
                }
            }

            if (hasBooks) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "单据所有预订将全部取消,是否继续？", "是", "否", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                mHttpType = HTTP_CANCEL_BOOKS;
                                mBaseFragmentActivity.request("", UrlType.SELLER_V2_BOOK_ORDER_CLEAR, "...");
                            }
                        },

                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                return;
            }
        }

        super.queryVip(code, isDialog);
    }

    //点击条目打开对应的编辑页面
    @Override
    public void onClick(BaseVO target) {
        // The first matching instanceof wins, so the order of these tests decides which editor a
        // row opens; OldGoodsVO is tested before RetailGoodsInfoVO.
        Bundle bundle;
        if (target instanceof OldGoodsVO) {
            //旧料编辑/新建页面
            bundle = new Bundle();
            bundle.putString("goodsLine", ((OldGoodsVO) target).getOld_id());
            startNewFragment(533, bundle);
        } else if (target instanceof RetailServiceGoodsVO) {
            //服务编辑/新建页面
            bundle = new Bundle();
            bundle.putSerializable("editObj", (RetailServiceGoodsVO) target);
            startNewFragment(832, bundle);
        } else if (target instanceof RetailGoodsInfoVO) {
            //新品编辑/新建页面
            bundle = new Bundle();
            bundle.putString("goodsLine", ((RetailGoodsInfoVO) target).getGoods_line());
            startNewFragment(537, bundle);
        } else if (target instanceof RetailGiftGoodsVO) {
            //赠品编辑/新建页面
            bundle = new Bundle();
            bundle.putSerializable("setObj", (RetailGiftGoodsVO) target);
            startNewFragment(833, bundle);
        } else if (target instanceof SGReserverVO) {
            //预订编辑/新建页面
            bundle = new Bundle();
            bundle.putSerializable("ReserverVO", (SGReserverVO) target);
            startNewFragment(1346, bundle);
        }
    }

    //刷卡
    @Override
    public void onUpdateAfterPayCard(VipVO oldVo, VipVO newVo) {
        // A null card is ignored, and so is swiping the same member again; any other swipe stores
        // the card and requests a recalculated cart.
        if (newVo == null)
            return;
        if (oldVo != null && !TextUtils.isEmpty(oldVo.getMemberId()) && oldVo.getMemberId().equals(newVo.getMemberId()))
            return;
        SpCacheUtils.setPayCardVip(newVo);
        // 请求最新的.
        mHttpType = HTTP_LIST_AFTER_PAYCARD;
        //请求数据
        mBaseFragmentActivity.request("", UrlType.RETAIL_LISTS_AFTER_PAYCARD, "正在重新计算刷卡后数据...");
    }

    @Override
    public void onDestroy() {
        // The card is cleared when the fragment is destroyed, so the next retail session starts
        // with no member.
        super.onDestroy();
        // 清空会员卡.
        SpCacheUtils.setPayCardVip(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //下单后调用
    @Override
    public void onUpdateAfterHandBill() {
        // Reloads the cart; the reply goes to httpListsFinish. This runs after a successful gift,
        // delete or recalculation, and on resume.
        mHttpType = HTTP_LIST;
        mBaseFragmentActivity.request("", UrlType.SELLER_V2_SCART, "正在刷新数据...");
    }

    //赠送商品
    @Override
    public void onGift(RetailGoodsInfoVO vo) {
        // The path is /<goods_line>/gift.
        mHttpType = HTTP_GIFT;
        StringBuffer params = new StringBuffer();
        params.append(File.separator).append(vo.getGoods_line()).append(File.separator).append("gift");
        mBaseFragmentActivity.request("", UrlType.RETAIL_GIFT, "商品赠送中...", params);
    }

    /**
     * Hides the host's top view while this screen is showing; onPause shows it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBaseFragmentActivity.showViewTop(false);
        boolean hasFragmentObj = false;
        // A page opened from here can leave a result object. A Boolean only counts as handled, so
        // no reload is sent; a HashMap becomes a lookup query; a String is searched as a barcode.
        // The object is then cleared so it is used only once.
        Object obj = getFragmentObj();
        if (obj != null) {//打开其他界面操作后返回时
            if (obj instanceof Boolean) { //更新数据
                hasFragmentObj = true;
            } else if (obj instanceof HashMap) {
                hasFragmentObj = true;
                //查货回来处理
                HashMap<String, Object> map = (HashMap<String, Object>) obj;
                mHttpType = HTTP_QUERY_GOODS;
                mBaseFragmentActivity.request(map, UrlType.RETAIL_QUERY, "商品查询中...");
            } else if (obj instanceof String) {
                hasFragmentObj = true;
                onSearch((String) obj);
            }
            setFragmentObj(null);///清空对象
        }
        // With no result object, the cart is reloaded on every resume.
        if (!hasFragmentObj) {
            onUpdateAfterHandBill();
        }
        VipVO vo = SpCacheUtils.getPayCardVip();
        if (vo != null && !"0".equals(vo.getMemberId())) {
            setVIP(vo);
        } else {
            mTvVipcardid.setText("会员卡");
        }

        // The custom keyboard is hidden whenever the screen comes back.
        if(keyboardUtil!=null)
        keyboardUtil.hideKeyboardLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the top view that onResume hid.
        mBaseFragmentActivity.showViewTop(true);
    }

    /**
     * Shape of the cart list reply; httpListsFinish merges its lists into mListData and copies its
     * three flags.
     */
    class RetailGoodsVO {
        ArrayList<OldGoodsVO> oList;
        ArrayList<RetailGoodsInfoVO> nList;
        ArrayList<RetailGoodsInfoVO> pList;
        ArrayList<RetailServiceGoodsVO> srvList;
        ArrayList<RetailGiftGoodsVO> othList;
        ArrayList<SGReserverVO> books;
        boolean hasTradeByCls;
        boolean hasTradeByWgt;
        boolean oldAndTrade;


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

    /**
     * Set by initVaule1 when the first page holds fewer than eight items; it stops initGridView
     * from adding a second page.
     */
    private boolean isViewPager2 = false;

    //防止重复赋值
    private boolean hasLoadGoods = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // goodsId is read only on the first onCreateView, even if the view is created again.
        if (bundle != null && bundle.containsKey("goodsId") && !hasLoadGoods) {
            hasLoadGoods = true;
            goodsID = bundle.getString("goodsId");
        }

        // Views are built only once; a recreated view reuses mView. initViews runs before
        // initMoveKeyBoard because the keyboard attaches to metBarcode, and initWindow must run
        // before any query reply uses mWindowAdapter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_retail_goods, container, false);
            initViews();
            initGridView();

            initWindow();
            initSpeech();
            initMoveKeyBoard();
            if (!TextUtils.isEmpty(goodsID))
                goodsID="";
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // The bill type is set to "S" every time the view is created.
        mCacheStaticUtil.setBillType("S");
        return mView;
    }

    @Override
    protected void afterAuthorize() {
        // Opens the page the granted permission was guarding: old goods, returns, or cancelling a
        // bill.
        switch (getAuthorizeCode()) {
            case AUTHORIZE_CODE_OLD:
                // 旧料授权后, 进入页面.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCreateOldGoods", true);
                startNewFragment(533, bundle);
                break;
            case AUTHORIZE_CODE_BACK:
                startNewFragment(550); // 退货

                break;
            case AUTHORIZE_CODE_DESTROY_BILL:
                startNewFragment(555); // 消单

                break;
        }
    }

    @Override
    protected int getAuthorizeCode() {
        return authorizeCode;
    }

    /**
     * Marks the pending request as an authorize check, so onUploadFinish sends its reply to
     * httpAuthorize.
     */
    @Override
    protected void setHttpType() {
        //授权
        mHttpType = HTTP_CHECK_AUTHORIZE;
    }

    /**
     * Goods rows of type P or M pass goods_id with goodsNew true; other goods rows are cast to
     * OldGoodsVO and pass old_id. Gift rows pass their group, file id and image source instead.
     * Other row types do nothing.
     */
    @Override
    public void onLookPicture(BaseVO target) {
        //此处的考察项目是RetailGoodsInfoVO 和 RetailGiftGoodsVO
        if (target instanceof RetailGoodsInfoVO) {
            RetailGoodsInfoVO vo = (RetailGoodsInfoVO) target;
            Bundle bundle = new Bundle();
            if ("P".equals(vo.getGoods_type()) || "M".equals(vo.getGoods_type())) {
                bundle.putString("goods_id", vo.getGoods_id());
                bundle.putBoolean("goodsNew", true);
            } else {
                bundle.putString("goods_id", ((OldGoodsVO) vo).getOld_id());
                bundle.putBoolean("goodsNew", false);
            }
            openImageLookActivity(bundle);
        } else if (target instanceof RetailGiftGoodsVO) {
            RetailGiftGoodsVO vo = (RetailGiftGoodsVO) target;
            Bundle bundle = new Bundle();
            bundle.putString("group", vo.getGroup_name());
            bundle.putString("fileId", vo.getFile_id());
            bundle.putString("type", vo.getImg_src());
            //图片查看
            bundle.putBoolean("otherGoods", true);
            openImageLookActivity(bundle);
        }
    }

    /**
     * Declared as needing write-external-storage permission before the image viewer opens.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        //图片查看
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //选择窗口中点击商品
    @Override
    public void onRetailWindowClick(BaseVO vo) {
        // Goods and other-goods picks open their editors; any pick, matched or not, also closes
        // the picker.
        Bundle bundle;
        if (vo instanceof RetailGoodsInfoVO) {
            bundle = new Bundle();
            bundle.putSerializable("obj", (RetailGoodsInfoVO) vo);
            startNewFragment(537, bundle);
        }else if(vo instanceof RetailOtherGoodsVO){
            // 其他商品.
            bundle = new Bundle();
            bundle.putSerializable("otherObj", (RetailOtherGoodsVO) vo);
            startNewFragment(833, bundle);
        }
        openOrCloseWindow();
    }

    /**
     * Attaches the custom keyboard to the root layout. Its finish key goes to InputOverListener
     * and its audio key starts speech input; touching the barcode field shows the keyboard.
     */
    private void initMoveKeyBoard() {

        rootView = (LinearLayout) mView.findViewById(R.id.root_view);
        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int keytype, EditText currentEt) {
                onSpeech();
            }
        });

        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        metBarcode.setOnTouchListener(keyboardTouchListener);
    }


    //条码输入键盘完成方法
    class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText edittext) {
            // Always reads metBarcode, not the passed field; the keyboard stays open when the text
            // is empty, and onScan then warns.
            if (edittext != null) {
                String text = metBarcode.getText().toString();
                if (!TextUtils.isEmpty(text))
                    keyboardUtil.hideKeyboardLayout();
                onScan(text);
            }
        }
    }

    //语音输入调用
    @Override
    protected void onSpeechResult(String result) {
        Log.i("Result", result);
        if (TextUtils.isEmpty(result))
            return;
        // The spoken text is filtered through specBarcode; an empty result shows a toast, moves
        // focus back to the barcode field and reopens the keyboard there.
        String barcode = OtherUtil.specBarcode(result);
        if (TextUtils.isEmpty(barcode)) {
            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
            metBarcode.requestFocus();  //输入出错的焦点
            keyboardUtil.showKeyBoardLayout(metBarcode);//唤起错误条码的键盘
        } else {
            onScan(barcode);
        }
    }

    //键盘控制
    @Override
    protected int getAction() {
        return 87;
    }

    /**
     * On touch-up, shows the keyboard for the touched field when the keyboard has no field or is
     * bound to a different one; touching the bound field again hides it, so repeated taps toggle
     * it.
     */
    class KeyboardTouchListener implements View.OnTouchListener {
        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:

                    if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                        keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                    } else if (keyboardUtil != null && keyboardUtil.getEd() == null) {

                        keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                    } else {
                        if (keyboardUtil != null)
                            keyboardUtil.hideKeyboardLayout();
                    }

                    break;
            }

            // Returns false so the EditText still does its own touch handling, such as placing the
            // cursor.
            return false;
        }
    }

    @Override
    protected void onAuthorizeCancel() {

    }

    //连续扫描
    @Override
    protected void initWindowZxing() {

    }

    @Override
    protected String getName() {
        // Screen title used by the base fragment.
        return "零售台";
    }


}
