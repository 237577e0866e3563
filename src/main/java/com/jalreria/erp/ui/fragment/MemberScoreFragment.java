/*
 * A fragment that shows a paged list of member score summaries and lets the user filter it by
 * shop, employee, date range and sort order. The filters sit in an overlay view added to and
 * removed from the WindowManager on demand. Each query goes through getData and the activity's
 * request call. The reply returns through onUploadFinish, which sends it to a handler chosen by
 * the single mHttpType field, set just before each request. The list's current size doubles as the
 * paging offset, so clearing the list restarts paging at zero.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MemberScoreAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.MemberScoreMainVO;
import com.jalreria.erp.vo.PagerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The filter overlay, grid pickers and public spinner come from the base class; this class
 * supplies the data for them and reacts to the selections through the overridden callbacks.
 */
public class MemberScoreFragment extends BaseHasWindowFragment {

    /**
     * Request-kind codes stored in mHttpType. Only one kind is remembered at a time, so a request
     * sent later retargets whatever reply arrives next.
     */
    private static final int HTTP_GET_LOG_LISTS = 1;

    private static final int HTTP_GET_RECEIVER = 21;

    private static final int HTTP_LIST_MORE = 2;

    private TextView mBtnTopOther;

    // 分页刷新
    private PullToRefreshLayout ptrl;
    private ListView mListView;
    private MemberScoreAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter, so changes here show after
     * notifyDataSetChanged. Its size is also the start offset sent with each page request.
     */
    private ArrayList<MemberScoreMainVO> mListData = new ArrayList<MemberScoreMainVO>();

    private TextView mWMBtnBack, mWMBtnConfrim;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;
    private View mWMView;

    private static final int WINDOW_TYPE_SHOP = 1;
    private static final int WINDOW_TYPE_EMPLOYEE = 2;
    private static final int WINDOW_TYPE_SORT = 3;
    private MyInputButton mSelectShop;
    private MyInputButton mSelectEmployee;
    private BaseSpinnerVO shopSpinnerVo;
    private BaseSpinnerVO employeeSpinnerVo;
    private ArrayList<BaseSpinnerVO> spinnerListShop = new ArrayList<BaseSpinnerVO>();
    private ArrayList<BaseSpinnerVO> spinnerListEmployee = new ArrayList<BaseSpinnerVO>();
    private MyDateView dvStartDate, dvEndDate;
    private MyInputButton mScoreSort;
    private BaseSpinnerVO sortVo;
    /**
     * Tracks whether mWMView is currently attached to the window manager, so that
     * openOrCloseWindowReportShop knows whether to add or remove it.
     */
    private boolean mIsWMShow = false;

    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so setup and the first query run only
        // once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_security_log_main, container, false);
            initViews();
            initWindow();
            initWindowGrid();
            mHttpType = HTTP_GET_LOG_LISTS;
            // Runs only after initWindow, because the date views read here are looked up inside
            // the overlay built there. The filter objects are still null at this point and getData
            // fills them with empty defaults.
            getData(shopSpinnerVo, employeeSpinnerVo, sortVo, dvStartDate.getInputValue(), dvEndDate.getInputValue());
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 0x000000cd;
    }

    @Override
    protected String getName() {
        return "客户评分";
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new MemberScoreAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row object is passed whole as a serializable under the key "obj" to
                // the screen opened by startNewFragment.
                MemberScoreMainVO tvo = (MemberScoreMainVO) parent.getItemAtPosition(position);

                Bundle b = new Bundle();
                b.putSerializable("obj", tvo);
                startNewFragment(1345, b);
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
                        mHttpType = HTTP_GET_LOG_LISTS;
                        mListData.clear();
                        mAdapter.notifyDataSetChanged();
                        getData(shopSpinnerVo, employeeSpinnerVo, sortVo, dvStartDate.getInputValue(), dvEndDate.getInputValue());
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
                        mHttpType = HTTP_LIST_MORE;
                        getData(shopSpinnerVo, employeeSpinnerVo, sortVo, dvStartDate.getInputValue(), dvEndDate.getInputValue());
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button is shared through the activity; it is relabelled and rewired on resume
        // and blanked and hidden on pause, so other screens get it back clean.
        if (mBtnTopOther != null) {
            this.mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 打开查询窗口
                    openOrCloseWindowReportShop();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Any mHttpType value other than the three codes leaves the reply unhandled.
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
        }
    }

    private void httpGetLists(String result) {
        // Replaces the whole list with the first page.
        List<MemberScoreMainVO> list = (List<MemberScoreMainVO>) JsonUtils.fromJson(result, new TypeToken<List<MemberScoreMainVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            // Page size is 100, so a full page means more rows may exist. For example, 100 rows
            // turns pull-up loading on, while 37 rows turns it off.
            if (list.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(list);
        } else {
            // When parsing yields null the list stays empty after the clear above and the user
            // gets a toast.
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpGetListsMore(String result) {
        // Appends a further page to the rows already shown. A null result keeps the existing rows
        // and only shows the toast.
        List<MemberScoreMainVO> list = (List<MemberScoreMainVO>) JsonUtils.fromJson(result, new TypeToken<List<MemberScoreMainVO>>() {
        }.getType());
        if (list != null) {
            if (list.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(list);
        } else {
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpGetReceiver(String result) {
        // Builds the employee choices for the shop just picked. The list always starts with an
        // entry whose key is empty, and this result replaces whatever employee list was there
        // before.
        List<EmployeeVO> list = (List<EmployeeVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
        }.getType());

        ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO allVo = new BaseSpinnerVO();
        allVo.setKey("");
        allVo.setName("全部员工");
        data.add(allVo);

        if (list != null) {
            for (EmployeeVO vo : list) {
                BaseSpinnerVO bvo = new BaseSpinnerVO();
                bvo.setKey(vo.getUser_id());
                bvo.setName(vo.getUser_name());
                data.add(bvo);
            }
        }
        spinnerListEmployee.clear();
        spinnerListEmployee.addAll(data);
    }

    /**
     * Null filters become fresh BaseSpinnerVO objects, so the getters below never run on null. The
     * request carries shop and user keys, both dates, and a pager of size 100 starting at the
     * current row count.
     */
    private void getData(BaseSpinnerVO mShopSpinnerVo, BaseSpinnerVO mEmpSpinnerVo, BaseSpinnerVO mScoreSortVo, String startTime, String endTime) {
        if (mShopSpinnerVo == null) {
            mShopSpinnerVo = new BaseSpinnerVO();
        }
        if (mEmpSpinnerVo == null) {
            mEmpSpinnerVo = new BaseSpinnerVO();
        }
        if (mScoreSortVo == null) {
            mScoreSortVo = new BaseSpinnerVO();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        PagerVO pager = new PagerVO();
        pager.setSize(100);
        pager.setStart(this.mListData.size());
        if (!TextUtils.isEmpty(mScoreSortVo.getKey())) {
            // The sort key is cut at the first underscore to get the field; for example
            // "main_DESC" becomes "main". The direction comes separately from getOtherInfo.
            pager.setSortField(mScoreSortVo.getKey().split("_")[0]);
        }
        pager.setSortType(mScoreSortVo.getOtherInfo());
        params.put("shop", mShopSpinnerVo.getKey());
        params.put("user", mEmpSpinnerVo.getKey());
        params.put("dStart", startTime);
        params.put("dEnd", endTime);
        params.put("pager", pager);
        this.mBaseFragmentActivity.request(params, UrlType.SELLER_RATE_SUMMARY, "请求数据");
    }

    /**
     * Builds the filter overlay and its pickers but does not show it; it becomes visible only when
     * openOrCloseWindowReportShop adds it.
     */
    private void initWindow() {
        this.mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        if (this.mBaseFragmentActivity.isFullScreen()) {
            this.mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // 设置图片格式
        this.mWMParams.format = PixelFormat.RGBA_8888;

        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_member_score, null);
        mWMBtnBack = (TextView) mWMView.findViewById(R.id.btnTopBack);
        mWMBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });

        this.mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });

        mWMBtnConfrim = (TextView) this.mWMView.findViewById(R.id.btnTopOther);
        mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming clears the rows so the new filters are queried from offset 0, then
                // closes the overlay.
                mListData.clear();
                mAdapter.notifyDataSetChanged();
                mHttpType = HTTP_GET_LOG_LISTS;
                getData(shopSpinnerVo, employeeSpinnerVo, sortVo, dvStartDate.getInputValue(), dvEndDate.getInputValue());
                openOrCloseWindowReportShop();
            }
        });
        this.mWMView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });

        // 门店
        ArrayList<ShopVO> mShopVos = mCacheStaticUtil.getShop();
        // With shop id "1" every cached shop is offered and the shop picker stays visible.
        // Otherwise only the user's own shop is listed, if the cache has it, and the picker is
        // hidden below.
        if ("1".equals(SpCacheUtils.getShopId())) {
            for (ShopVO shopVo : mShopVos) {
                BaseSpinnerVO bvo = new BaseSpinnerVO();
                bvo.setKey(shopVo.getShop_id());
                bvo.setName(shopVo.getShop_name());
                spinnerListShop.add(bvo);
            }
        } else {
            BaseSpinnerVO bvo = new BaseSpinnerVO();
            ShopVO shopVo = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (shopVo != null) {
                bvo.setKey(shopVo.getShop_id());
                bvo.setName(shopVo.getShop_name());
                spinnerListShop.add(bvo);
            }
        }
        mSelectShop = (MyInputButton) this.mWMView.findViewById(R.id.selectShop);
        mSelectShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setWindowGridData(spinnerListShop);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("查询门店", WINDOW_TYPE_SHOP);
            }
        });

        if (!"1".equals(SpCacheUtils.getShopId())) {
            mSelectShop.setVisibility(View.GONE);
        }

        // 员工
        mSelectEmployee = (MyInputButton) this.mWMView.findViewById(R.id.selectEmployee);
        // Employees are preloaded from the cache only when the shop id is not "1". In the "1" case
        // the list is filled after a shop is chosen, through httpReceiver and httpGetReceiver.
        if (!"1".equals(SpCacheUtils.getShopId())) {
            ArrayList<EmployeeVO> employee = mCacheStaticUtil.getEmployee();
            BaseSpinnerVO allVo = new BaseSpinnerVO();
            allVo.setKey("");
            allVo.setName("全部员工");
            spinnerListEmployee.add(allVo);

            if (employee != null) {
                for (EmployeeVO vo : employee) {
                    BaseSpinnerVO bvo = new BaseSpinnerVO();
                    bvo.setKey(vo.getUser_id());
                    bvo.setName(vo.getUser_name());
                    spinnerListEmployee.add(bvo);
                }
            }
        }

        mSelectEmployee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setWindowGridData(spinnerListEmployee);
                setGridSelectedData(employeeSpinnerVo);
                openOrCloseWindowGrid("员工", WINDOW_TYPE_EMPLOYEE);
            }
        });

        dvStartDate = (MyDateView) mWMView.findViewById(R.id.dvStartDate);
        dvEndDate = (MyDateView) mWMView.findViewById(R.id.dvEndDate);

        mScoreSort = (MyInputButton) mWMView.findViewById(R.id.scoreSort);
        mScoreSort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ArrayList<BaseSpinnerVO> spinnerList = new ArrayList<BaseSpinnerVO>();
                // Each option holds a field_DIRECTION value and a direction value, matching how
                // getData splits the key for the sort field and reads getOtherInfo for the
                // direction.
                BaseSpinnerVO momtipleDescVo = new BaseSpinnerVO(0, "综合评分降序", "multiple_DESC", "DESC");
                BaseSpinnerVO momtipleAscVo = new BaseSpinnerVO(0, "综合评分升序", "multiple_ASC", "ASC");

                BaseSpinnerVO ladyDescVo = new BaseSpinnerVO(0, "主顾问评分降序", "main_DESC", "DESC");
                BaseSpinnerVO ladyAscVo = new BaseSpinnerVO(0, "主顾问评分升序", "main_ASC", "ASC");

                BaseSpinnerVO teacherDescVo = new BaseSpinnerVO(0, "辅顾问评分降序", "assist_DESC", "DESC");
                BaseSpinnerVO teacherAscVo = new BaseSpinnerVO(0, "辅顾问评分升序", "assist_ASC", "ASC");

                spinnerList.add(momtipleDescVo);
                spinnerList.add(momtipleAscVo);
                spinnerList.add(ladyDescVo);
                spinnerList.add(ladyAscVo);
                spinnerList.add(teacherDescVo);
                spinnerList.add(teacherAscVo);
                // The tag 0x99 marks this chooser, so onAfterChoosePublic can tell its result
                // apart.
                setPublicSpinnerData(spinnerList, 0x99);
                setPublicSelectData(sortVo);

                initWindowPublic("评分排序", 0x99);
            }
        });
    }

    @Override
    protected void openOrCloseWindowReportShop() {
        // Does nothing until initWindow has set the window manager.
        if (mWindowManager != null) {
            if (mIsWMShow) {
                // A failure while removing the view is only logged. The flag below still flips, so
                // the next call tries to add the view again.
                try {
                    this.mWindowManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                this.mWindowManager.addView(mWMView, mWMParams);
            }
            mIsWMShow = !mIsWMShow;
        }
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO data, int windowType) {
        // The grid is closed first, whichever picker produced the choice.
        openOrCloseWindowGrid(null, 0);
        switch (windowType) {
            case WINDOW_TYPE_SHOP:
                shopSpinnerVo = data;
                mSelectShop.setInputValue(data.getName());
                // Choosing a shop fetches that shop's employees and clears any earlier employee
                // choice, since it may belong to another shop.
                httpReceiver(data);

                employeeSpinnerVo = null;
                mSelectEmployee.setInputValue("");
                break;
            case WINDOW_TYPE_EMPLOYEE:
                employeeSpinnerVo = data;
                mSelectEmployee.setInputValue(data.getName());
                break;
        }
    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO arg0, int arg1) {
        // Only results tagged 0x99 set the sort order; other tags are ignored.
        if (arg1 == 0x99) {
            sortVo = arg0;
            mScoreSort.setInputValue(arg0.getName());
        }
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO arg0) {
        employeeSpinnerVo = arg0;
        mSelectEmployee.setInputValue(arg0.getName());
    }

    private void httpReceiver(BaseSpinnerVO data) {
        // Switches mHttpType so the employee reply goes to httpGetReceiver instead of the list
        // handlers.
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("shop", data.getKey());
        mBaseFragmentActivity.request(params, UrlType.DOWN_EMPLOYEE, "...");
    }
}
