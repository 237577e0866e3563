/*
 * Builds a paired 3D flip. The exit half turns from 0 to 90 degrees in 300 ms while accelerating,
 * and the enter half turns from 270 to 360 degrees in 600 ms while decelerating.
 */
package com.jalreria.erp.util.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {

    private AnimationHelper() {
    }

    public static Animation createRotate3dExitAnimation() {
        Rotate3dAnimation r = new Rotate3dAnimation(0, 90, true);
        r.setDuration(300);
        r.setFillAfter(false);
        r.setInterpolator(new AccelerateInterpolator());
        return r;
    }

    public static Animation createRotate3dEnterAnimation() {
        Rotate3dAnimation r = new Rotate3dAnimation(270, 360, false);
        r.setDuration(600);
        // The delay equals the exit duration, so the enter half starts turning when the exit half
        // ends.
        r.setStartOffset(300);
        r.setFillAfter(false);
        r.setInterpolator(new DecelerateInterpolator());
        return r;
    }

}
