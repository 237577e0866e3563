/*
 * Binds the unsettled-detail row by locating its seven views once at construction and handing them
 * to the base class. It declares no variables or observable fields, so invalidation and
 * executeBindings only set and clear a single dirty bit. The id table in the static block decides
 * which array slot each TextView lands in.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public class LayoutItemUnsettledDetailBindingImpl extends LayoutItemUnsettledDetailBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0; the six TextViews are found by resource id and placed in slots 1 to
        // 6, which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalreria.erp.R.id.tvLeftTop, 1);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvRightTop, 2);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvLeftCenter, 3);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvRightCenter, 4);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvLeftBottom, 5);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvRightBottom, 6);
    }

    public LayoutItemUnsettledDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutItemUnsettledDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: tvLeftBottom is registered at slot 5
        // and so is read from bindings[5], while tvLeftTop comes from bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag used to find the root during mapping; setRootTag then links the root view
        // to this binding.
        this.parent.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions; the pass only marks the binding clean, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
