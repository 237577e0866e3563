/*
 * Binds finished SMS tasks to history rows showing title, success count, failure count and a type
 * badge. Unlike the swipe task lists, this is a plain adapter: each row is inflated once, its
 * views are cached in a ViewHolder stored as the tag, and recycled rows are only refilled.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SmsTaskVO;

import java.util.ArrayList;

public class SmsTaskHistoryAdapter extends MyBaseAdapter {

    private boolean misGeneral = false;
    private Drawable drawableDate;
    private Drawable drawablePro;
    private Drawable drawableBirth;

    public SmsTaskHistoryAdapter(Context context, ArrayList<SmsTaskVO> mList) {
        super(context, mList);
        // Built once per adapter and shared by every row, one rounded background per task type.
        drawableDate = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00adef"));
        drawablePro = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#FAA900"));
        drawableBirth = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F15C4A"));
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {

        SmsTaskVO taskVO = (SmsTaskVO) vo;

        ViewHolder holder;

        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_sms_task_history_item, null);
            holder = new ViewHolder();
            holder.tvTitle = (MyTitleTextView) convertView.findViewById(R.id.tvTitle);
            holder.tvScuess = (MyTitleTextView) convertView.findViewById(R.id.tvSucess);
            holder.tvFail = (MyTitleTextView) convertView.findViewById(R.id.tvFail);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setInputValue(taskVO.getTitle());
        // Appending "" turns the numeric counts into text, so zero successes display as "0".
        holder.tvScuess.setInputValue(taskVO.getSuccess_num() + "");
        holder.tvFail.setInputValue(taskVO.getFailure_num() + "");

        String typeName = taskVO.getTypeHint();
        // Type 1 uses the birthday badge, 3 the anniversary badge and 2 the promotion badge; the
        // built-in label applies only when the type hint is empty or null. Any other type keeps
        // the hint text and whatever background the recycled row already had.
        if (1 == taskVO.getType()) {
            if (TextUtils.isEmpty(typeName)) {
                typeName = "生日活动";
            }
            holder.tvType.setBackground(drawableBirth);
        } else if (3 == taskVO.getType()) {
            if (TextUtils.isEmpty(typeName)) {
                typeName = "纪念日活动";
            }
            holder.tvType.setBackground(drawableDate);
        } else if (2 == taskVO.getType()) {
            if (TextUtils.isEmpty(typeName)) {
                typeName = "促销活动";
            }
            holder.tvType.setBackground(drawablePro);
        }
        holder.tvType.setText(typeName);

        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvTitle;
        MyTitleTextView tvScuess;
        MyTitleTextView tvFail;
        TextView tvType;
    }

}
