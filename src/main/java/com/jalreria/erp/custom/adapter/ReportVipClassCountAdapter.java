/*
 * Renders per-member-type totals from ReportMemberClassCountVO items: member count, spending,
 * points earned and points deducted, each for all members and for new members. Rows reuse views
 * through a tagged ViewHolder and use the same row layout as ReportVipCountAdapter; rows here get
 * no click handling. Each numeric value goes through OtherUtil.formatDoubleKeep0 and gets a unit
 * suffix or prefix, and all but the count fall back to a zero text when empty.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportMemberClassCountVO;

import java.util.ArrayList;

public class ReportVipClassCountAdapter extends MyBaseAdapter{

    public ReportVipClassCountAdapter(Context context, ArrayList<ReportMemberClassCountVO> vectors) {
        super(context, vectors);
    }

    @Override
    protected View generalView(Object model, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_report_vip_count_item, null);
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mHolder.vipCount = (MyTitleTextView) convertView.findViewById(R.id.vipCount);
            mHolder.tvTotalConsumption = (MyTitleTextView) convertView.findViewById(R.id.tvTotalConsumption);
            mHolder.tvGeneralGift = (MyTitleTextView) convertView.findViewById(R.id.tvGeneralGift);
            mHolder.tvTotalDeduction = (MyTitleTextView) convertView.findViewById(R.id.tvTotalDeduction);
            mHolder.newVipCount = (MyTitleTextView) convertView.findViewById(R.id.newVipCount);
            mHolder.tvNewTotalConsumption = (MyTitleTextView) convertView.findViewById(R.id.tvNewTotalConsumption);
            mHolder.tvNewGeneralGift = (MyTitleTextView) convertView.findViewById(R.id.tvNewGeneralGift);
            mHolder.tvNewTotalDeduction = (MyTitleTextView) convertView.findViewById(R.id.tvNewTotalDeduction);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ReportMemberClassCountVO vo = (ReportMemberClassCountVO) model;
        mHolder.tvName.setText(vo.getTypeName());
        // The count alone relies on OtherUtil.formatNullToZero instead of an emptiness check
        // before the "人" suffix is added.
        mHolder.vipCount.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getCount())) + "人");


        // Spending is tested after formatting, so an input that formats to an empty string shows
        // "￥0"; the fields below test the raw string instead and format only when it is non-empty.
        // Every field is written in both branches, so a recycled row never keeps a previous type's
        // value.
        if(TextUtils.isEmpty(OtherUtil.formatDoubleKeep0(vo.getCostMoney()))){
            mHolder.tvTotalConsumption.setInputValue("￥0");
        }else{
            mHolder.tvTotalConsumption.setInputValue("￥" + OtherUtil.formatDoubleKeep0(vo.getCostMoney()));
        }

        // Example: getInteg "" shows "0分"; getInteg "150" shows the formatted value of "150"
        // followed by "分".
        if(TextUtils.isEmpty(vo.getGetInteg())){
            mHolder.tvGeneralGift.setInputValue("0分");
        }else{
            mHolder.tvGeneralGift.setInputValue(OtherUtil.formatDoubleKeep0(vo.getGetInteg()) + "分");
        }

        if(TextUtils.isEmpty(vo.getNewCount())){
            mHolder.newVipCount.setInputValue("0人");
        }else{
            mHolder.newVipCount.setInputValue(OtherUtil.formatDoubleKeep0(vo.getNewCount()) + "人");
        }

        if(TextUtils.isEmpty(vo.getNew_getInteg())){
            mHolder.tvNewGeneralGift.setInputValue("0分");
        }else{
            mHolder.tvNewGeneralGift.setInputValue(OtherUtil.formatDoubleKeep0(vo.getNew_getInteg()) + "分");
        }

        // New-member spending uses the same raw-string test as the points fields, unlike the
        // all-member spending above.
        if(TextUtils.isEmpty(vo.getNew_costMoney())){
            mHolder.tvNewTotalConsumption.setInputValue("￥0");
        }else{
            mHolder.tvNewTotalConsumption.setInputValue("￥" + OtherUtil.formatDoubleKeep0(vo.getNew_costMoney()));
        }

        if(TextUtils.isEmpty(vo.getCostInteg())){
            mHolder.tvTotalDeduction.setInputValue("0分");
        }else{
            mHolder.tvTotalDeduction.setInputValue(OtherUtil.formatDoubleKeep0(vo.getCostInteg()) + "分");
        }

        if(TextUtils.isEmpty(vo.getNew_costInteg())){
            mHolder.tvNewTotalDeduction.setInputValue("0分");
        }else{
            mHolder.tvNewTotalDeduction.setInputValue(OtherUtil.formatDoubleKeep0(vo.getNew_costInteg()) + "分");
        }

        return convertView;
    }

    /**
     * Holds the nine child views looked up once per inflate; the four new-member fields mirror the
     * four all-member fields.
     */
    class ViewHolder {
        TextView tvName;
        MyTitleTextView vipCount;
        MyTitleTextView tvTotalConsumption;
        MyTitleTextView tvGeneralGift;
        MyTitleTextView tvTotalDeduction;
        MyTitleTextView newVipCount;
        MyTitleTextView tvNewTotalConsumption;
        MyTitleTextView tvNewGeneralGift;
        MyTitleTextView tvNewTotalDeduction;
    }

}
