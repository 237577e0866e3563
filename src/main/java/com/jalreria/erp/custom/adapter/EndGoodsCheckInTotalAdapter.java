/*
 * Shows per-user totals from EndGoodsCheckInTotalVO rows, recycling convertView with a ViewHolder
 * tag through MyBaseAdapter's generalView hook, and fills the user name, count, gold weight and
 * money for each row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.EndGoodsCheckInTotalVO;

import java.util.ArrayList;

public class EndGoodsCheckInTotalAdapter extends MyBaseAdapter {

    public EndGoodsCheckInTotalAdapter(Context context, ArrayList<EndGoodsCheckInTotalVO> mListData) {
        super(context, mListData);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup arg2) {

        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = mLif.inflate(R.layout.fragment_end_goods_check_in_total_item, null);
            holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
            holder.tvNumber = (MyTitleTextView) view.findViewById(R.id.tvNumber);
            holder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
            holder.tvCount = (MyTitleTextView) view.findViewById(R.id.tvCount);
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            view.setTag(holder);
        }
        // Read back for new and recycled views alike, so the holder always matches the returned
        // view.
        holder = (ViewHolder) view.getTag();

        EndGoodsCheckInTotalVO contextVo = (EndGoodsCheckInTotalVO) item;

        holder.tvName.setInputValue(contextVo.getUser_name());
        // getNumber fills both the number and count fields, with "条" added only to the count, e.g.
        // "5" shows "5" and "5条". Gold always gets "g", e.g. "12.3" becomes "12.3g".
        holder.tvNumber.setInputValue(contextVo.getNumber());
        holder.tvWeight.setInputValue(contextVo.getGold() + "g");
        holder.tvMoney.setInputValue(contextVo.getMoney());
        holder.tvCount.setInputValue(contextVo.getNumber() + "条");

        return view;
    }

    /**
     * Holds the five fields found once when a row is inflated.
     */
    class ViewHolder {
        MyTitleTextView tvMoney;
        MyTitleTextView tvNumber;
        MyTitleTextView tvWeight;
        MyTitleTextView tvName;
        MyTitleTextView tvCount;
    }

}
