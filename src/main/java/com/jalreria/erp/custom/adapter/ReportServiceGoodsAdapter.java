package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ServiceGoodsSumVO;

import java.util.ArrayList;

/**
 * Table rows of the service goods report under the header 统计项目 / 销售单数 / 实收金额: the
 * service's name, its number of sales and the money taken.
 */
public class ReportServiceGoodsAdapter extends MyBaseAdapter {

    public ReportServiceGoodsAdapter(Context context, ArrayList<ServiceGoodsSumVO> list) {
        super(context, list);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            holder = new ViewHolder();
            holder.tvName = addCell(row);
            holder.tvNumber = addCell(row);
            holder.tvMoney = addCell(row);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServiceGoodsSumVO vo = (ServiceGoodsSumVO) item;
        holder.tvName.setText(vo.getService_name());
        holder.tvNumber.setText(vo.getNumber());
        holder.tvMoney.setText(vo.getMoney());
        return convertView;
    }

    /** A cell like the header's: a third of the row, centred, in the table background. */
    private TextView addCell(LinearLayout row) {
        TextView tv = new TextView(mContext);
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad / 2, pad, pad / 2, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setBackgroundResource(R.drawable.table_bg);
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return tv;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvMoney;
    }
}
