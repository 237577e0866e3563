/*
 * Carries a user's profile fields together with a set of shop fields, as flat mutable fields with
 * a getter and setter each and no logic; AuthInfoVO holds one as its user part. Nearly every
 * value, including ids, flags and numeric settings, is a String returned exactly as stored, so
 * callers parse and compare text themselves and must expect null for anything never set. The
 * single int field, initialized, is the exception and reads 0 when unset.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * @ClassName :  AuthInfoUserVO
 * @Description: (用户信息)
 */
public class AuthInfoUserVO extends BaseVO implements Serializable {
    /**
     * Fixed stream version id; altering it breaks deserialization of instances written before the
     * change.
     */
    private static final long serialVersionUID = -4597768967791673719L;

    /**
     * Shop ids and codes are Strings, so two ids compare as text: "7" and "07" are different
     * values here.
     */
    private String shop_id;
    private String shop_code;
    private String shop_name;
    /**
     * shop_type, shop_memo and the phone fields are free text with no format check, so a phone
     * value is never normalized here.
     */
    private String shop_type;
    private String shop_memo;
    private String shop_phone;
    private String shop_phone400;
    private String shop_address;
    /**
     * The five shop_tpl_ values are stored independently and verbatim; nothing here checks them or
     * keeps them consistent with one another.
     */
    private String shop_tpl_size;
    private String shop_tpl_recharge;
    private String shop_tpl_sell;
    private String shop_tpl_trade;
    private String shop_tpl_old;
    /**
     * The two hand time fields are raw text; no date or number parsing happens in this class.
     */
    private String shop_hand_time;
    private String shop_hand_old_time;
    /**
     * Trade labor, sale and depreciation are kept as text; any arithmetic needs the caller to
     * parse them and to handle null or malformed strings itself.
     */
    private String shop_trade_labor;
    private String shop_trade_sale;
    private String shop_trade_depreciation;
    private String shop_manager;
    /**
     * maling and moneyPrecision are returned raw; unlike the goods getters in BaseGoodInfoVO, no
     * rounding or formatting is applied when they are read.
     */
    private String maling;
    private String moneyPrecision;
    private String defaultMemberType;
    private String created_at;
    private String sellMode;//销售模式
    /**
     * gps, gpsMode and gpsLimit are separate strings; setting one leaves the others untouched, and
     * no code here requires them to be set together.
     */
    private String gps;
    private String gpsMode;
    private String gpsLimit;
    /**
     * The only primitive field here, so it reads 0 before its setter is called, while every String
     * field reads null.
     */
    private int initialized;
    /**
     * These switches are Strings, not booleans, so a check must compare text and must treat null
     * as a case of its own.
     */
    private String useDeviceLock;
    private String manageMode;
    private String useDiscount;
    private String needSeller;
    private String handWithOld;
    /**
     * Kept as one delimited string rather than a list; splitting it, and telling an empty string
     * apart from null, are left to callers, because the setter stores the value unchanged.
     */
    private String manageBrands;//经营品牌  '0;-1'   '空字符串:全部商品  0 : 无品牌  正员:tb_good的 brand_id 多个品牌用;隔开'
    private String oldAndTrade;//商品界面:只显示旧料和贸易商    1:显示  0:不显示
    /**
     * Mode codes such as this one and handPrintType are not restricted to their listed values by
     * this class; any string, including null, is accepted and returned.
     */
    private String disStrictMode; //结账界面关闭整单优惠范围 0=整单优惠范围，1=非旧商品范围，2=非特价商品范围
    private String handPrintType; //手工录入条码打印标签类型，1=根据条码自动匹配名称和规格，2=手工录入名称和规格
    /**
     * useShare, payByCardRefresh, isPayByCardOnDiscount and isNewPrinter are all Strings even
     * though they act as flags, so compare them as text and treat null as unset.
     */
    private String useShare;//分享功能标识 0:不可用 1:可用
    private String payByCardRefresh;//刷新会员卡';
    private String isPayByCardOnDiscount;//是否允许刷卡支付赠送折后金额的积分 0=允许 1=不允许
    private String isNewPrinter;//0表示使用普通打印机,1表示使用新打印机
    /**
     * moneyPrecisionType, oldMoneyPrecisionType and malingPrecisionType are independent fields;
     * setting one never changes another, so each must be set on its own.
     */
    private String moneyPrecisionType;//1=四舍五入,2=只入,3=只舍
    /**
     * Stored as text like the other precision settings; this class does no rounding with it.
     */
    private String oldMoneyPrecision;//旧料模块确定步骤，所有按钮和数据的显示保留两位小数
    private String oldMoneyPrecisionType;//1=四舍五入,2=只入,3=只舍
    private String malingPrecisionType;//1=四舍五入,2=只入,3=只舍
    /**
     * The user_ fields begin here; they sit beside the shop fields in the same object, so one
     * instance describes both.
     */
    private String user_id;//后台用户编号
    private String user_code;
    private String user_name;//' COMMENT '用户姓名'',
    private String user_letter;//' COMMENT '用户姓名-拼音-按照首字符首拼',
    /**
     * An ordinary non-transient field, so under Java serialization it is written along with every
     * other field of the object.
     */
    private String user_pwd;//' COMMENT '密码',
    private String user_branch;//' COMMENT '所属部门',
    private String user_shop;//' COMMENT '所属门店',
    private String user_super;//' COMMENT '上级代码',
    /**
     * Dates such as user_date and user_birthday are plain text; format checks belong to whoever
     * reads them.
     */
    private String user_date;// ' COMMENT '工作起始日期',
    /**
     * State, role and sex codes are Strings; compare them with equals, since == on two equal
     * strings built separately can be false.
     */
    private String user_state;//' COMMENT '0在职  1离职',
    private String user_tel;//' COMMENT '电话',
    private String user_addr;//' COMMENT '住址',
    private String user_memo;//' COMMENT '备注',
    private String user_role;//' COMMENT '系统角色userType0:前端用户1:系统用户',
    private String user_birthday;// COMMENT '出生年月yyyyMMdd',
    private String user_sex;//COMMENT '性别 0:女;1:男;2:保密',
    /**
     * Stored as given; the class does not validate or format this identifier.
     */
    private String gt_client;// COMMENT '个推clientId',
    /**
     * roleName sits alongside the user_role code with nothing linking them, so updating one does
     * not update the other.
     */
    private String roleName;//角色名称
    /**
     * bill_by_print and old_by_print are separate string flags, read back exactly as set.
     */
    private String bill_by_print;//打印小票标识
    private String old_by_print;//打印回收单标识

    /**
     * user_avatar, cashierState and shop_little_id are stored and returned verbatim with no
     * checks.
     */
    private String user_avatar;//用户头像
    private String cashierState;//admin 开关
    private String shop_little_id;//门店平台ID
    /**
     * Like the other print settings this is a raw string, and no default is supplied when it is
     * null.
     */
    private String shop_print_method;//结账打印方式0自动打印,1弹出提醒打印,2不打印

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

    public String getShop_tpl_size() {
        return shop_tpl_size;
    }

    public void setShop_tpl_size(String shop_tpl_size) {
        this.shop_tpl_size = shop_tpl_size;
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

    public String getShop_manager() {
        return shop_manager;
    }

    public void setShop_manager(String shop_manager) {
        this.shop_manager = shop_manager;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getSellMode() {
        return sellMode;
    }

    public void setSellMode(String sellMode) {
        this.sellMode = sellMode;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getGpsMode() {
        return gpsMode;
    }

    public void setGpsMode(String gpsMode) {
        this.gpsMode = gpsMode;
    }

    public String getGpsLimit() {
        return gpsLimit;
    }

    public void setGpsLimit(String gpsLimit) {
        this.gpsLimit = gpsLimit;
    }

    /**
     * Returns the primitive directly, so a missing value cannot be told apart from an explicit 0.
     */
    public int getInitialized() {
        return initialized;
    }

    public void setInitialized(int initialized) {
        this.initialized = initialized;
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

    public String getUseShare() {
        return useShare;
    }

    public void setUseShare(String useShare) {
        this.useShare = useShare;
    }

    public String getPayByCardRefresh() {
        return payByCardRefresh;
    }

    public void setPayByCardRefresh(String payByCardRefresh) {
        this.payByCardRefresh = payByCardRefresh;
    }

    public String getIsPayByCardOnDiscount() {
        return isPayByCardOnDiscount;
    }

    public void setIsPayByCardOnDiscount(String isPayByCardOnDiscount) {
        this.isPayByCardOnDiscount = isPayByCardOnDiscount;
    }

    public String getIsNewPrinter() {
        return isNewPrinter;
    }

    public void setIsNewPrinter(String isNewPrinter) {
        this.isNewPrinter = isNewPrinter;
    }

    public String getMoneyPrecisionType() {
        return moneyPrecisionType;
    }

    public void setMoneyPrecisionType(String moneyPrecisionType) {
        this.moneyPrecisionType = moneyPrecisionType;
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

    public String getMalingPrecisionType() {
        return malingPrecisionType;
    }

    public void setMalingPrecisionType(String malingPrecisionType) {
        this.malingPrecisionType = malingPrecisionType;
    }

    /**
     * user_id is a String like shop_id; code that needs a number must parse it and handle a null
     * or non-numeric id.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_letter() {
        return user_letter;
    }

    public void setUser_letter(String user_letter) {
        this.user_letter = user_letter;
    }

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    public String getUser_branch() {
        return user_branch;
    }

    public void setUser_branch(String user_branch) {
        this.user_branch = user_branch;
    }

    public String getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(String user_shop) {
        this.user_shop = user_shop;
    }

    public String getUser_super() {
        return user_super;
    }

    public void setUser_super(String user_super) {
        this.user_super = user_super;
    }

    public String getUser_date() {
        return user_date;
    }

    public void setUser_date(String user_date) {
        this.user_date = user_date;
    }

    public String getUser_state() {
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getUser_addr() {
        return user_addr;
    }

    public void setUser_addr(String user_addr) {
        this.user_addr = user_addr;
    }

    public String getUser_memo() {
        return user_memo;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getGt_client() {
        return gt_client;
    }

    public void setGt_client(String gt_client) {
        this.gt_client = gt_client;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getBill_by_print() {
        return bill_by_print;
    }

    public void setBill_by_print(String bill_by_print) {
        this.bill_by_print = bill_by_print;
    }

    public String getOld_by_print() {
        return old_by_print;
    }

    public void setOld_by_print(String old_by_print) {
        this.old_by_print = old_by_print;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getCashierState() {
        return cashierState;
    }

    public void setCashierState(String cashierState) {
        this.cashierState = cashierState;
    }

    public String getShop_little_id() {
        return shop_little_id;
    }

    public void setShop_little_id(String shop_little_id) {
        this.shop_little_id = shop_little_id;
    }

    public String getShop_print_method() {
        return shop_print_method;
    }

    public void setShop_print_method(String shop_print_method) {
        this.shop_print_method = shop_print_method;
    }
}
