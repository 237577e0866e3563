/*
 * Shows three switchable lists of promotion data (home banners, brand join entries and push
 * messages) in one swipe list view, with all three sharing the single list mListData. Each tab
 * click records its index, highlights its label and underline, sets the width of the swipe button
 * and sends that tab's request. mHttpType remembers which request was sent last, so that the
 * shared onUploadFinish and onUploadFinishError callbacks know how to parse the reply. The reply
 * is then loaded into mListData, and the adapter that fits the tab is attached. A row click opens
 * the detail screen with the row's id and a state code; a swipe-button click opens a preview with
 * the row's id, title and url.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeAdverPushMsgAdapter;
import com.jalreria.erp.custom.adapter.HomeAdvertisementAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.BrandsAccessionVO;
import com.jalreria.erp.vo.BrandsPushVO;
import com.jalreria.erp.vo.HomeAdvertisementVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广效果
 */
public class HomeAdvertisementFragment extends BaseHasWindowFragment {

    /**
     * Request tags kept in mHttpType; the callback switch uses them to choose a parser for the
     * reply.
     */
    private static final int HTTP_GET_HOME_ADVER_LISTS = 33;
    private static final int HTTP_GET_BRANDS_ACCESSION_LISTS = 34;
    private static final int HTTP_GET_PUSH_MSG_LISTS = 35;

    /**
     * Holds only the most recent request tag, so each reply is handled as the type of the latest
     * request sent.
     */
    private int mHttpType;
    private MySwipeListView mListView;
    private HomeAdvertisementAdapter mAdapter;
    private HomeAdverPushMsgAdapter mPushMsgAdapter;
    /**
     * Both adapters are built on this one list, so it is cleared and refilled on every tab load
     * and may hold any of the three row types. The current index tells which type that is.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<>();

    /**
     * Set to 0, 1 or 2 by the tab click handlers. The row and swipe click handlers read it to
     * choose the cast for a row and the state code.
     */
    private int index = 0;  //页面标识，左中右

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, so views are set up and the first tab (banners)
        // is requested only once; later calls return the same view.
        if(mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_advertisement, container, false);
            initViews();
            requestHomeAdverData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        // The swipe handler takes a banner row as it is. For any other index it copies id, title
        // and url from a BrandsAccessionVO into a new HomeAdvertisementVO, so the preview always
        // gets the same type under "info". Tab 2 sets the swipe width to 0, so in practice that
        // branch serves tab 1.
        mAdapter = new HomeAdvertisementAdapter(mBaseFragmentActivity, mListData, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, int position) {
                Bundle bundle = new Bundle();
                HomeAdvertisementVO info;
                if (index == 0) {
                    info= (HomeAdvertisementVO) mListData.get(position);
                } else {
                    BrandsAccessionVO mInfo = (BrandsAccessionVO) mListData.get(position);
                    info = new HomeAdvertisementVO();
                    info.setId(mInfo.getId());
                    info.setTitle(mInfo.getTitle());
                    info.setUrl(mInfo.getUrl());
                }
                bundle.putSerializable("info", info);
                startNewFragment(1383, bundle);
            }
        }, mListView.getRightViewWidth());
        mAdapter.setRightText("预览");
        mAdapter.setRightBackGroundColor(mBaseFragmentActivity.getResources().getColor(R.color.blue));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the data size are ignored, so get and the cast below never
                // run on them.
                if (position >= mListData.size()) return;
                Bundle args = new Bundle();
                // The state code follows the tab: index 0 sends "1", 1 sends "2" and 2 sends "3".
                // With any other index only an empty bundle is sent. Fragment 1397 is
                // HomeAdvertisementPushDetailFragment, which reads "id" and "state" from these
                // arguments.
                if (index == 0) {
                    args.putLong("id", ((HomeAdvertisementVO)mListData.get(position)).getId());
                    args.putString("state", "1");
                } else if (index == 1) {
                    args.putLong("id", ((BrandsAccessionVO)mListData.get(position)).getId());
                    args.putString("state", "2");
                } else if (index == 2) {
                    args.putLong("id", ((BrandsPushVO)mListData.get(position)).getId());
                    args.putString("state", "3");
                }
                startNewFragment(1397, args);
            }
        });

        // Built on the same mListData. It is attached only when push data loads or fails.
        mPushMsgAdapter = new HomeAdverPushMsgAdapter(mBaseFragmentActivity, mListData);
        initTextView();
    }

    LinearLayout lyout1, lyout2, lyout3;
    private MyTypefaceTextView t1, t2, t3;
    MyTypefaceTextView tvLine1, tvLine2, tvLine3;
    private void initTextView() {
        lyout1 = (LinearLayout) mView.findViewById(R.id.lyout1);
        lyout2 = (LinearLayout) mView.findViewById(R.id.lyout2);
        lyout3 = (LinearLayout) mView.findViewById(R.id.lyout3);
        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        t3 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject3);
        tvLine1 = (MyTypefaceTextView) mView.findViewById(R.id.tvLine1);
        tvLine2 = (MyTypefaceTextView) mView.findViewById(R.id.tvLine2);
        tvLine3 = (MyTypefaceTextView) mView.findViewById(R.id.tvLine3);
        // The three tab handlers differ only in the index they set, which label and underline they
        // highlight, the swipe width and the request they send. Tabs 0 and 1 keep a 50 dp swipe
        // button; tab 2 sets it to 0, so push rows show no button.
        lyout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 0;
                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
                tvLine1.setVisibility(View.VISIBLE);
                tvLine2.setVisibility(View.INVISIBLE);
                tvLine3.setVisibility(View.INVISIBLE);
                mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
                requestHomeAdverData();
            }
        });

        lyout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                t1.setTextColor(getResources().getColor(R.color.black));
                t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                t3.setTextColor(getResources().getColor(R.color.black));
                tvLine1.setVisibility(View.INVISIBLE);
                tvLine2.setVisibility(View.VISIBLE);
                tvLine3.setVisibility(View.INVISIBLE);
                mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
                requestBrandsAccessionData();
            }
        });

        lyout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 2;
                t1.setTextColor(getResources().getColor(R.color.black));
                t2.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.date_button_bg));
                tvLine1.setVisibility(View.INVISIBLE);
                tvLine2.setVisibility(View.INVISIBLE);
                tvLine3.setVisibility(View.VISIBLE);
                mListView.setRightViewWidth(0);
                requestPushData();
            }
        });
    }

    /**
     * Each request method records its tag before calling request, so the reply that follows is
     * routed to the matching parser.
     */
    private void requestHomeAdverData() {
        mHttpType = HTTP_GET_HOME_ADVER_LISTS;
        mBaseFragmentActivity.request("", UrlType.GOODS_B2B_BANNERS, "查询数据");
    }

    private void requestBrandsAccessionData() {
        mHttpType = HTTP_GET_BRANDS_ACCESSION_LISTS;
        mBaseFragmentActivity.request("", UrlType.GOODS_B2B_BRAND_JOIN, "查询数据");
    }

    private void requestPushData() {
        mHttpType = HTTP_GET_PUSH_MSG_LISTS;
        mBaseFragmentActivity.request("", UrlType.GOODS_B2B_NEWS_PUSH, "查询数据");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUploadFinish(String result) {
        // A tag that matches none of the cases leaves the reply unused.
        switch (mHttpType) {
            case HTTP_GET_HOME_ADVER_LISTS:
                httpGetLists(result);
                break;
            case HTTP_GET_BRANDS_ACCESSION_LISTS:
                httpGetBrandsLists(result);
                break;
            case HTTP_GET_PUSH_MSG_LISTS:
                httpGetPushLists(result);
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // On failure the list is emptied and the adapter for that tab is attached again, so rows
        // from the tab shown before do not stay. A toast then names the failed list.
        switch (mHttpType) {
            case HTTP_GET_HOME_ADVER_LISTS:
                mListData.clear();
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                mBaseFragmentActivity.showToast("获取首页广告失败");
                break;
            case HTTP_GET_BRANDS_ACCESSION_LISTS:
                mListData.clear();
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                mBaseFragmentActivity.showToast("获取品牌加盟失败");
                break;
            case HTTP_GET_PUSH_MSG_LISTS:
                mListData.clear();
                mListView.setAdapter(mPushMsgAdapter);
                mPushMsgAdapter.notifyDataSetChanged();
                mBaseFragmentActivity.showToast("获取推送消息失败");
                break;
        }
    }

    /**
     * Unlike httpGetLists, an empty or "[]" reply is not handled separately here. A null or empty
     * parse result just leaves the list empty.
     */
    private void httpGetPushLists(String result) {
        TypeToken<List<BrandsPushVO>> typeToken = new TypeToken<List<BrandsPushVO>>(){};
        ArrayList<BrandsPushVO> list = JsonUtils.fromJson(result, typeToken.getType());
        mListData.clear();
        if(list != null && list.size() > 0){
            mListData.addAll(list);
        }
        // The push adapter is attached after it is notified, because the list view may still hold
        // mAdapter from the tab shown before.
        mPushMsgAdapter.notifyDataSetChanged();
        mListView.setAdapter(mPushMsgAdapter);
    }

    private void httpGetBrandsLists(String result) {
        TypeToken<List<BrandsAccessionVO>> typeToken = new TypeToken<List<BrandsAccessionVO>>(){};
        ArrayList<BrandsAccessionVO> list = JsonUtils.fromJson(result, typeToken.getType());
        mListData.clear();
        if(list != null && list.size() > 0){
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mListView.setAdapter(mAdapter);
    }

    private void httpGetLists(String result) {
        // An empty or "[]" response empties the list, sets mAdapter again and shows a toast, so
        // no rows from the tab shown before stay in the list.
        if(TextUtils.isEmpty(result) || "[]".equals(result)) {
            mListData.clear();
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mBaseFragmentActivity.showToast("获取首页广告失败");
            return;
        }
        TypeToken<List<HomeAdvertisementVO>> typeToken = new TypeToken<List<HomeAdvertisementVO>>(){};
        List<HomeAdvertisementVO> list = JsonUtils.fromJson(result, typeToken.getType());
        mListData.clear();
        if(list != null){
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mListView.setAdapter(mAdapter);
    }


    /**
     * The detail fragment opens itself with startNewFragment(1397, ...), and its getAction returns
     * the same number.
     */
    @Override
    protected int getAction() {
        return 217;
    }

    @Override
    protected String getName() {
        return "推广效果";
    }
}
