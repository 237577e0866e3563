/*
 * Inflates the text-with-select-text item and adds the ic_disclosure_indicator icon to the right
 * of its tvValue view, then returns llParent rather than the binding root. setParent must come
 * first to supply layout params. The view is not attached, and getBinding is null until
 * provideView runs.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;

public class TextWithSelectTextLayoutProvider implements LayoutProvider<LinearLayout> {

    private LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding binding;
    private LinearLayout parent;

    public LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding getBinding() {
        return binding;
    }

    public TextWithSelectTextLayoutProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public LinearLayout provideView(Context context) {
        binding = LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_disclosure_indicator);
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set first
        // to 13 by 8 dp converted by dip2px. With empty bounds the icon would not be drawn.
        drawable.setBounds(0, 0, ScreenUtils.dip2px(13), ScreenUtils.dip2px(8));
        binding.tvValue.setCompoundDrawables(null, null, drawable, null);
        return binding.llParent;
    }

}
