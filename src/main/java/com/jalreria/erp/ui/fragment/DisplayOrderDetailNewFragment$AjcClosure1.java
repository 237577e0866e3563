/*
 * Lets AspectJ around advice resume a deferred call to the fragment's static dialTel method,
 * unpacking the fragment, string argument and join point from the captured state array.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisplayOrderDetailNewFragment$AjcClosure1 extends AroundClosure {
    public DisplayOrderDetailNewFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state captured at construction, not args, so the array must keep the order
        // fragment, string, join point.
        Object[] state = this.state;
        DisplayOrderDetailNewFragment.dialTel((DisplayOrderDetailNewFragment)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
