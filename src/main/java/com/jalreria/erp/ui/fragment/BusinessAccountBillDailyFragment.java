/*
 * Shows one month's bill broken down by day. The year and month arrive as fragment arguments and
 * are sent to the server once, when the view is first built. The reply is a list of day entries
 * with in and out amounts, which becomes EmployeeVO rows for the adapter under a single month
 * header row. Tapping a day row opens another screen with the year, month and that day as
 * arguments, while pull-to-refresh and load-more only end their animations and request nothing.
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
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BusinessAccountBillMonthlyAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessAccountBillDailyFragment extends BaseFragment {


    private ListView mListEmployee;

    private static final int HTTP_GET_LISTS = 1;

    private int mHttpType;

    private BusinessAccountBillMonthlyAdapter mListEmployeeAdapter;

    /**
     * Rows shown by the adapter; EmployeeVO fields are reused here to carry day labels, amounts
     * and dates, as laid out in httpGetLists.
     */
    private ArrayList<EmployeeVO> mEmployeeList = new ArrayList<EmployeeVO>();
    private PullToRefreshLayout ptrl;
    /**
     * Both stay null when no arguments were passed, and are then put into the request map as null.
     */
    String year;
    String month;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read on every call, but the request only runs the first time, while mView
        // is still null; a cached view keeps the rows it already shows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getString("year");
            month = bundle.getString("month");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_account_bill_monthly,
                    container, false);
            initViews();
            requestList();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListEmployee =  mView.findViewById(R.id.list);
        mListEmployeeAdapter = new BusinessAccountBillMonthlyAdapter(mBaseFragmentActivity,
                mEmployeeList);
        mListEmployee.setAdapter(mListEmployeeAdapter);
        mListEmployee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmployeeVO employeeVO = (EmployeeVO) mListEmployeeAdapter.getItem(position);
                // The month header row has no user_id, so taps on it are ignored. Day rows carry
                // the year in user_id and the day number in user_date, and they also stay
                // unclickable if year was null.
                if (employeeVO != null && !TextUtils.isEmpty(employeeVO.getUser_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("year", year);
                    bundle.putString("month", month);
                    bundle.putString("day", employeeVO.getUser_date());
                    startNewFragment(1422, bundle);
                }
            }
        });

        ptrl = mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The pull-down refresh reloads nothing; after 100 ms it just reports success so
                // the control stops its animation.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 100);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Load-more likewise only ends its animation, posted with no delay.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    private void requestList() {
        // Set before sending so that onUploadFinish and onUploadFinishError can tell which request
        // the reply belongs to.
        mHttpType = HTTP_GET_LISTS;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("year", year);
        params.put("month", month);
        mBaseFragmentActivity.request(params, UrlType.CHARGE_REPORT_SUMMARY_DAILY,
                "日账单获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUploadFinish(String data) {
        if (mHttpType == HTTP_GET_LISTS) {
            httpGetLists(data);
        } 
    }
    
    @Override
    public void onUploadFinishError() {
        if (mHttpType == HTTP_GET_LISTS) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "获取日账单失败");
        }
    }
    
    private void httpGetLists(String data){
        // The reply is parsed as a JSON array of day entries; a null result leaves the list empty
        // once it is cleared below.
        List<SummaryDailyVO> list = (List<SummaryDailyVO>) JsonUtils.fromJson(data, new TypeToken<List<SummaryDailyVO>>() {}.getType());
    
        // Cleared first so that a repeated reply replaces the rows instead of adding to them.
        mEmployeeList.clear();
        if(list != null){
            EmployeeVO employeeMonthly = new EmployeeVO();
            StringBuilder builder = new StringBuilder();
            // Single-digit months get a leading zero: month "3" gives tempMonth 3 and the label
            // 03月账单, while "11" gives 11月账单.
            int tempMonth = OtherUtil.parseInt(month);
            if (tempMonth < 10) {
                builder.append("0");
            }
            employeeMonthly.setSortKey(builder.append(tempMonth).append("月账单").toString());
            // The header row gets only a sort key and the checked flag, unlike the day rows.
            employeeMonthly.setCheck(true);
            mEmployeeList.add(employeeMonthly);
            
            for(SummaryDailyVO item : list){
                EmployeeVO vo = new EmployeeVO();
                StringBuilder dayBuilder = new StringBuilder();
                int day = item.getDay();
                // Days are padded the same way: day 7 becomes 07日 and day 12 stays 12日.
                if (day < 10) {
                    dayBuilder.append("0");
                }
                vo.setUser_name(dayBuilder.append(day).append("日").toString());
                // The in amount goes into shop_name and the out amount into roleName, both already
                // formatted by the getters; year, month and day are stored for the click handler.
                vo.setShop_name(item.getIn());
                vo.setRoleName(item.getOut());
                vo.setUser_id(year);
                vo.setUser_shop(month);
                vo.setUser_date(String.valueOf(day));
                mEmployeeList.add(vo);
            }
        }
        mListEmployeeAdapter.notifyDataSetChanged();
    }
    
    /**
     * Filled from each array element through the type token above; getIn and getOut pass the raw
     * strings through OtherUtil.formatDoubleKeep2 on read.
     */
    class SummaryDailyVO {
            
        int day;
            
        String in;
        
        String out;

        public int getDay() {
            return day;
        }
    
        public void setDay(int day) {
            this.day = day;
        }
    
        public String getIn() {
            return OtherUtil.formatDoubleKeep2(in);
        }
    
        public void setIn(String in) {
            this.in = in;
        }
    
        public String getOut() {
            return OtherUtil.formatDoubleKeep2(out);
        }
    
        public void setOut(String out) {
            this.out = out;
        }
    }

    @Override
    protected int getAction() {
        return 1421;
    }

    @Override
    protected String getName() {
        return "日账单";
    }
}
