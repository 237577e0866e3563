package com.jalreria.erp.vo;

import java.io.Serializable;

public class VideoFileInfo extends BaseVO implements Serializable {
    /**
     * duration is an int with no unit fixed here, and it reads 0 when never set.
     */
    private int duration;
    private String filePath;
    /**
     * selected is only in-memory state, and every new instance starts false.
     */
    private boolean selected;
    private String fileName;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
