/*
 * Holds one shop's settings as a flat set of String fields plus a transient selection flag. Every
 * getter returns the stored value exactly as set, with no formatting, parsing or defaults, so a
 * field that was never set reads null. Flags, modes and precision settings are all kept as text,
 * which leaves each caller to interpret and compare the values. No setter touches any field but
 * its own, so pairs such as manageBrands and manageBrandsName stay consistent only if whoever
 * fills them keeps them so.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class GoodMemberRecordVO extends BaseVO implements Serializable {
    /**
     * Fixes the serialization version; instances written under this value stop deserializing if it
     * changes.
     */
    private static final long serialVersionUID = -6712422743331652176L;

    /**
     * shop_id is a String rather than a number, so comparisons must use equals, not ==, and
     * leading zeros or non-digit ids survive exactly as given.
     */
    private String shop_id;
    private String shop_code;
    private String shop_name;
    private String shop_type;
    private String shop_memo;
    private String shop_phone;
    private String shop_phone400;
    private String shop_address;
    /**
     * The four shop_tpl_* strings are stored side by side with no link between them;
     * shop_tpl_size, declared further down, is likewise independent.
     */
    private String shop_tpl_recharge;
    private String shop_tpl_sell;
    private String shop_tpl_trade;
    private String shop_tpl_old;
    /**
     * These three are kept as raw text. No getter in this class formats them, unlike getters in
     * sibling classes that call OtherUtil.
     */
    private String shop_trade_labor;
    private String shop_trade_sale;
    private String shop_trade_depreciation;
    private String maling;
    private String moneyPrecision;
    private String defaultMemberType;
    /**
     * Switch-like settings such as useDeviceLock, useDiscount and useCertificateSrv are Strings,
     * not booleans, so a caller must decide which text counts as on. Null, an empty string and any
     * unexpected value all reach the caller untouched.
     */
    private String useDeviceLock;
    private String manageMode;
    private String useDiscount;
    /**
     * discountLimit is text with no range check; any value, including one that is not a number, is
     * stored and returned as set.
     */
    private String discountLimit;
    private String useCertificateSrv;
    /**
     * transient keeps it out of Java serialization, so a deserialized record starts with false.
     * Gson also skips transient fields by default, so with default settings the flag does not
     * travel in JSON either.
     */
    private transient boolean isCheck;
    private String shop_tpl_size;
    /**
     * Both hand times are plain strings with no date parsing, so any format reaches the caller
     * unchanged.
     */
    private String shop_hand_time;
    private String shop_hand_old_time;
    private String shop_manager;
    private String sellMode;
    private String needSeller;
    private String handWithOld;
    /**
     * Raw text, returned as set; this class does not split or parse it, unlike
     * ExhGoodsRecordVO.getBrandsName, which parses its own brands JSON.
     */
    private String manageBrands;
    private String oldAndTrade;
    private String manageBrandsName;
    private String disStrictMode;
    private String handPrintType;
    private String useTradeSeiko;
    /**
     * malingPrecisionType, moneyPrecisionType and oldMoneyPrecisionType sit beside moneyPrecision
     * and oldMoneyPrecision as separate strings; setting one never updates another.
     */
    private String malingPrecisionType;
    private String moneyPrecisionType;
    /**
     * Despite the is prefix this is a String, and its accessors are getIsPayByCardOnDiscount and
     * setIsPayByCardOnDiscount, so bean tools see a property named isPayByCardOnDiscount rather
     * than a boolean payByCardOnDiscount.
     */
    private String isPayByCardOnDiscount;
    private String useShare;
    private String oldMoneyPrecision;
    private String oldMoneyPrecisionType;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_code() {
        return shop_code;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_memo() {
        return shop_memo;
    }

    public void setShop_memo(String shop_memo) {
        this.shop_memo = shop_memo;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_phone400() {
        return shop_phone400;
    }

    public void setShop_phone400(String shop_phone400) {
        this.shop_phone400 = shop_phone400;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_tpl_recharge() {
        return shop_tpl_recharge;
    }

    public void setShop_tpl_recharge(String shop_tpl_recharge) {
        this.shop_tpl_recharge = shop_tpl_recharge;
    }

    public String getShop_tpl_sell() {
        return shop_tpl_sell;
    }

    public void setShop_tpl_sell(String shop_tpl_sell) {
        this.shop_tpl_sell = shop_tpl_sell;
    }

    public String getShop_tpl_trade() {
        return shop_tpl_trade;
    }

    public void setShop_tpl_trade(String shop_tpl_trade) {
        this.shop_tpl_trade = shop_tpl_trade;
    }

    public String getShop_tpl_old() {
        return shop_tpl_old;
    }

    public void setShop_tpl_old(String shop_tpl_old) {
        this.shop_tpl_old = shop_tpl_old;
    }

    public String getShop_trade_labor() {
        return shop_trade_labor;
    }

    public void setShop_trade_labor(String shop_trade_labor) {
        this.shop_trade_labor = shop_trade_labor;
    }

    public String getShop_trade_sale() {
        return shop_trade_sale;
    }

    public void setShop_trade_sale(String shop_trade_sale) {
        this.shop_trade_sale = shop_trade_sale;
    }

    public String getShop_trade_depreciation() {
        return shop_trade_depreciation;
    }

    public void setShop_trade_depreciation(String shop_trade_depreciation) {
        this.shop_trade_depreciation = shop_trade_depreciation;
    }

    public String getMaling() {
        return maling;
    }

    public void setMaling(String maling) {
        this.maling = maling;
    }

    public String getMoneyPrecision() {
        return moneyPrecision;
    }

    public void setMoneyPrecision(String moneyPrecision) {
        this.moneyPrecision = moneyPrecision;
    }

    public String getDefaultMemberType() {
        return defaultMemberType;
    }

    public void setDefaultMemberType(String defaultMemberType) {
        this.defaultMemberType = defaultMemberType;
    }

    public String getUseDeviceLock() {
        return useDeviceLock;
    }

    public void setUseDeviceLock(String useDeviceLock) {
        this.useDeviceLock = useDeviceLock;
    }

    public String getManageMode() {
        return manageMode;
    }

    public void setManageMode(String manageMode) {
        this.manageMode = manageMode;
    }

    public String getUseDiscount() {
        return useDiscount;
    }

    public void setUseDiscount(String useDiscount) {
        this.useDiscount = useDiscount;
    }

    public String getDiscountLimit() {
        return discountLimit;
    }

    public void setDiscountLimit(String discountLimit) {
        this.discountLimit = discountLimit;
    }

    public String getUseCertificateSrv() {
        return useCertificateSrv;
    }

    public void setUseCertificateSrv(String useCertificateSrv) {
        this.useCertificateSrv = useCertificateSrv;
    }

    /**
     * Together with setCheck, this accessor forms a bean property named check. The field behind it
     * is transient, so the value lives only in memory.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getShop_tpl_size() {
        return shop_tpl_size;
    }

    public void setShop_tpl_size(String shop_tpl_size) {
        this.shop_tpl_size = shop_tpl_size;
    }

    public String getShop_hand_time() {
        return shop_hand_time;
    }

    public void setShop_hand_time(String shop_hand_time) {
        this.shop_hand_time = shop_hand_time;
    }

    public String getShop_hand_old_time() {
        return shop_hand_old_time;
    }

    public void setShop_hand_old_time(String shop_hand_old_time) {
        this.shop_hand_old_time = shop_hand_old_time;
    }

    public String getShop_manager() {
        return shop_manager;
    }

    public void setShop_manager(String shop_manager) {
        this.shop_manager = shop_manager;
    }

    public String getSellMode() {
        return sellMode;
    }

    public void setSellMode(String sellMode) {
        this.sellMode = sellMode;
    }

    public String getNeedSeller() {
        return needSeller;
    }

    public void setNeedSeller(String needSeller) {
        this.needSeller = needSeller;
    }

    public String getHandWithOld() {
        return handWithOld;
    }

    public void setHandWithOld(String handWithOld) {
        this.handWithOld = handWithOld;
    }

    public String getManageBrands() {
        return manageBrands;
    }

    public void setManageBrands(String manageBrands) {
        this.manageBrands = manageBrands;
    }

    public String getOldAndTrade() {
        return oldAndTrade;
    }

    public void setOldAndTrade(String oldAndTrade) {
        this.oldAndTrade = oldAndTrade;
    }

    public String getDisStrictMode() {
        return disStrictMode;
    }

    public void setDisStrictMode(String disStrictMode) {
        this.disStrictMode = disStrictMode;
    }

    public String getHandPrintType() {
        return handPrintType;
    }

    public void setHandPrintType(String handPrintType) {
        this.handPrintType = handPrintType;
    }

    public String getUseTradeSeiko() {
        return useTradeSeiko;
    }

    public void setUseTradeSeiko(String useTradeSeiko) {
        this.useTradeSeiko = useTradeSeiko;
    }

    public String getMalingPrecisionType() {
        return malingPrecisionType;
    }

    public void setMalingPrecisionType(String malingPrecisionType) {
        this.malingPrecisionType = malingPrecisionType;
    }

    public String getMoneyPrecisionType() {
        return moneyPrecisionType;
    }

    public void setMoneyPrecisionType(String moneyPrecisionType) {
        this.moneyPrecisionType = moneyPrecisionType;
    }

    public String getIsPayByCardOnDiscount() {
        return isPayByCardOnDiscount;
    }

    public void setIsPayByCardOnDiscount(String isPayByCardOnDiscount) {
        this.isPayByCardOnDiscount = isPayByCardOnDiscount;
    }

    public String getUseShare() {
        return useShare;
    }

    public void setUseShare(String useShare) {
        this.useShare = useShare;
    }

    public String getOldMoneyPrecision() {
        return oldMoneyPrecision;
    }

    public void setOldMoneyPrecision(String oldMoneyPrecision) {
        this.oldMoneyPrecision = oldMoneyPrecision;
    }

    public String getOldMoneyPrecisionType() {
        return oldMoneyPrecisionType;
    }

    public void setOldMoneyPrecisionType(String oldMoneyPrecisionType) {
        this.oldMoneyPrecisionType = oldMoneyPrecisionType;
    }

    public String getManageBrandsName() {
        return manageBrandsName;
    }

    public void setManageBrandsName(String manageBrandsName) {
        this.manageBrandsName = manageBrandsName;
    }

    /**
     * Static accessor for the serialization constant; it never reads instance state and returns
     * the same value for every record.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
