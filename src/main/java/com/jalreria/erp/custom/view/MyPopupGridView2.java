/*
 * Builds a horizontal filter bar of toggle buttons, one per title, each of which opens a shared
 * drop-down popup holding a three-column grid of options for that button's index. Titles come from
 * the MySpinnerView styled attributes or from setViewTitle, and option lists are stored per index
 * in listData through setViewContent. A button click records the previous and current index,
 * notifies OnButtonClickListener, then startAnimation shows, switches or closes the popup. A tap
 * on an option in single-choice mode, or the confirm view in multi-choice mode, closes the popup,
 * rewrites the button title through setSelection and forwards the choice to OnItemSelectListener.
 * The selected flag lives on the BaseSpinnerVO objects themselves, so the grid and listData share
 * selection state.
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
import com.jalreria.erp.custom.view.MySpinnerView.MySpinnerButton;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPopupGridView2 extends LinearLayout implements PopupWindow.OnDismissListener {

    private Context              mContext;

    /**
     * Default titles in button order; restoreDefaultTitle reads them back when a multi-choice
     * selection ends up empty.
     */
    private ArrayList<String>    mTextArray        = new ArrayList<String>();

    /**
     * Buttons in index order, so index i here is also the Integer tag set on that button.
     */
    private ArrayList<MySpinnerButton>         mToggleButton     = new ArrayList<MySpinnerButton>();

    private RelativeLayout       viewContainer;

    private MyPopupWindow        popupWindow;

    /**
     * Button whose popup was last opened; null until the first click.
     */
    private MySpinnerButton      selectedButton;

    private ViewContent          viewContent;

    /**
     * Tags of the previously and currently selected buttons, compared in startAnimation to tell a
     * repeat click from a switch.
     */
    private int                  preSelectPosition, selectPosition;

    /**
     * Option list per button index; setViewTitle fills it with an empty list for each title.
     */
    private HashMap<Integer, ArrayList<? extends BaseVO>> listData          = new HashMap<Integer, ArrayList<? extends BaseVO>>();

    /**
     * Per-index multi-choice flag; a missing entry counts as single choice.
     */
    private HashMap<Integer, Boolean> choiceCache = new HashMap<Integer, Boolean>();

    private int                  displayWidth, displayHeight;

    private OnButtonClickListener mOnButtonClickListener;

    private OnItemSelectListener mOnItemSelectListener;

    public void setOnButtonClickListener(OnButtonClickListener l) {
        this.mOnButtonClickListener = l;
    }

    public interface OnButtonClickListener {
        public void onClick(int position);
    }

    public MyPopupGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyPopupGridView2(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // The display width becomes the popup width, so the drop-down always spans the full
        // screen.
        displayWidth = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        displayHeight = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getHeight();

        setOrientation(LinearLayout.HORIZONTAL);

        viewContent = new ViewContent(mContext);
        // The content is wrapped in a dimmed full-size layout; a tap on the dimmed area outside
        // the grid closes the popup through onPressBack.
        RelativeLayout blank = new RelativeLayout(mContext);
        blank.addView(viewContent, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        blank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPressBack();
            }
        });
        blank.setBackgroundColor(Color.argb(50, 0, 0, 0));
        viewContainer = blank;

        // One option chosen, or the confirmed multi-choice list: the popup is closed first, then
        // the title and selected flags are updated, and only then is the outside listener told.
        viewContent.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int flag, Object item) {
                onPressBack();
                setSelection(flag, item);
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelect(selectPosition, item);
                }
            }
        });

        TypedArray typedArray;
        // Without an AttributeSet the styled attributes resolve from the theme only.
        if (attrs == null) {
            typedArray = mContext
                    .obtainStyledAttributes(R.styleable.MySpinnerView);
        } else {
            typedArray = mContext.obtainStyledAttributes(attrs,
                    R.styleable.MySpinnerView);
        }
        // 标题文字与标题字号的样式属性
        String title = typedArray.getString(2);
        // Titles are set before the size because setViewTitleSize applies only to buttons already
        // in mToggleButton.
        setViewTitle(title);
        int titleSize = typedArray.getInt(1,
                -1);
        if (titleSize != -1) {
            setViewTitleSize(titleSize);
        }

    }

    /**
     * Positions at or beyond the button count are ignored.
     */
    public void setTitle(String title, int position){
        if(position < mToggleButton.size()){
            mToggleButton.get(position).setText(title);
        }
    }

    /**
     * 设置收否能多选
     *
     * @param position
     * @param isChoice true(多选);false(单选)
     */
    public void setChoiceMode (int position, Boolean isChoice) {
        // Read when the grid is filled and when an option is tapped, so it has to be set before
        // that button's popup opens to take effect.
        choiceCache.put(position, isChoice);
    }

    public String getTitle(int position){
        if(position < mToggleButton.size() && mToggleButton.get(position).getText() != null){
            return mToggleButton.get(position).getText().toString();
        }
        return "";
    }

    /**
     * 设置筛选栏的内容, 中间以，隔开
     *
     * @param title
     */
    public void setViewTitle(String title) {

        if (TextUtils.isEmpty(title)) {
            return;
        }
        String break_word = ",";
        // An ASCII comma is used if present, otherwise the full-width comma; for example
        // "Area,Price" gives two titles, and a title containing neither gives a single button.
        if(!title.contains(",")){
            break_word = "，";
        }
        ArrayList<String> tempList = new ArrayList<String>();
        String[] temp = title.split(break_word);
        if (temp != null && temp.length > 0) {
            for (int i = 0; i < temp.length; i++) {
                tempList.add(temp[i]);
            }
            setViewTitle(tempList);
        }
    }

    /**
     * Rebuilds the buttons, replacing any added before, and resets every list in listData to
     * empty.
     */
    public void setViewTitle(ArrayList<String> texts) {
        if (mContext == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Everything is rebuilt from scratch: old buttons, dividers and every stored option list
        // are dropped, so setViewContent must be called again after this.
        mTextArray.clear();
        mTextArray.addAll(texts);
        removeAllViews();
        mToggleButton.clear();
        listData.clear();

        // Dividers are 2dp wide.
        int dip = OtherUtil.dip2px(mContext, 2);
        Drawable lineDrawable = mContext.getResources().getDrawable(
                R.drawable.login_line);

        for (int i = 0; i < mTextArray.size(); i++) {
            listData.put(i, new ArrayList<BaseVO>());
            MySpinnerButton button = (MySpinnerButton) inflater.inflate(
                    R.layout.custom_myspinner_button_view, this, false);
            this.addView(button);

            View line_view = new View(mContext);
            line_view.setBackground(lineDrawable);
            // A divider goes only between buttons, so for three titles the children are button,
            // divider, button, divider, button.
            if (i < mTextArray.size() - 1) {
                this.addView(line_view, new LayoutParams(dip,
                        LayoutParams.MATCH_PARENT));
            }

            mToggleButton.add(button);// mToggleButton存儲按鈕
            // The tag carries the index used by the click handler and by listData lookups.
            button.setTag(i);
            button.setText(mTextArray.get(i));
            LayoutParams layoutParams = (LayoutParams) button.getLayoutParams();
            if(layoutParams != null) {
                layoutParams.height = LayoutParams.MATCH_PARENT;
                button.setLayoutParams(layoutParams);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A disabled bar ignores clicks entirely, leaving checked state and popup
                    // untouched.
                    if (!isEnabled()) {
                        return;
                    }
                    MySpinnerButton btn = (MySpinnerButton) view;
                    // preSelectPosition is taken from the button that was current before this
                    // click, letting startAnimation see whether the same button was tapped again.
                    if (selectedButton != null) {
                        preSelectPosition = (Integer) selectedButton.getTag();
                        if (selectedButton != btn) {
                            selectedButton.setChecked(false);
                        }
                    }

                    selectedButton = btn;
                    selectedButton.setChecked(true);
                    selectPosition = (Integer) selectedButton.getTag();

                    // The listener runs before startAnimation, so content supplied through
                    // setViewContent inside the callback is what showPopup displays.
                    if (mOnButtonClickListener != null && btn.isChecked()) {
                        mOnButtonClickListener.onClick(selectPosition);
                    }
                    startAnimation();
                }
            });
        }
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 设置筛选栏左侧标题的图标资源ID
     *
     * @param left
     */
    public void setViewTitleLeftImg(int left) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof MySpinnerButton) {
                MySpinnerButton mySpinnerButton = (MySpinnerButton) child;
                mySpinnerButton.setAvaImg(left);
            }
        }
    }

    /**
     * Buttons sit at even child indexes, so a button position maps to child position times two;
     * with three buttons position 2 maps to child 4, while position 2 with only three children
     * fails the first check.
     */
    public void setViewTitleLeftImg(int left, int postion) {
        int childCount = getChildCount();

        if (postion < childCount && postion > -1) {
            // 按钮之间夹着分隔线，按钮位于偶数下标
            postion = postion == 0 ? 0 : (postion > 0 ? postion * 2 : postion);
            if (postion < childCount) {
                View child = getChildAt(postion);
                if (child instanceof MySpinnerButton) {
                    MySpinnerButton mySpinnerButton = (MySpinnerButton) child;
                    mySpinnerButton.setAvaImg(left);
                }
            }
        }
    }

    /**
     * 设置筛选栏的标题字体大小
     *
     * @param size
     */
    public void setViewTitleSize(int size) {
        int buttonSize = mToggleButton.size();
        for (int i = 0; i < buttonSize; i++) {
            mToggleButton.get(i).setTitleSize(size);
        }
    }

    /**
     * The old list is cleared before it is replaced. The same list object passed back from getDate
     * is kept as it is.
     */
    public void setViewContent(int flag, ArrayList<? extends BaseVO> list) {
        // A different list replaces the stored one after the stored one is cleared; passing the
        // stored list itself leaves it untouched, since clearing it would empty the new data.
        if (listData.containsKey(flag)) {
            ArrayList<? extends BaseVO> list1 = listData.get(flag);
            if (list1 == null) {
                listData.put(flag, list);
            } else if (list1 != list) {
                list1.clear();
                listData.put(flag, list);
            }
        } else {
            listData.put(flag, list);
        }
    }

    /**
     * Returns null when nothing is stored under the position.
     */
    public ArrayList<? extends BaseVO> getDate(int position) {
        if (listData != null) {
            return listData.get(position);
        }
        return null;
    }

    /**
     * The popup is created lazily on first use, not focusable, and dismissed by outside touches.
     */
    private void startAnimation() {

        if (popupWindow == null) {
            popupWindow = new MyPopupWindow(viewContainer, displayWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        if (selectedButton.isChecked()) {// 按鈕被选中
            if (!popupWindow.isShowing()) {// 没弹出就直接弹出
                showPopup(selectPosition);
            } else {// 正在弹出中的状态
                // A different button while showing reloads the grid in place; the same button
                // again closes the popup and unchecks it.
                if (preSelectPosition != selectPosition) {// 再次点击不同则更新
                    showPopup(selectPosition);
                } else {
                    selectedButton.setChecked(false);
                    // The dismiss listener is registered only for this close path and onDismiss
                    // removes it again.
                    popupWindow.setOnDismissListener(this);
                    popupWindow.dismiss();
                }
            }
        } else {// 收起弹出框
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 展示界面
     *
     * @param position
     */
    private void showPopup(int position) {
        // The grid gets its own copy of the list references, so later changes to listData appear
        // only on the next show, though selected flags are shared with the stored objects.
        if (listData.containsKey(position)) {
            viewContent.clearData();
            viewContent.setdata(listData.get(position));
        }
        popupWindow.showAsDropDown(this);
    }

    /**
     * Ignored for null, or when the index has no stored items; a single BaseSpinnerVO and an
     * ArrayList of them are handled, and any other type changes nothing.
     */
    public void setSelection(int position, Object object) {
        if(object == null){
            return;
        }
        ArrayList<? extends BaseVO> list = listData.get(position);
        if(list != null && list.size() > 0){
            if (object instanceof  BaseSpinnerVO) {
                BaseSpinnerVO myContent = (BaseSpinnerVO) object;
                setTitle(object.toString(), position);
                for(BaseVO oldContent : list) {
                    if(oldContent instanceof BaseSpinnerVO) {
                        BaseSpinnerVO temp = (BaseSpinnerVO) oldContent;
                        // Single choice: the title becomes the item's text and only entries with
                        // an equal key stay selected.
                        if (myContent.getKey().equals(temp.getKey())) {
                            temp.setSelect(true);
                        } else {
                            temp.setSelect(false);
                        }
                    }
                }
            } else if (object instanceof ArrayList<?>) {
                // Multi choice: every entry is cleared, then re-selected if any chosen item has
                // the same key, and its name is collected for the title.
                ArrayList<BaseSpinnerVO> tempList = (ArrayList<BaseSpinnerVO>) object;
                StringBuffer buffer = new StringBuffer();
                for(BaseVO oldContent : list) {
                    if(oldContent instanceof BaseSpinnerVO) {
                        BaseSpinnerVO fakeContent = (BaseSpinnerVO) oldContent;
                        fakeContent.setSelect(false);
                        for (BaseSpinnerVO spinner : tempList) {
                            if (fakeContent.getKey().equals(spinner.getKey())) {
                                fakeContent.setSelect(true);
                                buffer.append(fakeContent.getName())
                                        .append(",");
                                break;
                            }
                        }
                    }
                }

                // The trailing comma is cut, so names "A" and "B" give the title "A,B"; with none
                // matched the default title returns.
                if(buffer.length() > 0){
                    setTitle(buffer.substring(0, buffer.length() - 1), position);
                }else {
                    restoreDefaultTitle(position);
                }
            }
        }
    }

    /**
     * Uses the title given to setViewTitle for that index.
     */
    public void restoreDefaultTitle(int position) {
        setTitle(mTextArray.get(position), position);
    }


    /**
     * Returns true only when an open popup was dismissed, so a host can use it to consume a back
     * press.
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


    @Override
    public void onDismiss() {
        popupWindow.setOnDismissListener(null);
    }

    /**
     * Popup content: the inflated grid plus a confirm view shown only in multi-choice mode.
     */
    class ViewContent extends RelativeLayout {
        /**
         * Same list object the adapter reads, so changes here show after notifyDataSetChanged.
         */
        private List<Object>             items = new ArrayList<Object>();

        private GridView                 gridView;

        private MySpinnerAdapter         adapter;
        private OnSelectListener         mOnSelectListener;
        private Context                  mContext;
        MyTypefaceTextView               tvConfirm;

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
            this.mContext = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.custom_popup_gridview2, this, true);

            tvConfirm = (MyTypefaceTextView) findViewById(R.id.tvConfirm);

            // Confirm gathers every selected BaseSpinnerVO in display order and passes the list,
            // possibly empty, to the select listener.
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<BaseSpinnerVO> result = new ArrayList<>();
                    for (Object item : items) {
                        if (item instanceof BaseSpinnerVO) {
                            BaseSpinnerVO temp = (BaseSpinnerVO) item;
                            if (temp.isSelect()) {
                                result.add(temp);
                            }
                        }
                    }
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(selectPosition, result);
                    }
                }
            });

            gridView = (GridView) findViewById(R.id.gridview);

            adapter = new MySpinnerAdapter(mContext, items,
                    R.drawable.img_grid_select, R.drawable.img_grid_unselect);

            adapter.setTextSize(14.0f);// 设置字体大小
            gridView.setAdapter(adapter);
            // The adapter calls this only in single-choice mode, right after marking the tapped
            // item.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item) {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(selectPosition, item);
                    }
                }
            });
        }

        public void setOnSelectListener(OnSelectListener l) {
            this.mOnSelectListener = l;
        }

        /**
         * Appends rather than replaces; showPopup calls clearData first so each show starts empty.
         */
        public void setdata(List<? extends BaseVO> days) {
            items.addAll(days);
            fillBlankMenu();
            adapter.notifyDataSetChanged();
            gridView.smoothScrollToPosition(0);
            OtherUtil.setGridViewHeight(mContext, gridView, 45);

            // Confirm visibility follows the choice mode of the button currently selected.
            Boolean isChoiceCache = choiceCache.get(selectPosition);
            if (isChoiceCache != null && isChoiceCache) {
                tvConfirm.setVisibility(VISIBLE);
            } else {
                tvConfirm.setVisibility(GONE);
            }

        }

        /**
         * 设置数据内容
         *
         * @param arr
         */
        public void setdata(String[] arr) {
            // Strings are added as-is; getView gives text only to BaseSpinnerVO items and taps act
            // only on those.
            if (arr != null) {
                for (String s : arr) {
                    items.add(s);
                }
            }
            fillBlankMenu();
            adapter.notifyDataSetChanged();
            gridView.smoothScrollToPosition(0);
            OtherUtil.setGridViewHeight(mContext, gridView, 45);

            Boolean isChoiceCache = choiceCache.get(selectPosition);
            if (isChoiceCache != null && isChoiceCache) {
                tvConfirm.setVisibility(VISIBLE);
            } else {
                tvConfirm.setVisibility(GONE);
            }
        }

        /**
         * 补齐最后一行的按钮,不足Grid的Cloumn数量就补齐最后一行
         */
        private void fillBlankMenu() {
            // With 7 items, 7 % 3 is 1, so 2 blank BaseVO entries are added to make 9.
            int mod = items.size() % 3;
            if (mod != 0) {
                int fill = 3 - mod;
                for (int i = 0; i < fill; i++) {
                    items.add(new BaseVO());
                }
            }
        }

        //清空数据内容
        public void clearData() {
            items.clear();
        }

    }

    public void setOnItemSelectListener(OnItemSelectListener l) {
        this.mOnItemSelectListener = l;
    }

    public interface OnItemSelectListener {
        public void onSelect(int flag, Object value);
    }

    public interface OnSelectListener {
        void onSelect(final int flag, Object value);
    }

    // MySpinnerAdapter
    class MySpinnerAdapter extends ArrayAdapter<Object> {
        private Context                 mContext;

        private List<Object>            mListData        = new ArrayList<Object>();

        private float                   textSize;

        private OnItemClickListener     mOnItemClickListener;

        private Drawable                selectedDrawble;

        private int                     normalDrawbleId;

        private OnClickListener         onClickListener;

        public MySpinnerAdapter(Context mContext, List<Object> listData,
                int selectedDrawble, int normalDrawble) {
            super(mContext, R.string.no_data, listData);
            this.mContext = mContext;
            // Holding the caller's list lets the owner's clearData and setdata reach the adapter
            // directly.
            this.mListData = listData;
            this.selectedDrawble = mContext.getResources().getDrawable(
                    selectedDrawble);
            this.normalDrawbleId = normalDrawble;
            init();
        }

        public MySpinnerAdapter(Context context, String[] listData,
                int selectedDrawble, int normalDrawble) {
            super(context, R.string.no_data, listData);
            this.mContext = context;
            this.selectedDrawble = context.getResources().getDrawable(
                    selectedDrawble);
            this.normalDrawbleId = normalDrawble;

            init();

            for (String text : listData) {
                mListData.add(text);
            }

        }

        private void init() {
            onClickListener = new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tag set in getView identifies the tapped item in mListData.
                    int position = (Integer) view.getTag();

                    if (mListData.get(position) instanceof BaseSpinnerVO) {
                        Boolean isChoiceCache = choiceCache.get(selectPosition);

                        // Multi choice only flips the tapped item; nothing is reported until
                        // confirm is tapped.
                        if (isChoiceCache != null && isChoiceCache) {
                            BaseSpinnerVO baseSpinnerVO = ((BaseSpinnerVO) mListData
                                    .get(position));
                            baseSpinnerVO.setSelect(!baseSpinnerVO.isSelect());
                        } else {
                            BaseSpinnerVO baseSpinnerVO = ((BaseSpinnerVO) mListData
                                    .get(position));

                            // Single choice clears every other item before marking the tapped one,
                            // so exactly one stays selected.
                            for(Object obj : mListData) {
                                if(obj instanceof BaseSpinnerVO) {
                                    ((BaseSpinnerVO) obj).setSelect(false);
                                }
                            }
                            baseSpinnerVO.setSelect(true);

                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(view,
                                        baseSpinnerVO);
                            }
                        }

                        // Redraws the grid so the selected and unselected backgrounds match the
                        // new flags.
                        notifyDataSetChanged();
                    }
                }
            };

        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            TextView textView = null;
            if (convertView == null) {
                textView = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.custom_myspinner_item, parent, false);
            } else {
                textView = (TextView) convertView;
            }
            // Reset on every bind because converted views are reused for other positions.
            textView.setTag(position);

            String content = "";
            if (mListData != null && position < mListData.size()) {
                if (mListData.get(position) instanceof BaseSpinnerVO) {
                    content = ((BaseSpinnerVO) mListData.get(position))
                            .toString();
                    textView.setVisibility(View.VISIBLE);
                } else if (mListData.get(position) instanceof BaseVO) {
                    textView.setVisibility(View.GONE);
                }
            }
            textView.setText(content);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            // Anything other than a BaseSpinnerVO, including fillers, is drawn unselected.
            boolean isSelected = true;
            if (mListData != null && position < mListData.size()
                    && mListData.get(position) instanceof BaseSpinnerVO) {
                isSelected = ((BaseSpinnerVO) mListData.get(position))
                        .isSelect();
            } else {
                isSelected = false;
            }

            if (isSelected) {// 选中
                textView.setTextColor(mContext.getResources().getColor(
                        R.color.white));
                textView.setBackgroundDrawable(selectedDrawble);
            } else {// 背景色为默认
                textView.setTextColor(mContext.getResources().getColor(
                        R.color.mytitletextview_black_color));
                textView.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(normalDrawbleId));
            }

            // Padding is in raw pixels, not dp.
            textView.setPadding(10, 0, 10, 0);

            textView.setOnClickListener(onClickListener);
            return textView;
        }

        public void setOnItemClickListener(OnItemClickListener l) {
            this.mOnItemClickListener = l;
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, Object item);
    }
}
