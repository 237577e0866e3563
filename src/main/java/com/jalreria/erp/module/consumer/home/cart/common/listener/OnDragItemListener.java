/*
 * Declares a drag callback that takes two ints, each limited by the Orientation annotation to the
 * four direction constants defined below.
 */
package com.jalreria.erp.module.consumer.home.cart.common.listener;

import android.support.annotation.IntDef;

public interface OnDragItemListener {
    void onDrag(@Orientation int entryPosition, @Orientation int orientation);
    @IntDef({LEFT, RIGHT, TOP, BOTTOM})
    @interface Orientation{}

    int LEFT = 0;
    int RIGHT = 1;
    int TOP = 2;
    int BOTTOM = 3;
}
