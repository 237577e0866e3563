package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries an InitBaseInfoActivity, its saved-state Bundle and a join point. When PermissionAspect
 * proceeds, run calls the onCreate body with them and returns null, since that method is void.
 */
public class InitBaseInfoActivity$AjcClosure1 extends AroundClosure {

    public InitBaseInfoActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InitBaseInfoActivity.onCreate_aroundBody0((InitBaseInfoActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
