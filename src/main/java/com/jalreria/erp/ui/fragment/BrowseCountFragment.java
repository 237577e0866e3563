/*
 * Shows browse statistics for a chosen date and time range: four summary figures plus a list of
 * top goods. The results sit in the fragment's layout. A separate query panel is inflated once and
 * is attached to or detached from the window manager whenever the activity's shared top button,
 * the panel's back areas or its confirm button are pressed. Confirming writes the chosen dates
 * into the header text and calls getData, which sends the range through the host activity. The
 * reply arrives in onUploadFinish, and httpGetLists fills the summary views and the list;
 * mHttpType is set before each request so the callback knows which reply it is handling.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BrowseCountAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BrowseCountVO;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowseCountFragment extends BaseHasWindowMoreFragment {

    /**
     * Window manager, layout params and inflated view of the query panel; all are created once in
     * initWindowObject and reused for every open and close.
     */
    private WindowManager mWindowManagerObject;

    private WindowManager.LayoutParams mWindowManagerParamsObject;

    private View mWindowManagerObjectView;

    private TextView mWindowManagerObjectTvTitle;

    private TextView mWindowManagerObjectBtnConfrim;

    private TextView mWindowManagerObjectBtnCancel;

    /**
     * True while the panel view is attached to the window manager; openOrCloseWindowObject flips
     * it after each addView or removeView so the two calls stay paired.
     */
    private boolean mIsWindowMangerObjectShow = false;

    /**
     * These time and date pickers live inside the panel view, not in the fragment layout; getData
     * reads all four, so they must exist before the first request.
     */
    private MyTimeView mTvtStart;
    private MyTimeView mTvtEnd;

    private MyDateView mTvdStart;
    private MyDateView mTvdEnd;

    /**
     * Request kinds stored in mHttpType; HTTP_GET_LISTS_MORE works out to 1 + 16 = 17, so the two
     * values never collide.
     */
    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_GET_LISTS_MORE = HTTP_GET_LISTS + 16;

    private TextView mBtnTopOther;

    private int mHttpType;
    private ListView mListView;
    private BrowseCountAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so any change must be followed by notifyDataSetChanged
     * before the list view shows it.
     */
    private ArrayList<BrowseCountVO> mListData = new ArrayList<BrowseCountVO>();
    /**
     * Starts true, so the first onResume also issues a request and then turns the flag off; later
     * resumes leave the data as it is.
     */
    private boolean isRefresh = true;

    private TextView mTvTime;
    private MyTitleTextView mTvBrowseTotal;
    private MyTitleTextView mTvAddVip;
    private MyTitleTextView mTvVipBrowse;
    private MyTitleTextView mTvNotVipBrowse;
    private LinearLayout linearView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and wired only once per fragment instance, and a recreated view
        // returns the cached mView without a new request. initViews must run before
        // initWindowObject, which writes mTvTime, and both must run before getData, which reads
        // the panel pickers.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_browse_count, container,
                    false);
            initViews();
            initWindowObject();
            // Http获取数据
            getData(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the host activity and is shared with other screens, which is
        // why onResume rebinds it and onPause clears it.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        linearView = mView.findViewById(R.id.linearView);
        mListView = mView.findViewById(R.id.list);
        mAdapter = new BrowseCountAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

        mTvTime = mView.findViewById(R.id.tvTime);
        mTvBrowseTotal = mView.findViewById(R.id.tvBrowseTotal);
        mTvAddVip = mView.findViewById(R.id.tvAddVip);
        mTvVipBrowse = mView.findViewById(R.id.tvVipBrowse);
        mTvNotVipBrowse = mView.findViewById(R.id.tvNotVipBrowse);
    }

    private void initWindowObject() {
        // The panel is attached straight to the window manager rather than added to the fragment's
        // layout, so it stays above the activity until it is removed.
        mWindowManagerObject = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsObject = new WindowManager.LayoutParams();
        // Copies the activity's full-screen state onto the panel window; otherwise the flags keep
        // their default value.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsObject.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsObject.format = PixelFormat.RGBA_8888;
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerObjectView = inflater.inflate(
                R.layout.fragment_window_browse_count, null);
        // Cancel, the back area and the left area all close the panel without resetting it, so the
        // chosen values remain for the next opening.
        mWindowManagerObjectBtnCancel = mWindowManagerObjectView
                .findViewById(R.id.btnTopBack);
        mWindowManagerObjectBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectTvTitle = mWindowManagerObjectView
                .findViewById(R.id.tvTitle);
        mWindowManagerObjectTvTitle.setText("查询");
        mWindowManagerObjectBtnConfrim = mWindowManagerObjectView
                .findViewById(R.id.btnTopOther);
        mWindowManagerObjectBtnConfrim.setText("确定");
        mWindowManagerObjectBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerObjectBtnConfrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the panel first, then shows the chosen date range in the header
                        // and reloads from offset zero with the new range.
                        openOrCloseWindowObject();
                        mTvTime.setText(DateUtils.getFormatTime3(mTvdStart.getInputValue()) + " - " + DateUtils.getFormatTime3(mTvdEnd.getInputValue()));
                        getData(false);
                    }
                });

        mTvdStart = mWindowManagerObjectView.findViewById(R.id.tvdStart);
        // Both dates default to today and the times cover the whole day, 00:00 to 23:59, so the
        // first request covers the current day.
        mTvdStart.setInputValue(DateUtils.getCurrentSimpleDate());
        mTvdEnd = mWindowManagerObjectView.findViewById(R.id.tvdEnd);
        mTvdEnd.setInputValue(DateUtils.getCurrentSimpleDate());

        mTvtStart = mWindowManagerObjectView.findViewById(R.id.tvtStart);
        mTvtStart.setInputValue("00:00");
        mTvtEnd = mWindowManagerObjectView.findViewById(R.id.tvtEnd);
        mTvtEnd.setInputValue("23:59");

        // Header text set before any query; at this point both dates hold today, so today's date
        // appears on each side of the dash.
        mTvTime.setText(DateUtils.getFormatTime3(mTvdStart.getInputValue()) + " - " + DateUtils.getFormatTime3(mTvdStart.getInputValue()));
    }

    /**
     * 打开或关闭Window
     */
    private void openOrCloseWindowObject() {
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerObjectView);
        if (null != mWindowManagerObject) {
            if (mIsWindowMangerObjectShow) {
                mWindowManagerObject.removeView(mWindowManagerObjectView);
            } else {
                mWindowManagerObject.addView(mWindowManagerObjectView,
                        mWindowManagerParamsObject);
            }
            mIsWindowMangerObjectShow = !mIsWindowMangerObjectShow;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only if the activity had no top button when initViews ran; the panel then cannot be
        // opened from here.
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openOrCloseWindowObject();
                }
            });
        }


        if (isRefresh) {
            getData(false);
            isRefresh = false;
        }
    }

    // Http获取数据
    private void getData(boolean loadMore) {
        // A fresh load clears the list first, so the start offset sent below is 0. A load-more
        // keeps the rows and sends the current row count, for example 20 when 20 rows are shown.
        if (loadMore) {
            mHttpType = HTTP_GET_LISTS_MORE;
        } else {
            mHttpType = HTTP_GET_LISTS;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The pickers hold hours and minutes only, so seconds are appended to cover whole minutes:
        // 00:00 becomes 00:00:00 and 23:59 becomes 23:59:59.
        params.put("tStart", mTvtStart.getInputValue() + ":00");
        params.put("tEnd", mTvtEnd.getInputValue() + ":59");
        params.put("dStart", mTvdStart.getInputValue());
        params.put("dEnd", mTvdEnd.getInputValue());
        params.put("start", mListData.size() + "");
        // The reply comes back through onUploadFinish, where mHttpType decides how it is handled.
        mBaseFragmentActivity.request(params, UrlType.GET_WSHOP_GOODS_VIEW_LOG, "浏览量查询");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears and hides the shared top button so the next screen does not show this screen's
        // query label.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String data) {
        // Replies are matched against the request kind stored last, and only the first-page kind
        // is passed on to httpGetLists.
        if (mHttpType == HTTP_GET_LISTS) {
            httpGetLists(data);
        }
    }

    // 处理返回的统计数据
    private void httpGetLists(String data) {
        // A null parse result leaves every view unchanged. A null summary keeps the previous four
        // figures, but the goods list is still replaced.
        BrowseVO vo = JsonUtils.fromJson(data, BrowseVO.class);
        if (vo != null) {
            if(vo.getSummary() != null){
                mTvBrowseTotal.setInputValue(vo.getSummary().getViewTotal());
                mTvAddVip.setInputValue(vo.getSummary().getNewMember());
                mTvVipBrowse.setInputValue(vo.getSummary().getViewMember());
                mTvNotVipBrowse.setInputValue(vo.getSummary().getViewAno());
            }
            // The list is replaced rather than appended to, so each reply carries the full set of
            // top goods; when that set is empty or missing, the section around the list is hidden.
            mListData.clear();
            if(vo.getTopGoods() != null && vo.getTopGoods().size() != 0){
                linearView.setVisibility(View.VISIBLE);
                mListData.addAll(vo.getTopGoods());
                mAdapter.notifyDataSetChanged();
            } else  {
                linearView.setVisibility(View.GONE);
            }

            // Runs in both branches, after the list content has been set.
            OtherUtil.setListViewHeight(mListView);
        }
    }

    /**
     * The JSON parser fills these fields from the reply; this fragment never calls the setters.
     */
    private class BrowseVO {
        private BrowseDetailVO summary;
        private ArrayList<BrowseCountVO> topGoods;

        public BrowseDetailVO getSummary() {
            return summary;
        }

        public void setSummary(BrowseDetailVO summary) {
            this.summary = summary;
        }

        public ArrayList<BrowseCountVO> getTopGoods() {
            return topGoods;
        }

        public void setTopGoods(ArrayList<BrowseCountVO> topGoods) {
            this.topGoods = topGoods;
        }
    }

    /**
     * Raw summary values are kept as the received strings and are formatted on read:
     * formatDoubleKeep0 for new members and formatDoubleKeep2 for the three view figures.
     */
    private class BrowseDetailVO {
        private String viewTotal;
        private String viewMember;
        private String viewAno;
        private String newMember;

        public String getViewTotal() {
            return OtherUtil.formatDoubleKeep2(viewTotal);
        }

        public void setViewTotal(String viewTotal) {
            this.viewTotal = viewTotal;
        }

        public String getViewMember() {
            return OtherUtil.formatDoubleKeep2(viewMember);
        }

        public void setViewMember(String viewMember) {
            this.viewMember = viewMember;
        }

        public String getViewAno() {

            return OtherUtil.formatDoubleKeep2(viewAno);
        }

        public void setViewAno(String viewAno) {
            this.viewAno = viewAno;
        }

        public String getNewMember() {
            return OtherUtil.formatDoubleKeep0(newMember);
        }

        public void setNewMember(String newMember) {
            this.newMember = newMember;
        }
    }

    @Override
    protected int getAction() {
        return 189;
    }

    @Override
    protected String getName() {
        return "浏览统计";
    }
}
