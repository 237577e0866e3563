/*
 * Keeps the arguments of one onCreate call so the permission aspect can run the activity's
 * creation steps later through run.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsImgPickMenuActivityOnCreateClosure extends AroundClosure {
    public GoodsImgPickMenuActivityOnCreateClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores run's args; slots are activity, bundle, join point.
        GoodsImgPickMenuActivity.onCreateBody((GoodsImgPickMenuActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }
}
