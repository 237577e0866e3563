/*
 * Concrete binding for the isosceles position text layout, with no variables or expressions to
 * evaluate. mapBindings fills a four-slot array from the root: slot 0 holds the root LinearLayout,
 * and slots 1 to 3 hold the views listed in the static id map. The private constructor passes
 * those slots to the parent's fields and then marks the binding dirty. executeBindings only clears
 * the flag.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class LayoutIsoscelesPositionTextItemBindingImpl extends LayoutIsoscelesPositionTextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: tvLeftTop goes to slot 1,
        // tvLeftBottom to 2 and tvRight to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLeftTop, 1);
        sViewsWithIds.put(R.id.tvLeftBottom, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
    }
    private final LinearLayout mboundView0;

    public LayoutIsoscelesPositionTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 is one slot for the root plus the three id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutIsoscelesPositionTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, so tvLeftBottom takes bindings[2] and
        // tvLeftTop takes bindings[1], matching the id map above.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag associates the root with this binding.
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
     * Starts with every bit set; invalidateAll narrows it to 1 and executeBindings sets it to 0,
     * which is the state hasPendingBindings reports as idle.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
