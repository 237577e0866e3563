/*
 * Animates a login form collapsing into a pulsing progress indicator and expanding back. The
 * constructor starts the collapse at once: the subclass hides the input, then the input layout's
 * side margins grow from 0 to width while it shrinks. When the collapse ends, the progress view is
 * shown with a pulse and the input is removed. recoveryAnimation plays the reverse: margins go
 * back to 0 and the layout scales up to full size. When it ends, the pulse is cancelled, the
 * progress view is hidden and the input is shown.
 */
package com.jalreria.erp.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class LoginAnimation {

    private View inputLayout;
    private View progress;
    /**
     * Side margin in pixels reached when the form is collapsed; kept so recoveryAnimation can
     * start from the same value.
     */
    private float width;
    /**
     * Pulse animator on the progress view, set by progressAnimator; the recovery end handler
     * cancels it, so it must have been set before recovery finishes.
     */
    private ObjectAnimator objectAnimator;

    public LoginAnimation(float width, View inputLayout, View progress) {
        this.width = width;
        this.inputLayout = inputLayout;
        this.progress = progress;
        startAnimation(width);
    }

    private void startAnimation(float width) {
        showOrHideInput(View.INVISIBLE);
        inputAnimator(width, true);
    }

    public void recoveryAnimation() {
        inputAnimator(width, false);
    }

    /**
     * isStart picks the direction: true collapses the form, false restores it.
     */
    private void inputAnimator(float w, final boolean isStart) {
        AnimatorSet set = new AnimatorSet();

        ValueAnimator animator;
        if (isStart) {
            animator = ValueAnimator.ofFloat(0, w);
        } else {
            animator = ValueAnimator.ofFloat(w, 0);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) inputLayout.getLayoutParams();
                // Both margins take the same value, so the layout narrows evenly from each side;
                // with width 100 it ends 100 px in from both edges.
                params.leftMargin = (int) value;
                params.rightMargin = (int) value;
                inputLayout.setLayoutParams(params);
            }
        });

        ObjectAnimator mAnimatorX = null;
        ObjectAnimator mAnimatorY = null;
        if (isStart) {
            // On collapse the layout shrinks from 0.8 to 0.2 scale; on restore it grows from 0.2
            // back to 1.
            mAnimatorX = ObjectAnimator.ofFloat(inputLayout, "scaleX", 0.8f, 0.2f);
            mAnimatorY = ObjectAnimator.ofFloat(inputLayout, "scaleY", 0.8f, 0.2f);
        } else {
            mAnimatorX = ObjectAnimator.ofFloat(inputLayout, "scaleX", 0.2f, 1f);
            mAnimatorY = ObjectAnimator.ofFloat(inputLayout, "scaleY", 0.2f, 1f);
        }
        // The 500 ms duration and the easing apply to all three animators, so the margin and scale
        // changes stay in step.
        set.setDuration(500);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(animator, mAnimatorX, mAnimatorY);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isStart) {
                    progressAnimator(progress);
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isStart) {
                    // After the collapse the progress view appears and pulses while the input is
                    // set to GONE.
                    progress.setVisibility(View.VISIBLE);
                    progressAnimator(progress);
                    showOrHideInput(View.GONE);
                } else {
                    // On restore the pulse is stopped before the progress view is hidden and the
                    // input shown again.
                    objectAnimator.cancel();
                    progress.setVisibility(View.GONE);
                    showOrHideInput(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void progressAnimator(final View view) {
        // The progress view scales between 0.85 and 0.95 over 600 ms; the jelly curve makes it
        // pass 0.95 and wobble before settling, and it plays once.
        PropertyValuesHolder animator = PropertyValuesHolder.ofFloat("scaleX", 0.85f, 0.95f);
        PropertyValuesHolder animator2 = PropertyValuesHolder.ofFloat("scaleY", 0.85f, 0.95f);

        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, animator, animator2);
        objectAnimator.setDuration(600);
        objectAnimator.setInterpolator(new JellyInterpolator());
        objectAnimator.start();
    }

    /**
     * Called with INVISIBLE when the collapse begins, GONE when it ends and VISIBLE when the
     * restore ends.
     */
    public abstract void showOrHideInput(int visibility);
}
