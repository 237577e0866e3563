/*
 * Drives a goods-picking screen with two tabs that share one GridView: a hot-goods and
 * barcode-search list, and a paged reserve list built from a condition map. Each request stores
 * its kind in mHttpType before calling mBaseFragmentActivity.request, and onUploadFinish switches
 * on that value to parse the reply, so a handler can chain the next request by setting mHttpType
 * again. On resume the chain runs banners, then the cart badge count, then the active tab's list;
 * isBanners and isCount decide which of these steps run. A scan either searches goods and adds a
 * single hit to the cart, or filters the reserve list. A bottom bar closes the screen, opens other
 * screens, resets the list, opens the scanner or shows member info.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SelectGoodsUpdateAdapter;
import com.jalreria.erp.custom.view.cycleView.ImageCycleView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ExhSelectGoodsVO;
import com.jalreria.erp.vo.HomePageTopVO;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.SelectGoodsVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选货界面
 *
 */
public class SelectGoodsUpdateFragment extends BaseZxingFragment {


    private GridView mGridView;
    private SelectGoodsUpdateAdapter mAdapter;//选货
    private SelectGoodsUpdateAdapter mAdapterReserve;//预定
    /**
     * Holds HomePageTopVO items from the hot-goods query or SelectGoodsVO items from a search, and
     * the item click handler tells them apart with instanceof.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
    /**
     * Receives only ExhGoodsInfoVO items, so the click handler casts every element to that type.
     */
    private ArrayList<BaseVO> mListDataReserve = new ArrayList<BaseVO>();
    private ScrollView mScrollView;
    private PullToRefreshLayout ptrl;

    // 底部
    private LinearLayout linearLayoutCar, linearLayoutFind, linearLayoutHome, linearLayoutZxing, linearLayoutVip;
    private ImageView imgCar, imgFind, imgHome, imgZxing, imgVip;
    private TextView tvCar, tvFind, tvHome, tvZxing, tvVip;
    private TextView mTvShopCart;

    /**
     * Last scanned code, sent as the wd condition of the reserve query. Empty means no search is
     * active, and the home button uses this to choose between scrolling up and reloading.
     */
    private String mBarcode = "";
    /**
     * Page sent with the reserve condition; every request path here resets it to 1 first.
     */
    private int mPage = 1;
    /**
     * Set once the first reserve reply has been handled, even an empty one, so later switches to
     * the reserve tab reuse mListDataReserve without a new request.
     */
    private boolean initReserve = false;
    /**
     * Mirrors the checked tab and is handed to the screen opened by the find button.
     */
    private boolean queryReserver = false;
    /**
     * Stays true until a banner reply with at least one image arrives; while it is true, each
     * onResume fetches banners again.
     */
    private boolean isBanners = true;
    /**
     * Tells httpQueryCountFinish whether to reload the active tab's list after updating the badge:
     * true on the banner path, false after a cart add or after a resume that skips banners.
     */
    private boolean isCount = true;
    /**
     * Request kinds stored in mHttpType; onUploadFinish routes each reply by these values.
     */
    private static final int HTTP_SAVE_GOODS = 275;// 保存商品信息
    private static final int HTTP_QUERY_COUNT = 276;// 查询角标
    private static final int HTTP_QUERY_BANNERS = 277;// 广告
    private static final int HTTP_QUERY = 1;
    private static final int HTTP_QUERY_MORE = 2;

    private static final int HTTP_QUERY_CONDITION_SERCH = 8;
    private static final int HTTP_QUERY_CONDITION = 9;// 条件查询
    private static final int HTTP_QUERY_CONDITION_MORE = 10;// 加载更多
    private static final int HTTP_CANCEL_BOOKS = 7;


    public SelectGoodsUpdateFragment() {
    }

    @Override
    protected int getAction() {
        return 556;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and is returned again on later calls, so lists,
        // adapters and listeners survive a view recreation.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_select_goods_update, container, false);
            initViews();
            initWindowZxing();// zxing扫描框
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private RadioGroup rgGroup;
    private RadioButton mRbSelectGoods,mRbReserve;

    private void initViews() {
        initViewsCycle();
        rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
        mRbSelectGoods = (RadioButton) mView.findViewById(R.id.rbSelectGoods);
        mRbReserve = (RadioButton) mView.findViewById(R.id.rbReserve);
        // Switching tabs swaps the grid's adapter, not its data. The first selection of the
        // reserve tab also starts page 1 of the reserve query, and the grid shows the empty
        // reserve adapter until that reply arrives.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbSelectGoods) {
                    queryReserver = false;
                    mGridView.setAdapter(mAdapter);
                } else if (checkedId == R.id.rbReserve) {
                    queryReserver = true;
                    if (initReserve){
                        mGridView.setAdapter(mAdapterReserve);
                    }else {
                        mHttpType = HTTP_QUERY;
                        mPage = 1;
                        mBaseFragmentActivity.request(getCondition(), "...", UrlType.EXH_STY_STOCK_LIST);
                        mGridView.setAdapter(mAdapterReserve);
                    }
                }
                // Runs after every adapter swap so the grid's height follows the list now shown.
                OtherUtil.setGridViewHeight(mBaseFragmentActivity, mGridView);
            }
        });


        // 底部车界面

        linearLayoutCar = (LinearLayout) mView.findViewById(R.id.linearLayoutCar);
        // The cart item is never highlighted; it only leaves this screen.
        linearLayoutCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFragment();
            }
        });
        linearLayoutFind = (LinearLayout) mView.findViewById(R.id.linearLayoutFind);
        linearLayoutFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the find item, then opens screen 1348 and passes it which tab is
                // active.
                BottomView(2);
                Bundle bundle = new Bundle();
                bundle.putBoolean("queryReserver",queryReserver);
                startNewFragment(1348, bundle);
            }
        });
        linearLayoutHome = (LinearLayout) mView.findViewById(R.id.linearLayoutHome);
        linearLayoutHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomView(3);
                // Home acts per tab. With no active scan it scrolls to the top. Otherwise it
                // clears the scan and reloads that tab's unfiltered list: hot goods, or reserve
                // page 1.
                if (mRbSelectGoods.isChecked()){
                    if (TextUtils.isEmpty(mBarcode)) {
                        // 滑到顶部
                        mScrollView.fullScroll(View.FOCUS_UP);
                    } else {
                        // 列表上一次执行条件查询制空
                        mBarcode = "";
                        mHttpType = HTTP_QUERY_CONDITION;
                        mBaseFragmentActivity.request("", UrlType.GOODS_B2C_HOT_GOODS, "...");
                    }
                }else {
                    if (TextUtils.isEmpty(mBarcode)) {
                        // 滑到顶部
                        mScrollView.fullScroll(View.FOCUS_UP);
                    } else {
                        // 列表上一次执行条件查询制空
                        mBarcode = "";
                        mHttpType = HTTP_QUERY;
                        mPage = 1;
                        mBaseFragmentActivity.request(getCondition(), "...", UrlType.EXH_STY_STOCK_LIST);
                    }

                }

            }
        });
        linearLayoutZxing = (LinearLayout) mView.findViewById(R.id.linearLayoutZxing);
        linearLayoutZxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示扫描窗口
                openOrCloseWindowZxing(true);
                BottomView(4);
            }
        });
        linearLayoutVip = (LinearLayout) mView.findViewById(R.id.linearLayoutVip);
        linearLayoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示会员信息
                showVipInfo(false);
                BottomView(5);
            }
        });
        imgCar = (ImageView) mView.findViewById(R.id.imgCar);
        imgFind = (ImageView) mView.findViewById(R.id.imgFind);
        imgHome = (ImageView) mView.findViewById(R.id.imgHome);
        imgZxing = (ImageView) mView.findViewById(R.id.imgZxing);
        imgVip = (ImageView) mView.findViewById(R.id.imgVip);
        tvCar = (TextView) mView.findViewById(R.id.tvCar);
        tvFind = (TextView) mView.findViewById(R.id.tvFind);
        tvHome = (TextView) mView.findViewById(R.id.tvHome);
        tvZxing = (TextView) mView.findViewById(R.id.tvZxing);
        tvVip = (TextView) mView.findViewById(R.id.tvVip);
        mTvShopCart = (TextView) mView.findViewById(R.id.tvShopCart);

        // Must run after imgVip and tvVip are bound, since it writes to both.
        setVipCard();

        mGridView = (GridView) mView.findViewById(R.id.mGridView);
        // Both adapters wrap the lists directly, so the reply handlers change the lists and then
        // call notifyDataSetChanged.
        mAdapter = new SelectGoodsUpdateAdapter(mBaseFragmentActivity, mListData);
        mAdapterReserve = new SelectGoodsUpdateAdapter(mBaseFragmentActivity, mListDataReserve);
        mGridView.setAdapter(mAdapter);
        mScrollView = (ScrollView) mView.findViewById(R.id.scrollView);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes whichever list the checked tab shows. Both select-list
                // types open screen 1312, but their ids come from different getters.
                if (mRbSelectGoods.isChecked()){
                    final BaseVO tempVO = mListData.get(i);
                    if (tempVO instanceof HomePageTopVO) {
                        final HomePageTopVO vo = (HomePageTopVO) mListData.get(i);
                        Bundle datas = new Bundle();
                        datas.putString("goods_id", vo.getId());// 商品id
                        startNewFragment(1312, datas);
                    } else if (tempVO instanceof SelectGoodsVO) {
                        final SelectGoodsVO vo = (SelectGoodsVO) mListData.get(i);
                        Bundle datas = new Bundle();
                        datas.putString("goods_id", vo.getGoods_id());// 商品id
                        startNewFragment(1312, datas);
                    }

                }else {
                    // Reserve items open screen 1336, flagged as a reserve that did not come from
                    // the shop.
                    final ExhGoodsInfoVO vo = (ExhGoodsInfoVO) mListDataReserve.get(i);
                    Bundle datas = new Bundle();
                    datas.putBoolean("fromShop", false);
                    datas.putString("goods_id", vo.getId());// 商品id
                    datas.putBoolean("reserver", true);
                    startNewFragment(1336, datas);
                }


            }
        });

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        mBarcode = "";
                        if (mRbSelectGoods.isChecked()) {// 热门商品
                            mHttpType = HTTP_QUERY_CONDITION;
                            mBaseFragmentActivity.request("", UrlType.GOODS_B2C_HOT_GOODS, "...");
                        } else {// 预定
                            mHttpType = HTTP_QUERY;
                            mPage = 1;
                            mBaseFragmentActivity.request(getCondition(), "...", UrlType.EXH_STY_STOCK_LIST);
                        }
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
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);

            }
        });
    }

    // 底部菜单
    private void BottomView(int num) {
        // Highlights one bottom item by switching its icon to the _on drawable and its text to the
        // accent colour, and resets the other four. Values outside 2 to 5 change nothing.
        if (num == 2) {
            imgCar.setBackgroundResource(R.drawable.select_goods_car);
            tvCar.setTextColor(Color.parseColor("#333333"));
            imgFind.setBackgroundResource(R.drawable.select_goods_find_on);
            tvFind.setTextColor(Color.parseColor("#b58c20"));
            imgHome.setBackgroundResource(R.drawable.select_goods_home);
            tvHome.setTextColor(Color.parseColor("#333333"));
            imgZxing.setBackgroundResource(R.drawable.select_goods_zxing);
            tvZxing.setTextColor(Color.parseColor("#333333"));
            imgVip.setBackgroundResource(R.drawable.select_goods_vip);
            tvVip.setTextColor(Color.parseColor("#333333"));
        } else if (num == 3) {
            imgCar.setBackgroundResource(R.drawable.select_goods_car);
            tvCar.setTextColor(Color.parseColor("#333333"));
            imgFind.setBackgroundResource(R.drawable.select_goods_find);
            tvFind.setTextColor(Color.parseColor("#333333"));
            imgHome.setBackgroundResource(R.drawable.select_goods_home_on);
            tvHome.setTextColor(Color.parseColor("#b58c20"));
            imgZxing.setBackgroundResource(R.drawable.select_goods_zxing);
            tvZxing.setTextColor(Color.parseColor("#333333"));
            imgVip.setBackgroundResource(R.drawable.select_goods_vip);
            tvVip.setTextColor(Color.parseColor("#333333"));
        } else if (num == 4) {
            imgCar.setBackgroundResource(R.drawable.select_goods_car);
            tvCar.setTextColor(Color.parseColor("#333333"));
            imgFind.setBackgroundResource(R.drawable.select_goods_find);
            tvFind.setTextColor(Color.parseColor("#333333"));
            imgHome.setBackgroundResource(R.drawable.select_goods_home);
            tvHome.setTextColor(Color.parseColor("#333333"));
            imgZxing.setBackgroundResource(R.drawable.select_goods_zxing_on);
            tvZxing.setTextColor(Color.parseColor("#b58c20"));
            imgVip.setBackgroundResource(R.drawable.select_goods_vip);
            tvVip.setTextColor(Color.parseColor("#333333"));
        } else if (num == 5) {
            imgCar.setBackgroundResource(R.drawable.select_goods_car);
            tvCar.setTextColor(Color.parseColor("#333333"));
            imgFind.setBackgroundResource(R.drawable.select_goods_find);
            tvFind.setTextColor(Color.parseColor("#333333"));
            imgHome.setBackgroundResource(R.drawable.select_goods_home);
            tvHome.setTextColor(Color.parseColor("#333333"));
            imgZxing.setBackgroundResource(R.drawable.select_goods_zxing);
            tvZxing.setTextColor(Color.parseColor("#333333"));
            imgVip.setBackgroundResource(R.drawable.select_goods_vip_on);
            tvVip.setTextColor(Color.parseColor("#b58c20"));
        }
    }

    /**
     * Banner items from the last banner reply; httpBanners clears and refills this list on each
     * reply.
     */
    private ArrayList<BaseVO> imgLists = new ArrayList<BaseVO>();

    // 广告轮播
    private ImageCycleView cycleViewPager;

    private void initViewsCycle() {
        cycleViewPager = (ImageCycleView) mView.findViewById(R.id.fragment_cycle_viewpager_content);

    }

    /**
     * Each banner ImageView carries its image key in its tag, and displayImage builds the download
     * URL from it. Picasso loads the image as RGB_565, which uses half the bitmap memory of
     * ARGB_8888, and shows the no-picture drawable while loading or on error.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void displayImage(BaseVO imageView, ImageView imageURL) {
            final String mUrl = UrlManager.getDownloadImgUrl("1", "", (String) imageURL.getTag(), "");
            Picasso.with(mBaseFragmentActivity)
                    .load(mUrl)
                    .placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mBaseFragmentActivity).into(imageURL);

        }

        @Override
        public void onImageClick(final BaseVO info, int postion, View imageView) {
        }

    };

    // 预定商品列表查询条件设置
    private HashMap<String, Object> getCondition() {
        // Builds the reserve query from the current scan as wd, today as e_d, the current page,
        // and fixed values for the other keys. An empty mBarcode gives the unfiltered list.
        HashMap<String, Object> condition = new HashMap<String, Object>();
        condition.put("wd", mBarcode);
        condition.put("s_d", "");
        condition.put("e_d", DateUtils.getCurrentSimpleDate());
        condition.put("share", "-1");
        condition.put("is_dist", true);
        condition.put("no_tl", true);
        condition.put("page", mPage);
        return condition;
    }

    @Override
    protected void onGetVipPayCard(){
        // Base-class hook; refreshes the member item from the cached pay-card member.
        setVipCard();
    }

    // 设置vip显示
    private void setVipCard() {
        // A missing member, an empty id or the id "0" counts as no member and shows the plain 会员
        // label. Otherwise the item is highlighted and shows the member name.
        final VipVO vip = SpCacheUtils.getPayCardVip();
        if (vip == null || TextUtils.isEmpty(vip.getMemberId()) || "0".equals(vip.getMemberId())) {
            imgVip.setBackgroundResource(R.drawable.select_goods_vip);
            tvVip.setTextColor(Color.parseColor("#333333"));
            tvVip.setText("会员");
        } else {
            imgVip.setBackgroundResource(R.drawable.select_goods_vip_on);
            tvVip.setTextColor(Color.parseColor("#b58c20"));
            tvVip.setText(vip.getMemberName());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's top view while this screen is visible; onPause shows it again.
        mBaseFragmentActivity.showViewTop(false);
        BottomView(3);
        // 获取轮播图
        if (isBanners) {
            mHttpType = HTTP_QUERY_BANNERS;
            mBaseFragmentActivity.request("", UrlType.GOODS_B2C_BANNERS, "...");
        }else {
            isCount = false;
            requestCount();
        }

    }

    // 获取角标
    private void requestCount() {
        // Shared by the resume chain and the cart add. The caller sets isCount first to decide
        // whether the list reloads after the count.
        mHttpType = HTTP_QUERY_COUNT;
        mBaseFragmentActivity.request("", UrlType.SELLER_CARTCOUNT, "获取购物车中新品总数...");
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
    }

    @Override
    public void scanResult(String code) {
        onScan(code);
    }

    // 扫码之后
    @Override
    public void onScan(String barCodes) {
        // An empty code only warns and returns, leaving mBarcode and the list untouched.
        if (TextUtils.isEmpty(barCodes) || barCodes.length() < 1) {
            // 声音提示
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位");
            return;
        }
        mBarcode = barCodes;
        // On the select tab the code is a free search whose reply goes to httpQuerySerch. On the
        // reserve tab it becomes the wd filter of a fresh page-1 reserve query.
        if (mRbSelectGoods.isChecked()) {
            mHttpType = HTTP_QUERY_CONDITION_SERCH;
            HashMap<String, String> datas = new HashMap<String, String>();
            datas.put("query", mBarcode);
            mBaseFragmentActivity.request(datas, UrlType.GOODS_SEARCH, "...");
        } else {
            mHttpType = HTTP_QUERY;
            mPage = 1;
            mBaseFragmentActivity.request(getCondition(), "...", UrlType.EXH_STY_STOCK_LIST);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Dispatch relies on mHttpType still holding the kind of the request that produced this
        // reply. A handler that sends a follow-up request overwrites it, so the next reply goes to
        // the follow-up's handler.
        switch (mHttpType) {
            case HTTP_QUERY_BANNERS:
                httpBanners(result);
                break;
            case HTTP_SAVE_GOODS:
                httpAddToCartFinish(result);
                break;
            case HTTP_QUERY_COUNT:
                httpQueryCountFinish(result);
                break;
            case HTTP_QUERY_MORE:
                httpQueryReserve(result, true);
                break;
            case HTTP_QUERY:
                httpQueryReserve(result, false);
                break;
            case HTTP_QUERY_CONDITION_SERCH:
                httpQuerySerch(result);
                break;

            case HTTP_QUERY_CONDITION_MORE:
                httpQueryCondition(result, true);
                break;
            case HTTP_QUERY_CONDITION:
                httpQueryCondition(result, false);
                break;
            case HTTP_CANCEL_BOOKS:
                httpCancelBooks(result);
                break;

            default:
                break;
        }

        // The base implementation runs after the local handler, which may already have sent a
        // follow-up request.
        super.onUploadFinish(result);
    }

    private void httpCancelBooks(String result) {
        // Runs when the reservation-clear request returns. It calls the base queryVip directly,
        // which skips this class's confirm dialog so the dialog is not shown again.
        super.queryVip("0000", false);
    }

    // 广告轮播
    private void httpBanners(String result) {
        // A null or empty banner list leaves the carousel as it was and isBanners true, so the
        // next resume asks again.
        List<ImageVO> listTemp = JsonUtils.fromJson(result, new TypeToken<List<ImageVO>>() {
        }.getType());

        imgLists.clear();
        if (listTemp != null && listTemp.size() > 0) {
            imgLists.addAll(listTemp);

            cycleViewPager.setImageResources(imgLists, mAdCycleViewListener);

            isBanners = false;
        }
        // Either way the chain goes on to the badge count, and from there to the list reload.
        isCount = true;
        requestCount();
    }

    // 保存购物车
    private void httpAddToCartFinish(String result) {
        // A null parse result is ignored. Success refreshes only the badge; failure shows the
        // server message or a default text.
        BaseResponseTrackGoodsQueryVO response = JsonUtils.fromJson(result, BaseResponseTrackGoodsQueryVO.class);
        if (response != null) {
            if (response.isState()) {// 加入购物车成功
                isCount = false;
                // 更新购物车
                requestCount();

            } else {// 加入购物车失败
                String error = response.getMsg();
                if (TextUtils.isEmpty(error)) {
                    error = "加入购物车失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, error);
            }
        }
    }

    // 预定列表
    private void httpQueryReserve(String result, boolean isMore) {
        ExhSelectGoodsVO response = JsonUtils.fromJson(result, ExhSelectGoodsVO.class);

        // A page-1 reply replaces the reserve list, while a more reply appends to it.
        if (!isMore) {
            mListDataReserve.clear();
        }
        if (response != null && response.getData() != null) {
            ArrayList<ExhGoodsInfoVO> listData = response.getData().getData();
            // Items are taken from the data nested inside the response's data object.
            mListDataReserve.addAll(listData);
        }
        mAdapterReserve.notifyDataSetChanged();
        OtherUtil.setGridViewHeight(mBaseFragmentActivity, mGridView);
        if (mListDataReserve.size() == 0) {
            mBaseFragmentActivity.showToast("未能查询到商品");
        }
        // Set even for an empty or unparsable reply, so tab switches will not request the list
        // again; only a refresh, scan or home reset reloads it.
        initReserve = true;
    }

    private void httpQuerySerch(String result) {
        List<SelectGoodsVO> listTemp = JsonUtils.fromJson(result, new TypeToken<List<SelectGoodsVO>>() {
        }.getType());
        // A search always replaces the select list, even when the parse fails.
        mListData.clear();
        if (listTemp != null) {
            mListData.addAll(listTemp);
            // 如果只有一条数据, 那么添加购物车
            if (listTemp.size() == 1) {
                // Exactly one match goes straight into the cart: the goods id is sent as a path
                // segment after File.separator with idMode 1, and mHttpType moves to
                // HTTP_SAVE_GOODS so the reply reaches httpAddToCartFinish. For example, one match
                // with goods id 42 sends path /42, while two matches only fill the grid.
                mHttpType = HTTP_SAVE_GOODS;
                final StringBuffer buffer = new StringBuffer().append(File.separator).append(listTemp.get(0).getGoods_id());
                HashMap<String, String> conditions = new HashMap<String, String>();
                conditions.put("idMode", "1");
                mBaseFragmentActivity.request(conditions, UrlType.SELLER_QUERY_ADD, "加入购物车商品信息...", buffer);
            }
        }

        // The grid is still refreshed after the cart request is sent, so a single match stays
        // visible.
        mAdapter.notifyDataSetChanged();
        OtherUtil.setGridViewHeight(mBaseFragmentActivity, mGridView);
        if (mListData.size() == 0) {
            mBaseFragmentActivity.showToast("未能查询到商品");
        }
    }

    // 条件查询
    private void httpQueryCondition(String result, boolean isMore) {
        List<HomePageTopVO> listTemp = JsonUtils.fromJson(result, new TypeToken<List<HomePageTopVO>>() {
        }.getType());
        // Used for hot goods; a reply that is not a more reply replaces the select list.
        if (!isMore) {
            mListData.clear();
        }
        if (listTemp != null) {
            mListData.addAll(listTemp);
        }
        mAdapter.notifyDataSetChanged();
        OtherUtil.setGridViewHeight(mBaseFragmentActivity, mGridView);
        if (mListData.size() == 0)
            mBaseFragmentActivity.showToast("未能查询到商品");
    }

    // 获取角标
    private void httpQueryCountFinish(String result) {
        HashMap<String, String> data = JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>() {
        }.getType());
        // The badge changes only when the reply has a count key. The value is normalised by
        // formatDoubleKeep0, and the badge is hidden when the result is empty or "0".
        if (data != null && data.containsKey("count")) {
            String count = data.get("count");
            count = OtherUtil.formatDoubleKeep0(count);
            if (!TextUtils.isEmpty(count) && !"0".equals(count)) {
                mTvShopCart.setVisibility(View.VISIBLE);
                mTvShopCart.setText(count);
            } else {
                mTvShopCart.setVisibility(View.GONE);
            }
        }
        // On the banner path isCount is true, so the active tab's list reloads here: hot goods go
        // to httpQueryCondition and reserve page 1 goes to httpQueryReserve.
        if (isCount){
            if (mRbSelectGoods.isChecked()) {// 热门商品
                mHttpType = HTTP_QUERY_CONDITION;
                mBaseFragmentActivity.request("", UrlType.GOODS_B2C_HOT_GOODS, "...");
            } else {// 预定
                mHttpType = HTTP_QUERY;
                mPage = 1;
                mBaseFragmentActivity.request(getCondition(), "...", UrlType.EXH_STY_STOCK_LIST);
            }
        }
    }

    @Override
    public void onUploadFinishError() {
        // Only a failed hot-goods load shows a prompt; other failures show nothing here.
        if (mHttpType == HTTP_QUERY_CONDITION) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到商品");
        }
    }

    @Override
    protected void queryVip(String memberId, boolean isCart) {
        // The member id "0000" outside the cart flow first asks before all reservations of the
        // document are cancelled. Confirming sends the clear request and declining only closes the
        // dialog; any other call goes straight to the base class.
        if ("0000".equals(memberId) && !isCart){
            mPromptUtil.showDialog(mBaseFragmentActivity, "单据所有预订将全部取消,是否继续？", "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPromptUtil.closeDialog();
                    mHttpType = HTTP_CANCEL_BOOKS;
                    mBaseFragmentActivity.request("", UrlType.SELLER_V2_BOOK_ORDER_CLEAR, "...");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPromptUtil.closeDialog();
                }
            });
            return;
        }
        super.queryVip(memberId, isCart);
    }

    @Override
    protected String getName() {
        return "选货";
    }
}
