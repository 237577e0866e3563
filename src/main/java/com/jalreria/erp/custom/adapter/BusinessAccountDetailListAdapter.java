/*
 * Binds merchant account detail entries to rows with a type label, a formatted time, a transfer
 * charge and a signed amount. Type "0" means income and anything else means a withdrawal.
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

/**
 * 商家账户明细适配器
 */
public class BusinessAccountDetailListAdapter extends MyBaseAdapter {

    public BusinessAccountDetailListAdapter(Context ctx, ArrayList<BusinessAccountBillDetailBean.ResponseBean.DataBean> mListData) {
        super(ctx, mListData);
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the item layout's root layout_ attributes have no
            // parent to resolve against, and the list supplies default parameters instead.
            convertView = mLif.inflate(R.layout.fragment_business_account_detail_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvName);
            viewHolder.tvTime = (MyTypefaceTextView) convertView
                    .findViewById(R.id.tvTime);
            viewHolder.tvTransferCharge = (MyTitleTextView) convertView.findViewById(R.id.tvTransferCharge);
            viewHolder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // The cast happens only after the holder is ready; an obj that is not a DataBean throws
        // ClassCastException here.
        BusinessAccountBillDetailBean.ResponseBean.DataBean data = (BusinessAccountBillDetailBean.ResponseBean.DataBean) obj;
        // Only exactly "0" yields the income label, and null or any other type yields the
        // withdrawal label. No NullPointerException can occur because the literal is the receiver.
        viewHolder.tvName.setText("0".equals(data.getType()) ? "销售收入" : "余额提现");
        viewHolder.tvTime.setText(DateUtils.getFormatTime(data.getCreated_at()));
        viewHolder.tvTransferCharge.setInputValue(data.getFee());
        // For type "1" and amount 8, the text is "-" followed by the formatDoubleKeep2 result for
        // 8. The fee goes to tvTransferCharge unformatted.
        viewHolder.tvMoney.setText(("0".equals(data.getType()) ? "+" : "-") + OtherUtil.formatDoubleKeep2(data.getAmount()));
        return convertView;
    }


    /**
     * Holds the four child views found once per inflated row.
     */
    class ViewHolder {
        MyTypefaceTextView tvName, tvTime, tvMoney;
        MyTitleTextView tvTransferCharge;
    }
}
