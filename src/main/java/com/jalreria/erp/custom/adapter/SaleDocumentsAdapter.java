/*
 * Turns each sale document row into a swipe item: the content built by SaleDocumentsBaseAdapter
 * sits on the left, and a right-hand menu holds print and cancel-bill buttons. The cancel button
 * appears only for bill types "3", "4" and "5", when the user holds authority 275 and the bill
 * belongs to the current shop. Both checks are read once in the constructor. The right menu is
 * sized for one or two buttons to match. Before each touch on the left side, the shared
 * MySwipeListView is given the same width, so a swipe reveals just the visible buttons. Taps on
 * the left side, print and cancel are forwarded to the ISaleDocumentsListener.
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
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.SaleDocumentsVO;

import java.util.ArrayList;

public class SaleDocumentsAdapter extends SaleDocumentsBaseAdapter {
    /**
     * Swipe width when both buttons are shown.
     */
    private int rightViewWidth;
    /**
     * Swipe width when only print is shown: half of rightViewWidth, so 300 px gives 150 px.
     */
    private int oneMenuWidth;
    private boolean authDestory;//是否有权限销单
    private String shopId;//当前门店ID

    /**
     * Must be set before any row gets a touch, because the touch listener below calls
     * setRightViewWidth on it without a null check.
     */
    private MySwipeListView listView;

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    /**
     * Authority and shop are cached here, so a change to either after construction is not seen
     * until a new adapter is built.
     */
    public SaleDocumentsAdapter(Context context, ArrayList<SaleDocumentsVO> list, ISaleDocumentsListener listener, int rightViewWidth) {
        super(context, list, listener);
        this.rightViewWidth = rightViewWidth;
        // Integer division, so an odd width drops one pixel: 301 gives 150.
        oneMenuWidth = rightViewWidth / 2;
        authDestory = CacheStaticUtil.getInstall().hasAuthorize(275);
        shopId = SpCacheUtils.getShopId();
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SaleDocumentsVO vo = (SaleDocumentsVO) obj;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_sale_documents_item_child, parent, false);
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            holder.item_destory = convertView.findViewById(R.id.item_right_txt);
            holder.item_print = convertView.findViewById(R.id.item_right_txt0);
            //装载模板
            if (((ViewGroup) holder.item_left).getChildCount() == 0) {
                // With childView still null the base adapter inflates getResourceLayoutId() and
                // binds it. It is then stretched to fill item_left and added as its only child.
                holder.childView = super.generalView(obj, holder.childView, parent);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.item_left.setLayoutParams(lp);
                holder.childView.setLayoutParams(lp);
                ((ViewGroup) holder.item_left).addView(holder.childView);
            }
            // Only the outer swipe layout carries this holder; the inner child carries the base
            // adapter's own holder.
            convertView.setTag(holder);
        } else {
            // Passing the existing childView makes the base adapter reuse it and only rebind its
            // fields for the new document.
            holder = (ViewHolder) convertView.getTag();
            //装载模板
            holder.childView = super.generalView(obj, holder.childView, parent);
        }
        //设置销单按钮
        //判断有销单权限，并且是本门店的单据，
        if (("3".equals(vo.getType()) || "4".equals(vo.getType()) || "5".equals(vo.getType()))
                && authDestory && (shopId!=null && shopId.equals(vo.getBill_shop()))
                ) {
            // Cancel is offered only for types "3" (换购), "4" (回购) and "5" (新购) of the current
            // shop, and only with the authority.
            holder.item_destory.setVisibility(View.VISIBLE);
        } else {
            holder.item_destory.setVisibility(View.GONE);
        }
        // The right panel width follows the cancel button's visibility: two buttons take
        // rightViewWidth, print alone takes oneMenuWidth.
        LinearLayout.LayoutParams lp;
        if (holder.item_destory.getVisibility() == View.VISIBLE) {
            lp = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(oneMenuWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        holder.item_right.setLayoutParams(lp);
        // Listeners are set again on every bind so that each button acts on the document now in
        // the row, not one from a recycled binding.
        holder.item_destory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDestoryBill(vo);
                }
            }
        });
        holder.item_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPrintBill(vo);
                }
            }
        });
        holder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSaleDetail(vo);
                }
            }
        });
        //判断有销单权限，并且是本门店的单据，就控制滚动视图
        holder.item_left.setOnTouchListener(new View.OnTouchListener() {
            // One MySwipeListView serves all rows, so its reveal width is reset from this row's
            // own document at the start of each touch, before the list acts on the swipe.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same test as the cancel button's visibility, negated: failing either the
                // type check or the authority and shop check gives the one-button width.
                if (!("3".equals(vo.getType()) || "4".equals(vo.getType()) || "5".equals(vo.getType()))
                        || !(authDestory && (shopId!=null && shopId.equals(vo.getBill_shop())))
                        ) {
                    listView.setRightViewWidth(oneMenuWidth);
                } else {
                    listView.setRightViewWidth(rightViewWidth);
                }
                // The view's own touch handling still runs, so the click listener on item_left
                // keeps working.
                return v.onTouchEvent(event);
            }
        });

        return convertView;
    }

    /**
     * The base adapter inflates this layout as the left-hand content of each swipe item.
     */
    @Override
    protected int getResourceLayoutId() {
        return R.layout.custom_sale_documents_item;
    }

    private class ViewHolder {
        //滑动组件左边菜单页面
        View item_left;
        View childView;
        //滑动组件右边菜单按钮页面
        View item_right;
        //滑动组件右边菜单按钮
        TextView item_destory;
        TextView item_print;
    }
}
