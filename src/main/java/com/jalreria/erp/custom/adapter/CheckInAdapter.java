/*
 * Shows each item of a stock-check detail list as a row with name, price, quantity, barcode,
 * certificate and weights, and reuses row views through a ViewHolder kept in the view tag. Rows
 * whose goods type is "M" show one plain weight and a dash for the certificate. Other goods show
 * the certificate, the gold weight and, when it is present, the stone weight. Tapping the name
 * passes that row's item to the ICheckInListener given at construction.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.db.DbCheckDetailVO;

import java.util.ArrayList;

public class CheckInAdapter extends MyBaseAdapter {
    /**
     * Receives name taps. onClick calls it directly, so it must be non-null whenever a row's name
     * can be tapped.
     */
    private ICheckInListener mListener;

    public CheckInAdapter(Context context, ArrayList<DbCheckDetailVO> vos, ICheckInListener listener) {
        super(context, vos);
        this.mListener = listener;
    }

    public interface ICheckInListener {
        void onLookPicture(DbCheckDetailVO vo);
    }

    /**
     * Child views are looked up only when a new row is inflated. A recycled row reuses its
     * ViewHolder, so every field below is set again on each call to replace values left from the
     * previous item.
     */
    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_check_in_item, null);
            holder = new ViewHolder();
            holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvNum = (MyTypefaceTextView) convertView.findViewById(R.id.tvNum);
            holder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
            holder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
            holder.tvGoldWeight = (MyTitleTextView) convertView.findViewById(R.id.tvGoldWeight);
            holder.tvStoneWeight = (MyTitleTextView) convertView.findViewById(R.id.tvStoneWeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DbCheckDetailVO vo = (DbCheckDetailVO) obj;
        holder.tvName.setInputValue(vo.getGoods_name());
        holder.tvName.setPromotionImageView(R.drawable.set_user_report);
        // A new listener is created on each bind so it captures this row's vo. A recycled view
        // therefore never reports the item it showed before.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLookPicture(vo);
            }
        });
        holder.tvMoney.setInputValue("￥" + vo.getGoods_money());
        // The quantity shows as "x" plus the raw value only when it parses above zero, so "3"
        // gives "x3". Otherwise the view becomes INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (OtherUtil.parseInt(vo.getGoods_number()) > 0) {
            holder.tvNum.setText("x" + vo.getGoods_number());
            holder.tvNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvNum.setVisibility(View.INVISIBLE);
        }
        holder.tvBarcode.setInputValue(vo.getGoods_bar());
        String type = vo.getGoods_type();
        // Both branches set the weight title and the stone weight visibility, because a recycled
        // row may still carry either state from its previous item.
        if (!TextUtils.isEmpty(type) && type.equals("M")) {
            holder.tvCertificate.setInputValue("-");
            // The value and unit are joined with no separator, so "5.2" and "g" give "5.2g".
            holder.tvGoldWeight.setInputValue(vo.getGoods_weights() + vo.getGoods_weights_unit());
            holder.tvGoldWeight.setInputTitle("重量:");
            holder.tvStoneWeight.setVisibility(View.GONE);
        } else {
            holder.tvGoldWeight.setInputTitle("金重:");
            holder.tvCertificate.setInputValue(vo.getGoods_certificate());
            holder.tvGoldWeight.setInputValue(vo.getGoods_gold_weight() + vo.getGoods_gold_weight_unit());
            // Stone weight is shown only when its value is non-empty. Its unit is not checked.
            if (TextUtils.isEmpty(vo.getGoods_stone_weight())) {
                holder.tvStoneWeight.setVisibility(View.GONE);
            } else {
                holder.tvStoneWeight.setVisibility(View.VISIBLE);
                holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight() + vo.getGoods_stone_weight_unit());
            }
        }
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvMoney;
        MyTypefaceTextView tvNum;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvCertificate;
        MyTitleTextView tvGoldWeight;
        MyTitleTextView tvStoneWeight;
    }
}
