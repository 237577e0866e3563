package com.jalreria.erp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

/**
 * Binds activity_consumer_own_balance.xml: the views come from mapBindings by their ids and binding tags, the included
 * layouts get bindings of their own.
 */
public class ActivityConsumerOwnBalanceBindingImpl extends ActivityConsumerOwnBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 10 the included toolbar, and 1 to 9 and 11 to 17 the
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The toolbar include takes slot 10, which is why the id slots skip from 9 to 11.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_designed"},
            new int[] {10},
            new int[] {R.layout.layout_toolbar_designed});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSubmit, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.etAmount, 3);
        sViewsWithIds.put(R.id.llAlipay, 4);
        sViewsWithIds.put(R.id.llDetail, 5);
        sViewsWithIds.put(R.id.llWeChat, 6);
        sViewsWithIds.put(R.id.rbAlipay, 7);
        sViewsWithIds.put(R.id.rbWechat, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.tvAlipay, 11);
        sViewsWithIds.put(R.id.tvBalance, 12);
        sViewsWithIds.put(R.id.tvDetail, 13);
        sViewsWithIds.put(R.id.tvMark, 14);
        sViewsWithIds.put(R.id.tvTitle, 15);
        sViewsWithIds.put(R.id.tvWechat, 16);
        sViewsWithIds.put(R.id.tvWithdrawAll, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityConsumerOwnBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerOwnBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type in the layout. tvAlipay and tvWechat are
        // VectorCompatTextView and slot 10 is a LayoutToolbarDesignedBinding, and a mismatch
        // throws ClassCastException here.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (CardView) bindings[2]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (ScrollView) bindings[9]
            , (LayoutToolbarDesignedBinding) bindings[10]
            , (VectorCompatTextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (VectorCompatTextView) bindings[16]
            , (TextView) bindings[17]
            );
        // Registers the toolbar so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. 0x1 is kept for changes coming from the toolbar
                // include.
                mDirtyFlags = 0x2L;
        }
        // The toolbar's flags are separate, so it is invalidated on its own.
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
        // Pending work in the toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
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
        // The toolbar gets the same lifecycle owner as this binding.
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
        // Only a whole-object change of the toolbar sets 0x1. Other field ids return false.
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
        // Reading and clearing under the lock lets a change that arrives during the bind schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to run. This layout sets no values of its own.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
