/*
 * Binds goods sale ranking rows to one of two list item layouts, chosen by the isHeadquarters flag
 * fixed at construction. One is a compact row with count, name and either money or weight; the
 * other is a wider row with sale and return figures. The base class supplies the inflater and the
 * current position. generalView inflates or reuses a row, fills it from a
 * ReportGoodsSaleRankingVO, and routes clicks to the listener method that matches the layout.
 * setCondition switches the compact row between money and weight.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportGoodsSaleRankingVO;

import java.util.ArrayList;

public class ReportGoodsSaleRankingAdapter extends MyBaseAdapter {
	/**
	 * Optional; when it is null, row clicks do nothing.
	 */
	private IReportGoodsSaleRankingAdapterListener mListener;
	private boolean isHeadquarters;
	private boolean queryByWeight;

	public ReportGoodsSaleRankingAdapter(Context context, ArrayList<ReportGoodsSaleRankingVO> list, IReportGoodsSaleRankingAdapterListener listener, boolean isHeadquarters) {
		super(context, list);
		this.mListener = listener;
		this.isHeadquarters = isHeadquarters;
	}

	/**
	 * Only rows bound after this call show the new mode; rows already on screen keep their old
	 * text until they are bound again.
	 */
	public void setCondition(boolean queryByWeight) {
		this.queryByWeight = queryByWeight;
	}

	@Override
	public int getViewTypeCount() {
		// Two types keep headquarters and shop rows in separate recycle pools, so every value from
		// getItemViewType must be 0 or 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The position is ignored, so every row of one adapter instance uses the same layout.
		return isHeadquarters ? 0 : 1;
	}

	@Override
	protected View generalView(Object cell, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		ViewHolder3 holder3 = null;

		// Read from the inherited current position. Only one of holder and holder3 is filled
		// below, and the same type test later picks which one is used, so the other one stays
		// null.
		int type = getItemViewType(mPos);

		View view = null;

		if (type == 0) {// 总部
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				holder = new ViewHolder();

				// The holder is stored in the tag so that a recycled view skips the findViewById
				// lookups.
				view = mLif.inflate(R.layout.report_goods_sale_ranking_item1, null);
				holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
				holder.tvName = (TextView) view.findViewById(R.id.tvName);
				holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
				view.setTag(holder);
			}
		} else {
			if (convertView != null) {
				view = convertView;
				holder3 = (ViewHolder3) view.getTag();
			} else {
				holder3 = new ViewHolder3();
				view = mLif.inflate(R.layout.report_goods_sale_ranking_item3, null);
				holder3.tvOrder = (TextView) view.findViewById(R.id.tvOrder);
				holder3.tvName = (TextView) view.findViewById(R.id.tvName);
				holder3.tvSaleNumber = (MyTitleTextView) view.findViewById(R.id.tvSaleNumber);
				holder3.tvSaleMoney = (MyTitleTextView) view.findViewById(R.id.tvSaleMoney);
				holder3.tvBackGoodsNumber = (MyTitleTextView) view.findViewById(R.id.tvBackGoodsNumber);
				holder3.tvBackGoodsWeight = (MyTitleTextView) view.findViewById(R.id.tvBackGoodsWeight);
				holder3.tvBackGoodsMoney = (MyTitleTextView) view.findViewById(R.id.tvBackGoodsMoney);

				view.setTag(holder3);
			}
		}

		final ReportGoodsSaleRankingVO vo = (ReportGoodsSaleRankingVO) cell;
		if (type == 0) {
			holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getsNumber()) + "件");
			holder.tvName.setText(vo.getcTitle());
			// Weight mode shows grams to three decimals in gray, and money mode shows yuan with no
			// decimals in red. Both branches set the color because the view may be recycled from
			// the other mode.
			if (queryByWeight) {
				holder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep3(vo.getsWeight()) + "g");
				holder.tvMoney.setBodyColor(Color.GRAY);
			} else {
				holder.tvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep0(vo.getsMoney()));
				holder.tvMoney.setBodyColor(Color.RED);
			}

			// Set on every bind because the view is reused; the captured vo makes the click report
			// this row's item rather than the item the view first showed.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (mListener != null)
						mListener.onClickHeadquarters(vo);
				}
			});
		} else {
			// Unlike the compact row, counts and money are concatenated as returned, with no
			// formatting; only the return weight goes through three-decimal formatting.
			holder3.tvOrder.setText(vo.getRanking());
			holder3.tvName.setText(vo.getcTitle());
			holder3.tvSaleNumber.setInputValue(vo.getsNumber() + "件");
			holder3.tvSaleMoney.setInputValue("￥" + vo.getsMoney());

			holder3.tvBackGoodsNumber.setInputValue(vo.getrNumber() + "件");
			holder3.tvBackGoodsMoney.setInputValue("￥" + vo.getrMoney());
			holder3.tvBackGoodsWeight.setInputValue(OtherUtil.formatDoubleKeep3(vo.getrWeight()) + "g");

			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (mListener != null)
						mListener.onClickMyShop(vo);
				}
			});
		}

		return view;
	}

	class ViewHolder {
		TextView tvNumber;// 序号
		TextView tvName;// 名称
		MyTitleTextView tvMoney;// 总金额<->重量(仅总部)
	}

	class ViewHolder3 {
		TextView tvOrder;// 序号
		TextView tvName;// 名称
		MyTitleTextView tvSaleNumber;// 销售数量
		MyTitleTextView tvSaleMoney;// 销售金额
		MyTitleTextView tvBackGoodsNumber;// 退货数量
		MyTitleTextView tvBackGoodsMoney;// 退货金额
		MyTitleTextView tvBackGoodsWeight;// 退货重量
	}

	public interface IReportGoodsSaleRankingAdapterListener {
		public void onClickHeadquarters(ReportGoodsSaleRankingVO vo);

		public void onClickMyShop(ReportGoodsSaleRankingVO vo);
	}

}
