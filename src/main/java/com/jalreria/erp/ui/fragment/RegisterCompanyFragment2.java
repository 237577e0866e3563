/*
 * Second registration step, where the user picks a company size. On the first view creation it
 * copies the step-one values from the arguments, marks step 2 in the progress strip and posts a
 * request for the size list. The response, routed through mHttpType, is turned into key/name items
 * in a list that the grid adapter reads directly. Tapping an item forwards the inherited values
 * plus the chosen key to action 1404.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.RegisterCompanyAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerGrid2MoreAdapter;
import com.jalreria.erp.custom.view.ScrollTabView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.InitBaseInfoCompanyVO;

import java.util.ArrayList;
import java.util.List;

public class RegisterCompanyFragment2 extends BaseFragment implements WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener {

    /**
     * Tag stored in mHttpType before the size-list request so onUploadFinish can route the
     * response.
     */
    private static final int DOWN_COMPANY = 1;
    private ScrollTabView scrollTabsView;
    private RegisterCompanyAdapter tabsAdapter;
    /**
     * This list is passed to the grid adapter, so it is refilled in place and the adapter notified
     * rather than replaced.
     */
    private ArrayList<BaseSpinnerVO> mWMListDataPublic2 = new ArrayList<BaseSpinnerVO>();
    private WindowManagerGrid2MoreAdapter mWindowAdapterPublic2;
    private GridView gridView;
    private String userName;
    private String mobile;
    private String user_token;
    private String companyName;
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The argument copy, view setup and network request all run only when the view is first
        // created, so the list is not fetched again when the fragment's view is reused.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register_company_2, container, false);
            Bundle mBundle = getArguments();
            if (mBundle != null) {
                userName = mBundle.getString("userName");
                mobile = mBundle.getString("mobile");
                user_token = mBundle.getString("user_token");
                companyName = mBundle.getString("companyName");
            }
            initView();
            requestData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initView() {
        scrollTabsView = (ScrollTabView) mView.findViewById(R.id.tabs);
        tabsAdapter = new RegisterCompanyAdapter(this.mBaseFragmentActivity);
        tabsAdapter.add("1.企业信息录入");
        tabsAdapter.add(">");
        tabsAdapter.add("2.选择企业规模");
        tabsAdapter.add(">");
        tabsAdapter.add("3.选择经营品牌");
        tabsAdapter.add(">");
        tabsAdapter.add("4.选择经营品类");
        tabsAdapter.add(">");
        tabsAdapter.add("5.选择价格标签");
        scrollTabsView.setAdapter(tabsAdapter);
        scrollTabsView.setEnabled(false);
        scrollTabsView.setSmoothScrollingEnabled(false);
        scrollTabsView.setFocusable(false);
        scrollTabsView.setFocusableInTouchMode(false);
        scrollTabsView.setScrollContainer(false);
        scrollTabsView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Index 2 is the second step label, because separators occupy the odd positions of the
        // strip.
        scrollTabsView.selectedTab(2);
        gridView = (GridView) mView.findViewById(R.id.gridview);
        // ColorDrawable(0) is fully transparent, which removes the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(0));
        mWindowAdapterPublic2 = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity,
                mWMListDataPublic2, this);
        gridView.setAdapter(mWindowAdapterPublic2);
    }

    private void requestData() {
        mHttpType = DOWN_COMPANY;
        // Sent with no parameters and with the progress dialog shown.
        mBaseFragmentActivity.requestPost(UrlType.G3_STANDARD_COMPANY_SCALE, null, true, "...");
    }

    @Override
    public void onUploadFinish(String data) {
        if (mHttpType == DOWN_COMPANY) {
            httpDownCompany(data);
        }
    }

    /**
     * Clears the old items before parsing the new ones. A null parse result leaves the grid empty,
     * and each numeric id becomes a string key, so id 3 becomes "3".
     */
    private void httpDownCompany(String data) {
        List<InitBaseInfoCompanyVO> list = (List<InitBaseInfoCompanyVO>) JsonUtils.fromJson(data,
                new TypeToken<List<InitBaseInfoCompanyVO>>() {
                }.getType());
        mWMListDataPublic2.clear();
        if (list != null) {
            for (InitBaseInfoCompanyVO initBaseInfoCompanyVO : list) {
                BaseSpinnerVO mBaseSpinnerVO = new BaseSpinnerVO();
                mBaseSpinnerVO.setKey(initBaseInfoCompanyVO.getId() + "");
                mBaseSpinnerVO.setName(initBaseInfoCompanyVO.getName());
                mWMListDataPublic2.add(mBaseSpinnerVO);
            }
        }
        mWindowAdapterPublic2.notifyDataSetChanged();
    }

    @Override
    public void onUploadFinishError() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getAction() {
        return 1403;
    }

    @Override
    protected String getName() {
        return "企业注册";
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO mBaseSpinnerVO, int pos) {
        Bundle mBundle = new Bundle();
        mBundle.putString("userName", userName);
        mBundle.putString("mobile", mobile);
        mBundle.putString("user_token", user_token);
        mBundle.putString("companyName", companyName);
        mBundle.putString("group_id", mBaseSpinnerVO.getKey());
        startNewFragment(1404, mBundle);
    }

    @Override
    public void onUploadFinish(String data, int requestId) {

    }
}
