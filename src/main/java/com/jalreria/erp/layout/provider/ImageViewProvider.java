/*
 * Creates a full-width ImageView whose height comes from the height field, 40dp by default, and
 * bind reapplies the current height to an existing view.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;

public class ImageViewProvider implements LayoutProvider<ImageView> {
    private int height=40;

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void bind(ImageView view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Negative heights pass through as layout constants such as WRAP_CONTENT (-2), and other
        // heights are dp. The view's params must be LinearLayout.LayoutParams, as provideView sets
        // them, or the cast throws.
        params.height = height>=0? ScreenUtils.dip2px(height):height;
        view.setLayoutParams(params);
    }

    @Override
    public ImageView provideView(Context context) {
        final AppCompatImageView view = new AppCompatImageView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.dip2px(height)));
        return view;
    }
}
