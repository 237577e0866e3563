/*
 * Shows one summary row per employee with item count, weight and money, and reuses row views
 * through a ViewHolder kept in the view tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.CheckInWindowVO;

import java.util.ArrayList;

public class CheckInWindowAdapter extends MyBaseAdapter {

    public CheckInWindowAdapter(Context context, ArrayList<CheckInWindowVO> vos) {
        super(context, vos);
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.custom_check_in_window_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
            holder.tvNum = (MyTypefaceTextView) convertView.findViewById(R.id.tvNum);
            holder.tvWeight = (MyTypefaceTextView) convertView.findViewById(R.id.tvWeight);
            holder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text view is set on each bind, so a recycled row shows no leftover values.
        CheckInWindowVO vo = (CheckInWindowVO) obj;
        holder.tvName.setText(vo.getEmployee());
        // A null or empty count shows as "0件". Weight and money are printed as returned, with "g"
        // added after the weight and "￥" placed before the money.
        if (TextUtils.isEmpty(vo.getSayCount())) {
            holder.tvNum.setText("0件");
        } else {
            holder.tvNum.setText(vo.getSayCount() + "件");
        }
        holder.tvWeight.setText(vo.getSayWeight() + "g");
        holder.tvMoney.setText("￥" + vo.getSayMoney());
        return convertView;
    }

    class ViewHolder {
        MyTypefaceTextView tvName, tvNum, tvWeight, tvMoney;
    }
}
