/*
 * Renders bill summaries as rows with code, date, count and up to three users. The bill type given
 * at construction decides whether a route line and a third user appear. A row tap is forwarded to
 * IQueryBillAdapterListener with that row's QueryBillVO, leaving what to open to the caller.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.QueryBillVO;

import java.util.ArrayList;

public class QueryBillAdapter extends MyBaseAdapter {
	public static final int QUERY_BILL_ALLOT = 1;
	public static final int QUERY_BILL_PURCHASE = 2;
	public static final int QUERY_BILL_ITEM = 3;

	private int mBillType;
	private IQueryBillAdapterListener mListener;

	public QueryBillAdapter(Context context, ArrayList<? extends BaseVO> list, int billType, IQueryBillAdapterListener listener) {
		super(context, list);
		mBillType = billType;
		mListener = listener;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_query_bill_window_item, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvUser1 = (MyTitleTextView) convertView.findViewById(R.id.tvUser1);
			holder.tvUser2 = (MyTitleTextView) convertView.findViewById(R.id.tvUser2);
			holder.tvUser3 = (MyTitleTextView) convertView.findViewById(R.id.tvUser3);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			holder.tvCompany = (TextView) convertView.findViewById(R.id.tvCompany);
			holder.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final QueryBillVO vo = (QueryBillVO) item;
		holder.tvDate.setText(vo.getBill_time2());
		// The raw count is used here with only the "件" suffix added, with no number formatting.
		holder.tvNumber.setInputValue(vo.getCount() + "件");
		holder.tvUser1.setInputValue(vo.getBill_user1_name());
		holder.tvUser2.setInputValue(vo.getBill_user2_name());

		switch (mBillType) {
		// Builds the route as out shop, optional source depot, an arrow, in shop, optional target
		// depot, with nothing between shop and depot names. For example, out "A", source "X", in
		// "B" and an empty target give "AX→B".
		case QUERY_BILL_ALLOT:
			StringBuffer buffer = new StringBuffer();
			buffer.append(vo.getBill_shop_out_name());
			if (!TextUtils.isEmpty(vo.getBill_depot_source_name())) {
				buffer.append(vo.getBill_depot_source_name());
			}
			buffer.append("→");
			buffer.append(vo.getBill_shop_in_name());
			if (!TextUtils.isEmpty(vo.getBill_depot_target_name())) {
				buffer.append(vo.getBill_depot_target_name());
			}
			holder.tvName.setText(vo.getBill_code());

			holder.tvCompany.setVisibility(View.VISIBLE);
			holder.tvCompany.setText(buffer.toString());
			holder.tvUser3.setVisibility(View.VISIBLE);
			holder.tvUser3.setInputValue(vo.getBill_user3_name());
			break;
		// INVISIBLE keeps tvUser3's space in the row, while GONE removes tvCompany from the layout
		// entirely.
		case QUERY_BILL_PURCHASE:
			holder.tvName.setText(vo.getBill_code());
			holder.tvCompany.setVisibility(View.GONE);
			holder.tvUser3.setVisibility(View.INVISIBLE);
			break;
		// For any other type, neither tvName nor the visibility of tvCompany and tvUser3 is set
		// here.
		default:
			break;
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener given to the constructor receives the tapped bill.
				mListener.onQueryBillClick(vo);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView tvName;
		TextView tvDate;
		MyTitleTextView tvUser1;
		MyTitleTextView tvUser2;
		MyTitleTextView tvUser3;
		TextView tvCompany;
		MyTitleTextView tvNumber;
	}

	/**
	 * Receives the bill behind a tapped row.
	 */
	public interface IQueryBillAdapterListener {
		public void onQueryBillClick(QueryBillVO vo);
	}
}
