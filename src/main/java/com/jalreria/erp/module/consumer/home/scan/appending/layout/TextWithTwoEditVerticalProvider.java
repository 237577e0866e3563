/*
 * Inflates the vertical text-with-two-edit item and attaches a text drawable to the right side of
 * each edit field. etLeftValue gets "ct/" in black, and etRightValue gets "颗" in the
 * text_color_more_light_black color. Each provideView call builds fresh drawables. setParent must
 * come first to supply layout params, and the cast needs a LinearLayout root.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithTwoEditVerticalProviderBinding;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;

public class TextWithTwoEditVerticalProvider implements LayoutProvider<LinearLayout> {

    private LayoutItemConsumerScanAppendingTextWithTwoEditVerticalProviderBinding binding;
    private LinearLayout parent;

    public TextWithTwoEditVerticalProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

    public LayoutItemConsumerScanAppendingTextWithTwoEditVerticalProviderBinding getBinding() {
        return binding;
    }

    @Override
    public LinearLayout provideView(Context context) {
        // Each TextDrawable renders its text in a 20 by 21 dp rectangle with a transparent fill
        // and a 16 dp font, so only the glyphs show inside the edit field.
        TextDrawable kgDrawable = TextDrawable.builder().beginConfig()
                .fontSize(ScreenUtils.dip2px(16))
                .textColor(Color.BLACK)
                .height(ScreenUtils.dip2px(21))
                .width(ScreenUtils.dip2px(20))
                .endConfig()
                .buildRect("ct/", Color.TRANSPARENT);
        TextDrawable tiDrawable = TextDrawable.builder().beginConfig()
                .fontSize(ScreenUtils.dip2px(16))
                .textColor(ContextCompat.getColor(context, R.color.text_color_more_light_black))
                .height(ScreenUtils.dip2px(21))
                .width(ScreenUtils.dip2px(20))
                .endConfig()
                .buildRect("颗", Color.TRANSPARENT);
        // setCompoundDrawables uses each drawable's current bounds, so they are set to match the
        // configured 20 dp width and 21 dp height. Left empty, the drawables would not be drawn.
        kgDrawable.setBounds(0, 0, ScreenUtils.dip2px(20), ScreenUtils.dip2px(21));
        tiDrawable.setBounds(0, 0, ScreenUtils.dip2px(20), ScreenUtils.dip2px(21));
        binding = LayoutItemConsumerScanAppendingTextWithTwoEditVerticalProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        // Each field keeps any left, top and bottom drawables cleared, since null is passed for
        // them.
        binding.etLeftValue.setCompoundDrawables(null, null, kgDrawable, null);
        binding.etRightValue.setCompoundDrawables(null, null, tiDrawable, null);
        return (LinearLayout) binding.getRoot();
    }
}
