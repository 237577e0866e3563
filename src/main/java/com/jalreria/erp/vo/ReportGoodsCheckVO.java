/*
 * Represents one row of a goods check report, with id and title pairs for a brand, a class and a
 * style, weight, number and money values, and an int type next to three level constants. The short
 * field names are exposed through brand, class and style named accessors. getStyleKey joins the
 * brand id and the class id into one key. The brandSub fields and two boolean flags carry extra
 * state for the row. The class implements Serializable directly instead of extending BaseVO.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class ReportGoodsCheckVO implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = -7184117778168376032L;

    /**
     * The level codes start at 1, so the default type of 0 matches none of them until setType is
     * called.
     */
    public static final int TYPE_BRAND = 1;
    public static final int TYPE_CLASS = 2;
    public static final int TYPE_STYLE = 3;

    /**
     * These short fields are reached only through the named accessors below, for example bId
     * through getBrandId and vTitle through getStyleName.
     */
    private String bId;
    private String bTitle;
    private String cId;
    private String cTitle;
    private String vId;
    private String vTitle;

    private String weight;
    private String number;
    /**
     * money is read and written through getPrice and setPrice; this class has no getMoney.
     */
    private String money;
    private String goodsGlodWeight;
    private String stonePrice;
    private String brandSubName;
    private String brandSubNumber;
    private String brandSubWeight;
    private String brandSubPrice;
    private int type;
    private boolean isExpand;
    /**
     * Defaults to false and is set on its own, so it is not derived from whether the four brandSub
     * fields are filled.
     */
    private boolean isBrandHasSub;


    public String getBrandId() {
        return bId;
    }

    public void setBrandId(String brandId) {
        this.bId = brandId;
    }

    public String getBrandName() {
        return bTitle;
    }

    public void setBrandName(String brandName) {
        this.bTitle = brandName;
    }

    public String getClassId() {
        return cId;
    }

    public void setClassId(String classId) {
        this.cId = classId;
    }

    /**
     * Key of this row's brand and class pair. The ids are joined with a separator, so that brand
     * "1" with class "23" and brand "12" with class "3" get different keys.
     */
    public String getStyleKey() {
        // A null id is concatenated as the text "null", so brand "5" with no class gives the key
        // "5|null".
        return getBrandId() + "|" + getClassId();
    }

    public String getClassName() {
        return cTitle;
    }

    public void setClassName(String className) {
        this.cTitle = className;
    }

    public String getStyleId() {
        return vId;
    }

    public void setStyleId(String styleId) {
        this.vId = styleId;
    }

    public String getStyleName() {
        return vTitle;
    }

    public void setStyleName(String styleName) {
        this.vTitle = styleName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return money;
    }

    public void setPrice(String price) {
        this.money = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGoodsGlodWeight() {
        return goodsGlodWeight;
    }

    public void setGoodsGlodWeight(String goodsGlodWeight) {
        this.goodsGlodWeight = goodsGlodWeight;
    }

    public String getStonePrice() {
        return stonePrice;
    }

    public void setStonePrice(String stonePrice) {
        this.stonePrice = stonePrice;
    }

    /**
     * Returns the raw int; nothing here checks it against TYPE_BRAND, TYPE_CLASS or TYPE_STYLE.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getBrandSubName() {
        return brandSubName;
    }

    public void setBrandSubName(String brandSubName) {
        this.brandSubName = brandSubName;
    }

    public String getBrandSubNumber() {
        return brandSubNumber;
    }

    public void setBrandSubNumber(String brandSubNumber) {
        this.brandSubNumber = brandSubNumber;
    }

    public String getBrandSubWeight() {
        return brandSubWeight;
    }

    public void setBrandSubWeight(String brandSubWeight) {
        this.brandSubWeight = brandSubWeight;
    }

    public String getBrandSubPrice() {
        return brandSubPrice;
    }

    public void setBrandSubPrice(String brandSubPrice) {
        this.brandSubPrice = brandSubPrice;
    }

    public boolean isBrandHasSub() {
        return isBrandHasSub;
    }

    public void setBrandHasSub(boolean brandHasSub) {
        isBrandHasSub = brandHasSub;
    }
}
