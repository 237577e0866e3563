/*
 * Binds each HomeLookRecordVO to a list row showing its user name, formatted creation time, memo
 * and shop name. MyBaseAdapter supplies the inflater and calls generalView for each row. A
 * ViewHolder stored as the row's tag lets recycled rows skip the findViewById lookups.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.HomeLookRecordVO;

import java.util.ArrayList;

public class HomeLookRecordAdapter extends MyBaseAdapter {

	public HomeLookRecordAdapter(Context context, ArrayList<BaseVO> list) {
		super(context, list);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {

		// convertView is null only when no recycled row is available; otherwise the holder kept in
		// its tag already points at the four views.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_home_look_record_item, null);

			holder.tvApplier = (MyTitleTextView) convertView.findViewById(R.id.tvApplier);
			holder.tvApplyDate = (MyTitleTextView) convertView.findViewById(R.id.tvApplyDate);
			holder.tvMemo = (MyTitleTextView) convertView.findViewById(R.id.tvMemo);
			holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HomeLookRecordVO vo = (HomeLookRecordVO) item;
		holder.tvApplier.setInputValue(vo.getUser_name());
		holder.tvApplyDate.setInputValue(DateUtils.getFormatTime(vo.getCreated_at()));
		holder.tvMemo.setInputValue(vo.getMemo());
		// Both branches set the text, so a recycled row never keeps the previous item's shop name;
		// an empty or null name shows a fixed placeholder label instead.
		if(TextUtils.isEmpty(vo.getShop_name())){
			holder.tvName.setText("无名称");
		}
		else{
			holder.tvName.setText(vo.getShop_name());
		}
		return convertView;
	}

	class ViewHolder {
		MyTitleTextView tvApplier;
		MyTitleTextView tvApplyDate;
		MyTitleTextView tvMemo;
		MyTypefaceTextView tvName;
	}
}
