/*
 * Lists duplicate goods-check entries and lets the current employee pick one of their own entries
 * as the single chosen item. generalView fills the name with an optional brand, plus the barcode,
 * certificate, weight and price. It shows a checkbox only on rows whose user_id matches the
 * employee id read from SpCacheUtils. Tapping such a row clears choose on every item in mListData,
 * marks the tapped one and redraws, so exactly one item is chosen after a tap.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.EndGoodsCheckInRepeatVO;

import java.util.ArrayList;

public class EndGoodsCheckInRepeatAdapter extends MyBaseAdapter {

    /**
     * Read once when the adapter is created, so a later change of employee is not seen. An empty
     * id hides every checkbox and makes taps do nothing.
     */
    private String mEmployeeId = SpCacheUtils.getEmployeeId();

    public EndGoodsCheckInRepeatAdapter(Context context, ArrayList<EndGoodsCheckInRepeatVO> mListData) {
        super(context, mListData);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup arg2) {

        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = mLif.inflate(R.layout.fragment_end_goods_check_in_repeat_item, null);
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            holder.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
            holder.tvCer = (MyTitleTextView) view.findViewById(R.id.tvCer);
            holder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
            holder.windowSelected = (ImageView) view.findViewById(R.id.windowSelected);
            view.setTag(holder);
        }

        holder = (ViewHolder) view.getTag();
        final EndGoodsCheckInRepeatVO contextVo = (EndGoodsCheckInRepeatVO) item;

        // The brand is added in parentheses after the name, e.g. "Ring" and "X" give "Ring(X)"; a
        // brand with no name gives "(X)".
        StringBuffer mName = new StringBuffer();
        if (!TextUtils.isEmpty(contextVo.getGoods_name())) {
            mName.append(contextVo.getGoods_name());
        }
        if (!TextUtils.isEmpty(contextVo.getGoods_brand_name())) {
            mName.append("(");
            mName.append(contextVo.getGoods_brand_name());
            mName.append(")");
        }
        holder.tvName.setInputValue(mName.toString());
        holder.tvBarcode.setInputValue(contextVo.getGoods_bar());
        holder.tvCer.setInputValue(contextVo.getGoods_certificate());
        String mUnit;
        // An empty unit falls back to "g", e.g. weight "5.0" with no unit shows "5.0g".
        if (TextUtils.isEmpty(contextVo.getGoods_weight_unit())) {
            mUnit = "g";
        } else {
            mUnit = contextVo.getGoods_weight_unit();
        }
        holder.tvWeight.setInputValue(contextVo.getGoods_weight() + mUnit);
        holder.tvMoney.setInputValue(contextVo.getGoods_priceValueOffer());

        // The checkbox image follows isChoose on every bind, so a recycled row never keeps another
        // item's state.
        if (!TextUtils.isEmpty(mEmployeeId) && mEmployeeId.equals(contextVo.getUser_id())) {
            holder.windowSelected.setVisibility(View.VISIBLE);
            if (contextVo.isChoose()) {
                holder.windowSelected.setBackgroundResource(R.drawable.checkbox_press);
            } else {
                holder.windowSelected.setBackgroundResource(R.drawable.checkbox_normal);
            }
        } else {
            holder.windowSelected.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this row's item, so a recycled view acts
        // on the item it now shows.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEmployeeId) && mEmployeeId.equals(contextVo.getUser_id())) {

                    // Clears every item before marking the tapped one, which keeps the choice
                    // single.
                    for (int i = 0; i < mListData.size(); i++) {
                        ((EndGoodsCheckInRepeatVO) mListData.get(i)).setChoose(false);
                    }

                    contextVo.setChoose(true);
                    // A redraw is needed so every row's checkbox image reflects the new choice.
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    class ViewHolder {
        MyTitleTextView tvBarcode;
        MyTitleTextView tvName;
        MyTitleTextView tvMoney;
        MyTitleTextView tvCer;
        MyTitleTextView tvWeight;
        ImageView windowSelected;
    }

}
