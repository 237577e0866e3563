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
import com.pelnovik.hezisdk.views.HzSDKBannerView;

/**
 * Binds layout_dialog_advertising_hz_banner.xml: the views come from mapBindings by their ids and binding tags.
 */
public class LayoutDialogAdvertisingHzBannerBindingImpl extends LayoutDialogAdvertisingHzBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes.
        sIncludes = null;
        // Ids map to slots 1 to 5, slot 0 being the root. The constructor casts by these indices,
        // so they must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.llButton, 3);
        sViewsWithIds.put(R.id.btnNegative, 4);
        sViewsWithIds.put(R.id.btnPositive, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutDialogAdvertisingHzBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDialogAdvertisingHzBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. Arguments follow parameter order, not slots: banner (slot
        // 2) comes before btnCancel (slot 1).
        super(bindingComponent, root, 0
            , (HzSDKBannerView) bindings[2]
            , (Button) bindings[1]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag so it is not mapped again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // The layout declares no variables; every id returns false.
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
            // Read and clear under the lock; the pass only empties the flags.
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
