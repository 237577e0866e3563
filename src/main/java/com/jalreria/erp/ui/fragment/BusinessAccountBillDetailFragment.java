/*
 * Shows one day's income and expense entries in a pull-to-refresh list, with an overlay window for
 * filtering by shop and entry type. onCreateView reads the year, month and day from the arguments,
 * builds the list, the filter window and a BillDetailPresenter, then asks for the first page.
 * getData turns the day and the current filters into a presenter request. The presenter pushes
 * results back through clearListData, setListData, setPullUp and updateData, which all work on
 * mListData, the list the adapter shows. Load-more fetches the next page by offset, and the filter
 * window's confirm button reloads from the start.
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
import com.jalreria.erp.custom.adapter.BusinessAccountBillDetailAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.billdetail.BillDetailContract;
import com.jalreria.erp.module.billdetail.BillDetailPresenter;
import com.jalreria.erp.module.billdetail.BusinessAccountBillDetailBean;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.MyToastUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.List;

public class BusinessAccountBillDetailFragment extends BaseHasWindowFragment implements BillDetailContract.IView {

    private ListView mListEmployee;

    /**
     * Backing list shared with mAdapter. It is only cleared and appended to, never replaced, so
     * the adapter always sees the same instance.
     */
    private ArrayList<BusinessAccountBillDetailBean.ResponseBean.DataBean> mListData;


    private BusinessAccountBillDetailAdapter mAdapter;
    private PullToRefreshLayout ptrl;


    /**
     * Date parts kept exactly as they came from the arguments; getData and getName join them as
     * given, without padding.
     */
    String year;
    String month;
    String day;

    TextView mTopBtn;
    /**
     * Set just before the first getData, which clears it, so shop id "0" is sent only on that
     * first request.
     */
    private boolean isFirst;
    private BillDetailContract.IPresenter presenter;

    public BusinessAccountBillDetailFragment() {
        mListData = new ArrayList<>();
    }

    @Override
    public void showToast(String msg) {
        MyToastUtils.showToast(msg);
    }

    @Override
    public void showMsgDialog(String msg) {

    }

    @Override
    public void setPullUp(boolean b) {
        ptrl.setPullUp(b);
    }

    /**
     * Presenter callbacks change mListData without redrawing; the list only refreshes when
     * updateData calls notifyDataSetChanged.
     */
    @Override
    public void clearListData() {
        mListData.clear();
    }

    @Override
    public void setListData(List<BusinessAccountBillDetailBean.ResponseBean.DataBean> data) {
        mListData.addAll(data);
    }

    @Override
    public void updateData() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /*
     *初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments are read on every onCreateView, before the mView check, so the date fields
        // are set again even when the view is reused.
        Bundle args = getArguments();

        if (args != null) {
            year = args.getString("year");
            month = args.getString("month");
            day = args.getString("day");
        }

        // The inflated view is kept in mView, so setup and the first request run only on the first
        // call.
        if (mView == null) {

            mView = inflater.inflate(
                    R.layout.fragment_business_account_bill_detail, container,
                    false);
            initViews();
            // initWindow must run before getData because it creates depotSpinnerVo, whose key
            // getData reads; the presenter is created before that call for the same reason.
            initWindow();
            initWindowGrid();
            isFirst = true;
            presenter = new BillDetailPresenter(BusinessAccountBillDetailFragment.this);
            getData(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 1422;
    }


    /**
     * 初始化控件操作
     */
    private void initViews() {

        mTopBtn = mBaseFragmentActivity.getTopOtherButton();

        mListEmployee = (ListView) mView.findViewById(R.id.list);

        /**
         * 初始化明细列表
         */
        mAdapter = new BusinessAccountBillDetailAdapter(mBaseFragmentActivity,
                mListData);
        mListEmployee.setAdapter(mAdapter);
        mListEmployee.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped row's bean is handed to fragment 1423 as a Serializable under the key
                // "TransactionsVO"; a null item is ignored.
                BusinessAccountBillDetailBean.ResponseBean.DataBean vo = (BusinessAccountBillDetailBean.ResponseBean.DataBean) mAdapter
                        .getItem(position);
                if (null == vo)
                    return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("TransactionsVO", vo);
                startNewFragment(1423, bundle);
            }
        });

        // 上下拉刷新
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            // Pull-down does not reload anything; after a 10 ms delay posted through a Handler it
            // only reports the refresh as finished.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 10);
            }

            // Pull-up waits 1000 ms, asks for the next page with getData(true), and then marks
            // loading finished at once, without waiting for the presenter's answer.
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(true);
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout
                                .loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(boolean isLoadMore) {

        // Load-more uses the current row count as the offset, so 20 rows on screen means the next
        // request starts at 20. A normal load starts at 0.
        int offset = 0;
        if (isLoadMore) {
            offset = mListData.size();
        }
        String shopId = null;
        // The first request sends "0" instead of the shop shown in the window. Later requests send
        // shopVO's key, or null if shopVO is null.
        if (isFirst) {
            isFirst = false;
            shopId = String.valueOf(0);//第一次使用当前门店
        } else {
            if (shopVO != null) {
                shopId = shopVO.getKey();
            }
        }
        // The range covers the whole chosen day. For example, year "2016", month "3" and day "5"
        // give "2016-3-5 00:00:00" to "2016-3-5 23:59:59".
        String startTime = year + "-" + month + "-" + day + " 00:00:00";
        String endTime = year + "-" + month + "-" + day + " 23:59:59";
        // One of the three keys built in initWindow: "-1", "0" or "1".
        String businessType = depotSpinnerVo.getKey();//-1收支明细 0收入明细 1支出明细

        presenter.getData(isLoadMore, offset, shopId, startTime, endTime, businessType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The top button belongs to the activity. It is hidden and blanked when this fragment
        // pauses, and on resume it is shown again as the query button, with its click listener
        // replaced so it toggles this fragment's filter window.
        mTopBtn.setVisibility(View.GONE);
        mTopBtn.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        mTopBtn.setVisibility(View.VISIBLE);
        mTopBtn.setText("查询");
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求网络数据结果显示
     *
     * @param result
     */
    private void httpGetLists(BusinessAccountBillDetailBean result, boolean isLoadMore) {

        // A normal load clears the rows first, while load-more appends. A page of 20 or more rows
        // turns pull-up on and fewer turns it off. A null data list adds nothing and leaves the
        // pull-up state as it was.
        if (!isLoadMore) {
            mListData.clear();
        }
        if (result.getResponse().getData() != null) {
            //20一共页
            if (result.getResponse().getData().size() >= 20) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(result.getResponse().getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getName() {
        // Title built from the raw date parts, for example "2016-3-5 账单明细".
        return year + "-" + month + "-" + day + " 账单明细";
    }

    private WindowManager mWindowManagerReportDepot;
    private android.view.WindowManager.LayoutParams mWMParamsReportDepot;
    private View mWMViewReportDepot;
    /**
     * Whether mWMViewReportDepot is currently attached to the window manager; openOrCloseWindow
     * reads it to decide between adding and removing.
     */
    private boolean mIsWMShowReportDepot = false;
    private TextView mWMBtnBackReportDepot;
    private TextView mWMBtnConfrimReportDepot;
    private TextView mWMTvTitleReportDepot;

    private MyInputButton ibShop;
    /**
     * The current filter choices. Both start with defaults set in initWindow and are replaced by
     * the onAfterChoose overrides.
     */
    private BaseSpinnerVO shopVO;

    private MyInputButton bDepot;
    private BaseSpinnerVO depotSpinnerVo;

    /**
     * 初始化控件操作
     */
    protected void initWindow() {
        // The filter panel is a separate view added straight to the WindowManager, not to the
        // fragment layout, so it appears only when openOrCloseWindow adds it.
        mWindowManagerReportDepot = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);

        mWMParamsReportDepot = new android.view.WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsReportDepot.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWMParamsReportDepot.format = PixelFormat.RGBA_8888;

        mWMViewReportDepot = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(
                        R.layout.fragment_window_business_account_bill_detail,
                        null);
        mWMBtnBackReportDepot = (TextView) mWMViewReportDepot
                .findViewById(R.id.btnTopBack);
        // The back button, the top back area and the left area each only toggle the window closed,
        // keeping the choices without reloading.
        mWMBtnBackReportDepot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWMViewReportDepot.findViewById(R.id.layoutTopBack)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });

        mWMBtnConfrimReportDepot = (TextView) mWMViewReportDepot.findViewById(R.id.btnTopOther);
        // Confirm closes the window and reloads from offset 0. Because isFirst is already false by
        // then, the chosen shop's key is sent.
        mWMBtnConfrimReportDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openOrCloseWindow();

                getData(false);
            }
        });

        (mWMViewReportDepot.findViewById(R.id.layoutLeft))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });

        ibShop = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bShop);
        ibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1门店
                ArrayList<ShopVO> listShop = mCacheStaticUtil.getShop();
                // The options are rebuilt from the cached shop list on every click, using shop_id
                // as key and shop_name as name, and the current shopVO is passed to
                // setGridSelectedData before the grid opens.
                ArrayList<BaseSpinnerVO> datas = new ArrayList<>();
                for (ShopVO shop : listShop) {
                    BaseSpinnerVO vo = new BaseSpinnerVO();
                    vo.setKey(shop.getShop_id());
                    vo.setName(shop.getShop_name());
                    datas.add(vo);
                }
                setWindowGridData(datas);
                setGridSelectedData(shopVO);
                openOrCloseWindowGrid("门店", 3);
            }

        });
        // The default shop comes from SpCacheUtils. The first request still sends "0" rather than
        // this key.
        shopVO = new BaseSpinnerVO();
        shopVO.setKey(SpCacheUtils.getShopId());
        shopVO.setName(SpCacheUtils.getShopName());
        ibShop.setInputValue(SpCacheUtils.getShopName());

        /**
         * 收支类型
         */
        bDepot = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bDepot);
        bDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three fixed entry types; the chosen key goes to the request as businessType.
                ArrayList<BaseSpinnerVO> datas = new ArrayList<>();
                BaseSpinnerVO vo4 = new BaseSpinnerVO();//-1收支明细 0收入明细 1支出明细
                vo4.setKey("-1");
                vo4.setName("收支明细");
                datas.add(vo4);
                BaseSpinnerVO vo5 = new BaseSpinnerVO();
                vo5.setKey("0");
                vo5.setName("收入明细");
                datas.add(vo5);
                BaseSpinnerVO vo6 = new BaseSpinnerVO();
                vo6.setKey("1");
                vo6.setName("支出明细");
                datas.add(vo6);
                setWindowGridData(datas);
                setGridSelectedData(depotSpinnerVo);
                openOrCloseWindowGrid("销售类目", 33);
            }
        });
        // The default type is "-1", so getData has a key even before the user opens the type grid.
        depotSpinnerVo = new BaseSpinnerVO();
        depotSpinnerVo.setKey("-1");
        depotSpinnerVo.setName("收支明细");
        bDepot.setInputValue("收支明细");
    }

    /**
     * 打开或关闭窗口
     */
    protected void openOrCloseWindow() {

        // Does nothing until initWindow has created the window manager.
        if (mWindowManagerReportDepot != null) {
            if (mIsWMShowReportDepot) {

                // A failed removeView is only logged, and the flag below still flips to closed.
                try {
                    mWindowManagerReportDepot.removeView(mWMViewReportDepot);
                } catch (Exception e) {

                    LogUtil.printGlobalLog(e.getMessage());
                }

            } else {

                mWindowManagerReportDepot.addView(mWMViewReportDepot,
                        mWMParamsReportDepot);
            }
            // The flag flips after either branch. If addView throws, the method exits before
            // reaching this line, so the flag stays false.
            mIsWMShowReportDepot = !mIsWMShowReportDepot;
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO baseSpinnerVO) {
        // Records the chosen shop and shows its name. The list is reloaded only when confirm is
        // pressed.
        shopVO = baseSpinnerVO;
        ibShop.setInputValue(baseSpinnerVO.getName());
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO depotSpinnerVo) {
        // Records the chosen type and shows its name; the next getData sends its key.
        this.depotSpinnerVo = depotSpinnerVo;
        bDepot.setInputValue(depotSpinnerVo.getName());
    }

}
