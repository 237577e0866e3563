/*
 * Wraps each replenishment row from the parent adapter inside a swipe container whose right panel
 * holds edit and delete actions. The parent's bound view is built once per container and rebound
 * in place when the container is recycled. setListView must be called before any row is touched,
 * because each touch on the left part sets how far the list may swipe. Status "0" records get the
 * full right panel width and every other status gets zero, so only those records can reveal the
 * actions.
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
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;

import java.util.ArrayList;

public class ShopReplenishmentRecordMainAdapter extends ShopReplenishmentRecordAdapter {

    private MySwipeListView listView;
    private int rightViewWidth;

    public ShopReplenishmentRecordMainAdapter(Context context, ArrayList<ShopReplenishmentRecordVO> mList,
                                              IShopReplenishmentAdapterListener mListener, int rightViewWidth) {
        super(context, mList,mListener);
        this.rightViewWidth = rightViewWidth;
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    protected int getResourceLayoutId() {
        return R.layout.fragment_shop_replenishment_record_item;
    }

    @Override
    protected View generalView(Object data, View view, ViewGroup parent) {
        final ShopReplenishmentRecordVO vo = (ShopReplenishmentRecordVO) data;

        ViewHolder vh = null;
        if (view == null) {
            // The container is inflated with the parent but not attached, so its own layout params
            // apply. The inner row comes from getResourceLayoutId through super.generalView.
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_sms_template_item_child, parent, false);
            vh = new ViewHolder();
            vh.item_left = view.findViewById(R.id.item_left);
            vh.item_right = view.findViewById(R.id.item_right);
            vh.item_right_txt0 = (TextView) view.findViewById(R.id.item_right_txt0); // 编辑
            vh.item_right_txt = (TextView) view.findViewById(R.id.item_right_txt); // 删除

            if (((ViewGroup) vh.item_left).getChildCount() == 0) {
                // vh.childView is still null here, so the parent inflates a new inner row and
                // caches its own holder in that row's tag, separate from the holder tagged on the
                // container.
                vh.childView = super.generalView(data, vh.childView, parent);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                vh.item_left.setLayoutParams(lp);
                vh.childView.setLayoutParams(lp);
                ((ViewGroup) vh.item_left).addView(vh.childView);
            }

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
            // The returned view is the same childView, so the result is ignored and only its
            // fields are refreshed.
            super.generalView(data, vh.childView, parent);
        }

        // Reapplied on each bind so the right panel always matches the width the list uses for
        // status "0" rows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(rightViewWidth,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        vh.item_right.setLayoutParams(lp);

        vh.item_right_txt0.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onEdit(vo);
                }
            }
        });
        vh.item_right_txt.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onDelete(vo);
                }
            }
        });

        // The width is chosen on touch rather than on bind because the list holds a single width
        // shared by all rows. Returning v.onTouchEvent keeps the view's normal touch handling.
        vh.item_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //状态(0:未处理 1:制作中 2:从仓库调)
                if("0".equals(vo.getStatus())){
                    //未处理才可以编辑
                    listView.setRightViewWidth(rightViewWidth);
                }else{
                    listView.setRightViewWidth(0);
                }
                return v.onTouchEvent(event);
            }
        });

        return view;
    }

    private class ViewHolder {

        View childView;

        View item_left;
        View item_right;
        TextView item_right_txt0;
        TextView item_right_txt;
    }

}
