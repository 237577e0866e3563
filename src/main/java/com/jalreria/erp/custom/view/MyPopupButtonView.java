/*
 * Turns a button into a picker: clicking it opens a popup list of BaseSpinnerVO items with OK and
 * Cancel buttons. Pressing OK stores the highlighted item as the button's selected value. The
 * button keeps its own copy of the items in mListData, hands them to a lazily created
 * MyListButtonPopup on every click, and pre-highlights the current selection by key. The popup's
 * MyListButtonAdapter tracks a highlighted position that row taps change and that the popup reads
 * back on OK. When defaultClick is set, the popup is skipped and the click is only forwarded to
 * MyButtonListener.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.WheelView.WheelAdapter;
import com.jalreria.erp.custom.view.date.PopwindowTpl;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;
import java.util.List;

public class MyPopupButtonView extends AppCompatButton {
    /**
     * Created on the first click that reaches the popup branch and reused for later clicks, so its
     * view and adapter persist between openings.
     */
    private MyListButtonPopup popup;
    private Context mContext;
    /**
     * Holds the last value confirmed with OK or matched by setSelectedId; it stays null until one
     * of those happens.
     */
    private BaseSpinnerVO mInputValue;
    /**
     * When true, clicks bypass the popup entirely and only notify listener.
     */
    private boolean defaultClick;
    /**
     * Owned by this view: setData copies the caller's items into it rather than keeping the
     * caller's list.
     */
    private ArrayList<BaseSpinnerVO> mListData=null;
    private MyButtonListener listener;




    public MyPopupButtonView(Context context){
        super(context);
        init(context,null);
    }

    public MyPopupButtonView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context,attrs);
    }
    public MyPopupButtonView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs,defStyleAttr);
        init(context,attrs);
    }

    /**
     * All three constructors route here; attrs is accepted but not read.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In default-click mode the listener still fires, but mInputValue is left
                // unchanged.
                if (defaultClick){
                    if (listener!=null){
                        listener.onSelected();
                    }
                    return;
                }
                if (popup == null) {
                    popup = new MyListButtonPopup(mContext);
                }
                // Ensures the popup always receives a non-null list, even if setData was never
                // called.
                if (mListData==null){
                    mListData=new ArrayList<>();
                }
                // Data is pushed before showing, so the list reflects any setData calls made since
                // the last opening.
                popup.setData(mListData);
                popup.showAsDropDown(R.layout.custom_mylistbutton, R.id.tvBody);
                // Re-highlights the stored value by key on each opening; if its key is no longer
                // in the list, the adapter keeps whatever position it had before.
                if (getSelectedValue()!=null){
                    popup.setSelected(getSelectedValue());
                }
                // The OK listener is replaced on every click, so only the latest one is active;
                // Cancel has no listener here, so cancelling leaves mInputValue untouched.
                popup.setOkListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(View view) {
                        // Reads the adapter's highlighted row. Position 0 is the default, so
                        // pressing OK on a non-empty list without tapping returns the first item,
                        // while an out-of-range position yields null.
                        mInputValue = popup.getSelected();
                        if (listener!=null){
                            listener.onSelected();
                        }
                    }
                });


            }
        });
    }

    public BaseSpinnerVO getSelectedValue(){
        return mInputValue;
    }

    /**
     * Null is ignored; otherwise matching is done by key, so the equal-keyed entry from the stored
     * list is kept rather than the passed object.
     */
    public void setSelectedValue(BaseSpinnerVO selectedValue){
        if (selectedValue!=null) {
            this.setSelectedId(selectedValue.getKey());
        }
    }

    /**
     * Performs a linear search by key, and the first match wins on duplicate keys. An empty key, a
     * null list or no match leaves the previous selection in place; for example, with keys "a" and
     * "b" and the value "c", mInputValue is unchanged. Call setData first, since only stored items
     * can match.
     */
    public void setSelectedId(String value){
        if (TextUtils.isEmpty(value)||mListData==null){
            return;
        }
        for (int i=0;i<mListData.size();i++){
            if (value.equals(mListData.get(i).getKey())){
                mInputValue=mListData.get(i);
                return;
            }
        }
    }


    /**
     * A null argument empties the stored list instead of being ignored; the current selection is
     * not cleared here.
     */
    public void setData(ArrayList<BaseSpinnerVO> data){
        if (mListData==null){
            mListData=new ArrayList<BaseSpinnerVO>();
        }
        mListData.clear();
        if (data!=null){
            mListData.addAll(data);

        }
    }


    /**
     * Wheel adapter over BaseSpinnerVO items; the labels come from each item's toString.
     */
    class ArrayWheelAdapter<T> implements WheelAdapter {
        /**
         * The default items length
         */
        public static final int DEFAULT_LENGTH = -1;

        // items
        private ArrayList<BaseSpinnerVO> items;
        // length
        private int length;

        /**
         * Constructor
         * @param items the items
         */
        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items) {
            this(items, DEFAULT_LENGTH);
        }

        public void setData(ArrayList<BaseSpinnerVO> data){
            this.items=data;
        }

        /**
         * Constructor
         * @param items the items
         * @param length the max items length
         */
        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items, int length) {
            this.items = items;
            this.length = length;
        }

        @Override
        public String getItem(int index) {
            // Out-of-range indexes return null instead of throwing.
            if (index >= 0 && index < items.size()) {
                return items.get(index).toString();
            }
            return null;
        }

        public BaseSpinnerVO getItemAt(int index){
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
            return null;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public int getMaximumLength() {
            // Returns the value given at construction, which is DEFAULT_LENGTH (-1) when the
            // one-argument constructor is used.
            return length;
        }
    }

    /**
     * 默认按钮监听事件
     */
    public interface MyButtonListener{
        void onSelected();
    }


    interface OnSelectedListener {
        /**
         * 选中
         * @param view
         */
        void onSelected(View view);
    }

    interface CancelCallback {
        /**
         * 取消
         * @param view
         */
        void onCancel(View view);
    }

    /**
     * 列表按钮的适配器
     */
    class MyListButtonAdapter extends ArrayAdapter<BaseSpinnerVO> {
        private List<BaseSpinnerVO> mListData = new ArrayList<BaseSpinnerVO>();
        private Context mContext;
        private float textSize;

        private MySpinnerView.OnItemClickListener mOnItemClickListener;
        /**
         * Starts at 0, so the first row is highlighted before any tap.
         */
        private int selectedPos = 0;
        private String selectedText = "";
        private Drawable selectedDrawble;
        private int normalDrawbleId;

        public MyListButtonAdapter(Context context, List<BaseSpinnerVO> listData) {
            super(context, R.string.no_data, listData);
            this.mContext = context;
            this.mListData = listData;
            mListData.addAll(listData);
            init();
        }

        /**
         * 点击事件监听函数
         */
        private OnClickListener onClickListener;

        private void init() {
            // A single listener is shared by all rows. Each row carries its position as its tag,
            // set in getView, and this listener reads it back to know which row was tapped.
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPos = (int) v.getTag();
                    setSelectedPosition(selectedPos);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, selectedPos);
                    }
                }
            };
        }

        /**
         * Null keeps the current items, but the list is redrawn either way. selectedPos is not
         * reset, so it may point past the new end.
         */
        public void setAdapterData(List<BaseSpinnerVO> data) {
            if(data != null) {
                mListData.clear();
                mListData.addAll(data);
            }
            MyListButtonAdapter.this.notifyDataSetChanged();
        }


        /**
         * 获得选中项
         */

        public BaseSpinnerVO getSelected(){
            // Returns null when selectedPos lies outside the list, for example position 3 after
            // the list shrank to two items.
            if (selectedPos<mListData.size()&&selectedPos>-1){
                return getItem(selectedPos);
            }
            return null;
        }

        /**
         * 设置选中项
         * @param pos
         */
        public void setSelectedPosition(int pos) {
            // Positions at or past the end are ignored, and the old highlight stays.
            if (mListData == null || pos >= mListData.size()) {
                return;
            }
            selectedPos = pos;
            selectedText = mListData.get(pos).toString();

            MyListButtonAdapter.this.notifyDataSetChanged();
        }

        /**
         * Unlike setSelectedPosition, this stores pos even when it is out of range and does not
         * redraw; the caller must refresh the list for the highlight to show.
         */
        public void setSelectedPositionNoNotify(int pos) {
            selectedPos = pos;
            if (mListData == null || pos >= mListData.size()) {
                return;
            }
            selectedText = mListData.get(pos).toString();

        }
        /**
         * 获得选中项位置
         * @return
         */
        public int getSelectedPosition() {
            // Reports -1 rather than a stale index when the list no longer reaches selectedPos.
            if (mListData == null || mListData.size() <= selectedPos) {
                return -1;
            }
            return selectedPos;
        }

        @Override
        public BaseSpinnerVO getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        public void setTextSize(float size) {
            this.textSize = size;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;

            // Recycled rows are reused, so the text, size, color, tag and listener are all reset
            // below for every position.
            if (convertView == null) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_mylistbutton_item, parent, false);
            } else {
                tv = (TextView) convertView;
            }
            tv.setTag(position);
            tv.setText(mListData != null && position < mListData.size() ?
                    mListData.get(position).toString() : "");
            // The highlighted row is drawn at 18sp in black and every other row at 16sp in gray.
            if (selectedPos == position) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv.setTextColor(Color.BLACK);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.GRAY);
            }
            tv.setOnClickListener(onClickListener);

            return tv;
        }

    }

    class MyListButtonPopup extends PopwindowTpl {
        private ListView mListView;
        private MyListButtonAdapter adapter;
        private Button mBtnOk;
        private Button mBtnCancel;

        private OnSelectedListener mOkListener;
        private CancelCallback mCancelListener;

        private ArrayList<BaseSpinnerVO> mListData = null;

        public MyListButtonPopup(Context mContext) {
            super(mContext);
        }

        @Override
        protected void beforeInitView() {
            // Chooses the layout before the base class builds its view.
            setViewID(R.layout.custom_mybutton_popup);
        }

        @Override
        protected void initView() {
            // The adapter is bound to this list object, so later setData calls refill it in place.
            if (mListData==null){
                mListData = new ArrayList<>();
            }
            mBtnOk = (Button) popView.findViewById(R.id.ok);
            mBtnCancel = (Button) popView.findViewById(R.id.cancel);
            mListView = (ListView) popView.findViewById(R.id.listView);
            adapter = new MyListButtonAdapter(context,mListData);
            mListView.setAdapter(adapter);
            mBtnOk.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(mOkListener != null){
                        OnSelectedListener onSelectedListener = mOkListener;
                        onSelectedListener.onSelected(v);
                    }
                    // The popup closes after OK even when no listener is set. The listener runs
                    // first, so it can still read the adapter's selection.
                    popWindow.dismiss();
                }
            });
            mBtnCancel.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(mCancelListener != null){
                        CancelCallback cancelListener = mCancelListener;
                        cancelListener.onCancel(v);
                    }
                    popWindow.dismiss();
                }
            });

            // Dismisses the popup when a touch is released above the top of pop_layout. Returning
            // true consumes every touch on popView.
            popView.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    int height = popView.findViewById(R.id.pop_layout).getTop();
                    int y=(int) event.getY();
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        if(y<height){
                            popWindow.dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * Matches by key against the popup's own list; no match or an empty key leaves the
         * highlight as it was.
         */
        public void setSelected(BaseSpinnerVO inputValue) {
            if (inputValue==null || TextUtils.isEmpty(inputValue.getKey())){
                return;
            }
            for (int i=0;i<mListData.size();i++){
                if (inputValue.getKey().equals(mListData.get(i).getKey())){
                    adapter.setSelectedPosition(i);
                    return;
                }
            }
        }

        public BaseSpinnerVO getSelected(){
            return adapter.getSelected();
        }

        /**
         * Unlike the button's setData, a null argument keeps the current items here.
         */
        public void setData(ArrayList<BaseSpinnerVO> data){
            if (mListData==null){
                mListData=new ArrayList<BaseSpinnerVO>();
            }
            if (data!=null){
                mListData.clear();
                mListData.addAll(data);
                adapter.setAdapterData(mListData);

            }
        }

        /**
         * Does nothing for this popup.
         */
        @Override
        public void update() {

        }


        public void setOkListener(OnSelectedListener okListener) {
            this.mOkListener = okListener;
        }

        public void setCancelListener(CancelCallback cancelListener) {
            this.mCancelListener = cancelListener;
        }

    }

    public boolean isDefaultClick() {
        return defaultClick;
    }

    /**
     * Can be changed at any time, because it is checked anew on each click.
     */
    public void setDefaultClick(boolean defaultClick) {
        this.defaultClick = defaultClick;
    }

    public void setMyButtonListener(MyButtonListener listener){
        this.listener=listener;
    }
}
