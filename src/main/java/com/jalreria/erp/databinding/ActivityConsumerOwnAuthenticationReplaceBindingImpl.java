/*
 * Binds the replacement authentication screen to its abstract parent's fields: a root
 * LinearLayout, the included designed toolbar in slot 1 and eight id-tagged views in slots 2 to 9.
 * The constructor passes those slots to the parent, adopts the toolbar as a child binding and
 * marks everything dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * handle this binding first and then forward to the toolbar. Dirty bit 0x1 records a toolbar
 * change and 0x2 a full refresh.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

public class ActivityConsumerOwnAuthenticationReplaceBindingImpl extends ActivityConsumerOwnAuthenticationReplaceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 root, 1 the toolbar include registered under the root, 2 to 9 the views
        // mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_designed});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.imageHeader, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.etStoreName, 5);
        sViewsWithIds.put(R.id.etBrand, 6);
        sViewsWithIds.put(R.id.tvArea, 7);
        sViewsWithIds.put(R.id.etAddress, 8);
        sViewsWithIds.put(R.id.btn, 9);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityConsumerOwnAuthenticationReplaceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerOwnAuthenticationReplaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which onFieldChange maps to the toolbar.
        super(bindingComponent, root, 1
            , (Button) bindings[9]
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (EditText) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[2]
            , (LayoutToolbarDesignedBinding) bindings[1]
            , (VectorCompatTextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar must be registered before invalidateAll, which calls into it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set; the toolbar bit 0x1 is skipped because the toolbar is
                // invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included toolbar also counts as pending for this screen.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((LayoutToolbarDesignedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarDesignedBinding Toolbar, int fieldId) {
        // Only a whole-object change on the toolbar sets 0x1; other field ids return false and
        // trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since this binding has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing before executeBindingsOn lets a change that arrives during the pass set a bit
        // again, so it stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
