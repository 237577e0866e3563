/*
 * Supplies swipeable rows for a list of branches, each showing a BranchMainVO's branch name. The
 * right-side width and listener go to MySwipeAdapter, and this class fills only the child content
 * through initChildView.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BranchMainVO;

import java.util.ArrayList;

public class BranchAdapter extends MySwipeAdapter {
	private Context mContext;
	private ArrayList<BranchMainVO> mList;
	private MySwipeAdapter.IOnItemRightClickListener mRightListener;

	public BranchAdapter(Context context, ArrayList<BranchMainVO> list,
			MySwipeAdapter.IOnItemRightClickListener rightListener,
			int rightTotalWidth) {
		super(context, rightTotalWidth, rightListener);
		mContext = context;
		mList = list;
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
		return position;
	}

	@Override
	protected void initChildView(View view, int pos) {
		ViewHolder holder;
		LayoutInflater vi = LayoutInflater.from(mContext);
		final BranchMainVO vo = mList.get(pos);
		ViewGroup childViewGroup = (ViewGroup) view;
		// An empty child group is filled once; inflate with a root attaches the layout and returns
		// that root, so v is the group itself and the holder is tagged on it, which is why the
		// else branch reads the tag from view.
		if (childViewGroup.getChildCount() == 0) {
			View v = vi.inflate(R.layout.custom_vip_grade_list_item,
					childViewGroup);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) v.findViewById(R.id.tvName);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.tvName.setInputTitle(vo.getBranch_name());
	}

	class ViewHolder {
		MyTitleTextView tvName;
	}
}
