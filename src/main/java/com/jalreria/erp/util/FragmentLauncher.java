/*
 * Passes a request to open the fragment with a given ID, optionally with extras, to the starting
 * fragment itself. The request is acted on only when that fragment is a support-library
 * BaseFragment.
 */
package com.jalreria.erp.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalreria.erp.ui.common.BaseFragment;

public class FragmentLauncher {
    public static void startNewFragment(Fragment from, int fragmentID) {
        // Any other fragment is ignored without an error, so nothing opens.
        if (from instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) from;
            fragment.startNewFragmentReally(fragmentID);
            return;
        }
    }

    public static void startNewFragment(android.app.Fragment from, int fragmentID) {
    }

    public static void startNewFragment(Fragment from, int fragmentID, Bundle extras) {
        if (from instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) from;
            fragment.startNewFragmentReally(fragmentID, extras);
            return;
        }
    }

    public static void startNewFragment(android.app.Fragment from, int fragmentID, Bundle extras) {
    }
}
