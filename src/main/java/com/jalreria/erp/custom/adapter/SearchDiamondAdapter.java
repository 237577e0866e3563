/*
 * Shows BaseSpinnerVO names as fixed-height rows that toggle between a dark selected background
 * and a white normal one when tapped. Selection is kept on each VO, so several items may be
 * selected at once. Callers read the choice back from the list, since no listener is told of a
 * change.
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
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

public class SearchDiamondAdapter extends MyBaseAdapter {

    private Drawable selectedDrawble;
    private Drawable normalDrawble;
    /**
     * Row height in pixels, from 45 dp.
     */
    private int height;

    public SearchDiamondAdapter(Context context, ArrayList<BaseSpinnerVO> list) {
        super(context, list);
        selectedDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_drak_bg);
        normalDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_white_bg);
        computeHeight(context);
    }

    /**
     * Converts 45 dp to pixels for this device; every row uses the result.
     */
    private void computeHeight(Context context) {
        int maxOneScrollHeight = OtherUtil.dip2px(context, 45);
        height = maxOneScrollHeight;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        TextView itemView;
        // Height params are set only on first inflation; recycled TextViews keep theirs.
        if (convertView == null) {
            itemView = (TextView) mLif.inflate(R.layout.custom_myspinner_item, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    height);
            itemView.setLayoutParams(layoutParams);
        } else {
            itemView = (TextView) convertView;
        }
        final BaseSpinnerVO vo = (BaseSpinnerVO) obj;

        itemView.setText(vo.getName());
        itemView.setTextSize(12);
        // The background is set from the VO on every bind, so recycled rows match their item's
        // state.
        if (vo.isSelect()) {
            itemView.setBackground(selectedDrawble);
        } else {
            itemView.setBackground(normalDrawble);
        }

        // Each bind ties the row to its current VO.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this item's flag and redraws the list to update the backgrounds.
                vo.setSelect(!vo.isSelect());
                notifyDataSetChanged();
            }
        });
        return itemView;
    }

}
