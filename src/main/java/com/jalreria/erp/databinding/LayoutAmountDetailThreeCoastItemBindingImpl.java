/*
 * A container for three nested bindings, with no variables of its own. The include table puts all
 * three includes inside the LinearLayout at slot 1, so mapBindings returns ready child bindings in
 * slots 2 to 4. Invalidation, pending checks, the lifecycle owner and the binding pass are each
 * forwarded to the children in turn. Bits 0x1 to 0x4 record child changes and 0x8 a full
 * invalidate. executeBindings does not look at which bit is set and runs all three child passes.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.R;

public class LayoutAmountDetailThreeCoastItemBindingImpl extends LayoutAmountDetailThreeCoastItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 the inner LinearLayout, and 2, 3 and 4 the
        // includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The arrays align by position: the first tag goes to slot 2 with the first layout id, and
        // so on. All three entries use the same layout.
        sIncludes.setIncludes(1, 
            new String[] {"layout_item_left_and_right_text", "layout_item_left_and_right_text", "layout_item_left_and_right_text"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_item_left_and_right_text,
                R.layout.layout_item_left_and_right_text,
                R.layout.layout_item_left_and_right_text});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutAmountDetailThreeCoastItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 must equal the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAmountDetailThreeCoastItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives one observer slot per child. The slots run in reverse
        // name order, as onFieldChange shows.
        super(bindingComponent, root, 3
            , (com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) bindings[2]
            , (com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) bindings[3]
            , (com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) bindings[4]
            );
        // Each child is registered so its changes reach onFieldChange. This needs the fields that
        // super has just assigned.
        setContainedBinding(this.llData1);
        setContainedBinding(this.llData2);
        setContainedBinding(this.llData3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any child bits, since all three children are invalidated below
                // anyway.
                mDirtyFlags = 0x8L;
        }
        llData1.invalidateAll();
        llData2.invalidateAll();
        llData3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first child with pending work. It returns false only when this
        // binding and all three children are clear.
        if (llData1.hasPendingBindings()) {
            return true;
        }
        if (llData2.hasPendingBindings()) {
            return true;
        }
        if (llData3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llData1.setLifecycleOwner(lifecycleOwner);
        llData2.setLifecycleOwner(lifecycleOwner);
        llData3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is llData3, slot 1 is llData2 and slot 2 is llData1. Example: a full change in
        // llData1 arrives as slot 2 and sets bit 0x4. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlData3((com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) object, fieldId);
            case 1 :
                return onChangeLlData2((com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) object, fieldId);
            case 2 :
                return onChangeLlData1((com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks this binding dirty, here with bit 0x1. The other two handlers differ
     * only in their bit.
     */
    private boolean onChangeLlData3(com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding llData3, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for llData3, using bit 0x2.
     */
    private boolean onChangeLlData2(com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding llData2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4.
     */
    private boolean onChangeLlData1(com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding llData1, int fieldId) {
        if (fieldId == 0) {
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
            // The bits carry no data, so the pass just clears them. The three child passes then
            // run in the order 1, 2, 3, whichever child changed.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llData1);
        executeBindingsOn(llData2);
        executeBindingsOn(llData3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llData3
        flag 1 (0x2L): llData2
        flag 2 (0x4L): llData1
        flag 3 (0x8L): null
    flag mapping end*/
}
