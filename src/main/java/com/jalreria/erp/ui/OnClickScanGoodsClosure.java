/*
 * Closure run by PermissionAspect: unpacks the activity and join point from state, calls
 * onClickScanGoodsBody and returns null.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickScanGoodsClosure extends AroundClosure {
    public OnClickScanGoodsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMainActivity.onClickScanGoodsBody((HomeMainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
