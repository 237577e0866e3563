/*
 * Holds the fragment, bundle and join point as state for the permission advice; when the advice
 * proceeds, run reads them at indexes 0, 1 and 2 and calls performOpenImageLookActivity.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportSumAllotErrorFragmentOpenImageLookActivityClosure extends AroundClosure {
   public ReportSumAllotErrorFragmentOpenImageLookActivityClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The args passed to run are ignored; only the stored state is used.
      ReportSumAllotErrorFragment.performOpenImageLookActivity((ReportSumAllotErrorFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
