/*
 * Wraps a call to GoodMemberFragment.onTel_aroundBody0 as an AspectJ around closure: run reads the
 * fragment, the member and the join point from the stored state array, in that order, and returns
 * null.
 */
package com.jalreria.erp.ui.fragment;

import com.jalreria.erp.vo.GoodMemberVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodMemberFragment$AjcClosure1 extends AroundClosure {
    public GoodMemberFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
         GoodMemberFragment.onTel_aroundBody0((GoodMemberFragment) state[0], (GoodMemberVO) state[1], (JoinPoint) state[2]);
         return null;
    }
}
