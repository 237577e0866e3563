/*
 * Fills pay_material_window_item rows with each PayMaterialWindowVO's name, weight in grams and
 * money, reusing row views through a ViewHolder kept as their tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.PayMaterialWindowVO;

import java.util.ArrayList;

public class PayMaterialWindowAdapter extends MyBaseAdapter {

	public PayMaterialWindowAdapter(Context context, ArrayList<PayMaterialWindowVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.pay_material_window_item, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three texts are set on every bind, so a reused row shows only the current item. The
		// weight gets "g" appended ("8" shows as "8g"), while money is shown as given.
		PayMaterialWindowVO vo = (PayMaterialWindowVO) item;
		holder.tvName.setText(vo.getName());
		holder.tvWeight.setText(vo.getWeight() + "g");
		holder.tvMoney.setText(vo.getMoney());
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvWeight;
		TextView tvMoney;
	}
}
