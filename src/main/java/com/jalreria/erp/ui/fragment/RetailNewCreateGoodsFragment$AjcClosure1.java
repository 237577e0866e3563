/*
 * An AspectJ around closure that, when run, calls
 * RetailNewCreateGoodsFragment.openImageTakeActivity_aroundBody0 with the fragment and join point
 * held in its state array, then returns null.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetailNewCreateGoodsFragment$AjcClosure1 extends AroundClosure {
    public RetailNewCreateGoodsFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RetailNewCreateGoodsFragment.openImageTakeActivity_aroundBody0((RetailNewCreateGoodsFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
