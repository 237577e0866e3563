/*
 * Carries one material entry: a title, a weight and a count. The inner ResponseVipMaterialVO
 * groups two lists of such entries, labelled trade and retail.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;

public class VipMaterialInfoVO extends BaseVO {

    private String weights;
    private String title;
    private String number;

    /**
     * The weight is returned through formatDoubleKeep3 and number through formatDoubleKeep0. The
     * setters and the title accessor store and return values unchanged.
     */
    public String getWeights() {
        return OtherUtil.formatDoubleKeep3(weights);
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return OtherUtil.formatDoubleKeep0(number);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing VipMaterialInfoVO,
     * created with outer.new ResponseVipMaterialVO(). The lists are held by reference and are null
     * until set.
     */
    public class ResponseVipMaterialVO {
        private ArrayList<VipMaterialInfoVO> trade;
        private ArrayList<VipMaterialInfoVO> retail;


        public ArrayList<VipMaterialInfoVO> getTrade() {
            return trade;
        }

        public void setTrade(ArrayList<VipMaterialInfoVO> trade) {
            this.trade = trade;
        }

        public ArrayList<VipMaterialInfoVO> getRetail() {
            return retail;
        }

        public void setRetail(ArrayList<VipMaterialInfoVO> retail) {
            this.retail = retail;
        }
    }
}
