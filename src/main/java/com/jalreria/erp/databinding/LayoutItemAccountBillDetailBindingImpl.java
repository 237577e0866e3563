/*
 * Concrete binding for the account bill detail item layout, which declares no variables, so
 * binding never writes into the views. mapBindings collects six slots from the root: slot 0 is the
 * root LinearLayout and slots 1 to 5 are the TextViews named in the static id map. The private
 * constructor passes the slots to the parent in its parameter order, registers the root, and flags
 * a rebind. The rebind only clears the dirty flag.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class LayoutItemAccountBillDetailBindingImpl extends LayoutItemAccountBillDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots by id: tvLeftTop 1, tvRightTop 2, tvLeftCenter 3, tvLeftBottom 4,
        // tvRightBottom 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLeftTop, 1);
        sViewsWithIds.put(R.id.tvRightTop, 2);
        sViewsWithIds.put(R.id.tvLeftCenter, 3);
        sViewsWithIds.put(R.id.tvLeftBottom, 4);
        sViewsWithIds.put(R.id.tvRightBottom, 5);
    }

    public LayoutItemAccountBillDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemAccountBillDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to fit the parent's parameters; for example, tvLeftBottom is the second
        // parameter but takes slot 4, matching the id map.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // The root is exposed as parent, so its tag is cleared through that field before
        // setRootTag links it to this binding.
        this.parent.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones from construction, so hasPendingBindings is true until executeBindings runs;
     * invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
