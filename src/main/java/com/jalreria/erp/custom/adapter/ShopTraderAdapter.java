/*
 * Lists trader shops with name and address, and substitutes a fixed placeholder text when the
 * address is empty. The type field is present in the layout but hidden on every bind.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ShopTraderVO;

import java.util.ArrayList;

public class ShopTraderAdapter extends MyBaseAdapter{
	
	public ShopTraderAdapter(Context context, ArrayList<ShopTraderVO> mList) {
		super(context, mList);
	}

	@Override
	protected View generalView(Object data, View view, ViewGroup parent) {
		ViewHolder vh = null;
		final ShopTraderVO vo = (ShopTraderVO) data;
		if (view == null) {
			// The holder cached in the tag saves the three lookups when a row is recycled.
			view = mLif.inflate(R.layout.fragment_shop_trader_item, null);
			vh = new ViewHolder();
			vh.tvShop = (MyTitleTextView) view.findViewById(R.id.tvShop);
			vh.tvType = (MyTitleTextView) view.findViewById(R.id.tvType);
			vh.tvAddress = (MyTitleTextView) view.findViewById(R.id.tvAddress);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// 数据填充
		vh.tvShop.setInputValue(vo.getShop_name());
		String address = vo.getShop_address();
		if(TextUtils.isEmpty(address)){
			address="暂无地址";
		}
		vh.tvAddress.setInputValue(address);
		// Set on every bind, so recycled rows never show the type field.
		vh.tvType.setVisibility(View.GONE);
		return view;
	}
	
	class ViewHolder {
		MyTitleTextView tvShop;
		MyTitleTextView tvType;// 类型
		MyTitleTextView tvAddress;
	}
}
