/*
 * Feeds MemberDateTypeVO rows into a swipeable list, showing each entry's title plus its date and
 * dateCN values. Construction passes the layout resource and the right-click listener to
 * MySwipeAdapter. initChildView inflates the row into the supplied container only once, then
 * rebinds through the holder stored as the container's tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.MemberDateTypeVO;

import java.util.ArrayList;

public class MemberDateTypeAdapter extends MySwipeAdapter {
	
	private Context mContext;
	
	private ArrayList<MemberDateTypeVO> mList;
	private IOnItemRightClickListener mRightListener;

	public MemberDateTypeAdapter(Context context, ArrayList<MemberDateTypeVO> mList, IOnItemRightClickListener mRightListener, int resource) {
		super(context, resource, mRightListener);
		this.mContext = context;
		this.mList = mList;
	}

	/**
	 * listview的大小
	 */
	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * 获取listview对象信息
	 */
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * 填充列表项视图
	 */
	@Override
	protected void initChildView(View view, int pos) {
		final MemberDateTypeVO vo = mList.get(pos);
		ViewGroup viewGroup = (ViewGroup) view;
		final ViewHolder holder;
		// A container with no children has not been filled yet. Inflating with it as root attaches
		// the layout and returns the container, so the tag set below lives on the view reused
		// later.
		if (viewGroup.getChildCount() == 0) {
			view = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_member_date_item, viewGroup);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			holder.tvDate = (MyTitleTextView) view.findViewById(R.id.tvDate);
			holder.tvDateCN = (MyTitleTextView) view.findViewById(R.id.tvDateCN);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tvName.setInputTitle(vo.getTitle());
		holder.tvDate.setInputValue(vo.getDate());
		holder.tvDateCN.setInputValue(vo.getDateCN());
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they stay tied to an item only while mList keeps its order.
		return position;
	}

	/**
	 * 列表项控件持有类
	 */
	class ViewHolder {

		public MyTitleTextView tvDate;
		
		public MyTitleTextView tvDateCN;
		
		public MyTitleTextView tvName;
		
	}
}
