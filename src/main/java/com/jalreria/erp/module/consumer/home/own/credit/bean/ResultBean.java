/*
 * Plain mutable data holder for one credit result, with text fields for identity and auth details,
 * integer step and score values and a stop flag. Each field is read and written only through its
 * matching getter and setter, with no validation or derived values.
 */
package com.jalreria.erp.module.consumer.home.own.credit.bean;

public class ResultBean {

    /**
     * Declared apart from the other fields but handled the same way, and it stays null until set.
     */
    private String score_level;

    public String getScore_level() {
        return score_level;
    }

    public void setScore_level(String score_level) {
        this.score_level = score_level;
    }

    /**
     * Kept as raw text; nothing here parses it as a time.
     */
    private String auth_at;
    private String realname;
    private String idcard;
    private String zm_auth_url;
    /**
     * The primitive ints start at 0 and the flag starts false until set, so an unset score reads
     * as 0 rather than as missing.
     */
    private int curr_step;
    private int score;
    private boolean auth_stopped;
    private int zm_score;


    public String getAuth_at() {
        return auth_at;
    }

    public void setAuth_at(String auth_at) {
        this.auth_at = auth_at;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getZm_auth_url() {
        return zm_auth_url;
    }

    public void setZm_auth_url(String zm_auth_url) {
        this.zm_auth_url = zm_auth_url;
    }

    public int getCurr_step() {
        return curr_step;
    }

    public void setCurr_step(int curr_step) {
        this.curr_step = curr_step;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isAuth_stopped() {
        return auth_stopped;
    }

    public void setAuth_stopped(boolean auth_stopped) {
        this.auth_stopped = auth_stopped;
    }

    public int getZm_score() {
        return zm_score;
    }

    public void setZm_score(int zm_score) {
        this.zm_score = zm_score;
    }
}
