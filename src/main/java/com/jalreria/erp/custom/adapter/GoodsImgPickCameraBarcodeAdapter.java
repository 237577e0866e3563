/*
 * Binds ImageManagerGoodsVO items to rows showing name, offer price, gold and stone weight with
 * units, and barcode. A tap is passed to a CameraWindowAdapter listener. Text starts white when a
 * row is first inflated. Once a keyword is set through setKeyword, each bind recolors the fields
 * to mark which ones match it. The keyword is compared against the text already written into the
 * views, so values must be bound before the color checks run.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ImageManagerGoodsVO;

import java.util.ArrayList;

public class GoodsImgPickCameraBarcodeAdapter extends MyBaseAdapter {

    /**
     * Receives onCameraWindowClick with the tapped row's item; it must be set before any row is
     * tapped.
     */
    public CameraWindowAdapter.ICameraWindowAdapterListener mListener;

    boolean queryByBarcode = true;

    /**
     * Null or empty turns keyword coloring off; a change only affects rows bound after it is made.
     */
    private String mKeyword;

    class ViewHolder {
        /**
         * 商品描述
         */
        public MyTitleTextView tvName;

        /**
         * 吊牌价格
         */
        public MyTitleTextView tvMoney;

        /**
         * 金
         */
        public MyTitleTextView tvGlodWeight;

        /**
         * 石
         */
        public MyTitleTextView tvStoneWeight;

        /**
         * 条码
         */
        public MyTitleTextView tvBarcode;
    }

    public GoodsImgPickCameraBarcodeAdapter(Context context, ArrayList<ImageManagerGoodsVO> list,
            CameraWindowAdapter.ICameraWindowAdapterListener listener) {
        super(context, list);
        mListener = listener;
    }

    public void setSearchType(boolean search) {
        queryByBarcode = search;
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mLif.inflate(R.layout.fragment_goods_img_pick_detail_item_barcode, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            holder.tvGlodWeight = (MyTitleTextView) view.findViewById(R.id.tvGlodWeight);
            holder.tvStoneWeight = (MyTitleTextView) view.findViewById(R.id.tvStoneWeight);
            holder.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
            view.setTag(holder);
            // Runs only for a newly inflated view, after its holder is filled; these white
            // defaults are not set again when the view is reused.
            initFontColor(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ImageManagerGoodsVO vo = (ImageManagerGoodsVO) obj;

        holder.tvName.setInputValue(vo.getGoods_name());
        holder.tvMoney.setInputValue(vo.getPriceValueOffer());
        // Weight is written with grams assumed when no unit is given; an empty weight clears the
        // row's text.
        if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
            String goods_gold_weight_unit = vo.getGoods_gold_weight_unit();
            if (TextUtils.isEmpty(goods_gold_weight_unit)) {
                goods_gold_weight_unit = "g";
            }
            holder.tvGlodWeight.setInputValue(vo.getGoods_gold_weight() + goods_gold_weight_unit);
        } else {
            holder.tvGlodWeight.setInputValue("");
        }
        if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
            String goods_stone_weight_unit = vo.getGoods_stone_weight_unit();
            if (TextUtils.isEmpty(goods_stone_weight_unit)) {
                goods_stone_weight_unit = "g";
            }
            holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() + goods_stone_weight_unit);
        } else {
            holder.tvStoneWeight.setInputValue("");
        }

        // With an empty keyword no colors are touched, so a recycled row keeps those of its last
        // bind. That is white from initFontColor, or whatever an earlier keyword pass set. With a
        // keyword present, the name turns black and the barcode gray whether or not anything
        // matches.
        if (!TextUtils.isEmpty(mKeyword)) {
            holder.tvName.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
            holder.tvBarcode.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
            holder.tvBarcode.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
            // The price must equal the keyword exactly to turn blue; any other price is shown red.
            if (mKeyword.equals(holder.tvMoney.getInputValue())) {
                holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.blue1));
                holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.blue1));
            } else {
                holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.red));
                holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.red));
            }
            // Weights match by prefix on the displayed text, which includes the unit. For example,
            // keyword "2.5" matches gold weight "2.50" shown as "2.50g", but keyword "2.50g" does
            // not match a field holding "2.5g". A null value stays gray.
            if (holder.tvGlodWeight.getInputValue() != null && holder.tvGlodWeight.getInputValue().startsWith(mKeyword)) {
                holder.tvGlodWeight.setTitleColor(mContext.getResources().getColor(R.color.blue1));
                holder.tvGlodWeight.setBodyColor(mContext.getResources().getColor(R.color.blue1));
            } else {
                holder.tvGlodWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
                holder.tvGlodWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
            }
            if (holder.tvStoneWeight.getInputValue() != null && holder.tvStoneWeight.getInputValue().startsWith(mKeyword)) {
                holder.tvStoneWeight.setTitleColor(mContext.getResources().getColor(R.color.blue1));
                holder.tvStoneWeight.setBodyColor(mContext.getResources().getColor(R.color.blue1));
            } else {
                holder.tvStoneWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
                holder.tvStoneWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
            }
        }
        // The barcode value is set after the coloring block, which changes only its colors and
        // never compares its text.
        holder.tvBarcode.setInputValue(vo.getGoods_bar());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCameraWindowClick(vo);
            }
        });
        return view;
    }

    /**
     * Sets both title and body of all five fields to white, the colors a row has before any
     * keyword coloring.
     */
    private void initFontColor(ViewHolder holder) {
        holder.tvName.setTitleColor(Color.WHITE);
        holder.tvName.setBodyColor(Color.WHITE);

        holder.tvMoney.setTitleColor(Color.WHITE);
        holder.tvMoney.setBodyColor(Color.WHITE);

        holder.tvGlodWeight.setTitleColor(Color.WHITE);
        holder.tvGlodWeight.setBodyColor(Color.WHITE);

        holder.tvStoneWeight.setTitleColor(Color.WHITE);
        holder.tvStoneWeight.setBodyColor(Color.WHITE);

        holder.tvBarcode.setTitleColor(Color.WHITE);
        holder.tvBarcode.setBodyColor(Color.WHITE);
    }

}
