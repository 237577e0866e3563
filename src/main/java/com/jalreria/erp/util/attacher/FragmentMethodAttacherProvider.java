/*
 * Default methods that let a component forward its fragment callbacks (hidden change, user-visible
 * hint, animation creation) and a listener to the FragmentMethodAttacher that getAttacher returns
 * for this component. Each call looks the attacher up again, so an implementer keeps no field of
 * its own.
 */
package com.jalreria.erp.util.attacher;

import android.view.animation.Animation;

public interface FragmentMethodAttacherProvider extends NaviComponentAttacherProvider {
    default FragmentMethodAttacher getFragmentMethodAttacherProvider() {
        return NaviComponentAttacherProvider.getAttacher(FragmentMethodAttacher.class, this);
    }

    default void onHiddenChangedByDelegate(boolean hidden) {
        getFragmentMethodAttacherProvider().onHiddenChanged(hidden);
    }


    default void setUserVisibleHintByDelegate(boolean isVisibleToUser) {
        getFragmentMethodAttacherProvider().setUserVisibleHint(isVisibleToUser);
    }

    default Animation onCreateAnimationByDelegate(int transit, boolean enter, int nextAnim) {
        return getFragmentMethodAttacherProvider().onCreateAnimation(transit, enter, nextAnim);
    }

    default void setFragmentMethodListener(FragmentMethodInterface fragmentMethodInterface) {
        getFragmentMethodAttacherProvider().setListener(fragmentMethodInterface);
    }
}
