/*
 * Binds four editable strings, a price and three tags, two-way to four EditText fields in a row
 * layout, and also exposes a view found under the scanner id with nothing bound to it. A setter
 * stores its value, sets its own dirty bit under the object lock, notifies property observers and
 * asks for a rebind. executeBindings later takes and clears those bits and writes only the changed
 * strings into their EditTexts. On a full rebind it also attaches text watchers whose listeners
 * push what the user types back through the same setters, so view and variable stay in step both
 * ways.
 */
package com.jalreria.erp.databinding;

import android.view.View;

import com.jalreria.erp.R;

public class LayoutConsumerHomeScanFrameItemBindingImpl extends LayoutConsumerHomeScanFrameItemBinding  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding expression but have an id are found by that id and put in the
     * slot given here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The scanner view lands in slot 5, which the private constructor passes to the superclass
        // as its last view.
        sViewsWithIds.put(R.id.scanner, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etPriceandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the user edits etPrice: reads its current text and feeds it to setPrice, which
        // marks bit 0x8 and requests a rebind that writes the same text back; the library's
        // setText leaves the view untouched when the text is unchanged, so this round trip does
        // not loop.
        @Override
        public void onChange() {
            // Inverse of price: setPrice(text of etPrice)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPrice);
            java.lang.String itemPrice = mPrice;

            setPrice(callbackArg_0);
        }
    };
    private android.databinding.InverseBindingListener etTag1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same round trip for etTag1 through setTag1, which marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of tag1: setTag1(text of etTag1)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTag1);
            java.lang.String itemTag1 = mTag1;

            setTag1(callbackArg_0);
        }
    };
    private android.databinding.InverseBindingListener etTag2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same round trip for etTag2 through setTag2, which marks bit 0x4.
        @Override
        public void onChange() {
            // Inverse of tag2: setTag2(text of etTag2)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTag2);
            java.lang.String itemTag2 = mTag2;

            setTag2(callbackArg_0);
        }
    };
    private android.databinding.InverseBindingListener etTag3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same round trip for etTag3 through setTag3, which marks bit 0x2.
        @Override
        public void onChange() {
            // Inverse of tag3: setTag3(text of etTag3)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTag3);
            java.lang.String itemTag3 = mTag3;

            setTag3(callbackArg_0);
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree and fills a 6-slot array: slots 0 to 4 come from the
     * views' binding tags and slot 5 from the id map above.
     */
    public LayoutConsumerHomeScanFrameItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutConsumerHomeScanFrameItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked; slots 1 to 4 are etPrice,
        // etTag1, etTag2 and etTag3 in that order, matching the casts.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags that mapBindings has already read, leaving the views' tags free.
        this.etPrice.setTag(null);
        this.etTag1.setTag(null);
        this.etTag2.setTag(null);
        this.etTag3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so all four texts are written and the watchers attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is in every mask that executeBindings tests, so
                // the separate variable bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 15, 17, 16 and 11 route to setTag1, setTag3, setTag2 and setPrice; any other id
        // returns false, so the caller can tell the variable is not in this layout. A value that
        // is not a String throws ClassCastException on the cast, while null passes through to the
        // setter.
        if (15 == variableId) {
            setTag1((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setTag3((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setTag2((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setPrice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag1(java.lang.String Tag1) {
        // Bits per variable are tag1 0x1, tag3 0x2, tag2 0x4 and price 0x8. Each setter writes its
        // field first, then its bit under the lock, then notifies with its id and requests a
        // rebind, so the pass that follows reads the new value.
        this.mTag1 = Tag1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTag3(java.lang.String Tag3) {
        this.mTag3 = Tag3;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTag2(java.lang.String Tag2) {
        this.mTag2 = Tag2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPrice(java.lang.String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter called while this pass runs sets
            // a fresh bit for the next pass instead of having it wiped. Example: after only
            // setPrice, dirtyFlags is 0x8; 0x8 & 0x18 is nonzero, so etPrice is written, while 0x8
            // & 0x10 and the three tag masks give zero, so nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentViewModelTag1 = mTag1;
        java.lang.String currentViewModelTag3 = mTag3;
        java.lang.String currentViewModelTag2 = mTag2;
        java.lang.String currentViewModelPrice = mPrice;

        // bits 0x1..0x8 mark changed variables, 0x10 marks a full rebind
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPrice, currentViewModelPrice);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Watchers are attached only on a full rebind, normally once after construction.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTag1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTag1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTag2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTag2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTag3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTag3androidTextAttrChanged);
        }
        // 0x11 means tag1 changed or a full rebind is due; 0x14 and 0x12 below do the same for
        // tag2 and tag3.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTag1, currentViewModelTag1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTag2, currentViewModelTag2);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTag3, currentViewModelTag3);
        }
    }

    /**
     * Returns false because with localFieldCount 0 no observable fields are registered, so there
     * is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
