/*
 * Lists stock totals per type, one row per ReportStockTypeVO with title, number, weight, cost and
 * sell values, and reports a tapped row to IReportStockTypeListener.onChoose.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ReportStockTypeVO;

import java.util.ArrayList;

public class ReportStockTypeAdapter extends MyBaseAdapter {
	public interface IReportStockTypeListener {
		void onChoose(ReportStockTypeVO vo);
	}

	/**
	 * Invoked on every row click without a null check.
	 */
	private IReportStockTypeListener mListener;

	public ReportStockTypeAdapter(Context context,
			ArrayList<ReportStockTypeVO> list, IReportStockTypeListener l) {
		super(context, list);
		this.mListener = l;
	}

	class ViewHolder {
		TextView tvName, tvNum, tvWeight, tvCost, tvSell;
	}

	@Override
	protected View generalView(Object obj, View view, ViewGroup arg2) {
		ViewHolder holder = null;

		// A null view means there is nothing to recycle, so the layout is inflated and its holder
		// stored as the tag; later calls reuse the tag instead of looking the views up again.
		if (view == null) {
			view = mLif.inflate(R.layout.report_stock_type_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvNum = (TextView) view.findViewById(R.id.tvNum);
			holder.tvWeight = (TextView) view.findViewById(R.id.tvWeight);
			holder.tvCost = (TextView) view.findViewById(R.id.tvCost);
			holder.tvSell = (TextView) view.findViewById(R.id.tvSell);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final ReportStockTypeVO vo = (ReportStockTypeVO) obj;
		holder.tvName.setText(vo.getTitle());
		holder.tvNum.setText(vo.getNumber());
		holder.tvWeight.setText(vo.getWeight());
		holder.tvCost.setText(vo.getCost());
		holder.tvSell.setText(vo.getSell());

		// A new listener is set on each bind, so a recycled row reports the item it now shows,
		// captured through the final vo.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mListener.onChoose(vo);
			}
		});
		return view;
	}
}
