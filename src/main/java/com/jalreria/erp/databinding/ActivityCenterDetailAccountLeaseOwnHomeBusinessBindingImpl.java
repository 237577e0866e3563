/*
 * Binds the lease-own-home-business detail layout. The root LinearLayout in slot 0 includes the
 * toolbar and bottom-button layouts at slots 1 and 2, and three id'd views sit at slots 3 to 5 of
 * a six-slot array built by mapBindings. The two included bindings are made children of this
 * binding, and invalidation, pending checks, the lifecycle owner and binding execution are all
 * passed down to them. Dirty bit 0x1 marks a bottom-button change, 0x2 a toolbar change and 0x4 a
 * full invalidation; executeBindings clears all of them and runs each child's bindings.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.R;

public class ActivityCenterDetailAccountLeaseOwnHomeBusinessBindingImpl extends ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes hang under the view in slot 0, and the arrays line up by position:
        // layout_toolbar goes to slot 1 and layout_one_button_bottom to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar", "layout_one_button_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar,
                R.layout.layout_one_button_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // tvBalance, tvUnsettlement and recyclerView take slots 3, 4 and 5, and the constructor
        // reads them back by exactly those indices.
        sViewsWithIds.put(R.id.tvBalance, 3);
        sViewsWithIds.put(R.id.tvUnsettlement, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCenterDetailAccountLeaseOwnHomeBusinessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCenterDetailAccountLeaseOwnHomeBusinessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives the bottom-button binding field id 0 and the toolbar
        // field id 1, which matches the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.jalreria.erp.databinding.LayoutOneButtonBottomBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.jalreria.erp.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of each included binding.
        setContainedBinding(this.llButton);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, set above the two per-include bits.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full invalidation reaches the toolbar and the
        // bottom bar.
        toolbar.invalidateAll();
        llButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (llButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included bindings observe under the same lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
        llButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Example: a change reported with localFieldId 1 goes to onChangeToolbar, which
                // sets bit 0x2 for fieldId 0 and returns true. Any other localFieldId falls
                // through and returns false.
                return onChangeLlButton((com.jalreria.erp.databinding.LayoutOneButtonBottomBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.jalreria.erp.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlButton(LayoutOneButtonBottomBinding LlButton, int fieldId) {
        switch (fieldId) {
            // any field of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class a rebind is needed; any other fieldId
                // returns false and is ignored.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // any field of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change that
            // arrives during the child bindings sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Only the children have bindings to execute; this layout has no expressions of its own.
        executeBindingsOn(toolbar);
        executeBindingsOn(llButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
