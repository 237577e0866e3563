/*
 * Binds the consumer commodity-scan layout through a nine-slot array from mapBindings. The root
 * LinearLayout in slot 0 includes the toolbar at slot 2, an inner LinearLayout in slot 1 includes
 * the summary and dynamic detail layouts at slots 3 and 4, and id'd views fill slots 5 to 8. The
 * three included bindings are made children and receive this binding's invalidation, pending
 * checks, lifecycle owner and execution. Each child has its own dirty bit (0x1 summary, 0x2
 * toolbar, 0x4 detail), and 0x8 marks a full invalidation; executeBindings clears them all and
 * runs every child.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.R;

public class ActivityCommodityScanConsumerBindingImpl extends ActivityCommodityScanConsumerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: two container LinearLayouts, three includes and four id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0 holds only the toolbar include; the other two includes hang under the inner
        // layout at slot 1, as set next.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        // The arrays line up by position: the summary item layout goes to slot 3 and the dynamic
        // detail layout to slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_commodity_scan_consumer_summery_item", "layout_commodity_detail_dynamic"},
            new int[] {3, 4},
            new int[] {R.layout.layout_commodity_scan_consumer_summery_item,
                R.layout.layout_commodity_detail_dynamic});
        sViewsWithIds = new android.util.SparseIntArray();
        // scrollView, banner, imgFlag and btnAddToCart take slots 5 to 8 in the order put here,
        // and the constructor reads them back by those indices.
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.imgFlag, 7);
        sViewsWithIds.put(R.id.btnAddToCart, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCommodityScanConsumerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCommodityScanConsumerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches onFieldChange, which maps field 0 to the summary
        // binding, 1 to the toolbar and 2 to the detail binding.
        super(bindingComponent, root, 3
            , (com.youth.banner.Banner) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.jalreria.erp.databinding.LayoutCommodityDetailDynamicBinding) bindings[4]
            , (com.jalreria.erp.databinding.LayoutCommodityScanConsumerSummeryItemBinding) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            , (com.jalreria.erp.databinding.LayoutToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner LinearLayout is not in the id table, but it still gets slot 1 because the
        // summary and detail includes are set under it; its tag is cleared like the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.llDetail);
        setContainedBinding(this.llDetailSummery);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, one above the three per-include bits.
                mDirtyFlags = 0x8L;
        }
        // Each child is invalidated as well, so the whole tree rebinds and not just this level.
        toolbar.invalidateAll();
        llDetailSummery.invalidateAll();
        llDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order they are executed, and the first one with pending
        // work returns true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (llDetailSummery.hasPendingBindings()) {
            return true;
        }
        if (llDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All three children get the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
        llDetailSummery.setLifecycleOwner(lifecycleOwner);
        llDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Example: localFieldId 2 with fieldId 0 reaches onChangeLlDetail, which ORs 0x4
                // into the flags and returns true. An unknown localFieldId falls through to false.
                return onChangeLlDetailSummery((com.jalreria.erp.databinding.LayoutCommodityScanConsumerSummeryItemBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.jalreria.erp.databinding.LayoutToolbarBinding) object, fieldId);
            case 2 :
                return onChangeLlDetail((com.jalreria.erp.databinding.LayoutCommodityDetailDynamicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlDetailSummery(LayoutCommodityScanConsumerSummeryItemBinding LlDetailSummery, int fieldId) {
        switch (fieldId) {
            // any field of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // any field of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLlDetail(LayoutCommodityDetailDynamicBinding LlDetail, int fieldId) {
        switch (fieldId) {
            // any field of the included binding
            case 0: {
                synchronized(this) {
                        // If a summary change has already set 0x1, this makes the flags 0x5 until
                        // executeBindings resets them to 0.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change raised while they execute
            // leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        // The order is toolbar, then summary, then detail; this layout has no binding expressions
        // of its own.
        executeBindingsOn(toolbar);
        executeBindingsOn(llDetailSummery);
        executeBindingsOn(llDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
