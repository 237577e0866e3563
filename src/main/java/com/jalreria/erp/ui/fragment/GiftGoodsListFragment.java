/*
 * Shows gift goods filtered by an optional class, appends further batches on pull-up and opens
 * screen 833 for a tapped row. Requests share one mHttpType field that onUploadFinish reads to
 * route the response, so each caller sets it right before calling request. The first batch loads
 * when the view is first created, pull-up asks for rows starting at the current row count, and
 * choosing a class in the base class's popup clears the list and reloads from offset 0. The 分类
 * button opens that popup while requesting the class list that fills it.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GiftGoodsSaleAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GiftListVO;
import com.jalreria.erp.vo.OtherBrandClassListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 赠品列表Fragment
 *
 */
public class GiftGoodsListFragment extends BaseHasWindowFragment {
    private ListView mListView;
    private GiftGoodsSaleAdapter mAdapter;
    private TextView topButton;

    private PullToRefreshLayout ptrl;
    private ArrayList<OtherBrandClassListVO> mListClassData;
    private ArrayList<GiftListVO> mListData;

    // 当前选择的分类
    private BaseSpinnerVO classVo;

    // 网络请求类型
    private final static int HTTP_GET_OWN_LISTS = 1;// 赠品列表
    private final static int HTTP_GET_OWN_LISTS_MORE = 2;// 赠品列表加载更多
    private final static int HTTP_GET_CLASS_LISTS = 3;// 赠品分类列表
    private int mHttpType;

    /**
     * Created once per instance, before onCreateView hands mListData to the adapter.
     */
    public GiftGoodsListFragment() {
        mListData = new ArrayList<GiftListVO>();
        mListClassData = new ArrayList<OtherBrandClassListVO>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building views, popup and first query only when mView is null means a returning user
        // keeps the loaded rows without a new request.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gift_goods_list, container, false);
            initViews();
            initWindowClass("赠品分类");
            queryOwnBrandSaleList();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        topButton = mBaseFragmentActivity.getTopOtherButton();

        // 内容部分
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new GiftGoodsSaleAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GiftListVO vo = mListData.get(position);
                Bundle data = new Bundle();
                data.putSerializable("obj", vo);
                startNewFragment(833, data);
            }
        });

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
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
                        // Runs one second after the pull and requests the next rows with start set
                        // to the rows already shown (e.g. 50 after one full batch) and the chosen
                        // class key, or empty for all classes.
                        mHttpType = HTTP_GET_OWN_LISTS_MORE;
                        HashMap<String, String> param = new HashMap<String, String>();
                        if (classVo != null) {
                            param.put("class_id", classVo.getKey());
                        } else {
                            param.put("class_id", "");
                        }
                        param.put("start", "" + mListData.size());
                        mBaseFragmentActivity.request(param, UrlType.GOODS_GOTHERS_GOODS_STOCK_LIST, "查询数据");
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topButton != null) {
            // The shared top button text is set here and cleared in onPause so other screens do
            // not show 分类.
            mBaseFragmentActivity.setTopOtherButtonValue("分类");
            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpType = HTTP_GET_CLASS_LISTS;
                    HashMap<String, String> param = new HashMap<String, String>();
                    // The popup opens at once and is filled when the class list response reaches
                    // httpDataList.
                    mBaseFragmentActivity.request(param, UrlType.GOODS_GOTHERS_GOODS_CLASS_LIST, "查询数据");
                    openOrCloseWindowClass();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != topButton) {
            mBaseFragmentActivity.setTopOtherButtonValue("");
        }
    }

    @Override
    public void onUploadFinish(String str) {
        // The response is handled by the type of the most recently sent request, since only one
        // type is kept.
        switch (mHttpType) {
            case HTTP_GET_OWN_LISTS:
                httpGetOwnLists(str);
                break;
            case HTTP_GET_OWN_LISTS_MORE:
                httpGetOwnMoreLists(str);
                break;
            case HTTP_GET_CLASS_LISTS:
                httpDataList(str);
                break;

            default:
                break;
        }
    }

    /**
     * 处理请求类型商品分类
     *
     * @param str
     */
    private void httpDataList(String str) {
        ArrayList<OtherBrandClassListVO> list = JsonUtils.fromJson(str, new TypeToken<List<OtherBrandClassListVO>>() {
        }.getType());
        mListClassData.clear();
        if (list != null) {
            mListClassData.addAll(list);
            // The spinner list starts with an entry whose empty key means all classes, then one
            // entry per class with its id as key; a null parse clears mListClassData but does not
            // call setClassSpinnerData.
            ArrayList<BaseSpinnerVO> spinnerList = new ArrayList<BaseSpinnerVO>();
            // 添加全部分类
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey("");
            vo.setName("全部分类");
            spinnerList.add(vo);

            for (OtherBrandClassListVO vo2 : list) {
                BaseSpinnerVO vo3 = new BaseSpinnerVO();
                vo3.setKey(vo2.getId());
                vo3.setName(vo2.getName());
                spinnerList.add(vo3);
            }
            setClassSpinnerData(spinnerList);
        }
    }

    /**
     * 处理Http返回的赠品列表信息
     *
     * @param str
     */
    private void httpGetOwnLists(String str) {
        List<GiftListVO> list = JsonUtils.fromJson(str, new TypeToken<List<GiftListVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        // Pull-up stays enabled only when at least 50 rows came back, e.g. 50 enables it and 12
        // disables it.
        ptrl.setPullUp(mListData.size() >= 50);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 处理Http返回的更多赠品列表信息
     *
     * @param str
     */
    private void httpGetOwnMoreLists(String str) {
        List<GiftListVO> list = JsonUtils.fromJson(str, new TypeToken<List<GiftListVO>>() {
        }.getType());
        if (list != null) {
            mListData.addAll(list);
            // Judged on this batch alone; a null parse leaves the pull-up state unchanged.
            ptrl.setPullUp(list.size() >= 50);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 查询赠品列表
     */
    private void queryOwnBrandSaleList() {
        mHttpType = HTTP_GET_OWN_LISTS;
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("class_id", "");
        // The offset is the current row count, which is 0 when called on first view creation.
        param.put("start", "" + mListData.size());
        mBaseFragmentActivity.request(param, UrlType.GOODS_GOTHERS_GOODS_STOCK_LIST, "查询数据");
    }

    /**
     * 回调分类选择完毕
     */
    @Override
    protected void onAfterChooseClass(BaseSpinnerVO vo) {
        this.classVo = vo;
        // Clearing before building the params makes start 0, so the chosen class loads from its
        // first row.
        mListData.clear();
        mAdapter.notifyDataSetChanged();
        mHttpType = HTTP_GET_OWN_LISTS;
        HashMap<String, String> param = new HashMap<String, String>();
        if (classVo != null) {
            param.put("class_id", classVo.getKey());
        } else {
            param.put("class_id", "");
        }
        param.put("start", "" + mListData.size());
        mBaseFragmentActivity.request(param, UrlType.GOODS_GOTHERS_GOODS_STOCK_LIST, "查询数据");
    }

    @Override
    protected int getAction() {
        return 559;
    }

    @Override
    protected String getName() {
        return "赠品";
    }
}
