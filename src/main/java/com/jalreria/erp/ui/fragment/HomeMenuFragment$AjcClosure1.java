/*
 * Carries the arguments of HomeMenuFragment.openCropActivity into the PermissionAspect around
 * advice. When the advice proceeds, run reads the fragment, activity, action and join point from
 * slots 0 to 3 and calls openCropActivity_aroundBody0.
 */
package com.jalreria.erp.ui.fragment;

import com.jalreria.erp.ui.common.BaseFragmentActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMenuFragment$AjcClosure1 extends AroundClosure {
    public HomeMenuFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMenuFragment.openCropActivity_aroundBody0((HomeMenuFragment) state[0], (BaseFragmentActivity) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
