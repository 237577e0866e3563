/*
 * Binds each row of a bill list to one of three item kinds (retail goods, services or gifts),
 * chosen by the item's runtime type. Each row gets a name, a code, an amount, two title/value
 * detail fields and a coloured type badge. Rows are recycled, with a ViewHolder kept as the row's
 * tag, so each branch must reset whatever an earlier item left on the views. The badge backgrounds
 * are built once in the constructor and shared by every row. Tapping the name of a goods or gift
 * row calls onDestoryBillLookPicture on the listener given at construction, passing that row's
 * item.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class DestoryBillAdapter extends MyBaseAdapter {

    // 监听器
    private IDestoryBillAdapterListener mListener;

    /**
     * Callback for taps on a row's name; the adapter hands over the row's own item, so the
     * receiver does not have to map a position back to the list.
     */
    public interface IDestoryBillAdapterListener {
        public void onDestoryBillLookPicture(BaseVO vo);
    }

    public DestoryBillAdapter(Context context, ArrayList<BaseVO> list,
            IDestoryBillAdapterListener listener) {
        super(context, list);
        mListener = listener;

        // One rounded drawable per badge kind is created here once, so binding a row only swaps
        // references instead of building shapes; the order is new, old, gift, service, other
        // consumable, return.
        drawableNew = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
        drawableOld = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#bd2034"));
        drawableGift = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#f58900"));
        drawableService = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#629ce2"));
        drawableOther = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#01cf97"));
        drawableReturn = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#7c5fab"));
    }

    @Override
    protected View generalView(final Object vo, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row inflates the layout and looks up its views once; a recycled row gets them
        // back from its tag, so findViewById is not repeated on every bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mLif.inflate(R.layout.custom_destory_bill_item, null);

            viewHolder.tvName = (MyTitleTextView) convertView
                    .findViewById(R.id.tvName);
            viewHolder.tvNumber = (TextView) convertView
                    .findViewById(R.id.tvNumber);
            viewHolder.tvType = (TextView) convertView
                    .findViewById(R.id.tvType);
            viewHolder.tvBar = (MyTitleTextView) convertView
                    .findViewById(R.id.tvBar);
            viewHolder.tvMoney = (MyTitleTextView) convertView
                    .findViewById(R.id.tvMoney);
            viewHolder.tvName1 = (MyTitleTextView) convertView
                    .findViewById(R.id.tvName1);
            viewHolder.tvName2 = (MyTitleTextView) convertView
                    .findViewById(R.id.tvName2);

            viewHolder.layoutSign = (LinearLayout) convertView.findViewById(R.id.layoutSign);
            viewHolder.applyInfo = (MyTypefaceTextView) convertView.findViewById(R.id.applyInfo);
            viewHolder.signInfo = (MyTypefaceTextView) convertView.findViewById(R.id.signInfo);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind because only new, non-returned goods with a positive sign_id turn
        // it back on; without this a recycled row would keep the previous item's approval lines.
        viewHolder.layoutSign.setVisibility(View.GONE);

        // 商品
        if (vo instanceof RetailGoodsInfoVO) {
            final RetailGoodsInfoVO goodsVO = (RetailGoodsInfoVO) vo;
            // The name shows the promotion icon and gets a fresh listener capturing this item,
            // which replaces any listener the recycled view still held.
            viewHolder.tvName.setInputValue((goodsVO.getGoods_name()));
            viewHolder.tvName.setPromotionImageView(R.drawable.set_user_report);
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDestoryBillLookPicture(goodsVO);
                }
            });
            // The amount is formatted to two decimals here; an OldGoodsVO whose goods type is
            // neither M nor P overwrites it further down.
            viewHolder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep2(goodsVO.getGoods_money_c()));
            // The bar title starts as barcode and is switched to certificate for old goods, so
            // each path sets the title explicitly rather than relying on the recycled view.
            viewHolder.tvBar.setInputValue((goodsVO.getGoods_bar()));
            viewHolder.tvBar.setInputTitle("条码:");
            // Old goods are those with mode "O" or whose object is an OldGoodsVO; they get the 旧品
            // badge and show the certificate instead of the barcode.
            if ("O".equals(goodsVO.getMode()) || vo instanceof OldGoodsVO) {// 旧商品
                viewHolder.tvBar.setInputTitle("证书:");
                viewHolder.tvBar.setInputValue((goodsVO.getGoods_certificate()));
                viewHolder.tvType.setText("旧品");
                viewHolder.tvType.setBackground(drawableOld);
            } else if ("N".equals(goodsVO.getMode()) || "R".equals(goodsVO.getMode()) || vo instanceof RetailGoodsInfoVO ) { // 新商品
                // goods_back_mode "1" marks a return; any other value, including null or empty, is
                // treated as a new item.
                if (!TextUtils.isEmpty(goodsVO.getGoods_back_mode()) && goodsVO.getGoods_back_mode().equals("1")) {
                    viewHolder.tvType.setText("退货");
                    viewHolder.tvType.setBackground(drawableReturn);
                } else {
                    viewHolder.tvType.setText("新品");
                    viewHolder.tvType.setBackground(drawableNew);

                    // The approval block appears when sign_id parses to a number above zero, e.g.
                    // "3"; each line reads as name, 在, time, then 申请 or 通过 with the amount in
                    // brackets after ￥.
                    if (!TextUtils.isEmpty(goodsVO.getSign_id()) && OtherUtil.parseInt(goodsVO.getSign_id()) > 0) {
                        viewHolder.layoutSign.setVisibility(View.VISIBLE);

                        String apply = goodsVO.getApply_user_name() + "在" + goodsVO.getApply_time()
                                + "申请(￥" + goodsVO.getApply_money() + ")";
                        viewHolder.applyInfo.setText(apply);
                        String sign = goodsVO.getSign_user_name() + "在" + goodsVO.getSigned_time()
                                + "通过(￥" + goodsVO.getSign_money() + ")";
                        viewHolder.signInfo.setText(sign);
                    }
                }
            }
            // Goods type picks the two detail fields. The gift checks in the M and P branches run
            // after the new/old/return badge was set, so gift_mode "1" overrides it: type M, mode
            // N, gift_mode 1 ends up showing 赠品 on the gift drawable.
            if ("M".equals(goodsVO.getGoods_type())) { // 素金(克价、斤价)
                if ("1".equals(goodsVO.getGoods_gift_mode())) {// 赠品
                    viewHolder.tvType.setText("赠品");
                    viewHolder.tvType.setBackground(drawableGift);
                }
                viewHolder.tvName1.setInputTitle("重量:");
                viewHolder.tvName1.setInputValue(goodsVO.getGoods_weights()
                        + goodsVO.getGoods_weights_unit());
                viewHolder.tvName2.setInputTitle("精工:");
                viewHolder.tvName2.setInputValue("￥" + goodsVO.getGoods_seiko_price_c());
            } else if ("P".equals(goodsVO.getGoods_type())) { // 镶嵌
                if ("1".equals(goodsVO.getGoods_gift_mode())) {// 赠品
                    viewHolder.tvType.setText("赠品");
                    viewHolder.tvType.setBackground(drawableGift);
                }

                // For P items the sale mode picks the detail pair: 0 gives list price and discount
                // percent, 1 gives weight and unit price, 2 gives gold weight and stone price.
                if ("0".equals(goodsVO.getGoods_sale_mode())) {
                    viewHolder.tvName1.setInputTitle("标价:");
                    viewHolder.tvName1.setInputValue("￥" + goodsVO.getGoods_price_o());
                    viewHolder.tvName2.setInputTitle("折扣率:");
                    viewHolder.tvName2.setInputValue(goodsVO.getGoods_discount() + "%");
                }
                else if ("1".equals(goodsVO.getGoods_sale_mode())) {
                    viewHolder.tvName1.setInputTitle("重量:");
                    viewHolder.tvName1.setInputValue(goodsVO.getGoods_weights()
                            + goodsVO.getGoods_weights_unit());
                    viewHolder.tvName2.setInputTitle("单价:");
                    viewHolder.tvName2.setInputValue("￥" + goodsVO.getGoods_gold_c());
                }
                else if ("2".equals(goodsVO.getGoods_sale_mode())) {
                    viewHolder.tvName1.setInputTitle("金重:");
                    viewHolder.tvName1.setInputValue(goodsVO.getGoods_gold_weight()
                            + goodsVO.getGoods_gold_weight_unit());
                    viewHolder.tvName2.setInputTitle("石价:");
                    viewHolder.tvName2.setInputValue("￥" + goodsVO.getGoods_price_o());
                }
            } else if(vo instanceof OldGoodsVO ){
                final OldGoodsVO old = (OldGoodsVO) vo;
                viewHolder.tvName.setInputValue(old.getOld_name());
                viewHolder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep0(old.getOld_money()));
                viewHolder.tvBar.setInputTitle("证书:");
                viewHolder.tvBar.setInputValue((goodsVO.getGoods_certificate()));
                // Mode "0" shows the original prices; modes "1" and "2" show labor cost and weight.
                if("0".equals(goodsVO.getOld_sale_mode())){//计价方式(0代表标准，1代表克价，2代表斤价)
                    viewHolder.tvName1.setInputTitle("原标价:");
                    viewHolder.tvName1.setInputValue("￥" + goodsVO.getOld_original_smoney());
                    viewHolder.tvName2.setInputTitle("原售价:");
                    viewHolder.tvName2.setInputValue("￥" + goodsVO.getOld_original_money());
                }else  if("1".equals(goodsVO.getOld_sale_mode()) || "2".equals(goodsVO.getOld_sale_mode())){
                    viewHolder.tvName1.setInputTitle("工费:");
                    viewHolder.tvName1.setInputValue("￥" + goodsVO.getOld_labor_money());
                    viewHolder.tvName2.setInputTitle("重量:");
                    viewHolder.tvName2.setInputValue(old.getOld_weights()
                            + old.getOld_weights_unit());
                }
            }
        }
        // 服务
        else if (vo instanceof RetailServiceGoodsVO) {
            // Services have no picture, so the promotion icon is hidden and the click listener is
            // cleared; a listener left on a recycled view would fire with that view's earlier item.
            RetailServiceGoodsVO serviceVO = (RetailServiceGoodsVO) vo;

            // The alias gets the extension in brackets when one is present, e.g. alias A and
            // extension B give A(B).
            String name = serviceVO.getService_alias_name();
            if (!TextUtils.isEmpty(serviceVO.getService_ext_name())) {
                name += "(" + serviceVO.getService_ext_name() + ")";
            }
            viewHolder.tvName.setInputValue(name);
            viewHolder.tvName.setPromotionImageViewGone();
            viewHolder.tvName.setOnClickListener(null);


            viewHolder.tvBar.setInputTitle("编号:");
            // Code and quality are joined with no separator, e.g. S01 and Q give S01Q; an empty
            // quality leaves the code alone.
            String id = serviceVO.getService_code();
            if (!TextUtils.isEmpty(serviceVO.getService_quality())) {
                id += serviceVO.getService_quality();
            }
            viewHolder.tvBar.setInputValue(id);
            viewHolder.tvName1.setInputTitle("数量:");
            viewHolder.tvName1.setInputValue(serviceVO.getNumber());
            // Number, money and price are passed straight through, without the decimal formatting
            // helper used for goods amounts.
            viewHolder.tvMoney.setInputValue(serviceVO.getMoney());
            viewHolder.tvName2.setInputTitle("单价:");
            viewHolder.tvName2.setInputValue(serviceVO.getPrice());

            viewHolder.tvType.setText("服务");
            viewHolder.tvType.setBackground(drawableService);
        }
        // 赠品
        else if (vo instanceof RetailGiftGoodsVO) {
            // Gift rows show the picture icon like goods rows; their click listener is attached at
            // the end of the branch and captures this item.
            final RetailGiftGoodsVO serviceVO = (RetailGiftGoodsVO) vo;
            viewHolder.tvName.setInputValue(serviceVO.getName());
            viewHolder.tvName.setPromotionImageView(R.drawable.set_user_report);
            viewHolder.tvBar.setInputTitle("编号:");
            viewHolder.tvBar.setInputValue(serviceVO.getCode());
            viewHolder.tvName1.setInputTitle("数量:");
            viewHolder.tvName1.setInputValue(serviceVO.getNumber());
            viewHolder.tvMoney.setInputValue(serviceVO.getMoney());
            viewHolder.tvName2.setInputTitle("单价:");
            viewHolder.tvName2.setInputValue(serviceVO.getPrice());

            // Only sale_mode "0" shows the gift badge; null, empty or any other value falls
            // through to the consumable badge.
            if (!TextUtils.isEmpty(serviceVO.getSale_mode()) && serviceVO.getSale_mode().equals("0")) {
                viewHolder.tvType.setText("赠品");
                viewHolder.tvType.setBackground(drawableGift);
            } else {
                viewHolder.tvType.setText("消费品");
                viewHolder.tvType.setBackground(drawableOther);
            }

            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDestoryBillLookPicture(serviceVO);
                }
            });
        }

        return convertView;
    }


    private Drawable drawableNew;
    private Drawable drawableOld;
    private Drawable drawableGift;
    private Drawable drawableService;
    private Drawable drawableOther;
    private Drawable drawableReturn;

    /**
     * Holds the views looked up at inflation and is stored as the row's tag; layoutSign, applyInfo
     * and signInfo make up the approval block, which is hidden at the start of each bind.
     */
    class ViewHolder {
        MyTitleTextView tvName;
        TextView tvNumber;
        TextView tvType;
        MyTitleTextView tvBar;
        MyTitleTextView tvMoney;
        MyTitleTextView tvName1;
        MyTitleTextView tvName2;

        LinearLayout layoutSign;
        MyTypefaceTextView applyInfo;
        MyTypefaceTextView signInfo;
    }
}
