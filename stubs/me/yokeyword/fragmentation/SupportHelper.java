// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's calls:
// finds the Fragmentation fragments held by a FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportHelper {
    /**
     * The last added fragment of fm that is an ISupportFragment and not hidden, or null.
     */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        if (fm == null) return null;
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden() && !f.isRemoving()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /**
     * The ISupportFragment added just before fragment in its manager, or null.
     */
    public static ISupportFragment getPreFragment(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) return null;
        List<Fragment> fragments = fm.getFragments();
        int index = fragments.indexOf(fragment);
        for (int i = index - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) return (ISupportFragment) fragments.get(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) return null;
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(f)) return (T) f;
        for (Fragment each : fm.getFragments()) {
            if (fragmentClass.isInstance(each)) return (T) each;
        }
        return null;
    }
}
