/*
 * Around-advice closure that stores the activity, its saved-state bundle and the join point. When
 * PermissionAspect proceeds, it runs the onCreate body with those stored values and returns null.
 */
package com.jalreria.erp.util.swipe;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwipeBackActivity$AjcClosure1 extends AroundClosure {

    public SwipeBackActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        SwipeBackActivity.onCreate_aroundBody0((SwipeBackActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);  /* execute the method normal */
        return null;
    }
}
