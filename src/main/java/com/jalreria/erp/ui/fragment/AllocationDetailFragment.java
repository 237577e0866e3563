/*
 * Shows one stock-transfer bill taken from the "obj" argument: its header fields, then a goods
 * tree and a recall action. The header comes from the bill itself. The goods summary is fetched
 * next and folded into brand, class and style rows with totals. These rows are flattened into one
 * ListView through mWMListDataBack. Clicking a style fetches its item rows, 100-row pages at a
 * time, and caches them per style. The "调回" top button sends the chosen item ids back to the
 * server. Every request shares the single onUploadFinish callback, so mHttpType must be set before
 * each request to route its result.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.AllocationDetailAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationRecordVO;
import com.jalreria.erp.vo.AllocationRecordWindowVO;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;
import com.jalreria.erp.vo.BaseVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <dl>
 * <dd>Description:调拨单详情</dd>
 */
public class AllocationDetailFragment extends BaseFragment implements AllocationDetailAdapter.IAllocationDetailAdapterListener {
    /**
     * Values of mHttpType telling onUploadFinish which parser handles the next response: the goods
     * summary, a first page of item rows, the recall result, or a further page of item rows.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_WINDOW_LIST = 2;
    private static final int HTTP_WINDOW_BACK = 3;
    private static final int HTTP_WINDOW_LOAD_MORE = 4;
    private TextView mTopBtn;
    private MyTypefaceTextView tvBillCode;
    private MyTypefaceTextView tvName;
    private MyTitleTextView tvReceiver;
    private MyTitleTextView tvSender;
    /**
     * Bill being viewed, read from the "obj" argument; its bill id is sent with every list and
     * recall request.
     */
    private AllocationRecordVO mWindowVO;
    /**
     * Scratch list of summary rows (brands plus any expanded class or style rows) rebuilt on each
     * click before being copied into the adapter list.
     */
    private ArrayList<BaseReportSalesTypeVO> mGoodsListData = new ArrayList<>();
    /**
     * One type-1 row per distinct brand in the order first seen; every view state starts from this
     * list.
     */
    private ArrayList<BaseReportSalesTypeVO> mGoodsListBrand = new ArrayList<>();
    //商品品牌对应的商品分类
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapGoodsClass = new HashMap<>();
    //商品分类对应的商品型号
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapGoodsStyle = new HashMap<>();
    //商品品牌+分类+型号对应单品信息
    private HashMap<String, ArrayList<AllocationRecordWindowVO>> mapGoodsDetail = new HashMap<>();
    /**
     * Dedupe sets used only while setDataValue builds the tree: brand ids already given a brand
     * row, and style keys already given a class row.
     */
    private Set<String> setGoodsBrand = new HashSet<>();
    private Set<String> setGoodsClass = new HashSet<>();
    private ListView mWindowManagerListView;
    private AllocationDetailAdapter mWindowAdapterBack;
    /**
     * Backing list of the adapter, mixing summary rows and AllocationRecordWindowVO item rows; it
     * is always cleared and refilled, never edited in place, before notifyDataSetChanged.
     */
    private ArrayList<BaseVO> mWMListDataBack = new ArrayList<>();
    /**
     * Set by each request method just before calling request, and read by onUploadFinish; a later
     * request overwrites it, so only the latest request's result is routed correctly.
     */
    private int mHttpType;
    private PullToRefreshLayout ptrl;
    //当前显示的是品牌的型号
    private BaseReportSalesTypeVO mSelecTypeVO;
    //是否可以调回货品
    private boolean isBack = false;
    //只查看
    private boolean onlyView = false;
    /**
     * When true, the recall request lists the unchosen ids as exclusions instead of the chosen
     * ids, and newly loaded item rows arrive already chosen.
     */
    private boolean isSelectAll = false;
    private MyTypefaceButton mBtnSelectAll;
    private MyTitleTextView tvBillSendTime;
    private MyTitleTextView tvBillReceiveTime;
    private MyTitleTextView tvBillMemo;

    /**
     * Arguments are read on every call, but the view is inflated and filled only when mView is
     * still null. A recreated view therefore reuses the earlier rows and does not request the
     * goods again. onlyView must be read before initViews, because initViews derives isBack from
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "obj" keeps any bill set earlier; with no bill, initValue returns at once
            // and no goods request is made.
            AllocationRecordVO temp = (AllocationRecordVO) arguments.getSerializable("obj");
            if (temp != null) {
                mWindowVO = temp;
            }

            onlyView = arguments.getBoolean("onlyView", false);
        }

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_allocation_detail, container, false);
            initViews();
            initValue(mWindowVO);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTopBtn = mBaseFragmentActivity.getTopOtherButton();

        tvBillCode = (MyTypefaceTextView) mView.findViewById(R.id.tvBillCode);
        tvName = (MyTypefaceTextView) mView.findViewById(R.id.tvName);

        tvReceiver = (MyTitleTextView) mView.findViewById(R.id.tvReceiver);
        tvSender = (MyTitleTextView) mView.findViewById(R.id.tvSender);
        tvBillSendTime = (MyTitleTextView) mView.findViewById(R.id.tvBillSendTime);
        tvBillReceiveTime = (MyTitleTextView) mView.findViewById(R.id.tvBillReceiveTime);
        tvBillMemo = (MyTitleTextView) mView.findViewById(R.id.tvBillMemo);

        mWindowManagerListView = (ListView) mView.findViewById(R.id.list);
        // Recall is allowed unless both the bill's outbound shop and the cached current shop id
        // are non-empty and equal. For example, an outbound shop "12" viewed from shop "12" gives
        // isBack false, while an empty shop id gives true.
        String shopId = SpCacheUtils.getShopId();
        if (mWindowVO != null) {
            String mBillShopOut = mWindowVO.getBill_shop_out();
            isBack = !(!TextUtils.isEmpty(mBillShopOut) && !TextUtils.isEmpty(shopId) && mBillShopOut.equals(shopId));
        }
        //查看只显示
        if (onlyView) {
            isBack = false;
        }

        // isBack is passed to the adapter at construction, so it is fixed for this view's
        // lifetime.
        mWindowAdapterBack = new AllocationDetailAdapter(mBaseFragmentActivity, mWMListDataBack, this, isBack);
        mWindowManagerListView.setAdapter(mWindowAdapterBack);

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            // Pull-down runs after a one-second Handler delay. It re-requests the first page of
            // the selected style and then the branch list, and reports the refresh as finished
            // right away instead of waiting for either response.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {

                        // Sets mHttpType to HTTP_WINDOW_LIST even when no style is selected, in
                        // which case it returns without a request.
                        onShowDetail(mWindowVO, false);
                        mBaseFragmentActivity.request("",
                                UrlType.ENDGOODSCHECK_BRANCH_LIST, "部门数据获取中...");
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            // Pull-up asks for the next page of the selected style after one second, using the
            // cached row count as the start offset, and finishes the load-more state immediately.
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {

                        onShowDetail(mWindowVO, true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        // The select-all button is shown only when recall is allowed.
        mBtnSelectAll = (MyTypefaceButton) mView.findViewById(R.id.btnSelectAll);
        if (isBack) {
            mBtnSelectAll.setVisibility(View.VISIBLE);
        } else {
            mBtnSelectAll.setVisibility(View.GONE);
        }

        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the select-all state, relabels the button, and marks every cached
                // item row of every style with the new state. Styles not yet loaded get marked
                // when they arrive, in httpWindowList.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    mBtnSelectAll.setText("取消全选");
                } else {
                    mBtnSelectAll.setText("全选");
                }
                Set<String> keyset = mapGoodsDetail.keySet();
                if (keyset != null) {
                    Iterator<String> iterator = keyset.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            List<AllocationRecordWindowVO> recordWindowVOList = mapGoodsDetail.get(next);
                            if (recordWindowVOList != null) {
                                for (AllocationRecordWindowVO temp : recordWindowVOList) {
                                    temp.setChoose(isSelectAll);
                                }
                            }
                        }
                    }
                }
                mWindowAdapterBack.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the header from the bill and then starts the goods summary request; a null bill leaves
     * the header empty and requests nothing.
     */
    private void initValue(AllocationRecordVO windowVO) {

        if (windowVO == null) {
            return;
        }
        // Builds the route label as outbound shop, optional source depot in brackets, an arrow,
        // then inbound shop and optional target depot. For example, shops A and B with only a
        // source depot S give "A(S)→B".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(windowVO.getBill_shop_out_name());
        if (!TextUtils.isEmpty(windowVO.getBill_depot_source_name())) {
            stringBuffer.append("(" + windowVO.getBill_depot_source_name() + ")");
        }
        stringBuffer.append("→");
        stringBuffer.append(windowVO.getBill_shop_in_name());
        if (!TextUtils.isEmpty(windowVO.getBill_depot_target_name())) {
            stringBuffer.append("(" + windowVO.getBill_depot_target_name() + ")");
        }

        tvBillCode.setText(windowVO.getBill_code());
        tvName.setText(stringBuffer.toString());
        tvReceiver.setInputValue(windowVO.getBill_receiver_name());
        tvSender.setInputValue(windowVO.getBill_emplee_name());
        tvBillSendTime.setInputValue(windowVO.getBill_time2());
        // The receive time is shown only when the audit flag equals "D", ignoring case; otherwise
        // that field keeps its layout default.
        if ("D".equalsIgnoreCase(windowVO.getBill_audit())) {
            tvBillReceiveTime.setInputValue(windowVO.getBill_time3());
        }
        tvBillMemo.setInputValue(windowVO.getBill_memo());

        requestGoods(windowVO);
    }

    /**
     * Requests the bill's goods summary by bill_id; the response is routed to httpGetList and
     * becomes the brand/class/style tree.
     */
    private void requestGoods(AllocationRecordVO windowVO) {
        //查询调拨单商品信息列表
        mHttpType = HTTP_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("bill_id", windowVO.getBill_id());

        mBaseFragmentActivity.request(map, UrlType.DEPOT_ALLOT_CHILDSUMMARY, "...");
    }

    /**
     * Takes over the activity's shared top button while visible. When recall is allowed it is
     * labelled "调回" and given the recall listener; otherwise it is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isBack) {
            mTopBtn.setText("调回");
            mTopBtn.setVisibility(View.VISIBLE);
            mTopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids are collected into a comma-joined string across every cached style, so
                    // item rows of styles never opened are not included.
                    String goodsData = "";
                    Set<String> keyset = mapGoodsDetail.keySet();
                    if (keyset != null) {
                        Iterator<String> iterator = keyset.iterator();
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                List<AllocationRecordWindowVO> recordWindowVOList = mapGoodsDetail.get(next);
                                if (recordWindowVOList != null) {
                                    // In select-all mode, unchosen rows are listed as exclusions;
                                    // otherwise chosen rows are listed.
                                    for (AllocationRecordWindowVO temp : recordWindowVOList) {
                                        //选中的全部作为参数 反向
                                        if (isSelectAll) {
                                            if (!temp.isChoose()) {
                                                goodsData = goodsData + temp.getGoods_id() + ",";
                                            }
                                        } else {
                                            if (temp.isChoose()) {
                                                goodsData = goodsData + temp.getGoods_id() + ",";
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // Without select-all, an empty selection stops here with a prompt. With
                    // select-all, an empty string is allowed and means nothing is excluded.
                    if (!isSelectAll && TextUtils.isEmpty(goodsData)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要调回的商品");
                        return;
                    }
                    if (!TextUtils.isEmpty(goodsData)) {
                        // Drops the trailing comma; for example, chosen ids 7 and 9 give "7,9,"
                        // and then "7,9".
                        goodsData = goodsData.substring(0, goodsData.length() - 1);
                    }

                    //调回操作
                    mHttpType = HTTP_WINDOW_BACK;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bill_id", mWindowVO.getBill_id());
                    map.put("goods", goodsData);
                    // isAll tells the server how to read goods: "1" means every item except the
                    // listed ids, "0" means only the listed ids.
                    map.put("isAll", isSelectAll ? "1" : "0");
                    mBaseFragmentActivity.request(map, UrlType.ALLOCATION_RECORD_BACK, "...");
                }
            });
        } else {
            mTopBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Clears and hides the shared top button so it does not keep this page's label and listener
     * after leaving; this happens only if onResume had shown it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isBack) {
            mTopBtn.setText("");
            mTopBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches the response by the mHttpType of the most recent request; both list types share
     * one parser and differ only in the append flag.
     */
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {

            case HTTP_LIST:
                httpGetList(result);
                break;
            case HTTP_WINDOW_LIST:
                httpWindowList(result, false);
                break;
            case HTTP_WINDOW_BACK:
                httpWindowBack(result);
                break;
            case HTTP_WINDOW_LOAD_MORE:
                //加载更多
                httpWindowList(result, true);
                break;

        }
    }

    /**
     * Reads the recall result as a JSON map whose "state" must be a boolean. On success, the
     * prompt's click closes this page. On failure it shows the server's "msg", or a default text
     * when that is empty.
     */
    private void httpWindowBack(String result) {
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) data.get("state");

        if (state) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "货品调出成功,等待对方收货", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //提示关闭当前页面
                    closeFragment();
                }
            });
        } else {
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "调回商品失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Handles a page of item rows for mSelecTypeVO. It returns early with no selection, caches or
     * appends the page under the style's key, and redraws through addGoodsDetail.
     */
    private void httpWindowList(String result, boolean isPull) {
        if (mSelecTypeVO == null) {
            return;
        }
        // The cache key is brand, class and style id joined with no separator. For example, "3",
        // "15" and "7" give "3157"; onItemDetailClick and onShowDetail build the same key.
        String goodKey = mSelecTypeVO.getBrandId() + mSelecTypeVO.getClassId() + mSelecTypeVO.getStyleId();
        // An empty or "[]" first page still caches an empty list, so the next click on this style takes
        // the local path instead of asking again.
        if (TextUtils.isEmpty(result) || "[]".equals(result)) {
            if (!isPull) {
                //默认所有档口都没有
                mapGoodsDetail.put(goodKey, new ArrayList<AllocationRecordWindowVO>());
            }
            return;
        }
        // A null parse of a first page is cached as an empty list further down, while a null
        // further page leaves the cache unchanged.
        List<AllocationRecordWindowVO> list = (List<AllocationRecordWindowVO>) JsonUtils.fromJson(result, new TypeToken<List<AllocationRecordWindowVO>>() {
        }.getType());
        if (!isPull) {
            mWMListDataBack.clear();
        }
        if (list != null) {
            // A page of 100 or more rows enables pull-up for another page; a shorter page means
            // the style is fully loaded and disables it.
            if (list.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            // New rows follow an active select-all, so a style opened after tapping "全选" is fully
            // chosen too.
            if (isSelectAll) {
                for (AllocationRecordWindowVO temp : list) {
                    temp.setChoose(true);
                }
            }

            // A first page replaces the cached entry for this key; a further page is appended to it.
            ArrayList<AllocationRecordWindowVO> cached = mapGoodsDetail.get(goodKey);
            if (isPull && cached != null) {
                cached.addAll(list);
            } else {
                mapGoodsDetail.put(goodKey, (ArrayList) list);
            }
            // Redraws from the cache, so on a further page the list shows all rows cached so far
            // for the style.
            addGoodsDetail(mSelecTypeVO);
        } else {
            //默认所有档口都没有
            mapGoodsDetail.put(goodKey, new ArrayList<AllocationRecordWindowVO>());
        }

    }


    /**
     * Requests item rows of the selected style for the given bill. The bill id goes after a path
     * separator, and brand, class and style ids go as query values. A first page uses start "0"; a
     * further page starts after the cached rows.
     */
    public void onShowDetail(AllocationRecordVO mDetail, boolean isPull) {
        mHttpType = isPull ? HTTP_WINDOW_LOAD_MORE : HTTP_WINDOW_LIST;
        if (mSelecTypeVO == null) {
            return;
        }
        // File.separator is "/" on Android, so the extra path is "/" plus the bill id.
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append(mDetail.getBill_id());

        HashMap<String, String> map = new HashMap<>();
        map.put("goods_brand", mSelecTypeVO.getBrandId());
        map.put("goods_classe", mSelecTypeVO.getClassId());
        map.put("goods_variety", mSelecTypeVO.getStyleId());
        if (isPull) {
            // The offset is the number of rows already cached for the selected style.
            ArrayList<AllocationRecordWindowVO> loaded = mapGoodsDetail.get(mSelecTypeVO.getBrandId() + mSelecTypeVO.getClassId() + mSelecTypeVO.getStyleId());
            // For example, 100 cached rows make the next request ask from start "100".
            map.put("start", (loaded == null ? 0 : loaded.size()) + "");
        } else {
            map.put("start", "0");
        }
        mBaseFragmentActivity.request(map, UrlType.ALLOCATION_RECORD_LIST, "...", sb);
    }

    /**
     * First-page request used when a style is clicked for the first time. It sends no "start"
     * value, unlike onShowDetail, and is routed as HTTP_WINDOW_LIST.
     */
    private void requestDetail(String id, BaseReportSalesTypeVO data) {
        mHttpType = HTTP_WINDOW_LIST;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append(id);

        HashMap<String, String> map = new HashMap<>();
        map.put("goods_brand", data.getBrandId());
        map.put("goods_classe", data.getClassId());
        map.put("goods_variety", data.getStyleId());
        mBaseFragmentActivity.request(map, UrlType.ALLOCATION_RECORD_LIST, "...", sb);
    }

    /**
     * Parses the summary as a list of style-level rows and rebuilds the whole tree; a null parse
     * leaves the current rows as they are.
     */
    private void httpGetList(String result) {
        List<BaseReportSalesTypeVO> list = (List<BaseReportSalesTypeVO>) JsonUtils.fromJson(result, new TypeToken<List<BaseReportSalesTypeVO>>() {
        }.getType());
        if (list != null) {
            setDataValue(list);
        }
    }

    /**
     * Opens the picture viewer for one item row by goods id, flagged with goodsNew true.
     */
    @Override
    public void onLookPicture(AllocationRecordWindowVO mVo) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", mVo.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }

    /**
     * The NeedPermission annotation declares WRITE_EXTERNAL_STORAGE as required for opening the
     * picture viewer.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Handles a click on a summary row by its level. Type 1 is a brand, type 2 a class, type 3 a
     * style. Each case rebuilds the visible list from the brand rows, so only one branch is open
     * at a time.
     */
    @Override
    public void onItemDetailClick(BaseReportSalesTypeVO mItem) {
        int type = mItem.getType();
        switch (type) {
            case 1:
                //品牌点击
                mGoodsListData.clear();
                mGoodsListData.addAll(mGoodsListBrand);
                // getGoodsBrandPos returns 0 for an unknown brand, so the size checks below guard
                // only an empty brand list.
                int pos = getGoodsBrandPos(mItem);

                // Opening a brand collapses every other brand first, then inserts its class rows
                // just after it. Clicking an open brand only clears its expand flag, so the list
                // goes back to brand rows alone.
                if (!mItem.isExpand()) {
                    resetGoodsBrandData();

                    if (pos < mGoodsListData.size()) {
                        BaseReportSalesTypeVO del = mGoodsListData.get(pos);
                        del.setExpand(true);
                        ArrayList<BaseReportSalesTypeVO> dataClass = mapGoodsClass.get(del.getBrandId());
                        if (dataClass != null) {
                            mGoodsListData.addAll(pos + 1, dataClass);
                        }
                    }
                } else {
                    //收起操作
                    if (pos < mGoodsListData.size()) {
                        BaseReportSalesTypeVO del = mGoodsListData.get(pos);
                        del.setExpand(false);
                    }
                }
                mWMListDataBack.clear();
                mWMListDataBack.addAll(mGoodsListData);
                mWindowAdapterBack.notifyDataSetChanged();

                break;
            case 2:
                //分类点击
                mGoodsListData.clear();
                // The class rows are not shown again. Instead the brand row carries the clicked
                // class's name, number, price and weight as its sub-line, followed by that class's
                // style rows.
                resetGoodsBrandData();
                mGoodsListData.addAll(mGoodsListBrand);
                pos = getGoodsBrandPos(mItem);
                if (pos < mGoodsListData.size()) {
                    BaseReportSalesTypeVO del = mGoodsListData.get(pos);
                    del.setBrandHasSub(true);
                    del.setBrandSubName(mItem.getClassName());
                    del.setBrandSubNumber(mItem.getNumber());
                    del.setBrandSubPrice(mItem.getPrice());
                    del.setBrandSubWeight(mItem.getWeight());
                }
                // Style rows are grouped by getStyleKey, the same key setDataValue used when it
                // built the class rows.
                ArrayList<BaseReportSalesTypeVO> dataStyle = mapGoodsStyle.get(mItem.getStyleKey());
                if (dataStyle != null) {
                    mGoodsListData.addAll(pos + 1, dataStyle);
                }
                mWMListDataBack.clear();
                mWMListDataBack.addAll(mGoodsListData);
                mWindowAdapterBack.notifyDataSetChanged();
                break;
            case 3:
                //型号点击
                String goodKey = mItem.getBrandId() + mItem.getClassId() + mItem.getStyleId();
                // A cached key, even one holding an empty list, is drawn locally without a
                // request. Either way the style becomes mSelecTypeVO, which later pages and
                // refreshes use.
                if (mapGoodsDetail.containsKey(goodKey)) {
                    //走本地
                    mSelecTypeVO = mItem;
                    addGoodsDetail(mItem);
                } else {
                    //请求列表，放在map中
                    mSelecTypeVO = mItem;
                    requestDetail(mWindowVO.getBill_id(), mItem);
                }
                break;
        }
    }

    /**
     * 添加商品信息
     */
    private void addGoodsDetail(BaseReportSalesTypeVO mItem) {
        // Resets all brand flags, then shows brand rows only. The selected brand row carries the
        // class and style names on two lines with the style's totals, and the style's cached item
        // rows are inserted right after it.
        mGoodsListData.clear();
        resetGoodsBrandData();
        mGoodsListData.addAll(mGoodsListBrand);
        int pos = getGoodsBrandPos(mItem);

        if (pos < mGoodsListData.size()) {
            BaseReportSalesTypeVO del = mGoodsListData.get(pos);
            del.setBrandHasSub(true);
            del.setBrandSubName("" + mItem.getClassName() + "\n" + mItem.getStyleName());
            del.setBrandSubNumber(mItem.getNumber());
            del.setBrandSubPrice(mItem.getPrice());
            del.setBrandSubWeight(mItem.getWeight());
        }
        ArrayList<AllocationRecordWindowVO> dataDetail = mapGoodsDetail.get(mItem.getBrandId() + mItem.getClassId() + mItem.getStyleId());
        mWMListDataBack.clear();
        mWMListDataBack.addAll(mGoodsListData);
        if (dataDetail != null && dataDetail.size() > 0) {
            // Item rows go only into the adapter list, not into mGoodsListData, so a later brand
            // or class click drops them from view while they stay cached.
            mWMListDataBack.addAll(pos + 1, dataDetail);
        }
        mWindowAdapterBack.notifyDataSetChanged();
    }


    /**
     * Rebuilds the tree from style-level summary rows. Each distinct brand becomes a type-1 row,
     * each distinct style key becomes a type-2 class row under its brand, and each input row is
     * reused as a type-3 style row. Class and brand rows then get totals summed from their styles.
     */
    public void setDataValue(List<BaseReportSalesTypeVO> mDataValue) {
        mGoodsListBrand.clear();
        mGoodsListData.clear();
        mapGoodsClass.clear();
        mapGoodsStyle.clear();
        // The item-row cache is emptied too, so after a new summary every style is fetched again
        // on its next click.
        mapGoodsDetail.clear();
        setGoodsClass.clear();
        setGoodsBrand.clear();
        if (mDataValue != null) {
            for (BaseReportSalesTypeVO temp : mDataValue) {
                // Brand rows are new objects that copy only the id and name, so their totals are
                // filled in by the summing loop below.
                if (!setGoodsBrand.contains(temp.getBrandId())) {
                    //品牌不重复
                    setGoodsBrand.add(temp.getBrandId());

                    BaseReportSalesTypeVO vo = new BaseReportSalesTypeVO();
                    vo.setBrandId(temp.getBrandId());
                    vo.setBrandName(temp.getBrandName());
                    vo.setType(1);
                    mGoodsListBrand.add(vo);
                }
                //构造商品数据
                if (mapGoodsClass.containsKey(temp.getBrandId())) {
                    // A class is added under the first brand where its style key appears. If the
                    // key was already used under an earlier brand, a new brand still gets a map
                    // entry, but with an empty class list.
                    if (!setGoodsClass.contains(temp.getStyleKey())) {
                        //分类不重复
                        setGoodsClass.add(temp.getStyleKey());
                        BaseReportSalesTypeVO vo = new BaseReportSalesTypeVO();
                        vo.setBrandId(temp.getBrandId());
                        vo.setBrandName(temp.getBrandName());
                        vo.setClassId(temp.getClassId());
                        vo.setClassName(temp.getClassName());
                        vo.setType(2);
                        mapGoodsClass.get(temp.getBrandId()).add(vo);
                    }
                } else {
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<>();
                    if (!setGoodsClass.contains(temp.getStyleKey())) {
                        //分类不重复
                        setGoodsClass.add(temp.getStyleKey());
                        BaseReportSalesTypeVO vo = new BaseReportSalesTypeVO();
                        vo.setBrandId(temp.getBrandId());
                        vo.setBrandName(temp.getBrandName());
                        vo.setClassId(temp.getClassId());
                        vo.setClassName(temp.getClassName());
                        vo.setType(2);
                        list.add(vo);
                    }
                    mapGoodsClass.put(temp.getBrandId(), list);
                }


                // Every input row becomes a type-3 row and is grouped under its style key, keeping
                // input order.
                if (mapGoodsStyle.containsKey(temp.getStyleKey())) {
                    temp.setType(3);
                    mapGoodsStyle.get(temp.getStyleKey()).add(temp);
                } else {
                    temp.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<>();
                    list.add(temp);
                    mapGoodsStyle.put(temp.getStyleKey(), list);
                }


            }

            // Totals roll up in two levels: style values are summed into each class row, and class
            // sums into the brand row. Each is stored as a string built from a double, so a count
            // of 5 reads "5.0".
            for (BaseReportSalesTypeVO temp : mGoodsListBrand) {
                ArrayList<BaseReportSalesTypeVO> classList = mapGoodsClass.get(temp.getBrandId());
                double num = 0;
                double keep = 0;
                double money = 0;
                double weight = 0;
                double goodsNum = 0;
                if (classList != null) {
                    for (BaseReportSalesTypeVO classVO : classList) {
                        ArrayList<BaseReportSalesTypeVO> styleList = mapGoodsStyle.get(classVO.getStyleKey());
                        double categoryNum = 0;
                        double categoryKeep = 0;
                        double categoryMoney = 0;
                        double categoryWeight = 0;
                        double categoryGoodsNum = 0;
                        if (styleList != null) {
                            for (BaseReportSalesTypeVO styleVO : styleList) {
                                // Each style value passes through an OtherUtil format helper and
                                // is then parsed back before adding. For example, style weights
                                // 1.5 and 2.25 give a class weight of 3.75. The price field of
                                // each style is what gets summed into the price totals.
                                categoryWeight += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep3(styleVO.getWeight()));
                                categoryNum += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep0(styleVO.getNumber()));
                                categoryGoodsNum += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep0(styleVO.getPrice()));
                                categoryMoney += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep0(styleVO.getoMoney()));
                                categoryKeep += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(styleVO.getSeiko()));
                            }
                        }
                        classVO.setWeight("" + categoryWeight);
                        classVO.setNumber("" + categoryNum);
                        classVO.setPrice("" + categoryGoodsNum);
                        classVO.setoMoney("" + categoryMoney);
                        classVO.setSeiko("" + categoryKeep);
                        num += categoryNum;
                        money += categoryMoney;
                        keep += categoryKeep;
                        goodsNum += categoryGoodsNum;
                        weight += categoryWeight;
                    }
                }
                temp.setWeight("" + weight);
                temp.setNumber("" + num);
                temp.setPrice("" + goodsNum);
                temp.setoMoney("" + money);
                temp.setSeiko("" + keep);
            }

            // After a rebuild only the brand rows are visible, with nothing expanded and nothing
            // selected.
            mGoodsListData.addAll(mGoodsListBrand);

        }
        mWMListDataBack.clear();
        mWMListDataBack.addAll(mGoodsListData);
        // The adapter is null only before initViews has run; once it exists, the list is made
        // visible and redrawn.
        if (mWindowAdapterBack != null) {
            mWindowManagerListView.setVisibility(View.VISIBLE);
            mWindowAdapterBack.notifyDataSetChanged();
        }
    }

    /**
     * Clears the expand flag and the sub-line flag on every brand row, so only the row the caller
     * marks afterwards shows as open.
     */
    private void resetGoodsBrandData() {
        for (BaseReportSalesTypeVO temp : mGoodsListBrand) {
            temp.setExpand(false);
            temp.setBrandHasSub(false);
        }
    }

    /**
     * Returns the index of the first brand row whose non-null id equals the given row's brand id,
     * or 0 when none matches or the row is null.
     */
    private int getGoodsBrandPos(BaseReportSalesTypeVO vo) {
        int pos = 0;
        int size = mGoodsListBrand.size();
        for (int i = 0; i < size; ++i) {
            BaseReportSalesTypeVO temp = mGoodsListBrand.get(i);
            if (temp != null && vo != null && temp.getBrandId() != null && temp.getBrandId().equals(vo.getBrandId())) {
                pos = i;
                break;
            }
        }
        return pos;

    }

    @Override
    protected int getAction() {
        return 569;
    }

    @Override
    protected String getName() {
        return "调拨单详情";
    }

}
