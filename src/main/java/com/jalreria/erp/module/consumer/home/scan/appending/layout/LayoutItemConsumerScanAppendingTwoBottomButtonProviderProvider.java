/*
 * Inflates the two-bottom-button item through ViewProvider, which passes the parent in with each
 * call instead of through a setter. The view comes back unattached. getBinding holds the latest
 * inflation and is null until provideView runs.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding;
import com.jalreria.erp.util.attacher.ViewProvider;

public class LayoutItemConsumerScanAppendingTwoBottomButtonProviderProvider implements ViewProvider<LinearLayout> {

    private LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding binding;

    public LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding getBinding() {
        return binding;
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        binding = LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        // The cast fails at run time unless the layout's root is a LinearLayout.
        return (LinearLayout) binding.getRoot();
    }
}
