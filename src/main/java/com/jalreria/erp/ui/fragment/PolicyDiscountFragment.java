/*
 * Shows the discount policies of one VIP grade on two tabs chosen by a radio group, with
 * swipe-to-delete and an add button. Each list reply is split by isSeiko into a brand list and a
 * seiko list, and mListData, the list the adapter displays, is refilled from whichever tab is
 * checked. Requests go through the host activity; onUploadFinish routes each reply by mHttpType,
 * which is set just before the request. The activity's shared top button is set up in onResume and
 * hidden in onPause, and both the button and a tapped row open action 1305.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PolicyDiscountAdapter;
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

// 优惠政策
public class PolicyDiscountFragment extends BaseHasWindowMoreFragment implements PolicyDiscountAdapter.IDiscountAdapterListener {

    private VipGradeVO gradeVO;
    /**
     * Kind of the request last issued; onUploadFinish reads it to choose the parser, so a newer
     * request overwrites it and the next reply is routed by the newer value.
     */
    private int mHttpType;
    private static final int HTTP_LIST = 1;// 首次加载
    private static final int HTTP_LOAD_MORE = 2;// 加载更多
    private static final int HTTP_DELETE = 3;// 删除

    /**
     * The two stored lists keep the full split of the last list reply; mListData holds a copy of
     * one of them, chosen by the checked tab.
     */
    private ArrayList<PolicyCreditVO> mListBrandData = new ArrayList<>();// 品牌数据
    private ArrayList<PolicyCreditVO> mListSeikoData = new ArrayList<>();// 精工数据
    private ArrayList<PolicyCreditVO> mListData = new ArrayList<>();// 页面数据
    private PullToRefreshLayout ptrl;
    private MySwipeListView mListView;
    private PolicyDiscountAdapter mAdapter;
    private TextView mBtnTopOther;
    private PolicyCreditVO mDelVO;

    private RadioGroup rgGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The grade must be supplied under "obj": queryData, the delete request, the add
            // button and row clicks all use gradeVO without a null check.
            gradeVO = (VipGradeVO) bundle.getSerializable("obj");
        }
        // The inflated view is kept when the view is created again, so initViews runs once per
        // fragment instance while queryData reloads every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_policy_discount, container, false);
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
        mBaseFragmentActivity.request("", UrlType.POLICY_LIST, "...", sb);
    }

    private void initViews() {

        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        int deleteWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mListView.setRightViewWidth(deleteWidth);// 设置右边（删除按钮）的宽度

        mAdapter = new PolicyDiscountAdapter(mBaseFragmentActivity, mListData, deleteWidth, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, final int position) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该优惠政策？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // The row is read only when deletion is confirmed, using the position
                        // captured when the delete button was tapped.
                        mDelVO = mListData.get(position);
                        mHttpType = HTTP_DELETE;
                        Map<String, String> param = new HashMap<>();
                        param.put("id", mDelVO.getId());
                        // The typeId sent with the delete comes from the grade passed in, not from
                        // the row.
                        param.put("typeId", gradeVO.getTypeId());
                        mBaseFragmentActivity.request(param, UrlType.POLICY_DELETE, "...");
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
                        // rebuilds both stored lists and the display through httpList.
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

        rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
        // Switching tabs rebuilds mListData from the matching stored list and tells the adapter
        // which mode to draw through setSriko; no request is sent, and ids other than the two
        // buttons change nothing.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbBrand) {
                    mListData.clear();
                    mListData.addAll(mListBrandData);
                    mAdapter.setSriko(false);
                    mAdapter.notifyDataSetChanged();
                } else if (checkedId == R.id.rbSeiko) {
                    mListData.clear();
                    mListData.addAll(mListSeikoData);
                    mAdapter.setSriko(true);
                    mAdapter.notifyDataSetChanged();
                }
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
                    startNewFragment(1305, bundle);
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
        return 1304;
    }

    @Override
    protected String getName() {
        return "优惠政策";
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

    /**
     * On success the row is removed from the displayed and stored lists. On failure the server "msg" is shown,
     * falling back to "删除失败". An unparseable response is ignored.
     */
    private void httpDelete(String url) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(url, type);
        if (null != map) {
            boolean state = (Boolean) map.get("state");
            if (state) {
                // Removing the row from all three lists keeps a later tab switch from bringing it
                // back; mDelVO is the instance taken from mListData, which holds the same objects
                // as the stored lists.
                mListData.remove(mDelVO);
                mListBrandData.remove(mDelVO);
                mListSeikoData.remove(mDelVO);
                mAdapter.notifyDataSetChanged();
            } else {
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
        // All three lists are cleared before the null check, so an unparseable reply leaves both
        // tabs empty.
        mListData.clear();
        mListBrandData.clear();
        mListSeikoData.clear();
        if (null != result) {
            for (PolicyCreditVO vo : result) {
                // An isSeiko of 0 means brand; any other value goes to the seiko list. For a reply
                // with flags 0, 1, 0 the brand list gets two rows and the seiko list one.
                if (vo.getIsSeiko() == 0) {
                    mListBrandData.add(vo);
                } else {
                    mListSeikoData.add(vo);
                }
            }
            // When no button is checked, getCheckedRadioButtonId returns -1 and the else branch
            // shows the seiko rows.
            if (rgGroup.getCheckedRadioButtonId() == R.id.rbBrand) {
                mListData.addAll(mListBrandData);
            } else {
                mListData.addAll(mListSeikoData);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpLoadMore(String url) {
        Type type = new TypeToken<List<PolicyCreditVO>>() {
        }.getType();
        List<PolicyCreditVO> result = (List<PolicyCreditVO>) JsonUtils.fromJson(url, type);
        if (null != result) {
            // Rows are appended only to the displayed list and are not split into the stored
            // lists, so the next tab switch rebuilds the display without them.
            mListData.addAll(result);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(PolicyCreditVO vo) {
        // Opens action 1305 with the tapped policy under "obj" and the grade typeId.
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        bundle.putString("typeId", gradeVO.getTypeId());
        startNewFragment(1305, bundle);
    }
}
