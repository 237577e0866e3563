/*
 * Shows product dimension entries in a swipeable list. The base class supplies each row container
 * and calls initChildView with a position, and that method fills the container from the
 * ProductTypeVO at that position in the shared list. Each row shows the entry's name, and entries
 * that are not enabled also show a red disabled badge.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ProductTypeVO;

import java.util.ArrayList;

/**
 * 产品维度列表Adapter
 */
public class ProductTypeAdapter extends MySwipeAdapter {
	private Context mContext;
	
	private ArrayList<ProductTypeVO> mList;
	
	/**
	 * 构造方法
	 * @param context	上下文
	 * @param mItems	数据
	 * @param width	每个可隐藏的控件的宽
	 */
	public ProductTypeAdapter(Context context, ArrayList<ProductTypeVO> mItems, IOnItemRightClickListener mListener, int width) {
		super(context, width, mListener);
		this.mContext = context;
		this.mList = mItems;
		
		// The badge drawables are built once here and shared by every row, so no row creates its
		// own.
		drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));
		drawableBlue = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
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
		// Ids are plain positions, so an entry's id shifts whenever items are inserted or removed
		// before it.
		return position;
	}

	private Drawable drawableBlue;//蓝色背景
	private Drawable drawableRed; //红色背景
	
	@Override
	protected void initChildView(View view, int position) {
		final ProductTypeVO vo = mList.get(position);
		
		ViewHolder viewHolder = null;
		ViewGroup layout = (ViewGroup)view;
		// An empty container means a fresh row. Inflating with the container as root attaches the
		// layout and returns the container itself, so the holder tag lands on the same view the
		// else branch later reads it from.
		if (layout.getChildCount() == 0) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.custom_product_type_list_item, layout);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			viewHolder.tvType = (TextView) view.findViewById(R.id.tvType);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		viewHolder.tvName.setInputValue(vo.getClasse_name());
		
		// Both branches set text and background, so a recycled container never keeps the badge of
		// the row it showed before. Only "1" counts as enabled; any other value, including null,
		// shows the badge.
		if ("1".equals(vo.getEnabled())) {
			viewHolder.tvType.setText("");
			viewHolder.tvType.setBackground(null);
		} else {
			viewHolder.tvType.setText("禁用");
			viewHolder.tvType.setBackground(drawableRed);
		}
	}

	class ViewHolder {
		MyTitleTextView tvName;  //姓名
		TextView tvType;  //类型
	}
}
