/*
 * Holds three Strings, bank, man and no, each stored and returned unchanged with no validation;
 * every field stays null until its setter is called.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class BankVO extends BaseVO implements Serializable {
    private String bank;//银行名称
    private String man; //姓名
    private String no;  //卡号


    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
