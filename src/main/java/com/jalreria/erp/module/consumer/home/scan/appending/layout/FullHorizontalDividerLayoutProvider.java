/*
 * Inflates the full-width horizontal divider item and keeps its binding. Call setParent before
 * provideView. The parent only supplies layout params because the view is not attached, so the
 * caller adds the returned root. Each provideView call replaces the stored binding, and getBinding
 * returns null before the first.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingFullHorDividerProviderBinding;
import com.jalreria.erp.util.creator.LayoutProvider;

public class FullHorizontalDividerLayoutProvider implements LayoutProvider<View> {

    private LayoutItemConsumerScanAppendingFullHorDividerProviderBinding binding;
    private LinearLayout parent;

    public FullHorizontalDividerLayoutProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

    public LayoutItemConsumerScanAppendingFullHorDividerProviderBinding getBinding() {
        return binding;
    }

    @Override
    public View provideView(Context context) {
        binding = LayoutItemConsumerScanAppendingFullHorDividerProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        return binding.getRoot();
    }
}
