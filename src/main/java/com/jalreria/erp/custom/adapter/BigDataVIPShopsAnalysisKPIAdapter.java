/*
 * Fills one row per BigDataVipShopsAnalysisVO with member figures: member count, growth, card
 * rate, repurchase rate, points, recharge amounts and consumption shares. The row label is the
 * month or the shop name, chosen by showAsMonth. Percentage fields arrive as strings and are
 * formatted with two decimals and a percent sign, or left blank when empty; growth and card rate
 * also pass a dash through unchanged. Rows alternate between a dark blue and a transparent
 * background, and a click passes the row's item to an optional listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BigDataVipShopsAnalysisVO;

import java.util.ArrayList;

public class BigDataVIPShopsAnalysisKPIAdapter extends MyBaseAdapter {

	public interface IBigDataVIPShopsAnalysisKPIListener {
		public void onDetail(BigDataVipShopsAnalysisVO vo);
	}

	private IBigDataVIPShopsAnalysisKPIListener mListener;

	public BigDataVIPShopsAnalysisKPIAdapter(Context context,
			ArrayList<BigDataVipShopsAnalysisVO> list,
			IBigDataVIPShopsAnalysisKPIListener l) {
		super(context, list);
		mListener = l;
		// Both colors are computed once here; color2 reads resources through mContext from the
		// base adapter.
		color = Color.parseColor("#283b66");
		color2 = mContext.getResources().getColor(android.R.color.transparent);
	}

	/**
	 * Background for rows with odd mPos; color2 covers even ones.
	 */
	int color;
	int color2;

	/**
	 * Read on every bind; false by default, which labels rows by shop name.
	 */
	boolean showAsMonth;

	public void setShowAsMonth(boolean showAsMonth) {
		this.showAsMonth = showAsMonth;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final BigDataVipShopsAnalysisVO vo;
		if (convertView == null) {
			convertView = mLif.inflate(
					R.layout.fragment_big_data_vip_shops_analysis_kpi_item,
					null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvMoMGrowth = (TextView) convertView
					.findViewById(R.id.tvMoMGrowth);
			holder.tvVIPNumber = (TextView) convertView
					.findViewById(R.id.tvVIPNumber);
			holder.tvRateCard = (TextView) convertView
					.findViewById(R.id.tvRateCard);
			holder.tvRepurchasingRate = (TextView) convertView
					.findViewById(R.id.tvRepurchasingRate);
			holder.tvTotalPoints = (TextView) convertView
					.findViewById(R.id.tvTotalPoints);
			holder.tvAddPoints = (TextView) convertView
					.findViewById(R.id.tvAddPoints);
			holder.tvUsePoints = (TextView) convertView
					.findViewById(R.id.tvUsePoints);
			holder.tvRechargeAmount = (TextView) convertView
					.findViewById(R.id.tvRechargeAmount);
			holder.tvRechargeBalance = (TextView) convertView
					.findViewById(R.id.tvRechargeBalance);
			holder.tvMemberConsumptionRatio = (TextView) convertView
					.findViewById(R.id.tvMemberConsumptionRatio);
			holder.tvTwoConsumerShare = (TextView) convertView
					.findViewById(R.id.tvTwoConsumerShare);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		vo = (BigDataVipShopsAnalysisVO) object;
		// The month value is shown with a suffix appended, so a month of "3" becomes "3" followed
		// by that suffix.
		if (showAsMonth) {
			holder.tvName.setText(vo.getMonth() + "月");
		} else {
			holder.tvName.setText(vo.getShop_name());
		}
		holder.tvVIPNumber.setText(OtherUtil.formatDoubleKeep0(vo.getVips()));
		// The dash check comes before isEmpty because "-" is not empty and would otherwise be sent
		// to the number formatter.
		if ("-".equals(vo.getRose())) {
			holder.tvMoMGrowth.setText("-");
		} else if (!TextUtils.isEmpty(vo.getRose())) {
			holder.tvMoMGrowth.setText(OtherUtil.formatDoubleKeep2(vo.getRose())
					+ "%");
		} else {
			holder.tvMoMGrowth.setText("");
		}

		if ("-".equals(vo.getRate_card())) {
			holder.tvRateCard.setText("-");
		} else if (!TextUtils.isEmpty(vo.getRate_card())) {
			holder.tvRateCard.setText(OtherUtil.formatDoubleKeep2(vo
					.getRate_card()) + "%");
		} else {
			holder.tvRateCard.setText("");
		}
		// Unlike growth and card rate, these fields have no dash case, so any non-empty value goes
		// to the formatter.
		if (TextUtils.isEmpty(vo.getRe_purchase())) {
			holder.tvRepurchasingRate.setText("");
		} else {
			holder.tvRepurchasingRate.setText(OtherUtil.formatDoubleKeep2(vo
					.getRe_purchase()) + "%");
		}
		holder.tvTotalPoints.setText(OtherUtil.formatDoubleKeep0(vo
				.getCount_integral()));
		holder.tvAddPoints.setText(OtherUtil.formatDoubleKeep0(vo
				.getAdd_integral()));
		holder.tvUsePoints.setText(OtherUtil.formatDoubleKeep0(vo
				.getMinus_integral()));
		holder.tvRechargeAmount.setText(OtherUtil.formatDoubleKeep2(vo
				.getCount_money()));
		holder.tvRechargeBalance.setText(OtherUtil.formatDoubleKeep2(vo
				.getCount_balance()));
		if (TextUtils.isEmpty(vo.getVipToNew())) {
			holder.tvMemberConsumptionRatio.setText("");
		} else {
			holder.tvMemberConsumptionRatio.setText(OtherUtil
					.formatDoubleKeep2(vo.getVipToNew()) + "%");
		}
		if (TextUtils.isEmpty(vo.getTwoToNew())) {
			holder.tvTwoConsumerShare.setText("");
		} else {
			holder.tvTwoConsumerShare.setText(OtherUtil.formatDoubleKeep2(vo
					.getTwoToNew()) + "%");
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener may be null; clicks then do nothing.
				if (mListener != null) {
					mListener.onDetail(vo);
				}
			}
		});
		// Stripes by the parity of mPos: 3 % 2 is 1, so that row gets the dark color, while 4 gets
		// transparent. Both branches set a color, so a recycled row never keeps its old stripe.
		if (mPos % 2 == 1) {
			convertView.setBackgroundColor(color);
		} else {
			convertView.setBackgroundColor(color2);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvMoMGrowth;
		TextView tvVIPNumber;
		TextView tvRateCard;
		TextView tvRepurchasingRate;
		TextView tvTotalPoints;
		TextView tvAddPoints;
		TextView tvUsePoints;
		TextView tvRechargeAmount;
		TextView tvRechargeBalance;
		TextView tvMemberConsumptionRatio;
		TextView tvTwoConsumerShare;
	}
}
