/*
 * Builds a clickable form row by inflating custom_myinputbotton into this LinearLayout and setting
 * up its title, body text, hint, required marker, divider, left icon, right arrow and background
 * from the MyInputBotton styled attributes. Body text and hints go through getBodyString and
 * getHintString, which wrap them in spans. Those spans depend on the hintSize and bodyFontAsBold
 * fields, so those fields must hold their final values before the text is applied. A click on the
 * row passes the current body text to the registered IMyInputButtonClickListener, if one is set.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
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

public class MyInputButton extends LinearLayout {

    private TextView mTvBody;
    private TextView mTvTitle;
    private TextView mTvMust;
    private View mDivideLine;
    private ImageView mLeftIcon;
    private ImageView mRightArrow;
    private Context mContext;
    private IMyInputButtonClickListener mClickListener;
    /**
     * Size in dip that getHintString gives to every hint; init overwrites it with the XML text
     * size, and it stays 16 when that attribute is absent.
     */
    private int hintSize = 16;
    /**
     * Read by getBodyString at call time; field initializers run before init, so it is still false
     * while XML body text is applied, and only later setInputValue(String) calls see a changed
     * value.
     */
    private boolean bodyFontAsBold = false;

    public MyInputButton(Context context) {
        super(context);
        init(context, null);
    }

    public MyInputButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MyInputButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater mInflater = LayoutInflater
                .from(context);
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so rootView and the click listener set on it below are the widget itself.
        View rootView = mInflater.inflate(
                R.layout.custom_myinputbotton, this);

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
        // Without attrs, as in the one-argument constructor, only the theme's values for the
        // styleable are read.
        if (attrs == null) {
            attrArray = mContext.obtainStyledAttributes(R.styleable.MyInputBotton);
        } else {
            attrArray = mContext.obtainStyledAttributes(attrs,
                    R.styleable.MyInputBotton);
        }
        // Attribute indices within R.styleable.MyInputBotton
        mTvTitle.setText(attrArray
                .getString(9));
        // A missing or empty string becomes null through getBodyString, which leaves the body
        // empty.
        mTvBody.setText(getBodyString(attrArray
                .getString(1)));
        boolean isShowDivide = attrArray
                .getBoolean(6, false);
        mDivideLine.setVisibility(isShowDivide ? VISIBLE : GONE);
        if (attrArray.getBoolean(3, false)) {
            mTvBody.setGravity(Gravity.RIGHT);
        }
        boolean isShowRightArrow = attrArray
                .getBoolean(7, true);
        // INVISIBLE keeps the arrow's space in the row, while the divider above uses GONE and
        // gives up its space.
        mRightArrow.setVisibility(isShowRightArrow ? VISIBLE : INVISIBLE);

        int textColor = attrArray.getColor(
                10, -1);
        // -1 marks an absent attribute, and opaque white (0xFFFFFFFF) is also -1 as an int, so a
        // white value here is treated as unset.
        if (textColor != -1)
            mTvTitle.setTextColor(textColor);

        int bodyTextColor = attrArray.getColor(
                2, -1);
        if (bodyTextColor != -1)
            mTvBody.setTextColor(bodyTextColor);

        int textSize = attrArray.getInt(
                8, -1);
        // The value is read as a plain int that setTextSize treats as sp; it is copied into
        // hintSize before the hint is built below, so this step must stay ahead of that one.
        if (textSize != -1) {
            mTvBody.setTextSize(textSize);
            mTvTitle.setTextSize(textSize);
            hintSize = textSize;
        }

        String hint = attrArray.getString(5);
        if (!TextUtils.isEmpty(hint)) {
            mTvBody.setHint(getHintString(hint));
        }

        int iconResIdm = attrArray.getResourceId(4, -1);
        // The drawable is set as the icon's background, and the icon is made visible only when the
        // resource resolves; otherwise it keeps the visibility the layout gives it.
        if (iconResIdm != -1) {
            Drawable drawable1 = ContextCompat.getDrawable(mContext, iconResIdm);
            if (drawable1 != null) {
                ViewCompat.setBackground(mLeftIcon, drawable1);
                mLeftIcon.setVisibility(VISIBLE);
            }
        }

        int backgroundColor = attrArray.getColor(
                0, -1);
        // Both branches give white when the attribute is absent or set to white, because of the -1
        // sentinel.
        if (backgroundColor != -1) {
            setBackgroundColor(backgroundColor);
        } else {
            setBackgroundColor(Color.WHITE);
        }

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A click with no listener registered is ignored; the listener gets the body text
                // as it is at click time.
                if (mClickListener != null) {
                    mClickListener.onMyInputButtonClick(getInputValue());
                }
            }
        });
        // Every attribute read happens above this call; attrArray must not be used after it is
        // recycled.
        attrArray.recycle();
    }

    /**
     * 设置必填状态
     *
     * @param isSet
     */
    public void setMust(boolean isSet) {
        if (isSet) {
            mTvMust.setVisibility(VISIBLE);
        } else {
            mTvMust.setVisibility(GONE);
        }
    }

    public String getInputValue() {
        // Converting to String drops any spans; an empty body gives "".
        String value = mTvBody.getText().toString();
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setInputValue(String att) {
        mTvBody.setText(getBodyString(att));
    }

    public void setInputValue(SpannableString att) {
        // Skips getBodyString, so the caller's own spans are kept and bodyFontAsBold has no
        // effect.
        mTvBody.setText(att);
    }

    public void setHint(String hint) {
        // A null or empty hint becomes null, which clears the hint.
        mTvBody.setHint(getHintString(hint));
    }

    public void setEnable(boolean para) {
        this.setClickable(para);
    }

    public void setRightArrowImg(int resourceId) {
        mRightArrow.setBackgroundResource(resourceId);
    }

    public void setRightImg(int resId) {
        // The cast requires the arrow's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRightArrow.getLayoutParams();
        params.width = OtherUtil.dip2px(mContext, 17F);
        // Unlike the width, the margin is assigned directly in pixels.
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

    public void setHintColor(int color) {
        mTvBody.setHintTextColor(color);
    }

    public void setBodySize(int size) {
        // Size in sp for the body only; hintSize is left unchanged, so later hints keep their
        // earlier size.
        mTvBody.setTextSize(size);
    }

    public void setBodyFontAsBold(boolean bodyFontAsBold) {
        this.bodyFontAsBold = bodyFontAsBold;
    }

    private SpannableString getHintString(String str) {
        if (TextUtils.isEmpty(str)) return null;
        SpannableString returnValue = new SpannableString(str);
        // true makes the size dip; for example, an XML size of 18 gives an 18dp hint beside 18sp
        // body text, so the two differ when the font scale is not 1.
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(hintSize, true);
        returnValue.setSpan(size, 0, returnValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan bold = new StyleSpan(Typeface.NORMAL);
        returnValue.setSpan(bold, 0, returnValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return returnValue;
    }

    private SpannableString getBodyString(String str) {
        if (TextUtils.isEmpty(str)) return null;
        SpannableString returnValue = new SpannableString(str);
        // The style is chosen when the text is set, so toggling the flag later does not restyle
        // text already shown.
        if (bodyFontAsBold) {
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            returnValue.setSpan(bold, 0, returnValue.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            StyleSpan bold = new StyleSpan(Typeface.NORMAL);
            returnValue.setSpan(bold, 0, returnValue.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return returnValue;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setMyInputButtonClickListener(IMyInputButtonClickListener listener) {
        this.mClickListener = listener;
    }

    public interface IMyInputButtonClickListener {
        void onMyInputButtonClick(String str);
    }

    public void setSingleLine() {
        // Passing false lets the body text wrap over several lines.
        mTvBody.setSingleLine(false);
    }

    public void showBottomLine(boolean isShow) {
        mDivideLine.setVisibility(isShow ? VISIBLE : GONE);
    }
}
