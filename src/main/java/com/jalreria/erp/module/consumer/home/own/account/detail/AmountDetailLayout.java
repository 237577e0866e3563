/*
 * Shows a list of name/value pairs as a two-column grid, with each cell's name on top and its
 * value below. inflate must run first: it fills the stub once and leaves the block hidden. create
 * then fills the grid, and show, hide and the top-divider methods switch visibility. Before
 * inflate, every other method returns without doing anything.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.hss01248.dialog.ScreenUtil;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemRecyclerWithDividerBinding;
import com.jalreria.erp.databinding.LayoutItemTopAndBottomTextBinding;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.List;

public class AmountDetailLayout implements VertivalLayout {
    private static final String TAG = "AmountDetailLayout";
    /**
     * Holds the nested RecyclerView, not the stub's root view; once it is non-null, inflation is
     * done.
     */
    private RecyclerView inflatedView;
    private BaseAdapter adapter;
    /**
     * Binding of the inflated root, used both for the whole block's visibility and for the top
     * divider.
     */
    private LayoutItemRecyclerWithDividerBinding binding;

    @Override
    public void inflate(ViewStub viewStub) {
        if (viewStub == null) return;
        if (inflatedView == null) {
            viewStub.setLayoutResource(R.layout.layout_item_recycler_with_divider);
            // This local shadows the field and holds the stub's root, which stays hidden until
            // show is called.
            View inflatedView=viewStub.inflate();
            binding= DataBindingUtil.getBinding(inflatedView);
            inflatedView.setVisibility(View.GONE);
            this.inflatedView = binding.recyclerView.recyclerView;
            // Two spans, so pairs fill left to right, two per row. setHasFixedSize tells the
            // RecyclerView that adapter changes do not change its own size.
            this.inflatedView.setLayoutManager(new GridLayoutManager(viewStub.getContext(), 2));
            this.inflatedView.setItemAnimator(new DefaultItemAnimator());
            this.inflatedView.setHasFixedSize(true);
            this.adapter = new BaseAdapter();
            this.inflatedView.setAdapter(adapter);
        }
    }

    @Override
    public void showTopDivider() {
        if (binding == null) return;
        binding.divider.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hiddenTopDivider() {
        if (binding == null) return;
        binding.divider.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void hiddenBottomDivider() {

    }

    @Override
    public void showBottomDivider() {

    }

    @Override
    public void create(List<PropertyPair> beans) {
        if (inflatedView == null) return;
        // Every pair maps to the same item layout, whatever the pair holds. The binder fills only
        // bindings of the top-and-bottom text type, and warpAndSet puts the wrapped items on the
        // adapter.
        BaseItemWrapper.warpAndSet(beans, pair -> R.layout.layout_item_top_and_bottom_text
                , (adapter, bean, v, position) -> {
                    if (v instanceof LayoutItemTopAndBottomTextBinding) {
                        LayoutItemTopAndBottomTextBinding binding = (LayoutItemTopAndBottomTextBinding) v;
                        binding.tvTop.setText(bean.getName());
                        binding.tvBottom.setText(bean.getValue());
                        // The padding is set again on every bind, so each cell gets the same top
                        // spacing.
                        binding.tvTop.setPadding(0, ScreenUtil.dip2px(2.5f), 0, 0);
                    }
                }, adapter);

    }

    @Override
    public void show() {
        if (binding == null) return;
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (binding == null) return;
        binding.getRoot().setVisibility(View.GONE);
    }
}
