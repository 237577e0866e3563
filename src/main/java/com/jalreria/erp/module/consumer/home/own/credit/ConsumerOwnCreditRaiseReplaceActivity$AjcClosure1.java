/*
 * Carries the activity and its JoinPoint in its state array so that, when the permission advice
 * proceeds, run calls the real onLiveness body; it returns null because that body is void.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConsumerOwnCreditRaiseReplaceActivity$AjcClosure1 extends AroundClosure {
  public ConsumerOwnCreditRaiseReplaceActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ConsumerOwnCreditRaiseReplaceActivity.onLiveness_aroundBody0((ConsumerOwnCreditRaiseReplaceActivity)state[0], (JoinPoint)state[1]);
    return null;
  }
}
