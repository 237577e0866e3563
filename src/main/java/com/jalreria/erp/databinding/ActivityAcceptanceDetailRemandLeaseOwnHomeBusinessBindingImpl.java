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

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

/**
 * Binds activity_acceptance_detail_remand_lease_own_home_business.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBindingImpl extends ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 the included toolbar container and 2 the
        // confirm button. mapBindings fills an array of this size.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include hangs under the root (slot 0), and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_container_with_tool_bar"},
            new int[] {1},
            new int[] {R.layout.layout_container_with_tool_bar});
        sViewsWithIds = new SparseIntArray();
        // btnConfirm is found by its id and stored in slot 2.
        sViewsWithIds.put(R.id.btnConfirm, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched, the included binding, as local field 0, which maps to flag
        // 0x1.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (LayoutContainerWithToolBarBinding) bindings[1]
            );
        // Registers the included binding so that its changes reach onFieldChange. The layout field
        // must already be set by super.
        setContainedBinding(this.layout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. The included binding keeps its own flags, so it is
                // invalidated separately.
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
        if (layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayout((LayoutContainerWithToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayout(LayoutContainerWithToolBarBinding Layout, int fieldId) {
        // Only a whole-object change marks the include dirty. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during the bind
            // sets them again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout
        flag 1 (0x2L): null
    flag mapping end*/
}
