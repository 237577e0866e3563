/*
 * Shows one feedback task's summary counts and customer rows, loaded from the task summary
 * endpoint using the id of the task passed in under "obj". Every network reply comes back through
 * onUploadFinish, which picks a handler by mHttpType, so each request sets mHttpType just before
 * calling request and a reply is routed by whichever type was set last. Tapping the type view
 * builds an employee list, either from a shop employee request or from cached working employees,
 * and opens it in a multi-select grid. Confirming a choice posts the employees as a comma-joined
 * list to the assign endpoint, and a successful reply reloads the summary.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.FeedBackTaskDetailAdapter;
import com.jalreria.erp.custom.view.MyInputButtonLeft;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.FeedbackTaskDetailListVO;
import com.jalreria.erp.vo.FeedbackTaskDetailVO;
import com.jalreria.erp.vo.ReturnTaskMainVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 回访任务详情
 */
public class FeedbackTaskDetailFragment extends BaseHasWindowMoreFragment implements FeedBackTaskDetailAdapter.IFeedBackTaskDetailAdapterListener {
    /**
     * Request-type tags kept in mHttpType; they are only compared in onUploadFinish, so they just
     * need to differ from one another.
     */
    private final static int HTTP_VISIT = 1;
    private final static int HTTP_DOWN_LIST = 2;
    private final static int HTTP_DOWN_LIST_MORE = 18;
    private final static int HTTP_SHOP_EMPLOYEE = 4;
    private MyTypefaceTextView mTvType;
    private MyInputButtonLeft mTvNumber1, mTvNumber2, mTvNumber3;
    private MyTitleTextView mTvNumber4;
    private ListView mListView;

    /**
     * Task read from the arguments; its id builds every request URL and goes into every bundle for
     * action 1378, so the click handlers and requests expect it to be set.
     */
    private ReturnTaskMainVO returnVo;
    private int mHttpType;
    private String EmpId;
    private ArrayList<FeedbackTaskDetailListVO> mListData = new ArrayList<>();
    private FeedBackTaskDetailAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read again on every onCreateView, even when the cached view is reused, so
        // returnVo always follows the latest arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            returnVo = (ReturnTaskMainVO) bundle.getSerializable("obj");
        }
        // The layout is inflated only once; later calls return the cached mView, so listeners and
        // the adapter are attached a single time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_feedback_task_detail, container, false);
            initViews();
            initWindowMoreGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTvNumber1 = (MyInputButtonLeft) mView.findViewById(R.id.tvNumber1);
        mTvNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("feed_id", returnVo.getId());
                // The four count views all open action 1378 and differ only by status: "-1" from
                // the total view, "1" from done, "2" from ignored and "0" from waiting, matching
                // the counts httpList writes into them.
                bundle.putString("status", "-1");
                startNewFragment(1378, bundle);
            }
        });
        mTvNumber2 = (MyInputButtonLeft) mView.findViewById(R.id.tvNumber2);
        mTvNumber2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("feed_id", returnVo.getId());
                bundle.putString("status", "1");
                startNewFragment(1378, bundle);
            }
        });
        mTvNumber3 = (MyInputButtonLeft) mView.findViewById(R.id.tvNumber3);
        mTvNumber3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("feed_id", returnVo.getId());
                bundle.putString("status", "2");
                startNewFragment(1378, bundle);
            }
        });
        mTvNumber4 = (MyTitleTextView) mView.findViewById(R.id.tvNumber4);
        mTvNumber4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("feed_id", returnVo.getId());
                bundle.putString("status", "0");
                startNewFragment(1378, bundle);
            }
        });
        mTvType = (MyTypefaceTextView) mView.findViewById(R.id.tvType);
        // The assign-employee entry is shown only when authorization 439 is held.
        if (CacheStaticUtil.getInstall().hasAuthorize(439)) {
            mTvType.setVisibility(View.VISIBLE);
        } else {
            mTvType.setVisibility(View.GONE);
        }
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once filled, the employee list is reused, so later taps reopen the grid with the
                // last selection and do not fetch again.
                if (empSpinnerList.size() > 0) {
                    setMoreGridData(empSpinnerList, 53);
                    setMoreSelectedGridData(mChooseEmp);
                    openOrCloseWindowMoreGrid("分配员工");
                } else {
                    // For shop id "1" the list comes from the server with an empty shop parameter
                    // and the grid opens later in httpShopEmployee; otherwise it is built at once
                    // from the cached working employees.
                    if ("1".equals(SpCacheUtils.getShopId())) {
                        mHttpType = HTTP_SHOP_EMPLOYEE;
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("__token", OtherUtil.md5("<token_secret>"));
                        params.put("shop", "");
                        mBaseFragmentActivity.request(params, UrlType.HTTP_SHOP_EMPLOYEE, "...");
                    } else {
                        List<EmployeeVO> employeeVOs = mCacheStaticUtil.getEmployeeWork();
                        for (EmployeeVO baseVO : employeeVOs) {
                            BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                            spinnerVO.setKey(baseVO.getUser_id());
                            spinnerVO.setName(baseVO.getUser_name());
                            empSpinnerList.add(spinnerVO);
                        }
                        setMoreGridData(empSpinnerList, 53);
                        setMoreSelectedGridData(mChooseEmp);
                        openOrCloseWindowMoreGrid("分配员工");
                    }
                }
            }
        });
        mListView = (ListView) mView.findViewById(R.id.list);
        // The adapter shares mListData, so handlers change that list in place and then call
        // notifyDataSetChanged.
        mAdapter = new FeedBackTaskDetailAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 获取该店铺下员工
     */
    private void httpShopEmployee(String result) {
        // Cleared before refilling so a repeated reply does not duplicate entries; if parsing
        // gives null the grid is not opened.
        empSpinnerList.clear();
        List<EmployeeVO> list = JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        if (list == null) {
            return;
        }
        for (EmployeeVO baseVO : list) {
            BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey(baseVO.getUser_id());
            spinnerVO.setName(baseVO.getUser_name());
            empSpinnerList.add(spinnerVO);
        }
        setMoreGridData(empSpinnerList, 53);
        setMoreSelectedGridData(mChooseEmp);
        openOrCloseWindowMoreGrid("分配员工");
    }

    /**
     * empSpinnerList holds the employee choices across taps; mChooseEmp holds the last confirmed
     * selection, which is passed back to preselect grid items.
     */
    private ArrayList<BaseSpinnerVO> empSpinnerList = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mChooseEmp = new ArrayList<>();

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int id) {
        LogUtil.printGlobalLog("id:" + id);
        // 53 is the id this fragment gives its employee grid in setMoreGridData, so only that
        // grid's result triggers an assignment.
        if (id == 53) {
            mChooseEmp.clear();
            mChooseEmp.addAll(list);

            // Keys are joined with commas and the trailing comma is cut: keys "12" and "34" give
            // "12,34," and then "12,34". An empty selection leaves EmpId as "" and still sends the
            // request.
            EmpId = "";
            for (BaseSpinnerVO vo : mChooseEmp) {
                EmpId += vo.getKey() + ",";
            }
            if (!TextUtils.isEmpty(EmpId)) {
                EmpId = EmpId.substring(0, EmpId.length() - 1);
            }

            mHttpType = HTTP_VISIT;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("users", EmpId);
            StringBuffer url = new StringBuffer();
            // The task id is added as a path suffix after File.separator, which is "/" on Android.
            url.append(File.separator).append(returnVo.getId());
            mBaseFragmentActivity.request(params, UrlType.MEMBER_FEEDBACK_TASK_ASSIGN, "...", url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBaseFragmentActivity.getTopOtherButton().setVisibility(View.INVISIBLE);
        mBaseFragmentActivity.getTopOtherButton2().setVisibility(View.INVISIBLE);
        // The summary reloads from scratch on every resume, so counts and rows refresh after
        // returning from action 1378.
        getData(false);
    }

    private void getData(boolean isMore) {
        if (isMore) {
            mHttpType = HTTP_DOWN_LIST_MORE;
        } else {
            mHttpType = HTTP_DOWN_LIST;
            // Only a fresh load clears the rows; a more-load keeps them and appends the reply.
            mListData.clear();
        }
        StringBuffer url = new StringBuffer();
        url.append(File.separator).append(returnVo.getId());
        // No parameters are sent; the reply carries the four counts and the row list.
        mBaseFragmentActivity.request("", UrlType.MEMBER_FEEDBACK_TASK_SUMMARY, "...", url);
    }

    @Override
    public void onUploadFinish(String result) {
        // There is no default branch, so a reply whose mHttpType matches none of these cases is
        // dropped.
        switch (mHttpType) {
            case HTTP_VISIT:
                httpVisit(result);
                break;
            case HTTP_DOWN_LIST:
                httpList(result);
                break;
            case HTTP_DOWN_LIST_MORE:
                httpList(result);
                break;
            case HTTP_SHOP_EMPLOYEE:
                httpShopEmployee(result);
                break;
        }
    }

    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // True only when the SIM state is READY; any exception while reading it gives false.
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void httpList(String result) {
        FeedbackTaskDetailVO vo = JsonUtils.fromJson(result, FeedbackTaskDetailVO.class);
        if (vo != null) {
            mTvNumber1.setInputValue(vo.getTotal());
            mTvNumber2.setInputValue(vo.getDone());
            mTvNumber3.setInputValue(vo.getIgnore());
            mTvNumber4.setInputValue(vo.getWait());
            // The counts are written whenever the reply parses. An empty or missing row list, or a
            // reply that does not parse, shows the "all visited" dialog, whose button closes this
            // fragment.
            if (vo.getList() != null && vo.getList().size() > 0) {
                mListData.addAll(vo.getList());
            } else {
                mPromptUtil.showDialog(mBaseFragmentActivity, "客户已回访完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeFragment();
                    }
                });
            }
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "客户已回访完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeFragment();
                }
            });
        }
        // Runs on every path, so after a fresh load with no rows the cleared list is also shown
        // empty.
        mAdapter.notifyDataSetChanged();
    }

    private void httpVisit(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Success needs a parsed map whose "state" is true and reloads the summary. Otherwise the
        // server's "msg" is shown, or "操作失败" when it is missing or empty.
        if (map != null && (Boolean) map.get("state")) {
            getData(false);
        } else {
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "操作失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onDetail(FeedbackTaskDetailListVO vo) {
        // A row opens action 1378 with the row under "obj" and the task id, but with no status.
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        bundle.putString("feed_id", returnVo.getId());
        startNewFragment(1378, bundle);
    }

    @Override
    protected int getAction() {
        // FeedbackTaskListFragment opens 1377 with a task under "obj", which is the argument this
        // fragment reads.
        return 1377;
    }

    @Override
    protected String getName() {
        return "回访任务详情";
    }
}
