/*
 * Holds an ImageLookActivity, its saved-state Bundle and a join point so PermissionAspect can
 * proceed into the onCreate body. Running it unpacks the state array in that order.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageLookActivity$AjcClosure1 extends AroundClosure {

    public ImageLookActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageLookActivity.onCreate_aroundBody0((ImageLookActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
