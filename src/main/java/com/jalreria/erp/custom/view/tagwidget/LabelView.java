/*
 * Shows one label chip made of an icon, a text and a count badge, inflated from a layout, with
 * setters the owning list uses to restyle it. The badge text also stores the count: setNumber
 * writes it and getNumber parses it back. The checked flag is only stored here and does not change
 * the look; the caller applies the matching style.
 */
package com.jalreria.erp.custom.view.tagwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class LabelView extends FrameLayout {

    private TextView mImgView;
    private TextView mTvContent;
    private TextView mTvNumber;
    private FrameLayout layoutContent ;
    private Context mContext;


    /**
     * Plain flag; the checked or unchecked style is applied by the caller through the setters.
     */
    private boolean isChecked;

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Inflates with this view as the parent, so the returned root is this view and the lookups
     * below search the inflated children.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        LayoutInflater mInflater = LayoutInflater.from(context);
        View root = mInflater.inflate(R.layout.custom_label_view, this);

        // The icon is a TextView whose background carries the icon drawable set by
        // setLabelIconRes.
        mImgView = (TextView) root.findViewById(R.id.imgView);
        mTvContent = (TextView) root.findViewById(R.id.tvContent);

        mTvNumber = (TextView) root.findViewById(R.id.tvNumber);
        layoutContent = (FrameLayout) root.findViewById(R.id.layoutContent);
        layoutContent.setBackgroundResource(R.drawable.custom_corners_grey_4);
    }

    /**
     * 设置标签的背景
     *
     * @param resId 资源 id
     */
    public void setLabelBackgroundRes(int resId) {
        if (layoutContent != null) {
            layoutContent.setBackgroundResource(resId);
        }
    }

    /**
     * 设置标签的图标
     *
     * @param resId 资源 id
     */
    public void setLabelIconRes(int resId) {
        if (mImgView != null) {
            mImgView.setBackgroundResource(resId);
        }
    }

    /**
     * Returns "" when the text is empty, so callers always get a non-null string.
     */
    public String getText() {
        CharSequence charSequence = mTvContent.getText();
        String result = charSequence.toString();
        if (TextUtils.isEmpty(result)) {
            return "";
        }

        return result;
    }

    public void setText(String text) {
        if (mTvContent != null) {
            mTvContent.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (mTvContent != null) {
            mTvContent.setTextColor(color);
        }
    }

    public void setTextSize(int sp){
        if (mTvContent != null) {
            mTvContent.setTextSize(sp);
        }
    }

    /**
     * 设置 icon 图标的可见性
     *
     * @param isVisible 是否可见
     */
    public void setIconVisible(boolean isVisible) {
        if (mImgView != null) {
            mImgView.setVisibility(isVisible? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置选中数量
     * @param number
     */
    public void setNumber(int number) {
        // A number such as 3 shows "3"; zero or a negative number clears the text and hides the
        // badge, so getNumber then reads back 0.
        if (mTvNumber != null) {
            if (number > 0) {
                mTvNumber.setText("" + number );
                mTvNumber.setVisibility(VISIBLE);
            } else {
                mTvNumber.setText("");
                mTvNumber.setVisibility(GONE);
            }

        }
    }

    /**
     * Reads the count back from the badge text; empty text or text that cannot be parsed as an
     * integer gives 0.
     */
    public int getNumber() {
        try {
            if (!TextUtils.isEmpty(mTvNumber.getText().toString())) {
                return Integer.parseInt(mTvNumber.getText().toString());
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void setChecked(boolean checked) {
       isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

}
