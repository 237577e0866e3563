/*
 * Lists style classes by alias inside swipeable rows, backed by the adapter's own list, with
 * positions used as item ids. initChildView receives a container view and fills it with the name
 * row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.StyleClassVO;

import java.util.ArrayList;

public class StyleClassAdapter extends MySwipeAdapter {
	private ArrayList<StyleClassVO> mList;
	private Context mContext;

	public StyleClassAdapter(Context context, ArrayList<StyleClassVO> mList,
			IOnItemRightClickListener listener, int id) {
		super(context, id, listener);
		mContext = context;
		this.mList = mList;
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
		// Because ids are positions, an item's id changes when the list is reordered.
		return position;
	}

	@Override
	protected void initChildView(View contentView, final int position) {

		final StyleClassVO vo = mList.get(position);

		ViewGroup parent = (ViewGroup) contentView;
		ViewHolder holder;
		// An empty container means the row is new. Inflating with a root attaches the layout and
		// returns that root, so the tag set on itemView is the one read back from contentView on
		// later binds.
		if (parent.getChildCount() == 0) {
			View itemView = LayoutInflater.from(mContext).inflate(
					R.layout.custom_vip_grade_list_item, parent);

			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) itemView
					.findViewById(R.id.tvName);

			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		holder.tvName.setInputValue(vo.getVariety_aliases());

	}

	class ViewHolder {
		MyTitleTextView tvName;
	}

}
