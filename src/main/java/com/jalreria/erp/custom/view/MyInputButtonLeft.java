/*
 * Builds the same kind of form row as MyInputButton from custom_myinputbotton_left and reads the
 * same MyInputBotton attribute indices. Body text and hints are set as plain strings, with no size
 * or style spans. Clicks pass the current body text to a listener of this class's own nested
 * interface, which is a separate type from MyInputButton's. setMust can show the required marker
 * but offers no way to hide it.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;

public class MyInputButtonLeft extends LinearLayout {

    private TextView mTvBody;
    private TextView mTvTitle;
    private TextView mTvMust;
    private View mDivideLine;
    private ImageView mLeftIcon;
    private ImageView mRightArrow;
    private Context mContext;
    private IMyInputButtonClickListener mClickListener;

    public MyInputButtonLeft(Context context) {
        super(context);
        init(context, null);
    }

    public MyInputButtonLeft(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MyInputButtonLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater mInflater = LayoutInflater
                .from(context);
        // rootView is this widget itself, because the layout is attached to this as its root.
        View rootView = mInflater.inflate(
                R.layout.custom_myinputbotton_left, this);
        mTvBody = (TextView) rootView
                .findViewById(R.id.tvBody);

        mTvTitle = (TextView) rootView
                .findViewById(R.id.tvTitle);
        mTvMust = (TextView) rootView
                .findViewById(R.id.tvMust);

        mDivideLine = rootView.findViewById(R.id.divide);
        mLeftIcon = (ImageView) rootView
                .findViewById(R.id.imgView);
        mRightArrow = (ImageView) rootView.findViewById(R.id.ivRightArrow);
        TypedArray attrArray;
        if (attrs == null) {
            // Without attrs, only the theme's values for the styleable are read.
            attrArray = mContext.obtainStyledAttributes(R.styleable.MyInputBotton);
        } else {
            attrArray = mContext.obtainStyledAttributes(attrs,
                    R.styleable.MyInputBotton);
        }
        // Attribute indices within R.styleable.MyInputBotton
        mTvTitle.setText(attrArray
                .getString(9));
        // Set as a plain string with no style span; a missing attribute gives null, which shows
        // empty text.
        mTvBody.setText(attrArray
                .getString(1));
        boolean isShowDivide = attrArray
                .getBoolean(6, false);
        mDivideLine.setVisibility(isShowDivide ? VISIBLE : GONE);
        if (attrArray.getBoolean(3, false)) {
            mTvBody.setGravity(Gravity.RIGHT);
        }
        boolean isShowRightArrow = attrArray
                .getBoolean(7, true);
        // INVISIBLE keeps the arrow's space even when it is hidden.
        mRightArrow.setVisibility(isShowRightArrow ? VISIBLE : INVISIBLE);

        int textColor = attrArray.getColor(
                10, -1);
        // -1 marks an absent color, so an opaque white value, which is also -1, is treated as
        // unset.
        if (textColor != -1)
            mTvTitle.setTextColor(textColor);
        int bodyTextColor = attrArray.getColor(
                2, -1);
        if (bodyTextColor != -1)
            mTvBody.setTextColor(bodyTextColor);
        int textSize = attrArray.getInt(
                8, -1);
        // The size is treated as sp and applied to the title and body only; the hint gets no
        // separate sizing.
        if (textSize != -1) {
            mTvBody.setTextSize(textSize);
            mTvTitle.setTextSize(textSize);
        }
        String hint = attrArray.getString(5);
        if (!TextUtils.isEmpty(hint)) {
            mTvBody.setHint(hint);
        }
        Drawable drawable = attrArray.getDrawable(4);
        // getDrawable returns null when the attribute is absent, and the icon then keeps its
        // layout visibility.
        if (drawable != null) {
            mLeftIcon.setBackground(drawable);
            mLeftIcon.setVisibility(VISIBLE);
        }
        int backgroundColor = attrArray.getColor(
                0, -1);
        if (backgroundColor != -1) {
            setBackgroundColor(backgroundColor);
        } else {
            // Absent and explicitly white backgrounds both end up white.
            setBackgroundColor(Color.WHITE);
        }
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clicks with no listener registered do nothing.
                if (mClickListener != null) {
                    mClickListener.onMyInputButtonClick(getInputValue());
                }
            }
        });
        // All reads are done; the array must not be touched after it is recycled.
        attrArray.recycle();
    }

    /**
     * 设置必填状态
     */
    public void setMust() {
        // There is no matching call to hide the marker again.
        mTvMust.setVisibility(VISIBLE);
    }

    public String getInputValue() {
        String value = mTvBody.getText().toString();
        // Returns "" when the body is empty.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setInputValue(String att) {
        mTvBody.setText(att);
    }

    public void setHint(String hint) {
        mTvBody.setHint(hint);
    }

    public void setEnable(boolean para) {
        this.setClickable(para);
    }

    public void setRightArrowImg(int resourceId) {
        mRightArrow.setBackgroundResource(resourceId);
    }

    public void setRightImg(int resId) {
        // Requires the arrow's parent to be a RelativeLayout, or the cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRightArrow.getLayoutParams();
        params.width = OtherUtil.dip2px(mContext, 17F);
        // The margin is assigned in raw pixels, while the width comes from OtherUtil.dip2px.
        params.leftMargin = 2;
        mRightArrow.setLayoutParams(params);

        mRightArrow.setBackgroundResource(resId);
    }

    public String getTitle() {
        String value = mTvTitle.getText().toString();
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setTextColor(int color) {
        mTvTitle.setTextColor(color);
        mTvBody.setTextColor(color);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setMyInputButtonClickListener(IMyInputButtonClickListener listener) {
        this.mClickListener = listener;
    }

    public interface IMyInputButtonClickListener {
        public void onMyInputButtonClick(String str);
    }

    public void setSingleLine() {
        // false allows the body text to wrap onto several lines.
        mTvBody.setSingleLine(false);
    }

    public void showBottomLine(boolean isShow) {
        mDivideLine.setVisibility(isShow ? VISIBLE : GONE);
    }
}
