/*
 * Builds the amount-detail screen binding from one scan of the view tree: one included toolbar
 * binding, two text views and four view stubs wrapped in ViewStubProxy. The constructor links the
 * toolbar as a child and each proxy to this binding, then starts a first pass with invalidateAll.
 * executeBindings clears the dirty bits, runs the toolbar, and runs the binding of each stub only
 * once that stub has produced one.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.BR;

public class ActivityConsumerAmountDetailBindingImpl extends ActivityConsumerAmountDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 the toolbar include, and 2 to 7 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits directly under the root in slot 0 and is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed"},
            new int[] {1},
            new int[] {com.jalreria.erp.R.layout.layout_toolbar_designed});
        // The slots are tvTitle 2, tvAmount 3, viewStubCoast 4, viewStubDetail 5,
        // viewStubPayMethod 6 and viewStubAmount 7; the constructor's argument order differs from
        // the slot order, so the casts must be checked against these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalreria.erp.R.id.tvTitle, 2);
        sViewsWithIds.put(com.jalreria.erp.R.id.tvAmount, 3);
        sViewsWithIds.put(com.jalreria.erp.R.id.viewStubCoast, 4);
        sViewsWithIds.put(com.jalreria.erp.R.id.viewStubDetail, 5);
        sViewsWithIds.put(com.jalreria.erp.R.id.viewStubPayMethod, 6);
        sViewsWithIds.put(com.jalreria.erp.R.id.viewStubAmount, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConsumerAmountDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the tree fills all eight slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerAmountDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each stub is wrapped as it is read, so the fields hold proxies; the stub in slot 7
        // becomes viewStubAmount even though it is the first proxy argument.
        super(bindingComponent, root, 1
            , (com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.toolbar);
        // Each proxy is linked to this binding, so a binding it creates when its stub inflates is
        // attached to this screen.
        this.viewStubAmount.setContainingBinding(this);
        this.viewStubCoast.setContainingBinding(this);
        this.viewStubDetail.setContainingBinding(this);
        this.viewStubPayMethod.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2), which belongs to no child, is left set; the toolbar is
                // invalidated directly.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the toolbar is checked here; the stub bindings are not consulted.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores every id and value and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.jalreria.erp.databinding.LayoutToolbarDesignedBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the lock before any child runs.
            mDirtyFlags = 0;
        }
        // The toolbar runs on every pass; each stub below runs only when getBinding is non-null,
        // that is, after the stub has been inflated with a binding.
        executeBindingsOn(toolbar);
        // Before viewStubAmount inflates, getBinding is null and this step is skipped; once it has
        // inflated, its binding runs on every later pass.
        if (this.viewStubAmount.getBinding() != null) {
            executeBindingsOn(this.viewStubAmount.getBinding());

        }
        if (this.viewStubCoast.getBinding() != null) {
            executeBindingsOn(this.viewStubCoast.getBinding());

        }
        if (this.viewStubDetail.getBinding() != null) {
            executeBindingsOn(this.viewStubDetail.getBinding());

        }
        if (this.viewStubPayMethod.getBinding() != null) {
            executeBindingsOn(this.viewStubPayMethod.getBinding());

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
