// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// the screen size in pixels.
package com.pelnovik.hezisdk.device;

import android.content.res.Resources;

public class ScreenMetrics {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
