/*
 * Lists the showroom's hot-sale styles for one recommendation state at a time, chosen with three
 * tab labels. selectType records the state, updates the adapter and the swipe width, and reloads
 * page one. queryList posts the filter to EXH_STY_STOCK_LIST and records the pending request kind
 * in mHttpType, which onUploadFinish uses to route the reply. List replies fill mListData and
 * advance mPage. A share change posts the style id and, on success, reloads page one. The adapter
 * calls back here for share changes and row taps.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DisplayHotSaleRecommendAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseGoodsDataVO;
import com.jalreria.erp.vo.BaseGoodsVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 爆款推荐: the showroom's hot-sale styles by recommendation state (recommended, under review,
 * not passed). A recommended style can be swiped to move it between the special and the general
 * share; a row opens the style.
 */
public class DisplayHotSaleRecommendFragment extends BaseFragment implements
        DisplayHotSaleRecommendAdapter.DisplayHotSaleRecommendListener {

    /**
     * These are the values of mHttpType. Only the last request's kind is kept, so a reply that
     * arrives after a newer request is routed as the newer kind.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_LIST_MORE = 2;
    private static final int HTTP_SHARE = 3;

    private int mHttpType;
    /**
     * One of the adapter's TYPE_ constants. It starts at recommended and is set again when the
     * view is first created.
     */
    private int mType = DisplayHotSaleRecommendAdapter.TYPE_RECOMMEND;
    /**
     * Next page to request. It is reset to 1 for a fresh load and advanced only when a full page
     * comes back.
     */
    private int mPage = 1;
    private static final int PER_PAGE = 10;

    private MyTypefaceTextView tvRecommend, tvChecking, tvNotPass;
    private PullToRefreshLayout ptrl;
    private MySwipeListView mListView;
    private DisplayHotSaleRecommendAdapter mAdapter;
    private ArrayList<BaseVO> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and loaded once and kept in mView; later calls reuse it without
        // reloading.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_display_hot_sale_recommend, container, false);
            initViews();
            selectType(DisplayHotSaleRecommendAdapter.TYPE_RECOMMEND);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        tvRecommend = (MyTypefaceTextView) mView.findViewById(R.id.tvRecommend);
        tvChecking = (MyTypefaceTextView) mView.findViewById(R.id.tvChecking);
        tvNotPass = (MyTypefaceTextView) mView.findViewById(R.id.tvNotPass);
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(DisplayHotSaleRecommendAdapter.TYPE_RECOMMEND);
            }
        });
        tvChecking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(DisplayHotSaleRecommendAdapter.TYPE_CHECKING);
            }
        });
        tvNotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(DisplayHotSaleRecommendAdapter.TYPE_NOT_PASS);
            }
        });

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The adapter gets this 100dp width once, at construction. selectType later changes only
        // the list's width for each tab.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 100));
        mAdapter = new DisplayHotSaleRecommendAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Pull-up loading stays off until a full page arrives.
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The indicator is finished before the request is sent, not when the reply
                // arrives; the same holds for load-more.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                queryList(false);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                queryList(true);
            }
        });
    }

    /**
     * Shows the styles of one state; only recommended styles can be swiped to change their share.
     */
    private void selectType(int type) {
        mType = type;
        mAdapter.setHotSaleType(type);
        // Recommended styles get 100dp of swipe room. Width 0 leaves the other tabs with nothing
        // to swipe.
        mListView.setRightViewWidth(type == DisplayHotSaleRecommendAdapter.TYPE_RECOMMEND
                ? OtherUtil.dip2px(mBaseFragmentActivity, 100) : 0);
        int selected = getResources().getColor(R.color.blue1);
        int normal = getResources().getColor(R.color.black);
        tvRecommend.setTextColor(type == DisplayHotSaleRecommendAdapter.TYPE_RECOMMEND ? selected : normal);
        tvChecking.setTextColor(type == DisplayHotSaleRecommendAdapter.TYPE_CHECKING ? selected : normal);
        tvNotPass.setTextColor(type == DisplayHotSaleRecommendAdapter.TYPE_NOT_PASS ? selected : normal);
        queryList(false);
    }

    // 爆款状态: 1-推荐中, 0-审核中, 2-未通过
    private String getHotStatus() {
        // Any type other than checking or not-pass, TYPE_RECOMMEND included, maps to 1.
        switch (mType) {
            case DisplayHotSaleRecommendAdapter.TYPE_CHECKING:
                return "0";
            case DisplayHotSaleRecommendAdapter.TYPE_NOT_PASS:
                return "2";
            default:
                return "1";
        }
    }

    /**
     * For example, after two full pages mPage is 3, so load-more asks for page 3 and a refresh
     * goes back to 1. The page number is sent as a string, and pager fixes ten rows sorted by
     * time, newest first.
     */
    private void queryList(boolean isLoadMore) {
        if (!isLoadMore) {
            mPage = 1;
        }
        mHttpType = isLoadMore ? HTTP_LIST_MORE : HTTP_LIST;
        HashMap<String, Object> data = new HashMap<String, Object>();
        //是否是分销信息, 必填
        data.put("is_dist", false);
        //是否人气排行
        data.put("hot_on", "1");
        //爆款状态
        data.put("hot_status", getHotStatus());
        HashMap<String, String> pager = new HashMap<String, String>();
        pager.put("size", PER_PAGE + "");
        pager.put("sortField", "time");
        pager.put("sortType", "DESC");
        data.put("page", mPage + "");
        data.put("pager", pager);
        mBaseFragmentActivity.request(data, "单据获取中...", UrlType.EXH_STY_STOCK_LIST);
    }

    @Override
    public void onUploadFinish(String result) {
        // Replies for any other mHttpType value are ignored.
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(result, false);
                break;
            case HTTP_LIST_MORE:
                httpList(result, true);
                break;
            case HTTP_SHARE:
                httpShare(result);
                break;
        }
    }

    private void httpList(String result, boolean isMore) {
        // A fresh load clears the list even if the reply is empty or failed, so the tab then shows
        // nothing.
        if (!isMore) {
            mListData.clear();
        }
        ptrl.setPullUp(false);
        if (!TextUtils.isEmpty(result)) {
            BaseGoodsVO vo = JsonUtils.fromJson(result, BaseGoodsVO.class);
            if (vo != null && vo.isState()) {
                BaseGoodsDataVO dataVO = vo.getData();
                if (dataVO != null && dataVO.getData() != null) {
                    ArrayList<ReserveQueryGoodsVO> list = dataVO.getData();
                    // A full page means more may follow.
                    if (list.size() >= PER_PAGE) {
                        ptrl.setPullUp(true);
                        mPage++;
                    }
                    mListData.addAll(list);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Success requires state to be the JSON boolean true. Otherwise the server's msg is shown, or
     * 转变失败 when msg is missing or empty.
     */
    private void httpShare(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            queryList(false);
        } else {
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "转变失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * The style id is sent as a path segment, a separator followed by the id, with an empty body.
     * msg is used as the progress caption.
     */
    private void changeShare(ReserveQueryGoodsVO vo, UrlType type, String msg) {
        mHttpType = HTTP_SHARE;
        StringBuffer buffer = new StringBuffer();
        buffer.append(File.separator);
        buffer.append(vo.getId());
        mBaseFragmentActivity.request("", msg, type, buffer);
    }

    @Override
    public void onSpecial2Normal(ReserveQueryGoodsVO vo) {
        changeShare(vo, UrlType.STY_SHARE_TO_COMM, "将特殊分享转通用分享");
    }

    @Override
    public void onNormal2Special(ReserveQueryGoodsVO vo) {
        changeShare(vo, UrlType.STY_SHARE_TO_SPEC, "将通用分享转特殊分享");
    }

    @Override
    public void onDetail(ReserveQueryGoodsVO vo) {
        Bundle bundle = new Bundle();
        // Opens screen 1336 for this style in edit mode, passing the id as a string.
        bundle.putString("goods_id", "" + vo.getId());
        bundle.putBoolean("isEdit", true);
        startNewFragment(1336, bundle);
    }

    /**
     * Nothing happens here; share changes arrive through onSpecial2Normal and onNormal2Special.
     */
    @Override
    public void onRightClick(View v, int position) {
    }

    @Override
    protected int getAction() {
        return 1391;
    }

    @Override
    protected String getName() {
        return "爆款推荐";
    }
}
