/*
 * Around-closure that calls VideoRecordActivity.openVideoPreviewBody with the activity and join
 * point captured at construction; the argument passed to run is ignored.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoRecordOpenPreviewClosure extends AroundClosure {

	public VideoRecordOpenPreviewClosure(Object[] args) {
		super(args);
	}

	public java.lang.Object run(Object[] args) {
		Object[] state = this.state;
		VideoRecordActivity.openVideoPreviewBody((VideoRecordActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
