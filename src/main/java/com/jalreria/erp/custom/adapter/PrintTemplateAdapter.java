/*
 * Wraps each template row from PrintTemplateMainAdapter in a swipeable item. The inherited row
 * fills the left part, and a right part of fixed width holds the print and delete actions. On
 * first inflation, the parent's row is created and added inside item_left. On recycle, that same
 * child is rebound through the parent's generalView, so only the name changes. setListView must be
 * called before any touch reaches a row, because touching the left part pushes rightViewWidth to
 * the MySwipeListView.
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
import com.jalreria.erp.vo.PrintTemplateMainVO;

import java.util.ArrayList;

public class PrintTemplateAdapter extends PrintTemplateMainAdapter {

	/**
	 * Pixel width of the right action area. It is applied to item_right on every bind and handed
	 * to the list view on each touch.
	 */
	private int rightViewWidth;
	private MySwipeListView listView;

	public PrintTemplateAdapter(Context context,
			ArrayList<PrintTemplateMainVO> mList, IPrintTemplateMainAdapterListener listener,
			int rightViewWidth) {
		super(context, mList, listener);
		this.rightViewWidth = rightViewWidth;
	}

	public void setListView(MySwipeListView listView) {
		this.listView = listView;
	}

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		final PrintTemplateMainVO vo = (PrintTemplateMainVO) obj;
		View view = convertView;
		ViewHolder holder;
		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.fragment_sms_template_item_child,
					parent, false);
			holder = new ViewHolder();
			holder.item_left = view.findViewById(R.id.item_left);
			holder.item_right = view.findViewById(R.id.item_right);
			holder.item_right_txt = (TextView) view.findViewById(R.id.item_right_txt);
			holder.item_right_txt0 = (TextView) view.findViewById(R.id.item_right_txt0);

			// A new row's left container starts empty, so this adds exactly one child. Passing the
			// still-null childView makes the parent inflate a fresh view from getResourceLayoutId.
			if (((ViewGroup) holder.item_left).getChildCount() == 0) {
				holder.childView = super.generalView(obj, holder.childView, parent);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				holder.item_left.setLayoutParams(params);
				holder.childView.setLayoutParams(params);
				((ViewGroup) holder.item_left).addView(holder.childView);
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			// Reuses the child stored in the holder, so the parent takes its recycle path and only
			// resets the name.
			super.generalView(obj, holder.childView, parent);
		}
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(rightViewWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(Params);
		// item_right_txt0 gets the fixed print caption on every bind, and tapping it calls
		// onPrint. item_right_txt calls onDelete, and the left part calls onEdit.
		holder.item_right_txt0.setText("打印");
		holder.item_right_txt0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mListener != null) {
					mListener.onPrint(vo);
				}
			}
		});

		holder.item_right_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mListener != null) {
					mListener.onDelete(vo);
				}
			}
		});

		holder.item_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onEdit(vo);
				}
			}
		});

		holder.item_left.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				listView.setRightViewWidth(rightViewWidth);
				// Delegating to the view's own touch handling keeps the left part's click listener
				// working after the width is pushed.
				return v.onTouchEvent(event);
			}
		});
		return view;
	}

	@Override
	protected int getResourceLayoutId() {
		// The parent inflates this layout for the inner row, so it must contain the tvName view
		// the parent binds.
		return R.layout.custom_vip_grade_list_item;
	}

	private class ViewHolder {
		View item_left;
		View item_right;
		TextView item_right_txt, item_right_txt0;
		View childView;
	}

}
