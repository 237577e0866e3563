/*
 * Lists pay-material records with receiver name, formatted bill time, piece count and weight. A
 * tap on any row is forwarded, with that row's PayMaterialRecordVO, to the
 * IPayMaterialRecordAdapterListener given at construction. Row views are reused through a
 * ViewHolder stored as their tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.PayMaterialRecordVO;

import java.util.ArrayList;

public class PayMaterialRecordAdapter extends MyBaseAdapter {

	// 回调接口
	private IPayMaterialRecordAdapterListener mListener;

	public PayMaterialRecordAdapter(Context context, ArrayList<PayMaterialRecordVO> list,
			IPayMaterialRecordAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_pay_material_record_item, null);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvDate = (MyTitleTextView) convertView.findViewById(R.id.tvDate);
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below can capture it.
		final PayMaterialRecordVO vo = (PayMaterialRecordVO) item;
		holder.tvName.setInputValue(vo.getBill_receive_user_name());
		holder.tvDate.setInputValue(DateUtils.getFormatTime(vo.getBill_time()));

		// An empty or null count is written back into the item as "0", so the list data itself
		// changes and later getNumber calls return "0". The row then shows "0件".
		if (TextUtils.isEmpty(vo.getNumber())) {
			vo.setNumber("0");
		}
		holder.tvNumber.setInputValue(vo.getNumber() + "件");

		// The item is left unchanged here; only the shown text falls back to "0g".
		if (TextUtils.isEmpty(vo.getWeights())) {
			holder.tvWeight.setInputValue("0g");
		} else {
			holder.tvWeight.setInputValue(vo.getWeights() + "g");
		}

		// Each bind sets a new listener in place of the one for the row's earlier item, so a tap
		// on a reused row reports the item it shows now.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onAdapterClick(vo);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvDate;
		MyTitleTextView tvNumber;
		MyTitleTextView tvWeight;
	}

	public interface IPayMaterialRecordAdapterListener {
		void onAdapterClick(PayMaterialRecordVO vo);
	}
}
