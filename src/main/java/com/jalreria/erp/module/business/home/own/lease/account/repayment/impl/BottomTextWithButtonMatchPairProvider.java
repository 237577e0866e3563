package com.jalreria.erp.module.business.home.own.lease.account.repayment.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.ViewDataBinder;

/**
 * Bottom bar of the repayment and withdraw screens: the total on the left (R.id.tv) and the
 * action button on the right (R.id.button), each taking half of the width.
 */
public class BottomTextWithButtonMatchPairProvider implements ViewDataBinder<LinearLayout, BottomTextWithButtonMatchPairProvider.TextButtonBundle> {

    private static final int HEIGHT = 50;
    private TextButtonBundle bundle;

    public BottomTextWithButtonMatchPairProvider(TextButtonBundle bundle) {
        this.bundle = bundle;
    }

    public static TextButtonBundle createDefault(CharSequence text, CharSequence button, View.OnClickListener listener) {
        TextButtonBundle bundle = new TextButtonBundle();
        bundle.setText(text);
        bundle.setButton(button);
        bundle.setListener(listener);
        return bundle;
    }

    @Override
    public TextButtonBundle provideData() {
        return bundle;
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(HEIGHT)));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView textView = new TextView(context);
        textView.setId(R.id.tv);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.RED);
        layout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        Button button = new AppCompatButton(context);
        button.setId(R.id.button);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(ActivityCompat.getColor(context, R.color.color_light_yellow));
        layout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bind(layout, bundle);
        return layout;
    }

    @Override
    public void bind(LinearLayout view, TextButtonBundle data) {
        if (data == null) return;
        ((TextView) view.findViewById(R.id.tv)).setText(data.text);
        Button button = view.findViewById(R.id.button);
        button.setText(data.button);
        if (data.listener != null) {
            button.setOnClickListener(data.listener);
        }
    }

    public static class TextButtonBundle {
        private CharSequence text;
        private CharSequence button;
        private View.OnClickListener listener;

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setButton(CharSequence button) {
            this.button = button;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }
    }
}
