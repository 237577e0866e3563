/*
 * Carries one recharge policy entry as a Serializable value object on top of BaseVO: cont and
 * level ids and names, a content text, a selection flag, a creation time and the tier values for
 * the recharge types. recharge_mode and recharge_type start at 1, and the numbered fields form
 * per-type tiers: three to/give pairs for types 0, 4 and 5, four start/end/give ranges for type 2,
 * one pair for type 1 and a lone give value for type 3. Setters store values raw, and each String
 * tier getter returns "" for null or empty text and otherwise the result of
 * OtherUtil.formatDoubleKeep2, while int fields come back unchanged. getCopy builds a separate
 * instance from the raw field values.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class RechargePolicySubVO extends BaseVO implements Serializable {
    /**
     * Fixed by hand so that serialized instances still match this class after edits that keep the
     * form compatible; changing it makes data serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4798677328545676303L;

    private String recharge_id;

    private String cont_id;
    private String cont_name;
    private String level_id;
    private String level_name;
    private String content;
    /**
     * False by default; getCopy carries it over, so a copy of a selected entry starts out
     * selected.
     */
    private boolean isSelect; // 是否选中

    /**
     * Both default to 1, so a newly built object reports mode 1 and type 1 until a setter or
     * getCopy overwrites them.
     */
    int recharge_mode = 1;
    int recharge_type = 1;

    /**
     * Type 0 tiers: three to/give pairs whose give part is an int, so an unset give reads as 0 and
     * is returned with no formatting, unlike the String give fields of types 2, 4 and 5.
     */
    String recharge_type_0_to1;
    int recharge_type_0_give1;

    String recharge_type_0_to2;
    int recharge_type_0_give2;

    String recharge_type_0_to3;
    int recharge_type_0_give3;

    /**
     * Type 1 has a single to/give pair, again with an int give.
     */
    String recharge_type_1_to;
    int recharge_type_1_give;

    /**
     * Type 2 has four tiers, each made of a start, an end and a give value, all kept as String and
     * all formatted separately by their getters.
     */
    String recharge_type_2_tostart1;
    String recharge_type_2_toend1;
    String recharge_type_2_give1;

    String recharge_type_2_tostart2;
    String recharge_type_2_toend2;
    String recharge_type_2_give2;

    String recharge_type_2_tostart3;
    String recharge_type_2_toend3;
    String recharge_type_2_give3;

    String recharge_type_2_tostart4;
    String recharge_type_2_toend4;
    String recharge_type_2_give4;

    /**
     * Type 3 holds only a give value, with no to counterpart.
     */
    String recharge_type_3_give;

    /**
     * Types 4 and 5 each have three to/give pairs in which both halves are String and both are
     * formatted on read.
     */
    String recharge_type_4_to1;
    String recharge_type_4_give1;

    String recharge_type_4_to2;
    String recharge_type_4_give2;

    String recharge_type_4_to3;
    String recharge_type_4_give3;

    String recharge_type_5_to1;
    String recharge_type_5_give1;

    String recharge_type_5_to2;
    String recharge_type_5_give2;

    String recharge_type_5_to3;
    String recharge_type_5_give3;

    /**
     * Returned as stored, with no empty check or formatting, unlike the tier strings.
     */
    String created_at;

    public String getRecharge_id() {
        return recharge_id;
    }

    public void setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
    }

    public String getCont_id() {
        return cont_id;
    }

    public void setCont_id(String cont_id) {
        this.cont_id = cont_id;
    }

    public String getCont_name() {
        return cont_name;
    }

    public void setCont_name(String cont_name) {
        this.cont_name = cont_name;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getRecharge_mode() {
        return recharge_mode;
    }

    public void setRecharge_mode(int recharge_mode) {
        this.recharge_mode = recharge_mode;
    }

    public int getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }

    /**
     * Returns "" instead of null, so callers can put the result straight into text without a null
     * check. Stored null or "" gives "", while any other text, such as "50", goes to
     * OtherUtil.formatDoubleKeep2 and that result is returned. A string of spaces is not empty by
     * this test and is still passed to the formatter. The same check-then-format pattern repeats
     * in every String tier getter below.
     */
    public String getRecharge_type_0_to1() {
        if (TextUtils.isEmpty(recharge_type_0_to1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_0_to1);
        }
    }

    /**
     * Stores the text as given, with formatting left to the getter, so the field holds the
     * caller's raw value and getCopy copies that raw value.
     */
    public void setRecharge_type_0_to1(String recharge_type_0_to1) {
        this.recharge_type_0_to1 = recharge_type_0_to1;
    }

    /**
     * int tier value: no empty check or formatting, and a value never set reads as 0 rather than
     * "".
     */
    public int getRecharge_type_0_give1() {
        return recharge_type_0_give1;
    }

    public void setRecharge_type_0_give1(int recharge_type_0_give1) {
        this.recharge_type_0_give1 = recharge_type_0_give1;
    }

    public String getRecharge_type_0_to2() {
        if (TextUtils.isEmpty(recharge_type_0_to2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_0_to2);
        }
    }

    public void setRecharge_type_0_to2(String recharge_type_0_to2) {
        this.recharge_type_0_to2 = recharge_type_0_to2;
    }

    public int getRecharge_type_0_give2() {
        return recharge_type_0_give2;
    }

    public void setRecharge_type_0_give2(int recharge_type_0_give2) {
        this.recharge_type_0_give2 = recharge_type_0_give2;
    }

    public String getRecharge_type_0_to3() {
        if (TextUtils.isEmpty(recharge_type_0_to3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_0_to3);
        }
    }

    public void setRecharge_type_0_to3(String recharge_type_0_to3) {
        this.recharge_type_0_to3 = recharge_type_0_to3;
    }

    public int getRecharge_type_0_give3() {
        return recharge_type_0_give3;
    }

    public void setRecharge_type_0_give3(int recharge_type_0_give3) {
        this.recharge_type_0_give3 = recharge_type_0_give3;
    }

    /**
     * Same empty-or-format rule as the type 0 to getters; the paired give comes from the int
     * getter below.
     */
    public String getRecharge_type_1_to() {
        if (TextUtils.isEmpty(recharge_type_1_to)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_1_to);
        }
    }

    public void setRecharge_type_1_to(String recharge_type_1_to) {
        this.recharge_type_1_to = recharge_type_1_to;
    }

    public int getRecharge_type_1_give() {
        return recharge_type_1_give;
    }

    public void setRecharge_type_1_give(int recharge_type_1_give) {
        this.recharge_type_1_give = recharge_type_1_give;
    }

    /**
     * Start, end and give of each type 2 tier are checked and formatted independently, so an empty
     * start with a filled end yields "" for one and formatted text for the other; nothing here
     * checks that start is below end or that tiers are in order.
     */
    public String getRecharge_type_2_tostart1() {
        if (TextUtils.isEmpty(recharge_type_2_tostart1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_tostart1);
        }
    }

    public void setRecharge_type_2_tostart1(String recharge_type_2_tostart1) {
        this.recharge_type_2_tostart1 = recharge_type_2_tostart1;
    }

    public String getRecharge_type_2_toend1() {
        if (TextUtils.isEmpty(recharge_type_2_toend1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_toend1);
        }
    }

    public void setRecharge_type_2_toend1(String recharge_type_2_toend1) {
        this.recharge_type_2_toend1 = recharge_type_2_toend1;
    }

    public String getRecharge_type_2_give1() {
        if (TextUtils.isEmpty(recharge_type_2_give1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_give1);
        }
    }

    public void setRecharge_type_2_give1(String recharge_type_2_give1) {
        this.recharge_type_2_give1 = recharge_type_2_give1;
    }

    public String getRecharge_type_2_tostart2() {
        if (TextUtils.isEmpty(recharge_type_2_tostart2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_tostart2);
        }
    }

    public void setRecharge_type_2_tostart2(String recharge_type_2_tostart2) {
        this.recharge_type_2_tostart2 = recharge_type_2_tostart2;
    }

    public String getRecharge_type_2_toend2() {
        if (TextUtils.isEmpty(recharge_type_2_toend2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_toend2);
        }
    }

    public void setRecharge_type_2_toend2(String recharge_type_2_toend2) {
        this.recharge_type_2_toend2 = recharge_type_2_toend2;
    }

    public String getRecharge_type_2_give2() {
        if (TextUtils.isEmpty(recharge_type_2_give2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_give2);
        }
    }

    public void setRecharge_type_2_give2(String recharge_type_2_give2) {
        this.recharge_type_2_give2 = recharge_type_2_give2;
    }

    public String getRecharge_type_2_tostart3() {
        if (TextUtils.isEmpty(recharge_type_2_tostart3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_tostart3);
        }
    }

    public void setRecharge_type_2_tostart3(String recharge_type_2_tostart3) {
        this.recharge_type_2_tostart3 = recharge_type_2_tostart3;
    }

    public String getRecharge_type_2_toend3() {
        if (TextUtils.isEmpty(recharge_type_2_toend3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_toend3);
        }
    }

    public void setRecharge_type_2_toend3(String recharge_type_2_toend3) {
        this.recharge_type_2_toend3 = recharge_type_2_toend3;
    }

    public String getRecharge_type_2_give3() {
        if (TextUtils.isEmpty(recharge_type_2_give3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_give3);
        }
    }

    public void setRecharge_type_2_give3(String recharge_type_2_give3) {
        this.recharge_type_2_give3 = recharge_type_2_give3;
    }

    public String getRecharge_type_2_tostart4() {
        if (TextUtils.isEmpty(recharge_type_2_tostart4)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_tostart4);
        }
    }

    public void setRecharge_type_2_tostart4(String recharge_type_2_tostart4) {
        this.recharge_type_2_tostart4 = recharge_type_2_tostart4;
    }

    public String getRecharge_type_2_toend4() {
        if (TextUtils.isEmpty(recharge_type_2_toend4)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_toend4);
        }
    }

    public void setRecharge_type_2_toend4(String recharge_type_2_toend4) {
        this.recharge_type_2_toend4 = recharge_type_2_toend4;
    }

    public String getRecharge_type_2_give4() {
        if (TextUtils.isEmpty(recharge_type_2_give4)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_2_give4);
        }
    }

    public void setRecharge_type_2_give4(String recharge_type_2_give4) {
        this.recharge_type_2_give4 = recharge_type_2_give4;
    }

    /**
     * Type 3's single give value follows the same rule: "" for null or empty, otherwise the
     * formatted text.
     */
    public String getRecharge_type_3_give() {
        if (TextUtils.isEmpty(recharge_type_3_give)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_3_give);
        }
    }

    public void setRecharge_type_3_give(String recharge_type_3_give) {
        this.recharge_type_3_give = recharge_type_3_give;
    }

    /**
     * Types 4 and 5 format their give values like their to values, so both halves of a pair come
     * back as formatted strings or as "".
     */
    public String getRecharge_type_4_to1() {
        if (TextUtils.isEmpty(recharge_type_4_to1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_4_to1);
        }
    }

    public void setRecharge_type_4_to1(String recharge_type_4_to1) {
        this.recharge_type_4_to1 = recharge_type_4_to1;
    }

    public String getRecharge_type_4_give1() {
        if (TextUtils.isEmpty(recharge_type_4_give1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_4_give1);
        }
    }

    public void setRecharge_type_4_give1(String recharge_type_4_give1) {
        this.recharge_type_4_give1 = recharge_type_4_give1;
    }

    public String getRecharge_type_4_to2() {
        if (TextUtils.isEmpty(recharge_type_4_to2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_4_to2);
        }
    }

    public void setRecharge_type_4_to2(String recharge_type_4_to2) {
        this.recharge_type_4_to2 = recharge_type_4_to2;
    }

    public String getRecharge_type_4_give2() {
        if (TextUtils.isEmpty(recharge_type_4_give2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_4_give2);
        }
    }

    public void setRecharge_type_4_give2(String recharge_type_4_give2) {
        this.recharge_type_4_give2 = recharge_type_4_give2;
    }

    public String getRecharge_type_4_to3() {
        if (TextUtils.isEmpty(recharge_type_4_to3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_4_to3);
        }
    }

    public void setRecharge_type_4_to3(String recharge_type_4_to3) {
        this.recharge_type_4_to3 = recharge_type_4_to3;
    }

    public String getRecharge_type_4_give3() {
        if (TextUtils.isEmpty(recharge_type_4_give3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_4_give3);
        }
    }

    public void setRecharge_type_4_give3(String recharge_type_4_give3) {
        this.recharge_type_4_give3 = recharge_type_4_give3;
    }

    public String getRecharge_type_5_to1() {
        if (TextUtils.isEmpty(recharge_type_5_to1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_5_to1);
        }
    }

    public void setRecharge_type_5_to1(String recharge_type_5_to1) {
        this.recharge_type_5_to1 = recharge_type_5_to1;
    }

    public String getRecharge_type_5_give1() {
        if (TextUtils.isEmpty(recharge_type_5_give1)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_5_give1);
        }
    }

    public void setRecharge_type_5_give1(String recharge_type_5_give1) {
        this.recharge_type_5_give1 = recharge_type_5_give1;
    }

    public String getRecharge_type_5_to2() {
        if (TextUtils.isEmpty(recharge_type_5_to2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_5_to2);
        }
    }

    public void setRecharge_type_5_to2(String recharge_type_5_to2) {
        this.recharge_type_5_to2 = recharge_type_5_to2;
    }

    public String getRecharge_type_5_give2() {
        if (TextUtils.isEmpty(recharge_type_5_give2)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_5_give2);
        }
    }

    public void setRecharge_type_5_give2(String recharge_type_5_give2) {
        this.recharge_type_5_give2 = recharge_type_5_give2;
    }

    public String getRecharge_type_5_to3() {
        if (TextUtils.isEmpty(recharge_type_5_to3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_5_to3);
        }
    }

    public void setRecharge_type_5_to3(String recharge_type_5_to3) {
        this.recharge_type_5_to3 = recharge_type_5_to3;
    }

    public String getRecharge_type_5_give3() {
        if (TextUtils.isEmpty(recharge_type_5_give3)) {
            return "";
        }else{
            return OtherUtil.formatDoubleKeep2(recharge_type_5_give3);
        }
    }

    public void setRecharge_type_5_give3(String recharge_type_5_give3) {
        this.recharge_type_5_give3 = recharge_type_5_give3;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Boolean accessor following the isX naming convention, paired with setSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Builds a new instance by writing this object's fields directly, not through setters or
     * getters. The copy therefore gets the raw stored strings rather than the ""-or-formatted
     * values the getters return, and its getters then format them exactly as the original's would.
     * Only fields declared in this class are assigned. All of them are Strings, ints or a boolean,
     * so changing a field on the copy afterwards leaves the source unchanged.
     */
    public RechargePolicySubVO getCopy() {
        RechargePolicySubVO rechargePolicySubVO = new RechargePolicySubVO();

        // Identity and descriptive fields are copied first, followed by mode and type; the order
        // has no effect because each line only assigns a field.
        rechargePolicySubVO.cont_id = cont_id;
        rechargePolicySubVO.cont_name = cont_name;
        rechargePolicySubVO.level_id = level_id;
        rechargePolicySubVO.level_name = level_name;
        rechargePolicySubVO.content = content;
        rechargePolicySubVO.recharge_id = recharge_id;
        rechargePolicySubVO.recharge_mode = recharge_mode;
        rechargePolicySubVO.recharge_type = recharge_type;

        // Every tier of every recharge type is copied whatever recharge_type is, so if the copy's
        // type is changed later it still holds the other types' values.
        rechargePolicySubVO.recharge_type_0_give1 = recharge_type_0_give1;
        rechargePolicySubVO.recharge_type_0_give2 = recharge_type_0_give2;
        rechargePolicySubVO.recharge_type_0_give3 = recharge_type_0_give3;
        rechargePolicySubVO.recharge_type_0_to1 = recharge_type_0_to1;
        rechargePolicySubVO.recharge_type_0_to2 = recharge_type_0_to2;
        rechargePolicySubVO.recharge_type_0_to3 = recharge_type_0_to3;
        rechargePolicySubVO.recharge_type_1_give = recharge_type_1_give;
        rechargePolicySubVO.recharge_type_1_to = recharge_type_1_to;
        rechargePolicySubVO.recharge_type_2_give1 = recharge_type_2_give1;
        rechargePolicySubVO.recharge_type_2_give2 = recharge_type_2_give2;
        rechargePolicySubVO.recharge_type_2_give3 = recharge_type_2_give3;
        rechargePolicySubVO.recharge_type_2_give4 = recharge_type_2_give4;
        rechargePolicySubVO.recharge_type_2_toend1 = recharge_type_2_toend1;
        rechargePolicySubVO.recharge_type_2_toend2 = recharge_type_2_toend2;
        rechargePolicySubVO.recharge_type_2_toend3 = recharge_type_2_toend3;
        rechargePolicySubVO.recharge_type_2_toend4 = recharge_type_2_toend4;
        rechargePolicySubVO.recharge_type_2_tostart1 = recharge_type_2_tostart1;
        rechargePolicySubVO.recharge_type_2_tostart2 = recharge_type_2_tostart2;
        rechargePolicySubVO.recharge_type_2_tostart3 = recharge_type_2_tostart3;
        rechargePolicySubVO.recharge_type_2_tostart4 = recharge_type_2_tostart4;
        rechargePolicySubVO.recharge_type_3_give = recharge_type_3_give;
        rechargePolicySubVO.recharge_type_4_give1 = recharge_type_4_give1;
        rechargePolicySubVO.recharge_type_4_give2 = recharge_type_4_give2;
        rechargePolicySubVO.recharge_type_4_give3 = recharge_type_4_give3;
        rechargePolicySubVO.recharge_type_4_to1 = recharge_type_4_to1;
        rechargePolicySubVO.recharge_type_4_to2 = recharge_type_4_to2;
        rechargePolicySubVO.recharge_type_4_to3 = recharge_type_4_to3;
        rechargePolicySubVO.recharge_type_5_give1 = recharge_type_5_give1;
        rechargePolicySubVO.recharge_type_5_give2 = recharge_type_5_give2;
        rechargePolicySubVO.recharge_type_5_give3 = recharge_type_5_give3;
        rechargePolicySubVO.recharge_type_5_to1 = recharge_type_5_to1;
        rechargePolicySubVO.recharge_type_5_to2 = recharge_type_5_to2;
        rechargePolicySubVO.recharge_type_5_to3 = recharge_type_5_to3;

        // created_at is carried over unchanged, so the copy reports the source's creation time
        // rather than a fresh one.
        rechargePolicySubVO.created_at = created_at;

        rechargePolicySubVO.isSelect = isSelect;

        // The caller owns the returned instance; nothing in this class keeps a reference to it.
        return rechargePolicySubVO;
    }
}
