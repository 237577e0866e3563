/*
 * Shows the old goods of a pay-material record as a list that mixes title rows and item rows in
 * two layouts. getItemViewType picks the layout from goods_type. generalView then inflates or
 * reuses the matching holder and fills either the title or the name and weight.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.OldGoodsVO;

import java.util.ArrayList;

public class PayMaterialRecordWindowAdapter extends MyBaseAdapter {

	public PayMaterialRecordWindowAdapter(Context context, ArrayList<OldGoodsVO> list) {
		super(context, list);
	}

	@Override
	public int getItemViewType(int position) {
		OldGoodsVO itemData = (OldGoodsVO) getItem(position);
		// goods_type "0" marks a title row (type 1); any other value, null included, gives an item
		// row (type 0).
		if ("0".equals(itemData.getGoods_type())) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		// The type is read through mPos, not item, so mPos must refer to the same row as item.
		// Otherwise the tag cast below could meet the other holder class.
		int type = getItemViewType(mPos);

		ItemViewHolder holderItem = null;
		TitleViewHolder holderTitle = null;
		switch (type) {
		case 0:
			if (null == convertView) {
				holderItem = new ItemViewHolder();
				convertView = mLif.inflate(R.layout.fragment_pay_material_record_window_item, null);
				holderItem.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
				holderItem.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
				convertView.setTag(holderItem);
			} else {
				holderItem = (ItemViewHolder) convertView.getTag();
			}
			break;
		case 1:
			if (null == convertView) {
				convertView = mLif.inflate(R.layout.fragment_pay_material_main_item2_title, null);
				holderTitle = new TitleViewHolder();
				holderTitle.tvTitle = (MyTypefaceTextView) convertView.findViewById(R.id.tvTitle);
				convertView.setTag(holderTitle);
			} else {
				holderTitle = (TitleViewHolder) convertView.getTag();
			}
			break;
		}

		OldGoodsVO vo = (OldGoodsVO) item;
		switch (type) {
		case 0:// item
			holderItem.tvName.setInputValue(vo.getOld_name());
			// Weight and unit are joined with no space, so "5.1" and "g" give "5.1g".
			holderItem.tvWeight.setInputValue(vo.getOld_weight() + vo.getOld_weight_unit());
			break;
		case 1:// 标题
			holderTitle.tvTitle.setText(vo.getOld_name());
			break;
		}

		return convertView;
	}

	static class ItemViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvWeight;
	}

	static class TitleViewHolder {
		MyTypefaceTextView tvTitle;
	}

}
