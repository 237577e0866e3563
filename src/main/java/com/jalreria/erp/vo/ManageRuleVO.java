/*
 * Carries the management-rule settings as a serializable bean. Every setting is held as a String
 * with no default, including those whose field comments say boolean, int or float. Each field
 * therefore reads null until its setter runs. The accessors only store and return the raw text;
 * none of them parse, validate or relate one field to another. Turning switches, delays, ratios or
 * the shop cutoff time into real values is left to whoever reads the object.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * <p>
 * 管理规则设置
 * </p>
 */
public class ManageRuleVO implements Serializable {

	/**
	 * Fixed serial version: keeping it unchanged lets instances serialized earlier still
	 * deserialize, and adding further String fields stays compatible under default Java
	 * serialization.
	 */
	private static final long serialVersionUID = -2903999613896812150L;
	
    /** appUseDESEncrypt  boolean  是否开启DES加密应用 */
    private String appUseDESEncrypt;
    
    /** barCodeFullLibraryUnique  boolean  条码是否全库唯一 */
    private String barCodeFullLibraryUnique;

    /** billAuditBySave  boolean  单据保存后立即审核 */
    private String billAuditBySave;

    /** clientAutoUpgrade  boolean  新版本自动更新 */
    private String clientAutoUpgrade;
    
    /** clientCreateMsg  boolean  是否发送新增会员微信第三次及之后短信 */
    private String clientCreateMsg;

    /** clientCreateMsgDelay  string  新增会员微信第三次及之后短信延迟时间 */
    private String clientCreateMsgDelay;

    /** clientCreateMsgSwitch  string  新增会员微信第四次及之后短信开关 */
    private String clientCreateMsgSwitch;

    /** clientIntegralToMoneyRadix  boolean  按终端会员设置抵用 */
    private String clientIntegralToMoneyRadix;

    /** clientIntegralToMoneyRadix_itg  int  终端会员设置抵用可抵积分 */
    private String clientIntegralToMoneyRadix_itg;

    /** clientIntegralToMoneyRadix_mon  float  终端会员设置抵用可抵金额 */
    private String clientIntegralToMoneyRadix_mon;

    /** clientOldMsg  boolean  是否发送老用户微信第一次短信 */
    private String clientOldMsg;

    /** clientOldMsgDelay  string  老用户微信第一次短信延迟时间 */
    private String clientOldMsgDelay;

    /** clientOldMsgSwitch  boolean  老用户微信第一次短信开关 */
    private String clientOldMsgSwitch;

    /** clientRcmFirstItgRadix  float  按推荐人首次成功推荐并消费设置积分 */
    private String clientRcmFirstItgRadix;

    /** clientRcmFirstItgSwitch  boolean  推荐人首次成功推荐并消费设置积分开关 */
    private String clientRcmFirstItgSwitch;

    /** clientRechargeMsg  boolean  是否发送首次与微信会员充值相关短信 */
    private String clientRechargeMsg;

    /** clientRechargeMsgDelay  string  首次与微信会员充值相关短信延迟时间 */
    private String clientRechargeMsgDelay;

    /** clientRechargeMsgSwitch  boolean  是否发送首次与微信会员充值相关短信开关 */
    private String clientRechargeMsgSwitch;

    /** clientReturnMsg  boolean  是否发送首次与微信会员退货相关短信 */
    private String clientReturnMsg;

    /** clientReturnMsgDelay  string  首次与微信会员退货相关短信延迟时间 */
    private String clientReturnMsgDelay;

    /** clientReturnMsgSwitch  string  首次与微信会员退货相关短信开关 */
    private String clientReturnMsgSwitch;

    /** clientSellMsg  boolean  是否发送第二次及之后与微信会员销售相关短信 */
    private String clientSellMsg;

    /** clientSellMsgDelay  string  第二次及之后与微信会员销售相关短信延迟时间 */
    private String clientSellMsgDelay;

    /** clientSellMsgSwitch  boolean  第二次及之后与微信会员销售相关短信开关 */
    private String clientSellMsgSwitch;

    /** clientStoreMsg  boolean  首次与微信会员入库相关短信 */
    private String clientStoreMsg;

    /** clientStoreMsgDelay  string  首次与微信会员入库相关短信延迟时间 */
    private String clientStoreMsgDelay;

    /** clientStoreMsgSwitch  boolean  首次与微信会员入库相关短信开关 */
    private String clientStoreMsgSwitch;
    
    /** companyManageMode  string  商品管理模式 */
    private String companyManageMode;

    /** goodsBarRule  boolean  条码规则 */
    private String goodsBarRule;

    /** shopAchievementDateClosingHour  string  门店业绩日期截止时间小时 */
    private String shopAchievementDateClosingHour;

    /** shopAchievementDateClosingMin  string  门店业绩日期截止分钟 */
    private String shopAchievementDateClosingMin;
    
    /** shopAchievementDateClosingDay  string  允许修改前多少天门店业绩日期 */
    private String shopAchievementDateClosingDay;

    /** useClientMsg  String  是否打开自定义会员类型短信发送规则 */
    private String useClientMsg;
    
    /** useUniqueBar  String  是否启用唯一码 */
    private String useUniqueBar;

    /** clientElectronicMsg  boolean  是否发送首次与电子会员入库相关短信 */
    private String clientElectronicMsg;

    /** clientElectronicMsgDelay  string  首次与电子会员入库相关短信延迟时间 */
    private String clientElectronicMsgDelay;

    /** clientElectronicMsgSwitch  boolean  首次与电子会员入库相关短信开关 */
    private String clientElectronicMsgSwitch;

	/**
	 * The electronic-member message flag, delay and switch form a trio like the other client
	 * message groups below; each is set on its own, so setting one leaves the other two null.
	 */
	public String getClientElectronicMsg() {
		return clientElectronicMsg;
	}

	/**
	 * Stores the value exactly as given, null or empty included; nothing checks that it is a
	 * boolean word such as "true" or "false".
	 */
	public void setClientElectronicMsg(String clientElectronicMsg) {
		this.clientElectronicMsg = clientElectronicMsg;
	}

	public String getClientElectronicMsgDelay() {
		return clientElectronicMsgDelay;
	}

	/**
	 * The delay is plain text with no unit fixed by this class; a reader must parse it, and a null
	 * or empty value reaches that parser unchanged.
	 */
	public void setClientElectronicMsgDelay(String clientElectronicMsgDelay) {
		this.clientElectronicMsgDelay = clientElectronicMsgDelay;
	}

	public String getClientElectronicMsgSwitch() {
		return clientElectronicMsgSwitch;
	}

	public void setClientElectronicMsgSwitch(String clientElectronicMsgSwitch) {
		this.clientElectronicMsgSwitch = clientElectronicMsgSwitch;
	}

	/**
	 * Returns the DES toggle as text only; this class performs no encryption itself and just
	 * carries the flag for other code to read.
	 */
	public String getAppUseDESEncrypt() {
        return appUseDESEncrypt;
    }

    public void setAppUseDESEncrypt(String appUseDESEncrypt) {
        this.appUseDESEncrypt = appUseDESEncrypt;
    }

    /**
     * Barcode uniqueness is only a stored string here; no barcode is checked against anything in
     * this class.
     */
    public String getBarCodeFullLibraryUnique() {
        return barCodeFullLibraryUnique;
    }

    public void setBarCodeFullLibraryUnique(String barCodeFullLibraryUnique) {
        this.barCodeFullLibraryUnique = barCodeFullLibraryUnique;
    }

    /**
     * The audit-on-save flag is returned as stored, so a caller comparing it must decide what text
     * counts as enabled and treat null as unset.
     */
    public String getBillAuditBySave() {
        return billAuditBySave;
    }

    public void setBillAuditBySave(String billAuditBySave) {
        this.billAuditBySave = billAuditBySave;
    }

    public String getClientAutoUpgrade() {
        return clientAutoUpgrade;
    }

    public void setClientAutoUpgrade(String clientAutoUpgrade) {
        this.clientAutoUpgrade = clientAutoUpgrade;
    }

    /**
     * The creation-message flag, delay and switch are read as a group, but no accessor keeps them
     * consistent, so a switch can be set while the delay stays null.
     */
    public String getClientCreateMsg() {
        return clientCreateMsg;
    }

    public void setClientCreateMsg(String clientCreateMsg) {
        this.clientCreateMsg = clientCreateMsg;
    }

    public String getClientCreateMsgDelay() {
        return clientCreateMsgDelay;
    }

    public void setClientCreateMsgDelay(String clientCreateMsgDelay) {
        this.clientCreateMsgDelay = clientCreateMsgDelay;
    }

    public String getClientCreateMsgSwitch() {
        return clientCreateMsgSwitch;
    }

    public void setClientCreateMsgSwitch(String clientCreateMsgSwitch) {
        this.clientCreateMsgSwitch = clientCreateMsgSwitch;
    }

    /**
     * This flag travels with the _itg and _mon strings below, which hold the two sides of a
     * points-to-money ratio; for "100" and "1.00" the class stores exactly those strings and does
     * no arithmetic.
     */
    public String getClientIntegralToMoneyRadix() {
        return clientIntegralToMoneyRadix;
    }

    public void setClientIntegralToMoneyRadix(String clientIntegralToMoneyRadix) {
        this.clientIntegralToMoneyRadix = clientIntegralToMoneyRadix;
    }

    /**
     * Documented as int but held as a String, so text such as "12.5" is accepted here and only
     * fails when a caller parses it as an integer.
     */
    public String getClientIntegralToMoneyRadix_itg() {
        return clientIntegralToMoneyRadix_itg;
    }

    public void setClientIntegralToMoneyRadix_itg(String clientIntegralToMoneyRadix_itg) {
        this.clientIntegralToMoneyRadix_itg = clientIntegralToMoneyRadix_itg;
    }

    /**
     * Documented as float but stored as text, so a value written with a comma, such as "1,00", is
     * kept as given and any parsing problem surfaces in the caller.
     */
    public String getClientIntegralToMoneyRadix_mon() {
        return clientIntegralToMoneyRadix_mon;
    }

    public void setClientIntegralToMoneyRadix_mon(String clientIntegralToMoneyRadix_mon) {
        this.clientIntegralToMoneyRadix_mon = clientIntegralToMoneyRadix_mon;
    }

    /**
     * The old-user message flag, delay and switch follow the same trio shape as the other message
     * groups, each stored independently.
     */
    public String getClientOldMsg() {
        return clientOldMsg;
    }

    public void setClientOldMsg(String clientOldMsg) {
        this.clientOldMsg = clientOldMsg;
    }

    public String getClientOldMsgDelay() {
        return clientOldMsgDelay;
    }

    public void setClientOldMsgDelay(String clientOldMsgDelay) {
        this.clientOldMsgDelay = clientOldMsgDelay;
    }

    public String getClientOldMsgSwitch() {
        return clientOldMsgSwitch;
    }

    public void setClientOldMsgSwitch(String clientOldMsgSwitch) {
        this.clientOldMsgSwitch = clientOldMsgSwitch;
    }

    /**
     * The referral points radix is a float kept as text; a null here means it was never set, not
     * zero.
     */
    public String getClientRcmFirstItgRadix() {
        return clientRcmFirstItgRadix;
    }

    public void setClientRcmFirstItgRadix(String clientRcmFirstItgRadix) {
        this.clientRcmFirstItgRadix = clientRcmFirstItgRadix;
    }

    /**
     * The referral switch sits beside the radix but is set separately, so turning it on does not
     * give the radix a value.
     */
    public String getClientRcmFirstItgSwitch() {
        return clientRcmFirstItgSwitch;
    }

    public void setClientRcmFirstItgSwitch(String clientRcmFirstItgSwitch) {
        this.clientRcmFirstItgSwitch = clientRcmFirstItgSwitch;
    }

    /**
     * The recharge message flag, delay and switch form another independent trio; none of their
     * setters touches the other two fields.
     */
    public String getClientRechargeMsg() {
        return clientRechargeMsg;
    }

    public void setClientRechargeMsg(String clientRechargeMsg) {
        this.clientRechargeMsg = clientRechargeMsg;
    }

    public String getClientRechargeMsgDelay() {
        return clientRechargeMsgDelay;
    }

    public void setClientRechargeMsgDelay(String clientRechargeMsgDelay) {
        this.clientRechargeMsgDelay = clientRechargeMsgDelay;
    }

    public String getClientRechargeMsgSwitch() {
        return clientRechargeMsgSwitch;
    }

    public void setClientRechargeMsgSwitch(String clientRechargeMsgSwitch) {
        this.clientRechargeMsgSwitch = clientRechargeMsgSwitch;
    }

    /**
     * The return message trio behaves like recharge: three separate strings with no cross-check
     * between flag and delay.
     */
    public String getClientReturnMsg() {
        return clientReturnMsg;
    }

    public void setClientReturnMsg(String clientReturnMsg) {
        this.clientReturnMsg = clientReturnMsg;
    }

    public String getClientReturnMsgDelay() {
        return clientReturnMsgDelay;
    }

    public void setClientReturnMsgDelay(String clientReturnMsgDelay) {
        this.clientReturnMsgDelay = clientReturnMsgDelay;
    }

    public String getClientReturnMsgSwitch() {
        return clientReturnMsgSwitch;
    }

    public void setClientReturnMsgSwitch(String clientReturnMsgSwitch) {
        this.clientReturnMsgSwitch = clientReturnMsgSwitch;
    }

    /**
     * The sell message flag, delay and switch are stored as text; the switch is documented as
     * boolean but any string is accepted.
     */
    public String getClientSellMsg() {
        return clientSellMsg;
    }

    public void setClientSellMsg(String clientSellMsg) {
        this.clientSellMsg = clientSellMsg;
    }

    public String getClientSellMsgDelay() {
        return clientSellMsgDelay;
    }

    public void setClientSellMsgDelay(String clientSellMsgDelay) {
        this.clientSellMsgDelay = clientSellMsgDelay;
    }

    public String getClientSellMsgSwitch() {
        return clientSellMsgSwitch;
    }

    public void setClientSellMsgSwitch(String clientSellMsgSwitch) {
        this.clientSellMsgSwitch = clientSellMsgSwitch;
    }

    /**
     * The store message flag, delay and switch complete the set of message trios and share the
     * same no-validation behaviour.
     */
    public String getClientStoreMsg() {
        return clientStoreMsg;
    }

    public void setClientStoreMsg(String clientStoreMsg) {
        this.clientStoreMsg = clientStoreMsg;
    }

    public String getClientStoreMsgDelay() {
        return clientStoreMsgDelay;
    }

    public void setClientStoreMsgDelay(String clientStoreMsgDelay) {
        this.clientStoreMsgDelay = clientStoreMsgDelay;
    }

    public String getClientStoreMsgSwitch() {
        return clientStoreMsgSwitch;
    }

    public void setClientStoreMsgSwitch(String clientStoreMsgSwitch) {
        this.clientStoreMsgSwitch = clientStoreMsgSwitch;
    }

    /**
     * The goods management mode is free text; no list of allowed modes is enforced, so an unknown
     * code is stored and returned unchanged.
     */
    public String getCompanyManageMode() {
        return companyManageMode;
    }

    public void setCompanyManageMode(String companyManageMode) {
        this.companyManageMode = companyManageMode;
    }

    /**
     * The barcode rule is documented as boolean but kept as a String like every other setting in
     * this class.
     */
    public String getGoodsBarRule() {
        return goodsBarRule;
    }

    public void setGoodsBarRule(String goodsBarRule) {
        this.goodsBarRule = goodsBarRule;
    }

    /**
     * The number of days is text; a caller computing a date limit must parse it, and "0" and null
     * remain distinct values here.
     */
    public String getShopAchievementDateClosingDay() {
        return shopAchievementDateClosingDay;
    }

    public void setShopAchievementDateClosingDay(String shopAchievementDateClosingDay) {
        this.shopAchievementDateClosingDay = shopAchievementDateClosingDay;
    }

    /**
     * Hour and minute are separate strings, so a cutoff of 23:30 is stored as "23" and "30"; no
     * range is checked, so "24" or "60" are kept as given.
     */
    public String getShopAchievementDateClosingHour() {
        return shopAchievementDateClosingHour;
    }

    public void setShopAchievementDateClosingHour(String shopAchievementDateClosingHour) {
        this.shopAchievementDateClosingHour = shopAchievementDateClosingHour;
    }

    /**
     * The minute pairs with the hour above; the two are set independently, so one can be present
     * while the other is still null.
     */
    public String getShopAchievementDateClosingMin() {
        return shopAchievementDateClosingMin;
    }

    public void setShopAchievementDateClosingMin(String shopAchievementDateClosingMin) {
        this.shopAchievementDateClosingMin = shopAchievementDateClosingMin;
    }

    /**
     * @return the useClientMsg
     */
    public String getUseClientMsg() {
        // The custom client message rule toggle is stored as text; what decides whether it counts
        // as on is left to the reader.
        return useClientMsg;
    }

    /**
     * @param useClientMsg the useClientMsg to set
     */
    public void setUseClientMsg(String useClientMsg) {
        this.useClientMsg = useClientMsg;
    }

    /**
     * The unique-code toggle is returned raw, null until set, like every other field in this
     * class.
     */
    public String getUseUniqueBar()
    {
        return useUniqueBar;
    }

    public void setUseUniqueBar(String useUniqueBar)
    {
        this.useUniqueBar = useUniqueBar;
    }
}
