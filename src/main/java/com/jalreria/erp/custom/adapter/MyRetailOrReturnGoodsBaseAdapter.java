/*
 * Binds one row of a retail or sales-return goods list, choosing labels, values and a colored type
 * badge by the runtime class of each BaseVO: service items, gift items, retail goods (split by
 * goods type P or M, or old goods) and reservations. The constructor reads the gift authorization
 * and builds the five rounded badge backgrounds once, shared by every row. generalView reuses a
 * ViewHolder kept in the row's tag and resets the money field, quantity text and name click before
 * each bind, so a recycled row does not keep another item's state. Subclasses supply the row
 * layout through getResourceLayoutId.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailServiceGoodsVO;
import com.jalreria.erp.vo.SGReserverVO;

import java.util.ArrayList;

/**
 * @description: 零售和销售退货所添加商品适配器基类
 */
public abstract class MyRetailOrReturnGoodsBaseAdapter extends MyBaseAdapter {
	/**
	 * Receiver of row actions; within this class only onLookPicture is called, from a tap on the
	 * name of gift and goods rows.
	 */
	protected MyRetailOrReturnGoodsAdapterListener mListener;
	// 零售是否授权了赠品
	protected boolean hasGift = false;
	// 商品属性
	private Drawable drawableNew, drawableOld, drawableGift, drawableService,
			drawableOther;

	public MyRetailOrReturnGoodsBaseAdapter(Context c, ArrayList<BaseVO> list,
			MyRetailOrReturnGoodsAdapterListener listener) {
		super(c, list);
		mListener = listener;
		// Looked up once here under authorization code 314 and kept for subclasses; generalView
		// itself does not read it.
		hasGift = CacheStaticUtil.getInstall().hasAuthorize(314);
		// Each badge background is built once and only assigned during binding, so all rows of the
		// same type share one Drawable instance.
		drawableNew = OtherUtil
				.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
		drawableOld = OtherUtil
				.createRoundCornerShapeDrawable(Color.parseColor("#bd2034"));
		drawableGift = OtherUtil
				.createRoundCornerShapeDrawable(Color.parseColor("#f58900"));
		drawableService = OtherUtil
				.createRoundCornerShapeDrawable(Color.parseColor("#629ce2"));
		drawableOther = OtherUtil
				.createRoundCornerShapeDrawable(Color.parseColor("#01cf97"));
	}

	@Override
	protected View generalView(Object data, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the layout root's own layout params are not taken from
			// the list; the holder then caches the seven views looked up below.
			convertView = mLif.inflate(getResourceLayoutId(), null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView
					.findViewById(R.id.tvName);
			holder.tvNumber = (TextView) convertView
					.findViewById(R.id.tvNumber);
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			holder.tvBar = (MyTitleTextView) convertView
					.findViewById(R.id.tvBar);
			holder.tvReallyMoney = (MyTitleTextView) convertView
					.findViewById(R.id.tvReallyMoney);
			holder.tvWeight = (MyTitleTextView) convertView
					.findViewById(R.id.tvWeight);
			holder.tvMoney = (MyTitleTextView) convertView
					.findViewById(R.id.tvMoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BaseVO baseVO = (BaseVO) data;
		// Reservation rows hide tvMoney, so every bind makes it visible again before the type
		// branches run.
		holder.tvMoney.setVisibility(View.VISIBLE);
		// Cleared on every bind; only goods of type M and reservations write a quantity
		// afterwards.
		holder.tvNumber.setText("");
		// Service and reservation rows set no name listener, so a recycled row's one is cleared
		// and a tap on the name reaches the row.
		holder.tvName.setOnClickListener(null);
		holder.tvName.setClickable(false);
		// The branches are exclusive and tested in this order; a BaseVO of none of these classes
		// keeps what the recycled row showed, apart from the fields reset above.
		if (baseVO instanceof RetailServiceGoodsVO) {
			// 服务
			RetailServiceGoodsVO item = (RetailServiceGoodsVO) baseVO;
			String name = item.getService_alias_name();
			String type = item.getService_ext_name();
			// A non-empty extension name is appended in parentheses: alias X with extension Y
			// shows X(Y).
			if (!TextUtils.isEmpty(type)) {
				name += "(" + type + ")";
			}
			holder.tvName.setInputValue(name);
			holder.tvName.setPromotionImageViewGone();
			holder.tvBar.setInputTitle("编号:");
			String code = item.getService_code();
			String quality = item.getService_quality();
			// The quality is appended directly after the code with no separator: code S01 and
			// quality A shows S01A.
			if (!TextUtils.isEmpty(quality)) {
				code += item.getService_quality();
			}
			holder.tvBar.setInputValue(code);
			holder.tvWeight.setInputTitle("数量:");
			holder.tvWeight.setInputValue(item.getNumber());
			holder.tvReallyMoney.setInputValue(item.getMoney());
			holder.tvMoney.setInputTitle("单价:");
			holder.tvMoney.setInputValue(item.getPrice());
			holder.tvType.setText("服务");
			holder.tvType.setBackground(drawableService);
		} else if (baseVO instanceof RetailGiftGoodsVO) {
			// 赠品
			final RetailGiftGoodsVO item = (RetailGiftGoodsVO) baseVO;
			holder.tvName.setInputValue(item.getName());
			holder.tvName
					.setPromotionImageView(R.drawable.set_user_report);
			holder.tvBar.setInputTitle("编号:");
			holder.tvBar.setInputValue(item.getCode());
			holder.tvWeight.setInputTitle("数量:");
			holder.tvWeight.setInputValue(item.getNumber());
			holder.tvReallyMoney.setInputValue(item.getMoney());
			holder.tvMoney.setInputTitle("单价:");
			holder.tvMoney.setInputValue(item.getPrice());
			// Only a sale mode of exactly "0" gives the gift badge; any other value, including
			// empty or null, gives the consumable badge.
			if (!TextUtils.isEmpty(item.getSale_mode())
					&& item.getSale_mode().equals("0")) {
				// 赠品
				holder.tvType.setText("赠品");
				holder.tvType.setBackground(drawableGift);
			} else {
				//消费品
				holder.tvType.setText("消费品");
				holder.tvType.setBackground(drawableOther);
			}
			// A new listener capturing this row's item is set on each bind, so a recycled row
			// reports the item it now shows.
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mListener.onLookPicture(item);
				}
			});
		} else if (baseVO instanceof RetailGoodsInfoVO) {
			final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) baseVO;
			holder.tvName.setInputValue(vo.getGoods_name());
			holder.tvName
					.setPromotionImageView(R.drawable.set_user_report);
			holder.tvBar.setInputTitle("条码:");
			holder.tvBar.setInputValue(vo.getGoods_bar());
			
			// Sale mode picks the P layout below; values other than 0, 1 or 2 leave tvWeight and
			// tvMoney with the titles and values of the recycled row.
			int mode = OtherUtil.parseInt(vo.getGoods_sale_mode());
			String type = vo.getGoods_type();
			// Goods type is compared ignoring case, so "p" and "P" take the same branch; an
			// OldGoodsVO whose type is neither P nor M reaches the old-goods branch.
			if ("P".equalsIgnoreCase(type)) {
				holder.tvNumber.setText("");
				holder.tvReallyMoney.setInputValue(roundUpToInt(
						vo.getGoods_money_c()));
				// Gift mode "1" swaps the new-goods badge for the gift badge; the price fields
				// that follow are chosen by sale mode either way.
				if ("1".equals(vo.getGoods_gift_mode())) {
					holder.tvType.setText("赠品");
					holder.tvType.setBackground(drawableGift);
				} else {
					holder.tvType.setText("新品");
					holder.tvType.setBackground(drawableNew);
				}
				// Mode 0 shows list price and discount (discount 95 shows "95%"), mode 1 weight
				// plus unit and unit price, mode 2 gold weight plus unit and stone price.
				switch (mode) {
				case 0:
					// 按标价
					holder.tvWeight.setInputTitle("标价:");
					holder.tvWeight.setInputValue("￥"
							+ roundUpToInt(vo.getGoods_money_o()));
					holder.tvMoney.setInputTitle("折扣率:");
					holder.tvMoney.setInputValue(vo.getGoods_discount()
							+ "%");
					break;
				case 1:
					holder.tvWeight.setInputTitle("重量:");
					holder.tvWeight.setInputValue(OtherUtil
							.formatDoubleKeep3(vo.getGoods_gold_weight())
							+ vo.getGoods_gold_weight_unit());
					holder.tvMoney.setInputTitle("单价:");
					holder.tvMoney
							.setInputValue(roundUpToInt(vo.getGoods_gold_c()));
					break;
				case 2:
					holder.tvWeight.setInputTitle("金重:");
					holder.tvWeight.setInputValue(OtherUtil
							.formatDoubleKeep3(vo.getGoods_gold_weight())
							+ vo.getGoods_gold_weight_unit());
					holder.tvMoney.setInputTitle("石价:");
					holder.tvMoney
							.setInputValue(roundUpToInt(vo.getGoods_price_c()));
					break;
				}
			} else if ("M".equalsIgnoreCase(type)) {
				holder.tvReallyMoney.setInputValue(vo.getGoods_money_c());
				if ("1".equals(vo.getGoods_gift_mode())) {
					holder.tvType.setText("赠品");
					holder.tvType.setBackground(drawableGift);
				} else {
					holder.tvType.setText("新品");
					holder.tvType.setBackground(drawableNew);
				}
				holder.tvWeight.setInputTitle("重量:");
				holder.tvWeight.setInputValue(OtherUtil
						.formatDoubleKeep3(vo.getGoods_weights())
								+ vo.getGoods_weights_unit());
				holder.tvMoney.setInputTitle("精工:");
				holder.tvMoney
						.setInputValue(roundUpToInt(vo.getGoods_seiko_price_c()));
				// A quantity is only shown when it is greater than 1; a row reused from another
				// item has its old tvNumber text cleared at the start of the bind.
				if (!TextUtils.isEmpty(vo.getGoods_number())) {
					// The quantity is formatted by formatDoubleKeep0 before parsing to an int; a
					// quantity of 1 shows nothing, 3 shows x3.
					int number = Integer.parseInt(OtherUtil
							.formatDoubleKeep0(vo.getGoods_number()));
					if (number > 1) {
						holder.tvNumber.setText("x" + number);
					}
				}
			} else if (vo instanceof OldGoodsVO) {
				final OldGoodsVO oldVO = (OldGoodsVO) vo;
				// 旧品信息
				int oldMode = OtherUtil.parseInt(oldVO.getOld_sale_mode());
				holder.tvNumber.setText("");
				holder.tvReallyMoney.setInputValue(roundUpToInt(oldVO.getOld_money()));
				holder.tvType.setText("旧品");
				holder.tvType.setBackground(drawableOld);
				// Old goods overwrite the name and bar values set above with their own old-goods
				// fields.
				holder.tvName.setInputValue(oldVO.getOld_name());
				holder.tvBar.setInputValue(oldVO.getOld_code());
				
				// Mode 0 replaces the bar value with the certificate and shows original list and
				// sale prices; mode 1 puts the weight with unit in tvMoney and the labor cost,
				// prefixed with ￥, in tvWeight; other modes change neither.
				switch (oldMode) {
				case 0:
					holder.tvBar.setInputTitle("证书:");
					holder.tvBar.setInputValue(vo.getOld_certificate());
					holder.tvWeight.setInputTitle("原标价:");
					holder.tvWeight.setInputValue(roundUpToInt(oldVO
							.getOld_original_smoney()));
					holder.tvMoney.setInputTitle("原售价:");
					holder.tvMoney.setInputValue(roundUpToInt(oldVO.getOld_original_money()));
					break;
				case 1:
					holder.tvMoney.setInputTitle("重量:");
					holder.tvMoney.setInputValue(OtherUtil
							.formatDoubleKeep3(oldVO.getOld_weights())
							+ oldVO.getOld_weights_unit());
					holder.tvWeight.setInputTitle("工费:");
					holder.tvWeight.setInputValue("￥"
							+ roundUpToInt(oldVO.getOld_labor_price()));
					break;
				}
			}
			// Set for every RetailGoodsInfoVO, old goods included, so a tap on the name asks the
			// listener to show pictures for this item.
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mListener.onLookPicture(vo);
				}
			});
		} else if (baseVO instanceof SGReserverVO) {
			//预订
			SGReserverVO item = (SGReserverVO) baseVO;
			holder.tvName.setInputValue(item.getSty_name());
			holder.tvName.setPromotionImageViewGone();
			// Unlike type M goods, a reservation shows its quantity from 1 upward: 1 shows x1,
			// while 0 leaves the text cleared.
			int number = Integer.parseInt(OtherUtil
					.formatDoubleKeep0(item.getNumber()));
			if (number >= 1) {
				holder.tvNumber.setText("x" + number);
			}
			holder.tvType.setText("预订");
			// Reservations reuse the service badge background.
			holder.tvType.setBackground(drawableService);
			holder.tvReallyMoney.setInputValue(item.getDeposit());
			holder.tvBar.setInputTitle("款式:");
			holder.tvBar.setInputValue(item.getSty_no_name());
			holder.tvWeight.setInputTitle("备注:");
			holder.tvWeight.setInputValue(item.getMemo());
			holder.tvWeight.setSingleLine(true);
			// Hidden only for reservations and made visible again at the start of the next bind of
			// this view.
			holder.tvMoney.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 存放控件 的ViewHolder
	 */
	protected class ViewHolder {
		MyTitleTextView tvName, tvBar, tvWeight, tvMoney, tvReallyMoney;
		TextView tvType, tvNumber;
	}

	/**
	 * Layout inflated for new rows; it must contain every id looked up in generalView, with
	 * tvName, tvBar, tvWeight, tvMoney and tvReallyMoney as MyTitleTextView, or the casts fail.
	 */
	protected abstract int getResourceLayoutId();

	public interface MyRetailOrReturnGoodsAdapterListener {
		void onGift(RetailGoodsInfoVO vo);

		void onDelete(BaseVO baseVO);

		void onClick(BaseVO baseVO);

		void onLookPicture(BaseVO baseVO);
	}
	
	private String roundUpToInt(String s) {
		return s;
	}
}
