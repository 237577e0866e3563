/*
 * Shows a paged list of goods for the current shop and reruns its search from a keyword field,
 * from the condition windows and from pull-to-refresh or load-more. Every search goes through the
 * shared cacheCondition map, so refresh and load-more repeat the last filter and change only its
 * "page" entry. Before each search, mHttpType is set so that onUploadFinish knows whether the
 * reply replaces the list or is appended to it. httpQuery parses the reply, adopts the server page
 * size, and turns pull-up loading on or off from the page length and the total. Tapping a row
 * opens goods detail (fragment 1336) for that goods id.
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

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ShopSelectGoodsMainAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ExhSelectGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店选货
 *
 */
public class ShopSelectGoodsMainFragment extends ExhibitionSelectGoodsBaseFragment  {
    /**
     * Request kinds kept in mHttpType; onUploadFinish uses them to route the reply, with
     * HTTP_QUERY replacing the list and HTTP_QUERY_MORE appending to it.
     */
    private final static int HTTP_QUERY = 9;
    private final static int HTTP_QUERY_MORE = 10;

    private PullToRefreshLayout ptrl;
    /**
     * The adapter is built over this same list, so it is changed in place and then
     * notifyDataSetChanged is called; httpQuery only ever adds ExhGoodsInfoVO items to it.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
    private ShopSelectGoodsMainAdapter mAdapter;
    private String mKeywords;
    /**
     * Pages are 1-based; mPerPage starts at 50 and is replaced by any positive per_page the server
     * sends, and the next page number is derived from it.
     */
    private int mPage = 1;
    private int mPerPage = 50;

    private LinearLayout layoutMain;

    private MySwipeListView mListView;

    private LinearLayout layoutCondition;
    private LinearLayout layoutClasses;
    MyTypefaceTextView btnLabel;
    MyTypefaceTextView btnSearch;
    MyTypefaceEditText metBarcode;
    /**
     * Holds the parameters of the last full search; refresh and load-more change only "page" here,
     * so they keep the keyword, class, label and shop filters.
     */
    HashMap<String, Object> cacheCondition = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // mView survives view recreation, so the views, the windows and the first countMVS call
        // are set up only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_select_goods_main, container, false);

            initViews();
            initWindowClasses();
            initWindowFilter();
            initWindowLabel();
            countMVS(true, "", -1, SpCacheUtils.getShopId());
        }
        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity's top bar is hidden only while this fragment is resumed; onPause shows it
        // again.
        mBaseFragmentActivity.showViewTop(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        mBaseFragmentActivity.showViewTop(true);
    }

    private void initViews() {
        initTopView();

        this.ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Load-more stays off until httpQuery receives a full page.
        this.ptrl.setPullUp(false);
        this.ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout)
            {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mHttpType = HTTP_QUERY;
                        // Refresh goes back to page 1 but keeps every other cached condition.
                        mPage = 1;
                        cacheCondition.put("page", mPage);
                        onSearch(cacheCondition);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout)
            {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mHttpType = HTTP_QUERY_MORE;
                        int size = mListData.size();
                        // The next page is worked out only when the list length is an exact
                        // multiple of the page size; 100 items at 50 per page gives page 3, while
                        // 120 items leaves mPage as it was.
                        if (size % mPerPage == 0) {
                            mPage = size / mPerPage + 1;
                        }
                        cacheCondition.put("page", mPage);
                        onSearch(cacheCondition);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 500);
            }
        });

        mListView = (MySwipeListView) mView.findViewById(R.id.gridview);
        // A right view width of 0 means rows have no swipe action, which is why onRightClick does
        // nothing.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 0.0F));

        mAdapter = new ShopSelectGoodsMainAdapter(mBaseFragmentActivity, mListData, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, int position) {

            }
        }, mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The cast holds because mListData only ever receives ExhGoodsInfoVO items.
                ExhGoodsInfoVO vo = (ExhGoodsInfoVO) mListData.get(position);
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromShop", true);
                bundle.putString("goods_id", vo.getId());
                startNewFragment(1336, bundle);
            }
        });
    }



    /**
     * 初始化Button
     */
    private void initTopView() {

        btnSearch = (MyTypefaceTextView) mView.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The search button uses mKeywords, which the TextWatcher keeps in step with the
                // field, and clears the field only after the search has read it; the clear then
                // also resets mKeywords to "".
                mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
                onSearchByKeyword();
                metBarcode.setText("");
            }
        });

        // This button is looked up under the btnCancel id but opens or closes the label window.
        btnLabel = (MyTypefaceTextView) mView.findViewById(R.id.btnCancel);
        btnLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowLabel();
            }
        });

        layoutClasses = (LinearLayout) mView.findViewById(R.id.layoutClasses);
        layoutClasses.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowClasses();
            }
        });

        // Tapping layoutMain closes this fragment and, through closeFragment, the host activity.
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
                // A hardware Enter key is handled only on key-up, so one press triggers one search
                // and not two.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
                    mKeywords = metBarcode.getText().toString();
                    onSearchByKeyword();
                    metBarcode.setText("");
                } else {
                    return false;
                }
                return true;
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
                // Keeps mKeywords equal to the field's current text, so the search button sees
                // typed text without an editor action.
                mKeywords = s.toString();
            }
        });
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        // Closing also finishes the host activity, since this fragment is the screen's whole
        // content.
        mBaseFragmentActivity.closeActivity();
    }

    @Override
    public void onUploadFinish(String json) {
        super.onUploadFinish(json);

        // Any other mHttpType value leaves the list untouched.
        switch (mHttpType) {
            case HTTP_QUERY:
                httpQuery(json, false);
                break;
            case HTTP_QUERY_MORE:
                httpQuery(json, true);
                break;
            default:
                break;
        }
    }

    /**
     * On a first-page reply the list is cleared before parsing, so an empty or failed reply still
     * leaves an empty list. Pull-up turns on only when a full page arrives and turns off once the
     * list size equals total; with per_page 50 and total 120, pages of 50, 50 and 20 give on, on,
     * then off.
     */
    private void httpQuery(String json, boolean query_more) {
        if (query_more == false) {
            mListData.clear();
        }

        if (!TextUtils.isEmpty(json)) {
            ExhSelectGoodsVO vo = JsonUtils.fromJson(json, ExhSelectGoodsVO.class);
            if (vo != null && vo.isState()) {
                ExhSelectGoodsVO.ExhSelectGoodsDataVO voData = vo.getData();
                if (voData != null) {
                    if (voData.getPer_page() > 0) {
                        mPerPage = voData.getPer_page();
                    }

                    ArrayList<ExhGoodsInfoVO> listData = voData.getData();

                    if (listData != null && listData.size() == voData.getPer_page()) {
                        ptrl.setPullUp(true);
                    } else {
                        ptrl.setPullUp(false);
                    }

                    if (listData != null) {
                        mListData.addAll(listData);
                    }

                    // Only an exact match with total stops paging; a full final page that reaches
                    // total would otherwise leave pull-up on.
                    if (mListData.size() == voData.getTotal()) {
                        ptrl.setPullUp(false);
                    }
                }
            }
        }

        // The adapter is notified even when parsing fails, so a cleared list is shown, and the
        // toast appears whenever nothing is listed.
        mAdapter.notifyDataSetChanged();
        if (mListData.size() == 0) {
            mBaseFragmentActivity.showToast("无款式商品");
        }
    }

    @Override
    public void onUploadFinishError() {
        super.onUploadFinishError();

        // Only failures of first-page queries show a prompt; load-more failures are silent.
        switch (mHttpType) {
            case HTTP_QUERY:
                mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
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



    /**
     * 关键字搜索
     */
    private void onSearchByKeyword() {
        mHttpType = HTTP_QUERY;
        mPage = 1;

        // Keyword search passes no class or label filter and, unlike onSearchCondition, adds no
        // "shops" entry. "wd" is sent only when the keyword is non-empty, and the cached
        // conditions are replaced as a whole.
        HashMap<String, Object> map = getSearchParams(false, false, false);
        map.put("is_dist", true);
        map.put("page", mPage);

        if (!TextUtils.isEmpty(mKeywords)) {
            map.put("wd", mKeywords);
        }
        cacheCondition.clear();
        cacheCondition.putAll(map);
        onSearch(cacheCondition);
    }

    @Override
    protected void onSearchCondition(boolean hasClasses, boolean hasLabel, boolean flag) {
        // flag true means load the next page of the cached conditions; only the "page" entry
        // changes.
        if (flag == true) {
            mHttpType = HTTP_QUERY_MORE;
            int size = mListData.size();
            if (size % mPerPage == 0) {
                mPage = size / mPerPage + 1;
            }
            cacheCondition.put("page", mPage);
        }else {
            mHttpType = HTTP_QUERY;
            mPage = 1;

            // A new condition search rebuilds the map from the chosen class and label filters and
            // adds the current shop id under "shops".
            HashMap<String, Object> map = getSearchParams(hasClasses, hasLabel, flag);
            map.put("is_dist", true);
            map.put("page", mPage);
            map.put("shops", SpCacheUtils.getShopId());
            cacheCondition.clear();
            cacheCondition.putAll(map);
        }
        onSearch(cacheCondition);
    }


    @Override
    protected int getAction() {
        // The action code and display name this fragment reports to its base class.
        return 201;
    }

    @Override
    protected String getName() {
        return "门店选货";
    }

}
