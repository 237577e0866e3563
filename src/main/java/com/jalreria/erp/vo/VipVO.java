/*
 * Represents one member record. It is mostly string properties, plus int address codes, a list of
 * MemberDateTypeVO entries, two int counters and a selection flag. Most accessors store and return
 * values unchanged. Money, arrears and credit-money getters pass through
 * OtherUtil.formatDoubleKeep2. The creation time and deadline are kept as epoch-second strings and
 * returned as formatted date-times. setMemberDeadline is the only setter that converts its input,
 * turning a yyyy-MM-dd date into a seconds string. copyFrom moves a record between instances
 * through these same accessors, so every one of these conversions also applies while copying.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 会员对象
 *
 */
public class VipVO extends BaseVO implements Serializable {
    private String memberId; // 会员ID
    private String memberCode; // 会员编号
    private String memberName; // 名称
    private String memberPassword; // 登录密码
    private String memberType; // 会员等级ID
    private String memberTypeName;
    private String memberSex; // 性别ID
    private String memberBirthdayMode; // 生日计算标志(公历/农历)ID
    private String memberBirthday; // 生日
    /**
     * Stored and returned as given. Like memberBirthdayMode, it is not written by copyFrom, so a
     * copied member keeps its own value.
     */
    private String memberBirthdayCN;//会员生日显示（农历或公历）
    private String memberMobile; // 手机
    private String memberPhone; // 电话
    private String memberOccupation; // 职业ID
    private String memberInterest; // 兴趣
    private String memberAgeRange; // 年龄段
    private String memberLove;
    private String memberIdentity; // 身份证
    /**
     * The three address codes are ints rather than strings, so an unset code reads as 0, not null.
     */
    private int memberAdsProvince; // 省/直辖市ID
    private int memberAdsCity; // 市ID
    private int memberAdsDistrict; // 区ID
    private String memberAdsStreet; // 街道
    private String memberZip; // 邮编
    private String memberEmail; // 电子邮箱
    private String memberMemo; // 备注
    private String memberCardCode; // 会员卡号
    private String memberIntegral; // 当前积分
    private String memberMoney; // 当前预存款金额
    private String memberMonFrozen; // 当月预存款冻结金额
    private String memberConsumption; // 累计消费金额
    private String memberRecharge; // 累计充值金额
    private String memberItgRetail; // 累计零售积分
    private String memberShop; // 门店ID
    /**
     * Must hold whole seconds, not milliseconds. getMemberCreate multiplies it by 1000 before
     * formatting, so a value already in milliseconds would come out a thousand times too far
     * ahead.
     */
    private String memberCreate; // 开卡时间(时间戳)
    /**
     * Holds seconds as a string once setMemberDeadline has parsed a date. "0", empty or null are
     * shown by the getter as a permanent card.
     */
    private String memberDeadline; // 卡期限(时间戳)
    private String memberState; // 状态ID
    private String memberDeleted; // 是否删除: 0-未删除、1-已删除
    private String memberPhoto; // 头像地址
    private String memberRecommend; // 推荐人
    private String memberEmployee; // 员工：1-是、0-否(包括老板)
    private String memberCreditTime;//信用额度有效期
    private String memberCreditMoney;//会员信用额度
    private String memberCreditMode;//信用额度标志(限时/限量)
    private String memberBuyCount;//会员购料次数(统计到出货单的数量)
    private String memberArrears;//累计欠款
    private String memberShopName;
    private String consumptionTime;
    private String memberRecommendName;
    private String memberAdsCountry;
    /**
     * Held by reference; the setter does not copy the list. datesCount is a separate int that is
     * never derived from dates.size(), so the two must be kept in step by whoever sets them.
     */
    private ArrayList<MemberDateTypeVO> dates;
    private int datesCount;
    private int feedCount;

    private String prefer_material;
    private String prefer_variety;

    /**
     * Defaults to false and is exposed as property "choose" through isChoose()/setChoose().
     * copyFrom leaves it alone.
     */
    private boolean isChoose = false;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPassword() {
        return memberPassword;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public String getMemberBirthdayMode() {
        return memberBirthdayMode;
    }

    public void setMemberBirthdayMode(String memberBirthdayMode) {
        this.memberBirthdayMode = memberBirthdayMode;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public String getMemberBirthdayCN() {
        return memberBirthdayCN;
    }

    public void setMemberBirthdayCN(String memberBirthdayCN) {
        this.memberBirthdayCN = memberBirthdayCN;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberOccupation() {
        return memberOccupation;
    }

    public void setMemberOccupation(String memberOccupation) {
        this.memberOccupation = memberOccupation;
    }

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    public int getMemberAdsProvince() {
        return memberAdsProvince;
    }

    public void setMemberAdsProvince(int memberAdsProvince) {
        this.memberAdsProvince = memberAdsProvince;
    }

    public int getMemberAdsCity() {
        return memberAdsCity;
    }

    public void setMemberAdsCity(int memberAdsCity) {
        this.memberAdsCity = memberAdsCity;
    }

    public int getMemberAdsDistrict() {
        return memberAdsDistrict;
    }

    public void setMemberAdsDistrict(int memberAdsDistrict) {
        this.memberAdsDistrict = memberAdsDistrict;
    }

    public String getMemberAdsStreet() {
        return memberAdsStreet;
    }

    public void setMemberAdsStreet(String memberAdsStreet) {
        this.memberAdsStreet = memberAdsStreet;
    }

    public String getMemberZip() {
        return memberZip;
    }

    public void setMemberZip(String memberZip) {
        this.memberZip = memberZip;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }

    public String getMemberMemo() {
        return memberMemo;
    }

    public void setMemberMemo(String memberMemo) {
        this.memberMemo = memberMemo;
    }

    public String getMemberCardCode() {
        return memberCardCode;
    }

    public void setMemberCardCode(String memberCardCode) {
        this.memberCardCode = memberCardCode;
    }

    public String getMemberIntegral() {
        return memberIntegral;
    }

    public void setMemberIntegral(String memberIntegral) {
        this.memberIntegral = memberIntegral;
    }

    /**
     * Returns the balance through formatDoubleKeep2. memberMonFrozen, memberConsumption and
     * memberRecharge, though also amounts, are returned raw.
     */
    public String getMemberMoney() {
        return OtherUtil.formatDoubleKeep2(memberMoney);
    }

    public void setMemberMoney(String memberMoney) {
        this.memberMoney = memberMoney;
    }

    public String getMemberMonFrozen() {
        return memberMonFrozen;
    }

    public void setMemberMonFrozen(String memberMonFrozen) {
        this.memberMonFrozen = memberMonFrozen;
    }

    public String getMemberConsumption() {
        return memberConsumption;
    }

    public void setMemberConsumption(String memberConsumption) {
        this.memberConsumption = memberConsumption;
    }

    public String getMemberRecharge() {
        return memberRecharge;
    }

    public void setMemberRecharge(String memberRecharge) {
        this.memberRecharge = memberRecharge;
    }

    public String getMemberItgRetail() {
        return memberItgRetail;
    }

    public void setMemberItgRetail(String memberItgRetail) {
        this.memberItgRetail = memberItgRetail;
    }

    public String getMemberShop() {
        return memberShop;
    }

    public void setMemberShop(String memberShop) {
        this.memberShop = memberShop;
    }

    /**
     * A non-empty stored value is parsed as seconds, multiplied by 1000L and formatted with
     * DATETIME_SIMPLE. For example, "1600000000" reaches the formatter as 1600000000000
     * milliseconds. Null or "" is returned as is, so the caller gets null or an empty string, not
     * a date.
     */
    public String getMemberCreate() {
        if (!TextUtils.isEmpty(memberCreate))
            return DateUtils.getFormatedDateTime(DateUtils.DATETIME_SIMPLE, OtherUtil.parseLong(memberCreate) * 1000L);
        else
            return memberCreate;
    }

    public void setMemberCreate(String memberCreate) {
        this.memberCreate = memberCreate;
    }

    /**
     * Null, "" and "0" all map to the fixed display label "永久", so this getter never returns null.
     * Any other value is formatted exactly as in getMemberCreate. Use getSourceMemberDeadline when
     * the raw value is needed for comparison or copying.
     */
    public String getMemberDeadline() {
        if (TextUtils.isEmpty(memberDeadline) || "0".equals(memberDeadline)) {
            return "永久";
        } else
            return DateUtils.getFormatedDateTime(DateUtils.DATETIME_SIMPLE, OtherUtil.parseLong(memberDeadline) * 1000L);
    }

    /**
     * Returns the stored seconds string, or the fallback text kept by the setter, without the "永久"
     * substitution or date formatting.
     */
    public String getSourceMemberDeadline() {
        return memberDeadline;
    }

    public void setMemberDeadline(String memberDeadline) {
        // Null skips parsing and is stored as null, which getMemberDeadline then shows as "永久".
        if (memberDeadline != null) {
            try {
                // The input is parsed as a date at midnight in the device's default time zone.
                // getTime() gives milliseconds, and dividing by 1000 gives whole seconds.
                // Concatenating "" turns the long into the stored string. parse(String) need not
                // consume the whole input, so text after a leading yyyy-MM-dd date is ignored.
                this.memberDeadline = new SimpleDateFormat("yyyy-MM-dd").parse(memberDeadline).getTime() / 1000 + "";
            } catch (ParseException e) {
                Log.d("setMemberDeadline", "setMemberDeadline: " + memberDeadline + "无法转换成时间格式");
                // On a parse failure the input is kept unchanged. A seconds string such as
                // "1700000000" fails the yyyy-MM-dd pattern, as do "0" and "", so all three
                // survive a round trip through this setter.
                this.memberDeadline = memberDeadline;
            }

        } else
            this.memberDeadline = memberDeadline;
    }

    public String getMemberState() {
        return memberState;
    }

    public void setMemberState(String memberState) {
        this.memberState = memberState;
    }

    public String getMemberDeleted() {
        return memberDeleted;
    }

    public void setMemberDeleted(String memberDeleted) {
        this.memberDeleted = memberDeleted;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getMemberRecommend() {
        return memberRecommend;
    }

    public void setMemberRecommend(String memberRecommend) {
        this.memberRecommend = memberRecommend;
    }

    public String getMemberEmployee() {
        return memberEmployee;
    }

    public void setMemberEmployee(String memberEmployee) {
        this.memberEmployee = memberEmployee;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Arrears are returned through formatDoubleKeep2, like memberMoney; the stored string is
     * whatever was set.
     */
    public String getMemberArrears() {
        return OtherUtil.formatDoubleKeep2(memberArrears);
    }

    public void setMemberArrears(String memberArrears) {
        this.memberArrears = memberArrears;
    }

    /**
     * Returned exactly as stored, with none of the date conversion that memberDeadline receives.
     */
    public String getMemberCreditTime() {
        return memberCreditTime;
    }

    public void setMemberCreditTime(String memberCreditTime) {
        this.memberCreditTime = memberCreditTime;
    }

    /**
     * Credit money is formatted with formatDoubleKeep2 on read. memberCreditMode and
     * memberCreditTime beside it are raw.
     */
    public String getMemberCreditMoney() {
        return OtherUtil.formatDoubleKeep2(memberCreditMoney);
    }

    public void setMemberCreditMoney(String memberCreditMoney) {
        this.memberCreditMoney = memberCreditMoney;
    }

    public String getMemberCreditMode() {
        return memberCreditMode;
    }

    public void setMemberCreditMode(String memberCreditMode) {
        this.memberCreditMode = memberCreditMode;
    }

    public String getMemberBuyCount() {
        return memberBuyCount;
    }

    public void setMemberBuyCount(String memberBuyCount) {
        this.memberBuyCount = memberBuyCount;
    }

    public String getMemberShopName() {
        return memberShopName;
    }

    public void setMemberShopName(String memberShopName) {
        this.memberShopName = memberShopName;
    }

    public String getConsumptionTime() {
        return consumptionTime;
    }

    public void setConsumptionTime(String consumptionTime) {
        this.consumptionTime = consumptionTime;
    }

    public String getMemberInterest() {
        return memberInterest;
    }

    public void setMemberInterest(String memberInterest) {
        this.memberInterest = memberInterest;
    }

    public String getMemberAgeRange() {
        return memberAgeRange;
    }

    public void setMemberAgeRange(String memberAgeRange) {
        this.memberAgeRange = memberAgeRange;
    }

    public String getMemberLove() {
        return memberLove;
    }

    public void setMemberLove(String memberLove) {
        this.memberLove = memberLove;
    }

    public ArrayList<MemberDateTypeVO> getDates() {
        return dates;
    }

    public void setDates(ArrayList<MemberDateTypeVO> dates) {
        this.dates = dates;
    }

    /**
     * Returns only what was last set. It is not recomputed from the dates list.
     */
    public int getDatesCount() {
        return datesCount;
    }

    public void setDatesCount(int datesCount) {
        this.datesCount = datesCount;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public String getPrefer_material() {
        return prefer_material;
    }

    public void setPrefer_material(String prefer_material) {
        this.prefer_material = prefer_material;
    }

    public String getPrefer_variety() {
        return prefer_variety;
    }

    public void setPrefer_variety(String prefer_variety) {
        this.prefer_variety = prefer_variety;
    }

    public String getMemberRecommendName() {
        return memberRecommendName;
    }

    public void setMemberRecommendName(String memberRecommendName) {
        this.memberRecommendName = memberRecommendName;
    }

    public String getMemberAdsCountry() {
        return memberAdsCountry;
    }

    public void setMemberAdsCountry(String memberAdsCountry) {
        this.memberAdsCountry = memberAdsCountry;
    }

    /**
     * Copies fields from another member into this one and returns this object so calls can be
     * chained. Values pass through the public getters and setters, so formatting getters such as
     * money and arrears supply already rounded strings; the creation time and deadline are read as
     * stored seconds, not through their display getters. Each setter applies its own conversion on
     * the way in. The dates list is shared by reference, not duplicated. isChoose,
     * prefer_material, prefer_variety and memberBirthdayMode are not copied.
     */
    public VipVO copyFrom(VipVO copy) {
        // copy must be non-null, since the first getter call would otherwise throw
        // NullPointerException. Each setter writes only its own field, so the order of these calls
        // does not affect the result.
        setConsumptionTime(copy.getConsumptionTime());
        setDates(copy.getDates());
        setDatesCount(copy.getDatesCount());
        setFeedCount(copy.getFeedCount());
        setMemberAdsCity(copy.getMemberAdsCity());
        setMemberAdsDistrict(copy.getMemberAdsDistrict());
        setMemberAdsProvince(copy.getMemberAdsProvince());
        setMemberAdsStreet(copy.getMemberAdsStreet());
        setMemberAgeRange(copy.getMemberAgeRange());
        setMemberArrears(copy.getMemberArrears());
        setMemberBirthday(copy.getMemberBirthday());
        setMemberBuyCount(copy.getMemberBuyCount());
        setMemberCardCode(copy.getMemberCardCode());
        setMemberCode(copy.getMemberCode());
        setMemberConsumption(copy.getMemberConsumption());
        // Reads the field directly. getMemberCreate would hand over a formatted date-time, and
        // getMemberCreate on this object would later try to parse that text as seconds.
        setMemberCreate(copy.memberCreate);
        setMemberCreditMode(copy.getMemberCreditMode());
        setMemberCreditMoney(copy.getMemberCreditMoney());
        setMemberCreditTime(copy.getMemberCreditTime());
        // The raw seconds string goes through setMemberDeadline, fails its yyyy-MM-dd parse and is
        // stored unchanged. A deadline of "0" therefore stays "0" in the copy.
        setMemberDeadline(copy.getSourceMemberDeadline());
        setMemberDeleted(copy.getMemberDeleted());
        setMemberEmail(copy.getMemberEmail());
        setMemberEmployee(copy.getMemberEmployee());
        setMemberId(copy.getMemberId());
        setMemberIdentity(copy.getMemberIdentity());
        setMemberIntegral(copy.getMemberIntegral());
        setMemberInterest(copy.getMemberInterest());
        setMemberItgRetail(copy.getMemberItgRetail());
        setMemberLove(copy.getMemberLove());
        setMemberMemo(copy.getMemberMemo());
        setMemberMobile(copy.getMemberMobile());
        // The source value arrives already formatted, so this object stores the formatted string
        // rather than the source's raw text.
        setMemberMoney(copy.getMemberMoney());
        setMemberMonFrozen(copy.getMemberMonFrozen());
        setMemberName(copy.getMemberName());
        setMemberOccupation(copy.getMemberOccupation());
        setMemberPassword(copy.getMemberPassword());
        setMemberPhone(copy.getMemberPhone());
        setMemberPhoto(copy.getMemberPhoto());
        setMemberRecharge(copy.getMemberRecharge());
        setMemberRecommend(copy.getMemberRecommend());
        setMemberRecommendName(copy.getMemberRecommendName());
        setMemberSex(copy.getMemberSex());
        setMemberShop(copy.getMemberShop());
        setMemberShopName(copy.getMemberShopName());
        setMemberState(copy.getMemberState());
        setMemberType(copy.getMemberType());
        setMemberTypeName(copy.getMemberTypeName());
        setMemberAdsCountry(copy.getMemberAdsCountry());
        setMemberZip(copy.getMemberZip());
        setMemberZip(copy.getMemberZip());
        return this;
    }
}
