/*
 * Runs the brand-choosing step of a company registration flow, where the user picks the brands the
 * company deals in. The view is built once and a brand list is requested; the response arrives
 * through onUploadFinish and is parsed into BrandRealVO objects. Each brand gets a one-letter sort
 * key from its pinyin, and the brands are sorted and grouped into one row per letter. A side list
 * of letters jumps to a group, and scrolling the main list keeps the letters and a floating header
 * in step. Tapping brands toggles flags on the row items, and the activity's top button then
 * passes the chosen IDs and the earlier registration fields to screen 1405.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.AuthorizeManagementFristVO;
import com.jalreria.erp.vo.AuthorizeManagementSecondVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RegisterCompanyFragment3 extends BaseFragment {

    /**
     * Request tag for the brand list; onUploadFinish only parses a response when mHttpType holds
     * this value.
     */
    private static final int HTTP_GET_LISTS = 1;
    /**
     * 当前http请求标识
     */
    private int mHttpType;

    private String userName;
    private String mobile;
    private String user_token;
    private String companyName;
    private String group_id;

    private PullToRefreshLayout ptrl;
    private ListView mLetterlist;
    private ListView mList;
    private TextView mTvCentLetter;
    private TextView mTvTopLetter;

    /**
     * Parsed brands, refilled by each response and sorted by sort key before grouping.
     */
    private List<BrandRealVO> mBrandDataList = new ArrayList<>();

    /**
     * One entry per letter group, in the same order as mLetters; each entry's menus hold that
     * letter's brands as selectable items. It is rebuilt in place by filterEmployeeData.
     */
    private ArrayList<AuthorizeManagementFristVO> mEmployeeList = new ArrayList<>();

    /**
     * Maps each letter to the position of its group row in mEmployeeList, so a touch on the side
     * index can scroll straight to that row.
     */
    private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<String, Integer>();

    /**
     * Group position last jumped to from the side index; it starts at -1, so the first touch on
     * any letter that has a group always scrolls.
     */
    private int mChoosenIndex = -1;

    private EmployeeListAdapter mAdapter;
    private LetterListAdapter mLetterListAdapter;

    /**
     * Distinct sort keys in order of first appearance in the sorted brand list; the letter adapter
     * draws from this list.
     */
    private List<String> mLetters = new ArrayList<String>();

    private ScrollTabView tabs;
    private RegisterCompanyAdapter tabsAdapter;

    TextView mBtnAdd;

    private boolean isLoadTitle = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept when the view is recreated, so arguments are read, views are set up and
        // the brand list is requested only the first time this fragment builds its view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register_company_3, container, false);
            Bundle data = getArguments();
            if (data != null) {
                userName = data.getString("userName");
                mobile = data.getString("mobile");
                user_token = data.getString("user_token");
                companyName = data.getString("companyName");
                group_id = data.getString("group_id");
            }
            initViews();

            requestData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        tabs = (ScrollTabView) this.mView.findViewById(R.id.tabs);
        tabsAdapter = new RegisterCompanyAdapter(mBaseFragmentActivity);
        // Step labels alternate with ">" separators, so the steps sit at positions 0, 2, 4, 6 and
        // 8.
        tabsAdapter.add("1.企业信息录入");
        tabsAdapter.add(">");
        tabsAdapter.add("2.选择企业规模");
        tabsAdapter.add(">");
        tabsAdapter.add("3.选择经营品牌");
        tabsAdapter.add(">");
        tabsAdapter.add("4.选择经营品类");
        tabsAdapter.add(">");
        tabsAdapter.add("5.选择价格标签");
        tabs.setAdapter(tabsAdapter);
        // The tab strip only shows progress; turning off focus and consuming every touch stops the
        // user from switching steps by tapping it.
        tabs.setEnabled(false);
        tabs.setFocusable(false);
        tabs.setFocusableInTouchMode(false);
        tabs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Counting the separators, position 4 is the "3.选择经营品牌" label, which is this screen's
        // step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabs.selectedTab(4);
            }
        }, 500);

        mTvTopLetter = (TextView) mView.findViewById(R.id.tvTopLetter);
        mLetterlist = (ListView) mView.findViewById(R.id.letter_list);
        mList = (ListView) mView.findViewById(R.id.list);
        mLetterListAdapter = new LetterListAdapter(getActivity());
        mLetterlist.setAdapter(mLetterListAdapter);

        // The Next button belongs to the hosting activity's top bar; onResume shows and wires it,
        // and onPause hides it.
        mBtnAdd = mBaseFragmentActivity.getTopOtherButton();

        mAdapter = new EmployeeListAdapter(mBaseFragmentActivity, mEmployeeList);
        mList.setAdapter(mAdapter);

        // Keeps the floating header letter and the side-index highlight in step with the first
        // visible group row.
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int mScrollState;
            private int firstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstIndex, int visibleCout, int totalCout) {
                // While flinging, the header shows the first visible group's letter and is hidden
                // when that letter is empty, as it is for the group of brands without pinyin.
                if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    String first = mAdapter.getFirstPinyin(firstIndex);
                    mTvTopLetter.setText(first);
                    if (TextUtils.isEmpty(mAdapter.getFirstPinyin(firstIndex))) {
                        mTvTopLetter.setVisibility(View.GONE);
                    } else {
                        mTvTopLetter.setVisibility(View.VISIBLE);
                    }

                } else if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    // While the finger drags the list, only the header text changes; its
                    // visibility stays as the last fling left it.
                    String first = mAdapter.getFirstPinyin(firstIndex);
                    mTvTopLetter.setText(first);
                }
                // Remembered because the idle callback gets no position, yet it must highlight the
                // letter of the row where the scroll stopped.
                firstVisibleItem = firstIndex;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                // setSelect ignores an empty letter, so stopping on the group of brands without
                // pinyin keeps the previous highlight.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    String asa = mAdapter.getFirstPinyin(firstVisibleItem);
                    mLetterListAdapter.setSelect(asa);
                }

            }
        });
        // Maps a touch on the side index to a letter by its vertical position and scrolls the main
        // list to that letter's group.
        mLetterlist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int lettersNumber = mLetters.size();
                // With no letters loaded there is nothing to map, and the lookup below would index
                // an empty list.
                if (lettersNumber == 0) {
                    return false;
                }
                // The list height is split into equal bands, one per letter. For example, with 26
                // letters, a list 520 px tall and a touch at y = 130, the index is 26 * 130 / 520
                // = 6.5, truncated to 6.
                int index = (int) (lettersNumber * event.getY() / mLetterlist.getHeight());
                // A drag can leave the index list and give a y outside its height, so the index is
                // clamped to the first or last letter.
                if (index >= lettersNumber) {
                    index = lettersNumber - 1;
                } else if (index < 0) {
                    index = 0;
                }
                String tempLetters = mLetters.get(index);
                int tempLetterIndex = -1;
                // filterEmployeeData puts every letter of mLetters into this map, so a lookup
                // finds a group whenever both come from the same response.
                if (mLetterAndIndexMap.containsKey(tempLetters)) {
                    tempLetterIndex = mLetterAndIndexMap.get(tempLetters);
                }
                int letterIndex = mChoosenIndex;

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        mLetterListAdapter.setSelect(tempLetters);
                        if (tempLetterIndex != -1 && tempLetterIndex != letterIndex) {
                            // The list scrolls to the group, and the index is recorded in
                            // mChoosenIndex, so touching the same letter again does nothing here.
                            mList.setSelection(tempLetterIndex);
                            mLetterListAdapter.setSelect(tempLetters);
                            mTvTopLetter.setText(tempLetters);
                            mChoosenIndex = tempLetterIndex;
                        }
                        break;
                    // ACTION_MOVE repeats the DOWN handling, so dragging along the index keeps
                    // jumping from group to group; the list scrolls again only when the group
                    // changes.
                    case MotionEvent.ACTION_MOVE:
                        mLetterListAdapter.setSelect(tempLetters);
                        if (tempLetterIndex != -1 && tempLetterIndex != letterIndex) {
                            mList.setSelection(tempLetterIndex);
                            mLetterListAdapter.setSelect(tempLetters);
                            mTvTopLetter.setText(tempLetters);
                            mChoosenIndex = tempLetterIndex;
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the index list's own touch
                // handling still runs.
                return false;
            }
        });

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        // Neither callback fetches anything; each only ends its spinner, after one second for
        // refresh and at once for load more, and the brand list stays as it was loaded.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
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
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

        });
    }

    /**
     * 加载网络数据
     */
    private void requestData() {
        // Set before the request, so the response that reaches onUploadFinish is routed to
        // httpGetNameLists.
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.requestPost(UrlType.G3_STANDARD_BRANDS, null, true, "...");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The button is shared with the activity, so it is hidden when this screen leaves the
        // foreground.
        if (mBtnAdd != null) {
            mBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The click listener is set again on each resume, replacing any listener another screen
        // put on the shared button.
        if (mBtnAdd != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("下一步");
            mBtnAdd.setVisibility(View.VISIBLE);

            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is stored on the brand items themselves, so this gathers every
                    // selected brand across all letter groups, including rows scrolled off screen.
                    ArrayList<AuthorizeManagementSecondVO> selectedList = mAdapter.getSelectedList();
                    if (selectedList.size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择品牌");
                        return;
                    }
                    // Builds a comma-separated ID list. Brands with IDs 12 and 7 give "12," and
                    // then "12,7,", and removing the trailing comma leaves "12,7".
                    StringBuffer sb = new StringBuffer();
                    for (AuthorizeManagementSecondVO vo : selectedList) {
                        sb.append(vo.getMenuId()).append(",");
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    // Carries the fields from the earlier steps forward and adds the chosen brands
                    // under "brand".
                    Bundle data = new Bundle();
                    data.putString("userName", userName);
                    data.putString("mobile", mobile);
                    data.putString("companyName", companyName);
                    data.putString("user_token", user_token);
                    data.putString("group_id", group_id);
                    data.putString("brand", sb.toString());

                    // 1405 is the action code of the next step; this screen's own code is 1404,
                    // returned by getAction.
                    startNewFragment(1405, data);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shape of one brand in the response; sortkey is overwritten after parsing with a value
     * derived from pinyin.
     */
    private class BrandRealVO {
        private long id;        //品牌ID
        String title;   //品牌名称
        String logo;    //品牌logo
        String pinyin;  //品牌拼音
        String sortkey;  //品牌拼音用于排序

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getSortkey() {
            return sortkey;
        }

        public void setSortkey(String sortkey) {
            this.sortkey = sortkey;
        }
    }

    @Override
    public void onUploadFinish(String content) {
        // Routes a response by the tag of the request last sent; any other tag is ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetNameLists(content);
                break;
        }
    }

    private void httpGetNameLists(String content) {
        ArrayList<BrandRealVO> list = (ArrayList<BrandRealVO>) JsonUtils.fromJson(content, new TypeToken<ArrayList<BrandRealVO>>() {
        }.getType());
        // Earlier results are cleared first, so each response replaces the lists instead of adding
        // to them.
        mBrandDataList.clear();
        mLetters.clear();
        mLetterAndIndexMap.clear();
        // If parsing yields null, the collections stay cleared and filterEmployeeData does not
        // run, so the adapters are not told of the change.
        if (list != null) {
            mBrandDataList.addAll(list);

            for (BrandRealVO r : mBrandDataList) {
                // The sort key is the first pinyin character, uppercased with the default locale.
                // For example, "li" gives "L". Brands are grouped and indexed by this key. An
                // empty or missing pinyin gives an empty key.
                r.setSortkey(TextUtils.isEmpty(r.getPinyin()) ? "" : r.getPinyin().substring(0, 1).toUpperCase(Locale.getDefault()));
            }
            // An exception from sorting is only logged, and grouping still runs on the list in
            // whatever order it was left.
            try {
                // Orders brands by sort key so each letter's brands end up adjacent; whenever
                // either key is empty, the comparator returns -1 without comparing the other key.
                Collections.sort(mBrandDataList, new Comparator<BrandRealVO>() {
                    @Override
                    public int compare(BrandRealVO lhs, BrandRealVO rhs) {
                        if (TextUtils.isEmpty(lhs.getSortkey()) || TextUtils.isEmpty(rhs.getSortkey())) {
                            return -1;
                        }
                        return lhs.getSortkey().compareTo(rhs.getSortkey());
                    }
                });
            } catch (Exception e) {
                LogUtil.printGlobalLog(e.getMessage());
            }

            filterEmployeeData();
        }
    }

    /**
     * 按首字母对品牌数据进行分类
     */
    private void filterEmployeeData() {
        // Groups brands by sort key, adding each key to mLetters when it is first seen. For
        // example, keys A, A, B, D give mLetters [A, B, D], with A holding two brands.
        HashMap<String, ArrayList<BrandRealVO>> sortedData = new HashMap<String, ArrayList<BrandRealVO>>();
        for (int i = 0; i < mBrandDataList.size(); i++) {
            BrandRealVO vo = mBrandDataList.get(i);
            String key = vo.getSortkey();

            if (sortedData.containsKey(key)) {
                ArrayList<BrandRealVO> tempList = sortedData.get(key);
                tempList.add(vo);
            } else {
                ArrayList<BrandRealVO> tempList = new ArrayList<BrandRealVO>();
                tempList.add(vo);
                sortedData.put(key, tempList);
                mLetters.add(key);
            }
        }

        mEmployeeList.clear();
        // Group row i holds letter i, so the map stores i as the list position to scroll to; with
        // [A, B, D], a touch on D selects row 2.
        for (int i = 0; i < mLetters.size(); i++) {
            String key = mLetters.get(i);
            mLetterAndIndexMap.put(key, i);
            ArrayList<BrandRealVO> tempList = sortedData.get(key);
            AuthorizeManagementFristVO vo = generateData(key, tempList);
            mEmployeeList.add(vo);
        }

        // Both adapters draw from the rebuilt lists, so both are told to redraw.
        mLetterListAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns one letter's brands into a group row: the letter becomes the title and each brand
     * becomes a selectable item whose ID is stored as a string, so 42 becomes "42", ready for the
     * Next button to join.
     */
    private AuthorizeManagementFristVO generateData(String letter, ArrayList<BrandRealVO> list) {
        AuthorizeManagementFristVO vo = new AuthorizeManagementFristVO();
        vo.setTitle(letter);
        ArrayList<AuthorizeManagementSecondVO> mMenus = new ArrayList<AuthorizeManagementSecondVO>();
        for (int i = 0; i < list.size(); i++) {
            BrandRealVO data = list.get(i);
            AuthorizeManagementSecondVO group = new AuthorizeManagementSecondVO();
            group.setMenuName(data.getTitle());
            group.setMenuId(data.getId() + "");
            mMenus.add(group);
        }
        vo.setMenus(mMenus);
        return vo;
    }

    @Override
    protected int getAction() {
        return 1404;
    }

    @Override
    protected String getName() {
        return "企业注册";
    }

    /**
     * Side index adapter. It is built on mLetters itself, and ArrayAdapter keeps that list, so the
     * letters added by filterEmployeeData appear once it is notified.
     */
    private class LetterListAdapter extends ArrayAdapter<String> {

        private LayoutInflater lif;

        public LetterListAdapter(Context context) {
            super(context, 0, mLetters);
            lif = LayoutInflater.from(context);
        }

        /**
         * Letter drawn in red. It is null until a non-empty letter is chosen, and equalsIgnoreCase
         * returns false for null, so all letters start black.
         */
        private String mSelected;

        public String getSelect() {
            return mSelected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = lif.inflate(R.layout.fragment_employee_management_letter, null);
            }
            TextView tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
            // Each row gets an equal share of the index list's measured height, so 520 px over 26
            // letters gives 20 px rows. This matches the touch bands used by the touch listener.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mLetterlist.getMeasuredHeight() / mLetters.size());
            tvLetter.setLayoutParams(param);
            tvLetter.setTextSize(14f);
            tvLetter.setText(getItem(position));
            if (getItem(position).equalsIgnoreCase(mSelected)) {
                tvLetter.setTextColor(Color.RED);
            } else {
                tvLetter.setTextColor(Color.BLACK);
            }
            return convertView;
        }

        public void setSelect(String select) {
            // Ignored when no letters are loaded or the letter is empty, so the previous highlight
            // stays.
            if (getCount() > 0 && !TextUtils.isEmpty(select)) {
                mSelected = select;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Main list adapter, with one row per letter group; each row holds a grid of that letter's
     * brands.
     */
    private class EmployeeListAdapter extends MyBaseAdapter {

        public EmployeeListAdapter(Context c, ArrayList<AuthorizeManagementFristVO> list) {
            super(c, list);
        }

        /**
         * Returns the letter of the group row at the given position, which the header and the
         * side-index highlight use.
         */
        public String getFirstPinyin(int index) {
            AuthorizeManagementFristVO data = (AuthorizeManagementFristVO) getItem(index);
            return data.getTitle();
        }

        public ArrayList<AuthorizeManagementSecondVO> getSelectedList() {
            ArrayList<AuthorizeManagementSecondVO> selectedList = new ArrayList<>();
            for (BaseVO baseVO : mListData) {
                AuthorizeManagementFristVO firstVO = (AuthorizeManagementFristVO) baseVO;
                ArrayList<AuthorizeManagementSecondVO> list = firstVO.getMenus();
                if (list != null) {
                    for (AuthorizeManagementSecondVO vo : list) {
                        if (vo.isSelected()) {
                            selectedList.add(vo);
                        }
                    }
                }
            }
            return selectedList;
        }

        @Override
        protected View generalView(Object data, View convertView, ViewGroup parent) {

            final AuthorizeManagementFristVO vo = (AuthorizeManagementFristVO) data;
            ViewHolder holder;
            if (convertView == null) {
                convertView = mLif.inflate(R.layout.fragment_register_company_3_item, null);
                holder = new ViewHolder(convertView);
                /**
                 * 设置holder
                 */
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setInputValue(vo.getTitle());

            // A new grid adapter is made each time a row is drawn; selection survives because it
            // is stored on the brand items and not in the adapter.
            if (vo.getMenus() != null) {
                AuthorizeManagementSecondAdapter adapter = new AuthorizeManagementSecondAdapter(mContext, vo.getMenus());
                holder.mGridView.setAdapter(adapter);
            }

            return convertView;
        }

        /**
         * 权限子条目
         */
        public class AuthorizeManagementSecondAdapter extends MyBaseAdapter {

            /**
             * Each brand cell is one third of the screen width, measured once in the constructor;
             * a 1080 px wide screen gives 360 px.
             */
            int width;
            DisplayMetrics dm = new DisplayMetrics();

            public AuthorizeManagementSecondAdapter(Context c, ArrayList<AuthorizeManagementSecondVO> list) {
                super(c, list);

                mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                width = dm.widthPixels / 3;
            }

            public void setData(ArrayList<AuthorizeManagementSecondVO> list) {
                mListData = list;
            }

            @Override
            protected View generalView(Object data, View convertView, ViewGroup parent) {

                final AuthorizeManagementSecondVO vo = (AuthorizeManagementSecondVO) data;

                ViewHolderSecond holder;

                if (convertView == null) {
                    convertView = mLif.inflate(R.layout.fragment_register_company_3_item_child, null);
                    holder = new ViewHolderSecond();
                    holder.pmsName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
                    ViewGroup.LayoutParams l = holder.pmsName.getLayoutParams();
                    // The width is set only when a cell is first inflated; recycled cells keep it.
                    l.width = width;
                    holder.pmsName.setLayoutParams(l);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderSecond) convertView.getTag();
                }

                // The item is stored on the view, so the click handler acts on whichever brand the
                // recycled view shows now.
                holder.pmsName.setTag(vo);
                holder.pmsName.setText(vo.getMenuName());

                // Selected brands are drawn in the date_button_bg color and the rest in black.
                if (vo.isSelected()) {
                    holder.pmsName.setTextColor(mContext.getResources().getColor(R.color.date_button_bg));
                } else {
                    holder.pmsName.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                holder.pmsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuthorizeManagementSecondVO vo = (AuthorizeManagementSecondVO) v.getTag();
                        if (vo != null) {
                            // Flips the item's flag, which getSelectedList reads when Next is
                            // pressed, and redraws the grid to recolor the cell.
                            vo.setSelected(!vo.isSelected());
                            notifyDataSetChanged();
                        }
                    }
                });

                return convertView;
            }

            class ViewHolderSecond {
                MyTypefaceTextView pmsName;
            }
        }

        /**
         * Holds a group row's title and grid views, so recycled rows skip the view lookups.
         */
        class ViewHolder {
            MyTitleTextView tvName;
            GridView mGridView;

            public ViewHolder(View convertView) {
                tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                mGridView = (GridView) convertView.findViewById(R.id.mGridView);
            }
        }


    }
}
