/*
 * Closure that PermissionAspect proceeds through: it unpacks the fragment, Bundle and JoinPoint
 * held in its state and runs the real body of ShopCostAudit2Fragment.openImageLookActivity,
 * returning null because that body is void.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopCostAudit2Fragment$AjcClosure1 extends AroundClosure {
    public ShopCostAudit2Fragment$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;                 // [0]=this, [1]=Bundle, [2]=JoinPoint
        ShopCostAudit2Fragment.openImageLookActivity_aroundBody0((ShopCostAudit2Fragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
