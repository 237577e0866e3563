/*
 * AspectJ around-closure through which PermissionAspect's advice continues into
 * VideoPreviewActivity's real startup work; run unpacks the activity, saved Bundle and join point
 * from the state array and calls onCreateBody.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoPreviewActivity$AjcClosure1 extends AroundClosure {
    public VideoPreviewActivity$AjcClosure1(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices 0, 1 and 2 must match the order in which VideoPreviewActivity.onCreate fills the
        // state array.
        VideoPreviewActivity that = (VideoPreviewActivity) state[0];
        Bundle savedInstanceState = (Bundle) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        that.onCreateBody(savedInstanceState, thisJoinPoint);
        return null;
    }
}
