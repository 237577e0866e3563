/*
 * Concrete binding for the deposit-replace layout. It walks the inflated tree once into an array,
 * passes the typed entries to the abstract parent, and registers the toolbar and pull-refresh
 * includes as child bindings. Dirty state is one long of bit flags: invalidateAll and the
 * field-change callbacks set bits, and executeBindings clears them. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings also forward to both children. The
 * layout declares no variables, so a rebind only clears the flags and runs the children's pending
 * work.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

public class ActivityConsumerDepositReplaceBindingImpl extends ActivityConsumerDepositReplaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 and 2 are the includes, and 3 to 7 are the views with ids
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes sit directly under the view in slot 0; the toolbar layout lands in slot 1
        // and the pull-refresh layout in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed", "layout_pull_refresh_recycler_view_base"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar_designed, R.layout.layout_pull_refresh_recycler_view_base});
        // Maps each view id to its array slot; for example llAnchor lands in bindings[3], which
        // the private constructor casts to LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llAnchor, 3);
        sViewsWithIds.put(R.id.llBusiness, 4);
        sViewsWithIds.put(R.id.tvBusiness, 5);
        sViewsWithIds.put(R.id.llFees, 6);
        sViewsWithIds.put(R.id.tvFees, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConsumerDepositReplaceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so that constructor's
        // super call can take its entries as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerDepositReplaceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slot 0 observes recyclerView and slot 1 observes toolbar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding) bindings[2]
            , (com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) bindings[1]
            , (com.xw.repo.VectorCompatTextView) bindings[5]
            , (com.xw.repo.VectorCompatTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding.
        setContainedBinding(this.recyclerView);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which has no variable behind it. Assigning rather than OR-ing
                // drops the child bits because the child calls below invalidate the children
                // directly.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before requestRebind, so the scheduled pass finds them dirty as
        // well.
        toolbar.invalidateAll();
        recyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or either child reports pending work; the
            // checks stop at the first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and reports it as handled, although nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so their observers follow the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        recyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot order given to the constructor: 0 is recyclerView and 1 is
        // toolbar. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerView((com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerView(com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding RecyclerView, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets a bit. Any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.jalreria.erp.databinding.LayoutToolbarDesignedBinding Toolbar, int fieldId) {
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
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change that arrives
            // during their execution sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings right away, toolbar first and then the list.
        executeBindingsOn(toolbar);
        executeBindingsOn(recyclerView);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RecyclerView
        flag 1 (0x2L): Toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
