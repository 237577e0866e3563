/*
 * Turns the inflated appeal-detail screen into typed fields of its abstract parent: a root
 * LinearLayout, an included toolbar layout and six views looked up by id. The static tables tell
 * mapBindings which array slot each view fills, and the constructor passes those slots to the
 * parent and adopts the toolbar as a child binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then forward to the toolbar,
 * so the two rebind together.
 */
package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

public class ActivityConsumerOrderAbnormalDetailAppealBindingImpl extends ActivityConsumerOrderAbnormalDetailAppealBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the included toolbar, 2 to 7 the id-tagged views below;
        // the include is registered under slot 0 because it sits directly in the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rl_contain_edittext, 4);
        sViewsWithIds.put(R.id.et_text, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.btnConfirm, 7);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityConsumerOrderAbnormalDetailAppealBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the eight-slot array filled per
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerOrderAbnormalDetailAppealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observed field, local id 0, which onFieldChange routes to
        // the toolbar.
        super(bindingComponent, root, 1
            , (Button) bindings[7]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (LayoutToolbarBinding) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Leaves the binding dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set; the toolbar's bit 0x1 is not needed because the toolbar is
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
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change on the toolbar marks bit 0x1; any other field id returns
        // false.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing, since this binding holds no variable
            // fields.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the toolbar runs, so a change that
            // arrives meanwhile sets a bit again and stays pending.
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
