/*
 * An AspectJ AroundClosure whose run() takes a ModifyOldGoodsPriceFragment and a JoinPoint from
 * its state, calls openImageTakActivity_aroundBody0 with them, and returns null.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyOldGoodsPriceFragment$AjcClosure1 extends AroundClosure {
    public ModifyOldGoodsPriceFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModifyOldGoodsPriceFragment.openImageTakActivity_aroundBody0((ModifyOldGoodsPriceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
