/*
 * Shows a paged list of store expense records, with a slide-in filter window, swipe-to-delete and
 * a header of totals. On each view creation it first requests the expense types, which fills the
 * two type grids and then loads page 1. Every page-1 load is followed by a totals request that
 * uses the same filters. All requests go through the host activity and come back through
 * onUploadFinish, which picks a parser from mHttpType, so that field is set just before each
 * request and each reply is read by the last value set. The filter choices (stores, paying units,
 * types, bill state and four dates) live in fields that both the list and totals requests read.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ShopCostRecordAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerGridMoreAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopCostMainVO;
import com.jalreria.erp.vo.ShopVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店费用记录
 */
public class ShopCostRecordFragment extends BaseHasWindowMoreFragment implements MySwipeAdapter.IOnItemRightClickListener{
    /**
     * Request kinds stored in mHttpType; onUploadFinish switches on them to choose how to parse a
     * reply, so the values only need to differ from each other.
     */
    private static final int HTTP_GET_LISTS=1;
    private static final int HTTP_GET_LISTS_MORE=2;
    private static final int HTTP_DELETE=3;
    private static final int HTTP_LIST_COUNT=17;
    private static final int HTTP_SHOP_TYPE=5;
    /**
     * Kind of the request last sent, set right before each request call. If a second request is
     * sent before the first reply arrives, the first reply is parsed as the second kind.
     */
    private int mHttpType;

    /**
     * Filter window view, added to and removed from mWindowManager by openOrCloseWindow, with
     * mIsWMShow recording whether it is attached.
     */
    private View mWMView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;
    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;
    /**
     * Header fields filled by httpListCount with the record count and the money total.
     */
    private MyTitleTextView mTvPosition;
    private MyTitleTextView mTvIntegral;
    private ShopCostRecordAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private ArrayList<ShopCostMainVO> mListData=new ArrayList<>();
    /**
     * Page number last requested; reset to 1 on refresh and pre-incremented on load-more.
     */
    private int page=1;
    private PullToRefreshLayout ptrl;

    /**
     * Date filters, all set to today's date when the filter window is built and read on every list
     * and totals request.
     */
    private MyDateView tvApplyStartDate,tvApplyEndDate,tvAuditStartDate,tvAuditEndDate;
    private MyInputButton mTvBillState;
    /** 筛选条件下拉框 */
    private final int WINDOW_TYPE_STATE=3;
    /**
     * True while mWMView is attached; it flips after every open or close, so the next call does
     * the opposite.
     */
    private boolean mIsWMShow=false;

    /** 筛选出来的店铺集合 */
    private ArrayList<BaseSpinnerVO> mChooseShop =new ArrayList<>();
    /** 筛选出来的支出单位集合 */
    private ArrayList<BaseSpinnerVO> mChooseOutShop =new ArrayList<>();
    /** 下拉框店铺的数据列表 **/
    private ArrayList<BaseSpinnerVO> spinnerListShop=new ArrayList<>();
    /** 下拉框支出单位的数据列表 **/
    private ArrayList<BaseSpinnerVO> spinnerListOutShop=new ArrayList<>();
    /** 选择的单据状态 **/
    private BaseSpinnerVO spinnerState=new BaseSpinnerVO();

    /**
     * Container of the store and paying-unit pickers, shown only when the logged-in store id is
     * "1".
     */
    private View viewShop;
    private MyInputButton mSelectShop,mSelectOutShop;
    /** 选择的店铺id*/
    private String shopId;
    /**
     * Comma-joined keys of the chosen paying units, sent as targetIds; for store "1" it stays null
     * until a choice is confirmed in the picker.
     */
    private String outShopId;
    /** 申请门店 弹出窗口类型*/
    private final int WINDOW_TYPE_SHOP=1;
    /** 支出单位 弹出窗口类型*/
    private final int WINDOW_TYPE_OUT_SHOP=2;

    /**
     * Grid adapters for the 常用 and 其他 type lists, bound to mWMListData1 and mWMListData2; the
     * selection flags sit on the list items, which the confirm button reads.
     */
    private WindowManagerGridMoreAdapter mAdapter1,mAdapter2;
    /** 费用类型选择窗口 **/
    private WindowManager mWindowManagerPreference;
    private WindowManager.LayoutParams mWindowManagerParamsPreference;
    private View mWindowManagerViewPreference;
    /** 窗口-常用-页面的确定按钮 **/
    private TextView mWindowManagerPreferenceBtnConfrim;
    /** 窗口-常用-页面的标题 **/
    private TextView mWindowManagerPreferenceTvTitle;
    /** 窗口-常用-页面的常用标签 **/
    private Button mBtnMaterial;
    /** 窗口-常用-页面的其他标签 **/
    private Button mBtnStyle;
    /** 窗口-常用-页面的取消 **/
    private Button mWindowManagerPreferenceBtnCancel;
    /** 窗口-常用-页面的数据列表-常用 */
    private GridView mWindowManagerPreferenceGridView1;
    /** 窗口-常用-页面的数据列表-其他*/
    private GridView mWindowManagerPreferenceGridView2;
    /** 费用类型 */
    private MyInputButton mTvType;
    /**
     * Comma-joined keys of the selected expense types, sent as typeId; empty until the type window
     * is confirmed with at least one entry selected.
     */
    private String preferenceStyleId="";
    // 常用加载层数据
    private ArrayList<BaseSpinnerVO> mWMListData1=new ArrayList<>();
    // 其他加载层数据
    private ArrayList<BaseSpinnerVO> mWMListData2=new ArrayList<>();
    /**
     * Records whether the type window is attached, toggled in the same way as mIsWMShow.
     */
    private boolean mIsWindowMangerPreferenceShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mView is already set, inflation and window setup are skipped, so the views,
        // listeners and windows are built only on the first call.
        if(mView==null){
            mView=inflater.inflate(R.layout.fragment_shopcost_main,container,false);
            initViews();
            initWindow();
            initWindowGrid();
            initWindowPreference();
            initWindowMoreGrid();
        }
        // Sent on every call, even when the views are reused; the reply goes to httpShopType,
        // which calls getDataValue(false), so the list reload always follows the type load.
        mHttpType=HTTP_SHOP_TYPE;
        mBaseFragmentActivity.request("", UrlType.FINANCE_GET_ALL_SHOP_FEE,"获得运营平台门店费用类型...");
        super.onCreateView(inflater,container,savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mTvPosition=mView.findViewById(R.id.tvPosition);
        mTvIntegral=mView.findViewById(R.id.tvIntegral);

        MySwipeListView list = mView.findViewById(R.id.list);
        // The fragment is passed as the right-click listener, so swipe-button taps arrive in
        // onRightClick; the last argument is 50dp converted to pixels for the adapter.
        list.setAdapter(mAdapter = new ShopCostRecordAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity,50)));

        // Opens the detail screen with the tapped record passed in the bundle under "obj".
        list.setOnItemClickListener((parent, view, position, id) -> {
            ShopCostMainVO item = (ShopCostMainVO) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj",item);
            startNewFragment(1369,bundle);
        });

        ptrl = mView.findViewById(R.id.refresh_view);
        // Refresh waits one second before reloading; load-more runs on the next message-loop pass.
        // Both report success to the layout right after sending the request, before its reply is
        // known.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getDataValue(false);
                        // 千万别忘了告诉控件刷新完毕了哦！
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
                        getDataValue(true);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The top buttons belong to the host activity, so they are set up again on every resume:
        // the second is hidden and the first becomes the 查询 toggle for the filter window.
        if(mBtnTopOther2!=null){
            mBtnTopOther2.setVisibility(View.GONE);
        }
        if(mBtnTopOther!=null){
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mBtnTopOther.setOnClickListener(view -> openOrCloseWindow());
        }
    }
    /**
     * Builds the list request from the current filter fields. With isMore it asks for page+1 and
     * routes the reply to httpGetMoreLists; otherwise it resets to page 1 and routes to
     * httpGetLists, which replaces the rows and then fetches totals. Example: after pages 1 and 2
     * are loaded, a refresh sends page "1" and leaves page at 1.
     */
    private void getDataValue(boolean isMore) {
        PagerVO pagerVO=new PagerVO();
        if(isMore){
            mHttpType=HTTP_GET_LISTS_MORE;
            pagerVO.setPage(""+(++page));
        }else{
            mHttpType=HTTP_GET_LISTS;
            page=1;
            pagerVO.setPage(""+page);
        }
        Map<String,Object> value=new HashMap<>();
        value.put("pager",pagerVO);
        // Filters are sent as stored: shopId and outShopId hold comma-joined keys, statu is "" for
        // 全部, "1" for 通过 and "2" for 驳回, and the dates are the date views' text.
        value.put("shopIds",shopId);
        value.put("targetIds",outShopId);
        value.put("typeId",preferenceStyleId);
        value.put("statu",spinnerState.getKey());
        value.put("startCreatedTime",tvApplyStartDate.getInputValue());
        value.put("endCreatedTime",tvApplyEndDate.getInputValue());
        value.put("startAuditTime",tvAuditStartDate.getInputValue());
        value.put("endAuditTime",tvAuditEndDate.getInputValue());
        mBaseFragmentActivity.request(value,UrlType.FINANCE_SHOP_FEE_ID,"部门数据获取中...");
    }

    /**
     * Paging wrapper placed under "pager" in the list request, with the page number carried as a
     * string.
     */
    private class PagerVO{
        private String page;
        private String pageSize;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }
    @Override
    public void onUploadFinish(String result) {
        // Dispatches on the kind of the last request sent; a value matching no case leaves the
        // reply unused.
        switch (mHttpType){
            case HTTP_GET_LISTS:
                //获取数据
                httpGetLists(result);
                break;
            case HTTP_GET_LISTS_MORE:
                //获取更多数据
                httpGetMoreLists(result);
                break;
            case HTTP_DELETE:
                //删除
                httpDelete(result);
                break;
            case HTTP_LIST_COUNT:
                //顶部行数及金额
                httpListCount(result);
                break;
            case HTTP_SHOP_TYPE:
                //门店费用类型
                httpShopType(result);
                break;
        }
    }

    /**
     * Rebuilds both type lists from the reply, sending entries whose tname is 常用 to the first grid
     * and all others to the second. It then loads page 1 even when parsing gives null, so the list
     * load does not depend on the types arriving.
     */
    private void httpShopType(String result) {
        Type type = new TypeToken<List<ShopTypeVO>>() {
        }.getType();
        ArrayList<ShopTypeVO> list=JsonUtils.fromJson(result,type);
        mWMListData1.clear();
        mWMListData2.clear();
        if(list!=null){
            for(ShopTypeVO tmp:list){
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setId(tmp.getId());
                // The key is the id as a string. Matching wraps both sides in commas so only whole
                // ids match: with preferenceStyleId "3,12", ",3,12," contains ",3," and ",12," but
                // not ",1," or ",2,".
                vo.setKey(tmp.getId()+"");
                vo.setName(tmp.getTitle());
                // Types already picked (preferenceStyleId) stay marked when the lists are rebuilt.
                vo.setSelect((","+preferenceStyleId+",").contains(","+vo.getKey()+","));
                // The literal is compared against tname, so a null tname is handled and puts the
                // type under 其他.
                if("常用".equals(tmp.getTname())){
                    mWMListData1.add(vo);
                }else{
                    mWMListData2.add(vo);
                }
            }
        }
        getDataValue(false);
    }

    /**
     * Fills the two header fields with the count suffixed by 笔 and the money prefixed by ￥, after
     * the getters' formatting and null-to-zero; a null parse leaves the previous values on screen.
     */
    private void httpListCount(String result) {
        ShopTotalVO vo = JsonUtils.fromJson(result, ShopTotalVO.class);
        if(vo!=null){
            mTvPosition.setInputValue(OtherUtil.formatNullToZero(vo.getNums())+"笔");
            mTvIntegral.setInputValue("￥"+OtherUtil.formatNullToZero(vo.getMoneys()));
        }
    }

    /**获取列表数据*/
    private void httpGetLists(String result) {
        Type type = new TypeToken<List<ShopCostMainVO>>() {
        }.getType();
        ArrayList<ShopCostMainVO> list=JsonUtils.fromJson(result,type);
        // The rows are cleared before the null check, so a reply that parses to null empties the
        // list.
        mListData.clear();
        if(list!=null){
            mListData.addAll(list);
            // A full page of 50 rows turns pull-up loading on, treating 50 as the page size; fewer
            // rows or a null parse turn it off. Example: 50 rows enable load-more, 37 rows disable
            // it.
            if(list.size()==50){
                ptrl.setPullUp(true);
            }else{
                ptrl.setPullUp(false);
            }
        }else{
            ptrl.setPullUp(false);
        }
        mAdapter.notifyDataSetChanged();

        // 获得统计
        mHttpType=HTTP_LIST_COUNT;
        // mHttpType has just been switched to HTTP_LIST_COUNT so this reply reaches httpListCount;
        // the totals request repeats every list filter except paging, so the header matches the
        // list just loaded.
        Map<String,Object> value=new HashMap<>();
        value.put("shopIds",shopId);
        value.put("targetIds",outShopId);
        value.put("typeId",preferenceStyleId);
        value.put("statu",spinnerState.getKey());
        value.put("startCreatedTime",tvApplyStartDate.getInputValue());
        value.put("endCreatedTime",tvApplyEndDate.getInputValue());
        value.put("startAuditTime",tvAuditStartDate.getInputValue());
        value.put("endAuditTime",tvAuditEndDate.getInputValue());
        mBaseFragmentActivity.request(value,UrlType.FINANCE_SHOP_FEE_TOTAL,"统计...");
    }

    /**获取更多数据*/
    private void httpGetMoreLists(String result) {
        // Appends the next page to the existing rows instead of replacing them and, unlike
        // httpGetLists, sends no totals request.
        Type type = new TypeToken<List<ShopCostMainVO>>() {
        }.getType();
        ArrayList<ShopCostMainVO> list=JsonUtils.fromJson(result,type);
        // A null parse keeps the loaded rows but turns pull-up off, while page stays at the value
        // already advanced in getDataValue.
        if(list!=null){
            mListData.addAll(list);
            if(list.size()==50){
                ptrl.setPullUp(true);
            }else{
                ptrl.setPullUp(false);
            }
        }else{
            ptrl.setPullUp(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**删除信息处理*/
    private void httpDelete(String result) {
        Type type = new TypeToken<HashMap<String,Object>>() {
        }.getType();
        // The reply is read as a map with a Boolean "state". On success page 1 is reloaded, which
        // also refreshes the totals; otherwise the reply's "msg" is shown, or 删除失败 when it is
        // empty.
        HashMap<String,Object> map=JsonUtils.fromJson(result,type);
        boolean state=(Boolean) map.get("state");
        if(state){
            getDataValue(false);
        }else{
            String msg = (String) map.get("msg");
            if(TextUtils.isEmpty(msg)){
                msg="删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity,msg);
        }
    }
    @Override
    public void onRightClick( View v, int position) {
        // The record is captured when the row button is tapped, so the confirm action deletes that
        // record even if the list changes before the user confirms.
        final ShopCostMainVO vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该单据",view1-> {
            mHttpType = HTTP_DELETE;
            StringBuffer stringBuffer = new StringBuffer();
            // On Android File.separator is "/", so a record with id 42 gives the path suffix
            // "/42", passed with the remove URL type.
            stringBuffer.append(File.separator).append(vo.getId());
            mBaseFragmentActivity.request("",UrlType.FINANCE_SHOP_FEE_REMOVE,"单据删除中...",stringBuffer);
        },view1->mPromptUtil.closeDialog());
    }
    /**
     * 弹出窗口
     */
    private void initWindow() {
        //获取整个应用程序的WindowManager
        mWindowManager = (WindowManager)mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        // The fullscreen flag is copied from the host activity when it is fullscreen, and
        // RGBA_8888 gives the window a pixel format with alpha.
        mWMParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_shopcost_record_select, null);
        //顶部返回按钮关闭浮动窗口
        TextView mBtnTopBack = mWMView.findViewById(R.id.btnTopBack);
        mBtnTopBack.setOnClickListener(view -> openOrCloseWindow());
        mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(view -> openOrCloseWindow());

        // This local hides the field of the same name; it is the window's own confirm button,
        // which reloads page 1 with the current filters and then closes the window.
        TextView mBtnTopOther=(TextView)mWMView.findViewById(R.id.btnTopOther);
        mBtnTopOther.setText("确定");
        mBtnTopOther.setOnClickListener(view->{
            getDataValue(false);
            openOrCloseWindow();
        });

        mWMView.findViewById(R.id.layoutLeft).setOnClickListener(view -> {
            // 点击左侧空白区域关闭窗口
            openOrCloseWindow();
        });

        // The store list is fetched on an io thread and the picker data is filled on the main
        // thread when it arrives; until then shopId and outShopId are null, and any list request
        // sent earlier uses whatever they hold at that moment.
        Observable.just(1).subscribeOn(Schedulers.io()).map(integer ->
                // 获得店铺信息
                mCacheStaticUtil.getShop()).observeOn(AndroidSchedulers.mainThread()).subscribe(list->{
            viewShop=mWMView.findViewById(R.id.viewShop);
            // Store "1" gets the pickers: both lists start with a 全部 entry with an empty key, the
            // current store is the chosen shop and is marked in the list, and 全部 is the chosen
            // paying unit. Any other store hides the pickers and sets both shopId and outShopId to
            // its own id.
            if("1".equals(SpCacheUtils.getShopId())) {
                viewShop.setVisibility(View.VISIBLE);
                BaseSpinnerVO vo=new BaseSpinnerVO(0,"全部","","");
                spinnerListShop.add(vo);
                // The same vo and vo1 instances go into both lists, so a flag set on an entry
                // through one picker is also seen through the other.
                spinnerListOutShop.add(vo);
                shopId=SpCacheUtils.getShopId();
                mChooseShop.add(new BaseSpinnerVO(0,SpCacheUtils.getShopName(),SpCacheUtils.getShopId(),""));
                mChooseOutShop.add(vo);
                for(ShopVO shopVO:list){
                    BaseSpinnerVO vo1 = new BaseSpinnerVO();
                    vo1.setKey(shopVO.getShop_id());
                    vo1.setName(shopVO.getShop_name());
                    if(SpCacheUtils.getShopId().equals(shopVO.getShop_id())){
                        vo1.setSelect(true);
                    }
                    spinnerListShop.add(vo1);
                    spinnerListOutShop.add(vo1);
                }
            }else{
                viewShop.setVisibility(View.GONE);
                shopId=SpCacheUtils.getShopId();
                outShopId=SpCacheUtils.getShopId();
            }
        });

        mSelectShop = mWMView.findViewById(R.id.tvShop);
        // The label starts with the logged-in store's name, matching the entry placed in
        // mChooseShop.
        mSelectShop.setInputValue(SpCacheUtils.getShopName());
        mSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the grid with all store options, marks the current choices and opens it
                // titled 申请门店; the confirmed result returns in onAfterChooseMoreGrid with
                // WINDOW_TYPE_SHOP.
                setMoreGridData(spinnerListShop, WINDOW_TYPE_SHOP);
                setMoreSelectedGridData(mChooseShop);
                openOrCloseWindowMoreGrid("申请门店");
            }
        });

        mSelectOutShop = mWMView.findViewById(R.id.tvOutShop);
        mSelectOutShop.setInputValue("全部");
        mSelectOutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridData(spinnerListOutShop, WINDOW_TYPE_OUT_SHOP);
                setMoreSelectedGridData(mChooseOutShop);
                openOrCloseWindowMoreGrid("支出单位");
            }
        });

        mTvType = mWMView.findViewById(R.id.tvType);
        mTvType.setInputValue("全部");
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPreference();
            }
        });

        // Bill-state options; each key is the value sent as statu, with an empty key for 全部.
        ArrayList<BaseSpinnerVO> listState= new ArrayList<>();
        final BaseSpinnerVO vo1 = new BaseSpinnerVO(1, "全部", "", "");
        final BaseSpinnerVO vo2 = new BaseSpinnerVO(2, "通过", "1", "");
        final BaseSpinnerVO vo3 = new BaseSpinnerVO(3, "驳回", "2", "");
        listState.add(vo1);
        listState.add(vo2);
        listState.add(vo3);
        mTvBillState = mWMView.findViewById(R.id.tvBillState);
        mTvBillState.setInputValue("全部");
        mTvBillState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listState);
                // The current spinnerState is passed so the grid can mark it; the chosen option
                // comes back through onWindowGrid2MoreClick with WINDOW_TYPE_STATE.
                setGridSelectedData(spinnerState);
                openOrCloseWindowGrid("单据状态",WINDOW_TYPE_STATE);
            }
        });

        tvApplyStartDate = mWMView.findViewById(R.id.tvApplyStartDate);
        tvApplyEndDate = mWMView.findViewById(R.id.tvApplyEndDate);
        tvAuditStartDate = mWMView.findViewById(R.id.tvAuditStartDate);
        tvAuditEndDate = mWMView.findViewById(R.id.tvAuditEndDate);
        // All four date filters default to today's date.
        tvApplyStartDate.setInputValue(DateUtils.getCurrentSimpleDate());
        tvApplyEndDate.setInputValue(DateUtils.getCurrentSimpleDate());
        tvAuditStartDate.setInputValue(DateUtils.getCurrentSimpleDate());
        tvAuditEndDate.setInputValue(DateUtils.getCurrentSimpleDate());
    }
    /**
     * 关闭或者打开窗口
     */
    protected void openOrCloseWindow(){
        // Does nothing until initWindow has set mWindowManager. The flag flips after either
        // branch, so a removeView failure, which is only logged, still counts as closed.
        if(mWindowManager!=null) {
            if (mIsWMShow) {
                try {
                    mWindowManager.removeView(mWMView);
                }catch (Exception e){
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManager.addView(mWMView, mWMParams);
            }
            mIsWMShow = !mIsWMShow;
        }
    }
    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
        // Closes the single-choice grid first; for the bill-state window the picked option is
        // stored and labelled, and it takes effect on the next list load.
        openOrCloseWindowGrid(null, 0);
        switch (type) {
            case WINDOW_TYPE_STATE:
                this.spinnerState = vo;
                mTvBillState.setInputValue(vo.getName());
                break;
        }
    }
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> listSelectShop, int windowType) {
        // Joins the chosen names for the label and their keys for the request, then drops the
        // trailing comma. Example: stores A (key "3") and B (key "7") give label "A,B" and shopId
        // "3,7"; an empty choice gives "" for both.
        String str = "";
        switch (windowType) {
            case WINDOW_TYPE_SHOP:
                mChooseShop.clear();
                mChooseShop.addAll(listSelectShop);
                shopId = "";
                for (BaseSpinnerVO vo : mChooseShop) {
                    str = str + vo.getName() + ",";
                    shopId = shopId + vo.getKey() + ",";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                    shopId = shopId.substring(0, shopId.length() - 1);
                }
                mSelectShop.setInputValue(str);
                break;
            // Same join for paying units into outShopId; the 全部 entry has an empty key, so
            // choosing only it gives "," trimmed to an empty outShopId.
            case WINDOW_TYPE_OUT_SHOP:
                mChooseOutShop.clear();
                mChooseOutShop.addAll(listSelectShop);
                outShopId = "";
                for (BaseSpinnerVO vo : mChooseOutShop) {
                    str = str + vo.getName() + ",";
                    outShopId = outShopId + vo.getKey() + ",";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                    outShopId = outShopId.substring(0, outShopId.length() - 1);
                }
                mSelectOutShop.setInputValue(str);
                break;
        }
    }

    /**
     * 渲染常用
     */
    private void initWindowPreference() {
        // 获取整个应用程序的Window Manager
        mWindowManagerPreference = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        // 设置Window Manager LayoutParams
        mWindowManagerParamsPreference = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            // 设置窗口标志
            mWindowManagerParamsPreference.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // 设置图片格式，
        mWindowManagerParamsPreference.format = PixelFormat.RGBA_8888;

        // The type window reuses this layout with its own title, tab labels and two grids set
        // below.
        mWindowManagerViewPreference = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_vip_preference, null);

        //顶部返回区域关闭费用类型窗口
        mWindowManagerViewPreference.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPreference();
            }
        });

        // 第二个，窗口右上角的确定按钮
        mWindowManagerPreferenceBtnConfrim = (TextView) mWindowManagerViewPreference.findViewById(R.id.btnTopOther);
        mWindowManagerPreferenceBtnConfrim.setText("确定");
        mWindowManagerPreferenceBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerPreferenceBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the window, then rebuilds preferenceStyleId from the selected flags of
                // both grids, 常用 first then 其他. Example: 常用 key "3" and 其他 key "12" selected give
                // "3,12". The label becomes the joined names, or empty when nothing is selected;
                // the list is not reloaded here.
                openOrCloseWindowPreference();
                String name="";
                preferenceStyleId="";
                for(BaseSpinnerVO vo:mWMListData1){
                    if(vo.isSelect()){
                        name+=vo.getName()+",";
                        preferenceStyleId+=vo.getKey()+",";
                    }
                }
                for(BaseSpinnerVO vo:mWMListData2){
                    if(vo.isSelect()){
                        name+=vo.getName()+",";
                        preferenceStyleId+=vo.getKey()+",";
                    }
                }
                if(!TextUtils.isEmpty(name)){
                    name=name.substring(0,name.length()-1);
                }
                if(!TextUtils.isEmpty(preferenceStyleId)){
                    preferenceStyleId=preferenceStyleId.substring(0,preferenceStyleId.length()-1);
                }
                mTvType.setInputValue(name);
            }
        });

        // 第三个标题
        mWindowManagerPreferenceTvTitle = (TextView) mWindowManagerViewPreference.findViewById(R.id.tvTitle);
        mWindowManagerPreferenceTvTitle.setText("选择费用类型");

        // 常用标签
        mBtnMaterial = (Button) mWindowManagerViewPreference.findViewById(R.id.btnMaterial);
        mBtnMaterial.setText("常用");
        // Each tab shows its own grid and hides the other, swapping the highlight colour and
        // background; selections in the hidden grid are kept and still read on confirm.
        mBtnMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到常用列表
                mBtnMaterial.setTextColor(Color.parseColor("#b58c20"));
                mBtnStyle.setTextColor(Color.BLACK);

                mBtnMaterial.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                mBtnStyle.setBackground(null);

                mWindowManagerPreferenceGridView1.setVisibility(View.VISIBLE);
                mWindowManagerPreferenceGridView2.setVisibility(View.GONE);
            }
        });

        // 其他标签
        mBtnStyle = (Button) mWindowManagerViewPreference.findViewById(R.id.btnStyle);
        mBtnStyle.setText("其他");
        mBtnStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到其他列表
                mBtnStyle.setTextColor(Color.parseColor("#b58c20"));
                mBtnMaterial.setTextColor(Color.BLACK);

                mBtnStyle.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                mBtnMaterial.setBackground(null);

                mWindowManagerPreferenceGridView1.setVisibility(View.GONE);
                mWindowManagerPreferenceGridView2.setVisibility(View.VISIBLE);
            }
        });

        // 第七个-常用，就是第一个GridView
        mWindowManagerPreferenceGridView1 = (GridView) mWindowManagerViewPreference.findViewById(R.id.gridview1);
        // 第八个-其他，就是第二个GridView
        mWindowManagerPreferenceGridView2 = (GridView) mWindowManagerViewPreference.findViewById(R.id.gridview2);

        /**
         * 这里加载适配器，点击的时候也是在适配器里面做处理的
         */
        mAdapter1 = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListData1);
        mAdapter2 = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListData2);
        mWindowManagerPreferenceGridView1.setAdapter(mAdapter1);
        mWindowManagerPreferenceGridView2.setAdapter(mAdapter2);

    }

    /**
     * 关闭/打开常用布局
     */
    private void openOrCloseWindowPreference() {
        // The soft keyboard is hidden before the window is toggled; the open/closed flag then
        // flips as in openOrCloseWindow.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerViewPreference);
        if (mWindowManagerPreference != null) {
            if (mIsWindowMangerPreferenceShow) {
                // 当前正在显示了，进行关闭处理
                mWindowManagerPreference.removeView(mWindowManagerViewPreference);
            } else {
                mWindowManagerPreference.addView(mWindowManagerViewPreference, mWindowManagerParamsPreference);
            }
            mIsWindowMangerPreferenceShow = !mIsWindowMangerPreferenceShow;
        }
    }
    @Override
    protected int getAction() {
        return 1366;
    }

    @Override
    protected String getName() {
        return "费用记录";
    }

    /**
     * Totals reply. The getters pass the raw strings through formatDoubleKeep0 for the count and
     * formatDoubleKeep2 for the money, so callers get formatted values and not the raw fields.
     */
    private class ShopTotalVO{
        private String  nums;//  门店费用数量
        private String  moneys;//    门店费用金额合计

        public String getNums() {
            return OtherUtil.formatDoubleKeep0(nums);
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getMoneys() {
            return OtherUtil.formatDoubleKeep2(moneys);
        }

        public void setMoneys(String moneys) {
            this.moneys = moneys;
        }
    }

    /**
     * Expense-type entry parsed from the type reply; httpShopType reads id for the spinner id and
     * key, title for the label and tname to choose the grid.
     */
    private class ShopTypeVO{
        /** 类型id */
        private int id;
        /** 名称 */
        private String title;
        /** 类型编号 */
        private String type_id;
        /** 描述 */
        private String memo;
        /** 列 常用,其它 */
        private String tname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the type number passed through formatDoubleKeep0 rather than the raw string.
         */
        public String getType_id() {
            return OtherUtil.formatDoubleKeep0(type_id);
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }
    }
}
