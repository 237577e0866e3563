/*
 * Holds a captured activity, bundle and join point so AspectJ around advice can call
 * onCreate_aroundBody0 later through run.
 */
package com.jalreria.erp.ui.common;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseCompatActivity$AjcClosure1 extends AroundClosure {
    public BaseCompatActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the constructor's state array is used, and it must hold the activity, the bundle
        // and the join point in that order. The args passed to run are ignored.
        BaseCompatActivity.onCreate_aroundBody0((BaseCompatActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
