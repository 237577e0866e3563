/*
 * AspectJ around-closure: state holds the fragment and the join point in that order; run passes
 * them to openCropImageActivity_aroundBody6 and returns null.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisplayAddGirardFragment$AjcClosure7 extends AroundClosure {
    public DisplayAddGirardFragment$AjcClosure7(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DisplayAddGirardFragment.openCropImageActivity_aroundBody6((DisplayAddGirardFragment) state[0],(JoinPoint) state[1]);
        return null;
    }
}
