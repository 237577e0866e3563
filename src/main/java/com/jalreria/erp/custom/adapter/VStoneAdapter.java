/*
 * Fills a list row for each GoodsVstoneVO with name, money, quantity, weight and two computed
 * price lines. It uses the same pattern of inflating once and keeping a ViewHolder in the tag as
 * the other adapters.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.GoodsVstoneVO;

import java.util.ArrayList;

public class VStoneAdapter extends MyBaseAdapter {

	public VStoneAdapter(Context context, ArrayList<GoodsVstoneVO> data) {
		super(context, data);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_vstone_item, null);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			holder.tvInfo = (MyTitleTextView) convertView.findViewById(R.id.tvInfo);
			holder.tvInsertPrice = (MyTitleTextView) convertView.findViewById(R.id.tvInsertPrice);
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsVstoneVO vo = (GoodsVstoneVO) item;
		holder.tvName.setInputValue(vo.getName());
		holder.tvMoney.setInputValue(vo.getMoney());
		// Shows the labor-times-number formula with the product appended as is, not passed through
		// formatDoubleKeep2 like tvInfo below; e.g. labor "5" and number "3" give "5*3=" followed
		// by the product of the two parsed values.
		holder.tvInsertPrice.setInputValue(vo.getLabor() + "*" + vo.getNumber() + "=" + OtherUtil.parseDouble(vo.getLabor()) * OtherUtil.parseDouble(vo.getNumber()));
		holder.tvNumber.setInputValue(vo.getNumber());
		holder.tvWeight.setInputValue(vo.getWeight() + vo.getUnit());
		// Mode "1" prices by weight, as price per unit times weight; any other mode, including an
		// empty one, prices per 粒 times number. E.g. mode "1", price "2", unit "g" and weight
		// "1.5" show "2元/g * 1.5 = " followed by 3 formatted by formatDoubleKeep2.
		if (!TextUtils.isEmpty(vo.getMode()) && vo.getMode().equals("1")) {
			holder.tvInfo
					.setInputValue(vo.getPrice() + "元/" + vo.getUnit() + " * " + vo.getWeight() + " = " + OtherUtil.formatDoubleKeep2(OtherUtil.parseDouble(vo.getPrice()) * OtherUtil.parseDouble(vo.getWeight()) + ""));
		} else {
			holder.tvInfo.setInputValue(vo.getPrice() + "元/粒 * " + vo.getNumber() + " = " + OtherUtil.formatDoubleKeep2(OtherUtil.parseDouble(vo.getPrice()) * OtherUtil.parseDouble(vo.getNumber()) + ""));
		}
		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvMoney;
		MyTitleTextView tvInfo;
		MyTitleTextView tvInsertPrice;
		MyTitleTextView tvNumber;
		MyTitleTextView tvWeight;
	}

}
