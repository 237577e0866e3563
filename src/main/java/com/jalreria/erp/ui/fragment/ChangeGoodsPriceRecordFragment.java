/*
 * Lists price-change bills in pages, lets a swipe print a bill, and opens a bill's detail on tap.
 * onResume sets up the shared top buttons and always reloads the first page, so loaded pages are
 * dropped on every return. List requests and the print steps inherited from BaseLabelPrintFragment
 * share mHttpType, and onUploadFinish sends each reply to the list or print handler by that value.
 * Confirming the swipe dialog calls startPrint with the bill id, and getPrintTpye supplies the
 * print type "B" that the base class asks for.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ChangeGoodsPriceRecordAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseLabelPrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ChangeGoodsPriceRecordVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调价单据列表页面
 */
public class ChangeGoodsPriceRecordFragment extends BaseLabelPrintFragment implements MySwipeAdapter.IOnItemRightClickListener {
    public ChangeGoodsPriceRecordFragment() {
        super();
    }

    /**
     * Top buttons owned by the host activity and shared with other pages, so they are reset in
     * onResume.
     */
    private TextView rightButton;
    private TextView leftButton;
    private PullToRefreshLayout ptrl;// 下拉控件

    private MySwipeListView mListView;// 主列表
    private ArrayList<ChangeGoodsPriceRecordVO> mListData = new ArrayList<>();// 数据列表

    private ChangeGoodsPriceRecordAdapter mAdapter;

    /**
     * 列表任务请求ID
     */
    private static final int HTTP_LIST = 1;
    /**
     * 列表加载更多
     */
    private static final int HTTP_LOAD_MORE = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built only once; the first list load comes from onResume rather than from here.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_change_goods_price_record

                    , container, false);
            initViews();
            // Print setup from BaseLabelPrintFragment, done before any swipe can call startPrint.
            initWindowPrint();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化View视图信息
     */
    private void initViews() {
        rightButton = mBaseFragmentActivity.getTopOtherButton();
        leftButton = mBaseFragmentActivity.getTopOtherButton2();

        // 下拉上拉刷新
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Same delayed pattern as the detail page: the query goes out after 1000 ms, and the
        // control is marked finished without waiting for the reply.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        query(false);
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
                        query(true);
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The revealed swipe area and the adapter's right view both use 50dp, so they line up.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity,
                50));
        mAdapter = new ChangeGoodsPriceRecordAdapter(mBaseFragmentActivity,
                mListData, this, OtherUtil.dip2px(
                mBaseFragmentActivity, 50));
        // The revealed action is labelled 打印 on red, and tapping it reaches onRightClick.
        mAdapter.setRightText("打印");
        mAdapter.setRightBackGroundColor(Color.RED);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ChangeGoodsPriceRecordVO changeGoodsPriceRecordVO = (ChangeGoodsPriceRecordVO) parent
                        .getItemAtPosition(position);
                Bundle bundle = new Bundle();
                // The key "billId" is the one ChangeGoodsPriceRecordDetailFragment reads in
                // onCreateView.
                bundle.putString("billId", changeGoodsPriceRecordVO.getBill_id());
                // 616 is the value ChangeGoodsPriceRecordDetailFragment returns from getAction.
                startNewFragment(616, bundle);
            }
        });
    }

    /**
     * 刷新事件
     *
     * @param loadMore 是否是加载更多
     */
    private void query(boolean loadMore) {
        // mHttpType is inherited and shared with the print flow (HTTP_PRINT_PRE, HTTP_TPL and
        // HTTP_PRINT), so a list reply and a print reply must not overlap.
        mHttpType = loadMore ? HTTP_LOAD_MORE : HTTP_LIST;
        Map<String, String> params = new HashMap<>();

        if (loadMore) {
            // Start offset equals the rows already held, so a second page after 100 rows asks for
            // start=100.
            params.put("start", "" + mListData.size());
        } else {
            params.put("start", "0");
        }
        // Unlike the detail page, no path suffix is added; the list is selected only by its
        // UrlType.
        mBaseFragmentActivity.request(params,
                UrlType.CHANGE_GOODS_PRICE_RECORD_LIST, "...");
    }

    @Override
    public void onResume() {
        // The shared buttons are set up again on every resume because other pages change them.
        super.onResume();
        if (leftButton != null) {// 隐藏左按钮
            leftButton.setVisibility(View.GONE);
        }
        if (rightButton != null) {// 设置右按钮
            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            // A new listener is set on each resume, replacing the previous one.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(613);
                }
            });
        }

        // Every resume reloads from offset 0, and httpList then clears the rows already loaded.
        query(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUploadFinish(String message) {
        // The three print cases come from the base class, so these list codes must not reuse the
        // print codes' values.
        switch (mHttpType) {
            case HTTP_PRINT_PRE:
                // 打印预览
                httpPrintPre(message);
                break;
            case HTTP_TPL:
                // 打印模板
                httpTpl(message);
                break;
            case HTTP_PRINT:
                // 真正打印
                httpThisPrint(message);
                break;
            case HTTP_LIST:
                // 调价单据列表
                httpList(message, false);
                break;
            case HTTP_LOAD_MORE:
                // 调价单据列表加载更多
                httpList(message, true);
                break;
            default:
        }
    }

    /**
     * 处理刷新或者加载更多数据操作
     *
     * @param message 返回的数据
     * @param hasStart 是否是加载更多方法
     */
    private void httpList(String message, boolean hasStart) {
        // Same paging rules as the detail list: a refresh clears even when parsing fails, and a
        // page of 100 or more keeps pull-up enabled.
        List<ChangeGoodsPriceRecordVO> list = JsonUtils.fromJson(message,
                new TypeToken<List<ChangeGoodsPriceRecordVO>>() {
                }.getType());
        if (!hasStart) {
            mListData.clear();
        }
        if (list != null) {
            mListData.addAll(list);
            if (list.size() >= 100) {
                ptrl.setPullUp(true);// 设置上拉加载可用
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 打印事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onRightClick(View view, final int position) {
        // The bill is looked up by position only when the user confirms, so it is read from the
        // list as it stands at that moment.
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否打印该单据",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        ChangeGoodsPriceRecordVO changeGoodsPriceRecordVO = mListData
                                .get(position);
                        // Hands the bill id to the inherited print flow, whose replies come back
                        // through onUploadFinish.
                        startPrint(changeGoodsPriceRecordVO.getBill_id());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    /**
     * 继承BaseFragment类，实现BaseFragment规范返回methodCode功能
     */
    @Override
    protected int getAction() {
        return 118;
    }

    /**
     * 继承BaseFragment类，实现返回当前页面name功能
     *
     * @return 商品调价记录
     */
    @Override
    protected String getName() {
        return "商品调价记录";
    }

    /**
     * 继承BaseLabelPrintFragment类，实现获取打印类型方法
     *
     * @return B
     */
    @Override
    public String getPrintTpye() {
        // Returned to BaseLabelPrintFragment as this page's print type.
        return "B";
    }
}
