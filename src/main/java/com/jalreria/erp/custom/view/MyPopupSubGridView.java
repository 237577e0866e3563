/*
 * Shows a horizontal bar of MySpinnerButton titles; tapping one drops a PopupWindow under the bar
 * that lists the options stored for that title, and picking an option records its index, writes
 * its text onto the button and reports it through OnItemSelectListener. A title that has
 * second-level titles registered replaces the bar with those sub-title buttons, and the popup then
 * shows the list stored for the pair (first-level index, sub index). After a pick or a dismiss,
 * the first-level bar is rebuilt and each button's text is restored from the two selection caches.
 * selectPosition, selectPositionSub, showSub and the caches are shared by the click handlers, the
 * popup code and the adapter, which reads them while drawing cells. Titles must be set before any
 * selection call, lists must be registered before their title is tapped, and the context must be
 * an Activity because init casts it.
 */
package com.jalreria.erp.custom.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySpinnerView.MySpinnerButton;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 带分类的 popupwindow customview
 */
public class MyPopupSubGridView extends LinearLayout implements PopupWindow.OnDismissListener{

    /**
     * First-level titles; initViewTitle builds the bar from them and restoreDefaultTitle reads the
     * default text back from here.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();
    /**
     * Buttons now in the bar, indexed by their tag; while showSub is true these are the
     * second-level buttons, so an index here is a sub index.
     */
    private ArrayList<MySpinnerButton> mToggleButton = new ArrayList<MySpinnerView.MySpinnerButton>();
    /**
     * Option list for each first-level index, read by showPopup and the title-restoring loops.
     */
    private HashMap<Integer, ArrayList<Object>> listData = new HashMap<Integer, ArrayList<Object>>();
    private Context mContext;
    /**
     * Last first-level button tapped; replaced by a fresh button whenever the bar is rebuilt.
     */
    private MySpinnerButton selectedButton;
    private MySpinnerButton selectedButtonSub;
    /**
     * One popup created lazily and shared by both levels; its content is viewContainer.
     */
    private MyPopupWindow popupWindow;
    /**
     * Dimmed wrapper around viewContent; a tap on it outside the grid closes the popup.
     */
    private View viewContainer;
    private ViewContent viewContent;
    private int displayWidth;
    private int displayHeight;
    /**
     * First-level index to the chosen item index in that list; a missing entry is treated as 0
     * when highlighting.
     */
    private HashMap<Integer, Integer> positionCache = new HashMap<Integer, Integer>();
    /**
     * Index of the first-level title whose list is open; it stays the key into the sub maps while
     * sub-title buttons are shown.
     */
    private int selectPosition;
    private int selectPositionSub;
    /**
     * Tag of the button that was selected before the latest tap; equal to selectPosition when the
     * same title is tapped again, which makes startAnimation close the popup.
     */
    private int preSelectPosition;
    private int preSelectPositionSub;

    //////////////二级分类定义
    //初始化的标题 mTextArray,可变化为 一级标题mTextArray,二级标题mTextArraySub
    private HashMap<Integer,ArrayList<String>> mTextArrayListSub = new HashMap<Integer,ArrayList<String>>();
    /**
     * Titles of the sub-title buttons now in the bar.
     */
    private ArrayList<String> mTextArraySub =new ArrayList<>();
    /**
     * First-level index, then sub index, to the option list shown in the popup.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<Object>>> listDataSub = new HashMap<>();
    /**
     * First-level index to a map of sub index to chosen item index; the writers clear the inner
     * map before putting, so it holds at most one sub choice per first-level title.
     */
    private HashMap<Integer, HashMap<Integer,Integer>> positionCacheSub = new HashMap<>();
    /**
     * True while the bar shows second-level buttons; cleared when the first-level bar is rebuilt.
     */
    private boolean showSub;
    /**
     * Whether the last first-level title tapped has sub titles; picks the branch taken in the
     * grid's select listener.
     */
    private boolean isTwoClass =false;
    private int maxHeight;// the max height of the content
    // container
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Both constructors go through init, which casts the context to Activity, so a non-Activity
     * context throws ClassCastException.
     */
    public MyPopupSubGridView(Context context) {
        super(context);
        init(context, null);
    }

    public MyPopupSubGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Returns an empty string when position is at or past the button count or the button text is
     * null.
     */
    public String getTitle(int position) {
        if (position < mToggleButton.size() && mToggleButton.get(position).getText()!=null)
            return mToggleButton.get(position).getText().toString();
        else
            return "";
    }

    /**
     * Splits on the ASCII comma when one is present, otherwise on the full-width comma: "A,B,C"
     * gives three titles, "A，B" gives two, and "A,B，C" gives "A" and "B，C". Null or empty input
     * leaves the bar unchanged.
     */
    public void setViewTitle(String strTitle) {
        if(TextUtils.isEmpty(strTitle)){
            return;
        }
        ArrayList<String> textStr = new ArrayList<String>();
        if (strTitle != null) {
            String s;
            if(strTitle.contains(",")){
                s = ",";
            }else{
                s="，";
            }
            String[] strs = strTitle.split(s);
            if (strs != null && strs.length>0) {
                for (String item : strs) {
                    textStr.add(item);
                }
                setViewTitle(textStr);
            }
        }
    }

    /**
     * Removing all views also drops the separators; initViewTitle then rebuilds buttons and
     * separators, so earlier per-button images or sizes are lost.
     */
    public void setViewTitle(ArrayList<String> textArray) {
        if (mContext == null)
            return;
        // Titles replace any already held, and buttons are built again for the whole list.
        mTextArray.clear();
        removeAllViews();
        mToggleButton.clear();
        mTextArray.addAll(textArray);
        initViewTitle();
    }

    /**
     * 设置二级标题显示
     * @param _selectPosition  当前被选中的一级标题是第几个 ；
     * @param textSubArray     当前一级标题下对应的二级标题的列表
     */
    public void setViewTitleSub(int _selectPosition ,ArrayList<String> textSubArray){
        if(mTextArrayListSub.containsKey(_selectPosition)){
            if(mTextArrayListSub.get(_selectPosition)!=null){
                mTextArrayListSub.get(_selectPosition).clear();
                mTextArrayListSub.get(_selectPosition).addAll(textSubArray);
            }else{
                mTextArrayListSub.put(_selectPosition,textSubArray);
            }

        }else {
            mTextArrayListSub.put(_selectPosition,textSubArray);
        }
    }





    /**
     * Changes only the buttons now in the bar; any rebuild inflates new buttons without this
     * image.
     */
    public void setViewTitleLeftImg(int resId) {
        int child = mToggleButton.size();
        for (int i = 0; i < child; i++) {
            MySpinnerButton stb = mToggleButton.get(i);
            stb.setAvaImg(resId);
        }
    }

    /**
     * Positions outside the button range are ignored.
     */
    public void setViewTitleLeftImg(int resId, int position) {
        if(position<mToggleButton.size() && position>-1){
            MySpinnerButton stb = mToggleButton.get(position);
            stb.setAvaImg(resId);
        }
    }

    /**
     * Like the image setters, this is not reapplied when the bar is rebuilt.
     */
    public void setViewTitleSize(int size) {
        int count = mToggleButton.size();
        for (int i = 0; i < count; i++) {
            mToggleButton.get(i).setTitleSize(size);
        }
    }



    /**
     * An existing list is refilled in place, so the stored list object stays the one first
     * registered; passing that same object again changes nothing.
     */
    public void setViewContent(int index, ArrayList<Object> data) {
        if (listData.containsKey(index)) {
            ArrayList<Object> item = listData.get(index);
            if (item == null) {
                listData.put(index, data);
            } else if (item != data) {
                item.clear();
                item.addAll(data);
            }
        } else {
            listData.put(index, data);
        }
    }

    /**
     * 设置二级标题下的内容
     * @param selectPosition 标识被选中的一级标题的
     * @param selectPositionSub 标识被选中的二级标题的
     * @param item  选中item 的列表;
     */
    public void setViewContentSub(int selectPosition,int selectPositionSub, ArrayList<Object> item){
        if (item==null)
            return;
            //先查询是否已存在
        if(listDataSub.containsKey(selectPosition)){
            HashMap<Integer,ArrayList<Object>> itemListSub = listDataSub.get(selectPosition);
            if(itemListSub ==null){
                itemListSub =new HashMap<>();
                itemListSub.put(selectPositionSub,item);
                listDataSub.put(selectPosition,itemListSub);
            }else{
                if(itemListSub.get(selectPositionSub) !=null && itemListSub.get(selectPositionSub) != item){
                    itemListSub.get(selectPositionSub).clear();
                    itemListSub.get(selectPositionSub).addAll(item);
                }else{
                    itemListSub.put(selectPositionSub,item);
                }
            }
        }else {
            HashMap<Integer,ArrayList<Object>> itemListSub = new HashMap<>();
            itemListSub.put(selectPositionSub,item);
            listDataSub.put(selectPosition,itemListSub);
        }
    }

    /**
     * Returns the stored list itself, not a copy, or null when nothing was registered for that
     * index.
     */
    public ArrayList<Object> getDate(int position) {
        if (listData != null)
            return listData.get(position);
        return null;
    }

    //选中position 位置 的集合中第 index 个item
    public void setSelection(int position, int index) {
        // The index is cached even when out of range; the title changes only when it fits, e.g. a
        // five-item list with setSelection(1, 2) caches {1: 2} and shows item 2's text on button
        // 1.
        positionCache.put(position, index);

        ArrayList<Object> data = listData.get(position);
        if (data != null) {
            if (data.size() > 0 && index < data.size())
                setTitle(data.get(index).toString(), position);
        }
    }

    /**
     * Positions at or past the button count are ignored; while sub buttons are shown, the position
     * addresses a sub button.
     */
    public void setTitle(String title, int position) {
        if (position < mToggleButton.size())
            mToggleButton.get(position).setText(title);
    }


    /**
     * 设置二级标题的被选中的内容
     * @param selectPosition 被选中的一级标题
     * @param selectPositionSub 被选中二级标题
     * @param indexSub 被选中的内容的位置
     */
    public void setSelectionSub(int selectPosition ,int selectPositionSub,int indexSub){
        // The inner map is cleared first, so choosing a sub option drops any earlier sub choice
        // for the same first-level title.
        if(positionCacheSub.containsKey(selectPosition)){
            positionCacheSub.get(selectPosition).clear();
            positionCacheSub.get(selectPosition).put(selectPositionSub, indexSub);
        }else{
            HashMap<Integer,Integer> positionCacheIndex = new HashMap<>();
            positionCacheIndex.put(selectPositionSub, indexSub);
            positionCacheSub.put(selectPosition,positionCacheIndex);
        }

        if(listDataSub.get(selectPosition) !=null){
            ArrayList<Object> data =listDataSub.get(selectPosition).get(selectPositionSub);
            if (data != null) {
                // Only an in-range index moves selectPositionSub and writes the text; with the
                // first-level bar showing, the text lands on button selectPosition.
                if (data.size() > 0 && indexSub < data.size()) {
                    this.selectPositionSub =selectPositionSub;
                    // While the sub bar is up, mToggleButton holds sub buttons, so this picks the
                    // sub button at selectPositionSub.
                    if (showSub)
                        selectedButtonSub = mToggleButton.get(selectPositionSub);
                    setTitle(data.get(indexSub).toString(), selectPosition);
                }
            }
        }

    }

    //将第position 个标题重置为默认标题
    public void restoreDefaultTitle(int position) {
        // Resetting to 0 also moves the grid highlight back to the first cell; position must be
        // within mTextArray.
        positionCache.put(position, 0);
        setTitle(mTextArray.get(position), position);
    }

    //获取第 position 个集合中被选中的item
    public Object getSelected(int position) {
        // Reads only the first-level cache, so a choice made from a second-level list is not
        // returned here; null when no index is cached, no list exists, or the index is out of
        // range.
        Integer pos = positionCache.get(position);
        if (pos != null) {
            ArrayList<Object> data = listData.get(position);
            if (data != null) {

                if (pos < data.size() && pos > -1) {
                    return data.get(pos);
                }
            }
        }
        return null;
    }

    /**
     * Returns true when it closed the popup, so a host can consume the back press; false means
     * nothing was open.
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (selectedButton != null)
                selectedButton.setChecked(false);
            return true;
        } else
            return false;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Popup width is the full display width.
        displayWidth = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        displayHeight = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getHeight();

        this.setOrientation(LinearLayout.HORIZONTAL);
        viewContent = new ViewContent(mContext);
        RelativeLayout backLayout = new RelativeLayout(mContext);
        maxHeight = displayHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        backLayout.addView(viewContent, params);
        // viewContent fills this layout, so this listener handles taps on the dim area around the
        // grid and closes the popup.
        backLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onPressBack();
            }

        });
        // Translucent black overlay behind the grid.
        backLayout.setBackgroundColor(Color.argb(50, 0, 0, 0));
        viewContainer = backLayout;
        // Receives grid picks from viewContent; both branches cache the index (sub cache while
        // showSub, otherwise positionCache), close the popup, write the text and notify
        // mOnItemSelectListener with the first-level index, which is passed for sub picks too.
        viewContent.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, Object item) {
                if (isTwoClass) {
                    LogUtils.e("二级点击的子列表");
                    if(showSub) {
                        if (positionCacheSub.get(selectPosition) != null) {
                            positionCacheSub.get(selectPosition).clear();
                            positionCacheSub.get(selectPosition).put(selectPositionSub, position);
                        } else {
                            HashMap<Integer, Integer> positionCacheIndex = new HashMap<>();
                            positionCacheIndex.put(selectPositionSub, position);
                            positionCacheSub.put(selectPosition, positionCacheIndex);
                        }
                    }else {
                        positionCache.put(selectPosition, position);
                    }
                    // If the dismiss has already run onDismiss, showSub is false here and the
                    // rebuild block below is skipped.
                    onPressBack();
                    LogUtils.e(selectPosition + "  " + item.toString());
                    setTitle(item.toString(), selectPosition);
                    if (mOnItemSelectListener != null) {
                        LogUtils.e("mOnItemSelectListener != null");
                        mOnItemSelectListener.onSelect(selectPosition, item);
                    }
                    //二级分类选择后恢复一级标题，并显示各分类已选中的内容
                    if(showSub){
                        showSub =false;
                        removeAllViews();
                        mToggleButton.clear();
                        initViewTitle();
                        // The old button was removed with the old views, so the new button at the
                        // same index is taken.
                        selectedButton = mToggleButton.get(selectPosition);
                        for(int i=0;i<mToggleButton.size();i++){
                            //先判断是否存在二级分类
                            if(positionCacheSub.containsKey(i)){
                                if(( positionCacheSub.get(i)!=null) &&positionCacheSub.get(i).size() >0){
                                    for (Integer key :positionCacheSub.get(i).keySet()){
                                        Integer currentN = positionCacheSub.get(i).get(key);
                                        if(currentN !=null) {
                                            if (listDataSub.get(i) != null) {
                                                ArrayList<Object> data = listDataSub.get(i).get(key);
                                                if(data !=null){
                                                    // Index 0 is skipped, so a first-option pick leaves
                                                    // the default title; e.g. cache {2: {1: 3}} with
                                                    // listDataSub[2][1] = [a, b, c, d] shows "d" on
                                                    // button 2.
                                                    if(currentN < data.size() && currentN>0){
                                                        setTitle(data.get(currentN).toString(), i);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                //再展示首层目录的信息
                                if (positionCache.get(i) != null)
                                    if (positionCache.get(i) > 0) {
                                        //获取改地址的 一级分类的 集合
                                        ArrayList<Object> data = listData.get(i);
                                        int currentN = positionCache.get(i);
                                        if (data != null) {
                                            if (currentN < data.size()) {
                                                setTitle(data.get(currentN).toString(), i);
                                            }
                                        }
                                    }
                            }
                        }
                    }

                } else {
                    // Single-level path: the same caching and notification as above, without
                    // rebuilding the bar.
                    LogUtils.e("非二级点击的子列表");
                    if(showSub) {
                        if (positionCacheSub.get(selectPosition) != null) {
                            positionCacheSub.get(selectPosition).clear();
                            positionCacheSub.get(selectPosition).put(selectPositionSub, position);
                        } else {
                            HashMap<Integer, Integer> positionCacheIndex = new HashMap<>();
                            positionCacheIndex.put(selectPositionSub, position);
                            positionCacheSub.put(selectPosition, positionCacheIndex);
                        }
                    }else {
                        positionCache.put(selectPosition, position);
                    }
                    onPressBack();
                    LogUtils.e(selectPosition+"  "+item.toString());
                    setTitle(item.toString(), selectPosition);
                    if (mOnItemSelectListener != null)
                        mOnItemSelectListener.onSelect(selectPosition, item);
                }

            }
        });
        TypedArray a = null;
        if (attrs == null) {
            a = mContext.obtainStyledAttributes(R.styleable.MySpinnerView);
        } else
            a = mContext.obtainStyledAttributes(attrs,
                    R.styleable.MySpinnerView);
        setViewTitle(a.getString(2));
        int size = a.getInt(1, -1);
        if (size != -1)
            setViewTitleSize(size);

    }

    @Override
    public void onDismiss() {
        // This listener is attached in startAnimation, when the same first-level button is
        // tapped twice, and whenever the second-level popup is shown. It is removed first so that
        // one dismiss rebuilds the bar only once.
        popupWindow.setOnDismissListener(null);
        // With a first-level popup open, showSub is false and dismissal only removes the listener.
        if(showSub){
            showSub =false;
            removeAllViews();
            mToggleButton.clear();
            initViewTitle();
            selectedButton = mToggleButton.get(selectPosition);
            for(int i=0;i<mToggleButton.size();i++){
                //先判断是否存在二级分类
                if(positionCacheSub.containsKey(i)){
                    if(( positionCacheSub.get(i)!=null) &&positionCacheSub.get(i).size() >0){
                        // Each cached sub choice of title i is applied in turn; since writers keep
                        // one entry, normally one text is written.
                        for (Integer key :positionCacheSub.get(i).keySet()){
                            Integer currentN = positionCacheSub.get(i).get(key);
                            if(currentN !=null){
                                if(listDataSub.get(i)!=null){
                                   ArrayList<Object> data =listDataSub.get(i).get(key);
                                    if(data !=null){
                                        // Index 0 keeps the default text, matching the rule in the
                                        // select listener.
                                        if(currentN < data.size() && currentN>0){
                                            setTitle(data.get(currentN).toString(), i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                   //再展示首层目录的信息
                    if (positionCache.get(i) != null)
                        if (positionCache.get(i) > 0) {
                            //获取改地址的 一级分类的 集合
                            ArrayList<Object> data = listData.get(i);
                            int currentN = positionCache.get(i);
                            if (data != null) {
                                if (currentN < data.size()) {
                                    setTitle(data.get(currentN).toString(), i);
                                }
                            }
                        }
                }
            }
        }
    }



    /**
     * Inner, non-static class so getView can read the outer showSub, selectPosition and caches;
     * the highlighted cell comes from those caches, while selectedPos only decides whether
     * setSelectedPosition redraws.
     */
    class MySpinnerAdapter extends ArrayAdapter<Object> {
        private List<Object> mListData = new ArrayList<Object>();
        private int selectedPos = -1;
        private View.OnClickListener onClickListener;
        private Drawable selectedDrawble;
        private Context mContext;
        private int normalDrawbleId;
        private float textSize;

        public MySpinnerAdapter(Context context, List<Object> data,
                                int checkedDrawable, int normalDrawable) {
            super(context, R.string.no_data, data);
            mContext = context;
            // The same list object as ViewContent.items, so items added there are what this
            // adapter draws.
            mListData = data;
            selectedDrawble = context.getResources().getDrawable(
                    checkedDrawable);
            normalDrawbleId = normalDrawable;
            init();

        }

        private void init() {
            onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The tag is the cell position written in getView; only BaseSpinnerVO items
                    // react, so BaseVO fillers and plain strings never fire a pick.
                    int tag = (Integer) arg0.getTag();
                    if (mListData.get(tag) instanceof BaseSpinnerVO) {
                        selectedPos = (Integer) arg0.getTag();
                        setSelectedPosition(selectedPos);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(arg0, selectedPos);
                        }
                    }
                }
            };

        }

        /**
         * Copies the strings into this adapter's own list; string items are not BaseSpinnerVO, so
         * they show no text and cannot be picked.
         */
        public MySpinnerAdapter(Context context, String[] data,
                                int checkedDrawable, int normalDrawable) {
            super(context, R.string.no_data, data);
            mContext = context;
            selectedDrawble = context.getResources().getDrawable(
                    checkedDrawable);
            normalDrawbleId = normalDrawable;
            init();
            for (String number : data) {
                mListData.add(number);
            }
        }

        /**
         * Stores the position without redrawing the grid.
         */
        public void setSelectedPositionNoNotify(int position){
            selectedPos = position;
            if(mListData!=null){
                int count = mListData.size();
            }
        }

        /**
         * Returns -1 for a stored position at or past the list size.
         */
        public int getSelectedPosition() {
            if (mListData != null && selectedPos < mListData.size())
                return selectedPos;
            else
                return -1;

        }

        /**
         * Redraws only for a position below the list size.
         */
        public void setSelectedPosition(int position) {
            selectedPos = position;
            if (mListData != null && selectedPos < mListData.size()) {
                notifyDataSetChanged();
            }

        }

        public void setTextSize(float size) {
            textSize = size;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tView = null;
            // Recycles convertView when given; the custom_myspinner_item layout's root must be a
            // TextView for the cast.
            if (convertView == null) {
                tView = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.custom_myspinner_item, parent, false);
            } else {
                tView = (TextView) convertView;
            }
            // Stored so the shared click listener can recover which cell was tapped.
            tView.setTag(position);
            String text = "";
            if (mListData != null && position < mListData.size()) {
                // BaseSpinnerVO items show their toString text; BaseVO fillers added by
                // fillBlankMenu are hidden.
                if (mListData.get(position) instanceof BaseSpinnerVO){
                    text = mListData.get(position).toString();
                    tView.setVisibility(View.VISIBLE);
                }
                else if (mListData.get(position) instanceof BaseVO)
                    tView.setVisibility(View.GONE);
            }
            tView.setText(text);
            tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            /**将二级分类标题定义到 第二级的标题的position 和 默认标题 分开定义 ，以便于集合点击之后进行二级分类的刷新*/
            //在展示二级分类之前 就要把积攒的数据放进去
            Integer position24SelcetCount;
            // While sub buttons are shown, the highlighted index is the one cached for the open
            // title and the current sub title; otherwise positionCache for the open title is used.
            if(showSub){
                if(positionCacheSub.get(selectPosition) !=null){
                    position24SelcetCount = positionCacheSub.get(selectPosition).get(selectPositionSub);
                }else{
                    position24SelcetCount =null;
                }
            }else{
                position24SelcetCount = positionCache.get(selectPosition);
            }

            // No cached index means 0, so the first cell is highlighted by default; e.g. cache {1:
            // 2} with title 1 open gives cell 2 white text on the selected drawable and the others
            // dark text on the normal one.
            Integer count;
            if(position24SelcetCount !=null){
                count = position24SelcetCount;
            }else {
                count = 0;
            }

            if (count == position) {
                tView.setTextColor(mContext.getResources().getColor(
                        R.color.white));
                tView.setBackgroundDrawable(selectedDrawble);
            } else {
                tView.setTextColor(mContext.getResources().getColor(
                        R.color.mytitletextview_black_color));
                tView.setBackgroundDrawable(mContext.getResources().getDrawable(
                        normalDrawbleId));

            }
            // Padding is in pixels: 10 left and right.
            tView.setPadding(10, 0, 10, 0);
            tView.setOnClickListener(onClickListener);
            return tView;
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

    }

    /**
     * Carries a cell tap from the adapter to ViewContent with the cell position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Popup content: a GridView inflated from custom_popup_gridview and backed by MySpinnerAdapter
     * over the shared items list; setdata appends, so callers clear first.
     */
    class ViewContent extends RelativeLayout {

        private GridView gridView;
        private OnSelectListener mOnSelectListener;
        private MySpinnerAdapter adapter;
        private List<Object> items = new ArrayList<Object>();
        private Context mContext;

        public ViewContent(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        public ViewContent(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ViewContent(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.custom_popup_gridview, this,
                    true);
            gridView = (GridView) view.findViewById(R.id.gridview);
            adapter = new MySpinnerAdapter(mContext, items,
                    R.drawable.img_grid_select, R.drawable.img_grid_unselect);
            adapter.setTextSize(14);
            gridView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (mOnSelectListener != null) {
                        // pos indexes items, fillers included, but fillers never reach here
                        // because the adapter ignores them.
                        mOnSelectListener.onSelect(pos, items.get(pos));
                    }
                }
            });
        }

        public void setSelectedPosition(int position) {
            adapter.setSelectedPosition(position);
        }

        /**
         * Appends to the current items rather than replacing them; showPopup and showPopupSub call
         * clearData first.
         */
        public void setdata(List<Object> data) {
            items.addAll(data);
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        /**
         * Pads with empty BaseVO cells up to a multiple of three: 7 items gives 7 % 3 = 1, so 2
         * fillers make 9; 6 or 0 items get none.
         */
        private void fillBlankMenu() {
            int count3 =3;
            int count = items.size() % count3;
            if (count != 0) {
                int fillCount = count3 - count;
                for (int i = 0; i < fillCount; i++) {
                    items.add(new BaseVO());
                }
            }

        }

        /**
         * A null array adds nothing but still pads and redraws.
         */
        public void setdata(String[] data) {
            if (data != null) {
                for (String text : data) {
                    items.add(text);
                }
            }
            // 如果不是3的倍数，添加空item补齐
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        /**
         * Does not redraw; the setdata that normally follows does.
         */
        public void clearData() {
            items.clear();
        }

        public void setOnSelectListener(OnSelectListener onSelectListener) {
            this.mOnSelectListener = onSelectListener;
        }

    }

    /**
     * 初始化第一分类的侦听
     */
    private void initViewTitle(){
        // Rebuilds the first-level bar from mTextArray; callers remove the old views and clear
        // mToggleButton first, otherwise buttons would pile up.
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Separator width is OtherUtil.dip2px(mContext, 2).
        int lindweight = OtherUtil.dip2px(mContext,2);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_line);
        for(int i=0;i<mTextArray.size() ;i++){
            MySpinnerButton tButton = (MySpinnerButton) mInflater.inflate(R.layout.custom_myspinner_button_view,
                    MyPopupSubGridView.this,false);
            MySpinnerButton stb = tButton;
            MyPopupSubGridView.this.addView(stb);
            View mlineView = new View(mContext);
            mlineView.setBackground(drawable);
            //添加分割符
            if(i<mTextArray.size()-1){
                LayoutParams lineparams = new LayoutParams(lindweight, LayoutParams.MATCH_PARENT);
                MyPopupSubGridView.this.addView(mlineView, lineparams);
            }

            //把新的放进去集合
            mToggleButton.add(tButton);
            LogUtils.e(" tButton.setTag(i) : "+mTextArray.get(i));
            // The tag is the title index, read back as selectPosition and preSelectPosition on
            // tap.
            tButton.setTag(i);
            tButton.setText(mTextArray.get(i));
            tButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isEnabled resolves to this MyPopupSubGridView, so disabling the bar blocks
                    // every title tap.
                    if (!isEnabled()) {
                        return;
                    }
                    MySpinnerButton button = (MySpinnerButton) v;
                    if (selectedButton != null) {
                        // Captured before switching so startAnimation can tell a repeat tap on the
                        // same title from a new one.
                        preSelectPosition = (Integer) selectedButton.getTag();
                        if (selectedButton != button) {
                            selectedButton.setChecked(false);
                        }
                    }

                    selectedButton = button;
                    // Checked even on a repeat tap; startAnimation unchecks it when that tap
                    // closes the popup.
                    selectedButton.setChecked(true);
                    selectPosition = (Integer) selectedButton.getTag();
                    LogUtils.e("mTextArrayListSub.containsKey(selectPosition) : " + mTextArrayListSub.containsKey(selectPosition));
                    //点之前判定是否有 二级目录的情况
                    if(mTextArrayListSub.containsKey(selectPosition)
                            && mTextArrayListSub.get(selectPosition) !=null) {
                        showSub =true;
                        LogUtils.e("mTextArrayListSub.get(selectPosition)" + mTextArrayListSub.get(selectPosition) +selectPosition);
                        //需要展示二级的分类
                        setViewTitleSub(mTextArrayListSub.get(selectPosition));
                        isTwoClass =true;
                        LogUtils.e("isTwoClass : "+isTwoClass);
                    }else{
                        isTwoClass =false;
                        LogUtils.e("isTwoClass : "+isTwoClass);
                        LogUtils.e("startAnimation");
                        startAnimation();
                    }
                    // Sends the first-level index; the sub buttons send their sub index through
                    // this same listener.
                    if (mOnButtonClickListener != null && button.isChecked())
                        mOnButtonClickListener.onClick(selectPosition);
                }
            });
        }
        setBackgroundColor(Color.parseColor("#F1F1F1"));
    }


    /**
     * 初始化二级分类的试图，名称不同，操作上需要清空所有数据，进行展示；
     */
    public void setViewTitleSub(ArrayList<String> textArray) {
        if (mContext == null)
            return;
        //进入二级目录的时候就要清空所有的view
       removeAllViews();
        mToggleButton.clear();

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //清空二级分类的 集合内容，避免数据干扰
        mTextArraySub.clear();
        mTextArraySub.addAll(textArray);
        int lindweight = OtherUtil.dip2px(mContext,2);
        //先创建 分割符号
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_line);
        {
            for(int i=0;i<mTextArraySub.size() ;i++){
                MySpinnerButton tButton = (MySpinnerButton) mInflater.inflate(R.layout.custom_myspinner_button_view,
                        MyPopupSubGridView.this,false);
                MySpinnerButton stb = tButton;
                MyPopupSubGridView.this.addView(stb);
                View mlineView = new View(mContext);
                mlineView.setBackground(drawable);
                int sizenum = 1;
                //添加分割符
                if(i<mTextArraySub.size()-sizenum){
                    LayoutParams lineparams = new LayoutParams(lindweight, LayoutParams.MATCH_PARENT);
                    MyPopupSubGridView.this.addView(mlineView, lineparams);
                }

                //把新的放进去集合
                mToggleButton.add(tButton);
                tButton.setTag(i);
                tButton.setText(mTextArraySub.get(i));
                final int finalI = i;
                // Sub taps follow the same pattern as first-level taps, tracking
                // preSelectPositionSub so a repeat tap on the same sub title closes the popup.
                tButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!isEnabled()) {
                            return;
                        }
                        LogUtils.e("点击按钮进来了 ： "+ finalI);
                        MySpinnerButton button = (MySpinnerButton) v;
                        if (selectedButtonSub != null) {
                            preSelectPositionSub = (Integer) selectedButtonSub.getTag();
                            if (selectedButtonSub != button) {
                                selectedButtonSub.setChecked(false);
                            }
                        }

                        selectedButtonSub = button;
                        selectedButtonSub.setChecked(true);
                        selectPositionSub = (Integer) selectedButtonSub.getTag();
                        startAnimationSub();
                        if (mOnButtonClickListener != null && button.isChecked())
                            mOnButtonClickListener.onClick(selectPositionSub);
                    }
                });
            }
            setBackgroundColor(Color.parseColor("#F1F1F1"));

            //初始化二级目录的时候默认进行显示的 第一个内容都 展示出来
            if ((selectedButtonSub == null || selectPositionSub >= mToggleButton.size()) && mToggleButton.size()>0 ) {
                selectedButtonSub = mToggleButton.get(0);
                selectPositionSub = (Integer) selectedButtonSub.getTag();
            }
            if (selectedButtonSub != null) {
                // Fetched again because the earlier button object was removed with the old views.
                // The index stays the last chosen sub position while this tab has that many sub titles.
                selectedButtonSub = mToggleButton.get(selectPositionSub);
                selectedButtonSub.setChecked(true);
                // -1 never equals a tag, so startAnimationSub opens or refreshes the popup instead
                // of treating this as a repeat tap and closing it.
                preSelectPositionSub = -1;
                startAnimationSub();
            }
        }
    }

    /**
     * 二级分类 的显示样式
     */
    private void startAnimationSub() {
        // Creates the shared popup on first use; it does not take focus and closes on outside
        // touches.
        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer,
                    displayWidth, LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            LogUtils.e("startAnimationSub popupWindow == null");
        }
        // Checked button: open when hidden, refill for a different sub title, and for the same one
        // uncheck and close, after which onDismiss, registered in showPopupSub, restores the
        // first-level bar.
        if (selectedButtonSub.isChecked()) {

            if (!popupWindow.isShowing()) {
                showPopupSub(selectPositionSub);
                LogUtils.e("startAnimationSub !popupWindow.isShowing()");
            } else {
                if (preSelectPositionSub != selectPositionSub) {
                    showPopupSub(selectPositionSub);
                    LogUtils.e("startAnimationSub 未显示的时候点击当前不等于之前");
                }else{
                    selectedButtonSub.setChecked(false);
                    LogUtils.e("startAnimationSub 未显示的时候点击当前等于之前");
                    popupWindow.dismiss();
                }
            }
        } else {
            if (popupWindow.isShowing()) {
                LogUtils.e("sub popupWindow.isShowing");


            }

        }

    }

    private void showPopupSub(int countSub) {
        // The grid is filled only when sub lists exist for the open first-level title; with no
        // list for this sub index the grid is left cleared.
        if (listDataSub.containsKey(selectPosition)) {
            viewContent.clearData();
            //先查询一级目录

            if(listDataSub.get(selectPosition) !=null && listDataSub.get(selectPosition).get(countSub) !=null){
                //先按照选中的一级标题，再根据当前的二级目录进行item 的list 获取
                viewContent.setdata(listDataSub.get(selectPosition).get(countSub));
            }
            //这个position24SelcetCount 是条目中的被选中的项目的 index
            Integer position24SelcetCount =null;
            // The cached index for this sub title drives the highlight; with none cached the first
            // cell is marked.
            if(positionCacheSub.get(selectPosition) !=null){
                //获取二级目录中的数据的结果。里面存储 了上次点击的index 的结果/或者为空，或者为 0
                position24SelcetCount = positionCacheSub.get(selectPosition).get(countSub);
            }
            if (position24SelcetCount !=null) {
                viewContent.setSelectedPosition(position24SelcetCount);
            } else {
                viewContent.setSelectedPosition(0);
            }
        }
        // Registered on every sub popup so closing it by any path restores the first-level bar
        // through onDismiss.
        popupWindow.setOnDismissListener(this);
        // Anchored below this bar; when the popup is already up, the refill above changes the grid
        // inside it.
        popupWindow.showAsDropDown(this);
    }


    /**
     * Same lazy creation as startAnimationSub.
     */
    private void startAnimation() {
        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer,
                    displayWidth, LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        // Checked button: open when hidden, switch lists for a different title, and for the same
        // title uncheck and close.
        if (selectedButton.isChecked()) {

            if (!popupWindow.isShowing()) {
                showPopup(selectPosition);
                LogUtils.e("!popupWindow.isShowing()");
            } else {
                if (preSelectPosition != selectPosition) {
                    showPopup(selectPosition);
                    LogUtils.e("当前位置跟之前位置不同");
                }else{
                    selectedButton.setChecked(false);
                    // Set here because showPopup does not register it; onDismiss then only clears
                    // the listener unless sub buttons are up.
                    popupWindow.setOnDismissListener(this);
                    popupWindow.dismiss();
                    LogUtils.e("当前位置跟之前位置相同 相同的");


                }
            }
        } else {
            // An unchecked selected button with the popup up just closes it.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                LogUtils.e(" popupWindow.dismiss()");
            }

        }

    }


    private void showPopup(int count) {
        // The grid is cleared and refilled only when a list was registered for that title; the
        // cached index, or 0, marks the highlighted cell.
        if (listData.containsKey(count)) {
            viewContent.clearData();
            viewContent.setdata(listData.get(count));
            Integer position = positionCache.get(count);
            if (position != null) {
                viewContent.setSelectedPosition(position);
            } else {
                viewContent.setSelectedPosition(0);
            }
        }
        popupWindow.showAsDropDown(this);
    }


    /**
     * Carries a pick from ViewContent to the outer view: the grid position and the item there.
     */
    public interface OnSelectListener {
        void onSelect(int position, Object item);
    }

    private OnItemSelectListener mOnItemSelectListener;

    public void setOnItemSelectListener(
            OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    /**
     * Receives the first-level index and the picked item, for picks from first-level and
     * second-level lists alike.
     */
    public interface OnItemSelectListener {
        void onSelect(int position, Object item);
    }

    /**
     * Receives the title index for first-level taps and the sub index for sub taps, only while the
     * tapped button is checked.
     */
    public interface OnButtonClickListener {
        void onClick(int position);
    }

    public void setOnButtonClickListener(OnButtonClickListener woButtonClickListener) {
        mOnButtonClickListener = woButtonClickListener;
    }

}
