/*
 * Holds the state for GalleryAlbumActivity.openGalleryPreviewActivity, in this order: activity,
 * boxed position, join point. run unboxes the position with Conversions.intValue and calls the
 * real body.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GalleryAlbumActivity$AjcClosure3 extends AroundClosure {
	public GalleryAlbumActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		GalleryAlbumActivity.openGalleryPreviewActivity_aroundBody2(((GalleryAlbumActivity) state[0]), (Conversions.intValue(state[1])), ((JoinPoint) state[2])); // 目标方法
		return null;
	}
}
