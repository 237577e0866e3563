package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

/**
 * Binds activity_account_lease_own_home_business.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class ActivityAccountLeaseOwnHomeBusinessBindingImpl extends ActivityAccountLeaseOwnHomeBusinessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the toolbar, 2 tvAvailable, and 3 to 6 the deposit,
        // unsettled, arrears and button includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include names pair with the slots 1, 3, 4, 5, 6 in the same order. Reordering one
        // array without the others binds the wrong layout to a slot.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar", "layout_business_account_deposit_item", "layout_business_account_unsettled_item", "layout_business_account_arrears_item", "layout_two_button_bottom"},
            new int[] {1, 3, 4, 5, 6},
            new int[] {R.layout.layout_toolbar,
                R.layout.layout_business_account_deposit_item,
                R.layout.layout_business_account_unsettled_item,
                R.layout.layout_business_account_arrears_item,
                R.layout.layout_two_button_bottom});
        sViewsWithIds = new SparseIntArray();
        // tvAvailable is the only view picked up by id. Every other slot is an include or the
        // root.
        sViewsWithIds.put(R.id.tvAvailable, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAccountLeaseOwnHomeBusinessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAccountLeaseOwnHomeBusinessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per include. onFieldChange maps ids 0 to 4 to arrears, button,
        // deposit, unsettled and toolbar.
        super(bindingComponent, root, 5
            , (LayoutBusinessAccountArrearsItemBinding) bindings[5]
            , (LayoutTwoButtonBottomBinding) bindings[6]
            , (LayoutBusinessAccountDepositItemBinding) bindings[3]
            , (LayoutBusinessAccountUnsettledItemBinding) bindings[4]
            , (LayoutToolbarBinding) bindings[1]
            , (TextView) bindings[2]
            );
        // Each include is registered so that its whole-binding changes arrive in onFieldChange.
        setContainedBinding(this.llArrears);
        setContainedBinding(this.llButton);
        setContainedBinding(this.llDeposit);
        setContainedBinding(this.llUnsettled);
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind flag, one bit above the include flags 0x1 to 0x10.
                // Assigning it drops any pending include bits.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own flags, so each one is invalidated in turn.
        llArrears.invalidateAll();
        llButton.invalidateAll();
        llDeposit.invalidateAll();
        llUnsettled.invalidateAll();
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
        // Pending work in any include makes this binding pending. The checks stop at the first
        // hit.
        if (llArrears.hasPendingBindings()) {
            return true;
        }
        if (llButton.hasPendingBindings()) {
            return true;
        }
        if (llDeposit.hasPendingBindings()) {
            return true;
        }
        if (llUnsettled.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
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
        // Every include gets the same owner, so all bindings on the screen follow one lifecycle.
        llArrears.setLifecycleOwner(lifecycleOwner);
        llButton.setLifecycleOwner(lifecycleOwner);
        llDeposit.setLifecycleOwner(lifecycleOwner);
        llUnsettled.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local field ids return false and leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeLlArrears((LayoutBusinessAccountArrearsItemBinding) object, fieldId);
            case 1 :
                return onChangeLlButton((LayoutTwoButtonBottomBinding) object, fieldId);
            case 2 :
                return onChangeLlDeposit((LayoutBusinessAccountDepositItemBinding) object, fieldId);
            case 3 :
                return onChangeLlUnsettled((LayoutBusinessAccountUnsettledItemBinding) object, fieldId);
            case 4 :
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlArrears(LayoutBusinessAccountArrearsItemBinding LlArrears, int fieldId) {
        // Only BR._all sets a bit, here 0x1. Changes to single fields of the include are left to
        // the include itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlButton(LayoutTwoButtonBottomBinding LlButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlDeposit(LayoutBusinessAccountDepositItemBinding LlDeposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlUnsettled(LayoutBusinessAccountUnsettledItemBinding LlUnsettled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The includes run after the flags are cleared. This binding sets no view values of its
        // own.
        executeBindingsOn(llArrears);
        executeBindingsOn(llButton);
        executeBindingsOn(llDeposit);
        executeBindingsOn(llUnsettled);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llArrears
        flag 1 (0x2L): llButton
        flag 2 (0x4L): llDeposit
        flag 3 (0x8L): llUnsettled
        flag 4 (0x10L): toolbar
        flag 5 (0x20L): null
    flag mapping end*/
}
