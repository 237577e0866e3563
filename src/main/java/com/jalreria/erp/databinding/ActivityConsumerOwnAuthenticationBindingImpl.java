/*
 * Binds the own-authentication form to its abstract parent's fields: a root LinearLayout, two
 * included layouts (the designed toolbar in slot 1 and the bottom button bar in slot 2) and nine
 * id-tagged views. The constructor hands the mapped slots to the parent, registers both includes
 * as child bindings and marks everything dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings handle this binding first, then the toolbar, then the
 * bottom bar, so the three stay in step. Dirty bits: 0x1 bottom bar changed, 0x2 toolbar changed,
 * 0x4 full refresh.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

public class ActivityConsumerOwnAuthenticationBindingImpl extends ActivityConsumerOwnAuthenticationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 root, 1 and 2 the two includes in the order of the arrays below, 3 to 11
        // the views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed", "layout_item_consumer_scan_appending_two_bottom_button_provider"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar_designed, R.layout.layout_item_consumer_scan_appending_two_bottom_button_provider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.etCompanyName, 4);
        sViewsWithIds.put(R.id.etCorporationName, 5);
        sViewsWithIds.put(R.id.etStoreName, 6);
        sViewsWithIds.put(R.id.etBrand, 7);
        sViewsWithIds.put(R.id.tvArea, 8);
        sViewsWithIds.put(R.id.etAddress, 9);
        sViewsWithIds.put(R.id.etPhone, 10);
        sViewsWithIds.put(R.id.tvAuthAmount, 11);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityConsumerOwnAuthenticationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerOwnAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: local id 0 is llBottom and id 1 is toolbar, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[9]
            , (EditText) bindings[7]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[10]
            , (EditText) bindings[6]
            , (LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding) bindings[2]
            , (NestedScrollView) bindings[3]
            , (LayoutToolbarDesignedBinding) bindings[1]
            , (VectorCompatTextView) bindings[8]
            , (TextView) bindings[11]
            );
        // Both includes must be registered before invalidateAll runs, because invalidateAll and
        // executeBindings reach into them.
        setContainedBinding(this.llBottom);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is set; the bottom bar and toolbar bits are skipped because
                // both children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        llBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any pending work in either include counts as pending here; the checks stop at the first
        // one that reports true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (llBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        llBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlBottom((LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((LayoutToolbarDesignedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlBottom(LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding LlBottom, int fieldId) {
        // Example: a whole-object change on the bottom bar sets 0x1, so hasPendingBindings returns
        // true until executeBindings clears the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarDesignedBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it; this binding has no variable fields to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change arriving
            // during execution marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(llBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llBottom
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
