/*
 * Binds ServiceGoodsQualityVO entries to rows of a plain list, using the same layout and fields as
 * ServiceGoodsDetailAdapter but without swipe support. generalView overrides the MyBaseAdapter
 * hook and inflates a row only when no recycled view is supplied, keeping its four text views in a
 * ViewHolder tag. It then writes the name, the formatted price, the code and a two-way text chosen
 * from the price flag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ServiceGoodsQualityVO;

import java.util.ArrayList;

public class ServiceGoodsQualityAdapter extends MyBaseAdapter {
    public ServiceGoodsQualityAdapter(Context context, ArrayList<ServiceGoodsQualityVO> list) {
        super(context, list);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // Inflation and the four view lookups happen once per new row. Recycled rows get the
        // holder back from the tag.
        if (null == view) {
            view = mLif.inflate(R.layout.fragment_service_goods_detail_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            viewHolder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvNumber = (MyTitleTextView) view.findViewById(R.id.tvNumber);
            viewHolder.tvModifyPrice = (MyTitleTextView) view.findViewById(R.id.tvModifyPrice);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ServiceGoodsQualityVO vo = (ServiceGoodsQualityVO) item;

        viewHolder.tvName.setInputValue(vo.getService_ext_name());
        // The raw price passes through OtherUtil.formatDoubleKeep0 first.
        viewHolder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getService_ext_price()));
        viewHolder.tvNumber.setInputValue(vo.getService_ext_code());
        // The exact string "0" selects 否, and null or any other value selects 是.
        if("0".equals(vo.getService_ext_price_flag())){
            viewHolder.tvModifyPrice.setInputValue("否");
        } else {
            viewHolder.tvModifyPrice.setInputValue("是");
        }

        return view;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvPrice;
        MyTitleTextView tvNumber;
        MyTitleTextView tvModifyPrice;
    }
}
