// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's calls:
// an activity whose fragments are managed by a SupportActivityDelegate.
package me.yokeyword.fragmentation;

import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    void post(Runnable runnable);

    void onBackPressed();

    /**
     * Back was pressed and no fragment took it: pops the top fragment, or finishes the activity.
     */
    void onBackPressedSupport();

    boolean dispatchTouchEvent(MotionEvent ev);
}
