/*
 * A horizontal bar of toggle buttons, one per column title, each opening a drop-down popup that
 * shows that column's items in a three-wide grid. Titles come from the styled attributes in init
 * or from setViewTitle, and column data is stored through setViewContent. A button click records
 * the column in selectPosition and startAnimation decides whether to show, swap or close the
 * popup, with showPopup copying that column's list into ViewContent. Picking a grid item closes
 * the popup, writes the item's text onto the button and stores its index in positionCache, which
 * later drives both the grid highlight and getSelected.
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

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyPopupGridView extends LinearLayout
        implements PopupWindow.OnDismissListener {
    /**
     * Original titles in column order, kept so restoreDefaultTitle can put a column's title back
     * after a pick replaced it.
     */
    private ArrayList<String> mTextArray = new ArrayList();
    /**
     * Buttons indexed by column; each button's tag holds the same index, which the click handler
     * reads back.
     */
    private ArrayList<MySpinnerView.MySpinnerButton> mToggleButton = new ArrayList();

    private ViewContent viewContent;

    private View viewContainer;

    private MyPopupWindow popupWindow;

    private Context mContext;
    private int displayWidth;
    private int displayHeight;
    private OnItemSelectListener mOnItemSelectListener;

    /**
     * The button currently checked, or null before the first click; its tag gives the column of
     * the open popup.
     */
    private MySpinnerView.MySpinnerButton selectedButton;

    /**
     * selectPosition is the column just clicked; preSelectPosition is the column checked before
     * that click, used to tell a re-click from a switch.
     */
    private int selectPosition;
    private int preSelectPosition;
    /**
     * Column index to that column's item list. Every column gets an empty list when the titles are
     * built.
     */
    private HashMap<Integer, ArrayList<Object>> listData = new HashMap();
    /**
     * Column index to the index of the chosen item. A column with no entry is treated as item 0 by
     * showPopup and getView.
     */
    private HashMap<Integer, Integer> positionCache = new HashMap<Integer, Integer>();
    private OnButtonClickListener mOnButtonClickListener;

    public MyPopupGridView(Context context) {
       super(context);
       init(context, null);
    }

    public MyPopupGridView(Context context, AttributeSet attrs) {
       super(context, attrs);
       init(context, attrs);
    }


    /**
     * An index at or beyond the button count is ignored.
     */
    public void setTitle(String title, int index) {
        if (index < this.mToggleButton.size()) {
            this.mToggleButton.get(index).setText(title);
        }
    }

    /**
     * Returns "" when the index has no button or the button has no text.
     */
    public String getTitle(int index) {
        String str = "";
        if ((index < this.mToggleButton.size())
           && (this.mToggleButton.get(index).getText() != null)) {
          str = this.mToggleButton.get(index).getText().toString();
        }
        return str;
    }

    /**
     * Splits on the ASCII comma when one is present, otherwise on the full-width comma, so "A,B,C"
     * gives three titles. A string with neither becomes one title, and "," alone splits to an
     * empty array and builds nothing.
     */
    public void setViewTitle(String titles) {
        if (TextUtils.isEmpty(titles)) {
           return;
        }
        String strSplit = "";
        if (titles.contains(",")) {
            strSplit = ",";
        } else {
            strSplit = "，";
        }
        ArrayList<String> titleList = new ArrayList<String>();
        String[] parts = titles.split(strSplit);
        if ((parts != null) && (parts.length > 0)) {
            int count = parts.length;
            for (int j = 0; j < count; j++) {
                 titleList.add(parts[j]);
            }
            setViewTitle(titleList);
        }
    }

    /**
     * Rebuilds the buttons, replacing any added before, and resets every column's data to an
     * empty list.
     */
    public void setViewTitle(ArrayList<String> titleList) {
        if (this.mContext == null) {
            return;
        }
        // Everything below discards the previous columns: their buttons, separators and data are
        // removed, so content must be set again after this call.
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mTextArray.clear();
        this.mTextArray.addAll(titleList);
        removeAllViews();
        this.mToggleButton.clear();
        this.listData.clear();
        int dip2px = OtherUtil.dip2px(this.mContext, 2.0F);
        Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.login_line);
        // Children end up as button, separator, button, ..., button; with three titles that is
        // five children, with no separator after the last button.
        for (int i = 0; i < this.mTextArray.size(); i++) {

            this.listData.put(i, new ArrayList());
            MySpinnerView.MySpinnerButton button = (MySpinnerView.MySpinnerButton) inflater.inflate(R.layout.custom_myspinner_button_view, this, false);

            addView(button);
            View separator = new View(this.mContext);

            separator.setBackground(drawable);
            if (i < this.mTextArray.size() - 1) {
                addView(separator, new  LayoutParams(dip2px, LayoutParams.MATCH_PARENT));
            }
            this.mToggleButton.add(button);
            button.setTag(i);
            button.setText(this.mTextArray.get(i));
            LayoutParams buttonParams = (LayoutParams) button.getLayoutParams();
            if (buttonParams != null) {
                buttonParams.height = LayoutParams.MATCH_PARENT;
                button.setLayoutParams(buttonParams);
            }
            button.setOnClickListener(new  View.OnClickListener() {
                // A disabled view ignores clicks, so no popup opens.
                public void onClick(View view) {
                    if (!MyPopupGridView.this.isEnabled()) {
                        return ;
                    }
                    MySpinnerView.MySpinnerButton clickedButton = (MySpinnerView.MySpinnerButton) view;
                    // The old column is remembered before the new one is stored, so startAnimation
                    // can compare them.
                    if (MyPopupGridView.this.selectedButton != null) {
                        MyPopupGridView.this.preSelectPosition = ((Integer)MyPopupGridView.this.selectedButton.getTag()).intValue();
                        if (MyPopupGridView.this.selectedButton != clickedButton) {
                            MyPopupGridView.this.selectedButton.setChecked(false);
                        }
                    }
                    MyPopupGridView.this.selectedButton = clickedButton;
                    MyPopupGridView.this.selectedButton.setChecked(true);
                    MyPopupGridView.this.selectPosition = ((Integer)MyPopupGridView.this.selectedButton.getTag()).intValue();
                    MyPopupGridView.this.startAnimation();
                    // The listener fires only if the button is still checked, so a click that
                    // closes the popup does not report the column.
                    if ((MyPopupGridView.this.mOnButtonClickListener != null) && (clickedButton.isChecked())) {
                        MyPopupGridView.this.mOnButtonClickListener.onClick(MyPopupGridView.this.selectPosition);
                    }
                }
            });
        }
        this.setBackgroundColor(this.mContext.getResources().getColor(R.color.white));
    }

    public void setViewTitleLeftImg(int imgResId) {
        int childCount = getChildCount();
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);
            if (!(child instanceof MySpinnerView.MySpinnerButton)) {
                continue;
            }
            MySpinnerView.MySpinnerButton button = (MySpinnerView.MySpinnerButton) child;
            button.setAvaImg(imgResId);
        }
    }

    /**
     * Example with three columns (five children): index 2 becomes child 4, the last button, and
     * index 3 passes the first check but becomes 6 and is rejected.
     */
    public void setViewTitleLeftImg(int imgResId, int index) {
        int childCount = getChildCount();
        if ((index >= childCount) || (index <= -1)) {
            return;
        }
        // buttons alternate with separator views, so button n is child 2n
        if ((index != 0)
          && (index > 0)) {
            index *= 2;
        }
        if (index >= childCount) {
            return;
        }
        View child = getChildAt(index);
        if (!(child instanceof MySpinnerView.MySpinnerButton)) {
            return;
        }
        MySpinnerView.MySpinnerButton button = (MySpinnerView.MySpinnerButton) child;
        button.setAvaImg(imgResId);
    }

    public void setViewTitleSize(int size) {
        int count = this.mToggleButton.size();
        for (int j = 0; j < count; j++) {
            this.mToggleButton.get(j).setTitleSize(size);
        }
    }

    /**
     * An existing list that is a different object from datas is refilled in place rather than
     * replaced, so the map never holds the caller's list in that case. Passing the stored list
     * itself changes nothing.
     */
    public void setViewContent(int columnIndex, ArrayList<Object> datas) {
        if (this.listData.containsKey(columnIndex)) {
            ArrayList existing = this.listData.get(columnIndex);
            if (existing == null) {
                this.listData.put(columnIndex, datas);
            } else if (existing != datas) {
                existing.clear();
                existing.addAll(datas);
            }
        } else {
            this.listData.put(columnIndex, datas);
        }
    }

    /**
     * Returns null for a column that has no entry.
     */
    public ArrayList<Object> getDate(int columnIndex) {
        if (this.listData != null) {
            return this.listData.get(columnIndex);
        }
        return null;
    }

    /**
     * The popup is created on first use, as wide as the screen and as tall as its content. It is
     * not focusable and can be touched outside.
     */
    private void startAnimation() {
        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer, displayWidth,
                    LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        // Popup closed: open it. Popup open on another column: refill it for the new column. Popup
        // open on the same column: uncheck the button and close it.
        if (selectedButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectPosition);
            } else if (preSelectPosition != selectPosition) {
                showPopup(selectPosition);
            } else {
                selectedButton.setChecked(false);
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
            }
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * clearData must run before setdata because setdata appends. The highlighted item comes from
     * positionCache, with item 0 when none is cached.
     */
    private void showPopup(int position) {
        if (listData.containsKey(position)) {
            viewContent.clearData();
            viewContent.setdata(listData.get(position));
            Integer select = positionCache.get(position);
            if (select != null) {
                viewContent.setSelectedPosition(select);
            } else {
                viewContent.setSelectedPosition(0);
            }
        }
        popupWindow.showAsDropDown(this);
    }
    /**
     * The index is cached even when it is beyond the data; the title only changes when the column
     * has an item at pos. A negative pos would reach datas.get and throw.
     */
    public void setSelection(int columnIndex, int pos) {
        positionCache.put(columnIndex, pos);
        ArrayList<Object> datas = listData.get(columnIndex);
        if (datas != null) {
            if (datas.size() > 0 && pos < datas.size()) {
                 String selectedStr = datas.get(pos).toString();
                 setTitle(selectedStr, columnIndex);
            }
        }
    }

    /**
     * After this the column counts as having item 0 picked, so getSelected returns the first item,
     * not null.
     */
    public void restoreDefaultTitle(int columnIndex) {
        positionCache.put(columnIndex, 0);
        setTitle(mTextArray.get(columnIndex), columnIndex);
    }
    /**
     * Returns null when nothing is cached for the column, the column has no list, or the cached
     * index is outside the list. Indexes refer to listData, whose lists never hold the grid's
     * padding items.
     */
    public Object getSelected(int columnIndex) {
        Object obj = null;
        Integer position = positionCache.get(columnIndex);
        if (position != null) {
            ArrayList<Object> datas = listData.get(columnIndex);
            if (datas != null) {
                if (position < datas.size() && position > -1) {
                    obj = datas.get(position);
                }
            }
        }
        return obj;
    }

    /**
     * Returns true when a showing popup was closed, so a caller handling the back key can treat
     * the press as consumed.
     */
    public boolean onPressBack() {
        if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
            this.popupWindow.dismiss();
            if (this.selectedButton != null) {
                this.selectedButton.setChecked(false);
            }
            return true;
        }
        return false;
    }

    private void init(Context context, AttributeSet attrs) {

        this.mContext = context;
        // The context is cast to Activity, so this view must be built with an Activity context.
        this.displayWidth = ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getWidth();
        this.displayHeight = ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getHeight();
        setOrientation(LinearLayout.HORIZONTAL);
        viewContent = new ViewContent(mContext);
        RelativeLayout containerLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        containerLayout.addView(viewContent, contentParams);
        // Taps on the dimmed area around the grid close the popup.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyPopupGridView.this.onPressBack();
            }
        });
        // Black at alpha 50 of 255 gives a light dark tint behind the grid.
        containerLayout.setBackgroundColor(Color.argb(50, 0, 0, 0));
        viewContainer = containerLayout;
        viewContent.setOnSelectListener(new OnSelectListener() {
            // The popup is closed first, then the title, cache and outside listener are updated
            // for the column that opened it.
            public void onSelect(int position, Object selected) {
                MyPopupGridView.this.onPressBack();
                MyPopupGridView.this.setTitle(selected.toString(), selectPosition);
                positionCache.put(selectPosition, position);
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelect(selectPosition, selected);
                }
            }
        });
        TypedArray typedArray = null;
        // With no attributes, values come from the theme only.
        if (attrs == null) {
            typedArray = this.mContext.obtainStyledAttributes(R.styleable.MySpinnerView);
        } else {
            typedArray = this.mContext.obtainStyledAttributes(attrs, R.styleable.MySpinnerView);
        }

        // Index 2 holds the comma-separated titles and index 1 the title size; -1 marks that no
        // size was given.
        String str = typedArray.getString(2);
        setViewTitle(str);
        int titleSize = typedArray.getInt(1, -1);
        if (titleSize != -1) {

            setViewTitleSize(titleSize);
        }
    }

    /**
     * The popup body: a grid whose adapter reads the same items list that setdata fills, so items
     * only show after notifyDataSetChanged.
     */
    class ViewContent  extends RelativeLayout {

        private MyPopupGridView.OnSelectListener mOnSelectListener;
        private GridView gridView;
        private MyPopupGridView.MySpinnerAdapter adapter;
        private List<Object> items = new ArrayList();

        public ViewContent(Context context) {
            super(context);
            init(context);
        }

        public ViewContent(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        public ViewContent(Context context, AttributeSet set) {
            super(context, set);
            init(context);
        }

        private Context mContext;
        private void init(Context context) {
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.custom_popup_gridview, this, true);
            gridView = (GridView)findViewById(R.id.gridview);
            // The items list is handed to the adapter, and the adapter keeps that same list, so
            // changes here are what the grid draws.
            adapter = new MyPopupGridView.MySpinnerAdapter(context, items,R.drawable.img_grid_select,R.drawable.img_grid_unselect);
            adapter.setTextSize(14);
            gridView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MyPopupGridView.OnItemClickListener() {
                public void onItemClick(View view, int position) {
                    if (MyPopupGridView.ViewContent.this.mOnSelectListener != null) {
                        // position is the grid index, which equals the index in the column's data
                        // because padding only goes at the end.
                        MyPopupGridView.ViewContent.this.mOnSelectListener.onSelect(position, items.get(position));
                    }
                }
            });
        }

        public void setSelectedPosition(int nPosition) {
            adapter.setSelectedPosition(nPosition);
        }

        /**
         * Appends rather than replaces; callers clear first.
         */
        public void setdata(List<Object> items) {
            this.items.addAll(items);
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        public void setdata(String[] values) {
            if (values != null) {
                for (String str : values) {
                    items.add(str);
                }
            }
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        // pads the items with empty placeholders so the last row of three is full
        private void fillBlankMenu() {
            // Example: 7 items give mod 1, so 2 placeholders are added for 9; 6 items add none.
            int mod = items.size() % 3;
            if (mod != 0) {
                int add = 3 - mod;
                for (int i = 0; i < add; i++) {
                    items.add(new BaseVO());
                }
            }
        }

        /**
         * Removes the padding too; fillBlankMenu adds it again on the next setdata.
         */
        public void clearData() {
            items.clear();
        }

        public void setOnSelectListener(MyPopupGridView.OnSelectListener onSelectListener) {
            this.mOnSelectListener = onSelectListener;
        }
    }

    /**
     * The listener is set only when a same-column click closes the popup, and is cleared on that
     * dismiss.
     */
    @Override
    public void onDismiss() {
        this.popupWindow.setOnDismissListener(null);
    }

    /**
     * Draws grid cells and handles their clicks; only BaseSpinnerVO items are shown and clickable,
     * while placeholders are hidden and ignored.
     */
    class MySpinnerAdapter extends ArrayAdapter<Object> {
        private MyPopupGridView.OnItemClickListener mOnItemClickListener;
        private Context mContext;
        private List<Object> mListData = new ArrayList();
        /**
         * -1 means nothing picked yet. This value is read by getSelectedPosition, while the
         * highlight in getView comes from positionCache.
         */
        private int selectedPos = -1;
        private View.OnClickListener onClickListener;
        private Drawable selectedDrawble;
        private float textSize;
        private int normalDrawbleId;
        /**
         * Refreshes the grid only when the index falls within the list.
         */
        public void setSelectedPosition(int position) {
            selectedPos = position;
            if (mListData == null) {

            } else if (selectedPos < mListData.size()) {
                notifyDataSetChanged();
            }
        }

        /**
         * Stores the index without refreshing the grid.
         */
        public void setSelectedPositionNoNotify(int position) {
            this.selectedPos = position;
            if (mListData == null) {

            } else if (selectedPos >= mListData.size()) {

            }
        }

        public MySpinnerAdapter(Context context, List<Object> listData
            ,int selectedDrawbleId,int normalDrawbleId) {
            super(context, R.string.no_data, listData);
            this.mContext = context;
            this.mListData = listData;
            this.selectedDrawble = context.getResources().getDrawable(selectedDrawbleId);
            this.normalDrawbleId = normalDrawbleId;
            init();
        }

        /**
         * ArrayAdapter builds its own list from the array, and mListData gets a separate copy of
         * the values.
         */
        public MySpinnerAdapter(Context context, String[] values
             ,int selectedDrawbleId,int normalDrawbleId) {
            super(context, R.string.no_data, values);
            this.mContext = context;
            this.selectedDrawble = context.getResources().getDrawable(selectedDrawbleId);
            this.normalDrawbleId = normalDrawbleId;
            init();
            Collections.addAll(this.mListData,values);
        }

        private void init() {
            this.onClickListener = new View.OnClickListener() {
                public void onClick(View view) {
                    // The tag is the position set in getView, so a click maps back to its list
                    // index.
                    int pos = ((Integer) view.getTag()).intValue();
                    Object obj = mListData.get(pos);
                    if ((obj instanceof BaseSpinnerVO)) {
                        selectedPos = ((Integer) view.getTag()).intValue();
                        MySpinnerAdapter.this.setSelectedPosition(selectedPos);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(
                                view, selectedPos);
                        }
                    }
                }
            };
        }

        public int getSelectedPosition() {
            if (mListData == null) {
                return -1;
            }
            if (selectedPos < mListData.size()) {
                return selectedPos;
            }
            return -1;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        /**
         * Rows are reused through convertView, so every call resets text, visibility, colors and
         * background.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            View itemView = null;
            if (convertView == null) {
                itemView = LayoutInflater.from(this.mContext).inflate(R.layout.custom_myspinner_item, parent, false);
            } else {
                itemView = convertView;
            }
            textView = (TextView) itemView;

            String str = "";
            textView.setTag(position);
            // An item that is neither type keeps its previous visibility and gets empty text.
            // BaseSpinnerVO is checked first.
            if ((mListData != null) && (position < mListData.size())) {
                Object obj = mListData.get(position);
                if ((obj instanceof BaseSpinnerVO)) {
                    str = mListData.get(position).toString();
                    textView.setVisibility(View.VISIBLE);
                } else if ((obj instanceof BaseVO)) {
                    textView.setVisibility(View.GONE);
                }
            }
            textView.setText(str);
            // The size is in sp, so it scales with the user's font setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // The highlight follows the cached pick of the column whose popup is open, falling
            // back to item 0.
            Integer selectPosition = positionCache.get(MyPopupGridView.this.selectPosition);
            if (selectPosition == null) {
                selectPosition = 0;
            }
            int countTotal = selectPosition.intValue();
            Drawable background;
            if (countTotal == position) {
                textView.setTextColor(this.mContext.getResources().getColor(R.color.white));
                background = this.selectedDrawble;
                textView.setBackgroundDrawable(background);
            } else {
                textView.setTextColor(this.mContext.getResources().getColor(R.color.mytitletextview_black_color));
                background = this.mContext.getResources().getDrawable(normalDrawbleId);
                textView.setBackgroundDrawable(background);
            }
            // Padding is in pixels, not dp.
            textView.setPadding(10, 0, 10, 0);

            textView.setOnClickListener(this.onClickListener);
            return textView;
        }

        public void setOnItemClickListener(MyPopupGridView.OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
    }

    /**
     * Receives the index of the column whose button was checked.
     */
    public interface OnButtonClickListener {
        void onClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSelectListener {
        void onSelect(int position, Object obj);
    }

    /**
     * Called after a click that leaves the button checked.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }
    /**
     * Receives the column index and the picked item, after the title and cache are updated.
     */
    public interface OnItemSelectListener {
        void onSelect(int columnIndex, Object obj);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }
}
