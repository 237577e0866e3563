/*
 * Lists the members in a return-task record, one row each, with name and type, mobile, visiting
 * person, visit time and remark. Rows are built or reused through a ViewHolder tagged on the row.
 * Tapping a row sends its item to the listener for a member detail view.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.ReturnNameListVO;

import java.util.ArrayList;

public class ReturnTaskRecordDetailAdapter extends MyBaseAdapter {
    /**
     * Called from every row click without a null check, so a non-null listener must be passed in.
     */
    private IReturnTaskRecordDetailAdapterListener mListener;

    public ReturnTaskRecordDetailAdapter(Context context, ArrayList<ReturnNameListVO> list, IReturnTaskRecordDetailAdapterListener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no root, so the row's layout params come from the list when it adds
            // the row.
            convertView = mLif.inflate(R.layout.fragment_return_task_record_detail_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvMobile = (MyTitleTextView) convertView.findViewById(R.id.tvMobile);
            holder.tvFeedPeople = (MyTitleTextView) convertView.findViewById(R.id.tvFeedPeople);
            holder.tvFeedTime = (MyTitleTextView) convertView.findViewById(R.id.tvFeedTime);
            holder.tvNote = (MyTitleTextView) convertView.findViewById(R.id.tvNote);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReturnNameListVO mVo = (ReturnNameListVO) vo;
        // A null or empty member name falls back to "匿名". A name "A" with type name "B" shows
        // "A(B)".
        String name = TextUtils.isEmpty(mVo.getMemberName()) ? "匿名" : mVo.getMemberName();
        holder.tvName.setInputValue(name+ "(" + mVo.getTypeName()+ ")");
        // Set on every bind so the click reports this position's item, not one from an earlier use
        // of the recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMemberDetail(mVo);
            }
        });
        // Visit time is formatted by DateUtils.getFormatTime; the other fields are shown as given.
        holder.tvFeedTime.setInputValue(DateUtils.getFormatTime(mVo.getVisit_time()));
        holder.tvFeedPeople.setInputValue(mVo.getVisit_user_name());
        holder.tvMobile.setInputValue(mVo.getMemberMobile());
        holder.tvNote.setInputValue(mVo.getRemark());
        return convertView;
    }

    public interface IReturnTaskRecordDetailAdapterListener {
        void onMemberDetail(ReturnNameListVO mVo);
    }

    class ViewHolder {
        MyTitleTextView tvName, tvFeedTime, tvFeedPeople, tvNote, tvMobile;
    }
}
