/*
 * Concrete binding for the scan layout. It maps the tree into seven slots, passes typed entries to
 * the parent, and registers the toolbar, frame cover and list includes as child bindings. A long
 * of dirty bits is set by invalidateAll and by the three field-change callbacks, and
 * executeBindings clears it. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all three children in the same order. No variables are declared,
 * so a rebind only clears the flags and runs the children's pending work.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

public class ActivityConsumerHomeScanReplaceBindingImpl extends ActivityConsumerHomeScanReplaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 frame, 2 toolbar, 3 frameCover, 4 recyclerView, 5
        // cameraPreview and 6 scanView.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar is included directly under the root view in slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar_designed});
        // The cover and list includes are nested inside the view in slot 1, which is frame, so
        // both are laid out within that FrameLayout.
        sIncludes.setIncludes(1, 
            new String[] {"layout_consumer_home_scan_frame_item", "layout_consumer_home_scan_list_frame_visible_gone_item"},
            new int[] {3, 4},
            new int[] {R.layout.layout_consumer_home_scan_frame_item, R.layout.layout_consumer_home_scan_list_frame_visible_gone_item});
        // Only the camera preview and scan view are found by id. frame reaches slot 1 through its
        // tag, which is why the constructor clears that tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraPreview, 5);
        sViewsWithIds.put(R.id.scanView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConsumerHomeScanReplaceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerHomeScanReplaceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is frameCover, 1 is recyclerView and 2 is toolbar, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (cn.bertsir.zbar.CameraPreview) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.jalreria.erp.databinding.LayoutConsumerHomeScanFrameItemBinding) bindings[3]
            , (com.jalreria.erp.databinding.LayoutConsumerHomeScanListFrameVisibleGoneItemBinding) bindings[4]
            , (cn.bertsir.zbar.view.ScanView) bindings[6]
            , (com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) bindings[2]
            );
        // frame carried a layout tag that mapBindings used to place it, and that tag is reset here
        // just as the root's is.
        this.frame.setTag(null);
        setContainedBinding(this.frameCover);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.recyclerView);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which has no variable behind it. The child bits are left clear
                // because each child is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        // All three children are invalidated before requestRebind, so the scheduled pass finds
        // them dirty too.
        toolbar.invalidateAll();
        frameCover.invalidateAll();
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
        // Reports pending work if any own bit is set or any child is pending, checking toolbar,
        // then frameCover, then recyclerView.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (frameCover.hasPendingBindings()) {
            return true;
        }
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to every include so their observers follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        frameCover.setLifecycleOwner(lifecycleOwner);
        recyclerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot; for example id 2 is cast to the toolbar binding and sets bit 0x4
        // when the whole child changed.
        switch (localFieldId) {
            case 0 :
                return onChangeFrameCover((com.jalreria.erp.databinding.LayoutConsumerHomeScanFrameItemBinding) object, fieldId);
            case 1 :
                return onChangeRecyclerView((com.jalreria.erp.databinding.LayoutConsumerHomeScanListFrameVisibleGoneItemBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((com.jalreria.erp.databinding.LayoutToolbarDesignedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFrameCover(com.jalreria.erp.databinding.LayoutConsumerHomeScanFrameItemBinding FrameCover, int fieldId) {
        // Only BR._all sets the bit; any other field id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerView(com.jalreria.erp.databinding.LayoutConsumerHomeScanListFrameVisibleGoneItemBinding RecyclerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.jalreria.erp.databinding.LayoutToolbarDesignedBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            // Toolbar changes use bit 0x4, the third of the three child bits.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock before running the children means a change raised during
            // their work sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Children execute in the same order they are invalidated: toolbar, frameCover, then
        // recyclerView.
        executeBindingsOn(toolbar);
        executeBindingsOn(frameCover);
        executeBindingsOn(recyclerView);
    }
    /**
     * Starts all ones; the constructor's invalidateAll narrows it to 0x8 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): FrameCover
        flag 1 (0x2L): RecyclerView
        flag 2 (0x4L): Toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
