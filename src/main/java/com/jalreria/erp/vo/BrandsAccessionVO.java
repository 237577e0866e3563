package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * id is a long; click, show and share are counts held as Strings.
 */
public class BrandsAccessionVO extends BaseVO implements Serializable {
    private String title;
    private String url;
    private long id;
    private String subtitle;
    /**
     * img_url and url are separate links, each null until set.
     */
    private String img_url;
    private String click;
    private String show;
    private String share;
    /**
     * start_time and end_time are text; nothing here checks that the start comes before the end.
     */
    private String start_time;
    private String end_time;
    /**
     * state is an int and reads 0 when unset.
     */
    private int state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
