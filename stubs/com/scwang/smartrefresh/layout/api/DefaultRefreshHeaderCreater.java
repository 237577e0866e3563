// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the project's calls:
// makes the header of each new SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
