/*
 * Shows a wrapping set of clickable LabelView chips built from Tag objects, and keeps the Tag list
 * and the child views in step. Each addTag call appends the Tag to mTags and creates one LabelView
 * that carries that Tag as its view tag, so getViewByTag and removeTag can find the view again
 * through findViewWithTag. The style fields and the delete-mode flag are read when a view is
 * created or clicked, so changing them affects only views created afterwards. A Tag with children
 * shows a count badge and an icon, and its checked state follows that count; a Tag without
 * children toggles on each click.
 */
package com.jalreria.erp.custom.view.tagwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalreria.erp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表
 * 添加标签可直接通过 addTag() 系列方法添加
 */
public class LabelListView extends FlowLayout {

    /**
     * Tags in insertion order, kept in step with the child views by addTag, removeTag and setTags;
     * getTags returns this same list, not a copy.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;
    /**
     * Read only inside inflateTagView, so it must be set before tags are added to change their
     * padding.
     */
    private boolean mIsDeleteMode;// 是否为删除模式
    private int mTagViewBackgroundResIdunChecked;
    private int mTagViewBackgroundResIdChecked;
    /**
     * Holds a resolved color value rather than a resource id: init stores getColor's result here,
     * and setLabelViewFocus passes it straight to TextView.setTextColor.
     */
    private int mTagViewTextColorResIdunChecked;
    private int mTagViewTextColorResIdChecked;
    private int mTagViewIconResIdunChecked;
    private int mTagViewIconResIdChecked;

    /**
     * Called after the clicked Tag's checked state and the view's style have already been updated.
     */
    public interface OnTagClickListener {
        void onTagClick(LabelView labelView, Tag tag);
    }

    public LabelListView(Context context) {
        super(context);
        init();
    }

    public LabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so each instance starts with grey unchecked and yellow checked
     * styles until the setters below replace them.
     */
    private void init() {
        mTagViewTextColorResIdunChecked = getResources().getColor(R.color.grey);
        mTagViewTextColorResIdChecked = getResources().getColor(R.color.date_button_bg);
        mTagViewBackgroundResIdunChecked = R.drawable.custom_corners_grey_4;
        mTagViewBackgroundResIdChecked = R.drawable.custom_corners_yellow_4;
        mTagViewIconResIdunChecked = R.drawable.img_arrow_down;
        mTagViewIconResIdChecked = R.drawable.img_arrow_down_focus;
    }

    private void inflateTagView(final Tag item, boolean isAntiGravity) {
        final LabelView labelView = new LabelView(getContext());
        labelView.setText(item.getTitle());
        labelView.setTag(item);
        labelView.setTextSize(14);
        // Styles the view from the Tag's own flag first; a parent Tag may be restyled below once
        // its children are counted.
        setLabelViewFocus(item.isChecked(), labelView);//根据状态改变选择的样式
        labelView.setChecked(item.isChecked());

        // Counts checked children, e.g. three children with two checked gives 2, which forces the
        // parent checked and shows "2" on the badge. With no checked child the parent keeps its
        // own flag and setNumber(0) hides the badge.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            int count = 0;
            for (Tag temp : item.getChildren()) {
                if (temp.isChecked()) {
                    count++;
                }
            }
            if (count > 0) {
                item.setChecked(true);
                setLabelViewFocus(item.isChecked(), labelView);
                labelView.setChecked(item.isChecked());
            }

            labelView.setNumber(count);//设置选中个数
            labelView.setIconVisible(true);
        } else {
            labelView.setIconVisible(false);
        }

        if (mIsDeleteMode) {
            // Converts 5dp to pixels by screen density, e.g. density 2 gives 10 px, and replaces
            // only the right padding.
            int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
            labelView.setPadding(labelView.getPaddingLeft(), labelView.getPaddingTop(), dp5, labelView.getPaddingBottom());
        }

        labelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parent is not toggled by a click: its state mirrors the badge read back
                // through getNumber, so a badge of 2 means checked and an empty badge means
                // unchecked.
                if (item.getChildren() != null && item.getChildren().size() > 0) {
                    if (labelView.getNumber() > 0) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                } else {
                    // A Tag without children flips between checked and unchecked on every click.
                    item.setChecked(!item.isChecked());
                }

                setLabelViewFocus(item.isChecked(), labelView);
                labelView.setChecked(item.isChecked());
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick((LabelView) v, item);
                }
            }

        });
        addView(labelView);
    }

    /**
     * 根据状态改变选择的样式
     *
     * @param isChecked
     * @param labelView
     */
    public void setLabelViewFocus(boolean isChecked, LabelView labelView) {
        // Starts from the unchecked set and switches all three values together, so text color,
        // background and icon always match one state.
        int colorRes = mTagViewTextColorResIdunChecked;
        int bgDrawableRes = mTagViewBackgroundResIdunChecked;
        int icDrawableRes = mTagViewIconResIdunChecked;
        if (isChecked) {
            colorRes = mTagViewTextColorResIdChecked;
            bgDrawableRes = mTagViewBackgroundResIdChecked;
            icDrawableRes = mTagViewIconResIdChecked;
        }
        labelView.setTextColor(colorRes);
        labelView.setLabelBackgroundRes(bgDrawableRes);
        labelView.setLabelIconRes(icDrawableRes);
    }

    /************************ 添加 tag 方法 ***************************/

    /**
     * 使用 id 和 title 添加一个标签
     *
     * @param id    id
     * @param title 标题
     */
    public void addTag(int id, String title) {
        addTag(id, title, false);
    }

    /**
     * 使用 id 和 title 添加一个标签
     *
     * @param id    id
     * @param title 标题
     * @param isAntiGravity
     */
    public void addTag(int id, String title, boolean isAntiGravity) {
        Tag item = new Tag(id, title);
        addTag(item, isAntiGravity);
    }

    /**
     * 添加一个标签
     *
     * @param item tag 标签
     */
    public void addTag(Tag item) {
        addTag(item, false);
    }

    /**
     * 添加一个标签
     *
     * @param item tag 标签
     * @param isAntiGravity
     */
    public void addTag(Tag item, boolean isAntiGravity) {
        // The list entry is added before the view, so the list and the children stay in the same
        // order; adding the same Tag twice gives two views.
        mTags.add(item);
        inflateTagView(item, isAntiGravity);
    }

    /**
     * 添加多个标签
     *
     * @param items tag 标签
     */
    public void addTags(List<Tag> items) {
        addTags(items, false);
    }

    /**
     * 添加多个标签
     *
     * @param items         tag 标签
     * @param isAntiGravity
     */
    public void addTags(List<Tag> items, boolean isAntiGravity) {
        // Appends each item in list order after any tags already shown.
        for (int i = 0; i < items.size(); i++) {
            addTag(items.get(i), isAntiGravity);
        }
    }

    /**
     * 获取 tag 列表
     */
    public List<Tag> getTags() {
        return mTags;
    }

    /**
     * 根据 tag 获取对应的 labelView 对象
     *
     * @param tag tag
     * @return labelView
     */
    public View getViewByTag(Tag tag) {
        // findViewWithTag compares against the Tag stored by inflateTagView and returns the first
        // matching view, or null when none matches.
        return findViewWithTag(tag);
    }

    /**
     * 移除某个 tag 对应的 labelView
     *
     * @param item tag
     */
    public void removeTag(Tag item) {
        // Removes one list entry and the first view carrying that Tag, keeping the list and the
        // views aligned.
        mTags.remove(item);
        View tagView = getViewByTag(item);
        removeView(tagView);
    }

    /**
     * 是否为删除模式
     *
     * @param isDeleteMode 是否为删除模式
     */
    public void setDeleteMode(boolean isDeleteMode) {
        mIsDeleteMode = isDeleteMode;
    }

    /**
     * 设置 LabelView 点击事件
     *
     * @param onTagClickListener
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * 设置多个标签
     *
     * @param items tag 标签
     */
    public void setTags(List<? extends Tag> items) {
      setTags(items, false);
    }

    public int getTagViewBackgroundResIdChecked() {
        return mTagViewBackgroundResIdChecked;
    }

    public void setTagViewBackgroundResIdChecked(int tagViewBackgroundResIdChecked) {
        this.mTagViewBackgroundResIdChecked = tagViewBackgroundResIdChecked;
    }

    public int getTagViewBackgroundResIdunChecked() {
        return mTagViewBackgroundResIdunChecked;
    }

    public void setTagViewBackgroundResIdunChecked(int tagViewBackgroundResIdunChecked) {
        this.mTagViewBackgroundResIdunChecked = tagViewBackgroundResIdunChecked;
    }

    public int getTagViewTextColorResIdChecked() {
        return mTagViewTextColorResIdChecked;
    }

    public void setTagViewTextColorResIdChecked(int tagViewTextColorResIdChecked) {
        this.mTagViewTextColorResIdChecked = tagViewTextColorResIdChecked;
    }

    public int getTagViewTextColorResIdunChecked() {
        return mTagViewTextColorResIdunChecked;
    }

    public void setTagViewTextColorResIdunChecked(int tagViewTextColorResIdunChecked) {
        this.mTagViewTextColorResIdunChecked = tagViewTextColorResIdunChecked;
    }

    public int getTagViewIconResIdChecked() {
        return mTagViewIconResIdChecked;
    }

    public void setTagViewIconResIdChecked(int tagViewIconResIdChecked) {
        this.mTagViewIconResIdChecked = tagViewIconResIdChecked;
    }

    public int getTagViewIconResIdunChecked() {
        return mTagViewIconResIdunChecked;
    }

    public void setTagViewIconResIdunChecked(int tagViewIconResIdunChecked) {
        this.mTagViewIconResIdunChecked = tagViewIconResIdunChecked;
    }

    /**
     * 设置多个标签
     *
     * @param items         tag 标签
     * @param isAntiGravity
     */
    public void setTags(List<? extends Tag> items, boolean isAntiGravity) {
        // Both views and list are cleared before re-adding, so the new items fully replace the old
        // ones rather than being appended.
        removeAllViews();//移除所有的view
        mTags.clear();//清空list
        for (int i = 0; i < items.size(); i++) {
            addTag(items.get(i), isAntiGravity);
        }
    }

}
