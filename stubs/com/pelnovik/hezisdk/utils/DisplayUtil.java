// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// dp conversion and taking a view out of its parent.
package com.pelnovik.hezisdk.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class DisplayUtil {
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void releaseView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
