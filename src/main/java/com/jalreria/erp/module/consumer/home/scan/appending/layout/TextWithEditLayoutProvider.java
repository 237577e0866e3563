/*
 * Inflates the text-with-edit item and exposes its binding, so callers can reach its views after
 * inflation. setParent returns the provider for chaining and must come before provideView to
 * supply layout params. The view comes back unattached.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithEditProviderBinding;
import com.jalreria.erp.util.creator.LayoutProvider;

public class TextWithEditLayoutProvider implements LayoutProvider<LinearLayout> {

    private LayoutItemConsumerScanAppendingTextWithEditProviderBinding binding;
    private LinearLayout parent;

    public LayoutItemConsumerScanAppendingTextWithEditProviderBinding getBinding() {
        return binding;
    }

    @Override
    public LinearLayout provideView(Context context) {
        binding = LayoutItemConsumerScanAppendingTextWithEditProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        // The cast requires the layout root to be a LinearLayout.
        return (LinearLayout) binding.getRoot();
    }

    public TextWithEditLayoutProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

}
