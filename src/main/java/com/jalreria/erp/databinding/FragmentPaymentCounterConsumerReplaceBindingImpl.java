/*
 * Builds the concrete binding for the replacement payment counter layout. It maps the view tree
 * into fourteen slots and hands the thirteen id-bearing views to the parent constructor. The
 * layout declares no variables, expressions or includes, so a binding pass only resets the single
 * dirty bit set on invalidation. Construction ends by tagging the root with this binding and
 * queuing the first pass.
 */
package com.jalreria.erp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalreria.erp.R;

public class FragmentPaymentCounterConsumerReplaceBindingImpl extends FragmentPaymentCounterConsumerReplaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root NestedScrollView, so the view ids take slots 1 to 13 and mapBindings
        // is asked for 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTotal, 1);
        sViewsWithIds.put(R.id.tvLeft, 2);
        sViewsWithIds.put(R.id.tvCenter, 3);
        sViewsWithIds.put(R.id.tvRight, 4);
        sViewsWithIds.put(R.id.tvType, 5);
        sViewsWithIds.put(R.id.tvBalance, 6);
        sViewsWithIds.put(R.id.llWeChat, 7);
        sViewsWithIds.put(R.id.tvWechat, 8);
        sViewsWithIds.put(R.id.rbWechat, 9);
        sViewsWithIds.put(R.id.llAlipay, 10);
        sViewsWithIds.put(R.id.tvAlipay, 11);
        sViewsWithIds.put(R.id.rbAlipay, 12);
        sViewsWithIds.put(R.id.btnSubmit, 13);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public FragmentPaymentCounterConsumerReplaceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCounterConsumerReplaceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: for example, btnSubmit
        // comes from slot 13 and tvTotal from slot 1. The 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[9]
            , (com.xw.repo.VectorCompatTextView) bindings[11]
            , (com.xw.repo.VectorCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.xw.repo.VectorCompatTextView) bindings[8]
            );
        // The layout's root must be the support library NestedScrollView, or this cast fails
        // during construction.
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // The marker tag is cleared, then setRootTag stores this binding on the root, so bind on
        // the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and queues the first pass.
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
            // Any nonzero flags mean pending, including the state before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and does nothing with the value, since the layout declares
        // none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag; no view values are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
