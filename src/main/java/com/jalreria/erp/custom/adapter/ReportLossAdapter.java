/*
 * Binds loss-report bill rows into a swipe list, showing each bill's code, audit state, shop,
 * depot, applicant, time and auditor. The swipe base class calls initChildView with a row
 * container. The adapter inflates the item layout into that container once, then reuses the holder
 * cached on it. Tapping a row hands its bill to IReportLossListener. Touching a row first sets the
 * shared list view's right delete-area width from a permission flag and the bill's audit state,
 * which only happens once setListView has been called.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportOverFlowBillVO;

import java.util.ArrayList;

/**
 * 报损adapter
 */
public class ReportLossAdapter extends MySwipeAdapter {

	/**
	 * The backing list is held by reference, and getCount and getItem read it directly on each
	 * call.
	 */
	private ArrayList<ReportOverFlowBillVO> mList;
	public IReportLossListener mListener;

	/**
	 * The permission result is read once in the constructor, so a later change in cached rights
	 * does not reach an adapter that already exists.
	 */
	private boolean hasRightDel;
	private MySwipeListView mListView;

	/**
	 * Two round-corner backgrounds are built once and shared across all rows: blue marks audited
	 * bills and red marks pending ones.
	 */
	private Drawable drawableAudit;
	private Drawable drawableUnAudit;

	public ReportLossAdapter(Context context,
			ArrayList<ReportOverFlowBillVO> list, int mRightWidth,
			IOnItemRightClickListener mListener, IReportLossListener mListener2) {
		super(context, mRightWidth, mListener);
		this.mList = list;
		this.mListener = mListener2;
		hasRightDel = CacheStaticUtil.getInstall().hasAuthorize(259);

		drawableAudit = OtherUtil.createRoundCornerShapeDrawable(context
				.getResources().getColor(R.color.blue1));
		drawableUnAudit = OtherUtil.createRoundCornerShapeDrawable(context
				.getResources().getColor(R.color.red1));
	}

	public void setListView(MySwipeListView view) {
		this.mListView = view;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is just the position, so an id follows the slot and not the bill when the
		// list is reordered.
		return arg0;
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTypefaceTextView tvType;
		MyTitleTextView tvShop;
		MyTitleTextView tvDepot;
		MyTitleTextView tvApplyUser;
		MyTitleTextView tvTime;
		MyTitleTextView tvAuditUser;
	}

	@Override
	protected void initChildView(View childView, int mChildPosition) {
		ViewGroup view = ((ViewGroup) childView);
		ViewHolder holder;
		View mView;
		if (view.getChildCount() == 0) {
			// With a non-null root, inflate attaches the layout to the container and returns the
			// container itself. The holder tag therefore lands on childView, which is where the
			// reuse branch reads it back.
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_report_loss_item, view);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
			holder.tvType = (MyTypefaceTextView) mView.findViewById(R.id.tvType);
			holder.tvShop = (MyTitleTextView) mView.findViewById(R.id.tvShop);
			holder.tvDepot = (MyTitleTextView) mView.findViewById(R.id.tvDepot);
			holder.tvApplyUser = (MyTitleTextView) mView
					.findViewById(R.id.tvApplyUser);
			holder.tvTime = (MyTitleTextView) mView.findViewById(R.id.tvTime);
			holder.tvAuditUser = (MyTitleTextView) mView
					.findViewById(R.id.tvAuditUser);
			mView.setTag(holder);
		} else {
			// A container that is already filled holds the inflated layout as its first child, and
			// the listeners below are attached to that child.
			mView = view.getChildAt(0);
			holder = ((ViewHolder) childView.getTag());
		}

		final ReportOverFlowBillVO vo = mList.get(mChildPosition);
		holder.tvName.setInputValue(vo.getBill_code());

		// Only "N", in any case, counts as pending; null or any other value shows the audited
		// label and blue background.
		if ("N".equalsIgnoreCase(vo.getBill_audit())) {
			holder.tvType.setText("待审");
			holder.tvType.setBackground(drawableUnAudit);
		} else {
			holder.tvType.setText("已审");
			holder.tvType.setBackground(drawableAudit);
		}

		holder.tvShop.setInputValue(vo.getShop_name());
		holder.tvDepot.setInputValue(vo.getDepot_name());
		holder.tvApplyUser.setInputValue(vo.getBill_user1_name());

		// If parsing or formatting bill_time1 throws, the exception is swallowed and the time
		// field keeps whatever text it had.
		try {
			holder.tvTime.setInputValue(DateUtils.getFormatedDateTime(
					DateUtils.DATETIME_SIMPLE,
					DateUtils.parseDateTime(vo.getBill_time1())));
		} catch (Exception e) {

		}
		holder.tvAuditUser.setInputValue(vo.getBill_user2_name());

		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onDetail(vo);
			}
		});
		// Returning false leaves the event unconsumed, so click and swipe handling still proceed.
		// The width is set on the shared list view, so it follows whichever row was touched last.
		mView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 有删除权限且未审核时才显示右侧删除区
				if (mListView != null) {
					// The delete area opens only with the right and when bill_audit is not "Y".
					// For example, an "N" bill with the right gets mRightWidth, while a "Y" bill
					// gets 0.
					if (hasRightDel && !"Y".equalsIgnoreCase(vo.getBill_audit())) {
						mListView.setRightViewWidth(mRightWidth);
					} else {
						mListView.setRightViewWidth(0);
					}
				}
				return false;
			}
		});
	}

	public interface IReportLossListener {
		void onDetail(ReportOverFlowBillVO detail);
	}
}
