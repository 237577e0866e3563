package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.vo.TotalShopReplenishmentRecordVO;

import java.util.ArrayList;

/**
 * Total replenishment bills: bill number and time, the shop, the supplier and the number of
 * pieces, and whether the bill was shared with the supplier yet.
 */
public class TotalShopReplenishmentRecordAdapter extends MyBaseAdapter {

    public TotalShopReplenishmentRecordAdapter(Context context, ArrayList<TotalShopReplenishmentRecordVO> list) {
        super(context, list);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            LinearLayout top = new LinearLayout(mContext);
            holder.tvBillId = addText(top, Color.BLACK, 1f);
            holder.tvState = addText(top, Color.GRAY, 0f);
            row.addView(top);
            holder.tvShop = addText(row, Color.DKGRAY, 0f);
            holder.tvSupplier = addText(row, Color.DKGRAY, 0f);
            LinearLayout bottom = new LinearLayout(mContext);
            holder.tvTime = addText(bottom, Color.GRAY, 1f);
            holder.tvAmount = addText(bottom, Color.RED, 0f);
            row.addView(bottom);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TotalShopReplenishmentRecordVO vo = (TotalShopReplenishmentRecordVO) item;
        holder.tvBillId.setText("单号:" + vo.getBill_id());
        // is_share "1": the bill was shared with the supplier.
        holder.tvState.setText("1".equals(vo.getIs_share()) ? "已分享" : "未分享");
        holder.tvShop.setText("门店:" + vo.getShop_name());
        holder.tvSupplier.setText("供应商:" + vo.getSupplier_name());
        holder.tvTime.setText(vo.getBill_time());
        holder.tvAmount.setText(vo.getAmount() + "件");
        return convertView;
    }

    private TextView addText(LinearLayout parent, int color, float weight) {
        TextView tv = new TextView(mContext);
        tv.setTextColor(color);
        parent.addView(tv, weight > 0
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    class ViewHolder {
        TextView tvBillId;
        TextView tvState;
        TextView tvShop;
        TextView tvSupplier;
        TextView tvTime;
        TextView tvAmount;
    }
}
