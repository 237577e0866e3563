/*
 * Inflates the consumer home scan location item through its generated data binding and keeps that
 * binding so callers can reach the child views after provideView. getBinding returns null before
 * the first provideView call, and the newest binding after each later call.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutConsumerHomeScanLocationItemBinding;
import com.jalreria.erp.util.creator.LayoutProvider;

public class StoreLayoutProvider implements LayoutProvider<LinearLayout> {

    private LayoutConsumerHomeScanLocationItemBinding binding;

    public LayoutConsumerHomeScanLocationItemBinding getBinding() {
        return binding;
    }

    @Override
    public LinearLayout provideView(Context context) {
        // Inflated with no parent, so the root's XML layout params are not applied here.
        binding = LayoutConsumerHomeScanLocationItemBinding.inflate(LayoutInflater.from(context));
        return (LinearLayout) binding.getRoot();
    }
}
