/*
 * Concrete binding for the remand-lease detail layout. Construction maps three slots, makes the
 * included container a child and schedules a first pass. Changes the child reports set flag 0x1,
 * and each pass clears the flags and runs only the child, because the layout binds no expressions
 * of its own.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

public class ActivityDetailRemandLeaseOwnHomeBusinessBindingImpl extends ActivityDetailRemandLeaseOwnHomeBusinessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included container, and 2 the confirm button.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The view in slot 0 contains one include whose binding lands in slot 1, inflated from
        // layout_container_with_tool_bar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_container_with_tool_bar"},
            new int[] {1},
            new int[] {R.layout.layout_container_with_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnConfirm, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDetailRemandLeaseOwnHomeBusinessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before super can run, so the public constructor computes it and
        // delegates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDetailRemandLeaseOwnHomeBusinessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is btnConfirm then layout, the reverse of their slots: btnConfirm comes
        // from slot 2 and layout from slot 1. Local field count 1 reserves observer slot 0 for
        // layout.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (LayoutContainerWithToolBarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.layout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above the only mapped flag (0x1 for layout) and marks a full refresh;
                // layout is invalidated so it rebinds in the same pass.
                mDirtyFlags = 0x2L;
        }
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding report pending too.
        if (layout.hasPendingBindings()) {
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
        layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observer slot 0 is layout; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayout((LayoutContainerWithToolBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets flag 0x1 and returns true, prompting the base class to request a rebind;
     * other ids return false.
     */
    private boolean onChangeLayout(LayoutContainerWithToolBarBinding layout, int fieldId) {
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
            // Cleared before the child runs, so a change flagged during the pass triggers another
            // rebind.
            mDirtyFlags = 0;
        }
        // The whole pass is the included binding's pass, since this layout has nothing else to
        // bind.
        executeBindingsOn(layout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout
    flag mapping end*/
}
