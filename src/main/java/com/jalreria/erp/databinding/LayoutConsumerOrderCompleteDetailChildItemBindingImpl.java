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
 * Binds layout_consumer_order_complete_detail_child_item.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class LayoutConsumerOrderCompleteDetailChildItemBindingImpl extends LayoutConsumerOrderCompleteDetailChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root, 1 the included head layout, 2 llDetail, 3 llCreator.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 means the include sits directly under the root view; its binding goes in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_consumer_order_complete_detail_child_head_item"},
            new int[] {1},
            new int[] {R.layout.layout_consumer_order_complete_detail_child_head_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDetail, 2);
        sViewsWithIds.put(R.id.llCreator, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutConsumerOrderCompleteDetailChildItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerOrderCompleteDetailChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, llHead at local id 0; the arguments come from slots 3, 2, 1, not
        // in slot order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LayoutConsumerOrderCompleteDetailChildHeadItemBinding) bindings[1]
            );
        // Registers llHead as local field 0 so its changes reach onFieldChange.
        setContainedBinding(this.llHead);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; 0x1 is kept for llHead changes.
                mDirtyFlags = 0x2L;
        }
        // The include has its own flags and must be invalidated too, or its views would not
        // rebind.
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
        // Pending work in the include counts as pending here.
        if (llHead.hasPendingBindings()) {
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
        // Passes the owner on so the include observes the same lifecycle.
        llHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlHead((LayoutConsumerOrderCompleteDetailChildHeadItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHead(LayoutConsumerOrderCompleteDetailChildHeadItemBinding LlHead, int fieldId) {
        // Only a whole-binding change of the include is recorded; any other field id marks nothing
        // and returns false.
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
        // Runs the include's pending bindings in the same pass.
        executeBindingsOn(llHead);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHead
        flag 1 (0x2L): null
    flag mapping end*/
}
