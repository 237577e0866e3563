package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

/**
 * Binds layout_date_and_store_query_content.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class LayoutDateAndStoreQueryContentBindingImpl extends LayoutDateAndStoreQueryContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: 0 is the root, 1 the included title bar, 2 to 8 the views with ids.
        // This count must match the 9 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits under slot 0 and its binding goes into slot 1, which the constructor
        // reads as drTitleBar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_titlebar_with_two_button_and_one_title_item"},
            new int[] {1},
            new int[] {R.layout.layout_titlebar_with_two_button_and_one_title_item});
        // Each id maps to the slot where mapBindings stores that view. Changing an index here
        // without changing the matching cast in the constructor puts the wrong view in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 2);
        sViewsWithIds.put(R.id.llDateFrom, 3);
        sViewsWithIds.put(R.id.tvDateFrom, 4);
        sViewsWithIds.put(R.id.llDateTo, 5);
        sViewsWithIds.put(R.id.tvDateTo, 6);
        sViewsWithIds.put(R.id.llStore, 7);
        sViewsWithIds.put(R.id.tvStore, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutDateAndStoreQueryContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutDateAndStoreQueryContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: drTitleBar, observed as field 0 in onFieldChange. Arguments follow the
        // superclass parameter order, not slot order: spinner is slot 2 but fifth.
        super(bindingComponent, root, 1
            , (LayoutTitlebarWithTwoButtonAndOneTitleItemBinding) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (Spinner) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        // Registers the title bar as a child, so its changes reach onFieldChange and its bindings
        // run inside executeBindings.
        setContainedBinding(this.drTitleBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the root layout carried, so it is not mapped again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs and hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1; the title bar is invalidated directly rather than through its
                // flag 0x1.
                mDirtyFlags = 0x2L;
        }
        drTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here.
        if (drTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // The layout declares no variables, so every id is rejected with false.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        drTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrTitleBar((LayoutTitlebarWithTwoButtonAndOneTitleItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrTitleBar(LayoutTitlebarWithTwoButtonAndOneTitleItemBinding DrTitleBar, int fieldId) {
        // Only a whole-binding change of the title bar (BR._all) sets flag 0; other field ids
        // return false and request nothing.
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
            // Read and clear under the lock, so a change arriving after this point sets flags for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(drTitleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
