/*
 * Builds a one-line summary row in code: a horizontal LinearLayout holding a weighted text view on
 * the left and a flat button on the right, sized and styled from a SummeryBundle. bind only writes
 * into the text view and button that provideView created and stored in fields, so it has an effect
 * only after provideView has run.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.ViewDataBinder;

public class SummeryItemProvider implements ViewDataBinder<LinearLayout, SummeryBundle> {
    private AppCompatTextView textView;
    private AppCompatButton button;

    /**
     * Kept for provideView's sizes and returned by provideData; bind styles the views from the
     * bundle passed to it instead.
     */
    private SummeryBundle data;

    public SummeryItemProvider(SummeryBundle bundle) {
        this.data = bundle;
    }
    @Override
    public SummeryBundle provideData() {
        return data;
    }

    @Override
    public void bind(LinearLayout view, SummeryBundle data) {
        // These null checks cover a bind that comes before provideView; in that case nothing is
        // written.
        if (textView != null){
            textView.setTextColor(data.leftColor);
            textView.setText(data.left);
            textView.setTextSize(data.leftSize);
        }

        if (button != null){
            button.setTextSize(data.rightSize);
            button.setText(data.right);
            button.setTextColor(data.rightColor);
        }
    }



    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        LinearLayout linearLayout = new LinearLayout(context);
        // The height is the bundle's 50 converted from dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(data.height));
        // The margin of 10 is converted from dp and applied on top and bottom only, leaving the
        // sides at zero.
        params.setMargins(0, ScreenUtils.dip2px(data.margin), 0, ScreenUtils.dip2px(data.margin));
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(ScreenUtils.dip2px(data.paddingLeft),
                ScreenUtils.dip2px(data.paddingTop),
                ScreenUtils.dip2px(data.paddingRight),
                ScreenUtils.dip2px(data.paddingBottom));

        createText(context, linearLayout);
        createButton(context, linearLayout);
        return linearLayout;
    }

    private void createText(Context context, LinearLayout root) {
        textView = new AppCompatTextView(context);
        // A width of 0 with weight 1 lets the text take all the width the button leaves over.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setLayoutParams(params);
        textView.setGravity(GravityCompat.START);
        // This R.id.tv and the R.id.button set below are the ids the pending activity looks up in
        // its onBind callback to set the label, the button text and the click handler.
        textView.setId(R.id.tv);
        root.addView(textView);
    }

    private void createButton(Context context, LinearLayout root) {
        button = new AppCompatButton(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The default button background is removed before the white colour is set, so the button
        // blends into the white row.
        button.setBackgroundDrawable(null);
        button.setBackgroundColor(Color.WHITE);
        button.setLayoutParams(params);
        button.setId(R.id.button);
        root.addView(button);
    }
}
