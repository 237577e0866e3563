/*
 * Maps animation progress to a damped sine wave that swings past 1 and settles back, giving a
 * wobbling motion.
 */
package com.jalreria.erp.animation;

import android.view.animation.LinearInterpolator;

public class JellyInterpolator extends LinearInterpolator {

    private float factor = 0.15f;

    JellyInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 2^0 * sin(-π/2) + 1 = 0; at input 1 the sine is damped by 2^-10, so the
        // result is within 0.001 of 1.
        float interpolation = (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
        return interpolation;
    }
}
