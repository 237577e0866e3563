package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;

/**
 * Binds layout_cart_less_or_more_summery.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class LayoutCartLessOrMoreSummeryBindingImpl extends LayoutCartLessOrMoreSummeryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 5 slots. Index 0 places the include under the root
        // view, and the include takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_cart_summery_evaluation_card_item"},
            new int[] {3},
            new int[] {R.layout.layout_cart_summery_evaluation_card_item});
        // Views with ids take slots 1, 2 and 4. Slot 3 is held by the include, so the ids skip it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.ivDelete, 2);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutCartLessOrMoreSummeryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCartLessOrMoreSummeryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the included binding, tracked as field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LayoutCartSummeryEvaluationCardItemBinding) bindings[3]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[4]
            );
        // This registers layoutEvaluation as field 0, so its changes reach onFieldChange.
        setContainedBinding(this.layoutEvaluation);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this layout's own flag. 0x1 is set only by onChangeLayoutEvaluation.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both layouts rebind together.
        layoutEvaluation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts even when this binding's flags are clear.
        if (layoutEvaluation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to the included binding so that observers in both follow one
        // lifecycle.
        layoutEvaluation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEvaluation((LayoutCartSummeryEvaluationCardItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEvaluation(LayoutCartSummeryEvaluationCardItemBinding LayoutEvaluation, int fieldId) {
        // Only BR._all marks this binding dirty. A change to a single field of the included
        // binding returns false here.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding's pending work runs in the same pass, after this binding's flags
        // are cleared.
        executeBindingsOn(layoutEvaluation);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEvaluation
        flag 1 (0x2L): null
    flag mapping end*/
}
