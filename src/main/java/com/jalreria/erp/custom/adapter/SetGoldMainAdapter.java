/*
 * Wraps each gold row built by SetGoldMainBaseAdapter in a two-part item. The superclass's view
 * fills the left part, and the right text acts as a delete button that sends the row's record to
 * the listener. Touching the left part first sets the list's right-view width, using full width
 * only when the record has a brand name or a shop price.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.vo.SetGoldAndLaborGoldVO;

import java.util.ArrayList;

public class SetGoldMainAdapter extends SetGoldMainBaseAdapter {

    private int rightViewWidth;
    private int oneMenuWidth;
    private MySwipeListView listView;

    public SetGoldMainAdapter(Context mContext,
                              ArrayList<SetGoldAndLaborGoldVO> mList,
                              MySetGoldMainAdapterListener listener,
                              int width) {

        super(mContext, mList, listener);
        this.rightViewWidth = width;
        // oneMenuWidth starts at 0 and is never reassigned in this class, so rows without a brand
        // or shop price get a right width of zero.
        this.oneMenuWidth = 0;
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {

        final SetGoldAndLaborGoldVO vo = (SetGoldAndLaborGoldVO) obj;

        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_gold_item_child, parent, false);
            vh = new ViewHolder();
            vh.item_left = convertView.findViewById(R.id.item_left);
            vh.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);

            // vh.childView is still null here, so the superclass builds the child from the record.
            // The child is then stretched to fill the left container.
            if (((ViewGroup) vh.item_left).getChildCount() == 0) {
                vh.childView = super.generalView(obj, vh.childView, parent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                vh.item_left.setLayoutParams(params);
                vh.childView.setLayoutParams(params);
                ((ViewGroup) vh.item_left).addView(vh.childView);
            }

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            // Rebinds the cached child with the new record through the superclass; the returned
            // view is not used.
            super.generalView(obj, vh.childView, parent);

        }

        // Click and touch listeners are reattached on every bind so they capture the record the
        // row now shows.
        vh.item_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(vo);
                }
            }
        });

        vh.item_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // The width is set before the event is passed on, so a swipe that follows uses the
                // value for this row.
                if(TextUtils.isEmpty(vo.getBrand_name()) && TextUtils.isEmpty(vo.getPrice_shop())){
                    listView.setRightViewWidth(oneMenuWidth);
                }else{
                    listView.setRightViewWidth(rightViewWidth);
                }

                return v.onTouchEvent(event);
            }
        });

        return convertView;
    }


    /**
     * Caches the superclass's child view, the left container and the delete text for reuse.
     */
    private class ViewHolder{
        View childView;
        View item_left;
        TextView item_right_txt;
    }
}
