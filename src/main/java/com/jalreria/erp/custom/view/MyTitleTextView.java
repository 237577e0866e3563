/*
 * Compound row that inflates a title/body layout into this LinearLayout, fills it once from XML
 * attributes in init, then lets callers change text, sizes, colors, icons, a promotion label and
 * an extra trailing view through setters. Every constructor routes to init, so the child view
 * fields are set before any setter can run.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 *
 * TextView 左边标题 右边body 自定义LinearLayout
 */

public class MyTitleTextView extends LinearLayout {

    private TextView mTvTitle;
    private TextView mTvBody;

    /**
     * Holds at most one caller-supplied view, since setBodyAddView clears it before adding.
     */
    private LinearLayout tvBodyAdd;

    private ImageView mImageView;

    private TextView tvPromotion;

    public MyTitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MyTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTitleTextView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * attrs is null when built from code; the styleable is read by raw index, so each index must
     * match its position in R.styleable.MyTitleTextView.
     */
    private void init(Context context, AttributeSet attrs) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.custom_my_title_textview, null);
        //找到相对应的控件
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvBody = (TextView) view.findViewById(R.id.tvBody);
        mImageView = (ImageView) view.findViewById(R.id.img);
        tvBodyAdd = (LinearLayout) view.findViewById(R.id.tvBodyAdd);
        tvPromotion=(TextView) view.findViewById(R.id.tvPromotion);

        //初始化获取的属性（title属性一定要给   textTitle一定要写上它里面的属性 否则会报错）
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MyTitleTextView);
        mTvTitle.setText(ta.getString(6));
        //获取标题与内容字体大小
        int titleSize = ta.getInt(4, -1);
        int bodyTextSize = ta.getInt(1, -1);

        //判断标题与内容字体大小设置
        if (titleSize != -1) {
            // A title size, if set, applies to both texts, and the body size read next then
            // overrides the body only: title 16 with body 14 gives 16/14, while title 16 alone
            // gives 16/16. Values go through setTextSize(float), so they are sp.
            mTvTitle.setTextSize(titleSize);
            mTvBody.setTextSize(titleSize);
        }
        if (bodyTextSize != -1) {
            mTvBody.setTextSize(bodyTextSize);
        }
        /*
         * 获取标题颜色 ，并赋值
         */
        int titleColor = ta.getColor(7, -1);
        // hasValue is checked instead of comparing with the -1 default, so a title color whose int
        // is -1 (opaque white) is still applied.
        if (ta.hasValue(7)) {
            mTvTitle.setTextColor(titleColor);
        }
        /*
         * 获取内容的颜色并赋值
         */
        int bodyTextColor = ta.getColor(0, -1);
        // Here -1 doubles as the "not set" marker, so a body color with that int value is not
        // applied.
        if (bodyTextColor != -1) {
            mTvBody.setTextColor(bodyTextColor);
        }
        //判断是否只显示一行简单
        if (ta.getBoolean(3, false)) {
            mTvBody.setSingleLine(true);
            mTvBody.setEllipsize(TextUtils.TruncateAt.END);
        }
        //判断是否显示粗体
        if (ta.getBoolean(5, false)) {
            TextPaint textPaint = mTvBody.getPaint();
            textPaint.setFakeBoldText(true);
        }

        // 图片
        Drawable k = ta.getDrawable(2);
        // The icon keeps its layout-default visibility unless a drawable is given; the drawable
        // becomes the background, not the image source.
        if (k != null) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setBackground(k);
        }
        //将引入布局的头View添加到当前根布局中
        addView(view);
        // Recycling returns the TypedArray to the system pool, so this must be the last use of ta.
        ta.recycle();
    }

    //改变TextView的显示文字
    public void setInputValue(String value) {
        mTvBody.setText(value);
    }

    //替换内容右侧附加的View
    public void setBodyAddView(View view) {
        // Clearing first means a second call swaps the extra view instead of stacking it.
        tvBodyAdd.removeAllViews();
        tvBodyAdd.addView(view);
        tvBodyAdd.setVisibility(View.VISIBLE);
    }

    //改变TextView的显示文字
    public void setInputValue(SpannableStringBuilder value) {
        mTvBody.setText(value);
    }

    public void setInputValue(SpannableString value) {
        mTvBody.setText(value);
    }

    /**
     * Returns plain text only; spans set through the Spannable overloads are lost by toString.
     */
    public String getInputValue() {
        return mTvBody.getText().toString();
    }

    //改变标题的显示文字
    public void setInputTitle(String value) {
        mTvTitle.setText(value);
    }

    // 设置图标提示
    public void setImageView(int star_bg) {
        // Ids of 0 or below are ignored and leave visibility unchanged; no setter here hides the
        // icon again.
        if (star_bg > 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setBackgroundResource(star_bg);
        }
    }

    public void setPromotionImageView(int imgid) {
        if (imgid > 0) {
            tvPromotion.setVisibility(View.VISIBLE);
            tvPromotion.setBackgroundResource(imgid);
        }
    }

    public void setPromotionImageView(int imgid,String txt) {
        if (imgid > 0) {
            tvPromotion.setVisibility(View.VISIBLE);
            tvPromotion.setBackgroundResource(imgid);
            tvPromotion.setText(txt);
        }
    }

    public void setPromotionImageViewGone() {
            tvPromotion.setVisibility(View.GONE);
    }

    /**
     * Unlike the int overloads, this shows the label with no check, even for a null background;
     * setPromotionImageViewGone is the only way to hide it.
     */
    public void setPromotionImageView(Drawable background,String txt) {

            tvPromotion.setVisibility(View.VISIBLE);
        tvPromotion.setBackground(background);
            tvPromotion.setText(txt);
    }

    // 设置分类提示
    public void setTitleImageView(Drawable background) {
        // Puts the drawable behind the title text itself; null changes nothing.
        if (background != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setBackground(background);
        }
    }

    /**
     * 设置图标
     *
     * @param background 图标
     */
    public void setImage(Drawable background) {
        if (background != null) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setBackground(background);
        }

    }

    //设置标题字体大小
    public void setTitleSize(int size) {
        mTvTitle.setTextSize(size);
    }

    //设置标题颜色
    public void setTitleColor(int color) {

        // 0 counts as "no color", so fully transparent cannot be set here; setBodyColor follows
        // the same rule.
        if (color != 0) {
            mTvTitle.setTextColor(color);
        }
    }

    //设置输入字体的大小
    public void setBodySize(int size) {
        mTvBody.setTextSize(size);
    }

    //设置输入字体的颜色
    public void setBodyColor(int color) {

        if (color != 0) {
            mTvBody.setTextColor(color);
        }

    }
    //设置输入字体的 位置 gravity
    public void setBodyGravity(int gravity) {
        mTvBody.setGravity(gravity);
    }

    /**
     * 设置文本单行多行
     *
     * @param singleLine true单行
     */
    public void setSingleLine(boolean singleLine) {
        if (singleLine) {
            mTvBody.setSingleLine(true);
            mTvBody.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // Turning single-line off leaves any END ellipsize set earlier in place.
            mTvBody.setSingleLine(false);
        }
    }
}
