/*
 * Builds one list row per EndGoodsCheckErrorSellVO through MyBaseAdapter's generalView hook, which
 * receives the item itself rather than its position. A null convertView is inflated and tagged
 * with a ViewHolder, and a recycled one reuses its tag. Each bind fills the name, price, barcode
 * and certificate, plus a note saying who sold the goods and when. It then picks the number and
 * weight rows from goods type and sale mode.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.EndGoodsCheckErrorSellVO;

import java.util.ArrayList;

public class EndGoodsCheckErrorSellAdapter extends MyBaseAdapter{

	public EndGoodsCheckErrorSellAdapter(Context context, ArrayList<EndGoodsCheckErrorSellVO> mListData) {
		// The list goes only to MyBaseAdapter; this class keeps no reference of its own.
		super(context, mListData);
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup arg2) {

		ViewHolder holder;
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			// With a null parent the layout is not attached anywhere, and layout params of the XML
			// root are not applied.
			view = mLif.inflate(R.layout.fragment_end_goods_check_in_error_sell_item, null);
			holder.tvMoney = (MyTitleTextView) view.findViewById(R.id.tvMoney);
			holder.tvNumber = (MyTitleTextView) view.findViewById(R.id.tvNumber);
			holder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
			holder.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
			holder.tvMemo = (MyTitleTextView) view.findViewById(R.id.tvMemo);
			holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
			holder.tvCertificate = (MyTitleTextView) view.findViewById(R.id.tvCertificate);
			view.setTag(holder);
		}
		// Read back for new and recycled views alike, so the holder always belongs to the view
		// being returned.
		holder = (ViewHolder) view.getTag();

		// Items must be EndGoodsCheckErrorSellVO, or this cast throws.
		EndGoodsCheckErrorSellVO contextVo = (EndGoodsCheckErrorSellVO)item;

		holder.tvName.setInputValue(contextVo.getGoods_name());
		holder.tvMoney.setInputValue(contextVo.getGoods_sale());
		// Seller name and time are spliced into a fixed sentence, e.g. name "A" and time "10:00"
		// give "商品已被【A】在【10:00】售出"; a null field prints as "null".
		holder.tvMemo.setInputValue("商品已被【" + contextVo.getBill_user1_name() + "】在【" + contextVo.getBill_time1()+ "】售出");
		holder.tvBarcode.setInputValue(contextVo.getGoods_bar());

		String mCer = contextVo.getGoods_certificate();
		// Strips one leading "*" from certificates longer than one character. An empty certificate
		// clears the recycled row's old value.
		if (!TextUtils.isEmpty(mCer)) {
			if (mCer.startsWith("*") && mCer.length() > 1) {
				mCer = mCer.substring(1, mCer.length());
			}
			holder.tvCertificate.setInputValue(mCer);
		} else {
			holder.tvCertificate.setInputValue("");
		}
		// Type "p" uses sale modes "0" (stone weight only), "1" (gold weight only) and "2" (both).
		// Any other mode leaves both rows as the recycled view had them.
		if ("p".equalsIgnoreCase(contextVo.getGoods_type())) {
			if ("0".equals(contextVo.getGoods_sale_mode())) {//石重

				holder.tvNumber.setVisibility(View.GONE);
				holder.tvWeight.setVisibility(View.VISIBLE);
				holder.tvWeight.setInputTitle("石重:");
				if (TextUtils.isEmpty(contextVo.getGoods_stone_weight())) {
					holder.tvWeight.setInputValue("-");
				} else {
					holder.tvWeight.setInputValue(contextVo.getGoods_stone_weight() + contextVo.getGoods_stone_weight_unit());
				}
			} else if ("1".equals(contextVo.getGoods_sale_mode())) {//金重

				holder.tvNumber.setVisibility(View.VISIBLE);
				holder.tvWeight.setVisibility(View.GONE);
				holder.tvNumber.setInputTitle("金重:");
				if (TextUtils.isEmpty(contextVo.getGoods_gold_weight())) {
					holder.tvNumber.setInputValue("-");
				} else {
					holder.tvNumber.setInputValue(contextVo.getGoods_gold_weight() + contextVo.getGoods_stone_weight_unit());
				}

			} else if ("2".equals(contextVo.getGoods_sale_mode())) {

				holder.tvNumber.setVisibility(View.VISIBLE);
				holder.tvWeight.setVisibility(View.VISIBLE);

				holder.tvNumber.setInputTitle("金重:");
				if (TextUtils.isEmpty(contextVo.getGoods_gold_weight())) {
					holder.tvNumber.setInputValue("-");
				} else {
					holder.tvNumber.setInputValue(contextVo.getGoods_gold_weight() + contextVo.getGoods_stone_weight_unit());
				}
				holder.tvWeight.setInputTitle("石重:");
				if (TextUtils.isEmpty(contextVo.getGoods_stone_weight())) {
					holder.tvWeight.setInputValue("-");
				} else {
					holder.tvWeight.setInputValue(contextVo.getGoods_stone_weight() + contextVo.getGoods_stone_weight_unit());
				}
			}

		} else {

			// For non-"p" goods both rows are reshown, because a recycled "p" row may have hidden
			// one. Weight uses goods_weights_unit, e.g. "12" and "g" give "12g", and quantity "2"
			// gives "2件".
			holder.tvWeight.setVisibility(View.VISIBLE);
			holder.tvNumber.setVisibility(View.VISIBLE);
			holder.tvNumber.setInputTitle("数量:");
			if (TextUtils.isEmpty(contextVo.getGoods_number())) {
				holder.tvNumber.setInputValue("-");
			} else {
				holder.tvNumber.setInputValue(contextVo.getGoods_number() + "件");
			}
			holder.tvWeight.setInputTitle("重量:");
			if (TextUtils.isEmpty(contextVo.getGoods_weights())) {
				holder.tvWeight.setInputValue("-");
			} else {
				holder.tvWeight.setInputValue(contextVo.getGoods_weights() + contextVo.getGoods_weights_unit());
			}
		}

		// The returned view carries the holder tag, so a later call can reuse it as convertView.
		return view;
	}

	/**
	 * Holds the seven fields found when a row is first inflated.
	 */
	class ViewHolder {
		MyTitleTextView tvMoney;
		MyTitleTextView tvNumber;
		MyTitleTextView tvWeight;
		MyTitleTextView tvMemo;
		MyTitleTextView tvBarcode;
		MyTitleTextView tvName;
		MyTitleTextView tvCertificate;
	}

}
