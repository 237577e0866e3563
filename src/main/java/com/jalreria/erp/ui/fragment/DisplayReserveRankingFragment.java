/*
 * Shows a paged ranking list of goods in one of three modes chosen from the fragment arguments:
 * hot ranking, reserve ranking or distribution ranking. onCreateView builds the list and a
 * floating date-filter panel, then requests page one through the host activity's request call. The
 * response comes back in onUploadFinish, which appends rows to mListData, the list shared with the
 * adapter, and refreshes the two totals. Pull-down and the panel's confirm button reload from page
 * one, while pull-up asks for the next page. openOrCloseWindow adds or removes the panel, and
 * onPause/onResume detach it and attach it again around a pause.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReserveRankingAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ExhSelectGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;

public class DisplayReserveRankingFragment extends BaseFragment {
    /**
     * mHttpType is set to this before every request so that onUploadFinish treats the response as
     * a ranking page.
     */
    private static final int HTTP_GET_DATA = 1;

    /**
     * 预订 or 分销
     */
    private boolean isReserve;

    /**
     * 全网人气
     */
    private boolean isHot;
    /**
     * The filter panel is not part of the fragment layout; it is added directly to the activity's
     * window manager, and mIsWindowMangerShow records whether it is attached.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private TextView mBtnTopOther,  mWindowManagerBtnConfrim;
    private ListView mListView;
    private ReserveRankingAdapter mAdapter;
    /**
     * The adapter holds this same list, so rows appended here appear after notifyDataSetChanged.
     */
    private ArrayList<ExhGoodsInfoVO> mListData = new ArrayList<>();
    private MyTitleTextView styleNoTotal, numberTotal;
    private int mHttpType;
    private MyDateView mTvdStart, mTvdEnd;
    private PullToRefreshLayout ptrl;
    /**
     * Last page number requested; getData resets it to 1 for a first-page load and increments it
     * for each load-more.
     */
    private int mPage = 1;
    private boolean mIsWindowMangerShow = false;
    /**
     * Set only when onPause detached a visible panel, so that onResume shows it again.
     */
    private boolean mReopenWindowOnResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView survives view recreation, so inflation, setup and the first request run once per
        // fragment instance and later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_reserve_ranking,
                    container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // With no arguments bundle both flags keep their field default of false
                // (distribution mode); with a bundle that lacks the key, isReserve becomes true.
                isReserve = bundle.getBoolean("isReserve", true);
                isHot = bundle.getBoolean("isHot", false);
            }
            initViews();
            initWindow();
            // initWindow must run first because non-hot queries read the date views that it
            // creates.
            getData(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the host activity, so onResume reconfigures it every time this
        // fragment returns.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        styleNoTotal = (MyTitleTextView) mView.findViewById(R.id.styleNoTotal);
        numberTotal = (MyTitleTextView) mView.findViewById(R.id.numberTotal);
        if (isReserve) {
            styleNoTotal.setInputTitle("预订款号合计:");
            numberTotal.setInputTitle("预订次数合计:");
        } else {
            styleNoTotal.setInputTitle("分销款号合计:");
            numberTotal.setInputTitle("分销次数合计:");
        }
        if (isHot) {
            mView.findViewById(R.id.viewBottom).setVisibility(View.GONE);
        }
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new ReserveRankingAdapter(mBaseFragmentActivity, mListData);
        if (isHot) {
            mAdapter.setHot(true);
        }
        mListView.setAdapter(mAdapter);
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Rows come from mListData; the goods id is passed as a string, together
                        // with a flag that marks the caller as this ranking screen.
                        ExhGoodsInfoVO vo = (ExhGoodsInfoVO) parent
                                .getItemAtPosition(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", vo.getId() + "");
                        bundle.putBoolean("fromReserver", true);
                        startNewFragment(1336,
                                bundle);
                    }
                });
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        getData(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        getData(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // The panel's window params take the activity's full-screen state.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        // Inflated without a parent because addView supplies the layout params when the panel is
        // shown.
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_window_follow_detail, null);
        // Both this area and the back area of the panel can only be clicked while it is attached,
        // so toggling here always removes it.
        mWindowManagerView.findViewById(R.id.layoutLeft).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });
        mWindowManagerBtnConfrim = (TextView) mWindowManagerView.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrim
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reloads page one with the chosen dates before hiding the panel; the date
                        // views keep their values after removal.
                        getData(false);
                        openOrCloseWindow();
                    }
                });
        mTvdStart = (MyDateView) mWindowManagerView.findViewById(R.id.tvdStart);
        mTvdEnd = (MyDateView) mWindowManagerView.findViewById(R.id.tvdEnd);
        if (isReserve) {
            mTvdStart.setInputTitle("预订日期");
            mTvdEnd.setInputTitle("预订日期");
        } else {
            mTvdStart.setInputTitle("分销日期");
            mTvdEnd.setInputTitle("分销日期");
        }
    }

    /**
     * The flag must match the real attachment state: removeView on a view that is not attached
     * throws IllegalArgumentException, and adding twice fails as well.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView,
                        mWindowManagerParams);
            }
            // Flipped only after add or remove returns, so a throwing call leaves the flag
            // unchanged.
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    private void getData(boolean loadmore) {
        HashMap<String, String> maps = new HashMap<>();
        // Example: with mPage at 1, load-more sends "2"; a first-page load clears the list at
        // once, before any response, and sends "1".
        if (loadmore) {
            maps.put("page", ++mPage + "");
        } else {
            mListData.clear();
            mPage = 1;
            maps.put("page", mPage + "");
        }
        mHttpType = HTTP_GET_DATA;
        // Hot mode sends only the page; the other modes add the start and end dates from the panel
        // as s_d and e_d.
        if (isHot) {
            mBaseFragmentActivity.request(maps, "获得排名..", UrlType.STY_HOTS_RANKS);
        } else {
            maps.put("s_d", mTvdStart.getInputValue());
            maps.put("e_d", mTvdEnd.getInputValue());
            if (isReserve) {
                mBaseFragmentActivity.request(maps, "获得被其它企业预定款式商品排名..",
                        UrlType.EXH_ORDER_RANKING);
            } else {
                mBaseFragmentActivity.request(maps, "获得被其它企业分销款式商品排名..",
                        UrlType.EXH_DIST_RANKING);
            }
        }

    }

    @Override
    protected String getName() {
        // Hot mode takes priority over isReserve when choosing the title.
        if (isHot) {
            return "全网人气排名";
        } else if (isReserve) {
            return "今日预订排名";
        }
        return "今日分销排名";
    }

    @Override
    protected int getAction() {
        return 1332;
    }

    @Override
    public void onUploadFinish(String response) {
        // Only ranking responses reach the list handler.
        if (mHttpType == HTTP_GET_DATA) {
            httpLists(response);
        }
    }

    private void httpLists(String response) {
        // the list is cleared in getData when not loading more pages
        ExhSelectGoodsVO vo = JsonUtils
                .fromJson(response, ExhSelectGoodsVO.class);
        // When parsing gives nothing or has no data wrapper, a mode-specific prompt is shown, the
        // totals are left as they were and the list stays as getData left it.
        if (vo == null || vo.getData() == null) {
            if (isHot) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "无全网人气排名数据");
            } else {
                if (isReserve) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "无预订排名数据");
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "无分销排名数据");
                }
            }
        } else {
            if (vo.getData().getData() != null) {
                mListData.addAll(vo.getData().getData());
            } else {
                if (isHot) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "无全网人气排名数据");
                } else {
                    if (isReserve) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "无预订排名数据");
                    } else {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "无分销排名数据");
                    }
                }
            }

            ExhSelectGoodsVO.ExhSelectGoodsDataVO
                    exhSelectGoodsDataVO = vo.getData();
            // Pull-up stays enabled only when this page is exactly full; with per_page 20, a page
            // of 20 rows allows another load, while 13 rows marks the last page.
            if (exhSelectGoodsDataVO != null && exhSelectGoodsDataVO.getData() != null
                    && exhSelectGoodsDataVO.getData().size() == exhSelectGoodsDataVO.getPer_page()) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            // Totals cover every loaded row, not just this page: two pages of 20 rows whose number
            // fields sum to 35 and 12 show 40 styles and 47 in total.
            int total = 0;
            for (ExhGoodsInfoVO exhGoodsInfoVO : mListData) {
                total += OtherUtil.parseInt(exhGoodsInfoVO.getNumber());
            }
            styleNoTotal.setInputValue(mListData.size() + "");
            numberTotal.setInputValue(total + "");
        }
        // Called on every path so that the adapter also reflects a list that getData has just
        // cleared.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only before onCreateView has run.
        if (mBtnTopOther != null) {
            if (!isHot) {
                mBtnTopOther.setText("查询");
                mBtnTopOther.setVisibility(View.VISIBLE);
                // A new listener is set on every resume because other screens may have repointed
                // the shared button.
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });
            } else {
                // Hot mode has no date filter, so the button only has its text cleared.
                mBtnTopOther.setText("");
            }
        }
        if (mReopenWindowOnResume) {
            mReopenWindowOnResume = false;
            // Guards against adding the panel a second time if it is already attached.
            if (!mIsWindowMangerShow) {
                openOrCloseWindow();
            }
        }
    }

    @Override
    public void onPause() {
        // The filter window is detached while paused and shown again on resume.
        if (mIsWindowMangerShow) {
            openOrCloseWindow();
            // Set only when the panel was actually visible, so a hidden panel stays hidden after
            // resume.
            mReopenWindowOnResume = true;
        }
        super.onPause();
    }

}
