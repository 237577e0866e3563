/*
 * Lists recharge records, one per row. Each row shows the handling user with their role, the
 * formatted recharge time, and a sentence naming the member, the amount paid in and the card
 * balance after the recharge.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.EmployeeRechargeRecordVO;

import java.util.ArrayList;

/**
 * 充值记录 的列表
 */
public class EmployeeRechargeRecordAdapter extends MyBaseAdapter {

    public EmployeeRechargeRecordAdapter(Context context, ArrayList<EmployeeRechargeRecordVO> mList) {
        super(context, mList);
    }

    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {
        EmployeeRechargeRecordVO info = (EmployeeRechargeRecordVO) object;
        ViewHolder holder;
        // A new row is inflated only when none is recycled; a recycled row's holder comes back
        // from its tag.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.custom_employee_recharge_record_item, null);
            holder = new ViewHolder();
            holder.tvRoleName = (MyTitleTextView) convertView.findViewById(R.id.tvRoleName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvMemo = (TextView) convertView.findViewById(R.id.tvMemo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both amounts go through formatDoubleKeep2 and are put into a fixed Chinese sentence with
        // the member name.
        String memo = "为客户" + info.getMemberName() + "充值" + OtherUtil.formatDoubleKeep2(info.getRechargeCount()) + "元," + "充值后卡上余额:" + OtherUtil.formatDoubleKeep2(info.getRechargeAfter()) + "元";
        // The title slot holds the handling user and the value slot holds the role in parentheses,
        // so both show on one line.
        holder.tvRoleName.setInputTitle(info.getHandle_user());
        holder.tvRoleName.setInputValue("(" + info.getRoleName() + ")");
        holder.tvTime.setText(DateUtils.getFormatTime(info.getRechargeTime()));
        holder.tvMemo.setText(memo);
        return convertView;
    }

    class ViewHolder {
        //收营员
        MyTitleTextView tvRoleName;
        //时间
        TextView tvTime;
        //备注
        TextView tvMemo;
    }
}
