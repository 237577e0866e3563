// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the project's calls:
// what the layout needs of a header or a footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * Told when the refresh (or load) starts, and when it ends.
     */
    void onStateChanged(boolean active);
}
