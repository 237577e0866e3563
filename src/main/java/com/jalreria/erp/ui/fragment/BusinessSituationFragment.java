/*
 * Shows two counts and two paged lists, a browse list and a share list, with tabs to switch
 * between them, pull-down to reload and pull-up to load more. On first creation count() asks for
 * both totals, and when that reply arrives httpCount fills the counters and starts the browse list
 * load. Every request goes through the host activity's request call, and the single reply callback
 * onUploadFinish picks a parser from mHttpType, which records the kind of request sent last. Both
 * lists are kept in memory, each with its own adapter, and the ListView is pointed at whichever
 * one the current tab uses.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BusinessSituationAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BusinessSituationVO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class BusinessSituationFragment extends BaseHasWindowFragment implements BusinessSituationAdapter.IBusinessAdapterListener {

    /**
     * Tags for the outstanding request; only their being distinct matters, since onUploadFinish
     * compares against them.
     */
    private static final int HTTP_COUNT = 17,
            HTTP_BROWSE_LIST = 1,
            HTTP_SHARE_LIST = 2;
    /**
     * Written just before each request is sent and read when a reply arrives, so a reply is parsed
     * as whatever request was issued most recently.
     */
    private int mHttpType;


    private ListView mListView;
    /**
     * Backing lists for the two adapters: a fresh load empties both, and reply handlers append
     * pages to the one matching the request type.
     */
    private ArrayList<BusinessSituationVO> mBrowseListData = new ArrayList<BusinessSituationVO>();
    private ArrayList<BusinessSituationVO> mShareListData = new ArrayList<BusinessSituationVO>();
    private BusinessSituationAdapter mBrowseAdapter;
    private BusinessSituationAdapter mShareAdapter;

    private MyTypefaceTextView tabBrowse, tabShare;
    private TextView mTvBrowseNumber,
            mTvShareNumber;
    /**
     * Current tab: 0 for browse and 1 for share; it decides which list refresh and pull-up reload
     * and which flag onItemClick passes on.
     */
    private int index = 0;

    private PullToRefreshLayout refreshLayout;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		
		// The view is inflated and wired only once; when the fragment's view is recreated the
		// cached mView is returned as is and the counts are not requested again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_business_situation, container, false);
			initViews();
			count();
		}
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		return mView;
	}

    private void initViews() {

        mBaseFragmentActivity.setTopOtherButtonValue("");

        mListView = (ListView) mView.findViewById(R.id.list);

        // The last argument matches the "type" value getData sends: 0 for browse, 1 for share.
        mBrowseAdapter = new BusinessSituationAdapter(mBaseFragmentActivity, mBrowseListData, this, 0);
        mShareAdapter = new BusinessSituationAdapter(mBaseFragmentActivity, mShareListData, this, 1);
        mListView.setAdapter(mBrowseAdapter);

        mTvBrowseNumber = (TextView) mView.findViewById(R.id.tvBrowseNumber);
        mTvShareNumber = (TextView) mView.findViewById(R.id.tvShareNumber);

        refreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Pull-up stays off until a list reply brings back a full page.
        refreshLayout.setPullUp(false);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        if (index == 0) {
                            getData(true, false);
                        } else if (index == 1) {
                            getData(false, false);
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
                        // 千万别忘了告诉控件加载完毕了哦！
                        if (index == 0) {
                            getData(true, true);
                        } else if (index == 1) {
                            getData(false, true);
                        }

                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

        });

        initTextView();
    }

    // 浏览 / 分享选项卡
    private void initTextView() {
        tabBrowse = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        tabShare = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);

        tabBrowse.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // Each tab click restyles both tabs, reloads that tab's list from scratch and
                // shows its adapter.
                index = 0;
                tabBrowse.setTextColor(getResources().getColor(R.color.blue1));
                tabShare.setTextColor(getResources().getColor(R.color.black));
                tabBrowse.setBackgroundResource(R.drawable.viewpger_tab_button_blue_bg);
                tabShare.setBackgroundDrawable(null);
                getData(true, false);
                mListView.setAdapter(mBrowseAdapter);
                mBrowseAdapter.notifyDataSetChanged();
            }
        });
        tabShare.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                index = 1;
                tabShare.setTextColor(getResources().getColor(R.color.blue1));
                tabBrowse.setTextColor(getResources().getColor(R.color.black));
                tabShare.setBackgroundResource(R.drawable.viewpger_tab_button_blue_bg);
                tabBrowse.setBackgroundDrawable(null);

                getData(false, false);
                mListView.setAdapter(mShareAdapter);
                mShareAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only used as the offset of a fresh load; it is reset to 0 each time, so a fresh load always
     * asks for the first rows.
     */
    private int mPage = 0; // page默认从0开始。

    /**
     * The first request: its reply goes to httpCount, which then starts the browse list, so the
     * counts are set before the list loads.
     */
    private void count() {
        mHttpType = HTTP_COUNT;
        mBaseFragmentActivity.request("", "获得订单列表", UrlType.LOG_STY_COUNT);
    }

    /**
     * Builds the list request: "type" picks browse (0) or share (1), and "offset" is where the
     * page starts. It sets mHttpType so the reply is routed to listsFinish or listsFinish2.
     */
    private void getData(boolean isBrowse, boolean needPull) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (isBrowse) {// 浏览
            mHttpType = HTTP_BROWSE_LIST;
            params.put("type", 0 + "");
        } else {// 分享
            mHttpType = HTTP_SHARE_LIST;
            params.put("type", 1 + "");
        }

        if (needPull) {// 上拉加载更多
            if (isBrowse) {
                // Offset is the number of rows already held, so with 20 browse rows shown the next
                // request asks from offset 20.
                params.put("offset", mBrowseListData.size() + "");
            } else {
                params.put("offset", mShareListData.size() + "");
            }
        } else {// 切换选项卡，清除缓存数据
            mPage = 0;
            // Both lists are emptied whichever tab asked, so switching tabs always refetches from
            // the first row.
            mShareListData.clear();
            mBrowseListData.clear();
            // The list shown must learn of the emptied rows before it is next laid out.
            mBrowseAdapter.notifyDataSetChanged();
            mShareAdapter.notifyDataSetChanged();
            params.put("offset", mPage + "");
        }

        mBaseFragmentActivity.request(params, "获得订单列表", UrlType.LOG_STY_LIST);
    }

    /**
     * Parses the text as a number and formats it with no decimals and digits grouped in threes
     * using the default locale's separator; in an English locale 1234567 becomes "1,234,567".
     */
    public static String formatTosepara(String data) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(OtherUtil.parseDouble(data));
    }

    @Override
    public void onUploadFinish(String json) {

        switch (mHttpType) {
            case HTTP_COUNT:
                httpCount(json);
                break;
            case HTTP_BROWSE_LIST:
                listsFinish(json);
                break;
            case HTTP_SHARE_LIST:
                listsFinish2(json);
                break;
            default:
                break;
        }
    }

    private void httpCount(String json) {
        // The reply is expected as an object with a "data" object holding integer "view" and
        // "dist" totals.
        BaseCountMainVO resulte = JsonUtils.fromJson(json, BaseCountMainVO.class);
        if (resulte != null) {
            BaseCountVO obj = resulte.getData();
            if (obj != null) {
                // The int counts are turned into text only so formatTosepara can parse them back
                // and add grouping.
                mTvBrowseNumber.setText(formatTosepara(obj.getView() + ""));
                mTvShareNumber.setText(formatTosepara(obj.getDist() + ""));
            } else {
                // A reply with no data object, or one that cannot be parsed, shows zero for both
                // counts.
                mTvBrowseNumber.setText("0");
                mTvShareNumber.setText("0");
            }
        } else {
            mTvBrowseNumber.setText("0");
            mTvShareNumber.setText("0");
        }

        // 获取数据
        getData(true, false);
    }


    /**
     * 获取列表数据
     *
     * @param json
     */
    private void listsFinish(String json) {
        // Parses a browse page; the reply's "data" is expected to be an array of rows.
        BaseListMainVO resulte = JsonUtils.fromJson(json, BaseListMainVO.class);

        // An unparsable reply or one without data leaves the list and the pull-up setting as they
        // were.
        if (resulte == null || resulte.getData() == null) {
            return;
        }
        // The page is appended: getData empties the list before a fresh load, and a pull-up sends
        // offset = current size for the rows after those shown.
        if (resulte.getData().size() > 0) {
            mBrowseListData.addAll(resulte.getData());
            mListView.setAdapter(mBrowseAdapter);
            mBrowseAdapter.notifyDataSetChanged();

            // A page of exactly 20 rows means more may follow, so pull-up is enabled; a shorter
            // page turns it off. An empty page changes nothing.
            if (resulte.getData().size() == 20) {
                refreshLayout.setPullUp(true);
            } else {
                refreshLayout.setPullUp(false);
            }
        }
    }
    
    /**
     * Same handling as listsFinish, but appends to the share list and shows the share adapter.
     */
    private void listsFinish2(String json) {
        BaseListMainVO resulte = JsonUtils.fromJson(json, BaseListMainVO.class);

        if (resulte == null || resulte.getData() == null) {
            return;
        }
        if (resulte.getData().size() > 0) {
            mShareListData.addAll(resulte.getData());
            mListView.setAdapter(mShareAdapter);
            mShareAdapter.notifyDataSetChanged();

            if (resulte.getData().size() == 20) {
                refreshLayout.setPullUp(true);
            } else {
                refreshLayout.setPullUp(false);
            }
        }
    }

    @Override
    public void onItemClick(BusinessSituationVO bussVo) {
        // Opens the detail screen with the tapped row and an "isBrowse" flag taken from the
        // current tab.
        if (index == 0) {
            Bundle b = new Bundle();
            b.putSerializable("obj", bussVo);
            b.putBoolean("isBrowse", true);
            startNewFragment(1375, b);
        } else {
            Bundle b = new Bundle();
            b.putSerializable("obj", bussVo);
            b.putBoolean("isBrowse", false);
            startNewFragment(1375, b);
        }
    }

    /**
     * Reply shape for the count request: a state flag plus the totals object.
     */
    private class BaseCountMainVO {
        private boolean state;
        private BaseCountVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public BaseCountVO getData() {
            return data;
        }

        public void setData(BaseCountVO data) {
            this.data = data;
        }

    }

    /**
     * "view" feeds the browse counter and "dist" the share counter.
     */
    private class BaseCountVO {
        private int view;
        private int dist;

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public int getDist() {
            return dist;
        }

        public void setDist(int dist) {
            this.dist = dist;
        }

    }

    /**
     * Reply shape for a list request: a state flag plus one page of rows.
     */
    private class BaseListMainVO {
        private boolean state;
        private ArrayList<BusinessSituationVO> data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<BusinessSituationVO> getData() {
            return data;
        }

        public void setData(ArrayList<BusinessSituationVO> data) {
            this.data = data;
        }

    }

    @Override
    protected int getAction() {

        return 1376;
    }

    @Override
    protected String getName() {

        return "经营情况";
    }
}
