/*
 * Renders sales summary rows from ReportUserSellMainVO items in one of two layouts fixed by the
 * isNew flag given at construction. Row views are reused through a tagged ViewHolder, and a tap
 * passes both the flag and the row's vo to the listener so the handler knows which layout the row
 * came from.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ReportUserSellMainVO;

import java.util.ArrayList;

public class ReportUserSellMainAdapter extends MyBaseAdapter{

    /**
     * Called on tap without a null check, so the listener must not be null.
     */
    private IReportUserSellMainAdapterListener mListener;
    /**
     * Fixed for the adapter's lifetime; it decides which vo fields fill which columns for every
     * row.
     */
    private boolean mIsNew;

    public ReportUserSellMainAdapter(Context context, ArrayList<ReportUserSellMainVO> vectors, boolean isNew,IReportUserSellMainAdapterListener mListener) {
        super(context, vectors);
        this.mIsNew=isNew;
        this.mListener=mListener;
    }

    public interface IReportUserSellMainAdapterListener{
        void onChoose(boolean isNew,ReportUserSellMainVO vo);
    }

    @Override
    protected View generalView(Object model, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mLif.inflate(
                    R.layout.report_user_sell_main_item, null);
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mHolder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
            mHolder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            mHolder.tvHuan = (TextView) convertView.findViewById(R.id.tvHuan);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ReportUserSellMainVO vo = (ReportUserSellMainVO) model;
        mHolder.tvName.setText(vo.getTitle());
        // In new mode the weight and money columns hold mWeight and mMoney and the extra column is
        // hidden; otherwise the columns shift to mMoney, mMoneyHuan and mWeightHuan with the extra
        // column shown. Visibility is set in both branches so the layout never depends on what a
        // recycled view last had.
        if(mIsNew){
            mHolder.tvWeight.setText(vo.getmWeight());
            mHolder.tvMoney.setText(vo.getmMoney());
            mHolder.tvHuan.setVisibility(View.GONE);
        }else{
            mHolder.tvWeight.setText(vo.getmMoney());
            mHolder.tvMoney.setText(vo.getmMoneyHuan());
            mHolder.tvHuan.setVisibility(View.VISIBLE);
            mHolder.tvHuan.setText(vo.getmWeightHuan());
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChoose(mIsNew,vo);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvWeight;
        TextView tvHuan;
        TextView tvMoney;
    }

}
