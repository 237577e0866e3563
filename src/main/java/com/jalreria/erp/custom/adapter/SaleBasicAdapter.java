/*
 * Builds or reuses rows of the sale basic item layout, with five of its views cached in a
 * ViewHolder tagged on the row. generalView returns the row without writing any item value to it.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.OldGoodsVO;

import java.util.ArrayList;

public class SaleBasicAdapter extends MyBaseAdapter {

    public SaleBasicAdapter(Context context, ArrayList<OldGoodsVO> list) {
        super(context, list);
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A null convertView means a new row is needed; otherwise its tag already holds the
        // looked-up views.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no root, so the row takes its layout params from the list.
            convertView = mLif.inflate(R.layout.fragment_sale_basic_item, null);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
            holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
            holder.tvCustomer = (MyTitleTextView) convertView.findViewById(R.id.tvCustomer);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Cached lookups for one row, so findViewById runs only when the row is first inflated.
     */
    class ViewHolder{
        MyTitleTextView tvName, tvMoney, tvTime, tvCustomer;
        TextView tvNumber;
    }
}
