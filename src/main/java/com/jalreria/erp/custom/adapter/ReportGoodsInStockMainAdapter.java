/*
 * Binds in-stock report rows to the report_goods_in_stock_item layout and passes the value object
 * of a tapped row to a listener. The base adapter supplies the inflater mLif and calls generalView
 * for each item. A view holder stored in the row's tag lets a recycled row skip its lookups, and
 * each bind rewrites all four texts and the click listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ReportGoodsInStockMainVO;

import java.util.ArrayList;

public class ReportGoodsInStockMainAdapter extends MyBaseAdapter {
	/**
	 * Caches the four text views of one row, so findViewById runs once per inflated row instead of
	 * on every bind.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvNumber;
		TextView tvWeight;
		TextView tvMoney;
	}
    private IReportGoodsInStockMainAdapterListener mListener;
    public interface IReportGoodsInStockMainAdapterListener{
	    void onChoose(ReportGoodsInStockMainVO vo);
    }

	public ReportGoodsInStockMainAdapter(Context context,
			ArrayList<ReportGoodsInStockMainVO> models, IReportGoodsInStockMainAdapterListener listener) {
		super(context, models);
		mListener = listener;
	}

	
	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		final ReportGoodsInStockMainVO vo = (ReportGoodsInStockMainVO) item;
		
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its holder is
		// set as the tag; otherwise that tag is read back.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLif.inflate(
					R.layout.report_goods_in_stock_item,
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
		// Units are appended as plain suffixes, so a count of 3 shows as 3件 and a weight of 2.5
		// shows as 2.5g.
		viewHolder.tvNumber.setText(vo.getNumber() + "件");
		viewHolder.tvWeight.setText(vo.getWeights() + "g");
		viewHolder.tvMoney.setText(vo.getMoney() + "元");
		
		/**
		 * 设置select
		 */
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so the constructor needs a non-null
				// one if rows can be tapped.
				mListener.onChoose(vo);
			}
			
		});
		return convertView;
	}

}
