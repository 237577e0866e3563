/*
 * Shows each PriceTypeVO as a swipeable row titled with its price name, and turns the swipe area
 * off for the entry whose priceId is "1". The adapter keeps the configured right-side width so
 * that, on each touch, it can set the shared MySwipeListView's swipe width to zero or back to that
 * width before the touch is handled. setListView must be called before any row is touched, because
 * the touch listener uses listView.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PriceTypeVO;

import java.util.ArrayList;

public class PriceTypeAdapter extends MySwipeAdapter {
	private Context mContext;
	private ArrayList<PriceTypeVO> mList;
	private MySwipeListView listView;
	private int mWidth;
	private IOnItemRightClickListener mRightListener;

	public PriceTypeAdapter(Context mContext,
			ArrayList<PriceTypeVO> mList,
			IOnItemRightClickListener mRightListener, int rightWidth) {
		super(mContext, rightWidth, mRightListener);
		this.mContext = mContext;
		this.mList = mList;
		// Kept so the touch listener can restore the swipe width after a priceId "1" row has set
		// it to zero.
		mWidth = rightWidth;
	}

	public void setListView(MySwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		ImageView ivarrow;
	}

	@Override
	protected void initChildView(View view, final int positon) {
		final PriceTypeVO vo = mList.get(positon);

		ViewGroup parentView = (ViewGroup) view;
		View childView;
		ViewHolder holder;
		if (parentView.getChildCount() == 0) {
			childView = LayoutInflater.from(mContext).inflate(
					R.layout.custom_vip_grade_list_item, parentView);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) childView
					.findViewById(R.id.tvName);
			holder.ivarrow = (ImageView) childView.findViewById(R.id.ivarrow);
			// Hidden only at inflation; the inflated row stays in this container and is reused by
			// later binds.
			holder.ivarrow.setVisibility(View.GONE);
			childView.setTag(holder);
		} else {
			childView = parentView.getChildAt(0);
			holder = (ViewHolder) view.getTag();
		}
		holder.tvName.setInputTitle(vo.getPriceName());
		// The swipe width is shared by the whole list, so it is reset on every touch to match the
		// row under the finger. For example, touching the priceId "1" row sets it to 0, then
		// touching any other row sets it back to mWidth.
		childView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ("1".equals(vo.getPriceId())) {
					listView.setRightViewWidth(0);
				} else {
					listView.setRightViewWidth(mWidth);
				}
				// Passing the event on to the view's own handler keeps normal touch and click
				// handling after the width change.
				return v.onTouchEvent(event);
			}
		});
	}
}
