package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = DownMainVO.TABLE_NAME)
public class DownMainVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "down_main";

    /**
     * url is the primary key, so each URL has at most one row of download progress.
     */
    @DatabaseField(id = true)
    private String url;

    @DatabaseField
    private String fileName;

    @DatabaseField
    private int size;

    /**
     * done and size both read 0 until they are set on a new row.
     */
    @DatabaseField
    private long done;

    @DatabaseField
    private int state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getDone() {
        return done;
    }

    public void setDone(long done) {
        this.done = done;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
