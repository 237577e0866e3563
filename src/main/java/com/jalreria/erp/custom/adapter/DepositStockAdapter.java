/*
 * Binds PayMaterialMainDetailVO items to rows describing old gold handed in, showing the name, the
 * old-gold amount and three labelled fields. The labels and values of those fields depend on the
 * item's sale mode: mode "0" shows barcode, original sale price and original tag price, while mode
 * "1" shows certificate, weight with its unit and labour fee. Rows are recycled through a
 * ViewHolder tag, so each mode branch sets the field titles as well as the values.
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

public class DepositStockAdapter  extends MyBaseAdapter {

    public DepositStockAdapter(Context context, ArrayList<PayMaterialMainDetailVO> list) {
        super(context, list);
    }

    /*
    * 0 标准 1 克价
    * */
    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {

        // Reuses the cached holder for recycled rows; new rows inflate without a root and cache
        // their five fields.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_deposit_stock_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
            holder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
            holder.tvOriginalMoney = (MyTitleTextView) convertView.findViewById(R.id.tvOriginalMoney);
            holder.tvOriginalsMoney = (MyTitleTextView) convertView.findViewById(R.id.tvOriginalsMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) object;
        holder.tvName.setInputValue(vo.getOld_name());
        //老金金额
        if (!TextUtils.isEmpty(vo.getOld_money())) {
            holder.tvMoney.setText("￥" + vo.getOld_money());
        } else {
            holder.tvMoney.setText("");
        }
        // Mode "0": relabel the fields for barcode, original sale price and original tag price,
        // since a recycled row may carry mode "1" titles.
        if ("0".equals(vo.getOld_sale_mode())) {
            holder.tvBarcode.setInputTitle("条码:");
            holder.tvOriginalMoney.setInputTitle("原售价:");
            holder.tvOriginalsMoney.setInputTitle("原标价:");

            holder.tvBarcode.setInputValue(vo.getOld_certificate());
            // Prices get a ￥ prefix only when present; an empty one clears the field.
            if (!TextUtils.isEmpty(vo.getOld_original_money())) {
                holder.tvOriginalMoney.setInputValue("￥" + vo.getOld_original_money());
            } else {
                holder.tvOriginalMoney.setInputValue("");
            }
            if (!TextUtils.isEmpty(vo.getOld_original_smoney())) {
                holder.tvOriginalsMoney.setInputValue("￥" + vo.getOld_original_smoney());
            } else {
                holder.tvOriginalsMoney.setInputValue("");
            }
        } else if ("1".equals(vo.getOld_sale_mode())) {
            holder.tvBarcode.setInputTitle("证书:");
            holder.tvOriginalMoney.setInputTitle("重量:");
            holder.tvOriginalsMoney.setInputTitle("工费:");

            holder.tvBarcode.setInputValue(vo.getOld_certificate());
            if (!TextUtils.isEmpty(vo.getOld_weight())) {
                // Weight is joined with its unit, e.g. 3.2 and g show as 3.2g; an empty weight
                // clears the field.
                holder.tvOriginalMoney.setInputValue(vo.getOld_weight() + vo.getOld_weight_unit());
            } else {
                holder.tvOriginalMoney.setInputValue("");
            }
            if (!TextUtils.isEmpty(vo.getOld_original_smoney())) {
                holder.tvOriginalsMoney.setInputValue("￥" + vo.getOld_original_smoney());
            } else {
                holder.tvOriginalsMoney.setInputValue("");
            }
        }

        return convertView;
    }

    /**
     * Each field serves both modes, with its title switched by the sale mode.
     */
    class ViewHolder {
        MyTitleTextView tvName; // 名字
        MyTypefaceTextView tvMoney; // 老金金额
        MyTitleTextView tvBarcode; // 条码/证书
        MyTitleTextView tvOriginalMoney; // 原售价/重量
        MyTitleTextView tvOriginalsMoney;// 原标价/工费
    }
}
