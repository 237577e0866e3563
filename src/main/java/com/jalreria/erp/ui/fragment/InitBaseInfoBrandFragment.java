/*
 * Shows the brands from a server reply as letter groups, each drawn as a grid, with an alphabet
 * strip beside them, and lets the user tick brands before going on. onCreateView reads token,
 * companyId and materialId from the arguments and sends the request once. onUploadFinish passes
 * the reply to httpGetNameLists, which keys each brand by its first pinyin letter and sorts them,
 * then filterEmployeeData splits them into one group per letter. ListViewAdapter draws one row per
 * group with a nested GridViewAdapter, and LetterListAdapter draws the strip; both follow mLetters
 * and mLetterAndIndexMap, so touching the strip and scrolling the list stay in step. Ticked brands
 * collect in mListDataOther, which the top button passes on.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ProductsBrandRealVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class InitBaseInfoBrandFragment extends BaseFragment {

    /**
     * Tags the one request this fragment sends, so onUploadFinish knows how to parse the reply.
     */
    private static final int HTTP_GET_LISTS = 1;
    private int mHttpType;
    private ListViewAdapter mAdapter;
    private LetterListAdapter mLetterListAdapter;
    /**
     * One inner list per initial letter, in the same order as mLetters; each inner list is one row
     * of mListView, so a group's index is also its list position.
     */
    private ArrayList<ArrayList<ProductsBrandRealVO>> mArrayList = new ArrayList<>();
    /**
     * Group index the letter strip last scrolled to; -1 means none yet, so the first touch on any
     * letter scrolls.
     */
    private int mChooseIndex = -1;
    /**
     * Maps an initial letter to the index of its group in mArrayList; filled by
     * filterEmployeeData.
     */
    private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<>();
    private List<ProductsBrandRealVO> mBrandDataList = new ArrayList<>();
    /**
     * Flat sorted list with a blank title item before each new letter; filterEmployeeData reads
     * its last element to spot where the letter changes.
     */
    private ArrayList<ProductsBrandRealVO> mListData = new ArrayList<>();
    /**
     * Brands the user has ticked, in the order they were ticked; the top button reads only this
     * list.
     */
    private ArrayList<ProductsBrandRealVO> mListDataOther = new ArrayList<>();
    private ListView mListView;

    private ListView mListLetter;
    /**
     * Distinct initial letters in sorted order; LetterListAdapter is built on this same list, so
     * refilling it and notifying redraws the strip.
     */
    private List<String> mLetters = new ArrayList<>();
    private TextView mBtnTopOther;
    private String mToken="";
    private int mCompanyId=0;
    private String mMaterialIds="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the request sent only on the first call; when the fragment
        // comes back with mView kept, the loaded data is reused with no new request.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_init_brand_main, container, false);
            Bundle bundle = getArguments();
            if(bundle!=null){
                mToken = bundle.getString("token");
                mCompanyId = bundle.getInt("companyId");
                mMaterialIds = bundle.getString("materialId");
            }
            initViews();
            // Set before the request so onUploadFinish routes the reply to httpGetNameLists.
            mHttpType = HTTP_GET_LISTS;
            HashMap<String, Object> map = new HashMap<>();
            // Only the token goes with the request; companyId and materialId are just carried on
            // to the next screen.
            map.put("token", mToken);
            mBaseFragmentActivity.request(map, UrlType.INIT_BASEINFO_BRAND, "数据获取中...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = (ListView) mView.findViewById(R.id.windowManagerListView);
        View vInclude = mView.findViewById(R.id.viewInclude);
        vInclude.setVisibility(View.GONE);
        mAdapter = new ListViewAdapter(mArrayList, mBaseFragmentActivity);
        mListView.setAdapter(mAdapter);
        mListLetter = (ListView) mView.findViewById(R.id.letter_list);
        mLetterListAdapter = new LetterListAdapter(getActivity());
        mListLetter.setAdapter(mLetterListAdapter);
        // When scrolling stops, the strip highlights the letter of the group at the top of the
        // list; firstVisibleItem is saved from onScroll because onScrollStateChanged does not
        // receive it.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstVisibleItem;
            private int mScrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                if (scrollState == SCROLL_STATE_IDLE) {
                    // getFirstPinyin gives an empty string for an out-of-range position, and
                    // setSelect ignores empty strings, so the highlight then stays as it was.
                    String pinyin = mAdapter.getFirstPinyin(firstVisibleItem);
                    mLetterListAdapter.setSelect(pinyin);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
            }
        });

        mListLetter.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //判断字母列表个数是否为0
                if (mLetters.size() == 0) {
                    return false;
                }
                // The strip is cut into equal slices, one per letter. With 26 letters and a strip
                // 520 px tall, a touch at y = 100 gives 26 * 100 / 520 = 5, the sixth letter. A
                // drag above or below the strip gives an index out of range, so it is clamped to
                // the first or last letter.
                final int idx = mLetters.size();
                //获取触摸位置,并根据其范围选择字符
                int touchIndex = (int) (idx * event.getY() / mListLetter.getHeight());
                if (touchIndex >= idx) {
                    touchIndex = idx - 1;
                }
                if (touchIndex < 0) {
                    touchIndex = 0;
                }
                final String letter = mLetters.get(touchIndex);

                int index = -1;
                //该字母首次出现的位置
                if (mLetterAndIndexMap.containsKey(letter)) {
                    index = mLetterAndIndexMap.get(letter);
                }
                // Skipping the scroll when the group equals the last one chosen avoids calling
                // setSelection again for every move event inside the same letter slice.
                final int lastIndex = mChooseIndex;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLetterListAdapter.setSelect(letter);
                        if (index != -1 && index != lastIndex) {
                            // Every group position, including 0, scrolls the list to that group.
                            mListView.setSelection(index);
                            mChooseIndex = index;//更新选择
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLetterListAdapter.setSelect(letter);
                        //如果触摸在字符上,改变列表
                        if (index != -1 && index != lastIndex) {//判断该字母首次出现的位置
                            mListView.setSelection(index);
                            mChooseIndex = index;
                        }
                        break;
                }
                // Returning false lets the strip's own ListView touch handling run as well.
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the host activity and other screens change it too, so this
        // screen sets its text, visibility and click handler each time it resumes.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("下一步");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> strings = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    // Ids go through OtherUtil.formatDoubleKeep0 and are added together with the
                    // names, so brandId and brandName match position by position.
                    for(ProductsBrandRealVO vo:mListDataOther){
                        if(vo.isCheck()){
                            strings.add(OtherUtil.formatDoubleKeep0(vo.getBrand_id()));
                            names.add(vo.getBrand_name());
                        }
                    }
                    // At least one brand must be ticked to move on.
                    if(strings.size()==0){
                        mPromptUtil.showPrompts(mBaseFragmentActivity,"请选择经营品牌");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("companyId",mCompanyId);
                    bundle.putString("materialId",mMaterialIds);
                    bundle.putString("token",mToken);
                    bundle.putStringArrayList("brandId",strings);
                    bundle.putStringArrayList("brandName",names);
                    // The next screen gets the companyId, materialId and token this screen was
                    // given, plus the chosen brands.
                    startNewFragment(647,bundle);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the button on pause keeps this screen's label and visibility from carrying over
        // to the next screen.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_GET_LISTS) {
            httpGetNameLists(result);
        }
    }

    private void httpGetNameLists(String result) {
        // The reply is read as a ProductsVO, whose data list holds the brands.
        ProductsVO productsRealVO  = JsonUtils.fromJson(result,ProductsVO.class);
        ArrayList<ProductsBrandRealVO> brandRealVOArrayList = productsRealVO.getData();
        // mBrandDataList, mListData, mLetters and the letter map are emptied before refilling;
        // when data is null they stay empty and no adapter is notified.
        mBrandDataList.clear();
        mListData.clear();
        mLetters.clear();
        mLetterAndIndexMap.clear();
        if (brandRealVOArrayList != null) {
            mBrandDataList.addAll(brandRealVOArrayList);
            for (ProductsBrandRealVO dataVO : mBrandDataList) {
                // The sort key is the upper-cased first pinyin character. A brand with no pinyin
                // is filed under "#".
                String pinyin = dataVO.getBrand_pinyin();
                // For example, pinyin "bai" gives "B", and null or "" gives "#".
                String keyInitial = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
                dataVO.setSortKey(keyInitial);
            }
            try {
                // Sorting compares only the one-letter key, so the groups come out in key order,
                // and '#' sorts before 'A', putting the no-pinyin group first. Collections.sort is
                // stable, so brands that share a letter keep their order from the reply.
                Collections.sort(mBrandDataList, new Comparator<ProductsBrandRealVO>() {
                    @Override
                    public int compare(ProductsBrandRealVO lhs, ProductsBrandRealVO rhs) {
                        // Every key was set to a non-empty value just above, so this branch is not
                        // reached for these items.
                        if (TextUtils.isEmpty(lhs.getSortKey()) || TextUtils.isEmpty(rhs.getSortKey())) {
                            return -1;
                        }
                        return lhs.getSortKey().compareTo(rhs.getSortKey());
                    }
                });
            } catch (Exception e) {
                // A comparator error is only logged; grouping then goes on with whatever order the
                // sort left.
                LogUtil.printGlobalLog(e.getMessage());
            }
            filterEmployeeData();
        }
    }

    private void filterEmployeeData() {
        //已经排好序了
        for (int i = 0; i < mBrandDataList.size(); i++) {
            ProductsBrandRealVO dataVO = mBrandDataList.get(i);
            if (mListData.size() == 0) {
                //第一项
                ProductsBrandRealVO titleVO = new ProductsBrandRealVO();
                titleVO.setSortKey(dataVO.getSortKey());
                mListData.add(0, titleVO);
                mListData.add(dataVO);
                mLetters.add(titleVO.getSortKey());
            } else {
                if (!mListData.get(mListData.size() - 1).getSortKey().equals(dataVO.getSortKey())) {
                    //如果只与上一个不同,添加标题
                    ProductsBrandRealVO titleVO = new ProductsBrandRealVO();
                    titleVO.setSortKey(dataVO.getSortKey());
                    mListData.add(titleVO);
                    mLetters.add(titleVO.getSortKey());
                }
                mListData.add(dataVO);
            }
        }
        // For each letter, collects the matching brands into a new group and records that group's
        // index, so mArrayList, mLetters and the map share one order. This rescans every brand
        // once per letter.
        for (int i = 0; i < mLetters.size(); i++) {
            String letter = mLetters.get(i);
            ArrayList<ProductsBrandRealVO> datas = new ArrayList<>();
            for (ProductsBrandRealVO dataVO : mBrandDataList) {
                if (letter.equals(dataVO.getSortKey())) {
                    datas.add(dataVO);
                }
            }
            mLetterAndIndexMap.put(letter, i);
            mArrayList.add(datas);
        }
        // Both adapters read the lists just filled, so notifying them redraws the strip and the
        // grouped list.
        mLetterListAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the mArrayList reference it was given, so groups added by filterEmployeeData show
     * after notifyDataSetChanged without a new adapter.
     */
    public class ListViewAdapter extends BaseAdapter {
        private ArrayList<ArrayList<ProductsBrandRealVO>> mList;
        private Context mContext;

        public ListViewAdapter(ArrayList<ArrayList<ProductsBrandRealVO>> mList, Context mContext) {
            this.mList = mList;
            this.mContext = mContext;
        }

        /**
         * Returns the letter of the group at a list position, read from the group's first brand. A
         * group is never empty, because filterEmployeeData only makes groups for letters some
         * brand has.
         */
        public String getFirstPinyin(int Position) {
            if (Position > -1 && Position < getCount()) {
                return mList.get(Position).get(0).getSortKey();

            } else {
                return "";
            }
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.fragment_init_brand_gridview, null, false);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                holder.gridView = (GridView) convertView.findViewById(R.id.gridView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (mList != null && holder != null) {
                final ArrayList<ProductsBrandRealVO> product = mList.get(position);
                if (product != null && product.size() > 0) {
                    holder.textView.setText(product.get(0).getSortKey());
                    // pad the group with empty items up to a multiple of 3
                    int yu = product.size() % 3;
                    if (yu == 1) {
                        for (int i = 0; i < 2; i++) {
                            product.add(new ProductsBrandRealVO());
                        }
                    } else if (yu == 2) {
                        product.add(new ProductsBrandRealVO());
                    }
                }
                // A new grid adapter is made on each bind; the tick state lives on the brand
                // objects rather than the adapter, so it survives row recycling.
                GridViewAdapter adapter = new GridViewAdapter(mContext, product);
                holder.gridView.setAdapter(adapter);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
            GridView gridView;
        }
    }

    /**
     * Draws one group's brands as tappable names and toggles their tick state.
     */
    public class GridViewAdapter extends BaseAdapter {
        private ArrayList<ProductsBrandRealVO> mList;
        private Context mContext;
        public GridViewAdapter(Context context,ArrayList<ProductsBrandRealVO> arrayList){
            mContext=context;
            mList=arrayList;
        }
        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.fragment_init_brand_item, null, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (mList != null && holder != null) {
                final ProductsBrandRealVO vo = mList.get(position);
                // Ticked brands are drawn blue, the others in the normal title colour.
                if(vo.isCheck()){
                    holder.tvName.setTextColor(getResources().getColor(R.color.blue1));
                }else{
                    holder.tvName.setTextColor(getResources().getColor(R.color.mytitletextview_black_color));
                }
                if(holder.tvName!=null) {
                    holder.tvName.setText(vo.getBrand_name());
                    holder.tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blank padding items have no name, so tapping them does nothing.
                            if(TextUtils.isEmpty(vo.getBrand_name())){
                                return;
                            }
                            // Toggles the brand in place; the same object is held in
                            // mBrandDataList and in its group, so the tick shows wherever it is
                            // drawn. mListDataOther gains it on tick and loses it on untick, so it
                            // holds only ticked brands.
                            vo.setCheck(!vo.isCheck());
                            notifyDataSetChanged();
                            if(vo.isCheck()){
                                mListDataOther.add(vo);
                            }else{
                                mListDataOther.remove(vo);
                            }
                        }
                    });
                }
            }

            return convertView;
        }

        private class ViewHolder {
            TextView tvName;
        }
    }

    /**
     * Draws the alphabet strip from mLetters and highlights the selected letter.
     */
    private class LetterListAdapter extends ArrayAdapter<String> {

        private LayoutInflater lif;
        private String mSelected;

        public LetterListAdapter(Context c) {
            super(c, 0, mLetters);
            lif = LayoutInflater.from(c);
        }

        public String getSelect() {
            return mSelected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = lif.inflate(R.layout.fragment_employee_management_letter, null);
            }
            TextView v1 = (TextView) convertView.findViewById(R.id.tvLetter);
            // Each letter gets an equal share of the strip's measured height: 520 px over 26
            // letters gives rows 20 px tall. Before the strip is measured, its height is 0.
            v1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (mListLetter.getMeasuredHeight() / mLetters.size())));
            v1.setTextSize(14f);
            v1.setText(getItem(position));
            // With nothing selected yet, the first letter is highlighted.
            if (TextUtils.isEmpty(mSelected) && mLetters.size() > 0) {
                mSelected = mLetters.get(0);
            }
            // The match ignores case; the selected letter is red and the rest are black.
            if (getItem(position).equalsIgnoreCase(mSelected)) {
                v1.setTextColor(android.graphics.Color.RED);
            } else {
                v1.setTextColor(android.graphics.Color.BLACK);
            }
            return convertView;
        }

        public void setSelect(String select) {
            // Empty values, such as the result getFirstPinyin gives out of range, keep the current
            // selection.
            if (getCount() <= 0 || TextUtils.isEmpty(select)) {
                return;
            }
            this.mSelected = select;
            notifyDataSetChanged();
        }
    }
    @Override
    protected int getAction() {
        return 662;
    }

    @Override
    protected String getName() {
        return "选择经营品牌";
    }

    /**
     * Shape of the brand reply for JsonUtils.fromJson: the brand list under data, plus a header
     * string.
     */
    private class ProductsVO{
        private ArrayList<ProductsBrandRealVO> data;
        private String header;

        public ProductsVO() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<ProductsBrandRealVO> getData() {
            return data;
        }

        public void setData(ArrayList<ProductsBrandRealVO> data) {
            this.data = data;
        }
    }
}
