/*
 * Shows exhibition halls as a list grouped by the first letter of each name, with a letter index
 * at the side for jumping between groups. On first creation it asks the hosting activity for the
 * followed halls, and the reply to that request then triggers a second request for the unfollowed
 * halls. `onUploadFinish` uses `mHttpType` to tell which reply has arrived. `setData` derives a
 * group key for each hall, sorts the halls and rebuilds the shared lists that back both adapters.
 * A two-option selector switches between the two fetched lists, and tapping a hall or scanning a
 * code opens a detail fragment.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyPopupSubGridView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.utils.Chinese2SpellUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
*@description :闲逛溜达
**/
public class DisplayStrollFragment extends BaseZxingFragment {
    private View mLayoutTopBack;
    private TextView mBtnZxing;

    /**
     * Request tags kept in `mHttpType` so that `onUploadFinish` can route each reply.
     * `HTTP_GET_LISTS` goes out first, and `HTTP_GET_UN_LISTS` is sent only after its reply is
     * handled.
     */
    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_GET_UN_LISTS = 2;

    private ListView mListView;
    private ListViewAdapter mAdapter;
    /**
     * This same instance is handed to `ListViewAdapter`, so it must be cleared and refilled in
     * place, never reassigned. Each inner list is one group, and its index is its row in
     * `mListView`.
     */
    private ArrayList<ArrayList<BaseSpinnerVO>> mEmployeeList = new ArrayList<ArrayList<BaseSpinnerVO>>(); //按字母分组的展厅列表
    private ListView mListLetter;//侧边字母索引
    private LetterListAdapter mLetterListAdapter;
    /**
     * Group row that the side index last jumped to. It starts at -1, so the first touch on any
     * mapped letter always scrolls.
     */
    private int mChooseIndex = -1; //当前被选择的字母index
    /**
     * Maps each group key to its index in `mEmployeeList`, which is also its list row. For
     * example, if the keys are "A", "B" and "D", then "D" maps to 2.
     */
    private HashMap<String, Integer> mLetterAndIndexMap = new HashMap<>(); //存储字母和index的对应

    /**
     * Working copy of the hall list currently shown, reordered by group key. Each item's
     * `otherInfo` is overwritten with that key.
     */
    private List<BaseSpinnerVO> mBrandDataList = new ArrayList<BaseSpinnerVO>();
    /**
     * Flat sequence of one header item per group followed by that group's halls. It is used only
     * while grouping, to compare each hall with the key of the last entry.
     */
    private ArrayList<BaseSpinnerVO> mListData = new ArrayList<BaseSpinnerVO>();			// 列表数据
    private ArrayList<BaseSpinnerVO> mListDataOther = new ArrayList<BaseSpinnerVO>();		// 列表数据
    /**
     * Distinct group keys in sorted order. `LetterListAdapter` is built on this list, so it too is
     * only refilled in place.
     */
    private List<String> mLetters = new ArrayList<String>();		// 所有字母

    private MyPopupSubGridView metBarcode;
    /**
     * True while the option with key "1" is selected and `unRealVoList` is shown. A tapped hall
     * passes this value to the detail fragment.
     */
    private boolean isAll = false;

    /**
     * Halls from the first (followed) reply, and below it the halls from the second reply. Both
     * are only appended to, and each is filled once per created view.
     */
    private List<BaseSpinnerVO> realVoList = new ArrayList<>();
    private List<BaseSpinnerVO> unRealVoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across calls, so inflation, listener setup and the first request happen
        // only once.
        if(mView == null) {
            mView = inflater.inflate(R.layout.fragment_stroll_main, container, false);
            initViews();
            mHttpType = HTTP_GET_LISTS;
            // Starts the two-request chain; `httpGetLists` sends the second request when this
            // reply arrives.
            mBaseFragmentActivity.request("", "数据获取中...", UrlType.EXH_FOLLOWS);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
    private void initViews(){
        mLayoutTopBack  = mView.findViewById(R.id.layoutTopBack);
        mLayoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseFragmentActivity.closeActivity();
            }
        });
        mBtnZxing = (TextView)mView.findViewById(R.id.btnTopOther);
        mBtnZxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        //全部展厅   关注展厅切换
        metBarcode = (MyPopupSubGridView) mView.findViewById(R.id.metBarcode);
        metBarcode.setOnItemSelectListener(new MyPopupSubGridView.OnItemSelectListener() {
            @Override
            public void onSelect(int position, Object obj) {
                BaseSpinnerVO baseSpinnerVO = (BaseSpinnerVO) obj;
                if (baseSpinnerVO != null) {
                    // Key "0" is the first option, which is also preselected below. It shows the
                    // followed halls; any other key shows `unRealVoList`.
                    if ("0".equals(baseSpinnerVO.getKey())) {
                        isAll = false;
                        setData(realVoList);

                    } else {
                        isAll = true;
                        setData(unRealVoList);
                    }
                }
            }
        });
        ArrayList<Object> mBarcodeTypes = new ArrayList<>();

        BaseSpinnerVO itemVO= new BaseSpinnerVO();
        itemVO.setKey("0");
        itemVO.setName("关注展厅");
        mBarcodeTypes.add(itemVO);

        itemVO= new BaseSpinnerVO();
        itemVO.setKey("1");
        itemVO.setName("全部展厅");
        mBarcodeTypes.add(itemVO);
        // Starts with option 0, which matches `isAll` being false and the followed list being
        // displayed first.
        metBarcode.setViewContent(0, mBarcodeTypes);


        /***************************************************************************/
        mListView = (ListView) mView.findViewById(R.id.windowManagerListView);
        mAdapter = new ListViewAdapter(mEmployeeList, mBaseFragmentActivity);
        mListView.setAdapter(mAdapter);

        mListLetter = (ListView)mView.findViewById(R.id.letter_list);
        mLetterListAdapter = new LetterListAdapter(getActivity());
        mListLetter.setAdapter(mLetterListAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mScrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                // The highlighted letter is updated only once scrolling stops. It then takes the
                // group key of the top visible row.
                if(mScrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    String letter = mAdapter.getFirstPinyin(firstVisibleItem);
                    mLetterListAdapter.setSelect(letter);
                }
            }

            // Written on every `onScroll` call and read only when the state becomes idle.
            private int firstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
            }
        });
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mLetters.size() == 0) {
                    return false;
                }
                // Maps the touch height onto the letter list proportionally. With 20 letters on a
                // 400 px strip, a touch at y=130 gives 20*130/400 = 6.5, which truncates to letter
                // index 6.
                int index = (int) (mLetters.size() * event.getY() / mListLetter.getHeight());
                // A finger dragged above or below the strip gives an out-of-range index, so it is
                // clamped to the first or last letter.
                if(index >= mLetters.size()) {
                    index = mLetters.size() - 1;
                } else if(index < 0) {
                    index = 0;
                }
                final String letter = mLetters.get(index);
                final int position = mLetterAndIndexMap.containsKey(letter)
                        ? mLetterAndIndexMap.get(letter) : -1;
                // Previous jump target, compared with `position` so that a drag inside one letter
                // does not call `setSelection` again on every move event.
                int id = mChooseIndex;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLetterListAdapter.setSelect(letter);
                        if(position != -1 && position != id) {
                            // setSelection is called for every valid row, including row 0.
                            mListView.setSelection(position);
                            mChooseIndex = position;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLetterListAdapter.setSelect(letter);
                        if(position != -1 && position != id) {
                            mListView.setSelection(position);
                            mChooseIndex = position;
                        }
                        break;
                }
                // The event is not consumed, so the letter `ListView` still receives it as well.
                return false;
            }
        };
        mListLetter.setOnTouchListener(listener);

        /***************************************************************************/
    }

    /**
     * 二维码扫描回调
     */
    @Override
    public void scanResult(String code) {
        // The scanned text is passed as the hall id. Unlike a grid tap, no `isAll` flag is added.
        Bundle args = new Bundle();
        args.putString("display_id", code);
        startNewFragment(1330, args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        metBarcode.onPressBack();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The activity's top bar is hidden while this fragment is in front and restored in
        // `onPause`.
        mBaseFragmentActivity.showViewTop(false);
    }
    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
    }
    @Override
    public void onUploadFinish(String returnMsg) {
        // 判断网络请求
        switch (mHttpType) {
            // Which handler runs depends on the `mHttpType` value set just before the matching
            // `request` call.
            case HTTP_GET_LISTS:
                httpGetLists(returnMsg);
                break;
            case HTTP_GET_UN_LISTS:
                httpGetUNLists(returnMsg);
                break;
            default:
                break;
        }
        super.onUploadFinish(returnMsg);
    }
    private void httpGetLists(String result){
        // If parsing yields null, nothing is shown, yet the second request is still sent.
        BaseMianVO mainVO = JsonUtils.fromJson(result, BaseMianVO.class);
        if(mainVO!=null){
            realVoList.addAll(mainVO.getData());
            setData(mainVO.getData());
        }
        // Switching the tag before the next `request` makes the coming reply go to
        // `httpGetUNLists`.
        mHttpType = HTTP_GET_UN_LISTS;
        mBaseFragmentActivity.request("", "数据获取中...", UrlType.EXH_UN_FOLLOWS);//未关注展厅接口
    }
    private void httpGetUNLists(String result){
        BaseMianVO mainVO = JsonUtils.fromJson(result, BaseMianVO.class);
        if(mainVO!=null){
            // The unfollowed halls are only stored here. They are shown when the user picks the
            // second option.
            unRealVoList.addAll(mainVO.getData());
        }
    }

    /**
     * Shape of both replies: a status flag plus the hall list that is read through `getData`.
     */
    private class BaseMianVO{
        private boolean state;
        private ArrayList<BaseSpinnerVO> data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<BaseSpinnerVO> getData() {
            return data;
        }

        public void setData(ArrayList<BaseSpinnerVO> data) {
            this.data = data;
        }
    }

    /**
     * 设置展厅数据并刷新列表
     *
     */
    private void setData(List<BaseSpinnerVO> tempList) {
        // Every derived structure is emptied first, because the adapters read `mLetters` and
        // `mEmployeeList` directly and stale groups would remain.
        mBrandDataList.clear();
        mListData.clear();
        mLetters.clear();
        mEmployeeList.clear();
        mLetterAndIndexMap.clear();
        mBrandDataList.addAll(tempList);
        // Each hall gets its group key in `otherInfo`. A Latin first letter is upper-cased
        // ("apple" gives "A"), a digit is kept ("7up" gives "7"), and a blank name gives "".
        for(int i=0; i<mBrandDataList.size();i++) {
            String keyWord = mBrandDataList.get(i).getName();
            if(!TextUtils.isEmpty(keyWord) && keyWord.length()>0) {
                if (keyWord.substring(0, 1).matches("[a-zA-Z]")) {
                    //英文首字母统一转大写，同一个字母归为一组
                    mBrandDataList.get(i).setOtherInfo(keyWord.substring(0, 1).toUpperCase(Locale.getDefault()));
                } else if(keyWord.substring(0, 1).matches("[0-9]")) {
                    mBrandDataList.get(i).setOtherInfo(keyWord.substring(0, 1));
                } else {
                    // For any other first character, spaces are removed and the name goes through
                    // `Chinese2SpellUtils`. The first character of the result becomes the key, or
                    // "" if the result is empty.
                    keyWord = keyWord.replace(" ", "");
                    String temp = Chinese2SpellUtils.chineneToSpell(mBaseFragmentActivity, keyWord);
                    if(!TextUtils.isEmpty(temp) && temp.length()>0) {
                        mBrandDataList.get(i).setOtherInfo(temp.substring(0, 1));
                    }else {
                        mBrandDataList.get(i).setOtherInfo("");
                    }
                }
            }else {
                mBrandDataList.get(i).setOtherInfo("");
            }
        }
        try {
            Collections.sort(mBrandDataList, new Comparator<BaseSpinnerVO>() {
                @Override
                public int compare(BaseSpinnerVO o1, BaseSpinnerVO o2) {
                    // Only non-empty keys are compared by value. Empty keys sort before
                    // non-empty ones.
                    if(!TextUtils.isEmpty(o1.getOtherInfo()) && !TextUtils.isEmpty(o2.getOtherInfo())) {
                        // `String.compareTo` compares char codes, so digit keys sort before
                        // capitals: "7" comes before "A".
                        return o1.getOtherInfo().compareTo(o2.getOtherInfo());
                    } else {
                        return TextUtils.isEmpty(o1.getOtherInfo())
                                ? (TextUtils.isEmpty(o2.getOtherInfo()) ? 0 : -1) : 1;
                    }
                }
            });
        } catch (Exception e) {
            // A sorting failure is only logged, and grouping still runs on the list in whatever
            // order it is in.
            LogUtil.printGlobalLog(e.getMessage());
        }
        //按首字母分类
        filterEmployeeData();
    }
    /**
     * 把回传数据按照名字首字母分类
     */
    private void filterEmployeeData() {
        for(int i=0; i<mBrandDataList.size(); i++) {
            BaseSpinnerVO temp = mBrandDataList.get(i);
            // The first hall opens the first group: a header item carrying only the key, then the
            // hall itself.
            if(mListData.size() == 0) { //增加第一组
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setOtherInfo(temp.getOtherInfo());
                mListData.add(0, vo);
                mListData.add(temp);
                mLetters.add(vo.getOtherInfo());
            } else if(!mListData.get(mListData.size() -1 ).getOtherInfo().equals(temp.getOtherInfo())) { //增加此数据新的分组
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setOtherInfo(temp.getOtherInfo());
                mListData.add(vo);
                mListData.add(temp);
                mLetters.add(vo.getOtherInfo());
            } else {
                mListData.add(temp);
            }
        }
        // 把数据按字母分组
        for(int i=0; i<mLetters.size(); i++) {  //遍历所有字母
            String key = mLetters.get(i);
            ArrayList<BaseSpinnerVO> value = new ArrayList<BaseSpinnerVO>();
            for(BaseSpinnerVO temp : mBrandDataList) {
                if(key.equals(temp.getOtherInfo())) {
                    value.add(temp);
                }
            }
            mLetterAndIndexMap.put(key, i);
            mEmployeeList.add(value);
        }
        // Both adapters are told to redraw, since their backing lists were changed in place.
        mLetterListAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    private class LetterListAdapter extends ArrayAdapter<String> {
        private LayoutInflater lif;
        private String mSelected;
        public LetterListAdapter(Context context) {
            // Resource id 0 is passed because `getView` below inflates its own layout. Backing the
            // adapter with `mLetters` itself makes its count follow that list.
            super(context, 0, mLetters);
            lif = LayoutInflater.from(context);
        }

        public String getSelect() {
            return mSelected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = lif.inflate(
                        R.layout.fragment_employee_management_letter, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tvLetter);
            // Each letter's height is the strip's measured height split evenly. For example, 400
            // px with 20 letters gives 20 px per row.
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mListLetter.getMeasuredHeight()/mLetters.size()));
            tv.setTextSize(14);
            tv.setText(getItem(position));

            // Until a letter has been chosen, the first letter is highlighted.
            if(TextUtils.isEmpty(mSelected) && mLetters.size() > 0) {
                mSelected = mLetters.get(0);
            }
            // The match ignores case, so an upper-case and a lower-case key highlight the same
            // row.
            if(getItem(position).equalsIgnoreCase(mSelected)){ //高亮
                tv.setTextColor(Color.RED);
            }else{
                tv.setTextColor(Color.BLACK);
            }
            return convertView;
        }

        public void setSelect(String letter) {
            // Empty letters are ignored, which includes the "" key of halls with no usable name,
            // as well as calls made while there are no letters.
            if(getCount() > 0 && !TextUtils.isEmpty(letter)) {
                mSelected = letter;
                notifyDataSetChanged();
            }
        }
    }

    /******************************************************展厅分组列表适配器******************************************************************/
    public class ListViewAdapter  extends BaseAdapter {
        private ArrayList<ArrayList<BaseSpinnerVO>> mList;
        private Context mContext;

        public ListViewAdapter(ArrayList<ArrayList<BaseSpinnerVO>> list , Context ctx) {
            mList = list;
            mContext = ctx;
        }

        /**
         * Returns the group key of the given row by reading its first hall, or "" if the row index
         * is out of range.
         */
        public String getFirstPinyin(int index) {
            if(index > -1 && index < getCount()) {
                return mList.get(index).get(0).getOtherInfo();
            }
            return "";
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
            if(convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.fragment_init_display_gridview, null, false);
                holder.textView = (TextView)convertView.findViewById(R.id.text);//展厅首字母
                holder.gridView = (GridView)convertView.findViewById(R.id.gridView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(mList != null) {
                ArrayList<BaseSpinnerVO> list = mList.get(position);
                if(list!=null&&list.size()>0){
                    holder.textView.setText(list.get(0).getOtherInfo());
                    // Pads the group with an empty item that shows as a blank cell. For example, 4
                    // halls give 4%3=1, so a 5th item is appended. This changes the list stored in
                    // `mEmployeeList`, and at 5 (5%3=2) later rebinds add nothing more.
                    if(list.size()%3==1){//补空
                        list.add(new BaseSpinnerVO());
                    }
                }

                // A new `GridViewAdapter` is built on every bind, including when a recycled row
                // view is reused for a different group.
                GridViewAdapter adapter=new GridViewAdapter(mContext,list);
                holder.gridView.setAdapter(adapter);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
            GridView gridView;
        }
    }

    public class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<BaseSpinnerVO> mList;

        public GridViewAdapter(Context mContext,ArrayList<BaseSpinnerVO> list){
            this.mContext=mContext;
            this.mList=list;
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
            if(convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.fragment_init_brand_item, null, false);
                holder.tvName = (TextView)convertView.findViewById(R.id.tvName);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }
           if(mList != null) {
                final BaseSpinnerVO vo = mList.get(position);

                // Padding items have no name, so they get no background and appear as empty cells.
                if(TextUtils.isEmpty(vo.getName())){
                    holder.tvName.setBackgroundDrawable(null);
                }else {
                    holder.tvName.setBackgroundResource(R.drawable.img_grid_unselect);
                }
                if (holder.tvName != null) {
                    holder.tvName.setText(vo.getName());
                    holder.tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on padding cells do nothing.
                            if(TextUtils.isEmpty(vo.getName()))return ;
                            Bundle args = new Bundle();
                            args.putString("display_id", vo.getId() + "");
                            // `isAll` is read when the tap happens, so it reflects the option
                            // selected at that moment.
                            args.putBoolean("isAll",isAll);
                            startNewFragment(1330, args);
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


    @Override
    protected int getAction() {
        return 199;
    }

    @Override
    protected String getName() {
        return "闲逛溜达";
    }
}
