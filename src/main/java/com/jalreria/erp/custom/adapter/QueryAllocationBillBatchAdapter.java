/*
 * Shows bill summaries (QueryBillVO) in a multi-select list, where each row gives code, date,
 * user, count, depot and a company. The company's title and value depend on the bill type fixed at
 * construction. Tapping a row flips the bill's choose flag on the VO itself and redraws the list.
 * The selection therefore lives in the data list rather than in the views, survives row recycling,
 * and the caller reads isChoose from the list to collect the picks.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.QueryBillVO;

import java.util.ArrayList;

public class QueryAllocationBillBatchAdapter extends MyBaseAdapter {
	public static final int QUERY_BILL_ALLOT = 1;
	public static final int QUERY_BILL_PURCHASE = 2;
	public static final int QUERY_BILL_ITEM = 3;

	/**
	 * One of the QUERY_BILL_* values; it picks which company field each row shows and whether the
	 * depot line is visible.
	 */
	private int mBillType;

	public QueryAllocationBillBatchAdapter(Context context, ArrayList<? extends BaseVO> list, int billType) {
		super(context, list);
		mBillType = billType;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_query_allocation_bill_window_item, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvUser = (MyTitleTextView) convertView.findViewById(R.id.tvUser);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			holder.tvCompany = (MyTitleTextView) convertView.findViewById(R.id.tvCompany);
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			holder.tvDepot = (MyTitleTextView) convertView.findViewById(R.id.tvDepot);
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final QueryBillVO vo = (QueryBillVO) item;
		
		// Only ALLOT and ITEM set the company title and depot visibility; for any other type these
		// keep whatever the layout gives.
		switch (mBillType) {
		case QUERY_BILL_ALLOT:
			holder.tvDepot.setVisibility(View.GONE);
			holder.tvCompany.setInputTitle("发货单位:");
			holder.tvCompany.setInputValue(vo.getBill_shop_out_name());
			break;
		case QUERY_BILL_ITEM:
			holder.tvDepot.setVisibility(View.VISIBLE);
			holder.tvCompany.setInputTitle("供应单位:");
			holder.tvCompany.setInputValue(vo.getBill_client_name());
			break;
		default:
			break;
		}
		holder.tvName.setText(vo.getBill_code());
		holder.tvDate.setText(vo.getBill_time1());
		holder.tvUser.setInputValue(vo.getBill_user1_name());
		// The "件" suffix is appended after formatting, so formatDoubleKeep0 receives only the
		// count.
		holder.tvNumber.setInputValue(OtherUtil.formatDoubleKeep0(vo.getCount() + "") + "件");
		holder.tvDepot.setInputValue(vo.getBill_depot_name());

		// Both branches write the checkbox background, so a recycled row never keeps the previous
		// bill's checkmark.
		if (vo.isChoose()) {
			holder.imgView.setBackgroundResource(R.drawable.checkbox_checked);
		} else {
			holder.imgView.setBackgroundDrawable(null);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// notifyDataSetChanged rebinds the visible rows, which is how the checkbox above
				// picks up the flipped flag.
				vo.setChoose(!vo.isChoose());
				QueryAllocationBillBatchAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvDate;
		MyTitleTextView tvUser;
		MyTitleTextView tvCompany;
		MyTitleTextView tvNumber;
		MyTitleTextView tvDepot;
		ImageView imgView;
	}
}
