/*
 * Concrete binding for the designed isosceles layout; there are no variables, so nothing is ever
 * written into the views. The public constructor asks mapBindings for four slots, with the root
 * LinearLayout in slot 0 and the three TextViews in the slots named by the static id map. The
 * private constructor casts each slot, hands the TextViews to the parent, keeps the root
 * privately, and calls invalidateAll to flag a rebind. That rebind only resets the dirty flag.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class LayoutIsoscelesPositionTextItemDesignedBindingImpl extends LayoutIsoscelesPositionTextItemDesignedBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots, not ids: tvLeftTop is 1, tvLeftBottom is 2 and tvRight is
        // 3.
        sViewsWithIds.put(R.id.tvLeftTop, 1);
        sViewsWithIds.put(R.id.tvLeftBottom, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
    }
    private final LinearLayout mboundView0;

    public LayoutIsoscelesPositionTextItemDesignedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, which is the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutIsoscelesPositionTextItemDesignedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is bottom, top, right, hence slots 2, 1 and 3 in that sequence.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's tag before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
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
     * Set to all ones at construction so work is pending at once; cleared to zero only inside
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
