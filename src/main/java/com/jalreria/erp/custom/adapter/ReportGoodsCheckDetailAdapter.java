/*
 * Lists the goods behind one entry of the goods check report, showing name, barcode, certificate
 * and a money or weight column chosen by a mode string fixed at construction. generalView binds
 * each ReportGoodsCheckDetailVO through a cached ViewHolder and sends row taps to an optional
 * listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.ReportGoodsCheckDetailVO;

import java.util.ArrayList;

public class ReportGoodsCheckDetailAdapter extends MyBaseAdapter {

    private IReportGoodsCheckDetailAdapterListener mListener;
    /**
     * One mode applies to every row. Modes 0 and 2 show money, and mode 1 shows weight.
     */
    private String sMode;

    public ReportGoodsCheckDetailAdapter(Context context, ArrayList<ReportGoodsCheckDetailVO>
            listData, IReportGoodsCheckDetailAdapterListener listener, String mode) {
        super(context, listData);
        this.mListener = listener;
        this.sMode = mode;
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_report_goods_check_detail_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
            holder.tvBarcode = (MyTypefaceTextView) convertView.findViewById(R.id.tvBarcode);
            holder.tvCertificate = (MyTypefaceTextView) convertView.findViewById(R
                    .id.tvCertificate);
            holder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReportGoodsCheckDetailVO vo = (ReportGoodsCheckDetailVO) data;

        holder.tvName.setText(vo.getGoods_name());
        // Missing barcode and certificate are shown as - so recycled rows never keep an older
        // record's values.
        if (TextUtils.isEmpty(vo.getGoods_bar())) {
            holder.tvBarcode.setText("-");
        } else {
            holder.tvBarcode.setText(vo.getGoods_bar());
        }
        if (TextUtils.isEmpty(vo.getGoods_certificate())) {
            holder.tvCertificate.setText("-");
        } else {
            holder.tvCertificate.setText(vo.getGoods_certificate());
        }

        // Modes 0 and 2 show the money in red with a ￥ prefix, and mode 1 shows the weight in dark
        // grey. Any other mode, null included, leaves tvMoney as it was.
        if ("0".equals(sMode) || "2".equals(sMode)) {
            holder.tvMoney.setText("￥" + vo.getMoney());
            holder.tvMoney.setTextColor(Color.parseColor("#ff0000"));
        } else if ("1".equals(sMode)) {
            holder.tvMoney.setText(vo.getWeight());
            holder.tvMoney.setTextColor(Color.parseColor("#333333"));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is accepted, and taps are then ignored.
                if (mListener != null) {
                    mListener.onReportGoodsCheckDetail(vo);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        MyTypefaceTextView tvName;
        MyTypefaceTextView tvBarcode;
        MyTypefaceTextView tvCertificate;
        MyTypefaceTextView tvMoney;
    }

    public interface IReportGoodsCheckDetailAdapterListener {
        void onReportGoodsCheckDetail(ReportGoodsCheckDetailVO vo);
    }
}
