/*
 * Inflates the expand-action item and keeps its binding for the caller. The parent from setParent
 * only supplies layout params, because inflation passes attachToRoot false, so the caller must add
 * the view itself. getBinding returns null until provideView runs.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingExpandActionProviderBinding;
import com.jalreria.erp.util.creator.LayoutProvider;

public class ExpandActionLayoutProvider implements LayoutProvider<LinearLayout> {

    private LayoutItemConsumerScanAppendingExpandActionProviderBinding binding;
    private LinearLayout parent;

    public ExpandActionLayoutProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

    public LayoutItemConsumerScanAppendingExpandActionProviderBinding getBinding() {
        return binding;
    }

    @Override
    public LinearLayout provideView(Context context) {
        binding = LayoutItemConsumerScanAppendingExpandActionProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        // Returns the llParent view from the binding rather than the binding root.
        return binding.llParent;
    }
}
