/*
 * Runs SchemeFilterActivity's onCreate body for an around advice, taking the activity, Bundle and
 * join point, in that order, from the constructor's array; run ignores its own arguments.
 */
package com.jalreria.erp.module.common;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsActual) {
        SchemeFilterActivity.onCreateBody((SchemeFilterActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
