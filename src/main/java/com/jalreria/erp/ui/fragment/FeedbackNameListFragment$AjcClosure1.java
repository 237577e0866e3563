/*
 * Holds the fragment, the call argument and its join point as closure state, so that when the
 * permission aspect proceeds, run passes them to the fragment's onTel body.
 */
package com.jalreria.erp.ui.fragment;

import com.jalreria.erp.vo.ReturnNameListVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackNameListFragment$AjcClosure1 extends AroundClosure {

  public FeedbackNameListFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FeedbackNameListFragment.onTel_aroundBody0((FeedbackNameListFragment) state[0], (ReturnNameListVO) state[1], (JoinPoint) state[2]);
    return null;
  }
}
