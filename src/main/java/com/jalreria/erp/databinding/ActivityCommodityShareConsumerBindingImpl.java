/*
 * Fills the abstract binding by locating every view of the layout in one pass and wiring four
 * included-layout bindings as children. The static tables tell mapBindings which slot each view
 * lands in; the constructor casts those slots into fields, links the children and calls
 * invalidateAll. A single long of dirty bits records which child reported a change.
 * executeBindings clears those bits and runs the children, which is the only binding work done
 * here, since no view of this layout is itself set from a value.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.BR;

public class ActivityCommodityShareConsumerBindingImpl extends ActivityCommodityShareConsumerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root ScrollView, 1 the LinearLayout, 2 the FrameLayout, 3 to 6 the
        // included bindings, and 7 and 8 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 1 holds three includes placed in slots 3, 5 and 6; the name, slot and layout arrays
        // match by position, so layout_toolbar goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar", "layout_commodity_share_consumer_summery_item", "layout_commodity_detail_dynamic"},
            new int[] {3, 5, 6},
            new int[] {com.jalreria.erp.R.layout.layout_toolbar, com.jalreria.erp.R.layout.layout_commodity_share_consumer_summery_item, com.jalreria.erp.R.layout.layout_commodity_detail_dynamic});
        // Slot 2 holds one include, placed in slot 4, which the constructor casts to viewPager.
        sIncludes.setIncludes(2, 
            new String[] {"layout_image_view_pager_jewellery_detail_item"},
            new int[] {4},
            new int[] {com.jalreria.erp.R.layout.layout_image_view_pager_jewellery_detail_item});
        // Views that have an id but no binding tag: banner is stored in slot 7 and imgFlag in slot
        // 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalreria.erp.R.id.banner, 7);
        sViewsWithIds.put(com.jalreria.erp.R.id.imgFlag, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityCommodityShareConsumerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns nine slots, filled as the two tables
        // above direct.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCommodityShareConsumerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 matches local field ids 0 to 3 in onFieldChange; each cast depends on a slot
        // number, so changing a table without changing these indices breaks the casts.
        super(bindingComponent, root, 4
            , (com.youth.banner.Banner) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.jalreria.erp.databinding.LayoutCommodityDetailDynamicBinding) bindings[6]
            , (com.jalreria.erp.databinding.LayoutCommodityShareConsumerSummeryItemBinding) bindings[5]
            , (com.jalreria.erp.databinding.LayoutToolbarBinding) bindings[3]
            , (com.jalreria.erp.databinding.LayoutImageViewPagerJewelleryDetailItemBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links each child to this binding, so a rebind request from a child goes through this
        // one.
        setContainedBinding(this.llDetail);
        setContainedBinding(this.llDetailSummery);
        setContainedBinding(this.toolbar);
        setContainedBinding(this.viewPager);
        // Tags the root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Schedules the first pass, which runs every child's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not combined: only flag 4 (0x10), a bit owned by no
                // child, is left set, and the children are invalidated directly below instead of
                // through their own bits.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        viewPager.invalidateAll();
        llDetailSummery.invalidateAll();
        llDetail.invalidateAll();
        // Schedules executeBindings, which runs later and not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; for example, after onChangeToolbar sets 0x2 this returns
            // true without asking any child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own bits left, a child that is still waiting makes the whole screen pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (viewPager.hasPendingBindings()) {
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so observers in the included layouts follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        viewPager.setLifecycleOwner(lifecycleOwner);
        llDetailSummery.setLifecycleOwner(lifecycleOwner);
        llDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: every id and value is ignored, and the method reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids map as follows: 0 is llDetailSummery, 1 toolbar, 2 llDetail and 3 viewPager; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLlDetailSummery((com.jalreria.erp.databinding.LayoutCommodityShareConsumerSummeryItemBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.jalreria.erp.databinding.LayoutToolbarBinding) object, fieldId);
            case 2 :
                return onChangeLlDetail((com.jalreria.erp.databinding.LayoutCommodityDetailDynamicBinding) object, fieldId);
            case 3 :
                return onChangeViewPager((com.jalreria.erp.databinding.LayoutImageViewPagerJewelleryDetailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlDetailSummery(com.jalreria.erp.databinding.LayoutCommodityShareConsumerSummeryItemBinding LlDetailSummery, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1; any other field id leaves the
            // flags alone and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(com.jalreria.erp.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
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
    private boolean onChangeLlDetail(com.jalreria.erp.databinding.LayoutCommodityDetailDynamicBinding LlDetail, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewPager(com.jalreria.erp.databinding.LayoutImageViewPagerJewelleryDetailItemBinding ViewPager, int fieldId) {
        switch (fieldId) {
            // Same rule as the other children, with bit 0x8 for viewPager.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset under the lock before the children run; a bit set after this
            // point keeps hasPendingBindings true until another pass.
            mDirtyFlags = 0;
        }
        // Every pass runs all four children, whatever bits were set, in this order: toolbar,
        // viewPager, llDetailSummery, llDetail.
        executeBindingsOn(toolbar);
        executeBindingsOn(viewPager);
        executeBindingsOn(llDetailSummery);
        executeBindingsOn(llDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llDetailSummery
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): llDetail
        flag 3 (0x8L): viewPager
        flag 4 (0x10L): null
    flag mapping end*/
}
