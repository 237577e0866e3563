/*
 * Holds the fragment, activity and action string that openActivityCrop captures and, when
 * PermissionAspect proceeds with the call, passes them to openActivityCropAroundBody, returning
 * null.
 */
package com.jalreria.erp.ui.fragment;

import com.jalreria.erp.ui.common.BaseFragmentActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenActivityCropClosure extends AroundClosure {
    public OpenActivityCropClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DisplayMyDisplayFragment.openActivityCropAroundBody((DisplayMyDisplayFragment) state[0], (BaseFragmentActivity) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
