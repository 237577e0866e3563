/*
 * Renders the summary row of a cart entry and owns the detail child that expands beneath it.
 * onBindView fills the labels from a ValueProvider and shows the refine button only for menu types
 * other than 0. It also sets the arrow's rotation to match the child: 0 when collapsed, 180 when
 * expanded. A tap on the arrow rotates it and toggles the child, both using the same 600 ms
 * duration. Taps on delete, refine and the content area are posted on the EventBus as an Action
 * that carries this item and a type. Dragging the row collapses an expanded child immediately.
 */
package com.jalreria.erp.module.consumer.home.cart.common.impl;

import android.animation.ObjectAnimator;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerCartListJewellerySummeryItemBinding;
import com.jalreria.erp.module.consumer.home.cart.common.listener.OnDragItemListener;
import com.jalreria.erp.mvp.base.BaseProvider;
import com.jalreria.erp.provider.ChildItemProvider;
import com.jalreria.erp.provider.SingleChildDataProvider;
import com.jalreria.erp.provider.SingleChildProvider;

import org.greenrobot.eventbus.EventBus;

public class TestParentItem implements SingleChildDataProvider, OnDragItemListener {
    private static final String TAG = "TestParentItem";
    /**
     * The detail row that this summary expands; its isRemoved state drives the arrow rotation.
     */
    private ChildItemProvider provider;
    private ValueProvider valueProvider;
    private LayoutConsumerCartListJewellerySummeryItemBinding binding;
    /**
     * Shared by the arrow rotation and the child's expand/collapse, so both run for the same
     * length of time.
     */
    private int animationDuration=600;

    public String provideId() {
        // Returns null when no value provider was given.
        if(valueProvider!=null) return valueProvider.provideId();
        return null;
    }

    public interface ValueProvider extends BaseProvider{

        String provideId();

        String provideCredit();

        String provideName();

        String provideSalePrice();

        String provideSharePrice();

        String provideCartId();

        int provideMenuType();
    }

    public ValueProvider getValueProvider() {
        return valueProvider;
    }

    public TestParentItem(ChildItemProvider provider, ValueProvider valueProvider) {
        this.provider = provider;
        this.valueProvider = valueProvider;
    }

    @Override
    public ChildItemProvider provideChild() {
        return provider;
    }

    @Override
    public void attachToParent(View parent) {
    }

    @Override
    public boolean isChildDefaultVisible() {
        return false;
    }



    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        this.binding = (LayoutConsumerCartListJewellerySummeryItemBinding) binding;
        MyOnClickListener listener = new MyOnClickListener(this);
        // The top divider is hidden when the row is at position 0.
        if(position==0){
            this.binding.divideTop.setVisibility(View.GONE);
        }
        Log.d(TAG, "onBindView: valueProvider=" + valueProvider);
        if (valueProvider != null) {
            // Each amount is shown with a label and the currency sign in front, and the share
            // price also gets a per-day suffix.
            this.binding.tvCredit.setText("授信：￥" + valueProvider.provideCredit());
            this.binding.tvName.setText(valueProvider.provideName());
            this.binding.tvSalePrice.setText("原价：￥" + valueProvider.provideSalePrice());
            this.binding.tvSharePrice.setText("共享：￥" + valueProvider.provideSharePrice()+"元/天");
            // Menu type 0 hides the refine button; any other value shows it.
            if(valueProvider.provideMenuType()==0){
                this.binding.refine.setVisibility(View.GONE);
            }else{
                this.binding.refine.setVisibility(View.VISIBLE);
            }
        }
        // One listener instance serves all four clickable views and dispatches on the view id.
        this.binding.content.setOnClickListener(listener);
        this.binding.image.setOnClickListener(listener);
        this.binding.delete.setOnClickListener(listener);
        this.binding.refine.setOnClickListener(listener);

        // The arrow's resting angle reflects the child's current state.
        if (provideChild().isRemoved()) {
            this.binding.image.setRotation(0);
        } else {
            this.binding.image.setRotation(180);
        }
    }

    @Override
    public void onDrag(int fromPosition, int toPosition) {
        // Collapse uses the child's instant remove, not the animated one.
        if (!provideChild().isRemoved()) {
            provideChild().remove();
        }
    }

    private void animateImage() {
        if (binding == null) return;
        // Skipped while the child is animating, which matches the child's own guard, so the arrow
        // does not turn when the toggle would be ignored.
        if(provideChild().isInAnimate()) return;
        // A collapsed child means the arrow is about to open, so it turns from 0 to 180.
        if (provideChild().isRemoved()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.image, "rotation", 0, 180);
            objectAnimator.setDuration(animationDuration);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.image, "rotation", 180, 0);
            objectAnimator.setDuration(animationDuration);
            objectAnimator.start();

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_consumer_cart_list_jewellery_summery_item;
    }

    @Override
    public int getVariableId() {
        return -1;
    }

    private class MyOnClickListener implements View.OnClickListener {
        SingleChildProvider provider;


        private MyOnClickListener(SingleChildProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image:
                    if (provideChild() != null) {
                        // animateImage runs before the toggle, so it reads the child state that
                        // the toggle is about to change.
                        animateImage();
                        if (provider.provideChild().isRemoved()) {
                            provider.provideChild().addWithAnimation(animationDuration);
                        } else {
                            provider.provideChild().removeWithAnimation(animationDuration);
                        }
                    }
                    break;
                case R.id.delete:
                    // Delete, refine and detail are handled by EventBus subscribers, which get
                    // this item and can read its value provider.
                    EventBus.getDefault().post(new Action(Action.TYPE_DELETE,TestParentItem.this));
                    break;
                case R.id.refine:
                    EventBus.getDefault().post(new Action(Action.TYPE_REFINE,TestParentItem.this));
                    break;
                case R.id.content:
                    EventBus.getDefault().post(new Action(Action.TYPE_DETAIL,TestParentItem.this));
                    break;
            }
        }
    }

    /**
     * Event posted for the row actions. type is TYPE_DELETE 0, TYPE_REFINE 1 or TYPE_DETAIL 2, as
     * chosen in the click handler.
     */
    public static class Action {
        public static final int TYPE_DETAIL=2;
        private int type;
        private TestParentItem item;

        @Type
        public int getType() {
            return type;
        }

        @interface Type {
        }

        public static final int TYPE_DELETE = 0;
        public static final int TYPE_REFINE = 1;

        public TestParentItem getItem() {
            return item;
        }

        public Action(int type, TestParentItem item) {
            this.type = type;
            this.item = item;
        }
    }
}
