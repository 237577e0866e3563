// Stand-in for hss01248 DialogUtil / StyledDialog (com.hss01248.dialog), written from the project's calls:
// dp to pixel conversion with the system display density.
package com.hss01248.dialog;

import android.content.res.Resources;

public class ScreenUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
