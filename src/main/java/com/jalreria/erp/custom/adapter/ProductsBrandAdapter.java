/*
 * Lists brand entries in a swipeable list, filling each base-class row container with the brand
 * name from the ProductsBrandVO at that position.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ProductsBrandVO;

import java.util.ArrayList;

/**
 * 品牌信息列表Adapter
 */
public class ProductsBrandAdapter extends MySwipeAdapter {

	private Context mContext;
	
	private ArrayList<ProductsBrandVO> mList;
	
	public ProductsBrandAdapter(Context context, ArrayList<ProductsBrandVO> mItems,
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
		final ProductsBrandVO vo = mList.get(position);
		
		ViewHolder viewHolder = null;
		ViewGroup layout = (ViewGroup)view;
		// Inflating only when the container has no children keeps inflation to once per container;
		// later binds reuse the tagged holder.
		if (layout.getChildCount() == 0) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// This borrows the grade list row layout. Its arrow is hidden once here, and because
			// the holder stays tagged on the reused container, the arrow stays hidden on every
			// later bind.
			view = inflater.inflate(R.layout.custom_vip_grade_list_item, layout);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			viewHolder.ivArrow = (ImageView) view.findViewById(R.id.ivarrow);
			viewHolder.ivArrow.setVisibility(View.GONE);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		viewHolder.tvName.setInputValue(vo.getBrand_name());
	}

	class ViewHolder {
		MyTitleTextView tvName;  //姓名
		ImageView ivArrow;  //箭头
	}
}
