/*
 * Concrete binding for the order-detail layout. Construction maps the tree into three slots, wraps
 * slot 2 in a ViewStubProxy, links the proxy and the included binding to this one, and schedules a
 * first pass. A pass clears the flags, runs the included binding, and also runs the stub's binding
 * only after the stub has inflated. Flag 0x1 records changes reported by the included binding.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

public class ActivityDetailOrderConsumerBindingImpl extends ActivityDetailOrderConsumerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included binding, and 2 the stub.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The view in slot 0 contains one include whose binding lands in slot 1, inflated from
        // layout_swipe_refresh_recycler_with_tool_bar_design.
        sIncludes.setIncludes(0, 
            new String[] {"layout_swipe_refresh_recycler_with_tool_bar_design"},
            new int[] {1},
            new int[] {R.layout.layout_swipe_refresh_recycler_with_tool_bar_design});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDetailOrderConsumerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before super can run, hence the two-step construction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDetailOrderConsumerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for base; slot 1 becomes base and slot 2 is
        // wrapped as the stub proxy.
        super(bindingComponent, root, 1
            , (LayoutSwipeRefreshRecyclerWithToolBarDesignBinding) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the proxy tie the stub's binding to this one when it inflates, so executeBindings
        // can reach it through stub.getBinding().
        this.stub.setContainingBinding(this);
        // Routes base's rebind requests through this binding instead of letting them be scheduled
        // separately.
        setContainedBinding(this.base);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies above the only mapped flag (0x1 for base) and marks a full refresh;
                // base is invalidated so it rebinds in the same pass.
                mDirtyFlags = 0x2L;
        }
        base.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only base is consulted besides this binding's own flags.
        if (base.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        base.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observer slot 0 is base, and it is the only one registered.
        switch (localFieldId) {
            case 0 :
                return onChangeBase((LayoutSwipeRefreshRecyclerWithToolBarDesignBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets flag 0x1 and returns true, which makes the base class request a rebind;
     * other ids return false.
     */
    private boolean onChangeBase(LayoutSwipeRefreshRecyclerWithToolBarDesignBinding base, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the nested bindings run, so a change flagged during the pass leaves a
            // nonzero value for the next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(base);
        // getBinding() is null until the stub inflates, so the stub's binding is skipped until
        // then.
        if (this.stub.getBinding() != null) {
            executeBindingsOn(stub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): base
    flag mapping end*/
}
