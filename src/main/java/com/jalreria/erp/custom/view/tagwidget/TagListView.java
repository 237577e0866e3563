package com.jalreria.erp.custom.view.tagwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalreria.erp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tags as TagViews in flowing lines. A click flips the tag's checked state, restyles its
 * view and then tells the OnTagClickListener. Each TagView carries its Tag as view tag.
 */
public class TagListView extends FlowLayout {

    /**
     * Set only by setTags(Tag). The list overloads leave it as it was.
     */
    private Tag mParentTag;
    private OnTagClickListener mOnTagClickListener;
    /** Colours are colour values (setTextColor takes them), backgrounds are resource ids. */
    private int mTagViewBackgroundResIdunChecked;
    private int mTagViewBackgroundResIdChecked;
    private int mTagViewTextColorResIdunChecked;
    private int mTagViewTextColorResIdChecked;

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    public TagListView(Context context) {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTagViewTextColorResIdunChecked = getResources().getColor(R.color.grey);
        mTagViewTextColorResIdChecked = getResources().getColor(R.color.date_button_bg);
        mTagViewBackgroundResIdunChecked = R.drawable.custom_corners_grey_4;
        mTagViewBackgroundResIdChecked = R.drawable.custom_corners_yellow_4;
    }

    /**
     * Shows the tags given, in place of those shown before.
     */
    public void setTags(List<? extends Tag> items) {
        // A null list throws NullPointerException after the old views are already gone.
        removeAllViews();
        for (Tag item : items) {
            addTagView(item);
        }
    }

    /**
     * Shows the tags given; keepChecked false clears their checked state first, true draws each
     * as it stands.
     */
    public void setTags(List<? extends Tag> items, boolean keepChecked) {
        if (!keepChecked) {
            for (Tag item : items) {
                // Changes the caller's own Tag objects.
                item.setChecked(false);
            }
        }
        setTags(items);
    }

    /**
     * Shows the children of a group tag; getParentTag() then gives the group.
     */
    public void setTags(Tag parentTag) {
        mParentTag = parentTag;
        List<Tag> children = parentTag.getChildren();
        // A group without children shows an empty list.
        setTags(children != null ? children : new ArrayList<Tag>());
    }

    public Tag getParentTag() {
        return mParentTag;
    }

    private void addTagView(final Tag item) {
        final TagView tagView = new TagView(getContext());
        // 12 dp of side padding and 5 dp top and bottom: 24 and 10 px at density 2.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        tagView.setPadding(h, v, h, v);
        tagView.setText(item.getTitle());
        // Lets callers get the Tag back from any TagView.
        tagView.setTag(item);
        tagView.setTextSize(14);
        setTagViewFocus(item.isChecked(), tagView);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag flips first and the view is restyled, so the listener sees the new state
                // in both.
                item.setChecked(!item.isChecked());
                setTagViewFocus(item.isChecked(), tagView);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, item);
                }
            }
        });
        addView(tagView);
    }

    /**
     * Styles a tag view as checked or not, and sets its checked state.
     */
    public void setTagViewFocus(boolean isChecked, TagView tagView) {
        // setChecked drives state_checked for selector backgrounds. Colour and background are
        // still set outright.
        tagView.setChecked(isChecked);
        tagView.setTextColor(isChecked ? mTagViewTextColorResIdChecked : mTagViewTextColorResIdunChecked);
        tagView.setBackgroundResource(isChecked ? mTagViewBackgroundResIdChecked : mTagViewBackgroundResIdunChecked);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * The style setters affect only views styled afterwards. Views already shown change on their
     * next setTagViewFocus or setTags.
     */
    public void setTagViewBackgroundResIdChecked(int tagViewBackgroundResIdChecked) {
        mTagViewBackgroundResIdChecked = tagViewBackgroundResIdChecked;
    }

    public void setTagViewBackgroundResIdunChecked(int tagViewBackgroundResIdunChecked) {
        mTagViewBackgroundResIdunChecked = tagViewBackgroundResIdunChecked;
    }

    public void setTagViewTextColorResIdChecked(int tagViewTextColorResIdChecked) {
        mTagViewTextColorResIdChecked = tagViewTextColorResIdChecked;
    }

    public void setTagViewTextColorResIdunChecked(int tagViewTextColorResIdunChecked) {
        mTagViewTextColorResIdunChecked = tagViewTextColorResIdunChecked;
    }
}
