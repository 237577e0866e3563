/*
 * Wraps an inflated EditText into one form field, together with a title, a required marker, unit
 * labels, an icon and a divider, all configured from MyEditText styled attributes in init. Callers
 * read and write the value through getInputValue and setInputValue rather than the raw text. They
 * need to, because when mChange is on, the field moves its text into the hint while focused and
 * back when focus leaves. A focus listener reformats numeric input, recolors the body and forwards
 * focus to an optional listener. An optional TextWatcher forwards text changes, and the flag
 * mWatchTextChange lets one programmatic change pass unreported.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.ToastUtil;

/**
 * The inflated children are bound once in init and reused by every setter, so each setter assumes
 * init has run.
 */
public class MyEditText extends LinearLayout {

    private Context mContext;
    private ImageView mImgView;
    private EditText mEtBody;
    private TextView mTvTitle;
    private TextView mTvMust;
    private TextView mTvUnit;
    private TextView mTvUnit2;// 右侧图片
    private TextView mTvFaocus;
    private View mViewBottomLine;
    /**
     * Sets the decimal places used on focus change in numeric mode. The values 2 and 0 pick their
     * own formatters, and any other value uses the three-place formatter.
     */
    private int mKeepSize = 2;
    private IMyEditTextValueChangeListener mValueChangeListener;
    private IMyEditTextFocusChangeListener mFocusChangeListener;
    private boolean mIsNegative = false;
    /**
     * Works as a one-shot suppression flag. Code sets it false before a programmatic setText, and
     * the TextWatcher then skips the value listener for that change and sets the flag back to
     * true.
     */
    private boolean mWatchTextChange = true;// 是否监听文字改变事件
    /**
     * When true, gaining focus moves the current text into the hint. Losing focus with an empty
     * body moves it back, so the typed value is kept as a placeholder.
     */
    private boolean mChange = false;// 是否进行变化（hint和text的转换）
    /**
     * Holds the configured placeholder. The swap logic compares the current hint against it to
     * tell a saved value apart from the real placeholder.
     */
    private String mHint;
    /**
     * Set only by the number attribute in init, and it turns on parsing and reformatting of the
     * body on focus change.
     */
    private boolean mNotCanInputText;// 不能输入文字
    LinearLayout viewTitle;//左侧title的View
    private View rightView;
    /**
     * Read by getBodyString on each set, so changing it affects only text set afterwards, not text
     * already shown.
     */
    private boolean bodyFontAsBold = false;

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public MyEditText(Context context) {
        super(context);

        init(context, null);
    }

    /**
     * Holds the size for hint spans in dip, as AbsoluteSizeSpan is built with dip set to true.
     * init always overwrites it with the hint attribute, falling back to the normal size and then
     * to 14.
     */
    private int hintSize  = 16;

    /**
     * Inflates the layout into this view and binds the children. It then applies the attributes in
     * a fixed order where later settings override earlier ones, such as input type and gravity,
     * and installs the listeners last.
     */
    private void init(Context c, AttributeSet attrs) {
        mContext = c;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.custom_myedittext, this);
        mImgView = (ImageView) v.findViewById(R.id.imgView);
        mEtBody = (EditText) v.findViewById(R.id.etBody);
        mTvTitle = (TextView) v.findViewById(R.id.tvTitle);
        mTvMust = (TextView) v.findViewById(R.id.tvMust);
        mTvUnit = (TextView) v.findViewById(R.id.tvUnit);
        mTvUnit2 = (TextView) v.findViewById(R.id.tvUnit2);
        mTvFaocus = (TextView) v.findViewById(R.id.tvFaocus);
        viewTitle = (LinearLayout) v.findViewById(R.id.viewTitle);
        mViewBottomLine = v.findViewById(R.id.divide);
        rightView = v.findViewById(R.id.rightView);

        TypedArray mta;
        // Without an AttributeSet only the theme's values for the styleable are read, so the
        // defaults passed to each getter below usually apply.
        if (attrs == null) {
            mta = mContext.obtainStyledAttributes(R.styleable.MyEditText);
        } else {
            mta = mContext.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        }
        // 是否可编辑
        final boolean editFocusable = mta.getBoolean(6, true);
        mEtBody.setFocusable(editFocusable);
        // 标题
        String title = mta.getString(17);
        if (title == null) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(mta.getString(17));
        }
        // 默认的内容
        String content = mta.getString(0);
        // Missing or empty content makes getBodyString return null, which leaves the body empty.
        mEtBody.setText(getBodyString(content));
        // 是否是密码
        boolean password = mta.getBoolean(11, false);
        if (password) {
            mEtBody.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtBody.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // The key listener accepts only the characters in the listed set, so any other
            // character typed is ignored.
            mEtBody.setKeyListener(DigitsKeyListener
                    .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                            ".`~!@#$%^&*()_+-=/][{},?<>:;'|"));
        }
        // 是否是数字
        boolean onlyNumber = mta.getBoolean(9, false);
        if (onlyNumber) {
            mEtBody.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType
                    .TYPE_NUMBER_FLAG_DECIMAL);
            // Only this attribute turns on reformatting on focus change; the signed-number
            // attribute below does not.
            mNotCanInputText = true;
        }
        // 有符号的数字输入
        boolean havePoint = mta.getBoolean(10, false);
        if (havePoint) {
            // setInputType replaces the earlier value, so when both number attributes are set the
            // decimal flag is dropped.
            mEtBody.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // 是否显示底部的线
        boolean showBottomLine = mta.getBoolean(15, false);
        if (showBottomLine) {
            mViewBottomLine.setVisibility(View.VISIBLE);
        } else {
            mViewBottomLine.setVisibility(View.GONE);
        }
        // 是否右对齐
        boolean rightMode = mta.getBoolean(2, false);
        if (rightMode) {
            mEtBody.setGravity(Gravity.RIGHT);
        }
        // 颜色
        int tvTitleColor = mta.getColor(18, -1);
        if (tvTitleColor != -1) {
            mTvTitle.setTextColor(tvTitleColor);
        }
        // Kept as a final local so the focus listener can still use it after the TypedArray is
        // recycled.
        final int etBodyColor = mta.getColor(1, -1);
        if (etBodyColor != -1) {
            mEtBody.setTextColor(etBodyColor);
        }
        // 字体大小
        hintSize = mta.getInt(8, -1);
        int normalSize = mta.getInt(16, -1);
        if (normalSize != -1) {
            mEtBody.setTextSize(normalSize);
            mTvTitle.setTextSize(normalSize);
            mTvUnit.setTextSize(normalSize);
            if (hintSize == -1) {
                hintSize = normalSize;
            }
        }
        if (hintSize == -1) {
            hintSize = 14;
        }
        // 输入框的字体大小
        int eTValueLeng = mta.getInt(3, -1);
        if (eTValueLeng != -1) {
            mEtBody.setTextSize(eTValueLeng);
        }
        // 是否右对齐
        boolean isEtBodyGravityRight = mta.getBoolean(12, false);
        if (isEtBodyGravityRight) {
            mEtBody.setGravity(Gravity.RIGHT);
        }
        // 限制小数点
        mKeepSize = mta.getInt(4, 2);
        // hint，默认字体大小14
        String hint = mta.getString(7);
        if (!TextUtils.isEmpty(hint)) {
            mHint = hint;
            mEtBody.setHint(getHintString(hint));
        }
        // hint前面的图片，
        Drawable hintDrawable = mta.getDrawable(5);
        if (hintDrawable != null) {
            mImgView.setBackground(hintDrawable);
            mImgView.setVisibility(View.VISIBLE);
        }
        // When there is no unit text, a showUnit of true makes the unit INVISIBLE so it still
        // takes space, while false leaves the layout's own visibility.
        boolean showUnit = mta.getBoolean(14, true);
        String unit = mta.getString(19);
        if (!TextUtils.isEmpty(unit)) {
            mTvUnit.setText(unit);
            mTvUnit.setVisibility(View.VISIBLE);
        } else if (showUnit) {
            mTvUnit.setVisibility(View.INVISIBLE);
        }

        // The watcher is installed only when this attribute is true; otherwise the value listener
        // is never called from typing or setText.
        boolean watchTextChange = mta.getBoolean(20, false);
        // 监听字符变化
        if (watchTextChange) {
            mEtBody.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // A suppressed change is not reported, and the flag is re-armed right after
                    // it, so only that one change is skipped.
                    if (mValueChangeListener != null && mWatchTextChange) {
                        if (sequence == null) {
                            mValueChangeListener.myEditTextValueChange("");
                        } else {
                            mValueChangeListener.myEditTextValueChange(sequence.toString());
                        }
                    }
                    if (!mWatchTextChange) {
                        mWatchTextChange = true;
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        // 标题点击,获取输入框焦点
        mTvTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Focusing the body this way also runs the focus listener below.
                mEtBody.requestFocus();
            }
        });
        // 焦点改变时，改变输入值的状态
        mEtBody.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 焦点改变后截取小数点
                if (mNotCanInputText) {
                    try {
                        // Empty or non-numeric text throws here. The exception is swallowed and
                        // the text stays as typed.
                        double d = Double.parseDouble(mEtBody.getText().toString());
                        // 负数判断
                        if (d < 0 && !mIsNegative) {
                            ToastUtil.getInstall().showToast("不能输入负值");
                        }
                        // 改变输入值格式
                        if (mKeepSize == 2) {
                            // The parsed double is passed in its Double.toString form. The setText
                            // here fires the TextWatcher unless reporting is suppressed.
                            mEtBody.setText(getBodyString(OtherUtil.formatDoubleKeep2("" + d)));
                        } else if (mKeepSize == 0) {
                            mEtBody.setText(getBodyString(OtherUtil.formatDoubleKeep0("" + d)));
                        } else {
                            mEtBody.setText(getBodyString(OtherUtil.formatDoubleKeep3("" + d)));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Reapplies the body span so that the current bold setting takes effect.
                    mEtBody.setText(getBodyString(mEtBody.getText().toString()));
                }
                // 改变颜色
                if (hasFocus) {
                    mEtBody.setTextColor(Color.parseColor("#F18C48"));
                    mTvFaocus.setVisibility(View.VISIBLE);
                } else {
                    // Restores the body color from the attribute when one was given, and otherwise
                    // a fixed default color.
                    if (etBodyColor != -1) {
                        mEtBody.setTextColor(etBodyColor);
                    } else {
                        mEtBody.setTextColor(Color.parseColor("#444443"));
                    }
                    mTvFaocus.setVisibility(View.GONE);
                }
                // 获得焦点时把内容转为hint，失去焦点时把hint还原为内容
                if (mChange) {
                    if (hasFocus) {
                        String str = mEtBody.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            // Suppresses the report of clearing the body, so listeners do not
                            // receive an empty value.
                            mWatchTextChange = false;
                            mEtBody.setText("");
                            mEtBody.setHint(getHintString(str));
                        } else {
                            String hint = mEtBody.getHint() == null ? "" : mEtBody.getHint().toString();
                            // A hint that differs from mHint is a value saved by an earlier swap
                            // or by changeTextToHint, so it is kept; otherwise the placeholder is
                            // restored.
                            if (!TextUtils.isEmpty(hint) && !hint.equals(mHint)) {
                                mEtBody.setHint(getHintString(hint));
                            } else {
                                mEtBody.setHint(getHintString(mHint));
                            }
                        }
                    } else {
                        // Only an empty body gets the saved value back. If the user typed
                        // something, that text is kept and the saved hint is dropped.
                        if (TextUtils.isEmpty(mEtBody.getText().toString())) {
                            String hint = mEtBody.getHint() == null ? "" : mEtBody.getHint().toString();
                            if (!TextUtils.isEmpty(hint) && !hint.equals(mHint)) {
                                mEtBody.setText(getBodyString(hint));
                            }
                        }
                        mEtBody.setHint(getHintString(mHint));
                    }
                }
                // Notified last, after formatting, coloring and swapping are done.
                if (mFocusChangeListener != null) {
                    mFocusChangeListener.myEditTextFocusChange(hasFocus);
                }
            }
        });
        // 恢复资源文件
        mta.recycle();
    }

    public interface IMyEditTextFocusChangeListener {
        void myEditTextFocusChange(boolean hasFocus);
    }

    /**
     * 文字改变监听事件
     *
     * @param listener
     */
    public void setValueChangeListener(IMyEditTextValueChangeListener listener) {
        mValueChangeListener = listener;
    }

    /**
     * 监听焦点改变事件
     */
    public void setFocusChangeListener(IMyEditTextFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    public void setValueClickListener(OnTouchListener onTouchListener) {
        mEtBody.setOnTouchListener(onTouchListener);
    }

    public void setUnit2ClickListener(OnClickListener onClickListener) {
        mTvUnit2.setOnClickListener(onClickListener);
    }

    public void setUnitClickListener(OnClickListener onClickListener) {
        mTvUnit.setOnClickListener(onClickListener);
    }

    // 是否允许输入负值
    public void setNegative(boolean isNegative) {
        mIsNegative = isNegative;
    }

    // 获取输入值的状态
    public String getInputValue() {
        String theValue = mEtBody.getText().toString();
        if (TextUtils.isEmpty(theValue)) {
            theValue = "";
        }
        // 开启hint转换时，输入为空则取hint中保存的值
        if (mChange && TextUtils.isEmpty(theValue) && !TextUtils.isEmpty(mEtBody.getHint())
                && !mEtBody.getHint().toString().equals(mHint)) {
            theValue = mEtBody.getHint().toString();
        }
        return theValue;
    }

    // 输入值的状态设置
    public void setInputValue(String str) {
        // The resulting text change is reported to the value listener when the watcher is
        // installed.
        mWatchTextChange = true;
        setValue(str);
    }

    public void setInputValueNoTextChange(String str) {
        // Skips the listener report for the next text change, which is the one triggered by
        // setText in setValue.
        mWatchTextChange = false;
        setValue(str);
    }

    private void setValue(String str) {
        // The strings "NULL" and "null" are treated the same as an empty value.
        if (!TextUtils.isEmpty(str) && (str.equals("NULL") || str.equals("null"))) {
            str = "";
        }
        if (TextUtils.isEmpty(str)) {
            mEtBody.setText("");
            // Clearing also resets the hint to the placeholder, dropping any value saved there by
            // a swap.
            mEtBody.setHint(getHintString(mHint));
        } else {
            mEtBody.setText(getBodyString(str));
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                // Moves the cursor to the end of the new text.
                mEtBody.setSelection(str.length());
            } catch (Exception e) {

            }
        }
    }


    // 设置必填项
    public void setMust() {
        mTvMust.setVisibility(View.VISIBLE);
    }

    /**
     * 设置hint值
     *
     * @param hint
     */
    public void setHint(String hint) {
        mHint = hint;
        mEtBody.setHint(getHintString(hint));
    }

    /**
     * Returns null for empty input, which clears the hint. Otherwise it applies hintSize and a
     * normal style across the whole string.
     */
    private SpannableString getHintString(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return null;
        } else {
            SpannableString ss = new SpannableString(origin);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(hintSize, true);
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan ordi = new StyleSpan(Typeface.NORMAL);
            ss.setSpan(ordi, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    /**
     * 输入框的设置输入内容
     * @param origin
     * @return
     */
    private SpannableString getBodyString(String origin) {
        // Returns null for empty input. Otherwise it spans the whole string as bold or normal,
        // following bodyFontAsBold.
        if (TextUtils.isEmpty(origin)) {
            return null;
        } else {
            SpannableString ss = new SpannableString(origin);
            if (bodyFontAsBold) {
                StyleSpan ordi = new StyleSpan(Typeface.BOLD);
                ss.setSpan(ordi, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                StyleSpan ordi = new StyleSpan(Typeface.NORMAL);
                ss.setSpan(ordi, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }
    }

    public void setTextToHint(boolean isChange) {
        mChange = isChange;
    }

    /**
     * Moves non-empty text into the hint after a 100 ms delay and turns swapping on. The
     * suppression flag is set now, so the delayed clearing goes unreported as long as no other
     * text change comes first. Empty text leaves everything unchanged.
     */
    public void changeTextToHint() {
        final String text = mEtBody.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            mWatchTextChange = false;
            mEtBody.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mChange = true;
                    mEtBody.setText("");
                    mEtBody.setHint(getHintString(text));
                }
            }, 100);
        }
    }

    public void setUnit2Image(int resId) {
        if (resId != 0) {
            mTvUnit2.setBackgroundResource(resId);
            mTvUnit2.setVisibility(View.VISIBLE);
        }
    }

    public void setUnitImageSize(int size) {
        // Sets both width and height in pixels, but setUnit later resets only the height to wrap
        // content.
        ViewGroup.LayoutParams params = mTvUnit.getLayoutParams();
        params.width = size;
        params.height = size;
        mTvUnit.setLayoutParams(params);
    }

    public void setUnitImage(int resId) {
        if (resId != 0) {
            mTvUnit.setBackgroundResource(resId);
            mTvUnit.setVisibility(View.VISIBLE);
        }
    }

    public void setUnit(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            ViewGroup.LayoutParams params = mTvUnit.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvUnit.setLayoutParams(params);
            mTvUnit.setText(unit);
            mTvUnit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the unit's space in the layout, unlike GONE.
            mTvUnit.setVisibility(View.INVISIBLE);
        }
    }

    public String getTitle() {
        String title = mTvTitle.getText().toString();
        // Returns "" rather than null when the title is empty.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "";
    }

    public void setTitle(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setHintColor(int color) {
        mEtBody.setHintTextColor(color);
    }

    public void setHasFocues(boolean hasFocues) {
        // Disabling also removes focusability, and enabling restores both.
        mEtBody.setEnabled(hasFocues);
        mEtBody.setFocusable(hasFocues);
    }

    public EditText getEditText() {
        return mEtBody;
    }

    public void hideTitleView() {
        mTvUnit2.setVisibility(GONE);
        // Requires the body and the title container to sit in RelativeLayout parents; otherwise
        // these casts throw ClassCastException.
        RelativeLayout.LayoutParams etBodyParams = (RelativeLayout.LayoutParams) mEtBody.getLayoutParams();
        etBodyParams.leftMargin = OtherUtil.dip2px(mContext, 0);
        mEtBody.setLayoutParams(etBodyParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewTitle.getLayoutParams();
        params.rightMargin = OtherUtil.dip2px(mContext, 0);
        viewTitle.setLayoutParams(params);
    }

    public boolean getFocues() {
        // hasFocusable reports whether the body can take focus, not whether it is focused now.
        return mEtBody.hasFocusable();
    }

    public void requestFocues() {
        mEtBody.requestFocus();
    }

    public interface IMyEditTextValueChangeListener {
        void myEditTextValueChange(String value);
    }

    public void setFocuesColor(boolean has) {
        // Uses the fixed default color when false, ignoring any body color set through attributes.
        if (has) {
            mEtBody.setTextColor(Color.parseColor("#F18C48"));
            mTvFaocus.setVisibility(View.VISIBLE);
        } else {
            mEtBody.setTextColor(Color.parseColor("#444443"));
            mTvFaocus.setVisibility(View.GONE);
        }
    }

    /**
     * 精选输入数字
     */
    public void setIsNumber() {
        // Unlike the number attribute, this allows no sign and does not turn on reformatting on
        // focus change.
        mEtBody.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置body 字体是否为粗体显示
     * @param bodyFontAsBold
     */
    public void setBodyFontAsBold(boolean bodyFontAsBold) {
        this.bodyFontAsBold = bodyFontAsBold;
    }
}
