/*
 * Keeps the button's text in step with the name variable. setName, or setVariable with id 10,
 * stores the value, sets a dirty bit, notifies property observers and requests a rebind.
 * executeBindings later reads the flags and the stored name and writes the text. Both views are
 * located by tag, since no id table is given.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public class LayoutOneButtonBottomBindingImpl extends LayoutOneButtonBottomBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutOneButtonBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root LinearLayout at 0 and the Button at 1, found through tags on the
        // views rather than by resource id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutOneButtonBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Both mapping tags are cleared once the views are held in fields.
        this.btn.setTag(null);
        this.llButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass, so the next execution writes the current name even if
                // setName was never called, in which case that name is null.
                mDirtyFlags = 0x2L;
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
        // 10 is the id of the name variable
        if (10 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x1 records the name change: after construction and a first pass the flags are
            // 0, setName("OK") sets 0x1, and the next pass writes "OK".
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 10 are told before the rebind runs.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setName during
            // the rest of this pass sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        // Mask 0x3 covers both the name bit and the full-pass bit; when neither is set the text is
        // left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btn, name);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Name
        flag 1 (0x2L): null
    flag mapping end*/
}
