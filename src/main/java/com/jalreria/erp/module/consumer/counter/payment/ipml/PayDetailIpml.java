/*
 * Base for pay detail rows shown in a list: each row holds a key, a value and a separator, and the
 * subclass's getType picks which of three layouts getLayoutId returns and which generated binding
 * onBindView casts to before writing key, separator and value into its tvTitle, tvSpace and
 * tvValue views. getLayoutId and onBindView must agree on the type, since the binding passed in is
 * cast to the class generated for that layout.
 */
package com.jalreria.erp.module.consumer.counter.payment.ipml;

import android.databinding.ViewDataBinding;
import android.support.annotation.IntDef;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerCounterPayDetailCenterItemBinding;
import com.jalreria.erp.databinding.LayoutConsumerCounterPayDetailFootItemBinding;
import com.jalreria.erp.databinding.LayoutConsumerCounterPayDetailHeadItemBinding;
import com.jalreria.erp.module.consumer.counter.provider.PayDetailProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class PayDetailIpml implements PayDetailProvider {
    @IntDef({TYPE_HEAD, TYPE_CENTER, TYPE_FOOT})
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemType {}
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CENTER = 1;
    public static final int TYPE_FOOT = 2;

    /**
     * Separator text shown between key and value; defaults to a full-width colon and can be
     * replaced through setSplit.
     */
    private String split = "：";
    private String key;
    private String value;

    public PayDetailIpml(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public PayDetailIpml setSplit(String split) {
        this.split = split;
        return this;
    }

    @Override
    public String provideKey() {
        return key;
    }

    @Override
    public String provideValue() {
        return value;
    }

    @Override
    public int getVariableId() {
        // Returns 0; onBindView fills the views directly instead of through a binding variable.
        return 0;
    }

    @Override
    public int getLayoutId() {
        switch (getType()) {
            case TYPE_HEAD:
                return R.layout.layout_consumer_counter_pay_detail_head_item;
            case TYPE_FOOT:
                return R.layout.layout_consumer_counter_pay_detail_foot_item;
            case TYPE_CENTER:
                return R.layout.layout_consumer_counter_pay_detail_center_item;
        }
        // Reached only if getType returns a value outside the three constants.
        return 0;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        switch (getType()) {
            case TYPE_HEAD:
                LayoutConsumerCounterPayDetailHeadItemBinding headItemBinding = (LayoutConsumerCounterPayDetailHeadItemBinding) binding;
                headItemBinding.tvTitle.setText(provideKey());
                headItemBinding.tvValue.setText(provideValue());
                headItemBinding.tvSpace.setText(split);
                break;
            case TYPE_FOOT:
            // Any type other than head or center is bound with the foot layout's binding.
            default:
                LayoutConsumerCounterPayDetailFootItemBinding footItemBinding = (LayoutConsumerCounterPayDetailFootItemBinding) binding;
                footItemBinding.tvTitle.setText(provideKey());
                footItemBinding.tvValue.setText(provideValue());
                footItemBinding.tvSpace.setText(split);
                break;
            case TYPE_CENTER:
                LayoutConsumerCounterPayDetailCenterItemBinding centerItemBinding = (LayoutConsumerCounterPayDetailCenterItemBinding) binding;
                centerItemBinding.tvTitle.setText(provideKey());
                centerItemBinding.tvValue.setText(provideValue());
                centerItemBinding.tvSpace.setText(split);
                break;
        }
    }

    @Override
    public void attachToParent(View parent) {

    }

    /**
     * 每个对象返回不同的Item类型，用于ListView和RecyclerView控制Item样式
     */
    @ItemType
    protected abstract int getType();
}
