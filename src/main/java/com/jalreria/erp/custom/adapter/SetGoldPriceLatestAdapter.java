/*
 * Shows the latest gold prices as one row per entry, each with a title and three prices for city,
 * province and global. generalView inflates a row once and caches its four TextViews in a holder
 * stored as the view's tag. On later binds it only rewrites the text.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.GoldPriceLatestVO;

import java.util.ArrayList;

public class SetGoldPriceLatestAdapter extends MyBaseAdapter {

    class ViewHolder {
        TextView tvName;
        TextView tvCity;
        TextView tvProvince;
        TextView tvGlobal;
    }

    public SetGoldPriceLatestAdapter(Context context, ArrayList<GoldPriceLatestVO> data) {
        super(context, data);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {

        GoldPriceLatestVO data = (GoldPriceLatestVO) item;
//        设置控件
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflated with no parent. Recycled rows skip this branch and reuse the cached holder,
            // so findViewById runs only once per view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_gold_price_latest_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvCity = (TextView) convertView.findViewById(R.id.tvCity);
            holder.tvProvince = (TextView) convertView.findViewById(R.id.tvProvince);
            holder.tvGlobal = (TextView) convertView.findViewById(R.id.tvGlobal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

//        根据数据显示控件

        holder.tvName.setText(data.getTitle());
        // The three prices are set exactly as the value object returns them; no formatting or
        // currency prefix is added here.
        holder.tvCity.setText(data.getC_price());
        holder.tvProvince.setText(data.getP_price());
        holder.tvGlobal.setText(data.getG_price());

        return convertView;
    }
}
