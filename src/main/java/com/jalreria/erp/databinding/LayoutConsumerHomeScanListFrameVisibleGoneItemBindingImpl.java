/*
 * Concrete binding for the RecyclerView layout, where the RecyclerView is the root and nothing is
 * bound to it, so the dirty-flag cycle only sets and clears the one bit that invalidateAll uses.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public class LayoutConsumerHomeScanListFrameVisibleGoneItemBindingImpl extends LayoutConsumerHomeScanListFrameVisibleGoneItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the single view reaches slot 0 through its binding tag.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    public LayoutConsumerHomeScanListFrameVisibleGoneItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerHomeScanListFrameVisibleGoneItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit and stands for a full rebind.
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        // no bound expressions, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is reported.
        return false;
    }
}
