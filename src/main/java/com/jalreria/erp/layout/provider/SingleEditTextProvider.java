/*
 * Builds a full-width EditText from a SingleEditTextBundle, with a left icon and a thin bottom
 * line drawn as compound drawables in place of the usual background. The bundle starts as a
 * default instance, and provideView reads it once, so it can be replaced or edited until that
 * call.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.layout.bundle.SingleEditTextBundle;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;

public class SingleEditTextProvider implements LayoutProvider<EditText> {
    private SingleEditTextBundle bundle = new SingleEditTextBundle();

    public void setBundle(SingleEditTextBundle bundle) {
        this.bundle = bundle;
    }

    public SingleEditTextBundle getBundle() {
        return bundle;
    }

    @Override
    public EditText provideView(Context context) {
        final AppCompatEditText editText = new AppCompatEditText(context);
        // Negative heights pass through as layout constants, and other heights are dp.
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bundle.getHeight() < 0 ? bundle.getHeight() : ScreenUtils.dip2px(bundle.getHeight())));
        editText.setTextColor(bundle.getTextColor());
        editText.setTextSize(bundle.getTextSize());
        Drawable drawable = bundle.getDrawableLeft();
        editText.setInputType(bundle.getInputType());
        // A transparent background drops the default field background, and the bottom drawable
        // below serves as the underline.
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Compound drawables need explicit bounds; the icon's width and height come from the
        // bundle in dp.
        drawable.setBounds(0, 0, ScreenUtils.dip2px(bundle.getDrawableWidth()), ScreenUtils.dip2px(bundle.getDrawableHeight()));
        Drawable bottomDrawable = ActivityCompat.getDrawable(context, R.drawable.shape_date_select_activity_text_bottom_drawable_unselected);
        // The line is 2dp high and 1000dp wide, for example 6px by 3000px at density 3.
        bottomDrawable.setBounds(0, 0, ScreenUtils.dip2px(1000), ScreenUtils.dip2px(2));
        // Only the left and bottom slots are used, and the top and right stay empty.
        editText.setCompoundDrawables(drawable, null, null, bottomDrawable);
        return editText;
    }
}
