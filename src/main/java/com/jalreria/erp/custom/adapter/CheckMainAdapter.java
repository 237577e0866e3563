/*
 * Builds swipeable rows for stock-check master bills. The left part holds the bill summary row
 * produced by CheckMainBaseAdapter, and the right part holds up to three action texts that a swipe
 * in a MySwipeListView reveals. One authorization check made at construction decides whether the
 * first two actions are shown, and so how wide the right panel and the swipe distance are. Taps on
 * the summary and on each action pass the row's bill to the listener. setListView must be called
 * before any row receives a touch, because the touch handler configures that list.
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
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.db.DbCheckMainVO;

import java.util.ArrayList;

/**
 * 盘点主单总适配器
 */
public class CheckMainAdapter extends CheckMainBaseAdapter {
    /**
     * Full width of the right action panel when all three actions are shown.
     */
    private int rightViewWidth;
    private boolean hasAuthDel;
    /**
     * Width of one action, a third of rightViewWidth by integer division, so 300 gives 100 and 301
     * also gives 100.
     */
    private int oneMenuWidth;
    private MySwipeListView listView;

    public CheckMainAdapter(Context context, ArrayList<DbCheckMainVO> vos, ICheckMainAdapterListener listener, int rightViewWidth) {
        super(context, vos, listener);
        this.rightViewWidth = rightViewWidth;
        this.oneMenuWidth = rightViewWidth / 3;
        // The result is read once here, so rows bound later use this value until a new adapter is
        // built.
        this.hasAuthDel = CacheStaticUtil.getInstall().hasAuthorize(278);
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        final DbCheckMainVO vo = (DbCheckMainVO) obj;
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_check_main_item_child, parent,
                    false);
            holder = new ViewHolder();
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            holder.item_right_txt0 = (TextView) convertView.findViewById(R.id.item_right_txt0);
            holder.item_right_txt1 = (TextView) convertView.findViewById(R.id.item_right_txt1);
            holder.item_right_txt2 = (TextView) convertView.findViewById(R.id.item_right_txt2);
            // The summary view comes from the base adapter called with a null convertView, which
            // makes it inflate the layout from getResourceLayoutId. It is added only when the left
            // container is still empty.
            if (((ViewGroup) holder.item_left).getChildCount() == 0) {
                holder.childView = super.generalView(obj, holder.childView, parent);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.item_left.setLayoutParams(lParams);
                holder.childView.setLayoutParams(lParams);
                ((ViewGroup) holder.item_left).addView(holder.childView, lParams);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Passing the stored childView makes the base adapter take its recycle path and rebind
            // the summary in place, without inflating again.
            super.generalView(obj, holder.childView, parent);
        }

        // Without the authorization only item_right_txt2 remains visible, so the panel narrows to
        // the width of one action.
        if (hasAuthDel) {
            holder.item_right_txt0.setVisibility(View.VISIBLE);
            holder.item_right_txt1.setVisibility(View.VISIBLE);
        } else {
            holder.item_right_txt0.setVisibility(View.GONE);
            holder.item_right_txt1.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams lParams;
        // The width follows the txt0 visibility set just above: rightViewWidth when three actions
        // show, oneMenuWidth when one shows.
        if (holder.item_right_txt0.getVisibility() == View.VISIBLE) {
            lParams = new LinearLayout.LayoutParams(rightViewWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            lParams = new LinearLayout.LayoutParams(oneMenuWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        holder.item_right.setLayoutParams(lParams);
        // Listeners are attached again on every bind so each one captures this row's vo. Each one
        // skips the call when mListener is null.
        holder.item_right_txt0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemHandle(vo);
                }
            }
        });
        holder.item_right_txt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemDelete(vo);
                }
            }
        });
        holder.item_right_txt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemGiveUp(vo);
                }
            }
        });
        holder.item_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemAdd(vo);
                }
            }
        });
        // Returning v.onTouchEvent lets the view handle the touch itself, so the click listener
        // above still fires after the swipe width is set.
        holder.item_left.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe width depends on how many menu items are shown
                if (hasAuthDel) {
                    listView.setRightViewWidth(rightViewWidth);
                } else {
                    listView.setRightViewWidth(oneMenuWidth);
                }
                return v.onTouchEvent(event);
            }
        });
        return convertView;
    }

    /**
     * Supplies the summary layout that the base adapter inflates for the left part of each row.
     */
    @Override
    protected int getResourceLayoutId() {
        return R.layout.fragment_check_main_item;
    }

    private class ViewHolder {
        View item_left;
        View item_right;
        TextView item_right_txt0;
        TextView item_right_txt1;
        TextView item_right_txt2;
        View childView;
    }
}
