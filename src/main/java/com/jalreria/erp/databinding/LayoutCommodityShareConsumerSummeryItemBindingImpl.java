/*
 * Binds three nullable strings (name, sale price and share price) to three TextViews and rewrites
 * only the views whose value changed. Each setter stores its value, sets one bit in mDirtyFlags
 * under the instance lock, raises a property change and requests a rebind. executeBindings takes
 * and clears the bits, then writes a view when its own bit or the all-views bit 0x8 is set. The
 * constructor maps the views, clears the expression views' tags and calls invalidateAll so the
 * first pass fills every view.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.R;

public class LayoutCommodityShareConsumerSummeryItemBindingImpl extends LayoutCommodityShareConsumerSummeryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The two title views have ids but no expressions. They sit in slots 4 and 5, after the
        // root in slot 0 and the three tagged text views in slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSalePriceTitle, 4);
        sViewsWithIds.put(R.id.tvSharePriceTitle, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCommodityShareConsumerSummeryItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the three value views and the two title views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCommodityShareConsumerSummeryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: name from slot 1, sale price from 2, sale price
        // title from 4, share price from 3 and share price title from 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These views were found by their tags, so the tags are cleared on the root and on the
        // three views that receive text.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSalePrice.setTag(null);
        this.tvSharePrice.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x8, so the first pass writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8, so this one bit rewrites all three
                // views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged. A non-null value
        // that is not a String throws ClassCastException, and an unknown id returns false.
        boolean variableSet = true;
        if (10 == variableId) {
            setName((String) variable);
        }
        else if (13 == variableId) {
            setSalePrice((String) variable);
        }
        else if (14 == variableId) {
            setSharePrice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 belong to name, sale price and share price in that order.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSalePrice(@Nullable String SalePrice) {
        this.mSalePrice = SalePrice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSharePrice(@Nullable String SharePrice) {
        this.mSharePrice = SharePrice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setter that runs mid-pass sets its bit afresh and
            // gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String salePrice = mSalePrice;
        java.lang.String sharePrice = mSharePrice;

        // For example, setSharePrice followed by setName leaves 0x5. The 0x9 and 0xc tests hold,
        // 0xa does not, so tvSalePrice is left as it is.
        boolean dirtyFlagsOn0 = (dirtyFlags & 0x9L) != 0;
        boolean dirtyFlagsOn1 = (dirtyFlags & 0xaL) != 0;
        boolean dirtyFlagsOn2 = (dirtyFlags & 0xcL) != 0;
        if (dirtyFlagsOn0) {
            // setText skips the write when the content is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
        if (dirtyFlagsOn1) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalePrice, salePrice);
        }
        if (dirtyFlagsOn2) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSharePrice, sharePrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): salePrice
        flag 2 (0x4L): sharePrice
        flag 3 (0x8L): null
    flag mapping end*/
}
