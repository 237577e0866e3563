/*
 * Shows a one-row coast section as name and value text side by side. inflate puts the item layout
 * into the stub once, keeps its binding and hides the view right away, so it stays hidden until
 * the presenter calls show. create writes the first non-null pair into the left and right texts of
 * the data row. This class does not implement VertivalLayout, so it gets no divider calls.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewStub;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutAmountDetailSingleCoastItemBinding;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.List;

public class SingleCoastLayout implements Layout {

    private LayoutAmountDetailSingleCoastItemBinding binding;

    @Override
    public void inflate(ViewStub viewStub) {

        if (viewStub == null) {
            return;
        }

        if (binding == null) {

            viewStub.setLayoutResource(R.layout.layout_amount_detail_single_coast_item);

            View view = viewStub.inflate();

            binding = DataBindingUtil.getBinding(view);

            // The view starts hidden, so the section does not appear until show is called after
            // create.
            view.setVisibility(View.GONE);

        }

    }

    @Override
    public void create(List<PropertyPair> list) {

        if (binding == null) {
            return;
        }

        if (list == null || list.isEmpty()) {
            return;
        }

        // A list with null entries is allowed: [null, A, B] writes A.
        PropertyPair pair = get(list);

        if (pair == null) {
            return;
        }

        binding.llData.tvLeft.setText(pair.getName());
        binding.llData.tvRight.setText(pair.getValue());

    }

    /**
     * Returns the first non-null entry, or null if the list is null or holds only nulls.
     */
    private PropertyPair get(List<PropertyPair> list) {

        if (list == null) {
            return null;
        }

        for (PropertyPair bean : list) {
            if (bean != null) {
                return bean;
            }
        }

        return null;

    }

    @Override
    public void show() {

        if (binding == null) {
            return;
        }

        binding.getRoot().setVisibility(View.VISIBLE);

    }

    @Override
    public void hide() {

        if (binding == null) {
            return;
        }

        binding.getRoot().setVisibility(View.GONE);

    }
}
