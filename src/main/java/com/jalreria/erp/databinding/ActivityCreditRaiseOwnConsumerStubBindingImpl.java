/*
 * Concrete binding for the stub layout. The public constructor maps the inflated tree into a
 * two-slot array, wraps slot 1 in a ViewStubProxy and schedules a first pass. The layout binds no
 * expressions of its own, so a pass only clears the dirty flags and, once the stub has inflated
 * and produced a binding, runs that nested binding.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

public class ActivityCreditRaiseOwnConsumerStubBindingImpl extends ActivityCreditRaiseOwnConsumerStubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the stub's id to slot 1. Slot 0 is the root, which is why mapBindings is asked for
        // 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub, 1);
    }

    public ActivityCreditRaiseOwnConsumerStubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before super can run, so the public constructor builds it and
        // delegates to the private one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityCreditRaiseOwnConsumerStubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.container.setTag(null);
        // Lets the proxy tie the stub's binding to this one when the stub inflates; until then,
        // stub.getBinding() stays null.
        this.stub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending. executeBindings clears it without
                // reading individual bits.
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
        // Stores nothing and reports every variable id as accepted.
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
            // Cleared under the lock before any binding runs, so a change flagged during the pass
            // leaves a nonzero value and leads to another rebind.
            mDirtyFlags = 0;
        }
        if (this.stub.getBinding() != null) {
            executeBindingsOn(stub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
