/*
 * Wraps one call: run takes the fragment, Bundle and JoinPoint out of the stored state and passes
 * them to openImageLookActivity_aroundBody0, then returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportStockSelectFragment$AjcClosure1 extends AroundClosure {
    public ReportStockSelectFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReportStockSelectFragment.openImageLookActivity_aroundBody0((ReportStockSelectFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
