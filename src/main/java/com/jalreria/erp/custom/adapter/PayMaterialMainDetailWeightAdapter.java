/*
 * Shows a title and a weight for each PayMaterialMainTotalVO, with the same pattern as the other
 * adapters here: inflate a row once and keep its ViewHolder as the view's tag for reuse.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.PayMaterialMainTotalVO;

import java.util.ArrayList;

public class PayMaterialMainDetailWeightAdapter extends MyBaseAdapter {

	private PayMaterialMainDetailAdapter.IPayMaterialMainTotalAdapterListener mListener;

	public PayMaterialMainDetailWeightAdapter(Context context, ArrayList<PayMaterialMainTotalVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = mLif.inflate(R.layout.fragment_pay_material_main_item_weight, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PayMaterialMainTotalVO vo = (PayMaterialMainTotalVO) item;
		holder.tvName.setInputValue(vo.getTitle());
		// An empty or null weight shows "-" instead of a bare unit; otherwise "g" is appended, so
		// "3.2" becomes "3.2g". Both branches write the field, so a reused row never keeps its old
		// weight.
		if (!TextUtils.isEmpty(vo.getWeight())) {
			holder.tvWeight.setInputValue(vo.getWeight() + "g");
		} else {
			holder.tvWeight.setInputValue("-");
		}
		return convertView;
	}

	/**
	 * Stored as the row's tag so reused rows skip the lookups.
	 */
	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvWeight;
	}
}
