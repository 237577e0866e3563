/*
 * Binds four nullable strings (credit, name, sale price, share price) to four TextViews and
 * rewrites only the views whose value changed. Each setter stores its value, sets one bit in
 * mDirtyFlags under the instance lock, raises a property change and requests a rebind.
 * executeBindings later takes and clears the bits, then writes text only where a view's own bit or
 * the all-views bit 0x10 is set. The constructor maps the inflated views, clears the tags of the
 * views that carry expressions, and calls invalidateAll so the first pass fills every view.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalreria.erp.R;

public class LayoutCommodityScanConsumerSummeryItemBindingImpl extends LayoutCommodityScanConsumerSummeryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no expression go in slots 5 to 7, after the root in slot 0 and
        // the four tagged text views in slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSalePriceTitle, 5);
        sViewsWithIds.put(R.id.tvSharePriceTitle, 6);
        sViewsWithIds.put(R.id.tv, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCommodityScanConsumerSummeryItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array with one entry per known view; the
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCommodityScanConsumerSummeryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The slot order here
        // must match the superclass constructor's parameter order, or a field ends up holding the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already found these views by their tags, so the tags are cleared on the
        // root and on the four views that receive text.
        this.mboundView0.setTag(null);
        this.tvCredit.setTag(null);
        this.tvName.setTag(null);
        this.tvSalePrice.setTag(null);
        this.tvSharePrice.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x10, so the first executeBindings writes all
        // four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this single bit rewrites all
                // four views; any per-variable bits are dropped because they add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit from a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4, 10, 13 and 14 are the same ids the matching setters pass to
        // notifyPropertyChanged. A non-null value that is not a String throws ClassCastException.
        // An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (4 == variableId) {
            setCredit((String) variable);
        }
        else if (10 == variableId) {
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
    public void setCredit(@Nullable String Credit) {
        this.mCredit = Credit;
        synchronized(this) {
            // Bit 0x1 marks only tvCredit, and the executeBindings mask 0x11 picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSalePrice(@Nullable String SalePrice) {
        this.mSalePrice = SalePrice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSharePrice(@Nullable String SharePrice) {
        this.mSharePrice = SharePrice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
            // The snapshot and clear happen together under the lock. A setter that runs during the
            // pass sets its bit again and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String credit = mCredit;
        java.lang.String name = mName;
        java.lang.String salePrice = mSalePrice;
        java.lang.String sharePrice = mSharePrice;

        // Each mask joins one variable bit with 0x10. After setSalePrice alone, dirtyFlags is 0x4,
        // so only the 0x14 test holds and only tvSalePrice is rewritten. After invalidateAll, 0x10
        // passes all four tests.
        boolean dirtyFlagsOn0 = (dirtyFlags & 0x11L) != 0;
        boolean dirtyFlagsOn1 = (dirtyFlags & 0x12L) != 0;
        boolean dirtyFlagsOn2 = (dirtyFlags & 0x14L) != 0;
        boolean dirtyFlagsOn3 = (dirtyFlags & 0x18L) != 0;
        if (dirtyFlagsOn0) {
            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // content as the current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredit, credit);
        }
        if (dirtyFlagsOn1) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
        if (dirtyFlagsOn2) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalePrice, salePrice);
        }
        if (dirtyFlagsOn3) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSharePrice, sharePrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): credit
        flag 1 (0x2L): name
        flag 2 (0x4L): salePrice
        flag 3 (0x8L): sharePrice
        flag 4 (0x10L): null
    flag mapping end*/
}
