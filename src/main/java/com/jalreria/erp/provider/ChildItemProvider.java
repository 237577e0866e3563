package com.jalreria.erp.provider;

import com.x930073498.baseitemlib.BaseItem;

/**
 * A child row that its parent shows and hides, at once or animated over a duration in ms.
 */
public interface ChildItemProvider extends BaseItem {

    void remove();

    void add();

    /**
     * The duration is in milliseconds.
     */
    void addWithAnimation(int animationDuration);

    void removeWithAnimation(int animationDuration);

    boolean isRemoved();

    boolean isInAnimate();
}
