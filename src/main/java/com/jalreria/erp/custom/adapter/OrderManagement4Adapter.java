/*
 * Binds each OrderVO in the list to a swipeable row showing its code, paid time, money, member
 * name and member mobile, and reports a tapped row to an IOrderCompletedListener. The list is kept
 * by reference, so getCount and getItem reflect its contents whenever the list view asks; the
 * right-area width and right-click listener go to MySwipeAdapter.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OrderVO;

import java.util.ArrayList;

public class OrderManagement4Adapter extends MySwipeAdapter {

    private ArrayList<OrderVO> mList;
    private IOrderCompletedListener mListener;

    public OrderManagement4Adapter(Context context, ArrayList<OrderVO> list, IOnItemRightClickListener li, IOrderCompletedListener completedListener, int width) {
        super(context, width, li);
        // mContext is not declared in this class; it is the inherited field that initChildView
        // uses to get a LayoutInflater.
        this.mContext = context;
        this.mList = list;
        this.mListener = completedListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed before a
        // row.
        return position;
    }

    @Override
    protected void initChildView(View convertView, int position) {
        final OrderVO vo = mList.get(position);
        ViewGroup parent = (ViewGroup) convertView;
        View childView;
        ViewHolder holder;
        // An empty container means a new row: inflate with the container as root attaches the
        // layout and returns the container itself, so the holder is tagged on convertView, which
        // is why the reuse branch reads convertView.getTag().
        if (parent.getChildCount() == 0) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_management_item, parent);
            holder = new ViewHolder();
            holder.tvName = childView.findViewById(R.id.tvName);
            holder.tvMoney = childView.findViewById(R.id.tvMoney);
            holder.tvCustomer = childView.findViewById(R.id.tvCustomer);
            holder.tvPhone = childView.findViewById(R.id.tvPhone);
            holder.tvTime = childView.findViewById(R.id.tvTime);
            childView.setTag(holder);
        } else {
            childView = parent.getChildAt(0);
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setInputValue(vo.getCode());
        holder.tvTime.setInputValue(DateUtils.getFormatTime(vo.getPaid_at()));
        // Money is shown after the yuan sign, formatted by OtherUtil.formatDoubleKeep2.
        holder.tvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getMoney()));
        holder.tvCustomer.setInputValue(vo.getMemberName());
        holder.tvPhone.setInputValue(vo.getMemberMobile());

        // A new listener is set on every bind so a tap reports the order now at this position, not
        // one bound earlier to the recycled view; with a null listener taps do nothing.
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCompletedListener(vo);
                }
            }
        });
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvCustomer;
        MyTitleTextView tvPhone;
        MyTitleTextView tvTime;
        MyTitleTextView tvMoney;
    }

    public interface IOrderCompletedListener {
        // 已完成
        void onCompletedListener(OrderVO vo);
    }
}
