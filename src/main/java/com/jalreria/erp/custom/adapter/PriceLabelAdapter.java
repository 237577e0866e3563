/*
 * Shows each PriceLabelVO of a caller-owned list as a one-line swipeable row holding its tag name.
 * The row reuses a generic list-item layout, hides its arrow once at inflation, and keeps a holder
 * for later binds. Swipe actions go to the IOnItemRightClickListener passed to the base class.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PriceLabelVO;

import java.util.ArrayList;

public class PriceLabelAdapter extends MySwipeAdapter {

	private Context mContext;
	private ArrayList<PriceLabelVO> mList;

	public PriceLabelAdapter(Context mContext, ArrayList<PriceLabelVO> mList, IOnItemRightClickListener mListener,
			int rightWidth) {
		super(mContext, rightWidth, mListener);
		this.mContext = mContext;
		this.mList = mList;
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
	protected void initChildView(View view, int positon) {
		final PriceLabelVO vo = mList.get(positon);

		ViewGroup parentView = (ViewGroup) view;
		View childView;
		ViewHolder holder;
		// An empty container means first use. The arrow is hidden only here, which is enough
		// because the same inflated row stays in this container for later binds.
		if (parentView.getChildCount() == 0) {
			// With parentView as root, inflate returns parentView, so the tag is stored on view,
			// where the reuse branch looks for it.
			childView = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_grade_list_item, parentView);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
			holder.ivarrow = (ImageView) childView.findViewById(R.id.ivarrow);
			holder.ivarrow.setVisibility(View.GONE);
			childView.setTag(holder);
		} else {
			childView = parentView.getChildAt(0);
			holder = (ViewHolder) view.getTag();
		}
		// Written on every bind so a reused row shows the label for its new position.
		holder.tvName.setInputValue(vo.getTagName());

	}
}
