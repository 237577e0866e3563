/*
 * Shows the line items of one price-change bill and a pop-up with one goods' price changes.
 * onCreateView reads the bill id from the arguments, builds the views and the overlay once, and
 * asks for the first page. Each request first stores its kind in mHttpType, and onUploadFinish
 * routes the reply by that value. So only the most recent request's kind is known when a reply
 * comes back. httpList fills the adapter's shared list, while httpQueryGoods fills the overlay's
 * rows and then toggles it through openOrCloseWindow, which keeps mIsWindowMangerShow in step with
 * addView and removeView.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ChangeGoodsPriceRecordDetailAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ChangeGoodsPriceRecordDetailVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 调价记录页面
 */
public class ChangeGoodsPriceRecordDetailFragment extends BaseFragment implements ChangeGoodsPriceRecordDetailAdapter.IChangeGoodsPriceRecordDetailAdapterListener {

    /**
     * 网络交互状态
     */
    private int mHttpType = 0;
    /**
     * 列表任务请求ID
     */
    private static final int HTTP_LIST = 1;
    /**
     * 查询商品基本资料
     */
    private static final int HTTP_QUERY_GOODS = 2;
    /**
     * 列表加载更多
     */
    private static final int HTTP_LOAD_MORE = 3;

    /**
     * Button owned by the host activity and shared with other pages; this page only hides it, in
     * onResume.
     */
    private TextView mBtnTopOther;// 头部副按钮

    private PullToRefreshLayout ptrl;// 刷新布局
    private ListView mListView;// listview
    private ChangeGoodsPriceRecordDetailAdapter mAdapter;

    private WindowManager mWindowManager;// 展示全局窗体管理类
    private WindowManager.LayoutParams mWindowManagerParams;// 定义窗口参数
    private View mWindowManagerView;// 定义窗号视图View
    /**
     * Records whether mWindowManagerView is attached, so that openOrCloseWindow can pair each
     * addView with a later removeView instead of adding or removing the same view twice.
     */
    private boolean mIsWindowMangerShow = false;
    private Button mWindowBtnBack;// 窗口返回Button
    private LinearLayout mWindowLayoutMore;// 窗口更多详情Layout
    private MyTitleTextView mWindowTvName;// 商品基本资料-商品名称
    private MyTitleTextView mWindowTvBarcode;// 商品基本资料-商品条码

    /**
     * Same list instance the adapter was built with: httpList changes it in place and then
     * notifies the adapter, so it must never be replaced. Its size is also the start offset for
     * the next page.
     */
    private ArrayList<ChangeGoodsPriceRecordDetailVO> mListData = new ArrayList<>();
    /**
     * 对应调价单子id
     */
    private String mStrBillId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments mStrBillId stays "", and the request path then has an empty id
        // segment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStrBillId = bundle.getString("billId");
        }

        // The view, the overlay and the first query are created only once; a later onCreateView
        // reuses mView and sends no new query.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_change_goods_price_record_detail

                    , container, false);
            initViews();
            initWindow();
            query(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    /**
     * Sets mHttpType before sending so that onUploadFinish can tell a fresh page from an appended
     * one.
     */
    private void query(boolean loadMore) {
        mHttpType = loadMore ? HTTP_LOAD_MORE : HTTP_LIST;
        // File.separator is "/" on Android, so bill id B12 gives the path "/B12/lists".
        StringBuffer url = new StringBuffer().append(File.separator).append(mStrBillId).append(File.separator).append("lists");
        Map<String, String> params = new HashMap<>();
        if (loadMore) {
            // The offset is the number of rows already held: with 100 loaded, the next page asks
            // for start=100.
            params.put("start", "" + mListData.size());
        } else {
            params.put("start", "0");
        }
        mBaseFragmentActivity.request(params, UrlType.CHANGE_GOODS_PRICE_RECORD_DETAIL, "...", url);
    }


    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mListView = mView.findViewById(R.id.list);
        mAdapter = new ChangeGoodsPriceRecordDetailAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        // 下拉上拉刷新
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Both callbacks wait 1000 ms on a Handler, send the query, and then mark the control
        // finished with SUCCEED right away, before any reply has come back.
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

    }

    /**
     * The default LayoutParams give an application-type window that fills the screen, and the
     * fullscreen flag is copied from the activity so the overlay matches it.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        // Inflated with no parent, so the layout's root size attributes are dropped and the
        // window's size comes only from mWindowManagerParams.
        mWindowManagerView = inflater.inflate(R.layout.fragment_window_goods_change_price_record

                , null);

        // Both back controls call the toggle, and while the overlay is visible that toggle removes
        // it.
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        ((TextView) mWindowManagerView.findViewById(R.id.tvTitle)).setText("商品改价详情");
        mWindowBtnBack = mWindowManagerView.findViewById(R.id.btnTopBack);
        mWindowBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWindowLayoutMore = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutMore);

        mWindowTvName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvName);
        mWindowTvBarcode = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBarcode);

    }

    /**
     * Runs on every resume because the shared top button may have been shown by another page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    /**
     * 打开或关闭窗口
     */
    private void openOrCloseWindow() {
        // With no WindowManager nothing happens, and the flag is left unchanged.
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                // 关闭
                mWindowManager.removeView(mWindowManagerView);
            } else {
                // 打开
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            // The flag flips only after the add or remove call has returned.
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }

    }

    /**
     * 继承BaseFragment类，实现BaseFragment规范返回methodCode功能
     */
    @Override
    protected int getAction() {
        return 616;
    }

    /**
     * 继承BaseFragment类，实现返回当前页面name功能
     *
     * @return 调价单据明细
     */
    @Override
    protected String getName() {
        return "调价单据明细";
    }

    @Override
    public void onUploadFinish(String message) {
        // Routing uses only the last stored mHttpType, so a reply is handled as whichever kind was
        // requested most recently; any other value is ignored.
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(message, false);
                break;
            case HTTP_LOAD_MORE:
                httpList(message, true);
                break;
            case HTTP_QUERY_GOODS:
                httpQueryGoods(message);
                break;
            default:
        }
    }

    /**
     * 处理列表请求或者加载更多请求数据
     *
     * @param message  请求结果
     * @param hasStart 是否是加载更多请求
     */
    private void httpList(String message, boolean hasStart) {
        // On a refresh the old rows are cleared even when parsing gives null, which leaves the
        // list empty; load-more keeps the existing rows.
        List<ChangeGoodsPriceRecordDetailVO> list = JsonUtils.fromJson(message, new TypeToken<List<ChangeGoodsPriceRecordDetailVO>>() {
        }.getType());
        if (!hasStart) {
            mListData.clear();
        }
        if (list != null) {
            mListData.addAll(list);
            // A page of 100 or more rows is taken to mean more may follow. For example, pages of
            // 100 and then 37 rows leave 137 rows, and pull-up is switched off after the second.
            if (list.size() >= 100) {
                ptrl.setPullUp(true);// 设置上拉加载可用
            } else {
                ptrl.setPullUp(false);
            }
        }
        // Called even when nothing was parsed, so a cleared list is redrawn as empty.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 处理查询商品基本资料数据
     *
     * @param message 请求结果
     */
    private void httpQueryGoods(String message) {
        // Nothing in the overlay changes when the reply doesn't parse.
        ResponseQueryVO responseQueryVO = JsonUtils.fromJson(message, ResponseQueryVO.class);
        if (responseQueryVO != null) {
            mWindowTvName.setInputValue(responseQueryVO.getGoods_name());// 设置商品名称
            mWindowTvBarcode.setInputValue(responseQueryVO.getGoods_bar());// 设置商品条码

            // Clearing first keeps rows from a previous goods out of the overlay.
            mWindowLayoutMore.removeAllViews();// 清空更多布局

            // The seiko price arrives as separate fields rather than inside prices, so it is
            // wrapped in a PriceVO to give it the same row format, always placed first.
            PriceVO priceVO = new PriceVO();
            priceVO.setPriceName("精工");
            priceVO.setPriceCurrent(responseQueryVO.getSeikoCurrent());
            priceVO.setPriceOld(responseQueryVO.getSeikoOld());
            mWindowLayoutMore.addView(generalView(priceVO));

            ArrayList<PriceVO> priceVOS = responseQueryVO.getPrices();
            if (priceVOS != null) {
                for (PriceVO priceVO2 : priceVOS) {
                    mWindowLayoutMore.addView(generalView(priceVO2));
                }
            }
            // This is a toggle, so it opens the overlay only if it is currently closed.
            openOrCloseWindow();
        }
    }

    /**
     * 通过参数信息动态构建View
     *
     * @param priceVO 构建View所需参数信息
     * @return view 构建View
     */
    private View generalView(PriceVO priceVO) {
        // Row text is "原" or "现" plus the price name, a colon and the value from the formatting
        // getter. For example, name 精工 gives "原精工:" followed by the formatted old price.
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        View view = inflater.inflate(R.layout.fragment_change_goods_price_record_detail_more, null);
        TextView tvSource = view.findViewById(R.id.tvSource);
        TextView tvNow = view.findViewById(R.id.tvNow);
        tvSource.setText("原" + priceVO.getPriceName() + ":" + priceVO.getPriceOld());
        tvNow.setText("现" + priceVO.getPriceName() + ":" + priceVO.getPriceCurrent());
        return view;
    }

    @Override
    public void onClick(ChangeGoodsPriceRecordDetailVO goodsWarehouseVO) {
    }

    /**
     * 点击图片进入查看图片界面
     */
    @Override
    public void onPictureClick(ChangeGoodsPriceRecordDetailVO laboratoryAuxiliaryBarVO) {
        Bundle bundle = new Bundle();
        // ImageLookActivity gets the goods id under "goods_id" and goodsNew set to true.
        bundle.putString("goods_id", laboratoryAuxiliaryBarVO.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }

    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,})
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 接口请求之查询商品基本资料返回数据对应的响应类
     */
    private class ResponseQueryVO {
        private String goods_name;
        private String goods_bar;// 条码
        private String goods_id;// 商品编码
        /**
         * Together with seikoCurrent, it feeds the fixed first row of the overlay.
         */
        private String seikoOld;// 精工原价
        private String seikoCurrent;// 精工价
        /**
         * Each entry becomes one overlay row after the seiko row; null adds no rows.
         */
        private ArrayList<PriceVO> prices;// 除了精工之外的其他价格

        public ResponseQueryVO() {
            super();
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_bar() {
            return goods_bar;
        }

        public void setGoods_bar(String goods_bar) {
            this.goods_bar = goods_bar;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSeikoOld() {
            return seikoOld;
        }

        public void setSeikoOld(String seikoOld) {
            this.seikoOld = seikoOld;
        }

        public String getSeikoCurrent() {
            return seikoCurrent;
        }

        public void setSeikoCurrent(String seikoCurrent) {
            this.seikoCurrent = seikoCurrent;
        }

        public ArrayList<PriceVO> getPrices() {
            return prices;
        }

        public void setPrices(ArrayList<PriceVO> prices) {
            this.prices = prices;
        }
    }

    /**
     * One named price type with its old and current values, which generalView turns into one pair
     * of text lines.
     */
    private class PriceVO {
        private String priceId;
        private String priceName;// 价格类型
        private String priceOld;// 原价
        private String priceCurrent;// 现价

        public PriceVO() {
            super();
        }


        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public String getPriceOld() {
            // The field keeps the raw string, and formatting through OtherUtil.formatDoubleKeep2
            // happens on each read.
            return OtherUtil.formatDoubleKeep2(priceOld);
        }

        public void setPriceOld(String priceOld) {
            this.priceOld = priceOld;
        }

        public String getPriceCurrent() {
            return OtherUtil.formatDoubleKeep2(priceCurrent);
        }

        public void setPriceCurrent(String priceCurrent) {
            this.priceCurrent = priceCurrent;
        }
    }

}
