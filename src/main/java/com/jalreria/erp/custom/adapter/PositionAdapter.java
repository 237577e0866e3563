/*
 * Shows each PositionVO of a caller-owned list as a one-line swipeable row holding its role name.
 * The base MySwipeAdapter calls initChildView for a position; the row layout is inflated once per
 * container and the holder is reused on later binds. Swipe actions go to the
 * IOnItemRightClickListener handed to the base class.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PositionVO;

import java.util.ArrayList;

public class PositionAdapter extends MySwipeAdapter {
	private Context mContext;
	private ArrayList<PositionVO> mList;
	private IOnItemRightClickListener mRightListener;

	public PositionAdapter(Context mContext, ArrayList<PositionVO> mList, IOnItemRightClickListener mRightListener,
			int rightWidth) {
		super(mContext, rightWidth, mRightListener);
		this.mRightListener = mRightListener;
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	class ViewHolder {
		MyTitleTextView tvName;
	}

	@Override
	protected void initChildView(View view, int positon) {
		// Reads the list directly, so the position must lie within mList or get throws.
		PositionVO vo = mList.get(positon);

		ViewGroup parentView = (ViewGroup) view;
		View childView;
		ViewHolder holder;
		// Inflating with parentView as root returns parentView, so the holder tag lands on view
		// and the reuse branch can read it from there.
		if (parentView.getChildCount() == 0) {
			childView = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_grade_list_item, parentView);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
			childView.setTag(holder);
		} else {
			childView = parentView.getChildAt(0);
			holder = (ViewHolder) view.getTag();
		}
		// The role name goes into the title slot of MyTitleTextView, not its value slot.
		holder.tvName.setInputTitle(vo.getRoleName());
	}
}
