/*
 * Summarises gold trade-in figures for one material: new and old weights with their fineness
 * lists, recycling weight and money, stock, ticket and stored weights, and sell and recycle
 * prices. Numeric getters reformat on the way out through OtherUtil, weights with
 * formatDoubleKeep3, money with formatDoubleKeep2 and prices with formatDoubleKeep0, while setters
 * keep whatever string they are given. getMaterial_type_sub_name turns the material sub-type code
 * into a display name.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;

public class TradeOffMainGoldVO extends BaseVO {
    private String material_id;
    private String material_condition;
    private String material_name;
    private String material_type_sub;
    private String newWeight;//新金总重量
    private ArrayList<String> newQue;//新金成色
    private String oldWeight;//旧金总重量
    private ArrayList<String> oldQue;//旧金成色
    private String backWeight;//回收总重量
    private String backMoney;//回收总金额
    private String storeWeight;//库存总重量
    private String type;//类型，0：总，1：金，2：银
    private String tickWeight;//购票总重量
    private String buyWeight;//积存总重量
    private String sellPrice;//销售价格
    private String backPrice;//回收价格

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_condition() {
        return material_condition;
    }

    public void setMaterial_condition(String material_condition) {
        this.material_condition = material_condition;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getMaterial_type_sub() {
        return material_type_sub;
    }

    public void setMaterial_type_sub(String material_type_sub) {
        this.material_type_sub = material_type_sub;
    }
    /**
     * Matches the code with exact, case-sensitive equals: "1", "3", "5", "7", "9" and "99" each
     * return their own name, while null, an empty string, or any other text such as "2" or " 1"
     * falls through to "". Example: material_type_sub "5" returns "铂金", but "05" returns "".
     * TextUtils.isEmpty runs first, so equals is never called on a null field.
     */
    public String getMaterial_type_sub_name() {
        if(!TextUtils.isEmpty(material_type_sub))
        {
            if(material_type_sub.equals("1"))
            {
                return "黄金";
            }
            else if(material_type_sub.equals("3"))
            {
                return "银";
            }
            else if(material_type_sub.equals("5"))
            {
                return "铂金";
            }
            else if(material_type_sub.equals("7"))
            {
                return "钯";
            }
            else if(material_type_sub.equals("9"))
            {
                // This branch's name is written as a Unicode escape rather than a literal
                // character; it is still an ordinary one-character String.
                return "\u92a0";
            }
            else if(material_type_sub.equals("99"))
            {
                return "其它";
            }
        }
        return "";
    }
    public String getNewWeight() {
         return OtherUtil.formatDoubleKeep3(newWeight)   ;
    }

    public void setNewWeight(String newWeight) {
        this.newWeight = newWeight;
    }

    /**
     * Hands back the stored list itself, so changes a caller makes to it show up in this object;
     * the same holds for getOldQue and for the lists passed to both setters.
     */
    public ArrayList<String> getNewQue() {
        return newQue;
    }

    public void setNewQue(ArrayList<String> newQue) {
        this.newQue = newQue;
    }

    public String getOldWeight() {
        return  OtherUtil.formatDoubleKeep3(oldWeight)   ;
    }

    public void setOldWeight(String oldWeight) {
        this.oldWeight = oldWeight;
    }

    public ArrayList<String> getOldQue() {
        return oldQue;
    }

    public void setOldQue(ArrayList<String> oldQue) {
        this.oldQue = oldQue;
    }

    public String getBackWeight() {
        return OtherUtil.formatDoubleKeep3(backWeight)   ;
    }

    public void setBackWeight(String backWeight) {
        this.backWeight = backWeight;
    }

    public String getBackMoney() {
        return OtherUtil.formatDoubleKeep2(backMoney);
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public String getStoreWeight() {
        return OtherUtil.formatDoubleKeep3(storeWeight);
    }

    public void setStoreWeight(String storeWeight) {
        this.storeWeight = storeWeight;
    }

    public String getBuyWeight() {
        return OtherUtil.formatDoubleKeep3(buyWeight);
    }

    public void setBuyWeight(String buyWeight) {
        this.buyWeight = buyWeight;
    }

    public String getTickWeight() {
        return OtherUtil.formatDoubleKeep3(tickWeight);
    }

    public void setTickWeight(String tickWeight) {
        this.tickWeight = tickWeight;
    }

    /**
     * Unlike the numeric fields, type is returned raw, so callers compare it against the string
     * codes listed in its field comment.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Both prices go through formatDoubleKeep0, unlike the weights (Keep3) and the recycling money
     * (Keep2).
     */
    public String getSellPrice() {
        return OtherUtil.formatDoubleKeep0(sellPrice)   ;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getBackPrice() {
        return OtherUtil.formatDoubleKeep0(backPrice)   ;
    }

    public void setBackPrice(String backPrice) {
        this.backPrice = backPrice;
    }
}
