/*
 * Lists goods for shop restocking, one row per item, with its name, quantity sold, current stock
 * and an arrow icon for each trend. generalView inflates a row once and caches its views in a
 * holder stored as the tag. On every bind it rewrites all five views, so a recycled row shows
 * nothing from the item it held before.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ShopReplenishmentVO;

import java.util.ArrayList;

public class ShopReplenishmentAdapter extends MyBaseAdapter {
    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvSalesVolume;
        MyTitleTextView tvStock;
        ImageView imageView1;
        ImageView imageView2;
    }

    public ShopReplenishmentAdapter(Context context, ArrayList<ShopReplenishmentVO> data) {
        super(context, data);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
//        设置控件
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_shop_replenishment_item, null);
//            初始化控件
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvSalesVolume = (MyTitleTextView) convertView.findViewById(R.id.tvSalesVolume);
            holder.tvStock = (MyTitleTextView) convertView.findViewById(R.id.tvStock);
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopReplenishmentVO data = (ShopReplenishmentVO) item;

        holder.tvName.setInputValue(data.getGoods_name());

        // The sold and stock quantities pass through OtherUtil.formatDoubleKeep0, and the unit 件
        // is appended.
        holder.tvSalesVolume.setInputValue(OtherUtil.formatDoubleKeep0(data.getSell_number()) + "件");
        holder.tvStock.setInputValue(OtherUtil.formatDoubleKeep0(data.getStock()) + "件");

        // The sales arrow has two states: "up" shows the up icon, and any other value, including
        // null, shows the down icon.
        if ("up".equals(data.getSell_trend()))
            holder.imageView1.setBackgroundResource(R.drawable.shop_rep_up);
        else
            holder.imageView1.setBackgroundResource(R.drawable.shop_rep_down);

        // The stock arrow has three states: "up", "down", or no icon for anything else. The
        // background is cleared in the last case so a recycled row does not keep the previous
        // item's arrow.
        if ("up".equals(data.getStock_trend()))
            holder.imageView2.setBackgroundResource(R.drawable.shop_rep_up);
        else {
            if ("down".equals(data.getStock_trend())) {
                holder.imageView2.setBackgroundResource(R.drawable.shop_rep_down);
            } else {
                holder.imageView2.setBackgroundDrawable(null);
            }
        }

        return convertView;
    }
}
