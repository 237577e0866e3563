/*
 * Shows a horizontal row of category buttons and, under it, a popup grid of choices for the
 * pressed button. A category can also swap the row for its own sub-buttons. Titles come from
 * setViewTitle or the styled attributes. Choice lists are stored per button index with
 * setViewContent, or per category and sub index with setViewContentSub, and sub titles with
 * setViewTitleSub(int, ArrayList). Picking a grid cell records its index in positionCache or
 * positionCacheSub, closes the popup, writes the choice onto the category button and reports it to
 * the OnItemSelectListener, while closing through this class's dismiss listener rebuilds the
 * category row after a sub row. The hosting Context must be an Activity, since init casts it to
 * read the display size.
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
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The class is its own PopupWindow dismiss listener; it registers itself only on the dismiss paths
 * that should restore the category row, and onDismiss then swaps itself back out.
 */
public class MyPopupSubGridViewBF extends LinearLayout implements PopupWindow.OnDismissListener {
    /**
     * Both constructors go through init, which needs the Context to be an Activity and reads the
     * title and size attributes.
     */
    public MyPopupSubGridViewBF(Context context) {
        super(context);

        init(context, null);
    }

    public MyPopupSubGridViewBF(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * tag is an index into mToggleButton, so while the sub row is showing it addresses sub-buttons
     * rather than categories; an index at or past the button count is ignored.
     */
    public void setTitle(String title, int tag) {
        if (tag < mToggleButton.size())
            mToggleButton.get(tag).setText(title);
    }

    /**
     * Returns an empty string when the index is past the button count or the button has no text.
     */
    public String getTitle(int tag) {
        if (tag < mToggleButton.size() && mToggleButton.get(tag).getText() != null)
            return mToggleButton.get(tag).getText().toString();
        else
            return "";
    }

    /**
     * Splits on the ASCII comma when the string has one, otherwise on the full-width comma, so
     * "A,B" and "A，B" both give two titles; an empty or null string changes nothing.
     */
    public void setViewTitle(String tabtitle) {
        if (TextUtils.isEmpty(tabtitle))
            return;
        ArrayList<String> lis = new ArrayList<String>();
        if (null != tabtitle) {
            String[] tSplitTitle = null;
            if (!tabtitle.contains(","))
                tSplitTitle = tabtitle.split("，");
            else
                tSplitTitle = tabtitle.split(",");
            if (null != tSplitTitle && tSplitTitle.length > 0) {
                for (String string : tSplitTitle) {
                    lis.add(string);
                }
                setViewTitle(lis);
            }
        }

    }

    /**
     * The titles are appended to the existing ones, and the buttons are rebuilt for all of them.
     */
    public void setViewTitle(ArrayList<String> title) {
        // The row is emptied first because initViewTitle adds a button for every entry of
        // mTextArray, and mToggleButton must stay aligned with the buttons actually shown.
        if (null == mContext)
            return;
        mTextArray.addAll(title);
        removeAllViews();
        mToggleButton.clear();
        initViewTitle();
    }

    /**
     * Inflates one button per mTextArray entry, tagged with its index, and puts a 2dp divider
     * between neighbours but not after the last, so the child views interleave buttons and
     * dividers while mToggleButton holds only the buttons. A click makes that button the only
     * checked one, then either switches to the sub row when sub titles exist for its index or
     * toggles the popup.
     */
    private void initViewTitle() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int dovider_width = OtherUtil.dip2px(mContext, 2);
        Drawable divider_bg = mContext.getResources().getDrawable(R.drawable.login_line);
        ;
        for (int i = 0; i < mTextArray.size(); i++) {
            MySpinnerView.MySpinnerButton tButton = (MySpinnerView.MySpinnerButton) inflater.inflate(
                    R.layout.custom_myspinner_button_view, this, false);
            addView(tButton);
            View view = new View(mContext);
            view.setBackground(divider_bg);
            if (i < mTextArray.size() - 1) {
                addView(view, new LinearLayout.LayoutParams(dovider_width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            mToggleButton.add(tButton);
            LogUtils.e(" tButton.setTag(i) : " + mTextArray.get(i));
            tButton.setTag(i);
            tButton.setText(mTextArray.get(i));
            tButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) {
                        return;
                    }
                    MySpinnerView.MySpinnerButton button = (MySpinnerView.MySpinnerButton) v;
                    if (null != selectedButton) {
                        // preSelectPosition is read before selectedButton moves so startAnimation
                        // can tell a repeat click from a switch: pressing index 2 twice while the
                        // popup is open gives 2 and 2, which closes it.
                        preSelectPosition = (Integer) selectedButton.getTag();
                        if (selectedButton != button) {
                            selectedButton.setChecked(false);
                        }
                    }
                    selectedButton = button;
                    selectedButton.setChecked(true);
                    selectPosition = (Integer) selectedButton.getTag();
                    // A stored non-null sub title list sends the click to the sub row;
                    // setViewTitleSub then opens the grid itself, so startAnimation is not called
                    // on this path.
                    if (mTextArrayListSub.containsKey(selectPosition) && null != mTextArrayListSub.get(selectPosition)) {
                        //有子数据的时候
                        showSub = true;
                        LogUtils.e("mTextArrayListSub.get(selectPosition)" + mTextArrayListSub.get(selectPosition) + selectPosition);
                        setViewTitleSub(mTextArrayListSub.get(selectPosition));
                    } else {
                        LogUtils.e("startAnimation");
                        startAnimation();
                    }
                    // Checked only now because startAnimation unchecks the button on a repeat
                    // click, and then the button listener is skipped.
                    if (null != mOnButtonClickListener && button.isChecked()) {
                        mOnButtonClickListener.onClick(selectPosition);
                    }
                }
            });
        }
        setBackgroundColor(Color.parseColor("#F1F1F1"));
    }

    /**
     * Keeps sub titles per category index for later clicks; when a non-null list is already stored
     * it is refilled in place and the new list object is not kept.
     */
    public void setViewTitleSub(int position, ArrayList<String> title) {
        //主方法的选中值，子方法的数据
        if (mTextArrayListSub.containsKey(position)) {
            if (null != mTextArrayListSub.get(position)) {
                mTextArrayListSub.get(position).clear();
                mTextArrayListSub.get(position).addAll(title);
            } else {
                mTextArrayListSub.put(position, title);
            }
        } else {
            mTextArrayListSub.put(position, title);
        }

    }


    /**
     * Replaces the category buttons with one button per sub title. mToggleButton now holds the
     * sub-buttons, so setTitle, getTitle and the image and size setters act on them until
     * onDismiss rebuilds the category row, and selectedButton still points at the detached
     * category button.
     */
    public void setViewTitleSub(ArrayList<String> title) {
        //主方法的选中值，子方法的数据
        if (null == mContext)
            return;
        removeAllViews();
        mToggleButton.clear();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTextArraySub.clear();
        mTextArraySub.addAll(title);
        int dovider_width = OtherUtil.dip2px(mContext, 2);
        Drawable divider_bg = mContext.getResources().getDrawable(R.drawable.login_line);
        for (int i = 0; i < mTextArraySub.size(); i++) {
            MySpinnerView.MySpinnerButton tButton = (MySpinnerView.MySpinnerButton) inflater.inflate(
                    R.layout.custom_myspinner_button_view, this, false);
            addView(tButton);
            View view = new View(mContext);
            view.setBackground(divider_bg);
            if (i < mTextArraySub.size() - 1) {
                addView(view, new LinearLayout.LayoutParams(dovider_width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            mToggleButton.add(tButton);
            tButton.setTag(i);
            tButton.setText(mTextArraySub.get(i));
            final int finalI = i;
            tButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) {
                        return;
                    }
                    LogUtils.e("点击按钮进来了 ： " + finalI);
                    MySpinnerView.MySpinnerButton tButton = (MySpinnerView.MySpinnerButton) v;
                    if (null != selectedButtonSub) {
                        // Same repeat-versus-switch tracking as the category row, kept in the Sub
                        // fields so the category selection stays intact.
                        preSelectPositionSub = (Integer) selectedButtonSub.getTag();
                        if (selectedButtonSub != tButton) {
                            selectedButtonSub.setChecked(false);
                        }
                    }
                    selectedButtonSub = tButton;
                    selectedButtonSub.setChecked(true);
                    selectPositionSub = (Integer) selectedButtonSub.getTag();
                    startAnimationSub();
                    // The sub index goes to the same OnButtonClickListener used by the category
                    // row, so that callback receives a sub index here.
                    if (null != mOnButtonClickListener && tButton.isChecked()) {
                        mOnButtonClickListener.onClick(selectPositionSub);
                    }
                }
            });
        }
        setBackgroundColor(Color.parseColor("#F1F1F1"));
        // On the first call sub-button 0 becomes selected. Later calls reselect the index from
        // before, or sub-button 0 when that index is past the new button count.
        if ((null == selectedButtonSub || selectPositionSub >= mToggleButton.size()) && mToggleButton.size() > 0) {
            selectedButtonSub = mToggleButton.get(0);
            selectPositionSub = (Integer) selectedButtonSub.getTag();
        }
        if (null != selectedButtonSub) {
            selectedButtonSub = mToggleButton.get(selectPositionSub);
            selectedButtonSub.setChecked(true);
            // -1 never equals a button index, so startAnimationSub treats the reselection as new
            // and opens the grid instead of closing it.
            preSelectPositionSub = -1;
            startAnimationSub();
        }
    }

    /**
     * This sets the image on every button; the divider views are skipped.
     */
    public void setViewTitleLeftImg(int id) {
        int itemCount = mToggleButton.size();
        for (int index = 0; index < itemCount; ++index) {
            MySpinnerView.MySpinnerButton button = mToggleButton.get(index);
            button.setAvaImg(id);
        }
    }

    /**
     * position is a button index; the divider views are not counted.
     */
    public void setViewTitleLeftImg(int id, int position) {
        if (position >= mToggleButton.size() || position <= -1)
            return;
        MySpinnerView.MySpinnerButton button = mToggleButton.get(position);
        button.setAvaImg(id);
    }

    /**
     * Applies only to buttons currently in the row; buttons built later by initViewTitle or
     * setViewTitleSub do not get this size, nor an image from setViewTitleLeftImg.
     */
    public void setViewTitleSize(int size) {
        int buttonCount = mToggleButton.size();
        for (int index = 0; index < buttonCount; ++index) {
            MySpinnerView.MySpinnerButton button = mToggleButton.get(index);
            button.setTitleSize(size);
        }
    }

    /**
     * Stores the choice list for a category index; when a list is already stored it is refilled in
     * place, so the map keeps its first list object. The grid copies the list in showPopup, so an
     * open popup changes only when it is shown again.
     */
    public void setViewContent(int title, ArrayList<Object> data) {
        if (listData.containsKey(title)) {
            ArrayList<Object> lis = listData.get(title);
            if (null == lis) {
                listData.put(title, data);
            } else if (lis != data) {
                lis.clear();
                lis.addAll(data);
            }
        } else {
            listData.put(title, data);
        }
    }

    /**
     * Stores the list for one sub index of a category in a nested map, creating the inner map when
     * missing; null data is ignored, and an existing list for the same pair is refilled in place.
     */
    public void setViewContentSub(int position, int subPositon, ArrayList<Object> data) {
        //主方法的位置，子方法的位置
        if (null == data) {
            return;
        }
        if (listDataSub.containsKey(position)) {
            HashMap<Integer, ArrayList<Object>> dataSub = listDataSub.get(position);
            if (null == dataSub) {
                HashMap<Integer, ArrayList<Object>> dataSubTemp = new HashMap<>();
                dataSubTemp.put(subPositon, data);
                listDataSub.put(position, dataSubTemp);
            } else {
                if (null != dataSub.get(subPositon) && dataSub.get(subPositon) != data) {
                    dataSub.get(subPositon).clear();
                    dataSub.get(subPositon).addAll(data);
                } else {
                    dataSub.put(subPositon, data);
                }
            }
        } else {
            HashMap<Integer, ArrayList<Object>> dataSub = new HashMap<>();
            dataSub.put(subPositon, data);
            listDataSub.put(position, dataSub);
        }

    }

    /**
     * Returns the stored category list itself, or null when none was set for pos.
     */
    public ArrayList<Object> getDate(int pos) {
        ArrayList<Object> date = null;
        if (null != listData) {
            date = listData.get(pos);
        }
        return date;
    }

    private Context mContext;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Created lazily by whichever of startAnimation or startAnimationSub runs first, and that call
     * fixes its height: MATCH_PARENT from the category path, the display height from the sub path.
     */
    private MyPopupWindow popupWindow;
    /**
     * Read once in init from the Activity's default display.
     */
    private int displayHeight;
    private int displayWidth;
    /**
     * The grid shown in the popup; viewContainer wraps it in a translucent full-size layout that
     * is the popup's content.
     */
    private ViewContent viewContent;
    private View viewContainer;
    private ArrayList<String> mTextArray = new ArrayList<>();
    /**
     * Buttons of whichever row is currently shown, indexed by their tag.
     */
    private ArrayList<MySpinnerView.MySpinnerButton> mToggleButton = new ArrayList<>();
    /**
     * Category index to choice list, filled by setViewContent.
     */
    private HashMap<Integer, ArrayList<Object>> listData = new HashMap<>();
    /**
     * Category index to chosen grid index; an index with no entry counts as zero when the grid
     * highlights a cell.
     */
    private HashMap<Integer, Integer> positionCache = new HashMap<>();

    /**
     * The pressed category button; preSelectPosition holds the index it had before the latest
     * click.
     */
    private MySpinnerView.MySpinnerButton selectedButton;
    private int selectPosition, preSelectPosition;// position表示的是分类的位置，eg：分类为消费分类，情感分类，位置是1，2，selectPositionSub表示的是子选项的值
    private int selectPositionSub, preSelectPositionSub;
    /**
     * Category index to its sub titles; a non-null entry makes that category open a sub row.
     */
    private HashMap<Integer, ArrayList<String>> mTextArrayListSub = new HashMap<>();
    private ArrayList<String> mTextArraySub = new ArrayList<>();

    private MySpinnerView.MySpinnerButton selectedButtonSub;
    /**
     * Category index to sub index to choice list.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<Object>>> listDataSub = new HashMap<>();
    /**
     * Category index to a map of sub index to chosen grid index; setSelectionSub and the grid's
     * select listener clear the inner map before writing, so it holds at most one sub entry per
     * category.
     */
    private HashMap<Integer, HashMap<Integer, Integer>> positionCacheSub = new HashMap<>();

    /**
     * True while the sub row replaces the category row; set by a category click with sub titles
     * and cleared in onDismiss. It decides which cache the grid reads and writes.
     */
    private boolean showSub = false;

    /**
     * Called only from a category click, after the pressed button was checked. It opens the grid
     * when closed, reloads it when open for another index, and on a repeat click of the same index
     * unchecks the button and dismisses with this class as listener.
     */
    private void startAnimation() {
        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer, displayWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            LogUtils.e("startAnimation popupWindow == null");
        }
        if (selectedButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectPosition);
                LogUtils.e("!popupWindow.isShowing()");
            } else {
                if (preSelectPosition != selectPosition) {
                    showPopup(selectPosition);
                    LogUtils.e("当前位置跟之前位置不同");
                } else {
                    selectedButton.setChecked(false);
                    popupWindow.setOnDismissListener(this);
                    popupWindow.dismiss();
                    LogUtils.e("当前位置跟之前位置相同 相同的");
                }
            }
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.e(" popupWindow.dismiss()");
        }
    }

    /**
     * Unlike startAnimation it does not register the dismiss listener before dismissing;
     * showPopupSub already registered it when the popup was shown.
     */
    private void startAnimationSub() {
        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer, displayWidth, displayHeight);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            LogUtils.e("startAnimationSub popupWindow == null");
        }
        if (selectedButtonSub.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopupSub(selectPositionSub);
                LogUtils.e("startAnimationSub !popupWindow.isShowing()");
            } else {
                // A repeat click on the same sub-button closes the popup, and its dismiss
                // listener puts the category row back.
                if (preSelectPositionSub != selectPositionSub) {
                    showPopupSub(selectPositionSub);
                    LogUtils.e("startAnimationSub 未显示的时候点击当前不等于之前");
                } else {
                    selectedButtonSub.setChecked(false);
                    LogUtils.e("startAnimationSub 未显示的时候点击当前等于之前");
                    popupWindow.dismiss();
                }
            }
        } else if (popupWindow.isShowing()) {
            LogUtils.e("sub popupWindow.isShowing");
        }
    }

    /**
     * Loads the stored list for pos and highlights the cached choice, or cell zero when none was
     * cached; with no stored list the grid keeps what it last held. No dismiss listener is set
     * here.
     */
    private void showPopup(int pos) {
        if (listData.containsKey(pos)) {
            viewContent.clearData();
            viewContent.setdata(listData.get(pos));
            Integer integer = positionCache.get(pos);
            if (null != integer) {
                viewContent.setSelectedPosition(integer);
            } else {
                viewContent.setSelectedPosition(0);
            }
        }
        popupWindow.showAsDropDown(MyPopupSubGridViewBF.this);
    }

    /**
     * Reads the list for sub index pos under the current category selectPosition, with its cached
     * choice. Registering this class means closing the sub grid, including by an outside touch,
     * runs onDismiss and brings back the category row.
     */
    private void showPopupSub(int pos) {
        if (listDataSub.containsKey(selectPosition)) {
            //先把上一次的子数据清空，再设置子数据
            viewContent.clearData();
            if (null != listDataSub.get(selectPosition) && null != listDataSub.get(selectPosition).get(pos)) {
                viewContent.setdata(listDataSub.get(selectPosition).get(pos));
            }
            Integer integer = null;
            if (null != positionCacheSub.get(selectPosition)) {
                integer = positionCacheSub.get(selectPosition).get(pos);
            }
            if (null != integer) {
                viewContent.setSelectedPosition(integer);
            } else {
                viewContent.setSelectedPosition(0);
            }
        }
        popupWindow.setOnDismissListener(this);
        popupWindow.showAsDropDown(MyPopupSubGridViewBF.this);
    }

    /**
     * Records select for category pos even when out of range, but changes the title only when
     * select indexes the stored list; with five items, select 2 puts item 2's toString on button
     * pos.
     */
    public void setSelection(int pos, int select) {
        // 设置选中
        positionCache.put(pos, select);
        ArrayList<Object> arrayList = listData.get(pos);
        if (null != arrayList && arrayList.size() > 0 && select < arrayList.size()) {
            Object object = arrayList.get(select);
            setTitle(object.toString(), pos);
        }
    }

    public void setSelectionSub(int position, int positionSub, int select) {
        //选中状态下的值，得到之前的子位置，修改子位置的值
        if (positionCacheSub.containsKey(position)) {
            // Clearing first leaves a single sub selection per category, dropping any other sub
            // index chosen earlier.
            positionCacheSub.get(position).clear();
            positionCacheSub.get(position).put(positionSub, select);
        } else {
            HashMap<Integer, Integer> tHas = new HashMap<>();
            tHas.put(positionSub, select);
            positionCacheSub.put(position, tHas);
        }
        if (listDataSub.get(position) != null) {
            ArrayList<Object> arrayList = listDataSub.get(position).get(positionSub);
            if (null != arrayList && arrayList.size() > 0 && select < arrayList.size()) {
                Object object = arrayList.get(select);
                this.selectPositionSub = positionSub;
                if (showSub)
                    selectedButtonSub = mToggleButton.get(positionSub);
                // setTitle indexes mToggleButton by position, which addresses a sub-button while
                // the sub row shows.
                setTitle(object.toString(), position);
            }
        }


    }

    /**
     * position must be within mTextArray; the cache goes back to zero so the grid highlights the
     * first cell next time.
     */
    public void restoreDefaultTitle(int position) {
        positionCache.put(position, 0);
        setTitle(mTextArray.get(position), position);
    }

    /**
     * Looks only at category selections; returns null when nothing was cached for postion or the
     * cached index is outside the stored list.
     */
    public Object getSelected(int postion) {
        Integer integer = positionCache.get(postion);
        if (null != integer) {
            ArrayList<Object> arralis = listData.get(postion);
            if (null != arralis && integer < arralis.size() && integer > -1)
                return arralis.get(integer);
        }
        return null;
    }

    /**
     * Returns true only when it closed an open popup, so a caller can consume the back press.
     * Registering this class first makes onDismiss restore the category row if a sub row was
     * showing.
     */
    public boolean onPressBack() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.setOnDismissListener(this);
            popupWindow.dismiss();
            if (null != selectedButton)
                selectedButton.setChecked(false);
            return true;
        }
        return false;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // The cast means the view works only inside an Activity context.
        displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getWidth();
        displayHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        setOrientation(LinearLayout.HORIZONTAL);
        viewContent = new ViewContent(mContext);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(viewContent, relativeParams);
        // A tap on the dimmed area around the grid closes the popup the same way as back.
        relativeLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onPressBack();
            }
        });
        // Alpha 50 of 255 dims the screen beneath the grid.
        relativeLayout.setBackgroundColor(Color.argb(50, 0, 0, 0));
        viewContainer = relativeLayout;
        viewContent.setOnSelectListener(new OnSelectListener() {
            public void onSelect(int pos, Object text) {
                //主方法的位置，子方法的位置
                LogUtils.e("MyPopupSubGridView");
                // In the sub row the choice is stored under the current category and sub index,
                // replacing any other sub choice for that category; otherwise under the category
                // alone.
                if (showSub) {
                    if (null != positionCacheSub.get(selectPosition)) {
                        positionCacheSub.get(selectPosition).clear();
                        positionCacheSub.get(selectPosition).put(selectPositionSub, pos);
                    } else {
                        //一般不会走到这里的
                        HashMap<Integer, Integer> tHs = new HashMap<>();
                        tHs.put(selectPositionSub, pos);
                        positionCacheSub.put(selectPosition, tHs);
                    }
                } else {
                    positionCache.put(selectPosition, pos);
                }
                // Closing comes before setTitle: the dismiss listener rebuilds the category row
                // when a sub row was showing, so the title then lands on the category button at
                // selectPosition.
                onPressBack();
                setTitle(text.toString(), selectPosition);
                if (mOnItemSelectListener != null) {
                    // Listeners get the category index even when the choice came from a sub grid.
                    mOnItemSelectListener.onSelect(selectPosition, text);
                }
            }

        });
        TypedArray a = null;
        if (attrs == null)
            a = mContext.obtainStyledAttributes(R.styleable.MySpinnerView);
        else
            a = mContext.obtainStyledAttributes(attrs, R.styleable.MySpinnerView);
        // Titles come from index 2 and text size from index 1 of the MySpinnerView styleable; -1
        // means no size was given.
        String tabtitle = a.getString(2);
        setViewTitle(tabtitle);
        int size = a.getInt(1, -1);
        if (-1 != size) {
            setViewTitleSize(size);
        }
    }

    /**
     * This runs once for each dismiss that registered it (a repeat main button click, back, or
     * the closing of a sub popup). It then puts in a logging-only listener so it does not run again.
     */
    @Override
    public void onDismiss() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.e("onDismiss");
            }
        });
        // Only a sub row needs undoing: the category buttons are rebuilt from mTextArray, and
        // selectedButton points at the new, unchecked button for selectPosition.
        if (showSub) {
            showSub = false;
            removeAllViews();
            mToggleButton.clear();
            initViewTitle();
            selectedButton = mToggleButton.get(selectPosition);
            // Rebuilding resets every title, so they are restored from the caches: a category with
            // a sub entry takes its chosen sub item, other categories their chosen item. Index
            // zero is skipped in both, keeping the default title; positionCacheSub {1: {2: 3}}
            // with five items under listDataSub[1][2] shows item 3 on button 1.
            for (int i = 0; i < mToggleButton.size(); i++) {
                if (positionCacheSub.containsKey(i)) {
                    if (null != positionCacheSub.get(i) && positionCacheSub.get(i).size() > 0) {
                        Set<Integer> keys = positionCacheSub.get(i).keySet();
                        for (int key : keys) {
                            Integer value = positionCacheSub.get(i).get(key);
                            if (null == value)
                                continue;
                            if (null != listDataSub.get(i)) {
                                ArrayList<Object> arrayList = listDataSub.get(i).get(key);
                                if (null != arrayList && value < arrayList.size() && value > 0) {
                                    setTitle(arrayList.get(value).toString(), i);
                                }
                            }

                        }
                    }
                } else {
                    if (null != positionCache.get(i) && positionCache.get(i) > 0) {
                        ArrayList<Object> arrayList = listData.get(i);
                        int value = positionCache.get(i);
                        if (null != arrayList && value < arrayList.size()) {
                            setTitle(arrayList.get(value).toString(), i);
                        }
                    }
                }

            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Raised by the grid adapter when a cell holding a BaseSpinnerVO is clicked.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    /**
     * Receives the category index and the chosen item.
     */
    public static interface OnItemSelectListener {
        public void onSelect(int pos, Object item);
    }

    private OnItemSelectListener mOnItemSelectListener;
    private boolean isTwoClass = false;

    public void setOnItemSelectListener(
            OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    /**
     * Used by the grid to hand a chosen position and item back to this view.
     */
    public static interface OnSelectListener {
        public void onSelect(int pos, Object item);
    }

    /**
     * Receives a category index from the category row or a sub index from the sub row.
     */
    public static interface OnButtonClickListener {
        public void onClick(int pos);
    }

    /**
     * Grid adapter whose rows are TextViews: BaseSpinnerVO items show their text, BaseVO padding
     * cells are hidden, and only BaseSpinnerVO cells respond to clicks. The highlighted cell
     * follows the outer view's caches rather than selectedPos.
     */
    class MySpinnerAdapter extends ArrayAdapter<Object> {
        private Context mContext;
        private List<Object> mListData = new ArrayList<Object>();
        private int selectedPos = -1;
        private Drawable selectedDrawble;
        private OnItemClickListener mOnItemClickListener;
        private int normalDrawbleId;
        private OnClickListener onClickListener;

        /**
         * mListData gets its own copy of the array's elements.
         */
        public MySpinnerAdapter(Context context, String[] objects, int id, int id_no) {
            super(context, R.string.no_data, objects);
            mContext = context;
            selectedDrawble = mContext.getResources().getDrawable(
                    id);
            normalDrawbleId = id_no;
            init();
            int size = objects.length;
            for (int i = 0; i < size; i++) {
                mListData.add(objects[i]);
            }

        }

        /**
         * Keeps the caller's list, as the ArrayAdapter base does, so items added by ViewContent
         * appear after notifyDataSetChanged.
         */
        public MySpinnerAdapter(Context context, List<Object> list, int id, int id_no) {
            super(context, R.string.no_data, list);
            mContext = context;
            mListData = list;
            selectedDrawble = mContext.getResources().getDrawable(
                    id);
            normalDrawbleId = id_no;
            init();
        }

        private void init() {
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the row position set in getView.
                    int pos = (Integer) v.getTag();
                    if (mListData.get(pos) instanceof BaseSpinnerVO) {
                        selectedPos = (Integer) v.getTag();
                        setSelectedPosition(selectedPos);
                        if (null != mOnItemClickListener)
                            mOnItemClickListener.onItemClick(v, selectedPos);
                    }
                }
            };
        }

        /**
         * Refreshes rows only when post is below the list size; the highlight itself is read from
         * the outer caches in getView.
         */
        public void setSelectedPosition(int post) {
            selectedPos = post;

            if (null != mListData && post < mListData.size()) {
                notifyDataSetChanged();
            }
        }

        /**
         * Stores the position without redrawing any rows.
         */
        public void setSelectedPositionNoNotify(int post) {
            selectedPos = post;
            int size = 0;
            if (null != mListData) {
                size = mListData.size();
                if (size > 0) {
                }
            }
        }

        /**
         * Returns -1 when the stored position is past the list.
         */
        public int getSelectedPosition() {
            if (null != mListData && selectedPos < mListData.size()) {
                return selectedPos;
            }
            return -1;
        }

        private float textSize;

        public void setTextSize(float size) {
            textSize = size;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = null;
            if (null == convertView) {
                view = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.custom_myspinner_item, parent, false);
            } else {
                view = (TextView) convertView;
            }
            // The tag is reset on every bind because convertView may come from another position.
            view.setTag(position);
            String text = "";
            if (mListData != null && position < mListData.size()) {
                if (mListData.get(position) instanceof BaseSpinnerVO) {
                    text = mListData.get(position).toString();
                    view.setVisibility(View.VISIBLE);
                } else if (mListData.get(position) instanceof BaseVO) {
                    view.setVisibility(View.GONE);
                }
            }
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            Integer selectPos = 0;
            // The highlighted cell is the cached choice for the current category, or for the
            // current category and sub index while the sub row shows; with nothing cached, cell
            // zero is highlighted. For example, positionCache {2: 4} with selectPosition 2
            // highlights cell 4.
            if (!showSub) {
                selectPos = positionCache.get(selectPosition);
            } else {
                if (positionCacheSub.get(selectPosition) != null) {
                    selectPos = positionCacheSub.get(selectPosition).get(selectPositionSub);
                }
            }
            if (null == selectPos) {
                selectPos = 0;
            }
            if (selectPos == position) {
                view.setTextColor(mContext.getResources().getColor(R.color.white));
                view.setBackgroundDrawable(selectedDrawble);
            } else {
                view.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
                view.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
            }
            // setPadding takes raw pixels, not dp.
            view.setPadding(10, 0, 10, 0);
            view.setOnClickListener(onClickListener);
            return view;
        }

        public void setOnItemClickListener(
                OnItemClickListener itemClickListener) {
            mOnItemClickListener = itemClickListener;
        }
    }

    /**
     * Popup body: a GridView from custom_popup_gridview backed by items, a list it shares with the
     * adapter, so adding to items and notifying is how new data appears.
     */
    class ViewContent extends RelativeLayout {
        private GridView gridView;
        private List<Object> items = new ArrayList<Object>();
        private MySpinnerAdapter adapter;
        private Context mContext;
        private OnSelectListener mOnSelectListener;

        public ViewContent(Context context) {
            super(context);
            init(context);
        }

        public ViewContent(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ViewContent(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        private void init(Context context) {
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.custom_popup_gridview, this, true);

            gridView = (GridView) findViewById(R.id.gridview);
            // items is passed by reference, so the adapter reads the same list that setdata fills.
            adapter = new MySpinnerAdapter(context, items, R.drawable.img_grid_select, R.drawable.img_grid_unselect);
            adapter.setTextSize(14);
            gridView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (null != mOnSelectListener)
                        mOnSelectListener.onSelect(pos, items.get(pos));

                }
            });
        }

        public void setSelectedPosition(int pos) {

            adapter.setSelectedPosition(pos);
        }

        /**
         * Appends rather than replaces; callers clear first, as showPopup and showPopupSub do, and
         * the list is then padded.
         */
        public void setdata(List<Object> data) {
            items.addAll(data);
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        /**
         * A null array adds nothing but the list is still padded.
         */
        public void setdata(String[] data) {
            if (null != data) {
                for (String str : data) {
                    items.add(str);
                }
            }
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        /**
         * Pads with blank BaseVO cells, which the adapter hides, until the count is a multiple of
         * three: seven items leave a remainder of one, so two blanks make nine. Counts already
         * divisible, including zero, get none.
         */
        private void fillBlankMenu() {
            int size = items.size();
            int mode = size % 3;
            if (mode != 0) {
                int fillNum = 3 - mode;
                for (int i = 0; i < fillNum; ++i) {
                    items.add(new BaseVO());
                }
            }
        }

        public void clearData() {
            items.clear();
        }

        public void setOnSelectListener(OnSelectListener onSelectListener) {
            mOnSelectListener = onSelectListener;
        }
    }


}
