/*
 * Closure run by PermissionAspect: unpacks the activity, bundle and join point from state, calls
 * onCreateBody and returns null.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMainActivity.onCreateBody((HomeMainActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
