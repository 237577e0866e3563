/*
 * Concrete binding for the consumer home screen: the root FrameLayout contains a LinearLayout that
 * hosts seven copies of one item layout, plus twelve views located by id. Construction fills a
 * 21-slot array through mapBindings, hands views and item bindings to the base constructor,
 * registers each item as a child binding, clears the root tags and ends with invalidateAll.
 * mDirtyFlags uses one bit per item (0x1 to 0x40) and 0x80 for a whole rebind, changed under this
 * object's lock. Each lifecycle or rebind call fans out to all seven items in the same fixed
 * order.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class FragmentOwnConsumerHomeBindingImpl extends FragmentOwnConsumerHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the LinearLayout holding the includes at slots 2 to 8, and
        // slots 9 to 20 the views listed below; 21 covers indices 0 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // All seven names point to the same layout, so only the slot number tells the items apart:
        // 2 llMyAccount, 3 llMyOrder, 4 llCreditPoint, 5 llChangeAccount, 6 llModifyPassword, 7
        // llDetailRules, 8 llCustomerService.
        sIncludes.setIncludes(1, 
            new String[] {"layout_own_consumer_home_item", "layout_own_consumer_home_item", "layout_own_consumer_home_item", "layout_own_consumer_home_item", "layout_own_consumer_home_item", "layout_own_consumer_home_item", "layout_own_consumer_home_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.layout_own_consumer_home_item, R.layout.layout_own_consumer_home_item, R.layout.layout_own_consumer_home_item, R.layout.layout_own_consumer_home_item, R.layout.layout_own_consumer_home_item, R.layout.layout_own_consumer_home_item, R.layout.layout_own_consumer_home_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnMessage, 9);
        sViewsWithIds.put(R.id.flCredit, 10);
        sViewsWithIds.put(R.id.tvQuotaTitle, 11);
        sViewsWithIds.put(R.id.tvQuota, 12);
        sViewsWithIds.put(R.id.btnExit, 13);
        sViewsWithIds.put(R.id.llDeposit, 14);
        sViewsWithIds.put(R.id.tvDeposit, 15);
        sViewsWithIds.put(R.id.llBalance, 16);
        sViewsWithIds.put(R.id.tvAccountBalance, 17);
        sViewsWithIds.put(R.id.llUnReturnBack, 18);
        sViewsWithIds.put(R.id.tv_waitting_repayment, 19);
        sViewsWithIds.put(R.id.tvRentingAmount, 20);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentOwnConsumerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentOwnConsumerHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, one per item, matching the seven cases
        // of onFieldChange; the other arguments pick slots in the base constructor's alphabetical
        // order, for example btnExit from slot 13.
        super(bindingComponent, root, 7
            , (Button) bindings[13]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[16]
            , (com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) bindings[5]
            , (com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) bindings[4]
            , (com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) bindings[8]
            , (LinearLayout) bindings[14]
            , (com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) bindings[7]
            , (com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) bindings[6]
            , (com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) bindings[2]
            , (com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) bindings[3]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            );
        // Each include gets this binding as its container, so a rebind requested by an item is
        // routed through here.
        setContainedBinding(this.llChangeAccount);
        setContainedBinding(this.llCreditPoint);
        setContainedBinding(this.llCustomerService);
        setContainedBinding(this.llDetailRules);
        setContainedBinding(this.llModifyPassword);
        setContainedBinding(this.llMyAccount);
        setContainedBinding(this.llMyOrder);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view; setRootTag
        // then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called only after all fields are set, since it dereferences every item binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 maps to no item, so after construction the flags read 0x80 instead of the
                // all-ones initializer value, which runs after super returns.
                mDirtyFlags = 0x80L;
        }
        llMyAccount.invalidateAll();
        llMyOrder.invalidateAll();
        llCreditPoint.invalidateAll();
        llChangeAccount.invalidateAll();
        llModifyPassword.invalidateAll();
        llDetailRules.invalidateAll();
        llCustomerService.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; the items are then asked one by one outside
        // it, returning true at the first dirty one.
        if (llMyAccount.hasPendingBindings()) {
            return true;
        }
        if (llMyOrder.hasPendingBindings()) {
            return true;
        }
        if (llCreditPoint.hasPendingBindings()) {
            return true;
        }
        if (llChangeAccount.hasPendingBindings()) {
            return true;
        }
        if (llModifyPassword.hasPendingBindings()) {
            return true;
        }
        if (llDetailRules.hasPendingBindings()) {
            return true;
        }
        if (llCustomerService.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to the base first and then to each item, so all seven share this
        // binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        llMyAccount.setLifecycleOwner(lifecycleOwner);
        llMyOrder.setLifecycleOwner(lifecycleOwner);
        llCreditPoint.setLifecycleOwner(lifecycleOwner);
        llChangeAccount.setLifecycleOwner(lifecycleOwner);
        llModifyPassword.setLifecycleOwner(lifecycleOwner);
        llDetailRules.setLifecycleOwner(lifecycleOwner);
        llCustomerService.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 6 follow the flag table below, not the slot order; for example id 3
        // is llMyAccount and sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeLlDetailRules((com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) object, fieldId);
            case 1 :
                return onChangeLlCustomerService((com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) object, fieldId);
            case 2 :
                return onChangeLlCreditPoint((com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) object, fieldId);
            case 3 :
                return onChangeLlMyAccount((com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) object, fieldId);
            case 4 :
                return onChangeLlChangeAccount((com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) object, fieldId);
            case 5 :
                return onChangeLlMyOrder((com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) object, fieldId);
            case 6 :
                return onChangeLlModifyPassword((com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlDetailRules(com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding LlDetailRules, int fieldId) {
        // Field id 0 sets bit 0x1; other ids leave the flags unchanged and report false. Starting
        // from 0, a change here makes hasPendingBindings true with flags 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlCustomerService(com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding LlCustomerService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlCreditPoint(com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding LlCreditPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlMyAccount(com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding LlMyAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlChangeAccount(com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding LlChangeAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlMyOrder(com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding LlMyOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlModifyPassword(com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding LlModifyPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the items run, so a bit set by a change reported during
            // execution stays set for hasPendingBindings rather than being wiped.
            mDirtyFlags = 0;
        }
        // Items run in slot order 2 to 8, the same order invalidateAll, hasPendingBindings and
        // setLifecycleOwner use.
        executeBindingsOn(llMyAccount);
        executeBindingsOn(llMyOrder);
        executeBindingsOn(llCreditPoint);
        executeBindingsOn(llChangeAccount);
        executeBindingsOn(llModifyPassword);
        executeBindingsOn(llDetailRules);
        executeBindingsOn(llCustomerService);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llDetailRules
        flag 1 (0x2L): llCustomerService
        flag 2 (0x4L): llCreditPoint
        flag 3 (0x8L): llMyAccount
        flag 4 (0x10L): llChangeAccount
        flag 5 (0x20L): llMyOrder
        flag 6 (0x40L): llModifyPassword
        flag 7 (0x80L): null
    flag mapping end*/
}
