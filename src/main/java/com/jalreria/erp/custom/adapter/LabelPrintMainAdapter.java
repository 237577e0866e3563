/*
 * Binds a list of LabelPrintMainVO rows into a swipeable list, showing each row's user name, time
 * and number. The constructor hands the layout resource and the right-click listener to
 * MySwipeAdapter and keeps the list by reference. getCount, getItem and initChildView all read
 * that same mList, so edits to it change what they report.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.LabelPrintMainVO;

import java.util.ArrayList;

public class LabelPrintMainAdapter extends MySwipeAdapter {
	
	private Context mContext;
	
	private ArrayList<LabelPrintMainVO> mList;
	
	private String mUserId = "";
	

	public LabelPrintMainAdapter(Context context, ArrayList<LabelPrintMainVO> mList, IOnItemRightClickListener mRightListener, int resource) {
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
		// The view passed in is a container, and one with no children has not had its row content
		// inflated yet.
		final LabelPrintMainVO vo = mList.get(pos);
		ViewGroup viewGroup = (ViewGroup) view;
		final ViewHolder holder;
		if (viewGroup.getChildCount() == 0) {
			// Inflating with the container as root attaches the item layout to it and returns the
			// container itself, so the holder tag below goes on the same view that later calls
			// receive.
			view = LayoutInflater.from(mContext).inflate(R.layout.custom_label_print_main_item, viewGroup);
			holder = new ViewHolder();
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvDate = (MyTitleTextView) view.findViewById(R.id.tvDate);
			holder.tvNumber = (MyTitleTextView) view.findViewById(R.id.tvNumber);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tvName.setText(vo.getUser_name());
		holder.tvDate.setInputValue(vo.getTime());
		holder.tvNumber.setInputValue(vo.getNumber());
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id follows the slot, not the item, when mList changes
		// order.
		return position;
	}

	/**
	 * 列表项控件持有类
	 */
	class ViewHolder {

		public MyTitleTextView tvDate;
		
		public TextView tvName;
		
		public MyTitleTextView tvNumber;
		
	}
}
