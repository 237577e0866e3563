/*
 * Implements the divider-plus-data row by delegating nearly everything to its two nested bindings.
 * It has no variables or expressions of its own, so its work is passing invalidation, the
 * lifecycle owner, pending-binding checks and binding execution down to them. Dirty flags record
 * when a nested binding as a whole signals a change. executeBindings clears those flags before
 * running each child's bindings.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public class LayoutItemTwoTitleValueTextWithDividerBindingImpl extends LayoutItemTwoTitleValueTextWithDividerBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, and 1 and 2 are reserved for the included
        // layouts; setIncludes on index 0 places both includes directly inside the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_divider", "layout_item_two_title_value_text"},
            new int[] {1, 2},
            new int[] {com.jalreria.erp.R.layout.layout_divider, com.jalreria.erp.R.layout.layout_item_two_title_value_text});
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemTwoTitleValueTextWithDividerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and returns an array of 3 in the slot order set
        // up in sIncludes; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemTwoTitleValueTextWithDividerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives the nested bindings local field ids 0 and 1, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (com.jalreria.erp.databinding.LayoutDividerBinding) bindings[1]
            , (com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextBinding) bindings[2]
            );
        // Registering the nested bindings as contained lets this binding observe them, so a change
        // in either reaches onFieldChange.
        setContainedBinding(this.divider);
        setContainedBinding(this.llData);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so the first pass executes bindings for both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x4 alone marks the whole binding dirty, and the
                // children are invalidated separately right below.
                mDirtyFlags = 0x4L;
        }
        divider.invalidateAll();
        llData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child; the parent reports idle only when all
            // three are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (divider.hasPendingBindings()) {
            return true;
        }
        if (llData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so both included layouts use the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        divider.setLifecycleOwner(lifecycleOwner);
        llData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id falls through to false, which tells the base class nothing here needs
        // rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeDivider((com.jalreria.erp.databinding.LayoutDividerBinding) object, fieldId);
            case 1 :
                return onChangeLlData((com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDivider(com.jalreria.erp.databinding.LayoutDividerBinding Divider, int fieldId) {
        // field id 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: fieldId 0 from the divider turns mDirtyFlags from 0 into 0x1, so
                    // hasPendingBindings reports true until the next executeBindings; returning
                    // true lets the base class schedule the rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlData(com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextBinding LlData, int fieldId) {
        // field id 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change signalled while they execute
            // sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings immediately; the divider is handled
        // before llData.
        executeBindingsOn(divider);
        executeBindingsOn(llData);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): divider
        flag 1 (0x2L): llData
        flag 2 (0x4L): null
    flag mapping end*/
}
