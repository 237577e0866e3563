// Stand-in for Banner 1.4.x (com.youth.banner), written from the project's calls:
// where the page dots sit.
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
