/*
 * Shows the home screen: a banner carousel, a top bar whose look follows the scroll position and
 * message state, and a grid of goods loaded page by page through pull-to-refresh. Loading is
 * chained: onCreateView asks for banners, and the banner reply or its error then starts the goods
 * list. A signed-in user gets the home goods list first and, once it runs short, a second list
 * appended after it; a guest gets the hot-sale list instead. Requests record their type in the
 * static HomeMainActivity.mHttpType, and the onUploadFinish overloads and onUploadFinishError
 * route replies by type into handlers that fill mListData, the list the grid adapter reads.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeAdapter;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.cycleView.ImageCycleView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.pullToRefresh.PullableScrollView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.ui.NotificationMessageActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.HomeAdvertisementVO;
import com.jalreria.erp.vo.HomeMainVO;
import com.jalreria.erp.vo.HotSaleVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeMainFragment extends BaseFragment {

    /**
     * Request type tags stored in HomeMainActivity.mHttpType and, for most, passed to request; the
     * reply callbacks switch on them, so each value must stay distinct from the others.
     */
    private static final int HTTP_LIST                    = 0x0109;
    private static final int HTTP_LIST_MORE               = 0x0101;
    private static final int HTTP_LIST_HOT_SALE           = 0x0102;
    private static final int HTTP_LIST_HOT_SALE_MORE      = 0x0103;
    private static final int HTTP_QUERY_IMAGE             = 0x0111;
    private static final int HTTP_UPLOAD_IMAGE_LOG        = 0x0112;
    private static final int HTTP_HOT_LIST_MORE           = 0x0113;
    private static final int HTTP_HOT_LIST                = 0x0114;

    private PullToRefreshLayout     ptrl;

    private ImageCycleView          cycleViewPager;
    /**
     * Banner items handed to the carousel: the server's banners, or an empty HomeAdvertisementVO
     * added as a fallback.
     */
    private ArrayList<BaseVO>       imageList             = new ArrayList<BaseVO>();

    /**
     * The same list instance is given to HomeAdapter, so handlers change it in place and then call
     * notifyDataSetChanged; it may mix HomeMainVO, ExhGoodsRecordVO and ReserveQueryGoodsVO items.
     */
    private ArrayList<BaseVO>       mListData             = new ArrayList<>();
    private HomeAdapter             mAdapter;
    private GridView                mGridView;
    /**
     * Number of home goods items loaded since the last refresh, sent as the offset for the next
     * page.
     */
    private int                     LIST_SIZE_STOCK       = 0;
    /**
     * Number of second-list items loaded, sent as the pager start; both counters reset when the
     * home goods list is refreshed.
     */
    private int                     LIST_SIZE_RESERVE     = 0;
    /**
     * A reply of at least this many items counts as a full page and enables pull-up; the requests
     * ask for size 10, so the two values have to agree for the check to hold.
     */
    private int                     mPerPage              = 10;
    /**
     * Page number for the guest hot-sale list: reset to 1 on refresh, advanced after each full
     * page.
     */
    private int                     page                  = 1;

    /**
     * Maps a banner id to whether its display has been logged: false after its first display, true
     * once the log request is sent.
     */
    private HashMap<Long, Boolean>  mapImageLook          = new HashMap<Long, Boolean>();

    /**
     * Set while a detail screen is opening, so rapid taps on grid items start at most one activity
     * per second.
     */
    private boolean                 clickDetail           = false;
    RelativeLayout                  layoutSearch;
    LinearLayout                    layoutNotice;
    LinearLayout                    viewSearch;
    LinearLayout                    layoutClasses;
    MyTypefaceButton                btnNotice;
    MyTypefaceButton                btnClasses;
    MyTypefaceTextView              tvNotice;
    MyTypefaceTextView              tvClasses;

    PullableScrollView              layoutScrollView;
    /**
     * Scroll offset, in pixels, past which the top bar switches to its solid look.
     */
    int                             viewSearchHeight;
    /**
     * True while the top bar shows its solid look; onReceiveMessage reads it to pick the matching
     * notice icon.
     */
    private boolean                 hasScroll2Bg;
    private boolean                 hasMessage;
    /**
     * True when the last home goods page was full, so load-more asks for another page of it
     * instead of moving on to the second list.
     */
    private boolean                 hasMoreStock;
    /**
     * Must be set through setShowVistor before the first onCreateView, since checkVisitor runs
     * only when the view is first built.
     */
    private boolean                 showVistor            = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and the first requests sent once; a later call returns the existing
        // mView with its loaded list and carousel.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_main, container, false);
            initViews();
            // The banner request starts the chain; its reply or error handler then calls
            // queryGoodsList(false).
            queryImgList();
            checkVisitor();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Pull-up stays off until a full page arrives, which the reply handlers signal through
        // setPullUp(true).
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The refresh is marked finished right after the request is sent, not when its
                // reply arrives.
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // false means a fresh first page: the list is cleared and the offsets
                        // restart at zero when the reply comes back.
                        queryGoodsList(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // true asks for the next page, appended after what is already shown.
                        queryGoodsList(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 500);
            }
        });

        // 55 dp converted to pixels for this screen's density.
        viewSearchHeight = OtherUtil.dip2px(mBaseFragmentActivity, 55);
        layoutSearch = (RelativeLayout) mView.findViewById(R.id.layoutSearch);
        layoutNotice = (LinearLayout) mView.findViewById(R.id.layoutNotice);
        viewSearch = (LinearLayout) mView.findViewById(R.id.viewSearch);
        layoutClasses = (LinearLayout) mView.findViewById(R.id.layoutClasses);
        btnNotice = (MyTypefaceButton) mView.findViewById(R.id.btnNotice);
        btnClasses = (MyTypefaceButton) mView.findViewById(R.id.btnClasses);
        tvNotice = (MyTypefaceTextView) mView.findViewById(R.id.tvNotice);
        tvClasses = (MyTypefaceTextView) mView.findViewById(R.id.tvClasses);
        layoutNotice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guests are sent to login instead; a RESULT_OK from that login reloads the list
                // through onActivityResult.
                if (!checkHasLogin()) {
                    return;
                }
                Intent i = new Intent(mBaseFragmentActivity, NotificationMessageActivity.class);
                mBaseFragmentActivity.writeLogFile("9906");
                startActivity(i);
            }
        });
        viewSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkHasLogin()) {
                    return;
                }
                Intent i = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                i.putExtra("action", 1385);
                startActivity(i);
            }
        });
        layoutClasses.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkHasLogin()) {
                    return;
                }
                Intent i = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                i.putExtra("action", 1392);
                startActivity(i);
            }
        });
        layoutScrollView = (PullableScrollView) mView.findViewById(R.id.layoutScrollView);
        layoutScrollView.setOnScollChangedListener(new PullableScrollView.OnScollChangedListener() {

            @Override
            public void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Crossing the threshold swaps background, icons and text colours together; the
                // notice icon also depends on hasMessage, the same choice onReceiveMessage makes.
                if (y > viewSearchHeight) {
                    hasScroll2Bg = true;
                    layoutSearch.setBackgroundColor(mBaseFragmentActivity.getResources().getColor(R.color.app_all_blackground));
                    btnClasses.setBackgroundResource(R.drawable.main_top_classes_2);
                    if (hasMessage) {
                        btnNotice.setBackgroundResource(R.drawable.main_top_xx_has_2);
                    } else {
                        btnNotice.setBackgroundResource(R.drawable.main_top_xx_2);
                    }
                    tvNotice.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                    tvClasses.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                } else {
                    hasScroll2Bg = false;
                    // Alpha 0x0a leaves the bar almost transparent over the banner.
                    layoutSearch.setBackgroundColor(Color.parseColor("#0a000000"));
                    btnClasses.setBackgroundResource(R.drawable.main_top_classes);
                    if (hasMessage) {
                        btnNotice.setBackgroundResource(R.drawable.main_top_xx_has);
                    } else {
                        btnNotice.setBackgroundResource(R.drawable.main_top_xx);
                    }
                    tvNotice.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
                    tvClasses.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
                }
            }
        });

        mGridView = (GridView) mView.findViewById(R.id.gridview);
        // Keeping the grid unfocusable stops it from taking focus inside the scroll view; the
        // transparent selector hides the press highlight.
        mGridView.setFocusable(false);
        mGridView.setFocusableInTouchMode(false);
        mGridView.setSelector(new ColorDrawable(0));
        mAdapter = new HomeAdapter(mBaseFragmentActivity, mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap within the one-second window is ignored.
                if (clickDetail) {
                    return;
                } else {
                    clickDetail = true;
                }

                Bundle bundle = new Bundle();
                Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                BaseVO vo = mListData.get(position);
                // Each item type opens its own detail screen with the matching goods id; home
                // goods use action 1312, while the other two types share action 1336 with a
                // fromHome flag.
                if (vo instanceof HomeMainVO) {
                    HomeMainVO outstockVO = (HomeMainVO) vo;
                    bundle.putBoolean("fromHomeMain", true);
                    bundle.putString("goods_id", outstockVO.getGid());
                    intent.putExtra("action", 1312);
                } else if (vo instanceof ExhGoodsRecordVO) {
                    bundle.putString("goods_id", ((ExhGoodsRecordVO) vo).getId());
                    bundle.putBoolean("fromHome", true);
                    intent.putExtra("action", 1336);
                } else if (vo instanceof ReserveQueryGoodsVO) {
                    // The id is concatenated with an empty string to turn it into the String the
                    // bundle expects.
                    bundle.putString("goods_id", ((ReserveQueryGoodsVO) vo).getId() + "");
                    bundle.putBoolean("fromHome", true);
                    intent.putExtra("action", 1336);
                }
                intent.putExtras(bundle);
                startActivity(intent);

                // Reopens item taps one second later, whether or not the detail screen was
                // reached.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        clickDetail = false;
                    }
                }, 1000);
            }
        });

        initViewPager();
    }

    private void checkVisitor() {
        // Shows the visitor dialog for a guest when showVistor was set; the left button leads to
        // login with code 2323, the right to another screen with code 2324.
        if (!hasLogin() && showVistor) {
            final MyAlertDialog dialog = new MyAlertDialog(mBaseFragmentActivity);
            dialog.setLeftButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(mBaseFragmentActivity, LoginBusinessActivity.class);
                    intent.putExtra("alreadyInHome", true);
                    startActivityForResult(intent, 2323);
                }
            });
            dialog.setRightButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                    intent.putExtra("action", 1424);
                    startActivityForResult(intent, 2324);
                }
            });
            dialog.show();
        }
    }

    public void setShowVistor(boolean showVistor) {
        this.showVistor = showVistor;
    }

    /**
     * Returns true when auth info is cached; otherwise it launches login with request code 2323
     * and returns false so the caller stops.
     */
    private boolean checkHasLogin() {
        if (SpCacheUtils.getAuthInfo() == null) {
            Intent intent = new Intent(mBaseFragmentActivity, LoginBusinessActivity.class);
            intent.putExtra("alreadyInHome", true);
            startActivityForResult(intent, 2323);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        cycleViewPager = (ImageCycleView) mView.findViewById(R.id.fragment_cycle_viewpager_content);
        cycleViewPager.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 查询Banner图接口
     * 启动前，先调用此接口
     */
    private void queryImgList() {
        // Set before the request so onUploadFinishError, which reads only the static type, knows a
        // banner query failed.
        HomeMainActivity.mHttpType = HTTP_QUERY_IMAGE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("state", "0");
        params.put("is_all", "1");
        mBaseFragmentActivity.request((params), UrlType.GOODS_B2B_BANNERS, "...", HTTP_QUERY_IMAGE);
    }

    /**
     * Banner图展示后，统计接口
     */
    private void uploadImgLog(Long id) {
        // Guests send no banner log, though displayImage has already marked the id as logged.
        if (SpCacheUtils.getAuthInfo() == null) {
            return;
        }
        HomeMainActivity.mHttpType = HTTP_UPLOAD_IMAGE_LOG;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        params.put("is_state", "0");
        mBaseFragmentActivity.request((params), UrlType.GOODS_B2B_BANNERS_LOG, "", HTTP_UPLOAD_IMAGE_LOG);
    }

    /**
     * needEncrypt selects load-more (true) or refresh (false). Guests go to the hot-sale list. For
     * a signed-in user, load-more after the home goods ran out continues the second list;
     * otherwise the home goods endpoint is asked from offset LIST_SIZE_STOCK, or 0 on refresh.
     * Example: after two full pages of 10, load-more sends offset 20.
     */
    public void queryGoodsList(boolean needEncrypt) {
        if (!hasLogin()) {
            getHotList(needEncrypt);
            return;
        }
        if (needEncrypt && !hasMoreStock) {
            queryHotGoodsList(true);
            return;
        }
        if (needEncrypt) {
            HomeMainActivity.mHttpType = HTTP_LIST_MORE;
        } else {
            HomeMainActivity.mHttpType = HTTP_LIST;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", needEncrypt ? (LIST_SIZE_STOCK + "") : 0 + "");
        mBaseFragmentActivity.request((params), UrlType.GOODS_B2B_HOME_GOODS, "...", HomeMainActivity.mHttpType);
    }

    /**
     * Fetches the second list from start LIST_SIZE_RESERVE with size 10; its reply goes to
     * httpQueryReserve, which appends to the goods already shown.
     */
    private void queryHotGoodsList(boolean needEncrypt) {
        if (needEncrypt) {
            HomeMainActivity.mHttpType = HTTP_HOT_LIST_MORE;
        } else {
            HomeMainActivity.mHttpType = HTTP_HOT_LIST;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        HashMap<String, String> pager = new HashMap<>();
        pager.put("start", LIST_SIZE_RESERVE + "");
        pager.put("size", "10");
        params.put("pager", pager);
        params.put("is_b2b", "1");
        params.put("stock_mode", "2");
        mBaseFragmentActivity.request((params), UrlType.GOODS_SEARCH, "...", HomeMainActivity.mHttpType);
    }

    /**
     * Guest list: refresh restarts at page 1, load-more sends the current page, which
     * httpListHotSale advanced after the last full page. This request overload passes no type, so
     * the reply arrives through onUploadFinish(String) and is routed by mHttpType.
     */
    private void getHotList(boolean needPullDown) {
        if (!needPullDown) {
            page = 1;
        }
        if (needPullDown) {
            HomeMainActivity.mHttpType = HTTP_LIST_HOT_SALE_MORE;
        } else {
            HomeMainActivity.mHttpType = HTTP_LIST_HOT_SALE;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("share", "2");
        map.put("status", "1");
        map.put("c_id", "-1");
        map.put("hot_on", "1");
        HashMap<String, String> pager = new HashMap<>();
        pager.put("size", "10");
        // page sits on the outer map while size sits in the nested pager map.
        map.put("page", page + "");
        map.put("pager", pager);
        mBaseFragmentActivity.request(map, "单据获取中...", UrlType.EXH_STY_STOCK_LIST);
    }

    private boolean hasLogin() {
        return SpCacheUtils.getAuthInfo() != null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUploadFinish(String content) {
        // Routes by the shared static type, so the reply goes to whichever handler the most
        // recently set type names.
        switch (HomeMainActivity.mHttpType) {
        case HTTP_LIST_HOT_SALE:
            httpListHotSale(content, false);
            break;
        case HTTP_LIST_HOT_SALE_MORE:
            httpListHotSale(content, true);
            break;
        default:
            break;
        }
    }

    @Override
    public void onUploadFinish(String content, int httpType) {
        // Here the type comes with the reply, so routing does not depend on the static field.
        switch (httpType) {
        case HTTP_QUERY_IMAGE:
            httpGetImgLists(content);
            break;
        case HTTP_LIST:
            httpQueryStock(content, false);
            break;
        case HTTP_LIST_MORE:
            httpQueryStock(content, true);
            break;
        case HTTP_HOT_LIST:
            httpQueryReserve(content, false);
            break;
        case HTTP_HOT_LIST_MORE:
            httpQueryReserve(content, true);
            break;
        default:
            break;
        }

    }

    @Override
    public void onUploadFinishError() {
        // Only failures of the home goods list and the banner query are handled: a failed home
        // goods page falls back to the second list from its start, and a failed banner query shows
        // the default image and still loads goods.
        switch (HomeMainActivity.mHttpType) {
        case HTTP_LIST:
        case HTTP_LIST_MORE:
            queryHotGoodsList(false);
            break;
        case HTTP_QUERY_IMAGE:
            initDefaultImage();
            queryGoodsList(false);
            break;
        }
    }

    /**
     * Banner图
     */
    private void httpGetImgLists(String content) {
        List<HomeAdvertisementVO> listVO = JsonUtils.fromJson(content, new TypeToken<List<HomeAdvertisementVO>>() {
        }.getType());
        // A null or empty banner reply falls back to the default image; in every case the goods
        // list is requested next.
        if (listVO == null) {
            initDefaultImage();
        } else if (listVO.size() == 0) {
            initDefaultImage();
        } else {
            preDownPic(listVO);
        }
        queryGoodsList(false);
    }

    private void initDefaultImage() {
        // Appends one empty HomeAdvertisementVO to imageList and hands the list to the carousel.
        imageList.add(new HomeAdvertisementVO());
        cycleViewPager.setImageResources(imageList, mAdCycleViewListener);
    }

    private void preDownPic(List<HomeAdvertisementVO> listVO) {
        // Replaces the previous banners with the server list before rebinding the carousel.
        imageList.clear();
        imageList.addAll(listVO);
        cycleViewPager.setImageResources(imageList, mAdCycleViewListener);
    }

    /**
     * On refresh the grid and both offsets reset first. A full page keeps hasMoreStock and pull-up
     * on; a short page turns them off and requests the second list from LIST_SIZE_RESERVE.
     * Example: a refresh returns 6 items, so LIST_SIZE_STOCK becomes 6, pull-up is off and the
     * second list is requested from start 0. A null or empty reply goes straight to the second
     * list.
     */
    private void httpQueryStock(String content, boolean needEncrypt) {
        List<HomeMainVO> list = JsonUtils.fromJson(content, new TypeToken<List<HomeMainVO>>() {
        }.getType());
        if (!needEncrypt) {
            mListData.clear();
            LIST_SIZE_STOCK = 0;
            LIST_SIZE_RESERVE = 0;
        }
        if (list != null && list.size() > 0) {
            if (list.size() >= mPerPage) {
                ptrl.setPullUp(true);
                hasMoreStock = true;
            } else {
                ptrl.setPullUp(false);
                hasMoreStock = false;
                queryHotGoodsList(false);
            }
            mListData.addAll(list);
            LIST_SIZE_STOCK += list.size();
        } else {
            hasMoreStock = false;
            queryHotGoodsList(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the second list without clearing the grid; on a first-page reply the start offset is
     * reset before counting. Pull-up follows whether this page was full, and hasMoreStock stays
     * false, so later load-more calls keep coming here.
     */
    private void httpQueryReserve(String content, boolean needEncrypt) {
        List<ExhGoodsRecordVO> list = JsonUtils.fromJson(content, new TypeToken<List<ExhGoodsRecordVO>>() {
        }.getType());
        if (!needEncrypt) {
            LIST_SIZE_RESERVE = 0;
        }
        if (list != null && list.size() > 0) {
            if (list.size() >= mPerPage) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(list);
            LIST_SIZE_RESERVE += list.size();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Guest list handler: refresh clears the grid, then the page is appended when the reply's
     * state is true and both data levels are present. A full page enables pull-up and advances
     * page so the next load-more asks for the following one; a short page leaves page unchanged.
     */
    private void httpListHotSale(String str, boolean needEncrypt) {
        HotSaleVO vo = JsonUtils.fromJson(str, HotSaleVO.class);
        if (!needEncrypt) {
            mListData.clear();
        }
        if (vo.isState()) {
            HotSaleVO.HotSaleDataVO dataVO = vo.getData();
            if (dataVO != null) {
                ArrayList<ReserveQueryGoodsVO> list = dataVO.getData();
                if (list != null) {
                    if (list.size() >= mPerPage) {
                        ptrl.setPullUp(true);
                        page++;
                    } else {
                        ptrl.setPullUp(false);
                    }
                    mListData.addAll(list);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Banner log state restarts whenever the fragment is shown or hidden, so a banner is
        // counted again after returning to this screen.
        mapImageLook.clear();// 清空之前的图片记录
        // When the cached flag is set and the fragment is becoming visible, the flag is cleared
        // first and the list refreshed once.
        if (mCacheStaticUtil.getFlushHomeWithChangeData() && !hidden) {
            mCacheStaticUtil.setFlushHomeWithChangeData(false);
            queryGoodsList(false);
        }

        // Carousel cycling is paused through pushImageCycle while hidden and restarted on show.
        if (hidden) {
            cycleViewPager.pushImageCycle();
        } else {
            cycleViewPager.startImageCycle();
        }
    }

    /**
     * Banner图点击与显示回调
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(BaseVO baseVO, int postion, View imageView) {
            HomeAdvertisementVO vo = (HomeAdvertisementVO) baseVO;
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", vo);
            bundle.putBoolean("fromHome", true);
            Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
            intent.putExtra("action", 1383);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void displayImage(BaseVO vo, ImageView imageView) {
            // The image key is read from the view's tag; Picasso shows a placeholder while loading
            // and on error, decodes in RGB_565 (2 bytes per pixel instead of 4) and tags the
            // request with the activity.
            String url = UrlManager.getDownloadImgUrl("1", "", (String) imageView.getTag(), "");
            Picasso.with(mBaseFragmentActivity).load(url).placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity)
                    .into(imageView);
            HomeAdvertisementVO imageVo = (HomeAdvertisementVO) vo;
            // A banner is logged on its second display since the map was cleared: the first
            // display records false, the next flips it to true and sends the log, later displays
            // do nothing. Example: id 7 shown once records false, shown again sends one log, shown
            // a third time sends none.
            if (mapImageLook.containsKey(imageVo.getId())) {
                if (!mapImageLook.get(imageVo.getId())) {
                    mapImageLook.put(imageVo.getId(), true);
                    uploadImgLog(imageVo.getId());
                }
            } else {
                mapImageLook.put(imageVo.getId(), false);
            }
        }
    };

    /**
     * Stores the state so later scroll changes pick the right icon, then redraws now if the views
     * exist; the null check covers calls before initViews has bound them. The icon and colours
     * follow hasScroll2Bg to match the scroll listener's choice.
     */
    public void onReceiveMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        if (btnNotice != null) {
            if (hasScroll2Bg) {
                if (hasMessage) {
                    btnNotice.setBackgroundResource(R.drawable.main_top_xx_has_2);
                } else {
                    btnNotice.setBackgroundResource(R.drawable.main_top_xx_2);
                }
                tvNotice.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                tvClasses.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
            } else {
                if (hasMessage) {
                    btnNotice.setBackgroundResource(R.drawable.main_top_xx_has);
                } else {
                    btnNotice.setBackgroundResource(R.drawable.main_top_xx);
                }
                tvNotice.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
                tvClasses.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result for request code 2323 reloads the goods and sets the static
        // HomeMainActivity.needUpdateLook flag; results for 2324 are not acted on here.
        if (resultCode == Activity.RESULT_OK && requestCode == 2323) {
            HomeMainActivity.needUpdateLook = true;
            queryGoodsList(false);
        }
    }

    @Override
    protected String getName() {
        return "首页";
    }

    @Override
    protected int getAction() {
        return 0;
    }

    /**
     * Visitor prompt with left, right and close areas; its content view is inflated in the
     * constructor so the button listeners can be attached before show.
     */
    class MyAlertDialog extends Dialog {
        private Context          mContext;
        private View             mView;
        private RelativeLayout   layoutLeft;
        private RelativeLayout   layoutRight;
        private RelativeLayout   layoutClose;

        public MyAlertDialog(Context context) {
            super(context, R.style.MyDialog);
            this.mContext = context;
            mView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_dialog_visitor, null);
            layoutLeft = (RelativeLayout) mView.findViewById(R.id.layoutLeft);
            layoutRight = (RelativeLayout) mView.findViewById(R.id.layoutRight);
            layoutClose = (RelativeLayout) mView.findViewById(R.id.layoutClose);
            // The close area dismisses without starting anything.
            layoutClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setContentView(mView);
            WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = OtherUtil.dip2px(mContext, 311);
            p.height = OtherUtil.dip2px(mContext, 335);
            p.alpha = 1.0f;
            p.dimAmount = 0.5f;
            p.gravity = Gravity.CENTER_HORIZONTAL;
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            getWindow().setAttributes(p);
        }

        public void setRightButtonListener(View.OnClickListener listener) {
            layoutRight.setOnClickListener(listener);
        }

        public void setLeftButtonListener(View.OnClickListener listener) {
            layoutLeft.setOnClickListener(listener);
        }
    }
}
