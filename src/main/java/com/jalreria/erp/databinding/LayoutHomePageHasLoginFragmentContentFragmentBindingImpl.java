package com.jalreria.erp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.maps.TextureMapView;
import com.jalreria.erp.R;

/**
 * Binds layout_home_page_has_login_fragment_content_fragment.xml: the views come from mapBindings by their ids and binding tags.
 */
public class LayoutHomePageHasLoginFragmentContentFragmentBindingImpl extends LayoutHomePageHasLoginFragmentContentFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so
        // the ids take slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.viewFlipper, 3);
        sViewsWithIds.put(R.id.llStoreDetail, 4);
        sViewsWithIds.put(R.id.tvStoreName, 5);
        sViewsWithIds.put(R.id.tvStoreFlag, 6);
        sViewsWithIds.put(R.id.tvCredit, 7);
        sViewsWithIds.put(R.id.llTrial, 8);
        sViewsWithIds.put(R.id.llTrialContent, 9);
        sViewsWithIds.put(R.id.tvMoreExperience, 10);
        sViewsWithIds.put(R.id.tabAction, 11);
        sViewsWithIds.put(R.id.floatButton, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutHomePageHasLoginFragmentContentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve views with ids. Adding an id means
        // raising this count and passing the new slot to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutHomePageHasLoginFragmentContentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot given to that id above, for example cardView in slot 2
        // and floatButton in slot 12. A wrong index throws ClassCastException or binds the wrong
        // view of the same type.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (FloatingActionButton) bindings[12]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextureMapView) bindings[1]
            , (TabLayout) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ViewFlipper) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Ties this binding to root so it can be found from the view later.
        setRootTag(root);
        // Runs last, after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value, so only bit 0x1 is set; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, this only clears the flags under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
