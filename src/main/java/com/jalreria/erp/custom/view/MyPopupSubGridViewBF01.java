/*
 * Builds a horizontal bar of toggle buttons, one per title, where tapping a button drops a
 * PopupWindow under the bar with a grid of the items registered for that title through
 * setViewContent. A title given sub titles through setViewTitleSub(position, list) works as two
 * levels: tapping it swaps the bar for sub buttons, and the grid then shows the list stored by
 * setViewContentSub for that title and sub index. Picking a cell stores its index in positionCache
 * or positionCacheSub, closes the popup, writes the item text onto the button and calls
 * OnItemSelectListener. Leaving the sub bar rebuilds the first-level buttons and restores their
 * titles from those caches. The selection fields (selectPosition, selectPositionSub, showSub,
 * isTwoClass) and the caches are shared by the click handlers, the popup methods and
 * MySpinnerAdapter, which reads the caches to choose the highlighted cell.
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
 * Holds one popup and one ViewContent grid for all titles; before each show the grid is cleared
 * and refilled from the maps below, keyed by button index.
 */
public class MyPopupSubGridViewBF01 extends LinearLayout implements PopupWindow.OnDismissListener {

    private Context mContext;
    /**
     * Index of the first-level button last tapped. It keeps this value while the sub bar is shown,
     * so it keys listDataSub and positionCacheSub and is the n passed to OnItemSelectListener.
     */
    private int selectPosition;
    /**
     * Created by startAnimation or startAnimationSub, whichever runs first, so its height is
     * MATCH_PARENT in one case and the display height in the other; the same popup is reused
     * afterwards.
     */
    private MyPopupWindow popupWindow;
    /**
     * 选中的按钮
     */
    private MySpinnerButton selectedButton;
    /**
     * 上一次选中的按钮位置
     */
    private int preSelectPosition;
    /**
     * 下拉窗口的内容容器
     */
    private View viewContainer;
    /**
     * Screen size in pixels, read once in init from the Activity window; displayWidth is the popup
     * width.
     */
    private int displayWidth;
    private int displayHeight;
    /**
     * Single grid reused for every title; showPopup and showPopupSub clear and refill it before
     * each show.
     */
    private ViewContent viewContent;

    public MyPopupSubGridViewBF01(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Without attributes, init reads the MySpinnerView styleable from the theme alone.
     */
    public MyPopupSubGridViewBF01(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 设置标题
     */
    public void setTitle(String text, int position) {
        // position counts buttons only, matching the tag index; while the sub bar is shown
        // mToggleButton holds sub buttons, so the same index then names a sub button.
        if (position < mToggleButton.size()) {
            mToggleButton.get(position).setText(text);
        }
    }

    public String getTitle(int position) {
        // Returns an empty string when position is past the last button or the button text is
        // null.
        if (position < mToggleButton.size() && mToggleButton.get(position).getText() != null) {
            return mToggleButton.get(position).getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 标题
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();
    /**
     * 按钮界面
     */
    private ArrayList<MySpinnerButton> mToggleButton = new ArrayList<MySpinnerButton>();

    /**
     * Called with the tapped button's index through the same method at both levels: the
     * first-level index from the main bar, the sub index from the sub bar.
     */
    private OnButtonClickListener mOnButtonClickListener;


    /**
     * 每一个选项对应着一个列表数据
     */
    private HashMap<Integer, ArrayList<Object>> listData = new HashMap<>();
    /**
     * 存储上次每一个选项对应的列表项选中的位置
     */
    private HashMap<Integer, Integer> positionCache = new HashMap<>();
    /**
     * Given selectPosition and the picked item, so a pick made in the sub bar still reports the
     * first-level index and no sub index.
     */
    private OnItemSelectListener mOnItemSelectListener;

    /**
     * 存储每个选项对应的子菜单的所有标题
     */
    private HashMap<Integer, ArrayList<String>> mTextArrayListSub = new HashMap<>();

    /**
     * Titles of the sub bar now shown, replaced as a whole by setViewTitleSub(ArrayList).
     */
    private ArrayList<String> mTextArraySub = new ArrayList<String>();

    /**
     * Sub-bar counterparts of selectedButton, selectPosition and preSelectPosition;
     * selectPositionSub is the key inside the inner maps of positionCacheSub and listDataSub.
     */
    private MySpinnerButton selectedButtonSub;
    private int selectPositionSub;
    private int preSelectPositionSub;

    /**
     * 每一个子标题对应着一个列表数据
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<Object>>> listDataSub = new HashMap<>();

    /**
     * 存储某个父标题下  每一个标题 对应的子标题 选中的位置
     */
    private HashMap<Integer, HashMap<Integer, Integer>> positionCacheSub = new HashMap<>();
    /**
     * 是否正在显示子菜单栏
     */
    private boolean showSub;
    /**
     * 是否存在二级列表
     */
    private boolean isTwoClass = false;


    /**
     * 设置标题
     *
     * @param title
     */
    public void setViewTitle(String title) {
        // Null or empty input leaves the bar unchanged, which is what happens in init when the
        // attribute is absent.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        String values[];
        if (title != null) {
            // 如果包含英文逗号
            if (title.contains(",")) {
                values = title.split(",");
                //否则
            } else {
                // The full-width comma is used only when no ASCII comma exists; a title with
                // neither becomes one title, and mixed input such as "A,B，C" splits only at the
                // ASCII comma into "A" and "B，C".
                values = title.split("，");
            }
            if (values != null && values.length > 0) {
                for (String s : values) {
                    titles.add(s);
                }
                // Spaces are kept, and String.split drops only trailing empty pieces, so "A,,B"
                // gives three titles with an empty middle one.
                setViewTitle(titles);
            }
        }
    }

    /**
     * 设置标题
     *
     * @param textArray
     */
    public void setViewTitle(ArrayList<String> textArray) {
        // mContext is set at the start of init, so the call from init and all later calls pass
        // this check.
        if (mContext == null) {
            return;
        }
        // Titles are appended to any already held, and the buttons are rebuilt for every entry in
        // mTextArray.
        mTextArray.addAll(textArray);
        // Old buttons and dividers are removed so they do not stay beside the rebuilt ones.
        removeAllViews();
        mToggleButton.clear();
        initViewTitle();
    }

    /**
     * Inflates one MySpinnerButton per entry in mTextArray and adds a 2 dp divider after each
     * button but the last; with three titles the layout gets five children while mToggleButton
     * gets three, which is why buttons are found by tag index, not child index.
     */
    private void initViewTitle() {
        MySpinnerButton tButton;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int width = OtherUtil.dip2px(mContext, 2);
        // The divider drawable is loaded once and shared by every divider view.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_line);

        for (int i = 0; i < mTextArray.size(); i++) {
            tButton = (MySpinnerButton) mInflater.inflate(
                    R.layout.custom_myspinner_button_view, this, false);
            addView(tButton);

            View view = new View(mContext);
            view.setBackground(drawable);
            if (i < mTextArray.size() - 1) {
                addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
            }

            mToggleButton.add(tButton);
            LogUtils.e(" tButton.setTag(i) : " + mTextArray.get(i));
            // The tag holds the title index; the click handler reads it back as selectPosition.
            tButton.setTag(i);
            tButton.setText(mTextArray.get(i));
            tButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With the bar disabled a tap changes no selection state.
                    if (!isEnabled()) {
                        return;
                    }
                    MySpinnerButton tButton = (MySpinnerButton) v;
                    // 保存选中的button
                    if (selectedButton != null) {
                        // 保存点击之前选中的按钮
                        preSelectPosition = (Integer) selectedButton.getTag();
                        // A second tap on the same button leaves it checked here; startAnimation
                        // then sees equal positions and closes the popup.
                        if (selectedButton != tButton) {
                            selectedButton.setChecked(false);
                        }
                    }
                    // 保存当前选中的按钮
                    selectedButton = tButton;
                    selectedButton.setChecked(true);
                    // 显示动画之前获取当前选中的按钮的位置
                    selectPosition = (Integer) selectedButton.getTag();
                    LogUtils.e("mTextArrayListSub.containsKey(selectPosition) : " + mTextArrayListSub.containsKey(selectPosition));
                    // A title with registered sub titles opens no first-level popup; the bar is
                    // swapped for sub buttons and setViewTitleSub opens the sub popup itself.
                    if (mTextArrayListSub.containsKey(selectPosition) && mTextArrayListSub.get(selectPosition) != null) {
                        showSub = true;
                        LogUtils.e("mTextArrayListSub.get(selectPosition)" + mTextArrayListSub.get(selectPosition) +
                                selectPosition);
                        setViewTitleSub(mTextArrayListSub.get(selectPosition));
                        // isTwoClass sends the grid's onSelect handler into the branch that can
                        // rebuild the first-level bar after a pick.
                        isTwoClass = true;
                        LogUtils.e("isTwoClass : " + isTwoClass);
                    } else {
                        isTwoClass = false;
                        LogUtils.e("isTwoClass : " + isTwoClass);
                        LogUtils.e("startAnimation");
                        startAnimation();
                    }
                    // 通知点击回调
                    if (mOnButtonClickListener != null && tButton.isChecked()) {
                        // A second tap on the open title unchecks the button in startAnimation, so
                        // closing does not notify; in the sub case the tapped button has been
                        // removed from the bar but is still checked, so the listener fires.
                        mOnButtonClickListener.onClick(selectPosition);
                    }
                }
            });
        }
        setBackgroundColor(Color.parseColor("#F1F1F1"));
    }

    /**
     * Registers sub titles for a first-level index; they take effect on the next tap of that
     * button. A stored list is refilled in place, otherwise the caller's list object itself is
     * stored, so its later changes show through.
     */
    public void setViewTitleSub(int position, ArrayList<String> list) {
        if (mTextArrayListSub.containsKey(position)) {
            if (mTextArrayListSub.get(position) != null) {
                mTextArrayListSub.get(position).clear();
                mTextArrayListSub.get(position).addAll(list);
            } else {
                mTextArrayListSub.put(position, list);
            }
        } else {
            mTextArrayListSub.put(position, list);
        }
    }

    /**
     * Replaces the bar's buttons with one per sub title, reusing mToggleButton, then opens the sub
     * popup for the chosen sub index.
     */
    public void setViewTitleSub(ArrayList<String> textArray) {
        if (mContext == null) {
            return;
        }
        this.removeAllViews();
        mToggleButton.clear();
        MySpinnerButton tButton;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTextArraySub.clear();
        mTextArraySub.addAll(textArray);
        int width = OtherUtil.dip2px(mContext, 2);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_line);

        for (int i = 0; i < mTextArraySub.size(); i++) {
            tButton = (MySpinnerButton) mInflater.inflate(
                    R.layout.custom_myspinner_button_view, this, false);
            addView(tButton);

            View view = new View(mContext);
            view.setBackground(drawable);
            if (i < mTextArraySub.size() - 1) {
                addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
            }

            mToggleButton.add(tButton);
            // Tags restart at 0 in the sub bar, so selectPositionSub indexes the current sub
            // titles.
            tButton.setTag(i);
            tButton.setText(mTextArraySub.get(i));
            final int finalI = i;
            tButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isEnabled()) {
                        return;
                    }
                    LogUtils.e("点击按钮进来了 ： " + finalI);
                    MySpinnerButton tButton = (MySpinnerButton) v;
                    // 保存选中的button
                    if (selectedButtonSub != null) {
                        // 保存点击之前选中的按钮
                        preSelectPositionSub = (Integer) selectedButtonSub.getTag();
                        if (selectedButtonSub != tButton) {
                            selectedButtonSub.setChecked(false);
                        }
                    }
                    // 保存当前选中的按钮
                    selectedButtonSub = tButton;
                    selectedButtonSub.setChecked(true);
                    // 显示动画之前获取当前选中的按钮的位置
                    selectPositionSub = (Integer) selectedButtonSub.getTag();

                    // Opens, switches or closes the sub popup depending on whether this sub button
                    // was already the open one.
                    startAnimationSub();

                    // 通知点击回调
                    if (mOnButtonClickListener != null && tButton.isChecked()) {
                        mOnButtonClickListener.onClick(selectPositionSub);
                    }
                }
            });
        }
        setBackgroundColor(Color.parseColor("#F1F1F1"));
        // On first entry the first sub button is chosen. Later entries reuse the previous
        // selectPositionSub index on the new buttons, or the first one when that index is out of
        // range, and the popup is opened straight away without a further tap.
        if (selectedButtonSub == null && mToggleButton.size() > 0) {
            //获取某个子按钮对应的list列表位置
            selectedButtonSub = mToggleButton.get(0);
            selectPositionSub = (Integer) selectedButtonSub.getTag();
        }
        if (selectedButtonSub != null && mToggleButton.size() > 0) {
            // With sub 2 kept from an earlier bar and only two sub titles now, 2 >= 2 resets the
            // index to 0.
            if (selectPositionSub >= mToggleButton.size()) {
                selectPositionSub = 0;
            }
            selectedButtonSub = mToggleButton.get(selectPositionSub);
            selectedButtonSub.setChecked(true);
            // -1 differs from every tag, so when the popup is already showing startAnimationSub
            // reloads it instead of treating this as a second tap and closing it.
            preSelectPositionSub = -1;
            startAnimationSub();
        }
    }

    /**
     * 设置左边图片
     */
    public void setViewTitleLeftImg(int resId) {
        // Applies to the buttons present now; a later rebuild by initViewTitle or setViewTitleSub
        // creates buttons without this image.
        int count = mToggleButton.size();
        for (int i = 0; i < count; i++) {
            MySpinnerButton tButton = mToggleButton.get(i);
            tButton.setAvaImg(resId);
        }
    }

    /**
     * n counts the buttons only, not the dividers. Out-of-range n is ignored.
     */
    public void setViewTitleLeftImg(int resId, int n) {
        if (n >= mToggleButton.size() || n <= -1) {
        } else {
            mToggleButton.get(n).setAvaImg(resId);
        }
    }

    /**
     * 设置标题大小
     *
     * @param textSize
     */
    public void setViewTitleSize(int textSize) {
        // Only buttons present now are resized; buttons created by a later rebuild keep the size
        // from their layout.
        int count = mToggleButton.size();
        for (int i = 0; i < count; i++) {
            mToggleButton.get(i).setTitleSize(textSize);
        }
    }

    /**
     * 设置列表内容
     */
    public void setViewContent(int position, ArrayList<Object> contentList) {
        // Stores the grid list for a first-level index. The first list stored is kept by
        // reference, a different list passed later is copied into it, and passing the stored list
        // again changes nothing.
        if (listData.containsKey(position)) {
            ArrayList<Object> list = listData.get(position);
            if (list == null) {
                listData.put(position, contentList);
            } else if (list != contentList) {
                list.clear();
                list.addAll(contentList);
            }
        } else {
            listData.put(position, contentList);
        }
    }

    /**
     * 为某个标题下某个子标题设置了列表数据
     */
    public void setViewContentSub(int position, int subPosition, ArrayList<Object> contentList) {
        // A null list is ignored. Lists are kept per first-level index, then per sub index.
        if (contentList == null) {
            return;
        }
        if (listDataSub.containsKey(position)) {
            HashMap<Integer, ArrayList<Object>> map = listDataSub.get(position);
            if (map == null) {
                HashMap<Integer, ArrayList<Object>> mapSub = new HashMap<>();
                mapSub.put(subPosition, contentList);
                listDataSub.put(position, mapSub);
            } else {
                // A stored list is refilled in place from a new one; when none is stored, or the
                // same list is passed, the argument is put into the map.
                if (map.get(subPosition) != null && map.get(subPosition) != contentList) {
                    map.get(subPosition).clear();
                    map.get(subPosition).addAll(contentList);
                } else {
                    map.put(subPosition, contentList);
                }
            }
        } else {
            HashMap<Integer, ArrayList<Object>> mapSub = new HashMap<>();
            mapSub.put(subPosition, contentList);
            listDataSub.put(position, mapSub);
        }
    }

    /**
     * Returns the stored first-level list, or null when none is registered for position; listData
     * is created with the field, so the null check does not fail.
     */
    public ArrayList<Object> getDate(int position) {
        if (listData != null) {
            return listData.get(position);
        }
        return null;
    }

    /**
     * Handles a first-level tap: with the button checked it shows the popup if hidden, reloads it
     * when a different button was tapped, and closes it on a second tap of the same button.
     * Tapping 0, then 0, then 1 shows title 0, closes it, then shows title 1.
     */
    private void startAnimation() {
        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer, displayWidth,
                    LayoutParams.MATCH_PARENT);
            // A non-focusable popup leaves focus and key events with the window beneath, and
            // setOutsideTouchable lets touches outside the popup reach it.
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
                    // The dismiss listener is attached on this path and whenever the sub popup is
                    // shown, and onDismiss detaches it again.
                    popupWindow.setOnDismissListener(this);
                    popupWindow.dismiss();
                    LogUtils.e("当前位置跟之前位置相同 相同的");
                }
            }
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                LogUtils.e(" popupWindow.dismiss()");
            }
        }
    }

    /**
     * 子标题栏点击操作
     */
    private void startAnimationSub() {
        // Uses displayHeight rather than MATCH_PARENT when it creates the popup, which only
        // matters if no first-level popup was made before.
        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer, displayWidth,
                    displayHeight);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            LogUtils.e("startAnimationSub popupWindow == null");
        }
        // Same tap rules as startAnimation. showPopupSub attaches the dismiss listener, so
        // closing puts the first-level bar back.
        if (selectedButtonSub.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopupSub(selectPositionSub);
                LogUtils.e("startAnimationSub !popupWindow.isShowing()");
            } else {
                if (preSelectPositionSub != selectPositionSub) {
                    showPopupSub(selectPositionSub);
                    LogUtils.e("startAnimationSub 未显示的时候点击当前不等于之前");
                } else {
                    selectedButtonSub.setChecked(false);
                    LogUtils.e("startAnimationSub 未显示的时候点击当前等于之前");
                    popupWindow.dismiss();
                }
            }
        } else {
            if (popupWindow.isShowing()) {
                //子列表上一次是展开的情况
                LogUtils.e("sub popupWindow.isShowing");
            }
        }
    }

    /**
     * Loads list n into the grid with the cached pick of that title highlighted, or cell 0 without
     * one, then anchors the popup under the whole bar.
     */
    private void showPopup(int n) {
        if (listData.containsKey(n)) {
            // clearData comes first because setdata appends to the grid's list.
            viewContent.clearData();
            viewContent.setdata(listData.get(n));
            //获取当前主列表的的选中位置  如果有的话  没有就默认化为 0
            Integer cacheP = positionCache.get(n);
            if (cacheP != null) {
                // The highlight is drawn by MySpinnerAdapter.getView from positionCache; this call
                // mainly triggers the redraw.
                viewContent.setSelectedPosition(cacheP);
            } else {
                viewContent.setSelectedPosition(0);
            }
        }
        popupWindow.showAsDropDown(MyPopupSubGridViewBF01.this);
    }


    /**
     * 显示子菜单
     *
     * @param n
     */
    private void showPopupSub(int n) {
        // Keys by the first-level selectPosition and the sub index n. When that title has a map
        // but no list for n, the grid stays empty after clearData.
        if (listDataSub.containsKey(selectPosition)) {
            viewContent.clearData();
            if ((listDataSub.get(selectPosition) != null) && listDataSub.get(selectPosition).get(n) != null) {
                viewContent.setdata(listDataSub.get(selectPosition).get(n));
            }
            //获取当前子列表的的选中位置  如果有的话  没有就默认化为 0
            Integer cacheP = null;
            if ((positionCacheSub.get(selectPosition) != null)) {
                cacheP = positionCacheSub.get(selectPosition).get(n);
            }
            if (cacheP != null) {
                viewContent.setSelectedPosition(cacheP);
            } else {
                viewContent.setSelectedPosition(0);
            }
        }
        // With the listener attached, any dismiss of this popup runs onDismiss, which puts the
        // first-level bar back.
        popupWindow.setOnDismissListener(this);
        popupWindow.showAsDropDown(MyPopupSubGridViewBF01.this);
    }

    /**
     * Records position for title n and shows that item's text on button n. The index is cached
     * even when out of range: with a three-item list, position 5 is stored, the title is unchanged
     * and getSelected(n) returns null.
     */
    public void setSelection(int n, int position) {
        positionCache.put(n, position);
        ArrayList<Object> list = listData.get(n);
        if (list != null && list.size() > 0) {
            if (position < list.size()) {
                setTitle(list.get(position).toString(), n);
            }
        }
    }

    /**
     * 子列表位置选中
     *
     * @param n
     * @param m
     * @param position
     */
    public void setSelectionSub(int n, int m, int position) {
        // Clearing first keeps at most one sub pick per first-level title, so choosing under sub m
        // forgets picks under the other subs of n.
        if (positionCacheSub.containsKey(n)) {
            positionCacheSub.get(n).clear();
            positionCacheSub.get(n).put(m, position);
        } else {
            HashMap<Integer, Integer> l = new HashMap<>();
            l.put(m, position);
            positionCacheSub.put(n, l);
        }
        if (listDataSub.get(n) != null) {
            ArrayList<Object> list = listDataSub.get(n).get(m);
            if (list != null && list.size() > 0) {
                if (position < list.size()) {
                    //标记当前选中的子列表的位置  这里的位置是相对于所以子列表的位置  显示的时候要注意展示父列表的逻辑
                    selectPositionSub = m;
                    //根据传递过来的子列表的位置  获取这个子列表所在主列表中button的位置
                    if (showSub)
                        selectedButtonSub = mToggleButton.get(m);
                    // setTitle writes to mToggleButton, which holds sub buttons while the sub bar
                    // is shown, so n then names a sub button.
                    setTitle(list.get(position).toString(), n);
                }
            }
        }
    }

    /**
     * 还原列表默认值
     */
    public void restoreDefaultTitle(int n) {
        // Resets the cached pick to cell 0 and restores the title given at setup; n must be an
        // index into mTextArray, as ArrayList.get throws otherwise.
        positionCache.put(n, 0);
        setTitle(mTextArray.get(n), n);
    }

    /**
     * Reads only the first-level cache, so a pick made in a sub list is not returned; null when
     * nothing is cached, no list is stored or the index is outside the list.
     */
    public Object getSelected(int n) {
        Integer position = positionCache.get(n);
        if (position != null) {
            ArrayList<Object> list = listData.get(n);
            if (list != null && position < list.size() && position > -1) {
                return list.get(position);
            }
        }
        return null;
    }

    /**
     * Returns true only when it closed a showing popup, so a caller can consume a back press with
     * it. Only the first-level selectedButton is unchecked; an attached dismiss listener also runs
     * onDismiss.
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (selectedButton != null) {
                selectedButton.setChecked(false);
            }
            return true;
        } else {
            return false;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // The context must be an Activity, since the casts read the display size from its
        // WindowManager.
        displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        this.setOrientation(LinearLayout.HORIZONTAL);

        viewContent = new ViewContent(mContext);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(viewContent, params);
        // A tap on the container outside the grid reaches this listener and closes the popup as
        // onPressBack does.
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPressBack();
            }
        });
        // Alpha 50 of 255 gives a light dark tint over the content below the bar.
        relativeLayout.setBackgroundColor(Color.argb(50, 0, 0, 0));
        viewContainer = relativeLayout;
        // Runs for each picked grid cell. Both branches record the pick, close the popup, write
        // the item text onto button selectPosition and notify mOnItemSelectListener; only the
        // isTwoClass branch also rebuilds the first-level bar when the sub bar is still shown.
        viewContent.setOnSelectListener(new OnSelectListener() {
            /**
             * 列表点击事件处理
             * @param n 点击的位置
             * @param item 点击列表的内容
             */
            @Override
            public void onSelect(int n, Object item) {
                //二级菜单处理
                if (isTwoClass) {
                    LogUtils.e("二级点击的子列表");
                    if (showSub) {
                        // In the sub bar the pick goes to positionCacheSub under selectPosition,
                        // replacing picks under any other sub of that title; otherwise
                        // positionCache stores it.
                        if (positionCacheSub.get(selectPosition) != null) {
                            positionCacheSub.get(selectPosition).clear();
                            positionCacheSub.get(selectPosition).put(selectPositionSub, n);
                        } else {
                            HashMap<Integer, Integer> map = new HashMap<>();
                            map.put(selectPositionSub, n);
                            positionCacheSub.put(selectPosition, map);
                        }
                    } else {
                        positionCache.put(selectPosition, n);
                    }
                    onPressBack();// 先关闭
                    LogUtils.e(selectPosition + "  " + item.toString());
                    // setTitle targets whichever buttons mToggleButton holds at this moment.
                    setTitle(item.toString(), selectPosition);

                    // 通知选中回调
                    if (mOnItemSelectListener != null) {
                        LogUtils.e("mOnItemSelectListener != null");
                        mOnItemSelectListener.onSelect(selectPosition, item);
                    }

                    // 恢复一级标题栏
                    if (showSub) {
                        // showSub is cleared first so later taps and getView treat the rebuilt bar
                        // as first-level.
                        showSub = false;
                        removeAllViews();
                        mToggleButton.clear();
                        initViewTitle();
                        // The new button at selectPosition becomes selectedButton unchecked, so
                        // the next tap on it opens the popup as a first tap would.
                        selectedButton = mToggleButton.get(selectPosition);
                        // Restores each title from the caches, treating index 0 as no pick. With
                        // positionCache {1: 2} and list [a, b, c] for title 1, button 1 shows "c",
                        // while a cached 0 leaves the title from mTextArray.
                        for (int i = 0; i < mToggleButton.size(); i++) {
                            if (positionCacheSub.containsKey(i)) {
                                if (positionCacheSub.get(i) != null && positionCacheSub.get(i).size() > 0) {
                                    for (Integer subPosition : positionCacheSub.get(i).keySet()) {
                                        Integer position = positionCacheSub.get(i).get(subPosition);
                                        if (position != null && listDataSub.get(i) != null) {
                                            ArrayList<Object> list = listDataSub.get(i).get(subPosition);
                                            if (list != null && position < list.size() && position > 0) {
                                                setTitle(list.get(position).toString(), i);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (positionCache.get(i) != null && positionCache.get(i) > 0) {
                                    ArrayList<Object> list = listData.get(i);
                                    int position = positionCache.get(i);
                                    if (list != null && position < list.size()) {
                                        setTitle(list.get(position).toString(), i);
                                    }
                                }
                            }
                        }
                    }
                    //普通单级列表
                } else {
                    LogUtils.e("非二级点击的子列表");
                    if (showSub) {
                        if (positionCacheSub.get(selectPosition) != null) {
                            positionCacheSub.get(selectPosition).clear();
                            positionCacheSub.get(selectPosition).put(selectPositionSub, n);
                        } else {
                            HashMap<Integer, Integer> map = new HashMap<>();
                            map.put(selectPositionSub, n);
                            positionCacheSub.put(selectPosition, map);
                        }
                    } else {
                        positionCache.put(selectPosition, n);
                    }
                    onPressBack();// 先关闭
                    LogUtils.e(selectPosition + "  " + item.toString());
                    setTitle(item.toString(), selectPosition);
                    // 通知选中回调
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onSelect(selectPosition, item);
                    }
                }
            }
        });

        // Titles come from the third attribute of the MySpinnerView styleable and the text size
        // from the second; getInt gives -1 when the size is absent, which keeps the layout size.
        TypedArray array;
        if (attrs == null) {
            array = mContext.obtainStyledAttributes(R.styleable.MySpinnerView);
        } else {
            array = mContext.obtainStyledAttributes(attrs, R.styleable.MySpinnerView);
        }
        setViewTitle(array.getString(2));
        int textSize = array.getInt(1, -1);
        if (textSize != -1) {
            setViewTitleSize(textSize);
        }
    }

    /**
     * Runs when a popup with this listener attached is dismissed. It detaches itself so the
     * listener serves only the dismiss it was attached for, then, when the sub bar is shown,
     * rebuilds the first-level buttons and restores titles as onSelect does.
     */
    @Override
    public void onDismiss() {
        /**
         * 下拉窗口消失后  需要恢复到一级列表
         */
        popupWindow.setOnDismissListener(null);
        if (showSub) {
            showSub = false;
            removeAllViews();
            mToggleButton.clear();
            initViewTitle();
            // selectPosition still names the first-level title whose sub bar was shown, so it
            // indexes the rebuilt buttons.
            selectedButton = mToggleButton.get(selectPosition);
            for (int i = 0; i < mToggleButton.size(); i++) {
                if (positionCacheSub.containsKey(i)) {
                    if (positionCacheSub.get(i) != null && positionCacheSub.get(i).size() > 0) {
                        for (Integer subPosition : positionCacheSub.get(i).keySet()) {
                            Integer position = positionCacheSub.get(i).get(subPosition);
                            if (position != null && listDataSub.get(i) != null) {
                                ArrayList<Object> list = listDataSub.get(i).get(subPosition);
                                if (list != null && position < list.size() && position > 0) {
                                    setTitle(list.get(position).toString(), i);
                                }
                            }
                        }
                    }
                } else {
                    if (positionCache.get(i) != null && positionCache.get(i) > 0) {
                        ArrayList<Object> list = listData.get(i);
                        int position = positionCache.get(i);
                        if (list != null && position < list.size()) {
                            setTitle(list.get(position).toString(), i);
                        }
                    }
                }
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onSelectListener) {
        this.mOnItemSelectListener = onSelectListener;
    }


    public interface OnButtonClickListener {
        void onClick(int n);
    }

    /**
     * Link from ViewContent's grid to this view; n is the cell index in the padded grid list.
     */
    public interface OnSelectListener {
        void onSelect(int n, Object item);
    }

    /**
     * Public pick callback; n is the first-level index.
     */
    public interface OnItemSelectListener {
        void onSelect(int n, Object item);
    }

    /**
     * Grid adapter; the highlighted cell comes from the outer caches in getView, not from
     * selectedPos.
     */
    class MySpinnerAdapter extends ArrayAdapter<Object> {
        private Context mContext;
        private View.OnClickListener onClickListener;
        private OnItemClickListener mOnItemClickListener;
        /**
         * -1 means no pick; the value is only read by getSelectedPosition.
         */
        private int selectedPos = -1;
        private Drawable selectedDrawble;
        private int normalDrawbleId;
        private float textSize;
        private List<Object> mListData = new ArrayList<>();

        /**
         * This constructor copies objects into mListData, while ArrayAdapter keeps its own list
         * backed by the array, so the two are separate.
         */
        public MySpinnerAdapter(Context context, String objects[],
                                int selectedDrawableId, int normalDrawbleId) {
            // R.string.no_data fills ArrayAdapter's resource slot; getView is overridden, so cells
            // are inflated from custom_myspinner_item.
            super(context, R.string.no_data, objects);
            mContext = context;
            selectedDrawble = context.getResources().getDrawable(selectedDrawableId);
            this.normalDrawbleId = normalDrawbleId;
            init();
            for (String object : objects) {
                mListData.add(object);
            }
        }

        /**
         * This constructor shares objects with ArrayAdapter and the caller, so changes to
         * ViewContent.items reach the grid once notifyDataSetChanged is called.
         */
        public MySpinnerAdapter(Context context, List<Object> objects,
                                int selectedDrawableId, int normalDrawbleId) {
            super(context, R.string.no_data, objects);
            mContext = context;
            mListData = objects;
            selectedDrawble = context.getResources().getDrawable(selectedDrawableId);
            this.normalDrawbleId = normalDrawbleId;
            init();
        }

        private void init() {
            onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag set in getView is the cell index. Only BaseSpinnerVO cells react to
                    // clicks.
                    int position = (Integer) v.getTag();
                    if (mListData.get(position) instanceof BaseSpinnerVO) {
                        selectedPos = (Integer) v.getTag();
                        setSelectedPosition(selectedPos);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v,
                                    selectedPos);
                        }
                    }
                }
            };
        }

        /**
         * 设置选中位置。
         *
         * @param position 选中位置
         */
        public void setSelectedPosition(int position) {
            // Stores the index and redraws when it is below the list size, which includes negative
            // values.
            selectedPos = position;
            if (mListData != null) {
                if (position < mListData.size()) {
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * 设置选中位置,但不通知数据变更
         *
         * @param position 选中位置
         */
        public void setSelectedPositionNoNotify(int position) {
            // Stores the index only; nothing is redrawn.
            selectedPos = position;
            if (mListData != null) {
                if (position < mListData.size()) {
                }
            }
        }

        /**
         * 得到当前选中的位置
         *
         * @return 选中的位置（从0开始），没有选中项时为-1
         */
        public int getSelectedPosition() {
            // Returns selectedPos when it is below the list size, so negatives come back as they
            // are and an index past the end gives -1.
            if (mListData != null) {
                if (selectedPos < mListData.size()) {
                    return selectedPos;
                }
            }
            return -1;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v;
            if (convertView == null) {
                v = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.custom_myspinner_item, parent, false);
            } else {
                v = (TextView) convertView;
            }
            // The tag lets the shared click listener find the index of a recycled view.
            v.setTag(position);
            String text = "";
            if (mListData != null) {
                if (position < mListData.size()) {
                    // BaseSpinnerVO cells show their text; BaseVO cells, the padding from
                    // fillBlankMenu, are hidden with GONE; any other item gets empty text and
                    // keeps the visibility its recycled view had.
                    if (mListData.get(position) instanceof BaseSpinnerVO) {
                        text = mListData.get(position).toString();
                        v.setVisibility(View.VISIBLE);
                    } else if (mListData.get(position) instanceof BaseVO) {
                        v.setVisibility(View.GONE);
                    }
                }
            }
            v.setText(text);
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            Integer selectPosition = null;
            // While the sub bar is shown the highlight follows the sub pick under the current
            // first-level title, otherwise the first-level pick; with nothing cached, cell 0 is
            // highlighted.
            if (showSub) {
                if (positionCacheSub.get(MyPopupSubGridViewBF01.this.selectPosition) != null) {
                    selectPosition = positionCacheSub.get(MyPopupSubGridViewBF01.this.selectPosition).get(selectPositionSub);
                }
            } else {
                selectPosition = positionCache.get(MyPopupSubGridViewBF01.this.selectPosition);
            }

            if (selectPosition == null) {
                selectPosition = 0;
            }
            if (selectPosition == position) {
                v.setTextColor(mContext.getResources().getColor(R.color.white));
                v.setBackgroundDrawable(selectedDrawble);
            } else {
                v.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
                v.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
            }

            // Padding is in raw pixels, not dp.
            v.setPadding(10, 0, 10, 0);
            v.setOnClickListener(onClickListener);
            return v;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }
    }

    /**
     * Popup content: inflates custom_popup_gridview, binds a MySpinnerAdapter to items and
     * forwards cell clicks to mOnSelectListener with the item at that index.
     */
    class ViewContent extends RelativeLayout {
        private Context mContext;
        private GridView gridView;
        private MySpinnerAdapter adapter;
        private OnSelectListener mOnSelectListener;
        /**
         * Shared with the adapter by reference, so changing it and calling notifyDataSetChanged
         * updates the grid.
         */
        private List<Object> items = new ArrayList<>();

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
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.custom_popup_gridview, this, true);
            gridView = (GridView) findViewById(R.id.gridview);
            adapter = new MySpinnerAdapter(mContext, items,
                    R.drawable.img_grid_select, R.drawable.img_grid_unselect);
            // getView applies this size in sp.
            adapter.setTextSize(14);
            gridView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(View view, int pos) {
                    if (mOnSelectListener != null) {
                        // pos indexes items, the same list the adapter draws.
                        mOnSelectListener.onSelect(pos, items.get(pos));
                    }
                }
            });
        }

        public void setSelectedPosition(int position) {
            adapter.setSelectedPosition(position);
        }

        /**
         * Appends to items rather than replacing them, so callers clear first; the list is then
         * padded to a multiple of three.
         */
        public void setdata(List<Object> list) {
            items.addAll(list);
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        public void setdata(String[] objects) {
            if (objects != null) {
                for (String object : objects) {
                    items.add(object);
                }
            }
            fillBlankMenu();
            adapter.notifyDataSetChanged();
        }

        /**
         * Pads items with empty BaseVO cells to a multiple of three: 7 items leave remainder 1 and
         * get 2 fillers, making 9; 6 or 0 items get none.
         */
        private void fillBlankMenu() {
            int remainder = items.size() % 3;
            if (remainder != 0) {
                int fillCount = 3 - remainder;
                for (int i = 0; i < fillCount; i++) {
                    BaseVO baseVo = new BaseVO();
                    items.add(baseVo);
                }
            }
        }

        /**
         * Clears without notifying; the setdata call that follows sends the change.
         */
        public void clearData() {
            items.clear();
        }

        public void setOnSelectListener(OnSelectListener onSelectListener) {
            mOnSelectListener = onSelectListener;
        }
    }

    /**
     * Adapter-to-ViewContent callback with the clicked view and its index.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
