/*
 * Builds the concrete binding for the payment counter screen, which holds three included layouts
 * and a pay button. mapBindings fills five slots: the root LinearLayout, the three nested bindings
 * and the button. Each nested binding is registered as contained and watched as a local field, so
 * a change inside one of them sets its own dirty bit here. Invalidation, pending checks, the
 * lifecycle owner and binding passes are all forwarded to the three children. A pass clears this
 * binding's flags and then runs each child's pending work.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

public class FragmentPaymentCounterConsumerBindingImpl extends FragmentPaymentCounterConsumerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total. setIncludes on slot 0 says the root directly contains three
        // includes: the pay result goes in slot 1, the recycler base in slot 2 and the payment
        // method in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_consumer_counter_pay_result_item", "layout_recycler_view_base", "layout_consumer_payment_method_item"},
            new int[] {1, 2, 3},
            new int[] {com.jalreria.erp.R.layout.layout_consumer_counter_pay_result_item, com.jalreria.erp.R.layout.layout_recycler_view_base,
                com.jalreria.erp.R.layout.layout_consumer_payment_method_item});
        sViewsWithIds = new SparseIntArray();
        // btnPay is the only plain view with an id, so it takes the last slot, 4.
        sViewsWithIds.put(R.id.btnPay, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPaymentCounterConsumerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCounterConsumerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per nested binding, matching localFieldId cases 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (com.jalreria.erp.databinding.LayoutConsumerPaymentMethodItemBinding) bindings[3]
            , (com.jalreria.erp.databinding.LayoutConsumerCounterPayResultItemBinding) bindings[1]
            , (com.jalreria.erp.databinding.LayoutRecyclerViewBaseBinding) bindings[2]
            );
        // setContainedBinding links each nested binding to this one, so a rebind a child requests
        // is carried out through this binding's pass.
        setContainedBinding(this.layoutPaymentMethod);
        setContainedBinding(this.llResult);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.recyclerDetail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which stands for no particular field. The child invalidations
                // that follow make every nested layout rebind fully as well.
                mDirtyFlags = 0x8L;
        }
        llResult.invalidateAll();
        recyclerDetail.invalidateAll();
        layoutPaymentMethod.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the order result, detail, payment method, and the first pending
        // one returns true.
        if (llResult.hasPendingBindings()) {
            return true;
        }
        if (recyclerDetail.hasPendingBindings()) {
            return true;
        }
        if (layoutPaymentMethod.hasPendingBindings()) {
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so anything they observe through a lifecycle follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        llResult.setLifecycleOwner(lifecycleOwner);
        recyclerDetail.setLifecycleOwner(lifecycleOwner);
        layoutPaymentMethod.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which nested binding reported. For example, 2 is llResult, which sets
        // bit 0x4. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPaymentMethod((com.jalreria.erp.databinding.LayoutConsumerPaymentMethodItemBinding) object, fieldId);
            case 1 :
                return onChangeRecyclerDetail((com.jalreria.erp.databinding.LayoutRecyclerViewBaseBinding) object, fieldId);
            case 2 :
                return onChangeLlResult((com.jalreria.erp.databinding.LayoutConsumerCounterPayResultItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPaymentMethod(LayoutConsumerPaymentMethodItemBinding LayoutPaymentMethod, int fieldId) {
        // BR._all means the whole object changed. Narrower field ids return false and leave the
        // flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerDetail(LayoutRecyclerViewBaseBinding RecyclerDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlResult(LayoutConsumerCounterPayResultItemBinding LlResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change arriving during their passes
            // sets a bit again and shows as pending afterwards.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending pass right now, in the same child order used by
        // the other forwarding methods.
        executeBindingsOn(llResult);
        executeBindingsOn(recyclerDetail);
        executeBindingsOn(layoutPaymentMethod);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPaymentMethod
        flag 1 (0x2L): recyclerDetail
        flag 2 (0x4L): llResult
        flag 3 (0x8L): null
    flag mapping end*/
}
