/*
 * Lists PayMaterialMainTotalVO totals in one layout that serves two modes, chosen at construction.
 * With isNum true the money column shows and the weight column hides; with it false the reverse
 * holds. Name and piece count show in both modes, and row views are reused through a ViewHolder
 * held as their tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PayMaterialMainTotalVO;

import java.util.ArrayList;

public class PayMaterialMainTotalAdapter extends MyBaseAdapter {

	/**
	 * Set only by the constructor, so the mode is fixed for the adapter's life.
	 */
	private boolean mIsNum = false;// 是否件数

	public PayMaterialMainTotalAdapter(Context context, ArrayList<PayMaterialMainTotalVO> list, boolean isNum) {
		super(context, list);
		this.mIsNum = isNum;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = mLif.inflate(R.layout.fragment_pay_material_main_detail_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
			holder.tvNum = (MyTitleTextView) convertView.findViewById(R.id.tvNum);
			holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set on every bind, not just on inflate, so it also holds for reused rows.
		// The hidden field is still filled with text below.
		holder.tvWeight.setVisibility(mIsNum ? View.GONE : View.VISIBLE);
		holder.tvMoney.setVisibility(mIsNum ? View.VISIBLE : View.GONE);

		PayMaterialMainTotalVO vo = (PayMaterialMainTotalVO) item;
		holder.tvName.setInputValue(vo.getTitle());
		holder.tvWeight.setInputValue(vo.getWeight() + "g");
		holder.tvNum.setInputValue(vo.getNumber());
		holder.tvMoney.setInputValue(vo.getMoney());
		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvWeight;
		MyTitleTextView tvNum;
		MyTitleTextView tvMoney;

	}
}
