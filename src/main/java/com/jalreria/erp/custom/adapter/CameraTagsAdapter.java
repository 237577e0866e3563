/*
 * Shows selectable tag chips for ImageManagerGoodsTagsVO items. Tapping a chip flips that item's
 * check flag and redraws the list, and the flag alone picks the chip's colours.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ImageManagerGoodsTagsVO;

import java.util.ArrayList;

public class CameraTagsAdapter extends MyBaseAdapter {
    public CameraTagsAdapter(Context mContext, ArrayList<? extends BaseVO> contents) {
        super(mContext, contents);
    }


    @Override
    protected View generalView(Object o, View view, ViewGroup parent) {
      ViewHolder hv = null;
      if(view == null) {
          // Inflating against the parent with attach set to false keeps the layout params from the
          // item XML without adding the view twice.
          view = LayoutInflater.from(mContext).inflate(R.layout.adapter_camera_tags_item, parent, false);
          hv = new ViewHolder();
          hv.textView  = (MyTypefaceTextView) view.findViewById(R.id.ItemText);
          view.setTag(hv);
      }else{
          hv =(ViewHolder)view.getTag();
      }
        final   ImageManagerGoodsTagsVO vo = (ImageManagerGoodsTagsVO)o;
        // The tap changes the data object itself. notifyDataSetChanged then rebinds the rows so
        // the colour branch below reflects the new state.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vo.setCheck(!vo.isCheck());
                notifyDataSetChanged();
            }
        });
        // A checked chip shows white text on the orange-yellow background, and an unchecked chip
        // shows black text on the white-grey background. Both branches always run, so recycled
        // chips are reset.
        if(vo.isCheck()){
            hv.textView.setTextColor(mContext.getResources().getColor(R.color.white));
            hv.textView.setBackgroundResource(R.drawable.custom_corners_orange_yellow_bg2);
        }else{
            hv.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            hv.textView.setBackgroundResource(R.drawable.custom_corners_white_grey_bg2);
        }
        hv.textView.setText(vo.getTagName());
        return view;
    }

    private class ViewHolder {
        MyTypefaceTextView textView;
    }

}
