/*
 * Shows a shop ranking list in which each row gives the rank, the shop name, and either total sale
 * money or total weight. Row clicks go to an optional listener along with the row's
 * ReportGoodsSaleRankingVO. generalView reuses a recycled row through its tagged holder, and
 * setCondition picks money or weight for rows bound after the call.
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

public class ReportGoodsSaleRankingShopAdapter extends MyBaseAdapter {
	private IReportGoodsSaleRankingShopAdapterListener mListener;
	private boolean queryByWeight;

	public ReportGoodsSaleRankingShopAdapter(Context context, ArrayList<ReportGoodsSaleRankingVO> list, IReportGoodsSaleRankingShopAdapterListener listener) {
		super(context, list);
		this.mListener = listener;
	}

	public void setCondition(boolean queryByWeight) {
		this.queryByWeight = queryByWeight;
	}

	@Override
	protected View generalView(Object cell, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		View view = null;

		if (null != convertView) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();

			view = mLif.inflate(R.layout.report_goods_sale_ranking_shop_item, null);
			holder.tvOrder = (TextView) view.findViewById(R.id.tvOrder);
			holder.tvShopName = (TextView) view.findViewById(R.id.tvShopName);
			holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
			view.setTag(holder);
		}

		final ReportGoodsSaleRankingVO vo = (ReportGoodsSaleRankingVO) cell;

		holder.tvOrder.setText(vo.getRanking());
		holder.tvShopName.setText(vo.getsTitle());
		// Weight shows in grams to three decimals in gray, and money in yuan with no decimals in
		// red; both set the color because a recycled row may carry the other one.
		if (queryByWeight) {
			holder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep3(vo.getsWeight()) + "g");
			holder.tvMoney.setBodyColor(Color.GRAY);
		} else {
			holder.tvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep0(vo.getsMoney()));
			holder.tvMoney.setBodyColor(Color.RED);
		}

		// Replaced on each bind so the click reports the item now shown, not the one the view was
		// first made for.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mListener != null)
					mListener.onClickRankingShop(vo);
			}
		});

		return view;
	}

	class ViewHolder {
		TextView tvOrder;// 序号
		TextView tvShopName;// 门店名字
		MyTitleTextView tvMoney;
	}

	public interface IReportGoodsSaleRankingShopAdapterListener {
		public void onClickRankingShop(ReportGoodsSaleRankingVO vo);
	}

}
