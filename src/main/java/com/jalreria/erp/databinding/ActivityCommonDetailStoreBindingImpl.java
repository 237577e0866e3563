/*
 * Builds the store-detail screen binding from one scan of the view tree and treats its two
 * included layouts as children. Static tables give each view a slot, the constructor casts the
 * slots into fields and links the children, and invalidateAll starts the first pass. Dirty bits
 * record which child changed; executeBindings clears them and runs both children, which is all the
 * binding this class does.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalreria.erp.BR;

public class ActivityCommonDetailStoreBindingImpl extends ActivityCommonDetailStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root FrameLayout, 1 a LinearLayout, 2 a FrameLayout, 3 and 4 the
        // includes, and 5 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The LinearLayout in slot 1 holds one include, placed in slot 3, which becomes
        // llStoreDetail.
        sIncludes.setIncludes(1, 
            new String[] {"layout_activity_common_detail_store_detail_item"},
            new int[] {3},
            new int[] {com.jalreria.erp.R.layout.layout_activity_common_detail_store_detail_item});
        // The FrameLayout in slot 2 holds the designed toolbar include, placed in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"layout_toolbar_designed"},
            new int[] {4},
            new int[] {com.jalreria.erp.R.layout.layout_toolbar_designed});
        // banner, rvHeadLine and floatButton are found by id and stored in slots 5, 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalreria.erp.R.id.banner, 5);
        sViewsWithIds.put(com.jalreria.erp.R.id.rvHeadLine, 6);
        sViewsWithIds.put(com.jalreria.erp.R.id.floatButton, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityCommonDetailStoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight slots in a single walk of the tree, using the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCommonDetailStoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 must match the cases 0 and 1 in onFieldChange; the casts rely
        // on the slot numbers from the tables.
        super(bindingComponent, root, 2
            , (com.youth.banner.Banner) bindings[5]
            , (FloatingActionButton) bindings[7]
            , (com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreDetailItemBinding) bindings[3]
            , (RecyclerView) bindings[6]
            , (com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // After this, a rebind request from either child is routed through this binding.
        setContainedBinding(this.llStoreDetail);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 (0x4), which belongs to no child, is left set; the children are
                // invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        llStoreDetail.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits come first; for example, after onChangeToolbar sets 0x2 this returns true
            // at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llStoreDetail.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed down, so both included layouts observe this screen's lifecycle.
        llStoreDetail.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept: the id and value are ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is llStoreDetail and 1 is toolbar; any other id is treated as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLlStoreDetail((com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreDetailItemBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlStoreDetail(com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreDetailItemBinding LlStoreDetail, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only a BR._all change sets bit 0x1; other field ids return false and
                        // leave the flags as they are.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(com.jalreria.erp.databinding.LayoutToolbarDesignedBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so a change reported afterwards
            // leaves a bit set for the next pass.
            mDirtyFlags = 0;
        }
        // Both children run on every pass, whichever bit was set.
        executeBindingsOn(llStoreDetail);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llStoreDetail
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
