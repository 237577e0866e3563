/*
 * AspectJ around-closure that lets the permission advice run the body of
 * TrackGoodsFragment.openImageLookActivity later; run unpacks the fragment, bundle and join point
 * from state and always returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackGoodsFragment$AjcClosure1 extends AroundClosure {
    public TrackGoodsFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        TrackGoodsFragment.openImageLookActivityAroundBody((TrackGoodsFragment) objArr[0], (Bundle) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
