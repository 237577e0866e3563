/*
 * Lists bills showing code, member name, formatted time and money for each, and passes the tapped
 * bill to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;

public class BarcodePrintMainAdapter extends MyBaseAdapter
{
    private IBarcodePrintMainAdapterListener mListener;

    public BarcodePrintMainAdapter(Context context, ArrayList<ResponsePreSaleOrSaleSurveyVO> listData, IBarcodePrintMainAdapterListener l)
    {
        super(context, listData);
        this.mListener = l;
    }

    public interface IBarcodePrintMainAdapterListener {
        void onChooseBill(ResponsePreSaleOrSaleSurveyVO vo);
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // The holder is built once per inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.custom_barcode_print_main_item, null);
            holder.tvCode = (MyTitleTextView) convertView.findViewById(R.id.tvCode);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
            holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast expects every list item to be a ResponsePreSaleOrSaleSurveyVO, which matches
        // the constructor's list type.
        final ResponsePreSaleOrSaleSurveyVO myVO = (ResponsePreSaleOrSaleSurveyVO) vo;
        holder.tvCode.setInputValue(myVO.getBill_code());
        holder.tvName.setInputValue(myVO.getMemberName());
        holder.tvTime.setInputValue(DateUtils.getFormatTime(myVO.getBill_time1()));
        holder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep2(myVO.getBill_money()));

        // The whole row is the tap target. The listener is set again on each bind, so a recycled
        // row reports the bill it now shows. mListener must not be null when a row is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChooseBill(myVO);
            }
        });
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvCode;
        MyTitleTextView tvName;
        MyTitleTextView tvTime;
        MyTitleTextView tvMoney;
    }
}
