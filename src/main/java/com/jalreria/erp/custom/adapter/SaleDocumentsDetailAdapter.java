/*
 * Shows each line of a sale document's detail list, one row layout per item. generalView inflates
 * or reuses a row and keeps its child views in a ViewHolder tag, then initViewValue fills the row
 * according to the item's runtime class, the goods type and sale mode, and the adapter-wide
 * saleType. setSaleType has to be called before rows are bound, because saleType stays 0 until
 * then and 0 matches no case in the sale-type switches. The six badge drawables are built once in
 * the constructor and shared by every row. Picture taps on goods and gift rows go to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailServiceGoodsVO;

import java.util.ArrayList;

/**
 * 销售单管理--详情页
 *
 */
public class SaleDocumentsDetailAdapter extends MyBaseAdapter {
    /**
     * Called from the click listeners set on the name field of goods and gift rows. Those
     * listeners call it without a null check.
     */
    private ISaleDocumentsDetailListener mListener;
    /**
     * Numeric sale-type code. The switches handle 1 and 4 together, 2 and 5 together, and 3 on its
     * own. Any other value, including the default 0, skips the price and weight part of a goods
     * row.
     */
    private int saleType;

    /**
     * The drawables are filled in the constructor and used as backgrounds for the tvType badge,
     * chosen by item kind.
     */
    private Drawable drawableNew;       // 新品
    private Drawable drawableOld;       // 旧品
    private Drawable drawableGift;      // 赠品
    private Drawable drawableMaterial;  // 物料
    private Drawable drawableService;   // 服务
    private Drawable drawableOther;

    /**
     * Lets the host screen react when the user taps an item's name to see its picture. Goods and
     * gift rows pass their own value object.
     */
    public interface ISaleDocumentsDetailListener {
        void onLookPicture(BaseVO goodsVo);
    }

    /**
     * Stores the listener and builds the badge backgrounds once, so binding a row never creates a
     * drawable.
     */
    public SaleDocumentsDetailAdapter(Context context,
                                      ArrayList<BaseVO> goodItems,
                                      ISaleDocumentsDetailListener listener) {
        super(context, goodItems);
        this.mListener = listener;

        // Each badge is a rounded shape from OtherUtil filled with one fixed colour. All rows of
        // the same kind share the same instance.
        drawableNew = OtherUtil.createRoundCornerShapeDrawable(
                Color.parseColor("#00aded")); // 蓝色背景
        drawableOld = OtherUtil.createRoundCornerShapeDrawable(
                Color.parseColor("#bd2034"));
        drawableGift = OtherUtil.createRoundCornerShapeDrawable(
                Color.parseColor("#f58900"));
        drawableMaterial = OtherUtil.createRoundCornerShapeDrawable(
                Color.parseColor("#b58c20"));
        drawableOther = OtherUtil.createRoundCornerShapeDrawable(
                Color.parseColor("#01cf97")); // 其他费用类型
        drawableService = OtherUtil.createRoundCornerShapeDrawable(
                Color.parseColor("#629ce2"));
    }

    /**
     * Parses the code with OtherUtil.parseInt and does not refresh the list itself. Rows that are
     * already bound keep their contents until they are bound again.
     */
    public void setSaleType(String type) {
        this.saleType = OtherUtil.parseInt(type);
    }

    @Override
    protected View generalView(Object data, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_sale_documents_detail_item, null);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvType = (MyTypefaceTextView) convertView.findViewById(R.id.tvType);
            holder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
            holder.tvReceiveMoney = (MyTitleTextView) convertView.findViewById(R.id.tvReceiveMoney);
            holder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
            holder.tvSeiko = (MyTitleTextView) convertView.findViewById(R.id.tvSeiko);
            holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            holder.tvDiscountRate = (MyTitleTextView) convertView.findViewById(R.id.tvDiscountRate);
            holder.tvDiscount = (MyTitleTextView) convertView.findViewById(R.id.tvDiscount);
            holder.tvOrigPrice = (MyTitleTextView) convertView.findViewById(R.id.tvOrigPrice);
            holder.tvGoldWeight = (MyTitleTextView) convertView.findViewById(R.id.tvGoldWeight);
            holder.tvStoneWeight = (MyTitleTextView) convertView.findViewById(R.id.tvStoneWeight);
            holder.layoutSign = (LinearLayout) convertView.findViewById(R.id.layoutSign);
            holder.applyInfo = (MyTypefaceTextView) convertView.findViewById(R.id.applyInfo);
            holder.signInfo = (MyTypefaceTextView) convertView.findViewById(R.id.signInfo);

            // Storing the holder in the tag is what lets the else branch below skip every
            // findViewById when the row is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BaseVO vo = (BaseVO) data;
        // Hidden on every bind. Of the paths shown, only the trade-in case with sale mode 1 makes
        // it visible again.
        holder.tvSeiko.setVisibility(View.GONE);
        initViewValue(holder, vo);

        return convertView;
    }

    /**
     * Branches first on the item class: goods info, service, or gift goods. Because rows are
     * recycled, each branch sets the visibility of the fields it uses, and any field a branch
     * leaves alone keeps whatever an earlier item put there.
     */
    private void initViewValue(ViewHolder holder, final BaseVO item) {
        // Reset on every bind so that approval text shown for one new-goods item does not stay on
        // a reused row. Only the new-goods branch with a positive sign_id shows the layout again.
        holder.layoutSign.setVisibility(View.GONE);
        if (item instanceof RetailGoodsInfoVO) { // 新品 包括物料
            final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) item;
            // Sale mode as used by the switches below: 0 is a fixed price, 1 is priced by gram or
            // by piece, and 2 is a fixed price made of gold plus stone.
            int goods_sale_mode = OtherUtil.parseInt(vo.getGoods_sale_mode());
            String goods_type = vo.getGoods_type();

            // Goods rows show the picture icon on the name field. The service branch removes it,
            // so it has to be set again here for reused rows.
            holder.tvName.setPromotionImageView(R.drawable.set_user_report);
            // The anonymous listener captures this row's vo, so a tap always reports the item the
            // row was last bound to.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onLookPicture(vo);
                }
            });

            // Makes visible again the fields that the service and gift branches hide, since this
            // row may have shown one of those items before.
            holder.tvCertificate.setVisibility(View.VISIBLE);
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvGoldWeight.setVisibility(View.VISIBLE);
            holder.tvStoneWeight.setVisibility(View.VISIBLE);
            holder.tvOrigPrice.setVisibility(View.VISIBLE);
            // P marks new goods and M marks materials. Both share the name, price and discount
            // layout filled below.
            if ("P".equalsIgnoreCase(goods_type) || "M".equalsIgnoreCase(goods_type)) {//新品
                holder.tvName.setInputValue(vo.getGoods_name()); // 名称
                holder.tvBarcode.setInputValue(vo.getGoods_bar()); // 条码
                holder.tvReceiveMoney.setInputValue(vo.getGoods_money_c()); // 实收
                holder.tvCertificate.setInputValue(vo.getQuality_certificateID()); // 证书
                holder.tvDiscountRate.setInputTitle("折扣率:");
                // The percent sign is appended to the raw text, so a discount of "95" shows as
                // "95%".
                holder.tvDiscountRate.setInputValue(vo.getGoods_discount()+"%");
                holder.tvDiscount.setInputTitle("折扣金额:");
                holder.tvDiscount.setInputValue("￥" + vo.getGoods_discount_money());
                holder.tvDiscount.setVisibility(View.VISIBLE);

                holder.tvGoldWeight.setVisibility(View.VISIBLE);

                if ("P".equalsIgnoreCase(goods_type)) { // 新品
                    // A new-goods item whose gift mode is "1" gets the gift badge instead of the
                    // new badge and never shows approval info.
                    if ("1".equals(vo.getGoods_gift_mode())) {
                        holder.tvType.setText("赠品");
                        holder.tvType.setBackground(drawableGift);
                    } else {
                        holder.tvType.setText("新品");
                        holder.tvType.setBackground(drawableNew);

                        // Both checks are needed: the id must be non-empty and parse to a value
                        // above zero. For example "0" keeps the layout hidden while "12" shows it.
                        if (!TextUtils.isEmpty(vo.getSign_id())
                                && OtherUtil.parseInt(vo.getSign_id()) > 0) {// 需要审批流程
                            holder.layoutSign.setVisibility(View.VISIBLE);
                            // Builds text such as "<user>在<time>申请(￥100)" from the applicant, the
                            // apply time and an apply money of "100". The sign line below follows
                            // the same pattern.
                            String applyTemp = vo.getApply_user_name() + "在" + vo.getApply_time()
                                    + "申请" + "(￥" + vo.getApply_money() + ")";
                            holder.applyInfo.setText(applyTemp);
                            String signTemp = vo.getSign_user_name() + "在" + vo.getSigned_time()
                                    + "通过" + "(￥" + vo.getSign_money() + ")";
                            holder.signInfo.setText(signTemp);
                        }
                    }
                } else { // 物料品
                    holder.tvType.setText("物料");
                    holder.tvType.setBackground(drawableMaterial);
                }

                // Picks which price, weight and extra fields appear for this sale type. Cases 1
                // and 4 share code, as do 2 and 5, and 3 is trade-in.
                switch (saleType) {
                    case 1: // 实价销售
                    case 4: // 赠送销售
                        holder.tvReceiveMoney.setInputValue(vo.getGoods_money_c()); // 实收

                        // The title is set on every bind because other item kinds reuse tvPrice
                        // for other meanings, such as quantity for services.
                        holder.tvPrice.setInputTitle("单价:");
                        holder.tvPrice.setInputValue("￥" + vo.getGoods_price_c()); // 销售单价
                        // In real-price and gift sales, the gold and stone weights are written
                        // only when non-empty; an empty weight clears the field.
                        switch (goods_sale_mode) {
                            case 0: // 一口价
                                holder.tvGoldWeight.setInputTitle("金重:");
                                if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                                    holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                                            getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重
                                } else {
                                    holder.tvGoldWeight.setInputValue("");
                                }

                                holder.tvStoneWeight.setInputTitle("石重:");
                                if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
                                    holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                                            getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重
                                } else {
                                    holder.tvStoneWeight.setInputValue("");
                                }

                                holder.tvOrigPrice.setInputTitle("原售价:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getGoods_money_o()); // 原售价
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                            case 1: // 克价 或 件价
                                // In mode 1 the "单价:" title stays but the value becomes the gold
                                // price with no ￥ prefix. The weight and stone fields are reused
                                // for total weight and workmanship figures.
                                holder.tvPrice.setInputValue(vo.getGoods_gold_c()); // 金价

                                holder.tvGoldWeight.setInputTitle("重量:");
                                // The weight unit falls back to "g" when empty. For example
                                // weights "3.2" with no unit shows as "3.2g".
                                holder.tvGoldWeight.setInputValue(vo.getGoods_weights() +
                                        getWeightUnit(vo.getGoods_weights_unit())); // 重量

                                holder.tvStoneWeight.setInputTitle("精工:");
                                holder.tvStoneWeight.setInputValue("￥" + vo.getGoods_seiko_price_c()); // 精工单价

                                holder.tvOrigPrice.setInputTitle("精工合计:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getGoods_seiko_money()); // 精工合计
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                            // Mode 2 shows the gold price in tvPrice and uses the original-price
                            // field for the stone price.
                            case 2: // 金料 + 石料 = 一口价
                                holder.tvPrice.setInputValue(vo.getGoods_gold_c()); // 金价

                                holder.tvGoldWeight.setInputTitle("金重:");
                                if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                                    holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                                            getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重
                                } else {
                                    holder.tvGoldWeight.setInputValue("");
                                }

                                holder.tvStoneWeight.setInputTitle("石重:");
                                if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
                                    holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                                            getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重
                                } else {
                                    holder.tvStoneWeight.setInputValue("");
                                }

                                holder.tvOrigPrice.setInputTitle("石价:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getGoods_stone_money()); // 石价
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                    case 2: // 原价销售
                    case 5: // 翻新销售
                        // Unlike cases 1 and 4, the unit price here has no ￥ prefix, and the
                        // weights are written even when empty. An empty gold weight with an empty
                        // unit shows just "g".
                        holder.tvPrice.setInputTitle("单价:");
                        holder.tvPrice.setInputValue(vo.getGoods_price_c()); // 原价单价

                        switch (goods_sale_mode) {
                            case 0: // 一口价
                                holder.tvGoldWeight.setInputTitle("金重:");
                                holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                                        getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重

                                holder.tvStoneWeight.setInputTitle("石重:");
                                holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                                        getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重

                                holder.tvOrigPrice.setInputTitle("原售价:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getGoods_money_o()); // 原售价
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                            case 1: // 克价 或 件价
                                holder.tvPrice.setInputValue(vo.getGoods_gold_c()); // 金价

                                holder.tvGoldWeight.setInputTitle("重量:");
                                holder.tvGoldWeight.setInputValue(vo.getGoods_weights() +
                                        getWeightUnit(vo.getGoods_weights_unit())); // 克价 或 件价

                                holder.tvStoneWeight.setInputTitle("精工单价:");
                                holder.tvStoneWeight.setInputValue("￥" + vo.getGoods_seiko_price_c()); // 翻新 精工单价

                                holder.tvOrigPrice.setInputTitle("精工实收:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getGoods_seiko_money()); // 精工合计
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                            case 2: // 金料 + 石料 = 一口价
                                holder.tvPrice.setInputValue(vo.getGoods_gold_c()); // 金价

                                holder.tvGoldWeight.setInputTitle("金重:");
                                holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                                        getWeightUnit(vo.getGoods_gold_weight_unit()));

                                holder.tvStoneWeight.setInputTitle("石重:");
                                holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                                        getWeightUnit(vo.getGoods_stone_weight_unit()));

                                holder.tvOrigPrice.setInputTitle("石价:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getGoods_stone_money()); // 石价
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                    case 3: // 以旧换新
                        // tvSeiko only gets a value here. Whether it is visible is decided by the
                        // sale-mode switch below.
                        holder.tvSeiko.setInputValue(vo.getGoods_seiko_price_c()); // 精工单价
                        holder.tvPrice.setInputTitle("单价:");

                        holder.tvGoldWeight.setInputTitle("金重:");
                        if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                            holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                                    getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重
                        }

                        holder.tvStoneWeight.setInputTitle("石重:");
                        if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
                            holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                                    getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重
                        }

                        // Set before the mode switch. Mode 0 then hides this field and mode 1
                        // shows it.
                        holder.tvOrigPrice.setInputTitle("精工合计:");
                        holder.tvOrigPrice.setInputValue("￥" + vo.getGoods_seiko_money());

                        // Only modes 0 and 1 are handled. For mode 2, tvSeiko stays hidden from
                        // generalView, tvOrigPrice stays visible from the reset at the top of the
                        // goods branch, and tvPrice keeps only its title.
                        switch (goods_sale_mode) {
                            case 0: // 一口价
                                holder.tvSeiko.setVisibility(View.GONE);
                                holder.tvOrigPrice.setVisibility(View.GONE);
                                // In fixed-price trade-in the unit price is read from
                                // goods_price_p rather than goods_price_c.
                                holder.tvPrice.setInputValue(vo.getGoods_price_p());
                                break;
                            case 1: // 克价 或 件价
                                holder.tvSeiko.setVisibility(View.VISIBLE);
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                holder.tvPrice.setInputValue(vo.getGoods_gold_c()); // 金价
                                break;
                        }
                        break;

                }
            } else if (item instanceof OldGoodsVO) {
                holder.tvType.setText("旧品");
                holder.tvType.setBackground(drawableOld);
                final OldGoodsVO vo2 = (OldGoodsVO) item;
                goods_sale_mode = OtherUtil.parseInt(vo2.getOld_sale_mode());

                holder.tvName.setInputValue(vo2.getOld_name());
                holder.tvBarcode.setInputValue(vo2.getOld_code());
                holder.tvReceiveMoney.setInputValue(vo2.getOld_money());
                holder.tvCertificate.setInputValue(vo2.getOld_certificate());

                // Every old-goods row shows the buyback unit price with a ￥ prefix, whatever the
                // sale type.
                holder.tvPrice.setInputTitle("回购单价:");
                holder.tvPrice.setInputValue("￥" + vo2.getOld_price());  // 回购单价
                switch (saleType) {
                    case 1: // 实价销售
                    case 4: // 赠送销售
                        switch (goods_sale_mode) {
                            case 0: // 一口价
                                // In these sale types old goods reuse tvDiscountRate for the
                                // labour fee and tvStoneWeight for the original tag price or piece
                                // weight. The discount and gold-weight fields are hidden.
                                holder.tvDiscount.setVisibility(View.GONE);
                                holder.tvGoldWeight.setVisibility(View.GONE);

                                holder.tvDiscountRate.setInputTitle("工费:");
                                holder.tvDiscountRate.setInputValue("￥" + vo2.getOld_labor_money());  // 工费
                                holder.tvDiscountRate.setVisibility(View.VISIBLE);

                                holder.tvStoneWeight.setInputTitle("原标价:");
                                holder.tvStoneWeight.setInputValue("￥" + vo.getOld_original_smoney()); // 原标价

                                holder.tvOrigPrice.setInputTitle("原售价:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getOld_original_money()); // 原售价
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                            case 1: // 克价 或 件价
                                holder.tvDiscount.setVisibility(View.GONE);
                                holder.tvGoldWeight.setVisibility(View.GONE);

                                holder.tvDiscountRate.setInputTitle("工费:");
                                holder.tvDiscountRate.setInputValue("￥" + vo2.getOld_labor_money());  // 件价工费

                                holder.tvStoneWeight.setInputTitle("件重:");
                                holder.tvStoneWeight.setInputValue(vo2.getOld_weights() +
                                        getWeightUnit(vo2.getOld_weights_unit())); // 件价重量

                                holder.tvOrigPrice.setInputTitle("损后重量:");
                                // Weight after loss is weight × (100 − loss percent) / 100. For
                                // example weights "10" and loss "5" give 10 × 95 / 100 = 9.5,
                                // which is then formatted by formatDoubleKeep3 and followed by the
                                // unit.
                                double lossWeight = OtherUtil.parseDouble(vo2.getOld_weights())
                                        * (100 - OtherUtil.parseDouble(vo2.getOld_loss())) / 100;
                                holder.tvOrigPrice.setInputValue(OtherUtil.formatDoubleKeep3(lossWeight + "") +
                                        getWeightUnit(vo2.getOld_weights_unit())); // 计算 损后重量
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                            case 2: // 金料 + 石料 = 一口价
                                break;
                        }
                        break;
                    // Sale types 2 and 5 add nothing for old goods beyond the name, code, money,
                    // certificate and buyback price already set.
                    case 2: // 原价销售
                    case 5: // 翻新销售
                        break;
                    case 3: // 以旧换新
                        holder.tvDiscount.setVisibility(View.GONE);
                        holder.tvGoldWeight.setVisibility(View.GONE);

                        // In trade-in the labour field shows the labour unit price
                        // (old_labor_price) instead of the labour amount used by sale types 1 and
                        // 4.
                        holder.tvDiscountRate.setInputTitle("工费单价:");
                        holder.tvDiscountRate.setInputValue("￥" + vo2.getOld_labor_price());  // 旧品回购工费单价

                        switch (goods_sale_mode) {
                            case 0: // 一口价
                                holder.tvStoneWeight.setInputTitle("原标价:");
                                holder.tvStoneWeight.setInputValue("￥" + vo.getOld_original_smoney()); // 原标价

                                holder.tvOrigPrice.setInputTitle("原售价:");
                                holder.tvOrigPrice.setInputValue("￥" + vo.getOld_original_money()); // 原售价
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                            case 1: // 克价 或 件价
                                holder.tvStoneWeight.setInputTitle("件重:");
                                holder.tvStoneWeight.setInputValue(vo2.getOld_weights() +
                                        getWeightUnit(vo2.getOld_weights_unit())); // 旧品件价重量

                                holder.tvOrigPrice.setInputTitle("损后重量:");
                                // Same loss formula as above. For example 20 with a loss of 10
                                // gives 20 × 90 / 100 = 18 before formatting.
                                double lossWeight = OtherUtil.parseDouble(vo2.getOld_weights())
                                        * (100 - OtherUtil.parseDouble(vo2.getOld_loss())) / 100;
                                holder.tvOrigPrice.setInputValue(OtherUtil.formatDoubleKeep3(lossWeight + "") +
                                        getWeightUnit(vo2.getOld_weights_unit())); // 计算 损后重量
                                holder.tvOrigPrice.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                }
            }
        } else if (item instanceof RetailServiceGoodsVO) { // 服务
            // Services hide every goods-only field. The goods branch sets most of them visible
            // again when the row is reused.
            holder.tvCertificate.setVisibility(View.GONE);
            holder.tvSeiko.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvGoldWeight.setVisibility(View.GONE);
            holder.tvStoneWeight.setVisibility(View.GONE);
            holder.tvOrigPrice.setVisibility(View.GONE);
            RetailServiceGoodsVO vo1 = (RetailServiceGoodsVO) item;
            // The extension name is added in brackets only when present. For example alias "A"
            // with extension "B" gives "A(B)", and with no extension just "A".
            String temp = vo1.getService_alias_name();
            if (!TextUtils.isEmpty(vo1.getService_ext_name())) {
                temp += "(" + vo1.getService_ext_name() + ")";
            }
            holder.tvName.setInputValue(temp);
            // Services have no picture, so the picture icon is removed and the click listener is
            // cleared, so a listener from a recycled goods row does not fire.
            holder.tvName.setPromotionImageViewGone();
            holder.tvName.setOnClickListener(null);
            temp = vo1.getService_code();
            // The quality is appended straight after the code with no separator. For example code
            // "S01" with quality "A" shows "S01A".
            if (!TextUtils.isEmpty(vo1.getService_quality())) {
                temp += vo1.getService_quality(); // 编号+ 质量(A/B/C)
            }
            holder.tvBarcode.setInputTitle("编号:");
            holder.tvBarcode.setInputValue(temp);

            // For services the price field shows the quantity and the discount-rate field shows
            // the unit price, each with its title rewritten.
            holder.tvPrice.setInputTitle("数量:");
            holder.tvPrice.setInputValue(vo1.getNumber());

            holder.tvReceiveMoney.setInputValue(vo1.getMoney());

            holder.tvDiscountRate.setInputTitle("单价:");
            holder.tvDiscountRate.setInputValue("￥" + vo1.getPrice());

            holder.tvType.setText("服务");
            holder.tvType.setBackground(drawableService);
        } else if (item instanceof RetailGiftGoodsVO) { // 商品
            // Gift and consumable goods use the same compact layout as services, but they keep the
            // picture icon and the click listener.
            holder.tvCertificate.setVisibility(View.GONE);
            holder.tvSeiko.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvGoldWeight.setVisibility(View.GONE);
            holder.tvStoneWeight.setVisibility(View.GONE);
            holder.tvOrigPrice.setVisibility(View.GONE);
            final RetailGiftGoodsVO vo3 = (RetailGiftGoodsVO) item;

            holder.tvName.setInputValue(vo3.getName());
            holder.tvName.setPromotionImageView(R.drawable.set_user_report);
            holder.tvBarcode.setInputTitle("编号:");
            holder.tvBarcode.setInputValue(vo3.getCode());

            holder.tvPrice.setInputTitle("数量:");
            holder.tvPrice.setInputValue(vo3.getNumber());

            holder.tvReceiveMoney.setInputValue(vo3.getMoney());

            holder.tvDiscountRate.setInputTitle("单价:");
            holder.tvDiscountRate.setInputValue("￥" + vo3.getPrice());

            // Only a sale mode of exactly "0" gives the gift badge. Any other value, or an empty
            // one, gives the consumable badge.
            if (!TextUtils.isEmpty(vo3.getSale_mode()) && vo3.getSale_mode().equals("0")) {
                holder.tvType.setText("赠品");
                holder.tvType.setBackground(drawableGift);
            } else {
                holder.tvType.setText("消费品");
                holder.tvType.setBackground(drawableOther);
            }

            // Sends this gift item, not the row, to the listener, so the host can look up its
            // picture.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onLookPicture(vo3);
                }
            });
        }
    }

    private void initViewValue2(ViewHolder holder, RetailGoodsInfoVO vo) {
        if ("2".equals(saleType) || "5".equals(saleType)) { // 原价销售 翻新销售
            holder.tvPrice.setInputTitle("单价:");
            holder.tvPrice.setInputValue(vo.getGoods_price_c()); // 原价单价

            holder.tvType.setVisibility(View.GONE);
            if ("0".equals(vo.getGoods_sale_mode())) { // 一口价
                holder.tvGoldWeight.setInputTitle("金重:");
                holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                        getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重

                holder.tvStoneWeight.setInputTitle("石重:");
                holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                        getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重

                holder.tvOrigPrice.setVisibility(View.GONE);
            } else if ("1".equals(vo.getGoods_sale_mode())) {// 克价 或 件价
                holder.tvGoldWeight.setInputTitle("重量:");
                holder.tvGoldWeight.setInputValue(vo.getGoods_weights() +
                        getWeightUnit(vo.getGoods_weights_unit())); // 克价 或 件价

                holder.tvStoneWeight.setInputTitle("精工单价:");
                holder.tvStoneWeight.setInputValue(vo.getGoods_seiko_price_c()); // 翻新 精工单价

                holder.tvOrigPrice.setInputTitle("精工实收:");
                holder.tvOrigPrice.setInputValue(vo.getGoods_seiko_money());
                holder.tvOrigPrice.setVisibility(View.VISIBLE);
            } else if ("2".equals(vo.getGoods_sale_mode())) {// 金料 + 石料 = 一口价
                holder.tvGoldWeight.setInputTitle("金重:");
                holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                        getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重

                holder.tvStoneWeight.setInputTitle("石重:");
                holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                        getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重

                holder.tvOrigPrice.setInputTitle("石价:");
                holder.tvOrigPrice.setInputValue(vo.getGoods_price_c());
                holder.tvOrigPrice.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(saleType) || "4".equals(saleType)) { // 实价销售 赠送销售
            holder.tvType.setVisibility(View.GONE);
            holder.tvReceiveMoney.setInputValue(vo.getGoods_money_c());

            holder.tvPrice.setInputTitle("单价:");
            holder.tvPrice.setInputValue(vo.getGoods_price_c());// 销售单价

            if ("0".equals(vo.getGoods_sale_mode())) { // 一口价
                holder.tvGoldWeight.setInputTitle("金重:");
                if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                    holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                            getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重
                }

                holder.tvStoneWeight.setInputTitle("石重:");
                if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
                    holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                            getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重
                }

                holder.tvOrigPrice.setInputTitle("原售价:");
                holder.tvOrigPrice.setInputValue(vo.getGoods_money_o());
                holder.tvOrigPrice.setVisibility(View.VISIBLE);
            } else if ("1".equals(vo.getGoods_sale_mode())) {// 克价 或 件价
                holder.tvGoldWeight.setInputTitle("重量:");
                holder.tvGoldWeight.setInputValue(vo.getGoods_weights() +
                        getWeightUnit(vo.getGoods_weights_unit())); // 克价 或 件价

                holder.tvStoneWeight.setInputTitle("工费:");
                holder.tvStoneWeight.setInputValue(vo.getOld_labor_money());

                holder.tvOrigPrice.setInputTitle("损后重量:");
                double lossWeight = OtherUtil.parseDouble(vo.getGoods_weights())
                        * (100 - OtherUtil.parseDouble(vo.getGoods_discount())) / 100;
                holder.tvOrigPrice.setInputValue(lossWeight +
                        getWeightUnit(vo.getGoods_weights_unit())); // 计算 损后重量
                holder.tvOrigPrice.setVisibility(View.VISIBLE);
            } else if ("2".equals(vo.getGoods_sale_mode())) {// 金料 + 石料 = 一口价
                holder.tvGoldWeight.setInputTitle("金重:");
                if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                    holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() +
                            getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重
                }

                holder.tvStoneWeight.setInputTitle("石重:");
                if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
                    holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() +
                            getWeightUnit(vo.getGoods_stone_weight_unit())); // 石重
                }

                holder.tvOrigPrice.setInputTitle("石价:");
                holder.tvOrigPrice.setInputValue(vo.getGoods_price_c()); // 石料单价
                holder.tvOrigPrice.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(saleType)) { // 以旧换新
            holder.tvType.setVisibility(View.VISIBLE);
            if ("N".equalsIgnoreCase(vo.getMode())) { // 新品
                if ("1".equals(vo.getGoods_gift_mode())) {
                    holder.tvType.setText("赠品");
                    holder.tvType.setBackgroundResource(mContext
                            .getResources().getColor(R.color.date_button_bg)); // 橘黄色背景
                } else {
                    holder.tvType.setText("新品");
                    holder.tvType.setBackgroundResource(mContext
                            .getResources().getColor(R.color.blue1));// 蓝色背景
                }

                holder.tvPrice.setInputTitle("金重:");
                if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                    holder.tvPrice.setInputValue(vo.getGoods_gold_weight() +
                            getWeightUnit(vo.getGoods_gold_weight_unit())); // 金重
                }

                holder.tvGoldWeight.setInputTitle("精工:");
                holder.tvGoldWeight.setInputValue(vo.getGoods_seiko_price_c()); // 精工单价


                holder.tvStoneWeight.setInputTitle("精工合计:");
                holder.tvStoneWeight.setInputValue(vo.getGoods_seiko_money());

                holder.tvOrigPrice.setInputTitle("损后重量:");
                double lossWeight = OtherUtil.parseDouble(vo.getGoods_weights())
                        * (100 - OtherUtil.parseDouble(vo.getGoods_discount())) / 100;
                holder.tvOrigPrice.setInputValue(
                        lossWeight + getWeightUnit(vo.getGoods_weights_unit())); // 计算 损后重量
                holder.tvOrigPrice.setVisibility(View.VISIBLE);
            } else if ("O".equalsIgnoreCase(vo.getMode())) { // 旧品
                holder.tvType.setText("旧品");
                holder.tvType.setBackgroundResource(mContext.getResources()
                        .getColor(R.color.red1));

                holder.tvPrice.setInputTitle("单价:");
                holder.tvPrice.setInputValue(vo.getGoods_price_c()); // 回购单价

                holder.tvGoldWeight.setInputTitle("工费:");
                holder.tvGoldWeight.setInputValue(vo.getGoods_labor());

                holder.tvStoneWeight.setInputTitle("损后重量:");
                double lossWeight = OtherUtil.parseDouble(vo.getGoods_weights())
                        * (100 - OtherUtil.parseDouble(vo.getGoods_discount())) / 100;
                holder.tvStoneWeight.setInputValue(
                        lossWeight + getWeightUnit(vo.getGoods_weights_unit())); // 计算 损后重量

                holder.tvOrigPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null and empty both fall back to grams. For example null gives "g", while "ct" is returned
     * as it is.
     */
    private String getWeightUnit(String weightUnit) {
        return TextUtils.isEmpty(weightUnit) ? "g" : weightUnit;
    }

    /**
     * Inner holder that caches one row's child views. Several fields mean different things
     * depending on item kind and sale type, so their titles are rewritten on every bind rather
     * than taken from the layout.
     */
    class ViewHolder {
        MyTitleTextView tvName;    // 名称
        MyTypefaceTextView tvType;    // 类型
        MyTitleTextView tvBarcode; // 条码
        MyTitleTextView tvReceiveMoney; // 实收

        MyTitleTextView tvCertificate; // 证书
        MyTitleTextView tvPrice;       // 单价
        MyTitleTextView tvSeiko;       // 精工单价
        MyTitleTextView tvDiscountRate; // 折扣率
        MyTitleTextView tvDiscount;    // 折扣金额
        MyTitleTextView tvOrigPrice;   // 原价
        MyTitleTextView tvGoldWeight;  // 金重
        MyTitleTextView tvStoneWeight; // 石重

        /**
         * Shown only for new goods that went through approval, and hidden again at the start of
         * every bind.
         */
        LinearLayout layoutSign;     // 审批流程的布局
        MyTypefaceTextView applyInfo;     // 申请的信息
        MyTypefaceTextView signInfo;      // 同意/拒绝的信息
    }
}
