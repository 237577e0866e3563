/*
 * AspectJ around-closure: state holds the fragment, a boxed int and the join point; run unboxes
 * the int with Conversions.intValue, calls openBuyGoodsTakePictureActivity_aroundBody0 and returns
 * null.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DisplayAddGirardFragment$AjcClosure1 extends AroundClosure {
    public DisplayAddGirardFragment$AjcClosure1(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DisplayAddGirardFragment.openBuyGoodsTakePictureActivity_aroundBody0((DisplayAddGirardFragment) state[0],Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
