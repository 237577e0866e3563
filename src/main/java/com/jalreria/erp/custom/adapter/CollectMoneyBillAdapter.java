/*
 * Shows each CashierMainVO as a row with bill code, amount, time, seller, member and a sold/old
 * piece count. There is no click handling. Rows are recycled through a ViewHolder in the tag, and
 * every field is rewritten on each bind.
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

public class CollectMoneyBillAdapter extends MyBaseAdapter {

	public CollectMoneyBillAdapter(Context context, ArrayList<CashierMainVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its children cached in the tag. A recycled row supplies the
		// holder cached earlier.
		if (convertView==null) {
			convertView = mLif.inflate(R.layout.custom_collect_money_bill_item, null);
			holder = new ViewHolder();
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvCode = (MyTypefaceTextView) convertView.findViewById(R.id.tvCode);
			holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			holder.tvTime = (MyTypefaceTextView) convertView.findViewById(R.id.tvTime);
			holder.tvUser = (MyTitleTextView) convertView.findViewById(R.id.tvUser);
			holder.tvCustom = (MyTitleTextView) convertView.findViewById(R.id.tvCustomer);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The cast assumes the list holds only CashierMainVO objects.
		CashierMainVO vo = (CashierMainVO)object;
		holder.tvCode.setText(vo.getBill_code());
		holder.tvMoney.setInputValue(vo.getBill_money());
		holder.tvTime.setText(DateUtils.getFormatTime(vo.getBill_time1()));
		holder.tvUser.setInputValue(vo.getSeller_main_name());
		holder.tvCustom.setInputValue(vo.getMemberName());
		
		// Sold count comes first and old count second, each passed through OtherUtil.parseInt:
		// sumSell "4" and sumOld "1" give 4/1件.
		String number = OtherUtil.parseInt(vo.getSumSell())+"/"+OtherUtil.parseInt(vo.getSumOld())+"件";
		holder.tvNumber.setInputValue(number);
		
		return convertView;
	}

	/**
	 * tvCode and tvTime are set with setText; the title/value views are set through setInputValue.
	 */
	class ViewHolder{
		MyTypefaceTextView tvCode,tvTime;
		MyTitleTextView tvMoney,tvUser,tvCustom,tvNumber;
	}
	
	
	
}
