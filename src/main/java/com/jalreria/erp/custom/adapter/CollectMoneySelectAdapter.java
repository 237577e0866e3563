/*
 * Shows each CashierMainVO as a compact selection row with time, seller, member and one total
 * piece count. Unlike CollectMoneyBillAdapter it omits code and amount, and it attaches no click
 * handling.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CashierMainVO;

import java.util.ArrayList;

public class CollectMoneySelectAdapter extends MyBaseAdapter {

	public CollectMoneySelectAdapter(Context context, ArrayList<CashierMainVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its children cached in the tag. A recycled row supplies the
		// holder cached earlier.
		if (convertView==null) {
			convertView = mLif.inflate(R.layout.custom_collect_money_select_item, null);
			holder = new ViewHolder();
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvTime = (MyTypefaceTextView) convertView.findViewById(R.id.tvTime);
			holder.tvUser = (MyTitleTextView) convertView.findViewById(R.id.tvUser);
			holder.tvCustom = (MyTitleTextView) convertView.findViewById(R.id.tvCustomer);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CashierMainVO vo = (CashierMainVO)object;
		holder.tvTime.setText(DateUtils.getFormatTime(vo.getBill_time1()));
		holder.tvUser.setInputValue(vo.getSeller_main_name());
		holder.tvCustom.setInputValue(vo.getMemberName());
		
		// Old and sold counts are added rather than shown apart: sumOld "1" and sumSell "4" give
		// 5件.
		int sum = OtherUtil.parseInt(vo.getSumOld())+OtherUtil.parseInt(vo.getSumSell());
		String number = sum+"件";
		holder.tvNumber.setInputValue(number);
		
		return convertView;
	}

	/**
	 * tvTime is set with setText; the title/value views are set through setInputValue.
	 */
	class ViewHolder{
		MyTypefaceTextView tvTime;
		MyTitleTextView tvUser,tvCustom,tvNumber;
	}
	
}
