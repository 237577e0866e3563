/*
 * Holds one sales ranking row with four id and title pairs, prefixed b, c, s and u, any of which
 * may stay null, plus the same s and r number, weight and money fields and ranking label as
 * ReportGoodsSaleRankingEmployeeVO. Getters format on read. The s getters pass the stored text to
 * the OtherUtil formatters. The r getters return "" for empty input and otherwise format the
 * absolute value. The employee class holds instances of this class in its brands list.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;

public class ReportGoodsSaleRankingVO extends BaseVO {
    private String bId;
    private String bTitle;
    private String cId;
    private String cTitle;
    /**
     * sId and sTitle form an id and title pair; no code links them to sNumber, sWeight or sMoney
     * despite the shared prefix.
     */
    private String sId;
    private String sTitle;
    private String uId;
    private String uTitle;
    private String sNumber;
    private String rNumber;
    private String sWeight;
    private String rWeight;
    private String sMoney;
    private String rMoney;
    /**
     * Starts as empty text, so getRanking is non-null until setRanking stores null.
     */
    private String ranking = "";

    public String getbId() {
        return bId;
    }

    public void setbId(String bId) {
        this.bId = bId;
    }

    public String getbTitle() {
        return bTitle;
    }

    public void setbTitle(String bTitle) {
        this.bTitle = bTitle;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcTitle() {
        return cTitle;
    }

    public void setcTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuTitle() {
        return uTitle;
    }

    public void setuTitle(String uTitle) {
        this.uTitle = uTitle;
    }

    /**
     * The s number is formatted with its sign kept.
     */
    public String getsNumber() {
        return OtherUtil.formatDoubleKeep0(sNumber);
    }

    public void setsNumber(String sNumber) {
        this.sNumber = sNumber;
    }

    public String getrNumber() {
        // Null or empty returns "" with no parsing; non-numeric text makes Double.parseDouble
        // throw NumberFormatException.
        if (TextUtils.isEmpty(rNumber)) {
            return "";
        } else {
            // A stored "-2.5" becomes 2.5, and formatDoubleKeep0 receives the text "2.5".
            return OtherUtil.formatDoubleKeep0("" + Math.abs(Double.parseDouble(rNumber)));
        }
    }

    public void setrNumber(String rNumber) {
        this.rNumber = rNumber;
    }

    public String getsWeight() {
        return OtherUtil.formatDoubleKeep3(sWeight);
    }

    public void setsWeight(String sWeight) {
        this.sWeight = sWeight;
    }

    public String getrWeight() {
        if (TextUtils.isEmpty(rWeight)) {
            return "";
        } else {
            // A stored "-1.2345" reaches formatDoubleKeep3 as "1.2345".
            return OtherUtil.formatDoubleKeep3("" + Math.abs(Double.parseDouble(rWeight)));
        }
    }

    public void setrWeight(String rWeight) {
        this.rWeight = rWeight;
    }

    public String getsMoney() {
        return OtherUtil.formatDoubleKeep2(sMoney);
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    public String getrMoney() {
        if (TextUtils.isEmpty(rMoney)) {
            return "";
        } else {
            // A stored "-0" parses to -0.0 and Math.abs turns it into 0.0, so the formatter
            // receives "0.0" with no minus sign.
            return OtherUtil.formatDoubleKeep2("" + Math.abs(Double.parseDouble(rMoney)));
        }
    }

    public void setrMoney(String rMoney) {
        this.rMoney = rMoney;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
