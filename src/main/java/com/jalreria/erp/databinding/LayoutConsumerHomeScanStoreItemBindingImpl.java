/*
 * Concrete binding for the store row: the name string is written into one TextView, and the spacer
 * is found by id with nothing bound to it. setName stores the value, sets bit 0x1 under the lock,
 * notifies observers and requests a rebind. executeBindings then takes and clears the bits and
 * writes the name when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package com.jalreria.erp.databinding;

import android.view.View;

import com.jalreria.erp.R;

public class LayoutConsumerHomeScanStoreItemBindingImpl extends LayoutConsumerHomeScanStoreItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The spacer takes slot 2; slots 0 and 1, the root and the name TextView, come from
        // binding tags.
        sViewsWithIds.put(R.id.space, 2);
    }
    // views
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;
    public LayoutConsumerHomeScanStoreItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, TextView 1, spacer 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerHomeScanStoreItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        this.llLocationItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the single mask in executeBindings includes it.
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
        // Only id 10 is handled; any other id returns false, and a non-String value throws
        // ClassCastException on the cast.
        if (10 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(java.lang.String Name) {
        // Field first, then the dirty bit, then the notification and rebind request, so the
        // scheduled pass reads the new name.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroed under the lock so that a setName arriving during this pass sets a new bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentViewModelName = mName;

        // bit 0x1 is name, 0x2 marks a full rebind
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currentViewModelName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change is reported.
        return false;
    }
}
