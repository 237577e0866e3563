/*
 * Holds one employee's sales ranking row: an employee id and title, number, weight and money
 * fields in an s set and an r set, a rank label, and a list of ReportGoodsSaleRankingVO rows for
 * that employee's brands. Getters format on read. The r getters return "" for empty input and
 * otherwise format the absolute value, while the s getters pass the stored text straight to the
 * formatter.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportGoodsSaleRankingEmployeeVO extends BaseVO {
    private String uId;
    private String uTitle;
    private String sNumber;
    private String rNumber;
    private String sWeight;
    private String rWeight;
    private String sMoney;
    private String rMoney;
    /**
     * Starts as an empty ArrayList, so getBrands is non-null until setBrands replaces it. The
     * setter keeps the caller's list reference and makes no copy.
     */
    private List<ReportGoodsSaleRankingVO> brands = new ArrayList<>();
    /**
     * Starts as empty text instead of null.
     */
    private String ranking = "";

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
     * No sign change here, so a negative s value keeps its sign, while the matching r getter drops
     * it.
     */
    public String getsNumber() {
        return OtherUtil.formatDoubleKeep0(sNumber);
    }

    public void setsNumber(String sNumber) {
        this.sNumber = sNumber;
    }

    public String getrNumber() {
        // Null or empty text returns "" before any parsing; non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(rNumber)) {
            return "";
        } else {
            // A stored "-4" parses to -4.0, Math.abs gives 4.0, and the text "4.0" is passed to
            // formatDoubleKeep0.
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
            // Same empty check and sign removal as getrNumber, here feeding formatDoubleKeep3.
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
            // Same empty check and sign removal, feeding formatDoubleKeep2.
            return OtherUtil.formatDoubleKeep2("" + Math.abs(Double.parseDouble(rMoney)));
        }
    }

    public void setrMoney(String rMoney) {
        this.rMoney = rMoney;
    }

    public List<ReportGoodsSaleRankingVO> getBrands() {
        return brands;
    }

    public void setBrands(List<ReportGoodsSaleRankingVO> brands) {
        this.brands = brands;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
