// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's calls:
// a fragment with visibility, result and back-press callbacks from a SupportFragmentDelegate.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    /**
     * Launch modes of start(fragment, launchMode).
     */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    SupportFragmentDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    @Deprecated
    void enqueueAction(Runnable runnable);

    void post(Runnable runnable);

    void onEnterAnimationEnd(Bundle savedInstanceState);

    /**
     * Called once, the first time the fragment becomes visible.
     */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    /**
     * The result handed to the fragment that started this one for a result, when this one pops.
     */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /**
     * Called instead of a new instance when started SINGLETOP or SINGLETASK and already there.
     */
    void onNewBundle(Bundle args);

    void putNewBundle(Bundle newBundle);

    /**
     * True when the fragment handled back itself.
     */
    boolean onBackPressedSupport();
}
