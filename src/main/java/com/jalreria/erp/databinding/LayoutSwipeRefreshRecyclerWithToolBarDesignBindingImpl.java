package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

/**
 * Binds layout_swipe_refresh_recycler_with_tool_bar_design.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class LayoutSwipeRefreshRecyclerWithToolBarDesignBindingImpl extends LayoutSwipeRefreshRecyclerWithToolBarDesignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the designed toolbar and slot 2 the list; 3 is
        // also the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The three arrays pair up by position: name, slot index and layout resource. All includes
        // sit under slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed", "layout_pull_refresh_recycler_view_base"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar_designed,
                R.layout.layout_pull_refresh_recycler_view_base});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutSwipeRefreshRecyclerWithToolBarDesignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSwipeRefreshRecyclerWithToolBarDesignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed field 0 is layout and field 1 is toolbar, as onFieldChange expects. The list
        // comes from slot 2 and the toolbar from slot 1.
        super(bindingComponent, root, 2
            , (LayoutPullRefreshRecyclerViewBaseBinding) bindings[2]
            , (LayoutToolbarDesignedBinding) bindings[1]
            );
        // Each child now rebinds through this binding rather than on its own.
        setContainedBinding(this.layout);
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag was only needed for lookup. setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value and schedules the first pass, children included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 stands for the whole layout. The children's state is in their own
                // flags, so they are invalidated separately, before requestRebind.
                mDirtyFlags = 0x4L;
        }
        layout.invalidateAll();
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
        if (layout.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so false is returned for any id.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layout.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 and 1 exist, from the 2 given to the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeLayout((LayoutPullRefreshRecyclerViewBaseBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((LayoutToolbarDesignedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayout(LayoutPullRefreshRecyclerViewBaseBinding Layout, int fieldId) {
        // A flag is set only when the whole child binding changed; single properties stay with the
        // child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarDesignedBinding Toolbar, int fieldId) {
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
        synchronized(this) {
            // Copy-and-clear under the lock keeps a change made during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run on every pass; their own flags decide what they redo.
        executeBindingsOn(layout);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
