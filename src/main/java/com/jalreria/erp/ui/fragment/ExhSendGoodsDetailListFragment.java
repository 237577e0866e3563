/*
 * Shows the goods lines of one shipment bill as a paged list, and shows a goods detail overlay
 * window when a line is tapped. onCreateView reads the bill arguments, builds the list and the
 * overlay once, and sends the first list query. Replies arrive through onUploadFinish, which uses
 * the shared mHttpType to pick the list or detail parser. The isFromComplete argument selects one
 * of two endpoint families throughout: one pages by a start offset and returns bare data, the
 * other pages by page number and wraps results in a state flag. Item taps fetch a detail or reuse
 * the cached one, fill the overlay fields and toggle the overlay through WindowManager.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSendGoodsDetailListAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DeliverGoodsGroupVO;
import com.jalreria.erp.vo.DeliverGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 展会数据 - 发货明细 - 商品明细
 */
public class ExhSendGoodsDetailListFragment extends BaseFragment implements ExhSendGoodsDetailListAdapter.IExhSendGoodsDetailListListener {

    private ListView mListView;
    private TextView mTvTotalMoney;
    private PullToRefreshLayout ptrl;
    private ExhSendGoodsDetailListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initViews, so it is changed in place with
     * clear and addAll, followed by notifyDataSetChanged. Assigning a new list here would leave
     * the adapter showing the old one.
     */
    private ArrayList<DeliverGoodsVO> mListData = new ArrayList<>();
    /**
     * Shipment group passed in as the "obj" argument. It supplies vid for the queries and the
     * header's piece count and gold weight.
     */
    private DeliverGoodsGroupVO vo;
    private String vid;
    private String billId; //以发货单的id去搜索；
    private DeliverGoodsVO mCacheDetailVO; // 请求详情，缓存

    private View viewIncludeDetail;
    private MyTitleTextView tvName, tvNumber, tvBarcode, tvCertificate, tvQuality,
            tvWeightJz, tvWeightGold, tvWeightMain, tvWeightAssistant,
            tvSekioPrice, tvFeePrice, tvSalePrice, tvCost, tvCostGold, tvCostStone, tvCostFee, tvClear,
            tvColor, tvCraft, tvCraftNumber;
    LinearLayout layoutCostDetail, layoutCost1;
    private WindowManager mWindowManagerDetail;
    private WindowManager.LayoutParams mWMParamsDetail;
    private View mWMViewDetail;
    private MyTypefaceButton mWindowBtnCancelDetail;
    /**
     * True while mWMViewDetail is added to the window manager. It decides whether the next toggle
     * adds the view or removes it.
     */
    private boolean mIsWMShowDetail;

    /**
     * Values stored in mHttpType so that onUploadFinish knows which parser applies to the next
     * reply.
     */
    private static final int HTTP_GET_DATA = 1;
    private static final int HTTP_GET_DATA_MORE = 2;
    private static final int HTTP_GET_DETAIL = 6;
    private int mHttpType;
    /**
     * Set when a list query is sent, and cleared when its reply is parsed or the request fails.
     * Detail taps send no request while it is set.
     */
    private boolean mListPending;

    /**
     * Page size used both to compute the next page and to decide whether more pages may exist. It
     * starts at 100 and is replaced by per_page from each paged reply.
     */
    long per_page = 100L;
    /**
     * 1-based page number sent as "page" to the paged endpoint.
     */
    long mPage;

    public ExhSendGoodsDetailListFragment() {
        mIsWMShowDetail = false;
    }

    /**
     * Read from the arguments. It selects the offset-based endpoints and their bare reply formats
     * instead of the paged, state-wrapped ones.
     */
    boolean isFromComplete;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read on every call. The view, the overlay and the first query are created
        // only when mView is null.
        Bundle bundle = getArguments();
        if(bundle != null) {
            vo = (DeliverGoodsGroupVO) bundle.get("obj");
            if (vo == null) {
                closeFragment();
            } else {
                vid = String.valueOf(vo.getVid());
            }
            billId = bundle.getString("billId");
            isFromComplete = bundle.getBoolean("isFromComplete", false);
        }

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exh_send_goods_detail_list, container, false);
            initViews();
            initWindowDetail();
            queryGoodsList(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTvTotalMoney = (TextView) mView.findViewById(R.id.tvTotalMoney);
        mListView = (ListView) mView.findViewById(R.id.list);

        // The adapter gets this fragment as its listener, so row taps reach onItemClick.
        mAdapter = new ExhSendGoodsDetailListAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down sends no query; it only ends the refresh indicator after one second.
                ptrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Load-more sends the next query and ends the indicator at once. New rows appear
                // later, when the reply reaches httpLists.
                ptrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHttpType = HTTP_GET_DATA_MORE;
                        queryGoodsList(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1);
            }
        });

        if (vo != null) {
            // The header shows the total pieces with no decimals and the gold weight to three
            // decimals. Both come from the group argument, not from the loaded rows.
            mTvTotalMoney.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件  " + OtherUtil.formatDoubleKeep3(String.valueOf(vo.getGoldWgt())) + "g");
        }
    }

    /**
     * Builds and sends the list query. A fresh load resets to page 1; a load-more derives the next
     * page from how many rows are already held.
     */
    private void queryGoodsList(boolean isLoadMore) {
        if(isLoadMore) {
            mHttpType = HTTP_GET_DATA_MORE;
            long size = mListData.size();
            // The page advances only when the held rows fill whole pages. With per_page 100 and
            // 200 rows, mPage becomes 3. With 150 rows the test fails and mPage keeps its previous
            // value.
            if(size % per_page == 0L) {
                mPage = (size / per_page) + 1;
            }
        } else {
            mHttpType = HTTP_GET_DATA;
            mPage = 1;
        }
        // Set before sending, so a detail tap cannot replace mHttpType while this reply is
        // outstanding.
        mListPending = true;

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", this.billId);
        params.put("vid", vid);

        // The offset form asks for the rows after those already held, e.g. start=200 after two
        // pages of 100.
        if(isFromComplete) {
            // 按已加载的条数分页，需手动控制start参数
            params.put("start", mListData.size() + "");
            mBaseFragmentActivity.request(params, UrlType.PURCHASE_P_BUY_BILL_LISTS, "...");
        } else {
            params.put("page", mPage);
            mBaseFragmentActivity.request(params, "...", UrlType.SEND_BILL_LISTS);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // One shared mHttpType decides how every reply is parsed. Whichever request was issued
        // last sets it. Detail requests are not sent while a list request is pending, so a list
        // reply is never parsed as a detail.
        switch (mHttpType) {
            case HTTP_GET_DATA:
                httpLists(result, false);
                break;
            case HTTP_GET_DATA_MORE:
                httpLists(result, true);
                break;
            case HTTP_GET_DETAIL:
                httpDetail(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // A failed list request is no longer pending, so detail taps work again.
        mListPending = false;
    }

    /**
     * Parses a detail reply and caches it in mCacheDetailVO for repeat taps, then fills the
     * overlay and toggles it. An empty reply only shows a failure prompt.
     */
    private void httpDetail(String result) {
        if(TextUtils.isEmpty(result)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "获取详情失败");
            return;
        }
        // The offset-style endpoint returns the goods object directly. The paged one wraps it with
        // a state flag, which must be true.
        if(isFromComplete) {
            mCacheDetailVO = JsonUtils.fromJson(result, DeliverGoodsVO.class);
        } else {
            ResponseDetail response = JsonUtils.fromJson(result, ResponseDetail.class);
            if(response != null && response.isState()) {
                mCacheDetailVO = response.getData();
            }
        }

        if(mCacheDetailVO != null) {
            setGoodsDetail(mCacheDetailVO);
            openOrCloseWindowDetail();
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "获取详情失败");
        }
    }

    /**
     * Parses a list reply into mListData. A fresh load replaces the rows; a load-more appends
     * them.
     */
    private void httpLists(String result, boolean isLoadMore) {
        // Cleared first, whatever the reply holds, so detail taps can send requests again.
        mListPending = false;
        // Clearing happens before parsing. A fresh load whose reply cannot be parsed therefore
        // leaves the list empty.
        if(isLoadMore == false) {
            mListData.clear();
        }

        List<DeliverGoodsVO> list = null;
        if(isFromComplete) {
            // 此接口直接返回商品列表
            list = (List<DeliverGoodsVO>) JsonUtils.fromJson(result, new TypeToken<List<DeliverGoodsVO>>() {
            }.getType());
        } else {
            // The paged reply is used only when state is true and data is present. Its per_page
            // sets the page size for later load-more math.
            ResponseDetailList response = JsonUtils.fromJson(result, ResponseDetailList.class);
            if (response != null && response.isState()) {
                ResponseData data = response.getData();
                if (data != null) {
                    per_page = data.getPer_page();
                    list = data.getData();
                }
            }
        }
        if(list != null) {
            mListData.addAll(list);
            // A full page means more rows may follow, so pull-up loading stays enabled. With
            // per_page 100, a reply of 100 rows enables it and a reply of 37 rows disables it. In
            // bare-list mode per_page keeps its current value, which is 100 unless a paged reply
            // changed it.
            if(list.size() >= per_page) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }

        // Notified even when nothing was parsed, so a cleared list is redrawn empty.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the detail overlay once: window params, the inflated layout, close handling, field
     * lookups and cost-section visibility. The view is not attached here; openOrCloseWindowDetail
     * adds it.
     */
    private void initWindowDetail() {
        mWindowManagerDetail = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsDetail = new WindowManager.LayoutParams();
        // The full-screen flag follows the host activity, so the overlay matches its full-screen
        // mode.
        if (mBaseFragmentActivity.isFullScreen() == true) {
            mWMParamsDetail.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsDetail.format = PixelFormat.RGBA_8888;
        mWMViewDetail = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_exh_send_goods_detail_detail, null);
        View allLayout = mWMViewDetail.findViewById(R.id.allLayout);

        viewIncludeDetail = mWMViewDetail.findViewById(R.id.viewInclude);
        mWindowBtnCancelDetail = (MyTypefaceButton) viewIncludeDetail.findViewById(R.id.btnClose);
        mWindowBtnCancelDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowDetail();
            }
        });
        // Tapping allLayout toggles the window, as the close button does.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowDetail();
            }
        });

        layoutCostDetail = (LinearLayout) viewIncludeDetail.findViewById(R.id.layoutCost);
        layoutCost1 = (LinearLayout) viewIncludeDetail.findViewById(R.id.layoutCost1);

        tvName = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvName);
        tvNumber = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvNumber);
        tvBarcode = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvBarcode);
        tvCertificate = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvCertificate);
        tvQuality = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvQuality);
        tvWeightJz = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvWeightJz);
        tvWeightGold = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvWeightGold);
        tvWeightMain = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvWeightMain);
        tvWeightAssistant = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvWeightAssistant);
        tvSekioPrice = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvSekioPrice);
        tvFeePrice = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvFeePrice);
        tvSalePrice = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvSalePrice);
        tvCost = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvCost);
        tvCostGold = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvCostGold);
        tvCostStone = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvCostStone);
        tvCostFee = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvCostFee);
        tvClear = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvClear);
        tvColor = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvColor);
        tvCraft = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvCraft);
        tvCraftNumber = (MyTitleTextView) viewIncludeDetail.findViewById(R.id.tvCraftNumber);

        // Cost sections are shown or hidden once here, based on the permission check with code
        // 515. A permission change takes effect only when this method runs again.
        if(mCacheStaticUtil.hasAuthorize(515)) {
            layoutCostDetail.setVisibility(View.VISIBLE);
            layoutCost1.setVisibility(View.VISIBLE);
        } else {
            layoutCostDetail.setVisibility(View.GONE);
            layoutCost1.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the overlay: removes mWMViewDetail if it is shown, otherwise adds it with
     * mWMParamsDetail. Window manager exceptions are logged and the flag flips either way. Nothing
     * happens if the window manager is null.
     */
    private void openOrCloseWindowDetail() {
        if (mWindowManagerDetail != null) {
            if (mIsWMShowDetail == true) {
                try {
                    mWindowManagerDetail.removeView(mWMViewDetail);
                } catch (Exception ex) {
                    LogUtil.printGlobalLog(ex.getMessage());
                }
            } else {
                try {
                    mWindowManagerDetail.addView(mWMViewDetail, mWMParamsDetail);
                } catch (Exception ex) {
                    LogUtil.printGlobalLog(ex.getMessage());
                }
            }
            mIsWMShowDetail = !mIsWMShowDetail;
        }
    }

    // 成色+费： 选择 克 则成色 费用-克，
    // 否则 成色 费用 - 件；
    private void setGoodsDetail(DeliverGoodsVO vo) {
        // Empty text fields show "无" (none), so every row has a value.
        if (vo == null) {
            return;
        }
        String unit = "";
        if (TextUtils.isEmpty(vo.getGoods_name())) {
            tvName.setInputValue("无");
        } else {
            tvName.setInputValue(vo.getGoods_name());
        }

        tvNumber.setInputValue("x" + vo.getNumber());

        if (TextUtils.isEmpty(vo.getGoods_bar())) {
            tvBarcode.setInputValue("无");
        } else {
            tvBarcode.setInputValue(vo.getGoods_bar());
        }

        if (TextUtils.isEmpty(vo.getGoods_certificate())) {
            tvCertificate.setInputValue("无");
        } else {
            tvCertificate.setInputValue(vo.getGoods_certificate());
        }

        if (TextUtils.isEmpty(vo.getGoods_material_name())) {
            tvQuality.setInputValue("无");
        } else {
            tvQuality.setInputValue(vo.getGoods_material_name());
        }

        // Each weight gets its own unit. The unit defaults to g for the goods and gold weights and
        // to ct for the stone and vstone weights, so 5.2 with no unit shows as 5.2g.
        unit = vo.getGoods_weight_unit();
        if(TextUtils.isEmpty(unit)) {
            unit = "g";
        }
        tvWeightJz.setInputValue(vo.getGoods_weight() + unit);

        unit = vo.getGoods_gold_weight_unit();
        if(TextUtils.isEmpty(unit)) {
            unit = "g";
        }
        tvWeightGold.setInputValue(vo.getGoods_gold_weight() + unit);

        unit = vo.getGoods_stone_weight_unit();
        if(TextUtils.isEmpty(unit)) {
            unit = "ct";
        }
        tvWeightMain.setInputValue(vo.getGoods_stone_weight() + unit);

        unit = vo.getGoods_vstone_weight_unit();
        if(TextUtils.isEmpty(unit)) {
            unit = "ct";
        }
        tvWeightAssistant.setInputValue(vo.getGoods_vstone_weight() + unit);

        // Mode 0 prices per piece and any other mode per gram, so a price of 30 shows as 30元/件 or
        // 30元/g.
        if (vo.getGoods_seiko_mode() == 0) {
            unit = "元/件";
        } else {
            unit = "元/g";
        }
        tvSekioPrice.setInputValue(vo.getGoods_seiko_price() + unit);
        tvFeePrice.setInputValue(vo.getGoods_seiko_price() + unit);

        // Money values are shown as returned, with a ￥ prefix and no formatting.
        tvSalePrice.setInputValue("￥" + vo.getGoods_sale());
        tvCost.setInputValue("￥" + vo.getMoney());
        tvCostGold.setInputValue("￥" + vo.getGoods_gold_money());
        tvCostStone.setInputValue("￥" + vo.getGoods_stone_money());
        tvCostFee.setInputValue("￥" + vo.getGoods_seiko_money());

        if (TextUtils.isEmpty(vo.getPhysical_clarity())) {
            tvClear.setInputValue("无");
        } else {
            tvClear.setInputValue(vo.getPhysical_clarity());
        }

        if (TextUtils.isEmpty(vo.getPhysical_color())) {
            tvColor.setInputValue("无");
        } else {
            tvColor.setInputValue(vo.getPhysical_color());
        }

        if (TextUtils.isEmpty(vo.getGoods_crafts_style())) {
            tvCraft.setInputValue("无");
        } else {
            tvCraft.setInputValue(vo.getGoods_crafts_style());
        }

        if (TextUtils.isEmpty(vo.getGoods_crafts_styleNumber())) {
            tvCraftNumber.setInputValue("无");
        } else {
            tvCraftNumber.setInputValue(vo.getGoods_crafts_styleNumber());
        }
    }

    @Override
    public void onItemClick(DeliverGoodsVO vo) {
        // Clicking the goods whose detail is already cached reopens the window without a network
        // request. Any other goods triggers a detail request, unless a list request is pending,
        // and its reply overwrites the cache.
        // This assumes the cached goods_id is non-null.
        if(mCacheDetailVO != null && mCacheDetailVO.getGoods_id().equals(vo.getGoods_id())) {
            setGoodsDetail(mCacheDetailVO);
            openOrCloseWindowDetail();
        } else if (!mListPending) {
            // Set before sending, so onUploadFinish routes the reply to httpDetail.
            mHttpType = HTTP_GET_DETAIL;
            HashMap<String, Object> params = new HashMap<>();
            // The two endpoints take the same bill and goods ids under different parameter names.
            if(isFromComplete) {
                params.put("bill_id", this.billId);
                params.put("goods_id", vo.getGoods_id());
                mBaseFragmentActivity.request(params, UrlType.PURCHASE_PBUY_BILL_GOODS, "...");
            } else {
                params.put("sid", this.billId);
                params.put("gid", vo.getGoods_id());
                mBaseFragmentActivity.request(params, "...", UrlType.SEND_BILL_GOODS);
            }
        }
    }

    @Override
    protected int getAction() {
        return 1355;
    }

    @Override
    protected String getName() {
        return "商品明细";
    }

    /**
     * "data": {
     * 		"total":2,	//合计总条数
     * 		"per_page": 10,	//每页显示的条数
     * 		"current_page": 1,	//当前页
     * 		"last_page": 1,	//最后一页
     * 		"from": 1,	//从第几条开始
     * 		"to": 3,	//到第几条停止
     * 		"data":[{...},{...}]	//数据集合
     *        }
     */
    class ResponseData {
        /**
         * Mirrors the paged "data" object of the list reply. httpLists reads per_page and data
         * from it.
         */
        long total;
        long per_page;
        long current_page;
        long last_page;
        long from;
        long to;
        ArrayList<DeliverGoodsVO> data;

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getPer_page() {
            return per_page;
        }

        public void setPer_page(long per_page) {
            this.per_page = per_page;
        }

        public long getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(long current_page) {
            this.current_page = current_page;
        }

        public long getLast_page() {
            return last_page;
        }

        public void setLast_page(long last_page) {
            this.last_page = last_page;
        }

        public long getFrom() {
            return from;
        }

        public void setFrom(long from) {
            this.from = from;
        }

        public long getTo() {
            return to;
        }

        public void setTo(long to) {
            this.to = to;
        }

        public ArrayList<DeliverGoodsVO> getData() {
            return data;
        }

        public void setData(ArrayList<DeliverGoodsVO> data) {
            this.data = data;
        }
    }

    class ResponseDetailList {
        /**
         * Reply wrapper for the paged list endpoint. httpLists ignores its data unless state is
         * true.
         */
        private boolean state;
        private ResponseData data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ResponseData getData() {
            return data;
        }

        public void setData(ResponseData data) {
            this.data = data;
        }
    }

    class ResponseDetail {
        /**
         * Reply wrapper for the paged detail endpoint. httpDetail takes data only when state is
         * true.
         */
        private boolean state;
        private DeliverGoodsVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public DeliverGoodsVO getData() {
            return data;
        }

        public void setData(DeliverGoodsVO data) {
            this.data = data;
        }
    }

}
