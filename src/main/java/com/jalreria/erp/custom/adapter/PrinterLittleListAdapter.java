/*
 * Lists printers on top of MySwipeAdapter, which receives the right view width and item listener.
 * initChildView gets a row's container and position and fills it with the printer's data. Count,
 * items and ids come from the list given to the constructor, and an item's position is its id. The
 * first fill of a container inflates the printer item layout into it and caches its three
 * MyTitleTextView fields. Later fills reuse those fields and bind the name, terminal number and
 * secret key.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PrinterLittleVO;

import java.util.ArrayList;

/**
 * Description: 打印机小型列表
 */
public class PrinterLittleListAdapter extends MySwipeAdapter {

	private ArrayList<PrinterLittleVO> mList;

	public PrinterLittleListAdapter(Context context, ArrayList<PrinterLittleVO> mList,
			int rightViewWidth, IOnItemRightClickListener listener) {
		super(context, rightViewWidth, listener);
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The list must be non-null, and its size is the row count.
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

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvSericalNumb;
		MyTitleTextView tvSecret;
	}

	@Override
	protected void initChildView(View view, int position) {
		ViewGroup viewGroup = (ViewGroup) view;
		View childView;
		ViewHolder holder;
		// An empty container has never been filled, so this branch is the only place a holder is
		// created.
		if (viewGroup.getChildCount() == 0) {
			// inflating into viewGroup returns viewGroup itself, so the tag lands on view
			childView = LayoutInflater.from(mContext).inflate(
					R.layout.custom_shop_trade_detail_printer_item, viewGroup);
			holder = new ViewHolder();
			
			holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
			holder.tvSecret = (MyTitleTextView) childView.findViewById(R.id.tvSecret);
			holder.tvSericalNumb = (MyTitleTextView) childView.findViewById(R.id.tvSericalNumb);
			
			childView.setTag(holder);
		} else {
			childView = viewGroup.getChildAt(0);
			// Reads back the holder stored during the first fill of this container.
			holder = (ViewHolder) view.getTag();
		}
		
		PrinterLittleVO vo  = (PrinterLittleVO) getItem(position);
		// All three fields are set on every bind, so a reused container shows only the current
		// printer.
		holder.tvName.setInputValue(vo.getPrint_name());
		holder.tvSericalNumb.setInputValue(vo.getPrint_terminal_number());
		holder.tvSecret.setInputValue(vo.getPrint_secret_key());
	}

}
