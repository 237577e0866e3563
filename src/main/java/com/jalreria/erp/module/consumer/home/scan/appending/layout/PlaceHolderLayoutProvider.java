/*
 * Inflates the placeholder item and stores its binding, replacing it on every provideView call.
 * The parent from setParent is used only for layout params, since the view is not attached to it,
 * so the caller adds the returned root. getBinding returns null before inflation.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingPlaceHolderProviderBinding;
import com.jalreria.erp.util.creator.LayoutProvider;

public class PlaceHolderLayoutProvider implements LayoutProvider<View> {
    private LayoutItemConsumerScanAppendingPlaceHolderProviderBinding binding;
    private LinearLayout parent;

    public LayoutItemConsumerScanAppendingPlaceHolderProviderBinding getBinding() {
        return binding;
    }

    public PlaceHolderLayoutProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public View provideView(Context context) {
        binding = LayoutItemConsumerScanAppendingPlaceHolderProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        return binding.getRoot();
    }
}
