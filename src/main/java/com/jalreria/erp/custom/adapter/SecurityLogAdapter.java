/*
 * Binds security log entries into rows showing user and role, time, and a memo naming the menu
 * entered. The memo is built as a spannable string so the menu name after the fixed prefix shows
 * in the blue1 colour.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.SecurityLogMainVO;

import java.util.ArrayList;

public class SecurityLogAdapter extends MyBaseAdapter {

    public SecurityLogAdapter(Context context, ArrayList<SecurityLogMainVO> data) {
        super(context, data);
    }

    @Override
    protected View generalView(Object data, View convertView, ViewGroup parent) {
        final SecurityLogMainVO vo = (SecurityLogMainVO) data;
        final ViewHolder holder;
        if (null == convertView) {
            convertView = mLif.inflate(R.layout.custom_security_log_item, null);
            holder = new ViewHolder();
            holder.tvRoleName = (TextView)convertView.findViewById(R.id.tvRoleName);
            holder.tvTime = (TextView)convertView.findViewById(R.id.tvTime);
            holder.tvMemo= (TextView)convertView.findViewById(R.id.tvMemo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The string begins with the two-character prefix, so indexOf returns 0 and the span runs
        // from index 2 to the end, covering only the menu name. An empty menu name gives an empty
        // span.
        String str = "进入"+vo.getMenuName();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue1))
        ,str.indexOf("进入")+2,str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null, empty or literal "null" role is written back to the VO as "", so the row reads
        // "name()" rather than "name(null)".
        if (TextUtils.isEmpty(vo.getRoleName()) || "null".equals(vo.getRoleName()))
            vo.setRoleName("");
        holder.tvRoleName.setText(vo.getUser_name() + "("+vo.getRoleName()+")");
        holder.tvTime.setText(vo.getTime());
        holder.tvMemo.setText(spannableStringBuilder);
        return convertView;
    }
    class ViewHolder{
        TextView tvRoleName;
        TextView tvTime;
        TextView tvMemo;
    }
}
