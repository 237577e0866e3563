/*
 * The three fragment callbacks an attacher passes on to the listener given to setListener.
 */
package com.jalreria.erp.util.attacher;

import android.view.animation.Animation;

public interface FragmentMethodInterface {
    void onHiddenChanged(boolean hidden);

    void setUserVisibleHint(boolean isVisibleToUser);

    Animation onCreateAnimation(int transit, boolean enter, int nextAnim);
}
