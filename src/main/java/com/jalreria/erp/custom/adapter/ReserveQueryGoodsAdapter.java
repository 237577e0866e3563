/*
 * Binds each reserve-query goods record into a list row of titled text fields: name, number,
 * style, material, variety, weight and price ranges, and creation and delivery times.
 * MyBaseAdapter calls generalView with one list element, and generalView builds or reuses the row
 * through its ViewHolder tag. It then writes every field, so a recycled row never keeps the
 * previous record's values. Tapping the name field hands the record to the listener given at
 * construction.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;

import java.util.ArrayList;

public class ReserveQueryGoodsAdapter extends MyBaseAdapter {
	/**
	 * Receives name taps; generalView calls it without a null check, so it must be non-null
	 * whenever a row can be tapped.
	 */
	private SaleDocumentsDetailAdapter.ISaleDocumentsDetailListener mListener;

	public ReserveQueryGoodsAdapter(Context context,
			ArrayList<ReserveQueryGoodsVO> list,
			SaleDocumentsDetailAdapter.ISaleDocumentsDetailListener listener) {
		super(context, list);
		mListener = listener;
	}

	@Override
	protected View generalView(Object obj, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			// Inflated with a null root, so the item layout's own root layout parameters are not
			// applied. The holder is stored as the tag so later binds skip the findViewById
			// lookups.
			view = mLif.inflate(R.layout.custom_reserve_query_goods_item, null);
			holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			holder.tvNumber = (MyTitleTextView) view
					.findViewById(R.id.tvNumber);
			holder.tvStyleName = (MyTitleTextView) view
					.findViewById(R.id.tvStyleName);
			holder.tvMaterial = (MyTitleTextView) view
					.findViewById(R.id.tvMaterial);
			holder.tvStyle = (MyTitleTextView) view.findViewById(R.id.tvStyle);
			holder.tvGoldWeight = (MyTitleTextView) view
					.findViewById(R.id.tvGoldWeight);
			holder.tvPrice = (MyTitleTextView) view.findViewById(R.id.tvPrice);
			holder.tvStoneWeight = (MyTitleTextView) view
					.findViewById(R.id.tvStoneWeight);
			holder.tvRtime = (MyTitleTextView) view.findViewById(R.id.tvRtime);
			holder.tvNtime = (MyTitleTextView) view.findViewById(R.id.tvNtime);
			holder.tvMemo = (MyTitleTextView) view.findViewById(R.id.tvMemo);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final ReserveQueryGoodsVO vo = (ReserveQueryGoodsVO) obj;
		holder.tvName.setInputValue(vo.getName());
		holder.tvName.setPromotionImageView(R.drawable.set_user_report);
		// A new listener is attached on each bind, so the tap reports the record currently shown,
		// not the one the recycled row first held.
		holder.tvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onLookPicture(vo);
			}
		});
		holder.tvNumber.setInputValue(vo.getNumber());
		// Joins style name and style number with a dash: "A" and "B" give "A-B", only "A" gives
		// "A-", only "B" gives "B", and neither gives an empty string.
		String s1 = "";
		if (!TextUtils.isEmpty(vo.getStyle_name())) {
			s1 = vo.getStyle_name() + "-";
		}
		if (!TextUtils.isEmpty(vo.getStyle_no())) {
			s1 += vo.getStyle_no();
		}
		holder.tvStyleName.setInputValue(s1);
		holder.tvMaterial.setInputValue(vo.getMaterial_name());
		holder.tvStyle.setInputValue(vo.getVariety_name());
		// Gold weight, price and stone weight are each built from a start value, an end value and
		// a unit; price always uses the fixed unit 元.
		holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(),
				vo.getE_g(), vo.getG_unit()));
		holder.tvPrice
				.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(),
						"元"));
		holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(),
				vo.getE_s(), vo.getS_unit()));
		holder.tvRtime.setInputValue(DateUtils.getFormatTime2(vo
				.getCreated_at()));
		holder.tvNtime.setInputValue(DateUtils.getFormatTime2(vo
				.getDelivery_at()));
		holder.tvMemo.setInputValue(vo.getMemo());
		return view;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvNumber;
		MyTitleTextView tvStyleName;
		MyTitleTextView tvMaterial;
		MyTitleTextView tvStyle;
		MyTitleTextView tvGoldWeight;
		MyTitleTextView tvPrice;
		MyTitleTextView tvStoneWeight;
		MyTitleTextView tvRtime;
		MyTitleTextView tvNtime;
		MyTitleTextView tvMemo;
	}
}
