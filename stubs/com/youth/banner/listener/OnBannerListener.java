// Stand-in for Banner 1.4.x (com.youth.banner), written from the project's calls:
// told which page of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
