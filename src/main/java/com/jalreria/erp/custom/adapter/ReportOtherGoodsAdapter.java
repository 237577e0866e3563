/*
 * Shows other-goods summary rows as a grouped list. An item with an empty class_id becomes a
 * section title showing its class name. Every other item becomes a row with name, number, stock
 * and money. getItemViewType decides the row kind, and generalView inflates or recycles the
 * matching layout and holder.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.OtherGoodsSumVO;

import java.util.ArrayList;

public class ReportOtherGoodsAdapter extends MyBaseAdapter {

	public ReportOtherGoodsAdapter(Context context,
			ArrayList<OtherGoodsSumVO> list) {
		super(context, list);
	}

	/**
	 * A null entry counts as a normal row (type 1), like any item whose class_id is set; the item
	 * is read from mListData directly rather than through getItem.
	 */
	@Override
	public int getItemViewType(int position) {
		OtherGoodsSumVO tmpEntity = (OtherGoodsSumVO) mListData.get(position);
		if (tmpEntity != null) {
			if (TextUtils.isEmpty(tmpEntity.getClass_id())) {
				return 0;
			} else {
				return 1;
			}
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	protected View generalView(Object obj, View view, ViewGroup arg2) {
		int viewType = getItemViewType(mPos);
		// Type 0 rows use ViewHolder2 and type 1 rows use ViewHolder; this check keeps the tag
		// cast in line with the recycled layout.
		if (viewType == 0) {
			ViewHolder2 holder = null;
			if (view == null) {
				view = mLif.inflate(R.layout.report_type_other_goods_item_title,
						null);
				holder = new ViewHolder2();
				holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
				view.setTag(holder);
			} else {
				holder = (ViewHolder2) view.getTag();
			}

			final OtherGoodsSumVO vo = (OtherGoodsSumVO) obj;
			holder.tvTitle.setText(vo.getClass_name());

		} else {
			ViewHolder holder = null;

			if (view == null) {
				view = mLif.inflate(R.layout.report_type_other_goods_item, null);
				holder = new ViewHolder();
				holder.tvName = (TextView) view.findViewById(R.id.tvName);
				holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
				holder.tvStock = (TextView) view.findViewById(R.id.tvStock);
				holder.tvMoney = (TextView) view.findViewById(R.id.tvMoney);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			final OtherGoodsSumVO vo = (OtherGoodsSumVO) obj;
			holder.tvName.setText(vo.getOther_name());
			holder.tvNumber.setText(vo.getNumber());
			holder.tvStock.setText(vo.getStock());
			// Money is shown as received after the yuan sign, with no formatting, so "35.5" shows
			// as "￥35.5".
			holder.tvMoney.setText("￥" + vo.getMoney());
		}
		return view;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvNumber;
		TextView tvStock;
		TextView tvMoney;
	}

	class ViewHolder2 {
		TextView tvTitle;
	}
}
