/*
 * Shows reserve records as swipeable rows: a left content area with member, bill, deposit, staff
 * and times, and a right action strip with print, scrap and load buttons. The constructor sizes
 * the strip from a permission lookup, and setListView passes that width to the MySwipeListView.
 * generalView builds the row shell while generateChildView fills the inner content view. Each
 * button and the content tap forward the bound record to IReserveQueryMemberAdapterListener; while
 * that listener is null, taps do nothing.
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

public class ReserveQueryMemberAdapter extends MyBaseAdapter {
	private IReserveQueryMemberAdapterListener mListener;
	private int rightViewWidth = 0;
	/**
	 * Read once in the constructor. It both widens the strip and decides whether the scrap button
	 * is shown, so an existing adapter does not see later permission changes.
	 */
	private boolean hasScrapRight;

	public ReserveQueryMemberAdapter(Context context,
			ArrayList<ReserveQueryMemberVO> list,
			IReserveQueryMemberAdapterListener listener) {
		super(context, list);
		mListener = listener;
		// The strip width starts at dip2px(100) and gains dip2px(50) when the scrap permission is
		// held, making room for the extra button.
		int w1 = OtherUtil.dip2px(mContext, 50);
		rightViewWidth = OtherUtil.dip2px(mContext, 100);
		hasScrapRight = CacheStaticUtil.getInstall().hasAuthorize(500);
		if (hasScrapRight) {
			rightViewWidth += w1;
		}
	}

	/**
	 * Must be called with the list hosting these rows, so its swipe distance matches the width set
	 * on each row's right view.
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
			holder.item_right_scrap = (TextView) view
					.findViewById(R.id.item_right_credit);
			holder.item_right_txt = (TextView) view
					.findViewById(R.id.item_right_txt);
			// A freshly inflated shell is expected to have an empty item_left. Only then is the
			// content view created (childView is still null, so generateChildView inflates one)
			// and added filling the area.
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
			// Recycled rows rebind the content view already held in the holder instead of
			// inflating a new one.
			holder = (ViewHolderChild) view.getTag();
			generateChildView(vo, holder.childView);
		}
		// Width, labels, colors, visibility and click targets are reapplied on every bind, so a
		// recycled row carries the current record and permission state.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(params);
		holder.item_right_load.setText("打印");
		holder.item_right_load.setBackgroundColor(Color.parseColor("#00adef"));
		holder.item_right_load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemPrint(vo);
				}
			}
		});
		holder.item_right_scrap.setText("废弃");
		// GONE rather than INVISIBLE, so the hidden scrap button takes no space in the narrower
		// strip.
		if (hasScrapRight) {
			holder.item_right_scrap.setVisibility(View.VISIBLE);
		} else {
			holder.item_right_scrap.setVisibility(View.GONE);
		}
		holder.item_right_scrap.setBackgroundColor(Color.parseColor("#f05d4b"));
		holder.item_right_scrap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemScrap(vo);
				}
			}
		});
		holder.item_right_txt.setText("载入");
		holder.item_right_txt.setBackgroundColor(Color.parseColor("#f8a900"));
		holder.item_right_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemLoad(vo);
				}
			}
		});
		return view;
	}

	/**
	 * 生成子view
	 */
	protected View generateChildView(final ReserveQueryMemberVO vo, View view) {
		// With a null view it inflates the content layout and caches a holder in its tag;
		// otherwise it reuses the tag's holder. Either way it rebinds and returns the same view.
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
		// The member name must be non-null, since equals is called on it. Name and mobile both
		// "123" show 匿名(123); name "Li" with mobile "123" shows Li(123).
		if (vo.getMemberName().equals(vo.getMemberMobile())) {
			holder.tvName.setText("匿名(" + vo.getMemberMobile() + ")");
		} else {
			holder.tvName.setText(vo.getMemberName() + "(" + vo.getMemberMobile()
					+ ")");
		}
		holder.tvBill.setInputValue(vo.getCode());
		// The deposit is prefixed with the yuan sign exactly as returned, with no number
		// formatting.
		holder.tvDeposit.setInputValue("￥" + vo.getDeposit());
		holder.tvRTime.setInputValue(DateUtils.getFormatTime2(vo
				.getCreated_at()));
		holder.tvUser.setInputValue(vo.getUser_name());
		holder.tvTime
				.setInputValue(DateUtils.getFormatTime2(vo.getDelivery_at()));
		// Tapping the content area, rather than a strip button, requests the record's detail.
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
		TextView item_right_scrap;
		TextView item_right_txt;
	}

	/**
	 * Callbacks for the three strip buttons and the content tap; each receives the record bound to
	 * that row.
	 */
	public interface IReserveQueryMemberAdapterListener {
		public void onItemPrint(ReserveQueryMemberVO vo);

		public void onItemScrap(ReserveQueryMemberVO vo);

		public void onItemLoad(ReserveQueryMemberVO vo);

		public void onItemDetail(ReserveQueryMemberVO vo);
	}
}
