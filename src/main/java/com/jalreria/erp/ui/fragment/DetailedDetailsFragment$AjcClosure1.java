/*
 * AspectJ around-closure for openImageLookActivity. Its state array carries the fragment, the
 * Bundle and the join point, in that order, and run passes them to openImageLookActivityBody when
 * the permission advice proceeds.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailedDetailsFragment$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public DetailedDetailsFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetailedDetailsFragment.openImageLookActivityBody((DetailedDetailsFragment) state[0],(Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
