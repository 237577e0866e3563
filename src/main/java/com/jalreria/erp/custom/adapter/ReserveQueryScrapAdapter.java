/*
 * Shows reserve records in a swipeable list with the same left content as the member view and a
 * right strip holding print and restore buttons. The constructor sizes the strip from a permission
 * lookup, and setListView hands that width to the MySwipeListView. generalView builds or reuses
 * the row shell and wires the buttons, while generateChildView fills the member, bill, deposit,
 * staff and time fields. Taps forward the bound record to IReserveQueryScrapAdapterListener and
 * are ignored while it is null.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReserveQueryMemberVO;

import java.util.ArrayList;

public class ReserveQueryScrapAdapter extends MyBaseAdapter {
	private IReserveQueryScrapAdapterListener mListener;
	private int rightViewWidth = 0;
	/**
	 * Read once in the constructor. It controls both the strip width and whether the button from
	 * item_right_credit is shown.
	 */
	private boolean hasRecoveryRight;

	public ReserveQueryScrapAdapter(Context context,
			ArrayList<ReserveQueryMemberVO> list,
			IReserveQueryScrapAdapterListener listener) {
		super(context, list);
		mListener = listener;
		// The strip starts at dip2px(50) and grows by another dip2px(50) when the permission is
		// held.
		int w1 = OtherUtil.dip2px(context, 50);
		rightViewWidth = OtherUtil.dip2px(context, 50);
		hasRecoveryRight = CacheStaticUtil.getInstall().hasAuthorize(501);
		if (hasRecoveryRight) {
			rightViewWidth += w1;
		}
	}

	/**
	 * Must be called with the hosting list, so its swipe distance matches the right view width
	 * applied in generalView.
	 */
	public void setListView(MySwipeListView listView) {
		listView.setRightViewWidth(rightViewWidth);
	}

	@Override
	protected View generalView(Object obj, View view, ViewGroup parent) {
		final ReserveQueryMemberVO vo = (ReserveQueryMemberVO) obj;
		final ViewHolderChild holder;
		if (view == null) {
			view = mLif.inflate(R.layout.fragment_vip_grade_list_item, parent,
					false);
			holder = new ViewHolderChild();
			holder.item_left = view.findViewById(R.id.item_left);
			holder.item_right = view.findViewById(R.id.item_right);
			holder.item_right_load = (TextView) view
					.findViewById(R.id.item_right_discount);
			holder.item_right_recovery = (TextView) view
					.findViewById(R.id.item_right_credit);
			holder.item_right_txt = (TextView) view
					.findViewById(R.id.item_right_txt);
			// The content view is created and added only when the freshly inflated item_left has
			// no children; childView is null here, so generateChildView inflates a new one.
			if (((ViewGroup) holder.item_left).getChildCount() == 0) {
				// 没有添加子view
				holder.childView = generateChildView(vo, holder.childView);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				holder.item_left.setLayoutParams(params);
				holder.childView.setLayoutParams(params);
				((ViewGroup) holder.item_left).addView(holder.childView);
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolderChild) view.getTag();
			// Recycled rows rebind the existing content view instead of inflating another.
			generateChildView(vo, holder.childView);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		// The credit-id button is shown only with the permission, and the discount-id button is
		// always hidden. The strip therefore holds one visible button, or two with the permission,
		// in step with the width added in the constructor.
		if (hasRecoveryRight) {
			holder.item_right_recovery.setVisibility(View.VISIBLE);
		} else {
			holder.item_right_recovery.setVisibility(View.GONE);
		}
		holder.item_right_load.setVisibility(View.GONE);
		holder.item_right.setLayoutParams(params);
		// That credit-id button is labelled 打印 and reports onItemPrint.
		holder.item_right_recovery.setText("打印");
		holder.item_right_recovery.setBackgroundColor(Color
				.parseColor("#00adef"));
		holder.item_right_recovery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemPrint(vo);
				}
			}
		});
		// The item_right_txt button is always shown, labelled 恢复, and reports onItemRecovery.
		holder.item_right_txt.setText("恢复");
		holder.item_right_txt.setBackgroundColor(Color.parseColor("#58bd32"));
		holder.item_right_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemRecovery(vo);
				}
			}
		});
		return view;
	}

	/**
	 * 生成子view
	 */
	protected View generateChildView(final ReserveQueryMemberVO vo, View view) {
		// With a null view it inflates the content layout and stores a holder as its tag;
		// otherwise it reads the holder back. It then rebinds and returns that view.
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.custom_reserve_query_member_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvBill = (MyTitleTextView) view.findViewById(R.id.tvBill);
			holder.tvDeposit = (MyTitleTextView) view
					.findViewById(R.id.tvDeposit);
			holder.tvRTime = (MyTitleTextView) view.findViewById(R.id.tvRTime);
			holder.tvUser = (MyTitleTextView) view.findViewById(R.id.tvUser);
			holder.tvTime = (MyTitleTextView) view.findViewById(R.id.tvTime);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// getMemberName must be non-null, since equals is called on it. When the name equals the
		// mobile, the row shows 匿名 followed by the mobile in brackets.
		if (vo.getMemberName().equals(vo.getMemberMobile())) {
			holder.tvName.setText("匿名(" + vo.getMemberMobile() + ")");
		} else {
			holder.tvName.setText(vo.getMemberName() + "(" + vo.getMemberMobile()
					+ ")");
		}
		holder.tvBill.setInputValue(vo.getCode());
		holder.tvDeposit.setInputValue("￥" + vo.getDeposit());
		holder.tvRTime.setInputValue(DateUtils.getFormatTime2(vo
				.getCreated_at()));
		holder.tvUser.setInputValue(vo.getUser_name());
		holder.tvTime
				.setInputValue(DateUtils.getFormatTime2(vo.getDelivery_at()));
		// The content tap requests detail and is re-set each bind, so it captures the current
		// record.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemDetail(vo);
				}
			}
		});
		return view;
	}

	class ViewHolder {
		TextView tvName;
		MyTitleTextView tvBill;
		MyTitleTextView tvDeposit;
		MyTitleTextView tvRTime;
		MyTitleTextView tvUser;
		MyTitleTextView tvTime;
	}

	private class ViewHolderChild {
		View childView;

		View item_left;
		View item_right;
		TextView item_right_load;
		TextView item_right_recovery;
		TextView item_right_txt;
	}

	/**
	 * Callbacks for the print button, the restore button and the content tap, each given the row's
	 * record.
	 */
	public interface IReserveQueryScrapAdapterListener {
		public void onItemPrint(ReserveQueryMemberVO vo);

		public void onItemRecovery(ReserveQueryMemberVO vo);

		public void onItemDetail(ReserveQueryMemberVO vo);
	}
}
