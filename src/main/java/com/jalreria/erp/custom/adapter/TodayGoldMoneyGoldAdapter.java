/*
 * Lists today's gold prices. Each row shows a material name, prefixed by the brand and suffixed by
 * the tag, plus the first sales entry whose price is "1", shown as sell and back amounts with
 * rounded, colored titles. The blue and red title backgrounds are built once in the constructor
 * and reused for every row.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.TodayGoldMoneyGoldVO;

import java.util.ArrayList;

public class TodayGoldMoneyGoldAdapter extends MyBaseAdapter {

	private Drawable drawableRed;
	private Drawable drawableBlue;

	public TodayGoldMoneyGoldAdapter(Context mContext,
			ArrayList<TodayGoldMoneyGoldVO> mListData) {
		super(mContext, mListData);
		// Colors are parsed once here rather than per row, so every bound row reuses these two
		// drawable instances.
		drawableBlue = createRoundCornerShapeDrawable(Color
				.parseColor("#00aded"));
		drawableRed = createRoundCornerShapeDrawable(Color.parseColor("#bd2034"));
	}

	@Override
	protected View generalView(Object object, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if (contentView == null) {
			contentView = mLif.inflate(
					R.layout.fragment_today_gold_money_gold_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) contentView
					.findViewById(R.id.tvName);
			holder.tvSellPrice = (MyTitleTextView) contentView
					.findViewById(R.id.tvSellPrice);
			holder.tvBackPrice = (MyTitleTextView) contentView
					.findViewById(R.id.tvBackPrice);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		TodayGoldMoneyGoldVO vo = (TodayGoldMoneyGoldVO) object;
		String materialName = vo.getMaterialName();

		// A null brand is treated as not "0", so the brand name is still shown.
		if (vo.getBrandName() != null && !TextUtils.isEmpty(vo.getBrandName())
				&& !"0".equals(vo.getBrand())) {
			// For example, brand name "B", material "M" and tag "T" yield "BMT".
			materialName = vo.getBrandName() + materialName;
		}
		if (!TextUtils.isEmpty(vo.getTag_name())) {
			materialName += vo.getTag_name();
		}
		holder.tvName.setInputValue(materialName);

		ArrayList<TodayGoldMoneyGoldVO.PriceVO> sales = vo.getSales();
		// Clearing both prices first keeps a recycled row from showing the previous item's
		// amounts.
		holder.tvSellPrice.setInputValue("");
		holder.tvBackPrice.setInputValue("");
		if (sales != null) {
			for (TodayGoldMoneyGoldVO.PriceVO priceVO : sales) {
				// TextUtils.isEmpty also catches null, so equals is never called on a null price.
				// The break below means only the first entry with price "1" is used.
				if (TextUtils.isEmpty(priceVO.getPrice())) {
					continue;
				}
				if (!priceVO.getPrice().equals("1")) {
					continue;
				}
				// Price fields are written only on a match. If nothing matches, they stay empty.
				holder.tvSellPrice.setInputValue("￥"
						+ OtherUtil.formatDoubleKeep2(priceVO.getSell()));
				holder.tvBackPrice.setInputValue("￥"
						+ OtherUtil.formatDoubleKeep2(priceVO.getBack()));

				holder.tvSellPrice.setTitleImageView(drawableBlue);
				holder.tvSellPrice.setInputTitle(" 售 ");
				holder.tvSellPrice.setTitleColor(Color.WHITE);
				holder.tvBackPrice.setTitleColor(Color.WHITE);
				holder.tvBackPrice.setTitleImageView(drawableRed);
				holder.tvBackPrice.setInputTitle(" 收 ");

				break;
			}
		}

		return contentView;
	}

	/**
	 * Builds a rounded rectangle filled with the given color. All eight radii are 8, one x and one
	 * y value for each of the four corners, and it has neither an inset nor an inner shape.
	 */
	public ShapeDrawable createRoundCornerShapeDrawable(int i) {
		// outer rectangle
		float[] outerR = new float[] { 8, 8, 8, 8, 8, 8, 8, 8 };
		ShapeDrawable roundRectShapeDrawable = new ShapeDrawable(
				new RoundRectShape(outerR, null, null));
		Paint paint = roundRectShapeDrawable.getPaint();
		paint.setColor(i);
		return roundRectShapeDrawable;
	}

	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvSellPrice;
		MyTitleTextView tvBackPrice;
	}
}
