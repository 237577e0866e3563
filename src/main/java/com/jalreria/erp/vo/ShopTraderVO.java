/*
 * Holds one shop's settings as a mutable, serializable bean: identity and contact details, receipt
 * template choices, labor and depreciation amounts, rounding and precision rules, and a long run
 * of feature switches. Every instance field except the transient selection flag is a String,
 * including amounts, precisions and 0/1 switches, so parsing, defaults and null handling fall to
 * whoever reads a getter. The accessors are plain getter/setter pairs with no validation or side
 * effects, so they can be called in any order, and a String field that was never set reads as
 * null.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Instances start empty through the implicit no-argument constructor and are filled field by field
 * through the setters.
 */
public class ShopTraderVO extends BaseVO implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized before
     * the change fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -6712422743331652176L;
    /**
     * Reads null until set; the setter does not check for empty or duplicate ids.
     */
    private String shop_id;
    /**
     * Set and read independently of shop_id and shop_code; no accessor derives one of these from
     * another.
     */
    private String shop_little_id;
    /**
     * Because codes are Strings, "001" and "1" are different values, so leading zeros survive and
     * comparisons must be exact string matches.
     */
    private String shop_code;            //商家编号  001表示自营店，002--只对盟主显示
    private String shop_name;            //商家名称
    private String shop_type;             //商家类别 自营店，经营部，加盟店
    private String shop_memo;
    private String shop_phone;            //商家电话
    private String shop_phone400;        //商家400电话
    private String shop_address;         //商家地址
    /**
     * Each template field holds a selector as text; none of them is checked against the others or
     * against shop_tpl_size.
     */
    private String shop_tpl_recharge;    //充值单模板
    private String shop_tpl_sell;        //销售单模板
    private String shop_tpl_trade;       //换购单模板
    private String shop_tpl_old;           //置换单模板:老版本模板
    /**
     * The setter accepts any text, so a value other than "0" or "1", or null, passes through
     * unchanged to whatever picks the print width.
     */
    private String shop_tpl_size;        //单据频繁选择(预留字段:0-->50mm的打印, 1--->80mm的打印)
    /**
     * This and the next two amounts are stored as text, so a caller must parse them and decide
     * what an empty or non-numeric value means.
     */
    private String shop_trade_labor;        //加工费
    private String shop_trade_sale;         //销售工费
    private String shop_trade_depreciation; //旧货折旧额
    /**
     * Held as raw text like the precision fields below it; the rounding these settings describe is
     * not applied anywhere in this class.
     */
    private String maling;               //抹零
    private String moneyPrecision;       //商家现金精度
    private String defaultMemberType;    //开卡类别
    /**
     * This and the other use-, need- and hand- switches below are plain text flags; no getter
     * converts them to boolean, so "1", "true" and null are all distinct values.
     */
    private String useDeviceLock;        //启用设备锁定
    private String manageMode;           //管理模式
    private String useDiscount;          //启用折扣
    /**
     * Stored as text; no discount is compared against it here, and it reads null until a setter
     * call supplies it.
     */
    private String discountLimit;        //折扣下线
    private String useCertificateSrv;      //使用证件管理
    /**
     * Kept apart from shop_type; setting one does not update the other.
     */
    private String ws_type;                //连锁类型:直营店(self),加盟店(join),经营部(manage)
    private String shop_hand_time;      //交班时间
    private String shop_hand_old_time; //繁忙时交班时间
    private String shop_manager;        //市分公司经理以上身份登陆出售商品时,切换的代销店
    private String sellMode;            //业务模式设置
    private String needSeller;          //是否需要统计销售员
    private String handWithOld;         //是否启用换购
    /**
     * The brand list stays one joined string; splitting on "," is left to readers, and under
     * String.split an empty string yields one empty entry rather than none.
     */
    private String manageBrands;        //经营品牌，多个以","分隔
    private String oldAndTrade;         //使用抵价换购
    private String disStrictMode;        //折扣严格模式 1:采用严格模式  0:普通模式
    private String handPrintType;        //是否打印交班单 1:打印   0:不打印
    private String useTradeSeiko;        //是否停用含工费的换购价格 1:启用 0：停用
    /**
     * Both type codes are matched as text, so "0", "1" and "2" must match exactly; a code such as
     * "00" does not equal "0".
     */
    private String moneyPrecisionType;    //现金精度类型(0：四舍五入   1：只舍    2：只入)
    private String malingPrecisionType;    //抹零精度类型( 0：四舍五入   1：只舍    2：只入)
    /**
     * Despite the is- prefix this is a String, so its getter is getIsPayByCardOnDiscount and bean
     * tools see a property named isPayByCardOnDiscount.
     */
    private String isPayByCardOnDiscount;    // 1 正在执行打折活动不能会员卡支付, 0 打折活动可以会员卡支付
    private String useShare;            //1：合伙人营业额分配方式,0：普通营业方式
    private String oldMoneyPrecision;   //提货单精度（-1:四舍五入，1:只舍，2:只入）
    private String oldMoneyPrecisionType;   //提货单精度（0:无小数点，1:元以下保留一位，2:元以下保留二位；，3:元以下保留三位；4:元以下保留四位）
    private String manageBrandsName;
    /**
     * The "1" and "0" switch is kept as text, so null or any other value means neither network nor
     * serial printing here; callers must pick a default.
     */
    private String shop_print_method;//小票打印机配置 1：网络打印 0：串口打印

    private String bill_by_print; //1：打印断取小票，0：默认值

    /**
     * Set separately from name_rule_title, so a rule and its title can disagree if only one setter
     * is called.
     */
    private String name_rule;      //客户姓名规则
    private String name_rule_title;      //客户姓名规则title

    /**
     * Marked transient, so Java serialization skips it and a deserialized copy always reads false;
     * it never travels with the serialized settings.
     */
    private transient boolean isCheck;//与约束条件无关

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
     * Because the boolean getter uses the is- prefix and the setter is setCheck, bean-style tools
     * see a property named check, not isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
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

    public String getBill_by_print() {
        return bill_by_print;
    }

    public void setBill_by_print(String bill_by_print) {
        this.bill_by_print = bill_by_print;
    }

    public String getName_rule() {
        return name_rule;
    }

    public void setName_rule(String name_rule) {
        this.name_rule = name_rule;
    }

    public String getWs_type() {
        return ws_type;
    }

    public void setWs_type(String ws_type) {
        this.ws_type = ws_type;
    }

    public String getName_rule_title() {
        return name_rule_title;
    }

    public void setName_rule_title(String name_rule_title) {
        this.name_rule_title = name_rule_title;
    }

    /**
     * The accessors for cashierState and goodsTransferType come before their field declarations,
     * which Java allows; the fields still start as null.
     */
    public String getCashierState() {
        return cashierState;
    }

    public void setCashierState(String cashierState) {
        this.cashierState = cashierState;
    }

    private String cashierState;//1:启用新的收银台，0:启用原有智能收银台

    public String getGoodsTransferType() {
        return goodsTransferType;
    }

    public void setGoodsTransferType(String goodsTransferType) {
        this.goodsTransferType = goodsTransferType;
    }

    /**
     * Only the code text is stored; the choice between brand-and-type transfer and item-number
     * transfer is made by the callers that read it.
     */
    private String goodsTransferType;  // 商品转移方式，0-默认（按照goods_brand， goods_type两个字段转移）， 1-商品货号

    public String getShop_print_method() {
        return shop_print_method;
    }

    public void setShop_print_method(String shop_print_method) {
        this.shop_print_method = shop_print_method;
    }


    public String getShop_little_id() {
        return shop_little_id;
    }

    public void setShop_little_id(String shop_little_id) {
        this.shop_little_id = shop_little_id;
    }


    /**
     * @return the serialVersionUID
     */
    public static long getSerialversionuid() {
        // Static accessor that returns the serialization constant; it reads no instance state, so
        // it can be called without an instance.
        return serialVersionUID;
    }
}
