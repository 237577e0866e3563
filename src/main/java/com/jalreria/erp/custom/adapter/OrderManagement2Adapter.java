/*
 * Lists orders in swipeable rows and reports a tap on a row to an IOrderPickListener. The
 * overridden initChildView fills a row container from the order at that position. It inflates the
 * shared order-management item layout once, caches its text views in a ViewHolder, and on each
 * bind sets the order code, formatted paid time, money prefixed with a yuan sign, member name and
 * member mobile. Right-swipe clicks go to the separate listener given to the superclass.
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

public class OrderManagement2Adapter extends MySwipeAdapter {

	private ArrayList<OrderVO> mList;

	private IOrderPickListener mListener;

	public OrderManagement2Adapter(Context context, ArrayList<OrderVO> mList,
			IOnItemRightClickListener mRightClickListener,
			IOrderPickListener mListener, int rightViewWidth) {
		super(context, rightViewWidth, mRightClickListener);
		this.mContext = context;
		this.mList = mList;
		this.mListener = mListener;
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
		// The position is used as the id, so ids change when items are added or removed.
		return position;
	}

	@Override
	protected void initChildView(View convertView, int position) {
		final OrderVO vo = mList.get(position);
		ViewGroup viewGroup = (ViewGroup) convertView;
		View childView;
		ViewHolder holder;
		// Inflating with the container as root returns the container itself, so on the first bind
		// the holder tag and the click listener both land on it. On later binds childView is the
		// inflated layout at index 0, and the listener is attached there.
		if (viewGroup.getChildCount() == 0) {
			childView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_order_management_item, viewGroup);

			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) childView
					.findViewById(R.id.tvName);
			holder.tvMoney = (MyTitleTextView) childView
					.findViewById(R.id.tvMoney);
			holder.tvCustomer = (MyTitleTextView) childView
					.findViewById(R.id.tvCustomer);
			holder.tvPhone = (MyTitleTextView) childView
					.findViewById(R.id.tvPhone);
			holder.tvTime = (MyTitleTextView) childView
					.findViewById(R.id.tvTime);
			childView.setTag(holder);
		} else {
			childView = viewGroup.getChildAt(0);
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName.setInputValue(vo.getCode());
		String time = "";
	    time = DateUtils.getFormatTime(vo.getPaid_at());
		holder.tvTime.setInputValue(time);
		holder.tvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getMoney()));
		holder.tvCustomer.setInputValue(vo.getMemberName());
		holder.tvPhone.setInputValue(vo.getMemberMobile());
		// Replaced on every bind so a recycled row reports its current order; with a null listener
		// a tap does nothing.
		childView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onPickListener(vo);
				}
			}
		});
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvMoney;
		MyTitleTextView tvCustomer;
		MyTitleTextView tvPhone;
		MyTitleTextView tvTime;
	}

	public interface IOrderPickListener {
		void onPickListener(OrderVO mOrderVO);
	}
}
