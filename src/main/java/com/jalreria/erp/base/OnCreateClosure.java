/*
 * Lets PermissionAspect resume BaseActivity's onCreate. run takes the activity, saved bundle and
 * join point from the state array, in that order, and calls onCreateBody.
 */
package com.jalreria.erp.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {

    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseActivity _this = (BaseActivity) state[0];
        _this.onCreateBody((Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
