/*
 * Shows the conflicting stock-count rows for one bill, lets the user pick a merge mode for all of
 * them, and submits the choice. The shared mHttpType field is set before each request so that
 * onUploadFinish sends the reply to the right parser. A successful submit runs DeleteTask, which
 * removes local detail rows for rows marked "3" and then fetches again. A successful fetch ends in
 * a dialog that closes the fragment or moves on; a failed fetch fills the list with the rows still
 * in conflict.
 */
package com.jalreria.erp.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CheckErrorDataAdapter;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.CheckErrorDataVO;
import com.jalreria.erp.vo.db.DbCheckDetailVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述： 盘点 有异数据处理
 */
public class CheckErrorDataFragment extends BaseFragment {

    /**
     * These values go into mHttpType before each request; onUploadFinish switches on them, so only
     * one request can be in flight at a time.
     */
    private static final int HTTP_GET_DATA = 1;// 网络链接
    private static final int HTTP_SUBMIT = 2;// 网络链接

    private TextView mBtnTopOther;

    private RadioGroup mRgMode;
    private RadioButton mRbAdd;
    private RadioButton mRbReplace;
    private RadioButton mRbDelete;
    private ListView mListView;
    private CheckErrorDataAdapter mAdapter;
    /**
     * The adapter holds this same list, so replies change it in place with clear and addAll;
     * assigning a new list would cut the adapter off from the data.
     */
    private ArrayList<CheckErrorDataVO> mListData = new ArrayList<>();
    private int mHttpType;

    private String mBillId;
    private String mEmployeeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments are read on every call, even when the cached view is reused.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBillId = arguments.getString("bill_id");
            mEmployeeId = arguments.getString("employee");
        }
        // While mView stays non-null, initViews and its first fetch run only on the first
        // inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_check_error_data,
                    container, false);
            initViews();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The activity's top button is configured in onResume and hidden again in onPause.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mRgMode = (RadioGroup) mView.findViewById(R.id.rgMode);
        mRbAdd = (RadioButton) mView.findViewById(R.id.rbAdd);
        mRbReplace = (RadioButton) mView.findViewById(R.id.rbReplace);
        mRbDelete = (RadioButton) mView.findViewById(R.id.rbRemove);
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new CheckErrorDataAdapter(this.mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

        // The checked id maps to a merge code: rbAdd gives "1", rbReplace gives "2" and rbRemove
        // gives "3".
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbAdd:
                        changeType("1", true);
                        break;
                    case R.id.rbReplace:
                        changeType("2", false);
                        break;
                    case R.id.rbRemove:
                        changeType("3", false);
                        break;
                    default:
                        break;
                }
            }
        });
        getErrorData();
    }

    /**
     * Sets the merge code on every row and redraws. In add mode only rows of goods type "M" (any
     * case) get the code and the rest go to "0". For example, rows of type "M" and "N" become "1"
     * and "0", so the "N" row then blocks submit.
     */
    private void changeType(String type, boolean isAdd) {
        for (CheckErrorDataVO vo : this.mListData) {
            //全部合并
            if (isAdd) {
                if ("M".equalsIgnoreCase(vo.getGoods_type())) {
                    vo.setMergeType(type);
                } else {
                    vo.setMergeType("0");
                }
            } else {
                vo.setMergeType(type);
            }
        }
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * 拉去异常数据
     */
    private void getErrorData() {
        // Marks the reply as a fetch; the path is the separator followed by the bill id.
        mHttpType = HTTP_GET_DATA;
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(File.separator).append(mBillId);
        this.mBaseFragmentActivity.request("", UrlType.CHECK_GOODS_END, "...",
                urlBuilder);
    }

    /**
     * 提交
     */
    private void upData() {
        // Each row's merge type must be non-null here, because equals is called on it.
        for (CheckErrorDataVO vo : this.mListData) {
            // Submission is refused if any row is still "0", or is "1" on a row whose goods type
            // is not "M"; the "1" check ignores case, matching the add mode.
            if (vo.getMergeType().equals("0") || (vo.getMergeType().equals("1") && !"M".equalsIgnoreCase(vo.getGoods_type()))) {
                this.mPromptUtil.showPrompts(this.mBaseFragmentActivity, "有冲突数据你没处理,不能提交");
                return;
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        // The whole row list, with each row's chosen merge code, is sent under the key "goods".
        map.put("goods", this.mListData);

        // Marks the reply for httpSubmit; the path is built the same way as for the fetch.
        mHttpType = HTTP_SUBMIT;
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(File.separator).append(mBillId);
        this.mBaseFragmentActivity.request(map, UrlType.CHECK_DATA_ERROR_SUBMIT, "有异数据提交中...", urlBuilder);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mBtnTopOther != null) {
            this.mBtnTopOther.setVisibility(View.VISIBLE);
            this.mBtnTopOther.setText("提交");
            // The listener is set again on each resume, replacing the one from any earlier screen.
            this.mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upData();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding and clearing the button on pause stops the submit label from showing on other
        // fragments.
        if (this.mBtnTopOther != null) {
            this.mBtnTopOther.setVisibility(View.GONE);
            this.mBtnTopOther.setText("");
        }
    }

    @Override
    protected String getName() {
        return "盘点冲突数据";
    }

    @Override
    protected int getAction() {
        return 573;
    }


    @Override
    public void closeFragment() {
        closeFragmentToFirstActivityFragment();
    }

    @Override
    public void onUploadFinish(String str) {
        // Replies that arrive while mHttpType holds any other value are ignored.
        switch (mHttpType) {
            case HTTP_GET_DATA:
                httpGetData(str);
                break;
            case HTTP_SUBMIT:
                httpSubmit(str);
                break;
        }
    }

    private void httpSubmit(String str) {
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(str,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());

        // On success a progress dialog stays open until DeleteTask ends; on failure the server
        // message is shown, or a default text if it is null or empty.
        if ((Boolean) map.get("state")) {
            this.mPromptUtil.showProgressDialog(this.mBaseFragmentActivity, "...");
            new DeleteTask().execute();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "数据处理失败";
            }
            this.mPromptUtil.showPrompts(this.mBaseFragmentActivity, msg);
        }
    }

    private void httpGetData(String str) {
        ResponseCheckEndVO data = JsonUtils.fromJson(
                str, ResponseCheckEndVO.class);
        // When the logged-in employee matches the one passed in, the dialog offers to open the
        // analysis screen for this bill or to close. Anyone else gets a single confirmation that
        // closes.
        if (data.isState()) {
            if (SpCacheUtils.getEmployeeId().equals(mEmployeeId)) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "数据盘点成功是否进入盘点分析", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPromptUtil.closeDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("bill_id", CheckErrorDataFragment.this.mBillId);
                        startNewFragment(572, bundle);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        setFragmentObj(Boolean.TRUE);
                        closeFragment();
                    }
                });
            } else {
                this.mPromptUtil.showDialog(this.mBaseFragmentActivity, "盘点数据合并到主单成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        setFragmentObj(Boolean.TRUE);
                        closeFragment();
                    }
                });
            }
        } else {
            // A failed fetch replaces the rows with the returned conflicts; null data leaves the
            // list empty.
            ArrayList<CheckErrorDataVO> errorList = data.getData();
            mListData.clear();
            if (errorList != null) {
                mListData.addAll(errorList);
            }
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs off the UI thread and deletes the local detail row for each row marked "3". The row key
     * is bill_id followed by goods_id, so "B1" and "G7" give "B1G7". An exception on one row is
     * caught and the loop goes on.
     */
    private class DeleteTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            for (CheckErrorDataVO vo : mListData) {
                try {
                    if (vo.getMergeType().equals("3")) {
                        DBManager manager = mDBManager;
                        manager.delete(DbCheckDetailVO.class, "id", vo.getBill_id() + vo.getGoods_id());
                    }
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Fetching again after the deletes gives either the rows still in conflict or the
            // success dialog.
            mPromptUtil.closeProgressDialog();
            getErrorData();
        }
    }

    /**
     * Gson reads the fetch reply into this class: state chooses the branch in httpGetData, and
     * data holds the conflict rows.
     */
    class ResponseCheckEndVO {
        private boolean state;
        private ArrayList<CheckErrorDataVO> data;
        private String msg;

        public ResponseCheckEndVO() {
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ArrayList<CheckErrorDataVO> getData() {
            return data;
        }

        public void setData(ArrayList<CheckErrorDataVO> data) {
            this.data = data;
        }
    }
}
