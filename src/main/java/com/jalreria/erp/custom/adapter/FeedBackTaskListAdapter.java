/*
 * Renders ReturnTaskMainVO tasks in a swipe list. Each row is an outer layout with a left area,
 * which holds the task card built by generateChildView, and a right strip of three action buttons.
 * The strip's width is fixed in the constructor from an authorization check, and setListView
 * passes the same width to MySwipeListView so the swipe distance matches the strip. Taps on the
 * card call onDetail and the three buttons call onEdit, onDelete and onEnd; each callback is
 * skipped when the listener is null.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.jalreria.erp.vo.ReturnTaskMainVO;

import java.util.ArrayList;

public class FeedBackTaskListAdapter extends MyBaseAdapter {
	protected IFeedBackTaskAdapterListener mListener;

    /**
     * Pixel width of the right action strip: 150dp converted to pixels when authorized, otherwise
     * 0, which gives the strip no width and so no swipe actions.
     */
    private int rightViewWidth = 0;
	public FeedBackTaskListAdapter(Context mContext,
			ArrayList<ReturnTaskMainVO> mListData, IFeedBackTaskAdapterListener mListener) {
		super(mContext, mListData);

        // swipe actions are only shown with this authorization
        if(CacheStaticUtil.getInstall().hasAuthorize(439)) {
            rightViewWidth = OtherUtil.dip2px(mContext, 150);
        } else {
            rightViewWidth = 0;
        }
		this.mListener = mListener;
		
		// The four type-badge backgrounds are built once here and reused by every card, one for
		// each task type from 1 to 4.
		drawableGreen = OtherUtil.createRoundCornerShapeDrawable(Color
				.parseColor("#58BD32"));
		drawableYollew = OtherUtil.createRoundCornerShapeDrawable(Color
				.parseColor("#F8A900"));
		drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color
				.parseColor("#F05D4B"));
		drawableBlue = OtherUtil.createRoundCornerShapeDrawable(Color
				.parseColor("#00aded"));
	}

	/**
	 * Must be called with the list that shows this adapter so that its swipe width equals the
	 * strip width applied in generalView.
	 */
	public void setListView(MySwipeListView listview) {
		listview.setRightViewWidth(rightViewWidth);
	}
	
	
	/**
	 * Inflates a new task card when convertView is null; otherwise it rebinds the existing card in
	 * place through the holder in its tag. It returns the card either way, so a caller that passes
	 * an existing card may ignore the result.
	 */
	protected View generateChildView(final ReturnTaskMainVO vo, View convertView) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_feedback_task_list_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvCount = (MyTitleTextView) convertView.findViewById(R.id.tvCount);
			holder.tvState = (MyTitleTextView) convertView.findViewById(R.id.tvState);
			holder.tvCreatePerson = (MyTitleTextView) convertView.findViewById(R.id.tvCreatePerson);
			holder.tvCreateTime = (MyTitleTextView) convertView.findViewById(R.id.tvCreateTime);
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setInputValue(vo.getTitle());
		// Counts get a measure suffix; the state field shows done and ignored counts separated by
		// a slash, e.g. done 3 and ignore 1 give 3个/1个.
		holder.tvCount.setInputValue(vo.getTotal() + "个");
		holder.tvState.setInputValue(vo.getDone() + "个" + "/" + vo.getIgnore() + "个");
		holder.tvCreateTime.setInputValue(DateUtils.getFormatTime(vo.getCreated_at()));
		holder.tvCreatePerson.setInputValue(vo.getUser_name());
		// Type values 1 to 4 each choose a badge label and one of the four drawables, e.g. type 3
		// gets drawableRed.
		if (vo.getType() == 1) {
			holder.tvType.setText("新增会员");
			holder.tvType.setBackground(drawableGreen);
		} else if (vo.getType() == 2) {
			holder.tvType.setText("近期消费");
			holder.tvType.setBackground(drawableYollew);
		} else if (vo.getType() == 3) {
			holder.tvType.setText("近期生日");
			holder.tvType.setBackground(drawableRed);
		} else if (vo.getType() == 4) {
			holder.tvType.setText("纪念日");
			holder.tvType.setBackground(drawableBlue);
		}
		// A click anywhere on the card opens the task through onDetail, apart from the strip
		// buttons, which have their own handlers.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onDetail(vo);
				}
			}
		});
		return convertView;
	}

	@Override
	protected View generalView(final Object o, View convertView, ViewGroup parent) {
		final ReturnTaskMainVO vo = (ReturnTaskMainVO) o;
		ViewHolderChild holderChild = null;
		if (convertView == null) {
			// Inflating with the parent and attachToRoot false gives the row layout params from
			// the list without adding it to the list.
			convertView = mLif.inflate(R.layout.fragment_vip_grade_list_item, parent, false);
			holderChild = new ViewHolderChild();
			holderChild.item_left = convertView.findViewById(R.id.item_left);
			holderChild.item_right = convertView.findViewById(R.id.item_right);
			holderChild.item_right_load = (TextView) convertView.findViewById(R.id.item_right_discount);
			holderChild.item_right_scrap = (TextView) convertView.findViewById(R.id.item_right_credit);
			holderChild.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
			// The card is added only when the left container is empty, so a fresh row gets exactly
			// one card, and the holder keeps a reference to it for later rebinds.
			if (((ViewGroup) holderChild.item_left).getChildCount() == 0) {
				holderChild.childView = generateChildView(vo, holderChild.childView);
				// The same MATCH_PARENT params are applied to both the left container and the card
				// so that the card fills the visible part of the row.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				holderChild.item_left.setLayoutParams(params);
				holderChild.childView.setLayoutParams(params);
				((ViewGroup) holderChild.item_left).addView(holderChild.childView);
			}
			convertView.setTag(holderChild);
		} else {
			holderChild = (ViewHolderChild) convertView.getTag();
			// On a recycled row the cached card is rebound in place; no new card is inflated or
			// added.
			generateChildView(vo, holderChild.childView);
		}
		// The strip width is reapplied on every bind from rightViewWidth, so both fresh and
		// recycled rows match the width passed to the list.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holderChild.item_right.setLayoutParams(params);
		holderChild.item_right_load.setText("详情");
		holderChild.item_right_load.setBackgroundColor(Color.parseColor("#00adef"));
		// All three button listeners are replaced on every bind so that each captures the task
		// shown now, not the one the recycled row showed before.
		holderChild.item_right_load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onEdit(vo);
				}
			}
		});
		holderChild.item_right_scrap.setText("删除");
		holderChild.item_right_scrap.setBackgroundColor(Color.parseColor("#f05d4b"));
		holderChild.item_right_scrap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onDelete(vo);
				}
			}
		});
		holderChild.item_right_txt.setText("结束");
		holderChild.item_right_txt.setBackgroundColor(Color.parseColor("#f8a900"));
		holderChild.item_right_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onEnd(vo);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvCount;
		MyTitleTextView tvState;
		MyTitleTextView tvCreatePerson;
		MyTitleTextView tvCreateTime;
		TextView tvType;
	}

	public interface IFeedBackTaskAdapterListener {
		void onEdit(ReturnTaskMainVO vo);

		void onDelete(ReturnTaskMainVO vo);

		void onDetail(ReturnTaskMainVO vo);

		void onEnd(ReturnTaskMainVO vo);
	}

	/**
	 * Badge backgrounds created in the constructor and shared by every card.
	 */
	private Drawable drawableGreen;
	private Drawable drawableYollew;
	private Drawable drawableRed;
	private Drawable drawableBlue;

	/**
	 * Holds the outer row's parts: the left container with its single card, the right strip, and
	 * its three buttons.
	 */
	private class ViewHolderChild {
		public View item_left;
		public View item_right;
		public View childView;
		public TextView item_right_load;
		public TextView item_right_scrap;
		public TextView item_right_txt;

	}
}
