/*
 * Shows a list of ExhGoodsOrderVO records as cards with applicant, phone, date, order code,
 * customer name, memo, counts per handling state and a two-state badge. generalView inflates and
 * caches a ViewHolder only when no view is recycled. It then binds every field from the current
 * record, so recycled views never show stale data.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsOrderVO;

import java.util.ArrayList;

public class ExhSelectGoodsReserverShopRecordAdapter extends MyBaseAdapter {

	/**
	 * Badge backgrounds: complete for status 1 and unComplete for every other value.
	 */
	Drawable unComplete, complete;

	public ExhSelectGoodsReserverShopRecordAdapter(Context context,
			ArrayList<BaseVO> list) {
		super(context, list);
		unComplete = context.getResources().getDrawable(
				R.drawable.custom_corners_orange_red_bg);
		complete = context.getResources().getDrawable(
				R.drawable.custom_corners_blue_bg);
	}

	class ViewHolder {
		MyTitleTextView tvApplyer, tvNotHandle, tvRefuse, tvHandled, tvPhone,
				tvApplyNumber, tvDate, tvOrderNo;
		MyTypefaceTextView tvName, tvState;
		MyTitleTextView tvMemo;
		LinearLayout layoutOrderNo;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif
					.inflate(
							R.layout.fragment_exhibition_select_goods_reserver_shop_record_item,
							null);

			holder.tvApplyer = (MyTitleTextView) convertView
					.findViewById(R.id.tvApplyer);
			holder.tvNotHandle = (MyTitleTextView) convertView
					.findViewById(R.id.tvNotHandle);
			holder.tvRefuse = (MyTitleTextView) convertView
					.findViewById(R.id.tvRefuse);
			holder.tvHandled = (MyTitleTextView) convertView
					.findViewById(R.id.tvHandled);
			holder.tvPhone = (MyTitleTextView) convertView
					.findViewById(R.id.tvPhone);
			holder.tvApplyNumber = (MyTitleTextView) convertView
					.findViewById(R.id.tvApplyNumber);
			holder.tvDate = (MyTitleTextView) convertView
					.findViewById(R.id.tvDate);
			holder.tvOrderNo = (MyTitleTextView) convertView
					.findViewById(R.id.tvOrderNo);
			holder.tvName = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvName);
			holder.tvMemo = (MyTitleTextView) convertView
					.findViewById(R.id.tvMemo);
			holder.tvState = (MyTypefaceTextView) convertView
					.findViewById(R.id.tvState);
			// The order-number row is made visible once at inflation. Nothing here hides it again,
			// so recycled views keep it visible.
			holder.layoutOrderNo = (LinearLayout) convertView
					.findViewById(R.id.layoutOrderNo);
			holder.layoutOrderNo.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every list entry must be an ExhGoodsOrderVO, or this cast throws ClassCastException.
		ExhGoodsOrderVO vo = (ExhGoodsOrderVO) object;
		String memo = vo.getMemo();
		holder.tvMemo.setInputValue(memo);

		int status = vo.getStatus();

		// Only status 1 counts as finished; 0, 2 or any other value shows the unfinished label and
		// the unComplete background.
		if (1 == status) {
			holder.tvState.setText("已完成");
			holder.tvState.setBackground(complete);
		} else {
			holder.tvState.setText("未完成");
			holder.tvState.setBackground(unComplete);
		}

		// Counts become text through string concatenation; for example, 4 shows as "4".
		holder.tvNotHandle.setInputValue(vo.getNum_0() + "");
		holder.tvHandled.setInputValue(vo.getNum_1() + "");
		holder.tvRefuse.setInputValue(vo.getNum_2() + "");
		holder.tvPhone.setInputValue(vo.getS_u_mobile());
		holder.tvApplyer.setInputValue(vo.getS_u_name());
		holder.tvDate.setInputValue(DateUtils.getFormatTime(vo.getCreated_at()));
		holder.tvApplyNumber.setInputValue(vo.getNum() + "");
		holder.tvOrderNo.setInputValue(vo.getCode());

		// A null or empty customer name shows a fixed placeholder text instead of a blank.
		if (TextUtils.isEmpty(vo.getC_name())) {
			holder.tvName.setText("无");
		} else {
			holder.tvName.setText(vo.getC_name());
		}

		return convertView;
	}

}
