/*
 * Lists goods-allocation records fetched from ALLOCATION_RECORD_LIST under two tabs (index 0 or
 * 1). It also shows floating WindowManager overlays for a record's bill detail, for choosing goods
 * to recall, and for a query form with date and shop filters. Every request stores a code in
 * mHttpType just before it is sent. onUploadFinish then uses that code to pick the parser for the
 * reply, so only the most recent request's type is honoured. mWindowType decides which of the two
 * overlay lists a reply fills and which adapter the shared overlay shows.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.AllocationRecordAdapter;
import com.jalreria.erp.custom.adapter.AllocationRecordWindowAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.AllocationRecordVO;
import com.jalreria.erp.vo.AllocationRecordWindowVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 调货记录
 *
 */
public class AllocationRecordFragment extends BaseHasWindowMoreFragment implements MySwipeAdapter.IOnItemRightClickListener {

    /**
     * Main list adapter; it receives this fragment as its right-click listener, so swipe actions
     * arrive in onRightClick.
     */
    private AllocationRecordAdapter mAdapter;
    /**
     * Second top button of the host activity; onResume hides it each time the fragment comes back.
     */
    private TextView mBtnTopLeft;
    // 调货明细Adapter
    private AllocationRecordWindowAdapter mWindowAdapterDetail;
    // 调货撤销Adapter
    private AllocationRecordWindowAdapter mWindowAdapterBack;
    // 调货明细Adapter的ItemList
    private ArrayList<AllocationRecordWindowVO> mWMListDataDetail = new ArrayList<>();
    // 调货撤销Adapter的ItemList
    private ArrayList<AllocationRecordWindowVO> mWMListDataBack = new ArrayList<>();

    /**
     * A single overlay view and its layout params serve both the detail window and the recall
     * window; openOrCloseWindow switches title, bottom bar and adapter by mWindowType.
     */
    private WindowManager mWindowManager;
    private View mWindowManagerView;
    private WindowManager.LayoutParams mWindowManagerParams;
    private Button mWindowManagerBtnConfrim;
    private TextView mWindowManagerTvTitle;
    private ListView mWindowManagerListView;
    /**
     * Kept in step with addView/removeView so the toggle knows which of the two calls to make
     * next.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * Select-all box in the bottom bar, which is visible only in recall mode.
     */
    private CheckBox mWMCbAll;
    private RelativeLayout mWMLayoutBottom;

    /**
     * These date views are found inside the query overlay, not the main layout, and their values
     * become dStart/dEnd in loadData.
     */
    private MyDateView dvStartDate;
    private MyDateView dvEndDate;

    private MyInputButton mSelectShop;
    private WindowManager mWindowManagerShop;
    private WindowManager.LayoutParams mWMParamsShop;
    private View mWMViewShop;
    private TextView mWMBtnConfrimShop;
    private TextView mWMBtnBackShop;
    private boolean mIsWMShowShop;
    /**
     * allShopList always starts with a "全部" entry whose key is empty, followed by the cached
     * shops; selectedShopList holds the current picks sent as shop_id.
     */
    private ArrayList<BaseSpinnerVO> allShopList = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> selectedShopList = new ArrayList<>();
    private MySwipeListView mListView;
    private ArrayList<AllocationRecordVO> mListData = new ArrayList<>();

    /**
     * Request codes stored in mHttpType; onUploadFinish dispatches on them.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_WINDOW_LIST = 2;
    private static final int HTTP_WINDOW_BACK = 3;
    private static final int HTTP_LOAD_MORE = 4;
    private int mHttpType;

    private static final int WINDOW_TYPE_DETAIL = 1;
    private static final int WINDOW_TYPE_BACK = 2;
    private int mWindowType;

    /**
     * Record whose goods are being recalled; its bill_id is read when the recall is confirmed.
     */
    private AllocationRecordVO mWindowVO;
    LinearLayout lyout1;
    LinearLayout lyout2;
    private MyTypefaceTextView t1;
    private MyTypefaceTextView t2;
    MyTypefaceTextView tvLine1;
    MyTypefaceTextView tvLine2;
    /**
     * Selected tab, 0 or 1, sent to the server as "type".
     */
    private int index = 0;
    private PullToRefreshLayout ptrl;

    /**
     * Builds the view only once; later calls reuse the cached mView. initWindowShop must run
     * before loadData, because loadData reads dvStartDate, dvEndDate and selectedShopList, which
     * are created there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_allocation_record, container, false);
            initViews();
            initWindow();
            initWindowMoreGrid();
            initWindowShop();
            loadData(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 568;
    }

    @Override
    protected String getName() {
        return "调货记录";
    }

    /**
     * Sends the list query. A fresh load starts at 0, while load-more starts at the current count
     * (after 50 rows, start=50). Non-empty shop keys are joined with commas and the trailing comma
     * is dropped, so keys 3 and 7 become "3,7".
     */
    private void loadData(boolean isLoadMore) {
        mHttpType = isLoadMore ? HTTP_LOAD_MORE : HTTP_LIST;
        HashMap<String, String> params = new HashMap<>();
        if (isLoadMore) {
            params.put("start", mListData.size() + "");
        } else {
            params.put("start", "0");
        }
        params.put("dStart", dvStartDate.getInputValue());
        params.put("dEnd", dvEndDate.getInputValue());
        params.put("type", index + "");

        StringBuffer mStrShop = new StringBuffer();
        for (BaseSpinnerVO baseSpinnerVO : selectedShopList) {
            if (!TextUtils.isEmpty(baseSpinnerVO.getKey())) {
                mStrShop.append(baseSpinnerVO.getKey());
                mStrShop.append(",");
            }
        }
        // When only "全部" is selected its empty key is skipped, so shop_id is left out entirely.
        if (mStrShop.length() > 0)
            params.put("shop_id", mStrShop.substring(0, mStrShop.length() - 1));
        mBaseFragmentActivity.request(params, UrlType.ALLOCATION_RECORD_LIST, "...");
    }

    private void initViews() {
        mBtnTopLeft = mBaseFragmentActivity.getTopOtherButton2();
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The width is set to 0 and then read back, so the adapter and the list agree on the size
        // of the swipe area.
        mListView.setRightViewWidth(0);
        mAdapter = new AllocationRecordAdapter(mBaseFragmentActivity, mListData, mListView.getRightViewWidth(),
                this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Tapping a row passes that record under "obj" to fragment 569.
                bundle.putSerializable("obj", (Serializable) mListData.get(position));
                startNewFragment(569, bundle);
            }
        });
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Reloads from the start after a one-second delay. refreshFinish is called right
                // after the request is issued, not when the reply arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadData(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Same delay for load-more, which appends rows because loadData(true) offsets
                // start by the current list size.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadData(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        initTextView();
    }

    private void initTextView() {
        lyout1 = (LinearLayout) mView.findViewById(R.id.lyout1);
        lyout2 = (LinearLayout) mView.findViewById(R.id.lyout2);
        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        tvLine1 = (MyTypefaceTextView) mView.findViewById(R.id.tvLine1);
        tvLine2 = (MyTypefaceTextView) mView.findViewById(R.id.tvLine2);
        // Each tab returns early if it is already selected, so re-tapping it neither clears the
        // filters nor reloads.
        lyout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == 0)
                    return;
                index = 0;
                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setTextColor(getResources().getColor(R.color.black));
                tvLine1.setVisibility(View.VISIBLE);
                tvLine2.setVisibility(View.INVISIBLE);
                // Tab 0 uses the send-side labels; both tabs clear the filters before reloading.
                resetQuery(true);
                loadData(false);
            }
        });
        lyout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == 1)
                    return;
                index = 1;
                t1.setTextColor(getResources().getColor(R.color.black));
                t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                tvLine1.setVisibility(View.INVISIBLE);
                tvLine2.setVisibility(View.VISIBLE);
                resetQuery(false);
                loadData(false);
            }
        });
    }

    /**
     * isSend true sets the dates to "发货日期" and the shop filter to "收货门店"; false swaps them. It
     * then clears both dates and resets the shop filter to the "全部" entry, which initWindowShop
     * always adds. The list is emptied and hidden until httpList shows it again.
     */
    private void resetQuery(boolean isSend) {
        if (!isSend) {
            dvStartDate.setInputTitle("收货日期");
            dvEndDate.setInputTitle("收货日期");
            mSelectShop.setTitle("发货门店");
        } else {
            dvStartDate.setInputTitle("发货日期");
            dvEndDate.setInputTitle("发货日期");
            mSelectShop.setTitle("收货门店");
        }
        dvStartDate.setInputValue("");
        dvEndDate.setInputValue("");
        selectedShopList.clear();
        selectedShopList.add(allShopList.get(0));
        mSelectShop.setInputValue(allShopList.get(0).getName());
        mListView.setVisibility(View.GONE);
        mListData.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the detail/recall overlay without attaching it; openOrCloseWindow attaches it later.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window,
                null);
        View mView = mWindowManagerView.findViewById(R.id.viewInclude);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        int height = mWindowManager.getDefaultDisplay().getHeight();
        // Margins scale with the display. On a 1080x1920 screen, top/bottom is 1920/12 = 160 and
        // left/right is 1080/32 = 33 after integer truncation.
        int mheight = height / 12;
        layoutParams.topMargin = layoutParams.bottomMargin = mheight;
        int mwidth = width / 32;
        layoutParams.leftMargin = layoutParams.rightMargin = mwidth;
        mView.setLayoutParams(layoutParams);

        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
        mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In detail mode the confirm button only closes the window. In recall mode it
                // first gathers the chosen goods ids.
                if (mWindowType == WINDOW_TYPE_DETAIL)
                    openOrCloseWindow();
                else {
                    String allToStr = "";
                    for (AllocationRecordWindowVO vo : mWMListDataBack) {
                        if (vo.isChoose())
                            allToStr += vo.getGoods_id() + ",";
                    }
                    // If nothing is chosen, a prompt is shown and the window stays open.
                    if (TextUtils.isEmpty(allToStr)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要调回的商品");
                        return;
                    }
                    openOrCloseWindow();
                    // The trailing comma is removed, so "12,15," becomes "12,15". The window is
                    // already closed and mHttpType is set before the request.
                    allToStr = allToStr.substring(0, allToStr.length() - 1);
                    mHttpType = HTTP_WINDOW_BACK;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("bill_id", mWindowVO.getBill_id());
                    params.put("goods", allToStr);
                    mBaseFragmentActivity.request(params, UrlType.ALLOCATION_RECORD_BACK, "...");
                }
            }
        });

        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWMLayoutBottom = (RelativeLayout) mWindowManagerView.findViewById(R.id.layoutBottom);

        mWMCbAll = (CheckBox) mWindowManagerView.findViewById(R.id.cbAll);
        mWMCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores isChecked and toggles from the first item instead. If that item is
                // unchosen, every item becomes chosen; otherwise every item is cleared.
                if (mWMListDataBack.size() > 0) {
                    boolean isAll = !mWMListDataBack.get(0).isChoose();
                    for (AllocationRecordWindowVO vo : mWMListDataBack) {
                        vo.setChoose(isAll);
                    }
                    mWindowAdapterBack.notifyDataSetChanged();
                }
            }
        });

        mWindowAdapterDetail = new AllocationRecordWindowAdapter(mBaseFragmentActivity, mWMListDataDetail, false,
                null);
        // Detail and recall lists each have their own adapter and backing list; only the recall
        // adapter is built with true.
        mWindowAdapterBack = new AllocationRecordWindowAdapter(mBaseFragmentActivity, mWMListDataBack, true, null);
    }

    /**
     * Toggles the shared overlay. On open it configures the title, the bottom bar and the adapter
     * for the current mWindowType before addView. With no WindowManager nothing happens and the
     * flag stays unchanged.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow)
                mWindowManager.removeView(mWindowManagerView);
            else {
                if (mWindowType == WINDOW_TYPE_DETAIL) {
                    mWindowManagerTvTitle.setText("单据明细");
                    mWMLayoutBottom.setVisibility(View.GONE);
                    mWindowManagerListView.setAdapter(mWindowAdapterDetail);
                } else if (mWindowType == WINDOW_TYPE_BACK) {

                    // Resets the select-all box so each recall window opens unchecked.
                    mWMCbAll.setChecked(false);

                    mWindowManagerTvTitle.setText("请选择调回商品");
                    mWMLayoutBottom.setVisibility(View.VISIBLE);
                    mWindowManagerListView.setAdapter(mWindowAdapterBack);
                }
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }

            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * The top buttons belong to the activity, so the label "查询" and the handler that opens the
     * query overlay are reapplied on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopLeft != null)
            mBtnTopLeft.setVisibility(View.GONE);
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBaseFragmentActivity.getTopOtherButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowShop();
            }
        });
    }

    /**
     * Routes the reply by the code saved when the request was sent; any other code is ignored.
     */
    @Override
    public void onUploadFinish(String url) {
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(url, false);
                break;
            case HTTP_WINDOW_LIST:
                httpWindowList(url);
                break;

            case HTTP_WINDOW_BACK:
                httpWindowBack(url);
                break;
            case HTTP_LOAD_MORE:
                httpList(url, true);
                break;
        }
    }

    /**
     * Reads a map reply in which "state" is expected to be a Boolean. Success shows a toast and
     * reloads the list from the start. Failure shows the server's msg, or a default text when msg
     * is empty.
     */
    @SuppressWarnings("unchecked")
    private void httpWindowBack(String url) {
        HashMap<String, Object> mMap = (HashMap<String, Object>) JsonUtils.fromJson(url,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        boolean isSuccess = (Boolean) mMap.get("state");
        if (isSuccess) {
            mBaseFragmentActivity.showToast("货品调出成功,等待对方收货");
            loadData(false);
        } else {
            String msg = (String) mMap.get("msg");
            String promt = TextUtils.isEmpty(msg) ? "调回商品失败" : msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, promt);
        }
    }

    /**
     * Fills the detail or recall list according to mWindowType. A null parse leaves that list
     * empty but still refreshes its adapter.
     */
    @SuppressWarnings("unchecked")
    private void httpWindowList(String url) {
        List<AllocationRecordWindowVO> mListDatas = (List<AllocationRecordWindowVO>) JsonUtils.fromJson(url,
                new TypeToken<List<AllocationRecordWindowVO>>() {
                }.getType());
        if (mWindowType == WINDOW_TYPE_DETAIL) {
            mWMListDataDetail.clear();
            if (mListDatas != null)
                mWMListDataDetail.addAll(mListDatas);
            mWindowAdapterDetail.notifyDataSetChanged();
        } else {
            mWMListDataBack.clear();
            if (mListDatas != null)
                mWMListDataBack.addAll(mListDatas);
            mWindowAdapterBack.notifyDataSetChanged();
        }
    }

    /**
     * A fresh load replaces rows and load-more appends them. Pull-up stays enabled only when a
     * page returns 50 or more rows: 50 enables it, 23 disables it. A null result leaves the
     * pull-up setting as it was but still shows the list.
     */
    @SuppressWarnings("unchecked")
    private void httpList(String url, boolean isLoadMore) {
        List<AllocationRecordVO> mReadys = (List<AllocationRecordVO>) JsonUtils.fromJson(url,
                new TypeToken<List<AllocationRecordVO>>() {
                }.getType());
        if (!isLoadMore)
            mListData.clear();
        if (mReadys != null) {
            if (mReadys.size() >= 50) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(mReadys);
        }
        mAdapter.notifyDataSetChanged();
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the bill's lines by appending "/" and the bill id as a path segment to the list
     * URL, and marks the reply for the detail list.
     */
    public void onShowDetail(AllocationRecordVO vo) {
        mWindowType = WINDOW_TYPE_DETAIL;
        mHttpType = HTTP_WINDOW_LIST;
        StringBuffer sbf = new StringBuffer();
        sbf.append(File.separator).append(vo.getBill_id());
        mBaseFragmentActivity.request("", UrlType.ALLOCATION_RECORD_LIST, "...", sbf);
    }

    /**
     * Opens the recall window at once, empty or with the previous contents, and fills it when the
     * reply arrives. Here the bill id is URL-encoded before being appended as a path segment.
     */
    public void onAllocationBack(AllocationRecordVO vo) {
        mWindowVO = vo;
        mWindowType = WINDOW_TYPE_BACK;
        openOrCloseWindow();
        mHttpType = HTTP_WINDOW_LIST;
        StringBuffer sbf = new StringBuffer();
        sbf.append(File.separator);
        sbf.append(URLEncoder.encode(vo.getBill_id()));
        mBaseFragmentActivity.request("", UrlType.ALLOCATION_RECORD_LIST, "...", sbf);
    }

    /**
     * Swipe action on a row starts the recall flow for that record.
     */
    @Override
    public void onRightClick(View v, int position) {
        onAllocationBack(mListData.get(position));
    }

    /**
     * Builds the query overlay. The back button, the top back area and the left area only close
     * it; confirm closes it and reloads from the start.
     */
    private void initWindowShop() {
        mWindowManagerShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsShop = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWMParamsShop.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParamsShop.format = PixelFormat.RGBA_8888;
        mWMViewShop = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_allocation_record_query,
                null);

        mWMBtnBackShop = (TextView) mWMViewShop.findViewById(R.id.btnTopBack);
        mWMBtnBackShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowShop();
            }
        });
        mWMViewShop.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowShop();
            }
        });
        mWMBtnConfrimShop = (TextView) mWMViewShop.findViewById(R.id.btnTopOther);
        mWMBtnConfrimShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowShop();
                loadData(false);
            }
        });
        mWMViewShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowShop();
            }
        });

        mSelectShop = (MyInputButton) mWMViewShop.findViewById(R.id.selectShop);
        // The "全部" entry has an empty key and starts selected, and it is always element 0.
        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, "全部", "", "");
        baseSpinnerVO.setSelect(true);
        allShopList.add(baseSpinnerVO);// 所有门店
        ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
        if (shopList != null && shopList.size() > 0) {
            for (ShopVO vo : shopList) {
                BaseSpinnerVO base = new BaseSpinnerVO();
                base.setKey(vo.getShop_id());
                base.setName(vo.getShop_name());
                allShopList.add(base);
            }
        }
        selectedShopList.add(allShopList.get(0));
        mSelectShop.setInputValue(baseSpinnerVO.getName());
        // Clears every select flag, then hands all shops and the current picks to the grid picker
        // under id 0. Tab 1 titles the picker "发货门店" and tab 0 "收货门店". The result comes back in
        // onAfterChooseMoreGrid.
        mSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < allShopList.size(); i++) {
                    allShopList.get(i).setSelect(false);
                }
                setMoreGridData(allShopList, 0);
                setMoreSelectedGridData(selectedShopList);
                if (index == 1) {
                    openOrCloseWindowMoreGrid("发货门店");
                } else {
                    openOrCloseWindowMoreGrid("收货门店");
                }
            }
        });

        dvStartDate = (MyDateView) mWMViewShop.findViewById(R.id.dvStartTime);
        dvEndDate = (MyDateView) mWMViewShop.findViewById(R.id.dvEndTime);
        // Initial labels match tab 0, the default index.
        dvStartDate.setInputTitle("发货日期");
        dvEndDate.setInputTitle("发货日期");
        mSelectShop.setTitle("收货门店");
    }

    /**
     * removeView is wrapped so that a failure is only logged; the flag flips either way.
     */
    private void openOrCloseWindowShop() {
        if (mWindowManagerShop != null) {
            if (mIsWMShowShop) {
                try {
                    mWindowManagerShop.removeView(mWMViewShop);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerShop.addView(mWMViewShop, mWMParamsShop);
            }
            mIsWMShowShop = !mIsWMShowShop;
        }
    }

    /**
     * Only picker id 0 is handled. It replaces the selected shops and shows their names joined by
     * commas, for example "A,B". An empty pick leaves the field blank, and loadData then sends no
     * shop_id.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> selectedDatas, int choosedId) {
        if (choosedId == 0) {

            selectedShopList.clear();
            selectedShopList.addAll(selectedDatas);
            StringBuffer mStrShop = new StringBuffer();
            for (BaseSpinnerVO baseSpinnerVO : selectedDatas) {
                mStrShop.append(baseSpinnerVO.getName());
                mStrShop.append(",");
            }
            if (mStrShop.length() > 0)
                mSelectShop.setInputValue(mStrShop.substring(0, mStrShop.length() - 1));
            else
                mSelectShop.setInputValue("");
        }
    }
}
