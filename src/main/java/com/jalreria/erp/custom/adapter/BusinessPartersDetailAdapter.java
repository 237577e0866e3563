/*
 * Builds each row of a business-partner list from a BusinessPartersClientsVO, showing the name, a
 * masked mobile number, the main sale categories and an optional user-name tag. On the first use
 * of a row view the layout is inflated and its text views are cached in a ViewHolder stored as the
 * view's tag, and later rows reuse that holder. getPhone does the masking before the number
 * reaches the phone field.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BusinessPartersClientsVO;

import java.util.ArrayList;

public class BusinessPartersDetailAdapter extends MyBaseAdapter {


    public BusinessPartersDetailAdapter(Context context, ArrayList<BusinessPartersClientsVO> contents) {
        super(context, contents);
    }


    @Override
    protected View generalView(Object o, View view, ViewGroup viewGroup) {

        // The ViewHolder is held in the row's tag, so a recycled row skips the inflate and the
        // findViewById lookups.
        ViewHolder viewHolder = null;
        View rowView = view;

        if (view == null) {
            viewHolder = new ViewHolder();
            rowView = mLif.inflate(R.layout.fragment_business_parters_detail_item, null);
            viewHolder.tvName = (TextView) rowView.findViewById(R.id.tvName);
            viewHolder.tvType = (TextView) rowView.findViewById(R.id.tvType);
            viewHolder.tvPhone = (MyTitleTextView) rowView.findViewById(R.id.tvPhone);
            viewHolder.tvSaleClasses = (TextView) rowView.findViewById(R.id.tvSaleClasses);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        BusinessPartersClientsVO businessPartersClientsVO = (BusinessPartersClientsVO) o;
        viewHolder.tvName.setText(businessPartersClientsVO.getName());
        viewHolder.tvPhone.setInputValue(getPhone(businessPartersClientsVO.getMobile()));
        // An empty or null category string leaves the label alone rather than adding the text
        // "null".
        if (TextUtils.isEmpty(businessPartersClientsVO.getClients_classes())) {
            viewHolder.tvSaleClasses.setText("主营品类:");
        } else {
            viewHolder.tvSaleClasses.setText("主营品类:" + businessPartersClientsVO.getClients_classes());
        }
        // Visibility is set in both branches because a recycled row may still be hidden or showing
        // a tag from an earlier item. A non-empty user name shows the tag on a rounded green
        // background.
        if (TextUtils.isEmpty(businessPartersClientsVO.getUserName())) {
            viewHolder.tvType.setVisibility(View.GONE);
        } else {
            viewHolder.tvType.setVisibility(View.VISIBLE);
            viewHolder.tvType.setText(businessPartersClientsVO.getUserName());
            viewHolder.tvType.setBackground(OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58bd32")));
        }
        return rowView;
    }

    /**
     * Masks a phone number by its length. With 11 characters it keeps the first 3 and the last 4,
     * so "12345678901" becomes "123****8901". With 7 to 10 characters it keeps the first character
     * and everything from index 5, so "12345678" becomes "1****678".
     */
    String getPhone(String phone) {

        if (!TextUtils.isEmpty(phone)) {

            if (phone.length() == 11) {
                return phone.substring(0, 3) + "****" + phone.substring(7);
            }
            // A string of 7 to 10 characters reaches this point, since 11 returned above. The
            // length check keeps substring(5) in range.
            if (phone.length() > 6) {
                return phone.substring(0, 1) + "****" + phone.substring(5);
            }
        }

        // Null, empty or short inputs of up to 6 characters get a fixed mask of 11 asterisks, so
        // no digits are shown.
        return "***********";
    }


    private class ViewHolder {
        TextView tvName, tvType, tvSaleClasses;
        MyTitleTextView tvPhone;
    }



}
