/*
 * Holds one membership grade as a set of string properties plus one boolean selection flag, each
 * with a plain getter and setter. Values are stored exactly as set. Four getters reformat on the
 * way out through OtherUtil: money and discount through formatDoubleKeep2, and the two
 * upgrade-points fields through formatDoubleKeep0. Reading one of those four back may therefore
 * return text different from what was stored. The fields have no links to one another, and no
 * setter checks or converts its input.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 会员等级对象
 *
 */
public class VipGradeVO extends BaseVO implements Serializable {
    private String typeId; // 等级类型ID
    private String typeName; // 等级类型名称
    /**
     * Kept and returned as a raw string. Its neighbour typeItgMoney is formatted on read, so the
     * two are not normalised the same way.
     */
    private String typeItgRadix;// 所需积分基数
    private String typeItgMoney;// 所需金额
    private String typeDiscount; // 折扣
    private String typeInitMoney; // 初始金额
    private String typeInitIntegral; // 初始积分
    private String typeSale; // 零售价格
    private String typeShop; // 门店ID
    private String typeShopName; // 门店
    private String typeLegal; // 合法签章
    private String typeMemo; // 备注
    /**
     * typeUseRecommend through typeUseUpgrade are plain strings with pass-through accessors. The
     * exceptions are typeUpdItgNeed and typeUpdItgSubtract, whose getters reformat the value.
     */
    private String typeUseRecommend;
    private String typeUpdNext;
    private String typeUpdItgNeed;
    private String typeUpdItgSubtract;
    private String typeExpiresVal;
    private String typeExpiresMod;
    private String typeRecommendItg;
    private String typeUseUpgrade;
    /**
     * The only non-string field; it defaults to false. Its accessors are isChoose()/setChoose(),
     * so bean-style tools see a property named "choose" rather than "isChoose".
     */
    private boolean isChoose;
    private String typePriceId;//会员等级对应零售价id
    private String typeBirthdayRdx;//会员生日(积分加倍基数)
    private String typeItgOldMode;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeItgRadix() {
        return typeItgRadix;
    }

    public void setTypeItgRadix(String typeItgRadix) {
        this.typeItgRadix = typeItgRadix;
    }

    /**
     * Returns the stored value run through formatDoubleKeep2, while the setter stores input
     * untouched. A set-then-get round trip can change the text, and there is no raw getter for
     * this field.
     */
    public String getTypeItgMoney() {
        return OtherUtil.formatDoubleKeep2(typeItgMoney);
    }

    public void setTypeItgMoney(String typeItgMoney) {
        this.typeItgMoney = typeItgMoney;
    }

    /**
     * Formatted the same way as getTypeItgMoney. Callers that compare or re-save the discount
     * receive the formatted string, not the value that was set.
     */
    public String getTypeDiscount() {
        return OtherUtil.formatDoubleKeep2(typeDiscount);
    }

    public void setTypeDiscount(String typeDiscount) {
        this.typeDiscount = typeDiscount;
    }

    public String getTypeInitMoney() {
        return typeInitMoney;
    }

    public void setTypeInitMoney(String typeInitMoney) {
        this.typeInitMoney = typeInitMoney;
    }

    public String getTypeInitIntegral() {
        return typeInitIntegral;
    }

    public void setTypeInitIntegral(String typeInitIntegral) {
        this.typeInitIntegral = typeInitIntegral;
    }

    public String getTypeSale() {
        return typeSale;
    }

    public void setTypeSale(String typeSale) {
        this.typeSale = typeSale;
    }

    public String getTypeShop() {
        return typeShop;
    }

    public void setTypeShop(String typeShop) {
        this.typeShop = typeShop;
    }

    public String getTypeLegal() {
        return typeLegal;
    }

    public void setTypeLegal(String typeLegal) {
        this.typeLegal = typeLegal;
    }

    public String getTypeMemo() {
        return typeMemo;
    }

    public void setTypeMemo(String typeMemo) {
        this.typeMemo = typeMemo;
    }

    public String getTypeUseRecommend() {
        return typeUseRecommend;
    }

    public void setTypeUseRecommend(String typeUseRecommend) {
        this.typeUseRecommend = typeUseRecommend;
    }

    public String getTypeUpdNext() {
        return typeUpdNext;
    }

    public void setTypeUpdNext(String typeUpdNext) {
        this.typeUpdNext = typeUpdNext;
    }

    /**
     * Uses the formatDoubleKeep0 variant rather than the two-place one used for money and
     * discount. The stored string stays as it was set.
     */
    public String getTypeUpdItgNeed() {
        return OtherUtil.formatDoubleKeep0(typeUpdItgNeed);
    }

    public void setTypeUpdItgNeed(String typeUpdItgNeed) {
        this.typeUpdItgNeed = typeUpdItgNeed;
    }

    /**
     * Same formatDoubleKeep0 treatment as getTypeUpdItgNeed. No other accessor changes the field.
     */
    public String getTypeUpdItgSubtract() {
        return OtherUtil.formatDoubleKeep0(typeUpdItgSubtract);
    }

    public void setTypeUpdItgSubtract(String typeUpdItgSubtract) {
        this.typeUpdItgSubtract = typeUpdItgSubtract;
    }

    public String getTypeExpiresVal() {
        return typeExpiresVal;
    }

    public void setTypeExpiresVal(String typeExpiresVal) {
        this.typeExpiresVal = typeExpiresVal;
    }

    public String getTypeExpiresMod() {
        return typeExpiresMod;
    }

    public void setTypeExpiresMod(String typeExpiresMod) {
        this.typeExpiresMod = typeExpiresMod;
    }

    public String getTypeRecommendItg() {
        return typeRecommendItg;
    }

    public void setTypeRecommendItg(String typeRecommendItg) {
        this.typeRecommendItg = typeRecommendItg;
    }

    public String getTypeShopName() {
        return typeShopName;
    }

    public void setTypeShopName(String typeShopName) {
        this.typeShopName = typeShopName;
    }

    public String getTypeUseUpgrade() {
        return typeUseUpgrade;
    }

    public void setTypeUseUpgrade(String typeUseUpgrade) {
        this.typeUseUpgrade = typeUseUpgrade;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Writes the isChoose field. The property name seen through the accessors is "choose".
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getTypePriceId() {
        return typePriceId;
    }

    public void setTypePriceId(String typePriceId) {
        this.typePriceId = typePriceId;
    }

    public String getTypeBirthdayRdx() {
        return typeBirthdayRdx;
    }

    public void setTypeBirthdayRdx(String typeBirthdayRdx) {
        this.typeBirthdayRdx = typeBirthdayRdx;
    }

    public String getTypeItgOldMode() {
        return typeItgOldMode;
    }

    public void setTypeItgOldMode(String typeItgOldMode) {
        this.typeItgOldMode = typeItgOldMode;
    }
}
