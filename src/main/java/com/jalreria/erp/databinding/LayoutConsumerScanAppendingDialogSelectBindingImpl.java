package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.loop.LoopView;

/**
 * Binds layout_consumer_scan_appending_dialog_select.xml: the views come from mapBindings by their ids and binding tags.
 */
public class LayoutConsumerScanAppendingDialogSelectBindingImpl extends LayoutConsumerScanAppendingDialogSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so btnCancel, btnConfirm and loopView take slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.btnConfirm, 2);
        sViewsWithIds.put(R.id.loopView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutConsumerScanAppendingDialogSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 4 is the root plus three id views. A smaller count would leave slot 3 outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerScanAppendingDialogSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here field order and slot order agree: 1, 2, 3. The LoopView cast depends on slot 3
        // holding that view.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (LoopView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag must come before setRootTag, or the binding stored there would
        // be lost.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. Setting it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
