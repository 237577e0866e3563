/*
 * Shows monthly bill figures as a sectioned list in which header rows and data rows are both
 * EmployeeVO objects. getItemViewType makes any item whose check flag is set a header (type 0) and
 * every other item a data row (type 1). generalView then inflates and binds the layout that
 * matches the type. Each type keeps its own holder class, so a recycled view is only cast to the
 * holder for its own layout.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;

/**
 * 电子账单 月份数据，EmployeeVO复用，方便使用
 */
public class BusinessAccountBillMonthlyAdapter extends MyBaseAdapter {

    public BusinessAccountBillMonthlyAdapter(Context ctx, ArrayList<EmployeeVO> mListData) {
        super(ctx, mListData);
    }

    @Override
    public View generalView(Object obj, View convertView, ViewGroup parent) {
        final EmployeeVO employee = (EmployeeVO) obj;
        ViewHolder viewHolder;
        ViewHolder2 holder2;
        // The type is taken from the inherited mPos rather than from a position parameter. It
        // therefore relies on mPos holding the position of obj when this method runs.
        int type = getItemViewType(mPos);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = mLif.inflate(
                            R.layout.fragment_employee_management_parent_item,
                            parent, false);
                    holder2 = new ViewHolder2();

                    holder2.parenrttext = (TextView) convertView
                            .findViewById(R.id.text);
                    // The 12sp header text size is set once at inflation and stays on recycled
                    // header views, so later calls only change the text.
                    holder2.parenrttext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }

                // Header rows show only the item's sort key.
                holder2.parenrttext.setText(employee.getSortKey());
                break;
            case 1:
                if (convertView == null) {
                    convertView = mLif.inflate(R.layout.fragment_business_account_bill_monthly_item, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.tvName = (MyTitleTextView) convertView
                            .findViewById(R.id.tvName);
                    viewHolder.tvIncome = (MyTitleTextView) convertView.findViewById(R.id.tvIncome);
                    viewHolder.tvExpense = (MyTitleTextView) convertView.findViewById(R.id.tvExpense);
                    convertView.setTag(viewHolder);
                } else
                    viewHolder = (ViewHolder) convertView.getTag();

                // Data rows repurpose EmployeeVO fields: user_name is the row title, shop_name the
                // income value and roleName the expense value.
                viewHolder.tvName.setInputTitle(employee.getUser_name());
                viewHolder.tvIncome.setInputValue(employee.getShop_name());
                viewHolder.tvExpense.setInputValue(employee.getRoleName());
                break;
        }
        return convertView;
    }

    /**
     * Must match the two values getItemViewType returns, 0 and 1. The list keeps a separate
     * recycle pool for each type and requires every type to lie in 0..count-1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        EmployeeVO item = (EmployeeVO) mListData
                .get(position);
        // A set check flag marks a section header; false gives a data row.
        if (!item.isCheck()) {
            return 1;
        } else {
            return 0;
        }
    }

    class ViewHolder {
        MyTitleTextView tvName, tvIncome, tvExpense;
    }

    /**
     * Holder for header rows, kept apart from ViewHolder so the cast in each switch case matches
     * its own layout.
     */
    class ViewHolder2 {
        TextView parenrttext;
    }
}
