/*
 * Supplies the six texts of an item laid out as three lines on the left and three on the right,
 * along with default helpers that build those texts. The helpers add a sign prefix, colour the
 * whole text or size the whole text. They compose as plusGolden and minusBlack show: the sign is
 * added first as a plain string, then the span is applied to the result.
 */
package com.jalreria.erp.layout.provider;

import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;

/**
 * 左边 上中下 右边 上中下
 */
public interface ThreeLineWithSixTextItemProvider {
    /**
     * Returns "0", the decimal form of DEFAULT_ID, unless an implementer overrides it.
     */
    default String provideId(){
        return String.valueOf(DEFAULT_ID);
    }
    long DEFAULT_ID = 0L;
    /**
     * 左上
     */
    CharSequence provideLeftTop();

    /**
     * 左中
     */
    CharSequence provideLeftCenter();

    /**
     * 左下
     */
    CharSequence provideLeftBottom();

    /**
     * 右上
     */
    CharSequence provideRightTop();

    /**
     * 右中
     */
    CharSequence provideRightCenter();

    /**
     * 右下
     */
    CharSequence provideRightBottom();

    /**
     * Copies the text into a new builder and colours its full length with color_light_yellow, read
     * through the application context. EXCLUSIVE_EXCLUSIVE leaves later insertions at either edge
     * uncoloured, and Android rejects a zero-length span of that kind, so empty text throws here
     * and in the other span helpers.
     */
    default CharSequence golden(CharSequence text) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        int goldColor = ActivityCompat.getColor(AppContext.getAppContext(), R.color.color_light_yellow);
        spanText.setSpan(new ForegroundColorSpan(goldColor), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    default CharSequence black(CharSequence text) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * String concatenation calls toString, so any spans already on text are dropped and a null
     * text becomes "+null"; apply colour or size after this, not before.
     */
    default CharSequence symbolPlus(CharSequence text) {
        return "+" + text;
    }

    default CharSequence symbolMinus(CharSequence text) {
        return "-" + text;
    }

    /**
     * Example: "12.00" becomes "+12.00", with the sign coloured gold as well.
     */
    default CharSequence plusGolden(CharSequence text) {
        return golden(symbolPlus(text));
    }

    default CharSequence minusBlack(CharSequence text) {
        return black(symbolMinus(text));
    }

    /**
     * AbsoluteSizeSpan(int) takes pixels, so the sizes 16, 14 and 12 used by big, center and min
     * go through ScreenUtils.sp2px first.
     */
    default CharSequence big(CharSequence text) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        spanText.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(16)), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    default CharSequence center(CharSequence text) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        spanText.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    default CharSequence min(CharSequence text) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        spanText.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
}
