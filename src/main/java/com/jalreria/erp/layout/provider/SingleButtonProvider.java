/*
 * Builds one horizontally centered button styled from a SingleButtonBundle. The bundle starts as a
 * default instance and can be replaced, or edited through the getter, before provideView runs.
 * Styling is read once at creation, so later bundle changes do not reach buttons that were already
 * built.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.layout.bundle.SingleButtonBundle;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;

public class SingleButtonProvider implements LayoutProvider<Button> {
    private SingleButtonBundle bundle=new SingleButtonBundle();

    public SingleButtonBundle getBundle() {
        return bundle;
    }

    public void setBundle(SingleButtonBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Button provideView(Context context) {
        AppCompatButton button = new AppCompatButton(context);
        // A negative width or height passes through as MATCH_PARENT or WRAP_CONTENT, and other
        // values are dp; for example, 40 becomes 120px at density 3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bundle.getWidth() < 0 ?
                bundle.getWidth() : ScreenUtils.dip2px(bundle.getWidth()),
                bundle.getHeight() < 0 ? bundle.getHeight() : ScreenUtils.dip2px(bundle.getHeight()));
        // This layout gravity centers the button only when the parent is a vertical LinearLayout.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        button.setLayoutParams(params);
        button.setTextColor(bundle.getTextColor());
        button.setText(bundle.getText());
        button.setTextSize(bundle.getTextSize());
        button.setBackgroundDrawable(bundle.getBackgroundDrawable());
        return button;
    }


}
