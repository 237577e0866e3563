/*
 * Renders each Consumption1VO as a row of class name and amount, with no click handling, reusing
 * row views through a ViewHolder kept in the tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.Consumption1VO;

import java.util.ArrayList;

public class ConsumptionRecord1Adapter extends MyBaseAdapter {

	public ConsumptionRecord1Adapter(Context context, ArrayList<Consumption1VO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its two text views cached. A recycled row supplies the holder
		// cached earlier.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_consumption_record1_item, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Consumption1VO vo = (Consumption1VO) object;
		holder.tvName.setText(vo.getClasse_name());
		// The amount goes through OtherUtil.formatDoubleKeep0 and is prefixed with the ￥ sign.
		holder.tvMoney.setText("￥"+OtherUtil.formatDoubleKeep0(vo.getMoney()));
		return convertView;
	}

	class ViewHolder {
		TextView tvName,tvMoney;
	}
	
}
