/*
 * Binds PayMaterialMainDetailVO rows into three layouts chosen by each item's old sale mode: a
 * title-only row, a name-and-weight row, and a full row with money, barcode, weight and a tappable
 * name. getItemViewType picks the layout, and generalView uses that same type twice: once to
 * inflate or recycle the view with its holder, and once to fill it. This keeps a recycled view's
 * tag the same holder class as its layout. Tapping the name on a full row passes that row's item
 * to the listener given to the constructor.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.util.ArrayList;

public class ReportOldReceiveRecordDetailAdapter extends MyBaseAdapter {
    //接口
    public interface IReportOldReceiveRecordDetailAdapterListener {
        void onPictureClick(PayMaterialMainDetailVO vo);
    }

    /**
     * Receives picture taps from full rows; it is invoked without a null check.
     */
    private IReportOldReceiveRecordDetailAdapterListener mListener;

    public ReportOldReceiveRecordDetailAdapter(Context context, ArrayList<PayMaterialMainDetailVO> list, IReportOldReceiveRecordDetailAdapterListener mListener) {
        super(context, list);
        this.mListener = mListener;
    }

    /**
     * Maps old_sale_mode to a layout: "0" gives 2 (full row), "1" gives 1 (weight row), and
     * anything else, including null, gives 0 (title row).
     */
    @Override
    public int getItemViewType(int position) {
        PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) getItem(position);
        if ("0".equals(vo.getOld_sale_mode()))
            return 2;
        else if ("1".equals(vo.getOld_sale_mode()))
            return 1;
        else return 0;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup arg2) {
        // The type is looked up from the inherited mPos rather than from obj, so mPos must point
        // at the row being bound for the layout and holder to match the data.
        int type = getItemViewType(mPos);

        ViewHolder1 vh1 = null;
        ViewHolder2 vh2 = null;
        ViewHolder3 vh3 = null;

        // Only the holder for the chosen type is assigned and the other two stay null, so the
        // filling switch below must use this same type value.
        switch (type) {
            case 0:
                if (view == null) {
                    view = mLif.inflate(R.layout.fragment_report_old_receive_record_detail_title, null);
                    vh1 = new ViewHolder1();
                    vh1.tvTitle = (MyTypefaceTextView) view.findViewById(R.id.tvTitle);
                    view.setTag(vh1);
                } else {
                    vh1 = (ViewHolder1) view.getTag();
                }
                break;
            case 1:
                if (view == null) {
                    view = mLif.inflate(R.layout.fragment_report_old_receive_record_detail_weight, null);
                    vh2 = new ViewHolder2();
                    vh2.tvName = (MyTypefaceTextView) view.findViewById(R.id.tvName);
                    vh2.tvWeight = (MyTypefaceTextView) view.findViewById(R.id.tvWeight);
                    view.setTag(vh2);
                } else {
                    vh2 = (ViewHolder2) view.getTag();
                }
                break;
            case 2:
                if (view == null) {
                    view = mLif.inflate(R.layout.fragment_report_old_receive_record_detail_num, null);
                    vh3 = new ViewHolder3();
                    vh3.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
                    vh3.tvMoney = (MyTypefaceTextView) view.findViewById(R.id.tvMoney);
                    vh3.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
                    vh3.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
                    view.setTag(vh3);
                } else {
                    vh3 = (ViewHolder3) view.getTag();
                }
                break;
        }

        final PayMaterialMainDetailVO vo = (PayMaterialMainDetailVO) obj;

        switch (type) {
            case 0:
                vh1.tvTitle.setText(vo.getOld_name());
                break;
            case 1:
                vh2.tvName.setText(vo.getOld_name());
                // Weight and unit are joined with no space, so "5.2" and "g" show as "5.2g".
                vh2.tvWeight.setText(vo.getOld_weight() + vo.getOld_weight_unit());
                break;
            case 2:
                vh3.tvName.setInputValue(vo.getOld_name());
                vh3.tvName.setPromotionImageView(R.drawable.set_user_report);
                vh3.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onPictureClick(vo);
                    }
                });
                // An empty amount clears the field, so a recycled row does not keep the previous
                // item's money; otherwise "120" shows as "￥120".
                if (!TextUtils.isEmpty(vo.getOld_money()))
                    vh3.tvMoney.setText("￥" + vo.getOld_money());
                else
                    vh3.tvMoney.setText("");
                vh3.tvBarcode.setInputValue(vo.getOld_code());
                vh3.tvWeight.setInputValue(vo.getOld_weight() + vo.getOld_weight_unit());
                break;
        }
        return view;
    }

    class ViewHolder1 {
        MyTypefaceTextView tvTitle;
    }

    class ViewHolder2 {
        MyTypefaceTextView tvName;
        MyTypefaceTextView tvWeight;
    }

    class ViewHolder3 {
        MyTitleTextView tvName;
        MyTypefaceTextView tvMoney;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvWeight;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns (0, 1 and 2), so the list
     * only recycles views between rows of the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
