/*
 * AspectJ AroundClosure: when the advice proceeds, it calls openImageLookActivity_aroundBody0 with
 * the fragment, the Bundle and the JoinPoint held in state, and returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAllocationBillFragment$AjcClosure1 extends AroundClosure {
   public BaseAllocationBillFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BaseAllocationBillFragment.openImageLookActivity_aroundBody0((BaseAllocationBillFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
