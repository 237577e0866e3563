/*
 * Binds one member row: the name, with the phone in parentheses when present, the points total
 * with a unit suffix, the shop name and the grade type. A ViewHolder cached in the row's tag
 * avoids repeated view lookups when rows are recycled.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.IntegralZero2MainVO;

import java.util.ArrayList;

public class MemberZeroAdapter extends MyBaseAdapter {

	public MemberZeroAdapter(Context mContext, ArrayList<IntegralZero2MainVO> mListData) {
		super(mContext, mListData);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		IntegralZero2MainVO vo = (IntegralZero2MainVO) item;
		
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_member_zero_item, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
			holder.tvShop = (TextView) convertView.findViewById(R.id.tvShop);
			holder.tvVipGrade = (MyTitleTextView) convertView.findViewById(R.id.tvVipGrade);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Java string concatenation turns a null name into the text "null". With name "Li" and
		// phone "123", the result is "Li(123)".
		String str = vo.getMemberName();
		if(!TextUtils.isEmpty(vo.getMemberPhone())){
			str += "("+vo.getMemberPhone()+")";
		}
		holder.tvName.setText(str);
		// The view held as tvPhone shows the points value, not the phone number.
		holder.tvPhone.setText(vo.getMemberIntegral() + "分");
		holder.tvShop.setText(vo.getShop_name());
		holder.tvVipGrade.setInputValue(vo.getTypeName());
		
		return convertView;
	}
	
	class ViewHolder{
		TextView tvName;
		TextView tvPhone;
		TextView tvShop;
		MyTitleTextView tvVipGrade;
	}

	
	
	
}
