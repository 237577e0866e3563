/*
 * Maps the root and six views of a layout that has no binding expressions, then passes the views
 * up to the base class. Each child view is found by id alone, and only the root's tag is cleared.
 * The single dirty flag only marks the binding pending until the first executeBindings, which
 * writes nothing.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.R;

public class LayoutConsumerCartListItemBottomItemBindingImpl extends LayoutConsumerCartListItemBottomItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // All six child views are id-only and take slots 1 to 6; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnLess, 1);
        sViewsWithIds.put(R.id.btnMore, 2);
        sViewsWithIds.put(R.id.tvCredit, 3);
        sViewsWithIds.put(R.id.tbCredit, 4);
        sViewsWithIds.put(R.id.tvCheckTitle, 5);
        sViewsWithIds.put(R.id.cbCredit, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutConsumerCartListItemBottomItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerCartListItemBottomItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order draws btnLess from slot 1, btnMore from 2, cbCredit from 6, tbCredit from
        // 4, tvCheckTitle from 5 and tvCredit from 3. If slot 4 holds another class, its cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[6]
            , (com.jalreria.erp.custom.view.toggle.ToggleButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag; the child views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so invalidation just marks the binding pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is never stored and every id returns true.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
