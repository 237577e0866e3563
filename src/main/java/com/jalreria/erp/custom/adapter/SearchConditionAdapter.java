/*
 * Shows product type class names as fixed-height list rows on a white rounded background. Each row
 * is one TextView sized once when it is first inflated and reused as-is after that. There is no
 * click or selection handling here.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ProductTypeVO;

import java.util.ArrayList;

public class SearchConditionAdapter extends MyBaseAdapter {

    /**
     * Row height in pixels, converted from 45 dp at construction.
     */
    private int height;
    private Drawable normalDrawble;

    public SearchConditionAdapter(Context context, ArrayList<ProductTypeVO> list) {
        super(context, list);
        normalDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_white_bg);
        computeHeight(context);
    }
    /**
     * Every row gets the same height, 45 dp converted to pixels for this device's density.
     */
    private void computeHeight(Context context) {
        int maxOneScrollHeight = OtherUtil.dip2px(context, 45);
        height = maxOneScrollHeight;
    }
    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        TextView itemView;
        // Fresh views get list layout params here; recycled views keep the height they already
        // have.
        if (convertView == null) {
            itemView = (TextView) mLif.inflate(R.layout.custom_myspinner_item, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    height);
            itemView.setLayoutParams(layoutParams);
        } else {
            // The recycled view is the TextView itself, because no holder or wrapper is used.
            itemView = (TextView) convertView;
        }
        final ProductTypeVO vo = (ProductTypeVO) obj;

        itemView.setText(vo.getClasse_name());
        // The same drawable instance is set on every row.
        itemView.setBackgroundDrawable(normalDrawble);
        return itemView;
    }

}
