/*
 * Shows the customer grade list in a swipe list and lets the user open an entry, add one, start
 * other pages from adapter callbacks, or delete a grade after confirming. Every request goes
 * through the host activity's request method, and its reply arrives in onUploadFinish. For that
 * reason mHttpType must be set before each request so the reply reaches the right parser. Views
 * are built once, but the list is fetched again on every onCreateView. A confirmed delete removes
 * the entry held in mDeleteVO from mListData and refreshes the adapter.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.VipGradeListAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.VipGradeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipGradeListFragment extends BaseFragment implements VipGradeListAdapter.IVipGradeListAdapterListener {
    
    /**
     * Request tags kept in mHttpType; onUploadFinish switches on them to route the single shared
     * response callback.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_DELETE = 2;
    
    private MySwipeListView mListView;
    private VipGradeListAdapter mAdapter;
    /**
     * Handlers clear and refill this list in place, never reassigning it, and then notify the
     * adapter that was built with it.
     */
    private ArrayList<VipGradeVO> mListData = new ArrayList<VipGradeVO>();
    private TextView mBtnConfrim;
    /**
     * Grade awaiting deletion; set when the user confirms, and read by httpDeleteFinish to drop
     * that entry.
     */
    private VipGradeVO mDeleteVO;
    private int mHttpType;
    private View topLine,bottonLine;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; the cached mView is reused later,
        // while the list request below runs every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_grade, container, false);
            initViews();
        }
        mHttpType = HTTP_LIST;
        mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST, "会员等级列表获取中...");
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
    
    @Override
    protected int getAction() {
        return 69;
    }

    @Override
    protected String getName() {
        return "客户级别";
    }
    private void initViews() {
        // The top-bar button belongs to the host activity, not this layout, so onResume relabels
        // it as Add and rebinds its click handler each time.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        topLine = (View) mView.findViewById(R.id.topLine);
        bottonLine = (View) mView.findViewById(R.id.bottonLine);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mAdapter = new VipGradeListAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        mAdapter.setListView(mListView);
        
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked grade goes under the key obj; the Add button passes the same number
                // 630 but no grade.
                VipGradeVO itemData = (VipGradeVO) parent.getItemAtPosition(position);
                Bundle args = new Bundle();
                args.putSerializable("obj", itemData);
                startNewFragment(630, args);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if(mBtnConfrim != null) {
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setText("新增");
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(630);

                }
            });
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Hides the divider lines while paused; only a successful list parse in httpListFinish
        // shows them again.
        topLine.setVisibility(View.GONE);
        bottonLine.setVisibility(View.GONE);
    }
    
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
        case HTTP_LIST:
            httpListFinish(result);
            break;
        case HTTP_DELETE:
            httpDeleteFinish(result);
        default:
            break;
        }
    }
    
    private void httpListFinish(String result) {
        List<VipGradeVO> list = JsonUtils.fromJson(result, new TypeToken<List<VipGradeVO>>() {
        }.getType());
        // A null parse leaves the old entries in place and hides the dividers; an empty list
        // clears the entries but still shows them.
        if(list != null) {
            mListData.clear();
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
            topLine.setVisibility(View.VISIBLE);
            bottonLine.setVisibility(View.VISIBLE);
        }else {
            topLine.setVisibility(View.GONE);
            bottonLine.setVisibility(View.GONE);
        }
    }
    
    private void httpDeleteFinish(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The delete response carries a Boolean "state"; a missing or unreadable one counts as failure.
        boolean state = map != null && Boolean.TRUE.equals(map.get("state"));
        if(state) {
            mListData.remove(mDeleteVO);
            mAdapter.notifyDataSetChanged();
        }else {
            String msg = map != null ? (String) map.get("msg") : null;
            if(TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Both adapter callbacks wrap the grade under obj like the item click, differing only in the
     * number given to startNewFragment.
     */
    @Override
    public void onItemDiscount(VipGradeVO vo) {
        Bundle args = new Bundle();
        args.putSerializable("obj", vo);
        startNewFragment(1304, args);
    }

    @Override
    public void onItemCredit(VipGradeVO vo) {
        Bundle args = new Bundle();
        args.putSerializable("obj", vo);
        startNewFragment(1302, args);

    }

    @Override
    public void onItemDel(final VipGradeVO vo) {
        // The delete request is sent only on confirm; cancelling just closes the dialog and leaves
        // mHttpType and mDeleteVO untouched.
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该客户级别？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                mDeleteVO = vo;
                mHttpType = HTTP_DELETE;
                // On Android File.separator is a slash, so type id 7 yields the suffix /7 for the
                // delete endpoint.
                StringBuffer url = new StringBuffer();
                url.append(File.separator);
                url.append(vo.getTypeId());
                mBaseFragmentActivity.request("", UrlType.VIP_GRADE_DELETE, "会员级别信息删除中...", url);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });

    }
}
