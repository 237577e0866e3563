/*
 * Shows the cashier's bills in two tabbed lists, unpaid and paid, each filled from its own server
 * request and shown through its own CollectMoneyBillAdapter. The active tab is held in index, and
 * each list request first writes its tag into mHttpType. onUploadFinish then picks the parser by
 * the tag set by the most recent request. Tapping an unpaid bill stores its id in the shared cache
 * and closes the fragment. Tapping a paid bill copies its fields into a
 * ResponsePreSaleOrSaleSurveyVO and opens another fragment with it. Pull-to-refresh, tab clicks
 * and onResume all reload the active tab.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CollectMoneyBillAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.PullToRefreshView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.CashierMainVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectMoneyBillFragment extends BaseFragment {

    /**
     * Request tags kept in mHttpType; onUploadFinish switches on them to choose which list the
     * reply fills.
     */
    private static final int HTTP_NOTPAY_LIST = 1;
    private static final int HTTP_PAY_LIST = 2;
    private int mHttpType;

    private MyTypefaceTextView notPayTab;
    private MyTypefaceTextView payTab;
    /**
     * Active tab: 0 for the unpaid list and 1 for the paid list. Tab clicks set it, and
     * pull-to-refresh and onResume read it to decide what to reload; any other value reloads
     * nothing.
     */
    private int index = 0;

    private ListView mNotPayListView;
    private CollectMoneyBillAdapter mNotPayAdapter;
    /**
     * Backing list handed to mNotPayAdapter at construction; replies clear and refill it in place,
     * so the adapter keeps seeing the same object.
     */
    private ArrayList<CashierMainVO> mNotPayListData = new ArrayList<CashierMainVO>();

    private ListView mPayListView;
    private CollectMoneyBillAdapter mPayAdapter;
    private ArrayList<CashierMainVO> mPayListData = new ArrayList<CashierMainVO>();

    private PullToRefreshView mPullToRefreshViewTemplate;

    @Override
    protected String getName() {
        return "订单收银";
    }

    @Override
    protected int getAction() {
        return 577;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView, so when the view is created again the lists,
        // adapters and the first unpaid-list request are not set up a second time.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_collect_money_bill_main, container, false);
            initViews();
            initNotPayList();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mNotPayListView = (ListView) mView.findViewById(R.id.notPayList);
        mNotPayAdapter = new CollectMoneyBillAdapter(mBaseFragmentActivity, mNotPayListData);
        mNotPayListView.setAdapter(mNotPayAdapter);
        mNotPayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position can index mNotPayListData directly because the adapter was built on
                // this same list.
                CashierMainVO vo = mNotPayListData.get(position);
                if (null != vo) {
                    // The chosen bill is passed back through the cache's destroy-bill id rather
                    // than through a fragment result, and the fragment closes even when vo is
                    // null.
                    mCacheStaticUtil.setCashierDestoryBillId(vo.getBill_id());
                }
                closeFragment();
            }
        });

        mPayListView = (ListView) mView.findViewById(R.id.payList);
        mPayAdapter = new CollectMoneyBillAdapter(mBaseFragmentActivity, mPayListData);
        mPayListView.setAdapter(mPayAdapter);
        mPayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CashierMainVO vo = mPayListData.get(position);
                if (null != vo) {
                    // Only these seven fields are copied; the object is put in the bundle as a
                    // Serializable under key obj for the fragment opened with action 594.
                    ResponsePreSaleOrSaleSurveyVO response = new ResponsePreSaleOrSaleSurveyVO();
                    response.setBill_id(vo.getBill_id());
                    response.setBill_code(vo.getBill_code());
                    response.setBill_time1(vo.getBill_time1());
                    response.setBill_money(vo.getBill_money());
                    response.setMemberName(vo.getMemberName());
                    response.setMemberMobile(vo.getMemberMobile());
                    response.setBill_user1_name(vo.getBill_user1_name());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("obj", response);
                    startNewFragment(594, bundle);
                }
            }
        });
        mPullToRefreshViewTemplate = (PullToRefreshView) mView.findViewById(R.id.pullToRefreshView);
        mPullToRefreshViewTemplate.showHeader(true);
        mPullToRefreshViewTemplate.showFooter(false);
        mPullToRefreshViewTemplate.mLock = false;
        mPullToRefreshViewTemplate.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // The reload runs one second later, right after the header is marked complete, and
                // fetches whichever tab is active at that moment.
                mPullToRefreshViewTemplate.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshViewTemplate.onHeaderRefreshComplete();
                        if (index == 0) {
                            initNotPayList();
                        } else if (index == 1) {
                            initPayList();
                        }
                    }
                }, 1000);
            }
        });

        initTextView();
    }

    private void initTextView() {
        notPayTab = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        payTab = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        notPayTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                index = 0;
                // A tab click restyles both tabs, shows its list and hides the other, then fetches
                // fresh data even if its list already has rows.
                notPayTab.setTextColor(getResources().getColor(R.color.date_button_bg));
                payTab.setTextColor(getResources().getColor(R.color.black));

                notPayTab.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                payTab.setBackgroundDrawable(null);
                mNotPayListView.setVisibility(View.VISIBLE);
                mPayListView.setVisibility(View.GONE);

                initNotPayList();
            }
        });

        payTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                index = 1;
                payTab.setTextColor(getResources().getColor(R.color.date_button_bg));
                notPayTab.setTextColor(getResources().getColor(R.color.black));

                payTab.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                notPayTab.setBackgroundDrawable(null);
                mNotPayListView.setVisibility(View.GONE);
                mPayListView.setVisibility(View.VISIBLE);

                initPayList();
            }
        });
    }

    @Override
    public void onResume() {
        // The active tab is reloaded on every resume, so on first display the unpaid list is
        // requested both from onCreateView and here.
        if (index == 0) {
            initNotPayList();
        } else if (index == 1) {
            initPayList();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUploadFinish(String json) {
        // An unknown tag matches no case, and both lists stay as they were.
        switch (mHttpType) {
            case HTTP_NOTPAY_LIST:
                httpNotPayList(json);
                break;
            case HTTP_PAY_LIST:
                listsFinish(json);
                break;
        }
    }

    private void initPayList() {
        mHttpType = HTTP_PAY_LIST;//订单收银列表
        // The paid list is requested with an empty string in place of a parameter map, so no
        // filters are sent.
        mBaseFragmentActivity.request("", UrlType.CASHIER_SALE_LISTS, "获取单据列表...");
    }

    private void initNotPayList() {
        mHttpType = HTTP_NOTPAY_LIST;
        HashMap<String, String> map = new HashMap<String, String>();
        // The four filter flags are sent as literal strings.
        map.put("isAudit", "N");
        map.put("fromPos", "Y");//是否pos传过来,
        map.put("exceptTemporary", "1");
        map.put("showChildCount", "Y");
        mBaseFragmentActivity.request(map, UrlType.PRESALE_OR_SALESURVEY_LIST, "单据获取中...");
    }

    private void listsFinish(String json) {
        // The reply is parsed as a bare JSON array. clear runs before the null check, so a null
        // parse result leaves the paid list empty rather than stale.
        List<CashierMainVO> list = JsonUtils.fromJson(json, new TypeToken<List<CashierMainVO>>() {
        }.getType());
        mPayListData.clear();
        if (null != list) {
            mPayListData.addAll(list);
        }
        mPayAdapter.notifyDataSetChanged();
    }

    private void httpNotPayList(String json) {
        // Same replace-in-place as listsFinish, but for the unpaid list and its adapter.
        List<CashierMainVO> list = JsonUtils.fromJson(json, new TypeToken<List<CashierMainVO>>() {
        }.getType());
        mNotPayListData.clear();
        if (null != list) {
            mNotPayListData.addAll(list);
        }
        mNotPayAdapter.notifyDataSetChanged();
    }
}
