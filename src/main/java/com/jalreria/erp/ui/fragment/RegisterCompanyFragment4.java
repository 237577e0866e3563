/*
 * Shows one step of a multi-step company registration flow, in which the user picks one or more
 * categories from a grid loaded from the server. On first creation it reads the earlier steps'
 * values from the arguments, builds a non-interactive step indicator and the grid, then posts a
 * request whose reply fills the grid. The shared top button, set up in onResume and hidden in
 * onPause, joins the chosen category keys into a comma-separated string and hands it, with every
 * earlier value, to the next fragment.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.custom.adapter.RegisterCompanyAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.ScrollTabView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class RegisterCompanyFragment4 extends BaseFragment {

    /**
     * Stored in mHttpType before a request so the shared upload callbacks can tell which request
     * they answer.
     */
    private static final int HTTP_GET_DATA = 1302;
    private int mHttpType;

    /**
     * Backing list shared with the grid adapter; the reply handler clears and refills this same
     * object rather than replacing it.
     */
    private ArrayList<BaseSpinnerVO> mWMListDataPublic2 = new ArrayList<BaseSpinnerVO>();
    private WindowManagerGrid2MoreAdapter mWindowAdapterPublic2;

    private String userName;
    private String mobile;
    private String user_token;

    private String companyName;
    private String group_id;
    private String brand;

    private TextView mBtnTopOther;


    private GridView gridView;

    private RegisterCompanyAdapter tabsAdapter;
    private ScrollTabView scrollTabsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives while the fragment instance lives, so arguments, view setup and the
        // request run only once; coming back from the next step keeps the grid and its selections.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_register_company_2, container, false);
            Bundle bundle = getArguments();
            if (null != bundle) {
                userName = bundle.getString("userName");
                mobile = bundle.getString("mobile");
                user_token = bundle.getString("user_token");
                companyName = bundle.getString("companyName");
                group_id = bundle.getString("group_id");
                brand = bundle.getString("brand");
            }
            initView();
            requestData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initView() {
        // The button belongs to the host activity and is shared across fragments, which is why
        // onResume and onPause change it.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        scrollTabsView = (ScrollTabView) mView.findViewById(R.id.tabs);
        tabsAdapter = new RegisterCompanyAdapter(mBaseFragmentActivity);

        // The '>' entries are separators, so each numbered label sits at an even position.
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
        // Returning true swallows every touch, so the indicator only shows progress and the user
        // cannot switch steps by tapping.
        scrollTabsView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //返回true消费点击事件
                return true;
            }
        });
        // Delayed by 500 ms; position 6, counting labels and separators from 0, is the fourth
        // numbered label.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTabsView.selectedTab(6);
            }
        }, 500);


        gridView = (GridView) mView.findViewById(R.id.gridview);
        // A transparent selector leaves the selected look to the item background drawn in
        // generalView.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mWindowAdapterPublic2 = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, mWMListDataPublic2);
        gridView.setAdapter(mWindowAdapterPublic2);

    }

    private void requestData() {
        // Must be set before posting, since the callbacks act only when mHttpType matches.
        mHttpType = HTTP_GET_DATA;
        mBaseFragmentActivity.requestPost(UrlType.G3_STANDARD_CATEGORY, null, true, "...");
    }

    private void initData() {
        mWMListDataPublic2.add(new BaseSpinnerVO(0, "金饰", "0", ""));
        mWMListDataPublic2.add(new BaseSpinnerVO(1, "银饰", "1", ""));
        mWMListDataPublic2.add(new BaseSpinnerVO(2, "钻石", "2", ""));
        mWMListDataPublic2.add(new BaseSpinnerVO(3, "玉器", "3", ""));
        mWMListDataPublic2.add(new BaseSpinnerVO(4, "彩宝", "4", ""));
        mWindowAdapterPublic2.notifyDataSetChanged();
    }

    /**
     * Hands the reply to httpGetNameLists only when the pending request is the category fetch.
     */
    @Override
    public void onUploadFinish(String json) {
        if (mHttpType == HTTP_GET_DATA) {
            httpGetNameLists(json);
        }
    }

    @Override
    public void onUploadFinishError() {
        if (mHttpType == HTTP_GET_DATA) {
            mBaseFragmentActivity.showToast("获取数据失败");
        }
    }

    /**
     * Each CategoryVO becomes an entry with index 0, its name as the label and its id as a decimal
     * string key. A null parse result leaves the grid empty, because the list is cleared first.
     */
    private void httpGetNameLists(String json) {
        ArrayList<CategoryVO> arrayList = (ArrayList<CategoryVO>) JsonUtils.fromJson(json, new TypeToken<ArrayList<CategoryVO>>() {
        }.getType());
        mWMListDataPublic2.clear();
        if (null != arrayList) {
            for (CategoryVO vo : arrayList) {
                mWMListDataPublic2.add(new BaseSpinnerVO(0, vo.getName(), vo.getId() + "", ""));
            }
        }
        mWindowAdapterPublic2.notifyDataSetChanged();
    }


    /**
     * The listener is set again on every resume, since another fragment may have reused the shared
     * button in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mBtnTopOther) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("下一步");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without at least one picked category the user gets a prompt and stays on
                    // this step.
                    if (mWindowAdapterPublic2.getSelectedListData().size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择经营品类");
                        return;
                    }
                    // Keys are joined in grid order; for selected keys "3" and "7" the loop builds
                    // "3,7," and the trailing comma is then removed, giving "3,7".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (BaseSpinnerVO vo : mWindowAdapterPublic2.getSelectedListData()) {
                        stringBuffer.append(vo.getKey());
                        stringBuffer.append(",");
                    }
                    if(stringBuffer.length() > 0){
                        stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    // Carries forward every value received in the arguments and adds the joined
                    // keys under "mgroup_id".
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("mobile", mobile);
                    bundle.putString("user_token", user_token);
                    bundle.putString("companyName", companyName);
                    bundle.putString("group_id", group_id);
                    bundle.putString("brand", brand);
                    bundle.putString("mgroup_id", stringBuffer.toString());
                    startNewFragment(1406, bundle);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears and hides the shared button so the next screen does not show this step's label.
        if (null != mBtnTopOther) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getAction() {
        return 1405;
    }

    @Override
    protected String getName() {
        return "企业注册";
    }


    /**
     * Grid adapter in which each cell toggles its item's selected flag; the selection lives on the
     * BaseSpinnerVO objects, not in the views.
     */
    class WindowManagerGrid2MoreAdapter extends MyBaseAdapter {

        /**
         * Loaded once per adapter and reused for every cell instead of being fetched on each bind.
         */
        private Drawable selectedDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_select);
        private Drawable normalDrawble = mContext.getResources().getDrawable(R.drawable.img_grid_unselect);

        public WindowManagerGrid2MoreAdapter(Context context, ArrayList<BaseSpinnerVO> listData) {
            super(context, listData);
        }

        @Override
        protected View generalView(Object obj, View convertView, ViewGroup parent) {
            final ViewHolder viewholder;
            // Reuses a recycled cell and its cached holder when one is passed in, so a cell can
            // show a different item than before.
            if (null == convertView) {
                convertView = mLif.inflate(R.layout.fragment_window_manager_base_grid_item, null);
                viewholder = new ViewHolder();
                viewholder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            final BaseSpinnerVO vo = (BaseSpinnerVO) obj;
            viewholder.tvName.setInputValue(vo.getName());

            // Colour and background are set in both branches because a recycled cell may still
            // carry the other state.
            if (vo.isSelect()) {
                viewholder.tvName.setBodyColor(mContext.getResources().getColor(R.color.white));
                viewholder.tvName.setBackground(selectedDrawble);
            } else {
                viewholder.tvName.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
                viewholder.tvName.setBackground(normalDrawble);
            }
            // Set again on every bind so a recycled cell toggles the item it now shows, not the
            // one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vo.setSelect(!vo.isSelect());
                    WindowManagerGrid2MoreAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Builds a new list of the selected entries on each call, in backing-list order; an empty
         * result means nothing is selected.
         */
        public ArrayList<BaseSpinnerVO> getSelectedListData() {
            ArrayList<BaseSpinnerVO> selectedList = new ArrayList<BaseSpinnerVO>();
            for (BaseVO vo : mListData) {
                BaseSpinnerVO svo = (BaseSpinnerVO) vo;
                if (svo.isSelect()) {
                    selectedList.add(svo);
                }
            }
            return selectedList;
        }

        class ViewHolder {
            MyTitleTextView tvName;
        }
    }

    /**
     * Shape of each element in the category reply parsed through the Gson TypeToken; the id is
     * turned into the string key sent as "mgroup_id".
     */
    class CategoryVO {
        long id;

        String name;


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
