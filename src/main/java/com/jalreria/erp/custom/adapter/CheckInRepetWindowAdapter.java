/*
 * Lists stock-check records as tappable rows that show name, formatted price, formatted weight
 * with unit, barcode and certificate. A tap anywhere on a row passes its record to the listener.
 * After setKeyword is called, the price turns blue when it equals the keyword exactly, and the
 * weight turns blue when it starts with the keyword. Otherwise the price stays red and the weight
 * stays gray. The keyword is read only while a row is bound, so rows already on screen change
 * colour only when they are bound again.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.db.DbCheckDataVO;

import java.util.ArrayList;

public class CheckInRepetWindowAdapter extends MyBaseAdapter {

    private ICheckInRepetWindowAdapterListener mListener;
    /**
     * Text used for highlighting. When it is null or empty, no highlighting is applied.
     */
    private String mKeyword;

    public CheckInRepetWindowAdapter(Context context, ArrayList<DbCheckDataVO> orders,
                                     ICheckInRepetWindowAdapterListener listener) {
        super(context, orders);
        this.mListener = listener;
    }

    public void setKeyword(String str) {
        this.mKeyword = str;
    }

    public interface ICheckInRepetWindowAdapterListener {
        void onCheckInRepetWindowClick(DbCheckDataVO vo);
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_picking_take_picture_window_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
            holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            holder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBar);
            holder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificateNo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DbCheckDataVO vo = (DbCheckDataVO) obj;
        holder.tvName.setInputValue(vo.getGoods_name());
        holder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPriceValueOffer()));
        // The unit falls back to "g" when the record has no weight unit.
        String unit;
        if (!TextUtils.isEmpty(vo.getGoods_weight_unit())) {
            unit = vo.getGoods_weight_unit();
        } else {
            unit = "g";
        }
        holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weight()) + unit);
        holder.tvBarcode.setInputValue(vo.getGoods_bar());
        holder.tvCertificate.setInputValue(vo.getGoods_certificate());
        // The listener is created again on each bind so it captures the current record and not the
        // one a recycled view held before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onCheckInRepetWindowClick(vo);
            }
        });
        // Every branch sets both colours on both views, because a recycled row would otherwise
        // keep a highlight from an earlier item.
        if (!TextUtils.isEmpty(mKeyword)) {
            // This is an exact match against the formatted price text read back from the view, so
            // the keyword must match that displayed form and not the raw number.
            if (mKeyword.equals(holder.tvMoney.getInputValue())) {
                holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.blue1));
                holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.blue1));
            } else {
                holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.red));
                holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.red));
            }
            // This is a prefix match on the displayed weight, which includes its unit, so a
            // keyword "5.2" highlights a weight shown as "5.200g". The null check covers a view
            // whose value was never set.
            if (holder.tvWeight.getInputValue() != null
                    && holder.tvWeight.getInputValue().startsWith(mKeyword)) {
                holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.blue1));
                holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.blue1));
            } else {
                holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
                holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
            }
        } else {
            holder.tvMoney.setTitleColor(mContext.getResources().getColor(R.color.red));
            holder.tvMoney.setBodyColor(mContext.getResources().getColor(R.color.red));
            holder.tvWeight.setTitleColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
            holder.tvWeight.setBodyColor(mContext.getResources().getColor(R.color.mytitletextview_gray_color));
        }
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName, tvMoney, tvWeight, tvBarcode, tvCertificate;

    }
}
