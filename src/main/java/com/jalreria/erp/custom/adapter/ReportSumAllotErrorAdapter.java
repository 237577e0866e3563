/*
 * Renders goods rows for an allocation error list, one RetailGoodsInfoVO per row, reusing row
 * views through a ViewHolder stored as the view's tag. Each bind picks weight fields by sale mode,
 * shows bar code, name and price, and wires the name view so a tap asks the listener to show that
 * goods item's picture.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.util.ArrayList;

public class ReportSumAllotErrorAdapter extends MyBaseAdapter {

    /**
     * Called on tap without a null check, so the constructor must receive a non-null listener.
     */
    private ReportSumAllotErrorListener mListener;

    public ReportSumAllotErrorAdapter(Context context, ArrayList<RetailGoodsInfoVO> vectors,ReportSumAllotErrorListener mListener) {
        super(context, vectors);
        this.mListener=mListener;
    }

    public interface ReportSumAllotErrorListener{
        void onLookPicture(RetailGoodsInfoVO goodsInfo);
    }

    @Override
    protected View generalView(Object model, View convertView, ViewGroup parent) {

        ViewHolder mHolder = null;
        // Only a fresh inflate builds a ViewHolder; a recycled view brings its holder back through
        // its tag.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.report_type_sum_allot_error_item, null);
            mHolder = new ViewHolder();
            mHolder.tvBar = (MyTitleTextView) convertView.findViewById(R.id.tvBar);
            mHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            mHolder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            mHolder.tvStoneWeight = (MyTitleTextView) convertView.findViewById(R.id.tvStoneWeight);
            mHolder.tvPrice = (MyTypefaceTextView) convertView.findViewById(R.id.tvPrice);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) model;
        // Sale mode "2" shows gold weight plus a separate stone weight; any other mode, null
        // included, shows the plain weight and hides the stone line. Setting visibility in both
        // branches keeps a recycled row from holding the other mode's layout. Example: gold weight
        // "3.5" with unit "g" shows "3.5g" under the 金重 title.
        if ("2".equalsIgnoreCase(vo.getGoods_sale_mode())) {
            mHolder.tvWeight.setInputTitle("金重:");
            mHolder.tvWeight
                    .setInputValue(vo.getGoods_gold_weight()
                            + vo.getGoods_gold_weight_unit());
            mHolder.tvStoneWeight.setVisibility(View.VISIBLE);
            mHolder.tvStoneWeight
                    .setInputValue(vo.getGoods_stone_weight()
                            + vo.getGoods_stone_weight_unit());
        } else {
            mHolder.tvWeight.setInputTitle("重量:");
            mHolder.tvWeight.setInputValue(vo.getGoods_weight()
                    + vo.getGoods_weight_unit());
            mHolder.tvStoneWeight.setVisibility(View.GONE);
        }
        mHolder.tvBar.setInputValue(vo.getGoods_bar());
        mHolder.tvName.setInputValue(vo.getGoods_name());
        // The icon and click listener are set on every bind so the recycled name view passes the
        // current vo, not an earlier one.
        mHolder.tvName.setPromotionImageView(R.drawable.set_user_report);
        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLookPicture(vo);
            }
        });

        // An empty money value clears the price text, because the row view is recycled and could
        // otherwise show the previous goods price.
        if(!TextUtils.isEmpty(vo.getGoods_money())){
            mHolder.tvPrice.setText("￥"+vo.getGoods_money());
        } else {
            mHolder.tvPrice.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvBar;
        MyTitleTextView tvWeight;
        MyTitleTextView tvStoneWeight;
        MyTypefaceTextView tvPrice;
    }


}
