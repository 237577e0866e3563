/*
 * Renders per-store member totals from ReportMemberStoresVO items with the same row layout and
 * view lookups as ReportVipClassCountAdapter: counts, spending, points earned and deducted, for
 * all and for new members. Tapping a row hands the store name and its member-type list, made of
 * the ReportMemberClassCountVO items that ReportVipClassCountAdapter renders, to the listener.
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
import com.jalreria.erp.vo.ReportMemberStoresVO;

import java.util.ArrayList;

public class ReportVipCountAdapter extends MyBaseAdapter{

    /**
     * Invoked on every row tap without a null check, so the constructor needs a non-null listener.
     */
    private IWMSpinnerAdapterListener mListener;

    public ReportVipCountAdapter(Context context, ArrayList<ReportMemberStoresVO> vectors, IWMSpinnerAdapterListener mListener) {
        super(context, vectors);
        this.mListener = mListener;
    }

    public interface IWMSpinnerAdapterListener{
        void onVipCountClick(String name,ArrayList<ReportMemberClassCountVO> classCountVOs);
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
        final ReportMemberStoresVO vo = (ReportMemberStoresVO) model;
        mHolder.tvName.setText(vo.getName());
        // Values here are mostly normalized by wrapping formatDoubleKeep0 in formatNullToZero,
        // rather than by the emptiness branches the class-count adapter uses.
        mHolder.vipCount.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getCount())) + "人");


        // The new-member count alone keeps an explicit branch: if formatting yields an empty
        // string the row shows "0人", otherwise the formatted count plus "人".
        if(TextUtils.isEmpty(OtherUtil.formatDoubleKeep0(vo.getNew_Count()))){
            mHolder.newVipCount.setInputValue("0人");
        }else{
            mHolder.newVipCount.setInputValue(OtherUtil.formatDoubleKeep0(vo.getNew_Count()) + "人");
        }

        // Each line adds its unit after normalizing: spending shows "￥" before the number and
        // points show "分" after it, for both the all-member and new-member groups.
        mHolder.tvTotalConsumption.setInputValue("￥" + OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getCostMoney())));
        mHolder.tvGeneralGift.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getGetInteg())) + "分");
        mHolder.tvTotalDeduction.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getCostInteg())) + "分");

        mHolder.tvNewTotalConsumption.setInputValue("￥" + OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getNew_costMoney())));
        mHolder.tvNewGeneralGift.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getNew_getInteg())) + "分");
        mHolder.tvNewTotalDeduction.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(vo.getNew_costInteg())) + "分");

        // Set on each bind so the tap reads name and member types from the vo the recycled row now
        // shows; getMemberTypes is passed as returned, with no copy made here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVipCountClick(vo.getName(),vo.getMemberTypes());
            }
        });

        return convertView;
    }

    /**
     * Same nine fields as the class-count adapter's holder, because both inflate the same row
     * layout.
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
