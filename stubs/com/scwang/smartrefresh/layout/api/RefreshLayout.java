// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the project's calls:
// the refresh container as the header and footer creators see it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
