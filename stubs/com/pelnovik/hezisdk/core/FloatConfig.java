// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// how a floating campaign icon looks and behaves.
package com.pelnovik.hezisdk.core;

public class FloatConfig {
    /**
     * "gif" for an animated icon; anything else is a still picture.
     */
    public String fileType;
    /**
     * Path of the icon picture.
     */
    public String imageSource;
    public String url;
    public int autoHideSeconds;
    public boolean autoFade;
    public boolean autoSlide;
    public boolean draggable;
    /**
     * Where the icon sits; 2 to 83 are edge positions that snap back to the edge.
     */
    public int positionType;
}
