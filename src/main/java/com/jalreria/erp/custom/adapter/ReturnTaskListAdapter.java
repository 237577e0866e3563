/*
 * Builds each return-task row as a swipeable pair of panes: a left pane holding the row from
 * ReturnTaskListMainAdapter and a right pane of two buttons. The left pane's row is built once per
 * recycled view; after that the stored row is handed back to the superclass. The right pane's
 * width and all click handlers are set again on every bind. "已访" calls onPrint, "忽略" calls
 * onDelete, and a tap on the left pane calls onEdit. Touching the left pane first passes
 * rightViewWidth to the list set through setListView, so setListView must be called before rows
 * can be touched.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.vo.ReturnTaskMainVO;

import java.util.ArrayList;

public class ReturnTaskListAdapter extends ReturnTaskListMainAdapter {
    /**
     * List that receives rightViewWidth on each touch of a left pane; it stays null until
     * setListView is called.
     */
    private MySwipeListView listView;
    /**
     * Width in pixels of the button pane, applied to every row and passed on to the list on each
     * touch.
     */
    private int rightViewWidth;

    public ReturnTaskListAdapter(Context context, ArrayList<ReturnTaskMainVO> list, IReturnTaskAdapterListener listener, int rightViewWidth) {
        super(context, list, listener);
        this.rightViewWidth = rightViewWidth;
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        final ReturnTaskMainVO list = (ReturnTaskMainVO) vo;
        ViewHolder holder;
        if (convertView == null) {
            // With parent given and attach false, the container gets layout params from parent but
            // is not added to it; the list adds it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sms_template_item_child, parent, false);
            holder = new ViewHolder();
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);

            holder.item_right_txt0 = (TextView) convertView
                    .findViewById(R.id.item_right_txt0);
            holder.item_right_txt = (TextView) convertView
                    .findViewById(R.id.item_right_txt);

            // A fresh container has an empty left pane, so the superclass row is added only once
            // per container.
            int childCount = ((ViewGroup) holder.item_left).getChildCount();
            if (childCount == 0) {
                // childView is still null here, so the superclass inflates a new row instead of
                // reusing one.
                holder.childView = super.generalView(vo, holder.childView, parent);

                // One MATCH_PARENT params object is given to both the left pane and the child row
                // so the row fills the pane.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                holder.item_left.setLayoutParams(layoutParams);
                holder.childView.setLayoutParams(layoutParams);
                ((ViewGroup) holder.item_left).addView(holder.childView);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

            // For a recycled container the stored child row is passed in, so no second row is
            // inflated and nothing is added to the left pane.
            super.generalView(vo, holder.childView, parent);
        }


        // Width is set on every bind, so each row's right pane matches rightViewWidth whether the
        // container is new or recycled.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(params);

        // 设置按钮
        holder.item_right_txt0.setText("已访");
        // Handlers are replaced on each bind so they capture the current item; a recycled row
        // would otherwise report the item it showed before.
        holder.item_right_txt0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener!= null){
                    mListener.onPrint(list);
                }
            }
        });
        holder.item_right_txt.setText("忽略");
        holder.item_right_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener!= null){
                    mListener.onDelete(list);
                }
            }
        });

        holder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!= null){
                    mListener.onEdit(list);
                }
            }
        });

        holder.item_left.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                listView.setRightViewWidth(rightViewWidth);
                // Returning the view's own onTouchEvent result keeps the normal press and click
                // handling, so the onEdit click listener still fires.
                return view.onTouchEvent(motionEvent);
            }
        });

        return convertView;
    }

    @Override
    protected int getResourceLayoutId() {
        return R.layout.fragment_return_task_list_item;
    }

    private class ViewHolder {
        View item_left;
        View item_right;
        View childView;
        TextView item_right_txt0;
        TextView item_right_txt;
    }
}
