/*
 * Lists price rows of two kinds. A type-1 item shows a header built from its old material name.
 * Any other item shows its new material name with a brand prefix, plus inner and outer prices
 * under colored titles. The two view types keep the layouts in separate recycling pools, so each
 * branch can cast a recycled view's tag to its own holder.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.TodayGoldMoneySeikoVO;

import java.util.ArrayList;

public class TodayGoldMoneySeikoAdapter extends MyBaseAdapter {
	private Drawable drawableRed;
	private Drawable drawableBlue;

	public TodayGoldMoneySeikoAdapter(Context mContext,
			ArrayList<TodayGoldMoneySeikoVO> mListData) {
		super(mContext, mListData);
		drawableBlue = OtherUtil.createRoundCornerShapeDrawable(Color
				.parseColor("#00aded"));
		drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color
				.parseColor("#bd2034"));
	}

	@Override
	protected View generalView(Object object, View contentView, ViewGroup parent) {
		TodayGoldMoneySeikoVO vo = (TodayGoldMoneySeikoVO) object;
		// The layout is chosen from the type of the item at mPos, not from object, and each
		// branch's holder cast depends on that choice matching the recycled view.
		switch (getItemViewType(mPos)) {
		case 0:
			ViewHolder holder;
			if (contentView == null) {
				contentView = mLif.inflate(
						R.layout.fragment_today_gold_money_seiko_item, null);
				holder = new ViewHolder();
				holder.tvOldName = (MyTitleTextView) contentView
						.findViewById(R.id.tvOldName);
				holder.tvNewName = (MyTitleTextView) contentView
						.findViewById(R.id.tvNewName);
				holder.tvInPrice = (MyTitleTextView) contentView
						.findViewById(R.id.tvInPrice);
				holder.tvOutPrice = (MyTitleTextView) contentView
						.findViewById(R.id.tvOutPrice);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}

			String materialNewName = vo.getMaterialNewName();
			// The prefix is added only when the brand name is non-null and not the text "null",
			// and the brand code is non-empty and not "0". A brand of "0" leaves the name
			// unprefixed.
			if (vo.getBrandName() != null
					&& !TextUtils.isEmpty(vo.getBrand())
					&& !vo.getBrand().equals("0")
					&& !"null".equals(vo.getBrandName())) {
				materialNewName = vo.getBrandName() + materialNewName;
			}
			holder.tvNewName.setInputValue(materialNewName);
			holder.tvInPrice.setInputTitle(" 本 ");
			holder.tvInPrice.setTitleImageView(drawableBlue);
			holder.tvInPrice.setInputValue("￥"
					+ OtherUtil.formatDoubleKeep2(vo.getInner()));
			holder.tvInPrice.setTitleColor(Color.WHITE);
			holder.tvOutPrice.setTitleColor(Color.WHITE);
			holder.tvOutPrice.setInputTitle(" 外 ");
			holder.tvOutPrice.setTitleImageView(drawableRed);
			holder.tvOutPrice.setInputValue("￥"
					+ OtherUtil.formatDoubleKeep2(vo.getOuter()));
			break;
		case 1:
			ViewHolder2 holder2;
			if (contentView == null) {
				holder2 = new ViewHolder2();
				contentView = mLif.inflate(
						R.layout.fragment_set_gold_and_labor_gold_item_tag,
						null);
				holder2.tvName = (MyTitleTextView) contentView
						.findViewById(R.id.tvTag);
				contentView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) contentView.getTag();
			}
			// The header text is the old material name with a fixed suffix appended.
			holder2.tvName.setInputTitle(vo.getMaterialOldName() + "兑换");
			break;
		}
		return contentView;
	}

	@Override
	public int getItemViewType(int position) {
		// Any type other than 1, including unexpected codes, maps to layout 0.
		int type = ((TodayGoldMoneySeikoVO) mListData.get(position)).getType();
		// Exchange
		return 1 == type ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the distinct values getItemViewType returns, here 0 and 1.
		return 2;
	}

	class ViewHolder {
		MyTitleTextView tvOldName;
		MyTitleTextView tvNewName;
		MyTitleTextView tvInPrice;
		MyTitleTextView tvOutPrice;
	}

	class ViewHolder2 {
		MyTitleTextView tvName;
	}
}
