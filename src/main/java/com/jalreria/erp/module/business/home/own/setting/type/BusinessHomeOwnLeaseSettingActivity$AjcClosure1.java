/*
 * Holds the activity and join point that call() packs into its state array. When the permission
 * advice proceeds, it passes them to callPhone, and it returns null because call() returns
 * nothing.
 */
package com.jalreria.erp.module.business.home.own.setting.type;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BusinessHomeOwnLeaseSettingActivity$AjcClosure1 extends AroundClosure {
	public BusinessHomeOwnLeaseSettingActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BusinessHomeOwnLeaseSettingActivity.callPhone(((BusinessHomeOwnLeaseSettingActivity) state[0]), (JoinPoint) state[1]);
		return null;
	}
}
