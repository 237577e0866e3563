package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

/**
 * Binds layout_pull_refresh_recycler_view_base.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class LayoutPullRefreshRecyclerViewBaseBindingImpl extends LayoutPullRefreshRecyclerViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 2 binding slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the view at slot 0 (the SwipeRefreshLayout). Its binding lands
        // in slot 1 as a layout_recycler_view_base binding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_recycler_view_base"},
            new int[] {1},
            new int[] {R.layout.layout_recycler_view_base});
        sViewsWithIds = null;
    }

    public LayoutPullRefreshRecyclerViewBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutPullRefreshRecyclerViewBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the included binding is watched as local field 0.
        super(bindingComponent, root, 1
            , (LayoutRecyclerViewBaseBinding) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            );
        // Ties the included binding to this one, so its rebinds run through this binding's pass.
        setContainedBinding(this.recyclerView);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate flag. The included binding keeps its own flags, so it
                // is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        recyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (recyclerView.hasPendingBindings()) {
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
        // Gives the included binding the same lifecycle owner, so its observers start and stop
        // with this one.
        recyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is recyclerView, the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerView((LayoutRecyclerViewBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerView(LayoutRecyclerViewBaseBinding RecyclerView, int fieldId) {
        // Only a whole-binding change (BR._all) marks flag 0x1; any other field id is ignored and
        // returns false.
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
        // Runs the included binding's pending work in the same pass, so its views update together
        // with this layout.
        executeBindingsOn(recyclerView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recyclerView
        flag 1 (0x2L): null
    flag mapping end*/
}
