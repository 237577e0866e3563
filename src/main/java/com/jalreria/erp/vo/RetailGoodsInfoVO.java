/*
 * Holds one retail goods line as a serializable bean, mostly String fields, on top of
 * BaseSecondGoodInfoVO. Every setter stores its argument as given, with no parsing or checks. Many
 * getters instead return the stored text passed through an OtherUtil formatting helper, or
 * DateUtils.getFormatTime for two time fields, so a value read back can differ from the one set. A
 * few derived checks (isOldMaterial, isDisocuntAll, hasPolicy, hasSeikoPolicy) read the mode, rule
 * type and policy id fields and use TextUtils.isEmpty, so a null field and an empty one are both
 * treated as unset.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品实体类
 */
public class RetailGoodsInfoVO extends BaseSecondGoodInfoVO implements Serializable {
    /**
     * 简视频播次数
     */
    long views;
    /**
     * 简视频分享次数
     */
    long shares;

    /**
     * Fixed stream id for Java serialization. If this number changes, data serialized under the
     * old value fails to load with InvalidClassException, even when the fields still match.
     */
    private static final long serialVersionUID = -3339550314335078641L;

    /**
     * "观察意义"
     */
    private String goods_meaning;

    /**
     * "默认0。1表示可移库；2表示不可移库"
     */
    private String can_move;

    /**
     * 商品品牌名称
     */
    private String goods_brand_name;

    /**
     * 商品种类名称
     */
    private String goods_variety_name;

    /**
     * 商品材质名称
     */
    private String goods_material_name;

    /**
     * 商品类别名称
     */
    private String goods_classe_name;

    /**
     * 商品新旧名称
     */
    private String goods_condition_name;

    /**
     * 支持名称
     */
    private String sp_sale;
    /**
     * Free text kept beside sp_sale. It is stored and returned raw, with no formatting, like the
     * flag it goes with.
     */
    private String sp_sale_context;

    /**
     * 支持名称
     */
    private String sp_gold;
    /**
     * Text for sp_gold, kept the same way as the sp_sale pair above: raw in, raw out.
     */
    private String sp_gold_context;

    /**
     * 支持名称
     */
    private String sp_seiko;
    /**
     * Text for sp_seiko, the third pair of the same kind, also returned without formatting.
     */
    private String sp_seiko_context;

    /**
     * 旧料来源（1：古代；2：现代）
     */
    protected String old_sale_mode;

    /**
     * 赠送方式（0：现赠；1：押赠[找超经理]）
     */
    private String goods_gift_mode;
    /**
     * 旧料金额
     */
    private String old_money;
    /**
     * 工费
     */
    private String old_labor_money;

    /**
     * 镶口
     */
    protected String goods_inlay;

    /**
     * 吊牌名称
     */
    private String priceTagName;

    /***
     * 旧料证书
     */
    private String old_certificate;

    /**
     * 做工
     */
    private String goods_labor_price;

    /**
     * Kept as plain text with no parsing, and no derived check in this class reads it. Its getter
     * returns exactly what was set, so callers must compare it against the codes they expect.
     */
    protected String isGoldAndStone;

    /**
     * 旧料原金额
     */
    private String old_original_money;

    /**
     * 旧料原工费
     */
    private String old_original_smoney;

    /**
     * 议价金额
     */
    protected String priceValueOffer;

    public String getIsGoldAndStone() {
        return isGoldAndStone;
    }

    public void setIsGoldAndStone(String isGoldAndStone) {
        this.isGoldAndStone = isGoldAndStone;
    }

    /**
     * goods_user is declared lower in the class. Java allows a method to use a field declared
     * later in the body, so the order of fields and accessors here has no effect.
     */
    public String getGoods_user() {
        return goods_user;
    }

    /**
     * The offered price is stored raw by the setter but read through OtherUtil.formatDoubleKeep2.
     * Code that needs the exact stored text cannot get it from this getter.
     */
    public String getPriceValueOffer() {
        return OtherUtil.formatDoubleKeep2(priceValueOffer);
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

    public void setGoods_user(String goods_user) {
        this.goods_user = goods_user;
    }

    /**
     * Protected, so a subclass can read or write it directly as well as through the accessors
     * above.
     */
    protected String goods_user;

    public String getGoods_line() {
        return goods_line;
    }

    public void setGoods_line(String goods_line) {
        this.goods_line = goods_line;
    }

    protected String goods_line; //商品行号

    /**
     * Protected like most amounts here. Subclass code that reads this field directly sees the raw
     * text, while getGoods_money_old returns it formatted.
     */
    protected String goods_money_old;


    /**
     * Returns the stored amount through formatDoubleKeep2. The setter below never formats, so
     * formatting happens only on each read.
     */
    public String getGoods_money_old() {

        return OtherUtil.formatDoubleKeep2(goods_money_old);
    }

    public void setGoods_money_old(String goods_money_old) {
        this.goods_money_old = goods_money_old;
    }
    /**
     * The 抹零 amount is read formatted through formatDoubleKeep2. The field itself holds whatever
     * text was last set.
     */
    public String getGoods_discount() {
        return OtherUtil.formatDoubleKeep2(goods_discount);
    }

    public void setGoods_discount(String goods_discount) {
        this.goods_discount = goods_discount;
    }
    protected String goods_discount; //抹零


    public String getGoods_memo() {
        return goods_memo;
    }

    public void setGoods_memo(String goods_memo) {
        this.goods_memo = goods_memo;
    }

    protected String goods_memo; //备注

    protected String goods_depot; //商品所外部仓库id

    public String getGoods_depot() {
        return goods_depot;
    }

    public void setGoods_depot(String goods_depot) {
        this.goods_depot = goods_depot;
    }

    public String getGoods_time() {
        return goods_time;
    }

    public void setGoods_time(String goods_time) {
        this.goods_time = goods_time;
    }

    protected String goods_time;    //"单据日期(入库/转仓:销售日期时间;调价:变价日期时间)"

    /**
     * The sale amount comes back through formatDoubleKeep2. goods_money_o, goods_money_p and
     * goods_money_c use the same helper in their own getters.
     */
    public String getGoods_money() {
        return OtherUtil.formatDoubleKeep2(goods_money);
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    protected String goods_money;   //销售金额

    /**
     * 商品模式，O 为以旧换新
     */
    protected String mode;

    /**
     * Returns mode unformatted, so the exact code can still be checked. isOldMaterial relies on
     * that raw value.
     */
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    /**
     * 销售单id
     */
    protected String bill_id;

    /**
     * True only when mode is exactly "O", compared case-sensitively. The isEmpty check runs first
     * because equals is called on mode, which would throw on null. Examples: "O" gives true; null,
     * "", "o" and "O " give false.
     */
    public boolean isOldMaterial(){
        return (!TextUtils.isEmpty(mode) && mode.equals("O"));
    }

    public String getGoods_depot_name() {
        return goods_depot_name;
    }

    public void setGoods_depot_name(String goods_depot_name) {
        this.goods_depot_name = goods_depot_name;
    }

    protected String goods_depot_name;

    public String getGoods_emplee_name() {
        return goods_emplee_name;
    }

    public void setGoods_emplee_name(String goods_emplee_name) {
        this.goods_emplee_name = goods_emplee_name;
    }

    protected String goods_emplee_name;

    /**
     * Bean-style accessor for isChoose. The field starts false on every new instance and changes
     * only through setChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * 员工是否选择此商品
     */
    protected boolean isChoose = false;


    /**
     * Returns the rule type code raw. The code values are listed at the field below, and
     * isDisocuntAll tests only one of them.
     */
    public String getRulePriType() {
        return rulePriType;
    }

    public void setRulePriType(String rulePriType) {
        this.rulePriType = rulePriType;
    }

    /**
     * 价税规则类型
     *   0、综合
     *   1、销售
     *   2、工费
     *   3、定做
     *   4、抹零
     *   5、上架
     *   6、以旧换新
     *   7、调拨
     *   8、限制价格
     *   9、福袋最高综合提成率
     *   10、福袋最高提成金额
     *   11、直播规则
     *   12、360摄影策略
     *   13、商品类别
     *   14、铂金扣商品定价
     *   15、平台补贴
     */
    protected String rulePriType;


    /**
     * True only when rulePriType is exactly "0", the 综合 entry in the list above. The
     * TextUtils.isEmpty guard keeps a null field from throwing. Examples: "0" gives true; "1",
     * "00", " 0", "" and null give false.
     */
    public boolean isDisocuntAll(){
        return TextUtils.isEmpty(rulePriType) ? false : rulePriType.equals("0");
    }

    /**
     * The mode code stays raw so it can be compared with 0 or 1 as documented at its field. The
     * matching amount getter below formats its value.
     */
    public String getGoods_discount_gold_mode() {
        return goods_discount_gold_mode;
    }

    public void setGoods_discount_gold_mode(String goods_discount_gold_mode) {
        this.goods_discount_gold_mode = goods_discount_gold_mode;
    }

    /**
     * Gold discount value read through formatDoubleKeep2. Whether it is a rate or a fixed amount
     * depends on goods_discount_gold_mode; this getter does not look at the mode.
     */
    public String getGoods_discount_gold() {
        return OtherUtil.formatDoubleKeep2(goods_discount_gold);
    }

    public void setGoods_discount_gold(String goods_discount_gold) {
        this.goods_discount_gold = goods_discount_gold;
    }

    /**
     * Raw stone discount mode code, the counterpart of the gold mode above.
     */
    public String getGoods_discount_stone_mode() {
        return goods_discount_stone_mode;
    }

    public void setGoods_discount_stone_mode(String goods_discount_stone_mode) {
        this.goods_discount_stone_mode = goods_discount_stone_mode;
    }

    /**
     * Stone discount read through formatDoubleKeep2, no matter which mode is set.
     */
    public String getGoods_discount_stone() {
        return OtherUtil.formatDoubleKeep2(goods_discount_stone);
    }

    public void setGoods_discount_stone(String goods_discount_stone) {
        this.goods_discount_stone = goods_discount_stone;
    }

    /**
     * hasPolicy reads this id and policyIdPriceAny. An empty string counts as no policy, just as
     * null does.
     */
    protected String policyIdPriceVip;
    protected String policyIdPriceAny;
    /**
     * Read only by hasSeikoPolicy. It has no effect on hasPolicy.
     */
    protected String policyIdSeiko;
    protected String goods_discount_gold_mode;//"金综合类商品折扣率类型（0：固定折扣率；1：计重百分比）"
    protected String goods_discount_gold;//"金综合类商品折扣(百分比/固定)"
    protected String goods_discount_stone_mode ;//"石综合类商品折扣率类型（0：固定折扣率；1：计重百分比）"
    protected String goods_discount_stone;//"石综合类商品折扣(百分比/固定)"

    public String getPolicyIdPriceVip() {
        return policyIdPriceVip;
    }

    public void setPolicyIdPriceVip(String policyIdPriceVip) {
        this.policyIdPriceVip = policyIdPriceVip;
    }

    public String getPolicyIdPriceAny() {
        return policyIdPriceAny;
    }

    public void setPolicyIdPriceAny(String policyIdPriceAny) {
        this.policyIdPriceAny = policyIdPriceAny;
    }

    public String getPolicyIdSeiko() {
        return policyIdSeiko;
    }

    public void setPolicyIdSeiko(String policyIdSeiko) {
        this.policyIdSeiko = policyIdSeiko;
    }
    /**
     * True when at least one of policyIdPriceAny or policyIdPriceVip is non-empty. Examples:
     * Any="7", Vip=null gives true; both "" or both null gives false. policyIdSeiko is never
     * considered here.
     */
    public boolean hasPolicy(){
        return (!TextUtils.isEmpty(policyIdPriceAny) || !TextUtils.isEmpty(policyIdPriceVip) );
    }
    /**
     * Checked on its own, apart from hasPolicy. A line can report true from both checks, from
     * either one, or from neither.
     */
    public boolean hasSeikoPolicy(){
        return (!TextUtils.isEmpty(policyIdSeiko)) ;
    }

    /**
     * Seiko discount value read through formatDoubleKeep2. Its raw mode code comes from
     * getGoods_discount_seiko_mode.
     */
    public String getGoods_discount_seiko() {
        return OtherUtil.formatDoubleKeep2(goods_discount_seiko);
    }

    public void setGoods_discount_seiko(String goods_discount_seiko) {
        this.goods_discount_seiko = goods_discount_seiko;
    }

    public String getGoods_discount_seiko_mode() {
        return goods_discount_seiko_mode;
    }

    public void setGoods_discount_seiko_mode(String goods_discount_seiko_mode) {
        this.goods_discount_seiko_mode = goods_discount_seiko_mode;
    }

    /**
     * Raw discount mode code; the meaning of each value is noted at goods_discount_mode below.
     */
    public String getGoods_discount_mode() {
        return goods_discount_mode;
    }

    public void setGoods_discount_mode(String goods_discount_mode) {
        this.goods_discount_mode = goods_discount_mode;
    }

    /**
     * The amount to subtract, read through formatDoubleKeep2 like the other money fields.
     */
    public String getGoods_discount_money() {
        return OtherUtil.formatDoubleKeep2(goods_discount_money);
    }

    public void setGoods_discount_money(String goods_discount_money) {
        this.goods_discount_money = goods_discount_money;
    }

    protected String goods_discount_seiko;//"綉消細工費折扣(百分比/固定)"
    protected String goods_discount_seiko_mode ;//"綉消細工費折扣率類型（0：固定折扣率；1：計重百分比）"
    protected String goods_discount_mode;//"价格折扣方式(0: 百分比折扣[默认]; 1: 固定金额减价)"
    protected String goods_discount_money;//"差减金额"

    /**
     * Cost, actual and pricing gold amounts (the _o, _c and _p triple) each return through
     * formatDoubleKeep2. The setters store raw text.
     */
    public String getGoods_gold_o() {
        return OtherUtil.formatDoubleKeep2(goods_gold_o);
    }

    public void setGoods_gold_o(String goods_gold_o) {
        this.goods_gold_o = goods_gold_o;
    }

    /**
     * 成本金料额
     */
    protected String goods_gold_o;

    public String getGoods_gold_c() {
        return OtherUtil.formatDoubleKeep2(goods_gold_c);
    }

    public void setGoods_gold_c(String goods_gold_c) {
        this.goods_gold_c = goods_gold_c;
    }

    public String getGoods_gold_p() {
        return OtherUtil.formatDoubleKeep2(goods_gold_p);
    }

    public void setGoods_gold_p(String goods_gold_p) {
        this.goods_gold_p = goods_gold_p;
    }

    /**
     * 实际金料额
     */
    protected String goods_gold_c;

    /**
     * 定价金料额
     */
    protected String goods_gold_p;

    /**
     * The labour cost triple (_o, _c, _p) follows the same pattern: raw when set, formatted when
     * read.
     */
    public String getGoods_price_o() {
        return OtherUtil.formatDoubleKeep2(goods_price_o);
    }

    public void setGoods_price_o(String goods_price_o) {
        this.goods_price_o = goods_price_o;
    }

    /**
     * 成本金工费
     */
    protected String goods_price_o;

    public String getGoods_price_c() {
        return OtherUtil.formatDoubleKeep2(goods_price_c);
    }

    public void setGoods_price_c(String goods_price_c) {
        this.goods_price_c = goods_price_c;
    }

    public String getGoods_price_p() {
        return OtherUtil.formatDoubleKeep2(goods_price_p);
    }

    public void setGoods_price_p(String goods_price_p) {
        this.goods_price_p = goods_price_p;
    }

    /**
     * 实际金工费
     */
    protected String goods_price_c;

    /**
     * 定价金工费
     */
    protected String goods_price_p;

    /**
     * The seiko labour triple also formats on read. The three getters come before their field
     * declarations, and Java allows that order.
     */
    public String getGoods_seiko_price_c() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price_c);
    }

    public void setGoods_seiko_price_c(String goods_seiko_price_c) {
        this.goods_seiko_price_c = goods_seiko_price_c;
    }

    public String getGoods_seiko_price_p() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price_p);
    }

    public void setGoods_seiko_price_p(String goods_seiko_price_p) {
        this.goods_seiko_price_p = goods_seiko_price_p;
    }

    public String getGoods_seiko_price_o() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price_o);
    }

    public void setGoods_seiko_price_o(String goods_seiko_price_o) {
        this.goods_seiko_price_o = goods_seiko_price_o;
    }

    /**
     * 成本金綉消細工費
     */
    protected String goods_seiko_price_o;
    /**
     * 实际金綉消細工費
     */
    protected String goods_seiko_price_c;
    /**
     * 定价金綉消細工費
     */
    protected String goods_seiko_price_p;

    /**
     * The money triple (_o, _p, _c) is formatted on read by the same helper as getGoods_money.
     */
    public String getGoods_money_o() {
        return OtherUtil.formatDoubleKeep2(goods_money_o);
    }

    public void setGoods_money_o(String goods_money_o) {
        this.goods_money_o = goods_money_o;
    }

    public String getGoods_money_p() {
        return OtherUtil.formatDoubleKeep2(goods_money_p);
    }

    public void setGoods_money_p(String goods_money_p) {
        this.goods_money_p = goods_money_p;
    }

    public String getGoods_money_c() {
        return OtherUtil.formatDoubleKeep2(goods_money_c);
    }

    public void setGoods_money_c(String goods_money_c) {
        this.goods_money_c = goods_money_c;
    }

    /**
     * 成本金銷售金額
     */
    protected String goods_money_o;
    /**
     * 定价金銷售金額
     */
    protected String goods_money_p;
    /**
     * 实际金銷售金額
     */
    protected String goods_money_c;
    /**
     * 证书编号
     */
    protected String quality_certificateID;

    /**
     * The certificate id is returned raw, since it is an identifier and not an amount.
     */
    public String getQuality_certificateID() {
        return quality_certificateID;
    }

    public void setQuality_certificateID(String quality_certificateID) {
        this.quality_certificateID = quality_certificateID;
    }

    /**
     * 盘点后数量
     */
    protected String depot_number;
    /**
     * 盘点后重量
     */
    protected String depot_weights;


    /**
     * The count after stocktaking goes through formatDoubleKeep0, not the helper the money fields
     * use. getNumber does the same.
     */
    public String getDepot_number() {
        return OtherUtil.formatDoubleKeep0(depot_number);
    }

    public void setDepot_number(String depot_number) {
        this.depot_number = depot_number;
    }

    /**
     * The weight after stocktaking goes through formatDoubleKeep3, the same helper used by
     * getGoods_weight and getWeight.
     */
    public String getDepot_weights() {
        return OtherUtil.formatDoubleKeep3(depot_weights);
    }

    public void setDepot_weights(String depot_weights) {
        this.depot_weights = depot_weights;
    }

    /**
     * Seller fields and the gift type code are stored and returned raw.
     */
    public String getGoods_seller_main() {
        return goods_seller_main;
    }

    public void setGoods_seller_main(String goods_seller_main) {
        this.goods_seller_main = goods_seller_main;
    }

    public String getGoods_seller_assist() {
        return goods_seller_assist;
    }

    public void setGoods_seller_assist(String goods_seller_assist) {
        this.goods_seller_assist = goods_seller_assist;
    }

    public String getGoods_back_mode() {
        return goods_back_mode;
    }

    public void setGoods_back_mode(String goods_back_mode) {
        this.goods_back_mode = goods_back_mode;
    }

    /**
     * 主销员
     */
    protected String goods_seller_main;
    /**
     * 副销员
     */
    protected String goods_seller_assist;
    /**
     * 赠送商品类型(0：全送赠品；1：全送打印）
     */
    protected String goods_back_mode;

    protected String memberName;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * 销售单号
     */
    protected String bill_code;

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    // 销售日期
    protected String bill_date;

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    protected String bill_original;

    public String getBill_original() {
        return bill_original;
    }

    public void setBill_original(String bill_original) {
        this.bill_original = bill_original;
    }


    protected String goods_original_line;

    public String getGoods_original_line() {
        return goods_original_line;
    }

    public void setGoods_original_line(String goods_original_line) {
        this.goods_original_line = goods_original_line;
    }
    //工费
    protected String goods_labor;

    /**
     * The labour amount is read formatted. getGoods_labor_price, lower down, returns its own field
     * raw.
     */
    public String getGoods_labor() {
        return OtherUtil.formatDoubleKeep2(goods_labor);
    }

    public void setGoods_labor(String goods_labor) {
        this.goods_labor = goods_labor;
    }

    //照片列表
    protected ArrayList<PickingTakePictureVO.PhotosVO> photos;
    //宝石列表
    protected ArrayList<GoodsVstoneVO> stones;

    /**
     * Returns the same list object the field holds, not a copy. Changes a caller makes to it
     * change this instance. The setter likewise keeps the list passed in.
     */
    public ArrayList<PickingTakePictureVO.PhotosVO> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PickingTakePictureVO.PhotosVO> photos) {
        this.photos = photos;
    }

    /**
     * Same sharing as getPhotos: the stored stone list itself is handed out and taken in. With
     * Java serialization, any non-null list and its elements are written along with this object.
     */
    public ArrayList<GoodsVstoneVO> getStones() {
        return stones;
    }

    public void setStones(ArrayList<GoodsVstoneVO> stones) {
        this.stones = stones;
    }

    //"是否批发(Y:是;N:否)"
    protected String goods_wholesale;

    /**
     * Returns the Y/N flag raw. Nothing in this class turns it into a boolean.
     */
    public String getGoods_wholesale() {
        return goods_wholesale;
    }

    public void setGoods_wholesale(String goods_wholesale) {
        this.goods_wholesale = goods_wholesale;
    }

    //"底数"
    protected String goods_gold_radix;

    /**
     * The certificate fee is read through formatDoubleKeep2. The goods_cer field is declared
     * further down.
     */
    public String getGoods_cer() {
        return OtherUtil.formatDoubleKeep2(goods_cer);
    }

    public void setGoods_cer(String goods_cer) {
        this.goods_cer = goods_cer;
    }

    /**
     * The radix is returned raw, unlike most numeric fields here. goods_gold_radix_o behaves the
     * same way.
     */
    public String getGoods_gold_radix() {
        return goods_gold_radix;
    }

    public void setGoods_gold_radix(String goods_gold_radix) {
        this.goods_gold_radix = goods_gold_radix;
    }

    //"证书费"
    protected String goods_cer;

    /*
    * 旧料销售/采购原工费
    * */
    protected String goods_labor_o;

    /*
    * 旧料销售/采购原镶口
    * */
    protected String goods_inlay_o;

    /**
     * Stone amount read through formatDoubleKeep2.
     */
    public String getGoods_vstone() {
        return OtherUtil.formatDoubleKeep2(goods_vstone);
    }

    public void setGoods_vstone(String goods_vstone) {
        this.goods_vstone = goods_vstone;
    }

    /**
     * Weight read through formatDoubleKeep3, not the money helper.
     */
    public String getGoods_weight() {
        return OtherUtil.formatDoubleKeep3(goods_weight);
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    /**
     * Falls back to "g" when the unit is null or empty, so callers always get a unit to show.
     * Examples: null gives "g", "" gives "g", "ct" gives "ct". The field itself stays unchanged.
     */
    public String getGoods_weight_unit() {
        return TextUtils.isEmpty(goods_weight_unit)?"g":goods_weight_unit;
    }

    public void setGoods_weight_unit(String goods_weight_unit) {
        this.goods_weight_unit = goods_weight_unit;
    }

    public String getGoods_certificate() {
        return goods_certificate;
    }

    public void setGoods_certificate(String goods_certificate) {
        this.goods_certificate = goods_certificate;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * The voucher marker is returned raw. Its comment says an empty value means not a voucher, so
     * callers check for Y.
     */
    public String getGoods_voucher() {
        return goods_voucher;
    }

    public void setGoods_voucher(String goods_voucher) {
        this.goods_voucher = goods_voucher;
    }

    protected String goods_vstone; //"石料金额"
    protected String goods_weight; //"克重"
    protected String goods_weight_unit; //克重单位
    protected String goods_certificate; //"证书编号"

    protected String shop_id; //"店铺id"
    protected String shop_name; //"店铺名称"
    //"销售代券(销售订单时使用)Y:代券；N：不是代券(空值)"
    protected String goods_voucher;

    /**
     * The stone grading getters return their fields raw.
     */
    public String getStone_physical_color() {
        return stone_physical_color;
    }

    public void setStone_physical_color(String stone_physical_color) {
        this.stone_physical_color = stone_physical_color;
    }

    public String getStone_physical_clarity() {
        return stone_physical_clarity;
    }

    public void setStone_physical_clarity(String stone_physical_clarity) {
        this.stone_physical_clarity = stone_physical_clarity;
    }

    public String getStone_physical_shape() {
        return stone_physical_shape;
    }

    public void setStone_physical_shape(String stone_physical_shape) {
        this.stone_physical_shape = stone_physical_shape;
    }

    public String getStone_physical_cut() {
        return stone_physical_cut;
    }

    public void setStone_physical_cut(String stone_physical_cut) {
        this.stone_physical_cut = stone_physical_cut;
    }

    public String getStone_physical_symmetry() {
        return stone_physical_symmetry;
    }

    public void setStone_physical_symmetry(String stone_physical_symmetry) {
        this.stone_physical_symmetry = stone_physical_symmetry;
    }

    public String getStone_physical_fluorescenceDegree() {
        return stone_physical_fluorescenceDegree;
    }

    public void setStone_physical_fluorescenceDegree(String stone_physical_fluorescenceDegree) {
        this.stone_physical_fluorescenceDegree = stone_physical_fluorescenceDegree;
    }

    /**
     * 等级
     */
    protected String stone_physical_color;
    /**
     * 净度
     */
    protected String stone_physical_clarity;
    /**
     * 荧光
     */
    protected String stone_physical_fluorescenceDegree;
    /**
     * 形状
     */
    protected String stone_physical_shape;
    /**
     * 切工
     */
    protected String stone_physical_cut;
    /**
     * 对称
     */
    protected String stone_physical_symmetry;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    protected String memberId;
    /**
     * 是否定价(0:定价；1:未定价)
     */
    protected String needPhysical;

    /**
     * Returns disPolUser raw. It sits with the disPol amount fields that are read through
     * formatDoubleKeep2.
     */
    public String getDisPolUser() {
        return disPolUser;
    }

    public void setDisPolUser(String disPolUser) {
        this.disPolUser = disPolUser;
    }
    protected String disPolUser;
    //"分摊百分比"
    protected String goods_discount_share;

    /**
     * Share percentage read through formatDoubleKeep2.
     */
    public String getGoods_discount_share() {
        return OtherUtil.formatDoubleKeep2(goods_discount_share);
    }

    public void setGoods_discount_share(String goods_discount_share) {
        this.goods_discount_share = goods_discount_share;
    }
    //"石成本"
    protected String disPolStoneVal;
    //"金成本"
    protected String disPolMetalVal;
    //"工费"
    protected String disPolMoneyVal;
    //"綉消細工费"
    protected String disPolSeikoVal;
    //"分摊账号密码"
    protected String disPolUserPwd;
    /**
     * The four disPol amounts (stone, metal, money, seiko) are each read through
     * formatDoubleKeep2. Their setters store raw text.
     */
    public String getDisPolStoneVal() {
        return OtherUtil.formatDoubleKeep2(disPolStoneVal);
    }

    public void setDisPolStoneVal(String disPolStoneVal) {
        this.disPolStoneVal = disPolStoneVal;
    }

    public String getDisPolMetalVal() {
        return OtherUtil.formatDoubleKeep2(disPolMetalVal);
    }

    public void setDisPolMetalVal(String disPolMetalVal) {
        this.disPolMetalVal = disPolMetalVal;
    }

    public String getDisPolMoneyVal() {
        return OtherUtil.formatDoubleKeep2(disPolMoneyVal);
    }

    public void setDisPolMoneyVal(String disPolMoneyVal) {
        this.disPolMoneyVal = disPolMoneyVal;
    }

    public String getDisPolSeikoVal() {
        return OtherUtil.formatDoubleKeep2(disPolSeikoVal);
    }

    public void setDisPolSeikoVal(String disPolSeikoVal) {
        this.disPolSeikoVal = disPolSeikoVal;
    }

    public String getDisPolUserPwd() {
        return disPolUserPwd;
    }

    public void setDisPolUserPwd(String disPolUserPwd) {
        this.disPolUserPwd = disPolUserPwd;
    }

    /**
     * The certificate fee is read formatted, while getCertificate just below returns its field
     * raw.
     */
    public String getCertificateMon() {
        return OtherUtil.formatDoubleKeep2(certificateMon);
    }

    public void setCertificateMon(String certificateMon) {
        this.certificateMon = certificateMon;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Returns the state code raw. Only '0' is documented at the field, and no check in this class
     * interprets it.
     */
    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    /**
     * Returns the code raw. The field's comment gives 0 as priced and 1 as not priced, so callers
     * compare the string.
     */
    public String getNeedPhysical() {
        return needPhysical;
    }

    public void setNeedPhysical(String needPhysical) {
        this.needPhysical = needPhysical;
    }
    /**
     * 证书费用
     */
    protected String certificateMon;

    protected String certificate;
    /**
     * 状态机 '0':'已审核',
     */
    protected String identify;

    /**
     * 是否有详情
     */
    boolean has_detail;

    /**
     * 1: '铂金扣论分',0: '精品货',2: '裸石论颗'
     */
    protected String goods_identify;
    /**
     * Raw text with no formatting helper, like its getter below.
     */
    protected String goods_crafts_style;

    public String getGoods_identify() {
        return goods_identify;
    }

    public void setGoods_identify(String goods_identify) {
        this.goods_identify = goods_identify;
    }

    public String getGoods_crafts_style() {
        return goods_crafts_style;
    }

    public void setGoods_crafts_style(String goods_crafts_style) {
        this.goods_crafts_style = goods_crafts_style;
    }

    public String getGoods_crafts_styleNumber() {
        return goods_crafts_styleNumber;
    }

    public void setGoods_crafts_styleNumber(String goods_crafts_styleNumber) {
        this.goods_crafts_styleNumber = goods_crafts_styleNumber;
    }

    public String getGoods_specification() {
        return goods_specification;
    }

    public void setGoods_specification(String goods_specification) {
        this.goods_specification = goods_specification;
    }

    /**
     * 多款号
     */
    protected String goods_crafts_styleNumber;

    /**
     * 规格
     */
    protected String goods_specification;

    /**
     * Generic weight read through formatDoubleKeep3, matching getGoods_weight.
     */
    public String getWeight() {
        return OtherUtil.formatDoubleKeep3(weight);
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Generic count read through formatDoubleKeep0, matching getDepot_number.
     */
    public String getNumber() {
        return OtherUtil.formatDoubleKeep0(number);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    protected String weight;
    protected String number;

    /**
     * Old-material source and gift mode codes are returned raw for comparison, with the values
     * their fields document.
     */
    public String getOld_sale_mode() {
        return old_sale_mode;
    }

    public void setOld_sale_mode(String old_sale_mode) {
        this.old_sale_mode = old_sale_mode;
    }

    public String getGoods_gift_mode() {
        return goods_gift_mode;
    }

    public void setGoods_gift_mode(String goods_gift_mode) {
        this.goods_gift_mode = goods_gift_mode;
    }

    /**
     * Returned raw, unlike getGoods_labor. Code that needs a formatted value must format this one
     * itself.
     */
    public String getGoods_labor_price() {
        return goods_labor_price;
    }

    public void setGoods_labor_price(String goods_labor_price) {
        this.goods_labor_price = goods_labor_price;
    }

    /**
     * The old-material original amounts and old_money are private, so these formatted getters are
     * the only way to read them, even from subclasses.
     */
    public String getOld_original_money() {
        return OtherUtil.formatDoubleKeep2(old_original_money);
    }

    public void setOld_original_money(String old_original_money) {
        this.old_original_money = old_original_money;
    }

    public String getOld_original_smoney() {
        return OtherUtil.formatDoubleKeep2(old_original_smoney);
    }

    public void setOld_original_smoney(String old_original_smoney) {
        this.old_original_smoney = old_original_smoney;
    }

    public String getOld_money() {
        return OtherUtil.formatDoubleKeep2(old_money);
    }

    public void setOld_money(String old_money) {
        this.old_money = old_money;
    }

    public String getPriceTagName() {
        return priceTagName;
    }

    public void setPriceTagName(String priceTagName) {
        this.priceTagName = priceTagName;
    }

    public String getOld_certificate() {
        return old_certificate;
    }

    public void setOld_certificate(String old_certificate) {
        this.old_certificate = old_certificate;
    }

    /**
     * The inlay value goes through formatDoubleKeep2 like the money fields. getGoods_inlay_o below
     * does the same for its own field.
     */
    public String getGoods_inlay() {
        return OtherUtil.formatDoubleKeep2(goods_inlay);
    }

    public void setGoods_inlay(String goods_inlay) {
        this.goods_inlay = goods_inlay;
    }

    /**
     * Private labour amount read through formatDoubleKeep2.
     */
    public String getOld_labor_money() {
        return OtherUtil.formatDoubleKeep2(old_labor_money);
    }

    public void setOld_labor_money(String old_labor_money) {
        this.old_labor_money = old_labor_money;
    }

    /**
     * The sp_* getters all return raw text.
     */
    public String getSp_sale() {
        return sp_sale;
    }

    public void setSp_sale(String sp_sale) {
        this.sp_sale = sp_sale;
    }

    public String getSp_sale_context() {
        return sp_sale_context;
    }

    public void setSp_sale_context(String sp_sale_context) {
        this.sp_sale_context = sp_sale_context;
    }

    public String getSp_gold() {
        return sp_gold;
    }

    public void setSp_gold(String sp_gold) {
        this.sp_gold = sp_gold;
    }

    public String getSp_gold_context() {
        return sp_gold_context;
    }

    public void setSp_gold_context(String sp_gold_context) {
        this.sp_gold_context = sp_gold_context;
    }

    public String getSp_seiko() {
        return sp_seiko;
    }

    public void setSp_seiko(String sp_seiko) {
        this.sp_seiko = sp_seiko;
    }

    public String getSp_seiko_context() {
        return sp_seiko_context;
    }

    public void setSp_seiko_context(String sp_seiko_context) {
        this.sp_seiko_context = sp_seiko_context;
    }

    /**
     * The category, material, variety, brand and condition name getters return their private
     * fields unchanged.
     */
    public String getGoods_classe_name() {
        return goods_classe_name;
    }

    public void setGoods_classe_name(String goods_classe_name) {
        this.goods_classe_name = goods_classe_name;
    }

    public String getGoods_material_name() {
        return goods_material_name;
    }

    public void setGoods_material_name(String goods_material_name) {
        this.goods_material_name = goods_material_name;
    }

    public String getGoods_variety_name() {
        return goods_variety_name;
    }

    public void setGoods_variety_name(String goods_variety_name) {
        this.goods_variety_name = goods_variety_name;
    }

    public String getGoods_brand_name() {
        return goods_brand_name;
    }

    public void setGoods_brand_name(String goods_brand_name) {
        this.goods_brand_name = goods_brand_name;
    }

    public String getGoods_condition_name() {
        return goods_condition_name;
    }

    public void setGoods_condition_name(String goods_condition_name) {
        this.goods_condition_name = goods_condition_name;
    }

    /**
     * Returns goods_money_c_p raw, although getGoods_money_c formats its field. The two getters
     * return different kinds of text.
     */
    public String getGoods_money_c_p() {
        return goods_money_c_p;
    }

    public void setGoods_money_c_p(String goods_money_c_p) {
        this.goods_money_c_p = goods_money_c_p;
    }
    protected String goods_money_c_p;

    /**
     * Returns old_money_p raw, while getOld_money formats old_money.
     */
    public String getOld_money_p() {
        return old_money_p;
    }

    public void setOld_money_p(String old_money_p) {
        this.old_money_p = old_money_p;
    }
    private String old_money_p;
    /**
     * 签收单id
     */
    private String sign_id;

    /**
     * Sign-off fields are private. sign_id and sign_user_name return raw, and sign_money is read
     * formatted.
     */
    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public String getSign_money() {
        return OtherUtil.formatDoubleKeep2(sign_money);
    }

    public void setSign_money(String sign_money) {
        this.sign_money = sign_money;
    }

    private String sign_money;

    /**
     * The goods date is returned raw, while signed_time and apply_time go through
     * DateUtils.getFormatTime.
     */
    public String getGoods_date() {
        return goods_date;
    }

    public void setGoods_date(String goods_date) {
        this.goods_date = goods_date;
    }

    private String goods_date;

    /**
     * The sign-off time is read through DateUtils.getFormatTime. The setter stores the raw text.
     */
    public String getSigned_time() {
        return DateUtils.getFormatTime(signed_time);
    }

    public void setSigned_time(String signed_time) {
        this.signed_time = signed_time;
    }

    private String signed_time;

    public String getSign_user_name() {
        return sign_user_name;
    }

    public void setSign_user_name(String sign_user_name) {
        this.sign_user_name = sign_user_name;
    }

    private String sign_user_name;

    /**
     * The apply time is formatted through the same DateUtils helper as getSigned_time.
     */
    public String getApply_time() {
        return DateUtils.getFormatTime(apply_time);
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    private String apply_time;

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    private String apply_user_name;

    /**
     * The applied amount is read through formatDoubleKeep2.
     */
    public String getApply_money() {
        return OtherUtil.formatDoubleKeep2(apply_money);
    }

    public void setApply_money(String apply_money) {
        this.apply_money = apply_money;
    }

    private String apply_money;

    /**
     * Original inlay and labour values are read through formatDoubleKeep2. Their fields are
     * declared much earlier, near goods_cer.
     */
    public String getGoods_inlay_o() {
        return OtherUtil.formatDoubleKeep2(goods_inlay_o);
    }

    public void setGoods_inlay_o(String goods_inlay_o) {
        this.goods_inlay_o = goods_inlay_o;
    }

    public String getGoods_labor_o() {
        return OtherUtil.formatDoubleKeep2(goods_labor_o);
    }

    public void setGoods_labor_o(String goods_labor_o) {
        this.goods_labor_o = goods_labor_o;
    }

    /**
     * Returned raw, the same as getGoods_gold_radix.
     */
    public String getGoods_gold_radix_o() {
        return goods_gold_radix_o;
    }

    public void setGoods_gold_radix_o(String goods_gold_radix_o) {
        this.goods_gold_radix_o = goods_gold_radix_o;
    }

    protected String goods_gold_radix_o;

    /**
     * Returns the code raw. The field notes 0 as the default, 1 as movable and 2 as not movable.
     */
    public String getCan_move() {
        return can_move;
    }

    public void setCan_move(String can_move) {
        this.can_move = can_move;
    }

    public String getGoods_meaning() {
        return goods_meaning;
    }

    public void setGoods_meaning(String goods_meaning) {
        this.goods_meaning = goods_meaning;
    }

    /**
     * has_detail is package-private with no initializer, so it is false until setHas_detail is
     * called.
     */
    public boolean isHas_detail() {
        return has_detail;
    }

    public void setHas_detail(boolean has_detail) {
        this.has_detail = has_detail;
    }

    /**
     * views and shares are primitive longs, so they start at 0, not null. They are returned
     * without formatting.
     */
    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public long getShares() {
        return shares;
    }

    public void setShares(long shares) {
        this.shares = shares;
    }

    /**
     * Shared amount read through formatDoubleKeep2.
     */
    public String getGoods_money_share() {
        return OtherUtil.formatDoubleKeep2(goods_money_share);
    }

    public void setGoods_money_share(String goods_money_share) {
        this.goods_money_share = goods_money_share;
    }
    /**
     * Protected, so subclass code can read the raw text directly instead of the formatted value
     * from getGoods_money_share.
     */
    protected String goods_money_share;
}
