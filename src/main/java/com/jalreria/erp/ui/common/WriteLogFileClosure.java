/*
 * An AspectJ around closure that PermissionAspect invokes once permission is granted. It calls
 * writeLogFileBody with the activity, fragment id and join point from state.
 */
package com.jalreria.erp.ui.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WriteLogFileClosure extends AroundClosure {
    public WriteLogFileClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseActivity.writeLogFileBody((BaseActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
