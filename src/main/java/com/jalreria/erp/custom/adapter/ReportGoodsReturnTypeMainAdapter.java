/*
 * Binds return-type report rows to the report_goods_return_type_item layout, showing a name,
 * count, weight and money, and calls the listener with the value object of a tapped row. The
 * holder saved in the tag spares a reused row its lookups. Every bind sets all the texts and a new
 * click listener, so recycled rows show only the current item.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ReportGoodsInStockMainVO;

import java.util.ArrayList;

public class ReportGoodsReturnTypeMainAdapter extends MyBaseAdapter {
	/**
	 * Stores the row's four text views once per inflated row.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvNumber;
		TextView tvWeight;
		TextView tvMoney;
	}
    private IReportGoodsOutStockMainAdapterListener mListener;
    public interface IReportGoodsOutStockMainAdapterListener{
	    void onChoose(ReportGoodsInStockMainVO vo);
    }

	public ReportGoodsReturnTypeMainAdapter(Context context,
			ArrayList<ReportGoodsInStockMainVO> models, IReportGoodsOutStockMainAdapterListener listener) {
		super(context, models);
		mListener = listener;
	}

	
	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		final ReportGoodsInStockMainVO vo = (ReportGoodsInStockMainVO) item;
		
		ViewHolder viewHolder = null;
		// New rows are inflated and tagged with a holder; reused rows get their holder from the
		// tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLif.inflate(
					R.layout.report_goods_return_type_item,
					null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			viewHolder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
			viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tvName.setText(vo.getTitle());
		// Counts take a 件 suffix and money takes 元, so 7 items show as 7件.
		viewHolder.tvNumber.setText(vo.getNumber() + "件");
		viewHolder.tvWeight.setText(vo.getWeights() + "g");
		viewHolder.tvMoney.setText(vo.getMoney() + "元");
		
		/**
		 * 设置select
		 */
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Called with no null check, so a listener must be supplied.
				mListener.onChoose(vo);
			}
			
		});
		return convertView;
	}

}
