package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

/**
 * Binds activity_login_layout.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class ActivityLoginLayoutBindingImpl extends ActivityLoginLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root LinearLayout, 1 the toolbar include, 2 to 13 the views
        // with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The toolbar include is inside the slot-0 view and is bound into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_designed});
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the cast in the private constructor; swapping two slots
        // breaks with a ClassCastException or wires the wrong view.
        sViewsWithIds.put(R.id.ivHeader, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.llPsw, 4);
        sViewsWithIds.put(R.id.etPsd, 5);
        sViewsWithIds.put(R.id.llVerification, 6);
        sViewsWithIds.put(R.id.etVerification, 7);
        sViewsWithIds.put(R.id.tvCounter, 8);
        sViewsWithIds.put(R.id.tvForgetPsd, 9);
        sViewsWithIds.put(R.id.btnNext, 10);
        sViewsWithIds.put(R.id.llRules, 11);
        sViewsWithIds.put(R.id.checkbox, 12);
        sViewsWithIds.put(R.id.tvRules, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar. Arguments follow the base constructor's alphabetical
        // order, so slot indices are out of sequence: 10, 12, 3, 5, 7, 2, 4, 11, 6, 1, 8, 9, 13.
        super(bindingComponent, root, 1
            , (Button) bindings[10]
            , (CheckBox) bindings[12]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[6]
            , (LayoutToolbarDesignedBinding) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            );
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this one.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for no expression and only forces a pass; the toolbar is
                // invalidated too.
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
        // A toolbar with pending work makes this binding pending as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared in this layout, so the result is always false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
        // Only a change of the whole toolbar binding marks flag 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are swapped out under the lock, so concurrent changes set them again for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinds the included toolbar within this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
