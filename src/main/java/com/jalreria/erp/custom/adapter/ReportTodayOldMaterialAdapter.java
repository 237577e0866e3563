/*
 * Renders daily old-material report rows from ReportTodayOldMaterialVO items, reusing row views
 * through a tagged ViewHolder. Each bind writes the title, a quantity column, and three weight and
 * money pairs for total, trade and buy amounts, formatting weights with
 * OtherUtil.formatDoubleKeep3 plus "g" and money with OtherUtil.formatDoubleKeep2 behind "￥".
 * Tapping a row passes its vo to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportTodayOldMaterialVO;

import java.util.ArrayList;

public class ReportTodayOldMaterialAdapter extends MyBaseAdapter{

    /**
     * Used on tap without a null check, so a listener must be supplied.
     */
    private IReportTodayOldMaterialAdapterListener mListener;

    public ReportTodayOldMaterialAdapter(Context context, ArrayList<ReportTodayOldMaterialVO> vectors,IReportTodayOldMaterialAdapterListener mListener) {
        super(context, vectors);
        this.mListener=mListener;
    }

    public interface IReportTodayOldMaterialAdapterListener{
        void onChoose(ReportTodayOldMaterialVO vo);
    }

    @Override
    protected View generalView(Object model, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.report_type_old_material_item,
                    null);
            mHolder = new ViewHolder();
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mHolder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
            mHolder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            mHolder.tvTradeWeight = (TextView) convertView.findViewById(R.id.tvTradeWeight);
            mHolder.tvTradeMoney = (TextView) convertView.findViewById(R.id.tvTradeMoney);
            mHolder.tvBuyWeight = (TextView) convertView.findViewById(R.id.tvBuyWeight);
            mHolder.tvBuyMoney = (TextView) convertView.findViewById(R.id.tvBuyMoney);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final ReportTodayOldMaterialVO vo = (ReportTodayOldMaterialVO) model;
        mHolder.tvName.setText(vo.getTitle());
        // Material types above 1 show the raw number field as a count; types 0 and 1 show a
        // formatted gram weight. For example, material_type "3" prints getNumber() unchanged,
        // while "1" prints the weight followed by "g". What a non-numeric type yields depends on
        // OtherUtil.parseInt.
        if(OtherUtil.parseInt(vo.getMaterial_type()) > 1){
            mHolder.tvWeight.setText(vo.getNumber());
        }else{
            mHolder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
        }
        mHolder.tvMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getMoney()));
        mHolder.tvTradeWeight.setText(OtherUtil.formatDoubleKeep3(vo.getTrade()) + "g");
        mHolder.tvTradeMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getTradeMoney()));
        mHolder.tvBuyWeight.setText(OtherUtil.formatDoubleKeep3(vo.getBuyWeight()) + "g");
        mHolder.tvBuyMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getBuyMoney()));

        // Reset on each bind so a recycled row reports the vo it currently displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChoose(vo);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvWeight;
        TextView tvMoney;
        TextView tvTradeWeight;
        TextView tvTradeMoney;
        TextView tvBuyWeight;
        TextView tvBuyMoney;
    }

}
