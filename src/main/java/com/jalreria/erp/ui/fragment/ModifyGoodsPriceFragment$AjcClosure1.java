/*
 * An AspectJ AroundClosure whose run() unpacks a ModifyGoodsPriceFragment, a Bundle and a
 * JoinPoint from its state and passes them to openImageLookActivity_aroundBody0, returning null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyGoodsPriceFragment$AjcClosure1 extends AroundClosure {
    public ModifyGoodsPriceFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModifyGoodsPriceFragment.openImageLookActivity_aroundBody0((ModifyGoodsPriceFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
