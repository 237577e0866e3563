/*
 * Binds two string variables to the texts of a left and a right button inside a root LinearLayout,
 * and tracks which texts must be reapplied with a bitmask of dirty flags. Each setter stores its
 * value, sets its bit, notifies listeners and requests a rebind. executeBindings later takes and
 * clears the mask under the object's lock and pushes only the changed texts to the buttons. Bit
 * 0x1 covers the right text, 0x2 the left text, and 0x4 means everything is stale.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public class LayoutTwoButtonBottomBindingImpl extends LayoutTwoButtonBottomBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so any check made before the constructor's invalidateAll still
     * sees pending work.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public LayoutTwoButtonBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout is scanned into three slots: index 0 is the root LinearLayout, and 1 and 2
        // are the left and right buttons, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTwoButtonBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any earlier bits rather than adding to them. Because 0x4
                // lies inside both masks tested in executeBindings, both button texts are set on
                // the next pass.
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
        // 12: rightName, 9: leftName
        if (12 == variableId) {
            setRightName((String) variable);
        }
        else if (9 == variableId) {
            setLeftName((String) variable);
        }
        else {
            // Any other id leaves both fields untouched and returns false, so the caller knows
            // this binding does not hold that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightName(String RightName) {
        this.mRightName = RightName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setLeftName(String LeftName) {
        this.mLeftName = LeftName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * No observable fields are bound here, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one synchronized block means a setter that runs
            // after this point sets a fresh bit and requests its own rebind, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String RightName = mRightName;
        java.lang.String LeftName = mLeftName;

        // 0x6 matches a left-text change (0x2) or a full invalidation (0x4). For example, after
        // only setRightName the flags are 0x1, so this test fails and only the right button is
        // updated.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnLeft, LeftName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnRight, RightName);
        }
    }
}
