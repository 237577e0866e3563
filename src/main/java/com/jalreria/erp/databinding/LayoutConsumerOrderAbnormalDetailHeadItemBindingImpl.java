/*
 * Concrete binding for the head item. It maps eight slots from the inflated tree (a card root, an
 * inner linear layout, four included bindings, the call row and its icon) and passes them to the
 * abstract parent. It has no variables of its own and only coordinates the four included bindings:
 * it fans out invalidation, the lifecycle owner and pending checks to each one, and flushes their
 * bindings inside its own executeBindings. mDirtyFlags, guarded by synchronizing on this, holds
 * one bit per included binding plus bit 4 for a full invalidation.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalreria.erp.R;

public class LayoutConsumerOrderAbnormalDetailHeadItemBindingImpl extends LayoutConsumerOrderAbnormalDetailHeadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The includes belong to slot 1, the inner linear layout rather than the card
        // root, and take slots 2 to 5 in the order listed, so slot 2 is the summary block.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_consumer_order_in_share_common_item", "layout_linear_layout_with_child_text_left_and_right_side_item", "layout_linear_layout_with_child_text_left_and_right_side_item", "layout_linear_layout_with_child_text_left_and_right_side_item"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.layout_consumer_order_in_share_common_item, R.layout.layout_linear_layout_with_child_text_left_and_right_side_item,
                R.layout.layout_linear_layout_with_child_text_left_and_right_side_item, R.layout.layout_linear_layout_with_child_text_left_and_right_side_item});
        // The call row and its icon are located by id into slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCall, 6);
        sViewsWithIds.put(R.id.ivCall, 7);
    }
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutConsumerOrderAbnormalDetailHeadItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, bindings[2] becomes layoutSummery and bindings[3] to bindings[5] become
        // layoutFirst, layoutSecond and layoutThird.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerOrderAbnormalDetailHeadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one observable slot per included binding. onFieldChange
        // numbers them first, third, second, summary, which is not the slot order.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) bindings[3]
            , (com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) bindings[4]
            , (com.jalreria.erp.databinding.LayoutConsumerOrderInShareCommonItemBinding) bindings[2]
            , (com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Each included binding gets this binding as its container, so their rebind requests pass
        // through here.
        setContainedBinding(this.layoutFirst);
        setContainedBinding(this.layoutSecond);
        setContainedBinding(this.layoutSummery);
        setContainedBinding(this.layoutThird);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clears the marker tags used to find the two container views while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4 (0x10) and discards bits 0 to 3, because each child is
                // invalidated directly below.
                mDirtyFlags = 0x10L;
        }
        layoutSummery.invalidateAll();
        layoutFirst.invalidateAll();
        layoutSecond.invalidateAll();
        layoutThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the order summary, first, second, third, stopping at the first
        // one with pending work.
        if (layoutSummery.hasPendingBindings()) {
            return true;
        }
        if (layoutFirst.hasPendingBindings()) {
            return true;
        }
        if (layoutSecond.hasPendingBindings()) {
            return true;
        }
        if (layoutThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to every included binding so they all observe under one
        // lifecycle.
        layoutSummery.setLifecycleOwner(lifecycleOwner);
        layoutFirst.setLifecycleOwner(lifecycleOwner);
        layoutSecond.setLifecycleOwner(lifecycleOwner);
        layoutThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Ids map as 0 to layoutFirst, 1 to layoutThird, 2 to layoutSecond and 3 to
            // layoutSummery. Each sets its own bit, so a whole-object change in layoutSecond sets
            // 0x4.
            case 0 :
                return onChangeLayoutFirst((com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) object, fieldId);
            case 1 :
                return onChangeLayoutThird((com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSecond((com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) object, fieldId);
            case 3 :
                return onChangeLayoutSummery((com.jalreria.erp.databinding.LayoutConsumerOrderInShareCommonItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutFirst(com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding LayoutFirst, int fieldId) {
        // Only field id 0 sets bit 0x1. Other field ids leave the flags unchanged and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutThird(com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding LayoutThird, int fieldId) {
        // Same rule as above, but for layoutThird with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSecond(com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding LayoutSecond, int fieldId) {
        // Same rule for layoutSecond, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSummery(com.jalreria.erp.databinding.LayoutConsumerOrderInShareCommonItemBinding LayoutSummery, int fieldId) {
        // Same rule for layoutSummery, with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children flush means a change raised during the flush sets a
            // fresh bit and another pass follows.
            mDirtyFlags = 0;
        }
        // Children are flushed in the same order as invalidateAll: summary first, then first,
        // second and third.
        executeBindingsOn(layoutSummery);
        executeBindingsOn(layoutFirst);
        executeBindingsOn(layoutSecond);
        executeBindingsOn(layoutThird);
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
        flag 0 (0x1L): layoutFirst
        flag 1 (0x2L): layoutThird
        flag 2 (0x4L): layoutSecond
        flag 3 (0x8L): layoutSummery
        flag 4 (0x10L): null
    flag mapping end*/
}
