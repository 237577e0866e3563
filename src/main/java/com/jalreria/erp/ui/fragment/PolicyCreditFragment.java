/*
 * Shows the credit policies of one VIP grade in a swipe-to-delete list, deletes a row after the
 * user confirms, and opens action 1303 from the top button or from a tapped row. The grade arrives
 * as the "obj" argument, and its typeId is used in the list request and in the bundles passed on.
 * Every request goes through the host activity, and its reply comes back through onUploadFinish,
 * which picks the parser from mHttpType, set just before each request. The activity's shared top
 * button is set up in onResume and hidden again in onPause.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PolicyCreditAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PolicyCreditVO;
import com.jalreria.erp.vo.VipGradeVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyCreditFragment extends BaseHasWindowMoreFragment implements PolicyCreditAdapter.ICreditAdapterListener {

    /**
     * Kind of the request last issued; onUploadFinish reads it to choose the parser, so a newer
     * request overwrites it and the next reply is routed by the newer value.
     */
    private int mHttpType;
    private static final int HTTP_LIST = 1;// 首次加载
    private static final int HTTP_LOAD_MORE = 2;// 加载更多
    private static final int HTTP_DELETE = 3;// 删除

    /**
     * Passed to the adapter at construction and only changed in place, never reassigned, so every
     * update is followed by notifyDataSetChanged on the same list.
     */
    private ArrayList<PolicyCreditVO> mListData = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    private MySwipeListView mListView;
    private PolicyCreditAdapter mAdapter;
    private TextView mBtnTopOther;
    private VipGradeVO gradeVO;
    /**
     * Row picked in the delete dialog, kept until the delete reply arrives so httpDelete knows
     * which entry to remove.
     */
    private PolicyCreditVO mDelVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grade must be supplied under "obj": queryData, the add button and item clicks all
        // use gradeVO without a null check.
        Bundle bundle = getArguments();
        if (null != bundle) {
            gradeVO = (VipGradeVO) bundle.getSerializable("obj");
        }
        // The inflated view is kept when the view is created again, so initViews runs once per
        // fragment instance while queryData reloads every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_policy_credit, container, false);
            initViews();
        }
        queryData();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Sets the list mode first so the reply goes to httpList; the path suffix is the separator
     * plus the grade typeId, e.g. "/12" for typeId 12 on Android.
     */
    private void queryData() {
        mHttpType = HTTP_LIST;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator);
        sb.append(gradeVO.getTypeId());
        mBaseFragmentActivity.request("", UrlType.POLICY_INTEG_LIST, "...", sb);
    }

    private void initViews() {

        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The 50 dp delete button width is converted to pixels once and handed to both the list
        // view and the adapter.
        int deleteWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mListView.setRightViewWidth(deleteWidth);// 设置右边（删除按钮）的宽度

        mAdapter = new PolicyCreditAdapter(mBaseFragmentActivity, mListData, deleteWidth, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, final int position) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该积分政策？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // The row is read only when deletion is confirmed, using the position
                        // captured when the delete button was tapped.
                        mDelVO = mListData.get(position);
                        mHttpType = HTTP_DELETE;
                        Map<String, String> param = new HashMap<>();
                        param.put("id", mDelVO.getId());
                        param.put("typeId", mDelVO.getTypeId());
                        mBaseFragmentActivity.request(param, UrlType.POLICY_INTEG_DEL, "...");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        }, this);
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        mHttpType = HTTP_LOAD_MORE;
                        // After a 1 s delay the list request is issued again, so its reply
                        // replaces the rows through httpList.
                        queryData();
                        // Success is reported to the control as soon as the request is sent, not
                        // when its reply arrives.
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            // Load-more sends no request; it only ends the control's loading state on the next
            // pass of the message loop.
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the host activity and is shared between screens, so it is
        // labelled and wired on each resume and hidden in onPause.
        if (null != mBtnTopOther) {
            mBtnTopOther.setText("新增");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeId", gradeVO.getTypeId());
                    // Only typeId is passed here, while a tapped row also passes "obj".
                    startNewFragment(1303, bundle);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mBtnTopOther) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getAction() {
        return 1302;
    }

    @Override
    protected String getName() {
        return "积分政策";
    }

    @Override
    public void onUploadFinish(String url) {
        // A mode that matches no case falls to default and the reply is dropped.
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(url);
                break;
            case HTTP_LOAD_MORE:
                httpLoadMore(url);
                break;
            case HTTP_DELETE:
                httpDelete(url);
                break;
            default:
                break;
        }
    }

    private void httpDelete(String url) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(url, type);
        if (null != map) {
            boolean state = (Boolean) map.get("state");
            if (state) {
                // mDelVO is the same instance taken from mListData, so remove(Object) finds it
                // whether or not equals is overridden.
                mListData.remove(mDelVO);
                mAdapter.notifyDataSetChanged();
            } else {
                // A missing or empty server message falls back to a generic failure text.
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "删除失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    private void httpList(String url) {
        Type type = new TypeToken<List<PolicyCreditVO>>() {
        }.getType();
        List<PolicyCreditVO> result = (List<PolicyCreditVO>) JsonUtils.fromJson(url, type);
        // The list is cleared before the null check, so an unparseable reply leaves it empty
        // rather than showing old rows.
        mListData.clear();
        if (null != result) {
            mListData.addAll(result);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpLoadMore(String url) {
        Type type = new TypeToken<List<PolicyCreditVO>>() {
        }.getType();
        List<PolicyCreditVO> result = (List<PolicyCreditVO>) JsonUtils.fromJson(url, type);
        // Appends without clearing; a null parse leaves the current rows as they are.
        if (null != result) {
            mListData.addAll(result);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(PolicyCreditVO vo) {
        // Opens action 1303 with the tapped policy under "obj" and the grade typeId.
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        bundle.putString("typeId", gradeVO.getTypeId());
        startNewFragment(1303, bundle);
    }
}
