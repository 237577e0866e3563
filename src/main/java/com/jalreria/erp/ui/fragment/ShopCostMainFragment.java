/*
 * Shows a paged list of shop fee records with their total count and amount, and lets authorized
 * users add, edit or swipe-delete entries. Every request goes through
 * mBaseFragmentActivity.request, and every reply comes back to onUploadFinish, which uses
 * mHttpType to pick the parser. Because there is one mHttpType, only the most recent request type
 * is remembered, and each sender sets it just before sending. A page-1 list reply chains into the
 * totals request. A successful delete chains into a page-1 reload. Load-more appends to the shared
 * mListData.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ShopCostMainAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopCostMainVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门店费用主界面
 */
public class ShopCostMainFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {
    private ShopCostMainAdapter mAdapter;
    /**
     * Backing list shared with the adapter: a refresh clears and refills it, load-more appends to
     * it, and onRightClick indexes into it by row position.
     */
    private ArrayList<ShopCostMainVO> mListData = new ArrayList<>();
    private MySwipeListView mListView;
    private PullToRefreshLayout ptrl;
    private TextView mBtnTopOther;//新增或记录按钮
    private TextView mBtnTopOther2;//记录按钮
    private ArrayList<BaseSpinnerVO> branchList = new ArrayList<>();
    //门店统计
    private MyTitleTextView mTvIntegral;//费用总额
    private MyTitleTextView mTvPosition;//数量

    //接口
    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_DELETE = 2;
    private static final int HTTP_GET_LISTS_MORE = 3;
    private static final int HTTP_GET_LISTS_TOTAL = 4;
    private static final int HTTP_REQUEST_PRINT_LOG = 18;

    /**
     * Tells onUploadFinish how to parse the next reply; if a second request overwrites it before
     * the first reply arrives, that reply goes to the wrong parser.
     */
    private int mHttpType;

    /**
     * The last page number requested. It is reset to 1 on every refresh and raised by one on each
     * load-more.
     */
    private int page = 1;

    @Override
    protected String getName() {
        return "门店费用";
    }

    @Override
    protected int getAction() {
        return 212;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so initViews and its listener setup run only
        // once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shopcost_main, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

        mTvPosition = (MyTitleTextView) mView.findViewById(R.id.tvPosition);
        mTvIntegral = (MyTitleTextView) mView.findViewById(R.id.tvIntegral);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Authorization 517 decides whether rows reveal a 50dp delete area when swiped; with width
        // 0 no delete button can be reached.
        if (mCacheStaticUtil.hasAuthorize(517)) {
            mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        } else {
            mListView.setRightViewWidth(0);
        }
        // The adapter gets the same right-view width so the row layout matches what the list view
        // will slide open.
        mAdapter = new ShopCostMainAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopCostMainVO item = (ShopCostMainVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", item);
                // The same authorization picks which of two fragments opens; the tapped row
                // travels in the bundle under key "obj".
                if (mCacheStaticUtil.hasAuthorize(517)) {
                    startNewFragment(1367, bundle);//修改
                } else {
                    startNewFragment(1368, bundle);//查看
                }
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
                        //更新数据
                        getDataValue(false);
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
                        //获取更多数据
                        getDataValue(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示新增和记录按钮
        if (mCacheStaticUtil.hasAuthorize(517)) {
            if (mBtnTopOther != null) {
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBaseFragmentActivity.setTopOtherButtonValue("新增");
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //新增门店费用
                        startNewFragment(1367);
                    }
                });
            }
            if (mBtnTopOther2 != null) {
                mBaseFragmentActivity.setTopOtherButton2Value("记录");
                mBtnTopOther2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNewFragment(1366);
                    }
                });
            }
        } else {
            if (mBtnTopOther != null) {
                mBaseFragmentActivity.setTopOtherButtonValue("记录");
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //门店费用记录
                        startNewFragment(1366);
                    }
                });
            }
        }
        // Reloading page 1 on every resume picks up entries added or changed in the fragments
        // opened from here.
        getDataValue(false);
    }

    /***
     * 获取数据
     * isMore;是否获取更多
     */
    private void getDataValue(boolean isMore) {
        PagerVO pagerVO = new PagerVO();
        // Load-more increments the page and then sends it. A refresh sends page 1.
        if (isMore) {
            mHttpType = HTTP_GET_LISTS_MORE;
            pagerVO.setPage("" + (++page));
        } else {
            mHttpType = HTTP_GET_LISTS;
            page = 1;
            pagerVO.setPage("" + page);
        }
        // The page goes under "pager", as in the fee record list (ShopCostRecordFragment).
        HashMap<String, Object> map = new HashMap<>();
        map.put("pager", pagerVO);
        // No page size is sent, so the server's default decides how many rows come back; the list
        // parsers treat 50 rows as a full page.
        mBaseFragmentActivity.request(map, UrlType.FINANCE_SHOP_FEE, "门店费用...");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUploadFinish(String json) {
        // Values without a case, such as an unset 0, are ignored here.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(json);
                break;
            case HTTP_GET_LISTS_MORE:
                httpGetMoreLists(json);
                break;
            case HTTP_DELETE:
                httpDelete(json);
                break;
            case HTTP_GET_LISTS_TOTAL:
                httpListCount(json);
                break;
            case HTTP_REQUEST_PRINT_LOG://返回打印日志
                httpLog(json);
                break;
        }
    }

    private void httpLog(String json) {
        //打印日志
        HashMap<String, Object> result = JsonUtils.fromJson(
                json, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // The reply is read as a generic map, and "state" is unboxed straight to a boolean.
        boolean state = (Boolean) result.get("state");
        if (state) {
            //打印日志上传成功.
            LogUtil.printGlobalLog("上传打印日志成功.");
        } else {
            String msg = (String) result.get("msg");
            LogUtil.printGlobalLog("上传打印日志:" +
                    (TextUtils.isEmpty(msg) ? "上传失败" : msg));
        }
    }

    /**
     * 打印日志
     * <p/>
     * 设备类型	device
     * 打印队列	queue
     * 打印时间	printed_at
     * 请求地址	req_url
     * 请求参数	req_params
     * 回复文本	res_text
     * 回复时间	response_at
     */
    private void getPrintLog() {
        // Sends a fixed set of print-log fields plus a "wifi" field; the reply reaches httpLog
        // through HTTP_REQUEST_PRINT_LOG.
        mHttpType = HTTP_REQUEST_PRINT_LOG;
        HashMap<String, String> map = new HashMap<>();
        map.put("device", "android");
        map.put("queue", "1482127807206416113");
        map.put("printed_at", "2016-12-19 15:17:15");
        map.put("req_url", UrlConfig.route("http://192.168.2.190:8080/API.asmx/Print?from=android&host=" + SpCacheUtils.getCompanyCode() + ".g3.example:88" + "&port=80&queue=1482127807206416113&printer=条码打印机&tpl=291"));
        map.put("req_params", "{\"cmmt\":\"demo.g3.example.00E04C361EA2\",\"from\":\"android\",\"printer\":\"条码打印机\",\"queue\":\"1482127807206416113\",\"tpl\":\"291\"}");
        map.put("res_text", "");
        map.put("response_at", "2016-12-19 15:18:34");
        // The "wifi" field carries a Wi-Fi description when OtherUtil.isWifi reports Wi-Fi, and
        // "4G" otherwise.
        if (OtherUtil.isWifi(mBaseFragmentActivity)) {
            map.put("wifi", "example_wifi,192.168.2.202");
        } else {
            map.put("wifi", "4G");
        }
        //上传打印日志
        mBaseFragmentActivity.request(map, UrlType.PRINT_LOG, "打印日志上传");
    }

    /* 门店费用统计返回信息*/
    private void httpListCount(String json) {
        // Fills the two summary views: the count gets the suffix 笔 and the amount the prefix ￥.
        // Both go through the ShopTotalVO formatting getters and then formatNullToZero.
        ShopTotalVO bean = JsonUtils.fromJson(json, ShopTotalVO.class);
        if (bean != null) {
            mTvPosition.setInputValue(OtherUtil.formatNullToZero(bean.getNums()) + "笔");
            mTvIntegral.setInputValue("￥" + OtherUtil.formatNullToZero(bean.getMoneys()));
        }
    }

    //返回结果
    private void httpGetLists(String json) {
        // A page-1 reply replaces the whole list; a null parse leaves it empty.
        List<ShopCostMainVO> list = JsonUtils.fromJson(json, new TypeToken<List<ShopCostMainVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
            // Exactly 50 rows counts as a full page and enables pull-up loading. For example, 50
            // rows allows another page, while 37 rows or a null list turns pull-up off.
            if (list.size() == 50) {//说明可能还能看到更多
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        } else {
            ptrl.setPullUp(false);
        }
        mAdapter.notifyDataSetChanged();
        //获取统计信息
        mHttpType = HTTP_GET_LISTS_TOTAL;
        mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_DTOTAL, "统计...");
    }

    private void httpGetMoreLists(String json) {
        List<ShopCostMainVO> list = JsonUtils.fromJson(json, new TypeToken<List<ShopCostMainVO>>() {
        }.getType());
        // Appends without clearing, so rows from earlier pages stay; the same 50-row test decides
        // whether pull-up stays enabled.
        if (list != null) {
            mListData.addAll(list);
            if (list.size() == 50) {//说明可能还能看到更多
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        } else {
            ptrl.setPullUp(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpDelete(String json) {
        HashMap<String, Object> result = JsonUtils.fromJson(
                json, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        boolean state = (Boolean) result.get("state");
        // On success the list reloads from page 1, which then chains into the totals request.
        if (state) {
            //删除成功
            getDataValue(false);//删除成功重新刷新列表
        } else {
            String msg = (String) result.get("msg");
            // Falls back to 删除失败 when the server sends no message.
            msg = (TextUtils.isEmpty(msg) ? "删除失败" : msg);
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onRightClick(View view, int position) {
        // The swipe position indexes mListData directly, so it relies on the adapter showing that
        // same list in the same order.
        final ShopCostMainVO vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该单据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpType = HTTP_DELETE;
                // The id is sent as an extra path segment; on Android File.separator is "/", so id
                // 42 becomes "/42".
                StringBuffer buffer = new StringBuffer().append(File.separator).append(vo.getId() + "");
                mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_REMOVE, "单据删除中...", buffer);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }


    /**
     * 分页
     */
    private class PagerVO {
        /**
         * Only page is ever set; pageSize stays null in every request built here.
         */
        private String page;
        private String pageSize;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * 门店统计实体类
     */
    private class ShopTotalVO {
        /* 数量 */
        private String nums;
        /* 费用金额 */
        private String moneys;

        /**
         * The getters format on read: count through formatDoubleKeep0, money through
         * formatDoubleKeep2, and the raw strings are kept as parsed.
         */
        public String getNums() {
            return OtherUtil.formatDoubleKeep0(nums);
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getMoneys() {
            return OtherUtil.formatDoubleKeep2(moneys);
        }

        public void setMoneys(String moneys) {
            this.moneys = moneys;
        }
    }
}
