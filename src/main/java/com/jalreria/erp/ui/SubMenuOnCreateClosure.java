/*
 * Closure whose run calls SubMenuActivity.doOnCreate with the Bundle and JoinPoint that onCreate
 * stored in its state array, ignoring run's own args.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubMenuOnCreateClosure extends AroundClosure {
    public SubMenuOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((SubMenuActivity) state[0]).doOnCreate((Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
