/*
 * Shows one summary row per BusinessSituationVO, with the company, user, count, mobile and
 * formatted time, and passes row taps to a listener. An int type given at construction picks the
 * field labels: 0 gives browsing labels, and any other value gives distribution labels. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.BusinessSituationVO;

import java.util.ArrayList;

public class BusinessSituationAdapter extends MyBaseAdapter {

    private IBusinessAdapterListener mListener;
    /**
     * Label mode chosen at construction: 0 means browsing, and any other value means distribution.
     */
    private int mType;

    public BusinessSituationAdapter(Context mContext, ArrayList<BusinessSituationVO> contents, IBusinessAdapterListener listener, int type) {
        super(mContext, contents);
        mListener = listener;
        this.mContext = mContext;
        mType = type;
    }




    @Override
    protected View generalView(Object o, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        // A row is inflated and its fields looked up only when no recycled view is passed in.
        // Otherwise the cached holder is read back from the tag.
        if (view == null) {
            view = mLif.inflate(R.layout.custom_business_situation_item, null);

            viewHolder = new ViewHolder();
            viewHolder.tvCompanyName = (MyTypefaceTextView) view.findViewById(R.id.tvCompanyName);
            viewHolder.tvTime = (MyTitleTextView) view.findViewById(R.id.tvTime);
            viewHolder.tvMobile = (MyTitleTextView) view.findViewById(R.id.tvMobile);
            viewHolder.tvNumber = (MyTitleTextView) view.findViewById(R.id.tvNumber);
            viewHolder.tvApple = (MyTitleTextView) view.findViewById(R.id.tvApple);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final BusinessSituationVO vo = (BusinessSituationVO) o;
        // Titles are set on every bind because a recycled row keeps whatever titles it showed
        // last.
        if(mType == 0){
            viewHolder.tvApple.setInputTitle("浏览人:");
            viewHolder.tvNumber.setInputTitle("浏览次数:");
            viewHolder.tvTime.setInputTitle("最后浏览:");
        }else{
            viewHolder.tvApple.setInputTitle("分销人:");
            viewHolder.tvNumber.setInputTitle("分销次数:");
            viewHolder.tvTime.setInputTitle("最后分销:");
        }
        viewHolder.tvCompanyName.setText(vo.getC_title());
        viewHolder.tvApple.setInputValue(vo.getU_name());
        // Appending "" turns the count into the text the field expects.
        viewHolder.tvNumber.setInputValue(vo.getCount()+"");
        viewHolder.tvMobile.setInputValue(vo.getU_mobile());
        viewHolder.tvTime.setInputValue(DateUtils.getFormatTime2(vo.getTime()));

        // A new listener is set on each bind so the tap reports the item now shown, not the one
        // the recycled row first held.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(vo);
            }
        });
        return view;
    }

    /**
     * Callback the owner passes in to react when a row is tapped.
     */
    public static interface IBusinessAdapterListener {
        public void onItemClick(BusinessSituationVO vo);
    }


    class ViewHolder {
        MyTypefaceTextView tvCompanyName;
        MyTitleTextView tvTime,tvMobile,tvNumber,tvApple;
    }
}
