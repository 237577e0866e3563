/*
 * Holds the activity, video path, cover path and join point so PermissionAspect can proceed into
 * the video preview launch. The run method ignores its args and returns null.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageLookActivity$AjcClosure3 extends AroundClosure {

    public ImageLookActivity$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageLookActivity.openVideoPreviewActivity_aroundBody2((ImageLookActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
