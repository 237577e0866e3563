/*
 * Describes one picture or video entry: a name, a cover flag, thumbnail and original paths, a
 * selection state, a place id and video fields. Two constructors set either the name alone or the
 * name with the cover flag; every other field is set later through setters.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class SerializablePictureName extends BaseVO implements Serializable {
    private static final long serialVersionUID = -3948866326123795358L;
    private String pictureName;
    private String is_cover;

    private String thumbnailPath;
    private String originalPath;

    /**
     * A boxed Boolean, so getSelected returns null until set, and unboxing that result into a
     * boolean before any set throws NullPointerException.
     */
    private Boolean selected;

    private int picturePlaceId;

    /**
     * No no-argument constructor is declared, so every instance starts with a picture name from
     * one of these two constructors.
     */
    public SerializablePictureName(String pictureName){
        this.pictureName = pictureName;
    }

    public SerializablePictureName(String pictureName,String is_cover){
        this.pictureName = pictureName;
        this.is_cover = is_cover;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getIs_cover() {
        return is_cover;
    }

    public void setIs_cover(String is_cover) {
        this.is_cover = is_cover;
    }


    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public int getPicturePlaceId() {
        return picturePlaceId;
    }

    public void setPicturePlaceId(int picturePlaceId) {
        this.picturePlaceId = picturePlaceId;
    }
    /**
     * isVideo is a primitive boolean that defaults to false, independent of whether video holds a
     * value.
     */
    private boolean isVideo;
    private String video;
    public boolean getIsVideo() {
        return isVideo;
    }
    public void setIsVideo(boolean is_video) {
        this.isVideo = is_video;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
