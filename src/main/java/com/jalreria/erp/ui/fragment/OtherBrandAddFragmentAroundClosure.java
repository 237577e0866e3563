/*
 * When the permission advice proceeds, run unpacks its stored state (fragment, boxed picture type,
 * join point) and calls the fragment's static camera-launch body, returning null.
 */
package com.jalreria.erp.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OtherBrandAddFragmentAroundClosure extends AroundClosure {
	public OtherBrandAddFragmentAroundClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		OtherBrandAddFragment.openBuyBackGoodsTakePictrueActivityBody((OtherBrandAddFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
