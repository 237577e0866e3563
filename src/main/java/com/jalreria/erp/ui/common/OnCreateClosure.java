/*
 * An AspectJ around closure that PermissionAspect invokes to run BaseActivity.onCreateBody. It
 * reads the activity, bundle and join point from state slots 0 to 2.
 */
package com.jalreria.erp.ui.common;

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
        BaseActivity activity = (BaseActivity) state[0];
        activity.onCreateBody((Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
