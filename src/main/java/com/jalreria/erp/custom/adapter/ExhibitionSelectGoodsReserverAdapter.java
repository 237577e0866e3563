/*
 * Binds reservation entries to a single row layout, one ExhReserveListVO per row, showing
 * customer, phone, consultant, shop, deposit, creation and delivery dates, and booking code.
 * generalView builds a ViewHolder or reuses the one tagged on a recycled view, then fills every
 * field on each call.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhReserverListResponseVO;

import java.util.ArrayList;

/**
 * Description: 预约统计
 *
 */
public class ExhibitionSelectGoodsReserverAdapter extends MyBaseAdapter {

    public ExhibitionSelectGoodsReserverAdapter(Context context,
                                                ArrayList<BaseVO> list) {
        super(context, list);
    }

    /**
     * obj must be an ExhReserveListVO, or the cast throws. Every field is set on each call, fresh
     * or recycled, so no value carries over from the row the view showed before.
     */
    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder = null;
        View convertView = view;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(
                    R.layout.fragment_exhibition_select_goods_reserver_item,
                    null);
            holder.tvCustomer = (MyTitleTextView) convertView
                    .findViewById(R.id.tvCustomer);
            holder.tvPhone = (MyTitleTextView) convertView
                    .findViewById(R.id.tvPhone);
            holder.tvReserverDate = (MyTitleTextView) convertView
                    .findViewById(R.id.tvReserverDate);
            holder.tvConsult = (MyTitleTextView) convertView
                    .findViewById(R.id.tvConsult);
            holder.tvName = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvName);
            holder.tvMoney = (MyTitleTextView) convertView
                    .findViewById(R.id.tvMoney);
            holder.tvShop = (MyTitleTextView) convertView
                    .findViewById(R.id.tvShop);
            holder.tvPickGoodsDate = (MyTitleTextView) convertView
                    .findViewById(R.id.tvPickGoodsDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExhReserverListResponseVO.ExhReserveListVO vo = (ExhReserverListResponseVO.ExhReserveListVO) obj;
        // The deposit is string-concatenated after the yuan sign, so it appears in its own string
        // form.
        holder.tvMoney.setInputValue("￥" + vo.getDeposit());
        holder.tvPhone.setInputValue(vo.getMemberMobile());
        // The creation and delivery dates both go through the same DateUtils.getFormatTime2
        // formatting.
        holder.tvReserverDate.setInputValue(DateUtils.getFormatTime2(vo
                .getCreated_at()));
        holder.tvCustomer.setInputValue(vo.getMemberName());
        holder.tvShop.setInputValue(vo.getShop_name());
        holder.tvConsult.setInputValue(vo.getUser_name());
        holder.tvPickGoodsDate.setInputValue(DateUtils.getFormatTime2(vo.getDelivery_at()));
        // TextUtils.isEmpty is true for both null and "", so either case shows a fixed placeholder
        // text instead of a blank title.
        if (TextUtils.isEmpty(vo.getCode())) {
            holder.tvName.setText("无预订编号");
        } else {
            holder.tvName.setText(vo.getCode());
        }
        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById. tvName is a plain text view set
     * with setText, and the rest are MyTitleTextView fields filled through setInputValue.
     */
    class ViewHolder {
        MyTypefaceTextView tvName;
        MyTitleTextView tvCustomer;
        MyTitleTextView tvPhone;
        MyTitleTextView tvReserverDate;
        MyTitleTextView tvPickGoodsDate;
        MyTitleTextView tvShop;
        MyTitleTextView tvConsult;
        MyTitleTextView tvMoney;
    }
}
