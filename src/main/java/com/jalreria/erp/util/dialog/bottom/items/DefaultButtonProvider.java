/*
 * Supplies the default footer for the bottom item dialog: a clickable, full-width coloured bar
 * with a centred button that shows a title. Colours, height and text size are read only when
 * provideView builds the views, so the setters must run before that. bind then puts the title into
 * the inner button, found by R.id.btn.
 */
package com.jalreria.erp.util.dialog.bottom.items;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.ViewDataBinder;

public class DefaultButtonProvider implements ViewDataBinder<LinearLayout, CharSequence> {

    private static final int DEFAULT_SIZE = 20;
    private static final int DEFAULT_HEIGHT = 50;
    private CharSequence title;
    private int textSize = DEFAULT_SIZE;
    /**
     * A value of 0 in textColor, backGroundColor or height means unset and selects the default.
     * Because 0 as a colour is fully transparent, that colour cannot be chosen through these
     * setters.
     */
    private int textColor;
    private int backGroundColor;
    private int height;

    public static DefaultButtonProvider createDefault(CharSequence title) {
        DefaultButtonProvider defaultButtonProvider = new DefaultButtonProvider();
        defaultButtonProvider.title = title;
        return defaultButtonProvider;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public CharSequence provideData() {
        return title;
    }

    /**
     * Needs a layout built by provideView, because it finds the button by R.id.btn.
     */
    @Override
    public void bind(LinearLayout linearLayout, CharSequence charSequence) {
        Button view = linearLayout.findViewById(R.id.btn);
        view.setText(charSequence);
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setClickable(true);
        // A height of 0 falls back to 50, which goes through ScreenUtils.dip2px before it is used
        // as the bar height.
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(this.height == 0?DEFAULT_HEIGHT:this.height)));
        layout.setBackgroundColor(backGroundColor==0? ActivityCompat.getColor(context, R.color.color_light_yellow):backGroundColor);
        layout.setGravity(Gravity.CENTER);
        createButton(context, layout);
        return layout;
    }

    private void createButton(Context ctx, LinearLayout parent) {
        AppCompatButton button = new AppCompatButton(ctx);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The button ignores clicks so they reach the enclosing layout, which the dialog registers
        // as its footer.
        button.setClickable(false);
        button.setBackgroundColor(ActivityCompat.getColor(ctx, R.color.transparent));
        button.setId(R.id.btn);
        button.setTextColor(textColor == 0?ActivityCompat.getColor(ctx, R.color.white):textColor);
        // TextView.setTextSize with a plain number uses scaled pixels, so the default 20 means
        // 20sp.
        button.setTextSize(textSize);
        parent.addView(button);
    }
}
