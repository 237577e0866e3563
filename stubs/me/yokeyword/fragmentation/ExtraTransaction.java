// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's calls:
// a transaction started from an activity or fragment with extra settings (none are used here).
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;

public class ExtraTransaction {
    private final FragmentManager fragmentManager;
    private final ISupportFragment from;

    ExtraTransaction(FragmentManager fragmentManager, ISupportFragment from) {
        this.fragmentManager = fragmentManager;
        this.from = from;
    }

    public void start(ISupportFragment toFragment) {
        Transactions.start(fragmentManager, from, toFragment, -1, ISupportFragment.STANDARD);
    }
}
