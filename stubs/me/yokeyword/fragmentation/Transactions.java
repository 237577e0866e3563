// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's calls:
// the fragment transactions behind the delegates, run on a support FragmentManager. Each fragment
// is tagged with its class name and remembers its container id in its arguments.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

final class Transactions {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_FROM_TAG = "fragmentation_arg_from_tag";

    private Transactions() {
    }

    private static Fragment f(ISupportFragment fragment) {
        return (Fragment) fragment;
    }

    private static Bundle args(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    static int containerOf(ISupportFragment fragment) {
        Fragment fr = f(fragment);
        Bundle args = fr.getArguments();
        if (args != null && args.containsKey(ARG_CONTAINER)) return args.getInt(ARG_CONTAINER);
        return fr.getId();
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack) {
        Fragment fragment = f(to);
        args(fragment).putInt(ARG_CONTAINER, containerId);
        FragmentTransaction tx = fm.beginTransaction().add(containerId, fragment, tag(to));
        if (addToBackStack) tx.addToBackStack(tag(to));
        tx.commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment fragment = f(tos[i]);
            args(fragment).putInt(ARG_CONTAINER, containerId);
            tx.add(containerId, fragment, tag(tos[i]));
            if (i != showPosition) tx.hide(fragment);
        }
        tx.commitAllowingStateLoss();
    }

    /**
     * Shows show and hides hide; with hide null, every other fragment of fm is hidden.
     */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction tx = fm.beginTransaction().show(f(show));
        if (hide == null) {
            for (Fragment each : fm.getFragments()) {
                if (each != show && each != null && each.isAdded()) tx.hide(each);
            }
        } else if (hide != show) {
            tx.hide(f(hide));
        }
        tx.commitAllowingStateLoss();
    }

    /**
     * Adds to over from in from's container, on the back stack. requestCode >= 0 makes from get
     * to's result when to pops.
     */
    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, int requestCode, int launchMode) {
        if (from == null) from = SupportHelper.getTopFragment(fm);
        Fragment toFragment = f(to);
        if (launchMode != ISupportFragment.STANDARD) {
            @SuppressWarnings("unchecked")
            ISupportFragment existing = SupportHelper.findFragment(fm, (Class<ISupportFragment>) to.getClass());
            if (existing != null && (launchMode == ISupportFragment.SINGLETASK || existing == from)) {
                if (launchMode == ISupportFragment.SINGLETASK && existing != from) {
                    fm.popBackStackImmediate(tag(existing), 0);
                }
                existing.onNewBundle(toFragment.getArguments());
                return;
            }
        }
        int containerId = from != null ? containerOf(from) : 0;
        Bundle args = args(toFragment);
        args.putInt(ARG_CONTAINER, containerId);
        if (requestCode >= 0 && from != null) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_FROM_TAG, tag(from));
        }
        FragmentTransaction tx = fm.beginTransaction().add(containerId, toFragment, tag(to));
        if (from != null) tx.hide(f(from));
        tx.addToBackStack(tag(to)).commitAllowingStateLoss();
    }

    static void replace(FragmentManager fm, ISupportFragment from, ISupportFragment to, boolean addToBackStack) {
        int containerId = from != null ? containerOf(from) : 0;
        args(f(to)).putInt(ARG_CONTAINER, containerId);
        FragmentTransaction tx = fm.beginTransaction().replace(containerId, f(to), tag(to));
        if (addToBackStack) tx.addToBackStack(tag(to));
        tx.commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) fm.popBackStackImmediate();
    }

    /**
     * Pops everything above the fragment of the given class (and it too when include is true).
     */
    static void popTo(FragmentManager fm, Class<?> target, boolean include, Runnable after) {
        fm.popBackStackImmediate(target.getName(), include ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (after != null) after.run();
    }
}
