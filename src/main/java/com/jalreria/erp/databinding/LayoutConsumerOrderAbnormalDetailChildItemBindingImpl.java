/*
 * Concrete binding for the child item. It walks the inflated tree once, collects four slots (root,
 * included head, detail row, creator row) and hands them to the abstract parent. It holds no
 * variables of its own and only keeps the included head in step: it forwards invalidation, the
 * lifecycle owner and pending checks to llHead, and runs the head's bindings inside its own
 * executeBindings. The shared state is mDirtyFlags, guarded by synchronizing on this; bit 0 marks
 * a whole-object change reported by llHead, and bit 1 marks a full invalidation.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalreria.erp.R;

public class LayoutConsumerOrderAbnormalDetailChildItemBindingImpl extends LayoutConsumerOrderAbnormalDetailChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. Slot 0, the root, holds the include, and the head binding lands in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_consumer_order_complete_detail_child_head_item"},
            new int[] {1},
            new int[] {R.layout.layout_consumer_order_complete_detail_child_head_item});
        // Slots 2 and 3 are found by view id rather than by include. These indices must match the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDetail, 2);
        sViewsWithIds.put(R.id.llCreator, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutConsumerOrderAbnormalDetailChildItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-entry array from the two static tables, so bindings[1] is the head
        // binding and bindings[3] is the creator row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerOrderAbnormalDetailChildItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, used for llHead, which onFieldChange
        // sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailChildHeadItemBinding) bindings[1]
            );
        // Makes this binding the head's container, so rebind requests from llHead are routed
        // through this binding.
        setContainedBinding(this.llHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that was used to locate the root view while mapping.
        this.mboundView0.setTag(null);
        // Associates this binding with root so it can later be looked up from the view.
        setRootTag(root);
        // Sets bit 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bit 0 is dropped. The head is
                // invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        llHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if the included head has its own.
        if (llHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlHead((com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailChildHeadItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHead(com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailChildHeadItemBinding LlHead, int fieldId) {
        // Only field id 0, a change to the whole object, sets bit 0x1. Any other field id is
        // ignored and returns false.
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
            // Flags are cleared before the head rebinds, so a change raised during that rebind
            // sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // Flushes the head's pending bindings now instead of leaving them for a separate pass.
        executeBindingsOn(llHead);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHead
        flag 1 (0x2L): null
    flag mapping end*/
}
