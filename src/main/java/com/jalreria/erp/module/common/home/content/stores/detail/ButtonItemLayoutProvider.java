/*
 * Inflates the store-detail button item layout as a LinearLayout, without attaching it to the
 * parent, and keeps the binding so callers can reach the inflated button.
 */
package com.jalreria.erp.module.common.home.content.stores.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreButtonItemBinding;
import com.jalreria.erp.util.attacher.ViewProvider;

public class ButtonItemLayoutProvider implements ViewProvider<LinearLayout> {
    /**
     * Null until provideView runs; each later call replaces it with the newest inflation.
     */
    private LayoutActivityCommonDetailStoreButtonItemBinding binding;

    public LayoutActivityCommonDetailStoreButtonItemBinding getBinding() {
        return binding;
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        binding = LayoutActivityCommonDetailStoreButtonItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return (LinearLayout) binding.getRoot();
    }
}
