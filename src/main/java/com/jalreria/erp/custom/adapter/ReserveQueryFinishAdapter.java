/*
 * Lists finished reservations in swipe rows. Each outer row holds a left container, which wraps a
 * nested member view, and a right action area whose only visible button is print. generalView
 * builds or reuses the outer row and hands the member content to generateChildView. On reuse,
 * generateChildView rebinds the nested view kept in the row holder. Taps on the content go to
 * onItemDetail and taps on print go to onItemPrint; both are ignored while no listener is set.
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
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReserveQueryMemberVO;

import java.util.ArrayList;

public class ReserveQueryFinishAdapter extends MyBaseAdapter {

	private IReserveQueryFinishAdapterListener mListener;
	/**
	 * Converted to pixels once and used both for the list's swipe distance and for the right
	 * area's width, so the swipe reveals exactly the print button.
	 */
	private int rightViewWidth;

	public ReserveQueryFinishAdapter(Context context, ArrayList<ReserveQueryMemberVO> list, IReserveQueryFinishAdapterListener listener) {
		super(context, list);
		mListener = listener;

		rightViewWidth = OtherUtil.dip2px(context, 50);
	}

	public void setListView(MySwipeListView mListView) {
		mListView.setRightViewWidth(rightViewWidth);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		final ReserveQueryMemberVO vo = (ReserveQueryMemberVO) item;
		ViewHolderChild child;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_vip_grade_list_item, parent, false);
			child = new ViewHolderChild();
			child.item_left = convertView.findViewById(R.id.item_left);
			child.item_right = convertView.findViewById(R.id.item_right);
			child.item_right_load = (TextView) convertView.findViewById(R.id.item_right_discount);
			child.item_right_scrap = (TextView) convertView.findViewById(R.id.item_right_credit);
			child.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);

			// The nested view is added only while the container is empty; passing a null childView
			// makes generateChildView inflate a new one.
			if (((ViewGroup) child.item_left).getChildCount() == 0) {
				child.childView = generateChildView(vo, child.childView);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				child.item_left.setLayoutParams(layoutParams);
				child.childView.setLayoutParams(layoutParams);
				((ViewGroup) child.item_left).addView(child.childView);
			}

			convertView.setTag(child);
		} else {
			child = (ViewHolderChild) convertView.getTag();
			// The returned view is ignored because the existing nested view is rebound in place.
			generateChildView(vo, child.childView);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);

		// The load and scrap buttons stay hidden on every bind, so print is the only action shown.
		child.item_right_load.setVisibility(View.GONE);
		child.item_right_load.setText("载入");
		child.item_right_scrap.setVisibility(View.GONE);
		child.item_right.setLayoutParams(params);
		child.item_right_txt.setText("打印");
		child.item_right_txt.setBackgroundColor(Color.parseColor("#00adef"));
		child.item_right_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemPrint(vo);
				}
			}
		});
		return convertView;
	}

	protected View generateChildView(final ReserveQueryMemberVO vo, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_reserve_query_member_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvBill = (MyTitleTextView) convertView.findViewById(R.id.tvBill);
			holder.tvDeposit = (MyTitleTextView) convertView.findViewById(R.id.tvDeposit);
			holder.tvRTime = (MyTitleTextView) convertView.findViewById(R.id.tvRTime);
			holder.tvUser = (MyTitleTextView) convertView.findViewById(R.id.tvUser);
			holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A name equal to the mobile number is shown as anonymous; for example, name "123" with
		// mobile "123" gives "匿名(123)".
		if (vo.getMemberName().equals(vo.getMemberMobile())) {
			holder.tvName.setText("匿名(" + vo.getMemberMobile() + ")");
		} else {
			holder.tvName.setText(vo.getMemberName() + "(" + vo.getMemberMobile() + ")");
		}
		holder.tvBill.setInputValue(vo.getCode());
		// The deposit is shown exactly as stored, with only the currency sign added in front.
		holder.tvDeposit.setInputValue("￥" + vo.getDeposit());
		
		holder.tvRTime.setInputValue(DateUtils.getFormatTime2(vo.getCreated_at()));
		holder.tvUser.setInputValue(vo.getUser_name());
		holder.tvTime.setInputValue(DateUtils.getFormatTime2(vo.getDelivery_at()));

		// Replaced on each bind so that a reused nested view opens the detail of its current
		// reservation.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemDetail(vo);
				}
			}
		});
		return convertView;
	}

	public interface IReserveQueryFinishAdapterListener {
		void onItemDetail(ReserveQueryMemberVO vo);

		void onItemPrint(ReserveQueryMemberVO vo);
	}

	private class ViewHolderChild {
		View item_left, item_right;
		TextView item_right_txt,item_right_load,item_right_scrap;
		View childView;
	}

	class ViewHolder {
		TextView tvName;
		MyTitleTextView tvBill;
		MyTitleTextView tvDeposit;
		MyTitleTextView tvRTime;
		MyTitleTextView tvUser;
		MyTitleTextView tvTime;
	}

}
