/*
 * Gives typed access to the single ViewPager of the jewellery detail image layout, and creates
 * that binding either by inflating the layout or by attaching to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * the base bind, each with the same layout resource. The overloads without a component argument
 * fetch DataBindingUtil's default component and forward it. The concrete subclass finds the view
 * and passes it to the constructor, so the field is set once and never changes.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

public abstract class LayoutImageViewPagerJewelleryDetailItemBinding extends ViewDataBinding {
    /**
     * Assigned only in the constructor, from the view the subclass pulled out of the inflated
     * layout.
     */
    public final ViewPager viewPager;
    protected LayoutImageViewPagerJewelleryDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
    public static LayoutImageViewPagerJewelleryDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutImageViewPagerJewelleryDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutImageViewPagerJewelleryDetailItemBinding>inflateInternal(inflater, R.layout.layout_image_view_pager_jewellery_detail_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Forwards null as parent and false for attachToRoot, so the returned root is not added to any
     * parent.
     */
    public static LayoutImageViewPagerJewelleryDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutImageViewPagerJewelleryDetailItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<LayoutImageViewPagerJewelleryDetailItemBinding>inflateInternal(inflater, R.layout.layout_image_view_pager_jewellery_detail_item, null, false, bindingComponent);
    }
    public static LayoutImageViewPagerJewelleryDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutImageViewPagerJewelleryDetailItemBinding bind(View view, Object bindingComponent) {
        // The cast only holds when the view was inflated from this same layout resource.
        return (LayoutImageViewPagerJewelleryDetailItemBinding)bind(bindingComponent, view, R.layout.layout_image_view_pager_jewellery_detail_item);
    }
}
