/*
 * Shows the goods styles this shop has put up for distribution as a paged, pull-to-refresh swipe
 * list, and lets the user cancel distribution for a single style or for the whole current result.
 * Every query goes through onSearch with the shared cacheCondition map, which holds the last built
 * search parameters; paging only rewrites its "page" entry. Before each request the code sets
 * mHttpType, and onUploadFinish later reads it to send the response to the matching handler, so a
 * request must never be sent without first setting that field. After either kind of cancel
 * succeeds, the list is queried again from page 1.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSelectGoodsDistributeAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ExhSelectGoodsVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 款式分销
 */

public class ExhibitionSelectGoodsDistributionFragment extends ExhibitionSelectGoodsBaseFragment {

    /**
     * Request-kind codes kept in mHttpType; they only need to differ from each other and from any
     * codes the base fragment checks.
     */
    private static final int HTTP_EXH_STY_UN_DIST = 5;

    private static final int HTTP_DEL_ALL = 7;

    private static final int HTTP_QUERY = 9;
    private static final int HTTP_QUERY_MORE = 10;

    private PullToRefreshLayout ptrl;
    private MySwipeListView mListView;
    private ExhSelectGoodsDistributeAdapter mAdapter;
    /**
     * Backing list shared by reference with the adapter, so changes here show only after
     * notifyDataSetChanged; it holds ExhGoodsInfoVO items, which the click handlers cast back.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<>();

    private LinearLayout layoutClasses, layoutMain, layoutCondition;
    MyTypefaceEditText metBarcode;
    MyTypefaceTextView btnSearch, btnCancel;
    private String shops;
    private String mKeywords;

    /**
     * Parameters of the most recent search; refresh, load-more, the cancel-all request and
     * post-cancel reloads all reuse it, changing only "page".
     */
    HashMap<String, Object> cacheCondition = new HashMap<>();

    //////////////   分页数据   ////////////
    private int mPage = 1;            //  第几页
    /**
     * Starting page size; httpQuery replaces it with the server's per_page whenever that is
     * positive, and the next-page arithmetic depends on it.
     */
    private int mPerPage = 50;        //  每页条数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shop ids passed in by the caller; they are sent as the "shops" parameter of every new
        // search and of the first countMVS call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shops = bundle.getString("shops");
        }

        // The inflated view is kept across calls, so views, listeners, popup windows and the
        // initial count are set up only the first time; later calls reuse the same list and
        // adapter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exhibition_select_goods_distribution, container, false);
            initViews();
            initWindowClasses();
            initWindowFilter();
            countMVS(true, "", -1, shops);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the host activity's top bar while this fragment is visible, and onPause shows it
        // again before leaving.
        mBaseFragmentActivity.showViewTop(false);
    }

    @Override
    public void onPause() {
        mBaseFragmentActivity.showViewTop(true);

        super.onPause();
    }

    private void initViews() {
        initTopView();

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Load-more stays off until httpQuery sees a full page.
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Pull-down reloads from page 1 with the cached conditions; the widget is
                        // told refreshing has finished as soon as onSearch returns.
                        mHttpType = HTTP_QUERY;
                        mPage = 1;
                        cacheCondition.put("page", mPage);
                        onSearch(cacheCondition);
                        // 千万别忘了告诉控件刷新完毕
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mHttpType = HTTP_QUERY_MORE;
                        // The next page is worked out from how many rows are loaded: with 100 rows
                        // and 50 per page, mPage becomes 3. If the count is not a whole number of
                        // pages (for example 120), mPage keeps its old value and that page is
                        // requested again.
                        int SIZE = mListData.size();
                        if (SIZE % mPerPage == 0) {
                            mPage = SIZE / mPerPage + 1;
                        }
                        cacheCondition.put("page", mPage);
                        onSearch(cacheCondition);
                        //千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 500);
            }
        });


        mListView = (MySwipeListView) mView.findViewById(R.id.gridview);
        // The swipe-revealed action area is 50dp wide, and the adapter gets the same width so each
        // row's right button fits it.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new ExhSelectGoodsDistributeAdapter(mBaseFragmentActivity, mListData, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, int position) {
                mHttpType = HTTP_EXH_STY_UN_DIST;
                ExhGoodsInfoVO vo = (ExhGoodsInfoVO) mListData.get(position);
                // 取消单个款式的分销
                StringBuffer url = new StringBuffer();
                url.append(File.separator).append(vo.getId());
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("shop_id", vo.getShop_id());
                mBaseFragmentActivity.request(params, "...", UrlType.EXH_STY_UN_DIST, url);
            }
        }, mListView.getRightViewWidth());

        mAdapter.setRightText("取消\n分销");
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExhGoodsInfoVO vo = (ExhGoodsInfoVO) mListData.get(position);
                Bundle bundle = new Bundle();
                // Flags telling the detail screen it was opened from the distribution list,
                // together with the style id and the shop that distributes it.
                bundle.putBoolean("headquarters", true);//点击商品进入款式详情
                bundle.putBoolean("fromShop", false);
                bundle.putBoolean("fromDistribute", true);//从分销进入详情
                bundle.putString("goods_id", vo.getId());
                bundle.putString("distributeShopId", vo.getShop_id());
                startNewFragment(1336, bundle);
            }
        });
    }

    private void initTopView() {

        btnSearch = (MyTypefaceTextView) mView.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Searches with whatever text the watcher last stored in mKeywords, then clears
                // the box; clearing it fires afterTextChanged, which sets mKeywords back to an
                // empty string.
                mBaseFragmentActivity.hideSoftInputWindow(metBarcode);

                onSearchCondition(false, false, false);

                metBarcode.setText("");
            }
        });

        btnCancel = (MyTypefaceTextView) mView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing listed there is nothing to cancel, so no dialog is shown.
                if (mListData.size() == 0) return;

                mPromptUtil.showDialog(mBaseFragmentActivity, "是否取消当前分销？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();

                        mHttpType = HTTP_DEL_ALL;
                        // Cancel-all sends the whole cached search, page included, so it applies
                        // to the current filter rather than to listed ids.
                        mBaseFragmentActivity.request(cacheCondition, "...", UrlType.EXH_STY_UN_DIST_MULTIPLE);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });

            }
        });

        layoutClasses = (LinearLayout) mView.findViewById(R.id.layoutClasses);
        layoutClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowClasses();
            }
        });
        layoutMain = (LinearLayout) mView.findViewById(R.id.layoutMain);
        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        layoutCondition = (LinearLayout) mView.findViewById(R.id.layoutCondition);
        layoutCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowFilter();
            }
        });
        metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
        metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action, or to the Enter key's release so a
                // hardware key press triggers only once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                                event.getAction() == KeyEvent.ACTION_UP) {
                    String code = metBarcode.getText().toString();
                    // Empty input plays a warning sound and shows a prompt; returning false leaves
                    // the event to the default handling.
                    if (TextUtils.isEmpty(code) || code.length() < 1) {
                        mSoundUtils.warn();
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入搜索内容");
                        return false;
                    }
                    mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
                    mKeywords = metBarcode.getText().toString();

                    onSearchCondition(false, false, false);

                    metBarcode.setText("");

                    return true;
                }
                return false;
            }
        });

        metBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mKeywords in step with the box, so the search button can use typed text
                // without the IME action.
                mKeywords = s.toString();
            }
        });
    }

    @Override
    public void onUploadFinish(String data) {
        super.onUploadFinish(data);

        // mHttpType was set just before the request, and it picks the handler; HTTP_QUERY and
        // HTTP_QUERY_MORE share a parser and differ only in whether the list is cleared first.
        switch (mHttpType) {
            case HTTP_EXH_STY_UN_DIST:
                httpStyUnDist(data);
                break;
            case HTTP_DEL_ALL:
                httpDelAll(data);
                break;
            case HTTP_QUERY:
                httpQuery(data, false);
                break;
            case HTTP_QUERY_MORE:
                httpQuery(data, true);
                break;
            default:
                break;
        }
    }

    /**
     * An empty body or a null parse shows the failure prompt; a parsed reply with no "state" key
     * shows nothing. On success the list is reloaded from page 1 so the removed style disappears.
     */
    private void httpStyUnDist(String data) {
        if (TextUtils.isEmpty(data)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "移除分销的款式商品失败");
            return;
        }

        HashMap<String, Object> mResult = JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (mResult == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "移除分销的款式商品失败");
        } else if (mResult.containsKey("state")) {

            if ((boolean) mResult.get("state")) {

                mHttpType = HTTP_QUERY;
                mPage = 1;
                cacheCondition.put("page", mPage);
                onSearch(cacheCondition);

            } else {
                // Uses the server's "msg" when present, otherwise the default failure text.
                String msg = (String) mResult.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "移除分销的款式商品失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * Same reply handling as the single cancel, but for cancel-all and with its own failure text.
     */
    private void httpDelAll(String data) {
        if (TextUtils.isEmpty(data)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "取消分销失败");
            return;
        }

        HashMap<String, Object> mResult = JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (mResult == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "取消分销失败");
        } else if (mResult.containsKey("state")) {

            if ((boolean) mResult.get("state")) {

                mHttpType = HTTP_QUERY;
                mPage = 1;
                cacheCondition.put("page", mPage);
                onSearch(cacheCondition);

            } else {
                String msg = (String) mResult.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "取消分销失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    private void httpQuery(String data, boolean isMore) {
        // A fresh query drops the old rows before parsing, so a failed or empty reply leaves an
        // empty list and shows the empty-list toast.
        if (!isMore) {
            mListData.clear();
        }
        if (!TextUtils.isEmpty(data)) {

            ExhSelectGoodsVO vo = JsonUtils.fromJson(data, ExhSelectGoodsVO.class);
            if (vo != null) {
                if (vo.isState()) {

                    ExhSelectGoodsVO.ExhSelectGoodsDataVO dataVO = vo.getData();
                    if (dataVO != null) {

                        if (dataVO.getPer_page() > 0) {
                            mPerPage = dataVO.getPer_page();
                        }

                        ArrayList<ExhGoodsInfoVO> newListData = dataVO.getData();
                        // A full page suggests more rows may follow. Example: total 100, per_page
                        // 50; page one brings 50 rows, so pull-up is turned on; page two brings 50
                        // more, the list reaches 100 equal to total, and it is turned off again by
                        // the next check.
                        if (newListData != null && newListData.size() == dataVO.getPer_page()) {
                            ptrl.setPullUp(true);
                        } else {
                            ptrl.setPullUp(false);
                        }

                        if (newListData != null) {
                            mListData.addAll(newListData);
                        }
                        // Once everything the server counts has been loaded, load-more is disabled
                        // even if the last page was full.
                        if (mListData.size() == dataVO.getTotal()) {
                            ptrl.setPullUp(false);
                        }
                    }

                }

            }
        }
        // The adapter is refreshed on every path, including failed parses, so the view always
        // matches mListData.
        mAdapter.notifyDataSetChanged();
        if (mListData.size() == 0) {
            mBaseFragmentActivity.showToast("无款式商品");
        }
    }

    @Override
    public void onUploadFinishError() {
        super.onUploadFinishError();
        switch (mHttpType) {
            case HTTP_EXH_STY_UN_DIST:

                break;
            case HTTP_DEL_ALL:

                break;
            case HTTP_QUERY:

                break;
            case HTTP_QUERY_MORE:

                break;
            default:
                break;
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

    @Override
    protected int getAction() {
        // Action code this fragment reports to the base class.
        return 1339;
    }

    @Override
    protected String getName() {
        return "款式分销";
    }

    @Override
    protected void onSearchCondition(boolean reset, boolean reload1, boolean reload2) {
        HashMap<String, Object> newCondition = null;

        // 加载下一页
        if (reload2) {
            mHttpType = HTTP_QUERY_MORE;
            int SIZE = mListData.size();
            if (SIZE % mPerPage == 0) {
                mPage = SIZE / mPerPage + 1;
            }
            cacheCondition.put("page", mPage);
        } else {
            mHttpType = HTTP_QUERY;
            mPage = 1;
            newCondition = getSearchParams(reset, reload1, reload2);
            // A keyword search sends an empty start date and today as the end date along with the
            // keyword. mKeywords is then set to null so the keyword is used for this search only.
            if (!TextUtils.isEmpty(mKeywords)) {
                newCondition.put("s_d", "");
                newCondition.put("e_d", DateUtils.getCurrentDate());

                newCondition.put("wd", mKeywords);
                mKeywords = null;
            }
            newCondition.put("page", mPage);
            // Limits results to this shop's own distributed styles for the shops given at
            // creation.
            newCondition.put("is_dist", true);//查看自己的分销
            newCondition.put("shops", shops);
            cacheCondition.clear();
            cacheCondition.putAll(newCondition);

        }
        onSearch(cacheCondition);
    }

    //////////////  统计//////////////////
    class ExhTotalVO {

        boolean state;
        ExhTotalDataVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ExhTotalDataVO getData() {
            return data;
        }

        public void setData(ExhTotalDataVO data) {
            this.data = data;
        }
    }

    class ExhTotalDataVO {

        private String s_g;// 正销数（个）
        private String s_s;// 正销数（双）
        private String s_m;// 正销（米）
        private String e_g;// 平价销数（个）
        private String e_s;// 平价销数（双）
        private String e_m;// 平价（米）
        /**
         * Number of styles counted in the summary; kept as a plain int and returned unformatted.
         */
        int number;//款式商品数量

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getS_g() {
            return OtherUtil.formatDoubleKeep3(s_g);
        }

        public void setS_g(String s_g) {
            this.s_g = s_g;
        }

        public String getE_g() {
            return OtherUtil.formatDoubleKeep3(e_g);
        }

        public void setE_g(String e_g) {
            this.e_g = e_g;
        }

        public String getS_s() {
            return OtherUtil.formatDoubleKeep3(s_s);
        }

        public void setS_s(String s_s) {
            this.s_s = s_s;
        }

        public String getE_s() {
            return OtherUtil.formatDoubleKeep3(e_s);
        }

        public void setE_s(String e_s) {
            this.e_s = e_s;
        }

        public String getS_m() {
            return OtherUtil.formatDoubleKeep2(s_m);
        }

        public void setS_m(String s_m) {
            this.s_m = s_m;
        }

        public String getE_m() {
            return OtherUtil.formatDoubleKeep2(e_m);
        }

        public void setE_m(String e_m) {
            this.e_m = e_m;
        }
    }
    //////////////  统计//////////////////

}
