/*
 * Holds the state that GalleryPreviewOneActivity.onCreate packed, in this order: activity, bundle,
 * join point. run casts them back and calls the real onCreate body.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalleryPreviewOneActivity$AjcClosure1 extends AroundClosure {
	public GalleryPreviewOneActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		GalleryPreviewOneActivity.onCreate_aroundBody0(((GalleryPreviewOneActivity) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2])); // 目标方法
		return null;
	}
}
