/*
 * Wraps the fragment, bundle and join point from openImageLookActivity in an AspectJ around
 * closure, so that when the permission advice proceeds, run unpacks them and opens the image
 * viewer.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftModifyGoodsPriceFragment$AjcClosure1 extends AroundClosure {
    public GiftModifyGoodsPriceFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes follow the order in which openImageLookActivity builds the state array:
        // fragment, bundle, join point.
        GiftModifyGoodsPriceFragment fragment = (GiftModifyGoodsPriceFragment)state[0];
        Bundle bundle = (Bundle)state[1];
        JoinPoint point = (JoinPoint)state[2];
        
        GiftModifyGoodsPriceFragment.openImageLookActivityBody(
                fragment, bundle, point);
        return null;
    }
}
