/*
 * Inflates the vertical text-with-edit item and stores its binding for callers to read after
 * inflation. Call setParent first: the parent only shapes the root's layout params, and the
 * returned view is not attached. The cast in provideView requires the layout root to be a
 * LinearLayout.
 */
package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding;
import com.jalreria.erp.util.creator.LayoutProvider;

public class TextWithEditVerticalLayoutProvider implements LayoutProvider<LinearLayout> {

    private LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding binding;
    private LinearLayout parent;

    public LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding getBinding() {
        return binding;
    }

    public TextWithEditVerticalLayoutProvider setParent(LinearLayout parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public LinearLayout provideView(Context context) {
        binding = LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding.inflate(LayoutInflater.from(context), parent, false);
        return (LinearLayout) binding.getRoot();
    }
}
