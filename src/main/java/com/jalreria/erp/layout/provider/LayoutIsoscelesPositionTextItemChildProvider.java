/*
 * Serves as the base child item for a sticky list: it inflates the isosceles position text item
 * layout and fills its three labels from its own ItemProvider methods. provideView stores the data
 * binding as the root's tag, and bind reads it back, so bind expects a view that provideView
 * created. The item acts as its own data. Subclasses supply onItemClick and may override the fixed
 * texts.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutIsoscelesPositionTextItemBinding;

public abstract class LayoutIsoscelesPositionTextItemChildProvider implements LayoutIsoscelesPositionTextItemProvider {
    private static final String TAG = "TextItemChildProvider";

    @Override
    public void bind(LinearLayout linearLayout, ItemProvider provider) {
        // The tag must be the binding that provideView stored, or the cast throws.
        LayoutIsoscelesPositionTextItemBinding binding = (LayoutIsoscelesPositionTextItemBinding) linearLayout.getTag();
        // The texts come from this object, not from the provider argument.
        binding.tvLeftBottom.setText(provideLeftBottom());
        binding.tvLeftTop.setText(provideLeftTop());
        binding.tvRight.setText(provideRight());
        // Replaces any earlier listener, so a rebound view sends its clicks to the latest
        // provider.
        binding.getRoot().setOnClickListener(v->{
            onItemClick(this,linearLayout);
            Log.d(TAG, "bind: "+provideData());
        });
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup boxAide) {
        // Passing the parent with false gives the root proper layout params without attaching it;
        // the caller adds it.
        LayoutIsoscelesPositionTextItemBinding binding = LayoutIsoscelesPositionTextItemBinding.inflate(LayoutInflater.from(context), boxAide, false);
        binding.getRoot().setTag(binding);
        return (LinearLayout) binding.getRoot();
    }

    @Override
    public ItemProvider provideData() {
        return this;
    }

    @Override
    public CharSequence provideLeftTop() {
        return "还货退保";
    }

    @Override
    public CharSequence provideLeftBottom() {
        return "01-05 20:30";
    }

    @Override
    public CharSequence provideRight() {
        return "-300.00";
    }
}
