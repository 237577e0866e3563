/*
 * Concrete binding for the location row: the name and address strings are shown in two TextViews,
 * while ivLocation, ivArrow and space are found by id and left unbound. setAddress and setName
 * store the value, set bit 0x1 or 0x2 under the lock, notify observers and request a rebind.
 * executeBindings takes and clears the bits and updates only the TextView whose string changed.
 */
package com.jalreria.erp.databinding;

import android.view.View;

import com.jalreria.erp.R;

public class LayoutConsumerHomeScanLocationItemBindingImpl extends LayoutConsumerHomeScanLocationItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3, 4 and 5 are found by id; slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.ivLocation, 3);
        sViewsWithIds.put(R.id.ivArrow, 4);
        sViewsWithIds.put(R.id.space, 5);
    }
    // views
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;
    public LayoutConsumerHomeScanLocationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: root LinearLayout 0, name TextView 1, address TextView 2, then the three
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerHomeScanLocationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] goes first because the superclass takes ivArrow before ivLocation.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[5]
            );
        this.llLocationItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 suffices because both masks in executeBindings include it.
                mDirtyFlags = 0x4L;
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
        // Id 1 goes to setAddress and 10 to setName; other ids return false, and a non-String
        // value throws ClassCastException on the cast.
        if (1 == variableId) {
            setAddress((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(java.lang.String Address) {
        // Field first, then bit 0x1 under the lock, then notification with id 1 and a rebind
        // request; setName below follows the same order with bit 0x2 and id 10.
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setName(java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so changes made during this pass wait for the next
            // one. Example: after setName alone, dirtyFlags is 0x2; 0x2 & 0x6 is nonzero, so
            // mboundView1 gets the name, and 0x2 & 0x5 is zero, so mboundView2 is left as is.
            mDirtyFlags = 0;
        }
        java.lang.String currentViewModelAddress = mAddress;
        java.lang.String currentViewModelName = mName;

        // bit 0x1 is address, 0x2 is name, 0x4 marks a full rebind
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currentViewModelName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, currentViewModelAddress);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked.
        return false;
    }
}
