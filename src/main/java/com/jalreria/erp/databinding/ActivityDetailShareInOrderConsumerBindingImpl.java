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
 * Binds activity_detail_share_in_order_consumer.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class ActivityDetailShareInOrderConsumerBindingImpl extends ActivityDetailShareInOrderConsumerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, the swipe-refresh include 1, btnRenew 2 and llButton 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_swipe_refresh_recycler_with_tool_bar"},
            new int[] {1},
            new int[] {R.layout.layout_swipe_refresh_recycler_with_tool_bar});
        // Ids begin at 2 since slot 1 is taken by the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnRenew, 2);
        sViewsWithIds.put(R.id.llButton, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDetailShareInOrderConsumerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDetailShareInOrderConsumerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the base include, matching case 0 in onFieldChange; its binding
        // is passed first.
        super(bindingComponent, root, 1
            , (LayoutSwipeRefreshRecyclerWithToolBarBinding) bindings[1]
            , (Button) bindings[2]
            , (LinearLayout) bindings[3]
            );
        // Registers base as a child, so its rebinding runs as part of this binding.
        setContainedBinding(this.base);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the self flag 0x2L. base is invalidated on its own because it holds
                // separate flags.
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
        // Pending bindings in base also count as pending here.
        if (base.hasPendingBindings()) {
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
        // base gets the same lifecycle owner so its LiveData observes alongside this binding.
        base.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBase((LayoutSwipeRefreshRecyclerWithToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBase(LayoutSwipeRefreshRecyclerWithToolBarBinding Base, int fieldId) {
        // A change with BR._all sets flag 0x1L; specific field ids are ignored and return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs every time; base skips the work if its own flags are clear.
        executeBindingsOn(base);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): base
        flag 1 (0x2L): null
    flag mapping end*/
}
