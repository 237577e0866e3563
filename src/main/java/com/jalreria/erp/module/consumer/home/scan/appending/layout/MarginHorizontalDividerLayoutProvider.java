/*
 * Inflates the margined horizontal divider item and keeps its binding for later lookups. Chaining
 * setParent before provideView lets the inflater build layout params from the parent without
 * attaching the view. With no parent set, the layout root's own layout params are dropped.
 * getBinding is null until provideView runs.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingMarginHorDividerProviderBinding;
import com.jalreria.erp.util.creator.LayoutProvider;

public class MarginHorizontalDividerLayoutProvider implements LayoutProvider<View> {

    private LayoutItemConsumerScanAppendingMarginHorDividerProviderBinding binding;
    private LinearLayout parent;

    public MarginHorizontalDividerLayoutProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

    public LayoutItemConsumerScanAppendingMarginHorDividerProviderBinding getBinding() {
        return binding;
    }

    @Override
    public View provideView(Context context) {
        binding = LayoutItemConsumerScanAppendingMarginHorDividerProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        return binding.getRoot();
    }
}
