/*
 * Binds finished delivery records (DeliverGoodsFinishVO) into swipe rows: the left area holds a
 * detail card and the right area holds two action buttons. generalView builds or reuses the outer
 * row and has generateChildView inflate or rebind the card. It then shows either the review button
 * or the delete button, depending on the bill's audit flag. Taps on the card and buttons go to the
 * IFinishAdapterListener given to the constructor, which may be null. setListView passes the
 * button column width to the list so its swipe distance matches.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DeliverGoodsFinishVO;

import java.util.ArrayList;

/**
 * 送货单 已完结 列表 内容
 */
public class DeliverFinishAdapter extends MyBaseAdapter {
    /**
     * Receives detail, review and delete taps. Every call site checks it for null, so the adapter
     * also works without one.
     */
    private IFinishAdapterListener mListener;

    private MySwipeListView listView;

    /**
     * Width of the right-hand button column, taken from dip2px(mContext, 50) once. It is applied
     * both to each row's item_right and to the list's swipe distance.
     */
    private int rightViewWidth;

    public DeliverFinishAdapter(Context mContext, ArrayList<DeliverGoodsFinishVO> mList, IFinishAdapterListener mListener) {
        super(mContext, mList);

        this.mListener = mListener;

        rightViewWidth = OtherUtil.dip2px(mContext, 50);
    }

    /**
     * Only forwards the width to the list. Call it so the revealed area equals the item_right
     * width set in generalView.
     */
    public void setListView(MySwipeListView listView) {
        listView.setRightViewWidth(rightViewWidth);
    }

    /**
     * Holds the outer row's left and right areas, its two buttons, and the card placed inside
     * item_left, so a recycled row can rebind the same card.
     */
    private class ViewHolderChild {
        View item_left;
        View item_right;
        TextView item_right_1;
        TextView item_right_2;

        View childView;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        final DeliverGoodsFinishVO vo = (DeliverGoodsFinishVO) item;
        ViewHolderChild viewHolderChild;

        if (convertView == null) {
            // Inflating against parent without attaching keeps the row's layout params from the
            // item layout and leaves attachment to the list.
            convertView = mLif.inflate(R.layout.fragment_deliver_goods_list_item, parent, false);

            viewHolderChild = new ViewHolderChild();
            viewHolderChild.item_left = convertView.findViewById(R.id.item_left);
            viewHolderChild.item_right = convertView.findViewById(R.id.item_right);
            viewHolderChild.item_right_1 = convertView.findViewById(R.id.item_right_1);
            viewHolderChild.item_right_2 = convertView.findViewById(R.id.item_right_2);

            ViewGroup item_left = (ViewGroup) viewHolderChild.item_left;
            // The card is created here with a null childView, which makes generateChildView
            // inflate a new one. Both item_left and the card then get MATCH_PARENT params before
            // the card is added.
            if (item_left.getChildCount() == 0) {//Child View没有被Add过
                viewHolderChild.childView = generateChildView(vo, viewHolderChild.childView);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                viewHolderChild.item_left.setLayoutParams(params);
                viewHolderChild.childView.setLayoutParams(params);

                item_left.addView(viewHolderChild.childView);
            }

            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
            // On a recycled row the cached card is passed in, so generateChildView only rewrites
            // its texts and click handler for the new record.
            generateChildView(vo, viewHolderChild.childView);
        }

        //判断状态显示右侧按钮
        if ("N".equals(vo.getBill_audit())) {
            viewHolderChild.item_right_1.setVisibility(View.GONE);
            viewHolderChild.item_right_2.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.item_right_1.setVisibility(View.VISIBLE);
            viewHolderChild.item_right_2.setVisibility(View.GONE);
        }

        // The column width is reapplied on every bind, so each row's item_right matches
        // rightViewWidth whatever params the layout gave it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewHolderChild.item_right.setLayoutParams(params);

        viewHolderChild.item_right_1.setText("反审");
        // Listeners are replaced on every bind because each one captures the current vo. Otherwise
        // a recycled row would report the record it showed earlier.
        viewHolderChild.item_right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemReview(vo);
            }
        });

        viewHolderChild.item_right_2.setText("删除");
        viewHolderChild.item_right_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemDelete(vo);
            }
        });

        return convertView;
    }

    /**
     * 生成子布局
     */
    protected View generateChildView(DeliverGoodsFinishVO vo, View childView) {
        ViewHolder holder;
        View convertView;
        if (childView == null) {
            // The card is inflated with a null parent, so the layout params of its XML root are
            // dropped. generalView sets MATCH_PARENT params itself when it adds a new card.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_deliver_goods_finish_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
            holder.tvShop = (MyTitleTextView) convertView.findViewById(R.id.tvShop);
            holder.tvStorageUser = (MyTitleTextView) convertView.findViewById(R.id.tvStorageUser);
            holder.tvStorageTime = (MyTitleTextView) convertView.findViewById(R.id.tvStorageTime);
            holder.tvReviewUser = (MyTitleTextView) convertView.findViewById(R.id.tvReviewUser);
            holder.tvReviewTime = (MyTitleTextView) convertView.findViewById(R.id.tvReviewTime);
            holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            holder.tvDepot = (MyTitleTextView) convertView.findViewById(R.id.tvDepot);
            holder.tvMemo = (MyTitleTextView) convertView.findViewById(R.id.tvMemo);
            holder.tvReviewMemo = (MyTitleTextView) convertView.findViewById(R.id.tvReviewMemo);

            convertView.setTag(holder);
        } else {
            convertView = childView;
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(vo.getBill_code());
        // The money value passes through formatNullToZero before the "￥" prefix, while the weight
        // total is joined with "g" directly.
        holder.tvMoney.setText("￥" + OtherUtil.formatNullToZero(vo.getMoney()));
        holder.tvNumber.setInputValue(vo.getBill_number_total());
        holder.tvShop.setInputValue(vo.getShop_name());
        holder.tvWeight.setInputValue(vo.getBill_weight_total() + "g");
        holder.tvDepot.setInputValue(vo.getDepot_name());
        holder.tvStorageUser.setInputValue(vo.getBill_user1_name());
        holder.tvStorageTime.setInputValue(vo.getBill_time1());
        holder.tvReviewUser.setInputValue(vo.getBill_user2_name());
        holder.tvReviewTime.setInputValue(vo.getBill_time2());
        holder.tvMemo.setInputValue(vo.getS_memo());
        holder.tvReviewMemo.setInputValue(vo.getA_memo());

        // Tapping the card body sends the record to onItemDetail. Like the buttons' handlers, this
        // one is reset on each bind so it captures the current record.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemDetail(vo);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvMoney;
        MyTitleTextView tvNumber;
        MyTitleTextView tvShop;
        MyTitleTextView tvStorageUser;
        MyTitleTextView tvStorageTime;
        MyTitleTextView tvReviewUser;
        MyTitleTextView tvReviewTime;
        MyTitleTextView tvWeight;
        MyTitleTextView tvDepot;
        MyTitleTextView tvMemo;
        MyTitleTextView tvReviewMemo;
    }

    /**
     * Callbacks for the three user actions on a finished delivery. Each receives the record of the
     * tapped row.
     */
    public interface IFinishAdapterListener {
        void onItemDetail(DeliverGoodsFinishVO vo);

        void onItemReview(DeliverGoodsFinishVO vo);

        void onItemDelete(DeliverGoodsFinishVO vo);
    }
}
