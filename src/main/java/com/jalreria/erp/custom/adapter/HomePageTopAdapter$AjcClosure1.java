/*
 * Carries the adapter, bundle and join point captured by HomePageTopAdapter.openImageLookActivity,
 * so the permission aspect can later run that method's body by proceeding through this closure.
 */
package com.jalreria.erp.custom.adapter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomePageTopAdapter$AjcClosure1 extends AroundClosure {

    public HomePageTopAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomePageTopAdapter.openImageLookActivity_aroundBody0((HomePageTopAdapter)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
