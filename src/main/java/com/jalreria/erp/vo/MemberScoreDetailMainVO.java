package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberScoreDetailMainVO extends BaseVO implements Serializable {
    /**
     * Stored as a double, so fractional values are kept.
     */
    private double star;
    private String mobile;
    private String created_at;
    private String description;
    /**
     * An int, not a boolean, and any int is stored as given with no check that it is 0 or 1.
     */
    private int is_main;
    /**
     * Stays null until set.
     */
    private ArrayList<String> keywords;

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_main() {
        return is_main;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }
}
