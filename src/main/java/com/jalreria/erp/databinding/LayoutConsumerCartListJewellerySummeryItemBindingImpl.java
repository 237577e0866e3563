package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binds layout_consumer_cart_list_jewellery_summery_item.xml: the views come from mapBindings by their ids and binding tags.
 */
public class LayoutConsumerCartListJewellerySummeryItemBindingImpl extends LayoutConsumerCartListJewellerySummeryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and the nine views with ids take slots 1 to 9.
        sViewsWithIds.put(R.id.divideTop, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvSalePrice, 5);
        sViewsWithIds.put(R.id.tvSharePrice, 6);
        sViewsWithIds.put(R.id.tvCredit, 7);
        sViewsWithIds.put(R.id.refine, 8);
        sViewsWithIds.put(R.id.delete, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutConsumerCartListJewellerySummeryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root plus nine views. The count must stay one above the highest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerCartListJewellerySummeryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields. Slots follow the base constructor's alphabetical order,
        // for example content is slot 2 and delete is slot 9.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[9]
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The root has no id entry, so it is held only here and not as a public field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag read during mapping, and setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so this single bit marks everything stale.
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
        // The layout declares no variables, so every id is refused.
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
            // Flags are read and cleared under the lock so that a concurrent invalidateAll is not
            // lost. No expressions follow.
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
