/*
 * Wraps the activity's onCreate body as an AspectJ around-closure, so advice can later run it by
 * unpacking the activity, saved-state bundle and join point from the captured state array.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraOptimizePicActivity$OnCreateClosure extends AroundClosure {
    public CameraOptimizePicActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraOptimizePicActivity.onCreateBody((CameraOptimizePicActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
