/*
 * Holds one row of a report grouped by brand, class or style, with weight, amount, count and cost
 * plus brand subtotal figures, all as strings. Accessors pass values through unchanged except
 * getCosts, which runs the stored cost through OtherUtil.formatDoubleKeep2 each time it is read.
 * The class implements Serializable directly instead of extending BaseVO. It declares no
 * serialVersionUID, so Java derives one from the class shape, and adding or removing members
 * changes the identifier that serialized copies must match.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * @Description: 报表分类统计VO
 */
public class BaseReportVO implements Serializable {

    /**
     * Candidate values for type. setType accepts any int without checking it, and a row whose type
     * was never set holds 0, which is none of these.
     */
    public static final int TYPE_BRAND = 1;
    public static final int TYPE_CLASS = 2;
    public static final int TYPE_STYLE = 3;

    /**
     * As in the sales-type report row, bId/bTitle, cId/cTitle, vId/vTitle and money are exposed as
     * BrandId/BrandName, ClassId/ClassName, StyleId/StyleName and Price.
     */
    private String bId;         /**品牌ID**/
    private String bTitle;      /**名称(品牌、类目、款式)**/
    private String cId;         /**类目ID**/
    private String cTitle;      /**名称(品牌、类目、款式)**/
    private String vId;         /**款式ID**/
    private String vTitle;      /**名称(品牌、类目、款式)**/
    private String weight;      /**重量**/
    private String money;       /**金额**/
    private String number;      /**数量**/
    /**
     * Kept as the raw string passed to setCosts; only getCosts applies formatting, so code in this
     * class that reads the field directly sees the unformatted value.
     */
    private String costs;        /**成本**/

    private String brandSubName;       /**brand名称**/
    private String brandSubNumber;       /**brand数量**/
    private String brandSubWeight;       /**brand重量**/
    private String brandSubPrice;       /**brand平均金额**/
    private String brandSubCost;       /**brand平均成本**/
    private int type;                  /**分类类型**/
    private boolean isExpand;          /**是否展开**/
    private boolean isBrandHasSub;     /**品牌是否存在子项**/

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
        // A null id becomes the text null, so brand 7 with no class set gives 7|null.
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

    public String getBrandSubCost() {
        return brandSubCost;
    }
    public void setBrandSubCost(String brandSubCost) {
        this.brandSubCost = brandSubCost;
    }

    public boolean isBrandHasSub() {
        return isBrandHasSub;
    }
    public void setBrandHasSub(boolean brandHasSub) {
        isBrandHasSub = brandHasSub;
    }

    public String getCosts() {
        // Formatting happens on every read and the stored value stays as set, so
        // setCosts(getCosts()) stores the formatted form in place of the raw one.
        return OtherUtil.formatDoubleKeep2(costs);
    }
    public void setCosts(String costs) {
        this.costs = costs;
    }
}
