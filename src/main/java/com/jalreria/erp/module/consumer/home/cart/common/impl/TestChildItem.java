/*
 * Manages the collapsible detail row under a cart entry. It fills the row's detail container with
 * label/value pairs from the provider, and it shows or hides the row by driving the row's height,
 * vertical scale and alpha. Two flags carry state across calls: isRemoved records whether the row
 * is collapsed, and isInAnimate blocks a new animation while one runs. onBindView must come first,
 * because every show/hide method does nothing until a binding is stored. On each bind, onBindView
 * re-applies the collapsed or expanded look at once. The animated methods are driven by the parent
 * item's arrow.
 */
package com.jalreria.erp.module.consumer.home.cart.common.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.databinding.ViewDataBinding;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerCartListJewelleryDetailItemBinding;
import com.jalreria.erp.module.consumer.home.cart.common.listener.OnDragItemListener;
import com.jalreria.erp.mvp.base.BaseProvider;
import com.jalreria.erp.provider.ChildItemProvider;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;

import java.util.List;

public class TestChildItem implements ChildItemProvider, OnDragItemListener {
    private static final String TAG = "TestChildItem";
    /**
     * Supplies the pairs rendered into the detail area on every bind. When it is null, no detail
     * lines are created.
     */
    private PairsProvider listener;
    /**
     * Starts true, so a freshly bound row stays collapsed until it is expanded.
     */
    private boolean isRemoved = true;
    private boolean isInAnimate = false;

    public interface PairsProvider extends BaseProvider {
        List<Pair<String, String>> createPair();
    }

    private LayoutConsumerCartListJewelleryDetailItemBinding binding;

    public TestChildItem(PairsProvider listener) {
        this.listener = listener;
    }


    @Override
    public void remove() {
        if (binding != null) {
            // A height of 0 plus requestLayout removes the row's space, and zero scale and alpha
            // hide any content still drawn.
            binding.parent.getLayoutParams().height = 0;
            binding.parent.requestLayout();
            binding.parent.setScaleY(0);
            binding.parent.setAlpha(0);
            isRemoved = true;
        }
    }

    /** The row's laid-out width, or unspecified before the first layout. */
    private int widthSpec() {
        // Before the first layout the width is 0. In that case the content is measured without a
        // width limit instead of against a zero width.
        int width = binding.parent.getWidth();
        return width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void add() {
        if (binding != null) {
            final ViewGroup.LayoutParams params = binding.parent.getLayoutParams();
            // An UNSPECIFIED height spec lets the row report its full content height.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            // The row is measured to its natural content height, which replaces any earlier height
            // of 0. If the content measures 120 px, params.height becomes 120.
            binding.parent.measure(widthSpec(), w);
            params.height = binding.parent.getMeasuredHeight();
            binding.parent.requestLayout();
            binding.parent.setScaleY(1);
            binding.parent.setAlpha(1);
            isRemoved = false;
        }
    }

    @Override
    public void addWithAnimation(int animationDuration) {
        // Ignored when the row is already expanded or an animation is running, so repeated taps
        // cannot stack animators.
        if (!isRemoved || isInAnimate) {
            return;
        }
        if (binding != null) {
            final ViewGroup.LayoutParams params = binding.parent.getLayoutParams();
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            binding.parent.measure(widthSpec(), w);
            final int measured =binding.parent.getMeasuredHeight();
            // Height grows from 0 to the measured height while scale and alpha follow the animated
            // fraction. With 200 px measured, at fraction 0.5 the height is 100 and the alpha is
            // 0.5.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, measured);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                params.height = (int) animation.getAnimatedValue();
                binding.parent.requestLayout();
                binding.parent.setScaleY(animation.getAnimatedFraction());
                binding.parent.setAlpha(animation.getAnimatedFraction());
            });
            valueAnimator.setDuration(animationDuration);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The flag is set when the animator actually starts, and it is cleared at the
                    // end, so the guard covers the whole run.
                    isInAnimate = true;
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isInAnimate = false;
                    isRemoved = false;
                    // The row is marked expanded, and pinned to its measured height, only once the
                    // animation has finished.
                    params.height = measured;
                    binding.parent.requestLayout();
                    super.onAnimationEnd(animation);
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public void removeWithAnimation(int animationDuration) {
        if (isInAnimate) {
            return;
        }
        // Only an expanded row can collapse; collapsing an already collapsed row is a no-op.
        if (isRemoved) {
            return;
        }
        if (binding != null) {
            final ViewGroup.LayoutParams params = binding.parent.getLayoutParams();
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            // The raw width spec 0 equals an UNSPECIFIED spec of size 0, so the start height is
            // the content height measured without a width limit.
            binding.parent.measure(0, w);
            int measured = binding.parent.getMeasuredHeight();
            // This mirrors the expand animation: height runs down to 0 while alpha and scale fall
            // as 1 minus the fraction.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(measured, 0);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                params.height = (int) animation.getAnimatedValue();
                binding.parent.requestLayout();
                binding.parent.setAlpha(1-animation.getAnimatedFraction());
                binding.parent.setScaleY(1-animation.getAnimatedFraction());
            });
            valueAnimator.setDuration(animationDuration);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isInAnimate = true;
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isInAnimate = false;
                    // The collapsed state is recorded only at the end, so isRemoved stays false
                    // while the row is shrinking.
                    isRemoved = true;
                    params.height = 0;
                    binding.parent.requestLayout();
                    super.onAnimationEnd(animation);
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public boolean isRemoved() {
        return isRemoved;
    }

    @Override
    public boolean isInAnimate() {
        return isInAnimate;
    }

    @Override
    public void attachToParent(View parent) {
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // The cast ties this item to the detail layout returned by getLayoutId.
        this.binding = (LayoutConsumerCartListJewelleryDetailItemBinding) binding;
        if (listener != null) {
            DynamicDetailLayoutCreator.get(binding.getRoot().getContext(), this.binding.llDetail)
                    .create(listener.createPair());
        }
        // The stored state is applied instantly, so the bound view matches isRemoved whatever
        // height the view had before.
        if (isRemoved) remove();
        else add();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_consumer_cart_list_jewellery_detail_item;
    }

    @Override
    public int getVariableId() {
        return -1;
    }

    @Override
    public void onDrag(int fromPosition, int toPosition) {

    }



}
