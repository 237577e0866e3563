/*
 * Binds the left/right title-value row by mapping its root LinearLayout and four TextViews into a
 * five-slot array at construction and passing the TextViews to the base class. It has no variables
 * or observed fields. The dirty flag therefore only tracks whether a first or forced pass is due,
 * and executeBindings just clears it.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public class LayoutLinearLayoutWithChildTextLeftAndRightSideItemBindingImpl extends LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Table from resource id to slot: the root is implicitly slot 0 and the titles and values
        // take 1 to 4, giving the 5 slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalreria.erp.R.id.tvLeftTitle, 1);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvLeftValue, 2);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvRightTitle, 3);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvRightValue, 4);
    }
    /**
     * The root view is kept privately because the base class declares no field for it.
     */
    private final android.widget.LinearLayout mboundView0;

    public LayoutLinearLayoutWithChildTextLeftAndRightSideItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLinearLayoutWithChildTextLeftAndRightSideItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order already matches constructor order, so bindings[1] to bindings[4] go
        // straight through.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then associates the view with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing finer-grained to track.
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
    public boolean setVariable(int variableId, Object variable) {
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
            // Clearing the flag is the whole pass; the TextViews keep whatever text callers set on
            // them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
