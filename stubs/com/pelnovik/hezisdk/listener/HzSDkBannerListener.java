// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// told of banner taps and of a banner with nothing to show.
package com.pelnovik.hezisdk.listener;

import android.view.View;

public interface HzSDkBannerListener {
    boolean onBannerClick(View view, int position, String url);

    void bannerDataIsEmpty(View view, boolean isEmpty);
}
