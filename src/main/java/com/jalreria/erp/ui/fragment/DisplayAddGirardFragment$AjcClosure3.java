/*
 * AspectJ around-closure: state holds the fragment and the join point in that order; run passes
 * them to openVideoChooseActivity_aroundBody2 and returns null.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisplayAddGirardFragment$AjcClosure3 extends AroundClosure {
    public DisplayAddGirardFragment$AjcClosure3(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DisplayAddGirardFragment.openVideoChooseActivity_aroundBody2((DisplayAddGirardFragment) state[0],(JoinPoint) state[1]);
        return null;
    }
}
