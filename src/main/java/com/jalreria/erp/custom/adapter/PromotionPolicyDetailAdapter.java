/*
 * Lists the detail lines of a promotion policy in a swipeable list, writing the text of each
 * PromotionPolicySubVO into the name field of a base-class row container.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PromotionPolicySubVO;

import java.util.ArrayList;

/**
 * 策略详情列表Adapter
 */
public class PromotionPolicyDetailAdapter extends MySwipeAdapter {
	
	private Context mContext;
	
	private ArrayList<PromotionPolicySubVO> mList;
	
	/**
	 * 构造函数
	 */
	public PromotionPolicyDetailAdapter(Context context, ArrayList<PromotionPolicySubVO> mItems,
			IOnItemRightClickListener mListener, int width) {
		super(context, width, mListener);
		this.mContext = context;
		this.mList = mItems;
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
	protected void initChildView(View view, int position) {
		final PromotionPolicySubVO vo = mList.get(position);
		
		ViewHolder viewHolder = null;
		ViewGroup layout = (ViewGroup)view;
		// Inflating into the container returns the container, so the holder tag lands where later
		// binds look for it.
		if (layout.getChildCount() == 0) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.fragment_promotion_policy_detail_item, layout);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (MyTitleTextView)view.findViewById(R.id.tvName);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// This guards against a layout without tvName and against a null list entry. In either
		// case the row keeps whatever text it showed before.
		if(viewHolder.tvName != null && vo != null){
			viewHolder.tvName.setInputValue(vo.getContext());
		}
	}

	class ViewHolder {
		// 控件声明
		MyTitleTextView tvName;//姓名

	}
}
