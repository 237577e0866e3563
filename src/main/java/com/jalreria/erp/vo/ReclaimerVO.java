/*
 * Carries one row of reclaim data: title, weight, number, money, mode, type and certificate as
 * text, plus an expand flag and an int count type. Each constructor fills a different subset
 * (title alone, title with weight, or title with number and money) and leaves the other fields
 * null. Everything else is set afterward through setters.
 */
package com.jalreria.erp.vo;

public class ReclaimerVO extends BaseVO {
    /**
     * Six distinct int codes from 0 to 5. The type and subType fields are Strings, so these
     * constants cannot be stored in them directly.
     */
    public static final int TYPE_WEIGHT_TITLE = 0;
    public static final int TYPE_NUMBER_TITLE = 1;
    public static final int TYPE_WEIGHT = 2;
    public static final int TYPE_WEIGHT_SUB = 3;
    public static final int TYPE_NUMBER = 4;
    public static final int TYPE_NUMBER_SUB = 5;

    private String mId;
    private String weight;


    private String number;
    private String mode;
    private String mTitle;
    private String type;
    private String subType;
    private String money;
    /**
     * Defaults to false until setExpand is called.
     */
    private boolean isExpand;
    /**
     * Defaults to 0, which is the value of TYPE_WEIGHT_TITLE, so an unset countType compares equal
     * to that code.
     */
    private int countType;
    private String certificate;

    public ReclaimerVO() {
    }

    /**
     * Title-only constructor; weight, number and money stay null.
     */
    public ReclaimerVO(String title) {
        mTitle = title;
    }

    /**
     * Sets title and weight only; number and money stay null.
     */
    public ReclaimerVO(String mTitle, String weight) {
        this.mTitle = mTitle;
        this.weight = weight;
    }

    /**
     * Sets title, number and money; weight stays null.
     */
    public ReclaimerVO(String mTitle, String number, String money) {
        this.mTitle = mTitle;
        this.number = number;
        this.money = money;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String title) {
        mTitle = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getCountType() {
        return countType;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

}
