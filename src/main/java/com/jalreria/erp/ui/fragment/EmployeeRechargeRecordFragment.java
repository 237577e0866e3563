/*
 * Shows an employee recharge-record report as a paged list, filtered by shop, operating employee
 * and a date and time range. The filters are chosen in a query panel that is added to the
 * WindowManager as an overlay. The top-bar button and the panel's back areas open and close that
 * overlay, and its confirm button checks the filters, clears the list and requests the first page.
 * Requests go through the host activity's request method, and onUploadFinish picks a parser from
 * mHttpType, which each request method sets just before sending. Loading more reuses the same
 * filters with the current list size as the offset, and a page of 100 or more rows keeps pull-up
 * loading on.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.EmployeeRechargeRecordAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EmployeeRechargeRecordVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 布局fragment_security_log_main
 */
public class EmployeeRechargeRecordFragment extends BaseHasWindowFragment {
    /**
     * Request kinds stored in mHttpType so onUploadFinish knows how to parse the next reply: 1
     * replaces the list, 2 appends a further page, and 21 rebuilds the employee choices.
     */
    private static final int HTTP_GET_LOG_LISTS = 1;
    private static final int HTTP_LIST_MORE = 2;
    private static final int HTTP_GET_RECEIVER = 21;

    /**
     * Written by each request method right before it sends; a reply is parsed according to
     * whatever value this holds when onUploadFinish runs.
     */
    private int mHttpType;
    private ListView mListView;
    private TextView mBtnTopOther;
    private PullToRefreshLayout ptrl;
    /**
     * Backing list shared with mAdapter; its size doubles as the paging offset sent as start, so
     * it must be cleared before a new query to fetch from row 0.
     */
    private ArrayList<EmployeeRechargeRecordVO> mListData = new ArrayList<EmployeeRechargeRecordVO>();
    private EmployeeRechargeRecordAdapter mAdapter;

    // window
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;
    private View mWMView;
    private TextView mWMBtnBack;
    private TextView mWMBtnConfrim;
    private boolean mIsWMShow = false;
    private MyInputButton mSelectShop;
    private MyInputButton mSelectEmployee;
    private BaseSpinnerVO shopSpinnerVo;
    private BaseSpinnerVO employeeSpinnerVo;
    private MyDateView dvStartDate;
    private MyDateView dvEndDate;
    private MyTimeView dvStartTime;
    private MyTimeView dvEndTime;
    /**
     * Employee choices for the grid picker, rebuilt from each employee reply; its first entry is
     * the all-employees option with an empty key.
     */
    ArrayList<BaseSpinnerVO> listEmployeeTemp = new ArrayList<BaseSpinnerVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so on later calls the list, overlay and grid are not built
        // again and the chosen filters survive.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_security_log_main, container, false);
            initViews();
            initWindow();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new EmployeeRechargeRecordAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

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
                // 加载更多操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // onAfterChooseShop sets employeeSpinnerVo to null, so a fresh
                        // BaseSpinnerVO stands in here to keep getKey from being called on null.
                        if (shopSpinnerVo == null) {
                            shopSpinnerVo = new BaseSpinnerVO();
                        }
                        if (employeeSpinnerVo == null) {
                            employeeSpinnerVo = new BaseSpinnerVO();
                        }
                        // Set before getData so the reply is appended by httpGetListsMore; the
                        // offset is the current list size, e.g. with 100 rows shown the request
                        // sends start=100.
                        mHttpType = HTTP_LIST_MORE;
                        getData(shopSpinnerVo.getKey(), employeeSpinnerVo.getKey(), dvStartDate.getInputValue(), dvEndDate.getInputValue(), dvStartTime.getInputValue(), dvEndTime.getInputValue());
                        // The loader is told it finished right after the request is sent, not when
                        // the reply arrives.
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this fragment is resumed, the activity's top-right button is relabelled as a query
        // button and toggles the filter overlay.
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrCloseWindowReportShop();
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the label and hides the shared top button on pause, so this fragment's query
        // action is not shown after leaving it.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Dispatches on the most recent request kind; any other value is ignored.
        switch (mHttpType) {
            case HTTP_GET_LOG_LISTS:
                httpGetLists(result);
                break;
            case HTTP_LIST_MORE:
                httpGetListsMore(result);
                break;
            case HTTP_GET_RECEIVER:
                httpGetReceiver(result);
                break;
            default:
                break;
        }
    }

    private void httpGetLists(String result) {
        List<EmployeeRechargeRecordVO> listTemp = (List<EmployeeRechargeRecordVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeRechargeRecordVO>>() {
        }.getType());
        // A first-page reply replaces the list; if parsing yields null the list stays empty and a
        // no-results toast is shown.
        mListData.clear();
        if (listTemp != null) {
            // A page of 100 or more rows is taken to mean more may follow, so pull-up loading is
            // enabled; a shorter page, e.g. 37 rows, turns it off.
            if (listTemp.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(listTemp);
        } else {
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpGetListsMore(String result) {
        List<EmployeeRechargeRecordVO> listTemp = (List<EmployeeRechargeRecordVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeRechargeRecordVO>>() {
        }.getType());
        // Unlike httpGetLists the list is not cleared, so the new page is appended after the rows
        // already shown.
        if (listTemp != null) {
            if (listTemp.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(listTemp);
        } else {
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpGetReceiver(String result) {
        List<EmployeeVO> listTemp = (List<EmployeeVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        listEmployeeTemp.clear();
        // The all-employees entry goes first with an empty key, so choosing it sends an empty user
        // filter.
        BaseSpinnerVO baseSpinnerVo = new BaseSpinnerVO();
        baseSpinnerVo.setKey("");
        baseSpinnerVo.setName("全部员工");
        listEmployeeTemp.add(baseSpinnerVo);
        // Each employee becomes a choice keyed by user id and labelled with the user name; a null
        // reply leaves only the all-employees entry.
        if (listTemp != null) {
            for (EmployeeVO employee : listTemp) {
                BaseSpinnerVO baseSpinnerVo2 = new BaseSpinnerVO();
                baseSpinnerVo2.setKey(employee.getUser_id());
                baseSpinnerVo2.setName(employee.getUser_name());
                listEmployeeTemp.add(baseSpinnerVo2);
            }
        }
    }

    // http get new lists
    private void getData(String shopId, String employee, String startDate, String endDate, String startTime, String endTime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shop_id", shopId);
        map.put("user", employee);
        map.put("dStart", startDate);
        map.put("dEnd", endDate);
        // The time pickers hold hours and minutes, so seconds are appended to cover whole minutes,
        // e.g. 00:00 to 23:59 becomes 00:00:00 to 23:59:59.
        map.put("tStart", startTime + ":00");
        map.put("tEnd", endTime + ":59");
        // Paging offset: the number of rows already loaded.
        map.put("start", mListData.size() + "");
        mBaseFragmentActivity.request(map, UrlType.MEMBER_MREPORT_RECHARGE_RECORD, "请求数据");
    }

    private void initWindow() {
        // 获取WindowManager
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        // Copies the host's full-screen mode onto the overlay so the status bar stays hidden while
        // the panel is shown.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_security_log, null); // 设置布局
        mWMBtnBack = (TextView) mWMView.findViewById(R.id.btnTopBack);
        mWMBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowReportShop();
            }
        });
        mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowReportShop();
            }
        });
        mWMBtnConfrim = (TextView) mWMView.findViewById(R.id.btnTopOther);
        mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first missing filter with a prompt; after a
                // shop change the employee check fails until an employee is picked again.
                if (shopSpinnerVo == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择门店");
                    return;
                } else if (employeeSpinnerVo == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择操作员工");
                    return;
                } else if (TextUtils.isEmpty(dvStartDate.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择开始日期");
                    return;
                } else if (TextUtils.isEmpty(dvEndDate.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择结束日期");
                    return;
                } else if (TextUtils.isEmpty(dvStartTime.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择开始时间");
                    return;
                } else if (TextUtils.isEmpty(dvEndTime.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择结束时间");
                    return;
                } else {
                    mHttpType = HTTP_GET_LOG_LISTS;
                    // Clearing first resets the paging offset to zero so the request fetches the
                    // first page; the overlay closes right after sending.
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                    getData(shopSpinnerVo.getKey(), employeeSpinnerVo.getKey(), dvStartDate.getInputValue(), dvEndDate.getInputValue(), dvStartTime.getInputValue(), dvEndTime.getInputValue());
                    openOrCloseWindowReportShop();
                }
            }
        });
        mWMView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });

        // selectShop
        mSelectShop = (MyInputButton) mWMView.findViewById(R.id.selectShop);
        mSelectShop.setTitle("分销门店");
        // Defaults to the cached current shop and must be set before httpReceiver below, which
        // reads its key.
        shopSpinnerVo = new BaseSpinnerVO();
        shopSpinnerVo.setKey(SpCacheUtils.getShopId());
        shopSpinnerVo.setName(SpCacheUtils.getShopName());
        shopSpinnerVo.setSelect(true);
        mSelectShop.setInputValue(SpCacheUtils.getShopName());
        mSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ShopVO> listShop = mBaseFragmentActivity.mCacheStaticUtil.getShop();

                ArrayList<BaseSpinnerVO> listTemp = new ArrayList<BaseSpinnerVO>();
                BaseSpinnerVO baseSpinnerVo;
                // With shop id "1" every cached shop is offered; otherwise only the current shop
                // is offered, and only if the cache finds it, so the list can be empty.
                if ("1".equals(SpCacheUtils.getShopId())) {
                    for (ShopVO shopVO : listShop) {
                        baseSpinnerVo = new BaseSpinnerVO();
                        baseSpinnerVo.setKey(shopVO.getShop_id());
                        baseSpinnerVo.setName(shopVO.getShop_name());
                        listTemp.add(baseSpinnerVo);
                    }
                } else {
                    baseSpinnerVo = new BaseSpinnerVO();
                    ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
                    if (shopVO != null) {
                        baseSpinnerVo.setSelect(true);
                        baseSpinnerVo.setKey(shopVO.getShop_id());
                        baseSpinnerVo.setName(shopVO.getShop_name());
                        listTemp.add(baseSpinnerVo);
                    }
                }

                setWindowGridData(listTemp);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });
        // Outside shop "1" the shop picker is hidden, so the filter stays on the cached current
        // shop.
        if (!"1".equals(SpCacheUtils.getShopId())) {
            mSelectShop.setVisibility(View.GONE);
        }

        //select staff
        mSelectEmployee = (MyInputButton) mWMView.findViewById(R.id.selectEmployee);
        mSelectEmployee.setTitle("操作员工");
        mSelectEmployee.setHint("请选择操作员工");
        // Employee choices for the default shop are requested at setup; employeeSpinnerVo then
        // starts as an empty BaseSpinnerVO rather than null, so a query can run before any
        // employee is chosen.
        httpReceiver(shopSpinnerVo);
        employeeSpinnerVo = new BaseSpinnerVO();
        mSelectEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listEmployeeTemp);
                setGridSelectedData(employeeSpinnerVo);
                openOrCloseWindowGrid("操作员工", 53);
            }
        });

        dvStartDate = (MyDateView) mWMView.findViewById(R.id.dvStartDate);
        // Both dates default to today in yyyy-MM-dd form, and the times below default to the whole
        // day.
        String currTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        dvEndDate = (MyDateView) mWMView.findViewById(R.id.dvEndDate);
        dvStartDate.setInputValue(currTime);
        dvEndDate.setInputValue(currTime);

        dvStartTime = (MyTimeView) mWMView.findViewById(R.id.dvStartTime);
        dvStartTime.setInputValue("00:00");
        dvEndTime = (MyTimeView) mWMView.findViewById(R.id.dvEndTime);
        dvEndTime.setInputValue("23:59");
    }

    @Override
    protected void openOrCloseWindowReportShop() {
        if (mWindowManager != null) {
            // mIsWMShow tracks whether the overlay is attached and is flipped even when removeView
            // throws, whose error is only logged; before initWindow sets mWindowManager nothing
            // happens.
            if (mIsWMShow) {
                try {
                    mWindowManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManager.addView(mWMView, mWMParams);
            }
            mIsWMShow = !mIsWMShow;
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        // A new shop invalidates the employee choice: the employee list is requested for that shop
        // and employeeSpinnerVo becomes null, which blocks confirm until an employee is picked.
        shopSpinnerVo = vo;
        mSelectShop.setInputValue(vo.getName());
        httpReceiver(vo);
        employeeSpinnerVo = null;
        mSelectEmployee.setInputValue("");
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
        // Only stores and shows the pick; the query runs when confirm is pressed.
        this.employeeSpinnerVo = vo;
        mSelectEmployee.setInputValue(vo.getName());
    }

    private void httpReceiver(BaseSpinnerVO shop) {
        // Marks the reply for httpGetReceiver so it refills listEmployeeTemp; the shop's key is
        // sent as the shop parameter.
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shop", shop.getKey());
        mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
    }

    @Override
    protected int getAction() {
        return 184;
    }

    @Override
    protected String getName() {
        return "充值记录";
    }
}
