/*
 * Declares seven string fields for one replenishment detail line on top of BaseVO, with no methods
 * of its own.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class TotalShopReplenishmentRecordDetailVO extends BaseVO implements Serializable{
    private String kuanhao;
    private String name;
    private String price;
    private String applyNumber;
    private String state;
    private String time; //出货时间
    private String memo;

}
