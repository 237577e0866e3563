/*
 * Fills a duplicate-check list for loss reporting with goods name, price, weight, barcode and
 * certificate number. Recycled rows are reused through a tagged holder. MyBaseAdapter supplies
 * each item to generalView, and tapping a row hands the item back through
 * IReportLossWindowAdapterListener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.util.ArrayList;

/**
 * 报损 查重adapter（和零售报溢类似）
 */
public class ReportLossRepeatAdapter extends MyBaseAdapter {
	public IReportLossWindowAdapterListener mListener;

	public ReportLossRepeatAdapter(Context context, ArrayList<BaseVO> mList,
			IReportLossWindowAdapterListener listener) {
		super(context, mList);
		this.mListener = listener;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvMoney;
		MyTitleTextView tvWeight;
		MyTitleTextView tvBarcode;
		MyTitleTextView tvCertificate;
	}

	@Override
	protected View generalView(final Object object, View arg1, ViewGroup arg2) {
		View mView;
		ViewHolder holder;
		if (arg1 == null) {
			mView = mLif.inflate(R.layout.fragment_retail_goods_window_item,
					null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
			holder.tvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);
			holder.tvWeight = (MyTitleTextView) mView
					.findViewById(R.id.tvWeight);
			holder.tvBarcode = (MyTitleTextView) mView.findViewById(R.id.tvBar);
			holder.tvCertificate = (MyTitleTextView) mView
					.findViewById(R.id.tvCertificateNo);
			mView.setTag(holder);
		} else {
			mView = arg1;
			holder = (ViewHolder) arg1.getTag();
		}

		// Only RetailGoodsInfoVO items fill the fields. Any other BaseVO leaves the row's text as
		// it was, yet still gets the click handler below.
		final BaseVO baseVO = (BaseVO) object;
		if (baseVO instanceof RetailGoodsInfoVO) {
			final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) object;
			holder.tvName.setInputValue(vo.getGoods_name());
			holder.tvMoney.setInputValue(vo.getPriceValueOffer());

			// A missing weight unit defaults to "g", so weight "3.5" with no unit shows "3.5g".
			String mUnit = vo.getGoods_weight_unit();
			if (TextUtils.isEmpty(mUnit)) {
				mUnit = "g";
			}
			holder.tvWeight.setInputValue(vo.getGoods_weight() + mUnit);

			holder.tvBarcode.setInputValue(vo.getGoods_bar());

			// 证书编号
			String mCertificate = vo.getGoods_certificate();
			// An empty certificate becomes a single space rather than an empty string before it is
			// shown.
			if (TextUtils.isEmpty(mCertificate)) {
				mCertificate = " ";
			}
			holder.tvCertificate.setInputValue(mCertificate);
		}

		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is called here without a null check, so it has to be supplied to
				// the constructor.
				mListener.onReportWindowClick(baseVO);
			}
		});
		return mView;
	}

	public interface IReportLossWindowAdapterListener {
		void onReportWindowClick(BaseVO object);

	}
}
