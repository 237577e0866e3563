/*
 * Lists delivery report summary rows, each built from a ReportGoodsInStockMainVO as title, count,
 * weight and amount, and forwards a tapped row's record to the listener's onChoose. generalView
 * recycles rows through a ViewHolder tag and rewrites all four texts on every bind, so recycled
 * rows show no stale values.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ReportGoodsInStockMainVO;

import java.util.ArrayList;

public class ReportGoodsDeliverMainAdapter extends MyBaseAdapter {

    private IReportGoodsOutStockMainAdapterListener mListener;

    public ReportGoodsDeliverMainAdapter(Context context, ArrayList<ReportGoodsInStockMainVO>
            listData, IReportGoodsOutStockMainAdapterListener listener) {
        super(context, listData);
        this.mListener = listener;
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.report_goods_deliver_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReportGoodsInStockMainVO vo = (ReportGoodsInStockMainVO) data;
        holder.tvName.setText(vo.getTitle());
        // Units are appended as fixed text. A record with number 3, weights 12.5 and money 800 is
        // shown as 3件, 12.5g and 800元.
        holder.tvNumber.setText(vo.getNumber() + "件");
        holder.tvWeight.setText(vo.getWeights() + "g");
        holder.tvMoney.setText(vo.getMoney() + "元");

        // Replaced on every bind so the tap reports the current record. The listener is called
        // without a null check, so the constructor must receive one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onChoose(vo);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvWeight;
        TextView tvMoney;
    }

    public interface IReportGoodsOutStockMainAdapterListener {
        void onChoose(ReportGoodsInStockMainVO vo);
    }
}
