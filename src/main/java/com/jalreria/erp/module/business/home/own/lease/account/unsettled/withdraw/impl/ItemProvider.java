/*
 * Builds a white vertical item with two rows split 60/40: a top row of two labels, and a bottom
 * row with a label showing the cap next to a numeric field with a ￥ sign. The same object then
 * listens to that field. Each edit is parsed, capped at the Bundle's maxValue, stored into the
 * Bundle and posted to the default EventBus with this provider as the event. Each focus change
 * rounds the amount down to a multiple of 100. setBundle must be called before provideView,
 * because every Bundle field is read while the views are built.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;

import org.greenrobot.eventbus.EventBus;

public class ItemProvider implements LayoutProvider<LinearLayout>, TextWatcher, View.OnFocusChangeListener {
    /**
     * Defaults to a fresh Bundle so provideView works without setBundle; the listeners read and
     * write whichever Bundle is set at the time they fire.
     */
    private Bundle bundle = new Bundle();
    private static final String TAG = "ItemClickProvider";
    /**
     * Assigned by createRightBottom. The text and focus callbacks rewrite this field, so they rely
     * on provideView having run first.
     */
    private EditText editText;

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public LinearLayout provideView(Context context) {
        LinearLayout vertical = new LinearLayout(context);
        // A height below 0 is a LayoutParams constant such as WRAP_CONTENT and is passed through
        // unchanged; a height of 48 instead becomes dip2px(48) pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bundle.height < 0 ? (bundle.height) : ScreenUtils.dip2px(bundle.height));
        vertical.setBackgroundColor(Color.WHITE);
        vertical.setLayoutParams(layoutParams);
        vertical.setGravity(Gravity.CENTER);

        vertical.setOrientation(LinearLayout.VERTICAL);
        vertical.setPadding(
                ScreenUtils.dip2px(bundle.paddingLeft),
                ScreenUtils.dip2px(bundle.paddingTop),
                ScreenUtils.dip2px(bundle.paddingRight),
                ScreenUtils.dip2px(bundle.paddingBottom)
        );


        // The top row is added first, so it sits above the bottom row in the vertical layout.
        createTop(context, vertical);
        createBottom(context, vertical);
        return vertical;
    }

    private void createTop(Context context, LinearLayout vertical) {
        LinearLayout parent = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(layoutParams);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);
        // Only the top row gets bottom padding, which creates the linePadding gap between the two
        // rows.
        parent.setPadding(0, 0, 0, ScreenUtils.dip2px(bundle.linePadding));
        createLeftTop(context, parent);
        createRightTop(context, parent);
        vertical.addView(parent);
    }

    /**
     * 左上角的textView
     */
    private void createLeftTop(Context context, LinearLayout parent) {
        AppCompatTextView tvLeftTop = new AppCompatTextView(context);
        // Width 0 with weight 0.6, against the right view's 0.4, splits the row 60/40. The bottom
        // row uses the same weights, so the columns line up.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
        tvLeftTop.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tvLeftTop.setLayoutParams(layoutParams);
        tvLeftTop.setId(R.id.tvLeftTop);
        // setTextSize with a single argument takes sp, which matches the unit given for the Bundle
        // sizes.
        tvLeftTop.setTextSize(bundle.leftTopSize);
        tvLeftTop.setText(bundle.leftTop);
        tvLeftTop.setTextColor(bundle.leftTopColor);
        parent.addView(tvLeftTop);
    }

    /**
     * 右上角的textView
     */
    private void createRightTop(Context context, LinearLayout parent) {
        AppCompatTextView tvRightTop = new AppCompatTextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f);
        tvRightTop.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tvRightTop.setLayoutParams(layoutParams);
        tvRightTop.setTextSize(bundle.rightTopSize);
        tvRightTop.setText(bundle.rightTop);
        tvRightTop.setTextColor(bundle.rightTopColor);
        tvRightTop.setId(R.id.tvRightTop);
        parent.addView(tvRightTop);
    }

    /**
     * 左下角的textView
     */
    private void createLeftBottom(Context context, LinearLayout parent) {
        AppCompatTextView tvLeftBottom = new AppCompatTextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
        tvLeftBottom.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tvLeftBottom.setLayoutParams(layoutParams);
        tvLeftBottom.setId(R.id.tvLeftBottom);
        tvLeftBottom.setTextSize(bundle.leftBottomSize);
        // Appends ￥ and the cap to the label; for example, label L with maxValue 1500 displays as
        // L￥1500.
        tvLeftBottom.setText(bundle.leftBottom.toString()
                .concat("￥")
                .concat(String.valueOf(bundle.maxValue)));
        tvLeftBottom.setTextColor(bundle.leftBottomColor);
        parent.addView(tvLeftBottom);
    }

    /**
     * 右下角的输入框
     */
    private void createRightBottom(Context context, LinearLayout parent) {
        AppCompatEditText editText = new AppCompatEditText(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f);
        editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        editText.setLayoutParams(layoutParams);
        editText.setTextSize(bundle.rightBottomSize);
        editText.setText(bundle.rightBottom);

        // A cap of 0 or less leaves nothing to withdraw, so the field is disabled.
        if (bundle.maxValue <= 0) {
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        Drawable drawable = bundle.editDrawable;
        // setCompoundDrawables uses the drawable's own bounds, so they are first set here to a
        // drawableBoundSize dp square.
        drawable.setBounds(0, 0,
                ScreenUtils.dip2px(bundle.drawableBoundSize),
                ScreenUtils.dip2px(bundle.drawableBoundSize));
        editText.setCompoundDrawables(drawable, null, null, null);
        editText.setTextColor(bundle.rightBottomColor);
        // The listener is added after setText, so the initial text neither triggers
        // afterTextChanged nor posts an event.
        editText.addTextChangedListener(this);
        editText.setId(R.id.tvRightBottom);
        parent.addView(editText);
        editText.setOnFocusChangeListener(this);
        // Keeps the field from the most recent build for the listener callbacks.
        this.editText = editText;
    }

    private void createBottom(Context context, LinearLayout vertical) {
        LinearLayout parent = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(layoutParams);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);
        createLeftBottom(context, parent);
        createRightBottom(context, parent);
        vertical.addView(parent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 输入超过最大值时直接变为最大值
        try {
            Log.d(TAG, "afterTextChanged: enter this line");
            // Empty or non-numeric text, or a number beyond int range, throws here. The amount is
            // then reset to 0.
            int value = Integer.parseInt(s.toString());
            // In the capped case, with maxValue 500 and input 800, value becomes 500 and setText
            // re-enters this method with "500". That inner call stores the value and posts;
            // control then returns here and posts again.
            if (value > bundle.maxValue) {
                bundle.value = bundle.maxValue;
                editText.setText(String.valueOf(bundle.value));
            } else if (value < 0) {
                // Negative input is replaced by 0, and the re-entered call stores 0 into value
                // before the lines below run.
                editText.setText(String.valueOf(0));
            } else {
                bundle.value = value;
            }
            bundle.setRightBottom(String.valueOf(bundle.value));
            // setText leaves the cursor at the start, so it is moved to the end for further
            // typing.
            editText.setSelection(editText.getText().length());
            // The event object is this provider itself.
            EventBus.getDefault().post(this);
        } catch (NumberFormatException e) {
            // 无法解析时金额清零
            bundle.value = 0;
            // The field keeps its text, for example empty after all digits are deleted, while the
            // Bundle records 0 and subscribers are still notified.
            bundle.setRightBottom(String.valueOf(bundle.value));
            EventBus.getDefault().post(this);
        } catch (Exception e) {
            //异常不做处理
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 取整到100的倍数，低于100直接变为0
        if (bundle.value < 100) {
            // This runs on both gaining and losing focus, since hasFocus is not checked. setText
            // re-enters afterTextChanged, which also stores the new amount and posts an event.
            editText.setText(String.valueOf(0));
            bundle.value = 0;
        } else {
            // Integer division truncates, so 250 gives count 2 and realValue 200, and 1999 gives
            // 1900.
            int count = bundle.value / 100;
            int realValue = count * 100;
            editText.setText(String.valueOf(realValue));
            bundle.value = realValue;
        }

    }
}
