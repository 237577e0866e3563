/*
 * Concrete binding for the abnormal-order layout. Construction maps the inflated tree into six
 * slots, registers the included binding as a child and schedules a first pass. Afterwards, changes
 * reported by that child set flag 0x1 through onFieldChange. Each pass clears the flags and only
 * runs the child, because this layout binds no expressions itself.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

public class ActivityDetailAbnormalOrderConsumerBindingImpl extends ActivityDetailAbnormalOrderConsumerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the included binding, and 2 to 5 the views with ids listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that the view in slot 0 contains one include, whose binding goes into slot 1
        // and is inflated from layout_swipe_refresh_recycler_with_tool_bar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_swipe_refresh_recycler_with_tool_bar"},
            new int[] {1},
            new int[] {R.layout.layout_swipe_refresh_recycler_with_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llButton, 2);
        sViewsWithIds.put(R.id.btnRepresent, 3);
        sViewsWithIds.put(R.id.space, 4);
        sViewsWithIds.put(R.id.btnPay, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDetailAbnormalOrderConsumerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before super can be called, so the public constructor builds the
        // array and delegates to the private one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDetailAbnormalOrderConsumerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the included binding. The arguments
        // follow field order, not slot order, so each cast must match sViewsWithIds: btnPay comes
        // from slot 5, btnRepresent from 3, llButton from 2 and space from 4.
        super(bindingComponent, root, 1
            , (LayoutSwipeRefreshRecyclerWithToolBarBinding) bindings[1]
            , (Button) bindings[5]
            , (Button) bindings[3]
            , (LinearLayout) bindings[2]
            , (Space) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the parent of base, so base's rebind requests are routed through here
        // instead of being scheduled on their own.
        setContainedBinding(this.base);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is one bit above the only mapped flag (0x1 for base) and marks a full
                // refresh. base is invalidated as well, so both rebind in the same pass.
                mDirtyFlags = 0x2L;
        }
        base.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, so a caller only has to ask this binding.
        if (base.hasPendingBindings()) {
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
        base.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer slot 0, the included binding, is registered; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBase((LayoutSwipeRefreshRecyclerWithToolBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed, so flag 0x1 is set and true is returned, which
     * makes the base class request a rebind. Any other field id is ignored.
     */
    private boolean onChangeBase(LayoutSwipeRefreshRecyclerWithToolBarBinding base, int fieldId) {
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
            // Cleared before the child runs, so a change flagged during the pass leaves a nonzero
            // value and leads to another rebind.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass consists only of running the included binding.
        executeBindingsOn(base);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): base
    flag mapping end*/
}
