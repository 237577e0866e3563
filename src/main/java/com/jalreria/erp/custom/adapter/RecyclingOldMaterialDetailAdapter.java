/*
 * Binds each old-material recycling detail record into a list row showing name, amount, barcode
 * and weight. generalView receives one data object per row and casts it to
 * PayMaterialMainDetailVO, so the list given to the constructor must hold only that type or the
 * cast throws ClassCastException.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.util.ArrayList;

/**
 * 回收旧料 - 详情界面 - adapter
 */

public class RecyclingOldMaterialDetailAdapter extends MyBaseAdapter {

    public RecyclingOldMaterialDetailAdapter(Context context, ArrayList<PayMaterialMainDetailVO> listData) {
        super(context, listData);
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its four views are looked up once and cached as the view's
        // tag. A recycled convertView reuses that tag, so the layout must keep all four ids.
        if(convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_recycling_old_material_detail_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
            holder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
            holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) data;
        holder.tvName.setInputValue(vo.getOld_name());
        // The empty branch clears the text so a recycled row never shows the previous record's
        // amount. A non-empty amount such as 12.5 is shown as ￥12.5.
        if(!TextUtils.isEmpty(vo.getOld_money())) {
            holder.tvMoney.setText("￥"+vo.getOld_money());
        }else {
            holder.tvMoney.setText("");
        }
        holder.tvBarcode.setInputValue(vo.getOld_code());
        // Weight and unit are joined with no separator, so 3.2 and g give 3.2g.
        holder.tvWeight.setInputValue(vo.getOld_weight()+vo.getOld_weight_unit());
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTypefaceTextView tvMoney;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvWeight;

    }
}
