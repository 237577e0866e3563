/*
 * Sizes an ImageView so a drawable keeps its aspect ratio at a given width, then loads the
 * drawable with Glide. It returns the computed height. It returns 0 when the view, its context,
 * the drawable or its layout params is missing.
 */
package com.jalreria.erp.util.helper;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

public class ImageHelper {

    public static float setImageWrapHeight(ImageView image,@DrawableRes int res,int targetwidth){
        if (image==null) return 0f;
        if (image.getContext()==null) return 0f;
        Drawable drawable = ContextCompat.getDrawable(image.getContext(),res);
        if (drawable==null) return 0f;
        int height = drawable.getIntrinsicHeight();
        // The 1f forces float division. For example, a 200×100 drawable at targetwidth 600 gives
        // 600/200×100 = 300.
        float targetHeight=targetwidth * 1f/drawable.getIntrinsicWidth() * height;
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cast assumes the view sits in a LinearLayout; other parents throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        if (params==null) return 0f;
        // The cast truncates the height, so 300.7 becomes 300 pixels while 300.7 is still
        // returned.
        params.height= (int) (targetHeight);
        // Width is set to MATCH_PARENT while height comes from targetwidth; FIT_XY then stretches
        // the image to fill that box.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        image.requestLayout();
        Glide.with(image).load(res).into(image);
        return targetHeight;
    }
}
