/*
 * Binds ExhGoodsInfoVO items to simple rows in white text. Each row shows a running number, the
 * style number and the item's number value, formatted as a popularity index or a count depending
 * on showHot.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.ExhGoodsInfoVO;

import java.util.ArrayList;

public class DisplayReserveAdapter extends MyBaseAdapter {
    public DisplayReserveAdapter(Context context, ArrayList<ExhGoodsInfoVO> list) {
        super(context, list);
    }

    /**
     * Read on every bind: true puts "人气指数：" before the number, false puts "次" after it.
     */
    boolean showHot;

    public void setShowHot(boolean showHot) {
        this.showHot = showHot;
    }

    @Override
    protected View generalView(Object o, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLif.inflate(R.layout.custom_display_reserve_item, null);
            viewHolder.tvStyle = (MyTitleTextView) convertView.findViewById(R.id.tvStyle);
            viewHolder.tvNumber = (MyTypefaceTextView) convertView.findViewById(R.id.tvNumber);
            viewHolder.tvStyle.setTitleColor(Color.parseColor("#FFFFFF"));
            viewHolder.tvStyle.setBodyColor(Color.parseColor("#FFFFFF"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExhGoodsInfoVO vo = (ExhGoodsInfoVO) o;
        // The row number comes from the counter mPos, incremented on every bind, not from the
        // item's position. With mPos at 0, the first bound row shows "1.".
        viewHolder.tvStyle.setInputTitle(++mPos + ".");
        viewHolder.tvStyle.setInputValue(vo.getStyle_no());
        if (showHot) {
            viewHolder.tvNumber.setText("人气指数：" + vo.getNumber());
        } else {
            viewHolder.tvNumber.setText(vo.getNumber() + "次");
        }
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvStyle;
        MyTypefaceTextView tvNumber;
    }
}
