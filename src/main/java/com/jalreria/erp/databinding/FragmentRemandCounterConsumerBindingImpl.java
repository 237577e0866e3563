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
 * Binds fragment_remand_counter_consumer.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class FragmentRemandCounterConsumerBindingImpl extends FragmentRemandCounterConsumerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes two layouts, in slots 2 and 3. Slot 1 goes to btnPay, so
        // there are 4 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_consumer_counter_pay_result_item", "layout_recycler_view_base"},
            new int[] {2, 3},
            new int[] {R.layout.layout_consumer_counter_pay_result_item,
                R.layout.layout_recycler_view_base});
        sViewsWithIds = new SparseIntArray();
        // btnPay is the only plain view with an id. It takes slot 1 between the root and the
        // includes.
        sViewsWithIds.put(R.id.btnPay, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRemandCounterConsumerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots after mapBindings: 0 root, 1 btnPay, 2 llResult, 3 recyclerDetail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRemandCounterConsumerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is llResult and 1 is recyclerDetail. These numbers match
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[1]
            , (LayoutConsumerCounterPayResultItemBinding) bindings[2]
            , (LayoutRecyclerViewBaseBinding) bindings[3]
            );
        // Both includes become child bindings, so their changes reach onFieldChange and they run
        // inside executeBindings.
        setContainedBinding(this.llResult);
        setContainedBinding(this.recyclerDetail);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the include fields are set, because invalidateAll calls into both of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4L) is the flag with no field. Bits 0 and 1 are kept for changes in
                // llResult and recyclerDetail.
                mDirtyFlags = 0x4L;
        }
        llResult.invalidateAll();
        recyclerDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each include. Any include with pending bindings makes
        // the whole binding pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llResult.hasPendingBindings()) {
            return true;
        }
        if (recyclerDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables in this layout, so nothing is ever set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llResult.setLifecycleOwner(lifecycleOwner);
        recyclerDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlResult((LayoutConsumerCounterPayResultItemBinding) object, fieldId);
            case 1 :
                return onChangeRecyclerDetail((LayoutRecyclerViewBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlResult(LayoutConsumerCounterPayResultItemBinding LlResult, int fieldId) {
        // Only a whole-binding change of llResult sets bit 0. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerDetail(LayoutRecyclerViewBaseBinding RecyclerDetail, int fieldId) {
        // Same rule for recyclerDetail, using bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock means a change during the pass sets a bit again and
        // schedules one more rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Includes are executed in slot order: llResult first, then recyclerDetail.
        executeBindingsOn(llResult);
        executeBindingsOn(recyclerDetail);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llResult
        flag 1 (0x2L): recyclerDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
