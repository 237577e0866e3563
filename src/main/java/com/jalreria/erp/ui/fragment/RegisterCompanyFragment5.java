/*
 * Runs the last step of a company registration flow, where the user picks price tags and then
 * submits the whole registration. It fetches the tag list and keys each tag by its first letter,
 * or by the first letter of the spelling that Chinese2SpellUtils gives. The tags are grouped under
 * those letters into one list row per letter, each row holding a grid of tappable tags, with a
 * side letter bar that jumps to a group. mHttpType records which request is in flight so the
 * single onUploadFinish callback can route the response to the tag parser or to the registration
 * result. Arguments from the earlier steps are read once and posted together with the selected tag
 * ids.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.custom.adapter.RegisterCompanyAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.ScrollTabView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.Chinese2SpellUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.AuthorizeManagementFristVO;
import com.jalreria.erp.vo.AuthorizeManagementSecondVO;
import com.jalreria.erp.vo.BaseVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterCompanyFragment5 extends BaseFragment {
    private static final String TAG = "CompanyFragment5";
    /**
     * Values stored in mHttpType before each request; onUploadFinish switches on them to pick the
     * handler.
     */
    private static final int HTTP_GET_LISTS = 0x01;
    private static final int HTTP_REGISTER = 0x04;

    TextView mBtnAdd;
    /**
     * 传进来的参数
     */
    private String userName;
    private String mobile;  //手机号
    private String user_token;
    private String companyName;
    private String group_id;
    private String brand;
    private String mgroup_id;

    private EmployeeListAdapter mAdapter;
    private ListView mListLetter;
    private ScrollTabView scrollTabsView;
    private RegisterCompanyAdapter tabsAdapter;
    private TextView mTvTopLetter;
    private ListView mListEmployee;
    private LetterListAdapter mLetterListAdapter;
    private PullToRefreshLayout ptrl;

    /**
     * Raw tags as parsed from the server, sorted in place by sortKey before grouping.
     */
    private List<ClsPriceTagVO> mBrandDataList = new ArrayList<ClsPriceTagVO>();  //数据列表
    /**
     * One entry per distinct sort letter, each carrying that letter's tags as selectable items;
     * backs the outer list.
     */
    private ArrayList<AuthorizeManagementFristVO> mEmployeeList = new ArrayList<AuthorizeManagementFristVO>();

    /**
     * Maps a sort letter to its row position in mEmployeeList, so the letter bar can scroll the
     * list to that group.
     */
    private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<String, Integer>();
    /**
     * Row most recently jumped to from the letter bar; starts at -1 so the first touch always
     * scrolls.
     */
    private int mChooseIndex = -1;
    /**
     * Distinct sort letters in the order their groups appear; shared as the backing list of
     * LetterListAdapter and used by the touch mapping.
     */
    private List<String> mLetters = new ArrayList<String>();

    private boolean isLoadTitle = true;

    /**
     * Must be set before every requestPost, because the response callback has no other way to tell
     * the requests apart.
     */
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in mView, so arguments are read and the tag list is requested
        // only on the first creation; later calls reuse the existing view and data.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register_company_3,
                    container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                userName = bundle.getString("userName");
                mobile = bundle.getString("mobile");
                user_token = bundle.getString("user_token");
                companyName = bundle.getString("companyName");
                group_id = bundle.getString("group_id");
                brand = bundle.getString("brand");
                mgroup_id = bundle.getString("mgroup_id");
            }
            initViews();
            requestData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void initViews() {
        scrollTabsView = (ScrollTabView) mView.findViewById(R.id.tabs);
        tabsAdapter = new RegisterCompanyAdapter(mBaseFragmentActivity);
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
        //不允许点击
        scrollTabsView.setEnabled(false);
        scrollTabsView.setFocusable(false);
        scrollTabsView.setFocusableInTouchMode(false);
        //不允许拖动
        scrollTabsView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Selects index 8 after a short delay, which is the ninth entry added above, the final
        // step label (the ">" separators count as entries).
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTabsView.selectedTab(8);
            }
        }, 500);

        mTvTopLetter = (TextView) mView.findViewById(R.id.tvTopLetter);
        mListLetter = (ListView) mView.findViewById(R.id.letter_list);
        mListEmployee = (ListView) mView.findViewById(R.id.list);
        mLetterListAdapter = new LetterListAdapter(getActivity());
        mListLetter.setAdapter(mLetterListAdapter);
        mBtnAdd = mBaseFragmentActivity.getTopOtherButton();
        mAdapter = new EmployeeListAdapter(mBaseFragmentActivity, mEmployeeList);
        mListEmployee.setAdapter(mAdapter);
        // Keeps the floating letter label and the letter bar highlight in step with the outer
        // list, whose rows are whole letter groups.
        mListEmployee.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Remembered because onScrollStateChanged receives no position and needs the last
            // first-visible row when scrolling stops.
            private int firstVisibleItem;
            private int mScrollState;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // While flinging, the label shows the first visible group's letter and is hidden
                // when that letter is empty.
                if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    String firstPinyin = mAdapter.getFirstPinyin(firstVisibleItem);
                    mTvTopLetter.setText(firstPinyin);
                    if (TextUtils.isEmpty(mAdapter
                            .getFirstPinyin(firstVisibleItem))) {
                        mTvTopLetter.setVisibility(View.GONE);
                    } else {
                        mTvTopLetter.setVisibility(View.VISIBLE);
                    }
                } else if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    String firstPinyin = mAdapter.getFirstPinyin(firstVisibleItem);
                    mTvTopLetter.setText(firstPinyin);
                }
                this.firstVisibleItem = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                // When scrolling settles, the matching letter is highlighted in the side bar.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    String firstPinyin = mAdapter.getFirstPinyin(firstVisibleItem);
                    mLetterListAdapter.setSelect(firstPinyin);
                }
            }
        });

        // Maps the touch height on the letter bar to a letter, then scrolls the list to that
        // letter's group.
        mListLetter.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                String letter;
                int mLetterSize = mLetters.size();
                if (mLetterSize == 0) {
                    return false;
                }
                // Divides the bar into equal slices, one per letter, matching the row heights set
                // in LetterListAdapter.getView. Example: 5 letters, bar height 500, touch at y=230
                // gives 230*5/500 = 2, the third letter. Touches above or below the bar are
                // clamped to the first or last letter.
                int mTop = (int) (event.getY() * mLetterSize / mListLetter.getHeight());
                if (mTop >= mLetterSize) {
                    mTop = mLetterSize - 1;
                }
                if (mTop < 0) {
                    mTop = 0;
                }
                // Every letter in mLetters was put into mLetterAndIndexMap by filterEmployeeData,
                // so the lookup finds an index unless the two collections are out of step.
                letter = mLetters.get(mTop % mLetterSize);
                int index = -1;
                if (mLetterAndIndexMap.containsKey(letter)) {
                    index = mLetterAndIndexMap.get(letter);
                }
                // 保存上一次滚动的index, 如果和这次的index相同则表示不需要重新再滚动到相应位置.
                int mTempChooseIndex = mChooseIndex;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mLetterListAdapter.setSelect(letter);
                        // Scrolls only when the letter maps to a row other than the last one
                        // jumped to, so dragging within one letter's slice does not re-scroll
                        // repeatedly.
                        if (index != -1 && index != mTempChooseIndex) {
                            mListEmployee.setSelection(index);
                            mLetterListAdapter.setSelect(letter);
                            mTvTopLetter.setText(letter);
                            mChooseIndex = index;
                        }
                        break;
                }
                // Returning false leaves the event to the ListView as well.
                return false;
            }
        });

        // 下拉刷新组件
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 告诉控件刷新完毕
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
                        // 告诉控件加载完毕
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

        });

        mBaseFragmentActivity.setIsHandleError(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The top button belongs to the host activity, so it is hidden while this step is not in
        // front.
        if (mBtnAdd != null) {
            mBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the shared top button, relabels it and points its click at onSava,
        // replacing whatever an earlier screen had attached.
        if (mBtnAdd != null) {
            mBtnAdd.setVisibility(View.VISIBLE);
            mBaseFragmentActivity.setTopOtherButtonValue("完成");
            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: enter onClick");
                    onSava();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getAction() {
        return 1406;
    }

    @Override
    protected String getName() {
        return "企业注册";
    }

    private void requestData() {
        // Marked before posting so the response is parsed as the tag list.
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.requestPost(UrlType.G3_STANDARD_PRICE_TAGS, null, true, "...");
    }

    /**
     * Collects the ticked tags, joins their ids and posts them together with the values passed in
     * from the earlier steps.
     */
    private void onSava() {
        mHttpType = HTTP_REGISTER;
        ArrayList<AuthorizeManagementSecondVO> selectedList = mAdapter.getSelectedList();
        // Stops here with a prompt when no tag is ticked, so no registration request is sent.
        if (selectedList.size() == 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择价格标签");
            return;
        }
        // Builds a comma-separated id list. Example: ids 12 and 15 produce "12,15,", and the
        // trailing comma is then removed, leaving "12,15".
        StringBuffer sbMenuIds = new StringBuffer();
        for (AuthorizeManagementSecondVO authorizeManagementSecondVO : selectedList) {
            sbMenuIds.append(authorizeManagementSecondVO.getMenuId());
            sbMenuIds.append(",");
        }
        if (sbMenuIds.length() > 0) {
            sbMenuIds.deleteCharAt(sbMenuIds.length() - 1);
        }
        ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("userName", userName));
        nvps.add(new BasicNameValuePair("user_token", user_token));
        nvps.add(new BasicNameValuePair("companyName", companyName));
        nvps.add(new BasicNameValuePair("group_id", group_id));
        nvps.add(new BasicNameValuePair("brand", brand));
        nvps.add(new BasicNameValuePair("mgroup_id", mgroup_id));
        // mobile is not among the posted fields; it is only used later as the result returned to
        // the caller.
        nvps.add(new BasicNameValuePair("priceTag", sbMenuIds.toString()));
        LogUtil.e("resques", JsonUtils.toJson(nvps));
        mBaseFragmentActivity.requestPost(UrlType.REGISTER_COMPANY_SUBMIT, nvps, true, "验证码获取中。。。");
    }

	@Override
	public void onUploadFinishError() {
		super.onUploadFinishError();
	}

	@Override
	public void onUploadFinish(String response) {
        Log.d(TAG, "onUploadFinish: enter this line");
        // Any other mHttpType value is ignored, so a response that arrives after the type has
        // changed goes to whichever handler matches the current value.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                Log.d(TAG, "onUploadFinish: enter HTTP_GET_LISTS");
                httpPriceTag(response);
                break;
            case HTTP_REGISTER:
                Log.d(TAG, "onUploadFinish: enter HTTP_REGISTER");
                httpRegister(response);
                break;
        }
	}

    /**
     * Shows the success dialog without inspecting the response body; the response is only logged.
     */
    private void httpRegister(String response) {
        Log.d(TAG, "httpRegister: enter this line");
        Log.d(TAG, "httpRegister: response=" + response);
        // Dismissing the dialog ends the registration flow by closing the host activity.
        mPromptUtil.showDialog(mBaseFragmentActivity, "公司注册成功", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                Intent intent = new Intent();
                // Returns the mobile number from the arguments to the activity that started this
                // flow, under the key "phone", with RESULT_OK.
                intent.putExtra("phone", mobile);
                mBaseFragmentActivity.setResult(Activity.RESULT_OK, intent);
                mBaseFragmentActivity.closeActivity();
            }
        });
    }

    /**
     * Parses the JSON array into tag objects and rebuilds every derived collection from it.
     */
    private void httpPriceTag(String response) {
        Type type = new TypeToken<List<ClsPriceTagVO>>() {
        }.getType();
        List<ClsPriceTagVO> temp = (List<ClsPriceTagVO>) JsonUtils.fromJson(response, type);
        // All three collections are cleared before the rebuild so a repeated load does not
        // duplicate letters or leave stale indexes.
        mBrandDataList.clear();
        mLetters.clear();
        mLetterAndIndexMap.clear();
        // A null parse leaves the list empty, but the rebuild still runs so the adapters show an
        // empty screen.
        if (temp != null) {
            mBrandDataList.addAll(temp);
        }
        initEmployeeData();
    }

    private void initEmployeeData() {
        // Gives each tag a one-character sortKey taken from its tagName.
        for (int i = 0; i < mBrandDataList.size(); i++) {
            String sortKey = mBrandDataList.get(i).getTagName();
            if (!TextUtils.isEmpty(sortKey) && sortKey.length() > 0) {
                // A Latin first letter is uppercased. Example: "apple" gets "A".
                if (sortKey.substring(0, 1).matches("[a-zA-Z]")) {
                    mBrandDataList.get(i).setSortKey(sortKey.substring(0, 1).toUpperCase(Locale.getDefault()));
                } else if (sortKey.substring(0, 1).matches("[0-9]")) {
                    mBrandDataList.get(i).setSortKey(sortKey.substring(0, 1));
                } else {
                    // Any other first character is passed, with spaces removed from the whole
                    // name, to Chinese2SpellUtils, and the first character of the result is used.
                    String spell = Chinese2SpellUtils.chineneToSpell(mBaseFragmentActivity, sortKey.replace(" ", ""));
                    if (!TextUtils.isEmpty(spell) && spell.length() > 0) {
                        mBrandDataList.get(i).setSortKey(spell.substring(0, 1));
                    } else {
                        // Names whose conversion is empty, and empty names, get an empty key; they
                        // all form one group whose title is empty.
                        mBrandDataList.get(i).setSortKey("");
                    }
                }
            } else {
                mBrandDataList.get(i).setSortKey("");
            }
        }
        // Orders tags by sortKey so each group's tags, and the groups, come out in key order.
        try {
            Collections.sort(mBrandDataList, new Comparator<ClsPriceTagVO>() {

                @Override
                public int compare(ClsPriceTagVO lhs, ClsPriceTagVO rhs) {
                    // A pair in which either key is empty always compares as -1, so placing
                    // empty-key tags depends on the sort algorithm and not on the keys.
                    if (!TextUtils.isEmpty(lhs.getSortKey()) && !TextUtils.isEmpty(rhs.getSortKey())) {
                        return lhs.getSortKey().compareTo(rhs.getSortKey());
                    } else {
                        return -1;
                    }
                }
            });
        } catch (Exception e) {
            // If sorting throws, the message is logged and grouping continues with the list in
            // whatever order it then holds.
            LogUtil.printGlobalLog(e.getMessage());
        }
        // Grouping has to run after the keys are set, because it buckets the tags by sortKey.
        filterEmployeeData();
    }

    /**
     * arrayList<BaseVO>根据一级目录筛选出arrayList<AuthorizeManagementFristVO>
     */
    private void filterEmployeeData() {
        // Buckets the tags by sortKey and emits one group per distinct key, in the order the keys
        // first appear in the sorted list.
        HashMap<String, ArrayList<ClsPriceTagVO>> employeeHashMap = new HashMap<String, ArrayList<ClsPriceTagVO>>();
        for (int i = 0; i < mBrandDataList.size(); i++) {
            ClsPriceTagVO baseVO = mBrandDataList.get(i);
            String letter = baseVO.getSortKey();
            if (employeeHashMap.containsKey(letter)) {
                employeeHashMap.get(letter).add(baseVO);
            } else {
                ArrayList<ClsPriceTagVO> tmpList = new ArrayList<ClsPriceTagVO>();
                tmpList.add(baseVO);
                employeeHashMap.put(letter, tmpList);
                // A letter is added to mLetters only when its bucket is created, so each letter
                // appears once. Example: sorted keys A, A, B give mLetters [A, B].
                mLetters.add(letter);
            }
        }
        mEmployeeList.clear();
        for (int i = 0; i < mLetters.size(); i++) {
            String letter = mLetters.get(i);
            // The group for a letter is added at position i, so the map records the row it lands
            // on. Continuing the example: A maps to 0 and B to 1, and mEmployeeList holds two
            // rows.
            mLetterAndIndexMap.put(letter, i);
            mEmployeeList.add(generateData(letter, employeeHashMap.get(letter)));
        }
        // Both adapters read the lists filled above (mLetters and mEmployeeList), so notifying
        // them is enough to redraw.
        mLetterListAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps one letter's tags as a group titled with that letter; each tag becomes an item whose
     * display name is tagName and whose id is the numeric id as a string.
     */
    private AuthorizeManagementFristVO generateData(String title, ArrayList<ClsPriceTagVO> ClsPriceTagVO) {
        AuthorizeManagementFristVO authorizeManagementFristVO = new AuthorizeManagementFristVO();
        authorizeManagementFristVO.setTitle(title);
        ArrayList<AuthorizeManagementSecondVO> authorizeManagementSecondVOs = new ArrayList<>();
        for (int i = 0; i < ClsPriceTagVO.size(); i++) {
            ClsPriceTagVO item = ClsPriceTagVO.get(i);
            AuthorizeManagementSecondVO authorizeManagementSecondVO = new AuthorizeManagementSecondVO();
            authorizeManagementSecondVO.setMenuName(item.getTagName());
            // The string id is what onSava joins into the priceTag field.
            authorizeManagementSecondVO.setMenuId(item.getId() + "");
            authorizeManagementSecondVOs.add(authorizeManagementSecondVO);
        }
        authorizeManagementFristVO.setMenus(authorizeManagementSecondVOs);
        return authorizeManagementFristVO;
    }

    /**
     * 字母索引栏
     */
    private class LetterListAdapter extends ArrayAdapter<String> {
        /**
         * Row inflater and the letter currently highlighted in red; null until the first
         * setSelect.
         */
        private LayoutInflater lif;
        private String mSelected;

        public LetterListAdapter(Context context) {
            // Uses mLetters itself as the data, which is why filterEmployeeData can refill that
            // list and just call notifyDataSetChanged.
            super(context, 0, mLetters);
            lif = LayoutInflater.from(context);
        }

        public String getSelect() {
            return mSelected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = lif.inflate(R.layout.fragment_employee_management_letter, null);
            }
            TextView tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
            // Gives each letter an equal share of the bar's measured height so the letters fill
            // it; this slicing is the one the touch handler inverts.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mListLetter.getMeasuredHeight() / mLetters.size());
            tvLetter.setLayoutParams(param);
            tvLetter.setTextSize(14);
            tvLetter.setText(getItem(position));
            // Compared ignoring case against the highlighted letter; a null selection matches
            // nothing, so all letters stay black.
            if (getItem(position).equalsIgnoreCase(mSelected)) {
                tvLetter.setTextColor(Color.RED);
            } else {
                tvLetter.setTextColor(Color.BLACK);
            }
            return convertView;
        }

        /**
         * Ignores empty letters and an empty bar, so the previous highlight stays when the first
         * visible group has an empty title.
         */
        public void setSelect(String select) {
            if (getCount() > 0 && !TextUtils.isEmpty(select)) {
                this.mSelected = select;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 最外层listview，每一项是一个GridView
     */
    private class EmployeeListAdapter extends MyBaseAdapter {
        /**
         * The list passed in is mEmployeeList, so this adapter sees each rebuild made by
         * filterEmployeeData.
         */
        public EmployeeListAdapter(Context context, ArrayList<AuthorizeManagementFristVO> arrayListVO) {
            super(context, arrayListVO);
        }

        /**
         * Rows are whole letter groups, so a list position returns that group's letter.
         */
        public String getFirstPinyin(int position) {
            AuthorizeManagementFristVO baseVO = (AuthorizeManagementFristVO) getItem(position);
            return baseVO.getTitle();
        }

        /**
         * Walks every group and collects the items whose selected flag is set. Selection lives on
         * the item objects, not on views, so it survives scrolling and view recycling.
         */
        public ArrayList<AuthorizeManagementSecondVO> getSelectedList() {
            ArrayList<AuthorizeManagementSecondVO> selectedList = new ArrayList<>();
            for (BaseVO baseVO : mListData) {
                ArrayList<AuthorizeManagementSecondVO> authorizeManagementSecondVOs = ((AuthorizeManagementFristVO) baseVO).getMenus();
                if (authorizeManagementSecondVOs != null) {
                    for (AuthorizeManagementSecondVO authorizeManagementSecondVO : authorizeManagementSecondVOs) {
                        if (authorizeManagementSecondVO.isSelected()) {
                            selectedList.add(authorizeManagementSecondVO);
                        }
                    }
                }
            }
            return selectedList;
        }

        @Override
        protected View generalView(Object obj, View convertView, ViewGroup parent) {
            AuthorizeManagementFristVO entity = (AuthorizeManagementFristVO) obj;
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mLif.inflate(R.layout.fragment_register_company_3_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            AuthorizeManagementFristVO extn = (AuthorizeManagementFristVO) entity;
            viewHolder.tvName.setInputValue(extn.getTitle());
            if (extn.getMenus() != null) {
                // A fresh grid adapter is made on each bind over the same item objects, so ticks
                // made earlier still show.
                AuthorizeManagementSecondAdapter adapter = new AuthorizeManagementSecondAdapter(mContext, extn.getMenus());
                viewHolder.mGridView.setAdapter(adapter);
            }
            return convertView;
        }

        /**
         * Grid adapter for the tags of one letter group; each cell toggles its tag's selection
         * when tapped.
         */
        public class AuthorizeManagementSecondAdapter extends MyBaseAdapter {

            DisplayMetrics dm = new DisplayMetrics();
            int width;

            public AuthorizeManagementSecondAdapter(Context context, ArrayList<AuthorizeManagementSecondVO> arrayListVO) {
                super(context, arrayListVO);
                mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Each cell is a third of the screen width. Example: a 1080-pixel-wide display
                // gives 360-pixel cells.
                width = dm.widthPixels / 3;
            }

            /**
             * Swaps the adapter's item list; it does not call notifyDataSetChanged itself.
             */
            public void setData(ArrayList<AuthorizeManagementSecondVO> mListData) {
                this.mListData = mListData;
            }

            @Override
            protected View generalView(Object obj, View convertView, ViewGroup parent) {
                AuthorizeManagementSecondVO entity = (AuthorizeManagementSecondVO) obj;
                ViewHolderSecond viewHolder;
                if (convertView == null) {
                    convertView = mLif.inflate(R.layout.fragment_register_company_3_item_child, null);

                    viewHolder = new ViewHolderSecond();
                    viewHolder.pmsName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
                    ViewGroup.LayoutParams params = viewHolder.pmsName.getLayoutParams();
                    // The width is applied only when a cell is first inflated; recycled cells keep
                    // it.
                    params.width = width;
                    viewHolder.pmsName.setLayoutParams(params);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolderSecond) convertView.getTag();
                }
                AuthorizeManagementSecondVO extn = (AuthorizeManagementSecondVO) entity;
                // The item is stored on the text view so the click listener reads the item
                // currently bound, even after the cell is recycled for another item.
                viewHolder.pmsName.setTag(extn);
                viewHolder.pmsName.setText(extn.getMenuName());
                if (extn.isSelected()) {
                    viewHolder.pmsName.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
                } else {
                    viewHolder.pmsName.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                viewHolder.pmsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the item's selected flag, then redraws the grid so the colour
                        // follows: date_button_bg when ticked, black when not.
                        AuthorizeManagementSecondVO obj = (AuthorizeManagementSecondVO) v.getTag();
                        if (obj != null) {
                            obj.setSelected(!obj.isSelected());
                            notifyDataSetChanged();
                        }
                    }
                });
                return convertView;
            }
        }

        /**
         * Caches the group title view and the tag grid of an outer list row.
         */
        class ViewHolder {
            MyTitleTextView tvName;
            GridView mGridView;

            public ViewHolder(View convertView) {
                tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                mGridView = (GridView) convertView.findViewById(R.id.mGridView);
            }
        }

        class ViewHolderSecond {
            MyTypefaceTextView pmsName;
        }
    }

    /**
     * Price tag record: id, name and tagName are filled from the JSON response by
     * JsonUtils.fromJson.
     */
    private class ClsPriceTagVO {
        private long id;
        private String name;
        private String tagName;
        /**
         * Not read from the response; set by initEmployeeData and used for sorting and grouping.
         */
        private String sortKey;

        public ClsPriceTagVO() {
        }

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

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getSortKey() {
            return sortKey;
        }

        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }
    }
}
