/*
 * Concrete binding for the ViewPager layout, which has no variables or expressions, so its only
 * work is wiring the view and tracking a dirty flag. The public constructor has mapBindings
 * collect one slot from the root. The private constructor hands slot 0 to the parent as the
 * ViewPager, and invalidateAll then marks the binding dirty and asks for a rebind. executeBindings
 * later clears that flag, and the flag is all that hasPendingBindings reads.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

public class LayoutImageViewPagerJewelleryDetailItemBindingImpl extends LayoutImageViewPagerJewelleryDetailItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, the one slot is filled by the root, which is the
        // ViewPager itself.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutImageViewPagerJewelleryDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutImageViewPagerJewelleryDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager) bindings[0]
            );
        // Clears the root's tag before setRootTag links the root view to this binding.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set from construction on, so hasPendingBindings is true even before
     * invalidateAll narrows it to 1; only executeBindings brings it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
