/*
 * A wrapper around one nested binding that has no variables of its own. The static include table
 * tells mapBindings that slot 1 holds an included layout. The constructor therefore receives a
 * ready child binding and registers it with setContainedBinding. A child change with field id 0
 * sets bit 0x1, and invalidateAll sets 0x2. In either case executeBindings clears the flags and
 * then runs the child's pass.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.R;

public class LayoutAmountDetailSingleCoastItemBindingImpl extends LayoutAmountDetailSingleCoastItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 for the root LinearLayout and 1 for the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Index 0 is the view that holds the include. The tag, slot and layout id arrays must keep
        // the same length and order.
        sIncludes.setIncludes(0, 
            new String[] {"layout_item_left_and_right_text"},
            new int[] {1},
            new int[] {R.layout.layout_item_left_and_right_text});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAmountDetailSingleCoastItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 must match the table size so that slot 1 exists for the child binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutAmountDetailSingleCoastItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for llData, which case 0 of
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) bindings[1]
            );
        // Registers the child so that its changes reach onFieldChange. This needs llData, which
        // super has just assigned.
        setContainedBinding(this.llData);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise its views would keep their old values after a
        // full refresh.
        llData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (llData.hasPendingBindings()) {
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
        // The child gets the same owner, so any LiveData observed inside it follows the same
        // lifecycle.
        llData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlData((com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 dirties this binding. Any other id returns false and leaves the flags
     * unchanged.
     */
    private boolean onChangeLlData(com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBinding llData, int fieldId) {
        // field id 0 means all properties changed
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
            // The bits carry no values here, so the pass only clears them; the child's pass then
            // runs in this same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llData
        flag 1 (0x2L): null
    flag mapping end*/
}
