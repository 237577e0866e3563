/*
 * Holds the state that GalleryAlbumActivity.onCreate packed, in this order: activity, bundle, join
 * point. run casts each slot back and calls the real onCreate body.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalleryAlbumActivity$AjcClosure1 extends AroundClosure {
	public GalleryAlbumActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Each cast must match the order of the state array built in
		// GalleryAlbumActivity.onCreate.
		GalleryAlbumActivity.onCreate_aroundBody0(((GalleryAlbumActivity) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2])); // 目标方法
		return null;
	}
}
