/*
 * Binds MemberFeedbackVO records to rows showing a label chosen by the record's type, the
 * employee, the remark and a formatted visit time. No click listeners are attached, so these rows
 * only display data.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.MemberFeedbackVO;

import java.util.ArrayList;

public class GoodMemberRecordAdapter extends MyBaseAdapter {
    class ViewHolder {
        MyTitleTextView tvMemberName;

        MyTitleTextView tvVisitEmp;

        MyTitleTextView tvNote;

        MyTitleTextView tvTime;
    }

    public GoodMemberRecordAdapter(Context context, ArrayList<MemberFeedbackVO> list) {
        super(context, list);
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        final MemberFeedbackVO vo = (MemberFeedbackVO) obj;
        ViewHolder holder;
        if (view == null) {
            view = mLif.inflate(R.layout.fragment_good_member_record_item, null);
            holder = new ViewHolder();
            holder.tvMemberName = (MyTitleTextView) view.findViewById(R.id.tvMemberName);
            holder.tvVisitEmp = (MyTitleTextView) view.findViewById(R.id.tvVisitEmp);
            holder.tvNote = (MyTitleTextView) view.findViewById(R.id.tvNote);
            holder.tvTime = (MyTitleTextView) view.findViewById(R.id.tvTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Types 0 to 4 map to fixed labels: member visit, new member, recent purchase, recent
        // birthday and anniversary. Any other type sets nothing, so the field keeps whatever text
        // the view already had.
        if (vo.getType() == 0) {
            holder.tvMemberName.setInputValue("会员回访");
        } else if (vo.getType() == 1) {
            holder.tvMemberName.setInputValue("新增会员");
        } else if (vo.getType() == 2) {
            holder.tvMemberName.setInputValue("近期消费");
        } else if (vo.getType() == 3) {
            holder.tvMemberName.setInputValue("近期生日");
        } else if (vo.getType() == 4) {
            holder.tvMemberName.setInputValue("纪念日");
        }
        holder.tvVisitEmp.setInputValue(vo.getEmployee());
        holder.tvNote.setInputValue(vo.getRemark());
        // The visit time goes through DateUtils.getFormatTime, the same formatter
        // GoodMemberAdapter uses for the feedback time.
        holder.tvTime.setInputValue(DateUtils.getFormatTime(vo.getVisit_time()));
        return view;
    }

}
