/*
 * Moves the attached view down by the distance any AppBarLayout sibling has scrolled up, so the
 * two views move in opposite directions as the user scrolls.
 */
package com.jalreria.erp.mvp.view.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class MyBottomBarBehavior extends CoordinatorLayout.Behavior<View> {

    public MyBottomBarBehavior(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof AppBarLayout)?true:false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // getTop() goes negative as the app bar scrolls off screen; a top of -56 translates the
        // child 56 px down, and true reports that the child changed.
        child.setTranslationY(Math.abs(dependency.getTop()));
        return true;
    }
}
