/*
 * Groups consumption detail by variety: a name, a numeric id, and count, gold weight and amount
 * strings. The three figures are stored raw and formatted on read with the count, weight and money
 * helpers respectively.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 商品清单 品类对象集合（消费记录详细对象）
 *
 */
public class DeliverGoodsGroupVO extends BaseVO implements Serializable {

    private static final long serialVersionUID = 6860434996179748823L;
    String v_name;
    /**
     * vid is a primitive long and reads as 0 until it is set.
     */
    long vid;
    String number;
    String goldWgt;
    String money;

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getMoney() {
        return OtherUtil.formatDoubleKeep2(money);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNumber() {
        return OtherUtil.formatDoubleKeep0(number);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGoldWgt() {
        return OtherUtil.formatDoubleKeep3(goldWgt);
    }

    public void setGoldWgt(String goldWgt) {
        this.goldWgt = goldWgt;
    }
}
