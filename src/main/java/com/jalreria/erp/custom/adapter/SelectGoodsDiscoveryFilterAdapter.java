/*
 * Renders filter tags as fixed-height text cells whose background shows whether each Tag is
 * checked. Tapping a cell toggles its tag and then applies either single-choice rules or
 * multi-choice rules around an "all" tag with id -1. It then redraws the list and hands the whole
 * tag list to the listener. Checked state lives in the Tag objects themselves, so the list sent to
 * the listener carries the new states.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class SelectGoodsDiscoveryFilterAdapter extends MyBaseAdapter {

    private Drawable selectedDrawble;
    private Drawable normalDrawble;
    /**
     * Row height in pixels, taken from 35dp at construction.
     */
    private int height;
    ISelectGoodsDiscoveryFilterListener listener;
    /**
     * False by default, so multi-choice rules apply until setChoiceMode(true) is called.
     */
    boolean singleChoice;
    public SelectGoodsDiscoveryFilterAdapter(Context context, ArrayList<Tag> data) {
        super(context, data);
        selectedDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_drak_bg);
        normalDrawble = mContext.getResources().getDrawable(R.drawable.custom_corners_white_bg);
        computeHeight(context);
    }

    public void setCheckChangeListener(ISelectGoodsDiscoveryFilterListener listener){
        this.listener = listener;
    }

        private void computeHeight(Context context){
        height = OtherUtil.dip2px(context, 35);
    }

    public void setChoiceMode(boolean singleChoice){
        this.singleChoice = singleChoice;
    }

    @Override
    protected View generalView(final Object data, View convertView, ViewGroup parent) {
        final TextView tv;
        if (null == convertView){
           tv = (TextView)mLif.inflate(R.layout.custom_myspinner_item, null);
            // The fixed height is set only on a new cell; a recycled cell keeps it.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            tv.setLayoutParams(params);
        }else {
           tv = (TextView) convertView;
        }
        final Tag vo = (Tag) data;
        tv.setText(vo.getTitle());
        // 12 is in scaled pixels, the TextView default unit.
        tv.setTextSize(12);
        if (vo.isChecked()){
            tv.setBackground(selectedDrawble);
        }else {
            tv.setBackground(normalDrawble);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tag flips first, and the loops below adjust the others from its new
                // state.
                vo.setChecked(!vo.isChecked());
                // Single choice: checking a tag unchecks every tag with a different id, while
                // unchecking it leaves all tags unchecked.
                if (singleChoice){
                    if (vo.isChecked()){
                        for (BaseVO each:mListData){
                            Tag c = (Tag) each;
                            if (c.getId() != vo.getId())
                                c.setChecked(false);
                        }
                    }
                }else {//多选
                    //既有全部标签。也有其他标签
                    if (vo.getId() == -1){//标签全部
                        // Checking "all" clears every other tag; unchecking it changes nothing
                        // else.
                        if (vo.isChecked()){
                            for (BaseVO each:mListData){
                                Tag c = (Tag) each;
                                if (c.getId() != -1){
                                    c.setChecked(false);
                                }
                            }
                        }
                    }else {//标签其他
                        // Checking any other tag clears the "all" tag. For example, with All
                        // checked and A and B unchecked, tapping A leaves A checked, All unchecked
                        // and B unchanged.
                        if (vo.isChecked()){
                            for (BaseVO each:mListData){
                                Tag c = (Tag) each;
                                if (c.getId() == -1){
                                    c.setChecked(false);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Redrawing the whole list updates the backgrounds of every tag changed above, not
                // only the tapped one.
                notifyDataSetChanged();
                if (listener != null){
                    // mListData is cast to ArrayList<Tag>, so the adapter's data must hold only
                    // Tag items.
                    listener.onCheckedChange((ArrayList<Tag>) mListData);
                }
            }
        });
        return tv;
    }

    public interface ISelectGoodsDiscoveryFilterListener{
        void onCheckedChange(ArrayList<Tag> datas);
    }

}
