/*
 * Binds reservation records to a single row layout, showing the same fields as the statistics list
 * plus a state label whose text and background depend on whether the record is completed. The two
 * backgrounds are loaded once in the constructor and handed to every row. generalView builds a
 * ViewHolder or reuses the one tagged on a recycled view, then fills every field, including the
 * state, on each call.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * Description: 预约记录
 *
 */
public class ExhibitionSelectGoodsReserverRecordAdapter extends MyBaseAdapter {

    /**
     * Backgrounds for the state label: complete for a status of 1, and unComplete for any other
     * status. Every row shares these same two instances.
     */
    Drawable unComplete, complete;

    /**
     * Loads both drawables from the context's resources up front, so binding a row does no
     * resource lookups.
     */
    public ExhibitionSelectGoodsReserverRecordAdapter(Context context,
                                                      ArrayList<BaseVO> list) {
        super(context, list);
        unComplete = context.getResources().getDrawable(R.drawable.custom_corners_orange_red_bg);
        complete = context.getResources().getDrawable(R.drawable.custom_corners_blue_bg);
    }

    /**
     * obj must be an ExhReserveListVO, or the cast throws. Every field, the state label included,
     * is rewritten on each call, so a recycled row never keeps the previous record's state.
     */
    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder = null;
        View convertView = view;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(
                    R.layout.fragment_exhibition_select_goods_reserver_record_item,
                    null);
            holder.tvCustomer = (MyTitleTextView) convertView
                    .findViewById(R.id.tvCustomer);
            holder.tvConsult = (MyTitleTextView) convertView
                    .findViewById(R.id.tvConsult);
            holder.tvApplyDate = (MyTitleTextView) convertView
                    .findViewById(R.id.tvApplyDate);
            holder.tvPhone = (MyTitleTextView) convertView
                    .findViewById(R.id.tvPhone);
            holder.tvShop = (MyTitleTextView) convertView
                    .findViewById(R.id.tvShop);
            holder.tvPickGoods = (MyTitleTextView) convertView
                    .findViewById(R.id.tvPickGoods);
            holder.tvName = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvName);
            holder.tvMoney = (MyTitleTextView) convertView
                    .findViewById(R.id.tvMoney);
            holder.tvState = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvState);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExhReserverListResponseVO.ExhReserveListVO vo = (ExhReserverListResponseVO.ExhReserveListVO) obj;
        holder.tvMoney.setInputValue("￥" + vo.getDeposit());
        // Only an o_status of exactly 1 counts as completed; 0, 2 or any other value gets the
        // incomplete text and background.
        if (1 == vo.getO_status()) {
            holder.tvState.setText("已完成");
            holder.tvState.setBackground(complete);
        } else {
            holder.tvState.setText("未完成");
            holder.tvState.setBackground(unComplete);
        }
        // The consultant, dates, customer, phone and shop are filled through setInputValue, and
        // both dates use DateUtils.getFormatTime2.
        holder.tvConsult.setInputValue(vo.getUser_name());
        holder.tvApplyDate.setInputValue(DateUtils.getFormatTime2(vo
                .getCreated_at()));
        holder.tvCustomer.setInputValue(vo.getMemberName());
        holder.tvPhone.setInputValue(vo.getMemberMobile());
        holder.tvPickGoods.setInputValue(DateUtils.getFormatTime2(vo
                .getDelivery_at()));
        holder.tvShop.setInputValue(vo.getShop_name());
        // TextUtils.isEmpty covers both null and "", and either case shows a short fixed
        // placeholder instead of a blank title.
        if (TextUtils.isEmpty(vo.getCode())) {
            holder.tvName.setText("无");
        } else {
            holder.tvName.setText(vo.getCode());
        }
        return convertView;
    }

    /**
     * Caches the row's views. tvState and tvName are plain text views set with setText, and the
     * rest are MyTitleTextView fields filled through setInputValue.
     */
    class ViewHolder {
        MyTitleTextView tvCustomer;
        MyTitleTextView tvConsult;
        MyTitleTextView tvApplyDate;
        MyTitleTextView tvPhone;
        MyTitleTextView tvShop;
        MyTitleTextView tvPickGoods;
        MyTypefaceTextView tvName;
        MyTitleTextView tvMoney;
        MyTypefaceTextView tvState;
    }

}
