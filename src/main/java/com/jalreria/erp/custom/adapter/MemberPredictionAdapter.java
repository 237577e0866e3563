/*
 * Binds MemberPredictionVO items through the generalView hook of MyBaseAdapter, giving each row a
 * title and a head count followed by "人".
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.vo.MemberPredictionVO;

import java.util.ArrayList;

public class MemberPredictionAdapter extends MyBaseAdapter {

	
	public MemberPredictionAdapter(Context context, ArrayList<MemberPredictionVO> mList) {
		super(context, mList);
	}

	@Override
	protected View generalView(Object data, View convertView, ViewGroup parent) {
		MemberPredictionVO vo = (MemberPredictionVO) data;
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; otherwise the holder kept in
		// the tag is reused.
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.custom_member_prediction_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			holder.tvNumber = (MyTypefaceTextView) convertView.findViewById(R.id.tvNumber);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(vo.getTitle());
		// The count is joined as text, so a count of 12 shows as "12人".
		holder.tvNumber.setText(vo.getCount() + "人");
		return convertView;
	}

	class ViewHolder {

		public MyTypefaceTextView tvName;
		
		public MyTypefaceTextView tvNumber;
		
	}
}
