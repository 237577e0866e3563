/*
 * Shows a paged list of diamond search results for the condition passed in the fragment arguments,
 * plus a window-manager overlay with one item's details, prices and photo. Startup runs in a fixed
 * order: the cart count is fetched first, and its first reply starts the initial list query. Every
 * request goes through the host activity, and replies arrive in onUploadFinish, which picks a
 * handler by mHttpType. Each request method sets that field just before sending, so it always
 * names the most recent request. Tapping a row fetches prices when the row's price string is
 * empty, then requests photos and opens the overlay, from which the item can be added to the cart,
 * which refreshes the count.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SearchDiamondResultAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.SearchDiamondConditionVO;
import com.jalreria.erp.vo.SearchDiamondResultVO;
import com.jalreria.erp.vo.SearchPriceVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;
import com.jalreria.erp.vo.response.ResponseSearchPriceVO;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchDiamondResultFragment extends BaseFragment {
    /**
     * Request tags stored in mHttpType so onUploadFinish knows which handler should parse the next
     * reply; they are compared only in that method's switch.
     */
    private static final int HTTP_QUERY = 1;
    private static final int HTTP_QUERY_MORE = 2;
    private static final int HTTP_QUERY_COUNT = 3;
    private static final int HTTP_SAVE_GOODS = 275;
    private static final int HTTP_QUERY_PHOTO = 277;
    private static final int HTTP_QUERY_PRICE = 278;

    /**
     * Photo view inside the overlay; it stays null until initWindow runs, which is why queryPhoto
     * checks it before use.
     */
    private ImageView mImagePhoto;
    /**
     * False until the first cart-count reply arrives; that reply flips it and starts the first
     * list query, while later count replies, such as after adding to the cart, leave the list
     * alone.
     */
    private boolean init;
    /**
     * Chooses the pager sortField: true sends "stone", false sends "sale".
     */
    private boolean sortByWeight;
    /**
     * Once set by tvSearch it stays true: list queries then send an empty shopId, and the overlay
     * hides the add-to-cart button.
     */
    private boolean queryAll;
    /**
     * Whether mWindowManagerView is currently added to the window manager; openOrCloseWindow flips
     * it after each add or remove so the two stay paired.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * Search criteria read from the "condition" argument; when null, the query sends an empty data
     * map and the adapter keeps type "0".
     */
    private SearchDiamondConditionVO contionVO;
    /**
     * Row last tapped; price, photo, add-to-cart and overlay text all read it, and httpGetPrice
     * writes the fetched price string back into it.
     */
    private SearchDiamondResultVO detailVO;
    private PullToRefreshLayout ptrl;
    private ListView listView;
    private SearchDiamondResultAdapter searchAdapter;
    private MyTypefaceTextView tvSummary;
    private MyTypefaceTextView tvPrice;
    private MyTypefaceTextView tvStoneWeight;
    private MyTypefaceButton tvView;
    private MyTypefaceTextView tvSearch;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mVipInfoWindowManagerParams;
    private MyTypefaceTextView mVipInfoBtnCancel;
    private MyTypefaceTextView mBtnRecords;
    private View mWindowManagerView;

    private MyTitleTextView mTvBarcode;
    private MyTitleTextView mTvBrand;
    private MyTitleTextView mTvShop;

    private MyTypefaceTextView mTvName;
    private MyTypefaceTextView mTvMoney;

    private LinearLayout mLayoutDiamond;
    private MyTitleTextView mTvStoneWeight;

    private MyTitleTextView mTvColor;
    private MyTitleTextView mTvClear;
    private MyTitleTextView mTvCut;
    private MyTitleTextView mTvPolish;
    private MyTitleTextView mTvSymmetry;
    private MyTitleTextView mTvFluorescence;
    private MyTitleTextView mTvQualityName;
    private MyTitleTextView mTvShape;
    private MyTitleTextView mTvCertificate;
    private MyTitleTextView mTvPrice;
    private MyTitleTextView mTvPrice1;
    private LinearLayout mLayoutPrice;

    /**
     * Starts at a value that matches no case in onUploadFinish, so a reply arriving before any
     * request is ignored.
     */
    private int mHttpType = 291;
    /**
     * Backing list shared with searchAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private ArrayList<SearchDiamondResultVO> mListCondition = new ArrayList<>();
    private ArrayList<ImageVO> imageList = new ArrayList<>();

    @Override
    protected int getAction() {
        return 581;
    }

    @Override
    protected String getName() {
        return "查货";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read again on every call, but the view and the overlay are built only on
        // the first call because mView is kept across calls.
        Bundle bundle = getArguments();
        if (bundle != null) {
            contionVO = (SearchDiamondConditionVO) bundle.getSerializable("condition");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_search_diamond_result, container,
                    false);
            // initViews also sends the first cart-count request, so loading starts as soon as the
            // view is built.
            initViews();
            initWindow();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The Handler binds to the calling thread's Looper; after a one-second delay it
                // reloads page one and reports success right after issuing the request, without
                // waiting for the reply.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        requestList(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Same pattern with no delay: requests the next page, which starts at the current
                // list size.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        requestList(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
        listView = (ListView) mView.findViewById(R.id.list);
        tvSummary = (MyTypefaceTextView) mView.findViewById(R.id.tvSummary);
        tvView = (MyTypefaceButton) mView.findViewById(R.id.tvViewCart);
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the first fragment, then closes the host activity.
                closeFragmentToFirstActivityFragment();
                mBaseFragmentActivity.closeActivity();
            }
        });
        tvPrice = (MyTypefaceTextView) mView.findViewById(R.id.tvPrice);
        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching sort order always reloads from page one.
                sortByWeight = false;
                requestList(false);
            }
        });
        tvStoneWeight = (MyTypefaceTextView) mView.findViewById(R.id.tvStoneWeight);
        tvStoneWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByWeight = true;
                requestList(false);
            }
        });
        tvSearch = (MyTypefaceTextView) mView.findViewById(R.id.tvSearch);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Widens the search to all shops: hides this prompt, resets sorting to price and
                // reloads page one.
                tvSearch.setVisibility(View.GONE);
                sortByWeight = false;
                queryAll = true;
                requestList(false);
            }
        });

        searchAdapter = new SearchDiamondResultAdapter(mBaseFragmentActivity, mListCondition);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into mListCondition because the adapter shows that same
                // list.
                detailVO = mListCondition.get(position);
                getPrice();
            }
        });
        // Reset before requesting the count so that its reply also issues the first list query.
        init = false;
        requestCount();
    }

    private void requestCount() {
        // The reply updates tvSummary and, on the first run only, loads the list.
        mHttpType = HTTP_QUERY_COUNT;
        mBaseFragmentActivity.request("", UrlType.SELLER_CARTCOUNT, "产品分类获取中...");
    }

    private void requestList(boolean isLoadMore) {
        if (isLoadMore) {
            mHttpType = HTTP_QUERY_MORE;
        } else {
            mHttpType = HTTP_QUERY;
        }
        // Adapter type defaults to "0" and is replaced by the condition's mode when one exists;
        // showWindowInfo later reads this type to choose how the price is shown.
        searchAdapter.setType("0");
        Map<String, Object> parametersMap = new HashMap<String, Object>();
        Map<String, String> map = new HashMap<String, String>();
        if (contionVO != null) {
            searchAdapter.setType(contionVO.getMode());
            map.put("mode", contionVO.getMode());
            // An empty shopId is sent in place of the condition's shop when queryAll is set.
            if (queryAll) {
                map.put("shopId", "");
            } else {
                map.put("shopId", contionVO.getShopId());
            }
            map.put("class", contionVO.getClassId());
            map.put("variety", contionVO.getVariety());
            map.put("saleZones", contionVO.getSaleZones());
            map.put("wgtZones", contionVO.getWgtZones());
            map.put("wgtUnit", contionVO.getWgtUnit());
            map.put("shape", contionVO.getShape());
            map.put("color", contionVO.getColor());
            map.put("clarity", contionVO.getClarity());
            map.put("cut", contionVO.getCut());
            map.put("polish", contionVO.getPolish());
            map.put("symmetry", contionVO.getSymmetry());
            map.put("fluorescenceDegree", contionVO.getFluorescenceDegree());
            map.put("qualityName", contionVO.getQualityName());
            map.put("certificate", contionVO.getCertificate());
            map.put("code", contionVO.getCode());
        }
        Map<String, String> pageMap = new HashMap<String, String>();
        // Paging is by offset: loading more starts at the number of rows already held, e.g. 200
        // after two full pages, while a fresh query starts at 0.
        if (isLoadMore) {
            pageMap.put("start", mListCondition.size()+"");
        } else {
            pageMap.put("start", "0");
        }
        // Page size 100 matches the threshold httpQueryFinish uses to decide whether more pages
        // can exist.
        pageMap.put("size", "100");
        if (sortByWeight) {
            pageMap.put("sortField", "stone");
        } else {
            pageMap.put("sortField", "sale");
        }
        // Both sort fields are always ascending.
        pageMap.put("sortType", "ASC");
        parametersMap.put("data", map);
        parametersMap.put("pager", pageMap);
        // The body nests the filters under "data" and the paging under "pager".
        mBaseFragmentActivity.request(parametersMap, UrlType.SEARCH_DIAMOND, "产品分类获取中...");
    }

    /**
     * 点击获取报价图片
     */
    private void getPrice() {
        // Guard needed because the price, photo and overlay steps all read detailVO's goods id and
        // fields.
        if (detailVO == null) {
            return;
        }
        String prices = detailVO.getMms_price();
        // Prices already fetched for this row are reused; otherwise the price request goes out
        // first, and its reply goes on to the overlay and the photo request.
        if (!TextUtils.isEmpty(prices)) {
            queryPhoto();
            showWindowInfo();
        } else {
            mHttpType = HTTP_QUERY_PRICE;
            // URL suffix is the separator plus the goods id, e.g. "/123".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(File.separator);
            stringBuffer.append(detailVO.getGoods_id());
            mBaseFragmentActivity.request("", UrlType.BASE_V2_GOODS_MEMBERPRICE, "获取价格中...",stringBuffer);
        }
    }


    @Override
    public void onUploadFinish(String responseStr) {
        super.onUploadFinish(responseStr);
        // Dispatches on the tag set by whichever request was sent last; a tag with no case, such
        // as the initial value, is dropped.
        switch (mHttpType) {
            case HTTP_QUERY_COUNT:
                httpQueryCountFinish(responseStr);
                break;
            case HTTP_QUERY:
                httpQueryFinish(responseStr,false);
                break;
            case HTTP_QUERY_MORE:
                httpQueryFinish(responseStr,true);
                break;
            case HTTP_SAVE_GOODS:
                httpAddToCartFinish(responseStr);
                break;
            case HTTP_QUERY_PHOTO:
                httpGetPhotoLists(responseStr);
                break;
            case HTTP_QUERY_PRICE:
                httpGetPrice(responseStr);
                break;
        }
    }

    private void httpGetPrice(String responseStr) {
        // On a failed or unparsable reply the row's price string stays empty, so a later tap on
        // the same row asks again; the overlay is still filled and opened.
        ResponseSearchPriceVO responseSearchPriceVO = JsonUtils.fromJson(responseStr,ResponseSearchPriceVO.class);
        if(responseSearchPriceVO!=null && responseSearchPriceVO.isState()) {
            ArrayList<SearchPriceVO> list = responseSearchPriceVO.getData();
            if(list!=null) {
                // Joins entries as name-price pairs split by ";", e.g. A/100 and B/200 give
                // "A-100;B-200"; the substring cuts the trailing separator, and an empty list
                // leaves the price unset.
                StringBuilder outSb = new StringBuilder();
                for(SearchPriceVO searchPriceVO : list) {
                    outSb.append(searchPriceVO.getName());
                    outSb.append("-");
                    outSb.append(searchPriceVO.getPrice());
                    outSb.append(";");
                }
                if(outSb.length()>0) {
                    detailVO.setMms_price(outSb.substring(0,outSb.length()-1));
                }
            }
        }
        // Fills the overlay texts before queryPhoto toggles the window open, which fills them once
        // more.
        showWindowInfo();
        queryPhoto();
    }

    private void queryPhoto() {
        // Path is "/{goods_id}/photos", sent to the goods search URL.
        mHttpType = HTTP_QUERY_PHOTO;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(File.separator);
        stringBuffer.append(detailVO.getGoods_id());
        stringBuffer.append(File.separator);
        stringBuffer.append("photos");
        mBaseFragmentActivity.request("", UrlType.SEARCH_GOODS ,"数据获取中...", stringBuffer);
        // Resets to the placeholder so the previous item's photo is not shown while this item's
        // photos load.
        if (mImagePhoto != null) {
            mImagePhoto.setImageResource(R.drawable.diamond_no_picture);
        }
        // Toggles rather than opens the overlay, so it relies on mIsWindowMangerShow being false
        // at this point.
        openOrCloseWindow();
    }

    /**
     * 获取照片回调
     *
     * @param responseStr
     */
    private void httpGetPhotoLists(String responseStr) {
        // A null parse and an empty list both fall back to the placeholder; otherwise only the
        // first image is loaded, at size "240".
        List<ImageVO> list = JsonUtils.fromJson(responseStr,
                new TypeToken<List<ImageVO>>() {
                }.getType());
        imageList.clear();
        if (list != null) {
            imageList.addAll(list);
            if (imageList != null && imageList.size() > 0) {
                ImageVO imageVO = imageList.get(0);
                String imgUrl = UrlManager.getDownloadImgUrl(imageVO.getType(), imageVO.getGroup(), imageVO.getFile_id(), "240");
                // With no file id the placeholder is set as the background, not as the image.
                if (TextUtils.isEmpty(imageVO.getFile_id())) {
                    mImagePhoto.setBackgroundResource(R.drawable.diamond_no_picture);
                } else {
                    // Picasso decodes as RGB_565 and shows the placeholder while loading and on
                    // error; the activity tag groups these loads.
                    Picasso.with(mBaseFragmentActivity).load(imgUrl)
                           .placeholder(R.drawable.diamond_no_picture)
                           .error(R.drawable.diamond_no_picture)
                           .config(Bitmap.Config.RGB_565)
                           .tag(mBaseFragmentActivity)
                            .into(mImagePhoto);
                }
            } else {
                if (mImagePhoto != null) {
                    mImagePhoto.setImageResource(R.drawable.diamond_no_picture);
                }
            }
        } else {
            if (mImagePhoto != null) {
                mImagePhoto.setImageResource(R.drawable.diamond_no_picture);
            }
        }
    }


    /**
     * 加入购物车回调
     *
     * @param responseStr
     */
    private void httpAddToCartFinish(String responseStr) {
        // Failure shows the server message, or a default text when it is empty; success refreshes
        // the cart count; an unparsable reply does nothing.
        BaseResponseTrackGoodsQueryVO response = JsonUtils.fromJson(responseStr, BaseResponseTrackGoodsQueryVO.class);
        if (response != null) {
            if (!response.isState()) {
                String message = response.getMsg();
                if (TextUtils.isEmpty(message)) {
                    message = "加入购物车失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, message);
            } else {
                requestCount();
            }
        }
    }

    private void httpQueryCountFinish(String responseStr) {
        HashMap<String, String> map = JsonUtils.fromJson(responseStr,
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        // Default text kept when the reply lacks "count" or cannot be parsed.
        tvSummary.setText("已选购（0）件商品");
        if (map != null && map.containsKey("count")) {
            String count = map.get("count");
            count = OtherUtil.formatDoubleKeep0(count);
            StringBuffer text = new StringBuffer("已选购");
            // Span bounds for a formatted count of "3": text is "已选购（3）件商品", start 3, len 6, end
            // 9, so only the bracketed count is red and the text around it black.
            int start = text.length();
            text.append("（");
            text.append(count);
            text.append("）");
            int len = text.length();
            text.append("件商品");
            int end = text.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new
                    ForegroundColorSpan(Color.BLACK);
            builder.setSpan(redSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan redSpan1 = new
                    ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan1, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan redSpan2 = new
                    ForegroundColorSpan(Color.BLACK);
            builder.setSpan(redSpan2, len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSummary.setText(builder);
        }
        if (!init) {
            init = true;
            requestList(false);
        }
    }

    private void httpQueryFinish(String responseStr, boolean loadmore) {
        List<SearchDiamondResultVO> list = JsonUtils.fromJson(responseStr,
                new TypeToken<List<SearchDiamondResultVO>>() {
                }.getType());
        // A fresh query replaces the rows; a load-more appends to them.
        if (!loadmore) {
            mListCondition.clear();
        }
        if (list != null) {
            mListCondition.addAll(list);
            int size = list.size();
            // A full page of 100 means more rows may follow, so pull-up loading stays on; a
            // shorter page turns it off, and a null parse keeps the previous setting.
            if (size >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        searchAdapter.notifyDataSetChanged();
        if (mListCondition.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            tvSearch.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 加入购物车 id 商品id
     */
    private void addToCart() {
        // Adds the tapped item by goods id with idMode "1"; the reply is handled by
        // httpAddToCartFinish.
        mHttpType = HTTP_SAVE_GOODS;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(File.separator);
        stringBuffer.append(detailVO.getGoods_id());
        Map<String, String> parameters = new HashMap<>();
        parameters.put("idMode","1");
        mBaseFragmentActivity.request(parameters, UrlType.SELLER_QUERY_ADD, "加入购物车商品信息...", stringBuffer);
    }

    private void initWindow() {
        // Builds the overlay once; later calls reuse the same view and params.
        if (mWindowManagerView == null) {
            mWindowManager = (WindowManager) mBaseFragmentActivity
                    .getSystemService(Context.WINDOW_SERVICE);
            // Default params fill the screen as an application window; FLAG_FULLSCREEN is copied
            // only when the host activity is full screen.
            mVipInfoWindowManagerParams = new WindowManager.LayoutParams();
            if (mBaseFragmentActivity.isFullScreen()) {
                mVipInfoWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            mVipInfoWindowManagerParams.format = PixelFormat.RGBA_8888;
            // Inflated without a parent because the view is attached through the WindowManager,
            // not the fragment's hierarchy.
            mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(
                    R.layout.fragment_window_search_diamond_detail, null);
            // Semi-transparent dark backdrop behind the detail card.
            mWindowManagerView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a0000000")));
            View viewTop = mWindowManagerView.findViewById(R.id.viewTop);
            mImagePhoto = (ImageView) mWindowManagerView.findViewById(R.id.imagePhoto);
            mImagePhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImagePhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes the selected row's goods id when there is one; the call then goes
                    // through the permission check before the viewer opens.
                    if (detailVO != null) {
                        bundle.putString("goods_id", detailVO.getGoods_id());
                    }
                    bundle.putBoolean("goodsNew", true);
                    openImageLookActivity(bundle);
                }
            });

            // Tapping outside the card, the cancel text or the add-to-cart text all toggle the
            // overlay closed.
            viewTop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openOrCloseWindow();
                }
            });

            mVipInfoBtnCancel = (MyTypefaceTextView) mWindowManagerView
                    .findViewById(R.id.tvSubject3);
            mVipInfoBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindow();
                }
            });
            mBtnRecords = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvSubject4);
            mBtnRecords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the overlay before sending the add-to-cart request for detailVO.
                    openOrCloseWindow();
                    addToCart();
                }
            });

            // 价格
            mTvMoney = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvMoney);
            // 商品名称
            mTvName = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvName);
            // 货号
            mTvBarcode = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBarcode);
            // 品牌
            mTvBrand = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBrand);
            // 店铺
            mTvShop = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvShop);
            mLayoutDiamond = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutDiamond);
            // The diamond section is always shown in this fragment.
            mLayoutDiamond.setVisibility(View.VISIBLE);
            // 重量
            mTvStoneWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondStoneWeight);
            // 颜色
            mTvColor = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondColor);
            // 净度
            mTvClear = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondClear);
            // 切工
            mTvCut = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondCut);
            // 抛光
            mTvPolish = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondPolish);
            // 对称
            mTvSymmetry = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondSymmetry);
            // 荧光
            mTvFluorescence = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondFluorescenceDegree);
            // 质量
            mTvQualityName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondQualityName);
            // 形状
            mTvShape = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondShape);
            // 证书
            mTvCertificate = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondCertificate);
            // 销售价
            mTvPrice = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondPrice);
            // Sale price stays hidden unless the cached permissions include code 415; it is still
            // filled in showWindowInfo.
            if(!mCacheStaticUtil.hasAuthorize(415)) {
                mTvPrice.setVisibility(View.GONE);
            }
            // 报价
            mTvPrice1 = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvDiamondPrice1);
            // 报价
            mLayoutPrice = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutPrice);
        }
    }

    /**
     * Body of openImageLookActivity. It is reached only through SearchDiamondResultFragmentOpenImageLookActivityClosure once
     * PermissionAspect lets the call proceed. It also toggles the detail window, which the image
     * tap leaves open.
     */
    static final void startImageLookActivity(SearchDiamondResultFragment target, Bundle bundle, JoinPoint  thisJoinPoint) {
        Intent intent = new Intent(target.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        target.startActivity(intent);
        target.openOrCloseWindow();
    }

    /**
     * NeedPermission annotation of openImageLookActivity, looked up by reflection on the first
     * call and cached here.
     */
    private static Annotation needPermissionAnnotation;

    /**
     * Static description of openImageLookActivity's execution, built once in the static block and
     * used to make each call's join point.
     */
    private static JoinPoint.StaticPart openImageLookActivityJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
    	//	SearchDiamondResultFragment.openImageLookActivity 
        Factory factory = new Factory("SearchDiamondResultFragment.java", SearchDiamondResultFragment.class);
        openImageLookActivityJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
        		factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.SearchDiamondResultFragment","android.os.Bundle","bundle","","void"), 636);
	}

    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        try {
            // Instead of running the body directly, packs this, the bundle and a join point into a
            // closure and hands it to PermissionAspect's advice, which decides whether
            // startImageLookActivity runs.
            JoinPoint joinPoint = Factory.makeJP(openImageLookActivityJoinPoint, this, this, bundle);
            PermissionAspect permissionAspect = PermissionAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new SearchDiamondResultFragmentOpenImageLookActivityClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                // Reflection runs only while the cache is empty; later calls reuse the stored
                // annotation.
                annotation = SearchDiamondResultFragment.class.getDeclaredMethod("openImageLookActivity", new Class[]{Bundle.class}).getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            permissionAspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked ones included, propagates unchanged.
            throw rethrow(throwable);
        }
    }
    protected void openOrCloseWindow() {
        if (mWindowManager != null) {
            // removeView needs the view attached and addView needs it detached, so the flag must
            // match the real state.
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mVipInfoWindowManagerParams);
                // Refreshes the overlay text each time it opens.
                showWindowInfo();
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }


    private void showWindowInfo() {
        if (detailVO == null) {
            return;
        }
        // Add-to-cart is offered only for the shop-limited search.
        if(queryAll) {
            mBtnRecords.setVisibility(View.GONE);
        } else {
            mBtnRecords.setVisibility(View.VISIBLE);
        }
        mTvName.setText(detailVO.getGoods_name());
        // For adapter type 1 the price is computed: a unit factor (5 for "ct", 500 for "mi", 1
        // otherwise) times gold weight times gold price, plus goods_seiko_money, rounded half-up
        // to whole units. E.g. "ct", weight 2, gold price 300, extra 50 gives 5*2*300+50 = 3050,
        // shown as "￥3050". Other types show the server price as it is.
        if(searchAdapter.getType()==1) {
            double e1 = 0;
            if("ct".equals(detailVO.getGoods_gold_weight_unit())) {
                e1 = 5;
            } else if("mi".equals(detailVO.getGoods_gold_weight_unit())) {
                e1=500;
            } else {
                e1=1;
            }
            double price = e1*OtherUtil.parseDouble(detailVO.getGoods_gold_weight())*OtherUtil.parseDouble(detailVO.getGold_price())+OtherUtil.parseDouble(detailVO.getGoods_seiko_money());
            mTvMoney.setText("￥"+new BigDecimal(""+price).setScale(0,BigDecimal.ROUND_HALF_UP));
        } else {
            mTvMoney.setText("￥" + detailVO.getPrice());
        }
        mTvBarcode.setInputValue(detailVO.getGoods_bar());
        mTvBrand.setInputValue(detailVO.getBrand_name());
        // Without a shop name on the row, falls back to the cached shop whose id equals the stored
        // current shop id; with no match the field keeps its earlier text.
        if(TextUtils.isEmpty(detailVO.getShop_name())) {
            ArrayList<ShopVO> shopVOArrayList = mCacheStaticUtil.getShop();
            if(shopVOArrayList!=null&&shopVOArrayList.size()>0) {
                for(ShopVO shopVO : shopVOArrayList) {
                    if(SpCacheUtils.getShopId().equals(shopVO.getShop_id())) {
                        mTvShop.setInputValue(shopVO.getShop_name());
                        break;
                    }
                }
            }
        } else {
            mTvShop.setInputValue(detailVO.getShop_name());
        }
        mTvStoneWeight.setInputValue(detailVO.getGoods_stone_weight());
        mTvColor.setInputValue(detailVO.getPhysical_color());
        mTvClear.setInputValue(detailVO.getPhysical_clarity());
        mTvCut.setInputValue(detailVO.getPhysical_cut());
        mTvPolish.setInputValue(detailVO.getPhysical_polish());
        mTvSymmetry.setInputValue(detailVO.getPhysical_symmetry());
        mTvFluorescence.setInputValue(detailVO.getPhysical_fluorescenceDegree());
        mTvQualityName.setInputValue(detailVO.getQuality_name());
        mTvShape.setInputValue(detailVO.getPhysical_shape());
        mTvCertificate.setInputValue(detailVO.getGoods_certificate());
        mTvPrice.setInputValue(detailVO.getGoods_sale());
        String price = detailVO.getMms_price();
        // Cleared first so that rows from the previously shown item do not pile up.
        mLayoutPrice.removeAllViews();
        if(!TextUtils.isEmpty(price)){
            // Prices are laid out two per row: 5 entries give line = 2 + 1 = 3 rows taking indexes
            // 0-1, 2-3 and 4, with the last row's second slot left null and hidden.
            String[] prices = TextUtils.split(price,";");
            if(prices!=null&&prices.length>0){
                int length = prices.length;
                int odd = length%2;
                int line = length/2+(odd>0?1:0);
                String[] pricesTemp;
                LinearLayout layout;
                int idx1;
                int idx2;
                for(int index = 1;index<line+1;index++) {
                    pricesTemp = new String[2];
                    // For row number n, idx1 = 2n-2 and idx2 = 2n-1; a slot past the end stays
                    // null.
                    idx2 = index*2;
                    idx1 = idx2-2;
                    if(idx1<length) {
                        pricesTemp[0] = prices[idx1];
                    }
                    idx2 = idx2-1;
                    if(idx2<length) {
                        pricesTemp[1] = prices[idx2];
                    }
                    layout = generatePriceLayout(idx1,pricesTemp);
                    mLayoutPrice.addView(layout);
                }
            }
        }
    }

    /**
     * Builds one horizontal row holding two equal-width cells, one for each price in the pair.
     */
    private LinearLayout generatePriceLayout(int index, String[] price) {
        LinearLayout layout = new LinearLayout(mBaseFragmentActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity=Gravity.CENTER_VERTICAL;
        layout.setLayoutParams(layoutParams);
        MyTitleTextView myTitleTextView = generateTextView(index+1,price[0]);
        layout.addView(myTitleTextView);
        myTitleTextView = generateTextView(index+2,price[1]);
        layout.addView(myTitleTextView);
        return layout;
    }
    private MyTitleTextView generateTextView(int index, String price) {
        // Width 0 with weight 1 makes both cells share the row equally; height is fixed at 30dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        MyTitleTextView myTitleTextView = new MyTitleTextView(mBaseFragmentActivity);
        myTitleTextView.setBodyColor(mBaseFragmentActivity.getResources().getColor(R.color.red));
        layoutParams.weight =1;
        layoutParams.height=OtherUtil.dip2px(mBaseFragmentActivity,30);
        layoutParams.width=0;
        layoutParams.gravity=Gravity.CENTER_VERTICAL;
        myTitleTextView.setLayoutParams(layoutParams);
        myTitleTextView.setTitleSize(14);
        myTitleTextView.setBodySize(14);
        // A null or empty slot is hidden, which covers the missing second price of an odd count.
        if(TextUtils.isEmpty(price)) {
            myTitleTextView.setVisibility(View.GONE);
        } else {
            // "Name-120" yields title "Name:" and value "￥" plus the formatted 120; a part with no
            // "-" gets only the title, and three or more parts set neither.
            String[] prices = price.split("-");
            if(prices.length==2) {
                myTitleTextView.setInputTitle(prices[0]+":");
                myTitleTextView.setInputValue("￥"+OtherUtil.formatDoubleKeep0(prices[1]));
            } else if(prices.length==1){
                myTitleTextView.setInputTitle(prices[0]+":");
            }
        }
        return myTitleTextView;
    }

    // Rethrows a checked throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables escape undeclared; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
