/*
 * Wraps text in a SpannableStringBuilder with a single foreground color span over the whole text.
 * The two overloads differ only in argument order, a color value first or a color resource id
 * first, which keeps their int and CharSequence parameters apart.
 */
package com.jalreria.erp.util.helper;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jalreria.erp.AppContext;

public class CharSequenceHelper {

    public static SpannableStringBuilder createSpan(CharSequence text, @ColorInt int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span covers 0 to length; SPAN_EXCLUSIVE_EXCLUSIVE means text added later at either
        // end is not colored.
        stringBuilder.setSpan(colorSpan,0,stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    public static SpannableStringBuilder createSpan(@ColorRes int colorId, CharSequence text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // The resource id is resolved against the application context, not an activity, so its
        // theme is the app's.
        int color = ContextCompat.getColor(AppContext.getAppContext(),colorId);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        stringBuilder.setSpan(colorSpan,0,stringBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

}
