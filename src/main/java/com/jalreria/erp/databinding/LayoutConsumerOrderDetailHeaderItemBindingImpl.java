package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binds layout_consumer_order_detail_header_item.xml: the views come from mapBindings by their ids and binding tags.
 */
public class LayoutConsumerOrderDetailHeaderItemBindingImpl extends LayoutConsumerOrderDetailHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the 19 ids take slots 1 to 19 in the order listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTopLeft, 1);
        sViewsWithIds.put(R.id.tvTopRight, 2);
        sViewsWithIds.put(R.id.llCall, 3);
        sViewsWithIds.put(R.id.tvFirstLeftTitle, 4);
        sViewsWithIds.put(R.id.tvFirstLeftValue, 5);
        sViewsWithIds.put(R.id.tvFirstRightTitle, 6);
        sViewsWithIds.put(R.id.tvFirstRightValue, 7);
        sViewsWithIds.put(R.id.tvSecondLeftTitle, 8);
        sViewsWithIds.put(R.id.tvSecondLeftValue, 9);
        sViewsWithIds.put(R.id.tvSecondRightTitle, 10);
        sViewsWithIds.put(R.id.tvSecondRightValue, 11);
        sViewsWithIds.put(R.id.tvThirdLeftTitle, 12);
        sViewsWithIds.put(R.id.tvThirdLeftValue, 13);
        sViewsWithIds.put(R.id.tvThirdRightTitle, 14);
        sViewsWithIds.put(R.id.tvThirdRightValue, 15);
        sViewsWithIds.put(R.id.tvForthLeftTitle, 16);
        sViewsWithIds.put(R.id.tvForthLeftValue, 17);
        sViewsWithIds.put(R.id.tvForthRightTitle, 18);
        sViewsWithIds.put(R.id.tvForthRightValue, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutConsumerOrderDetailHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root plus the 19 ids, one more than the highest index, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerOrderDetailHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the indices jump. After
        // tvFirstRightValue (7) come the Forth views at 16 to 19, then 8 to 15, and the top pair 1
        // and 2 last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has been consumed by mapBindings, so it is cleared before
        // setRootTag stores this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any set bit counts. After executeBindings zeroes the flags this is false until the
            // next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Always false: the header binding takes no variable.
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
