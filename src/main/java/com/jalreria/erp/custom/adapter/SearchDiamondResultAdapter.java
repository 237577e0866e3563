/*
 * Builds list rows for diamond search results, showing shape, stone weight, colour, clarity, cut
 * and a price for each SearchDiamondResultVO. generalView inflates a row once and keeps its six
 * text views in a ViewHolder stored as the view tag. On every call it refills those views from the
 * current item. The price depends on mType, which setType sets before rows are bound: type 1
 * computes it from gold weight, gold price and labour cost, and any other value shows the item's
 * own stored price.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SearchDiamondResultVO;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SearchDiamondResultAdapter extends MyBaseAdapter {

    /**
     * Price mode parsed by setType; it starts at 0, which selects the stored price.
     */
    private int mType;

    public SearchDiamondResultAdapter(Context context, ArrayList<SearchDiamondResultVO> data) {
        super(context, data);
        computeHeight(context);
    }

    public void setType(String type) {
        try {
            // A string that does not parse as an int leaves mType at its previous value, because
            // the exception is caught and ignored.
            mType = Integer.parseInt(type);
        }catch (Exception e){

        }
    }

    public int getType(){
        return mType;
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // per inflated view.
        if (null == convertView) {
            convertView = mLif.inflate(R.layout.fragment_search_diamond_result_item, null);
            holder = new ViewHolder();
            holder.tvShape = (MyTypefaceTextView)convertView.findViewById(R.id.tvShape);
            holder.tvStoneWeight = (MyTypefaceTextView)convertView.findViewById(R.id.tvStoneWeight);
            holder.tvColor = (MyTypefaceTextView)convertView.findViewById(R.id.tvColor);
            holder.tvClear = (MyTypefaceTextView)convertView.findViewById(R.id.tvClear);
            holder.tvCut = (MyTypefaceTextView)convertView.findViewById(R.id.tvCut);
            holder.tvPrice = (MyTypefaceTextView)convertView.findViewById(R.id.tvPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchDiamondResultVO vo = (SearchDiamondResultVO) data;
        // Null or empty text fields show "-" so a column is never blank; the stone weight below is
        // set as it comes, with no such fallback.
        if (TextUtils.isEmpty(vo.getPhysical_shape())){
            holder.tvShape.setText("-");
        }else {
            holder.tvShape.setText(vo.getPhysical_shape());
        }
        holder.tvStoneWeight.setText(vo.getGoods_stone_weight());
        if (TextUtils.isEmpty(vo.getPhysical_color())){
            holder.tvColor.setText("-");
        }else {
            holder.tvColor.setText(vo.getPhysical_color());
        }
        if (TextUtils.isEmpty(vo.getPhysical_clarity())){
            holder.tvClear.setText("-");
        }else {
            holder.tvClear.setText(vo.getPhysical_clarity());
        }
        if (TextUtils.isEmpty(vo.getPhysical_cut())){
            holder.tvCut.setText("-");
        }else {
            holder.tvCut.setText(vo.getPhysical_cut());
        }
        if (mType == 1){// gold weight * unit factor * gold price + labour cost
            // The unit factor multiplies the gold weight: "ct" gives 5, "mi" gives 500, and
            // anything else, including null, keeps 1.
            int unit = 1;
            if ("ct".equals(vo.getGoods_gold_weight_unit())){
                unit = 5;
            }else if ("mi".equals(vo.getGoods_gold_weight_unit())){
                unit = 500;
            }

            // Example: weight "2.5" in "ct", gold price "300" and labour "120" give 2.5 × 5 × 300
            // + 120 = 3870.
            double price = OtherUtil
                    .parseDouble(vo.getGoods_gold_weight())
                    *unit
                    * OtherUtil
                    .parseDouble(vo.getGold_price())
                    + OtherUtil
                    .parseDouble(vo.getGoods_seiko_money());
            // The double passes through its string form into a BigDecimal rounded half up to whole
            // units, so 3870.5 shows as "￥3871" and 3870.4 as "￥3870".
            holder.tvPrice.setText("￥"+new BigDecimal(price+"").setScale(0,BigDecimal.ROUND_HALF_UP));
        }else {
            holder.tvPrice.setText("￥"+vo.getPrice());
        }

        return convertView;
    }

    private void computeHeight(Context context){
    }

    class ViewHolder{
        MyTypefaceTextView tvShape;
        MyTypefaceTextView tvStoneWeight;
        MyTypefaceTextView tvColor;
        MyTypefaceTextView tvClear;
        MyTypefaceTextView tvCut;
        MyTypefaceTextView tvPrice;
    }
}
