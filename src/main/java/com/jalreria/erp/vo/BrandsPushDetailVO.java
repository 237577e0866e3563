package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One row of push detail. client_id is a String, unlike the long ids of the push itself.
 */
public class BrandsPushDetailVO extends BaseVO implements Serializable {
    private String client_id;
    private String name;
    /**
     * click_time is unparsed text.
     */
    private String click_time;
    private String user_name;
    /**
     * click, show and share are counts held as Strings; parse them before adding or comparing.
     */
    private String click;
    private String show;
    private String share;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClick_time() {
        return click_time;
    }

    public void setClick_time(String click_time) {
        this.click_time = click_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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
