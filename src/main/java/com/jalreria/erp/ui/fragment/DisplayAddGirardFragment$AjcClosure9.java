/*
 * AspectJ around-closure: state holds the fragment and the join point in that order; run passes
 * them to openCropActivity_aroundBody8 and returns null.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisplayAddGirardFragment$AjcClosure9 extends AroundClosure {
    public DisplayAddGirardFragment$AjcClosure9(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DisplayAddGirardFragment.openCropActivity_aroundBody8((DisplayAddGirardFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
