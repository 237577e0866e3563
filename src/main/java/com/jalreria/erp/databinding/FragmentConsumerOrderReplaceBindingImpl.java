/*
 * Binds a layout whose root FrameLayout holds one included pull-to-refresh list layout and a
 * ViewStub, exposed as content and stub. The constructor walks the view tree once through
 * mapBindings, hands the include and the stub to the base class, links both as children and ends
 * with invalidateAll. mDirtyFlags, changed under this object's lock, records pending work:
 * invalidateAll and onChangeContent set bits, hasPendingBindings reads them together with the
 * child's state, and executeBindings clears them before running the include and, once inflated,
 * the stub's binding.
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
import android.widget.FrameLayout;

import com.jalreria.erp.R;

public class FragmentConsumerOrderReplaceBindingImpl extends FragmentConsumerOrderReplaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the count given to mapBindings: slot 0 is the root, slot 1 the list
        // include attached under slot 0, and slot 2 the ViewStub found by R.id.stub.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_pull_refresh_recycler_view_base"},
            new int[] {1},
            new int[] {R.layout.layout_pull_refresh_recycler_view_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentConsumerOrderReplaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentConsumerOrderReplaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the base class one observable slot, which onFieldChange
        // maps to content as id 0.
        super(bindingComponent, root, 1
            , (com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        setContainedBinding(this.content);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Whatever the stub inflates later gets this binding as its container.
        this.stub.setContainingBinding(this);
        setRootTag(root);
        // Must run last because it dereferences content; the all-ones initializer of mDirtyFlags
        // has already run after super returned, and this call replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding Content, int fieldId) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(content);
        // The stub has a binding only after the ViewStub is inflated, so before that only content
        // is executed.
        if(stub.getBinding() != null) {
            executeBindingsOn(stub.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
