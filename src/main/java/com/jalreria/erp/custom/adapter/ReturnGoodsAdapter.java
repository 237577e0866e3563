/*
 * Renders the lines of a return order, namely old items, retail goods, services and gifts, into
 * one recycled row layout. Each type fills the name, amount, barcode and two titled detail fields
 * in its own way. Goods and gift rows show a checkbox whose state lives in the item's choose flag
 * and flips when the row is tapped, while old-item and service rows cannot be selected. Tapping
 * the name of an old item, goods or gift asks the listener to show that item's picture. Because
 * one view may be reused across types, each branch re-sets click listeners, clickability and
 * checkbox visibility.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailServiceGoodsVO;

import java.util.ArrayList;

public class ReturnGoodsAdapter extends MyBaseAdapter {

	/**
	 * Receives picture requests from name taps; called without a null check, so it must be
	 * non-null.
	 */
	private IReturnGoodsAdapterListener mListener;
	
	public ReturnGoodsAdapter(Context context, ArrayList<BaseVO> list,
			IReturnGoodsAdapterListener listener) {
		super(context, list);
		mListener = listener;
	}
	

	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its fields are looked up once, then cached in the tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.custom_return_goods_item, null);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			holder.tvBar = (MyTitleTextView) convertView.findViewById(R.id.tvBar);
			holder.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
			holder.tvName1 = (MyTitleTextView) convertView.findViewById(R.id.tvName1);
			holder.tvName2 = (MyTitleTextView) convertView.findViewById(R.id.tvName2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (obj instanceof OldGoodsVO) {
			final OldGoodsVO vo = (OldGoodsVO) obj;
			holder.tvName.setInputValue(vo.getOld_name());
			holder.tvName.setPromotionImageView(R.drawable.set_user_report);
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mListener.onReturnGoodsLookPicture(vo);
				}
			});
			// Old-item amount is formatted to two decimals, while the weight below uses three.
			holder.tvMoney.setInputValue(OtherUtil.formatDoubleKeep2(vo.getOld_money()));
			holder.tvBar.setInputValue(vo.getOld_code());
			// Sale mode "0" shows the original marked price and selling price; mode "1" shows the
			// labour fee and the weight with its unit.
			if ("0".equals(vo.getOld_sale_mode())) {
				//标签旧件
				holder.tvName1.setInputTitle("原标价:");
				holder.tvName1.setInputValue("￥" + vo.getOld_original_money());
				
				holder.tvName2.setInputTitle("原售价:");
				holder.tvName2.setInputValue("￥" + vo.getOld_original_smoney());
			} else if ("1".equals(vo.getOld_sale_mode())) {
				//密工旧件
				holder.tvName1.setInputTitle("工费:");
				holder.tvName1.setInputValue("￥" + vo.getOld_labor_price());
				
				holder.tvName2.setInputTitle("重量:");
				holder.tvName2.setInputValue(OtherUtil.formatDoubleKeep3(vo.getOld_weights())+ vo.getOld_weights_unit());
			}
			// Not selectable: the checkbox is hidden, the row click is removed and clickability is
			// turned off, undoing what a goods or gift row may have left on this recycled view.
			holder.tvType.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
		} else if (obj instanceof RetailGoodsInfoVO) {
			final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) obj;
			holder.tvName.setInputValue(vo.getGoods_name());
			holder.tvName.setPromotionImageView(R.drawable.set_user_report);
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mListener.onReturnGoodsLookPicture(vo);
				}
			});
			// Goods rows show the shared amount rather than a list price.
			holder.tvMoney.setInputValue(vo.getGoods_money_share());
			holder.tvBar.setInputValue(vo.getGoods_bar());
			// Type "M" shows weight and seiko price; type "P" branches again on sale mode: "0"
			// shows list price and discount, "1" gold weight and unit price, "2" gold weight and
			// stone price. E.g. discount "95" is shown as "95%".
			if ("M".equals(vo.getGoods_type())) {
				//密工
				holder.tvName1.setInputTitle("重量:");
				holder.tvName1.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weights())+ vo.getGoods_weights_unit());
				
				holder.tvName2.setInputTitle("精工:");
				holder.tvName2.setInputValue("￥" + vo.getGoods_seiko_price());
			} else if ("P".equals(vo.getGoods_type())) {
				//普货
				if ("0".equals(vo.getGoods_sale_mode())) {
					//标签
					holder.tvName1.setInputTitle("标价:");
					holder.tvName1.setInputValue("￥" + vo.getGoods_money_o());
					
					holder.tvName2.setInputTitle("折扣率:");
					holder.tvName2.setInputValue(vo.getGoods_discount() + "%");
				} else if ("1".equals(vo.getGoods_sale_mode())) {
					//金
					holder.tvName1.setInputTitle("重量:");
					holder.tvName1.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_gold_weight()) + vo.getGoods_gold_weight_unit());
					
					holder.tvName2.setInputTitle("单价:");
					holder.tvName2.setInputValue("￥" + vo.getGoods_gold_c());
				} else if ("2".equals(vo.getGoods_sale_mode())) {
					//石
					holder.tvName1.setInputTitle("金重:");
					holder.tvName1.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_gold_weight()) + vo.getGoods_gold_weight_unit());
					
					holder.tvName2.setInputTitle("石价:");
					holder.tvName2.setInputValue("￥" + vo.getGoods_price_o());
				}
			}
			holder.tvType.setVisibility(View.VISIBLE);
			// Checkbox drawable is set from the item's current flag so a recycled row never shows
			// another item's state.
			holder.tvType.setBackgroundResource(vo.isChoose()?R.drawable.checkbox_press:R.drawable.checkbox_normal);
			
			// The holder is copied into a final local because holder is assigned in two branches
			// and so cannot be captured directly by the listener.
			final ViewHolder finalHolder = holder;
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The flag is flipped on the item itself, so the choice survives scrolling and
					// can be read from the list by the host; only the checkbox is redrawn, not the
					// whole list.
					vo.setChoose(!vo.isChoose());
					finalHolder.tvType.setBackgroundResource(vo.isChoose()?R.drawable.checkbox_press:R.drawable.checkbox_normal);
				}
			});
		} else if (obj instanceof RetailServiceGoodsVO) {
			RetailServiceGoodsVO vo = (RetailServiceGoodsVO)obj;
			String serviceName = vo.getService_alias_name();	//服务名称
			String specName = vo.getService_ext_name(); //规格
			// The spec is added in parentheses only when present, e.g. name "Wash" and spec
			// "Large" give "Wash(Large)".
			if (!TextUtils.isEmpty(specName)) {
				serviceName += "(" + specName + ")";
			}
			holder.tvName.setInputValue(serviceName);
			// Service rows have no picture, so the tvName click listener from a previous goods row
			// is cleared.
			holder.tvName.setPromotionImageViewGone();
			holder.tvName.setOnClickListener(null);
			holder.tvBar.setInputTitle("编号:");
			String serviceCode = vo.getService_code();	//服务编号
			String serviceQuality = vo.getService_quality();	//成色
			// Quality is joined straight onto the code with no separator, e.g. code "S01" and
			// quality "18K" give "S0118K".
			if (!TextUtils.isEmpty(serviceQuality)) {
				serviceCode += vo.getService_quality();
			}
			holder.tvBar.setInputValue(serviceCode);
			holder.tvName1.setInputTitle("数量:");
			holder.tvName1.setInputValue(vo.getNumber());
			holder.tvMoney.setInputValue(vo.getMoney());
			holder.tvName2.setInputTitle("单价:");
			holder.tvName2.setInputValue("￥" + vo.getPrice());
			// Service rows are not selectable, the same as old items.
			holder.tvType.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
		} else if (obj instanceof RetailGiftGoodsVO) {
			RetailGiftGoodsVO vo = (RetailGiftGoodsVO) obj;
			//商品名称
			holder.tvName.setInputValue(vo.getName());
			holder.tvName.setPromotionImageView(R.drawable.set_user_report);
			// Final copy so both anonymous listeners below can capture the gift.
			final RetailGiftGoodsVO finalVo = vo;
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mListener.onReturnGoodsLookPicture(finalVo);
				}
			});
			holder.tvBar.setInputTitle("编号:");
			holder.tvBar.setInputValue(vo.getCode());
			holder.tvName1.setInputTitle("数量:");
			holder.tvName1.setInputValue(vo.getNumber());
			holder.tvMoney.setInputValue(vo.getMoney());
			holder.tvName2.setInputTitle("单价:");
			holder.tvName2.setInputValue("￥" + vo.getPrice());
			
			// Gifts are selectable like goods, with the same checkbox toggle on row tap.
			holder.tvType.setVisibility(View.VISIBLE);
			holder.tvType.setBackgroundResource(vo.isChoose()?R.drawable.checkbox_press:R.drawable.checkbox_normal);
			final ViewHolder finalHolder = holder;
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finalVo.setChoose(!finalVo.isChoose());
					finalHolder.tvType.setBackgroundResource(finalVo.isChoose()?R.drawable.checkbox_press:R.drawable.checkbox_normal);
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * tvType serves as the checkbox: only its background and visibility are changed.
	 */
	class ViewHolder {
		MyTitleTextView tvName;
		MyTitleTextView tvName1;
		MyTitleTextView tvName2;
		MyTitleTextView tvMoney;
		MyTitleTextView tvBar;
		TextView tvNumber;
		TextView tvType;
	}

	/**
	 * Host implementation shows the picture for the item; receives old items, goods or gifts as a
	 * BaseVO.
	 */
	public interface IReturnGoodsAdapterListener {
		void onReturnGoodsLookPicture(BaseVO vo);
	}
}
