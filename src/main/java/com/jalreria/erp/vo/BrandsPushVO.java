package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * A pushed message. id is a long and push_obj is a single String.
 */
public class BrandsPushVO extends BaseVO implements Serializable {
    private long id;
    private String title;
    /**
     * push_time is unparsed text.
     */
    private String push_time;
    private String push_obj;
    /**
     * click, show and share are counts held as Strings; parse them before arithmetic.
     */
    private String click;
    private String show;
    private String share;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public String getPush_obj() {
        return push_obj;
    }

    public void setPush_obj(String push_obj) {
        this.push_obj = push_obj;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
