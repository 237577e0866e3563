/*
 * Holds one row of a sales report grouped by brand, class or style, with the row's totals and
 * brand subtotal figures all kept as strings. Each getter returns its field unchanged and each
 * setter stores its argument unchanged, with no parsing or rounding. A field that was never set
 * reads as null, or as false or 0 for the primitives. Several accessor names differ from the
 * fields they reach, which matters to anything that maps this object by field name rather than by
 * accessor, Java serialization included.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * @Description: 报表分类统计VO
 */
public class BaseReportSalesTypeVO extends BaseVO implements Serializable {
    /**
     * Declared explicitly so serialized instances stay readable across compatible edits of the
     * class; changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -8285506809039867931L;

    /**
     * Candidate values for the type field. setType takes any int and nothing here checks it
     * against these three, so a row whose type was never set holds 0, which matches none of them.
     */
    public static final int TYPE_BRAND = 1;
    public static final int TYPE_CLASS = 2;
    public static final int TYPE_STYLE = 3;

    /**
     * bId, bTitle, cId, cTitle, vId, vTitle and money are reached through getBrandId/getBrandName,
     * getClassId/getClassName, getStyleId/getStyleName and getPrice, not through accessors named
     * after the fields.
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
    private String sMoney;      /**实收**/
    private String labor;      /**工费**/
    private String oSMoney;      /**成本**/
    private String oMoney;      /**原金额**/
    private String seiko;      /**公式**/
    /**
     * nWeight is read and written through getmWeight and setmWeight, whose names use m rather than
     * n.
     */
    private String nWeight;      /**折金**/

    private String brandSubName;       /**brand名称**/
    private String brandSubNumber;       /**brand数量**/
    private String brandSubWeight;       /**brand重量**/
    private String brandSubPrice;       /**brand平均金额**/
    private String brandSuboPrice;       /**brand原金额**/
    private String brandSubsMoney;       /**brand实收**/
    private int type;                  /**分类类型**/
    /**
     * Both flags start false. The getters are isExpand and isBrandHasSub, and the setters drop the
     * is prefix (setExpand, setBrandHasSub).
     */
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
        // String concatenation turns a null id into the text null, so brand 7 with no class set
        // gives the key 7|null.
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

    public String getBrandSuboPrice() {
        return brandSuboPrice;
    }

    public void setBrandSuboPrice(String brandSuboPrice) {
        this.brandSuboPrice = brandSuboPrice;
    }

    public String getBrandSubsMoney() {
        return brandSubsMoney;
    }

    public void setBrandSubsMoney(String brandSubsMoney) {
        this.brandSubsMoney = brandSubsMoney;
    }

    public boolean isBrandHasSub() {
        return isBrandHasSub;
    }
    public void setBrandHasSub(boolean brandHasSub) {
        isBrandHasSub = brandHasSub;
    }

    /**
     * The accessors getoMoney, getsMoney and getoSMoney keep the lower-case first letter of the
     * fields oMoney, sMoney and oSMoney.
     */
    public String getoMoney() {
        return oMoney;
    }

    public void setoMoney(String oMoney) {
        this.oMoney = oMoney;
    }

    public String getSeiko() {
        return seiko;
    }

    public void setSeiko(String seiko) {
        this.seiko = seiko;
    }
    public String getsMoney() {
        return sMoney;
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    public String getmWeight() {
        return nWeight;
    }

    public void setmWeight(String nWeight) {
        this.nWeight = nWeight;
    }

    public String getoSMoney() {
        return oSMoney;
    }

    public void setoSMoney(String oSMoney) {
        this.oSMoney = oSMoney;
    }

}
