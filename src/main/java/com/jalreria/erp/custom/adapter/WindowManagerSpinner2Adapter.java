/*
 * Read-only list of BaseSpinnerVO rows showing each name and a check mark when the item's select
 * flag is set. No click handling is attached, so selection changes must be made to the items by
 * the caller, followed by notifyDataSetChanged to redraw.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * Spinner展示适配器
 * @Title: WindowManagerSpinner2Adapter.java
 */
public class WindowManagerSpinner2Adapter extends MyBaseAdapter {

    public WindowManagerSpinner2Adapter(Context context, ArrayList<BaseSpinnerVO> listData) {
        super(context, listData);
    }

    class ViewHolder {
        MyTitleTextView tvName;
        ImageView windowSelected;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_window_manager_base_item, null);
            holder = new ViewHolder();
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);
            // The holder in the tag lets recycled rows reuse their child views instead of looking
            // them up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseSpinnerVO vo = (BaseSpinnerVO) item;
        holder.tvName.setInputValue(vo.getName());
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's mark.
        if (vo.isSelect()) {
            holder.windowSelected.setVisibility(View.VISIBLE);
        } else {
            holder.windowSelected.setVisibility(View.GONE);
        }
        return convertView;
    }
}
