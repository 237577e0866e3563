/*
 * Adapts a ThreeLineWithSixTextItemProvider to a LinearLayout row. provideView inflates the row
 * and stores its binding as a view tag, and bind reads that tag back and fills it from a provider.
 * setData and provideData hold the item this instance represents.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemAccountBillDetailBinding;
import com.jalreria.erp.util.sticky.ChildItemProvider;

public class ThreeLineWithSixTextViewProvider implements ChildItemProvider<LinearLayout, ThreeLineWithSixTextItemProvider> {
    private ThreeLineWithSixTextItemProvider data;

    public void setData(ThreeLineWithSixTextItemProvider data) {
        this.data = data;
    }

    @Override
    public void bind(LinearLayout itemView, ThreeLineWithSixTextItemProvider provider) {
        // A null view or provider skips everything, so the row keeps its previous texts and click
        // listener.
        if (null != itemView && null != provider) {
            // The tag was set on binding.parent in provideView, so itemView must be that view; a
            // view without that tag fails here.
            LayoutItemAccountBillDetailBinding binding = (LayoutItemAccountBillDetailBinding) itemView.getTag();
            // Only left top, center and bottom and right top and bottom are written.
            binding.tvLeftBottom.setText(provider.provideLeftBottom());
            binding.tvLeftTop.setText(provider.provideLeftTop());
            binding.tvRightBottom.setText(provider.provideRightBottom());
            binding.tvLeftCenter.setText(provider.provideLeftCenter());
            binding.tvRightTop.setText(provider.provideRightTop());
            // Each bind sets a fresh listener that passes this instance and the row to
            // onItemClick, which does nothing unless overridden.
            itemView.setOnClickListener(v -> {
                onItemClick(this, itemView);
            });
        }
    }

    @Override
    public ThreeLineWithSixTextItemProvider provideData() {
        return data;
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup group) {
        // With attachToParent false, group only supplies layout params and the caller adds the
        // view; the root must be a LinearLayout for the cast below.
        LayoutItemAccountBillDetailBinding binding = LayoutItemAccountBillDetailBinding.inflate(LayoutInflater.from(context), group, false);
        binding.parent.setTag(binding);
        return (LinearLayout) binding.getRoot();
    }

    @Override
    public void onItemClick(ChildItemProvider provider, LinearLayout itemView) {

    }
}
