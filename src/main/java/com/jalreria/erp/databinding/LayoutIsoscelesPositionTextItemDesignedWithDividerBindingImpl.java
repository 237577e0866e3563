/*
 * Concrete binding for the divider variant of the isosceles layout, which declares no variables,
 * so the work of binding is only bookkeeping. mapBindings walks the root into four slots, with
 * slot 0 for the root LinearLayout and slots 1 to 3 for the ids listed in the static map. The
 * constructor forwards slots 2, 1 and 3 to the parent as bottom, top and right, keeps the root,
 * and calls invalidateAll. Later, executeBindings clears the dirty flag and does nothing else.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class LayoutIsoscelesPositionTextItemDesignedWithDividerBindingImpl extends LayoutIsoscelesPositionTextItemDesignedWithDividerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry gives the array slot for a view id: tvLeftTop gets 1, tvLeftBottom 2 and
        // tvRight 3.
        sViewsWithIds.put(R.id.tvLeftTop, 1);
        sViewsWithIds.put(R.id.tvLeftBottom, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
    }
    private final LinearLayout mboundView0;

    public LayoutIsoscelesPositionTextItemDesignedWithDividerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutIsoscelesPositionTextItemDesignedWithDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Untags the root before setRootTag registers this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty state is read and written under the binding's own lock in every method
                // here.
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
     * Starts with all bits set so a new binding reports pending work; executeBindings resets it to
     * zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
