/*
 * Builds the certificate preview cell: a FrameLayout 160 dp tall with a 20 dp top margin, holding
 * a full-size image view and a 20 dp square delete button pinned to its top-end corner.
 * provideView sizes the frame for a LinearLayout parent and then adds the image and the button.
 * They get the ids R.id.image and R.id.button, which the screen looks up to load pictures and wire
 * deletion.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.impl;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;

public class ImageProvider implements LayoutProvider<FrameLayout> {

    private int height = 160;
    private int buttonSize = 20;
    private int topMargin = 20;

    private String path;
    private int buttonIconResId;
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private void createImage(Context context, FrameLayout frameLayout) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(R.id.image);
        frameLayout.addView(imageView);
    }

    private void createButton(Context context, FrameLayout frameLayout) {
        AppCompatButton button = new AppCompatButton(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dip2px(buttonSize), ScreenUtils.dip2px(buttonSize));
        // END rather than RIGHT, so the button sits in the top trailing corner in right-to-left
        // layouts too.
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        button.setId(R.id.button);
        button.setLayoutParams(layoutParams);
        // R.drawable.print_delete is used while buttonIconResId is 0, its default value.
        button.setBackgroundDrawable(ActivityCompat.getDrawable(context, buttonIconResId == 0 ? R.drawable.print_delete : buttonIconResId));
        frameLayout.addView(button);
    }

    @Override
    public FrameLayout provideView(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(height));
        layoutParams.setMargins(0, ScreenUtils.dip2px(this.topMargin), 0, 0);
        frameLayout.setLayoutParams(layoutParams);
        // The image is added before the button, so in FrameLayout's drawing order the button stays
        // on top of the picture.
        createImage(context, frameLayout);
        createButton(context, frameLayout);
        return frameLayout;
    }
}
