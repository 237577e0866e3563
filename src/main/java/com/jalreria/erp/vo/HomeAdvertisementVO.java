package com.jalreria.erp.vo;

import java.io.Serializable;

public class HomeAdvertisementVO extends BaseVO implements Serializable {
    /**
     * A boxed Long, so an absent id stays null instead of turning into 0. Unboxing it while null
     * throws NullPointerException.
     */
    private Long id;
    private String url;
    private String title;
    /**
     * click, show and share are counts held as strings; parse them before summing or comparing.
     */
    private String click;
    private String show;
    private String share;
    /**
     * start_time and end_time are kept as text; any date comparison needs parsing first.
     */
    private String start_time;
    private String end_time;
    /**
     * A primitive long, so an unset state reads as 0, unlike id.
     */
    private long state;
    private String img_url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
