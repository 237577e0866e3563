/*
 * Around-closure that calls VideoRecordActivity.onCreateBody with the activity, bundle and join
 * point captured at construction, ignoring the argument passed to run.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoRecordOnCreateClosure extends AroundClosure {

	public VideoRecordOnCreateClosure(Object[] args) {
		super(args);
	}

	public java.lang.Object run(Object[] args) {
		Object[] state = this.state;
		VideoRecordActivity.onCreateBody((VideoRecordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
