/*
 * Wraps an optional title, an optional left icon, an EditText and an optional bottom divider into
 * one LinearLayout row that is configured from the MyEditText styleable attributes. init reads
 * those attributes once. Depending on them, it attaches a text watcher that forwards each change
 * to an IMyEditTextValueChangeListener, and a focus listener that reformats decimal input to a
 * fixed number of places. Callers fill the field through setInputValue or
 * setInputValueNoTextChange and read it back through getInputValue. The two setters share the
 * mWatchTextChange flag, which lets a write skip the next listener callback.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.ToastUtil;

public class MyEditTextMargin extends LinearLayout {



    private EditText mEtBody;
    private Context mContext;
    private ImageView mImgView;//img
    private TextView mTvTitle;
    private View mViewBottomLine;//底部横线

    private IMyEditTextValueChangeListener mValueChangeListener;

    //保留的小数位数
    private int mKeepSize=2;
    private boolean mIsNegative=false;//能否输入负数
    /**
     * Set only when the decimal attribute is on. It decides whether init installs the
     * number-formatting focus listener.
     */
    private boolean mNotCanInputText;      //能否输入字符串

    /**
     * 一中是手动设置，一种是手动输入
     */
    private boolean mWatchTextChange = true;

    public MyEditTextMargin(Context context) {
        super(context);
        init(context,null);

    }


    public MyEditTextMargin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public MyEditTextMargin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext=context;
        // Inflating with this as root attaches the layout's views directly under this
        // LinearLayout, so the findViewById calls below search that inflated tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_myedittext_margin,this);
        mImgView = (ImageView) view.findViewById(R.id.imgView);
        mEtBody = (EditText) view.findViewById(R.id.etBody);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mViewBottomLine = view.findViewById(R.id.divide);

        TypedArray mBodyAttributes = null;
        // Without an AttributeSet the values come only from the theme and the defaults. The
        // indexes read below follow the MyEditText styleable order.
        if (attrs == null) {
            mBodyAttributes = mContext.obtainStyledAttributes(R.styleable.MyEditText);
        } else {
            mBodyAttributes = mContext.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        }

        boolean canFocuse = mBodyAttributes.getBoolean(6, true);
        mEtBody.setFocusable(canFocuse);
        // A missing title attribute hides the title view entirely, so the row then starts with the
        // icon or the input.
        if(mBodyAttributes.getString(17)==null){
            mTvTitle.setVisibility(GONE);
        }else{
            mTvTitle.setText(mBodyAttributes.getString(17));
        }
        mEtBody.setText(mBodyAttributes.getString(0));
        boolean passWord = mBodyAttributes.getBoolean(11,false);
        if(passWord){
            mEtBody.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Decimal mode also sets mNotCanInputText, which later enables the formatting focus
        // listener. If the date flag is also on, its input type replaces this one, but the
        // formatting still applies.
        boolean isDouble = mBodyAttributes.getBoolean(9,false);
        if(isDouble){
            mEtBody.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
            this.mNotCanInputText=true;
        }
        boolean isDate = mBodyAttributes.getBoolean(10,false);

        if(isDate){
            mEtBody.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        boolean showBottomLine = mBodyAttributes.getBoolean(15,false);
        mViewBottomLine.setVisibility(showBottomLine?View.VISIBLE: View.GONE);
        // -1 serves as the "not set" marker, so an attribute colour equal to -1 (opaque white) is
        // not applied. The text colour below uses the same sentinel.
        int mTitleColor = mBodyAttributes.getColor(18, -1);
        if(mTitleColor!=-1){
            mTvTitle.setTextColor(mTitleColor);
        }
        int mTextColor = mBodyAttributes.getColor(1, -1);
        if(mTextColor!=-1){
            mEtBody.setTextColor(mTextColor);
        }

        // The value goes to setTextSize(float), which treats it as scaled pixels, and it applies
        // to both the title and the input.
        int mTextSize = mBodyAttributes.getInt(16, -1);
        if(mTextSize!=-1){
            mEtBody.setTextSize(mTextSize);
            mTvTitle.setTextSize(mTextSize);
        }

        //是否为右对齐
        if (mBodyAttributes.getBoolean(2,false)) {
            mEtBody.setGravity(Gravity.RIGHT);
        }



        // Defaults to two places. The values 0 and 2 select dedicated formatters, and any other
        // value falls to the three-place formatter.
        this.mKeepSize = mBodyAttributes.getInt(4, 2);
        String hintText = mBodyAttributes.getString(7);
        if(!TextUtils.isEmpty(hintText)){
            mEtBody.setHint(hintText);
        }
        Drawable imgRes = mBodyAttributes.getDrawable(5);
        if(imgRes!=null){
            mImgView.setBackground(imgRes);
            mImgView.setVisibility(VISIBLE);
        }
        String max = mBodyAttributes.getString(19);
        // The watcher is registered only when this attribute is true; otherwise a listener passed
        // to setValueChangeListener is never called.
        boolean whetherWatch = mBodyAttributes.getBoolean(20, false);
        if(whetherWatch){
            mEtBody.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A false flag, set by setInputValueNoTextChange, skips this one notification
                    // and is then reset below, so the suppression lasts for a single change event.
                    if (mValueChangeListener != null&& mWatchTextChange) {
                        if (s != null) {
                            mValueChangeListener.myEditTextValueChange(s.toString());
                        } else {
                            mValueChangeListener.myEditTextValueChange("");
                        }
                    }
                    if (!mWatchTextChange) {
                        mWatchTextChange = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        //焦点变化时按保留位数格式化数字
        if (mNotCanInputText) {
            this.mEtBody.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // Runs on both gaining and losing focus. Empty or non-numeric text throws
                        // here and is swallowed by the catch, leaving the text unchanged.
                        double mValue = Double.parseDouble(mEtBody.getText().toString());
                        // A negative value only triggers a warning; it is still formatted and kept
                        // in the field.
                        if(mValue<0.00){
                            //是否允许输入负数
                            if(!mIsNegative){
                                ToastUtil.getInstall().showToast("不能输入负值");
                            }

                        }
                        // Example: with mKeepSize 1, the value 3.14159 goes through
                        // formatDoubleKeep3. When the watcher is registered, the setText here is
                        // also reported to the value-change listener.
                        if (mKeepSize == 2) {
                            mEtBody.setText(OtherUtil.formatDoubleKeep2(mValue + ""));
                        } else if (mKeepSize == 0) {
                            mEtBody.setText(OtherUtil.formatDoubleKeep0(mValue + ""));
                        }else{
                            mEtBody.setText(OtherUtil.formatDoubleKeep3(mValue + ""));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        // Tapping the title moves focus to the input, which for decimal fields also triggers the
        // formatting above.
        mTvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtBody.requestFocus();
            }
        });

        // Recycled only after every attribute read above, because the TypedArray must not be read
        // after recycle.
        mBodyAttributes.recycle();
    }

    /**
     * 修改对其方式
     * */

    public void setGravity(){
        mEtBody.setGravity(Gravity.CENTER);
    }


    public void setValueChangeListener(IMyEditTextValueChangeListener listener){
        this.mValueChangeListener = listener;
    }

    public void setInputValueNoTextChange(String val) {
        // Clearing the flag before setText makes the text watcher skip the change that this write
        // causes.
        this.mWatchTextChange = false;
        setValue(val);
    }
    private void setValue(String val) {
        // The literal strings "NULL" and "null" are shown as empty. A null val goes straight to
        // setText, and the selection step is skipped for it.
        if(!TextUtils.isEmpty(val)&&(val.equals("NULL") || val.equals("null"))){
            val = "";
        }
        this.mEtBody.setText(val);
        if(val!=null){
            // Places the cursor after the last character.
            this.mEtBody.setSelection(val.length());
        }
    }
    public void setNegative(boolean isNagative) {
        this.mIsNegative = isNagative;
    }


    public String getInputValue(){
        String value = mEtBody.getText().toString();
        return TextUtils.isEmpty(value)?"":value;
    }

    public void setInputValue(String val) {
        // Forces the flag back to true so that this write reaches the listener.
        this.mWatchTextChange = true;
        setValue(val);
    }

    public void setHint(String hint) {
        mEtBody.setHint(hint);
        mEtBody.setHintTextColor(Color.GRAY);
    }

    public String getTitle() {
        String value = mTvTitle.getText().toString();
        return TextUtils.isEmpty(value)?"":value;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
    public void setHasFocues(boolean focuse){
        // Enables or disables the input rather than changing whether it can take focus.
        mEtBody.setEnabled(focuse);
    }

    public EditText getEditText() {
        return mEtBody;
    }
    public void setLongClickListener(View.OnLongClickListener listener) {
        // Only the icon receives the listener, and a null listener is ignored, so an existing
        // listener cannot be cleared here.
        if (mImgView != null && listener != null) {
            mImgView.setOnLongClickListener(listener);
        }
    }


    public void setInputType(int type) {
        mEtBody.setInputType(type);
    }

    public void setLeftIcon(int drawbleId) {
        if(mImgView!=null){
            mImgView.setBackgroundResource(drawbleId);;
        }
    }
    public boolean getFocues(){
        // Reports whether the input can take focus, not whether it currently has focus.
        return mEtBody.hasFocusable();
    }

    public void setFocuesColor() {
        //根据焦点改变文字颜色
        mEtBody.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mEtBody.setTextColor(Color.parseColor("#F18C48"));
                }else{
                    mEtBody.setTextColor(Color.parseColor("#444443"));
                }
            }
        });
    }

    /**
     * 文本变化监听接口
     */
    public interface IMyEditTextValueChangeListener{
        public void myEditTextValueChange(String string);
    }


}
