/*
 * Binds account bill entries to rows that show a type label, a formatted creation time, the fee
 * and a signed amount. Type "0" marks an income entry and any other type a withdrawal, and the
 * same test picks both the label and the sign.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.billdetail.BusinessAccountBillDetailBean;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;

public class BusinessAccountBillDetailAdapter extends MyBaseAdapter {

    public BusinessAccountBillDetailAdapter(Context ctx, ArrayList<BusinessAccountBillDetailBean.ResponseBean.DataBean> mListData) {
        super(ctx, mListData);
    }

    @Override
    public View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        BusinessAccountBillDetailBean.ResponseBean.DataBean detail = (BusinessAccountBillDetailBean.ResponseBean.DataBean) obj;
        if (convertView == null) {
            // Inflating against parent without attaching lets the row's root layout parameters be
            // resolved while leaving attachment to the list.
            convertView = mLif.inflate(R.layout.fragment_business_account_bill_detail_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvName);
            viewHolder.tvTime = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvTime);
            viewHolder.tvFee = (MyTitleTextView) convertView.findViewById(R.id.tvFee);
            viewHolder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // "0".equals(...) is null-safe, so a missing type falls to the withdrawal label 余额提现
        // rather than throwing. Only exactly "0" gives the sales-income label 销售收入.
        viewHolder.tvName.setText("0".equals(detail.getType())?"销售收入":"余额提现");
        viewHolder.tvTime.setText(DateUtils.getFormatTime(detail.getCreated_at()));
        viewHolder.tvFee.setInputValue(detail.getFee());
        // The sign comes from the same type test as the label: type "0" with amount 12.5 shows "+"
        // followed by the output of OtherUtil.formatDoubleKeep2, while any other type shows "-".
        // The fee above is passed to setInputValue unformatted.
        viewHolder.tvMoney.setText(("0".equals(detail.getType())?"+":"-")+OtherUtil.formatDoubleKeep2(detail.getAmount()));
        return convertView;
    }

    /**
     * Holds the four child views looked up once per inflated row.
     */
    class ViewHolder {
        MyTypefaceTextView tvName, tvTime;
        MyTitleTextView tvFee;
        MyTypefaceTextView tvMoney;
    }
}
