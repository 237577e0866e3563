/*
 * Binds sale-detail report rows, showing barcode, name, count and a last column of money or
 * weight, and reports the value object of a tapped row to a listener. The mode set at construction
 * in sMode decides that column on every bind. Rows are recycled through a view holder kept in the
 * tag, and each bind rewrites all four texts and the click listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportStockDetailVO;

import java.util.ArrayList;

public class ReportGoodsSaleDetailAdapter extends MyBaseAdapter {
	class ViewHolder {
		TextView tvBarcode;
		TextView tvName;
		TextView tvNumber;
		TextView tvMoney;
	}
    private IReportGoodsSaleDetailAdapterListener mListener;
    public interface IReportGoodsSaleDetailAdapterListener{
	    void onChoose(ReportStockDetailVO vo);
    }

	/**
	 * Fixed for the adapter's lifetime, since nothing here changes it after construction.
	 */
	private int sMode;

	public ReportGoodsSaleDetailAdapter(Context context,
			ArrayList<ReportStockDetailVO> models, IReportGoodsSaleDetailAdapterListener listener,
			int sMode) {
		super(context, models);
		mListener = listener;
		this.sMode = sMode;

	}

	
	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		final ReportStockDetailVO vo = (ReportStockDetailVO) item;
		
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLif.inflate(
					R.layout.report_goods_sale_detail_item,
					null);
			viewHolder.tvBarcode = (TextView) convertView.findViewById(R.id.tvBarcode);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tvBarcode.setText(vo.getGoods_bar());
		viewHolder.tvName.setText(vo.getGoods_name());
		viewHolder.tvNumber.setText(vo.getNumber());
		// Stays "0" when sMode is not 0, 1 or 2, so the column still gets overwritten and never
		// shows text from a recycled row.
		String smoney = "0";
		// 0: money, 1: weight, 2: all (shows money)
		switch (sMode){
			case 0:
				smoney = "￥" + OtherUtil.formatDoubleKeep2(vo.getMoney());
				break;
			case 1:
				String goods_weight_unit = vo.getGoods_weight_unit();
				// A null or empty weight unit falls back to g: weight 12.5 with no unit shows its
				// formatted value followed by g, while a non-empty unit is appended as given.
				if(TextUtils.isEmpty(goods_weight_unit)){
					goods_weight_unit = "g";
				}
				smoney = OtherUtil.formatDoubleKeep3(vo.getWeight()) + goods_weight_unit;
				break;
			case 2:
				smoney = "￥" + OtherUtil.formatDoubleKeep2(vo.getMoney());
				break;
		}
		viewHolder.tvMoney.setText(smoney);
		
		/**
		 * 设置select
		 */
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The listener is called unchecked, so a non-null one is required whenever rows
				// can be tapped.
				mListener.onChoose(vo);
			}
			
		});
		return convertView;
	}

}
