/*
 * Shows one row per style summary with its title, piece count, weight in grams and amount in yuan.
 * The tapped row's ReportGoodsInStockMainVO goes to the listener given at construction. Rows are
 * recycled through a ViewHolder kept in the view tag, so the findViewById lookups run only when a
 * new row is inflated.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ReportGoodsInStockMainVO;

import java.util.ArrayList;

public class ReportGoodsSaleStyleMainAdapter extends MyBaseAdapter {
	
	private IReportGoodsOutStockMainAdapterListener mListener;
	
	public ReportGoodsSaleStyleMainAdapter(Context context, ArrayList<ReportGoodsInStockMainVO> list,IReportGoodsOutStockMainAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
	}

	@Override
	protected View generalView(Object cell, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		View view = null;
		if(null!=convertView){
			view = convertView;
			holder = (ViewHolder)view.getTag();
		}else{
			holder = new ViewHolder();
			view = mLif.inflate(R.layout.report_goods_sale_style_item, null);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
			holder.tvWeight = (TextView) view.findViewById(R.id.tvWeight);
			holder.tvMoney = (TextView) view.findViewById(R.id.tvMoney);
			view.setTag(holder);
		}
		// Values are concatenated as returned with a unit suffix, with no number formatting.
		final ReportGoodsInStockMainVO vo = (ReportGoodsInStockMainVO) cell; 
		holder.tvName.setText(vo.getTitle());
		holder.tvNumber.setText(vo.getNumber()+"件");
		holder.tvWeight.setText(vo.getWeights()+"g");
		holder.tvMoney.setText(vo.getMoney()+"元");
		
		// Set again on every bind so that a recycled view reports the item it now shows.
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mListener.onChoose(vo);
			}
		});
		return view;
	}

	class ViewHolder {
		TextView tvName;//名称
		TextView tvNumber;//数量
		TextView tvWeight;//重量
		TextView tvMoney;//金额
	}
	
	/**
	 * Declared inside this adapter, so it is a separate type from the same-named interface in the
	 * type adapter.
	 */
	public interface IReportGoodsOutStockMainAdapterListener{
		public void onChoose(ReportGoodsInStockMainVO vo);
	}
}
