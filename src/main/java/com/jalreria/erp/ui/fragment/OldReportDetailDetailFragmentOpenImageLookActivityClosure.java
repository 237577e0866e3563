/*
 * Runs the real image-viewer body when PermissionAspect proceeds with openImageLookActivity.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 权限切面放行后执行 openImageLookActivity 的原方法体
public class OldReportDetailDetailFragmentOpenImageLookActivityClosure extends AroundClosure {
    public OldReportDetailDetailFragmentOpenImageLookActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args are ignored; the stored state holds the fragment, bundle and join point at
        // indexes 0, 1 and 2.
        Object[] state = this.state;
        OldReportDetailDetailFragment thisObject = (OldReportDetailDetailFragment) state[0];
        OldReportDetailDetailFragment.doOpenImageLookActivity(thisObject, (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
